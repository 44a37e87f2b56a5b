/*
 * Stand-in for the maker's development-center user-defined function creation assistant
 * (com.ibm.db2.tools.dev.dc.cm.view.udf), outside code that is not fetched. Type only: the built callers
 * only declare fields of this type.
 */
package com.ibm.db2.tools.dev.dc.cm.view.udf;

public class UdfCreateWizardAssist
{
}
