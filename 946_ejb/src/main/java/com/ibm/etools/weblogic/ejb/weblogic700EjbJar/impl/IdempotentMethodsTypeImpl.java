/*
 * EMF model object that owns one containment list of method elements, feature 0, and builds that
 * list only on first access. The reflective eGet, eSet, eUnset and eIsSet send feature 0 to the
 * list and pass any other feature to the dynamic fallbacks. eInverseRemove takes a detached child
 * out of the list.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.IdempotentMethodsType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.IdempotentMethodsTypeImpl#getMethod <em>Method</em>}</li>
 * </ul>
 * </p>
 */
public class IdempotentMethodsTypeImpl extends EObjectImpl implements IdempotentMethodsType
{
	/**
	 * The cached value of the '{@link #getMethod() <em>Method</em>}' containment reference list.
	 * 
	 * @see #getMethod()
	 */
	protected EList method = null;

	protected IdempotentMethodsTypeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return Weblogic700EjbJarPackage.eINSTANCE.getIdempotentMethodsType();
	}

	/**
	 * Returns the value of the '<em><b>Method</b></em>' containment reference list. The list contents are
	 * of type {@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodType}.
	 * 
	 * @return the value of the '<em>Method</em>' containment reference list.
	 */
	public EList getMethod()
	{
		// The list is built lazily, so the field stays null until the first call; eIsSet reads the
		// field directly and treats null as empty.
		if (method == null)
		{
			Class theMethodTypeClass = methodTypeClass;
			// The element class is looked up by name once and then kept in the static
			// methodTypeClass for every instance; a failed lookup is rethrown as
			// NoClassDefFoundError.
			if (theMethodTypeClass == null)
			{
				try
				{
					theMethodTypeClass = Class.forName("com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodType");
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				methodTypeClass = theMethodTypeClass;
			}
			// Feature ID 0 ties this list to the method feature and makes this object the
			// container of each element added.
			method = new EObjectContainmentEList(theMethodTypeClass, this, 0);
		}
		return method;
	}

	/** Lazily loaded element class of the method list. */
	static Class methodTypeClass = null;

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0 :
					// Removes the child from the list without calling back into it, because the
					// other side already started the removal.
					return ((InternalEList) getMethod()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID refers to this object's own container, which is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getMethod();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				// Replaces the whole content: the list is cleared first, and newValue must be a
				// Collection.
				getMethod().clear();
				getMethod().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				getMethod().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return method != null && !method.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //IdempotentMethodsTypeImpl
