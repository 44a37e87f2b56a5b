package com.ibm.etools.qev.view;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.EventsConstants;
import com.ibm.etools.qev.actions.SimpleAction;
import com.ibm.etools.qev.edit.EventEditManager;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.IEventList;
import com.ibm.etools.qev.model.IEventModelListener;
import com.ibm.etools.qev.model.IEventModelProvider;
import com.ibm.etools.qev.model.impl.NullEvent;
import com.ibm.etools.qev.nls.ResourceHandler;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.ISaveablePart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.IContributedContentsView;
import org.eclipse.ui.part.ViewPart;

/*******************************************************************************
 * Represents the UI View for the event viewer.
 */
public class QEVView extends ViewPart
	implements IEventModelListener, IPartListener, ISelectionChangedListener, ISaveablePart
{
	// The associated editor
	private IEditorPart currentPart = null;
	// The associated model provider
	private IEventModelProvider eventModelProvider = null;
	// The list of events
	private IEventList currentEventList;
	// the current event
	private IEvent currentEvent;	
	// The stored bad currentEvent
	private IEvent badCurrentEvent;
	/**
	 * Filter state is restored from and saved to the view memento, so it survives workbench
	 * restarts and is applied to the table once an event list is shown.
	 */
	private EventListFilter filter = new EventListFilter();
	private String currentLanguage = null;

	private SashForm viewPanel;
	private EventListPanel eventsListPanel;
	private EditorPanel editorPanel;

	/**
	 * Set while refreshUI runs so that a nested saveScript returns at once; otherwise refreshing
	 * the table would write the editor contents back into the model mid-refresh.
	 */
	private boolean dontSaveScript = false;
	/**
	 * Set while refreshUI changes the table selection itself, so selectionChanged does not treat
	 * that as a user pick and re-enter refreshUI.
	 */
	private boolean ignoreSelectionChange = false;

    public void init(IViewSite site, IMemento memento) throws PartInitException {
        super.init(site, memento);
        if (memento != null)
            filter.restoreState(memento);
    }
    public void saveState(IMemento memento) {
        super.saveState(memento);
        if (memento != null)
            filter.saveState(memento);
    }
    
	protected class EventsViewMenuListener implements IMenuListener {
		public void menuAboutToShow(IMenuManager manager) {
			updateViewMenu();
		}
	}
	protected Action filterAction= null;
	protected EditActionVariablesAction editActionAction= null;
	protected DeleteActionAction deleteActionAction= null;
	protected NewSimpleActionMenu insertNewActionsMenu = null;
	protected BreakApartActionAction breakApartActionAction= null;

	/**
	 * Forwards the edit manager's dirty flag as this view's own PROP_DIRTY, so the workbench
	 * updates save state for the view as well as the editor.
	 */
	private final IPropertyListener fEditorPropertyListener= new IPropertyListener() {
		public void propertyChanged(Object source, int propId) {
			if (propId == ISaveablePart.PROP_DIRTY) {
				firePropertyChange(ISaveablePart.PROP_DIRTY);
			}
		}
	};
	
	/**
	 * Constructor for QEVView.
	 */
	public QEVView()
	{
		super();
	}

	/*
	 * @see IWorkbenchPart#createPartControl(Composite)
	 * @override IWorkbenchPart#createPartControl(Composite)
	 */
	public void createPartControl(Composite parent) {
		// The composite is kept here but not read again in this class.
		this.parent = parent;
		createControls(parent);
		setupViewMenu();
		setupViewToolbar();

		// Must follow createControls, because it reaches the table viewer and editor panel those
		// calls create.
		setDefaultUIState();

		// Listen for changes to the active editor
		getViewSite().getPage().addPartListener(this);
		// listen to selections in the Event List
		getEventTableViewer().addSelectionChangedListener(this);

		// Grab the current editor
		doSetupForEditor(getViewSite().getPage().getActiveEditor());
		
		// Added last; dispose removes it again, so both must stay paired on the same edit manager.
		getEditManager().addPropertyListener(fEditorPropertyListener);
	}
	/*
	 * @see IWorkbenchPart#setFocus()
	 * @override IWorkbenchPart#setFocus()
	 */
	public void setFocus() {
		getEventTableViewer().getControl().setFocus();
	}
	/*
	 * @see WorkbenchPart#dispose()
	 * @override WorkbenchPart#dispose()
	 */
	public void dispose() {
		// Listeners are detached before super.dispose so no model or part event reaches a view
		// whose widgets are gone.
		if (eventModelProvider!=null)
			eventModelProvider.removeEventModelListener(this);
		getEditManager().removePropertyListener(fEditorPropertyListener);
		getViewSite().getPage().removePartListener(this);
		if (getEventTableViewer() != null)
			getEventTableViewer().removeSelectionChangedListener(this);
		if (editorPanel!=null)
			editorPanel.dispose();
		super.dispose();
		eventModelProvider=null;
		// Clearing the part also clears the site's selection provider.
		setCurrentPart(null);
	}
	
	/**
	 * Create the contents of this view
	 * 
	 * @param parent Composite
	 */
	private void createControls(Composite parent) {

		viewPanel=new SashForm(parent,SWT.HORIZONTAL);
		eventsListPanel=new EventListPanel(viewPanel,SWT.NONE);
		editorPanel=new EditorPanel(viewPanel,SWT.NONE);
		editorPanel.setupEditorPanel(getViewSite());
		// The list gets 15 parts of the width and the editor 85.
		viewPanel.setWeights(new int[]{15,85});

		WorkbenchHelp.setHelp(viewPanel, "com.ibm.etools.qev.qedv1000");
		WorkbenchHelp.setHelp(eventsListPanel, "com.ibm.etools.qev.qedv1100");
	}

	protected Action getFilterAction()
	{
		if (filterAction == null)
		{
			// Created once and bound to the shared filter and table, so menu and table apply the
			// same filter state.
			filterAction = new FilterAction(filter, getEventTableViewer());
		}
		return filterAction;
	}

	protected EditActionVariablesAction getEditActionAction()
	{
		if (editActionAction == null)
		{
			editActionAction = new EditActionVariablesAction();
		}
		return editActionAction;
	}

	protected DeleteActionAction getDeleteActionAction()
	{
		if (deleteActionAction == null)
		{
			deleteActionAction = new DeleteActionAction();
		}
		return deleteActionAction;
	}

	protected BreakApartActionAction getBreakApartActionAction() {
		if (breakApartActionAction == null) {
			breakApartActionAction = new BreakApartActionAction();
		}
		return breakApartActionAction;
	}

	private NewSimpleActionMenu getNewActionMenu() {
		if (insertNewActionsMenu == null) {
			insertNewActionsMenu = new NewSimpleActionMenu(getEditManager());
		}
		return insertNewActionsMenu;
	}

	/**
	 * Update the view toolbar buttons based on the current state.
	 */
	private void updateViewToolbar(){ }

	/**
	 * Update the view menu based on the current state.
	 */
	void updateViewMenu(){ 
		// Runs each time the view menu opens, so the actions reflect the current event and the
		// action at the editor's current offset, which may be null.
		getNewActionMenu().setCurrentEvent(getCurrentEvent());

		SimpleAction match = getEditManager().getActionAtOffset(getEditManager().getCurrentOffset());
		
		getEditActionAction().setSimpleAction(match);
		getBreakApartActionAction().setSimpleAction(match);
		getDeleteActionAction().setSimpleAction(match);
	}

	/**
	 * Set up the desired view menu for this view
	 * 
	 */
	private void setupViewMenu(){
		IMenuManager manager = getViewSite().getActionBars().getMenuManager();
		manager.add (getFilterAction ());
		manager.add(new Separator());
		manager.add(getNewActionMenu());
		manager.add(getEditActionAction());
		manager.add(getBreakApartActionAction());
		manager.add(getDeleteActionAction());
		manager.add (new Separator ());
		manager.addMenuListener(new EventsViewMenuListener());		
	}

	/**
	 * Set up the desired view toolbar for this view
	 * 
	 */
	private void setupViewToolbar(){}

	/**
	 * Set the UI elements to the default state
	 */
	private void setDefaultUIState(){
		// Setup the list of events
		getEventTableViewer().add(new NullEvent());
		
		// Clears the table input; currentEventList is reset to match so the next non-null list is
		// seen as new.
		getEventTableViewer().setInput(null);
		
		// reset the tracker of the current events list
		currentEventList = null;

		// clear the form, set the language etc
		clearEditor();

		// disable buttons
		setEnabled(false);
	}
	/**
	 * Clear the view
	 */
	private void clearEditor(){
		setCurrentEvent(null);
		currentLanguage = null;
		getEditManager().clearEditor();
		editorPanel.setupPanelForDefault(EventsConstants.NO_SCRIPT_TO_EDIT);
		updateViewTitle();
		updateViewToolbar();
		editorPanel.setEnabled(false);
	}

	/**
	 * Clear the view when there are problems with a script
	 */
	public void errorClearEditor(){
		// we clear the editor but store the real currentEvent so that we can check
		// for real changes to the selection later on
		IEvent theBad = getCurrentEvent();
		setCurrentEvent(null);
		// Kept after setCurrentEvent, which clears it; selectionChanged compares against it so
		// reselecting the failed event does not count as a change.
		badCurrentEvent=theBad;
		currentLanguage = null;
		getEditManager().clearEditor();
		editorPanel.setupPanelForDefault(EventsConstants.PROBLEMS_ENCOUNTERED_WITH_THIS_SCRIPT);
		updateViewTitle();
		updateViewToolbar();
		editorPanel.setEnabled(false);
	}

	/**
	 *	Refresh the UI based on an updated Event List
	 *
	 * @param IEventList EventList which was updated
	 */
	private void refreshUI(IEventList eventList){
		refreshUI(eventList,null);
	}

	/**
	 *	Refresh the UI based on an updated Event List
	 *  and a selected IEvent.
	 *
	 * @param EventList which was updated
	 * @param selectedEvent
	 */
	private void refreshUI(IEventList eventList, IEvent selectedEvent) {
		Debug.trace("view","EventView#refreshUI(IEventList)");
		// Only the UI thread may touch the widgets; calls from any other thread are dropped, not
		// queued.
		if(Display.getCurrent() == null) {
			Debug.trace("view", "Call to refreshUI from non-UI thread");
			return;
		}
		try {
			// avoid calling updateEventInModel
			dontSaveScript=true;
			TableViewer table = getEventTableViewer();

			// A list that goes away resets the view; a null list while none is shown falls through
			// and just refreshes the empty table.
			if (eventList == null && currentEventList != null) {
				currentEventList = null;
				setDefaultUIState();
				return;
			}

			ignoreSelectionChange=true;
			// A new input drops the current event, but selectedEvent was captured by the caller,
			// so it can still be reselected by ID below.
			if (eventList != null && !eventList.equals(currentEventList))
			{
				currentEventList=eventList;
				table.setInput(currentEventList);
				// Adds the filter only once, on the first real input; adding it each time would
				// stack duplicates.
				if (table.getFilters().length == 0) {
					table.addFilter (filter);
				}
				setCurrentEvent(null);
			}
			
			// refresh regardless
			table.refresh(true);
			// No Event to pick from -therefore no script to edit
			if (table.getTable().getItemCount()==0) {
				clearEditor();
				return;
			}
			if (selectedEvent==null)
				selectedEvent=getCurrentEvent();
			// The existing table selection wins when it matches the wanted event by ID, or when no
			// event is wanted.
			if (!table.getSelection().isEmpty()) {
				StructuredSelection sel = (StructuredSelection)table.getSelection();
				IEvent svt = (IEvent)sel.getFirstElement();
				if (selectedEvent==null || svt.getID().equals(selectedEvent.getID())) {
					refreshUI(svt);
					return;
				}
			}
			if (selectedEvent!=null) {
				// Looked up by ID in the new list, since the event object may have been replaced
				// after a model change.
				IEvent eventToSelect=currentEventList.getEvent(selectedEvent.getID());
				if (eventToSelect!=null) {
					selectEvent(eventToSelect);
					refreshUI(eventToSelect);
					return;
				}
			}
			// if there is an event to pick
			IEvent event=getInitialEvent(table);
			selectEvent(event);
			refreshUI(event);
		} finally {
			dontSaveScript=false;
			ignoreSelectionChange=false;
		}
	}
	
	// Picks the first scripted event, or the first event if none is scripted
	private IEvent getInitialEvent(TableViewer table) {
		// If no row is scripted the first row is returned; with an empty table the caller has
		// already returned, so row 0 exists.
		int i=0;
		boolean foundScripted=false;
		IEvent temp=null;
		IEvent event=(IEvent)table.getElementAt(0);
		while(i<table.getTable().getItemCount() && !foundScripted) {
			temp=(IEvent)table.getElementAt(i);
			if (temp.isScripted()) {
				event=temp;
				foundScripted=true;
			}
			i++;
		}	
		return(event);
	}
	private void setEnabled(boolean enabled){
		editorPanel.setEnabled(enabled);
	}

	/**
	 *	Refresh the UI based on a newly selected IEvent
	 *
	 * @param IEvent The new IEvent to use.
	 */
	private void refreshUI(IEvent event){
		Debug.trace("view","QEVView#refreshUI(IEvent)");
		if(event == null) {
			Debug.trace("view","QEVView#refreshUI(event) - event was null!");
			clearEditor();
			return;
		}

		// set the language
		currentLanguage = event.getLanguage();
		setCurrentEvent(event);

		updateViewTitle();

		// set up the Editor Environment
		setupEditor(event);

		// setup the toolbars etc
		updateViewToolbar();
	}

	protected void setCurrentLanguage(String lang) {
		// do nothing if the lang hasn't changed
		if (currentLanguage == lang) return;

		currentLanguage = lang;
		updateViewTitle();
		getEditManager().switchEditorLanguage(currentLanguage);
	}

	protected void updateViewTitle() {
		if(currentEventList == null)
		{
			// With a list the description becomes, for example, "Title [list]" or "Title [list] -
			// lang".
			setContentDescription(viewTitle);
		} else {
			// Event list and null Language
			if (currentLanguage == null)
				setContentDescription(viewTitle+ VIEWTITLE_EVENT_BEGIN + currentEventList.getName() + VIEWTITLE_EVENT_END);
			else
				// this is the fully qualified title. event list language.
				setContentDescription(viewTitle+VIEWTITLE_EVENT_BEGIN + currentEventList.getName() + VIEWTITLE_EVENT_END + VIEWTITLE_DASH + currentLanguage);
		}
	}

	private void setupEditor(IEvent event)
	{
		try {
			// set up the Editor Environment
			getEditManager().setEditorEnvironment(event,currentLanguage);
			setEnabled(true);
		} catch (Exception ex) {
			// Any setup failure leaves the view in the problem state instead of propagating, and
			// keeps the failed event for comparison.
			Debug.log(202, "exception found during editor setup", ex);	
			errorClearEditor();
		}
	}

	private String getScript(){
		return(getEditManager().getScript());			
	}

	private ArrayList getActions(){
			return(getEditManager().getActions());
	}
	/**
	 *	Update the Event that is currently being viewed using the specified script.
	 *  Here we obtain its EventUpdater and use that
	 *
	 * @param String new script.
	 * @param String Language for the script.
	 * @param ArrayList set of actions
	 */
	protected void updateEventInModel(String script, String language, ArrayList actions){
		if (getCurrentEvent()!=null) {
			getCurrentEvent().getEventUpdater().updateModel(getCurrentEvent(),script,language, actions);
		}
	}

	/**
	 *	Store the current script changes, (set the new script value if it
	 *  is different). Then refresh.
	 */
	public void saveScript(boolean refresh){
		Debug.trace("view","EventView#saveScript()");

		// Does nothing during a refresh, with no event, or with no open editor.
		if (dontSaveScript ||getCurrentEvent()==null  ||editorPanel.getCurrentEditor()==null ) {
			return;
		} 
		try {
			Debug.trace("view","EventView#saveScript() - updating event:" + getCurrentEvent().getID());
			String newVal=getScript();
				updateEventInModel(newVal,currentLanguage,getActions());
			// When false, the caller refreshes the UI itself, which avoids a double refresh.
			if (refresh)
				refreshUI(currentEventList);
		} catch (Exception ex) {
			Debug.log(202,"Exception occurred while updating event: " + getCurrentEvent().getDisplayName(),ex);
		}
	}

	/**
	 *	Store the current script changes, (set the new script value if it
	 *  is different).
	 */
	public void saveScript(){
			saveScript(true);
	}

	/**
	 *	Restore the view UI to the last saved values.
	 */
	public void cancelScript() {
		refreshUI(getCurrentEvent());
	}

	public void doSetupForEditor(IEditorPart editedPart) {
		Debug.trace("view", "QEVView#doSetupForEditor");

		if (editedPart != null)
		{
			setCurrentPart(editedPart);
			
			IEventModelProvider newEventModelProvider= (IEventModelProvider)editedPart.getAdapter(IEventModelProvider.class);
			
			// The same provider for another editor keeps its listener; only a real change swaps
			// listeners.
			if (eventModelProvider == newEventModelProvider)
				return;
							
			if (eventModelProvider != null)
				eventModelProvider.removeEventModelListener(this);
				
			eventModelProvider = newEventModelProvider;

			if (eventModelProvider != null)
				eventModelProvider.addEventModelListener(this);
			else {
				setDefaultUIState();
				setCurrentPart(null);
			}

		}
		else
		{
			setDefaultUIState();
			setCurrentPart(null);
		}
	}
	
	public void partActivated(IWorkbenchPart part) {
		if (part instanceof IEditorPart)
			doSetupForEditor((IEditorPart)part);
	}
	public void partClosed(IWorkbenchPart part) {
		Debug.trace("view", "QEVView#partClosed");
		if (part instanceof IEditorPart)
		{
			// Only closing the editor that feeds the view resets it; other editors closing are
			// ignored.
			if (eventModelProvider !=null
				&& currentPart != null
				&& currentPart.equals(part))
			{
				eventModelProvider.removeEventModelListener(this);
				eventModelProvider = null;
				setCurrentPart(null);
				setDefaultUIState();
			}
		}
	}
	public void partBroughtToTop(IWorkbenchPart part) {
		if (part instanceof IEditorPart)
			doSetupForEditor((IEditorPart)part);
	}
	public void partDeactivated(IWorkbenchPart part) {}
	public void partOpened(IWorkbenchPart part) {}

	/**
	 *	Notification that the Event Model has changed
	 *
	 * @param EventList the new EventList
	 */
	public void eventModelChanged(IEventList eventList) {
		Debug.trace("view", "QEVView#eventModelChanged()");
		// save pending changes but don't update the UI
		saveScript(false);
		refreshUI(eventList);
	}
	public void eventModelReset() {
		Debug.trace("view", "QEVView#eventModelReset()");
		// Dropping the current event first makes refreshUI pick an initial event instead of
		// keeping the old one.
		setCurrentEvent(null);
		refreshUI(currentEventList);
	}

	/* (non-Javadoc)
	 * Method declared on ISelectionChangedListener.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if (!ignoreSelectionChange)
		{
			StructuredSelection s = (StructuredSelection)event.getSelection();
			Object o = s.getFirstElement();
			if(o instanceof IEvent) {
				IEvent selectedEvent=(IEvent)o;
				IEvent eventToCompare = null;

				if (getCurrentEvent() != null)
					eventToCompare = getCurrentEvent();
				else
					eventToCompare = badCurrentEvent;

				// Test to see if this is a real change
				if (selectedEvent != eventToCompare)
					selectNewEvent(selectedEvent);
				else
					Debug.trace("view", "selectionChanged: same event so selection ignored");
			} else if (o == null) {
				selectNewEvent(null);
			}
		}
	}

	/**
	 * Make the specified event the selected row
	 */
	public void selectEvent(IEvent event)
	{
		// The second argument reveals the row by scrolling it into view.
		getEventTableViewer().setSelection(new StructuredSelection(event), true);
	}

	/**
	 *	Handle the creation and display of a script for a new Event
	 */
	private void selectNewEvent(IEvent newEvent){
		// Edits to the previous event are saved before the new one is loaded.
		saveScript(false);
		refreshUI(currentEventList, newEvent);
	}

	private final static String VIEWTITLE_DASH = " - ";			//name constants
	private final static String VIEWTITLE_EVENT_END="]";
	private final static String VIEWTITLE_EVENT_BEGIN=" [";
	private String viewTitle = ResourceHandler.getString("Events_View_Title");

	private Composite parent;

	/**
	 *	Set the current Event
	 *
	 * @param IEvent new Event.
	 */
	private void setCurrentEvent(IEvent event){
		currentEvent=event;
		badCurrentEvent=null;
	}

	/**
	 *	Get the current Event.
	 *
	 * @return IEvent new Event.
	 */
	public IEvent getCurrentEvent(){
		return(currentEvent);
	}
	public String getCurrentLanguage() {
		return currentLanguage;
	}
	public static QEVView getViewInstance() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		QEVView ev = null;
		if (window!=null && window.getActivePage()!=null) {
                    IViewReference[] viewRefs = window.getActivePage().getViewReferences();
                    IViewReference eventViewRef=null;
                    for (int i=0;i<viewRefs.length;i++) {
                        // Matches by view ID; getView(true) below restores the view if needed, so
                        // this can create the part.
                        if (viewRefs[i].getId().equals("com.ibm.etools.qev.view.QEVView")){
                            eventViewRef=viewRefs[i];
                        }
                    }
                    if (eventViewRef!=null) {
                        IViewPart eventViewPart=eventViewRef.getView(true);
                        if (eventViewPart!=null) {
                            if (eventViewPart instanceof QEVView)
                                ev=(QEVView)eventViewPart;
                        }
                    }
                    // Null when the view is not open on the active page or is not a QEVView.
                    return ev;
		} else {
			return null;
		}
	}
	public TableViewer getEventTableViewer() {
		return eventsListPanel.getViewer();
	}
	
	public EventEditManager getEditManager() {
		return editorPanel.getEditManager();
	}
	
	public IEventModelProvider getModelProvider() {
		return eventModelProvider;
	}
	
	public void doSave(IProgressMonitor monitor) {
		
		// Saves the script into the model, then the edit manager, then the owning editor; the edit
		// manager then skips one cycle after the editor save.
		if (isDirty()) {
			saveScript();
			getEditManager().doSave(monitor);
			if (currentPart != null) {
				IWorkbenchPage page= currentPart.getSite().getPage();
				page.saveEditor(currentPart, false);
			}
			getEditManager().setIgnoreOneCycle(true);
		}		
	}
	public void doSaveAs() { }
	public boolean isDirty() {
		if (currentPart != null && currentPart.isDirty()) {
			return true;
		}
		if (isQEVDirty()) {
			return true;
		}
		return false;
	}
	public boolean isSaveAsAllowed() {
		return false;
	}
	/**
	 * Only the view's own edits count here, not the editor's dirty state.
	 */
	public boolean isSaveOnCloseNeeded() {
		return isQEVDirty();
	}
	public boolean isQEVDirty() {
		// Edits count only for a writable current event with a valid editor offset.
		if (isDirtiable()) {
			return getEditManager().isDirty();
		}
		return false;
	}

	public Object getAdapter(Class adapter)  {
		      
		if (currentPart != null) {
			if (IContributedContentsView.class.equals(adapter)) {
				// Offered only while an editor is linked, so other views see that editor as the
				// source of the contents.
				return new IContributedContentsView() {
					public IWorkbenchPart getContributingPart() {
						return currentPart;
					}
				};
			}
		}
		return super.getAdapter(adapter);      	
	}
	
	/**
	 * @param part
	 */
	private void setCurrentPart(IEditorPart part) {
		currentPart= part;
		if (part != null) {
			// The view publishes the editor's selection provider, so workbench selection follows
			// the linked editor.
			getViewSite().setSelectionProvider(part.getSite().getSelectionProvider());
		} else {
			getViewSite().setSelectionProvider(null);
		}
	}
	
	private boolean isDirtiable() {
		if (getCurrentEvent() != null && !getCurrentEvent().isReadOnly() && getEditManager().getCurrentOffset() > -1) {
			return true;
		}
		return false;
	}
}
