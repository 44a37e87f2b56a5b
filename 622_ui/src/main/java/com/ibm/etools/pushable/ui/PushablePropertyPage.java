package com.ibm.etools.pushable.ui;

import com.ibm.etools.pushable.ui.internal.ManagedSyncComposite;
import com.ibm.etools.pushable.ui.internal.PushableUINLS;

import java.util.Properties;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Implementation of the project property page for the local Pushable resources
 */
public class PushablePropertyPage extends PreferencePage implements Listener {

    public static final String COPY_RIGHT = "  Licensed Materials - Property of Sample Vendor, 5724-T07, Copyright Sample Vendor 2007, 2009 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    Properties props = null;
    ManagedSyncComposite msComposite = null;

    /**
     * Constructor with the properties to configure
     * @param props The properties of the project to be configured
     */

    public PushablePropertyPage(Properties props) {
        this.props = props;
        setTitle(PushableUINLS.REMOTE_SYNC_TITLE);
        // Used as a single-page property dialog with no Defaults or Apply buttons; OK is the only
        // commit point.
        noDefaultAndApplyButton();
    }

    /**
     * @see PreferencePage#createContents(Composite)
     * @param parent
     * @return the local Preference Page panel.
     */
    protected Control createContents(Composite parent) {
        msComposite = new ManagedSyncComposite(parent, SWT.NONE, null);
        msComposite.setErrorListener(this);
        msComposite.setProperties(props);
        return msComposite;
    }

    /**
     * A null event text means no error: the message is cleared and the page becomes valid again.
     */
    public void handleEvent(Event event) {
        setErrorMessage(event.text);
        setValid((event.text == null));
    }

    public boolean performOk() {
        if (msComposite != null) {
            // If the page was never shown, props keeps the values passed to the constructor.
            props = msComposite.getProperties();
        }
        return isValid();
    }

    public Properties getProperties() {
        // Trimmed on read, so callers get trimmed values whether or not the composite ever ran.
        return ManagedSyncComposite.trimProps(props);
    }
}
