package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.editor.format.SQLJCodeFormatter;
import com.ibm.etools.sqlj.template.BeanData;
import com.ibm.etools.sqlj.template.SourceFromTemplate;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.internal.core.util.SimpleDocument;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.formatter.FormattingContext;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * This operation generates a SQLJ file, either with minimal content or from a
 * template.
 */
public class NewSQLJFileOperation extends WorkspaceModifyOperation
{
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";


	/** The <code>IProgressMonitor</code> on which to report progress */
	protected IProgressMonitor progressMonitor;

	/** The <code>IPackageFragmentRoot</code> under which to create the file */
	protected IPackageFragmentRoot root;

	/** A flag indicating that we have to change the selected project natures */
	protected boolean addSQLJNature;
	protected String sqljPath;
	protected String[] jarList;
	protected String translationOptions;
	protected String longpkgnameSetting;

	/** The name of the package Fragment that the new file belongs to */
	protected String packageName;

	/** The name of the new file, without extension */
	protected String newFileName;

	/**
	 * <code>String</code> containing the name of the template to apply
	 */
	protected String templateName;

	protected boolean needsTemplate;

	/** data to be passed to the template as <code>BeanData</code> */
	protected BeanData beanData;

	/**
	 * Contains the contents of the <code>SQLJ</code> file prior to formatting
	 */
	protected String contents;

	/**
	 * Set at the start of execute and used for every step of that run. The file-creation helpers
	 * report through getProgressMonitor instead.
	 */
	protected IProgressMonitor monitor;

	SourceFromTemplate templateGenerator = new SourceFromTemplate();

	/**
	 * 
	 * @param addSQLJNature
	 *            <code>boolean</code> flag in indicating if the SQLJ Nature
	 *            should be added to the project
	 * @param sqljPath
	 *            <code>String</code> indicating the path where the SQLJ
	 *            customization jars will reside
	 * @param jarList
	 *            <code>String[]</code> of jars passed on when adding SQLJ
	 *            support to the project
	 * @param translationOptions
	 *            <code>String</code> containing translation options passed to
	 *            the SQLJ translator
	 * @param longpkgnameSetting
	 *            <code>String</code> indicating the setting of the "longpkgname"
	 *            Translator option
	 * @param root
	 *            <code>IPackageFragmentRoot</code> in which the new file will
	 *            be created
	 * @param packageName
	 *            <code>String</code> package containing the new file
	 * @param newFileName
	 *            <code>String</code> name of the file
	 * @param needsTemplate
	 *            <code>boolean</code> flag indicating whether a template will
	 *            be applied
	 * @param templateName
	 *            <code>String</code> which template to apply
	 * @param beanData
	 *            <code>BeanData</code> object containing information needed
	 *            by the templates
	 */
	public NewSQLJFileOperation(boolean addSQLJNature, String sqljPath, String[] jarList,
			String translationOptions, String longpkgnameSetting,
			IPackageFragmentRoot root, String packageName, String newFileName,
			boolean needsTemplate, String templateName, BeanData beanData) {
		super();

		this.addSQLJNature = addSQLJNature;
		this.sqljPath = sqljPath;
		this.jarList = jarList;
		this.translationOptions = translationOptions;
		this.longpkgnameSetting = longpkgnameSetting;
		this.root = root;
		this.packageName = packageName;
		this.newFileName = newFileName;
		this.needsTemplate = needsTemplate;
		this.templateName = templateName;
		this.beanData = beanData;
	}

	/**
	 * Create the file based on all information provided
	 * 
	 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(IProgressMonitor)
	 */
	protected void execute(IProgressMonitor pmonitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		monitor = pmonitor;

		// A null monitor is replaced so that the beginTask, worked and subTask calls below never
		// need their own null checks.
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		// The total of 4 units matches the worked(1) calls below plus the formatting and creation
		// step; monitor.done closes whatever is left.
		monitor.beginTask(ResourceHandler.getString("SQLJ_GenerateSQLJFile"), 4);

		// If we must add the SQLJ Nature do it now
		if (addSQLJNature) {
			monitor.subTask("Add SQLJ support to project");

			// The nature check makes this step idempotent. A project that already has SQLJ support
			// is not converted again, even when addSQLJNature is set.
			if (!root.getResource().getProject().hasNature(
					"com.ibm.etools.sqlj.sqljnature")) {
				ConvertedProjectsPage.convertProject(root.getResource()
						.getProject(), sqljPath, jarList, translationOptions,
						longpkgnameSetting, monitor);
			}
		}

		monitor.worked(1);

		// Path of the package fragment root
		IPath rootPath = root.getPath();

		// getting contents from template or default
		if (needsTemplate) {
			monitor.subTask(ResourceHandler.getString("SQLJ_GenFromTemplate"));
			contents = getInitialContentsFromTemplate(newFileName);
		} else {
			contents = getInitialContents(newFileName);
		}

		monitor.worked(1);

		monitor
				.subTask(ResourceHandler.getString("SQLJ_CreateSQLJFile"));

		// Contents are null only when the template generator threw. In that case no file is
		// created and execute still finishes normally, so the failure appears only in the log.
		if (contents != null) {
			// The formatter's output is not captured, so the text written to disk is the
			// unformatted contents. Mode 0 is passed but formatCode never reads it.
			String createdUnitSource = formatCode(contents, 0);

			createNewFile(WizardUtilities.getJavaSourcePath(rootPath,
					packageName), newFileName + ".sqlj",
					createdUnitSource);
		}

		monitor.done();
	}

	/**
	 * Create a new file with the given name and contents in the given package
	 * folder.
	 * 
	 * @param pfPath
	 *            <code>IPath</code> containing the path to the package folder
	 *            in which the new file is to be added
	 * @param name
	 *            <code>String</code> file name of new file
	 * @param contents
	 *            <code>String</code> contents of new file
	 */
	protected IFile createNewFile(IPath pfPath, String name, String contents)
			throws CoreException {
		// The package folders must exist before the file handle is created; ContainerGenerator
		// builds any missing parent folders along the path.
		createContainerIfItDoesNotExist(pfPath, getProgressMonitor());
		IFile file = createFileHandle(pfPath.append(name));

		String msg = contents;
		getProgressMonitor().subTask(
				ResourceHandler.getString("SQLJ_CreateSQLJFile"));
		createFile(file, msg, getProgressMonitor());
		return file;
	}

	/**
	 * Return the handle to the file.
	 * 
	 * @param path -
	 *            path to the file
	 * @return handle to IFile
	 */
	protected IFile createFileHandle(IPath path) {
		return SQLJPlugin.getWorkspace().getRoot().getFile(path);
	}

	/**
	 * Create a folder hierarchy - generate the container if it is not already
	 * present
	 * 
	 * @param containerPath
	 *            <code>IPath</code> to the new directory which must be
	 *            generated
	 * @param monitor
	 *            <code>IProgressMonitor</code>
	 * @return <code>IContainer</code>
	 */
	protected IContainer createContainerIfItDoesNotExist(IPath containerPath,
			IProgressMonitor monitor) throws CoreException {
		try {
			// The task total is 2000 but only 10 units are handed to the sub-monitor, so this bar
			// never fills before done is called.
			monitor.beginTask("create file", 2000);
			return new ContainerGenerator(containerPath)
					.generateContainer(new SubProgressMonitor(monitor, 10));
		} finally {
			monitor.done();
		}
	}

	/**
	 * Create the new file.
	 * 
	 * @param file
	 *            <code>IFile</code> the file handle
	 * @param contents
	 *            <code>String</code> file contents
	 * @param monitor
	 *            <code>IProgressMonitor</code>
	 */
	protected void createFile(IFile file, String contents,
			IProgressMonitor monitor) throws CoreException {
		// The force flag is true, so the workspace is told to create the file even if it is out of
		// sync with the local file system. contents.getBytes() encodes with the platform default
		// charset.
		file.create(new ByteArrayInputStream(contents.getBytes()), true,
				monitor);
		// Cancellation is checked only after the file exists, so a cancelled run can still leave
		// the new file on disk.
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}
	}

	/**
	 * Answers the progress monitor installed in this operation.
	 */
	protected IProgressMonitor getProgressMonitor() {
		if (progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		return progressMonitor;
	}

	/**
	 * Runs the generated text through the <code>SQLJCodeFormatter</code>
	 * 
	 * @param parsedSource
	 *            <code>String</code> containing the unformatted source
	 * @return <code>String</code> containing the source
	 */
	public String formatCode(String parsedSource, int mode) {
		// The line separator is the host's own, so formatting preferences are applied with
		// platform line endings.
		String lineSep = System.getProperties().getProperty("line.separator");

		Map formattingPreferences = getFormattingPreferences();

		// The TextEdit returned by the formatter is discarded. editedString is the helper that
		// would apply such an edit to a string.
		new SQLJCodeFormatter(formattingPreferences).format(
				CodeFormatter.K_COMPILATION_UNIT, parsedSource, 0,
				parsedSource.length(), 0, lineSep);

		return parsedSource;
	}

	/**
	 * Retrieves the formatting preferences from the global Java options and
	 * the Java UI preference store
	 * 
	 * @return Map containing the preferences
	 */
	public Map getFormattingPreferences() {
		FormattingContext formattingContext = new FormattingContext();
		// Starts from a copy of the JavaCore options so that storing UI preferences into the map
		// does not change the global option table.
		Hashtable formattingPreferences = new Hashtable(JavaCore.getOptions());

		formattingContext.storeToMap(PreferenceConstants.getPreferenceStore(),
				formattingPreferences, false);

		return formattingPreferences;
	}

	/**
	 * Returns the input unchanged when edit is null or when applying it fails. Failures are logged
	 * and also shown in an error dialog, so this must run on the UI thread.
	 */
	public static final String editedString(String unedited, TextEdit edit) {
		if (edit == null)
			return unedited;

		SimpleDocument document = new SimpleDocument(unedited);
		try {
			edit.apply(document, 0);
			return document.get();
		} catch (MalformedTreeException e) {
			SQLJPlugin
					.getDefault()
					.writeLog(
							4,
							0,
							"###Error..com.ibm.etools.sqlj.wizard.NewFileOperation:editedString",
							e);
			MessageDialog.openError(SQLJPlugin.getShell(), ResourceHandler
					.getString("ERRORTITLE"), e.getMessage());
		} catch (BadLocationException e) {
			SQLJPlugin
					.getDefault()
					.writeLog(
							4,
							0,
							"###Error..com.ibm.etools.sqlj.wizard.NewFileOperation:editedString",
							e);
			MessageDialog.openError(SQLJPlugin.getShell(), ResourceHandler
					.getString("ERRORTITLE"), e.getMessage());
		}
		return unedited;
	}

	/**
	 * Create the .sqlj source with minimal content: package, imports and an
	 * empty class
	 * 
	 * @param fileName
	 *            <code>String</code>
	 * @returns <code>String</code>
	 */
	protected String getInitialContents(String fileName) {
		String visibility = "public ";

		StringBuffer buf = new StringBuffer();
		// The package declaration is left out for the default package, which is named by the empty
		// string. A null packageName would throw here.
		if (!packageName.equals(""))
		 {
			buf.append("package " + packageName);
			buf.append(";\n\n");
		}

		//Create the imports
		buf.append("import java.sql.*;\n");
		buf.append("import sqlj.runtime.ref.*;\n\n");

		buf.append(visibility);
		// For example, fileName "Foo" produces "public class Foo{" followed by a blank line and a
		// closing brace. The class name must match the file name because createNewFile appends
		// ".sqlj" to the same name.
		buf.append("class " + fileName + "{\n\n }");

		return buf.toString();
	}

	/**
	 * Create the .sqlj source from the template
	 * 
	 * @param fileName
	 *            <code>String</code>
	 * @returns <code>String</code>
	 */
	protected String getInitialContentsFromTemplate(String fileName) {
		String ret = null;
		try {
			// Every exception from the template generator is logged and turned into a null result,
			// which execute treats as "create nothing".
			ret = templateGenerator.getFileContents(templateName, beanData);
		} catch (Exception e) {
			SQLJPlugin
					.getDefault()
					.writeLog(
							4,
							0,
							"###Error..com.ibm.etools.sqlj.template.SourceFromTemplate.getTemplateForSource",
							e);
		}

		return ret;
	}
}
