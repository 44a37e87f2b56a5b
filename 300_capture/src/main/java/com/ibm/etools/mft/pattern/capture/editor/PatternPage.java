/*
 * Builds the form-editor page where a pattern author enters plugin metadata, picks build options
 * and triggers creating, testing, debugging or packaging the pattern plugins. createFormContent
 * lays out the widgets and fills them from the editor's PluginType and PatternType through
 * configureTab. It then attaches listeners that copy every edit back into those model objects and
 * mark the page dirty. The action buttons first call the editor's buildPattern, then refresh the
 * status banners through checkPatternPlugins. Test and debug then launch a runtime workbench, and
 * package opens exporter wizards found through the extension registry.
 */
package com.ibm.etools.mft.pattern.capture.editor;

import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.capture.community.IPatternExporter;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.etools.mft.pattern.capture.editor.utility.SpecificationUtility;
import com.ibm.etools.mft.pattern.support.ValidationUtility;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.PluginType;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.osgi.framework.Bundle;

/**
 * Form page tied to one PatternBuilderEditor. Its widget fields stay null until createFormContent
 * runs, which is why the public getters and check methods test for null before touching them.
 */
@SuppressWarnings("restriction")
public class PatternPage extends FormPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	private PatternBuilderEditor captureEditor;
	private Section sctnPluginInformation;
	private Composite compositePluginInformation;
	private Label lblPluginID;
	private Text txtPluginID;
	private Label lblVersion;
	private Text txtVersion;
	private Text txtProvider;
	private Text txtDescription;
	private Label lblProvider;
	private Label lblDescription;
	private Button btnTestPatternPlugins;
	/**
	 * Page-local modification flag, set by makeDirty on any edit and cleared only through
	 * setDirty.
	 */
	private boolean dirty = false;
	private Section sctnBuildOptions;
	private Composite composite;
	private Button btnCreateTranslationPlugins;
	private Button btnPackagePlugins;
	private Label lblCreateTranslationPluginsHelpText;
	private Label lblErrorMessage;
	private Text txtErrorMessage;
	private Label lblGoodToGo;
	private Text txtGoodToGo;
	private Label lblPatternName;
	private Text txtPatternName;
    private Label lblMissingSpecificationHelpText;
    private Label lblMissingSpecification;
    private Text txtBannerHelpText;
    private Composite compositeBanner;
    private Label lblCreatePlugins;
    private Label lblCreatePluginsHelpText;
    private Composite compositeButtons;
    private Composite compositePatternDistribution;
    private Link txtToDistributeYour;
    private Section sctnPatternDistribution;
    private Button btnCreatePatternPlugins;
    private Button btnDebugPatternPlugins;

	/**
	 * Creates a new instance.
	 * 
	 * @param editor
	 *            the parent editor
	 * @param id
	 *            the id
	 * @param title
	 *            the page title
	 */
	public PatternPage(PatternBuilderEditor editor, String id, String title) {
		super(editor, id, title);
		// Kept with its concrete type so the handlers can reach buildPattern, getPlugin,
		// getPattern and the file input.
		captureEditor = editor;
	}

	/**
	 * Create the form page content.
	 * 
	 * @param managedForm
	 *            the form
	 */
	@Override
	protected void createFormContent(IManagedForm managedForm) {
		// FormLayout on the body means the banner, the button row and the three sections are
		// placed by FormData attachments relative to each other, not by their own bounds.
		managedForm.getForm().getBody().setLayout(new FormLayout());
		managedForm.getForm().setImage(
				ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", //$NON-NLS-1$
						"icons/pattern/category.gif")); //$NON-NLS-1$

		// Turn on focus tracking
		managedForm.getForm().setShowFocusedControl(true);

		FormToolkit toolkit = managedForm.getToolkit();

		ScrolledForm form = managedForm.getForm();
		form.setText(Messages.getString("PatternPage.heading")); //$NON-NLS-1$
		toolkit.decorateFormHeading(form.getForm());
				
		compositeBanner = managedForm.getToolkit().createComposite(managedForm.getForm().getBody(), SWT.NONE);
		FormData fd_compositeBanner = new FormData();
		// The banner's right edge is fixed 970 pixels from the body's left edge rather than
		// following the form width, so the banner keeps one width when the editor is resized.
		fd_compositeBanner.right = new FormAttachment(0, 970);
		fd_compositeBanner.left = new FormAttachment(0);
		fd_compositeBanner.top = new FormAttachment(0);
		compositeBanner.setLayoutData(fd_compositeBanner);
		
		// The missing-specification and create-plugins messages share the same icon and text
		// bounds. checkPatternSpecification and checkPatternPlugins toggle them separately, and
		// the create-plugins pair starts hidden.
		lblMissingSpecificationHelpText = new Label(compositeBanner, SWT.NONE);
		lblMissingSpecificationHelpText.setBounds(42, 50, 918, 16);
		lblMissingSpecificationHelpText.setBackground(SWTResourceManager.getColor(1));
		lblMissingSpecificationHelpText.setText(Messages.getString("PatternPage.lblMissingSpecificationHelpText.text")); //$NON-NLS-1$
		
		lblMissingSpecification = new Label(compositeBanner, SWT.NONE);
		lblMissingSpecification.setBounds(20, 50, 16, 16);
		lblMissingSpecification.setBackground(SWTResourceManager.getColor(1));
		lblMissingSpecification.setImage(
				ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", //$NON-NLS-1$
						"icons/warning.gif")); //$NON-NLS-1$
		
		lblCreatePluginsHelpText = new Label(compositeBanner, SWT.NONE);
		lblCreatePluginsHelpText.setBounds(42, 50, 918, 16);
		lblCreatePluginsHelpText.setBackground(SWTResourceManager.getColor(1));
		lblCreatePluginsHelpText.setText(Messages.getString("PatternPage.lblCreatePluginsHelpText.text")); //$NON-NLS-1$
		lblCreatePluginsHelpText.setVisible(false);
		
		lblCreatePlugins = new Label(compositeBanner, SWT.NONE);
		lblCreatePlugins.setBackground(SWTResourceManager.getColor(1));
		lblCreatePlugins.setImage(
				ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", //$NON-NLS-1$
						"icons/warning.gif")); //$NON-NLS-1$
		lblCreatePlugins.setBounds(20, 50, 16, 16);
		lblCreatePlugins.setVisible(false);
		
		txtBannerHelpText = new Text(compositeBanner, SWT.BORDER | SWT.WRAP | SWT.READ_ONLY);
		txtBannerHelpText.setBackground(SWTResourceManager.getColor(1));
		txtBannerHelpText.setBounds(10, 10, 960, 72);
		txtBannerHelpText.setText(Messages.getString("PatternPage.txtBannerHelpText.text")); //$NON-NLS-1$
		
		compositeButtons = managedForm.getToolkit().createComposite(managedForm.getForm().getBody(), SWT.NONE);
		// These bounds are replaced by the FormData below once the body is laid out. The buttons
		// inside this composite are placed by their own absolute bounds.
		compositeButtons.setBounds(673, 40, 230, 93);
		FormData fd_compositeButtons = new FormData();
		fd_compositeButtons.top = new FormAttachment(compositeBanner, 6);
		fd_compositeButtons.right = new FormAttachment(100, -61);
		fd_compositeButtons.left = new FormAttachment(0, 10);
		compositeButtons.setLayoutData(fd_compositeButtons);
		managedForm.getToolkit().adapt(compositeButtons);
		managedForm.getToolkit().paintBordersFor(compositeButtons);
				
		btnCreatePatternPlugins = managedForm.getToolkit().createButton(compositeButtons, Messages.getString("PatternPage.btnCreatePatternPlugins.text"), SWT.NONE); //$NON-NLS-1$
		// Each button in the row is 230 pixels wide and starts 236 pixels after the previous one
		// (0, 236, 472, 708), leaving a 6-pixel gap.
		btnCreatePatternPlugins.setBounds(0, 0, 230, 27);
		btnCreatePatternPlugins
				.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", //$NON-NLS-1$
						"icons/create.gif")); //$NON-NLS-1$
		
		btnTestPatternPlugins = managedForm.getToolkit().createButton(compositeButtons, Messages.getString("PatternPage.btnTestPatternPlugins.text"), SWT.NONE); //$NON-NLS-1$
		btnTestPatternPlugins.setBounds(236, 0, 230, 27);
		btnTestPatternPlugins.setImage(
				ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", //$NON-NLS-1$
						"icons/launch.gif")); //$NON-NLS-1$
		
		btnDebugPatternPlugins = managedForm.getToolkit().createButton(compositeButtons, Messages.getString("PatternPage.btnDebugPatternPlugins.text"), SWT.NONE); //$NON-NLS-1$
		btnDebugPatternPlugins.setBounds(472, 0, 230, 27);
		btnDebugPatternPlugins.setImage(
				ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", //$NON-NLS-1$
						"icons/debug.gif")); //$NON-NLS-1$		
	
		btnDebugPatternPlugins.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Debug launches only if the build reports success. The banners are refreshed
				// before the launch so they reflect the new build.
				if (!captureEditor.buildPattern()){
					return;
				}
				checkPatternPlugins();
				launchWorkbench(true);
			}
		});
		
		btnCreatePatternPlugins.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Unlike test and debug, this handler does not check the result of buildPattern,
				// and it refreshes the banners in either case.
				captureEditor.buildPattern();
				checkPatternPlugins();
			}
		});
				
		btnTestPatternPlugins.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				if (!captureEditor.buildPattern()){
					return;
				}
				checkPatternPlugins();
				launchWorkbench(false);
			}

		});

		sctnPluginInformation = managedForm.getToolkit().createSection(managedForm.getForm().getBody(),
				Section.TITLE_BAR);
		FormData fd_sctnPluginInformation = new FormData();
		fd_sctnPluginInformation.right = new FormAttachment(compositeBanner, 0, SWT.RIGHT);
		// The bottom is pinned 200 pixels below the button row, so the section gets a fixed height
		// instead of sizing to its content.
		fd_sctnPluginInformation.bottom = new FormAttachment(compositeButtons, 200, SWT.BOTTOM);
		fd_sctnPluginInformation.top = new FormAttachment(compositeButtons, 6);
		fd_sctnPluginInformation.left = new FormAttachment(compositeButtons, 0, SWT.LEFT);
		sctnPluginInformation.setLayoutData(fd_sctnPluginInformation);
		sctnPluginInformation.setText(Messages.getString("PatternPage.sctnPluginInformation.text")); //$NON-NLS-1$

		compositePluginInformation = managedForm.getToolkit()
				.createComposite(sctnPluginInformation, SWT.NONE);
		sctnPluginInformation.setClient(compositePluginInformation);
		
		// Created after the section, but its parent is still the button row, where it fills the
		// fourth slot.
		btnPackagePlugins = managedForm.getToolkit().createButton(compositeButtons, Messages.getString("PatternPage.btnPackagePatternPlugins.text"), SWT.NONE); //$NON-NLS-1$
		btnPackagePlugins.setBounds(708, 0, 230, 27);
		btnPackagePlugins.setImage(
				ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", //$NON-NLS-1$
						"icons/pattern/exportPattern.gif")); //$NON-NLS-1$
		
		btnPackagePlugins.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The build result is not consulted here either. The banners are refreshed only
				// after the wizard dialogs close, because each dialog blocks in open.
				captureEditor.buildPattern();
				launchWizard(captureEditor, captureEditor.getShell());
				checkPatternPlugins();
			}

		});
		
		lblPatternName = new Label(compositePluginInformation, SWT.NONE);
		lblPatternName.setBounds(10, 40, 134, 16);
		lblPatternName.setText(Messages.getString("PatternPage.lblPatternName.text")); //$NON-NLS-1$
		
		txtPatternName = new Text(compositePluginInformation, SWT.BORDER);
		txtPatternName.setBounds(150, 38, 556, 19);

		// Labels sit at x 10 and fields at x 150, on rows 25 pixels apart (about y 38, 63, 88,
		// 113, 138).
		lblPluginID = managedForm.getToolkit().createLabel(compositePluginInformation, Messages.getString("PatternPage.lblPluginId.text"), SWT.NONE); //$NON-NLS-1$
		lblPluginID.setBounds(10, 66, 134, 16);

		txtPluginID = managedForm.getToolkit().createText(compositePluginInformation, "", SWT.BORDER); //$NON-NLS-1$
		txtPluginID.setText(Messages.getString("PatternPage.textPluginID.text")); //$NON-NLS-1$
		txtPluginID.setBounds(150, 63, 556, 19);

		lblVersion = managedForm.getToolkit().createLabel(compositePluginInformation, Messages.getString("PatternPage.lblVersion.text"), SWT.NONE); //$NON-NLS-1$
		lblVersion.setBounds(10, 91, 134, 16);

		txtVersion = new Text(compositePluginInformation, SWT.BORDER);
		txtVersion.setText(Messages.getString("PatternPage.text.text")); //$NON-NLS-1$
		txtVersion.setBounds(150, 88, 556, 19);

		txtProvider = new Text(compositePluginInformation, SWT.BORDER);
		txtProvider.setText(Messages.getString("PatternPage.textProvider.text")); //$NON-NLS-1$
		txtProvider.setBounds(150, 113, 556, 19);

		txtDescription = new Text(compositePluginInformation, SWT.BORDER);
		txtDescription.setText(Messages.getString("PatternPage.textDescription.text")); //$NON-NLS-1$
		txtDescription.setBounds(150, 138, 556, 19);

		lblProvider = managedForm.getToolkit().createLabel(compositePluginInformation, Messages.getString("PatternPage.lblProvider.text"), SWT.NONE); //$NON-NLS-1$
		lblProvider.setBounds(10, 116, 134, 16);

		lblDescription = managedForm.getToolkit().createLabel(compositePluginInformation, Messages.getString("PatternPage.lblDescription.text"), SWT.NONE); //$NON-NLS-1$
		lblDescription.setBounds(10, 141, 134, 16);
		
		// The error pair and the good-to-go pair occupy the same spot at the top of the section.
		// The plugin ID listener shows exactly one pair, and at creation the error pair is hidden.
		lblErrorMessage = new Label(compositePluginInformation, SWT.NONE);
		lblErrorMessage.setBounds(10, 10, 16, 16);
		lblErrorMessage
				.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/error.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		lblErrorMessage.setVisible(false);

		txtErrorMessage = new Text(compositePluginInformation, SWT.READ_ONLY);
		txtErrorMessage.setBounds(30, 11, 908, 19);
		txtErrorMessage.setText(Messages.getString("PatternPage.txtErrorMessage.text")); //$NON-NLS-1$
		txtErrorMessage.setVisible(false);

		lblGoodToGo = new Label(compositePluginInformation, SWT.NONE);
		lblGoodToGo.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/create.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		lblGoodToGo.setBounds(10, 10, 16, 16);

		txtGoodToGo = new Text(compositePluginInformation, SWT.READ_ONLY);
		txtGoodToGo.setBounds(30, 11, 534, 18);
		txtGoodToGo.setText(Messages.getString("PatternPage.txtClickCreatePattern.text")); //$NON-NLS-1$
		
		sctnBuildOptions = managedForm.getToolkit().createSection(managedForm.getForm().getBody(),
				Section.TITLE_BAR);
		FormData fd_sctnBuildOptions = new FormData();
		fd_sctnBuildOptions.top = new FormAttachment(sctnPluginInformation, 6);
		fd_sctnBuildOptions.right = new FormAttachment(compositeBanner, 0, SWT.RIGHT);
		fd_sctnBuildOptions.left = new FormAttachment(compositeButtons, 0, SWT.LEFT);
		sctnBuildOptions.setLayoutData(fd_sctnBuildOptions);
		sctnBuildOptions.setText(Messages.getString("PatternPage.sctnBuildOptions.text")); //$NON-NLS-1$

		composite = managedForm.getToolkit().createComposite(sctnBuildOptions, SWT.NONE);
		sctnBuildOptions.setClient(composite);

		btnCreateTranslationPlugins = new Button(composite, SWT.CHECK);
		btnCreateTranslationPlugins.setBounds(10, 65, 928, 16);
		btnCreateTranslationPlugins.setText(Messages.getString("PatternPage.btnCreateTranslationPlugins.text")); //$NON-NLS-1$

		lblCreateTranslationPluginsHelpText = new Label(composite, SWT.WRAP | SWT.SHADOW_OUT);
		lblCreateTranslationPluginsHelpText.setText(Messages.getString("PatternPage.txtIfYouEnable.text")); //$NON-NLS-1$
		lblCreateTranslationPluginsHelpText.setBounds(10, 10, 928, 49);
		
		sctnPatternDistribution = managedForm.getToolkit().createSection(managedForm.getForm().getBody(), Section.TITLE_BAR);
		FormData fd_sctnPatternDistribution = new FormData();
		// The top is fixed 445 pixels from the top of the body rather than attached to the
		// build-options section above it.
		fd_sctnPatternDistribution.top = new FormAttachment(0, 445);
		fd_sctnPatternDistribution.right = new FormAttachment(compositeBanner, 0, SWT.RIGHT);
		fd_sctnPatternDistribution.left = new FormAttachment(compositeButtons, 0, SWT.LEFT);
		sctnPatternDistribution.setLayoutData(fd_sctnPatternDistribution);
		managedForm.getToolkit().paintBordersFor(sctnPatternDistribution);
		sctnPatternDistribution.setText(Messages.getString("PatternPage.sctnPatternDistribution.text")); //$NON-NLS-1$

		
		compositePatternDistribution = new Composite(sctnPatternDistribution, SWT.NONE);
		sctnPatternDistribution.setClient(compositePatternDistribution);
		managedForm.getToolkit().adapt(compositePatternDistribution);
		managedForm.getToolkit().paintBordersFor(compositePatternDistribution);

		txtToDistributeYour = new Link(compositePatternDistribution, SWT.WRAP);
		txtToDistributeYour.setText(Messages.getString("PatternPage.txtToDistributeYour.text")); //$NON-NLS-1$
		txtToDistributeYour.setBounds(10, 10, 928, 123);
		managedForm.getToolkit().adapt(txtToDistributeYour, true, true);
		// Clicking the link opens a help topic in the workbench help system, while default
		// selection does nothing.
		txtToDistributeYour.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				PlatformUI.getWorkbench().getHelpSystem().displayHelpResource("/com.ibm.etools.mft.doc/bc37500_.htm"); //$NON-NLS-1$
			}
		});
		
		// This runs before any listener is attached, so filling the fields from the model does not
		// mark the page dirty or write values back to the model. It also does not run the plugin
		// ID check, so the indicators keep their creation-time state until the ID is edited.
		configureTab();

		// One listener serves all five text fields. On each change it rewrites every plugin and
		// pattern property from the current widgets, not only the field that changed, and it also
		// copies the translation checkbox state.
		ModifyListener textModifiedListener = new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				makeDirty();
				
				PluginType plugin = captureEditor.getPlugin();
				plugin.setPackage(txtPluginID.getText());
				plugin.setVersion(txtVersion.getText());
				plugin.setProvider(txtProvider.getText());
				plugin.setDescription(txtDescription.getText());
				plugin.getBuildOptions().setCreateTranslationPlugins(btnCreateTranslationPlugins.getSelection());
				
				PatternType pattern = captureEditor.getPattern();
				// The pattern package is derived from the plugin ID, so an ID of a.b gives
				// a.b.pattern and an empty ID gives .pattern.
				pattern.setPackage(txtPluginID.getText() + ".pattern"); //$NON-NLS-1$
				pattern.setDisplayName(txtPatternName.getText());	
			}
		};

		txtPluginID.addModifyListener(textModifiedListener);
		txtVersion.addModifyListener(textModifiedListener);
		txtProvider.addModifyListener(textModifiedListener);
		txtDescription.addModifyListener(textModifiedListener);
		txtPatternName.addModifyListener(textModifiedListener);

		// This is a second Modify listener on the ID field, running alongside the shared one. It
		// only updates the validation indicators and the create button.
		txtPluginID.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event e) {
				boolean pluginIDValid = true;
				String txtPluginIDValue = txtPluginID.getText();
				// String.split drops trailing empty strings, so a.b. splits into a and b and would
				// pass the per-component test. The endsWith check below rejects it, and startsWith
				// rejects a leading dot.
				String[] components = txtPluginIDValue.split("\\."); { //$NON-NLS-1$
					for (String component : components) {
						if (!ValidationUtility.isValidIdentifier(component)) {
							pluginIDValid = false;
						}
					}
				}
				if (txtPluginIDValue.startsWith(".")||txtPluginIDValue.endsWith(".")) { //$NON-NLS-1$ //$NON-NLS-2$
					pluginIDValid = false;
				}
				// The error pair and the good-to-go pair are set opposite to each other. Only the
				// create button follows validity, and the other action buttons are not touched
				// here.
				txtErrorMessage.setVisible(!pluginIDValid);
				lblErrorMessage.setVisible(!pluginIDValid);
				txtGoodToGo.setVisible(pluginIDValid);
				lblGoodToGo.setVisible(pluginIDValid);
				btnCreatePatternPlugins.setEnabled(pluginIDValid);
			}
		});

		// A checkbox toggle raises a Selection event, not a Modify event, so this listener is what
		// records the change and marks the page dirty.
		btnCreateTranslationPlugins.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				makeDirty();
				boolean createTranslnPlugins = btnCreateTranslationPlugins.getSelection();
				captureEditor.getPlugin().getBuildOptions().setCreateTranslationPlugins(createTranslnPlugins);
			}
		});

		// All three sections are expanded once their content exists.
		sctnPatternDistribution.setExpanded(true);
		sctnBuildOptions.setExpanded(true);
		sctnPluginInformation.setExpanded(true);
	}
	
	/**
	 * Creates a new PDE runtime-workbench launch configuration, saves it and launches it in run or
	 * debug mode. The null container stores the configuration locally in the workspace metadata.
	 * The attributes select a product by its id and disable feature-based launching. A
	 * CoreException is only printed to standard error, and nothing is shown to the user.
	 */
	private void launchWorkbench(boolean debug) {
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationType configType = manager.getLaunchConfigurationType("org.eclipse.pde.ui.RuntimeWorkbench"); //$NON-NLS-1$
		try {
			ILaunchConfigurationWorkingCopy workingCopy = configType.newInstance(null,
					Messages.getString("PatternPage.lblStartDebug.text")); //$NON-NLS-1$
			workingCopy.setAttribute("product", "com.ibm.etools.msgbroker.tooling.ide"); //$NON-NLS-1$ //$NON-NLS-2$
			workingCopy.setAttribute("useProduct", true); //$NON-NLS-1$
			workingCopy.setAttribute("usefeatures", false); //$NON-NLS-1$
			// doSave returns the persisted configuration, which is launched in place of the
			// working copy.
			DebugUITools.launch(workingCopy.doSave(), debug ? "debug" : "run"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Before createFormContent has run, the widget is null and the value comes from the pattern
	 * model instead.
	 */
	public String getPatternName() {
		if (txtPatternName != null) {
			return txtPatternName.getText();
		}
		return captureEditor.getPattern().getDisplayName();
	}

	/**
	 * Like getPatternName, it falls back to the plugin model while the widgets are not yet
	 * created.
	 */
	public String getPluginId() {
		if (txtPluginID != null) {
			return txtPluginID.getText();
		}
		return captureEditor.getPlugin().getPackage();
	}

	/**
	 * Copies the model into the widgets. Version and provider are copied only when non-null, while
	 * package, display name and description are set without a check, so they must be non-null for
	 * Text.setText.
	 */
	private void configureTab() {
		PluginType plugin = captureEditor.getPlugin();
		PatternType pattern = captureEditor.getPattern();
		if (plugin.getVersion() != null) {
			txtVersion.setText(plugin.getVersion());
		}
		if (plugin.getProvider() != null) {
			txtProvider.setText(plugin.getProvider());
		}
		txtPluginID.setText(plugin.getPackage());
		txtPatternName.setText(pattern.getDisplayName());
		txtDescription.setText(plugin.getDescription());
		boolean createTranslationPlugins = plugin.getBuildOptions().isCreateTranslationPlugins();
		btnCreateTranslationPlugins.setSelection(createTranslationPlugins);
		// Refreshes both banners for the state just loaded.
		onChangePage();
	}

	/**
	 * Runs the plugin-timestamp check first, then the specification check. Each one updates its
	 * own banner pair.
	 */
	public void onChangePage() {
		checkPatternPlugins();
		checkPatternSpecification();
	}

	public void checkPatternPlugins() {
		// An empty or not-yet-created ID leaves all widgets as they are. A non-empty ID enables
		// the test button, and nothing in this method disables it again.
		if (txtPluginID != null && txtPluginID.getText().length() > 0) {
			btnTestPatternPlugins.setEnabled(true);
			// The plugin ID also serves as the workspace project name. getProject returns a handle
			// even when no such project exists, hence the exists check, and a missing project
			// leaves the banner unchanged.
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(txtPluginID.getText());
			if (project.exists() && project.isAccessible()) {
				try {
					String editorFilePath = captureEditor.getFileInput().getLocation().toString();
					long editorDateTime = new File(editorFilePath).lastModified();
					String projectFilePath = project.getLocation().toString();
					// The project directory's last-modified time is compared with the editor
					// file's. For example, project 1000 ms and editor 2000 ms shows the warning
					// that the plugins are older than the pattern, while an equal or newer project
					// time hides it.
					long projectDateTime = new File(projectFilePath).lastModified();
					lblCreatePlugins.setVisible(projectDateTime < editorDateTime);
					lblCreatePluginsHelpText.setVisible(projectDateTime < editorDateTime);
				} catch (Exception e) {
					// Ignore if no file
				}
			}
		}
	}

	private void checkPatternSpecification() {
		PatternType pattern = captureEditor.getPattern();
		// The specification check runs whether or not the widgets exist. Only the display update
		// is guarded, since this method can be reached before createFormContent.
		boolean missingSpecification = SpecificationUtility.isPatternOverviewMissing(captureEditor.getFileInput(), pattern);
		if (lblMissingSpecification != null) {
			lblMissingSpecification.setVisible(missingSpecification);
			lblMissingSpecificationHelpText.setVisible(missingSpecification);
		}
	}
	
	/**
	 * Besides setting the flag, this notifies the editor so the forms framework re-queries the
	 * pages' isDirty and updates the editor's dirty state.
	 */
	private void makeDirty() {
		dirty = true;
		captureEditor.editorDirtyStateChanged();
	}

	/**
	 * Overrides FormPage.isDirty and reports only this page's own flag.
	 */
	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * Looks up PatternArchiveExporter extensions and, for each exporter element whose product
	 * attribute matches the product id, instantiates the contributed class and opens it in a modal
	 * wizard dialog. Several matching elements open one wizard after another. A missing or
	 * non-matching product attribute skips the element.
	 */
	private void launchWizard(PatternBuilderEditor editor, Shell shell) {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(
				"com.ibm.etools.mft.pattern.capture.ui", "PatternArchiveExporter");
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				if (elements[i].getName().equals("exporter")
						&& elements[i].getAttribute("product") != null
						&& elements[i].getAttribute("product").equals(
								"com.ibm.etools.msgbroker.tooling.ide")) {
					String exporterClassName = elements[i]
							.getAttribute("uiContribution");
					// The class is loaded through the bundle that declares the extension, so the
					// exporter can live in a different plugin from this page.
					String pluginID = elements[i]
							.getDeclaringExtension().getNamespaceIdentifier();
					Bundle b = Platform.getBundle(pluginID);
					IPatternExporter exporter = null;
					try {
						// The class needs a public no-argument constructor and must implement both
						// IPatternExporter and IWizard, because the same instance is passed to
						// WizardDialog below.
						exporter = (IPatternExporter) b.loadClass(
								exporterClassName).newInstance();
						// The editor is handed over before the dialog is created, so the wizard
						// pages can read the pattern while they are being built.
						exporter.setPatternEditorInstance(editor);
						WizardDialog dialog = new WizardDialog(shell,
								(IWizard) exporter);
						// create builds the dialog shell and pages before open, and open blocks
						// until the wizard is closed.
						dialog.create();
						dialog.open();
					} catch (IllegalAccessException e) {
						// Each of the three reflection failures is logged as an error status under
						// the patterns UI plugin id, and the loop moves on to the next element.
						IStatus groupStatus = new Status(
								IStatus.ERROR,
								"com.ibm.etools.patterns.ui",
								e.getMessage());
						PatternsUIPlugin.getInstance().getLog()
								.log(groupStatus);
					} catch (InstantiationException e) {
						IStatus groupStatus = new Status(
								IStatus.ERROR,
								"com.ibm.etools.patterns.ui",
								e.getMessage());
						PatternsUIPlugin.getInstance().getLog()
								.log(groupStatus);
					} catch (ClassNotFoundException e) {
						IStatus groupStatus = new Status(
								IStatus.ERROR,
								"com.ibm.etools.patterns.ui",
								e.getMessage());
						PatternsUIPlugin.getInstance().getLog()
								.log(groupStatus);
					}
				}
			}
		}

	}

}
