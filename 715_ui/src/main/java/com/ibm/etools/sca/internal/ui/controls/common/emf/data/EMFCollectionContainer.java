/*
 * Mirrors a many-valued EMF containment reference as a container node whose list lives in the
 * parent container's object. setParentObject loads the list and creates one empty
 * EMFReferenceContainer per element in childMap. Those children are bound to their elements only
 * when setParentForChildObjects is called afterwards. Writing through a child adds the newly
 * created element to the list and records the mapping. Removing the last child, or a child that
 * has become deletable, passes the delete check up to the parent unless canDeleteChildren is off.
 * A missing list is created lazily through the parent.
 */
package com.ibm.etools.sca.internal.ui.controls.common.emf.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class EMFCollectionContainer implements EMFContainer {

	EMFContainer parentContainer;
	EReference reference;
	EList<EObject> containerObject;
	List<EMFContainer> children;
	Map<Object, EMFContainer> childMap;
	TransactionalEditingDomain domain;
	/**
	 * When false, deleteContainerIfNecessary returns at once, so emptied child elements stay in
	 * the list.
	 */
	boolean canDeleteChildren;

	public EMFCollectionContainer(EMFContainer parent, EReference reference,
			TransactionalEditingDomain domain) {
		parentContainer = parent;
		this.reference = reference;
		children = new ArrayList<EMFContainer>();
		this.domain = domain;
		canDeleteChildren = true;
		childMap = new HashMap<Object, EMFContainer>();
		if(parent != null) {
			parent.addChild(this);
		}
	}
	
	public void setCanDeleteChildren(boolean val) {
		canDeleteChildren = val;
	}

	public EMFReferenceContainer findContainer(EObject obj) {
		// Returns null for any object not recorded by setParentObject or setReference.
		return (EMFReferenceContainer) childMap.get(obj);
	}

	public void addChild(EMFContainer child) {
		children.add(child);
	}

	public EMFContainer createEmptyChild() {
		// Constructing the child appends it to children through the constructor's addChild call,
		// but does not put it in childMap.
		return new EMFReferenceContainer(this, reference, domain);
	}

	public List<EObject> getChildren() {
		// Returns a copy, so callers can iterate while removeChild changes the model list; returns
		// an empty list when nothing is loaded.
		return containerObject == null ? new ArrayList<EObject>() : new ArrayList<EObject>(containerObject);
	}

	public List<EMFContainer> getChildList() {
		return children;
	}

	public void removeChild(EObject object) {
		// Requires a loaded list; removing the last tracked child asks the parent whether the
		// object owning this list can now be dropped.
		EMFContainer child = (EMFContainer) childMap.get(object);
		children.remove(child);
		containerObject.remove(object);
		childMap.remove(object);
		if (children.size() == 0 && parentContainer != null) {
			parentContainer.deleteContainerIfNecessary(this, reference);
		}
	}

	public void setParentObject(Object parent, boolean reset) {

		EObject parentObject = (EObject) parent;
		containerObject = parent == null ? null : (EList<EObject>) parentObject
				.eGet(reference);
		// Old child containers are discarded, and each current element gets a fresh, unbound child
		// container, which createEmptyChild also appends to children.
		children.clear();
		childMap.clear();

		// init children so they can be udpated.
		if (containerObject != null) {
			Iterator<EObject> iterator = containerObject.iterator();
			while (iterator.hasNext()) {
				EObject child = iterator.next();
				EMFContainer childContainer = createEmptyChild();
				childMap.put(child, childContainer);
			}
		}
	}

	public void setParentForChildObjects() {
		// Must follow setParentObject; reset=true makes each child hold its element directly
		// instead of reading a reference from it.
		for (Object child : childMap.keySet()) {
			EMFContainer childContainer = childMap.get(child);
			childContainer.setParentObject(child, true);
		}
	}

	public Object getContainerObject(boolean canCreate) {
		if (containerObject == null && canCreate) {
			EClass eClass = (EClass) reference.getEType();
			Object parent = parentContainer.getContainerObject(true);
			// The list is handed to the parent via setReference and then re-read with eGet, so
			// containerObject is the list held by the parent object.
			EObjectContainmentEList<EObject> list = new EObjectContainmentEList<EObject>(
					eClass.getInstanceClass(), (InternalEObject) parent,
					reference.getFeatureID());
			parentContainer.setReference(reference, list, this);
			containerObject = (EList<EObject>) ((EObject) parent)
					.eGet(reference);

		}
		return containerObject;
	}

	public void setReference(EReference childReference, Object value,
			EMFContainer childContainer) {

		// Called by a child EMFReferenceContainer when it creates its element. The element is
		// appended and mapped to that child, and the contains check keeps the child from being
		// listed twice, since its constructor already added it.
		EList<Object> childList = (EList<Object>) getContainerObject(true);
		childList.add(value);
		childMap.put(value, childContainer);
		if (!children.contains(childContainer)) {
			children.add(childContainer);
		}
	}

	public boolean isDeleteAble() {
		// An absent or empty list counts as deletable.
		if (containerObject == null || containerObject.size() == 0) {
			return true;
		}
		return false;
	}

	public void deleteContainerIfNecessary(EMFContainer container,
			EReference reference) {
		if (!canDeleteChildren) {
			return;
		}
		EList<EObject> containerObject = (EList<EObject>) this
				.getContainerObject(false);
		if (this.reference != null && containerObject != null) {
			// A deletable child's element is removed from the list and the maps before the check
			// moves upward; removeChild may already have asked the parent once if the list became
			// empty.
			if (!container.isDeleteAble()) {
				// our child isn't deletable... so we are done.
				return;
			}
			// child IS deletable.
			removeChild((EObject) container.getContainerObject(false));

			if (parentContainer != null) {
				parentContainer.deleteContainerIfNecessary(this,
						this.reference);
			}

		}

	}
	
	public boolean hasNonDefaultValues() {
		// we return true if containerObject is not empty.
		if (containerObject != null && containerObject.size() > 0) {
			return true;
		}
		return false;
	}

	public TransactionalEditingDomain getDomain() {
		return domain;
	}

}
