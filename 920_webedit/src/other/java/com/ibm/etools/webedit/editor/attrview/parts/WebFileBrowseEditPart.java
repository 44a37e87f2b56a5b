/*
 * Attribute-view edit part for a file-path value. browse opens a workspace tree dialog limited to
 * web content and turns the chosen file into a path in one of three styles. It stores the result
 * through setString, setModified and fireValueChange. linkClicked resolves the current value
 * against the edited document's file and opens that file in an editor, or runs the new-file wizard
 * if it is missing. The document model's base location, read as a workspace path, is both the
 * anchor for target-relative paths and the wizard's starting selection.
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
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
import org.eclipse.jface.wizard.IWizard;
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

/**
 * Edit part that browses for a file within the web content and
 * stores its path in the configured path style.
 */
public class WebFileBrowseEditPart extends NewEditBrowseFilePart {
	
	/**
	 * Accepted pathStyle values; selectWebFile returns null for any other style.
	 */
	public final static String WEBROOT_RELATIVE = "webrootRelative"; //$NON-NLS-1$
	public final static String PROJECT_RELATIVE = "projectRelative"; //$NON-NLS-1$
	public final static String TARGET_RELATIVE = "targetRelative"; //$NON-NLS-1$

	protected int fileType;
	private String pathStyle;
	
	public WebFileBrowseEditPart(AVData data, Composite parent, String name, 
			int fileType, String pathStyle) {
		super(data, parent, name);
		this.fileType = fileType;
		this.pathStyle = pathStyle;
	}
	
	public WebFileBrowseEditPart(AVData data, Composite parent, String name, 
			int fileType, String pathStyle, boolean showNewInMenu) {
		super(data, parent, name);
		this.fileType = fileType;
		this.pathStyle = pathStyle;
	}

	/**
	 * Returns null when the dialog is cancelled or the choice is not a file.
	 */
	private String selectWebFile() {
		// setup dialog items
		ISelectionStatusValidator validator = getContainerDialogSelectionValidator();
		ViewerFilter filter = getContainerDialogViewerFilter();
		ITreeContentProvider contentProvider = new WorkbenchContentProvider();
		ILabelProvider labelProvider = new DecoratingLabelProvider(
				new WorkbenchLabelProvider(),
				PlatformUI.getWorkbench().getDecoratorManager()
						.getLabelDecorator());

		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
				this.getParent().getShell(), labelProvider, contentProvider);
		dialog.setValidator(validator);
		
		// set dialog info
		dialog.setTitle(ResourceHandler._UI_MANIFEST_DIALOG_TITLE); 
		dialog.setMessage(ResourceHandler._UI_MANIFEST_DIALOG_MESSAGE); 
		dialog.addFilter(filter);
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());

		// open dialog
		if (dialog.open() == Window.OK) {
			Object element = dialog.getFirstResult();
			if (element instanceof IFile) {
				IFile resource = (IFile) element;
				IPath resourcePath = resource.getFullPath();
				if (pathStyle.equals(TARGET_RELATIVE)) {
					// target relative
					String parent = ((IDOMDocument)getDocument()).getModel().getBaseLocation();
					// Example: a base location of /p/WebContent/a/page.html gives the container
					// /p/WebContent/a, so the chosen file /p/WebContent/img/x.png becomes
					// ../img/x.png.
					IPath linkContainerPath = new Path(parent).removeLastSegments(1);
					IPath relative = resourcePath.makeRelativeTo(linkContainerPath);
					return relative.toString();
				} else if (pathStyle.equals(PROJECT_RELATIVE)) {
					// project relative
					return resource.getProjectRelativePath().toPortableString();
				} else if (pathStyle.equals(WEBROOT_RELATIVE)) {
					// full-path web root relative
					return getWebRootRelativePath(resource);
				}
			} 
		}
		return null;	
	}

	/**
	 * Drops the first project-relative segment and prefixes the server context root. Example:
	 * WebContent/img/x.png in a project with context root shop gives /shop/img/x.png.
	 */
	private String getWebRootRelativePath(IFile resource) {

		IProject project = resource.getProject();
		
		String contextRoot = ComponentUtilities.getServerContextRoot(project); 

		// make sure it starts with a '/'
		String webRootPath = '/' + contextRoot + '/' + 
				resource.getProjectRelativePath().removeFirstSegments(1).toPortableString();
		
		return webRootPath;
	}
	
	/**
	 * Filter callbacks run once per tree element, and each call asks getDocumentUtil for the
	 * document's project again.
	 */
	protected ViewerFilter getContainerDialogViewerFilter() {
		return new ViewerFilter() {
			public boolean select(Viewer viewer, Object parent, Object element) {
				boolean ret = false;
				DocumentUtil docUtil = getDocumentUtil();
				IProject project = docUtil.getProject();

				// This order matters because a project is also a container, and a container is
				// also a resource. Moving the project or container branch later would let a more
				// general branch handle those elements first.
				if (element instanceof IProject) {
					// if we know the main project then just compare to that,
					// otherwise skip non-web projects
					IProject checkProject = (IProject) element;
					if (project != null) {
						ret = project.equals(checkProject);
					} else {
						ret = ProjectUtil.isWebProject(checkProject);
					}

				} else if (element instanceof IContainer) {
					
					IContainer container = (IContainer) element;
					ret = ProjectUtil.isWithinWebRoot(container);
					
				} else if (element instanceof IResource) {
					// only show files whose parent is within the web root
					IResource resource = (IResource) element;
					IContainer container = resource.getParent();
					ret = ProjectUtil.isWithinWebRoot(container);
				}
				return ret;
			}
		};
	}
	
	/**
	 * Supplies no validator; selectWebFile ignores any choice that is not a file.
	 */
	protected ISelectionStatusValidator getContainerDialogSelectionValidator() {
		return null;
	}
	
	
	public void newFile() {
		IFile parentFile = getParentFile();
		// Seeds the wizard with the edited document's file as its selection.
		IStructuredSelection selection = new StructuredSelection(parentFile);
		IWorkbenchWizard wizard = new BasicNewFileResourceWizard();
		wizard.init(PlatformUI.getWorkbench(), selection);

		WizardDialog dialog = new WizardDialog(getParent().getShell(), (IWizard) wizard);
		dialog.open();
		
		// The dialog call blocks until the wizard closes, so the active editor read here reflects
		// the wizard's result. If the wizard was cancelled, the active editor still shows the
		// document, the paths match, and nothing is stored.
		IWorkbenchPage wpage =  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(); 
		IEditorInput editorInput = wpage.getActiveEditor().getEditorInput();
		if (editorInput instanceof FileEditorInput) {
			FileEditorInput fsInput = (FileEditorInput)editorInput;
			IFile cacheFile = fsInput.getFile();
			// compare by full path
			if (!cacheFile.getFullPath().toString().equals(parentFile.getFullPath().toString())) {
				// A file reached this way is always stored web-root-relative, whatever pathStyle
				// is.
				setString(getWebRootRelativePath(cacheFile));
				setModified(true);
				fireValueChange();
			}
		}
	}
	

	
	public void editFile(IFile file) {
		IWorkbenchPage wpage =  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(); 
		try {
			IDE.openEditor(wpage, file, true);
		} catch (PartInitException e) {
			// Open failures are logged only; the caller is not told.
			Logger.logException("Error opening file in editor", e);  
		}
	}


	private IFile getParentFile() {
		String parent = ((IDOMDocument)getDocument()).getModel().getBaseLocation();
		// The base location is taken as a workspace-relative full path, not a filesystem location.
		IFile parentFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(parent));
		return parentFile;
	}
	
	@Override
	protected void browse() {
		
		DocumentUtil docUtil = getDocumentUtil();
		// Without a DocumentUtil no dialog is shown and the value is left as it is.
		if (docUtil == null)
			return;


		String fileName = selectWebFile();

		// null if the dialog was cancelled
		if (fileName != null && fileName.length() > 0) {

			// An empty result is skipped as well as null, so browsing never clears an existing
			// value.
			setString(fileName);
			setModified(true);
			fireValueChange();
		}
	}
	
	
	/**
	 * Opens the linked file in an editor, or starts the new file wizard
	 * if the linked file does not exist.
	 */
	@Override
	public void linkClicked() {
		IFile parentFile = getParentFile();
		
		IFile cacheFile = null;
		
		String cacheValue = getValue();
		if (cacheValue != null && !cacheValue.isEmpty() && parentFile != null) {
			// Resolves the stored value, which may be relative, against the document file's
			// filesystem location to get an absolute location.
			String fileName = LinkUtil.getAbsURL(parentFile.getLocation(), 
					parentFile.getLocation(), cacheValue, true);

			// Maps that filesystem location back to a workspace file; a location outside the
			// workspace yields null.
			cacheFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
					new Path(fileName));
		}
		// An empty value, an unresolvable location or a missing file all lead to the new-file
		// wizard.
		if (cacheFile != null && cacheFile.exists()) {
			editFile(cacheFile);
		} else {
			newFile();
		}
	}

}
