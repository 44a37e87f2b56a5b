// Stand-in for the maker's routines model factory (com.ibm.datatools.routines.core.model.ModelFactory, IBM Data
// Studio), outside code that is not fetched: makes new routine model objects. Only the members the project calls.
package com.ibm.datatools.routines.core.model;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.rdb.internal.core.util.DatabaseProviderHelper;
import org.eclipse.wst.rdb.internal.models.sql.datatypes.DataType;
import org.eclipse.wst.rdb.internal.models.sql.routines.DataAccess;
import org.eclipse.wst.rdb.internal.models.sql.routines.Parameter;
import org.eclipse.wst.rdb.internal.models.sql.routines.RoutineResultTable;
import org.eclipse.wst.rdb.internal.models.sql.routines.SQLRoutinesFactory;
import org.eclipse.wst.rdb.internal.models.sql.schema.impl.SQLObjectImpl;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

import com.ibm.db.models.db2.DB2Schema;
import com.ibm.db.models.db2.DB2Source;
import com.ibm.db.models.db2.DB2UserDefinedFunction;
import com.ibm.db.models.db2.impl.DB2ExtendedOptionsImpl;
import com.ibm.db.models.db2.impl.DB2SourceImpl;

public class ModelFactory
{
    private static final ModelFactory INSTANCE = new ModelFactory();

    public static ModelFactory getInstance()
    {
        return INSTANCE;
    }

    /** A new, unnamed user-defined function in the given language, for the data development project of that name. */
    public DB2UserDefinedFunction createUDF(String projectName, String language)
    {
        return new UserDefinedFunction(projectName, language);
    }

    /** A new DB2 schema of that name, in no database yet. */
    public DB2Schema createSchema(String name)
    {
        DatabaseProviderHelper.SharedSchema schema = new DatabaseProviderHelper.SharedSchema();
        schema.setName(name);
        return schema;
    }

    /** A new source for the routine, which the routine then holds. */
    public DB2Source createSource(DB2UserDefinedFunction routine)
    {
        DB2Source source = new DB2SourceImpl();
        ((UserDefinedFunction) routine).set("source", source); //$NON-NLS-1$
        return source;
    }

    /** A new parameter of a copy of the type's data type, added to the routine's parameters. */
    public Parameter createParameter(DB2UserDefinedFunction routine, ParameterType type)
    {
        Parameter parameter = SQLRoutinesFactory.eINSTANCE.createParameter();
        DataType dataType = type == null ? null : type.getType();
        if (dataType != null)
            parameter.setDataType((DataType) EcoreUtil.copy(dataType));
        routine.getParameters().add(parameter);
        return parameter;
    }

    /** A new result table with no columns, set as the routine's return table (making it a table function's). */
    public RoutineResultTable createRoutineResultTable(DB2UserDefinedFunction routine)
    {
        RoutineResultTable table = SQLRoutinesFactory.eINSTANCE.createRoutineResultTable();
        routine.setReturnTable(table);
        return table;
    }

    /**
     * A user-defined function not yet in any schema, with no parameters until some are added, and one set of DB2
     * build options. It holds its parameters, return and source; its schema is only referred to.
     */
    public static class UserDefinedFunction extends SQLObjectImpl implements DB2UserDefinedFunction
    {
        public UserDefinedFunction()
        {
            super(new String[] { "projectName", "language", "name", "specificName", "implicitSchema", "functionType", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                "deterministic", "externalAction", "nullCall", "sqlDataAccess", "description", "changeState" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                new String[] { "schema" }, new String[] { "returnTable", "returnScaler", "source" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                new String[] { "parameters", "extendedOptions" }); //$NON-NLS-1$ //$NON-NLS-2$
        }

        UserDefinedFunction(String projectName, String language)
        {
            this();
            set("projectName", projectName); //$NON-NLS-1$
            set("language", language); //$NON-NLS-1$
            getExtendedOptions().add(new DB2ExtendedOptionsImpl());
        }

        protected void set(String name, Object value) { super.set(name, value); }

        public String getProjectName() { return (String) get("projectName"); } //$NON-NLS-1$

        public String getLanguage() { return (String) get("language"); } //$NON-NLS-1$

        public String getName() { return (String) get("name"); } //$NON-NLS-1$

        public void setName(String name) { set("name", name); } //$NON-NLS-1$

        public void setSpecificName(String specificName) { set("specificName", specificName); } //$NON-NLS-1$

        public Schema getSchema() { return (Schema) get("schema"); } //$NON-NLS-1$

        public void setSchema(Schema schema) { set("schema", schema); } //$NON-NLS-1$

        public boolean isImplicitSchema() { return isSet("implicitSchema"); } //$NON-NLS-1$

        public List getParameters() { return list("parameters"); } //$NON-NLS-1$

        public void setFunctionType(String type) { set("functionType", type); } //$NON-NLS-1$

        public void setReturnTable(RoutineResultTable table) { set("returnTable", table); } //$NON-NLS-1$

        public Parameter getReturnScaler() { return (Parameter) get("returnScaler"); } //$NON-NLS-1$

        public void setReturnScaler(Parameter parameter) { set("returnScaler", parameter); } //$NON-NLS-1$

        public void setDeterministic(boolean deterministic) { set("deterministic", Boolean.valueOf(deterministic)); } //$NON-NLS-1$

        public void setExternalAction(boolean externalAction) { set("externalAction", Boolean.valueOf(externalAction)); } //$NON-NLS-1$

        public void setNullCall(boolean nullCall) { set("nullCall", Boolean.valueOf(nullCall)); } //$NON-NLS-1$

        public void setSqlDataAccess(DataAccess access) { set("sqlDataAccess", access); } //$NON-NLS-1$

        public void setDescription(String description) { set("description", description); } //$NON-NLS-1$

        public void setChangeState(int state) { set("changeState", Integer.valueOf(state)); } //$NON-NLS-1$

        public List getExtendedOptions() { return list("extendedOptions"); } //$NON-NLS-1$

        /** The function as SQL names it: schema-qualified when it has a schema. */
        public String toString()
        {
            Schema schema = getSchema();
            return schema == null || schema.getName() == null ? String.valueOf(getName()) : schema.getName() + "." + getName(); //$NON-NLS-1$
        }
    }
}
