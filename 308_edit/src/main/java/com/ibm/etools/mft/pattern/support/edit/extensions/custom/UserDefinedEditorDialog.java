/*
 * Builds and runs a modal SWT dialog where a pattern author picks a workspace plug-in project, a
 * Java class in that project that declares a createControls method, free-text configuration
 * values, and which other pattern parameters to watch. These choices are written into a
 * UserDefinedEditorConfiguration parsed from the incoming configuration string. open() builds the
 * widgets, fills them from the stored configuration and pumps the display event loop until the
 * shell is disposed. The project and class combos are refilled as a chain: populateProjects
 * returns the chosen project name, and populateClassNames then searches that project with JDT.
 * setEnabledState runs after class-name edits and tree clicks, and OK writes the widgets back
 * through saveConfiguration before the shell closes.
 */
package com.ibm.etools.mft.pattern.support.edit.extensions.custom;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternGroup;
import com.ibm.broker.pattern.api.PatternModel;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.etools.mft.pattern.support.ManifestUtility;
import com.ibm.etools.mft.pattern.support.ProjectUtility;
import com.ibm.etools.mft.pattern.support.ValidationUtility;
import com.ibm.etools.mft.pattern.support.WizardUtility;
import com.ibm.etools.mft.pattern.support.edit.utility.Messages;
import com.ibm.etools.mft.pattern.support.ui.designer.ImageResources;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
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
import org.eclipse.swt.graphics.Color;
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
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Extends the SWT Dialog class but builds its own Shell in createContents and runs its own event
 * loop in open.
 */
public class UserDefinedEditorDialog extends Dialog 
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
	
	/**
	 * Manifest header whose value is treated as the plug-in id for validation, listing and saving.
	 */
	public static final String BUNDLE_SYMBOLIC_NAME = "Bundle-SymbolicName";
	/**
	 * A project is offered in the project combo only when it has both this nature and the plug-in
	 * nature below.
	 */
	public static final String PHP_PROJECT_NATURE = "org.eclipse.php.core.PHPNature";
	public static final String PLUGIN_PROJECT_NATURE = "org.eclipse.pde.PluginNature";
	/**
	 * Classes in the chosen project that declare a method with exactly this name are offered as
	 * editor classes.
	 */
	public static final String CREATE_CONTROLS_METHOD_NAME = "createControls";

	private Button btnCancel;
	private Display display = null;
	
	private Shell shlDialog;
	/**
	 * Starts true; only Cancel sets it false, and OK sets it true again before closing.
	 */
	private boolean result = true;
	private Composite composite;
	private Text txtCodeBannerTitle;
	private Text txtCodeBannerPrompt;
	
	private Label lblBanner;
	private Tree treeNotifications;
	private Button btnOK;
	
	private Pattern pattern;
	private Text txtConfigurationValues;
	private Label lblConfigurationValues;
	private Label lblDependencyHelpText;
	private Label lblClassName; 
	private Group grpEditor;
	private Button btnNewCodeProject;
	private Label lblCodePluginId;
	private Combo comboCodeProjectName;
	private Label lblPluginId;
	private Text txtPluginId;
    /**
     * Parsed from the constructor's configuration string; populateDialog reads it and
     * saveConfiguration writes it.
     */
    private UserDefinedEditorConfiguration editorConfiguration;
	private PatternModel patternModel;
	private Combo comboJavaClassName;
	private Button btnJavaNewClass;
    /**
     * The parameter whose editor is being configured; it is shown greyed and can never be checked
     * in the notification tree.
     */
    private PatternParameter parameter;

	/**
	 * No widgets exist after construction; they are created in open(), so the other methods must
	 * not run before it.
	 */
	public UserDefinedEditorDialog(Shell parentShell, PatternModel patternModel, Pattern pattern, PatternParameter parameter, String configuration) 
	{
		super(parentShell);
		this.pattern = pattern;
		this.editorConfiguration = new UserDefinedEditorConfiguration(configuration);
		this.patternModel = patternModel;
        this.parameter = parameter;
	}

	/**
	 * The order matters: populateDialog needs the widgets from createContents, and setEnabledState
	 * needs the combos that populateDialog has filled.
	 */
	public boolean open()
	{
		createContents();
        shlDialog.open();
	    shlDialog.layout();
        populateDialog();
        setEnabledState();

        display = Display.getDefault();
        
        // Blocks the caller until OK, Cancel or the window close button disposes the shell, so
        // result and the configuration are final when this returns.
        while (!shlDialog.isDisposed()) {
                if (!display.readAndDispatch()) {
                        display.sleep();
                }
        }
        
        return result;
	}

	public String getConfiguration() 
	{
		// Returns the configuration as it stands, which reflects the dialog's widgets only after
		// OK has run saveConfiguration.
		return editorConfiguration.getEditorConfiguration();
	}
	
	protected void createContents() 
	{
		shlDialog = new Shell(getParent(), SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);

		String title = Messages.getString("UserDefinedEditorDialog.shlValidate.text");
        String displayName = parameter.getDisplayName();
        // With a display name "Queue" and parameter id "q", the title becomes the base text
        // followed by ": Queue (q)"; an empty display name leaves only the base text.
        if (displayName.length() > 0) {
            title +=  ": " + displayName + " (" + parameter.getParameterId() + ")";
		}
		
		display = shlDialog.getDisplay();

		shlDialog.setSize(706, 811);
		shlDialog.setText(title);
		// With no layout, every control is placed by absolute setBounds, so any resize or new
		// control needs its coordinates adjusted by hand.
		shlDialog.setLayout(null);
		shlDialog.setImage(ImageResources.getPatternImage());
		
		composite = new Composite(shlDialog, SWT.NONE);
		composite.setBounds(0, 0, 700, 782);
		
		txtCodeBannerPrompt = new Text(composite, SWT.WRAP);
		txtCodeBannerPrompt.setText(Messages.getString("UserDefinedEditorDialog.txtCodeBannerPrompt.text"));
		txtCodeBannerPrompt.setBounds(20, 35, 670, 19);
		
		txtCodeBannerTitle = new Text(composite, SWT.NONE);
		txtCodeBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD));
		txtCodeBannerTitle.setText(Messages.getString("UserDefinedEditorDialog.txtCodeBannerTitle.text"));
		txtCodeBannerTitle.setBounds(10, 10, 680, 19);
		
		lblBanner = new Label(composite, SWT.NONE);
		lblBanner.setLocation(0, 0);
		lblBanner.setSize(700, 60);
		lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		
		btnCancel = new Button(composite, SWT.NONE);
		btnCancel.setBounds(609, 741, 81, 27);
		btnCancel.setText(Messages.getString("UserDefinedEditorDialog.btnCancel.text"));
		btnCancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) 
			{
				result = false;
				shlDialog.close();
			}
		
		});
		
		btnOK = new Button(composite, SWT.NONE);
		// Stays disabled until setEnabledState finds a valid class name and plug-in id.
		btnOK.setEnabled(false);
		btnOK.setBounds(522, 741, 81, 27);
		btnOK.setText(Messages.getString("UserDefinedEditorDialog.btnOK.text"));
		
		// With SWT.CHECK, a click on a checkbox arrives as a Selection event whose detail is
		// SWT.CHECK.
		treeNotifications = new Tree(composite, SWT.BORDER | SWT.CHECK);
		treeNotifications.setBounds(10, 356, 680, 379);
		
		treeNotifications.addListener(SWT.Selection, new Listener() {
			
			public void handleEvent(Event event) 
			{
				// Separates a checkbox toggle from a plain row selection; both still revalidate
				// the OK button.
				boolean isChecked = event.detail == SWT.CHECK;
				if (isChecked) {
					TreeItem item = (TreeItem)event.item;
					if (item != null) {
						onTreeItemChecked(item);
					}
				}
				setEnabledState();
			}
		});
		
		grpEditor = new Group(composite, SWT.NONE);
		grpEditor.setText(Messages.getString("UserDefinedEditorDialog.group.text"));
		grpEditor.setBounds(10, 70, 680, 255);
		
		lblCodePluginId = new Label(grpEditor, SWT.NONE);
		lblCodePluginId.setBounds(10, 103, 154, 19);
		lblCodePluginId.setText(Messages.getString("UserDefinedEditorDialog.lblCodePluginId.text"));
		
		// Read-only, so the user can choose only among the projects listed by populateProjects.
		comboCodeProjectName = new Combo(grpEditor, SWT.READ_ONLY);
		comboCodeProjectName.setBounds(170, 100, 376, 21);
		
		comboCodeProjectName.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				String projectName = comboCodeProjectName.getText();
				onChangeProject(projectName);
			}
		});
		
		btnNewCodeProject = new Button(grpEditor, SWT.NONE);
		btnNewCodeProject.setBounds(552, 96, 118, 27);
		btnNewCodeProject.setText(Messages.getString("UserDefinedEditorDialog.btnNewCodeProject.text"));
		
		btnNewCodeProject.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				onCreateProject();
			}
		});
		
		lblPluginId = new Label(grpEditor, SWT.NONE);
		lblPluginId.setEnabled(false);
		lblPluginId.setBounds(10, 143, 154, 19);
		lblPluginId.setText(Messages.getString("UserDefinedEditorDialog.lblPluginId.text"));
		
		// Display only; populateProjects fills it with the plug-in id of the selected project.
		txtPluginId = new Text(grpEditor, SWT.BORDER | SWT.READ_ONLY);
		txtPluginId.setEnabled(false);
		txtPluginId.setBounds(170, 140, 500, 19);
		
		lblClassName = new Label(grpEditor, SWT.NONE);
		lblClassName.setBounds(10, 183, 154, 19);
		lblClassName.setText(Messages.getString("UserDefinedEditorDialog.lblClassName.text"));
		
		// Editable, so a class name not found by the search can be typed; the Modify listener
		// revalidates on every keystroke.
		comboJavaClassName = new Combo(grpEditor, SWT.NONE);
		comboJavaClassName.setBounds(170, 180, 376, 21);
		
		comboJavaClassName.addListener(SWT.Modify, new Listener() {
			
			public void handleEvent(Event event) 
			{
				setEnabledState();
			}
		});
		
		btnJavaNewClass = new Button(grpEditor, SWT.NONE);
		btnJavaNewClass.setGrayed(true);
		btnJavaNewClass.setBounds(552, 176, 118, 27);
		btnJavaNewClass.setText(Messages.getString("UserDefinedEditorDialog.btnJavaNewClass.text"));
		
		btnJavaNewClass.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				onCreateClass();
			}
		});
	
		lblConfigurationValues = new Label(grpEditor, SWT.NONE);
		lblConfigurationValues.setBounds(10, 223, 154, 19);
		lblConfigurationValues.setText(Messages.getString("UserDefinedEditorDialog.lblConfigurationValues.text"));
		
		txtConfigurationValues = new Text(grpEditor, SWT.BORDER);
		txtConfigurationValues.setBounds(170, 220, 500, 19);
		
		Label lblUserDefinedEditorHelpText = new Label(grpEditor, SWT.NONE);
		lblUserDefinedEditorHelpText.setBounds(10, 22, 660, 68);
		lblUserDefinedEditorHelpText.setText(Messages.getString("UserDefinedEditorDialog.lblUserDefinedEditorHelpText.text"));
		
		lblDependencyHelpText = new Label(composite, SWT.NONE);
		lblDependencyHelpText.setBounds(10, 331, 680, 19);
		lblDependencyHelpText.setText(Messages.getString("UserDefinedEditorDialog.lblDependencyHelpText.text"));
		
		treeNotifications.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				setEnabledState();
			}
		});
		
		btnOK.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// Saving has to come before close, because saveConfiguration reads the widgets'
				// text and closing disposes them.
				result = true;
				saveConfiguration();
				shlDialog.close();
			}
		});
		
		composite.setTabList(new Control[] {grpEditor, treeNotifications, btnOK, btnCancel});
		grpEditor.setTabList(new Control[] {comboCodeProjectName, btnNewCodeProject, comboJavaClassName, txtConfigurationValues});
		shlDialog.setTabList(new Control[] {composite});
	}

	/**
	 * Handles a toggle in three cases: the edited parameter is forced back to unchecked, any other
	 * parameter updates its group's check, and a group pushes its state down to its children.
	 */
	private void onTreeItemChecked(TreeItem item) 
	{
		Object data = item.getData();
		
		if (data instanceof PatternParameter) {
			String referenceId = parameter.getReferenceId();
			if (((PatternParameter)data).getReferenceId().equals(referenceId)) {
				// we cannot check our own parameter
				item.setChecked(false);
				return;
			}
		}
		
		// A group counts as checked when every child except the edited parameter is checked; for
		// children A, B and the edited one, checking A and B checks the group.
		if (data instanceof PatternParameter) {
			TreeItem parent = item.getParentItem();
			boolean isAllChecked = true;
			String referenceId = parameter.getReferenceId();
			// Every child of a group item is cast to PatternParameter, which holds because
			// populateDialog creates only parameter items under groups.
			for (TreeItem childItem : parent.getItems()) {
				if (!((PatternParameter)childItem.getData()).getReferenceId().equals(referenceId)) {
					if (!childItem.getChecked()) {
						isAllChecked = false;
					}
				}
			}
			parent.setChecked(isAllChecked);
		}

		if (data instanceof PatternGroup) {
			// user has selected or deselected a group, so set all items
			// within this group accordingly.
			String referenceId = parameter.getReferenceId();
			boolean isChecked = item.getChecked();
			// Skips the edited parameter so a group toggle can never check it.
			for (TreeItem childItem : item.getItems()) {
				if (!((PatternParameter)childItem.getData()).getReferenceId().equals(referenceId)) {
					childItem.setChecked(isChecked);
				}
			}
		}
	}

	private void onCreateProject()
	{
		String patternName = pattern.getDisplayName();
		// Uses the package of the model's first plug-in entry, so the model must hold at least one
		// plug-in.
		String applicationName = patternModel.getPlugins()[0].getPackage();

		String projectName = WizardUtility.openProjectWizard(shlDialog, patternName, applicationName);
		// A null name from the wizard leaves both combos as they were.
		if (projectName != null) {
			onChangeProject(projectName);
		}
	}

	private void onCreateClass()
	{
		String projectName = comboCodeProjectName.getText();
		// The plug-in id shown in the read-only field is passed as the package for the new class.
		String packageName = txtPluginId.getText();
		String fullyQualifiedClassName = WizardUtility.openPropertyEditorWizard(shlDialog, projectName, packageName);
		if (fullyQualifiedClassName != null) {
			// The new class name is passed as the selection, so it is set as the combo text even
			// if the search does not list it.
			populateClassNames(projectName, fullyQualifiedClassName, true);
		}
	}
	
	public void onChangeProject(String projectName) 
	{
		// populateProjects returns the given name, or the first listed project when the name is
		// empty; the class combo is then reset with no class, and isFirst true picks the first
		// class found.
		projectName = populateProjects(projectName, true);
		populateClassNames(projectName, "", true);
	}

	/**
	 * Collects only the second-level items, that is the parameter items beneath each group item.
	 */
	private TreeItem[] getTreeParameters() {
    	List<TreeItem> found = new ArrayList<TreeItem>();
    	for (TreeItem item : treeNotifications.getItems()) {
    		for (TreeItem child : item.getItems()) {
    			found.add(child);
    		}
    	}
    	
    	TreeItem[] array = found.toArray(new TreeItem[0]);
		return array;
	}

	private void saveConfiguration() 
	{
    	// store the parameters that have been selected for notification
    	// in the configuration

		Set<String> selectedParameters = new HashSet<String>();
		for (TreeItem item : getTreeParameters()) {
			if (item.getChecked() && (item.getData() instanceof PatternParameter) ) {
				selectedParameters.add(((PatternParameter)item.getData()).getParameterId());
			}
		}

		editorConfiguration.setSelectedParameters(selectedParameters);

		String className = comboJavaClassName.getText();
		editorConfiguration.setClassName(className);

		String properties = txtConfigurationValues.getText();
		editorConfiguration.setConfigurationValues(properties);
		
		// Re-reads the plug-in id from the current project's manifest instead of the text field; a
		// missing project or manifest is saved as an empty string.
		String pluginId = getPluginIdFromCurrentProject();
		if (pluginId == null) {
			pluginId = "";
		}
		editorConfiguration.setPluginId(pluginId);
	}
	
	private IProject getProject(String projectName)
	{
        // Returns a project only when the name is non-empty and the project is open and exists;
        // otherwise null.
        if (projectName.length() > 0) {

        	IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);      
            if (project.isOpen()) {
    
            	if (!project.exists()) {
            		return null;
            	}
            	
            	return project;
            }
        }
        return null;
	}

	/**
	 * Returns the Bundle-SymbolicName of the project named in the combo, or null when there is no
	 * such open project, no manifest, or any exception, which is printed.
	 */
	private String getPluginIdFromCurrentProject() 
	{
		String projectName = comboCodeProjectName.getText();
		
		try {
			
	    	IProject project = getProject(projectName);
			if (project == null) {
				return null;
			}
			
			String manifest = ManifestUtility.getManifest(project);
			if (manifest == null) {
				return null;
			}
			
			String header = ManifestUtility.getHeader(manifest, BUNDLE_SYMBOLIC_NAME);
			return header;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private void setEnabledState()
	{
    	boolean valid = true;

    	// For example, a valid class name with no project selected still disables OK, because the
    	// plug-in id lookup returns null.
    	if (!ValidationUtility.isValidFullyQualifiedIdentifier(comboJavaClassName.getText())) {
    		valid = false;
    	}
 
    	// Reads the manifest on each call, so every keystroke in the class combo triggers a
    	// manifest read.
    	String pluginId = getPluginIdFromCurrentProject();
    	if (pluginId == null) {
    		valid = false;
    	}

    	if (pluginId != null && !ValidationUtility.isValidFullyQualifiedIdentifier(pluginId)) {
    		valid = false;
    	}

		btnOK.setEnabled(valid);
	}
	
	private void populateDialog() 
	{
		// Empties the tree before rebuilding it from the pattern's groups.
		treeNotifications.clearAll(true);
		treeNotifications.removeAll();
		treeNotifications.redraw();
		
    	String className = editorConfiguration.getClassName();
    	comboJavaClassName.setText(className);
    	
    	String properties = editorConfiguration.getConfigurationValues();
    	txtConfigurationValues.setText(properties);
    	
    	Set<String> selectedParameters = editorConfiguration.getSelectedParameters();

    	String pluginId = editorConfiguration.getPluginId();
    	String projectName = "";
    	// Maps the stored plug-in id back to its workspace project; if none is found, the project
    	// name stays empty.
    	IProject project = ProjectUtility.getProjectForPluginId(pluginId);
    	if (project != null) {
    		projectName = project.getName();
    	}
    	
    	// Only a configuration without a stored plug-in id auto-selects the first project and
    	// class; a stored id whose project has gone leaves both selections empty.
    	boolean isFirst = pluginId.length() == 0;
    	projectName = populateProjects(projectName, isFirst);
    	populateClassNames(projectName, className, isFirst);

        String parameterId = parameter.getParameterId();

		Color disabledTextColour = SWTResourceManager.getColor(SWT.COLOR_DARK_GRAY);
    	
    	for (PatternGroup group : pattern.getGroups()) {
    		
    		TreeItem groupItem = new TreeItem(treeNotifications, SWT.NONE);
    		groupItem.setData(group);
    		groupItem.setText(group.getDisplayName());
    		groupItem.setImage(ImageResources.getGroupImage());
    		
    		PatternParameter[] groupParameters = group.getParameters();

    		boolean groupChecked = true;

    		for (int pi = 0; pi < groupParameters.length; pi++) {
    			
    			PatternParameter parm = groupParameters[pi];
    			
    			TreeItem parameterItem = new TreeItem(groupItem, SWT.NONE);
    			parameterItem.setData(parm);
    			parameterItem.setText(parm.getDisplayName());
    			// The image depends on visibility, so hidden parameters look different from
    			// visible ones.
    			parameterItem.setImage(ImageResources.getParameterImage(parm.isVisible()));

    			String currentParameterId = parm.getParameterId();
    			
    			// Restores the check marks saved by saveConfiguration, matched by parameter id.
    			if (selectedParameters.contains(currentParameterId)) {
    				parameterItem.setChecked(true);
    			}

    			// if we are an invisible parameter, or we are the parameter that is being edited
    			// then we are shown unchecked and greyed out.
    			if (currentParameterId.equals(parameterId) || !parm.isVisible()) {
                   	// we cannot check our own parameter
        			parameterItem.setChecked(false);
        			parameterItem.setForeground(disabledTextColour);
    			}

    			// A hidden parameter has just been forced unchecked, so a group containing one
    			// always starts unchecked, while the edited parameter is ignored here.
    			if (!currentParameterId.equals(parameterId)) {
    				// we don't really care about ourself from the point of view of knowing whether
    				// the group should be checked or not
    				if (!parameterItem.getChecked()) {
    					groupChecked = false;
    				}
    			}
    		}

    		groupItem.setExpanded(true);
			groupItem.setChecked(groupChecked);
       	}
	}

	/* returns the selected project name. If no project name is given and isFirst is set,
	 * the first matching project in the combo is selected.
	 */
	private String populateProjects(String projectName, boolean isFirst) 
	{
    	// Clears the combo and the plug-in id field so that no entry from an earlier call remains.
    	comboCodeProjectName.removeAll();
    	txtPluginId.setText("");
    	
    	try {

    		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
    			
                if (project.isOpen()) {
    			
                	// Projects without a manifest, or whose Bundle-SymbolicName is missing or not
                	// a valid dotted identifier, are also skipped below.
                	if (project.hasNature(PHP_PROJECT_NATURE) && project.hasNature(PLUGIN_PROJECT_NATURE)) {

    					String manifest = ManifestUtility.getManifest(project);
    					if (manifest == null) {
    						continue;
    					}
    					
    					String header = ManifestUtility.getHeader(manifest, BUNDLE_SYMBOLIC_NAME);
    					if (header == null || !ValidationUtility.isValidFullyQualifiedIdentifier(header)) {
    						continue;
    					}
    					
    					String name = project.getName();
    					comboCodeProjectName.add(name);
    				}
    			}
    		}

    		comboCodeProjectName.setText(projectName);
    		
    		if (projectName.length() == 0) {
    			if (comboCodeProjectName.getItemCount() > 0 && isFirst) {
    	    		// there was no previously selected project and we have some projects
    				// so choose the first one
    				projectName = comboCodeProjectName.getItem(0);
    				comboCodeProjectName.setText(projectName);
    			}
    		}
    		
    		// Fills the plug-in id field for whatever name resulted, including an empty one when
    		// no project was chosen.
    		String pluginId = ProjectUtility.getPluginIdForProjectName(projectName);
    		if (txtPluginId != null) {
    			txtPluginId.setText(pluginId);
    		}
    		
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	
    	return projectName;
	}

	/**
	 * Blocks the calling thread until both the automatic and the manual build job families finish;
	 * any exception from a join, such as an interruption, restarts both joins.
	 */
	private static void waitForAutoBuildSilent() 
	{
		boolean interrupted = false;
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
	 * Collects the fully qualified names of the types that declare a matching method; the volatile
	 * flag lets the polling loop see when endReporting has run.
	 */
	private class PatternAuthoringSearchRequestor extends SearchRequestor 
	{
		private volatile boolean isFinished = false;
		private List<String> classNames = new ArrayList<String>();
		
		@Override
		public void endReporting()
		{
			isFinished = true;
		}
		
		public boolean isFinished()
		{
			return isFinished;
		}
		
		public List<String> getClassNames()
		{
			return classNames;
		}

		@Override
		public void acceptSearchMatch(SearchMatch match) throws CoreException 
		{
            // Only method declarations found in source are used; other match and element kinds are
            // ignored.
            if (match instanceof MethodDeclarationMatch) {
				Object element = match.getElement();
				if (element instanceof SourceMethod) {
					SourceMethod source = (SourceMethod)element;
					// Nested types use '.' as the separator, giving names such as
					// "a.b.Outer.Inner".
					String fullyQualifiedName = source.getDeclaringType().getFullyQualifiedName('.');
					if (fullyQualifiedName.length() > 0) {
						// A type that declares several createControls overloads is added once for
						// each declaration.
						classNames.add(fullyQualifiedName);
					}
            	}
            }
		}
	}
	
	private String populateClassNames(String projectName, String className, boolean isFirst) 
	{
		// The combo is emptied on every path, so an early return leaves it empty and hands back
		// the given class name unchanged.
		comboJavaClassName.removeAll();

		if (projectName.length() == 0) {
			return className;
		}

		IProject project = getProject(projectName);
		if (project == null) {
			return className;
		}

		// Runs before the search, so the project is not being built while it is searched.
		waitForAutoBuildSilent();
		
		try {

			IJavaProject javaProject = JavaCore.create(project);
	
			if (javaProject == null || !javaProject.exists()) {
				return className;
			}

			// Exact, case-sensitive match on declarations of methods named createControls with any
			// parameters, limited to this single project.
			SearchPattern pattern = SearchPattern.createPattern(CREATE_CONTROLS_METHOD_NAME,
																IJavaSearchConstants.METHOD,
																IJavaSearchConstants.DECLARATIONS,
																SearchPattern.R_EXACT_MATCH);

			IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] {javaProject});
			PatternAuthoringSearchRequestor searchRequestor = new PatternAuthoringSearchRequestor();

			SearchEngine searchEngine = new SearchEngine();
			searchEngine.search(pattern, 
								new SearchParticipant[] {SearchEngine.getDefaultSearchParticipant()},
								scope,
								searchRequestor,
								null);
			
			// Busy-waits until the requestor's endReporting has set its finished flag.
			while(!searchRequestor.isFinished()) {
				Thread.yield();
			}
			
			for (String matchingClassName : searchRequestor.getClassNames()) {
				comboJavaClassName.add(matchingClassName);
			}
			
			// Sets the given class name even when the search did not list it, so a typed or newly
			// created name is kept.
			comboJavaClassName.setText(className);

    		if (className.length() == 0) {
    			if (comboJavaClassName.getItemCount() > 0 && isFirst) {
    	    		// there was no previously selected class and we have some classes
    				// so choose the first one
    				className = comboJavaClassName.getItem(0);
    				comboJavaClassName.setText(className);
    			}
    		}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return className;
	}
}
