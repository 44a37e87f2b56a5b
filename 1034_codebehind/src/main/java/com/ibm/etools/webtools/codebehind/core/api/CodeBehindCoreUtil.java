package com.ibm.etools.webtools.codebehind.core.api;

import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * Holds only static members and is final, so it is never instantiated or subclassed.
 */
public final class CodeBehindCoreUtil {
    // job family markers, compared by identity
    public static final Object CODE_BEHIND_SYNC_XML_JOB_FAMILY = new Object();
    /**
     * A plain Object gives each family a unique identity that no other marker can equal, so
     * belongsTo checks can use reference comparison.
     */
    public static final Object CODE_BEHIND_CANCELEABLE_JOB_FAMILY = new Object();

    /**
     * This static function will retrieve the code behind language implementation for the
     * passed in document.
     * 
     * @param doc
     *            The GUI document to get the code behind implementation for
     * @return An ICBLanguage implementation for the document
     */
    public final static ICBLanguage getICBLanguage(IDOMDocument doc) {
        // Delegates so core callers can reach the language lookup through this API package without
        // depending on CodeBehindUtil directly.
        return CodeBehindUtil.getICBLanguage(doc);
    }

}
