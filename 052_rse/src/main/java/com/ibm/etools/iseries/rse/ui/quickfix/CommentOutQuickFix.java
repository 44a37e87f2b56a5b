/*
 * Marker resolution whose label comes from the resources comment-out action text and whose static
 * getQuickFixID hides the base one to return COMMENT_ID.
 */
package com.ibm.etools.iseries.rse.ui.quickfix;

import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;

public class CommentOutQuickFix extends QuickFix
{
    public static final String LABEL = QSYSResources.QUICKFIX_ACTION_COMMENTOUT;

    public CommentOutQuickFix()
    {
        super(LABEL);
    }

    public static int getQuickFixID()
    {
        return COMMENT_ID;
    }

}
