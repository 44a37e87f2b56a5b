/*
 * Attribute-view part for a value that names a workspace file. browse shows a workspace tree
 * dialog limited to the current document's project, and turns the chosen file into a path in one
 * of three styles: relative to the linking document's folder, to its project, or to the web
 * context root. linkClicked resolves the current value against the document's location and opens
 * that file in an editor, or runs the new-file wizard when no file is found. After the wizard,
 * newFile stores a web-root path if the active editor shows a file other than the document.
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
	 * These are the accepted pathStyle values. selectWebFile compares pathStyle with equals, so
	 * any other string means a chosen file yields no value.
	 */
	public static final String WEBROOT_RELATIVE = "webrootRelative";
	public static final String PROJECT_RELATIVE = "projectRelative";
	public static final String TARGET_RELATIVE = "targetRelative";
	
	protected int fileType;
	private String pathStyle;
	
	/**
	 * @param data
	 * @param parent
	 * @param name
	 * @param fileType
	 * @param pathStyle  Values are WEBROOT_RELATIVE, PROJECT_RELATIVE, or TARGET_RELATIVE
	 */
	public WebFileBrowseEditPart(AVData data, Composite parent, String name, int fileType, String pathStyle) {
		super(data, parent, name);
		this.fileType = fileType;
		this.pathStyle = pathStyle;
	}

	/**
	 * @param data
	 * @param parent
	 * @param name
	 * @param fileType
	 * @param pathStyle    Values are WEBROOT_RELATIVE, PROJECT_RELATIVE, or TARGET_RELATIVE
	 * @param showNewInMenu
	 */
	public WebFileBrowseEditPart(AVData data, Composite parent, String name, int fileType, String pathStyle, boolean showNewInMenu) {
		super(data, parent, name);
		this.fileType = fileType;
		this.pathStyle = pathStyle;
	}
	
	/**
	 * Returns null when the dialog is cancelled, when the first selected element is not a file (a
	 * folder, for example), or when pathStyle matches none of the three constants.
	 */
	private String selectWebFile() {
		ISelectionStatusValidator validator = getContainerDialogSelectionValidator();
		ViewerFilter filter = getContainerDialogViewerFilter();
		ITreeContentProvider contentProvider = new WorkbenchContentProvider();
		ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());

		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getParent().getShell(), labelProvider, contentProvider);
		dialog.setValidator(validator);
		dialog.setTitle(getDialogTitle());
		dialog.setMessage(getDialogMessage());
		dialog.addFilter(filter);
		// The whole workspace root is the input, and the filter then hides projects other than the
		// document's.
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		if (dialog.open() == Window.OK) {
			Object element = dialog.getFirstResult();
			if (element instanceof IFile) {
				IFile resource = (IFile)element;
				// The element selected by the user.
				IPath resourcePath=resource.getFullPath();
				
				if(pathStyle.equals(TARGET_RELATIVE)){
					// The location of the file containing the link
					String parent = ((IDOMDocument)getDocument()).getModel().getBaseLocation();
					// Example: base location /proj/WebContent/a/page.html gives container
					// /proj/WebContent/a, and choosing /proj/WebContent/img/x.png yields
					// ../img/x.png.
					IPath linkContainerPath = new Path(parent).removeLastSegments(1);
					IPath relative =resourcePath.makeRelativeTo(linkContainerPath);
					return relative.toString();
				}
				else if(pathStyle.equals(PROJECT_RELATIVE)){
					// For /proj/WebContent/img/x.png this yields WebContent/img/x.png.
					return resource.getProjectRelativePath().toPortableString();
				}
				else if(pathStyle.equals(WEBROOT_RELATIVE)){
					return getWebRootRelativePath(resource, getParentFile());
				}
			}
		}
		return null;
	}
	
	protected String getDialogTitle(){
		return ResourceHandler._UI_MANIFEST_DIALOG_TITLE;
	}
	
	protected String getDialogMessage(){
		return ResourceHandler._UI_MANIFEST_DIALOG_MESSAGE;
	}
	
	private String getWebRootRelativePath(IFile resource, IFile parentFile){
		IProject project = resource.getProject();
		String contextRoot = ComponentUtilities.getServerContextRoot(project);
		// Drops the first project-relative segment and prefixes the context root. With context
		// root app, /proj/WebContent/img/x.png becomes /app/img/x.png.
		String webRootPath = '/'+contextRoot+'/'+resource.getProjectRelativePath().removeFirstSegments(1).toPortableString();
		
		//some projects, like worklight projects, don't map the project structure directly to the web project structure
		//so map the path relative to the deepest directory in the path to find the context root relative path
		//the project structure looks like:
		//www					<-- context root
		//common				<-- common files
		//common/css			<-- css files
		//common/lib			<-- library files
		//iphone				<-- cordova files
		//iphone/imagesAndIcons	<-- image files
		//iphone/platformCode	<-- platform code
		//or, the project might look like:
		//						<-- root directory (contextroot is www)
		//common/css			<-- css files
		try {
			// For projects with this nature, the first segment is kept. The linking document's
			// folder path is then cut off, together with the slash after it, when the path starts
			// with it, which leaves a path with no leading slash.
			if (project.hasNature("com.worklight.studio.plugin.WorklightNature")) { //$NON-NLS-1$
				webRootPath = '/'+contextRoot+'/'+resource.getProjectRelativePath().toPortableString();
				String parentLocation = parentFile.getFullPath().removeLastSegments(1).toPortableString();
				if(webRootPath.startsWith(parentLocation)){
					webRootPath = webRootPath.substring(parentLocation.length()+1);
				}
			}
		} catch(CoreException e){}
		return webRootPath;
	}
	
	protected ViewerFilter getContainerDialogViewerFilter() {
		ViewerFilter filter = new ViewerFilter() {
			// A project passes only when it equals the document's project, or, when no project is
			// known, when it is a web project. Every other folder or file passes.
			public boolean select(Viewer viewer, Object parent, Object element) {
				boolean ret = false;
				DocumentUtil docUtil = getDocumentUtil();
				IProject project = docUtil.getProject();
			
				if (element instanceof IProject) {
					IProject checkProject = (IProject)element;
					if (project != null) {
						ret = project.equals(checkProject);
					}
					else {
						ret = ProjectUtil.isWebProject(checkProject);
					}
				}
				else if (element instanceof IContainer) {
					ret = true;
				}
				else if (element instanceof IResource) {
					ret = true;
				}
				return ret;
			}
		};
		return filter;
	}
	
	protected ISelectionStatusValidator getContainerDialogSelectionValidator() {
		// Null sets no validator, so the dialog applies no extra check to the selection;
		// subclasses may return one.
		return null;
	}
	
	public void newFile(){		
		IFile parentFile = getParentFile();
		// The wizard is initialised with the document's own file as the selection, and its initial
		// location is derived from that selection.
		IStructuredSelection selection = new StructuredSelection(parentFile);
		IWorkbenchWizard wizard = new BasicNewFileResourceWizard(); 
		wizard.init(PlatformUI.getWorkbench(), selection);
		WizardDialog dialog = new WizardDialog(getParent().getShell(), wizard);
		dialog.open();
		
		//get the workspace path for the newly create file
		IWorkbenchPage wpage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The file of the editor that is active once the wizard closes is taken as the new file.
		IEditorInput editorInput = wpage.getActiveEditor().getEditorInput();
		
		if (editorInput instanceof FileEditorInput) {
			FileEditorInput fsInput = (FileEditorInput) editorInput;
			IFile cacheFile = fsInput.getFile();
			// Full paths are compared as strings; a file equal to the document counts as no new
			// file, and the value stays unchanged.
			if(!(cacheFile.getFullPath().toString().equals(parentFile.getFullPath().toString()))){
				// Stored in the web-root style whatever pathStyle is.
				setString(getWebRootRelativePath(cacheFile, parentFile));
				setModified(true);
				fireValueChange();
			}
		}
	}
	
	public void editFile(IFile file){		
		//open file in editor
		IWorkbenchPage wpage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			// true activates the editor; a failure to open is only logged.
			IDE.openEditor(wpage, file, true);
		} catch (PartInitException pie) {
			Logger.logException("Error opening file in editor", pie);
		}
	}
	
	private IFile getParentFile(){
		//get the parent filename
		String parent = ((IDOMDocument)getDocument()).getModel().getBaseLocation();
		// The model's base location is used as a workspace path such as /proj/WebContent/page.html
		// and resolved to a file handle, which need not exist.
		IFile parentFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(parent));
		return parentFile;
	}
	
	protected void browse() {
		DocumentUtil docUtil = getDocumentUtil();
		// The dialog filter calls getDocumentUtil to find the project, so browsing stops when it
		// is missing.
		if (docUtil == null) {
			return;
		}
		
		String fileName = selectWebFile();
		// A null or empty result leaves the value untouched.
		if(fileName != null && fileName.length() > 0) {
			setString(fileName); 
			setModified(true);
			fireValueChange();	
		}
	}
	
	public void linkClicked(){
		IFile parentFile = getParentFile();
		IFile cacheFile = null;
		String cacheValue = getValue();
		
		//follow the link to the referenced file
		if((cacheValue != null) && !(cacheValue.isEmpty()) && (parentFile != null)){
			// Resolves the value against the document's file-system location into an absolute
			// path. getFileForLocation maps that path back to a workspace file, or gives null when
			// it lies outside the workspace.
			String fileName = LinkUtilBase.getAbsURL(parentFile.getLocation(), parentFile.getLocation(), cacheValue, true);
			cacheFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fileName));
			// Fallback: the string is treated as a workspace path, and one not starting with / is
			// joined to the document's folder. For example, img/x.png beside
			// /proj/WebContent/page.html becomes /proj/WebContent/img/x.png.
			if(cacheFile == null){
				//check for fileName being a path rooted from the project
				if (!fileName.startsWith('/' + parentFile.getProject().getName()) && !fileName.startsWith(Character.toString('/'))) {
					//get full path of fileName (relative to parent file name)
					fileName = parentFile.getFullPath().removeLastSegments(1).append(new Path(fileName)).toPortableString();
				}
				cacheFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(fileName));
			}
		}
	
		// An empty value, a missing document file or a target that does not exist all lead to the
		// new-file wizard.
		if((cacheFile != null) && (cacheFile.exists())){
			editFile(cacheFile);
		} else {
			//create a new file
			newFile();
		}
	}
}
