/*
 * Builds the command behind the action that inserts a page fragment into the page being edited.
 * getCommandForExec uses the edit domain set through setActiveExtendedEditor, or else the action's
 * target. On a JSP design page whose view model is a Tiles instance, a Get node that is the drop
 * target or the selection can hand the work to a content-area configuration action. Otherwise JSP
 * pages show a confirmation dialog that may switch to a jsp:include or include-directive action.
 * All remaining paths go through selectFile, and a fragment file that passes validation becomes an
 * InsertFragmentCommand. getCommandForUpdate caches a separate command built from the edited file
 * itself.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPIncludeAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPIncludeDirectiveAction;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.util.WebFileViewerFilter;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.commands.InsertFragmentCommand;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.TemplateModifier;
import com.ibm.etools.webpage.template.editor.internal.dialogs.FragmentFileSelectionDialog;
import com.ibm.etools.webpage.template.editor.internal.dialogs.InsertFragmentConfirmationDialog;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.views.navigator.ResourceSorter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * insert fragment file action
 *
 */
public class InsertFragmentAction extends CommandAction implements IExtendedEditorAction {

  /**
   * Title and message for the fragment selection dialog opened in selectFile.
   */
  static final String LABEL_FILESELDLG_TITLE = ResourceHandler._UI_File_Selection_1;
  static final String LABEL_FILESELDLG_MESSAGE = ResourceHandler._UI_Select_a_file_which_will_be_inserted_as_page_fragment__2;
  /**
   * Built lazily by the first getCommandForUpdate call and reused after that; it wraps the edited
   * file rather than a chosen fragment, and setActiveExtendedEditor does not clear it.
   */
  private InsertSolidCommand commandForUpdate;
  /**
   * Set by setActiveExtendedEditor; when non-null it takes precedence over getTarget() in both
   * command methods.
   */
  private HTMLEditDomain domain;

  /**
   * construction
   * 
   */
  public InsertFragmentAction() {
    // The id matches the key that PageTemplateActionContributor maps to this class, and the one
    // for which it returns PageTemplateFeedbackForInsertFragment.
    super("pagetemplate.insertfragment", //$NON-NLS-1$
        ResourceHandler._UI__Page_Fragment____3, ResourceHandler._UI_Insert_Page_Fragment_4,
        null, null, null);
  }

  /**
   * A null result means no command runs: there is no domain, the page type is unsupported, the
   * user cancelled, validation failed, or the work was handed to an include action.
   */
  protected Command getCommandForExec() {
    InsertFragmentCommand cmd = null;
    HTMLEditDomain target = (domain != null) ? domain : getTarget();
    if (target == null) {
      return null;
    }

    // page type 2: not supported
    if (target.getActivePageType() == 2)
      return null;

    ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
    String modelLocation = ModelManagerUtil.getBaseLocation(target.getActiveModel()); // display
                                                                                      // model
    if ("jsp".equals(FileTypeHandler.getFileType(modelLocation))) { //$NON-NLS-1$
      // For Tiles, support Get Node drop (page type 0: design page)
      if (target.getActivePageType() == 0) {
        // The Tiles instance check reads the design part's active view model, while tilesType
        // below is read from the active model.
        if (tilesUtil.TILES_TYPE_INSTANCE().equals(tilesUtil.getTilesType(target.getDesignPart().getActiveViewModel()))) {
          // base model must be tiles template
          String tilesType = tilesUtil.getTilesType(target.getActiveModel());
          Node candidateNode = null;
          // check if drop target is Get node
          HTMLGraphicalViewer viewer = (HTMLGraphicalViewer) ((IDesignPage) target.getDesignPart()).getActiveViewer();

          // Walks up from the active document edit part past design-time parts; the first real
          // ancestor decides the outcome, and the loop breaks there whether or not it is a Get
          // node.
          EditPart part = viewer.getActiveDocumentEditPart();
          EditPart parent = part.getParent();
          while (parent != null) {
            if (PartAnalyzer.isDesignTimePart(parent)) {
              parent = parent.getParent();
            } else {
              // A non-design-time ancestor is assumed to be a NodeEditPart whose node is an
              // Element.
              Node node = ((NodeEditPart) parent).getNode();
              if (tilesUtil.TILES_NODE_TYPE_GET().equals(tilesUtil.getTilesNodeType((Element) node))) {
                candidateNode = node;
              }
              break;
            }
          }
          // otherwise, in a tiles template, use the current selection if it is a Get node
          if (candidateNode == null && tilesUtil.TILES_TYPE_TEMPLATE().equals(tilesType)) {
            Node selection = null;
            // A non-empty node selection is preferred; otherwise the start container of the
            // selection range is used.
            NodeList list = target.getSelectionMediator().getNodeList();
            if (list != null && list.getLength() > 0) {
              selection = list.item(0);
            } else if (target.getSelectionMediator().getRange() != null) {
              selection = target.getSelectionMediator().getRange().getStartContainer();
            }
            if (selection != null && selection.getNodeType() == Node.ELEMENT_NODE && tilesUtil.TILES_NODE_TYPE_GET().equals(tilesUtil.getTilesNodeType((Element) selection))) {
              // selection is a Get node, so use it as candidate
              candidateNode = selection;
            }
          }
          if (candidateNode != null) {
            // now check if candidate get area matches drop target, if so do default as get
            // area editing
            Map areas = tilesUtil.collectGetAreaMap(((IDOMNode) candidateNode).getModel(), true, true, false);
            for (Iterator iter = areas.keySet().iterator(); iter.hasNext();) {
              Object area = iter.next();
              Node n = tilesUtil.getMapNode(areas, area);
              if (n.equals(candidateNode)) {
                TilesConfigureContentAreaAction delegatedAction = new TilesConfigureContentAreaAction();
                delegatedAction.setTarget(target);
                delegatedAction.setContentAreaFilter(area.toString());
                return delegatedAction.getCommandForExec();
              }
            }
          }
        }
      }
      // if jsp, display dialog first, which allows include and include directive
      InsertFragmentConfirmationDialog dlg = new InsertFragmentConfirmationDialog(target.getDialogParent());
      // Any non-zero return, such as a cancel, aborts with no command.
      int ret = dlg.open();
      if (ret != 0)
        return null;
      // Action ids other than the two include choices fall through to the fragment file selection
      // below.
      int action = dlg.getActionId();
      if (action == InsertFragmentConfirmationDialog.JSPINCLUDE) {
        // do jsp:include
        target.getDialogParent().getDisplay().asyncExec(new Runnable() {
          public void run() {
            new InsertJSPIncludeAction(null, null).run();
          }
        });
        return null;
      } else if (action == InsertFragmentConfirmationDialog.DIRECTIVEINCLUDE) {
        // do include directive
        target.getDialogParent().getDisplay().asyncExec(new Runnable() {
          public void run() {
            new InsertJSPIncludeDirectiveAction(null, null).run();
          }
        });
        return null;
      }
    }
    // select page fragment file using dialog
    String fileLocation = selectFile(target);
    if (fileLocation != null) {
      // creation of FileURL by fileLocation, which may be file URL, can throw an exception, but
      // here, it shouldn't
      FileURL fileURL = null;
      // If the URL is rejected, fileURL stays null and the method returns null.
      try {
        fileURL = new FileURL(fileLocation);
      } catch (InvalidURLException e) {
      }
      if (fileURL != null) {
        // The link check runs only after isValidFragment passes, and it receives the dialog
        // parent.
        if (TemplateModifier.isValidFragment(fileURL, target) && TemplateModifier.validateFragmentLink(fileURL, target.getDialogParent())) {
          // create command for Execution
          cmd = new InsertFragmentCommand(fileURL.getIFile());
        }
      }
    }
    return cmd;
  }

  /**
   * Builds the cached command on the first call only; later calls return the same instance.
   */
  protected Command getCommandForUpdate() {
    if (commandForUpdate == null) {
      HTMLEditDomain target = (domain != null) ? domain : getTarget();
      String location = ModelManagerUtil.getBaseLocation(target.getActiveModel()); //getActiveModel : editDomain
      // getFileForLocation returns null for a location outside the workspace; then nothing is
      // cached and the lookup is retried on the next call.
      IFile thisFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(location));
      if (thisFile != null) {
        commandForUpdate = new InsertFragmentCommand(thisFile);
      }
    }
    return commandForUpdate;
  }

  public boolean isVisible() {
    return true;
  }

  /**
   * A null editor leaves any earlier domain in place.
   */
  public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
    if (targetEditor != null) {
      domain = (HTMLEditDomain) targetEditor.getEditorPart().getAdapter(HTMLEditDomain.class);
    }
  }

  /**
   * select page fragment file using dialog
   * 
   * @return the URL of the selected file, or null
   */
  private String selectFile(HTMLEditDomain target) {
    // The finally block disposes webComp on every exit, including the early null return.
    WebComponent webComp = null;
    try {
      webComp = new WebComponent(target.getActiveModel());
  
      // initial selection: root publishable folder, or the project
      Object rootPublishableFolder;
      // Without a virtual component, the initial selection falls back to the project and no
      // WebFileViewerFilter is added below.
      if (webComp.getComponent() != null) {
        rootPublishableFolder = webComp.getRootPublishableFolder();
      } else {
        rootPublishableFolder = webComp.getProject();
      }
      IResource resource = null;
  
      // select page fragment file using dialog
      String[] filterExt = null;
      // HTML and htpl pages get one extension list; all other types get the list obtained for
      // JSP-like files.
      String fType = FileTypeHandler.getFileType(ModelManagerUtil.getBaseLocation(target.getActiveModel())); // display
                                                                                                             // model
      if ("html".equals(fType) || "htpl".equals(fType)) { //$NON-NLS-1$ //$NON-NLS-2$
        filterExt = FileTypeUtil.getFileExtensions(1);
      } else
        // jsp,jspf,tag
        filterExt = FileTypeUtil.getFileExtensionsForHtml(0);
  
      FragmentFileSelectionDialog dialog = new FragmentFileSelectionDialog(target.getDialogParent(), LABEL_FILESELDLG_TITLE, LABEL_FILESELDLG_MESSAGE, filterExt, false);
      IVirtualComponent component = webComp.getComponent();
      if (component != null) {
        dialog.addFilter(new WebFileViewerFilter(component));
      }
      // The dialog tree is rooted at the whole project, while the initial selection points into
      // it.
      dialog.setInput(webComp.getProject());
      dialog.setInitialSelection(rootPublishableFolder);
      dialog.setSorter(new ResourceSorter(ResourceSorter.TYPE));
      dialog.setHelp("com.ibm.etools.webedit.editor.tple0010"); //$NON-NLS-1$
  
      // The result is read only when the dialog returns 0; otherwise resource stays null and null
      // is returned.
      if (dialog.open() == 0)
        resource = (IResource) dialog.getFirstResult();
      String url = (resource != null) ? FileURL.getURL(resource.getLocation()) : null;
      if (url == null)
        return null;
      // follow shortcuts (file types 11 and 10)
      int filetype = FileTypeUtil.whatKindOfFile(url);
      // For these types the returned URL is the shortcut's target rather than the shortcut file
      // itself.
      if (filetype == 11 || filetype == 10)
        url = FileTypeUtil.followShortCut(url);
  
      return url;
    } finally {
      if (webComp != null)
        webComp.dispose();
    }
  }
}
