package com.ibm.etools.portal.internal.palette.customize;

import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.portal.internal.palette.PortalPluginRegistryLoader;
import com.ibm.etools.portal.internal.palette.model.PaletteCategory;
import com.ibm.etools.portal.internal.palette.model.PaletteCategoryItem;
import com.ibm.etools.portal.internal.palette.model.PortalObjectData;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.customize.EntryPage;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The palette customizer. Implements the various commands for cancel/save, and
 * uses the <code>PortalPluginRegistryLoader</code> to persist the changes.
 */
public class PaletteCustomizerImpl
    extends PaletteCustomizer
{

	/**
	 * depHashtable holds drawer property pages and pepHashtable holds the other entries' pages,
	 * both keyed by entry; parentHashtable maps each changed container to a copy of its children
	 * as they were before the first change.
	 */
	protected Hashtable depHashtable = new Hashtable();
	protected Hashtable pepHashtable = new Hashtable();
	protected Hashtable parentHashtable = new Hashtable();
	protected List createdList = new ArrayList();

    /**
     * Restores the original children of every changed container, undoes the
     * changes of the property pages and removes the newly created entries.
     * In other words revert all of the changes back to the saved state.
     */
    public void revertToSaved() {
    	// Puts back each touched container's original children, then undoes the pending page
    	// changes.
    	Enumeration e = parentHashtable.keys();
    	PaletteContainer parent = null;
    	List l = null;
    	while(e.hasMoreElements()) {
    		parent = (PaletteContainer)e.nextElement();
    		l = (List)parentHashtable.get(parent);
    		parent.getChildren().clear();
    		parent.addAll(l);
    	}
    	parentHashtable.clear();
    	
    	e = pepHashtable.elements();
    	PaletteEntryPage pep = null;
    	while(e.hasMoreElements()) {
    		pep = (PaletteEntryPage)e.nextElement();
    		pep.undoChanges();
    	}
    	pepHashtable.clear();
    	
    	e = depHashtable.elements();
    	PaletteDrawerEntryPage dep = null;
    	while(e.hasMoreElements()) {
    		dep = (PaletteDrawerEntryPage)e.nextElement();
    		dep.undoChanges();
    	}
    	depHashtable.clear();
    	
    	cancelCreatedEntries();
    }
     
    /** Save the change by persisting the palette
     * @see org.eclipse.gef.ui.palette.PaletteCustomizer#save()
     */
    public void save() {
    	// Page edits are applied first, then the model is rebuilt in two passes: the first
    	// detaches every child saved in the snapshot, and the second reattaches the current
    	// children in order, so moved entries end up in their new place.
    	Enumeration e = pepHashtable.elements();
    	PaletteEntryPage pep = null;
    	while(e.hasMoreElements()) {
    		pep = (PaletteEntryPage)e.nextElement();
    		pep.doChanges();
    	}
    	e = depHashtable.elements();
    	PaletteDrawerEntryPage dep = null;
    	while(e.hasMoreElements()) {
    		dep = (PaletteDrawerEntryPage)e.nextElement();
    		dep.doChanges();
    	}
    	e = parentHashtable.keys();
    	PaletteContainer parent = null;
    	List l = null;
    	Iterator i = null;
    	Element childElement = null;
    	PaletteCategoryItem childItem = null;
    	Node paletteRootNode = null;
    	PortalObjectData childData = null;
    	while(e.hasMoreElements()) {
    		parent = (PaletteContainer)e.nextElement();
    		l = (List)parentHashtable.get(parent);
    		i = l.iterator();
    		if (parent instanceof PaletteRoot) {
    			PaletteCategory childCategory = null;
    			while(i.hasNext()) {
    				childCategory = (PaletteCategory)i.next();
    				childElement = childCategory.getCategoryData().getElement(); 
       				// The parent node of the first category element is remembered, so that
       				// categories can be appended back under it.
       				if(paletteRootNode == null) {
						paletteRootNode = childElement.getParentNode();
    				}
					childElement.getParentNode().removeChild(childElement);
    			}
    		} else {
    			while(i.hasNext()) {
    				childItem = (PaletteCategoryItem)i.next();
    				childData = (PortalObjectData)childItem.getTemplate();
    				childData.getCategory().remove(childData);
    			}
    		}
    	}
    	e = parentHashtable.keys();
    	PaletteCategoryData pcd = null;
    	while(e.hasMoreElements()) {
    		parent = (PaletteContainer)e.nextElement();
    		if(parent instanceof PaletteCategory) {
    			pcd = ((PaletteCategory)parent).getCategoryData();
    		}
    		l = parent.getChildren();
    		i = l.iterator();
    		int cnt = 0;
    		if (parent instanceof PaletteRoot) {
    			PaletteCategory childCategory = null;
    			while(i.hasNext()) {
    				childCategory = (PaletteCategory)i.next();
    				childElement = childCategory.getCategoryData().getElement();
    				// Categories are appended back in their display order, and each one's
    				// preferred offset becomes its position, for example "0", "1" and "2" for
    				// three categories.
    				paletteRootNode.appendChild(childElement);
    				childCategory.getCategoryData().setPreferredOffset(Integer.toString(cnt++));
    			}
    		} else {
    			while(i.hasNext()) {
    				childItem = (PaletteCategoryItem)i.next();
    				pcd.add((PaletteItemData)childItem.getTemplate());
    				((PaletteData)childItem.getTemplate()).setPreferredOffset(Integer.toString(cnt++));
    			}
    		}
    	}
    	parentHashtable.clear();
    	createdList.clear();
    	// The updated model is only persisted after all in-memory changes are complete.
    	PortalPluginRegistryLoader.getInstance().writeUpdates();
    }

    /**
     * Reuses one page per entry, so pending changes are kept until save or revert.
     */
    public EntryPage getPropertiesPage(PaletteEntry entry) {
    	EntryPage retVal = null;
    	if(entry instanceof PaletteDrawer) {
    		PaletteDrawerEntryPage dep = (PaletteDrawerEntryPage)depHashtable.get(entry);
    		if(dep == null) {
    			dep = new PaletteDrawerEntryPage();
    			depHashtable.put(entry, dep);
    		}
    		retVal = dep;
    	} else {
    		PaletteEntryPage pep = (PaletteEntryPage)pepHashtable.get(entry);
    		if(pep == null) {
    			pep = new PaletteEntryPage();
    			pepHashtable.put(entry, pep);
    		}
    		retVal = pep;
    	}
    	return retVal;
    }
    
    /**
     * Deletes the entry.
     */
    public void performDelete(PaletteEntry entry) {
    	// The parent's children must be recorded before the delete so that a revert can restore
    	// them.
    	this.addToParentList(entry.getParent());
        super.performDelete(entry);
    }
        
    /**
     * Moves the entry down in its parent group of entries. If the entry is
     * the last child of its parent, it is moved to the parent's next sibling
     * container and inserted there as the first child.
     */        
    public void performMoveDown(PaletteEntry entry) {
        PaletteContainer parent = entry.getParent();
    	this.addToParentList(parent);
        if (!parent.moveDown(entry)) {
        	//entry is last child
        	parent.remove(entry);
        	PaletteContainer grandparent = parent.getParent();
        	List parents = grandparent.getChildren();
        	int index = parents.indexOf(parent);
        	// Raises an exception when the parent is the last container, because no next sibling
        	// exists.
        	PaletteContainer sibling = (PaletteContainer)parents.get(index+1);
        	this.addToParentList(sibling);
        	sibling.add(0, entry);
        }
    }

    /**
     * Moves the entry up in its parent group of items. If the entry is the
     * first child of its parent, it is moved to the parent's previous sibling
     * container and appended there as the last child.
     */        
    public void performMoveUp(PaletteEntry entry) {
        PaletteContainer parent = entry.getParent();
    	this.addToParentList(parent);
        if (!parent.moveUp(entry)) {
        	//entry is first child
        	parent.remove(entry);
        	PaletteContainer grandparent = parent.getParent();
        	List parents = grandparent.getChildren();
        	int index = parents.indexOf(parent);
        	// Raises an exception when the parent is the first container, because index-1 is -1.
        	PaletteContainer sibling = (PaletteContainer)parents.get(index-1);
        	this.addToParentList(sibling);
        	sibling.add(entry);
        }
    }
    
    /**
     * Only the first snapshot of a container is kept, so it holds the state before any change;
     * this relies on getChildren returning an ArrayList.
     */
    protected void addToParentList(PaletteContainer parent) {
    	Object o = this.parentHashtable.get(parent);
    	if(o == null) {
    		parentHashtable.put(parent, ((ArrayList)parent.getChildren()).clone());
    	}
    }
    
	/**
	 * Returns a list of factories for new palette entry creation tools
	 */
	public List getNewEntryFactories() {
		List list = new ArrayList(3);
		list.add(new CustomizerSeparatorFactory(this));
		
		return list;
	}
	
	void cancelCreatedEntries() {
		PaletteEntry entry;
		PaletteContainer parent;
		// Walks backward, removing the newest entries first.
		for(int n = createdList.size(); --n >= 0;) {
			entry = (PaletteEntry)createdList.get(n);
			if(entry != null) {
				parent = entry.getParent();
				if(parent != null) {
					parent.remove(entry);
				}
			}
		}
		createdList.clear();
	}
	
	void addToCreatedList(PaletteEntry entry) {
		if(entry != null) {
			createdList.add(entry);
		}
		
	}
}
