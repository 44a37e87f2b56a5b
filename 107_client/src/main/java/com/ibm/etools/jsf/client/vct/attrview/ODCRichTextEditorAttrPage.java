/*
 * Builds the main attribute page for the rich text editor control: an Id field, a value binding
 * field with a Bind button, and width and height fields each paired with a unit combo, laid out in
 * three columns. The constructor creates the widgets, and setup() attaches updater commands that
 * copy edits from the widgets into fModel. update() does the reverse, rewriting the widgets from a
 * model and assigning fModel. fModel stays null until update() runs, so update() must be called
 * before any updater can fire.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCAttributeValueException;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCRichTextEditor;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ODCRichTextEditorAttrPage extends ODCAttrPage {
  /**
   * Resolved from the resource bundle once, when the class loads; ODCRichTextEditorAttrView also
   * uses it as the tab title.
   */
  public static final String DEFAULT_PAGE_TITLE = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Rich_Text_Editor_1");
  ODCRichTextEditor fModel;
  Text              fIdText;
  Text              fValueRefText;
  Button            fValueRefButton;
  Text              fWidthText;
  Combo             fWidthCombo;
  Text              fHeightText;
  Combo             fHeightCombo;
  
  public ODCRichTextEditorAttrPage(Composite parent) {
    super(parent);
    // use advanced layout (3columns)
    Composite c = baseComposite;
    GridLayout layout = new GridLayout();
    layout.numColumns = 3;
    c.setLayout(layout);
    // Id
    fIdText = ODCAttrPage.createTextField(c, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Id__0"));
    // Value
    Object[] ret = ODCAttrPage.createTextWithButton(c, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Bind_to__0"));
    // Only elements 1 and 2 of the returned array are used here (the text and its button); element
    // 0 is not read.
    fValueRefText = (Text) ret[1];
    fValueRefButton = (Button) ret[2];

    // size
    ODCAttrPage.createSeparator(c, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Size_4")); //$NON-NLS-1$
    // Width
    ret = ODCAttrPage.createSizeFieldWithUnit(
    c, true, new StringBuffer().append(" ").append(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Width__0")).toString());
    fWidthText = (Text) ret[1];
    fWidthCombo = (Combo) ret[2];
    // Height
    ret = ODCAttrPage.createSizeFieldWithUnit(
    c, true, new StringBuffer().append(" ").append(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Height__0")).toString());
    fHeightText = (Text) ret[1];
    fHeightCombo = (Combo) ret[2];

    // The scrolled composite is set up after every widget is built, and setup() comes last because
    // its listeners reference the widget fields.
    setupScrolledComposite();
    setup();
  }
  String getPageHelpId() {
    return "com.ibm.etools.jsf.client.odct0310"; //$NON-NLS-1$
  }
  private void setup() {

    class IdUpdater implements ODCUpdateCommand {
      public void execute() {
        // An unchanged Id is skipped, so the document is rewritten only when the text really
        // differs from the model.
        if (fIdText.getText().equals(fModel.getId())) return;
        fModel.setId(fIdText.getText());
        fModel.updateDocument();
      }
    }
    setupListenerForText(fIdText, new IdUpdater());

    class ValueRefUpdater implements ODCUpdateCommand {
      public void execute() {
        if (fValueRefText.getText().equals(fModel.getValue()))
          return;
        fModel.setValue(fValueRefText.getText());
        fModel.updateDocument();
      }
    }
    setupListenerForText(fValueRefText, new ValueRefUpdater());

    fValueRefButton.addSelectionListener(new SelectionListener() {

      public void widgetDefaultSelected(SelectionEvent e) {
      }
      public void widgetSelected(SelectionEvent e) {
        // The bind dialog is offered a single scope, "Server Side", and may write the chosen
        // binding into fValueRefText.
        String[] scopes = {"Server Side"};
        openBindDataDialog(fModel, fValueRefText, false, scopes);
        // After the dialog closes, the model is written only if the text now differs from the
        // stored value, just as in ValueRefUpdater.
        if (fValueRefText.getText().equals(fModel.getValue()))
          return;
        fModel.setValue(fValueRefText.getText());
        fModel.updateDocument();
      }
    });
    class WidthUpdater implements ODCUpdateCommand {
      public void execute() {
        String newWidth = null;
        try {
          // When the inherited executing_command flag is set, the widgets are not read at all;
          // only updateDocument() runs.
          if (executing_command) {
            fModel.updateDocument();
            return;
          }
          // The combo unit is folded into the value: text "50" with "%" selected gives "50%", and
          // any other unit gives the bare "50".
          newWidth = fWidthCombo.getText().equals("%") ? //$NON-NLS-1$
           new StringBuffer().append(fWidthText.getText()).append("%").toString() : //$NON-NLS-1$
          fWidthText.getText();
          if (newWidth.equals(fModel.getWidth()))
            return;
          // An empty number with "%" selected yields just "%"; if the model already has a width,
          // it is cleared to "" instead.
          if (newWidth.equals("%") && fModel.getWidth().length() > 0)
            newWidth = "";
          fModel.setWidth(newWidth);
        }catch (ODCAttributeValueException ex) {
          throw ex;
        }
      }
    }
    setupListenerForPercentageText(fWidthText, fWidthCombo, new WidthUpdater());
    class HeightUpdater implements ODCUpdateCommand {
      public void execute() {
        String newHeight = null;
        try {
          if (executing_command) {
            fModel.updateDocument();
            return;
          }
          // Same unit folding as for width: text "30" with "%" gives "30%", otherwise the bare
          // text is used.
          newHeight = fHeightCombo.getText().equals("%") ? //$NON-NLS-1$
           new StringBuffer().append(fHeightText.getText()).append("%").toString() : //$NON-NLS-1$
          fHeightText.getText();
          if (newHeight.equals(fModel.getHeight()))
            return;
          if (newHeight.equals("%") && fModel.getHeight().length() > 0)
            newHeight = "";
          fModel.setHeight(newHeight);
        }catch (ODCAttributeValueException ex) {
          throw ex;
        }
      }
    }
    setupListenerForPercentageText(fHeightText, fHeightCombo, new HeightUpdater());
  }
  public void update(ODCControl model) {
    fModel = (ODCRichTextEditor) model;
    // The updating flag is raised for as long as the widgets are rewritten from the model and is
    // lowered at the end.
    updating = true;
    // fId
    if (!fIdText.getText().equals(fModel.getId())) {
      fIdText.setText(fModel.getId());
    }
    // fValue
    if (!fValueRefText.getText().equals(fModel.getValue())) {
      fValueRefText.setText(fModel.getValue());
    }
    // width
    if (!new StringBuffer().append(fWidthText.getText()).append(fWidthCombo.getText()).toString().equals(
    fModel.getWidth())) {
      String prevWidth = fModel.getWidth();
      int index = 0;
      // A trailing "%" is stripped into the text field. "50%" puts "50" in the text and picks
      // combo index 1, which the code marks as "%". Any other value is copied as is and picks
      // index 0, marked "px".
      if (prevWidth.endsWith("%")) {
        prevWidth = prevWidth.substring(0, prevWidth.length() - 1);
        fWidthText.setText(prevWidth);
        index = 1;//"%";
      } else {
        fWidthText.setText(prevWidth);
        index = 0;//"px";
      }
      // An empty width, such as "" or a bare "%", leaves the combo with no selection instead of
      // showing a unit.
      if (prevWidth.length() > 0) {
        fWidthCombo.select(index);
      } else {
        fWidthCombo.deselectAll();
      }
    }
    // height
    if (!new StringBuffer().append(fHeightText.getText()).append(fHeightCombo.getText()).toString().equals(
    fModel.getHeight())) {
      String prevHeight = fModel.getHeight();
      int index = 0;
      if (prevHeight.endsWith("%")) {
        prevHeight = prevHeight.substring(0, prevHeight.length() - 1);
        fHeightText.setText(prevHeight);
        index = 1;//"%";
      } else {
        fHeightText.setText(prevHeight);
        index = 0;//"px";
      }
      if (prevHeight.length() > 0) {
        fHeightCombo.select(index);
      } else {
        fHeightCombo.deselectAll();
      }
    }
    updating = false;
  }
}
