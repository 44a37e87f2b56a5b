/*
 * Table editor with label and icon columns for defining mobile tab panes inside an insert dialog.
 * Its list behaviour comes from AbstractListEditor, and this class supplies labels, column sizes,
 * tooltips and per-column cell editors. After every add, remove, move, check or applied edit, it
 * flattens the table into the model properties ListWizardProperties.propertiesvalues and
 * ListWizardProperties.propertiesvalueslenghts. The owning dialog calls setDefaults and then
 * createArea before the table is shown.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.mobiletabpanes.drop.dialogs;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.dialogs.insert.AbstractListEditor;
import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.etools.webedit.dialogs.insert.InsertDlgTableEditAction;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.list.table.celleditors.ListImageCellEditor;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.list.table.listeners.ListToolTipTableListener;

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

class MobileTabPanesListEditor extends AbstractListEditor{

	private static final String TAB_CONTAINER_DIALOG_INSERT_INSTRUCTION = 
		Messages.MobileTabPanesDefinitionPage_InsertTabsIntruction;
	
	private static final String LABEL_CELLTITLE_LABEL = 
		Messages.MobileTabPanesDefinitionPage_LabelColumnHeader;

	private static final String LABEL_CELLTITLE_ICON = 
		Messages.MobileTabPanesDefinitionPage_IconColumnHeader;

	private static final String LABEL_COLUMN_TOOLTIP = 
		Messages.MobileTabPanesDefinitionPage_LabelColumnTooltip;
	
	/**
	 * Data model that updateValues writes the flattened table into.
	 */
	IDataModel model;
	
	public MobileTabPanesListEditor( IPartContainer partContainer , int type , IDataModel model) {
		super(partContainer, null);
		this.model = model;
	}
		
	/*
	 * sets default values
	 */
	public void setDefaults() {
		// The dialog calls this before createArea, so these inherited action labels and the list
		// title are already set when the area is built.
		opEditName = Messages.UI_INSDLG_InsertSelect_Edit__Name_1;
		opMoveUp = Messages.UI_INSDLG_InsertSelect__Up_4;
		opMoveDown = Messages.UI_INSDLG_InsertSelect_Do_wn_5;
		opDelete = Messages.UI_INSDLG_InsertSelect_R_emove_9;
		opNew = Messages.UI_INSDLG_InsertSelect__Add_7;
		listTitle = TAB_CONTAINER_DIALOG_INSERT_INSTRUCTION;
	}
	
	private String getColumnTooltip(int columnIndex)
	{
		String tooltip = null;
		// Column 0 gets the label tooltip, while column 1 and any other index get null, which
		// means no tooltip.
		switch (columnIndex) {
		case 0:
			tooltip = LABEL_COLUMN_TOOLTIP;
			break;
		case 1:
			tooltip = null;
			break;
		default:
			break;
		}
		return tooltip;
	}
	
	public Composite createArea(Composite parent)
	{
		// Column count, widths and titles go into inherited fields before super.createArea runs,
		// and dataTable is used only after that call.
		int[] cWidths = getWidths();
		String[] cTitles = getTitles();
		
		enableSelected = false;
		editorsNum = getEditorNum();
		columnWidths = cWidths;
		columnTitles = cTitles;
		
		Composite area = super.createArea(parent);
		
		// One listener serves all six table events below and gets the same per-column tooltip text
		// as the column headers.
		ListToolTipTableListener listener = new ListToolTipTableListener(dataTable);
		
		for(int i = 0; i < dataTable.getColumnCount(); i++)
		{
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
		
	/*
	 * returns titles of columns
	 */
	protected String[] getTitles() {
		String[] titles = {LABEL_CELLTITLE_LABEL, LABEL_CELLTITLE_ICON};
		return titles;
	}
	
	/*
	 * returns widths of columns
	 */
	protected int[] getWidths() {
		// Each of the two columns is 100 horizontal dialog units wide.
		int[] widths = {
			convertHorizontalDLUsToPixels(100), 
			convertHorizontalDLUsToPixels(100)
			};
		return widths;
	}
	
	/*
	 * returns number of columns
	 */
	protected int getEditorNum() {
		// Must match the two titles and widths, since it sizes the editors array and the per-row
		// copies in swap.
		return 2;
	}
	
	/*
	 * called when using "check" -- turns it on or off
	 */
	public void doCheck() {
		// Like the other do methods below, the inherited change runs first and updateValues
		// follows, so the model mirrors the table after each change.
		super.doCheck();
		updateValues();
	}
	
	/*
	 * called when deleting list element
	 */
	public void doDelete() {
		super.doDelete();
		updateValues();
	}
	
	/*
	 * called when applying new value
	 */
	public void applyEditorValue() {
		super.applyEditorValue();
		updateValues();
	}

	/*
	 * called when moving element down on the list
	 */
	public void doMoveDown() {
		super.doMoveDown();
		updateValues();
	}
	
	/*
	 * called when moving element up on the list
	 */
	public void doMoveUp() {
		super.doMoveUp();
		updateValues();
	}
	
	/*
	 * called when creating new list element
	 */
	public void doNew() {
		super.doNew();
		updateValues();
	}
	
	/*
	 * iterates through table of list elements
	 * and updates values for html tags generation
	 */
	private void  updateValues()
	{
		// The two cells of each row are appended with no separator, so the lengths are needed to
		// split them again. Example: rows ("Home","a.png") and ("News","") give values
		// "Homea.pngNews" and lengths "4,5;4,0;".
		StringBuffer optionValues = new StringBuffer();
		StringBuffer optionLengths = new StringBuffer();
		
		for (TableItem item : dataTable.getItems()) 
		{
			optionValues.append(item.getText(0) + item.getText(1));
			optionLengths.append(item.getText(0).length() + "," + item.getText(1).length() + ";");
		}
		model.setProperty("ListWizardProperties.propertiesvalues" , optionValues.toString()); //$NON-NLS-1$
		model.setProperty("ListWizardProperties.propertiesvalueslenghts" , optionLengths.toString()); //$NON-NLS-1$
	}
	
	/**
	 * The HTMLEditDomain comes from the active editor's adapter, or from ActionUtil's active
	 * editor part when there is no active editor. Any exception, such as a failed cast or a
	 * missing window or page, yields null.
	 */
	protected final HTMLEditDomain getDomain() {
		try {
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			Object domain = null;
			if (editor != null) {
				domain = editor.getAdapter(HTMLEditDomain.class);
			}
			else {
				domain = ActionUtil.getActiveEditorPart();
			}
			return (HTMLEditDomain)domain;
		}
		catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * Cell editors are created lazily, one per column, and cached in editors. Column 0 gets a
	 * TextCellEditor and column 1 gets a ListImageCellEditor.
	 */
	protected CellEditor getCellEditor(int columnToEdit) {
		if(editors==null) {
			editors = new CellEditor[editorsNum];
		}
		Object o = editors[columnToEdit];
		if(o != null) {
			return (CellEditor)o;
		}
		switch (columnToEdit) {
		case 0:
			o = new TextCellEditor(dataTable);
			break;
		case 1:
			o = new ListImageCellEditor(dataTable);
			break;
		default:
			break;
		}
		
		((CellEditor)o).addListener(new ICellEditorListener(){
			public void editorValueChanged(boolean oldValidState, boolean newValidState) {
				// A null KeyDown event is sent to the table's listeners when a value changes or is
				// applied, the same path a real key press takes.
				dataTable.notifyListeners(SWT.KeyDown, null);
			}
			public void cancelEditor() {
				// nothing to do.
			}
			public void applyEditorValue() {
				dataTable.notifyListeners(SWT.KeyDown, null);
			}
		});
		editors[columnToEdit] = (CellEditor)o;
		return (CellEditor)o;
	}

	protected void internalMenuAboutToShow(IMenuManager mgr) {
		super.internalMenuAboutToShow(mgr);
		// Once the superclass has filled the menu, the contribution for the opEditName action is
		// removed from it.
		Object editName = fActions.get(opEditName);
		mgr.remove(new ActionContributionItem((InsertDlgTableEditAction) editName));
	}
	
	/**
	 * Both rows' texts and InsertElementData are copied, both items are disposed, and new items
	 * are inserted at n1 and then n2 with the values exchanged. Example: in rows A,B,C,D with n1=1
	 * and n2=2, disposal leaves A,D. Inserting at 1 gives A,C,D, and inserting at 2 gives A,C,B,D.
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
		
		ti1 = new TableItem(dataTable, SWT.NONE, n1);
		ti1.setText(values2);
		ti1.setData("InsertElementData", data2); //$NON-NLS-1$
		
		ti2 = new TableItem(dataTable, SWT.NONE, n2);
		ti2.setText(values1);
		ti2.setData("InsertElementData", data1); //$NON-NLS-1$
	}
}
