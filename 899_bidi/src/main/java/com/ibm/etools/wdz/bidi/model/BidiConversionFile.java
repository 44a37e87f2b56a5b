/*
 * Describes a bidi conversion whose configuration is named by an options file, which is kept as a
 * File attribute.
 */
package com.ibm.etools.wdz.bidi.model;

import com.ibm.ftt.bidi.extensions.IBidiConversionFile;

import java.io.File;

public interface BidiConversionFile extends BidiConversion, IBidiConversionFile {
	String copyright = "5724-L44 (C) Copyright IBM Corp. 2006";

	File getOptionsFile();

	void setOptionsFile(File value);

}
