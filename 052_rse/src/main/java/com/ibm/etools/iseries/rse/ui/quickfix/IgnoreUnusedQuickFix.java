/*
 * Marker resolution whose label comes from the resources ignore-unused action text and whose
 * static getQuickFixID hides the base one to return IGNORE_ID.
 */
package com.ibm.etools.iseries.rse.ui.quickfix;

import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;

public class IgnoreUnusedQuickFix extends QuickFix
{

    public static final String LABEL = QSYSResources.QUICKFIX_ACTION_IGNORE_UNUSED;

    public IgnoreUnusedQuickFix()
    {
        super(LABEL);
    }

    public static int getQuickFixID()
    {
        return IGNORE_ID;
    }

}
