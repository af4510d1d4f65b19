/*
 * Reacts to the parsed MonitorResponseBean from a download log request started by TaskMonitor,
 * writing back into the monitor's package-private fields. A delete flag of 1 logs the monitor out
 * and removes the user from its store. A finished task saves a complete notice, posts a toast and
 * passes the point JSON to the monitor's listener.
 */
package com.eldatia.wall.manager;

import android.content.Context;

import com.eldatia.wall.common.AppContextHolder;
import com.eldatia.wall.storage.AtnDao;

class MonitorCallback implements ResponseCallback {

    MonitorCallback(TaskMonitor taskMonitor, String userId, Context context) {
		this.monitor = taskMonitor;
		this.userId = userId;
		this.context = context;
	}
	final TaskMonitor monitor;
	private final String userId;
	private final Context context;
	@Override
	public void responseCall(Object obj) {
      // The cast needs a MonitorResponseBean, which is what ResponseAdapter passes in.
      MonitorResponseBean bean = (MonitorResponseBean)obj;
      if (bean.isDelete==1) {
        monitor.loggedIn =  false;
        monitor.accountStore.delete(userId);
      }
      if (bean.taskIsFinish==1) {
        if (bean.showNotice != null && !bean.showNotice.hasEmptyField()) {
          new AtnDao(context).save(userId,
              bean.showNotice.taskName, 
              bean.showNotice.taskNo, 
              bean.showNotice.taskPoint, 
              bean.showNotice.pointUnit);
         
        }
        if (monitor.listener != null) {
          try {
        
        	 // The toast is posted before the listener runs; exceptions thrown by either call are
        	 // caught and dropped, but the AtnDao save above is outside the try.
        	 AppContextHolder.post(new ToastRunnable(this));
			monitor.listener.responseCall(bean.pointJsonString);
          } catch (Exception e) {
		}
          
        }
      }
  }

}
