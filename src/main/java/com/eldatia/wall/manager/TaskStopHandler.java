/*
 * Handler for the task share request. When given a JSON object through onFailed, it sets the
 * task's stopped value to 0 in TaskRecordDb, built on ApiRequests.appContext. Parse errors go to
 * the base class, and the other callbacks do nothing.
 */
package com.eldatia.wall.manager;

import org.json.JSONObject;

import com.eldatia.wall.bean.ErrorResponse;
import com.eldatia.wall.http.ResponseHandler;
import com.eldatia.wall.storage.TaskRecordDb;

class TaskStopHandler extends ResponseHandler {

  private final String taskId;

  TaskStopHandler(String taskId) {
    this.taskId = taskId;
  }

  @Override
  public void onUnparsed(String rawText) {
    
  }
  
  @Override
  public void onParseError(String rawText) {
    super.onParseError(rawText);
  }
  
  @Override
  public void onParsed(ErrorResponse resp) {
    switch (resp.errType) {
    default:
      break;
    }
  }
  
  @Override
  public void onFailed(JSONObject jsonObject) {
    new TaskRecordDb(ApiRequests.appContext).setStopped(taskId, 0);
  }
  
  @Override
  public void onEmpty() {
    
  }

}
