/*
 * A resizable JFace dialog asks for a CSS class selector and a place to put its rule: the document
 * header, or a style sheet from the page's style sheet list, including sheets reached through
 * imports. The constructor prefixes the initial selector with a dot and reads the style sheet list
 * from the provider. createDialogArea then builds a text field and a read-only combo whose entries
 * after the header line up with ruleComboStyleSheetList. On OK the selector is normalized and
 * validated, and clashes with selectors to avoid are confirmed before the dialog closes. Callers
 * read getSelector, getStyleSheetType and getStyleSheet afterwards, and these return cached fields
 * once the widgets are disposed.
 */
package com.ibm.etools.webedit.css.dialogs;

import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.edit.util.CssHtmlSelectorsCollector;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.ContentTypeCSSUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.core.internal.util.CSSSelectorListFactory;
import org.eclipse.wst.css.core.internal.util.ImportRuleCollector;
import org.eclipse.wst.css.core.internal.util.SelectorValidator;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * It is a dialog for creating a new class style.
 */
public class NewClassStyleDialog extends Dialog {

	/**
	 * Values for fRuleType; within this class fRuleType is only ever assigned STYPE_HEADER or
	 * STYPE_EXTERNAL.
	 */
	public static final int STYPE_HEADER = 0;
	public static final int STYPE_NEWCSS = 1;
	public static final int STYPE_EXTERNAL = 2;
	public static final int STYPE_THISTAG = 3;

	static final String SELECTOR_TYPE = "SelType_"; //$NON-NLS-1$
	static final String TYPE_TITLE = "Title"; //$NON-NLS-1$
	static final String TYPE_STYLE = "Style"; //$NON-NLS-1$
	static final String RULE_PREFIX = "Rule_"; //$NON-NLS-1$
	static final String RULE_TAG_HEADER = "Header"; //$NON-NLS-1$
	static final String RULE_TAG_THISTAG = "ThisTag"; //$NON-NLS-1$
	// order of strings in this following array should be same with one of RULE_TAG_*
	static final String[] RULE_TAGS = new String[]{
		RULE_TAG_HEADER
	};

	/**
	 * okPressed splits the selector on this separator so that only the last word receives a class
	 * prefix.
	 */
	static final String SELECTOR_SEPARATOR = " "; //$NON-NLS-1$
	static final String CLASS_SELECTOR_PREFIX = "."; //$NON-NLS-1$
	static final String DEFAULT_CLASS_SELECTOR = ".newClass"; //$NON-NLS-1$

	/**
	 * Width hint in pixels, shared by the selector text field and the rule combo.
	 */
	private static final int COMBO_MAX_WIDTH = 200;

	// Widgets	
	private Composite composite;
	private Label selectorLabel; //TODO: these variable names are incorrect. This label is for class dialog
	private Combo ruleCombo = null;
	/**
	 * Holds the style sheets in combo order, so combo index minus RULE_TAGS.length gives the
	 * sheet's position here.
	 */
	protected List ruleComboStyleSheetList;
	private Text selectorText = null;

	// Flags
	boolean hideCancelButton = false;
	
	// Style Flags for additional views
	int styleFlag = 0;

	// avoiding selectors
	protected List toAvoidSelectors = null;

	protected int ruleIndex = 0;

	// The css model context for this dialog
	protected IStructuredModel fModel = null;
	protected Document fDOMDocument = null;
	protected StyleSheetList styleSheetList;

	/**
	 * Combo index recorded by the rule listeners; initializeRule selects it after filling the
	 * combo.
	 */
	private int candidateForRule = 0;

	private String fTitle = ResourceHandler.AddClassStyleDialog_Title;
	/**
	 * Cached selector, refreshed from the text field by getSelector and normalized by okPressed so
	 * it survives widget disposal.
	 */
	private String fSelector = ".newClass"; //$NON-NLS-1$

	/**
	 * Updated only by getStyleSheetType; getStyleSheet and okPressed read it afterwards.
	 */
	private int fRuleType = STYPE_HEADER;
	/**
	 * Stays null unless an external style sheet was chosen and getStyleSheet ran.
	 */
	private ICSSStyleSheet fStyleSheet = null;
	
	/**
	 * Constructor for NewClassStyleDialog.
	 */
	public NewClassStyleDialog(
		Shell parentShell,
		String selector, 
		IStructuredModel	model,
		StyleContainerProvider styleContainerProvider) {
		
		this(parentShell, selector, model, styleContainerProvider, STYPE_HEADER);
	}

	public NewClassStyleDialog(
		Shell parentShell,
		String selector, 
		IStructuredModel	model,
		StyleContainerProvider styleContainerProvider,
		int styleFlag) {
			
		super(parentShell);

		// style
		fSelector = DEFAULT_CLASS_SELECTOR;
		// Example: "myClass" becomes ".myClass"; a null or empty argument keeps ".newClass".
		if(selector != null && selector.length() > 0) {
			if(!selector.startsWith(".")) { //$NON-NLS-1$
				selector = "." + selector; //$NON-NLS-1$
			}
			fSelector = selector;
		}
		// Adds SWT.RESIZE to the inherited shell style.
		setShellStyle(SWT.RESIZE | getShellStyle());

		// Must run before the dialog area is built, since initializeRule fills the combo from
		// styleSheetList.
		setStyleSheetList(model, styleContainerProvider);

		// a flag used to show additional views
		this.styleFlag = styleFlag;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#create()
	 */
	public void create() {
		// super.create builds the dialog area and button bar, so selectorText exists only after
		// this call.
		super.create();

		// The title is applied here, so setDialogTitle takes effect only when called before
		// create.
		getShell().setText(fTitle);
		
		if(selectorText != null && !selectorText.isDisposed())
			selectorText.setFocus();
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		// The cancel button is omitted when hideCancelButton is set, which must happen before the
		// button bar is created.
		if (!hideCancelButton)
			createButton (parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		return createSelectorArea(parent);
	}

	/**
	 * Creates the text field for editing the selector. 
	 */
	protected Control createSelectorArea(Composite parent) {
		
		composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Attaches a context help id to the composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.core.cssu2000");	 //$NON-NLS-1$

		selectorLabel =  new Label(composite, SWT.NONE);

		selectorLabel.setText(ResourceHandler.SelLabel_Class);
		selectorLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		selectorText = new Text(composite, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = COMBO_MAX_WIDTH;
		selectorText.setLayoutData(gd);
		// The text is checked as if it started with a dot; for example "foo" is validated as
		// ".foo", and empty text disables OK. The initial setText below runs before the button bar
		// exists, so getButton returns null and no check happens then.
		selectorText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Enables or disables the button OK.
				Button okButton = getButton(OK);
				if (okButton != null) {
					String selector = selectorText.getText();
					if(selector != null && selector.length() > 0 && selector.charAt(0) != CLASS_SELECTOR_PREFIX.charAt(0)) {
						selector = CLASS_SELECTOR_PREFIX + selector;
					}
					SelectorValidator validator = new SelectorValidator(selector);
					boolean valid = (selector.trim().length() > 0 && validator.isClass());
					okButton.setEnabled(valid);
				}
			}
		});


		// selectorLabel is reassigned here to the rule label; the class label above keeps no field
		// reference.
		selectorLabel =  new Label(composite, SWT.NONE);
		selectorLabel.setText(ResourceHandler.AddClassStyleDialog_Rule);
		selectorLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Read-only, so the target can only be one of the entries added by initializeRule.
		ruleCombo = new Combo(composite, SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = COMBO_MAX_WIDTH;
		ruleCombo.setLayoutData(gd);
		addRuleListener();

		selectorText.setText(fSelector);		
		// Adds the header entry at index 0 and then the style sheets, and then restores the
		// selection.
		initializeRule();

		return composite;
	}

	/**
	 * Returns the current selector string for this dialog.
	 */
	public String getSelector() {
		// Reads and trims the live text while the widget exists; after disposal the last cached
		// value is returned.
		if(selectorText != null && !selectorText.isDisposed()) {
			String text = selectorText.getText();
			if(text != null) {
				text = text.trim();
				fSelector = text;
			}
		}
		return fSelector;
	}

	/**
	 * Returns the selected style sheet producer type.
	 */
	public int getStyleSheetType() {
		if(ruleCombo != null && !ruleCombo.isDisposed()) {
			// Indexes below RULE_TAGS.length are the fixed header entry. With one tag, index 2
			// yields STYPE_EXTERNAL and sheet position 1. A selection index of -1 counts as not
			// external.
			if(ruleCombo.getSelectionIndex() >= RULE_TAGS.length) {
				// case: existing style sheet
				fRuleType = STYPE_EXTERNAL;
			} else if(fRuleType == STYPE_EXTERNAL) {
				// case: other than existing style sheet
				fRuleType = STYPE_HEADER;
			}
		}
		return fRuleType;
	}

	/**
	 * Returns the existing style sheet which is selected by user.
	 * The return values only effective if the method 
	 * getStyleSheetType() returns STYPE_EXTERNAL
	 */
	public ICSSStyleSheet getStyleSheet() {
		// Relies on fRuleType having been refreshed by getStyleSheetType first; the sheet position
		// is the combo index minus RULE_TAGS.length.
		if(fRuleType == STYPE_EXTERNAL && ruleCombo != null && !ruleCombo.isDisposed()) {
			fStyleSheet = (ICSSStyleSheet) ruleComboStyleSheetList.get(ruleCombo.getSelectionIndex() - RULE_TAGS.length);
		}
		return fStyleSheet;
	}

	/**
	 * Sets the title of this dialog.
	 */
	public void setDialogTitle(String newTitle) {
		fTitle = newTitle;
	}

	/**
	 * A null or empty value is ignored; no dot is added here, and the value reaches the text field
	 * only if set before the dialog area is built.
	 */
	public void setDefaultSelector(String newSelector) {
		if(newSelector != null && newSelector.length() > 0) {
			fSelector = newSelector;
		}
	}
	
	public void setDefaultSelectorFromRule(ICSSStyleRule rule) {
		if(rule == null)
			return;
		// Uses the rule's whole selector text; its validity is checked only when OK is pressed.
		setDefaultSelector(rule.getSelectorText());
	}
	
	public void setStyleSheetList(IStructuredModel model, StyleContainerProvider provider) {
		// For a model that is not a DOM model, styleSheetList is left unchanged, so the combo may
		// show only the header entry.
		if (model instanceof IDOMModel) {
			styleSheetList = provider.getStyleContainer((IDOMModel)model).getStyleSheets();
		}
	}
	
	public boolean isHideCancelButton() {
		return hideCancelButton;
	}

	/**
	 * Enables to hide the default "Cancel" button. The default button is "Cancel".
	 */
	public void setHideCancelButton(boolean newHideCancelButton) {
		hideCancelButton = newHideCancelButton;
	}

	/**
	 * Requires to avoid defining a selector with one of newToAvoidSelectors.
	 */
	public void setToAvoidSelectors(List newToAvoidSelectors) {
		// okPressed casts each element of this list to ICSSSelector and compares it with equals.
		toAvoidSelectors = newToAvoidSelectors;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// The order matters: getStyleSheet depends on the fRuleType computed by getStyleSheetType,
		// and these calls read the widgets while they still exist.
		getSelector();
		getStyleSheetType();
		getStyleSheet();

		if(fSelector == null) {
			fSelector = ""; //$NON-NLS-1$
		}

		fSelector = fSelector.trim();
		if(fSelector.length() > 0) {
			String pattern = SELECTOR_SEPARATOR;
			// After trimming, the last word is never empty, so charAt(0) below is safe even when
			// inner spaces produce empty words.
			String[] words = fSelector.split(pattern);

			// Example: "div p" becomes "div .p", while "div p.x" already contains a dot and is
			// left unchanged.
			if(words[words.length-1].charAt(0) != CLASS_SELECTOR_PREFIX.charAt(0) &&
				words[words.length-1].indexOf(CLASS_SELECTOR_PREFIX) == -1) {
				words[words.length-1] = CLASS_SELECTOR_PREFIX + words[words.length-1];

				fSelector = words[0];
				for(int i=1; i<words.length; i++) {
					fSelector += SELECTOR_SEPARATOR + words[i];
				}
			}
		}

		SelectorValidator validator = new SelectorValidator(fSelector);
		// On empty or invalid input a message naming the selector is shown and the method returns
		// without closing, so the user can edit the selector.
		if(fSelector.length() == 0 || !validator.isClass()) {
			// Error Case
			Object[] params = new Object[1];
			params[0] = fSelector;
			String message = MessageFormat.format(ResourceHandler.SelectorError_ValidateClassSyntax, params);
			MessageDialog.openInformation(getShell(), getShell().getText(), message);
			return;
		}

		// The caller's list is used by default; for an external sheet it is replaced by the
		// selectors collected from that sheet's model.
		List checkingSelectors = toAvoidSelectors;

		if(fRuleType == STYPE_EXTERNAL && fStyleSheet != null) {
			checkingSelectors = getToAvoidSelectors(fStyleSheet.getModel());
		}

		if(checkingSelectors != null) {
			// Each parsed selector is compared with every selector to avoid. Every match asks a
			// yes/no question: no cancels OK, and yes continues checking, so several matches can
			// each ask.
			ICSSSelectorList selectorList = CSSSelectorListFactory.getInstance().createSelectorList(fSelector);
			Iterator ite = selectorList.getIterator();
			while(ite.hasNext()) {
				ICSSSelector sel = (ICSSSelector) ite.next();
				Iterator checkingIte = checkingSelectors.iterator();
				while(checkingIte.hasNext()) {
					ICSSSelector toAvoid = (ICSSSelector) checkingIte.next(); 
					if(sel.equals(toAvoid)) {	// Overrided Case
						Object[] params = new Object[1];
						params[0] = sel.getString();
						String message = MessageFormat.format(ResourceHandler.SelectorError_ValidateOverrided, params);
						if(!MessageDialog.openQuestion(getShell(), getShell().getText(), message)) {
							return;
						}
					}
				}
			}
		}
		
		// Closes with OK only after validation and every overlap question have passed.
		super.okPressed();
	}

	protected void setComboText(String text, Combo aCombo) {
		// Selects the first item that equals the text; only when there is no match is the text set
		// directly.
		if(text != null && aCombo != null && !aCombo.isDisposed()) {
			String[] selections = aCombo.getItems();
			if(selections != null) {
				for(int i=0; i<selections.length; i++) {
					if(selections[i] != null && selections[i].equals(text)) {
						aCombo.select(i);
						return;
					}
				}
			}
			aCombo.setText(text);
		}
	}
	
	/**
	 * Connect the rule combo listener
	 */
	private void addRuleListener() {
		// Both listeners only record the current selection index in candidateForRule.
		if(ruleCombo != null) {
			ruleCombo.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					candidateForRule = ruleCombo.getSelectionIndex();
				}
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			ruleCombo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					candidateForRule = ruleCombo.getSelectionIndex();
				}
			});
		}
	}
	
	private void initializeRule() {
		ruleCombo.add(ResourceHandler.Rule_Header);
		// Initial capacity 3; the list grows as fillWithList adds sheets.
		ruleComboStyleSheetList = new ArrayList(3);
		new ComboUtil().fillWithList(styleSheetList, ruleCombo, ruleComboStyleSheetList);
		
		// Resets to the header entry when the remembered index is greater than the item count.
		if(candidateForRule > ruleCombo.getItemCount()) {
			candidateForRule = 0;
		}
		ruleCombo.select(candidateForRule);
	}
	
	protected static class ComboUtil {
		public void fillWithList(StyleSheetList source, Combo container, List containerStyleSheetList) {
			if (source == null) {
				return;
			}
			// Each sheet in the list is offered, followed by the sheets it imports, visited
			// recursively.
			for (int i = 0; i < source.getLength(); i++) {
				ICSSStyleSheet sheet = (ICSSStyleSheet) source.item(i);
				addRuleToCombo(container, containerStyleSheetList, sheet, true);
			}
			return;
		}

		protected void addRuleToCombo(Combo combo, List list, ICSSStyleSheet sheet, boolean collectImports) {
			// The sheet is added to the combo and the list together, which keeps their indexes
			// parallel; sheets without a display name or not judged editable are skipped.
			if (!list.contains(sheet)) {
				String displayName = getDisplayName(sheet);
				if (displayName != null && isEditableStyleSheet(sheet)) {
					combo.add(displayName);
					list.add(sheet);
				}
			}
			if (!collectImports) {
				return;
			}
			// Collects this sheet's import rules and recurses into each imported sheet that
			// resolves; rules whose sheet is null are skipped.
			ImportRuleCollector importCollector = new ImportRuleCollector();
			importCollector.apply(sheet);
			for (Iterator it = importCollector.getRules().iterator(); it.hasNext();) {
				ICSSImportRule rule = (ICSSImportRule) it.next();
				ICSSStyleSheet sheet1 = ((ICSSStyleSheet) rule.getStyleSheet());
				if (sheet1 != null) {
					addRuleToCombo(combo, list, sheet1, collectImports);
				}
			}
		}

		protected String getDisplayName(ICSSStyleSheet sheet) {
			// Without a model or a base location the sheet gets no name and is therefore not
			// listed.
			ICSSModel cssModel = sheet == null ? null : sheet.getModel();
			if (cssModel == null) {
				return null;
			}
			String uri = ModelManagerUtil.getBaseLocation(cssModel);
			if (uri == null || uri.length() == 0) {
				return null;
			}
			IPath aFile = new Path (uri);
			IResource parent = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(aFile);
			String name;
			// When a workspace container matches the location, the name is its project-relative
			// path from the first slash, for example "WebContent/theme" gives "/theme". Otherwise
			// it is the last path segment, for example "site.css".
			if (parent != null) {
				String projectRelativeName = parent.getProjectRelativePath().toString();
				int firstSlash = projectRelativeName.indexOf('/');
				name = projectRelativeName.substring(firstSlash);
			} else {
				name = aFile.lastSegment();
			}
			return name;
		}

		protected boolean isEditableStyleSheet(StyleSheetList sheets, int index) {
			// Delegates to the single-sheet check for the sheet at the given index.
			ICSSStyleSheet styleSheet = (ICSSStyleSheet) sheets.item(index);
			return isEditableStyleSheet(styleSheet);
		}

		protected boolean isEditableStyleSheet(ICSSStyleSheet styleSheet) {
			ICSSModel cssModel = styleSheet == null ? null : styleSheet.getModel();
			if (cssModel == null) {
				return false;
			}
			String uri = ModelManagerUtil.getBaseLocation(cssModel);
			
			IPath aFile = new Path (uri);
			
			// kind 5 denotes a CSS file
			int whatKindOfFile = FileTypeUtil.whatKindOfFile (aFile);
			if (whatKindOfFile == 5)
				return true;

			// For other kinds of file, the location must resolve to an existing workspace file;
			// otherwise the sheet is not editable.
			IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
			IFile f = wsroot.getFileForLocation(aFile);
			if (f == null || !f.exists())
				return false;

			IContentType typeId = null;
			try {
				// A CoreException makes the sheet count as not editable; a missing description
				// passes a null type to the CSS content type check.
				IContentDescription d = f.getContentDescription();
				typeId = (d != null) ? d.getContentType() : null;;
			} catch (CoreException e) {
				return false;
			}
			return ContentTypeCSSUtil.isContentTypeCSSExtend(typeId);
		}
	}

	private List getToAvoidSelectors(ICSSModel model) {
		// Gathers the selectors found in the given model, which okPressed uses as the list to
		// avoid for an external sheet.
		CssHtmlSelectorsCollector selectorsCollector = new CssHtmlSelectorsCollector(false);
		selectorsCollector.apply(model);
		return selectorsCollector.getSelectors();
	}
}
