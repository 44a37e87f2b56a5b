/*
 * Shows, in a tree table, either the context subsystem of the host behind the current workbench
 * selection or the remote contexts of the project that holds a selected resource.
 * createPartControl builds the viewer and its copy and paste handlers, then subscribes to the
 * workbench selection service, the RSE system registry and the remote project notifier. It ends by
 * passing the current selection to selectionChanged, which picks a candidate input and hands it to
 * setInput. setInput installs the input, retitles the view and calls updateActionStates, which
 * keeps the lock, refresh, add-context and create-context actions in step with the input. While
 * _viewLocked is true, selections in other parts are ignored, and dispose removes the three
 * subscriptions made in createPartControl.
 */
package com.ibm.etools.systems.projects.internal.ui.views;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectResourceChangeListener;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.internal.ui.actions.AddContextToProjectAction;
import com.ibm.etools.systems.projects.internal.ui.actions.CreateContextForProjectAction;
import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;

import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.SameShellProvider;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemContainer;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.internal.ui.view.SystemTableTreeViewProvider;
import org.eclipse.rse.internal.ui.view.SystemViewPromptableAdapter;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.actions.SystemCopyToClipboardAction;
import org.eclipse.rse.ui.actions.SystemPasteFromClipboardAction;
import org.eclipse.rse.ui.actions.SystemRefreshAction;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.part.CellEditorActionHandler;
import org.eclipse.ui.part.ViewPart;

/**
 * This is an Eclipse View which shows the contexts of a host or of a remote project.
 */
public class RemoteContextsViewPart
       extends ViewPart
       implements ISystemMessageLine, ISelectionChangedListener,
                  ISelectionListener, ISystemResourceChangeListener,
                  IRemoteProjectResourceChangeListener
{	
  /**
   * Identifier for the view
   */
  public static final String ID = "com.ibm.etools.systems.projects.ui.views.remoteContexts"; //$NON-NLS-1$
  /**
   * Toggled by LockAction and read in selectionChanged; while true, selections made in other parts
   * never change the input.
   */
  private boolean                    _viewLocked;	
  private LockAction                 _lockAction;	
  private SystemRefreshAction        _refreshSelectionAction;
  /**
   * Refreshes the whole current input, while _refreshSelectionAction is the global refresh handler
   * that acts on the viewer's own selection.
   */
  private RefreshAction              _refreshAction;
  
  private AddContextToProjectAction      _addContextToProjectAction;		
  private CreateContextForProjectAction  _createContextForProjectAction;

  /**
   * Created in createPartControl; nearly every method dereferences it, so none of them may run
   * before the part control exists.
   */
  private RemoteContextsViewer            _viewer;

  /**
   * Set in setInput and compared by identity in selectionChanged and setInput to skip a repeated
   * candidate; setInput sets it back to null whenever it applies a new input.
   */
  private Object                     _lastSelection; // last subsystem or project taken over from another view's selection
  private PropertyDialogAction       _propertyDialogAction;	
  private SystemCopyToClipboardAction _copyAction;  
  private SystemPasteFromClipboardAction _pasteAction;
	
  private class RefreshAction extends Action
  {
      public RefreshAction()
      {
          super(SystemResources.ACTION_REFRESH_TABLE_LABLE,
                RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.refresh_navIcon")); //$NON-NLS-1$
          setToolTipText(SystemResources.ACTION_REFRESH_TABLE_TOOLTIP);
      }
      
      /**
       * Fires event type 82 with the input as both source and parent, even when there is no input.
       */
      public void run()
      {
          Object inputObject = _viewer.getInput();
          // Only container inputs are marked stale before the event; other inputs, including null,
          // skip this step.
          if(inputObject instanceof ISystemContainer)
              ((ISystemContainer)inputObject).markStale(true);
          ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
          // 82: refresh event
          registry.fireEvent(new SystemResourceChangeEvent(inputObject, 82, inputObject));
      }
      
      public void checkEnabledState()
      {
          // Disabled until the viewer has an input, so the refresh never fires with a null source.
          setEnabled(_viewer != null && _viewer.getInput() != null);
      }
  }

  // ---------------------------------
  // INNER CLASS: LOCK ACTION...
  // ---------------------------------
  private class LockAction extends Action
  {
	
	  public LockAction()
	  {
		  setImageDescriptor(RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.lockIcon")); //$NON-NLS-1$
          // Text and tooltip are both taken from getActionLabel, so the tooltip repeats the label
          // rather than using determineTooltip.
          String label = getActionLabel();
		  setText(label);
		  setToolTipText(label);	
	  }
	  /**
	   * Called from updateActionStates so that the checked state and the label follow _viewLocked
	   * after every toggle.
	   */
	  public void checkEnabledState()
	  {
		  setChecked(_viewLocked);
		  String label = getActionLabel();
		  setText(label);
		  setToolTipText(label);		  
	  }	  
	  public void run()
	  {
	     // Flips the flag first, so that showLock rebuilds the toolbar with the new checked state
	     // and label.
	     _viewLocked = !_viewLocked;
		  showLock();		  
	  }	  
      public String getActionLabel()
      {
    	  // Names the action a click would perform: while locked it shows the unlock label, and
    	  // while unlocked the lock label.
    	  return _viewLocked ? SystemResources.ACTION_UNLOCK_LABEL : SystemResources.ACTION_LOCK_LABEL;
      }	  
      public String determineTooltip()
      {
    	  return _viewLocked ? SystemResources.ACTION_UNLOCK_TOOLTIP : SystemResources.ACTION_LOCK_TOOLTIP;
      }	  
  }

  // -------------------------------
  // PROPERTY SHEET ACTION METHODS...
  // -------------------------------
  protected PropertyDialogAction getPropertyDialogAction()
  {
	// Created once on first use, with the viewer as its selection provider; the current selection
	// is pushed on every call so the dialog opens on what is selected now.
	if (_propertyDialogAction==null)
	  _propertyDialogAction = new PropertyDialogAction(new SameShellProvider(_viewer.getShell()), _viewer);
	_propertyDialogAction.selectionChanged(_viewer.getSelection());
	return _propertyDialogAction;
  }

  /**
   * This is a callback that will allow us
   * to create the Tree Viewer and initialize it.
   */
public void createPartControl(Composite parent)
{
	Tree tree = new Tree(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.HIDE_SELECTION | SWT.BORDER);	
	// The part itself is handed to the viewer; its message-line methods below do nothing.
	_viewer = new RemoteContextsViewer(tree, this);
	   
	// each viewer gets its own CellEditorActionHandler
    CellEditorActionHandler globalContributionHandler = new CellEditorActionHandler(getViewSite().getActionBars());		

    // Copy and paste share the RSE system clipboard and are enabled per selection in
    // selectionChanged(SelectionChangedEvent).
    _copyAction = new SystemCopyToClipboardAction(_viewer.getShell(),RSEUIPlugin.getTheSystemRegistryUI().getSystemClipboard());
    _pasteAction = new SystemPasteFromClipboardAction(_viewer.getShell(),RSEUIPlugin.getTheSystemRegistryUI().getSystemClipboard());	
    globalContributionHandler.setCopyAction(_copyAction);
    globalContributionHandler.setPasteAction(_pasteAction);
    
    // register with workbench for selection changed events
	IWorkbenchPartSite site = getSite();
	ISelectionService selectionService = site.getWorkbenchWindow().getSelectionService();
	// Selections in any workbench part, this one included, now reach
	// selectionChanged(IWorkbenchPart, ISelection).
	selectionService.addSelectionListener(this);
	
	// register selection provider with WorkbenchSite.
	_viewer.addSelectionChangedListener(this);
	// The viewer's own selection changes reach selectionChanged(SelectionChangedEvent), and other
	// parts see the viewer as this site's selection provider.
	site.setSelectionProvider(_viewer);
		
    // register context menu for extension.
	site.registerContextMenu(_viewer.getContextMenuManager(), _viewer);
	// The same menu is registered a second time under the shared RSE common id, so contributions
	// made to either id appear in it.
	site.registerContextMenu("org.eclipse.rse.views.common", _viewer.getContextMenuManager(), _viewer); //$NON-NLS-1$
		
	_viewer.addDoubleClickListener(new IDoubleClickListener()
	{
	   public void doubleClick(DoubleClickEvent event)	
	   {
	      handleDoubleClick(event);
	   }
	});		
		
	// Each new part starts unlocked, so it follows the selection from the moment it opens.
	_viewLocked = false;
	  
	// Must come after the viewer exists, because the actions are built with the viewer's shell and
	// the states read its input.
	fillLocalToolBar();		
	RSECorePlugin.getTheSystemRegistry().addSystemResourceChangeListener(this);
	RemoteProjectResourceChangeNotifier.getInstance().addRemoteProjectResourceChangeListener(this);
	
	// take the current workbench selection as the initial input
	ISelection sel = site.getWorkbenchWindow().getSelectionService().getSelection(); 
	// A null part passes the part != this test, so the selection current at startup becomes the
	// first input.
	selectionChanged(null, sel);
	  
}
	
public void dispose()
{
    // Removes the registry, notifier and selection-service subscriptions made in
    // createPartControl.
    super.dispose();
    RemoteProjectResourceChangeNotifier.getInstance().removeRemoteProjectResourceChangeListener(this);
    RSECorePlugin.getTheSystemRegistry().removeSystemResourceChangeListener(this);
    getSite().getWorkbenchWindow().getSelectionService().removeSelectionListener(this);
}
	
	
/**
 * Elements are cast to IAdaptable, so the adapter gets the first chance to handle the
 * double-click; when it declines and the element is promptable, its children are queried with a
 * null monitor and the result is discarded.
 */
private void handleDoubleClick(DoubleClickEvent event)
{
	   IStructuredSelection s = (IStructuredSelection) event.getSelection();
	   Object element = s.getFirstElement();
	   if (element == null)
	      return;
	      
	   ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)((IAdaptable)element).getAdapter(ISystemViewElementAdapter.class);
	   boolean alreadyHandled = false;
	   if (adapter != null)
	   {
	      alreadyHandled = adapter.handleDoubleClick(element);
	      if (!alreadyHandled && adapter.isPromptable(element))
	         adapter.getChildren((IAdaptable)element, new NullProgressMonitor());
	   }
}
	
public void setFocus()
{
	_viewer.getControl().setFocus();
}

/* --------------------------------------- */
/* MESSAGE LINE METHODS FOR THE VIEW PART  */
/* --------------------------------------- */

public void clearErrorMessage() 
{
}

/**
 * Like clearErrorMessage above, every message-line method is empty and every getter returns null,
 * so messages sent to this part are dropped.
 */
public void clearMessage() 
{
}

public String getErrorMessage() 
{
	return null;
}

public SystemMessage getSystemErrorMessage() 
{
	return null;
}

public String getMessage() 
{
	return null;
}

public void setErrorMessage(String message) 
{
}

public void setErrorMessage(SystemMessage message) 
{
}

public void setErrorMessage(Throwable exc) 
{
}

public void setMessage(String message) 
{
}

public void setMessage(SystemMessage message) 
{
}

/**
 * Called when the selection in the viewer changed.
 * Updates the state of the actions.
 */
public void selectionChanged(SelectionChangedEvent e)
{
	// Action states are refreshed before copy and paste; the cast assumes the viewer always
	// reports a structured selection.
	updateActionStates();
	IStructuredSelection sel = (IStructuredSelection)e.getSelection();
	// Enable copy and paste according to the new selection.
	_copyAction.setEnabled(_copyAction.updateSelection(sel));
	_pasteAction.setEnabled(_pasteAction.updateSelection(sel));	
}

/* ========================================== */
/* SELECTION CHANGED HANDLER FOR THIS PART... */
/* ========================================== */

private IRemoteContextSubSystem getIRemoteContextSubSystem(IHost host) {
    // Walks the host's subsystems in order and returns the first one that is a remote context
    // subsystem, or null if none is.
    ISubSystem[] sses = host.getSubSystems();
    for (int i=0; i< sses.length; i++) {
        ISubSystem ss = sses[i];
        if (ss instanceof IRemoteContextSubSystem) {
            return (IRemoteContextSubSystem) ss;
        }
    }
    return null;
}
   

/**
 * Handle selections elsewhere in the workbench and take the matching
 * context subsystem or project as input. Selections from this part
 * only update the action states.
 */
public void selectionChanged(IWorkbenchPart part, ISelection sel)
{		
  // Selections made in this part only refresh the action states and never change the input.
  if (part != this) 
  {
	 boolean ready = RSECorePlugin.isInitComplete(0);
  
  	 // we respect the "linking" option in that we ignore notifications if view is locked
  	 // we also ignore all notifications if RSE is not initialized
  	 if (!_viewLocked && ready && sel instanceof IStructuredSelection) {
  		  // Only the first element counts; the rest of a multi-selection is ignored.
  		  Object first = ((IStructuredSelection)sel).getFirstElement();
  		  if (first instanceof IAdaptable) {
  			  IAdaptable adapt = (IAdaptable)first;
  			  ISystemViewElementAdapter va = 
  				  (ISystemViewElementAdapter)adapt.getAdapter(
  						  ISystemViewElementAdapter.class);
  			  
  			  // Promptable adapters, and elements with no view adapter at all, fall to the
  			  // resource branch below.
  			  if (va != null && !(va instanceof SystemViewPromptableAdapter)) {
  				  IRemoteContextSubSystem targetSubSystem = null;
  				  ISubSystem ss = va.getSubSystem(adapt);
  				  // Selecting any subsystem of host H, or H itself, gives H's context subsystem as
  				  // the candidate; a null result leaves the input unchanged.
  				  if (ss != null) {
  					  targetSubSystem = RemoteContextUtil.getContextSubSystem(ss.getHost());

  				  } else if (adapt instanceof IHost) {
 					  IHost host = (IHost) adapt;
					  targetSubSystem = RemoteContextUtil.getContextSubSystem(host);
  				  }
  				  if (targetSubSystem != null && targetSubSystem != _lastSelection)
  				  {
  					  setInput(targetSubSystem);
  				  }
  			  } else {
                // A resource is taken directly or through its adapter; setInput then maps it to
                // its project.
                if (first instanceof IResource) {
                  setInput(first);

                } else {
                  IResource res = (IResource)adapt.getAdapter(IResource.class);
                  if (res != null) {
                    setInput(res);
                  }
                }

                
            }
  		  }  
  	 }
      
  } else
    updateActionStates();
}

   /**
    * Sets the input of the viewer to a context subsystem or to the project of a resource.
    * This method is called automatically when other views tracked by an instance
    * of this class notify us of a selection change.
    */
   public void setInput(Object input)
   {
      IProject project = null;
      Object toInput = null;
      
      // A context subsystem becomes the input directly.
      if (input instanceof IRemoteContextSubSystem) {
        IRemoteContextSubSystem targetSubSystem = (IRemoteContextSubSystem) input;
        _lastSelection = targetSubSystem;
        
        toInput = (targetSubSystem);
      } else if (input instanceof IResource) {
        IResource resource = (IResource) input; 
        // A resource is mapped to its project, but toInput is set only if that project has a
        // remote project manager; otherwise toInput stays null and the branch further down clears
        // the viewer.
        project = resource.getProject();
        IRemoteProjectManager mgr  = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
        if (mgr != null && _lastSelection != project) {
          _lastSelection = project;
          toInput = project;
        }
      }

      if ((toInput != null))
      {
         _lastSelection = null;
         Object currentInput = _viewer.getInput();         
         // Re-selecting the current input by equality returns early, without a refresh or a
         // retitle.
         if ( (currentInput != null) && (currentInput.equals(toInput) ) )
            return;
         
         // Assumes the content provider extends SystemTableTreeViewProvider, as
         // RemoteContextsViewProvider does; with no provider, nothing is changed.
         SystemTableTreeViewProvider provider = (SystemTableTreeViewProvider)_viewer.getContentProvider();
         if (provider != null)
         {        	
            // Deferred queries are turned off for the input change and turned back on afterwards;
            // the decorator gets the project, or null for a subsystem input.
            provider.disableDeferredQueries(true);
            _viewer.getDecorator().setProject(project);
            _viewer.setInput(toInput);
            setTitle((IAdaptable)toInput);            
            updateActionStates();
            provider.disableDeferredQueries(false);
         }
      }
      else if ((_viewer.getControl() != null) && !(_viewer.getControl().isDisposed()))
      {
         _viewer.getDecorator().setProject(null);
         _viewer.setInput(null);
         setTitle(null);
         updateActionStates();
      }
   }
	
  /**
   * Create the view actions and contribute them to the local toolbar and menu.
   */
  public void fillLocalToolBar()
  {
	  // The actions are created only once, guarded by _lockAction, but the toolbar, the menu and
	  // the refresh handler are rebuilt on every call.
	  if (_lockAction == null)
	  {
		  _lockAction = new LockAction();
          _refreshAction = new RefreshAction();
          
      // Command to add a new Context to the project.
      ImageDescriptor addContextImage = ProjectsUIPlugin.getDefault().getImageDescriptor( "icons/full/elcl16/add_context_act.gif" ); //$NON-NLS-1$
      _addContextToProjectAction =
		      new AddContextToProjectAction( _viewer.getShell(),
                                     ProjectsUIResources.RECONCILE_VIEWER_ACTION_ADD_CONTEXT,
                                     ProjectsUIResources.RECONCILE_VIEWER_ACTION_ADD_CONTEXT,
                                     addContextImage );
      
      // Command to create a new Context for the project.
      
      ImageDescriptor createContextImage = ProjectsUIPlugin.getDefault().getImageDescriptor( "icons/full/elcl16/create_context_act.gif" ); //$NON-NLS-1$
      _createContextForProjectAction =
                new CreateContextForProjectAction( ProjectsUIResources.RECONCILE_VIEWER_ACTION_CREATE_CONTEXT,
                                                   ProjectsUIResources.RECONCILE_VIEWER_ACTION_CREATE_CONTEXT,
                                                   createContextImage,
                                                   _viewer.getShell() );

	  }
	  
	  // Runs after the actions exist, so _lockAction is non-null and updateActionStates does not
	  // call back into this method.
	  updateActionStates();
      IActionBars actionBars = getViewSite().getActionBars();

      IToolBarManager toolBarManager = actionBars.getToolBarManager();
	  
      // A new SystemRefreshAction is made on each call and registered as the global refresh
      // handler, driven by the viewer's selection.
      _refreshSelectionAction = new SystemRefreshAction(_viewer.getShell());
      actionBars.setGlobalActionHandler(ActionFactory.REFRESH.getId(), _refreshSelectionAction);
		_refreshSelectionAction.setSelectionProvider(_viewer);
	    // ----------------------------	  
	    // CONTRIBUTE ACTIONS TO VIEW...
	    // ----------------------------
      addToolBarItems(toolBarManager);		
	    
      // The view menu offers create-context first, then add-context.
      IMenuManager menuMgr = actionBars.getMenuManager();
      addToolBarMenuItems(menuMgr);
  }

  private void addToolBarItems(IToolBarManager toolBarManager)
  {
     // Clearing first lets showLock call this again without duplicating items; the order is lock,
     // refresh, a separator, then add-context.
     toolBarManager.removeAll();
     _lockAction.setChecked(_viewLocked);
     toolBarManager.add(_lockAction);
     toolBarManager.add(_refreshAction);
     toolBarManager.add(new Separator());
     toolBarManager.add(_addContextToProjectAction);
  } 
  
   private void addToolBarMenuItems(IMenuManager menuManager) {
      // Cleared first for the same reason, so repeated calls do not duplicate the two entries.
      menuManager.removeAll();
     
      menuManager.add( _createContextForProjectAction ); 
      menuManager.add(_addContextToProjectAction);
   }
	
  public void showLock()
  {
  	 // Does nothing before the toolbar has been built; afterwards it refreshes the states and
  	 // re-adds the items so the lock icon and label match the flag.
  	 if (_lockAction != null)
  	 {
  	   IToolBarManager toolBarManager = getViewSite().getActionBars().getToolBarManager();
  	   toolBarManager.removeAll();
  	   updateActionStates();
  	   addToolBarItems(toolBarManager);
  	 }
  }
  
  /**
   * Update the enable/disable state of all actions related to
   * this view.
   */
  public void updateActionStates()
  {
    // Builds the actions on first use, so this method can run from setInput or a selection before
    // the toolbar exists.
    if (_lockAction == null)
  	  fillLocalToolBar();
  	_lockAction.checkEnabledState();
    _refreshAction.checkEnabledState();

    Object input = _viewer.getInput();
    // Only a project input gives both context actions a project; any other input clears it, and
    // each action then recomputes whether it is enabled.
    if( input instanceof IProject) {
      IProject project = (IProject) input;
      _createContextForProjectAction.setProject( project );
      _addContextToProjectAction.setProject( project );
    } else {
      _createContextForProjectAction.setProject( null );
      _addContextToProjectAction.setProject( null );
    }
    _createContextForProjectAction.checkEnabledState();
    _addContextToProjectAction.checkEnabledState();
	
  }

  /* =================================================================== */
  /* REQUIRED SYSTEM RESOURCE CHANGE LISTENER METHOD...		         */
  /* =================================================================== */
  
  /**
   * Our required method for ISystemResourceChangeListener.
   */
  public void systemResourceChanged(ISystemResourceChangeEvent event)
  {
    

  	// Reacts only to event type 85 while the input is a managed project and the event source
  	// equals that project's current context; the cast assumes the provider is a
  	// RemoteContextsViewProvider, whose cache is flushed before the renamed context is refreshed.
  	Object input = _viewer.getInput();
  	if (input instanceof IProject) {
  	  IProject project = (IProject) input;
  	  IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
  	  if (mgr != null) {
  	    IRemoteContext currentContext = mgr.getRemoteContext( project );
  	    
  	    int eventType = event.getType();
    
  	    Object src = event.getSource();


  	    switch (eventType) {
  	      case 85 : // rename event
                if (src != null && src.equals(currentContext)) {
                  // the project's current context was renamed...refresh it
                  RemoteContextsViewProvider provider = (RemoteContextsViewProvider)_viewer.getContentProvider();
                  provider.flushCache();
                  _viewer.refresh(src);

                }

  	        break;
  	      default:
          break;
  	    }

      }

      
  	}
  }	
  /* =================================================================== */
  /* END OF REQUIRED SYSTEM RESOURCE CHANGE LISTENER METHOD...           */
  /* =================================================================== */

	/**
	 * Return a handle to the tree viewer of this view.
	 */
	public RemoteContextsViewer getViewer()
	{
		return _viewer;
	}

  public void setTitle(IAdaptable object)
  {
	
	// With no input, the description is cleared.
	if (object == null)
	{
		setContentDescription("");		 //$NON-NLS-1$
	}
	else if (object instanceof IProject ) {	
		IProject project = (IProject)object;
		String type = ProjectsUIResources.RemoteContextsInput_Type_ProjectContexts;
		String name = project.getName();
		
		// The "project contexts" type and the project name fill the shared table-view title
		// pattern.
		String title = MessageFormat.format(SystemResources.SystemTableViewPart_title, new String[]{type, name});
		setContentDescription(title);		
	} else {
		String name;
		IHost host = null;
		
		// get hosts for normal ISubSystem or IHost.
		if (object instanceof IHost) { 
			// The host comes either from the object itself or from its adapter's subsystem;
			// without an adapter, host stays null.
			host = (IHost) object;
		} else {
	    // get the host
	    ISystemViewElementAdapter va = (ISystemViewElementAdapter)object.getAdapter(ISystemViewElementAdapter.class);
	    if (va != null) {
	        ISubSystem ss = va.getSubSystem(object);
	        host = ss.getHost();
	    }
		}
    
    // When no host is found, the previous description is left unchanged.
    if (host != null) {
      name = host.getName();
      String type = ProjectsUIResources.RemoteContextsInput_Type_HostContexts;

      
      String title = MessageFormat.format(SystemResources.SystemTableViewPart_title, new String[]{type, name});
      setContentDescription(title);
      
    }	
  }
	
  }

  /**
   * On the UI thread, it acts only when the event's resource is the very object shown as input.
   * Type 1 refreshes the named context, or the whole tree if there is none, types 4 and 5 refresh
   * the whole tree, and other types are ignored.
   */
  public void remoteProjectResourceChanged(IRemoteProjectResourceChangeEvent event) {
    IResource resource    = event.getResource();
    IRemoteContext context   = event.getRemoteContext();
    int type              = event.getType();
    
    // Display.getCurrent is non-null only on a UI thread, so events from other threads take the
    // asyncExec branch.
    if (Display.getCurrent() != null) {
      if (resource != null) {
        Object input = _viewer.getInput();
        
        if (resource == input) {

          // A project that has closed clears the input; the type switch below still runs, against
          // the cleared viewer.
          if (resource instanceof IProject && !((IProject)resource).isOpen()) {          
            setInput(null);
          }
          
          switch (type) {
          case 1 :
            if (context != null) {
              _viewer.refresh(context);
            }else {
              _viewer.refresh();
            }

            break;

          case 4 :
          case 5 :
            _viewer.refresh();
            break;

          default:
            break;
          }
        }      
      }
    } else {
      // not on the UI thread: handle the event there
      final IRemoteProjectResourceChangeEvent fevent = event;
      // Re-posts the same event to run later on the UI thread, where the call takes the first
      // branch.
      Display.getDefault().asyncExec(new Runnable() {

        public void run() {
          remoteProjectResourceChanged(fevent);
        }
        
      });
    }
  
  }
  
}
