/*
 * Adds message-flow behaviour to the flow graphical editor. Before each save or save-as, the
 * model's EPackage is fixed up against the target file. Problem and search markers are resolved to
 * model objects so the editor can navigate to them. Workspace resource deltas drive closing or
 * retargeting the editor, reloading from disk, unloading changed referenced resources and
 * refreshing edit parts whose markers changed. A lazily built resource set backs model loading, a
 * properties manager created in init feeds the tabbed property sheet, and an extra user-defined
 * properties page sits beside the graphical page.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.editparts.FCBConnectionEditPart;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.IFCBResourceRefreshListener;
import com.ibm.etools.gef.emf.EMFDrawerEditPart;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.editor.actions.AddSubflowAction;
import com.ibm.etools.mft.flow.editor.actions.LocateSubflowAction;
import com.ibm.etools.mft.flow.editor.actions.PromotionAction;
import com.ibm.etools.mft.flow.editor.actions.PropertiesAction;
import com.ibm.etools.mft.flow.editor.actions.TestMessageFlowAction;
import com.ibm.etools.mft.flow.editor.udp.MFTPropertyEditorPart;
import com.ibm.etools.mft.flow.palette.MFTPaletteTransferDropTargetListener;
import com.ibm.etools.mft.flow.refactor.MessageFlowRefactor;
import com.ibm.etools.mft.flow.xproperties.MFTTabbedPropertySheetPage;
import com.ibm.etools.mft.flow.xproperties.PropertiesManager;
import com.ibm.etools.mft.model.EmptyFlowGenerator;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.TemplateTransferDragSourceListener;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.ui.palette.PaletteEditPartFactory;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.properties.IPropertySheetPage;

public class MFTGraphicalEditorPart
  extends FCBGraphicalEditorPart
  implements IGotoMarker
{
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Built lazily by getResourceSet from the flow file. visit swaps its URI converter when project
   * references may change, and dispose empties its resource list.
   */
  private ResourceSet resourceSet;
  /**
   * Created in createAdditionalPages. revert calls it directly, so it must exist before a revert
   * happens.
   */
  private MFTPropertyEditorPart fUdfPropertiesPage;
  /**
   * Built in init from the editor input and command stack. gotoMarker uses it to map a property
   * name to its category tab, and dispose sets it to null.
   */
  protected PropertiesManager propertiesManager;
  /**
   * getTabbedPropertySheetPage replaces this whenever it is null or its control is missing or
   * disposed.
   */
  private MFTTabbedPropertySheetPage tabbedPropertySheetPage;
  
  public MFTGraphicalEditorPart()
  {
    this.fUdfPropertiesPage = null;

    this.tabbedPropertySheetPage = null;
  }

  /**
   * Only file inputs are fixed up; any other input goes straight to the superclass save. The
   * fix-up runs first so the adjusted package is what gets written.
   */
  public void save(IProgressMonitor monitor) {
    IFile file = null;
    if ((getEditorInput() instanceof IFileEditorInput)) {
      file = ((IFileEditorInput)getEditorInput()).getFile();
      fixUpFile(file);
    }
    super.save(monitor);
  }

  /**
   * The fix-up uses the destination file rather than the current input, so the package matches
   * where the model is being saved.
   */
  public void saveAs(IProgressMonitor progressMonitor, IFile file, Resource targetResource) throws CoreException
  {
    fixUpFile(file);
    super.saveAs(progressMonitor, file, targetResource);
  }

  /**
   * For a file input, a new empty flow is generated into the resource set, named by the stem of
   * type. Any other input yields a null resource.
   */
  protected Resource createEmptyResource(String type, ResourceSet rset)
  {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    IEditorInput editorInput = getEditorInput();
    Resource resource = null;
    if ((editorInput instanceof IFileEditorInput)) {
      IFileEditorInput iFileEditorInput = (IFileEditorInput)editorInput;
      IFile file = iFileEditorInput.getFile();
      String fileStem = getFileStem(type);
      resource = new EmptyFlowGenerator(fileStem, file).generate(rset, byteArrayOutputStream);
    }
    // The stream is closed whether or not anything was generated. A close failure is posted as
    // error 800, and the resource, possibly null, is still returned.
    try {
      byteArrayOutputStream.close();
    } catch (IOException exc) {
      Object[] substitutions = { exc.getClass().getName() };
      Object[] messageInserts = { exc.getClass().getName(), exc.getMessage() };
      UtilityPlugin.getInstance().postError(800, MsgFlowToolingPlugin.getString("FlowEditor.open.errorTitle"), substitutions, messageInserts, exc);
    }

    return resource;
  }

  /**
   * The last extension is dropped and then the last segment is taken. For example,
   * "flows/Main.msgflow" gives "Main", and "a/b.c.d" gives "b.c". A name with no extension comes
   * back unchanged.
   */
  public static String getFileStem(String fileName)
  {
    Path path = new Path(fileName);
    return path.removeFileExtension().lastSegment();
  }

  protected ResourceSet getResourceSet()
  {
    if (this.resourceSet == null) {
      this.resourceSet = MOF.createResourceSet(getFlowFile());
    }
    return this.resourceSet;
  }

  /**
   * Does nothing when no model resource is loaded. Otherwise the refactoring helper aligns the
   * model's EPackage with the given file.
   */
  private void fixUpFile(IFile file)
  {
    Resource resource = getResource();
    if (resource != null) {
      EPackage ePackage = MOF.getEPackage(resource);
      MessageFlowRefactor refactor = new MessageFlowRefactor();
      refactor.fixUpEPackage(file, ePackage);
    }
  }

  /**
   * A common problem marker selects the object named by its href. A property problem marker also
   * runs the properties action on that object and switches the tabbed sheet to the category
   * holding the marker's property. A search-URI marker only selects its target. Attribute read
   * failures are posted as error 830 with the marker id.
   */
  public void gotoMarker(IMarker marker)
  {
    try
    {
      if (marker.isSubtypeOf("com.ibm.etools.mft.flow.commonProblemMarker")) {
        String uriString = (String)marker.getAttribute("href");
        EObject eobject = gotoEObject(uriString);
        if ((eobject != null) && (marker.isSubtypeOf("com.ibm.etools.mft.flow.propertyProblemMarker"))) {
          setFocus();

          // This is the same action id that initActionRegistry binds to keys. The cast below
          // requires the registered action to be a PropertiesAction.
          IAction propertiesAction = getActionRegistry().getAction("com.ibm.etools.mft.flow.action.Properties");

          ((PropertiesAction)propertiesAction).run(eobject);

          String propertyID = (String)marker.getAttribute("propertyName");
          String categoryDisplayName = getPropertiesManager().getCategoryWithPropertyDisplayName(propertyID);
          // A property with no known category leaves the sheet on whichever tab it already shows.
          if (categoryDisplayName != null) {
            getTabbedPropertySheetPage().setSelection(categoryDisplayName, this, getPrimaryViewer().getSelection());
          }
        }
      }
      else if (marker.getType().equals("com.ibm.etools.mft.builder.ui.searchuri")) {
        String uriString = (String)marker.getAttribute("href");
        gotoEObject(uriString);
      }
    } catch (CoreException exc) {
      Object[] args = { new Long(marker.getId()) };
      UtilityPlugin.getInstance().postError(830, MsgFlowToolingPlugin.getString("FlowEditor.goto.errorTitle"), (Object[])null, args, exc, exc.getStatus());
    }
  }

  /**
   * Only the URI fragment is used, and it is looked up in the editor's own resource. For example,
   * "x.msgflow#node1" looks up "node1". A null string or a fragment-less URI returns null without
   * scrolling. A found object is scrolled into view and becomes the only selection.
   */
  private EObject gotoEObject(String uriString)
  {
    if (uriString == null) {
      return null;
    }
    URI uri = URI.createURI(uriString);
    if (uri == null) {
      return null;
    }
    if (uri.fragment() == null) {
      return null;
    }
    EObject eobject = getResource().getEObject(uri.fragment());
    if (eobject != null) {
      getExtraModelData().getModelHelper().scrollTo(eobject);
      Vector eobjects = new Vector();
      eobjects.add(eobject);
      getExtraModelData().getModelHelper().setSelection(eobjects);
    }
    return eobject;
  }

  /**
   * Handles three separate cases: a project change, a change to this editor's flow file, and a
   * change to any other file. Marker deltas are processed afterwards in every case.
   */
  public boolean visit(IResourceDelta delta)
    throws CoreException
  {
    IResource resource = delta.getResource();

    if ((resource instanceof IProject)) {
      // project changed with a new description: its references may differ
      if ((delta.getKind() == 4) && ((delta.getFlags() & 0x80000) == 524288))
      {
        IFile flowFile = getFlowFile();
        IProject flowProject = flowFile.getProject();
        // Handles are compared by identity. Both the flow's own project and the projects it
        // references qualify.
        boolean isFlowProject = resource == flowProject;
        if (!isFlowProject) {
          IProject[] referencedProjects = flowProject.getReferencedProjects();
          for (int i = 0; i < referencedProjects.length; i++) {
            if (resource == referencedProjects[i]) {
              isFlowProject = true;
              break;
            }
          }
        }
        if (isFlowProject) {
          // A fresh converter built from the flow file lets later URI resolution follow the
          // updated project references.
          this.resourceSet.setURIConverter(new PluggableURIConverter(getFlowFile()));
        }
      }

    }
    else if (resource.getFullPath().equals(getFlowFile().getFullPath())) {
      // Kind 2 is REMOVED. The 0x2000 MOVED_TO flag tells a move apart from a delete.
      if (delta.getKind() == 2) {
        // removed without a move target: close unless there are unsaved changes
        if ((0x2000 & delta.getFlags()) == 0)
        {
          // A deleted flow closes the editor only when nothing is unsaved; a dirty editor stays
          // open.
          if (!isDirty())
            closeEditor(false);
        }
        else
        {
          // On a move, the input is retargeted to the new path and the package is fixed up against
          // the moved file.
          IFile movedFile = (IFile)ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedToPath());
          IEditorInput newEditorInput = new FileEditorInput(movedFile);
          superSetInput(newEditorInput);
          fixUpFile(movedFile);
        }
      }

      // file replaced on disk
      if ((delta.getKind() == 4) && ((0x40000 & delta.getFlags()) == 262144))
      {
        reloadFlowFromDisk(getSite().getShell());
      }
    }
    else if ((resource instanceof IFile)) {
      // Runs for any delta kind on another file, not just deletions. Every loaded resource whose
      // URI matches the file and can be unloaded is unloaded. Listeners are notified once with
      // that URI, and only if something was unloaded.
      String deletedResourcepath = delta.getResource().getFullPath().toString();
      String deletedResourceUri = getExtraModelData().getModelHelper().getURIForPath(deletedResourcepath, getResourceSet());
      boolean deleted = false;
      for (Iterator iterator = getResourceSet().getResources().iterator(); iterator.hasNext(); ) {
        Resource element = (Resource)iterator.next();

        if ((element.getURI().toString().equals(deletedResourceUri)) && (canResourceBeUnloaded(element)))
        {
          element.unload();
          deleted = true;
        }
      }
      if (deleted) {
        Iterator iterator = fResourceRefreshListeners.iterator();
        while (iterator.hasNext()) {
          IFCBResourceRefreshListener listener = (IFCBResourceRefreshListener)iterator.next();
          listener.resourceRefreshed(deletedResourceUri);
        }
      }
    }
    // Returning true keeps the visitor descending into child deltas.
    visitMarkerDeltas(delta.getMarkerDeltas());
    return true;
  }

  /**
   * Refreshes the node or connection edit parts whose markers on this editor's file were added,
   * changed or removed. Markers on other resources are skipped.
   */
  protected void visitMarkerDeltas(IMarkerDelta[] deltas)
  {
    if ((deltas == null) || (deltas.length <= 0)) {
      return;
    }
    IEditorInput input = getEditorInput();
    IFile file = (IFile)input.getAdapter(IFile.class);
    if (file == null) {
      return;
    }
    for (int i = 0; i < deltas.length; i++) {
      IMarkerDelta delta = deltas[i];
      IMarker marker = deltas[i].getMarker();
      if (!file.equals(marker.getResource())) {
        continue;
      }

      int kind = delta.getKind();
      Object uri = null;
      try {
        // removed markers only keep their attributes on the delta
        if (delta.isSubtypeOf("com.ibm.etools.mft.flow.commonProblemMarker")) {
          // A removed marker no longer has readable attributes, so its href is read from the delta
          // instead.
          if (kind == 2) {
            uri = delta.getAttribute("href");
          } else {
            uri = marker.getAttribute("href");
          }
        } else if (delta.isSubtypeOf("com.ibm.etools.mft.fcb.flowMarker")) {
          if (kind == 2) {
            uri = delta.getAttribute("refID");
          } else {
            uri = marker.getAttribute("refID");
          }
        }
      }
      catch (CoreException localCoreException)
      {
      }
      // Markers of other types, attribute read failures and blank values are all skipped. For
      // example, "  " trims to "" and is ignored.
      if (uri == null)
        continue;
      String uriString = ((String)uri).trim();
      if (uriString.equals("")) {
        continue;
      }
      try {
        // The true argument loads the referenced resource on demand. A NullPointerException
        // anywhere in the lookup just skips this marker.
        EObject eobject = getResourceSet().getEObject(URI.createURI(uriString), true);
        if (eobject == null) {
          continue;
        }
        // Only connection and node edit parts are refreshed; other edit parts, or no edit part at
        // all, are left alone.
        Object ep = getPrimaryViewer().getEditPartRegistry().get(eobject);
        if ((ep instanceof FCBConnectionEditPart)) {
          ((FCBConnectionEditPart)ep).refresh();
        }
        else if ((ep instanceof FCBNodeEditPart))
          ((FCBNodeEditPart)ep).refresh();
      }
      catch (NullPointerException localNullPointerException)
      {
      }
    }
  }

  /**
   * The superclass disposes first, then the resource list is emptied and both pages are disposed
   * and dropped. A later call to getTabbedPropertySheetPage would build a new page.
   */
  public void dispose()
  {
    super.dispose();

    if (this.resourceSet != null) {
      this.resourceSet.getResources().clear();
    }
    if (this.tabbedPropertySheetPage != null) {
      this.tabbedPropertySheetPage.dispose();
    }
    if (this.fUdfPropertiesPage != null) {
      this.fUdfPropertiesPage.dispose();
    }
    this.propertiesManager = null;
    this.tabbedPropertySheetPage = null;
    this.fUdfPropertiesPage = null;
  }

  /**
   * Two drop listeners are added to the canvas, one for palette template drops and one for
   * workspace resource drops.
   */
  protected void hookPrimaryViewer(EditPartViewer viewer)
  {
    MFTTemplateTransferDropTargetListener tempListener = new MFTTemplateTransferDropTargetListener(viewer);
    viewer.addDropTargetListener(tempListener);

    MFTResourceTransferDropTargetListener resourceListener = new MFTResourceTransferDropTargetListener(viewer);
    viewer.addDropTargetListener(resourceListener);
  }

  protected void initPaletteViewer(PaletteViewer viewer)
  {
    super.initPaletteViewer(viewer);
    // The palette acts both as a drag source for templates and as a drop target of its own.
    TemplateTransferDragSourceListener paletteListener = new TemplateTransferDragSourceListener(viewer);
    viewer.addDragSourceListener(paletteListener);

    MFTPaletteTransferDropTargetListener paletteDropListener = new MFTPaletteTransferDropTargetListener(viewer, this);
    viewer.addDropTargetListener(paletteDropListener);
  }

  protected ContextMenuProvider createPrimaryMenuProvider(EditPartViewer viewer) {
    return new MFTPrimaryMenuProvider(this, viewer);
  }

  /**
   * AddSubflow is registered as a plain action. The others are selection actions that update with
   * the selection. The Properties action is also bound through the key binding service.
   */
  protected void initActionRegistry() {
    super.initActionRegistry();
    IAction action = new AddSubflowAction(this);
    registerAction(action);

    action = new LocateSubflowAction(this);
    registerSelectionAction(action);

    action = new PromotionAction(this);
    registerSelectionAction(action);

    action = new PropertiesAction(this);
    registerSelectionAction(action);

    action = new TestMessageFlowAction(this);
    registerSelectionAction(action);

    IKeyBindingService keyBindingService = getEditorSite().getKeyBindingService();
    IAction propertiesAction = getActionRegistry().getAction("com.ibm.etools.mft.flow.action.Properties");

    keyBindingService.registerAction(propertiesAction);
  }

  public CreationFactory createCreationFactory(String templatePropertyId)
  {
    return new MFTCreationFactory(templatePropertyId);
  }

  /**
   * pageChange later recognises this page by the same localized title text.
   */
  public void createAdditionalPages(EMFGraphicalEditorPart parentEditor, Composite parent)
  {
    this.fUdfPropertiesPage = new MFTPropertyEditorPart(getContainer(), 0, this, MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.title"), null, null);

    int index = addPage(this.fUdfPropertiesPage);
    setPageText(index, MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.title"));
  }

  /**
   * Any content change marks the editor dirty, with no further check.
   */
  public void editorContentsChanged()
  {
    setDirty(true);
  }

  public Resource getResource() {
    return super.getResource();
  }

  /**
   * Reverting also resets the user-defined properties page, so createAdditionalPages must have
   * run.
   */
  public void revert()
  {
    super.revert();
    this.fUdfPropertiesPage.revert();
  }

  /**
   * The manager is created after super.init because it needs the command stack.
   */
  public void init(IEditorSite site, IEditorInput input) throws PartInitException
  {
    super.init(site, input);

    this.propertiesManager = new PropertiesManager(input, getCommandStack());
  }

  public PropertiesManager getPropertiesManager() {
    return this.propertiesManager;
  }

  public Object getAdapter(Class key)
  {
    // Property sheet requests get the tabbed page, which may be newly created on this call.
    if (key == IPropertySheetPage.class)
    {
      return getTabbedPropertySheetPage();
    }
    return super.getAdapter(key);
  }

  public MFTTabbedPropertySheetPage getTabbedPropertySheetPage()
  {
    // Creating the page does not create its control, so the check below keeps reporting disposed
    // until the control exists. Until then, each call builds another page.
    if (isTabbedPropertySheetPageDisposed()) {
      this.tabbedPropertySheetPage = new MFTTabbedPropertySheetPage(this, new ITabbedPropertySheetPageContributor()
      {
        public String getContributorId()
        {
          return "com.ibm.etools.mft.flow.editor";
        }

      });
    }
    return this.tabbedPropertySheetPage;
  }

  public boolean isTabbedPropertySheetPageDisposed() {
    // A missing page and a page with no control both count as disposed.
    if ((this.tabbedPropertySheetPage == null) || (this.tabbedPropertySheetPage.getControl() == null))
    {
      return true;
    }
    return this.tabbedPropertySheetPage.getControl().isDisposed();
  }

  protected PaletteViewer createPaletteViewer()
  {
    PaletteViewer viewer = new PaletteViewer();
    // Palette drawers use the EMF drawer edit part; all other palette entries use the default
    // factory.
    viewer.setEditPartFactory(new PaletteEditPartFactory()
    {
      protected EditPart createDrawerEditPart(EditPart parent, Object model)
      {
        return new EMFDrawerEditPart((PaletteDrawer)model);
      }
    });
    return viewer;
  }

  protected void pageChange(int newPageIndex)
  {
    String pageText = MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.title");
    // Selecting the user-defined properties page, while the tabbed sheet is live, first selects
    // the composite edit part. The superclass page change then runs.
    if ((getPageText(newPageIndex).equals(pageText)) && (this.tabbedPropertySheetPage != null) && (!isTabbedPropertySheetPageDisposed()))
    {
      FCBCompositeEditPart cep = getCompositeEditPart();
      if (cep != null) {
        getPrimaryViewer().select(cep);
      }
    }
    super.pageChange(newPageIndex);
  }
}
