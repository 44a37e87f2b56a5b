package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.impl.MapPathSegmentImpl;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLogicPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Rdb Path Component</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.RdbPathComponentImpl#getNextSegment <em>Next Segment</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.RdbPathComponentImpl#getPreviousSegment <em>Previous Segment</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.RdbPathComponentImpl#getRdbMappable <em>Rdb Mappable</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class RdbPathComponentImpl extends MapPathSegmentImpl implements RdbPathComponent
{
  /**
   * The cached value of the '{@link #getRdbMappable() <em>Rdb Mappable</em>}' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getRdbMappable()
   * @generated
   * @ordered
   */
	protected EObject rdbMappable = null;

	private String entityName;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected RdbPathComponentImpl()
  {
    super();
  }
    
    protected RdbPathComponentImpl(EObject mappable)
    {
    	super();    
	setRdbMappable(mappable);
    }
    
    // The entity name is the most specific of the given element names.
    protected RdbPathComponentImpl(String dsnElementName, String schemaElementName, String tableElementName, String columnElementName)
    {
    	super();    
		
	if (columnElementName != null) entityName = columnElementName;
	else if (tableElementName != null) entityName = tableElementName;
	else if (schemaElementName != null) entityName = schemaElementName;
	else if (dsnElementName != null) entityName = dsnElementName;
    }
    
    protected RdbPathComponentImpl(String dsnElementName, String schemaElementName, String tableElementName, String columnElementName, boolean sproc)
    {
    	super();    
		
	if (columnElementName != null) entityName = columnElementName;
	else if (tableElementName != null) entityName = tableElementName;
	else if (schemaElementName != null) entityName = schemaElementName;
	else if (dsnElementName != null) entityName = dsnElementName;
    }
    
  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected EClass eStaticClass()
  {
    return RdbPackage.eINSTANCE.getRdbPathComponent();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	public EObject getRdbMappable()
	{
		return rdbMappable;
	}

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	public void setRdbMappable(EObject newRdbMappable)
	{
		EObject oldRdbMappable = rdbMappable;
		rdbMappable = newRdbMappable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRdbMappable, rdbMappable));
		setRelationalNames(newRdbMappable);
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
          return basicSetNextSegment(null, msgs);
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
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getNextSegment();
			case 1:
				return getPreviousSegment();
			case 2:
				return getRdbMappable();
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
				setNextSegment((MapPathSegment)newValue);
				return;
			case 1:
				setPreviousSegment((MapPathSegment)newValue);
				return;
			case 2:
				setRdbMappable((EObject)newValue);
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
				setNextSegment((MapPathSegment)null);
				return;
			case 1:
				setPreviousSegment((MapPathSegment)null);
				return;
			case 2:
				setRdbMappable((EObject)null);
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
				return nextSegment != null;
			case 1:
				return previousSegment != null;
			case 2:
				return rdbMappable != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public EObject getMappable()
	{
		return this.getRdbMappable();
	}
	
	public String getEntityName()
	{
		return entityName;
	}
	
	
	private void setRelationalNames(EObject mappable)
	{
		if (null != mappable)
		{
			if (mappable.eClass().getEPackage() == RLogicPackage.eINSTANCE) {
				switch (mappable.eClass().getClassifierID()) {
				case 0:
					entityName = ((RLStoredProcedure)mappable).getName();
					break;
				case 4:
					entityName = ((RLParameter)mappable).getName();
					break;
				}
			} else {
				switch (mappable.eClass().getClassifierID()) {
				case 33:
					RDBColumn column = (RDBColumn) mappable;
					entityName = column.getName();
					RDBAbstractTable abstractTable = column.getOwningTable();
					if (null != abstractTable)
					{
						abstractTable.getName();
						if (abstractTable.getSchema() != null)
						{
							abstractTable.getSchema().getName();
						}
					}					
					break;
				case 25:
					RDBTable table = (RDBTable) mappable;
					entityName = table.getName();
					if (table.getSchema() != null)
					{
						table.getSchema().getName();
					}
	    			break;
				case 34:
					entityName = ((RDBSchema) mappable).getName();
					break;
				case 37:
					entityName = ((RDBDatabase) mappable).getName();
					break;
    		}	
    	}
	}    	
}
	
  /** This method outputs a path in the format expanded for display. */
  public String getPath()
  {
    StringBuffer path = new StringBuffer();

    if (getEntityName() != null)
      path.append(getEntityName());

    if (getNextSegment() != null)
    {
      String nextPath = getNextSegment().getPath();
      if (nextPath != null && nextPath.length() > 0)
      {
        path.append('.');
        path.append(nextPath);
      }
    }

    return path.toString();
  }

  /** This method outputs a path in the format expanded for display. */
  public String getHashString()
  {
    return getPath();
  }

  public char getSeparator()
  {
    return '.';
  }

  public MapPathSegment duplicate()
  {
    RdbPathComponentImpl rdbPathComponent = new RdbPathComponentImpl();
    
    if (rdbMappable != null)
    	rdbPathComponent.setRdbMappable(this.rdbMappable);
    rdbPathComponent.entityName = this.entityName;
    
    return rdbPathComponent;
  }
}
