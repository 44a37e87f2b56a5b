/*
 * Provides a multi-page form editor for a build specification. init reads the editor input's
 * storage into an IBuildSpecDocument and adds its application model to a new EMF resource set
 * backed by a temporary file under the plugin state location. It then takes the transactional
 * editing domain from a diagram editor input built on that same resource set, adds item provider
 * factories to it, and fills a shared mapper that pairs every target, input, include, exclude,
 * reference relation and task with a tree item for the pages. Validation results held by the
 * document drive the header message, which is recomputed on each page change. Saving commits the
 * pages and writes the document back to the file. A workspace listener closes the editor when the
 * file is deleted and switches the editor to the new location when the file is moved.
 */
package com.ibm.etools.iseries.projects.ibuild.ui.editor;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.util.ISeriesModelUtil;
import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreActivator;
import com.ibm.etools.iseries.projects.ibuild.core.edit.IBuildSpecModelEditHelper;
import com.ibm.etools.iseries.projects.ibuild.core.edit.ProxyBuildElementManager;
import com.ibm.etools.iseries.projects.ibuild.core.parser.IBuildSpecDocument;
import com.ibm.etools.iseries.projects.ibuild.core.util.BuildSpecUtil;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.IInputResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ProjectReference;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Target;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TargetReferenceRelation;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Task;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TaskReferenceRelation;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Variable;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.provider.BuildSpecModelItemProviderAdapterFactory;
import com.ibm.etools.iseries.projects.ibuild.model.validation.BuildSpecValidationStatus;
import com.ibm.etools.iseries.projects.ibuild.ui.IBuildUIPlugin;
import com.ibm.etools.iseries.projects.ibuild.ui.IBuildUIResources;
import com.ibm.etools.iseries.projects.ibuild.ui.IIBuildSpecEditorUIConstants;
import com.ibm.etools.iseries.projects.ibuild.ui.form.common.TreeContentModelMapper;
import com.ibm.etools.iseries.projects.ibuild.ui.form.targets.IncludeItem;
import com.ibm.etools.iseries.projects.ibuild.ui.form.targets.InputGroup;
import com.ibm.etools.iseries.projects.ibuild.ui.form.targets.ResourceReferenceItem;
import com.ibm.etools.iseries.projects.ibuild.ui.form.targets.TargetItem;
import com.ibm.etools.iseries.projects.ibuild.ui.form.targets.TargetReferenceItem;
import com.ibm.etools.iseries.projects.ibuild.ui.form.targets.TaskReferenceItem;
import com.ibm.etools.iseries.projects.ibuild.ui.form.tasks.TaskItem;
import com.ibm.etools.iseries.projects.ibuild.ui.pages.DiagramPage;
import com.ibm.etools.iseries.projects.ibuild.ui.pages.OverviewPage;
import com.ibm.etools.iseries.projects.ibuild.ui.pages.TargetsPage;
import com.ibm.etools.iseries.projects.ibuild.ui.pages.TasksPage;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResourceContext;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.application.visual.editor.AppModelEditorInput;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import java.util.EventObject;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.forms.editor.SharedHeaderFormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageEditorSite;

/**
 * This class implements the IBuild Project Editor 
 */
public class IBuildSpecEditor extends SharedHeaderFormEditor implements IIBuildSpecEditorUIConstants
{
   
   public static final String copyright = "(c) Copyright IBM Corp 2009."; //$NON-NLS-1$
   

   /**
    * Composed factory taken from the editing domain in initializeEditingDomain, which adds three
    * factories to it. The document is registered as its listener, and the factory is disposed
    * along with the editor.
    */
   private ComposedAdapterFactory adapterFactory;
   /**
    * Cast from the TransactionalEditingDomain of the diagram editor input, so that domain must be
    * an AdapterFactoryEditingDomain.
    */
   private AdapterFactoryEditingDomain editingDomain;
   /**
    * Built over adapterFactory and shared with the edit helper, so labels and children come from
    * the same factories the pages use.
    */
   private AdapterFactoryItemDelegator itemDelegator;
   private AdapterFactoryLabelProvider labelProvider;

   /**
    * Created in initializeEditingDomain from the delegator and editing domain; pages reach it
    * through getIBuildSpecModelEditHelper.
    */
   private IBuildSpecModelEditHelper buildSpecModelEditHelper;
   
   /**
    * Pairs model objects (targets, inputs, input resources, reference relations, tasks) with their
    * tree items; filled once by initContentMap during init.
    */
   private TreeContentModelMapper contentModelMapper = new TreeContentModelMapper();
   
   /**
    * Toolbar save item whose enabled state is refreshed whenever the editor fires a dirty-property
    * change.
    */
   private SaveContributionItem saveAction;
   
   /**
    * Cached by getTemporaryModelFilePath on first use.
    */
   private String tempModelFilePath;
   
   /**
    * Cached by getTemporaryDiagramFilePath on first use.
    */
   private String tempDiagramFilePath;
   
   /**
    * Created in createModel only when the document yields an application model; it holds the
    * semantic resource and later the diagram resource.
    */
   private ResourceSet resourceSet;
   
   /**
    * File URI of the temporary semantic model resource; null if createModel returned early.
    */
   private URI semanticModelResourceURI;
   
   /**
    * Parsed from the editor input in createModel; most methods assume it is non-null once init has
    * run.
    */
   private IBuildSpecDocument buildSpecDoc = null;
   
   /**
    * Cleared after the document's error dialog has been shown, so setFocus opens it at most once.
    */
   private boolean doShowWarningDialog = true;
   
   // The file to edit.
   private IFile buildSpecFile = null;
   
   // The IBuild model.
   private ApplicationModel buildSpecModel = null;
   
   /**
    * Built lazily by getAppModelEditorInput, which also creates the diagram, so the diagram is
    * created only once.
    */
   private AppModelEditorInput buildSpecModelEditorInput = null;
   
   // Remember if document is dirty
	private boolean isDirty = false;
   
   // If the editor is opened with an editor input of type IFileEditorInput
   // and if the file is read-only, then the editor cannot be modified.
   private boolean isReadOnly = false;
   
   /**
    * Constructor
    */
   public IBuildSpecEditor()
   {
      super();
   }
      
   /** 
    * Add forms for the overview, targets and tasks pages.
    */
   protected void addPages()
   {
      // All three pages are added in one try block, giving indices 0, 1 and 2. If one constructor
      // or addPage throws, the exception is logged and the pages after it are not added.
      try
      {
         addPage(new OverviewPage(this, "ibuild.page.overview", OVERVIEW_PAGE_TITLE));  //$NON-NLS-1$
         addPage(new TargetsPage(this, "ibuild.page.targets", TARGETS_PAGE_TITLE));  //$NON-NLS-1$
         addPage(new TasksPage(this, "ibuild.page.tasks", TASKS_PAGE_TITLE));  //$NON-NLS-1$
      }
      catch(PartInitException e)
      {
   	  IBuildUIPlugin.logError("Error when adding pages", e); //$NON-NLS-1$
      }
   }
   
   protected void pageChange(int newPageIndex)
   {
     super.pageChange(newPageIndex);
     // Runs after the base class has switched pages, so getActivePageInstance in
     // checkAndShowPageMessages already returns the new page.
     this.checkAndShowPageMessages();
   }
   
   public TreeContentModelMapper getContentModelMapper()
   {
      return contentModelMapper;
   }
   
   
   /**
    * Set the page title message. An error / warning message may be displayed on a page <b>after</b> that
    * page has been rendered.  However, rendering a page will clear any message already displayed.  When
    * initially displaying an error page don't use normal message mechanism (PageForm.showErrorMessage(...))
    * instead use the page title message.  Before returning control, from the page's renderer method,
    * call with status = null. OR when presentation of the page changes use normal message mechanism. 
    * 
    * @param status
    */
   public void setStatusMessage(IStatus status)
   {
      // A non-OK status is shown directly by severity. A non-OK status with any other severity,
      // such as CANCEL, changes nothing. A null or OK status falls back to the computed page
      // messages.
      ScrolledForm form = this.getHeaderForm().getForm();
      
      if (status != null && status.isOK() == false)
      {
         if (status.getSeverity() == IStatus.ERROR)
           form.setMessage(status.getMessage(), IMessageProvider.ERROR);
         else if (status.getSeverity() == IStatus.WARNING)
           form.setMessage(status.getMessage(), IMessageProvider.WARNING);
         else if (status.getSeverity() == IStatus.INFO)
           form.setMessage(status.getMessage(), IMessageProvider.INFORMATION);                  
      }
      else
      {
        this.checkAndShowPageMessages();
      }
   }
   
   /**
    * When this page is opened check if there are any error messages for that page to display.
    */
   private void checkAndShowPageMessages()
   {
      // Every object that has a validation record is scanned and sorted into one of three page
      // groups, keeping the highest non-stale severity per group.
      Set<Object> errorObjects = buildSpecDoc.getErrorObjects();
      Iterator<Object> it = errorObjects.iterator();

      // IStatus severities are compared as plain ints, so IStatus.WARNING and IStatus.ERROR work
      // directly in the comparisons below.
      int targetSeverity = 0; // 0=OK, 2=warning, 4=error
      int taskSeverity = 0;
      int overviewSeverity = 0;

      // determine the error status to show on each page
      while (it.hasNext())
      {
         Object obj = it.next();
         // Example: a Target with a warning (2) followed by a Target with an error (4) leaves
         // targetSeverity at 4. Objects of other types and stale statuses never raise any group.
         if (obj instanceof Target)
         {
            BuildSpecValidationStatus status = this.buildSpecDoc.queryArtifactErrorStatus(obj);
            if (status.isStale() == false)
            {
               if (status.getSeverity() > targetSeverity)
               {
                  targetSeverity = status.getSeverity();
               }
            }
         }
         else if (obj instanceof Task)
         {
            BuildSpecValidationStatus status = this.buildSpecDoc.queryArtifactErrorStatus(obj);
            if (status.isStale() == false)
            {
               if (status.getSeverity() > taskSeverity)
               {
                  taskSeverity = status.getSeverity();
               }
            }
         }
         else if ((obj instanceof ProjectReference) || (obj instanceof Variable))
         {
            BuildSpecValidationStatus status = this.buildSpecDoc.queryArtifactErrorStatus(obj);
            if (status.isStale() == false)
            {
               if (status.getSeverity() > overviewSeverity)
               {
                  overviewSeverity = status.getSeverity();
               }
            }
         }
         
         // Once all three groups have reached error, no later object can change the chosen
         // message, so the scan stops early.
         if ((targetSeverity >= IStatus.ERROR) && (taskSeverity >= IStatus.ERROR) && (overviewSeverity >= IStatus.ERROR))
            break; 
      }
      
      // determine the priority of the message to show
      IFormPage activePage = getActivePageInstance();
      

      // On the targets page the priority is: own error, own warning, task error, overview error,
      // task warning, overview warning. Example: targets clean, task warning, overview error gives
      // the overview error message. Because the tests are equalities, a group holding only INFO
      // (1) produces no message.
      if ((activePage instanceof TargetsPage))
      {
         if (targetSeverity == IStatus.ERROR)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_CURRENT_PAGE_ERROR, IMessageProvider.ERROR);
         }
         else if (targetSeverity == IStatus.WARNING)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_CURRENT_PAGE_WARNING, IMessageProvider.WARNING);
         }
         else if (taskSeverity == IStatus.ERROR)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_TASK_PAGE_ERROR, IMessageProvider.ERROR);
         }
         else if (overviewSeverity == IStatus.ERROR)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_OVERVIEW_PAGE_ERROR, IMessageProvider.ERROR);
         }
         else if (taskSeverity == IStatus.WARNING)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_TASK_PAGE_WARNING, IMessageProvider.WARNING);
         }
         else if (overviewSeverity == IStatus.WARNING)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_OVERVIEW_PAGE_WARNING, IMessageProvider.WARNING);
         }
         else
         {
            checkAndSetMessage(null, IMessageProvider.NONE);
         }            
      }
      else if ((activePage instanceof TasksPage))
      {
         // On the tasks page the priority is: own error, own warning, then target error before
         // overview error, then target warning before overview warning.
         if (taskSeverity == IStatus.ERROR)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_CURRENT_PAGE_ERROR, IMessageProvider.ERROR);
         }
         else if (taskSeverity == IStatus.WARNING)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_CURRENT_PAGE_WARNING, IMessageProvider.WARNING);
         }
         else if (targetSeverity == IStatus.ERROR)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_TARGET_PAGE_ERROR, IMessageProvider.ERROR);
         }
         else if (overviewSeverity == IStatus.ERROR)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_OVERVIEW_PAGE_ERROR, IMessageProvider.ERROR);
         }
         else if (targetSeverity == IStatus.WARNING)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_TARGET_PAGE_WARNING, IMessageProvider.WARNING);
         }
         else if (overviewSeverity == IStatus.WARNING)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_OVERVIEW_PAGE_WARNING, IMessageProvider.WARNING);
         }
         else
         {
            checkAndSetMessage(null, IMessageProvider.NONE);
         }            
      }
      else if ((activePage instanceof OverviewPage))
      {
         // On the overview page the priority is: own error, own warning, then task errors before
         // target errors, then task warnings before target warnings.
         if (overviewSeverity == IStatus.ERROR)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_CURRENT_PAGE_ERROR, IMessageProvider.ERROR);
         }
         else if (overviewSeverity == IStatus.WARNING)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_CURRENT_PAGE_WARNING, IMessageProvider.WARNING);
         }
         else if (taskSeverity == IStatus.ERROR)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_TASK_PAGE_ERROR, IMessageProvider.ERROR);
         }
         else if (targetSeverity == IStatus.ERROR)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_TARGET_PAGE_ERROR, IMessageProvider.ERROR);
         }
         else if (taskSeverity == IStatus.WARNING)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_TASK_PAGE_WARNING, IMessageProvider.WARNING);
         }
         else if (targetSeverity == IStatus.WARNING)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_TARGET_PAGE_WARNING, IMessageProvider.WARNING);
         }
         else
         {
            checkAndSetMessage(null, IMessageProvider.NONE);
         }            
      }
      else if ((activePage instanceof DiagramPage))
      {
         // The diagram page has no "current page" message of its own; it reports overview, task,
         // then target errors, followed by warnings in the same order. An active page of any other
         // type leaves the header message untouched.
         if (overviewSeverity == IStatus.ERROR)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_OVERVIEW_PAGE_ERROR, IMessageProvider.ERROR);
         }
         else if (taskSeverity == IStatus.ERROR)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_TASK_PAGE_ERROR, IMessageProvider.ERROR);
         }
         else if (targetSeverity == IStatus.ERROR)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_TARGET_PAGE_ERROR, IMessageProvider.ERROR);
         }
         else if (overviewSeverity == IStatus.WARNING)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_OVERVIEW_PAGE_WARNING, IMessageProvider.WARNING);
         }
         else if (taskSeverity == IStatus.WARNING)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_TASK_PAGE_WARNING, IMessageProvider.WARNING);
         }
         else if (targetSeverity == IStatus.WARNING)
         {
            checkAndSetMessage(IBuildUIResources.IBUILD_EDITOR_TARGET_PAGE_WARNING, IMessageProvider.WARNING);
         }
         else
         {
            checkAndSetMessage(null, IMessageProvider.NONE);
         }            
      }
   }
   
   /**
    * Skips the call when both messages are null or the texts match. Only the text is compared, so
    * a matching text with a different type is not reapplied. Passing null when a message is
    * showing clears it.
    */
   private void checkAndSetMessage(String msg, int msgType)
   {
      String existingMsg = this.getHeaderForm().getForm().getMessage();

      // if no message check if we're setting one
      if (existingMsg == null && msg == null)
      {
         // do nothing
         return;
      }
      
      // don't reset the same message
      if ((existingMsg != null) && (existingMsg.equals(msg)) )
      {
         // do nothing
         return;
      }
      
      this.getHeaderForm().getForm().setMessage(msg, msgType);
   }
   
   public void doSave(IProgressMonitor monitor)
   {
     // Commits pending form edits into the model before the document is written, so the file
     // reflects what the pages display. The dirty flag is cleared before writing, and nothing is
     // written if no document exists.
     this.commitPages(true);

     setDirty(false);
      
     if( buildSpecDoc != null )
     {
       buildSpecDoc.writeToFile(buildSpecFile); 
     }
   }

   public void doSaveAs()
   {
     // Only clears the dirty flag; isSaveAsAllowed returns false, so the workbench does not offer
     // Save As for this editor.
     setDirty(false);
   }

   
   public boolean isSaveAsAllowed()
   {
     return false;
   }
   
   protected void createHeaderContents(IManagedForm headerForm)
   {
     ScrolledForm form = headerForm.getForm();
     // Sets the shared header title and adds the save item to the form's toolbar; updateToolBar
     // makes the new item appear.
     form.setText(IBuildUIResources.IBUILD_EDITOR_HEADER_TITLE);
      
     IToolBarManager toolBarManager = headerForm.getForm().getForm().getToolBarManager();      
     saveAction = new SaveContributionItem(this);
     toolBarManager.add(saveAction);
      
     headerForm.getForm().getForm().updateToolBar();
      
     // Reacts only to PROP_DIRTY fired by an editor part, for example from setDirty or from the
     // command stack listener, and re-evaluates whether saving is enabled.
     addPropertyListener(new IPropertyListener()
     {
        public void propertyChanged(Object source, int propId)
        {
        	if (propId == IEditorPart.PROP_DIRTY)
           {
              if (source instanceof IEditorPart)
              {
                 saveAction.updateEnabledState();
              }
           }
        }
     });
      
     // Sets the border style for widgets later created through the toolkit and decorates the
     // shared heading.
     getToolkit().setBorderStyle(SWT.BORDER);
     getToolkit().decorateFormHeading(getHeaderForm().getForm().getForm());
   }
   
   public void init(IEditorSite site, IEditorInput input) throws PartInitException
   {
     super.init(site, input);

     // **** getSite() can't be used until super.init(...) is called.  Any of the following code that calls function that in turn
     // call getSite() must come after this **** 

     if( input instanceof FileEditorInput)
     {
       // A read-only file marks the editor read-only and drops the file reference, so no resource
       // listener is registered for it. Inputs that are not FileEditorInput are always treated as
       // read-only.
       FileEditorInput fileInput = (FileEditorInput)input;
       this.buildSpecFile = fileInput.getFile();
       // Don't allow editing of read-only file.
       if (buildSpecFile.isReadOnly())
       {
         isReadOnly = true;
         buildSpecFile = null;
       }
       
     }
     else
     {
       isReadOnly = true;
     }
     
     
     // Add a resource change listener if the buildSpecFile has been specified.
     if (buildSpecFile != null)
     {
         // Track deletions and moves of build spec file
         ResourcesPlugin.getWorkspace().getRoot().getWorkspace().
             addResourceChangeListener(new ResourceListener(this), IResourceChangeEvent.POST_CHANGE);
     }
     
     // for a file input use the project name, otherwise use the input name
     String name = input.getName();
     // A file input is titled with its project's name even when the file is read-only; any other
     // input keeps its own name.
     if (input instanceof FileEditorInput)
     {
       FileEditorInput fileInput = (FileEditorInput)input;
       IFile inputFile = fileInput.getFile();
       IProject project = inputFile.getProject();
       name = project.getName();
     }

     setPartName(name);
     
     try
     {
   	  // A CoreException from createModel is logged and not rethrown, so init continues with
   	  // whatever document state was reached.
   	  createModel(input);
     }
     catch(CoreException e)
     {
       IBuildCoreActivator.logError("Error creating model", e); //$NON-NLS-1$
     }
     
     // An error with no application model aborts opening by throwing a PartInitException that
     // carries the document's status. An error together with a model lets the editor open, and
     // setFocus later shows the status in a dialog.
     if (buildSpecDoc.getErrorStatus() != null)
     {
       if (buildSpecDoc.getAppModel() == null)
       {
         // Throw exception so editor won't launch
         throw new PartInitException(buildSpecDoc.getErrorStatus());
       }
     }
     
     // Must follow createModel, because getAppModelEditorInput, reached from here, creates the
     // diagram resource in the resource set built there.
     initializeEditingDomain();

     // Needs the document's build spec and the model, so it runs only after the model is in place.
     this.initContentMap();  // create the content/model mapping
     
     // Registers the document to receive change notifications fired through the composed factory,
     // so it sees edits made via the editing domain.
     adapterFactory.addListener(buildSpecDoc);
   }
   
   /**
    * Reads the current editor input instead of the field, so a read-only file is still returned
    * and a moved file is reflected once setInputWithNotify has run.
    */
   public IFile getBuildSpecFile()
   {
     IEditorInput input = this.getEditorInput();

     if( input instanceof FileEditorInput)
     {
     	FileEditorInput fileInput = (FileEditorInput)input;
     	IFile inputFile = fileInput.getFile();
     	return inputFile;
     }
     
     return null;
   }
   
   
   /**
    * Each accessor in this chain (project, iSeries project, RB project, connection) returns null
    * when the previous step yields null.
    */
   public IProject getProject()
   {
     IFile buildSpecFile = this.getBuildSpecFile();
     
     if (buildSpecFile != null)
     {
       return buildSpecFile.getProject();
     }
     
     return null;
   }
   
   public AbstractISeriesProject getISeriesProject()
   {
     IProject project = this.getProject();
     
     if( project != null )
     {
	   // Looks the project up in the iSeries project root; the result can be null for a project
	   // that has no iSeries counterpart.
	   AbstractISeriesProject iProject = ISeriesModelUtil.getISeriesProjectRoot().getISeriesProject(project);
	   return iProject;
     }
     
     return null;
   }
   
   public RBProject getRBProject()
   {
     AbstractISeriesProject iProject = getISeriesProject();
       
     if( iProject != null )
     {
       RBResourceContext context = new RBResourceContext();
       // A new resource context and project wrapper are built on every call; nothing is cached.
       return (RBProject)RBProject.makeFrom(iProject, context);
     }
     
     return null;
   }
   
   public IBMiConnection getConnection()
   {
	   RBProject project = getRBProject();
	   
	   if( project != null )
	   {
		   return project.getConnection();
	   }
	   
	   return null;
   }
   
   
   private void initContentMap()
   {
      // For every target, a TargetItem is created and associated first, because the input,
      // reference and task items below hang off that item's groups.
      EList targets = buildSpecDoc.getBuildSpec().getTargets();
      for (int targ = 0; targ < targets.size(); targ++)
      {
         // map target items
         Target target = (Target) targets.get(targ);
         TargetItem targetItem = new TargetItem(target, this.contentModelMapper, this.buildSpecDoc);
         this.contentModelMapper.associate(target, targetItem);
         
         // map inputs, includes, and excludes
         EList inputs = target.getInputs();
         for (int index = 0; index < inputs.size(); index++)
         {
            Input input = (Input) inputs.get(index);
            
            // "*DEPENDENCY" inputs map each include directly to a resource reference item under
            // the target and ignore excludes. Any other input type gets an InputGroup with
            // separate include and exclude groups.
            if (input.getType().equals("*DEPENDENCY")) { //$NON-NLS-1$
            	// use/dependency
            	EList includes = input.getInclude();
            	for (int incIndex = 0; incIndex < includes.size(); incIndex++)
            	{
              		IInputResource res = (IInputResource) includes.get(incIndex);
              		contentModelMapper.associate(res, new ResourceReferenceItem(targetItem.getResourceReferenceGroup(), res));
            	}
            }
            else {
            	// use/objects
            	InputGroup inputGroup = new InputGroup(targetItem.getInputsGroup(), input);
            	// The input itself is mapped to its group so that edits to the input can locate
            	// the tree node.
            	contentModelMapper.associate(input, inputGroup);
            	EList includes = input.getInclude();
            	for (int incIndex = 0; incIndex < includes.size(); incIndex++)
            	{
              		IInputResource res = (IInputResource) includes.get(incIndex);
              		contentModelMapper.associate(res, new IncludeItem(inputGroup.getIncludeGroup(), res));
            	}
            	EList excludes = input.getExclude();
            	for (int excIndex = 0; excIndex < excludes.size(); excIndex++)
            	{
              		IInputResource res = (IInputResource) excludes.get(excIndex);
              		// Excludes also use IncludeItem, and only the parent group marks them as
              		// excluded.
              		contentModelMapper.associate(res, new IncludeItem(inputGroup.getExcludeGroup(), res));
            	}
            }
         }
         
         // map target references
         Vector<TargetReferenceRelation> targetReferences = BuildSpecUtil.findTargetReferenceRelations(buildSpecDoc.getAppModel(), target);
         // Relations are found by searching the whole application model for references from this
         // target, not by reading a list on the target.
         for (int refIndex = 0; refIndex < targetReferences.size(); refIndex++)
         {
           TargetReferenceRelation rel = targetReferences.get(refIndex);
           contentModelMapper.associate(rel, new TargetReferenceItem(targetItem.getTargetReferenceGroup(), rel));
         }
         
         // map task references (both correct references and missing references)
         Vector<TaskReferenceRelation> taskReferences = BuildSpecUtil.findTaskReferenceRelations(buildSpecDoc.getAppModel(), target);
         for (int refIndex = 0; refIndex < taskReferences.size(); refIndex++)
         {
           TaskReferenceRelation rel = taskReferences.get(refIndex);
           // Each task reference relation, whether or not it resolves, gets an item under the
           // target's task reference group.
           contentModelMapper.associate(rel, new TaskReferenceItem(targetItem.getTaskReferenceGroup(), rel));
         }
      }
      
      // map task items
      EList tasks = buildSpecDoc.getBuildSpec().getTasks();
      // Tasks are mapped after all targets, and their items are independent of any target item.
      for (int taskNum = 0; taskNum < tasks.size(); taskNum++)
      {
         Task task = (Task) tasks.get(taskNum);
         TaskItem taskItem = new TaskItem(task, this.contentModelMapper, this.buildSpecDoc);
         this.contentModelMapper.associate(task, taskItem);
      }
   }
   
   public void setFocus()
   {
      super.setFocus();
      
      // we must propagate the setFocus call to the active page or the page's message manager/error management
      // will not work since this call appears to automatically set/reset internal flags
      int pageIndex = getActivePage();
      // Uses the index of the active page in the pages list inherited from the form editor, and
      // casts the entry to IFormPage.
      IFormPage page = (IFormPage)pages.get(pageIndex);
      page.setFocus();
      
      // show the document's error status once, when the page is visible
      if (doShowWarningDialog && buildSpecDoc.getErrorStatus() != null && page.getPartControl() != null && page.getPartControl().isVisible())
      {
         // Shown only when the page control exists and is visible. If it is not visible yet, the
         // flag stays set and a later setFocus tries again.
         ErrorDialog diag = new ErrorDialog(page.getPartControl().getShell(), IBuildUIResources.IBUILD_EDITOR_WARNING_DIALOG_TITLE, 
               null, buildSpecDoc.getErrorStatus(), 1048575);      
         diag.open();
         doShowWarningDialog = false;
      }
   }
   
   /**
    * Create the build spec document from the editor input and add its
    * application model to a new resource set.
    */
   protected void createModel(IEditorInput editorInput) throws CoreException
   {   
     // The input must be an IStorageEditorInput, as FileEditorInput is; the document is parsed
     // from its storage.
     buildSpecDoc = new IBuildSpecDocument(((IStorageEditorInput) editorInput).getStorage());
      
     // With no model the method returns before any resource set exists, so resourceSet and
     // semanticModelResourceURI stay null; init then throws if the document reports an error.
     if (buildSpecDoc.getAppModel() == null)
     {            
        return;
     }
      
      buildSpecDoc.getAppModel();
      
      // create resource set and resource for the parent application
      resourceSet = new ResourceSetImpl();
      // The path comes from the plugin state location and a fixed file name, so every editor
      // instance uses the same temporary model path.
      semanticModelResourceURI = URI.createFileURI(getTemporaryModelFilePath());
      Resource semanticResource = resourceSet.createResource(semanticModelResourceURI);
      // Adding the model to the resource's contents makes that resource its container within the
      // resource set.
      semanticResource.getContents().add(buildSpecDoc.getAppModel());
   }
   
   /**
    * This sets up the editing domain for the model editor.
    */
   protected void initializeEditingDomain()
   {      
      // The first call to getAppModelEditorInput creates the diagram; the editing domain comes
      // from that input, not from a domain built here.
      TransactionalEditingDomain domain = this.getAppModelEditorInput().getEditingDomain();
      editingDomain = (AdapterFactoryEditingDomain)domain;
      
      // add supporting AdapterFactory to display icons, labels, etc.
      adapterFactory = (ComposedAdapterFactory)editingDomain.getAdapterFactory();
      
      // The composed factory searches its factories in the order added, so resources and build
      // spec objects get their specific providers and the reflective factory acts as the fallback.
      adapterFactory.addAdapterFactory(new ResourceItemProviderAdapterFactory());
      adapterFactory.addAdapterFactory(new  BuildSpecModelItemProviderAdapterFactory());
      adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
      
      // On every command stack change, editorDirtyStateChanged is posted to the container's
      // display thread; it fires PROP_DIRTY, which the header listener uses to refresh the save
      // item.
      domain.getCommandStack().addCommandStackListener(
            new CommandStackListener() {
               public void commandStackChanged(final EventObject event) {
                  getContainer().getDisplay().asyncExec(
                     new Runnable() {
                        public void run() {
                           editorDirtyStateChanged();
                        }
                     });
               }
            });
      
      
      // The delegator and the edit helper share the same factory and domain, so edits and labels
      // stay consistent with the pages.
      itemDelegator = new AdapterFactoryItemDelegator(adapterFactory);
      buildSpecModelEditHelper = new IBuildSpecModelEditHelper(itemDelegator, editingDomain);
   }

   
   public ComposedAdapterFactory getAdapterFactory()
   {
      return this.adapterFactory;
   }

   public IBuildSpecModelEditHelper getIBuildSpecModelEditHelper()
   {
      return this.buildSpecModelEditHelper;
   }

   
   public AdapterFactoryEditingDomain getEditingDomain()
   {
      return this.editingDomain;
   }
   
   public void dispose()
   {
      // The factory is disposed before the base class disposes the pages.
      adapterFactory.dispose();
      super.dispose();
   }
   
   public String getTemporaryModelFilePath()
   {
      if (tempModelFilePath == null)
      {
        // Built from the OS form of the state location, with forward slashes appended for the
        // subfolder and file name.
        IPath path = IBuildUIPlugin.getDefault().getStateLocation();
        String metaPath = path.toOSString();
        tempModelFilePath = metaPath+"/ibuildmodel/"+"IBuildSpec.ibuildmdl"; //$NON-NLS-1$ //$NON-NLS-2$
      }
      
      return tempModelFilePath;
   }
   
   public String getTemporaryDiagramFilePath()
   {
      if (tempDiagramFilePath == null)
      {
        IPath path = IBuildUIPlugin.getDefault().getStateLocation();
        String metaPath = path.toOSString();
        // Same folder as the model file, with a "_diagram" suffix added to the file name.
        tempDiagramFilePath = metaPath+"/ibuildmodel/"+"IBuildSpec.ibuildmdl_diagram"; //$NON-NLS-1$ //$NON-NLS-2$
      }
      
      return tempDiagramFilePath;
   }
   
   public URI getSemanticModelResourceURI()
   {
      return semanticModelResourceURI;
   }
   
   
   public ApplicationModel getBuildSpecModel()
   {
     // Only a non-null model is cached, so while the document has no model each call queries it
     // again.
     if( buildSpecModel == null )
     {
       buildSpecModel = this.buildSpecDoc.getAppModel();
     }
     
     return buildSpecModel;
   }
   
   public AppModelEditorInput getAppModelEditorInput()
   {
     if( buildSpecModelEditorInput == null )
     {
       // The diagram resource is created in the same resource set as the semantic model, so this
       // requires createModel to have produced a model.
       Resource diagramResource = resourceSet.createResource(URI.createFileURI(getTemporaryDiagramFilePath()));
 
       SystemGraphicalEditorUtils.getInstance().createDiagram(getBuildSpecModel(), diagramResource);
      
       // Wraps the model and the shared resource set; the editing domain used by
       // initializeEditingDomain is obtained from this input.
       buildSpecModelEditorInput = new AppModelEditorInput(getBuildSpecModel(), resourceSet, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
        
     }
     
     return buildSpecModelEditorInput;
   }

   public IBuildSpecDocument getBuildSpecDocument()
   {
     return buildSpecDoc;
   }
   
   
   public AdapterFactoryItemDelegator getItemDelegator()
   {
      return itemDelegator;
   }
   
   public boolean isEditorEditable()
   {
     return !isReadOnly;
   }
   
   public boolean isDirty()
   {
     // Dirty if the base editor reports a dirty page or the local flag is set; the flag is cleared
     // only by setDirty, doSave and doSaveAs.
     if( super.isDirty() )
    	 return true;
     
     if( isDirty )
    	 return true;
     
     return false;
   }
   
	public void setDirty(boolean dirty)
	{
		isDirty = dirty;
		// Firing PROP_DIRTY lets the workbench and the header listener pick up the new state right
		// away.
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

   public void setPageImage(int pageIndex, Image image)
   {
     // Overridden to make the inherited protected method public, so callers outside the editor can
     // set page images.
     super.setPageImage(pageIndex, image);
   }
   

   
   /* Create the editor site for a page of this editor. */
   protected IEditorSite createSite(IEditorPart editor)
   {
		// Every nested page site receives the same fixed id, whichever page it serves.
		return new IBuildSpecEditorSite(this, editor, "BUILD_DIAGRAM_EDITOR_PAGE"); //$NON-NLS-1$
   }
 
   /**
    * Differs from MultiPageEditorSite only in that getId returns the id passed to the constructor.
    */
   private class IBuildSpecEditorSite extends MultiPageEditorSite
   {
      private String siteId;

      
      /**
       * Creates a site for a page of the IBuild editor with the given id.
       */
      public IBuildSpecEditorSite(MultiPageEditorPart multiPageEditor, IEditorPart editorPart, String id)
      {
         super(multiPageEditor, editorPart);
         siteId = id;
      }
  
      public String getId()
      {
         return siteId;
      }
   }
   
   /**
    * A non-static inner class, so it reads and updates the outer buildSpecFile field and uses the
    * outer site and part name.
    */
   private class ResourceListener implements IResourceChangeListener, IResourceDeltaVisitor
   {  
     private IBuildSpecEditor editor = null;
     
     public ResourceListener(IBuildSpecEditor buildSpecEditor)
     {
       editor = buildSpecEditor;
     }
     
     public void resourceChanged(IResourceChangeEvent event)
     {
       // Only POST_CHANGE events are handled, which matches the event mask used when the listener
       // is registered.
       switch ( event.getType() ) 
       {
          case IResourceChangeEvent.POST_CHANGE:
          {
            IResourceDelta delta = event.getDelta();
            
            if( delta != null )
            {
              try 
              {
                // Walks the delta tree and calls visit for each node whose parent's visit returned
                // true; failures are logged.
                delta.accept(this);
              }
              catch (CoreException e) 
              {
            	  IBuildUIPlugin.logError("Internal plugin error:", e); //$NON-NLS-1$
              }
            }

            break;
          }
       }
     }


    /**
     * Returns false when no file is tracked, stopping the walk. The root (null project), projects
     * and folders return true so the walk reaches files. File deltas are checked for deletion or
     * move and return false.
     */
    public boolean visit(IResourceDelta delta) throws CoreException 
    {
       IResource resource = delta.getResource();
       IProject project = resource.getProject();

       if ( buildSpecFile == null ) 
       {
         return false;
       }
       
       if ((project == null) || (resource.getType() == IResource.PROJECT) || (resource.getType() == IResource.FOLDER))
       {
          return true;
       }
       
       
       // A flags value of 0 restricts this to a plain removal. A move sets MOVED_TO and is handled
       // by the ADDED branch at the new location.
       if ( delta.getKind() == IResourceDelta.REMOVED && delta.getFlags() == 0 
    		   && resource.getType() == IResource.FILE && resource.equals(buildSpecFile))
       {
    	   // the buildspec file was deleted (not moved to a new location) 
           // close the editor since this file no longer exists
           Display display = getSite().getShell().getDisplay();
           display.asyncExec(new Runnable()
          {
             public void run()
             {
               // Runs later on the display thread and closes without saving, since the file is
               // gone.
               SystemBasePlugin.getActiveWorkbenchWindow().getActivePage().closeEditor(editor, false);
             }
          });
       }
       else if (delta.getKind() == IResourceDelta.ADDED && delta.getMovedFromPath() != null 
    		   && resource.getType() == IResource.FILE && delta.getMovedFromPath().toString().compareTo(buildSpecFile.getFullPath().toString()) ==0)
       {
    	   // the buildspec was renamed or moved to a different location
           // so update the buildSpecFile member to point to the new location
           buildSpecFile = (IFile)resource;
           
           // update the input for this editor
           final FileEditorInput input = new FileEditorInput(buildSpecFile);
           
           // Captured so the runnable can unregister and re-register this same listener instance.
           final ResourceListener resLis = this;
           
           Display display = getSite().getShell().getDisplay();
           display.asyncExec(new Runnable()
          {
             public void run()
             {
               // The listener is detached while the input is swapped, so resource changes that
               // happen during setInputWithNotify are not handled by it.
               ResourcesPlugin.getWorkspace().getRoot().getWorkspace().
                  removeResourceChangeListener(resLis);
               
               // Notifies the workbench of the new input; getBuildSpecFile then returns the moved
               // file.
               editor.setInputWithNotify(input);

               // update the title to the name of the file's project
               setPartName(buildSpecFile.getProject().getName());
               
               // re-add our resource listener to keep tracking the file
               ResourcesPlugin.getWorkspace().getRoot().getWorkspace().
                  addResourceChangeListener(resLis, IResourceChangeEvent.POST_CHANGE);
             }
          });
       }
       
       // Files have no children to visit, so the walk stops below them.
       return false;
    }
   }
   
   public ProxyBuildElementManager getProxyBuildElementManager()
   {
	   // set in createModel()
	   if( buildSpecDoc == null ) return null;
	   // Returns null until createModel has created the document.
	   return buildSpecDoc.getProxyBuildElementManager();
   }
}
