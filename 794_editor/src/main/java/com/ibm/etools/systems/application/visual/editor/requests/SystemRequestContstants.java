/*
 * Request type names that the editor's GEF requests can carry as their type.
 */
package com.ibm.etools.systems.application.visual.editor.requests;

public interface SystemRequestContstants {

	final static String SET_CONNECTIONLAYER_ROUTER = "SET_CONNECTIONLAYER_ROUTER";
	final static public String REQ_BROWSE = "browse";
	final static public String REQ_COLLAPSE_TOGGLE = "";

}
