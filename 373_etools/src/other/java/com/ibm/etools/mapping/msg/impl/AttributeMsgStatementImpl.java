package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.impl.NamedMapStructureStatementImpl;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Attribute Msg Statement</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.AttributeMsgStatementImpl#getBlockOpen <em>Block Open</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.AttributeMsgStatementImpl#getBlockContents <em>Block Contents</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.AttributeMsgStatementImpl#getInScopeLocalVariables <em>In Scope Local Variables</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.AttributeMsgStatementImpl#getMappable <em>Mappable</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.AttributeMsgStatementImpl#getMappableName <em>Mappable Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class AttributeMsgStatementImpl extends NamedMapStructureStatementImpl
    implements AttributeMsgStatement
{
  protected AttributeMsgStatementImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return MsgPackage.eINSTANCE.getAttributeMsgStatement();
  }

  public MapFromStatement getMapFrom() {
    for (Iterator i = this.getBlockContents().iterator(); i.hasNext();) {      
      Object item = i.next();
      if ((item instanceof MapFromStatement))
        return (MapFromStatement) item;
    }
    return null;
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
      NotificationChain msgs) {
    if(featureID >= 0) {
      switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0 :
          if(eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1 :
          return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
        default :
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    if(eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
      NotificationChain msgs) {
    if(featureID >= 0) {
      switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0 :
          return eBasicSetContainer(null, 0, msgs);
        case 1 :
          return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
        default :
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    if(eContainerFeatureID >= 0) {
      switch(eContainerFeatureID) {
        case 0 :
          return eContainer.eInverseRemove(this, 1,
              (blockOpenStatementClass == null) ? blockOpenStatementClass = classForName("com.ibm.etools.model.gplang.BlockOpenStatement") : blockOpenStatementClass, msgs);
        default :
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch(eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return getBlockOpen();
      case 1 :
        return getBlockContents();
      case 2:
        return getInScopeLocalVariables();
      case 3:
        return getMappable();
      case 4:
        return getMappableName();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch(eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setBlockOpen((BlockOpenStatement) newValue);
        return;
      case 1 :
        getBlockContents().clear();
        getBlockContents().addAll((Collection) newValue);
        return;
      case 2:
        getInScopeLocalVariables().clear();
        getInScopeLocalVariables().addAll((Collection) newValue); 
        return;
      case 3:
        setMappable((EObject) newValue);
        return;
      case 4:
        setMappableName((String) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch(eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setBlockOpen((BlockOpenStatement) null);
        return;
      case 1 :
        getBlockContents().clear();
        return;
      case 2:
        getInScopeLocalVariables().clear(); 
        return;
      case 3:
        setMappable((EObject) null);
        return;
      case 4:
        setMappableName(MAPPABLE_NAME_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch(eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return getBlockOpen() != null;
      case 1 :
        return blockContents != null && !blockContents.isEmpty();
      case 2:
        return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty(); 
      case 3:
        return mappable != null;
      case 4:
        return MAPPABLE_NAME_EDEFAULT == null ? mappableName != null : !MAPPABLE_NAME_EDEFAULT.equals(mappableName);
    }
    return eDynamicIsSet(eFeature);
  }

  public void accept(IGpStatementVisitor visitor) {
    if (visitor instanceof IMsgMapStatementVisitor) {
      ((IMsgMapStatementVisitor) visitor).visit(this);
    }
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  static Class blockOpenStatementClass;
} // AttributeMsgStatementImpl
