/*
 * Own gap (the archive framework's WAR export, held by no part): written for the WebLogic WAR export
 * operation of 935_weblogic, with the members it uses.
 */
package com.ibm.iwt.archive.wb.operations;

import com.ibm.etools.application.operations.J2EEExportDataModel;
import com.ibm.etools.archive.exception.SaveFailureException;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Writes a web project as a WAR: the files of its web content folder at their paths relative to
 * that folder, then the compiled classes of its Java output folder(s) (and, when source export is
 * on, the .java files of its source folders) under WEB-INF/classes. A name already written is not
 * written again.
 */
public class WARExportOperation extends WTPOperation {

	private static final String CLASSES = "WEB-INF/classes/"; //$NON-NLS-1$

	private final J2EEExportDataModel model;
	protected IProject project;
	private IPath destinationPath;
	private boolean buildIncremental;
	private boolean exportSource;
	private IProgressMonitor monitor = new NullProgressMonitor();

	public WARExportOperation(J2EEExportDataModel model) {
		this.model = model;
		this.project = model.getTargetProject();
		this.destinationPath = model.getArchiveDestination();
		this.buildIncremental = model.isBuildIncremental();
		this.exportSource = model.isExportSource();
	}

	public J2EEExportDataModel getOperationDataModel() {
		return model;
	}

	public IPath getDestinationPath() {
		return destinationPath;
	}

	public void setBuildIncremental(boolean buildIncremental) {
		this.buildIncremental = buildIncremental;
	}

	public void setProgressMonitor(IProgressMonitor monitor) {
		this.monitor = monitor == null ? new NullProgressMonitor() : monitor;
	}

	public void setExportSource(boolean exportSource) {
		this.exportSource = exportSource;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		setProgressMonitor(monitor);
		try {
			exportWarProject();
		} catch (SaveFailureException e) {
			throw new InvocationTargetException(e);
		}
	}

	/** Writes the WAR to the destination path. */
	protected void exportWarProject() throws SaveFailureException {
		if (project == null || !project.isAccessible())
			throw new SaveFailureException("Project not accessible: " + (project == null ? null : project.getName())); //$NON-NLS-1$
		if (destinationPath == null)
			throw new SaveFailureException("No destination for the WAR of " + project.getName()); //$NON-NLS-1$
		File out = destinationPath.toFile();
		if (out.getParentFile() != null)
			out.getParentFile().mkdirs();
		Set names = new HashSet();
		try {
			if (buildIncremental)
				project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
			try (JarOutputStream war = new JarOutputStream(new FileOutputStream(out))) {
				IContainer webRoot = J2EEWebNatureRuntime.hasRuntime(project)
						? J2EEWebNatureRuntime.getRuntime(project).getRootPublishableFolder() : project;
				add(war, names, webRoot, webRoot, "", false); //$NON-NLS-1$
				if (!project.hasNature(JavaCore.NATURE_ID))
					return;
				IJavaProject jp = JavaCore.create(project);
				Set outputs = new HashSet();
				outputs.add(jp.getOutputLocation());
				IClasspathEntry[] entries = jp.getRawClasspath();
				for (int i = 0; i < entries.length; i++) {
					if (entries[i].getEntryKind() != IClasspathEntry.CPE_SOURCE)
						continue;
					if (entries[i].getOutputLocation() != null)
						outputs.add(entries[i].getOutputLocation());
					IResource src = project.getWorkspace().getRoot().findMember(entries[i].getPath());
					if (exportSource && src instanceof IContainer)
						add(war, names, (IContainer) src, (IContainer) src, CLASSES, true);
				}
				for (Iterator it = outputs.iterator(); it.hasNext();) {
					IResource bin = project.getWorkspace().getRoot().findMember((IPath) it.next());
					// An output folder inside the web content folder went in with it.
					if (bin instanceof IContainer && !webRoot.getFullPath().isPrefixOf(bin.getFullPath()))
						add(war, names, (IContainer) bin, (IContainer) bin, CLASSES, false);
				}
			}
		} catch (CoreException e) {
			throw new SaveFailureException(e);
		} catch (IOException e) {
			throw new SaveFailureException(e);
		}
	}

	/** Adds the files under container named prefix + path relative to root (only .java files when javaOnly). */
	private void add(JarOutputStream war, Set names, IContainer root, IContainer container, String prefix, boolean javaOnly) throws CoreException, IOException {
		IResource[] members = container.members();
		for (int i = 0; i < members.length; i++) {
			IResource r = members[i];
			if (r instanceof IContainer) {
				add(war, names, root, (IContainer) r, prefix, javaOnly);
				continue;
			}
			if (!(r instanceof IFile) || (javaOnly && !"java".equals(r.getFileExtension())) //$NON-NLS-1$
					|| r.getName().equals(".project") || r.getName().equals(".classpath")) //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			String name = prefix + r.getFullPath().removeFirstSegments(root.getFullPath().segmentCount()).toString();
			if (!names.add(name))
				continue;
			war.putNextEntry(new JarEntry(name));
			try (InputStream in = ((IFile) r).getContents(true)) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;)
					war.write(buf, 0, n);
			}
			war.closeEntry();
		}
	}
}
