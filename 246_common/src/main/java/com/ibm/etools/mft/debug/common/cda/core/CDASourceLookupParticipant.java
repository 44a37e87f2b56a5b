/*
 * Source lookup participant that resolves CDA stack frames to source, including CDA frames nested
 * inside a WSA general stack frame. It uses the source locator of the helper delegate registered
 * for the frame's sub-adapter ID. A shared instance is available through getDefault, and each
 * lookup returns at most one element.
 */
package com.ibm.etools.mft.debug.common.cda.core;

import com.ibm.debug.wsa.internal.core.WSAGeneralStackFrame;
import com.ibm.etools.mft.debug.common.cda.CDADirector;
import com.ibm.etools.mft.debug.common.cda.ICDAHelperDelegate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupParticipant;

public class CDASourceLookupParticipant extends AbstractSourceLookupParticipant {
	
	public static final String COPYRIGHT = new StringBuilder("\n\nLicensed Materials - Property of IBM\n5724-I66\n(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern()).toString();

	/**
	 * Created on the first getDefault call and reused afterwards. Because it is public and
	 * non-final, it can also be replaced directly.
	 */
	public static CDASourceLookupParticipant fCDASourceParticipant = null;
	
	public static CDASourceLookupParticipant getDefault() {
		
		if( fCDASourceParticipant == null ) {
			fCDASourceParticipant = new CDASourceLookupParticipant();
	    }
	    
		return fCDASourceParticipant;
	}
	
	public Object[] findSourceElements(Object object) throws CoreException 
	{
	    List sourceObjects = new ArrayList();
	    CDAStackFrame frame = null;

	    // A WSA frame is unwrapped to its sub frame and counts only if that frame is a CDA frame.
	    // Otherwise no source is returned.
	    if( object instanceof WSAGeneralStackFrame )
	    {
	        IStackFrame stackFrame = ( ( WSAGeneralStackFrame ) object ).getSubStackFrame();
	        if( stackFrame instanceof CDAStackFrame )
	            frame = (CDAStackFrame)stackFrame;
	        else
	            return new Object[0];
	    }
	    else if( object instanceof CDAStackFrame )
	    {
	        frame = (CDAStackFrame)object;
	    }
	    else
	    {
	        return new Object[0];
	    }
	    
	    // The locator receives the frame wrapped by the CDA frame, not the CDA frame itself.
	    IStackFrame subStackFrame = ( ( IStackFrame ) frame.getCDADebugObject() );
	    String registeredID = frame.getSubAdapterID();
	    
	    // check for the appropriate source helper for the debug target owning this
	    // stack frame
	    if( registeredID != null && CDADirector.isRegisteredID( registeredID ) ) 
	    {
	    	
	        // Reached only when the ID is registered with CDADirector. A null delegate, locator or
	        // source leaves the list empty.
	        ICDAHelperDelegate delegate = CDADirector.getDebugHelperDelegate( registeredID );
	        if( delegate != null ) 
	        {
	            ISourceLocator s = delegate.getSourceLocator();
	            
	            if( s != null ) 
	            {
	                Object source = s.getSourceElement( subStackFrame );
	                if( source != null ) {
	                	sourceObjects.add( source );
	                }
	            }
	        }
	    }

	    // Yields an array of zero or one element. An empty array tells the lookup that this
	    // participant found nothing.
	    return sourceObjects == null ? EMPTY : sourceObjects.toArray();
	}

	/**
	 * No source name is derived here, so a name-based lookup gets nothing from this participant.
	 */
	public String getSourceName(Object source) throws CoreException {
		return null;
	}

}
