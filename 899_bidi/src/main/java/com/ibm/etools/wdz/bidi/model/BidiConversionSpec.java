/*
 * Describes a bidi conversion that carries its settings directly. These are source and destination
 * code pages and flag sets, two boolean switches for round trip and word break, and a reference to
 * ArabicOptions. A loadFromFile entry point takes a File.
 */
package com.ibm.etools.wdz.bidi.model;

import com.ibm.editors.utils.BidiFlagSet;
import com.ibm.ftt.bidi.extensions.IBidiConversionSpec;

import java.io.File;

public interface BidiConversionSpec extends BidiConversion, IBidiConversionSpec {
	String copyright = "5724-L44 (C) Copyright IBM Corp. 2006";

	String getSourceCodePage();

	void setSourceCodePage(String value);

	String getDestinationCodePage();

	void setDestinationCodePage(String value);

	BidiFlagSet getSourceFlagSet();

	void setSourceFlagSet(BidiFlagSet value);

	BidiFlagSet getDestinationFlagSet();

	void setDestinationFlagSet(BidiFlagSet value);

	boolean isRoundTrip();

	void setRoundTrip(boolean value);

	boolean isWordBreak();

	void setWordBreak(boolean value);

	ArabicOptions getArabicOptions();

	void setArabicOptions(ArabicOptions value);

	void loadFromFile(File file);

}
