/*
 * Marker resolution whose label comes from the resources delete action text and whose static
 * getQuickFixID hides the base one to return DELETE_ID.
 */
package com.ibm.etools.iseries.rse.ui.quickfix;

import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;

public class DeleteQuickFix extends QuickFix
{
    public static final String LABEL = QSYSResources.QUICKFIX_ACTION_DELETE;

    public DeleteQuickFix()
    {
        super(LABEL);
    }

    public static int getQuickFixID()
    {
        return DELETE_ID;
    }

}
