package com.ibm.etools.webtools.wizards.taglibwizard;

import com.ibm.etools.webtools.javaee.nls.ResourceHandler;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Copies a tag library JAR from the file system into the web library folder (WEB-INF/lib) of a web
 * component, under the JAR's own name. An existing file is replaced only when the user agrees; a
 * failed copy is reported in a dialog.
 */
public class TagLibImportOperation implements IRunnableWithProgress {
	private final Shell fShell;
	private final IVirtualComponent fComponent;
	private final String fJarPath;

	public TagLibImportOperation(Shell shell, IVirtualComponent component, String jarPath) {
		fShell = shell;
		fComponent = component;
		fJarPath = jarPath;
	}

	public void run(IProgressMonitor monitor) {
		String fileName = new Path(fJarPath).lastSegment();
		IFile target = fComponent.getRootFolder().getFolder(WebArtifactEdit.WEBLIB).getFile(fileName).getUnderlyingFile();
		if (target.exists() && !MessageDialog.openQuestion(fShell, ResourceHandler.Overwrite_8, target.getFullPath() + " " + ResourceHandler._already_exists_9)) //$NON-NLS-1$
			return;
		try {
			InputStream in = new FileInputStream(fJarPath);
			try {
				if (target.exists())
					target.setContents(in, IResource.FORCE | IResource.KEEP_HISTORY, monitor);
				else
					target.create(in, true, monitor);
			} finally {
				in.close();
			}
		} catch (CoreException e) {
			MessageDialog.openError(fShell, ResourceHandler.File_Import_problems__7, e.getMessage());
		} catch (IOException e) {
			MessageDialog.openError(fShell, ResourceHandler.File_Import_problems__7, e.getMessage());
		}
	}
}
