package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVTableComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.portal.internal.attrview.AVEMFSelection;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Parameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Written for the build (in no part): the markups a node supports. One checkable row per markup
 * the portal model helpers write into the "supported-markup" parameter (html, chtml, wml), checked
 * when the selected node's "supported-markup" parameter holds it. The caller (MarkupPair) gives
 * the column titles.
 */
public class MarkupData extends AVData implements AVTableComponent {

	/** the "supported-markup" values the model helpers of 519_portal write */
	private static final String[] MARKUPS = { "html", "chtml", "wml" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private AVEMFTableValueItem[] items = new AVEMFTableValueItem[0];
	private int[] rowSelection;
	private int[] columnSelection;

	public MarkupData(AVPage page) {
		super(page);
	}

	protected void update(AVSelection selection) {
		EObject o = selection instanceof AVEMFSelection ? AVEMFData.getModelObject(((AVEMFSelection) selection).getSelection()) : null;
		if (o == null) {
			items = new AVEMFTableValueItem[0];
			setValueSpecified(false);
			return;
		}
		List supported = new ArrayList();
		for (Iterator iter = ModelUtil.getParameterList(o, "supported-markup").iterator(); iter.hasNext();) //$NON-NLS-1$
			supported.addAll(((Parameter) iter.next()).getValue());
		items = new AVEMFTableValueItem[MARKUPS.length];
		for (int i = 0; i < MARKUPS.length; i++)
			items[i] = new AVEMFTableValueItem(MARKUPS[i], MARKUPS[i], supported.contains(MARKUPS[i]));
		setValueSpecified(!supported.isEmpty());
	}

	public Object[] getItems() {
		return items;
	}

	public int getItemCount() {
		return items.length;
	}

	public int getRowCount() {
		return items.length;
	}

	/** a row has only the one item */
	public int getColumnCount() {
		return 1;
	}

	/** the row's one item */
	public AVValueItem[] getRowItems(int index) {
		return 0 <= index && index < items.length ? new AVValueItem[] { items[index] } : null;
	}

	/** every row's item (a row has only the one) */
	public AVValueItem[] getColumnItems(int index) {
		return index == 0 ? items : null;
	}

	public int[] getRowSelectionIndex() {
		return rowSelection;
	}

	public int[] getColumnSelectionIndex() {
		return columnSelection;
	}

	public void setRowSelectionIndex(int[] indices) {
		rowSelection = indices;
	}

	public void setColumnSelectionIndex(int[] indices) {
		columnSelection = indices;
	}
}
