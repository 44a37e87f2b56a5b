package com.ibm.etools.msg.reporting.infrastructure.utils;

import com.ibm.etools.msg.reporting.infrastructure.IReportUnit;

import java.util.ArrayList;
import java.util.List;

/** This class manages a cache of report units. It will keep only one instance
  per IReportUnit implementation class. */

public class ReportUnitCache {

	//==========================================================================
	//Class variables +++ Start +++
	//==========================================================================

	final static String COPYRIGHT =
		"Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	//==========================================================================
	//Class variables +++ End +++
	//==========================================================================

	//==========================================================================
	//Instance variables +++ Start +++
	//==========================================================================

  /** Lists of IReportUnit implementations which are currently used. */

  List<IReportUnit> reportUnitCache = new ArrayList<IReportUnit>(30);

	//==========================================================================
	//Instance variables +++ End +++
	//==========================================================================

	//==========================================================================
	//Methods +++ Start +++
	//==========================================================================

	/** Retrieves a cached report unit. If current report unit is not cached it is
	  added to cache. 
	  
	  @param reportUnitPar IReportUnit with current runtime instance variable
	    state which will be replaced by cached instance (if exists in cache).
	  @return IReportUnit which is taken from cache or the passed one if not
	    found in cache. */

	public IReportUnit getCachedReportUnit(
	  IReportUnit reportUnitPar) {
		
		// A null argument throws NullPointerException at the getClass() call when the cache is not
		// empty.
		IReportUnit returnReportUnit = reportUnitPar;
		boolean foundInCache = false;
    
		// check if current report unit is already in cache
		for (IReportUnit cachedReportUnit : getReportUnitCache()) {
			// Units match when the class names are equal, so only one instance per implementation
			// class is kept no matter how it differs in state.
			if (cachedReportUnit.getClass().toString().equals(reportUnitPar.getClass().toString())) {
				// The cached instance wins and the passed one is dropped, so state held in the
				// passed unit is lost.
				returnReportUnit = cachedReportUnit;
				foundInCache = true;
				break;
			}
		}

		// if current report unit is not cached yet, add it to cache now

		if (!foundInCache)
			getReportUnitCache().add(returnReportUnit);

		return returnReportUnit;

	}

	// *********************** Start of methods being generated ****************

	/**@return Returns the reportUnitCache.
	 */
	private List<IReportUnit> getReportUnitCache() {
	    return reportUnitCache;
	}
	
	// *********************** End of methods being generated ******************

	//==========================================================================
	//Methods +++ End +++
	//==========================================================================
}
