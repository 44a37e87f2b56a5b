package com.ibm.etools.mft.builder;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.xmi.base.XMIResource;

import java.util.Iterator;

/**
 * Detaches the FCMComposite class of flow resources from its single super
 * class, for every resource of a given ResourceSet.
 */
public class MOFFlowResourceDisposer {

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	public MOFFlowResourceDisposer() {
		super();
	}

	/**
	 * Resources are visited in the set's own iteration order; a null set or a null resource list
	 * is silently ignored.
	 */
	public static void disposeResourceSet(ResourceSet resourceSet) {
		if (resourceSet == null || resourceSet.getResources() == null)
			return;

		Iterator iterator = resourceSet.getResources().iterator();

		while (iterator.hasNext()) {
			disposeResource((Resource) iterator.next());
		}
	}

	public static void disposeResource(Resource resource) {
		if (resource == null || resource.isUnloaded())
			return;

		// Only XMI resources declaring the "eflow" namespace are handled
		if (resource instanceof XMIResource) {
			// Without an "eflow" namespace the resource is left untouched, so non-flow XMI files
			// keep their class hierarchy.
			if (((XMIResource) resource).getNamespace("eflow") == null)
				return;

			// Look up the ECore package in the resource's extent
			EPackage ePackage = (EPackage) resource.getExtent()
					.getObjectByType(
							((EcorePackage) RefRegister
									.getPackage("ecore.xmi"))
									.getEPackage());
			if (ePackage == null)
				return;

			// Find the class whose meta object is FCMComposite
			EClass composite = null;
			Iterator metaObjectsIterator = ePackage.getEMetaObjects()
					.iterator();
			while (metaObjectsIterator.hasNext()) {
				Object next = metaObjectsIterator.next();
				if (!(next instanceof EClass))
					continue;
				// Cleared again below unless the name matches, so composite is non-null after the
				// loop only for an FCMComposite class.
				composite = (EClass) next;
				if (composite.refMetaObject() != null
						&& composite.refMetaObject().refName().equals(
								"FCMComposite"))
					break;
				composite = null;
			}

			// If the composite class was found then remove its single super class
			if (composite == null)
				return;
			// Only a single super class is removed; classes with none or several keep their super
			// list unchanged.
			if (composite.getESuper().size() == 1)
				composite.getESuper().remove(0);
		}
	}
}
