/*
 * Stand-in for the maker's development-center stored procedure creation assistant (com.ibm.db2.tools.dev.dc.cm.view.sp),
 * outside code that is not fetched. The project only declares fields of this type; it calls no member.
 */
package com.ibm.db2.tools.dev.dc.cm.view.sp;

public class SpCreateWizardAssist
{
}
