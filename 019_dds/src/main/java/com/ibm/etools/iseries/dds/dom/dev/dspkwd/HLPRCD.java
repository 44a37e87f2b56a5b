/*
 * Declares the HLPRCD keyword, help content that names a record format and the file that holds it,
 * with the file's library kept apart. Like HLPPNLGRP, it extends only HelpContent and carries
 * createListeners and removeListeners.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.HelpContent;

/**
 * The 'HLPRCD' model object of the DDS model; HLPRCDImpl is its implementation.
 */
public interface HLPRCD extends HelpContent {

	ParmName PRM_RECORD_FORMAT_NAME = ParmName.NAME_RECORD_LITERAL;
	ParmName PRM_FILE_NAME = ParmName.NAME_LIBRARY_OBJECT_LITERAL;

	String getRecordFormatName();

	void setRecordFormatName(String newRecordFormatName);

	String getUnqualifiedFileName();

	void setUnqualifiedFileName(String newFileName);

	String getLibrary();

	void setLibrary(String Library);

	void createListeners();

	void removeListeners();

}
