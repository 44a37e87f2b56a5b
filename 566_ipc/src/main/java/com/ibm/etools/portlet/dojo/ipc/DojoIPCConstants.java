package com.ibm.etools.portlet.dojo.ipc;

/**
 * Constants for Dojo IPC 
 */
public interface DojoIPCConstants {

	/**
	 * Dojo function to access node by Id
	 */
	public static final String DOJO_BYID = "dojo.byId(\"";

	/**
	 * Dojo function to access a widget by Id
	 */
	public static final String DIJIT_BYID = "dijit.byId(\"";

	/**
	 * Dojo api's end function syntax
	 */
	public static final String FUNCTION_END = "\")";

	/**
	 * Base name for generated portlet java script function names
	 */
	public static final String FUNCTION = "function";

	/**
	 * Base name for generated topic names
	 */
	public static final String TOPIC = "topic";

	/**
	 * Dojo flavor style Dojo type attribute
	 */
	public static final String DOJO_TYPE = "dojoType";

	/**
	 * HTML 5 style Dojo type attribute
	 */
	public static final String DATA_DOJO_TYPE = "data-dojo-type";

	/** Empty String */
	public static final String EMPTY_STR = "";

	/** ID attribute of the events object */
	public static final String ATTR_ID = "id";

	/** JSID attribute of the events object */
	public static final String ATTR_JSID = "jsId";

	/**
	 * Constructor in java script
	 */
	public static final String CONSTRUCTOR = "constructor";

	/**
	 * java script function that publishes
	 */
	public static final String PUBLISH_SUBSCRIBE_FUCTION = "publishSubscribe";

}
