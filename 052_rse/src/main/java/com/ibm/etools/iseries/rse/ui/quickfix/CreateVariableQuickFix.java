/*
 * Marker resolution whose label comes from the resources create-missing action text and whose
 * static getQuickFixID hides the base one to return CREATE_ID.
 */
package com.ibm.etools.iseries.rse.ui.quickfix;

import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;

public class CreateVariableQuickFix extends QuickFix
{
    public static final String LABEL = QSYSResources.QUICKFIX_ACTION_CREATE_MISSING;

    public CreateVariableQuickFix()
    {
        super(LABEL);
    }

    public static int getQuickFixID()
    {
        return CREATE_ID;
    }

}
