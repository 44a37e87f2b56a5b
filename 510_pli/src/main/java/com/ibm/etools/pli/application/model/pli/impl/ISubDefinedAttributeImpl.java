package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ISubDefinedAttribute;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ISub Defined Attribute</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ISubDefinedAttributeImpl#getVariable <em>Variable</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ISubDefinedAttributeImpl#getISubExpression <em>ISub Expression</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ISubDefinedAttributeImpl extends AttributeImpl implements ISubDefinedAttribute {
   public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * The cached value of the '{@link #getVariable() <em>Variable</em>}' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * 
    * @see #getVariable()
    * @generated
    * @ordered
    */
   protected Reference variable;

   /**
    * The cached value of the '{@link #getISubExpression() <em>ISub Expression</em>}' attribute list.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * 
    * @see #getISubExpression()
    * @generated
    * @ordered
    */
   protected EList<String> iSubExpression;

   /**
    * Constructs a new ISub Defined Attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   protected ISubDefinedAttributeImpl() {
      super();
   }

   /**
    * Returns the <code>EClass</code> that corresponds to this object.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   @Override
   protected EClass eStaticClass() {
      return PLIPackage.Literals.ISUB_DEFINED_ATTRIBUTE;
   }

   /**
    * Returns the value of '<em><b>Variable</b></em>' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the value of '<em><b>Variable</b></em>' reference.
    * @see #setVariable(Reference)
    * @generated
    */
   @Override
   public Reference getVariable() {
      return variable;
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public NotificationChain basicSetVariable(Reference newVariable, NotificationChain msgs) {
      NotificationChain result = msgs;
      Reference oldVariable = variable;
      variable = newVariable;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldVariable, newVariable);
         if (result == null) result = notification;
         else result.add(notification);
      }
      return result;
   }

   /**
    * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ISubDefinedAttribute#getVariable <em>Variable</em>}' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param newVariable the new value of the '<em>Variable</em>' reference.
    * @see #getVariable()
    * @generated
    */
   @Override
   public void setVariable(Reference newVariable) {
      if (newVariable != this.variable) {
         NotificationChain msgs = null;
         if (this.variable != null) msgs = ((InternalEObject) this.variable).eInverseRemove(this, -9, null, msgs);
         if (newVariable != null) msgs = ((InternalEObject) newVariable).eInverseAdd(this, -9, null, msgs);
         msgs = basicSetVariable(newVariable, msgs);
         if (msgs != null) msgs.dispatch();
      } else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 8, newVariable, newVariable));
   }

   /**
    * Returns the value of the '<em><b>ISub Expression</b></em>' attribute list.
    * The list contents are of type {@link java.lang.String}.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the value of the '<em>ISub Expression</em>' attribute list.
    * @model unique="false"
    * @generated
    */
   @Override
   public List<String> getISubExpression() {
      if (iSubExpression == null) {
         iSubExpression = new EDataTypeEList<String>(String.class, this, 9);
      }
      return iSubExpression;
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   @Override
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
      switch (featureID) {
         case 8:
            return basicSetVariable(null, msgs);
      }
      return super.eInverseRemove(otherEnd, featureID, msgs);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType) {
      switch (featureID) {
         case 8:
            return getVariable();
         case 9:
            return getISubExpression();
      }
      return super.eGet(featureID, resolve, coreType);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   @SuppressWarnings("unchecked")
   @Override
   public void eSet(int featureID, Object newValue) {
      switch (featureID) {
         case 8:
            setVariable((Reference)newValue);
            return;
         case 9:
            getISubExpression().clear();
            getISubExpression().addAll((Collection<? extends String>)newValue);
            return;
      }
      super.eSet(featureID, newValue);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   @Override
   public void eUnset(int featureID) {
      switch (featureID) {
         case 8:
            setVariable((Reference)null);
            return;
         case 9:
            getISubExpression().clear();
            return;
      }
      super.eUnset(featureID);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   @Override
   public boolean eIsSet(int featureID) {
      switch (featureID) {
         case 8:
            return variable != null;
         case 9:
            return iSubExpression != null && !iSubExpression.isEmpty();
      }
      return super.eIsSet(featureID);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   @Override
   public String toString() {
      if (eIsProxy()) return super.toString();

      StringBuilder result = new StringBuilder(super.toString());
      result.append(" (iSubExpression: ");
      result.append(iSubExpression);
      result.append(')');
      return result.toString();
   }

} //ISubDefinedAttributeImpl
