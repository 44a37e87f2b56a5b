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
 * A class to build a dependency tree.  A MRMsgCollection is walked through using the
 * model walker.
 *
 */
public class MXSDDependencyBuilder extends AbstractMXSDShallowModelListener {

	/**
	 * Keys are the referenced components (types, resolved declarations and groups); values are
	 * lists of the components that refer to them, each listed once.
	 */
	private Hashtable fDependencyTable;		
	// the HashTable is the dependency table. It stores as a key, the
	// reference object and as the value the list of objects that depend on
	// it. The dependents may lie within in the MRMsgCollection under examination or
	// in other schemas.
	
	
	private List fDependencyChain = new ArrayList();
	private IMXSDModelListener fMSDModelListener = null;
			
	/**
	 * Constructor for MXSDDependencyBuilder.
	 */
	public MXSDDependencyBuilder(XSDSchema xsdSchema) {
		super(xsdSchema);
		fDependencyTable = new Hashtable();
		// The builder walks the schema as its own listener, so the handle methods below fill the
		// table.
		fMSDModelListener = this;
	}
	
	public Hashtable getDependencyTable() {
		// The table is built lazily on first request. A schema with no references stays empty, so
		// it is walked again on every call.
		if(fDependencyTable.isEmpty()) {
			Runnable runnable = new Runnable(){ public void run(){ walkModel(); } };
        	// The walk runs on the active workbench shell's display with a busy cursor, so this
        	// needs a workbench window.
        	BusyIndicator.showWhile(WorkbenchUtil.getActiveWorkbenchShell().getDisplay(), runnable);
		}
		return fDependencyTable;
	}
	
	public List getDependencyChain(Object element) {
		
		// The chain is computed only once and cached; a later call with a different element
		// returns the first element's chain.
		if(fDependencyChain.isEmpty()) {
			// Now populate the stack with the first set of dependents to start
			// processing.  Push the most dependent down at the stack level.					
			Stack depends = new Stack();
			
			fDependencyChain.add(element);
			
			Object object = getDependencyTable().get(element);
			
			// add the children of the element into the list
			if (null != object) {
				// Depth-first walk: direct dependents are pushed, then each popped dependent
				// pushes its own dependents.
				depends.addAll((List)object);
				
				// Walk down thru all the children
				while (!depends.isEmpty()) {
					Object depend = depends.pop();
					
					// check to see if the value is already in the list.
					if(!fDependencyChain.contains(depend)) {
						fDependencyChain.add(depend);
					}
					
					// addIfNotContained only checks the stack's current contents, so a cycle of
					// dependencies that has already been popped can be pushed again and looped
					// over.
					addIfNotContained( (List)getDependencyTable().get(depend), depends );
				}
			}
			
		}
		return  fDependencyChain;
	}
	
	/**
	 * Null lists are ignored, so components with no dependents need no table entry.
	 */
	protected void addIfNotContained(List source, List target) {
		if ( source != null && target != null ) {
			Iterator iter = source.iterator();
			while(iter.hasNext()) {
				Object sourceObj = iter.next();
				if ( !target.contains(sourceObj) ) {
					target.add(sourceObj);	
				}
			}
		}
	}

	public Object handleElementRef(XSDElementDeclaration mxsdReferencedElement, MRElementRef mrMsgElementRef) {		
		// The resolved declaration is the key, so everything referring to one global element is
		// grouped under it.
		putDepend(mxsdReferencedElement.getResolvedElementDeclaration(),mxsdReferencedElement);
		return null;
	}

	public Object handleGlobalElement(XSDElementDeclaration mxsdRootElement, MRGlobalElement mrMsgRootElement) {
		putDepend(mxsdRootElement.getTypeDefinition(), mxsdRootElement);
		return null;
	}

	public Object handleLocalElement(XSDElementDeclaration mxsdLocalElement, MRLocalElement mrLocalMsgElement) {
		putDepend(mxsdLocalElement.getTypeDefinition(),mxsdLocalElement);
		return null;
	}
	
	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attrGroupRef, MRAttributeGroupRef mrAttrGroupRef) {
		putDepend(attrGroupRef.getResolvedAttributeGroupDefinition(), attrGroupRef);
		return null;
	}

	public Object handleAttributeRef(XSDAttributeDeclaration mxsdReferencedAttribute, MRAttributeRef mrAttributeRef) {
		putDepend(mxsdReferencedAttribute.getResolvedAttributeDeclaration(), mxsdReferencedAttribute);
		return null;
	}

	public Object handleGlobalAttribute(XSDAttributeDeclaration mxsdGlobalAttribute, MRGlobalAttribute mrGlobalAttribute) {
		putDepend(mxsdGlobalAttribute.getTypeDefinition(), mxsdGlobalAttribute);
		return null;
	}

	public Object handleGroupRef(XSDModelGroupDefinition mxsdGlobalRef,	MRGroupRef mrGlobalRef) {
		putDepend(mxsdGlobalRef.getResolvedModelGroupDefinition(), mxsdGlobalRef);
		return null;
	}
	
	/**
	 * Place into the hashtable, the dependents.  They can only
	 * exist once.
	 */
	private void putDepend(Object source, Object depend) {
		// Keeps each dependent at most once per key; the first dependent creates the list.
		List list = (List)fDependencyTable.get(source);
		if (null != list && !list.contains(depend)) {
		    list.add(depend);
		}	    
		else if (null == list) {
		    list = new ArrayList();
		    list.add(depend);
		    fDependencyTable.put(source, list);
		}

	}
	
    public void printDependTree() {
		Enumeration enumer = fDependencyTable.keys();
		while(enumer.hasMoreElements()) {
		    Object obj = enumer.nextElement();
		    // Only named components are printed; each dependent name is preceded by a space.
		    if (obj instanceof XSDNamedComponent) {
				List values = (List)fDependencyTable.get(obj);  
				Iterator iter = values.iterator();
                String depends = "";
				while(iter.hasNext()) {
					Object valueObj = iter.next();
					if (valueObj instanceof XSDNamedComponent) {
					    depends = depends + " " + ((XSDNamedComponent)valueObj).getName();
					}
				}
			    System.out.println(((XSDNamedComponent)obj).getName() + " - " + depends);
		    }
		}
	}

}
