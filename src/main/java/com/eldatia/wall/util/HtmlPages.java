/*
 * Builds two self-contained HTML documents as strings: a no-network page with reload and
 * network-settings buttons, and a loading page with an animated row of dots plus a script that can
 * fetch a URL and swap in the response. Both pages size everything in rem and use a setSize script
 * that scales the root font size with the window width, so the layout stretches to fit. The
 * buttons call objects named refresh and setting that the host must place on window.
 */
package com.eldatia.wall.util;

public class HtmlPages {

	
	/**
	 * 错误页
	 * @return
	 */
	public static String errorPageHtml(){
		StringBuilder sb = new StringBuilder();
		sb.append("<!DOCTYPE html>");
		// setSize writes the root font size to the element with id resizeid, and every rem value
		// scales from it.
		sb.append("<html  lang=\"zh-CN\" id=\"resizeid\" >");
		sb.append("<head>");
		sb.append("<meta charset=\"utf-8\"><title>积分墙-无网络</title><meta name=\"keywords\" content=\"页面,关键字\">");
		sb.append("<meta name=\"description\" content=\"页面的简介\"><meta name=\"HandheldFriendly\" content=\"True\">");
		sb.append("<meta name=\"MobileOptimized\" content=\"320\"><meta name=\"layoutmode\" content=\"standard\"/>");
		sb.append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no,minimal-ui\">");
		sb.append("<meta http-equiv=\"cleartype\" content=\"on\"><link rel=\"stylesheet\" type=\"text/css\" href=\"css/main.css?v=2\">");
		// Example: a 360px wide window gives 360/32 = 11.25px per rem, so the 32rem body_wrap is
		// exactly 360px; 230px or less fixes 7.5px and 1024px or more fixes 32px.
		sb.append("<script type=\"text/javascript\">function setSize(){var win_w = document.documentElement.clientWidth;");
		sb.append("\t\tif (win_w <= 230){");
		sb.append("\t\twindow.document.getElementById(\"resizeid\").style.fontSize='7.5px';");
		sb.append("}");
		sb.append("\t\t\t\t\telse if (win_w > 230 && win_w < 1024){");
		sb.append("\t\t\t\t\twindow.document.getElementById(\"resizeid\").style.fontSize=win_w/32+'px';");
		sb.append("\t\t\t} ");
		sb.append("\t\t\telse {");
		sb.append("\t\t\twindow.document.getElementById(\"resizeid\").style.fontSize='32px';");
		sb.append("\t}");
		// setSize() runs once here as the head is parsed; the body's onLoad and onResize
		// attributes run it again.
		sb.append("}window.onload = setSize();window.onresize = setSize();</script>");
		sb.append("<style>");
		sb.append("*{padding:0; margin:0;}");
		sb.append("body{font-family:Droid Sans Fallback, \"微软雅黑\", \"宋体\", Arial, Helvetica, sans-serif; font-size:1.4rem; color:#333;}");
		sb.append("textarea, input, select{font-family:Droid Sans Fallback, \"微软雅黑\", \"宋体\", Arial, Helvetica, sans-serif; font-size:1.4rem;}");
		sb.append("img{border:none;}");
		sb.append("a{text-decoration:none; color:#333;}");
		sb.append("a:hover, a:active{background:#f2f2f2;}");
		sb.append(".fl{float:left;}");
		sb.append(".fr{float:right;}");
		sb.append(".clear{clear:both;}");
		sb.append("i,em{font-style:normal;}");
		sb.append(".body_wrap { width: 32rem; overflow: hidden; min-height: 100%; margin: 0 auto -10.5rem; background-color: #fff; }");
		sb.append("h3.top{height:4.3rem;"+
		" line-height:4.3rem; text-align:center; font-size:1.96rem; font-weight:normal;"+
		" color:#fff; background:#157efb;}");

		// The second .no-network rule comes later and overrides height and margin, so the block is
		// 10rem tall and the -5rem top margin centres it on the 50% line.
		sb.append(".no-network{position:absolute; top:50%;"+
		" width:100%; height:5rem; margin-top:-2.5rem; text-align:center; font-size:1.43rem; color:#999;}"+
		".no-network{height:10rem; margin-top:-5rem;}");
		// .btn_n, combined with .btn, swaps the blue fill for grey to mark the secondary action.
		sb.append(".no-network .btn{display:inline-block; color:#fff; text-align:center; font-size:1.96rem;"+
		" line-height:3.92rem; padding:0 2rem; margin:0 1rem;"+
		" margin-top:3rem; border-radius:0.45rem; background:#157efb;}"+
		".no-network .btn:hover, .no-network .btn:active{background:#126fe0;}"+
		".no-network .btn_n{color:#666; background:#d9d9d9;}"+
		".no-network .btn_n:hover,  .no-network .btn_n:active{background:#cccccc;}");
		sb.append("</style>");
		sb.append("</head>");
		sb.append("<body onLoad=\"javascript:setSize();\" onResize=\"javascript:setSize();\" >");
		sb.append("<div class=\"body_wrap\" >");
		sb.append("<div class=\"no-network\"><p>嗷嗷！当前网络不给力啊，亲</p>");
		// href="#" keeps the page in place, so all the work is done by the host method called in
		// onclick.
		sb.append("<p><a class=\"btn\" href=\"#\" onclick=\"window.refresh.clickRefresh()\">重新加载</a>");
		sb.append("<a class=\"btn btn_n\" href=\"#\" onclick=\"window.setting.clickNetSetting()\">网络设置</a>");
		sb.append("</p></div></div></body></html>");
		return sb.toString();
	}
	
	
	/**
	 * 加载页
	 * @return
	 */
	public static String loadingPageHtml(){
		StringBuilder sb = new StringBuilder();
		sb.append("<!DOCTYPE html>");
		sb.append("<html  lang=\"zh-CN\" id=\"resizeid\" >");
		sb.append("<head>");
		sb.append("<meta charset=\"utf-8\"><title>积分墙-loading</title><meta name=\"keywords\" content=\"页面,关键字\">");
		sb.append("<meta name=\"description\" content=\"页面的简介\"><meta name=\"HandheldFriendly\" content=\"True\">");
		sb.append("<meta name=\"MobileOptimized\" content=\"320\"><meta name=\"layoutmode\" content=\"standard\"/>");
		sb.append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no,minimal-ui\">");
		sb.append("<meta http-equiv=\"cleartype\" content=\"on\">");
		sb.append("<script type=\"text/javascript\">function setSize(){var win_w = document.documentElement.clientWidth;");
		sb.append("if (win_w <= 230){");
		sb.append("window.document.getElementById(\"resizeid\").style.fontSize='7.5px';");
		sb.append("}else if (win_w > 230 && win_w < 1024){");
		sb.append("window.document.getElementById(\"resizeid\").style.fontSize=win_w/32+'px';");
		sb.append("} else {");
		sb.append("window.document.getElementById(\"resizeid\").style.fontSize='32px';");
		sb.append("}}");
		sb.append("window.onload = setSize();window.onresize = setSize();");
		// The request object lives in the single global xmlHttp, and the state handler reads that
		// global, so only one doGet should be in flight at a time.
		sb.append("var xmlHttp; function createxmlHttpRequest() { if (window.ActiveXObject) { xmlHttp = new ");
		sb.append("ActiveXObject(\"Microsoft.XMLHTTP\"); } else if (window.XMLHttpRequest) { xmlHttp=new XMLHttpRequest(); } }");
		sb.append(" function doGet(url){ createxmlHttpRequest(); xmlHttp.open(\"GET\",url); xmlHttp.send(null); ");
		// Only readyState 4 matters: status 200 passes responseText to successHandler and then
		// alerts success, while any other final status alerts fail.
		sb.append("xmlHttp.onreadystatechange = function() { if ((xmlHttp.readyState == 4) && (xmlHttp.status == 200)) { ");
		sb.append("successHandler(xmlHttp.responseText);alert('success'); } else if (xmlHttp.readyState == 4) { alert('fail'); } } } ");
		// Nothing in the page calls loadingUrl or doGet, so a fetch starts only when code outside
		// the page calls one of them.
		sb.append("function loadingUrl(url){");
		sb.append("\tdoGet(url);}");
		// Replacing body innerHTML discards the loading dots and shows the fetched markup instead;
		// script elements inserted through innerHTML do not run.
		sb.append("function successHandler(data){");
		sb.append("\tdocument.body.innerHTML = data;}</script>");
		sb.append("<style>");
		sb.append("*{padding:0; margin:0;}");
		sb.append("body{font-family:Droid Sans Fallback, \"微软雅黑\", \"宋体\", Arial, Helvetica, sans-serif; font-size:1.4rem; color:#333;}");
		sb.append("textarea, input, select{font-family:Droid Sans Fallback, \"微软雅黑\", \"宋体\", Arial, Helvetica, sans-serif; font-size:1.4rem;}");
		sb.append("img{border:none;}");
		sb.append("a{text-decoration:none; color:#333;}");
		sb.append("a:hover, a:active{background:#f2f2f2;}");
		sb.append(".fl{float:left;}");
		sb.append(".fr{float:right;}");
		sb.append(".clear{clear:both;}");
		sb.append("i,em{font-style:normal;}");
		sb.append(".body_wrap { width: 32rem; overflow: hidden; min-height: 100%; margin: 0 auto -10.5rem; background-color: #fff; }");
		// .loading is a 5rem block whose -2.5rem top margin centres it vertically at the 50% line.
		sb.append(".loading{text-align:center; position:absolute; top:50%; width:100%; height:5rem; margin-top:-2.5rem; text-align:center; font-size:1.43rem; color:#999;}");
		sb.append(".loading p{margin-top:0.5rem;}");
		sb.append(".loading span {display: inline-block;vertical-align: middle;width: .4em;height: .4em;margin: .15em;background: #157efb;border-radius: .4em;-webkit-animation: loading 0.6s infinite alternate;}");
		// Rules 2 to 10 stagger start delays from 0.05s to 0.55s while the first dot starts at
		// once, so the pulse ripples along the row.
		sb.append(".loading span:nth-of-type(2) { background: #157efb; -webkit-animation-delay: 0.05s;}");
		sb.append(".loading span:nth-of-type(3) {background: #157efb;-webkit-animation-delay: 0.15s;}");
		sb.append(".loading span:nth-of-type(4) {background: #157efb;-webkit-animation-delay: 0.25s;}");
		sb.append(".loading span:nth-of-type(5) {background: #157efb;-webkit-animation-delay: 0.3s;}");
		sb.append(".loading span:nth-of-type(6) {background: #157efb;-webkit-animation-delay: 0.35s;}");
		sb.append(".loading span:nth-of-type(7) {background: #157efb; -webkit-animation-delay: 0.4s;}");
		sb.append(".loading span:nth-of-type(8) {background: #157efb;-webkit-animation-delay: 0.45s;}");
		sb.append(".loading span:nth-of-type(9) {  background: #157efb;  -webkit-animation-delay: 0.5s;\t}");
		sb.append(".loading span:nth-of-type(10) {   background: #157efb;    -webkit-animation-delay: 0.55s;}");

		// Keyframes hold opacity 0.7 at scale 1 until 80%, then reach opacity 1 at double size, so
		// each dot pulses in the last fifth of each alternating 0.6s pass; the rule is split
		// across two appends.
		sb.append("@-webkit-keyframes loading {    0% {\t\topacity:0.7;    -webkit-transform: scale3d(1, 1, 1);           transform: scale3d(1, 1, 1);  }\t80% {\t\topacity:0.7;   -webkit-transform: scale3d(1, 1, 1);          transform: scale3d(1, 1, 1); } 100% {\t");	sb.append("\topacity:1;   -webkit-transform: scale3d(2, 2, 2);          transform: scale3d(2, 2, 2); }}");
		sb.append("v</style>");
		sb.append("</head>");
		sb.append("<body onLoad=\"javascript:setSize();\" onResize=\"javascript:setSize();\" >");
		sb.append("<div class=\"body_wrap\" > <div class=\"loading\">");
		// These appends hold ten spans in all, one per nth-of-type rule above, so adding a dot
		// needs a matching delay rule.
		sb.append(" <span></span> <span></span>  <span></span> ");
		sb.append("<span></span> <span></span> <span></span> <span></span> <span></span> <span></span> ");
		sb.append("<span></span><p>拼命加载中…</p>");
		sb.append("</div>");
		sb.append("</div></body></html>");
		return sb.toString();
	}
	
}
