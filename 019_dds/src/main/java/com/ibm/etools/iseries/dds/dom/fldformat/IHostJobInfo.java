package com.ibm.etools.iseries.dds.dom.fldformat;


/**
 * The job values of the host the source came from that formatting field data depends on: separators, date format and message texts.
 */
public interface IHostJobInfo {

	char getDateSeparator();

	String getDateFormat();

	void setDateSeparator(char newdatsep);

	void setDateFormat(String newdatfmt);

	char getDecimalSeparator();

	char getThousandSeparator();

	boolean isQdecfmtJValue();

	String getMessageText(String msgId, String msgFile) throws Exception;

	String getMessageText(String msgId, String msgFile, String msgLibrary) throws Exception;

	String getMessageText(String msgId, String msgFile, String msgLibrary, String msgData) throws Exception;

	String getUserID();

	char getCurrencySymbol();

	char getTimeSeparator();

	boolean isDatfmtCacheUsed();

	void useDatfmtCache(boolean useCache);

}

