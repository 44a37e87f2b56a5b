/*
 * Collects names from a PortletAppDef as string arrays, either the names of its concrete portlet
 * applications or the portlet names inside one application chosen by name; both methods return an
 * empty array rather than null when a list or the name is missing.
 */
package com.ibm.etools.portlet.ibm;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

public class PortletEditModelUtil {
	/**
	 * Entries keep the order of the model list, so index i holds the name of the i-th concrete
	 * application.
	 */
	public static String[] getConcretePortletApplicationNames(PortletAppDef portletAppDef){
		String[] ret = new String[0];
		EList concretePortletAppList = portletAppDef.getConcretePortletApps();
		if(concretePortletAppList != null){
			ret = new String[concretePortletAppList.size()];
			for(int i =0;i < ret.length; i++)
				ret[i] = ((ConcretePortletApp)concretePortletAppList.get(i)).getPortletAppName();
			return ret;
		}
		return ret;
	}

	public static String[] getConcretePortletNames(PortletAppDef portletAppDef, String concretePortletApplicationName){
		String[] ret = new String[0];
		if(concretePortletApplicationName != null){
			EList concretePortletAppList = portletAppDef.getConcretePortletApps();
			if(concretePortletAppList != null){
				// Every application is checked: if several share the name, each match replaces
				// ret, so the last match wins; with no match the empty array is returned.
				for(Iterator ite = concretePortletAppList.iterator(); ite.hasNext();){
					ConcretePortletApp concretePortletApp = (ConcretePortletApp)ite.next();
					if(concretePortletApplicationName.equals(concretePortletApp.getPortletAppName())){
						EList concretePortletList = concretePortletApp.getConcretePortlets();
						if(concretePortletList != null){
							ret = new String[concretePortletList.size()];
							for(int i =0;i < ret.length; i++){
								ret[i] = ((ConcretePortlet)concretePortletList.get(i)).getPortletName();
							}
						}
					}
				}
				return ret;
			}
		}
		return ret;
	}
}
