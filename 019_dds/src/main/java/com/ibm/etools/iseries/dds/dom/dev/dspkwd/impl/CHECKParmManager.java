/*
 * Abstract BitSet holding which CHECK codes of one group are present: subclasses map code names to
 * bit indexes, refresh rebuilds the bits, and isCodeSpecified reads one bit.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.ParmName;

import java.util.BitSet;
import java.util.Map;

public abstract class CHECKParmManager extends BitSet {

	public CHECKParmManager(int nbits) {
		super(nbits);
	}

	/**
	 * @return Returns the parmMap.
	 */
    abstract Map getParmMap();
	
	public void refresh(String[] parms) {
		clear();
		if (parms != null) {
		    for (int i = 0; i < parms.length; i++) {
		    	Integer index = getParmIndex(parms[i]);
		    	// Names missing from this group's map are skipped.
		    	if (index != null)
		    		set(index.intValue());
		    }
		}
	}
	Integer getParmIndex(String parm) {
       return (Integer) getParmMap().get(parm);
	}
	
    public boolean isCodeSpecified(ParmName code) {
        return get(this.getParmIndex(code.getName()).intValue());
    }

}
