// Stand-in for org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentExportDataModelProvider
// of Eclipse Web Tools (org.eclipse.jst.j2ee.web), which no registry serves. Its operation writes
// the web project's content folder (WebContent, the Web Tools default) into the WAR file, with the
// Java sources of its src folder under WEB-INF/classes when EXPORT_SOURCE_FILES is set.
package org.eclipse.jst.j2ee.internal.web.archive.operations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class WebComponentExportDataModelProvider extends AbstractDataModelProvider {

	public static final String PROJECT_NAME = "IJ2EEComponentExportDataModelProperties.PROJECT_NAME"; //$NON-NLS-1$
	public static final String ARCHIVE_DESTINATION = "IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION"; //$NON-NLS-1$
	public static final String EXPORT_SOURCE_FILES = "IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES"; //$NON-NLS-1$
	public static final String OVERWRITE_EXISTING = "IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING"; //$NON-NLS-1$

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(PROJECT_NAME);
		names.add(ARCHIVE_DESTINATION);
		names.add(EXPORT_SOURCE_FILES);
		names.add(OVERWRITE_EXISTING);
		return names;
	}

	public Object getDefaultProperty(String name) {
		if (EXPORT_SOURCE_FILES.equals(name) || OVERWRITE_EXISTING.equals(name)) {
			return Boolean.FALSE;
		}
		return super.getDefaultProperty(name);
	}

	public IDataModelOperation getDefaultOperation() {
		return new AbstractDataModelOperation(model) {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(model.getStringProperty(PROJECT_NAME));
				File war = new File(model.getStringProperty(ARCHIVE_DESTINATION));
				if (war.exists() && !model.getBooleanProperty(OVERWRITE_EXISTING)) {
					throw new ExecutionException("File exists: " + war); //$NON-NLS-1$
				}
				if (war.getParentFile() != null) {
					war.getParentFile().mkdirs();
				}
				try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(war))) {
					// Only the files of WebContent and, when asked, the src folder's own files are
					// written, so no compiled classes from the Java output folder go into the WAR;
					// the Web Tools export writes the deployed web module, compiled classes
					// included.
					add(zip, project.getFolder("WebContent"), ""); //$NON-NLS-1$ //$NON-NLS-2$
					if (model.getBooleanProperty(EXPORT_SOURCE_FILES)) {
						add(zip, project.getFolder("src"), "WEB-INF/classes/"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				} catch (IOException | CoreException e) {
					throw new ExecutionException(e.getMessage(), e);
				}
				return Status.OK_STATUS;
			}
		};
	}

	private static void add(ZipOutputStream zip, IContainer folder, String prefix) throws CoreException, IOException {
		if (!folder.exists()) {
			return;
		}
		for (IResource member : folder.members()) {
			String name = prefix + member.getName();
			if (member instanceof IContainer) {
				add(zip, (IContainer) member, name + '/');
			} else {
				zip.putNextEntry(new ZipEntry(name));
				try (InputStream in = ((IFile) member).getContents()) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						zip.write(buf, 0, n);
					}
				}
				zip.closeEntry();
			}
		}
	}
}
