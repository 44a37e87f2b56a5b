/*
 * Imports a user-chosen JAR containing the VTD entry into the "vct" folder under the project that
 * owns a DOM node's model, tells whether an element's tag-library declaration has JSP body
 * content, and shows a warning dialog. The constructor resolves the project from the node's model
 * base location. importTaglibFile stores the shell that doImport later hands to the progress
 * dialog, so the import must go through importTaglibFile. The class also acts as the overwrite
 * query for its own import operation.
 */
package com.ibm.etools.webedit.taglib.vct;

import com.ibm.etools.webedit.common.tld.ContentModelTldUtil;
import com.ibm.etools.webedit.common.tld.IContentModelTld;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;
import org.eclipse.wst.sse.core.internal.util.JarUtilities;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.contentmodel.CMNodeWrapper;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Utility class for VCT operations
 */
public class VCTUtil implements IOverwriteQuery{

	/**
	 * A JAR is imported only if JarUtilities returns a stream for this entry inside it.
	 */
	public static final String VTD_FILE = "META-INF/vtaglib.vtd";      //$NON-NLS-1$
	private static final String VCT_DLG_TITLE = "Import VCT";  //$NON-NLS-1$
	private static final String VCT_FOLDER = "vct"; 				  //$NON-NLS-1$
	/**
	 * Paired by index with filterExtensions, so both arrays must keep the same length and order.
	 */
	private final String[] filterNames = {"JAR files"};         //$NON-NLS-1$
	private final String[] filterExtensions = {"*.jar"};        //$NON-NLS-1$
	
	private IProject project = null;
	private Shell shell = null;
	
	public VCTUtil(Node node) {
		// The cast requires an IDOMNode; the resolved project is read later by
		// getWebProjectLocation.
		project = ProjectUtil.getProjectForIPath(new Path(ModelManagerUtil.getBaseLocation(((IDOMNode) node).getModel())));
	}
	
	/**
	 * Import the source file into the container.
	 * 
	 * @param container the container.
	 * @param srcFile the path of the file to import.
	 * @return the import status. If the status is not OK, then the import
	 * was not done.
	 */
	private IStatus doImport(IContainer container, String srcFile) {

		File importSource = new File(srcFile);

		// Refuse to import a file onto itself.
		if (container.getLocation().equals(importSource)) {
			return new Status(IStatus.INFO, "org.eclipse.ui", 0, "canNotDropOntoSelf", null); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// The source root is the file's parent directory and the list holds just that file, so
		// only the one JAR is copied.
		ImportOperation operation = new ImportOperation(container.getFullPath(), 
				new File(importSource.getParent()),
				FileSystemStructureProvider.INSTANCE,
				this,
				Arrays.asList(new File[] {importSource}));

		// Without this, the file would land under a recreated copy of its source directory path
		// instead of directly in the container.
		operation.setCreateContainerStructure(false);
		try {
			// Runs forked and cancellable; if the user cancels, the InterruptedException becomes
			// an INFO status.
			new ProgressMonitorDialog(shell).run(true, true, operation);
		} catch (InterruptedException e) {
			return new Status(IStatus.INFO, "org.eclipse.ui", 0, "cancelled", e);  //$NON-NLS-1$//$NON-NLS-2$
		} catch (InvocationTargetException e) {
			return new Status(Status.ERROR, "org.eclipse.ui", 0, "dropOperationError", e); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return operation.getStatus();
	}

	/*
	 * Returns the location on disk of the project. 
	 */
	public final String getWebProjectLocation() {
		if (project == null) return null;
		// This is an absolute file-system path, not a workspace-relative one.
		return project.getLocation().toString();
	}

	public void importTaglibFile(Shell shell) {
		this.shell = shell;
		FileDialog dlg = new FileDialog(shell);
		dlg.setText(VCT_DLG_TITLE);
		dlg.setFilterNames(filterNames);
		dlg.setFilterExtensions(filterExtensions);
		// The dialog returns null when the user closes it without choosing a file.
		String srcFile = dlg.open();
		if (srcFile == null)
			return;
		InputStream jarInputStream = JarUtilities.getInputStream(srcFile, VTD_FILE);
		if (jarInputStream == null)
			return;

		// For example, a project located at /ws/site gives /ws/site/vct.
		String folder = new StringBuilder(getWebProjectLocation()).append("/").append(VCT_FOLDER).toString(); //$NON-NLS-1$
		IPath folderLoc = new Path(folder);
		IWorkspaceRoot workspaceRoot= ResourcesPlugin.getWorkspace().getRoot();
		// Maps the file-system location back to a workspace container so that ImportOperation can
		// take its full path.
		IContainer target = (IContainer) workspaceRoot.getContainerForLocation(folderLoc);
		
		// Import the .jar file into the project's vct folder.
		doImport(target, srcFile);
	}
	
	/*
	 * check whether the element is JSP content or NOT
	 */
	public boolean isJspContent(Element node) {
		// --------- get ModelQuery--------
		Document doc = node.getOwnerDocument();
		if (doc == null) doc = (Document)node;
		
		ModelQuery query = ModelQueryUtil.getModelQuery(doc);
		if (query == null) return false;

		CMElementDeclaration decl = query.getCMElementDeclaration(node);
		if(decl==null)
			return false;

		// get Content Model from node.
		CMNode originNode;
		// Only wrapped declarations expose the origin node that the TLD lookup needs; any other
		// declaration yields false.
		if(decl instanceof CMNodeWrapper) {
			originNode = ((CMNodeWrapper)decl).getOriginNode();
		} else {
			return false;
		}
		String bodyContent = null;
		IContentModelTld tld = ContentModelTldUtil.getInstance().getIClass();
		if (tld != null) {
			// The body-content string stays null when no TLD helper is registered, which leads to
			// false.
			bodyContent = tld.getTLDElementDeclarationBodyContents( originNode );
		}

		if(bodyContent!=null) {
			// Trimmed and compared ignoring case, so " jsp " also counts as JSP content.
			bodyContent = bodyContent.trim();
			if(bodyContent.equalsIgnoreCase("JSP")) //$NON-NLS-1$
				return true;
		}

		return false;
	}

	public String queryOverwrite(String pathString) {
		// Returns "CANCEL" for every path, so the import operation is cancelled whenever a target
		// file already exists.
		String[] returnCode = {"CANCEL"};
		return returnCode[0];
	}

	public static int showDialog(final String title,final String msg){
		// An array holds the result so that the anonymous Runnable can write it; 1 stays as the
		// result unless OK is pressed.
		final int[] returnVal = {1};
		
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// Takes its shell from the active editor's site, so an editor must be open in the active
		// page.
		final Shell shell =  workbenchWindow.getActivePage().getActiveEditor().getEditorSite().getShell();
		if (shell == null) return returnVal[0];
		
		final String[] options = {IDialogConstants.OK_LABEL};
		// syncExec blocks until the dialog has closed, so returnVal is set before it is read
		// below.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				Image icon = shell.getDisplay().getSystemImage(SWT.ICON_WARNING);
				MessageDialog dialog = new MessageDialog(shell, title, icon, msg, MessageDialog.WARNING, options, 0);
				dialog.open();
				int ret = dialog.getReturnCode();
				if (ret == IDialogConstants.OK_ID) {
					// OK_ID is 0, so the method returns 0 for OK and 1 for any other way of
					// closing the dialog.
					returnVal[0] = IDialogConstants.OK_ID;
				}				
			}
		});
		
		return returnVal[0]; 
	}
	
}
