/*
 * Builds a one-page wizard for entering the Click-to-Action menu header. The constructor attaches
 * the given data model and sets the title. getDefaultProvider returns a
 * C2aMenuHeaderDataModelProvider, and doAddPages adds a single C2aMenuHeaderPage working on that
 * same model.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * A wizard to allow users to enter the menu header
 * 
 */
public class InsertC2aMenuHeaderWizard extends DataModelWizard  {

    /**
     * @param dataModel
     *            an IDataModel for the wizard
     * 
     */
    public InsertC2aMenuHeaderWizard(IDataModel dataModel) {
        super(dataModel);
        setWindowTitle(CooperativeUI._UI_Click_to_Action_MenuHeader_property);
    }

    /**
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#getDefaultProvider()
     */
    protected IDataModelProvider getDefaultProvider() {
        // A new provider is created on each call, and this wizard uses it in place of the
        // CooperativeDataModelProvider returned by the other cooperative wizards.
        return new C2aMenuHeaderDataModelProvider();
    }

    /**
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#doAddPages()
     */
    public void doAddPages() {
        // The page is bound to the wizard's model, so the header typed there is the value the
        // provider sees.
        addPage(new C2aMenuHeaderPage(getDataModel(), "c2amenuheaderPage"));
    }
}
