/*
 * Context id strings, each formed by appending a dotted suffix to PluginId.
 */
package com.ibm.etools.iseries.webtools.javabean;

public interface InfoPopConstants {

	public final static String PluginId = "com.ibm.etools.webtools.webint";

	public static final String id2 = PluginId+".jbpw2000";

}
