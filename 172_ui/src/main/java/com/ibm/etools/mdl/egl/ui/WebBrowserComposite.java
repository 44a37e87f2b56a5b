/*
 * An SWT composite that embeds Internet Explorer through the OLE control "Shell.Explorer" inside
 * an OleFrame and wraps the control site in a WebBrowser helper. Back, forward and navigate calls
 * pass through that helper; a COM failure prints a localized message and is not rethrown. When the
 * control cannot be created, the user sees a modal error box and a label in place of the browser,
 * and the helper stays null.
 */
package com.ibm.etools.mdl.egl.ui;

import com.ibm.etools.webtools.wizards.util.IwtComException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;

public class WebBrowserComposite
    extends Composite
    implements OleListener {

    public static final String copyright =
            "(c) Copyright Sample Software 2003.";
    protected com.ibm.iwt.ui.webbrowser.WebBrowser webBrowser;

    /**
     * Constructor for WebBrowserComposite.
     * @param parent
     * @param style
     */
    public WebBrowserComposite(
            Composite parent,
            int style) {
        super(parent, style);
        // Fills its grid cell, and the zero margins let the browser frame reach the edges.
        setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);
        createPartControl(this);
    }

    /**
     * Creates the embedded Internet Explorer control, or an error label
     * when it cannot be activated.
     */
    public void createPartControl(Composite parent) {
        OleFrame frame =
                new OleFrame(parent, 4096);
        frame.setLayoutData(new GridData(GridData.FILL_BOTH));
        OleControlSite site = null;
        // If the OLE control cannot be created, the SWTError is caught, the empty frame is
        // disposed and site stays null, which selects the error path below.
        try {
            site = new OleControlSite(frame, SWT.NONE, "Shell.Explorer");
        } catch (SWTError e) {
            frame.dispose();
        }
        // Shows a modal error box, then leaves a centered label with the same message in place of
        // the browser; webBrowser stays null.
        if (site == null) {
            MessageBox mb =
                    new MessageBox(
                            parent.getShell(),
                            SWT.APPLICATION_MODAL | SWT.ICON_ERROR);
            mb.setText(
                    MdlUIPlugin
                            .getResourceString("_WEB_BROWSER_ERROR"));
            mb.setMessage(
                    MdlUIPlugin
                            .getResourceString(
                                    "_INTERNET_EXPLORER_NOT_ACTIVATED"));
            mb.open();
            Label l = new Label(parent, SWT.CENTER | SWT.BORDER);
            l.setText(
                    "\n"
                            + MdlUIPlugin
                                    .getResourceString(
                                            "_INTERNET_EXPLORER_NOT_ACTIVATED"));
            return;
        }

        webBrowser = new com.ibm.iwt.ui.webbrowser.WebBrowser(site);
        // Activates the control in place, after it is wrapped, so it renders inside the frame.
        site.doVerb(OLE.OLEIVERB_INPLACEACTIVATE);
    }

    /**
     * A COM failure is printed to standard output with a localized message instead of being
     * thrown.
     */
    public void goBack() {
        try {
            webBrowser.goBack();
        } catch (IwtComException e) {
            System.out.println(
                    MdlUIPlugin
                            .getResourceString("_GO_BACK_FAILED"));
        }
    }

    public void goForward() {
        try {
            webBrowser.goForward();
        } catch (IwtComException e) {
            System.out.println(
                    MdlUIPlugin
                            .getResourceString("_GO_FORWARD_FAILED"));
        }
    }

    /**
     * Navigates the browser to the given URL.
     */
    public void update(String urlString) {
        // Does nothing when the browser control could not be created.
        if (webBrowser == null)
            return;
        try {
            webBrowser.navigate(urlString);
        } catch (IwtComException e) {
            System.out.println(
                    MdlUIPlugin
                            .getResourceString("_NAVIGATE_FAILED"));
        }
    }

    /**
     * @see org.eclipse.swt.ole.win32.OleListener#handleEvent(OleEvent)
     */
    public void handleEvent(OleEvent e) {
    }
}
