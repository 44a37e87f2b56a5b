package com.ibm.etools.mft.builder.ui.search;

/**
 * Constants of the symbol search page: the "Limit to" choices, by their index in the page's radio
 * buttons.
 */
public interface ISymbolSearchConstants {

	public static final int LIMIT_TO_DECLARATIONS = 0;

	public static final int LIMIT_TO_REFERENCES = 1;

	public static final int LIMIT_TO_ALL = 2;
}
