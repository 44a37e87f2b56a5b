package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.CharsetParamsType;
import com.ibm.etools.weblogic.web.weblogicWebJar.ContainerDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.SecurityPermissionType;
import com.ibm.etools.weblogic.web.weblogicWebJar.SessionDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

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
 * Model object for one WebLogic web-app descriptor root. It holds six string attributes and
 * several containment children, each of which belongs to this object while it is held. Changes to
 * features raise EMF notifications only when adapters are listening.
 */
public class WeblogicWebAppTypeImpl extends EObjectImpl implements WeblogicWebAppType {

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getWeblogicVersion() <em>Weblogic Version</em>}' attribute.
	 * @see #getWeblogicVersion()
	 */
	protected static final String WEBLOGIC_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWeblogicVersion() <em>Weblogic Version</em>}' attribute.
	 * @see #getWeblogicVersion()
	 */
	protected String weblogicVersion = WEBLOGIC_VERSION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSecurityRoleAssignment() <em>Security Role Assignment</em>}' containment reference list.
	 * @see #getSecurityRoleAssignment()
	 */
	protected EList securityRoleAssignment = null;

	/**
	 * The cached value of the '{@link #getReferenceDescriptor() <em>Reference Descriptor</em>}' containment reference.
	 * @see #getReferenceDescriptor()
	 */
	protected ReferenceDescriptorType referenceDescriptor = null;

	/**
	 * The cached value of the '{@link #getSessionDescriptor() <em>Session Descriptor</em>}' containment reference.
	 * @see #getSessionDescriptor()
	 */
	protected SessionDescriptorType sessionDescriptor = null;

	/**
	 * The cached value of the '{@link #getJspDescriptor() <em>Jsp Descriptor</em>}' containment reference.
	 * @see #getJspDescriptor()
	 */
	protected JspDescriptorType jspDescriptor = null;

	/**
	 * The default value of the '{@link #getAuthFilter() <em>Auth Filter</em>}' attribute.
	 * @see #getAuthFilter()
	 */
	protected static final String AUTH_FILTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthFilter() <em>Auth Filter</em>}' attribute.
	 * @see #getAuthFilter()
	 */
	protected String authFilter = AUTH_FILTER_EDEFAULT;

	/**
	 * The cached value of the '{@link #getContainerDescriptor() <em>Container Descriptor</em>}' containment reference.
	 * @see #getContainerDescriptor()
	 */
	protected ContainerDescriptorType containerDescriptor = null;

	/**
	 * The cached value of the '{@link #getCharsetParams() <em>Charset Params</em>}' containment reference.
	 * @see #getCharsetParams()
	 */
	protected CharsetParamsType charsetParams = null;

	/**
	 * The cached value of the '{@link #getVirtualDirectoryMapping() <em>Virtual Directory Mapping</em>}' containment reference list.
	 * @see #getVirtualDirectoryMapping()
	 */
	protected EList virtualDirectoryMapping = null;

	/**
	 * The default value of the '{@link #getUrlMatchMap() <em>Url Match Map</em>}' attribute.
	 * @see #getUrlMatchMap()
	 */
	protected static final String URL_MATCH_MAP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUrlMatchMap() <em>Url Match Map</em>}' attribute.
	 * @see #getUrlMatchMap()
	 */
	protected String urlMatchMap = URL_MATCH_MAP_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPreprocessor() <em>Preprocessor</em>}' containment reference list.
	 * @see #getPreprocessor()
	 */
	protected EList preprocessor = null;

	/**
	 * The cached value of the '{@link #getPreprocessorMapping() <em>Preprocessor Mapping</em>}' containment reference list.
	 * @see #getPreprocessorMapping()
	 */
	protected EList preprocessorMapping = null;

	/**
	 * The cached value of the '{@link #getSecurityPermission() <em>Security Permission</em>}' containment reference.
	 * @see #getSecurityPermission()
	 */
	protected SecurityPermissionType securityPermission = null;

	/**
	 * The default value of the '{@link #getContextRoot() <em>Context Root</em>}' attribute.
	 * @see #getContextRoot()
	 */
	protected static final String CONTEXT_ROOT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContextRoot() <em>Context Root</em>}' attribute.
	 * @see #getContextRoot()
	 */
	protected String contextRoot = CONTEXT_ROOT_EDEFAULT;

	/**
	 * The default value of the '{@link #getWlDispatchPolicy() <em>Wl Dispatch Policy</em>}' attribute.
	 * @see #getWlDispatchPolicy()
	 */
	protected static final String WL_DISPATCH_POLICY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWlDispatchPolicy() <em>Wl Dispatch Policy</em>}' attribute.
	 * @see #getWlDispatchPolicy()
	 */
	protected String wlDispatchPolicy = WL_DISPATCH_POLICY_EDEFAULT;

	/**
	 * Protected so that instances come from the package factory, which lets the factory create
	 * them.
	 */
	protected WeblogicWebAppTypeImpl() {
		super();
	}

	/**
	 * Ties this implementation to its metaclass in the package registry. Feature IDs used in the
	 * switches below are numbered against this EClass.
	 */
	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getWeblogicWebAppType();
	}

	/**
	 * Loads a list element class by name, failing like an unresolved class reference.
	 */
	private static Class loadClass(String className) {
		// Used only to fill the static element-type caches for the containment lists.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing model class is reported as a linkage error instead of a checked exception.
			// The list getters therefore need no throws clause, and the failure looks the same as
			// an unresolved direct class reference.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType#getDescription <em>Description</em>}' attribute.
	 * @param newDescription the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 */
	public void setDescription(String newDescription) {
		// The old value is kept only for the notification. Plain attribute setters fire SET even
		// when the value is unchanged, and they do no null check.
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__DESCRIPTION, oldDescription, description));
	}

	/**
	 * Returns the value of the '<em><b>Weblogic Version</b></em>' attribute.
	 * @return the value of the '<em>Weblogic Version</em>' attribute.
	 * @see #setWeblogicVersion(String)
	 */
	public String getWeblogicVersion() {
		return weblogicVersion;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType#getWeblogicVersion <em>Weblogic Version</em>}' attribute.
	 * @param newWeblogicVersion the new value of the '<em>Weblogic Version</em>' attribute.
	 * @see #getWeblogicVersion()
	 */
	public void setWeblogicVersion(String newWeblogicVersion) {
		// Same pattern as setDescription: it always notifies when listeners exist, with no
		// equality short-circuit.
		String oldWeblogicVersion = weblogicVersion;
		weblogicVersion = newWeblogicVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__WEBLOGIC_VERSION, oldWeblogicVersion, weblogicVersion));
	}

	/**
	 * Returns the value of the '<em><b>Security Role Assignment</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.weblogic.web.weblogicWebJar.SecurityRoleAssignmentType}.
	 * @return the value of the '<em>Security Role Assignment</em>' containment reference list.
	 */
	public EList getSecurityRoleAssignment() {
		// The list is created on first access, never in the constructor. eIsSet checks the field
		// for null before use so that a query does not allocate an empty list.
		if (securityRoleAssignment == null) {
			// The element type is loaded once by name and cached in a static field shared by all
			// instances. If two threads race, both store the same Class object. The list rejects
			// elements not of that type and makes each added element a contained child of this
			// object.
			securityRoleAssignment = new EObjectContainmentEList(securityRoleAssignmentTypeClass != null ? securityRoleAssignmentTypeClass : (securityRoleAssignmentTypeClass = loadClass("com.ibm.etools.weblogic.web.weblogicWebJar.SecurityRoleAssignmentType")), this, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_ROLE_ASSIGNMENT);
		}
		return securityRoleAssignment;
	}

	/**
	 * Returns the value of the '<em><b>Reference Descriptor</b></em>' containment reference.
	 * @return the value of the '<em>Reference Descriptor</em>' containment reference.
	 * @see #setReferenceDescriptor(ReferenceDescriptorType)
	 */
	public ReferenceDescriptorType getReferenceDescriptor() {
		return referenceDescriptor;
	}

	/**
	 * Low-level field assignment with no inverse bookkeeping. It only records the change on the
	 * chain, or starts a chain if msgs is null, and returns it. The caller must dispatch the chain
	 * and must already have fixed the child's container link. Calling it directly leaves the old
	 * child still believing it is contained here.
	 */
	public NotificationChain basicSetReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor, NotificationChain msgs) {
		ReferenceDescriptorType oldReferenceDescriptor = referenceDescriptor;
		referenceDescriptor = newReferenceDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__REFERENCE_DESCRIPTOR, oldReferenceDescriptor, newReferenceDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType#getReferenceDescriptor <em>Reference Descriptor</em>}' containment reference.
	 * @param newReferenceDescriptor the new value of the '<em>Reference Descriptor</em>' containment reference.
	 * @see #getReferenceDescriptor()
	 */
	public void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor) {
		// Identity comparison, not equals. Replacing a child with a different instance first
		// detaches the old child from this container, then attaches the new one. The new child is
		// removed from whatever container held it before. All resulting notifications are
		// collected into one chain and dispatched together after the field is updated, so
		// listeners never see a half-moved child.
		if (newReferenceDescriptor != referenceDescriptor) {
			NotificationChain msgs = null;
			if (referenceDescriptor != null)
				msgs = ((InternalEObject)referenceDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__REFERENCE_DESCRIPTOR, null, msgs);
			if (newReferenceDescriptor != null)
				msgs = ((InternalEObject)newReferenceDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__REFERENCE_DESCRIPTOR, null, msgs);
			// Assigns the field only after both inverse calls have queued their notifications. The
			// SET notice is appended last, so the chain reports detach, attach, then set.
			msgs = basicSetReferenceDescriptor(newReferenceDescriptor, msgs);
			// Nothing is sent until here. If no listener exists and no child needed moving, msgs
			// stays null and no work is done.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__REFERENCE_DESCRIPTOR, newReferenceDescriptor, newReferenceDescriptor));
	}

	/**
	 * Returns the value of the '<em><b>Session Descriptor</b></em>' containment reference.
	 * @return the value of the '<em>Session Descriptor</em>' containment reference.
	 * @see #setSessionDescriptor(SessionDescriptorType)
	 */
	public SessionDescriptorType getSessionDescriptor() {
		return sessionDescriptor;
	}

	/**
	 * Same contract as basicSetReferenceDescriptor. It assigns the field and queues a SET notice
	 * without touching the child's container link, and the caller owns dispatch.
	 */
	public NotificationChain basicSetSessionDescriptor(SessionDescriptorType newSessionDescriptor, NotificationChain msgs) {
		SessionDescriptorType oldSessionDescriptor = sessionDescriptor;
		sessionDescriptor = newSessionDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SESSION_DESCRIPTOR, oldSessionDescriptor, newSessionDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType#getSessionDescriptor <em>Session Descriptor</em>}' containment reference.
	 * @param newSessionDescriptor the new value of the '<em>Session Descriptor</em>' containment reference.
	 * @see #getSessionDescriptor()
	 */
	public void setSessionDescriptor(SessionDescriptorType newSessionDescriptor) {
		// Same protocol as setReferenceDescriptor. Passing null detaches the current session
		// descriptor and leaves the slot empty.
		if (newSessionDescriptor != sessionDescriptor) {
			NotificationChain msgs = null;
			if (sessionDescriptor != null)
				msgs = ((InternalEObject)sessionDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SESSION_DESCRIPTOR, null, msgs);
			if (newSessionDescriptor != null)
				msgs = ((InternalEObject)newSessionDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SESSION_DESCRIPTOR, null, msgs);
			msgs = basicSetSessionDescriptor(newSessionDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SESSION_DESCRIPTOR, newSessionDescriptor, newSessionDescriptor));
	}

	/**
	 * Returns the value of the '<em><b>Jsp Descriptor</b></em>' containment reference.
	 * @return the value of the '<em>Jsp Descriptor</em>' containment reference.
	 * @see #setJspDescriptor(JspDescriptorType)
	 */
	public JspDescriptorType getJspDescriptor() {
		return jspDescriptor;
	}

	/**
	 * Same contract as basicSetReferenceDescriptor, applied to the JSP descriptor child.
	 */
	public NotificationChain basicSetJspDescriptor(JspDescriptorType newJspDescriptor, NotificationChain msgs) {
		JspDescriptorType oldJspDescriptor = jspDescriptor;
		jspDescriptor = newJspDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__JSP_DESCRIPTOR, oldJspDescriptor, newJspDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType#getJspDescriptor <em>Jsp Descriptor</em>}' containment reference.
	 * @param newJspDescriptor the new value of the '<em>Jsp Descriptor</em>' containment reference.
	 * @see #getJspDescriptor()
	 */
	public void setJspDescriptor(JspDescriptorType newJspDescriptor) {
		// Same protocol as setReferenceDescriptor. Passing null detaches the current JSP
		// descriptor and leaves the slot empty.
		if (newJspDescriptor != jspDescriptor) {
			NotificationChain msgs = null;
			if (jspDescriptor != null)
				msgs = ((InternalEObject)jspDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__JSP_DESCRIPTOR, null, msgs);
			if (newJspDescriptor != null)
				msgs = ((InternalEObject)newJspDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__JSP_DESCRIPTOR, null, msgs);
			msgs = basicSetJspDescriptor(newJspDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__JSP_DESCRIPTOR, newJspDescriptor, newJspDescriptor));
	}

	/**
	 * Returns the value of the '<em><b>Auth Filter</b></em>' attribute.
	 * @return the value of the '<em>Auth Filter</em>' attribute.
	 * @see #setAuthFilter(String)
	 */
	public String getAuthFilter() {
		return authFilter;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType#getAuthFilter <em>Auth Filter</em>}' attribute.
	 * @param newAuthFilter the new value of the '<em>Auth Filter</em>' attribute.
	 * @see #getAuthFilter()
	 */
	public void setAuthFilter(String newAuthFilter) {
		// Same pattern as setDescription. Null is accepted and equals the default, so passing null
		// makes eIsSet report false.
		String oldAuthFilter = authFilter;
		authFilter = newAuthFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__AUTH_FILTER, oldAuthFilter, authFilter));
	}

	/**
	 * Returns the value of the '<em><b>Container Descriptor</b></em>' containment reference.
	 * @return the value of the '<em>Container Descriptor</em>' containment reference.
	 * @see #setContainerDescriptor(ContainerDescriptorType)
	 */
	public ContainerDescriptorType getContainerDescriptor() {
		return containerDescriptor;
	}

	/**
	 * Same contract as basicSetReferenceDescriptor, applied to the container descriptor child.
	 */
	public NotificationChain basicSetContainerDescriptor(ContainerDescriptorType newContainerDescriptor, NotificationChain msgs) {
		ContainerDescriptorType oldContainerDescriptor = containerDescriptor;
		containerDescriptor = newContainerDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTAINER_DESCRIPTOR, oldContainerDescriptor, newContainerDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType#getContainerDescriptor <em>Container Descriptor</em>}' containment reference.
	 * @param newContainerDescriptor the new value of the '<em>Container Descriptor</em>' containment reference.
	 * @see #getContainerDescriptor()
	 */
	public void setContainerDescriptor(ContainerDescriptorType newContainerDescriptor) {
		// Same protocol as setReferenceDescriptor. Passing null detaches the current container
		// descriptor and leaves the slot empty.
		if (newContainerDescriptor != containerDescriptor) {
			NotificationChain msgs = null;
			if (containerDescriptor != null)
				msgs = ((InternalEObject)containerDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTAINER_DESCRIPTOR, null, msgs);
			if (newContainerDescriptor != null)
				msgs = ((InternalEObject)newContainerDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTAINER_DESCRIPTOR, null, msgs);
			msgs = basicSetContainerDescriptor(newContainerDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTAINER_DESCRIPTOR, newContainerDescriptor, newContainerDescriptor));
	}

	/**
	 * Returns the value of the '<em><b>Charset Params</b></em>' containment reference.
	 * @return the value of the '<em>Charset Params</em>' containment reference.
	 * @see #setCharsetParams(CharsetParamsType)
	 */
	public CharsetParamsType getCharsetParams() {
		return charsetParams;
	}

	/**
	 * Same contract as basicSetReferenceDescriptor, applied to the charset params child.
	 */
	public NotificationChain basicSetCharsetParams(CharsetParamsType newCharsetParams, NotificationChain msgs) {
		CharsetParamsType oldCharsetParams = charsetParams;
		charsetParams = newCharsetParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CHARSET_PARAMS, oldCharsetParams, newCharsetParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType#getCharsetParams <em>Charset Params</em>}' containment reference.
	 * @param newCharsetParams the new value of the '<em>Charset Params</em>' containment reference.
	 * @see #getCharsetParams()
	 */
	public void setCharsetParams(CharsetParamsType newCharsetParams) {
		if (newCharsetParams != charsetParams) {
			NotificationChain msgs = null;
			// Same ordering as setReferenceDescriptor: the old child is detached before the new
			// one is attached, and notices are dispatched once at the end.
			if (charsetParams != null)
				msgs = ((InternalEObject)charsetParams).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CHARSET_PARAMS, null, msgs);
			if (newCharsetParams != null)
				msgs = ((InternalEObject)newCharsetParams).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CHARSET_PARAMS, null, msgs);
			msgs = basicSetCharsetParams(newCharsetParams, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CHARSET_PARAMS, newCharsetParams, newCharsetParams));
	}

	/**
	 * Returns the value of the '<em><b>Virtual Directory Mapping</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.weblogic.web.weblogicWebJar.VirtualDirectoryMappingType}.
	 * @return the value of the '<em>Virtual Directory Mapping</em>' containment reference list.
	 */
	public EList getVirtualDirectoryMapping() {
		// Created lazily like the security role assignment list; the field stays null until first
		// read.
		if (virtualDirectoryMapping == null) {
			// Element type is loaded by name on first use and cached statically; see
			// getSecurityRoleAssignment.
			virtualDirectoryMapping = new EObjectContainmentEList(virtualDirectoryMappingTypeClass != null ? virtualDirectoryMappingTypeClass : (virtualDirectoryMappingTypeClass = loadClass("com.ibm.etools.weblogic.web.weblogicWebJar.VirtualDirectoryMappingType")), this, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__VIRTUAL_DIRECTORY_MAPPING);
		}
		return virtualDirectoryMapping;
	}

	/**
	 * Returns the value of the '<em><b>Url Match Map</b></em>' attribute.
	 * @return the value of the '<em>Url Match Map</em>' attribute.
	 * @see #setUrlMatchMap(String)
	 */
	public String getUrlMatchMap() {
		return urlMatchMap;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType#getUrlMatchMap <em>Url Match Map</em>}' attribute.
	 * @param newUrlMatchMap the new value of the '<em>Url Match Map</em>' attribute.
	 * @see #getUrlMatchMap()
	 */
	public void setUrlMatchMap(String newUrlMatchMap) {
		// Same pattern as setDescription. An empty string is not the default and so counts as set.
		String oldUrlMatchMap = urlMatchMap;
		urlMatchMap = newUrlMatchMap;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__URL_MATCH_MAP, oldUrlMatchMap, urlMatchMap));
	}

	/**
	 * Returns the value of the '<em><b>Preprocessor</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorType}.
	 * @return the value of the '<em>Preprocessor</em>' containment reference list.
	 */
	public EList getPreprocessor() {
		// Created lazily; a never-read list leaves the field null, which eIsSet treats as unset.
		if (preprocessor == null) {
			preprocessor = new EObjectContainmentEList(preprocessorTypeClass != null ? preprocessorTypeClass : (preprocessorTypeClass = loadClass("com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorType")), this, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR);
		}
		return preprocessor;
	}

	/**
	 * Returns the value of the '<em><b>Preprocessor Mapping</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorMappingType}.
	 * @return the value of the '<em>Preprocessor Mapping</em>' containment reference list.
	 */
	public EList getPreprocessorMapping() {
		// Created lazily; the element type is cached in preprocessorMappingTypeClass after the
		// first load.
		if (preprocessorMapping == null) {
			preprocessorMapping = new EObjectContainmentEList(preprocessorMappingTypeClass != null ? preprocessorMappingTypeClass : (preprocessorMappingTypeClass = loadClass("com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorMappingType")), this, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR_MAPPING);
		}
		return preprocessorMapping;
	}

	/**
	 * Returns the value of the '<em><b>Security Permission</b></em>' containment reference.
	 * @return the value of the '<em>Security Permission</em>' containment reference.
	 * @see #setSecurityPermission(SecurityPermissionType)
	 */
	public SecurityPermissionType getSecurityPermission() {
		return securityPermission;
	}

	/**
	 * Same contract as basicSetReferenceDescriptor, applied to the security permission child.
	 */
	public NotificationChain basicSetSecurityPermission(SecurityPermissionType newSecurityPermission, NotificationChain msgs) {
		SecurityPermissionType oldSecurityPermission = securityPermission;
		securityPermission = newSecurityPermission;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_PERMISSION, oldSecurityPermission, newSecurityPermission);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType#getSecurityPermission <em>Security Permission</em>}' containment reference.
	 * @param newSecurityPermission the new value of the '<em>Security Permission</em>' containment reference.
	 * @see #getSecurityPermission()
	 */
	public void setSecurityPermission(SecurityPermissionType newSecurityPermission) {
		// Same protocol as setReferenceDescriptor. Passing null detaches the current security
		// permission child and leaves the slot empty.
		if (newSecurityPermission != securityPermission) {
			NotificationChain msgs = null;
			if (securityPermission != null)
				msgs = ((InternalEObject)securityPermission).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_PERMISSION, null, msgs);
			if (newSecurityPermission != null)
				msgs = ((InternalEObject)newSecurityPermission).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_PERMISSION, null, msgs);
			msgs = basicSetSecurityPermission(newSecurityPermission, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_PERMISSION, newSecurityPermission, newSecurityPermission));
	}

	/**
	 * Returns the value of the '<em><b>Context Root</b></em>' attribute.
	 * @return the value of the '<em>Context Root</em>' attribute.
	 * @see #setContextRoot(String)
	 */
	public String getContextRoot() {
		return contextRoot;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType#getContextRoot <em>Context Root</em>}' attribute.
	 * @param newContextRoot the new value of the '<em>Context Root</em>' attribute.
	 * @see #getContextRoot()
	 */
	public void setContextRoot(String newContextRoot) {
		// Same pattern as setDescription; null restores the default and unset state.
		String oldContextRoot = contextRoot;
		contextRoot = newContextRoot;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTEXT_ROOT, oldContextRoot, contextRoot));
	}

	/**
	 * Returns the value of the '<em><b>Wl Dispatch Policy</b></em>' attribute.
	 * @return the value of the '<em>Wl Dispatch Policy</em>' attribute.
	 * @see #setWlDispatchPolicy(String)
	 */
	public String getWlDispatchPolicy() {
		return wlDispatchPolicy;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType#getWlDispatchPolicy <em>Wl Dispatch Policy</em>}' attribute.
	 * @param newWlDispatchPolicy the new value of the '<em>Wl Dispatch Policy</em>' attribute.
	 * @see #getWlDispatchPolicy()
	 */
	public void setWlDispatchPolicy(String newWlDispatchPolicy) {
		// Same pattern as setDescription; the notification carries the previous and new values.
		String oldWlDispatchPolicy = wlDispatchPolicy;
		wlDispatchPolicy = newWlDispatchPolicy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__WL_DISPATCH_POLICY, oldWlDispatchPolicy, wlDispatchPolicy));
	}

	/**
	 * Called by a child that is leaving this container, to drop its slot without calling back into
	 * the child. Single-valued slots are nulled through basicSet. List slots remove that exact
	 * element without sending an inverse call back to it.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own features. A negative ID means this
		// object is itself being removed from its own container, handled below.
		if (featureID >= 0) {
			// Maps the ID into this class's numbering when baseClass is a supertype or interface.
			// The case constants then match however the caller numbered the feature.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_ROLE_ASSIGNMENT:
					// The list getter may create an empty list here if none exists yet. Removing
					// from it is then a no-op that returns msgs unchanged.
					return ((InternalEList)getSecurityRoleAssignment()).basicRemove(otherEnd, msgs);
				case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__REFERENCE_DESCRIPTOR:
					return basicSetReferenceDescriptor(null, msgs);
				case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SESSION_DESCRIPTOR:
					return basicSetSessionDescriptor(null, msgs);
				case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__JSP_DESCRIPTOR:
					return basicSetJspDescriptor(null, msgs);
				case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTAINER_DESCRIPTOR:
					return basicSetContainerDescriptor(null, msgs);
				case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CHARSET_PARAMS:
					return basicSetCharsetParams(null, msgs);
				case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__VIRTUAL_DIRECTORY_MAPPING:
					return ((InternalEList)getVirtualDirectoryMapping()).basicRemove(otherEnd, msgs);
				case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR:
					return ((InternalEList)getPreprocessor()).basicRemove(otherEnd, msgs);
				case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR_MAPPING:
					return ((InternalEList)getPreprocessorMapping()).basicRemove(otherEnd, msgs);
				case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_PERMISSION:
					return basicSetSecurityPermission(null, msgs);
				// IDs not listed here fall through to dynamic features stored outside these
				// fields.
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Clears this object's link to its own container. The notifications are added to the
		// caller's chain rather than sent.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective read by feature. The resolve flag is not used by any case because containment
	 * children here are returned as stored. Reading a list feature creates its empty list as a
	 * side effect.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__DESCRIPTION:
				return getDescription();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__WEBLOGIC_VERSION:
				return getWeblogicVersion();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_ROLE_ASSIGNMENT:
				return getSecurityRoleAssignment();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__REFERENCE_DESCRIPTOR:
				return getReferenceDescriptor();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SESSION_DESCRIPTOR:
				return getSessionDescriptor();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__JSP_DESCRIPTOR:
				return getJspDescriptor();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__AUTH_FILTER:
				return getAuthFilter();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTAINER_DESCRIPTOR:
				return getContainerDescriptor();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CHARSET_PARAMS:
				return getCharsetParams();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__VIRTUAL_DIRECTORY_MAPPING:
				return getVirtualDirectoryMapping();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__URL_MATCH_MAP:
				return getUrlMatchMap();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR:
				return getPreprocessor();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR_MAPPING:
				return getPreprocessorMapping();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_PERMISSION:
				return getSecurityPermission();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTEXT_ROOT:
				return getContextRoot();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__WL_DISPATCH_POLICY:
				return getWlDispatchPolicy();
		}
		// Features outside this class's numbering are delegated to dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write. Single-valued features go through the public setters, so inverse
	 * bookkeeping and notifications match direct calls. newValue must be castable to the feature's
	 * type, or a ClassCastException is thrown.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__WEBLOGIC_VERSION:
				setWeblogicVersion((String)newValue);
				return;
			// A list feature is replaced wholesale. Clearing first detaches every current child,
			// then each supplied element is added and becomes contained here. newValue must be a
			// Collection.
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_ROLE_ASSIGNMENT:
				// Clearing before adding matters. If the supplied collection is the live list
				// itself, clearing empties it and the feature ends up empty.
				getSecurityRoleAssignment().clear();
				getSecurityRoleAssignment().addAll((Collection)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__REFERENCE_DESCRIPTOR:
				setReferenceDescriptor((ReferenceDescriptorType)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SESSION_DESCRIPTOR:
				setSessionDescriptor((SessionDescriptorType)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__JSP_DESCRIPTOR:
				setJspDescriptor((JspDescriptorType)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__AUTH_FILTER:
				setAuthFilter((String)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTAINER_DESCRIPTOR:
				setContainerDescriptor((ContainerDescriptorType)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CHARSET_PARAMS:
				setCharsetParams((CharsetParamsType)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__VIRTUAL_DIRECTORY_MAPPING:
				getVirtualDirectoryMapping().clear();
				getVirtualDirectoryMapping().addAll((Collection)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__URL_MATCH_MAP:
				setUrlMatchMap((String)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR:
				getPreprocessor().clear();
				getPreprocessor().addAll((Collection)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR_MAPPING:
				getPreprocessorMapping().clear();
				getPreprocessorMapping().addAll((Collection)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_PERMISSION:
				setSecurityPermission((SecurityPermissionType)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTEXT_ROOT:
				setContextRoot((String)newValue);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__WL_DISPATCH_POLICY:
				setWlDispatchPolicy((String)newValue);
				return;
		}
		// Unknown feature IDs are stored dynamically.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default. Every default here is null, and lists become empty
	 * rather than null, so eIsSet afterwards reports false for all of them.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__WEBLOGIC_VERSION:
				setWeblogicVersion(WEBLOGIC_VERSION_EDEFAULT);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_ROLE_ASSIGNMENT:
				// Clearing detaches all contained children; the list object itself is kept.
				getSecurityRoleAssignment().clear();
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__REFERENCE_DESCRIPTOR:
				// The cast only selects the typed overload. Passing null runs the usual detach
				// path for the current child.
				setReferenceDescriptor((ReferenceDescriptorType)null);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SESSION_DESCRIPTOR:
				setSessionDescriptor((SessionDescriptorType)null);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__JSP_DESCRIPTOR:
				setJspDescriptor((JspDescriptorType)null);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__AUTH_FILTER:
				setAuthFilter(AUTH_FILTER_EDEFAULT);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTAINER_DESCRIPTOR:
				setContainerDescriptor((ContainerDescriptorType)null);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CHARSET_PARAMS:
				setCharsetParams((CharsetParamsType)null);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__VIRTUAL_DIRECTORY_MAPPING:
				getVirtualDirectoryMapping().clear();
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__URL_MATCH_MAP:
				setUrlMatchMap(URL_MATCH_MAP_EDEFAULT);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR:
				getPreprocessor().clear();
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR_MAPPING:
				getPreprocessorMapping().clear();
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_PERMISSION:
				setSecurityPermission((SecurityPermissionType)null);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTEXT_ROOT:
				setContextRoot(CONTEXT_ROOT_EDEFAULT);
				return;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__WL_DISPATCH_POLICY:
				setWlDispatchPolicy(WL_DISPATCH_POLICY_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its default. Lists count as set only when they exist
	 * and are non-empty. Single references count as set when non-null. String attributes count as
	 * set when they are non-null, since each default is null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__DESCRIPTION:
				// The null check on the default guards the equals call. With a null default, any
				// non-null value, including an empty string, is considered set.
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__WEBLOGIC_VERSION:
				return WEBLOGIC_VERSION_EDEFAULT == null ? weblogicVersion != null : !WEBLOGIC_VERSION_EDEFAULT.equals(weblogicVersion);
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_ROLE_ASSIGNMENT:
				// It reads the field directly rather than through the getter, so checking does not
				// create the list.
				return securityRoleAssignment != null && !securityRoleAssignment.isEmpty();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__REFERENCE_DESCRIPTOR:
				return referenceDescriptor != null;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SESSION_DESCRIPTOR:
				return sessionDescriptor != null;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__JSP_DESCRIPTOR:
				return jspDescriptor != null;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__AUTH_FILTER:
				return AUTH_FILTER_EDEFAULT == null ? authFilter != null : !AUTH_FILTER_EDEFAULT.equals(authFilter);
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTAINER_DESCRIPTOR:
				return containerDescriptor != null;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CHARSET_PARAMS:
				return charsetParams != null;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__VIRTUAL_DIRECTORY_MAPPING:
				return virtualDirectoryMapping != null && !virtualDirectoryMapping.isEmpty();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__URL_MATCH_MAP:
				return URL_MATCH_MAP_EDEFAULT == null ? urlMatchMap != null : !URL_MATCH_MAP_EDEFAULT.equals(urlMatchMap);
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR:
				return preprocessor != null && !preprocessor.isEmpty();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR_MAPPING:
				return preprocessorMapping != null && !preprocessorMapping.isEmpty();
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__SECURITY_PERMISSION:
				return securityPermission != null;
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__CONTEXT_ROOT:
				return CONTEXT_ROOT_EDEFAULT == null ? contextRoot != null : !CONTEXT_ROOT_EDEFAULT.equals(contextRoot);
			case WeblogicWebJarPackage.WEBLOGIC_WEB_APP_TYPE__WL_DISPATCH_POLICY:
				return WL_DISPATCH_POLICY_EDEFAULT == null ? wlDispatchPolicy != null : !WL_DISPATCH_POLICY_EDEFAULT.equals(wlDispatchPolicy);
		}
		// Unknown features are answered from dynamic storage.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Lists only the string attributes. Containment children and lists are left out, so printing
	 * does not walk the contained tree.
	 */
	public String toString() {
		// A proxy has no loaded state, so only the base description, which includes the proxy URI,
		// is printed.
		if (eIsProxy()) return super.toString();

		// Null attributes print as the text null through StringBuffer.append.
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

	/**
	 * Lazily filled element-type caches for the four containment lists, shared across all
	 * instances. They are written once per class load through loadClass, and each holds the same
	 * Class object after the first successful load.
	 */
	static Class securityRoleAssignmentTypeClass;
	static Class virtualDirectoryMappingTypeClass;
	static Class preprocessorTypeClass;
	static Class preprocessorMappingTypeClass;
} //WeblogicWebAppTypeImpl
