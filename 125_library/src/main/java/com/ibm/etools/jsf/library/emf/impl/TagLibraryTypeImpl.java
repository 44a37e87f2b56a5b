package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.PathType;
import com.ibm.etools.jsf.library.emf.SeparatorType;
import com.ibm.etools.jsf.library.emf.TagLibraryType;
import com.ibm.etools.jsf.library.emf.TagType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Tag Library Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.TagLibraryTypeImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.TagLibraryTypeImpl#getTag <em>Tag</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.TagLibraryTypeImpl#getSeparator <em>Separator</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.TagLibraryTypeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.TagLibraryTypeImpl#getStylesheetLinks <em>Stylesheet Links</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.TagLibraryTypeImpl#getJsIncludes <em>Js Includes</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.TagLibraryTypeImpl#getIcon <em>Icon</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.TagLibraryTypeImpl#isInitiallyOpened <em>Initially Opened</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.TagLibraryTypeImpl#isInitiallyPinned <em>Initially Pinned</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.TagLibraryTypeImpl#getLabel <em>Label</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.TagLibraryTypeImpl#isVisible <em>Visible</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TagLibraryTypeImpl extends EObjectImpl implements TagLibraryType {
	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroup()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap group;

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
	 * The cached value of the '{@link #getStylesheetLinks() <em>Stylesheet Links</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStylesheetLinks()
	 * @generated
	 * @ordered
	 */
	protected PathType stylesheetLinks;

	/**
	 * The cached value of the '{@link #getJsIncludes() <em>Js Includes</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJsIncludes()
	 * @generated
	 * @ordered
	 */
	protected PathType jsIncludes;

	/**
	 * The default value of the '{@link #getIcon() <em>Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIcon()
	 * @generated
	 * @ordered
	 */
	protected static final String ICON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIcon() <em>Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIcon()
	 * @generated
	 * @ordered
	 */
	protected String icon = ICON_EDEFAULT;

	/**
	 * The default value of the '{@link #isInitiallyOpened() <em>Initially Opened</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isInitiallyOpened()
	 * @generated
	 * @ordered
	 */
	protected static final boolean INITIALLY_OPENED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInitiallyOpened() <em>Initially Opened</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isInitiallyOpened()
	 * @generated
	 * @ordered
	 */
	protected boolean initiallyOpened = INITIALLY_OPENED_EDEFAULT;

	/**
	 * This is true if the Initially Opened attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean initiallyOpenedESet;

	/**
	 * The default value of the '{@link #isInitiallyPinned() <em>Initially Pinned</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isInitiallyPinned()
	 * @generated
	 * @ordered
	 */
	protected static final boolean INITIALLY_PINNED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInitiallyPinned() <em>Initially Pinned</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isInitiallyPinned()
	 * @generated
	 * @ordered
	 */
	protected boolean initiallyPinned = INITIALLY_PINNED_EDEFAULT;

	/**
	 * This is true if the Initially Pinned attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean initiallyPinnedESet;

	/**
	 * The default value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLabel()
	 * @generated
	 * @ordered
	 */
	protected static final String LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLabel()
	 * @generated
	 * @ordered
	 */
	protected String label = LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #isVisible() <em>Visible</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isVisible()
	 * @generated
	 * @ordered
	 */
	protected static final boolean VISIBLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isVisible() <em>Visible</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isVisible()
	 * @generated
	 * @ordered
	 */
	protected boolean visible = VISIBLE_EDEFAULT;

	/**
	 * This is true if the Visible attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean visibleESet;

	protected TagLibraryTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FacesLibraryPackage.Literals.TAG_LIBRARY_TYPE;
	}

	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, FacesLibraryPackage.TAG_LIBRARY_TYPE__GROUP);
		}
		return group;
	}

	public EList<TagType> getTag() {
		return getGroup().list(FacesLibraryPackage.Literals.TAG_LIBRARY_TYPE__TAG);
	}

	public EList<SeparatorType> getSeparator() {
		return getGroup().list(FacesLibraryPackage.Literals.TAG_LIBRARY_TYPE__SEPARATOR);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.TAG_LIBRARY_TYPE__DESCRIPTION, oldDescription, description));
	}

	public PathType getStylesheetLinks() {
		return stylesheetLinks;
	}

	public NotificationChain basicSetStylesheetLinks(PathType newStylesheetLinks, NotificationChain msgs) {
		PathType oldStylesheetLinks = stylesheetLinks;
		stylesheetLinks = newStylesheetLinks;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.TAG_LIBRARY_TYPE__STYLESHEET_LINKS, oldStylesheetLinks, newStylesheetLinks);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setStylesheetLinks(PathType newStylesheetLinks) {
		if (newStylesheetLinks != stylesheetLinks) {
			NotificationChain msgs = null;
			if (stylesheetLinks != null)
				msgs = ((InternalEObject)stylesheetLinks).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.TAG_LIBRARY_TYPE__STYLESHEET_LINKS, null, msgs);
			if (newStylesheetLinks != null)
				msgs = ((InternalEObject)newStylesheetLinks).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.TAG_LIBRARY_TYPE__STYLESHEET_LINKS, null, msgs);
			msgs = basicSetStylesheetLinks(newStylesheetLinks, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.TAG_LIBRARY_TYPE__STYLESHEET_LINKS, newStylesheetLinks, newStylesheetLinks));
	}

	public PathType getJsIncludes() {
		return jsIncludes;
	}

	public NotificationChain basicSetJsIncludes(PathType newJsIncludes, NotificationChain msgs) {
		PathType oldJsIncludes = jsIncludes;
		jsIncludes = newJsIncludes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.TAG_LIBRARY_TYPE__JS_INCLUDES, oldJsIncludes, newJsIncludes);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setJsIncludes(PathType newJsIncludes) {
		if (newJsIncludes != jsIncludes) {
			NotificationChain msgs = null;
			if (jsIncludes != null)
				msgs = ((InternalEObject)jsIncludes).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.TAG_LIBRARY_TYPE__JS_INCLUDES, null, msgs);
			if (newJsIncludes != null)
				msgs = ((InternalEObject)newJsIncludes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.TAG_LIBRARY_TYPE__JS_INCLUDES, null, msgs);
			msgs = basicSetJsIncludes(newJsIncludes, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.TAG_LIBRARY_TYPE__JS_INCLUDES, newJsIncludes, newJsIncludes));
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String newIcon) {
		String oldIcon = icon;
		icon = newIcon;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.TAG_LIBRARY_TYPE__ICON, oldIcon, icon));
	}

	public boolean isInitiallyOpened() {
		return initiallyOpened;
	}

	public void setInitiallyOpened(boolean newInitiallyOpened) {
		boolean oldInitiallyOpened = initiallyOpened;
		initiallyOpened = newInitiallyOpened;
		boolean oldInitiallyOpenedESet = initiallyOpenedESet;
		initiallyOpenedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.TAG_LIBRARY_TYPE__INITIALLY_OPENED, oldInitiallyOpened, initiallyOpened, !oldInitiallyOpenedESet));
	}

	public void unsetInitiallyOpened() {
		boolean oldInitiallyOpened = initiallyOpened;
		boolean oldInitiallyOpenedESet = initiallyOpenedESet;
		initiallyOpened = INITIALLY_OPENED_EDEFAULT;
		initiallyOpenedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, FacesLibraryPackage.TAG_LIBRARY_TYPE__INITIALLY_OPENED, oldInitiallyOpened, INITIALLY_OPENED_EDEFAULT, oldInitiallyOpenedESet));
	}

	public boolean isSetInitiallyOpened() {
		return initiallyOpenedESet;
	}

	public boolean isInitiallyPinned() {
		return initiallyPinned;
	}

	public void setInitiallyPinned(boolean newInitiallyPinned) {
		boolean oldInitiallyPinned = initiallyPinned;
		initiallyPinned = newInitiallyPinned;
		boolean oldInitiallyPinnedESet = initiallyPinnedESet;
		initiallyPinnedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.TAG_LIBRARY_TYPE__INITIALLY_PINNED, oldInitiallyPinned, initiallyPinned, !oldInitiallyPinnedESet));
	}

	public void unsetInitiallyPinned() {
		boolean oldInitiallyPinned = initiallyPinned;
		boolean oldInitiallyPinnedESet = initiallyPinnedESet;
		initiallyPinned = INITIALLY_PINNED_EDEFAULT;
		initiallyPinnedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, FacesLibraryPackage.TAG_LIBRARY_TYPE__INITIALLY_PINNED, oldInitiallyPinned, INITIALLY_PINNED_EDEFAULT, oldInitiallyPinnedESet));
	}

	public boolean isSetInitiallyPinned() {
		return initiallyPinnedESet;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.TAG_LIBRARY_TYPE__LABEL, oldLabel, label));
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean newVisible) {
		boolean oldVisible = visible;
		visible = newVisible;
		boolean oldVisibleESet = visibleESet;
		visibleESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.TAG_LIBRARY_TYPE__VISIBLE, oldVisible, visible, !oldVisibleESet));
	}

	public void unsetVisible() {
		boolean oldVisible = visible;
		boolean oldVisibleESet = visibleESet;
		visible = VISIBLE_EDEFAULT;
		visibleESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, FacesLibraryPackage.TAG_LIBRARY_TYPE__VISIBLE, oldVisible, VISIBLE_EDEFAULT, oldVisibleESet));
	}

	public boolean isSetVisible() {
		return visibleESet;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__GROUP:
				return ((InternalEList<?>)getGroup()).basicRemove(otherEnd, msgs);
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__TAG:
				return ((InternalEList<?>)getTag()).basicRemove(otherEnd, msgs);
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__SEPARATOR:
				return ((InternalEList<?>)getSeparator()).basicRemove(otherEnd, msgs);
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__STYLESHEET_LINKS:
				return basicSetStylesheetLinks(null, msgs);
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__JS_INCLUDES:
				return basicSetJsIncludes(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__GROUP:
				if (coreType) return getGroup();
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__TAG:
				return getTag();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__SEPARATOR:
				return getSeparator();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__DESCRIPTION:
				return getDescription();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__STYLESHEET_LINKS:
				return getStylesheetLinks();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__JS_INCLUDES:
				return getJsIncludes();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__ICON:
				return getIcon();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__INITIALLY_OPENED:
				return isInitiallyOpened() ? Boolean.TRUE : Boolean.FALSE;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__INITIALLY_PINNED:
				return isInitiallyPinned() ? Boolean.TRUE : Boolean.FALSE;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__LABEL:
				return getLabel();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__VISIBLE:
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__GROUP:
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__TAG:
				getTag().clear();
				getTag().addAll((Collection<? extends TagType>)newValue);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__SEPARATOR:
				getSeparator().clear();
				getSeparator().addAll((Collection<? extends SeparatorType>)newValue);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__STYLESHEET_LINKS:
				setStylesheetLinks((PathType)newValue);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__JS_INCLUDES:
				setJsIncludes((PathType)newValue);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__ICON:
				setIcon((String)newValue);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__INITIALLY_OPENED:
				setInitiallyOpened((Boolean)newValue);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__INITIALLY_PINNED:
				setInitiallyPinned((Boolean)newValue);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__LABEL:
				setLabel((String)newValue);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__VISIBLE:
				setVisible((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__GROUP:
				getGroup().clear();
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__TAG:
				getTag().clear();
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__SEPARATOR:
				getSeparator().clear();
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__STYLESHEET_LINKS:
				setStylesheetLinks((PathType)null);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__JS_INCLUDES:
				setJsIncludes((PathType)null);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__ICON:
				setIcon(ICON_EDEFAULT);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__INITIALLY_OPENED:
				unsetInitiallyOpened();
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__INITIALLY_PINNED:
				unsetInitiallyPinned();
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__LABEL:
				setLabel(LABEL_EDEFAULT);
				return;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__VISIBLE:
				unsetVisible();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__GROUP:
				return group != null && !group.isEmpty();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__TAG:
				return !getTag().isEmpty();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__SEPARATOR:
				return !getSeparator().isEmpty();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__STYLESHEET_LINKS:
				return stylesheetLinks != null;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__JS_INCLUDES:
				return jsIncludes != null;
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__ICON:
				return ICON_EDEFAULT == null ? icon != null : !ICON_EDEFAULT.equals(icon);
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__INITIALLY_OPENED:
				return isSetInitiallyOpened();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__INITIALLY_PINNED:
				return isSetInitiallyPinned();
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__LABEL:
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case FacesLibraryPackage.TAG_LIBRARY_TYPE__VISIBLE:
				return isSetVisible();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(", description: ");
		result.append(description);
		result.append(", icon: ");
		result.append(icon);
		result.append(", initiallyOpened: ");
		if (initiallyOpenedESet) result.append(initiallyOpened); else result.append("<unset>");
		result.append(", initiallyPinned: ");
		if (initiallyPinnedESet) result.append(initiallyPinned); else result.append("<unset>");
		result.append(", label: ");
		result.append(label);
		result.append(", visible: ");
		if (visibleESet) result.append(visible); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //TagLibraryTypeImpl
