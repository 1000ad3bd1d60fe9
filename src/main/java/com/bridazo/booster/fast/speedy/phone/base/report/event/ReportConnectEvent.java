/*
 * Data object for one connection report that fastjson writes in ordinal order: index, time, then
 * the connection parameters. The constructor stamps the current time in Prefs.dateFormat and sets
 * index to AdLogger.hash of the parameters' JSON. @Keep stops shrinking tools from removing or
 * renaming the class and its members.
 */
package com.bridazo.booster.fast.speedy.phone.base.report.event;

import logging.AdLogger;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.bridazo.booster.fast.speedy.phone.base.report.param.ConnParam;

import prefs.Prefs;

import utils.TimeUtils;

@Keep
public class ReportConnectEvent {

	@JSONField(ordinal = 0)
	private String index;

	@JSONField(ordinal = 1)
	private String time;

	@JSONField(ordinal = 2)
	private ConnParam connParam;

	public ReportConnectEvent(ConnParam connParam) {
		this.connParam = connParam;
		time = TimeUtils.formatTime(System.currentTimeMillis(), Prefs.dateFormat);
		// index depends only on the parameters' content; setConnParam does not recompute it.
		index = AdLogger.hash(JSON.toJSONString(connParam));
	}

	public ConnParam getConnParam() {
		return connParam;
	}

	public String getIndex() {
		return index;
	}

	public String getTime() {
		return time;
	}

	public void setConnParam(ConnParam connParam) {
		this.connParam = connParam;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
