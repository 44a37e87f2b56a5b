/*
 * Turns placeholder pages and web-project nodes of a site model into real workspace files or
 * projects by opening creation wizards, then writes the result back into the model. For pages,
 * getNewFile proposes a folder and file name and getTemplate picks a template; both go into a
 * page-creation data model handed to the wizard. A nested marker model carries an operation that,
 * when executed, schedules UI jobs. Those jobs point each page's src at its new file through the
 * editor's command stack. They also record the location in SiteStateSettingManager, which
 * getNewFile reads back to choose the next default folder.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.siteedit.dialog.ListMessageDialog;
import com.ibm.etools.siteedit.internal.core.util.SiteFileTypeUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteModelTemplateUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteSubProjectUtil2;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.commands.ChangePageSrcCommand;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SharedPageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.siteedit.site.model.WebprojectModel;
import com.ibm.etools.siteedit.site.model.command.SiteSubProjectUtil;
import com.ibm.etools.siteedit.util.ResizableMessageDialog;
import com.ibm.etools.siteedit.util.SiteUtil;
import com.ibm.etools.siteedit.validation.SiteValidateEditUtil;
import com.ibm.etools.siteedit.wizards.realize.NewMultipleWebPageWizard;
import com.ibm.etools.siteedit.wizards.realize.RealizeWebProjectUtil;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.wizard.NewWebPageWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.web.ui.internal.wizards.SimpleWebProjectWizard;

public class RealizeUtil {
	/**
	 * Prefix of generated page names; getNewFile and RealizePageJob test src file names and titles
	 * against it to tell untouched default pages from renamed ones.
	 */
	private static final String KEY_NAME = "newpage"; //$NON-NLS-1$
	/**
	 * getTemplate falls back to this ID when the page src is of kind 2 and no template file is
	 * attached.
	 */
	private static final String JSP_BASIC_TEMPLATE = "com.ibm.etools.webtools.webpage.BasicJSPTemplate"; //$NON-NLS-1$ 
	private static final String HTML_BASIC_TEMPLATE = "com.ibm.etools.webtools.webpage.BasicHTMLTemplate"; //$NON-NLS-1$ 
	/**
	 * isJspf compares against this ID; pages created from it are never linked into the site model.
	 */
	private static final String JSPF_BASIC_TEMPLATE = "com.ibm.etools.webtools.webpage.BasicJSPFragmentTemplate"; //$NON-NLS-1$ 
	/**
	 * Key under which the realize marker model is nested inside a page-creation data model.
	 */
	public static final String NESTING_MODEL_ID = RealizeFromSiteDataModelProvider.class.getName();
	/**
	 * Property name under which RealizeFromSiteDataModelProvider stores its operation.
	 */
	static final String REALIZE_OPERATION = "ISiteRealizeProperties.OPERATION";
	/**
	 * Key under which the page-creation model is nested inside the multi-page model;
	 * MultipleRealizePageJob uses it to retrieve that model.
	 */
	public static final String MULTI_NESTING_MODEL_ID = "MultiplePageModelID";

	private IVirtualComponent component = null;
	/**
	 * Per-component store of the last realize location, shared by getNewFile (read) and
	 * RealizePageJob (write).
	 */
	private SiteStateSettingManager ssmgr = null;
	/**
	 * May be null, in which case execute runs commands directly instead of through a command
	 * stack.
	 */
	private IEditorPart editor = null;
	
	public RealizeUtil(IVirtualComponent component, IEditorPart editor) {
		this.component = component;
		this.editor = editor;
		ssmgr = SiteStateSettingManager.getInstance(component);
	}
	
	/**
	 * Collects one proposed file name per selected page, resolving shared pages to their target
	 * first. Duplicates are dropped: when a name is already taken and the component is a
	 * PageModel, its src is tried instead. For example, two pages titled "About Us" with generated
	 * src both propose "about_us". The second falls back to its own src. A null name, meaning only
	 * a folder was proposed, is listed at most once. sel must not be empty because
	 * doMultipleRealize reads its first element. The result is true whatever the wizard outcome.
	 */
	public boolean MultipleRealize(List sel) {
		ArrayList fileArray = new ArrayList();
	    for (Iterator it = sel.iterator(); it.hasNext();) {
	      SiteComponent sc = (SiteComponent)it.next();
	      PageModel targetPage;
	      if (sc.getType().equals(SiteComponentType.SHAREDPAGE)) {
	        targetPage = ((SharedPageModel) sc).getTargetPage();
	      } else {
	        targetPage = (PageModel)sc;
	      }
	      IResource newFileOrTargetContainer = getNewFile(targetPage);
	      String name = ((newFileOrTargetContainer instanceof IFile) ? newFileOrTargetContainer.getName() : null);
	      if (fileArray.contains(name) && sc instanceof PageModel){
	      	name = ((PageModel)sc).getSRC();
	      }
	      if (!fileArray.contains(name)){
	      	fileArray.add(name);
	      }
	    }
		doMultipleRealize(sel, fileArray);
		return true;
	}

	private boolean doMultipleRealize(final List sel, ArrayList fileArray) {
		// Stops before any dialog opens when the read-only check on the component fails.
		if (!SiteValidateEditUtil.handleValidateReadOnly(component, new ArrayList(0), true))
			return false;
		// Folder, project, default file name and template for the whole wizard come from the first
		// selected page only.
		SiteComponent sc = (SiteComponent) sel.iterator().next();
		PageModel pageModel;
		if (sc.getType().equals(SiteComponentType.SHAREDPAGE)) {
			pageModel = ((SharedPageModel) sc).getTargetPage();
		} else {
			pageModel = (PageModel) sc;
		}
		IResource newFileOrTargetContainer = getNewFile(pageModel);
		// getNewFile returns either a file or a bare folder; in both cases the wizard needs the
		// folder.
		IContainer newFileContainer = ((newFileOrTargetContainer instanceof IContainer) ? (IContainer) newFileOrTargetContainer : newFileOrTargetContainer
				.getParent());
		// Null when only a folder was proposed, so the wizard then starts with no file name.
		String name = ((newFileOrTargetContainer instanceof IFile) ? newFileOrTargetContainer.getName() : null);
		
		final IDataModel dataModel = DataModelFactory.createDataModel(new MultipleWebPageCreationDataModelProvider());
		dataModel.setProperty("IMultipleWebPageCreationDataModelProperties.LIST_FILES", fileArray); //$NON-NLS-1$
		// Starts empty; MultipleRealizePageJob later reads this property back as a list of IFile.
		dataModel.setProperty("IMultipleWebPageCreationDataModelProperties.LIST_REALIZED", new ArrayList(0)); //$NON-NLS-1$
		
		final IDataModel nestDataModel = DataModelFactory
				.createDataModel("com.ibm.etools.webtools.webpage.core.WebPageCreationDataModelProvider"); //$NON-NLS-1$
		nestDataModel.setProperty("IWebPageCreationDataModelProperties.PROJECT", newFileContainer.getProject()); //$NON-NLS-1$
		nestDataModel.setProperty("IWebPageCreationDataModelProperties.FOLDER", newFileContainer.getFullPath().toString()); //$NON-NLS-1$
		nestDataModel.setProperty("IWebPageDataModelProperties.FILE_NAME", name); //$NON-NLS-1$

		ITemplateDescriptor template = getTemplate(nestDataModel, pageModel);
		if (template != null)
			nestDataModel.setProperty("IWebPageDataModelProperties.TEMPLATE", template); //$NON-NLS-1$

		// When executed, this operation schedules the linking job first and the error report
		// second. Both are UIJobs, so they run on the UI thread. Undo and redo are not offered.
		final IDataModel realizeMarker = DataModelFactory.createDataModel(new RealizeFromSiteDataModelProvider(new AbstractDataModelOperation() {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				MultipleRealizePageJob job = new MultipleRealizePageJob(sel, dataModel);
				job.schedule();
				RealizeErrorPageJob errorJob = new RealizeErrorPageJob(sel);
				errorJob.schedule();
				return Status.OK_STATUS;
			}

			public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				return null;
			}

			public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				return null;
			}

			public boolean canRedo() {
				return false;
			}

			public boolean canUndo() {
				return false;
			}
		}));
		// The marker sits inside the page model and the page model inside the multi-page model, so
		// the wizard sees both. MultipleRealizePageJob reaches the page model through
		// MULTI_NESTING_MODEL_ID.
		nestDataModel.addNestedModel(NESTING_MODEL_ID, realizeMarker);
		dataModel.addNestedModel(MULTI_NESTING_MODEL_ID, nestDataModel);

		final NewMultipleWebPageWizard wizard = new NewMultipleWebPageWizard(dataModel);
		Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		WizardDialog wdialog = new WizardDialog(parent, wizard);
		wdialog.create();
		// True only when the user finishes the wizard with OK.
		if (wdialog.open() == Window.OK) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reports selected pages that are still not realized after the multi-page wizard.
	 */
	class RealizeErrorPageJob extends UIJob {

		private List selection;
		
		public RealizeErrorPageJob(List sel) {
			super(ResourceHandler._UI_RealizeUtil_2);
			selection = sel;
		}
		/**
		 * Gathers the distinct titles of target pages whose getRealized() is false. It opens one
		 * list dialog only if at least one such title exists.
		 */
		public IStatus runInUIThread(final IProgressMonitor monitor) {
			ArrayList fileError = new ArrayList();
		    for (Iterator it = selection.iterator(); it.hasNext();) {
		      SiteComponent sc = (SiteComponent)it.next();
		      PageModel targetPage;
		      if (sc.getType().equals(SiteComponentType.SHAREDPAGE)) {
		        targetPage = ((SharedPageModel) sc).getTargetPage();
		      } else {
		        targetPage = (PageModel)sc;
		      }
		      if (!targetPage.getRealized()){
		      	String name = targetPage.getTitle();
		      	if(!fileError.contains(name)){
		      		fileError.add(name);
		      	}
		      }
		    }
		    String [] errorName = (String[])fileError.toArray(new String[fileError.size()]);
		    if (errorName.length > 0) {
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				ListMessageDialog.openInformation(shell, ResourceHandler.MultiplePagesCreationErrorTitle,
						ResourceHandler.MultiplePagesCreationMsg, errorName);
			}
			return Status.OK_STATUS;
		}
	}

	/**
	 * Links each file created by the multi-page wizard back to the page in the same position of
	 * the selection.
	 */
	class MultipleRealizePageJob extends UIJob {
		private List selection;
		private IDataModel multiDataModel;
		public MultipleRealizePageJob(List sel, IDataModel inDataModel) {
			super(ResourceHandler._UI_RealizeUtil_2);
			selection = sel;
			multiDataModel = inDataModel;
		}
		/**
		 * Walks LIST_REALIZED in order and pairs each file with selection element i. A file whose
		 * name has no dot, or starts with its only dot, is skipped without advancing i. Once i
		 * reaches the selection size, the remaining files are ignored.
		 */
		public IStatus runInUIThread(final IProgressMonitor monitor) {
			IDataModel dataModel = multiDataModel.getNestedModel(MULTI_NESTING_MODEL_ID);
			ArrayList multiFileList = (ArrayList)multiDataModel.getProperty("IMultipleWebPageCreationDataModelProperties.LIST_REALIZED"); //$NON-NLS-1$
			int i=0;
			for (Iterator it = multiFileList.iterator(); it.hasNext();) {
				IFile newFile = (IFile)it.next();
				String newName = newFile.getName();
				int lastIndexOfDot = newName.lastIndexOf(".");
				if (lastIndexOfDot > 0) {
					// The name without its extension, e.g. "about.html" gives "about", which is
					// compared with getNewFile's proposal.
					String prefix = newName.substring(0, lastIndexOfDot);
						if (i < selection.size()) {
							SiteComponent sc = (SiteComponent)selection.get(i);
							PageModel pageModel;
						      if (sc.getType().equals(SiteComponentType.SHAREDPAGE)) {
						        pageModel = ((SharedPageModel) sc).getTargetPage();
						      } else {
						        pageModel = (PageModel)sc;
						      }
						      IResource newFileOrTargetContainer = getNewFile(pageModel);
						      String name = ((newFileOrTargetContainer instanceof IFile) ? newFileOrTargetContainer.getName() : null);
						      if (prefix.equals(name)){
						      	// One nested data model is reused for every page, so
						      	// RealizePageJob runs synchronously here. Scheduling it instead
						      	// would let the next iteration overwrite FILE before the job reads
						      	// it.
						      	dataModel.setProperty("IWebPageCreationDataModelProperties.FILE", newFile); //$NON-NLS-1$
						      	RealizePageJob singleJob = new RealizePageJob(pageModel, dataModel);
						      	singleJob.runInUIThread(monitor);
						      	i++;
						      	continue;
						      }else {
						      	dataModel.setProperty("IWebPageCreationDataModelProperties.FILE", newFile); //$NON-NLS-1$
						      	RealizePageJob singleJob = new RealizePageJob(pageModel, dataModel);
						      	singleJob.runInUIThread(monitor);
						      	// When the created file name differs from the proposal, the page
						      	// title is set to the proposed name computed before the job ran.
						      	pageModel.setTitle(name);
						      	i++;
						      }
						}
				}
			}
			return Status.OK_STATUS;
		}
	}

	/**
	 * Points a page model at a newly created file and remembers where it was created.
	 */
	class RealizePageJob extends UIJob {

		private PageModel pageModel;
		private IDataModel dataModel;

		public RealizePageJob(PageModel pageModel, IDataModel dataModel) {
			super(ResourceHandler._UI_RealizeUtil_2);
			this.pageModel = pageModel;
			this.dataModel = dataModel;
		}

		/**
		 * Does nothing when FILE is unset or the file does not exist.
		 */
		public IStatus runInUIThread(final IProgressMonitor monitor) {
			IFile newFile = (IFile) dataModel.getProperty("IWebPageCreationDataModelProperties.FILE"); //$NON-NLS-1$
			if (newFile != null && newFile.exists()) {
				// JSP fragments, files that cannot go into navigation, or files outside the
				// component only produce an information dialog. The model is left unchanged in
				// those cases.
				if (!isJspf(dataModel) && (SiteUtil.canAddToNavigation(newFile) && SiteUtil.isComponentResource(component, newFile))) { 
					ChangePageSrcCommand cmd = new ChangePageSrcCommand();
					cmd.setTarget(pageModel);
					// The new src is the file's project-relative path; running it as a command
					// lets the editor's stack undo it.
					cmd.setValue(SiteResourceUtil.getProjectRelativePathString(newFile.getProject(), newFile));
					execute(cmd);
					
					String title = pageModel.getTitle();
					// A title still starting with the default prefix is replaced by
					// SiteUtil.getName of the new src's file name.
					if (title.startsWith(KEY_NAME)) {
						title = SiteUtil.getFileName(pageModel.getSRC());
						title = SiteUtil.getName(title);
						pageModel.setTitle(title);
					}

					// save information
					ssmgr.setRealizeLocation(pageModel.getSRC());
					return Status.OK_STATUS;
				} else {
					ResizableMessageDialog.openResizableInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
							ResourceHandler.RealizeUtil_0, ResourceHandler.RealizeUtil_1);
					return Status.OK_STATUS;
				}
			}
			return Status.OK_STATUS;
		}

		/**
		 * True only for the basic JSP fragment template; a missing template counts as false.
		 */
		private boolean isJspf(IDataModel dataModel) {
			ITemplateDescriptor template = (ITemplateDescriptor) dataModel.getProperty("IWebPageDataModelProperties.TEMPLATE"); //$NON-NLS-1$
			if (template != null && JSPF_BASIC_TEMPLATE.equals(template.getID()))
				return true;
			return false;
		}

	}

	/**
	 * Single-page counterpart of doMultipleRealize. It fills the page-creation model from
	 * getNewFile and getTemplate and attaches a marker whose operation schedules one
	 * RealizePageJob. It returns true only when the wizard closes with OK.
	 */
	public boolean doRealize(PageModel pageModel) {
		if (!SiteValidateEditUtil.handleValidateReadOnly(component, new ArrayList(0), true))
			return false;
		IResource newFileOrTargetContainer = getNewFile(pageModel);
		IContainer newFileContainer = ((newFileOrTargetContainer instanceof IContainer) ? (IContainer) newFileOrTargetContainer : newFileOrTargetContainer
				.getParent());
		String name = ((newFileOrTargetContainer instanceof IFile) ? newFileOrTargetContainer.getName() : null);

		final IDataModel dataModel = DataModelFactory
				.createDataModel("com.ibm.etools.webtools.webpage.core.WebPageCreationDataModelProvider"); //$NON-NLS-1$
		dataModel.setProperty("IWebPageCreationDataModelProperties.PROJECT", newFileContainer.getProject()); //$NON-NLS-1$
		dataModel.setProperty("IWebPageCreationDataModelProperties.FOLDER", newFileContainer.getFullPath().toString()); //$NON-NLS-1$
		dataModel.setProperty("IWebPageDataModelProperties.FILE_NAME", name); //$NON-NLS-1$

		ITemplateDescriptor template = getTemplate(dataModel, pageModel);
		if (template != null)
			dataModel.setProperty("IWebPageDataModelProperties.TEMPLATE", template); //$NON-NLS-1$

		final IDataModel realizeMarker = DataModelFactory.createDataModel(new RealizeFromSiteDataModelProvider(new AbstractDataModelOperation() {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				RealizePageJob job = new RealizePageJob(pageModel, dataModel);
				job.schedule();
				return Status.OK_STATUS;
			}

			public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				return null;
			}

			public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				return null;
			}

			public boolean canRedo() {
				return false;
			}

			public boolean canUndo() {
				return false;
			}
		}));
		dataModel.addNestedModel(NESTING_MODEL_ID, realizeMarker);

		final NewWebPageWizard wizard = new NewWebPageWizard(dataModel);
		Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		WizardDialog wdialog = new WizardDialog(parent, wizard);
		wdialog.create();
		if (wdialog.open() == Window.OK) {
			return true;
		}
		return false;

	}

	/**
	 * Routes a command through the editor's CommandStack when one is adapted, so it joins the
	 * editor's undo history. Otherwise it executes the command directly. A null command is
	 * ignored.
	 */
	private void execute(Command command) {
		if (command == null)
			return;
		CommandStack stack = editor == null ? null : (CommandStack) editor.getAdapter(CommandStack.class);
		if (stack == null)
			command.execute();
		else
			stack.execute(command);
	}

	/**
	 * Chooses a template ID in priority order: a template file attached to the page, then one
	 * attached to the site model, then a basic template picked by the kind of the page's src. The
	 * ID must match one of the data model's valid TEMPLATE descriptors, or null is returned and
	 * callers leave TEMPLATE unset.
	 */
	private ITemplateDescriptor getTemplate(final IDataModel dataModel, PageModel pageModel) {
		String id = null;

		IFile template = SiteModelTemplateUtil.getTemplateFile(pageModel);
		if (template == null)
			template = SiteModelTemplateUtil.getTemplateFile(pageModel.getSiteModel());

		if (template != null) {
			// For kind-2 template files the ID is the file name minus its extension, e.g.
			// "layout.jsp" gives "layout". Other files use their full workspace path as the ID.
			if (SiteFileTypeUtil.whatKindOfFile(template.getFullPath()) == 2) {
				id = template.getName().replaceAll("." + template.getFullPath().getFileExtension(), ""); //$NON-NLS-1$
			} else {
				id = template.getFullPath().toString();
			}
		}

		if (id == null) {
			// Kind 2 maps to the basic JSP template and kind 0 to the basic HTML template; any
			// other kind leaves id null.
			switch (SiteFileTypeUtil.whatKindOfFile(new Path(pageModel.getSRC()))) {
			case 2:
				id = JSP_BASIC_TEMPLATE;
				break;
			case 0:
				id = HTML_BASIC_TEMPLATE;
				break;
			default:
				break;
			}
		}
		if (id == null)
			return null;

		DataModelPropertyDescriptor[] templateDescs = dataModel.getValidPropertyDescriptors("IWebPageDataModelProperties.TEMPLATE"); //$NON-NLS-1$
		return findDescriptorFromId(templateDescs, id);
	}

	/**
	 * Linear scan returning the first descriptor whose ID equals id, or null; id is non-null here
	 * because getTemplate returns early on null.
	 */
	private ITemplateDescriptor findDescriptorFromId(DataModelPropertyDescriptor[] templateDescs, String id) {
		for (int i = 0; i < templateDescs.length; i++) {
			ITemplateDescriptor desc = (ITemplateDescriptor) templateDescs[i].getPropertyValue();
			if (id.equals(desc.getID()))
				return desc;
		}
		return null;
	}

	/**
	 * Data-model provider whose only extra property holds an operation, letting code that holds
	 * the nested model look it up under REALIZE_OPERATION.
	 */
	static class RealizeFromSiteDataModelProvider extends AbstractDataModelProvider {
		private IDataModelOperation operation;

		RealizeFromSiteDataModelProvider(IDataModelOperation operation) {
			this.operation = operation;
		}

		public Set getPropertyNames() {
			Set result = super.getPropertyNames();
			// The property must be declared here for the setProperty in init to be accepted by the
			// data-model framework.
			result.add(REALIZE_OPERATION);
			return result;
		}

		public void init() {
			super.init();
			setProperty(REALIZE_OPERATION, operation);
		}

	}

	/**
	 * Proposes where a page's file should go. The result is a file when a name can be derived,
	 * otherwise just a folder. The default folder is the component's web module container.
	 */
	private IResource getNewFile(PageModel model) {
		String name = SiteUtil.getFileName(model.getSRC());

		IContainer container = WebComponentUtil.getWebModuleContainer(component);

		String title = model.getTitle();

		// title name converted from title by replacing spaces with an underscore
		String filenameCandidate = convertSpaceTo(title, '_');

		// if src is project relative, get the src folders as default folder
		if (model.getSRC().startsWith("/")) { //$NON-NLS-1$
			name = SiteUtil.getName(SiteUtil.getFileName(model.getSRC()));
			container = SiteUtil.fileForProjectRelative(component, model.getSRC()).getParent();
		}
		// src is generated by title name 
		else if (name.startsWith(KEY_NAME) && isValidFilename(filenameCandidate) < 0) {
			// E.g. src "newpage3.html" with title "About Us" gives "about_us".
			name = filenameCandidate.toLowerCase();
		} else {
			// in case the title was not changed from newpage 
			String uniqueName = ResourceHandler._UI_SITE_EDITOR_newpage_1;
			// The src file name survives only when the title still starts with the localized
			// default page name and the name passes isValidFilename. Otherwise no name is
			// proposed.
			if (!title.startsWith(uniqueName) || isValidFilename(name) >= 0) {
				name = ""; //$NON-NLS-1$
			}
		}

		// The last realize location overrides every branch above, as long as its parent folder
		// still exists.
		String lastLocation = ssmgr.getRealizeLocation();
		if (lastLocation != null && lastLocation.length() > 0) {
			IFile file = SiteUtil.fileForProjectRelative(component, lastLocation);
			if (file != null && file.getParent().exists())
				container = file.getParent();
		}

		// Empty or null names yield the folder alone, so callers pass no file name to the wizard.
		if (name == null || name.length() == 0)
			return container;

		return container.getFile(new Path(name));
	}

	/**
	 * Creates a project for a web-project node. It picks the Java EE web project wizard when the
	 * component is a J2EE component, and the simple web project wizard otherwise. The node's src
	 * is offered as the project name.
	 */
	public boolean doRealize(WebprojectModel model) {
		if (model == null)
			return false;
		List dummyList = new ArrayList();
		if (!SiteValidateEditUtil.handleValidateReadOnly(component, dummyList, true))
			return false;
		IWorkbench workbench = PlatformUI.getWorkbench();
		Object wizardObject = null;
		if (WebComponentUtil.isJ2EEComponent(component))
			wizardObject = new WebProjectWizard();
		else
			wizardObject = new SimpleWebProjectWizard();

		((INewWizard) wizardObject).init(workbench, null);
		RealizeWebProjectUtil util = new RealizeWebProjectUtil((INewWizard) wizardObject);
		util.setProjectName(model.getSRC());

		Shell parent = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog wdialog = new WizardDialog(parent, (IWizard) wizardObject);

		wdialog.create();
		if (wdialog.open() == Window.OK) {
			// The user may have changed the name, so it is read back from the wizard; a missing
			// project yields false.
			String projectName = util.getProjectName();
			IProject targetProject = SiteResourceUtil.getProject(projectName);
			if (targetProject == null || !targetProject.exists())
				return false;

			util.ensureSiteFeature();

			model.setSRC(projectName);
			
			SiteSubProjectUtil subUtil = new SiteSubProjectUtil2();
			// The model is marked realized and references are added only if the user confirms
			// adding it under its parent; only that path returns true.
			if (subUtil.confirmToAdd(model.getParent(), new SiteComponent[] { model }, parent)) {
				model.setRealized(true);
				subUtil.modifyReferencesToAdd(model.getParent(), new SiteComponent[] { model });
				return true;
			}
		}
		return false;

	}

	/**
	 * True only when the project-relative URL resolves to a file that exists.
	 */
	public boolean isRealized(String projectrelativeUrl) {
		IFile file = SiteUtil.fileForProjectRelative(component, projectrelativeUrl);
		if (file != null && file.exists())
			return true;
		return false;
	}

	/**
	 * A project node counts as realized when its component has the web site feature.
	 */
	public boolean isProjectRealized(WebprojectModel projectModel) {
		IVirtualComponent target = SiteSubProjectUtil2.findComponent(projectModel);
		return WebComponentUtil.hasWebSiteFeature(target);
	}

	/**
	 * Replaces each Unicode space character, as defined by Character.isSpaceChar, with toChar. A
	 * toChar of 0 drops spaces instead. Other whitespace such as tabs is kept.
	 */
	private String convertSpaceTo(String filename, char toChar) {
		String convertedString = "";
		int size = filename.length();

		for (int i = 0; i < size; i++) {
			char c = filename.charAt(i);
			if (Character.isSpaceChar(c)) {
				if (toChar > 0) {
					convertedString += toChar;
				}
			} else {
				convertedString += c;
			}
		}
		return convertedString;
	}

	/**
	 * Returns -1 if the name is valid, -3 if it is empty, otherwise the index
	 * of the first character not allowed in a file name.
	 */
	private int isValidFilename(String filename) {
		final int VALID = -1;
		final int EMPTYSTRING = -3;

		int ret = VALID;
		// Leading and trailing spaces are ignored, so a returned index counts from the first
		// non-blank character. For example, "my page" returns 2, the index of the space.
		filename = filename.trim();
		int size = filename.length();

		if (size == 0)
			return EMPTYSTRING;

		for (int i = 0; i < size; i++) {
			char c = filename.charAt(i);
			int type = Character.getType(c);
			// Letters of any script, decimal digits and the listed punctuation are accepted. Any
			// other character ends the scan at its index.
			switch (type) {
			case Character.LOWERCASE_LETTER:
			case Character.UPPERCASE_LETTER:
			case Character.DECIMAL_DIGIT_NUMBER:
			case Character.OTHER_LETTER:
				break;
			default:
				if (c == '-' || c == '_' || c == '.' || c == '!' || c == '\'' || c == '~' || c == '(' || c == ')' || c == ';' || c == '@' || c == '&'
						|| c == '=' || c == '+' || c == '$' || c == ',') {
					break;
				} else if (c == '/' || c == '\\' || c == ':' || c == '<' || c == '>' || c == '*' || c == '?') {
					ret = i;
					return ret;
				} else {
					ret = i;
					return ret;
				}
			}
		}
		return ret;
	}

}
