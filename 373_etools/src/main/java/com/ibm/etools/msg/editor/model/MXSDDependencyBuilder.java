/*
 * Builds a reverse dependency map for an XSD schema and follows it transitively. The shallow model
 * walker calls the handle methods for element, attribute and group declarations and references.
 * Each call records that a resolved declaration, type definition or group definition is used by
 * the visited component. getDependencyTable runs the walk on its first call, while the table is
 * still empty, and getDependencyChain collects everything reachable from a starting point through
 * that table. Both results are kept in fields and reused.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * Adapt this class to compute dependency information for the model
 */
public class MXSDDependencyBuilder extends AbstractMXSDShallowModelListener {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";//$NON-NLS-1$

    /**
     * Maps a used component, such as a type definition or resolved declaration, to the list of
     * components that use it; each list holds a given component at most once.
     */
    private Hashtable fDependencyTable;

    private List fDependencyChain;

    private IMXSDModelListener fMSDModelListener;

    /**
     * Constructor for XSDDependencyBuilder.
     * <p>
     * Computes dependency information.
     * 
     * @param modelRoot
     */
    public MXSDDependencyBuilder(XSDSchema modelRoot) {
        super(modelRoot);
        this.fDependencyChain = new ArrayList();
        this.fDependencyTable = new Hashtable();
        fMSDModelListener = this;
    }

    public Hashtable getDependencyTable() {
        if (fDependencyTable.isEmpty()) {
            // The walk runs synchronously on the calling thread with a busy cursor on the active
            // workbench shell's display, so an active shell is required; the handle callbacks fill
            // the table.
            BusyIndicator.showWhile(WorkbenchUtil.getActiveWorkbenchShell().getDisplay(), new Runnable() {
                public void run() {
                    walkModel();
                }
            });
        }

        return fDependencyTable;
    }

    public List getDependencyChain(Object startingPoint) {
        // The chain is built only while the list is empty, so later calls return the list built
        // for the first starting point. Example: with table {T: [E1], E1: [R1]} and start T, the
        // chain begins as [T] and the stack holds E1. Popping E1 appends it and pushes R1; popping
        // R1 appends it and finds no entry, giving [T, E1, R1].
        if (fDependencyChain.isEmpty()) {
            Stack stack = new Stack();
            fDependencyChain.add(startingPoint);
            List list = (List) getDependencyTable().get(startingPoint);
            if (list != null) {
                stack.addAll(list);
                while (!stack.isEmpty()) {
                    Object next = stack.pop();
                    if (!fDependencyChain.contains(next)) fDependencyChain.add(next);
                    addIfNotContained((List) getDependencyTable().get(next), stack);

                }
            }
        }

        return fDependencyChain;
    }

    /**
     * Appends each source item not already in the target, and a null source or target adds
     * nothing; in the chain walk this only keeps duplicates out of the pending stack.
     */
    protected void addIfNotContained(List source, List toAdd) {
        if (source != null) {
            if (toAdd != null) {
                for (Iterator iter = source.iterator(); iter.hasNext();) {
                    Object element = iter.next();
                    if (!toAdd.contains(element)) toAdd.add(element);

                }
            }
        }

    }

    /**
     * For references, the key is the resolved global declaration and its list gains the
     * referencing component, so a global element lists every place that refers to it.
     */
    public Object handleElementRef(XSDElementDeclaration element, MRElementRef elementRef) {
        putDepend(element.getResolvedElementDeclaration(), element);
        return null;
    }

    /**
     * For declarations, the key is the type definition, so a type lists every element that uses
     * it.
     */
    public Object handleGlobalElement(XSDElementDeclaration element, MRGlobalElement globalElement) {
        putDepend(element.getTypeDefinition(), element);
        return null;
    }

    public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement localElement) {
        putDepend(element.getTypeDefinition(), element);

        return null;
    }

    public Object handleAttributeGroupRef(XSDAttributeGroupDefinition ag, MRAttributeGroupRef aGroupRef) {
        putDepend(ag.getResolvedAttributeGroupDefinition(), ag);
        return null;
    }

    public Object handleAttributeRef(XSDAttributeDeclaration attribute, MRAttributeRef attributeRef) {
        putDepend(attribute.getResolvedAttributeDeclaration(), attribute);
        return null;
    }

    public Object handleGlobalAttribute(XSDAttributeDeclaration attribute, MRGlobalAttribute globalAttribute) {
        putDepend(attribute.getTypeDefinition(), attribute);
        return null;
    }

    public Object handleGroupRef(XSDModelGroupDefinition modelGroup, MRGroupRef modelGroupRef) {
        putDepend(modelGroup.getResolvedModelGroupDefinition(), modelGroup);
        return null;
    }

    // records dependsUpon in the dependency table list kept for child.

    private void putDepend(Object child, Object dependsUpon) {
        List list = (List) fDependencyTable.get(child);
        // An existing list gains the dependant only if it is absent, and a missing key gets a new
        // one-item list; an element E seen twice for type T therefore appears once under T.
        if (list != null && !list.contains(dependsUpon)) list.add(dependsUpon);
        else if (list == null) {
            list = new ArrayList();
            list.add(dependsUpon);
            fDependencyTable.put(child, list);
        }
    }

    /**
     * Prints one line per named key to standard output, followed by the names of its named
     * dependants. Other keys and targets are skipped, and the line order follows the hashtable's
     * enumeration.
     */
    public void printDependTree() {
        Enumeration en = fDependencyTable.keys();
        while (en.hasMoreElements()) {
            Object element = en.nextElement();
            if (element instanceof XSDNamedComponent) {
                String targets = "";
                List list = (List) fDependencyTable.get(element);
                for (Iterator iter = list.iterator(); iter.hasNext();) {
                    Object target = iter.next();
                    if (target instanceof XSDNamedComponent) targets += " " + ((XSDNamedComponent) target).getName();
                }
                System.out.println(((XSDNamedComponent) element).getName() + " - " + targets);
            }
        }
    }
}
