/*
 * Extends the copy-style connection data with a second directory, the props directory, alongside
 * the inherited target directory. The props value travels three ways: it is written into the
 * attribute string after the inherited fields and read back from decoded position 3, it is edited
 * through a text field and Browse button whose changes become editor commands, and it is checked
 * by a validator that handles indexes 1 and 3 itself. The isInitializing flag and the editor's
 * updating flag are shared by these paths, so that text set by code skips validation, change
 * events or commands.
 */
package com.ibm.etools.portal.server.tools.common.rft;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.internal.ConnectDataControlChangedEvent;
import com.ibm.etools.rft.internal.provisional.FormToolkitFactory;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.copy.SetTargetDirCommand;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PortalCopyConnectionData  extends CopyConnectionData {
  public final static String PROPS_DIR_ID = "propsDir";

  public final static String PROPERTY_PROPS_DIR = "rft_copy_props_dir";
  
  /**
   * Position of the props directory both in the decoded attribute array and in validationErrors;
   * it is also the index carried by the change event from setPropsDir.
   */
  public final static int PROPS_DIR_VALID_INDEX = 3;



  /**
   * Starts empty rather than null, so getAttributeString writes the blank placeholder for a fresh
   * instance.
   */
  protected String propsDir = "";

  protected Text propsDirText;

  protected Button browseProps;

 
  /**
   * Constructor for PortalCopyConnectionData.
   */
  public PortalCopyConnectionData() {
    super();
  }

 
  /**
   * Sets the props directory.
   * 
   * @param propsDir
   *          The props directory to set
   */
  public void setPropsDir(String propsDir) {
    this.propsDir = propsDir;
    // Any assignment, even of the same value, marks the data dirty; the change event is withheld
    // while isInitializing is set, so loading values fires no event.
    isDirty = true;
    if (!isInitializing)
      firePropertyChangeEvent(new ConnectDataControlChangedEvent(this.PROPS_DIR_VALID_INDEX));
  }

  public String getPropsDir() {
    // Trims on read, so surrounding spaces typed in the field never reach callers; a null value
    // stays null.
    if (propsDir != null)
      return propsDir.trim();
    return null;
  }


  /* (non-Javadoc)
   * @see com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData#getAttributeString()
   */
  public String getAttributeString() {
    String attributeString = super.getAttributeString();
    // Appends the trimmed props directory and the "||" separator after the inherited fields; an
    // empty or blank value becomes a single space so the slot still exists, e.g. "" yields " ||"
    // and " /opt/props " yields "/opt/props||".
    if (propsDir != null && propsDir.trim().length() > 0) {
      attributeString += ((propsDir.trim()) + "||");
    } else {// blank placeholder when the props directory is empty
      attributeString += " "+ "||";
    }
    return attributeString;
  }


  /* (non-Javadoc)
   * @see com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData#initFromAttributeString(java.lang.String)
   */
  public void initFromAttributeString(String attributeString) {
    super.initFromAttributeString(attributeString);
    String[] attributes = decodeAttribString(attributeString);
    // A decoded array of three or fewer entries has no props slot and leaves propsDir at its
    // current value.
    if (attributes.length > this.PROPS_DIR_VALID_INDEX) {
      // Goes through setPropsDir, so loading marks the data dirty and fires a change event unless
      // isInitializing is set.
      setPropsDir(attributes[this.PROPS_DIR_VALID_INDEX]);
    }
  }


  public void createPartControl(Composite parent, boolean inWizard) {
    FormToolkitFactory factory = FormToolkitFactory.getInstance(parent);
    // The parent gets one column holding a group; the group uses three columns, and the note
    // labels span all three so each takes a full row.
    parent.setLayout(new GridLayout(1, false));
    Group grpDir = new Group(parent, SWT.NONE);
    grpDir.setBackground(parent.getBackground());
    grpDir.setForeground(parent.getForeground());
    grpDir.setText(Messages.PortalCopyConnectionData_0);
    factory.paintBordersFor(grpDir);
    grpDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    grpDir.setLayout(new GridLayout(3, false));
    // Target fields are created before props fields, which fixes their order in the group;
    // initializeValues runs only after both text fields exist, because the props part fills and
    // enables propsDirText only when it is non-null.
    createTargetDirFields(grpDir, factory, inWizard);
    createPropsDirFields(grpDir, factory, inWizard);
    initializeValues(false);
    targetDirText.setFocus();
  }

  protected void createTargetDirFields(Composite parent, FormToolkitFactory factory, boolean inWizard) {
    // Target directory field:
    targetDirText = createTextField(parent, Messages.PortalCopyConnectionData_1, true, inWizard); // Target directory
    targetDirText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent modifyEvent) {
        IEditableElementEditor currentEditor = getEditor();
        // A command is issued only when the editor is not already updating, so code that raises
        // the updating flag around setText adds no command.
        if (currentEditor != null && !currentEditor.isUpdating()) {
          ICommand command = new SetTargetDirCommand(editor, targetDirText.getText());
          fireCommandManagerEvent(command);
        }
        // Validation is skipped while isInitializing is set; the quote-trimmed text is still
        // stored either way.
        if (!isInitializing)
          validateTextField(targetDirText, 1);
        String curTargetDir = targetDirText.getText();
        curTargetDir = trimWrappingQuotes(curTargetDir);
        setTargetDir(curTargetDir);
      }
    });
    // Inside a wizard a plain SWT button is used, while in the editor the toolkit button matches
    // the form styling; each uses its own resource label.
    if (inWizard) {
      browse = new Button(parent, SWT.PUSH);
      browse.setText(RemoteFileTransferPlugin.getResourceStr("L-Browse2")); //$NON-NLS-1$
    } else {
      browse = factory.createButton(parent, RemoteFileTransferPlugin.getResourceStr("L-Browse"), //$NON-NLS-1$
      SWT.PUSH);
    }
    GridData data = new GridData();
    browse.setLayoutData(data);
    final Composite curComposite = parent;
    browse.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        Shell curShell = curComposite.getShell();
        // The dialog starts at the current trimmed text; a null result leaves the field untouched.
        IPath remoteTargetDirPath = CopyConnectionData.browseDirectory(curShell, targetDirText.getText().trim());
        if (remoteTargetDirPath != null) {
          // setText also runs the modify listener above synchronously, which validates and stores
          // the value; the command below is then executed directly on the editor's command
          // manager, with the updating flag raised while it runs.
          targetDirText.setText(remoteTargetDirPath.toString());
          if (editor != null && !editor.isUpdating()) {
            editor.setUpdating(true);
            ICommand command = new SetTargetDirCommand(editor, targetDirText.getText());
            editor.getCommandManager().executeCommand(command);
            editor.setUpdating(false);
          }
          if (!isInitializing)
            validateTextField(targetDirText, 1);
          String curTargetDir = targetDirText.getText();
          curTargetDir = trimWrappingQuotes(curTargetDir);
          setTargetDir(curTargetDir);
        }
      }
    });
    // Two message lines joined by the platform line separator form one explanatory label spanning
    // the full row.
    Label wpsLabel = factory
        .createLabel(parent, Messages.PortalCopyConnectionData_4
            + System.getProperty("line.separator") + Messages.PortalCopyConnectionData_6); //$NON-NLS-1$
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 3;
    wpsLabel.setLayoutData(data);
  }

  
  /**
   * Mirrors createTargetDirFields for the props directory, using SetCopyPropsDirCommand and
   * validation index 3 in place of SetTargetDirCommand and index 1.
   */
  protected void createPropsDirFields(Composite parent, FormToolkitFactory factory, boolean inWizard) {
    // Props directory field:
    propsDirText = createTextField(parent, Messages.PortalCopyConnectionData_7, true, inWizard);
    propsDirText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent modifyEvent) {
        IEditableElementEditor currentEditor = getEditor();
        if (currentEditor != null && !currentEditor.isUpdating()) {
          ICommand command = new SetCopyPropsDirCommand(editor, propsDirText.getText());
          fireCommandManagerEvent(command);
        }
        if (!isInitializing)
          validateTextField(propsDirText, PROPS_DIR_VALID_INDEX);
        String curPropsDir = propsDirText.getText();
        curPropsDir = trimWrappingQuotes(curPropsDir);
        setPropsDir(curPropsDir);
      }
    });
    if (inWizard) {
      browseProps = new Button(parent, SWT.PUSH);
      browseProps.setText(RemoteFileTransferPlugin.getResourceStr("L-Browse2")); //$NON-NLS-1$
    } else {
      browseProps = factory.createButton(parent, RemoteFileTransferPlugin.getResourceStr("L-Browse"), //$NON-NLS-1$
      SWT.PUSH);
    }
    GridData data = new GridData();
    final Composite curComposite = parent;
    browseProps.setLayoutData(data);
    browseProps.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        Shell curShell = curComposite.getShell();
        IPath remotePropsDirPath = CopyConnectionData.browseDirectory(curShell, propsDirText.getText().trim());
        if (remotePropsDirPath != null) {
          // As with the target Browse button, this setText runs the props modify listener before
          // the command below is executed.
          propsDirText.setText(remotePropsDirPath.toString());
          if (editor != null && !editor.isUpdating()) {
            editor.setUpdating(true);
            ICommand command = new SetCopyPropsDirCommand(editor, propsDirText.getText());
            editor.getCommandManager().executeCommand(command);
            editor.setUpdating(false);
          }
          if (!isInitializing)
            validateTextField(propsDirText, PROPS_DIR_VALID_INDEX);
          String curPropsDir = propsDirText.getText();
          curPropsDir = trimWrappingQuotes(curPropsDir);
          setPropsDir(curPropsDir);
        }
      }
    });
    // Same two-line note layout as the target section, spanning all three columns.
    Label propsLabel = factory
        .createLabel(parent, Messages.PortalCopyConnectionData_10
            + System.getProperty("line.separator") + Messages.PortalCopyConnectionData_12); //$NON-NLS-1$
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 3;
    propsLabel.setLayoutData(data);
  }

  /**
   * Creates an empty label that occupies horizontalSpan grid cells; GRAB_HORIZONTAL lets it take
   * spare width.
   */
  public Label createHorizontalFiller(Composite parent, int horizontalSpan, boolean inWizard) {
    Label label = null;
    if (inWizard)
      label = new Label(parent, SWT.LEFT);
    else
      label = FormToolkitFactory.getInstance(parent).createLabel(parent, "");//$NON-NLS-1$
    GridData data = new GridData(GridData.GRAB_HORIZONTAL);
    data.horizontalSpan = horizontalSpan;
    label.setLayoutData(data);
    return label;
  }

  public Label createLabel(Composite parent, String text, boolean inWizard) {
    if (inWizard) {
      Label label = new Label(parent, SWT.LEFT);
      // The text argument is a resource key, not display text; both branches resolve it through
      // getResourceStr.
      label.setText(RemoteFileTransferPlugin.getResourceStr(text));
      return label;
    }
    return FormToolkitFactory.getInstance(parent).createLabel(parent, RemoteFileTransferPlugin.getResourceStr(text));
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData#initializeValues(boolean)
   */
  public void initializeValues(boolean isReadOnly) {
    super.initializeValues(isReadOnly);
    // Set after super.initializeValues returns, for the props part only; while it is set, the
    // modify listener skips validation and setPropsDir fires no event, and the raised updating
    // flag blocks commands.
    isInitializing = true;
    if (editor != null)
      editor.setUpdating(true);
    if (propsDirText != null) {
      // An empty stored value leaves whatever text the field already holds.
      if ((propsDir != null) && (propsDir.length() > 0))
        propsDirText.setText(propsDir.trim());
    }
    if (editor != null)
      editor.setUpdating(false);
    if (propsDirText != null)
      propsDirText.setEnabled(!isReadOnly);
    // Cleared last so that later user edits validate and fire events again.
    isInitializing = false;
  }

  public void setPropsDirToControl(String propsDir) {
    // Returns without change when there is no editor, when an update is already under way, or
    // before createPartControl has built the field.
    if ((editor == null) || (editor.isUpdating()) || (propsDirText == null))
      return;

    editor.setUpdating(true);
    propsDirText.setText(propsDir);
    editor.setUpdating(false);

    validateTextField(propsDirText, PROPS_DIR_VALID_INDEX);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData#validateTextField(org.eclipse.swt.widgets.Text, int)
   */
  public boolean validateTextField(Text textField, int validationIndex) {
    boolean  result = false;

    // The array grows so the index fits, e.g. a length of 3 with index 3 is replaced by a new
    // array of 4 entries.
    if (validationIndex >= validationErrors.length)
      validationErrors = new String[validationIndex + 1];

    // Only the props and target directory fields are checked here; others go to super
    if ((validationIndex !=  PROPS_DIR_VALID_INDEX) && (validationIndex != 1)) {
      return super.validateTextField(textField, validationIndex);
    }
    if (textField != null) {
      String curTextStr = textField.getText();
      // If the textfield is empty, then it's basically invalid and that should
      // be set in the validation errors array.  If not, then it would be good
      // to check it for any specific error messages.
      result = ((curTextStr != null) && (curTextStr.trim().length() > 0));
    }
    // A non-null entry, here the empty string, marks the field invalid and null marks it valid;
    // validateControl then acts on that entry.
    if (!result)
      validationErrors[validationIndex] = "";//$NON-NLS-1$
    else
      validationErrors[validationIndex] = null;
    validateControl(validationIndex);
    if (result) {
      // Verify that the directory field entered is valid:
      result &= validateDirectoryPath(textField.getText());
      if (!result) {
        String msg = null;
        if (validationIndex ==  PROPS_DIR_VALID_INDEX) {
          msg = Messages.PortalCopyConnectionData_15;
        }
        else
        if (validationIndex == 1) {
          msg = Messages.PortalCopyConnectionData_16;
        } 
        fireValidationEvent(result, msg);
      } else
        fireValidationEvent(result, null);
    } else {
      // Empty or blank fields report the E-EmptyTextField resource, built with
      // PortalCopyConnectionData_18 for props or _20 for target.
      String msg = null;
      if (validationIndex ==  PROPS_DIR_VALID_INDEX) {
        msg = RemoteFileTransferPlugin.getResourceStr("E-EmptyTextField", //$NON-NLS-1$
            Messages.PortalCopyConnectionData_18, true);
      }
      else
      if (validationIndex == 1) {
        msg = RemoteFileTransferPlugin.getResourceStr("E-EmptyTextField", //$NON-NLS-1$
            Messages.PortalCopyConnectionData_20, true);
      } 
      fireValidationEvent(result, msg);
    }
    // True only when the field is non-blank and passes the directory path check.
    return result;
  }

}
