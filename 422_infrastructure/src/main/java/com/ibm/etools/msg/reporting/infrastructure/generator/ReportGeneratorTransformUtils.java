/*
 * Two static helpers that share only the en_US fallback constant. formatLanguage normalizes a
 * locale string to a language_COUNTRY form. makeTransformer compiles an XSLT stylesheet file into
 * a JAXP Transformer, reporting a fault and returning null if that fails.
 */
package com.ibm.etools.msg.reporting.infrastructure.generator;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.io.File;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.osgi.util.NLS;

public class ReportGeneratorTransformUtils {
	final static String COPYRIGHT = "Example Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Example Corporation 2004, 2011."; //$NON-NLS-1$

	
	/**
	 * Returned whenever the input is null, empty, or has no usable language part.
	 */
	private final static String DEFAULT_LANGUAGE = "en_US"; //$NON-NLS-1$
	
	
	/**
	 * formats the language to {language}_{LANGUAGE}
	 * @param lang before
	 * @return lang after formatting
	 */
	public static String formatLanguage(String lang) {
		if(lang!= null && lang.length()>0) {
			// split drops trailing empty strings, so "fr_" gives one part and a lone "_" gives
			// none.
			String[] langParts = lang.split("_"); //$NON-NLS-1$
			int length = langParts.length;
			if(length == 0)   {
				// should not happen
				return DEFAULT_LANGUAGE;
			}
			else if(length == 1) {
				// contains only lang
				if(langParts[0] != null && langParts[0].length()>0) {
					// Without a country the language is repeated in upper case while keeping its
					// own case, so "de" becomes "de_DE" and "DE" becomes "DE_DE".
					return langParts[0] + "_" + (langParts[0]).toUpperCase(); //$NON-NLS-1$
				}
				
				return DEFAULT_LANGUAGE;
			}
			else if(length >= 2) {
				// contains lang and country
				if(langParts[0] != null && langParts[0].length()>0) {
					if(langParts[1] != null && langParts[1].length()>0) {
						// Only the first two parts are used, with the language lower-cased and the
						// country upper-cased, so "EN_us_x" becomes "en_US".
						return (langParts[0]).toLowerCase() +"_" + (langParts[1]).toUpperCase(); //$NON-NLS-1$
					}
					
					// Reached when the middle part is empty, e.g. "de__AT" splits to {"de", "",
					// "AT"} and yields "de_DE".
					return langParts[0] + "_" + (langParts[0]).toUpperCase(); //$NON-NLS-1$
				}
			
				// An empty language part, as in "_US", falls back to en_US.
				return DEFAULT_LANGUAGE;
			}
			
			return DEFAULT_LANGUAGE;
		}
		else return DEFAULT_LANGUAGE;	
	}
	
	
	
	
	/**
	 * Builds a new TransformerFactory on every call and compiles the stylesheet at the given file
	 * path. On a configuration error it reports fault _1 and returns null, so callers must check
	 * the result.
	 */
	static Transformer makeTransformer(String xslt2xfo) {
		
		Transformer transformer = null;
		try {
			TransformerFactory tFac = TransformerFactory.newInstance();
			transformer = tFac.newTransformer(new StreamSource(new File(xslt2xfo)));
		} 
		catch (TransformerConfigurationException e) {
			ReportingManager.handleFault(ReportGeneratorTransformUtils.class.getName() + "_" + "1", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$ //$NON-NLS-2$
					NLS.bind(Messages.ReportGenerator_XSLTTransformerNotExist, e.getLocalizedMessage()),
					NLS.bind(Messages.getString_en("ReportGenerator_XSLTTransformerNotExist"), e.getLocalizedMessage()), //$NON-NLS-1$
					null, 
					null);
		}
		
		return transformer;
	}
}
