/*
 * Marker subtype that StrutsWebXMLManager notifies ahead of secondary web.xml listeners.
 */
package com.ibm.etools.struts.graphical.config.managers;

public interface IPrimaryWebXMLManagerListener extends ISecondaryWebXMLManagerListener{

}
