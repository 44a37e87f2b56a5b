/*
 * Static helpers for form sections: they pick an id not yet in a list, turn null text into an
 * empty string, and reach the plugin's 1.0 and 2.0 model packages.
 */
package com.ibm.etools.portlet.appedit.presentation.common;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jem.util.logger.proxy.Logger;

public class PortletSectionUtil {
	
	public static String getUniqueString(String id, List datas) {
		String tmpStr = id;
		try {
			int sbID = 1;
			boolean result = false;
			// Appends 1, 2, ... to id until no list entry equals the candidate; with id "portlet"
			// and list ["portlet", "portlet1"] the result is "portlet2". On any exception, such as
			// a non-String entry, the error is logged and the current candidate is returned.
			while (!result) {
				result = true;
				for (Iterator ite = datas.iterator(); ite.hasNext();) {
					String tmp = (String) ite.next();
					if (tmp.compareTo(tmpStr) == 0) {
						result = false;
					}
				}
				if (result == false) {
					tmpStr = id + sbID;
					sbID++;
				}
			}
		} catch (Exception e) {
			Logger.getLogger().logError(e);
		}
		return tmpStr;
	}

	public static String convertNull(String in) {
		return in == null ? "" : in; //$NON-NLS-1$
	}		

	public static JSRPortletPackage getPortletapplicationPackage(){
		return PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
	}
	
	public static JSRPortlet20Package getPortletapplication20Package(){
		return PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
	}
	
}
