/*
 * EMF model of a resource bundle name string that also hands out a ResourceBundleManager from the
 * locale package.
 */
package com.ibm.etools.portal.model.app10;

import com.ibm.etools.portal.model.app10.locale.ResourceBundleManager;

import org.eclipse.emf.ecore.EObject;

public interface ResourceBundleType extends EObject {
	String getValue();

	
	ResourceBundleManager getResourceBundleManager();
	void setValue(String value);

} // ResourceBundleType
