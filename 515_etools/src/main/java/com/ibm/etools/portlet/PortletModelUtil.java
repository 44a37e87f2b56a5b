/*
 * Portlet model helpers. getUID builds time-based IDs, and its static lastTime keeps successive
 * IDs increasing. Both lookups open the module's portlet descriptor for reading and find a portlet
 * by name. One returns that portlet's supports entries, and the other returns the modes listed for
 * one MIME type. Each returns null when nothing matches.
 */
package com.ibm.etools.portlet;

import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.SupportsType;

import java.util.GregorianCalendar;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortletModelUtil {
	private static long lastTime = 0;

	/**
	 * Return a 16 hex character representation of a time stamp, least
	 * significant digit first. Successive calls yield strictly increasing
	 * time stamps.
	 * 
	 * @return java.lang.String
	 */
	public static String getUID() {	
		long timeStamp = (new GregorianCalendar()).getTime().getTime();
		// Two calls in the same millisecond would give equal stamps, so the second is bumped to
		// lastTime + 1.
		if (timeStamp <= lastTime)
			timeStamp = lastTime + 1;
		lastTime = timeStamp;
		StringBuffer outputBuff = new StringBuffer();
		// Emits the low hex digit, then shifts right by dividing by 16, sixteen times; for
		// example, 0x1A3 gives 3A10000000000000.
		for(int i=0; i < 16; i++){
			String s = Long.toHexString(timeStamp & 0xF);
			outputBuff.append(s.substring(s.length()-1));
			timeStamp = timeStamp/16;
		}	
		return outputBuff.toString();
	}
	/**
	 * 
	 * @param module
	 * @param portletID
	 * @return the supported modes list
	 */
	public static EList getSupportedModes(IVirtualComponent module, String portletID){
		PortletArtifactEdit portletModel = null;
		PortletAppType appType = null;
		try{
			if (!PortletArtifactEdit.isValidPortletModule(module)){
				return null;
			}
			// Opened for read; the finally block disposes it on every later exit. The null check
			// covers the early return that happens before it is opened.
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
			appType = (PortletAppType)portletModel.getPortletAppModel();

			if (appType != null) {
				EList portlets = appType.getPortlet();
				if (portlets != null) {
					for (Iterator ite = portlets.iterator(); ite.hasNext();) {
						PortletType portlet = (PortletType) ite.next();
						String id = portlet.getPortletName().getValue();
						// The portlet-name value must equal portletID exactly, and the first match
						// wins.
						if (id.equals(portletID)) {
							return portlet.getSupports();
						}
					}
				}
			}
			return null;
		}
		finally {
			if (portletModel!=null)
				portletModel.dispose();
		}
	}
	/**
	 * 
	 * @param module
	 * @param portletID
	 * @param contentType
	 * @return the mode list supported by a specific content type
	 */
	public static EList getSupportedModes(IVirtualComponent module, String portletID, String contentType){
		EList supportedTypes = getSupportedModes(module, portletID);
		if (supportedTypes == null)
			return null;
		for (Iterator supportsIter = supportedTypes.iterator(); supportsIter.hasNext();) {
			SupportsType type = (SupportsType) supportsIter.next();
			// MIME types are compared exactly and case-sensitively, so text/html and TEXT/HTML
			// differ; the first matching supports entry wins.
			if (type.getMimeType().getValue().equals(contentType)){
				return type.getPortletMode();
			}
		}
		return null;
	}
}
