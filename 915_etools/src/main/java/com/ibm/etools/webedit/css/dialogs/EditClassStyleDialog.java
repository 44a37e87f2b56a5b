/*
 * Lets the user pick which style rule to edit for one CSS class name, and reports the chosen rule
 * after OK. While the dialog area is built, an inner traverser walks the model's style container,
 * including imported sheets and media rules. It records a RuleItem for every selector that names
 * the class. The items fill a read-only list combo, labelled by each rule's stylesheet, and a
 * combo index is meant to index the rules array. The selected rule feeds the preview, and
 * okPressed stores it in focusedRule for getStyleRule.
 */
package com.ibm.etools.webedit.css.dialogs;

import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.edit.util.DocumentCssTraverser;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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
import org.eclipse.wst.css.core.internal.provisional.document.ICSSMediaRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSimpleSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.core.internal.util.CSSSelectorListFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class EditClassStyleDialog extends PropertiesPreviewableStyleDialog {
	public static final int ATYPE_TAG = 0;
	public static final int ATYPE_CLASS = 1;
	public static final int ATYPE_ID = 2;
	public static final int ATYPE_STYLEATTRIBUTE = 3;

	/**
	 * Width hint shared by every control in the style group; COMBO_MIN_HEIGHT is used as the
	 * height hint of the rule list.
	 */
	public static final int COMBO_MAX_WIDTH = 200;
	public static final int COMBO_MIN_HEIGHT = 60;
	private Label selectorLabel;
	private Text selectorText;
	private Label ruleLabel;
	private Combo ruleCombo;
	private String className;
	/**
	 * Entry i is the rule meant to be shown at combo index i; null until setRuleCombo collects
	 * rules.
	 */
	private RuleItem[] rules;
	/**
	 * Assigned only in okPressed; null if no rule was selected or OK was never pressed.
	 */
	private ICSSStyleRule focusedRule;

	/**
	 * Pairs a matching rule with the name it was found for; selector holds the searched class
	 * name, not the rule's full selector text.
	 */
	class RuleItem {
		public ICSSStyleRule rule;
		public String selector;

		public RuleItem(ICSSStyleRule rule, String selector) {
			this.rule = rule;
			this.selector = selector;
		}
	}

	/**
	 * Collects the style rules that use targetName as a class; the list is never cleared, so
	 * results would accumulate over repeated apply calls on one instance.
	 */
	class StyleClassTraverser extends DocumentCssTraverser {

		private ArrayList rules = new ArrayList(10);
		private String targetName;

		public StyleClassTraverser(String className) {
			targetName = className;
		}

		/**
		 * Adds one RuleItem for each selector of the rule that contains the class in any of its
		 * simple selectors, so '.a, p.a' adds the rule twice, while '.a.a' or 'div .a' adds it
		 * once. The found flag is reset after each selector so a match doesn't carry over to the
		 * next one.
		 */
		private void addClasses(ICSSStyleRule rule) {
			boolean found = false;
			ICSSSelectorList selectorList = rule.getSelectors();
			for (Iterator iSelector = selectorList.getIterator(); iSelector.hasNext();) {
				ICSSSelector selector = (ICSSSelector) iSelector.next();
				for (Iterator iItem = selector.getIterator(); iItem.hasNext();) {
					ICSSSelectorItem item = (ICSSSelectorItem) iItem.next();
					// 1: simple selector item
					if (item.getItemType() == 1) {
						ICSSSimpleSelector sel = (ICSSSimpleSelector) item;
						int nClasses = sel.getNumOfClasses();
						for (int iClass = 0; iClass < nClasses; iClass++) {
							String className = sel.getClass(iClass);
							// Exact, case-sensitive comparison; later hits in the same selector
							// only set the flag again.
							if (className.equals(targetName)) {
								found = true;
							}
						}
					}
				}
				if (found) {
					rules.add(new RuleItem(rule, targetName));
					found = false;
				}
			}
		}

		protected void begin(ICSSNode node) {
		}

		protected void end(ICSSNode node) {
		}

		protected boolean hasFinished() {
			return false;
		}

		protected short postNode(ICSSNode node) {
			return TRAV_CONT;
		}

		/**
		 * Descends only through stylesheets, media rules and import rules; style rules are
		 * inspected and then pruned, and every other node is pruned unread, so rules nested in
		 * media blocks are still reached.
		 */
		protected short preNode(ICSSNode node) {
			short ret = TRAV_PRUNE;

			if (node instanceof ICSSStyleRule) {
				addClasses((ICSSStyleRule) node);
				ret = TRAV_PRUNE;
			}
			else if (node instanceof ICSSStyleSheet || node instanceof ICSSMediaRule || node instanceof ICSSImportRule) {
				ret = TRAV_CONT;
			}
			else
				ret = TRAV_PRUNE;


			return ret;
		}

		public ArrayList getStyleClassRules() {
			return rules;
		}

	};

	/**
	 * The class name is both the text shown in the selector field and the name searched for; a
	 * null or empty name leaves the rule list unfilled.
	 */
	public EditClassStyleDialog(Shell parentShell, String className, IDOMModel newModel, StyleContainerProvider provider) {
		super(parentShell, newModel, provider);
		this.className = className;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		String title = ResourceHandler.EditClassStyleDialog_Title;
		newShell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {
		Control composite = super.createDialogArea(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.core.pdes1000"); //$NON-NLS-1$
		// selectorText and ruleCombo are assigned only in createStyleGroup, so these calls rely on
		// super.createDialogArea having already built the sub area.
		selectorText.setText(className);
		setRuleCombo(className);

		return composite;
	}

	/**
	 * styleGroup
	 */
	private Composite createStyleGroup(Composite parent) {
		int numCols = 2;
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numCols;
		composite.setLayout(layout);

		GridData gridData;

		selectorLabel = new Label(composite, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gridData.horizontalSpan = numCols;
		gridData.widthHint = COMBO_MAX_WIDTH;
		selectorLabel.setLayoutData(gridData);
		selectorLabel.setText(ResourceHandler.SelLabel_Class);

		selectorText = new Text(composite, SWT.READ_ONLY | SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gridData.horizontalSpan = numCols;
		gridData.widthHint = COMBO_MAX_WIDTH;
		selectorText.setLayoutData(gridData);

		// rule selection 
		ruleLabel = new Label(composite, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gridData.horizontalSpan = numCols;
		gridData.widthHint = COMBO_MAX_WIDTH;
		ruleLabel.setLayoutData(gridData);
		ruleLabel.setText(ResourceHandler.EditClassStyleDialog_Rule);

		ruleCombo = new Combo(composite, SWT.VERTICAL | SWT.READ_ONLY | SWT.SIMPLE);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gridData.horizontalSpan = numCols;
		gridData.widthHint = COMBO_MAX_WIDTH;
		gridData.heightHint = COMBO_MIN_HEIGHT;
		ruleCombo.setLayoutData(gridData);
		// Changing the selected rule refreshes the previewed properties, but only while the
		// preview is visible.
		ruleCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (canSeePreview()) {
					updateProperties();
				}
			}
		});

		// The show/hide preview button is added only when there is a model, and is stretched
		// across both grid columns.
		if (getModel() != null) {
			Button but = createShowHidePreviewButton(composite);
			if (but != null) {
				gridData = (GridData) but.getLayoutData();
				gridData.horizontalSpan = numCols;
			}
		}

		return composite;
	}

	/**
	 * getSelectorToPreview
	 */
	protected ICSSSelector getSelectorToPreview() {
		// No preview without a model or a live shell.
		if (getModel() == null || getShell() == null || getShell().isDisposed())
			return null;

		ICSSSelector sel = null;
		// The stored name is parsed as selector text as it stands, and the first selector of the
		// resulting list is used; a null or blank name gives null.
		String selector = className;
		if (selector != null && selector.trim().length() > 0) {

			// construct selectorList
			ICSSSelectorList selectors = CSSSelectorListFactory.getInstance().createSelectorList(selector);

			// use the first selector
			sel = selectors.getSelector(0);

		}
		return sel;
	}

	/**
	 * a ICSSStyleRule which contains the class to be edited.
	 * if className is not in a style rule, this method returns null.
	 */
	public ICSSStyleRule getStyleRule() {
		return this.focusedRule;
	}

	/**
	 * createPropertiesCombo
	 */
	protected Combo createPropertiesCombo(Composite parent) {
		return null;
	}

	/**
	 * getStyleDeclarationToPreview
	 */
	protected ICSSStyleRule getStyleDeclarationToPreview() {
		if (getModel() == null || getShell() == null || getShell().isDisposed())
			return null;

		// The combo index maps directly into rules; no selection (-1) or an index past the array
		// gives null.
		int index = ruleCombo.getSelectionIndex();
		if (rules == null || index < 0 || index >= rules.length)
			return null;

		ICSSStyleRule rule = rules[index].rule;
		return rule;
	}

	protected void okPressed() {
		int index = ruleCombo.getSelectionIndex();
		// The selection is read before super.okPressed, which closes the dialog and disposes the
		// combo.
		focusedRule = (rules != null && index >= 0 && index < rules.length) ? rules[index].rule : null;
		super.okPressed();
	}

	void setRuleCombo(String selector) {

		// A null or empty name returns early, leaving any earlier items and rules as they were.
		if (selector == null || selector.length() == 0) {
			return;
		}

		ruleCombo.removeAll();

		// Rules are recomputed from the model on each call and replace the previous array.
		rules = collectStyleClass(selector);
		for (int i = 0; i < rules.length; i++) {

			// A combo item is added only when the rule's owner model is non-null.
			ICSSModel cssModel = ((ICSSStyleRule) rules[i].rule).getOwnerDocument().getModel();
			if (cssModel != null) {

				// get file name
				String base = ModelManagerUtil.getBaseLocation(cssModel);
				// Labels the rule by its stylesheet. For a workspace resource it uses the
				// project-relative path from its first slash on, so 'WebContent/css/site.css'
				// shows as '/css/site.css'. Outside the workspace it uses the last path segment.
				// With no base location, or one ending in UNMANAGED_MODEL, it uses the generic
				// rule header.
				if (base != null && base.length() > 0 && !base.endsWith("UNMANAGED_MODEL")) {
					IPath jspPath = new Path(base);
					IResource jspResource = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(jspPath);
					String stylesheetName = null;
					if (jspResource != null) {
						String base2 = jspResource.getProjectRelativePath().toString();
						int index = base2.indexOf('/');
						stylesheetName = base2.substring(index);
					}
					else {
						stylesheetName = jspPath.lastSegment();
					}
					ruleCombo.add(stylesheetName);

				}
				else {
					ruleCombo.add(ResourceHandler.Rule_Header);
				}
			}
		}

		// The first rule is preselected so the preview and OK have a rule without any user action.
		if (rules.length > 0) {
			ruleCombo.select(0);
		}
	}

	/**
	 * Selects the item of the given combo that equals the given text,
	 * or sets the text of the combo if there is no such item.
	 */
	protected void setComboText(String comboText, Combo targetCombo) {
		if (comboText == null || targetCombo == null || targetCombo.isDisposed())
			return;

		String[] comboItems = targetCombo.getItems();
		if (comboItems != null) {
			// Selects the first exact, case-sensitive match; only when none matches is the text
			// written into the combo.
			for (int i = 0; i < comboItems.length; i++) {
				if (comboItems[i] != null && comboItems[i].equals(comboText)) {
					targetCombo.select(i);
					return;
				}
			}
		}

		targetCombo.setText(comboText);
	}


	private RuleItem[] collectStyleClass(String className) {

		if (className == null || className.length() == 0) {
			return new RuleItem[0];
		}

		StyleClassTraverser trav = new StyleClassTraverser(className);
		// Imported stylesheets are walked too, so rules reached through import rules are offered.
		trav.setTraverseImported(true);
		trav.apply(getStyleContainerProvider().getStyleContainer(getModel()));
		ArrayList alRule = trav.getStyleClassRules();

		// A null list gives an empty array; otherwise toArray fills an array sized to the list.
		RuleItem[] rules = new RuleItem[alRule != null ? alRule.size() : 0];
		if (alRule != null) {
			alRule.toArray(rules);
		}
		return rules;
	}

	protected Control createSubDialogArea(Composite parent) {
		return createStyleGroup(parent);
	}

}
