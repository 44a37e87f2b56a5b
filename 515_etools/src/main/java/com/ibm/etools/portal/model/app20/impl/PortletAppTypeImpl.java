/*
 * Root of the portlet application model: it owns lists of portlets, custom modes and window
 * states, user attributes, security constraints, filters, filter mappings, event definitions,
 * public render parameters, listeners and container runtime options. It also holds one contained
 * resource bundle and three strings: default namespace, id and version. Each list is built lazily
 * on first get as a containment list tagged with its feature ID, and the reflective switches route
 * IDs 0 to 14 onto the typed accessors, so both paths share the same fields. The resource bundle
 * goes through a basicSet/set pair that keeps its containment link and notifications together.
 * Helper methods copy portlet names or objects into arrays, and a properties manager is created on
 * demand outside the model's features.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app10.locale.PropertiesManager;
import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.CustomWindowStateType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.FilterMappingType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.ListenerType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.SecurityConstraintType;
import com.ibm.etools.portal.model.app20.UserAttributeType;
import com.ibm.etools.portal.model.internal.app10.locale.PropertiesManagerImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class PortletAppTypeImpl extends EObjectImpl implements PortletAppType {

	protected PortletAppTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.PORTLET_APP_TYPE;
	}

	/**
	 * These raw-typed fields stay null until their getter runs; eIsSet reads the fields directly,
	 * so a list that was never touched is reported as unset without being created.
	 */
	protected EList portlet = null;
	protected EList customPortletMode = null;
	protected EList customWindowState = null;
	protected EList userAttribute = null;
	protected EList securityConstraint = null;

	/**
	 * A null default means id counts as set whenever it is non-null; version and default namespace
	 * follow the same rule.
	 */
	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired()) {
			// Feature ID 13 must match the id case in each reflective switch; version uses 14.
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldId, id));
		}
	}

	protected static final String VERSION_EDEFAULT = null;
	protected String version = VERSION_EDEFAULT;

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldVersion, version));
		}
	}

	@Override
	public EList getPortlet() {
		if (portlet == null) {
			// Containment list for feature ID 0: a PortletType added here gets this object as its
			// container and is detached from any previous one.
			portlet = new EObjectContainmentEList(PortletType.class, this, 0);
		}
		return portlet;
	}

	@Override
	public EList getCustomPortletMode() {
		if (customPortletMode == null) {
			customPortletMode = new EObjectContainmentEList(CustomPortletModeType.class, this, 1);
		}
		return customPortletMode;
	}

	@Override
	public EList getCustomWindowState() {
		if (customWindowState == null) {
			customWindowState = new EObjectContainmentEList(CustomWindowStateType.class, this, 2);
		}
		return customWindowState;
	}

	@Override
	public EList getUserAttribute() {
		if (userAttribute == null) {
			userAttribute = new EObjectContainmentEList(UserAttributeType.class, this, 3);
		}
		return userAttribute;
	}

	@Override
	public EList getSecurityConstraint() {
		if (securityConstraint == null) {
			securityConstraint = new EObjectContainmentEList(SecurityConstraintType.class, this, 4);
		}
		return securityConstraint;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Only containment features appear here; 8, 13 and 14 are plain strings and fall through
		// to the superclass. For the single resource bundle (5), removal just clears the field and
		// returns its notification in the chain rather than firing it.
		switch (featureID) {
			case 0:
				return ((InternalEList<?>) getPortlet()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>) getCustomPortletMode()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>) getCustomWindowState()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList<?>) getUserAttribute()).basicRemove(otherEnd, msgs);
			case 4:
				return ((InternalEList<?>) getSecurityConstraint()).basicRemove(otherEnd, msgs);
			case 5:
				return basicSetResourceBundle(null, msgs);
			case 6:
				return ((InternalEList<?>) getFilter()).basicRemove(otherEnd, msgs);
			case 7:
				return ((InternalEList<?>) getFilterMapping()).basicRemove(otherEnd, msgs);
			case 9:
				return ((InternalEList<?>) getEventDefinition()).basicRemove(otherEnd, msgs);
			case 10:
				return ((InternalEList<?>) getPublicRenderParameter()).basicRemove(otherEnd, msgs);
			case 11:
				return ((InternalEList<?>) getListener()).basicRemove(otherEnd, msgs);
			case 12:
				return ((InternalEList<?>) getContainerRuntimeOption()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Every feature ID from 0 to 14 is answered here; lists come back live, so a caller that
		// changes them changes this object.
		switch (featureID) {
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
				return getResourceBundle();
			case 6:
				return getFilter();
			case 7:
				return getFilterMapping();
			case 8:
				return getDefaultNamespace();
			case 9:
				return getEventDefinition();
			case 10:
				return getPublicRenderParameter();
			case 11:
				return getListener();
			case 12:
				return getContainerRuntimeOption();
			case 13:
				return getId();
			case 14:
				return getVersion();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// List features are replaced wholesale by clear and then addAll, so each removed
				// child loses this container and each added child gains it.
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
				// The single resource bundle goes through setResourceBundle so the containment
				// handshake runs.
				setResourceBundle((ResourceBundleType) newValue);
				return;
			case 6:
				getFilter().clear();
				getFilter().addAll((Collection) newValue);
				return;
			case 7:
				getFilterMapping().clear();
				getFilterMapping().addAll((Collection) newValue);
				return;
			case 8:
				setDefaultNamespace((String) newValue);
				return;
			case 9:
				getEventDefinition().clear();
				getEventDefinition().addAll((Collection) newValue);
				return;
			case 10:
				getPublicRenderParameter().clear();
				getPublicRenderParameter().addAll((Collection) newValue);
				return;
			case 11:
				getListener().clear();
				getListener().addAll((Collection) newValue);
				return;
			case 12:
				getContainerRuntimeOption().clear();
				getContainerRuntimeOption().addAll((Collection) newValue);
				return;
			case 13:
				setId((String) newValue);
				return;
			case 14:
				setVersion((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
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
				// Setting null detaches the current bundle through the same handshake.
				setResourceBundle((ResourceBundleType) null);
				return;
			case 6:
				getFilter().clear();
				return;
			case 7:
				getFilterMapping().clear();
				return;
			case 8:
				setDefaultNamespace(DEFAULT_NAMESPACE_EDEFAULT);
				return;
			case 9:
				getEventDefinition().clear();
				return;
			case 10:
				getPublicRenderParameter().clear();
				return;
			case 11:
				getListener().clear();
				return;
			case 12:
				getContainerRuntimeOption().clear();
				return;
			case 13:
				setId(ID_EDEFAULT);
				return;
			case 14:
				setVersion(VERSION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// An existing but empty list counts as unset, matching the state eUnset leaves.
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
				// The default is null, so any bundle at all counts as set.
				return resourceBundle != null;
			case 6:
				return filter != null && !filter.isEmpty();
			case 7:
				return filterMapping != null && !filterMapping.isEmpty();
			case 8:
				return DEFAULT_NAMESPACE_EDEFAULT == null ? defaultNamespace != null : !DEFAULT_NAMESPACE_EDEFAULT.equals(defaultNamespace);
			case 9:
				return eventDefinition != null && !eventDefinition.isEmpty();
			case 10:
				return publicRenderParameter != null && !publicRenderParameter.isEmpty();
			case 11:
				return listener != null && !listener.isEmpty();
			case 12:
				return containerRuntimeOption != null && !containerRuntimeOption.isEmpty();
			case 13:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 14:
				return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass form; otherwise output looks like "...
		// (defaultNamespace: null, id: app1, version: 2.0)".
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (defaultNamespace: ");
		result.append(defaultNamespace);
		result.append(", id: ");
		result.append(id);
		result.append(", version: ");
		result.append(version);
		result.append(')');
		return result.toString();
	}

	/**
	 * Not a model feature: it is absent from the reflective switches and toString, and creating it
	 * fires no notification.
	 */
	private PropertiesManager propertiesManager;

	@Override
	public String[] getPortletNames() {
		// Calling getPortlet() below also creates the portlet list if it did not yet exist.
		String[] ret = new String[0];
		EList portletList = getPortlet();
		if (portletList != null) {
			ret = new String[portletList.size()];
			for (int i = 0; i < ret.length; i++) {
				PortletNameType portletName = ((PortletType) portletList.get(i)).getPortletName();
				// A portlet with no name element leaves its slot null, e.g. portlets named a,
				// (none), c give {"a", null, "c"}; the order follows the list.
				if (portletName != null) {
					ret[i] = portletName.getValue();
				}
			}
			return ret;
		}
		return ret;
	}

	@Override
	public Object[] getPortletObjects() {
		// The array is a snapshot of the list order at call time, and later additions or removals
		// do not show in it; an empty list gives a zero-length array.
		EList portletList = getPortlet();
		if (portletList == null) {
			return new PortletType[0];
		}
		PortletType[] portlets = new PortletType[portletList.size()];
		for (int i = 0; i < portlets.length; i++) {
			portlets[i] = (PortletType) portletList.get(i);
		}

		return portlets;
	}

	@Override
	public PropertiesManager getPropertiesManager() {
		// Built once on the first call and then reused for the life of this object.
		if (propertiesManager == null) {
			propertiesManager = new PropertiesManagerImpl();
		}
		return propertiesManager;
	}

	protected ResourceBundleType resourceBundle = null;

	@Override
	public ResourceBundleType getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Low-level half of the pair: it swaps the field and queues a SET notification onto msgs,
	 * starting a new chain if msgs is null. It does not dispatch and does not touch the bundle's
	 * container link, so the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetResourceBundle(ResourceBundleType newResourceBundle, NotificationChain msgs) {
		ResourceBundleType oldResourceBundle = resourceBundle;
		resourceBundle = newResourceBundle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldResourceBundle, newResourceBundle);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setResourceBundle(ResourceBundleType newResourceBundle) {
		// Identity comparison: only a different object triggers the handshake, while reassigning
		// the same bundle just fires a SET with equal old and new values if anyone listens.
		if (newResourceBundle != resourceBundle) {
			NotificationChain msgs = null;
			if (resourceBundle != null)
				msgs = ((InternalEObject) resourceBundle).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newResourceBundle != null)
				msgs = ((InternalEObject) newResourceBundle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetResourceBundle(newResourceBundle, msgs);
			// All queued notifications go out once, after the field is updated, so no listener
			// sees a half-finished change.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newResourceBundle, newResourceBundle));
	}

	protected EList filter = null;

	@Override
	public EList getFilter() {
		if (filter == null) {
			// Same lazy containment pattern, feature ID 6; filter mappings use 7.
			filter = new EObjectContainmentEList(FilterType.class, this, 6);
		}
		return filter;
	}

	protected EList filterMapping = null;

	@Override
	public EList getFilterMapping() {
		if (filterMapping == null) {
			filterMapping = new EObjectContainmentEList(FilterMappingType.class, this, 7);
		}
		return filterMapping;
	}

	/**
	 * Feature 8 is a plain string; eIsSet treats any non-null value as set.
	 */
	protected static final String DEFAULT_NAMESPACE_EDEFAULT = null;
	protected String defaultNamespace = DEFAULT_NAMESPACE_EDEFAULT;

	@Override
	public String getDefaultNamespace() {
		return defaultNamespace;
	}

	@Override
	public void setDefaultNamespace(String newDefaultNamespace) {
		String oldDefaultNamespace = defaultNamespace;
		defaultNamespace = newDefaultNamespace;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDefaultNamespace, defaultNamespace));
		}
	}

	protected EList eventDefinition = null;

	@Override
	public EList getEventDefinition() {
		if (eventDefinition == null) {
			// Feature ID 9; public render parameters, listeners and container runtime options use
			// 10, 11 and 12.
			eventDefinition = new EObjectContainmentEList(EventDefinitionType.class, this, 9);
		}
		return eventDefinition;
	}

	protected EList publicRenderParameter = null;
	/**
	 * Unlike its raw-typed neighbours this list is generic, but it is created lazily in the same
	 * way.
	 */
	protected EList<ListenerType> listener;
	protected EList containerRuntimeOption = null;

	@Override
	public EList getPublicRenderParameter() {
		if (publicRenderParameter == null) {
			publicRenderParameter = new EObjectContainmentEList(PublicRenderParameterType.class, this, 10);
		}
		return publicRenderParameter;
	}

	@Override
	public EList<ListenerType> getListener() {
		if (listener == null) {
			listener = new EObjectContainmentEList<ListenerType>(ListenerType.class, this, 11);
		}
		return listener;
	}

	@Override
	public EList getContainerRuntimeOption() {
		if (containerRuntimeOption == null) {
			containerRuntimeOption = new EObjectContainmentEList(ContainerRuntimeOptionType.class, this, 12);
		}
		return containerRuntimeOption;
	}

}
