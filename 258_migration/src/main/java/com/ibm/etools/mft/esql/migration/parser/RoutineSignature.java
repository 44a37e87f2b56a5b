/*
 * Holds a parsed routine's name, parameter declaration list and optional return-type keyword, and
 * derives from them a "name:count" signature string and whether the routine is a function.
 * setArguments uses reflection over the declared fields of the runtime class to pass an argument
 * vector on to each field that holds a SyntaxNode child. getPropertyGetters returns a lazily built
 * array, shared by every instance, of the three child getters, for code that walks a node's
 * children reflectively.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

public class RoutineSignature extends Expression {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. US Government Users "
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Ltd.";

    private Identifier routineName;
    private ParamDeclList arguments;
    private KeyWord returnType;

    /**
     * Separates the routine name from the argument count in getSignitureString; it is public,
     * static and not final, so changing it alters every signature built afterwards.
     */
    public static String SIGNATURE_DELIMITER = ":";
    /**
     * Built once by the first getPropertyGetters call and then reused by every instance.
     */
    private static Method[] properties = null;

    /**
     * Leaves all three children null; getArguments then returns an empty vector and isFunction
     * returns false.
     */
    public RoutineSignature(String xmiid, int tokenStart, int tokenEnd) {
        super(xmiid, tokenStart, tokenEnd);
    }

    public RoutineSignature(String xmiid, Identifier routineName,
            ParamDeclList arguments, KeyWord returnType, int tokenStart,
            int tokenEnd) {
        super(xmiid, tokenStart, tokenEnd);
        this.routineName = routineName;
        this.arguments = arguments;
        this.returnType = returnType;
    }

    public Vector getArgModifiers() {
        return arguments.getArgModifiers();
    }

    /**
     * A fresh empty Vector stands in for an absent parameter list, so callers can iterate without
     * a null check.
     */
    public Vector getArguments() {
        if (arguments != null) {
            return arguments.getArguments();
        } else {
            return new Vector();
        }
    }

    public String getName() {
        return routineName.toString();
    }

    /**
     * Example: a routine named calc with a two-entry parameter list gives "calc:2"; with no list
     * it gives "calc:0".
     */
    public String getSignitureString() {
        String tmp = "";

        tmp = routineName.toString() + SIGNATURE_DELIMITER;

        if (arguments != null) {
            tmp += arguments.size();
        } else {
            tmp += 0;
        }

        return tmp;
    }

    /**
     * Only the presence of a return-type keyword decides this; its value is not examined.
     */
    public boolean isFunction() {
        boolean isFunc = false;
        if (returnType != null) {
            isFunc = true;
        }
        return isFunc;
    }

    public void setArguments(Vector argsVector) {
        Class myClass;
        Field[] fields;

        // getDeclaredFields on the runtime class includes private and static fields, but only
        // those declared by that class itself, not inherited ones.
        myClass = getClass();
        fields = myClass.getDeclaredFields();
        if (fields == null) {
            return;
        }

        // For each field, check to see that it is a subclass of SyntaxNode,
        // and call setArguments on it if it is.
        for (int i = 0; i < fields.length; i++) {
            Field aField = fields[i];
            if (aField == null)
                continue;
            try {
                // For static fields the instance argument is ignored; values that are not
                // SyntaxNodes are skipped, and access failures are swallowed so the loop goes on
                // to the next field.
                Object obj = aField.get(this);
                if (obj != null && obj instanceof SyntaxNode) {
                    SyntaxNode node = (SyntaxNode) obj;
                    node.setArguments(argsVector);

                }
            } catch (IllegalAccessException e) {
            }
        }
    }

    public Identifier getRoutineNameIdentifier() {
        return routineName;
    }

    public ParamDeclList getParamDeclList() {
        return arguments;
    }

    public KeyWord getReturnTypeKeyword() {
        return returnType;
    }

    /**
     * The array order is name, parameter list, return type, and each getter takes no arguments; a
     * failed lookup is logged rather than thrown.
     */
    public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
                // Create a list of methods that can be called to retrieve the
                // children.
                properties = new Method[3];
                properties[0] = RoutineSignature.class
                        .getMethod("getRoutineNameIdentifier", null);
                properties[1] = RoutineSignature.class.getMethod(
                        "getParamDeclList", null);
                properties[2] = RoutineSignature.class.getMethod(
                        "getReturnTypeKeyword", null);
            } catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        }
        return properties;
    }
}
