/*
 * Palette drop action for the mobile tab container that skips the wizard. It builds a data model
 * from the tab container provider and fills in two default tabs. It then runs the insert operation
 * at once and hands no command back to the caller.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobiletabcontainer.drop.actions;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobiletabcontainer.model.MobileTabContainerWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobiletabcontainer.operations.MobileTabContainerOperation;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

@SuppressWarnings("restriction")
public class MobileTabContainerPaletteDropAction extends CommonWizardDojoDropAction {

    // Runs the insert operation directly instead of returning a command.
    protected CompoundHTMLCommand getDefaultDojoDropActionCommand(PaletteItemData data, HTMLEditDomain domain) {
        AbstractDataModelProvider op = getWizardDataModelProvider();
        IDataModel model = DataModelFactory.createDataModel(op);
        setupDataModel(model);
        MobileTabContainerOperation operation = new MobileTabContainerOperation(model);
        try {
            // The operation runs with null for both arguments, so no progress monitor or info
            // object is passed.
            operation.execute(null, null);
        } catch (Exception e) {
        }
        // The caller gets no command, because any insertion has already been done by the
        // operation.
        return null;
    }
    
    // Two default tabs, "tab1" and "tab2".
    protected void setupDataModel(IDataModel model) {
        super.setupDataModel(model);
        // The tab names are joined into the single string "tab1tab2", and the lengths property
        // records how to split it back.
        model.setProperty("ListWizardProperties.propertiesvalues", "tab1" + "tab2");
        // Each tab contributes "length,0;", giving "4,0;4,0;" for the two four-letter names.
        model.setProperty("ListWizardProperties.propertiesvalueslenghts", "tab1".length()+",0;"+"tab2".length()+",0;");
    }
    
    protected AbstractDataModelProvider getWizardDataModelProvider() {
        return new MobileTabContainerWizardModelProvider();
    }
    
    protected DataModelWizard getDataModelWizard(IDataModel model) {
        // No wizard is supplied, since the drop runs the operation directly.
        return null;
    }
}
