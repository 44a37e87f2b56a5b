/*
 * Maps Struts version strings to small integers and back, and lists the versions offered for
 * selection. Available versions come from the resource registry and are filtered against a fixed
 * list of supported ones. Both arrays are built on first use and then kept in static fields, so
 * later registry changes are not seen.
 */
package com.ibm.etools.struts.facet;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPPropertyDescriptor;
import com.ibm.etools.resources.common.util.CommonContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class StrutsVersionMediator {

	private static String[] allVersions = null;
	private static WTPPropertyDescriptor[] supportedVersions = null;
	private static final String[] SUPPORTED_VERSIONS = {"1.1","1.2","1.3"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public static String[] getAllStrutsVersions() {
		if(allVersions == null){
			Vector versions = CommonContent.getResourceVersions("Struts"); //$NON-NLS-1$
			allVersions = (String[]) versions.toArray(new String[versions.size()]);
		}
		return allVersions;
	}
	
	public static WTPPropertyDescriptor[] getSupportedStrutsVersionsDescriptors() {
		if(supportedVersions == null){
			String[] versions = getAllStrutsVersions();
			List list = new ArrayList();
			for(int i=0; i< versions.length; i++){
				if(isStrutsVersionSupported(versions[i]))
					list.add(new WTPPropertyDescriptor(versions[i],versions[i]));
			}
			supportedVersions = (WTPPropertyDescriptor[]) list.toArray(new WTPPropertyDescriptor[list.size()]);
		}
		return supportedVersions;
	}
	
	/**
	 * The last supported descriptor in registry order becomes the default, e.g. "1.3" when "1.1",
	 * "1.2", "1.3" are listed in that order; null when none is supported.
	 */
	public static WTPPropertyDescriptor getDefaultStrutsVersion() {
		WTPPropertyDescriptor[] versions = getSupportedStrutsVersionsDescriptors();
		return versions.length > 0? versions[versions.length-1] : null;
	}
	
	/**
	 * Matches by prefix, so "1.2.9" gives 2; null or an unmatched string gives -1.
	 */
	public static int getStrutsVersionIntFor(String version){
		if(version != null) {
			if(version.startsWith("1.0")) return 0; //$NON-NLS-1$
			if(version.startsWith("1.1")) return 1; //$NON-NLS-1$
			if(version.startsWith("1.2")) return 2; //$NON-NLS-1$
			if(version.startsWith("1.3")) return 3; //$NON-NLS-1$
		}
		return -1;
	}

	/**
	 * 0 maps back to "1.0.2" rather than "1.0"; values outside 0 to 3 give null.
	 */
	public static String getStrutsVersion(int versionInt) {
		switch (versionInt){
	        case 0: return "1.0.2"; //$NON-NLS-1$
	        case 1: return "1.1"; //$NON-NLS-1$
	        case 2: return "1.2"; //$NON-NLS-1$
	        case 3: return "1.3"; //$NON-NLS-1$
		}
		return null;
	}
	/**
	 * Needs an exact match, so "1.2.9" or "1.0.2" counts as unsupported.
	 */
	public static boolean isStrutsVersionSupported(String version) {
		for(int i=0; i< SUPPORTED_VERSIONS.length; i++) 
			if(SUPPORTED_VERSIONS[i].equals(version))
				return true;
		return false;
	}
}
