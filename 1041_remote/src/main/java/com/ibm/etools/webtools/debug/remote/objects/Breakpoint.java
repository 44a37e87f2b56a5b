/*
 * Holds a debugger breakpoint built from a JSON map; setters fill fields one at a time, while
 * getTarget and getLine read from the attached Location.
 */
package com.ibm.etools.webtools.debug.remote.objects;

import com.ibm.json.java.JSONObject;

import java.util.Map;

/**
 * A breakpoint in the source file being debugged
 * 
 * The target url and line number are read from the breakpoint's location.
 */
public class Breakpoint extends RemoteObject {
	
	private long handle;
	private String target;
	private String type;
	private long line;
	private boolean enabled;
	private Location location;

	
	public Breakpoint(Map json) {
		super(json);
	}
	
	public long getHandle() {
		return handle;
	}

	public void setHandle(Long handle) {
		this.handle = handle;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String getTarget() {
		// Reads the location's url rather than the target field, so setLocation must run first or
		// this throws NullPointerException.
		return this.location.getUrl();
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public long getLine() {
		return this.location.getLine();
	}

	public void setLine(Long line) {
		this.line = line;
	}
	
	public void setLine(String lineStr) {
	  try {
	    // Parses as int and widens to long: "42" gives 42, while values beyond int range land in
	    // the catch.
	    this.line = Integer.parseInt(lineStr);
	  } catch (Exception e) {
	    // non-numeric values leave the line unchanged
	  }
  }

	public void setLocation(Location location) {
		this.location = location;
	}

	public void setLocation(JSONObject json) {
	  // The new Location shares this breakpoint's context.
	  Location location = new Location(json, this.getContext());
	  this.location = location;
	}
	
	public Location getLocation() {
	  return this.location;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isEnabled() {
	  return this.enabled;
	}
}
