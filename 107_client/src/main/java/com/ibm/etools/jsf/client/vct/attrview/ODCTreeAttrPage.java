/*
 * Builds the property page for a tree view control as a three-column grid with fields for id, data
 * binding, width and height (each with a unit combo), system icon style, and two check boxes.
 * setup() gives each field a local command object that compares the widget with the model and
 * writes only on a difference, mostly followed by updateDocument(). update() goes the other way,
 * copying model values into the widgets while the inherited updating flag is set. fModel is
 * assigned only in update(), so the commands depend on update() having run before an edit reaches
 * them.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCAttributeValueException;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCTreeView;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ODCTreeAttrPage extends ODCAttrPage {
    public static final String      DEFAULT_PAGE_TITLE = ResourceHandler.getString("_UI_ODC_TOOLS_ODCTreeAttrPage.Basics_1");           //$NON-NLS-1$

    /**
     * Tree model being edited; replaced on every update() call and read by every command in
     * setup().
     */
    ODCTreeView             fModel;
    Text                    fIdText;
    Text                    fBindToText;
    private Button          fBindToButton;
    Text                    fSystemIconStyleText;
    Text                    fWidthText;
    Combo                   fWidthCombo;
    Text                    fHeightText;
    Combo                   fHeightCombo;
    Button                  fRootVisibleFlagButton;
    Button                  fEnableSelectButton;


    public ODCTreeAttrPage(Composite parent) {
        super(parent);

        final Composite page = baseComposite;
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        page.setLayout(layout);
        
        fIdText = createTextField(page, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Id__0")); //$NON-NLS-1$
        // The helper returns an Object array whose index 1 is the text and index 2 the button or
        // unit combo; element 0 is not kept.
        Object[] textWithButton = createTextWithButton(page, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Bind_to__0")); //$NON-NLS-1$
        fBindToText = (Text) textWithButton[1];
        fBindToButton = (Button) textWithButton[2];

        createSeparator(page, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Size_4")); //$NON-NLS-1$
        Object[] widthField = createSizeFieldWithUnit(page, true, " " + ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Width__0")); //$NON-NLS-1$ //$NON-NLS-2$
        fWidthText = (Text) widthField[1];
        fWidthCombo = (Combo) widthField[2];

        Object[] heightField = createSizeFieldWithUnit(page, true, " " + ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Height__0")); //$NON-NLS-1$ //$NON-NLS-2$
        fHeightText = (Text) heightField[1];
        fHeightCombo = (Combo) heightField[2];

        createSeparator(page);
        fSystemIconStyleText = createTextField(page, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_System_icon_style__5")); //$NON-NLS-1$

        fRootVisibleFlagButton = createCheckBox(page, 
            ResourceHandler.getString("_UI_ODC_TOOLS_ODCTreeAttrPage.Show_root_node_2")); //$NON-NLS-1$
        fEnableSelectButton = createCheckBox(page, 
            ResourceHandler.getString("_UI_ODC_TOOLS_ODCTreeAttrPage.Enable_node_selection_3")); //$NON-NLS-1$
        
        setupScrolledComposite();
        // setup() must come after all widgets exist, because it attaches listeners to each of
        // them.
        setup();
    }
    
    String getPageHelpId() {
        return (String) "com.ibm.etools.jsf.client.extended.odct0060"; //$NON-NLS-1$
    }

    private void setup() {

        class IdUpdater implements ODCUpdateCommand {
            public void execute() {
                // Returning early when the text already matches keeps an unchanged field from
                // triggering a document rewrite.
                if (fIdText.getText().equals(fModel.getId()))
                    return;
                fModel.setId(fIdText.getText());
                fModel.updateDocument();
            }
        }
        setupListenerForText(fIdText, new IdUpdater());

        class BindToUpdater implements ODCUpdateCommand {
            public void execute() throws ODCAttributeValueException {
                if (fBindToText.getText().equals(fModel.getValue()))
                    return;
                // clear any existing children before binding
                while (fModel.getNumberOfChildren() > 0) {
                    // Always removing index 0 until the count reaches zero avoids skipping
                    // children as indices shift; with three children this calls removeChild(0)
                    // three times.
                    fModel.removeChild(0);
                }
                fModel.setValue(fBindToText.getText());
                fModel.updateDocument();
            }
        }
        setupListenerForValue(fBindToText, new BindToUpdater());

        // setup a listener on the bind to button
        fBindToButton.addSelectionListener(new SelectionListener() {
          public void widgetSelected(SelectionEvent e) {
              // launch the special editor with the current model and bindto attribute
              ODCAttrPage.openBindDataDialog(fModel, fBindToText);
          }
          
          // not needed
          public void widgetDefaultSelected(SelectionEvent e) {
          }
        });

        
        
        class WidthUpdater implements ODCUpdateCommand {
            public void execute() throws ODCAttributeValueException {
                // With executing_command set, the document is only refreshed and the widgets are
                // not read; the else branch sets the width on the model without calling
                // updateDocument.
                if (executing_command) {
                    fModel.updateDocument();
                } else {
                    // The stored width is the number plus the unit only for percent: text "50"
                    // with combo "%" gives "50%", any other combo text gives "50".
                    String width = fWidthCombo.getText().equals("%") ? //$NON-NLS-1$
                        fWidthText.getText() + "%" : fWidthText.getText(); //$NON-NLS-1$
                    if (width.equals(fModel.getWidth())) {
                        return;
                    }
                    // An empty number with the percent unit yields a bare "%"; when the model
                    // already has a width it is cleared to "" instead, so emptying the field
                    // removes the width.
                    if (width.equals("%") && fModel.getWidth().length() > 0) { //$NON-NLS-1$
                        width = ""; //$NON-NLS-1$
                    }
                    fModel.setWidth(width);
                }
            }
        }
        setupListenerForPercentageText(fWidthText, fWidthCombo, new WidthUpdater());
        
        class HeightUpdater implements ODCUpdateCommand {
            public void execute() throws ODCAttributeValueException {
                if (executing_command) {
                    fModel.updateDocument();
                } else {
                    // Same composition as width: text "30" with "%" gives "30%", otherwise just
                    // "30".
                    String height = fHeightCombo.getText().equals("%") ? //$NON-NLS-1$
                        fHeightText.getText() + "%" : fHeightText.getText(); //$NON-NLS-1$
                    if (height.equals(fModel.getHeight())) {
                        return;
                    }
                    // A bare "%" clears an existing height to "", matching the width rule.
                    if (height.equals("%") && fModel.getHeight().length() > 0) { //$NON-NLS-1$
                        height = ""; //$NON-NLS-1$
                    }
                    fModel.setHeight(height);
                }
            }
        }
        setupListenerForPercentageText(fHeightText, fHeightCombo, new HeightUpdater());

        class RootVisibleFlagUpdater implements ODCUpdateCommand {
            public void execute() {
                // Check box state is compared as a boolean so an unchanged flag writes nothing.
                if (fRootVisibleFlagButton.getSelection() == fModel.isRootVisibleFlag())
                    return;
                fModel.setRootVisibleFlag(fRootVisibleFlagButton.getSelection());
                fModel.updateDocument();
            }
        }
        setupListenerForCheckBox(fRootVisibleFlagButton, new RootVisibleFlagUpdater());

        class EnableSelectFlagUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fEnableSelectButton.getSelection() == fModel.isEnableSelect())
                    return;
                fModel.setEnableSelect(fEnableSelectButton.getSelection());
                fModel.updateDocument();
            }
        }
        setupListenerForCheckBox(fEnableSelectButton, new EnableSelectFlagUpdater());

        class SystemIconStyleUpdater implements ODCUpdateCommand {
            public void execute() {
                String value = fSystemIconStyleText.getText();
                // The raw text is stored as is, with no unit handling.
                if (value.equals(fModel.getSystemIconStyle()))
                    return;
                fModel.setSystemIconStyle(value);
                fModel.updateDocument();
            }
        }
        setupListenerForText(fSystemIconStyleText, new SystemIconStyleUpdater());

    }

    public void update(ODCControl model) {
        // While a command is running, this returns without touching fModel or any widget.
        if (executing_command) {
            return;
        }
        fModel = (ODCTreeView) model;
        // updating stays true for every widget write below and is cleared only at the end of the
        // method.
        updating = true;
        if (!(fIdText.getText().equals(fModel.getId())))
            fIdText.setText(fModel.getId());

        if (!(fBindToText.getText().equals(fModel.getValue())))
            fBindToText.setText(fModel.getValue());
        
        // The text and combo are joined and compared with the model width: "50" plus "%" matches
        // "50%", and then the fields are left alone.
        if (!(new StringBuffer().append(fWidthText.getText()).append(fWidthCombo.getText()).toString().equals(fModel.getWidth()))) {
            int percentage = 0;
            String width = fModel.getWidth();
            // A trailing "%" is stripped and combo index 1 chosen: "75%" shows "75" with index 1,
            // "200" shows "200" with index 0, and "" shows an empty field with no selection.
            if (width.endsWith("%")) { //$NON-NLS-1$
                width = width.substring(0, width.length() - 1);
                fWidthText.setText(width);
                percentage = 1;
            } else {
                fWidthText.setText(width);
            }
            if (width.length() > 0) {
                fWidthCombo.select(percentage);
            } else {
                fWidthCombo.deselectAll();
            }
        }
        // Height uses the same join, compare and split as width above.
        if (!(new StringBuffer().append(fHeightText.getText()).append(fHeightCombo.getText()).toString().equals(fModel.getHeight()))) {
            int percentage = 0;
            String height = fModel.getHeight();
            // "40%" shows "40" with combo index 1; a value without "%" selects index 0.
            if (height.endsWith("%")) { //$NON-NLS-1$
                height = height.substring(0, height.length() - 1);
                fHeightText.setText(height);
                percentage = 1;
            } else {
                fHeightText.setText(height);
            }
            // An empty height leaves the unit combo with nothing selected.
            if (height.length() > 0) {
                fHeightCombo.select(percentage);
            } else {
                fHeightCombo.deselectAll();
            }

        }
        if (!(fSystemIconStyleText.getText().equals(fModel.getSystemIconStyle())))
            fSystemIconStyleText.setText(fModel.getSystemIconStyle());

        // Each check box is set only when its state differs from the model flag.
        if (fRootVisibleFlagButton.getSelection() != fModel.isRootVisibleFlag())
            fRootVisibleFlagButton.setSelection(fModel.isRootVisibleFlag());
        if (fEnableSelectButton.getSelection() != fModel.isEnableSelect())
            fEnableSelectButton.setSelection(fModel.isEnableSelect());

        updating = false;
    }
}
