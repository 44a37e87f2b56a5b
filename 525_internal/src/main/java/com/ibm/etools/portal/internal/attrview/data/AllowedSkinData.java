package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVTableComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.portal.internal.attrview.AVEMFSelection;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The skins a theme allows: one checkable row per skin of the topology's skin tree (its resource
 * root and unique name), checked when the selected theme lists the skin's unique name in its
 * "allowed-skin" parameter.
 */
public class AllowedSkinData extends AVData implements AVTableComponent {

	/** the titles of the table's columns: the skin's resource root and its unique name */
	public static final String[] COLUMNS = { Messages._UI_AllowedSkinData_0, Messages._UI_AllowedSkinData_1 };

	private AVEMFTableValueItem[] items = new AVEMFTableValueItem[0];
	private int[] rowSelection;
	private int[] columnSelection;

	public AllowedSkinData(AVPage page) {
		super(page);
	}

	protected void update(AVSelection selection) {
		List rows = new ArrayList();
		EObject o = selection instanceof AVEMFSelection ? AVEMFData.getModelObject(((AVEMFSelection) selection).getSelection()) : null;
		ApplicationTree skinTree = o instanceof ApplicationElement ? ModelUtil.getSkinApplicationTree(o) : null;
		if (skinTree != null) {
			List allowed = ModelUtil.getParameters(((ApplicationElement) o).getParameter(), "allowed-skin"); //$NON-NLS-1$
			for (Iterator iter = skinTree.getApplicationElement().iterator(); iter.hasNext();) {
				ApplicationElement skin = (ApplicationElement) iter.next();
				String uniqueName = skin.getUniqueName();
				rows.add(new AVEMFTableValueItem(ModelUtil.getParameter(skin, "resourceroot"), uniqueName, //$NON-NLS-1$
						allowed.contains(uniqueName)));
			}
		}
		items = (AVEMFTableValueItem[]) rows.toArray(new AVEMFTableValueItem[rows.size()]);
		setValueSpecified(items.length > 0);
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

	public int getColumnCount() {
		return COLUMNS.length;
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
