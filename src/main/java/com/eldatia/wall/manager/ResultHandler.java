/*
 * Handles the feedback response for one id passed in by requestFeedback. A parse error only sets
 * the record's reported value to 1. A JSON object given through onFailed first removes the id from
 * the pending-uninstall store, then clears the task record and stores 0 or 1 for both reported and
 * result, 0 only when isSucess is the string "0".
 */
package com.eldatia.wall.manager;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

import com.eldatia.wall.http.ResponseHandler;
import com.eldatia.wall.storage.PendingUninstallStore;
import com.eldatia.wall.storage.TaskRecordDb;
import com.eldatia.wall.util.JsonMapUtil;

class ResultHandler extends ResponseHandler {

  private final String userId;
  
  private final Context context;
  ResultHandler(Context context, String userId) {
    this.context = context;
    this.userId = userId;
  }

  @Override
  public void onParseError(String rawText) {
    new TaskRecordDb(context).setReported(userId, 1);
  }
  
  @Override
  public void onFailed(JSONObject jsonObject) {
    Map<String, String> mapObject = JsonMapUtil.toMap(jsonObject);
    // Any storage or lookup failure is caught and dropped, so the remaining steps are skipped.
    try {
      new PendingUninstallStore(context).remove(userId);
      TaskRecordDb taskRecordDb = new TaskRecordDb(context);
      if ("0".equals(mapObject.get("isSucess"))) {
        taskRecordDb.clear(userId);
        taskRecordDb.setReported(userId, 0);
        taskRecordDb.setResult(userId, 0);
      } else {
        taskRecordDb.clear(userId);
        taskRecordDb.setReported(userId, 1);
        taskRecordDb.setResult(userId, 1);
      }
    } catch (Exception e) {
    }
  }

}
