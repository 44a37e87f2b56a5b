package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.impl.MapPathSegmentImpl;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.RdbPathComponent;

import org.eclipse.datatools.modelbase.sql.routines.Routine;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Path segment that refers to a relational model object (database, schema,
 * table, column, routine or stored procedure element). The segment is named
 * after that object; segments that follow it are joined with '.'.
 */
public class RdbPathComponentImpl extends MapPathSegmentImpl implements RdbPathComponent {
	protected EObject rdbMappable = null;
	// Holds the EMF prototype entity name;
	private String entityName;

	/**
	 * @generated
	 */
	protected RdbPathComponentImpl() {
		super();
	}

	/** 
	 * @generated
	 */
	protected RdbPathComponentImpl(EObject rdbMappableParameter) {
		super();
		setRdbMappable(rdbMappableParameter);
	}

	/**
	 * Sets the first non-null string to entityName, in the priority
	 * listed in the method parameters.
	 * 
	 * @param oldString
	 * @param xsdString
	 * @param annotatedString
	 * @param userString
	 */
	protected RdbPathComponentImpl(String oldString, String xsdString,
			String annotatedString, String userString) {
		super();

		if (userString != null)
			entityName = userString;
		else if (annotatedString != null)
			entityName = annotatedString;
		else if (xsdString != null)
			entityName = xsdString;
		else if (oldString != null)
			entityName = oldString;
	}

	/**
	 * Sets the first non-null string to entityName, preferring the
	 * first parameter.
	 * 
	 * @param primaryName
	 * @param fallbackName
	 */
	protected RdbPathComponentImpl(String primaryName, String fallbackName) {
		super();

		if (primaryName != null)
			entityName = primaryName;
		else if (fallbackName != null)
			entityName = fallbackName;
	}

	/**
	 * @generated
	 */
	protected EClass eStaticClass() {
		return RdbPackage.Literals.RDB_PATH_COMPONENT;
	}

	/**
	 * @generated
	 */
	public EObject getRdbMappable()  {
		return rdbMappable;
	}

	public void setMappable(EObject mappable) {
		setRdbMappable(mappable);
	}

	/**
	 * @generated
	 */
	public void setRdbMappable(EObject newRdbMappable) {
		EObject oldRdbMappable = rdbMappable;
		rdbMappable = newRdbMappable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRdbMappable, rdbMappable));
		// Set the relational names based on the object
		setRelationalNames(newRdbMappable);
	}

	/**
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2 :
				return getRdbMappable();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2 :
				setRdbMappable((EObject)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2 :
				setRdbMappable((EObject)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2 :
				return rdbMappable != null;
		}
		return super.eIsSet(featureID);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.RdbPathComponent#getMappable()
	 */
	public EObject getMappable() {
		return getRdbMappable();
	}

	/**
	 * Return the entity name.
	 */
	public String getEntityName() {
		return entityName;
	}

	/**
	 * Based on the type of the EObject, sets the entity name from the
	 * database, schema, table, column, routine or stored procedure element.
	 * @param eObject
	 */
	private void setRelationalNames(EObject eObject) {

		// Return on null check.
		if (eObject == null)
			return;

		// Database.
		if (eObject instanceof Database) {
			entityName = ((Database) eObject).getName();

			// Schema
		} else if (eObject instanceof Schema) {
			entityName = ((Schema) eObject).getName();

			// Table.
		} else if (eObject instanceof Table) {
			Table table = (Table) eObject;
			entityName = table.getName();
			if (table.getSchema() != null) {
				table.getSchema().getName();
			}

			// Column.
		} else if (eObject instanceof Column) {

			Column column = (Column) eObject;
			entityName = column.getName();
			Table table = column.getTable();
			if (table != null) {
				table.getName();
				if (table.getSchema() != null) {
					table.getSchema().getName();
				}
			}
		} else if (eObject instanceof Routine) {
			entityName = ((Routine) eObject).getName();
		} else if (eObject instanceof StoredProcedureParameterStatement) {
			entityName = ((StoredProcedureParameterStatement) eObject).getName();
		} else if (eObject instanceof StoredProcedureReturnValue) {
			entityName = ((StoredProcedureReturnValue) eObject).getName();
		} else if (eObject instanceof StoredProcedureResultSet) {
			entityName = ((StoredProcedureResultSet) eObject).getName();
		} else if (eObject instanceof StoredProcedureResultSetColumn) {
			entityName = ((StoredProcedureResultSetColumn) eObject).getName();
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.impl.MapPathSegmentImpl#getPath()
	 */
	public String getPath() {
		StringBuffer pathBuffer = new StringBuffer();
		if (getEntityName() != null) {
			pathBuffer.append(getEntityName());
		}
		if (getNextSegment() != null) {
			String tailPath = getNextSegment().getPath();
			if (tailPath != null && tailPath.length()>0) {
				pathBuffer.append('.');
				pathBuffer.append(tailPath);
			}
		}
		return pathBuffer.toString();
	}
	/**
	 * @see com.ibm.etools.mapping.maplang.MapPathSegment#getHashString()
	 */
	public String getHashString() {
		return getPath();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.impl.MapPathSegmentImpl#getSeparator()
	 */
	public char getSeparator() {
		return '.';
	}
	public MapPathSegment duplicate() {
		RdbPathComponentImpl newNode = new RdbPathComponentImpl();
		if (rdbMappable != null) {
			newNode.setRdbMappable(rdbMappable);
		}
		newNode.entityName = entityName;
		return newNode;
	}

}
