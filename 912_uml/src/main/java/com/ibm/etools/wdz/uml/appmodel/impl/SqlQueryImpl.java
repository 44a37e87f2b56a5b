/*
 * Stores an SQL query node: the command text, its query kind and a list of columns used as host
 * variables, notifying listeners on each change. The kind is never null because setType turns null
 * into the CREATE default, and the host-variable list is made on first request. Reflective access
 * by feature ID goes through the typed accessors, with any other ID passed to AppNodeImpl.
 */
package com.ibm.etools.wdz.uml.appmodel.impl;

import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.SqlQuery;
import com.ibm.etools.wdz.uml.appmodel.SqlQueryType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/** An SQL query of a table: its text, its kind and the columns it uses as host variables. */
public class SqlQueryImpl extends AppNodeImpl implements SqlQuery {
	protected static final String SQL_COMMAND_EDEFAULT = null;
	protected String sqlCommand = SQL_COMMAND_EDEFAULT;
	protected static final SqlQueryType TYPE_EDEFAULT = SqlQueryType.CREATE_LITERAL;
	protected SqlQueryType type = TYPE_EDEFAULT;
	/**
	 * Created lazily by getHostVariables; a one-way reference list, so columns added here keep no
	 * link back to the query.
	 */
	protected EList hostVariables = null;

	protected SqlQueryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return AppmodelPackage.Literals.SQL_QUERY;
	}

	public String getSqlCommand() {
		return sqlCommand;
	}

	public void setSqlCommand(String newSqlCommand) {
		String old = sqlCommand;
		sqlCommand = newSqlCommand;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.SQL_QUERY__SQL_COMMAND, old, sqlCommand));
	}

	public SqlQueryType getType() {
		return type;
	}

	public void setType(SqlQueryType newType) {
		SqlQueryType old = type;
		// Null falls back to CREATE_LITERAL, so getType never returns null and eUnset can simply
		// reuse this setter.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.SQL_QUERY__TYPE, old, type));
	}

	public EList getHostVariables() {
		// EObjectResolvingEList accepts only SqlColumn objects, does not contain them, and
		// resolves proxies as elements are read.
		if (hostVariables == null)
			hostVariables = new EObjectResolvingEList(SqlColumn.class, this, AppmodelPackage.SQL_QUERY__HOST_VARIABLES);
		return hostVariables;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case AppmodelPackage.SQL_QUERY__SQL_COMMAND:
			return getSqlCommand();
		case AppmodelPackage.SQL_QUERY__TYPE:
			// The resolve flag plays no part here because the type is an enumeration value, not a
			// reference.
			return getType();
		case AppmodelPackage.SQL_QUERY__HOST_VARIABLES:
			return getHostVariables();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case AppmodelPackage.SQL_QUERY__SQL_COMMAND:
			setSqlCommand((String) newValue);
			return;
		case AppmodelPackage.SQL_QUERY__TYPE:
			setType((SqlQueryType) newValue);
			return;
		case AppmodelPackage.SQL_QUERY__HOST_VARIABLES:
			getHostVariables().clear();
			getHostVariables().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case AppmodelPackage.SQL_QUERY__SQL_COMMAND:
			setSqlCommand(SQL_COMMAND_EDEFAULT);
			return;
		case AppmodelPackage.SQL_QUERY__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case AppmodelPackage.SQL_QUERY__HOST_VARIABLES:
			getHostVariables().clear();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case AppmodelPackage.SQL_QUERY__SQL_COMMAND:
			return sqlCommand != null;
		case AppmodelPackage.SQL_QUERY__TYPE:
			// Compared by identity with the default, so a query whose kind was explicitly set to
			// CREATE counts as unset.
			return type != TYPE_EDEFAULT;
		case AppmodelPackage.SQL_QUERY__HOST_VARIABLES:
			return hostVariables != null && !hostVariables.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sqlCommand: "); //$NON-NLS-1$
		result.append(sqlCommand);
		result.append(", type: "); //$NON-NLS-1$
		result.append(type);
		result.append(')');
		return result.toString();
	}
}
