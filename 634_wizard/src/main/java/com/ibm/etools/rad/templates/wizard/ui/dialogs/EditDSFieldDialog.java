/*
 * Shows a dialog that edits a persistent field of a data source: its name, the table it maps to
 * and that table's column. Table names come from the supplied map. Choosing a table rebuilds the
 * column list through RDBUtil, and choosing a column may propose a field name when the field is
 * not predefined. Every change passes through handleEvent, which revalidates and enables OK only
 * for a legal Java identifier that no other field already uses. okPressed copies the widget values
 * into fields, which callers read through the getters after the dialog closes.
 */
package com.ibm.etools.rad.templates.wizard.ui.dialogs;

import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.RDBUtil;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class EditDSFieldDialog extends InputDialog implements Listener {
  public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001 - All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final String FIELD =ResourceHandler.getString("FIELD_LABEL");
  private static final String TABLE_NAME = ResourceHandler.getString("TABLE_NAME_LABEL");
  private static final String COLUMN = ResourceHandler.getString("COLUMN_LABEL");
  private static final String DUPLICATE_FIELD_NAME = ResourceHandler.getString("DUPLICATE_FIELD_NAME");
  private static final String ILLEGAL_FIELD_NAME = ResourceHandler.getString("ILLEGAL_FIELD_NAME");
  private static final String DLG_IMG_TITLE_ERROR = "dialog_message_error_image";   //$NON-NLS-1$
  private static final RGB ERROR_BACKGROUND_RGB = new RGB(230, 226, 221);

  private Label _errorMessageImage;
  private Label _errorMessageLabel;
  private Label _fieldNameLabel;
  private Text _fieldNameText;
  private Label _tableNameLabel;
  private Combo _tableCombo;
  private Label _columnNameLabel;
  private Combo _columnCombo;
  /**
   * Start as the caller's values, are updated by the selection handlers while the dialog is open,
   * and are overwritten by okPressed.
   */
  private String _fieldName = "";
  private String _tableName = "";
  private String _columnName ="";
  private PersistentField _field;
  private DataSource _datasource;
  /**
   * Maps display text to RDBTable; setColumns looks a table up by the combo item text, so each key
   * must equal its value's toString.
   */
  private HashMap _tables;
  /**
   * A predefined field keeps its name: the name text is disabled and no name is ever proposed.
   */
  private boolean _isPredefined;
  private Button _okButton;
  private Color _normalMsgAreaBackground;
  private Composite _errorComposite;

  /**
   * Captured just after the initial table and column selection, so setFieldName can restore the
   * name when the user returns to that column.
   */
  private String _origColumnName;
  private String _origFieldName;

  public EditDSFieldDialog(Shell parentShell, String dialogTitle,
	boolean isPredefObj, PersistentField field, DataSource datasource,
	String fieldName, String tableName, String columnName, HashMap tables) 
  {
	// Passes a null message, initial value and validator to InputDialog, and adds SWT.RESIZE to
	// the parent shell's style bits.
	super(parentShell,dialogTitle,null,null,null);
	setShellStyle(parentShell.getStyle()|SWT.RESIZE);
	_fieldName = fieldName;
	_tableName = tableName;
	_columnName = columnName;
	_tables = tables;
	_field = field;
	_isPredefined = isPredefObj;
    _datasource = datasource;
  }

  protected Control createDialogArea(Composite parent) {
  
  	Composite top = WidgetTool.createComposite(parent, 2, 1, true, false);
  		
  	_errorComposite = WidgetTool.createComposite(top, 2, 2, false, false);
  	_errorMessageImage = new Label(_errorComposite, SWT.NONE);
  	Image errorImage = JFaceResources.getImage(DLG_IMG_TITLE_ERROR);
						  
  	_errorMessageImage.setImage(errorImage);
  	_errorMessageLabel = new Label(_errorComposite, SWT.NONE);
  	_errorMessageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
  	
  	_fieldNameLabel = new Label(top,SWT.NONE);
  	GridData labelData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
  	_fieldNameLabel.setLayoutData(labelData);
  	_fieldNameLabel.setText(FIELD);
  	
  	_fieldNameText = new Text(top,SWT.NONE|SWT.BORDER);
  	GridData textData = new GridData(GridData.FILL_HORIZONTAL);
  	_fieldNameText.setLayoutData(textData);
  	_fieldNameText.setText(_fieldName);
  	if(_isPredefined)
      _fieldNameText.setEnabled(false);
  	_fieldNameText.addListener(SWT.Modify,this);
  	
  	_tableNameLabel = new Label(top,SWT.NONE);
  	labelData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
  	_tableNameLabel.setLayoutData(labelData);
  	_tableNameLabel.setText(TABLE_NAME);
  	
  	_tableCombo = new Combo(top,SWT.READ_ONLY);
  	GridData comboData = new GridData(GridData.FILL_HORIZONTAL);
  	_tableCombo.setLayoutData(comboData);
  	_tableCombo.addListener(SWT.Selection,this);

	Iterator iter = _tables.values().iterator();
	while(iter.hasNext()) {
	   Object table = iter.next();
	   String tableName = table.toString();
	   _tableCombo.add(tableName);
	}
	
	// Selects a nonempty initial table name; otherwise the first table, if there is one.
	if(!_tableName.equals(""))
	  _tableCombo.setText(_tableName);
	else if(_tableCombo.getItemCount()>0)
	  _tableCombo.setText(_tableCombo.getItem(0));
  	  
  	_columnNameLabel = new Label(top,SWT.NONE);
  	labelData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
  	_columnNameLabel.setLayoutData(labelData);
  	_columnNameLabel.setText(COLUMN);
  	
  	_columnCombo = new Combo(top,SWT.READ_ONLY);
  	comboData = new GridData(GridData.FILL_HORIZONTAL);
  	_columnCombo.setLayoutData(comboData);
  	_columnCombo.addListener(SWT.Selection,this);
  	
  	// Fires a synthetic table selection so the columns are filled by the same path as a user
  	// choice; the OK button does not exist yet, so enabling it waits for
  	// createButtonsForButtonBar.
  	if(_tableCombo.getSelectionIndex()>-1) {
  	  Event event = new Event();
  	  event.type=SWT.Selection;
  	  event.widget=_tableCombo;
  	  handleEvent(event);
  	}
	_origColumnName = _columnCombo.getItem(_columnCombo.getSelectionIndex());
	_origFieldName = _fieldNameText.getText();
	
	// Captured before any error is shown, so setErrorMessage(null) can restore the default
	// background.
	_normalMsgAreaBackground = _errorMessageLabel.getBackground();
	return top;  
  }
  
  /**
   * Predefined fields use getColumnsForField and new ones getColumnsForNewField, both given the
   * current project's store.
   */
  private void setColumns() {
    String tableSelected = _tableCombo.getItem(_tableCombo.getSelectionIndex());
	_columnCombo.removeAll();
	List columns;
	if(_isPredefined)
  	  columns = RDBUtil.getColumnsForField((RDBTable)_tables.get(tableSelected),_field,_datasource,
  	             ((ProjectConfigurationGen)WizardManager.getInstance().getProjectConfiguration()).getRADProject().getProjectStore());		
  	else
      columns = RDBUtil.getColumnsForNewField((RDBTable)_tables.get(tableSelected),_field,_datasource,
                 ((ProjectConfigurationGen)WizardManager.getInstance().getProjectConfiguration()).getRADProject().getProjectStore());
    boolean found = false;
	Iterator iter = columns.iterator();
	while(iter.hasNext()) {
	   RDBColumn column = (RDBColumn)iter.next();
	   String columnName = column.getName();
	   _columnCombo.add(columnName);
	   if(columnName.equals(_columnName))
	     found = true;
	}
	// If the previous column is absent from the new table, the first column is used; either way a
	// synthetic column event then runs the name proposal and validation.
	if(found==false)
	  _columnName="";	
	Event event = new Event();
  	event.type=SWT.Selection;
  	event.widget=_columnCombo;
	
    if(!_columnName.equals("")) {
      _columnCombo.setText(_columnName);
      handleEvent(event);
    }
	else if(_columnCombo.getItemCount()>0){
	  _columnCombo.setText(_columnCombo.getItem(0));
      handleEvent(event);
	}
  }
  
  public void handleEvent(Event e) {
	String name;
    // setColumns fires its own column event, so a table change runs validation twice.
    if(e.widget == _tableCombo){
	  _tableName = _tableCombo.getItem(_tableCombo.getSelectionIndex());
	  setColumns();	    		  	
	}
	if(e.widget == _columnCombo) {
	  name =  _columnCombo.getItem(_columnCombo.getSelectionIndex());
	  if(!_isPredefined) {
	    if(shouldSetFieldName())   	
		  _fieldNameText.setText(setFieldName(name));	    
	  }
	  // Updated only after the proposal, because shouldSetFieldName compares the text with the
	  // previous column.
	  _columnName = name;
	}
	if(_okButton!=null)
	  _okButton.setEnabled(isCompleted());
  }
  
  /**
   * Allows a proposal only when the text is empty or still holds the previous column name, alone
   * or plus a number: previous column ID and text id2 allow one, while customerKey is kept.
   */
  private boolean shouldSetFieldName() {
  	if(!_fieldNameText.getText().equals("") && 
  	   !_fieldNameText.getText().equalsIgnoreCase(_columnName)) {      
      return isOfType(_fieldNameText.getText(),_columnName.toLowerCase());
  	}
    return true;
  }
  
  /**
   * Returning to the original column restores the original name; otherwise the lowercased column
   * is used unless the text already is that column plus a number, and a taken name gets the
   * smallest free suffix from 1, so name and name1 taken gives name2.
   */
  private String setFieldName(String columnName) {
    if(columnName.equalsIgnoreCase(_origColumnName))
      return _origFieldName;
    else {
      columnName = columnName.toLowerCase();
      if(isOfType(_fieldNameText.getText(),columnName))
        return _fieldNameText.getText();
      if(!ModelUtil.hasFieldByName(_datasource,columnName))
    	return columnName;
      else {
		int i=1;
		while(ModelUtil.hasFieldByName(_datasource,columnName+i)) {
          i++;
		}
		return columnName+i;
	  }
    }  	
  }
  
  /**
   * True when string equals type ignoring case, or starts with it and the rest parses as an int:
   * name12 matches name, names does not, and name-1 matches because parseInt accepts a sign.
   */
  private boolean isOfType(String string,String type) {
  	if(string.equalsIgnoreCase(type)) {
  	  return true;
	}
	else if(string.toLowerCase().startsWith(type.toLowerCase())) {
  	  String extension = string.substring(string.toLowerCase().
  	                      indexOf(type.toLowerCase())+type.length());
  	  try {
  	    Integer.parseInt(extension);
  	    return true;
  	  } catch (NumberFormatException nfe) {
  	    // not followed by a number
  	  }
    }
    return false;
  }

  protected void createButtonsForButtonBar(Composite parent) {  	
    _okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    // This is the first validation after the dialog area is built.
    _okButton.setEnabled(isCompleted());
    createButton(parent, IDialogConstants.CANCEL_ID,IDialogConstants.CANCEL_LABEL, false);
    getShell().setDefaultButton(_okButton);
  }
  
  protected void buttonPressed(int buttonID) {
    if (IDialogConstants.OK_ID == buttonID)
      okPressed();
    else if (IDialogConstants.CANCEL_ID == buttonID)
      super.cancelPressed();
  }
  
  /**
   * Copies the widget values before close disposes the widgets, so the getters still work
   * afterwards.
   */
  protected void okPressed() {
  	setReturnCode(OK);
  	_fieldName = _fieldNameText.getText();
  	_tableName = _tableCombo.getText();
    _columnName = _columnCombo.getText();
  	close();
  }

  private boolean isCompleted() {
	setErrorMessage(null);	
	String name = _fieldNameText.getText();

	// An empty name disables OK without any message, and this return also keeps the character
	// check below from reading an empty array.
	if(name.equals(""))
  	  return false;

	// A taken name is accepted only when editing an existing field whose own name matches it
	// ignoring case.
	if(ModelUtil.hasFieldByName(_datasource,name)){
	  if(_field==null || !((RADEntityGen)_field).getName().equalsIgnoreCase(name)) {
		//This is a new Field or it is an existing Field with a different name, and
	    //the newly selected one is on the same Entity
		setErrorMessage(DUPLICATE_FIELD_NAME);
		return false;
	  }
	}
	  
	// Must form a Java identifier: 2abc fails on its first character, a-b on the hyphen.
	char[] character = name.toCharArray();
	if(!Character.isJavaIdentifierStart(character[0])){
	  setErrorMessage(ILLEGAL_FIELD_NAME);
	  return false;
	}
	for(int i=1; i<character.length; i++){
	  if(!Character.isJavaIdentifierPart(character[i])){
		setErrorMessage(ILLEGAL_FIELD_NAME);
		return false;
	  }
	}
	return true;
  }
  
  /**
   * Uses this dialog's own label and icon: null hides the icon and restores the saved background,
   * while any other text shows the icon, a tooltip and a fixed error color.
   */
  public void setErrorMessage(String message) {
    if(message == null) {
	  _errorMessageImage.setBackground(_normalMsgAreaBackground);
	  _errorMessageLabel.setBackground(_normalMsgAreaBackground);
	  _errorComposite.setBackground(_normalMsgAreaBackground);
	  _errorMessageImage.setVisible(false);
	  _errorMessageLabel.setText(""); //$NON-NLS-1$
	  _errorMessageLabel.setToolTipText("");
	}
	else {
	  _errorMessageLabel.setText(message);
	  _errorMessageLabel.setToolTipText(message);	  
	  Color errorBackgroundColor = new Color(_errorMessageLabel.getDisplay(), ERROR_BACKGROUND_RGB);
	  _errorMessageLabel.setBackground(errorBackgroundColor);
	  _errorMessageImage.setBackground(errorBackgroundColor);
	  _errorComposite.setBackground(errorBackgroundColor);
	  _errorMessageImage.setVisible(true);
	}
  }

  
  public String getFieldName() {
  	return _fieldName;
  }

  public String getTableName() {
  	return _tableName;
  }

  public String getColumnName() {
  	return _columnName;
  }
  
}
