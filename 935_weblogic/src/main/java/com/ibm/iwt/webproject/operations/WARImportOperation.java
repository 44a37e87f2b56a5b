/*
 * Own gap (the web project's WAR import, held by no part): written for the WebLogic WAR import
 * operation of 935_weblogic, with the members it uses.
 */
package com.ibm.iwt.webproject.operations;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Imports a WAR into a web project: each file of the archive is written at its path under the
 * project's web content folder (the project itself when it has no web nature), replacing a file
 * already there.
 */
public class WARImportOperation extends WTPOperation {

	private final WARImportDataModel dataModel;

	public WARImportOperation(WARImportDataModel dataModel) {
		this.dataModel = dataModel;
	}

	public WARImportDataModel getOperationDataModel() {
		return dataModel;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		doExecute(monitor);
	}

	protected void doExecute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		IProject project = dataModel.getProject();
		IContainer root = J2EEWebNatureRuntime.hasRuntime(project)
				? J2EEWebNatureRuntime.getRuntime(project).getRootPublishableFolder() : project;
		try (ZipFile zip = new ZipFile(dataModel.getModuleFile().getURI())) {
			for (Enumeration e = zip.entries(); e.hasMoreElements();) {
				if (monitor.isCanceled())
					throw new InterruptedException();
				ZipEntry entry = (ZipEntry) e.nextElement();
				if (entry.isDirectory())
					continue;
				IFile file = root.getFile(new Path(entry.getName()));
				createFolders(file.getParent(), monitor);
				try (InputStream in = zip.getInputStream(entry)) {
					if (file.exists())
						file.setContents(in, true, false, monitor);
					else
						file.create(in, true, monitor);
				}
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.ear", 0, e.getMessage(), e)); //$NON-NLS-1$ (this bundle)
		}
	}

	private static void createFolders(IContainer container, IProgressMonitor monitor) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createFolders(container.getParent(), monitor);
			((IFolder) container).create(true, true, monitor);
		}
	}
}
