/*
 * Switches a project's converted XML data between a jar archive and loose files, as a runnable
 * driven by a progress monitor. run stores the monitor, then calls changeToJar or changeToNoJar
 * according to the flag given to the constructor. Both paths fill a fresh temp directory and
 * import it back into the project through importTmpDir and fileSystemImport. The same object
 * answers the import's overwrite questions with a four-button dialog. run must set the monitor
 * before either change method is called, since both use it at once.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingTmpDir;
import com.ibm.etools.webfacing.core.conv.ConvertedXMLFileControl;
import com.ibm.etools.webfacing.core.conv.ConvertedXMLSaver;
import com.ibm.etools.webfacing.core.conv.ConvertedXMLUtil;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.wizard.util.FileSystemImportOperation;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

public class XMLJarOptionSwitchLogic implements IRunnableWithProgress,
		IOverwriteQuery {

	private IWebFacingProject wfProject;
	private IProgressMonitor monitor;
	private Shell parentShell;
	private String title;
	private String message;
	private String[] buttons;
	/**
	 * Once a cancel answer sets this, every later overwrite query returns "NO" without showing the
	 * dialog.
	 */
	private boolean noToAll = false;
	/**
	 * True selects the jar path in run, false the loose-file path.
	 */
	private boolean jarXMLFiles = true;

	public XMLJarOptionSwitchLogic(IWebFacingProject prj, boolean state,
			Shell shell) {
		wfProject = prj;
		jarXMLFiles = state;
		parentShell = shell;
		title = WFPropResourceBundle.JAR_STATUS_ERROR_TITLE;
		message = WFPropResourceBundle.JAR_STATUS_ERROR_DESC; // message at top
		// of msg box

		buttons = new String[4];
		// The order matters: queryOverwrite maps dialog indices 0 to 3 onto "YES", "ALL", "NO" and
		// "CANCEL".
		buttons[0] = WFPropResourceBundle.JAR_STATUS_BUTTON1;
		buttons[1] = WFPropResourceBundle.JAR_STATUS_BUTTON2;
		buttons[2] = WFPropResourceBundle.JAR_STATUS_BUTTON3;
		buttons[3] = WFPropResourceBundle.JAR_STATUS_BUTTON4;
	}

	/**
	 * Prepares the project for a jar, has the saver write every DDS file into the temp dir with
	 * the jar forced, then imports with overwrite forced on.
	 */
	public void changeToJar() {
		monitor.setTaskName(WFPropResourceBundle.JAR_STATUS_1);
		WebfacingTmpDir wfTmp = new WebfacingTmpDir();
		wfTmp.crtTmpDir();
		String tmpDir = wfTmp.getTempDir();
		ConvertedXMLSaver xmlSaver = new ConvertedXMLSaver(this.monitor);
		xmlSaver.setForceJar(true);
		xmlSaver.setProject(wfProject);
		xmlSaver.setTmpDir(tmpDir);
		xmlSaver.setCreateNow(true);
		ConvertedXMLUtil xmlUtil = new ConvertedXMLUtil(wfProject, this.monitor);
		// The project is prepared before the saver processes the DDS files.
		xmlUtil.prepProjectForJar(tmpDir);
		xmlSaver.process(wfProject.getDDSFolder().getDDSFilesVector());
		importTmpDir(tmpDir, false);
	}

	public void changeToNoJar() {
		monitor.setTaskName(WFPropResourceBundle.JAR_STATUS_3);
		WebfacingTmpDir wfTmp = new WebfacingTmpDir();
		wfTmp.crtTmpDir();
		String tmpDir = wfTmp.getTempDir();
		ConvertedXMLFileControl xmlControl = new ConvertedXMLFileControl(
				wfProject.getProject());
		// Only when extraction succeeds are the jar deleted and the files imported; with confirm
		// true, existing files lead to overwrite queries.
		boolean rc = xmlControl.extractAllFiles(tmpDir);
		if (rc) {
			deleteJarFile();
			importTmpDir(tmpDir, true);
		}
	}

	/**
	 * Imports only when the workspace accepts the project's full path as a file, folder or project
	 * path; otherwise nothing happens.
	 */
	private void importTmpDir(String tmpDir, boolean confirm) {
		String tmp = wfProject.getProject().getFullPath().toString();
		IStatus result = WebFacingPlugin.getPluginWorkspace().validatePath(tmp,
				IResource.FILE | IResource.FOLDER | IResource.PROJECT);
		if (result.isOK()) {
			IPath path = new Path(tmp);
			fileSystemImport(path, tmpDir, wfProject.getProject(), confirm);
		}
	}

	private void fileSystemImport(IPath iPath, String location,
			IContainer container, boolean confirm) {

		FileSystemImportOperation fileOp = new FileSystemImportOperation(iPath,
				new File(location), FileSystemStructureProvider.INSTANCE, this);
		fileOp.setCreateContainerStructure(false);
		// When confirm is false, overwrite is forced; otherwise this object, passed as the
		// overwrite query, decides each clash.
		if (!confirm) {
			fileOp.setOverwriteResources(true);
		}
		// Import failures are logged, not thrown, so run returns normally.
		try {
			fileOp.run(monitor);
		} catch (Exception e) {
			WFTrace.logError("XMLJarOptionSwitchLogic.fileSystemImport", e);
		}
	}

	/**
	 * Deletes WEB-INF/lib/DDSGeneratedData.jar under the web content folder; any failure is only
	 * logged, so the import still follows.
	 */
	private void deleteJarFile() {
		try {
			IProject prj = wfProject.getProject();
			IFolder fld = prj.getFolder(WebFacingPlugin.getPlugin()
					.getWebContentFolder(prj).getName());
			fld = fld.getFolder("WEB-INF");
			fld = fld.getFolder("lib");
			IFile file = fld.getFile("DDSGeneratedData.jar");
			file.delete(true, monitor);
		} catch (Exception e) {
			WFTrace.logError("XMLJarOptionSwitchLogic.deleteJarFile", e);
		}
	}

	public String queryOverwrite(String pathString) {
		try {
			if (noToAll)
				return "NO";
			// A one-element array lets the anonymous runnable hand its answer back out.
			final String[] returnCode = { "YES" };
			final String fPathString = pathString;
			// syncExec runs the dialog on the display thread and blocks until it closes.
			parentShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					MessageDialog d = new MessageDialog(WebFacingPlugin
							.getPlugin().getWorkbench()
							.getActiveWorkbenchWindow().getShell(), title,
							null, message + " " + fPathString,
							MessageDialog.QUESTION, buttons, 1);
					d.open();
					int returnVal = d.getReturnCode();
					String[] returnCodes = { "YES", "ALL", "NO", "CANCEL" };
					// A dialog closed without a button gives -1 and counts as cancel; for example,
					// pressing the third button gives index 2, which maps to "NO".
					returnCode[0] = (returnVal == -1) ? "CANCEL"
							: returnCodes[returnVal];
				}
			});
			// user pressed yes,no,all,cancel
			if (returnCode[0] == "YES")
				return "YES";
			if (returnCode[0] == "ALL")
				return "ALL";
			if (returnCode[0] == "NO")
				return "NO";
			// Reached only on cancel: later queries skip the dialog and answer "NO".
			noToAll = true;
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		return "NO";
	}

	public void run(IProgressMonitor mon) throws InvocationTargetException,
			InterruptedException {
		monitor = mon;
		if (jarXMLFiles) {
			changeToJar();
		} else {
			changeToNoJar();
		}
	}
}
