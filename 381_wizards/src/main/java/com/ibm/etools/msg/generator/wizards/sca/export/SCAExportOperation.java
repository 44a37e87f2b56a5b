/*
 * Unpacks a chosen SCA archive into either an external file-system folder or a workspace
 * container. executeOperation drives the run. For workspace targets it first lists the files the
 * archive will produce and asks the workspace to validate edits on read-only ones, then unzip
 * writes every entry, and then the container is refreshed and the navigator scrolled to the
 * exported component. constructOutputFileNames and unzip each read the archive separately and
 * apply the same name flattening, and every target path goes through resolveEntry.
 */
package com.ibm.etools.msg.generator.wizards.sca.export;

import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

public class SCAExportOperation extends BaseOperation {

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
    .register(SCAExportOperation.class,
    "WBIMessageModel");
    
	private IMSGReport fReport;
	private SCAExportOptions fOptions;
	/**
	 * Filled by constructOutputFileNames and then checked by validateEdit, so it must be built
	 * before validation runs.
	 */
	private List<File> fOutputFilenames;

	/**
	 * The name of the last entry ending in export or import seen by constructOutputFileNames, used
	 * afterwards to reveal the result in the navigator.
	 */
	protected String fComponentName;

	public SCAExportOperation(IMSGReport reporter, SCAExportOptions options) {
		super();
		fReport = reporter;
		fOptions = options;
		fOutputFilenames = new ArrayList<File>();
	}

	protected void executeOperation(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException, InterruptedException {
		
		// Eight units in all: 1 after setup, 1 after validation, 5 for unzipping and 1 after the
		// refresh.
		monitor.beginTask("", 8); //$NON-NLS-1$
		monitor.setTaskName(NLS.bind(
				SCAExportWizardMessages.SCAExport_op_initial_task, null));

		monitor.worked(1);

		// Only workspace targets are validated, because validateEdit maps each path onto a
		// workspace file; a refused validation ends the run before anything is written.
		if (!fOptions.isExportToExternalLocation()) {
			// need to know which files we're writing
			constructOutputFileNames();
			if (!validateEdit(fOutputFilenames)) {
				return;
			}
		}

		monitor.worked(1);

		unzip();

		monitor.worked(5);
		if (!fOptions.isExportToExternalLocation()) {
			// The refresh lets the workspace see the files that unzip wrote directly to disk;
			// without it the new resources stay unknown to the workspace.
			fOptions.getDestContainer().refreshLocal(IResource.DEPTH_INFINITE, monitor);
	
			
			// if rolled up in the navigator, make sure our new file is revealed
			if (!(fOptions.isExportToExternalLocation())
					&& (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null)) {
				IViewPart nav = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource");
	
				if (nav instanceof NamespaceNavigator) {
					IPath p;
					if (fOptions.isExportToExternalLocation()){
						p = fOptions.getExportLocation();
					} else {
						p = fOptions.getDestContainer().getLocation();
					}
					// Turns the absolute location plus the component name into a workspace path by
					// dropping the segments shared with the workspace root location and clearing
					// the device, e.g. /ws/P/out/a.export with root /ws gives P/out/a.export.
					IPath target = p
							.append(fComponentName);

					// reveal the exported component
					IFile f = WorkbenchUtil
							.getFile(target.removeFirstSegments(
									target
											.matchingFirstSegments(ResourcesPlugin
													.getWorkspace().getRoot()
													.getLocation()))
									.setDevice(null));

					((NamespaceNavigator) nav).getTreeViewer().reveal(f);
				}
			}
		}
		monitor.worked(1);
		monitor.done();
	}

	/**
	 * Reads the archive's entry list without extracting it, recording each file entry's target
	 * File and the component name; an IOException is logged to the report and rethrown wrapped.
	 */
	protected void constructOutputFileNames()
			throws MSGModelCoreException {

		try {
			ZipFile zipFile = new ZipFile(fOptions.getSourceSCA().getLocation()
					.toFile());

			Enumeration entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry current = (ZipEntry) entries.nextElement();
				String name = current.getName();

				// Names ending in export or import are flattened to their last segment, e.g.
				// META-INF/x.export becomes x.export; all other entries keep their full relative
				// path.
				if (name.endsWith("export") || name.endsWith("import")) {
					IPath p = new Path(name);
					if (p.segmentCount() > 1) {
						name = p.lastSegment();
					}

					fComponentName = name;
				}

				if (current.isDirectory()) {
					new File(current.getName()).mkdir();
				} else {
					fOutputFilenames.add(resolveEntry(fOptions.getExportLocation(), name));
				}
			}
			zipFile.close();
		} catch (IOException e) {
			fReport.addInfo(NLS.bind(
					SCAExportWizardMessages.SCAExport_log_error_unzip,
					new Object[] { e.getMessage() }));
			throw new MSGModelCoreException(e);
		}
	}

	/* make sure we can save to all files */
	protected boolean validateEdit(Collection<File> files) {
		List<IFile> readOnlyFiles = new ArrayList<IFile>();

		// Only files already marked read-only are collected, so files that do not exist yet or are
		// writable never reach the workspace check.
		for (File f : files) {
			IPath p = new Path(f.getAbsolutePath());
			IFile file = WorkbenchUtil
					.getFile(p.removeFirstSegments(
							p.matchingFirstSegments(ResourcesPlugin
									.getWorkspace().getRoot().getLocation()))
							.setDevice(null));

			if (file.isReadOnly()) {
				readOnlyFiles.add(file);
			}
		}

		// The list is passed even when empty. A null status counts as OK, and any other severity
		// shows an error dialog with the status message and returns false.
		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(
				readOnlyFiles.toArray(new IFile[0]),
				WorkbenchUtil.getActiveWorkbenchShell());
		if (status == null) {
			status = Status.OK_STATUS;
		}

		if (status.getSeverity() != IStatus.OK) {
			MessageDialog.openError(
					WorkbenchUtil.getActiveWorkbenchShell(),
					NLS.bind(
							IWSDLMSGModelNLConstants.NOT_VALID_EDIT_TITLE,
							null), NLS.bind(
							IWSDLMSGModelNLConstants.NOT_VALID_EDIT_MSG,
							status.getMessage()));

			return false;
		}

		return true;
	}

	/**
	 * Runs the operation without a wizard container; a CoreException passes through unchanged and
	 * every other exception is wrapped in MSGModelCoreException.
	 */
	public void commandLineInvokeOperation(IProgressMonitor monitor)
			throws CoreException {
		try {
			execute(monitor);
		} catch (Exception e) {
			if (e instanceof CoreException) {
				throw (CoreException) e;
			} else {
				throw new MSGModelCoreException(e);
			}
		}
	}

	/**
	 * Copies the inputStream to the outputStream. Note: will close the
	 * streams...
	 * 
	 * @param in
	 * @param out
	 */
	public static final void copyInputStream(InputStream in,
			OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int len;

		// read returns -1 only at end of stream, so the loop copies until then.
		while ((len = in.read(buffer)) >= 0) {
			out.write(buffer, 0, len);
		}

		in.close();
		out.close();
	}

	/**
	 * Opens the archive again and writes every file entry; the flattening here must match
	 * constructOutputFileNames, so that the validated list names the same files that get written.
	 */
	public final void unzip() throws MSGModelCoreException {
		try {
			ZipFile zipFile = new ZipFile(fOptions.getSourceSCA().getLocation()
					.toFile());

			Enumeration entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry current = (ZipEntry) entries.nextElement();
				String name = current.getName();

				if (name.endsWith("export") || name.endsWith("import")) {
					IPath p = new Path(name);
					if (p.segmentCount() > 1) {
						name = p.lastSegment();
					}
				}
				
				if (current.isDirectory()) {
					new File(current.getName()).mkdir();
				} else {
					IPath f=null;
					File target =null;
					// External targets resolve against the export path, and workspace targets
					// against the destination container's file-system location.
					if (fOptions.isExportToExternalLocation()){
						target = resolveEntry(fOptions.getExportLocation(), name);
					} else {
						f = fOptions.getDestContainer().getLocation();
						target = resolveEntry(f, name);
					}
					// Missing parent folders are created first, because FileOutputStream does not
					// create them.
					if (!target.getParentFile().exists()) {
						target.getParentFile().mkdirs();
					}
					copyInputStream(zipFile.getInputStream(current), new BufferedOutputStream(new FileOutputStream(target)));
				}
			}
			zipFile.close();
		} catch (IOException e) {
			throw new MSGModelCoreException(e);
		}

	}

	/**
	 * Rejects any entry whose canonical path falls outside base: with base /ws/out, the name ../x
	 * resolves to /ws/x and throws IOException(name). Appending the separator to the prefix keeps
	 * /ws/outer from passing as inside /ws/out.
	 */
	private static File resolveEntry(IPath base, String name) throws IOException {
		File target = base.append(new Path(name)).toFile();
		String basePath = base.toFile().getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.startsWith(prefix)) {
			throw new IOException(name);
		}
		return target;
	}
	
}
