/*
 * Names the query-string key, directories and files that pattern loading and the gallery use: the
 * pattern and gallery folders, the gallery and per-pattern HTML pages, the set definition XML and
 * each pattern's manifest.
 */
package com.ibm.etools.rpe.mobile.patterns.internal;

public interface MobilePatternConstants
{
    public final static String MOBILE_PATTERN_URL_QUERY_STRING = "pattern"; //$NON-NLS-1$
    
    public final static String PATTERNS_DIRECTORY_NAME = "patterns"; //$NON-NLS-1$

    public final static String GALLERY_DIRECTORY_NAME = "gallery"; //$NON-NLS-1$

    public final static String GALLERY_FILE_NAME = "gallery.html"; //$NON-NLS-1$

    public final static String MOBILE_PATTERN_FILE_NAME = "pattern.html"; //$NON-NLS-1$
    
    public final static String MOBILE_PATTERN_SET_FILE_NAME = "defaultMobilePatternSet.xml"; //$NON-NLS-1$

    public final static String MP_MF_FILE_NAME = "MP.MF"; //$NON-NLS-1$
}
