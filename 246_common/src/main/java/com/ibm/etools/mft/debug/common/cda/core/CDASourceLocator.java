/*
 * Finds source for a CDA stack frame by asking the source locator of the helper delegate
 * registered under the frame's sub-adapter ID, passing that locator the frame the CDA frame wraps.
 */
package com.ibm.etools.mft.debug.common.cda.core;

import com.ibm.etools.mft.debug.common.cda.CDADirector;
import com.ibm.etools.mft.debug.common.cda.ICDAHelperDelegate;

import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;

public class CDASourceLocator implements ISourceLocator {
	
    /**
	 * The <code>String</code> 'copyright' property that is used to provide
	 * the copyright attribution text.
	 */	
    public static final String COPYRIGHT = new StringBuilder("\n\nLicensed Materials - Property of IBM\n5724-I66\n(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n")
            .append("restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern()).toString();
	
	public Object getSourceElement(IStackFrame stackFrame) {
		// Only CDA frames are handled. Any other frame yields null.
		if ( !(stackFrame instanceof CDAStackFrame) ) {
			return null;
		}
		
		CDAStackFrame cdaFrame = (CDAStackFrame) stackFrame;
		// The locator is given the wrapped frame, not the CDA frame, since the helper understands
		// its own model's frames.
		IStackFrame subStackFrame = (IStackFrame) cdaFrame.getCDADebugObject();
		String registeredID = cdaFrame.getSubAdapterID();
		Object source = null;
		
		// check for the appropriate source helper for the debug target owning this
		// stack frame
		if ( registeredID != null && CDADirector.isRegisteredID(registeredID) ) {
			ICDAHelperDelegate delegate = CDADirector.getDebugHelperDelegate(registeredID);
			if ( delegate != null ) {
				ISourceLocator s = delegate.getSourceLocator();
				if ( s != null ) {
					source = s.getSourceElement(subStackFrame);
					if ( source != null ) {
						return source;
					}
				}
			}
		}
		
		// else return null
		return null;
	}

}
