/*
 * Stand-in for the maker's development-center parser model (com.ibm.db2.tools.dev.dc.cm.parser), outside code that
 * is not fetched: a stored procedure found by the SQL parser in a routine's source (CREATE PROCEDURE name), as
 * written there (schema-qualified when it is). Writing it into the routine model (an EObject: stubs/ sits below the
 * model) sets the routine's name to the parsed one.
 */
package com.ibm.db2.tools.dev.dc.cm.parser;

import org.eclipse.emf.ecore.EObject;

public class ProcedureInfo implements RoutineInfo
{
    private final String qualifiedName;

    public ProcedureInfo(String qualifiedName)
    {
        this.qualifiedName = qualifiedName == null ? "" : qualifiedName;
    }

    /** The parsed name without its schema; "" when the parser found none. */
    public String getRoutineName()
    {
        return qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1);
    }

    /** The parsed name as written, with its schema when it has one. */
    public String getQualifiedName()
    {
        return qualifiedName;
    }

    public void updateModel(EObject routine)
    {
        if (routine != null && getRoutineName().length() > 0 && routine.eClass().getEStructuralFeature("name") != null)
            routine.eSet(routine.eClass().getEStructuralFeature("name"), getRoutineName());
    }
}
