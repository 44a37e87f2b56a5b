/*
 * Supplies the five columns of a filter table, each pairing a localized display name with a
 * SclmFilterColumnIdentifier feature id from 1 to 5. The single shared instance returns copies of
 * a static list built once at class initialization, and the inherited SclmColumns lookup and
 * string conversion work over that list.
 */
package com.ibm.etools.team.sclm.bwb.model.view.table;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class containing the list of columns for the project filter
 * table selection widget.
 */

public class SclmFilterColumns extends SclmColumns{
	
	/**
	 * Built once when the class is initialized; getIdentifiers returns the entries in this order.
	 */
	protected static final List<SclmColumnIdentifier> theIdentifiers = staticCreateIdentifiers();

	private static final SclmFilterColumns theInstance = new SclmFilterColumns();
	
	private SclmFilterColumns()
	{
		super();
	}
	
	/**
	 * @return singleton.
	 */
	public static SclmFilterColumns getInstance()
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
	
    private static List<SclmColumnIdentifier> staticCreateIdentifiers()
    {
        List<SclmColumnIdentifier> ids = new ArrayList<SclmColumnIdentifier>();

        ids.add(new SclmFilterColumnIdentifier(NLS.getString("SCLM.Location"),SclmFilterColumnIdentifier.LOCATION));
        ids.add(new SclmFilterColumnIdentifier(NLS.getString("SCLM.ProjName"),SclmFilterColumnIdentifier.PROJECT_NAME));
        ids.add(new SclmFilterColumnIdentifier(NLS.getString("SCLM.ProjDef"),SclmFilterColumnIdentifier.PROJECT_ALTERNATE));
        ids.add(new SclmFilterColumnIdentifier(NLS.getString("SCLM.DevGrp"),SclmFilterColumnIdentifier.DEVELOPMENT_GROUP));
        ids.add(new SclmFilterColumnIdentifier(NLS.getString("SCLM.ProjectFilter"),SclmFilterColumnIdentifier.FILTER_STRING));
        return ids;
    }

	
	
}
