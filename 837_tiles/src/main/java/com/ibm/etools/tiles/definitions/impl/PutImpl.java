package com.ibm.etools.tiles.definitions.impl;

import com.ibm.etools.tiles.definitions.ContentType;
import com.ibm.etools.tiles.definitions.Put;
import com.ibm.etools.tiles.definitions.TilesPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A put of a Tiles 1.1 definition: an attribute (name) handed to the definition's template, its value given
 * by value, content or the element body, typed by ContentType. Every attribute remembers whether it was set.
 */
public class PutImpl extends EObjectImpl implements Put {
	protected static final String BODY_EDEFAULT = "";
	protected String body = BODY_EDEFAULT;
	protected boolean bodyESet = false;

	protected static final String CONTENT_EDEFAULT = null;
	protected String content = CONTENT_EDEFAULT;
	protected boolean contentESet = false;

	protected static final boolean DIRECT_EDEFAULT = false;
	protected boolean direct = DIRECT_EDEFAULT;
	protected boolean directESet = false;

	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected boolean nameESet = false;

	protected static final ContentType TYPE_EDEFAULT = ContentType.STRING_LITERAL;
	protected ContentType type = TYPE_EDEFAULT;
	protected boolean typeESet = false;

	protected static final String VALUE_EDEFAULT = null;
	protected String value = VALUE_EDEFAULT;
	protected boolean valueESet = false;

	protected PutImpl() {
		super();
	}

	/** Feature IDs 0..5 below follow the order of Put's features in TilesPackageImpl. */
	protected EClass eStaticClass() {
		return TilesPackage.eINSTANCE.getPut();
	}

	public String getBody() {
		return body;
	}

	public void setBody(String newBody) {
		String oldBody = body;
		body = newBody;
		boolean oldBodyESet = bodyESet;
		bodyESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldBody, body, !oldBodyESet));
	}

	public void unsetBody() {
		String oldBody = body;
		boolean oldBodyESet = bodyESet;
		body = BODY_EDEFAULT;
		bodyESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldBody, BODY_EDEFAULT, oldBodyESet));
	}

	public boolean isSetBody() {
		return bodyESet;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String newContent) {
		String oldContent = content;
		content = newContent;
		boolean oldContentESet = contentESet;
		contentESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldContent, content, !oldContentESet));
	}

	public void unsetContent() {
		String oldContent = content;
		boolean oldContentESet = contentESet;
		content = CONTENT_EDEFAULT;
		contentESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldContent, CONTENT_EDEFAULT, oldContentESet));
	}

	public boolean isSetContent() {
		return contentESet;
	}

	public boolean isDirect() {
		return direct;
	}

	public void setDirect(boolean newDirect) {
		boolean oldDirect = direct;
		direct = newDirect;
		boolean oldDirectESet = directESet;
		directESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDirect, direct, !oldDirectESet));
	}

	public void unsetDirect() {
		boolean oldDirect = direct;
		boolean oldDirectESet = directESet;
		direct = DIRECT_EDEFAULT;
		directESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldDirect, DIRECT_EDEFAULT, oldDirectESet));
	}

	public boolean isSetDirect() {
		return directESet;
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
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldName, name, !oldNameESet));
	}

	public void unsetName() {
		String oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldName, NAME_EDEFAULT, oldNameESet));
	}

	public boolean isSetName() {
		return nameESet;
	}

	public ContentType getType() {
		return type;
	}

	public void setType(ContentType newType) {
		ContentType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		boolean oldTypeESet = typeESet;
		typeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldType, type, !oldTypeESet));
	}

	public void unsetType() {
		ContentType oldType = type;
		boolean oldTypeESet = typeESet;
		type = TYPE_EDEFAULT;
		typeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldType, TYPE_EDEFAULT, oldTypeESet));
	}

	public boolean isSetType() {
		return typeESet;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		boolean oldValueESet = valueESet;
		valueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldValue, value, !oldValueESet));
	}

	public void unsetValue() {
		String oldValue = value;
		boolean oldValueESet = valueESet;
		value = VALUE_EDEFAULT;
		valueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldValue, VALUE_EDEFAULT, oldValueESet));
	}

	public boolean isSetValue() {
		return valueESet;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBody();
			case 1:
				return getContent();
			case 2:
				return isDirect() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return getName();
			case 4:
				return getType();
			case 5:
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBody((String)newValue);
				return;
			case 1:
				setContent((String)newValue);
				return;
			case 2:
				setDirect(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setName((String)newValue);
				return;
			case 4:
				setType((ContentType)newValue);
				return;
			case 5:
				setValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetBody();
				return;
			case 1:
				unsetContent();
				return;
			case 2:
				unsetDirect();
				return;
			case 3:
				unsetName();
				return;
			case 4:
				unsetType();
				return;
			case 5:
				unsetValue();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetBody();
			case 1:
				return isSetContent();
			case 2:
				return isSetDirect();
			case 3:
				return isSetName();
			case 4:
				return isSetType();
			case 5:
				return isSetValue();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (body: "); //$NON-NLS-1$
		if (bodyESet) result.append(body); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", content: "); //$NON-NLS-1$
		if (contentESet) result.append(content); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", direct: "); //$NON-NLS-1$
		if (directESet) result.append(direct); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", name: "); //$NON-NLS-1$
		if (nameESet) result.append(name); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", type: "); //$NON-NLS-1$
		if (typeESet) result.append(type); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", value: "); //$NON-NLS-1$
		if (valueESet) result.append(value); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //PutImpl
