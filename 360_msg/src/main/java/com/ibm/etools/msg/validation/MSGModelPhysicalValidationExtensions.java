/*
 * Loads validator and preference objects contributed to three extension points under
 * "com.ibm.etools.msg.validation". For each matching configuration element it creates an object of
 * the class named in the element's "class" attribute. Callers reach the shared object through
 * getInstance, which creates it on the first call. The message-set validator list is built once
 * and kept in a field. The MXSD validator list and the preferences list are rebuilt on every call,
 * and each MXSD validator is initialized with the caller's helper before it is added. A
 * CoreException ends the scan, and the entries collected up to that point are returned.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * A helper for access to MSG model physical validation extensions 
 * 
 *  
 */
public class MSGModelPhysicalValidationExtensions {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Created by getInstance on its first call and returned by every later call.
	 */
	public static MSGModelPhysicalValidationExtensions fInstance;
	
	/**
	 * Null until getMSetPhysicalValidationExtensions first runs; after that it holds the list
	 * built by that call for all later callers.
	 */
	public List fMSetPhysicalValidationExtensions;

	
	/**
	 * Private so that instances come only from getInstance.
	 */
	private MSGModelPhysicalValidationExtensions() {
	}



	public static MSGModelPhysicalValidationExtensions getInstance() {
		if (fInstance == null) {
			fInstance = new MSGModelPhysicalValidationExtensions();
		}
		return fInstance;
	}


	/**
	 * Returns the IMSetPhysicalModelValidator extensions
	 * 
	 * @return a List of IMSetPhysicalModelValidators
	 * @see com.ibm.etools.msg.validation.IMSetPhysicalModelValidator
	 */
	public List getMSetPhysicalValidationExtensions() {
		if (fMSetPhysicalValidationExtensions == null) {
			//Lazy Init
			fMSetPhysicalValidationExtensions = new ArrayList();
			// The field is assigned before the registry scan, so a CoreException part way through
			// leaves the entries found so far in the field; because the field is then non-null,
			// later calls do not repeat the scan.
			try {
				IExtensionRegistry xr = Platform.getExtensionRegistry();
				IExtensionPoint xp = xr.getExtensionPoint("com.ibm.etools.msg.validation", "msetPhysicalValidationExtension"); //$NON-NLS-1$ //$NON-NLS-2$
				IExtension extensions[] = xp.getExtensions();
				for (int i = 0; i < extensions.length; i++) {
					IConfigurationElement[] confElements = extensions[i].getConfigurationElements(); 
					for (int j = 0; j < confElements.length; j++) {
						// Only child elements with exactly this name are instantiated; other
						// elements in the same extension are skipped.
						if ("msetPhysicalValidationExtension".equals(confElements[j].getName())) { //$NON-NLS-1$
							// Builds a new object of the class named by the "class" attribute; if
							// that object is not an IMSetPhysicalModelValidator, the cast throws a
							// ClassCastException, which this method does not catch.
							fMSetPhysicalValidationExtensions.add((IMSetPhysicalModelValidator) confElements[j].createExecutableExtension("class")); //$NON-NLS-1$
						}
					}
				}
			} catch (final CoreException e) {
				e.printStackTrace();
			}
		}
		return fMSetPhysicalValidationExtensions;
	}
	
	
	/**
	 * Returns the IMXSDPhysicalModelValidator extensions
	 * 
	 * @return a List of IMXSDPhysicalModelValidators
	 * @see com.ibm.etools.msg.validation.IMXSDPhysicalModelValidator
	 */
	public List getMXSDPhysicalValidationExtension(MSGMessageSetHelper mSetHelper) {
		// A new list is built on each call, so every caller gets its own validator instances,
		// unlike the cached message-set list.
		List validationExtensions = new ArrayList();
		try {
			IExtensionRegistry xr = Platform.getExtensionRegistry();
			IExtensionPoint xp = xr.getExtensionPoint("com.ibm.etools.msg.validation", "mxsdPhysicalValidationExtension"); //$NON-NLS-1$ //$NON-NLS-2$
			IExtension extensions[] = xp.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] confElements = extensions[i].getConfigurationElements(); 
				for (int j = 0; j < confElements.length; j++) {
					if ("mxsdPhysicalValidationExtension".equals(confElements[j].getName())) { //$NON-NLS-1$
						IMXSDPhysicalModelValidator validator = (IMXSDPhysicalModelValidator) confElements[j].createExecutableExtension("class"); //$NON-NLS-1$
						// Each validator is initialized with the caller's helper before it is
						// added, so the returned list holds only initialized validators.
						validator.initialize(mSetHelper);
						validationExtensions.add(validator);
					}
				}
			}
		} catch (final CoreException e) {
			// The error is printed, not thrown; the caller gets whatever was collected before the
			// failure, possibly an empty list.
			e.printStackTrace();
		}
		return validationExtensions;
	}
	

	/**
	 * Returns the IPhysicalValidationPreferences extensions
	 * 
	 * @return a List of IPhysicalValidationPreferences
	 * @see com.ibm.etools.msg.validation.IPhysicalValidationPreferences
	 */
	public List getPhysicalValidationPreferencesExtension() {
		// Rebuilt on every call like the MXSD list, but with no initialize step.
		List validationExtensions = new ArrayList();
		try {
			IExtensionRegistry xr = Platform.getExtensionRegistry();
			IExtensionPoint xp = xr.getExtensionPoint("com.ibm.etools.msg.validation", "physicalValidationPreferencesExtension"); //$NON-NLS-1$ //$NON-NLS-2$
			IExtension extensions[] = xp.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] confElements = extensions[i].getConfigurationElements(); 
				for (int j = 0; j < confElements.length; j++) {
					if ("physicalValidationPreferencesExtension".equals(confElements[j].getName())) { //$NON-NLS-1$
						IPhysicalValidationPreferences physicalValidationPrefs = (IPhysicalValidationPreferences) confElements[j].createExecutableExtension("class"); //$NON-NLS-1$
						validationExtensions.add(physicalValidationPrefs);
					}
				}
			}
		} catch (final CoreException e) {
			e.printStackTrace();
		}
		return validationExtensions;
	}
	


}
