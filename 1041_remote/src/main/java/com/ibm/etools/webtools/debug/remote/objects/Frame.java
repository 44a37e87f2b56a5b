/*
 * Holds one stack frame built from its JSON by RemoteObject's reflective constructor. Keys are
 * routed to setters whose parameter type matches the value's class exactly: a JSONArray for
 * scopes, which become Scope objects sharing this frame's context, a JSONObject for locals, a Long
 * for line and a String for func or script.
 */
package com.ibm.etools.webtools.debug.remote.objects;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.Map;

public class Frame extends RemoteObject {
		private long line;
		private String func;
		private Scope[] scopes;
		private Map locals; //JSONObject
		private Map thisValue;  //JSONObject
		private String script;
		public Frame(Object json, Context context) {
			super((Map)json, context);
		}
		
		public void setLocals(JSONObject json) {
			locals = json;
		}
		
		public Map getLocals() {
			return locals;
		}

		public Scope[] getScopes() {
			return scopes;
		}

		public void setScopes(JSONArray json) {
			scopes = new Scope[json.size()];
			int i = 0;
			for (Object scope : json) {
				scopes[i] = new Scope((Map) scope, getContext());
				i++;
			}
		}
		
		public void setFunc(String func) {
			this.func = func;
		}
		
		public String getFunc () {
			return func;
		}
		
		/**
		 * Unboxes into the primitive field. Reflection passes only non-null values.
		 */
		public void setLine(Long line) {
			this.line = line;
		}
		
		public long getLine() {
			return line;
		}

		public String getScript() {
			return script;
		}

		public void setScript(String script) {
			this.script = script;
		}
}
