/*
 * Parser wrapper that, on construction, sets the inherited currentPlugin field to this adapter's
 * plug-in identifier; everything else is inherited.
 */
package com.ibm.etools.iseries.logging.adapter;

import org.eclipse.hyades.logging.adapter.config.StaticParserWrapper;

public class ISeriesMessageStaticParserWrapper extends StaticParserWrapper implements IISeriesLogAdapterConstant {
    
    public static final String copyright = "(c) Copyright Example Corporation 2005.";
	
	public ISeriesMessageStaticParserWrapper() {
		super();
		currentPlugin="com.ibm.etools.iseries.logging.adapter";
	}
	
}
