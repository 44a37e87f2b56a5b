/*
 * Supplies the columns of a member table: eighteen SclmTableColumnIdentifier entries, each pairing
 * a localized display name with a member feature id. One shared instance returns copies of a
 * static list built once at class initialization, and the inherited SclmColumns methods look ids
 * up in that list and convert lists to and from colon-separated strings such as "0:2:3".
 */
package com.ibm.etools.team.sclm.bwb.model.view.table;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class containing the list of columns for the members
 * table selection widget.
 */

public class SclmTableColumns extends SclmColumns{
	
	/**
	 * Built once when the class is initialized; getIdentifiers returns the entries in this order.
	 */
	protected static final List<SclmColumnIdentifier> theIdentifiers = staticCreateIdentifiers();

	private static final SclmTableColumns theInstance = new SclmTableColumns();
	
	private SclmTableColumns()
	{
		super();
	}
	
	/**
	 * @return singleton.
	 */
	public static SclmTableColumns getInstance()
	{
		return theInstance;
	}
	
	/**
	 * @see com.ibm.etools.team.sclm.bwb.model.view.table.SclmColumns#getIdentifiers()
	 */
	public List<SclmColumnIdentifier> getIdentifiers()
	{
		// A fresh copy lets callers reorder or trim their list without changing the shared one.
		List<SclmColumnIdentifier> copyList = new ArrayList<SclmColumnIdentifier>();
		copyList.addAll(theIdentifiers);
		return copyList;
	}
	
    // Feature ids are the SclmMember feature ids handled by SclmTableColumnIdentifier.
    private static List<SclmColumnIdentifier> staticCreateIdentifiers()
    {
        // Each id here should match a case in SclmTableColumnIdentifier.compareColumnValue so its
        // column sorts, and ids must be unique because SclmColumns.getIdentifier returns the first
        // match. An id missing from this list is dropped by stringToIdentifiers, so a saved string
        // "0:99" yields only the member column.
        List<SclmColumnIdentifier> ids = new ArrayList<SclmColumnIdentifier>();

        ids.add(new SclmTableColumnIdentifier(NLS.getString("SCLM.Member"),0));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("VersionElement.group"),2));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("SCLM.Type"),3));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("VersionElement.lang"),9));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("SCLM.Status"),4));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("AccountInfo.MemberVersion"),20));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("SCLM.AuthCode"),5));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("SCLM.ChangeCode"),16));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("AccountInfo.CreationDate"),21));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("AccountInfo.CreationTime"),22));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("AccountInfo.PromoteUserID"),23));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("AccountInfo.PromoteDate"),24));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("AccountInfo.PromoteTime"),25));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("AccountInfo.BuildMapDate"),33));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("AccountInfo.BuildMapTime"),34));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("SCLM.ChangeUserID"),19));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("SCLM.LongName"),1));
        ids.add(new SclmTableColumnIdentifier(NLS.getString("SCLM.MemberDescription"),35));
        
        return ids;
    }

	
	
}
