package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration;
import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.systems.core.ui.Mnemonics;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.help.WorkbenchHelp;

/** This is the preference page for the default build style and the compile options.
 * 
 */
public class BasePreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
/** Copyright notice.
 */
public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	private static final String PageHelpID = "com.ibm.etools.iseries.remotebuild.BuildAndCompilePreferencePage";
	private static final String BuildStyleHelpID = "com.ibm.etools.iseries.remotebuild.BuildStylePreference";
	private static final String CompileInBatchHelpID = "com.ibm.etools.iseries.remotebuild.CompileInBatchPreference";
	private static final String ArtifactAgeHelpID = "com.ibm.etools.iseries.remotebuild.ArtifactAgePreference";
	
	/** 
	 * Constructor.
	 */
	public BasePreferencePage() {
		super();
		factory = RBPlugin.getDefault().getBuildStyleFactory();
		setPreferenceStore(RBPlugin.getDefault().getPreferenceStore());
	}
	
	public void init (IWorkbench workbench) {
	}

	/** Create the contents of the page.
	 * The content consists of a list of build styles with a button beside it to
	 * configure the style, if applicable, and a read-only area below for the description of the
	 * selected style, followed by the compile and artifact options.
	 * @param parent the parent widget in which to create the content.
	 * @return an empty control.
	 */
	protected Control createContents(Composite parent) {
		shell = parent.getShell();
		Composite pageArea = new Composite(parent, SWT.NONE);
		
		Composite buildOptionArea = new Composite(pageArea, SWT.NONE);
		Label defaultStyleLabel = new Label(buildOptionArea, SWT.LEFT);
		List knownStylesList = new List(buildOptionArea, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		configureButton = new Button(buildOptionArea, SWT.LEFT | SWT.PUSH);
		description = SystemWidgetHelpers.createVerbiage(buildOptionArea, "", 1, false, 0);
		
		Composite compileOptionArea = new Composite(pageArea, SWT.NONE);
		compileInBatchCheckbox = new Button(compileOptionArea, SWT.CHECK);
		
		Composite artifactOptionArea = new Composite(pageArea, SWT.NONE);
		Label artifactAgeLabel = new Label(artifactOptionArea, SWT.NONE);
		artifactAgeField = new Text(artifactOptionArea, SWT.LEFT | SWT.BORDER);		
		
		configureButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				doConfigure();
			}
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		compileInBatchCheckbox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				doCompileInBatch();
			}
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		artifactAgeField.addModifyListener(new ModifyListener() {
			public void modifyText (ModifyEvent event) {
				doArtifactAge();
			}
		});
		
		stylesListViewer = new ListViewer(knownStylesList);
		
		stylesListViewer.setContentProvider(stylesContentProvider);
		stylesListViewer.setLabelProvider(stylesLabelProvider);
		stylesListViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				doSelectStyle();
			}
		});
		
		
		defaultStyleLabel.setText(RBMessage.bind("BuildStyle.Preference.defaultStyle"));
		configureButton.setText(RBMessage.bind("BuildStyle.Preference.configure"));
		
		// Setting the factory as input makes the content provider list its ids; each list element
		// is a style id String, not a style object.
		stylesListViewer.setInput(factory);
		String styleId = BuildStyle.getDefaultStyleId();
		// The default style id becomes the selection, which fires doSelectStyle, so style,
		// configuration and the description are filled in before the page is shown.
		stylesListViewer.setSelection(new StructuredSelection(styleId));
		
		compileInBatchCheckbox.setText(RBMessage.bind("CompileInBatch.Preference.label"));
		compileInBatchCheckbox.setSelection(getPreferenceStore().getBoolean("compileInBatch"));
		
		artifactAgeLabel.setText(RBMessage.bind("ArtifactAge.Preference.label"));
		artifactAgeField.setText(getPreferenceStore().getString("artifactAge"));
		
		pageArea.setLayout(new FormLayout());
		buildOptionArea.setLayout(new FormLayout());
		compileOptionArea.setLayout(new FormLayout());
		artifactOptionArea.setLayout(new FormLayout());
		
		FormData fd = null;
	
		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.top = new FormAttachment(0, 5);
		// The build area is bottom-anchored to the compile area, which is anchored to the artifact
		// area, so the page stacks upward from the bottom edge.
		fd.bottom = new FormAttachment(compileOptionArea ,-2);
		buildOptionArea.setLayoutData(fd);
		
		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.bottom = new FormAttachment(artifactOptionArea,-2);
		compileOptionArea.setLayoutData(fd);
		
		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.bottom = new FormAttachment(100, -5);		
		artifactOptionArea.setLayoutData(fd);
		
		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.top = new FormAttachment(0, 5);
		defaultStyleLabel.setLayoutData(fd);
	
		fd = new FormData(SWT.DEFAULT, 100);
		fd.top = new FormAttachment(defaultStyleLabel, 5);
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(configureButton, -5);
		fd.bottom = new FormAttachment(description, -5);
		knownStylesList.setLayoutData(fd);
		
		fd = new FormData();
		fd.top = new FormAttachment(defaultStyleLabel, 5);
		fd.right = new FormAttachment(100, -5);
		configureButton.setLayoutData(fd);
		
		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.bottom = new FormAttachment(100, -5);
		// The description area is sized to seven lines of its font, whatever text it holds later.
		fd.height = this.getHeight(7, description);
		// The description text is empty at this point, so this width comes out as zero.
		fd.width = this.getWidth(description.getText(), description) / 3;
		description.setLayoutData(fd);
		
		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		compileInBatchCheckbox.setLayoutData(fd);
		
		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.top = new FormAttachment(0, 3);
		artifactAgeLabel.setLayoutData(fd);
		
		fd = new FormData();
		fd.left = new FormAttachment(artifactAgeLabel, 5);
		// The field is sized to the width of five digits, which fits the largest allowed age of
		// 9999.
		fd.width = getWidth("99999", artifactAgeField);
		artifactAgeField.setLayoutData(fd);
		
		WorkbenchHelp.setHelp(parent, PageHelpID);
		new Mnemonics().setOnPreferencePage(true).setMnemonics(parent);
		
		int numColumns = 1;	
		pageArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		SystemWidgetHelpers.createSpacerLine(parent, numColumns, false);
		createMemberCompile(parent, numColumns);
		// The returned control is an empty placeholder; the real content is pageArea plus the
		// spacer and member-compile group added directly to parent.
		return new Composite(parent, SWT.NONE); // dummy control
	}

	private void createMemberCompile(Composite parent, int numColumns){ // For member-level compiling
		String compileLabel = RBMessage.bind("BuildStyle.Preference.compileMembers");
		String pushChangesLabel = RBMessage.bind("Compile.Preference.pushChanges");
		String pushChangedSelectedLabel = RBMessage.bind("Compile.Preference.pushChangedSelected");
		String pushChangesTooltip = RBMessage.bind("Compile.Preference.pushChanges.tooltip");
		String pushChangedSelectedTooltip = RBMessage.bind("Compile.Preference.pushChangedSelected.tooltip");
	
		Composite compilePrefComposite = SystemWidgetHelpers.createComposite(parent, 1, numColumns, false, compileLabel, -1, -1);
		compilePrefComposite.setLayout(new GridLayout());
		compilePrefComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		pushChangesRadioButton = SystemWidgetHelpers.createRadioButton(compilePrefComposite, null, 
			pushChangesLabel, pushChangesTooltip);
		pushSelectedRadioButton = SystemWidgetHelpers.createRadioButton(compilePrefComposite, null, 
			pushChangedSelectedLabel, pushChangedSelectedTooltip);
	
		initializeValues();
	}
	
	private void initializeValues() {
		// initialize to preference store
		boolean pushSelectedEnabled = getPreferenceStore().getBoolean("pushSelectedEnabled");
		pushChangesRadioButton.setSelection(!pushSelectedEnabled);	
		pushSelectedRadioButton.setSelection(pushSelectedEnabled);
	}

	/** Handle a style selection.
	 * Select the appropriate configuration and description text.
	 * Update the widget states. 
	 */
	private void doSelectStyle() {
		IStructuredSelection selection = (IStructuredSelection)stylesListViewer.getSelection();
		String styleId = (String)selection.getFirstElement();
		// An empty selection leaves style and configuration as they were, but validate still runs
		// to refresh the button state.
		if (styleId != null) {
			style = factory.getStyle(styleId);
			configuration = style.getDefaultConfiguration();
			// Loading defaults each time a style is selected replaces any unsaved edits made to
			// the earlier configuration.
			configuration.loadDefaults();
			description.setText(style.getVendorString() + "\n\n" + style.getDescription());
		}
		validate();
	}
	
	/** Handle a configuration button selection.
	 * Run the configuration dialog for the selected style.
	 */
	private void doConfigure() {
		if (shell == null) {return;}
		if (configuration == null) {return;}
		// Passing false here, where the project page passes true, is what sets this dialog apart
		// from the project-level one.
		configuration.configure(shell, false);
		validate();
		// The configuration's defaults are saved as soon as the dialog returns, before Apply or
		// OK, so Cancel does not undo them.
		configuration.saveDefaults();
	}

	/** Handle a compile-in-batch check box selection.
	 */	
	private void doCompileInBatch() {
		validate();
	}

	private void doArtifactAge() {
		validate();
	}
	
	/** Return the height, in pixels, required to fully display the given text string.
	 * @param text the text to measure.
	 * @param c a control in which to measure the text.
	 * @return the required height in pixels.
	 */
	private int getHeight(String text, Control c) {
		GC gc = new GC(c);
		int height = gc.textExtent(text).y;
		gc.dispose();
		return height;
	}

	/** Return the height, in pixels, required to display the given number of lines of text,
	 * using the font of the given control.
	 * @param n the number of lines to fit.
	 * @param c a control in which to measure the text.
	 * @return the required height in pixels.
	 */
	private int getHeight(int n, Control c) {
		GC gc = new GC(c);
		FontMetrics fm = gc.getFontMetrics();
		// The GC is disposed before the metrics are read; the FontMetrics object keeps its values
		// after disposal.
		gc.dispose();
		int height = fm.getHeight();
		// For example, 7 lines with a 15-pixel font height gives 105 pixels.
		return n * height;
	}
	
	/** Return the width, in pixels, required to fully display the given text string.
	 * @param text the string to measure
	 * @param c a control in which to measure the text.
	 * @return the required width in pixels.
	 */
	private int getWidth(String text, Control c) {
		GC gc = new GC(c);
		int width = gc.textExtent(text).x;
		gc.dispose();
		return width;
	}

	/** Determine if the page state is valid, and if so, enable the OK button.
	 */
	private void validate() {
		// Each call starts from a valid state and clears the message, so only the checks below can
		// leave the page invalid.
		setErrorMessage(null);
		setValid(true);
		// The configure button is enabled only when a style is selected and that style says it can
		// be configured.
		configureButton.setEnabled(style != null && style.isConfigurable());
		String ageString = artifactAgeField.getText();
		// The value 9999 is never used, because a failed parse returns before the range check.
		int age = 9999;
		try {
			age = Integer.parseInt(ageString);
		} catch (NumberFormatException e) {
			RBStatus status = new RBStatus(3013);
			setErrorMessage(status.getMessage());
			setValid(false);
			return;
		}
		// Only whole numbers from 1 to 9999 are accepted; "0", "-3" and "10000" all mark the page
		// invalid.
		if (age < 1 || age > 9999) {
			RBStatus status = new RBStatus(3014, "1", "9999");
			setErrorMessage(status.getMessage());
			setValid(false);
			return;
		}
	}
	
	/** Perform apply.
	 */
	protected void performApply() {
		validate();
		if(isValid()) {
			if (style != null) {
				// The default style id is written only when a style has been selected; otherwise
				// the stored default stays as it was.
				BuildStyle.setDefaultStyleId(style.getId());
			}
			getPreferenceStore().setValue("compileInBatch", compileInBatchCheckbox.getSelection());
			getPreferenceStore().setValue("artifactAge", artifactAgeField.getText());
		}
		// The push-changes choice is saved even when validation fails, while the style, batch and
		// artifact settings are saved only when the page is valid.
		getPreferenceStore().setValue("pushSelectedEnabled", pushSelectedRadioButton.getSelection());
	}
	
	/** Called when the Restore Defaults button is pressed.
	 * Select the first style on the list.
	 */
	protected void performDefaults() {
		// The first list element is taken to be the highest-priority style; on an empty list this
		// yields null and the selection is left unchanged.
		String highestPriorityID = (String)stylesListViewer.getElementAt(0);
		if (highestPriorityID != null) {
			stylesListViewer.setSelection(new StructuredSelection(highestPriorityID));
		}
		// restore compile in batch and artifact age to their default values
		compileInBatchCheckbox.setSelection(getPreferenceStore().getDefaultBoolean("compileInBatch"));
		// Setting the text fires the modify listener, which validates the restored value.
		artifactAgeField.setText(getPreferenceStore().getDefaultString("artifactAge"));
		
		// restore push changes to its default value
		boolean pushSelectedEnabled = getPreferenceStore().getDefaultBoolean("pushSelectedEnabled");
		pushChangesRadioButton.setSelection(!pushSelectedEnabled);
		pushSelectedRadioButton.setSelection(pushSelectedEnabled);
		super.performDefaults();
	}
	
	public boolean performOk() {
		performApply();
		return true;
	}
	
	public boolean performCancel() {
		return true;
	}

	/// -------------- providers -------------------------------
	
	private IStructuredContentProvider stylesContentProvider = new IStructuredContentProvider() {
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof BuildStyleFactory) {
				BuildStyleFactory factory = (BuildStyleFactory)inputElement;
				String[] ids = factory.getIds();
				return ids;
			}
			// Any input other than the factory yields null, which the viewer treats as no
			// elements.
			return null;
		}
		public void dispose() {}
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
	};

	private ILabelProvider stylesLabelProvider = new LabelProvider() {
		public String getText(Object element) {
			if (element instanceof String) {
				String id = (String)element;
				return factory.getName(id);
			}
			// Any non-String element is shown with this fixed placeholder label.
			return "*UNKNOWN";
		}
	};
	
	/// -------------- instance data -------------------------------
	private BuildStyleFactory factory;
	private IBuildStyle style;
	private IBuildStyleConfiguration configuration;
	private Button configureButton;
	private ListViewer stylesListViewer;
	private Text description;
	private Button compileInBatchCheckbox;
	private Text artifactAgeField;
	private Shell shell;
	private Button pushSelectedRadioButton;
	private Button pushChangesRadioButton;
}
