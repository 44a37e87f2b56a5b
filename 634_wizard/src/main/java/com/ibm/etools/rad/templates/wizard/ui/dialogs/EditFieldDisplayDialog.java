/*
 * Collects a caption and a field choice in a resizable dialog that has a caption text box and a
 * read-only combo of the supplied fields. createDialogArea fills the combo from each list
 * element's toString value. It preselects the given field name, or the first item if none is
 * given, and runs handleEvent once so the caption follows that choice. handleEvent replaces the
 * caption only while it is empty or still equals the caption formed from the previous field, so
 * text the user typed survives later selections. okPressed copies the widget values into fields
 * that getCaption and getFieldName return after the dialog closes.
 */
package com.ibm.etools.rad.templates.wizard.ui.dialogs;

import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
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

/**
 *         <p>
 *         <code>EditFieldDisplayDialog</code> will ask for the caption that
 *         should display beside the field in the wizard and which field it
 *         should represent.
 *         <p>
 */
public class EditFieldDisplayDialog extends InputDialog implements Listener {

  private static final String FIELD_LABEL = ResourceHandler.getString("FIELD_LABEL"); //$NON-NLS-1$
  private static final String CAPTION_LABEL = ResourceHandler
      .getString("CAPTION_LABEL"); //$NON-NLS-1$

  private Label _captionLabel;

  private Text _captionText;

  private Label _fieldsLabel;

  private Combo _fieldsCombo;

  private String _caption = ""; //$NON-NLS-1$

  private String _fieldName = ""; //$NON-NLS-1$

  private ArrayList _fields;

  private Button _okButton;

  public EditFieldDisplayDialog(Shell parent, String title, String caption,
      String fieldName, ArrayList fields) {
    // InputDialog gets a null message, initial value and validator; this class builds its own
    // controls instead of the single input field.
    super(parent, title, null, null, null);
    // Adds SWT.RESIZE to the parent shell's style bits so the dialog can be resized.
    setShellStyle(parent.getStyle() | SWT.RESIZE);
    _caption = caption;
    _fieldName = fieldName;
    _fields = fields;
  }

  protected Control createDialogArea(Composite parent) {
    // Two-column grid: each row pairs a label in the first column with its input control in the
    // second.
    Composite composite = WidgetTool.createComposite(parent, 2, 1, true, false);

    // caption
    _captionLabel = new Label(composite, SWT.NONE);
    GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    _captionLabel.setLayoutData(gridData);
    _captionLabel.setText(CAPTION_LABEL);

    _captionText = new Text(composite, SWT.BORDER);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    _captionText.setLayoutData(gridData);
    _captionText.setText(_caption);

    // Attribute for caption.
    _fieldsLabel = new Label(composite, SWT.NONE);
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    _fieldsLabel.setLayoutData(gridData);
    _fieldsLabel.setText(FIELD_LABEL);

    // READ_ONLY limits the combo to the listed fields, so the chosen name comes from _fields.
    _fieldsCombo = new Combo(composite, SWT.READ_ONLY);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    _fieldsCombo.setLayoutData(gridData);
    // The dialog is its own selection listener; handleEvent keeps the caption in step with the
    // chosen field.
    _fieldsCombo.addListener(SWT.Selection, this);

    // set the data
    Iterator it = _fields.iterator();
    while (it.hasNext()) {
      String field = it.next().toString();
      _fieldsCombo.add(field);
    }
    // Setting combo text in code does not send a Selection event, so a synthetic one is built and
    // passed to handleEvent to sync the caption with the initial choice.
    Event event = new Event();
    event.type = SWT.Selection;
    event.widget = _fieldsCombo;
    // An empty field name means no preselection, so the first item is used instead; with an empty
    // list nothing is selected and the caption stays as given.
    if (!_fieldName.equals("")) //$NON-NLS-1$
    {
      _fieldsCombo.setText(_fieldName);
      handleEvent(event);
    } else if (_fieldsCombo.getItemCount() > 0) {
      _fieldsCombo.setText(_fieldsCombo.getItem(0));
      handleEvent(event);
    }

    return composite;
  }

  protected void createButtonsForButtonBar(Composite parent) {
    _okButton = createButton(parent, IDialogConstants.OK_ID,
        IDialogConstants.OK_LABEL, true);
    createButton(parent, IDialogConstants.CANCEL_ID,
        IDialogConstants.CANCEL_LABEL, false);
    getShell().setDefaultButton(_okButton);
  }

  protected void buttonPressed(int buttonId) {
    if (IDialogConstants.OK_ID == buttonId) {
      okPressed();
    } else if (IDialogConstants.CANCEL_ID == buttonId) {
      cancelPressed();
    }
  }

  public void handleEvent(Event event) {
    if (event.widget == _fieldsCombo) {
      // Example: with _fieldName "a" and the caption equal to formCaptionName("a"), choosing "b"
      // sets the caption to formCaptionName("b"), while a caption the user edited is left as
      // typed.
      String selected = _fieldsCombo.getItem(_fieldsCombo.getSelectionIndex());

      // If caption field is empty or current contents equals a name that we
      // gave to it, that means the user hasn't changed the field, then change
      // the caption.
      if (_captionText.getText().equals("") //$NON-NLS-1$
          || _captionText.getText().equals(
              WizardManager.formCaptionName(_fieldName))) {
        _captionText.setText(WizardManager.formCaptionName(selected));
        // Selecting the generated caption lets the user replace it by typing.
        _captionText.selectAll();
      }

      // Remember the selected property.
      _fieldName = selected;
    }
  }

  protected void okPressed() {
    // The return code is set before closing so the caller sees OK from open().
    setReturnCode(Window.OK);

    // Values are copied here because the widgets are disposed on close; after Cancel the getters
    // still return the constructor's values.
    _caption = _captionText.getText();
    _fieldName = _fieldsCombo.getText();
    close();
  }

  public String getCaption() {
    return _caption;
  }

  public String getFieldName() {
    return _fieldName;
  }

}
