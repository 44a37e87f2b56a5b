/*
 * Edits one message field of an MFS message in a tabbed property sheet: its device field, length,
 * literal, first byte, justification and system literal. createControls builds a column of
 * labelled controls hanging below the device field combo. refresh copies the model into those
 * controls inside a non-user-change bracket. Typed text and combo choices are routed through two
 * listeners. Each listener puts the changed value into a property map and runs a
 * PropertyUpdateCommand on the active editor's command stack. Literal and system literal exclude
 * each other, and on output messages the literal is disabled until a device field is chosen.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.bidi.ui.VisualTextCellEditor;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageFieldAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsModelFunctions;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.ui.commands.PropertyUpdateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class MessageFieldSection extends AbstractSection {
  /**
   * Text inputs whose edits reach the model through listener, and whose typed characters are
   * filtered by verifyText.
   */
  Text length, literal, firstByte;
  /**
   * Read-only combos whose selections reach the model through buttonListener.
   */
  CCombo devField, justify, sysLiteral;
  /**
   * Exists only if the visual bidi preference was on when createControls ran, and stays null
   * otherwise; every use of it checks that same preference first.
   */
  VisualTextCellEditor vEditor = null;

  /**
   * One bundle shared by all instances, used for labels, accessible names, combo items and for
   * comparing message types.
   */
  private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

  /* 
   * overriding the listener for text changes in this section, to handle unique setCommands for literal and other fields
   */

  private TextChangeHelper listener = new TextChangeHelper() {
    // Builds a one-entry property map for whichever text control changed, and sends it as a single
    // undoable command.
    public void textChanged(Control control) {
      if (getElement() == null)
        return;

      Map properties = new Hashtable();

      if (control == length) {
        properties.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_LENGTH, length.getText());
      } else if (control == literal) {
        String text = null;
        IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();

        // With visual bidi on, the literal is read through vEditor and not straight from the Text.
        // A non-empty value is then reordered using the stored bidi settings with one flag bit
        // cleared.
        if (store.getBoolean("com.ibm.etools.biditools.visualBidi")) { //$NON-NLS-1$
          text = (String) vEditor.getBidiValue(true);
          if (!text.equals("")) { //$NON-NLS-1$
            // Reverse order of text for Bidi
            text = BidiTools.bidiReorder(text, BidiTools.reflectBidiSettings(store) & ~2, 0);
          }
        }
        else {
          text = literal.getText();
        }
        
        properties.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_LITERAL, text);
        // A non-empty literal disables the system literal combo, and clearing the literal
        // re-enables it, so only one of the two can be set at a time.
        if (!text.equals("")) {
          sysLiteral.setEnabled(false);
        } else {
          sysLiteral.setEnabled(true);
        }
      } else if (control == firstByte) {
        properties.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_FIRST_BYTE, firstByte.getText());
      }

      PropertyUpdateCommand cmd = new PropertyUpdateCommand();
      cmd.setSupplier((MfsMessageFieldAdapter) getElement(), properties);

      // The command runs only when the active editor is an ITuiEditor, so that it lands on that
      // editor's undo stack; otherwise the change is not applied.
      if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof ITuiEditor) {
        ITuiEditor editor = (ITuiEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        editor.getCommandStack().execute(cmd);
      }

    }
  };

  /**
   * overriding the listener for button presses to handle unique functionality in the Message Field.
   * e.g. issues with devfield and literal, duplicate names not allowed, etc.
   */
  private ButtonSelectionHelper buttonListener = new ButtonSelectionHelper() {
    // Combo counterpart of textChanged; it also keeps the literal and system literal controls
    // mutually exclusive.
    public void selectionChanged(Control control) {
      if (getElement() == null)
        return;

      MfsMessageFieldAdapter element = (MfsMessageFieldAdapter) getElement();
      Map properties = new HashMap();
      PropertyUpdateCommand cmd = new PropertyUpdateCommand();

      if (control == justify) {
        properties.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_JUSTIFY, justify.getText());
      } else if (control == devField) {
        // Gathers every field of the same type under the element's top-level container, so the
        // duplicate check covers the whole model and not just the direct parent.
        ITuiContainer topParent = MfsModelFunctions.getTopLevelParent((ITuiContainer) getElement().getParent());
        List<MfsAdapter> allChildren = new ArrayList<MfsAdapter>();
        allChildren = MfsModelFunctions.getAllChildrenOfType(getElement(), topParent, allChildren);
        // On a duplicate name an error dialog is shown and refresh puts the combo back to the
        // model's value, so no device field entry is added to the map.
        if (isDuplicate(devField.getText(), allChildren)) {
          MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), bundle.getString("MFS_Editor_Invalid_Input"), //$NON-NLS-1$
              bundle.getString("MFS_Properties_Duplicate_Name")); //$NON-NLS-1$
          refresh();
        } else {
          // The device field name is stored uppercased, so the same name typed in a different case
          // matches in isDuplicate.
          properties.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_DEVFLD, devField.getText().toUpperCase());
        }
      } else if (control == sysLiteral) {
        // Index 0 is the empty item meaning no system literal; picking it re-enables the literal,
        // while any other choice disables it.
        properties.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_SYS_LITERAL, sysLiteral.getItem(sysLiteral.getSelectionIndex()));
        if (sysLiteral.getSelectionIndex() != 0) {
          literal.setEnabled(false);
        } else
          literal.setEnabled(true);
      } else {
        // Any other combo (justify) or device field change leaves the literal editable.
        literal.setEnabled(true);
      }

      cmd.setSupplier((MfsMessageFieldAdapter) getElement(), properties);
      if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof ITuiEditor) {
        ITuiEditor editor = (ITuiEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        editor.getCommandStack().execute(cmd);
      }
    }
  };

/**
 * Creates the composite holding the message field controls.
 */
  public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
    // The superclass is set up first because getWidgetFactory is used for every control below.
    super.createControls(parent, tabbedPropertySheetPage);
    Composite composite = getWidgetFactory().createFlatFormComposite(parent);

    //making the device field first; the other fields are lined up below it
    devField = getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
    FormData data = new FormData();
    //make the combo smaller
    data.left = new FormAttachment(0, 230);
    data.right = new FormAttachment(50, 0);
    data.top = new FormAttachment(0, 0);
    
    devField.setLayoutData(data);
    // Device field names are capped at 8 characters.
    devField.setTextLimit(8);
    // set up the listening for pressing the 'Return' key to set the new text
    buttonListener.startListeningForEnter(devField);
    buttonListener.startListeningTo(devField);
    // Screen readers get the same text as the visible label, because the label is only placed
    // beside the combo by layout and not linked to it.
    Accessible accessible = devField.getAccessible();
    accessible.addAccessibleListener(new AccessibleAdapter() {

      public void getName(AccessibleEvent e) {
        super.getName(e);
        e.result = bundle.getString("_UI_MFSDeviceField_type");
      }

    });
    Label devFldLabel = getWidgetFactory().createLabel(composite, (bundle.getString("_UI_MFSDeviceField_type"))); //$NON-NLS-1$
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    // Each label ends 5 pixels left of its control and is centred on it vertically.
    data.right = new FormAttachment(devField, -5);
    data.top = new FormAttachment(devField, 0, SWT.CENTER);
    devFldLabel.setLayoutData(data);

    length = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
    data = new FormData();
    data.left = new FormAttachment(devField, 0, SWT.LEFT);
    data.right = new FormAttachment(devField, 0, SWT.RIGHT);
    // Every later control copies the left and right edges of the one above and sits 4 pixels below
    // it, so moving devField moves the whole column.
    data.top = new FormAttachment(devField, 4, SWT.BOTTOM);
    length.setLayoutData(data);
    // Routes keystrokes through verifyText below, which accepts digits only.
    length.addVerifyListener(this);
    listener.startListeningTo(length);
    listener.startListeningForEnter(length);
    accessible = length.getAccessible();
    accessible.addAccessibleListener(new AccessibleAdapter() {

      public void getName(AccessibleEvent e) {
        super.getName(e);
        e.result = bundle.getString("MFS_Editor_Length");
      }

    });
    Label widthLabel = getWidgetFactory().createLabel(composite, (bundle.getString("MFS_Editor_Length"))); //$NON-NLS-1$
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    data.right = new FormAttachment(length, -5);
    data.top = new FormAttachment(length, 0, SWT.CENTER);
    widthLabel.setLayoutData(data);

    literal = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$

    IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
    // vEditor is built only here, wrapping the literal Text with the stored bidi styles plus one
    // extra style flag.
    if (store.getBoolean("com.ibm.etools.biditools.visualBidi")) { //$NON-NLS-1$
      vEditor = new VisualTextCellEditor(literal, BidiTools.buildBidiStyles(store) | 0x10000000);
    }

    data = new FormData();
    data.left = new FormAttachment(length, 0, SWT.LEFT);
    data.right = new FormAttachment(length, 0, SWT.RIGHT);
    data.top = new FormAttachment(length, 4, SWT.BOTTOM);
    literal.setLayoutData(data);
    literal.addVerifyListener(this);
    accessible = literal.getAccessible();
    accessible.addAccessibleListener(new AccessibleAdapter() {

      public void getName(AccessibleEvent e) {
        super.getName(e);
        e.result = bundle.getString("MFS_Editor_Literal"); //$NON-NLS-1$
      }

    });
    Label literalLabel = getWidgetFactory().createLabel(composite, (bundle.getString("MFS_Editor_Literal"))); //$NON-NLS-1$
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    data.right = new FormAttachment(literal, -5);
    data.top = new FormAttachment(literal, 0, SWT.CENTER);
    literalLabel.setLayoutData(data);
    // Listening starts only after vEditor and the layout exist, because textChanged may read
    // through vEditor.
    listener.startListeningTo(literal);
    listener.startListeningForEnter(literal);

    firstByte = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
    data = new FormData();
    data.left = new FormAttachment(literal, 0, SWT.LEFT);
    data.right = new FormAttachment(literal, 0, SWT.RIGHT);
    data.top = new FormAttachment(literal, 4, SWT.BOTTOM);
    firstByte.setLayoutData(data);
    firstByte.addVerifyListener(this);
    accessible = firstByte.getAccessible();
    accessible.addAccessibleListener(new AccessibleAdapter() {
      public void getName(AccessibleEvent e) {
        super.getName(e);
        e.result = bundle.getString("MFS_Editor_First_Byte"); //$NON-NLS-1$
      }

    });
    Label fByteLabel = getWidgetFactory().createLabel(composite, (bundle.getString("MFS_Editor_First_Byte"))); //$NON-NLS-1$
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    data.right = new FormAttachment(firstByte, -5);
    data.top = new FormAttachment(firstByte, 0, SWT.CENTER);
    fByteLabel.setLayoutData(data);
    listener.startListeningTo(firstByte);
    listener.startListeningForEnter(firstByte);

    justify = getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
    data = new FormData();
    data.left = new FormAttachment(firstByte, 0, SWT.LEFT);
    data.right = new FormAttachment(firstByte, 0, SWT.RIGHT);
    data.top = new FormAttachment(firstByte, 4, SWT.BOTTOM);
    justify.setLayoutData(data);
    // The leading empty item lets the user clear the justification.
    justify.setItems(new String[] { "", bundle.getString("Mfs_Editor_Left"), bundle.getString("Mfs_Editor_Right") });
    buttonListener.startListeningTo(justify);
    accessible = justify.getAccessible();
    accessible.addAccessibleListener(new AccessibleAdapter() {
      public void getName(AccessibleEvent e) {
        super.getName(e);
        e.result = bundle.getString("_UI_MFSMessageField_justify_feature");
      }

    });
    Label justifyLabel = getWidgetFactory().createLabel(composite, (bundle.getString("_UI_MFSMessageField_justify_feature"))); //$NON-NLS-1$
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    data.right = new FormAttachment(justify, -5);
    data.top = new FormAttachment(justify, 0, SWT.CENTER);
    justifyLabel.setLayoutData(data);

    sysLiteral = getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
    data = new FormData();
    data.left = new FormAttachment(justify, 0, SWT.LEFT);
    data.right = new FormAttachment(justify, 0, SWT.RIGHT);
    data.top = new FormAttachment(justify, 4, SWT.BOTTOM);
    sysLiteral.setLayoutData(data);
    // Item 0 is empty and means no system literal; buttonListener relies on that index when
    // deciding whether to re-enable the literal.
    sysLiteral.setItems(new String[] { "", bundle.getString("_UI_MFSSystemLiteral_lpageno_literal"),
        bundle.getString("_UI_MFSSystemLiteral_ltmsg_literal"), bundle.getString("_UI_MFSSystemLiteral_ltname_literal"),
        bundle.getString("_UI_MFSSystemLiteral_ltseq_literal"), bundle.getString("_UI_MFSSystemLiteral_time_literal"),
        bundle.getString("_UI_MFSSystemLiteral_date1_literal"), bundle.getString("_UI_MFSSystemLiteral_yyddd_literal"),
        bundle.getString("_UI_MFSSystemLiteral_date2_literal"), bundle.getString("_UI_MFSSystemLiteral_mmddyy_literal"),
        bundle.getString("_UI_MFSSystemLiteral_date3_literal"), bundle.getString("_UI_MFSSystemLiteral_ddmmyy_literal"),
        bundle.getString("_UI_MFSSystemLiteral_date4_literal"), bundle.getString("_UI_MFSSystemLiteral_yymmdd_literal"),
        bundle.getString("_UI_MFSSystemLiteral_date1y4_literal"), bundle.getString("_UI_MFSSystemLiteral_yyyyddd_literal"),
        bundle.getString("_UI_MFSSystemLiteral_datejul_literal"), bundle.getString("_UI_MFSSystemLiteral_date2y4_literal"),
        bundle.getString("_UI_MFSSystemLiteral_dateusa_literal"), bundle.getString("_UI_MFSSystemLiteral_date3y4_literal"),
        bundle.getString("_UI_MFSSystemLiteral_ddmmyyyy_literal"), bundle.getString("_UI_MFSSystemLiteral_dateeur_literal"),
        bundle.getString("_UI_MFSSystemLiteral_date4y4_literal"), bundle.getString("_UI_MFSSystemLiteral_yyyymmdd_literal"),
        bundle.getString("_UI_MFSSystemLiteral_dateiso_literal") });

    accessible = sysLiteral.getAccessible();
    accessible.addAccessibleListener(new AccessibleAdapter() {
      public void getName(AccessibleEvent e) {
        super.getName(e);
        e.result = bundle.getString("MFS_Editor_Sys_Literal"); //$NON-NLS-1$
      }

    });
    Label sysLitLabel = getWidgetFactory().createLabel(composite, (bundle.getString("MFS_Editor_Sys_Literal"))); //$NON-NLS-1$
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    data.right = new FormAttachment(sysLiteral, -5);
    data.top = new FormAttachment(sysLiteral, 0, SWT.CENTER);
    sysLitLabel.setLayoutData(data);
    // Only selections are listened to here, not Enter, because the combo is read-only.
    buttonListener.startListeningTo(sysLiteral);

  }

  // overriding the verify text listener to require length and first byte to be digits
  // also needed because the literal field is uppercased
  public void verifyText(VerifyEvent e) {
    // if it is a non-user change, return
    if (listener.isNonUserChange())
      return;
    // Backspace and delete are always let through so that text can be removed from any field.
    if ((e.keyCode != SWT.BS) && (e.keyCode != SWT.DEL)) {
      if (getElement() == null)
        return;

      // Literal input is uppercased with Locale.US so the result does not depend on the user's
      // default locale, and a keystroke failing isCharacterValid is cancelled.
      if (e.getSource() == literal) {
        e.text = e.text.toUpperCase(Locale.US);
        if (!isCharacterValid(e.character)) {
          e.doit = false;
          return;
        }
      }
      // length and first byte accept digits only
      else if ((e.getSource() == firstByte) || (e.getSource() == length)) {
        // Only e.character, the typed key, is tested; for example typing "7" passes and typing "a"
        // sets doit to false.
        if (!Character.isDigit(e.character)) {
          e.doit = false;
          return;
        }
      } else {
        // Any other control gets the inherited verification.
        super.verifyText(e);
      }
      // uppercase the inserted text
      e.text = e.text.toUpperCase(Locale.US);
    }
  }

  /**
   * Before the section is displayed, applies the output-message rule: with no device field chosen,
   * the literal is cleared and disabled.
   */
  public void aboutToBeShown() {
    if (getElement() != null && getElement() instanceof MfsMessageFieldAdapter) {
      MfsMessageFieldAdapter mfld = (MfsMessageFieldAdapter) getElement();

      // The owning message is three levels up, or four when the field sits inside an MfsDoAdapter
      // group.
      if (mfld.getParent() != null && mfld.getParent().getParent().getParent() != null) {
        MfsMessageAdapter msg = null;
        if (mfld.getParent() instanceof MfsDoAdapter)
          msg = (MfsMessageAdapter) mfld.getParent().getParent().getParent().getParent();
        else
          msg = (MfsMessageAdapter) mfld.getParent().getParent().getParent();

        if (msg != null) {
          if (msg.getMessageType().equals(bundle.getString("MFS_PROPERTIES_OUTPUT"))) { //$NON-NLS-1$
            if (mfld.getDeviceField() == null || mfld.getDeviceField().equals("")) { //$NON-NLS-1$
              literal.setText(""); //$NON-NLS-1$
              literal.setEnabled(false);
            } else
              literal.setEnabled(true);
          }
        }
      }
      // The superclass hook runs only when the element is a message field adapter.
      super.aboutToBeShown();
    }

  }

  /**
   * The method to fill the text fields.
   */

  public void refresh() {
    IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
    // Only message field adapters are shown in this section; any other element leaves the controls
    // as they are.
    if (!(getElement() instanceof MfsMessageFieldAdapter)) {
      return;
    }

    MfsMessageFieldAdapter adapter = (MfsMessageFieldAdapter) getElement();

    // Repeats the output-message literal rule from aboutToBeShown, since refresh can also run
    // while the section is already visible.
    if (adapter.getParent() != null && adapter.getParent().getParent().getParent() != null) {
      MfsMessageAdapter msg = null;
      if (adapter.getParent() instanceof MfsDoAdapter)
        msg = (MfsMessageAdapter) adapter.getParent().getParent().getParent().getParent();
      else
        msg = (MfsMessageAdapter) adapter.getParent().getParent().getParent();

      if (msg != null) {
        if (msg.getMessageType().equals(bundle.getString("MFS_PROPERTIES_OUTPUT"))) {
          if (adapter.getDeviceField() == null || adapter.getDeviceField().equals(""))
            {
            literal.setText("");
            literal.setEnabled(false);
            }
          else
            literal.setEnabled(true);
        }

      }

    }
    // Setting control text fires modify events. Marking them as non-user stops listeners from
    // issuing commands and verifyText from filtering, and the finally block always ends the
    // bracket even if an exception is thrown.
    buttonListener.startNonUserChange();
    listener.startNonUserChange();
    try {
      MFSMessageField mfld = (MFSMessageField) adapter.getModel();

      // Populate the device field combo box
      if (adapter.getParent() != null && adapter.getParent().getParent() != null) {

        MfsMessageAdapter msg = null;
        if (adapter.getParent() instanceof MfsDoAdapter) {
          msg = (MfsMessageAdapter) adapter.getParent().getParent().getParent().getParent();
        } else {
          msg = (MfsMessageAdapter) adapter.getParent().getParent().getParent();
        }

        // True for input messages, which later keeps the system literal combo disabled when the
        // literal is empty.
        boolean input = (msg.getMessageType().equals(bundle.getString("MFS_PROPERTIES_INPUT")));

        List flds = ((MfsMessageFieldAdapter) getElement()).getDeviceFields();

        // Device field names are shifted by one behind an empty entry; for example fields [A, B]
        // give items ["", "A", "B"], so the field can be left unassigned.
        String[] fldNames = new String[flds.size() + 1];
        Iterator it = flds.iterator();
        int i = 0;
        fldNames[0] = "";
        while (it.hasNext()) {
          fldNames[++i] = (String) it.next();
        }
        // Replace the device field items on every refresh so they reflect the current model
        devField.removeAll();
        devField.setItems(fldNames);

        if (((MfsMessageFieldAdapter) getElement()).getParent() != null && ((MfsMessageFieldAdapter) getElement()).getParent().getParent() != null) {
          MfsMessageAdapter message = null;
          if (adapter.getParent() instanceof MfsDoAdapter)
            message = (MfsMessageAdapter) adapter.getParent().getParent().getParent().getParent();
          else
            message = (MfsMessageAdapter) adapter.getParent().getParent().getParent();
          // Input messages use a first byte but not a system literal, and output messages the
          // reverse.
          if (message.getMessageType().equals(bundle.getString("MFS_PROPERTIES_INPUT"))) { //$NON-NLS-1$
            sysLiteral.setEnabled(false);
            firstByte.setEnabled(true);
          } else if (message.getMessageType().equals(bundle.getString("MFS_PROPERTIES_OUTPUT"))) { //$NON-NLS-1$
            firstByte.setEnabled(false);
            sysLiteral.setEnabled(true);
          }

          // A field with a system control area set keeps its device field locked.
          if (((MFSMessageField) ((MfsMessageFieldAdapter) getElement()).getModel()).isSetSystemControlArea())
            devField.setEnabled(false);
          else
            devField.setEnabled(true);
        }

        if (mfld.isSetLength())
          {
          length.setText(Integer.toString(((MFSMessageField) ((MfsMessageFieldAdapter) getElement()).getModel()).getLength()));
          // Move the caret to the end of the text.
          length.setSelection(length.getText().length());
          }
        else
          length.setText(""); //$NON-NLS-1$

        if (mfld.isSetFirstByte())
          {
          firstByte.setText(Integer.toString(mfld.getFirstByte()));
          }
        else
          {
          firstByte.setText(""); //$NON-NLS-1$
          }

        if (mfld.isSetLiteral()) {
          String txt = mfld.getLiteral();
          // In visual bidi mode the stored literal is reordered for display only when it is longer
          // than one character.
          if (store.getBoolean("com.ibm.etools.biditools.visualBidi")) { //$NON-NLS-1$
            if (txt.length() > 1) {
              int outAttrs =
                BidiTools.reflectBidiSettings(store)
                  & ~2;
              // Reorder the text for display
              txt = BidiTools.bidiReorder(txt, 0, outAttrs);
            }
            // vEditor is left alone when it already holds this text, so its content is not reset
            // needlessly.
            if (literal.isDisposed() || (vEditor.getValue() != null && ((String)vEditor.getValue()).equals(txt))) {
              // Leave the field unchanged if it already shows this text.
            }
            else {
              vEditor.setValue(txt);
            }
          }
          else {
            literal.setText(mfld.getLiteral());
            // Move the caret to the end of the text.
            literal.setSelection(literal.getText().length());
          }
          // A stored literal rules out a system literal, matching the rule in textChanged.
          sysLiteral.setEnabled(false);
        } else {
          if (store.getBoolean("com.ibm.etools.biditools.visualBidi")) { //$NON-NLS-1$
            vEditor.setValue(""); //$NON-NLS-1$
            // Move the caret to the end of the text.
            literal.setSelection(literal.getText().length());
          } else {
            literal.setText(""); //$NON-NLS-1$
          }
          // With no literal, output messages get the system literal combo back, while input
          // messages keep it disabled.
          if (!input) {
            sysLiteral.setEnabled(true);
          }
        }

        if (mfld.isSetSystemLiteral())
          {
          // The stored system literal is selected by finding its text among the combo items, and
          // the literal is then locked.
          sysLiteral.select(sysLiteral.indexOf(((MfsMessageFieldAdapter) getElement()).getSystemLiteral()));
          literal.setEnabled(false);
          }
        else if (!devField.getText().equals("")) //$NON-NLS-1$
          {
          literal.setEnabled(true);
          sysLiteral.select(-1);
          }

        if (mfld.isSetJustify())
          {
          // The stored justification is found by its text among "", left and right.
          justify.select(justify.indexOf(((MfsMessageFieldAdapter) getElement()).getJustify()));
          }
        else justify.setText(""); //$NON-NLS-1$

        // A stored device field name missing from the item list is still shown as plain text with
        // nothing selected; otherwise its item is selected.
        if (((MFSMessageField) ((MfsMessageFieldAdapter) getElement()).getModel()).getDeviceFields().size() > 0)
          {
          int index = devField.indexOf(((MfsMessageFieldAdapter) getElement()).getDeviceField());
          if (index == -1) {
            devField.setText(((MfsMessageFieldAdapter) getElement()).getDeviceField());
            devField.deselectAll();
          } else {
            devField.select(index);
          }
          }

      } else {
        // With no grandparent container there is no message to draw device fields from, so the
        // combo is blanked.
        devField.setText(""); //$NON-NLS-1$
      }
    } finally {
      buttonListener.finishNonUserChange();
      listener.finishNonUserChange();
    }
  }

  /**
   * Returns true when any adapter in the list already uses devFieldName as its device field,
   * scanning the list in order. Each entry is cast to MfsMessageFieldAdapter, so the list must
   * hold only message field adapters.
   */
  private boolean isDuplicate(String devFieldName, List<MfsAdapter> allChildren) {
    Iterator iterator = allChildren.iterator();
    MfsAdapter mfld;
    while (iterator.hasNext()) {
      mfld = (MfsAdapter) iterator.next();
      if (devFieldName.equals(((MfsMessageFieldAdapter) mfld).getDeviceField()))
        return true;
    }

    return false;
  }

}
