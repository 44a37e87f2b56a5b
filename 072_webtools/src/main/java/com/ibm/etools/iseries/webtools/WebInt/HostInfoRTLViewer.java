package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A viewer that provides a view to edit the list of
 * runtime libraries
 *
 */

public class HostInfoRTLViewer {
	
	public static final String Copyright = "(C) Copyright Example Vendor 2002  All Rights Reserved."; //$NON-NLS-1$
	
	private Composite	_compParent;
	private TableViewer _tvRTL;
	private Table		_tblRTL;
	private CellEditor[] _cellEditors;
	
	/**
	 * The same Vector is handed to the cell modifier and set as viewer input; the move and remove
	 * methods change it in place and then refresh.
	 */
	private Vector _vLibList;
	
	public HostInfoRTLViewer(Composite compParent, Vector vLibList) {
		super();
		_compParent = compParent;
		_vLibList = vLibList;
		
		createTableView();
	}

	/*
	* Returns reference to the table
	*/
	public Table getTableControl(){
		return _tblRTL;
	}
	
	/* Moves the selected item up. 
	* i.e. the selected item will now be rendered
	* one row above it's original location.
	*/
	public void moveSelectedItemUp(){
		try{
			// Editing is cancelled first so an open cell editor does not write its value into the
			// row after the swap.
			_tvRTL.cancelEditing();
			int iSelIndex = _tblRTL.getSelectionIndex();
			
			// Index 0 cannot move up and -1 means nothing is selected; both are skipped.
			if(iSelIndex > 0){
				Object oTmp = _vLibList.elementAt(iSelIndex);
				_vLibList.setElementAt(_vLibList.elementAt(iSelIndex -1), iSelIndex);
				_vLibList.setElementAt(oTmp, iSelIndex -1);
				_tvRTL.refresh();
			}
			
		} catch (SWTException swte){
			WebIntPlugin.logExceptionError("IWTL0006", swte);    //$NON-NLS-1$
		}
	}
	
	/* Moves the selected item down. 
	* i.e. the selected item will now be rendered
	* one row below it's original location.
	*/
	public void moveSelectedItemDown(){
		try{
			
			int iSelIndex = _tblRTL.getSelectionIndex();
			// The last row cannot move down, so the index must be below size - 1; e.g. with 3
			// entries only indexes 0 and 1 can move.
			if (iSelIndex > -1 && iSelIndex < _vLibList.size() - 1){
		
				Object oTmp = _vLibList.elementAt(iSelIndex);
				_vLibList.setElementAt(_vLibList.elementAt(iSelIndex +1), iSelIndex);
				_vLibList.setElementAt(oTmp, iSelIndex +1);
				_tvRTL.refresh();
			}
			
		} catch (SWTException swte){
			WebIntPlugin.logExceptionError("IWTL0006", swte);      //$NON-NLS-1$
		}
	}
	
    /*
    *	Removes the selected item in the viewer.
    */
	public void removeSelectedItem(){
		try{
			int selectedIndex = _tblRTL.getSelectionIndex();
			if (selectedIndex > -1){		// There is something to delete
				_vLibList.remove(selectedIndex);
				_tvRTL.refresh();
			}
			
		} catch (SWTException swte){
      WebIntPlugin.logExceptionError("IWTL0006", swte);  //$NON-NLS-1$
		}
	}		
	
  /**
   * 	Creates the viewer to manage the Runtime libraries
   */
  private void createTableView() {
	// SWT.SINGLE keeps one selected row, so getSelectionIndex names the only item the move and
	// remove methods act on.
	_tvRTL = new TableViewer(new Table(_compParent, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION));
	
	_tblRTL = _tvRTL.getTable();
	_tblRTL.setHeaderVisible(false);
	_tblRTL.setLinesVisible(true);
		
	// One column holds the library name; the single cell editor and single column property below
	// must match it.
	new TableColumn(_tblRTL, SWT.NONE);
	TableLayout layout = new TableLayout();
	layout.addColumnData(new ColumnWeightData(200, true));
		_tblRTL.setLayout(layout);
		
	// Define the properties and cell editors array.
	_cellEditors = new CellEditor[1];
	_cellEditors[0] = new TextCellEditor(_tblRTL);

	// Add validator to the cell editors; every value is accepted
	_cellEditors[0].setValidator(new ICellEditorValidator() {
		public String isValid(Object object) {
			return null;
		}
	});

	// Add listener to the cell editors.
	_cellEditors[0].addListener(new ICellEditorListener() {
		public void applyEditorValue() {
		}
		public void cancelEditor() {
		}
		public void editorValueChanged(boolean oldValidState, boolean newValidState) {
			if (_cellEditors[0].getErrorMessage() != null) {
			}
		}
	});	
	
	String[] columnProperties = new String[1];
	// Column property passed to the cell modifier; canModify accepts every property, so its value
	// is not checked.
	columnProperties[0] = "Library";    						//$NON-NLS-1$
	
	//set models and viewer for table view
	_tvRTL.setContentProvider(new HostInfoRTLContentProvider());
	_tvRTL.setLabelProvider(new HostInfoRTLLabelProvider());
	_tvRTL.setCellEditors(_cellEditors);
	_tvRTL.setCellModifier(new HostInfoRTLCellModifier(_tvRTL, _vLibList));
	_tvRTL.setColumnProperties(columnProperties);
	// Input is set last, after the providers and cell modifier are in place.
	_tvRTL.setInput(_vLibList);
  }
}
