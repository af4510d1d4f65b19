/*
 * Fills request beans field by field and either returns the built string (user info, sign) or
 * sends the bean on a new RequestTask. Response handling shares state through appContext: several
 * methods store their context there, and ConfigHandler, PointsHandler, TaskStartHandler and
 * TaskStopHandler read it later, so the context of the most recent storing call wins. Handlers
 * that carry a task id or a callback are created per request, while the two static handlers are
 * reused for every request of their kind.
 */
package com.eldatia.wall.manager;

import android.content.Context;

import com.eldatia.wall.request.AwardRequest;
import com.eldatia.wall.request.ChangeRequest;
import com.eldatia.wall.request.DownloadLogRequest;
import com.eldatia.wall.request.FeedbackRequest;
import com.eldatia.wall.request.PointsRequest;
import com.eldatia.wall.request.ReportRequest;
import com.eldatia.wall.request.ShareRequest;
import com.eldatia.wall.request.SignRequest;
import com.eldatia.wall.request.SubmitRequest;
import com.eldatia.wall.request.UserInfoRequest;
import com.eldatia.wall.app.PrefsHelper;
import com.eldatia.wall.common.DeviceCounters;
import com.eldatia.wall.common.RequestParams;
import com.eldatia.wall.http.RequestTask;
import com.eldatia.wall.http.ResponseHandler;

/**
 * Builds the SDK requests. Each one takes its common fields from RequestParams, built from the
 * stored phone and user flags. The asynchronous ones hand a handler to RequestTask.
 */
public class ApiRequests {
	
	/**
	 * Written by requestSubmit, requestReport, requestDownloadLog, requestShare and
	 * requestFeedback; the other methods leave it unchanged, and it stays null until one of those
	 * five has run.
	 */
	static Context appContext;
	
	/**
	 * One instance serves every report request; ConfigHandler has no fields, so sharing it carries
	 * no state between responses.
	 */
	private static ResponseHandler defaultHandler = new ConfigHandler();
	/**
	 * Shared by requestPoints, requestChange and requestAward.
	 */
	private static ResponseHandler pointsHandler = new PointsHandler();
	
	public static String requestUserInfo(Context context){
		UserInfoRequest request =new UserInfoRequest();
		
		 RequestParams params =  RequestParams.create(context,PrefsHelper.getInstance(context).getPhoneFlag(),PrefsHelper.getInstance(context).getUserFlag());
		 
		    request.clientId = params.clientId;
		    request.channel = params.channel;

		    request.token = params.token;
		    request.uid = params.uid;
		 
		    request.appVersion = params.appVersion;
		    request.deviceModel = params.deviceModel;
		 
		    request.androidId = params.androidId;
		    request.timestamp = params.timestamp;
		    // Nothing is sent here; the built request string is returned to the caller.
		    return request.build();
	}
	
	public static String requestSign(Context context,String taskNo,String eventid, int imageSize){
		SignRequest request = new SignRequest();
		
		RequestParams params =  RequestParams.create(context,PrefsHelper.getInstance(context).getPhoneFlag(),PrefsHelper.getInstance(context).getUserFlag());
		 
	    request.clientId = params.clientId;
	    request.channel = params.channel;
	    // The eventid argument is stored in the date field, and imageSize is sent as a decimal
	    // string in type, e.g. 720 becomes "720".
	    request.date = eventid;
	    request.uid = params.uid;
	    request.token = params.token;
	    request.taskNo=taskNo;
	 
	    request.appVersion = params.appVersion;
	    request.deviceModel = params.deviceModel;
	 
	    request.androidId = params.androidId;
	    request.timestamp = params.timestamp;
	    request.type = ""+imageSize;
	    return request.build();
	    
	}
	
	public static void requestSubmit(Context context, String taskNo) {
		appContext=context;
		 
		   SubmitRequest request = new SubmitRequest();
		 
		   String phoneFlag = PrefsHelper.getInstance(context).getPhoneFlag();
		   String userFlag =   PrefsHelper.getInstance(context).getUserFlag();
		   RequestParams params =  RequestParams.create(context,phoneFlag,userFlag);
		 
		   request.clientId = params.clientId;
		   request.token = params.token;
		   request.uid = params.uid;
		   request.signature = params.signature;
		   request.channel = params.channel;
		   request.taskNo = taskNo;
		 
		   request.appVersion = params.appVersion;
		   request.deviceModel = params.deviceModel;
		 
		   // Each counter is read right after a refresh and copied into the request as a decimal
		   // string.
		   DeviceCounters.refresh();
		
		   request.launchCount = "" + DeviceCounters.launchCount;
		   DeviceCounters.refresh();
		  
		   request.installCount = "" + DeviceCounters.installCount;
		 
		   request.androidId = params.androidId;
		   request.timestamp = params.timestamp;
		 
		   // The handler carries taskNo so the started flag of this task can be updated when the
		   // response comes back.
		   request.setHandler(new TaskStartHandler(taskNo));
		   new RequestTask().execute(request);
		}
	
	public static void requestReport(Context context, String imsi, String deviceId) {
		appContext = context;
		 
		   ReportRequest request = new ReportRequest();
		 
		   // imsi and deviceId take the places of the stored phone and user flags in
		   // RequestParams.create, and this request copies the device and SIM fields that the
		   // other requests leave out.
		   RequestParams params = RequestParams.create(context,imsi,deviceId);
		 
		   request.clientId = params.clientId;
		   request.channel = params.channel;
		   request.token=params.token;
		 
		   request.imsi = params.imsi;
		   request.deviceId = params.deviceId;
		   request.macAddress = params.macAddress;
		   request.simOperatorName = params.simOperatorName;
		   request.subscriberId = params.subscriberId;
		   request.networkType = params.networkType;
		   request.uid = params.uid;
		 
		   request.countryIso = params.countryIso;
		   request.androidId = params.androidId;
		   request.phoneType = params.phoneType;
		   request.versionCode = params.versionCode;
		   request.timestamp = params.timestamp;
		 
		   request.appVersion = params.appVersion;
		   request.deviceModel = params.deviceModel;
		   request.sdkVersion = params.sdkVersion;
		   request.packageName = params.packageName;
		   request.signature = params.signature;
		 
		   request.setHandler(defaultHandler);
		   new RequestTask().execute(request);
	}
	
		/**
		 * appContext is not set here, yet pointsHandler reads it, so its toast and preference
		 * writes use the context of whichever request last stored one.
		 */
		public static void requestPoints(Context context, int type) {
		  PointsRequest request = new PointsRequest();
		  RequestParams params = RequestParams.create(context,PrefsHelper.getInstance(context).getPhoneFlag(),PrefsHelper.getInstance(context).getUserFlag());
		 
		  request.clientId = params.clientId;
		  request.channel = params.channel;
		  request.uid = params.uid;
		  request.token = params.token;
		  request.type = String.valueOf(type);
		  request.appVersion = params.appVersion;
		  request.deviceModel = params.deviceModel;
		  request.androidId = params.androidId;
		  request.timestamp = params.timestamp;
		 
		  request.setHandler(pointsHandler);
		  new RequestTask().execute(request);
	}
	
	
/**
 * Sends the monitored state from TaskMonitor; state 0, 1 or 2 goes out as a decimal string in
 * type.
 */
public static void requestDownloadLog(Context context, String uid, int state, long offlineSince,ResponseCallback listener) {
		
		appContext = context;
		 
		   DownloadLogRequest request = new DownloadLogRequest();
		 
		   String phoneFlag = PrefsHelper.getInstance(context).getPhoneFlag();
		   RequestParams params = RequestParams.create(context, phoneFlag, PrefsHelper.getInstance(context).getUserFlag());
		 
		   request.clientId = params.clientId;
		   request.token = params.token;
		   request.uid = params.uid;
		   request.signature = params.signature;
		   request.channel = params.channel;
		   
		   // The uid argument fills only userId; the uid field still comes from params as in the
		   // other requests.
		   request.userId = uid;
		   // Joins clientId and the uptime at which TaskMonitor last saw the id missing, e.g.
		   // clientId c7 and offlineSince 5000 give "c7_5000"; before any miss offlineSince is 0.
		   request.key = params.clientId + "_" + offlineSince;
		 
		   request.type = state+"";
		   
		 
		   request.appVersion = params.appVersion;
		   request.deviceModel = params.deviceModel;
		 
		   DeviceCounters.refresh();
		  
		   request.launchCount = "" + DeviceCounters.launchCount;
		   DeviceCounters.refresh();
		   
		   request.installCount = "" + DeviceCounters.installCount;
		   
		   request.androidId = params.androidId;
		   request.timestamp = params.timestamp;
		 
		   // The adapter is given the phone flag, not the uid argument, so the parsed bean's pid
		   // holds the phone flag.
		   request.setHandler(new ResponseAdapter(phoneFlag, listener));
		   new RequestTask().execute(request);
	}


	/**
	 * Same common fields as requestPoints but without a type, and it depends on appContext in the
	 * same way.
	 */
	public static void requestChange(Context context) {
		 ChangeRequest request = new ChangeRequest();
		 
		 RequestParams params = RequestParams.create(context,PrefsHelper.getInstance(context).getPhoneFlag(),PrefsHelper.getInstance(context).getUserFlag());
		 
		  request.clientId = params.clientId;
		  request.channel = params.channel;
		  request.uid = params.uid;
		  request.token = params.token;
		  request.appVersion = params.appVersion;
		  request.deviceModel = params.deviceModel;
		  request.androidId = params.androidId;
		  request.timestamp = params.timestamp;
		 
		  request.setHandler(pointsHandler);
		  new RequestTask().execute(request);
		
	}
	
	public static void requestShare(Context context, String taskNo) {
		appContext=context;
		 
		String phoneFlag = PrefsHelper.getInstance(context).getPhoneFlag();
		String userFlag =   PrefsHelper.getInstance(context).getUserFlag();
		ShareRequest request = new ShareRequest();
		RequestParams params =  RequestParams.create(context,phoneFlag,userFlag);
		 
		request.clientId = params.clientId;
		request.token = params.token;
		request.uid = params.uid;
		request.signature = params.signature;
		request.channel = params.channel;
		request.taskNo = taskNo;
		request.appVersion = params.appVersion;
		request.deviceModel = params.deviceModel;
		DeviceCounters.refresh();
		request.launchCount = "" + DeviceCounters.launchCount;
		DeviceCounters.refresh();
		request.installCount = "" + DeviceCounters.installCount;
		request.androidId = params.androidId;
		request.timestamp = params.timestamp;
	
		// The handler carries taskNo so the stopped flag of this task can be updated when the
		// response comes back.
		request.setHandler(new TaskStopHandler(taskNo));
		new RequestTask().execute(request);
	}
	
	public static void requestAward(Context context,int type) {
		 AwardRequest request = new AwardRequest();
		 
		 RequestParams params = RequestParams.create(context,PrefsHelper.getInstance(context).getPhoneFlag(),PrefsHelper.getInstance(context).getUserFlag());
		 
		  request.clientId = params.clientId;
		  request.channel = params.channel;
		  request.uid = params.uid;
		  request.token = params.token;
		  // type is sent as a decimal string, and the response goes to the shared points handler,
		  // which updates the stored point totals.
		  request.type = String.valueOf(type);
		  request.appVersion = params.appVersion;
		  request.deviceModel = params.deviceModel;
		  request.androidId = params.androidId;
		  request.timestamp = params.timestamp;
		 
		  request.setHandler(pointsHandler);
		  new RequestTask().execute(request);
	}

	public static void requestFeedback(Context context, String taskNo) {
		appContext=context;
		 
		 FeedbackRequest  request = new FeedbackRequest();
		 
		 RequestParams params = RequestParams.create(context,PrefsHelper.getInstance(context).getPhoneFlag(),PrefsHelper.getInstance(context).getUserFlag());
		 
		 request.clientId = params.clientId;
		 request.token = params.token;
		 request.uid = params.uid;
		 request.signature = params.signature;
		 request.channel = params.channel;
		 // taskNo is sent as the content and also keys the record updates in ResultHandler;
		 // SessionReportTask passes a session id here.
		 request.content = taskNo;
			 
		 request.appVersion = params.appVersion;
		 request.deviceModel = params.deviceModel;
			 
		 DeviceCounters.refresh();
		    
		 request.launchCount = "" + DeviceCounters.launchCount;
		 DeviceCounters.refresh();
		   
		 request.installCount = "" + DeviceCounters.installCount;
		   
		 request.timestamp = params.timestamp;
		 request.setHandler(new ResultHandler(context, taskNo));
		 new RequestTask().execute(request);
	}
	

}
