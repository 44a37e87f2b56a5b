/*
 * Shows a modal dialog for adding or editing one JSF navigation case, and writes the result into
 * faces-config models through FacesConfigArtifactEdit. The constructors store the original
 * outcome, action, target page, scope and redirect flag. For JSF 2.0 projects they also store the
 * if expression and the redirect view parameters. createDialogArea builds the widgets, and
 * initilize copies those values into them. When OK is pressed, addNavigationRule runs if the
 * original outcome, action and page are all null; otherwise editNavigationRule rewrites the
 * matching case in place, or moves it between two navigation rule lists when the global/page scope
 * changed. Callers then read isFacesConfigUpdated to learn whether an edit wrote anything.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.jsf.pagedataview.ui.JsfSelectPageDataDialog;
import com.ibm.etools.jsf.support.JsfAccessibleAdapter;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.FromActionType;
import org.eclipse.jst.jsf.facesconfig.emf.FromOutcomeType;
import org.eclipse.jst.jsf.facesconfig.emf.FromViewIdType;
import org.eclipse.jst.jsf.facesconfig.emf.IfType;
import org.eclipse.jst.jsf.facesconfig.emf.NameType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.emf.RedirectType;
import org.eclipse.jst.jsf.facesconfig.emf.RedirectViewParamType;
import org.eclipse.jst.jsf.facesconfig.emf.ToViewIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ValueType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Serves as the SelectionListener for the forward and redirect radios, the parameter table and its
 * add and remove buttons, the include-view-params check box and the if-expression browse button;
 * widgetSelected tells these apart by event source.
 */
public class NavigationEditDialog extends TrayDialog implements SelectionListener {
	
	/**
	 * These margins and spacings are dialog units; createBaseComposite converts them to pixels, so
	 * the layout scales with the dialog font.
	 */
	private static final int VERTICAL_MARGIN = 7;
	private static final int VERTICAL_SPACING = 4;
	private static final int HORIZONTAL_MARGIN = 7;
	private static final int HORIZONTAL_SPACING = 4;

	private static final String LABEL_PAGE = Messages.Navigation_Type_Page_12;
	private static final String LABEL_GLOBAL = Messages.Navigation_Type_Global_13;

	private static final String LABEL_TOPAGE = Messages.Navigation_ToPage_16;
	private static final String LABEL_INPUTTYPE = Messages.Navigation_Type_11;
	private static final String LABEL_PAGE0 = Messages.Navigation_Label_Page_19;
	private static final String LABEL_OUTCOME0 = Messages.Navigation_Label_Outcome_20;
	private static final String LABEL_OUTCOME0_JSF20 = Messages.Navigation_Label_Outcome_20_JSF20;
	private static final String LABEL_ANYOUTCOME = Messages.Navigation_Label_Outcome_Any_201;
	private static final String LABEL_NAMEDOUTCOME = Messages.Navigation_Label_Outcome_Named_202;
	private static final String LABEL_NAMEDOUTCOME_JSF20 = Messages.Navigation_Label_Outcome_Named_202_JSF20;
	private static final String LABEL_ACTIONREF0 = Messages.Navigation_Label_ActionRefe_21;
	private static final String LABEL_ACTION_ANY = Messages.Navigation_Label_ActionRefe_Any_211;
	private static final String LABEL_ACTION_ONLY = Messages.Navigation_Label_ActionRefe_Only_212;
	private static final String LABEL_USE_REQUEST = Messages.Navigation_Label_UseRequest_22;
	private static final String LABEL_FORWARD = Messages.Navigation_Label_UseRequest_221;
	private static final String LABEL_FORWARD_2 = Messages.Navigation_Label_UseRequest_221_2;
	private static final String LABEL_REDIRECT = Messages.Navigation_Label_UseRequest_222;
	private static final String LABEL_REDIRECT_2 = Messages.Navigation_Label_UseRequest_222_2;
	/**
	 * An original outcome or action that is null or equals one of these markers counts as "any".
	 * Stored cases with no from-outcome or from-action are normalized to these same markers before
	 * they are compared in editNavigationRule.
	 */
	public static final String ANYOUTCOME = Messages.Navigation_Label_AnyOutcome_23;
	public static final String ANYACTION  = Messages.Navigation_Label_AnyAction_24;
	
	private static final String BINDTO = Messages.BindTo_3;

	/**
	 * In JSF 2.0 mode namedOutcomeButton is a check box on its own, with no "any" counterpart;
	 * otherwise it is a radio paired with anyOutcomeButton.
	 */
	protected Text outcomeText;
	/**
	 * Created only when the project lacks the JSF 2.0 facet, so it stays null in JSF 2.0 mode and
	 * every read of it is guarded by !bJSF20.
	 */
	private Button anyOutcomeButton;
	private Button namedOutcomeButton;	
	// Action Reference
	protected Text  actionText;
	private Button anyActionButton;
	private Button namedActionButton;
	// To Page
	protected Combo toPageCombo;
	private Button pageButton;
	private Button globalButton;
	// Use Request
	private Button forwardButton;
	private Button redirectButton;
	
	/**
	 * The if-expression row, the view-parameter table, its buttons and the include-view-params
	 * check box exist only in JSF 2.0 mode; elsewhere they stay null, so each use below sits
	 * behind bJSF20.
	 */
	private Button ifCheckbox;
	private Text ifText;
	private Button ifButton;
	private Label viewParamLabel;
	private Table parametersTable;
	private Button paramAddBtn;
	private Button paramRemoveBtn;
	private Button includeViewParamsButton;
	
	/**
	 * The values the dialog was opened with. editNavigationRule uses them to locate the existing
	 * case, and all three being null puts the dialog in add mode.
	 */
	protected String sOutcome;
	protected String sActionRef;
	protected String sToPage;

	/**
	 * True means the rule has no from-view-id, so it applies from every page; false means a rule
	 * tied to the current page.
	 */
	private boolean bIsGlobal = false;
	private boolean bIsRedirect = false;
	private String sIfExpr = null;
	/**
	 * Ampersand-separated name=value pairs that initilize splits into rows of parametersTable.
	 */
	private String sRedirectParams = null;
	private boolean bIncludeViewPrams = false;
	/**
	 * A template page may only get global rules; initilize forces bIsGlobal and disables the page
	 * radio when this is set.
	 */
	private boolean bIsTemplate = false;

	/**
	 * Parallel arrays: the combo shows displayPageNames, while add and edit look up the same index
	 * in actualPageNames to get the path written to to-view-id.
	 */
	protected String[] displayPageNames = JsfProjectUtil.getDisplayNames();
	private String[] actualPageNames = JsfProjectUtil.getActualNames();

	/**
	 * Filled by setActionRefList, which has to run before the dialog opens; initilize puts the
	 * first entry into the action text.
	 */
	private String[] fActionRefList = null;

	/**
	 * Starts true and is cleared only when editNavigationRule finds nothing to change, so add mode
	 * and any edit that writes leave it true.
	 */
	private boolean bFacesConfigUpdated = true;
	/**
	 * When non-null, editNavigationRule opens this one file and uses it as both the global and the
	 * page rule source.
	 */
	private String sFacesConfigFile = null;
	/**
	 * Set when view parameters are added or removed or include-view-params is toggled; the
	 * no-change test in editNavigationRule does not compare these, so this flag forces a write.
	 */
	private boolean bDirty = false;
	/**
	 * Decided once in the constructor; it selects the widget set, the labels, the help context and
	 * whether if and view-param elements are written.
	 */
	private boolean bJSF20 = false;
	
	/**
	 * Delegates with bNewIsTemplate false, so the page scope stays selectable.
	 */
	public NavigationEditDialog(Shell parentShell, String sNewOutcome, String sNewActionRef, String sNewToPage, boolean bNewIsGlobal, boolean bNewIsRedirect) {
		this(parentShell, sNewOutcome, sNewActionRef, sNewToPage, bNewIsGlobal, bNewIsRedirect, false);
	}
	
	public NavigationEditDialog(Shell parentShell, String sNewOutcome, String sNewActionRef, String sNewToPage, boolean bNewIsGlobal, boolean bNewIsRedirect, boolean bNewIsTemplate) {
		this(parentShell, sNewOutcome, sNewActionRef, sNewToPage, bNewIsGlobal, bNewIsRedirect, bNewIsTemplate, null);
	}
	
	/* This constructor edits the NavigationRules
	 * of the given faces-config file
	 */
	public NavigationEditDialog(Shell parentShell, String sNewOutcome, String sNewActionRef, String sNewToPage, boolean bNewIsGlobal, 
			boolean bNewIsRedirect, boolean bNewIsTemplate, String sFacesConfigFile) {
		// Passes a null if expression, null redirect parameters and include-view-params false, so
		// the JSF 2.0 fields start empty.
		this(parentShell, sNewOutcome, sNewActionRef, sNewToPage, bNewIsGlobal, bNewIsRedirect, null, null, false, bNewIsTemplate, sFacesConfigFile);
	}

	/**
	 * Only stores state; no widget exists yet. getProject is protected and is called during
	 * construction, so an overriding version runs before any subclass fields are initialized.
	 */
	public NavigationEditDialog(Shell parentShell, String sNewOutcome, String sNewActionRef, String sNewToPage, boolean bNewIsGlobal, 
			boolean bNewIsRedirect, String bNewIfExpr, String sNewRedirectParams, boolean bNewIncludeViewParams, boolean bNewIsTemplate, String sFacesConfigFile) { 
		super(parentShell);
		sOutcome = sNewOutcome;
		sActionRef = sNewActionRef;
		sToPage = sNewToPage;
		bIsGlobal = bNewIsGlobal;
		bIsRedirect = bNewIsRedirect;
		sIfExpr = bNewIfExpr;
		sRedirectParams = sNewRedirectParams;
		bIncludeViewPrams = bNewIncludeViewParams;
		bIsTemplate = bNewIsTemplate;
		this.sFacesConfigFile = sFacesConfigFile;
		bJSF20 = JsfProjectUtil.hasJsf20Facet(getProject());
	}

	/**
	 * Builds a one-purpose GridLayout container that fills its parent. numColumns and equal widths
	 * come from the caller; the margins and spacing come from the dialog-unit constants.
	 */
	private Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

		return composite;
	}

	/**
	 * Builds the sections in a fixed order: target page, outcome group, a two-column row holding
	 * scope and action, then the redirect group with its JSF 2.0 details. initilize runs last
	 * because it writes into all of these widgets, including parametersTable.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = createBaseComposite(parent, 1, false);

		// Top
		createTop(composite);

		// Separator
		Label separator0 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		separator0.setLayoutData(gridData);

		Group outcomeContainer = new Group(composite, SWT.NONE);
		if (bJSF20)
			outcomeContainer.setText(LABEL_OUTCOME0_JSF20);
		else
			outcomeContainer.setText(LABEL_OUTCOME0);
		GridLayout layout = new GridLayout();
		// The JSF 2.0 layout needs three columns: check box, text field and a browse button on the
		// if row; the older layout has only a radio and a text field per row.
		layout.numColumns = bJSF20 ? 3 : 2;
		outcomeContainer.setLayout(layout);
		gridData = new GridData();
		gridData.horizontalIndent = 5;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		outcomeContainer.setLayoutData(gridData);
		if (bJSF20) {
			namedOutcomeButton = new Button(outcomeContainer, SWT.CHECK);
			namedOutcomeButton.setText(LABEL_NAMEDOUTCOME_JSF20);
			outcomeText = new Text(outcomeContainer, SWT.BORDER);
			gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			outcomeText.setLayoutData(gridData);
			outcomeText.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(LABEL_NAMEDOUTCOME));
			// Keeps the named-outcome check box in step with the text: typing "success" ticks it
			// and clearing the field unticks it. The box can still be unticked by hand, which
			// makes add and edit write no outcome.
			outcomeText.addModifyListener(new ModifyListener() {
				public void modifyText(final ModifyEvent e) {
					Text text = (Text) e.getSource();
					namedOutcomeButton.setSelection(text != null && text.getText() != null && !text.getText().equals(""));
				}
			});
			
			// Fills the third cell of the outcome row so the if check box starts in the first
			// column of the next row.
			new Label(outcomeContainer, SWT.NONE);  // Spacing
			ifCheckbox = new Button(outcomeContainer, SWT.CHECK);
			ifCheckbox.setText(Messages.Navigation_Label_If_301);

			ifText = new Text(outcomeContainer, SWT.BORDER);
			gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			ifText.setLayoutData(gridData);
			ifText.addModifyListener(new ModifyListener() {
				public void modifyText(final ModifyEvent e) {
					Text text = (Text) e.getSource();
					ifCheckbox.setSelection(text != null && text.getText() != null && !text.getText().equals(""));
				}
			});

			// Handled in widgetSelected, which opens the page data picker seeded with the current
			// if text.
			ifButton = new Button(outcomeContainer, SWT.FLAT | SWT.BOTTOM);
			ifButton.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(Messages.UI_PROPPAGE_PARTS_Browse____3));
			Image img = JsfPlugin.getDefault().getImage1("compute"); //$NON-NLS-1$
			ifButton.setImage(img);
			ifButton.addSelectionListener(this);
		}
				
		else {
			// Radio pair for non-JSF 2.0 projects. "Any" spans both columns on its own row, and
			// "named" shares the next row with outcomeText; their handlers only enable or disable
			// the text field.
			anyOutcomeButton = new Button(outcomeContainer, SWT.RADIO);
			anyOutcomeButton.setText(LABEL_ANYOUTCOME);
			anyOutcomeButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					anyOutcomeSelected();
				}
			});
			gridData = new GridData();
			gridData.horizontalSpan = 2;
			gridData.horizontalAlignment = GridData.FILL;
			anyOutcomeButton.setLayoutData(gridData);
			namedOutcomeButton = new Button(outcomeContainer, SWT.RADIO);
			namedOutcomeButton.setText(LABEL_NAMEDOUTCOME);
			namedOutcomeButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					namedOutcomeSelected();
				}
			});
			gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			namedOutcomeButton.setLayoutData(gridData);
			outcomeText = new Text(outcomeContainer, SWT.BORDER);
			gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			outcomeText.setLayoutData(gridData);
			outcomeText.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(LABEL_NAMEDOUTCOME));
		}

		// Separator
		Label separator1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		separator1.setLayoutData(gridData);

		Composite ruleContainer = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		ruleContainer.setLayout(layout);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		ruleContainer.setLayoutData(gridData);
		
		// The scope group becomes the first cell of ruleContainer's two columns and the action
		// group the second.
		createTypeSection(ruleContainer);

		Group actionContainer = new Group(ruleContainer, SWT.NONE);
		actionContainer.setText(LABEL_ACTIONREF0);
		layout = new GridLayout();
		layout.numColumns = 2;
		actionContainer.setLayout(layout);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		actionContainer.setLayoutData(gridData);
		// Any-action and named-action radios share actionContainer, so SWT keeps exactly one
		// selected; the handlers only toggle actionText.
		anyActionButton = new Button(actionContainer, SWT.RADIO);
		anyActionButton.setText(LABEL_ACTION_ANY);
		anyActionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				anyActionSelected();
			}
		});
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		gridData.horizontalAlignment = GridData.FILL;
		anyActionButton.setLayoutData(gridData);
		namedActionButton = new Button(actionContainer, SWT.RADIO);
		namedActionButton.setText(LABEL_ACTION_ONLY);
		namedActionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				namedActionSelected();
			}
		});
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalIndent = 5;
		namedActionButton.setLayoutData(gridData);
		actionText = new Text(actionContainer, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		actionText.setLayoutData(gridData);
		actionText.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(LABEL_ACTION_ONLY));

		// Separator
		Label separator2 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		separator2.setLayoutData(gridData);
		
		Group redirectGroup = new Group(composite, SWT.NONE);
		redirectGroup.setText(LABEL_USE_REQUEST);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 1;
		redirectGroup.setLayout(layout2);
		GridData gridData2 = new GridData();
		gridData2.horizontalIndent = 5;
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		redirectGroup.setLayoutData(gridData2);
		// Both radios report to widgetSelected, which calls enableControls so that the
		// view-parameter controls follow the redirect choice.
		forwardButton = new Button(redirectGroup, SWT.RADIO);
		if (bJSF20)
			forwardButton.setText(LABEL_FORWARD_2);
		else
			forwardButton.setText(LABEL_FORWARD);
		forwardButton.addSelectionListener(this);
		gridData = new GridData();
		gridData.horizontalIndent = 5;
		gridData.horizontalAlignment = GridData.FILL;
		forwardButton.setLayoutData(gridData);
		redirectButton = new Button(redirectGroup, SWT.RADIO);
		if (bJSF20)
			redirectButton.setText(LABEL_REDIRECT_2);
		else
			redirectButton.setText(LABEL_REDIRECT);
		redirectButton.addSelectionListener(this);
		gridData = new GridData();
		gridData.horizontalIndent = 5;
		gridData.horizontalAlignment = GridData.FILL;
		redirectButton.setLayoutData(gridData);
		createRedirectDetails(redirectGroup);
		
		// Must come after createRedirectDetails and every other builder, since it fills the combo,
		// the radios and the parameter table.
		initilize();
 		// The help context id depends on the JSF version, matching the two widget sets.
 		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, bJSF20 ? "com.ibm.etools.jsf.NavigationRuleDialogJSF2" : "com.ibm.etools.jsf.NavigationRuleDialog");  //$NON-NLS-1$ //$NON-NLS-2$

		return composite;
	}

	/**
	 * Creates the global and page radios. initilize and newIsGlobal check these fields for null,
	 * so they tolerate a createTypeSection that leaves them unset.
	 */
	protected void createTypeSection(Composite ruleContainer) {
		Group label = new Group(ruleContainer, SWT.NONE);
		label.setText(LABEL_INPUTTYPE);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 1;
		label.setLayout(layout2);
		globalButton = new Button(label, SWT.RADIO);
		globalButton.setText(LABEL_GLOBAL);
		GridData gridData = new GridData();
		gridData.horizontalIndent = 5;
		gridData.horizontalAlignment = GridData.FILL;
		globalButton.setLayoutData(gridData);
		
		pageButton = new Button(label, SWT.RADIO);
		pageButton.setText(LABEL_PAGE);
		gridData = new GridData();
		gridData.horizontalIndent = 5;
		gridData.horizontalAlignment = GridData.FILL;
		pageButton.setLayoutData(gridData);
	}
	
	/**
	 * Copies the stored originals into the widgets and then syncs enablement. It runs while the
	 * dialog area is being built, before the OK button exists.
	 */
	protected void initilize() {
		// A null or ANYOUTCOME original leaves the outcome text empty and the named control
		// unticked; in the older layout it also selects "any" and disables the text.
		if (sOutcome == null || sOutcome.equals(ANYOUTCOME)) {
			namedOutcomeButton.setSelection(false);
			if (!bJSF20) {
				anyOutcomeButton.setSelection(true);
				outcomeText.setEnabled(false);
			}
		} else {
			outcomeText.setText(sOutcome);
			namedOutcomeButton.setSelection(true);
			if (!bJSF20) {
				anyOutcomeButton.setSelection(false);
				outcomeText.setEnabled(true);
			}
		}
		if (bJSF20) {
			if (sIfExpr == null || sIfExpr.equals("")) //$NON-NLS-1$
				ifCheckbox.setSelection(false);
			else {
				ifCheckbox.setSelection(true);
				ifText.setText(sIfExpr);
			}
		}
		// This prefill is overwritten below when sActionRef names a specific action, so it shows
		// only for a new rule or an "any action" rule.
		if (fActionRefList != null && fActionRefList.length > 0)
			actionText.setText(fActionRefList[0]);

		if (sActionRef == null || sActionRef.equals(ANYACTION)) {
			anyActionButton.setSelection(true);
			namedActionButton.setSelection(false);
			actionText.setEnabled(false);
		} else {
			actionText.setText(sActionRef);
			anyActionButton.setSelection(false);
			namedActionButton.setSelection(true);
			actionText.setEnabled(true);
		}
		// setText fires the combo's modify listener; enableOKButton does nothing yet because
		// getButton returns null until the button bar is created.
		if (sToPage != null)
			toPageCombo.setText(sToPage);
		// Forcing bIsGlobal here also changes the value that editNavigationRule compares against,
		// so a template edit always treats the original as global.
		if (bIsTemplate) {
			// If 'this' is for a template page, we cannot create or modify this rule against the page-local portion of faces-config
			bIsGlobal = true;
			pageButton.setEnabled(false);
		}
		// Both radios must exist before either is selected; otherwise the scope widgets are
		// skipped.
		if (pageButton != null && globalButton != null) {
			if (!bIsGlobal) {
				pageButton.setSelection(true);
				globalButton.setSelection(false);
			} else {
				pageButton.setSelection(false);
				globalButton.setSelection(true);
			}
		}
		if (!bIsRedirect) {
			forwardButton.setSelection(true);
			redirectButton.setSelection(false);
		} else {
			forwardButton.setSelection(false);
			redirectButton.setSelection(true);
		}
		if (bJSF20) {
			if (sIfExpr != null && !sIfExpr.equals("")) //$NON-NLS-1$
				ifText.setText(sIfExpr);
			if (bIncludeViewPrams)
				includeViewParamsButton.setSelection(true);
			// For example, "a=1&b=2" gives the rows (a,1) and (b,2); each token is trimmed first,
			// so " c=3 " becomes (c,3).
			if (sRedirectParams != null && !sRedirectParams.equals("")) { //$NON-NLS-1$
				StringTokenizer tok = new StringTokenizer(sRedirectParams, "&"); //$NON-NLS-1$
				while (tok.hasMoreTokens()) {
					String param = tok.nextToken().trim();
					int equalsIndex = param.indexOf('=');
					// Pairs without a name or a value are dropped: "=x" has its '=' at index 0,
					// and "a=" has it at the last position.
					if (equalsIndex > 0 && equalsIndex < param.length() - 1) {
						String name = param.substring(0, equalsIndex);
						String value = param.substring(equalsIndex + 1);
						TableItem item = new TableItem(parametersTable, SWT.NONE);
						item.setText(0, name);
						item.setText(1, value);
					}
				}
			}
		}
		// Syncs the view-parameter controls with the forward/redirect choice made just above.
		enableControls();
	}
	
	/**
	 * These four handlers only change whether the text field is enabled; the radio selection
	 * itself is handled by SWT grouping. The text is kept, and add and edit ignore it when "any"
	 * is selected.
	 */
	private void namedOutcomeSelected() {
		outcomeText.setEnabled(true);
	}
	
	private void anyOutcomeSelected() {
		outcomeText.setEnabled(false);
	}
	
	private void namedActionSelected() {
		actionText.setEnabled(true);
	}
	
	private void anyActionSelected() {
		actionText.setEnabled(false);
	}

	/**
	 * Uses the same all-null test as okPressed, so the title always matches the mode the OK button
	 * will use.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		String titleText = null;
		if (sOutcome == null && sActionRef == null && sToPage == null)
			titleText = Messages.Navigation_Add_Rule_17; 
		else 
			titleText = Messages.Navigation_Edit_Rule_18; 

		newShell.setText(titleText);
	}
	
	/**
	 * The model is written before super.okPressed closes the dialog; if add or edit throws, the
	 * close is never reached and the dialog stays open.
	 */
	protected void okPressed() {
		if (sOutcome == null && sActionRef == null && sToPage == null)
			addNavigationRule();
		else 
			editNavigationRule();

		super.okPressed();
	}
	
	/**
	 * Appends one new case built from the widgets. It goes to the first existing rule of the
	 * chosen scope (and, for page rules, the current page); if none exists, a new rule is created.
	 * The save happens inside try and the edit is disposed in finally.
	 */
	protected void addNavigationRule() {
		String sNewToPage = null;
		int selectedItem = toPageCombo.getSelectionIndex();
		// A picked combo item maps to the actual name at the same index, and a "/faces" prefix is
		// cut off: "/faces/index.jsp" becomes "/index.jsp". The bound check keeps an index with no
		// actual name, such as the appended BINDTO item when the arrays line up, from being looked
		// up.
		if (selectedItem != -1 && selectedItem < actualPageNames.length) {
			sNewToPage = actualPageNames[selectedItem];
			if (sNewToPage.startsWith("/faces")) //$NON-NLS-1$
				sNewToPage = sNewToPage.substring(6);
		} else {
			sNewToPage = toPageCombo.getText();
			// Typed text gets a leading slash, so "index.jsp" becomes "/index.jsp", unless it
			// already starts with "/" or BindingHelper.isVblExpression accepts it.
			if (!sNewToPage.startsWith("/") && !BindingHelper.isVblExpression(sNewToPage)) //$NON-NLS-1$
				sNewToPage = "/" + sNewToPage; //$NON-NLS-1$
		}
		String sNewOutcome = null;
		// An empty string stands for "any outcome" in both layouts and produces no from-outcome
		// element below.
		if (bJSF20)
			sNewOutcome = namedOutcomeButton.getSelection() ? outcomeText.getText() : ""; //$NON-NLS-1$
		else
			sNewOutcome = anyOutcomeButton.getSelection() ? "" : outcomeText.getText(); //$NON-NLS-1$
		// An empty string stands for "any action" and produces no from-action element.
		String sNewActionRef = (anyActionButton.getSelection()) ? "" : actionText.getText();	 //$NON-NLS-1$
		boolean bNewIsGlobal = newIsGlobal();
		boolean bNewIsRedirect = redirectButton.getSelection();

		// Holds the model that must be disposed in finally, even when saving fails.
		FacesConfigArtifactEdit edit = null;
		try {
			// Get source NavigationRule list
			if (bNewIsGlobal) {
				// The scheme utility chooses between the global and the page-local rule source for
				// the active file.
				edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditGlobalNavRulesForWrite(getCurrentFile());
			} else {
				edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditNavRulesForWrite(getCurrentFile());
			}
			if (edit.getFacesConfig() != null) {
		    	String currentPageName = getCurrentPageName();
				EList navRules = edit.getFacesConfig().getNavigationRule();
				boolean bFoundNewCase = false;
				// Only the first rule whose scope matches is used. A page rule must also have a
				// from-view-id equal, ignoring case, to the current page; the new case is appended
				// there and the loop ends.
				for (int i=0; i<navRules.size(); i++) {
					NavigationRuleType navRule = (NavigationRuleType) navRules.get(i);
					String sFromTreeId = (navRule.getFromViewId() != null) ? navRule.getFromViewId().getTextContent() : null;
					// This local shadows the field of the same name and describes the rule being
					// examined, not the dialog's original scope.
					boolean bIsGlobal = (sFromTreeId == null || sFromTreeId.equals("")); //$NON-NLS-1$
					if (!bFoundNewCase &&  bIsGlobal == bNewIsGlobal) {
						if (bIsGlobal || currentPageName.equalsIgnoreCase(sFromTreeId)) {
							FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
							FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
							NavigationCaseType navCase = facesConfigFactory.createNavigationCaseType();
							// Both the marker and the empty string clear from-outcome, so an "any"
							// outcome is stored as a missing element.
							if (sNewOutcome.equals(ANYOUTCOME) || sNewOutcome.equals("")) { //$NON-NLS-1$
								navCase.setFromOutcome(null);
							} else {
								FromOutcomeType fromOutcome = facesConfigFactory.createFromOutcomeType();
								fromOutcome.setTextContent(sNewOutcome);
								navCase.setFromOutcome(fromOutcome);
							}
							if (sNewActionRef.equals(ANYACTION) || sNewActionRef.equals("")) { //$NON-NLS-1$
								navCase.setFromAction(null);
							} else {
								FromActionType fromAction = facesConfigFactory.createFromActionType();
								fromAction.setTextContent(sNewActionRef);
								navCase.setFromAction(fromAction);
							}
							// An if element is written only when the check box is ticked and the
							// text is non-empty; unticking it drops any typed expression.
							if (bJSF20) {
								String sNewIfExpr = ifText.getText();
								if (!ifCheckbox.getSelection() || sNewIfExpr == null || sNewIfExpr.equals("")) //$NON-NLS-1$
									navCase.setIf(null);
								else {
									IfType ifExpr = facesConfigFactory.createIfType();
									ifExpr.setTextContent(sNewIfExpr);
									navCase.setIf(ifExpr);
								}
							}
							ToViewIdType toViewId = facesConfigFactory.createToViewIdType();
							toViewId.setTextContent(sNewToPage);
							navCase.setToViewId(toViewId);
							// Redirect produces an empty redirect element. In JSF 2.0 mode it also
							// gets include-view-params and one view-param per table row, in table
							// order, with column 0 as the name and column 1 as the value.
							if (bNewIsRedirect) {
								RedirectType redirect = facesConfigFactory.createRedirectType();
								navCase.setRedirect(redirect);
								if (bJSF20) {
									if (includeViewParamsButton.getSelection())
										redirect.setIncludeViewParams(true);
									for (int j = 0; j < parametersTable.getItemCount(); j++) {
										String name = parametersTable.getItem(j).getText(0);
										String value = parametersTable.getItem(j).getText(1);

										NameType nameType = facesConfigFactory.createNameType();
										nameType.setTextContent(name);
										ValueType valueType = facesConfigFactory.createValueType();
										valueType.setTextContent(value);
										RedirectViewParamType viewParam = facesConfigFactory.createRedirectViewParamType();
										viewParam.setName(nameType);
										viewParam.setValue(valueType);
										redirect.getViewParam().add(viewParam);
									}
								}
							} else {
								navCase.setRedirect(null);
							}
							EList navCases = navRule.getNavigationCase();
							navCases.add(navCase);
							bFoundNewCase = true;
							break;
						}
					}
				}
				// No rule of the right scope and page was found, so a new rule is created. Only a
				// page rule gets a from-view-id, set to the current page; the case inside is built
				// exactly like the one above.
				if (!bFoundNewCase) {
					FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
					FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
					NavigationRuleType newNavRule = facesConfigFactory.createNavigationRuleType();
					if (!bNewIsGlobal) {
						FromViewIdType fromViewId = facesConfigFactory.createFromViewIdType();
						fromViewId.setTextContent(currentPageName);
						newNavRule.setFromViewId(fromViewId);
					}
					NavigationCaseType newNavCase = facesConfigFactory.createNavigationCaseType();
					if (sNewOutcome.equals(ANYOUTCOME) || sNewOutcome.equals("")) { //$NON-NLS-1$
						newNavCase.setFromOutcome(null);
					} else {
						FromOutcomeType fromOutcome = facesConfigFactory.createFromOutcomeType();
						fromOutcome.setTextContent(sNewOutcome);
						newNavCase.setFromOutcome(fromOutcome);
					}
					if (sNewActionRef.equals(ANYACTION) || sNewActionRef.equals("")) { //$NON-NLS-1$
						newNavCase.setFromAction(null);
					} else {
						FromActionType fromAction = facesConfigFactory.createFromActionType();
						fromAction.setTextContent(sNewActionRef);
						newNavCase.setFromAction(fromAction);
					}
					if (bJSF20) {
						String sNewIfExpr = ifText.getText();
						if (!ifCheckbox.getSelection() || sNewIfExpr == null || sNewIfExpr.equals("")) //$NON-NLS-1$
							newNavCase.setIf(null);
						else {
							IfType ifExpr = facesConfigFactory.createIfType();
							ifExpr.setTextContent(sNewIfExpr);
							newNavCase.setIf(ifExpr);
						}
					}
					ToViewIdType toViewId = facesConfigFactory.createToViewIdType();
					toViewId.setTextContent(sNewToPage);
					newNavCase.setToViewId(toViewId);
					if (bNewIsRedirect) {
						RedirectType redirect = facesConfigFactory.createRedirectType();
						newNavCase.setRedirect(redirect);
						if (bJSF20) {
							if (includeViewParamsButton.getSelection())
								redirect.setIncludeViewParams(true);
							for (int j = 0; j < parametersTable.getItemCount(); j++) {
								String name = parametersTable.getItem(j).getText(0);
								String value = parametersTable.getItem(j).getText(1);

								NameType nameType = facesConfigFactory.createNameType();
								nameType.setTextContent(name);
								ValueType valueType = facesConfigFactory.createValueType();
								valueType.setTextContent(value);
								RedirectViewParamType viewParam = facesConfigFactory.createRedirectViewParamType();
								viewParam.setName(nameType);
								viewParam.setValue(valueType);
								redirect.getViewParam().add(viewParam);
							}
						}
					}
					newNavRule.getNavigationCase().add(newNavCase);
					navRules.add(newNavRule);
				}			
			}
			// Saves even when getFacesConfig returned null and nothing changed.
			edit.save(null);
		} finally {
			if (edit != null)
				edit.dispose();
		}
	}
	
	/**
	 * Returns false when no global radio was created, so the rule then counts as page-scoped.
	 */
	protected boolean newIsGlobal() {
		if (globalButton == null)
			return false;
		else
			return globalButton.getSelection();
	}
	
	/**
	 * Derives the new target, outcome and action the same way as addNavigationRule. sNewIfExpr
	 * stays null unless the JSF 2.0 if box is ticked. The method then skips writing when nothing
	 * changed, updates the matching case in place when the scope is kept, or removes the case from
	 * the old scope's list and adds it to the new one.
	 */
	private void editNavigationRule() {
		String sNewToPage = null;
		int selectedItem = toPageCombo.getSelectionIndex();
		if (selectedItem != -1 && selectedItem < actualPageNames.length) {
			sNewToPage = actualPageNames[selectedItem];
			if (sNewToPage.startsWith("/faces")) //$NON-NLS-1$
				sNewToPage = sNewToPage.substring(6);
		} else {
			sNewToPage = toPageCombo.getText();
			if (!sNewToPage.startsWith("/") && !BindingHelper.isVblExpression(sNewToPage)) //$NON-NLS-1$
				sNewToPage = "/" + sNewToPage; //$NON-NLS-1$
		}
		String sNewOutcome = null;
		if (bJSF20)
			sNewOutcome = namedOutcomeButton.getSelection() ? outcomeText.getText() : ""; //$NON-NLS-1$
		else
			sNewOutcome = anyOutcomeButton.getSelection() ? "" : outcomeText.getText(); //$NON-NLS-1$
		String sNewActionRef = (anyActionButton.getSelection()) ? "" : actionText.getText();	 //$NON-NLS-1$
		String sNewIfExpr = null;
		if (bJSF20 && ifCheckbox.getSelection())
			sNewIfExpr = ifText.getText();
		boolean bNewIsGlobal = globalButton.getSelection();
		boolean bNewIsRedirect = redirectButton.getSelection();
		
		// This is the no-change exit. Each new value must equal its original, and the if
		// expressions must both be null or be equal strings. Even then the method writes when
		// bDirty shows that the parameters or include-view-params were touched. Returning here is
		// the only way bFacesConfigUpdated becomes false.
		if (sNewOutcome.equals(sOutcome) && sNewActionRef.equals(sActionRef) && (sNewIfExpr == sIfExpr ||(sNewIfExpr != null && sNewIfExpr.equals(sIfExpr))) && sNewToPage.equals(sToPage) && bNewIsGlobal == bIsGlobal && bNewIsRedirect == bIsRedirect) {
			if (!bDirty) {
				bFacesConfigUpdated = false;
				return;
			}
		}
		
		IProject project = getProject();
		FacesConfigArtifactEdit edit = null;
		FacesConfigArtifactEdit globalEdit = null;
		FacesConfigArtifactEdit localEdit = null;
		FacesConfigType globalFacesConfig = null;
		FacesConfigType localFacesConfig = null;
		try {
			// Get NavigationRule list from which the old rule is deleted 
			if (sFacesConfigFile != null) {
				// Opens the models: an explicit file serves as the single source for both scopes;
				// a kept scope needs only that scope's source; a changed scope opens both sources
				// so the removal and the insertion are saved together.
				edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project, sFacesConfigFile);
				globalEdit = edit;
				localEdit = edit;
				globalFacesConfig = globalEdit.getFacesConfig();
				localFacesConfig = localEdit.getFacesConfig();
			} else {
				// When the scope is kept, globalEdit and localEdit stay null and only edit is
				// used.
				if (bNewIsGlobal == bIsGlobal) {
					if (bIsGlobal) {
						edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditGlobalNavRulesForWrite(getCurrentFile());
					} else {
						edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditNavRulesForWrite(getCurrentFile());
					}
				}
				else {
					globalEdit = FacesConfigSchemeUtil.getFacesConfigArtifactEditGlobalNavRulesForWrite(getCurrentFile());
					globalFacesConfig = globalEdit.getFacesConfig();
					localEdit = FacesConfigSchemeUtil.getFacesConfigArtifactEditNavRulesForWrite(getCurrentFile());
					localFacesConfig = localEdit.getFacesConfig();
				}
			}
	
			// Scope unchanged: the existing case is changed in place, so its position inside its
			// rule is kept.
			if (bNewIsGlobal == bIsGlobal) {
				if (edit.getFacesConfig() != null) {
			    	String currentPageName = getCurrentPageName();
					EList navRules = edit.getFacesConfig().getNavigationRule();
					boolean bFound = false;
					FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
					FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
					for (int i=0; i<navRules.size(); i++) {
						NavigationRuleType navRule = (NavigationRuleType) navRules.get(i);
						String sFromTreeId = (navRule.getFromViewId() != null) ? navRule.getFromViewId().getTextContent() : null;
						boolean bCurrentIsGlobal = (sFromTreeId == null || sFromTreeId.equals("")); //$NON-NLS-1$
						// Only rules of the original scope are searched; a page rule must also
						// match the current page, ignoring case.
						if (bCurrentIsGlobal == bIsGlobal) {
							if (bCurrentIsGlobal || currentPageName.equalsIgnoreCase(sFromTreeId)) {
								EList navCases = navRule.getNavigationCase();
								for (int j=0; j<navCases.size(); j++) {
									NavigationCaseType navCase = (NavigationCaseType) navCases.get(j);
									// Stored empty or missing values become the marker strings, so
									// a case with no from-outcome matches an original of
									// ANYOUTCOME, and likewise for actions.
									String sCurrentOutcome = (navCase.getFromOutcome() != null) ? navCase.getFromOutcome().getTextContent() : null;
									if (sCurrentOutcome == null || sCurrentOutcome.equals("")) { //$NON-NLS-1$
										sCurrentOutcome = ANYOUTCOME;
									}
									String sCurrentActionRef = (navCase.getFromAction() != null) ? navCase.getFromAction().getTextContent() : null;
									if (sCurrentActionRef == null  || sCurrentActionRef.equals("")) { //$NON-NLS-1$
										sCurrentActionRef = ANYACTION;
									}
									String sCurrentIfExpr = (navCase.getIf() != null) ? navCase.getIf().getTextContent() : null;
									// A case matches on outcome and action; in JSF 2.0 mode the if
									// expression must also match. A stored missing if matches an
									// original that is null or empty. The to-view-id is not
									// compared in this branch.
									if (sCurrentOutcome.equals(sOutcome) && sCurrentActionRef.equals(sActionRef)
											&& (!bJSF20 || (((sCurrentIfExpr == null && (sIfExpr == null ||  sIfExpr.equals(""))) || (sCurrentIfExpr != null && sCurrentIfExpr.equals(sIfExpr)))))) { //$NON-NLS-1$
										if (sNewOutcome.equals(ANYOUTCOME) || sNewOutcome.equals("")) { //$NON-NLS-1$
											navCase.setFromOutcome(null);
										} else {
											FromOutcomeType fromOutcome = facesConfigFactory.createFromOutcomeType();
											fromOutcome.setTextContent(sNewOutcome);
											navCase.setFromOutcome(fromOutcome);
										}
										if (sNewActionRef.equals(ANYACTION) || sNewActionRef.equals("")) { //$NON-NLS-1$
											navCase.setFromAction(null);
										} else {
											FromActionType fromAction = facesConfigFactory.createFromActionType();
											fromAction.setTextContent(sNewActionRef);
											navCase.setFromAction(fromAction);
										}
										if (bJSF20) {
											if (sNewIfExpr == null || sNewIfExpr.equals("")) //$NON-NLS-1$
												navCase.setIf(null);
											else {
												IfType ifExpr = facesConfigFactory.createIfType();
												ifExpr.setTextContent(sNewIfExpr);
												navCase.setIf(ifExpr);
											}
										}
										ToViewIdType toViewId = facesConfigFactory.createToViewIdType();
										toViewId.setTextContent(sNewToPage);
										navCase.setToViewId(toViewId);
										if (bNewIsRedirect) {
											RedirectType redirect = facesConfigFactory.createRedirectType();
											navCase.setRedirect(redirect);
											if (bJSF20) {
												if (includeViewParamsButton.getSelection())
													redirect.setIncludeViewParams(true);
												for (int k = 0; k < parametersTable.getItemCount(); k++) {
													String name = parametersTable.getItem(k).getText(0);
													String value = parametersTable.getItem(k).getText(1);

													NameType nameType = facesConfigFactory.createNameType();
													nameType.setTextContent(name);
													ValueType valueType = facesConfigFactory.createValueType();
													valueType.setTextContent(value);
													RedirectViewParamType viewParam = facesConfigFactory.createRedirectViewParamType();
													viewParam.setName(nameType);
													viewParam.setValue(valueType);
													redirect.getViewParam().add(viewParam);
												}
											}
										}
										else {
											navCase.setRedirect(null);
										}
										// Only the first matching case is rewritten; the flag
										// breaks out of the rule loop as well.
										bFound = true;
										break;
									}
								}
								if (bFound) {
									break;
								}
							}
						}
					}
				}
				// Saved even when no case matched, in which case the model is left unchanged.
				edit.save(null);
			} else {
				// Both models must be present; otherwise nothing is moved, but both are still
				// saved below.
				if (globalFacesConfig != null && localFacesConfig != null) {
			    	String currentPageName = getCurrentPageName();
					EList globalNavRules = globalFacesConfig.getNavigationRule();
					EList localNavRules = localFacesConfig.getNavigationRule();
					EList navRules = null;
					// The old case lives in the list of the old scope, so moving to global removes
					// it from the local list, and the reverse.
					if (bNewIsGlobal) {
						navRules = localNavRules;
					} else {
						navRules = globalNavRules;
					}
					for (int i=0; i<navRules.size(); i++) {
						NavigationRuleType navRule = (NavigationRuleType) navRules.get(i);
						String sFromTreeId = (navRule.getFromViewId() != null) ? navRule.getFromViewId().getTextContent() : null;
						boolean bCurrentIsGlobal = (sFromTreeId == null || sFromTreeId.equals("")); //$NON-NLS-1$
						if (bCurrentIsGlobal == bIsGlobal) {
							if (bCurrentIsGlobal || currentPageName.equalsIgnoreCase(sFromTreeId)) {
								EList navCases = navRule.getNavigationCase();
								for (int j=0; j<navCases.size(); j++) {
									NavigationCaseType navCase = (NavigationCaseType) navCases.get(j);
									String sCurrentOutcome = (navCase.getFromOutcome() != null) ? navCase.getFromOutcome().getTextContent() : null;
									if (sCurrentOutcome == null || sCurrentOutcome.equals("")) { //$NON-NLS-1$
										sCurrentOutcome = ANYOUTCOME;
									}
									String sCurrentActionRef = (navCase.getFromAction() != null) ? navCase.getFromAction().getTextContent() : null;
									if (sCurrentActionRef == null  || sCurrentActionRef.equals("")) { //$NON-NLS-1$
										sCurrentActionRef = ANYACTION;
									}
									String sCurrentToPage = (navCase.getToViewId() != null) ? navCase.getToViewId().getTextContent() : null;
									String sCurrentIfExpr = (navCase.getIf() != null) ? navCase.getIf().getTextContent() : null;
									// Removal also requires the to-view-id to equal the original
									// target, unlike the in-place branch.
									if (sCurrentOutcome.equals(sOutcome) && sCurrentActionRef.equals(sActionRef) && sCurrentToPage.equals(sToPage)
											&& (!bJSF20 || (((sCurrentIfExpr == null && (sIfExpr == null ||  sIfExpr.equals(""))) || (sCurrentIfExpr != null && sCurrentIfExpr.equals(sIfExpr)))))) { //$NON-NLS-1$
										navCases.remove(navCase);
										// A rule left with no cases is removed as well, so no
										// empty navigation-rule element remains.
										if (navCases.size() == 0) {
											navRules.remove(navRule);
										}
										break;
									}
								}
							}
						}
					}

					// Add the new Navigation rule
					
					// Get source NavigationRule list
					if (bNewIsGlobal) {
						navRules = globalNavRules;
					} else {
						navRules = localNavRules;
					}
					// The insertion follows the same policy as addNavigationRule: append to the
					// first rule of the new scope (and current page when page-scoped), else create
					// a new rule. The if element here follows sNewIfExpr, which is already null
					// when the box is unticked.
					boolean bFoundNewCase = false;
					for (int i=0; i<navRules.size(); i++) {
						NavigationRuleType navRule = (NavigationRuleType) navRules.get(i);
						String sFromTreeId = (navRule.getFromViewId() != null) ? navRule.getFromViewId().getTextContent() : null;
						boolean bCurrentIsGlobal = (sFromTreeId == null || sFromTreeId.equals("")); //$NON-NLS-1$
						// Skips rules of the other scope, then page rules that belong to other
						// pages.
						if (bCurrentIsGlobal != bNewIsGlobal)
							continue;
						if (!bCurrentIsGlobal && !currentPageName.equalsIgnoreCase(sFromTreeId)) {
							continue;
						}
						FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
						FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
						NavigationCaseType navCase = facesConfigFactory.createNavigationCaseType();
						if (sNewOutcome.equals(ANYOUTCOME) || sNewOutcome.equals("")) { //$NON-NLS-1$
							navCase.setFromOutcome(null);
						} else {
							FromOutcomeType fromOutcome = facesConfigFactory.createFromOutcomeType();
							fromOutcome.setTextContent(sNewOutcome);
							navCase.setFromOutcome(fromOutcome);
						}
						if (sNewActionRef.equals(ANYACTION) || sNewActionRef.equals("")) { //$NON-NLS-1$
							navCase.setFromAction(null);
						} else {
							FromActionType fromAction = facesConfigFactory.createFromActionType();
							fromAction.setTextContent(sNewActionRef);
							navCase.setFromAction(fromAction);
						}
						if (bJSF20) {
							if (sNewIfExpr == null || sNewIfExpr.equals("")) //$NON-NLS-1$
								navCase.setIf(null);
							else {
								IfType ifExpr = facesConfigFactory.createIfType();
								ifExpr.setTextContent(sNewIfExpr);
								navCase.setIf(ifExpr);
							}
						}
						ToViewIdType toViewId = facesConfigFactory.createToViewIdType();
						toViewId.setTextContent(sNewToPage);
						navCase.setToViewId(toViewId);
						if (bNewIsRedirect) {
							RedirectType redirect = facesConfigFactory.createRedirectType();
							navCase.setRedirect(redirect);
							if (bJSF20) {
								if (includeViewParamsButton.getSelection())
									redirect.setIncludeViewParams(true);
								for (int j = 0; j < parametersTable.getItemCount(); j++) {
									String name = parametersTable.getItem(j).getText(0);
									String value = parametersTable.getItem(j).getText(1);

									NameType nameType = facesConfigFactory.createNameType();
									nameType.setTextContent(name);
									ValueType valueType = facesConfigFactory.createValueType();
									valueType.setTextContent(value);
									RedirectViewParamType viewParam = facesConfigFactory.createRedirectViewParamType();
									viewParam.setName(nameType);
									viewParam.setValue(valueType);
									redirect.getViewParam().add(viewParam);
								}
							}
						}
						else {
							navCase.setRedirect(null);
						}
						EList navCases = navRule.getNavigationCase();
						navCases.add(navCase);
						bFoundNewCase = true;
						break;
					}
					if (!bFoundNewCase) {
						FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
						FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
						NavigationRuleType newNavRule = facesConfigFactory.createNavigationRuleType();
						if (!bNewIsGlobal) {
							FromViewIdType fromViewId = facesConfigFactory.createFromViewIdType();
							fromViewId.setTextContent(currentPageName);
							newNavRule.setFromViewId(fromViewId);
						}
						NavigationCaseType newNavCase = facesConfigFactory.createNavigationCaseType();
						if (sNewOutcome.equals(ANYOUTCOME) || sNewOutcome.equals("")) { //$NON-NLS-1$
							newNavCase.setFromOutcome(null);
						} else {
							FromOutcomeType fromOutcome = facesConfigFactory.createFromOutcomeType();
							fromOutcome.setTextContent(sNewOutcome);
							newNavCase.setFromOutcome(fromOutcome);
						}
						if (sNewActionRef.equals(ANYACTION) || sNewActionRef.equals("")) { //$NON-NLS-1$
							newNavCase.setFromAction(null);
						} else {
							FromActionType fromAction = facesConfigFactory.createFromActionType();
							fromAction.setTextContent(sNewActionRef);
							newNavCase.setFromAction(fromAction);
						}
						if (bJSF20) {
							if (sNewIfExpr == null || sNewIfExpr.equals("")) //$NON-NLS-1$
								newNavCase.setIf(null);
							else {
								IfType ifExpr = facesConfigFactory.createIfType();
								ifExpr.setTextContent(sNewIfExpr);
								newNavCase.setIf(ifExpr);
							}
						}
						ToViewIdType toViewId = facesConfigFactory.createToViewIdType();
						toViewId.setTextContent(sNewToPage);
						newNavCase.setToViewId(toViewId);
						if (bNewIsRedirect) {
							RedirectType redirect = facesConfigFactory.createRedirectType();
							newNavCase.setRedirect(redirect);
							if (bJSF20) {
								if (includeViewParamsButton.getSelection())
									redirect.setIncludeViewParams(true);
								for (int i1 = 0; i1 < parametersTable.getItemCount(); i1++) {
									String name = parametersTable.getItem(i1).getText(0);
									String value = parametersTable.getItem(i1).getText(1);

									NameType nameType = facesConfigFactory.createNameType();
									nameType.setTextContent(name);
									ValueType valueType = facesConfigFactory.createValueType();
									valueType.setTextContent(value);
									RedirectViewParamType viewParam = facesConfigFactory.createRedirectViewParamType();
									viewParam.setName(nameType);
									viewParam.setValue(valueType);
									redirect.getViewParam().add(viewParam);
								}
							}
						} else {
							newNavCase.setRedirect(null);
						}
						newNavRule.getNavigationCase().add(newNavCase);
						navRules.add(newNavRule);
					}			
				}
				// When an explicit file was given, globalEdit and localEdit are the same object
				// and it is saved twice.
				globalEdit.save(null);
				localEdit.save(null);
			}
		} finally {
			// Disposal mirrors how the models were opened: the single edit for an explicit file or
			// a kept scope, otherwise the two separate edits.
			if (sFacesConfigFile != null || bNewIsGlobal == bIsGlobal) {
				if (edit != null)
					edit.dispose();
			} else {
				if (globalEdit != null)
					globalEdit.dispose();
				if (localEdit != null)
					localEdit.dispose();
			}
		}
	}

	/**
	 * Returns null when no HTML editor is active, as the existing comment notes.
	 */
	private String getCurrentPageName() {
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if (actionTarget == null) // Expected when called from a FacesConfig editor 
			return null;
		IProject project = JsfProjectUtil.getProject();
		String root = ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder().getFullPath().toString();
		String fullPath = actionTarget.getActiveModel().getBaseLocation();
		String currentPageName = null;
		// Strips everything up to the end of the web root: a root of "/proj/WebContent" and a full
		// path of "/proj/WebContent/pages/a.jsp" give "/pages/a.jsp". If the root is not found,
		// the full path is returned unchanged.
		int index = fullPath.indexOf(root);
		if (index != -1) {
			currentPageName = fullPath.substring(index + root.length());
		} else {
			currentPageName = fullPath;
		}
		return currentPageName;
	}

	/**
	 * Resolves the active editor's base location to a workspace resource; returns null when no
	 * HTML editor is active.
	 */
	private IFile getCurrentFile() {
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if (actionTarget == null) // Expected when called from a FacesConfig editor 
			return null;
		IProject project = JsfProjectUtil.getProject();
		String fullPath = actionTarget.getActiveModel().getBaseLocation();
		// The result is cast to IFile; findMember returns null when no resource exists at that
		// path.
		IFile file = (IFile) project.getWorkspace().getRoot().findMember(fullPath);

		return file;
	}

	/**
	 * Must be called before open, because initilize reads the list only once while the widgets are
	 * built.
	 */
	public void setActionRefList(String[] actionRefs) {
		fActionRefList = actionRefs;
	}
	
	/**
	 * OK is enabled only while the To page field holds text. The null check covers calls that come
	 * before the button bar exists, such as the modify event fired during initilize.
	 */
	protected void enableOKButton() {
		if (getButton(IDialogConstants.OK_ID) != null) {
			String sToPage = toPageCombo.getText();
			getButton(IDialogConstants.OK_ID).setEnabled(sToPage != null && !sToPage.equals(""));  //$NON-NLS-1$
		}
	}

	/**
	 * Runs after super.create, when the button bar exists, to set the first OK state that the
	 * earlier listener calls could not set.
	 */
	public void create() {
		super.create();
		enableOKButton();
	}

	/**
	 * Since the flag starts true, it also reads true after Cancel or after an add; only an
	 * unchanged edit clears it.
	 */
	public boolean isFacesConfigUpdated() {
		return bFacesConfigUpdated;
	}

	/**
	 * Builds the heading and the To page combo. In JSF 2.0 mode the combo's selection listener can
	 * replace the text with a page data reference; in every mode its modify listener keeps OK in
	 * step with the text.
	 */
	protected void createTop(Composite composite) {
		Label label = new Label(composite, SWT.NONE);
		label.setText(LABEL_PAGE0);
		
		Composite toPageContainer = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		toPageContainer.setLayout(layout);
		label = new Label(toPageContainer, SWT.NONE);
		label.setText(LABEL_TOPAGE);
		GridData gridData = new GridData();
		gridData.horizontalIndent = 5;
		label.setLayoutData(gridData);
		toPageCombo = new Combo(toPageContainer, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.widthHint = convertHorizontalDLUsToPixels(200);
		toPageCombo.setLayoutData(gridData);
		// Items come from the display names; the index of a picked item is resolved against
		// actualPageNames when saving.
		toPageCombo.setItems(displayPageNames);
		
		if (bJSF20) {
			// Appended after all page names, so its index is displayPageNames.length.
			toPageCombo.add(BINDTO);
			toPageCombo.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					String editorText = ((Combo) e.getSource()).getText();
					// Runs on picking BINDTO or when the selected text passes
					// BindingHelper.isVblExpression. In both cases the page data picker opens and
					// its reference string replaces the combo text.
					if (editorText.equals(BINDTO) || BindingHelper.isVblExpression(editorText)) {
						// The BINDTO label itself is cleared so it is never saved as a target
						// page.
						if (editorText.equals(BINDTO))
							NavigationEditDialog.this.toPageCombo.setText("");
						HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
						// Without an active HTML editor the method returns before enableOKButton,
						// but clearing the text has already fired the modify listener, which
						// updated OK.
						if (domain == null)
							return;
						IDOMModel model = domain.getActiveModel();
						PageDataModelAdapter adapter = (PageDataModelAdapter) model.getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
						String[] categories = new String[] {"Server Side", "Scripting"};
						SelectPageDataDialog dialog = new JsfSelectPageDataDialog(((Combo) e.getSource()).getShell(), adapter.getPageDataModel(), categories, false, ifText.getText(), null, null);
						if (dialog.open() == Window.OK) {
							NavigationEditDialog.this.toPageCombo.setText(dialog.getReferenceString());
						}
					}
					enableOKButton();
				}
			});
		}
		// Any typed or programmatic change re-evaluates the OK button.
		toPageCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				enableOKButton();
			}
		});
	}

	/**
	 * Protected, so subclasses can supply the project used for the JSF 2.0 check and for
	 * editNavigationRule.
	 */
	protected IProject getProject() {
		return JsfProjectUtil.getProject();
	}
	
	/**
	 * Adds the view-parameter area under the redirect radios, only in JSF 2.0 mode; otherwise
	 * those fields stay null.
	 */
	protected void createRedirectDetails(Composite composite) {
		if (bJSF20) {
			Composite composite2 = new Composite(composite, SWT.NONE);
			GridData gridData = new GridData();
			gridData.horizontalIndent = 15;
			gridData.horizontalAlignment = GridData.FILL;
			gridData.verticalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			gridData.grabExcessVerticalSpace = true;
			composite2.setLayoutData(gridData);
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			composite2.setLayout(layout);

			viewParamLabel = new Label(composite2, SWT.NONE);
			viewParamLabel.setText(Messages.Navigation_Label_ViewParams_302);
			gridData = new GridData();
			gridData.horizontalSpan = 2;
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			viewParamLabel.setLayoutData(gridData);
			
			// Column 0 holds the name and column 1 the value; initilize fills the rows and the
			// write paths read them by these indexes.
			parametersTable = new Table(composite2, SWT.FULL_SELECTION | SWT.BORDER);
			parametersTable.setHeaderVisible(true);
			parametersTable.setLinesVisible(true);
			gridData = new GridData();
			gridData.horizontalIndent = 5;
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			gridData.heightHint = convertHeightInCharsToPixels(4);
			parametersTable.setLayoutData(gridData);
			// Selecting a row goes through widgetSelected to enableControls, which enables the
			// remove button.
			parametersTable.addSelectionListener(this);
			
			TableColumn nameColumn = new TableColumn(parametersTable, SWT.NONE);
			nameColumn.setText(Messages.Navigation_Label_ViewParams_Name_3023);
			nameColumn.setWidth(80);
			TableColumn valueColumn = new TableColumn(parametersTable, SWT.NONE);
			valueColumn.setText(Messages.Navigation_Label_ViewParams_Value_3024);
			valueColumn.setWidth(110);
			
			// Two Buttons for adding and removing view parameters
			Composite btnPanel = new Composite(composite2, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 1;
			btnPanel.setLayout(layout);
			paramAddBtn = new Button(btnPanel, SWT.NONE);
			paramAddBtn.setText(Messages.Navigation_Label_ViewParams_3021);
			paramAddBtn.addSelectionListener(this);
			paramRemoveBtn = new Button(btnPanel, SWT.NONE);
			paramRemoveBtn.setText(Messages.Navigation_Label_ViewParams_3022);
			paramRemoveBtn.addSelectionListener(this);
			// Gives both buttons the width of the wider one.
			alignWidth(new Control[] { paramAddBtn, paramRemoveBtn });

			includeViewParamsButton = new Button(composite2, SWT.CHECK);
			includeViewParamsButton.setText(Messages.Navigation_Label_IncludeViewParams_303);
			includeViewParamsButton.addSelectionListener(this);
			gridData = new GridData();
			gridData.horizontalSpan = 2;
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			includeViewParamsButton.setLayoutData(gridData);
		}
	}
	
	/**
	 * Treats default selection, such as Enter or a double-click, the same as a plain selection.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}
	
	/**
	 * Routes events by source. Parameter edits mark the dialog dirty, radio and table events
	 * resync enablement, and the if button opens the page data picker.
	 */
	public void widgetSelected(final SelectionEvent e) {
		if (e.getSource() == paramAddBtn) {
			// A row is added only when the sub-dialog returns OK, using its name and value as the
			// two columns.
			AddRedirectParameterDialog dialog = new AddRedirectParameterDialog(getShell());
			if (dialog.open() == Window.OK) {
				TableItem item = new TableItem(parametersTable, SWT.NONE);
				item.setText(0, dialog.getName());
				item.setText(1, dialog.getValue());
				bDirty = true;
			}
		}
		else if (e.getSource() == paramRemoveBtn) {
			// Removes the selected row. enableControls then disables remove again, because nothing
			// is selected afterward.
			parametersTable.remove(parametersTable.getSelectionIndex());
			bDirty = true;
			enableControls();
		}
		else if (e.getSource() == forwardButton || e.getSource() == redirectButton || e.getSource() == parametersTable) {
			// Only enablement changes here; which radio is selected is read later by add and edit.
			enableControls();
		}
		else if (e.getSource() == includeViewParamsButton) { 
			// Toggling this box is recorded so editNavigationRule writes even when every other
			// value is unchanged.
			bDirty = true;
		}
		else if (e.getSource() == ifButton) {
			// Needs an active HTML editor to reach the page data model; without one the button
			// does nothing.
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			if (domain == null)
				return;
			IDOMModel model = domain.getActiveModel();
			PageDataModelAdapter adapter = (PageDataModelAdapter) model.getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
			String[] categories = new String[] {"Server Side", "Scripting"};
			SelectPageDataDialog dialog = new JsfSelectPageDataDialog(getShell(), adapter.getPageDataModel(), categories, false, ifText.getText(), null, null);
			if (dialog.open() == Window.OK) {
				ifText.setText(dialog.getReferenceString());
			}
		}
	}
	
	/**
	 * With redirect selected, the view-parameter label, table, add button and include box are
	 * enabled. Remove additionally needs a selected row. Forward disables them all, and their
	 * contents are ignored when saving.
	 */
	private void enableControls() {
		if (bJSF20) {
			boolean bRedrected = redirectButton.getSelection();
			viewParamLabel.setEnabled(bRedrected);
			parametersTable.setEnabled(bRedrected);
			paramAddBtn.setEnabled(bRedrected);
			boolean bParamsSelected = parametersTable.getSelectionIndex() != -1;
			paramRemoveBtn.setEnabled(bParamsSelected && bRedrected);
			includeViewParamsButton.setEnabled(bRedrected);
		}
	}

	// Align the WidgetWidth of controls
	private void alignWidth(Control[] controls) {
		// Two passes: first find the widest preferred width, counting any larger width hint and
		// adding the indent; then give each control that width minus its own indent. For example,
		// buttons 60 and 75 pixels wide with no layout data both get a width hint of 75.
		int maxWidth = 0;
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] == null) {
				continue;
			}
			int width = controls[i].computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
			int widthHint = getWidthHint(controls[i]);
			if (width < widthHint) {
				width = widthHint;
			}
			width += getHorizontalIndent(controls[i]);
			if (maxWidth < width) {
				maxWidth = width;
			}
		}
		// Zero means no non-null control reported a width, so no layout data is touched.
		if (maxWidth <= 0) {
			return;
		}
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] == null) {
				continue;
			}
			setWidthHint(controls[i], maxWidth - getHorizontalIndent(controls[i]));
		}
	}

	/**
	 * Replaces any layout data that is not a GridData with a fresh GridData that carries only the
	 * width hint.
	 */
	private void setWidthHint(Control control, int widthHint) {
		if (control != null) {
			Object o = control.getLayoutData();
			if (o != null && o instanceof GridData) {
				((GridData) o).widthHint = widthHint;
			} else {
				GridData data = new GridData();
				data.widthHint = widthHint;
				control.setLayoutData(data);
			}
		}
	}

	/**
	 * Returns 0 when there is no GridData, so a control without grid layout data adds no indent.
	 */
	private int getHorizontalIndent(Control control) {
		if (control != null) {
			Object o = control.getLayoutData();
			if (o != null && o instanceof GridData) {
				return ((GridData) o).horizontalIndent;
			}
		}
		return 0;
	}

	/**
	 * Returns 0 when there is no GridData. An existing GridData's widthHint is returned as is,
	 * even when it is negative.
	 */
	private static int getWidthHint(Control control) {
		if (control != null) {
			Object o = control.getLayoutData();
			if (o != null && o instanceof GridData) {
				return ((GridData) o).widthHint;
			}
		}
		return 0;
	}
}
