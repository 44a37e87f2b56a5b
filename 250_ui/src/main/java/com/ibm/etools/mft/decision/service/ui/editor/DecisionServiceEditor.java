/*
 * Provides a multi-page Eclipse editor for a decision service file. The pages are an optional
 * rules sequence page with one rule text editor per rule, a parameters table page and an
 * additional info page. init creates the editor model, images and workspace listener; createPages
 * then loads the model and builds the pages, or a single error page if loading fails. Each user
 * edit is wrapped in a command run on the editor model's command stack, and modelChanged then
 * refreshes only the widgets that the most recent command affected. Parameters are resolved to
 * schema types and registered in the rule language service's vocabulary so the rule editors can
 * parse them, while four error message fields share the two error labels under a fixed priority.
 */
package com.ibm.etools.mft.decision.service.ui.editor;

import com.ibm.bdsl.viewer.text.IntelliTextDefaultEnvironment;
import com.ibm.bdsl.viewer.text.IntelliTextDocument;
import com.ibm.bdsl.viewer.text.IntelliTextViewer;
import com.ibm.dfdl.model.xsdhelpers.internal.SimpleTypeDefinitionHelper;
import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.commands.AddDecisionServiceRuleCommand;
import com.ibm.etools.mft.decision.service.ui.commands.AddParametersCommand;
import com.ibm.etools.mft.decision.service.ui.commands.ChangeDecisionServiceDescriptionCommand;
import com.ibm.etools.mft.decision.service.ui.commands.ChangeDecisionServiceVersionCommand;
import com.ibm.etools.mft.decision.service.ui.commands.ChangeParameterNameCommand;
import com.ibm.etools.mft.decision.service.ui.commands.ChangeParameterTypeCommand;
import com.ibm.etools.mft.decision.service.ui.commands.ChangeParameterVerbalizationCommand;
import com.ibm.etools.mft.decision.service.ui.commands.DeleteDecisionServiceRuleCommand;
import com.ibm.etools.mft.decision.service.ui.commands.DeleteParameterCommand;
import com.ibm.etools.mft.decision.service.ui.commands.SwitchDecisionServiceRulesCommand;
import com.ibm.etools.mft.decision.service.ui.editor.actions.AbstractAction;
import com.ibm.etools.mft.decision.service.ui.editor.actions.ActionManager;
import com.ibm.etools.mft.decision.service.ui.editor.actions.DecisionServiceEditorPrintAction;
import com.ibm.etools.mft.decision.service.ui.editor.actions.IntelliTextViewerHelper;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.util.MFTEditorErrorControl;
import com.ibm.etools.mft.util.ui.pdhelp.PDHelpManager;
import com.ibm.etools.mft.util.ui.pdhelp.PDHelpUtils;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DFDLSchemaHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.MessageComponentInfo;
import com.ibm.rules.sdk.builder.BuilderException;
import com.ibm.rules.sdk.builder.ObjectModelBuilder;
import com.ibm.rules.sdk.builder.RuleLanguageService;
import com.ibm.rules.sdk.builder.XmlSchema;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.Parameter;
import com.ibm.wmb.rulesmodel.Rule;
import com.ibm.wmb.rulesmodel.RuleSet;

import ilog.rules.vocabulary.model.bom.IlrBOMVocabulary;

import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.viewers.TableViewerFocusCellManager;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 *
 * The Decision Service Editor class.
 * 
 */
public class DecisionServiceEditor extends MultiPageEditorPart
implements IModelChangeListener {
	/**
	 * Data key set on each rule toolbar button in createRuleWidgets, which passes the same text as
	 * a literal string, so the constant and that literal must stay equal.
	 */
	public static final String WHICH_RULE_TOOLBAR_BUTTON_KEY = "ruleEditorToolbar_Which";
	/**
	 * Values stored under the data key on each rule's delete, move up and move down buttons; all
	 * three buttons of one rule share a single RuleEditorToolbarHandler.
	 */
	public static final String RULE_TOOLBAR_DELETE_BUTTON = "ruleEditorToolbar_Delete";
	public static final String RULE_TOOLBAR_UP_BUTTON = "ruleEditorToolbar_Up";
	public static final String RULE_TOOLBAR_DOWN_BUTTON = "ruleEditorToolbar_Down";
	/**
	 * Plugin-relative icon paths resolved in createImages; if a descriptor cannot be found the
	 * matching image stays null and its button shows no image.
	 */
	public static final String MOVE_UP_URI = "icons/obj16/up_obj.gif";
	public static final String MOVE_DOWN_URI = "icons/obj16/down_obj.gif";
	public static final String ADD_PARAMETERS_URI = "icons/obj16/add_parameter_obj.gif";
	/**
	 * Read in createPages after a successful load: when true the parameters page is activated and
	 * the preference is written back as false, so it affects only the next opening.
	 */
	public static final String SHOW_PARAMETERS_TAB_UPON_STARTUP_PREFERENCE_NAME = "showParametersTabUponEditorStartup";
	/**
	 * Field ids combined with the plugin id and this class's simple name by PDHelpUtils; the first
	 * or second is put on the parameters table depending on is_MB_Authored_DecisionService, and
	 * the third on the rule set combo.
	 */
	public String DECISION_SERVICE_PARAMETERS_PD_HELP_FIELD_ID = "decisionServiceParameters";
	public String DECISION_SERVICE_PARAMETERS_ODM_RULEAPPJAR_PD_HELP_FIELD_ID = "decisionServiceParametersODMRuleAppJAR";
	public String DECISION_SERVICE_RULESET_PD_HELP_FIELD_ID = "decisionServiceRuleset";
	/**
	 * Message components visible to the project, refreshed by loadModel and whenever the
	 * parameters page has focus; getParameterType passes it to the workspace search for types that
	 * are not built-in simple types.
	 */
	List<MessageComponentInfo> msgCompList = null;
	/**
	 * The four error texts below share the two error labels, and null means that problem is
	 * absent. A no-rule-set or parameter error stops the missing-rule and empty-rule messages from
	 * being written to the rules tab.
	 */
	private String parameterErrorMessage = null;
	private String noRuleSetErrorMessage = null;
	private String noRuleErrorMessage = null;
	private String ruleIsEmptyMessage = null;
	/**
	 * Page indices returned by addPage; each stays 0 until its page is added, so
	 * parametersPageIndex is 0 when no rules sequence page exists.
	 */
	private int ruleSequencePageIndex = 0;
	private int parametersPageIndex = 0;
	private int additionalInfoPageIndex = 0;
	/**
	 * Maps each parameter name to its resolved ParameterData, which holds the business class name
	 * and schema file. prepareVocabulary clears and refills it, and the first parameter of a given
	 * name is kept.
	 */
	private Hashtable<String, ParameterData> parameterHash = new Hashtable<String, ParameterData>();
	private IPreferenceStore preferenceStore = null;
	private EditorModel editorModel;
	private PDHelpManager pdHelpMgr = null;
	private Composite contentComposite = null;
	/**
	 * Registered in init and removed in dispose; deactivateResourceChangeListener and
	 * reactivateResourceChangeListener also remove it and add it back around a local refresh.
	 */
	private ResourceChangeListener fWorkspaceListener;
	private Locale locale = null;
	private Color whiteBackGroundColor = null;
	/**
	 * Set by close so that a doSave arriving while the asynchronous close is pending does nothing.
	 */
	private boolean fClosingEditor = false;
	/**
	 * One-shot request: commonSaveSteps flushes the command stack after the next save and then
	 * clears this flag.
	 */
	private boolean fFlushCommandStackAfterSave = false;
	/**
	 * When true, commonSaveSteps reloads the model after saving; reloadEditor sets it back to
	 * false.
	 */
	protected boolean fReloadEditor = false;
	private Combo ruleSetCombo = null;
	private Composite errorComposite = null;
	private Label errorIconLabel = null;
	private Label errorMessageLabel = null;
	/**
	 * Error area of the parameters page, the counterpart of errorComposite, driven by
	 * setErrorMessage2.
	 */
	private Composite errorComposite2 = null;
	private Label errorIconLabel2 = null;
	private Label errorMessageLabel2 = null;
	private Button addRule = null;
	private Image errorDecoratorImage = null;
	private Image deleteImage = null;
	private Image upImage = null;
	private Image downImage = null;
	private Image addParametersImage = null;
	/**
	 * Taken from ILOGHelper and reset at the start of each prepareVocabulary; processOneParameter
	 * adds schemas to it before createVocabulary builds the vocabulary from them.
	 * processParameters does nothing while it is null.
	 */
	private ObjectModelBuilder objectModelBuilder = null;
	private ScrolledForm fScrolledForm;
	private Composite fRootComposite;
	private FormToolkit fFormToolkit;
	private IntelliTextViewerHelper intelliTextViewerHelper = null;
	/**
	 * Maps each displayed Rule to its widgets and document. It is emptied and refilled with the
	 * rules page, and showErrorIfNoRulesInRuleSet counts its keys, so it must mirror the rules
	 * currently shown.
	 */
	private Hashtable<Rule, RuleEditorData> ruleEditorHashTable = new Hashtable<Rule, RuleEditorData>();
	/**
	 * Flag changed only through setDirty; isDirty also reports dirty when the model says so, even
	 * while this flag is false.
	 */
	private boolean isDirty = false;
	private ExpansionAdapter expansionAdapter = null;
	Exception theException = null;
	/**
	 * Built-in simple types keyed by local name and loaded once in the constructor; lookups by
	 * local part are always followed by a target namespace comparison.
	 */
	Map simpleTypes = null;
	/**
	 * Two children of the rules page root under a StackLayout: only the visible one is shown as
	 * top control, and the invisible one stays hidden.
	 */
	private Composite visibleComposite = null;
	private Composite rulesComposite;
	private Composite addButtonComposite;
	private Composite invisibleComposite;
	private Composite additionalInfo_visibleComposite = null;
	private Composite additionalInfo_invisibleComposite = null;
	private ScrolledForm fScrolledFormParameters;
	private Composite fRootCompositeParameters;
	private ScrolledForm fScrolledFormAdditionalInfo;
	private Composite fRootCompositeAdditionalInfo;
	Parameter parm = null;

	/**
	 * Loads the built-in simple type table and the helper that tracks the active rule text viewer
	 * and its context menu actions; the editor model itself is created lazily by getEditorModel.
	 */
	public DecisionServiceEditor() {
		super();
		simpleTypes = SimpleTypeDefinitionHelper.getInstance().getBuiltInSimpleTypes(null);
		intelliTextViewerHelper = new IntelliTextViewerHelper();
	}

	/**
	 * Once close has been requested the save is skipped; otherwise the save goes through
	 * doSaveWithCheck, which writes only if the command stack's file check passes.
	 */
	public void doSave(IProgressMonitor paramIProgressMonitor) {
		if (!this.fClosingEditor) {
			doSaveWithCheck(paramIProgressMonitor);
		}
	}

	/**
	 * Method removeParameterFromVocabulary.  This method removes a parameter
	 * from the vocabulary.
	 * 
	 * @param paramString the name of the parameter.
	 * @return ParameterData the data of the removed parameter, or null.
	 */
	public ParameterData removeParameterFromVocabulary(String paramString) {
		// Remove the saved data for this parameter from the hash table the
		// parameters are stored in.
		ParameterData localParameterData1 = null;
		// Returns null for a null or unknown name. Removing the entry from parameterHash and from
		// the rule language service together keeps them in step, and the returned data is what
		// addParameterBackToVocabulary needs to undo the removal.
		if (paramString != null) {
			if (this.parameterHash.containsKey(paramString)) {
				ParameterData localParameterData2 = this.parameterHash
						.get(paramString);
				if (localParameterData2 != null) {
					localParameterData1 = localParameterData2;
					this.parameterHash.remove(paramString);
					getILOGHelper().getRuleLanguageService()
					.removeParameter(paramString);
				}
			}
		}
		return localParameterData1;
	}

	/**
	 * Method addParameterBackToVocabulary.  This method adds a parameter
	 * back to the vocabulary.
	 * 
	 * @param paramParameterData
	 */
	public void addParameterBackToVocabulary(ParameterData paramParameterData) {
		// Ignores null and names that are already registered, so restoring the same ParameterData
		// twice adds it only once.
		if (paramParameterData != null &&
				!this.parameterHash.containsKey(paramParameterData
						.getParameter().getName())) {
			this.parameterHash.put(paramParameterData.getParameter().getName(),
					paramParameterData);
			RuleLanguageService localRuleLanguageService = getILOGHelper()
					.getRuleLanguageService();
			String bomClassName = paramParameterData.getBomClassName();
			String parameterName = paramParameterData.getParameter().getName();
			String verbalization = paramParameterData.getParameter().getVerbalization();
			// The parameter is re-added with the locale stored on the parameter itself, converted
			// by ILOGHelper.getLocale, not with the editor's locale field.
			localRuleLanguageService.addParameter(bomClassName, parameterName, verbalization,
					ILOGHelper.getLocale(paramParameterData.getParameter()
							.getLocale()));
		}
	}

	/**
	 * Only clears the dirty flag and writes no file; isSaveAsAllowed returns false, so
	 * handleEditorInputDeleted takes the recreate-and-save path instead.
	 */
	public void doSaveAs() {
		setDirty(false);
	}

	/**
	 * Creates the bold font once, from the first label passed in, at the same face and height.
	 * Every later bold label in all pages reuses it, and dispose releases it through
	 * disposeOfFonts.
	 */
	private void init_bold_label_font(Label paramLabel) {
		if (this.fBoldLabelFont == null) {
			if (paramLabel != null) {
				// Only the first FontData entry of the label's font is used to derive the bold
				// variant.
				FontData localFontData1 = paramLabel.getFont().getFontData()[0];
				FontData localFontData2 = new FontData(
						localFontData1.getName(),
						localFontData1.getHeight(), SWT.BOLD);
				this.fBoldLabelFont = new Font(Display.getDefault(),
						localFontData2);
			}
		}
	}

	private void disposeOfFonts() {
		disposeOfFont(this.fBoldLabelFont);
	}

	/**
	 * Safe to call with null or an already disposed font, so dispose works even if no bold label
	 * was ever created.
	 */
	private void disposeOfFont(Font paramFont) {
		if (paramFont != null) {
			if (!paramFont.isDisposed()) {
				paramFont.dispose();
			}
		}
	}

	/**
	 * The order matters here: setInput must run before getModelFile, because the file comes from
	 * the input. Images, the expansion adapter and the control listener are prepared here because
	 * the page builders called later by createPages use them.
	 */
	public void init(IEditorSite paramIEditorSite, IEditorInput paramIEditorInput) throws PartInitException {
		setSite(paramIEditorSite);
		setInput(paramIEditorInput);
		setPartName(paramIEditorInput.getName());
		getEditorModel().init(getModelFile());
		this.preferenceStore = DecisionServiceUI.getDefault()
				.getPreferenceStore();
		this.fWorkspaceListener = new ResourceChangeListener();
		// The second argument is the event mask passed to the workspace;
		// reactivateResourceChangeListener re-registers with the same mask.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(
				this.fWorkspaceListener, 10);
		createImages();
		this.expansionAdapter = new ExpansionAdapter() {
			public void expansionStateChanged(
					ExpansionEvent paramAnonymousExpansionEvent) {
				handleSectionExpansionStateChanged(paramAnonymousExpansionEvent);
			}
		};
		// One listener instance is shared by all three scrolled forms, so every page resize
		// reaches handleEditorResized.
		this.fControlListener = new MyControlListener();
	}

	/**
	 * Stores the flag and fires a property change so the workbench asks isDirty again and updates
	 * the tab's dirty marker.
	 */
	public void setDirty(boolean paramBoolean) {
		this.isDirty = paramBoolean;
		firePropertyChange(257);
	}

	/**
	 * True when the explicit flag is set. Otherwise, once the model has a command stack, the
	 * model's isModelDirty decides, so clearing the flag alone does not make the editor clean
	 * while the model reports unsaved changes.
	 */
	public boolean isDirty() {
		if (this.isDirty) {
			return true;
		}
		if (getEditorModel() != null) {
			if (getEditorModel().getCommandStack() != null) {
				return getEditorModel().isModelDirty();
			}
		}
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * A single FormToolkit serves every page and every rule Section; either the rules page or the
	 * parameters page may be built first, so both call this.
	 */
	private void createFormToolkit_IfNecessary(Composite paramComposite) {
		if (this.fFormToolkit == null) {
			this.fFormToolkit = new FormToolkit(paramComposite.getDisplay());
		}
	}

	/**
	 * Copies the background of a throwaway Section so the plain page composites match the form
	 * sections, then disposes that Section. fFormToolkit must already exist.
	 */
	private void obtain_White_Background_From_Section_IfNecessary(Composite paramComposite) {
		Object localObject;
		// Get the white background color from a Section widget if it has
		// not been obtained yet.
		if (this.whiteBackGroundColor == null) {
			// The integer is a style value passed to createSection; createRuleWidgets uses the
			// same value for the real rule sections.
			localObject = this.fFormToolkit.createSection(paramComposite, 322);
			if (localObject != null) {
				this.whiteBackGroundColor = ((Section) localObject)
						.getBackground();
				((Section) localObject).dispose();
				localObject = null;
			}
		}
	}

	/**
	 * Builds the rules sequence page in its own scrolled form. The toolkit and background colour
	 * are prepared first because createMainCompositeContents gives every composite that colour.
	 */
	protected void createNormalControl(Composite paramComposite) {
		createFormToolkit_IfNecessary(paramComposite);
		this.fScrolledForm = this.fFormToolkit
				.createScrolledForm(paramComposite);
		this.fScrolledForm.setExpandHorizontal(true);
		this.fScrolledForm.setExpandVertical(true);
		this.fScrolledForm.setAlwaysShowScrollBars(false);
		this.fScrolledForm.addControlListener(this.fControlListener);
		this.fRootComposite = this.fScrolledForm.getBody();
		// The colour is read from the form body, and createParametersPage skips this step if the
		// colour is already known.
		obtain_White_Background_From_Section_IfNecessary(this.fRootComposite);
		GridData localGridData = new GridData(1808);
		this.fRootComposite.setLayoutData(localGridData);
		createMainCompositeContents();
	}

	private Image getErrorImage() {
		return this.errorDecoratorImage;
	}

	/**
	 * The workspace listener is removed before super.dispose so no resource event reaches a
	 * disposed editor.
	 */
	@Override
	public void dispose() {
		if (this.fWorkspaceListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(
					this.fWorkspaceListener);
			this.fWorkspaceListener = null;
		}
		// Only the up, down and add-parameter images are disposed, since this editor created them;
		// the error and delete images come from the workbench's shared images.
		disposeImages();
		disposeOfFonts();
		super.dispose();
	}

	/**
	 * Method createMainCompositeContents.
	 * This method creates the controls for the rules sequence tab.
	 */
	private void createMainCompositeContents() {
		// i is the column count for both stacked composites. The page is built in vertical order:
		// the content-assist hint, the error area, the rule rows and the Add Rule button.
		int i = 1;
		StackLayout localStackLayout = new StackLayout();
		// With a StackLayout only topControl is shown, so the invisible composite takes no space
		// on screen.
		this.fRootComposite.setLayout(localStackLayout);
		PlatformUI
		.getWorkbench()
		.getHelpSystem()
		.setHelp(this.fRootComposite,
				"com.ibm.etools.mft.decision.service.ui.DecisionServiceEditor");
		this.visibleComposite = new Composite(this.fRootComposite, 0);
		GridData stackGridData = new GridData(1808);
		stackGridData.grabExcessVerticalSpace = true;
		this.visibleComposite.setLayoutData(stackGridData);
		this.visibleComposite.setBackground(this.whiteBackGroundColor);
		GridLayout stackGridLayout = new GridLayout(i, false);
		this.visibleComposite.setLayout(stackGridLayout);
		this.invisibleComposite = new Composite(this.fRootComposite, 0);
		stackGridData = new GridData(1808);
		this.invisibleComposite.setLayoutData(stackGridData);
		stackGridLayout = new GridLayout(i, false);
		this.invisibleComposite.setLayout(stackGridLayout);
		this.invisibleComposite.setBackground(this.whiteBackGroundColor);
		localStackLayout.topControl = this.visibleComposite;
		// This composite holds the content assist stuff.
		Composite localComposite = new Composite(this.visibleComposite, 0);
		localComposite.setBackground(this.visibleComposite.getBackground());
		// Each content-assist line is a separate label; only the first one receives the bold font,
		// and both are drawn in dark blue.
		GridData grabData = new GridData(768);
		localComposite.setLayoutData(grabData);
		GridLayout localGridLayout1 = new GridLayout(2, false);
		localComposite.setLayout(localGridLayout1);
		Composite contentAssistMsgComposite = new Composite(localComposite, 0);
		contentAssistMsgComposite.setBackground(localComposite.getBackground());
		grabData = new GridData(768);
		grabData.horizontalSpan = 1;
		grabData.grabExcessHorizontalSpace = true;
		contentAssistMsgComposite.setLayoutData(grabData);
		GridLayout localGridLayout = new GridLayout(1, false);
		localGridLayout.marginTop = 0;
		localGridLayout.verticalSpacing = 0;
		localGridLayout.marginHeight = 0;
		contentAssistMsgComposite.setLayout(localGridLayout);
		// Line 1 of content assist message
		Label localLabel = new Label(contentAssistMsgComposite, SWT.NONE);
		init_bold_label_font(localLabel);
		localLabel.setForeground(Display.getDefault().getSystemColor(
				SWT.COLOR_DARK_BLUE));
		localLabel.setBackground(contentAssistMsgComposite.getBackground());
		localLabel.setText(Messages.DSE_ContentAssist1);
		grabData = new GridData(768);
		grabData.verticalIndent = 0;
		localLabel.setLayoutData(grabData);
		// Line 2 of content assist message
		localLabel = new Label(contentAssistMsgComposite, SWT.NONE);
		localLabel.setForeground(Display.getDefault().getSystemColor(
				SWT.COLOR_DARK_BLUE));
		localLabel.setBackground(contentAssistMsgComposite.getBackground());
		localLabel.setText(Messages.DSE_ContentAssist2);
		grabData = new GridData(768);
		grabData.verticalIndent = 4;
		localLabel.setLayoutData(grabData);
		// The error area is a hidden icon and wrapping-label pair; setErrorMessage shows it only
		// for non-null text.
		this.errorComposite = new Composite(this.visibleComposite, SWT.NONE);
		this.errorComposite.setBackground(this.visibleComposite.getBackground());
		grabData = new GridData(768);
		this.errorComposite.setLayoutData(grabData);
		localGridLayout1 = new GridLayout(2, false);
		localGridLayout1.marginTop = 0;
		localGridLayout1.verticalSpacing = 0;
		localGridLayout1.marginHeight = 0;
		this.errorComposite.setLayout(localGridLayout1);
		this.errorIconLabel = new Label(this.errorComposite, SWT.NONE);
		this.errorIconLabel
		.setBackground(this.errorComposite.getBackground());
		this.errorIconLabel.setImage(getErrorImage());
		grabData = new GridData(3);
		grabData.verticalIndent = 0;
		grabData.horizontalSpan = 1;
		this.errorIconLabel.setLayoutData(grabData);
		this.errorMessageLabel = new Label(this.errorComposite, SWT.WRAP);
		this.errorMessageLabel.setBackground(this.errorComposite
				.getBackground());
		grabData = new GridData(768);
		// widthHint bounds the preferred width so long error texts wrap instead of widening the
		// page.
		grabData.widthHint = 400;
		grabData.verticalIndent = 0;
		grabData.horizontalSpan = 1;
		this.errorMessageLabel.setLayoutData(grabData);
		// The error area starts hidden; checkIfOneRuleSetExists only records its message, but
		// prepareVocabulary may write a builder error into the area.
		setErrorMessage(null);
		checkIfOneRuleSetExists();
		// The vocabulary is built before createRuleWidgets, so the parameters are already
		// registered in the rule language service when each rule document is created with its
		// parser manager and variable provider.
		prepareVocabulary();
		this.rulesComposite = new Composite(this.visibleComposite, SWT.NONE);
		this.rulesComposite.setBackground(this.visibleComposite.getBackground());
		grabData = new GridData(768);
		this.rulesComposite.setLayoutData(grabData);
		GridLayout localGridLayout2 = new GridLayout();
		localGridLayout2.marginTop = 0;
		localGridLayout2.verticalSpacing = 0;
		localGridLayout2.marginHeight = 0;
		localGridLayout2.marginWidth = 0;
		this.rulesComposite.setLayout(localGridLayout2);
		createRuleWidgets();
		this.addButtonComposite = new Composite(this.visibleComposite, SWT.NONE);
		this.addButtonComposite.setBackground(this.visibleComposite
				.getBackground());
		grabData = new GridData(776);
		grabData.grabExcessVerticalSpace = true;
		this.addButtonComposite.setLayoutData(grabData);
		localGridLayout = new GridLayout();
		localGridLayout.marginTop = 0;
		localGridLayout.verticalSpacing = 0;
		localGridLayout.marginHeight = 0;
		this.addButtonComposite.setLayout(localGridLayout);
		this.addRule = new Button(this.addButtonComposite, SWT.NONE);
		this.addRule.setText(Messages.DSE_AddRule);
		this.addRule.setToolTipText(Messages.DSE_AddRule);
		grabData = new GridData(32);
		this.addRule.setLayoutData(grabData);
		SelectionListener addRuleListener = new SelectionListener() {
			public void widgetSelected(
					SelectionEvent paramAnonymousSelectionEvent) {
				DecisionServiceEditor.this.handle_AddRule_button_pressed();
			}

			public void widgetDefaultSelected(
					SelectionEvent paramAnonymousSelectionEvent) {
			}
		};
		this.addRule.addSelectionListener(addRuleListener);
		// Add Rule is disabled whenever checkIfOneRuleSetExists found no rule set.
		this.addRule.setEnabled(this.noRuleSetErrorMessage == null);
		// Sizes the page to the rule rows just created so the scrolled form gets the right minimum
		// height.
		resizeEditor();
	}

	/**
	 * Method checkIfOneRuleSetExists.  This method sets an error message
	 * if we do not have at least one rule set.
	 */
	private void checkIfOneRuleSetExists() {
		// Only ever sets the message; nothing in this class sets noRuleSetErrorMessage back to
		// null.
		if (getEditorModel().getFirstRuleSet() == null) {
			this.noRuleSetErrorMessage = Messages.DSE_Error_No_RuleSets;
		}
	}

	/**
	 * Method handle_AddRule_button_pressed handles the add rule
	 * button located under the rules composite.
	 */
	private void handle_AddRule_button_pressed() {
		// Adds the rule through the command stack so it can be undone, and modelChanged rebuilds
		// the rule rows. The locale must already be set by loadModel; any failure is logged, not
		// shown.
		try {
			AddDecisionServiceRuleCommand localAddDecisionServiceRuleCommand = new AddDecisionServiceRuleCommand(
					Messages.DSE_AddRule, getEditorModel(),
					this.locale.toString());
			getEditorModel().getCommandStack().execute(
					localAddDecisionServiceRuleCommand);
		} catch (Exception localException) {
			DecisionServiceUI.getLogger().log(Level.SEVERE,
					localException.getLocalizedMessage(), localException);
		}
	}

	/**
	 * Method handle_Change_Version.
	 * This method handles a change to the Decision Service version number.
	 * @param paramString the new version number.
	 */
	private void handle_Change_Version(String paramString) {
		// Every call executes its own command, so each text change that differs from lastVersion
		// becomes a separate undo step.
		try {
			ChangeDecisionServiceVersionCommand localChangeDecisionServiceVersionCommand = new ChangeDecisionServiceVersionCommand(
					Messages.DS_Change_Version_Command_Label,
					getEditorModel(), paramString);
			getEditorModel().getCommandStack().execute(
					localChangeDecisionServiceVersionCommand);
		} catch (Exception localException) {
			DecisionServiceUI.getLogger().log(Level.SEVERE,
					localException.getLocalizedMessage(), localException);
		}
	}

	/**
	 * Method handle_Change_Description.
	 * This method handles a change to the Decision Service description.
	 * @param paramString the new description.
	 */
	private void handle_Change_Description(String paramString) {
		// Same pattern as handle_Change_Version, comparing against lastDescription in the listener
		// that calls it.
		try {
			ChangeDecisionServiceDescriptionCommand localChangeDecisionServiceDescriptionCommand = new ChangeDecisionServiceDescriptionCommand(
					Messages.DS_Change_Description_Command_Label,
					getEditorModel(), paramString);
			getEditorModel().getCommandStack().execute(
					localChangeDecisionServiceDescriptionCommand);
		} catch (Exception localException) {
			DecisionServiceUI.getLogger().log(Level.SEVERE,
					localException.getLocalizedMessage(), localException);
		}
	}

	/**
	 * Method handle_AddParameters_button_pressed.
	 * This method handles clicking the add parameter button on the parameters tab.
	 */
	private void handle_AddParameters_button_pressed() {
		// Opens the parameter picker and, on OK with at least one selection, adds all selected
		// objects in a single command, so they undo together. For example, one selection uses the
		// singular command label and three use the plural one.
		try {
			AddParametersDialog localAddParametersDialog = new AddParametersDialog(
					getEditorSite().getWorkbenchWindow(), getEditorModel());
			if (localAddParametersDialog != null) {
				if (localAddParametersDialog.open() == Window.OK) {
					List localList = localAddParametersDialog
							.getSelectedObjects();
					if (localList != null) {
						if (localList.size() > 0) {
							int i = localList.size();
							String str = null;
							if (i == 1) {
								str = Messages.DS_Add_Parameter_Command_Label;
							} else {
								str = Messages.DS_Add_Parameters_Command_Label;
							}
							AddParametersCommand localAddParametersCommand = new AddParametersCommand(
									str, getEditorModel(),
									this.locale.toString(), localList);
							getEditorModel().getCommandStack().execute(
									localAddParametersCommand);
						}
					}
				}
			}
		} catch (Exception localException) {
			DecisionServiceUI.getLogger().log(Level.SEVERE,
					localException.getLocalizedMessage(), localException);
		}
	}

	/***
	 * This method handles clicking the delete parameter button on the parameters tab.
	 */
	private void handle_DeleteParameter_button_pressed() {
		// Acts only on the first selected element, and only when it is a Parameter; nothing is
		// deleted unless the user answers yes in the confirmation dialog, which names the
		// parameter.
		try {
			IStructuredSelection localIStructuredSelection = (IStructuredSelection) this.tableViewer
					.getSelection();
			Object localObject = localIStructuredSelection.getFirstElement();
			if (localObject != null) {
				if ((localObject instanceof Parameter)) {
					Parameter localParameter = (Parameter) localObject;
					// Display.getCurrent only returns a display on the UI thread, where this
					// button handler runs.
					Shell localShell = Display.getCurrent().getActiveShell();
					boolean bool = MessageDialog
							.openQuestion(
									localShell,
									Messages.DSE_DeleteParameter_Dialog_Label,
									NLS
									.bind(
											Messages.DSE_DeleteParameter_Confirmation_Message,
											localParameter.getName()));
					if (bool) {
						DeleteParameterCommand localDeleteParameterCommand = new DeleteParameterCommand(
								Messages.DS_Delete_Parameter_Command_Label,
								getEditorModel(), localParameter);
						getEditorModel().getCommandStack().execute(
								localDeleteParameterCommand);
					}
				}
			}
		} catch (Exception localException) {
			DecisionServiceUI.getLogger().log(Level.SEVERE,
					localException.getLocalizedMessage(), localException);
		}
	}

	/**
	 * Method clear_rules_composite.
	 * This method removes all of the controls for all the rules from the rules composite.
	 */
	private void clear_rules_composite() {
		// Disposes each child of rulesComposite, one row composite per rule, and keeps
		// rulesComposite itself for the rebuild by createRuleWidgets.
		if (this.rulesComposite != null) {
			if (!this.rulesComposite.isDisposed()) {
				Control[] arrayOfControl = this.rulesComposite.getChildren();
				if (arrayOfControl != null) {
					for (int i = 0; i < arrayOfControl.length; i++) {
						Control localControl = arrayOfControl[i];
						if (!localControl.isDisposed()) {
							localControl.dispose();
							localControl = null;
						}
					}
				}
			}
		}
	}

	/**
	 * This method makes sure any full paths to the workspace are made to
	 * be relative paths, so only the workspace path above the one being displayed
	 * is shown.
	 * @param paramString the message to be checked for workspace paths.
	 * @return String.  A massaged version of the message.
	 */
	public String massageMessageForAnyFullPathsToWorkspace(String paramString) {
		// The workspace root location with a trailing separator is replaced by a single space
		// wherever it appears. For example, with root /ws the text "file:/ws/p/a.xsd" becomes
		// "file: p/a.xsd". The message must be non-null.
		String str1 = paramString;
		IResource localIResource = ResourcesPlugin.getWorkspace().getRoot();
		IPath localIPath = localIResource.getLocation();
		String str2 = localIPath.addTrailingSeparator().toString();
		if (-1 != str1.indexOf(str2)) {
			// Make the paths to the workspace relative.
			str1 = str1.replace(str2, " ");
		}
		return str1;
	}

	/**
	 * Method setErrorMessage.
	 * @param paramString
	 */
	private void setErrorMessage(String paramString) {
		// First make sure paramString does not contain any paths of the workspace,
		// if it does, make them into relative paths.
		if (paramString == null) {
			// A null message sets the label to ILOGHelper.EMPTY_STRING and hides the area;
			// getErrorMessageBeingDisplayedOnRulesSequenceTab treats that text as no message. The
			// labels exist only after createMainCompositeContents.
			this.errorMessageLabel.setText(ILOGHelper.EMPTY_STRING);
			this.errorComposite.setVisible(false);
		} else {
			// Trimming here keeps the text read back by the getter equal to what was shown, apart
			// from the path shortening.
			paramString = paramString.trim();
			String str = massageMessageForAnyFullPathsToWorkspace(paramString);
			this.errorMessageLabel.setText(str);
			this.errorComposite.setVisible(true);
		}
	}

	/**
	 * Method setErrorMessage2.
	 * This error message is used on the parameters page.
	 * @param paramString
	 */
	private void setErrorMessage2(String paramString) {
		// First make sure paramString does not contain any paths of the workspace,
		// if it does, make them into relative paths.
		if (paramString == null) {
			// Same behaviour for the parameters page labels, which createParametersPage creates.
			this.errorMessageLabel2.setText(ILOGHelper.EMPTY_STRING);
			this.errorComposite2.setVisible(false);
		} else {
			paramString = paramString.trim();
			String str = massageMessageForAnyFullPathsToWorkspace(paramString);
			this.errorMessageLabel2.setText(str);
			this.errorComposite2.setVisible(true);
		}
	}

	/**
	 * Method getErrorMessageBeingDisplayedOnRulesSequenceTab.
	 */
	public String getErrorMessageBeingDisplayedOnRulesSequenceTab() {
		// Reads the message back from the label itself: trimmed text equal to
		// ILOGHelper.EMPTY_STRING yields null. The show methods use it so a lower-priority error
		// does not overwrite one already displayed.
		String str = this.errorMessageLabel.getText();
		str = str.trim();
		if (ILOGHelper.EMPTY_STRING.equals(str)) {
			str = null;
		}
		return str;
	}

	/**
	 * Method getErrorMessageBeingDisplayedOnParametersTab.
	 */
	public String getErrorMessageBeingDisplayedOnParametersTab() {
		// Same read-back for the parameters page, used by showRuleSetErrorOnBothTabs.
		String str = this.errorMessageLabel2.getText();
		str = str.trim();
		if (ILOGHelper.EMPTY_STRING.equals(str)) {
			str = null;
		}
		return str;
	}

	/**
	 * Method showParameterErrorOnBothTabs.
	 * @param paramString
	 */
	private void showParameterErrorOnBothTabs(String paramString) {
		// The rules sequence labels exist only when is_MB_Authored_DecisionService is true, so the
		// rules tab is written only then, while the parameters tab is always written.
		if (is_MB_Authored_DecisionService()) {
			setErrorMessage(paramString);
		}
		setErrorMessage2(paramString);
	}

	/**
	 * Method showRuleSetErrorOnBothTabs.
	 * @param paramString
	 */
	private void showRuleSetErrorOnBothTabs(String paramString) {
		// Null clears both tabs. A non-null message is written only into a tab whose label
		// currently shows nothing, so an existing error on that tab keeps priority.
		if (paramString == null) {
			if (is_MB_Authored_DecisionService()) {
				setErrorMessage(paramString);
			}
			setErrorMessage2(paramString);
		} else {
			String str1 = null;
			if (is_MB_Authored_DecisionService()) {
				str1 = getErrorMessageBeingDisplayedOnRulesSequenceTab();
			}
			if (str1 == null) {
				if (is_MB_Authored_DecisionService()) {
					setErrorMessage(paramString);
				}
			}
			String str2 = getErrorMessageBeingDisplayedOnParametersTab();
			if (str2 == null) {
				setErrorMessage2(paramString);
			}
		}
	}

	/**
	 * Method createImages.
	 * This method gets all the images used in this editor.
	 */
	private void createImages() {
		// The error and delete images are workbench shared images looked up by key. The other
		// three are created from plugin descriptors, are owned by this editor and are released by
		// disposeImages.
		IWorkbench localIWorkbench = DecisionServiceUI.getDefault()
				.getWorkbench();
		ISharedImages localISharedImages = localIWorkbench.getSharedImages();
		this.errorDecoratorImage = localISharedImages
				.getImage("IMG_DEC_FIELD_ERROR");
		this.deleteImage = localISharedImages.getImage("IMG_TOOL_DELETE");
		ImageDescriptor localImageDescriptor = DecisionServiceUI.getDefault()
				.getImageDescriptor(MOVE_UP_URI);
		if (localImageDescriptor != null) {
			this.upImage = localImageDescriptor.createImage();
		}
		localImageDescriptor = DecisionServiceUI.getDefault()
				.getImageDescriptor(MOVE_DOWN_URI);
		if (localImageDescriptor != null) {
			this.downImage = localImageDescriptor.createImage();
		}
		localImageDescriptor = DecisionServiceUI.getDefault()
				.getImageDescriptor(ADD_PARAMETERS_URI);
		if (localImageDescriptor != null) {
			this.addParametersImage = localImageDescriptor.createImage();
		}
	}

	/**
	 * Ignores null and already disposed images.
	 */
	private void disposeImage(Image paramImage) {
		if (paramImage != null) {
			if (!paramImage.isDisposed()) {
				paramImage.dispose();
				paramImage = null;
			}
		}
	}

	private void disposeImages() {
		disposeImage(this.upImage);
		disposeImage(this.downImage);
		disposeImage(this.addParametersImage);
	}

	/**
	 * Both the widgets and the map must be cleared before createRuleWidgets runs again, or stale
	 * Rule keys would stay in the map and distort the rule count used by
	 * showErrorIfNoRulesInRuleSet.
	 */
	private void removeExistingRulesWidgets() {
		clear_rules_composite();
		this.ruleEditorHashTable.clear();
	}

	/**
	 * Method createRuleWidgets.
	 * This method creates the controls for all the rules.
	 */
	private void createRuleWidgets() {
		// Builds one row per rule: a collapsible Section whose bordered client holds an
		// IntelliTextViewer, next to a column of delete, up and down buttons. An exception stops
		// the loop, is logged, and leaves the rows built so far.
		try {
			List<Rule> localList = getEditorModel().getRules();
			if (localList != null) {
				if (localList.size() > 0) {
					// i is the 1-based position of the current rule and j the rule count. For
					// example, with three rules, Up is disabled on rule 1 and Down on rule 3; with
					// a single rule both are disabled.
					int i = 1;
					int j = localList.size();
					Iterator<Rule> localIterator = localList.iterator();
					while (localIterator.hasNext()) {
						Rule localRule = localIterator.next();
						RuleEditorData localRuleEditorData = new RuleEditorData();
						// The rule enters the map before any of its widgets exist, so a failure
						// later in this iteration still leaves the rule counted.
						this.ruleEditorHashTable.put(localRule, localRuleEditorData);
						localRuleEditorData.setRule(localRule);
						localRuleEditorData.setModel(getEditorModel());
						Composite localComposite1 = new Composite(
								this.rulesComposite, SWT.NONE);
						GridData localGridData1 = new GridData(1808);
						localGridData1.grabExcessVerticalSpace = true;
						localGridData1.verticalIndent = 10;
						GridLayout localGridLayout = new GridLayout();
						localGridLayout.numColumns = 2;
						localGridLayout.makeColumnsEqualWidth = false;
						localGridLayout.marginHeight = 0;
						localGridLayout.marginWidth = 0;
						localComposite1.setLayout(localGridLayout);
						localComposite1.setLayoutData(localGridData1);
						localComposite1.setBackground(this.rulesComposite
								.getBackground());
						// The section holds the rule editor.
						Section localSection = this.fFormToolkit.createSection(
								localComposite1, 322);
						localSection.setText(localRule.getName());
						localGridLayout = new GridLayout();
						localGridData1 = new GridData(1810);
						localGridData1.grabExcessVerticalSpace = true;
						localGridLayout.numColumns = 1;
						localSection.setLayout(localGridLayout);
						localSection.setLayoutData(localGridData1);
						localSection.setExpanded(false); // Will set the section to the correct state in a line of code below.
						Composite localComposite2 = new Composite(localSection,
								SWT.BORDER);
						localGridData1 = new GridData(1808);
						localGridData1.grabExcessVerticalSpace = true;
						localGridLayout = new GridLayout();
						localGridLayout.numColumns = 1;
						localGridLayout.marginHeight = 5;
						localGridLayout.marginWidth = 0;
						localComposite2.setLayout(localGridLayout);
						localComposite2.setLayoutData(localGridData1);
						localComposite2.setBackground(Display.getDefault()
								.getSystemColor(SWT.COLOR_WHITE));
						// The bordered composite becomes the Section's client, so collapsing the
						// Section hides the rule editor.
						localSection.setClient(localComposite2);
						localRuleEditorData.setSection(localSection);
						Composite localComposite3 = new Composite(localComposite1,
								0);
						localGridData1 = new GridData(130);
						localGridLayout = new GridLayout();
						localGridLayout.numColumns = 1;
						localGridLayout.makeColumnsEqualWidth = false;
						localGridLayout.marginHeight = 0;
						localComposite3.setLayout(localGridLayout);
						localComposite3.setLayoutData(localGridData1);
						localComposite3.setBackground(localComposite1
								.getBackground());
						// One handler per rule receives the clicks of all three buttons; the data
						// value set on each button tells them apart.
						RuleEditorToolbarHandler localRuleEditorToolbarHandler = new RuleEditorToolbarHandler(
								getEditorModel(), localRule);
						Button localButton = new Button(localComposite3,
								SWT.PUSH | SWT.CENTER);
						localButton.setImage(this.deleteImage);
						localButton.setData("ruleEditorToolbar_Which",
								RULE_TOOLBAR_DELETE_BUTTON);
						localButton
						.setToolTipText(Messages.DSE_RuleSequenceTab_DeleteRule);
						localButton
						.addSelectionListener(localRuleEditorToolbarHandler);
						// The buttons show only an image, so an accessible name equal to the
						// tooltip is supplied for the button itself.
						localButton.getAccessible().addAccessibleListener(
								new AccessibleAdapter() {
									public void getName(
											AccessibleEvent paramAnonymousAccessibleEvent) {
										if (paramAnonymousAccessibleEvent.childID == ACC.CHILDID_SELF) {
											paramAnonymousAccessibleEvent.result = Messages.DSE_RuleSequenceTab_DeleteRule;
										}
									}
								});
						localButton = new Button(localComposite3, SWT.PUSH
								| SWT.CENTER);
						localButton.setImage(this.upImage);
						localButton.setData("ruleEditorToolbar_Which",
								RULE_TOOLBAR_UP_BUTTON);
						localButton
						.setToolTipText(Messages.DSE_RuleSequenceTab_MoveRuleUp);
						localButton
						.addSelectionListener(localRuleEditorToolbarHandler);
						// The first rule cannot move up.
						if (i == 1) {
							localButton.setEnabled(false);
						}
						localButton.getAccessible().addAccessibleListener(
								new AccessibleAdapter() {
									public void getName(
											AccessibleEvent paramAnonymousAccessibleEvent) {
										if (paramAnonymousAccessibleEvent.childID == ACC.CHILDID_SELF) {
											paramAnonymousAccessibleEvent.result = Messages.DSE_RuleSequenceTab_MoveRuleUp;
										}
									}
								});
						localButton = new Button(localComposite3, SWT.PUSH
								| SWT.CENTER);
						localButton.setImage(this.downImage);
						localButton.setData("ruleEditorToolbar_Which",
								RULE_TOOLBAR_DOWN_BUTTON);
						localButton
						.setToolTipText(Messages.DSE_RuleSequenceTab_MoveRuleDown);
						localButton
						.addSelectionListener(localRuleEditorToolbarHandler);
						// The last rule, where i equals j, cannot move down.
						if (i == j) {
							localButton.setEnabled(false);
						}
						localButton.getAccessible().addAccessibleListener(
								new AccessibleAdapter() {
									public void getName(
											AccessibleEvent paramAnonymousAccessibleEvent) {
										if (paramAnonymousAccessibleEvent.childID == ACC.CHILDID_SELF) {
											paramAnonymousAccessibleEvent.result = Messages.DSE_RuleSequenceTab_MoveRuleDown;
										}
									}
								});
						IntelliTextDefaultEnvironment localIntelliTextDefaultEnvironment = new IntelliTextDefaultEnvironment();
						localRuleEditorData
						.setEnvironment(localIntelliTextDefaultEnvironment);
						// The anonymous subclass gives triggerUndo and triggerRedo empty bodies,
						// so undo and redo requests made to the viewer itself do nothing.
						IntelliTextViewer localIntelliTextViewer = new IntelliTextViewer(
								localComposite2, 0,
								localIntelliTextDefaultEnvironment) {
							public void triggerUndo() {
							}

							public void triggerRedo() {
							}
						};
						localGridData1 = new GridData(1808);
						// Fixed preferred height for each rule editor, which
						// resizeEditor_If_RuleSequence_Page_Exists takes into account when
						// computing the page height.
						localGridData1.heightHint = 300;
						localIntelliTextViewer.getControl().setLayoutData(
								localGridData1);
						// Each selection change in any rule editor asks the shared helper to
						// recompute which of its actions are enabled.
						localIntelliTextViewer
						.getSourceViewer()
						.addSelectionChangedListener(
								new ISelectionChangedListener() {
									public void selectionChanged(
											SelectionChangedEvent paramAnonymousSelectionChangedEvent) {
										DecisionServiceEditor.this.intelliTextViewerHelper
										.updateEnablement();
									}
								});
						localRuleEditorData.setRuleEditor(localIntelliTextViewer);
						// The focus listener receives this viewer and the shared helper, so focus
						// events on the text widget reach the helper.
						RuleEditorFocusListener localRuleEditorFocusListener = new RuleEditorFocusListener(
								localIntelliTextViewer,
								this.intelliTextViewerHelper);
						localIntelliTextViewer.getSourceViewer().getTextWidget()
						.addFocusListener(localRuleEditorFocusListener);
						// Before the user focuses any editor, the first rule's source viewer is
						// the helper's active target.
						if (i == 1) {
							this.intelliTextViewerHelper
							.setActiveSourceViewer(localIntelliTextViewer
									.getSourceViewer());
						}
						// The context menu takes five helper actions by index, with a separator
						// after the first three; every rule editor gets its own menu built from
						// the same action objects.
						MenuManager localMenuManager = new MenuManager();
						localMenuManager
						.add(this.intelliTextViewerHelper
								.getAction(3));
						localMenuManager
						.add(this.intelliTextViewerHelper
								.getAction(4));
						localMenuManager
						.add(this.intelliTextViewerHelper
								.getAction(5));
						localMenuManager.add(new Separator());
						localMenuManager
						.add(this.intelliTextViewerHelper
								.getAction(6));
						localMenuManager
						.add(this.intelliTextViewerHelper
								.getAction(7));
						localIntelliTextViewer.getSourceViewer()
						.getTextWidget()
						.setMenu(
								localMenuManager.createContextMenu(localIntelliTextViewer
										.getSourceViewer().getTextWidget()));
						// The document uses a fixed grammar path, the editor locale and the rule
						// language service's parser manager; its variable provider comes from the
						// same service for the same locale.
						IntelliTextDocument localIntelliTextDocument = new IntelliTextDocument(
								"ilog/rules/brl/bal60/bal",
								this.locale,
								getILOGHelper().getRuleLanguageService()
								.getParserManager());
						localIntelliTextDocument
						.setVariableProvider(getILOGHelper()
								.getRuleLanguageService()
								.getVariableProvider(this.locale));
						// A missing rule or missing definition shows ILOGHelper.EMPTY_STRING in
						// the editor.
						String str = ILOGHelper.EMPTY_STRING;
						if ((localRule != null)
								&& (localRule.getDefinition() != null)) {
							str = localRule.getDefinition();
						}
						localIntelliTextDocument.set(str);
						localRuleEditorData.setDocument(localIntelliTextDocument);
						RuleEditorDocumentListener localRuleEditorDocumentListener = new RuleEditorDocumentListener(
								getEditorModel(), localRule);
						localRuleEditorData
						.setDocumentListener(localRuleEditorDocumentListener);
						// The document listener is attached only after the text has been set, so
						// loading the definition never reaches the listener.
						localRuleEditorData.attachDocumentListener();
						localIntelliTextViewer.setInput(localIntelliTextDocument);
						// Each rule's expanded state is stored in the preference store under a
						// name from RuleEditorData. Sections start collapsed, and the saved state
						// is applied before the expansion listener is added, so this initial
						// change causes no resize.
						String str1 = localRuleEditorData
						.getSectionExpandedStatePreferenceName();
						boolean bool = this.preferenceStore.getBoolean(str1);
						if (localSection.isExpanded() != bool) {
							localSection.setExpanded(bool);
						}
						localSection.addExpansionListener(this.expansionAdapter);
						str = null;
						i++;
					}
				}
			}
		} catch (Exception localException) {
			DecisionServiceUI.getLogger().log(Level.SEVERE,
					localException.getLocalizedMessage(), localException);
		}
	}

	/**
	 * @param paramList
	 * @throws Exception
	 */
	private void processParameters(List<Parameter> paramList) throws Exception {
		// Resolves every parameter in list order; does nothing while objectModelBuilder is null or
		// the list is null or empty. Exceptions propagate to prepareVocabulary, which logs them.
		if (this.objectModelBuilder != null) {
			if (paramList != null) {
				if (paramList.size() > 0) {
					Iterator<Parameter> localIterator = paramList.iterator();
					while (localIterator.hasNext()) {
						Parameter localParameter = localIterator.next();
						processOneParameter(localParameter);
					}
				}
			}
		}
	}

	/**
	 * @param paramParameter
	 * @throws Exception
	 */
	private void processOneParameter(Parameter paramParameter) throws Exception {
		// getParameterType returns one of three kinds. A workspace schema component adds its
		// schema file to objectModelBuilder and takes its business class name from it. A built-in
		// simple type is mapped without a schema, and an unresolved type produces an error
		// message. Only a named parameter with a business class name is stored in parameterHash.
		String bomClassName = null;
		Object parameterType = getParameterType(getEditorModel().getFile()
				.getProject(), paramParameter);
		MessageComponentInfo localMessageComponentInfo = null;
		XSDNamedComponent localXSDNamedComponent = null;
		ParameterTypeNotFound localParameterTypeNotFound = null;
		if ((parameterType instanceof XSDNamedComponent)) {
			localXSDNamedComponent = (XSDNamedComponent) parameterType;
		} else if ((parameterType instanceof MessageComponentInfo)) {
			localMessageComponentInfo = (MessageComponentInfo) parameterType;
		} else if ((parameterType instanceof ParameterTypeNotFound)) {
			localParameterTypeNotFound = (ParameterTypeNotFound) parameterType;
		}
		String xsdFileName = null;
		if (localMessageComponentInfo != null) {
			IFile localIFile = localMessageComponentInfo.getResource();
			if (localIFile != null) {
				// The absolute file system path of the schema, which is both opened below and
				// saved in ParameterData.
				xsdFileName = localIFile.getLocation().toOSString();
				XSDNamedComponent component = (XSDNamedComponent) localMessageComponentInfo
				.getComponent();
				// An element declaration is narrowed to its type: a built-in simple type switches
				// to the built-in path, while a named non-simple type replaces the component info
				// with that type in the same resource.
				if ((component instanceof XSDElementDeclaration)) {
					XSDTypeDefinition typeDefinition = ((XSDElementDeclaration) component)
					.getType();
					if (typeDefinition != null) {
						if ((typeDefinition instanceof XSDSimpleTypeDefinition)) {
							XSDSimpleTypeDefinition simpleTypeDefinition = (XSDSimpleTypeDefinition) typeDefinition;
							String typeName = simpleTypeDefinition.getName();
							String typeNamespace = simpleTypeDefinition
							.getTargetNamespace();
							XSDNamedComponent builtInType = (XSDNamedComponent) this.simpleTypes
							.get(typeName);
							if (builtInType != null) {
								String builtInNamespace = builtInType
								.getTargetNamespace();
								if (builtInNamespace != null) {
									// For example, an element typed by the built-in string type in
									// the built-in namespace resolves exactly like a parameter
									// declared with that built-in type, and no schema file is
									// kept.
									if (builtInNamespace.equals(typeNamespace)) {
										// A built in simple type, so no schema file is needed.
										localXSDNamedComponent = builtInType;
										localMessageComponentInfo = null;
										xsdFileName = null;
									}
								}
							}
						} else {
							// An anonymous type has a null name, so the element declaration itself
							// stays the component used below.
							if (typeDefinition.getName() != null) {
								localMessageComponentInfo = new MessageComponentInfo(
										localMessageComponentInfo.getResource(),
										typeDefinition,
										localMessageComponentInfo
										.getOwningLibraryOrApplication());
							}
						}
					}
				}
			}
		}
		if (localMessageComponentInfo != null) {
			if ((xsdFileName != null) && (xsdFileName.length() > 0)) {
				// The schema is read from disk as UTF-8 and added to the builder, which then
				// supplies the business class name for the component's qualified name.
				XmlSchema localXmlSchema = new XmlSchema(xsdFileName, "UTF-8",
						new FileInputStream(xsdFileName));
				localXmlSchema.setImportMode(false);
				this.objectModelBuilder.addXmlSchema(localXmlSchema);
				XSDNamedComponent component = (XSDNamedComponent) localMessageComponentInfo
				.getComponent();
				String targetNamespace = component.getTargetNamespace();
				String componentName = component.getName();
				QName typeQName = new QName(targetNamespace, componentName);
				bomClassName = getILOGHelper().getBOMClassName(
						typeQName, this.objectModelBuilder);
			}
		} else if (localXSDNamedComponent != null) {
			String targetNamespace = localXSDNamedComponent.getTargetNamespace();
			String componentName = localXSDNamedComponent.getName();
			QName typeQName = new QName(targetNamespace, componentName);
			bomClassName = getILOGHelper().getBOMClassName_for_simple_XSD(
					typeQName);
		} else if (localParameterTypeNotFound != null) {
			QName typeQName = localParameterTypeNotFound.getParameter().getType();
			String namespaceURI = typeQName.getNamespaceURI();
			String localPart = typeQName.getLocalPart();
			// The type is shown as its local part followed by the namespace in braces; for
			// example, local part Order and namespace ns give "Order{ns}".
			String errorMessage = NLS
			.bind(
					Messages.DSE_ParameterType_Not_Found,
					localPart
					+ "{" + namespaceURI + "}",
					localParameterTypeNotFound.getParameter().getName());
			// The message goes to the rules tab only if that tab shows nothing.
			// parameterErrorMessage keeps only the first unresolved type; createParametersPage
			// shows it once and then clears it.
			if (getErrorMessageBeingDisplayedOnRulesSequenceTab() == null) {
				setErrorMessage(errorMessage);
			}
			if (this.parameterErrorMessage == null) {
				this.parameterErrorMessage = errorMessage;
			}
		}
		// A parameter whose type was not resolved, or whose name is already in the map, is left
		// out, so it never reaches the vocabulary.
		if (paramParameter.getName() != null) {
			if (bomClassName != null) {
				if (!this.parameterHash
						.containsKey(paramParameter.getName())) {
					ParameterData localParameterData = new ParameterData();
					localParameterData.setParameter(paramParameter);
					localParameterData.setBomClassName(bomClassName);
					if (xsdFileName != null) {
						localParameterData.setXsdFileName(xsdFileName);
					}
					this.parameterHash.put(paramParameter.getName(),
							localParameterData);
				}
			}
		}
	}

	/**
	 * Method get_ParameterData.
	 * @param paramString
	 * @return ParameterData
	 */
	private ParameterData get_ParameterData(String paramString) {
		// Null for a null or unregistered name.
		ParameterData localParameterData = null;
		if (paramString != null && this.parameterHash.containsKey(paramString)) {
			localParameterData = this.parameterHash.get(paramString);
		}
		return localParameterData;
	}

	/**
	 * Method updateVocabulary.
	 * This method re-registers the parameters in the vocabulary so the text
	 * editor will understand them when they are entered in the rules editor.
	 */
	public void updateVocabulary() {
		// Public entry point that rebuilds parameterHash and the vocabulary from the model's
		// current parameters.
		prepareVocabulary();
	}

	/**
	 * Method init_locale.
	 * The locale from the Decision Service model is set in the editor model so
	 * we get the locale from there.
	 */
	private void init_locale() {
		// Must run before any rule document or command is created, because
		// handle_AddRule_button_pressed and handle_AddParameters_button_pressed call
		// locale.toString and the documents are built with this locale; loadModel calls it.
		this.locale = null;
		Locale localLocale = getEditorModel().getLocale();
		this.locale = localLocale;
	}

	/**
	 * Method prepareVocabulary.
	 * This method creates the vocabulary from the parameters and registers it.
	 */
	private void prepareVocabulary() {
		// Clears the parameter map and resets the builder so schemas from an earlier run do not
		// accumulate. It then resolves the parameters, builds and registers the vocabulary, and
		// adds each resolved parameter to the rule language service. Every exception is logged,
		// not shown.
		this.parameterHash.clear();
		List<Parameter> localList = getEditorModel().getParameters();
		this.objectModelBuilder = getILOGHelper().getObjectModelBuilder();
		this.objectModelBuilder.reset();
		try {
			processParameters(localList);
			Object vocabularyOrException = createVocabulary(this.locale);
			// A builder failure is shown on the rules tab and nothing is registered; the parameter
			// registration below still runs.
			if ((vocabularyOrException instanceof BuilderException)) {
				setErrorMessage(((BuilderException) vocabularyOrException)
						.getMessage());
			} else {
				IlrBOMVocabulary localIlrBOMVocabulary = (IlrBOMVocabulary) vocabularyOrException;
				getILOGHelper().getRuleLanguageService()
				.registerVocabulary(localIlrBOMVocabulary);
			}
			// With no rule set, the vocabulary may be registered but no parameter is added to it.
			if (this.noRuleSetErrorMessage != null) {
				return;
			}
			if (localList != null) {
				if (localList.size() > 0) {
					if (this.parameterHash != null) {
						// Only parameters that resolved to a business class name are added, each
						// with its verbalization in the editor locale.
						if (this.parameterHash.size() > 0) {
							// Add all the parameters to the vocabulary object.
							Iterator localIterator = localList.iterator();
							String parameterName = null;
							ParameterData localParameterData = null;
							String bomClassName = null;
							String name = null;
							String verbalization = null;
							while (localIterator.hasNext()) {
								Parameter localParameter = (Parameter) localIterator
								.next();
								if (localParameter != null) {
									parameterName = localParameter.getName();
									localParameterData = (ParameterData) this.parameterHash
									.get(parameterName);
									if (localParameterData != null) {
										bomClassName = localParameterData
										.getBomClassName();
										if (bomClassName != null) {
											name = localParameter.getName();
											verbalization = localParameter
											.getVerbalization();
											getILOGHelper()
											.getRuleLanguageService()
											.addParameter(bomClassName, name,
													verbalization, this.locale);
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception localException) {
			DecisionServiceUI.getLogger().log(Level.SEVERE,
					localException.getLocalizedMessage(), localException);
		}
	}

	// Invisible stuff to be used in the Additional Info page for printing purposes.
	IntelliTextViewer invisibleRulesEditor = null;
	/**
	 * Hidden, read-only rule viewer and its document on the additional info page; printing code
	 * reaches them through getInvisibleRulesTextViewer and getInvisibleRulesIntelliTextDocument.
	 */
	IntelliTextDocument invisibleRulesDocument = null;

	/**
	 * Needs additionalInfo_invisibleComposite and fScrolledFormAdditionalInfo to exist, so
	 * createAdditionalInfoPage calls it last. The document uses the same grammar path, parser
	 * manager and variable provider as the visible rule editors.
	 */
	private void addInvisibleEditor_UsedForPrintingPurposes() {
		// Add an invisible rules text editor that is used for printing.
		IntelliTextDefaultEnvironment localIntelliTextDefaultEnvironment = new IntelliTextDefaultEnvironment();
		this.invisibleRulesDocument = new IntelliTextDocument("ilog/rules/brl/bal60/bal",
				this.locale,
				getILOGHelper().getRuleLanguageService()
				.getParserManager());
		this.invisibleRulesDocument
		.setVariableProvider(getILOGHelper()
				.getRuleLanguageService()
				.getVariableProvider(this.locale));
		this.invisibleRulesEditor = new IntelliTextViewer(this.additionalInfo_invisibleComposite,
				0, localIntelliTextDefaultEnvironment) {
			public void triggerUndo() {
			}

			public void triggerRedo() {
			}
		};
		this.invisibleRulesEditor.setInput(this.invisibleRulesDocument);
		this.invisibleRulesEditor.setEditable(false);
		this.invisibleRulesEditor.getControl().setVisible(false);
		// Keep the invisible editor below the additional info form.
		this.invisibleRulesEditor.getControl().moveBelow(this.fScrolledFormAdditionalInfo);
	}

	/**
	 * Method createVocabulary.
	 * Either a BuilderException will be returned or a IlrBOMVocabulary object.
	 * @param paramLocale the locale to use to create the vocabulary.
	 * @return Object. Either a BuilderException will be returned or a IlrBOMVocabulary
	 * object.
	 */
	private Object createVocabulary(Locale paramLocale) {
		// Returns the exception instead of throwing it, so prepareVocabulary can tell failure from
		// success with instanceof and show the builder's message.
		IlrBOMVocabulary localIlrBOMVocabulary = null;
		BuilderException builderException = null;
		try {
			localIlrBOMVocabulary = this.objectModelBuilder
			.createVocabulary(paramLocale);
		} catch (BuilderException localBuilderException) {
			builderException = localBuilderException;
		}
		if (builderException != null) {
			return builderException;
		}
		return (Object) localIlrBOMVocabulary;
	}

	/**
	 * Method getActionManager.
	 * @return ActionManager
	 */
	public ActionManager getActionManager() {
		// Requires the site's contributor to be a DecisionServiceEditorActionBARContributor;
		// getActionBarContributor casts it.
		ActionManager localActionManager = getActionBarContributor()
		.getActionManager();
		return localActionManager;
	}

	/**
	 * Method getActionBarContributor.
	 * @return DecisionServiceEditorActionBARContributor
	 */
	public DecisionServiceEditorActionBARContributor getActionBarContributor() {
		return (DecisionServiceEditorActionBARContributor) getEditorSite()
		.getActionBarContributor();
	}

	/**
	 * MyControlListener is our listener to intercept resizing the main composite,
	 * and then to resize the editing area accordingly.
	 */
	public class MyControlListener implements ControlListener {
		public MyControlListener() {
		}

		public void controlMoved(ControlEvent paramControlEvent) {
		}

		/**
		 * Moves are ignored; every resize of any of the three scrolled forms goes to
		 * handleEditorResized.
		 */
		public void controlResized(ControlEvent paramControlEvent) {
			handleEditorResized();
		}
	}

	/**
	 * Method handleEditorResized.
	 */
	protected void handleEditorResized() {
		// Forwards to handleEditorShashDrag, a protected hook that subclasses can override.
		handleEditorShashDrag();
	}

	/**
	 * Method reload_Parameters_Table.  This code takes the new parameters list
	 * and reloads the table to show all the changes.
	 */
	protected void reload_Parameters_Table() {
		// Rebuilds the table input as an array of the current rule set's parameters. An empty list
		// gives an empty array rather than null, so the table simply shows no rows. The error
		// states are then refreshed, and the rule checks run only when a rules tab exists.
		Parameter[] parms = new Parameter[0]; 
		List<Parameter> newParametersList = getEditorModel().getParameters();
		if (newParametersList != null) {
			if (newParametersList.size() > 0) {
				// Get all the parameters in an array.
				parms = newParametersList
						.toArray(parms);
			}
		}
		this.tableViewer.setInput(parms);
		showErrorIfNoParameters();
		if (is_MB_Authored_DecisionService()) {
			showErrorIfONERuleIsEmpty();
		}
	}

	/**
	 * Method handleEditorShashDrag
	 * This method is called whenever the editor is resized.
	 */
	protected void handleEditorShashDrag() {
	}
	
	/**
	 * Fits the rules page to its content at the current width. The form's minimum height is the
	 * larger of the form height and the content height. For example, a 600-pixel form with 900
	 * pixels of content gets a 900-pixel minimum and scrolls, while 400 pixels of content stays at
	 * 600.
	 */
	protected void resizeEditor_If_RuleSequence_Page_Exists() {
		if (this.visibleComposite.isDisposed()
				|| this.fRootComposite.isDisposed()) {
			return;
		}
		Point visibleSize = this.visibleComposite.getSize();
		// Set the size to force our section to be the correct size.
		Point localPoint1 = this.rulesComposite.computeSize(visibleSize.x, -1);
		this.rulesComposite.setSize(localPoint1);
		Point localPoint2 = this.visibleComposite.computeSize(visibleSize.x, -1);
		int i = localPoint2.y;
		int j = localPoint2.x;
		Point localPoint3 = this.fScrolledForm.getSize();
		int k = localPoint3.y;
		int m;
		if (k >= i) {
			m = k;
		} else {
			m = i;
		}
		Point localPoint4 = new Point(j, m);
		this.visibleComposite.setSize(localPoint4);
		this.fScrolledForm.setMinHeight(localPoint4.y);
		this.fScrolledForm.setMinWidth(localPoint4.x);
		this.rulesComposite.layout(true);
		this.visibleComposite.layout(true);
		this.fScrolledForm.reflow(true);
	}
	
	/**
	 * Decides whether the rules sequence page exists, whether the rule error checks apply, and
	 * whether the version and description fields are editable.
	 */
	public boolean is_MB_Authored_DecisionService() {
		return getEditorModel().is_MB_Authored_DecisionService();
	}
	
	/**
	 * Does nothing when there is no rules sequence page, because its composites were never
	 * created.
	 */
	protected void resizeEditor() {
		// The rules sequence page exists whenever the DS is 
		// authored by hand in this toolkit.
		if (is_MB_Authored_DecisionService()) {
			resizeEditor_If_RuleSequence_Page_Exists();
		}
	}

	/**
	 * Method handleSectionExpansionStateChanged
	 * @param paramExpansionEvent
	 */
	protected void handleSectionExpansionStateChanged(ExpansionEvent paramExpansionEvent) {
		// Expanding or collapsing a rule section changes the content height, so the page is
		// resized.
		resizeEditor();
	}

	/**
	 * Method setFocus_If_MB_Authored_Decision_Service.
	 */
	private void setFocus_If_MB_Authored_Decision_Service() {
		// Focuses the rules page root. When the parameters page is active, the message component
		// list is refreshed so later type lookups see the current workspace.
		if (this.fRootComposite == null) {
			return;
		}
		if (this.fRootComposite.isDisposed()) {
			return;
		}
		this.fRootComposite.forceFocus();
		int toplevel = getActivePage();
		if (this.parametersPageIndex == toplevel) {
			updateMessageComponentList();
		}
	}
	
	/**
	 * The project's visible message components, with the defined-folder filter applied; the
	 * boolean and integer arguments are passed through to DFDLSchemaHelper unchanged.
	 */
	private void updateMessageComponentList() {
		// Collect the message components visible to the project, filtering out
		// the IBM defined folder.
		msgCompList = DFDLSchemaHelper
		.getAllMessageComponentsVisibleToMessageBrokerProject_FilterOut_IBMDefinedFolder(
				getEditorModel().getFile().getProject(), true, 273);
	}
	
	/**
	 * Method setFocus_If_NOT_MB_Authored_Decision_Service.
	 */
	private void setFocus_If_NOT_MB_Authored_Decision_Service() {
		// Same as the rules-page variant, but focuses the parameters page root, which is the first
		// page in this mode.
		if (this.fRootCompositeParameters == null) {
			return;
		}
		if (this.fRootCompositeParameters.isDisposed()) {
			return;
		}
		this.fRootCompositeParameters.forceFocus();
		int toplevel = getActivePage();
		if (this.parametersPageIndex == toplevel) {
			updateMessageComponentList();
		}
	}

	/**
	 * Method setFocus.
	 * setFocus is called by eclipse when the editor is opened or clicked on.
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
		// Chooses the focus target by mode, because the rules page root exists only for
		// is_MB_Authored_DecisionService.
		if (is_MB_Authored_DecisionService()) {
			setFocus_If_MB_Authored_Decision_Service();
		} else {
			setFocus_If_NOT_MB_Authored_Decision_Service();
		}
	}

	/**
	 * Method getParameterType.
	 * This method finds out if the parameter is a simple type, a complex type, or
	 * the parameter type was not found at all.
	 * @param paramParameter
	 * @return Object. The returned object will be either a XSDNamedComponent object,
	 * or a MessageComponentInfo object, or a ParameterTypeNotFound object, or null
	 * if the parameter is null.
	 */
	private Object getParameterType(IProject paramIProject,
			Parameter paramParameter) {
		// Tries the built-in simple types first: the local part must match a name and the
		// namespace must match its target namespace. Otherwise it searches the workspace through
		// msgCompList, and failing that wraps the parameter in ParameterTypeNotFound. Null is
		// returned only for a null parameter, and the parameter's type QName must be non-null.
		Object parameterType = null;
		if (paramParameter != null) {
			QName localQName = paramParameter.getType();
			String namespaceURI = localQName.getNamespaceURI();
			String localPart = localQName.getLocalPart();
			XSDNamedComponent localXSDNamedComponent = null;
			localXSDNamedComponent = (XSDNamedComponent) this.simpleTypes
			.get(localPart);
			if (localXSDNamedComponent != null) {
				String targetNamespace = localXSDNamedComponent
				.getTargetNamespace();
				if (targetNamespace != null) {
					if (targetNamespace.equals(namespaceURI)) {
						parameterType = localXSDNamedComponent;
					}
				}
				targetNamespace = null;
			}
			localXSDNamedComponent = null;
			localPart = null;
			if (parameterType == null) {
				MessageComponentInfo localMessageComponentInfo = getILOGHelper()
				.searchForParameterTypeInWorkspace(paramIProject,
						paramParameter.getType(), msgCompList);
				if (localMessageComponentInfo != null) {
					parameterType = localMessageComponentInfo;
				}
			}
			if (parameterType == null) {
				parameterType = new ParameterTypeNotFound(paramParameter);
			}
		}
		return parameterType;
	}

	/**
	 * Shared bold font created by init_bold_label_font and disposed in dispose.
	 */
	Font fBoldLabelFont = null;
	Text textVersion = null;
	Text textDescription = null;
	Label lastModifiedValue = null;
	/**
	 * The modify listeners are kept in fields so modelChanged can detach them while it resets the
	 * text fields.
	 */
	ModifyListener versionModifyListener = null;
	ModifyListener descriptionModifyListener = null;
	/**
	 * lastVersion and lastDescription are the baselines the modify listeners compare against;
	 * loadModel sets them, and update_Version_Field and update_Description_Field update them on
	 * undo or redo.
	 */
	String lastVersion = null;
	String newVersion = null;
	String lastDescription = null;
	String newDescription = null;
	private MyControlListener fControlListener;

	/**
	 * Method setReloadEditor. This method sets a boolean that determines
	 * if the editor is going to be reloaded after a save.
	 * @param paramBoolean
	 */
	public void setReloadEditor(boolean paramBoolean) {
		// Read by commonSaveSteps after a save.
		this.fReloadEditor = paramBoolean;
	}

	/**
	 * Method createAdditionalInfoPage.
	 * @param paramComposite the parent composite to put the controls in.
	 */
	private void createAdditionalInfoPage(Composite paramComposite) {
		// Relies on fFormToolkit, created by createParametersPage earlier in
		// createAdditionalPages, and on the bold font. It shows the name as a label, version and
		// description as text fields that are editable only when is_MB_Authored_DecisionService,
		// and the last-modified time as a label.
		Label localLabel = null;
		GridData localGridData1 = null;
		GridLayout localGridLayout = null;
		int i = 1;
		this.fScrolledFormAdditionalInfo = this.fFormToolkit
		.createScrolledForm(paramComposite);
		this.fScrolledFormAdditionalInfo.setExpandHorizontal(true);
		this.fScrolledFormAdditionalInfo.setExpandVertical(true);
		this.fScrolledFormAdditionalInfo.setAlwaysShowScrollBars(false);
		this.fScrolledFormAdditionalInfo
		.addControlListener(this.fControlListener);
		this.fRootCompositeAdditionalInfo = this.fScrolledFormAdditionalInfo
		.getBody();
		PlatformUI
		.getWorkbench()
		.getHelpSystem()
		.setHelp(this.fRootCompositeAdditionalInfo,
				"com.ibm.etools.mft.decision.service.ui.DecisionServiceEditor");
		localGridData1 = new GridData(1808);
		this.fRootCompositeAdditionalInfo.setLayoutData(localGridData1);
		this.fRootCompositeAdditionalInfo
		.setBackground(this.whiteBackGroundColor);
		// The stack shows the info composite; the invisible composite only hosts the print viewer.
		StackLayout localStackLayout = new StackLayout();
		this.fRootCompositeAdditionalInfo.setLayout(localStackLayout);
		PlatformUI
		.getWorkbench()
		.getHelpSystem()
		.setHelp(this.fRootCompositeAdditionalInfo,
				"com.ibm.etools.mft.decision.service.ui.DecisionServiceEditor");
		this.additionalInfo_visibleComposite = new Composite(
				this.fRootCompositeAdditionalInfo, SWT.NONE);
		localGridData1 = new GridData(1808);
		localGridData1.grabExcessVerticalSpace = true;
		this.additionalInfo_visibleComposite.setLayoutData(localGridData1);
		this.additionalInfo_visibleComposite
		.setBackground(this.whiteBackGroundColor);
		localGridLayout = new GridLayout(i, false);
		this.additionalInfo_visibleComposite
		.setLayout(localGridLayout);
		this.additionalInfo_invisibleComposite = new Composite(
				this.fRootCompositeAdditionalInfo, SWT.NONE);
		localGridData1 = new GridData(1808);
		this.additionalInfo_invisibleComposite.setLayoutData(localGridData1);
		localGridLayout = new GridLayout(i, false);
		this.additionalInfo_invisibleComposite.setLayout(localGridLayout);
		this.additionalInfo_invisibleComposite
		.setBackground(this.whiteBackGroundColor);
		localStackLayout.topControl = this.additionalInfo_visibleComposite;
		// This composite holds the info stuff.
		Composite localComposite = new Composite(
				this.additionalInfo_visibleComposite, 0);
		localComposite.setBackground(this.additionalInfo_visibleComposite
				.getBackground());
		GridLayout localGridLayout1 = new GridLayout();
		localGridLayout1.numColumns = 2;
		localGridLayout1.verticalSpacing = 0;
		localComposite.setLayout(localGridLayout1);
		localComposite.setLayoutData(new GridData(4, 4, true, true));
		localLabel = new Label(localComposite, SWT.NONE);
		init_bold_label_font(localLabel);
		localLabel.setFont(this.fBoldLabelFont);
		localLabel.setBackground(localComposite.getBackground());
		localLabel.setText(Messages.DSE_AdditionalInfo_Name_Label);
		localGridData1 = new GridData(32);
		localGridData1.verticalIndent = 8;
		localLabel.setLayoutData(localGridData1);
		Label localLabel2 = new Label(localComposite, SWT.NONE);
		localLabel2.setBackground(localComposite.getBackground());
		localLabel2.setText(getEditorModel().getDecisionService().getName());
		localGridData1 = new GridData(256);
		localGridData1.grabExcessHorizontalSpace = true;
		localLabel2.setLayoutData(localGridData1);
		localLabel = new Label(localComposite, SWT.NONE);
		localLabel.setFont(this.fBoldLabelFont);
		localLabel.setBackground(localComposite.getBackground());
		localLabel.setText(Messages.DSE_AdditionalInfo_Version_Label);
		localGridData1 = new GridData(32);
		localGridData1.verticalIndent = 4;
		localLabel.setLayoutData(localGridData1);
		this.textVersion = new Text(localComposite, SWT.BORDER);
		this.textVersion.setBackground(localComposite.getBackground());
		this.textVersion.setText(getEditorModel().getDecisionService()
				.getVersion());
		localGridData1 = new GridData(256);
		this.textVersion.setLayoutData(localGridData1);
		this.textVersion.setEditable(getEditorModel()
				.is_MB_Authored_DecisionService());
		// Compares the trimmed text with lastVersion and executes a command only when they differ;
		// for example, with lastVersion "1.0", adding a trailing space still trims to "1.0" and no
		// command runs.
		this.versionModifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent paramAnonymousModifyEvent) {
				String str = DecisionServiceEditor.this.textVersion.getText();
				str = str.trim();
				if (!str.equals(DecisionServiceEditor.this.lastVersion)) {
					DecisionServiceEditor.this.handle_Change_Version(str);
				}
			}
		};
		// A newly created Text is enabled, so the listener is attached whether or not the field is
		// editable; a read-only field simply gets no user edits.
		if (this.textVersion.isEnabled()) {
			this.textVersion.addModifyListener(this.versionModifyListener);
		}
		localLabel = new Label(localComposite, SWT.NONE);
		localLabel.setFont(this.fBoldLabelFont);
		localLabel.setBackground(localComposite.getBackground());
		localLabel.setText(Messages.DSE_AdditionalInfo_Description_Label);
		localGridData1 = new GridData(256);
		localGridData1.verticalIndent = 4;
		localLabel.setLayoutData(localGridData1);
		this.textDescription = new Text(localComposite, SWT.MULTI | SWT.BORDER
				| SWT.V_SCROLL | SWT.H_SCROLL | SWT.WRAP);
		this.textDescription.setBackground(localComposite.getBackground());
		this.textDescription.setText(getEditorModel().getDecisionService()
				.getDescription());
		localGridData1 = new GridData(256);
		localGridData1.horizontalSpan = 2;
		localGridData1.widthHint = 10;
		localGridData1.heightHint = 200;
		this.textDescription.setLayoutData(localGridData1);
		this.textDescription.setEditable(getEditorModel()
				.is_MB_Authored_DecisionService());
		this.descriptionModifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent paramAnonymousModifyEvent) {
				String str = DecisionServiceEditor.this.textDescription
				.getText();
				str = str.trim();
				if (!str.equals(DecisionServiceEditor.this.lastDescription)) {
					DecisionServiceEditor.this.handle_Change_Description(str);
				}
			}
		};
		if (this.textDescription.isEnabled()) {
			this.textDescription
			.addModifyListener(this.descriptionModifyListener);
		}
		localLabel = new Label(localComposite, SWT.NONE);
		localLabel.setFont(this.fBoldLabelFont);
		localLabel.setBackground(localComposite.getBackground());
		localLabel.setText(Messages.DSE_AdditionalInfo_LastModified_Label);
		localGridData1 = new GridData(32);
		localGridData1.verticalIndent = 4;
		localLabel.setLayoutData(localGridData1);
		this.lastModifiedValue = new Label(localComposite, SWT.NONE);
		this.lastModifiedValue.setBackground(localComposite.getBackground());
		this.lastModifiedValue.setText(getEditorModel().getDecisionService()
				.getLastModified());
		localGridData1 = new GridData(256);
		localGridData1.grabExcessHorizontalSpace = true;
		this.lastModifiedValue.setLayoutData(localGridData1);
		// Must come after both stacked composites and the scrolled form exist.
		addInvisibleEditor_UsedForPrintingPurposes();
	}

	/**
	 * Method createParametersPage.
	 * @param paramComposite the parent composite to put the controls in.
	 */
	private void createParametersPage(Composite paramComposite) {
		// Builds the parameters page from top to bottom. It shows a description that depends on
		// the mode, the second error area, a rule set combo in read-only mode, and add and delete
		// buttons in editable mode. Below these it places a four-column parameter table with
		// in-place editing, then sets the initial error state by priority.
		Label localLabel = null;
		Composite localComposite1 = null;
		GridData localGridData1 = null;
		GridLayout localGridLayout = null;
		createFormToolkit_IfNecessary(paramComposite);
		this.fScrolledFormParameters = this.fFormToolkit
		.createScrolledForm(paramComposite);
		this.fScrolledFormParameters.setExpandHorizontal(true);
		this.fScrolledFormParameters.setExpandVertical(true);
		this.fScrolledFormParameters.setAlwaysShowScrollBars(false);
		this.fScrolledFormParameters.addControlListener(this.fControlListener);
		this.fRootCompositeParameters = this.fScrolledFormParameters.getBody();
		PlatformUI
		.getWorkbench()
		.getHelpSystem()
		.setHelp(this.fRootCompositeParameters,
				"com.ibm.etools.mft.decision.service.ui.DecisionServiceEditor");
		obtain_White_Background_From_Section_IfNecessary(this.fRootCompositeParameters);
		GridData localGridData5 = new GridData(1808);
		this.fRootCompositeParameters.setLayoutData(localGridData5);
		GridLayout localGridLayout0 = new GridLayout();
		this.fRootCompositeParameters.setLayout(localGridLayout0);
		this.fRootCompositeParameters.setBackground(this.whiteBackGroundColor);
		localComposite1 = new Composite(this.fRootCompositeParameters, SWT.NONE);
		localComposite1.setBackground(this.fRootCompositeParameters
				.getBackground());
		localGridLayout = new GridLayout();
		localGridLayout.verticalSpacing = 0;
		localComposite1.setLayout(localGridLayout);
		localComposite1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		String str1 = null;
		if (is_MB_Authored_DecisionService()) {
			str1 = Messages.DSE_Parameters_Page_Description;
		} else {
			str1 = Messages.DSE_Parameter_Page_ReadOnlyMode_Desc;
		}
		localLabel = new Label(localComposite1, SWT.NONE);
		init_bold_label_font(localLabel);
		localLabel.setBackground(localComposite1.getBackground());
		localLabel.setForeground(Display.getDefault().getSystemColor(
				SWT.COLOR_DARK_BLUE));
		localLabel.setBackground(localComposite1.getBackground());
		localLabel.setText(str1);
		localGridData1 = new GridData(32);
		localGridData1.verticalIndent = 4;
		localLabel.setLayoutData(localGridData1);
		this.errorComposite2 = new Composite(localComposite1, 0);
		this.errorComposite2.setBackground(localComposite1.getBackground());
		localGridData1 = new GridData(768);
		localGridData1.verticalIndent = 8;
		this.errorComposite2.setLayoutData(localGridData1);
		localGridLayout = new GridLayout(2, false);
		localGridLayout.marginTop = 0;
		localGridLayout.verticalSpacing = 0;
		localGridLayout.marginHeight = 0;
		this.errorComposite2.setLayout(localGridLayout);
		this.errorIconLabel2 = new Label(this.errorComposite2, SWT.NONE);
		this.errorIconLabel2.setBackground(this.errorComposite2.getBackground());
		this.errorIconLabel2.setImage(getErrorImage());
		localGridData1 = new GridData(3);
		localGridData1.verticalIndent = 0;
		localGridData1.horizontalSpan = 1;
		this.errorIconLabel2.setLayoutData(localGridData1);
		this.errorMessageLabel2 = new Label(this.errorComposite2, SWT.WRAP);
		this.errorMessageLabel2.setBackground(this.errorComposite2.getBackground());
		localGridData1 = new GridData(768);
		localGridData1.widthHint = 400;
		localGridData1.verticalIndent = 0;
		localGridData1.horizontalSpan = 1;
		this.errorMessageLabel2.setLayoutData(localGridData1);
		// createMainCompositeContents does not run in this mode, so the rule set check runs here;
		// the combo lets the user pick which rule set's parameters are shown.
		if (!is_MB_Authored_DecisionService()) {
			checkIfOneRuleSetExists();
			Composite c2= new Composite(localComposite1, 0);
			c2.setBackground(localComposite1.getBackground());
			GridData gd = new GridData(768);
			gd.horizontalSpan = 2;
			gd.verticalIndent = 10;
			c2.setLayoutData(gd);
			GridLayout gl = new GridLayout(2, false);
			gl.marginTop = 0;
			gl.verticalSpacing = 0;
			gl.marginHeight = 0;
			gl.marginLeft = 0;
			gl.marginRight = 0;
			c2.setLayout(gl);
			Label ruleSetLabel = new Label(c2, 0);
			ruleSetLabel.setFont(this.fBoldLabelFont);
			ruleSetLabel.setBackground(c2.getBackground());
			ruleSetLabel.setText(Messages.DSE_Parameter_Page_RuleSet_Label);
			GridData ruleSetLabelGD = new GridData(32);
			ruleSetLabelGD.horizontalIndent = 0;
			ruleSetLabel.setLayoutData(ruleSetLabelGD);
			this.ruleSetCombo = new Combo(c2, SWT.READ_ONLY);
			GridData combo_combo_GD = new GridData(32);
			combo_combo_GD.horizontalIndent = 4;
			this.ruleSetCombo.setLayoutData(combo_combo_GD);
			init_RuleSet_Combo();
			this.ruleSetCombo.setData("PDControlHelp", PDHelpUtils
					.getUniqueContextIDForEditorField(
							"com.ibm.etools.mft.decision.service.ui",
							getClass().getSimpleName(),
							DECISION_SERVICE_RULESET_PD_HELP_FIELD_ID));
		}
		Composite localComposite4 = new Composite(localComposite1, SWT.NONE);
		localComposite4.setBackground(localComposite1.getBackground());
		localGridData1 = new GridData(768);
		localGridData1.verticalIndent = 14;
		localComposite4.setLayoutData(localGridData1);
		localGridLayout = new GridLayout();
		localGridLayout.numColumns = 2;
		localGridLayout.makeColumnsEqualWidth = false;
		localGridLayout.marginLeft = 0;
		localGridLayout.marginRight = 0;
		localGridLayout.marginTop = 0;
		localGridLayout.marginBottom = 0;
		localComposite4.setLayout(localGridLayout);
		localLabel = new Label(localComposite4, SWT.NONE);
		localLabel.setFont(this.fBoldLabelFont);
		localLabel.setBackground(localComposite4.getBackground());
		localLabel.setText(Messages.DSE_Parameters_Toolbar_Label);
		localGridData1 = new GridData(32);
		// The label spans both columns when no button box sits beside it.
		if (is_MB_Authored_DecisionService()) {
			localGridData1.horizontalSpan = 1;
		} else {
			localGridData1.horizontalSpan = 2;
		}
		localGridData1.horizontalIndent = 0;
		localLabel.setLayoutData(localGridData1);
		if (is_MB_Authored_DecisionService()) {
			Composite c = new Composite(localComposite4, 0);
			c.setBackground(localComposite4.getBackground());
			localGridData1 = new GridData(32);
			c.setLayoutData(localGridData1);
			localGridLayout = new GridLayout(2, false);
			localGridLayout.marginTop = 0;
			localGridLayout.verticalSpacing = 0;
			localGridLayout.marginHeight = 0;
			localGridLayout.marginLeft = 0;
			localGridLayout.marginRight = 0;
			c.setLayout(localGridLayout);
			Button localButton = new Button(c, SWT.PUSH | SWT.CENTER);
			localButton.setImage(this.addParametersImage);
			localButton
			.setToolTipText(Messages.DSE_ParametersTable_AddButton_Tooltip);
			SelectionListener addParametersListener = new SelectionListener() {
				public void widgetSelected(
						SelectionEvent paramAnonymousSelectionEvent) {
					DecisionServiceEditor.this
					.handle_AddParameters_button_pressed();
				}

				public void widgetDefaultSelected(
						SelectionEvent paramAnonymousSelectionEvent) {
				}
			};
			localButton.addSelectionListener(addParametersListener);
			// Both buttons are disabled when no rule set exists, like Add Rule on the rules page.
			localButton
			.setEnabled(this.noRuleSetErrorMessage == null);
			localButton.getAccessible().addAccessibleListener(
					new AccessibleAdapter() {
						public void getName(
								AccessibleEvent paramAnonymousAccessibleEvent) {
							if (paramAnonymousAccessibleEvent.childID == ACC.CHILDID_SELF) {
								paramAnonymousAccessibleEvent.result = Messages.DSE_ParametersTable_AddButton_Tooltip;
							}
						}
					});
			localButton = new Button(c, SWT.PUSH | SWT.CENTER);
			localButton
			.setToolTipText(Messages.DSE_ParametersTable_DeleteButton_Tooltip);
			localButton.setImage(this.deleteImage);
			SelectionListener deleteParameterListener = new SelectionListener() {
				public void widgetSelected(
						SelectionEvent paramAnonymousSelectionEvent) {
					DecisionServiceEditor.this
					.handle_DeleteParameter_button_pressed();
				}

				public void widgetDefaultSelected(
						SelectionEvent paramAnonymousSelectionEvent) {
				}
			};
			localButton.addSelectionListener(deleteParameterListener);
			localButton.setEnabled(this.noRuleSetErrorMessage == null);
			localButton.getAccessible().addAccessibleListener(
					new AccessibleAdapter() {
						public void getName(
								AccessibleEvent paramAnonymousAccessibleEvent) {
							if (paramAnonymousAccessibleEvent.childID == ACC.CHILDID_SELF) {
								paramAnonymousAccessibleEvent.result = Messages.DSE_ParametersTable_DeleteButton_Tooltip;
							}
						}
					});
		}
		Table table = new Table(localComposite4, SWT.FULL_SELECTION | SWT.BORDER
				| SWT.V_SCROLL | SWT.H_SCROLL);
		localGridData1 = new GridData(770);
		localGridData1.horizontalSpan = 2;
		localGridData1.heightHint = 200;
		table.setLayoutData(localGridData1);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		String helpContextId = null;
		if (is_MB_Authored_DecisionService()) {
			helpContextId = PDHelpUtils.getUniqueContextIDForEditorField(
					"com.ibm.etools.mft.decision.service.ui", getClass().getSimpleName(),
					DECISION_SERVICE_PARAMETERS_PD_HELP_FIELD_ID);
		} else {
			helpContextId = PDHelpUtils.getUniqueContextIDForEditorField(
					"com.ibm.etools.mft.decision.service.ui", getClass().getSimpleName(),
					DECISION_SERVICE_PARAMETERS_ODM_RULEAPPJAR_PD_HELP_FIELD_ID);
		}
		table.setData("PDControlHelp", helpContextId);
		// Rows are made 4 pixels taller than the system font's line height; for example, a
		// 15-pixel font gives 19-pixel rows. The GC is disposed right after the height is read,
		// and the listener keeps only the captured int.
		GC gc = new GC(Display.getCurrent());
		final int height = gc.getFontMetrics().getHeight();
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event paramAnonymousEvent) {
				paramAnonymousEvent.height = (height + 4);
			}
		});
		gc.dispose();
		gc = null;
		this.tableViewer = new TableViewer(table);
		this.tableViewer.getTable().setLinesVisible(true);
		ColumnLabelProvider nameLabelProvider = new ColumnLabelProvider() {
			public String getText(Object paramAnonymousObject) {
				String str = ILOGHelper.EMPTY_STRING;
				if (paramAnonymousObject instanceof Parameter) {
					Parameter localParameter = (Parameter) paramAnonymousObject;
					str = localParameter.getName();
				}
				return str;
			}
		};
		ColumnLabelProvider typeLabelProvider = new ColumnLabelProvider() {
			public String getText(Object paramAnonymousObject) {
				String str = ILOGHelper.EMPTY_STRING;
				if (paramAnonymousObject instanceof Parameter) {
					Parameter localParameter = (Parameter) paramAnonymousObject;
					QName typeQName = localParameter.getType();
					if (typeQName != null) {
						String str2 = typeQName
						.getNamespaceURI();
						if (str2 == null) {
							str2 = ILOGHelper.EMPTY_STRING;
						}
						String str3 = typeQName.getLocalPart();
						// The type column shows the local part, a space and the namespace in
						// braces; a null namespace prints as ILOGHelper.EMPTY_STRING.
						str = str3 + " {" + str2 + "}";
					}
				}
				return str;
			}
		};
		ColumnLabelProvider directionLabelProvider = new ColumnLabelProvider() {
			public String getText(Object paramAnonymousObject) {
				String str = ILOGHelper.EMPTY_STRING;
				if (paramAnonymousObject instanceof Parameter) {
					Parameter localParameter = (Parameter) paramAnonymousObject;
					// getKind must be non-null; the column shows the kind's value text.
					String str3 = localParameter.getKind().value();
					if (str3 != null) {
						str = str3;
					}
				}
				return str;
			}
		};
		ColumnLabelProvider verbalizationLabelProvider = new ColumnLabelProvider() {
			public String getText(Object paramAnonymousObject) {
				String str = ILOGHelper.EMPTY_STRING;
				if (paramAnonymousObject instanceof Parameter) {
					Parameter localParameter = (Parameter) paramAnonymousObject;
					String str2 = localParameter.getVerbalization();
					if (str2 != null) {
						str = str2;
					}
				}
				return str;
			}
		};
		this.nameColumn = new TableViewerColumn(this.tableViewer,
				SWT.NONE);
		this.nameColumn.getColumn().setText(
				Messages.DSW_ParametersPage_Name_Column);
		this.nameColumn.getColumn().setWidth(200);
		this.nameColumn
		.setLabelProvider(nameLabelProvider);
		this.nameColumn.getColumn();
		this.typeColumn = new TableViewerColumn(this.tableViewer,
				SWT.NONE);
		this.typeColumn.getColumn().setText(
				Messages.DSW_ParametersPage_Type_Column);
		this.typeColumn.getColumn().setWidth(300);
		this.typeColumn.setLabelProvider(typeLabelProvider);
		this.directionColumn = new TableViewerColumn(this.tableViewer,
				SWT.NONE);
		this.directionColumn.getColumn().setText(
				Messages.DSW_ParametersPage_Direction_Column);
		this.directionColumn.getColumn().setWidth(100);
		this.directionColumn.setLabelProvider(directionLabelProvider);
		this.verbalizationColumn = new TableViewerColumn(this.tableViewer, SWT.NONE);
		this.verbalizationColumn.getColumn().setText(
				Messages.DSW_ParametersPage_Verbalization_Column);
		this.verbalizationColumn.getColumn().setWidth(200);
		this.verbalizationColumn.setLabelProvider(verbalizationLabelProvider);
		// The content provider receives a Parameter array, here and in reload_Parameters_Table.
		this.tableViewer.setContentProvider(new ParametersContentProvider());
		// Set the input of the table viewer.
		Parameter[] parms = new Parameter[0]; 
		List<Parameter> newParametersList = getEditorModel().getParameters();
		if (newParametersList != null) {
			if (newParametersList.size() > 0) {
				// Get all the parameters in an array.
				parms = newParametersList
						.toArray(parms);
			}
		}
		this.tableViewer.setInput(parms);
		init_column_editing_support();
		setErrorMessage2(null);
		// Priority on the parameters tab: a missing rule set first, then a stored unresolved-type
		// message, which is shown once and cleared, then the empty-parameter check.
		if (this.noRuleSetErrorMessage == null) {
			if (this.parameterErrorMessage != null) {
				setErrorMessage2(this.parameterErrorMessage);
				this.parameterErrorMessage = null;
			} else {
				showErrorIfNoParameters();
			}
		} else {
			show_NoRuleSet_Error();
		}
		if (this.ruleSetCombo != null) {
			// Acts only when the chosen name differs from the current rule set's name, so choosing
			// the set already shown does nothing.
			this.ruleSetCombo.addSelectionListener(
					new SelectionListener() {
						public void widgetSelected(SelectionEvent event) {
							RuleSet currentRuleSet = getEditorModel().getCurrentRuleSet();
							int index = ruleSetCombo.getSelectionIndex();
							String newRuleSetName = ruleSetCombo.getItem(index);
							if (newRuleSetName != null) {
								if (currentRuleSet != null) {
									// Only do something if a different rule set was selected than
									// the current rule set.
									if (!newRuleSetName.equals(currentRuleSet.getName())) {
										handle_RuleSet_Selection(newRuleSetName);
									}
								}
							}
						}

						public void widgetDefaultSelected(SelectionEvent event) {
						}
					}
			);
		}
		// The rule checks run after the parameter checks because they write to the rules tab only
		// while no parameter or rule set error is recorded.
		if (is_MB_Authored_DecisionService()) {
			showErrorIfNoRulesInRuleSet();
			showErrorIfONERuleIsEmpty();
		}
	}
	
	/**
	 * Method handle_RuleSet_Selection.
	 * @param newRuleSetName
	 */
	private void handle_RuleSet_Selection(String newRuleSetName) {
		// Changes the model's current rule set directly, without a command, then reloads the table
		// from the newly current set.
		getEditorModel().setCurrentRuleSet(newRuleSetName);
		reload_Parameters_Table();
	}

	/**
	 * Method init_RuleSet_Combo.
	 */
	private void init_RuleSet_Combo() {
		// Fills the combo with the rule set names and selects the current rule set by name; if
		// that name is not in the list the combo is left without a selection.
		if (this.ruleSetCombo != null) {
			String[] str = getRuleSetNames();
			this.ruleSetCombo.setItems(str);
			RuleSet rs = getEditorModel().getCurrentRuleSet();
			if (rs != null) {
				if (str != null) {
					int index = -1;
					String sstr = rs.getName();
					for (int i=0; i<str.length; i++) {
						if (sstr.equals(str[i])) {
							index = i;
							break;
						}
					}
					if (-1 != index) {
						ruleSetCombo.select(index);
					}
				}
			}
		}
	}

	/**
	 * Method getRuleSetNames.
	 * @return String[]
	 */
	private String[] getRuleSetNames() {
		// Collects unique non-null names in model order; for example, sets named A, B, A give [A,
		// B]. ILOGHelper.EMPTY_STRING_ARRAY only supplies the array type for toArray.
		String[] ruleSetNames = (String[]) null;
		List<String> list = new ArrayList<String>();
		List<RuleSet> parms = getEditorModel().getRuleSets();
		if (parms != null) {
			if (parms.size() > 0) {
				RuleSet p = null;
				for(Iterator<RuleSet> j=parms.iterator(); j.hasNext();) {
					p = j.next();
					String name = p.getName();
					if (null != name) {
						if (!list.contains(name)) {
							list.add(name);
						}
					}
				}
			}
		}
		ruleSetNames = (String[]) list
		.toArray(ILOGHelper.EMPTY_STRING_ARRAY);
		return ruleSetNames;
	}


	// Column editing support stuff.
	String name = null;
	/**
	 * The last values applied by the name and verbalization cell editors, stored by the listeners
	 * in init_column_editing_support.
	 */
	String verbalization = null;
	boolean columnSupportAdded = false;
	TableViewer tableViewer = null;
	TableViewerColumn nameColumn = null;
	TableViewerColumn typeColumn = null;
	TableViewerColumn directionColumn = null;
	TableViewerColumn verbalizationColumn = null;

	/**
	 * Method validateParameter.
	 */
	private void validateParameter() {
	}

	/**
	 * Method init_column_editing_support.
	 */
	private void init_column_editing_support() {
		// Runs only once per editor, guarded by columnSupportAdded. Name, type and verbalization
		// get editing support; direction has none and stays read-only.
		if (this.columnSupportAdded) {
			return;
		}
		ParameterNameEditingSupport parameterNameEditingSupport = new ParameterNameEditingSupport(
				nameColumn.getViewer(), getEditorModel());
		ParameterTypeEditingSupport parameterTypeEditingSupport = new ParameterTypeEditingSupport(
				typeColumn.getViewer(), getEditorModel());
		ParameterVerbalizationEditingSupport parameterVerbalizationEditingSupport = new ParameterVerbalizationEditingSupport(
				verbalizationColumn.getViewer(), getEditorModel());
		// Each cell editor listener stores the applied value in the matching field and then calls
		// validateParameter.
		NameCellEditorListener parameterNameCellEditorListener = new NameCellEditorListener(
				parameterNameEditingSupport.getEditor()) {
			@Override
			public void applyEditorValue() {
				String str = (String) this.ce.getValue();
				DecisionServiceEditor.this.name = str;
				DecisionServiceEditor.this.validateParameter();
			}
		};
		parameterNameEditingSupport.getEditor().addListener(
				parameterNameCellEditorListener);
		VerbalizationCellEditorListener parameterVerbalizationCellEditorListener = new
		VerbalizationCellEditorListener(
				parameterVerbalizationEditingSupport.getEditor()) {
			@Override
			public void applyEditorValue() {
				String str = (String) this.ce.getValue();
				DecisionServiceEditor.this.verbalization = str;
				DecisionServiceEditor.this.validateParameter();
			}
		};
		parameterVerbalizationEditingSupport.getEditor().addListener(
				parameterVerbalizationCellEditorListener);
		this.nameColumn.setEditingSupport(parameterNameEditingSupport);
		this.typeColumn.setEditingSupport(parameterTypeEditingSupport);
		this.verbalizationColumn
		.setEditingSupport(parameterVerbalizationEditingSupport);
		FocusCellOwnerDrawHighlighter localFocusCellOwnerDrawHighlighter = new FocusCellOwnerDrawHighlighter(
				this.tableViewer);
		TableViewerFocusCellManager localTableViewerFocusCellManager = new TableViewerFocusCellManager(
				this.tableViewer, localFocusCellOwnerDrawHighlighter);
		ColumnViewerEditorActivationStrategy localColumnViewerEditorActivationStrategy = new ColumnViewerEditorActivationStrategy(
				this.tableViewer) {
			protected boolean isEditorActivationEvent(
					ColumnViewerEditorActivationEvent paramAnonymousColumnViewerEditorActivationEvent) {
				// Editing starts only for the four event types listed here by number, one of them
				// only with key code 13; any other event leaves the cell closed.
				if ((paramAnonymousColumnViewerEditorActivationEvent.eventType != 5)
						&& (paramAnonymousColumnViewerEditorActivationEvent.eventType != 2)
						&& ((paramAnonymousColumnViewerEditorActivationEvent.eventType != 1) || (paramAnonymousColumnViewerEditorActivationEvent.keyCode != 13))
						&& (paramAnonymousColumnViewerEditorActivationEvent.eventType != 4)) {
					return false;
				}
				return true;
			}
		};
		localColumnViewerEditorActivationStrategy
		.setEnableEditorActivationWithKeyboard(true);
		// The integer passed to TableViewerEditor.create is its feature flags, used unchanged.
		TableViewerEditor.create(this.tableViewer,
				localTableViewerFocusCellManager,
				localColumnViewerEditorActivationStrategy, 58);
		this.columnSupportAdded = true;
	}

	/**
	 * Method createAdditionalPages.
	 * @param paramEditorPart
	 * @param paramComposite
	 */
	public void createAdditionalPages(EditorPart paramEditorPart,
			Composite paramComposite) {
		// The parameters page is built first because it creates the FormToolkit when no rules page
		// exists, and createAdditionalInfoPage relies on it. Page indices come from the order of
		// the addPage calls.
		createParametersPage(paramComposite);
		createAdditionalInfoPage(paramComposite);
		this.parametersPageIndex = addPage(this.fScrolledFormParameters);
		setPageText(this.parametersPageIndex,
				Messages.DSE_ParametersTab_Name);
		this.additionalInfoPageIndex = addPage(this.fScrolledFormAdditionalInfo);
		setPageText(this.additionalInfoPageIndex,
				Messages.DSE_AdditionalInfo_Page_Label);
		PDHelpUtils.activateProgressiveDisclosureForEditorPageFields(paramComposite);
	}

	/**
	 * Method createErrorControl.
	 * @param paramComposite
	 * @param paramString1
	 * @param paramString2
	 * @return Composite
	 */
	protected Composite createErrorControl(Composite paramComposite,
			String paramString1, String paramString2) {
		// The error control shows the part name, the invalid-file text, a message naming the
		// file's full path and the second string argument.
		String str1 = getPartName();
		String str2 = Messages.DSE_InvalidFile;
		String str3 = null;
		str3 = NLS.bind(
				Messages.DSE_File_Loading_Errors,
				getEditorModel().getFile().getFullPath()
				.toOSString());
		MFTEditorErrorControl localMFTEditorErrorControl = new MFTEditorErrorControl(
				paramComposite, str1, str2, str3, paramString2);
		return localMFTEditorErrorControl;
	}

	public IntelliTextDocument getInvisibleRulesIntelliTextDocument() {
		return this.invisibleRulesDocument;
	}

	/**
	 * Method createPages.  The first page, fScrolledForm, is the rules
	 * sequence page.  The second page is the Parameters page, the
	 * third page is the Additional Info page.
	 */
	public void createPages() {
		// Loads the model before building any page. When a rules sequence page is added it becomes
		// the first page; after a load failure the editor gets a single error page.
		boolean bool = loadModel();
		this.contentComposite = getContainer();
		this.pdHelpMgr = new PDHelpManager(this.contentComposite);
		this.pdHelpMgr
		.setConfiguration(1664);
		EditorPart localEditorPart = this;
		if (bool) {
			// If this decision service was authored by hand then create a rules sequence page
			// that contains all of the rules.
			if (is_MB_Authored_DecisionService()) {
				createNormalControl(this.contentComposite);
				this.ruleSequencePageIndex = addPage(this.fScrolledForm);
				setPageText(this.ruleSequencePageIndex,
						Messages.DSE_RuleSequenceTab_Name);
			}
			createAdditionalPages(localEditorPart, this.contentComposite);
			// The preference is reset as soon as it has been honoured, so only one opening jumps
			// to the parameters page.
			if (this.preferenceStore.getBoolean(SHOW_PARAMETERS_TAB_UPON_STARTUP_PREFERENCE_NAME)) {
				setActivePage(this.parametersPageIndex);
				this.preferenceStore.setValue(SHOW_PARAMETERS_TAB_UPON_STARTUP_PREFERENCE_NAME, false);
			}
		} else {
			Composite errorControl = createErrorControl(
					this.contentComposite,
					Messages.DSE_Loading_Error_Type,
					Messages.DSE_Loading_Error_Message);
			int n = addPage(errorControl);
			setPageText(n, Messages.DSE_Error);
		}
	}

	/**
	 * The file is refreshed before the reload so the model is read from the current disk contents.
	 */
	public void handleEditorInputChanged_NoPrompt() {
		refreshLocalIfNeeded();
		loadChangesFromFileOnDisk();
	}

	/**
	 * Asks the user first; the returned value is true only when the user agreed and a reload was
	 * attempted.
	 */
	public boolean handleEditorInputChanged_Prompt() {
		refreshLocalIfNeeded();
		boolean reloadFile = false;
		Shell shell = getSite().getShell();
		String title = NLS.bind(Messages.DSE_FILE_CHANGED_TITLE, null);
		String message = NLS.bind(Messages.DSE_FILE_CHANGED_MSG, null);
		boolean answer = MessageDialog.openQuestion(shell, title, message);
		if (answer == true) {
			reloadFile = true;
			loadChangesFromFileOnDisk();
		}
		return reloadFile;
	}

	/**
	 * Reloads and then marks the command stack flushed and saved. reloadEditor already logs
	 * failures of the reload itself, so the warning dialog covers exceptions from the other steps.
	 */
	protected void loadChangesFromFileOnDisk() {
		Shell shell = getSite().getShell();
		try {
			reloadEditor();
			getEditorModel().getCommandStack().flush();
			getEditorModel().getCommandStack().saveIsDone();
		} catch (Exception error) {
			String title = NLS.bind(Messages.DSE_UPDATE_CONFLICT_TITLE, null);
			String[] buttons = new String[] { IDialogConstants.OK_LABEL };
			final MessageDialog dialog = new MessageDialog(shell, title, null
					, error.getMessage(), MessageDialog.WARNING, buttons, 0);
			shell.getDisplay().syncExec(new Runnable() {
				public void run() {
					dialog.open();
				}
			});

		}
	}

	/**
	 * A reload failure is logged and the method returns before the input is set again.
	 */
	protected void reloadEditor() {
		// first flush the commandstack to clear any partially executed commands
		getEditorModel().getCommandStack().flush();
		// Then reset the value of the saveIsDone variable in the command stack
		// to reset it to the true (unchanged) state
		// Set the dirty to false.
		getEditorModel().getCommandStack().saveIsDone();
		setDirty(false);
		// reset the reload
		setReloadEditor(false);
		// finally reload
		try {
			getEditorModel().reLoadModelFile(getModelFile());
		} catch (Exception e1) {
			DecisionServiceUI.getLogger().log(Level.SEVERE,
					e1.getLocalizedMessage(), e1);
			return;
		}
		setInput(getEditorInput());
	}

	/**
	 * Null when the contributor is not an EditorActionBarContributor or has no action bars.
	 */
	private IStatusLineManager getStatusLineManager() {
		IEditorActionBarContributor contrib = getEditorSite()
		.getActionBarContributor();
		if (!(contrib instanceof EditorActionBarContributor))
			return null;
		IActionBars actionBars = ((EditorActionBarContributor) contrib)
		.getActionBars();
		if (actionBars == null)
			return null;
		return actionBars.getStatusLineManager();

	}

	/**
	 * Returns true if the file no longer exists or its project has been closed.
	 */
	public boolean isDeleted(IFile file) {
		// A file with no local location, for example in a closed project, counts as deleted, as
		// does one missing on disk or in a project that is not open.
		IPath path = file.getLocation();
		if (path == null)
			return true;

		return !path.toFile().exists() || !file.getProject().isOpen();

	}

	/**
	 * Never returns null: it falls back to a NullProgressMonitor, because commonSaveSteps calls
	 * done on the monitor.
	 */
	protected IProgressMonitor getProgressMonitor() {
		IProgressMonitor pm = null;
		IStatusLineManager slm = getStatusLineManager();
		if (slm != null) {
			pm = slm.getProgressMonitor();
		}
		return pm != null ? pm : new NullProgressMonitor();
	}

	/**
	 * The dialog opens only when the editor is dirty, because of the short-circuit; a clean editor
	 * closes without asking. Button 0 is the save choice, and the method returns true only when a
	 * save was made.
	 */
	public boolean handleEditorInputDeleted() {
		boolean saved = false;
		Shell shell = getSite().getShell();
		String title = NLS.bind(Messages.DSE_FILE_DELETED_TITLE, null);
		String message = NLS.bind(Messages.DSE_FILE_DELETED_MSG, null);
		String[] buttons = new String[] {
				NLS.bind(Messages.DSE_FILE_DELETED_SAVE, null),
				IDialogConstants.CLOSE_LABEL };
		MessageDialog dialog = new MessageDialog(shell, title, null, message,
				MessageDialog.QUESTION, buttons, 0);
		if (isDirty() && dialog.open() == 0) {
			if (isSaveAsAllowed()) {
				doSaveAs();
			} else {
				// The file is recreated first, then saved with doSaveWithOutCheck, which skips the
				// command stack's file check.
				recreateTheFile();
				doSaveWithOutCheck(getProgressMonitor());
			}
			saved = true;
		} else {
			close(false);
		}
		return saved;
	}

	/**
	 * Acts only when the file is missing. Cancellation is ignored; other failures are logged with
	 * the CoreException's status or with a new error status naming the file.
	 */
	private void recreateTheFile() {
		IFile f = getModelFile();
		if (f != null) {
			if (!f.exists()) {
				RecreateDecisionServiceFileOperation op = new RecreateDecisionServiceFileOperation(f);
				try {
					op.run(new NullProgressMonitor());
				} catch (InterruptedException e1) {
					//ignore the cancel operation
				} catch (InvocationTargetException e) {
					Throwable target = e.getTargetException();
					IStatus status = null;
					if (target instanceof CoreException)
						status = ((CoreException) target).getStatus();
					else
						status =
							new Status(
								IStatus.ERROR,
								"com.ibm.etools.mft.decision.service.ui",
								0,
								NLS.bind(Messages.DSE_ErrorSaving, new Object[] { f.getFullPath().toOSString()}), 
								target);
					DecisionServiceUI.getDefault().getLog().log(status);
				}
			}
		}
	}

	/**
	 * lastVersion is updated before setText, so the modify event that setText raises compares
	 * equal and executes no further command during undo or redo.
	 */
	private void update_Version_Field() {
		if (this.textVersion != null) {
			String str = getEditorModel().getDecisionService().getVersion();
			this.lastVersion = str;
			this.textVersion.setText(str);
		}
	}

	/**
	 * Same ordering as update_Version_Field, for the description.
	 */
	private void update_Description_Field() {
		if (this.textDescription != null) {
			String str = getEditorModel().getDecisionService().getDescription();
			this.lastDescription = str;
			this.textDescription.setText(str);
		}
	}

	/**
	 * Records which kind of command ran most recently; only one flag can be set, so exactly one
	 * branch below runs. Commands that change rule structure rebuild the rule rows, parameter
	 * commands reload the table, and version or description commands update their field only on
	 * undo or redo. Anything else syncs the rule documents with the model.
	 */
	@Override
	public void modelChanged(ModelChangeEvent event) {
		int addRuleChanged = 0;
		int deleteRuleChanged = 0;
		int switchRulesChanged = 0;
		int addParametersChanged = 0;
		int deleteParameterChanged = 0;
		int parameterChanged = 0;
		int versionChanged = 0;
		int descriptionChanged = 0;
		boolean undoing = false;
		boolean redoing = false;
		boolean rejectedByUser = false;
		Object obj = event.getSource();
		if (obj != null) {
			// Only command stack sources carry command and undo or redo information; for any other
			// source every flag stays 0 and the last branch runs.
			if (obj instanceof CommandStack) {
				// Check the undo/redo status.
				rejectedByUser = ((CommandStack) obj)
				.isRejectingCommandExecutionBecauseUserRefusedToCheckOutFile();
				undoing = ((CommandStack) obj).isUndoing();
				redoing = ((CommandStack) obj).isRedoing();
				Command command = ((CommandStack) obj).getMostRecentCommand();
				if (command != null) {
					if (command instanceof AddDecisionServiceRuleCommand) {
						addRuleChanged = 1;
					} else if (command instanceof DeleteDecisionServiceRuleCommand) {
						deleteRuleChanged = 1;
					} else if (command instanceof SwitchDecisionServiceRulesCommand) {
						switchRulesChanged = 1;
					} else if (command instanceof AddParametersCommand) {
						addParametersChanged = 1;
					}  else if (command instanceof DeleteParameterCommand) {
						deleteParameterChanged = 1;
					} else if ((command instanceof ChangeParameterVerbalizationCommand) ||
							(command instanceof ChangeParameterNameCommand) || 
							(command instanceof ChangeParameterTypeCommand)){
						parameterChanged = 1;
					} else if (command instanceof ChangeDecisionServiceVersionCommand) {
						versionChanged = 1;
					} else if (command instanceof ChangeDecisionServiceDescriptionCommand) {
						descriptionChanged = 1;
					}
				}
			}
		}
		// This line must be called even though no real property of this editor
		// has changed so that eclipse will call the DecisionServiceEditor.isDirty method.
		firePropertyChange(PROP_DIRTY);
		if ((addRuleChanged == 1) || (deleteRuleChanged == 1)
				|| (switchRulesChanged == 1)) {
			// Rows are removed and rebuilt so the positions, and the enabled state of the up and
			// down buttons, match the new rule order.
			removeExistingRulesWidgets();
			createRuleWidgets();
			resizeEditor();
			if (addRuleChanged == 1) {
				List<Rule> localList = getEditorModel().getRules();
				if (localList != null) {
					if (localList.size() > 0) {
						// The last rule in the list is treated as the one just added, and its
						// section is focused and scrolled into view.
						Rule localRule = localList
						.get(localList.size() - 1);
						if (localRule != null) {
							RuleEditorData localRuleEditorData = (RuleEditorData) this.ruleEditorHashTable
							.get(localRule);
							if (localRuleEditorData != null) {
								Section localSection = localRuleEditorData
								.getSection();
								IntelliTextViewer localIntelliTextViewer = localRuleEditorData
								.getRuleEditor();
								if (localIntelliTextViewer != null) {
									localSection.setFocus();
									FormToolkit
									.ensureVisible(localSection);
								}
							}
						}
					}
				}
			}
			showErrorIfNoRulesInRuleSet();
			showErrorIfONERuleIsEmpty();
		} else if ((addParametersChanged == 1) || (deleteParameterChanged == 1)
				|| (parameterChanged == 1)){
			reload_Parameters_Table();
		} else if (versionChanged == 1) {
			// On a normal execute the field already shows the typed value, so it is rewritten only
			// when an undo or redo changed the model behind it.
			if ((undoing == true) || (redoing == true)) {
				update_Version_Field();
			}
		} else if (descriptionChanged == 1) {
			if ((undoing == true) || (redoing == true)) {
				update_Description_Field();
			}
		} else {
			// Synchronize the rule editors with the rule definitions in the model.
			Enumeration<Rule> e = this.ruleEditorHashTable.keys();
			Rule rule = null;
			RuleEditorData red = null;
			if (e != null) {
				while (e.hasMoreElements()) {
					rule = e.nextElement();
					if (rule != null) {
						red = this.ruleEditorHashTable.get(rule);
						if (red != null) {
							// Detaching the listener while the document is set keeps the model's
							// value from being reported back as a new edit; the text is replaced
							// only when it differs, which preserves the caret during typing.
							red.detachDocumentListener();
							String s1 = rule.getDefinition();
							String s2 = red.getDocument().get();
							if (s1 == null) {
								s1 = ILOGHelper.EMPTY_STRING;
							}
							if (!s1.equals(s2)) {
								red.getDocument().set(s1);
							}
							red.attachDocumentListener();
						}
					}
				}
			}
			showErrorIfNoRulesInRuleSet();
			showErrorIfONERuleIsEmpty();
			// When the user refused to check out the file the command was rejected, so both fields
			// are reset to the model's values with their listeners detached, which issues no
			// command.
			if (rejectedByUser == true) {
				if (this.textVersion.isEnabled()) {
					this.textVersion
					.removeModifyListener(this.versionModifyListener);
					this.textVersion.setText(getEditorModel()
							.getDecisionService().getVersion());
					this.textVersion
					.addModifyListener(this.versionModifyListener);
				}
				if (this.textDescription.isEnabled()) {
					this.textDescription
					.removeModifyListener(this.descriptionModifyListener);
					this.textDescription.setText(getEditorModel()
							.getDecisionService().getDescription());
					this.textDescription
					.addModifyListener(this.descriptionModifyListener);
				}
			}
		}
	}

	/**
	 * Method showErrorIfNoRulesInRuleSet.  This method checks the rule set to make
	 * sure it has at least one rule.  If it does not an infomation error message will
	 * be displayed or removed, as the case may be.
	 */
	private void showErrorIfNoRulesInRuleSet() {
		// Counts the rules that have widgets, not the model's rules. The rules tab is written,
		// with this message or cleared, only while no parameter or rule set error is recorded.
		this.noRuleErrorMessage = null;
		Enumeration<Rule> e = this.ruleEditorHashTable.keys();
		if (e == null) {
			this.noRuleErrorMessage = Messages.DSE_Error_No_Rules;
		} else if (e != null) {
			if (!e.hasMoreElements()) {
				this.noRuleErrorMessage = Messages.DSE_Error_No_Rules;
			}
		}
		if ((this.parameterErrorMessage == null) &&
				(this.noRuleSetErrorMessage == null)) {
			if (this.noRuleErrorMessage != null) {
				setErrorMessage(this.noRuleErrorMessage);
			} else {
				setErrorMessage(null);
			}
		}
	}

	/**
	 * Method showErrorIfONERuleIsEmpty.  This method checks the rules to see if any of them
	 * is empty and if any of them are empty then it will display an error message.
	 */
	private void showErrorIfONERuleIsEmpty() {
		// Finds the first rule whose definition is null or equal to ILOGHelper.EMPTY_STRING; for
		// example, with rules R1 holding text and R2 empty, the message names R2.
		this.ruleIsEmptyMessage = null;
		List<Rule> rules = getEditorModel().getRules();
		if (rules != null) {
			if (rules.size() > 0) {
				Rule r = null;
				String s = null;
				for (Iterator<Rule> i=rules.iterator(); i.hasNext();) {
					r = i.next();
					if (r != null) {
						s = r.getDefinition();
						if ((s == null) || (ILOGHelper.EMPTY_STRING.equals(s.toString()))) {
							this.ruleIsEmptyMessage = NLS.bind(Messages.DSE_Error_RuleIsEmpty,
									r.getName());
							break;
						}
					}
				}
			}
		}
		// Written only when no higher-priority error is recorded. The field is set back to null
		// once the message is shown, so a later showErrorIfNoParameters sees no empty-rule
		// message.
		if ((this.parameterErrorMessage == null) &&
				(this.noRuleSetErrorMessage == null) &&
				(this.noRuleErrorMessage == null)) {
			if (this.ruleIsEmptyMessage != null) {
				setErrorMessage(this.ruleIsEmptyMessage);
				this.ruleIsEmptyMessage = null;
			} else {
				setErrorMessage(null);
			}
		}
	}

	/**
	 * Method showErrorIfNoParameters.  This method checks the rule set to make
	 * sure it has parameters.  If it does not an error message will
	 * be displayed or removed, as the case may be.
	 */
	private void showErrorIfNoParameters() {
		// An empty list sets a mode-specific message and shows it on both tabs. Otherwise the
		// parameter error is cleared: both tabs are cleared when no rule message is pending, or
		// else the parameters tab is cleared and the pending rule message is shown again on the
		// rules tab.
		List<Parameter> newParametersList = getEditorModel().getParameters();
		if ((newParametersList == null) ||
				(newParametersList.size() == 0)) {
			if (is_MB_Authored_DecisionService()) {
				this.parameterErrorMessage = Messages.DSE_Error_No_Parameters;
				showParameterErrorOnBothTabs(this.parameterErrorMessage);
			} else {
				this.parameterErrorMessage = Messages.DSE_RuleSet_Has_No_Parms;
				showParameterErrorOnBothTabs(this.parameterErrorMessage);
			}
		} else {
			this.parameterErrorMessage = null;
			if ((this.noRuleErrorMessage == null) &&
					(this.ruleIsEmptyMessage == null)) {
				showParameterErrorOnBothTabs(null);
			} else {
				setErrorMessage2(null);
				if (is_MB_Authored_DecisionService()) {
					String s = null;
					if (this.noRuleErrorMessage != null) {
						s = this.noRuleErrorMessage;
					} else if (this.ruleIsEmptyMessage != null) {
						s = this.ruleIsEmptyMessage;
					}
					if (s != null) {
						setErrorMessage(s);
					}
				}
			}
		}
	}

	/**
	 * Method show_NoRuleSet_Error.
	 */
	private void show_NoRuleSet_Error() {
		// Fills only tabs that show nothing, through showRuleSetErrorOnBothTabs.
		showRuleSetErrorOnBothTabs(this.noRuleSetErrorMessage);
	}

	/**
	 * Saves without the command stack's file check.
	 */
	public void doSaveWithOutCheck(IProgressMonitor monitor) {
		refreshLocalIfNeeded();
		commonSaveSteps(monitor);

	}

	/**
	 * Method getILOGHelper.
	 * @return ILOGHelper
	 */
	private ILOGHelper getILOGHelper() {
		return getEditorModel().getILOGHelper();
	}

	/**
	 * Method getEditorModel.  Returns the editor model, creating it
	 * if necessary.
	 * @return EditorModel
	 */
	public EditorModel getEditorModel() {
		// The model is created on first use and receives this editor; init, the page builders and
		// most handlers reach it only through this method.
		if (this.editorModel == null) {
			this.editorModel = new EditorModel(this);
		}
		return this.editorModel;
	}

	/**
	 * Method getModelFile.
	 * @return IFile
	 */
	public IFile getModelFile() {
		// The cast requires a file editor input; a null input gives a null file.
		IEditorInput localIEditorInput = getEditorInput();
		IFileEditorInput localIFileEditorInput = (IFileEditorInput) localIEditorInput;
		IFile localIFile = null;
		if (localIFileEditorInput != null) {
			localIFile = localIFileEditorInput.getFile();
		}
		return localIFile;
	}

	/**
	 * Method checkModelFile.  This method checks to make sure the IFile
	 * returned when getInput is called does in fact represent a 
	 * real file in the workspace, if it does not then a return of false
	 * happens.
	 * @return boolean. True if the model file exists, false otherwise.
	 */
	protected boolean checkModelFile() {
		// True only for a non-null file that exists; loadModel skips loading otherwise.
		boolean retVal = false;
		IFile mfile = null;
		mfile = getModelFile();
		if (mfile != null) {
			boolean exists = mfile.exists();
			if (exists == false) {
				retVal = false;
			} else {
				retVal = true;
			}
		}
		if (retVal == false) {
			String fileName = ILOGHelper.EMPTY_STRING;
			if (mfile != null) {
				fileName = mfile.getFullPath().toString();
			}
			String errorMessageString = NLS.bind(Messages.DSE_FILE_NOT_FOUND, fileName);
		}
		return retVal;
	}

	/**
	 * Method getPrintContent.
	 * @return String. This returns the string of characters that represents
	 * every last bit of information about a Decision Service.
	 */
	public String getPrintContent() {
		// Builds a plain-text report: file name, version, date and description lines, then for
		// each rule set its name, the parameters with name, type, verbalization and direction,
		// and, only when is_MB_Authored_DecisionService, the rules with their definitions.
		String result = ILOGHelper.EMPTY_STRING;
		IFile file = getEditorModel().getFile();
		ILOGHelper ilogHelper = getEditorModel().getILOGHelper();
		DecisionService decisionService = getEditorModel()
		.getDecisionService();
		// Output the file name.
		String pattern = Messages.Print_File_Name_Label;
		String value = NLS.bind(pattern, file.getFullPath().toOSString());
		result = result + value + "\n";
		// Output the version.
		String version = decisionService.getVersion();
		// Null version, date and description print as ILOGHelper.EMPTY_STRING.
		if (version == null) {
			version = ILOGHelper.EMPTY_STRING;
		}
		pattern = Messages.Print_File_Version_Label;
		value =  NLS.bind(pattern, version);
		result = result + value + "\n";
		// Output the date.
		String date = decisionService.getLastModified();
		if (date == null) {
			date = ILOGHelper.EMPTY_STRING;			
		}
		pattern = Messages.Print_File_Date_Label;
		value =  NLS.bind(pattern, date);
		result = result + value + "\n";
		// Output the description.
		String description = decisionService.getDescription();
		if (description == null) {
			description = ILOGHelper.EMPTY_STRING;
		}
		pattern = Messages.Print_File_Description_Label;
		value =  NLS.bind(pattern, description);
		result = result + value + "\n\n";
		//
		List<RuleSet> ruleSets = ilogHelper.getRuleSets(decisionService);
		List<Parameter> parameters = null;
		List<Rule> rules = null;
		if ((ruleSets != null) && (ruleSets.size() > 0)) {
			for(Iterator<RuleSet> i=ruleSets.iterator(); i.hasNext();) {
				RuleSet rs = (RuleSet) i.next();
				// Output the ruleset name.
				pattern = Messages.Print_Ruleset_Label;
				value =  NLS.bind(pattern, rs.getName());
				result = result + value + "\n\n";
				// Output a parameters section label.
				result = result + Messages.Print_Parameters_Label + "\n\n";
				// Now display the parameters.
				parameters = ilogHelper.getParameters(rs);
				if ((parameters != null) && (parameters.size() > 0)) {
					for(Iterator<Parameter> j=parameters.iterator(); j.hasNext();) {
						Parameter p = (Parameter) j.next();
						pattern = Messages.Print_Name_Label;
						value =  NLS.bind(pattern, p.getName());
						result = result + value + "\n";
						pattern = Messages.Print_Type_Label;
						value =  NLS.bind(pattern, ILOGHelper.convert_QName_to_String(p.getType()));
						result = result + value + "\n";
						String verbalization = p.getVerbalization(); 
						if (verbalization == null) {
							verbalization = ILOGHelper.EMPTY_STRING;
						}
						pattern = Messages.Print_Verbalization_Label;
						value =  NLS.bind(pattern, verbalization);
						result = result + value + "\n";
						pattern = Messages.Print_Direction_Label;
						value =  NLS.bind(pattern, p.getKind().toString());
						result = result + value + "\n";
						result = result + "\n\n";
					}
				} else {
					result = result + Messages.Print_No_Parms + "\n";
				}
				if (is_MB_Authored_DecisionService()) {
					result = result + "\n\n";
					// Output a rules section label.
					result = result + Messages.Print_Rules_Label + "\n\n";
					// Now display the rules.
					rules = ilogHelper.getRules(rs);
					if ((rules != null) && (rules.size() > 0)) {
						for(Iterator<Rule> k=rules.iterator(); k.hasNext();) {
							Rule r = (Rule) k.next();
							pattern = Messages.Print_RuleName_Label;
							value =  NLS.bind(pattern, r.getName());
							result = result + value + "\n\n";
							result = result + r.getDefinition();
							result = result + "\n\n";
						}
					} else {
						result = result + Messages.Print_No_Rules + "\n\n";
					}
				}
			}
		} else {
			result = result + Messages.Print_No_RuleSets + "\n\n";
		}
		return result;
	}

	public IntelliTextViewer getInvisibleRulesTextViewer() {
		return this.invisibleRulesEditor;
	}

	/**
	 * Method loadModel.
	 * This method loads the model for this Decision Service.
	 */
	protected boolean loadModel() {
		// After the file check, it loads the model and refreshes the message components before any
		// type lookup. It then records the version and description baselines for the modify
		// listeners and sets the locale. Any exception is logged and yields false, and createPages
		// then shows the error page.
		boolean retVal = false;
		retVal = checkModelFile();
		if (retVal == true) {
			IFile file = getModelFile();
			try {
				getEditorModel().loadModel(file);
				updateMessageComponentList();
				this.lastVersion = getEditorModel().getDecisionService()
				.getVersion();
				this.lastDescription = getEditorModel().getDecisionService()
				.getDescription();
				init_locale();
				retVal = true;
			} catch (Exception ex) {
				String errorString = NLS.bind(Messages.DSE_Error_Loading_File,
						new Object[] { file.getFullPath().toOSString(),
						ex.getMessage()});
				DecisionServiceUI.getLogger().log(Level.SEVERE, errorString, ex);
				retVal = false;
			}
		}
		return retVal;
	}

	/**
	 * Closes this editor asynchronously.
	 */
	public void close(final boolean save) {
		// The flag is set before anything else so a save requested during the close is ignored;
		// closeEditor runs later on the display thread, after the caller returns.
		this.fClosingEditor = true;
		Display display = getSite().getShell().getDisplay();
		display.asyncExec(new Runnable() {
			public void run() {
				getSite().getPage().closeEditor(DecisionServiceEditor.this, save);
			}
		});
	}

	/**
	 * Paired with reactivateResourceChangeListener around refreshLocal, so the editor does not
	 * react to events raised by its own refresh.
	 */
	public void deactivateResourceChangeListener() {
		// remove any listeners on resource changes.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(
				this.fWorkspaceListener);
	}

	public void reactivateResourceChangeListener() {
		// Reactivate the listeners on resource changes
		ResourcesPlugin.getWorkspace().addResourceChangeListener(
				this.fWorkspaceListener, 10);
	}

	/**
	 * In some case, the file is out of sync with the underlying file system.
	 * This implementation will refresh the file when it is not synchronized.
	 */
	protected void refreshLocalIfNeeded() {
		// Depth zero checks and refreshes only the model file itself; a CoreException is logged
		// with its status.
		IFile mfile = getModelFile();
		try {
			if (!mfile.isSynchronized(IResource.DEPTH_ZERO)) {
				deactivateResourceChangeListener();
				mfile.refreshLocal(IResource.DEPTH_ZERO, null);
				reactivateResourceChangeListener();
			}
		} catch (CoreException ce) {
			DecisionServiceUI.getDefault().getLog().log(ce.getStatus());
		}
	}

	/**
	 * Nothing is saved when checkFiles returns false.
	 */
	public void doSaveWithCheck(IProgressMonitor monitor) {
		refreshLocalIfNeeded();
		if (getEditorModel().getCommandStack().checkFiles()) {
			commonSaveSteps(monitor);
		}
	}

	/**
	 * The last-modified time is set before the model is saved, so the written file contains it.
	 * After the save the stack is optionally flushed, marked saved and its timestamps reset, the
	 * dirty state is cleared, and the label is updated. The monitor must be non-null because done
	 * is called on it.
	 */
	public void commonSaveSteps(IProgressMonitor monitor) {
		getEditorModel().getDecisionService().setLastModified(ILOGHelper.getCurrentTimeDate());
		getEditorModel().save(monitor);
		if (flushCommandStackAfterSave()) {
			getEditorModel().getCommandStack().flush();
			setFlushCommandStackAfterSave(false);
		}
		getEditorModel().getCommandStack().saveIsDone();
		setDirty(false);
		getEditorModel().getCommandStack().resetTimeStamps();
		firePropertyChange(PROP_TITLE);
		update_Last_Modified_Field();
		// A reload requested through setReloadEditor runs only after the save has completed.
		if (this.fReloadEditor == true) {
			reloadEditor();
		}
		monitor.done();
	}

	/**
	 * Shows the time that commonSaveSteps stored on the decision service.
	 */
	private void update_Last_Modified_Field() {
		if (this.lastModifiedValue != null) {
			String str = getEditorModel().getDecisionService().getLastModified();
			this.lastModifiedValue.setText(str);
		}
	}

	public boolean flushCommandStackAfterSave() {
		return fFlushCommandStackAfterSave;
	}

	public void setFlushCommandStackAfterSave(boolean flushCommandStackAfterSave) {
		this.fFlushCommandStackAfterSave = flushCommandStackAfterSave;
	}

	/**
	 * Only the print action id gives an action, and a new one is created on each call; every other
	 * name returns null.
	 */
	public AbstractAction getActionDelegate(String actionName) {
		int toplevel = getActivePage();
		AbstractAction theAction = null;

		if (actionName != null) {
			if (actionName.equals(ActionFactory.PRINT.getId())) {
				theAction = new DecisionServiceEditorPrintAction(this);
			}
		}
		return theAction;
	}

	public class ResourceChangeListener
	implements IResourceChangeListener, IResourceDeltaVisitor {
		public ResourceChangeListener() {
		}

		/**
		 * Visits the delta synchronously on the display thread, so visit may touch widgets;
		 * exceptions, including CoreException from the visit, are logged.
		 */
		public void resourceChanged(final IResourceChangeEvent event) {
			try {
				if (PlatformUI.getWorkbench() != null) {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							try {
								IResourceDelta delta  = event.getDelta();
								if (delta != null) {
									delta.accept(ResourceChangeListener.this);
								}
							} catch (CoreException ce) {
								DecisionServiceUI.getDefault().getLog().log(ce.getStatus());
							}
						}
					});
				}
			} catch (Exception e) {
				IStatus status = new Status(
						IStatus.ERROR, 
						"com.ibm.etools.mft.decision.service.ui",
						Status.OK, 
						e.getMessage(), e);
				DecisionServiceUI.getDefault().getLog().log(status);
			}
		}

		/**
		 * Reacts only to deltas for this editor's model file. On a move it switches the input, the
		 * part name and the command stack's file info to the new path; on a plain removal it asks
		 * the command stack to check file changes. It returns true so child deltas are visited
		 * too.
		 */
		public boolean visit(IResourceDelta delta) throws CoreException {
			if (delta != null) {
				if (getModelFile().equals(delta.getResource())) {
					switch (delta.getKind()) {
					case IResourceDelta.REMOVED: {
						if ((delta.getFlags() & IResourceDelta.MOVED_TO) != 0) {
							IPath newPath = delta.getMovedToPath();
							IFile newFile = ResourcesPlugin.getWorkspace()
							.getRoot().getFile(newPath);
							DecisionServiceEditor.this.setInput(new FileEditorInput(newFile));
							DecisionServiceEditor.this.setPartName(getModelFile().getName());
							getEditorModel().getCommandStack()
							.reinitializeInfoOnFiles(
									new IFile[] { getModelFile() });
						} else {
							getEditorModel().getCommandStack()
							.checkForFileDeltas(false);
						}
						break;
					}
					default:
						break;
					}
				}
			}
			return true;
		}
	}
}
