/*
 * Shows the property tabs for a message flow editor. It builds tabs from the categories of the
 * editor's PropertiesManager, and it reaches the superclass's private fields and methods through
 * reflection. On a new workbench selection, setInput gets category ids through getTabs and turns
 * them into descriptors with createTabs. It then passes those descriptors to the superclass's
 * updateTabs, creates any missing tab composites and resets the viewer. Finally it selects a
 * preferred tab from a most-recently-used label queue. The currentSelection and
 * selectionQueueLocked values are kept both here and in the superclass, so their setters write
 * both copies.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.xtools.common.ui.properties.IDynamicTabItem;
import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.internal.view.Tab;
import com.ibm.xtools.common.ui.properties.internal.view.TabDescriptor;
import com.ibm.xtools.common.ui.properties.internal.view.TabbedPropertyRegistry;
import com.ibm.xtools.common.ui.properties.internal.view.TabbedPropertyViewer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPart;

public class MFTTabbedPropertySheetPage extends TabbedPropertySheetPage {

	public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) " //$NON-NLS-1$
		+ "Copyright IBM Corporation 2005, 2006 - All Rights Reserved. " //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Suffix that denotes a sub tab id
	 */
	public static final String SUB_TAB_EXTENSION = ".sub";//$NON-NLS-1$

	public static final String DESCRIPTION_TAB_ID = "message.flow.tab.description";//$NON-NLS-1$

	public static final String DETAILS_TAB_ID = "message.flow.tab.details";//$NON-NLS-1$

	public static final String TERMINAL_TAB_ID = "message.flow.tab.terminal";//$NON-NLS-1$

	/**
	 * Local copy of the superclass's private currentSelection. getCurrentSelection fills it
	 * lazily, setCurrentSelection writes it together with the superclass field, and dispose clears
	 * it.
	 */
	private ISelection currentSelection;
	/**
	 * Descriptors for the current selection. setInput sets them, using an empty array when getTabs
	 * yields null. getLastTabSelection fetches them from the registry if they are still null, and
	 * setSelection uses them to map a tab id to a label.
	 */
	protected TabDescriptor[] descriptors;
	/**
	 * Read lazily from the superclass's private registry field and cleared on dispose, so the next
	 * access reads it again.
	 */
	private TabbedPropertyRegistry tabbedPropertyRegistry;
	/**
	 * Read lazily from the superclass's private tabbedPropertyViewer field and cleared on dispose.
	 */
	private TabbedPropertyViewer tabbedPropertyViewer;

	/**
	 * The editor whose PropertiesManager getTabs and refreshAll use, whatever workbench part is
	 * passed to them.
	 */
	private MFTGraphicalEditorPart part;
	/**
	 * Set by handlePartActivated and cleared by the next setInput, which then does a full
	 * refreshAll even if the selection is unchanged.
	 */
	private boolean partActivated;
	/**
	 * Tab labels, most recently used first, each held at most once; the initial capacity of 10 is
	 * not a limit.
	 */
	private List selectionQueue = new ArrayList(10);
	/**
	 * While true, storeCurrentTabSelection leaves the queue unchanged; it is also written to the
	 * superclass field of the same name.
	 */
	private boolean selectionQueueLocked;
	
	public MFTTabbedPropertySheetPage(MFTGraphicalEditorPart part, ITabbedPropertySheetPageContributor contributor) {
		super(contributor);
		this.part = part;
	}
    
    /**
     * Static caches of Class objects, looked up by name on first use and reused by every page; a
     * failed lookup is rethrown as NoClassDefFoundError.
     */
    static Class cachedTabDescriptorClass;
    static Class cachedTabbedPropertySheetPageClass;
    static Class cachedTabDescriptorArrayClass;
    static Class cachedObjectClass;
    /**
     * Creates a tab descriptor for each of the given ids. Ids ending with the
     * sub tab extension become indented tabs whose label has the extension
     * removed. Each tab gets a single section descriptor for its id.
     * 
     * @param tabDescriptors
     *            the list of tab ids
     * @return an array of TabDescriptors
     */
    protected TabDescriptor[] createTabs(List tabDescriptors) {
    	// Tabs keep the order of the incoming id list, and the viewer later selects tabs by that
    	// index.
    	ArrayList tabs = new ArrayList();
    	for (Iterator iterator = tabDescriptors.iterator(); iterator.hasNext();) {
    		// Split out sub tab labels here
    		final String id = (String) iterator.next();
    		String label = id;
    		// Starts from a descriptor built with a null argument, then fills its category, id,
    		// indented, label and sectionDescriptors fields reflectively. setField swallows every
    		// exception, so a field it cannot find or set is simply left as it was.
    		TabDescriptor tab = new TabDescriptor((String) null);
    		Class descriptorClass = cachedTabDescriptorClass;
            if (descriptorClass == null) 
            try {
                descriptorClass = Class.forName("com.ibm.xtools.common.ui.properties.internal.view.TabDescriptor"); //$NON-NLS-1$
            }
            catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            cachedTabDescriptorClass = descriptorClass;
            // Every tab created here gets the same category, MFT.
            setField(tab, descriptorClass, "category", "MFT"); //$NON-NLS-1$ //$NON-NLS-2$
    		descriptorClass = cachedTabDescriptorClass;
            if (descriptorClass == null) 
            try {
                descriptorClass = Class.forName("com.ibm.xtools.common.ui.properties.internal.view.TabDescriptor"); //$NON-NLS-1$
            }
            catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            cachedTabDescriptorClass = descriptorClass;
            setField(tab, descriptorClass, "id", id); //$NON-NLS-1$

    		// For example, id "advanced.sub" gives label "advanced" and indented true, while the
    		// id and the section key stay "advanced.sub".
    		if (label.endsWith(SUB_TAB_EXTENSION)) {
    			label = label.substring(0, label.length() - SUB_TAB_EXTENSION.length());
    			descriptorClass = cachedTabDescriptorClass;
    	        if (descriptorClass == null) 
    	        try {
    	            descriptorClass = Class.forName("com.ibm.xtools.common.ui.properties.internal.view.TabDescriptor"); //$NON-NLS-1$
    	        }
    	        catch(ClassNotFoundException classnotfoundexception) {
    	            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    	        }
    	        cachedTabDescriptorClass = descriptorClass;
    			setField(tab, descriptorClass, "indented", Boolean.TRUE); //$NON-NLS-1$
    		}
    		descriptorClass = cachedTabDescriptorClass;
            if (descriptorClass == null) 
            try {
                descriptorClass = Class.forName("com.ibm.xtools.common.ui.properties.internal.view.TabDescriptor"); //$NON-NLS-1$
            }
            catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            cachedTabDescriptorClass = descriptorClass;
    		setField(tab, descriptorClass, "label", label); //$NON-NLS-1$

    		// Set the section corresponding to the tab id
    		List sectionDescriptors = new ArrayList();
    		// One section per tab, keyed by the full id including any sub tab suffix.
    		sectionDescriptors.add(new SectionDescriptor(id));
    		descriptorClass = cachedTabDescriptorClass;
            if (descriptorClass == null) 
            try {
                descriptorClass = Class.forName("com.ibm.xtools.common.ui.properties.internal.view.TabDescriptor"); //$NON-NLS-1$
            }
            catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            cachedTabDescriptorClass = descriptorClass;
    		setField(tab, descriptorClass, "sectionDescriptors", sectionDescriptors); //$NON-NLS-1$
    		tabs.add(tab);
    	}
    	return (TabDescriptor[]) tabs.toArray(new TabDescriptor[tabs.size()]);
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.Page#dispose()
	 */
	public void dispose() {
		super.dispose();
		// Drops the cached references after the superclass is disposed; a later getter reads them
		// again through reflection.
		tabbedPropertyRegistry = null;
		tabbedPropertyViewer = null;
		currentSelection = null;
	}

	/**
	 * Calls a declared, possibly private, method of declaringClass on target and then restores its
	 * accessible flag. Any exception, including one thrown by the invoked method, yields null, so
	 * a failure looks the same as a null result.
	 */
	private Object executeMethod(Object target, Class declaringClass, String methodName, Class parameterTypes[], Object arguments[]) {
		try {
			Method method = declaringClass.getDeclaredMethod(methodName, parameterTypes);
			boolean wasAccessible = method.isAccessible();
			method.setAccessible(true);
			Object result = method.invoke(target, arguments);
			method.setAccessible(wasAccessible);
			return result;
		} catch (Exception exception) {
			return null;
		}
	}

    protected ISelection getCurrentSelection() {
        // A null cache is read again from the superclass field on each call. After
        // setCurrentSelection(null) both copies are null, so this still returns null.
        if(currentSelection == null) {
        	Class pageClass = cachedTabbedPropertySheetPageClass;
            if (pageClass == null) 
            try {
                pageClass = Class.forName("com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage"); //$NON-NLS-1$
            }
            catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            cachedTabbedPropertySheetPageClass = pageClass;
            currentSelection = (ISelection)getField(this, pageClass, "currentSelection"); //$NON-NLS-1$
        }
    	return currentSelection;
    }

    public IDynamicTabItem getDynamicTabItemByTabId(String tabId, IWorkbenchPart part,
    		ISelection selection) {
    	// Asks the registry for fresh descriptors for the given part and selection rather than
    	// using the cached descriptors field.
    	TabbedPropertyRegistry registry = getTabbedPropertyRegistry();
    	TabDescriptor[] descriptorsTemp = registry.getTabDescriptors(part, selection);
    	
    	if(descriptorsTemp != null && tabId != null) {
	    	for(int i = 0; i < descriptorsTemp.length; i++) {
	    		// find the descriptor for the tabId
	    		if(descriptorsTemp[i].getId().equals(tabId)) {
	    			// Walks viewer elements at index 0, 1, 2 and so on, and returns the first
	    			// IDynamicTabItem whose text equals the matched descriptor's label.
	    			int roundCount = 0;
	    			while(true) {
	    				// We need to iterate over the viewer elements and find the
	    				// one that corresponds to the descriptor
	    				Object dynamicTabItem = getTabbedPropertyViewer().getElementAt(roundCount);
	    				if(dynamicTabItem != null && dynamicTabItem instanceof IDynamicTabItem) {
	    					IDynamicTabItem di = ((IDynamicTabItem)dynamicTabItem);
	    					String label = di.getText();
	    					if(label != null && label.equals(descriptorsTemp[i].getLabel())) {
	        					return di;		    						
	    					}
	    				}
	    				roundCount++;
	    			}
	    		}
	    	}
    	}
    	// Reached when tabId or the descriptors are null, or when no descriptor id equals tabId.
    	return null;
    }
    
	/**
	 * Reads a declared, possibly private, field of declaringClass and restores its accessible
	 * flag; any exception yields null.
	 */
	private Object getField(Object target, Class declaringClass, String fieldName) {
		try {
			Field field = declaringClass.getDeclaredField(fieldName);
			boolean wasAccessible = field.isAccessible();
			field.setAccessible(true);
			Object value = field.get(target);
			field.setAccessible(wasAccessible);
			return value;
		} catch (Exception exception) {
			return null;
		}
	}
    
	/**
	 * Returns the index of the descriptor whose label matches the most recent entry in the queue.
	 * Otherwise it returns 0 when there are fewer than two descriptors and 1 when there are more,
	 * which selects the second tab. For example, with queue [Basic, Description] and labels
	 * [Description, Basic, Terminal], "Basic" is checked first and gives 1.
	 */
	private int getLastTabSelection(IWorkbenchPart part, ISelection selection) {
		if (descriptors == null)
			descriptors = getTabbedPropertyRegistry().getTabDescriptors(part, selection);
		if (descriptors.length != 0) {
			for (Iterator iterator = selectionQueue.iterator(); iterator.hasNext();) {
				String label = (String) iterator.next();
				// For each stored label, go through the descriptors looking for a matching label
				for (int i = 0; i < descriptors.length; i++)
					if (label.equals(descriptors[i].getLabel()))
						return i;
			}
		}
		// With an empty queue, three descriptors give 1 and one descriptor gives 0.
		return descriptors.length < 2 ? 0 : 1;
	}
	
	/**
	 * Returns the tab to select, based on the tabs most recently selected in
	 * this page.
	 * 
	 * @param part
	 *            the current workbench part
	 * @param selection
	 *            the current workbench selection
	 * @return the preferred tab element
	 */
	protected Object getPreferredTab(IWorkbenchPart part, ISelection selection) {
		// Any descriptor lookup here uses the page's currentSelection field rather than the
		// selection argument. The descriptor index is then used directly as a viewer element
		// index.
		int index = getLastTabSelection(part, currentSelection);
		return getTabbedPropertyViewer().getElementAt(index);
	}

	/**
	 * Returns the registry that is used to get tabs and contributor ids from.
	 * 
	 * @return the TabbedPropertyRegistry
	 */
	protected TabbedPropertyRegistry getTabbedPropertyRegistry() {
		// If the reflective read fails, the field stays null and the read is tried again on the
		// next call.
		if (tabbedPropertyRegistry == null) {
			Class pageClass = cachedTabbedPropertySheetPageClass;
	        if (pageClass == null) 
	        try {
	            pageClass = Class.forName("com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage"); //$NON-NLS-1$
	        }
	        catch(ClassNotFoundException classnotfoundexception) {
	            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	        }
	        cachedTabbedPropertySheetPageClass = pageClass;
	        tabbedPropertyRegistry = (TabbedPropertyRegistry)getField(this, pageClass, "registry"); //$NON-NLS-1$
		}
		return tabbedPropertyRegistry;
	}

	/**
	 * @return the tabbed property viewer
	 */
	public TabbedPropertyViewer getTabbedPropertyViewer() {
		// The same lazy reflective read as the registry; it is read again after dispose.
		if (tabbedPropertyViewer == null) {
			Class pageClass = cachedTabbedPropertySheetPageClass;
	        if (pageClass == null) 
	        try {
	            pageClass = Class.forName("com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage"); //$NON-NLS-1$
	        }
	        catch(ClassNotFoundException classnotfoundexception) {
	            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	        }
	        cachedTabbedPropertySheetPageClass = pageClass;
	        tabbedPropertyViewer = (TabbedPropertyViewer)getField(this, pageClass, "tabbedPropertyViewer"); //$NON-NLS-1$
		}
		return tabbedPropertyViewer;
	}
	
    /**
     * Returns the superclass's own map object, so puts made through it, as in
     * createControlsForAllTabs, change the superclass state.
     */
    public Map getDescriptorToTab() {
    	Class pageClass = cachedTabbedPropertySheetPageClass;
        if (pageClass == null) 
        try {
            pageClass = Class.forName("com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage"); //$NON-NLS-1$
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        cachedTabbedPropertySheetPageClass = pageClass;
        return (Map)getField(this, pageClass, "descriptorToTab"); //$NON-NLS-1$
    }

    /**
     * The superclass's own tab-to-composite map; createControlsForAllTabs adds newly built
     * composites to it.
     */
    public Map getTabToComposite() {
    	Class pageClass = cachedTabbedPropertySheetPageClass;
        if (pageClass == null) 
        try {
            pageClass = Class.forName("com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage"); //$NON-NLS-1$
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        cachedTabbedPropertySheetPageClass = pageClass;
        return (Map)getField(this, pageClass, "tabToComposite"); //$NON-NLS-1$
    }

    /**
     * Returns null unless part is non-null and the selection's first element is an EditPart whose
     * model is an EObject. In that case the editor's PropertiesManager is given the model before
     * its sorted category ids are turned into tabs.
     */
    protected TabDescriptor[] getTabs(IWorkbenchPart part, ISelection selection) {
         
        if (part != null) {
        	PropertiesManager pm = PropertiesManager.getPropertiesManager(this.part);

        	if (selection instanceof IStructuredSelection) {
        		IStructuredSelection sel = (IStructuredSelection) selection;
			    if (!sel.isEmpty() && sel.getFirstElement() instanceof EditPart) {
		            EditPart editPart = (EditPart) sel.getFirstElement();
		            Object model = editPart.getModel();
		            if (model instanceof EObject) {
		            	pm.setInput((EObject) model);
		            	return createTabs(pm.getSortedCategories());
		            }
			    }
            }
        }
        return null;
    }

	/**
	 * Updates the title bar.
	 */
    protected void refreshTitleBar() {
    	// Invokes the superclass's private no-argument refreshTitleBar; a failed call is ignored.
    	Class pageClass = cachedTabbedPropertySheetPageClass;
        if (pageClass == null) 
        try {
            pageClass = Class.forName("com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage"); //$NON-NLS-1$
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        cachedTabbedPropertySheetPageClass = pageClass;
        executeMethod(this, pageClass, "refreshTitleBar", new Class[0], new Object[0]); //$NON-NLS-1$
    }

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
	    // Ignore selections whose model is an unresolved proxy
		if (selection instanceof IStructuredSelection) {
	        IStructuredSelection sel = (IStructuredSelection) selection;
	        if (!sel.isEmpty()) {
    		    // Only the first element is checked for a proxy; an empty or unstructured
    		    // selection goes straight to setInput.
    		    Object o = sel.getFirstElement();
	        
    		    if (o instanceof EditPart) {
    		        o = ((EditPart)o).getModel();
    		        if ((o instanceof EObject) && ((EObject) o).eIsProxy()) {
    		            return;
    		        }
    		    }
	        }
		}
		setInput(part, selection);
	}

	/*
	 * @see org.eclipse.ui.IPartListener#partActivated(IWorkbenchPart)
	 */ 
	protected void handlePartActivated(IWorkbenchPart part) {
	    super.handlePartActivated(part);
	    // Makes the next setInput rebuild everything through refreshAll.
	    partActivated = true;
	}

	/**
	 * Sets the current selection.
	 * 
	 * @param selection
	 *            the selection
	 */
	protected void setCurrentSelection(ISelection selection) {
		Class pageClass = cachedTabbedPropertySheetPageClass;
        if (pageClass == null) 
        try {
            pageClass = Class.forName("com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage"); //$NON-NLS-1$
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        cachedTabbedPropertySheetPageClass = pageClass;
		// Writes the superclass field and the local copy together, so getCurrentSelection and the
		// superclass stay in step.
		setField(this, pageClass, "currentSelection", selection); //$NON-NLS-1$
		currentSelection = selection;
	}

	/**
	 * Boolean variant, used for selectionQueueLocked; any exception is swallowed and the field is
	 * left unchanged.
	 */
	private void setField(Object target, Class declaringClass, String fieldName, boolean value) {
		try {
			Field field = declaringClass.getDeclaredField(fieldName);
			boolean wasAccessible = field.isAccessible();
			field.setAccessible(true);
			field.setBoolean(target, value);
			field.setAccessible(wasAccessible);
		} catch (Exception exception) {
		}
	}

	/**
	 * Object variant. It is used for the selection and for the descriptor fields written in
	 * createTabs, and it also swallows every exception.
	 */
	private void setField(Object target, Class declaringClass, String fieldName, Object value) {
		try {
			Field field = declaringClass.getDeclaredField(fieldName);
			boolean wasAccessible = field.isAccessible();
			field.setAccessible(true);
			field.set(target, value);
			field.setAccessible(wasAccessible);
		} catch (Exception exception) {
		}
	}

	/**
	 * Forces a refresh of all tabs.
	 */

	public void refreshAll() {
		// Saves the selection and the selected tab index before clearing them.
		ISelection currentSelection = getCurrentSelection();
		int selectedIndex = getTabbedPropertyViewer().getSelectionIndex();
		// Clearing both copies of the selection and the manager's input means setInput's equality
		// check cannot skip the rebuild.
		setCurrentSelection(null);
		
		if (PropertiesManager.getPropertiesManager(part) != null) {
			PropertiesManager.getPropertiesManager(part).setInput(null);
		}
		
		// partActivated is already false here, so this setInput takes the normal path and does not
		// call refreshAll again.
		setInput(part, currentSelection);
		// Restores the tab at the same index, for example index 2 if the rebuilt list still has a
		// third element. The queue is locked so this restore is not recorded as a user choice.
		Object element = getTabbedPropertyViewer().getElementAt(selectedIndex);
		if(element != null) {
			setSelectionQueueLocked(true);
			try {
				getTabbedPropertyViewer().setSelection(new StructuredSelection(
					element));
			} finally {
				setSelectionQueueLocked(false);
			}
		}
	}
	
	/**
	 * Updates this page based on the selected part.
	 * 
	 * @param part
	 *            the current workbench part
	 * @param selection
	 *            the current workbench selection
	 */
	protected void setInput(IWorkbenchPart part, ISelection selection) {
	    if (partActivated) {
	        // The flag is cleared before refreshAll, whose own setInput call then takes the other
	        // branch, so the nesting is one level deep.
	        partActivated = false;
	        setCurrentSelection(selection);
	        refreshAll();
	        return; // => this method is called implicitly => no recursion
	    }
	    else {
	        // An unchanged selection leaves the page as it is.
	        if (selection.equals(getCurrentSelection())) {
	        	return;
	        }
    	    setCurrentSelection(selection);
	    }
	
		descriptors = getTabs(part, selection);
	
		if (descriptors == null) {
		    descriptors = new TabDescriptor[0];
		}
		
		if (descriptors != null && descriptors.length > 0) {
			// The superclass updateTabs is called first with an empty array and then with the new
			// descriptors. Neither call is made when there are no descriptors.
			updateTabs(new TabDescriptor[0], getCurrentSelection());
			updateTabs(descriptors, getCurrentSelection());
		}
	
		// Builds composites for any tab that has none before the viewer gets its new content.
		createControlsForAllTabs();

		getTabbedPropertyViewer().setContentProvider(
			new TabListContentProvider(descriptors));
	
		if (descriptors != null) {
		    getTabbedPropertyViewer().setInput(part, selection);
		} else {
		    getTabbedPropertyViewer().setInput(part, selection);
		}

		// Selects the preferred tab with the queue locked, so an automatic choice does not reorder
		// the recently used labels; a null element clears the viewer selection.
		Object element = getPreferredTab(part, selection);
		setSelectionQueueLocked(true);
		try {
			if (element == null) {
				getTabbedPropertyViewer().setSelection(null);
			} else {
				getTabbedPropertyViewer().setSelection(
					new StructuredSelection(element));
			}
		} finally {
			setSelectionQueueLocked(false);
		}
		
		refreshTitleBar();
	
		// Only inside an editor site, the status line shows "DisplayName: description", the
		// display name alone, or an empty string when the manager has no node.
		if (part.getSite() instanceof IEditorSite) {
			FCMNode node = PropertiesManager.getPropertiesManager(part).getNode();
			String msg = ""; //$NON-NLS-1$
			
			if (node != null) {
				msg = node.getDisplayName();
				if (node.getShortDescription() != null) {
					msg += ": " + node.getShortDescription().getStringValue(); //$NON-NLS-1$
				}
			}
			
			IEditorSite site = (IEditorSite) part.getSite();
			IActionBars actionBars = site.getActionBars();
			IStatusLineManager lineManager = actionBars.getStatusLineManager();
		      
			lineManager.setMessage(msg);
	    }
	}
	
	/**
	 * Creates the controls of every tab that has no composite yet.
	 */
	protected void createControlsForAllTabs() {
		// Iterates over a snapshot array of the tab values. Each new composite stays hidden and is
		// registered in the map, so later calls skip that tab.
		Tab[] tabs = (Tab[]) getDescriptorToTab().values().toArray(new Tab[0]);
		for (int i = 0; i < tabs.length; i++) {
			Tab tab = (Tab) tabs[i];
			Composite composite = (Composite) getTabToComposite().get(tab);
			if(composite == null) {
				composite = createTabComposite();
				composite.setVisible(false);
				tab.createControls(composite, this);
				getTabToComposite().put(tab, composite);	 
			}
	    }
	}

    public void setSelection(String tabId, IWorkbenchPart part,
    		ISelection selection) {
    	// iterate descriptors looking for tabId
    	Object selectItem = null;
    	// Maps tabId to a label through the cached descriptors, then finds the viewer element with
    	// that text. An unknown or null id clears the viewer selection.
    	if(descriptors != null && tabId != null) {
	    	for(int i = 0; i < descriptors.length; i++) {
	    		// find the descriptor for the tabId
	    		if(descriptors[i].getId().equals(tabId)) {
	    			int roundCount = 0;
	    			while(true) {
		    			// We need to iterate over the viewer elements and find the
		    			// one that corresponds to the descriptor
		    			Object dynamicTabItem = getTabbedPropertyViewer().getElementAt(roundCount);
		    			if(dynamicTabItem != null && dynamicTabItem instanceof IDynamicTabItem) {
		    				IDynamicTabItem di = ((IDynamicTabItem)dynamicTabItem);
		    				String label = di.getText();
		    				if(label != null && label.equals(descriptors[i].getLabel())) {
		    					selectItem = dynamicTabItem;
		    					// Recorded while the queue is unlocked, because this is an
		    					// explicit choice; the setSelection below runs locked, so the
		    					// label is not pushed a second time.
		    					storeCurrentTabSelection(label);
		    					break;
		    				}
	    				}
		    			roundCount++;
	    			}
	    		}	   
	    	}
    	}
		setSelectionQueueLocked(true);
		try {
			if (selectItem == null) {
				getTabbedPropertyViewer().setSelection(null);
			} else {
				getTabbedPropertyViewer().setSelection(
					new StructuredSelection(selectItem));
			}
		} finally {
			setSelectionQueueLocked(false);
		}
		// Refreshes the title bar after the tab change, as setInput also does.
		refreshTitleBar();
    }
    
	/**
	 * Sets whether to lock the selection queue. When locked, the next
	 * setSelection() call will not push the selected tab to the front of the
	 * queue. This is used when we are not explicitly setting the selection via
	 * an external selection change (from the workbench or if the property view
	 * is restored after re-activation.)
	 * 
	 * @param locked
	 *            if true, the selection queue is locked; otherwise it is not
	 *            locked
	 */
	protected void setSelectionQueueLocked(boolean locked) {
		// Keeps the local flag and the superclass field equal, because storeCurrentTabSelection
		// reads the local one.
		selectionQueueLocked = locked;
		Class pageClass = cachedTabbedPropertySheetPageClass;
	    if (pageClass == null) 
	    try {
	        pageClass = Class.forName("com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage"); //$NON-NLS-1$
	    }
	    catch(ClassNotFoundException classnotfoundexception) {
	        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	    }
	    cachedTabbedPropertySheetPageClass = pageClass;
	    setField(this, pageClass, "selectionQueueLocked", locked); //$NON-NLS-1$
	}
	
	/**
	 * Stores the current tab label in a list for maintaining most recently used
	 * tabs.
	 * 
	 * @param label
	 *            the currently selected tab label
	 */
	protected void storeCurrentTabSelection(String label) {
		if (!selectionQueueLocked) {
			// Convert sub tab labels to top level
			if(label.endsWith(SUB_TAB_EXTENSION)) {
				// A sub tab label is stored in its stripped form, which matches the labels that
				// createTabs assigns.
				label = label.substring(0, label.length() - SUB_TAB_EXTENSION.length());
			}
			// Removing before inserting at the front keeps each label once. For example, [A, B, C]
			// with C stored becomes [C, A, B], and "B.sub" is stored as "B".
			selectionQueue.remove(label);
			selectionQueue.add(0, label);
		}
	}

	/**
	 * Creates a composite to be used as the parent container for the tab's
	 * content control.
	 * 
	 * @return a new Composite instance
	 */
	protected Composite createTabComposite() {
		Class pageClass = cachedTabbedPropertySheetPageClass;
	    if (pageClass == null) 
	    try {
	        pageClass = Class.forName("com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage"); //$NON-NLS-1$
	    }
	    catch(ClassNotFoundException classnotfoundexception) {
	        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	    }
	    cachedTabbedPropertySheetPageClass = pageClass;
		// Invokes the superclass's private no-argument createTabComposite; if the call fails, the
		// result is null.
		return (Composite)executeMethod(this, pageClass, "createTabComposite", new Class[0], new Object[0]); //$NON-NLS-1$
	}

	/**
	 * Updates the tabs for the given descriptors and selection.
	 * 
	 * @param tabDescriptors
	 *            the tab descriptors
	 * @param selection
	 *            the current selection
	 */
	protected void updateTabs(TabDescriptor[] tabDescriptors, Object selection) {
		Class pageClass = cachedTabbedPropertySheetPageClass;
	    if (pageClass == null) 
	    try {
	        pageClass = Class.forName("com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage"); //$NON-NLS-1$
	    }
	    catch(ClassNotFoundException classnotfoundexception) {
	        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	    }
	    cachedTabbedPropertySheetPageClass = pageClass;
	    // The exact parameter types (TabDescriptor[], Object) are needed for getDeclaredMethod to
	    // find the private overload; the array class is looked up by its JVM binary name.
	    Class parameterTypes[] = new Class[2];
	    Class arrayClass = cachedTabDescriptorArrayClass;
	    if (arrayClass == null) 
	    try {
	        arrayClass = Class.forName("[Lcom.ibm.xtools.common.ui.properties.internal.view.TabDescriptor;"); //$NON-NLS-1$
	    }
	    catch(ClassNotFoundException classnotfoundexception) {
	        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	    }
	    cachedTabDescriptorArrayClass = arrayClass;
	    parameterTypes[0] = arrayClass;
	    Class objectClass = cachedObjectClass;
	    if (objectClass == null) 
	    try {
	        objectClass = Class.forName("java.lang.Object"); //$NON-NLS-1$
	    }
	    catch(ClassNotFoundException classnotfoundexception1) {
			throw new NoClassDefFoundError(classnotfoundexception1.getMessage());
	    }
	    cachedObjectClass = objectClass;
	    parameterTypes[1] = objectClass;
		executeMethod(this, pageClass, "updateTabs", parameterTypes, new Object[] {tabDescriptors, selection}); //$NON-NLS-1$
	}

	public MFTGraphicalEditorPart getPart() {
		return part;
}

	
}
