/*
 * Model node for a format item that owns one Expression giving its field width, stored under
 * feature number 9. setFieldWidth detaches any old expression from this container, attaches the
 * new one, stores it through basicSetFieldWidth and dispatches the gathered notifications once.
 * The reflective eGet, eSet, eUnset and eIsSet switches route number 9 to these methods and pass
 * any other number to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FieldWidthFormatItem;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Field Width Format Item</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.FieldWidthFormatItemImpl#getFieldWidth <em>Field Width</em>}</li>
 * </ul>
 */
public class FieldWidthFormatItemImpl extends FormatItemImpl implements FieldWidthFormatItem
{
	public static final String copyright = "  Licensed Materials - Property of Examplesoft.  © Copyright Examplesoft Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Labs."; //$NON-NLS-1$
	/**
	 * The cached value of the '{@link #getFieldWidth() <em>Field Width</em>}' containment reference.
	 * @see #getFieldWidth()
	 */
	protected Expression fieldWidth;

	protected FieldWidthFormatItemImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PLIPackage.Literals.FIELD_WIDTH_FORMAT_ITEM;
	}

	@Override
	public Expression getFieldWidth()
	{
		return fieldWidth;
	}

	/**
	 * Stores the expression without touching its container link and queues the SET notification on
	 * msgs, creating the chain when msgs is null. eInverseRemove calls it with null when the
	 * expression is moved elsewhere.
	 */
	public NotificationChain basicSetFieldWidth(Expression newFieldWidth, NotificationChain msgs)
	{
		Expression oldFieldWidth = fieldWidth;
		fieldWidth = newFieldWidth;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldFieldWidth, newFieldWidth);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setFieldWidth(Expression newFieldWidth)
	{
		// Passing the same expression again skips the handshake and fires only a touch
		// notification with equal old and new values.
		if (newFieldWidth != fieldWidth)
		{
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 9 tells the child it is contained through feature 9. The
			// old child is released before the new one is attached.
			if (fieldWidth != null)
				msgs = ((InternalEObject)fieldWidth).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newFieldWidth != null)
				msgs = ((InternalEObject)newFieldWidth).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetFieldWidth(newFieldWidth, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newFieldWidth, newFieldWidth));
	}

	// Feature ID 9 is the field width.
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		// When another container takes the expression, only the field is cleared here, since the
		// child is already relinking itself.
		switch (featureID)
		{
			case 9:
				return basicSetFieldWidth(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 9:
				return getFieldWidth();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 9:
				setFieldWidth((Expression)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 9:
				// Goes through the setter, so the old expression is detached from this item too.
				setFieldWidth((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 9:
				// Set means an expression is present; null is the only default.
				return fieldWidth != null;
		}
		return super.eIsSet(featureID);
	}

} //FieldWidthFormatItemImpl
