package com.ibm.etools.tiles.tiles21.definitions.model.impl;

import com.ibm.etools.tiles.tiles21.definitions.model.AddAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.DefinitionType;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesConfig21Package;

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
 * An add-attribute of a Tiles 2.1 list: the entry's value or expression, its type and role, or a nested
 * definition.
 */
public class AddAttributeTypeImpl extends EObjectImpl implements AddAttributeType {
	protected EList<DefinitionType> definition;

	protected static final String EXPRESSION_EDEFAULT = null;
	protected String expression = EXPRESSION_EDEFAULT;

	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;

	protected static final String ROLE_EDEFAULT = null;
	protected String role = ROLE_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;
	protected String type = TYPE_EDEFAULT;

	protected static final String VALUE_EDEFAULT = null;
	protected String value = VALUE_EDEFAULT;

	protected AddAttributeTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TilesConfig21Package.Literals.ADD_ATTRIBUTE_TYPE;
	}

	public EList<DefinitionType> getDefinition() {
		if (definition == null) {
			definition = new EObjectContainmentEList<DefinitionType>(DefinitionType.class, this, TilesConfig21Package.ADD_ATTRIBUTE_TYPE__DEFINITION);
		}
		return definition;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String newExpression) {
		String oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig21Package.ADD_ATTRIBUTE_TYPE__EXPRESSION, oldExpression, expression));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig21Package.ADD_ATTRIBUTE_TYPE__ID, oldId, id));
	}

	public String getRole() {
		return role;
	}

	public void setRole(String newRole) {
		String oldRole = role;
		role = newRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig21Package.ADD_ATTRIBUTE_TYPE__ROLE, oldRole, role));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig21Package.ADD_ATTRIBUTE_TYPE__TYPE, oldType, type));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig21Package.ADD_ATTRIBUTE_TYPE__VALUE, oldValue, value));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__DEFINITION:
				return ((InternalEList<?>)getDefinition()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__DEFINITION:
				return getDefinition();
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__EXPRESSION:
				return getExpression();
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__ID:
				return getId();
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__ROLE:
				return getRole();
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__TYPE:
				return getType();
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__DEFINITION:
				getDefinition().clear();
				getDefinition().addAll((Collection<? extends DefinitionType>)newValue);
				return;
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__EXPRESSION:
				setExpression((String)newValue);
				return;
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__ID:
				setId((String)newValue);
				return;
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__ROLE:
				setRole((String)newValue);
				return;
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__TYPE:
				setType((String)newValue);
				return;
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__VALUE:
				setValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__DEFINITION:
				getDefinition().clear();
				return;
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__EXPRESSION:
				setExpression(EXPRESSION_EDEFAULT);
				return;
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__ROLE:
				setRole(ROLE_EDEFAULT);
				return;
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__DEFINITION:
				return definition != null && !definition.isEmpty();
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__EXPRESSION:
				return EXPRESSION_EDEFAULT == null ? expression != null : !EXPRESSION_EDEFAULT.equals(expression);
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__ROLE:
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case TilesConfig21Package.ADD_ATTRIBUTE_TYPE__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (expression: "); //$NON-NLS-1$
		result.append(expression);
		result.append(", id: "); //$NON-NLS-1$
		result.append(id);
		result.append(", role: "); //$NON-NLS-1$
		result.append(role);
		result.append(", type: "); //$NON-NLS-1$
		result.append(type);
		result.append(", value: "); //$NON-NLS-1$
		result.append(value);
		result.append(')');
		return result.toString();
	}
}
