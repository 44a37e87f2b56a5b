/*
 * Holds one UML named element together with the application model nodes built from it, kept as a
 * two-way link whose other end is each node's source feature. getNodes creates that list on first
 * use. The reflective eGet, eSet, eUnset and eIsSet methods route each feature ID to the typed
 * accessors and fall back to EObjectImpl for any other ID. When a node's source changes, EMF calls
 * eInverseAdd or eInverseRemove here so the nodes list follows. The two finders walk that list and
 * filter it by EClass.
 */
package com.ibm.etools.wdz.uml.appmodel.impl;

import com.ibm.etools.wdz.uml.appmodel.AppNode;
import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.SourceElement;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.uml2.uml.NamedElement;

/**
 * A UML element of the transformation's source and the application model nodes made from it
 * (the other end of AppNode.source).
 */
public class SourceElementImpl extends EObjectImpl implements SourceElement {
	protected static final NamedElement ELEMENT_EDEFAULT = null;
	protected NamedElement element = ELEMENT_EDEFAULT;
	/**
	 * Created lazily by getNodes; null means no node has ever been linked, which eIsSet treats the
	 * same as an empty list.
	 */
	protected EList nodes = null;

	protected SourceElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return AppmodelPackage.Literals.SOURCE_ELEMENT;
	}

	public NamedElement getElement() {
		return element;
	}

	public void setElement(NamedElement newElement) {
		NamedElement old = element;
		element = newElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.SOURCE_ELEMENT__ELEMENT, old, element));
	}

	public EList getNodes() {
		// The list accepts only AppNode and is tied to APP_NODE__SOURCE, so adding a node here
		// also sets that node's source to this element and removing it clears it; proxies are
		// resolved as elements are read.
		if (nodes == null)
			nodes = new EObjectWithInverseResolvingEList(AppNode.class, this, AppmodelPackage.SOURCE_ELEMENT__NODES, AppmodelPackage.APP_NODE__SOURCE);
		return nodes;
	}

	/** The first node made from this element whose class is the type or a subtype of it, or null. */
	public AppNode findNodeByType(EClass clazz) {
		for (Iterator it = getNodes().iterator(); it.hasNext();) {
			AppNode node = (AppNode) it.next();
			// isSuperTypeOf is also true when the node's class equals clazz, so asking for a base
			// class matches nodes of every subclass; list order decides which match comes first.
			if (clazz.isSuperTypeOf(node.eClass()))
				return node;
		}
		return null;
	}

	/** All the nodes made from this element whose class is the type or a subtype of it. */
	public EList findNodesByType(EClass clazz) {
		// A new list on each call, so changing it leaves this element's nodes alone; with no match
		// it comes back empty, never null.
		EList found = new BasicEList();
		for (Iterator it = getNodes().iterator(); it.hasNext();) {
			AppNode node = (AppNode) it.next();
			if (clazz.isSuperTypeOf(node.eClass()))
				found.add(node);
		}
		return found;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case AppmodelPackage.SOURCE_ELEMENT__NODES:
			// basicAdd inserts without calling back to the node, whose own side is already set;
			// calling add here would start the inverse update a second time.
			return ((InternalEList) getNodes()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case AppmodelPackage.SOURCE_ELEMENT__NODES:
			return ((InternalEList) getNodes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case AppmodelPackage.SOURCE_ELEMENT__ELEMENT:
			return getElement();
		case AppmodelPackage.SOURCE_ELEMENT__NODES:
			return getNodes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case AppmodelPackage.SOURCE_ELEMENT__ELEMENT:
			setElement((NamedElement) newValue);
			return;
		case AppmodelPackage.SOURCE_ELEMENT__NODES:
			// Clearing first unlinks every current node, resetting each one's source, before the
			// new collection is added and linked.
			getNodes().clear();
			getNodes().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case AppmodelPackage.SOURCE_ELEMENT__ELEMENT:
			setElement(ELEMENT_EDEFAULT);
			return;
		case AppmodelPackage.SOURCE_ELEMENT__NODES:
			getNodes().clear();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case AppmodelPackage.SOURCE_ELEMENT__ELEMENT:
			return element != null;
		case AppmodelPackage.SOURCE_ELEMENT__NODES:
			return nodes != null && !nodes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (element: "); //$NON-NLS-1$
		result.append(element);
		result.append(')');
		return result.toString();
	}
}
