/*
 * Defines one help context id by appending a suffix to the plug-in id.
 */
package com.ibm.etools.model2.faces;

public interface ContextIds {

    static final String INFOPOP_PLUGINID = "com.ibm.etools.model2.faces.infopop";

    static final String FAW = INFOPOP_PLUGINID + ".faw0000";

}
