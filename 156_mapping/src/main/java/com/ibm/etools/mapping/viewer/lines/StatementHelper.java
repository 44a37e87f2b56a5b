package com.ibm.etools.mapping.viewer.lines;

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
}
