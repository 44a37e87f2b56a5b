package com.ibm.etools.wdz.bidi.model.util;

import com.ibm.etools.wdz.bidi.model.BidiConversionFile;
import com.ibm.etools.wdz.bidi.model.BidiConversionSpec;
import com.ibm.etools.wdz.bidi.model.ModelFactory;
import com.ibm.ftt.bidi.extensions.IBidiOptions;

import java.io.File;

public class BidiConversionUtil {
	public final static String COPY_RIGHT = "(C) Copyright Example Vendor 2006 All Rights Reserved"; //$NON-NLS-1$
	  /** 
	    * Answers whether the specified options are a conversion file. 
	    * @param bidiOptions The <code>IBidiOptions</code> instance.
	    * @return <code>true</code> if the options are a conversion file; <code>false</code> otherwise.
	    */  
	public static boolean isConversionFile(IBidiOptions bidiOptions) {
		// A null argument fails the instanceof test on its own, so this returns false for null.
		if (bidiOptions != null && bidiOptions instanceof BidiConversionFile) {
			return true;
		}
		return false;
	}
	 /** 
	    * Answers the specified options' conversion File instance. 
	    * @param bidiOptions The specified <code>IBidiOptions</code> instance.
	    * @return The conversion File object, or null if the options are not a conversion file. 
	    */  
	public static File getConversionFile(IBidiOptions bidiOptions) {
		// Returns null both for a null argument and for options that are not a BidiConversionFile;
		// callers must check before using the File.
		if (isConversionFile(bidiOptions)) {
			BidiConversionFile file = (BidiConversionFile) bidiOptions;
			return file.getOptionsFile();
		} else {
			return null;
		}
	}
	 /** 
	    * Creates Conversion Options as a file. 
	    * @param aFile The file to hold the options.
	    * @return The new Options object. 
	    */  
	public static IBidiOptions createConversionFile(File aFile) {
		// Objects are made through the EMF factory instead of with new so they are bound to the
		// model's EClass, which ModelSwitch relies on.
		BidiConversionFile file = ModelFactory.eINSTANCE.createBidiConversionFile();
		file.setOptionsFile(aFile);
		return file;
	}
	/**
	 * Creates empty spec-style options with no file attached.
	 */
	public static IBidiOptions createConversionSpec() {	
		BidiConversionSpec spec = ModelFactory.eINSTANCE.createBidiConversionSpec();
		return spec;
	}	
	
}
