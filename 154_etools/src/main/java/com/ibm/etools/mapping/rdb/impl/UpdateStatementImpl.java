package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Update mapping statement. 
 * 
 * @generated
 */
public class UpdateStatementImpl extends AbstractRdbTargetStatementImpl implements UpdateStatement
{
	/**
	 * The cached value of the '{@link #getWhereClause() <em>Where Clause</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWhereClause()
	 * @generated
	 * @ordered
	 */
	protected Expression whereClause = null;

	/**
	 * @generated
	 */
	protected UpdateStatementImpl() {
		super();
	}


  /**
   * @generated
   */
  protected EClass eStaticClass()
  {
    return RdbPackage.Literals.UPDATE_STATEMENT;
  }

	/**
	 * Returns the value of the '<em><b>Where Clause</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Where Clause</em>' containment reference.
	 * @see #setWhereClause(Expression)
	 * @model containment="true"
	 * @generated
	 */
	public Expression getWhereClause()
	{
		return whereClause;
	}

	/**
	 * Sets the '{@link #setWhereClause(Expression) <em>Where Clause</em>}' containment reference
	 * without inverse handling, adding the change notification to <code>msgs</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetWhereClause(Expression newWhereClause, NotificationChain msgs)
	{
		Expression oldWhereClause = whereClause;
		whereClause = newWhereClause;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldWhereClause, newWhereClause);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of '{@link #getWhereClause() <em>Where Clause</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWhereClause()
	 * @generated
	 */
	public void setWhereClause(Expression newWhereClause)
	{
		if (newWhereClause != whereClause)
		{
			NotificationChain msgs = null;
			if (whereClause != null)
				msgs = ((InternalEObject)whereClause).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			if (newWhereClause != null)
				msgs = ((InternalEObject)newWhereClause).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			msgs = basicSetWhereClause(newWhereClause, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newWhereClause, newWhereClause));
	}

	/**
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case 8:
				return basicSetWhereClause(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 8:
				return getWhereClause();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 8:
				setWhereClause((Expression) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 8:
				setWhereClause((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 8:
				return whereClause != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @see com.ibm.etools.mapping.maplang.AbstractTargetMapStatement#getDestination()
	 */
	public DestinationKind getDestination() {
		return DestinationKind.TARGET_LITERAL;
	}

	/**
	 * @see com.ibm.etools.model.gplang.IVisitableGpStatement#accept(com.ibm.etools.model.gplang.IGpStatementVisitor)
	 */
	public void accept(IGpStatementVisitor visitor) {
		if (visitor instanceof IRdbMapStatementVisitor) {
			((IRdbMapStatementVisitor) visitor).visit(this);
		}
	}

	/**
	 * @see com.ibm.etools.mapping.maplang.IVisitableMapRoot#accept(com.ibm.etools.mapping.maplang.IMapRootVisitor)
	 */
	public void accept(IMapRootVisitor visitor) {
		if (visitor instanceof IRdbMapRootVisitor) {
			((IRdbMapRootVisitor) visitor).visit(this);
		}
	}


} //UpdateStatementImpl
