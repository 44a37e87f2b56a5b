/*
 * Runs a modal SWT dialog that edits one generate-extension entry of a pattern. The entry is
 * either a Java class that declares onGeneratePatternInstance or a PHP template script, and it
 * lives in a workspace plug-in project. open() builds the widgets, loads the given
 * GenerateExtensionType into them with configurePanel, and then spins the event loop until the
 * shell is disposed. OK copies the widget values back into that same object with updateModel and
 * makes open() return true. The populate methods refill the dropdowns from the workspace: eligible
 * projects, .php files, and Java search matches. Most change listeners call setEnabledState, which
 * greys out controls for the current mode and decides whether OK is enabled.
 */
package com.ibm.etools.mft.pattern.capture.dialogs;

import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.etools.mft.pattern.capture.editor.PatternBuilderEditor;
import com.ibm.etools.mft.pattern.capture.editor.utility.ExtensionPointUtility;
import com.ibm.etools.mft.pattern.support.ManifestUtility;
import com.ibm.etools.mft.pattern.support.ProjectUtility;
import com.ibm.etools.mft.pattern.support.ValidationUtility;
import com.ibm.etools.mft.pattern.support.WizardUtility;
import com.ibm.patterns.capture.GenerateExtensionType;
import com.ibm.patterns.capture.ReferencedProjectType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.MethodDeclarationMatch;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;
import org.eclipse.jdt.internal.core.SourceMethod;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddEditCodeDialog extends Dialog {
	public final static String copyright =
		"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Combo indices match the item order set on comboCodeType ("Java" at 0, "PHP" at 1), so
	 * reordering those items breaks every mode check.
	 */
	private static final int PHP_SELECTION_INDEX = 1;
	private static final int JAVA_SELECTION_INDEX = 0;
	
	/**
	 * Used to filter script files by their lowercased names and to strip the suffix when an output
	 * file name is suggested.
	 */
	private static final String PHP_EXTENSION = ".php"; //$NON-NLS-1$

	/**
	 * A class appears in the Java dropdown only if it declares a method with exactly this name,
	 * found by a declarations search in populateClassNames.
	 */
	public static final String ON_GENERATE_METHOD_NAME = "onGeneratePatternInstance"; //$NON-NLS-1$
	
	/**
	 * Only the OK handler sets this to true, so closing the shell any other way leaves the field's
	 * default of false.
	 */
	private boolean result;
	private Shell shlGroup;
	private String heading;
	private Composite composite;
	private Button btnOk;
	private Button btnCancel;
	private Label lblBanner;
	private Text txtCodeBannerTitle;
	private Text txtCodeBannerPrompt;
	private Group grpCodeTarget;
	private Label lblCodeTargetType;
	private Combo comboCodeType;
	private Label lblScriptTemplate;
	private Label lblJavaClassName;
	private Combo comboJavaClassName;
	private Button btnJavaNewClass;

	/**
	 * The model object is edited in place by updateModel. It may be null, and then configurePanel
	 * and updateModel both return at once.
	 */
	private GenerateExtensionType generateExtension;
	private Combo comboScriptTemplate;
	private Display display;
	private String patternName;
	private Group grpTemplate;
	private Button btnWriteTemplateToFile;
	private Label lblOutputProjectName;
	private Combo comboOutputProject;
	private Label lblOutputFileName;
	private Text txtOutputFileName;
	private Group grpJava;
	private Button btnNewTemplate;
	private PatternBuilderEditor captureEditor;
	private Button btnNewCodeProject;
	private Label lblCodePluginId;
	private Combo comboCodeProjectName;
	private Label lblPluginId;
	private Text txtPluginId;
	private Label lblCodeTypeHelpText;
	private Label lblJavaHelpText;
	private Label lblScriptHelpText;
	private Label lblJavaClass;
	private Label lblScript;
	
	/**	
	 * 
	 * @param parent
	 * @param name
	 * @param captureEditor
	 * @param extension - can be null
	 * @param pn
	 */
	public AddEditCodeDialog(
		Shell parent,
		String name,
		PatternBuilderEditor captureEditor,
		GenerateExtensionType extension,
		String pn) {

		super(parent);
		// The same name is kept in heading and applied to the shell in open(), because the shell
		// does not exist until createContents runs.
		setText(name);
		heading = name;
		generateExtension = (extension);
		patternName = (pn);
		this.captureEditor = captureEditor;
	}

	/**
	 * Open the dialog
	 * @return the result
	 */
	public boolean open() {
		display = getParent().getDisplay();
		// The order matters: configurePanel needs the widgets from createContents, and
		// setEnabledState runs after the values are loaded so the OK button reflects them.
		createContents();
		shlGroup.pack();
		shlGroup.open();
		shlGroup.setText(heading);
		shlGroup.setTabList(new Control[]{composite});
		configurePanel(generateExtension);
		setEnabledState();
		
		// Blocks the caller until OK, Cancel or the window trim disposes the shell.
		while (!shlGroup.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}
	/**
	 * Create contents of the dialog
	 */
	private void createContents() {
		// APPLICATION_MODAL blocks input to other windows while the dialog is open. The fixed size
		// is replaced when open() calls pack().
		shlGroup = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shlGroup.setSize(753, 529);
		shlGroup.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui",
				"icons/pattern/pattern.gif"));
		
		composite = new Composite(shlGroup, SWT.NONE);
		// Every child uses absolute pixel bounds inside this composite, with no layout manager, so
		// moving a control means editing its setBounds numbers.
		composite.setBounds(0, 0, 736, 700);
		
		{
			txtCodeBannerPrompt = new Text(composite, SWT.WRAP);
			txtCodeBannerPrompt.setText(Messages.getString("AddEditCodeDialog.txtCodeBannerPrompt.text")); //$NON-NLS-1$
			txtCodeBannerPrompt.setBounds(20, 35, 706, 19);
		}
		{
			txtCodeBannerTitle = new Text(composite, SWT.NONE);
			txtCodeBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD));
			txtCodeBannerTitle.setText(Messages.getString("AddEditCodeDialog.txtCodeBannerTitle.text")); //$NON-NLS-1$
			txtCodeBannerTitle.setBounds(10, 10, 716, 19);
		}
		{
			// A white 60-pixel strip across the top of the dialog, covering the area where the
			// title and prompt texts sit.
			lblBanner = new Label(composite, SWT.NONE);
			lblBanner.setLocation(0, 0);
			lblBanner.setSize(736, 60);
			lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		}
		{
			btnOk = new Button(composite, SWT.NONE);
			btnOk.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// result is set before updateModel and close, so open() sees true once the
					// loop ends.
					result = true;
					updateModel();
					shlGroup.close();
				}
			});
			btnOk.setBounds(558, 658, 81, 27);
			btnOk.setText(Messages.getString("AddEditCodeDialog.btnOk.text")); //$NON-NLS-1$
			shlGroup.setDefaultButton(btnOk);
		}
		{
			btnCancel = new Button(composite, SWT.NONE);
			btnCancel.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					result = false;
					shlGroup.close();
				}
			});
			btnCancel.setBounds(645, 658, 81, 27);
			btnCancel.setText(Messages.getString("AddEditCodeDialog.btnCancel.text")); //$NON-NLS-1$
		}
		{
			grpCodeTarget = new Group(composite, SWT.NONE);
			grpCodeTarget.setText(Messages.getString("AddEditCodeDialog.grpCodeTarget.text")); //$NON-NLS-1$
			grpCodeTarget.setBounds(10, 66, 716, 195);
			{
				lblCodeTargetType = new Label(grpCodeTarget, SWT.NONE);
				lblCodeTargetType.setBounds(10, 80, 154, 19);
				lblCodeTargetType.setText(Messages.getString("AddEditCodeDialog.lblCodeTargetType.text")); //$NON-NLS-1$
			}
			{
				comboCodeType = new Combo(grpCodeTarget, SWT.READ_ONLY);
				comboCodeType.setBounds(170, 77, 536, 21);
				comboCodeType.setItems(new String[] {"Java", "PHP"}); //$NON-NLS-1$
				comboCodeType.setText(Messages.getString("AddEditCodeDialog.comboCodeType.text")); //$NON-NLS-1$
			}
			{
				lblCodePluginId = new Label(grpCodeTarget, SWT.NONE);
				lblCodePluginId.setBounds(10, 120, 154, 19);
				lblCodePluginId.setText(Messages.getString("AddEditCodeDialog.lblCodePluginId.text")); //$NON-NLS-1$
			}
			{
				comboCodeProjectName = new Combo(grpCodeTarget, SWT.READ_ONLY);
				comboCodeProjectName.setBounds(170, 117, 350, 21);
				// Choosing a code project repopulates the project list, the scripts and the Java
				// class names for that project.
				comboCodeProjectName.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						String selectProject = comboCodeProjectName.getText();
						onChangeProject(selectProject);
					}
				});

			}
			{
				btnNewCodeProject = new Button(grpCodeTarget, SWT.NONE);
				btnNewCodeProject.setBounds(526, 114, 180, 27);
				btnNewCodeProject.setText(Messages.getString("AddEditCodeDialog.btnNewCodeProject.text")); //$NON-NLS-1$
				btnNewCodeProject.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						onCreateProject();
					}

				});
			}
			{
				lblPluginId = new Label(grpCodeTarget, SWT.NONE);
				lblPluginId.setEnabled(false);
				lblPluginId.setBounds(10, 160, 154, 19);
				lblPluginId.setText(Messages.getString("AddEditCodeDialog.lblPluginId.text")); //$NON-NLS-1$
			}
			{
				// Read-only and disabled. It is filled only by populateProjects and configurePanel
				// and only shows the plug-in id.
				txtPluginId = new Text(grpCodeTarget, SWT.READ_ONLY | SWT.BORDER);
				txtPluginId.setEnabled(false);
				txtPluginId.setBounds(170, 157, 536, 19);
			}
			{
				lblCodeTypeHelpText = new Label(grpCodeTarget, SWT.WRAP);
				lblCodeTypeHelpText.setBounds(10, 25, 696, 46);
				lblCodeTypeHelpText.setText(Messages.getString("AddEditCodeDialog.lblCodeTypeHelpText.text")); //$NON-NLS-1$
			}
			// Switching between Java and PHP only changes enabled states; the dropdown contents
			// stay as they are.
			comboCodeType.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					setEnabledState();

				}
			});
		}
		{
			grpTemplate = new Group(composite, SWT.NONE);
			grpTemplate.setText(Messages.getString("AddEditCodeDialog.grpTemplate.text")); //$NON-NLS-1$
			grpTemplate.setBounds(10, 397, 716, 255);
			{
				btnWriteTemplateToFile = new Button(grpTemplate, SWT.CHECK);
				btnWriteTemplateToFile.setBounds(10, 146, 696, 19);
				btnWriteTemplateToFile.setText(Messages.getString("AddEditCodeDialog.btnWriteTemplateToFile.text")); //$NON-NLS-1$
				btnWriteTemplateToFile.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {

						setEnabledState();
					}
				});
			}
			{
				lblOutputProjectName = new Label(grpTemplate, SWT.NONE);
				lblOutputProjectName.setBounds(10, 180, 154, 19);
				lblOutputProjectName.setText(Messages.getString("AddEditCodeDialog.lblOutputProjectName.text")); //$NON-NLS-1$
			}
			{
				// This combo is editable (SWT.NONE), so typing fires Modify and picking an item
				// fires selection, and both refresh the OK state.
				comboOutputProject = new Combo(grpTemplate, SWT.NONE);
				comboOutputProject.setBounds(170, 177, 536, 21);
				comboOutputProject.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						setEnabledState();
					}
				});
				comboOutputProject.addListener(SWT.Modify, new Listener() {
					public void handleEvent(Event e) {
						setEnabledState();
					}
				});
			}
			{
				lblOutputFileName = new Label(grpTemplate, SWT.NONE);
				lblOutputFileName.setBounds(10, 220, 154, 19);
				lblOutputFileName.setText(Messages.getString("AddEditCodeDialog.lblOutputFileName.text")); //$NON-NLS-1$
			}
			{
				txtOutputFileName = new Text(grpTemplate, SWT.BORDER);
				txtOutputFileName.setBounds(170, 217, 536, 19);
				txtOutputFileName.addListener(SWT.Modify, new Listener() {
					public void handleEvent(Event e) {
						setEnabledState();
					}
				});
			}
		}
		{
			// These script widgets belong to grpTemplate even though they are built outside its
			// nested block.
			lblScriptTemplate = new Label(grpTemplate, SWT.NONE);
			lblScriptTemplate.setBounds(10, 109, 154, 19);
			lblScriptTemplate.setText(Messages.getString("AddEditCodeDialog.lblScriptTemplate.text")); //$NON-NLS-1$
		}
		{
			comboScriptTemplate = new Combo(grpTemplate, SWT.NONE);
			comboScriptTemplate.setBounds(170, 106, 350, 21);
		}
		{
			btnNewTemplate = new Button(grpTemplate, SWT.NONE);
			btnNewTemplate.setEnabled(false);
			btnNewTemplate.setBounds(526, 103, 180, 27);
			btnNewTemplate.setText(Messages.getString("AddEditCodeDialog.btnNewTemplate.text")); //$NON-NLS-1$
		}
		{
			lblScriptHelpText = new Label(grpTemplate, SWT.WRAP);
			lblScriptHelpText.setBounds(10, 25, 674, 72);
			lblScriptHelpText.setText(Messages.getString("AddEditCodeDialog.lblScriptHelpText.text")); //$NON-NLS-1$
		}
		{
			lblScript = new Label(grpTemplate, SWT.NONE);
			lblScript.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/php.gif"));
			lblScript.setBounds(690, 10, 16, 16);
		}
		{
			// The template dialog needs an open, existing project. If it returns an extension,
			// only the widgets are reloaded from it; the generateExtension field is left as it
			// was.
			btnNewTemplate.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					String projectName = comboCodeProjectName.getText();
					IProject projectResource = getProject(projectName);
					if (projectResource != null) {

						AddTemplateDialog atd = new AddTemplateDialog(shlGroup, Editor.addTemplate, captureEditor,
								projectResource);
						if (atd.open()) {
							GenerateExtensionType generateExt = atd.getGenerateExtension();
							if (generateExt != null) {
								configurePanel(generateExt);
							}

						}

					}
				}
			});
		}
		{
			// When write-to-file is unchecked, an output file name is derived from the script
			// path. For "templates/index.html.php", "templates/" is removed and ".php" is
			// stripped, which leaves "index.html". That result has a dot at index 5, so it is
			// used. For "templates/run.php", the result "run" has no dot and the field is left
			// unchanged. Both replacements act on every occurrence, and the ".php" match is
			// case-sensitive.
			comboScriptTemplate.addListener(SWT.Modify, new Listener() {
				public void handleEvent(Event event) {
					setEnabledState();
					// Try to set the output file name
					String scriptWithPath = comboScriptTemplate.getText();
					if (!btnWriteTemplateToFile.getSelection()) {
						String outputFileName = ""; //$NON-NLS-1$
						
						outputFileName = scriptWithPath.replace("templates/", outputFileName); //$NON-NLS-1$
						outputFileName = outputFileName.replace(PHP_EXTENSION, ""); //$NON-NLS-1$
						if (outputFileName.lastIndexOf(".") > 0) {
							// Good candidate
							txtOutputFileName.setText(outputFileName);
						}
					}
				}
			});
		}
		{
			grpJava = new Group(composite, SWT.NONE);
			grpJava.setText(Messages.getString("AddEditCodeDialog.grpJava.text")); //$NON-NLS-1$
			grpJava.setBounds(10, 267, 716, 124);
			{
				lblJavaClassName = new Label(grpJava, SWT.NONE);
				lblJavaClassName.setBounds(10, 93, 154, 19);
				lblJavaClassName.setText(Messages.getString("AddEditCodeDialog.lblJavaClassName.text")); //$NON-NLS-1$
			}
			{
				// Editable, so a class name that the search did not find can still be typed.
				// setEnabledState then checks its form.
				comboJavaClassName = new Combo(grpJava, SWT.NONE);
				comboJavaClassName.setBounds(170, 90, 350, 21);
			}
			{
				btnJavaNewClass = new Button(grpJava, SWT.NONE);
				btnJavaNewClass.setGrayed(true);
				btnJavaNewClass.setBounds(526, 87, 180, 27);
				btnJavaNewClass.setText(Messages.getString("AddEditCodeDialog.btnJavaNewClass.text")); //$NON-NLS-1$
			}
			{
				lblJavaHelpText = new Label(grpJava, SWT.WRAP);
				lblJavaHelpText.setBounds(10, 25, 674, 56);
				lblJavaHelpText.setText(Messages.getString("AddEditCodeDialog.lblJavaHelpText.text")); //$NON-NLS-1$
			}
			{
				lblJavaClass = new Label(grpJava, SWT.NONE);
				lblJavaClass.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/java.gif"));
				lblJavaClass.setBounds(690, 10, 16, 16);
			}
			// Wired here rather than at creation because the handler needs the class combo and the
			// project name, which are read when the button is pressed.
			btnJavaNewClass.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					onCreateClass();
				}

			});
			comboJavaClassName.addListener(SWT.Modify, new Listener() {
				public void handleEvent(Event e) {
					setEnabledState();
				}

			});
		}
		// The tab order runs through the groups top-down, then OK and Cancel, independent of the
		// order the widgets were created in.
		composite.setTabList(new Control[] { grpCodeTarget, grpJava, grpTemplate, btnOk, btnCancel });
		grpJava.setTabList(new Control[] { comboJavaClassName, btnJavaNewClass });
		grpCodeTarget.setTabList(new Control[] { comboCodeType, comboCodeProjectName, btnNewCodeProject });
		grpTemplate.setTabList(new Control[] { comboScriptTemplate, btnNewTemplate, btnWriteTemplateToFile,
				comboOutputProject, txtOutputFileName });
	}
	/**
	 * Returns null for an empty name, or for a project that is closed or does not exist. Otherwise
	 * it returns a fresh handle from the workspace root.
	 */
	private IProject getProject(String name)
	{
		IProject projectResource = null;
		// Note, the handle to the project could be stale so we need to get a new handle
		if (name.length() > 0) {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
			if (project.isOpen()) {
				if (project.exists()) {
					projectResource = project;
				}
			}
		}
		return projectResource;
	}

	/**
	 * The project wizard is seeded with the editor plug-in's package. A non-null result is treated
	 * as a project name and drives a full refresh; a null result leaves everything untouched.
	 */
	private void onCreateProject() {
		String initialPluginId = captureEditor.getPlugin().getPackage();
		String value = WizardUtility.openProjectWizard(shlGroup, 
				patternName, initialPluginId);
		if (value != null) {
			// Update UI to show new value
			onChangeProject(value);
		}
	}
	/**
	 * The wizard works on the project currently named in the combo. The value it returns becomes
	 * the requested class text, and populateClassNames searches the project again around it.
	 */
	private void onCreateClass() {
		// Get the selected project name, if any
		String projectName = comboCodeProjectName.getText();
		String initialPluginId = txtPluginId.getText();
		String value = WizardUtility.openJavaClassWizard(shlGroup, 
				projectName, initialPluginId);
		if (value != null) {
			populateClassNames(projectName, value, true);
			
		}
	}

	/**
	 * When the project name changes refresh the UI to reflect the desired values.
	 * @param projectName
	 */
	public void onChangeProject(String projectName) {
	
		// This will update fields which are a possible function of the selected project
		projectName = populateProjects(projectName, true);
		// populateProjects can replace an empty name with the first eligible project, so the
		// returned name, not the argument, feeds the script and class lookups.
		populateScripts(projectName, "", true); //$NON-NLS-1$
		populateClassNames(projectName, "", true); //$NON-NLS-1$

	}
	// Collects the classes that declare the generate method
	private class PatternAuthoringSearchRequestor extends SearchRequestor 
	{
		/**
		 * Set by endReporting, which the search engine calls when reporting ends.
		 * populateClassNames polls it, so it is volatile.
		 */
		private volatile boolean isFinished = false;
		private List<String> classNames = new ArrayList<String>();
		
		public void endReporting() {
			isFinished = true;
		}
		public boolean isFinished() {
			return isFinished;
		}
		public List<String> getClassNames() {
			return classNames;
		}

		@Override
		public void acceptSearchMatch(SearchMatch match) throws CoreException {
			// Only declarations in source methods are kept, so matches from binary types are
			// dropped. Each match adds an entry without any duplicate check, so a class with two
			// overloads of the method is listed twice.
			if (match instanceof MethodDeclarationMatch 
					&& match.getElement() instanceof SourceMethod) {
				SourceMethod method = (SourceMethod) match.getElement();
				// With '.' as the separator, nested types also come out fully dotted, for example
				// "pkg.Outer.Inner".
				String fullyQualifiedName = method.getDeclaringType().getFullyQualifiedName('.');
				if (fullyQualifiedName.length() > 0) {
					classNames.add(fullyQualifiedName);
				}
			}
			
		}
	}
	
	/**
	 * Waits until the auto and manual builds are completed, retrying if the wait fails
	 */
	static private void waitForAutoBuildSilent() {
		boolean interrupted;
		do {
			try {
				IJobManager jobManager = Job.getJobManager();
				jobManager.join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
				jobManager.join(ResourcesPlugin.FAMILY_MANUAL_BUILD, null);
				interrupted = false;
			} catch (Exception e) {
				interrupted = true;
			}
		} while (interrupted);
	}
	
	/**
	 * The first pass enables the PHP widgets when PHP is selected and the Java widgets otherwise.
	 * A selection index of -1 therefore counts as Java. The second pass narrows the output project
	 * and file fields to PHP with write-to-file checked.
	 */
	private void setEnabledState()
	{
		boolean enabled;
		
		// Set the enabled state according to the state of comboCodeType
		
		enabled = comboCodeType.getSelectionIndex() == PHP_SELECTION_INDEX;		
		comboJavaClassName.setEnabled(!enabled);
		lblJavaClassName.setEnabled(!enabled);
		lblScriptTemplate.setEnabled(enabled);
		comboScriptTemplate.setEnabled(enabled);
		btnWriteTemplateToFile.setEnabled(enabled);
		comboOutputProject.setEnabled(enabled);
		txtOutputFileName.setEnabled(enabled);
		lblOutputFileName.setEnabled(enabled);
		lblOutputProjectName.setEnabled(enabled);
		
		
		// From here, enabled means that the output project and file fields are active, not that
		// PHP is selected.
		enabled = enabled ? btnWriteTemplateToFile.getSelection() : false;

		comboOutputProject.setEnabled(enabled);
		txtOutputFileName.setEnabled(enabled);
		lblOutputFileName.setEnabled(enabled);
		lblOutputProjectName.setEnabled(enabled);
		
		String userProject = comboCodeProjectName.getText();
		boolean userProjectSelected = userProject.length() > 0 ? true : false; 
		// Creating a class requires Java mode and creating a template requires PHP mode, and both
		// require a non-empty code project name.
		btnJavaNewClass.setEnabled(!(comboCodeType.getSelectionIndex() == PHP_SELECTION_INDEX) 
				&& userProjectSelected);

		btnNewTemplate.setEnabled(comboCodeType.getSelectionIndex() == PHP_SELECTION_INDEX 
				&& userProjectSelected);

		// OK starts enabled and each failed rule below turns it off. Example: Java mode, a project
		// whose manifest gives a valid Bundle-SymbolicName, and class "a.B" leave it on. Switching
		// to PHP with no script turns it off.
		boolean enable = true;
		
		String name = comboOutputProject.getText();
		if (enabled && name.length() == 0)
		{
			enable = false;
		}
	
		name = txtOutputFileName.getText();
		if (enabled && name.length() == 0)
		{
			enable = false;
		}

		name = comboScriptTemplate.getText();
		if ((comboCodeType.getSelectionIndex() == PHP_SELECTION_INDEX) &&
				name.length() == 0)
		{
			enable = false;
		}

		// Null when the named project is missing or closed, has no manifest, or has no symbolic
		// name header. Each of these blocks OK.
		name = getPluginIdFromCurrentProject();
		if (name == null)
		{
			enable = false;
		}
		
		if (name != null && !ValidationUtility.isValidFullyQualifiedIdentifier(name))
		{
			enable = false;
		}

		name = comboJavaClassName.getText();
		if (!(comboCodeType.getSelectionIndex() == PHP_SELECTION_INDEX) &&
				!ValidationUtility.isValidFullyQualifiedIdentifier(name))
		{
			enable = false;
		}

		btnOk.setEnabled(enable);
	}
	
	/**
	 * Resolves the project named in the combo and reads Bundle-SymbolicName from its manifest
	 * text. Any exception is printed, and null is returned.
	 */
	private String getPluginIdFromCurrentProject() {
		String projectName = comboCodeProjectName.getText();
		
		try 
		{
			IProject project = getProject(projectName);
			if (project == null)
			{
				return null;
			}
			 String manifest = ManifestUtility.getManifest(project);
			if (manifest == null) {
				return null;
			}
			return ManifestUtility.getHeader(manifest, "Bundle-SymbolicName"); //$NON-NLS-1$
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * The OK path. With a null extension it does nothing.
	 */
	private void updateModel()
	{
		if (generateExtension == null)
		{
			return;
		}
		// Start by completely wiping the pre-existing configuration
		ExtensionPointUtility.resetConfiguration(generateExtension);
		
		if (comboCodeType.getSelectionIndex() == JAVA_SELECTION_INDEX) {
			
			{
				generateExtension.setExtensionClass("com.ibm.etools.mft.pattern.support.java.JavaPatternInstanceTransform");
				String className = comboJavaClassName.getText();
				ExtensionPointUtility.setJavaClass(generateExtension , className);
			}
		}	
		try
		{
			// The plug-in id is stored in either mode whenever it resolves. If the code type index
			// is -1, it is the only value written after the reset.
			String pluginId = getPluginIdFromCurrentProject();
			if (pluginId != null)
			{
				// Ensure that the plugin value is set, even if none of the others that
				// depend on this, are set.
				ExtensionPointUtility.setPlugin(generateExtension, pluginId );
			}
			
			if (comboCodeType.getSelectionIndex() == PHP_SELECTION_INDEX) {

				// PHP
				{
					generateExtension.setExtensionClass("com.ibm.etools.mft.pattern.support.php.PhpPatternInstanceTransform");
					String scriptName = comboScriptTemplate.getText();
					ExtensionPointUtility.setScript(generateExtension , scriptName);

					// The output path and project are stored only when write-to-file is checked.
					// Otherwise the reset leaves them empty.
					if (btnWriteTemplateToFile.getSelection()) {
						String outputPath = txtOutputFileName.getText();
						ExtensionPointUtility.setOutputPath(generateExtension , outputPath);

						String projectName = comboOutputProject.getText();
						ExtensionPointUtility.setProjectName(generateExtension , projectName);
					}
				}

				
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Loads an extension into the widgets. The mode is PHP unless the transform class equals the
	 * Java transform exactly, so an empty class also selects PHP.
	 */
	private void configurePanel(GenerateExtensionType extension) {
		if (extension == null)
		{
			return;
		}
		String extensionClass = extension.getExtensionClass();

		comboCodeType.select(PHP_SELECTION_INDEX);
		if (extensionClass.equals("com.ibm.etools.mft.pattern.support.java.JavaPatternInstanceTransform")) {
			comboCodeType.select(JAVA_SELECTION_INDEX);
		}
		String scriptName = ExtensionPointUtility.getScript(extension);
		comboScriptTemplate.setText(scriptName);
		String className = ExtensionPointUtility.getJavaClass(extension);
		comboJavaClassName.setText(className);
		String projPluginId = ExtensionPointUtility.getPlugin(extension);
		// The plug-in id, not a project name, goes into the project combo first. populateProjects
		// later replaces that text with the mapped project name.
		comboCodeProjectName.setText(projPluginId);
		String outputPath = ExtensionPointUtility.getOutputPath(extension);
		txtOutputFileName.setText(outputPath);
		String projectName = ExtensionPointUtility.getProjectName(extension);
		comboOutputProject.setText(projectName);
		txtPluginId.setText(projPluginId);
		
		// Write-to-file is checked exactly when the stored output project name is non-empty.
		btnWriteTemplateToFile.setSelection(false);
		if (projectName.length() > 0) {
			btnWriteTemplateToFile.setSelection(true);
		}

		String codeProjectName = ""; //$NON-NLS-1$
		try {
			
			// There is special set of code to disable the editing of a configuration, if it has a pluginId set, but no 
			// user values
			boolean editEnabled = false;
			// Once the entry holds a script or a class name, the Java/PHP choice is locked. Only
			// an entry with neither can change mode.
			if (scriptName.length() == 0 && className.length() == 0)
			{
				editEnabled = true;
			}
			comboCodeType.setEnabled(editEnabled);

			// Maps the stored plug-in id back to a workspace project. If none matches,
			// codeProjectName stays empty.
			IProject project = ProjectUtility.getProjectForPluginId(projPluginId);
			if (project != null) {

				codeProjectName = project.getName();
			}

			// end of special code for comboCodeType
			
			boolean autoSelectProjectName;
			// An entry without a plug-in id is treated as new, so each dropdown falls back to its
			// first item.
			if (projPluginId.length() == 0)
			{
				// No plugin configured yet, so select the first available items
				autoSelectProjectName = true;
			}
			else
			{
				// This is a normal getting of the projectName
				autoSelectProjectName = false;
			}
				
			// The project name is resolved first because the class and script lookups use the
			// returned name.
			codeProjectName = populateProjects(codeProjectName, autoSelectProjectName);
			populateClassNames(codeProjectName, className, autoSelectProjectName);
			populateOutputProjects(projectName, autoSelectProjectName);
			populateScripts(codeProjectName, scriptName, autoSelectProjectName);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Clears the list and returns className unchanged when there is no open project. Otherwise it
	 * waits for builds so the search index matches the sources, then searches the project for
	 * exact declarations of onGeneratePatternInstance. The requested name is kept as the text.
	 * With an empty request and autoSelectFirst, the first class found is used; with
	 * autoSelectFirst false, the text stays empty. Returns the chosen name.
	 */
	private String populateClassNames(String projectName, String className, boolean autoSelectFirst)
	{
		comboJavaClassName.removeAll();
		if (projectName.length() == 0) return className;

		IProject projectResource = getProject(projectName);
		if (projectResource == null) return className;

		waitForAutoBuildSilent();
		
		try {
			IJavaProject jproj = JavaCore.create(projectResource);
			if (jproj != null && jproj.exists()) {
				SearchPattern pattern = null;
				pattern = SearchPattern.createPattern(ON_GENERATE_METHOD_NAME,
						IJavaSearchConstants.METHOD, IJavaSearchConstants.DECLARATIONS,
						SearchPattern.R_EXACT_MATCH);


				IProgressMonitor mon = null;

				// The scope is this one Java project, so classes in other projects never appear.
				IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { jproj });
				PatternAuthoringSearchRequestor searchRequestor = this.new PatternAuthoringSearchRequestor();
				SearchParticipant[] participants = new SearchParticipant[]{SearchEngine.getDefaultSearchParticipant()};

				SearchEngine searchEngine = new SearchEngine();
				searchEngine.search(pattern, participants, scope, searchRequestor, mon);

				// Spins until the requestor reports that reporting has ended. Only after that are
				// the collected names read.
				while (!searchRequestor.isFinished())
				{
					Thread.yield();
				}
				
				for (String classFound : searchRequestor.getClassNames()) {
					comboJavaClassName.add(classFound);

				}

				comboJavaClassName.setText(className);

				// If no items selected, just select the first item, if any
				if (className.length() == 0)
				{
					if (comboJavaClassName.getItemCount() > 0)
					{
						if (autoSelectFirst)
						{
							className = comboJavaClassName.getItem(0);
							comboJavaClassName.setText (className);
						}
					}
				}
				// Re-runs the OK checks, because the class text may have changed.
				setEnabledState();


			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return className;
	}
	/**
	 * The items are the display names of the pattern's referenced projects, not workspace
	 * projects. If projectName is empty and autoSelectFirst is true, the first name is chosen and
	 * returned.
	 */
	private String populateOutputProjects(String projectName, boolean autoSelectFirst)
	{
		comboOutputProject.removeAll();
		for (Iterator iterator = captureEditor.getPattern().getReferencedProjects().getReferencedProject().iterator(); iterator.hasNext();) {
			final ReferencedProjectType referencedProject = (ReferencedProjectType) iterator.next();
			
			String realProjectLabel = referencedProject.getDisplayName();

			comboOutputProject.add(realProjectLabel);
			
		}
		comboOutputProject.setText(projectName);

		// If no user project selected, just select the first item, if any
		if (projectName.length() == 0)
		{
			if (comboOutputProject.getItemCount() > 0)
			{
				if (autoSelectFirst)
				{
					projectName = comboOutputProject.getItem(0);
					comboOutputProject.setText (projectName);
				}
			}
		}

		return projectName;
	}
	/**
	 * Depth-first walk that adds project-relative paths such as "templates/page.php" for files
	 * whose lowercased names end in .php. An exception stops only the container where it happened;
	 * the caller's loop goes on with its next member.
	 */
	private void populateScriptsRecursive(IContainer container)
	{
		try {
			/*
		     * Add the PHP files of this container and its folders
		     */
		    IResource[] members = container.members();
		    for (int x = 0; x < members.length; x++) {
		      if (members[x] instanceof IFile) {
		    	  IFile file = (IFile) members[x];
		    	  
		    	  String path = file.getName().toLowerCase();
		    	  if (path.endsWith(PHP_EXTENSION))
		    	  {
		    		  // Add to drop down list
		    		  IPath projectRelativePath = file.getProjectRelativePath(); 
		    		  String name = projectRelativePath.toString();
		    		  comboScriptTemplate.add(name);
		    	  }
		      }
		      else  if (members[x] instanceof IFolder)
		      {
		        populateScriptsRecursive((IFolder) members[x]);
		      }
		    }
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}
	/**
	 * The requested value is set even if it is not in the list. With an empty value and
	 * autoSelectFirst, the first script found is taken. Returns the chosen script, or value
	 * unchanged when the project is not open.
	 */
	private String populateScripts(String projectName, String value, boolean autoSelectFirst)
	{
		comboScriptTemplate.removeAll();
		try{
			IProject projectResource = getProject(projectName);
			if (projectResource != null)
			{
				populateScriptsRecursive(projectResource);
				comboScriptTemplate.setText(value);

				// If no script selected, just select the first item, if any
				if (value.length() == 0)
				{
					if (comboScriptTemplate.getItemCount() > 0)
					{
						if (autoSelectFirst)
						{
							value = comboScriptTemplate.getItem(0);
							comboScriptTemplate.setText (value);
						}
					}
				}

			}
		}
		catch (Exception e4) {
			e4.printStackTrace();
		}
		return value;
	}
	
	/**
	 * Lists open projects that have both the PHP and plug-in natures, a readable manifest, and a
	 * Bundle-SymbolicName that is a valid fully qualified identifier. If the list is
	 * auto-selected, it also refreshes the scripts for the chosen project. An exception partway
	 * through leaves the combo partly filled. Returns the chosen project name.
	 */
	private String populateProjects (String projectName, boolean autoSelectFirst)
	{
		comboCodeProjectName.removeAll();
		// Cleared first so that a stale plug-in id never shows next to a different project.
		txtPluginId.setText(""); //$NON-NLS-1$
		try {
			{
				IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
				for (IProject project : projects)
				{
					// The open check comes first because nature checks are only made on open
					// projects.
					if (!project.isOpen())
					{
						// A closed project does not have children.
						continue;
					}
					if (!project.hasNature("org.eclipse.php.core.PHPNature")) //$NON-NLS-1$
					{
						// This project does not have the PHP Nature, and so is not a PHP project
						continue;
					}
					if (!project.hasNature("org.eclipse.pde.PluginNature")) //$NON-NLS-1$
					{
						// This project does not have the Plugin Nature, and so is not a plugin project
						continue;
					}
					 String manifest = ManifestUtility.getManifest(project);
					if (manifest == null) {
						continue;
					}
					String bundleSymbolicName = ManifestUtility.getHeader(manifest, "Bundle-SymbolicName"); //$NON-NLS-1$
					if (bundleSymbolicName == null) {
						continue;
					}
	
					if (!ValidationUtility.isValidFullyQualifiedIdentifier(bundleSymbolicName)) {
						continue;
					}
	
					String pn = project.getName();
					comboCodeProjectName.add(pn);
		
				}			
				comboCodeProjectName.setText(projectName);

				// If no user project selected, just select the first item, if any
				if (projectName.length() == 0)
				{
					if (comboCodeProjectName.getItemCount() > 0)
					{
						if (autoSelectFirst)
						{
							projectName = comboCodeProjectName.getItem(0);
							comboCodeProjectName.setText (projectName);
							populateScripts(projectName, "", autoSelectFirst);
						}
					}
				}
				// The plug-in id is looked up by project name after any auto-selection, so it
				// matches the name that is returned.
				String pluginId = ProjectUtility.getPluginIdForProjectName(projectName);
				if (txtPluginId != null) {
					txtPluginId.setText(pluginId);
				}

			}
		} catch (Exception e4) {
			e4.printStackTrace();
		}
		return projectName;
	}

}
