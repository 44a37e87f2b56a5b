/*
 * Keeps the dependency-graph symbol and reference tables in step with Java sources and .classpath
 * files as the builder reports them added, changed or removed. Each monitor-taking process method
 * first skips files whose project has the JCN nature, then dispatches on extension: a .java file
 * is indexed through its own Java element, while a .classpath file re-indexes the whole Java
 * project. The indexing itself is delegated to JavaMethodSearch, whose requestor writes the rows;
 * project-level deletes remove rows keyed by the project path. When each build ends, connector
 * projects get their version problem marker added or removed.
 */
package com.ibm.etools.mft.java.builder;

import com.ibm.etools.mapping.codegen.esql.CodegenPlugin;
import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.java.search.JavaMethodSearch;
import com.ibm.etools.msg.adapter.migration.util.AdapterUtils;
import com.ibm.etools.msg.adapter.migration.util.markers.ConnectorProjectMarker;
import com.ibm.icu.util.Calendar;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class JavaBuilder extends AbstractBuilder {


	public static final String copyright = "Licensed Material - Property of IBM " + "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012" + " - All Rights Reserved. US Government Users Restricted Rights -" + " Use,duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";
	private final static boolean _TIMING_ = false;
	protected IFile changedFile = null;

	boolean fCanonical = false;

	// only Java sources and .classpath files are built
	public boolean isBuildable(IFile aFile) {
		// getFileExtension returns null for a name with no dot, so the null test must come before
		// the equalsIgnoreCase calls or they would throw.
		if (aFile.getFileExtension() == null) {
			return false;
		} else if (aFile.getFileExtension().equalsIgnoreCase("java") || aFile.getFileExtension().equalsIgnoreCase("classpath")) {
			return true;
		}
		return false;
	}

	protected void processAddedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		// Each file counts as one unit of work, and worked and done run even when a JCN-nature
		// file is skipped, so the monitor always completes.
		monitor.beginTask("", 1);// ANTMFT$NON-NLS-1$
		if (!isInJCNProject(file)) {
			processAddedFile(file);
		}
		monitor.worked(1);
		monitor.done();
	}

	protected void processAddedFile(IFile file) {

		// Only files accepted by isBuildable reach here, so the extension is non-null; a
		// .classpath file changes what the whole project can see, so the project rather than the
		// file is indexed.
		if (file.getFileExtension().equalsIgnoreCase("java")) {
			// create new java elements parse from scratch
			IJavaElement javaElement = (IJavaElement) JavaCore.create(file);
			addJavaMethods(javaElement);
		} else if (file.getFileExtension().equalsIgnoreCase("classpath")) {
			// create new java project elements
			addJavaMethods(JavaCore.create(file.getProject()));
		}

	}

	protected void processChangedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		monitor.beginTask("", 1);// ANTMFT$NON-NLS-1$
		if (!isInJCNProject(file)) {
			processChangedFile(file);
		}
		monitor.worked(1);
		monitor.done();
	}

	protected void processChangedFile(IFile file) {

		if (file.getFileExtension().equalsIgnoreCase("java")) {
			IJavaElement javaElement = (IJavaElement) JavaCore.create(file);
			deleteJavaMethods(composeClassUri(javaElement));
			addJavaMethods(javaElement);
		} else if (file.getFileExtension().equalsIgnoreCase("classpath")) {
			// Rows keyed by the project path are cleared before the project is searched again, so
			// methods no longer reachable through the new classpath do not stay in the tables.
			deleteJavaMethods(JavaCore.create(file.getProject()));
			addJavaMethods(JavaCore.create(file.getProject()));
		}
	}

	/**
	 * Builds a platform resource URI from project name, package path and element name, e.g.
	 * project P, package a.b, unit Foo.java gives platform:/resource/P/a/b/Foo.java; in the
	 * default package the extra slash is dropped, giving platform:/resource/P/Foo.java.
	 */
	private String composeClassUri(IJavaElement javaElement) {

		String projectName = javaElement.getJavaProject().getElementName();
		// The ancestor fetched at this level supplies the package name, whose dots are turned into
		// slashes below.
		IJavaElement packageFragment = javaElement.getAncestor(4);
		String packageName = packageFragment.getElementName().replace(".", "/");
		String className = javaElement.getElementName();
		String classFullyQualifiedName = packageName.equals("") ? className : packageName + "/" + className;
		return "platform:/resource/" + projectName + "/" + classFullyQualifiedName;
	}

	protected void processRemovedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		monitor.beginTask("", 1);// ANTMFT$NON-NLS-1$
		if (!isInJCNProject(file)) {
			processRemovedFile(file);
		}
		monitor.worked(1);
		monitor.done();
	}

	protected void processRemovedFile(IFile file) {
		if (file.getFileExtension().equalsIgnoreCase("java")) {
			// The URI is built from the workspace path, which starts with a slash, e.g.
			// /P/a/b/Foo.java gives platform:/resource/P/a/b/Foo.java, the same shape
			// composeClassUri produces.
			deleteJavaMethods("platform:/resource" + file.getFullPath().toPortableString());
		} else if (file.getFileExtension().equalsIgnoreCase("classpath")) {
			deleteJavaMethods(JavaCore.create(file.getProject()));
		}
	}

	public String getBuilderId() {
		return "com.ibm.etools.mft.java.builder.javabuilder";
	}

	public boolean isPassive() {
		return false;
	}

	class MyBuildVisitor implements IResourceVisitor {
		public boolean visit(IResource resource) {
			return true;
		}

	}

	/**
	 * Deletes symbol rows whose DATA column equals the project path and reference rows whose
	 * REFERENCED_SYMBOL equals it; JavaMethodSearchRequestor passes that same path string when
	 * adding each symbol and reference, so every method indexed under the project is cleared. Any
	 * failure is swallowed so the build goes on.
	 */
	private void deleteJavaMethods(IJavaProject javaProject) {
		try {
			String[] columnNames = { "DATA" };
			String[] predicates = { javaProject.getPath().toPortableString() };
			SYMBOL_TABLE.delete(columnNames, predicates);

			columnNames = new String[] { "REFERENCED_SYMBOL" };
			predicates = new String[] { javaProject.getPath().toPortableString() };
			REFERENCED_TABLE.delete(columnNames, predicates);

		} catch (Throwable t) {
		}
	}

	private void addJavaMethods(IJavaProject javaProject) {

		// Library options are read from the codegen plugin's preference store on each call, so a
		// changed preference takes effect on the next build.
		boolean searchAppLibraries = CodegenPlugin.getInstance().getPreferenceStore().getBoolean("PREF_STORE_SEARCH_APP_LIBRARIES");
		boolean searchJreLibraries = CodegenPlugin.getInstance().getPreferenceStore().getBoolean("PREF_STORE_SEARCH_JRE_LIBRARIES");

		try {
			Calendar.getInstance().getTimeInMillis();

			JavaMethodSearch.addJavaProjectJavaMethods(javaProject, searchAppLibraries, searchJreLibraries, null);

		} catch (Throwable t) {
		}
	}

	private void deleteJavaMethods(String classUri) {

	}

	/**
	 * Same as the project variant but the search scope is only the given element, with the same
	 * library options.
	 */
	private void addJavaMethods(IJavaElement javaElement) {

		boolean searchAppLibraries = CodegenPlugin.getInstance().getPreferenceStore().getBoolean("PREF_STORE_SEARCH_APP_LIBRARIES");
		boolean searchJreLibraries = CodegenPlugin.getInstance().getPreferenceStore().getBoolean("PREF_STORE_SEARCH_JRE_LIBRARIES");

		try {
			JavaMethodSearch.addJavaElementJavaMethods(javaElement, searchAppLibraries, searchJreLibraries, null);
		} catch (Throwable t) {
		}

	}

	// flags connector projects with a problem marker if they are pre-V7
	@Override
	protected void buildEnd(IProgressMonitor monitor) throws CoreException {
		super.buildEnd(monitor);

		// Non-connector projects are left untouched; for connector projects the marker is created
		// when the project is pre-V7 and otherwise removed, so a stale marker does not remain.
		if (AdapterUtils.isConnectorProject(getProject()) == false)
			return;
		if (AdapterUtils.isConnectorProjectPreV7(getProject()))
			ConnectorProjectMarker.createProblemMarker(getProject());
		else
			ConnectorProjectMarker.removeConnectorProjectProblemMarker(getProject());
	}

	// Check this project for JCN Nature. If project has it, then don't
	// process
	private boolean isInJCNProject(IFile file) {
		try {
			// A CoreException, such as for a closed or missing project, is treated as no JCN
			// nature, so the file is processed.
			return file.getProject().hasNature("com.ibm.etools.mft.jcn.jcnnature"); //$NON-NLS-1$
		} catch (CoreException e) {
			return false;
		}
	}
}
