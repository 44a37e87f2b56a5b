/*
 * Holds an EMF model object for a portlet application: five lazily created containment lists of
 * child objects, plus two string attributes, id and version. The reflective methods eGet, eSet,
 * eUnset and eIsSet switch on the derived feature ID. Each case number must match the ID used when
 * the matching list is created or the matching notification is sent. Unknown IDs fall through to
 * the dynamic handlers of EObjectImpl. Helper methods expose the portlet children as arrays of
 * names or objects, and a properties manager is built on first use.
 */
package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portal.model.app10.locale.PropertiesManager;
import com.ibm.etools.portal.model.internal.app10.locale.PropertiesManagerImpl;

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
 * An implementation of the model object '<em><b>App Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletAppTypeImpl#getPortlet <em>Portlet</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletAppTypeImpl#getCustomPortletMode <em>Custom Portlet Mode</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletAppTypeImpl#getCustomWindowState <em>Custom Window State</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletAppTypeImpl#getUserAttribute <em>User Attribute</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletAppTypeImpl#getSecurityConstraint <em>Security Constraint</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletAppTypeImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletAppTypeImpl#getVersion <em>Version</em>}</li>
 * </ul>
 * Feature IDs, in this order: 0 portlet, 1 custom portlet mode, 2 custom window state,
 * 3 user attribute, 4 security constraint, 5 id, 6 version.
 * </p>
 *
 */
public class PortletAppTypeImpl extends EObjectImpl implements PortletAppType {
	/**
	 * The cached value of the '{@link #getPortlet() <em>Portlet</em>}' containment reference list.
	 * @see #getPortlet()
	 */
	protected EList portlet = null;

	/**
	 * The cached value of the '{@link #getCustomPortletMode() <em>Custom Portlet Mode</em>}' containment reference list.
	 * @see #getCustomPortletMode()
	 */
	protected EList customPortletMode = null;

	/**
	 * The cached value of the '{@link #getCustomWindowState() <em>Custom Window State</em>}' containment reference list.
	 * @see #getCustomWindowState()
	 */
	protected EList customWindowState = null;

	/**
	 * The cached value of the '{@link #getUserAttribute() <em>User Attribute</em>}' containment reference list.
	 * @see #getUserAttribute()
	 */
	protected EList userAttribute = null;

	/**
	 * The cached value of the '{@link #getSecurityConstraint() <em>Security Constraint</em>}' containment reference list.
	 * @see #getSecurityConstraint()
	 */
	protected EList securityConstraint = null;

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
	 * The default value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 * @see #getVersion()
	 */
	protected static final String VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 * @see #getVersion()
	 */
	protected String version = VERSION_EDEFAULT;

	/**
	 * Created by getPropertiesManager and kept for the life of this object; it is not a model
	 * feature, so the reflective methods below never read or reset it.
	 */
	private PropertiesManager propertiesManager;

	protected PortletAppTypeImpl() {
		super();
	}

	/**
	 * Returns the model class from the package singleton; the reflective methods resolve an
	 * EStructuralFeature to the IDs 0 to 6 against this class.
	 */
	protected EClass eStaticClass() {
		return JSRPortletPackage.eINSTANCE.getPortletAppType();
	}

	public String getId() {
		return id;
	}

	/**
	 * Sends a SET notification with feature ID 5 carrying the old and new values, but only when
	 * eNotificationRequired reports listeners; assigning an equal value still notifies.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldId, id));
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Same as setId, but with feature ID 6.
	 */
	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldVersion, version));
	}

	/**
	 * Creates the list on first call, so the result is never null; the list accepts only
	 * PortletType and is owned by this object under feature ID 0, so adding a child makes this
	 * object its container.
	 */
	public EList getPortlet() {
		if (portlet == null) {
			portlet = new EObjectContainmentEList(PortletType.class, this, 0);
		}
		return portlet;
	}

	/**
	 * Same lazy pattern as getPortlet, with element type CustomPortletModeType and feature ID 1.
	 */
	public EList getCustomPortletMode() {
		if (customPortletMode == null) {
			customPortletMode = new EObjectContainmentEList(CustomPortletModeType.class, this, 1);
		}
		return customPortletMode;
	}

	/**
	 * Same lazy pattern, with feature ID 2.
	 */
	public EList getCustomWindowState() {
		if (customWindowState == null) {
			customWindowState = new EObjectContainmentEList(CustomWindowStateType.class, this, 2);
		}
		return customWindowState;
	}

	/**
	 * Same lazy pattern, with feature ID 3.
	 */
	public EList getUserAttribute() {
		if (userAttribute == null) {
			userAttribute = new EObjectContainmentEList(UserAttributeType.class, this, 3);
		}
		return userAttribute;
	}

	/**
	 * Same lazy pattern, with feature ID 4.
	 */
	public EList getSecurityConstraint() {
		if (securityConstraint == null) {
			securityConstraint = new EObjectContainmentEList(SecurityConstraintType.class, this, 4);
		}
		return securityConstraint;
	}

	/**
	 * Called when a contained child is detached from this object from the child's side. A
	 * non-negative featureID names one of the five lists, and basicRemove drops the child without
	 * calling back into it; the getters may create an empty list just for this. A negative
	 * featureID concerns this object's own container link, which eBasicSetContainer clears.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList) getPortlet()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList) getCustomPortletMode()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList) getCustomWindowState()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList) getUserAttribute()).basicRemove(otherEnd, msgs);
				case 4:
					return ((InternalEList) getSecurityConstraint()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag has no effect for the seven known features; it is only passed on to
	 * eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPortlet();
			case 1:
				return getCustomPortletMode();
			case 2:
				return getCustomWindowState();
			case 3:
				return getUserAttribute();
			case 4:
				return getSecurityConstraint();
			case 5:
				return getId();
			case 6:
				return getVersion();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * For a list feature, newValue must be a Collection: the list is cleared and then refilled, so
	 * the result matches newValue in order, and children left out lose this container. For id and
	 * version, newValue must be a String, or the cast fails with ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getPortlet().clear();
				getPortlet().addAll((Collection) newValue);
				return;
			case 1:
				getCustomPortletMode().clear();
				getCustomPortletMode().addAll((Collection) newValue);
				return;
			case 2:
				getCustomWindowState().clear();
				getCustomWindowState().addAll((Collection) newValue);
				return;
			case 3:
				getUserAttribute().clear();
				getUserAttribute().addAll((Collection) newValue);
				return;
			case 4:
				getSecurityConstraint().clear();
				getSecurityConstraint().addAll((Collection) newValue);
				return;
			case 5:
				setId((String) newValue);
				return;
			case 6:
				setVersion((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Lists are emptied rather than set to null, and eIsSet treats an empty list as unset, so both
	 * methods agree.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getPortlet().clear();
				return;
			case 1:
				getCustomPortletMode().clear();
				return;
			case 2:
				getCustomWindowState().clear();
				return;
			case 3:
				getUserAttribute().clear();
				return;
			case 4:
				getSecurityConstraint().clear();
				return;
			case 5:
				setId(ID_EDEFAULT);
				return;
			case 6:
				setVersion(VERSION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A list counts as set only when it exists and has at least one element, so an empty list
	 * created by a getter is still unset. Both defaults are null, so an attribute is set exactly
	 * when it is non-null; the equals branch only matters for a non-null default.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return portlet != null && !portlet.isEmpty();
			case 1:
				return customPortletMode != null && !customPortletMode.isEmpty();
			case 2:
				return customWindowState != null && !customWindowState.isEmpty();
			case 3:
				return userAttribute != null && !userAttribute.isEmpty();
			case 4:
				return securityConstraint != null && !securityConstraint.isEmpty();
			case 5:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 6:
				return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base text; otherwise id and version are appended, with null printed
	 * for either one that is unset, e.g. base text followed by " (id: a1, version: null)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", version: ");
		result.append(version);
		result.append(')');
		return result.toString();
	}


	/**
	 * Returns one entry per portlet, in list order. A portlet without a name element leaves null
	 * at its index, so callers must expect nulls. For example, three portlets where the second has
	 * no name give [n0, null, n2].
	 */
	public String[] getPortletNames() {
		String ret[] = new String[0];
		EList portletList = getPortlet();
		if (portletList != null) {
			ret = new String[portletList.size()];
			for (int i = 0; i < ret.length; i++) {
				PortletNameType portletName = ((PortletType) portletList.get(i)).getPortletName();
				if (portletName != null)
					ret[i] = portletName.getValue();
			}
		}
		return ret;
	}

	/**
	 * Copies the portlet list into a new PortletType array returned as Object[], in list order.
	 * Later changes to the list do not affect the array, although its elements are the same
	 * objects.
	 */
	public Object[] getPortletObjects() {
		EList portletList = getPortlet();
		if (portletList == null)
			return new PortletType[0];

		PortletType[] portlets = new PortletType[portletList.size()];

		for (int i = 0; i < portlets.length; i++)
			portlets[i] = (PortletType) portletList.get(i);

		return portlets;
	}

	/**
	 * Builds a PropertiesManagerImpl on the first call and returns that same instance on every
	 * later call.
	 */
	public PropertiesManager getPropertiesManager() {
		if (propertiesManager==null)
			propertiesManager = new PropertiesManagerImpl();
		return propertiesManager;
	}

} //PortletAppTypeImpl
