/*
 * Shows a resizable JFace dialog where the user picks a selector kind with four radio buttons,
 * types or picks the selector in an editable combo, and picks a target style sheet in a read-only
 * combo. The constructor reads the model's style sheets and decides tag case, and the setters must
 * run before create because createSelectorArea reads their fields. Building the area applies the
 * disable flags, fills the selector and rule combos, selects a radio and runs that radio's
 * handler. Each handler saves the current text per kind and restores it, so switching radios keeps
 * the user's typing. On OK the getters copy widget state into fields, a missing class or ID prefix
 * is added, the selector is validated and checked against selectors to avoid, and the cached
 * fields stay readable after the widgets are disposed.
 */
package com.ibm.etools.webedit.css.dialogs;

import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.edit.util.CssHtmlSelectorsCollector;
import com.ibm.etools.webedit.css.edit.util.ICssUiHtmlDef;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.core.internal.util.CSSSelectorListFactory;
import org.eclipse.wst.css.core.internal.util.SelectorValidator;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * This dialog is used to display Selector list, and Rule list
 * for style creating.
 * Types of selector is tag, class, id and style attribute.
 * The last selection can be read by the accessor methods.
 */
public class NewStyleDialog extends Dialog {

	// selector type
	public static final int ATYPE_TAG = 0;
	/**
	 * Compared against selectorType and used as the case labels in storeCandidate; ATYPE_STYLE
	 * makes getStyleSheetType report STYPE_THISTAG and makes okPressed close without validating
	 * any text.
	 */
	public static final int ATYPE_CLASS = 1;
	public static final int ATYPE_ID = 2;
	public static final int ATYPE_STYLE = 3;
	// rule type
	public static final int STYPE_HEADER = 0;
	/**
	 * getStyleSheetType picks among these: STYPE_THISTAG for the style-attribute kind,
	 * STYPE_EXTERNAL when the rule combo index is past the fixed entries, otherwise the cached
	 * fRuleType, which starts at STYPE_HEADER.
	 */
	public static final int STYPE_NEWCSS = 1;
	public static final int STYPE_EXTERNAL = 2;
	public static final int STYPE_THISTAG = 3;
	// disable flag
	public static final int DISABLE_TAG = 1;
	/**
	 * Distinct powers of two, so they can be OR-ed into styleFlag and tested by mask; for example
	 * DISABLE_TAG|DISABLE_RULE = 17 greys the tag radio and the rule combo and leaves the rest
	 * enabled.
	 */
	public static final int DISABLE_CLASS = 2;
	public static final int DISABLE_ID = 4;
	public static final int DISABLE_STYLEATTRIBUTE = 8;
	public static final int DISABLE_RULE = 16;

	/**
	 * Added after the HTML tags in handleTagSelected, then sorted and case-converted with them.
	 */
	static final String PSEUDO_TAGS[] = {"A:LINK", "A:VISITED", "A:HOVER", "A:ACTIVE"};
	//new "Use Selector For..." combobox elements
	static final String RULE_TAG_THISTAG = "ThisTag";
	//	new elements for "The following selectors..."
	static final String SELECTOR_SEPARATOR = " ";
	/**
	 * okPressed puts these in front of the last space-separated part of a class or ID selector
	 * when that part has no prefix.
	 */
	static final String CLASS_SELECTOR_PREFIX = ".";
	static final String ID_SELECTOR_PREFIX = "#";
	/**
	 * Starting text for the class and ID candidates, shown the first time those radios are chosen.
	 */
	static final String DEFAULT_CLASS_SELECTOR = CLASS_SELECTOR_PREFIX + "newClass";
	static final String DEFAULT_ID_SELECTOR = ID_SELECTOR_PREFIX + "newID";
	//	elements for "Use Selector For..." combobox
	static final String RULE_TAG_HEADER = "Header";
	/**
	 * Fixed leading entries of the rule combo; its length is the offset between a combo index and
	 * ruleComboStyleSheetList, so combo index 1 maps to list entry 0.
	 */
	static final String RULE_TAGS[] = {RULE_TAG_HEADER};

	private static final int COMBO_MAX_WIDTH = 200;

	private Composite composite;

	private Label ruleLabel;
	private Label selectorLabel;
	/**
	 * Holds the style sheets matching the rule combo entries after the fixed ones, in the same
	 * order.
	 */
	private Combo ruleCombo = null; // selection rule
	private List ruleComboStyleSheetList = null;
	private Combo selectorCombo = null; // class or id selected
	
	private Button tagButton = null;
	private Button classButton = null;
	private Button idButton = null;
	private Button styleButton = null;
	
	/**
	 * When true, each radio handler saves the current combo text before switching and restores the
	 * saved text for the new kind afterwards.
	 */
	boolean userRadioAction = true;
	boolean hideCancelButton = false;
	// styleFlag
	int styleFlag = 0; // DISABLE_TAG|DISABLE_CLASS or others

	// for private use for user state storing
	protected int ruleIndex = 0;
	/**
	 * Last known selector kind; the radio handlers and getSelectorType update it, and
	 * storeCandidate uses it to decide which candidate receives the combo text.
	 */
	protected int selectorType = 0;
	protected boolean tagLowerCase;
	/**
	 * Selectors compared with equals against the typed selector in okPressed and against each tag
	 * candidate in initializeSelector; must be set before create to affect the default tag.
	 */
	protected List toAvoidSelectors = null; //List of ICSSSelector

	protected IStructuredModel fModel = null;

	protected Document fDOMDocument = null;
	protected StyleSheetList styleSheetList;

	// for private use
	private String candidateForTag = ""; // stored tag candidate
	/**
	 * Per-kind text saved by storeCandidate and put back by the matching handler, so switching tag
	 * to class and back restores the tag text.
	 */
	private String candidateForClass = DEFAULT_CLASS_SELECTOR; // stored class candidate
	private String candidateForID = DEFAULT_ID_SELECTOR; // stored id candidate
	/**
	 * Rule combo index kept across radio switches; the style handler disables the rule combo and
	 * the others reselect this index.
	 */
	private int candidateForRule = 0; // stored rule candidate

	private String fTitle = ResourceHandler.AddStyleDialog_Title;

	/**
	 * Cached results filled by the getters, so the accessors still answer after the dialog's
	 * widgets are disposed.
	 */
	private String fSelector = "";
	private int fRuleType = 0;

	private ICSSStyleSheet fStyleSheet = null;

	/**
	 * A style of 0 disables nothing.
	 */
	public NewStyleDialog(Shell parent, IStructuredModel domModel, StyleContainerProvider styleContainerProvider) {
		this(parent, domModel, styleContainerProvider, 0);
	}

	/**
	 * domModel must not be null because setTagLowerCase dereferences it; styleSheetList stays
	 * unset unless the model is an IDOMModel.
	 */
	public NewStyleDialog(Shell parent, IStructuredModel domModel, StyleContainerProvider styleContainerProvider, int style) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		setStyleSheetList(domModel, styleContainerProvider);
		setTagLowerCase(domModel);
		styleFlag = style;
	}

	/**
	 * Creates and lay out all GUI, and adds event Listener.
	 * 
	 * @see org.eclipse.jface.window.Window#create()
	 */
	public void create() {
		// super.create builds the dialog area, so selectorCombo exists only after this call; the
		// title comes from fTitle, so setDialogTitle must be called earlier.
		super.create();
		getShell().setText(fTitle);
		if (selectorCombo != null && !selectorCombo.isDisposed())
			selectorCombo.setFocus();
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button, so Enter in the dialog runs okPressed.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		if (!hideCancelButton)
			createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	protected Control createDialogArea(Composite parent) {
		return this.createSelectorArea(parent);
	}

	/**
	 * Selector composite area for selecting Selector and Rule.
	 * 
	 * @param parent Composite 
	 * @return Composite
	 */
	protected Control createSelectorArea(Composite parent) {
		// make area
		composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// add F1 help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.core.cssu2000");

		// create selector button group

		Group selTypes = new Group(composite, SWT.NONE);
		selTypes.setText(ResourceHandler.SelType_Title);
		layout = new GridLayout();
		// Two equal columns lay the four radio buttons out as a two-by-two grid.
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		selTypes.setLayout(layout);
		selTypes.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Button but = null;
		but = new Button(selTypes, SWT.RADIO);
		but.setText(ResourceHandler.SelType_HTML);
		but.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			// SWT sends a selection event to the radio being deselected as well, so the
			// getSelection check runs the handler only for the newly selected one.
			public void widgetSelected(SelectionEvent e) {
				if (tagButton.getSelection())
					handleTagSelected();
			}
		});
		this.tagButton = but;

		but = new Button(selTypes, SWT.RADIO);
		but.setText(ResourceHandler.SelType_Class);
		but.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				if (classButton.getSelection())
					handleClassSelected();
			}
		});
		this.classButton = but;

		but = new Button(selTypes, SWT.RADIO);
		but.setText(ResourceHandler.SelType_ID);
		but.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				if (idButton.getSelection())
					handleIDSelected();
			}
		});
		this.idButton = but;

		but = new Button(selTypes, SWT.RADIO);
		but.setText(ResourceHandler.SelType_Style);
		but.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				if (styleButton.getSelection())
					handleStyleSelected();
			}
		});
		this.styleButton = but;

		// create selectorcombo area

		selectorLabel = new Label(composite, SWT.NONE);
		selectorLabel.setText(ResourceHandler.SelLabel_HTML);
		selectorLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// DROP_DOWN keeps the combo editable, so any selector text can be typed besides the listed
		// tags.
		selectorCombo = new Combo(composite, SWT.DROP_DOWN);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = COMBO_MAX_WIDTH;
		selectorCombo.setLayoutData(data);
		addSelectorListener();

		// create rulecombo area

		this.ruleLabel = new Label(composite, SWT.NONE);
		this.ruleLabel.setText(ResourceHandler.AddStyleDialog_Rule);
		this.ruleLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// READ_ONLY means the text always matches a list item, so getSelectionIndex can be mapped
		// to RULE_TAGS or ruleComboStyleSheetList.
		this.ruleCombo = new Combo(composite, SWT.READ_ONLY);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = COMBO_MAX_WIDTH;
		ruleCombo.setLayoutData(data);
		addRuleListener();

		// disable unavailable fields

		setEnableSelector();

		// setData

		initializeSelector();
		// Order matters: initializeSelector writes the starting text, initializeRule fills the
		// rule list, and initializeSelection picks a radio, which the block below depends on.
		initializeRule();
		// set default selection
		initializeSelection();
		// Selecting a radio in code sends no event, so the matching handler is called directly;
		// because userRadioAction is true it first saves the text initializeSelector wrote, then
		// refills the combo and restores the candidate.
		if (tagButton != null && !tagButton.isDisposed() && tagButton.getSelection())
			handleTagSelected();
		else if (classButton != null && !classButton.isDisposed() && classButton.getSelection())
			handleClassSelected();
		else if (idButton != null && !idButton.isDisposed() && idButton.getSelection())
			handleIDSelected();
		else if (styleButton != null && !styleButton.isDisposed() && styleButton.getSelection())
			handleStyleSelected();

		return composite;
	}

	/**
	 * Disabling only greys the widgets; initializeSelection checks the same flags so it does not
	 * pick a disabled radio when no preset selector exists.
	 */
	private void setEnableSelector() {
		if ((styleFlag & DISABLE_TAG) != 0)
			tagButton.setEnabled(false);
		if ((styleFlag & DISABLE_CLASS) != 0)
			classButton.setEnabled(false);
		if ((styleFlag & DISABLE_ID) != 0)
			idButton.setEnabled(false);
		if ((styleFlag & DISABLE_STYLEATTRIBUTE) != 0)
			styleButton.setEnabled(false);
		if ((styleFlag & DISABLE_RULE) != 0) {
			ruleCombo.setEnabled(false);
		}
	}

	/**
	 * Returns selected type (ATYPE_TAG, ATYPE_CLASS, ATYPE_ID or ATYPE_STYLE ).
	 * Dialog itself doesn't return the value, when OK pressed.
	 *
	 * @return the value of selectorType
	 */
	public int getSelectorType() {
		// Reads the radios while they exist; once they are disposed, the last cached selectorType
		// is returned.
		if (tagButton != null && !tagButton.isDisposed() && tagButton.getSelection())
			selectorType = ATYPE_TAG;
		else if (classButton != null && !classButton.isDisposed() && classButton.getSelection())
			selectorType = ATYPE_CLASS;
		else if (idButton != null && !idButton.isDisposed() && idButton.getSelection())
			selectorType = ATYPE_ID;
		else if (styleButton != null && !styleButton.isDisposed() && styleButton.getSelection())
			selectorType = ATYPE_STYLE;
		return selectorType;
	}

	/**
	 * Returns selected selector String.
	 * Dialog itself doesn't return the value, when OK pressed.
	 * The form is "tag", or ".class" etc.
	 *
	 * @return the value of selector
	 */
	public String getSelector() {
		// Trims the live text into fSelector; after disposal the cached value is returned
		// unchanged.
		if (selectorCombo != null && !selectorCombo.isDisposed()) {
			String str = selectorCombo.getText();
			if (str != null) {
				str = str.trim();
				fSelector = str;
			}
		}
		return this.fSelector;
	}

	/**
	 * Returns StyleSheetType ( STYPE_HEADER, STYPE_NEWCSS, STYPE_EXTERNAL, STYPE_THISTAG ).
	 * if STYPE_EXTERNAL, getStyleSheet() returns ICSSStyleSheet, 
	 * else if STYPE_HEADER or STYPE_NEWCSS, that returns null.
	 * Dialog itself doesn't return the value, when OK pressed.
	 *
	 * @return the value of styleSheet
	 */
	public int getStyleSheetType() {
		// The style-attribute kind wins over everything, then DISABLE_RULE forces the header;
		// otherwise index 0 leaves fRuleType as it is and any index of 1 or more sets
		// STYPE_EXTERNAL.
		if (selectorType == ATYPE_STYLE)
			return STYPE_THISTAG;
		if ((styleFlag & DISABLE_RULE) != 0)
			return STYPE_HEADER;
		if (ruleCombo != null && !ruleCombo.isDisposed()) {
			int sel = ruleCombo.getSelectionIndex();
			if (sel >= RULE_TAGS.length)
				fRuleType = STYPE_EXTERNAL;
		}
		return this.fRuleType;
	}

	/**
	 * Returns StyleSheet ( null, or other) 
	 * Dialog itself doesn't return the value, when OK pressed.
	 * 
	 * @return the ICSSStyleSheet
	 */
	public ICSSStyleSheet getStyleSheet() {
		// Relies on fRuleType already being updated by getStyleSheetType, as okPressed does; for
		// example combo index 2 minus the one fixed entry selects ruleComboStyleSheetList entry 1.
		if ((styleFlag & DISABLE_RULE) != 0)
			return null;
		if (fRuleType == STYPE_EXTERNAL && ruleCombo != null && !ruleCombo.isDisposed()) {
			fStyleSheet = (ICSSStyleSheet) ruleComboStyleSheetList.get(ruleCombo.getSelectionIndex() - RULE_TAGS.length);
		}
		return this.fStyleSheet;
	}

	/**
	 * Gets the toAvoidSelectors.
	 * 
	 * @return Returns a List of existing Selector
	 */
	public List getToAvoidSelectors() {
		return this.toAvoidSelectors;
	}

	/**
	 * Sets the toAvoidSelectors.
	 * 
	 * @param newToAvoidSelectors The toAvoidSelectors to set
	 */
	public void setToAvoidSelectors(List newToAvoidSelectors) {
		this.toAvoidSelectors = newToAvoidSelectors;
	}

	/**
	 * Sets the style sheet list from the style container of the model.
	 * 
	 * @param domModel the model
	 * @param styleContainerProvider provider of the style container
	 */
	public void setStyleSheetList(IStructuredModel domModel, StyleContainerProvider styleContainerProvider) {
		// The style sheets come from the container that the provider returns for this model.
		if (domModel instanceof IDOMModel) {
			styleSheetList = styleContainerProvider.getStyleContainer((IDOMModel) domModel).getStyleSheets();
		}
	}

	/**
	 * the case tag button selected.
	 */
	void handleTagSelected() {
		// storeCandidate must run before selectorType changes, so the text is saved under the kind
		// being left.
		if (userRadioAction)
			storeCandidate();

		selectorLabel.setText(ResourceHandler.SelLabel_HTML);
		selectorType = ATYPE_TAG;

		// for rule combo
		if ((styleFlag & DISABLE_RULE) == 0) {
			// set Rule combo box enabled
			ruleCombo.setEnabled(true);
			// Puts back the remembered rule index, because the style handler disabled the rule
			// combo.
			ruleCombo.select(candidateForRule);
		}

		// for selector combo

		selectorCombo.setEnabled(true);

		// clear and refill list
		for (int j = selectorCombo.getItemCount() - 1; j >= 0; j--) {
			// Removes from the last index down, so every index j still exists when it is removed.
			selectorCombo.remove(j);
		}

		String[] tags = new String[ICssUiHtmlDef.HTML_TAGS.length + PSEUDO_TAGS.length];
		System.arraycopy(ICssUiHtmlDef.HTML_TAGS, 0, tags, 0, ICssUiHtmlDef.HTML_TAGS.length);
		System.arraycopy(PSEUDO_TAGS, 0, tags, ICssUiHtmlDef.HTML_TAGS.length, PSEUDO_TAGS.length);
		// Arrays.asList is backed by the cloned array, so the sort reorders that copy; it uses
		// String order, which is case-sensitive, before the case conversion below.
		List htmlTags = Arrays.asList((String[]) tags.clone());
		Collections.sort(htmlTags);

		for (int i = 0; i < htmlTags.size(); i++) {
			String tag = htmlTags.get(i).toString();
			// Locale.US keeps the conversion from depending on the default locale's case rules.
			if (isTagLowerCase())
				tag = tag.toLowerCase(Locale.US);
			else
				tag = tag.toUpperCase(Locale.US);
			selectorCombo.add(tag);
		}

		if (userRadioAction) {

			// Shows the saved tag text, matched case-insensitively against the list; with no saved
			// text the first sorted tag is selected.
			if (candidateForTag != null && candidateForTag.length() > 0) {
				setComboText(candidateForTag, selectorCombo, selectorType == ATYPE_TAG);
			} else
				selectorCombo.select(0);
		}

	}

	/**
	 * the case class button selected.
	 */
	void handleClassSelected() {
		// The class list stays empty after clearing, so setComboText can only set the saved text,
		// or the default ".newClass" when the saved text is empty.
		if (userRadioAction)
			storeCandidate();

		selectorLabel.setText(ResourceHandler.SelLabel_Class);
		selectorType = ATYPE_CLASS;

		// for rule combo
		if ((styleFlag & DISABLE_RULE) == 0) {
			// set Rule combo box enabled
			ruleCombo.setEnabled(true);
			ruleCombo.select(candidateForRule);
		}
		// for selector combo

		selectorCombo.setEnabled(true);

		// clear and refill list
		for (int j = selectorCombo.getItemCount() - 1; j >= 0; j--) {
			selectorCombo.remove(j);
		}

		if (userRadioAction) {
			if (candidateForClass != null && candidateForClass.length() > 0) {
				setComboText(candidateForClass, selectorCombo, selectorType == ATYPE_TAG);
			} else
				setComboText(DEFAULT_CLASS_SELECTOR, selectorCombo,
					selectorType == ATYPE_TAG);
		}
	}

	/**
	 * the case id button selected.
	 */
	void handleIDSelected() {
		// Same flow as the class handler, with ID texts and the "#newID" default.
		if (userRadioAction)
			storeCandidate();

		selectorLabel.setText(ResourceHandler.SelLabel_ID);
		selectorType = ATYPE_ID;

		// for rule combo
		if ((styleFlag & DISABLE_RULE) == 0) {
			// set Rule combo box enabled
			ruleCombo.setEnabled(true);
			ruleCombo.select(candidateForRule);
		}

		// for selector combo

		selectorCombo.setEnabled(true);

		// clear and refill list
		for (int j = selectorCombo.getItemCount() - 1; j >= 0; j--) {
			selectorCombo.remove(j);
		}
		if (userRadioAction) {

			if (candidateForID != null && candidateForID.length() > 0) {
				setComboText(candidateForID, selectorCombo, selectorType == ATYPE_TAG);
			} else
				setComboText(DEFAULT_ID_SELECTOR, selectorCombo, selectorType == ATYPE_TAG);

		}
	}

	/**
	 * the case style button selected.
	 */
	void handleStyleSelected() {
		// Saves the text of the kind being left, clears and disables the selector combo, and
		// disables the rule combo, because the style goes to the element itself.
		if (userRadioAction)
			storeCandidate();

		selectorLabel.setText(ResourceHandler.SelLabel_Style);
		selectorType = ATYPE_STYLE;

		// for rule combo
		if ((styleFlag & DISABLE_RULE) == 0) {
			// set Rule combo box disabled
			ruleCombo.setEnabled(false);
		}

		// for selector combo

		setComboText("", selectorCombo, selectorType == ATYPE_TAG);
		selectorCombo.setEnabled(false);
	}

	/**
	 * Method setDialogTitle.
	 * 
	 * @param string
	 */
	public void setDialogTitle(String string) {
		// Takes effect only if called before create, which copies fTitle into the shell.
		fTitle = string;
	}

	/**
	 * Method setDefaultSelector.
	 * @param newSelector
	 */
	public void setDefaultSelector(String newSelector) {
		// Null or empty input keeps the earlier preset; initializeSelection later chooses the
		// radio from the preset's first character.
		if (newSelector != null && newSelector.length() > 0) {
			this.fSelector = newSelector;
		}
	}

	/**
	 * Presets the selector text of an existing rule, for example ".foo", which then preselects the
	 * class radio.
	 */
	public void setDefaultSelectorFromRule(ICSSStyleRule rule) {
		if (rule == null) {
			return;
		}
		setDefaultSelector(rule.getSelectorText());
	}

	public void setDefaultSelectorFromRefNode(Node refNode) {
		// Presets the element's tag name only when its content model declares a style attribute
		// and the element has none; any other node, including null, sets DISABLE_STYLEATTRIBUTE
		// instead.
		if (refNode != null && refNode.getNodeType() == Node.ELEMENT_NODE && isAttributeAvailable((Element) refNode, "style") && !((Element) refNode).hasAttribute("style")) { //$NON-NLS-1$ //$NON-NLS-2$
			String sele = refNode.getNodeName();
			if (sele != null && sele.length() > 0) {
				selectorType = ATYPE_TAG;
				// Stored as the node name; initializeSelector and the tag handler later convert
				// its case.
				candidateForTag = sele;
				fSelector = sele;
			}
		} else {
			//if style cannot be used boost it to be disabled required by the ui
			styleFlag |= DISABLE_STYLEATTRIBUTE;
		}
	}

	public void setTagLowerCase(IStructuredModel domModel) {
		// Tags are shown upper case unless the document is an XML-type DOM document of the HTML
		// family, which gives lower case.
		tagLowerCase = false;
		IStructuredDocument doc = domModel.getStructuredDocument();
		if (doc != null && doc instanceof IDOMDocument) {
			if (((IDOMDocument) doc).isXMLType()) {
				tagLowerCase = ModelManagerUtil.isHTMLFamily(domModel);
			}
		}
	}

	/**
	 * Method isHideCancelButton.
	 * @return this.hideCancelButton
	 */
	public boolean isHideCancelButton() {
		return this.hideCancelButton;
	}

	/**
	 * Method setHideCancelButton.
	 * @param newHideCancelButton
	 */
	public void setHideCancelButton(boolean newHideCancelButton) {
		this.hideCancelButton = newHideCancelButton;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {

		// Called for their side effect of caching widget state; getStyleSheetType must come before
		// getStyleSheet because the latter reads fRuleType.
		getSelector();
		getStyleSheetType();
		getStyleSheet();

		if (fSelector == null)
			fSelector = ""; //$NON-NLS-1$
		fSelector = fSelector.trim();

		selectorType = getSelectorType();

		// if style attribute, its validation not required(never happen).
		if (selectorType == ATYPE_STYLE) {
			super.okPressed();
			return;
		}

		if (selectorType == ATYPE_CLASS) {
			if (fSelector != null && fSelector.length() > 0) {
				// Only the last space-separated part gets a prefix: "div foo" becomes "div .foo",
				// while "a.x" already contains a dot and stays unchanged.
				String[] expSels = fSelector.split(SELECTOR_SEPARATOR);

				if (expSels[expSels.length - 1].charAt(0)
					!= CLASS_SELECTOR_PREFIX.charAt(0)
					&& expSels[expSels.length - 1].indexOf(CLASS_SELECTOR_PREFIX) == -1) {
					expSels[expSels.length - 1] = CLASS_SELECTOR_PREFIX + expSels[expSels.length - 1];

					fSelector = expSels[0];
					for (int j = 1; j < expSels.length; j++) {
						fSelector = fSelector + SELECTOR_SEPARATOR + expSels[j];
					}
				}
			}
		}
		else if (selectorType == ATYPE_ID) {
			if (fSelector != null && fSelector.length() > 0) {
				// Same rule for IDs: "div main" becomes "div #main", and "p#main" stays unchanged.
				String[] expSels = fSelector.split(SELECTOR_SEPARATOR);

				if (expSels[expSels.length - 1].charAt(0)
					!= ID_SELECTOR_PREFIX.charAt(0)
					&& expSels[expSels.length - 1].indexOf(ID_SELECTOR_PREFIX) == -1) {
					expSels[expSels.length - 1] = ID_SELECTOR_PREFIX + expSels[expSels.length - 1];

					fSelector = expSels[0];
					for (int j = 1; j < expSels.length; j++) {
						fSelector = fSelector + SELECTOR_SEPARATOR + expSels[j];
					}
				}
			}
		}

		// check input selector or not
		SelectorValidator trace = new SelectorValidator(fSelector);

		// A class selector must be non-empty and pass isClass; on failure a message shows the text
		// and the return keeps the dialog open for correction.
		if (selectorType == ATYPE_CLASS) {

			if (fSelector.length() == 0 || !trace.isClass()) {

				Object[] args = {fSelector};
				String message = MessageFormat.format(ResourceHandler.SelectorError_ValidateClassSyntax, args);
				MessageDialog.openInformation(getShell(),
					getShell().getText(), message);
				return;
			}

		} else if (selectorType == ATYPE_CLASS) {
			if (fSelector.length() == 0 || !trace.isClass()) {

				Object[] args = {fSelector};
				String message = MessageFormat.format(ResourceHandler.SelectorError_ValidateIdSyntax, args);
				MessageDialog.openInformation(getShell(),
					getShell().getText(), message);
				return;
			}
		} else if (fSelector.length() == 0 || !trace.isValid()) {
			Object[] args = {fSelector};
			String message = MessageFormat.format(ResourceHandler.SelectorError_ValidateSyntax, args);
			MessageDialog.openInformation(getShell(),
				getShell().getText(), message);
			return;
		}

		// Starts from the list given to setToAvoidSelectors; for an external sheet the selectors
		// collected from that sheet's model are used instead.
		List toAvoid = toAvoidSelectors;

		if (fRuleType == STYPE_EXTERNAL && fStyleSheet != null) {
			toAvoid = getToAvoidSelectors(fStyleSheet.getModel());
		}

		//trace if overrided selectors is existing in internal stylesheet
		if (toAvoid != null) {

			// Each selector parsed from the text is compared with every avoided one; each match
			// asks a question, answering no keeps the dialog open, and several matches ask several
			// times.
			ICSSSelectorList current = CSSSelectorListFactory.getInstance().createSelectorList(fSelector);
			Iterator currentIte = current.getIterator();

			while (currentIte.hasNext()) {
				ICSSSelector currSel = (ICSSSelector) currentIte.next();
				Iterator avoidIte = toAvoid.iterator();

				while (avoidIte.hasNext()) {
					ICSSSelector avoidSel = (ICSSSelector) avoidIte.next();

					if (currSel.equals(avoidSel)) {
						Object[] args = {currSel.getString()};
						String message = MessageFormat.format(ResourceHandler.SelectorError_ValidateOverrided, args);
						if (!MessageDialog.openQuestion(getShell(),
							getShell().getText(), message))
							return;
					}
				}
			}
		}

		super.okPressed();
	}

	/**
	 * store selector candidate.
	 */
	void storeCandidate() {

		// The style-attribute kind has no text, so nothing is saved for it.
		if (selectorCombo == null || selectorCombo.isDisposed())
			return;

		switch (selectorType) {
			case ATYPE_TAG :
				candidateForTag = selectorCombo.getText();
				break;
			case ATYPE_CLASS :
				candidateForClass = selectorCombo.getText();
				break;
			case ATYPE_ID :
				candidateForID = selectorCombo.getText();
				break;
			default :
				break;
		}
	}

	/**
	 * Method isTagLowerCase.
	 * @return boolean
	 */
	public boolean isTagLowerCase() {
		return tagLowerCase;
	}

	/**
	 * Sets the text and selection for the given Combo
	 * 
	 * @param comboText the String which you want to display in the given comboBox
	 * @param targetCombo the Combo who you want to edit it's text
	 * @param ifCaseSensitiveNotNeeded if it's true, capitalizing letters is not taken into consideration
	 */
	protected void setComboText(String comboText, Combo targetCombo, boolean ifCaseSensitiveNotNeeded) {
		// Selects the first item equal to the text, or equal ignoring case when the flag is true,
		// and otherwise types the text in; for example items "div" and text "DIV" with the flag
		// select "div".
		if (comboText == null || targetCombo == null || targetCombo.isDisposed())
			return;

		String[] tempTextArray = targetCombo.getItems();
		boolean existenceChecker = false; //true == exists False == not exists

		if (tempTextArray != null) {
			for (int x = 0; x < tempTextArray.length; x++) {
				if (tempTextArray[x] != null && tempTextArray[x].equals(comboText) || (ifCaseSensitiveNotNeeded && tempTextArray[x].compareToIgnoreCase(comboText) == 0)) {
					existenceChecker = true;
					targetCombo.select(x);
					break;
				}
			}
		}

		if (!existenceChecker)
			targetCombo.setText(comboText);
		return;
	}

	/**
	 * Both listeners keep candidateForRule equal to the current index, so the radio handlers can
	 * restore it.
	 */
	private void addRuleListener() {
		if (ruleCombo == null)
			return;
		ruleCombo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				candidateForRule = ruleCombo.getSelectionIndex();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
        ruleCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                candidateForRule = ruleCombo.getSelectionIndex();
            }
        });

	}
	private void addSelectorListener() {
	}
	/**
	 * With no preset it picks the first HTML tag not equal to any avoided selector; if the first
	 * tag is avoided and the second is not, the second is used.
	 */
	private void initializeSelector() {
		String sel = fSelector;
		if (sel == null || sel.length() == 0) {
			selectorType = ATYPE_TAG;
			// pick the first HTML tag that is not among the selectors to avoid
			for (int i = 0; i < ICssUiHtmlDef.HTML_TAGS.length; i++) {
				sel = ICssUiHtmlDef.HTML_TAGS[i];
				boolean isValid = true;
				if (toAvoidSelectors != null) {
					ICSSSelectorList selList = CSSSelectorListFactory.getInstance().createSelectorList(sel);
					ICSSSelector cur = selList.getSelector(0);
					Iterator toAvoidIte = toAvoidSelectors.iterator();

					while (toAvoidIte.hasNext()) {
						ICSSSelector avoid = (ICSSSelector) toAvoidIte.next();
						if (cur.equals(avoid)) {
							isValid = false;
							break;
						}
					}
				}
				if (isValid) {
					break;
				}
				// Cleared so that when every tag is avoided the loop ends with empty text rather
				// than the last tag.
				sel = "";
			}
		}
		// Converts any non-empty text to the document's tag case, presets included, before it is
		// written into the combo.
		if (sel == null || sel.length() > 0) {
			if (isTagLowerCase())
				sel = sel.toLowerCase();
			else
				sel = sel.toUpperCase();
		}
		setComboText(sel, selectorCombo, selectorType == ATYPE_TAG);
	}

	/**
	 * The header entry is added first so index 0 matches RULE_TAGS; the helper then gets the sheet
	 * list, the combo and the list that getStyleSheet later indexes with the RULE_TAGS offset.
	 */
	private void initializeRule() {
		if ((styleFlag & DISABLE_RULE) != 0)
			return;
		// tag array
		ruleCombo.add(ResourceHandler.Rule_Header);

		ruleComboStyleSheetList = new ArrayList(3);
		NewClassStyleDialog.ComboUtil cutil = new NewClassStyleDialog.ComboUtil();
		cutil.fillWithList(styleSheetList, ruleCombo,
				ruleComboStyleSheetList);


		// Falls back to the header entry when the saved index is larger than the number of
		// entries.
		if (candidateForRule > ruleCombo.getItemCount()) {
			candidateForRule = 0;
		}
		ruleCombo.select(candidateForRule);
	}

	/**
	 * A preset starting with "." or "#" picks the class or ID radio and anything else picks tag;
	 * if that kind is disabled no radio is selected. Without a preset the first enabled kind is
	 * chosen in the order tag, class, ID, style.
	 */
	protected void initializeSelection() {

		if (fSelector != null && fSelector.length() > 0) {

			if( fSelector.startsWith(".") ){
				if ((styleFlag & DISABLE_CLASS) != 0)
					return;
				if (classButton != null && !classButton.isDisposed()) {
					// Saved as the candidate so the class handler restores the preset text after
					// clearing the combo.
					candidateForClass = fSelector;
					classButton.setSelection(true);
				}
			}
			else if( fSelector.startsWith("#") ){
				if ((styleFlag & DISABLE_ID) != 0)
					return;
				if (idButton != null && !idButton.isDisposed()) {
					candidateForID = fSelector;
					idButton.setSelection(true);
				}
			}
			else { 
				// tag
				if ((styleFlag & DISABLE_TAG) != 0)
					return;
				if (tagButton != null && !tagButton.isDisposed()) {
					candidateForTag = fSelector;
					tagButton.setSelection(true);
				}
			}
		}
		else {
			// TODO It's better to rewrite to recursive loop.
			if ((styleFlag & DISABLE_TAG) == 0 &&tagButton != null && !tagButton.isDisposed()) {
				tagButton.setSelection(true);
			} else if ((styleFlag & DISABLE_CLASS) == 0 && classButton != null && !classButton.isDisposed()) {
				classButton.setSelection(true);
			} else if ((styleFlag & DISABLE_ID)  == 0 && idButton != null && !idButton.isDisposed()) {
				idButton.setSelection(true);
			} else if ((styleFlag & DISABLE_STYLEATTRIBUTE) == 0 && styleButton != null && !styleButton.isDisposed()) {
				styleButton.setSelection(true);
			}
		}
	}

	/**
	 * Returns true only when a model query exists and the element's declaration lists the named
	 * attribute; an element without a declaration gives false.
	 */
	private boolean isAttributeAvailable( Element source, String attrName ){
		ModelQuery mquery = ModelQueryUtil.getModelQuery( source.getOwnerDocument() );
		if( mquery != null ){
			CMElementDeclaration edecl = mquery.getCMElementDeclaration( source );
			if( edecl != null ){
				CMNamedNodeMap decls = edecl.getAttributes();
				CMAttributeDeclaration adecl = (CMAttributeDeclaration) decls.getNamedItem( attrName );
				if( adecl != null )
					return true;
			}
		}
		return false;
	}

	/**
	 * Method -used to collect selectors to be avoided ( for duplicated selector object). 
	 * @param sourceModel
	 * @return
	 */
	private List getToAvoidSelectors(ICSSModel sourceModel) {
		// Collects the selectors defined in the given style sheet model, which okPressed uses in
		// place of the preset avoid list.
		CssHtmlSelectorsCollector collector = new CssHtmlSelectorsCollector(false);
		collector.apply(sourceModel);
		return collector.getSelectors();
	}

}
