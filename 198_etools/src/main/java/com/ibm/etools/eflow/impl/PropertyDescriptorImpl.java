/*
 * Stores the settings of one property descriptor as an EMF object: eight string and boolean
 * attributes, two contained children (a property name and a nested descriptor), and two plain
 * references to an Ecore attribute and an Ecore reference. Each typed setter updates its field
 * and, when listeners exist, sends a SET notification carrying the feature number. The reflective
 * eGet, eSet, eUnset and eIsSet switch on those same numbers, 0 to 11, and hand any other feature
 * to the dynamic handlers. The two contained features go through eInverseRemove, eInverseAdd and
 * then basicSet, so both ends of the link change before the gathered notifications are dispatched
 * together.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.gef.emf.utility.AbstractString;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Feature numbers are 0 propertyName, 1 groupName, 2 propertyEditor, 3 compiler, 4 to 8 the
 * booleans in field order, 9 propertyDescriptor, 10 describedAttribute and 11 describedReference.
 * The literals in the notifications and in every switch must agree with the order that
 * eDerivedStructuralFeatureID takes from the package's PropertyDescriptor class.
 */
public class PropertyDescriptorImpl extends EObjectImpl implements PropertyDescriptor {
	/**
	 * Contained child for feature 0; it is null until set, and eIsSet reports it only when it is
	 * non-null.
	 */
	protected AbstractString propertyName = null;

	/**
	 * Default group for a new descriptor. eUnset restores it, and eIsSet counts any other value,
	 * null included, as set.
	 */
	protected static final String GROUP_NAME_EDEFAULT = "Group.basic";

	protected String groupName = GROUP_NAME_EDEFAULT;

	/**
	 * Because the defaults for propertyEditor and compiler are null, each counts as set as soon as
	 * it holds any string.
	 */
	protected static final String PROPERTY_EDITOR_EDEFAULT = null;

	protected String propertyEditor = PROPERTY_EDITOR_EDEFAULT;

	protected static final String COMPILER_EDEFAULT = null;

	protected String compiler = COMPILER_EDEFAULT;

	/**
	 * All five boolean defaults are false, so eIsSet reports a flag as set exactly when it is
	 * true.
	 */
	protected static final boolean READ_ONLY_EDEFAULT = false;

	protected boolean readOnly = READ_ONLY_EDEFAULT;

	protected static final boolean HIDDEN_EDEFAULT = false;

	protected boolean hidden = HIDDEN_EDEFAULT;

	protected static final boolean CONFIGURABLE_EDEFAULT = false;

	protected boolean configurable = CONFIGURABLE_EDEFAULT;

	protected static final boolean PROXY_EDEFAULT = false;

	protected boolean proxy = PROXY_EDEFAULT;

	protected static final boolean USER_DEFINED_EDEFAULT = false;

	protected boolean userDefined = USER_DEFINED_EDEFAULT;

	/**
	 * Nested descriptor for feature 9, held as a contained child through the same inverse-link
	 * steps as propertyName.
	 */
	protected PropertyDescriptor propertyDescriptor = null;

	/**
	 * Features 10 and 11 are not contained: they may hold unresolved proxies and are replaced
	 * without any inverse bookkeeping.
	 */
	protected EAttribute describedAttribute = null;

	protected EReference describedReference = null;

	protected PropertyDescriptorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EflowPackage.eINSTANCE.getPropertyDescriptor();
	}

	public String getGroupName() {
		return groupName;
	}

	/**
	 * Every attribute setter has this shape: keep the old value, store the new one, and notify
	 * only if listeners exist. Setting an equal value still sends a SET whose old and new values
	 * match.
	 */
	public void setGroupName(String newGroupName) {
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldGroupName, groupName));
	}

	public String getPropertyEditor() {
		return propertyEditor;
	}

	public void setPropertyEditor(String newPropertyEditor) {
		String oldPropertyEditor = propertyEditor;
		propertyEditor = newPropertyEditor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPropertyEditor, propertyEditor));
	}

	public String getCompiler() {
		return compiler;
	}

	public void setCompiler(String newCompiler) {
		String oldCompiler = compiler;
		compiler = newCompiler;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCompiler, compiler));
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean newReadOnly) {
		boolean oldReadOnly = readOnly;
		readOnly = newReadOnly;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldReadOnly, readOnly));
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean newHidden) {
		boolean oldHidden = hidden;
		hidden = newHidden;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldHidden, hidden));
	}

	public boolean isConfigurable() {
		return configurable;
	}

	public void setConfigurable(boolean newConfigurable) {
		boolean oldConfigurable = configurable;
		configurable = newConfigurable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldConfigurable, configurable));
	}

	public boolean isProxy() {
		return proxy;
	}

	public void setProxy(boolean newProxy) {
		boolean oldProxy = proxy;
		proxy = newProxy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldProxy, proxy));
	}

	public boolean isUserDefined() {
		return userDefined;
	}

	public void setUserDefined(boolean newUserDefined) {
		boolean oldUserDefined = userDefined;
		userDefined = newUserDefined;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldUserDefined, userDefined));
	}

	public AbstractString getPropertyName() {
		return propertyName;
	}

	/**
	 * Changes only this end of the link and does not dispatch. The notification is appended to
	 * msgs, or becomes the chain when msgs is null, and the caller must dispatch what is returned.
	 */
	public NotificationChain basicSetPropertyName(AbstractString newPropertyName, NotificationChain msgs) {
		AbstractString oldPropertyName = propertyName;
		propertyName = newPropertyName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldPropertyName, newPropertyName);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old child is released from this container, the new child is attached to it, and then the
	 * field changes. Every notification gathered along the way goes out in one dispatch at the
	 * end.
	 */
	public void setPropertyName(AbstractString newPropertyName) {
		// This is an identity test: passing the current object skips all relinking and only sends
		// a SET whose old and new values are the same.
		if (newPropertyName != propertyName) {
			NotificationChain msgs = null;
			// propertyName is feature 0, so its opposite id is EOPPOSITE_FEATURE_BASE - 0
			if (propertyName != null)
				msgs = ((InternalEObject) propertyName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newPropertyName != null)
				msgs = ((InternalEObject) newPropertyName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			// The field is written after both inverse calls, so the child-side changes are already
			// in the chain when this end's notification joins it.
			msgs = basicSetPropertyName(newPropertyName, msgs);
			// msgs is still null here if no step produced a notification.
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newPropertyName, newPropertyName));
	}

	public PropertyDescriptor getPropertyDescriptor() {
		return propertyDescriptor;
	}

	public NotificationChain basicSetPropertyDescriptor(PropertyDescriptor newPropertyDescriptor, NotificationChain msgs) {
		PropertyDescriptor oldPropertyDescriptor = propertyDescriptor;
		propertyDescriptor = newPropertyDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldPropertyDescriptor, newPropertyDescriptor);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setPropertyDescriptor(PropertyDescriptor newPropertyDescriptor) {
		// Mirrors setPropertyName step for step, using feature 9.
		if (newPropertyDescriptor != propertyDescriptor) {
			NotificationChain msgs = null;
			// propertyDescriptor is feature 9, so its opposite id is EOPPOSITE_FEATURE_BASE - 9
			if (propertyDescriptor != null)
				msgs = ((InternalEObject) propertyDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newPropertyDescriptor != null)
				msgs = ((InternalEObject) newPropertyDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetPropertyDescriptor(newPropertyDescriptor, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newPropertyDescriptor, newPropertyDescriptor));
	}

	/**
	 * Resolves a proxy on first read and stores the result back in the field, so later reads skip
	 * resolution. A RESOLVE notification is sent only if resolution produced a different object.
	 */
	public EAttribute getDescribedAttribute() {
		if (describedAttribute != null && describedAttribute.eIsProxy()) {
			EAttribute oldDescribedAttribute = describedAttribute;
			// When the proxy cannot be resolved, eResolveProxy hands back the proxy itself, and
			// nothing is notified.
			describedAttribute = (EAttribute) eResolveProxy((InternalEObject) describedAttribute);
			if (describedAttribute != oldDescribedAttribute) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 10, oldDescribedAttribute, describedAttribute));
			}
		}
		return describedAttribute;
	}

	/**
	 * Returns the stored value without resolving, so a proxy comes back as is; eGet uses this when
	 * resolve is false.
	 */
	public EAttribute basicGetDescribedAttribute() {
		return describedAttribute;
	}

	/**
	 * The new value may itself be a proxy; it stays unresolved until the next
	 * getDescribedAttribute.
	 */
	public void setDescribedAttribute(EAttribute newDescribedAttribute) {
		EAttribute oldDescribedAttribute = describedAttribute;
		describedAttribute = newDescribedAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldDescribedAttribute, describedAttribute));
	}

	/** Feature 11, resolved lazily like describedAttribute. */
	public EReference getDescribedReference() {
		if (describedReference != null && describedReference.eIsProxy()) {
			EReference oldDescribedReference = describedReference;
			describedReference = (EReference) eResolveProxy((InternalEObject) describedReference);
			if (describedReference != oldDescribedReference && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 11, oldDescribedReference, describedReference));
		}
		return describedReference;
	}

	public void setDescribedReference(EReference newDescribedReference) {
		EReference oldDescribedReference = describedReference;
		describedReference = newDescribedReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDescribedReference, describedReference));
	}

	/**
	 * A non-negative featureID names one of this object's own features: features 0 and 9 are
	 * cleared with basicSet and their notifications added to msgs. A negative id means this object
	 * is being taken out of its own container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return basicSetPropertyName(null, msgs);
				case 9 :
					return basicSetPropertyDescriptor(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			// EOPPOSITE_FEATURE_BASE is -1, so a parent releasing this object as its feature 9
			// passes -1 - 9 = -10, which reaches this branch.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Booleans are returned boxed. The resolve flag matters only for the two non-contained
	 * references.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getPropertyName();
			case 1 :
				return getGroupName();
			case 2 :
				return getPropertyEditor();
			case 3 :
				return getCompiler();
			case 4 :
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case 5 :
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case 6 :
				return isConfigurable() ? Boolean.TRUE : Boolean.FALSE;
			case 7 :
				return isProxy() ? Boolean.TRUE : Boolean.FALSE;
			case 8 :
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case 9 :
				return getPropertyDescriptor();
			case 10 :
				if (resolve)
					return getDescribedAttribute();
				return basicGetDescribedAttribute();
			case 11 :
				// With resolve false the field is read directly, so a proxy is returned
				// unresolved, just as basicGetDescribedAttribute does for feature 10.
				return resolve ? getDescribedReference() : describedReference;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Goes through the typed setters, so notifications and child relinking match direct calls.
	 * newValue must have the feature's type, and for the boolean features a null value fails when
	 * it is unboxed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setPropertyName((AbstractString) newValue);
				return;
			case 1 :
				setGroupName((String) newValue);
				return;
			case 2 :
				setPropertyEditor((String) newValue);
				return;
			case 3 :
				setCompiler((String) newValue);
				return;
			case 4 :
				setReadOnly(((Boolean) newValue).booleanValue());
				return;
			case 5 :
				setHidden(((Boolean) newValue).booleanValue());
				return;
			case 6 :
				setConfigurable(((Boolean) newValue).booleanValue());
				return;
			case 7 :
				setProxy(((Boolean) newValue).booleanValue());
				return;
			case 8 :
				setUserDefined(((Boolean) newValue).booleanValue());
				return;
			case 9 :
				setPropertyDescriptor((PropertyDescriptor) newValue);
				return;
			case 10 :
				setDescribedAttribute((EAttribute) newValue);
				return;
			case 11 :
				setDescribedReference((EReference) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each feature returns to its default through its setter, so an unset also notifies, and for
	 * features 0 and 9 it detaches the child.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setPropertyName((AbstractString) null);
				return;
			case 1 :
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case 2 :
				setPropertyEditor(PROPERTY_EDITOR_EDEFAULT);
				return;
			case 3 :
				setCompiler(COMPILER_EDEFAULT);
				return;
			case 4 :
				setReadOnly(READ_ONLY_EDEFAULT);
				return;
			case 5 :
				setHidden(HIDDEN_EDEFAULT);
				return;
			case 6 :
				setConfigurable(CONFIGURABLE_EDEFAULT);
				return;
			case 7 :
				setProxy(PROXY_EDEFAULT);
				return;
			case 8 :
				setUserDefined(USER_DEFINED_EDEFAULT);
				return;
			case 9 :
				setPropertyDescriptor((PropertyDescriptor) null);
				return;
			case 10 :
				setDescribedAttribute((EAttribute) null);
				return;
			case 11 :
				setDescribedReference((EReference) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Compares each field against its default instead of recording explicit sets, so a feature set
	 * back to its default reads as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return propertyName != null;
			case 1 :
				// For example, after setGroupName(null) this returns true, because Group.basic
				// does not equal null. After setting Group.basic it returns false.
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case 2 :
				return PROPERTY_EDITOR_EDEFAULT == null ? propertyEditor != null : !PROPERTY_EDITOR_EDEFAULT.equals(propertyEditor);
			case 3 :
				return COMPILER_EDEFAULT == null ? compiler != null : !COMPILER_EDEFAULT.equals(compiler);
			case 4 :
				return readOnly != READ_ONLY_EDEFAULT;
			case 5 :
				return hidden != HIDDEN_EDEFAULT;
			case 6 :
				return configurable != CONFIGURABLE_EDEFAULT;
			case 7 :
				return proxy != PROXY_EDEFAULT;
			case 8 :
				return userDefined != USER_DEFINED_EDEFAULT;
			case 9 :
				return propertyDescriptor != null;
			case 10 :
				// Checks the raw field, so an unresolved proxy counts as set.
				return describedAttribute != null;
			case 11 :
				return describedReference != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Prints only the eight attributes; the property name, the nested descriptor and both Ecore
	 * references are left out.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (groupName: ");
		result.append(groupName);
		result.append(", propertyEditor: ");
		result.append(propertyEditor);
		result.append(", compiler: ");
		result.append(compiler);
		result.append(", readOnly: ");
		result.append(readOnly);
		result.append(", hidden: ");
		result.append(hidden);
		result.append(", configurable: ");
		result.append(configurable);
		result.append(", proxy: ");
		result.append(proxy);
		result.append(", userDefined: ");
		result.append(userDefined);
		result.append(')');
		return result.toString();
	}
}
