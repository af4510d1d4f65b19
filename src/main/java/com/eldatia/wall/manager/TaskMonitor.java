/*
 * Tracks whether the device id from DeviceIdUtils is present in a MonitorStore and reports changes
 * through download log requests. checkLogin is the entry point: while the id is stored, the first
 * pass reports state 0 and a session, and later passes report state 1; when the id disappears
 * after being present, state 2 is reported for the previous id. MonitorCallback can log the
 * monitor out and delete the id. The singleton has no synchronization and its fields persist
 * across calls.
 */
package com.eldatia.wall.manager;

import android.content.Context;
import android.os.SystemClock;

import com.eldatia.wall.storage.MonitorStore;
import com.eldatia.wall.util.DeviceIdUtils;

public class TaskMonitor {

  private static TaskMonitor instance;
  
  private long now = 0;
  private long lastCheck = 0;
  
  private String lastUserId = "";
  
  private long lastReportTime = 0;
  
  MonitorStore accountStore;
  private long offlineSince;
  ResponseCallback listener;
  
  private TaskMonitor() {}
  public static TaskMonitor getInstance() {
    if (instance == null) {
      instance = new TaskMonitor();
    }
    return instance;
  }
  
  boolean loggedIn = false;
  private int state = 0;

  private void report(Context context, String userId, int state) {
	  
	  try {
		  now = SystemClock.uptimeMillis();
		  // repeated state-1 reports are sent at most once a minute
		  if(state==1){
		    // uptimeMillis does not advance during deep sleep, so the minute is measured in awake
		    // time; states 0 and 2 skip this check but still reset lastReportTime.
		    if(now - lastReportTime <  60000 ) return ;
		  }
		  
		  lastReportTime = now;
		  
		    ApiRequests.requestDownloadLog(context, userId, state, offlineSince, new MonitorCallback(this, userId, context));
	  
	  } catch (Exception e) {
	  } 
  }
  
  public void checkLogin(Context context) {
    String userId =  DeviceIdUtils.getDeviceId(context);
    // The store is created once, on the application context, by the first checkLogin call.
    if(accountStore==null){
    	 accountStore = new MonitorStore(context.getApplicationContext());
    }

    if (accountStore.exists(userId)) {
      loggedIn = true;

       report(context, userId, state);

       
       try {
    	     if(state==0){
    	    	 SessionReporter.getInstance().reportSession(context, userId);
    	     }
      } catch (Exception e) {
	 }
        // state becomes 1 only after the first report, so the state-0 report and the session
        // report happen once for each stretch in which the id is present.
        state = 1;
 
      
      
    } else {
     
       if(loggedIn){
    	   state =2;
           // lastUserId is the id seen on the previous checkLogin call, the one that has just
           // disappeared.
           report(context, lastUserId, state);
       }
       loggedIn = false;
       state = 0;
       // Recorded at each miss; requestDownloadLog later uses it to build the request key.
       offlineSince = SystemClock.uptimeMillis();
     
      
    }
    
    lastUserId = userId;
  }
  
  public void setListener(ResponseCallback listener) {
	  this.listener = listener;
  }
  
  public void clearListener() {
	  this.listener = null;
  }
}
