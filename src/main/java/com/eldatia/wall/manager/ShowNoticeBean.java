/*
 * Parses the notice JSON string into four string fields. Keys are read in a fixed order and the
 * first missing one ends parsing, leaving it and the later fields null; a string that is not valid
 * JSON leaves all four null. MonitorCallback saves the notice only when hasEmptyField returns
 * false.
 */
package com.eldatia.wall.manager;

import org.json.JSONException;
import org.json.JSONObject;

import com.eldatia.wall.util.StringUtils;

public class ShowNoticeBean {
  
  public String taskPoint;
  public String taskNo;
  public String taskName;
  public String pointUnit;
  
  final MonitorResponseBean outer;

  public ShowNoticeBean(MonitorResponseBean outer, String jsonString) {
	  this.outer = outer;
    try {
      JSONObject wrappedObj = new JSONObject(jsonString);
      taskName = wrappedObj.getString("taskName");
      taskNo = wrappedObj.getString("taskNo");
      taskPoint = wrappedObj.getString("taskPoint");
      pointUnit = wrappedObj.getString("pointUnit");
    } catch (JSONException e) {
    }
  }
  
  public boolean hasEmptyField() {
    return StringUtils.isEmpty(taskName)
        || StringUtils.isEmpty(taskNo) 
        || StringUtils.isEmpty(taskPoint)
        || StringUtils.isEmpty(pointUnit);
  }
  
  @Override
  public String toString() {
    return "ShowNoticeJsonBean [taskPoint=" + taskPoint 
        + ", taskNo=" + taskNo 
        + ", taskName=" + taskName 
        + ", pointUnit=" + pointUnit + "]";
  }
  
}
