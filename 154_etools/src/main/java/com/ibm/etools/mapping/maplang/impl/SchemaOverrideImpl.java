package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.SchemaOptionKind;
import com.ibm.etools.mapping.maplang.SchemaOverride;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Schema Override</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.SchemaOverrideImpl#getBuildTimeSchemaName <em>Build Time Schema Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.SchemaOverrideImpl#getSchemaOption <em>Schema Option</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.SchemaOverrideImpl#getUserDefinedSchemaName <em>User Defined Schema Name</em>}</li>
 * </ul>
 * </p>
 */
public class SchemaOverrideImpl extends EObjectImpl implements SchemaOverride
{
  /**
   * The default value of the '{@link #getBuildTimeSchemaName() <em>Build Time Schema Name</em>}' attribute.
   * @see #getBuildTimeSchemaName()
   */
	protected static final String BUILD_TIME_SCHEMA_NAME_EDEFAULT = null;

		/**
   * The cached value of the '{@link #getBuildTimeSchemaName() <em>Build Time Schema Name</em>}' attribute.
   * @see #getBuildTimeSchemaName()
   */
	protected String buildTimeSchemaName = BUILD_TIME_SCHEMA_NAME_EDEFAULT;

		/**
   * The default value of the '{@link #getSchemaOption() <em>Schema Option</em>}' attribute.
   * @see #getSchemaOption()
   */
	protected static final SchemaOptionKind SCHEMA_OPTION_EDEFAULT = SchemaOptionKind.RUNTIME_DEFAULT_SCHEMA_LITERAL;

		/**
   * The cached value of the '{@link #getSchemaOption() <em>Schema Option</em>}' attribute.
   * @see #getSchemaOption()
   */
	protected SchemaOptionKind schemaOption = SCHEMA_OPTION_EDEFAULT;

		/**
   * The default value of the '{@link #getUserDefinedSchemaName() <em>User Defined Schema Name</em>}' attribute.
   * @see #getUserDefinedSchemaName()
   */
	protected static final String USER_DEFINED_SCHEMA_NAME_EDEFAULT = null;

		/**
   * The cached value of the '{@link #getUserDefinedSchemaName() <em>User Defined Schema Name</em>}' attribute.
   * @see #getUserDefinedSchemaName()
   */
	protected String userDefinedSchemaName = USER_DEFINED_SCHEMA_NAME_EDEFAULT;

  protected SchemaOverrideImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return MaplangPackage.Literals.SCHEMA_OVERRIDE;
  }

  public String getBuildTimeSchemaName()
  {
    return buildTimeSchemaName;
  }

  public void setBuildTimeSchemaName(String newBuildTimeSchemaName)
  {
    String oldBuildTimeSchemaName = buildTimeSchemaName;
    buildTimeSchemaName = newBuildTimeSchemaName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldBuildTimeSchemaName, buildTimeSchemaName));
  }

  public SchemaOptionKind getSchemaOption()
  {
    return schemaOption;
  }

  /**
   * Null is replaced with the runtime default, so the field is never null.
   */
  public void setSchemaOption(SchemaOptionKind newSchemaOption)
  {
    SchemaOptionKind oldSchemaOption = schemaOption;
    schemaOption = newSchemaOption == null ? SCHEMA_OPTION_EDEFAULT : newSchemaOption;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSchemaOption, schemaOption));
  }

  public String getUserDefinedSchemaName()
  {
    return userDefinedSchemaName;
  }

  public void setUserDefinedSchemaName(String newUserDefinedSchemaName)
  {
    String oldUserDefinedSchemaName = userDefinedSchemaName;
    userDefinedSchemaName = newUserDefinedSchemaName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldUserDefinedSchemaName, userDefinedSchemaName));
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case 0:
        return getBuildTimeSchemaName();
      case 1:
        return getSchemaOption();
      case 2:
        return getUserDefinedSchemaName();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case 0:
        setBuildTimeSchemaName((String)newValue);
        return;
      case 1:
        setSchemaOption((SchemaOptionKind)newValue);
        return;
      case 2:
        setUserDefinedSchemaName((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Unsetting restores each default: null names and the runtime default schema option.
   */
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case 0:
        setBuildTimeSchemaName(BUILD_TIME_SCHEMA_NAME_EDEFAULT);
        return;
      case 1:
        setSchemaOption(SCHEMA_OPTION_EDEFAULT);
        return;
      case 2:
        setUserDefinedSchemaName(USER_DEFINED_SCHEMA_NAME_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case 0:
        return BUILD_TIME_SCHEMA_NAME_EDEFAULT == null ? buildTimeSchemaName != null : !BUILD_TIME_SCHEMA_NAME_EDEFAULT.equals(buildTimeSchemaName);
      case 1:
        // Identity comparison is enough because the kinds are enum literals. Explicitly setting
        // the default reads as unset.
        return schemaOption != SCHEMA_OPTION_EDEFAULT;
      case 2:
        return USER_DEFINED_SCHEMA_NAME_EDEFAULT == null ? userDefinedSchemaName != null : !USER_DEFINED_SCHEMA_NAME_EDEFAULT.equals(userDefinedSchemaName);
    }
    return super.eIsSet(featureID);
  }

  /**
   * Proxies fall back to the base text without attributes.
   */
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (buildTimeSchemaName: ");
    result.append(buildTimeSchemaName);
    result.append(", schemaOption: ");
    result.append(schemaOption);
    result.append(", userDefinedSchemaName: ");
    result.append(userDefinedSchemaName);
    result.append(')');
    return result.toString();
  }

} //SchemaOverrideImpl
