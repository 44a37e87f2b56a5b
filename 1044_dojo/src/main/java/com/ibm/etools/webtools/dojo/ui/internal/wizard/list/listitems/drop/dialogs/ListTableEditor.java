/*
 * Edits the list items of a Dojo list in a six-column table: icon, label, right text,
 * variable-height option, move-to view and transition. Each base editing operation (check, delete,
 * apply, move up or down, add) is followed by updateValues, which writes all rows into two model
 * properties: concatenated cell texts and their lengths. Cell editors are built lazily per column
 * and cached. The move-to combo lists mobile View divs found in the active HTML editor's document.
 * Callers run setDefaults before createArea, as ListDialog does.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.listitems.drop.dialogs;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.dialogs.insert.AbstractListEditor;
import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.etools.webedit.dialogs.insert.InsertDlgTableEditAction;
import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.list.table.celleditors.ListComboBoxCellEditor;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.list.table.celleditors.ListImageCellEditor;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.list.table.celleditors.ListLabelCheckBoxCellEditor;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.list.table.listeners.ListToolTipTableListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ListTableEditor extends AbstractListEditor {
	private static final String LIST_ITEM_DIALOG_INSERT_INSTRUCTION = Messages.ListItemDefinitionPage_InsertElementsIntruction;
	private static final String LABEL_CELLTITLE_ICON = Messages.ListItemDefinitionPage_IconColumnHeader;
	private static final String LABEL_CELLTITLE_MOVE_TO = Messages.ListItemDefinitionPage_MoveToColumnHeader;
	private static final String LABEL_CELLTITLE_TRANSITION = Messages.ListItemDefinitionPage_TransitionColumnHeader;
	private static final String LABEL_CELLTITLE_CLASS = Messages.ListItemDefinitionPage_ClassColumnHeader;
	private static final String LABEL_CELLTITLE_LABEL = Messages.ListItemDefinitionPage_ItemLabelColumnHeader;
	private static final String LABEL_CELLTITLE_RIGHTTEXT = Messages.ListItemDefinitionPage_RightTextColumnHeader;
	/**
	 * Transition names serve as both the display string and the value in ListItemTransitions.
	 */
	private static final String NO_TRANSITION = "none"; //$NON-NLS-1$
	private static final String TRANSITION_FADE = "fade"; //$NON-NLS-1$
	private static final String TRANSITION_FLIP = "flip"; //$NON-NLS-1$
	private static final String TRANSITION_SLIDE = "slide"; //$NON-NLS-1$
	/**
	 * Appended to the serialized values only for rows whose column 3 holds the affirmative option.
	 */
	private static final String CLASS_MOBILE_VARIABLE_HEIGHT = "mblVariableHeight"; //$NON-NLS-1$
	private static final String AFFIRMATIVE_OPTION_INCLUDE_MOBILE_VARIABLE_HEIGHT = Messages.ListItemDefinitionPage_IncludeVariableHeightYesOption;
	private static final String NEGATIVE_OPTION_INCLUDE_MOBILE_VARIABLE_HEIGHT = Messages.ListItemDefinitionPage_IncludeVariableHeightNoOption;
	private static final String ITEM_LABEL_COLUMN_TOOLTIP = Messages.ListItemDefinitionPage_ItemLabelColumnTooltip;
	private static final String RIGHT_TEXT_COLUMN_TOOLTIP = Messages.ListItemDefinitionPage_RightTextColumnTooltip;
	private static final String CLASS_VARIABLE_HEIGHT_COLUMN_TOOLTIP = Messages.ListItemDefinitionPage_VariableHeightColumnTooltip;
	private static final String MOVE_TO_COLUMN_TOOLTIP = Messages.ListItemDefinitionPage_MoveToColumnTooltip;
	private static final String TRANSITION_COLUMN_TOOLTIP = Messages.ListItemDefinitionPage_TransitionColumnTooltip;
	private static final String DOJO_TYPE_NODE_NAME = "dojoType"; //$NON-NLS-1$
	private static final String DOJO_MOBILE_VIEW_NODE_VALUE = "dojox.mobile.View"; //$NON-NLS-1$
	
	IDataModel model;
	/**
	 * Filled once in the constructor and used as the read-only choices of the transition column
	 * (index 5).
	 */
	private String[] availableTransitions = null;

	/**
	 * Four entries whose display string and value are the same transition name.
	 */
	protected class ListItemTransitions extends ComboDataType {
		protected void initData() {
			super.initTable(4);
			add(NO_TRANSITION, NO_TRANSITION);
			add(TRANSITION_FADE, TRANSITION_FADE);
			add(TRANSITION_FLIP, TRANSITION_FLIP);
			add(TRANSITION_SLIDE, TRANSITION_SLIDE);
		}
	}

	/**
	 * Copies the transition display strings into availableTransitions so that the column 5 combo
	 * can take a plain String array.
	 */
	public ListTableEditor(IPartContainer olc, int type, IDataModel model) {
		super(olc, null);
		this.model = model;
		ListItemTransitions transitions = new ListItemTransitions();
		Object[] o = transitions.getDisplayStringList().toArray();
		availableTransitions = new String[o.length];
		for (int i = 0; i < o.length; ++i) {
			availableTransitions[i] = (String) o[i];
		}
	}

	/**
	 * Assigns the button and menu labels and the list title that the base class reads when the
	 * area is built.
	 */
	public void setDefaults() {
		opEditName = Messages.UI_INSDLG_InsertSelect_Edit__Name_1;
		opMoveUp = Messages.UI_INSDLG_InsertSelect__Up_4;
		opMoveDown = Messages.UI_INSDLG_InsertSelect_Do_wn_5;
		opDelete = Messages.UI_INSDLG_InsertSelect_R_emove_9;
		opNew = Messages.UI_INSDLG_InsertSelect__Add_7;
		listTitle = LIST_ITEM_DIALOG_INSERT_INSTRUCTION;
	}

	/**
	 * Index 0 (icon) and any index above 5 get no tooltip.
	 */
	private String getColumnTooltip(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return null;
		case 1:
			return ITEM_LABEL_COLUMN_TOOLTIP;
		case 2:
			return RIGHT_TEXT_COLUMN_TOOLTIP;
		case 3:
			return CLASS_VARIABLE_HEIGHT_COLUMN_TOOLTIP;
		case 4:
			return MOVE_TO_COLUMN_TOOLTIP;
		case 5:
			return TRANSITION_COLUMN_TOOLTIP;
		}
		return null;
	}

	/**
	 * Column widths, titles and editor count must be assigned before super.createArea, which
	 * builds dataTable from them. dataTable is only usable after that call.
	 */
	public Composite createArea(Composite parent) {

		int[] cWidths = getWidths();
		String[] cTitles = getTitles();

		enableSelected = false;

		editorsNum = getEditorNum();
		columnWidths = cWidths;
		columnTitles = cTitles;

		Composite area = super.createArea(parent);

		ListToolTipTableListener listener = new ListToolTipTableListener(dataTable);
		// Each column gets its tooltip both on the header and in the listener, which handles
		// tooltips over the cells.
		for (int i = 0; i < dataTable.getColumnCount(); i++) {
			String tooltipText = getColumnTooltip(i);
			listener.setColumnToolTip(i, tooltipText);
			dataTable.getColumn(i).setToolTipText(tooltipText);
		}

		dataTable.addListener(SWT.Dispose, listener);
		dataTable.addListener(SWT.KeyDown, listener);
		dataTable.addListener(SWT.MouseMove, listener);
		dataTable.addListener(SWT.MouseExit, listener);
		dataTable.addListener(SWT.MouseDown, listener);
		dataTable.addListener(SWT.MouseHover, listener);

		return area;
	}

	/**
	 * The title order fixes the column indexes used by getColumnTooltip, getCellEditor, doNew and
	 * updateValues.
	 */
	protected String[] getTitles() {
		String[] titles = { LABEL_CELLTITLE_ICON, LABEL_CELLTITLE_LABEL, LABEL_CELLTITLE_RIGHTTEXT,
				LABEL_CELLTITLE_CLASS, LABEL_CELLTITLE_MOVE_TO, LABEL_CELLTITLE_TRANSITION };
		return titles;
	}

	/**
	 * Widths in horizontal DLUs are 100, 100, 100, 80, 100 and 60, one per title.
	 */
	protected int[] getWidths() {
		int[] widths = { convertHorizontalDLUsToPixels(100), convertHorizontalDLUsToPixels(100),
				convertHorizontalDLUsToPixels(100), convertHorizontalDLUsToPixels(80),
				convertHorizontalDLUsToPixels(100),
				convertHorizontalDLUsToPixels(60) };
		return widths;
	}

	/**
	 * Must equal the number of titles and widths. getCellEditor and swap size their arrays with
	 * it.
	 */
	protected int getEditorNum() {
		return 6;
	}

	/**
	 * Re-serializing after every base operation keeps the model properties in step with the table.
	 */
	public void doCheck() {
		super.doCheck();
		updateValues();
	}

	public void doDelete() {
		super.doDelete();
		updateValues();
	}

	public void applyEditorValue() {
		super.applyEditorValue();
		updateValues();
	}

	public void doMoveDown() {
		super.doMoveDown();
		updateValues();
	}

	public void doMoveUp() {
		super.doMoveUp();
		updateValues();
	}

	/**
	 * Relies on super.doNew leaving the new row selected. An empty selection would make tiArray[0]
	 * throw. New rows start with the negative variable-height option.
	 */
	public void doNew() {
		super.doNew();
		TableItem[] tiArray = dataTable.getSelection();
		tiArray[0].setText(3, NEGATIVE_OPTION_INCLUDE_MOBILE_VARIABLE_HEIGHT);
		updateValues();
	}

	// Stores all cell texts concatenated, plus their lengths ("," between cells, ";" after each row)
	private void updateValues() {
		StringBuffer optionValues = new StringBuffer();
		StringBuffer optionLengths = new StringBuffer();
		// For example, a row with "a.png", "Home", "", the affirmative option, "v1" and "fade"
		// adds "a.pngHome" + "mblVariableHeight" + "v1fade" to the values and "5,4,0,17,2,4;" to
		// the lengths. The lengths let a reader split the values back into cells.
		for (TableItem item : dataTable.getItems()) {
			optionValues.append(item.getText(0) + item.getText(1) + item.getText(2));
			optionLengths.append(item.getText(0).length() + "," + item.getText(1).length() + ","
					+ item.getText(2).length() + ",");
			if (item.getText(3).equals(AFFIRMATIVE_OPTION_INCLUDE_MOBILE_VARIABLE_HEIGHT)) {
				optionValues.append(CLASS_MOBILE_VARIABLE_HEIGHT);
				optionLengths.append(CLASS_MOBILE_VARIABLE_HEIGHT.length() + ",");
			} else {
				// A negative option appends no text, so its length entry is 0.
				optionLengths.append("0,");
			}
			optionValues.append(item.getText(4) + item.getText(5));
			optionLengths.append(item.getText(4).length() + "," + item.getText(5).length() + ";");
		}

		// An empty table stores two empty strings.
		model.setProperty("ListWizardProperties.propertiesvalues", optionValues.toString()); //$NON-NLS-1$
		model.setProperty("ListWizardProperties.propertiesvalueslenghts", optionLengths.toString()); //$NON-NLS-1$
	}

	/**
	 * Uses the active editor's HTMLEditDomain adapter, falling back to ActionUtil's active editor
	 * part when no editor is active. Any exception, such as a missing window or page or a failed
	 * cast, yields null.
	 */
	protected final HTMLEditDomain getDomain() {
		try {
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor();
			Object domain = (editor != null) ? editor.getAdapter(HTMLEditDomain.class)
					: ActionUtil.getActiveEditorPart();
			return ((HTMLEditDomain) domain);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the ids of View divs that the move-to column can target, or an empty array when no
	 * domain is available.
	 */
	protected String[] getAvailableViews() {
		List<String> availableViews = new ArrayList<String>();
		HTMLEditDomain pageModel = getDomain();
		if (pageModel != null) {
			IDOMDocument doc = (IDOMDocument) pageModel.getActiveModel().getDocument();
			ArrayList<Node> viewsInSameHierarchy = new ArrayList<Node>();
			Node parentNode = null;
			if (pageModel.getSelectionMediator() != null && pageModel.getSelectionMediator().getRange() != null) {
				parentNode = pageModel.getSelectionMediator().getRange().getEndContainer();
				// Walks up from the selection's end container and records every View ancestor, so
				// that views enclosing the selection can be excluded below.
				while (parentNode != null) {
					NamedNodeMap attributesMap = parentNode.getAttributes();
					if (attributesMap != null) {
						Node dojoTypeNode = attributesMap.getNamedItem(DOJO_TYPE_NODE_NAME);
						if (dojoTypeNode != null && dojoTypeNode.getNodeValue().equals(DOJO_MOBILE_VIEW_NODE_VALUE)) {
							viewsInSameHierarchy.add(parentNode);
						}
					}
					parentNode = parentNode.getParentNode();
				}
			}
			NodeList divTagList = doc.getElementsByTagName("DIV"); //$NON-NLS-1$
			for (int i = 0; i < divTagList.getLength(); i++) {
				Element divTag = (Element) divTagList.item(i);
				NamedNodeMap attributesMap = divTag.getAttributes();
				if (attributesMap != null) {
					Node dojoTypeNode = attributesMap.getNamedItem(DOJO_TYPE_NODE_NAME); 
					if (dojoTypeNode != null && dojoTypeNode.getNodeValue().equals(DOJO_MOBILE_VIEW_NODE_VALUE)) { 
						Node dojoIdNode = attributesMap.getNamedItem("id"); //$NON-NLS-1$
						// Skips divs without an id, divs with an empty id, and the enclosing views
						// collected above.
						if (dojoIdNode != null && !dojoIdNode.getNodeValue().isEmpty() && !viewsInSameHierarchy.contains(divTag)) {
							availableViews.add(dojoIdNode.getNodeValue());
						}
					}
				}
			}
		}
		return availableViews.toArray(new String[0]);
	}

	/**
	 * Editors are cached per column, so the column 4 view list is computed only when that editor
	 * is first created. columnToEdit must be 0 to 5, because otherwise o stays null and the
	 * addListener call fails.
	 */
	protected CellEditor getCellEditor(int columnToEdit) {
		if (editors == null) {
			editors = new CellEditor[editorsNum];
		}
		Object o = editors[columnToEdit];
		if (o != null) {
			return (CellEditor) o;
		}
		switch (columnToEdit) {
		case 0:
			o = new ListImageCellEditor(dataTable);
			break;
		case 1:
			o = new TextCellEditor(dataTable);
			break;
		case 2:
			o = new TextCellEditor(dataTable);
			break;
		case 3:
			o = new ListLabelCheckBoxCellEditor(dataTable, NEGATIVE_OPTION_INCLUDE_MOBILE_VARIABLE_HEIGHT,
					AFFIRMATIVE_OPTION_INCLUDE_MOBILE_VARIABLE_HEIGHT);
			break;
		case 4:
			o = new ListComboBoxCellEditor(dataTable, getAvailableViews());
			break;
		case 5:
			o = new ListComboBoxCellEditor(dataTable, availableTransitions,
					SWT.READ_ONLY);
			break;
		}
		((CellEditor) o).addListener(new ICellEditorListener() {
			public void editorValueChanged(boolean oldValidState, boolean newValidState) {
				dataTable.notifyListeners(SWT.KeyDown, null);
			}

			public void cancelEditor() {
			}

			public void applyEditorValue() {
				dataTable.notifyListeners(SWT.KeyDown, null);
			}
		});

		editors[columnToEdit] = (CellEditor) o;
		return (CellEditor) o;
	}

	/**
	 * Removes the edit-name action that the base menu adds, because cells are edited in place.
	 */
	protected void internalMenuAboutToShow(IMenuManager mgr) {
		super.internalMenuAboutToShow(mgr);
		Object editName = fActions.get(opEditName);
		mgr.remove(new ActionContributionItem(
				(InsertDlgTableEditAction) editName));
	}

	/**
	 * Exchanges two rows by disposing both and recreating them with each other's texts and
	 * InsertElementData. Both rows' values are read before their items are disposed.
	 */
	protected void swap(int n1, int n2) {
		TableItem ti1 = dataTable.getItem(n1);
		TableItem ti2 = dataTable.getItem(n2);

		String[] values1 = new String[editorsNum];
		for (int i = 0; i < editorsNum; i++) {
			values1[i] = ti1.getText(i);
		}
		Object data1 = ti1.getData("InsertElementData"); //$NON-NLS-1$
		ti1.dispose();

		String[] values2 = new String[editorsNum];
		for (int i = 0; i < editorsNum; i++) {
			values2[i] = ti2.getText(i);
		}
		Object data2 = ti2.getData("InsertElementData"); //$NON-NLS-1$
		ti2.dispose();

		// With n1 smaller than n2 the original positions are restored. For example, swapping 0 and
		// 1 in [A,B,C] leaves [C], then inserting B's values at 0 and A's at 1 gives [B,A,C].
		ti1 = new TableItem(dataTable, SWT.NONE, n1);
		ti1.setText(values2);
		ti1.setData("InsertElementData", data2); //$NON-NLS-1$

		ti2 = new TableItem(dataTable, SWT.NONE, n2);
		ti2.setText(values1);
		ti2.setData("InsertElementData", data1); //$NON-NLS-1$
	}
}
