package com.ibm.etools.maven.javaee.ui.preferences;

import com.ibm.etools.j2ee.common.nls.CommonEditResourceHandler;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jst.common.project.facet.core.internal.FacetCorePlugin;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPreferences;
import org.eclipse.m2e.wtp.MavenWtpPlugin;
import org.eclipse.m2e.wtp.preferences.IMavenWtpPreferences;
import org.eclipse.m2e.wtp.preferences.IMavenWtpPreferencesManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * This is a preferences page for the Project Preferences Maven defaults
 * project's aspects, such as web projects, Java EE settings for Maven, etc.
 */
public class MavenProjectPreference extends PreferencePage implements IWorkbenchPreferencePage {


	/** The key for JavaEE production property for the default source folder. */
	private static final String PROD_PROP_SOURCE_FOLDER = "defaultJavaSourceFolder"; //$NON-NLS-1$
	
	/** The rendered class name for WTP integration. */
	private static final String JAVAEE_WTP_INTEGRATION_CLASS = "org.maven.ide.eclipse.wtp.preferences.MavenWtpPreferencePage"; //$NON-NLS-1$
	
	/** The rendered class name for JavaEE settings. */
	private static final String JAVAEE_CLASS = "org.eclipse.jst.j2ee.ui.preferencePages.JavaEE"; //$NON-NLS-1$
	
	/** The rendered class name for JavaEE project structure settings. */
	private static final String JAVAEE_PROJECT_CLASS = "com.ibm.etools.j2ee.preferences.J2EEProjectStructurePreference"; //$NON-NLS-1$
	
	/** The restore default settings button. */
	private Button mavenDefaultValuesButton;
	
	/** True if in initializing mode. */
	boolean initializing = false;
	
	/** The field decoration registry. */
	private FieldDecorationRegistry registry = FieldDecorationRegistry.getDefault();
	
	/** The map of decoration validation. */
	private Map<ControlDecoration, Boolean>validMap = new HashMap<ControlDecoration, Boolean>();
	
	
	/** The Maven defaults preferences group. */
	private Group mavenDefaultsPreferencesGroup;
	
	/** The indent for field alignment. */
	private int INDENT = 10;
	
	/** The JavaEE project group. */
	private Group javaEEProjectGroup;
	
	/** The EAR group. */
	private Group earGroup;
	
	/** The EAR group. */
	private Group earProjectGroup;
	
	/** The DWP group. */
	private Group dwpGroup;
	
	/** The EJB group. */
	private Group ejbGroup;
	
	/** The app client group. */
	private Group appGroup;
	
	/** The connector group. */
	private Group connGroup;
	
	/** The utiltiy group. */
	private Group utilGroup;
	
	/** The Java classpath container group. */
	private Group javaClasspathContainerGroup;
	
	/** The source utility text. */
	private Text utilSourceText;
	
	/** The output utility text. */
	private Text utilOutputText;
	
	/** The EAR membership value label. */
	private Text earMembershipValueLabel;
	
	/** The EAR content text. */
	private Text earContentText;
	
	/** The dynamic web project output text. */
	private Text dynamicWebProjectOutputText;
	
	/** The dynamic web project source text. */
	private Text dynamicWebProjectSourceText;
	
	/** The dynamic web project content text. */
	private Text dynamicWebProjectContentText;
	
	/** The ejb source text. */
	private Text ejbpSourceText;
	
	/** The ejb output text. */
	private Text ejbpOutputText;
	
	/** The app client source text. */
	private Text appSourceText;
	
	/** The app client output text. */
	private Text appOutputText;
	
	/** the connector source text. */
	private Text connSourceText;
	
	/** The connector output text. */
	private Text connOutputText;
	
	/** The use classpath value label. */
	private Text useClassPathValueLabel;
	
	
	/** The EAR content decoration. */
	private ControlDecoration earContentDecoration;
	
	/** The classpath decoration. */
	private ControlDecoration classpathDecoration;
	
	/** The utility source decoration. */
	private ControlDecoration utilSourceDecoration;
	
	/** The utility output decoration. */
	private ControlDecoration utilOutputDecoration;
	
	/** The EAR membership decoration. */
	private ControlDecoration earMembershipDecoration;
	
	/** The dynamic web project content decoration. */
	private ControlDecoration dynamicWebProjectContentDecoration;
	
	/** The dynamic web project output decoration. */
	private ControlDecoration dynWebOutputDecoration;
	
	/** The dynamic web project source decoration. */
	private ControlDecoration dynWebSourceDecoration;
	
	/** The EJB project output decoration. */
	private ControlDecoration ejbOutputDecoration;
	
	/** The EJB project source decoration. */
	private ControlDecoration ejbSourceDecoration;
	
	/** The app client project output decoration. */
	private ControlDecoration appOutputDecoration;
	
	/** The app client project source decoration. */
	private ControlDecoration appSourceDecoration;
	
	/** The connector project output decoration. */
	private ControlDecoration connOutputDecoration;
	
	/** The connector project source decoration. */
	private ControlDecoration connSourceDecoration;
	
	/** The preferences to use. */
	private J2EEPreferences preferences = J2EEPlugin.getDefault().getJ2EEPreferences();
	
	/** The j2ee preferences. */
	private J2EEUIPreferences j2eePreferences = J2EEUIPlugin.getDefault().getJ2EEUIPreferences();

	/** The use web app library value label. */
	private Text useWebAppValueLabel;
	
	/** The use web library decoration. */
	private ControlDecoration useWebAppDecoration;
	
	/** The preferences for the Maven default settings. */
	private J2EEPreferences preferencesMaven;
	
	/** The preferences for the Maven J2EE project. */
	private J2EEUIPreferences j2eePreferencesMaven;

	/** The false indicator. */
	private String FALSE = "false"; //$NON-NLS-1$
	
	/** The true indicator. */
	private String TRUE = "true"; //$NON-NLS-1$
	
	/** True if the settings have been changed. */
	private boolean changed;
	
	/** The WTP integration group. */
	private Group wtpIntegrationGroup;
	
	/** The generate application group value test. */
	private Text generateAppValueText;
	
	/** The generate application decoration. */
	private ControlDecoration generateAppDecoration;
	
	/** The Maven WTP workspace preferences. */
	private IMavenWtpPreferences mavenWTPPreferences;
	
	/** The performOK flag. */
	private boolean performOk;
	
	/** The Maven archiver location text. */
	private Text mavenArchiverValueText;
	
	/** the Maven archiver decoration. */
	private ControlDecoration mavenArchiverDecoration;
	
	/** The empty value. */
	private String EMPTY_VALUE = "{Empty}";
	
	/**
	 * Instantiates a new maven project preference.
	 */
	public MavenProjectPreference() {
	    
	}
	
	/**
	 * Inits the workbench.
	 * 
	 * @param workbench the workbench
	 */
	public void init(IWorkbench workbench) {
	    //intentionally empty
	}
	
	/**
	 * Creates the page control. 
	 * 
	 * @param parent the parent
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
	}
	
	/**
	 * Gets the control for this preference. 
	 * 
	 * @return the control
	 */
	public Control getControl() {
		// Every call to getControl re-reads the stored preferences into the fields once the
		// control exists. This discards any values shown but not yet applied.
		Control control = super.getControl();
		if (control != null)
			initializeValues();
		return control;
	}
	
	/**
	 * Create the Java EE preference contents. 
	 * 
	 * @param parent the parent
	 * 
	 * @return the control
	 */
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent,SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;		
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(gd);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.j2ee.ui.J2EE_PREFERENCE_PAGE"); //$NON-NLS-1$
		// context help id to page
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = 25;
		layout.verticalSpacing = convertVerticalDLUsToPixels(10);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		
		createMavenDefaultsPreferencesGroup(composite);
		createEARProjectGroup(composite);
		createDWPGroup(composite);
		createEJBgroup(composite);
		createAppClientGroup(composite);
		createConnectorGroup(composite);
		createUtilityGroup(composite);
		createJEEClasspathContainersGroup(composite);
		createWTPIntegrationGroup(composite);
		// This must run after all the create*Group calls. initializeValues hides every decoration
		// and writes into every text field, so a field or decoration that was never created here
		// would fail.
		initializeValues();
		
		return composite;
		
	}
	
	/**
	 * Create the Java EE classpath containers group.
	 * 
	 * @param parent the parent group
	 */
	private void createJEEClasspathContainersGroup(Composite parent) {
		GridData javaEEGroupgd = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		setJavaClasspathContainerGroup(new Group(parent, SWT.NONE));
		GridLayout javaEELayout = new GridLayout();
		javaEELayout.numColumns = 3;
		javaEEGroupgd.horizontalSpan = 3;
		getJavaClasspathContainerGroup().setLayout(javaEELayout);
		getJavaClasspathContainerGroup().setLayoutData(javaEEGroupgd);
		getJavaClasspathContainerGroup().setText(MavenPreferencePageMessages.J2EEPreferencePage_0);
		
		GridData classpathContainersGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		classpathContainersGridData.widthHint = 270;
		classpathContainersGridData.horizontalIndent = INDENT;
		
		Label useClassPathLabel = new Label(getJavaClasspathContainerGroup(), SWT.NONE);
		useClassPathLabel.setText(MavenPreferencePageMessages.J2EEPreferencePage_1); 
		useClassPathLabel.setLayoutData(classpathContainersGridData);
		
		setUseClassPathValueLabel(new Text(getJavaClasspathContainerGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getUseClassPathValueLabel());
		classpathDecoration = new ControlDecoration(getUseClassPathValueLabel(), SWT.LEFT|SWT.TOP);
		// The restore buttons for the boolean settings restore the string "false", which performOk
		// later parses as false.
		Button restoreMavenDefaultValue = new Button(getJavaClasspathContainerGroup(), SWT.READ_ONLY);
		setUIAttributesToButton(restoreMavenDefaultValue);
		addListener(restoreMavenDefaultValue,getUseClassPathValueLabel(),classpathDecoration,FALSE,getJavaClasspathContainerGroup());
		
		
		Label useWebAppLabel = new Label(getJavaClasspathContainerGroup(), SWT.NONE);
		useWebAppLabel.setText(MavenPreferencePageMessages.J2EEPreferencePage_2);
		useWebAppLabel.setSize(useWebAppLabel.computeSize(600, SWT.DEFAULT));
		useWebAppLabel.setLayoutData(classpathContainersGridData);
		
		setUseWebAppValueLabel(new Text(getJavaClasspathContainerGroup(),SWT.READ_ONLY));
		setUIAttributesToTextLabel(getUseWebAppValueLabel());
		useWebAppDecoration = new ControlDecoration(getUseWebAppValueLabel(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue2 = new Button(getJavaClasspathContainerGroup(), SWT.READ_ONLY);
		setUIAttributesToButton(restoreMavenDefaultValue2);
		addListener(restoreMavenDefaultValue2,getUseWebAppValueLabel(),useWebAppDecoration,FALSE,getJavaClasspathContainerGroup());
	}



	/**
	 * Create the utility content group.
	 * 
	 * @param parent the parent group
	 */
	private void createUtilityGroup(Composite parent) {
		setUtilGroup(new Group(parent, SWT.NONE));
		GridData utilLabelGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		GridLayout utilLabelLayout = new GridLayout();
		utilLabelGridData.horizontalSpan = 3;
		utilLabelLayout.numColumns = 3;
		getUtilGroup().setLayoutData(utilLabelGridData);
		getUtilGroup().setLayout(utilLabelLayout);
		getUtilGroup().setText(CommonEditResourceHandler.UTILITY_CONTENT_LABEL);
		
		GridData utilGridData =new GridData(GridData.FILL_HORIZONTAL);
		utilGridData.horizontalIndent = INDENT;
		Label utilSourceLabel = new Label(getUtilGroup(),SWT.NONE);
		setUIAttributesToJavaSourceLabel(utilSourceLabel);
		setUtilSourceText(new Text(getUtilGroup(), SWT.SINGLE));
		setUIAttributesToTextLabel(getUtilSourceText());
		utilSourceDecoration = new ControlDecoration(getUtilSourceText(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue = new Button(getUtilGroup(),SWT.PUSH);
		setUIAttributesToButton(restoreMavenDefaultValue);
		addListener(restoreMavenDefaultValue,getUtilSourceText(),utilSourceDecoration,MavenDefaultSettings.MavenDefaultSettings4,getUtilGroup());
	
		Label utilOutputLabel = new Label(getUtilGroup(),SWT.NONE);
		setUIAttributesToJavaOutputLabel(utilOutputLabel);
		setUtilOutputText(new Text(getUtilGroup(), SWT.SINGLE));
		setUIAttributesToTextLabel(getUtilOutputText());
		utilOutputDecoration = new ControlDecoration(getUtilOutputText(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue2 = new Button(getUtilGroup(),SWT.PUSH);
		setUIAttributesToButton(restoreMavenDefaultValue2);
		addListener(restoreMavenDefaultValue2,getUtilOutputText(),utilOutputDecoration,MavenDefaultSettings.MavenDefaultSettings3,getUtilGroup());

		
	}

	/**
	 * Create the connector group.
	 * 
	 * @param parent the parent group
	 */
	private void createConnectorGroup(Composite parent) {
		setConnGroup(new Group(parent, SWT.NONE));
		GridData connLabelGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		GridLayout connLabelLayout = new GridLayout();
		connLabelGridData.horizontalSpan = 3;
		connLabelLayout.numColumns = 3;
		getConnGroup().setLayoutData(connLabelGridData);
		getConnGroup().setLayout(connLabelLayout);
		getConnGroup().setText(CommonEditResourceHandler.CONNECTOR_CONTENT_LABEL);
		
		Label connSourceLabel = new Label(getConnGroup(),SWT.NONE);
		setUIAttributesToJavaSourceLabel(connSourceLabel);
		setConnSourceText(new Text(getConnGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getConnSourceText());
		connSourceDecoration = new ControlDecoration(getConnSourceText(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue = new Button(getConnGroup(),SWT.PUSH);
		setUIAttributesToButton(restoreMavenDefaultValue);
		addListener(restoreMavenDefaultValue,getConnSourceText(),connSourceDecoration,MavenDefaultSettings.MavenDefaultSettings6,getConnGroup());
	
		Label connOutputLabel = new Label(getConnGroup(),SWT.NONE);
		setUIAttributesToJavaOutputLabel(connOutputLabel);
		setConnOutputText(new Text(getConnGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getConnOutputText());
		connOutputDecoration = new ControlDecoration(getConnOutputText(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue2 = new Button(getConnGroup(),SWT.PUSH);
		setUIAttributesToButton(restoreMavenDefaultValue2);
		addListener(restoreMavenDefaultValue2,getConnOutputText(),connOutputDecoration,MavenDefaultSettings.MavenDefaultSettings3,getConnGroup());
		
	}

	
	/**
	 * Create the application client group.
	 * 
	 * @param parent the parent group
	 */
	private void createAppClientGroup(Composite parent) {
		setAppGroup(new Group(parent, SWT.NONE));
		GridData appLabelGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		GridLayout appLabelLayout = new GridLayout();
		appLabelGridData.horizontalSpan = 3;
		appLabelLayout.numColumns = 3;
		getAppGroup().setLayoutData(appLabelGridData);
		getAppGroup().setLayout(appLabelLayout);
		getAppGroup().setText(CommonEditResourceHandler.APPCLIENT_CONTENT_LABEL);
		
		Label appSourceLabel = new Label(getAppGroup(),SWT.NONE);
		setUIAttributesToJavaSourceLabel(appSourceLabel);
		setAppSourceText(new Text(getAppGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getAppSourceText());
		appSourceDecoration = new ControlDecoration(getAppSourceText(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue = new Button(getAppGroup(),SWT.PUSH);
		setUIAttributesToButton(restoreMavenDefaultValue);
		addListener(restoreMavenDefaultValue,getAppSourceText(),appSourceDecoration,MavenDefaultSettings.MavenDefaultSettings4,getAppGroup());
	
		Label appOutputLabel = new Label(getAppGroup(),SWT.NONE);
		setUIAttributesToJavaOutputLabel(appOutputLabel);
		setAppOutputText(new Text(getAppGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getAppOutputText());
		appOutputDecoration = new ControlDecoration(getAppOutputText(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue2 = new Button(getAppGroup(),SWT.PUSH);
		setUIAttributesToButton(restoreMavenDefaultValue2);
		addListener(restoreMavenDefaultValue2,getAppOutputText(),appOutputDecoration,MavenDefaultSettings.MavenDefaultSettings3,getAppGroup());
		
	}

	
	/**
	 * Create the EJB group.
	 * 
	 * @param parent the parent group
	 */
	private void createEJBgroup(Composite parent) {
		setEjbGroup(new Group(parent, SWT.NONE));
		GridData ejbLabelGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		GridLayout ejbLabelLayout = new GridLayout();
		ejbLabelGridData.horizontalSpan = 3;
		ejbLabelLayout.numColumns = 3;
		getEjbGroup().setLayoutData(ejbLabelGridData);
		getEjbGroup().setLayout(ejbLabelLayout);
		getEjbGroup().setText(CommonEditResourceHandler.EJB_CONTENT_LABEL);
		
		Label ejbpSourceLabel = new Label(getEjbGroup(),SWT.NONE);
		setUIAttributesToJavaSourceLabel(ejbpSourceLabel);
		setEjbpSourceText(new Text(getEjbGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getEjbpSourceText());
		ejbSourceDecoration = new ControlDecoration(getEjbpSourceText(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue = new Button(getEjbGroup(),SWT.PUSH);
		setUIAttributesToButton(restoreMavenDefaultValue);
		addListener(restoreMavenDefaultValue,getEjbpSourceText(),ejbSourceDecoration,MavenDefaultSettings.MavenDefaultSettings4,getEjbGroup());
	
		Label ejbpOutputLabel = new Label(getEjbGroup(),SWT.NONE);
		setUIAttributesToJavaOutputLabel(ejbpOutputLabel);
		setEjbpOutputText(new Text(getEjbGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getEjbpOutputText());
		ejbOutputDecoration = new ControlDecoration(getEjbpOutputText(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue2 = new Button(getEjbGroup(),SWT.PUSH);
		setUIAttributesToButton(restoreMavenDefaultValue2);
		addListener(restoreMavenDefaultValue2,getEjbpOutputText(),ejbOutputDecoration,MavenDefaultSettings.MavenDefaultSettings3,getEjbGroup());
		
	}

	/**
	 * Create the dynamic web project group.
	 * 
	 * @param parent the parent group
	 */
	private void createDWPGroup(Composite parent) {
		setDwpGroup(new Group(parent, SWT.NONE));
		GridData dwpLabelGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		GridLayout dwpLabelLayout = new GridLayout();
		dwpLabelGridData.horizontalSpan = 3;
		dwpLabelLayout.numColumns = 3;
		getDwpGroup().setLayoutData(dwpLabelGridData);
		getDwpGroup().setLayout(dwpLabelLayout);
		getDwpGroup().setText(CommonEditResourceHandler.DYNAMIC_WEB_CONTENT_LABEL);
		
		Label dynamicWebProjectSourceLabel = new Label(getDwpGroup(),SWT.NONE);
		setUIAttributesToJavaSourceLabel(dynamicWebProjectSourceLabel);
		// The style here is the literal value 1, while the sibling fields use SWT.READ_ONLY or
		// SWT.SINGLE. setUIAttributesToTextLabel makes it non-editable either way.
		setDynamicWebProjectSourceText(new Text(getDwpGroup(), 1));
		setUIAttributesToTextLabel(getDynamicWebProjectSourceText());
		dynWebSourceDecoration = new ControlDecoration(getDynamicWebProjectSourceText(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue = new Button(getDwpGroup(),SWT.PUSH);
		setUIAttributesToButton(restoreMavenDefaultValue);
		addListener(restoreMavenDefaultValue,getDynamicWebProjectSourceText(),dynWebSourceDecoration,MavenDefaultSettings.MavenDefaultSettings4,getDwpGroup());
	
		Label dynamicWebProjectOutputLabel = new Label(getDwpGroup(),SWT.NONE);
		setUIAttributesToJavaOutputLabel(dynamicWebProjectOutputLabel);
		setDynamicWebProjectOutputText(new Text(getDwpGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getDynamicWebProjectOutputText());
		dynWebOutputDecoration = new ControlDecoration(getDynamicWebProjectOutputText(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue1 = new Button(getDwpGroup(),SWT.PUSH);
		setUIAttributesToButton(restoreMavenDefaultValue1);
		addListener(restoreMavenDefaultValue1,getDynamicWebProjectOutputText(),dynWebOutputDecoration,MavenDefaultSettings.MavenDefaultSettings3,getDwpGroup());
		
		Label dynamicWebProjectContentLabel = new Label(getDwpGroup(),SWT.NONE);
		setUIAttributesToContentLabel(dynamicWebProjectContentLabel);
		setDynamicWebProjectContentText(new Text(getDwpGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getDynamicWebProjectContentText());
		dynamicWebProjectContentDecoration = new ControlDecoration(getDynamicWebProjectContentText(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue2 = new Button(getDwpGroup(),SWT.PUSH);
		setUIAttributesToButton(restoreMavenDefaultValue2);
		addListener(restoreMavenDefaultValue2,getDynamicWebProjectContentText(),dynamicWebProjectContentDecoration,MavenDefaultSettings.MavenDefaultSettings1,getDwpGroup());
		
	}


	/**
	 * Create the EAR group. 
	 * 
	 * @param parent the parent group
	 */
	private void createEARProjectGroup(Composite parent) {
		setEarProjectGroup(new Group(parent, SWT.NONE));
		GridData earGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		GridLayout earProjectLayout = new GridLayout();
		earGridData.horizontalSpan = 3;
		earProjectLayout.numColumns =3;
		getEarProjectGroup().setLayoutData(earGridData);
		getEarProjectGroup().setLayout(earProjectLayout);
		getEarProjectGroup().setText(CommonEditResourceHandler.EAR_CONTENT_LABEL);
		
		Label earContentLabel = new Label(getEarProjectGroup(),SWT.NONE);
		setUIAttributesToContentLabel(earContentLabel);
		setEarContentText(new Text(getEarProjectGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getEarContentText());
		earContentDecoration = new ControlDecoration(getEarContentText(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue = new Button(getEarProjectGroup(),SWT.PUSH);
		setUIAttributesToButton(restoreMavenDefaultValue);
		addListener(restoreMavenDefaultValue,getEarContentText(),earContentDecoration,MavenDefaultSettings.MavenDefaultSettings0,getEarProjectGroup());
		
		
		
	}
	
	/**
	 * Creates the EAR membership group.
	 * 
	 * @param parent the parent group
	 */
	private void createEARMembershipGroup(Composite parent) {
		
		// Create the group.
		GridData earMembershipGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		earMembershipGridData.horizontalSpan = 3;
		GridLayout earLayout = new GridLayout();
		earLayout.numColumns = 3;
		setEarGroup(new Group(parent, SWT.NONE));
		getEarGroup().setLayout(earLayout);
		getEarGroup().setLayoutData(earMembershipGridData);
		getEarGroup().setText(CommonEditResourceHandler.ADD_TO_EAR_DESC_LABEL);
		
		// Create the sub-group for Add Project to EAR
		GridData addProjectGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		addProjectGridData.horizontalIndent = INDENT;
		addProjectGridData.widthHint = 270;
		Label addProjectToEarLabel = new Label(getEarGroup(), SWT.NONE);
		addProjectToEarLabel.setText(CommonEditResourceHandler.EAR_MEMBERSHIP_LABEL);
		addProjectToEarLabel.setLayoutData(addProjectGridData);
		setEarMembershipValueLabel(new Text(getEarGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getEarMembershipValueLabel());
		earMembershipDecoration = new ControlDecoration(getEarMembershipValueLabel(), SWT.LEFT|SWT.TOP);
		Button restoreMavenDefaultValue = new Button(getEarGroup(),SWT.READ_ONLY);
		setUIAttributesToButton(restoreMavenDefaultValue);
		addListener(restoreMavenDefaultValue,getEarMembershipValueLabel(),earMembershipDecoration,FALSE,getEarGroup());
	}

	/**
	 * Create the WTP integration group.
	 * 
	 * @param parent the parent group
	 */	
	private void createWTPIntegrationGroup(Composite parent) {
		
		// Create the group.
		GridData wtpIntegrationGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		wtpIntegrationGridData.horizontalSpan = 3;
		GridLayout wtpIntegrationLayout = new GridLayout();
		wtpIntegrationLayout.numColumns = 3;
		setWtpIntegrationGroup(new Group(parent, SWT.NONE));
		getWtpIntegrationGroup().setLayout(wtpIntegrationLayout);
		getWtpIntegrationGroup().setLayoutData(wtpIntegrationGridData);
		getWtpIntegrationGroup().setText(MavenPreferencePageMessages.Java_EE_Integration);
		      
		// Create the sub-group for Generate Application.
		GridData generateAppGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		generateAppGridData.horizontalIndent = INDENT;
		generateAppGridData.widthHint = 270;
		Label generateAppLabel = new Label(getWtpIntegrationGroup(), SWT.NONE);
		generateAppLabel.setText(MavenPreferencePageMessages.Generate_Application_Label);
		generateAppLabel.setLayoutData(generateAppGridData);
		
		setGenerateAppValueText(new Text(getWtpIntegrationGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getGenerateAppValueText());
		generateAppDecoration = new ControlDecoration(getGenerateAppValueText(), SWT.LEFT|SWT.TOP);

		Button restoreMavenDefaultValue = new Button(getWtpIntegrationGroup(),SWT.READ_ONLY);
		setUIAttributesToButton(restoreMavenDefaultValue);
		addListener(restoreMavenDefaultValue,getGenerateAppValueText(),generateAppDecoration,FALSE,getWtpIntegrationGroup());
				
		// Create the sub-group for Maven archiver location.
		Label mavenArchiverLabel= new Label(getWtpIntegrationGroup(), SWT.NONE);
		mavenArchiverLabel.setText(MavenPreferencePageMessages.Maven_Archiver_Label);
		mavenArchiverLabel.setLayoutData(generateAppGridData);
		
		setMavenArchiverValueText(new Text(getWtpIntegrationGroup(), SWT.READ_ONLY));
		setUIAttributesToTextLabel(getMavenArchiverValueText());
		mavenArchiverDecoration = new ControlDecoration(getMavenArchiverValueText(), SWT.LEFT|SWT.TOP);

		Button restoreMavenDefaultValue2 = new Button(getWtpIntegrationGroup(),SWT.READ_ONLY);
		setUIAttributesToButton(restoreMavenDefaultValue2);
		addListener(restoreMavenDefaultValue2,getMavenArchiverValueText(),mavenArchiverDecoration,FALSE,getWtpIntegrationGroup());

	}

	/**
	 * Create the Maven preferences group.
	 * 
	 * @param parent the parent group.
	 */
	private void createMavenDefaultsPreferencesGroup(Composite parent) {

		GridData gd = new GridData(GridData.FILL_BOTH );
		gd.horizontalIndent = INDENT;
		GridLayout mainLayout = new GridLayout();
		mainLayout.horizontalSpacing =1;

		// Create the label for the Maven Preferences
		Label mavenPreferencesLabel =new Label(parent,SWT.NONE);
		setUIAttributesToLabel(mavenPreferencesLabel);
		mavenPreferencesLabel.setText(MavenPreferencePageMessages.MavenPreferencePage_2);
		
		// Create the button for restoring Maven default preferences
		mavenDefaultValuesButton = new Button(parent, SWT.PUSH);

		mavenDefaultValuesButton.setText(MavenPreferencePageMessages.MavenPreferencePage_4);
		GridData data = new GridData();
		data.horizontalIndent = INDENT;
		data.horizontalAlignment = GridData.END;
		
		mavenDefaultValuesButton.setLayoutData(data);
		
		// Display the Maven Preferences when mouse down
		mavenDefaultValuesButton.addMouseListener(new MouseListener(){
			public void mouseUp(MouseEvent event){
			}
			// This runs on mouse down and only fills the fields with the Maven values and hides
			// the warnings. Nothing is stored until OK or Apply.
			public void mouseDown(MouseEvent event){
				displayMavenPreferences();
				// The changed flag makes performOk dispose the other Java EE pages, so they do not
				// save back their older values.
				changed = true;
				hideAllDecorations();
			}
			public void mouseDoubleClick(MouseEvent event){
			}
		});
		
		// Display a note for the Maven preferences
		Label mavenNoteLabel =new Label(parent,SWT.NONE);
		setUIAttributesToLabel(mavenNoteLabel);
		mavenNoteLabel.setText(MavenPreferencePageMessages.MavenPreferencesNote);
		
	}
	
	public Group getMavenDefaultsPreferencesGroup() {
		return mavenDefaultsPreferencesGroup;
	}
	public void setMavenDefaultsPreferencesGroup(
			Group mavenDefaultsPreferencesGroup) {
		this.mavenDefaultsPreferencesGroup = mavenDefaultsPreferencesGroup;
	}
	/**
	 * @return Returns the earGroup.
	 */
	public Group getEarGroup() {
		return earGroup;
	}
	/**
	 * @param earGroup The earGroup to set.
	 */
	public void setEarGroup(Group earGroup) {
		this.earGroup = earGroup;
	}
	/**
	 * @return Returns the earProjectGroup.
	 */
	public Group getEarProjectGroup() {
		return earProjectGroup;
	}
	/**
	 * @param earProjectGroup The earProjectGroup to set.
	 */
	public void setEarProjectGroup(Group earProjectGroup) {
		this.earProjectGroup = earProjectGroup;
	}
	/**
	 * @return Returns the dwpGroup.
	 */
	public Group getDwpGroup() {
		return dwpGroup;
	}
	/**
	 * @param dwpGroup The dwpGroup to set.
	 */
	public void setDwpGroup(Group dwpGroup) {
		this.dwpGroup = dwpGroup;
	}
	/**
	 * @return Returns the ejbGroup.
	 */
	public Group getEjbGroup() {
		return ejbGroup;
	}
	/**
	 * @param ejbGroup The ejbGroup to set.
	 */
	public void setEjbGroup(Group ejbGroup) {
		this.ejbGroup = ejbGroup;
	}
	/**
	 * @return Returns the appGroup.
	 */
	public Group getAppGroup() {
		return appGroup;
	}
	/**
	 * @param appGroup The appGroup to set.
	 */
	public void setAppGroup(Group appGroup) {
		this.appGroup = appGroup;
	}
	/**
	 * @return Returns the connGroup.
	 */
	public Group getConnGroup() {
		return connGroup;
	}
	/**
	 * @param connGroup The connGroup to set.
	 */
	public void setConnGroup(Group connGroup) {
		this.connGroup = connGroup;
	}
	/**
	 * @return Returns the utilGroup.
	 */
	public Group getUtilGroup() {
		return utilGroup;
	}
	/**
	 * @param utilGroup The utilGroup to set.
	 */
	public void setUtilGroup(Group utilGroup) {
		this.utilGroup = utilGroup;
	}
	/**
	 * @return Returns the javaClasspathContainerGroup.
	 */
	public Group getJavaClasspathContainerGroup() {
		return javaClasspathContainerGroup;
	}
	/**
	 * @param javaClasspathContainerGroup The javaClasspathContainerGroup to set.
	 */
	public void setJavaClasspathContainerGroup(Group javaClasspathContainerGroup) {
		this.javaClasspathContainerGroup = javaClasspathContainerGroup;
	}
	
	/**
	 * @return Returns the wtpIntegrationGroup.
	 */
	public Group getWtpIntegrationGroup() {
		return wtpIntegrationGroup;
	}
	/**
	 * @param wtpIntegrationGroup The wtpIntegrationGroup to set.
	 */
	public void setWtpIntegrationGroup(Group wtpIntegrationGroup) {
		this.wtpIntegrationGroup = wtpIntegrationGroup;
	}
	
	/**
	 * @return Returns the earMembershipValueLabel.
	 */
	public Text getEarMembershipValueLabel() {
		return earMembershipValueLabel;
	}
	/**
	 * @param earMembershipValueLabel The earMembershipValueLabel to set.
	 */
	public void setEarMembershipValueLabel(Text earMembershipValueLabel) {
		this.earMembershipValueLabel = earMembershipValueLabel;
	}
	
	
	/**
	 * @return Returns the earContentText.
	 */
	public Text getEarContentText() {
		return earContentText;
	}
	/**
	 * @param text The earContentText to set.
	 */
	public void setEarContentText(Text text) {
		this.earContentText = text;
	}
	
	/**
	 * @return Returns the dynamicWebProjectOutputText.
	 */
	public Text getDynamicWebProjectOutputText() {
		return dynamicWebProjectOutputText;
	}
	/**
	 * @param dynamicWebProjectOutputText The dynamicWebProjectOutputText to set.
	 */
	public void setDynamicWebProjectOutputText(Text dynamicWebProjectOutputText) {
		this.dynamicWebProjectOutputText = dynamicWebProjectOutputText;
	}
	/**
	 * @return Returns the dynamicWebProjectSourceText.
	 */
	public Text getDynamicWebProjectSourceText() {
		return dynamicWebProjectSourceText;
	}
	/**
	 * @param dynamicWebProjectSourceText The dynamicWebProjectSourceText to set.
	 */
	public void setDynamicWebProjectSourceText(Text dynamicWebProjectSourceText) {
		this.dynamicWebProjectSourceText = dynamicWebProjectSourceText;
	}
	/**
	 * @return Returns the ejbpSourceText.
	 */
	public Text getEjbpSourceText() {
		return ejbpSourceText;
	}
	/**
	 * @param ejbpSourceText The ejbpSourceText to set.
	 */
	public void setEjbpSourceText(Text ejbpSourceText) {
		this.ejbpSourceText = ejbpSourceText;
	}
	/**
	 * @return Returns the ejbpOutputText.
	 */
	public Text getEjbpOutputText() {
		return ejbpOutputText;
	}
	/**
	 * @param ejbpOutputText The ejbpOutputText to set.
	 */
	public void setEjbpOutputText(Text ejbpOutputText) {
		this.ejbpOutputText = ejbpOutputText;
	}
	/**
	 * @return Returns the dynamicWebProjectContentText.
	 */
	public Text getDynamicWebProjectContentText() {
		return dynamicWebProjectContentText;
	}
	/**
	 * @param dynamicWebProjectContentText The dynamicWebProjectContentText to set.
	 */
	public void setDynamicWebProjectContentText(Text dynamicWebProjectContentText) {
		this.dynamicWebProjectContentText = dynamicWebProjectContentText;
	}
	/**
	 * @return Returns the appSourceText.
	 */
	public Text getAppSourceText() {
		return appSourceText;
	}
	/**
	 * @param appSourceText The appSourceText to set.
	 */
	public void setAppSourceText(Text appSourceText) {
		this.appSourceText = appSourceText;
	}
	/**
	 * @return Returns the appOutputText.
	 */
	public Text getAppOutputText() {
		return appOutputText;
	}
	/**
	 * @param appOutputText The appOutputText to set.
	 */
	public void setAppOutputText(Text appOutputText) {
		this.appOutputText = appOutputText;
	}
	/**
	 * @return Returns the connSourceText.
	 */
	public Text getConnSourceText() {
		return connSourceText;
	}
	/**
	 * @param connSourceText The connSourceText to set.
	 */
	public void setConnSourceText(Text connSourceText) {
		this.connSourceText = connSourceText;
	}
	/**
	 * @return Returns the connOutputText.
	 */
	public Text getConnOutputText() {
		return connOutputText;
	}
	/**
	 * @param connOutputText The connOutputText to set.
	 */
	public void setConnOutputText(Text connOutputText) {
		this.connOutputText = connOutputText;
	}
	/**
	 * @return Returns the utilSourceText.
	 */
	public Text getUtilSourceText() {
		return utilSourceText;
	}
	/**
	 * @param utilSourceText The utilSourceText to set.
	 */
	public void setUtilSourceText(Text utilSourceText) {
		this.utilSourceText = utilSourceText;
	}
	/**
	 * @return Returns the utilOutputText.
	 */
	public Text getUtilOutputText() {
		return utilOutputText;
	}
	/**
	 * @param utilOutputText The utilOutputText to set.
	 */
	public void setUtilOutputText(Text utilOutputText) {
		this.utilOutputText = utilOutputText;
	}
	
	/**
	 * @return Returns the generateAppValueText.
	 */
	public Text getGenerateAppValueText() {
		return generateAppValueText;
	}
	/**
	 * @param generateAppValueText The generateAppValueText to set.
	 */
	public void setGenerateAppValueText(Text generateAppValueText) {
		this.generateAppValueText = generateAppValueText;
	}
	/**
	 * @return Returns the useClassPathValueLabel.
	 */
	public Text getUseClassPathValueLabel() {
		return useClassPathValueLabel;
	}
	/**
	 * @param useClassPathValueLabel The useClassPathValueLabel to set.
	 */
	public void setUseClassPathValueLabel(Text useClassPathValueLabel) {
		this.useClassPathValueLabel = useClassPathValueLabel;
	}
	/**
	 * @return Returns the mavenArchiverValueText.
	 */
	public Text getMavenArchiverValueText() {
		return mavenArchiverValueText;
	}
	/**
	 * @param mavenArchiverValueText The mavenArchiverValueText to set.
	 */
	public void setMavenArchiverValueText(Text mavenArchiverValueText) {
		this.mavenArchiverValueText = mavenArchiverValueText;
	}
	
	/**
	 * @see org.eclipse.jface.preference.PreferencePage#dispose()
	 */
	public void dispose(){
		// After dispose the map is null, so updateHoverStatus must not be called with a null
		// message once the page is disposed.
		validMap.clear();
		validMap = null;
	}
	/**
	 * Set the various UI attributes for the Java EE preferences page group
	 * labels.
	 * 
	 * @param label the label field
	 */
	private void setUIAttributesToLabel(Label label) {
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = INDENT;
		label.setLayoutData(data);
	}

	/**
	 * Set the various UI attributes for the Java EE preferences page group
	 * labels.
	 * 
	 * @param label the label field
	 */
	private void setUIAttributesToContentLabel(Label label) {
		GridData data = new GridData();
		data.horizontalIndent = INDENT;
		data.widthHint = 270;
		label.setLayoutData(data);
		label.setText(CommonEditResourceHandler.CONTENT_DIRECTORY__DESC_LABEL); 
		
	}
	
	/**
	 * Set the various UI attributes for the Java EE preferences page group
	 * labels.
	 * 
	 * @param sourceLabel the label field
	 */
	private void setUIAttributesToJavaSourceLabel(Label sourceLabel) {
		GridData data = new GridData();
		data.horizontalIndent = INDENT;
		data.widthHint = 270;
		sourceLabel.setLayoutData(data);
		sourceLabel.setText(CommonEditResourceHandler.JAVA_CONTENT_DESC_LABEL);
		
	}
	
	/**
	 * Set the various UI attributes for the Java EE preferences page group
	 * labels.
	 * 
	 * @param outputLabel the label field
	 */
	private void setUIAttributesToJavaOutputLabel(Label outputLabel) {
		GridData data = new GridData();
		data.horizontalIndent = INDENT;
		data.widthHint = 270;
		outputLabel.setLayoutData(data);
		outputLabel.setText(CommonEditResourceHandler.JAVA_CONTENT_OUTPUT_LABEL);
		
	}
	
	
	
	/**
	 * Set the various UI attributes for the Java EE preferences page group's
	 * restore default button.
	 * 
	 * @param button the button
	 */
	private void setUIAttributesToButton(Button button) {
		GridData data = new GridData();
		// Every restore button is right-aligned in the third column of its group.
		data.horizontalAlignment = GridData.END;
		button.setLayoutData(data);
		button.setText(MavenPreferencePageMessages.RestoreDefault);
	}
	
	/**
	 * Set the various UI attributes for the Java EE preferences page group's
	 * text label.
	 * 
	 * @param text the text field
	 */
	private void setUIAttributesToTextLabel(Text text) {
		GridData data = new GridData();
		// The 30-pixel indent keeps the value column clear of the warning decoration placed at the
		// top left of the field.
		data.horizontalIndent = 30;
		data.widthHint = 250;
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.BEGINNING;
		// The fields are read-only, so their values change only through the restore buttons,
		// performDefaults and initializeValues. They stay enabled so that their text and tooltips
		// remain readable.
		text.setEditable(false);
		text.setEnabled(true);
		text.setLayoutData(data);
	}
	/**
	 * Gets the value for the default Java source folder.
	 * 
	 * @return the default Java source folder
	 */
	public String getDefaultJavaSrcFolder() {
		// Fallback order: the facet plugin's default "defaultSource", then the product property
		// defaultJavaSourceFolder, then the product property "defaultSource", and finally the
		// literal "src". A null or empty value at each step moves on to the next.
		String srcFolder = FacetCorePlugin.getDefault().getPluginPreferences().getDefaultString("defaultSource"); //$NON-NLS-1$
		if (srcFolder == null || srcFolder.equals("")) {  //$NON-NLS-1$
			// Without a running product the two product properties are skipped and "src" is used.
			if (Platform.getProduct() != null) {
				srcFolder = Platform.getProduct().getProperty(PROD_PROP_SOURCE_FOLDER);
				if (srcFolder == null || srcFolder.equals("")) //$NON-NLS-1$
					srcFolder = Platform.getProduct().getProperty("defaultSource"); //$NON-NLS-1$
			}
			if (srcFolder == null || srcFolder.equals("")) //$NON-NLS-1$
				srcFolder = "src";  //$NON-NLS-1$
		}
		return srcFolder;
	}
	
	/**
	 * Performs the default settings.
	 * @see org.eclipse.jface.preference.IPreferencePage#performDefaults()
	 */
	protected void performDefaults() {
		
		// Refresh the Java EE and Maven preferences.
		J2EEUIPreferences j2eePreferencesUI = J2EEUIPlugin.getDefault().getJ2EEUIPreferences();
		// These locals shadow the fields of the same names, so performDefaults leaves the page's
		// stored preference references untouched.
		IMavenWtpPreferences mavenWTPPreferences = MavenWtpPlugin.getDefault().getMavenWtpPreferencesManager().getWorkspacePreferences();
		J2EEPreferences preferences =J2EEPlugin.getDefault().getJ2EEPreferences();
		
		// EAR Content
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), earContentDecoration);
		// Only the EAR content default passes through computeEmptyValues. The other fields show
		// the raw default string, so an empty default appears blank, and performOk then saves it
		// as "".
		getEarContentText().setText(computeEmptyValues(preferences.getDefaultString("earContent"))); //$NON-NLS-1$
		getEarContentText().setToolTipText(computeEmptyValues(preferences.getDefaultString("earContent"))); //$NON-NLS-1$
		
		// Dynamic Web Project Ouptut
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), dynWebOutputDecoration);
		getDynamicWebProjectOutputText().setText(preferences.getDefaultString("dynWebOutput")); //$NON-NLS-1$
		getDynamicWebProjectOutputText().setToolTipText(preferences.getDefaultString("dynWebOutput")); //$NON-NLS-1$
		
		// Dynamic Web Project Source
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), dynWebSourceDecoration);
		getDynamicWebProjectSourceText().setText(preferences.getDefaultString("dynWebSource")); //$NON-NLS-1$
		getDynamicWebProjectSourceText().setToolTipText(preferences.getDefaultString("dynWebSource")); //$NON-NLS-1$
		
		// Dynamic Web Project Content 
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), dynamicWebProjectContentDecoration);
		getDynamicWebProjectContentText().setText(preferences.getDefaultString("webContent")); //$NON-NLS-1$
		getDynamicWebProjectContentText().setToolTipText(preferences.getDefaultString("webContent")); //$NON-NLS-1$
		
		// EJB project Ouptut 
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), ejbOutputDecoration);
		getEjbpOutputText().setText(preferences.getDefaultString("ejbOutput")); //$NON-NLS-1$
		getEjbpOutputText().setToolTipText(preferences.getDefaultString("ejbOutput")); //$NON-NLS-1$
		
		// EJB source Content 
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), ejbSourceDecoration);
		getEjbpSourceText().setText(preferences.getDefaultString("ejbContent")); //$NON-NLS-1$
		getEjbpSourceText().setToolTipText(preferences.getDefaultString("ejbContent")); //$NON-NLS-1$
		
		// App Client source
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), appSourceDecoration);
		getAppSourceText().setText(preferences.getDefaultString("appClientContent")); //$NON-NLS-1$
		getAppSourceText().setToolTipText(preferences.getDefaultString("appClientContent")); //$NON-NLS-1$
		
		// App client output
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), appOutputDecoration);
		getAppOutputText().setText(preferences.getDefaultString("appClientOutput")); //$NON-NLS-1$
		getAppOutputText().setToolTipText(preferences.getDefaultString("appClientOutput")); //$NON-NLS-1$
		
		// Connector Source
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), connSourceDecoration);
		getConnSourceText().setText(preferences.getDefaultString("jcaContent")); //$NON-NLS-1$
		getConnSourceText().setToolTipText(preferences.getDefaultString("jcaContent")); //$NON-NLS-1$
		
		// Connector Output
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), connOutputDecoration);
		getConnOutputText().setText(preferences.getDefaultString("jcaOutput")); //$NON-NLS-1$
		getConnOutputText().setToolTipText(preferences.getDefaultString("jcaOutput")); //$NON-NLS-1$
		
		// Utility source 
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), utilSourceDecoration);
		// The text comes from the default-source fallback chain, while the tooltip comes from the
		// facet plugin's current source folder, so the two can differ.
		getUtilSourceText().setText(getDefaultJavaSrcFolder());
		getUtilSourceText().setToolTipText(FacetCorePlugin.getDefault().getJavaSrcFolder());
		
		// Utility output 
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), utilOutputDecoration);
		getUtilOutputText().setText(preferences.getDefaultOutputFolderName());
		getUtilOutputText().setToolTipText(preferences.getDefaultOutputFolderName());
		
		// Classpath container 
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), classpathDecoration);
		getUseClassPathValueLabel().setText(String.valueOf(j2eePreferencesUI.getDefaultBoolean("org.eclipse.jst.j2ee.preferences.useEARLibraries"))); //$NON-NLS-1$
		getUseClassPathValueLabel().setToolTipText(String.valueOf(j2eePreferencesUI.getDefaultBoolean("org.eclipse.jst.j2ee.preferences.useEARLibraries"))); //$NON-NLS-1$
		
		// Web app library 
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), useWebAppDecoration);
		getUseWebAppValueLabel().setText(String.valueOf(j2eePreferencesUI.getDefaultBoolean("org.eclipse.jst.j2ee.preferences.useWebAppLibraries"))); //$NON-NLS-1$
		getUseWebAppValueLabel().setToolTipText(String.valueOf(j2eePreferencesUI.getDefaultBoolean("org.eclipse.jst.j2ee.preferences.useWebAppLibraries"))); //$NON-NLS-1$
		
		// WTP gen app.
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), generateAppDecoration);
		// The two m2e-wtp settings are reset to true here rather than read from a default store.
		getGenerateAppValueText().setText(String.valueOf(true));
		getGenerateAppValueText().setToolTipText(String.valueOf(true));

		// Maven archiver.
		updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), mavenArchiverDecoration);
		getMavenArchiverValueText().setText(String.valueOf(true));
		getMavenArchiverValueText().setToolTipText(String.valueOf(true));
		// This only updates the fields. Nothing is persisted until performOk runs through OK or
		// Apply.
		changed = true;
	}
	
	/**
	 * Initialize the values for the page
	 */
	private void initializeValues() {

		// All sixteen decorations are hidden first. This way only the checks below that fail show
		// a warning, and warnings from an earlier load or a restore do not linger.
		hideAllDecorations();
		// Refresh the Java EE and Maven preferences.
		J2EEUIPreferences j2eePreferencesUI = J2EEUIPlugin.getDefault().getJ2EEUIPreferences();
		mavenWTPPreferences = MavenWtpPlugin.getDefault().getMavenWtpPreferencesManager().getWorkspacePreferences();
		preferences =J2EEPlugin.getDefault().getJ2EEPreferences();
		
		// EAR Content
		if (!(preferences.getString("earContent")).equals(MavenDefaultSettings.MavenDefaultSettings0)) //$NON-NLS-1$
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), earContentDecoration);
		getEarContentText().setText(computeEmptyValues(preferences.getString("earContent"))); //$NON-NLS-1$
		getEarContentText().setToolTipText(computeEmptyValues(preferences.getString("earContent"))); //$NON-NLS-1$
		
		// Dynamic Web Project Ouptut
		if (!(preferences.getString("dynWebOutput")).equals(MavenDefaultSettings.MavenDefaultSettings3)) //$NON-NLS-1$
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), dynWebOutputDecoration);
		getDynamicWebProjectOutputText().setText(computeEmptyValues(preferences.getString("dynWebOutput"))); //$NON-NLS-1$
		getDynamicWebProjectOutputText().setToolTipText(computeEmptyValues(preferences.getString("dynWebOutput"))); //$NON-NLS-1$
		
		// Dynamic Web Project Source
		if (!(preferences.getString("dynWebSource")).equals(MavenDefaultSettings.MavenDefaultSettings4)) //$NON-NLS-1$
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), dynWebSourceDecoration);
		getDynamicWebProjectSourceText().setText(computeEmptyValues(preferences.getString("dynWebSource"))); //$NON-NLS-1$
		getDynamicWebProjectSourceText().setToolTipText(computeEmptyValues(preferences.getString("dynWebSource"))); //$NON-NLS-1$
		
		// Dynamic Web Project Content 
		if (!(preferences.getString("webContent")).equals(MavenDefaultSettings.MavenDefaultSettings1)) //$NON-NLS-1$
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), dynamicWebProjectContentDecoration);
		getDynamicWebProjectContentText().setText(computeEmptyValues(preferences.getString("webContent"))); //$NON-NLS-1$
		getDynamicWebProjectContentText().setToolTipText(computeEmptyValues(preferences.getString("webContent"))); //$NON-NLS-1$
		
		// EJB project Ouptut 
		if (!(preferences.getString("ejbOutput")).equals(MavenDefaultSettings.MavenDefaultSettings3)) //$NON-NLS-1$
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), ejbOutputDecoration);
		getEjbpOutputText().setText(computeEmptyValues(preferences.getString("ejbOutput"))); //$NON-NLS-1$
		getEjbpOutputText().setToolTipText(computeEmptyValues(preferences.getString("ejbOutput"))); //$NON-NLS-1$
		
		// EJB source Content 
		if (!(preferences.getString("ejbContent")).equals(MavenDefaultSettings.MavenDefaultSettings4)) //$NON-NLS-1$
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), ejbSourceDecoration);
		getEjbpSourceText().setText(computeEmptyValues(preferences.getString("ejbContent"))); //$NON-NLS-1$
		getEjbpSourceText().setToolTipText(computeEmptyValues(preferences.getString("ejbContent"))); //$NON-NLS-1$
		
		// App Client source
		if (!(preferences.getString("appClientContent")).equals(MavenDefaultSettings.MavenDefaultSettings4)) //$NON-NLS-1$
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), appSourceDecoration);
		getAppSourceText().setText(computeEmptyValues(preferences.getString("appClientContent"))); //$NON-NLS-1$
		getAppSourceText().setToolTipText(computeEmptyValues(preferences.getString("appClientContent"))); //$NON-NLS-1$
		
		// App client output
		if (!(preferences.getString("appClientOutput")).equals(MavenDefaultSettings.MavenDefaultSettings3)) //$NON-NLS-1$
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), appOutputDecoration);
		getAppOutputText().setText(computeEmptyValues(preferences.getString("appClientOutput"))); //$NON-NLS-1$
		getAppOutputText().setToolTipText(computeEmptyValues(preferences.getString("appClientOutput"))); //$NON-NLS-1$
		
		// Connector Source
		if (!(preferences.getString("jcaContent")).equals(MavenDefaultSettings.MavenDefaultSettings6)) //$NON-NLS-1$
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), connSourceDecoration);
		getConnSourceText().setText(computeEmptyValues(preferences.getString("jcaContent"))); //$NON-NLS-1$
		getConnSourceText().setToolTipText(computeEmptyValues(preferences.getString("jcaContent"))); //$NON-NLS-1$
		
		// Connector Output
		if (!(preferences.getString("jcaOutput")).equals(MavenDefaultSettings.MavenDefaultSettings3)) //$NON-NLS-1$
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), connOutputDecoration);
		getConnOutputText().setText(computeEmptyValues(preferences.getString("jcaOutput"))); //$NON-NLS-1$
		getConnOutputText().setToolTipText(computeEmptyValues(preferences.getString("jcaOutput"))); //$NON-NLS-1$
		
		// Utility source 
		if (!FacetCorePlugin.getJavaSrcFolder().equals(MavenDefaultSettings.MavenDefaultSettings4))
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), utilSourceDecoration);
		getUtilSourceText().setText(computeEmptyValues(FacetCorePlugin.getJavaSrcFolder()));
		getUtilSourceText().setToolTipText(computeEmptyValues(FacetCorePlugin.getJavaSrcFolder()));
		
		// Utility output 
		if (!(preferences.getUtilityOutputFolderName()).equals(MavenDefaultSettings.MavenDefaultSettings3))
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), utilOutputDecoration);
		getUtilOutputText().setText(computeEmptyValues(preferences.getUtilityOutputFolderName()));
		getUtilOutputText().setToolTipText(computeEmptyValues(preferences.getUtilityOutputFolderName()));
		
		// Classpath container 
		if (j2eePreferencesUI.getUseEARLibraries())
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), classpathDecoration);
		getUseClassPathValueLabel().setText(String.valueOf(j2eePreferencesUI.getUseEARLibraries()));
		getUseClassPathValueLabel().setToolTipText(String.valueOf(j2eePreferencesUI.getUseEARLibraries()));
		
		// Web app library 
		if (j2eePreferencesUI.getUseWebLibaries())
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), useWebAppDecoration);
		getUseWebAppValueLabel().setText(String.valueOf(j2eePreferencesUI.getUseWebLibaries()));
		getUseWebAppValueLabel().setToolTipText(String.valueOf(j2eePreferencesUI.getUseWebLibaries()));
		
		// WTP gen app.
		if (mavenWTPPreferences.isApplicationXmGeneratedInBuildDirectory())
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), generateAppDecoration);
		getGenerateAppValueText().setText(String.valueOf(mavenWTPPreferences.isApplicationXmGeneratedInBuildDirectory()));
		getGenerateAppValueText().setToolTipText(String.valueOf(mavenWTPPreferences.isApplicationXmGeneratedInBuildDirectory()));

		// Maven archiver.
		if (mavenWTPPreferences.isWebMavenArchiverUsesBuildDirectory())
			updateHoverStatus(new MessageTuple(MavenPreferencePageMessages.MavenWarningMessage, MessageTuple.STATUS_WARN), mavenArchiverDecoration);
		getMavenArchiverValueText().setText(String.valueOf(mavenWTPPreferences.isWebMavenArchiverUsesBuildDirectory()));
		getMavenArchiverValueText().setToolTipText(String.valueOf(mavenWTPPreferences.isWebMavenArchiverUsesBuildDirectory()));
	}
	
	
	
	/**
	 * Perform Maven default preference settings.
	 * 
	 * @return true to continue, 
	 */
	protected boolean performMavenDefaultPreferences() {
		
		// Refresh the Java EE and Maven preferences.
		preferences = J2EEPlugin.getDefault().getJ2EEPreferences();
		j2eePreferences = J2EEUIPlugin.getDefault().getJ2EEUIPreferences();
		IMavenWtpPreferencesManager preferencesManager = MavenWtpPlugin.getDefault().getMavenWtpPreferencesManager();
		mavenWTPPreferences = preferencesManager.getWorkspacePreferences();
		
		// Persist the Java EE preferences.
		preferences.setPersistOnChange(true);
		j2eePreferences.setPersistOnChange(true);
		
		// Set the Maven preferences for the Java EE preferences. 
		preferences.setValue("earContent", MavenDefaultSettings.MavenDefaultSettings0); //$NON-NLS-1$
		preferences.setValue("webContent", MavenDefaultSettings.MavenDefaultSettings1); //$NON-NLS-1$
		preferences.setValue("ejbContent", MavenDefaultSettings.MavenDefaultSettings4); //$NON-NLS-1$
		preferences.setValue("jcaContent", MavenDefaultSettings.MavenDefaultSettings6); //$NON-NLS-1$
		preferences.setValue("appClientContent", MavenDefaultSettings.MavenDefaultSettings4); //$NON-NLS-1$
		preferences.setValue("ejbOutput", MavenDefaultSettings.MavenDefaultSettings3); //$NON-NLS-1$
		preferences.setValue("dynWebSource", MavenDefaultSettings.MavenDefaultSettings4); //$NON-NLS-1$
		preferences.setValue("dynWebOutput", MavenDefaultSettings.MavenDefaultSettings3); //$NON-NLS-1$
		preferences.setValue("appClientOutput", MavenDefaultSettings.MavenDefaultSettings3); //$NON-NLS-1$
		preferences.setValue("jcaOutput", MavenDefaultSettings.MavenDefaultSettings3); //$NON-NLS-1$
		j2eePreferences.setUseEARLibraries(false);
		j2eePreferences.setUseWebLibraries(false);
		mavenWTPPreferences.setApplicationXmGeneratedInBuildDirectory(false);
		mavenWTPPreferences.setWebMavenArchiverUsesBuildDirectory(false);
		
		// Fire the Java EE preferences.
		preferences.firePreferenceChanged();
		j2eePreferences.firePreferenceChanged();
		
		// Set the Maven preferences for the Java EE project settings.
		FacetCorePlugin.getDefault().getPluginPreferences().setValue("defaultSource", MavenDefaultSettings.MavenDefaultSettings4); //$NON-NLS-1$
		FacetCorePlugin.getDefault().getPluginPreferences().setValue("outputFolder", MavenDefaultSettings.MavenDefaultSettings3); //$NON-NLS-1$
		FacetCorePlugin.getDefault().savePluginPreferences();
		
		return true;
	}
	
	/**
	 * Display Maven preferences to use.
	 */
	public void displayMavenPreferences() {
		
		
		enhanceTextWidth(MavenDefaultSettings.MavenDefaultSettings0, getEarContentText());
		enhanceTextWidth(MavenDefaultSettings.MavenDefaultSettings4, getDynamicWebProjectSourceText());
		enhanceTextWidth(MavenDefaultSettings.MavenDefaultSettings1, getDynamicWebProjectContentText());
		enhanceTextWidth(MavenDefaultSettings.MavenDefaultSettings3, getDynamicWebProjectOutputText());
		enhanceTextWidth(MavenDefaultSettings.MavenDefaultSettings3, getEjbpOutputText());
		enhanceTextWidth(MavenDefaultSettings.MavenDefaultSettings4, getEjbpSourceText());
		enhanceTextWidth(MavenDefaultSettings.MavenDefaultSettings3, getAppOutputText());
		enhanceTextWidth(MavenDefaultSettings.MavenDefaultSettings4, getAppSourceText());
		enhanceTextWidth(MavenDefaultSettings.MavenDefaultSettings3, getConnOutputText());
		enhanceTextWidth(MavenDefaultSettings.MavenDefaultSettings6, getConnSourceText());
		enhanceTextWidth(MavenDefaultSettings.MavenDefaultSettings4, getUtilSourceText());
		enhanceTextWidth(MavenDefaultSettings.MavenDefaultSettings3, getUtilOutputText());
		
		enhanceTextWidth(String.valueOf(false), getUseClassPathValueLabel());
		enhanceTextWidth(String.valueOf(false), getUseWebAppValueLabel());
		enhanceTextWidth(String.valueOf(false), getGenerateAppValueText());
		enhanceTextWidth(String.valueOf(false), getMavenArchiverValueText());
		
	}
	
	
	/**
     * The Class MessageTuple.
     */
    private class MessageTuple{
		
	    /** The ok status. */
		static final int STATUS_OK = 0 ;
		
		/** The warning status. */
		static final int STATUS_WARN = 2;
		
		/** The message. */
		private String message;
		
		/** The severity status. */
		private int severity;
		
		/**
		 * Creates the message tuple.
		 * 
		 * @param message the message
		 * @param severity the severity
		 */
		public MessageTuple(String message, int severity) {
			this.message = message;
			this.severity = severity;
		}
		
		/**
		 * Gets the message.
		 * 
		 * @return the message
		 */
		public String getMessage(){
			return message;
		}
		
		/**
		 * Gets the severity.
		 * 
		 * @return the severity
		 */
		public int getSeverity(){
			return severity;
		}
	}
	
	/**
	 * Update the decoration status for this preference. 
	 * 
	 * @param msg the message
	 * @param decoration the control decoration
	 */
	private void updateHoverStatus(MessageTuple msg, ControlDecoration decoration){
		// A null message clears this decoration and recomputes page validity. STATUS_OK leaves the
		// decoration as it is, and STATUS_WARN shows the warning image with the message as the
		// hover text.
		if (msg != null) {
			Image newImage = null;
			switch(msg.getSeverity()) {
				case MessageTuple.STATUS_OK:
					break;
				case MessageTuple.STATUS_WARN:
					FieldDecoration fieldDecoration = registry.getFieldDecoration(FieldDecorationRegistry.DEC_WARNING);
					newImage = fieldDecoration.getImage();
					decoration.setDescriptionText(msg.getMessage());
					decoration.setImage(newImage);
					decoration.show();
					break;
			}
		}	
		else {
			decoration.setDescriptionText(null);
			decoration.hide();
			// The page stays invalid, showing the see-error message, while any remaining entry in
			// validMap is false. It becomes valid again only when no false entry remains.
			if (validMap.containsKey(decoration)) {
				validMap.remove(decoration);
			}
			// The loop returns at the first false entry it finds, so the order of the keys does
			// not matter.
			for (ControlDecoration control: validMap.keySet()) {
				if (!validMap.get(control).booleanValue()) {
					setValid(false);
					setMessage(CommonEditResourceHandler.SEE_ERROR, IMessageProvider.ERROR);
					return;
				}
			}
			setMessage(null);
			setValid(true);
		}
	}

	/**
	 * Add mouse up listener for the specified button.
	 * 
	 * @param button the button
	 * @param text the text field
	 * @param decoration the contol decoration
	 * @param valueString the value to be set for this control
	 * @param composite the parent group
	 */
	private void addListener(Button button,final Text text , final ControlDecoration decoration,final String valueString,final Composite composite){	
	    // Releasing the per-field restore button writes valueString into that one field, clears
	    // its warning, and marks the page as changed. The value is only saved by performOk.
	    button.addListener(SWT.MouseUp, new Listener() {
		    public void handleEvent(Event event) {
		    	    // The field is sized to a 250-pixel width hint so that longer Maven folder
		    	    // names are shown in full.
		    	    text.setSize(text.computeSize(250, SWT.DEFAULT));
		    	    text.setText(new String(valueString));
		    	    text.setToolTipText(valueString);
		    	    text.update();
					text.setRedraw(true);
					decoration.hide();
					changed = true;
	      }
	    });
	 }

	/**
	 * @return Returns the useWebAppValueLabel.
	 */
	public Text getUseWebAppValueLabel() {
		return useWebAppValueLabel;
	}
	/**
	 * @param webAppValueLabel The useWebAppValueLabel to set.
	 */
	public void setUseWebAppValueLabel(Text webAppValueLabel) {
		this.useWebAppValueLabel = webAppValueLabel;
	}
	/**
	 * @return Returns the javaEEProjectGroup.
	 */
	public Group getJavaEEProjectGroup() {
		return javaEEProjectGroup;
	}
	/**
	 * @param javaEEProjectGroup The javaEEProjectGroup to set.
	 */
	public void setJavaEEProjectGroup(Group javaEEProjectGroup) {
		this.javaEEProjectGroup = javaEEProjectGroup;
	}
	
	/**
	 * Hide all decorations for this preference.
	 */
	public void hideAllDecorations(){
		earContentDecoration.hide();
		dynamicWebProjectContentDecoration.hide();
		ejbSourceDecoration.hide();
		connSourceDecoration.hide();
		appSourceDecoration.hide();
		ejbOutputDecoration.hide();
		dynWebSourceDecoration.hide();
		dynWebOutputDecoration.hide();
		appOutputDecoration.hide();
		connOutputDecoration.hide();
		classpathDecoration.hide();
		useWebAppDecoration.hide();
		utilOutputDecoration.hide();
		utilSourceDecoration.hide();
		generateAppDecoration.hide();
		mavenArchiverDecoration.hide();
		
		
	}
	
	@Override
	public boolean performOk() {
	
		// The stored page ids for the other preference pages are copied into locals. The loops
		// below match nodes against them, covering both the old and the new m2e-wtp page ids.
		String j2EEProjectStructurePreferencePage = JAVAEE_PROJECT_CLASS;
		String javaEEPreferencePage = JAVAEE_CLASS;
		String oldMavenWtpPreferencePageId = JAVAEE_WTP_INTEGRATION_CLASS;
		String newMavenWtpPreferencePageId = "org.eclipse.m2e.wtp.preferences.MavenWtpPreferencePage"; //$NON-NLS-1$

		PreferenceManager manager = PlatformUI.getWorkbench().getPreferenceManager();
		// The iterator is taken before anything is saved. Only the nodes are read later, so the
		// values written below are already in place when those pages act.
		@SuppressWarnings("unchecked")
	    Iterator<IPreferenceNode> elementsIt = manager.getElements(PreferenceManager.PRE_ORDER).iterator();

		J2EEPreferences preferences =J2EEPlugin.getDefault().getJ2EEPreferences();

		// Save the WTP integration parameters.
		IMavenWtpPreferences javaEEIntegrationPrefs = MavenWtpPlugin.getDefault().getMavenWtpPreferencesManager().getWorkspacePreferences();
	    // Boolean.parseBoolean reads only "true", in any case, as true. Any other text, including
	    // "{Empty}", saves false.
	    javaEEIntegrationPrefs.setApplicationXmGeneratedInBuildDirectory(Boolean.parseBoolean(getGenerateAppValueText().getText()));
	    javaEEIntegrationPrefs.setWebMavenArchiverUsesBuildDirectory(Boolean.parseBoolean(getMavenArchiverValueText().getText()));
	    MavenWtpPlugin.getDefault().getMavenWtpPreferencesManager().savePreferences(javaEEIntegrationPrefs, null);

    	// Save the Java EE preference.
		preferences.setValue("earContent", reverseEmptyValues(getEarContentText().getText())); //$NON-NLS-1$
		preferences.setValue("webContent", reverseEmptyValues(getDynamicWebProjectContentText().getText())); //$NON-NLS-1$
		preferences.setValue("ejbContent", reverseEmptyValues(getEjbpSourceText().getText())); //$NON-NLS-1$
		preferences.setValue("jcaContent", reverseEmptyValues(getConnSourceText().getText())); //$NON-NLS-1$
		preferences.setValue("appClientContent", reverseEmptyValues(getAppSourceText().getText())); //$NON-NLS-1$
		preferences.setValue("ejbOutput", reverseEmptyValues(getEjbpOutputText().getText())); //$NON-NLS-1$
		preferences.setValue("dynWebSource", reverseEmptyValues(getDynamicWebProjectSourceText().getText())); //$NON-NLS-1$
		preferences.setValue("dynWebOutput", reverseEmptyValues(getDynamicWebProjectOutputText().getText())); //$NON-NLS-1$
		preferences.setValue("appClientOutput", reverseEmptyValues(getAppOutputText().getText())); //$NON-NLS-1$
		preferences.setValue("jcaOutput", reverseEmptyValues(getConnOutputText().getText())); //$NON-NLS-1$
		preferences.setUseEARLibraries(Boolean.parseBoolean(getUseClassPathValueLabel().getText()));
		preferences.setUseWebLibraries(Boolean.parseBoolean(getUseWebAppValueLabel().getText()));
		// Persist-on-change is turned on before persist so these values reach storage now instead
		// of waiting for a later flush.
		preferences.setPersistOnChange(true);
		preferences.persist();

		// Save the Java EE settings parameters.
		FacetCorePlugin.getDefault().getPluginPreferences().setValue("defaultSource", reverseEmptyValues(getUtilSourceText().getText())); //$NON-NLS-1$
		FacetCorePlugin.getDefault().getPluginPreferences().setValue("outputFolder", reverseEmptyValues(getUtilOutputText().getText())); //$NON-NLS-1$
		FacetCorePlugin.getDefault().savePluginPreferences();
	 
		// Parse all the preferences to handle the changes
		while (elementsIt.hasNext())
		{
			IPreferenceNode node = elementsIt.next();
			// Only a project-structure page that has already been created is touched. Nodes whose
			// page was never opened have no cached state that needs handling.
			if (node.getId().equals(j2EEProjectStructurePreferencePage) && node.getPage()!= null)
			{
				//flush pending changes
				if (!performOk && !changed){
					node.getPage().performOk();
					initializeValues();
				}
				else
					node.disposeResources();
			}
		}
	    // The first loop used up the iterator, so a fresh one is needed for the second pass over
	    // the nodes.
	    elementsIt = manager.getElements(PreferenceManager.PRE_ORDER).iterator(); 
	   	J2EEUIPreferences j2EEUIpreferences = J2EEUIPlugin.getDefault().getJ2EEUIPreferences();
	   	
	   	// Save the Java class path container parameters.
	   	j2EEUIpreferences.setUseEARLibraries(Boolean.parseBoolean(getUseClassPathValueLabel().getText()));
	   	j2EEUIpreferences.setUseWebLibraries(Boolean.parseBoolean(getUseWebAppValueLabel().getText()));
	   	j2EEUIpreferences.setPersistOnChange(true);
	   	j2EEUIpreferences.persist();
	   	j2EEUIpreferences.firePreferenceChanged();
	   	
	   	// Parse all the preferences to handle the changes.
	    while (elementsIt.hasNext())
		{
			IPreferenceNode node = elementsIt.next();
			if (node.getId().equals(javaEEPreferencePage) && node.getPage()!= null)
			{
				//flush pending changes
				if (!performOk && !changed){
					node.getPage().performOk();
					initializeValues();
				}
				else
					node.disposeResources();
			}
		}	  
	    
	   	// Save the Java class path container parameters.
	   	j2EEUIpreferences.setUseEARLibraries(Boolean.parseBoolean(getUseClassPathValueLabel().getText()));
	   	j2EEUIpreferences.setUseWebLibraries(Boolean.parseBoolean(getUseWebAppValueLabel().getText()));
	   	j2EEUIpreferences.setPersistOnChange(true);
	   	j2EEUIpreferences.persist();
	   	j2EEUIpreferences.firePreferenceChanged();

	    // Parse all the preferences to handle the changes.
	    elementsIt = manager.getElements(PreferenceManager.PRE_ORDER).iterator();
	    while (elementsIt.hasNext())
		{
			IPreferenceNode node = elementsIt.next();
			// The m2e-wtp page is matched by both its old and its new id. It is only disposed,
			// never asked to save, so its cached state cannot overwrite the settings saved above.
			if ((node.getId().equals(oldMavenWtpPreferencePageId)||node.getId().equals(newMavenWtpPreferencePageId)) && node.getPage()!= null)
			{
				if (performOk || changed)
					node.disposeResources();
			}
		}	  
		// The changed flag is cleared only after all the node handling, because each loop above
		// reads it.
		changed = false;

		return super.performOk();
	}

	@Override
	protected void performApply() {
		// This flag tells performOk that the call comes from Apply. Apply disposes the other pages
		// instead of letting them save, and the flag is reset afterwards so a later OK is treated
		// normally.
		performOk = true;
		performOk();
		performOk = false;
	}
	
	/**
	 * Enhance text widgets for display text.
	 * 
	 * @param inText the text to display
	 * @param aText the text field
	 */
    protected void enhanceTextWidth(String inText,Text aText){
		
		// The field is resized to a 250-pixel width hint before the text is set. The changed flag
		// is set because the shown value may now differ from the stored one.
		aText.setSize(aText.computeSize(250, SWT.DEFAULT));
		aText.setText(new String(inText));
		aText.setToolTipText(inText);
		aText.update();
		aText.setRedraw(true);
		changed = true;
    }
    
    /**
     * Maps an empty stored value to the {Empty} placeholder so the read-only field never looks
     * blank. The argument must not be null, because its length is read directly. For example, ""
     * becomes "{Empty}" and "WebContent" is returned unchanged.
     */
    protected String computeEmptyValues(String fieldValue) {
    	if (fieldValue.length() > 0) {
    		return fieldValue;
    	} else {
    		return EMPTY_VALUE;
    	}
    	
    }
    
    /**
     * Reverses computeEmptyValues before saving, so a field showing "{Empty}" is stored as "". Any
     * other text is saved exactly as shown, so a real folder named "{Empty}" could not be stored.
     */
    protected String reverseEmptyValues(String fieldValue) {
    	
    	if (fieldValue.equals(EMPTY_VALUE)) {
    		return "";
    	} else {
    		return fieldValue;
    	}
    	
    }
    
   
}
