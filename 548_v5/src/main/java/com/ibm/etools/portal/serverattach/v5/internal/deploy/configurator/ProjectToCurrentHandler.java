package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.edit.support.PortalEditXml;
import com.ibm.etools.portal.server.tools.common.compare.Comparator;
import com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.impl.ApplicationElementListWorker;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * This class implements the <code>DifferenceHandler</code> which is used by
 * the <code>Comparator</code> during the compare between the configurator
 * xml and the project resident portal configuration.
 */
public class ProjectToCurrentHandler extends NoOpDifferenceHandler {

	private PortalEditXml portalEditXml;

	// This list contains a list of OIDs which have
	// moved from the previous HEAD to whatever the new project config
	// holds.  We need to cycle through these OIDs and 
	// remove them from the delete.xml.
	
	private LinkedList movesList = new LinkedList();
	
	public ProjectToCurrentHandler(PortalEditXml portalEditXml) {
		super();
		this.portalEditXml = portalEditXml;
	}

	/**
	 * Returns null for a null topology, so callers that iterate the result need a non-null
	 * topology.
	 */
	private List getLayoutElements(IbmPortalTopology topology) {
		List elements = null;
		/**
		 * We will search in the ibmPortalTopology for our layout elements.
		 * This code is necessary instead of nodesToComparableObjects since
		 * diff uses LayoutTrees and we do not.
		 */
		if (topology != null) {
			elements = new ArrayList();

			TreeIterator iter =
				topology.getLayoutTree().eAllContents();
			while (iter.hasNext()) {
				Object os = iter.next();
				if (os instanceof LayoutElement) {
					elements.add((LayoutElement) os);
				}
			}
		}
		return elements;
	}
	
	/**
	 * Finds the layout element whose wires contain the given wire.
	 * 
	 * @param element
	 *            the wire
	 * @return the OID of the owning layout element, or <code>null</code>
	 */
	private String getParentLayoutElement(ApplicationElement element) {
		// Returns the OID of the first layout element that lists a wire with the same OID, in tree
		// order. A wire without an OID makes equals fail with a NullPointerException.
		String elementOID = Comparator.getOIDParameterValue(element.getParameter());
		ListIterator layoutElementIterator = getLayoutElements(ModelUtil.getRoot(element)).listIterator();
		while (layoutElementIterator.hasNext()) {
			// Get a layoutElement		
			LayoutElement layoutElement = (LayoutElement)layoutElementIterator.next();

			// Get the wires for this layout element
			ListIterator wiresIterator = ModelUtil.getWires(layoutElement).listIterator();
			while (wiresIterator.hasNext()) {
				ApplicationElement applicationElementWire = (ApplicationElement)wiresIterator.next();
				String wireOID = Comparator.getOIDParameterValue(applicationElementWire.getParameter());
				if (wireOID.equals(elementOID)) {
					return Comparator.getOIDParameterValue(layoutElement.getParameter());
				}
			}
		}
		return null;
	}	
	
	/**
	 * An element present only in the project config is queued for deletion. Types outside the
	 * switch are ignored.
	 */
	public void addedApplicationElement(ApplicationElement element){
		String oid = Comparator.getOIDParameterValue(element.getParameter());
		if (oid != null) {
			String type = null;
			
			// These numbers are the element type values handled here; any other value leaves type
			// null and nothing is queued.
			switch (element.getType().getValue()) {
				case 5 : {
					type = "skin";
					break;
				}

				case 6 : {
					type = "theme";
					break;
				}
				
				case 7 : {
					type = "label";
					break;
				}
				
				case 8 : {
					type = "url-link";
					break;
				}
				
				case 2 : {
					type = "wire";
					break;
				}
			}
			if (type != null) {
				
				// wires are deleted relative to the page that holds them
				if (2 == element.getType().getValue()) {
					// The parent page OID may be null when no layout element owns the wire; the
					// node is still queued.
					String wireref =  getParentLayoutElement(element);
					portalEditXml.addDeleteNode(type, oid, wireref, null);					
				} else {
					portalEditXml.addDeleteNode(type, oid);
				}
			}
		}
	}

	public void addedApplicationTree(ApplicationTree tree){
		// Not handled.
	}

	public void addedLayoutTree(LayoutTree tree){
		// Nothing to do.
	}
	
	/**
	 * A page present only in the project config is queued for deletion by its OID.
	 */
	public void addedLayoutElement(LayoutElement element){
		String oid = Comparator.getOIDParameterValue(element.getParameter());
		if (oid != null) {
			portalEditXml.addDeleteNode("page", oid);
		}
	}
	
	/**
	 * Rows, columns and grids are queued together with their page OID and, when nested, the OID of
	 * the enclosing container.
	 */
	public void addedContainer(Container container){
		String oid = Comparator.getOIDParameterValue(container.getParameter());
		if (oid != null) {
			String type = null;
			switch (container.getType().getValue()) {
				case 0 : {
					type = "row";
					break;
				}
				case 1 : {
					type = "column";
					break;
				}
				case 2 : {
					type = "grid";
					break;
				}
			}
			if (type != null) {
				// We find the layout element which is the ancestor
				LayoutElement layoutElement = null;
				// Walks up the containment chain, because containers can be nested, until the
				// first layout element is reached.
				EObject containParent = container.eContainer();
				while (null != containParent) {
					if (containParent instanceof LayoutElement) {
						layoutElement = (LayoutElement)containParent;
						break;
					}
					containParent = containParent.eContainer();
				}
				
				if (layoutElement!=null) {
					String pageOID = Comparator.getOIDParameterValue(layoutElement.getParameter());
					// The OID of the enclosing container,
					// null if the direct parent is not a container.
					String parentOID = null;
					EObject parent = container.eContainer();
					if (parent instanceof Container) {
						parentOID = Comparator.getOIDParameterValue(((Container)parent).getParameter());					
					}
					// We will only add if we have the page oid.
					if (pageOID !=null) {
						portalEditXml.addDeleteNode(type, oid, pageOID, parentOID, null);
					}
				}			
			}
		}
	}

	/**
	 * Windows are queued as portlets relative to the nearest enclosing page and, when nested, the
	 * enclosing container.
	 */
	public void addedWindow(Window window){
		String oid = Comparator.getOIDParameterValue(window.getParameter());
		if (oid != null) {
			String type = "portlet";			
			// We find the layout element which is the ancestor
			LayoutElement layoutElement = null;
			EObject containParent = window.eContainer();
			while (null != containParent) {
				if (containParent instanceof LayoutElement) {
					layoutElement = (LayoutElement)containParent;
					break;
				}
				containParent = containParent.eContainer();
			}
				
			if (layoutElement!=null) {
				String pageOID = Comparator.getOIDParameterValue(layoutElement.getParameter());
					// The OID of the enclosing container,
					// null if the direct parent is not a container.
					String parentOID = null;
					EObject parent = window.eContainer();
					if (parent instanceof Container) {
						parentOID = Comparator.getOIDParameterValue(((Container)parent).getParameter());					
					}
					// We will only add if we have the page oid.
					if (pageOID !=null) {
						portalEditXml.addDeleteNode(type, oid, pageOID, parentOID, null);
					}
				}			
		}	
	}	

	/**
	 * Only the four reference-list parameters are handled. Each value is queued as a delete node
	 * under the owning element, which is named by OID or unique name.
	 */
	public void addedParameter(Parameter parameter){
		String name = null;
		if ("allowed-skin".equals(parameter.getName())) {
			name = "allowed-skin";
		} else if ("allowed-portlet".equals(parameter.getName())) {
			name = "allowed-portlet";
		} else if ("supported-markup".equals(parameter.getName())) {
			name = "supported-markup";	
		} else if ("wireref".equals(parameter.getName())) {
			name = "wireref";				
		}
		
		if (name != null) {
			EObject eo = parameter.eContainer();
			// A detached parameter has no owner to reference, so nothing is queued.
			if (eo == null ) return;
			
			String oid = null;
			String name_attribute = null;			
			if (eo instanceof ApplicationElement) {
				oid = Comparator.getOIDParameterValue(((ApplicationElement)parameter.eContainer()).getParameter());
				name_attribute = Comparator.getUniqueNameParameterValue(((ApplicationElement)parameter.eContainer()).getParameter());
			} else if (eo instanceof LayoutElement) {
				oid = Comparator.getOIDParameterValue(((LayoutElement)parameter.eContainer()).getParameter());	
				name_attribute = Comparator.getUniqueNameParameterValue(((LayoutElement)parameter.eContainer()).getParameter());										
			} else {
				return;
			}
			
			// At least one identifier for the owner is needed to place the delete node.
			if (oid==null && name_attribute == null) return;
			
			ListIterator valuelist = parameter.getValue().listIterator();
			
			while (valuelist.hasNext()){
				String childOID = (String)valuelist.next();
				
				// The parameter holds names, but the nodes in the XML file are
				// identified by oids, so references are converted to oids.
				String childNameOID = null;
				
				if (
					("allowed-skin".equals(parameter.getName())) ||
					("allowed-portlet".equals(parameter.getName())) ||
					("wireref".equals(parameter.getName()))
					){
					// We are a reference to an object which resides in the layout and/or application model.
					// we will resolve the value of the name parameter with an object in the ModelUtil
					// We can then get the oid value and save it in the xml so our search finds it. 
					ApplicationElement existingElement = com.ibm.etools.portal.internal.model.ModelUtil.getApplicationElement(parameter, childOID);
					if (existingElement!=null) {
						childNameOID = Comparator.getOIDParameterValue(existingElement.getParameter());					
					}
				} else {
					childNameOID = childOID;					
				}								
				
				if (childNameOID == null && name_attribute == null) continue;	
				
				portalEditXml.addDeleteNode(name, childNameOID, oid, name_attribute);
			}
		}
	}
	
	/**
	 * Queues every value of the second parameter that has no match among the values of the first.
	 * The match is by resolved element for references and by string equality otherwise.
	 */
	public void changedParameter(Parameter parameter1, Parameter parameter2){
		String name = null;
		if ("allowed-skin".equals(parameter1.getName())) {
			name = "allowed-skin";
		} else if ("allowed-portlet".equals(parameter1.getName())) {
			name = "allowed-portlet";
		} else if ("supported-markup".equals(parameter1.getName())) {
			name = "supported-markup";	
		} else if ("wireref".equals(parameter1.getName())) {
			name = "wireref";
		}

		if (name != null) {
			EObject eo = parameter1.eContainer();
			if (eo == null ) return;
			
			String oid = null;
			String name_attribute = null;			
			if (eo instanceof ApplicationElement) {
				oid = Comparator.getOIDParameterValue(((ApplicationElement)parameter1.eContainer()).getParameter());
				name_attribute = Comparator.getUniqueNameParameterValue(((ApplicationElement)parameter1.eContainer()).getParameter());
			} else if (eo instanceof LayoutElement) {
				oid = Comparator.getOIDParameterValue(((LayoutElement)parameter1.eContainer()).getParameter());	
				name_attribute = Comparator.getUniqueNameParameterValue(((LayoutElement)parameter1.eContainer()).getParameter());										
			} else {
				return;
			}
			
			if (oid==null && name_attribute == null) return;
				
			EList child1Value = parameter1.getValue();
			ListIterator nameList2 = parameter2.getValue().listIterator();
			while (nameList2.hasNext()) {
				String child2Name = (String)nameList2.next();
				boolean bMatch = false;
				ListIterator nameList1 = child1Value.listIterator();
				// Stops at the first match. Null values on either side never match, so they are
				// always queued.
				while (nameList1.hasNext() && ! bMatch) {
					String child1Name = (String)nameList1.next();
					if (null!=child1Name&&null!=child2Name) {
						if (
							("allowed-skin".equals(parameter1.getName())) ||
							("allowed-portlet".equals(parameter1.getName())) ||
							("wireref".equals(parameter1.getName()))
							){
							// Reference names are compared by the elements they resolve to, so the
							// same element under different names still counts as a match.
							bMatch = matchApplicationElementRef(parameter1, child1Name, parameter2, child2Name);
						} else {
							bMatch = child1Name.equals(child2Name);					
						}
					}
				}
				if (!bMatch) {
					// The parameter holds names, but the nodes in the XML file are
					// identified by oids, so references are converted to oids.
					String child2NameOID = null;
					
					if (
						("allowed-skin".equals(parameter1.getName())) ||
						("allowed-portlet".equals(parameter1.getName())) ||
						("wireref".equals(parameter1.getName()))
						){
						// We are a reference to an object which resides in the layout and/or application model.
						// we will resolve the value of the name parameter with an object in the ModelUtil
						// We can then get the oid value and save it in the xml so our search finds it. 
						ApplicationElement existingElement = com.ibm.etools.portal.internal.model.ModelUtil.getApplicationElement(parameter2, child2Name);
						if (existingElement!=null) {
							child2NameOID = Comparator.getOIDParameterValue(existingElement.getParameter());					
						}
					} else {
						child2NameOID = child2Name;					
					}
					
					// Skipped only when neither the value OID nor the owner's unique name is
					// known.
					if (child2NameOID == null && name_attribute == null) continue;
					
					portalEditXml.addDeleteNode(name, child2NameOID, oid, name_attribute);
				}
			}					
		}
	}

	/**
	 * Compares two parameter values for equality by retrieving the matching application 
	 * elements and then using the comparator. This method handles
	 * parameters such as allowed-portlet, allowed-skin and wireref.
	 * 
	 * @param parameter1
	 *            Holds the 'from' parameter.
	 * @param child1Value
	 *            Holds the 'from' value.
	 * @param parameter2
	 *            Holds the 'to' parameter.
	 * @param child2Value
	 *            Holds the 'to' value.
	 * @return  <code>true</code> if the two parameter values are equal, 
	 *          <code>false</code> otherwise 
	 */
	protected boolean matchApplicationElementRef(
		EObject parameter1,
		String child1Value,
		EObject parameter2,
		String child2Value) {
			
		ApplicationElement appElement1 = ModelUtil.getApplicationElement(parameter1, child1Value);	
		ApplicationElement appElement2 = ModelUtil.getApplicationElement(parameter2, child2Value);
		
		// A reference that cannot be resolved on either side never matches.
		if(appElement1 == null || appElement2 == null){
			return false;
		} else {
			ApplicationElementListWorker appLstWorker = new ApplicationElementListWorker(null);
			return appLstWorker.matchObjects(appElement1, appElement2);
		}					
	}	
	
	public boolean continueProcessing() {
		return true;
	}

	public boolean isVerbose() {
		return true;
	}
	public PortalEditXml getPortalEditXml() {
		return portalEditXml;
	}
	
	/**
	 * Before reporting, OIDs of moved objects are taken out of the delete nodes so that moved
	 * objects are not deleted. The moves list is not cleared, so a later call removes the same
	 * OIDs again.
	 */
	public boolean isSaveRequired() {
		if (movesList.size()>0) {
			ListIterator moveIterator = movesList.listIterator();
			while (moveIterator.hasNext()){
				String oid = (String)moveIterator.next();
				portalEditXml.removeDeleteNode(oid);
			}
		}		
		// A save is needed whenever the delete node list exists, even if removals have emptied it.
		return (portalEditXml.getDeleteNodes() != null);
	}

	/**
	 * An absent element is treated as moved, and its OID is remembered so it is not deleted.
	 */
	public void absentApplicationElement(ApplicationElement element){
		String oid = Comparator.getOIDParameterValue(element.getParameter());
		if (oid != null) {
			movesList.add(oid);
		}
	}

	/**
	 * A moved container takes all of its nested containers and windows with it, so all their OIDs
	 * are recorded.
	 */
	public void absentContainer(Container container) {
		String oid = Comparator.getOIDParameterValue(container.getParameter());
		if (oid != null) {
			movesList.add(oid);
		}
		// Also record the OIDs of the nested containers and windows.
		addChildOIDsToMovesList(container);
	}
	/**
	 * Adds all OIDs of child windows and containers to the moves list.
	 * 
	 * @param container
	 *            of a layout element.
	 */
	private void addChildOIDsToMovesList(Container container) {
		// Recurses depth first through nested containers. Windows are collected at each level.
		for(Iterator iterator = container.getContainer().iterator(); iterator.hasNext();){
			Container child = (Container) iterator.next();
			String oid = Comparator.getOIDParameterValue(child.getParameter());
			if (oid != null) {
				movesList.add(oid);
			}
			addChildOIDsToMovesList(child); 
		}
		
		for(Iterator iterator = container.getWindow().iterator(); iterator.hasNext();){
			Window child = (Window) iterator.next();
			String oid = Comparator.getOIDParameterValue(child.getParameter());
			if (oid != null) {
				movesList.add(oid);
			}
		}		
	}	
	
	public void absentLayoutElement(LayoutElement layoutElement) {
		String oid = Comparator.getOIDParameterValue(layoutElement.getParameter());
		if (oid != null) {
			movesList.add(oid);
		}
	}

	public void absentWindow(Window window) {
		String oid = Comparator.getOIDParameterValue(window.getParameter());
		if (oid != null) {
			movesList.add(oid);
		}
	}
}
