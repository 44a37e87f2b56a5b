/*
 * Converts Struts release labels to and from the integer codes in IStrutsConstants and builds the
 * list of releases offered to users. That list is the runtime registry's version labels filtered
 * by exact match against a fixed allowlist. Both the registry list and the filtered descriptors
 * are built on first request and cached in static fields for the rest of the session. The default
 * release is the last entry of the filtered list.
 */
package com.ibm.etools.struts.core.facet;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPPropertyDescriptor;
import com.ibm.etools.struts.core.IStrutsConstants;
import com.ibm.etools.struts.runtimes.Runtimes;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps between Struts version strings, their integer constants and the
 * versions offered as supported.
 */
public class StrutsVersionMediator {
	
	/**
	 * Filled from the runtime registry on the first call and reused after that.
	 */
	private static String[] allVersions = null;
	
	private static WTPPropertyDescriptor[] supportedVersions = null;
	
	/**
	 * Only exact matches count, so a label such as "1.0.2" is not offered.
	 */
	private static final String[] SUPPORTED_VERSIONS = new String[] {
			"1.1", //$NON-NLS-1$
			"1.2", //$NON-NLS-1$
			"1.3" //$NON-NLS-1$
		};
	
	public static String[] getAllStrutsVersions(){
		if( allVersions == null ){
			List<String> versions = (Runtimes.getDefault()).getVersions();
			allVersions = versions.toArray(new String[versions.size()]);
		}
		return allVersions;
	}
	
	public static WTPPropertyDescriptor getDefaultStrutsVersion(){
		WTPPropertyDescriptor[] versions = getSupportedStrutsVersionsDescriptors();
		// Depends on registry order: if the registry yields "1.0.2", "1.1", "1.2", "1.3", the kept
		// entries are 1.1, 1.2, 1.3 and the default is 1.3. Returns null when no entry is kept.
		return versions.length > 0 ? versions[versions.length - 1] : null;
	}
	
	public static String getStrutsVersion(int compatibility){
		switch( compatibility ){
		// Code 0 maps to "1.0.2" rather than "1.0"; an unknown code such as -1 falls out of the
		// switch and returns null.
		case IStrutsConstants.STRUTS_VERSION_1_0 : return "1.0.2"; //$NON-NLS-1$
		case IStrutsConstants.STRUTS_VERSION_1_1 : return "1.1"; //$NON-NLS-1$
		case IStrutsConstants.STRUTS_VERSION_1_2 : return "1.2"; //$NON-NLS-1$
		case IStrutsConstants.STRUTS_VERSION_1_3 : return "1.3"; //$NON-NLS-1$
		}
		return null;
	}
	
	public static int getStrutsVersionIntFor(String version){
		if( version != null ){
			// Matching is by prefix, so "1.3.8" gives code 3 and "1.0.2" gives code 0. Null or any
			// other label gives -1.
			if( version.startsWith("1.0") ){ //$NON-NLS-1$
				return IStrutsConstants.STRUTS_VERSION_1_0;
			}else if( version.startsWith("1.1") ){ //$NON-NLS-1$
				return IStrutsConstants.STRUTS_VERSION_1_1;
			}else if( version.startsWith("1.2") ){ //$NON-NLS-1$
				return IStrutsConstants.STRUTS_VERSION_1_2;
			}else if( version.startsWith("1.3") ){ //$NON-NLS-1$
				return IStrutsConstants.STRUTS_VERSION_1_3;
			}
		}
		
		return IStrutsConstants.STRUTS_VERSION_UNKNOWN;
	}
	
	public static WTPPropertyDescriptor[] getSupportedStrutsVersionsDescriptors(){
		if( supportedVersions == null ){
			String[] versions = getAllStrutsVersions();
			List<WTPPropertyDescriptor> supported = new ArrayList<WTPPropertyDescriptor>();
			for( int i = 0; i < versions.length; i++ ){
				if(isStrutsVersionSupported( versions[i] )){
					// The version label serves as both the value and the display text.
					supported.add(new WTPPropertyDescriptor(versions[i],versions[i]));
				}
			}
			supportedVersions = 
				supported.toArray(new WTPPropertyDescriptor[supported.size()]);
		}
		return supportedVersions;
	}
	
	public static boolean isStrutsVersionSupported(String version){
		for( int i = 0; i < SUPPORTED_VERSIONS.length; i++ ){
			if( SUPPORTED_VERSIONS[i].equals(version) )
				return true;
		}
		return false;
	}
}
