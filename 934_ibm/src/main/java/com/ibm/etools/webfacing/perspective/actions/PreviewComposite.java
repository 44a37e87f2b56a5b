/*
 * Wraps an SWT Browser on a three-column grid, with an optional toolbar, address field and
 * status/progress row chosen by constructor flags. The browser is always created, and the public
 * navigation methods forward straight to it. Listeners set up in initGUI keep the address field in
 * step with the page. They also turn toolbar clicks into browser commands by matching the button
 * text, and show load progress as a percentage. When a page finishes loading, focus returns to a
 * control recorded through restoreFocus. The toolbar, address and progress widgets stay null
 * unless their flag was set.
 */
package com.ibm.etools.webfacing.perspective.actions;

import com.ibm.etools.webfacing.messages.WFResourceBundle;

import java.net.URL;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.browser.ProgressListener;
import org.eclipse.swt.browser.StatusTextEvent;
import org.eclipse.swt.browser.StatusTextListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class PreviewComposite extends Composite {

    private static final String copyRight = "(C) Copyright Example Vendor 1999-2008 all rights reserved";

    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.PreviewComposite";  

    /**
     * Created only when displayToolbar is true; otherwise this field and the four button fields
     * stay null.
     */
    ToolBar toolbar;

    ToolItem backBtn;

    ToolItem forwardBtn;

    ToolItem stopBtn;

    ToolItem refreshBtn;

    /**
     * Created only when displayLocation is true; otherwise null.
     */
    Text locationTF;

    Browser browser;

    /**
     * The status label and progress bar exist only when displayProgress is true.
     */
    Label status;

    ProgressBar progressBar;

    /**
     * The control that gets focus back when the next page load completes; it is set to null once
     * focus is restored.
     */
    Control prevFocusControl;

    /**
     * Creates a preview composite without toolbar, location or progress.
     * 
     * @param parent
     *            org.eclipse.swt.widgets.Composite
     */
    public PreviewComposite(Composite parent) {
        // All three flags are false, so only the browser is created.
        this(parent, false, false, false);
    }

    /**
     * PreviewComposite constructor comment.
     * 
     * @param parent
     *            org.eclipse.swt.widgets.Composite
     * @param displayToolbar
     *            boolean
     * @param displayLocation
     *            boolean
     * @param displayProgress
     *            boolean
     */
    public PreviewComposite(Composite parent, boolean displayToolbar,
            boolean displayLocation, boolean displayProgress) {
        super(parent, SWT.NONE);
        // The child widgets are built here, so the browser exists before any public method can be
        // called.
        initGUI(displayToolbar, displayLocation, displayProgress);
    }

    /**
     * Creates a preview composite without toolbar, location or progress;
     * the style is ignored.
     * 
     * @param parent
     *            org.eclipse.swt.widgets.Composite
     * @param style
     *            int
     */
    public PreviewComposite(Composite parent, int style) {
        this(parent);
    }

    /**
     * Navigates to the given URL.
     */
    public void navigate(URL url) {
        // The URL is turned into its external string form before it is handed to the browser.
        this.browser.setUrl(url.toExternalForm());
    }

    /**
     * Navigates to the given URL.
     */
    public void navigate(String url) {
        this.browser.setUrl(url);
    }

    /**
     * Displays a specific content in the preview page
     */
    public void displayContent(String htmlContent) {
        // Renders the given HTML string directly, with no URL load.
        this.browser.setText(htmlContent);
    }

    public void silent(boolean value) {
    }

    public Object getDocument(Object obj) {
        return null;
    }

    /**
     * Refresh the webpage.
     */
    public void refresh() {
        this.browser.refresh();
    }

    /**
     * Go back.
     */
    public void back() {
        this.browser.back();
    }

    /**
     * Go forward.
     */
    public void forward() {
        this.browser.forward();
    }

    /**
     * Clear screen
     */
    public void clearScreen() {
        // Loads the empty about:blank page instead of removing the browser's content.
        this.browser.setUrl("about:blank");
    }

    /**
     * Only records the control; the focus change itself happens in the progress listener's
     * completed callback.
     */
    public void restoreFocus(Control obj) {
        prevFocusControl = obj;
    }

    public String getCurrentURL() {
        return this.browser.getUrl();
    }
    /**
     * Initialize the UI.
     */
    private void initGUI(boolean displayToolbar, boolean displayLocation,
            boolean displayProgress) {
        // Three columns: the address label takes one and the text field two. The toolbar and
        // browser span all three, and the status label takes two while the progress bar takes one.
        // Zero margins let the browser reach the composite's edges.
        GridLayout gridLayout = new GridLayout(3, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        setLayout(gridLayout);

        // Toolbar
        if (displayToolbar) {
            toolbar = new ToolBar(this, SWT.NONE);

            backBtn = new ToolItem(toolbar, SWT.PUSH);
            backBtn.setText(WFResourceBundle.GO_BACK);
            forwardBtn = new ToolItem(toolbar, SWT.PUSH);
            forwardBtn.setText(WFResourceBundle.GO_FORWARD);
            stopBtn = new ToolItem(toolbar, SWT.PUSH);
            stopBtn.setText(WFResourceBundle.STOP_NEGATIVE);
            refreshBtn = new ToolItem(toolbar, SWT.PUSH);
            refreshBtn.setText(WFResourceBundle.REFRESH_WEBPAGE);

            GridData gridData = new GridData();
            gridData.horizontalSpan = 3;
            toolbar.setLayoutData(gridData);
        }

        // Location
        if (displayLocation) {
            Label labelAddress = new Label(this, SWT.NONE);
            labelAddress.setText(WFResourceBundle.ADDRESS_LABEL);

            this.locationTF = new Text(this, SWT.BORDER);

            GridData gridData = new GridData();
            gridData.horizontalAlignment = GridData.FILL;
            gridData.horizontalSpan = 2;
            gridData.grabExcessHorizontalSpace = true;
            this.locationTF.setLayoutData(gridData);
        }

        // Web Browser
        this.browser = new Browser(this, SWT.NONE);

        // set the layout data for browser
        GridData gridData = new GridData();
        // The browser fills both directions and takes the extra space, so it grows with the
        // composite.
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        gridData.horizontalSpan = 3;
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        this.browser.setLayoutData(gridData);

        // Progress
        if (displayProgress) {
            this.status = new Label(this, SWT.NONE);
            gridData = new GridData(GridData.FILL_HORIZONTAL);
            gridData.horizontalSpan = 2;
            this.status.setLayoutData(gridData);

            this.progressBar = new ProgressBar(this, SWT.NONE);
            gridData = new GridData();
            // END alignment places the progress bar at the right of the row, next to the status
            // label.
            gridData.horizontalAlignment = GridData.END;
            this.progressBar.setLayoutData(gridData);
        }

        //
        // listeners
        //
        if (displayToolbar) {
            // One listener is shared by all four buttons and picks an action by comparing the
            // clicked item's text with the bundle strings, so each button label must be distinct;
            // if two labels matched, the first branch in order would win.
            final Listener listener = new Listener() {
                public void handleEvent(Event event) {
                    ToolItem item = (ToolItem) event.widget;
                    String string = item.getText();
                    if (string.equals(WFResourceBundle.GO_BACK)) {
                        PreviewComposite.this.browser.back();
                    } else if (string.equals(WFResourceBundle.GO_FORWARD)) {
                        PreviewComposite.this.browser.forward();
                    } else if (string.equals(WFResourceBundle.STOP_NEGATIVE)) {
                        PreviewComposite.this.browser.stop();
                    } else if (string.equals(WFResourceBundle.REFRESH_WEBPAGE)) {
                        PreviewComposite.this.browser.refresh();
                    } else if (string.equals("Go")) {
                        PreviewComposite.this.browser.setUrl(PreviewComposite.this.locationTF.getText());
                    }
                }
            };
            // The listener is attached only to buttons that exist, which is why it sits under the
            // same displayToolbar guard.
            this.backBtn.addListener(SWT.Selection, listener);
            this.forwardBtn.addListener(SWT.Selection, listener);
            this.stopBtn.addListener(SWT.Selection, listener);
            this.refreshBtn.addListener(SWT.Selection, listener);
        }

        if (displayLocation) {
            // Updates the address field after every completed navigation, including link clicks;
            // changing does nothing, so navigation is never blocked.
            this.browser.addLocationListener(new LocationListener() { 

                public void changed(LocationEvent event) {
                    PreviewComposite.this.locationTF.setText(event.location);
                }

                public void changing(LocationEvent event) {
                }
            });
            // DefaultSelection fires when Enter is pressed in the text field, which loads whatever
            // address was typed.
            this.locationTF.addListener(SWT.DefaultSelection, new Listener() {

                public void handleEvent(Event e) {
                    PreviewComposite.this.browser.setUrl(PreviewComposite.this.locationTF.getText());
                }
            });
        }

        this.browser.addProgressListener(new ProgressListener() {

            public void changed(ProgressEvent event) {
                // No progress bar to update
                if (!displayProgress)
                    return;
                // Avoid division by zero
                if (event.total == 0)
                    return;

                // Multiplying before dividing keeps integer precision; for example, current 30 and
                // total 120 give 3000 / 120 = 25 percent.
                int ratio = event.current * 100 / event.total;
                PreviewComposite.this.progressBar.setSelection(ratio);
            }

            public void completed(ProgressEvent event) {
                // Focus is moved only if the recorded control does not already have it, and the
                // field is then cleared so each restoreFocus call works once.
                if(prevFocusControl != null && !prevFocusControl.isFocusControl()){
                    prevFocusControl.setFocus();
                    prevFocusControl = null;
                }
                
                if (displayProgress) {
                    // Resets the bar and clears the status once loading ends, so the next load
                    // starts from zero.
                    PreviewComposite.this.progressBar.setSelection(0);
                    PreviewComposite.this.status.setText("");
                }
            }
        });

        this.browser.addStatusTextListener(new StatusTextListener() {

            public void changed(StatusTextEvent event) {
                if (displayProgress) {
                    // Status text is shown only when the progress row exists, because the status
                    // label is null otherwise.
                    PreviewComposite.this.status.setText(event.text);
                }
            }
        });
    }

    /**
     * Listeners are added to the browser itself and run alongside the internal one that updates
     * the address field.
     */
    public void addLocationListener(LocationListener listener) {
        this.browser.addLocationListener(listener);
    }

    public void removeLocationListener(LocationListener listener) {
        this.browser.removeLocationListener(listener);
    }
}
