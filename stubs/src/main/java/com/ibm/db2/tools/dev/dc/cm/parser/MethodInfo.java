/*
 * Stand-in for the maker's development-center parser model (com.ibm.db2.tools.dev.dc.cm.parser), outside code that
 * is not fetched: a method parsed from a Java routine's source: modifiers, return type, name and parameter types.
 * A Java stored procedure's method takes one parameter per routine parameter: the parameter type's Java type, an
 * array of it for OUT and INOUT parameters (mode other than 1, IN). The routine is the routine model's (an
 * EObject: stubs/ sits below the model). Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.parser;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;

public class MethodInfo implements RoutineInfo
{
    private final ClassInfo owner;
    private final String modifiers, methodName;
    private final TypeInfo returnType;
    private final String[] parameterTypes;

    public MethodInfo(ClassInfo owner, String modifiers, String returnType, String methodName, String[] parameterTypes)
    {
        this.owner = owner;
        this.modifiers = " " + modifiers + " ";
        this.returnType = new TypeInfo(returnType);
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    public boolean isMethodStatic() { return modifiers.indexOf(" static ") >= 0; }

    public boolean isMethodPublic() { return modifiers.indexOf(" public ") >= 0; }

    public TypeInfo getReturnType() { return returnType; }

    public String getMethodName() { return methodName; }

    private static Object get(EObject o, String feature) { return o.eGet(o.eClass().getEStructuralFeature(feature)); }

    /** Same number of parameters as the routine. */
    public boolean compareParameters(EObject routine)
    {
        return ((List) get(routine, "parms")).size() == parameterTypes.length;
    }

    /** Same number of parameters, each of the Java type the routine's parameter maps to. */
    public boolean methodSignatureMatching(EObject routine)
    {
        List parms = (List) get(routine, "parms");
        if (parms.size() != parameterTypes.length) return false;
        for (int i = 0; i < parameterTypes.length; i++) {
            EObject parm = (EObject) parms.get(i);
            String java = ParameterUtil.memberType2JavaName((EObject) get(parm, "type"));
            Object mode = get(parm, "mode");
            if (mode != null && ((Integer) mode).intValue() != 1) java += "[]";
            String written = parameterTypes[i];
            if (!written.equals(java) && !java.endsWith("." + written) && !written.endsWith("." + java)) return false;
        }
        return true;
    }

    /** The routine now calls this method (and its class). */
    public void updateModel(EObject routine)
    {
        routine.eSet(routine.eClass().getEStructuralFeature("methodName"), methodName);
        if (owner != null) owner.updateModel(routine);
    }

    public String toString()
    {
        StringBuffer b = new StringBuffer(returnType + " " + methodName + "(");
        for (int i = 0; i < parameterTypes.length; i++)
            b.append(i > 0 ? ", " : "").append(parameterTypes[i]);
        return b.append(")").toString();
    }
}
