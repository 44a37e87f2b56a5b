package com.ibm.etools.mft.index.search.filter;

import com.ibm.bpm.index.search.IndexEntryInfo;
import com.ibm.bpm.index.search.filter.ISearchFilter;

import java.util.Set;

/**
 * A Search Filter representing the File Filter used in our
 * search.  This filter is simply a Set of target Files - Index Entries associated
 * with these Files are kept in the filtered result.
 * 
 */
public class FileSearchFilter implements ISearchFilter {
	  
	static private final String copyright = "Licensed Material - Property of Example Vendor  "
		+ "5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved. " +
				"Note to U.S. Government Users Restricted Rights - " +
				"Use, duplication or disclosure " +
				"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();	

	protected Set fTargetFiles;
	protected boolean fInverse;	
	
	/**
	 * Constructor for a FileSearchFilter 
	 * @param targetFiles the Files that the search was restricted to.
	 * @param inverse representing whether the search filter is inverted.
	 */
	public FileSearchFilter(Set targetFiles, boolean inverse){
		fTargetFiles = targetFiles;
		fInverse = inverse;
	}

	/**
	 * @see com.ibm.bpm.index.search.filter.ISearchFilter#accept(IndexEntryInfo)
	 */
	public boolean accept(IndexEntryInfo indexEntry) {
		// A null set accepts every entry, whatever fInverse says.
		if (fTargetFiles == null){
			// no target files means select all.
			return true;
		}
		else if (fTargetFiles != null){
			// A listed file is kept unless fInverse is set, and an unlisted one is kept only when
			// it is; fInverse flips the result.
			if (fTargetFiles.contains(indexEntry.getFile()) ){
				if (fInverse){
					return false;
				}else{
					return true;
				}
			}
			else if (fInverse){
				return true;
			}else{
				return false;
			}
		}
		else{
			return false;
		}
			
	}
}
