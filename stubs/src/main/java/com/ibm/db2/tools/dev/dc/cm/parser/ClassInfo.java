/*
 * Stand-in for the maker's development-center parser model (com.ibm.db2.tools.dev.dc.cm.parser), outside code that
 * is not fetched: a class parsed from a Java routine's source, with its methods (MethodInfo). Updating the model
 * sets the routine's class name. Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.parser;

import java.util.Vector;

import org.eclipse.emf.ecore.EObject;

public class ClassInfo implements RoutineInfo
{
    private final String className;
    private final Vector methods = new Vector();

    public ClassInfo(String className) { this.className = className; }

    public String getClassName() { return className; }

    public Vector getMethods() { return methods; }

    public void updateModel(EObject routine)
    {
        routine.eSet(routine.eClass().getEStructuralFeature("className"), className);
    }
}
