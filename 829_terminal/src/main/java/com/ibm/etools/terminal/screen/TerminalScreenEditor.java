/*
 * Hosts a host screen view and an outline page for a TerminalScreenModel, and keeps the field
 * selected in each in step with the other. The constructor creates the outline page. init then
 * registers this editor as the page's selection listener and as the site's selection provider.
 * createPartControl builds the host screen composite, and setScreenModel must come after it
 * because it pushes the screen into that composite. A field picked on the screen is revealed and
 * selected in the outline and republished to this editor's listeners; a field picked in the
 * outline is selected on the screen, and reselect keeps the two paths from feeding back into each
 * other.
 */
package com.ibm.etools.terminal.screen;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.actions.EditorAction;
import com.ibm.etools.terminal.actions.ITerminalActionEditor;
import com.ibm.etools.terminal.actions.ScreenRecoAddTextAction;
import com.ibm.etools.terminal.actions.ScreenRecognitionAction;
import com.ibm.etools.terminal.common.IScreenViewPageContainer;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.hats.HostScreenComposite;
import com.ibm.etools.terminal.hats.HostScreenFieldHoverMenu;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Editor that shows a host screen and keeps its field selection
 * in step with the screen outline page.
 */
public class TerminalScreenEditor extends EditorPart implements SelectionListener, ControlListener, ModifyListener, IScreenViewPageContainer, ITerminalActionEditor, IAdaptable,ISelectionProvider,ISelectionChangedListener,HostScreenComposite.HostScreenListener
{
	public static final String copyright = 
	  "Licensed Materials - Property of Example Vendor "+
	  "5724-B75 AIMCSFM00 "+
	  "(C) Copyright Example Vendor 2001, 2005 All Rights Reserved. "+
	  "US Government Users Restricted Rights - "+
	  "Use, duplication or disclosure restricted by "+
	  "GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Parent passed to createPartControl; its client area sizes the host screen on every resize.
	 */
	private Composite parentComposite;
	protected HostScreenComposite hsc;
	private Composite viewPageGroup;
	protected TerminalScreenModel screenModel;
	protected IProject project;
	protected IFile file;
	/**
	 * Dirty flag reported by isDirty and changed only through setSave.
	 */
	private boolean save = false;
	/**
	 * Actions created in createPartControl; getMenuContributions and getActions both return this
	 * same vector.
	 */
	private Vector actions = new Vector();
	private HostScreenFieldHoverMenu hoverMenu;
	/**
	 * Outline element just selected from the host screen side. When the outline reports it back,
	 * selectionChanged skips selecting the field on the screen again and clears this.
	 */
	private Object reselect = null;
	
	public TerminalScreenEditor() 
	{
		super();
		// Created here so that init can register with it before any control exists.
		screenOutlinePage = new ScreenOutlinePage();
		
	}
	/**
	 * @see IWorkbenchPart#createPartControl(Composite)
	 */
	public void createPartControl(Composite parent) 
	{
		parent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth =true;
		layout.numColumns=1;
		parent.setLayout(layout);
		
		Object style = null;
		
		// The recognition action is added first and the add-text action last, and the vector keeps
		// that order.
		ScreenRecognitionAction tva =	 new ScreenRecognitionAction(this);
		actions.add(tva);	
        
		parentComposite = parent;
        try
        {
        	// Created without a screen, which setScreenModel supplies later. These first bounds
        	// are replaced by packContent on the first resize.
        	hsc = new HostScreenComposite(parentComposite,null , true, -1, false, false);	
            hsc.setBounds(0,0, 700, 900);
            hsc.addHostScreenListener(this);
		    // Selection is limited to one whole field at a time, so selectionChanged only needs
		    // the first region.
		    hsc.setAllowMultipleSelection(false);
            hsc.setSelectionRectangular(false);
			hsc.setSelectionLinear(false);
			hsc.setSelectionField(true);
			hsc.setSelectionPositional(false);

		    // Input fields are highlighted; protected fields are not.
		    hsc.setHighlightInputFields(true);
		    hsc.setHighlightProtectedFields(false); 
			GridData hostData = new GridData(GridData.FILL_BOTH);
			hsc.setLayoutData(hostData);
			
			//Help
			WorkbenchHelp.setHelp(
				hsc,
				"com.ibm.etools.terminal.common.TerminalPlugin.scrn0001");            
        }
        catch (Exception e)
        {
        	// A failure here is printed and the remaining setup still runs.
        	e.printStackTrace();
        }
       
		ScreenRecoAddTextAction tAction =  new ScreenRecoAddTextAction(this);
		actions.add(tAction);		
		
		// Each resize of the parent triggers controlResized, which refits the host screen.
		parent.addControlListener(this);

		 hoverMenu = new HostScreenFieldHoverMenu(hsc);
	}

	public void dispose() 
	{
		super.dispose();
	}

	/**
	 * @see ISaveablePart#doSaveAs()
	 */
	public void doSaveAs() 
	{

	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) 
	{
	
		
	}
	public TerminalScreenModel getScreenModel()
	{
		return screenModel;
	}
	/**
	 * @param screenModel The new screenModel.
	 */
	public void setScreenModel(TerminalScreenModel screenModel)
	{
		this.screenModel = screenModel;
		// A null model only clears the field. Otherwise hsc, built in createPartControl, must
		// already exist, because the screen is pushed into it next and the outline page then gets
		// the same model.
		if (screenModel == null)
			return;
		//put screen here
		hsc.setHostScreen(getScreenModel().getScreen());
		
		getScreenOutlinePage().setModel(getScreenModel());
		
	}
	
	public IProject getProject() 
	{
		return project;
	}	

	/**
	 * @see IEditorPart#init(IEditorSite,IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input)throws PartInitException
	{
		setSite(site);
		setInput(input);		
		// Registering here, before any part control exists, means outline selections reach
		// selectionChanged(SelectionChangedEvent) from the start.
		screenOutlinePage.addSelectionChangedListener(this);
		// This editor itself is the site's selection provider, so workbench listeners receive
		// whatever setSelection publishes.
		site.setSelectionProvider(this);
	}
	/**
	 * @see IEditorPart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() 
	{
		return false;
	}

	
	/**
	 * @see IGotoMarker#gotoMarker(IMarker)
	 */
	public void gotoMarker(IMarker marker) 
	{
	}

	/**
	 * @see ISaveablePart#isDirty()
	 */
	public boolean isDirty() 
	{
		return save;
	}
	public void modifyText(ModifyEvent e)
	{
       
		ScreenRecoModel recoModel = (ScreenRecoModel)e.widget.getData();
		 
		
	}
	/**
	 * @see org.eclipse.ui.ISaveablePart#saveState(org.eclipse.ui.IMemento)
	 */
	public void saveState(IMemento memento) 
	{

	}

	/**
	 * @see IWorkbenchPart#setFocus()
	 */

	public void setFocus() 
	{
		hsc.setFocus();
	}

	/**
	 * @param save The save to set.
	 */
	public void setSave(boolean save) 
	{
		this.save = save;
		// Only true raises PROP_DIRTY; false fires PROP_TITLE instead.
		if (save)
		  super.firePropertyChange(PROP_DIRTY);
		else
		  super.firePropertyChange(IWorkbenchPart.PROP_TITLE);
		
	}


	public void widgetDefaultSelected(SelectionEvent e) {
		
	}
	public void selectionChanged(HostScreenComposite.HostScreenSelectionEvent event) {
		// Events from any other composite are ignored.
		if (event.getSource() != hsc)
			return;
		Vector selectedRegion = event.getSelectionRegions().getRegions();
		// An empty selection, or one whose first region is not a field, clears the outline tree
		// and republishes whatever selection the outline then reports.
		if (selectedRegion.isEmpty() ||
			!(selectedRegion.elementAt(0) instanceof HostScreenComposite.SelectionField)) {
			// Before the outline page has built its tree viewer there is nothing to clear or
			// republish.
			if (screenOutlinePage.getTreeViewer() == null)
			  return;
			  screenOutlinePage.getTreeViewer().setSelection(new StructuredSelection(),true);
			  setSelection(screenOutlinePage.getSelection());
			return;
		}
		HostScreenComposite.SelectionField sField = (HostScreenComposite.SelectionField)selectedRegion.get(0);
		xmlField field = sField.getField();
		// Looks up the outline wrapper for the selected field; null means the outline has no
		// element for it.
		Object search = screenOutlinePage.getWrapperFromObject(field);
		if (search != null) {
			// Without a tree viewer, only this editor's own listeners are told.
			if (screenOutlinePage.getTreeViewer() == null) {
				setSelection(new StructuredSelection(search));
				return;
			}
			screenOutlinePage.getTreeViewer().reveal(search);
			screenOutlinePage.getTreeViewer().setExpandedState(search, true);
			// Set before the tree selection so that, if the outline reports it back to
			// selectionChanged(SelectionChangedEvent), the element is recognised and not pushed
			// into the host screen again.
			reselect = search;
		  screenOutlinePage.getTreeViewer().setSelection(new StructuredSelection(search),true);
		  setSelection(new StructuredSelection(search));
		}
		else {
			if (screenOutlinePage.getTreeViewer() == null) {
				setSelection(new StructuredSelection());
				return;
			}
			screenOutlinePage.getTreeViewer().setSelection(new StructuredSelection(),true);
		  setSelection(screenOutlinePage.getSelection());
		}
	}
	
	/**
	 * Dispatches by widget: table rows select their field on the screen, widgets carrying an
	 * EditorAction run it, and anything else is only logged while debugging.
	 */
	public void widgetSelected(SelectionEvent e) 
	{
		if (e.widget instanceof Slider) {
			ScreenRecoModel recoModel =
			 (ScreenRecoModel)e.widget.getData();
		}
		else if (e.widget instanceof Table) {
			// Row data is either a ScreenRecoModel, whose field is used, or is otherwise cast to
			// an xmlField directly.
			if (e.item.getData()!=null &&
			   e.item.getData() instanceof ScreenRecoModel) {
				ScreenRecoModel recoModel = (ScreenRecoModel)e.item.getData();
				hsc.setSelectionToField(recoModel.getField());
			}
			else {
				xmlField xField = (xmlField)e.item.getData();
				hsc.setSelectionToField(xField);
			}
		}
		else if (e.widget.getData() != null && 
		         e.widget.getData() instanceof EditorAction) {
			((EditorAction)e.widget.getData()).run();
		}
		else {
			if (TerminalPlugin.getPlugin().isDebugging())
			   TerminalPlugin.getLogger().write(this, "widgetSelectedvalidate", 1, "TerminalScreenEditor.widgetSelected: Selected Event=>"+e);
		}
		
		
	}
	public Vector getMenuContributions()
	{
		return actions;
	}
	public HostScreenComposite getHostScreenComposite()
	{
     return hsc;
	}
	public Vector getActions()
	{
		return actions;
	}
	public ScreenOutlinePage getScreenOutlinePage()
	{
		return screenOutlinePage;
	}
	ScreenOutlinePage screenOutlinePage;
	/**
	 * Gives the workbench the outline page when it asks for IContentOutlinePage; every other
	 * adapter request gets null.
	 */
	public Object getAdapter(Class required)
	{
		if (IContentOutlinePage.class.equals(required))
		   return screenOutlinePage;	
		else 
	       return null;
	}
	/**
	 * Handles selections coming from the outline. Each DataTreeObject holding an xmlField selects
	 * that field on the screen, unless it is the element stored in reselect; that element, and
	 * elements without field data, clear reselect instead.
	 */
	public void selectionChanged(SelectionChangedEvent event) 
	{
		if (event.getSelection() instanceof StructuredSelection) {
			StructuredSelection strucSelect = ((StructuredSelection)(event.getSelection()));
			Iterator i = strucSelect.iterator();
			while (i.hasNext()) {
			  Object element =i.next();
			  if (element instanceof ScreenOutlinePage.DataTreeObject) {
			  	Object field = ((ScreenOutlinePage.DataTreeObject)element).getData();
			  	if (field != null && reselect != element && field instanceof xmlField) {
			  	  hsc.setSelectionToField((xmlField)field);
			  	  continue;
			  	}
			  	reselect = null;
			  }
			}
        }
	}
	
    /**
     * Last selection published to the site; it starts as an empty selection, not null.
     */
    private ISelection selection = new StructuredSelection();
	/**
	 * Subscribes a listener for selection change events from this viewer.
	 * 
	 * @param listener ISelectionChangedListener
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) 
	{
		// Null and already registered listeners are ignored, so each listener is notified at most
		// once per change.
		if (listener == null || selectionChangedListeners.contains(listener)) {
			return;
		}
		selectionChangedListeners.add(listener);
	}
	private Vector selectionChangedListeners = new Vector();
	/**
	 * Unsubscribes a previously subscribed listener from this viewer.
	 * 
	 * @param listener ISelectionChangedListener
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) 
	{
		 if (listener == null || !selectionChangedListeners.contains(listener)) {
		 	return;
		 }
		 selectionChangedListeners.remove(listener);
	}
	/**
	 * Gets the current selection.
	 * 
	 * @return ISelection currentSelection
	 */
	public ISelection getSelection() 
	{
		return selection;
	}
	/**
	 * Sets the current selection.
	 * 
	 * @param selection
	 *            selection the new selection, or <code>null</code> if there is
	 *            no selection
	 */
	public void setSelection(ISelection selection) 
	{
		// Compared by reference: passing the same object again fires nothing, while a new but
		// equal selection still notifies every listener.
		if (this.selection != selection) {
			this.selection = selection;
			fireSelectionChangedEvent(selection);
		}
	}
	/**
	 * @see org.eclipse.swt.events.ControlListener#controlMoved(org.eclipse.swt.events.ControlEvent)
	 */
	public void controlMoved(ControlEvent e)
	{
	}
	/**
	 * @see org.eclipse.swt.events.ControlListener#controlResized(org.eclipse.swt.events.ControlEvent)
	 */
	public void controlResized(ControlEvent e)
	{
		packContent();
	}
	private void packContent()
	{
		// Fits the host screen to the parent's client area and lets it pack to its content.
		Rectangle size = parentComposite.getClientArea();
		hsc.setBounds(size);
		hsc.pack(true);
		
	}
	private void fireSelectionChangedEvent(ISelection selection)
	{
		// Each listener gets its own event with this editor as source; an exception from one
		// listener is printed and the rest are still notified.
		Iterator i = selectionChangedListeners.iterator();
		while (i.hasNext()) {
			try {
	        ISelectionChangedListener element =(ISelectionChangedListener)i.next();
		    element.selectionChanged(new SelectionChangedEvent(this, selection));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
