package com.ibm.etools.webtools.debug.console;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.console.IHyperlink;

/**
 * This class handles the hyperlink on an error message.
 * 
 * This is related to the SearchSourceHyperlink.  The difference is that
 * while SearchSourceHyperlink searches the project source code for the
 * error message, the SearchErrorHyperlink opens a search page in a browser
 * for an error message description.
 *
 */
public class SearchErrorHyperlink implements IHyperlink {
    
    /**
     * Returns <code>true</code> if debugging is enabled in this plug-in.
     * 
     * @return <code>true</code> if debugging is enabled in this plug-in.
     */
    private static boolean debug() {
        final String debugOption = "com.ibm.etools.webtools.debug/debug/console"; //$NON-NLS-1$
        // Same rule as the other console links: a null plug-in instance or any option value other
        // than "true" disables tracing.
        String optionValue = Platform.getDebugOption(debugOption);
        if (FireclipsePlugin.getInstance() != null &&
            FireclipsePlugin.getInstance().isDebugging() &&
            "true".equalsIgnoreCase(optionValue)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * This template is copied to the state location only when no readable search page is there
     * yet.
     */
    private static final String DOC_SEARCH_PAGE_TEMPLATE_HTM = "doc/SearchPage_Template.htm"; //Hard code file name for copy
    
    /**
     * Holds language, severity and the quoted message. For example, "JavaScript", "error" and "x
     * is not defined" give: JavaScript error "x is not defined".
     */
    private String search_string;
    /*
     * Builds the search string from the language, the severity and the
     * language independent message.
     */
    public SearchErrorHyperlink(String source_independent_message, String language, String severity) {
        //Compute the search_string that will be passed to the search page
        search_string = language + " " + severity + " \"" + source_independent_message + "\"";
    }
    public void linkActivated() {
        if (debug())System.out.println("Fireclipse.SearchErrorHyperlink.linkActivated for "+search_string);
        IPath state = FireclipsePlugin.getInstance().getStateLocation();
        IPath search_page = state.append("SearchError.htm");
        File search_page_file = search_page.toFile();
        // The page is reused on later activations and rebuilt only when it cannot be read.
        if (!search_page_file.canRead()) {
            try {
                FireclipsePlugin.createNewFromTemplate(search_page, DOC_SEARCH_PAGE_TEMPLATE_HTM);
            } catch (FileNotFoundException e) {
                FireclipsePlugin.showError(e,"FireclipsePlugin needs "+DOC_SEARCH_PAGE_TEMPLATE_HTM+" for search error hyperlinks");
                return;
            } catch (IOException e) {
                FireclipsePlugin.showError(e,"FireclipsePlugin failed to copy "+DOC_SEARCH_PAGE_TEMPLATE_HTM+" for search error hyperlinks");
                return;
            }
        }
        try {
            URL file_url = search_page_file.toURI().toURL();
            // Form encoding turns spaces into '+' and quotes into %22, so the example becomes
            // JavaScript+error+%22x+is+not+defined%22.
            String search_url = file_url.toString() + "?q=" + URLEncoder.encode(search_string,"UTF-8");
            FireclipsePlugin.launchBrowser(search_url, "Fireclipse Search Error");
        } catch (MalformedURLException e) {
            // URL failures are traced only when debugging is on; otherwise nothing is reported.
            if (debug())FireclipsePlugin.logTraceMessage("Fireclipse SearchErrorHyperlink fails to form search page url", e);
        } catch (UnsupportedEncodingException e) {
            if (debug())FireclipsePlugin.logTraceMessage("Fireclipse SearchErrorHyperlink fails to form search page url", e);
        }
        
    }

    public void linkEntered() {
        if (debug())System.out.println("Fireclipse.SearchErrorHyperlink.linkEntered");
    }

    public void linkExited() {
        if (debug())System.out.println("Fireclipse.SearchErrorHyperlink.linkExited");
    }

}
