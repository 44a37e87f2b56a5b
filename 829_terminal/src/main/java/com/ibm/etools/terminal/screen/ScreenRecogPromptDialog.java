/*
 * Shows a modal dialog that asks for a screen recognition name and then either adds a new
 * descriptor to the model's screen or renames an existing one. The caller picks the mode through
 * promptNew or promptRename. These set dialogType before open, so createDialogArea can decide
 * whether to add the copy-from combo. The constructor snapshots the screen's descriptors into
 * descList, and that list feeds the combo, the duplicate-name check and the copy lookup, so all
 * three see the same order. okPressed checks the name and shows any error in a label below the
 * fields; on success it changes the model, marks it dirty and closes.
 */
package com.ibm.etools.terminal.screen;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.UUID;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/** 
 * The prompt dialog box for 
 *    Screen Recognition Wizard
 */

public class ScreenRecogPromptDialog extends Dialog
{
  public static final String copyright = 
    "Licensed Materials - Property of Example Vendor "+
    "5724-B75 AIMCSFM00 "+
    "(C) Copyright Example Vendor 2001, 2005 All Rights Reserved. "+
    "US Government Users Restricted Rights - "+
    "Use, duplication or disclosure restricted by "+
    "GSA ADP Schedule Contract with Example Vendor.";
  
   /**
    * Model whose screen receives new descriptors and whose dirty flag is set after each successful
    * add or rename.
    */
   private TerminalScreenModel model;
   private Text screenName;
   private Combo copyFrom;
   
   private String title;
   private Image titleImage;
   /**
    * Error icon and text filled in by okPressed; both sit in a separate composite below the field
    * grid.
    */
   private Label errorMessageLabel;
   private Label errorMessageImage;
   private String[] buttonLabels;
   private Button[] buttons;
   private int defaultButtonIndex;
   /**
    * Either NEW_PROMPT or RENAME_PROMPT. It is set by the static prompt methods after construction
    * and read while the dialog area is built and when OK is pressed.
    */
   private int dialogType;
   private final static int 
     NEW_PROMPT = 0,
     RENAME_PROMPT = 1;
   
   /**
    * Copy of the screen's descriptor values, made once in the constructor, so a descriptor added
    * by okPressed does not show up in it during this dialog.
    */
   private Vector descList;
   /**
    * Descriptor that rename mode changes; promptNew passes null here.
    */
   private TerminalScreenDesc activeDesc;
   /**
    * True only after OK created the new descriptor as a copy. It stays false on cancel, on a name
    * error, or when the blank combo entry was left selected.
    */
   private boolean isCopied;

   public ScreenRecogPromptDialog(
      TerminalScreenModel model,
      TerminalScreenDesc desc,
      String dialogTitle,
      Image dialogTitleImage,
      int types,
      int defaultButton)
   {
      super(TerminalPlugin.getActiveWorkbenchWindow().getShell());
      this.model = model;
      this.title = dialogTitle;
      descList = new Vector(this.model.getScreen().getDescriptors().values());
      activeDesc = desc;
      this.titleImage = dialogTitleImage;
      this.defaultButtonIndex = defaultButton;
   }
   
   protected void configureShell(Shell shell) {
     super.configureShell(shell);
     // Title and icon are optional; a null value leaves the shell's default in place.
     if (this.title != null)
        shell.setText(this.title);
     if (titleImage != null)
       shell.setImage(titleImage);
   }
   /**
    * Builds a read-only drop-down from the given strings and preselects index 0, which for the
    * copy list is the blank entry meaning start with an empty descriptor.
    */
   private Combo createCombo(Composite parent, Enumeration contents) {
     Combo combo =
       new Combo(parent,
       SWT.DROP_DOWN | SWT.READ_ONLY);
     while (contents.hasMoreElements())
       combo.add((String) contents.nextElement());
     combo.select(0);
     combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
     return combo;
   }
   protected Control createDialogArea(Composite parent) {
      Composite composite = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      // Two columns: each row holds a label followed by its input.
      layout.numColumns = 2;
      layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
      layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
      layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
      layout.verticalSpacing = 9;
      // This overrides the DLU-based spacing set just above, so the horizontal gap that takes
      // effect is 9 pixels.
      layout.horizontalSpacing = 9;
      composite.setLayout(layout);

      GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_CENTER);
      data.widthHint = getMinimumMessageWidth();
      composite.setLayoutData(data);
      
      String nameField = "";
      createLabel(composite, TerminalMessages.getMessage("scrRecoName"));
      // The name field starts empty in both modes; the current name is not prefilled for rename.
      screenName = createText(composite,nameField);
      screenName.selectAll();
      screenName.showSelection();
      screenName.setFocus();
      
      // Only new mode gets the copy-from combo, so copyFrom stays null in rename mode, and
      // okPressed reads it only on the new path.
      if (dialogType==NEW_PROMPT) {
        createLabel(composite, TerminalMessages.getMessage("scrRecoCopyFrom"));
        copyFrom = createCombo(composite, getListForCopy().elements());
      }
      
      // Created on parent rather than on composite, so the error row sits below the two-column
      // grid and is not part of the returned control.
      Composite errorCompo = new Composite(parent, SWT.NONE);
      GridLayout errorLayout = new GridLayout();
      errorLayout.numColumns = 2;      
      errorCompo.setLayout(errorLayout);
      
      errorMessageImage = new Label(errorCompo, SWT.NONE);
      data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_CENTER);
      // A fixed 32 by 32 slot reserves room for the icon even before any error is shown.
      data.widthHint = 32;
      data.heightHint = 32;
      data.horizontalIndent = layout.marginWidth;
      errorMessageImage.setLayoutData(data);

      errorMessageLabel = new Label(errorCompo, SWT.NONE);
      data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_CENTER);
      data.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
      errorMessageLabel.setLayoutData(data);
      errorMessageLabel.setFont(parent.getFont());
    
      
      //Help
      WorkbenchHelp.setHelp(
        composite,
        "com.ibm.etools.terminal.common.TerminalPlugin.rcog0001");

      return composite;
   }

   private Label createLabel(Composite parent, String text) {
     Label label = new Label(parent, SWT.NONE);
     label.setText(text);
     return label;
   }
   private Text createText(Composite parent, String text) {
    GridData gd = new GridData(GridData.FILL_HORIZONTAL); 
    Text title = new Text(parent,SWT.BORDER);
     title.setText(text);
     title.setLayoutData(gd);
     return title;
   }
   
   /**
    * Builds the combo entries: a single-space entry first, then each descriptor name in descList
    * order. For descList [A, B] the combo shows ' ', 'A', 'B'.
    */
   private Vector getListForCopy()
   {
     Vector tmpList = new Vector();
     tmpList.addElement(" "); //first one will be none
     Iterator e = descList.iterator();
      while (e.hasNext())
      {
         TerminalScreenDesc desc = (TerminalScreenDesc) e.next();
         tmpList.add(desc.GetName());
      }
      return tmpList;
   }
   protected int getMinimumMessageWidth() {
      return convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
   }
   /**
    * Compares the raw, untrimmed field text with every descriptor name in the snapshot. In rename
    * mode this includes the descriptor being renamed, so its unchanged name is reported as in use.
    */
   private boolean isNameInUse(String title) {
      boolean ret = false;
      Iterator e = descList.iterator();
      while (e.hasNext())
      {
         TerminalScreenDesc desc = (TerminalScreenDesc) e.next();
         if (title.equals(desc.GetName()))
             return true;
      }
      return ret;
   }   
   protected void okPressed() {
      String msg = "";
      // Uses the platform error icon; if none is available, a blank 12 by 12 image fills the slot
      // instead.
      Image img = errorMessageLabel.getDisplay().getSystemImage(SWT.ICON_ERROR);
      if (img == null) {
         img = new Image(null, 12, 12);
      }
      else {
        img.setBackground(errorMessageImage.getBackground());
      }
      // Whitespace-only names count as blank. Returning without close keeps the dialog open so the
      // user can correct the name.
      if (screenName.getText().trim().length()==0) {
         errorMessageImage.setImage(img);
         msg = TerminalMessages.getMessage("NameCannotBeBlank");
         errorMessageLabel.setText(msg);
         errorMessageLabel.getParent().update();
         return;
      }
      // A duplicate name also leaves the dialog open, and nothing is added or renamed.
      if (isNameInUse(screenName.getText())) {
         errorMessageImage.setImage(img);
         msg = TerminalMessages.getMessage("NameAlreadyExists");
         errorMessageLabel.setText(msg);
         errorMessageLabel.getParent().update();
         
      }
      else {
         //ok, we can add the screen recognition container
         if (dialogType == NEW_PROMPT) {
            int select = copyFrom.getSelectionIndex(); 
            TerminalScreenDesc newDesc;
            if (select > 0) {
                // combo entry 0 is the blank entry, so entry n maps to list element n-1
                Iterator e = descList.iterator();
                // Advances select-1 elements and then takes the next one. Example: select 2 with
                // descList [A, B] runs the loop body once, skipping A, and e.next() returns B.
                for (int i=1; e.hasNext() && i<select;i++) {
                  e.next();
                }
                // copy already gives the duplicate its own UUID; that UUID is replaced again just
                // below.
                newDesc = (TerminalScreenDesc)copy((TerminalScreenDesc)e.next());
                isCopied = true;
            }
            else {
              newDesc = new TerminalScreenDesc();
                isCopied = false;
            }
            // Every new descriptor, copied or empty, gets a fresh UUID and the typed name before
            // it is added to the screen.
            newDesc.setUUID(new UUID().toString()); 
            newDesc.SetName(screenName.getText());
            model.getScreen().addDescriptor(newDesc);
            model.setDirty();
            
            this.close();
         }
         if (dialogType == RENAME_PROMPT) {
            activeDesc.SetName(screenName.getText());
            model.setDirty();
            this.setReturnCode(Window.OK);
            this.close();
         }
      }
   }
   
   /**
    * Gets the isCopied.
    * @return Returns a boolean
    */
   public boolean isCopied()
   {
      return isCopied;
   }
   
   /**
    * Opens the dialog in new mode and blocks until it closes. The result tells the caller whether
    * the added descriptor was copied from an existing one, and it is false on cancel.
    */
   public static boolean promptNew(TerminalScreenModel model) {
      String dialogTitle = TerminalMessages.getMessage("scrRecoNewTitle");
      ScreenRecogPromptDialog dlg = new ScreenRecogPromptDialog(model, null,
          dialogTitle, TerminalPlugin.getPlugin().getImage("icons/screenmessage.gif"), 0, 0);
          
      // Must be set before open, because open builds the dialog area, which reads dialogType.
      dlg.dialogType = ScreenRecogPromptDialog.NEW_PROMPT;
      dlg.open();
      return dlg.isCopied();
   }
   /**
    * Opens the dialog in rename mode for desc. Any change to desc happens inside okPressed, so
    * nothing is returned.
    */
   public static void promptRename(TerminalScreenModel model, TerminalScreenDesc desc) {
      String dialogTitle = TerminalMessages.getMessage("scrRecoRenameTitle");
      ScreenRecogPromptDialog dlg = new ScreenRecogPromptDialog(model, desc,
          dialogTitle, TerminalPlugin.getPlugin().getImage("icons/screenmessage.gif"), 0, 0);
          
      dlg.dialogType = ScreenRecogPromptDialog.RENAME_PROMPT;
      dlg.open();
      
   }

   /**
    * Copies a screenDescriptor
    */
   public Object copy(TerminalScreenDesc descIP)
   {
      Object fd = null;
      // The new descriptor takes the source's dirty state as its save-needed flag, refers to the
      // same screen object and gets a fresh UUID. Each inner screen descriptor is then duplicated:
      // TerminalSD entries through newcopy (dropped when that returns null), and every other entry
      // cloned as an ECLScreenDescriptor.
      TerminalScreenDesc tSD = new TerminalScreenDesc();
      
      tSD.setSaveNeeded(descIP.isDirty());
      tSD.setScreen(descIP.getScreen());
      tSD.setUUID(new UUID().toString());
      ECLScreenDescriptor desc;

      for (Enumeration vs = descIP.GetDescriptors().elements();
         vs.hasMoreElements();)
      {
         fd = vs.nextElement();
         Object vimage = null;
         if (fd instanceof TerminalSD)
         {
            //let the copy be a TerminalSD among the Screen descriptors
            desc = ((TerminalSD) fd).newcopy();
            if (desc != null)
            {
               tSD.AddDescriptor(desc);
            }
         }
         else
         {
           desc = (ECLScreenDescriptor) ((ECLScreenDescriptor)fd).clone();
           tSD.AddDescriptor(desc);
         }

      }
      return tSD;
   }   
}
