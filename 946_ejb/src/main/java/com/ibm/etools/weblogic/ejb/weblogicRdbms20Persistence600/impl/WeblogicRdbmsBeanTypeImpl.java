package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Weblogic Rdbms Bean Type</b></em>'.
 * <p> The following features are implemented: <ul> <li>{@link #getWeblogicQuery <em>Weblogic Query</em>}</li> <li>{@link #getAutomaticKeyGeneration <em>Automatic Key Generation</em>}</li>
 * <li>{@link #getEjbName <em>Ejb Name</em>}</li> <li>{@link #getFieldGroup <em>Field Group</em>}</li> <li>{@link #getDataSourceName <em>Data Source Name</em>}</li>
 * <li>{@link #getFieldMap <em>Field Map</em>}</li> <li>{@link #getTableName <em>Table Name</em>}</li> <li>{@link #getDelayDatabaseInsertUntil <em>Delay Database Insert Until</em>}</li> </ul> </p>
 */
public class WeblogicRdbmsBeanTypeImpl extends EObjectImpl implements WeblogicRdbmsBeanType
{
  /**
	 * The default value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * @see #getEjbName()
	 */
  protected static final String EJB_NAME_EDEFAULT =  null ;

	/**
	 * The cached value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * @see #getEjbName()
	 */
  protected String ejbName = EJB_NAME_EDEFAULT;

  /**
	 * The default value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
	 * @see #getDataSourceName()
	 */
  protected static final String DATA_SOURCE_NAME_EDEFAULT =  null ;

	/**
	 * The cached value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
	 * @see #getDataSourceName()
	 */
  protected String dataSourceName = DATA_SOURCE_NAME_EDEFAULT;

  /**
	 * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * @see #getTableName()
	 */
  protected static final String TABLE_NAME_EDEFAULT =  null ;

	/**
	 * The cached value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * @see #getTableName()
	 */
  protected String tableName = TABLE_NAME_EDEFAULT;

  /**
	 * The cached value of the '{@link #getFieldMap() <em>Field Map</em>}' containment reference list.
	 * @see #getFieldMap()
	 */
  protected EList fieldMap = null;

  /**
	 * The cached value of the '{@link #getFieldGroup() <em>Field Group</em>}' containment reference list.
	 * @see #getFieldGroup()
	 */
  protected EList fieldGroup = null;

  /**
	 * The cached value of the '{@link #getWeblogicQuery() <em>Weblogic Query</em>}' containment reference list.
	 * @see #getWeblogicQuery()
	 */
  protected EList weblogicQuery = null;

  /**
	 * The default value of the '{@link #getDelayDatabaseInsertUntil() <em>Delay Database Insert Until</em>}' attribute.
	 * @see #getDelayDatabaseInsertUntil()
	 */
  protected static final String DELAY_DATABASE_INSERT_UNTIL_EDEFAULT =  null ;

	/**
	 * The cached value of the '{@link #getDelayDatabaseInsertUntil() <em>Delay Database Insert Until</em>}' attribute.
	 * @see #getDelayDatabaseInsertUntil()
	 */
  protected String delayDatabaseInsertUntil = DELAY_DATABASE_INSERT_UNTIL_EDEFAULT;

  /**
	 * The cached value of the '{@link #getAutomaticKeyGeneration() <em>Automatic Key Generation</em>}' containment reference.
	 * @see #getAutomaticKeyGeneration()
	 */
  protected AutomaticKeyGenerationType automaticKeyGeneration = null;

  /**
   * Element classes for the three containment lists, loaded by name on the first list access and
   * shared by every instance afterwards.
   */
  private static Class fieldMapClass;
  private static Class fieldGroupClass;
  private static Class weblogicQueryClass;

	protected WeblogicRdbmsBeanTypeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
  {
    return WeblogicRdbms20Persistence600Package.eINSTANCE.getWeblogicRdbmsBeanType();
  }

  /**
   * Loads the named class, reporting a missing class as a NoClassDefFoundError.
   */
  private static Class loadClass(String className)
  {
    try {
      // A missing class becomes an Error rather than a checked exception, so the list getters do
      // not need to declare one.
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
	 * Returns the value of the '<em><b>Ejb Name</b></em>' attribute.
	 * @return the value of the '<em>Ejb Name</em>' attribute.
	 * @see #setEjbName(String)
	 */
  public String getEjbName()
  {
    return ejbName;
  }

	/**
	 * Sets the value of the '{@link #getEjbName <em>Ejb Name</em>}' attribute.
	 * @param newEjbName the new value of the '<em>Ejb Name</em>' attribute.
	 * @see #getEjbName()
	 */
  public void setEjbName(String newEjbName)
  {
    String oldEjbName = ejbName;
    ejbName = newEjbName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEjbName, ejbName));
  }

  /**
	 * Returns the value of the '<em><b>Data Source Name</b></em>' attribute.
	 * @return the value of the '<em>Data Source Name</em>' attribute.
	 * @see #setDataSourceName(String)
	 */
  public String getDataSourceName()
  {
    return dataSourceName;
  }

	/**
	 * Sets the value of the '{@link #getDataSourceName <em>Data Source Name</em>}' attribute.
	 * @param newDataSourceName the new value of the '<em>Data Source Name</em>' attribute.
	 * @see #getDataSourceName()
	 */
  public void setDataSourceName(String newDataSourceName)
  {
    String oldDataSourceName = dataSourceName;
    dataSourceName = newDataSourceName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDataSourceName, dataSourceName));
  }

  /**
	 * Returns the value of the '<em><b>Table Name</b></em>' attribute.
	 * @return the value of the '<em>Table Name</em>' attribute.
	 * @see #setTableName(String)
	 */
  public String getTableName()
  {
    return tableName;
  }

	/**
	 * Sets the value of the '{@link #getTableName <em>Table Name</em>}' attribute.
	 * @param newTableName the new value of the '<em>Table Name</em>' attribute.
	 * @see #getTableName()
	 */
  public void setTableName(String newTableName)
  {
    String oldTableName = tableName;
    tableName = newTableName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTableName, tableName));
  }

  /**
	 * Returns the value of the '<em><b>Field Map</b></em>' containment reference list, created on first access.
	 * The list contents are of type {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType}.
	 * @return the value of the '<em>Field Map</em>' containment reference list.
	 */
  public EList getFieldMap()
  {
    if (fieldMap == null) {
      // The list is created on the first call and reused afterwards. It is built with feature ID
      // 3, which must match case 3 in eInverseRemove, eGet, eSet, eUnset and eIsSet.
      fieldMap = new EObjectContainmentEList(fieldMapClass != null ? fieldMapClass : (fieldMapClass = loadClass("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType")), this, 3);
    }
    return fieldMap;
  }

  /**
	 * Returns the value of the '<em><b>Field Group</b></em>' containment reference list, created on first access.
	 * The list contents are of type {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType}.
	 * @return the value of the '<em>Field Group</em>' containment reference list.
	 */
  public EList getFieldGroup()
  {
    if (fieldGroup == null) {
      // This list is tagged with feature ID 4, and every switch in this class must use that same
      // value.
      fieldGroup = new EObjectContainmentEList(fieldGroupClass != null ? fieldGroupClass : (fieldGroupClass = loadClass("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType")), this, 4);
    }
    return fieldGroup;
  }

  /**
	 * Returns the value of the '<em><b>Weblogic Query</b></em>' containment reference list, created on first access.
	 * The list contents are of type {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType}.
	 * @return the value of the '<em>Weblogic Query</em>' containment reference list.
	 */
  public EList getWeblogicQuery()
  {
    if (weblogicQuery == null) {
      // This list is tagged with feature ID 5, and every switch in this class must use that same
      // value.
      weblogicQuery = new EObjectContainmentEList(weblogicQueryClass != null ? weblogicQueryClass : (weblogicQueryClass = loadClass("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType")), this, 5);
    }
    return weblogicQuery;
  }

  /**
	 * Returns the value of the '<em><b>Delay Database Insert Until</b></em>' attribute.
	 * @return the value of the '<em>Delay Database Insert Until</em>' attribute.
	 * @see #setDelayDatabaseInsertUntil(String)
	 */
  public String getDelayDatabaseInsertUntil()
  {
    return delayDatabaseInsertUntil;
  }

	/**
	 * Sets the value of the '{@link #getDelayDatabaseInsertUntil <em>Delay Database Insert Until</em>}' attribute.
	 * @param newDelayDatabaseInsertUntil the new value of the '<em>Delay Database Insert Until</em>' attribute.
	 * @see #getDelayDatabaseInsertUntil()
	 */
  public void setDelayDatabaseInsertUntil(String newDelayDatabaseInsertUntil)
  {
    String oldDelayDatabaseInsertUntil = delayDatabaseInsertUntil;
    delayDatabaseInsertUntil = newDelayDatabaseInsertUntil;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDelayDatabaseInsertUntil, delayDatabaseInsertUntil));
  }

  /**
	 * Returns the value of the '<em><b>Automatic Key Generation</b></em>' containment reference.
	 * @return the value of the '<em>Automatic Key Generation</em>' containment reference.
	 * @see #setAutomaticKeyGeneration(AutomaticKeyGenerationType)
	 */
  public AutomaticKeyGenerationType getAutomaticKeyGeneration()
  {
    return automaticKeyGeneration;
  }

  /**
	 * Stores the new containment reference and appends its notification, if needed, to the given chain.
	 */
  public NotificationChain basicSetAutomaticKeyGeneration(AutomaticKeyGenerationType newAutomaticKeyGeneration, NotificationChain msgs)
  {
    AutomaticKeyGenerationType oldAutomaticKeyGeneration = automaticKeyGeneration;
    automaticKeyGeneration = newAutomaticKeyGeneration;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldAutomaticKeyGeneration, newAutomaticKeyGeneration);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

	/**
	 * Sets the value of the '{@link #getAutomaticKeyGeneration <em>Automatic Key Generation</em>}' containment reference.
	 * @param newAutomaticKeyGeneration the new value of the '<em>Automatic Key Generation</em>' containment reference.
	 * @see #getAutomaticKeyGeneration()
	 */
  public void setAutomaticKeyGeneration(AutomaticKeyGenerationType newAutomaticKeyGeneration)
  {
    // Only a different object triggers the inverse remove and add. Setting the same object again
    // still sends a SET notification whose old and new values are equal.
    if (newAutomaticKeyGeneration != automaticKeyGeneration) {
      NotificationChain msgs = null;
      if (automaticKeyGeneration != null)
        msgs = ((InternalEObject)automaticKeyGeneration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
      if (newAutomaticKeyGeneration != null)
        msgs = ((InternalEObject)newAutomaticKeyGeneration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
      // The field is stored only after both ends have been updated. All queued notifications then
      // go out together in one dispatch.
      msgs = basicSetAutomaticKeyGeneration(newAutomaticKeyGeneration, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, newAutomaticKeyGeneration, newAutomaticKeyGeneration));
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    // A negative ID means this object's own container link is being cut, not one of its own
    // features.
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        // IDs 3, 4, 5 and 7 must match the feature IDs given to the containment lists and to the
        // notifications above. Renumbering one place without the others breaks removal.
        case 3:
          return ((InternalEList)getFieldMap()).basicRemove(otherEnd, msgs);
        case 4:
          return ((InternalEList)getFieldGroup()).basicRemove(otherEnd, msgs);
        case 5:
          return ((InternalEList)getWeblogicQuery()).basicRemove(otherEnd, msgs);
        case 7:
          // Removal from the single reference only clears the field here. The child has already
          // let go of its container.
          return basicSetAutomaticKeyGeneration(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    else
    {
      return eBasicSetContainer(null, featureID, msgs);
    }
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    // The case numbers are the feature IDs from the package. Anything not matched here falls
    // through to dynamic feature handling.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getEjbName();
      case 1:
        return getDataSourceName();
      case 2:
        return getTableName();
      case 3:
        return getFieldMap();
      case 4:
        return getFieldGroup();
      case 5:
        return getWeblogicQuery();
      case 6:
        return getDelayDatabaseInsertUntil();
      case 7:
        return getAutomaticKeyGeneration();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setEjbName((String)newValue);
        return;
      case 1:
        setDataSourceName((String)newValue);
        return;
      case 2:
        setTableName((String)newValue);
        return;
      case 3:
        // The list is replaced wholesale by clearing it and then adding all new items. A null
        // newValue would fail in addAll after the list has already been emptied.
        getFieldMap().clear();
        getFieldMap().addAll((Collection)newValue);
        return;
      case 4:
        getFieldGroup().clear();
        getFieldGroup().addAll((Collection)newValue);
        return;
      case 5:
        getWeblogicQuery().clear();
        getWeblogicQuery().addAll((Collection)newValue);
        return;
      case 6:
        setDelayDatabaseInsertUntil((String)newValue);
        return;
      case 7:
        setAutomaticKeyGeneration((AutomaticKeyGenerationType)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setEjbName(EJB_NAME_EDEFAULT);
        return;
      case 1:
        setDataSourceName(DATA_SOURCE_NAME_EDEFAULT);
        return;
      case 2:
        setTableName(TABLE_NAME_EDEFAULT);
        return;
      case 3:
        // Unsetting a list only empties it; the list object itself stays allocated.
        getFieldMap().clear();
        return;
      case 4:
        getFieldGroup().clear();
        return;
      case 5:
        getWeblogicQuery().clear();
        return;
      case 6:
        setDelayDatabaseInsertUntil(DELAY_DATABASE_INSERT_UNTIL_EDEFAULT);
        return;
      case 7:
        // Passing null detaches the current child through the same path as an ordinary set.
        setAutomaticKeyGeneration((AutomaticKeyGenerationType)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // Because the default is null, any non-null string, including an empty one, counts as set.
        return EJB_NAME_EDEFAULT == null ? ejbName != null : !EJB_NAME_EDEFAULT.equals(ejbName);
      case 1:
        return DATA_SOURCE_NAME_EDEFAULT == null ? dataSourceName != null : !DATA_SOURCE_NAME_EDEFAULT.equals(dataSourceName);
      case 2:
        return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
      case 3:
        // A list counts as set only when it exists and is non-empty. Reading it through the getter
        // would create the list, so the fields are tested directly.
        return fieldMap != null && !fieldMap.isEmpty();
      case 4:
        return fieldGroup != null && !fieldGroup.isEmpty();
      case 5:
        return weblogicQuery != null && !weblogicQuery.isEmpty();
      case 6:
        return DELAY_DATABASE_INSERT_UNTIL_EDEFAULT == null ? delayDatabaseInsertUntil != null : !DELAY_DATABASE_INSERT_UNTIL_EDEFAULT.equals(delayDatabaseInsertUntil);
      case 7:
        return automaticKeyGeneration != null;
    }
    return eDynamicIsSet(eFeature);
  }

	public String toString()
	{
		// A proxy shows only the base description, because its attribute values have not been
		// resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ejbName: ");
		result.append(ejbName);
		result.append(", dataSourceName: ");
		result.append(dataSourceName);
		result.append(", tableName: ");
		result.append(tableName);
		result.append(", delayDatabaseInsertUntil: ");
		result.append(delayDatabaseInsertUntil);
		result.append(')');
		return result.toString();
	}

}
