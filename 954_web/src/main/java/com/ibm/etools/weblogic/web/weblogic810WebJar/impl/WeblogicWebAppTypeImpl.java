/*
 * Models a web-application configuration record as an EMF object with six string attributes, six
 * single contained child objects and eight contained lists, each identified by a feature id from 0
 * to 19. Typed getters and setters keep the state in fields. The reflective eGet, eSet, eUnset and
 * eIsSet methods switch on the same ids and route to those accessors, so both paths share one
 * store and send the same notifications. Each single-child setter pairs eInverseRemove and
 * eInverseAdd on the old and new child with a basicSet that records the change, then dispatches
 * the collected notifications once. eInverseRemove is the entry point a child uses to detach
 * itself, and it lands back on a basicSet or on a list's basicRemove.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.CharsetParamsType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ContainerDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.DestroyAsType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.InitAsType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.PreprocessorMappingType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.PreprocessorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.RunAsRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.SecurityPermissionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ServletDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.SessionDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.VirtualDirectoryMappingType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;
import com.ibm.etools.weblogic.web.weblogic810WebJar.WeblogicWebAppType;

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
 * Extends EObjectImpl, so notification delivery, adapters, container tracking and the
 * dynamic-feature fallbacks (eDynamicGet and the like) come from the base class; this class
 * handles only the twenty feature ids it knows.
 */
public class WeblogicWebAppTypeImpl extends EObjectImpl implements WeblogicWebAppType
{

	/**
	 * All six string defaults are null, so a fresh object reports every string feature as unset,
	 * and eUnset puts null back.
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final String WEBLOGIC_VERSION_EDEFAULT = null;

	protected String weblogicVersion = WEBLOGIC_VERSION_EDEFAULT;

	/**
	 * Stays null until its getter first runs; eIsSet reads the field directly, so a list that was
	 * never requested counts as unset and is not created by the check.
	 */
	protected EList securityRoleAssignment = null;

	protected EList runAsRoleAssignment = null;

	/**
	 * Single contained child. Replacing it through setReferenceDescriptor detaches the old child
	 * and attaches the new one, while basicSetReferenceDescriptor only swaps the field.
	 */
	protected ReferenceDescriptorType referenceDescriptor = null;

	protected SessionDescriptorType sessionDescriptor = null;

	protected JspDescriptorType jspDescriptor = null;

	protected static final String AUTH_FILTER_EDEFAULT = null;

	protected String authFilter = AUTH_FILTER_EDEFAULT;

	protected ContainerDescriptorType containerDescriptor = null;

	protected CharsetParamsType charsetParams = null;

	protected EList virtualDirectoryMapping = null;

	protected static final String URL_MATCH_MAP_EDEFAULT = null;

	protected String urlMatchMap = URL_MATCH_MAP_EDEFAULT;

	protected EList preprocessor = null;

	protected EList preprocessorMapping = null;

	protected SecurityPermissionType securityPermission = null;

	protected static final String CONTEXT_ROOT_EDEFAULT = null;

	protected String contextRoot = CONTEXT_ROOT_EDEFAULT;

	protected static final String WL_DISPATCH_POLICY_EDEFAULT = null;

	protected String wlDispatchPolicy = WL_DISPATCH_POLICY_EDEFAULT;

	protected EList servletDescriptor = null;

	protected EList initAs = null;

	protected EList destroyAs = null;

	protected WeblogicWebAppTypeImpl() {
		super();
	}

	/**
	 * The feature ids 0 to 19 used in every switch and notification below must match the feature
	 * positions of the metaclass returned here.
	 */
	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getWeblogicWebAppType();
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Sends a SET notification for feature 0 with the old and new value, but only when
	 * eNotificationRequired reports listeners; no equality check is made, so storing the same
	 * value still notifies.
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				0,
				oldDescription,
				description));
	}

	public String getWeblogicVersion() {
		return weblogicVersion;
	}

	public void setWeblogicVersion(String newWeblogicVersion) {
		String oldWeblogicVersion = weblogicVersion;
		weblogicVersion = newWeblogicVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				1,
				oldWeblogicVersion,
				weblogicVersion));
	}

	/**
	 * Created on the first call with feature id 2, so the list raises its own notifications and
	 * makes this object the container of each element added; later calls return the same instance.
	 */
	public EList getSecurityRoleAssignment() {
		if (securityRoleAssignment == null) {
			securityRoleAssignment = new EObjectContainmentEList(SecurityRoleAssignmentType.class, this, 2);
		}
		return securityRoleAssignment;
	}

	public EList getRunAsRoleAssignment() {
		if (runAsRoleAssignment == null) {
			runAsRoleAssignment = new EObjectContainmentEList(RunAsRoleAssignmentType.class, this, 3);
		}
		return runAsRoleAssignment;
	}

	public ReferenceDescriptorType getReferenceDescriptor() {
		return referenceDescriptor;
	}

	/**
	 * Swaps the field and, when notifications are needed, appends a SET notification for feature 4
	 * to msgs, or starts a chain with it when msgs is null, instead of sending it; the caller must
	 * dispatch the returned chain. It does not touch the child's container link, so the caller
	 * does that bookkeeping, as setReferenceDescriptor and eInverseRemove do.
	 */
	public NotificationChain basicSetReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor, NotificationChain msgs) {
		ReferenceDescriptorType oldReferenceDescriptor = referenceDescriptor;
		referenceDescriptor = newReferenceDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					4,
					oldReferenceDescriptor,
					newReferenceDescriptor);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Compares by reference. For a different child, the old child is told to drop this container
	 * and the new one to take it (which also removes it from any earlier container), then the
	 * field is swapped, and every notification gathered along the way is dispatched once at the
	 * end.
	 */
	public void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor) {
		if (newReferenceDescriptor != referenceDescriptor) {
			NotificationChain msgs = null;
			if (referenceDescriptor != null)
				msgs =((InternalEObject)referenceDescriptor).eInverseRemove(this, -5, null, msgs);
			if (newReferenceDescriptor != null)
				msgs =((InternalEObject)newReferenceDescriptor).eInverseAdd(this, -5, null, msgs);
			msgs = basicSetReferenceDescriptor(newReferenceDescriptor, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newReferenceDescriptor, newReferenceDescriptor));
	}

	public SessionDescriptorType getSessionDescriptor() {
		return sessionDescriptor;
	}

	/**
	 * Same contract as basicSetReferenceDescriptor, for feature 5: records the swap in msgs and
	 * leaves dispatch to the caller.
	 */
	public NotificationChain basicSetSessionDescriptor(SessionDescriptorType newSessionDescriptor, NotificationChain msgs) {
		SessionDescriptorType oldSessionDescriptor = sessionDescriptor;
		sessionDescriptor = newSessionDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					5,
					oldSessionDescriptor,
					newSessionDescriptor);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the setReferenceDescriptor sequence with feature 5 and opposite id -6 (-1 minus 5).
	 */
	public void setSessionDescriptor(SessionDescriptorType newSessionDescriptor) {
		if (newSessionDescriptor != sessionDescriptor) {
			NotificationChain msgs = null;
			if (sessionDescriptor != null)
				msgs =((InternalEObject)sessionDescriptor).eInverseRemove(this, -6, null, msgs);
			if (newSessionDescriptor != null)
				msgs =((InternalEObject)newSessionDescriptor).eInverseAdd(this, -6, null, msgs);
			msgs = basicSetSessionDescriptor(newSessionDescriptor, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newSessionDescriptor, newSessionDescriptor));
	}

	public JspDescriptorType getJspDescriptor() {
		return jspDescriptor;
	}

	public NotificationChain basicSetJspDescriptor(JspDescriptorType newJspDescriptor, NotificationChain msgs) {
		JspDescriptorType oldJspDescriptor = jspDescriptor;
		jspDescriptor = newJspDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					6,
					oldJspDescriptor,
					newJspDescriptor);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the setReferenceDescriptor sequence with feature 6 and opposite id -7.
	 */
	public void setJspDescriptor(JspDescriptorType newJspDescriptor) {
		if (newJspDescriptor != jspDescriptor) {
			NotificationChain msgs = null;
			if (jspDescriptor != null)
				msgs =((InternalEObject)jspDescriptor).eInverseRemove(this, -7, null, msgs);
			if (newJspDescriptor != null)
				msgs =((InternalEObject)newJspDescriptor).eInverseAdd(this, -7, null, msgs);
			msgs = basicSetJspDescriptor(newJspDescriptor, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newJspDescriptor, newJspDescriptor));
	}

	public String getAuthFilter() {
		return authFilter;
	}

	/**
	 * Feature id 7 sits between the contained children; it is a plain string, so it has no
	 * basicSet and no case in eInverseRemove.
	 */
	public void setAuthFilter(String newAuthFilter) {
		String oldAuthFilter = authFilter;
		authFilter = newAuthFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				7,
				oldAuthFilter,
				authFilter));
	}

	public ContainerDescriptorType getContainerDescriptor() {
		return containerDescriptor;
	}

	public NotificationChain basicSetContainerDescriptor(ContainerDescriptorType newContainerDescriptor, NotificationChain msgs) {
		ContainerDescriptorType oldContainerDescriptor = containerDescriptor;
		containerDescriptor = newContainerDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					8,
					oldContainerDescriptor,
					newContainerDescriptor);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the setReferenceDescriptor sequence with feature 8 and opposite id -9.
	 */
	public void setContainerDescriptor(ContainerDescriptorType newContainerDescriptor) {
		if (newContainerDescriptor != containerDescriptor) {
			NotificationChain msgs = null;
			if (containerDescriptor != null)
				msgs =((InternalEObject)containerDescriptor).eInverseRemove(this, -9, null, msgs);
			if (newContainerDescriptor != null)
				msgs =((InternalEObject)newContainerDescriptor).eInverseAdd(this, -9, null, msgs);
			msgs = basicSetContainerDescriptor(newContainerDescriptor, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newContainerDescriptor, newContainerDescriptor));
	}

	public CharsetParamsType getCharsetParams() {
		return charsetParams;
	}

	public NotificationChain basicSetCharsetParams(CharsetParamsType newCharsetParams, NotificationChain msgs) {
		CharsetParamsType oldCharsetParams = charsetParams;
		charsetParams = newCharsetParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					9,
					oldCharsetParams,
					newCharsetParams);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the setReferenceDescriptor sequence with feature 9 and opposite id -10.
	 */
	public void setCharsetParams(CharsetParamsType newCharsetParams) {
		if (newCharsetParams != charsetParams) {
			NotificationChain msgs = null;
			if (charsetParams != null)
				msgs =((InternalEObject)charsetParams).eInverseRemove(this, -10, null, msgs);
			if (newCharsetParams != null)
				msgs =((InternalEObject)newCharsetParams).eInverseAdd(this, -10, null, msgs);
			msgs = basicSetCharsetParams(newCharsetParams, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newCharsetParams, newCharsetParams));
	}

	/**
	 * Lazily created containment list for feature 10; the same instance is returned on every later
	 * call.
	 */
	public EList getVirtualDirectoryMapping() {
		if (virtualDirectoryMapping == null) {
			virtualDirectoryMapping = new EObjectContainmentEList(VirtualDirectoryMappingType.class, this, 10);
		}
		return virtualDirectoryMapping;
	}

	public String getUrlMatchMap() {
		return urlMatchMap;
	}

	public void setUrlMatchMap(String newUrlMatchMap) {
		String oldUrlMatchMap = urlMatchMap;
		urlMatchMap = newUrlMatchMap;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				11,
				oldUrlMatchMap,
				urlMatchMap));
	}

	public EList getPreprocessor() {
		if (preprocessor == null) {
			preprocessor = new EObjectContainmentEList(PreprocessorType.class, this, 12);
		}
		return preprocessor;
	}

	public EList getPreprocessorMapping() {
		if (preprocessorMapping == null) {
			preprocessorMapping = new EObjectContainmentEList(PreprocessorMappingType.class, this, 13);
		}
		return preprocessorMapping;
	}

	public SecurityPermissionType getSecurityPermission() {
		return securityPermission;
	}

	/**
	 * Same contract as the other basicSet methods, for feature 14; only the field and the pending
	 * notification change.
	 */
	public NotificationChain basicSetSecurityPermission(SecurityPermissionType newSecurityPermission, NotificationChain msgs) {
		SecurityPermissionType oldSecurityPermission = securityPermission;
		securityPermission = newSecurityPermission;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					14,
					oldSecurityPermission,
					newSecurityPermission);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the setReferenceDescriptor sequence with feature 14 and opposite id -15.
	 */
	public void setSecurityPermission(SecurityPermissionType newSecurityPermission) {
		if (newSecurityPermission != securityPermission) {
			NotificationChain msgs = null;
			if (securityPermission != null)
				msgs =((InternalEObject)securityPermission).eInverseRemove(this, -15, null, msgs);
			if (newSecurityPermission != null)
				msgs =((InternalEObject)newSecurityPermission).eInverseAdd(this, -15, null, msgs);
			msgs = basicSetSecurityPermission(newSecurityPermission, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newSecurityPermission, newSecurityPermission));
	}

	public String getContextRoot() {
		return contextRoot;
	}

	public void setContextRoot(String newContextRoot) {
		String oldContextRoot = contextRoot;
		contextRoot = newContextRoot;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				15,
				oldContextRoot,
				contextRoot));
	}

	public String getWlDispatchPolicy() {
		return wlDispatchPolicy;
	}

	public void setWlDispatchPolicy(String newWlDispatchPolicy) {
		String oldWlDispatchPolicy = wlDispatchPolicy;
		wlDispatchPolicy = newWlDispatchPolicy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				16,
				oldWlDispatchPolicy,
				wlDispatchPolicy));
	}

	/**
	 * Lazily created containment list for feature 17; initAs and destroyAs below follow with ids
	 * 18 and 19.
	 */
	public EList getServletDescriptor() {
		if (servletDescriptor == null) {
			servletDescriptor = new EObjectContainmentEList(ServletDescriptorType.class, this, 17);
		}
		return servletDescriptor;
	}

	public EList getInitAs() {
		if (initAs == null) {
			initAs = new EObjectContainmentEList(InitAsType.class, this, 18);
		}
		return initAs;
	}

	public EList getDestroyAs() {
		if (destroyAs == null) {
			destroyAs = new EObjectContainmentEList(DestroyAsType.class, this, 19);
		}
		return destroyAs;
	}

	/**
	 * Called while a contained child is being removed or moved, so that this object forgets it
	 * without starting another round of inverse calls. Non-negative ids name one of this object's
	 * own features: lists drop the given element through basicRemove, and single children are
	 * reset through basicSet with null. The string feature ids (0, 1, 7, 11, 15, 16) have no case
	 * and go to eDynamicInverseRemove.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// eDerivedStructuralFeatureID turns an id given relative to baseClass into this
			// class's own numbering before the switch.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2 :
					return ((InternalEList) getSecurityRoleAssignment()).basicRemove(otherEnd, msgs);
				case 3 :
					return ((InternalEList) getRunAsRoleAssignment()).basicRemove(otherEnd, msgs);
				case 4 :
					// otherEnd is not compared here; the feature is simply cleared, because it
					// holds at most one child.
					return basicSetReferenceDescriptor(null, msgs);
				case 5 :
					return basicSetSessionDescriptor(null, msgs);
				case 6 :
					return basicSetJspDescriptor(null, msgs);
				case 8 :
					return basicSetContainerDescriptor(null, msgs);
				case 9 :
					return basicSetCharsetParams(null, msgs);
				case 10 :
					return ((InternalEList) getVirtualDirectoryMapping()).basicRemove(otherEnd, msgs);
				case 12 :
					return ((InternalEList) getPreprocessor()).basicRemove(otherEnd, msgs);
				case 13 :
					return ((InternalEList) getPreprocessorMapping()).basicRemove(otherEnd, msgs);
				case 14 :
					return basicSetSecurityPermission(null, msgs);
				case 17 :
					return ((InternalEList) getServletDescriptor()).basicRemove(otherEnd, msgs);
				case 18 :
					return ((InternalEList) getInitAs()).basicRemove(otherEnd, msgs);
				case 19 :
					return ((InternalEList) getDestroyAs()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id refers to this object's link to its own container, so that link is cleared
		// instead of one of this object's features.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective read. resolve is only passed on to eDynamicGet, and the known features ignore it.
	 * List features return the live lists, so reading one through eGet creates it if it did not
	 * exist yet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getDescription();
			case 1 :
				return getWeblogicVersion();
			case 2 :
				return getSecurityRoleAssignment();
			case 3 :
				return getRunAsRoleAssignment();
			case 4 :
				return getReferenceDescriptor();
			case 5 :
				return getSessionDescriptor();
			case 6 :
				return getJspDescriptor();
			case 7 :
				return getAuthFilter();
			case 8 :
				return getContainerDescriptor();
			case 9 :
				return getCharsetParams();
			case 10 :
				return getVirtualDirectoryMapping();
			case 11 :
				return getUrlMatchMap();
			case 12 :
				return getPreprocessor();
			case 13 :
				return getPreprocessorMapping();
			case 14 :
				return getSecurityPermission();
			case 15 :
				return getContextRoot();
			case 16 :
				return getWlDispatchPolicy();
			case 17 :
				return getServletDescriptor();
			case 18 :
				return getInitAs();
			case 19 :
				return getDestroyAs();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write. Strings and single children go through their setters, so containment
	 * bookkeeping and notifications match the typed API. A list feature is replaced by clearing it
	 * and then adding every element of newValue, which must be a Collection. Example: eSet on
	 * feature 17 with a two-element collection leaves getServletDescriptor() holding exactly those
	 * two elements in the collection's iteration order.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setDescription((String) newValue);
				return;
			case 1 :
				setWeblogicVersion((String) newValue);
				return;
			case 2 :
				// clear runs first and releases the old elements from this container, so after
				// addAll the list holds only the new entries.
				getSecurityRoleAssignment().clear();
				getSecurityRoleAssignment().addAll((Collection) newValue);
				return;
			case 3 :
				getRunAsRoleAssignment().clear();
				getRunAsRoleAssignment().addAll((Collection) newValue);
				return;
			case 4 :
				setReferenceDescriptor((ReferenceDescriptorType) newValue);
				return;
			case 5 :
				setSessionDescriptor((SessionDescriptorType) newValue);
				return;
			case 6 :
				setJspDescriptor((JspDescriptorType) newValue);
				return;
			case 7 :
				setAuthFilter((String) newValue);
				return;
			case 8 :
				setContainerDescriptor((ContainerDescriptorType) newValue);
				return;
			case 9 :
				setCharsetParams((CharsetParamsType) newValue);
				return;
			case 10 :
				getVirtualDirectoryMapping().clear();
				getVirtualDirectoryMapping().addAll((Collection) newValue);
				return;
			case 11 :
				setUrlMatchMap((String) newValue);
				return;
			case 12 :
				getPreprocessor().clear();
				getPreprocessor().addAll((Collection) newValue);
				return;
			case 13 :
				getPreprocessorMapping().clear();
				getPreprocessorMapping().addAll((Collection) newValue);
				return;
			case 14 :
				setSecurityPermission((SecurityPermissionType) newValue);
				return;
			case 15 :
				setContextRoot((String) newValue);
				return;
			case 16 :
				setWlDispatchPolicy((String) newValue);
				return;
			case 17 :
				getServletDescriptor().clear();
				getServletDescriptor().addAll((Collection) newValue);
				return;
			case 18 :
				getInitAs().clear();
				getInitAs().addAll((Collection) newValue);
				return;
			case 19 :
				getDestroyAs().clear();
				getDestroyAs().addAll((Collection) newValue);
				return;
		}
		// Ids not handled above fall through to the base class's dynamic store.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its initial state: strings to their null defaults, single children
	 * to null through the setters (which also detach the old child), and lists to empty. A list
	 * field that already exists is not set back to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 1 :
				setWeblogicVersion(WEBLOGIC_VERSION_EDEFAULT);
				return;
			case 2 :
				getSecurityRoleAssignment().clear();
				return;
			case 3 :
				getRunAsRoleAssignment().clear();
				return;
			case 4 :
				setReferenceDescriptor((ReferenceDescriptorType) null);
				return;
			case 5 :
				setSessionDescriptor((SessionDescriptorType) null);
				return;
			case 6 :
				setJspDescriptor((JspDescriptorType) null);
				return;
			case 7 :
				setAuthFilter(AUTH_FILTER_EDEFAULT);
				return;
			case 8 :
				setContainerDescriptor((ContainerDescriptorType) null);
				return;
			case 9 :
				setCharsetParams((CharsetParamsType) null);
				return;
			case 10 :
				getVirtualDirectoryMapping().clear();
				return;
			case 11 :
				setUrlMatchMap(URL_MATCH_MAP_EDEFAULT);
				return;
			case 12 :
				getPreprocessor().clear();
				return;
			case 13 :
				getPreprocessorMapping().clear();
				return;
			case 14 :
				setSecurityPermission((SecurityPermissionType) null);
				return;
			case 15 :
				setContextRoot(CONTEXT_ROOT_EDEFAULT);
				return;
			case 16 :
				setWlDispatchPolicy(WL_DISPATCH_POLICY_EDEFAULT);
				return;
			case 17 :
				getServletDescriptor().clear();
				return;
			case 18 :
				getInitAs().clear();
				return;
			case 19 :
				getDestroyAs().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its initial state. Because every string default is
	 * null, each ternary reduces to a non-null test on the field.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return DESCRIPTION_EDEFAULT == null
					? description != null
					: !DESCRIPTION_EDEFAULT.equals(description);
			case 1 :
				return WEBLOGIC_VERSION_EDEFAULT == null
					? weblogicVersion != null
					: !WEBLOGIC_VERSION_EDEFAULT.equals(weblogicVersion);
			case 2 :
				// A list counts as set only if it has been created and holds at least one element,
				// so a list emptied by eUnset or clear reports false again.
				return securityRoleAssignment != null && !securityRoleAssignment.isEmpty();
			case 3 :
				return runAsRoleAssignment != null && !runAsRoleAssignment.isEmpty();
			case 4 :
				// Single children count as set exactly when the field is non-null, which matches
				// eUnset storing null.
				return referenceDescriptor != null;
			case 5 :
				return sessionDescriptor != null;
			case 6 :
				return jspDescriptor != null;
			case 7 :
				return AUTH_FILTER_EDEFAULT == null
					? authFilter != null
					: !AUTH_FILTER_EDEFAULT.equals(authFilter);
			case 8 :
				return containerDescriptor != null;
			case 9 :
				return charsetParams != null;
			case 10 :
				return virtualDirectoryMapping != null && !virtualDirectoryMapping.isEmpty();
			case 11 :
				return URL_MATCH_MAP_EDEFAULT == null
					? urlMatchMap != null
					: !URL_MATCH_MAP_EDEFAULT.equals(urlMatchMap);
			case 12 :
				return preprocessor != null && !preprocessor.isEmpty();
			case 13 :
				return preprocessorMapping != null && !preprocessorMapping.isEmpty();
			case 14 :
				return securityPermission != null;
			case 15 :
				return CONTEXT_ROOT_EDEFAULT == null
					? contextRoot != null
					: !CONTEXT_ROOT_EDEFAULT.equals(contextRoot);
			case 16 :
				return WL_DISPATCH_POLICY_EDEFAULT == null
					? wlDispatchPolicy != null
					: !WL_DISPATCH_POLICY_EDEFAULT.equals(wlDispatchPolicy);
			case 17 :
				return servletDescriptor != null && !servletDescriptor.isEmpty();
			case 18 :
				return initAs != null && !initAs.isEmpty();
			case 19 :
				return destroyAs != null && !destroyAs.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Prints only the six string attributes after the base description; children and lists are not
	 * included.
	 */
	public String toString() {
		// For a proxy, only the base string is returned, and none of the fields are read.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", weblogicVersion: ");
		result.append(weblogicVersion);
		result.append(", authFilter: ");
		result.append(authFilter);
		result.append(", urlMatchMap: ");
		result.append(urlMatchMap);
		result.append(", contextRoot: ");
		result.append(contextRoot);
		result.append(", wlDispatchPolicy: ");
		result.append(wlDispatchPolicy);
		result.append(')');
		return result.toString();
	}

}
