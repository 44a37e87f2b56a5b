/*
 * Imports a user-chosen JAR into the vct folder of the web project that owns a DOM node, and
 * accepts the JAR only when it contains the vtaglib.vtd entry. The constructor resolves the
 * project once. importTaglibFile stores the shell that doImport's progress dialog uses, so it must
 * run before doImport. The class also answers the import's overwrite prompts, checks a tag's TLD
 * body content and shows a blocking warning dialog.
 */
package com.ibm.etools.webedit.taglib.vct;

import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMNode;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.sse.model.contentmodel.CMNodeWrapper;
import com.ibm.sse.model.jsp.contentmodel.tld.TLDElementDeclaration;
import com.ibm.sse.model.util.JarUtilities;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.sse.model.xml.modelquery.ModelQueryUtil;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*
 * VTaglib background utility methods;
 */
public class VCTUtil implements IOverwriteQuery {
	/**
	 * A chosen JAR counts as a valid archive only if this entry is present inside it.
	 */
	public static final String VTD_FILE = "META-INF/vtaglib.vtd"; //$NON-NLS-1$
	private static final String VCT_DLG_TITLE = "Import VCT"; //$NON-NLS-1$
	private static final String VCT_FOLDER = "vct"; //$NON-NLS-1$	
	private final String[] filterNames = new String[] { "JAR files" }; //$NON-NLS-1$
	private final String[] filterExtensions = new String[] { "*.jar" }; //$NON-NLS-1$
	
	private IProject project = null;
	private Shell shell = null;

	/**
	 * Maps the node's model base location to its workspace project; project stays null when none
	 * matches, which getWebProjectLocation checks.
	 */
	public VCTUtil(Node node) {
		IPath modelBase = new Path(((XMLNode)node).getModel().getBaseLocation());

		project = WebProject.getProjectForIPath(modelBase);
	}
	
	private IStatus doImport(IContainer current, String importfilename) {
		File importFile = new File(importfilename);
		IStatus status = null;
		
		if(current.getLocation().equals(importFile))
			// we are dropping a folder onto itself
			return new Status(IStatus.INFO, PlatformUI.PLUGIN_ID, 0,
				("canNotDropOntoSelf"), null); //$NON-NLS-1$

		// The parent directory is the source root and the file alone is the import list, so only
		// that file is copied. With container structure off, it lands directly in the target
		// rather than under its directory path.
		ImportOperation op = new ImportOperation(current.getFullPath(), new File(importFile.getParent()),
			FileSystemStructureProvider.INSTANCE, this, Arrays.asList(new File[] { importFile } ));
		op.setCreateContainerStructure(false);			
		
		try {
			// Runs forked and cancelable. A cancel becomes an INFO status and a failure inside the
			// operation becomes ERROR; otherwise the operation's own status is returned.
			new ProgressMonitorDialog(shell).run(true, true, op);
		} catch (InterruptedException e) {
			status = new Status(IStatus.INFO, PlatformUI.PLUGIN_ID, 0, ("cancelled"), e); //$NON-NLS-1$
		} catch (InvocationTargetException e1) {
			status = new Status(IStatus.ERROR, PlatformUI.PLUGIN_ID, 0, ("dropOperationError"), e1); //$NON-NLS-1$
		}

		if(status == null)
			status = op.getStatus();

		return status;
	}
	
	public final String getWebProjectLocation() {
		if (project == null) return null;
		return project.getLocation().toString();
	}
	
	public void importTaglibFile(Shell shellwindow) {
		shell = shellwindow;
		FileDialog dialog = new FileDialog(shellwindow);
		dialog.setText(VCT_DLG_TITLE);
		dialog.setFilterNames(filterNames);
		dialog.setFilterExtensions(filterExtensions);
		String fileName = dialog.open();
		if (fileName == null) return;

		// is this a valid archive?
		InputStream stream = JarUtilities.getInputStream(fileName, VTD_FILE);
		 if (stream == null) return;
		
		// For a project at /ws/site the target is /ws/site/vct, mapped back to a workspace
		// container before importing.
		String folderStr = project.getLocation().toString()+"/"+ VCT_FOLDER;
	
		IPath folder = new Path(folderStr);
		doImport(ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(folder) ,fileName);
	}

	public boolean isJspContent(Element elt) {
		Document ownerDoc = elt.getOwnerDocument();
		if (ownerDoc == null) { ownerDoc = (Document)elt; }
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(ownerDoc);	
		if (modelQuery == null) { return false; }
		CMElementDeclaration ed = modelQuery.getCMElementDeclaration(elt);
		if (ed == null) { return false; }

		// Only wrapped declarations whose origin is a TLD element qualify; a failed cast leaves
		// tldElement null and the method returns false. A bodycontent of " jsp " passes after
		// trimming and case-folding, while "empty" does not.
		if(ed instanceof CMNodeWrapper) {
			CMNode cmnode = ((CMNodeWrapper)ed).getOriginNode();
			TLDElementDeclaration tldElement = null;
			try { tldElement = (TLDElementDeclaration)cmnode; }
			catch(ClassCastException e) {};
			
			if(tldElement == null) return false;
			String bodyContent = tldElement.getBodycontent();
			if(bodyContent != null && bodyContent.trim().equalsIgnoreCase("JSP")) return true; //$NON-NLS-1$
		}
		
		return false;
	}
	
	/**
	 * Answers every overwrite prompt from the import with CANCEL, so an existing file stops the
	 * import rather than being replaced.
	 */
	public String queryOverwrite(String pathString) {
		String[] returnCodes = new String[] { "CANCEL" }; //$NON-NLS-1$
		
		return returnCodes[0];
	}
	
	public static int showDialog(String title, String msg) {
	  final String finaltitle = title;
	  final String finalmsg = msg;	
	  // Arrays let the Runnable read the labels and write the result; syncExec blocks until run
	  // finishes, so the value read afterwards is settled.
	  final int[] returnVal = {IDialogConstants.CANCEL_ID};
	  Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorSite().getShell();
	  if (shell == null) {
	      // If for some reason, we don't have a shell, then play it safe and return CANCEL_ID.
	      return returnVal[0];
	  }
		final String[] labels = {IDialogConstants.OK_LABEL};
	  shell.getDisplay().syncExec(new Runnable() {
	    public void run() {
	      MessageDialog msgDialog = new MessageDialog(shell,
	        finaltitle,
	        MessageDialog.getImage("dialog_warning_image"), //$NON-NLS-1$
	        finalmsg,
			MessageDialog.WARNING,	
	        labels, 0);
	      msgDialog.open();
	      // Index 0 is the only button, OK; any other return code leaves CANCEL_ID.
	      if(msgDialog.getReturnCode() == 0)
			  returnVal[0] = IDialogConstants.OK_ID;
	    }
	  });
		return returnVal[0];
	}	
}
