/*
 * An EMF model object for a select statement in the mapping language. It is a block-opening
 * statement that holds a select name, a data source name and an owned where-clause expression.
 * Each setter updates its cached field and, when listeners are attached, sends a SET notification
 * tagged with feature ID 3, 4 or 5. The reflective eGet/eSet/eUnset/eIsSet methods map IDs 0–2 to
 * the inherited block features and IDs 3–5 to this class's own, and fall back to dynamic handling
 * for any other ID. The where clause is a containment, so replacing it runs inverse add/remove
 * calls whose notifications are gathered in one chain before dispatch.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Acts as both a block statement and a map root, with the select name doubling as the root name.
 */
public class SelectStatementImpl extends BlockOpenStatementImpl implements SelectStatement {
	/**
	 * The default value of the '{@link #getSelectName() <em>Select Name</em>}' attribute.
	 * @see #getSelectName()
	 */
	protected static final String SELECT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSelectName() <em>Select Name</em>}' attribute.
	 * @see #getSelectName()
	 */
	protected String selectName = SELECT_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getWhereClause() <em>Where Clause</em>}' containment reference.
	 * @see #getWhereClause()
	 */
	protected Expression whereClause = null;

	/**
	 * The default value of the '{@link #getDsnName() <em>Dsn Name</em>}' attribute.
	 * @see #getDsnName()
	 */
	protected static final String DSN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDsnName() <em>Dsn Name</em>}' attribute.
	 * @see #getDsnName()
	 */
	protected String dsnName = DSN_NAME_EDEFAULT;

	protected SelectStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getSelectStatement();
	}

	public String getSelectName() {
		return selectName;
	}

	public void setSelectName(String newSelectName) {
		String oldSelectName = selectName;
		selectName = newSelectName;
		// The old value is captured before the overwrite so a listener receives both old and new;
		// no notification object is built when nobody listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSelectName, selectName));
	}

	public Expression getWhereClause() {
		return whereClause;
	}

	/**
	 * Assigns the field without touching the expression's container side. If msgs is null the new
	 * notification becomes the chain, otherwise it is appended. This is used by setWhereClause and
	 * by eInverseRemove case 4.
	 */
	public NotificationChain basicSetWhereClause(Expression newWhereClause, NotificationChain msgs) {
		Expression oldWhereClause = whereClause;
		whereClause = newWhereClause;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldWhereClause, newWhereClause);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setWhereClause(Expression newWhereClause) {
		// Passing the current expression again skips all inverse calls and only sends a SET whose
		// old and new values are the same object.
		if (newWhereClause != whereClause) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 4 tells the expression that its container reference is this
			// object's feature 4, a containment with no opposite. Detaching the old expression
			// comes before attaching the new one.
			if (whereClause != null)
				msgs = ((InternalEObject)whereClause).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newWhereClause != null)
				msgs = ((InternalEObject)newWhereClause).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetWhereClause(newWhereClause, msgs);
			// All notifications from detach, attach and assignment go out in one dispatch, after
			// the field already holds the new value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newWhereClause, newWhereClause));
	}

	public String getDsnName() {
		return dsnName;
	}

	public void setDsnName(String newDsnName) {
		String oldDsnName = dsnName;
		dsnName = newDsnName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDsnName, dsnName));
	}

	public void accept(IMapRootVisitor visitor) {
		// A null visitor fails the instanceof test and nothing is visited.
		if (visitor instanceof IMapRootVisitor) {
			((IMapRootVisitor) visitor).visit(this);
		}
	}

	public DestinationKind getDestination() {
		// A fixed value, whatever the select name or where clause holds.
		return DestinationKind.SOURCE_LITERAL;
	}

	public String getRootName() {
		return getSelectName();
	}

	/**
	 * Goes through setSelectName, so renaming the root sends a feature-3 notification.
	 */
	public void setRootName(String name) {
		setSelectName(name);
	}

	public void accept(IGpStatementVisitor visitor) {
		// Only visitors that also implement IMapStatementVisitor get a callback; plain
		// general-purpose visitors are ignored.
		if (visitor instanceof IMapStatementVisitor) {
			((IMapStatementVisitor) visitor).visit(this);
		}
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Feature 0 is the enclosing block-open link. Any previous container is detached
				// first, so the statement never sits in two containers.
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// The container already added this statement on its side, so only the local
					// list is updated, with no call back.
					return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs mark a container reference without an opposite, such as the
		// expression-style EOPPOSITE_FEATURE_BASE - n, and they also replace any existing
		// container.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
				// When the contained expression is pulled away from its side, only the field is
				// cleared and nothing calls back into the expression.
				case 4:
					return basicSetWhereClause(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * When contained via feature 0, the container is asked to drop this statement from its feature
	 * 1 list (block contents). A negative ID is turned back into the container's feature number by
	 * subtracting it from EOPPOSITE_FEATURE_BASE.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen();
			case 1:
				return getBlockContents();
			case 2:
				return getInScopeLocalVariables();
			case 3:
				return getSelectName();
			case 4:
				return getWhereClause();
			case 5:
				return getDsnName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case 1:
				// A reflective set replaces the whole list: it is cleared, then every element of
				// the given collection is added.
				getBlockContents().clear();
				getBlockContents().addAll((Collection)newValue);
				return;
			case 2:
				getInScopeLocalVariables().clear();
				getInScopeLocalVariables().addAll((Collection)newValue);
				return;
			case 3:
				setSelectName((String)newValue);
				return;
			case 4:
				setWhereClause((Expression)newValue);
				return;
			case 5:
				setDsnName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)null);
				return;
			case 1:
				getBlockContents().clear();
				return;
			case 2:
				getInScopeLocalVariables().clear();
				return;
			case 3:
				setSelectName(SELECT_NAME_EDEFAULT);
				return;
			case 4:
				setWhereClause((Expression)null);
				return;
			case 5:
				setDsnName(DSN_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen() != null;
			case 1:
				// Reads the fields directly, so a list that was never created and an empty list
				// both count as unset.
				return blockContents != null && !blockContents.isEmpty();
			case 2:
				return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
			case 3:
				// With a null default, any non-null name counts as set, including an empty string.
				return SELECT_NAME_EDEFAULT == null ? selectName != null : !SELECT_NAME_EDEFAULT.equals(selectName);
			case 4:
				return whereClause != null;
			case 5:
				return DSN_NAME_EDEFAULT == null ? dsnName != null : !DSN_NAME_EDEFAULT.equals(dsnName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the inherited form, without its unresolved attribute values.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (selectName: ");
		result.append(selectName);
		result.append(", dsnName: ");
		result.append(dsnName);
		result.append(')');
		return result.toString();
	}
	
	/**
	 * A select statement is its own map root.
	 */
	public MapRoot getMapRoot() {
		// The root of a select's mapping is the statement itself.
		return this;
	}

	/** The result of the last schema check of the select (not saved with the map). */
	private com.ibm.etools.mapping.emf.ISchemaIntegrity integrity;

	public com.ibm.etools.mapping.emf.ISchemaIntegrity getIntegrity() {
		return integrity;
	}

	public void setIntegrity(com.ibm.etools.mapping.emf.ISchemaIntegrity value) {
		// A plain field with no notification, and it is absent from eGet/eSet, so reflective
		// copying does not carry it.
		integrity = value;
	}
} //SelectStatementImpl
