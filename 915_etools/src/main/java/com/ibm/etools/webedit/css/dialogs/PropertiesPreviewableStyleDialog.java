package com.ibm.etools.webedit.css.dialogs;

import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.edit.util.StyleRuleCollectorBySelector;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.css.CSSStyleDeclaration;

/**
 * Dialog with style preview that can switch between large and small mode.
 */
public abstract class PropertiesPreviewableStyleDialog extends Dialog {

	/**
	 * Composite for the properties
	 */
	class PropertiesComposite extends Composite {
		/**
		 * Creates a new properties composite as child of <code>parent</code>
		 * 
		 * @param parent The parent for the new composite
		 * @param style The style of the new composite
		 */
		public PropertiesComposite(Composite parent, int style) {
			super(parent, style);
		}
		
		/**
		 * The computed size is always (0, 0) so that it does not contribute
		 * to the preferred size of the dialog.
		 */
		public Point computeSize(int widthHint, int heightHint, boolean changed) {
			// Reporting (0, 0) keeps this composite from widening the dialog's preferred size; its
			// real width comes only from the widthHint set in toggleProperties.
			return new Point(0, 0);
		}
	}
	
	/**
	 * Delayed updater for the properties.
	 */
	protected class PropertiesUpdater implements Runnable {

		/**
		 * @see Runnable#run
		 */
		public void run() {
			// Only the most recently scheduled updater may run; an older timer that fires after a
			// newer delayUpdateProperties call, or after close() has cleared currentUpdater, does
			// nothing.
			if (this == PropertiesPreviewableStyleDialog.this.currentUpdater) {
				updateProperties();
			}
		}
	}
	

	/**
	 * The composite hosting the properties area
	 */
	private Composite propertiesAreaComposite;

	/**
	 * The properties area, available in the extended state
	 */
	private Control propertiesArea;

	/**
	 * The default width of the properties area
	 */
	private final static int MIN_TABLE_WIDTH= 400;
	
	/**
	 * The properties area
	 */
	private Composite propGroup;

	/**
	 * The properties button
	 */
	private Button propButton;
	
	/**
	 * The chooser to choose the property preview
	 */
	private Combo propCombo;

	/**
	 * The preview table
	 */
	private Table propTable;

	/**
	 * Should we show the properties?
	 */
	private boolean showProperties;
	
	private final IDOMModel model;
	
	private ICSSStyleRule[] rules;
	
	private final StyleContainerProvider provider;

	/**
	 * The possible next updater (current updater is set to <code>null</code> if
	 * the updater was executed).
	 */
	private Runnable currentUpdater;

	/**
	 * Creates a new instance of this class
	 * 
	 * @param parentShell The shell used as parent for the dialog, <code>null</code> if no
	 * parent
	 * @param newModel The model
	 * @param prov The styleContainerProvider
	 */
	protected PropertiesPreviewableStyleDialog(Shell parentShell, IDOMModel newModel, StyleContainerProvider prov) {
		super(parentShell);
		model = newModel;
		provider = prov;
	}

	/**
	 * Can the properties preview be seen?
	 */
	public boolean canSeePreview() {
		return showProperties;
	}

	/**
	 * @see Dialog#close()
	 */
	public boolean close() {
		// Clearing the updater here makes any pending timer a no-op, so no update touches widgets
		// of a closed dialog.
		currentUpdater = null;
		return super.close();
	}

	/**
	 * Creates the standard dialog area and calls
	 * {@link #createSubDialogArea(Composite)}.
	 * Also creates the (initially hidden) composite for the properties preview.
	 * 
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		// The base composite has two columns: the sub dialog area and, next to it, the properties
		// area.
		int numBaseCols = 2;
		
		Composite composite = createBaseComposite(parent, numBaseCols, false);
		createSubDialogArea(composite);
		
		propertiesAreaComposite = createPropertiesAreaComposite(composite);
		
		// This returns the parent rather than the new composite.
		return parent;
	}

	/**
	 * Creates the composite that hosts the properties area. It starts
	 * with a width hint of 0 until the properties view is toggled.
	 */
	protected Composite createPropertiesAreaComposite(Composite parent) {
		Composite composite= new Composite(parent, SWT.NULL);
		GridLayout layout= new GridLayout();
		layout.marginHeight = 0; 
		layout.marginWidth = 0; 
		layout.verticalSpacing = convertVerticalDLUsToPixels(4); 
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4); 

		composite.setLayout(layout); 
		GridData data= new GridData(GridData.FILL_BOTH); 
		// A width hint of 0 keeps the preview area collapsed until toggleProperties sets it to
		// MIN_TABLE_WIDTH.
		data.widthHint = 0;
		composite.setLayoutData(data);
		return composite;
	}
	
	/**
	 * Creates the dialog specific content inside the given composite.
	 */
	protected abstract Control createSubDialogArea(Composite parent);

	
	protected Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		// create composite
		Composite composite = new Composite(parent, SWT.NULL);

		// create layout
		GridLayout layout= new GridLayout();
		layout.numColumns= numColumns;

		layout.marginHeight = convertVerticalDLUsToPixels(7); 
		layout.marginWidth = convertHorizontalDLUsToPixels(7); 
		layout.verticalSpacing = convertVerticalDLUsToPixels(4); 
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4); 
		layout.makeColumnsEqualWidth= makeColumnsEqualWidth; 
		composite.setLayout(layout); 

		GridData data= new GridData(GridData.FILL_BOTH);		
		composite.setLayoutData(data);    

		composite.setFont(parent.getFont());

		return composite;
	}

	/**
	 * Creates the properties area
	 * 
	 * @param parent The parent of the area
	 * @return The properties composite group containing all properties option widgets
	 */
	protected Composite createPropertiesGroup(Composite parent) {
		propGroup = new Composite(parent, SWT.NONE);
		GridLayout layout= new GridLayout();
		propGroup.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = 0;
		propGroup.setLayoutData(gridData);

		createPropertiesLabel(propGroup);
		propCombo = createPropertiesCombo(propGroup);
		propTable = createPropertiesTable(propGroup);

		return propGroup;
	}

	/**
	 * Creates the properties label to explain the properties table
	 */
	protected Label createPropertiesLabel(Composite parent) {
		Label label= new Label(parent, SWT.NONE);
		label.setText(ResourceHandler.UI_CORECSS_P_review_properties_and_values_for__1);
		return label;
	}

	/**
	 * Creates the combo to select the property preview
	 */
	protected Combo createPropertiesCombo(Composite parent) {
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData gridData= new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(gridData);
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updatePropertyTable();
			}
		});
		return combo;
	}

	/**
	 * Creates the properties preview table
	 * 
	 * @param parent The parent for the table
	 */
	protected Table createPropertiesTable(Composite parent) {
		Table table= new Table(parent, SWT.BORDER);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		TableColumn column = new TableColumn(table, SWT.NONE);
		column.setWidth(100);
		column.setText(ResourceHandler.UI_CORECSS_Selector_4);
		
		column = new TableColumn(table, SWT.NONE);
		column.setWidth(100);
		column.setText(ResourceHandler.UI_CORECSS_Property_2);
		
		column = new TableColumn(table, SWT.NONE);
		column.setWidth(150);
		column.setText(ResourceHandler.UI_CORECSS_Value_3);
		
		table.setHeaderVisible(true);

		return table;
	}

	public Button createShowHidePreviewButton(Composite parent) {
		Button but= new Button(parent, SWT.PUSH);
		but.setText(ResourceHandler.UI_CORECSS____Preview__properties_4);
		GridData gridData= new GridData(GridData.HORIZONTAL_ALIGN_END);
		but.setLayoutData(gridData);
		but.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				toggleProperties();
			}
		});
		propButton = but;
		return propButton;
	}

	/**
	 * Delay the next actual update of the properties by 500ms.
	 */
	protected void delayUpdateProperties() {
		currentUpdater = new PropertiesUpdater();
		// Each call replaces currentUpdater, so a burst of calls within 500ms leads to one
		// updateProperties run, 500ms after the last call.
		Display.getCurrent().timerExec(500, currentUpdater);
	}
	
	/**
	 * Get the style rule that should be previewed (from the currently selected
	 * item in the properties chooser).
	 * 
	 * @return The style rule that should be previewed, <code>null</code> if none is selected
	 */
	protected final ICSSStyleRule getCurrentStyleRuleToPreview() {
		if (propCombo != null) {
			int pos = propCombo.getSelectionIndex();
			if (pos >= 0 && pos < propCombo.getItemCount()) {
				// rules is filled in the same order as the combo items in updatePropertyCombo, so
				// the selection index maps straight to a rule; the item-count check also rules out
				// the case where rules is null.
				return rules[pos];
			}
		}
		return null;
	}
	
	public IDOMModel getModel() {
		return model;
	}

	/**
	 * Get the selector of which the style rules should be previewed.
	 * Similar to {@link #getStyleDeclarationToPreview()}, but a selector
	 * instead of a style rule will be returned.
	 * 
	 * @return The selector to preview, possibly <code>null</code>.
	 */
	protected abstract ICSSSelector getSelectorToPreview();
	
	/**
	 * The style declaration that should be previewed.
	 * Null can be returned, in which case an empty style declaration
	 * is assumed.
	 * 
	 * @return The style declaration that should be previewed, possibly null.
	 */
	protected abstract ICSSStyleRule getStyleDeclarationToPreview();
	
	/**
	 * The style rules that should be previewed.
	 * 
	 * @return The style rules that should be previewed, empty if there are none.
	 */
	protected ICSSStyleRule[] getStyleDeclarationsToPreview() {
		// A null rule gives an empty array, so callers never receive null from here.
		ICSSStyleRule rule = getStyleDeclarationToPreview();
		if (rule == null) {
			return new ICSSStyleRule[0];
		}
		return new ICSSStyleRule[]{rule};
	}

	/**
	 * Switches between the small dialog and the wide dialog with the properties preview; nothing
	 * happens once the shell is gone or before the preview button has been created.
	 */
	protected void toggleProperties() {
		/* check if we are still alive */
		if (getShell() == null || getShell().isDisposed() || propButton == null) {
			return;
		}

		/* get current size of dialog */
		Point dialogSize = getShell().getSize();
		
		if (showProperties) {
			// hide the properties part
			Point size = propertiesAreaComposite.getSize();
			// The width is read before collapsing, so the shell can shrink by exactly the width of
			// the preview area.
			propertiesAreaComposite.setSize(0, 0);
			((GridData) propertiesAreaComposite.getLayoutData()).widthHint = 0;
			propertiesAreaComposite.setVisible(false);
			
			// The properties group is rebuilt on every show, so it is disposed on every hide;
			// propCombo and propTable keep pointing at disposed widgets afterwards.
			propertiesArea.dispose();
			
			// update button
			propButton.setText(ResourceHandler.UI_CORECSS____Preview__properties_5);
			propButton.getParent().layout();
			
			// adjust dialog size
			getShell().setSize(dialogSize.x - size.x, dialogSize.y);

		} else {
			//show the properties part
			propertiesAreaComposite.setVisible(true);
			((GridData) propertiesAreaComposite.getLayoutData()).widthHint = MIN_TABLE_WIDTH;

			// The group is created inside the now-visible composite before layout so that the
			// 400px width hint applies to it.
			propertiesArea = createPropertiesGroup(propertiesAreaComposite);
			propertiesAreaComposite.layout();
			
			// update button
			propButton.setText(ResourceHandler.UI_CORECSS_Hide__properties____6);
			propButton.getParent().layout();
			
			// adjust dialog size
			getShell().setSize(dialogSize.x + MIN_TABLE_WIDTH, dialogSize.y);
		}
		
		Composite composite= (Composite)getDialogArea();
		composite.layout();

		// The flag flips only after the layout work, so updateProperties below runs against the
		// freshly created combo and table.
		showProperties = !showProperties;

		if (showProperties) {
			// Only showing fills the combo and table; hiding needs no refresh because the widgets
			// were just disposed.
			updateProperties();
		}

	}

	/**
	 * Refreshes the combo first and then the table; it is skipped without a model or with a
	 * disposed shell.
	 */
	protected void updateProperties() {
		/* check if we still live, and if we have a model */
		if (model == null || getShell() == null || getShell().isDisposed()) {
			return;
		}

		updatePropertyCombo();
		updatePropertyTable();
		
		// Clearing the updater marks the pending update as done; a timer that fires later for this
		// updater will fail the identity check in PropertiesUpdater.run.
		this.currentUpdater = null;
	}

	/**
	 * Rebuilds the combo from all rules matching the preview selector, including rules in imported
	 * style sheets; with no selector or no matches both widgets are disabled.
	 */
	protected void updatePropertyCombo() {
		if (propCombo == null) {
			return;
		}
		ICSSSelector selector = getSelectorToPreview();
		propCombo.removeAll();
		// rules is reset before refilling so a selector with no matching rules leaves no stale
		// array behind the now-empty combo.
		rules = null;
		if (selector != null) {
			StyleRuleCollectorBySelector trav = new StyleRuleCollectorBySelector(selector);
			trav.setTraverseImported(true);
			trav.apply(provider.getStyleContainer(model));
			
			ArrayList ruleList = trav.getRules();
			if (ruleList != null && ruleList.size() > 0) {
				
				for (Iterator it = ruleList.iterator(); it.hasNext(); ) {
					ICSSStyleRule rule = (ICSSStyleRule) it.next();
					String name = rule.getSelectors().getString();
					// This is an identity comparison on the string, not equals(), so it holds only
					// when the model returns this same string instance.
					if (rule.getOwnerDocument().getModel().getStyleSheetType() == "externalCSS") { //$NON-NLS-1$
						IPath path = new Path(ModelManagerUtil.getBaseLocation(rule.getOwnerDocument().getModel()));
						String[] args = new String[] {name, path.lastSegment()};
						// External rules are labelled with the file name, e.g. selector "p" from
						// ".../styles/site.css" is shown with "site.css" through the ItemExtern
						// format.
						name = MessageFormat.format(ResourceHandler.CSSSelectorListDialog_ItemExtern, (Object[]) args);
					}
					propCombo.add(name);
					
				}
				// This array must stay in step with the combo items; getCurrentStyleRuleToPreview
				// indexes it by combo position.
				rules = new ICSSStyleRule[ruleList.size()];
				ruleList.toArray(rules);
				
				// The last collected rule is preselected; the point selects the text range (n-1,
				// n-1), and setText then shows the last item.
				propCombo.setSelection(new Point(ruleList.size() - 1, ruleList.size() - 1));
				propCombo.setText(propCombo.getItem(ruleList.size() - 1));
				
				// Inside this branch the list is never empty, so both widgets are always enabled
				// here.
				propCombo.setEnabled(ruleList.size() > 0);
				propTable.setEnabled(ruleList.size() > 0);
				return;
			}
			
			propCombo.setEnabled(false);
			propTable.setEnabled(false);
			return;
			
		} 
		propCombo.setEnabled(false);
		propTable.setEnabled(false);
		return;
	}

	/**
	 * Fills the preview table with one row for each property of each previewed rule.
	 */
	protected void updatePropertyTable() {
		/* check if we still live, and if we have a model */
		if (model == null || getShell() == null || getShell().isDisposed()) {
			return;
		}

		// This local array hides the rules field; the table shows getStyleDeclarationsToPreview,
		// not the rule picked in the combo, unless a subclass ties them together.
		ICSSStyleRule[] rules = getStyleDeclarationsToPreview();
		CSSStyleDeclaration decl;
		ICSSStyleRule rule;

		propTable.removeAll();
		if (rules != null && rules.length > 0) {
			for (int i = 0; i < rules.length; i++) {
				rule = rules[i];
				String selector = rule.getSelectorText();
				decl = rule.getStyle();
				if (decl != null) {
					// A rule with no declarations still gets a row showing only its selector, so
					// it stays visible in the preview.
					if (decl.getLength() == 0) {
						TableItem item= new TableItem(propTable, SWT.NONE);
						item.setText(new String[]{selector});
					}
					else {
						for (int j = 0; j < decl.getLength(); j++) {
							TableItem item= new TableItem(propTable, SWT.NONE);
							// Each declared property becomes one row: selector, property name and
							// its value from the declaration.
							item.setText(new String[]{selector, decl.item(j), decl.getPropertyValue(decl.item(j))});
						}
					}
				}
			}
		}
	}
	
	protected StyleContainerProvider getStyleContainerProvider() {
		return provider;
	}
}
