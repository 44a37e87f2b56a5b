/*
 * Builds a table that maps XSD components to the components that depend on them, by recording
 * references and type uses as the listener's handle callbacks are called. The table is filled
 * lazily: getDependencyTable runs walkModel under a busy cursor the first time it finds the table
 * empty. getDependencyChain then follows the table transitively from one component to list
 * everything that depends on it directly or indirectly, and caches that list.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.swt.custom.BusyIndicator;

/**
 * Model listener to build up a Dependency Table.
 *  
 */
public class BuildXSDDependencyTableListener extends AbstractMXSDShallowModelListener {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Key is the referenced declaration, group or type definition. The value is an ArrayList of
	 * its dependents in insertion order, without duplicates.
	 */
	private Hashtable fDependencyTable;
	private MRMsgCollection fMRMsgCollection;
	private XSDSchema fXSDSchema;

	/**
	 * Holds the result of the first getDependencyChain call. It is never cleared, so later calls
	 * return that same list whatever object they pass.
	 */
	private List fDependencyChain = new ArrayList();

	private IMXSDModelListener fIMXSDModelListener;

	/**
	 * 
	 * @return Returns a Hashtable of dependencies.
	 */
	public Hashtable getDependencyTable() {
		// If the walk adds nothing, the table stays empty and the walk runs again on the next
		// call.
		if (fDependencyTable.isEmpty()) {
			// showWhile runs the walk synchronously while the display shows a busy cursor, so the
			// table is filled when this method returns.
			BusyIndicator.showWhile(WorkbenchUtil.getActiveWorkbenchShell().getDisplay(), new Runnable() {
				public void run() {
					walkModel();
				}
			});

		}
		return fDependencyTable;
	}

	/**
	 * @return Returns the element Dependency Chain for the given XSD component
	 */
	public List getDependencyChain(Object obj) {
		if (fDependencyChain.isEmpty()) {
			Stack stack = new Stack();
			// The starting object is always the first chain entry, even when nothing depends on
			// it.
			fDependencyChain.add(obj);
			List dependList = (List) getDependencyTable().get(obj);
			if (dependList != null) {
				stack.addAll(dependList);
				// Depth-first: pop a component, record it once, then push its own dependents that
				// are not already waiting on the stack. With table {T:[E1], E1:[R1]} and obj T,
				// the chain grows T, E1, R1.
				while (!stack.isEmpty()) {
					Object element = stack.pop();
					if (!fDependencyChain.contains(element))
						fDependencyChain.add(element);
					addIfNotContained((List) getDependencyTable().get(element), stack);
				}
			}
		}
		return fDependencyChain;
	}

	/**
	 * Appends each entry of listToAdd that listToCheck does not already hold. It does nothing if
	 * either list is null, which covers components with no table entry.
	 */
	protected void addIfNotContained(List listToAdd, List listToCheck) {
		if (listToAdd != null && listToCheck != null) {
			Iterator iter = listToAdd.iterator();
			while (iter.hasNext()) {
				Object element = iter.next();
				if (!listToCheck.contains(element)) {
					listToCheck.add(element);
				}
			}
		}
	}

	public BuildXSDDependencyTableListener(XSDSchema xsdSchema) {
		super(xsdSchema);
		fDependencyTable = new Hashtable();
		fMRMsgCollection = MSGUtilitiesPlugin.getPlugin().getMSGModelFactory().createMRMsgCollection();
		fMRMsgCollection.setXSDSchema(xsdSchema);
		fXSDSchema = xsdSchema;
	}

	/**
	 * Each handle method keys the table by the component that is referenced or used as a type, and
	 * adds the visited component as its dependent; every one returns null.
	 */
	public Object handleElementRef(XSDElementDeclaration element, MRElementRef mrElementRef) {
		//Element derived from element
		putDepend(element.getResolvedElementDeclaration(), element);
		return null;
	}
	public Object handleGlobalElement(XSDElementDeclaration element, MRGlobalElement mrGlobalElement) {
		//Element derived from Type
		putDepend(element.getTypeDefinition(), element);
		return null;
	}

	public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement mrLocalElement) {
		//Element derived from Type
		putDepend(element.getTypeDefinition(), element);
		return null;
	}

	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attrGrpDef, MRAttributeGroupRef mrattrGrpRef) {
		//Attribute Group Ref derived from Attribute Group Definition
		putDepend(attrGrpDef.getResolvedAttributeGroupDefinition(), attrGrpDef);
		return null;
	}

	public Object handleAttributeRef(XSDAttributeDeclaration attrDef, MRAttributeRef mrattrRef) {
		//Attribute Ref derived from Attribute Declaration
		putDepend(attrDef.getResolvedAttributeDeclaration(), attrDef);
		return null;
	}
	public Object handleGlobalAttribute(XSDAttributeDeclaration attrDef, MRGlobalAttribute mrGlobAttrRef) {
		//Global Attribute derived from a Type
		putDepend(attrDef.getTypeDefinition(), attrDef);
		return null;
	}

	public Object handleGroupRef(XSDModelGroupDefinition xsdModelGrpDef, MRGroupRef mrGrpRef) {
		//Group Ref derived from Group Definition
		putDepend(xsdModelGrpDef.getResolvedModelGroupDefinition(), xsdModelGrpDef);
		return null;
	}

	/**
	 * This method places the dependent XSD component in the resolved XSD component's list.
	 */
	private void putDepend(Object obj, Object objDepend) {
		List list = (List) fDependencyTable.get(obj);
		// A dependent already listed under this key is not added again; a key seen for the first
		// time gets a new one-entry list.
		if (list != null && !list.contains(objDepend))
			list.add(objDepend);
		else if (list == null) {
			list = new ArrayList();
			list.add(objDepend);
			fDependencyTable.put(obj, list);
		}
	}

	//Prints the dependency table to standard output
	public void printDependTree() {
		Enumeration enum1 = fDependencyTable.keys();
		while (enum1.hasMoreElements()) {
			Object element = enum1.nextElement();
			// Only named keys and named dependents are printed. For key T with dependents E1 and
			// E2 the line is "T -  E1 E2", the double space coming from each name's leading space.
			if (element instanceof XSDNamedComponent) {
				String str = "";
				List list = (List) this.fDependencyTable.get(element);
				Iterator itList = list.iterator();
				while (itList.hasNext()) {
					Object objDepend = itList.next();
					if (objDepend instanceof XSDNamedComponent) {
						str = str + " " + ((XSDNamedComponent) objDepend).getName();
					}
				}
				System.out.println(((XSDNamedComponent) element).getName() + " - " + str);
			}
		}
	}
}
