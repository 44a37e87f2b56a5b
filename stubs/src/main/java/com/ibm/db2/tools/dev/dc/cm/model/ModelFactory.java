/*
 * Stand-in for the maker's development-center model factory (com.ibm.db2.tools.dev.dc.cm.model), outside code
 * that is not fetched: makes routine-model objects (connections, filters, parameters) through the routine model's
 * registered package. stubs/ sits below the model, so its objects are EObjects (typed by the caller's target).
 * Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.cm.model;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class ModelFactory
{
    private static ModelFactory instance;

    public static synchronized ModelFactory getInstance()
    {
        if (instance == null)
            instance = new ModelFactory();
        return instance;
    }

    /** A new object of the routine model's class of that name. */
    @SuppressWarnings("unchecked")
    static <T extends EObject> T create(String className)
    {
        EPackage p = EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/rlogic.ecore");
        if (p == null)
            throw new IllegalStateException("routine model not registered");
        return (T) p.getEFactoryInstance().create((EClass) p.getEClassifier(className));
    }

    static Object get(EObject o, String feature) { return o.eGet(o.eClass().getEStructuralFeature(feature)); }

    static void set(EObject o, String feature, Object value) { o.eSet(o.eClass().getEStructuralFeature(feature), value); }

    /** The routine model's connection for a database (or a connection): named after it, over the (first) connection; a database keeps it as its rlCon. */
    public <T extends EObject> T createDBConnection(EObject dbOrConnection)
    {
        T con = create("RLDBConnection");
        set(con, "name", get(dbOrConnection, "name"));
        if (dbOrConnection.eClass().getEStructuralFeature("rlCon") != null) {
            List cons = (List) get(dbOrConnection, "connection");
            if (!cons.isEmpty())
                set(con, "RDBConnection", cons.get(0));
            set(dbOrConnection, "rlCon", con);
        } else {
            set(con, "RDBConnection", dbOrConnection);
        }
        return con;
    }

    public <T extends EObject> T createFilter(String name)
    {
        T filter = create("RLFilter");
        set(filter, "name", name);
        return filter;
    }

    /** A condition on the named attribute, added to the filter. */
    public <T extends EObject> T createFilterElement(String name, EObject filter)
    {
        T element = create("RLFilterElement");
        set(element, "name", name);
        ((List) get(filter, "elements")).add(element);
        return element;
    }

    /** A parameter of the routine, of a copy of the parameter type's prototype type, added to the routine's parameters. */
    public <T extends EObject> T createParameter(EObject routine, ParameterType type)
    {
        T parm = create("RLParameter");
        set(parm, "type", org.eclipse.emf.ecore.util.EcoreUtil.copy(type.getType()));
        ((List) get(routine, "parms")).add(parm);
        return parm;
    }

    /** A new routine of the model class: in the language, marked as not yet built (dirty DDL) when new. */
    private static <T extends EObject> T routine(String className, String language, boolean isNew)
    {
        T r = create(className);
        set(r, "language", language);
        set(r, "dirtyDDL", Boolean.valueOf(isNew));
        return r;
    }

    /** A new stored procedure in the schema (the connection's database's), in the language. */
    public <T extends EObject> T createStoredProcedure(EObject connection, EObject schema, String language, boolean isNew)
    {
        T sp = routine("RLStoredProcedure", language, isNew);
        set(sp, "schema", schema);
        return sp;
    }

    /** A new user-defined function in the schema, in the language. */
    public <T extends EObject> T createUDF(EObject connection, EObject schema, String language, boolean isNew)
    {
        T udf = routine("RLUDF", language, isNew);
        set(udf, "schema", schema);
        return udf;
    }

    /** A new user-defined function of no schema yet (the number is the caller's kind of function, not kept). */
    public <T extends EObject> T createUDF(int kind, String language, boolean isNew)
    {
        return routine("RLUDF", language, isNew);
    }

    /** A new source, added to the routine's sources. */
    public <T extends EObject> T createSource(EObject routine)
    {
        T source = create("RLSource");
        ((List) get(routine, "source")).add(source);
        return source;
    }

    /** A new run settings profile, added to the routine's runs. */
    public <T extends EObject> T createRun(EObject routine)
    {
        T run = create("RLRun");
        ((List) get(routine, "run")).add(run);
        return run;
    }

    /** A new task run before the routine, added to the run's pre-executions. */
    public <T extends EObject> T createPreExecution(EObject run)
    {
        T exe = create("RLExecution");
        ((List) get(run, "preExecution")).add(exe);
        return exe;
    }

    /** A new task run after the routine, added to the run's post-executions. */
    public <T extends EObject> T createPostExecution(EObject run)
    {
        T exe = create("RLExecution");
        ((List) get(run, "postExecution")).add(exe);
        return exe;
    }

    /**
     * A new predefined type of the given SQL type name for a parameter of the routine, made by the relational
     * model's registered package as ParameterType.getType makes its prototypes; the JDBC type code is carried by
     * the name. Null when that package is not registered.
     */
    public <T extends EObject> T createRDBType(EObject routine, int jdbcType, String typeName)
    {
        return (T) new ParameterType(typeName).getType();
    }
}
