/*
 * Adds a button that fills a select component's item list with a fixed palette of named colors. It
 * extends the inherited item editor in three places. It adds the button during button creation,
 * routes its click in the selection handler, and then appends one selectItem entry per palette
 * color. The two static arrays are parallel: index i of the names pairs with index i of the
 * values, and both hold 40 entries.
 */
package com.ibm.etools.jsf.extended.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.ri.attrview.parts.SelectItemPart;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SelectColorItemPart extends SelectItemPart {

	/**
	 * Display labels for the items, taken from the localized message bundle; each one must sit at
	 * the same index as its color value.
	 */
	private static final String[] COLOR_NAMES = { Messages.ColorName_1,
			Messages.ColorName_2, Messages.ColorName_3, Messages.ColorName_4,
			Messages.ColorName_5, Messages.ColorName_6, Messages.ColorName_7,
			Messages.ColorName_8, Messages.ColorName_9, Messages.ColorName_10,
			Messages.ColorName_11, Messages.ColorName_12, Messages.ColorName_13,
			Messages.ColorName_14, Messages.ColorName_15, Messages.ColorName_16,
			Messages.ColorName_17, Messages.ColorName_18, Messages.ColorName_19,
			Messages.ColorName_20, Messages.ColorName_21, Messages.ColorName_22,
			Messages.ColorName_23, Messages.ColorName_24, Messages.ColorName_25,
			Messages.ColorName_26, Messages.ColorName_27, Messages.ColorName_28,
			Messages.ColorName_29, Messages.ColorName_30, Messages.ColorName_31,
			Messages.ColorName_32, Messages.ColorName_33, Messages.ColorName_34,
			Messages.ColorName_35, Messages.ColorName_36, Messages.ColorName_37,
			Messages.ColorName_38, Messages.ColorName_39, Messages.ColorName_40

	};

	/**
	 * Hex color strings stored as each item's value, in the same order as the labels.
	 */
	private static final String [] COLOR_VALUES = {
		"#FDDDCE", "#FFD990", "#FFF799", "#C4DF9B", "#B3FFB2", "#7FCBAE", "#81D3EB", "#ADCDEC", 
		"#D3B6D7", "#FCDEE0", "#CC6666", "#FF9900", "#D3BD2A", "#8FB73E", "#6DB286", "#4F9BAA", 
		"#6D9AB4", "#6F85C2", "#897AB9", "#B7798E", "#ED1C24", "#FF6600", "#FFFF00", "#9ACA3C", 
		"#00FF00", "#00FFFF", "#0000FF", "#4F57A6", "#800080", "#FF00FF", "#FFFFFF", "#F2F2F2", 
		"#E5E5E5", "#D9D9D9", "#CCCCCC", "#B3B3B3", "#999999", "#808080", "#666666", "#000000"
	};

	public SelectColorItemPart(AVData data, Composite parent,
			String title, boolean check, boolean multiple,
			boolean updown, String labelText) {
		super(data, parent, title, check, multiple, updown,
				labelText);
	}

	/**
	 * The inherited buttons and buttonContainer must exist before this runs, so super is called
	 * first. alignWidth then gives all six buttons, the new one included, a common width.
	 */
	protected void createButtons() {
		super.createButtons();

		GridData gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		addDefaultButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.SelectOneColorPage_AddDefaultColors,
				SWT.PUSH, gd);
		addDefaultButton.addSelectionListener(this);
		
        WidgetUtil.alignWidth(new Control[] { addButton, add2Button, deleteButton,
        		upButton, downButton, addDefaultButton});
	}
		
	private Button addDefaultButton;

	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {

		// The event is still passed to super after the default colors are added, so inherited
		// handling also sees every click.
		if (e.widget == addDefaultButton) {
			handleAddDefaultButton(e);
		}
		super.widgetSelected(e);
	}
	
	protected void handleAddDefaultButton(SelectionEvent e) {
		// The cell editor is disabled before entries are added.
		disableCellEditor();
		// One map is reused across the loop; it is cleared and refilled with the label and value
		// for the current index.
		Map attrs = new HashMap(2);
		for (int i = 0; i < COLOR_NAMES.length; i++) {
			attrs.clear();
			attrs.put("itemLabel", COLOR_NAMES[i]);
			attrs.put("itemValue", COLOR_VALUES[i]);
			
			// The tag name is the page's core prefix text followed directly by selectItem;
			// String.valueOf turns a null prefix into the text "null".
			addEntry(new StringBuffer(String.valueOf(getJsfPage()
					.getCORE_PREFIX())).append("selectItem").toString(), null, attrs);
		}
	}
}
