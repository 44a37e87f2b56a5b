// Stand-in for the maker's routines model factory (com.ibm.datatools.routines.core.model.ModelFactory, IBM Data
// Studio), outside code that is not fetched: makes new routine model objects. Only the members the project calls.
package com.ibm.datatools.routines.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.rdb.internal.core.util.DatabaseProviderHelper;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

import com.ibm.db.models.db2.DB2Schema;
import com.ibm.db.models.db2.DB2UserDefinedFunction;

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

    /** A user-defined function not yet in any schema, with no parameters until some are added. */
    public static class UserDefinedFunction implements DB2UserDefinedFunction
    {
        private final String projectName;
        private final String language;
        private final List parameters = new ArrayList();
        private String name;

        UserDefinedFunction(String projectName, String language)
        {
            this.projectName = projectName;
            this.language = language;
        }

        public String getProjectName() { return projectName; }

        public String getLanguage() { return language; }

        public String getName() { return name; }

        public void setName(String name) { this.name = name; }

        public Schema getSchema() { return null; }

        public List getParameters() { return parameters; }
    }
}
