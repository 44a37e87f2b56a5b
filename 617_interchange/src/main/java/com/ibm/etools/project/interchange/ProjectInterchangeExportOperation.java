package com.ibm.etools.project.interchange;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Exports the projects selected in a project interchange export data model into the zip file named by
 * FILE_DESTINATION: every file of each project (derived ones only when INCLUDE_DERIVED_FILES is set)
 * goes in as "<project>/<path in project>" (just "<path in project>" when CREATE_LEADUP_STRUCTURE is
 * off), deflated unless USE_COMPRESSION is off. A file that cannot be read is left out and its error
 * kept in getResult(), and the export goes on.
 */
public class ProjectInterchangeExportOperation extends WTPOperation {

	private final List result = new ArrayList();

	public ProjectInterchangeExportOperation(ProjectInterchangeExportDataModel model) {
		super(model);
	}

	/** The errors of the last run, as IStatus objects; empty when everything was written. */
	public List getResult() {
		return result;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		result.clear();
		ProjectInterchangeExportDataModel model = (ProjectInterchangeExportDataModel) getOperationDataModel();
		List projects = (List) model.getProperty(ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST);
		boolean leadup = model.getBooleanProperty(ProjectInterchangeExportDataModel.CREATE_LEADUP_STRUCTURE);
		boolean derived = model.getBooleanProperty(ProjectInterchangeExportDataModel.INCLUDE_DERIVED_FILES);
		File target = new File(model.getStringProperty(ProjectInterchangeExportDataModel.FILE_DESTINATION));
		monitor.beginTask(ProjectInterchangeResourceHandler.ProjectInterchangeZipFileExportWizardPage_5, projects.size());
		try {
			if (target.getParentFile() != null)
				target.getParentFile().mkdirs();
			ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target));
			try {
				if (!model.getBooleanProperty(ProjectInterchangeExportDataModel.USE_COMPRESSION))
					zip.setLevel(Deflater.NO_COMPRESSION);
				for (int i = 0; i < projects.size(); i++) {
					if (monitor.isCanceled())
						throw new InterruptedException();
					IProject project = (IProject) projects.get(i);
					monitor.subTask(project.getName());
					if (project.isAccessible())
						write(zip, project, project.getName() + "/", leadup, derived); //$NON-NLS-1$
					monitor.worked(1);
				}
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			throw new InvocationTargetException(e);
		} finally {
			monitor.done();
		}
	}

	private void write(ZipOutputStream zip, IContainer container, String prefix, boolean leadup, boolean derived) throws CoreException, IOException {
		IResource[] members = container.members();
		byte[] buffer = new byte[8192];
		for (int i = 0; i < members.length; i++) {
			IResource member = members[i];
			if (!derived && member.isDerived())
				continue;
			if (member instanceof IContainer) {
				write(zip, (IContainer) member, prefix, leadup, derived);
				continue;
			}
			if (!(member instanceof IFile))
				continue;
			String name = (leadup ? prefix : "") + member.getProjectRelativePath().toString(); //$NON-NLS-1$
			InputStream in;
			try {
				in = ((IFile) member).getContents(true);
			} catch (CoreException e) {
				result.add(e.getStatus());
				continue;
			}
			try {
				zip.putNextEntry(new ZipEntry(name));
				int n;
				while ((n = in.read(buffer)) > 0)
					zip.write(buffer, 0, n);
				zip.closeEntry();
			} catch (IOException e) {
				result.add(new Status(IStatus.ERROR, ProjectInterchangePlugin.PLUGIN_ID, 0, e.getMessage() == null ? name : e.getMessage(), e));
			} finally {
				in.close();
			}
		}
	}
}
