/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): finds the application server's extension of a bean.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class EjbExtensionsHelper {

	/**
	 * The extension of the bean among the contents of the resource set its descriptor was loaded
	 * in (the extensions document of the module), or null when the module has none for it.
	 */
	public static EObject getEjbExtension(EObject bean) {
		Resource resource = bean == null ? null : bean.eResource();
		ResourceSet resourceSet = resource == null ? null : resource.getResourceSet();
		if (resourceSet == null)
			return null;
		for (Iterator i = resourceSet.getAllContents(); i.hasNext();) {
			Object object = i.next();
			if (object instanceof ContainerManagedEntityExtension && ((ContainerManagedEntityExtension) object).getEnterpriseBean() == bean)
				return (EObject) object;
		}
		return null;
	}
}
