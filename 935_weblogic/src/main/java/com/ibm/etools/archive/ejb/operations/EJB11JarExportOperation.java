/*
 * Own gap (the archive framework's EJB 1.1 JAR export, held by no part): written for the WebLogic
 * EJB export operations of 935_weblogic, with the members they use.
 */
package com.ibm.etools.archive.ejb.operations;

import com.ibm.etools.archive.exception.SaveFailureException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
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
 * Writes an EJB project as an EJB 1.1 JAR: the compiled classes of its Java output folder(s) and
 * the non-Java files of its source folders (META-INF/ejb-jar.xml and the like), each at its path
 * relative to its folder. A project without Java nature contributes all its files.
 */
public class EJB11JarExportOperation {

	/**
	 * The project whose contents are exported; export refuses a null or inaccessible project
	 * before anything is written.
	 */
	protected IProject project;
	private final IPath destinationPath;
	/**
	 * When true, export first runs an incremental build so the output folders hold current class
	 * files.
	 */
	private boolean buildIncremental;
	/**
	 * Never null, because setProgressMonitor swaps null for a NullProgressMonitor, so export can
	 * call isCanceled and build without checks.
	 */
	private IProgressMonitor monitor = new NullProgressMonitor();

	public EJB11JarExportOperation(IProject project, IPath destinationPath) {
		this.project = project;
		this.destinationPath = destinationPath;
	}

	public IProject getProject() {
		return project;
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

	/**
	 * The steps run in a fixed order: accessibility check, optional build, cancel check, then the
	 * jar. Source folders are added before output folders, and the first entry of each name wins,
	 * so a non-Java file in a source folder shadows a same-named copy in an output folder.
	 */
	public void export() throws SaveFailureException, CoreException, InvocationTargetException, InterruptedException {
		if (project == null || !project.isAccessible())
			throw new SaveFailureException("Project not accessible: " + (project == null ? null : project.getName()));
		if (buildIncremental)
			project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
		if (monitor.isCanceled())
			throw new InterruptedException();
		File out = destinationPath.toFile();
		// getParentFile is null for a bare file name, so mkdirs runs only when the destination has
		// a directory part.
		if (out.getParentFile() != null)
			out.getParentFile().mkdirs();
		// Shared by every add call so that a path already written is skipped instead of reaching
		// putNextEntry again, which would throw a ZipException for a duplicate entry.
		Set names = new HashSet();
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(out))) {
			// Without Java nature the whole project is written, .java files included, with names
			// relative to the project.
			IJavaProject jp = project.hasNature(JavaCore.NATURE_ID) ? JavaCore.create(project) : null;
			if (jp == null) {
				add(jar, names, project, false);
				// Returning inside the try block still closes the jar stream.
				return;
			}
			Set outputs = new HashSet();
			// Holds the project's default output plus any per-source-folder outputs; the set drops
			// repeats when a source folder names the default output again.
			outputs.add(jp.getOutputLocation());
			IClasspathEntry[] entries = jp.getRawClasspath();
			for (int i = 0; i < entries.length; i++) {
				if (entries[i].getEntryKind() != IClasspathEntry.CPE_SOURCE)
					continue;
				if (entries[i].getOutputLocation() != null)
					outputs.add(entries[i].getOutputLocation());
				// Classpath entry paths are workspace-absolute, so they are resolved from the
				// workspace root; a missing folder gives null and the instanceof check skips it.
				IResource src = project.getWorkspace().getRoot().findMember(entries[i].getPath());
				if (src instanceof IContainer)
					add(jar, names, (IContainer) src, true);
			}
			for (java.util.Iterator it = outputs.iterator(); it.hasNext();) {
				IResource bin = project.getWorkspace().getRoot().findMember((IPath) it.next());
				if (bin instanceof IContainer)
					add(jar, names, (IContainer) bin, false);
			}
		} catch (IOException e) {
			// IO failures, including failure to create the file, are wrapped so that callers see
			// one save exception type.
			throw new SaveFailureException(e);
		}
	}

	/** Adds the files under root (skipping .java when sourceFolder), named relative to root; first one wins. */
	private void add(JarOutputStream jar, Set names, IContainer root, boolean sourceFolder) throws CoreException, IOException {
		IResource[] members = root.members();
		for (int i = 0; i < members.length; i++)
			addMember(jar, names, root, members[i], sourceFolder);
	}

	private void addMember(JarOutputStream jar, Set names, IContainer root, IResource r, boolean sourceFolder) throws CoreException, IOException {
		if (r instanceof IContainer) {
			IResource[] members = ((IContainer) r).members();
			for (int i = 0; i < members.length; i++)
				addMember(jar, names, root, members[i], sourceFolder);
			return;
		}
		// .java files are dropped only from source folders, while .project and .classpath are
		// never written from any root.
		if (!(r instanceof IFile) || (sourceFolder && "java".equals(r.getFileExtension())) || r.getName().equals(".project") || r.getName().equals(".classpath"))
			return;
		String name = r.getFullPath().removeFirstSegments(root.getFullPath().segmentCount()).toString();
		// Set.add returns false for a name already written, so the first file with that name wins.
		if (!names.add(name))
			return;
		jar.putNextEntry(new JarEntry(name));
		// getContents(true) forces reading even when the resource is out of sync with the file
		// system.
		try (InputStream in = ((IFile) r).getContents(true)) {
			byte[] buf = new byte[8192];
			// Copies in 8 KB chunks until read stops returning data.
			for (int n; (n = in.read(buf)) > 0;)
				jar.write(buf, 0, n);
		}
		// Closes the entry after its bytes are copied and before the next putNextEntry.
		jar.closeEntry();
	}
}
