package com.ibm.etools.msgbroker.welcome;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Properties;

import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.intro.IIntroSite;
import org.eclipse.ui.intro.config.IIntroAction;

/**
 * Class CustomOpenBrowser
 *
 * Intro action that opens the URL given in the "url" parameter in an external browser.
 */
public class CustomOpenBrowser implements IIntroAction {

    public static final String copyright ="Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "+
	"(c)Copyright Examplesoft Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - "+
	"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    /* (non-Javadoc)
     * @see org.eclipse.ui.intro.config.IIntroAction#run(org.eclipse.ui.intro.IIntroSite, java.util.Properties)
     */
    public void run(IIntroSite site, Properties params) {
        // A missing "url" parameter ends the action without opening anything; inputURL stays null
        // until decoding succeeds, so the messages below may print "null".
        String urlStr = params.getProperty("url"); //$NON-NLS-1$
        String inputURL = null;
        try { 
            if (urlStr == null) {
                // No URL was specified, nothing to display.
                return;
            }
            // Attempting to decode the URL with the UTF-8 character set
            inputURL = URLDecoder.decode(urlStr, "UTF-8");

            // Success returns here; any exception falls through to the second attempt with the
            // undecoded string.
            IWebBrowser browser = PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser();
            browser.openURL(new URL(inputURL));
            return;

        } catch (UnsupportedEncodingException e) {
            System.out.println("Welcome action could not deocde url: " + inputURL + " " + e);
        } catch (Exception e) {
            // This catch also takes MalformedURLException from the decoded text and
            // PartInitException from browser lookup, so both lead to the retry below.
            System.out.println("Welcome action failed to display " + inputURL + " " + e);
        } 
        // if the decoded URL could not be opened, make a best effort try to open the URL as passed in.
        try {
            // The raw parameter is tried as given, so a value that only parses before decoding
            // still opens.
            IWebBrowser browser = PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser();
            browser.openURL(new URL(urlStr));
        } catch (PartInitException e) {
            System.out.println("Intro failed to get Browser support." + e);
        } catch (MalformedURLException e) {
            System.out.println("Intro failed to display: " + urlStr + " " + e);
        }
    }
}
