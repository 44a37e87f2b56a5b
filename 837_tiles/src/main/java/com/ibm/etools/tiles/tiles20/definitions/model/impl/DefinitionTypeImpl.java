package com.ibm.etools.tiles.tiles20.definitions.model.impl;

import com.ibm.etools.tiles.tiles20.definitions.model.DefinitionType;
import com.ibm.etools.tiles.tiles20.definitions.model.DescriptionType;
import com.ibm.etools.tiles.tiles20.definitions.model.DisplayNameType;
import com.ibm.etools.tiles.tiles20.definitions.model.IconType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutListAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;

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

/**
 * A Tiles 2.0 definition: its name, template, the definition it extends, preparer and role, its icon,
 * display name and description, and the put-attribute / put-list-attribute children.
 */
public class DefinitionTypeImpl extends EObjectImpl implements DefinitionType {
	protected IconType icon;

	protected DisplayNameType displayName;

	protected DescriptionType description;

	protected EList<PutAttributeType> putAttribute;

	protected EList<PutListAttributeType> putListAttribute;

	protected static final String EXTENDS_EDEFAULT = null;
	protected String extends_ = EXTENDS_EDEFAULT;

	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;

	protected static final String PREPARER_EDEFAULT = null;
	protected String preparer = PREPARER_EDEFAULT;

	protected static final String ROLE_EDEFAULT = null;
	protected String role = ROLE_EDEFAULT;

	protected static final String TEMPLATE_EDEFAULT = null;
	protected String template = TEMPLATE_EDEFAULT;

	protected DefinitionTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TilesConfig20Package.Literals.DEFINITION_TYPE;
	}

	public IconType getIcon() {
		return icon;
	}

	public NotificationChain basicSetIcon(IconType newIcon, NotificationChain msgs) {
		IconType oldIcon = icon;
		icon = newIcon;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TilesConfig20Package.DEFINITION_TYPE__ICON, oldIcon, newIcon);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/** Replaces the contained child: the old one is taken out of this object, the new one out of its former container. */
	public void setIcon(IconType newIcon) {
		if (newIcon != icon) {
			NotificationChain msgs = null;
			if (icon != null)
				msgs = ((InternalEObject)icon).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TilesConfig20Package.DEFINITION_TYPE__ICON, null, msgs);
			if (newIcon != null)
				msgs = ((InternalEObject)newIcon).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TilesConfig20Package.DEFINITION_TYPE__ICON, null, msgs);
			msgs = basicSetIcon(newIcon, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.DEFINITION_TYPE__ICON, newIcon, newIcon));
	}

	public DisplayNameType getDisplayName() {
		return displayName;
	}

	public NotificationChain basicSetDisplayName(DisplayNameType newDisplayName, NotificationChain msgs) {
		DisplayNameType oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TilesConfig20Package.DEFINITION_TYPE__DISPLAY_NAME, oldDisplayName, newDisplayName);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/** Replaces the contained child: the old one is taken out of this object, the new one out of its former container. */
	public void setDisplayName(DisplayNameType newDisplayName) {
		if (newDisplayName != displayName) {
			NotificationChain msgs = null;
			if (displayName != null)
				msgs = ((InternalEObject)displayName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TilesConfig20Package.DEFINITION_TYPE__DISPLAY_NAME, null, msgs);
			if (newDisplayName != null)
				msgs = ((InternalEObject)newDisplayName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TilesConfig20Package.DEFINITION_TYPE__DISPLAY_NAME, null, msgs);
			msgs = basicSetDisplayName(newDisplayName, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.DEFINITION_TYPE__DISPLAY_NAME, newDisplayName, newDisplayName));
	}

	public DescriptionType getDescription() {
		return description;
	}

	public NotificationChain basicSetDescription(DescriptionType newDescription, NotificationChain msgs) {
		DescriptionType oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TilesConfig20Package.DEFINITION_TYPE__DESCRIPTION, oldDescription, newDescription);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/** Replaces the contained child: the old one is taken out of this object, the new one out of its former container. */
	public void setDescription(DescriptionType newDescription) {
		if (newDescription != description) {
			NotificationChain msgs = null;
			if (description != null)
				msgs = ((InternalEObject)description).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TilesConfig20Package.DEFINITION_TYPE__DESCRIPTION, null, msgs);
			if (newDescription != null)
				msgs = ((InternalEObject)newDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TilesConfig20Package.DEFINITION_TYPE__DESCRIPTION, null, msgs);
			msgs = basicSetDescription(newDescription, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.DEFINITION_TYPE__DESCRIPTION, newDescription, newDescription));
	}

	public EList<PutAttributeType> getPutAttribute() {
		if (putAttribute == null) {
			putAttribute = new EObjectContainmentEList<PutAttributeType>(PutAttributeType.class, this, TilesConfig20Package.DEFINITION_TYPE__PUT_ATTRIBUTE);
		}
		return putAttribute;
	}

	public EList<PutListAttributeType> getPutListAttribute() {
		if (putListAttribute == null) {
			putListAttribute = new EObjectContainmentEList<PutListAttributeType>(PutListAttributeType.class, this, TilesConfig20Package.DEFINITION_TYPE__PUT_LIST_ATTRIBUTE);
		}
		return putListAttribute;
	}

	public String getExtends() {
		return extends_;
	}

	public void setExtends(String newExtends) {
		String oldExtends = extends_;
		extends_ = newExtends;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.DEFINITION_TYPE__EXTENDS, oldExtends, extends_));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.DEFINITION_TYPE__ID, oldId, id));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.DEFINITION_TYPE__NAME, oldName, name));
	}

	public String getPreparer() {
		return preparer;
	}

	public void setPreparer(String newPreparer) {
		String oldPreparer = preparer;
		preparer = newPreparer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.DEFINITION_TYPE__PREPARER, oldPreparer, preparer));
	}

	public String getRole() {
		return role;
	}

	public void setRole(String newRole) {
		String oldRole = role;
		role = newRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.DEFINITION_TYPE__ROLE, oldRole, role));
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String newTemplate) {
		String oldTemplate = template;
		template = newTemplate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.DEFINITION_TYPE__TEMPLATE, oldTemplate, template));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TilesConfig20Package.DEFINITION_TYPE__ICON:
				return basicSetIcon(null, msgs);
			case TilesConfig20Package.DEFINITION_TYPE__DISPLAY_NAME:
				return basicSetDisplayName(null, msgs);
			case TilesConfig20Package.DEFINITION_TYPE__DESCRIPTION:
				return basicSetDescription(null, msgs);
			case TilesConfig20Package.DEFINITION_TYPE__PUT_ATTRIBUTE:
				return ((InternalEList<?>)getPutAttribute()).basicRemove(otherEnd, msgs);
			case TilesConfig20Package.DEFINITION_TYPE__PUT_LIST_ATTRIBUTE:
				return ((InternalEList<?>)getPutListAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TilesConfig20Package.DEFINITION_TYPE__ICON:
				return getIcon();
			case TilesConfig20Package.DEFINITION_TYPE__DISPLAY_NAME:
				return getDisplayName();
			case TilesConfig20Package.DEFINITION_TYPE__DESCRIPTION:
				return getDescription();
			case TilesConfig20Package.DEFINITION_TYPE__PUT_ATTRIBUTE:
				return getPutAttribute();
			case TilesConfig20Package.DEFINITION_TYPE__PUT_LIST_ATTRIBUTE:
				return getPutListAttribute();
			case TilesConfig20Package.DEFINITION_TYPE__EXTENDS:
				return getExtends();
			case TilesConfig20Package.DEFINITION_TYPE__ID:
				return getId();
			case TilesConfig20Package.DEFINITION_TYPE__NAME:
				return getName();
			case TilesConfig20Package.DEFINITION_TYPE__PREPARER:
				return getPreparer();
			case TilesConfig20Package.DEFINITION_TYPE__ROLE:
				return getRole();
			case TilesConfig20Package.DEFINITION_TYPE__TEMPLATE:
				return getTemplate();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TilesConfig20Package.DEFINITION_TYPE__ICON:
				setIcon((IconType)newValue);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__DISPLAY_NAME:
				setDisplayName((DisplayNameType)newValue);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__DESCRIPTION:
				setDescription((DescriptionType)newValue);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__PUT_ATTRIBUTE:
				getPutAttribute().clear();
				getPutAttribute().addAll((Collection<? extends PutAttributeType>)newValue);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__PUT_LIST_ATTRIBUTE:
				getPutListAttribute().clear();
				getPutListAttribute().addAll((Collection<? extends PutListAttributeType>)newValue);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__EXTENDS:
				setExtends((String)newValue);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__ID:
				setId((String)newValue);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__NAME:
				setName((String)newValue);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__PREPARER:
				setPreparer((String)newValue);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__ROLE:
				setRole((String)newValue);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__TEMPLATE:
				setTemplate((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.DEFINITION_TYPE__ICON:
				setIcon((IconType)null);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__DISPLAY_NAME:
				setDisplayName((DisplayNameType)null);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__DESCRIPTION:
				setDescription((DescriptionType)null);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__PUT_ATTRIBUTE:
				getPutAttribute().clear();
				return;
			case TilesConfig20Package.DEFINITION_TYPE__PUT_LIST_ATTRIBUTE:
				getPutListAttribute().clear();
				return;
			case TilesConfig20Package.DEFINITION_TYPE__EXTENDS:
				setExtends(EXTENDS_EDEFAULT);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__PREPARER:
				setPreparer(PREPARER_EDEFAULT);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__ROLE:
				setRole(ROLE_EDEFAULT);
				return;
			case TilesConfig20Package.DEFINITION_TYPE__TEMPLATE:
				setTemplate(TEMPLATE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.DEFINITION_TYPE__ICON:
				return icon != null;
			case TilesConfig20Package.DEFINITION_TYPE__DISPLAY_NAME:
				return displayName != null;
			case TilesConfig20Package.DEFINITION_TYPE__DESCRIPTION:
				return description != null;
			case TilesConfig20Package.DEFINITION_TYPE__PUT_ATTRIBUTE:
				return putAttribute != null && !putAttribute.isEmpty();
			case TilesConfig20Package.DEFINITION_TYPE__PUT_LIST_ATTRIBUTE:
				return putListAttribute != null && !putListAttribute.isEmpty();
			case TilesConfig20Package.DEFINITION_TYPE__EXTENDS:
				return EXTENDS_EDEFAULT == null ? extends_ != null : !EXTENDS_EDEFAULT.equals(extends_);
			case TilesConfig20Package.DEFINITION_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case TilesConfig20Package.DEFINITION_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case TilesConfig20Package.DEFINITION_TYPE__PREPARER:
				return PREPARER_EDEFAULT == null ? preparer != null : !PREPARER_EDEFAULT.equals(preparer);
			case TilesConfig20Package.DEFINITION_TYPE__ROLE:
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
			case TilesConfig20Package.DEFINITION_TYPE__TEMPLATE:
				return TEMPLATE_EDEFAULT == null ? template != null : !TEMPLATE_EDEFAULT.equals(template);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (extends: "); //$NON-NLS-1$
		result.append(extends_);
		result.append(", id: "); //$NON-NLS-1$
		result.append(id);
		result.append(", name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", preparer: "); //$NON-NLS-1$
		result.append(preparer);
		result.append(", role: "); //$NON-NLS-1$
		result.append(role);
		result.append(", template: "); //$NON-NLS-1$
		result.append(template);
		result.append(')');
		return result.toString();
	}
}
