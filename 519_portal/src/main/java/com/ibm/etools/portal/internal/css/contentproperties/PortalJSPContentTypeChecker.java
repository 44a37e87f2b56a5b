/*
 * Decides whether a theme JSP or JSP fragment holds CSS mixed with JSP by running the
 * ContentTypeCSSJSPGuesser parser over its contents. That parser is driven through static members,
 * so one instance is created lazily and re-initialized for each file, and every parse runs under a
 * lock on this class.
 */
package com.ibm.etools.portal.internal.css.contentproperties;

import com.ibm.etools.portal.PortalPlugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class PortalJSPContentTypeChecker {
    // TODO Might need this to be thread local.
    private static ContentTypeCSSJSPGuesser guesser;

    /**
     * Parse failures are logged, not rethrown, and the result is whatever isJSPedCSS holds
     * afterwards. Reading that flag inside the lock keeps another thread's parse from overwriting
     * it first.
     */
    private boolean validateContentType(Reader reader, boolean isFragment) {
        boolean isJSPedCSS;
        synchronized (PortalJSPContentTypeChecker.class) {
            if (guesser == null) {
                guesser = new ContentTypeCSSJSPGuesser(reader);
            } else {
                ContentTypeCSSJSPGuesser.ReInit(reader);
            }
            guesser.setGuessMode(isFragment);
            try {
                ContentTypeCSSJSPGuesser.disable_tracing();
                ContentTypeCSSJSPGuesser.JSPedCSSFileParseUnit();
            } catch (ParseException e) {
                PortalPlugin.getDefault().log(e);
            } catch (Exception e) {
                PortalPlugin.getDefault().log(e);
            }
            isJSPedCSS = ContentTypeCSSJSPGuesser.isJSPedCSS;
        }
        return isJSPedCSS;
    }

    /**
     * Returns false for a missing file or for contents that cannot be read; the read failure is
     * logged.
     */
    public boolean isContentTypeJSP(IFile file) {
        if (file.exists()) {
            try {
                InputStream is = file.getContents();
                // Anything other than a .jsp file is parsed as a fragment.
                return validateContentType(new InputStreamReader(is),
                        !"jsp".equals(file.getFileExtension())); //$NON-NLS-1$
            } catch (CoreException e) {
                PortalPlugin.getDefault().log(e);
            }
        }
        return false;
    }
}
