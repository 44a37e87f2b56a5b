package com.ibm.etools.tiles.definitions.impl;

import com.ibm.etools.tiles.definitions.Definition;
import com.ibm.etools.tiles.definitions.Put;
import com.ibm.etools.tiles.definitions.PutList;
import com.ibm.etools.tiles.definitions.TilesPackage;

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

public class DefinitionImpl extends EObjectImpl implements Definition {
	/**
	 * The default value of the '{@link #getSmallIcon() <em>Small Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSmallIcon()
	 * @generated
	 * @ordered
	 */
	protected static final String SMALL_ICON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSmallIcon() <em>Small Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSmallIcon()
	 * @generated
	 * @ordered
	 */
	protected String smallIcon = SMALL_ICON_EDEFAULT;

	/**
	 * This is true if the Small Icon attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean smallIconESet = false;

	/**
	 * The default value of the '{@link #getLargeIcon() <em>Large Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLargeIcon()
	 * @generated
	 * @ordered
	 */
	protected static final String LARGE_ICON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLargeIcon() <em>Large Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLargeIcon()
	 * @generated
	 * @ordered
	 */
	protected String largeIcon = LARGE_ICON_EDEFAULT;

	/**
	 * This is true if the Large Icon attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean largeIconESet = false;

	/**
	 * The default value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected static final String DISPLAY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected String displayName = DISPLAY_NAME_EDEFAULT;

	/**
	 * This is true if the Display Name attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean displayNameESet = false;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * This is true if the Description attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean descriptionESet = false;

	/**
	 * The cached value of the '{@link #getPuts() <em>Puts</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPuts()
	 * @generated
	 * @ordered
	 */
	protected EList puts = null;

	/**
	 * The cached value of the '{@link #getPutLists() <em>Put Lists</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPutLists()
	 * @generated
	 * @ordered
	 */
	protected EList putLists = null;

	/**
	 * The default value of the '{@link #getControllerClass() <em>Controller Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getControllerClass()
	 * @generated
	 * @ordered
	 */
	protected static final String CONTROLLER_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getControllerClass() <em>Controller Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getControllerClass()
	 * @generated
	 * @ordered
	 */
	protected String controllerClass = CONTROLLER_CLASS_EDEFAULT;

	/**
	 * This is true if the Controller Class attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean controllerClassESet = false;

	/**
	 * The default value of the '{@link #getControllerUrl() <em>Controller Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getControllerUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String CONTROLLER_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getControllerUrl() <em>Controller Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getControllerUrl()
	 * @generated
	 * @ordered
	 */
	protected String controllerUrl = CONTROLLER_URL_EDEFAULT;

	/**
	 * This is true if the Controller Url attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean controllerUrlESet = false;

	/**
	 * The default value of the '{@link #getExtends() <em>Extends</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExtends()
	 * @generated
	 * @ordered
	 */
	protected static final String EXTENDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExtends() <em>Extends</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExtends()
	 * @generated
	 * @ordered
	 */
	protected String extends_ = EXTENDS_EDEFAULT;

	/**
	 * This is true if the Extends attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean extendsESet = false;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * This is true if the Name attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean nameESet = false;

	/**
	 * The default value of the '{@link #getPage() <em>Page</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPage()
	 * @generated
	 * @ordered
	 */
	protected static final String PAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPage() <em>Page</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPage()
	 * @generated
	 * @ordered
	 */
	protected String page = PAGE_EDEFAULT;

	/**
	 * This is true if the Page attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean pageESet = false;

	/**
	 * The default value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPath()
	 * @generated
	 * @ordered
	 */
	protected static final String PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPath()
	 * @generated
	 * @ordered
	 */
	protected String path = PATH_EDEFAULT;

	/**
	 * This is true if the Path attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean pathESet = false;

	/**
	 * The default value of the '{@link #getRole() <em>Role</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRole()
	 * @generated
	 * @ordered
	 */
	protected static final String ROLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRole() <em>Role</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRole()
	 * @generated
	 * @ordered
	 */
	protected String role = ROLE_EDEFAULT;

	/**
	 * This is true if the Role attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean roleESet = false;

	/**
	 * The default value of the '{@link #getTemplate() <em>Template</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTemplate()
	 * @generated
	 * @ordered
	 */
	protected static final String TEMPLATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTemplate() <em>Template</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTemplate()
	 * @generated
	 * @ordered
	 */
	protected String template = TEMPLATE_EDEFAULT;

	/**
	 * This is true if the Template attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean templateESet = false;

	protected DefinitionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TilesPackage.eINSTANCE.getDefinition();
	}

	public String getSmallIcon() {
		return smallIcon;
	}

	public void setSmallIcon(String newSmallIcon) {
		String oldSmallIcon = smallIcon;
		smallIcon = newSmallIcon;
		boolean oldSmallIconESet = smallIconESet;
		smallIconESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSmallIcon, smallIcon, !oldSmallIconESet));
	}

	public void unsetSmallIcon() {
		String oldSmallIcon = smallIcon;
		boolean oldSmallIconESet = smallIconESet;
		smallIcon = SMALL_ICON_EDEFAULT;
		smallIconESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldSmallIcon, SMALL_ICON_EDEFAULT, oldSmallIconESet));
	}

	public boolean isSetSmallIcon() {
		return smallIconESet;
	}

	public String getLargeIcon() {
		return largeIcon;
	}

	public void setLargeIcon(String newLargeIcon) {
		String oldLargeIcon = largeIcon;
		largeIcon = newLargeIcon;
		boolean oldLargeIconESet = largeIconESet;
		largeIconESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLargeIcon, largeIcon, !oldLargeIconESet));
	}

	public void unsetLargeIcon() {
		String oldLargeIcon = largeIcon;
		boolean oldLargeIconESet = largeIconESet;
		largeIcon = LARGE_ICON_EDEFAULT;
		largeIconESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldLargeIcon, LARGE_ICON_EDEFAULT, oldLargeIconESet));
	}

	public boolean isSetLargeIcon() {
		return largeIconESet;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		boolean oldDisplayNameESet = displayNameESet;
		displayNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDisplayName, displayName, !oldDisplayNameESet));
	}

	public void unsetDisplayName() {
		String oldDisplayName = displayName;
		boolean oldDisplayNameESet = displayNameESet;
		displayName = DISPLAY_NAME_EDEFAULT;
		displayNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldDisplayName, DISPLAY_NAME_EDEFAULT, oldDisplayNameESet));
	}

	public boolean isSetDisplayName() {
		return displayNameESet;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		boolean oldDescriptionESet = descriptionESet;
		descriptionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDescription, description, !oldDescriptionESet));
	}

	public void unsetDescription() {
		String oldDescription = description;
		boolean oldDescriptionESet = descriptionESet;
		description = DESCRIPTION_EDEFAULT;
		descriptionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldDescription, DESCRIPTION_EDEFAULT, oldDescriptionESet));
	}

	public boolean isSetDescription() {
		return descriptionESet;
	}

	public EList getPuts() {
		if (puts == null) {
			puts = new EObjectContainmentEList(Put.class, this, 4);
		}
		return puts;
	}

	public EList getPutLists() {
		if (putLists == null) {
			putLists = new EObjectContainmentEList(PutList.class, this, 5);
		}
		return putLists;
	}

	public String getControllerClass() {
		return controllerClass;
	}

	public void setControllerClass(String newControllerClass) {
		String oldControllerClass = controllerClass;
		controllerClass = newControllerClass;
		boolean oldControllerClassESet = controllerClassESet;
		controllerClassESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldControllerClass, controllerClass, !oldControllerClassESet));
	}

	public void unsetControllerClass() {
		String oldControllerClass = controllerClass;
		boolean oldControllerClassESet = controllerClassESet;
		controllerClass = CONTROLLER_CLASS_EDEFAULT;
		controllerClassESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldControllerClass, CONTROLLER_CLASS_EDEFAULT, oldControllerClassESet));
	}

	public boolean isSetControllerClass() {
		return controllerClassESet;
	}

	public String getControllerUrl() {
		return controllerUrl;
	}

	public void setControllerUrl(String newControllerUrl) {
		String oldControllerUrl = controllerUrl;
		controllerUrl = newControllerUrl;
		boolean oldControllerUrlESet = controllerUrlESet;
		controllerUrlESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldControllerUrl, controllerUrl, !oldControllerUrlESet));
	}

	public void unsetControllerUrl() {
		String oldControllerUrl = controllerUrl;
		boolean oldControllerUrlESet = controllerUrlESet;
		controllerUrl = CONTROLLER_URL_EDEFAULT;
		controllerUrlESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldControllerUrl, CONTROLLER_URL_EDEFAULT, oldControllerUrlESet));
	}

	public boolean isSetControllerUrl() {
		return controllerUrlESet;
	}

	public String getExtends() {
		return extends_;
	}

	public void setExtends(String newExtends) {
		String oldExtendsName = extends_;
		extends_ = newExtends;
		boolean oldExtendsESet = extendsESet;
		extendsESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldExtendsName, extends_, !oldExtendsESet));
	}

	public void unsetExtends() {
		String oldExtendsName = extends_;
		boolean oldExtendsESet = extendsESet;
		extends_ = EXTENDS_EDEFAULT;
		extendsESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldExtendsName, EXTENDS_EDEFAULT, oldExtendsESet));
	}

	public boolean isSetExtends() {
		return extendsESet;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		boolean oldNameESet = nameESet;
		nameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldName, name, !oldNameESet));
	}

	public void unsetName() {
		String oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldName, NAME_EDEFAULT, oldNameESet));
	}

	public boolean isSetName() {
		return nameESet;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String newPage) {
		String oldPage = page;
		page = newPage;
		boolean oldPageESet = pageESet;
		pageESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldPage, page, !oldPageESet));
	}

	public void unsetPage() {
		String oldPage = page;
		boolean oldPageESet = pageESet;
		page = PAGE_EDEFAULT;
		pageESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 10, oldPage, PAGE_EDEFAULT, oldPageESet));
	}

	public boolean isSetPage() {
		return pageESet;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String newPath) {
		String oldPath = path;
		path = newPath;
		boolean oldPathESet = pathESet;
		pathESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldPath, path, !oldPathESet));
	}

	public void unsetPath() {
		String oldPath = path;
		boolean oldPathESet = pathESet;
		path = PATH_EDEFAULT;
		pathESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldPath, PATH_EDEFAULT, oldPathESet));
	}

	public boolean isSetPath() {
		return pathESet;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String newRole) {
		String oldRole = role;
		role = newRole;
		boolean oldRoleESet = roleESet;
		roleESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldRole, role, !oldRoleESet));
	}

	public void unsetRole() {
		String oldRole = role;
		boolean oldRoleESet = roleESet;
		role = ROLE_EDEFAULT;
		roleESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldRole, ROLE_EDEFAULT, oldRoleESet));
	}

	public boolean isSetRole() {
		return roleESet;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String newTemplate) {
		String oldTemplate = template;
		template = newTemplate;
		boolean oldTemplateESet = templateESet;
		templateESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldTemplate, template, !oldTemplateESet));
	}

	public void unsetTemplate() {
		String oldTemplate = template;
		boolean oldTemplateESet = templateESet;
		template = TEMPLATE_EDEFAULT;
		templateESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldTemplate, TEMPLATE_EDEFAULT, oldTemplateESet));
	}

	public boolean isSetTemplate() {
		return templateESet;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					return ((InternalEList)getPuts()).basicRemove(otherEnd, msgs);
				case 5:
					return ((InternalEList)getPutLists()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSmallIcon();
			case 1:
				return getLargeIcon();
			case 2:
				return getDisplayName();
			case 3:
				return getDescription();
			case 4:
				return getPuts();
			case 5:
				return getPutLists();
			case 6:
				return getControllerClass();
			case 7:
				return getControllerUrl();
			case 8:
				return getExtends();
			case 9:
				return getName();
			case 10:
				return getPage();
			case 11:
				return getPath();
			case 12:
				return getRole();
			case 13:
				return getTemplate();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSmallIcon((String)newValue);
				return;
			case 1:
				setLargeIcon((String)newValue);
				return;
			case 2:
				setDisplayName((String)newValue);
				return;
			case 3:
				setDescription((String)newValue);
				return;
			case 4:
				getPuts().clear();
				getPuts().addAll((Collection)newValue);
				return;
			case 5:
				getPutLists().clear();
				getPutLists().addAll((Collection)newValue);
				return;
			case 6:
				setControllerClass((String)newValue);
				return;
			case 7:
				setControllerUrl((String)newValue);
				return;
			case 8:
				setExtends((String)newValue);
				return;
			case 9:
				setName((String)newValue);
				return;
			case 10:
				setPage((String)newValue);
				return;
			case 11:
				setPath((String)newValue);
				return;
			case 12:
				setRole((String)newValue);
				return;
			case 13:
				setTemplate((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetSmallIcon();
				return;
			case 1:
				unsetLargeIcon();
				return;
			case 2:
				unsetDisplayName();
				return;
			case 3:
				unsetDescription();
				return;
			case 4:
				getPuts().clear();
				return;
			case 5:
				getPutLists().clear();
				return;
			case 6:
				unsetControllerClass();
				return;
			case 7:
				unsetControllerUrl();
				return;
			case 8:
				unsetExtends();
				return;
			case 9:
				unsetName();
				return;
			case 10:
				unsetPage();
				return;
			case 11:
				unsetPath();
				return;
			case 12:
				unsetRole();
				return;
			case 13:
				unsetTemplate();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetSmallIcon();
			case 1:
				return isSetLargeIcon();
			case 2:
				return isSetDisplayName();
			case 3:
				return isSetDescription();
			case 4:
				return puts != null && !puts.isEmpty();
			case 5:
				return putLists != null && !putLists.isEmpty();
			case 6:
				return isSetControllerClass();
			case 7:
				return isSetControllerUrl();
			case 8:
				return isSetExtends();
			case 9:
				return isSetName();
			case 10:
				return isSetPage();
			case 11:
				return isSetPath();
			case 12:
				return isSetRole();
			case 13:
				return isSetTemplate();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (smallIcon: ");
		if (smallIconESet) result.append(smallIcon); else result.append("<unset>");
		result.append(", largeIcon: ");
		if (largeIconESet) result.append(largeIcon); else result.append("<unset>");
		result.append(", displayName: ");
		if (displayNameESet) result.append(displayName); else result.append("<unset>");
		result.append(", description: ");
		if (descriptionESet) result.append(description); else result.append("<unset>");
		result.append(", controllerClass: ");
		if (controllerClassESet) result.append(controllerClass); else result.append("<unset>");
		result.append(", controllerUrl: ");
		if (controllerUrlESet) result.append(controllerUrl); else result.append("<unset>");
		result.append(", extends: ");
		if (extendsESet) result.append(extends_); else result.append("<unset>");
		result.append(", name: ");
		if (nameESet) result.append(name); else result.append("<unset>");
		result.append(", page: ");
		if (pageESet) result.append(page); else result.append("<unset>");
		result.append(", path: ");
		if (pathESet) result.append(path); else result.append("<unset>");
		result.append(", role: ");
		if (roleESet) result.append(role); else result.append("<unset>");
		result.append(", template: ");
		if (templateESet) result.append(template); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

}
