/*
 * Builds and refreshes a property page for a WTable tag. create() lays out sections of attribute
 * pairs (name, visibility, orientation, summary, selection mode), then a data-formatting area with
 * a locale combo and four text fields for decimal, currency, thousands and date symbols. Picking
 * the combo's third entry (index 2) enables those fields and writes their values as attributes.
 * Any other entry clears the four attributes, resets the fields to defaults and disables them.
 * updateControl() copies the selected node's attributes back into the widgets, and dispose()
 * releases the sections and pairs. The symbol values and localeType live in inherited fields that
 * both the combo listener and updatePage() read and write.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginConstants;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPropertyPageFocusListener;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPropertyPageModifyListener;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.CheckButtonPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.NamePair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.OrientationPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.SelectionModePair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Widgets are only built in create(), and both updateControl() and the combo listener dereference
 * them, so create() has to run before either.
 */
public class TablePage extends SpecialAttributesPage {
    public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

    private Composite container;

    /**
     * One container per section; each one is disposed and nulled in dispose().
     */
    private AVContainer nameContainer;	
	private AVContainer initialContainer;	
	private AVContainer orientationContainer;	
	private AVContainer summaryContainer;
	private AVSeparatedContainer selectionModeContainer;	
	
	/**
	 * Each pair binds one widget to one attribute of the tag named in tagName: name, isVisible,
	 * componentOrientation, description and selectionMode.
	 */
	private NamePair namePair;
	private CheckButtonPair hiddenPair;
	private OrientationPair orientationPair;
	private StringPair summaryPair;
	private SelectionModePair selectionModePair;

	/**
	 * The eight formatting labels and text fields are enabled together only while the combo shows
	 * index 2; every other path disables all of them.
	 */
	protected CCombo localeCombo;
	protected Text decimalSymbolText;
	protected Label decimalSymbolLabel;

	private Label currencySymbolLabel;
	private Label thousandSeparatorLabel;
	private Label dateSeparatorLabel;

	protected Text currencySymbolText;
	protected Text thousandSeparatorText;
	protected Text dateSeparatorText;	

	/**
	 * Created once in the constructor and shared by all four symbol text fields, so one listener
	 * instance serves several widgets.
	 */
	private IWCLPropertyPageModifyListener modifyListener = null;
	private IWCLPropertyPageFocusListener focusListener = null;
	
	public TablePage() {
		super(""); //$NON-NLS-1$
		tagName = PREFIX + "WTable"; //$NON-NLS-1$
		
		// Both listeners are built here, before create(), because create() registers them on the
		// text fields.
		modifyListener = new IWCLPropertyPageModifyListener(this);
		focusListener = new IWCLPropertyPageFocusListener(this);
	}

	protected void create() {
		String[] tagNames = { tagName };
		container = getPageContainer();

		nameContainer = new AVContainer(this, container, null, true);
		Composite c1 = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new NamePair(this, tagNames, "name", c1, //$NON-NLS-1$
				IWCLResources.iwcl_general_name);

		initialContainer = new AVContainer(this, container,
				IWCLResources.iwcl_general_initialState, true);
		Composite c2 = createComposite(initialContainer.getContainer(), 2);
		hiddenPair = new CheckButtonPair(this, tagNames, "isVisible", //$NON-NLS-1$
				c2, IWCLResources.iwcl_general_hidden, true, true, 3);

		orientationContainer = new AVContainer(this, container, null, true);
		Composite c3 = createComposite(
				orientationContainer.getContainer(), 2, true);
		orientationPair = new OrientationPair(this, tagNames,
				"componentOrientation", c3, IWCLResources.iwcl_general_orientation); //$NON-NLS-1$

		summaryContainer = new AVContainer(this, container, null, true);
		Composite c4 = createComposite(summaryContainer.getContainer(), 2, true);
		summaryPair = new StringPair(this, tagNames, "description", c4, //$NON-NLS-1$
				IWCLResources.iwcl_general_summary);

		selectionModeContainer = new AVSeparatedContainer(this, container, null,
				true);
		Composite c9 = createComposite(
				selectionModeContainer.getContainer(), 2, true);
		selectionModePair = new SelectionModePair(this,
				tagNames, "selectionMode", c9, IWCLResources.iwcl_feature_select); //$NON-NLS-1$
		
		// The composite's layout is replaced with a two-column grid with 10 pixels between rows,
		// so each label and its control share a row.
		Composite area = createComposite(container, 2);
	
		GridLayout grid = new GridLayout();
		grid.numColumns = 2;
		grid.verticalSpacing = 10;
		area.setLayout(grid);
		GridData gridData = new GridData();
		
		Label separator = new Label(area,SWT.NONE);
		separator.setText(IWCLResources.iwcl_data_formatting);
		separator.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		
		// The empty label fills the second column beside the heading, so the locale label starts a
		// new row.
		new Label(area, SWT.NONE);
		
		Label label = new Label(area,SWT.NONE);
		label.setText(IWCLResources.iwcl_format_getLocale);
		label.setBackground(container.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		localeCombo = new CCombo(area,SWT.FLAT | SWT.READ_ONLY);
		localeCombo.setBackground(container.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		gridData = new GridData();
		gridData.widthHint = 115;
		localeCombo.setLayoutData(gridData);
		localeCombo.setItems(IWCLPluginConstants.localeOptions);
		// Index 0 is the default. SWT sends no selection event for select(), so no attribute is
		// written at this point.
		localeCombo.select(0);

		// The listener refers to text fields and labels created further down. It only runs on a
		// user selection, which comes after create() has built them.
		localeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Index 2 is the only entry that uses custom symbols: the current field texts are
				// written as attributes and the fields are enabled. Example: choosing index 1
				// instead writes "" to all four attributes, resets the fields to the IWCLConstants
				// defaults with "/" for the date, and disables them.
				if (localeCombo.getSelectionIndex() == 2) {
					setAttribute("decimalSymbol",decimalSymbolText.getText());
					setAttribute("thousandSeparator",thousandSeparatorText.getText());
					setAttribute("currencySymbol",currencySymbolText.getText());
					setAttribute("dateSeparator",dateSeparatorText.getText());
					decimalSymbolLabel.setEnabled(true);
					decimalSymbolText.setEnabled(true);
					currencySymbolLabel.setEnabled(true);
					currencySymbolText.setEnabled(true);
					thousandSeparatorLabel.setEnabled(true);
					thousandSeparatorText.setEnabled(true);
					dateSeparatorLabel.setEnabled(true);
					dateSeparatorText.setEnabled(true);
				} else {

					setAttribute("decimalSymbol","");
					setAttribute("thousandSeparator","");
					setAttribute("currencySymbol","");
					setAttribute("dateSeparator","");
					// The inherited cached values are reset along with the text, so later
					// comparisons in updatePage() start from these defaults.
					decimalSymbol = IWCLConstants.DEFAULT_DECIMALSYMBOL;
					decimalSymbolText.setText(decimalSymbol);
					currencySymbol = IWCLConstants.DEFAULT_CURRENCYSYMBOL;
					currencySymbolText.setText(currencySymbol);
					thousandSeparator = IWCLConstants.DEFAULT_THOUSANDSEPARATOR;
					thousandSeparatorText.setText(thousandSeparator);
					dateSeparator = "/";
					dateSeparatorText.setText(dateSeparator);

					decimalSymbolLabel.setEnabled(false);
					decimalSymbolText.setEnabled(false);
					currencySymbolLabel.setEnabled(false);
					currencySymbolText.setEnabled(false);
					thousandSeparatorLabel.setEnabled(false);
					thousandSeparatorText.setEnabled(false);
					dateSeparatorLabel.setEnabled(false);
					dateSeparatorText.setEnabled(false);
				}

				// localeType is looked up by the combo index in VAL_localeType, so the combo items
				// and that array must list the locale types in the same order.
				localeType = IWCLConstants.VAL_localeType[localeCombo.getSelectionIndex()];
				setAttribute("localeType", localeType);
			}
		});
		
		
		decimalSymbolLabel = new Label(area,SWT.NONE);
		decimalSymbolLabel.setText(IWCLResources.iwcl_format_decimalSymbol);
		decimalSymbolLabel.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		decimalSymbolText = WidgetUtil.createTextField(getWidgetFactory(),area, true, false);
		gridData = new GridData();
		gridData.widthHint = 10;
		decimalSymbolText.setLayoutData(gridData);

		// Concatenating with "" turns the default into a String, whatever its declared type.
		decimalSymbolText.setText(IWCLConstants.DEFAULT_DECIMALSYMBOL+"");
		// Each field carries its attribute name as widget data, and the same shared modify and
		// focus listeners are attached to all four fields.
		decimalSymbolText.setData("decimalSymbol");

		decimalSymbolText.addModifyListener(modifyListener);
		decimalSymbolText.addFocusListener(focusListener);
		
		currencySymbolLabel= new Label(area,SWT.NONE);
		currencySymbolLabel.setText(IWCLResources.iwcl_format_currencySymbol);
		currencySymbolLabel.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		currencySymbolText = WidgetUtil.createTextField(getWidgetFactory(),area, true, false);

		gridData = new GridData();
		gridData.widthHint = 50;
		currencySymbolText.setLayoutData(gridData);

		// The currency, thousands and date fields start from the inherited cached values rather
		// than from the constants.
		currencySymbolText.setText(currencySymbol);
		currencySymbolText.setData("currencySymbol");

		currencySymbolText.addModifyListener(modifyListener);
		currencySymbolText.addFocusListener(focusListener);

		thousandSeparatorLabel= new Label(area,SWT.NONE);
		thousandSeparatorLabel.setText(IWCLResources.iwcl_format_thousandSeparator);
		thousandSeparatorLabel.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		thousandSeparatorText = WidgetUtil.createTextField(getWidgetFactory(),area,  true, false);
		gridData = new GridData();
		gridData.widthHint = 10;
		thousandSeparatorText.setLayoutData(gridData);

		thousandSeparatorText.setText(thousandSeparator);
		thousandSeparatorText.setData("thousandSeparator");

		thousandSeparatorText.addModifyListener(modifyListener);
		thousandSeparatorText.addFocusListener(focusListener);

		dateSeparatorLabel= new Label(area,SWT.NONE);
		dateSeparatorLabel.setText(IWCLResources.iwcl_format_dateSeparator);
		dateSeparatorLabel.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		dateSeparatorText = WidgetUtil.createTextField(getWidgetFactory(),area, true, false);
		gridData = new GridData();
		gridData.widthHint = 10;
		dateSeparatorText.setLayoutData(gridData);
		
		dateSeparatorText.setText(dateSeparator);
		dateSeparatorText.setData("dateSeparator");
		dateSeparatorText.addModifyListener(modifyListener);
		dateSeparatorText.addFocusListener(focusListener);

		// The combo was set to index 0 above, so the else branch runs and the formatting fields
		// start disabled; updatePage() later sets the state that matches the node.
		if (localeCombo.getSelectionIndex() == 2) {
			decimalSymbolLabel.setEnabled(true);
			decimalSymbolText.setEnabled(true);
			currencySymbolLabel.setEnabled(true);
			currencySymbolText.setEnabled(true);
			thousandSeparatorLabel.setEnabled(true);
			thousandSeparatorText.setEnabled(true);
			dateSeparatorLabel.setEnabled(true);
			dateSeparatorText.setEnabled(true);
		} else {
			decimalSymbolLabel.setEnabled(false);
			decimalSymbolText.setEnabled(false);
			currencySymbolLabel.setEnabled(false);
			currencySymbolText.setEnabled(false);
			thousandSeparatorLabel.setEnabled(false);
			thousandSeparatorText.setEnabled(false);
			dateSeparatorLabel.setEnabled(false);
			dateSeparatorText.setEnabled(false);
		}	

		// Only the five pairs are registered here; the formatting widgets are refreshed by
		// updatePage() instead.
		addPairComponent(namePair);
		addPairComponent(hiddenPair);
		addPairComponent(orientationPair);
		addPairComponent(summaryPair);
		addPairComponent(selectionModePair);

		// Labels are aligned to one width so the section controls line up in a column.
		alignWidth(new Control[] { namePair.getLabel(),
				initialContainer.getLabel(), initialContainer.getLabel(),
				orientationPair.getLabel(), summaryPair.getLabel(),
				selectionModePair.getLabel()
				});
	}

	public void dispose() {
		// super.dispose() runs first. Then each section and pair is disposed and its field nulled,
		// so the page keeps no references to them.
		super.dispose();

		dispose(nameContainer);
		nameContainer = null;
		dispose(initialContainer);
		initialContainer = null;
		dispose(orientationContainer);
		orientationContainer = null;
		dispose(summaryContainer);
		summaryContainer = null;
		dispose(selectionModeContainer);
		selectionModeContainer = null;

		dispose(namePair);
		namePair = null;
		dispose(hiddenPair);
		hiddenPair = null;
		dispose(orientationPair);
		orientationPair = null;
		dispose(summaryPair);
		summaryPair = null;
		dispose(selectionModePair);
		selectionModePair = null;

	}

	public void updateControl() {
		// Repaint the formatting area that holds the locale combo.
		localeCombo.getParent().redraw();

		// Nodes that are not elements stop here, before super.updateControl(), updatePage() and
		// the hidden pair refresh. updatePage() relies on this check for its Element casts.
		if (!(node instanceof Element))
			return;
		super.updateControl();

		updatePage();

		// hiddenPair gets an explicit data refresh after the rest of the page has been updated.
		hiddenPair.updateData();
	}
	
	/**
	 * Copies the locale and symbol attributes from the element into the widgets and the inherited
	 * cached fields. A missing attribute leaves the cached value as it was, so a node without
	 * localeType keeps the earlier value; localeType must be non-null for the comparisons below.
	 */
	private void updatePage() {
		Attr attr = null;

		// get locale
		attr = ((Element) node).getAttributeNode("localeType");
		if (attr != null)
			localeType = attr.getValue();

		// Index 0 and 1 both disable the custom fields, and only index 2 enables them. A
		// localeType that matches none of the three entries leaves the combo and the enabled
		// states unchanged. select() sends no selection event, so the listener does not rewrite
		// any attributes here.
		if (localeType.equals(IWCLConstants.VAL_localeType[0])) {
			localeCombo.select(0);

			decimalSymbolLabel.setEnabled(false);
			decimalSymbolText.setEnabled(false);
			currencySymbolLabel.setEnabled(false);
			currencySymbolText.setEnabled(false);
			thousandSeparatorLabel.setEnabled(false);
			thousandSeparatorText.setEnabled(false);
			dateSeparatorLabel.setEnabled(false);
			dateSeparatorText.setEnabled(false);
		} else if (localeType.equals(IWCLConstants.VAL_localeType[1])) {
			localeCombo.select(1);

			decimalSymbolLabel.setEnabled(false);
			decimalSymbolText.setEnabled(false);
			currencySymbolLabel.setEnabled(false);
			currencySymbolText.setEnabled(false);
			thousandSeparatorLabel.setEnabled(false);
			thousandSeparatorText.setEnabled(false);
			dateSeparatorLabel.setEnabled(false);
			dateSeparatorText.setEnabled(false);				
		} else if (localeType.equals(IWCLConstants.VAL_localeType[2])) {
			localeCombo.select(2);

			decimalSymbolLabel.setEnabled(true);
			decimalSymbolText.setEnabled(true);
			currencySymbolLabel.setEnabled(true);
			currencySymbolText.setEnabled(true);
			thousandSeparatorLabel.setEnabled(true);
			thousandSeparatorText.setEnabled(true);
			dateSeparatorLabel.setEnabled(true);
			dateSeparatorText.setEnabled(true);
		}
		
		attr = ((Element) node).getAttributeNode("decimalSymbol");
		// The field is rewritten only when the attribute differs from the cache. setText on a Text
		// fires a modify event, so unchanged values cause no event. Example: attribute "," with
		// cache "." sets both to ","; an empty attribute still counts as present and is copied.
		if (attr != null && !decimalSymbol.equals(attr.getValue())) { 
			decimalSymbol = attr.getValue();
			decimalSymbolText.setText(decimalSymbol);
		}

		attr = ((Element) node).getAttributeNode("currencySymbol");
		if (attr != null && !currencySymbol.equals(attr.getValue())) {
			currencySymbol = attr.getValue();
			currencySymbolText.setText(currencySymbol);
		}

		attr = ((Element) node).getAttributeNode("thousandSeparator");
		if (attr != null && !thousandSeparator.equals(attr.getValue())) {
			thousandSeparator = attr.getValue();
			thousandSeparatorText.setText(thousandSeparator);
		}

		attr = ((Element) node).getAttributeNode("dateSeparator");
		// The date separator follows the same rule. An absent attribute keeps the cached value,
		// which is "/" after the listener has handled a non-custom selection.
		if (attr != null && !dateSeparator.equals(attr.getValue())) {
			dateSeparator = attr.getValue();
			dateSeparatorText.setText(dateSeparator);
		}
	}
}
