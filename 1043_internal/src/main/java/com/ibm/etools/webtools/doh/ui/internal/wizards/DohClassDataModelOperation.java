package com.ibm.etools.webtools.doh.ui.internal.wizards;

import com.ibm.etools.webtools.doh.core.internal.DohSettings;
import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;
import com.ibm.etools.webtools.doh.core.internal.templates.DohTemplateContext;
import com.ibm.etools.webtools.doh.core.internal.templates.DohTemplateContextType;
import com.ibm.etools.webtools.doh.ui.internal.DohActivator;
import com.ibm.etools.webtools.doh.ui.internal.nls.Messages;
import com.ibm.etools.webtools.versioned.templates.api.VersionedTemplatesManager;
import com.ibm.etools.webtools.versioned.templates.dojo.internal.contexttypes.DojoJavaScriptContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.jsdt.core.IFunction;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.JavaScriptCore;

@SuppressWarnings("restriction")
public class DohClassDataModelOperation extends AbstractDataModelOperation {

	private static final String DOJO_VERSION_1_5 = "1.5";

	private static final String DOUBLE_SLASH = "\\";

	private static final String BLANK = "";

	private static final String KEY_DOH_TEST_INCLUSION = "dohTestInclusion";

	/**
	 * The dots and parentheses are unescaped regex metacharacters, so "dojo.require(" matches any
	 * character in place of the dot and opens a capture group rather than matching a literal
	 * parenthesis.
	 */
	private static final String DOH_TEST_STATEMENT_REGEX = "dojo.require(.*?);|doh.registerUrl(.*?);|dojo.requireIf(.*?);";

	/**
	 * Matches any double-quoted run that is at least one character long; this is how entries in
	 * new-format module lists are found.
	 */
	private static final String DOH_TEST_STATEMENT_REGEX_17 = "\".+\"";

	private static final String COMMA = ",";

	private static final String DOT = ".";

	private static final String KEY_CLASS_NAME = "className";

	private static final String KEY_MODULE_FULL_NAME = "moduleFullName";

	private static final String KEY_TEST_CLASS_MODULE_NAME = "testClassModuleName";

	private static final String KEY_TEST_CLASS_NAME = "testClassName";

	private static final String KEY_TEST_FILE_NAME = "testFileName";

	private static final String KEY_TESTS_GO_HERE = "tests_go_here";

	private static final String KEY_TEST_METHOD_NAME = "testName";

	private static final String REGISTER_MODULE = "register_module";

	private static final String REGISTER_MODULE_PATH = "register_module_path";

	/**
	 * The name for a stub test method
	 */
	private static final String PREFIX_TEST_METHOD_NAME = "test"; //$NON-NLS-1$

	public DohClassDataModelOperation(IDataModel model) {
		super(model);
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// Three work units cover module path registration, test file generation and the module
		// update; the two generation steps each report one unit.
		SubMonitor sub = SubMonitor.convert(monitor,
				Messages.DohClassDataModelOperation_creating_test, 3);
		try {
			// Registers Module Paths corresponding to libraries defined by the
			// user (the ones to be tested as well as the ones that the test are
			// accessing [e.g. dojo/dijit/etc])
			registerDojoModulePathMappings();

			if (isUiTest()) {
				// If this is a UI test, let's generate the HTML File
				generateHTMLTestFile(sub);
			} else {
				// If this is not a UI test, let's generate the Javascript
				// File
				generateJsTestFile(sub);
			}

			// If the DOH Module file does not exist let's create it, if not
			// let's include the new test to it
			includeDOHTestInDOHModule(sub);

		} catch (Exception e) {
			return DohModelUtil.errorStatus(e.getMessage());
		}

		sub.done();
		if (monitor != null) {
			monitor.done();
		}

		return Status.OK_STATUS;
	}

	/**
	 * Registers Module Paths corresponding to libraries defined by the user
	 * (the ones to be tested as well as the ones that the test are accessing
	 * [e.g. dojo/dijit/etc])
	 */
	private void registerDojoModulePathMappings() {
		// Paths defined by the user
		IPath sourceFolder = new Path(getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.SOURCE_FOLDER"));
		IPath targetFolder = new Path(getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.TARGET_FOLDER"));
		IPath dohModuleFolder = new Path(getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.DOH_MODULE_FOLDER"));

		// Class names defined by the user
		String fullClassName = getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.CLASS_NAME");

		// Registering Source folder mapping
		registerModulePath(getProject(), fullClassName, sourceFolder);

		String fullTestClassName = getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.TEST_CLASS_NAME");

		// Registering Target folder mapping
		if (sourceFolder.equals(targetFolder)) {
			registerModulePath(getProject(), fullTestClassName, targetFolder);
		} else {
			calculateOverlappedSegmentsAndRegisterModulePath(getProject(),
					fullClassName, targetFolder, fullTestClassName);
		}

		String fullDohModuleClassName = getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.TESTS_MODULE_JS_TEST_SUIT_NAME");

		// Registering Doh Module folder mapping
		if (sourceFolder.equals(dohModuleFolder)) {
			registerModulePath(getProject(), fullDohModuleClassName,
					dohModuleFolder);
		} else {
			calculateOverlappedSegmentsAndRegisterModulePath(getProject(),
					fullClassName, dohModuleFolder, fullDohModuleClassName);
		}
	}

	/**
	 * Creates and writes the resolved HTML File Template
	 * 
	 * @param monitor
	 *            the progress monitor.
	 */
	protected void generateHTMLTestFile(SubMonitor monitor)
			throws CoreException, BadLocationException, TemplateException,
			IOException {
		String testFileString = getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.TEST_HTML_FILE_PATH");

		if (testFileString != null && testFileString.length() > 0) {
			IPath testFilePath = new Path(testFileString);
			IFile testFile = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(testFilePath);
			String dojoVersion = getDojoVersion();

			// Either the Javascript or the HTML File already exists (or the
			// Dojo Version was not defined) so we are not going to create the
			// file
			if (testFile.exists() || dojoVersion == null) {
				monitor.worked(1);
				return;
			}

			// Template with a HTML template for a new test class
			// placeholders: tests_go_here (method stubs are performed as
			// well), className, testClassName
			String templateName = "com.ibm.etools.webtools.versioned.templates.doh.new_html_file";

			// The remote-Dojo template variant is chosen only when the DOH runner is not local to
			// Dojo and Dojo is launched remotely.
			if (!DohModelUtil.isDOHRunnerLocalToDojo(getProject())
					&& DohModelUtil.isDojoLaunchedRemotely(getProject())) {
				templateName = templateName + "_forRemoteDojo";
			}

			// Gets the template according to the template name and the Dojo
			// version
			Template testFileTemplate = getTemplate(templateName, dojoVersion);

			DohTemplateContext context = createDohTemplateContext();

			// Sets a variable with the relative path to dojo loader /
			// doh_runner
			IProject project = getProject();
			String pathToDojoLoader = DohModelUtil.getPathToDojoLoader(
					testFilePath.removeLastSegments(1), project);
			context.setVariable(
					DohTemplateContextType.DOH_DOJO_LOADER_URL, pathToDojoLoader);

			// Sets a variable with the module path mapping registration
			// statement if required
			context.setVariable(REGISTER_MODULE_PATH,
					getRegisterModulePathStatement(project));

			// Sets a variable with the full name of the class to be tested
			context.setVariable(KEY_CLASS_NAME, getClassName());

			// Sets a variable with the full name of the test class (which
			// contains the test cases, e.g: first.testCases.SysoutTestCases)
			context.setVariable(KEY_TEST_CLASS_NAME, getTestClassFullName());

			// Creates the test method stubs
			StringBuilder buffer = createTestMethodStubs(model);

			// Sets a variable with the test method stubs
			context.setVariable(KEY_TESTS_GO_HERE, buffer.toString());

			createFileUsingTemplate(monitor, testFile, testFileTemplate,
					context);
		}
		monitor.worked(1);
	}

	/**
	 * Creates and writes the resolved Javascript File Template
	 * 
	 * @param monitor
	 *            the progress monitor.
	 */
	protected void generateJsTestFile(SubMonitor monitor) throws CoreException,
			BadLocationException, TemplateException, IOException {
		String testFileString = getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.TEST_HTML_FILE_PATH");

		if (testFileString != null && testFileString.length() > 0) {
			IPath testFilePath = new Path(testFileString);
			IFile testFile = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(testFilePath);
			String dojoVersion = getDojoVersion();

			// Either the Javascript or the HTML File already exists (or the
			// Dojo Version was not defined) so we are not going to create the
			// file
			if (testFile.exists() || dojoVersion == null) {
				monitor.worked(1);
				return;
			}

			String templateName = "com.ibm.etools.webtools.versioned.templates.doh.new_js_test_file";

			// Gets the template according to the template name and the Dojo
			// version
			Template testFileTemplate = getTemplate(templateName, dojoVersion);

			TemplateContext context = createDojoJsTemplateContext(testFile);

			// Sets a variable with the full name of the class to be tested
			context.setVariable(KEY_CLASS_NAME, getClassName());

			// Sets a variable with the full name of the test class (which
			// contains the test cases, e.g: first.testCases.SysoutTestCases)
			context.setVariable(KEY_TEST_CLASS_NAME, getTestClassFullName());

			// Creates the test method stubs
			StringBuilder buffer = createTestMethodStubs(model);

			// Sets a variable with the test method stubs
			context.setVariable(KEY_TESTS_GO_HERE, buffer.toString());

			createFileUsingTemplate(monitor, testFile, testFileTemplate,
					context);
		}
		monitor.worked(1);
	}

	/**
	 * Gets the statement which tells the test module where the new test is
	 * located.
	 * 
	 * Depending on whether the test is a UI or not, it will list the test or
	 * not in the dohTestInclusion variable.
	 * 
	 */
	private String getDohTestInclusionStatement() {
		String entryToAdd = BLANK;
		try {
			if (!isUiTest()) {
				// The given test does not deal with UI so the Javascript
				// test listing is included in the module file
				entryToAdd = getJavascriptTestEntryForModuleJs(getDojoVersion());
			} else {
				// The given test deals with UI so the HTML test listing is
				// included in the module file
				entryToAdd = getHTMLTestEntryForModuleJs(getDojoVersion());
			}
		} catch (Exception e) {
		}
		return entryToAdd;
	}

	/**
	 * If the DOH Module file does not exist let's create it, if not let's
	 * include the new test to it
	 */
	protected IFile includeDOHTestInDOHModule(SubMonitor monitor)
			throws BadLocationException, TemplateException, CoreException,
			IOException {
		IFile moduleFile = null;

		// The statement which tells the test module where the new test is
		// located.
		String dohTestInclusionStatement = getDohTestInclusionStatement();

		String moduleJsString = getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.TESTS_MODULE_JS_PATH");

		// With an empty or missing path, moduleFile stays null, the else branch runs, and
		// updateModuleJsWithNewTest receives null.
		if (moduleJsString != null && moduleJsString.length() > 0) {
			IPath moduleJsFilePath = new Path(moduleJsString);
			moduleFile = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(moduleJsFilePath);
		}

		// If the module Javascript file does not exist (meaning that this is
		// the first Tests class to be generated by the user) then we are going
		// to generate it right here, if not we are just going to append the new
		// test class in this file
		if (moduleFile != null && !moduleFile.exists()) {
			generateModuleJsFile(moduleFile, dohTestInclusionStatement, monitor);
		} else {
			updateModuleJsWithNewTest(moduleFile, dohTestInclusionStatement,
					monitor);
		}

		// Updating the Doh Module properties
		String dohModuleClass = getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.TESTS_MODULE_JS_TEST_SUIT_NAME");
		String dohModulePath = getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.DOH_MODULE_FOLDER");

		// The module name to folder mapping and the last-used module are saved even when the
		// module file was not created or changed.
		Properties props = DohSettings.getDohModuleList(getProject());
		props.setProperty(dohModuleClass, dohModulePath);
		DohSettings.persistDohModuleList(getProject(), props);
		DohSettings.persistLastUsedDohModule(getProject(), dohModuleClass);

		monitor.worked(1);
		return moduleFile;
	}

	/**
	 * Inserts the new test inclusion statement into the module file, right
	 * after the last existing test inclusion statement (or at the end of the
	 * file if there is none).
	 * 
	 */
	protected void updateModuleJsWithNewTest(IFile moduleFile, String statement,
			SubMonitor monitor) throws BadLocationException,
			TemplateException, CoreException, IOException {
		Document doc = new Document(getText(moduleFile));
		FindReplaceDocumentAdapter findReplace = new FindReplaceDocumentAdapter(
				doc);

		IRegion currentRegion = null;
		IRegion prevRegion;
		// Scans forward for every match of the inclusion regex, restarting one character after
		// each hit, so that when the loop ends prevRegion holds the last match in the file and
		// currentRegion is null.
		do {
			prevRegion = currentRegion;
			// The find flags request a forward, case-sensitive search treated as a regular
			// expression; the pattern comes from getTestInclusionPointInModule and depends on the
			// runner format and test type.
			currentRegion = findReplace.find(prevRegion == null ? 0
					: (prevRegion.getOffset() + 1),
					getTestInclusionPointInModule(), true, true, false, true);
		} while (currentRegion != null);

		// The insert point is just past the last inclusion statement; with no match it falls back
		// to the last character of the document. An empty document makes this offset -1, and the
		// doc.get call below then throws BadLocationException.
		int insertPos = prevRegion != null ? prevRegion.getOffset()
				+ prevRegion.getLength() : doc.getLength() - 1;
		// The single character at the insert point is read, selected by a literal find and then
		// replaced, so it has to be written back in front of the new entry or it would be lost.
		String insertChart = doc.get(insertPos, 1);
		findReplace.find(insertPos, insertChart, true, true, false, false);
		// When that character is already a line delimiter it is dropped and only one delimiter is
		// written, which avoids a blank line. A two-character delimiter such as "\r\n" never
		// equals a one-character string, so in that case the character is kept and a new delimiter
		// is added after it.
		String entryToAdd = (insertChart.equals(doc.getDefaultLineDelimiter()) ? BLANK
				: insertChart) + doc.getDefaultLineDelimiter() + statement;
		// Replaces the range selected by the preceding find, which is the one character at
		// insertPos. The replacement is taken literally rather than as a regex replace pattern.
		findReplace.replace(entryToAdd, false);
		// Writes the document text through the adapter's toString and String.getBytes, so the file
		// is encoded in the platform default charset, and the file's previous contents are
		// overwritten.
		moduleFile.setContents(
				new ByteArrayInputStream(findReplace.toString().getBytes()),
				true, false, monitor);
	}

	/**
	 * Returns the regular expression matching the test inclusion statements
	 * in the module file, depending on the runner format and the test type.
	 */
	private String getTestInclusionPointInModule()
			throws MalformedURLException, CoreException {
		// The quoted-string pattern applies only to non-UI tests under the new runner format. UI
		// tests under either format, and every test under the old format, match require,
		// registerUrl or requireIf statements.
		if (DohModelUtil.isDohRunnerUsingNewFormat(getProject())) {
			if (!isUiTest()) {
				return DOH_TEST_STATEMENT_REGEX_17;
			}
		}

		return DOH_TEST_STATEMENT_REGEX;
	}

	/**
	 * Create the destination file
	 * 
	 * @param resolvedTemplate
	 * @param file
	 * @param monitor
	 * @throws CoreException
	 * @throws IOException
	 */
	private void createFileFromResolvedTemplate(TemplateBuffer resolvedTemplate,
			IFile file, IProgressMonitor monitor) throws CoreException,
			IOException {
		// An existing file is left as it is and no exception is raised.
		if (file.exists())
			return;
		IPath folderPath = file.getFullPath().removeLastSegments(1);
		IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(folderPath);
		createFolderIfNecessary(folder);

		InputStream inputStream = new ByteArrayInputStream(resolvedTemplate
				.getString().getBytes());
		file.create(inputStream, true, monitor);
		inputStream.close();
	}
	
	private void createFolderIfNecessary(IFolder folder) {
		if (!folder.exists()) {
			// Creates missing ancestors first, stopping at the project or root. Creation failures
			// are ignored, so a later file.create reports the error instead.
			if (folder.getParent().getType() == IResource.FOLDER) {
				createFolderIfNecessary((IFolder) folder.getParent());
			}
			try {
				folder.create(true, true, null);
			} catch (CoreException e) {
			}
		}
	}

	/**
	 * Returns the Dojo version of the project
	 * 
	 * @return the Dojo version of the project
	 */
	private String getDojoVersion() throws MalformedURLException, CoreException {
		String dojoVersion = DohModelUtil.getDojoVersionString(getProject());
		return dojoVersion;
	}

	/**
	 * Creates a file with the resolved template
	 */
	private void createFileUsingTemplate(SubMonitor monitor, IFile file,
			Template fileTemplate, TemplateContext context)
			throws BadLocationException, TemplateException, CoreException,
			IOException {
		TemplateBuffer resolvedTemplate = context.evaluate(fileTemplate);
		createFileFromResolvedTemplate(resolvedTemplate, file,
				monitor);
	}

	/**
	 * Create a custom template context for Dojo Javascript tests
	 */
	protected DojoJavaScriptContext createDojoJsTemplateContext(
			IFile jsFile) {
		IJavaScriptUnit jsUnit = JavaScriptCore.createCompilationUnitFrom(jsFile);
		TemplateContextType contextType = getContextType("dojo_js");
		DojoJavaScriptContext context = new DojoJavaScriptContext(contextType,
				new Document(), 0, 0, jsUnit);
		// Forces evaluation, so template variables are resolved even though the backing document
		// is empty.
		context.setForceEvaluation(true);

		return context;
	}

	/**
	 * Create a custom template context for DOH related tests
	 */
	protected DohTemplateContext createDohTemplateContext() {
		TemplateContextType contextType = getContextType("doh_all");
		DohTemplateContext context = new DohTemplateContext(contextType,
				new Document(), 0, 0);
		context.setForceEvaluation(true);

		return context;
	}

	/**
	 * Gets the template context type specified in <code>contextTypeId</code>
	 */
	protected TemplateContextType getContextType(String contextTypeId) {
		ContextTypeRegistry registry = DohActivator.getDefault()
				.getTemplateContextTypeRegistry();
		TemplateContextType contextType = registry.getContextType(contextTypeId);

		return contextType;
	}

	/**
	 * Returns the appropriate Template depending on the Doh version supported.
	 * 
	 */
	protected Template getTemplate(String templateName, String dojoVersion) {
		Template declaredTemplate = VersionedTemplatesManager.getTemplate(
				templateName, dojoVersion);
		return declaredTemplate;
	}

	/**
	 * Returns a registry with the register_module_path statements (if required)
	 * which describe the path to the source andcorresponding to the class that
	 * is being tested.
	 * 
	 */
	private String getRegisterModulePathStatement(IProject project)
			throws MalformedURLException, CoreException, BadLocationException,
			TemplateException {
		String modulePathStatements = BLANK;
		String dojoVersion = getDojoVersion();

		// Template with a HTML entry for a register_module_path
		// placeholders: register_module_path, register_module
		Template jsTestEntryTemplate = getTemplate(
				"com.ibm.etools.webtools.versioned.templates.doh.register_module_path", dojoVersion);

		String moduleHead = getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.MODULE_HEAD");

		String sfPathRelativeStr = DohModelUtil.getClassPathMapping(project,
				getDataModel().getStringProperty("com.ibm.etools.webtools.doh.core.model.SOURCE_FOLDER"),
				moduleHead);

		// A null class-path mapping means no registration statement is needed for the source
		// folder.
		if (sfPathRelativeStr != null) {
			DohTemplateContext context = createDohTemplateContext();
			context.setVariable(REGISTER_MODULE, moduleHead);
			context.setVariable(REGISTER_MODULE_PATH, sfPathRelativeStr);
			TemplateBuffer resolvedTemplate = context
					.evaluate(jsTestEntryTemplate);
			modulePathStatements = modulePathStatements
					+ resolvedTemplate.getString();
		}
		// When the DOH runner is not local to Dojo, a second statement maps the "doh" module to
		// the folder that contains the runner, after it has been converted to a server-based path.
		if (!DohModelUtil.isDOHRunnerLocalToDojo(project)) {
			// We define here the remote Doh doh_url_path
			String runnerServeBasedPath = DohModelUtil.convertPathToServerBasedPath(
					DohModelUtil.getPathToDohRunner(project).toString());
			String dohPath = new Path(runnerServeBasedPath)
					.removeLastSegments(1).toString();
			DohTemplateContext context = createDohTemplateContext();
			context.setVariable(REGISTER_MODULE, "doh");
			context.setVariable(REGISTER_MODULE_PATH, dohPath);
			TemplateBuffer resolvedTemplate = context
					.evaluate(jsTestEntryTemplate);
			modulePathStatements = modulePathStatements
					+ resolvedTemplate.getString();
		}
		return modulePathStatements;
	}

	private String getClassName() {
		return getDataModel().getStringProperty("com.ibm.etools.webtools.doh.core.model.CLASS_NAME");
	}

	/**
	 * Generates a Javascript module file
	 * 
	 * @param monitor
	 *            the progress monitor
	 */
	protected void generateModuleJsFile(IFile moduleFile, String statement, SubMonitor monitor)
			throws BadLocationException, TemplateException, CoreException,
			IOException {
		String dojoVersion = getDojoVersion();

		// Template with a basic doh module file
		// placeholders: moduleFullName, dohTestInclusion
		Template moduleFileTemplate = getTemplate("com.ibm.etools.webtools.versioned.templates.doh.new_module_file", dojoVersion);

		
		// If this is a UI test, we use the version 1.5 template
		if (isUiTest()) {
			moduleFileTemplate = getTemplate(
					"com.ibm.etools.webtools.versioned.templates.doh.new_module_file", DOJO_VERSION_1_5);
		} 

		DohTemplateContext context = createDohTemplateContext();

		String moduleFullName = getDataModel().getStringProperty(
				"com.ibm.etools.webtools.doh.core.model.TESTS_MODULE_JS_NAME");

		// Test entries built for an existing module may begin with a separator, as in ", \"x\"".
		// The first two characters (the comma and the following space) are removed so that the
		// first entry in a new module has no leading separator. This assumes a space always
		// follows the comma.
		if (statement.startsWith(COMMA)) {
			statement = statement.substring(2, statement.length());
		}

		// Sets a variable with the full name of the DOHModule, including
		// the package
		context.setVariable(KEY_MODULE_FULL_NAME, moduleFullName);

		// Sets a variable with the appropriate doh test inclusion
		// statement
		context.setVariable(KEY_DOH_TEST_INCLUSION, statement);

		createFileUsingTemplate(monitor, moduleFile, moduleFileTemplate, context);
	}

	private IProject getProject() {
		IProject project = (IProject) getDataModel().getProperty(
				"com.ibm.etools.webtools.doh.core.model.PROJECT");
		return project;
	}

	/**
	 * Returns the appropriate Template depending on the Doh version supported.
	 * 
	 */
	protected Template getTemplateForNewTestMethod(String dojoVersion) {
		String funcTemplate;

		// Unboxing throws NullPointerException when the property is unset.
		if ((Boolean) getDataModel().getProperty("com.ibm.etools.webtools.doh.core.model.ASYNCHRONOUS_SUPPORT")) {
			funcTemplate = "com.ibm.etools.webtools.versioned.templates.doh.new_test_asynchronous";
		} else {
			funcTemplate = "com.ibm.etools.webtools.versioned.templates.doh.new_test_simple";
		}
		Template testTemplate = getTemplate(funcTemplate, dojoVersion);
		return testTemplate;
	}

	/**
	 * Creates test method stubs according to the methods to be tested
	 * selected
	 */
	protected StringBuilder createTestMethodStubs(IDataModel model)
			throws CoreException, MalformedURLException, BadLocationException,
			TemplateException {
		// 13 is only the initial capacity; the buffer grows as needed.
		StringBuilder buffer = new StringBuilder(13);
		
		IFunction[] methodsToTest =  (IFunction[]) model.getProperty("com.ibm.etools.webtools.doh.core.model.CHECKED_FUNCTIONS");
		
		// With no functions checked, an empty buffer is returned and no template is loaded.
		if (methodsToTest.length == 0) {
			return buffer;
		}

		Template newMethodTemplate = getTemplateForNewTestMethod(getDojoVersion());
		DohTemplateContext context = createDohTemplateContext();
		Set<String> alreadyGeneratedNames = new HashSet<String>();
		// Creates the test method stubs
		for (int i = 0; i < methodsToTest.length; i++) {
			IFunction fn = methodsToTest[i];
			String testName = generateTestMethodName(fn.getElementName(), alreadyGeneratedNames);
				
			// Sets a variable with the test method name
			context.setVariable(KEY_TEST_METHOD_NAME, testName);

			TemplateBuffer resolvedTemplate = context
					.evaluate(newMethodTemplate);
			buffer.append(resolvedTemplate.getString());
			// Entries are separated by commas with no comma after the last one, and each entry
			// ends with a carriage return.
			if (i + 1 < methodsToTest.length) {
				buffer.append(',');
			}
			buffer.append('\r');
		}
		return buffer;
	}

	/**
	 * Builds "test" plus the function name with its first letter capitalised, for example "foo"
	 * becomes "testFoo". A repeated name gets the smallest free numeric suffix starting at 1,
	 * giving "testFoo1" and then "testFoo2". An empty function name throws
	 * StringIndexOutOfBoundsException at charAt(0).
	 */
	private String generateTestMethodName(String string, Set<String> alreadyGenerated) {
		StringBuilder  nameBuilder = new StringBuilder(PREFIX_TEST_METHOD_NAME).append(Character.toUpperCase(string.charAt(0))).append(string.substring(1));
		String name = nameBuilder.toString();
		
		if (alreadyGenerated.contains(name)) {
			int i = 1;
			while (alreadyGenerated.contains(new StringBuilder(name).append(String.valueOf(i)).toString())){
				i++;
			}
			nameBuilder.append(String.valueOf(i));
		}
		
		name = nameBuilder.toString();
		// Records the final name so that later functions with the same name receive a higher
		// suffix.
		alreadyGenerated.add(name);
		
		return name;
	}

	/**
	 * Returns a string with a new HTML test entry for the module js file
	 * 
	 */
	protected String getHTMLTestEntryForModuleJs(String dojoVersion)
			throws BadLocationException, TemplateException {

		// Template with a HTML entry for doh.registerUrl test
		// placeholders: testFileName, testClassName, testClassModuleName
		Template htmlTestEntryTemplate = getTemplate(
				"com.ibm.etools.webtools.versioned.templates.doh.register_html_test", dojoVersion);

		DohTemplateContext context = createDohTemplateContext();

		// Sets a variable with the full name of the test class
		context.setVariable(KEY_TEST_CLASS_NAME, getTestClassFullName());

		// Sets a variable with the module name up to the first "."
		// (.e.g first.testCases.SysoutTestCases)
		context.setVariable(KEY_TEST_CLASS_MODULE_NAME,
				getTestClassModuleName());

		// Sets a test file name variable with the .html file name to be
		// generated to test the Dojo-class
		context.setVariable(KEY_TEST_FILE_NAME, getTestFileName());

		TemplateBuffer resolvedTemplate = context
				.evaluate(htmlTestEntryTemplate);
		return resolvedTemplate.getString();
	}

	/**
	 * Returns a string with a new Javascript test entry for the module js file
	 * 
	 */
	protected String getJavascriptTestEntryForModuleJs(String dojoVersion)
			throws BadLocationException, TemplateException, CoreException {

		// Template with a Javascript entry for a test
		// placeholders:testClassName, className
		Template jsTestEntryTemplate = getTemplate(
				"com.ibm.etools.webtools.versioned.templates.doh.register_js_test", dojoVersion);

		String className = getClassName();
		String testClassFullName = getTestClassFullName();

		// Changes format if required
		if (DohModelUtil.isDohRunnerUsingNewFormat(getProject())) {
			className = DohModelUtil.convertToPathNotation(className);
			testClassFullName = DohModelUtil.convertToPathNotation(testClassFullName);
		}

		DohTemplateContext context = createDohTemplateContext();

		// Sets a variable with the full name of the class to be
		// tested
		context.setVariable(KEY_CLASS_NAME, className);

		// Sets a variable with the full name of the test class
		// (which contains the test cases, e.g:
		// first.testCases.SysoutTestCases)
		context.setVariable(KEY_TEST_CLASS_NAME, testClassFullName);

		TemplateBuffer resolvedTemplate = context.evaluate(jsTestEntryTemplate);
		return resolvedTemplate.getString();
	}

	private String getTestFileName() {
		String className = DohModelUtil
				.getClassNameFromDojoClass(getTestClassFullName());
		// For example, class Sysout with TEST_TYPE "html" gives "Sysout.html".
		String testFileName = className + DOT
				+ getDataModel().getStringProperty("com.ibm.etools.webtools.doh.core.model.TEST_TYPE");
		return testFileName;
	}

	/**
	 * Gets the module of the test class: e.g. for first.SysoutTests,
	 * this returns "first"
	 */
	private String getTestClassModuleName() {
		return DohModelUtil.getDojoModuleFromDojoClass(getDataModel()
				.getStringProperty("com.ibm.etools.webtools.doh.core.model.TEST_CLASS_NAME"));
	}

	/**
	 * Returns the full name of the test class which contains the test cases
	 * (e.g: first.testCases.SysoutTestCases)
	 * 
	 */
	private String getTestClassFullName() {
		return getDataModel().getStringProperty("com.ibm.etools.webtools.doh.core.model.TEST_CLASS_NAME");
	}

	/**
	 * Returns true if the test is intended to test a UI-related class. Returns
	 * false if the test does not deal with UI.
	 * 
	 * @return false or true
	 */
	protected boolean isUiTest() {
		// A test is a UI test only when TEST_TYPE is exactly "html". This same value also serves
		// as the extension of the registered test file.
		return "html"
				.equals(getDataModel().getStringProperty("com.ibm.etools.webtools.doh.core.model.TEST_TYPE"));
	}

	/**
	 * Returns a string with the file's content
	 * 
	 * @param file
	 * @return a string with the file's content
	 * @throws CoreException
	 * @throws IOException
	 */
	private String getText(final IFile file) throws CoreException, IOException {
		final InputStream in = file.getContents();
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final byte[] buf = new byte[1024];
		// Reads until read returns -1. The stream is not closed here, and toString decodes using
		// the platform default charset.
		for (int read = in.read(buf); read > 0; read = in.read(buf)) {
			out.write(buf, 0, read);
		}
		return out.toString();
	}
	
	/**
	 * Registers the module paths mappings according to the <code>fullClassName</code> being tested and their
	 * corresponding path
	 */
	private void registerModulePath(IProject project, String fullClassName, IPath path,
			int segmentsToAvoid) {
		Properties registeredModules = DohSettings
				.getDohTestModulePathMappings(project);

		// Splits the fully-qualified name into parts (in order to be able to create the module id e.g:
		// For the fullClassName: my.testing.SysoutTests we will create:
		// my & my.testing & my.testing.SysoutTests
		String[] fullClassNameSegments = fullClassName.split("\\" + DOT); //$NON-NLS-1$

		String key = BLANK;
		// Appending an empty segment leaves the path unchanged; pathAux then grows one segment for
		// each name segment, matching the key.
		IPath pathAux = path.append(key);

		// The leading segments that overlap with the tested class are added to the key and the
		// path without being registered. For example, with the name a.b.Test and segmentsToAvoid
		// 2, the key reaches "a.b" and the path reaches path/a/b before registration starts.
		for (int i = 0; i < segmentsToAvoid; i++) {
			if (i > 0) {
				key += DOT;
			}
			key += fullClassNameSegments[i];
			pathAux = pathAux.append(fullClassNameSegments[i]);
		}

		// Registers the shortest prefix that has no mapping yet, then stops. The walk also stops
		// when a prefix already maps to this same path. When a prefix maps to a different path, it
		// goes on to the next longer prefix.
		for (int i = segmentsToAvoid; i < fullClassNameSegments.length; i++) {
			if (i > 0) {
				key += DOT;
			}

			key += fullClassNameSegments[i];
			pathAux = pathAux.append(fullClassNameSegments[i]);
			String registeredPath = registeredModules.getProperty(key);

			if (registeredPath == null) {
				// Settings are persisted only when a new key is added; matching an existing
				// mapping writes nothing.
				registeredModules.put(key, pathAux.toString());
				DohSettings.persistDohTestModulePathMappings(project,
						registeredModules);
				break;
			} else if (registeredPath.equals(pathAux.toString())) {
				break;
			}
		}
	}

	/**
	 * Registers a module path for <code>fullClassName</code>
	 */
	private void registerModulePath(IProject project, String fullClassName,
			IPath path) {
		registerModulePath(project, fullClassName, path, 0);
	}

	/**
	 * Registers a module path with only the non-overlapping segments of <code>testedClassFullName</code> with respect
	 * to <code>fullClassName</code>
	 */
	private void calculateOverlappedSegmentsAndRegisterModulePath(IProject project,
			String fullClassName, IPath path, String testedClassFullName) {
		// Calculates the number of overlapped segments
		int segmentsToAvoid = 0;
		String[] fullClassNameSegments = fullClassName.split("\\" + DOT); //$NON-NLS-1$
		String[] testedClassFullNameSegments = testedClassFullName.split("\\" //$NON-NLS-1$
				+ DOT);
		// Counts the leading segments the two names share. For example, my.lib.Foo and
		// my.lib.tests.FooTests share 2, so only "tests" and what follows gets registered under
		// the target folder.
		for (int i = 0, minLength = Math.min(fullClassNameSegments.length,
				testedClassFullNameSegments.length); i < minLength; i++) {
			if (fullClassNameSegments[i].equals(testedClassFullNameSegments[i])) {
				segmentsToAvoid++;
			} else {
				break;
			}
		}
		// Registers the module path with only non-overlapping segments
		registerModulePath(project, testedClassFullName, path, segmentsToAvoid);
	}
}
