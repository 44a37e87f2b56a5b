package com.ibm.etools.sfm.expressions.esql.impl;

import com.ibm.etools.sfm.expressions.esql.EsqlExpressionsPackage;
import com.ibm.etools.sfm.expressions.esql.Expression;
import com.ibm.etools.sfm.expressions.esql.WhenThenList;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>When Then List</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.sfm.expressions.esql.impl.WhenThenListImpl#getWhenExp <em>When Exp</em>}</li>
 * <li>{@link com.ibm.etools.sfm.expressions.esql.impl.WhenThenListImpl#getThenExp <em>Then Exp</em>}</li>
 * <li>{@link com.ibm.etools.sfm.expressions.esql.impl.WhenThenListImpl#getNext <em>Next</em>}</li>
 * </ul>
 *
 * @generated
 */
public class WhenThenListImpl extends EObjectImpl implements WhenThenList {
	/**
	 * The cached value of the '{@link #getWhenExp() <em>When Exp</em>}' containment reference.
	 *
	 * @see #getWhenExp()
	 * @generated
	 * @ordered
	 */
	protected Expression whenExp;

	/**
	 * The cached value of the '{@link #getThenExp() <em>Then Exp</em>}' containment reference.
	 *
	 * @see #getThenExp()
	 * @generated
	 * @ordered
	 */
	protected Expression thenExp;

	/**
	 * The cached value of the '{@link #getNext() <em>Next</em>}' containment reference.
	 *
	 * @see #getNext()
	 * @generated
	 * @ordered
	 */
	protected WhenThenList next;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	protected WhenThenListImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return EsqlExpressionsPackage.Literals.WHEN_THEN_LIST;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Expression getWhenExp() {
		return whenExp;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public NotificationChain basicSetWhenExp(final Expression newWhenExp, NotificationChain msgs) {
		final Expression oldWhenExp = whenExp;
		whenExp = newWhenExp;
		if (eNotificationRequired()) {
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0,
					oldWhenExp, newWhenExp);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void setWhenExp(final Expression newWhenExp) {
		if (newWhenExp != whenExp) {
			NotificationChain msgs = null;
			if (whenExp != null) {
				msgs = ((InternalEObject) whenExp).eInverseRemove(this, -1,
						null, msgs);
			}
			if (newWhenExp != null) {
				msgs = ((InternalEObject) newWhenExp).eInverseAdd(this, -1,
						null, msgs);
			}
			msgs = basicSetWhenExp(newWhenExp, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newWhenExp,
					newWhenExp));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Expression getThenExp() {
		return thenExp;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public NotificationChain basicSetThenExp(final Expression newThenExp, NotificationChain msgs) {
		final Expression oldThenExp = thenExp;
		thenExp = newThenExp;
		if (eNotificationRequired()) {
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1,
					oldThenExp, newThenExp);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void setThenExp(final Expression newThenExp) {
		if (newThenExp != thenExp) {
			NotificationChain msgs = null;
			if (thenExp != null) {
				msgs = ((InternalEObject) thenExp).eInverseRemove(this, -2,
						null, msgs);
			}
			if (newThenExp != null) {
				msgs = ((InternalEObject) newThenExp).eInverseAdd(this, -2,
						null, msgs);
			}
			msgs = basicSetThenExp(newThenExp, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newThenExp,
					newThenExp));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public WhenThenList getNext() {
		return next;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public NotificationChain basicSetNext(final WhenThenList newNext,
			NotificationChain msgs) {
		final WhenThenList oldNext = next;
		next = newNext;
		if (eNotificationRequired()) {
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2,
					oldNext, newNext);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void setNext(final WhenThenList newNext) {
		if (newNext != next) {
			NotificationChain msgs = null;
			if (next != null) {
				msgs = ((InternalEObject) next).eInverseRemove(this, -3,
						null, msgs);
			}
			if (newNext != null) {
				msgs = ((InternalEObject) newNext).eInverseAdd(this, -3,
						null, msgs);
			}
			msgs = basicSetNext(newNext, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newNext,
					newNext));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd,
			final int featureID,
			final NotificationChain msgs) {
		switch (featureID) {
		case 0:
			return basicSetWhenExp(null, msgs);
		case 1:
			return basicSetThenExp(null, msgs);
		case 2:
			return basicSetNext(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public Object eGet(final int featureID, final boolean resolve,
			final boolean coreType) {
		switch (featureID) {
		case 0:
			return getWhenExp();
		case 1:
			return getThenExp();
		case 2:
			return getNext();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void eSet(final int featureID,
			final Object newValue) {
		switch (featureID) {
		case 0:
			setWhenExp((Expression) newValue);
			return;
		case 1:
			setThenExp((Expression) newValue);
			return;
		case 2:
			setNext((WhenThenList) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 0:
			setWhenExp((Expression) null);
			return;
		case 1:
			setThenExp((Expression) null);
			return;
		case 2:
			setNext((WhenThenList) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 0:
			return whenExp != null;
		case 1:
			return thenExp != null;
		case 2:
			return next != null;
		}
		return super.eIsSet(featureID);
	}

} // WhenThenListImpl
