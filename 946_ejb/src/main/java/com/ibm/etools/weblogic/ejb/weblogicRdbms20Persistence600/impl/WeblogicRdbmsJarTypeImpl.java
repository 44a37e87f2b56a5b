package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType;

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
 * An implementation of the model object '<em><b>Weblogic Rdbms Jar Type</b></em>'.
 * <p> The following features are implemented: <ul> <li>{@link #getCreateDefaultDbmsTables <em>Create Default Dbms Tables</em>}</li> <li>{@link #getWeblogicRdbmsRelation <em>Weblogic Rdbms Relation</em>}</li>
 * <li>{@link #getWeblogicRdbmsBean <em>Weblogic Rdbms Bean</em>}</li> <li>{@link #getValidateDbSchemaWith <em>Validate DB Schema With</em>}</li> </ul> </p>
 */
public class WeblogicRdbmsJarTypeImpl extends EObjectImpl implements WeblogicRdbmsJarType
{
  /**
	 * The cached value of the '{@link #getWeblogicRdbmsBean() <em>Weblogic Rdbms Bean</em>}' containment reference list.
	 * @see #getWeblogicRdbmsBean()
	 */
  protected EList weblogicRdbmsBean = null;

  /**
	 * The cached value of the '{@link #getWeblogicRdbmsRelation() <em>Weblogic Rdbms Relation</em>}' containment reference list.
	 * @see #getWeblogicRdbmsRelation()
	 */
  protected EList weblogicRdbmsRelation = null;

  /**
	 * The default value of the '{@link #getCreateDefaultDbmsTables() <em>Create Default Dbms Tables</em>}' attribute.
	 * @see #getCreateDefaultDbmsTables()
	 */
  protected static final String CREATE_DEFAULT_DBMS_TABLES_EDEFAULT =  null ;

  /**
	 * The cached value of the '{@link #getCreateDefaultDbmsTables() <em>Create Default Dbms Tables</em>}' attribute.
	 * @see #getCreateDefaultDbmsTables()
	 */
  protected String createDefaultDbmsTables = CREATE_DEFAULT_DBMS_TABLES_EDEFAULT;

  /**
	 * The default value of the '{@link #getValidateDbSchemaWith() <em>Validate DB Schema With</em>}' attribute.
	 * @see #getValidateDbSchemaWith()
	 */
  protected static final String VALIDATE_DB_SCHEMA_WITH_EDEFAULT =  null ;

  /**
	 * The cached value of the '{@link #getValidateDbSchemaWith() <em>Validate DB Schema With</em>}' attribute.
	 * @see #getValidateDbSchemaWith()
	 */
  protected String validateDbSchemaWith = VALIDATE_DB_SCHEMA_WITH_EDEFAULT;

  private static Class weblogicRdbmsBeanClass;
  private static Class weblogicRdbmsRelationClass;

	protected WeblogicRdbmsJarTypeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
  {
    return WeblogicRdbms20Persistence600Package.eINSTANCE.getWeblogicRdbmsJarType();
  }

  /**
   * Loads the named class, reporting a missing class as a NoClassDefFoundError.
   */
  private static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
	 * Returns the value of the '<em><b>Weblogic Rdbms Bean</b></em>' containment reference list, created on first access.
	 * The list contents are of type {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType}.
	 * @return the value of the '<em>Weblogic Rdbms Bean</em>' containment reference list.
	 */
  public EList getWeblogicRdbmsBean()
  {
    if (weblogicRdbmsBean == null) {
      // The list is created lazily with feature ID 0. That ID must agree with case 0 in every
      // switch of this class.
      weblogicRdbmsBean = new EObjectContainmentEList(weblogicRdbmsBeanClass != null ? weblogicRdbmsBeanClass : (weblogicRdbmsBeanClass = loadClass("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType")), this, 0);
    }
    return weblogicRdbmsBean;
  }

  /**
	 * Returns the value of the '<em><b>Weblogic Rdbms Relation</b></em>' containment reference list, created on first access.
	 * The list contents are of type {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType}.
	 * @return the value of the '<em>Weblogic Rdbms Relation</em>' containment reference list.
	 */
  public EList getWeblogicRdbmsRelation()
  {
    if (weblogicRdbmsRelation == null) {
      // This list is tagged with feature ID 1, which case 1 in each switch relies on.
      weblogicRdbmsRelation = new EObjectContainmentEList(weblogicRdbmsRelationClass != null ? weblogicRdbmsRelationClass : (weblogicRdbmsRelationClass = loadClass("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType")), this, 1);
    }
    return weblogicRdbmsRelation;
  }

  /**
	 * Returns the value of the '<em><b>Create Default Dbms Tables</b></em>' attribute.
	 * @return the value of the '<em>Create Default Dbms Tables</em>' attribute.
	 * @see #setCreateDefaultDbmsTables(String)
	 */
  public String getCreateDefaultDbmsTables()
  {
    return createDefaultDbmsTables;
  }

	/**
	 * Sets the value of the '{@link #getCreateDefaultDbmsTables <em>Create Default Dbms Tables</em>}' attribute.
	 * @param newCreateDefaultDbmsTables the new value of the '<em>Create Default Dbms Tables</em>' attribute.
	 * @see #getCreateDefaultDbmsTables()
	 */
  public void setCreateDefaultDbmsTables(String newCreateDefaultDbmsTables)
  {
    String oldCreateDefaultDbmsTables = createDefaultDbmsTables;
    createDefaultDbmsTables = newCreateDefaultDbmsTables;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCreateDefaultDbmsTables, createDefaultDbmsTables));
  }

  /**
	 * Returns the value of the '<em><b>Validate DB Schema With</b></em>' attribute.
	 * @return the value of the '<em>Validate DB Schema With</em>' attribute.
	 * @see #setValidateDbSchemaWith(String)
	 */
  public String getValidateDbSchemaWith()
  {
    return validateDbSchemaWith;
  }

	/**
	 * Sets the value of the '{@link #getValidateDbSchemaWith <em>Validate DB Schema With</em>}' attribute.
	 * @param newValidateDbSchemaWith the new value of the '<em>Validate DB Schema With</em>' attribute.
	 * @see #getValidateDbSchemaWith()
	 */
  public void setValidateDbSchemaWith(String newValidateDbSchemaWith)
  {
    String oldValidateDbSchemaWith = validateDbSchemaWith;
    validateDbSchemaWith = newValidateDbSchemaWith;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValidateDbSchemaWith, validateDbSchemaWith));
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    // A negative ID refers to this object's own container link. Non-negative IDs refer to its two
    // containment lists.
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0:
          return ((InternalEList)getWeblogicRdbmsBean()).basicRemove(otherEnd, msgs);
        case 1:
          return ((InternalEList)getWeblogicRdbmsRelation()).basicRemove(otherEnd, msgs);
        default:
          // IDs that are not handled here are passed on to dynamic feature handling.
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
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getWeblogicRdbmsBean();
      case 1:
        return getWeblogicRdbmsRelation();
      case 2:
        return getCreateDefaultDbmsTables();
      case 3:
        return getValidateDbSchemaWith();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // The contents are replaced by clearing and then adding. A null newValue would throw only
        // after the list has already been emptied.
        getWeblogicRdbmsBean().clear();
        getWeblogicRdbmsBean().addAll((Collection)newValue);
        return;
      case 1:
        getWeblogicRdbmsRelation().clear();
        getWeblogicRdbmsRelation().addAll((Collection)newValue);
        return;
      case 2:
        setCreateDefaultDbmsTables((String)newValue);
        return;
      case 3:
        setValidateDbSchemaWith((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        getWeblogicRdbmsBean().clear();
        return;
      case 1:
        getWeblogicRdbmsRelation().clear();
        return;
      case 2:
        setCreateDefaultDbmsTables(CREATE_DEFAULT_DBMS_TABLES_EDEFAULT);
        return;
      case 3:
        setValidateDbSchemaWith(VALIDATE_DB_SCHEMA_WITH_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // The fields are read directly so that the check never creates an empty list as a side
        // effect. An empty list reports as not set.
        return weblogicRdbmsBean != null && !weblogicRdbmsBean.isEmpty();
      case 1:
        return weblogicRdbmsRelation != null && !weblogicRdbmsRelation.isEmpty();
      case 2:
        // The default is null, so any non-null value, including an empty string, reports as set.
        return CREATE_DEFAULT_DBMS_TABLES_EDEFAULT == null ? createDefaultDbmsTables != null : !CREATE_DEFAULT_DBMS_TABLES_EDEFAULT.equals(createDefaultDbmsTables);
      case 3:
        return VALIDATE_DB_SCHEMA_WITH_EDEFAULT == null ? validateDbSchemaWith != null : !VALIDATE_DB_SCHEMA_WITH_EDEFAULT.equals(validateDbSchemaWith);
    }
    return eDynamicIsSet(eFeature);
  }

	public String toString()
	{
		// A proxy prints only the base description, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (createDefaultDbmsTables: ");
		result.append(createDefaultDbmsTables);
		result.append(", validateDbSchemaWith: ");
		result.append(validateDbSchemaWith);
		result.append(')');
		return result.toString();
	}

}
