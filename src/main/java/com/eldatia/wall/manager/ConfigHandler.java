/*
 * Handles the response to requestReport. When given a JSON object through onFailed, it parses an
 * UpdateResponse, copies four of its fields into PrefsHelper and hands it to UpdateDialogManager,
 * which may show an update prompt. Raw and empty responses are ignored, and parse errors fall
 * through to the base class.
 */
package com.eldatia.wall.manager;

import org.json.JSONObject;

import com.eldatia.wall.app.PrefsHelper;
import com.eldatia.wall.bean.ErrorResponse;
import com.eldatia.wall.bean.UpdateResponse;
import com.eldatia.wall.http.ResponseHandler;

class ConfigHandler extends ResponseHandler {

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
      UpdateResponse response = UpdateResponse.fromJson(jsonObject);
      
      // The preferences are written before checkUpdate, so they hold the server values even when
      // no dialog is shown.
      PrefsHelper.getInstance(ApiRequests.appContext).setAppVersion(response.valid);
      PrefsHelper.getInstance(ApiRequests.appContext).setUserVersion(response.isUpdateVersion);
      PrefsHelper.getInstance(ApiRequests.appContext).setUserCount(response.isUpdate);
      PrefsHelper.getInstance(ApiRequests.appContext).setRequestStatus(response.isReceiveState);

      // The dialog is built on the context of the latest request.
      UpdateDialogManager.getInstance(ApiRequests.appContext).checkUpdate(response);
    }
    
    @Override
    public void onEmpty() {
    }

	
}
