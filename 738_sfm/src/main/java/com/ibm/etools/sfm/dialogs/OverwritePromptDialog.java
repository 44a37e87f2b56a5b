/*
 * Asks the user whether an existing file, named at construction, should be overwritten or saved
 * under a new name. Two radio buttons choose between the options, and a text field is enabled only
 * for the rename choice. The radio listeners keep the isOverwrite flag and the field's enabled
 * state in step, then call dialogChanged, which shows an error and disables OK while the rename
 * field is blank or all whitespace. On OK the typed name replaces the stored filename, so callers
 * read isOverwrite and getNewFilename after the dialog closes.
 */
package com.ibm.etools.sfm.dialogs;

import com.ibm.etools.sfm.common.FileNameVerifier;
import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class OverwritePromptDialog extends TitleAreaDialog {
  public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
    + "AIMCSFM00 " //$NON-NLS-1$
    + "(C) Copyright IBM Corp. 2005 " //$NON-NLS-1$
    + "All Rights Reserved. " //$NON-NLS-1$
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
  /**
   * Holds the original name until OK is pressed with rename selected; after that it holds the
   * typed name exactly as entered, without trimming.
   */
  private String filename;
  private Button overwrite;
  private Button rename;
  private Text renameText;
  /**
   * Starts true to match the overwrite button, which is preselected; afterwards only the radio
   * listeners change it.
   */
  private boolean isOverwrite;
	
  public OverwritePromptDialog(Shell parentShell, String filename) {
    super(parentShell);
    this.filename = filename;
    this.isOverwrite = true;
  }

  
  public Control createDialogArea(Composite parent) {
  	
    Composite container = new Composite(parent, SWT.NONE);
    // If an exception occurs while building the controls, it is printed and the partly filled
    // container is still returned.
    try {
      setTitle(neoPlugin.getString("IMPORT_WIZARD_OVERWRITE_DIALOG_TITLE")); //$NON-NLS-1$
      setMessage(neoPlugin.getString("IMPORT_WIZARD_OVERWRITE_DIALOG_MESSAGE", filename)); //$NON-NLS-1$
	
      GridLayout layout = new GridLayout();
      layout.numColumns=1;
      container.setLayout(layout);
		
      GridData data = new GridData(GridData.FILL_BOTH);
      container.setLayoutData(data);
		
      overwrite = new Button(container, SWT.RADIO);
      overwrite.setText(neoPlugin.getString("IMPORT_WIZARD_OVERWRITE_DIALOG_YES")); //$NON-NLS-1$
      overwrite.setSelection(true);
      overwrite.addSelectionListener(new SelectionListener() {
        public void widgetSelected(SelectionEvent e) {
          isOverwrite = true;
          // renameText is created further down this method; this listener runs only on user
          // selection, after the whole area is built.
          renameText.setEnabled(false);
          // With the field disabled, dialogChanged skips the blank-name check, so any error is
          // cleared and OK is enabled again.
          dialogChanged();
				
        }
        public void widgetDefaultSelected(SelectionEvent e) {
          widgetSelected(e);
        }
      });
      data = new GridData(GridData.BEGINNING);
      overwrite.setLayoutData(data);
		
      rename = new Button(container, SWT.RADIO);
      rename.setText(neoPlugin.getString("IMPORT_WIZARD_OVERWRITE_DIALOG_NO")); //$NON-NLS-1$
      rename.addSelectionListener(new SelectionListener() {
        public void widgetSelected(SelectionEvent e) {
         isOverwrite = false;
         renameText.setEnabled(true);
         dialogChanged();
		}
        public void widgetDefaultSelected(SelectionEvent e) {
          widgetSelected(e);
        }
      });
      data = new GridData(GridData.BEGINNING);
      rename.setLayoutData(data);
	
	
      // Starts disabled because overwrite is the preselected choice; FileNameVerifier is attached
      // as a verify listener, so it sees each edit before it is applied.
      renameText = new Text(container, SWT.SINGLE | SWT.H_SCROLL | SWT.BORDER);
      data = new GridData();
      data.widthHint = 200;
      data.horizontalIndent = 18;
      renameText.setLayoutData(data);
      renameText.setEnabled(false);
      renameText.addModifyListener(new ModifyListener() {
        public void modifyText(ModifyEvent e) {
          // Rechecks on every edit so OK follows the field's content; for example, typing "  "
          // keeps OK disabled, while "a" enables it.
          dialogChanged();
          }
       });
      renameText.addVerifyListener(new FileNameVerifier());

    } catch (Exception e) {
      e.printStackTrace();
    }
  	
    return container;
  }
	
  public String getNewFilename() {
    return filename;
  }
	
  public boolean isOverwrite() {
    return isOverwrite;
  }
	
  public void okPressed() {
  	
    // Reads the radio state rather than isOverwrite; the two agree because each selection updates
    // the flag.
    if (rename.getSelection()) {
      filename = renameText.getText();
    }
	
    super.okPressed();
  }
	
	/**
	  * Ensures that the new name is not blank when renaming is selected.
	  */
  private void dialogChanged() {
		
    boolean isComplete = true;
	
    if (renameText.isEnabled()) {
    	
      // Verify the text is not empty
      if (stripWS(renameText.getText()).equals("")) { //$NON-NLS-1$
        isComplete = false;
        setErrorMessage(neoPlugin.getString("IMPORT_WIZARD_OVERWRITE_ERROR_INVALID_NAME")); //$NON-NLS-1$
      } else {
        setErrorMessage(null);
      }
    } else {
      setErrorMessage(null);
    }
		
    // When overwrite is chosen, isComplete stays true, so OK is always enabled.
    getButton(IDialogConstants.OK_ID).setEnabled(isComplete);
  }

  /**
   * Trims whitespace one character at a time from each end; for " ab  " it returns "ab", and an
   * all-whitespace string shrinks to "", which dialogChanged treats as blank.
   */
  private String stripWS(String name) {
    String goodname = name;
    while (goodname.length() > 0 && Character.isWhitespace(goodname.charAt(0))) {
      goodname = goodname.substring(1);
    }
    while (goodname.length() > 0 && Character.isWhitespace(goodname.charAt(goodname.length() - 1))) {
      goodname = goodname.substring(0, goodname.length() - 1);
    }
    return goodname;
  }
	
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    // The shell title uses the same string as the title-area heading.
    newShell.setText(neoPlugin.getString("IMPORT_WIZARD_OVERWRITE_DIALOG_TITLE")); //$NON-NLS-1$
  }

}
