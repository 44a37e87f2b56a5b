package com.ibm.etools.webtools.webproject.features.taglibs;

import com.ibm.etools.webtools.customtag.lib.TaglibFeaturePlugin;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * The JSP standard tag library (JSTL) feature: copies the library's jars from the tag library
 * repository plug-in (its jstl folder, for taglib type 1) into the web project's
 * WEB-INF/lib, leaving jars already there as they are.
 */
public class StandardTaglibFeatureOperation extends TaglibFeatureOperation {

	/** The taglib type of the JSTL, the one library this feature adds. */
	public static final int JSTL = 1;

	protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
		IProject project = getWebProjectInfo().getProject();
		int type = getTaglibType();
		IPath repository = TaglibFeaturePlugin.getInstallLocation();
		if (repository == null || type != JSTL)
			return;
		File[] jars = repository.append("jstl").toFile().listFiles(); //$NON-NLS-1$
		if (jars == null)
			return;
		IBaseWebNature nature = WebNatureRuntimeUtilities.getRuntime(project);
		IContainer webContent = nature != null ? nature.getRootPublishableFolder() : project.getFolder("WebContent"); //$NON-NLS-1$
		IFolder lib = webContent.getFolder(new Path("WEB-INF/lib")); //$NON-NLS-1$
		monitor.beginTask("", jars.length); //$NON-NLS-1$
		try {
			for (int i = 0; i < jars.length; i++) {
				if (monitor.isCanceled())
					throw new InterruptedException();
				if (jars[i].isFile() && jars[i].getName().endsWith(".jar")) { //$NON-NLS-1$
					createFolders(lib, monitor);
					IFile target = lib.getFile(jars[i].getName());
					if (!target.exists())
						copy(jars[i], target, monitor);
				}
				monitor.worked(1);
			}
		} finally {
			monitor.done();
		}
	}

	private static void createFolders(IContainer folder, IProgressMonitor monitor) throws CoreException {
		if (folder.exists() || !(folder instanceof IFolder))
			return;
		createFolders(folder.getParent(), monitor);
		((IFolder) folder).create(true, true, monitor);
	}

	private static void copy(File jar, IFile target, IProgressMonitor monitor) throws CoreException {
		try {
			InputStream in = new FileInputStream(jar);
			try {
				target.create(in, true, monitor);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.webtools.customtag.jstl", e.getMessage(), e)); //$NON-NLS-1$
		}
	}
}
