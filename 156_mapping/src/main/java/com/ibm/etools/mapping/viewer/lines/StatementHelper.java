package com.ibm.etools.mapping.viewer.lines;

import org.eclipse.emf.ecore.EObject;

import java.util.Stack;

import com.ibm.etools.mapping.maplang.MapOperation;

import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/** Reads the statement details the mapping-lines model matches targets by. */
public final class StatementHelper {
    private StatementHelper() {
    }

    /** The xsi type an element statement is cast to; null for other statements. */
    public static XSDTypeDefinition getXsiType(MapStructureStatement statement) {
        return statement instanceof ElementMsgStatement ? ((ElementMsgStatement) statement).getXsiType() : null;
    }

    /** The substitution-group head an element statement maps through; null for other statements. */
    public static XSDElementDeclaration getHeadElement(MapStructureStatement statement) {
        return statement instanceof ElementMsgStatement ? ((ElementMsgStatement) statement).getHeadElement() : null;
    }

    /** The nearest target structure statement enclosing the statement (not the statement itself); null if none. */
    public static MapStructureStatement findContainingTarget(EObject statement) {
        for (EObject c = statement.eContainer(); c != null && !(c instanceof MapOperation); c = c.eContainer()) {
            if (c instanceof MapStructureStatement) {
                return (MapStructureStatement) c;
            }
        }
        return null;
    }

    /** Pushes the statement and its containers up to the enclosing map operation, which ends on top. */
    public static void computePathToMapOperation(Stack path, EObject statement) {
        for (EObject c = statement; c != null; c = c.eContainer()) {
            path.push(c);
            if (c instanceof MapOperation) {
                return;
            }
        }
    }

    /** Pops the path until a target structure statement comes off, and returns it; null if none is left. */
    public static MapStructureStatement getNextTarget(Stack path) {
        while (!path.isEmpty()) {
            Object next = path.pop();
            if (next instanceof MapStructureStatement) {
                return (MapStructureStatement) next;
            }
        }
        return null;
    }
}
