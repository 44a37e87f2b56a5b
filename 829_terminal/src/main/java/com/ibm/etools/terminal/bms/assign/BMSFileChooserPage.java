/*
 * Wizard page where the user picks a BMS source file, either from the local file system or from a
 * workspace project, and chooses a screen size. Both browse paths accept only an existing file
 * that is not a directory. They pass it to the wizard through setBmsFileName and clear the other
 * field, so only one field holds the chosen file. Text typed into the local field is marked as
 * changed and handed to the wizard when the field loses focus. getScreenSize maps the combo's
 * selected index to a rows-by-columns ScreenDimension.
 */
package com.ibm.etools.terminal.bms.assign;

import com.ibm.etools.sfm.models.host.common.ScreenSizeResources;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.help.WorkbenchHelp;

public class BMSFileChooserPage extends WizardPage
                                implements Listener
{
  
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 " + //$NON-NLS-1$
	"(C) Copyright Example Vendor 2005 All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private IWorkbench workbench;
    protected Composite sourceContainerGroup;
    protected Combo sourceNameField;
    protected Combo projectNameField;
    protected Button sourceBrowseButton;
    protected Button projectBrowseButton;
    protected Combo screenSizeCombo;
    /**
     * Set by any key press in the local field and reset when that field loses focus, so a focus
     * change without typing does not overwrite a file chosen through the project browse.
     */
    private boolean entryChanged = false;

    /**
     * Pixel width hint shared by both path combos.
     */
    protected final static int SIZING_TEXT_FIELD_WIDTH = 250;

	protected BMSFileChooserPage(String pageName,
                                   IWorkbench workbench)
	{
		super(pageName);
		this.workbench = workbench;
	}

	public BMSFileChooserPage(IWorkbench workbench)
	{
		this(TerminalMessages.getMessage("BMSAssignWizardTitle"),workbench);
		setTitle(TerminalMessages.getMessage("BMSFileChooserPageTitle"));
		setDescription(TerminalMessages.getMessage("BMSFileChooserPageDesc"));
	}
	public void createControl(Composite parent)
	{
    sourceContainerGroup = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    // Each file row is a label, a combo and a browse button; the screen-size row is a label plus a
    // combo spanning the other two columns.
    layout.numColumns = 3;
    sourceContainerGroup.setLayout(layout);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    sourceContainerGroup.setLayoutData(data);
        
        // Source name entry field
    Label label = new Label(sourceContainerGroup, SWT.NONE);
    label.setText(TerminalMessages.getMessage("ExternalBMSFile"));
        
    sourceNameField = new Combo(sourceContainerGroup,SWT.BORDER);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = SIZING_TEXT_FIELD_WIDTH;
    sourceNameField.setLayoutData(data);
    sourceNameField.addKeyListener(new KeyListener(){
      /* (non-Javadoc)
       * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
       */
      public void keyPressed(KeyEvent e) {
          // Any key counts, including navigation keys, so the focus-lost handler may resend text
          // that has not actually changed.
          entryChanged = true;
      }

      /* (non-Javadoc)
       * @see org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
       */
      public void keyReleased(KeyEvent e) {
        // Do nothing
      }
      });
    sourceNameField.addFocusListener(new FocusListener(){
      /* (non-Javadoc)
       * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
       */
      public void focusGained(FocusEvent e) {
        // Do nothing
        }

      /* (non-Javadoc)
       * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
       */
      public void focusLost(FocusEvent e) {              
        // Typed text is passed to the wizard unvalidated, unlike browse results, and the project
        // field is not cleared on this path.
        if(entryChanged ==true){
        	entryChanged = false;
			((BMSAssignWizard)getWizard()).setBmsFileName(sourceNameField.getText());
        }
      }});  
    // Help ids asgn0001 and asgn0002 are attached to the two path combos.
    WorkbenchHelp.setHelp(sourceNameField, "com.ibm.etools.terminal.common.TerminalPlugin."+"asgn0001");
    sourceBrowseButton = new Button(sourceContainerGroup, SWT.PUSH);
	sourceBrowseButton.setText(TerminalMessages.getMessage("browse"));
    // The page itself is the listener; handleEvent tells the two buttons apart by the event's
    // widget.
    sourceBrowseButton.addListener (SWT.Selection, this);    
    sourceBrowseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

    // Project file entry field
    label = new Label(sourceContainerGroup, SWT.NONE);
    label.setText(TerminalMessages.getMessage("ProjectBMSFile"));
        
    projectNameField = new Combo(sourceContainerGroup, SWT.BORDER);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = SIZING_TEXT_FIELD_WIDTH;
    projectNameField.setLayoutData(data);
    WorkbenchHelp.setHelp(projectNameField, "com.ibm.etools.terminal.common.TerminalPlugin."+"asgn0002");
        
    projectBrowseButton = new Button(sourceContainerGroup, SWT.PUSH);
    projectBrowseButton.setText(TerminalMessages.getMessage("w_browse"));
    projectBrowseButton.addListener (SWT.Selection, this);    
    projectBrowseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    
    // Adds the screen-size row beneath the two file rows, still inside the three-column grid.
    createScreenSize(sourceContainerGroup);
    
    setControl(sourceContainerGroup);
   
	}
	 
  /**
   * Returns null for a missing path or for a directory; both browse handlers treat null as a
   * silent rejection of the chosen file.
   */
  private File getSourceFile(String fileNameString) {
    File sourceFile = new File(getSourceFileName(fileNameString));

    if(sourceFile.exists()==true && sourceFile.isDirectory()==false)
      return sourceFile;
    return null;
  }

  /**
   * Get the "normalized" File name from a user provided String
   * @param name
   * @return
   */
  private String getSourceFileName(String name) {
    // Input is trimmed first. A device with no segments, such as a bare drive "C:", gets a
    // trailing separator so that it names the drive root. Any other path loses its trailing
    // separator, so "/tmp/maps/" becomes "/tmp/maps".
    IPath sourceFileName = new Path( name.trim() );
    if (sourceFileName.getDevice() != null && sourceFileName.segmentCount() == 0)
      sourceFileName = sourceFileName.addTrailingSeparator();
    else
      sourceFileName = sourceFileName.removeTrailingSeparator();
    return (sourceFileName.toOSString());
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
   */
  public void handleEvent(Event event) {
      // The two checks are independent, and events from any other widget are ignored.
      if (event.widget == sourceBrowseButton)
          handleSourceBrowseButtonPressed();
      
      if (event.widget == projectBrowseButton)
          handleProjectBrowseButtonPressed();
  }
  
  
  protected void handleProjectBrowseButtonPressed() {
    String fileString = projectNameField.getText();
    
    BMSProjectFileSelectionDialog dialog = 
              new BMSProjectFileSelectionDialog(projectNameField.getShell(),false,false);
    
    dialog.setTitle(TerminalMessages.getMessage("ProjectFiles"));
    dialog.setMessage(TerminalMessages.getMessage("ProjectBMSFile"));
    // The dialog is rooted at the workspace root's file-system location, given as a java.io.File.
    dialog.setInput( TerminalPlugin.getWorkspace().getRoot().getLocation().toFile() );
    
    String fileName = null;
    if(dialog.open() == Window.OK)
    {
      // Only the first selected entry is used, and it is cast to java.io.File.
      java.io.File selectedFile = (java.io.File) dialog.getResult()[0];
      IPath newPath = new Path(selectedFile.getPath());
      // The path is made absolute and converted to the platform separator form before being
      // compared and stored.
      newPath = newPath.makeAbsolute();
      fileName = newPath.toOSString();
    }

    // Cancel, a missing file or a directory, and a choice equal to the current text all return
    // without changing either field or the wizard.
    if (fileName == null) 
      return;
  
	if (getSourceFile(fileName) == null)
      return;

    if (fileName.equals(fileString))
      return;

    // Clears an error message left by earlier input, because an accepted file replaces it.
    setErrorMessage(null);
    projectNameField.setText(fileName);
    
    ((BMSAssignWizard)getWizard()).setBmsFileName(fileName);
    
    // Emptying the local field keeps exactly one source shown, namely the project file.
    sourceNameField.setText("");
  }
  
  /**
   * Handles the source button being pressed.
   */
  protected void handleSourceBrowseButtonPressed() {
    String fileString = sourceNameField.getText();

    // The SAVE style lets the user type a name that does not exist on disk; getSourceFile below
    // then rejects it.
    FileDialog dialog = new FileDialog(sourceNameField.getShell(), SWT.SAVE);
    dialog.setText(TerminalMessages.getMessage("LocalFileSystem"));

    // The dialog opens at the normalized form of whatever is currently typed.
    String previousFileNameString = getSourceFileName(fileString);
    dialog.setFilterPath(previousFileNameString);
    String fileName = dialog.open();
    if (fileName == null) 
      return;
  
	if (getSourceFile(fileName) == null)
      return;

    if (fileName.equals(fileString))
      return;

    setErrorMessage(null);
    sourceNameField.setText(fileName);
    
    ((BMSAssignWizard)getWizard()).setBmsFileName(fileName);
    
    // Emptying the project field keeps the local file as the only source shown.
    projectNameField.setText("");
  }
  
  protected ScreenDimension getScreenSize()
  {
	  // Index 0 gives 24x80, 1 gives 32x80, 2 gives 43x80 and 3 gives 27x132. No selection (-1) or
	  // any higher index falls back to 24x80, so these cases follow the order of entries that
	  // createScreenSize loads.
	  int sel = screenSizeCombo.getSelectionIndex();
	  switch(sel)
	  {
	  case 0:
		  return new ScreenDimension(24, 80);
	  case 1:
		  return new ScreenDimension(32, 80);
	  case 2:
		  return new ScreenDimension(43, 80);
	  case 3:
		  return new ScreenDimension(27, 132);
	  }
	  return new ScreenDimension(24, 80);
  }
  
  protected void createScreenSize(Composite parent)
  {
      createLabel(parent, "Screen size");
      // The width hint is 75 pixels, and a span of 2 fills the rest of the three-column row after
      // the label.
      screenSizeCombo = createCombo(parent, 75, 2);
      loadCombo(screenSizeCombo, ScreenSizeResources.SCREEN_SIZE_DISPLAYS);
  }

  /**
   * Adds entries up to the first null and drops everything after it; select(0) runs whenever the
   * array is non-empty, so the first size is preselected.
   */
  private void loadCombo(Combo combo, String[] data)
  {
	  combo.removeAll();
	  if (data != null && data.length > 0)
	  {
		  for (int i = 0; i < data.length; i++)
		  {
			  if (data[i] != null)
			  {
				  combo.add(data[i]);
			  }
			  else
			  {
				  break;
			  }
		  }
		  combo.select(0);
	  }
  }

  private Label createLabel(Composite parent, String key)
  {
      // H_SCROLL is the only style given to this label, and the parent's background is copied onto
      // it.
      Label label = new Label(parent, SWT.H_SCROLL);
      label.setText(key);
      label.setBackground(parent.getBackground());
      return label;
  }
  
  private Combo createCombo(Composite parent, int width, int span)
  {
      Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
      GridData gd = new GridData();
      gd.horizontalSpan = span;
      // A width of -1 means no width hint, leaving the combo at its preferred size.
      if (width != -1)
    	  gd.widthHint = width;
      combo.setLayoutData(gd);
      return combo;
  }
}
