/*
 * Shows a host connection's extra name/value parameters in a two-column table and lets the user
 * add, edit and remove them. The table is filled from the model's OtherParameters when the
 * composite is built and whenever setHost receives a different connection. After that the table is
 * the working copy: each add, edit or remove rebuilds the model from the table rows, and
 * getHostConnection does the same before returning. Table selection events decide which buttons
 * are enabled, and the button and Delete-key events feed the add, edit and remove handlers.
 */
package com.ibm.etools.sfm.composites;

import com.ibm.etools.sfm.dialogs.ParameterDialog;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.OtherParameters;
import com.ibm.etools.sfm.models.host.Parameter;
import com.ibm.etools.sfm.neoPlugin;

import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Composite for editing the additional name/value parameters of a host connection
 */

public class HostAdvancedParamComposite 
	extends Composite
	implements SelectionListener, KeyListener
{
	//Host model factory
	private HostFactory factory;

	//Host connection object
	private HostConnection connection;
	
	//Configuration parameters from model
	private OtherParameters params;
	
	//Widgets
	private Table hostTable;
	private Vector parameterList = new Vector();
	/**
	 * Add is always enabled, while setButtonStates enables Edit and Remove from the number of
	 * selected rows.
	 */
	private Button addParameter;
	private Button editParameter;
	private Button removeParameter;
	
/**
 * Creates the parameter table and its buttons for the given connection
 */
public HostAdvancedParamComposite(Composite parentWidget, HostConnection conn)
{
	super(parentWidget, SWT.NONE);

	// A null connection is kept for now, and createControls then replaces it with a new empty
	// connection.
	this.connection = conn;
	this.factory = HostFactory.eINSTANCE;
	
	//Create the controls
	createControls();
}
private void createControls()
{
	// The connection must be non-null before refreshParameterTable reads its parameters at the end
	// of this method.
	if (connection == null) connection = factory.createHostConnection();

	GridLayout layout = new GridLayout();
	layout.makeColumnsEqualWidth = false;
	this.setLayout(layout);
	
	//Make sure the background color is the same as the parent
	setBackground(getParent().getBackground());
	
	Composite group = new Composite(this, SWT.NONE);
	GridLayout innerLayout = new GridLayout();
	innerLayout.numColumns = 2;
	innerLayout.makeColumnsEqualWidth = false;
	group.setLayout(innerLayout);
	group.setBackground(getBackground());
	
	Label spacerLabel = new Label(group, SWT.HORIZONTAL);
	GridData data = new GridData();
	data.horizontalSpan = 2;
	spacerLabel.setText(neoPlugin.getString("CONN_ADVCONN_CONFIG"));
	spacerLabel.setLayoutData(data);
	spacerLabel.setBackground(getBackground());

	//The table that will hold the parameters
	hostTable = new Table(group, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
	TableLayout tableLayout = new TableLayout();

	TableColumn column = new TableColumn(hostTable,SWT.NONE); 
	column.setText(neoPlugin.getString("CONN_ADVCONN_NAME"));//Name
	ColumnWeightData cdata = new ColumnWeightData(40,true);
	column.setWidth(178);
	tableLayout.addColumnData(cdata);
	
	column = new TableColumn(hostTable,SWT.NONE); 
	column.setText(neoPlugin.getString("CONN_ADVCONN_VALUE"));//Value
	column.setWidth(178);
	tableLayout.addColumnData(cdata);

	hostTable.setLinesVisible(true);
	hostTable.setHeaderVisible(true);
	GridData gd= new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
	gd.heightHint=100;
	gd.widthHint=340;
	hostTable.setLayoutData(gd);
	// Single clicks update the button states, and a double click arrives as a default selection
	// that opens the edit dialog.
	hostTable.addSelectionListener(this);
	hostTable.addKeyListener(this);
	
	//Buttons needed to add/edit/remove parameters from the model
	Composite buttonGroup = new Composite(group, SWT.NONE);
	GridData gridData = new GridData(GridData.FILL_VERTICAL);
	buttonGroup.setLayoutData(gridData);
	GridLayout sublayout = new GridLayout();
	sublayout.numColumns = 1;
	buttonGroup.setLayout(sublayout);
	buttonGroup.setBackground(getBackground());
	
	addParameter = new Button(buttonGroup, SWT.PUSH);
	addParameter.setText(neoPlugin.getString("CONN_ADVCONN_ADD"));//Add
	addParameter.addSelectionListener(this);
	addParameter.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
	editParameter = new Button(buttonGroup, SWT.PUSH);
	editParameter.setText(neoPlugin.getString("CONN_ADVCONN_EDIT"));//Edit
	// Edit and Remove start disabled because the freshly built table has no selection.
	editParameter.setEnabled(false);
	editParameter.addSelectionListener(this);
	editParameter.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
	removeParameter = new Button(buttonGroup, SWT.PUSH);
	removeParameter.setText(neoPlugin.getString("CONN_ADVCONN_REMOVE"));//Remove
	removeParameter.setEnabled(false);
	removeParameter.addSelectionListener(this);
	removeParameter.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
	//Add list contents
	refreshParameterTable();
}
/**
 * Replace the local host connection
 */
public void setHost(HostConnection conn) 
{
	// The old connection is saved so the table is rebuilt only when the connection actually
	// changes. A null argument never equals the old one, so it always triggers a refresh with a
	// new empty connection.
	HostConnection temp = this.connection;
	if(conn == null){
		this.connection = factory.createHostConnection();
	} else {
		this.connection = conn;
	}
	
	if (!temp.equals(conn)){
		//If the connections don't match then update the table
		refreshParameterTable();
	}
}
/**
 * Update the parameter Table based on the host data model.
 */
private void refreshParameterTable() 
{
	// The table is rebuilt from the model with one row per Parameter, in list order. An empty
	// OtherParameters is attached first if none exists, so getParameter has a list to return.
	hostTable.removeAll();
	if(connection.getOtherParameters() == null){
		OtherParameters op = factory.createOtherParameters();
		connection.setOtherParameters(op);	
	}
	EList parametersList =  connection.getOtherParameters().getParameter();

	TableItem tableItem;
	for(int i=0;i<parametersList.size();i++){ 
		tableItem = new TableItem(hostTable,SWT.NONE);
		tableItem.setText(0,((Parameter)parametersList.get(i)).getName());
		tableItem.setText(1,((Parameter)parametersList.get(i)).getValue());
	}
	// removeAll clears the selection, so the button states are recomputed afterwards.
	setButtonStates();
}
public void widgetDefaultSelected(SelectionEvent e) 
{
	//Double-clicking a parameter brings up the Edit widget
	editPressed();
}
public void widgetSelected(SelectionEvent e) 
{
	//Table item selected or button
	if (e.getSource() == addParameter)
		addPressed();
	else if (e.getSource() == editParameter)
		editPressed();
	else if (e.getSource() == removeParameter)
		removePressed();
	else if (e.getSource() == hostTable) 
		setButtonStates();
}
public void keyPressed(KeyEvent event) 
{
	//Handle the delete key as a deletion of the currently selected item
	if (removeParameter.isEnabled() && event.character == 0x7f) 
		removePressed();
 }
public void keyReleased(KeyEvent event) 
{
 }
/**
 * A name that already appears in the table triggers an overwrite prompt, so the table keeps names
 * unique and never gets a second row with the same name.
 */
private void addPressed() 
{
	ParameterDialog paramDialog = new ParameterDialog(this.getShell(), 
		neoPlugin.getString("PARAMETER_DIALOG_ADD"));//ADD
	
	TableItem tableItem = null;
	
	//Apply the change only if OK was pressed
	if(paramDialog.open() == Window.OK){ 
		//dialog ok
		String paramName = paramDialog.getName();
		String paramValue = paramDialog.getValue();
		
		boolean nameInUse = false;
		int nameInUseIndex = 0;
		//determine if the table already contains that value and overwrite if needed
		for(int i = 0;i<hostTable.getItemCount() && !nameInUse;i++){
			if(hostTable.getItem(i).getText(0).equals(paramName)) {
				nameInUse = true;
				nameInUseIndex = i;
			}
		}
	
		if (nameInUse) {
			tableItem = hostTable.getItem(nameInUseIndex);
			// display a dialog to confirm overwrite...Yes/No
			MessageDialog confirmDialog = new MessageDialog(getShell(),
			    neoPlugin.getString("PARAMETER_OVERWRITE_DIALOG_TITLE"),
					null,
			    neoPlugin.getString("PARAMETER_OVERWRITE_DIALOG_MESSAGE", tableItem.getText(0)),
					MessageDialog.QUESTION,
			    new String [] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);
	    confirmDialog.open();
			// Button index 1 is "No", and it leaves the existing row unchanged. Any other return
			// code overwrites the existing row's name and value.
			if (confirmDialog.getReturnCode() == 1) {  
				tableItem = null;  
			}
		} else {
			tableItem = new TableItem(hostTable,SWT.NONE);
		}
		
		if (tableItem !=null) {
			tableItem.setText(0,paramName);
			tableItem.setText(1,paramValue);
		}
	}
	setButtonStates();
	// The model is rebuilt even when the dialog was cancelled, which leaves it matching the
	// unchanged table.
	updateHost();
}
private void editPressed() 
{
	int selectedIndex = hostTable.getSelectionIndex();
	// Uses the single selected row, because Edit is enabled only when exactly one row is selected.
	TableItem tableItem = hostTable.getItem(hostTable.getSelectionIndex());
	String oldName = tableItem.getText(0);
    	
	ParameterDialog paramDialog = new ParameterDialog(this.getShell(), 
		neoPlugin.getString("PARAMETER_DIALOG_EDIT"),//EDIT
		tableItem.getText(0), tableItem.getText(1));

	//Apply the change only if OK was pressed
	if(paramDialog.open() == Window.OK){ //dialog ok
		
		String paramName = paramDialog.getName();
		String paramValue = paramDialog.getValue();
		
		// If the name is unchanged, only the value is updated. A new name that matches another row
		// needs confirmation first.
		if (!paramName.equals(oldName))
		{
			//determine if the table already contains that value and overwrite if needed
			boolean nameInUse = false;
			TableItem tempTableItem = null;
			int newNameIndex = 0;
			for(int i = 0;i< hostTable.getItemCount();i++){
				tempTableItem = hostTable.getItem(i);
				if(tempTableItem.getText(0).equals(paramName)) {
					nameInUse = true;
					newNameIndex = i;
					break;
				}
			}
		
			if (nameInUse) {
				// display a dialog to confirm overwrite...Yes/No
				MessageDialog confirmDialog = new MessageDialog(getShell(),
						neoPlugin.getString("PARAMETER_OVERWRITE_DIALOG_TITLE"),
						null,
						neoPlugin.getString("PARAMETER_OVERWRITE_DIALOG_MESSAGE", tempTableItem.getText(0)),
						MessageDialog.QUESTION,
						new String [] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);
		        confirmDialog.open();
				// "Yes" (index 0) writes the new name into the edited row and deletes the clashing
				// row. For example, editing row 3 into the name of row 1 updates row 3, then
				// removes row 1, and the later rows shift up. "No" leaves both rows as they were.
				if (confirmDialog.getReturnCode() == 0) {
					tableItem = hostTable.getItem(selectedIndex);
					tableItem.setText(0, paramName);
					tableItem.setText(1,paramValue);
					hostTable.remove(newNameIndex);
				}
			}
			else {
				tableItem.setText(0, paramName);
				tableItem.setText(1,paramValue);
			}
		}
		else
			tableItem.setText(1, paramValue);
	}
	setButtonStates();
	updateHost();
}
private void removePressed() 
{
	// All selected rows are removed in one call by their indices, so the table applies all the
	// removals together.
	int[] selectedIndices = hostTable.getSelectionIndices();
	
	// removing the selected items
	hostTable.remove(selectedIndices);
		
	setButtonStates();
	updateHost();
}
private void setButtonStates()
{
	// Edit needs exactly one selected row, because it opens a dialog for a single row. Remove
	// accepts one or more.
	switch (hostTable.getSelectionCount())
	{
		case 0 :
		// nothing selected
			editParameter.setEnabled(false);
			removeParameter.setEnabled(false);
			break;
		case 1 :
		// only 1 item selected
			editParameter.setEnabled(true);
			removeParameter.setEnabled(true);
			break;
		default :
		// 2 or more items selected
			editParameter.setEnabled(false);
			removeParameter.setEnabled(true);
	}
}
public HostConnection getHostConnection() 
{
	// The table is copied into the model first, so the caller always gets the parameters as they
	// appear on screen.
	updateHost();
	return connection;
}
private void updateHost() 
{
	// The model gets a new OtherParameters object and its earlier Parameter objects are replaced.
	// For example, table rows (a,1) and (b,2) become two Parameters, a=1 then b=2, in table order.
	OtherParameters op = factory.createOtherParameters();
	EList tempList = op.getParameter();
	for(int tableCount=0;tableCount<hostTable.getItemCount();tableCount++){
		Parameter cp = factory.createParameter();
		cp.setName(hostTable.getItem(tableCount).getText(0));
		cp.setValue(hostTable.getItem(tableCount).getText(1));
		tempList.add(cp);
	}
	connection.setOtherParameters(op);
}
}
