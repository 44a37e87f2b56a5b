/*
 * Holds an XML settings element as an EMF model object, with at most one contained parser factory
 * and a lazily created list of contained entity mappings. The reflective eGet, eSet, eUnset and
 * eIsSet methods route feature ID 0 to the parser factory and ID 1 to the entity mapping list, and
 * pass any other feature to the dynamic fallbacks. Replacing the parser factory detaches the old
 * child and attaches the new one through inverse calls. The resulting notifications are gathered
 * in one chain and dispatched at the end.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.EntityMappingType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ParserFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;
import com.ibm.etools.weblogic.ear.weblogicApplication20.XmlType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Xml Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XmlTypeImpl#getParserFactory <em>Parser Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.XmlTypeImpl#getEntityMapping <em>Entity Mapping</em>}</li>
 * </ul>
 * </p>
 */
public class XmlTypeImpl extends EObjectImpl implements XmlType {
	/**
	 * The cached value of the '{@link #getParserFactory() <em>Parser Factory</em>}' containment reference.
	 * @see #getParserFactory()
	 */
	protected ParserFactoryType parserFactory = null;

	/**
	 * The cached value of the '{@link #getEntityMapping() <em>Entity Mapping</em>}' containment reference list.
	 * @see #getEntityMapping()
	 */
	protected EList entityMapping = null;

	protected XmlTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getXmlType();
	}

	public ParserFactoryType getParserFactory() {
		return parserFactory;
	}

	/**
	 * Stores the reference without touching either child's container link, so callers must do the
	 * inverse bookkeeping themselves. A SET notification for feature 0 is appended to msgs, or
	 * starts the chain when msgs is null, and the chain is returned for the caller to dispatch.
	 */
	public NotificationChain basicSetParserFactory(ParserFactoryType newParserFactory, NotificationChain msgs) {
		ParserFactoryType oldParserFactory = parserFactory;
		parserFactory = newParserFactory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldParserFactory, newParserFactory);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setParserFactory(ParserFactoryType newParserFactory) {
		// Only a changed reference triggers the inverse remove and add. Reassigning the same
		// object still sends a SET notification with equal old and new values when listeners are
		// attached.
		if (newParserFactory != parserFactory) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 0 tells the child that this object's containment feature 0
			// is the link being removed or added.
			if (parserFactory != null)
				msgs = ((InternalEObject)parserFactory).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newParserFactory != null)
				msgs = ((InternalEObject)newParserFactory).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetParserFactory(newParserFactory, msgs);
			// Dispatching once, after the remove, add and store steps, means listeners only see
			// the finished state.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newParserFactory, newParserFactory));
	}

	public EList getEntityMapping() {
		if (entityMapping == null) {
			// The list is created with feature ID 1 so that added elements get this object as
			// their container. eIsSet reads the field directly so that a check does not create an
			// empty list.
			entityMapping = new EObjectContainmentEList(EntityMappingType.class, this, 1);
		}
		return entityMapping;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative featureID denotes this object's own container link rather than one of its
		// features, so that link is cleared instead.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetParserFactory(null, msgs);
				case 1:
					// basicRemove takes the child out of the list without making a second inverse
					// call back to that child.
					return ((InternalEList)getEntityMapping()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParserFactory();
			case 1:
				return getEntityMapping();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParserFactory((ParserFactoryType)newValue);
				return;
			case 1:
				// Replaces the whole list contents, so newValue must be a Collection.
				getEntityMapping().clear();
				getEntityMapping().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting goes through setParserFactory, so the old child is detached and
				// listeners are notified.
				setParserFactory((ParserFactoryType)null);
				return;
			case 1:
				getEntityMapping().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return parserFactory != null;
			case 1:
				// An empty list counts as unset, the same as a list that was never created.
				return entityMapping != null && !entityMapping.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //XmlTypeImpl
