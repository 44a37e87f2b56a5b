/*
 * Holds the method name and the contained parameter list of one query method as an EMF model
 * object, and reports each change to listeners. Feature 0 is the name and feature 1 the
 * parameters. The typed accessors and the reflective eGet, eSet, eUnset and eIsSet all dispatch on
 * these two numbers, so a new feature has to be added to every switch. Replacing the parameters
 * first detaches the old child and attaches the new one, then stores the field and sends the
 * gathered notices in one batch.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Query Method Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.QueryMethodTypeImpl#getMethodName <em>Method Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.QueryMethodTypeImpl#getMethodParams <em>Method Params</em>}</li>
 * </ul>
 * </p>
 */
public class QueryMethodTypeImpl extends EObjectImpl implements QueryMethodType
{
	/**
	 * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * @see #getMethodName()
	 */
	protected static final String METHOD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * @see #getMethodName()
	 */
	protected String methodName = METHOD_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMethodParams() <em>Method Params</em>}' containment reference.
	 * @see #getMethodParams()
	 */
	protected MethodParamsType methodParams = null;

	/**
	 * Protected, so instances are built inside this package, as the package factory's
	 * createQueryMethodType does.
	 */
	protected QueryMethodTypeImpl()
	{
		super();
	}

	/**
	 * Binds this object to the QueryMethodType class of the package singleton, which the
	 * reflective feature-ID lookups depend on.
	 */
	protected EClass eStaticClass()
	{
		return WeblogicRdbms20Persistence600Package.eINSTANCE.getQueryMethodType();
	}

	public String getMethodName()
	{
		return methodName;
	}

	/**
	 * The notice carries feature 0 and both old and new values, and it is built only when
	 * eNotificationRequired is true, so an unobserved instance creates no notice objects.
	 */
	public void setMethodName(String newMethodName)
	{
		String oldMethodName = methodName;
		methodName = newMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMethodName, methodName));
	}

	public MethodParamsType getMethodParams()
	{
		return methodParams;
	}

	/**
	 * Changes only the field and queues a SET notice for feature 1 in msgs, starting a new chain
	 * when msgs is null. It does not touch the child's container link; setMethodParams is the path
	 * that also performs that handshake.
	 */
	public NotificationChain basicSetMethodParams(MethodParamsType newMethodParams, NotificationChain msgs)
	{
		MethodParamsType oldMethodParams = methodParams;
		methodParams = newMethodParams;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldMethodParams, newMethodParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setMethodParams(MethodParamsType newMethodParams)
	{
		// Identity comparison: reassigning the same instance skips the container handshake and
		// only sends a notice whose old and new values are the same object.
		if (newMethodParams != methodParams)
		{
			NotificationChain msgs = null;
			if (methodParams != null)
				msgs = ((InternalEObject)methodParams).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newMethodParams != null)
				msgs = ((InternalEObject)newMethodParams).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetMethodParams(newMethodParams, msgs);
			// Dispatching once at the end means listeners observe the fully updated state rather
			// than a half-swapped one.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newMethodParams, newMethodParams));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Non-negative IDs name this object's own features, and a child leaving feature 1 just
		// clears the field. Negative IDs refer to the link to this object's own container, which
		// is cleared.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1:
					return basicSetMethodParams(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getMethodName();
			case 1:
				return getMethodParams();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setMethodName((String)newValue);
				return;
			case 1:
				setMethodParams((MethodParamsType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case 1:
				setMethodParams((MethodParamsType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				// With a null default, only null counts as unset, so an empty string still reports
				// as set.
				return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
			case 1:
				return methodParams != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// Proxies print only the base form. The parameters child is never included in the text,
		// only the name.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (methodName: ");
		result.append(methodName);
		result.append(')');
		return result.toString();
	}

} //QueryMethodTypeImpl
