/*
 * Runs a multi-page Eclipse editor for a message-set schema file by loading it into an
 * MXSDDomainModel and linking the outline page, the overview editor and the properties editor into
 * one selection chain. createPages first checks that the file sits in a message set and then loads
 * the model. Next it adds the contributed tabs and connects outline to overview to properties,
 * making the overview the site's selection provider; dispose unhooks these links. Model changes,
 * markers and navigator selections become selections in the outline or the overview. Overview
 * selection changes record navigation history points, which are later restored by selecting in the
 * outline page.
 */
package com.ibm.etools.msg.editor.edit.mxsd;

import com.ibm.etools.mft.navigator.resource.element.ElementAndAttributeCollection;
import com.ibm.etools.mft.navigator.resource.element.GroupCollection;
import com.ibm.etools.mft.navigator.resource.element.MXSDFile;
import com.ibm.etools.mft.navigator.resource.element.MessageCollection;
import com.ibm.etools.mft.navigator.resource.element.TypeCollection;
import com.ibm.etools.msg.builder.MarkerUtilities;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGEditorTabExtensionsHelper;
import com.ibm.etools.msg.editor.actions.OpenOnSelectionHelper;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.edit.IMSGEditorTabExtension;
import com.ibm.etools.msg.editor.edit.PropertiesEditor;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MSGCommandStack;
import com.ibm.etools.msg.editor.model.MSGModelChangeEvent;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.INavigationLocation;
import org.eclipse.ui.INavigationLocationProvider;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.NavigationLocation;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.views.contentoutline.ContentOutline;

public class MXSDEditor extends AbstractMSGEditor
    implements INavigationLocationProvider
{
  public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
  

  /**
   * Adapter keys filled in by the static initializer at the end of the class; getAdapter and
   * getOverviewEditor compare requested keys against them.
   */
  private static final Class propertiesEditorClass;
  private static final Class contentOutlinePageClass;
  private static final Class showInTargetListClass;
  private static final Class overviewEditorClass;
  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDEditor.class, "WBIMessageModel"); //$NON-NLS-1$
 
  /**
   * Created lazily by getContentOutlinePage, and only once the model has a root object, so it
   * stays null while nothing has loaded.
   */
  private MXSDOutlinePage fOutlinePage;
  /**
   * Built lazily by getOpenOnSelectionHelper around whatever getContentOutlinePage returns at that
   * moment.
   */
  protected OpenOnSelectionHelper fOpenOnSelectionHelper;

  public MXSDEditor()
  {
    super();
    tc.entry("MXSDEditor"); //$NON-NLS-1$
    tc.exit("MXSDEditor"); //$NON-NLS-1$
  }

  // Selects the objects most recently created by the command stack
  public void modelChanged(MSGModelChangeEvent event)
  {
    // Superclass handling runs first; the code below only adds the selection of newly created
    // objects.
    super.modelChanged(event);
    
    // Only update events are handled, and their source is cast to MSGCommandStack.
    if (event.isModelUpdateEvent())
    {
      MSGCommandStack mstack = (MSGCommandStack)event.getSource();
      List objectsToSelect = mstack.getMostRecentNewlyCreatedObjects();
      // If the last command created nothing, the current selection is left as it is.
      if (objectsToSelect.isEmpty()) return;

      // For an addition, the view that receives the selection is asked to start a rename on the
      // new item.
      final boolean renameItem = mstack.isAddition();

      this.updateSelection(objectsToSelect, renameItem);
    }
  }

  /**
   * Reloads the domain model and refreshes the overview editor and the outline.
   */
  public void reloadEditor()
  {
    
    super.reloadEditor();

    try
    {
      // If the reload fails, the editor body is replaced by the error list and the method returns
      // before the overview and outline are refreshed.
      getDomainModel().reloadDomainModel(getModelFile());
    }
    catch (Exception e)
    {
      String errorTitle = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error"); //$NON-NLS-1$
      List errors = handleLoadException(e);
      createPartControlWithErrors(getContainer(), errorTitle, errors);
      return;
    }

    if (getOverviewEditor() != null)
    {
      getOverviewEditor().setInput(getDomainModel().getRootMSGElement());
      getOverviewEditor().selectRootAfterEditorReload();
      setActivePageTab(getOverviewEditor());
    }

    MXSDOutlinePage cop = getContentOutlinePage();
    cop.refreshRoot();

  }
  
  
  /**
   * Returns the MXSDDomainModel for this editor.
   * 
   * @return The MXSDDomainModel for the editor.
   */
  public MXSDDomainModel getMXSDDomainModel()
  {
    return (MXSDDomainModel)getDomainModel();
  }

  public DomainModel getDomainModel()
  {
    // Lazy creation of an MXSDDomainModel; getMXSDDomainModel's cast relies on this override being
    // the only place the field is set here.
    if (fDomainModel == null)
    {
      fDomainModel = new MXSDDomainModel(this);
    }
    return fDomainModel;
  }
  
  public void createPages()
  {
    IFile thisFile = getModelFile();

    // A file outside a message set gets only an error message and no pages, because the method
    // returns before super.createPages.
    if (false == MSGMessageSetUtils.isInMessageSet( thisFile ))
    {
      MSGEditorPlugin p = MSGEditorPlugin.getPlugin();
      String errorMessage = p.getMessageFormat(
        "Messages.MSGEditor.Error.FileNotInMessageSetFolder", //$NON-NLS-1$
        thisFile.getFullPath().toString() );
      createPartControlWithErrors( getContainer(), errorMessage, null);
      return;
    }
    try
    {
      // A load failure likewise shows the errors and creates no pages.
      getDomainModel().loadModel(thisFile);
    }
    catch (Exception e)
    {
      String errorTitle = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error"); //$NON-NLS-1$
      List errors = handleLoadException(e);
      createPartControlWithErrors(getContainer(), errorTitle, errors);
      return;
    }
    
    // Each contributed tab is added in list order, and any PropertiesEditor among them first gets
    // the schema help context.
    List pages =  MSGEditorTabExtensionsHelper.getInstance().getMXSDEditorTabs();
   
    for (Iterator i = pages.iterator(); i.hasNext();) {
      IMSGEditorTabExtension ext = (IMSGEditorTabExtension) i.next();
      if (ext instanceof PropertiesEditor)
      {
        PropertiesEditor pe = (PropertiesEditor) ext;
        pe.setPropertiesHierarchyHelpContextID("com.ibm.etools.msg.editor.PropertiesEditor_MXSDPropertiesHierarchy"); //$NON-NLS-1$
      }      
      addMSGEditorExtensionTab( ext );
    }    
    
    PropertiesEditor propertiesEditor = (PropertiesEditor) getAdapter(propertiesEditorClass);
    
    OverviewEditor oe = getOverviewEditor();
    // The listener chain is built only when both the overview and the properties editor are
    // available as adapters.
    if (null != oe && (null != propertiesEditor))
    {
      propertiesEditor.setPropertiesHierarchyHelpContextID("com.ibm.etools.msg.editor.PropertiesEditor_MXSDPropertiesHierarchy"); //$NON-NLS-1$

      // Overview editor listens to the content outline page
      getContentOutlinePage().addSelectionChangedListener(oe);

      // Properties editor listens to the overview editor
      oe.addSelectionChangedListener(propertiesEditor);
      
      
      
      // The workbench selection for this editor site follows the overview editor.
      getSite().setSelectionProvider(oe);
      
     
     
      // Every overview selection change can add a navigation history point through this listener.
      oe.addSelectionChangedListener( new MXSDNavigationSelectionListener(this));
      
      
      
    }
    

    super.createPages();

  }
  
  public Object getAdapter(Class key)
  {
    // With no root model object, no outline or Show In adapter is offered and every key goes to
    // the superclass.
    if( getDomainModel().getRootModelObject() == null )
    {
      return super.getAdapter( key );
    }
    else if (key.equals(contentOutlinePageClass))
    {
      return getContentOutlinePage();
    }
    else if (key.equals(showInTargetListClass))
    {
      // Show In offers only the Content Outline view as a target.
      return new IShowInTargetList () {
        public String[] getShowInTargetIds()
        {
          String [] retVal = {"org.eclipse.ui.views.ContentOutline"}; //$NON-NLS-1$
          return retVal;
        }
      };
    }
    return super.getAdapter(key);
  }

  public MXSDOutlinePage getContentOutlinePage()
  {
    // Returns null until the domain model has a root object, and reuses the same page afterwards.
    if (this.fOutlinePage == null && getDomainModel().getRootModelObject() != null)
    {
      // Create the page
      this.fOutlinePage = new MXSDOutlinePage(getMXSDDomainModel());
    }
    
    return this.fOutlinePage;
  }

  public void openOnGlobalReference(org.eclipse.emf.ecore.EObject elemDecl)
  {
    getOpenOnSelectionHelper().openOnGlobalReference(elemDecl);
  }

  public OpenOnSelectionHelper getOpenOnSelectionHelper()
  {
    
    if (fOpenOnSelectionHelper == null)
    {
      fOpenOnSelectionHelper = new OpenOnSelectionHelper(getContentOutlinePage());
    }
    return fOpenOnSelectionHelper;
  }

  public void gotoMarker(IMarker marker)
  {
    try
    {
      // A marker with an href attribute is resolved as an EMF URI and selected in the outline,
      // while other markers go to the superclass; any exception is logged, not rethrown.
      if (MarkerUtilities.hasHref(marker))
      {
        String uriString = (String) marker.getAttribute("href"); //$NON-NLS-1$
        if (uriString != null)
        {
          selectInOutlineView(URI.createURI(uriString));
        }
      }
      else
      {
        super.gotoMarker(marker);
      }
    }
    catch (Exception e)
    {
      tc.error("gotoMarker(), Could not select Object", new Object[] { e} ); //$NON-NLS-1$
    }
  }

  /**
   * Selects the object with the given URI in the outline view.
   * 
   * @param uri the URI of the object to select
   */
  public void selectInOutlineView(final URI uri)
  {
    if (uri == null)
      return;

    // Passing true lets EMF load the owning resource into this editor's resource set on demand; if
    // the URI resolves to nothing, the method does nothing.
    final EObject eObject = getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
    if (eObject != null)
    {
      // Shows a busy cursor while the Content Outline view is opened and the element is searched
      // for in the tree.
      BusyIndicator.showWhile(WorkbenchUtil.getActiveWorkbenchShell().getDisplay(), new Runnable()
      {
        public void run()
        {
          try
          {
            WorkbenchUtil.findAndOpenInActivePerspective("org.eclipse.ui.views.ContentOutline");                                    //$NON-NLS-1$
            
            getContentOutlinePage().findAndSelectMXSDElement(eObject);                                     
          }
          catch (Exception e)
          {
            tc.error("gotoMarker(), Could not select Object", new Object[] { e} ); //$NON-NLS-1$
          }
        }
      });
    }
  }

  /**
   * Picks the view to select in by the active workbench part. The Content Outline view gets the
   * selection when it is active. The overview editor gets it when this editor is active and its
   * current tab is the overview tab. Otherwise nothing is selected.
   */
  protected void updateSelection(final Collection objectsToSelect, final boolean renameItem)
  {
    final IWorkbenchPage page = WorkbenchUtil.getActivePage();
    final IWorkbenchPart part = page.getActivePart();
    final StructuredSelection selection = new StructuredSelection(objectsToSelect.toArray());

    int currentPage = getActivePage();
    
    if ((part instanceof ContentOutline) && getContentOutlinePage() != null && objectsToSelect != null
      && !objectsToSelect.isEmpty())
    {
      // asyncExec runs the selection later on the UI thread, after the current event has finished.
      Display.getCurrent().asyncExec(new Runnable()
      {
        public void run()
        {
          getContentOutlinePage().setSelection(selection, renameItem, true);
        }
      });
    }  
      else if ((part instanceof MXSDEditor) && getOverviewEditor() != null && getOverviewEditor().getEditorName().equals(getPageText (currentPage)))
      {
        // The overview tab is matched by comparing its editor name with the text of the active
        // page tab.
        Display.getCurrent().asyncExec(new Runnable()
        {
          public void run()
          {
              getOverviewEditor().setSelection(selection, renameItem, true);            
          }
        });
      }


  }
  
  /**
   * Maps a navigator resource node (the file or one of its message, type, group or
   * element-and-attribute collections) to the matching child under the outline's single file node.
   * If the root has other than one child, or the selection type matches none of these,
   * activeSelection stays null and null is passed on to findAndSelectMXSDElement.
   */
  public void navigatorSelectionChanged(Object selection)
  {
    
    if (getContentOutlinePage() == null) return;

    MSGElementImpl rootNode  = getContentOutlinePage().getTreeViewerRoot();
    MXSDFileNode mxsdFileNode  = null;
    MXSDElementImpl activeSelection  = null;
    
    if  (rootNode.getCachedChildren().size() == 1)
    {
        mxsdFileNode = (MXSDFileNode)rootNode.getCachedChildren().get(0);
       
        if (selection instanceof MXSDFile)
        {
          activeSelection =    mxsdFileNode ;
        }
       else if (selection instanceof MessageCollection)
       {
          activeSelection =    mxsdFileNode.getMessageCollectionNode();
       }

       else if (selection instanceof TypeCollection)
       {
         activeSelection =    mxsdFileNode.getTypeCollectionNode();
       }  
       else if (selection instanceof GroupCollection)
       {
           activeSelection =    mxsdFileNode.getGroupCollectionNode();
       }
       else if (selection instanceof ElementAndAttributeCollection)
       {
           activeSelection =    mxsdFileNode.getElementAndAttributeCollectionNode();
       }
    }

    
    
    // Opens the Content Outline view only when the active perspective does not already show it.
    if (WorkbenchUtil.findInActivePerspective("org.eclipse.ui.views.ContentOutline") == null)                                    //$NON-NLS-1$
    {
        WorkbenchUtil.findAndOpenInActivePerspective("org.eclipse.ui.views.ContentOutline");                                    //$NON-NLS-1$
    }

    getContentOutlinePage().findAndSelectMXSDElement(activeSelection );                                     


  }
  /**
   * @see com.ibm.etools.msg.editor.edit.AbstractMSGEditor#getDependentURIs()
   */
  protected List getDependentURIs()
  {
    // The files this editor depends on are the schema location URIs that the root schema
    // references, as returned by the schema helper.
    return MSGXSDHelper.getMSGSchemaHelper().getSchemaLocationURIs(getMXSDDomainModel().getRootSchema());
  }

  public void dispose()
  {
    // The site's selection provider is cleared first, and then the listeners added in createPages
    // are removed before the superclass disposes the pages.
    getSite().setSelectionProvider(null);
    OverviewEditor oe = getOverviewEditor();
    if (null != oe)
    {
      getContentOutlinePage().removeSelectionChangedListener(oe);
    }
    
    PropertiesEditor propertiesEditor = (PropertiesEditor) getAdapter(propertiesEditorClass);
    if ((null != propertiesEditor) && (null != oe))
    {
      oe.removeSelectionChangedListener(propertiesEditor);
    }

    super.dispose();

  }
  
  
  /**
   * A navigation history entry that holds a snapshot of a selection; restoring it puts that
   * selection into the outline page, not the overview.
   */
  public static class MXSDNavigationLocation extends NavigationLocation
  {
    private ISelection fSelection;
    
    private final MXSDEditor editor;

    public MXSDNavigationLocation(MXSDEditor editor, IEditorPart input) {
      super(input);
      this.editor = editor;
      // A location made without a selection restores an empty selection.
      fSelection = StructuredSelection.EMPTY;
    }
    
    public MXSDNavigationLocation(MXSDEditor editor,IEditorPart input, ISelection selection) {
      super(input);
      this.editor = editor;
      fSelection = selection;
    }

    /*
     * @see org.eclipse.ui.INavigationLocation#mergeInto(org.eclipse.ui.INavigationLocation)
     */
    public boolean mergeInto(INavigationLocation currentLocation) {
      return false; // no need to be merged by the navigation history manager
    }

    /*
     * @see org.eclipse.ui.INavigationLocation#restoreLocation()
     */
    public void restoreLocation() {
      // Uses the editor's current outline page, so the snapshot is applied to whatever tree that
      // page shows now.
      editor.getContentOutlinePage().setSelection(fSelection);
    }

    /*
     * @see org.eclipse.ui.INavigationLocation#restoreState(org.eclipse.ui.IMemento)
     */
    public void restoreState(IMemento memento) {
      // not needed
    }

    /*
     * @see org.eclipse.ui.INavigationLocation#saveState(org.eclipse.ui.IMemento)
     */
    public void saveState(IMemento memento) {
      // not needed
    }

    /*
     * @see org.eclipse.ui.INavigationLocation#update()
     */
    public void update() {
      // not needed
    }
  }
  
  

  /**
   * Listener to create navigation points.
   */
  public class MXSDNavigationSelectionListener implements ISelectionChangedListener {
    
    private MXSDEditor fMXSDEditor;

    public MXSDNavigationSelectionListener(MXSDEditor xmxsdEditor) {
      fMXSDEditor = xmxsdEditor;
    }

    public void selectionChanged(SelectionChangedEvent event) {
      
      IWorkbenchPage activePage = fMXSDEditor.getEditorSite().getPage();
      Object obj = WorkbenchUtil.getSelection(event.getSelection());
      // Selections that WorkbenchUtil reduces to no object add no history entry.
      if (obj == null) return;

      // The navigation history gets the location from this editor through
      // createNavigationLocation, which snapshots the overview selection.
      activePage.getNavigationHistory().markLocation(fMXSDEditor);
    }
  
  }
  

  public INavigationLocation createEmptyNavigationLocation() 
  {
    return new MXSDNavigationLocation(this,this);
  }
  
  public OverviewEditor getOverviewEditor()
  {
    // Returns null whenever getAdapter cannot supply an overview editor, for example before the
    // model root exists.
    return (OverviewEditor)getAdapter(overviewEditorClass);
  }

  public INavigationLocation createNavigationLocation() 
  {
    OverviewEditor oe = getOverviewEditor();
    // Records the overview editor's current selection so that restoreLocation can select it again
    // in the outline.
    return new MXSDNavigationLocation(this,this, oe.getSelection());
  }


  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class makes the static
   * initializer fail and the whole class unusable.
   */
  static Class classForName(String klassName)
  {
    try
    {
      return Class.forName(klassName);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static
  {
    propertiesEditorClass = classForName("com.ibm.etools.msg.editor.edit.PropertiesEditor"); //$NON-NLS-1$
    contentOutlinePageClass = classForName("org.eclipse.ui.views.contentoutline.IContentOutlinePage"); //$NON-NLS-1$
    showInTargetListClass = classForName("org.eclipse.ui.part.IShowInTargetList"); //$NON-NLS-1$
    overviewEditorClass = classForName("com.ibm.etools.msg.editor.edit.mxsd.OverviewEditor"); //$NON-NLS-1$
  } // static

}
