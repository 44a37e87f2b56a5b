/*
 * Wraps BrowserSafeColorsChooserComposite in a modal JFace dialog and hands back the chosen color
 * as a hex string or TRANSPARENT_COLOR. Callers use showDialog: it stores the starting color in
 * originalColor and returnColor, then calls open(), which blocks under the JFace default.
 * createDialogArea seeds the composite from originalColor and registers this dialog as its owner.
 * The composite then reports warnings through the MessageLine that createButtonBar places above
 * the OK and Cancel buttons. Only okPressed copies the composite's selection into returnColor, so
 * after Cancel or closing the window showDialog returns the starting color.
 */
package com.ibm.etools.webfacing.wizard.util;

import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.wizard.common.ColorTextEditor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class BrowserSafeColorsChooser extends Dialog {
  private static final String copyRight = new String("(C) Copyright Example Software Co. 1999-2003 all rights reserved");

	/**
	 * Starting color used when showDialog is never called; showDialog overwrites it, "FF00FF"
	 * included.
	 */
	private String originalColor = "FF00FF";
	private String returnColor = null;
	private Button okButton = null;
	private Button cancelButton = null;
	private Shell owner = null;
	private BrowserSafeColorsChooserComposite colorComposite = null;
	/**
	 * Sentinel value shared with the composite; it means "no color" instead of a hex string.
	 */
	public static final String TRANSPARENT_COLOR = "transparent";	
  private MessageLine statusLabel = null;
  private String dialogTitle = null;

	public BrowserSafeColorsChooser() {
		// Creates its own top-level Shell, for the standalone main method.
		this(new Shell(), "Color Chooser dialog");
	}
	public BrowserSafeColorsChooser(Shell _owner) {
		this(_owner, WFResourceBundle.COLOR_CHOOSER);
	}

	public BrowserSafeColorsChooser(Shell owner, String title) {
		super(owner);
		this.owner = owner;
		this.dialogTitle = title;
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// A null title falls back to the literal "COLOR_CHOOSER".
		if(dialogTitle != null)
			newShell.setText(dialogTitle);
		else
			newShell.setText("COLOR_CHOOSER");
	}
  /**
   * statusLabel exists only after createButtonBar has run, so messages can only be shown once the
   * dialog is built.
   */
  protected void clearErrorMessage() {
  	statusLabel.clearErrorMessage();
  }
  
	protected Control createButtonBar(Composite parent) {
		
		GridData gd = null;
		Composite buttonsComp = new Composite(parent, SWT.NONE);
		gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_HORIZONTAL);
		// Fixed height for the area holding the message line and the buttons.
		gd.heightHint = 50;		
		buttonsComp.setLayoutData(gd);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 15;
		gridLayout.marginHeight = 15;
		gridLayout.numColumns = 1;  
		buttonsComp.setLayout(gridLayout);
		
		// The message line is created before the buttons, so it comes first in the single-column
		// grid and sits above them.
		statusLabel = new MessageLine(buttonsComp);
		gd = new GridData();
	  statusLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createButtonsForButtonBar(buttonsComp);
		return buttonsComp;
	}

  protected void createButtonsForButtonBar(Composite parent) {
	okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	
	cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	protected Control createDialogArea(Composite parent) {
		
		// The composite's constructor already shows its own default color; the lines below replace
		// it with originalColor.
		colorComposite = new BrowserSafeColorsChooserComposite(parent);
		// TRANSPARENT_COLOR ticks the check box and disables the entry fields; any other value is
		// treated as a hex string.
		if(originalColor.equals(TRANSPARENT_COLOR))
			colorComposite.setTransparent(true);
		else
			colorComposite.setColor(originalColor);	
		colorComposite.setOwner(this);
		
		colorComposite.setSize(colorComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
        return colorComposite;
    }
  protected void displayErrorMessage (String message) {
  	statusLabel.setErrorMessage(message);
  }
	/**
	 * Returns the starting color until OK is pressed, because showDialog sets returnColor before
	 * opening.
	 */
	public String getReturnColor() {
		return returnColor;
	}
	public static void main(String[] args) throws Exception, Throwable{

		BrowserSafeColorsChooser f = new BrowserSafeColorsChooser();
		// Runs the dialog standalone, starting from "FF00FF", and prints what it returns.
		String returnColor = f.showDialog("FF00FF");
		f.finalize();
		System.out.println("Return color: "+returnColor);
		
	}

	protected void okPressed() {
		// The composite's selection is either a hex string or TRANSPARENT_COLOR.
		returnColor = colorComposite.getSelectedValue();
		super.okPressed();
	}
	
  public String showDialog (String defaultHex) {  	
  	// A null default falls back to "FF00FF".
  	if(defaultHex == null)
  		originalColor = "FF00FF";
  	else
  		originalColor = defaultHex;
  	// Preset so that a cancelled dialog returns the starting color unchanged.
  	returnColor = originalColor;
  	open();
  	return getReturnColor();
  }  
  
  public String showDialog (RGB rgb) {
  	// This local shadows the field; the delegated call sets the field itself.
  	String originalColor = ColorTextEditor.toHexValue(rgb);  	
  	return showDialog(originalColor);
  }  
}
