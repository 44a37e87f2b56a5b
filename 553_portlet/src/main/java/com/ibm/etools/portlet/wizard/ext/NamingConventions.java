package com.ibm.etools.portlet.wizard.ext;

/** The portlet naming conventions under their extension-API name (same members as wizard.internal.NamingConventions). */
public class NamingConventions extends com.ibm.etools.portlet.wizard.internal.NamingConventions {
}
