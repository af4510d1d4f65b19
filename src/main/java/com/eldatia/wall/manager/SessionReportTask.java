/*
 * Background job that stores result 0 for the session's record, then sends feedback through
 * ApiRequests.requestFeedback only when the record's count under the "ai" key is nonzero.
 */
package com.eldatia.wall.manager;

import android.content.Context;

import com.eldatia.wall.storage.TaskRecordDb;

class SessionReportTask implements Runnable{

    SessionReportTask(SessionReporter sessionReporter, Context context, String sessionId) {
		this.outer = sessionReporter;
	  this.context = context;
		this.sessionId = sessionId;
	}

	final SessionReporter outer;
	private final Context context;
	private final String sessionId;
	@Override
	public void run() {
  
		 TaskRecordDb db = new TaskRecordDb(context);
		 db.setResult(sessionId, 0);
		    if (db.count(sessionId, "ai") != 0) {
		  	  
		        ApiRequests.requestFeedback(context, sessionId);
		 
		      }
	
	}

}
