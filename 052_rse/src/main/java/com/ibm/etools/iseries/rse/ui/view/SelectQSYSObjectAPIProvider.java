package com.ibm.etools.iseries.rse.ui.view;

import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;

import org.eclipse.rse.internal.ui.view.SystemSelectRemoteObjectAPIProviderImpl;

/**
 * This class is a convenience wrapper for
 * SystemSelectRemoteObjectAPIProviderImpl
 * Objects of this class can be passed into SystemSelectRemoteObjectDialog.
 */
public class SelectQSYSObjectAPIProvider extends SystemSelectRemoteObjectAPIProviderImpl {

	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003.";


	// name and type filters
	protected ISeriesObjectFilterString objectListFilterString = null;
	protected String objNameFilter;
	protected String[] objTypesFilter;
	protected ISeriesMemberFilterString memberListFilterString = null;
	protected String mbrNameFilter;
	protected String[] mbrTypesFilter;
	protected ISeriesFieldFilterString fldListFilterString = null;
	protected String fldNameFilter;
	protected boolean rcdOrFldMode = false;

	/**
	 * Constructor when used to list QSYS objects only
	 */
	public SelectQSYSObjectAPIProvider() {
		// Limits the listing to the QSYS objects subsystem configuration. All other listing
		// behaviour comes from the superclass.
		super("com.ibm.etools.iseries.subsystems.qsys.objects", null, true, null);
	}
	
	
	public void setRecordAndFieldMode(boolean set){
		rcdOrFldMode = set;
	}
	public boolean isRecordAndFieldMode(){
		return rcdOrFldMode;
	}
	
  // -------------------------------------
  // ISERIES-SPECIFIC UTILITY APIs...
  // -------------------------------------  
  
	/**
	 * Specify name and type filters. These will be turned into filter strings when
	 *  resolving object and member lists. This way, we only make one RPC call to return
	 *  the entire list and let client-side apply the filtering. The filter string used
	 *  for each request is then just the library, file or object name that is to be expanded.
	 * Cannot mix this with filter strings.
	 */
	public void setObjectNameAndTypeFilter(String objNameFilter, String[] typesFilter)
	{
		// A null name becomes "*", so every object matches.
		if (objNameFilter == null) objNameFilter = "*";
		this.objNameFilter = objNameFilter;
		this.objTypesFilter = typesFilter;
		// dummyLib is a placeholder, replaced by the library being expanded.
		objectListFilterString = new ISeriesObjectFilterString("dummyLib/"+objNameFilter);
		if ((typesFilter != null) && (typesFilter.length > 0))
		  objectListFilterString.setObjectTypes(typesFilter);
	}
	
	/**
	 * Specify name and type filters. These will be turned into filter strings when
	 *  resolving object and member lists. This way, we only make one RPC call to return
	 *  the entire list and let client-side apply the filtering. The filter string used
	 *  for each request is then just the library, file or object name that is to be expanded.
	 * Cannot mix this with filter strings.
	 */
	public void setMemberNameAndTypeFilter(String mbrNameFilter, String[] typesFilter)
	{
		if (mbrNameFilter == null) mbrNameFilter = "*";
		this.mbrNameFilter = mbrNameFilter;
		this.mbrTypesFilter = typesFilter;
		// dummyLib and dummyFile are placeholders, replaced when a file is expanded. The member
		// types are applied only for a non-empty array.
		memberListFilterString = new ISeriesMemberFilterString("dummyLib/dummyFile("+mbrNameFilter+") MBRTYPE(*)");		
		if ((typesFilter != null) && (typesFilter.length > 0))
		  memberListFilterString.setMemberTypes(typesFilter);
	}

	/**
	 * Specify name filter. This will be turned into a filter string when resolving
	 *  the fields list. It's only applicable if rcdOrFldMode is true.
	 */
	public void setFieldNameFilter(String fldNameFilter)
	{
		if (fldNameFilter == null) fldNameFilter = "*";
		this.fldNameFilter = fldNameFilter;
		if (fldListFilterString == null)
		{
			// The library, file and record are placeholders, overwritten on each call to
			// getFieldFilterStringUsingNameFilter.
			fldListFilterString = new ISeriesFieldFilterString();
			fldListFilterString.setLibrary("dummyLib");
			fldListFilterString.setFile("dummyFile");
			fldListFilterString.setRecord("*");
		}
		else
		  fldListFilterString.setField(fldNameFilter);		
	}	
	
	/**
	 * Return filter string to use when user has selected, from the system registry,
	 *  a list of object filters, and we have not made a cache call yet. In response,
	 *   we will return to the caller a combined list of object names and types.
	 */
	public String getObjectFilterStringUsingNameAndTypeFilter(String libraryToExpand)
	{		
		if (objectListFilterString == null)
		  return libraryToExpand+"/* OBJTYPE(*:*)";
		// The one shared filter string is changed in place, so concurrent expansions would see
		// each other's library.
		objectListFilterString.setLibrary(libraryToExpand);
		return objectListFilterString.toString();
	}
	/**
	 * Return filter string to use when user has selected, from the system registry,
	 *  a list of member filters, and we have not made a cache call yet. In response,
	 *   we will return to the caller a combined list of member names and types.
	 */
	public String getMemberFilterStringUsingNameAndTypeFilter(String library, String fileToExpand)
	{		
		// Default member pattern. Example: ("LIB","SRC") gives "LIB/SRC(*) MBRTYPE(*)".
		if (memberListFilterString == null)
		  return library + "/"+fileToExpand+"(*) MBRTYPE(*)";
		memberListFilterString.setLibrary(library);
		memberListFilterString.setFile(fileToExpand);
		return memberListFilterString.toString();
	}	
	/**
	 * Return filter string to use when user has selected, from the system registry,
	 *  a list of field filters, and we have not made a cache call yet. In response,
	 *   we will return to the caller a combined list of field names and types.
	 */
	public String getFieldFilterStringUsingNameFilter(String library, String file, String rcdToExpand)
	{		
		// Created on demand when no field filter was set. The library, file and record are
		// overwritten on every call.
		if (fldListFilterString == null)
		  fldListFilterString = new ISeriesFieldFilterString();
		fldListFilterString.setLibrary(library);
		fldListFilterString.setFile(file);
		fldListFilterString.setRecord(rcdToExpand);
		return fldListFilterString.toString();		
	}	

}
