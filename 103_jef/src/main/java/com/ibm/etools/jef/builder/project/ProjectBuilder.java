package com.ibm.etools.jef.builder.project;

import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.jef.engine.JefPlugin;
import com.ibm.etools.jef.engine.ManagedBuilder;
import com.ibm.etools.jef.engine.Visitor;
import com.ibm.etools.jef.engine.VisitorContext;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.jdt.integration.JavaProjectCreationDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.osgi.framework.Bundle;

/**
 * Base for the project builders. Collects name, location, classpath pieces and classpath
 * variables, then turns them into classpath entries in store(). Subclasses create the project
 * after calling super.store().
 */
public abstract class ProjectBuilder implements ManagedBuilder {

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003, 2004."; //$NON-NLS-1$

	/**
	 * Bundle that supplies the message texts passed to Visitor.
	 */
	public static final Bundle PROJECT_RESOURCE = JefPlugin.getDefault()
			.getBundle();

	private static final String NUD = "NUD"; //$NON-NLS-1$

	/*
	 * ------------------------------------------------------------------------- Instance
	 * variables -------------------------------------------------------------------------
	 */
	private VisitorContext visitorContext = null;

	private String updateRule = null;

	private String name = null;

	private String description = null;

	private String location = null;

	private boolean isDefaultClassPath = true;

	private String outputPath = null;

	private Vector sourcesPath = new Vector();

	private Vector projectsPath = new Vector();

	private Vector librariesPath = new Vector();

	private Hashtable variables = new Hashtable();

	private JavaProjectCreationDataModel javaProjectModel = null;

	private IClasspathEntry[] classPathEntries = null;

	private boolean warningIfExist = true;

	public ProjectBuilder(String name) {
		setName(name);
		// Every builder starts with the "NUD" update rule and the default classpath.
		setUpdateRule(ProjectBuilder.NUD);
		setDefaultClassPath(true);
		// The default location is the workspace root as an OS path.
		setLocation(Platform.getLocation().toOSString());
	}

	/**
	 * @see com.ibm.etools.jef.engine.ManagedBuilder#getVisitorContext()
	 */
	public final VisitorContext getVisitorContext() {
		return visitorContext;
	}

	/**
	 * @see com.ibm.etools.jef.engine.ManagedBuilder#getDescription()
	 */
	public final String getDescription() {
		return description;
	}

	/**
	 * @see com.ibm.etools.jef.engine.ManagedBuilder#getName()
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Indicates if the warning must be displayed if the target project already exists
	 * 
	 * @return true if the warning about AlreadyExist must be displayed, otherwise false
	 */
	public final boolean getWarningIfExist() {
		return warningIfExist;
	}

	/**
	 * @see com.ibm.etools.jef.engine.ManagedBuilder#load()
	 */
	public void load() throws JefException {
	}

	/**
	 * @see com.ibm.etools.jef.engine.ManagedBuilder#objectId()
	 */
	public final Object objectId() {
		// Identity is the concrete class name plus the project name, e.g.
		// "com.x.JavaProjectBuilder>>Bank". Two builders of the same class and name share one id.
		return this.getClass().getName() + ">>" + this.getName(); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.jef.engine.ManagedBuilder#setVisitorContext(VisitorContext)
	 */
	public final void setVisitorContext(VisitorContext visitorContext) {
		this.visitorContext = visitorContext;
	}

	/**
	 * Appends to the classpath entries in this order: default source folder and JRE, explicit
	 * sources, projects, libraries. Entries accumulate across calls, so calling it twice
	 * duplicates them.
	 */
	public void store() throws JefException {
		// Generate the default ClassPath if requested
		if (this.isDefaultClassPath()) {
			// Get output folder name
			IPreferenceStore store = PreferenceConstants.getPreferenceStore();
			String defaultBinName = store
					.getString("org.eclipse.jdt.ui.wizards.srcBinFoldersBinName"); //$NON-NLS-1$
			// With the default classpath, the output folder comes from the JDT preference and
			// replaces any output path set earlier.
			this.setOutputPath(defaultBinName);
			// Create source folder ClassPath
			String defaultSrc = store
					.getString("org.eclipse.jdt.ui.wizards.srcBinFoldersSrcName"); //$NON-NLS-1$
			// Source folder path, e.g. project "Bank" with preference "src" gives "/Bank/src".
			IPath sourceFolder = Path.ROOT.append(this.getName()).append(
					defaultSrc);
			this.addToClasspathEntries(new IClasspathEntry[] { JavaCore
					.newSourceEntry(sourceFolder) });
			// Create JRE variable default ClassPath
			this.addToClasspathEntries(PreferenceConstants
					.getDefaultJRELibrary());
		}
		// Setup source ClassPath
		Vector sourcesPath = this.getSourcesPath();
		Iterator it = sourcesPath.iterator();
		while (it.hasNext()) {
			String src = (String) it.next();
			// Needs the Java project model to be set already; otherwise getJavaProjectModel()
			// returns null here.
			IPath path = Path.ROOT.append(
					getJavaProjectModel().getProject().getFullPath()).append(src);
			// Invalid paths are reported as a message and skipped rather than aborting the build.
			if (new Path("").isValidPath(path.toString())) //$NON-NLS-1$
				this.addToClasspathEntries(new IClasspathEntry[] { JavaCore
						.newSourceEntry(path) });
			else
				Visitor.raiseMessage(
						"MsgSourcePath", path.toString(), PROJECT_RESOURCE, null); //$NON-NLS-1$
		}
		// Setup project ClassPath
		it = this.getProjectsPath().iterator();
		while (it.hasNext()) {
			// Each project name gets a leading backslash before it becomes a Path.
			String strPath = "\\" + (String) it.next(); //$NON-NLS-1$
			IPath path = new Path(strPath);
			if (new Path("").isValidPath(path.toString())) //$NON-NLS-1$
				this.addToClasspathEntries(new IClasspathEntry[] { JavaCore
						.newProjectEntry(path) });
			else
				Visitor.raiseMessage(
						"MsgProjectPath", path.toString(), PROJECT_RESOURCE, null); //$NON-NLS-1$
		}
		// Setup libraries ClassPath
		it = this.getLibrariesPath().iterator();
		while (it.hasNext()) {
			String strPath = (String) it.next();
			IPath path = new Path(strPath);
			// Empty library paths are skipped silently. Absolute paths become library entries;
			// relative ones are read as a classpath variable plus suffix.
			if (!path.isEmpty()) {
				if (path.isAbsolute())
					this.addToClasspathEntries(new IClasspathEntry[] { JavaCore
							.newLibraryEntry(path, null, null) });
				else
					this.addToClasspathEntries(new IClasspathEntry[] { JavaCore
							.newVariableEntry(path, null, null) });
			}
		}
		// Setup variable
		Enumeration eVariable = variables.keys();
		// Variables are set workspace-wide through JavaCore, not per project. Iteration order over
		// the Hashtable is unspecified.
		while (eVariable.hasMoreElements()) {
			// Get data
			String name = (String) eVariable.nextElement();
			String value = (String) variables.get(name);
			IPath path = new Path(value);
			// An empty value skips the variable. A JavaModelException is reported and the loop
			// continues.
			if (!path.isEmpty()) {
				try {
					JavaCore.setClasspathVariable(name, path, null);
				} catch (JavaModelException jme) {
					Visitor.raiseMessage(
							"MsgVariable", //$NON-NLS-1$
							name,
							value,
							jme.toString(),
							PROJECT_RESOURCE,
							jme);
				}
			}
		}
	}

	/*
	 * ------------------------------------------------------------------------- Public methods
	 * -------------------------------------------------------------------------
	 */

	/**
	 * Get the UpdateRule property
	 */
	public final String getUpdateRule() {
		return updateRule;
	}

	/**
	 * Set the UpdateRule property
	 */
	public final void setUpdateRule(String rule) {
		updateRule = rule;
	}

	/**
	 * Set the Description of the project
	 * 
	 * @param description
	 *            the new project description
	 */
	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Set the ifWarningExist property If set to true, a message is displays in case of AlreadyExist
	 */
	public final void setWarningIfExist(boolean value) {
		this.warningIfExist = value;
	}

	/**
	 * Set the Name of the project
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Get the Location of the project
	 * 
	 * @return the location property
	 */
	public final String getLocation() {
		return this.location;
	}

	/**
	 * Set the Location of the project
	 */
	public final void setLocation(String location) {
		this.location = location;
	}

	/**
	 * @return true if the classpath created is the default one, otherwise false
	 */
	public final boolean isDefaultClassPath() {
		return isDefaultClassPath;
	}

	/**
	 * Sets the default classpath flag
	 * 
	 * @param isDefault
	 *            if set to true, a default classpath is created, otherwise only the specified
	 *            classpath entries are created.
	 */
	public final void setDefaultClassPath(boolean isDefault) {
		this.isDefaultClassPath = isDefault;
	}

	/**
	 * @return the output folder name
	 */
	public final String getOutputPath() {
		return outputPath;
	}

	/**
	 * Sets the output folder path
	 * 
	 * @param path
	 *            the output folder path
	 */
	public final void setOutputPath(String path) {
		outputPath = path;
	}

	/**
	 * @return a vector with the sources paths
	 */
	public final Vector getSourcesPath() {
		// Returns the live Vector, so callers' changes affect what store() adds.
		return sourcesPath;
	}

	/**
	 * Adds a source path to the vector
	 */
	public final void addSourcePath(String sourceFolder) {
		sourcesPath.addElement(sourceFolder);
	}

	/**
	 * Removes the given sourcePath from the vector
	 */
	private void removeSourcePath(String sourceFolder) {
		sourcesPath.removeElement(sourceFolder);
	}

	/**
	 * @return a vector with the projects paths
	 */
	public final Vector getProjectsPath() {
		return projectsPath;
	}

	/**
	 * Adds a project path to the vector
	 */
	public final void addProjectPath(String projectName) {
		projectsPath.addElement(projectName);
	}

	/**
	 * Removes the given projectPath from the vector
	 * 
	 * @param projectName
	 */
	private void removeProjectPath(String projectName) {
		projectsPath.removeElement(projectName);
	}

	/**
	 * @return a Vector with the libraries paths
	 */
	public final Vector getLibrariesPath() {
		return librariesPath;
	}

	/**
	 * Adds a library path to the vector
	 */
	public final void addLibraryPath(String libraryPath) {
		librariesPath.addElement(libraryPath);
	}

	/**
	 * Removes the given library path from the vector
	 */
	private void removeLibraryPath(String libraryPath) {
		librariesPath.removeElement(libraryPath);
	}

	/**
	 * @return a Hashtable with variables
	 */
	public final Hashtable getVariables() {
		// Returns the live table. Hashtable rejects null keys and values, so addVariable fails on
		// either.
		return variables;
	}

	/**
	 * Adds a variable to the hashtable
	 */
	public final void addVariable(String key, String value) {
		variables.put(key, value);
	}

	/**
	 * Remove a variable from the hashtable
	 */
	private void removeVariable(String key) {
		variables.remove(key);
	}

	/**
	 * Get the javaProjectModel
	 */
	protected JavaProjectCreationDataModel getJavaProjectModel() {
		return javaProjectModel;
	}

	/**
	 * Set the javaProjectModel
	 */
	protected void setJavaProjectModel(
			JavaProjectCreationDataModel newJavaProjectModel) {
		javaProjectModel = newJavaProjectModel;
	}

	/**
	 * Get the classPathEntries
	 */
	protected IClasspathEntry[] getClassPathEntries() {
		return classPathEntries;
	}

	/**
	 * Set the classPathEntries
	 */
	protected void setClassPathEntries(IClasspathEntry[] newClassPathEntries) {
		classPathEntries = newClassPathEntries;
	}

	/**
	 * Add new entries to the ClassPathEntries
	 */
	protected void addToClasspathEntries(IClasspathEntry[] new_entries) {
		// Copies old and new entries into a new array, keeping order with the new entries last. A
		// null new array throws from Arrays.asList.
		List entries = new ArrayList(10);
		if (getClassPathEntries() != null)
			entries.addAll(Arrays.asList(getClassPathEntries()));
		entries.addAll(Arrays.asList(new_entries));
		// This empty array of the final size is only the target that toArray fills and returns.
		setClassPathEntries(new IClasspathEntry[entries.size()]);
		setClassPathEntries((IClasspathEntry[]) entries
				.toArray(getClassPathEntries()));
	}

	/**
	 * Set up the data model according to the data collected by the dialog
	 * 
	 * @param javaModel
	 */
	protected void initializeDataModel(WTPOperationDataModel javaModel) {
		// Subclasses call this first and may overwrite these properties afterwards.
		javaModel.setProperty(
				"EditModelOperationDataModel.PROJECT_NAME", this.getName());//$NON-NLS-1$
		javaModel.setProperty(
				"ProjectCreationDataModel.PROJECT_LOCATION",
				this.getLocation());
		javaModel.setProperty(
				"J2EEProjectCreationDataModel.CREATE_DEFAULT_FILES",
				this.isDefaultClassPath());
		// Classpath entries are passed only if store() has produced some.
		if (this.getClassPathEntries() != null)
			javaModel.setProperty(
					"JavaProjectCreationDataModel.CLASSPATH_ENTRIES",
					this.getClassPathEntries());
		if (this.getOutputPath() != null) {
			// Writes to the Java project model, not the model passed in, so setJavaProjectModel
			// must come first whenever an output path is set.
			getJavaProjectModel().setProperty(
					"JavaProjectCreationDataModel.OUTPUT_LOCATION",
					this.getOutputPath());
			getJavaProjectModel().validateProperty(
					"JavaProjectCreationDataModel.OUTPUT_LOCATION");
		}
	}

	/**
	 * Validate.
	 */
	protected void validate(WTPOperationDataModel javaModel)
			throws JefException {
		// Each child of a multi-status is raised separately. What raiseError does after the first
		// one decides whether later ones are seen.
		IStatus status = javaModel.validateDataModel();
		if (status.isOK() == false) {
			if (status.isMultiStatus()) {
				IStatus[] list = status.getChildren();
				for (int i = 0; i < list.length; i++) {
					Visitor.raiseError(
							"MsgNameProject", //$NON-NLS-1$
							this.getName(),
							list[i].getMessage(),
							PROJECT_RESOURCE,
							null);
				}
			} else
				Visitor.raiseError(
						"MsgNameProject", //$NON-NLS-1$
						this.getName(),
						status.getMessage(),
						ProjectBuilder.PROJECT_RESOURCE,
						null);
		}
	}
}
