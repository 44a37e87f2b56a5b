/*
 * Holds an EMF model object with two containment features: ID 0 is a single parser factory child,
 * ID 1 a lazily created list of entity mapping children. The setter keeps containment consistent
 * by detaching the old child and attaching the new one through inverse calls, gathering the
 * notifications into one chain that is dispatched once. The reflective eGet, eSet, eUnset and
 * eIsSet methods map IDs 0 and 1 onto these accessors and hand any other feature to EMF's dynamic
 * handling.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;
import com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType;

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
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.XmlTypeImpl#getParserFactory <em>Parser Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.XmlTypeImpl#getEntityMapping <em>Entity Mapping</em>}</li>
 * </ul>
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
		return WeblogicApplication10Package.eINSTANCE.getXmlType();
	}

	public ParserFactoryType getParserFactory() {
		return parserFactory;
	}

	/**
	 * Swaps the field without touching either child's container, and appends a SET notification to
	 * the chain only when listeners exist. The caller must dispatch the returned chain;
	 * setParserFactory and eInverseRemove both rely on this.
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

	/**
	 * When the value changes, the old child is told to drop this container and the new child to
	 * take it, so a child cannot stay linked to two owners. The negative offset from
	 * EOPPOSITE_FEATURE_BASE marks the link as containment rather than an ordinary opposite
	 * reference.
	 */
	public void setParserFactory(ParserFactoryType newParserFactory) {
		if (newParserFactory != parserFactory) {
			NotificationChain msgs = null;
			if (parserFactory != null)
				msgs = ((InternalEObject)parserFactory).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newParserFactory != null)
				msgs = ((InternalEObject)newParserFactory).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetParserFactory(newParserFactory, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newParserFactory, newParserFactory));
	}

	public EList getEntityMapping() {
		// The list is built on first access; it type-checks EntityMappingType items and makes this
		// object their container under feature ID 1.
		if (entityMapping == null) {
			entityMapping = new EObjectContainmentEList(EntityMappingType.class, this, 1);
		}
		return entityMapping;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID means this object is being detached from its own container, not losing a
		// child.
		if (featureID >= 0) {
			// Feature 0 is the parser factory, feature 1 the entity mapping list.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetParserFactory(null, msgs);
				case 1:
					// basicRemove skips the inverse callback, since the other end has already
					// started the removal.
					return ((InternalEList)getEntityMapping()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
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
				// Replacing the list clears it and then adds each element of the given collection.
				// A value that is not a Collection fails with ClassCastException after the clear.
				getEntityMapping().clear();
				getEntityMapping().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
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
				// A list that was never created and a list that was emptied both count as unset.
				return entityMapping != null && !entityMapping.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //XmlTypeImpl
