/*
 * Parses a JSON response from the download log request into public fields. responseData is read
 * only when isSucess is 0, and the point JSON and notice are read only for a finished task
 * (taskIsFinish 1). A missing key or a wrong type throws JSONException, which ends parsing and
 * leaves the remaining fields at their defaults.
 */
package com.eldatia.wall.manager;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorResponseBean {
  
  /**
   * Stays at -10 when isSucess is missing or not an int, a value distinct from the success code 0.
   */
  public int isSucess = -10;
  public String responseData;
  public String errMessage;
  public int isDelete;
  public int taskIsFinish;
  public String pointJsonString;
  public String pid;
  /** 任务信息 */
  public ShowNoticeBean showNotice;
  
  public MonitorResponseBean(JSONObject res, String uid) {
    try {
    	pid=uid;
      isSucess = res.getInt("isSucess");
      if (isSucess == 0) {
        JSONObject data = res.getJSONObject("responseData");
        if (data!=null) {
          isDelete = data.getInt("isDelete");
          taskIsFinish = data.getInt("taskIsFinish");
          if (taskIsFinish==1) {
            pointJsonString = data.getString("pointJsonString");
            // An empty notice string leaves showNotice null, and MonitorCallback checks for null
            // before using it.
            String noticeJsonString = data.getString("showNoticeJsonString");
            if (!TextUtils.isEmpty(noticeJsonString)) {
              showNotice = new ShowNoticeBean(this, noticeJsonString);
            }
          }
        }
      }
    } catch (JSONException e) {
    }
  }
  
  @Override
  public String toString() {
    return "MonitorReponseBean [isSucess=" + isSucess 
        + ", responseData=" + responseData 
        + ", errMessage=" + errMessage 
        + ", isDelete=" + isDelete 
        + ", taskIsFinish=" + taskIsFinish 
        + ", pointJsonString=" + pointJsonString 
        + ", showNoticeJsonBean=" + showNotice 
        + ", pid=" +pid+"]";
  }

}
