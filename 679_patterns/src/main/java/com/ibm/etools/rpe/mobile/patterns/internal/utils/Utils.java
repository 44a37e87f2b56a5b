package com.ibm.etools.rpe.mobile.patterns.internal.utils;

import com.ibm.etools.rpe.mobile.patterns.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoContext;
import com.ibm.webtools.jquery.core.internal.JQueryUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.Stack;

import org.eclipse.core.resources.IProject;

/**
 *         Utility methods for the patterns creation wizard.
 */
public class Utils {
    public static final String PROPERTIES_FILE_SUFFIX = ".properties"; //$NON-NLS-1$

    /**
     * Gets the locale specific version of the given properties file, if one
     * exists, by looking for an appended locale.
     * 
     * @param resource
     *            The properties file without the locale, such as
     *            "application.properties".
     * @return The translated file, or null if no translated file was found.
     */
    public static String getLocalizedPropertiesFile(String resource) {
        // The resource must contain a dot; with none, lastIndexOf returns -1 and substring throws.
        // Only the last dot splits base from extension.
        int locDot = resource.lastIndexOf('.');
        String baseNL = resource.substring(0, locDot);
        String extNL = resource.substring(locDot);

        // Candidates are pushed from least to most specific, so popping tries the most specific
        // first, e.g. app_fr_CA.properties, then app_fr.properties, then app.properties.
        Stack<String> s = new Stack<String>();
        s.push(baseNL);
        
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        String variant = Locale.getDefault().getVariant();
        if (language != null && language.length() > 0) {
            s.push(baseNL + '_' + language);
            if (country != null && country.length() > 0) {
                s.push(baseNL + '_' + language + '_' + country);

                if (variant != null && variant.length() > 0) {
                    s.push(baseNL + '_' + language + '_' + country + '_' + variant);
                }
            }
        }
        while (!s.isEmpty()) {
            String nextName = s.pop();
            String fileName = nextName + extNL;
            File f = new File(fileName);
            // Names are resolved as plain file paths against the working directory; the
            // unlocalized file itself is returned when no locale-specific one exists.
            if (f.exists()) {
                return f.toString();
            }
        }
        /*
         * No properties file was found
         */
        return null;
    }
    
    /**
     * Values starting with "%" are keys into translationProperties; if the key is missing or not a
     * String, the original value, including the "%", is returned unchanged. A null value is
     * returned as null.
     */
    public static String getTranslatedString(Properties translationProperties, String value) {
		if(value != null) {
			if(value.startsWith("%")) {
				Object tProp = translationProperties.get(value.substring(1));
				if(tProp instanceof String) {
					String val = (String)tProp;
					return val;
				}
			}
		}
		return value;
	}
    
    public static String readFile(File file) {
    	try {
			FileInputStream fis = new FileInputStream(file);
			// The whole file is read in one buffer sized from file.length(), and the bytes are
			// decoded with the platform default charset.
			byte[] buffer = new byte[(int) file.length()];
			fis.read(buffer);
			fis.close();
			return new String(buffer);
		} catch (Exception e) {
			// Any failure to open or read yields null rather than an exception.
			return null;
		}
    }
    
    /* This method validates if true translations are being used.
     * If the Messages.ADD_MOBILE_PATTERN_WIZARD_PAGE_MESSAGE text
     * gets updated, this validation needs to be modified.
     */
    public static boolean isProductTranslationAvailable() {
    	// Equality with the untranslated English text means no translation bundle is loaded; this
    	// literal must match the message exactly.
    	String msgAddMobilePatternPage = "Select, combine and customize Mobile Patterns to add them to the page"; //$NON-NLS-1$
    	if(Messages.ADD_MOBILE_PATTERN_WIZARD_PAGE_MESSAGE.equals(msgAddMobilePatternPage)) {
    		return false;
    	}
    	return true;
    }
    
    /* This method checks if the Dojo Mobile framework is available in the project. */
    public static boolean projectHasDojo(IProject project) {
    	// A null project counts as having no framework.
    	if ((project != null) && DojoContext.projectHasDojoMobile(project)) {
    		return true;
    	}
    	return false;
    }

    /* This method checks if both jQuery and jQuery Mobile are available in the project. */
    public static boolean projectHasJQuery(IProject project) {
    	// Both jQuery and jQuery Mobile must be present; either alone returns false.
    	if((project != null) && JQueryUtil.isJQueryAvailable(project) && JQueryUtil.isJQueryMobileAvailable(project)) {
    		return true;
    	}
    	return false;
    }

	    
}
