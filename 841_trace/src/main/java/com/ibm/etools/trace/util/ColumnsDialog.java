/*
 * A dialog that lets the user reorder a list of table columns and choose which are visible. The
 * constructor copies the given columns into _data, and createDialogArea shows them as rows in a
 * check-box table. Table clicks and the Up and Down buttons all pass through widgetSelected, which
 * moves rows, re-checks non-deletable columns and updates which buttons are enabled. Restore
 * Defaults rebuilds _data from the template string. OK requires at least one checked row, then
 * rebuilds _data in table order with the visibility bit taken from each check box.
 */
package com.ibm.etools.trace.util;

import com.ibm.etools.pd.security.util.GridUtil;
import com.ibm.etools.trace.adapter.TracePlugin;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class ColumnsDialog extends Dialog implements SelectionListener
{	
	private Table _list;
	private Button _moveUp;
	private Button _moveDown;
	private Button _restoreDefaults;
	private ArrayList _data;
	private String _defaultColumnsTemplate;
	private Item _oldSelection;
	/**
	 * Id given to createButton and matched in buttonPressed to tell the Restore Defaults button
	 * apart from OK and Cancel.
	 */
	private static final int _restoreDefaultsButtonId = 1025;
	private static final String STR_COL_DLG_DOWN =
		TracePlugin.getString("STR_COL_DLG_DOWN");
	private static final String STR_COL_DLG_TEXT =
		TracePlugin.getString("STR_COL_DLG_TEXT");
	private static final String STR_COL_DLG_UP =
		TracePlugin.getString("STR_COL_DLG_UP");
	private static final String STR_ST_DLG_TEXT1 =
		TracePlugin.getString("STR_ST_DLG_TEXT1");
	private static final String STR_ST_DLG_TEXT2 =
		TracePlugin.getString("STR_ST_DLG_TEXT2");
	private String _title;
		
	/**
	  * Constructs a new ColumnDialog
	  * @param shell the parent shell
	  * @param title the dialog title
	  * @param image the image
	  * @param colsAre - the current columns
	  * @param defaultColumnsTemplate - default columns template
	  */
	public ColumnsDialog(
		Shell shell,
		String title,
		Image image,
		ArrayList colsAre,
		String defaultColumnsTemplate
		)
	{
		super(shell);
		
		_title = title;
		_defaultColumnsTemplate = defaultColumnsTemplate;
		
		// Window.setDefaultImage is static, so the image also applies to other windows opened
		// later.
		Window.setDefaultImage(image);
		// A separate list, so the later clear and add calls on _data never change the caller's
		// list.
		_data = new ArrayList(colsAre.size());
		_data.addAll(colsAre);
		
	}
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(_title);
	}
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite)super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 15;
		composite.setLayout(layout);
		composite.setLayoutData(GridUtil.createFill());

		Label content = new Label(composite, SWT.NONE);		
		GridData data = GridUtil.createHorizontalFill();
		data.horizontalSpan = 3;
		content.setLayoutData(data);
		content.setText(STR_COL_DLG_TEXT);

		Composite listComposite = new Composite(composite, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		listComposite.setLayout(gl);
		data = GridUtil.createFill();
		data.horizontalSpan = 3;
		listComposite.setLayoutData(data);

		// SWT.CHECK gives every row a check box, even though populateList creates items with
		// SWT.NONE.
		_list = new Table(listComposite, SWT.BORDER | SWT.CHECK | SWT.H_SCROLL);
		data = GridUtil.createFill();
		_list.setLayoutData(data);

		Composite buttonGroup = new Composite(listComposite, SWT.NONE);
		data = new GridData();
		data.grabExcessVerticalSpace = true;
		data.verticalAlignment = GridData.FILL;
		buttonGroup.setLayoutData(data);

		gl = new GridLayout();
		gl.numColumns = 1;
		buttonGroup.setLayout(gl);

		_moveUp = new Button(buttonGroup, SWT.NONE);
		data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		_moveUp.setLayoutData(data);
		_moveUp.setText(STR_COL_DLG_UP);

		_moveDown = new Button(buttonGroup, SWT.NONE);
		data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		_moveDown.setLayoutData(data);
		_moveDown.setText(STR_COL_DLG_DOWN);

		_list.addSelectionListener(this);
		_moveUp.addSelectionListener(this);
		_moveDown.addSelectionListener(this);
		// Both buttons start disabled because no row is selected yet; widgetSelected enables them
		// once there is a selection.
		_moveUp.setEnabled(false);
		_moveDown.setEnabled(false);
		populateList();
		return composite;
	}
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent)
	{
		// Created before the superclass adds OK and Cancel, so it appears first in the button bar;
		// false means it is not the default button.
		createButton(
			parent,
			_restoreDefaultsButtonId,
			TracePlugin.getString("STR_COL_DLG_RESTORE_DEFAULTS"),
			false);
		super.createButtonsForButtonBar(parent);
	}
	/**
	 * @see Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int buttonId)
	{		if( buttonId == _restoreDefaultsButtonId )
		{
			// Discards any unsaved reordering and checks. The dialog stays open because
			// super.buttonPressed is not called.
			_data.clear();	//remove all the data and put the default one
			_data.addAll(ColumnData.createColumnDataFromString(_defaultColumnsTemplate));
			populateList();
		}
		else
		{	super.buttonPressed(buttonId);
		}
	}
	/**
	 * Returns the live list. After OK it holds the table's order and check states. After Cancel it
	 * holds the constructor's copy, or the defaults if Restore Defaults was pressed.
	 */
	public ArrayList getData()
	{		return _data;
	}
	/**
	 * Moves the item at the given index one position down.
	 * @param index
	 */
	protected void moveDown(int index)
	{		TableItem item = _list.getItem(index);
		ColumnData d    = (ColumnData)item.getData();
		if( d.isMovable() == false )
			return;
		// Inserts at index + 2 so the copy lands below the next row; removing the original then
		// shifts it to index + 1. With A,B,C and index 0 this gives A,B,A',C and then B,A',C.
		TableItem newItem = new TableItem(_list, SWT.CHECK, index + 2);	//new position
		newItem.setChecked(item.getChecked());
		newItem.setText(item.getText());
		newItem.setData(d);	//keep the initial data
		newItem.setGrayed(item.getGrayed());
		_list.remove(index);
		_list.select(index + 1);	
	}
	/**
	 * Moves the item at the given index one position up.
	 * @param index
	 */
	protected void moveUp(int index)
	{		TableItem item = _list.getItem(index);
		ColumnData d    = (ColumnData)item.getData();
		if( d.isMovable() == false )
			return;
		//check the previous item 
		if( index > 0 )
		{
			TableItem prevItem = _list.getItem(index-1);
			ColumnData prevData = (ColumnData)prevItem.getData();
			if( prevData.isMovable() == false )
				return;
		}
		
		// Inserting at index - 1 shifts the original to index + 1, which is removed next. With
		// A,B,C and index 1 this gives B',A,B,C and then B',A,C.
		TableItem newItem = new TableItem(_list, SWT.CHECK, index - 1);	//new position
		newItem.setChecked(item.getChecked());
		newItem.setText(item.getText());
		newItem.setData(d);
		newItem.setGrayed(item.getGrayed());
		_list.remove(index+1);
		_list.select(index - 1);
	}
	/**
	 * @see Dialog#okPressed()
	 */
	protected void okPressed()
	{		if (validate() == false)
		{			String title = TracePlugin.getString("STR_TRACE_MSG");
			String msg = TracePlugin.getString("ERR_SELECT_COLS");
			MessageDialog.openError(getShell(), title, msg);
			return;
		}

		_data.clear();
		for (int i = 0; i < _list.getItemCount(); i++)
		{			TableItem t = _list.getItem(i);
			ColumnData d = (ColumnData) t.getData();
			// Only the IS_VISIBLE bit is changed; every other style bit, plus the name, initial
			// position, alignment and width, is copied as is. For example, an unchecked row whose
			// style has IS_VISIBLE set gets that bit cleared.
			int style = d.getStyle();	//all rest will stay
			//create and add the ColumnData pojo according to the checked button
			int newStyle;
			if( t.getChecked() == true )
			{
				newStyle = style | ColumnData.IS_VISIBLE;
			}
			else
			{
				newStyle = style & ~ColumnData.IS_VISIBLE;			
			}
			
			ColumnData newData = new ColumnData(
				d.name(),
				d.getInitalPos(),
				newStyle, 
				d.getAlignment(),
				d.width());
			// Rows are added in the table's current order, so any reordering is kept.
			_data.add(newData);		}
		super.okPressed();
	}
	private void populateList()
	{		_list.removeAll();
		for (int i = 0; i < _data.size(); i++)
		{			ColumnData d = (ColumnData) _data.get(i);
			TableItem t = new TableItem(_list, SWT.NONE);
			t.setText(d.name());
			t.setChecked(d.visible());
			// A grayed check box marks a column that cannot be hidden.
			t.setGrayed(d.isNonDeletable());
			// The ColumnData is attached to each row so that moves, validation and okPressed can
			// map rows back to their columns.
			t.setData(d);
		}
	}
	/**
	 * check at least one columns to be selected
	 */
	private boolean validate()
	{		boolean bOK = false;
		for (int i = 0; i < _list.getItemCount(); i++)
		{			TableItem t = _list.getItem(i);
			if (t.getChecked() == true)
			{				bOK = true;
				break;
			}
		}
		return bOK;
	}
	/**
	 * A double-click or Enter is handled the same as a single selection.
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{		widgetSelected(e);
	}
	public void widgetSelected(SelectionEvent e)
	{		if (e.widget == _moveUp)
		{ 
			int index = _list.getSelectionIndex();
			// Index 0 cannot move up, and -1 means no row is selected.
			if( index > 0 )
				moveUp(index);
		}
		else if (e.widget == _moveDown)
		{			int index = _list.getSelectionIndex();
			// The last row cannot move down.
			if (index != -1 && index < _list.getItemCount() - 1 )
				moveDown(index);
		}
		else if (e.widget instanceof Table)
		{			TableItem[] items = _list.getItems();
			for (int i = 0; i < items.length; i++)
			{				ColumnData data = (ColumnData) items[i].getData();
				boolean bChecked = items[i].getChecked();

				if (bChecked == false && data.isNonDeletable() )
				{					items[i].setChecked(true);
				}
			}
		}
		// Runs after every event, including moves, so the button states reflect the row selected
		// after the move.
		ColumnData current = null;
		ColumnData prev = null;
		
		int index = _list.getSelectionIndex();
		if( index > 0 )
			prev = (ColumnData)_list.getItem(index-1).getData();
		if( index != -1 )
			current = (ColumnData) _list.getItem(index).getData();
		
		// Enabled only when both the selected row and the row above it are movable, matching the
		// checks in moveUp; Down only needs a movable row that is not the last one.
		_moveUp.setEnabled(current != null && current.isMovable() && prev != null && prev.isMovable());
		_moveDown.setEnabled(current != null && current.isMovable() && index < _list.getItemCount()-1);
	}
}
