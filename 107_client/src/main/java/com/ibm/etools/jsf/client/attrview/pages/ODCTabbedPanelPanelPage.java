/*
 * Shows the panels of a tabbed panel as an editable table, with one row per panel child element
 * and one column per attribute in ATTR_NAMES. The table part calls back into this page through
 * listeners to get cell editors, the starting values for a new row, and notice of row selection
 * and up/down moves. Selection and moves are copied into the tabbed panel's state adapter as its
 * focus child, and the node's visualization is then refreshed so the design view shows that panel.
 * updateControl goes the other way and selects the table row from the adapter's focus child. Every
 * handler finds its tabbedPanel element through getTargetNode.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVDirectTableEditorPart;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.client.attrview.namespace.pairs.ChildNodeAttributesTablePairNS;
import com.ibm.etools.jsf.client.attrview.parts.DirectNodeListTableEditorPart;
import com.ibm.etools.jsf.client.attrview.pickers.AncestorNodeListPicker;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.attrview.ODCDialogCellEditor;
import com.ibm.etools.jsf.client.vct.attrview.ODCFileSelectionDialogCellEditor;
import com.ibm.etools.jsf.client.vct.model.ODCTabbedPanelStateAdapter;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.TableData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.wst.xml.ui.internal.properties.StringComboBoxCellEditor;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ODCTabbedPanelPanelPage extends ODCPage {
	private static final String[] HEADER_TITLES =
		new String[] {
			Messages._UI_ODC_TOOLS_ATTRVIEW_Id_1,
			Messages._UI_ODC_TOOLS_ATTRVIEW_10,
			Messages._UI_ODC_TOOLS_ODCTabbedPanelPanelPage_5,
			Messages._UI_ODC_TOOLS_ODCTabbedPanelPanelPage_6,
			Messages._UI_ODC_TOOLS_ODCTabbedPanelPanelPage_7,
			Messages._UI_ODC_TOOLS_ODCTabbedPanelPanelPage_8 };
	/**
	 * The order must match HEADER_TITLES and the column numbers used in
	 * createPanelListTableCellEditor: 0 id, 1 name, 2 showFinishCancelButton, 3 disableTab, 4
	 * tabIcon, 5 parentPane.
	 */
	private static final String[] ATTR_NAMES = { "id", "name", "showFinishCancelButton", "disableTab", "tabIcon", "parentPane" };
	/**
	 * Labels that renameButtonNames puts on the table's buttons.
	 */
	private static final String[] BUTTON_NAME = { Messages._UI_ODC_TOOLS_ODCTabbedPanelPanelPage_0,
		Messages._UI_ODC_TOOLS_ODCTabbedPanelPanelPage_1,
		Messages._UI_ODC_TOOLS_ATTRVIEW_BUTTON_0,
		Messages._UI_ODC_TOOLS_ATTRVIEW_BUTTON_1 };

	ChildNodeAttributesTablePairNS fPanelTable;
	protected void create() {
		Composite fBackground = createPageContainer(2, false);
		Composite tableBackground = createAreaComposite(fBackground, 0);
		// The table edits bfPanel children of the tabbedPanel element; the column attributes and
		// header titles are given in parallel arrays.
		fPanelTable = new ChildNodeAttributesTablePairNS(this, new String[] { ODC_PREFIX + "tabbedPanel" }, new String[] { ODC_PREFIX + "bfPanel" }, ATTR_NAMES, tableBackground, Messages._UI_ODC_TOOLS_ODCTabbedPanelPanelPage_4, HEADER_TITLES, false, true, true);
		fPanelTable.renameButtonNames(BUTTON_NAME);
		fPanelTable.setColumnAddIndex(1);
		fPanelTable.addListener(new DirectNodeListTableEditorPart.Listeners.CellEditorFactory() {
			public CellEditor createCellEditor(AVPart part, Table table, int column) {
				return createPanelListTableCellEditor(table, column);
			}
		});
		fPanelTable.addListener(new DirectNodeListTableEditorPart.Listeners.InitialValuesProvider() {
			public String[] provideInitialValues(AVPart part) {
				return handleProviderPanelInitialValues(part);
			}
		});
		fPanelTable.addListener(new DirectNodeListTableEditorPart.Listeners.RowSelectionListener() {
				public void selectionChanged(AVPart part) {
					handleRowSelectionChanged(part);
				}
			});
		fPanelTable.addListener(new DirectNodeListTableEditorPart.Listeners.DoUpListener() {
				public void upSelectedRow(AVPart part) {
					upRowSelection();
				}
			});
		fPanelTable.addListener(new DirectNodeListTableEditorPart.Listeners.DoDownListener() {
				public void downSelectedRow(AVPart part) {
					downRowSelection();
				}
			});
		addPairComponent(fPanelTable);			
	}

	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
	}
	public void updateControl() {
		Node node = getTargetNode();
		if(node != null) {
			ODCTabbedPanelStateAdapter adapter = ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter(node);
			// setRowSelectionIndex takes an array of rows, so the single focus index is wrapped in
			// a one-element array.
			int[] focusPanel = {adapter.getFocusChild()};
			DirectNodeListTableEditorPart tablePart = (DirectNodeListTableEditorPart) fPanelTable.getPart();
			tablePart.setRowSelectionIndex(focusPanel);
		}
		super.updateControl();
	}
	/**
	 * Only the first three columns get a value: a document-unique id built from "bfpanel", the
	 * default tab label, and "false" for showFinishCancelButton.
	 */
	protected String[] handleProviderPanelInitialValues(AVPart part) { 
		NodeSelection selection = (NodeSelection) getSelection();
		String id = JsfComponentUtil.generateUniqueId(selection.getDocument(), "bfpanel");
		String[] initialValue = {id, Messages._UI_ODC_TOOLS_ATTRVIEW_NewTab_1, "false"};
		return initialValue;
	}
	protected CellEditor createPanelListTableCellEditor(Table table, int column) {
		switch(column) {
			// Columns 2 and 3 both hold booleans, so they share one read-only true/false combo.
			case 3:
			case 2: {
				String[] items = {"true", "false"};
				StringComboBoxCellEditor TrueFalseEditor = new StringComboBoxCellEditor(table,items, SWT.READ_ONLY);
				return TrueFalseEditor;
			}
			case 1 : {
				CellEditor labelEditor = new ODCDialogCellEditor() {
					protected Object openDialogBox(Control cellEditorWindow) {
						Node node = getTargetNode();
						// Opens the binding dialog for the "name" attribute; if it returns an
						// empty string and the cell already holds a string, the old value is kept.
						String newValue = openBindStringDataDialog(node, false, "name");
						Object obj = getValue();
						if(obj instanceof String && newValue.length() == 0) {
							return (String)obj;
						}
						return newValue;
					}
					// The design view is refreshed when editing ends, so a changed tab label shows
					// up at once.
					public void deactivate() {
						super.deactivate();
						Node node = getTargetNode();
						if(node != null) {
							VisualizerUtil.refreshNodeVisualization(node);
						}
					}
				};
				labelEditor.create(table);
				return labelEditor;
			}
			case 4 : {
				// Column 4 uses a file-selection editor; its bind path opens the same dialog for
				// "tabIcon" and keeps the current value on an empty result.
				CellEditor labelEditor = new ODCFileSelectionDialogCellEditor(getWidgetFactory(), 2) {
					protected String openDialogBoxForBind(Control cellEditorWindow) {
						Node node = getTargetNode();
						String newValue = openBindStringDataDialog(node, false, "tabIcon");
						Object obj = getValue();
						if(obj instanceof String && newValue.length() == 0) {
							return (String)obj;
						}
						return newValue;
					}
				};
				labelEditor.create(table);
				return labelEditor;
			}
			case 5: {
				// The parent-pane choices come from the id column (0) of the current table data.
				AVValueItem[] ids = ((TableData)fPanelTable.getData()).getColumnItems(0);
				if (ids == null) {
					// If there is no column data, the switch is left and null is returned.
					break;
				} else {
					// Leading empty entry, then every id except the selected row's own
					int sel = table.getSelectionIndex();
					String[] items = new String[ids.length];
					int i = 0;
					// Fills slot 0 with "" and then copies ids, skipping the selected row's own
					// id, so the array length equals ids.length; for ids [a,b,c] with row 1
					// selected the result is ["", a, c].
					for(int j = 0; i < items.length;) {
						if(i == 0) items[i++] = "";
						if(j == sel) ++j;
						if(i >= items.length || j >= items.length)  break;
						items[i] = ids[j].getValue();
						i++; ++j;
					}
					StringComboBoxCellEditor TrueFalseEditor = new StringComboBoxCellEditor(table,items, SWT.READ_ONLY);
					return TrueFalseEditor;
				}
			}
		}			
		// Column 0 and any column not handled above get a null editor.
		return null;
	}

	/**
	 * Copies the first selected row into the adapter as the focus child, and redraws only when
	 * that index actually changes.
	 */
	void handleRowSelectionChanged(AVPart part) {
		Node node = getTargetNode();
		if(node == null) return;
		ODCTabbedPanelStateAdapter adapter = ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter(node);
		AVDirectTableEditorPart tablePart = (AVDirectTableEditorPart)part;
		int[] rows = tablePart.getRowSelectionIndex();
		// Returns if nothing is selected, so the focus child is left as it was.
		if(rows == null || rows.length == 0) return;
		if(adapter.getFocusChild() != rows[0]) {
			adapter.setFocusChild(rows[0]);
			com.ibm.etools.jsf.support.visualization.VisualizerUtil.refreshNodeVisualization(node);
		}
	}

	/**
	 * Moves the adapter's focus child one step down in index, in step with the table's move-up,
	 * then redraws; this method does no range check of its own.
	 */
	void upRowSelection() {
		Node node = getTargetNode();
		if(node == null) return;
		ODCTabbedPanelStateAdapter adapter = ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter(node);
		int focusChild = adapter.getFocusChild();
		--focusChild;
		adapter.setFocusChild(focusChild);
		com.ibm.etools.jsf.support.visualization.VisualizerUtil.refreshNodeVisualization(node);
	}
	/**
	 * Moves the focus child one step up in index, in step with the table's move-down, then
	 * redraws.
	 */
	void downRowSelection() {
		Node node = getTargetNode();
		if(node == null) return;
		ODCTabbedPanelStateAdapter adapter = ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter(node);
		int focusChild = adapter.getFocusChild();
		++focusChild;
		adapter.setFocusChild(focusChild);
		com.ibm.etools.jsf.support.visualization.VisualizerUtil.refreshNodeVisualization(node);
	}
	/**
	 * Returns the nearest tabbedPanel ancestor of the current selection, or null when there is no
	 * selection or the picker finds no match; if several are found, the first is used.
	 */
	public Node getTargetNode() {
		NodeSelection selection = (NodeSelection)getSelection();
		NodeListPicker picker = getNodeListPicker(new String[] { ODC_PREFIX + "tabbedPanel" });
		if(selection == null) return null;
		NodeList list = picker.pickup(selection);
		if(list == null || list.getLength() == 0) return null;
		Node node = list.item(0);
		return node;
	}
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new AncestorNodeListPicker(tagNames);
	}
	public String getHelpId() {
		return "tabbedPanel";
	}
}
