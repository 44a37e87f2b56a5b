package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Stored Procedure Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.StoredProcedureStatementImpl#getProcedureName <em>Procedure Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class StoredProcedureStatementImpl extends AbstractRdbTargetStatementImpl implements StoredProcedureStatement
{
  /**
   * The default value of the '{@link #getProcedureName() <em>Procedure Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getProcedureName()
   * @generated
   * @ordered
   */
  protected static final String PROCEDURE_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getProcedureName() <em>Procedure Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getProcedureName()
   * @generated
   * @ordered
   */
  protected String procedureName = PROCEDURE_NAME_EDEFAULT;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected StoredProcedureStatementImpl()
  {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected EClass eStaticClass()
  {
    return RdbPackage.eINSTANCE.getStoredProcedureStatement();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getProcedureName()
  {
    return procedureName;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setProcedureName(String newProcedureName)
  {
    String oldProcedureName = procedureName;
    procedureName = newProcedureName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, oldProcedureName, procedureName));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0:
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1:
          return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0:
          return eBasicSetContainer(null, 0, msgs);
        case 1:
          return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    if(eContainerFeatureID >= 0) {
      switch(eContainerFeatureID) {
        case 0:
          return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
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
        return getBlockOpen();
      case 1:
        return getBlockContents();
      case 2:
        return getInScopeLocalVariables();
      case 3:
        return getMappable();
      case 4:
        return getTargetMapName();
      case 5:
        return getDsnName();
      case 6:
        return getSchemaName();
      case 7:
        return getTableName();
      case 8:
        return getProcedureName();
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
        setBlockOpen((BlockOpenStatement)newValue);
        return;
      case 1:
        getBlockContents().clear();
        getBlockContents().addAll((Collection)newValue);
        return;
      case 2:
        getInScopeLocalVariables().clear();
        getInScopeLocalVariables().addAll((Collection)newValue);
        return;
      case 3:
        setMappable((EObject)newValue);
        return;
      case 4:
        setTargetMapName((String)newValue);
        return;
      case 5:
        setDsnName((String)newValue);
        return;
      case 6:
        setSchemaName((String)newValue);
        return;
      case 7:
        setTableName((String)newValue);
        return;
      case 8:
        setProcedureName((String)newValue);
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
        setBlockOpen((BlockOpenStatement)null);
        return;
      case 1:
        getBlockContents().clear();
        return;
      case 2:
        getInScopeLocalVariables().clear();
        return;
      case 3:
        setMappable((EObject)null);
        return;
      case 4:
        setTargetMapName(TARGET_MAP_NAME_EDEFAULT);
        return;
      case 5:
        setDsnName(DSN_NAME_EDEFAULT);
        return;
      case 6:
        setSchemaName(SCHEMA_NAME_EDEFAULT);
        return;
      case 7:
        setTableName(TABLE_NAME_EDEFAULT);
        return;
      case 8:
        setProcedureName(PROCEDURE_NAME_EDEFAULT);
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
        return getBlockOpen() != null;
      case 1:
        return blockContents != null && !blockContents.isEmpty();
      case 2:
        return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
      case 3:
        return mappable != null;
      case 4:
        return TARGET_MAP_NAME_EDEFAULT == null ? targetMapName != null : !TARGET_MAP_NAME_EDEFAULT.equals(targetMapName);
      case 5:
        return DSN_NAME_EDEFAULT == null ? dsnName != null : !DSN_NAME_EDEFAULT.equals(dsnName);
      case 6:
        return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
      case 7:
        return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
      case 8:
        return PROCEDURE_NAME_EDEFAULT == null ? procedureName != null : !PROCEDURE_NAME_EDEFAULT.equals(procedureName);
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
    result.append(" (procedureName: ");
    result.append(procedureName);
    result.append(')');
    return result.toString();
  }

	public DestinationKind getDestination()
	{
		return DestinationKind.TARGET_LITERAL;
	}

	public void accept( IGpStatementVisitor visitor)
	{
		if( visitor instanceof IRdbMapStatementVisitor){
			((IRdbMapStatementVisitor)visitor).visit( this);
		}
	}
	
	public void accept( IMapRootVisitor visitor){
		if( visitor instanceof IRdbMapRootVisitor)
			((IRdbMapRootVisitor)visitor).visit( this);
	}
}
