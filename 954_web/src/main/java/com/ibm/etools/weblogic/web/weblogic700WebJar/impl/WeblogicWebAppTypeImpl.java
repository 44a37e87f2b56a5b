/*
 * Holds one web-application descriptor as an EMF model object with six string attributes and
 * fourteen containment features: eight lazily created lists and six single child objects. Every
 * setter stores the new value and, when listeners are attached, fires a SET notification tagged
 * with the feature's numeric ID, 0 through 19. Reflective callers reach the same fields through
 * eGet, eSet, eUnset and eIsSet, which switch on those IDs. eInverseRemove detaches a child when
 * it leaves this object. The IDs are shared by these switches, the notifications and the list
 * constructors, so all of them must stay in step.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetParamsType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityPermissionType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.SessionDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;
import com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType;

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
 * Extends EObjectImpl, which supplies notification delivery, the container link and
 * dynamic-feature storage; any feature ID not matched in the switches below falls through to that
 * inherited dynamic handling.
 */
public class WeblogicWebAppTypeImpl extends EObjectImpl implements
		WeblogicWebAppType {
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
	 * The cached value of the '{@link #getRunAsRoleAssignment() <em>Run As Role Assignment</em>}' containment reference list.
	 * @see #getRunAsRoleAssignment()
	 */
	protected EList runAsRoleAssignment = null;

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
	 * The cached value of the '{@link #getServletDescriptor() <em>Servlet Descriptor</em>}' containment reference list.
	 * @see #getServletDescriptor()
	 */
	protected EList servletDescriptor = null;

	/**
	 * The cached value of the '{@link #getInitAs() <em>Init As</em>}' containment reference list.
	 * @see #getInitAs()
	 */
	protected EList initAs = null;

	/**
	 * The cached value of the '{@link #getDestroyAs() <em>Destroy As</em>}' containment reference list.
	 * @see #getDestroyAs()
	 */
	protected EList destroyAs = null;

	/**
	 * Protected, so instances can only be created by subclasses or by code in this package.
	 */
	protected WeblogicWebAppTypeImpl() {
		super();
	}

	/**
	 * Returns the EClass from the package singleton; eDerivedStructuralFeatureID resolves features
	 * against it, so the case numbers used throughout this class must match that EClass's feature
	 * order.
	 */
	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getWeblogicWebAppType();
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The old value is read before the assignment so that the notification can carry both values.
	 * There is no equality check, so setting "a" over "a" still sends a SET with old "a" and new
	 * "a" when listeners exist.
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		// eNotificationRequired is false when no adapters are attached, which skips building the
		// notification object entirely.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
	}

	public String getWeblogicVersion() {
		return weblogicVersion;
	}

	/**
	 * Same pattern as setDescription, reported as feature 1.
	 */
	public void setWeblogicVersion(String newWeblogicVersion) {
		String oldWeblogicVersion = weblogicVersion;
		weblogicVersion = newWeblogicVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldWeblogicVersion, weblogicVersion));
	}

	// Element type of the list, loaded on first use.
	static Class securityRoleAssignmentClass;

	/**
	 * Builds the list on the first call and returns the same instance afterwards, so callers may
	 * hold it and edit it directly. Items added to it become contained children of this object
	 * under feature 2.
	 */
	public EList getSecurityRoleAssignment() {
		// A null field means the list was never asked for; eIsSet reads the field directly so that
		// it does not force creation.
		if (securityRoleAssignment == null) {
			// The element class is looked up once per class loader and kept in a static field
			// shared by every instance.
			Class type = securityRoleAssignmentClass;
			if (type == null) {
				try {
					// Resolves the element type by name at runtime rather than through a class
					// literal.
					type = Class.forName("com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType");
				} catch (ClassNotFoundException e) {
					// Rethrown as NoClassDefFoundError, an unchecked Error, so this getter
					// declares no checked exception.
					throw new NoClassDefFoundError(e.getMessage());
				}
				securityRoleAssignmentClass = type;
			}
			// The list checks each added element against type and records this object as its
			// container under feature 2, which is also the case eInverseRemove uses to take a
			// child out again.
			securityRoleAssignment = new EObjectContainmentEList(type, this, 2);
		}
		return securityRoleAssignment;
	}

	/**
	 * Static cache for the element class of the runAsRoleAssignment list, filled on the first call
	 * of its getter.
	 */
	static Class runAsRoleAssignmentClass;

	/**
	 * Same lazy pattern as getSecurityRoleAssignment, with the list bound to feature 3.
	 */
	public EList getRunAsRoleAssignment() {
		if (runAsRoleAssignment == null) {
			Class type = runAsRoleAssignmentClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				runAsRoleAssignmentClass = type;
			}
			runAsRoleAssignment = new EObjectContainmentEList(type, this, 3);
		}
		return runAsRoleAssignment;
	}

	public ReferenceDescriptorType getReferenceDescriptor() {
		return referenceDescriptor;
	}

	/**
	 * Stores the reference without touching the child's container link; that is the caller's job.
	 * It returns the notification chain instead of sending it, so the caller decides when to
	 * dispatch. eInverseRemove calls this with null when the child is removed.
	 */
	public NotificationChain basicSetReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor, NotificationChain msgs) {
		ReferenceDescriptorType oldReferenceDescriptor = referenceDescriptor;
		referenceDescriptor = newReferenceDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldReferenceDescriptor, newReferenceDescriptor);
			// When no chain exists yet, the single notification serves as the chain, because
			// ENotificationImpl is itself a NotificationChain; otherwise it is appended so that
			// all events go out together.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Setting a different object first detaches the old child, then attaches the new one, then
	 * stores it, and only afterwards dispatches every gathered notification in one batch. Setting
	 * the identical object skips all link changes and just sends a SET with equal old and new
	 * values.
	 */
	public void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor) {
		// Identity comparison: an equal but distinct descriptor object still takes the full
		// replacement path.
		if (newReferenceDescriptor != referenceDescriptor) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID is the negative ID EMF uses for a
			// containment without an opposite reference; it tells the old child to clear its
			// container link to this object.
			if (referenceDescriptor != null)
				msgs = ((InternalEObject)referenceDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			// eInverseAdd on the new child makes this object its container, and EMF first removes
			// the child from any previous container, adding that removal's notifications to msgs.
			if (newReferenceDescriptor != null)
				msgs = ((InternalEObject)newReferenceDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			// The field is written last, after both link updates, and its SET notification joins
			// the same chain.
			msgs = basicSetReferenceDescriptor(newReferenceDescriptor, msgs);
			// msgs stays null when nothing needed reporting, for example with no listeners on
			// either side.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newReferenceDescriptor, newReferenceDescriptor));
	}

	public SessionDescriptorType getSessionDescriptor() {
		return sessionDescriptor;
	}

	/**
	 * Same as basicSetReferenceDescriptor for feature 5.
	 */
	public NotificationChain basicSetSessionDescriptor(SessionDescriptorType newSessionDescriptor, NotificationChain msgs) {
		SessionDescriptorType oldSessionDescriptor = sessionDescriptor;
		sessionDescriptor = newSessionDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldSessionDescriptor, newSessionDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same replace, link and dispatch sequence as setReferenceDescriptor, using feature 5 for both
	 * the container link and the notification.
	 */
	public void setSessionDescriptor(SessionDescriptorType newSessionDescriptor) {
		if (newSessionDescriptor != sessionDescriptor) {
			NotificationChain msgs = null;
			if (sessionDescriptor != null)
				msgs = ((InternalEObject)sessionDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newSessionDescriptor != null)
				msgs = ((InternalEObject)newSessionDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetSessionDescriptor(newSessionDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newSessionDescriptor, newSessionDescriptor));
	}

	public JspDescriptorType getJspDescriptor() {
		return jspDescriptor;
	}

	/**
	 * Same as basicSetReferenceDescriptor for feature 6.
	 */
	public NotificationChain basicSetJspDescriptor(JspDescriptorType newJspDescriptor, NotificationChain msgs) {
		JspDescriptorType oldJspDescriptor = jspDescriptor;
		jspDescriptor = newJspDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldJspDescriptor, newJspDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setReferenceDescriptor, with feature 6.
	 */
	public void setJspDescriptor(JspDescriptorType newJspDescriptor) {
		if (newJspDescriptor != jspDescriptor) {
			NotificationChain msgs = null;
			if (jspDescriptor != null)
				msgs = ((InternalEObject)jspDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newJspDescriptor != null)
				msgs = ((InternalEObject)newJspDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetJspDescriptor(newJspDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newJspDescriptor, newJspDescriptor));
	}

	public String getAuthFilter() {
		return authFilter;
	}

	/**
	 * Plain attribute setter, notifying on feature 7; there is no equality check.
	 */
	public void setAuthFilter(String newAuthFilter) {
		String oldAuthFilter = authFilter;
		authFilter = newAuthFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldAuthFilter, authFilter));
	}

	public ContainerDescriptorType getContainerDescriptor() {
		return containerDescriptor;
	}

	/**
	 * Same as basicSetReferenceDescriptor for feature 8.
	 */
	public NotificationChain basicSetContainerDescriptor(ContainerDescriptorType newContainerDescriptor, NotificationChain msgs) {
		ContainerDescriptorType oldContainerDescriptor = containerDescriptor;
		containerDescriptor = newContainerDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldContainerDescriptor, newContainerDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setReferenceDescriptor, with feature 8; feature 7 between them is the
	 * authFilter string.
	 */
	public void setContainerDescriptor(ContainerDescriptorType newContainerDescriptor) {
		if (newContainerDescriptor != containerDescriptor) {
			NotificationChain msgs = null;
			if (containerDescriptor != null)
				msgs = ((InternalEObject)containerDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			if (newContainerDescriptor != null)
				msgs = ((InternalEObject)newContainerDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			msgs = basicSetContainerDescriptor(newContainerDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newContainerDescriptor, newContainerDescriptor));
	}

	public CharsetParamsType getCharsetParams() {
		return charsetParams;
	}

	/**
	 * Same as basicSetReferenceDescriptor for feature 9.
	 */
	public NotificationChain basicSetCharsetParams(CharsetParamsType newCharsetParams, NotificationChain msgs) {
		CharsetParamsType oldCharsetParams = charsetParams;
		charsetParams = newCharsetParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldCharsetParams, newCharsetParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setReferenceDescriptor, with feature 9.
	 */
	public void setCharsetParams(CharsetParamsType newCharsetParams) {
		if (newCharsetParams != charsetParams) {
			NotificationChain msgs = null;
			if (charsetParams != null)
				msgs = ((InternalEObject)charsetParams).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newCharsetParams != null)
				msgs = ((InternalEObject)newCharsetParams).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetCharsetParams(newCharsetParams, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newCharsetParams, newCharsetParams));
	}

	/**
	 * Static cache for the element class of the virtualDirectoryMapping list.
	 */
	static Class virtualDirectoryMappingClass;

	/**
	 * Lazy containment list for feature 10, built the same way as getSecurityRoleAssignment.
	 */
	public EList getVirtualDirectoryMapping() {
		if (virtualDirectoryMapping == null) {
			Class type = virtualDirectoryMappingClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.web.weblogic700WebJar.VirtualDirectoryMappingType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				virtualDirectoryMappingClass = type;
			}
			virtualDirectoryMapping = new EObjectContainmentEList(type, this, 10);
		}
		return virtualDirectoryMapping;
	}

	public String getUrlMatchMap() {
		return urlMatchMap;
	}

	/**
	 * Plain attribute setter, notifying on feature 11.
	 */
	public void setUrlMatchMap(String newUrlMatchMap) {
		String oldUrlMatchMap = urlMatchMap;
		urlMatchMap = newUrlMatchMap;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldUrlMatchMap, urlMatchMap));
	}

	/**
	 * Static cache for the element class of the preprocessor list.
	 */
	static Class preprocessorClass;

	/**
	 * Lazy containment list for feature 12.
	 */
	public EList getPreprocessor() {
		if (preprocessor == null) {
			Class type = preprocessorClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				preprocessorClass = type;
			}
			preprocessor = new EObjectContainmentEList(type, this, 12);
		}
		return preprocessor;
	}

	/**
	 * Static cache for the element class of the preprocessorMapping list.
	 */
	static Class preprocessorMappingClass;

	/**
	 * Lazy containment list for feature 13.
	 */
	public EList getPreprocessorMapping() {
		if (preprocessorMapping == null) {
			Class type = preprocessorMappingClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorMappingType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				preprocessorMappingClass = type;
			}
			preprocessorMapping = new EObjectContainmentEList(type, this, 13);
		}
		return preprocessorMapping;
	}

	public SecurityPermissionType getSecurityPermission() {
		return securityPermission;
	}

	/**
	 * Same as basicSetReferenceDescriptor for feature 14.
	 */
	public NotificationChain basicSetSecurityPermission(SecurityPermissionType newSecurityPermission, NotificationChain msgs) {
		SecurityPermissionType oldSecurityPermission = securityPermission;
		securityPermission = newSecurityPermission;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldSecurityPermission, newSecurityPermission);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setReferenceDescriptor, with feature 14.
	 */
	public void setSecurityPermission(SecurityPermissionType newSecurityPermission) {
		if (newSecurityPermission != securityPermission) {
			NotificationChain msgs = null;
			if (securityPermission != null)
				msgs = ((InternalEObject)securityPermission).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			if (newSecurityPermission != null)
				msgs = ((InternalEObject)newSecurityPermission).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			msgs = basicSetSecurityPermission(newSecurityPermission, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newSecurityPermission, newSecurityPermission));
	}

	public String getContextRoot() {
		return contextRoot;
	}

	/**
	 * Plain attribute setter, notifying on feature 15.
	 */
	public void setContextRoot(String newContextRoot) {
		String oldContextRoot = contextRoot;
		contextRoot = newContextRoot;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldContextRoot, contextRoot));
	}

	public String getWlDispatchPolicy() {
		return wlDispatchPolicy;
	}

	/**
	 * Plain attribute setter, notifying on feature 16.
	 */
	public void setWlDispatchPolicy(String newWlDispatchPolicy) {
		String oldWlDispatchPolicy = wlDispatchPolicy;
		wlDispatchPolicy = newWlDispatchPolicy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldWlDispatchPolicy, wlDispatchPolicy));
	}

	/**
	 * Static cache for the element class of the servletDescriptor list.
	 */
	static Class servletDescriptorClass;

	/**
	 * Lazy containment list for feature 17.
	 */
	public EList getServletDescriptor() {
		if (servletDescriptor == null) {
			Class type = servletDescriptorClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				servletDescriptorClass = type;
			}
			servletDescriptor = new EObjectContainmentEList(type, this, 17);
		}
		return servletDescriptor;
	}

	/**
	 * Static cache for the element class of the initAs list.
	 */
	static Class initAsClass;

	/**
	 * Lazy containment list for feature 18.
	 */
	public EList getInitAs() {
		if (initAs == null) {
			Class type = initAsClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.web.weblogic700WebJar.InitAsType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				initAsClass = type;
			}
			initAs = new EObjectContainmentEList(type, this, 18);
		}
		return initAs;
	}

	/**
	 * Static cache for the element class of the destroyAs list.
	 */
	static Class destroyAsClass;

	/**
	 * Lazy containment list for feature 19, the highest feature ID in this class.
	 */
	public EList getDestroyAs() {
		if (destroyAs == null) {
			Class type = destroyAsClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.web.weblogic700WebJar.DestroyAsType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				destroyAsClass = type;
			}
			destroyAs = new EObjectContainmentEList(type, this, 19);
		}
		return destroyAs;
	}

	/**
	 * Undoes a child's link to this object without further inverse calls. List features remove
	 * otherEnd from their list, and single references are nulled through their basicSet method.
	 * Both return the chain for the caller to dispatch. The string features 0, 1, 7, 11, 15 and 16
	 * have no case because they hold no children.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own features. A negative ID refers to the
		// link from this object up to its own container.
		if (featureID >= 0) {
			// eDerivedStructuralFeatureID translates an ID given relative to baseClass into this
			// class's numbering, so that the case numbers match.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					// Calling the getter may create an empty list just to remove from it;
					// basicRemove skips the inverse call back into the child, which avoids
					// infinite recursion.
					return ((InternalEList)getSecurityRoleAssignment()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getRunAsRoleAssignment()).basicRemove(otherEnd, msgs);
				case 4:
					// Only one child can occupy a single reference, so otherEnd is not checked and
					// the field is simply cleared.
					return basicSetReferenceDescriptor(null, msgs);
				case 5:
					return basicSetSessionDescriptor(null, msgs);
				case 6:
					return basicSetJspDescriptor(null, msgs);
				case 8:
					return basicSetContainerDescriptor(null, msgs);
				case 9:
					return basicSetCharsetParams(null, msgs);
				case 10:
					return ((InternalEList)getVirtualDirectoryMapping()).basicRemove(otherEnd, msgs);
				case 12:
					return ((InternalEList)getPreprocessor()).basicRemove(otherEnd, msgs);
				case 13:
					return ((InternalEList)getPreprocessorMapping()).basicRemove(otherEnd, msgs);
				case 14:
					return basicSetSecurityPermission(null, msgs);
				case 17:
					return ((InternalEList)getServletDescriptor()).basicRemove(otherEnd, msgs);
				case 18:
					return ((InternalEList)getInitAs()).basicRemove(otherEnd, msgs);
				case 19:
					return ((InternalEList)getDestroyAs()).basicRemove(otherEnd, msgs);
			}
			// Unmatched non-negative IDs go to the inherited dynamic feature storage.
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		// Clears this object's own container reference, the step used when this object leaves its
		// parent.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * resolve is not used by any case here, because none of these features is a proxy-resolving
	 * reference. For list features, the getter creates the list, so a reflective read makes an
	 * empty list appear.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getDescription();
			case 1:
				return getWeblogicVersion();
			case 2:
				return getSecurityRoleAssignment();
			case 3:
				return getRunAsRoleAssignment();
			case 4:
				return getReferenceDescriptor();
			case 5:
				return getSessionDescriptor();
			case 6:
				return getJspDescriptor();
			case 7:
				return getAuthFilter();
			case 8:
				return getContainerDescriptor();
			case 9:
				return getCharsetParams();
			case 10:
				return getVirtualDirectoryMapping();
			case 11:
				return getUrlMatchMap();
			case 12:
				return getPreprocessor();
			case 13:
				return getPreprocessorMapping();
			case 14:
				return getSecurityPermission();
			case 15:
				return getContextRoot();
			case 16:
				return getWlDispatchPolicy();
			case 17:
				return getServletDescriptor();
			case 18:
				return getInitAs();
			case 19:
				return getDestroyAs();
		}
		// Features not in this EClass's numbering are read from the inherited dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Strings and single children go through their setters, so they notify and relink containers
	 * exactly as a direct call would. List features replace the whole contents instead of
	 * assigning a new list.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDescription((String)newValue);
				return;
			case 1:
				setWeblogicVersion((String)newValue);
				return;
			case 2:
				// Clearing first detaches every current child. For example, with children [a, b]
				// and newValue [c], the list ends as [c], and a and b lose this object as their
				// container.
				getSecurityRoleAssignment().clear();
				// newValue must be a Collection or the cast throws ClassCastException; adding each
				// element to a containment list moves it out of any previous container.
				getSecurityRoleAssignment().addAll((Collection)newValue);
				return;
			case 3:
				getRunAsRoleAssignment().clear();
				getRunAsRoleAssignment().addAll((Collection)newValue);
				return;
			case 4:
				setReferenceDescriptor((ReferenceDescriptorType)newValue);
				return;
			case 5:
				setSessionDescriptor((SessionDescriptorType)newValue);
				return;
			case 6:
				setJspDescriptor((JspDescriptorType)newValue);
				return;
			case 7:
				setAuthFilter((String)newValue);
				return;
			case 8:
				setContainerDescriptor((ContainerDescriptorType)newValue);
				return;
			case 9:
				setCharsetParams((CharsetParamsType)newValue);
				return;
			case 10:
				getVirtualDirectoryMapping().clear();
				getVirtualDirectoryMapping().addAll((Collection)newValue);
				return;
			case 11:
				setUrlMatchMap((String)newValue);
				return;
			case 12:
				getPreprocessor().clear();
				getPreprocessor().addAll((Collection)newValue);
				return;
			case 13:
				getPreprocessorMapping().clear();
				getPreprocessorMapping().addAll((Collection)newValue);
				return;
			case 14:
				setSecurityPermission((SecurityPermissionType)newValue);
				return;
			case 15:
				setContextRoot((String)newValue);
				return;
			case 16:
				setWlDispatchPolicy((String)newValue);
				return;
			case 17:
				getServletDescriptor().clear();
				getServletDescriptor().addAll((Collection)newValue);
				return;
			case 18:
				getInitAs().clear();
				getInitAs().addAll((Collection)newValue);
				return;
			case 19:
				getDestroyAs().clear();
				getDestroyAs().addAll((Collection)newValue);
				return;
		}
		// Unknown features are stored through the inherited dynamic mechanism.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Returns each feature to its default: strings to their null constants, single children to
	 * null through the setter, and lists to empty. The list object itself stays, so later getter
	 * calls return the same instance.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 1:
				setWeblogicVersion(WEBLOGIC_VERSION_EDEFAULT);
				return;
			case 2:
				// Calling the getter here creates the list when it was never used, so unsetting an
				// untouched list feature still allocates an empty one.
				getSecurityRoleAssignment().clear();
				return;
			case 3:
				getRunAsRoleAssignment().clear();
				return;
			case 4:
				// Goes through the full setter, so the old child is detached and listeners see a
				// SET to null.
				setReferenceDescriptor((ReferenceDescriptorType)null);
				return;
			case 5:
				setSessionDescriptor((SessionDescriptorType)null);
				return;
			case 6:
				setJspDescriptor((JspDescriptorType)null);
				return;
			case 7:
				setAuthFilter(AUTH_FILTER_EDEFAULT);
				return;
			case 8:
				setContainerDescriptor((ContainerDescriptorType)null);
				return;
			case 9:
				setCharsetParams((CharsetParamsType)null);
				return;
			case 10:
				getVirtualDirectoryMapping().clear();
				return;
			case 11:
				setUrlMatchMap(URL_MATCH_MAP_EDEFAULT);
				return;
			case 12:
				getPreprocessor().clear();
				return;
			case 13:
				getPreprocessorMapping().clear();
				return;
			case 14:
				setSecurityPermission((SecurityPermissionType)null);
				return;
			case 15:
				setContextRoot(CONTEXT_ROOT_EDEFAULT);
				return;
			case 16:
				setWlDispatchPolicy(WL_DISPATCH_POLICY_EDEFAULT);
				return;
			case 17:
				getServletDescriptor().clear();
				return;
			case 18:
				getInitAs().clear();
				return;
			case 19:
				getDestroyAs().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its default without creating anything. Lists count as
	 * set only when they exist and have at least one element, and single children only when
	 * non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// With a null default, any non-null string counts as set, including the empty
				// string. The equals branch would only apply if the default constant were
				// non-null.
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 1:
				return WEBLOGIC_VERSION_EDEFAULT == null ? weblogicVersion != null : !WEBLOGIC_VERSION_EDEFAULT.equals(weblogicVersion);
			case 2:
				// Tests the field rather than calling the getter, so asking about an untouched
				// list leaves it null.
				return securityRoleAssignment != null && !securityRoleAssignment.isEmpty();
			case 3:
				return runAsRoleAssignment != null && !runAsRoleAssignment.isEmpty();
			case 4:
				// Single containment references have no default constant; null is the unset state.
				return referenceDescriptor != null;
			case 5:
				return sessionDescriptor != null;
			case 6:
				return jspDescriptor != null;
			case 7:
				return AUTH_FILTER_EDEFAULT == null ? authFilter != null : !AUTH_FILTER_EDEFAULT.equals(authFilter);
			case 8:
				return containerDescriptor != null;
			case 9:
				return charsetParams != null;
			case 10:
				return virtualDirectoryMapping != null && !virtualDirectoryMapping.isEmpty();
			case 11:
				return URL_MATCH_MAP_EDEFAULT == null ? urlMatchMap != null : !URL_MATCH_MAP_EDEFAULT.equals(urlMatchMap);
			case 12:
				return preprocessor != null && !preprocessor.isEmpty();
			case 13:
				return preprocessorMapping != null && !preprocessorMapping.isEmpty();
			case 14:
				return securityPermission != null;
			case 15:
				return CONTEXT_ROOT_EDEFAULT == null ? contextRoot != null : !CONTEXT_ROOT_EDEFAULT.equals(contextRoot);
			case 16:
				return WL_DISPATCH_POLICY_EDEFAULT == null ? wlDispatchPolicy != null : !WL_DISPATCH_POLICY_EDEFAULT.equals(wlDispatchPolicy);
			case 17:
				return servletDescriptor != null && !servletDescriptor.isEmpty();
			case 18:
				return initAs != null && !initAs.isEmpty();
			case 19:
				return destroyAs != null && !destroyAs.isEmpty();
		}
		// Unmatched features defer to the inherited dynamic storage.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Lists only the six string attributes after the inherited text; children and lists are not
	 * printed. Null values are appended as the text "null" by StringBuffer.
	 */
	public String toString() {
		// A proxy has not been loaded, so its fields hold no real values; only the inherited text
		// is returned.
		if (eIsProxy()) return super.toString();

		// The inherited text comes first, and the attribute list is appended in parentheses after
		// it.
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
		// For example, a description of "x" with every other attribute null produces
		// "(description: x, weblogicVersion: null, authFilter: null, urlMatchMap: null,
		// contextRoot: null, wlDispatchPolicy: null)" after the inherited prefix.
		result.append(')');
		return result.toString();
	}

}
