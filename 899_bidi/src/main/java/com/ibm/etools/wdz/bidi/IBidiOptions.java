package com.ibm.etools.wdz.bidi;

import com.ibm.bidiTools.bdlayout.ArabicOptionSet;
import com.ibm.bidiTools.bdlayout.BidiFlagSet;

/**
 * Set of options used in Bi-Di text processing
 *
 */
public interface IBidiOptions {
	// Copyright string
	public static final String COPY_RIGHT = "(C) Copyright IBM Corp. 2006 All Rights Reserved"; //$NON-NLS-1$

	/**
	 * Get source CCSID
	 * @return source CCSID
	 */
	public String getSourceCodePage();
	
	/**
	 * Get destination CCSID
	 * @return destination CCSID
	 */
	public String getDestinationCodePage();
	
	/**
	 * Get options for destination Bi-Di codepages
	 * @return destination Bi-Di codepage options
	 */
	public String[] getDestinationOptions();

	/**
	 * Get options for source Bi-Di codepages
	 * @return source Bi-Di codepage options
	 */
	public String[] getSourceOptions();

	/**
	 * Get options for both source and target Bi-Di codepages
	 * @return source/target Bi-Di codepage options
	 */
	public String[] getConversionOptions();
	
	/**
	 * Get the Arabic options from api set
	 * @return the Arabic options
	 */
	public ArabicOptionSet getArabicOptionSet();

	/**
	 * Get the destination flag set from the api
	 * @return the destination flag set
	 */
	public BidiFlagSet getDestFlagSet();

	/**
	 * Get the source flag set from the api
	 * @return the source flag set
	 */
	public BidiFlagSet getSrcFlagSet();
	
	/**
	 * Get whether this is a round trip conversion
	 * @return true if round trip
	 */
	public boolean isRoundTrip();

	/**
	 * Get the word break option for round trip
	 * @return true if word break option
	 */
	public boolean isWordBreak();

}
