package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.RDBResource;
import com.ibm.etools.mft.model.mfmap.SchemaOptions;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>RDB Resource</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.RDBResourceImpl#getSchemaName <em>Schema Name</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.RDBResourceImpl#getTableName <em>Table Name</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.RDBResourceImpl#getUserDefinedSchema <em>User Defined Schema</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.RDBResourceImpl#getSchemaOption <em>Schema Option</em>}</li>
 * </ul>
 * </p>
 */
public abstract class RDBResourceImpl extends MappingResourceImpl implements RDBResource {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * The default value of the '{@link #getSchemaName() <em>Schema Name</em>}' attribute.
	 * @see #getSchemaName()
	 */
	protected static final String SCHEMA_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchemaName() <em>Schema Name</em>}' attribute.
	 * @see #getSchemaName()
	 */
	protected String schemaName = SCHEMA_NAME_EDEFAULT;

	/**
	 * This is true if the Schema Name attribute has been set.
	 */
	protected boolean schemaNameESet = false;

	/**
	 * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * @see #getTableName()
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * @see #getTableName()
	 */
	protected String tableName = TABLE_NAME_EDEFAULT;

	/**
	 * This is true if the Table Name attribute has been set.
	 */
	protected boolean tableNameESet = false;

	/**
	 * The default value of the '{@link #getUserDefinedSchema() <em>User Defined Schema</em>}'
	 * attribute.
	 * @see #getUserDefinedSchema()
	 */
	protected static final String USER_DEFINED_SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserDefinedSchema() <em>User Defined Schema</em>}'
	 * attribute.
	 * @see #getUserDefinedSchema()
	 */
	protected String userDefinedSchema = USER_DEFINED_SCHEMA_EDEFAULT;

	/**
	 * This is true if the User Defined Schema attribute has been set.
	 */
	protected boolean userDefinedSchemaESet = false;

	/**
	 * The default value of the '{@link #getSchemaOption() <em>Schema Option</em>}' attribute.
	 * @see #getSchemaOption()
	 */
	protected static final SchemaOptions SCHEMA_OPTION_EDEFAULT = SchemaOptions.BROKER_DEFAULT_SCHEMA_LITERAL;

	/**
	 * The cached value of the '{@link #getSchemaOption() <em>Schema Option</em>}' attribute.
	 * @see #getSchemaOption()
	 */
	protected SchemaOptions schemaOption = SCHEMA_OPTION_EDEFAULT;

	/**
	 * This is true if the Schema Option attribute has been set.
	 */
	protected boolean schemaOptionESet = false;

	/**
	 * Protected because the class is abstract. Concrete subclasses are created through the model
	 * factory.
	 */
	protected RDBResourceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getRDBResource();
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String newSchemaName) {
		String oldSchemaName = schemaName;
		schemaName = newSchemaName;
		// The old set flag must be read before it is overwritten. The notification's last argument
		// is true only when this call moves the attribute from unset to set, which lets listeners
		// tell a first set from a change.
		boolean oldSchemaNameESet = schemaNameESet;
		schemaNameESet = true;
		// feature ID 3: schemaName
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSchemaName, schemaName, !oldSchemaNameESet));
	}

	public void unsetSchemaName() {
		String oldSchemaName = schemaName;
		// Value and flag are both captured before resetting, so the UNSET notification reports the
		// prior value and whether the attribute had been set. Unsetting an unset attribute still
		// notifies, with false as the last argument.
		boolean oldSchemaNameESet = schemaNameESet;
		schemaName = SCHEMA_NAME_EDEFAULT;
		schemaNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldSchemaName, SCHEMA_NAME_EDEFAULT, oldSchemaNameESet));
	}

	public boolean isSetSchemaName() {
		return schemaNameESet;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String newTableName) {
		String oldTableName = tableName;
		tableName = newTableName;
		boolean oldTableNameESet = tableNameESet;
		tableNameESet = true;
		// feature ID 4: tableName
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTableName, tableName, !oldTableNameESet));
	}

	public void unsetTableName() {
		String oldTableName = tableName;
		boolean oldTableNameESet = tableNameESet;
		tableName = TABLE_NAME_EDEFAULT;
		tableNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldTableName, TABLE_NAME_EDEFAULT, oldTableNameESet));
	}

	public boolean isSetTableName() {
		return tableNameESet;
	}

	public String getUserDefinedSchema() {
		return userDefinedSchema;
	}

	public void setUserDefinedSchema(String newUserDefinedSchema) {
		String oldUserDefinedSchema = userDefinedSchema;
		userDefinedSchema = newUserDefinedSchema;
		boolean oldUserDefinedSchemaESet = userDefinedSchemaESet;
		userDefinedSchemaESet = true;
		// feature ID 5: userDefinedSchema
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUserDefinedSchema, userDefinedSchema, !oldUserDefinedSchemaESet));
	}

	public void unsetUserDefinedSchema() {
		String oldUserDefinedSchema = userDefinedSchema;
		boolean oldUserDefinedSchemaESet = userDefinedSchemaESet;
		userDefinedSchema = USER_DEFINED_SCHEMA_EDEFAULT;
		userDefinedSchemaESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldUserDefinedSchema, USER_DEFINED_SCHEMA_EDEFAULT, oldUserDefinedSchemaESet));
	}

	public boolean isSetUserDefinedSchema() {
		return userDefinedSchemaESet;
	}

	public SchemaOptions getSchemaOption() {
		return schemaOption;
	}

	public void setSchemaOption(SchemaOptions newSchemaOption) {
		SchemaOptions oldSchemaOption = schemaOption;
		// A null option is stored as the default rather than null, so getSchemaOption() never
		// returns null and getSchemaNamedInTableReference() can call getValue() on it without a
		// check. The attribute still counts as set afterwards.
		schemaOption = newSchemaOption == null ? SCHEMA_OPTION_EDEFAULT : newSchemaOption;
		boolean oldSchemaOptionESet = schemaOptionESet;
		schemaOptionESet = true;
		// feature ID 6: schemaOption
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSchemaOption, schemaOption, !oldSchemaOptionESet));
	}

	public void unsetSchemaOption() {
		SchemaOptions oldSchemaOption = schemaOption;
		boolean oldSchemaOptionESet = schemaOptionESet;
		schemaOption = SCHEMA_OPTION_EDEFAULT;
		schemaOptionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldSchemaOption, SCHEMA_OPTION_EDEFAULT, oldSchemaOptionESet));
	}

	public boolean isSetSchemaOption() {
		return schemaOptionESet;
	}

	/**
	 * Returns the schema to write in a table reference. The empty string, not null, is returned
	 * for any other option value, so callers can always concatenate the result. With options 1 and
	 * 2 it may still return null when the chosen attribute was never set.
	 */
	public String getSchemaNamedInTableReference() {
		// Picks the schema a table reference uses, depending on the schema option:
		// 1 uses the schema name, 2 the user-defined schema, anything else none.
		switch (getSchemaOption().getValue()){
		case 1:
			return getSchemaName();
		case 2:
			return getUserDefinedSchema();
		default :
			return "";//$NON-NLS-1$
		}
	}

	/**
	 * A non-negative feature ID is an ordinary reference handled by the switch. A negative ID is
	 * the container link, so the container is cleared instead.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					// Feature 2 uses basicRemove so the opposite end is not told again. Because
					// the other side started the removal, a normal remove would notify it back in
					// a loop.
					return ((InternalEList)getReferencedSymbols()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Feature IDs 0 to 2 belong to the inherited attributes and 3 to 6 to the ones declared here.
	 * These numbers must match the IDs used in the setter and unsetter notifications. Unknown IDs
	 * fall through to the dynamic feature handling.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getUri();
			case 1:
				return getNameInMappings();
			case 2:
				return getReferencedSymbols();
			case 3:
				return getSchemaName();
			case 4:
				return getTableName();
			case 5:
				return getUserDefinedSchema();
			case 6:
				return getSchemaOption();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setUri((String)newValue);
				return;
			case 1:
				setNameInMappings((String)newValue);
				return;
			// The list is replaced as a whole, with a clear followed by an addAll. A null newValue
			// leaves the list empty and then fails in addAll.
			case 2:
				getReferencedSymbols().clear();
				getReferencedSymbols().addAll((Collection)newValue);
				return;
			case 3:
				setSchemaName((String)newValue);
				return;
			case 4:
				setTableName((String)newValue);
				return;
			case 5:
				setUserDefinedSchema((String)newValue);
				return;
			case 6:
				setSchemaOption((SchemaOptions)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetUri();
				return;
			case 1:
				unsetNameInMappings();
				return;
			// For a list, unsetting means clearing it. There is no separate set flag for this
			// feature.
			case 2:
				getReferencedSymbols().clear();
				return;
			case 3:
				unsetSchemaName();
				return;
			case 4:
				unsetTableName();
				return;
			case 5:
				unsetUserDefinedSchema();
				return;
			case 6:
				unsetSchemaOption();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetUri();
			case 1:
				return isSetNameInMappings();
			case 2:
				// The list is tested directly rather than through the getter, so checking whether
				// it is set does not create an empty list. An empty list counts as unset.
				return referencedSymbols != null && !referencedSymbols.isEmpty();
			case 3:
				return isSetSchemaName();
			case 4:
				return isSetTableName();
			case 5:
				return isSetUserDefinedSchema();
			case 6:
				return isSetSchemaOption();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Unset attributes print as "<unset>" so they stay distinct from attributes explicitly set to
	 * null. A proxy prints only its base form, because its attribute values are not loaded.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (schemaName: ");
		if (schemaNameESet) result.append(schemaName); else result.append("<unset>");
		result.append(", tableName: ");
		if (tableNameESet) result.append(tableName); else result.append("<unset>");
		result.append(", userDefinedSchema: ");
		if (userDefinedSchemaESet) result.append(userDefinedSchema); else result.append("<unset>");
		result.append(", schemaOption: ");
		if (schemaOptionESet) result.append(schemaOption); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //RDBResourceImpl
