/*
 * Dialog that lets the user choose which CSS rule to edit for one or more selected DOM elements,
 * keyed on the element's tag, on a class, on its id, or on its inline style attribute. When the
 * contents are built, initializeControls scans the selected nodes and the page's style container
 * with three traverser inner classes, fills the tag and id lists, disables the radio buttons whose
 * type has nothing to offer, and picks a default type. Changing the radio, the selector combo or
 * the rule combo refills the dependent combos through setSelectorCombo and setRuleCombo and
 * refreshes the preview; the rules array holds the matches in the order the rule combo lists them.
 * okPressed copies the chosen rule, its selector text and the class match into fields that callers
 * read afterwards through the getters.
 */
package com.ibm.etools.webedit.css.dialogs;

import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.edit.util.ClassesCollector;
import com.ibm.etools.webedit.css.edit.util.DocumentCssTraverser;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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
import org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSMediaRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNamedNodeMap;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNodeList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSimpleSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.core.internal.util.CSSSelectorListFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.CSSStyleSheet;
import org.w3c.dom.css.ElementCSSInlineStyle;

public class EditStyleDialog extends PropertiesPreviewableStyleDialog {

	/**
	 * Apply-type codes stored in applyType and returned by getStyleApplyType; every switch in the
	 * dialog branches on them.
	 */
	public static final int ATYPE_TAG = 0;
	public static final int ATYPE_CLASS = 1;
	public static final int ATYPE_ID = 2;
	public static final int ATYPE_STYLEATTRIBUTE = 3;

	public static final int COMBO_MAX_WIDTH = 200;
	/**
	 * Used as the height hint of the open rule list built in createStyleGroup.
	 */
	public static final int COMBO_MIN_HEIGHT = 60;

	private Composite atypeGroup;
	private Button tagButton, classButton, idButton, styleButton;

	private Label selectorLabel;
	private Combo selectorCombo;

	private Label ruleLabel;
	private Combo ruleCombo;

	/**
	 * Tag names of selected elements that have at least one matching rule, in selection order; for
	 * anchors the pseudo-class variants such as A:HOVER are stored too, and nothing prevents the
	 * same tag being added once per element.
	 */
	private ArrayList tags;
	/**
	 * Id attribute values of selected elements for which a "#id" rule exists.
	 */
	private ArrayList ids;
	/**
	 * Sorted class names from the style container, read once in initializeControls;
	 * setSelectorCombo collects its own fresh copy instead of reading this field.
	 */
	private String[] classes;
	/**
	 * Matches for the current selector as found by setRuleCombo; okPressed and
	 * getStyleDeclarationToPreview index it with the rule combo's selection index, so combo items
	 * must be added in the same order as this array.
	 */
	private RuleItem[] rules;

	private ICSSSelector selector;

	/**
	 * Set from the selector combo only when OK is pressed in class mode, then compared with each
	 * node's class attribute to decide canApply.
	 */
	private String className;
	private boolean canApply = false;
	private boolean tagLowerCase = false;

	private String name = null;
	/**
	 * Current apply type; initializeControls resets it to -1 and overwrites it as each type proves
	 * usable.
	 */
	private int applyType = ATYPE_CLASS;
	private SelectionAdapter atypeListener;

	/**
	 * Selected nodes given by the caller; initializeControls only examines the element entries.
	 */
	private final Node[] nodes;
	/**
	 * First non-empty class attribute found among the selected elements; prevTag, prevClass and
	 * prevId keep the last selector chosen per type so switching the radio away and back restores
	 * it.
	 */
	private String initialClass = null;
	private String prevTag = null;
	private String prevClass = null;
	private String prevId = null;

	/**
	 * Rule chosen when OK was pressed, returned by getStyleRule.
	 */
	private ICSSStyleRule focusedRule;

	/**
	 * used internally in combo use for storing both CSSStyleRule and the selectors
	 * join by ","
	 */
	class RuleItem {
		public ICSSStyleRule rule;
		public String selector;

		public RuleItem(ICSSStyleRule rule, String selector) {
			this.rule = rule;
			this.selector = selector;
		}

		/**
		 * Two items are equal when both the rule and the target selector text are equal, which
		 * lets the traversers use List.contains to avoid recording a rule twice.
		 */
		public boolean equals(Object o) {
			RuleItem item = (RuleItem) o;
			if (rule.equals(item.rule) && selector.equals(item.selector))
				return true;
			else
				return false;
		}
	}

	/**
	 * Collects style rules having a selector equal to the given tag selector, such as "P" or
	 * "A:HOVER"; the target text is parsed once here, and selector stays null when the factory
	 * gives no list or an empty one.
	 */
	class StyleTagTraverser extends DocumentCssTraverser {
		private ArrayList rules = new ArrayList(10);
		private String targetName;
		private ICSSSelector selector;

		public StyleTagTraverser(String tagName) {
			targetName = tagName;

			// check that selector is like [tag][:pseudo, :pseudo...]
			ICSSSelectorList list = CSSSelectorListFactory.getInstance().createSelectorList(targetName);
			if (list != null && list.getLength() > 0) {
				selector = list.getSelector(0);
			} else {
				selector = null;
			}
		}

		private void addTags(ICSSStyleRule rule) {
			ICSSSelectorList selectorList = rule.getSelectors();
			Iterator iSelector = selectorList.getIterator();
			while (iSelector.hasNext()) {
				// selected items is styles include other declare than tagName.
				ICSSSelector sele = (ICSSSelector) iSelector.next();
				// Matching relies on ICSSSelector.equals between the parsed target and each
				// selector of the rule, so one matching selector in a comma-separated list is
				// enough to record the rule.
				if (sele.equals(selector)) {
					RuleItem item = new RuleItem(rule, this.targetName);
					// A rule listing the same selector twice is visited twice; the contains check
					// keeps one entry for it.
					if (!rules.contains(item)) {
						rules.add(new RuleItem(rule, targetName));
					}
				}
			}
		}

		protected void begin(ICSSNode node) {
		}

		protected void end(ICSSNode node) {
		}

		protected short postNode(ICSSNode node) {
			return TRAV_CONT;
		}

		protected short preNode(ICSSNode node) {
			short ret = TRAV_PRUNE;
			if (node instanceof ICSSStyleRule) {
				addTags((ICSSStyleRule) node);
				ret = TRAV_PRUNE;
			} else if (node instanceof ICSSStyleSheet || node instanceof ICSSMediaRule || node instanceof ICSSImportRule) {
				ret = TRAV_CONT; // traverse
			}
			return ret;
		}

		/**
		 * Never stops early, so the whole container is walked.
		 */
		protected boolean hasFinished() {
			return false;
		}

		public ArrayList getStyleTagRules() {
			return rules;
		}
	}

	/**
	 * Collects style rules in which any simple selector of any selector carries the target class,
	 * so ".c", "P.c" and "DIV .c" all match "c"; class names are compared case-sensitively.
	 */
	class StyleClassTraverser extends DocumentCssTraverser {
		private ArrayList rules = new ArrayList(10);
		private String targetName;

		public StyleClassTraverser(String className) {
			targetName = className;
		}

		private void addClasses(ICSSStyleRule rule) {
			boolean found = false;
			ICSSSelectorList selectorList = rule.getSelectors();
			Iterator iSelector = selectorList.getIterator();
			while (iSelector.hasNext()) {
				// found is reset for each selector, so each comma-separated selector is judged on
				// its own, and a match in any of them records the rule once thanks to the contains
				// check.
				found = false;
				ICSSSelector selector = (ICSSSelector) iSelector.next();
				Iterator iItem = selector.getIterator();
				while (iItem.hasNext()) {
					ICSSSelectorItem item = (ICSSSelectorItem) iItem.next();
					// 1: simple selector
					if (item.getItemType() == 1) {
						ICSSSimpleSelector sel = (ICSSSimpleSelector) item;
						// A compound selector such as "P.a.b" reports two classes, each checked by
						// index against the target.
						int nClasses = ((ICSSSimpleSelector) item).getNumOfClasses();
						for (int iClass = 0; iClass < nClasses; iClass++) {
							String className = sel.getClass(iClass);
							if (className.equals(targetName)) {
								found = true;
							}
						}
					}
				}
				if (found) {
					RuleItem item = new RuleItem(rule, this.targetName);
					if (!rules.contains(item)) {
						rules.add(new RuleItem(rule, targetName));
					}
					found = false;
				}
			}
		}

		protected void begin(ICSSNode node) {
		}

		protected void end(ICSSNode node) {
		}

		protected short postNode(ICSSNode node) {
			return TRAV_CONT;
		}

		protected short preNode(ICSSNode node) {
			short ret = TRAV_PRUNE;
			if (node instanceof ICSSStyleRule) {
				addClasses((ICSSStyleRule) node);
				ret = TRAV_PRUNE;
			} else if (node instanceof ICSSStyleSheet || node instanceof ICSSMediaRule || node instanceof ICSSImportRule) {
				ret = TRAV_CONT; // traverse
			}
			return ret;
		}

		protected boolean hasFinished() {
			return false;
		}

		public ArrayList getStyleClassRules() {
			return rules;
		}
	}

	/**
	 * Same equality-based matching as StyleTagTraverser but for an id selector; collectStyleId
	 * guarantees the target text starts with "#".
	 */
	class StyleIdTraverser extends DocumentCssTraverser {
		private ArrayList rules = new ArrayList(10);
		private String targetName;
		private ICSSSelector selector;

		public StyleIdTraverser(String idName) {
			targetName = idName;
			ICSSSelectorList list = CSSSelectorListFactory.getInstance().createSelectorList(targetName);
			if (list != null && list.getLength() > 0) {
				selector = list.getSelector(0);
			} else {
				selector = null;
			}
		}

		private void addIds(ICSSStyleRule rule) {
			ICSSSelectorList selectorList = rule.getSelectors();
			Iterator iSelector = selectorList.getIterator();
			while (iSelector.hasNext()) {
				// selected items is styles include other declare than tagName.
				ICSSSelector sele = (ICSSSelector) iSelector.next();
				if (sele.equals(selector)) {
					RuleItem item = new RuleItem(rule, targetName);
					if (!rules.contains(item)) {
						rules.add(new RuleItem(rule, targetName));
					}
				}
			}
		}

		protected void begin(ICSSNode node) {
		}

		protected void end(ICSSNode node) {
		}

		protected short postNode(ICSSNode node) {
			return TRAV_CONT;
		}

		protected short preNode(ICSSNode node) {
			short ret = TRAV_PRUNE;
			if (node instanceof ICSSStyleRule) {
				addIds((ICSSStyleRule) node);
				ret = TRAV_PRUNE;
			} else if (node instanceof ICSSStyleSheet || node instanceof ICSSMediaRule || node instanceof ICSSImportRule) {
				ret = TRAV_CONT; // traverse
			}
			return ret;
		}

		protected boolean hasFinished() {
			return false;
		}

		public ArrayList getStyleIdRules() {
			return rules;
		}
	}

	/**
	 * Tag case is fixed from the model before any controls exist; one listener instance is shared
	 * by all four radio buttons and routes every change to atypeSelected.
	 */
	public EditStyleDialog(Shell parentShell, Node[] selectionNodes, IDOMModel newModel, StyleContainerProvider provider) {
		super(parentShell, newModel, provider);
		nodes = selectionNodes;
		tags = new ArrayList(10);
		ids = new ArrayList(10);

		setTagLowerCase(newModel);

		atypeListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				atypeSelected();
			}
		};
	}

	/**
	 * Saves the selector text under the type being left before reading the radios, so returning to
	 * that type restores it. The new type comes from whichever radio is selected, falling to the
	 * style attribute when none of the first three is. The selector combo is refilled only on a
	 * real type change, and setRuleCombo runs after applyType is set because it branches on it.
	 */
	private void atypeSelected() {
		// store the current selected tag
		storeCandidate(applyType);

		int oldType = applyType;

		if (tagButton.getSelection()) {
			applyType = ATYPE_TAG;
			selectorLabel.setText(ResourceHandler.SelLabel_HTML);
		} else if (classButton.getSelection()) {
			applyType = ATYPE_CLASS;
			selectorLabel.setText(ResourceHandler.SelLabel_Class);
		} else if (idButton.getSelection()) {
			applyType = ATYPE_ID;
			selectorLabel.setText(ResourceHandler.SelLabel_ID);
		} else {
			applyType = ATYPE_STYLEATTRIBUTE;
			selectorLabel.setText(ResourceHandler.SelLabel_Style);
		}

		if (oldType != applyType) {
			setSelectorCombo(applyType);
		}

		enableField();
		setRuleCombo(selectorCombo.getText());
		if (canSeePreview())
			updateProperties();
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		String title = ResourceHandler.EditStyleDialog_Title;
		newShell.setText(title);
	}

	/**
	 * Builds a two-column group of four radio buttons sharing atypeListener; which one is selected
	 * and enabled is decided later by initializeControls.
	 */
	private Composite createApplyTypeGroup(Composite parent) {

		Group composite = new Group(parent, SWT.NONE);

		composite.setText(ResourceHandler.EditStyleDialog_TypeGroup);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);

		tagButton = new Button(composite, SWT.RADIO);
		String label = ResourceHandler.EditStyleDialog_Radio_HTMLTag;
		tagButton.setText(label);
		tagButton.addSelectionListener(atypeListener);

		classButton = new Button(composite, SWT.RADIO);
		classButton.setText(ResourceHandler.EditStyleDialog_Radio_Class);
		classButton.addSelectionListener(atypeListener);

		idButton = new Button(composite, SWT.RADIO);
		idButton.setText(ResourceHandler.EditStyleDialog_Radio_ID);
		idButton.addSelectionListener(atypeListener);

		styleButton = new Button(composite, SWT.RADIO);
		styleButton.setText(ResourceHandler.EditStyleDialog_Radio_StyleAttr);
		styleButton.addSelectionListener(atypeListener);

		return composite;
	}

	private void initializeControls() {
		String initialSelector = null;

		// The tag option needs somewhere to hold tag rules: it is disabled when the page's content
		// model does not declare a STYLE element and the style container has no style sheets at
		// all.
		if (getModel() != null && !isTagAvailable(getModel().getDocument(), "STYLE")) { //$NON-NLS-1$
			// if the style tag is not allowed, and no styles are linked or imported
			// or embedded, then finish
			if (getStyleContainerProvider().getStyleContainer(getModel()).getStyleSheets().getLength() <= 0)
				tagButton.setEnabled(false);
		}

		// -1 means no type found yet; each later step that finds candidates overwrites it, so the
		// last usable one wins in the order tag, class, id, style attribute.
		applyType = -1;

		// collect tags
		for (int i = 0; nodes != null && i < nodes.length; i++) {
			// Only element nodes are examined; null and non-element entries are skipped.
			if (nodes[i] != null && nodes[i].getNodeType() == Node.ELEMENT_NODE) {
				String tagName = ((Element) nodes[i]).getTagName();
				// Anchors are checked against A and its four link pseudo-classes, each kept only
				// if some rule uses exactly that selector; any other tag is kept as written when a
				// rule for it exists.
				if (tagName.compareToIgnoreCase("A") == 0) { //$NON-NLS-1$
					String[] pseudoNames = {"A", "A:LINK", "A:VISITED", "A:HOVER", "A:ACTIVE",}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

					for (int j = 0; j < pseudoNames.length; j++) {
						if (collectStyleTag(pseudoNames[j]).length != 0)
							tags.add(pseudoNames[j]);
					}
				} else if (collectStyleTag(tagName).length != 0) {
					String tag = ((Element) nodes[i]).getTagName();
					if (tag != null && tag.length() > 0) {
						tags.add(tag);
					}
				}

				// An element without an id attribute yields an empty string from getAttribute,
				// which collectStyleId turns into an empty result, so only ids with a "#id" rule
				// are collected.
				if (collectStyleId(((Element) nodes[i]).getAttribute("id")).length != 0) { //$NON-NLS-1$
					String id = ((Element) nodes[i]).getAttribute("id"); //$NON-NLS-1$
					if (id != null && id.length() > 0) {
						ids.add(id);
					}
				}

				// the style button stays enabled only if the element allows a style
				// attribute and actually has one
				if (!isAttributeAvailable(((Element) nodes[i]), "style") || !((Element) nodes[i]).hasAttribute("style")) { //$NON-NLS-1$ //$NON-NLS-2$
					styleButton.setEnabled(false);
				}

				// The first non-empty class attribute wins and is taken whole, so class="a b"
				// gives "a b" rather than either single name.
				if (((Element) nodes[i]).hasAttribute("class")) { //$NON-NLS-1$
					String klass = ((Element) nodes[i]).getAttribute("class"); //$NON-NLS-1$
					// don't check selected one is included in rule
					if (initialClass == null && klass != null && klass.length() > 0) {
						initialClass = klass;
					}
				}
			}
		}

		// The first collected tag becomes both the default selector and the remembered tag choice.
		if (tags.size() == 0) {
			tagButton.setEnabled(false);
		} else {
			applyType = ATYPE_TAG;
			initialSelector = prevTag = ((String) tags.get(0));
		}

		// collect classes
		classes = ClassesCollector.getClassNames(getStyleContainerProvider().getStyleContainer(getModel()));
		// sort
		List list = Arrays.asList(classes);
		// Arrays.asList is backed by the array, so sorting the list sorts classes in place before
		// the copy is reassigned.
		Collections.sort(list);
		classes = (String[]) list.toArray(new String[0]);
		if (classes.length == 0) {
			classButton.setEnabled(false);
		} else if (initialClass != null && initialClass.length() > 0) {
			initialSelector = prevClass = initialClass;
			applyType = ATYPE_CLASS;
		}

		// collect ids
		if (ids.size() == 0) {
			idButton.setEnabled(false);
		} else {
			applyType = ATYPE_ID;
			initialSelector = prevId = ((String) ids.get(0));
		}

		// The style button is still enabled only if every selected element allows and has a style
		// attribute, and in that case the inline style takes priority over all other types.
		if (styleButton.isEnabled())
			applyType = ATYPE_STYLEATTRIBUTE;

		// fall through to the next available type when a button is disabled
		switch (applyType) {
			// Each case falls into the next when its button is disabled. Tracing ATYPE_TAG with a
			// disabled tag button: applyType becomes ATYPE_CLASS and the class radio is selected
			// without checking whether it is enabled.
			case ATYPE_ID : {
				if (idButton.isEnabled()) {
					idButton.setSelection(true);
					break;
				}
				applyType = ATYPE_TAG;
			}
			case ATYPE_STYLEATTRIBUTE : {
				if (styleButton.isEnabled()) {
					styleButton.setSelection(true);
					break;
				}
				applyType = ATYPE_TAG;
			}
			case ATYPE_TAG : {
				if (tagButton.isEnabled()) {
					tagButton.setSelection(true);
					break;
				}
				applyType = ATYPE_CLASS;
			}
			case ATYPE_CLASS : {
				classButton.setSelection(true);
			}
		}

		// select the default selection
		setSelectorCombo(applyType);
		atypeSelected();
		enableField();

		// Tags are matched ignoring case because setSelectorCombo may have changed their case for
		// display.
		setComboText(initialSelector, selectorCombo, applyType == ATYPE_TAG ? true : false);

		// With no usable type the OK button is disabled, so the dialog cannot be confirmed without
		// a choice.
		if (!tagButton.isEnabled() && !classButton.isEnabled() && !idButton.isEnabled() && !styleButton.isEnabled())
			getButton(IDialogConstants.OK_ID).setEnabled(false);

	}

	public void setDefaultSelection(ICSSSelector selector) {
		this.selector = selector;
		this.selector.getClass();
	}

	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		// Runs after super.createContents because it needs the radios and combos of the dialog
		// area and the OK button of the button bar, both built by the superclass.
		initializeControls();
		return control;
	}

	protected Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		// Create basic container
		final Composite composite = new Composite(parent, SWT.NONE);

		// Create layout for dialog area
		GridLayout layout = new GridLayout();
		// Margins and spacing are given in dialog units and converted to pixels with the dialog
		// font, so the layout scales with the font size.
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);

		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;

		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		return composite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(final Composite parent) {

		// Attaches the workbench help context to the area built by the superclass.
		Control composite = super.createDialogArea(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.core.pdes1000");//$NON-NLS-1$
		return composite;
	}

	private Composite createStyleGroup(Composite parent) {

		// Every control below spans both columns, so they stack vertically: type radios, selector
		// label and combo, rule label and list, then the optional preview button.
		final int numCols = 2;
		final Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numCols;
		composite.setLayout(layout);

		atypeGroup = createApplyTypeGroup(composite);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = numCols;
		atypeGroup.setLayoutData(gridData);

		selectorLabel = new Label(composite, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = numCols;
		selectorLabel.setLayoutData(gridData);
		selectorLabel.setText(""); //$NON-NLS-1$

		// Read-only drop-down whose items setSelectorCombo refills for each apply type.
		selectorCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = numCols;
		selectorCombo.setLayoutData(gridData);
		selectorCombo.setVisibleItemCount(10);
		// Choosing a selector recomputes the matching rules before the preview refreshes, since
		// getStyleDeclarationToPreview reads the rule combo's selection.
		selectorCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// ruleCombo.select? if changed. set rule combo contents.
				setRuleCombo(selectorCombo.getText());
				if (canSeePreview())
					updateProperties();
			}
		});

		ruleLabel = new Label(composite, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = numCols;
		ruleLabel.setLayoutData(gridData);
		ruleLabel.setText(ResourceHandler.EditStyleDialog_Rule);

		// SWT.SIMPLE keeps the list open instead of dropping down; each item is the style sheet
		// name of one matching rule.
		ruleCombo = new Combo(composite, SWT.SIMPLE | SWT.READ_ONLY | SWT.V_SCROLL);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = numCols;
		gridData.heightHint = COMBO_MIN_HEIGHT;
		ruleCombo.setLayoutData(gridData);

		ruleCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// properties view reflect selected rule?
				if (canSeePreview())
					updateProperties();
			}
		});
		// The preview toggle is offered only when a model exists; its layout data is widened to
		// span both columns.
		if (getModel() != null) {
			Button but = createShowHidePreviewButton(composite);
			if (but != null) {
				gridData = (GridData) but.getLayoutData();
				gridData.horizontalSpan = numCols;
			}
		}

		return composite;
	}

	private void enableField() {
		// The three rule-based types enable the selector and rule controls; an inline style has no
		// selector or rule to choose, so they are disabled for it, and any other value leaves them
		// as they are.
		switch (applyType) {
			case ATYPE_TAG : {
				selectorLabel.setEnabled(true);
				selectorCombo.setEnabled(true);
				ruleLabel.setEnabled(true);
				ruleCombo.setEnabled(true);
				break;
			}
			case ATYPE_CLASS : {
				selectorLabel.setEnabled(true);
				selectorCombo.setEnabled(true);
				ruleLabel.setEnabled(true);
				ruleCombo.setEnabled(true);
				break;
			}
			case ATYPE_ID : {
				selectorLabel.setEnabled(true);
				selectorCombo.setEnabled(true);
				ruleLabel.setEnabled(true);
				ruleCombo.setEnabled(true);
				break;
			}
			case ATYPE_STYLEATTRIBUTE : {
				selectorLabel.setEnabled(false);
				selectorCombo.setEnabled(false);
				ruleLabel.setEnabled(false);
				ruleCombo.setEnabled(false);
				break;
			}
		}
	}

	/**
	 * Selector text of the rule chosen when OK was pressed; null for the style attribute and
	 * before OK.
	 */
	public String getName() {
		return name;
	}

	protected ICSSSelector getSelectorToPreview() {
		// Returns null while there is nothing to preview: no model, no selected nodes, or a
		// missing or disposed shell. Otherwise the combo text is parsed and only its first
		// selector is used, so "P, DIV" previews as "P".
		if (getModel() == null)
			return null;

		// test for nodes
		if (nodes == null || nodes.length <= 0)
			return null;

		if (getShell() == null || getShell().isDisposed())
			return null;

		// create a new selector from the current combo text
		ICSSSelector sel = null;
		String selector = getSelectorString();
		if (selector != null && selector.trim().length() > 0) {
			ICSSSelectorList selectors = CSSSelectorListFactory.getInstance().createSelectorList(selector);
			sel = selectors.getSelector(0);
		}
		return sel;
	}

	private String getSelectorString() {
		String selector = null;
		// Null when the combo is missing or already disposed, as after the dialog closes.
		if (selectorCombo != null && !selectorCombo.isDisposed())
			selector = selectorCombo.getText();
		return selector;
	}

	public ICSSStyleRule getStyleRule() {
		return focusedRule;
	}

	public int getStyleApplyType() {
		return applyType;
	}

	protected Combo createPropertiesCombo(Composite parent) {
		// not used
		return null;
	}

	/*
	 * a proxy implementation for selected style attribute
	 */
	protected ICSSStyleRule getStyleDeclarationToPreview() {
		if (getModel() == null)
			return null;

		// test for nodes
		if (nodes == null || nodes.length <= 0)
			return null;

		if (getShell() == null || getShell().isDisposed())
			return null;

		ICSSStyleRule rule = null;
		// For rule types the rule combo's selection index picks from rules; for the style
		// attribute only the first selected node's inline style is wrapped, and the result stays
		// null when that node has no style attribute or does not implement ElementCSSInlineStyle.
		if (applyType != ATYPE_STYLEATTRIBUTE) {
			rule = rules[ruleCombo.getSelectionIndex()].rule;
		} else {
			// create a proxy rule for style attribute
			if (((Element) nodes[0]).getAttributeNode("style") != null //$NON-NLS-1$
						&& nodes[0] instanceof ElementCSSInlineStyle) {
				final CSSStyleDeclaration decl = ((ElementCSSInlineStyle) nodes[0]).getStyle();

				// Minimal ICSSStyleRule that lets the preview treat an inline declaration like a
				// rule: only getStyle and getSelectorText return data, the latter a localized
				// label, while the tree and text accessors return null, 0 or false and the setters
				// do nothing.
				class CSSStyleRuleProxy implements ICSSStyleRule {
					private CSSStyleDeclaration decl;

					public CSSStyleRuleProxy(CSSStyleDeclaration decl) {
						this.decl = decl;
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see org.w3c.dom.css.CSSRule#getType()
					 */
					public short getType() {
						return 0;
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see org.w3c.dom.css.CSSRule#getCssText()
					 */
					public String getCssText() {
						return null;
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see org.w3c.dom.css.CSSRule#setCssText(java.lang.String)
					 */
					public void setCssText(String cssText) throws DOMException {
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see org.w3c.dom.css.CSSRule#getParentStyleSheet()
					 */
					public CSSStyleSheet getParentStyleSheet() {
						return null;
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see org.w3c.dom.css.CSSRule#getParentRule()
					 */
					public CSSRule getParentRule() {
						return null;
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see org.w3c.dom.css.CSSStyleRule#getSelectorText()
					 */
					public String getSelectorText() {
						return ResourceHandler.EditStyleDialog_Style_Attribute;
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see org.w3c.dom.css.CSSStyleRule#getStyle()
					 */
					public CSSStyleDeclaration getStyle() {
						return decl;
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see org.w3c.dom.css.CSSStyleRule#setSelectorText(java.lang.String)
					 */
					public void setSelectorText(String selectorText) throws DOMException {

					}

					public ICSSSelectorList getSelectors() {
						return null;
					}

					public ICSSNode cloneNode(boolean deep) {
						return null;
					}

					public ICSSNamedNodeMap getAttributes() {
						return null;
					}

					public ICSSNodeList getChildNodes() {
						return null;
					}

					public ICSSNode getFirstChild() {
						return null;
					}

					public ICSSNode getLastChild() {
						return null;
					}

					public ICSSNode getNextSibling() {
						return null;
					}

					public short getNodeType() {
						return 0;
					}

					public ICSSDocument getOwnerDocument() {
						return null;
					}

					public ICSSNode getParentNode() {
						return null;
					}

					public ICSSNode getPreviousSibling() {
						return null;
					}

					public boolean hasChildNodes() {
						return false;
					}

				}

				rule = new CSSStyleRuleProxy(decl);
			}
		}
		return rule;
	}

	/**
	 * Returns the tag shared by all selected nodes, upper-cased with the US locale so the result
	 * does not depend on the default locale's case rules; names are compared trimmed and ignoring
	 * case. Example: nodes p and P give "P", while p and div give null.
	 */
	protected String getTagName() {
		String tagName = null;

		for (int i = 0; i < nodes.length; i++) {
			String name = nodes[i].getNodeName();
			if (tagName == null) {
				tagName = name.trim();
			} else if (!tagName.equalsIgnoreCase(name.trim()))
				return null;
		}
		return tagName.toUpperCase(Locale.US);
	}

	/**
	 * True after OK only if some selected element's class attribute equals the chosen class name
	 * exactly.
	 */
	public boolean canApply() {
		return canApply;
	}

	private static boolean isTagAvailable(Document document, String elementName) {
		// Asks the content model of the document whether an element of this name is declared;
		// returns false when no model query is available.
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(document);
		if (modelQuery != null) {
			CMDocument cmdoc = modelQuery.getCorrespondingCMDocument(document);
			CMNamedNodeMap map = cmdoc.getElements();
			CMElementDeclaration ed = (CMElementDeclaration) map.getNamedItem(elementName);
			if (ed != null)
				return true;
		}
		return false;
	}

	// basically same as isTagAvailable
	private static boolean isAttributeAvailable(Element element, String attrName) {
		// Looks the attribute up among those declared for this element; returns false when there
		// is no model query or no element declaration.
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(element.getOwnerDocument());

		if (modelQuery != null) {
			CMElementDeclaration decl = modelQuery.getCMElementDeclaration(element);
			if (decl != null) {
				CMNamedNodeMap map = decl.getAttributes();
				if ((CMAttributeDeclaration) map.getNamedItem(attrName) != null)
					return true;
			}
		}
		return false;
	}

	protected void okPressed() {
		// Results are captured before super.okPressed, which closes the dialog and disposes the
		// combos read here.
		if (applyType != ATYPE_STYLEATTRIBUTE) {
			// className is set only in class mode; in tag or id mode it stays null, so no class
			// attribute equals it and canApply stays false.
			if (applyType == ATYPE_CLASS)
				className = selectorCombo.getText();
			focusedRule = rules[ruleCombo.getSelectionIndex()].rule;
			name = focusedRule.getSelectorText();
			// The whole attribute must match: class="c" matches "c", but class="c d" does not.
			for (int i = 0; i < nodes.length; i++) {
				if (((Element) nodes[i]).hasAttribute("class")) {//$NON-NLS-1$
					String klass = ((Element) nodes[i]).getAttribute("class"); //$NON-NLS-1$
					if (klass.equals(className)) {
						canApply = true;
						break;
					}
				}
			}
		} else {
			// Style-attribute mode has no selector name, and focusedRule is left as it was.
			name = null;
		}
		super.okPressed();
	}

	public String getClassName() {
		return className;
	}

	void storeCandidate(int applyType) {
		// Remembers the combo text under the given type; the style attribute has no selector, so
		// nothing is stored for it.
		if (selectorCombo == null || selectorCombo.isDisposed())
			return;
		switch (applyType) {
			case ATYPE_TAG : {
				prevTag = selectorCombo.getText();
				break;
			}

			case ATYPE_CLASS : {
				prevClass = selectorCombo.getText();
				break;
			}
			case ATYPE_ID : {
				prevId = selectorCombo.getText();
				break;
			}
		}
	}

	void setSelectorCombo(int applyType) {
		// Empties the combo and refills it for the given type; for the style attribute no case
		// matches and it stays empty. A remembered choice is restored when present, otherwise the
		// first item is selected.
		if (selectorCombo == null || selectorCombo.isDisposed())
			return;

		// clear contents
		selectorCombo.removeAll();

		switch (applyType) {
			case ATYPE_TAG : {
				for (int i = 0; i < tags.size(); i++) {
					// Tags are shown in lower case when setTagLowerCase flagged the document and
					// in upper case otherwise, so "p" and "P" display alike.
					if (isTagLowerCase()) {
						selectorCombo.add(((String) tags.get(i)).toLowerCase());
					} else {
						selectorCombo.add(((String) tags.get(i)).toUpperCase());
					}
				}
				if (prevTag != null && prevTag.length() > 0)
					setComboText(prevTag, selectorCombo, true);
				else
					selectorCombo.select(0);

				break;
			}

			case ATYPE_CLASS : {
				// Class names are collected afresh from the style container and sorted here rather
				// than taken from the classes field.
				String[] classes = ClassesCollector.getClassNames(getStyleContainerProvider().getStyleContainer(getModel()));
				// sort
				List list = Arrays.asList(classes);
				Collections.sort(list);
				classes = (String[]) list.toArray(new String[0]);
				if (classes != null) {
					for (int i = 0; i < classes.length; i++) {
						selectorCombo.add(classes[i]);
					}
				}

				if (prevClass != null && prevClass.length() > 0)
					setComboText(prevClass, selectorCombo, false);
				else
					selectorCombo.select(0);

				break;
			}
			case ATYPE_ID : {
				for (int i = 0; i < ids.size(); i++) {
					selectorCombo.add((String) ids.get(i));
				}
				if (prevId != null && prevId.length() > 0)
					setComboText(prevId, selectorCombo, false);
				else
					selectorCombo.select(0);

				break;
			}
		}
	}

	private RuleItem[] collectStyleTag(String tagName) {
		// Walks the style container, including imported sheets, with a StyleTagTraverser and
		// returns its matches as an array; a null or empty name returns an empty array without
		// walking.
		if (tagName == null || tagName.length() == 0) {
			return new RuleItem[0];
		}

		StyleTagTraverser trav = new StyleTagTraverser(tagName);
		trav.setTraverseImported(true);
		trav.apply(getStyleContainerProvider().getStyleContainer(getModel()));

		ArrayList alRule = trav.getStyleTagRules();
		RuleItem[] rules = new RuleItem[(alRule != null) ? alRule.size() : 0];
		if (alRule != null)
			alRule.toArray(rules);

		return rules;
	}

	private RuleItem[] collectStyleClass(String className) {
		// Same as collectStyleTag but with StyleClassTraverser, matching the class name without a
		// leading dot.
		if (className == null || className.length() == 0) {
			return new RuleItem[0];
		}

		StyleClassTraverser trav = new StyleClassTraverser(className);
		trav.setTraverseImported(true);
		trav.apply(getStyleContainerProvider().getStyleContainer(getModel()));

		ArrayList alRule = trav.getStyleClassRules();
		RuleItem[] rules = new RuleItem[(alRule != null) ? alRule.size() : 0];
		if (alRule != null)
			alRule.toArray(rules);

		return rules;
	}

	private RuleItem[] collectStyleId(String idName) {
		if (idName == null || idName.length() == 0) {
			return new RuleItem[0];
		}

		// The id is given exactly one leading "#", so "main" and "#main" both search for "#main".
		StyleIdTraverser trav = null;

		// take care of the # at the beginning of the name, which may be there or not
		if (idName.startsWith("#")) //$NON-NLS-1$
			trav = new StyleIdTraverser(idName);
		else
			trav = new StyleIdTraverser("#" + idName); //$NON-NLS-1$

		trav.setTraverseImported(true);
		trav.apply(getStyleContainerProvider().getStyleContainer(getModel()));

		ArrayList alRule = trav.getStyleIdRules();
		RuleItem[] rules = new RuleItem[(alRule != null) ? alRule.size() : 0];
		if (alRule != null)
			alRule.toArray(rules);

		return rules;
	}

	void setRuleCombo(String selector) {
		// Recomputes rules for the selector under the current type and lists, for each, the name
		// of the style sheet holding it. In style-attribute mode no case matches and rules keeps
		// its previous contents.
		if (selector == null || selector.length() == 0)
			return;

		// clear contents
		ruleCombo.removeAll();

		// collect styles matched with selector
		switch (applyType) {
			case ATYPE_TAG : {
				rules = collectStyleTag(selector);
				break;
			}
			case ATYPE_CLASS : {
				rules = collectStyleClass(selector);
				break;
			}
			case ATYPE_ID : {
				rules = collectStyleId(selector);
				break;
			}
		}

		// set rules
		for (int i = 0; i < rules.length; i++) {
			// The sheet name comes from the CSS model's base location: a workspace container gives
			// its project-relative path from the first slash, so "WebContent/css/site.css" becomes
			// "/css/site.css"; any other location gives its last segment, and an empty or
			// unmanaged location gives a generic header label. A rule whose owner document has no
			// model adds no item.
			ICSSModel cssModel = rules[i].rule.getOwnerDocument().getModel();

			String stylesheetName;
			if (cssModel != null) {
				String base = ModelManagerUtil.getBaseLocation(cssModel);
				if (base != null && base.length() > 0 && !base.endsWith("UNMANAGED_MODEL")) { //$NON-NLS-1$
					IPath jspPath = new Path(base);

					IResource jspResource = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(jspPath);

					if (jspResource != null) {
						String baseName = jspResource.getProjectRelativePath().toString();
						int index = baseName.indexOf('/');
						stylesheetName = baseName.substring(index);
					} else {
						stylesheetName = jspPath.lastSegment();
					}
				} else {
					// it is possible for cssModel to not have a location?
					stylesheetName = ResourceHandler.Rule_Header;
				}

				ruleCombo.add(stylesheetName);
			}
		}
		// With no matching rule, the radio for the current type and the selector combo are
		// disabled; nothing in this dialog re-enables that radio.
		if (rules.length == 0) {
			switch (applyType) {
				case ATYPE_TAG : {
					tagButton.setEnabled(false);
					break;
				}
				case ATYPE_CLASS : {
					classButton.setEnabled(false);
					break;
				}
				case ATYPE_ID : {
					idButton.setEnabled(false);
					break;
				}
			}
			selectorCombo.setEnabled(false);
		} else {
			selectorCombo.setEnabled(true);
		}
		// The last listed rule is selected by default, so with three sheets defining the selector
		// the third one is chosen.
		int ruleCount = ruleCombo.getItemCount();
		if (ruleCount > 0)
			ruleCombo.select(ruleCount - 1);
	}

	public boolean isTagLowerCase() {
		return tagLowerCase;
	}

	public void setTagLowerCase(IStructuredModel model) {
		// Lower-case tags are used only when the structured document is an XML-type IDOMDocument
		// and the model belongs to the HTML family; every other case keeps upper case.
		tagLowerCase = false;
		IStructuredDocument document = model.getStructuredDocument();
		if (document != null && document instanceof IDOMDocument && ((IDOMDocument) document).isXMLType()) {
			tagLowerCase = ModelManagerUtil.isHTMLFamily(model);
		}
	}

	/** Helper method for setting text or selection in a combo *
	 * @param comboText the text
	 * @param targetCombo the items and selection
	 * @param ignoreCase whether to ignore case in determing match */
	protected void setComboText(String comboText, Combo targetCombo, boolean ignoreCase) {
		// sanity check
		if (comboText == null || targetCombo == null || targetCombo.isDisposed())
			return;
		// Each item is tried for an exact match, and with ignoreCase for a case-insensitive one
		// too; the first hit is selected. Example: text "A:HOVER" among items "a:hover" selects
		// that item only when ignoreCase is true, otherwise the text is set directly.
		String[] comboItems = targetCombo.getItems();
		if (comboItems != null) {
			for (int i = 0; i < comboItems.length; i++) {
				if ((comboItems[i] != null && comboItems[i].equals(comboText)) || (ignoreCase && comboItems[i].compareToIgnoreCase(comboText) == 0)) {
					targetCombo.select(i);
					return;
				}
			}
		}
		targetCombo.setText(comboText);
	}

	protected Control createSubDialogArea(Composite parent) {
		// Supplies the style group as this dialog's part of the area laid out by the superclass.
		return createStyleGroup(parent);
	}
}
