/*
 * Provides an editable combo preloaded with the platform's supported encodings, each stored with
 * its display name in a SelectionTable. The table is filled before the combo is made, and a title
 * label, when given, takes an extra grid column.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.SelectionTable;
import com.ibm.etools.webedit.utils.EncodingUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class PageEncodingPart extends EditableComboPart {

public PageEncodingPart(Composite parent, String title) {
	super(parent);
	table = new SelectionTable();
	String[] encodings = EncodingUtil.getSupportedEncodings();
	if (encodings != null) {
		for (int i = 0; i < encodings.length; i++) {
			table.addItem(encodings[i], EncodingUtil.getDisplayName(encodings[i]));
		}
	}

	if (title != null) {
		createRoot(2, 4, 1);
		createTitleLabel(title);
	}
	else
		createRoot(1, 4, 1);
	
	GridData data = new GridData();
	// Lets the combo stretch to fill the row's spare width.
	data.grabExcessHorizontalSpace = true;
	data.horizontalAlignment = GridData.FILL;

	combo = PartsUtil.createCombo(getRoot(), null, SWT.NONE, data);

	combo.addFocusListener(this);
	combo.addSelectionListener(this);
	combo.addKeyListener(this);
	combo.addModifyListener(this);
}
}
