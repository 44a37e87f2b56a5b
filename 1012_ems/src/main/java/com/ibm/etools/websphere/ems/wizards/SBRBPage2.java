package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * The page allows the user to commit to a group of parameters that implement
 * the most "important" method in the sending bean.
 * The difference between this page and page 6 in the
 * super-class is the page that follows it.
 */

public class SBRBPage2 extends SenderBeanPage6 implements DisplayingPage
{
    /**
     * Each key release anywhere on the page rebuilds the whole signature list.
     */
    private static final String copyright = "(c) Copyright Example Vendor 2002.";


    /**
     * initializes the page
     */
    public SBRBPage2() {

        // no super - constructor
        setTitle(CmmPlugin.getString("sb_rb_page2_title"));
        setDescription(CmmPlugin.getString("sb_rb_page2_description"));
    }
 /**
    * Installs the shared instance
    */
    protected void setWizard()
    {
        // The shared wizard is stored in the superclass field so the inherited page code uses the
        // same model as the other pages.
        super.wizard = (SBRBDialog) getWizard();
    }
    
    /**
     * Moves to next page if some non-trivial conditions
     * are fulfilled (see implementation).
     * Saves all parameters into the model primarily for the use
     * of the next page, too.
     */
    public IWizardPage getNextPage()
    {

        // save all fields into the model so that the next
        // wizard page can retrieve them
        super.wizard.model.senderParam =
            super.getParamList().trim();
        super.wizard.model.senderReturnType =
            super.getReturnType().trim();
        super.wizard.model.senderExceptions =
            super.getExceptionList().trim();
        try
        {
            super.wizard.model.senderParamTypes =
                CMMUtils.extractParamTypes(
                    super.wizard.model.senderParam);
            super.wizard.model.senderExcNames =
                CMMUtils.extractExceptionNames(
                    super.wizard.model.senderExceptions,
                    true);
            super.wizard.model.senderParamNames =
                CMMUtils.extractParamNames(
                    super.wizard.model.senderParam);
            setErrorMessage(null);
        } // end try
        catch (Throwable ex)
        {
            // Any parse failure keeps the user on this page with one generic message; the trimmed
            // text is already in the model.
            setErrorMessage(
                CmmPlugin.getString("_EXC_illegal_arguments"));
            return null;
        } // end catch

        // prepare and display the receiver page
        SBRBDialog wizard =
            (SBRBDialog) super.wizard;
        wizard.page3r.onEnterPage();
        return wizard.page3r;

    } // end getNextPage


} // end class
