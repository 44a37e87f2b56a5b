package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Length;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Length</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.LengthImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class LengthImpl extends EObjectImpl implements Length
{
   public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

   /**
    * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #getValue()
    * @generated
    * @ordered
    */
   protected static final int VALUE_EDEFAULT = 0;

   /**
    * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #getValue()
    * @generated
    * @ordered
    */
   protected int value = VALUE_EDEFAULT;

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   protected LengthImpl()
   {
      super();
   }
   
   public LengthImpl(int value)
   {
	   super();
	   this.value = value;
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   protected EClass eStaticClass()
   {
      return DomPackage.eINSTANCE.getLength();
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public int getValue()
   {
      return value;
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public void setValue(int newValue)
   {
      int oldValue = value;
      value = newValue;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 0, oldValue, value));
   }
   
   /*
    * @see com.ibm.etools.iseries.dds.dom.Length#copyWithValue(int)
    */
   public Length copyWithValue(int newValue)
   {
	   return DomPackage.eINSTANCE.getDomFactory().createLength(newValue);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public Object eGet(EStructuralFeature eFeature, boolean resolve)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            return new Integer(getValue());
      }
      return eDynamicGet(eFeature, resolve);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public void eSet(EStructuralFeature eFeature, Object newValue)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            setValue(((Integer)newValue).intValue());
            return;
      }
      eDynamicSet(eFeature, newValue);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public void eUnset(EStructuralFeature eFeature)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            setValue(VALUE_EDEFAULT);
            return;
      }
      eDynamicUnset(eFeature);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public boolean eIsSet(EStructuralFeature eFeature)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            return value != VALUE_EDEFAULT;
      }
      return eDynamicIsSet(eFeature);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public String toString()
   {
      if (eIsProxy()) return super.toString();

      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (value: "); //$NON-NLS-1$
      result.append(value);
      result.append(')');
      return result.toString();
   }
} // LengthImpl
