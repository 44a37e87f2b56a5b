/*
 * Maps java.util.logging style level words in Tomcat log lines to numeric severities and extracts
 * the creation time with findDate. setConfiguration has to run before parsing: it reads the
 * "locale" entry and loads the JDK's level-name resource bundle for that locale.
 * getTranslatedSeverity then turns each English level word into the localized word searched for in
 * the line, falling back to the English word when no bundle or key is available.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;
import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;

public class TADDMTomcatLogFilterExit extends AbstractFilterExit {
    protected Locale fileLocale = null;
    
    private String STR_ERROR = "ERROR";
    private String STR_SEVERE = "SEVERE";
    private String STR_WARNING = "WARNING";
    private String STR_WARN = "WARN";
    private String STR_FINE = "FINE";
    private String STR_FINER = "FINER";
    private String STR_FINEST = "FINEST";
    private String STR_INFO = "INFO";
    private String STR_DEBUG = "DEBUG";
    private String STR_CONFIG = "CONFIG";

    ResourceBundle sevResourceBundle = null;
    
    /**
     * @throws InstantiationException
     */
    public TADDMTomcatLogFilterExit() throws InstantiationException {
        super();
    }
    
    public void setConfiguration(Hashtable config) throws InstantiationException {
        // Read before delegating so that the bundle can be loaded for this locale once the
        // superclass configuration is done.
        fileLocale = (Locale)config.get("locale");
        super.setConfiguration(config);
        
        initializeResourceBundle(fileLocale);

    } 
    protected void initializeResourceBundle(Locale localeVal) {
        try {
            // Level.SEVERE reports the JDK's resource bundle of level names; when it is null,
            // sevResourceBundle stays null and every lookup keeps the English word.
            String localRB = Level.SEVERE.getResourceBundleName();
            if (localRB != null) {
                sevResourceBundle = ResourceBundle.getBundle(
                        localRB,
                        localeVal,
                        this.getClass().getClassLoader());
            } 
        } catch (Exception e) {
        }       
    }

    protected String getTranslatedSeverity(String severity) {
        String stringToTest = severity;
        try {
                // A null bundle or a missing key throws, and the catch keeps the untranslated
                // word.
                stringToTest = sevResourceBundle.getString(severity);
        } catch (Exception e) {
                // keep the untranslated severity
        }
        return stringToTest;
    }
    
    public short parseSeverity(String line) {
        short severity = 10;    
        // Default to INFO unless a known severity is found
        if ((line.indexOf(getTranslatedSeverity(STR_SEVERE)) >= 0)
                || (line.indexOf(getTranslatedSeverity(STR_ERROR)) >= 0)) {
            severity =  50;
        } else if ((line.indexOf(getTranslatedSeverity(STR_WARNING)) >= 0)
                || (line.indexOf(getTranslatedSeverity(STR_WARN)) >= 0)) {
            severity = 30;
        } else if (line.indexOf(getTranslatedSeverity(STR_CONFIG)) >= 0) {
            severity = 8;
        } else if (line.indexOf(getTranslatedSeverity(STR_FINE)) >= 0) {
        	severity = 5;
		} else if (line.indexOf(getTranslatedSeverity(STR_FINER)) >= 0) {
        	severity = 2;
		} else if (line.indexOf(getTranslatedSeverity(STR_FINEST)) >= 0) {
        	severity = 1;
		} else {
        	severity = 10;
		}
        
        return severity;
    }
    public String parseTime(String line) {
        // Feb 4, 2010 9:38:13 AM org.eclipse.equinox.http.jetty.internal.Slf4jLog info
        // WARNING: Main Log
        String dateString = line.substring(0, Math.min(50, line.length())).trim();
        Result r = findDate(dateString);
        // A missing or incomplete Result passes null to getFormattedCreationTime.
        if (r != null && r.isComplete()) {
            String creationTime = r.getDate();
            return getFormattedCreationTime(creationTime);            
        } else {
            return getFormattedCreationTime((String) null);
        }
    }
}
