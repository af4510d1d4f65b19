/*
 * Shared handler for point queries, changes and awards. A parsed error of type 50 is shown as a
 * short toast. A JSON object given through onFailed is parsed into PointsInfo, its values are
 * stored in PrefsHelper, and the remaining points are pushed to PointsChangeManager.
 */
package com.eldatia.wall.manager;

import android.widget.Toast;

import org.json.JSONObject;

import com.eldatia.wall.app.PrefsHelper;
import com.eldatia.wall.bean.ErrorResponse;
import com.eldatia.wall.bean.PointsInfo;
import com.eldatia.wall.http.ResponseHandler;

class PointsHandler extends ResponseHandler {

  @Override
  public void onParsed(ErrorResponse resp) {
    switch (resp.errType) {
    case 50:
      // Depends on ApiRequests.appContext having been set by an earlier request.
      Toast.makeText(ApiRequests.appContext, resp.errMessage, Toast.LENGTH_SHORT).show();
      break;
    default:
      break;
    }
  }
  
  @Override
  public void onParseError(String rawText) {
    super.onParseError(rawText);
  }
  
  @Override
  public void onFailed(JSONObject jsonObject) {
    PointsInfo pointsInfo = PointsInfo.fromJson(jsonObject);
	PrefsHelper.getInstance(ApiRequests.appContext).setTipCount(pointsInfo.totalPoints);
	PrefsHelper.getInstance(ApiRequests.appContext).setClickCount(pointsInfo.costPoints);
	PrefsHelper.getInstance(ApiRequests.appContext).setRewardPoints(pointsInfo.remainingPoints);
	PrefsHelper.getInstance(ApiRequests.appContext).setPublishId(pointsInfo.pointUnit);
   
    // PointsChangeManager is called only after all four values have been handed to PrefsHelper.
    PointsChangeManager.getinstance().changePoints(pointsInfo.remainingPoints); 
    
  }

}
