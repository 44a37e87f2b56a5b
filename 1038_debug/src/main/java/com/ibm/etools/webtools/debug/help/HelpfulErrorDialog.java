/*
 * Shows an error message dialog with a single OK button and, when a help URL path is given, an
 * extra "Error Recovery Help" button. Pressing that button opens a browser at the plug-in's help
 * service URL followed by that path, then closes the dialog. Stack trace elements passed in are
 * only printed to standard output when console debugging is on.
 */
package com.ibm.etools.webtools.debug.help;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * <p>
 * HelpfulErrorDialog is an error dialog that can offer a button
 * opening end-user documentation for recovering from the error.
 * </p>
 * 
 * 
 */
public class HelpfulErrorDialog extends MessageDialog {
    protected final static String title = "Error Recovery Help";
    /**
     * Appended as is to the help service URL, so it holds the part after that base; null
     * suppresses the help button.
     */
    private String help_url;
    private StackTraceElement[] elements;

    
    /**
     * Returns <code>true</code> if debugging is enabled in this plug-in.
     * 
     * @return <code>true</code> if debugging is enabled in this plug-in.
     */
    static private boolean debug() {
        final String debugOption = "com.ibm.etools.webtools.debug/debug/console"; //$NON-NLS-1$
        String optionValue = Platform.getDebugOption(debugOption);
        if (FireclipsePlugin.getInstance() != null &&
            FireclipsePlugin.getInstance().isDebugging() &&
            "true".equalsIgnoreCase(optionValue)) {
            return true;
        } else {
            return false;
        }
    }
    public HelpfulErrorDialog(Shell shell, StackTraceElement[] elements, String dialogMessage, String help_url) {
        // Passes a null title image, the ERROR icon type, a single OK label and default button
        // index 0, which selects that OK button.
        super(
            shell, "Error", null, dialogMessage,
                MessageDialog.ERROR,
                new String[]{IDialogConstants.OK_LABEL}, 0);
        this.help_url = help_url;
        this.elements = elements;
    }
    protected Control createCustomArea(Composite parent) {
    
        // A null elements array is allowed and simply prints nothing.
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                if (debug()) System.out.println(elements[i].toString() );
            }
        }
        //Offer a help button only when a help url was given
            if (help_url != null) {
                Button b = new Button(parent, SWT.PUSH);
                b.setText("Error Recovery Help");
                b.addSelectionListener(new LaunchingListener("Error Recovery Help", this));
                // The help button itself becomes the custom area; when help_url is null, null is
                // returned and no custom area is added.
                return b;
            }
        return null;
    }
    protected class LaunchingListener implements SelectionListener{
        
        private String       title;
        private HelpfulErrorDialog dialog;
        
        public LaunchingListener(String title, HelpfulErrorDialog dialog) {
            this.title = title;
            this.dialog = dialog;
        }
        /*
         * (non-Javadoc)
         *
         * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
         *
         */
        public void widgetDefaultSelected(SelectionEvent e)
        {
            // Default selection, such as pressing Enter on the button, is handled exactly like a
            // click.
            widgetSelected(e);
        }

        public void widgetSelected(SelectionEvent e) {
            String URL = FireclipsePlugin.getInstance().getHelpServiceURL();
            // With a base ending in a slash and a help_url of topic.htm, the browser opens that
            // base followed by topic.htm; the browser title is this listener's class name, a
            // space, and the title given at construction.
            FireclipsePlugin.launchBrowser(URL+help_url, getClass().getName()+" "+title);
            //Closing of dialog.
            dialog.close();
        }
    }
}
