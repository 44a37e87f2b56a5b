package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenOp;

/**
 * Code generation for SDO wizards.
 */
public class SDOCodeGenOp extends WebRegionCodeGenOp	{

}
