/*
 * Collects the element declarations that a complex type uses, for both local elements and element
 * references. A shallow model walker visits the type and calls back into this listener, and each
 * callback appends to the shared list fResult. A reference contributes the global declaration it
 * resolves to, while a local element contributes itself. Since fResult is instance state, one
 * instance should not run two collections at once.
 */
package com.ibm.etools.msg.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.utilities.modelwalker.MXSDShallowModelWalker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Goes through either a type, or a set of types and gathers all the local
 * elements and element references used such as
 * 
 * <xsd:complexType> <xsd:sequence> <xsd:element ref="tns:foo" /> <xsd:element
 * name="foo2" /> < </xsd:sequence>
 * 
 */

public class XSDLocalAndElementRefRetrieveHelper extends
        AbstractMXSDShallowModelListener {

    public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

    public XSDLocalAndElementRefRetrieveHelper(XSDSchema schema) {
        super(schema);
    }

    /**
     * Filled by the handle callbacks. It is null until the first collection starts, so a callback
     * before that would throw a NullPointerException.
     */
    private List fResult;

    private String fName;

    /**
     * Starts a fresh list on every call, so results from earlier calls are not mixed in; entries
     * follow the walker's visit order.
     */
    public List getAllLocalAndElementRefs(XSDComplexTypeDefinition ctd) {
        fResult = new ArrayList();
        final MXSDShallowModelWalker walker = new MXSDShallowModelWalker(
                fRootMsgCollection);
        // Registering must come before walkType, or the callbacks would not reach this listener
        // and the list would stay empty.
        walker.register(this);
        walker.walkType(ctd);
        return fResult;
    }

    public List getAllLocalAndElementRefs(XSDComplexTypeDefinition ctd,
            boolean passByRef) {
        fResult = new ArrayList();
        final Vector vTds = new Vector();
        final Iterator iTds = vTds.iterator();

        while (iTds.hasNext()) {
            final XSDComplexTypeDefinition td = (XSDComplexTypeDefinition) iTds.next();
            fResult.addAll(this.getAllLocalAndElementRefs(td));
        }

        return fResult;
    }

    public Object handleElementRef(XSDElementDeclaration refXed,
            MRElementRef element) {
        // Adds the resolved target rather than the reference, so ref="tns:foo" yields the global
        // foo declaration; one referenced twice appears twice.
        fResult.add(refXed.getResolvedElementDeclaration());
        return super.handleElementRef(refXed, element);
    }

    public Object handleLocalElement(XSDElementDeclaration xed,
            MRLocalElement element) {
        // A local declaration is its own target, so it is added unchanged.
        fResult.add(xed);
        // Hands on to the base listener and returns its result, keeping the inherited walking
        // behaviour.
        return super.handleLocalElement(xed, element);
    }

}
