package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.Property;

import java.util.Collection;
import java.util.List;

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
 * An implementation of the model object '<em><b>Property</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getDefaultValue <em>Default Value</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getPropertyClass <em>Property Class</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getPropertyName <em>Property Name</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getSuggestedValue <em>Suggested Value</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getIcon <em>Icon</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getPropertyExtension <em>Property Extension</em>}</li>
 * </ul>
 * </p>
 */
public class PropertyImpl extends EObjectImpl implements Property {
	/**
	 * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getPropertyClass() <em>Property Class</em>}' attribute.
	 * @see #getPropertyClass()
	 */
	protected static final String PROPERTY_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPropertyClass() <em>Property Class</em>}' attribute.
	 * @see #getPropertyClass()
	 */
	protected String propertyClass = PROPERTY_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getPropertyName() <em>Property Name</em>}' attribute.
	 * @see #getPropertyName()
	 */
	protected static final String PROPERTY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPropertyName() <em>Property Name</em>}' attribute.
	 * @see #getPropertyName()
	 */
	protected String propertyName = PROPERTY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSuggestedValue() <em>Suggested Value</em>}' attribute.
	 * @see #getSuggestedValue()
	 */
	protected static final String SUGGESTED_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSuggestedValue() <em>Suggested Value</em>}' attribute.
	 * @see #getSuggestedValue()
	 */
	protected String suggestedValue = SUGGESTED_VALUE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference list.
	 * @see #getDescription()
	 */
	protected EList description = null;

	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' containment reference list.
	 * @see #getDisplayName()
	 */
	protected EList displayName = null;

	/**
	 * The cached value of the '{@link #getIcon() <em>Icon</em>}' containment reference list.
	 * @see #getIcon()
	 */
	protected EList icon = null;

	/**
	 * The cached value of the '{@link #getPropertyExtension() <em>Property Extension</em>}' containment reference list.
	 * @see #getPropertyExtension()
	 */
	protected EList propertyExtension = null;

	/**
	 * Protected so that instances come from the package's factory, not direct construction.
	 */
	protected PropertyImpl() {
		super();
	}

	/**
	 * Gives the EClass that the reflective feature IDs are resolved against.
	 */
	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getProperty();
	}

	/**
	 * Returns the value of the '<em><b>Default Value</b></em>' attribute.
	 * @return the value of the '<em>Default Value</em>' attribute.
	 * @see #setDefaultValue(String)
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getDefaultValue <em>Default Value</em>}' attribute.
	 * @param newDefaultValue the new value of the '<em>Default Value</em>' attribute.
	 * @see #getDefaultValue()
	 */
	public void setDefaultValue(String newDefaultValue) {
		// The old value is kept so the SET notification can report both old and new values.
		// Feature ID 0 must match the Default Value case in the reflective methods.
		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		// Listeners are notified only when some are attached. No check is made that the value
		// changed, so setting the same value still sends a notification.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDefaultValue, defaultValue));
	}

	/**
	 * Returns the value of the '<em><b>Id</b></em>' attribute.
	 * @return the value of the '<em>Id</em>' attribute.
	 * @see #setId(String)
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getId <em>Id</em>}' attribute.
	 * @param newId the new value of the '<em>Id</em>' attribute.
	 * @see #getId()
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldId, id));
	}

	/**
	 * Returns the value of the '<em><b>Property Class</b></em>' attribute.
	 * @return the value of the '<em>Property Class</em>' attribute.
	 * @see #setPropertyClass(String)
	 */
	public String getPropertyClass() {
		return propertyClass;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getPropertyClass <em>Property Class</em>}' attribute.
	 * @param newPropertyClass the new value of the '<em>Property Class</em>' attribute.
	 * @see #getPropertyClass()
	 */
	public void setPropertyClass(String newPropertyClass) {
		String oldPropertyClass = propertyClass;
		propertyClass = newPropertyClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPropertyClass, propertyClass));
	}

	/**
	 * Returns the value of the '<em><b>Property Name</b></em>' attribute.
	 * @return the value of the '<em>Property Name</em>' attribute.
	 * @see #setPropertyName(String)
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getPropertyName <em>Property Name</em>}' attribute.
	 * @param newPropertyName the new value of the '<em>Property Name</em>' attribute.
	 * @see #getPropertyName()
	 */
	public void setPropertyName(String newPropertyName) {
		String oldPropertyName = propertyName;
		propertyName = newPropertyName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPropertyName, propertyName));
	}

	/**
	 * Returns the value of the '<em><b>Suggested Value</b></em>' attribute.
	 * @return the value of the '<em>Suggested Value</em>' attribute.
	 * @see #setSuggestedValue(String)
	 */
	public String getSuggestedValue() {
		return suggestedValue;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.facesconfig.model.impl.PropertyImpl#getSuggestedValue <em>Suggested Value</em>}' attribute.
	 * @param newSuggestedValue the new value of the '<em>Suggested Value</em>' attribute.
	 * @see #getSuggestedValue()
	 */
	public void setSuggestedValue(String newSuggestedValue) {
		String oldSuggestedValue = suggestedValue;
		suggestedValue = newSuggestedValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSuggestedValue, suggestedValue));
	}

	/**
	 * Returns the value of the '<em><b>Description</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.jsf.facesconfig.model.Description}.
	 * @return the value of the '<em>Description</em>' containment reference list.
	 */
	public EList getDescription() {
		if (description == null) {
			// The list is created on first access and then reused. Passing this object and feature
			// ID 5 makes it a containment list: an added Description gets this object as its
			// container and leaves its previous container. The element class is looked up once and
			// cached in a static field.
			description = new EObjectContainmentEList(descriptionClass == null ? (descriptionClass = classForName("com.ibm.etools.jsf.facesconfig.model.Description")) : descriptionClass, this, 5);
		}
		return description;
	}

	/**
	 * Returns the value of the '<em><b>Display Name</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.jsf.facesconfig.model.DisplayName}.
	 * @return the value of the '<em>Display Name</em>' containment reference list.
	 */
	public EList getDisplayName() {
		if (displayName == null) {
			// Created lazily like the Description list. Feature ID 6 must equal the DisplayName
			// case in the reflective methods.
			displayName = new EObjectContainmentEList(displayNameClass == null ? (displayNameClass = classForName("com.ibm.etools.jsf.facesconfig.model.DisplayName")) : displayNameClass, this, 6);
		}
		return displayName;
	}

	/**
	 * Returns the value of the '<em><b>Icon</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.jsf.facesconfig.model.Icon}.
	 * @return the value of the '<em>Icon</em>' containment reference list.
	 */
	public EList getIcon() {
		if (icon == null) {
			// Created lazily with feature ID 7. The cached Icon class is shared by all instances.
			icon = new EObjectContainmentEList(iconClass == null ? (iconClass = classForName("com.ibm.etools.jsf.facesconfig.model.Icon")) : iconClass, this, 7);
		}
		return icon;
	}

	/**
	 * Returns the value of the '<em><b>Property Extension</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.jsf.facesconfig.model.PropertyExtension}.
	 * @return the value of the '<em>Property Extension</em>' containment reference list.
	 */
	public EList getPropertyExtension() {
		if (propertyExtension == null) {
			// Created lazily with feature ID 8. The first call loads the class by name and can
			// throw NoClassDefFoundError.
			propertyExtension = new EObjectContainmentEList(propertyExtensionClass == null ? (propertyExtensionClass = classForName("com.ibm.etools.jsf.facesconfig.model.PropertyExtension")) : propertyExtensionClass, this, 8);
		}
		return propertyExtension;
	}

	/**
	 * Called by EMF when a contained child leaves one of this object's lists, or when this object
	 * leaves its container. Non-negative IDs name one of this object's own features; a negative ID
	 * refers to the container link instead.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Maps the ID into this class's numbering, so subclasses with extra features still
			// reach the right case. Cases 5 to 8 must match the IDs passed to the containment
			// lists in the getters.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5 :
					// basicRemove takes the child out without sending the inverse call back to it,
					// because the child already started this removal.
					return ((InternalEList) getDescription()).basicRemove(otherEnd, msgs);
				case 6 :
					return ((InternalEList) getDisplayName()).basicRemove(otherEnd, msgs);
				case 7 :
					return ((InternalEList) getIcon()).basicRemove(otherEnd, msgs);
				case 8 :
					return ((InternalEList) getPropertyExtension()).basicRemove(otherEnd, msgs);
				default :
					// Any ID not known here goes to dynamic handling, so features added to the
					// model without generated code still work.
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Clears the container link and adds any resulting notifications to msgs.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective getter. The case numbers are the feature IDs 0 to 8 used in the setters'
	 * notifications and the list getters, so reordering features means updating every switch
	 * together. A list feature returns the live list, and reading it creates an empty list.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getDefaultValue();
			case 1 :
				return getId();
			case 2 :
				return getPropertyClass();
			case 3 :
				return getPropertyName();
			case 4 :
				return getSuggestedValue();
			case 5 :
				return getDescription();
			case 6 :
				return getDisplayName();
			case 7 :
				return getIcon();
			case 8 :
				return getPropertyExtension();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective setter. The String casts throw ClassCastException for other types. For a list
	 * feature, the new value must be a Collection; the list is emptied and then refilled, so
	 * passing the list itself would leave it empty.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setDefaultValue((String) newValue);
				return;
			case 1 :
				setId((String) newValue);
				return;
			case 2 :
				setPropertyClass((String) newValue);
				return;
			case 3 :
				setPropertyName((String) newValue);
				return;
			case 4 :
				setSuggestedValue((String) newValue);
				return;
			case 5 :
				((List) getDescription()).clear();
				((List) getDescription()).addAll((Collection) newValue);
				return;
			case 6 :
				((List) getDisplayName()).clear();
				((List) getDisplayName()).addAll((Collection) newValue);
				return;
			case 7 :
				((List) getIcon()).clear();
				((List) getIcon()).addAll((Collection) newValue);
				return;
			case 8 :
				((List) getPropertyExtension()).clear();
				((List) getPropertyExtension()).addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets attributes through their setters, so listeners get a SET notification back to null.
	 * Lists are only emptied, not dropped.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
			case 1 :
				setId(ID_EDEFAULT);
				return;
			case 2 :
				setPropertyClass(PROPERTY_CLASS_EDEFAULT);
				return;
			case 3 :
				setPropertyName(PROPERTY_NAME_EDEFAULT);
				return;
			case 4 :
				setSuggestedValue(SUGGESTED_VALUE_EDEFAULT);
				return;
			case 5 :
				((List) getDescription()).clear();
				return;
			case 6 :
				((List) getDisplayName()).clear();
				return;
			case 7 :
				((List) getIcon()).clear();
				return;
			case 8 :
				((List) getPropertyExtension()).clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * An attribute counts as set when it differs from its default, which is null for all five
	 * here, so an empty string counts as set. A list counts as set only if it exists and has at
	 * least one element; this check does not create the list.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
			case 1 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 2 :
				return PROPERTY_CLASS_EDEFAULT == null ? propertyClass != null : !PROPERTY_CLASS_EDEFAULT.equals(propertyClass);
			case 3 :
				return PROPERTY_NAME_EDEFAULT == null ? propertyName != null : !PROPERTY_NAME_EDEFAULT.equals(propertyName);
			case 4 :
				return SUGGESTED_VALUE_EDEFAULT == null ? suggestedValue != null : !SUGGESTED_VALUE_EDEFAULT.equals(suggestedValue);
			case 5 :
				// Reads the field directly, so asking eIsSet never creates a list.
				return description != null && !description.isEmpty();
			case 6 :
				return displayName != null && !displayName.isEmpty();
			case 7 :
				return icon != null && !icon.isEmpty();
			case 8 :
				return propertyExtension != null && !propertyExtension.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy is not yet resolved, so its fields say nothing useful; only the base text, which
		// includes the proxy URI, is printed.
		if (eIsProxy())
			return super.toString();

		// Only the attributes are printed. Lists are left out so that printing does not create
		// them or walk the children. Null values print as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (defaultValue: ");
		result.append(defaultValue);
		result.append(", id: ");
		result.append(id);
		result.append(", propertyClass: ");
		result.append(propertyClass);
		result.append(", propertyName: ");
		result.append(propertyName);
		result.append(", suggestedValue: ");
		result.append(suggestedValue);
		result.append(')');
		return result.toString();
	}

	/**
	 * Set on first use by the list getters. No lock guards them, so two threads may both load the
	 * class, and both get the same Class object.
	 */
	static Class descriptionClass;
	static Class displayNameClass;
	static Class iconClass;
	static Class propertyExtensionClass;

	/**
	 * Loads the named class, reporting a missing class as an error.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
