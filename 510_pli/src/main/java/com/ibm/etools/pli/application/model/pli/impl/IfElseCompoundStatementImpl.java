package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructureNode;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>If Else Compound Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.IfElseCompoundStatementImpl#getIfStatement <em>If Statement</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.IfElseCompoundStatementImpl#getThenUnit <em>Then Unit</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.IfElseCompoundStatementImpl#getElseStatement <em>Else Statement</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.IfElseCompoundStatementImpl#getElseUnit <em>Else Unit</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IfElseCompoundStatementImpl extends StructureNodeImpl implements IfElseCompoundStatement {
   public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * The cached value of the '{@link #getIfStatement() <em>If Statement</em>}' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #getIfStatement()
    * @generated
    * @ordered
    */
   protected NodeReference ifStatement;

   /**
    * The cached value of the '{@link #getThenUnit() <em>Then Unit</em>}' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #getThenUnit()
    * @generated
    * @ordered
    */
   protected StructureNode thenUnit;

   /**
    * The cached value of the '{@link #getElseStatement() <em>Else Statement</em>}' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #getElseStatement()
    * @generated
    * @ordered
    */
   protected NodeReference elseStatement;

   /**
    * The cached value of the '{@link #getElseUnit() <em>Else Unit</em>}' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #getElseUnit()
    * @generated
    * @ordered
    */
   protected StructureNode elseUnit;

   /**
    * Constructs a new If Else Compound Statement.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   protected IfElseCompoundStatementImpl() {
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
      return PLIPackage.Literals.IF_ELSE_COMPOUND_STATEMENT;
   }

   /**
    * Returns the value of '<em><b>If Statement</b></em>' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the value of '<em><b>If Statement</b></em>' reference.
    * @see #setIfStatement(NodeReference)
    * @generated
    */
   @Override
   public NodeReference getIfStatement() {
      return ifStatement;
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public NotificationChain basicSetIfStatement(NodeReference newIfStatement, NotificationChain msgs) {
      NotificationChain result = msgs;
      NodeReference oldIfStatement = ifStatement;
      ifStatement = newIfStatement;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldIfStatement, newIfStatement);
         if (result == null) result = notification;
         else result.add(notification);
      }
      return result;
   }

   /**
    * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement#getIfStatement <em>If Statement</em>}' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param newIfStatement the new value of the '<em>If Statement</em>' reference.
    * @see #getIfStatement()
    * @generated
    */
   @Override
   public void setIfStatement(NodeReference newIfStatement) {
      if (newIfStatement != this.ifStatement) {
         NotificationChain msgs = null;
         if (this.ifStatement != null) msgs = ((InternalEObject) this.ifStatement).eInverseRemove(this, -8, null, msgs);
         if (newIfStatement != null) msgs = ((InternalEObject) newIfStatement).eInverseAdd(this, -8, null, msgs);
         msgs = basicSetIfStatement(newIfStatement, msgs);
         if (msgs != null) msgs.dispatch();
      } else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 7, newIfStatement, newIfStatement));
   }

   /**
    * Returns the value of '<em><b>Then Unit</b></em>' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the value of '<em><b>Then Unit</b></em>' reference.
    * @see #setThenUnit(StructureNode)
    * @generated
    */
   @Override
   public StructureNode getThenUnit() {
      return thenUnit;
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public NotificationChain basicSetThenUnit(StructureNode newThenUnit, NotificationChain msgs) {
      NotificationChain result = msgs;
      StructureNode oldThenUnit = thenUnit;
      thenUnit = newThenUnit;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldThenUnit, newThenUnit);
         if (result == null) result = notification;
         else result.add(notification);
      }
      return result;
   }

   /**
    * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement#getThenUnit <em>Then Unit</em>}' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param newThenUnit the new value of the '<em>Then Unit</em>' reference.
    * @see #getThenUnit()
    * @generated
    */
   @Override
   public void setThenUnit(StructureNode newThenUnit) {
      if (newThenUnit != this.thenUnit) {
         NotificationChain msgs = null;
         if (this.thenUnit != null) msgs = ((InternalEObject) this.thenUnit).eInverseRemove(this, -9, null, msgs);
         if (newThenUnit != null) msgs = ((InternalEObject) newThenUnit).eInverseAdd(this, -9, null, msgs);
         msgs = basicSetThenUnit(newThenUnit, msgs);
         if (msgs != null) msgs.dispatch();
      } else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 8, newThenUnit, newThenUnit));
   }

   /**
    * Returns the value of '<em><b>Else Statement</b></em>' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the value of '<em><b>Else Statement</b></em>' reference.
    * @see #setElseStatement(NodeReference)
    * @generated
    */
   @Override
   public NodeReference getElseStatement() {
      return elseStatement;
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public NotificationChain basicSetElseStatement(NodeReference newElseStatement, NotificationChain msgs) {
      NotificationChain result = msgs;
      NodeReference oldElseStatement = elseStatement;
      elseStatement = newElseStatement;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldElseStatement, newElseStatement);
         if (result == null) result = notification;
         else result.add(notification);
      }
      return result;
   }

   /**
    * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement#getElseStatement <em>Else Statement</em>}' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param newElseStatement the new value of the '<em>Else Statement</em>' reference.
    * @see #getElseStatement()
    * @generated
    */
   @Override
   public void setElseStatement(NodeReference newElseStatement) {
      if (newElseStatement != this.elseStatement) {
         NotificationChain msgs = null;
         if (this.elseStatement != null) msgs = ((InternalEObject) this.elseStatement).eInverseRemove(this, -10, null, msgs);
         if (newElseStatement != null) msgs = ((InternalEObject) newElseStatement).eInverseAdd(this, -10, null, msgs);
         msgs = basicSetElseStatement(newElseStatement, msgs);
         if (msgs != null) msgs.dispatch();
      } else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 9, newElseStatement, newElseStatement));
   }

   /**
    * Returns the value of '<em><b>Else Unit</b></em>' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the value of '<em><b>Else Unit</b></em>' reference.
    * @see #setElseUnit(StructureNode)
    * @generated
    */
   @Override
   public StructureNode getElseUnit() {
      return elseUnit;
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public NotificationChain basicSetElseUnit(StructureNode newElseUnit, NotificationChain msgs) {
      NotificationChain result = msgs;
      StructureNode oldElseUnit = elseUnit;
      elseUnit = newElseUnit;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldElseUnit, newElseUnit);
         if (result == null) result = notification;
         else result.add(notification);
      }
      return result;
   }

   /**
    * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement#getElseUnit <em>Else Unit</em>}' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param newElseUnit the new value of the '<em>Else Unit</em>' reference.
    * @see #getElseUnit()
    * @generated
    */
   @Override
   public void setElseUnit(StructureNode newElseUnit) {
      if (newElseUnit != this.elseUnit) {
         NotificationChain msgs = null;
         if (this.elseUnit != null) msgs = ((InternalEObject) this.elseUnit).eInverseRemove(this, -11, null, msgs);
         if (newElseUnit != null) msgs = ((InternalEObject) newElseUnit).eInverseAdd(this, -11, null, msgs);
         msgs = basicSetElseUnit(newElseUnit, msgs);
         if (msgs != null) msgs.dispatch();
      } else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 10, newElseUnit, newElseUnit));
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   @Override
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
      switch (featureID) {
         case 7:
            return basicSetIfStatement(null, msgs);
         case 8:
            return basicSetThenUnit(null, msgs);
         case 9:
            return basicSetElseStatement(null, msgs);
         case 10:
            return basicSetElseUnit(null, msgs);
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
         case 7:
            return getIfStatement();
         case 8:
            return getThenUnit();
         case 9:
            return getElseStatement();
         case 10:
            return getElseUnit();
      }
      return super.eGet(featureID, resolve, coreType);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   @Override
   public void eSet(int featureID, Object newValue) {
      switch (featureID) {
         case 7:
            setIfStatement((NodeReference)newValue);
            return;
         case 8:
            setThenUnit((StructureNode)newValue);
            return;
         case 9:
            setElseStatement((NodeReference)newValue);
            return;
         case 10:
            setElseUnit((StructureNode)newValue);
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
         case 7:
            setIfStatement((NodeReference)null);
            return;
         case 8:
            setThenUnit((StructureNode)null);
            return;
         case 9:
            setElseStatement((NodeReference)null);
            return;
         case 10:
            setElseUnit((StructureNode)null);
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
         case 7:
            return ifStatement != null;
         case 8:
            return thenUnit != null;
         case 9:
            return elseStatement != null;
         case 10:
            return elseUnit != null;
      }
      return super.eIsSet(featureID);
   }

} //IfElseCompoundStatementImpl
