/*
 * Shows a resizable selection dialog for choosing how an input file is inserted: as a data object
 * tag or a data list tag (referencing the existing file or as a new copy), or as a plain link,
 * along with a JDBC connection id from a read-only combo. createDialogArea builds the radio
 * buttons and combo and sends their Selection events to handleEvent. handleEvent keeps insertTag,
 * isTagToExistingFile and isDataObject in step and greys out the tag controls for the link choice.
 * computeResult runs on OK and reads the buttons again, after which callers read isInsertTag,
 * getIsTagToExistingFile, isRecord and getConnId.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.data.ConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection;
import com.ibm.etools.sdo.ui.internal.SDOUiPlugin;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * A dialog which prompts for Insert file options;
 * where the file can be inserted into a tag or a link
 * @see SelectionStatusDialog
 *
 */
@SuppressWarnings({ "nls"})
public class InsertInputFileDialog extends SelectionStatusDialog implements Listener {
  
  // Id of the connection last picked in the combo; stays null when no connection exists or none
  // was ever selected.
  private String fConnId; 
  private Combo fConnIdCombo;
  private Label fConnIdLabel;
  private Label fInsertNewTagLabel;
  private Label fInsertExistingTagLabel;

  // Label texts that handleIsDataObjectOrList swaps onto the two tag buttons, depending on whether
  // a data object or a data list is inserted.
  public final static String INSERT_DATAOBJECT = ResourceHandler.InsertInputFileDialog_Insert_a_reference_to_data_object__1;
  public final static String INSERT_NEW_DATAOBJECT = ResourceHandler.InsertInputFileDialog_Insert_a_copy_of_data_object;
  public final static String INSERT_DATALIST = ResourceHandler.InsertInputFileDialog_Insert_a_reference_to_data_list__3;
  public final static String INSERT_NEW_DATALIST = ResourceHandler.InsertInputFileDialog_Insert_a_copy_of_data_list;

  // Backs isRecord and setIsRecord: true for a data object, false for a data list, set from
  // whichever of fIsDataObject or fIsDataList was chosen last.
  private boolean isDataObject = true;
  // GUI controls
  protected Button fIsDataObject ; // if Input file is returning a dataobject (or data list)
  protected Button fIsDataList;
  protected Button fInsertExistingTagButton; //True if inserting existing file
  protected Button fInsertNewTagButton; // selected if inserting a copy as a new tag
  protected Button fInsertLinkButton; // True if inserting a link instead of a tag
  //Model holds the return values
  protected boolean insertTag = true;                    // True if inserting a Tag to document, else false
  protected boolean isTagToExistingFile = true ; // True if tagging to existing file, else false. Only meaningful if insertTag is true.

  public InsertInputFileDialog(Shell parentShell) 
  {
     super(parentShell);
     // Adds SWT.RESIZE to the inherited style so the dialog can be resized.
     setShellStyle(getShellStyle() | SWT.RESIZE);
     setTitle(ResourceHandler.InsertInputFileDialog_Insert_file_5);

     setStatusLineAboveButtons(true);
  }
  
  protected Control createDialogArea(Composite parent) {
    Composite composite = (Composite) super.createDialogArea(parent);
    Group inputFileComposite = new Group(composite, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    GridData data = new GridData(GridData.FILL_BOTH);

    inputFileComposite.setLayoutData(data);
    inputFileComposite.setLayout(layout);

    inputFileComposite.setText(ResourceHandler.InsertInputFileDialog_When_inserting_the_file__6);

    fIsDataObject = DialogUtil.createRadioButton(inputFileComposite,ResourceHandler.InsertInputFileDialog_Insert_a_data_object_7);
    fIsDataList = DialogUtil.createRadioButton(inputFileComposite, ResourceHandler.InsertInputFileDialog_Insert_a_data_list_8);
    
    // The tag buttons get their own composite, spanning both columns and indented, because SWT
    // groups radio buttons by parent; choosing existing or new tag therefore does not clear the
    // data object, data list or link choice.
    Composite tagOptionsComposite = DialogUtil.createComposite(inputFileComposite, 2);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 2;
    data.horizontalIndent=10;
    tagOptionsComposite.setLayoutData(data);

    fInsertExistingTagButton = new Button(tagOptionsComposite, SWT.RADIO);
    // The existing-file tag is the default, matching the initial isTagToExistingFile value of
    // true.
    fInsertExistingTagButton.setSelection(true);
    fInsertExistingTagButton.setImage(SDOUiPlugin.getDefault().getImage("clcl16/dtalst"));
    fInsertExistingTagLabel = DialogUtil.createLabel(tagOptionsComposite, INSERT_DATAOBJECT,SWT.NONE, new GridData());
    
    fInsertNewTagButton = new Button(tagOptionsComposite, SWT.RADIO);
    fInsertNewTagButton.setImage(SDOUiPlugin.getDefault().getImage("clcl16/dtaobj"));
    fInsertNewTagLabel = DialogUtil.createLabel(tagOptionsComposite, INSERT_NEW_DATAOBJECT,SWT.NONE, new GridData());

    // Zero margin and vertical spacing keep the connection label and combo tight under the two tag
    // options, spanning both of their columns.
    Composite connectionComposite = DialogUtil.createComposite(tagOptionsComposite, 2);
    ((GridLayout) connectionComposite.getLayout()).verticalSpacing = 0;
    ((GridLayout) connectionComposite.getLayout()).marginHeight = 0;

 
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 2;
    connectionComposite.setLayoutData(data);

    
    fConnIdLabel = DialogUtil.createLabel(connectionComposite, ResourceHandler.InsertInputFileDialog_Connection_name__9);
    fConnIdCombo = DialogUtil.createCombo(connectionComposite, SWT.READ_ONLY);

     // The link button shares inputFileComposite with the data object and data list buttons, so
     // choosing it deselects those two.
     fInsertLinkButton = new Button(inputFileComposite, SWT.RADIO);
     fInsertLinkButton.setText(ResourceHandler.InsertInputFileDialog_Insert_a_link_to_this_file_10);

    // Of the two tag buttons only the existing-file one gets a listener; SWT also sends Selection
    // to a radio button when it loses its selection, so choosing the new-copy button reaches
    // handleEvent through this listener.
    fIsDataList.addListener(SWT.Selection, this);
    fIsDataObject.addListener(SWT.Selection, this);
    fInsertExistingTagButton.addListener(SWT.Selection, this);
    fInsertLinkButton.addListener(SWT.Selection, this);
    fConnIdCombo.addListener(SWT.Selection, this);
  
    // Filling the combo here preselects the first connection, so fConnId is set before the user
    // touches anything.
    updateConnectionIdCombo();
    return composite;
  }

  public boolean isInsertTag(){
    return insertTag;
  }

  public void handleEvent(Event event) {
    Widget source = event.widget;
    if (source == fIsDataList || source == fIsDataObject || source == fInsertLinkButton) {
      // Link takes precedence: when it is selected no tag is inserted, and the data object and
      // list flags keep their earlier values.
      if (fInsertLinkButton.getSelection())
        setInsertTag(false);
      else if (fIsDataObject.getSelection())
        handleIsDataObjectOrList(true);
      else if (fIsDataList.getSelection())
        handleIsDataObjectOrList(false);  
    }
    else if ((source == fInsertExistingTagButton) || (source == fInsertNewTagButton)) {
        // Either tag button means a tag is inserted; the existing-file flag is read from the
        // button itself, since both choices report through this branch.
        setInsertTag(true);
      setIsTagToExistingFile(fInsertExistingTagButton.getSelection());
    }
    else if (source == fConnIdCombo ) {
      handleConnIdComboSelection();
    }
    // Runs after every event, so the tag and connection controls are disabled while the link
    // option is selected and enabled again otherwise.
    updateWidgetStates();
  }
  
  private void updateWidgetStates() {
   
    fInsertExistingTagButton.setEnabled((!fInsertLinkButton.getSelection()) );
    fInsertExistingTagLabel.setEnabled(!fInsertLinkButton.getSelection());
    fInsertNewTagButton.setEnabled((!fInsertLinkButton.getSelection()) );
    fInsertNewTagLabel.setEnabled(!fInsertLinkButton.getSelection());
    fConnIdLabel.setEnabled((!fInsertLinkButton.getSelection()) );
    fConnIdCombo.setEnabled((!fInsertLinkButton.getSelection()) );
    
  }

  // Choosing data object or data list implies inserting a tag, records the kind, and swaps the
  // images and texts of both tag buttons.
  private void handleIsDataObjectOrList(boolean isDataObject) {
    setInsertTag(true);
    
    setIsRecord(isDataObject);
    if (isDataObject) {
      fInsertExistingTagButton.setImage(SDOUiPlugin.getDefault().getImage("clcl16/dtaobj"));
      fInsertNewTagButton.setImage(SDOUiPlugin.getDefault().getImage("clcl16/dtaobj"));
      fInsertExistingTagLabel.setText(INSERT_DATAOBJECT);
      fInsertNewTagLabel.setText(INSERT_NEW_DATAOBJECT);
    }
    else {
      fInsertExistingTagButton.setImage(SDOUiPlugin.getDefault().getImage("clcl16/dtalst"));
      fInsertNewTagButton.setImage(SDOUiPlugin.getDefault().getImage("clcl16/dtalst"));
      fInsertExistingTagLabel.setText(INSERT_DATALIST);
      fInsertNewTagLabel.setText(INSERT_NEW_DATALIST);
    }

    // The new label texts can differ in length, so the labels are redrawn and their composite laid
    // out again to resize them.
    fInsertExistingTagLabel.redraw();
    fInsertNewTagLabel.redraw();
    fInsertExistingTagLabel.getParent().layout();
  }
   // update model upon Ok press
  protected void computeResult() {
    // do nothing if there is no GUI for the settings yet
    if ((fInsertExistingTagButton == null) || (fInsertExistingTagButton.isDisposed()))
      return;
    // SelectionStatusDialog calls computeResult when OK is pressed, so the result comes from the
    // final button states rather than from whichever events fired; the return above covers a call
    // before the widgets exist or after they are disposed.
    if (fInsertLinkButton.getSelection())
      setInsertTag(false);
    else {
      setInsertTag(true);
      setIsTagToExistingFile(fInsertExistingTagButton.getSelection());
    }
  }


  public void setInsertTag(boolean insertTag) {
    this.insertTag = insertTag;
  }

  // Only meaningful when isInsertTag returns true.
  public boolean getIsTagToExistingFile() {
    return isTagToExistingFile;
  }

  public void setIsTagToExistingFile(boolean isTagToExistingFile) {
    this.isTagToExistingFile = isTagToExistingFile;
  }

  
  // True when a data object was chosen, false for a data list; true until the user picks
  // otherwise.
  public boolean isRecord() {
    return isDataObject;
  }

  public void setIsRecord(boolean isRecord) {
    isDataObject = isRecord;
  }

  private void updateConnectionIdCombo() {
    // Rebuilt from ConnectionData.getConnections(null), one entry per connection id in iteration
    // order.
    fConnIdCombo.removeAll();
    int i=0;
    for (Iterator iter = ConnectionData.getConnections(null).iterator(); iter.hasNext();) {
      Connection connection = (Connection) iter.next();
      fConnIdCombo.add(connection.getId());
      i++;
    }
    // With at least one connection the first is selected and stored; with none the combo stays
    // empty and fConnId keeps its value.
    if (fConnIdCombo.getItemCount() > 0) {
      fConnIdCombo.select(0);
      handleConnIdComboSelection();          
      }
  
    }

  private void handleConnIdComboSelection() {
    int selIndex = fConnIdCombo.getSelectionIndex();
    String connId;
    // getSelectionIndex returns -1 when nothing is selected, and the stored id is then left
    // untouched.
    if (selIndex != -1) {
      connId = fConnIdCombo.getItem(selIndex);
      setConnectionId(connId);
    }
  }

  private void setConnectionId(String connId) {
    fConnId = connId;
    
  }


  public String getConnId() {
    return fConnId;
  }


}
