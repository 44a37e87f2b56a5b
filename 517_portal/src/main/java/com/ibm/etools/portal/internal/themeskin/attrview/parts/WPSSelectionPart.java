/*
 * A file-browse attribute part whose browse action opens a page selection dialog for the virtual
 * component owning the document of the selected node, seeded with the current text. After the
 * dialog returns 0 the field takes the page's unique name, falling back to its object ID, and the
 * part is marked modified with a value change fired.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portal.internal.themeskin.dialogs.WpsSelectPageDialog;
import com.ibm.etools.portal.internal.themeskin.utils.SSEModelUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Selection part for WPS theme skin.
 * 
 *
 */
public class WPSSelectionPart extends AVFileBrowsePart {

    /**
     * Width hint, in pixels, given to the text field.
     */
    private static int WIDTH = 100;


    protected void createContents() {
        // The superclass runs first so that text exists before its layout data is replaced.
        super.createContents();

        // hard-code width
        final GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.widthHint = WIDTH;
        text.setLayoutData(gridData);
    }

    /**
     * Create a new <code>WPSSelectionPart</code>.
     * @param aDataComponent this component's AVData instance
     * @param aParent parent widget
     * @param aLabel text of the label
     */
    public WPSSelectionPart(AVData aDataComponent, Composite aParent, String aLabel) {
        super(aDataComponent, aParent, aLabel);

    }

    protected void browse(TypedEvent anEvent) {
        IVirtualComponent vcomponent = SSEModelUtil.getComponent(((NodeSelection)getDataComponent().getSelection()).getDocument());
        WpsSelectPageDialog dlg = new WpsSelectPageDialog(getParent().getShell(), vcomponent);
        String currentData = text.getText();
        dlg.setInitialSelection(currentData);
        if (dlg.open()==0) { 
            String selectedPageUniqueName = dlg.getSelectedPageUniqueName();
            String selectedPageObjectId = dlg.getSelectedPageObjectId();
            
            // A non-empty unique name wins over the object ID; when both are null or empty the
            // text is kept.
            if (selectedPageUniqueName != null && selectedPageUniqueName.length() > 0) {
                text.setText(selectedPageUniqueName);
            } else if (selectedPageObjectId != null && selectedPageObjectId.length() > 0) {
                text.setText(selectedPageObjectId);
            }
            
            // Runs whenever the dialog returns 0, even if the text was not changed.
            setModified(true);
            fireValueChange();
        }
    }

    /**
     * Create Browse button.
     * @return Button
     */
    protected Button createBrowseButton() {
        // Uses the framework's standard browse button.
        return WidgetUtil.createBrowseButton(getWidgetFactory(), getContainer());
    }
}
