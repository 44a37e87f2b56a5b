/*
 * Moves a model object to a new position, either in a different parent or within the same parent,
 * as one undoable compound command, and keeps each child's "ordinal" value in line with its place
 * in the list. The constructor builds the child commands straight away. A move to another owner
 * gets a remove followed by an add, plus wire removals when a container or window leaves its page.
 * A move within one owner gets a single MoveCommand. Either case can end with an ID change.
 * execute, undo and redo adjust ordinals around the inherited run of those children, and
 * subclasses only name the list feature through getFeature.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public abstract class AbstractMoveCommand extends CompoundCommand {
	protected EditingDomain domain;
	protected EObject oldOwner;
	protected EObject newOwner;
	protected Object value;
	protected int index;
	protected int oldIndex;
	
	private String oldOrdinal;
	private String newOrdinal;
	private EList ownerList;
	private boolean changeID;
	/**
	 * Wires already queued for removal, so a wire that links two moved windows gets only one
	 * RemoveWireCommand.
	 */
	private List removedWires;

	/**
	 * Constructor - This moves an object from an old container (oldOwner),
	 * to a new location within a new container (newOwner).
	 * 
	 * @param domain
	 * @param oldOwner	The original EObject parent of the object (may be same as newOwner)
	 * @param value		The object to move
	 * @param newOwner	The future EObject parent of the object (may be same as oldOwner)
	 * @param index		The location within the future container to insert the object
	 * @param changeID	Whether to append a command that changes the IDs of the moved object
	 */
    public AbstractMoveCommand(EditingDomain domain, EObject oldOwner, Object value, EObject newOwner, int index, boolean changeID)
    {
    	this.domain = domain;
    	this.oldOwner = oldOwner;
    	this.newOwner = newOwner;
    	this.value = value;
    	this.index = index;
    	this.changeID = changeID;
    	
    	removedWires = new ArrayList();
    	// createCommands runs inside this constructor, before any subclass constructor body, so a
    	// getFeature override cannot rely on its own class's fields.
    	createCommands();
    }

    public void execute() 
    {
    	// Owners are compared by identity: a different owner object counts as a cross-owner move
    	// even if it is equal in content.
    	if (oldOwner != newOwner) {
    		// The old ordinal is saved for undo. The new one is computed before the children run,
    		// so index still refers to the target list without the moved value.
    		oldOrdinal = CommandUtil.getOrdinal(value);
    		newOrdinal = getNewOrdinal();
    		CommandUtil.setOrdinal(value, Integer.parseInt(newOrdinal));
    		CommandUtil.addOrdinal(newOwner, index, 100);
    	}
    	else {
    		// The list and the value's current position are cached because undo and redo must
    		// exchange the same two ordinals again.
    		ownerList = (EList)oldOwner.eGet(getFeature(oldOwner));
    		oldIndex = ownerList.indexOf(value);
    		CommandUtil.exchangeOrdinal(ownerList,oldIndex,index);
    	}
    	
    	super.execute();
    }
    
    public void undo()
    {
    	if (oldOwner == newOwner) {
    		// Within one owner, the ordinal exchange is reversed before the inherited undo moves
    		// the value back, which mirrors the order in execute.
    		CommandUtil.exchangeOrdinal(ownerList,index,oldIndex);
    	}
    	
    	super.undo();
    	
    	// Across owners, the ordinal shift on the new owner is reversed and the saved ordinal is
    	// restored only after the children have been undone.
    	if (oldOwner != newOwner) {
	    	CommandUtil.addOrdinal(newOwner, index, -100);
	    	CommandUtil.setOrdinal(value, Integer.parseInt(oldOrdinal));
    	}
     }
    
    public void redo()
    {
    	// Redo reuses the stored newOrdinal instead of recomputing it, so it repeats exactly what
    	// execute did.
    	if (oldOwner != newOwner) {
	    	CommandUtil.setOrdinal(value, Integer.parseInt(newOrdinal));
			CommandUtil.addOrdinal(newOwner, index, 100);    		
    	}
    	else {
    		CommandUtil.exchangeOrdinal(ownerList,oldIndex, index);
    	}
    	
    	super.redo();
    }
    
    /**
     * Returns the child list feature of an owner. It is used for both old and new owner and must
     * be many-valued, because execute casts its value to EList.
     */
    protected abstract EStructuralFeature getFeature(EObject o);
    
    private void createCommands()
    {
        if (oldOwner != newOwner) {
        	// With a domain, the factory methods let the domain supply the command; without one,
        	// the plain commands are built directly.
        	if (domain  != null) {
	            append(org.eclipse.emf.edit.command.RemoveCommand.create(domain, oldOwner, getFeature(oldOwner), value));
	            append(AddCommand.create(domain, newOwner, getFeature(newOwner), value, index));
	        }
	        else {
	            append(new org.eclipse.emf.edit.command.RemoveCommand(domain, oldOwner, getFeature(oldOwner), value));
	            append(new AddCommand(domain, newOwner, getFeature(newOwner), value, index));
	        }
        	
        	// Wires are removed only for containers and windows, and only when the nearest page
        	// above the old owner exists and differs from the new one.
        	if (value instanceof Container || value instanceof Window) {
        		LayoutElement oldPage = getPage(oldOwner);
        		LayoutElement newPage = getPage(newOwner);
        		if (oldPage != null && oldPage != newPage) {
        			removeWires(oldPage, value);
        		}
        	}        			
        }
    	else {
            append(new org.eclipse.emf.edit.command.MoveCommand(domain, oldOwner, getFeature(oldOwner), value, index));
    	}

    	if (changeID) {
    		// The ID change is appended last, so it runs after the value is in its new place.
    		CommandUtil.appendChangeIDCommand(this, domain, value, true);
    	}
    }
    
    /**
     * Worked example: an empty target list gives "100"; an index inside the list takes the ordinal
     * of the element now there; an index past the end with a last ordinal of "300" gives "400".
     * Ordinals must parse as integers.
     */
    private String getNewOrdinal() {
		EList valueList = (EList)newOwner.eGet(getFeature(newOwner));
		if (valueList.isEmpty()) {
			return "100";
		}
		if (index < valueList.size()) {
			return CommandUtil.getOrdinal(valueList.get(index));
		}
		else {
			String ordinal = CommandUtil.getOrdinal(valueList.get(valueList.size()-1));
			return Integer.toString(Integer.parseInt(ordinal)+100);
		}
	}
    
    /**
     * Walks up the containment chain, starting with obj itself, to the first LayoutElement;
     * returns null when none is found.
     */
    private LayoutElement getPage(EObject obj) {
    	EObject page = obj;
    	while (page != null && !(page instanceof LayoutElement)) {
    		page = page.eContainer();
    	}
    	
    	return (LayoutElement)page;
    }
    
    /**
     * Recurses through nested containers and windows. For every wire touching a window, it queues
     * a RemoveWireCommand against the old page.
     */
    private void removeWires(LayoutElement page, Object object) {
    	if (object instanceof Container) {
    		List list = new ArrayList();
    		list.addAll(((Container)object).getContainer());
    		list.addAll(((Container)object).getWindow());
    		Iterator iter = list.iterator();
    		while (iter.hasNext()) {
    			removeWires(page, iter.next());
    		}
    	}
    	else if (object instanceof Window) {
    		Iterator iter = getWires((Window)object).iterator();
    		while (iter.hasNext()) {
    			ApplicationElement wire = (ApplicationElement)iter.next();
    			if (!removedWires.contains(wire)) {
    				append(new RemoveWireCommand(domain, page, wire.getUniqueName()));
    				removedWires.add(wire);
    			}
    		}
    	}
    }
    
    /**
     * Collects the wires in the window's wire tree that name the window's unique name as source or
     * target portlet instance; returns an empty list when there is no wire tree.
     */
    private List getWires(Window window) {
    	List list = new ArrayList();
    	String uniqueName = window.getUniqueName();
    	ApplicationTree wireTree = ModelUtil.getWireApplicationTree(window);
    	if (wireTree != null) {
    		Iterator iter = wireTree.getApplicationElement().iterator();
    		while (iter.hasNext()) {
    			ApplicationElement wire = (ApplicationElement)iter.next();
    			String srcPortlet = (String)ModelUtil.getParameter(wire.getParameter(), "source-portletinstanceref");
    			String tgtPortlet = (String)ModelUtil.getParameter(wire.getParameter(), "target-portletinstanceref");
    			if (srcPortlet.equals(uniqueName) || tgtPortlet.equals(uniqueName)) {
    				list.add(wire);
    			}
    		}
    	}
    	return list;
    }
}
