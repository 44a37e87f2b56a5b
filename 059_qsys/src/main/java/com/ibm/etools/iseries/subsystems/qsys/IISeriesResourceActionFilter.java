package com.ibm.etools.iseries.subsystems.qsys;

import org.eclipse.ui.IActionFilter;

/**
 * An extension to the org.eclipse.ui.IActionFilter interface to expose other properties specific to iSeries resources that
 * can be used in the visibility or enablement section of popup menus
 * For example:<br>
 * &lt;enablement&gt; <br>
 * &lt;objectState name="isRPG" value="true"/&gt; <br>
 * &lt;/enablement&gt;
 */
public interface IISeriesResourceActionFilter extends IActionFilter {
    /**
     * These string values are the names matched by objectState in menu visibility or enablement
     * XML, so renaming one breaks every contribution that tests it.
     */
    String Copyright = "(C) Copyright IBM Corp. 2008.  All Rights Reserved.";
    // check if member is of types RPG/RPGE/SQLRPG/SQLRPGLE
    String IS_RPGLE_SRC = "isRPG";
    // check if member is of types CBL/CBLLE/SQLCBL/SQLCBLLE
    String IS_CBL_SRC = "isCBL";
    // check if member is a PCML file
    String IS_PCML_SRC = "isPCML";
    // check whether subsystem is in offline mode
    String IS_OFFLINE = "offline";
    // check qualifier parserName is of a particular parser
    String ATT_PARSER_NAME = "parserName";
}
