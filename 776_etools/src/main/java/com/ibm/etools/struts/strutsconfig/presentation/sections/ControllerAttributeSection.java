/*
 * Builds and keeps in step the editor section for the attributes of the Struts config's controller
 * element. createClient lays out a four-column grid of text fields, checkboxes and browse buttons.
 * It pairs each control with a viewer adapter bound to one Controller feature, with the
 * StrutsConfig from getOwner as owner. refresh does nothing until createClient has run, then hands
 * the current Controller to every adapter as input. The catalog and command fields exist only for
 * Struts 1.3 projects, and createClient, hookControls and refresh each repeat that version check,
 * so those fields are touched only when they were built. Browse buttons and hyperlinks open
 * choosers whose result is written into a field and then passed on through the adapter's
 * updateMOF.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.ControllerCheckBoxViewerAdapter;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.ControllerFileSizeTextViewerAdapter;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.ControllerIntegerViewerAdapter;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.ControllerTextViewerAdapter;
import com.ibm.etools.webtools.flatui.HyperlinkAdapter;

import java.util.HashMap;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ControllerAttributeSection extends StrutsconfigAttributeSection {

	/**
	 * The three browse buttons are kept so handleButtonSelected can tell them apart by widget
	 * identity.
	 */
	private Button fBrowseMultiClassButton;

	private Button fBrowseProcessorClassButton;

	private Button fBrowseTempDirButton;

	private Text fBufferSize;

	private ControllerIntegerViewerAdapter fBufferSizeAdapter;

	private Text fCatalog;

	private ControllerTextViewerAdapter fCatalogAdapter;

	private Text fCommand;

	private ControllerTextViewerAdapter fCommandAdapter;

	private Text fContentType;

	private ControllerTextViewerAdapter fContentTypeAdapter;

	private Text fForwardPattern;

	private ControllerTextViewerAdapter fForwardPatternAdapter;

	private Button fInputForward;

	private ControllerCheckBoxViewerAdapter fInputForwardAdapter;

	private Button fLocale;

	private ControllerCheckBoxViewerAdapter fLocaleAdapter;

	private Text fMaxFileSize;

	private ControllerFileSizeTextViewerAdapter fMaxFileSizeAdapter;

	private Text fMemFileSize;

	private ControllerFileSizeTextViewerAdapter fMemFileSizeAdapter;

	private Text fMultiPartClass;

	private ControllerTextViewerAdapter fMultiPartClassAdapter;

	private Button fNoCache;

	private ControllerCheckBoxViewerAdapter fNoCacheAdapter;

	private Text fPagePattern;

	private ControllerTextViewerAdapter fPagePatternAdapter;

	private Text fProcessorClass;

	private ControllerTextViewerAdapter fProcessorClassAdapter;

	private Text fTempDir;

	private ControllerTextViewerAdapter fTempDirAdapter;

	/**
	 * Keyed by the listener itself, so registering the same listener twice leaves a single entry.
	 */
	private HashMap<Listener, Listener> newControllerListeners = new HashMap<>(1);

	/**
	 * Constructor for ControllerAttributeSection.
	 * 
	 * @param data
	 */
	public ControllerAttributeSection(IStrutsconfigEditorData data) {
		super(data);
		setHeaderText(ResourceHandler.controller_attributes_section_title);
		setDescription(ResourceHandler.controller_attributes_section_description);
	}

	/**
	 * Add a listener for creation of a new controller
	 */
	public void addNewControllerListener(Listener l) {
		newControllerListeners.put(l, l);
	}

	/**
	 * Handle the Browse button next to the multi part class
	 */
	private void browseClassNameButtonSelected() {
		// The class browser is scoped to the project of the editor's component and is given
		// MultipartRequestHandler as its type; on a null result the field and model are left as
		// they are.
		String aPath = CommonDialogManager.openClassBrowser(fData.getComponent().getProject(), "org.apache.struts.upload.MultipartRequestHandler");
		if (aPath != null) {
			fMultiPartClass.setText(aPath);
			fMultiPartClass.setFocus();
			// updateMOF runs after setText so it acts on the newly chosen class name.
			fMultiPartClassAdapter.updateMOF();
		}
	}

	/**
	 * Handle the Browse button next to the processor class
	 */
	private void browseProcessorClassButtonSelected() {
		// Unlike the processor hyperlink, this browser passes RequestProcessor whatever the Struts
		// version.
		String aPath = aPath = CommonDialogManager.openClassBrowser(fData.getComponent().getProject(), "org.apache.struts.action.RequestProcessor");
		if (aPath != null) {
			fProcessorClass.setText(aPath);
			fProcessorClass.setFocus();
			fProcessorClassAdapter.updateMOF();
		}
	}

	/**
	 * Handle the Browse button next to the temporary directory.
	 */
	private void browseTempDirButtonSelected() {
		DirectoryDialog dd = new DirectoryDialog(CommonDialogManager.getShell());
		// SWT's DirectoryDialog.open returns null when the user cancels, which leaves the field
		// unchanged.
		String aPath = dd.open();
		if (aPath != null) {
			fTempDir.setText(aPath);
			fTempDir.setFocus();
			fTempDirAdapter.updateMOF();
		}
	}

	private void createCatalogEntry(Composite container) {
		fCatalog = createText(4, container, ResourceHandler.Catalog_colon__UI_);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		// The text spans three of the grid's four columns, filling the row.
		data.horizontalSpan = 3;
		fCatalog.setLayoutData(data);
		// The adapter binds this text to the Controller catalog feature, with the StrutsConfig as
		// owner and the editor's edit validator.
		fCatalogAdapter = new ControllerTextViewerAdapter(fCatalog, fData.getEditingDomain(), getStrutsconfigPackage().getController_Catalog(), getOwner(), fData.getEditValidator());
		// Attaches a context help ID to the field.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fCatalog, "com.ibm.etools.struts.scfe0614"); //$NON-NLS-1$

	}

	protected Composite createClient(Composite c) {
		Composite container = fWf.createComposite(c);
		// Every row below must add up to these four columns, or later controls shift into the
		// wrong columns.
		GridLayout gl = new GridLayout();
		gl.numColumns = 4;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container.setLayout(gl);
		GridData data = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(data);

		// processor class
		fWf.createHyperlinkLabel(container, ResourceHandler.processor_class_colon__UI_, new HyperlinkAdapter() {
			public void linkActivated(Control linkLabel) {
				editProcessorClassButtonSelected();

			}
		});
		fProcessorClass = fWf.createText(container, "", 4); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		// Row: hyperlink label (1) + text (2) + browse button (1) = 4 columns.
		data.horizontalSpan = 2;
		fProcessorClass.setLayoutData(data);
		fProcessorClassAdapter = new ControllerTextViewerAdapter(fProcessorClass, fData.getEditingDomain(), getStrutsconfigPackage().getController_ProcessorClass(), getOwner(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fProcessorClass, "com.ibm.etools.struts.scfe0600"); //$NON-NLS-1$
		fBrowseProcessorClassButton = fWf.createButton(container, ResourceHandler.struts_config_Browse____UI_, 8);
		// The button keeps its natural size and takes no extra space, so the text gets the spare
		// width.
		GridDataFactory.defaultsFor(fBrowseProcessorClassButton).align(SWT.BEGINNING, SWT.CENTER).grab(false, false).applyTo(fBrowseProcessorClassButton);
		// Registers the button with the section's selection handling; handleButtonSelected then
		// picks the browse action by widget.
		addSelectionListener(fBrowseProcessorClassButton);

		// The catalog and command rows go between the processor class row and the buffer size row,
		// and only for Struts 1.3.
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			createCatalogEntry(container);
			createCommandEntry(container);
		}

		// buffer size
		fBufferSize = createText(4, container, ResourceHandler.buffer_size_colon__UI_);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fBufferSize.setLayoutData(data);
		// An integer adapter is used here, unlike the plain text adapters of the other fields.
		fBufferSizeAdapter = new ControllerIntegerViewerAdapter(fBufferSize, fData.getEditingDomain(), getStrutsconfigPackage().getController_BufferSize(), getOwner(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fBufferSize, "com.ibm.etools.struts.scfe0601"); //$NON-NLS-1$

		// multipart class
		fWf.createHyperlinkLabel(container, ResourceHandler.multi_part_class_colon__UI_, new HyperlinkAdapter() {
			public void linkActivated(Control linkLabel) {
				editClassNameButtonSelected();

			}
		});
		fMultiPartClass = fWf.createText(container, "", 4); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		// Same shape as the processor row: link, two-column text, browse button.
		data.horizontalSpan = 2;
		fMultiPartClass.setLayoutData(data);
		fMultiPartClassAdapter = new ControllerTextViewerAdapter(fMultiPartClass, fData.getEditingDomain(), getStrutsconfigPackage().getController_MultipartClass(), getOwner(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fMultiPartClass, "com.ibm.etools.struts.scfe0602"); //$NON-NLS-1$
		fBrowseMultiClassButton = fWf.createButton(container, ResourceHandler.struts_config_Browse____UI_, 8);
		GridDataFactory.defaultsFor(fBrowseMultiClassButton).align(SWT.BEGINNING, SWT.CENTER).grab(false, false).applyTo(fBrowseMultiClassButton);
		addSelectionListener(fBrowseMultiClassButton);

		// content type
		fContentType = createText(4, container, ResourceHandler.content_type_colon__UI_);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fContentType.setLayoutData(data);
		fContentTypeAdapter = new ControllerTextViewerAdapter(fContentType, fData.getEditingDomain(), getStrutsconfigPackage().getController_ContentType(), getOwner(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fContentType, "com.ibm.etools.struts.scfe0603"); //$NON-NLS-1$

		// forward pattern
		fForwardPattern = createText(container, ResourceHandler.forward_pattern_colon__UI_);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fForwardPattern.setLayoutData(data);
		fForwardPatternAdapter = new ControllerTextViewerAdapter(fForwardPattern, fData.getEditingDomain(), getStrutsconfigPackage().getController_ForwardPattern(), getOwner(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fForwardPattern, "com.ibm.etools.struts.scfe0605"); //$NON-NLS-1$

		// maxFileSize
		fMaxFileSize = createText(container, ResourceHandler.max_file_size_colon__UI_);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fMaxFileSize.setLayoutData(data);
		// The max and mem file size fields share a file-size adapter type, each bound to its own
		// Controller feature.
		fMaxFileSizeAdapter = new ControllerFileSizeTextViewerAdapter(fMaxFileSize, fData.getEditingDomain(), getStrutsconfigPackage().getController_MaxFileSize(), getOwner(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fMaxFileSize, "com.ibm.etools.struts.scfe0606"); //$NON-NLS-1$

		// memFileSize
		fMemFileSize = createText(container, ResourceHandler.mem_file_size_colon__UI_);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fMemFileSize.setLayoutData(data);
		fMemFileSizeAdapter = new ControllerFileSizeTextViewerAdapter(fMemFileSize, fData.getEditingDomain(), getStrutsconfigPackage().getController_MemFileSize(), getOwner(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fMemFileSize, "com.ibm.etools.struts.scfe0606_1"); //$NON-NLS-1$

		// pagePattern
		fPagePattern = createText(container, ResourceHandler.page_pattern_colon__UI_);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fPagePattern.setLayoutData(data);
		fPagePatternAdapter = new ControllerTextViewerAdapter(fPagePattern, fData.getEditingDomain(), getStrutsconfigPackage().getController_PagePattern(), getOwner(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fPagePattern, "com.ibm.etools.struts.scfe0607"); //$NON-NLS-1$

		// tempDir
		fTempDir = createText(container, ResourceHandler.temp_dir_colon__UI_);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		// The span is two, not three, to leave the fourth column for the temp directory browse
		// button.
		data.horizontalSpan = 2;
		fTempDir.setLayoutData(data);
		fTempDirAdapter = new ControllerTextViewerAdapter(fTempDir, fData.getEditingDomain(), getStrutsconfigPackage().getController_TempDir(), getOwner(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fTempDir, "com.ibm.etools.struts.scfe0608"); //$NON-NLS-1$
		fBrowseTempDirButton = fWf.createButton(container, ResourceHandler.struts_config_Browse____UI_, 8);
		GridDataFactory.defaultsFor(fBrowseTempDirButton).align(SWT.BEGINNING, SWT.CENTER).grab(false, false).applyTo(fBrowseTempDirButton);
		addSelectionListener(fBrowseTempDirButton);

		// inputForward
		fInputForward = fWf.createButton(container, ResourceHandler.input_forward__UI_, SWT.CHECK);
		// A blank label fills the fourth column after the checkbox.
		fWf.createLabel(container, ""); //$NON-NLS-1$
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		fInputForward.setLayoutData(gd);
		fInputForwardAdapter = new ControllerCheckBoxViewerAdapter(fInputForward, fData.getEditingDomain(), getStrutsconfigPackage().getController_InputForward(), getOwner(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fInputForward, "com.ibm.etools.struts.scfe0609"); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		// This later layout data, spanning three columns, is the one in effect; with the blank
		// label it fills the four-column row.
		fInputForward.setLayoutData(data);

		// locale
		fLocale = fWf.createButton(container, ResourceHandler.locale__UI_, SWT.CHECK);
		fWf.createLabel(container, ""); //$NON-NLS-1$
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		fLocale.setLayoutData(gd);
		fLocaleAdapter = new ControllerCheckBoxViewerAdapter(fLocale, fData.getEditingDomain(), getStrutsconfigPackage().getController_Locale(), getOwner(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fLocale, "com.ibm.etools.struts.scfe0610"); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		// Same layout as the inputForward row: checkbox over three columns plus the blank label.
		fLocale.setLayoutData(data);

		// noCache
		fNoCache = fWf.createButton(container, ResourceHandler.no_cache__UI_, SWT.CHECK);
		fWf.createLabel(container, ""); //$NON-NLS-1$
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		fNoCache.setLayoutData(gd);
		fNoCacheAdapter = new ControllerCheckBoxViewerAdapter(fNoCache, fData.getEditingDomain(), getStrutsconfigPackage().getController_Nocache(), getOwner(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fNoCache, "com.ibm.etools.struts.scfe0611"); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		// Same layout again for the noCache checkbox.
		fNoCache.setLayoutData(data);

		// Runs once every control exists, so borders are painted for all of them.
		fWf.paintBordersFor(container);
		// Comes last because it needs every control built above to be non-null, including catalog
		// and command under Struts 1.3.
		hookControls();
		return container;
	}

	private void createCommandEntry(Composite container) {
		fCommand = createText(4, container, ResourceHandler.Command_colon__UI_);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fCommand.setLayoutData(data);
		fCommandAdapter = new ControllerTextViewerAdapter(fCommand, fData.getEditingDomain(), getStrutsconfigPackage().getController_Command(), getOwner(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fCommand, "com.ibm.etools.struts.scfe0615"); //$NON-NLS-1$
	}

	/**
	 * Handle the hyperlink next to the multi part class
	 */
	private void editClassNameButtonSelected() {
		// Starts from the current field text and passes CommonsMultipartRequestHandler as the
		// type; a non-null result is written back and pushed through updateMOF.
		String createdClassName = CommonDialogManager.openEditorOrWizard(fMultiPartClass.getText(), fData.getJavaResourceFinder(), "org.apache.struts.upload.CommonsMultipartRequestHandler",
				null);
		if (createdClassName != null) {
			fMultiPartClass.setText(createdClassName);
			fMultiPartClass.setFocus();
			fMultiPartClassAdapter.updateMOF();
		}
	}

	/**
	 * Handle the hyperlink next to the processor class
	 */
	private void editProcessorClassButtonSelected() {
		String createdClassName = null;
		// Struts 1.3 projects get ComposableRequestProcessor as the type; other projects get
		// RequestProcessor.
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			createdClassName = CommonDialogManager.openEditorOrWizard(fProcessorClass.getText(), fData.getJavaResourceFinder(), "org.apache.struts.chain.ComposableRequestProcessor", null);
		} else {
			createdClassName = CommonDialogManager.openEditorOrWizard(fProcessorClass.getText(), fData.getJavaResourceFinder(), "org.apache.struts.action.RequestProcessor", null);
		}
		if (createdClassName != null) {
			fProcessorClass.setText(createdClassName);
			fProcessorClass.setFocus();
			fProcessorClassAdapter.updateMOF();
		}
	}

	private Controller getController() {
		// Read through getOwner on every call, so each refresh sees the controller currently held
		// by the config.
		return getOwner().getController();
	}

	private StrutsConfig getOwner() {
		// Fetched from the artifact edit on each call rather than cached.
		return fData.getStrutsArtifactEdit().getStrutsConfig();
	}

	@Override
	public void handleButtonSelected(SelectionEvent e) {
		// Clicks on the three browse buttons are handled here; any other button goes to the
		// superclass.
		if (e.widget == fBrowseMultiClassButton) {
			browseClassNameButtonSelected();
		} else if (e.widget == fBrowseProcessorClassButton) {
			browseProcessorClassButtonSelected();
		} else if (e.widget == fBrowseTempDirButton) {
			browseTempDirButtonSelected();
		} else {
			super.handleButtonSelected(e);
		}
	}

	/**
	 * Add event listeners for the controls
	 */
	private void hookControls() {
		hookControl(fBufferSize);
		hookControl(fContentType);
		hookControl(fForwardPattern);
		hookControl(fInputForward);
		hookControl(fLocale);
		hookControl(fMaxFileSize);
		hookControl(fMemFileSize);
		hookControl(fMultiPartClass);
		hookControl(fNoCache);
		hookControl(fPagePattern);
		hookControl(fTempDir);
		// Must match the check in createClient, since fCatalog and fCommand are null otherwise.
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			hookControl(fCatalog);
			hookControl(fCommand);
		}
	}

	/**
	 * @see com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigAttributeSection#initialize(com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData)
	 */
	@Override
	public void initialize(IStrutsconfigEditorData data) {
		// Calls the superclass first, then builds a content provider for the Controller class from
		// the adapter factory and installs the providers.
		super.initialize(data);
		AdapterFactory adapterFactory = getAdapterFactory();
		fMOFAFContentProvider = new MOFAdapterFactoryContentProvider(adapterFactory, getStrutsconfigPackage().getController());
		setProviders(adapterFactory);

	}

	/**
	 * Bring the UI in synch with the model
	 */
	@Override
	public void refresh() {
		// fBufferSize is set only in createClient, so this skips refresh before the controls
		// exist.
		if (fBufferSize != null) {
			setEnabled(true);
			updateProcessorClass();
			updateBufferSize();
			updateContentType();
			updateForwardPattern();
			updateInputForward();
			updateLocale();
			updateMaxFileSize();
			updateMemFileSize();
			updateMultiPartClass();
			updateNoCache();
			updatePagePattern();
			updateTempDir();
			// Same version check as createClient, so the catalog and command adapters are only
			// used when they were built.
			if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
				updateCatalog();
				updateCommand();
			}
		}
	}

	/**
	 * Bring the bufferSize field in synch with the model
	 */
	private void updateBufferSize() {
		// Each update method gives its adapter the Controller as it is right now.
		fBufferSizeAdapter.setInput(getController());
	}

	/**
	 * Bring the catalog field in synch with the model
	 */
	private void updateCatalog() {
		fCatalogAdapter.setInput(getController());
	}

	/**
	 * Bring the command field in synch with the model
	 */
	private void updateCommand() {
		fCommandAdapter.setInput(getController());
	}

	/**
	 * Bring the contentType field in synch with the model
	 */
	private void updateContentType() {
		fContentTypeAdapter.setInput(getController());
	}

	/**
	 * Bring the forwardPattern field in synch with the model
	 */
	private void updateForwardPattern() {
		fForwardPatternAdapter.setInput(getController());
	}

	/**
	 * Bring the inputForward checkbox in synch with the model
	 */
	private void updateInputForward() {
		fInputForwardAdapter.setInput(getController());
	}

	/**
	 * Bring the locale checkbox in synch with the model
	 */
	private void updateLocale() {
		fLocaleAdapter.setInput(getController());
	}

	/**
	 * Bring the maxFileSize field in synch with the model
	 */
	private void updateMaxFileSize() {
		fMaxFileSizeAdapter.setInput(getController());
	}

	/**
	 * Bring the memFileSize field in synch with the model
	 */

	private void updateMemFileSize() {
		fMemFileSizeAdapter.setInput(getController());
	}

	/**
	 * Bring the multipartClass field in synch with the model
	 */
	private void updateMultiPartClass() {
		fMultiPartClassAdapter.setInput(getController());
	}

	/**
	 * Bring the noCache checkbox in synch with the model
	 */
	private void updateNoCache() {
		fNoCacheAdapter.setInput(getController());
	}

	/**
	 * Bring the pagePattern field in synch with the model
	 */
	private void updatePagePattern() {
		fPagePatternAdapter.setInput(getController());
	}

	/**
	 * Bring the processorClass field in synch with the model
	 */
	private void updateProcessorClass() {
		fProcessorClassAdapter.setInput(getController());
	}

	/**
	 * Bring the temp directory field in synch with the model
	 */
	private void updateTempDir() {
		fTempDirAdapter.setInput(getController());
	}
}
