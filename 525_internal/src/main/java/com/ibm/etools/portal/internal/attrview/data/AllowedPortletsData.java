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
import com.ibm.etools.portal.internal.model.topology.LayoutElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Written for the build (in no part): the portlets a page allows. One checkable row per portlet
 * (application element of type 1) of the topology's portlet tree (its "portlet-name" and unique
 * name), checked when the selected page lists the portlet's unique name in its "allowed-portlet"
 * parameter (the parameter RemoveCommand clears when a portlet is removed).
 */
public class AllowedPortletsData extends AVData implements AVTableComponent {

	/** the titles of the table's columns: the portlet's name and its unique name */
	public static final String[] COLUMNS = { Messages._UI_AllowedPortletsData_0, Messages._UI_AllowedPortletsData_1 };

	private AVEMFTableValueItem[] items = new AVEMFTableValueItem[0];
	private int[] rowSelection;
	private int[] columnSelection;

	public AllowedPortletsData(AVPage page) {
		super(page);
	}

	protected void update(AVSelection selection) {
		List rows = new ArrayList();
		EObject o = selection instanceof AVEMFSelection ? AVEMFData.getModelObject(((AVEMFSelection) selection).getSelection()) : null;
		ApplicationTree portletTree = o instanceof LayoutElement ? ModelUtil.getPortletApplicationTree(o) : null;
		if (portletTree != null) {
			List allowed = ModelUtil.getParameters(((LayoutElement) o).getParameter(), "allowed-portlet"); //$NON-NLS-1$
			for (Iterator iter = portletTree.eAllContents(); iter.hasNext();) {
				Object next = iter.next();
				if (next instanceof ApplicationElement && ((ApplicationElement) next).getType().getValue() == 1) {
					ApplicationElement portlet = (ApplicationElement) next;
					String uniqueName = portlet.getUniqueName();
					rows.add(new AVEMFTableValueItem(ModelUtil.getParameter(portlet, "portlet-name"), uniqueName, //$NON-NLS-1$
							allowed.contains(uniqueName)));
				}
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
