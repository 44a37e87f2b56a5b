/*
 * Holds a script url and a line number, copied from location JSON through setters chosen by the
 * value's type.
 */
package com.ibm.etools.webtools.debug.remote.objects;

import java.util.Map;

public class Location extends RemoteObject {
	private String url;
	private long line;

	public Location(Map json, Context cx){
		super(json, cx);
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setLine(Long line) {
		this.line = line;
	}

	/**
	 * For example, "12" sets line to 12. A value that does not parse leaves the previous line,
	 * which is 0 unless set earlier.
	 */
	public void setLine(String lineStr) {
		try {
			this.line = Integer.parseInt(lineStr);
		} catch (Exception e) {
			//TODO: log this someplace;
		}
	}

	public long getLine() {
		return line;
	}
}
