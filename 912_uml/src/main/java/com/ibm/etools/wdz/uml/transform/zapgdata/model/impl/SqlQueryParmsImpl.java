package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlQueryParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlQueryType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * 
 * An implementation of the model object '<em><b>Sql Query Parms</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.SqlQueryParmsImpl
 * #getSqlCommand <em>Sql Command</em>}</li>
 * <li>
 * {@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.SqlQueryParmsImpl
 * #getType <em>Type</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class SqlQueryParmsImpl extends EObjectImpl implements SqlQueryParms {
	/**
	 * The default value of the '{@link #getSqlCommand() <em>Sql Command</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSqlCommand()
	 * @generated
	 * @ordered
	 */
	protected static final String SQL_COMMAND_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSqlCommand() <em>Sql Command</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSqlCommand()
	 * @generated
	 * @ordered
	 */
	protected String sqlCommand = SQL_COMMAND_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final SqlQueryType TYPE_EDEFAULT = SqlQueryType.CREATE_LITERAL;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected SqlQueryType type = TYPE_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
	 * This constructor exists so that this class has no publized constructors
	 * <!-- end-model-doc -->
	 * 
	 * @generated
	 */
	protected SqlQueryParmsImpl() {
		super();

	}

	protected EClass eStaticClass() {
		return ModelPackage.Literals.SQL_QUERY_PARMS;
	}

	public String getSqlCommand() {
		return sqlCommand;
	}

	public void setSqlCommand(String newSqlCommand) {
		String oldSqlCommand = sqlCommand;
		sqlCommand = newSqlCommand;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ModelPackage.SQL_QUERY_PARMS__SQL_COMMAND, oldSqlCommand,
					sqlCommand));
	}

	public SqlQueryType getType() {
		return type;
	}

	public void setType(SqlQueryType newType) {
		SqlQueryType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ModelPackage.SQL_QUERY_PARMS__TYPE, oldType, type));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ModelPackage.SQL_QUERY_PARMS__SQL_COMMAND:
			return getSqlCommand();
		case ModelPackage.SQL_QUERY_PARMS__TYPE:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ModelPackage.SQL_QUERY_PARMS__SQL_COMMAND:
			setSqlCommand((String) newValue);
			return;
		case ModelPackage.SQL_QUERY_PARMS__TYPE:
			setType((SqlQueryType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case ModelPackage.SQL_QUERY_PARMS__SQL_COMMAND:
			setSqlCommand(SQL_COMMAND_EDEFAULT);
			return;
		case ModelPackage.SQL_QUERY_PARMS__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ModelPackage.SQL_QUERY_PARMS__SQL_COMMAND:
			return SQL_COMMAND_EDEFAULT == null ? sqlCommand != null
					: !SQL_COMMAND_EDEFAULT.equals(sqlCommand);
		case ModelPackage.SQL_QUERY_PARMS__TYPE:
			return type != TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sqlCommand: ");
		result.append(sqlCommand);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} // SqlQueryParmsImpl
