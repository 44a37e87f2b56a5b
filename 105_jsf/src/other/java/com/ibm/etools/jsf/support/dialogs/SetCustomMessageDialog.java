/*
 * Shows a dialog for editing one custom message per validator. A read-only combo picks the
 * validator, a text area holds its message, and an optional read-only field shows its default.
 * Callers set the validator list, custom messages and default messages before the dialog area is
 * built, then read getCustomMessages after OK. customMessages and lastSelection are shared state:
 * each selection change saves the text area into the previous slot and loads the new one. An empty
 * slot shows the placeholder prompt. okPressed does one last save so the visible text is kept.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SetCustomMessageDialog extends Dialog {
  /**
   * Placeholder shown for empty slots. Text equal to it, ignoring case, is saved as null rather
   * than as a message.
   */
  private final static String happyText = ResourceHandler.getString("SetCustomMessageDialog.Enter_your_error_message_here._1");  //$NON-NLS-1$
  private final static String dialogTitle = ResourceHandler.getString("SetCustomMessageDialog.Set_custom_message_2");  //$NON-NLS-1$
  private final static String validatorNameLabel = ResourceHandler.getString("SetCustomMessageDialog.&Message_for__3");  //$NON-NLS-1$
  private final static String messageTextLabel = ResourceHandler.getString("SetCustomMessageDialog.Message_&text__4");  //$NON-NLS-1$
  private final static String defaultMessageTextLabel = ResourceHandler.getString("SetCustomMessageDialog.&Default_message__1");  //$NON-NLS-1$

  private String[] validatorList = null;
  private String customMessages[] = null;
  private String[] defaultMessages = null;
  private Text textArea = null;
  private Combo dropDown = null;
  private Text defaultMessage;
  /**
   * Index of the validator whose message is in the text area now. updateSelection writes the text
   * back to this slot before switching.
   */
  private int lastSelection = 0;

  public SetCustomMessageDialog(Shell parentShell) {
    super(parentShell);
  }
  
  protected Control createDialogArea(Composite parent) {
    Composite composite = (Composite) super.createDialogArea(parent);
    GridLayout layout = (GridLayout)createLayout(1,5,7,5,5);
    composite.setLayout(layout);
    //create Parent Area
    Composite child = createParentArea(composite, 2, 0, 0); 
    Label lEItem = new Label(child, SWT.NONE); 
    lEItem.setText(validatorNameLabel);    
    GridData textData = new GridData();
    textData.grabExcessHorizontalSpace = true;
    textData.grabExcessVerticalSpace = true;
    textData.horizontalAlignment = GridData.FILL;
    child.setLayoutData(textData);   
    dropDown = new Combo(child, SWT.DROP_DOWN | SWT.READ_ONLY);
    
    String longestValidator = "";  // $NON-NLS-1$
    // Without a list, a one-element array stands in and the width comes from the empty string.
    // Otherwise the combo is sized to its longest name plus 5 pixels.
    if (validatorList == null){
      validatorList = new String[1];
    }else{
      for(int i = 0; i < validatorList.length; i++){
        longestValidator = (validatorList[i].length() > longestValidator.length()) ? validatorList[i] : longestValidator;
      }
    }
    GridData combodata = new GridData();
    combodata.widthHint = DialogUtil.getTextLenInPix(composite, longestValidator)+5;
    dropDown.setLayoutData(combodata);    
    dropDown.setItems(validatorList);
    dropDown.select(0);
    dropDown.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        // An index of -1 means nothing is selected and would not be a valid slot.
        if (dropDown.getSelectionIndex() > -1){
          updateSelection(dropDown.getSelectionIndex());
        }
      } 
      public void widgetDefaultSelected(SelectionEvent e) {
      } });
    dropDown.addKeyListener(new KeyListener() {
		public void keyPressed(KeyEvent e) {
		  // Any of the four arrow keys runs the save-and-load step for the combo's current index;
		  // all other keys are ignored.
		  boolean upOrDown = false;
		  if (e.keyCode == SWT.ARROW_UP){
		    upOrDown = true;
		  }else if(e.keyCode == SWT.ARROW_LEFT){
		    upOrDown = true;
		  }else if(e.keyCode == SWT.ARROW_RIGHT){
		    upOrDown = true;
		  }else if(e.keyCode == SWT.ARROW_DOWN){
		    upOrDown = true;
		  }
		  if (upOrDown){
			updateSelection(dropDown.getSelectionIndex());
		  }
		}
		public void keyReleased(KeyEvent e) {}
	});
    //create Message Label    
    Label containerLabel = new Label(composite, SWT.NONE);
    containerLabel.setText(messageTextLabel); 
    GridData textData2 = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
    containerLabel.setLayoutData(textData2);

    //Message Text Area
    int msg_textarea_len = 40;
    GridData cons = new GridData();
    cons.grabExcessHorizontalSpace = true;   
    cons.grabExcessVerticalSpace = true;
    cons.widthHint = convertWidthInCharsToPixels(msg_textarea_len);
    cons.heightHint = convertHeightInCharsToPixels(4);
    cons.horizontalAlignment = GridData.FILL;    
    textArea = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.WRAP);
    textArea.setLayoutData(cons);
       
    if (defaultMessages != null){
      //create Default Message Label    
      Label dfltMessageLable = new Label(composite, SWT.NONE);
      dfltMessageLable.setText(defaultMessageTextLabel);
      
      //create Default Message Text Area
      defaultMessage = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.READ_ONLY | SWT.WRAP);      
      // Row count: a longest default of 100 characters gives 100/40 = 2 rows, and since 100/2 = 50
      // exceeds 40, it becomes 3. A 30-character default gives 0, raised to 1, and 30/1 does not
      // exceed 40, so it stays 1.
      int numOfRows = 0;
      String longest = "";  // $NON-NLS-1$
      for(int i=0; i < defaultMessages.length; i++){
        longest = (defaultMessages[i].length()>longest.length())? defaultMessages[i] : longest;
        numOfRows = longest.length();
      }
      int numOfRows1 = numOfRows / msg_textarea_len;
      numOfRows1 = (numOfRows1 >= 1 ) ? numOfRows1 : 1;
      numOfRows = ( (numOfRows / numOfRows1)>msg_textarea_len) ? numOfRows1 + 1 : numOfRows1;      
      GridData cons2 = new GridData();
      cons2.grabExcessHorizontalSpace = true;   
      cons2.grabExcessVerticalSpace = true;      
      // More than one row implies the longest default is over 40 characters, so the 40-character
      // substring is valid and sets the width. A single row is sized to the full text plus 2
      // pixels.
      if ( numOfRows > 1 ) {
        cons2.widthHint = DialogUtil.getTextLenInPix(composite, longest.substring(0,msg_textarea_len)) + 2;
      }else{
        cons2.widthHint =  DialogUtil.getTextLenInPix(composite, longest) + 2;
      }        
      cons2.heightHint = convertHeightInCharsToPixels(numOfRows);
      cons2.horizontalAlignment = GridData.FILL;    
      defaultMessage.setLayoutData(cons2); 
    }
    // Loads the first slot without saving anything, since no earlier selection exists whose text
    // would need storing.
    initialUpdateSelection(dropDown.getSelectionIndex());
    return composite;
  }
  
  protected Composite createParentArea(Composite parent, int columns, int mh, int mw){
    Composite child = new Composite(parent,SWT.NONE);  	
    Layout 	layout = createLayout(columns,mh,mw,5,5);
    child.setLayout(layout);
    return child;
  }
  
  protected Layout createLayout(int columns, int mh, int mw, int vs, int hs) {
    GridLayout layout = new GridLayout();
    layout.numColumns = columns;
    layout.marginHeight = mh;
    layout.marginWidth = mw;
    layout.verticalSpacing = vs;
    layout.horizontalSpacing = hs;	
    return layout;
  }
  private void updateSelection(int index){
    // When no messages were set, the slots are created here, one per combo item.
    if (customMessages == null){
      customMessages = new String[dropDown.getItemCount()];
    }
    // Empty text or the placeholder is stored as null, so only real messages are kept for the slot
    // being left.
    customMessages[lastSelection] = ((textArea.getText().length() > 0) && !textArea.getText().equalsIgnoreCase(happyText)) ? textArea.getText() : null;
    lastSelection = index;
    
    String messageToDisplay = (customMessages[index] != null && customMessages[index].length() > 0) ? customMessages[index] : happyText; 
    textArea.setText(messageToDisplay);
    // defaultMessages is read at the same index, so it needs at least as many entries as the
    // combo.
    if (defaultMessages != null){   
      defaultMessage.setText(defaultMessages[index]);    
    }
  }
  /**
   * Works like updateSelection but skips the save step. It is used once, when the area is built.
   */
  private void initialUpdateSelection(int index){
    if (customMessages == null){
      customMessages = new String[dropDown.getItemCount()];
    }
    lastSelection = index;
    
    String messageToDisplay =(customMessages[index] != null && customMessages[index].length() > 0) ? customMessages[index] : happyText;
    textArea.setText(messageToDisplay);
    if (defaultMessages != null){   
      defaultMessage.setText(defaultMessages[index]);    
    }
  }
  protected void configureShell(Shell newShell) {	
    super.configureShell(newShell);
    newShell.setText(dialogTitle);
  }
  
  public String[] getCustomMessages(){
    return customMessages;
  }
  public String[] getValidatorList(){
    return validatorList;
  }
  public void setCustomMessages(String[] customMessages){
    // The internal array is made only on the first call: it is sized to the validator list if that
    // is already set, and otherwise to the given array. Values are then copied in, so the given
    // array must not be longer than that size.
    if (this.customMessages == null){
      if ( validatorList != null ){
        this.customMessages = new String[validatorList.length];
      }else {
        this.customMessages = new String[customMessages.length];
      }
    }
    for(int i=0; i < customMessages.length; i++){
      this.customMessages[i] =  customMessages[i];    
    }
  }
  /**
   * Stores the caller's array by reference. It must be set before the dialog area is built for the
   * combo to list it.
   */
  public void setValidatorList(String[] validatorList){
    if (this.validatorList == null){
      this.validatorList = new String[validatorList.length];
    }
    this.validatorList = validatorList;
  }
  protected void okPressed() {
    // Saves the text shown for the current validator, which would otherwise be stored only on the
    // next selection change.
    updateSelection(dropDown.getSelectionIndex());
    super.okPressed();
  }
  public String[] getDefaultMessages() {
    return defaultMessages;
  }
  public void setDefaultMessages(String[] defaultMessages) {
    // Stores the caller's array by reference. A non-null value makes the dialog add the default
    // message field, whose entries are indexed like the validator list.
    if (this.defaultMessages == null){
      this.defaultMessages = new String[defaultMessages.length];
    }
    this.defaultMessages = defaultMessages;
  }
}
