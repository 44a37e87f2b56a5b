/*
 * Mutable holder for the selected table row index, shared by listeners; -1 means none.
 */
package com.ibm.etools.portal.server.tools.v51.wpsinfoeditor;

class SelectionIndex
{
    int selection;

	final StringSharedLibEntryUI owner;
	
    SelectionIndex(StringSharedLibEntryUI _owner)
    {
        owner = _owner ;
		selection = -1;
    }
}
