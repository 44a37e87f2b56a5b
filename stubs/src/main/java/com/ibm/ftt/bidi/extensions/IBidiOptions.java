/*
 * Stand-in for the maker's Bidi conversion extension API (com.ibm.ftt.bidi.extensions), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.ftt.bidi.extensions;

/**
 * The Bidi conversion of a file between a workstation (source) and a host (destination) code page:
 * the two code pages, the Bidi attributes of each side and the Arabic shaping options. The flag
 * and option sets are those of the editor utilities (com.ibm.editors.utils).
 */
public interface IBidiOptions {
	String getBidiConversionTableFile();

	void setBidiConversionTableFile(String file);

	String getSourceCodePage();

	void setSourceCodePage(String codePage);

	String getDestinationCodePage();

	void setDestinationCodePage(String codePage);

	/** The source attributes as names: type, orientation, swap, numerals, text. */
	String[] getSourceOptions();

	String[] getDestinationOptions();

	/** lam-alef, seen, yeh-hamza, tashkeel, word break, round trip. */
	String[] getConversionOptions();

	Object getSrcFlagSet();

	void setSrcFlagSet(Object flagSet);

	Object getDestFlagSet();

	void setDestFlagSet(Object flagSet);

	Object getArabicOptionSet();

	void setArabicOptionSet(Object optionSet);

	boolean isRoundTrip();

	void setRoundTrip(boolean roundTrip);

	boolean isWordBreak();

	void setWordBreak(boolean wordBreak);
}
