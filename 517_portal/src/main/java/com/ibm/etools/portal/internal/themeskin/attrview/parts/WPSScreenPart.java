/*
 * A file-browse attribute part whose browse action opens a screen selection dialog for the virtual
 * component owning the document of the selected node. The text field holds a comma-separated list
 * that preselects dialog entries; after the dialog returns 0 the field is rewritten only if the
 * chosen set differs from the current one. createContents fixes the width of the text field.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portal.internal.themeskin.dialogs.WpsSelectScreenDialog;
import com.ibm.etools.portal.internal.themeskin.utils.SSEModelUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * ScreenPart class.
 * 
 *
 */
public class WPSScreenPart extends AVFileBrowsePart {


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
     * Create a new <code>WPSScreenPart</code>.
     * @param aDataComponent this component's AVData instance
     * @param aParent parent widget
     * @param aLabel text of the label
     */
    public WPSScreenPart(AVData aDataComponent, Composite aParent, String aLabel) {
        super(aDataComponent, aParent, aLabel);
    }

    protected void browse(TypedEvent anEvent) {
        // The component is looked up from the document of the current node selection and handed to
        // the dialog.
        IVirtualComponent vcomponent = SSEModelUtil.getComponent(((NodeSelection)getDataComponent().getSelection()).getDocument());
        WpsSelectScreenDialog dlg = new WpsSelectScreenDialog(getParent().getShell(), vcomponent);
        String currentData = text.getText();
        // Splits the current text on commas, so "a,b" preselects [a, b].
        StringTokenizer st = new StringTokenizer(currentData, ",");
        ArrayList list1 = new ArrayList();
        while(st.hasMoreTokens()) 
            list1.add(st.nextToken());        
        dlg.setInitialSelection(list1);

        if (dlg.open()==0) { 
            List list = dlg.getScreen();  

            // Rewrites only when the count differs or an old entry is missing; old [a, b] and new
            // [b, a] keep the text, while old [a] and new [] clear it.
            if((list.size() != list1.size()) || (!list.containsAll(list1))) {
                StringBuffer newValue = new StringBuffer();
                int size = list.size();
                if(size > 0) {
                    newValue.append(list.get(0));
                    if(size > 1) {
                        for(int i=1; i<size; i++) {
                            newValue.append(",");
                            newValue.append(list.get(i));
                        }
                    }
                }
                text.setText(newValue.toString());      
            } 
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
