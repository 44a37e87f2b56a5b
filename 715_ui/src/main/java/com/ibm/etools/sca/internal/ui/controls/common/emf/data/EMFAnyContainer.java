package com.ibm.etools.sca.internal.ui.controls.common.emf.data;

import java.util.HashMap;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Container for an xsd:any feature map, with child containers looked up by the instance type name
 * of their feature.
 */
public class EMFAnyContainer implements EMFContainer {

	EMFContainer parentContainer;
	EAttribute anyAttr;
	FeatureMap containerObject;
	HashMap<String, EMFContainer> containerMap;
	TransactionalEditingDomain domain;

	/**
	 * Registers itself with the parent, which for an any container is a no-op.
	 */
	public EMFAnyContainer(EMFContainer parent, EAttribute attr,
			TransactionalEditingDomain domain) {
		parentContainer = parent;
		anyAttr = attr;
		this.domain = domain;
		containerMap = new HashMap<String, EMFContainer>();
		if(parent != null) {
			parent.addChild(this);
		}

	}

	/**
	 * Children are keyed by instance type name, so two references of the same type share one slot
	 * and the later one wins.
	 */
	public void addChild(EReference ref, EMFContainer container) {
		String name = ref.getEType().getInstanceTypeName();
		containerMap.put(name, container);
	}

	// any is kind of a special case... the child container is null
	// because the anyAttr covers both the parent and the child.
	// There could be more than one of these children.
	// So there is no need to implement addChild.
	public void addChild(EMFContainer child) {
	}
	
	// Get rid of all the attributes in the xsd:any that includes these references.
	public void removeChildren(EReference[] eRefs) {
		// Assumes the feature map is already present; no map is created here.
		FeatureMap map = (FeatureMap)getContainerObject(false);
		for(EReference ref : eRefs) {
			if(ref != null) {
				// Throws if no child container was registered for this reference's type.
				EMFContainer childContainer = getChildContainer(ref);
				childContainer.setParentObject(null, false);
                map.unset(ref);
             }
		}
   }

	public void setParentObject(Object parent, boolean reset) {

		EObject parentObject = (EObject) parent;
		// A null parent clears the map, and then no child is reset.
		containerObject = parentObject == null ? null
				: (FeatureMap) parentObject.eGet(anyAttr);
		// automatically set up the children.
		if (containerObject != null && containerObject.size() > 0) {
			for (int i = 0; i < containerObject.size(); i++) {
				FeatureMap.Entry entry = ((FeatureMap.Entry) containerObject.get(i));
				EStructuralFeature esf = entry.getEStructuralFeature();
				// Entries whose type has no registered container are skipped.
				EMFContainer container = getChildContainer(esf);
				if(container != null) {
					container.setParentObject(entry.getValue(), true);
				}
			}
		}
	}

	/**
	 * Creating means reading the any map from the parent object, which the parent container makes
	 * on demand.
	 */
	public Object getContainerObject(boolean canCreate) {
		if (containerObject == null && canCreate) {
			EObject parent = (EObject) parentContainer
					.getContainerObject(true);                                      
			containerObject = (FeatureMap) parent.eGet(anyAttr);
		}
		return containerObject;
	}

	public void setReference(EReference childReference, Object value,
			EMFContainer childContainer) {

		// We are talking about xsd:any.
		// 1. We always unset whatever object was set.
		// 2. If the object is not null, add the object, otherwise leave it
		// unset.
		getContainerObject(true);
		// Unset comes before add, so at most one value per reference is ever held in the map.
		containerObject.unset(childReference);
		if (value != null) { // always unset.
			containerObject.add(childReference, value);
		}
	}

	/**
	 * Never deletable, so cascading deletes always stop at an any container.
	 */
	public boolean isDeleteAble() {
		return false;
	}

	public void deleteContainerIfNecessary(EMFContainer container,
			EReference reference) {
		// don't delete any,
	}

	public TransactionalEditingDomain getDomain() {
		return domain;
	}
	
	private EMFContainer getChildContainer(EStructuralFeature esf) {
		String className = esf.getEType().getInstanceTypeName();
		return containerMap.get(className);
	}
	
	/**
	 * Reports true for any non-null map, even an empty one.
	 */
	public boolean hasNonDefaultValues() {
		// we return true if containerObject is not null.
		if (containerObject != null) {
			return true;
		}
		return false;
	}
}
