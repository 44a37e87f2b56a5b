/*
 * Lets an attribute-view field pick, create or open a workspace file and store a path to it as the
 * attribute value. Browse opens a workspace tree dialog and turns the chosen file into a path in
 * the style given at construction (relative to the edited page's folder, to the project, or to the
 * web context root). Clicking the link resolves the current value against the edited page and
 * opens that file, or runs the new-file wizard when it does not exist. The edited page comes from
 * the DOM model's base location, and every new value is set, marked modified, then announced
 * through fireValueChange.
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.sse.core.internal.encoding.util.Logger;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class WebFileBrowseEditPart extends NewEditBrowseFilePart {

	/**
	 * Accepted values for pathStyle; any other value makes selectWebFile return null, so browsing
	 * changes nothing.
	 */
	public static final String WEBROOT_RELATIVE = "webrootRelative";
	public static final String PROJECT_RELATIVE = "projectRelative";
	public static final String TARGET_RELATIVE = "targetRelative";
	protected int fileType;
	private String pathStyle;

	public WebFileBrowseEditPart(AVData data, Composite parent, String title,
			int fileType, String pathStyle) {
		super(data, parent, title);
		this.fileType = fileType;
		this.pathStyle = pathStyle;
	}

	public WebFileBrowseEditPart(AVData data, Composite parent, String title,
			int fileType, String pathStyle, boolean showNewInMenu) {
		super(data, parent, title);
		this.fileType = fileType;
		this.pathStyle = pathStyle;
	}


	/**
	 * Returns the formatted path of the chosen file, or null when the dialog is cancelled, the
	 * choice is not a file, or the path style is unknown.
	 */
	private String selectWebFile() {
		ISelectionStatusValidator validator = getContainerDialogSelectionValidator();
		ViewerFilter filter = getContainerDialogViewerFilter();
		ITreeContentProvider contentProvider = new WorkbenchContentProvider();
		ILabelProvider labelProvider = new DecoratingLabelProvider(
				new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
		
		ElementTreeSelectionDialog dialog = 
				new ElementTreeSelectionDialog(getParent().getShell(), labelProvider, contentProvider);
		dialog.setValidator(validator);
		dialog.setTitle(getDialogTitle());
		dialog.setMessage(getDialogMessage());
		dialog.addFilter(filter);
		// The whole workspace is the input; the filter below narrows which projects appear.
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		if(dialog.open() == Window.OK){
			Object element = dialog.getFirstResult();
			if(element instanceof IFile){
				IFile resource = (IFile) element;
				IPath resourcePath = (resource).getFullPath();
				if(pathStyle.equals(TARGET_RELATIVE)){
					String parent = ((IDOMDocument) getDocument()).getModel().getBaseLocation();
					// Dropping the page's own name leaves its folder, so a base of
					// /proj/WebContent/pages/a.html and a file /proj/WebContent/img/x.png give
					// ../img/x.png.
					IPath linkContainerPath =
						new Path(parent).removeLastSegments(1);
					IPath relative = resourcePath.makeRelativeTo(linkContainerPath);
					return relative.toString();
				}
				else if (pathStyle.equals(PROJECT_RELATIVE)){
					return resource.getProjectRelativePath().toPortableString();
				}
				else if(pathStyle.equals(WEBROOT_RELATIVE)){
					return getWebRootRelativePath(resource, getParentFile());
				}
			}
		}
		return null;
	}
	
	protected String getDialogTitle()
	{
		return ResourceHandler._UI_MANIFEST_DIALOG_TITLE;
	}


	protected String getDialogMessage() {
		return ResourceHandler._UI_MANIFEST_DIALOG_MESSAGE;
	}


	private String getWebRootRelativePath(IFile resource, IFile parentFile) {
		IProject project = resource.getProject();
		String contextRoot = ComponentUtilities.getServerContextRoot(project);
		// The first project-relative segment is replaced by the context root, so
		// WebContent/a/b.html in a project with context root app becomes /app/a/b.html.
		String webRootPath = Path.SEPARATOR + contextRoot + Path.SEPARATOR + resource.getProjectRelativePath().removeFirstSegments(1).toPortableString();
		try {
			// For projects with this nature the full project-relative path is kept, and the result
			// is cut down to be relative to the edited page's folder when it begins with that
			// folder's path.
			if( project.hasNature("com.worklight.studio.plugin.WorklightNature") ) { //Worklight project
				webRootPath = Path.SEPARATOR + contextRoot + Path.SEPARATOR + resource.getProjectRelativePath().toPortableString();
				String parentLocation = parentFile.getFullPath().removeLastSegments(1).toPortableString();
				if( webRootPath.startsWith(parentLocation) ) {
					// The extra 1 drops the separator: with folder /proj/common, the path
					// /proj/common/js/x.js becomes js/x.js.
					webRootPath = webRootPath.substring(parentLocation.length() + 1);
				}
			}
		} catch (CoreException e) {
			// ignore this exception
		}
		return webRootPath;
	}


	protected ViewerFilter getContainerDialogViewerFilter() 
	{
		ViewerFilter filter = new ViewerFilter()
		{
			public boolean select(Viewer viewer, Object parent, Object element) 
			{
				boolean ret = false;
				DocumentUtil docUtil = getDocumentUtil();
				IProject project = docUtil.getProject();
				// Projects are limited to the document's own project, or to web projects when the
				// document has none; every folder and file inside is shown.
				if (element instanceof IProject) 
				{
					IProject checkProject = (IProject) element;
					if (project != null) {
						ret = (project.equals(checkProject));
					} else {
						ret = ProjectUtil.isWebProject(checkProject);
					}
				}
				else if (element instanceof IContainer)
				{
					 ret = true;
				}
				else if (element instanceof IResource) 
				{
					ret = true;
				}
				return ret;
			}
		};
		return filter;
	}
	
	/**
	 * Subclasses can override to show different validation
	 */
	protected ISelectionStatusValidator getContainerDialogSelectionValidator()
	{
		return null;
	}
	
	/**
	 * Opens the new-file wizard seeded with the edited page as the selection, then uses the active
	 * editor to find what was created.
	 */
	public void newFile() {
		IFile parentFile = getParentFile();
		IStructuredSelection selection = new StructuredSelection(parentFile);
		BasicNewFileResourceWizard basicNewFileResourceWizard = new BasicNewFileResourceWizard();
		IWorkbenchWizard newFileCreationWizard = basicNewFileResourceWizard;
		newFileCreationWizard.init(PlatformUI.getWorkbench(), selection);
		WizardDialog dialog = new WizardDialog(getParent().getShell(), newFileCreationWizard);
		dialog.open();
		IWorkbenchPage wpage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorInput editorInput = wpage.getActiveEditor().getEditorInput();
		if (editorInput instanceof FileEditorInput) {		
		FileEditorInput fsInput = (FileEditorInput) editorInput;
		IFile cacheFile = fsInput.getFile();
			// If the active editor still shows the edited page (for example after cancelling), the
			// value is left alone; otherwise it becomes the web-root path of the newly opened
			// file.
			if (!cacheFile.getFullPath().toString().equals(parentFile.getFullPath().toString())) {
				setString(getWebRootRelativePath(cacheFile, parentFile));
				setModified(true);
				fireValueChange();
			}
		}
	}

	public void editFile(IFile file){
		IWorkbenchPage wpage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			IDE.openEditor(wpage, file ,true);
		} catch (PartInitException e) {
			Logger.logException("Error opening file in editor", e);
		}
	}
	
	private IFile getParentFile(){
		// The base location is read as a workspace path, so the returned handle may point to a
		// file that does not exist.
		String parent = ((IDOMDocument) getDocument()).getModel().getBaseLocation();
		IFile parentFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(parent));
		return parentFile;
	}
	
	protected void browse() {
		DocumentUtil docUtil = getDocumentUtil();
		// Without document utilities the dialog filter cannot ask for the project, so browsing
		// stops here.
		if (docUtil == null)
		{
			return;
		}
		String fileName = selectWebFile();
		// An empty or null result leaves the current value unchanged.
		if (fileName != null && fileName.length() > 0)
		{
			setString(fileName);
			setModified(true);
			fireValueChange();
		}
	}
	
	public void linkClicked(){
		IFile parentFile = getParentFile();
		IFile cacheFile = null;
		String cacheValue = getValue();
		if (cacheValue != null && !cacheValue.isEmpty() && parentFile !=null) {
			// The value is first resolved against the page's file-system location and looked up as
			// a workspace file there.
			String fileName = LinkUtilBase.getAbsURL(parentFile.getLocation(),parentFile.getLocation(), cacheValue, true);
			cacheFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fileName));
			if (cacheFile==null) {
				// A path that does not start with a separator is taken as relative to the page's
				// folder in the workspace.
				if(!fileName.startsWith("" + Path.SEPARATOR + parentFile.getProject().getName()) && !fileName.startsWith("" + Path.SEPARATOR)) //$NON-NLS-2$ //$NON-NLS-1$
				{
					fileName = parentFile.getFullPath().removeLastSegments(1).append(new Path(fileName)).toPortableString();
				}
				cacheFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(fileName));
			}
		}
		// An existing file is opened; otherwise, including an empty value, the new-file wizard
		// runs.
		if(cacheFile!=null && cacheFile.exists()){
			editFile(cacheFile);
		}else{
			newFile();
		}
	}
}
