package com.ibm.etools.subuilder.view;

import com.ibm.etools.subuilder.SUBuilderPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A composite which has a text field, and to the right of it a push button.
 * The push button opens up a dialog. The dialog has a text field that can 
 * be edited. When it is accepted, the text is placed in the TextField like in
 * an windows interface.
 */

public class DialogTextField extends Composite 
{
  /** Label of the button */
  public final static String BUTTON_TEXT = SUBuilderPlugin.getString("DIALOGTEXTFIELD_BUTTON_LABEL");
  
  // Instance variables
  protected Text    text;   
  protected Button  button;
  protected MyInputDialog dialog;
  protected String  dialogTitle;
  protected String  dialogMessage;
  
  /**
   * Create an DialogTextField.
   * @param parent The parent.
   * @param style The style of the composite.
   * @param dialogTitle The title of the dialog.
   * @param dialogMessage The message in the dialog.
   */
public DialogTextField(Composite parent, int style, String dialogTitle ,String dialogMessage) 
  {
    super(parent, style);
    
    // initialize the member variables
    this.dialogTitle   = dialogTitle;
    this.dialogMessage = dialogMessage;
    
    // modify the layout of the composite, since order to place the button to the right
    GridLayout  layout = new GridLayout();
        layout.numColumns 	   = 2;
        layout.marginHeight    = 0;
        layout.marginWidth     = 0;
        layout.horizontalSpacing = 0;
    this.setLayout(layout);
    
    // create the GridData constraints of the text field...
    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.grabExcessHorizontalSpace = true;
    
    // ... and create the text field
    this.text = new Text(this, SWT.SINGLE | SWT.BORDER);
    this.text.setLayoutData(gridData);
    
    // initialize the dialog with the default text from the text field...
    this.dialog     = new MyInputDialog(this, this.getShell(), this.dialogTitle, this.dialogMessage, this.text.getText());
    
    // ... the GridData constraints of the push button...
    GridData data = new GridData();
    
    // ... and create the push button
    this.button     = new Button(this, SWT.NONE);
    this.button.setText(BUTTON_TEXT);
    this.button.setLayoutData(data);
    
    // reaction on the button selection
    this.button.addSelectionListener(new SelectionAdapter() {
    	
      // open() blocks until the dialog closes. Whatever the user did, the text field is then set
      // to getValue(), which changes only when OK is pressed, so cancelling writes back the
      // unchanged text.
      @Override
	public void widgetSelected(SelectionEvent ev) 
      {
        dialog.setValue(text.getText());
        dialog.open();
        text.setText(dialog.getValue());
      }	
    });
    
  }
  
  /**
   * Set the text in the text widget.
   * @param text the text.
   */
  public void setText(String text) 
  {
  	this.text.setText(text);
  }
  
  /**
   * Gets the text from the text widget.
   * @return the text.
   */
  public String getText() 
  {
  	return this.text.getText();
  }
  
  /**
   * Returns the text field.
   * @return the text widget.
   */
  public Text getTextWidget() 
  {
  	return this.text;
  }
  
  /**
   * Gets the push button.
   * @return the push button.
   */
  public Button getButton() 
  {
  	return this.button;
  }
  

  /**
   * Sets the tooltip of the push button.
   * @param toolTip the tooltip of the push button.
   */
  public void setButtonToolTipText(String toolTip) 
  {
  	this.button.setToolTipText(toolTip);
  }
  

  /**
   * Sets the tooltip of the text field.
   * @param toolTip the tooltip of the text field.
   */
  public void setTextToolTipText(String toolTip) 
  {
  	this.text.setToolTipText(toolTip);
  }
  
  /** 
   * Sets the enable status, of the composite
   * @param enable Should it be enabled?
   */
  @Override
public void setEnabled(boolean enable) 
  {
  	this.text.setEnabled(enable);
  	this.button.setEnabled(enable);
  	super.setEnabled(enable);
  }
  
  /** 
   * Sets the enable status of the text field and the push button.
   * @param enable Should it be editable?
   * @see Text#setEditable
   */
  public void setEditable(boolean enable) 
  {
    this.text.setEditable(enable);
    this.button.setEnabled(enable);
  }
  
    
  /**
   * An own auxilary class for the input dialog of a DialogTextField.
   */
  static class MyInputDialog extends Dialog 
  {
  	/** Label and text field of the Dialog. */
    private Label label;
    private Text  text;
    
    /** Title and message of the Dialog. */
    private String dialogTitle;
    private String dialogMessage;
    
    /** Value of the Dialog */
    private String  value;    
    
 	private final DialogTextField owner;
    /**
     * Create an instance of the MyInputDialog class.
     * @param owner1 the owning DialogTextField.
     * @param parentShell parent Shell.
     * @param dialogTitle title of the dialog.
     * @param dialogMessage message of the dialog.
     * @param value initial value to appear in the Input field
     */
    public MyInputDialog(DialogTextField owner1, Shell parentShell, String dialogTitle, String dialogMessage, String value) 
    {
      super(parentShell);
			  owner = owner1;
      
      // set the member variables...
      this.dialogTitle   = dialogTitle;
      this.dialogMessage = dialogMessage;
      this.value         = value;
    }

    
    // override some methods from the base class
    
    /**
     * Creates the dialog area composite.
     * This method is called from inside the createContents method of the baseclass Dialog.
     * @param parent The parent composite to contain the dialog area.
     * @return The dialog area composite.
     */
    @Override
protected Control createDialogArea(Composite parent) 
    {
      Composite composite = (Composite)super.createDialogArea(parent);
      
      // create the GridData constraints of the label...
      if (dialogMessage != null) {
        GridData gridData = new GridData();
        
        // ... and create the label
        label = new Label(composite, SWT.NONE);
        label.setText(dialogMessage);
        label.setLayoutData(gridData);
      }
      
      // create the GridData constraints of the text field...
      GridData    gridData   = new GridData(GridData.FILL_BOTH);
          
      // ... and create the text field
      this.text 		   = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
      // value must not be null here, because Text.setText rejects a null argument.
      this.text.setText(value);
      this.text.setLayoutData(gridData);     
      
      return composite;
    }
    
    /**
     * Handle shell configuration. 
     * Sets the title and size and centers the dialog over the parent shell.
     * 
     * @param shell the shell of the dialog.
     */
    @Override
protected void configureShell(Shell shell) 
    {
      super.configureShell(shell);
      shell.setText(dialogTitle);
      // The fixed 400x200 size is set before centring, because the location uses shell.getSize().
      // For example, a parent at x=100 with width 800 gives x = 100 + 400 - 200 = 300.
      shell.setSize(400, 200);
      shell.setLocation(this.getParentShell().getLocation().x + this.getParentShell().getSize().x / 2 - shell.getSize().x / 2, 
      				    this.getParentShell().getLocation().y + this.getParentShell().getSize().y / 2 - shell.getSize().y / 2);
    }    
    
    // override some methods from the baseclass
    
    /***
     * Handles pressing of the ok button.
     */
    @Override
protected void okPressed()
    {	
      // The text is read before super.okPressed(), because closing the dialog disposes the widget.
      this.value = this.text.getText();
      super.okPressed();
    }    
    
    /**
     * Returns the dialogs text.
     * 
     * @return The dialog's text.
     */
    protected String getValue()
    {
    	return this.value;
    }
    
    /**
     * Sets the text of the dialog.
     * 
     * @param value The new value to set.
     */
    protected void setValue(String value)
    {
      this.value = value;
    }
    
  } // end nested class MyInputDialog

}
