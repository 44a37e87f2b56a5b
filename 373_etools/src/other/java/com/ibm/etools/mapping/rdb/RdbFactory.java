package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.rdb.impl.RdbFactoryImpl;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Factory </b> for the model. It provides a create method for each non-abstract class of the model.
 */
public interface RdbFactory extends EFactory {
    /**
     * The singleton instance of the factory.
     */
    RdbFactory eINSTANCE = new RdbFactoryImpl();

    /**
     * Returns a new object of class 'Update Statement'.
     */
    UpdateStatement createUpdateStatement();

    /**
     * Returns a new object of class 'Rdb Path Component'.
     */
    RdbPathComponent createRdbPathComponent();

    /**
     * Builds a path component from a column or table model object, passed untyped as an EObject.
     */
    public RdbPathComponent createRdbPathComponent(EObject columnOrTable);

    /**
     * Builds a path component from the four name parts; the database, schema, table and column are
     * passed separately.
     */
    public RdbPathComponent createRdbPathComponent(String database, String schema, String table, String column);

    /**
     * Returns a new object of class 'Delete Statement'.
     */
    DeleteStatement createDeleteStatement();

    /**
     * Returns a new object of class 'Insert Statement'.
     */
    InsertStatement createInsertStatement();

    /**
     * Returns a new object of class 'Column Statement'.
     */
    ColumnStatement createColumnStatement();

    /**
     * Returns a new object of class 'Call Operation Statement'.
     */
    CallOperationStatement createCallOperationStatement();

    /**
     * Returns the package supported by this factory.
     */
    RdbPackage getRdbPackage();

}
