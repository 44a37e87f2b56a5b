/*
 * Specializes the mobile view insert operation for scrollable views by passing the
 * dojox.mobile.ScrollableView widget type to the parent. Its two hook methods then adjust the
 * insert commands they receive: the view gets a scroll direction, and the heading is pinned.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilescrollableview.operations;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.operations.MobileViewOperation;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class MobileScrollableViewOperation extends MobileViewOperation {

    public MobileScrollableViewOperation(IDataModel dataModel) {
        super(dataModel, "dojox.mobile.ScrollableView");
    }

    protected void modifyInsertViewCommand(InsertDojoWidgetCommand viewCmd) {
        // The direction is read from the data model as a String and copied unchanged into the
        // scrollDir attribute, with no check on its value.
        String scrollDir = (String)model.getProperty("MobileScrollableViewWizardProperties.scroll.direction");
        viewCmd.setAttribute("scrollDir", scrollDir);
    }
    
    // The heading of a scrollable view is always fixed at the top.
    protected void modifyInsertHeadingCommand(InsertDojoWidgetCommand headingCmd) {
        headingCmd.setAttribute("fixed", "top");
    }

}
