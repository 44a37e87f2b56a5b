/*
 * Collects the element declarations that a complex type contains by registering itself as a
 * listener on a shallow model walker over the given schema. Each walk resets a shared result list,
 * which the element callbacks then fill in the order the walker reports them. A local element is
 * added as declared, while an element reference is added as its resolved declaration.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class XSDLocalAndElementRefRetrieveHelper extends AbstractMXSDShallowModelListener {
    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

    private String fName;
    /**
     * Filled by the handler callbacks during a walk and replaced at the start of each collection
     * call.
     */
    private List fResult;

    /**
     * The schema goes to the superclass; walks are later built from the inherited
     * fRootMsgCollection.
     */
    public XSDLocalAndElementRefRetrieveHelper(final XSDSchema msgCollection) {
        super(msgCollection);
    }

    /**
     * @param containingType
     * @return A <code>List</code> of <code>XSDElementDeclaration</code> objects
     *         that represent the element declarations corresponding to inline
     *         element declarations and element references.
     */
    public List getAllLocalAndElementRefs(XSDComplexTypeDefinition containingType) {
        // A new list per call keeps elements from an earlier walk out of this result, and leaves
        // lists returned earlier untouched.
        this.fResult = new ArrayList();
        MXSDShallowModelWalker walker = new MXSDShallowModelWalker(this.fRootMsgCollection);
        // Registration must come before the walk so the element callbacks reach this listener.
        walker.register(this);
        walker.walkType(containingType);
        return fResult;
    }

    /**
     * 
     * @param containingType
     *            Not used.
     * @param useContained
     *            Not used.
     * @return The collected element declarations; the list of types walked
     *         here is empty, so the result is an empty list.
     */
    public List getAllLocalAndElementRefs(XSDComplexTypeDefinition containingType, boolean useContained) {
        this.fResult = new ArrayList();
        List typesToWalk = new Vector();
        for (Iterator iter = typesToWalk.iterator(); iter.hasNext();) {
            XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) iter.next();
            List subResult = getAllLocalAndElementRefs(type);
            this.fResult.addAll(subResult);
        }
        return this.fResult;
    }

    /**
     * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleElementRef(org.eclipse.xsd.XSDElementDeclaration,
     *      com.ibm.etools.msg.coremodel.MRElementRef)
     */
    public Object handleElementRef(XSDElementDeclaration ref, MRElementRef mr) {
        // The resolved declaration is added, not the reference, and there is no duplicate check,
        // so two references to one global element add it twice.
        this.fResult.add(ref.getResolvedElementDeclaration());
        return super.handleElementRef(ref, mr);
    }

    /**
     * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleLocalElement(org.eclipse.xsd.XSDElementDeclaration,
     *      com.ibm.etools.msg.coremodel.MRLocalElement)
     */
    public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement mrElement) {
        // Local declarations need no resolving, so the element is added as it is.
        this.fResult.add(element);
        return super.handleLocalElement(element, mrElement);
    }
}
