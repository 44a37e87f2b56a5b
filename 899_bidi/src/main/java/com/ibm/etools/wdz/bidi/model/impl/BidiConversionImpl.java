/*
 * Abstract base for bidi conversion model objects whose read accessors all delegate to an
 * IBidiOptions that the subclass supplies through loadBidiOptions. Each getter calls
 * loadBidiOptions anew and returns the matching value, or null or false when that call yields
 * null. The setters and the conversion table accessors here act on nothing and keep no state;
 * BidiConversionSpecImpl overrides several of them. A shared static helper turns an options file
 * into BidiOptions for the subclasses.
 */
package com.ibm.etools.wdz.bidi.model.impl;

import com.ibm.etools.wdz.bidi.BidiOptions;
import com.ibm.etools.wdz.bidi.BidiOptionsLoader;
import com.ibm.etools.wdz.bidi.WDzBidiResources;
import com.ibm.etools.wdz.bidi.model.BidiConversion;
import com.ibm.etools.wdz.bidi.model.ModelPackage;
import com.ibm.ftt.bidi.extensions.IBidiOptions;

import java.io.File;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.osgi.util.NLS;

public abstract class BidiConversionImpl extends EObjectImpl implements BidiConversion {
	
	public static final String copyright = "5724-L44 (C) Copyright Example Corp. 2006";
	
	/**
	 * Either returns loaded options or throws IllegalArgumentException with a localized message.
	 * One message names the absolute path when BidiOptionsLoader.load returns null; another is
	 * used when no file is given. It never returns null, and BidiConversionFileImpl relies on that
	 * to cache the result.
	 */
	protected static BidiOptions loadBidiOptions(File optionsFile) {
		if (optionsFile != null) {
			BidiOptions result = BidiOptionsLoader.load(optionsFile.getAbsolutePath());
			if (result == null) {
				throw new IllegalArgumentException(NLS.bind(WDzBidiResources.bidiLoader_readError, optionsFile.getAbsolutePath()));
			} else {
				return result;
			}
		} else {
			throw new IllegalArgumentException(WDzBidiResources.bidiLoader_emptyFile);
		}
	}
	
	protected BidiConversionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.Literals.BIDI_CONVERSION;
	}

	/**
	 * Subclasses decide where the options come from. The getters below call this on every access,
	 * so any caching belongs in the implementation.
	 */
	protected abstract IBidiOptions loadBidiOptions();
	 
	public void setBidiConversionTableFile(String newBidiConversionTableFile) {
	}
	
	public String getBidiConversionTableFile(){
		return null;
	}
	
	public void setSourceCodePage(String newSourceCodePage) {
	}
	
	public void setDestinationCodePage(String newDestinationCodePage) {
	}
	
	public void setSrcFlagSet(Object newSrcFlagSet) {
	}
	
	public void setDestFlagSet(Object newDestFlagSet) {
	}
	
	public void setArabicOptionSet(Object newArabicOptionSet) {
	}
	
	public void setRoundTrip(boolean newRoundTrip) {
	}
	
	public void setWordBreak(boolean newWordBreak) {
	}
	
	public String getSourceCodePage() {
		// A null result from loadBidiOptions makes this getter return null. The array getters and
		// flag-set getters below follow the same pattern.
		IBidiOptions options = loadBidiOptions();
		if (options != null){
			return options.getSourceCodePage();
		}	
		return null;
	}

	public String getDestinationCodePage() {
		IBidiOptions options = loadBidiOptions();
		if (options != null) {
			return options.getDestinationCodePage();	
		}
		return null;
	}

	public String[] getConversionOptions() {
		IBidiOptions options = loadBidiOptions();
		if (options != null) {
			return options.getConversionOptions();
		}
		return null;
	}

	public String[] getDestinationOptions() {
		IBidiOptions options = loadBidiOptions();
		if (options != null) {
			return options.getDestinationOptions();
		}
		return null;
	}

	public String[] getSourceOptions() {
		IBidiOptions options = loadBidiOptions();
		if (options != null) {
			return options.getSourceOptions();
		}
		return null;
	}

	public Object getArabicOptionSet() {
		IBidiOptions options = loadBidiOptions();
		if (options != null) {
			return options.getArabicOptionSet();
		}
		return null;
	}

	public Object getDestFlagSet() {
		IBidiOptions options = loadBidiOptions();
		if (options != null) {
			return options.getDestFlagSet();
		}
		return null;
	}

	public Object getSrcFlagSet() {
		IBidiOptions options = loadBidiOptions();
		if (options != null) {
			return options.getSrcFlagSet();
		}
		return null;
	}

	public boolean isRoundTrip() {
		// The boolean getters report false when no options are available.
		IBidiOptions options = loadBidiOptions();
		if (options != null) {
			return options.isRoundTrip();
		}
		return false;
	}

	public boolean isWordBreak() {
		IBidiOptions options = loadBidiOptions();
		if (options != null) {
			return options.isWordBreak();
		}
		return false;
	}
}
