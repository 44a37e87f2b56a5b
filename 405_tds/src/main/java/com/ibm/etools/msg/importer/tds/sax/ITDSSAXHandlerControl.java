/*
 * Declares the two calls that let a handler take over the SAX reader's content events and later
 * hand them back to whichever handler had them before.
 */
package com.ibm.etools.msg.importer.tds.sax;

public interface ITDSSAXHandlerControl
{
  
    static final String copyright =
        "Licensed Material - Property of IBM "  //$NON-NLS-1$
            + "IA7D (c)Copyright IBM Corp. 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Makes the implementer the reader's content handler, remembering the one it replaces.
	 */
	public void becomeSAXContentHandler() ;

	/**
	 * Puts back the handler remembered by the matching become call.
	 */
	public void restoreSAXContentHandler() ;
  
}
