/*
 * Builds a three-column options table (name, value, selected) inside the attribute page and
 * flattens its rows back into one list. createArea must run before getOptionList, because it sets
 * the inherited column widths, titles and editor count that the parent's createArea uses to build
 * dataTable, which getOptionList then reads.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.dialogs.insert.IPartContainer;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

public class OptionPageTableEditor extends AbstractOptionPageTableEditor {
	private int type = 2;

	public OptionPageTableEditor(IPartContainer olc, int type, IWCLPage page) {
		super(page);
		this.type = type;
	}

	/**
	 * Returns three strings per row in row order, so row i sits at indexes 3i to 3i+2. An empty
	 * table yields an empty Vector.
	 */
	public Vector getOptionList() {
		TableItem[] ti = dataTable.getItems();
		Vector ol = new Vector(ti.length);
		// each row contributes name, value and selected flag
		for (int i = 0; i < ti.length; i++) {
			ol.add(ti[i].getText(0));
			ol.add(ti[i].getText(1));
			ol.add(ti[i].getText(2));
		}
		return ol;
	}

	public Composite createArea(Composite parent) {
		int[] cWidthsList = new int[] { convertHorizontalDLUsToPixels(50),
				convertVerticalDLUsToPixels(80),
				convertVerticalDLUsToPixels(40) };
		String[] cTitlesList = new String[] { IWCLResources.iwcl_general_option_name,
				IWCLResources.iwcl_general_option_value, IWCLResources.iwcl_general_option_selected };
		listTitle = IWCLResources.iwcl_general_options;
		boolean showCheckbox = false;
		enableSelected = true;
		editorsNum = 3;
		columnWidths = cWidthsList;
		columnTitles = cTitlesList;

		parent.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		
		return super.createArea(parent, true, showCheckbox);
	}

}
