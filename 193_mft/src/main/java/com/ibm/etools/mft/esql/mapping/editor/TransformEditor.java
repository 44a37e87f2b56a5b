package com.ibm.etools.mft.esql.mapping.editor;

import com.ibm.etools.mft.esql.DebuggerMappingTable;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlMarkerUtil;
import com.ibm.etools.mft.esql.emf.MappingResourceLoader;
import com.ibm.etools.mft.esql.emf.MappingResourceProcessor;
import com.ibm.etools.mft.esql.mapping.actions.ReusableSubroutineHelper;
import com.ibm.etools.mft.esql.mapping.commands.AddNamespacePrefixCommand;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingSelectionPopup;
import com.ibm.etools.mft.esql.mapping.dialog.composer.CaseMappingExpressionComposerDialog;
import com.ibm.etools.mft.esql.mapping.dialog.composer.DataDeleteMappingExpressionComposerDialog;
import com.ibm.etools.mft.esql.mapping.dialog.composer.DataInsertMappingExpressionComposerDialog;
import com.ibm.etools.mft.esql.mapping.dialog.composer.DataUpdateMappingExpressionComposerDialog;
import com.ibm.etools.mft.esql.mapping.dialog.composer.MessageMappingExpressionComposerDialog;
import com.ibm.etools.mft.esql.mapping.outline.PropagatedMessageList;
import com.ibm.etools.mft.esql.mapping.outline.RoutineNamespacePrefixList;
import com.ibm.etools.mft.esql.mapping.outline.SchemaNamespacePrefixList;
import com.ibm.etools.mft.esql.mapping.outline.TransformContentOutlinePage;
import com.ibm.etools.mft.esql.mapping.outline.TransformSchemaList;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.BaseMessageMappingRoot;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.DataDeleteMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataInsertMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataUpdateMappingRoot;
import com.ibm.etools.mft.model.mfmap.DeleteStatement;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.NamespaceDefinition;
import com.ibm.etools.mft.model.mfmap.Schema;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.BaseMFTTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.CallStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.DeleteStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.InsertStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.MappingRoutineCollectionImpl;
import com.ibm.etools.mft.model.mfmap.impl.MappingRoutineImpl;
import com.ibm.etools.mft.model.mfmap.impl.UpdateStatementImpl;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.Messages;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.emf.mapping.MappingPackage;
import org.eclipse.emf.mapping.MappingRoot;
import org.eclipse.emf.mapping.command.AddMappingCommand;
import org.eclipse.emf.mapping.domain.AdapterFactoryMappingDomain;
import org.eclipse.emf.mapping.presentation.MappingEditor;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * This class enables Transform mapping development.
 */
public class TransformEditor extends MappingEditor {

  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  // internal constants indicating the status of a referenced resource
  // that has been modified
  private static final int REF_MODIFICATION_NONE = 0;
  /**
   * The status values are ordered NONE < TO_BE_PROCESSED < IGNORED < TO_BE_IGNORED; only equality
   * is tested, so the order carries no meaning.
   */
  private static final int REF_MODIFICATION_TO_BE_PROCESSED = REF_MODIFICATION_NONE + 1;
  private static final int REF_MODIFICATION_IGNORED = REF_MODIFICATION_TO_BE_PROCESSED + 1;
  private static final int REF_MODIFICATION_TO_BE_IGNORED = REF_MODIFICATION_IGNORED + 1;
  
  // the current reference modification status of this editor
  private int fReferenceModificationStatus = REF_MODIFICATION_NONE;

  // kept so that the outline shares the same routine collection as the editor
  private MappingRoutineCollection fMappingRoutineCollection;

  private Shell fShell;
  private ResourceBundle fBundle;

  private PartListener fPartListener;
  
  private static final String TOP_SOURCE_LABEL    = "TransformEditor.sourceLabel"; //$NON-NLS-1$
  private static final String BOTTOM_TARGET_LABEL = "TransformEditor.targetLabel"; //$NON-NLS-1$
  
  /**
   * Constructor for TransformEditor
   */
  public TransformEditor() {
    super();
    // The shell and bundle come from the plugin at construction, so error dialogs use the plugin
    // shell rather than this editor's site shell.
    fShell  = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getShell();
    fBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();

    // override the default labels for the output and input sides of the
    // editor with transform specific named items
    bottomLabel = fBundle.getString(BOTTOM_TARGET_LABEL);
    topLabel    = fBundle.getString(TOP_SOURCE_LABEL);
  }
  
  /**
   * Fills the context menu of the current viewer using the transform
   * action bar contributor.
   *
   * @param menu IMenuManager
   * 
   */
  public void menuAboutToShow(IMenuManager menu) {
    TransformActionBarContributor actionBarContributor = (TransformActionBarContributor) (getEditorSite().getActionBarContributor());
    Viewer viewer = getCurrentViewer();
    // The same viewer order as getViewerID; an unknown viewer leaves the menu unfilled.
    if (viewer instanceof OverviewViewer) {
      actionBarContributor.overviewContextMenuAboutToShow(menu);
    } else if (viewer == leftSelectionViewer) {
      actionBarContributor.leftSelectionContextMenuAboutToShow(menu);
    } else if (viewer == rightSelectionViewer) {
      actionBarContributor.rightSelectionContextMenuAboutToShow(menu);
    } else if (viewer == contentOutlineViewer) {
      actionBarContributor.outlineContextMenuAboutToShow(menu);
      }
  }
  
  /**
   * Method getOverviewViewer.
   * @return OverviewViewer
   */
  public OverviewViewer getOverviewViewer() {
    return overviewViewer;
  }

  /**
   * Method getInputSelectionViewer.
   * @return TreeViewer
   */
  public TreeViewer getInputSelectionViewer() {
    return leftSelectionViewer;
  }

  /**
   * Method getOutputSelectionViewer.
   * @return TreeViewer
   */
  public TreeViewer getOutputSelectionViewer() {
    return rightSelectionViewer;
  }

  /**
   * @see org.eclipse.emf.mapping.presentation.MappingEditor#getOverviewSummaryColumnLabel()
   */
  public String getOverviewSummaryColumnLabel()
  {
    return ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString("Overview.Column.Expression");
  }
  
  /**
   * @see org.eclipse.emf.mapping.presentation.MappingEditor#getOverviewSummaryColumnText(java.lang.Object)
   */
  public String getOverviewSummaryColumnText(Object object)  {
    String columnText = ""; //$NON-NLS-1$
    boolean assignmentFound             = false;
    TransformMappingHelper helper          = null;
    TransformStatement statement           = null;

    // at-most one assignment statement is expected per mapping, for a particular
    // tree item
    
    Iterator itrMappings = mappingRoot.getMappings(object).iterator();
    while (itrMappings.hasNext()) {
      Mapping mapping = (Mapping) itrMappings.next();
      MappingHelper mappingHelper = mapping.getEffectiveHelper();
      if (mappingHelper instanceof TransformMappingHelper) {
        helper = (TransformMappingHelper) mappingHelper;

        // A second transform mapping on the same object clears the text, because there is no
        // single expression to show.
        if (assignmentFound) {
          // more than one transform mapping - no single expression to show
          columnText = ""; //$NON-NLS-1$
          break;
        }

        statement = helper.getStatement();
        // A call is shown the same way for every mapping root type, e.g. schema "S" and procedure
        // "P" give "CALL S.P(...)"; an empty schema gives "CALL P(...)".
        if (statement instanceof com.ibm.etools.mft.model.mfmap.impl.CallStatementImpl) {
          CallStatementImpl callStatementImpl = (CallStatementImpl)statement;
          String schema = callStatementImpl.getSchema();
          if (schema != null && schema.length() > 0) {
            schema += ".";
          } else {
            schema = "";
          }
          columnText = "CALL " + schema + callStatementImpl.getProcedure() + "(...)";
        } else if (mappingRoot instanceof BaseMessageMappingRoot) {
          // for messages an assignment or switch statement will be used
          if (statement instanceof AssignmentStatement) {
            columnText = ((AssignmentStatement) statement).getExpression();
          } else if (statement instanceof ConditionalAssignmentStatement) {
            columnText = ((ConditionalAssignmentStatement) statement).getExpression();
          } else if (statement instanceof SwitchStatement) {
            // The default assignment takes precedence; otherwise the first branch, then the main
            // expression, then a "CASE ..." placeholder.
            if (((SwitchStatement) statement).isSetDefaultAssignment()) {
              columnText = ((SwitchStatement) statement).getDefaultAssignment().getExpression();
            } else {
              List branches = ((SwitchStatement) statement).getConditionalAssignments();
              if (branches.size() > 0) {
                columnText = ((ConditionalAssignmentStatement) branches.get(0)).getExpression();
              } else if (((SwitchStatement) statement).isSetMainExpression()) {
                columnText =
                  "CASE " + ((SwitchStatement) statement).getMainExpression(); //$NON-NLS-1$
              } else {
                columnText = "CASE ..."; //$NON-NLS-1$
              }
            }
          }
        } else if (mappingRoot instanceof DataDeleteMappingRoot) {
          // for delete maps only a delete statment is to be expected
          DeleteStatement deleteStatement = (DeleteStatement) statement;
          if (deleteStatement.isSetWhereClause()) {
            columnText = deleteStatement.getWhereClause();
          } else {
            columnText = ""; //$NON-NLS-1$
          }
        } else if (
          (mappingRoot instanceof WarehouseMappingRoot)
            || (mappingRoot instanceof DataInsertMappingRoot)) {
          // for these an insert statement is used; show the assignment for
          // the selected target, or the only assignment if there is just one
          InsertStatementImpl tableAssignment = (InsertStatementImpl) statement;
          // For an output tree node the assignment for that column is shown; for anything else the
          // expression appears only when the statement has exactly one assignment.
          if (mappingRoot.isOutputObject(object) && (object instanceof BaseMFTTreeNodeImpl)) {
            columnText =
              tableAssignment.getTableAssignmentForTarget((BaseMFTTreeNodeImpl) object).getExpression();
          } else {
            if (tableAssignment.getAssignments().size() == 1) {
              columnText =
                ((TableAssignment) tableAssignment.getAssignments().get(0)).getExpression();
            } else {
              columnText = ""; //$NON-NLS-1$
            }
          }
        } else if (mappingRoot instanceof DataUpdateMappingRoot) {
          // for updates show the assignment for the selected target, or the
          // only assignment if there is just one
          UpdateStatementImpl tableAssignment = (UpdateStatementImpl) statement;
          if (mappingRoot.isOutputObject(object) && (object instanceof BaseMFTTreeNodeImpl)) {
            columnText =
              tableAssignment.getTableAssignmentForTarget((BaseMFTTreeNodeImpl) object).getExpression();
          } else {
            if (tableAssignment.getAssignments().size() == 1) {
              columnText =
                ((TableAssignment) tableAssignment.getAssignments().get(0)).getExpression();
            } else {
              columnText = ""; //$NON-NLS-1$
            }
          }
        }

        // flag that a transform statement has been found
        assignmentFound = true;
      }
    }

    return columnText;
  }

  /**
   * @see org.eclipse.emf.mapping.presentation.MappingEditor#hasLaunchedOverviewSummaryColumnEditor(java.lang.Object)
   */
  public boolean hasLaunchedOverviewSummaryColumnEditor(Object object) {
    // Warehouse mappings have no transform editor, so no indicator is shown.
    if (mappingRoot instanceof WarehouseMappingRoot) {
      return false;
    } else {
      // need to know if any type of Transform mapping (regardless whether
      // expression or call statement) is associated with an object in the
      // overview list to return true and have the *-ed indicator display ...
      boolean overviewRowIndicator = false;
      Iterator itrMappings = mappingRoot.getMappings(object).iterator();
      while (itrMappings.hasNext() && !overviewRowIndicator) {
        Mapping mapping = (Mapping) itrMappings.next();
        MappingHelper mappingHelper = mapping.getEffectiveHelper();          
        if (mappingHelper instanceof TransformMappingHelper) {
          overviewRowIndicator = true;
        }
      }
      return overviewRowIndicator;
    }
  }
  
  /**
   * @see org.eclipse.emf.mapping.presentation.MappingEditor#createLaunchedOverviewSummaryColumnEditor(org.eclipse.swt.widgets.Composite, java.lang.Object)
   */
  public void createLaunchedOverviewSummaryColumnEditor(Composite container, Object object)  {
    Vector            mappings = new Vector();
    TransformStatement statement = null;
    TransformMappingHelper helper   = null;      

    // store these items in a vector, and if > 1 long this should invoke
    // a dialog enabling the user to select the expression
    Iterator itrMappings = mappingRoot.getMappings(object).iterator();
    while (itrMappings.hasNext()) {
      Mapping mapping = (Mapping) itrMappings.next();
      MappingHelper mappingHelper = mapping.getEffectiveHelper();
      if (mappingHelper instanceof TransformMappingHelper) {
        mappings.add(mapping);
      }
    }

    // get the shell to display the multiple entry dialog off, using the
    // container if it is a shell, otherwise the one held by this class
    Shell shell = getShell();
    if (container instanceof Shell) {
      shell = (Shell) container;
    }

    // if > 1 entry then display multiple select dialog
    MappingSelectionPopup dlg = new MappingSelectionPopup(shell, mappings, getMappingDomain(), this);
    if (mappings.size() > 1) {
      dlg.showPopup();
    } else if (mappings.size() == 1) {
      Vector actualMappings = new Vector();
      Mapping mapping = (Mapping) mappings.get(0);
      actualMappings.add(mapping);
      helper = (TransformMappingHelper) mapping.getEffectiveHelper();
      statement = helper.getStatement();
      // Shared error logged for statement kinds that do not match the mapping root type.
      Error invalidMessageNode = new InternalError("ExpressionEditor.error.unexpectedError"); //$NON-NLS-1$

      if (mappingRoot instanceof BaseMessageMappingRoot) {
        if ((statement instanceof AssignmentStatement)
          || (statement instanceof ConditionalAssignmentStatement)) {
          MessageMappingExpressionComposerDialog composerdialog =
            new MessageMappingExpressionComposerDialog(getShell(), mapping, this);
          composerdialog.open();
        } else if (statement instanceof SwitchStatement) {
          CaseMappingExpressionComposerDialog composerdialog =
            new CaseMappingExpressionComposerDialog(
              getShell(),
              this,
              helper,
              mapping.getInputs(),
              mapping.getOutputs());
          composerdialog.open();
        } else if (statement instanceof CallStatementImpl) {
          // Only the message branch guards the call opener; in the data branches an exception
          // propagates to the caller.
          try {
            openEditorForCall((CallStatementImpl) statement);
          } catch (Exception exception) {
            EsqlUtil.logError(exception);
          }
        } else {
          EsqlUtil.logError(
            new InternalError("ExpressionEditor.error.invalidMessageNodeType")); //$NON-NLS-1$
        }
      } else if (mappingRoot instanceof DataDeleteMappingRoot) {
        if (statement instanceof CallStatementImpl) {
          openEditorForCall((CallStatementImpl) statement);
        }
        else if (statement instanceof DeleteStatementImpl) {
          DataDeleteMappingExpressionComposerDialog composerdialog =
            new DataDeleteMappingExpressionComposerDialog(getShell(), mapping, this);
          composerdialog.open();
        } else {
          EsqlUtil.logError(invalidMessageNode);
        }
      } else if (mappingRoot instanceof DataInsertMappingRoot) {
        if (statement instanceof CallStatementImpl) {
          openEditorForCall((CallStatementImpl) statement);
        }
        else if (statement instanceof InsertStatementImpl) {
          DataInsertMappingExpressionComposerDialog composerdialog =
            new DataInsertMappingExpressionComposerDialog(getShell(), mapping, this);
          composerdialog.open();
        } else {
          EsqlUtil.logError(invalidMessageNode);
        }
      } else if (mappingRoot instanceof DataUpdateMappingRoot) {
        if (statement instanceof CallStatementImpl) {
          openEditorForCall((CallStatementImpl) statement);
        }
        else if (statement instanceof UpdateStatementImpl) {
          DataUpdateMappingExpressionComposerDialog composerdialog =
            new DataUpdateMappingExpressionComposerDialog(getShell(), mapping, this);
          composerdialog.open();
        } else {
          EsqlUtil.logError(invalidMessageNode);
        }
      } else if (mappingRoot instanceof WarehouseMappingRoot) {
        // no Transformation support for warehouse mappings
      } else {
        // unknown mapping type
        EsqlUtil.logError(invalidMessageNode);
      }
    }
  }

  /**
   * Method createMappingDomain.
   * sub-class specific mapping domain
   * @return MappingDomain
   */
  protected AdapterFactoryMappingDomain createMappingDomain() {
    TransformMappingRoot root = MfmapPackage.eINSTANCE.getMfmapFactory().createTransformMappingRoot();
    AdapterFactoryMappingDomain domain = new TransformMappingDomain();
    domain.setMappingRoot(root);
    return domain;
  }

  /**
   * Method createOverviewViewer.
   * @param parent Composite
   * @return OverviewViewer
   */
  protected OverviewViewer createOverviewViewer(Composite parent) {
    OverviewViewer overviewViewer = new OverviewViewer(this, parent);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(
      overviewViewer.getControl(),
      "com.ibm.etools.mft.esql.MappingOverviewViewer"); //$NON-NLS-1$
    return overviewViewer;
  }

  protected void handleCreation() {    
    // the model is always expected to be backed by an IFile
    IFile modelIFile = modelFile.getFile();
    
    // have to obtain the resource set
    ResourceSet resourceSet = ((AdapterFactoryEditingDomain) mappingDomain).getResourceSet();

    // set up the relevant converter which will give the resource set the
    // ability to search/resolve references off the workspace
    WorkspaceSearchPath searchPath         = new WorkspaceSearchPath(modelIFile.getProject());
    PluggableURIConverter pluggableUriConv = new PluggableURIConverter(searchPath);
    // The converter must be installed before any resource is loaded so that references resolve
    // against the module project's workspace search path.
    resourceSet.setURIConverter(pluggableUriConv);
    
    URI     modelUri      = null;
    String  errorFileName = ""; //$NON-NLS-1$
    
    modelUri = URI.createFileURI(modelIFile.getFullPath().toString());

    // validation rules for detecting if the file is a valid mapping file or not
    // and for resolving the actual resource which is of file type storage IFile
    if (!EsqlUtil.isEmpty(modelIFile)) {

      // -1 means no problem. 811 (unresolved references) still loads the model and only reports;
      // 812 (unloadable or no routine) falls back to a default routine collection.
      int     messageNumberKey = -1;

      if (!EsqlMarkerUtil.isResourceLoadable(modelIFile)) {
        // unable to open the resource
        messageNumberKey = 812;
      } else if (!EsqlMarkerUtil.isReferencedResourcesResolvable(modelIFile)) {
        // the references are unresolved
        messageNumberKey = 811;
      }

      MappingRoutine   mappingRoutine     = null;

      // attempt to load the resource via the resource loader/routine collection
      if (messageNumberKey != 812) {
        MappingResourceLoader loader = new MappingResourceLoader(resourceSet);
        MappingResourceProcessor mappingEditor = new MappingResourceProcessor(modelIFile);

        fMappingRoutineCollection = (MappingRoutineCollectionImpl) mappingEditor
          .getMappingRoutineCollection(
          loader.loadResource(modelIFile));

        if ((fMappingRoutineCollection != null)
          && (fMappingRoutineCollection.getRoutines().size() >= 1)) {
          // Only the first routine is used to build the mapping root.
          mappingRoutine = (MappingRoutine) fMappingRoutineCollection.getRoutines().get(0);
        } else {
          // A collection with no routines is treated the same as an unloadable file.
          messageNumberKey = 812;
        }
      }

      // report the problem to the user asynchronously
      if (messageNumberKey != -1) {
        final int messageNumber = messageNumberKey;
        errorFileName = modelIFile.toString();
        final String fileName = errorFileName;
        final Shell  shell    = getShell();
        
        Runnable messageRunnable = new Runnable() {
          public void run() {
            UtilityPlugin.getInstance().postError(messageNumber, 
                                           (((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle()).getString("MsgBox.Title.OpenFile"), //$NON-NLS-1$
                                           new Object[] {fileName },new Object[]{}, null);
          }
        };
       // The error is posted asynchronously so it appears after the editor has finished creating
       // rather than during initialization.
       shell.getDisplay().asyncExec(messageRunnable);
      }
      if (messageNumberKey == 812) {
        // not a valid mapping file, need to create a default routine collection
        handleMissingModelFile();
      } else {
        // create the mapping root from the loaded routine
        mappingRoot = ((MappingRoutineImpl) mappingRoutine).createMappingRoot();
      }
      
    } else {
      handleMissingModelFile();
    }

    // now attach the mapping root to the domain and add the input tree roots,
    // output tree roots and the Transform mappings to it
    initializeMappingRoot();    
    
  }

  /**
   * Attaches the mapping root to the mapping domain and adds the input and
   * output tree roots, namespace prefixes and mappings of its routine.
   */
  private void initializeMappingRoot() {
    // The domain must be set before the add commands below are created against it.
    mappingRoot.setDomain(mappingDomain);

    // issue commands to add the imports, exports and mappings
    MappingRoutine mappingRoutine = ((TransformMappingRoot) mappingRoot).getRoutine();
    MappingRootHelper mappingRootHelper =
      new MappingRootHelper(
        mappingRoutine,
        ((AdapterFactoryEditingDomain) mappingDomain).getResourceSet());

    IProject moduleProject = ((IResource) modelFile.getFile()).getProject();
    List mappings = mappingRootHelper.getMappings(moduleProject);
    Vector inputTreeRoots = mappingRootHelper.getInputTreeRoots(moduleProject);
    Vector outputTreeRoots= mappingRootHelper.getOutputTreeRoots(moduleProject);
    List namespacePrefixes = mappingRootHelper.getNamespacePrefixes(moduleProject);

    CompoundCommand compoundCmdTreeRoots = new CompoundCommand();
    MappingPackage mp = (MappingPackage) ((EFactory) MappingPackage.eINSTANCE.getMappingFactory()).getEPackage();
    Command cmdAddInputTreeRoots = AddCommand.create(mappingDomain, mappingRoot, mp.getMapping_Inputs(), inputTreeRoots);
    Command cmdAddOutputTreeRoots = AddCommand.create(mappingDomain, mappingRoot, mp.getMapping_Outputs(), outputTreeRoots);

    compoundCmdTreeRoots.append(cmdAddInputTreeRoots);
    compoundCmdTreeRoots.append(cmdAddOutputTreeRoots);
    Iterator itrNamespacePrefixes = namespacePrefixes.iterator();
    for (; itrNamespacePrefixes.hasNext();) {
      NamespaceDefinition namespaceDefinition = (NamespaceDefinition) itrNamespacePrefixes.next();
      compoundCmdTreeRoots.append(new AddNamespacePrefixCommand(mappingRoutine, this, namespaceDefinition));
    }
    // Tree roots and namespace prefixes are added and executed first, and mapped object states
    // refreshed, before mappings are added, because the mappings refer to objects in those trees.
    compoundCmdTreeRoots.execute();

    mappingRoot.refreshMappedObjectStates(mappingRoot);
    CompoundCommand compoundCmdMappings = new CompoundCommand();
    Iterator itrMappings = mappings.iterator();
    while (itrMappings.hasNext()) {
      compoundCmdMappings.append(AddMappingCommand.create(mappingDomain, (Mapping) itrMappings.next()));
    }
    // Both compound commands are executed directly rather than through the command stack, so
    // loading does not mark the editor dirty or become undoable.
    compoundCmdMappings.execute();
    
    ((TransformMappingRoot)mappingRoot).initialize();
  }
  
  /**
   * Creates a default routine collection and uses the mapping root of its
   * first routine.
   */
  protected void handleMissingModelFile() {
    MappingResourceProcessor mappingEditor = new MappingResourceProcessor(modelFile.getFile());
    // The default collection always contains one routine, so index 0 is present.
    fMappingRoutineCollection = mappingEditor.createDefaultRoutineCollectionWithRoutine();
    mappingRoot = ((MappingRoutine) fMappingRoutineCollection.getRoutines().get(0)).getMappingRoot();
  }

  /**
   *  do Save As
   */
  public void doSaveAs() {
    SaveAsDialog dialog = new SaveAsDialog(getSite().getShell());
    dialog.create();
    dialog.setOriginalFile(modelFile.getFile());
    dialog.open();
    IPath path = dialog.getResult();
    if (path != null) {
      IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
      // Cancelling the dialog gives a null path and nothing is saved.
      if (file != null) {
        if (file.exists()) {
          // check if user really wants to overwrite, if not, return
          boolean proceedWithOverwrite =
            MessageDialog.openQuestion(
              getSite().getShell(),
              ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString(
                "SaveMapping.FileExists.Title"),
              ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString(
                "SaveMapping.FileExists.Warning"));
          if (!proceedWithOverwrite) {
            return;
          }
        }
        // The input is switched before saving so later saves and the title refer to the new file.
        modelFile = new FileEditorInput(file);
        setInput(modelFile);
        setTitle(file.getName());
        doSaveHelper(file);
      }
    }
  }

  /**
   * Method doSaveHelper.
   * @param modelIFile IFile
   */
  protected void doSaveHelper(IFile modelIFile) {
    // Routine data must be written from the editor state before the collection is saved, otherwise
    // the file would hold stale routine data.
    try {
      // write the routine data prior to saving the document
      MappingRoutineHelper routineHelper = new MappingRoutineHelper((TransformMappingRoot) mappingRoot); 
      routineHelper.setRoutineData(modelIFile.getProject());

      MappingResourceProcessor mappingEditor = new MappingResourceProcessor(modelIFile);

      mappingEditor.save(getMappingRoutineCollection());
      ((BasicCommandStack) ((AdapterFactoryEditingDomain) mappingDomain).getCommandStack())
        .saveIsDone();
      firePropertyChange(IEditorPart.PROP_DIRTY);

    } catch (CoreException e) {
      
      ResourceBundle resourceBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
      String title = resourceBundle.getString("MsgBox.Title.SaveFile");
      int messageNumberKey = 810;
      String situation = Messages.getInstance().getSituation(messageNumberKey, new Object[]{modelIFile.toString()});
      String guidance = Messages.getInstance().getReason(messageNumberKey, new Object[]{});
      Status[] statusArray = new Status[1];
      Status stat = new Status(Status.ERROR, "com.ibm.etools.mft.esql", messageNumberKey, e.getMessage(), null); //$NON-NLS-1$
      statusArray[0] = stat;
      MultiStatus errMultiStatus =
      new MultiStatus("com.ibm.etools.mft.esql", messageNumberKey, statusArray, guidance, null); //$NON-NLS-1$

      // A failed save leaves the command stack unsaved, so the editor stays dirty.
      ErrorDialog.openError(fShell, title, situation, errMultiStatus);
    }

  }
  
  /**
   * Method getShell 
   * @return Shell
   */
  public Shell getShell() {
    return fShell;
  }

  /**
   * Returns which viewer is currently active.
   * 
   * @return viewerID. Values 0-invalid viewer.
   *                      1-input tree viewer.
   *                      2-output tree viewer.
   *                      3-overview viewer.
   *                      4-content outline viewer.
   */

  public int getViewerID() {
    // Overview is tested by type, the others by identity with the editor's viewers, so an
    // unrelated viewer yields 0.
    Viewer theCurrentViewer = getCurrentViewer();
    int viewerID = 0;
    if (theCurrentViewer instanceof OverviewViewer) {
      viewerID = 3;
    } else if (theCurrentViewer == leftSelectionViewer) {
      viewerID = 1;
    } else if (theCurrentViewer == rightSelectionViewer) {
      viewerID = 2;
    } else if (theCurrentViewer == contentOutlineViewer) {
      viewerID = 4;
    }

    return viewerID;
  }

  public void gotoMarker(IMarker marker) {
    String mappingExpressionXMIId = EsqlMarkerUtil.getMappingExpressionMarkerText(modelFile.getFile(), marker);
    String routineName = EsqlMarkerUtil.getRoutineName(modelFile.getFile(), marker);
    // Markers without an expression id or routine name come from the debugger, whose line number
    // attribute holds a map index into the debugger mapping table.
    if (mappingExpressionXMIId == null && routineName ==null) {
      //get the lineNumber, which is actually the transformation map id
      try {
        Object mapID = marker.getAttribute(IMarker.LINE_NUMBER);
        if (mapID != null && mapID instanceof Integer) {
          int map_id = ((Integer) mapID).intValue();
          DebuggerMappingTable mappingTable = DebuggerMappingTable.getInstance();
          mappingExpressionXMIId = mappingTable.getMappingXMIIdFromIndex(map_id);
        }
      } catch (CoreException coreEx) {
      }
    }
    if (mappingExpressionXMIId != null) {
      Mapping mapping = new MappingTaskListHelper().getMapping(mappingRoot, mappingExpressionXMIId);
      if (mapping != null) {
        // The outline tree may not exist or may already be disposed.
        if (contentOutlineViewer != null && !contentOutlineViewer.getControl().isDisposed()) {
          contentOutlineViewer.expandToLevel(mapping, 1);
          contentOutlineViewer.setSelection(new StructuredSelection(mapping));
        }
        // activate the outline view if it is open, otherwise select the
        // mapping's inputs and outputs in the overview
        ContentOutline outline = null;
        IWorkbenchPage page = null;
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (window != null) {
          page = window.getActivePage();
          if (page != null) {
            IViewReference refs[] = page.getViewReferences();
            for (int i = 0; i < refs.length; ++i) {
              IWorkbenchPart part = (IWorkbenchPart) refs[i].getPart(false);
              if (part instanceof ContentOutline) {
                outline = (ContentOutline) part;
                break;
              }
            }
          }
        }
        // When an outline view is open it is activated to show the selection made above; otherwise
        // the mapping's inputs and outputs are selected in the overview instead.
        if (outline != null) {
          page.activate(outline); 
        } else {
          List selectionList = new ArrayList();
          selectionList.addAll(mapping.getInputs());
          selectionList.addAll(mapping.getOutputs());
          getOverviewViewer().setSelection(new StructuredSelection(selectionList));
        }
      }
      // An expression id takes priority; the routine name is not examined once it is set.
      return;
    }
    if (routineName != null) {
      List routineList = fMappingRoutineCollection.getRoutines();
      for (Iterator it = routineList.iterator(); it.hasNext();) {
        MappingRoutine mappingRoutine = (MappingRoutine) it.next();
        if (routineName.equals(mappingRoutine.getName())) {
          //do we need to switch the mapping root ?
          if (mappingRoutine.getMappingRoot() != mappingRoot)
            initializeMappingRoot();
          return;
        }
      }
    }
  }

  /** 
   * @see org.eclipse.emf.mapping.presentation.MappingEditor#getContentOutlinePage()
   */
  public IContentOutlinePage getContentOutlinePage() {

    // The outline page is created once and shares this editor's routine collection, so it must be
    // requested after handleCreation has set that collection.
    if (contentOutlinePage == null) {
      // The content outline is just a tree.
      //
      contentOutlinePage = new TransformContentOutlinePage(this, fMappingRoutineCollection);
    }
    return contentOutlinePage;
  }

  public void setStatusLineManager(ISelection selection) {

    if (selection instanceof IStructuredSelection) {
      IStructuredSelection sel = (IStructuredSelection) selection;
      // Outline-specific labels apply only for a single selection in the outline; everything else
      // falls through to the superclass.
      if (currentViewer == contentOutlineViewer) {
        int size = sel.size();
        Object obj;
        if (size == 1) {
          obj = sel.getFirstElement();
          if (obj instanceof TransformSchemaList) {
            contentOutlineStatusLineManager.setMessage(fBundle.getString("TransformEditor.Outline.schemasLabel")); //$NON-NLS-1$
            return; 
          }
          if (obj instanceof Schema) {
            contentOutlineStatusLineManager.setMessage(((Schema)obj).getName());
            return; 
          }

          if (obj instanceof SchemaNamespacePrefixList) {
            contentOutlineStatusLineManager.setMessage(
              fBundle.getString("TransformEditor.Outline.schemaNamespacesLabel")); //$NON-NLS-1$
            return; 
          }

          if (obj instanceof PropagatedMessageList) {
            contentOutlineStatusLineManager.setMessage(fBundle.getString("TransformEditor.Outline.propagatedMessagesLabel")); //$NON-NLS-1$
            return; 
          }

          if (obj instanceof RoutineNamespacePrefixList) {
            contentOutlineStatusLineManager.setMessage(fBundle.getString("TransformEditor.Outline.routineNamespacesLabel")); //$NON-NLS-1$
            return; 
          }
          if (obj instanceof NamespaceDefinition) {
            contentOutlineStatusLineManager.setMessage(((NamespaceDefinition)obj).getPrefix());
            return; 
          }
        }
      }
    } 

    // if unknown action, let the editor decide based on it's type
    super.setStatusLineManager(selection);
  }

  /**
   * @see org.eclipse.emf.mapping.presentation.MappingEditor#createContextMenuFor(org.eclipse.jface.viewers.StructuredViewer)
   */
  public void createContextMenuFor(StructuredViewer viewer) {
    MenuManager contextMenu = new MenuManager("#PopUp"); //$NON-NLS-1$
    contextMenu.add(new Separator("additions")); //$NON-NLS-1$
    // The menu is rebuilt on every show by menuAboutToShow through this editor as listener.
    contextMenu.setRemoveAllWhenShown(true);
    contextMenu.addMenuListener(this);
    Menu menu = contextMenu.createContextMenu(viewer.getControl());
    viewer.getControl().setMenu(menu);
    getSite().registerContextMenu(contextMenu.getId(), contextMenu, viewer);

    // The drop adapter accepts the same link, move and copy operations the drag adapter offers,
    // using local transfer only, so drags stay within this workbench.
    int dndOperations = DND.DROP_LINK | DND.DROP_MOVE | DND.DROP_COPY;
    Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance()};
    viewer.addDragSupport(dndOperations, transfers, new ViewerDragAdapter(viewer));
    viewer.addDropSupport(
      dndOperations,
      transfers,
      new WMQITransformationDomainViewerDropAdapter(mappingDomain, viewer, this));
  }

  public void setContentOutlineViewer(TreeViewer viewer) {
    this.contentOutlineViewer = viewer;
  }

  public void setContentOutlineStatusLineManager(IStatusLineManager statusLineManager) {
    this.contentOutlineStatusLineManager = statusLineManager;
  }
  
  /**
   * Method getMappingFile.
   * @return IFile
   */
  public IFile getMappingFile() {
    return modelFile.getFile();
  }
   
  /**
   * Method getMappingRoutineCollection.
   * @return MappingRoutineCollection, or null if it cannot be determined
   */
  public MappingRoutineCollection getMappingRoutineCollection() {
    // Returns null rather than throwing when the domain is not a transform domain or any link from
    // root to collection is missing.
    MappingRoutineCollection rc = null; 
    try {
      TransformMappingDomain transformMappingDomainImpl = (TransformMappingDomain)getMappingDomain();
      MappingRoot mappingRootImpl = transformMappingDomainImpl.getMappingRoot();
      if(mappingRootImpl instanceof TransformMappingRoot){
        MappingRoutine routineImpl = ((TransformMappingRoot) mappingRootImpl).getRoutine();
        MappingRoutineCollection mrcImpl = routineImpl.getMappingRoutineCollection();
        rc = mrcImpl; 
      }
    } catch (ClassCastException ce) { 
      // ignored, null is returned
    } catch (NullPointerException ne) { 
      // ignored, null is returned
    }
    return rc;
  }

  /**
   * Adds help support to the input and output pages of the mapping editor.
   * @see org.eclipse.emf.mapping.presentation.MappingEditor#createPages()
   */
  public void createPages() {
    super.createPages();

    PlatformUI.getWorkbench().getHelpSystem().setHelp(
      ((TreeViewer) leftSelectionViewer).getControl(),
      "com.ibm.etools.mft.esql.MappingSourcePaneViewer"); //$NON-NLS-1$

    PlatformUI.getWorkbench().getHelpSystem().setHelp(
      ((TreeViewer) rightSelectionViewer).getControl(),
      "com.ibm.etools.mft.esql.MappingTargetPaneViewer"); //$NON-NLS-1$    
  }

  /**
   * Adds a part listener to this editor.
   * 
   * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
   */
  public void init(IEditorSite site, IEditorInput input) throws PartInitException {  
    super.init(site, input);
    // The listener is removed in dispose, so init and dispose must stay paired.
    fPartListener = new PartListener(this);
    ((IPartService)site.getPage()).addPartListener(fPartListener);
  }

  /**
   * Overridden to catch and log any exception thrown while setting
   * the focus.
   * @see org.eclipse.ui.IWorkbenchPart#setFocus()
   */
  public void setFocus() {
    // Exceptions from the superclass are logged instead of being rethrown to the workbench.
    try {
      super.setFocus();
    } catch (Exception e) {
      EsqlUtil.logError(e);
    }
  }
  
  /**
   * Sets the current reference modification status of this editor to a
   * 'pending' state, ie. a referenced resource has been modified, and 
   * may need to be handled by this editor.
   *
   */
  public void setReferenceModificationPending() {
    fReferenceModificationStatus = REF_MODIFICATION_TO_BE_PROCESSED;
  }
  
  
  /**
   * Returns true if this editor has a reference modification to 
   * be processed, false, if not.
   * 
   * @return boolean indicating whether the editor has a ref modification
   *                 pending or not.
   *
   */
  public boolean hasReferenceModificationPending() {
    return (fReferenceModificationStatus == REF_MODIFICATION_TO_BE_PROCESSED);
  }
  
  /**
   * Does nothing if this editor is tagged to be ignored or has no
   * modification; otherwise lets the user choose to close the editor
   * or ignore the change.
   * 
   * @see #handleModifiedReference(boolean)
   */
  public void handleReferenceModification() {
    // TO_BE_IGNORED is set once the editor is closing or disposed, so no dialog is raised for an
    // editor that is going away.
    if (fReferenceModificationStatus == REF_MODIFICATION_TO_BE_IGNORED) { 
      ; // don't display 
    } else if (fReferenceModificationStatus != REF_MODIFICATION_NONE) {
      handleModifiedReference(false);
    }
  }
  
  /**
   * Brings the editor up to date with respect to any reference
   * model resources that have changed. Also returns whether or
   * not the editor was able to sync itself, or if it was simply
   * closed as a result. 
   */ 
  public boolean syncWithModifiedReferences() {
    // IGNORED means the user already dismissed a change once, so the forced variant of the dialog
    // (OK and Cancel) is shown; TO_BE_PROCESSED gets the close-or-ignore choice.
    if (fReferenceModificationStatus == REF_MODIFICATION_IGNORED) {
      handleModifiedReference(true);
    } else if (fReferenceModificationStatus == REF_MODIFICATION_TO_BE_PROCESSED) {
      handleModifiedReference(false);
    }
    
    //return result based on the current reference status
    return (fReferenceModificationStatus == REF_MODIFICATION_NONE);
  }
  
  /**
   * Employs a dialog to give the user the choice of closing
   * the editor, and thus preventing any further processing.
   * 
   * @param allowClose true to show the forced refresh message with OK and
   * Cancel buttons, false to offer the close and ignore buttons.
   */
  private void handleModifiedReference(boolean allowClose) {        

    IFile aFile = modelFile.getFile();
    MappingRoot root = mappingRoot;
    MappingRoutine mappingRoutine = ((TransformMappingRoot) root).getRoutine();

    // referenced namespaces are always processed, regardless
    // of the modification state, as the user may not have explicitly
    // yet confirmed that they would indeed like to use the new 
    // namespace or not
    Collection namespaces = ((MappingRoutineImpl) mappingRoutine).getAllVisibleNamespaces();
      
    // get the old one, and compare with each new file
    ResourceSet resourceSet = new ResourceSetImpl();
    MappingReferenceChangeHandler changeHandler = new MappingReferenceChangeHandler();
    WorkspaceSearchPath searchPath = new WorkspaceSearchPath(aFile);
    PluggableURIConverter converter = new PluggableURIConverter(searchPath);
    resourceSet.setURIConverter(converter);

    // Routine data is written from the current mapping root before comparing, so the routine's
    // input and output resources reflect the editor state.
    MappingRoutineHelper routineHelper = new MappingRoutineHelper((TransformMappingRoot) mappingRoot);
    routineHelper.setRoutineData(getMappingFile().getProject());
    
    Collection nodesThatChanged =
      changeHandler.getChangedNodes(root.getInputs(), mappingRoutine.getInputResources(), resourceSet, namespaces);
    Collection outputNodesThatChanged =
      changeHandler.getChangedNodes(root.getOutputs(), mappingRoutine.getOutputResources(), resourceSet, namespaces);
    
    // nodesThatChanged could contain input mapping tree nodes, or output mapping tree nodes
    if (nodesThatChanged.size() > 0 || outputNodesThatChanged.size() > 0) {
      // now display a dialog to determine if the user wishes to
      // process the change, or not
      nodesThatChanged.addAll(outputNodesThatChanged);
      String changedTreeItemPaths = ""; //$NON-NLS-1$
      Iterator itrNodes = nodesThatChanged.iterator();
      while (itrNodes.hasNext()) { 
        Object o = itrNodes.next();
        if (o instanceof BaseMFTTreeNodeImpl) {
          changedTreeItemPaths += ((BaseMFTTreeNodeImpl) o).getTreePath() + "\n";
        }
      }

      String title = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString("MsgBox.Title.DependencyChanged"); //$NON-NLS-1$
      
      String bodyText = "";
      String[] buttonLabels = null;
      if (allowClose) {
        bodyText = EsqlPlugin.getInstance().getString("TransformEditor.Refresh.force",new Object[]{changedTreeItemPaths}); //$NON-NLS-1$ 
        buttonLabels = new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL};
      } else {
        bodyText = EsqlPlugin.getInstance().getString("TransformEditor.Refresh.choice",new Object[]{changedTreeItemPaths}); //$NON-NLS-1$
        buttonLabels = new String[] { ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString("TransformEditor.Refresh.Button.close"), //$NON-NLS-1$
                                      ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString("TransformEditor.Refresh.Button.ignore")}; //$NON-NLS-1$
      }
      MessageDialog dep = new MessageDialog(getShell(), title, null,
                                            bodyText, 
                                            MessageDialog.QUESTION,
                                            buttonLabels, 0
                                            );
      // Button 0 is OK in the forced dialog and Close in the choice dialog; both mean close and
      // reopen.
      if (dep.open() == 0) {
        // ok was pressed
        if (closeAndReopenEditor(aFile, mappingRoutine.getName())) { 
          // The closed editor must not prompt again for the same change.
          fReferenceModificationStatus = REF_MODIFICATION_TO_BE_IGNORED;
          return;
        } else {
          // The close was cancelled, so the change stays outstanding and the next sync shows the
          // forced dialog.
          fReferenceModificationStatus = REF_MODIFICATION_IGNORED;
        }
      } else {
        // Ignoring the change still updates the namespace prefixes, but the tree nodes stay stale,
        // hence IGNORED rather than NONE.
        refreshNamespaces();
        fReferenceModificationStatus = REF_MODIFICATION_IGNORED;
      }
    } else {
      // no changed nodes, just refresh the namespaces
      refreshNamespaces();
      // Nothing structural changed, so the editor is in step and syncWithModifiedReferences
      // returns true.
      fReferenceModificationStatus = REF_MODIFICATION_NONE;
    }
    
  }

  /**
   * Closes this editor (prompting to save if dirty) and queues its reopening on the current
   * display; the reopen runs after this returns, so callers must not touch this editor afterwards.
   * Returns false if the close was cancelled, in which case the reopen is still queued.
   */
  private boolean closeAndReopenEditor(final IFile file, final String routineName) {
    final IWorkbenchPage workbenchPage = WorkbenchUtil.getActivePage();
    boolean result = workbenchPage.closeEditor(this, true);
    Runnable runnable = new Runnable() {
      public void run() {
        // Reopening through a routine marker lets gotoMarker select the routine that was being
        // edited; with no marker the file is simply reopened.
        IMarker marker = EsqlMarkerUtil.createMarkerForRoutine(file, routineName);
        try {
          if (marker != null) {
            workbenchPage.openEditor(marker);
          } else {
            workbenchPage.openEditor(file);
          }
        } catch (PartInitException pie) {
          EsqlUtil.logError(pie);
        }
      }
    };
    // Display.getCurrent() is only non-null on the UI thread, so this method must be called from
    // it.
    Display.getCurrent().asyncExec(runnable);
    return result;
  }
  
  private void refreshNamespaces() {        
    MappingReferenceChangeHandler modifyNamespacePrefixes =
      new MappingReferenceChangeHandler();
    Command command =
      modifyNamespacePrefixes.getModifySchemaNamespaceCommand(fMappingRoutineCollection, this);
    // A null command means no namespace prefix needs changing; when a command is returned it goes
    // through the command stack, so it can be undone and dirties the editor.
    if(null != command) 
      ((AdapterFactoryEditingDomain) mappingDomain).getCommandStack().execute(command);
  }
  
  

  /**
   * De-registers the part listener from this editor (to avoid
   * memory leak), and sets the reference modification status
   * to ignore this editor.
   * 
   * @see org.eclipse.ui.part.EditorPart#dispose()
   */
  public void dispose() {
    // Set before disposal so any pending reference handling for this editor is skipped.
    fReferenceModificationStatus = REF_MODIFICATION_TO_BE_IGNORED;
    ((IPartService)getSite().getPage()).removePartListener(fPartListener);
    super.dispose();    
  } 
  
  /**
   * Gives public access to the firePropertyChange() method
   */
  public void firePropertyChange(int propertyId) {
    super.firePropertyChange(propertyId);
  }


  public void setDropViewer(Viewer viewer) {
    this.dropViewer = viewer;
  }

  private void openEditorForCall(CallStatementImpl call) { 
    String schema = call.getSchema();
    String routine = call.getProcedure();
    // Only a routine found as a file in the mapping's project opens an editor; otherwise nothing
    // happens.
    IResource resource = EsqlPlugin.getInstance().getSubroutineRegistry().findResourceForRoutineName(getMappingFile().getProject(), routine, schema);
    if (resource instanceof IFile) {
      ReusableSubroutineHelper helper = new ReusableSubroutineHelper();
      helper.openEditor(routine, (IFile)resource);
    }
  }

}
