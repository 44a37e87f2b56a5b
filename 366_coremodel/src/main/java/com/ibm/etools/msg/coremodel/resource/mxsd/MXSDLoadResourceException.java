package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

/**
 * A MXSD Load resource exception
 * 
 */
public class MXSDLoadResourceException extends Exception {

    public final static String copyright = "Licensed Material - Property of IBM 5724-E11, " //$NON-NLS-1$
            + "5724-E26 " //$NON-NLS-1$
            + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government " //$NON-NLS-1$
            + "Users Restricted Rights - Use,duplication or disclosure restricted by GSA " //$NON-NLS-1$
            + "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	

    final static private MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDLoadResourceException.class, "WBIMessageModel"); //$NON-NLS-1$

    /**
     * The wrapped exception
     */
    private Exception fException;

    /**
     * Create a new instance
     * 
     * @param newException the wrapped exception
     */
    public MXSDLoadResourceException( Exception newException )
    {
        tc.entry( "MXSDLoadResourceException", new Object[] { newException } );
		
        fException = newException;
		
        tc.exit( "MXSDLoadResourceException" );
    }
	
    /**
     * Return the wrapped exception
     * 
     * @return the wrapped exception
     */
    public Exception getException()
    {
        tc.entry( "getException", new Object[] {} );
		
        tc.exit( "getException", fException );
		
        return fException;
    }	
	
    /**
     * Overriden to return the message of the wrapped exception
     * 
     * @return error message
     */
    public String getMessage()
    {
        tc.entry( "getMessage", new Object[] {} );
		
        // The message is always the wrapped exception's, or an empty string, never this
        // exception's own.
        String msg = (fException != null) ? fException.getMessage() : "";
		
        tc.exit( "getMessage", msg );     
		
        return msg;
    }

}
