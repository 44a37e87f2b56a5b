package com.ibm.etools.mft.navigator.resource.viewer;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.DecoratingTreeLabelProvider;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.interfaces.IMessageConstants;
import com.ibm.etools.mft.navigator.resource.IFilterConstants;
import com.ibm.etools.mft.navigator.resource.ResourceFilter;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.actions.ResourceActionGroup;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;
import com.ibm.etools.mft.navigator.resource.dnd.MappableTransfer;
import com.ibm.etools.mft.navigator.resource.dnd.ResourceDragAdapter;
import com.ibm.etools.mft.navigator.resource.dnd.ResourceDropAdapter;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.PluginTransfer;

public class ResourceTreeViewer extends TreeViewer implements KeyListener
{
	protected Set CREATE_MESSAGE_DEFINITION_FROM_XSD_FILTER;
	protected Set CREATE_MESSAGE_DEFINITION_FROM_WSDL_FILTER;
	protected Set CREATE_MESSAGE_DEFINITION_FROM_DTD_FILTER;
	protected Set CREATE_MESSAGE_DEFINITION_FROM_COBOL_FILTER;
	protected Set CREATE_MESSAGE_DEFINITION_FROM_C_FILTER;
	
	public static final String copyright = 
		"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		
  private int initialSorter = 2;
  private String[] initialFilters = IFilterConstants.DEFAULT_FILTERS;

  private NamespaceNavigator navigator;
  
  private static final String PROPERTY_QUALIFIER = "ResourceTreeViewer."; //$NON-NLS-1$
  private ResourceActionGroup actionGroup;
  
  private Set fMenuItemsToFilterMSProj;
  private Set fMenuItemsToFilterFlowProj;
  private Set fMenuItemsToFilterUnknownProj;	
	
  public ResourceTreeViewer(NamespaceNavigator navigator, Composite parent)
  {
    super(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
    
    this.navigator = navigator;

    actionGroup = new ResourceActionGroup(this.navigator, this);
    
    WorkbenchHelp.setHelp(parent, "com.ibm.etools.mft.navigator.ResourceNavigatorViewer"); //$NON-NLS-1$
    
    // Stays empty: projects of type 99 hide nothing at the top level.
    fMenuItemsToFilterUnknownProj = new HashSet();

    // context menu contributions hidden for message flow projects
    fMenuItemsToFilterFlowProj = new HashSet();
    fMenuItemsToFilterFlowProj.add("ValidationAction");
    fMenuItemsToFilterFlowProj.add("com.ibm.etools.siteedit.site.action.convert");
    fMenuItemsToFilterFlowProj.add("org.eclipse.debug.ui.contextualLaunch.run.submenu");
    fMenuItemsToFilterFlowProj.add("org.eclipse.debug.ui.contextualLaunch.profile.submenu");
    fMenuItemsToFilterFlowProj.add("com_ibm_etools_links_management_utils");
    fMenuItemsToFilterFlowProj.add("com.ibm.etools.webservice.atk.ui.webservice.category.popupMenu"); 
    
    fMenuItemsToFilterFlowProj.add("source");
    fMenuItemsToFilterFlowProj.add("com.ibm.rational.test.ct.generation.etools.menu");
    fMenuItemsToFilterFlowProj.add("com.ibm.r2a.engine.CodeReviewProjectMenu.Main");
    fMenuItemsToFilterFlowProj.add("com.ibm.r2a.engine.CodeReviewFolderMenu.Main");
    fMenuItemsToFilterFlowProj.add("com.ibm.etools.webpage.template.pageTemplateMenu");
    
    // message set projects additionally hide the debug submenu
    fMenuItemsToFilterMSProj = new HashSet();
    // Copies the flow project ids first, so the message set filter is always a superset of the
    // flow filter.
    fMenuItemsToFilterMSProj.addAll(fMenuItemsToFilterFlowProj);
    fMenuItemsToFilterMSProj.add("org.eclipse.debug.ui.contextualLaunch.debug.submenu");
    
    initializeMessageDefinitionFileFromFilters();
  }
  
  /**
   * Search for the object that represents the resource among the children
   * of the resource's parent, as given by the content provider.
   * 
   * @param resource
   *            The resource to look for
   * @param provider
   *            The content provider used to find the resource's siblings
   * @return The object or <code>null</code> if not found
   */
  protected Object findResourceInTree(IResource resource, ITreeContentProvider provider)
  {
    // Only the siblings of the resource's parent, as the content provider reports them, are
    // searched, so a resource whose parent the provider cannot resolve is not found.
    Object[] siblings = provider.getChildren(provider.getParent(resource));
    
    for (int i = 0; i < siblings.length; i++) 
    {
      IResource current = getResource(siblings[i]);
      if (current != null && current.equals(resource))
      {
        // if there's an existing item widget, use it
        Widget widgetForData = findItem(siblings[i]);
        // Prefers the element stored on a live tree item, so the caller gets the same object the
        // viewer already displays rather than an equal sibling.
        if (widgetForData != null && !widgetForData.isDisposed())
        {
          return widgetForData.getData();
        } else
        {
          return siblings[i];
        }
      }
    }
    
    return null;
  }
  
	public Object findResourceInTree(IResource resource)
	{
		// Returns the first match only; an empty result, from no match or a non-tree provider,
		// gives null.
		Object[] result = findResourcesInTree(new IResource[] { resource});
		if (result.length > 0)
		{
			return result[0];
		}
		return null;
	}

	public Object[] findResourcesInTree(IResource[] resources) 
  {
    List targets = new ArrayList(resources.length);

    IContentProvider provider = getContentProvider(); 
    // Any content provider that is not a tree provider yields an empty array.
    if (provider instanceof ITreeContentProvider) 
    {
      for (int i = 0; i < resources.length; i++) 
      {
        Object resourceInTree = findResourceInTree(resources[i], (ITreeContentProvider) provider);
        if (resourceInTree != null)
          targets.add(resourceInTree);
      }
    }
    return targets.toArray();
  }
	
  /**
   * Returns the initial input of the viewer: the container of the page input,
   * or the workspace root
   * @return An adaptable input
   */
  protected IAdaptable getInitialInput()
  {
    IAdaptable input = navigator.getSite().getPage().getInput();
    IResource resource = null;
    if (input != null)
    {
    	// check if the input is a resource
    	  if(input instanceof IResource){
    			  resource = (IResource)input;
    		  }
    		  else
    		  {
    			  // Class.forName on the IResource type name gives the same class object as
    			  // IResource.class; it is cached in a static field shared with getResource.
    			  if ( iResourceClass == null){
    				  
    				  try{
    					  iResourceClass = Class.forName("org.eclipse.core.resources.IResource");
    				  }catch(ClassNotFoundException e){
    					  throw new NoClassDefFoundError(e.getMessage());
    					  
    				  }
    			  }
    			  resource = (IResource)input.getAdapter(iResourceClass);
    		  }
       if (resource != null)
      {
        // A file opens its parent container; other resource types, such as none of the four
        // listed, fall through to the workspace root.
        if (resource.getType() == IResource.FILE)
          return resource.getParent();
        else if (resource.getType() == IResource.PROJECT ||
                 resource.getType() == IResource.FOLDER ||
                 resource.getType() == IResource.ROOT)
          return resource;
      }
    }
    
    return ResourcesPlugin.getWorkspace().getRoot();
  }
  
  /**
   * Returns the namespace navigator for this viewer
   * @return A namespace navigator
   */
  public NamespaceNavigator getNavigator()
  {
    return navigator;
  }
  

  
  /**
   * Returns the path (in text) of an element
   * @param o
   * @return Path to the element
   */
  private String getRelativePath(Object o)
  {
    if (o instanceof AbstractTreeElement)
    {
      AbstractTreeElement element = (AbstractTreeElement)o;
      Object p = element.getParent();
      IResource resource = getResource(p);
      // A tree element with no parent is a root and shows only its own text; a parent that is a
      // file is joined with '#' and any other parent with '/'. Example: element "A" under file
      // "p/f.mset" shows as "p/f.mset#A".
      if (p == null)
      {
        return element.getText();
      } else if (resource != null)
      {
        if (resource instanceof IFile)
          return getRelativePath(p) + '#' + element.getText();
        else
          return getRelativePath(p) + '/' + element.getText();
      } else
      {
        return getRelativePath(element.getParent()) + '/' + element.getText();
      }
    } else if (o instanceof IResource)
    {
      return ((IResource)o).getFullPath().makeRelative().toString();
    }
    
    // Anything that is neither a tree element nor a resource shows through toString, so a null
    // element here would throw.
    return o.toString();
  }
   	
	// cached IResource class used for adapter lookups
	static Class iResourceClass = null;

	
  /**
   * Returns the resource that serves as the delegate for the specified 
   * element.  If there is no corresponding resource, then
   * null is returned
   * @param o
   * @return IResource
   */
  public static IResource getResource(Object o)
  {
    // Only adaptables are asked; for those the adapter result may still be null.
    if (!(o instanceof IAdaptable))
      return null;
    {
		if ( iResourceClass == null){
			
			try{
				iResourceClass = Class.forName("org.eclipse.core.resources.IResource");
			}catch(ClassNotFoundException e){
				throw new NoClassDefFoundError(e.getMessage());
				
			}
		}
		return (IResource) ((IAdaptable) o)  .getAdapter(iResourceClass);

    }

  }
  
  /**
   * Returns the resource that serves as the delegate for the specified 
   * element if it is an IFile.
   * Otherwise this method will traverse upwards through the parents of
   * AbstractTreeElements until a containing IFile is found.
   * If no IFile is found, then null is returned
   * @param o
   * @return IFile
   */
  public IFile getFile(Object o)
  {
  	IResource resource = getResource(o);
    // Climbs parents of tree elements until one adapts to an IFile; a non-tree element that is not
    // a file gives null.
    if (resource != null && resource instanceof IFile)
    		return (IFile) resource; 
    else if (o instanceof AbstractTreeElement)
		return getFile(((AbstractTreeElement)o).getParent());
    return null;
  }

  /**
   * Returns the project containing the specified element, or null
   * @param o
   * @return IProject
   */
  protected IProject getProject(Object o)
  {
  	// Guards the recursion: a tree element whose chain of parents ends in null returns null.
  	if(o == null) return null;
    IResource resource = getResource(o);
    if (resource != null)
      return resource.getProject();
    else if (o instanceof AbstractTreeElement)
    {
      return getProject(((AbstractTreeElement)o).getParent());
    } else
      return null;
  }
  
  /**
   * Initializes the viewer.
   */
  public void init()
  {  
    // Hash lookup is turned on before the input is set, as JFace requires.
    setUseHashlookup(true);
    
    setContentProvider(new ResourceTreeContentProvider());
    setLabelProvider(new DecoratingTreeLabelProvider());
    // The sorter and filters set before init through setInitialSorter and setInitialFilters take
    // effect here; later calls to those setters do not change the viewer.
    setSorter(new ResourceSorter(initialSorter));
    addFilter(new ResourceFilter(initialFilters, false));
    setInput(getInitialInput());

    addSelectionChangedListener(new SelectionListener());
    addDoubleClickListener(new DoubleClickListener());
    getControl().addKeyListener(this);

    // The action group needs a context before its frame source, menus and action bars are set up.
    actionGroup.setContext(new ActionContext(getSelection()));
    actionGroup.InitFrameSource(this);
    initMenus();
    initActionBars();
    navigator.getSite().setSelectionProvider(this);
    
    // Drag accepts copy, move and link, but drop accepts only copy and move.
    initDragDrop();
  }
  
  /**
   * Initialize the action bars.
   */
  private void initActionBars()
  {
    actionGroup.fillActionBars(navigator.getViewSite().getActionBars());
    actionGroup.updateActionBars();
  }
  
  /**
   * Initialize the drag and drop functionality
   */
  private void initDragDrop()
  {
    Transfer[] transferTypes = new Transfer[]{MFTResourceTransfer.getInstance(),
                                              MappableTransfer.getInstance(),
                                              FileTransfer.getInstance(),
                                              PluginTransfer.getInstance()};
    
    addDragSupport(DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK, transferTypes, 
                   new ResourceDragAdapter(this));
    addDropSupport(DND.DROP_COPY | DND.DROP_MOVE, transferTypes, 
                   new ResourceDropAdapter(this));
  }
  
  public class MenuListener implements IMenuListener
  {
  	public static final String copyright = 
  		"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  		
    public void menuAboutToShow(IMenuManager manager)
    {        
      actionGroup.setContext(new ActionContext(getSelection()));
      actionGroup.fillContextMenu(manager);
    }   
  }
  
  private void initMenus()
  {
    MenuManager manager = new MenuManager("#PopupMenu"); //$NON-NLS-1$
    
    // The menu is emptied before each show, so both listeners rebuild and then filter it every
    // time.
    manager.setRemoveAllWhenShown(true);
    manager.addMenuListener(new MenuListener());
    Menu menu = manager.createContextMenu(getTree());
    getTree().setMenu(menu);
    navigator.getSite().registerContextMenu(manager, this);
    
    // This listener is added after the MenuListener and so runs after it, filtering the items that
    // the action group and the registered contributions have just added.
    manager.addMenuListener(new IMenuListener() {
    	
    	/**
    	 * Filters the "Create Message Definition From" submenu of the new menu
    	 * for a single selection.
    	 * 
    	 * @param mgr the child menu manager
    	 * @param isMultipleSelection whether more than one element is selected
    	 * @param projectType the type of the selected element's project
    	 * @param vfType the virtual folder type of the selected element
    	 */
    	private void filterChildMenuManagerContributionItems(IMenuManager mgr,
    														 boolean isMultipleSelection,
    														 int projectType,
    														 int vfType)
		{
    		// for a single selection, remove the Create Message Definition submenu where it
    		// does not apply; otherwise, for a selected IFile, keep only the actions that
    		// create message definitions from that kind of file.

    		if (isMultipleSelection == false)
    		{
    			IStructuredSelection currentSelection = (IStructuredSelection) getSelection();
    			Object firstSelectedObject = currentSelection.getFirstElement();
    			IFile firstSelectedIFile = null;
    			
    			// Obtain the underlying resource
    			if (firstSelectedObject instanceof IResource)
    			{
	      		IResource firstSelectedResource = (IResource) firstSelectedObject;
	      		if (firstSelectedResource instanceof IFile)
	      		{
	      			firstSelectedIFile = (IFile) firstSelectedResource;
	      		}
    			}
    			
    			// The submenu is removed unless the project type is 2 or 99, or when the virtual
    			// folder type is 7, or when nothing is selected. Example: a single selection in a
    			// type 3 project loses the submenu.
    			if ((projectType != 2 && projectType != 99) || 
    					vfType == 7 || 
    					firstSelectedObject == null) 
    			{
						// Only the "mbNewMenu" submenu is touched; any other submenu passed in is
						// left as it is.
						if (mgr.getId() != null && mgr.getId().equals("mbNewMenu"))
						{
    							// remove the "Create Message Definition From > ..." menu item
    							IContributionItem[] items = mgr.getItems();
    							for (int i = 0; i < items.length; i++)
    							{
    								if (items[i].getId() != null && 
    										items[i].getId().equals(
    												"mbCreateMessageDefinitionFromSubMenu"))
    								{
	    								mgr.remove(items[i]);
	    								// Returns after the first match, so only one submenu with
	    								// this id is removed.
	    								return;
    								}
    							}
						}
    			}
    			else
    			{	
    	      	
    	      	// The per-extension pruning only applies when the selected element is itself an
    	      	// IFile; tree elements that adapt to a file keep the whole submenu.
    	      	if (firstSelectedIFile != null)
    	      	{
    	      		// check if the new menu is about to show
    	      		if (mgr.getId() != null && mgr.getId().equals("mbNewMenu"))
    	      		{
    	      			IContributionItem[] items = mgr.getItems();
    	      			for (int i = 0; i < items.length; i++)
    	      			{
    	      				if (items[i].getId() != null && 
    	      						items[i].getId().equals("mbCreateMessageDefinitionFromSubMenu"))
    	      				{
    	      					MenuManager genMsgFromMenuMgr = null;
    	      					// The cast assumes the submenu contribution is a MenuManager; any
    	      					// other IContributionItem with this id would throw
    	      					// ClassCastException.
    	      					genMsgFromMenuMgr = (MenuManager)items[i];
    	      					removeContributionItemsFromCreateMessageDefinitionFromCascadeMenuIfAppropriate(genMsgFromMenuMgr,
    	      							                                                                    firstSelectedIFile);
    	      					return;
    	      				}
    	      			}
    	      		}
    	      	}
    			}
    		}
		}
    	
      public void menuAboutToShow(IMenuManager mgr) 
      { 
      	// filter menu if there is a matching filter set

      	Set filter = null; 
      	// True only for a multiple selection, and it goes to the child filter as its
      	// isMultipleSelection flag, so submenus are only pruned for single selections.
      	boolean filterChildren = false;
      	// 99 stays the project type when the selection is empty, has several elements or has no
      	// project, and the child filter treats 99 like type 2 and keeps the Create Message
      	// Definition submenu.
      	int projectType = 99;
      	int vfType = -1;

      	// determine multiple vs single selection
      	
      	IStructuredSelection currentSelection = (IStructuredSelection) getSelection();
      	// An empty selection gets the message set filter, the widest one, which also hides the
      	// debug submenu.
      	if (currentSelection.isEmpty())
      	{
      		filter = fMenuItemsToFilterMSProj;
      	}
      	else if (currentSelection.size() == 1)
      	{
      		// get the project type, then set the filter based on project type.
      		Object selectedObject = ((IStructuredSelection)getSelection()).getFirstElement();
      		vfType = VirtualFolderUtils.getVFType(selectedObject);
      		IProject project = NavigatorUtils.getCorrespondingProjectFor(selectedObject);
      		if (project != null)
      		{
      			projectType = NavigatorUtils.getProjectType(project);
      			switch(NavigatorUtils.getProjectType(project))
      			{
      				// Types 2 and 4 share the message set filter, type 3 gets the flow filter and
      				// 99 an empty set. Any other type leaves filter null, so nothing is removed,
      				// not even from submenus.
      				case 2:
      				case 4:
      					filter = fMenuItemsToFilterMSProj;
      					break;
      				case 3:
      					filter = fMenuItemsToFilterFlowProj;
      					break;
      				case 99:
      					filter = fMenuItemsToFilterUnknownProj;
      					break;
      				default:
      			}
      		}
      	}
      	else
      	{
      		// Several selected elements always get the flow filter, whatever projects they belong
      		// to.
      		filter = fMenuItemsToFilterFlowProj;
      		filterChildren = true;
        }
      	// With no filter set, the submenus are not visited, so the Create Message Definition
      	// submenu is not pruned either.
      	if (filter != null)
      	{				
      		IContributionItem[] items = mgr.getItems();
      		for(int i = 0; i < items.length; i++)
      		{
    				// Items are removed from the manager while looping over the array fetched
    				// beforehand, so every item is still visited once even after a removal.
    				if(items[i] instanceof ContributionItem && filter.contains(((ContributionItem)items[i]).getId())) 
    				{
    					mgr.remove(items[i]);
    				} else if(items[i] instanceof IMenuManager && filter.contains(((IMenuManager)items[i]).getId())) 
    				{
    					mgr.remove(items[i]);
    				} else
    				{
    					// try to get the submenu items and also filter them
    					if (items[i] instanceof IMenuManager)
    					{
    						filterChildMenuManagerContributionItems((IMenuManager)items[i], filterChildren, projectType, vfType);
    					}
    				}
      		}
      	}
      }      	
    });	
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
   */
  public void keyPressed(KeyEvent event)
  {
  	actionGroup.handleKeyPressed(event);
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
   */
  public void keyReleased(KeyEvent event)
  {
  }

  public class DoubleClickListener implements IDoubleClickListener
  {
  	public static final String copyright = 
  		"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  		
    private final OpenFileAction openAction;

    public DoubleClickListener()
    {
      super();      
      openAction = new OpenFileAction(navigator.getSite().getPage());
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
     */
    public void doubleClick(DoubleClickEvent event)
    {
      // Several selected elements inside one file open that file only once.
      List fileList = new ArrayList();
      IStructuredSelection selection = (IStructuredSelection)event.getSelection();
      Iterator iter = selection.iterator();
      while (iter.hasNext())
      {
        IFile file = ResourceTreeViewer.this.getFile(iter.next());
        if (file == null)
          continue;
        else if (fileList.contains(file))
          continue;
        else
          fileList.add(file);
      }
      
      if (!fileList.isEmpty())
      {
        openAction.selectionChanged(new StructuredSelection(fileList));
        
        Runnable r = new Runnable()
        {
          public void run() 
          { 
            openAction.run(); 
          }
        };
        BusyIndicator.showWhile(navigator.getViewSite().getShell().getDisplay(), r);
      } else 
      {
        // With no files, only the first selected element is expanded or collapsed.
        Object selected = selection.getFirstElement();
        if (isExpandable(selected))
        {
          setExpandedState(selected, !getExpandedState(selected));
        } 
      }
    }    
  }
  
  public class SelectionListener implements ISelectionChangedListener
  {
  	public static final String copyright = 
  		"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  		
    public void selectionChanged(SelectionChangedEvent event)
    { 
      IStructuredSelection selection = (IStructuredSelection) event.getSelection();
      updateStatusLine(selection);
      
      actionGroup.setContext(new ActionContext(selection));
      actionGroup.updateActionBars();
      
    }
  }
  
  public void updateStatusLine(IStructuredSelection selection)
  {  
    StringBuffer message = new StringBuffer();
    if (selection.size() == 1)
    {
      message.append(getRelativePath(selection.getFirstElement()));
    } else if (selection.size() > 1)
    {
      message.append(selection.size());
      message.append(" ");  //$NON-NLS-1$
      message.append(NavigatorMessages.getString("ResourceTreeViewer.statusLine.itemsSelected")); //$NON-NLS-1$
    }
    
    // The project count is added only while a broker working set is active; it counts checked
    // projects that still exist against all workspace projects, e.g. "2 of 5".
    if (BrokerWorkingSetUtils.getInstance().getActiveBrokerWorkingSetName() != null)
    {
	    IAdaptable[] elements = BrokerWorkingSetUtils.getInstance().getWSCheckedElements(
	                 BrokerWorkingSetUtils.getInstance().getActiveBrokerWorkingSetName());
	    
	    int count = 0;
	    for (int i = 0; i < elements.length; ++i)
	    {
	      if (elements[i] instanceof IProject)
	      {
	        IProject project = (IProject)elements[i];
	        if (project.exists())
	          ++count;
	      }          
	    }
	    
	    IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
	    
	    message.append(" "); //$NON-NLS-1$
	    message.append(NavigatorMessages.format("ResourceTreeViewer.statusLine.showingProjects", //$NON-NLS-1$
	                                              new Object[] { String.valueOf(count), String.valueOf(allProjects.length) }));
    }
    navigator.getViewSite().getActionBars().getStatusLineManager().setMessage(message.toString());
  }
  
  public void setSorter(ViewerSorter sorter)
  {
    // turn off redraw while setting the new sorter
    getControl().setRedraw(false);
    
    super.setSorter(sorter);
    
    getControl().setRedraw(true);
    
    // The action group is null when the superclass constructor calls setSorter, before this class
    // assigns it.
    if (actionGroup != null)
      actionGroup.updateSortActions();
  }
  
  public void setInitialSorter(int sorterCode)
  {
    // unknown sorter codes fall back to 2
    initialSorter = (sorterCode == 0 ||
    		sorterCode == 1 ||
    		sorterCode == 2)? sorterCode : 2;
  }
  
  public void setInitialFilters(String[] filterCodes)
  {
    initialFilters = filterCodes;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.StructuredViewer#add(java.lang.Object, java.lang.Object[])
   */
  public void add(Object parentElement, Object[] childElements)
  {
    if (parentElement != null)
    {
      // refresh the project when the parent has no item in the tree yet
      if (findItem(parentElement) == null)
        refresh(getProject(parentElement));
    }
    
    super.add(parentElement, childElements);
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.Viewer#handleDispose(org.eclipse.swt.events.DisposeEvent)
   */
  protected void handleDispose(DisposeEvent event)
  {
    // Disposes the action group before the superclass releases the viewer.
    actionGroup.dispose();
    
    super.handleDispose(event);
  }

  /**
   * Removes items from the mbCreateMessageDefinitionFromSubMenu cascade menu
   * according to the extension of the selected file.
   * 
   * Filtering rules:
   * if file is an xsd, then only leave the generate from xsd item
   * if file is an wsdl, then only leave the generate from wsdl item
   * if file is an dtd, then only leave the dtd item
   * if file has a COBOL extension, then only leave the COBOL item
   * if file has a C extension, then only leave the C item
   * Group markers are always left in the menu.
   * 
   * @param genMsgFromMenuMgr A MenuManager for the Create Message Definition From cascade menu
   * @param file An IFile
   */
  private void removeContributionItemsFromCreateMessageDefinitionFromCascadeMenuIfAppropriate(MenuManager genMsgFromMenuMgr, IFile file)
  {
  	String fileExtension = file.getFullPath().getFileExtension();
  	// A file with no extension keeps every item in the cascade menu.
  	if (fileExtension == null)
  	{
  	  return;
  	}
    
    // determine which menu item ids should be left in the menu
    Set menuLinesToKeep = null;
    if (fileExtension.equalsIgnoreCase("xsd"))
    {
      menuLinesToKeep = CREATE_MESSAGE_DEFINITION_FROM_XSD_FILTER;
    }
    else if (fileExtension.equalsIgnoreCase("wsdl"))
    {
      menuLinesToKeep = CREATE_MESSAGE_DEFINITION_FROM_WSDL_FILTER;
    }
    else if (fileExtension.equalsIgnoreCase("dtd"))
    {
      menuLinesToKeep = CREATE_MESSAGE_DEFINITION_FROM_DTD_FILTER;
    }
    else if (isCOBOLFileExtension(fileExtension))
    {
      menuLinesToKeep = CREATE_MESSAGE_DEFINITION_FROM_COBOL_FILTER;
    }
    else if (isCFileExtension(fileExtension))
    {
      menuLinesToKeep = CREATE_MESSAGE_DEFINITION_FROM_C_FILTER;
    }

    // now process some of the menu lines
    IContributionItem[] currentMenuItemsInCascadeMenu = (IContributionItem[]) null;
    currentMenuItemsInCascadeMenu = genMsgFromMenuMgr.getItems();
    
    // An extension not matching any rule leaves menuLinesToKeep null and the menu unchanged.
    if ((currentMenuItemsInCascadeMenu != null) && (menuLinesToKeep != null))
    {
      for (int i = 0; i < currentMenuItemsInCascadeMenu.length; i++)
        if (!(currentMenuItemsInCascadeMenu[i] instanceof GroupMarker) && !menuLinesToKeep.contains(currentMenuItemsInCascadeMenu[i].getId()))
        {
          genMsgFromMenuMgr.remove(currentMenuItemsInCascadeMenu[i]);
        }
    }
  }
  
  /**
   * Given a file extension, answer true if it is one of the specified COBOL file extensions
   * @param fileExtension A file extension, compared ignoring case
   * @return true if file extension is a valid COBOL file extension
   */
  private boolean isCOBOLFileExtension(String fileExtension)
  {
    boolean result = false;
    
    for (int i = 0; i < IMessageConstants.COBOL_FILE_EXTENSIONS.length; i++)
      if (IMessageConstants.COBOL_FILE_EXTENSIONS[i].equalsIgnoreCase(fileExtension))
      {
        result = true;
        break;
      }
    
    return result;
  }
  
  /**
   * Given a file extension, answer true if it is one of the specified C file extensions
   * @param fileExtension A file extension, compared ignoring case
   * @return true if file extension is a valid C file extension
   */
  private boolean isCFileExtension(String fileExtension)
  {
    boolean result = false;
    
    for (int i = 0; i < IMessageConstants.C_FILE_EXTENSIONS.length; i++)
      if (IMessageConstants.C_FILE_EXTENSIONS[i].equalsIgnoreCase(fileExtension))
      {
        result = true;
        break;
      }
    
    return result;
  }
  /**
   * Initialize the Sets of menu ids for mbCreateMessageDefinitionFromSubMenu that are kept
   * for each kind of file, so the cascade menu can be filtered when the "new" menu
   * is about to show.
   *
   */
  private void initializeMessageDefinitionFileFromFilters()
  {
    CREATE_MESSAGE_DEFINITION_FROM_XSD_FILTER = new HashSet();
    CREATE_MESSAGE_DEFINITION_FROM_XSD_FILTER.add(
    		"com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromXMLSchemaAction"); //$NON-NLS-1$

    CREATE_MESSAGE_DEFINITION_FROM_WSDL_FILTER = new HashSet();
    CREATE_MESSAGE_DEFINITION_FROM_WSDL_FILTER.add(
    		"com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromWSDLAction"); //$NON-NLS-1$

    CREATE_MESSAGE_DEFINITION_FROM_DTD_FILTER = new HashSet();
    CREATE_MESSAGE_DEFINITION_FROM_DTD_FILTER.add(
    		"com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromXMLDTDAction"); //$NON-NLS-1$

    CREATE_MESSAGE_DEFINITION_FROM_COBOL_FILTER = new HashSet();
    CREATE_MESSAGE_DEFINITION_FROM_COBOL_FILTER.add(
    		"com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromCOBOLAction"); //$NON-NLS-1$

    CREATE_MESSAGE_DEFINITION_FROM_C_FILTER = new HashSet();
    CREATE_MESSAGE_DEFINITION_FROM_C_FILTER.add(
    		"com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromCAction"); //$NON-NLS-1$
  }

  protected void doUpdateItem(Widget widget,
          Object element,
          boolean fullMap) {
	  try
	  {
		  // Any exception while updating an item is logged against that element and swallowed, so
		  // one bad element does not stop the rest of the update; element must not be null here,
		  // as its toString is called.
		  super.doUpdateItem(widget, element, fullMap);
	  }catch(Exception e)
	  {
		  IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.navigator", IStatus.OK, element.toString(), e);
		  NavigatorPlugin.getInstance().log(status);
		  
	  }
  }

  
}
