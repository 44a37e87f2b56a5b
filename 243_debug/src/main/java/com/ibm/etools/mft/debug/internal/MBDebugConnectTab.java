/*
 * A launch configuration tab that edits the host name and Java port the debugger connects to,
 * stored under IMBDebuggerConstants.ATTR_HOST_NAME and ATTR_JAVA_PORT_NUMBER. createControl builds
 * a two-column grid of labelled text fields plus a search button. It must run before
 * initializeFrom, performApply and isValid, because those read and write the fHostNameText and
 * fJavaPortText widgets it creates. initializeFrom copies the stored attributes into the fields,
 * each edit makes the dialog check isValid again, and performApply writes the field text back.
 * setDefaults and initializeFrom share the same fallback pair, "localhost" and "9997".
 */
package com.ibm.etools.mft.debug.internal;

import com.ibm.etools.mft.debug.internal.cmp.MBExecGrpSelectionDialog;
import com.ibm.etools.mft.debug.plugin.IMBDebuggerConstants;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MBDebugConnectTab extends AbstractLaunchConfigurationTab {

    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
            "Copyright Examplesoft Ltd. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
    
    protected Text fHostNameText;
    protected Text fJavaPortText;
    protected Label fHostNameLabel;
    protected Label fJavaPortLabel;
    /**
     * Created once in createControl and reused on every click of the search button, which opens it
     * and then disposes it whatever the user chose.
     */
    protected MBExecGrpSelectionDialog egDialog;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        setControl(composite);

        GridLayout layout = new GridLayout();
        // Two columns put each label in the first column with its text field beside it. The spacer
        // added before the search button takes the first cell of the last row, so the button sits
        // under the fields.
        layout.numColumns = 2;
        layout.marginWidth = 10;
        layout.marginHeight = 10;
        layout.horizontalSpacing = 10;
        layout.verticalSpacing = 10;
        composite.setLayout(layout);

        GridData data = new GridData(
                GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL
                        | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
        composite.setLayoutData(data);

        fHostNameLabel = createLabel(composite,
                MBDebugPlugin.getDefault().getResourceString("LaunchConfig.channel.hostNameLabel")); //$NON-NLS-1$
        // Labels keep their natural width at the start of the cell, while the text fields set to
        // FILL with grabExcessHorizontalSpace take all the extra width, so resizing the dialog
        // only widens the fields.
        data = new GridData();
        data.horizontalAlignment = GridData.BEGINNING;
        data.grabExcessHorizontalSpace = false;
        fHostNameLabel.setLayoutData(data);
        fHostNameText = createText(composite);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        fHostNameText.setLayoutData(data);

        fJavaPortLabel = createLabel(composite, MBDebugPlugin.getDefault().getResourceString(
                "LaunchConfig.channel.javaPortLabel")); //$NON-NLS-1$
        data = new GridData();
        data.horizontalAlignment = GridData.BEGINNING;
        data.grabExcessHorizontalSpace = false;
        fJavaPortLabel.setLayoutData(data);
        fJavaPortText = createText(composite);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        fJavaPortText.setLayoutData(data);
        // only digits and editing keys are accepted in the port field
        fJavaPortText.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent event) {
                // SWT reports keys with no character, such as the arrows or Home, with '\0', so
                // those pass through along with Delete, Backspace and the ten digits. Any other
                // key gets doit set to false, which stops it from reaching the field.
                switch (event.character) {
                case '\0':
                case SWT.DEL:
                case SWT.BS:
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    break;
                default:
                    event.doit = false;
                    break;
                }
            }

            public void keyReleased(KeyEvent event) {
            }
        });

        // Fills the first cell of the row, so the search button, right-aligned with GridData.END,
        // lands in the second column under the text fields.
        createVerticalSpacer(composite, 1);
        Button searchButton = new Button(composite, SWT.PUSH | SWT.CENTER);
        searchButton.setText(MBDebugPlugin.getDefault().getResourceString("LaunchConfig.channel.search"));//$NON-NLS-1$
        data = new GridData();
        data.horizontalAlignment = GridData.END;
        data.grabExcessHorizontalSpace = false;
        searchButton.setLayoutData(data);
        egDialog = new MBExecGrpSelectionDialog(getShell());

        // add selection listener to the search button. This will open up the Choose Channel Server Dialog
        searchButton.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent event) {
            }

            public void widgetSelected(SelectionEvent event) {

                int ret = egDialog.open();
                if (ret == Window.OK) {

                    String hostName = egDialog.getSelectedHostName();
                    // A blank host name from the dialog leaves the current text alone, whereas any
                    // non-null port, even an empty one, replaces the port field.
                    if (hostName != null && hostName.trim().length() != 0) {
                        fHostNameText.setText(hostName);
                    }
                    String javaPort = egDialog.getSelectedJavaPort();
                    if (javaPort != null) {
                        fJavaPortText.setText(javaPort);
                    }
                }
                // Reached after both OK and cancel, so the dialog is disposed after each time it
                // is opened.
                egDialog.dispose();
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
     */
    public void setDefaults(ILaunchConfigurationWorkingCopy config) {
        // The port is stored as a string, which is the form in which initializeFrom reads it and
        // performApply writes it.
        config.setAttribute(IMBDebuggerConstants.ATTR_JAVA_PORT_NUMBER, "9997"); //$NON-NLS-1$
        // Set the default host name as local host
        config.setAttribute(IMBDebuggerConstants.ATTR_HOST_NAME, "localhost"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
     */
    public void initializeFrom(ILaunchConfiguration configuration) {
        try {
            // These fallbacks repeat the values from setDefaults, so a configuration missing
            // either attribute still shows localhost and port 9997.
            String hostName = configuration.getAttribute(IMBDebuggerConstants.ATTR_HOST_NAME, "localhost"); //$NON-NLS-1$
            fHostNameText.setText(hostName);

            String port = configuration.getAttribute(IMBDebuggerConstants.ATTR_JAVA_PORT_NUMBER, "9997"); //$NON-NLS-1$
            fJavaPortText.setText(port);

        } catch (CoreException e) {
            // We can ignore this exception, as default value has been passed to the getAttribute()
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
     */
    public void performApply(final ILaunchConfigurationWorkingCopy configuration) {
        // BusyIndicator shows a busy cursor on the given display while the runnable runs.
        // Display.getCurrent() returns null on a thread that has no display, so this relies on
        // being called from the UI thread.
        BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
            public void run() {
                // The host name is trimmed before it is stored, but the port text is stored
                // exactly as it stands and is only checked by isValid.
                String hostName = fHostNameText.getText().trim();
                configuration.setAttribute(IMBDebuggerConstants.ATTR_HOST_NAME, hostName);

                configuration.setAttribute(IMBDebuggerConstants.ATTR_JAVA_PORT_NUMBER, fJavaPortText
                        .getText());
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
     */
    public String getName() {
        return MBDebugPlugin.getDefault().getResourceString("LaunchConfig.LaunchTabName"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
     */
    public Image getImage() {
        return DebugUITools.getImage("IMG_LCL_DISCONNECT"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
     */
    public boolean isValid(ILaunchConfiguration config) {

        String errorMessage = null;

        try {
            // Integer.parseInt throws NumberFormatException for an empty field or a value beyond
            // int range, such as "99999999999". The catch then reports an invalid port, and the
            // host check below is skipped.
            int javaPortNumber = Integer.parseInt(fJavaPortText.getText());
            if (javaPortNumber <= 0) {
                errorMessage = MBDebugPlugin.getDefault().getResourceString(
                        "LaunchConfig.errorMessage.invalidJVMPort"); //$NON-NLS-1$
            }

            String hostName = fHostNameText.getText();
            // This check runs after the port check and overwrites errorMessage, so a blank host
            // takes precedence: port "0" with host "  " shows only the host name message.
            if (hostName != null) {
                if (hostName.trim().length() == 0) {
                    errorMessage = MBDebugPlugin.getDefault().getResourceString(
                            "LaunchConfig.errorMessage.invalidHostName"); //$NON-NLS-1$
                }
            }
        } catch (NumberFormatException ex) {
            errorMessage = MBDebugPlugin.getDefault().getResourceString(
                    "LaunchConfig.errorMessage.invalidJVMPort"); //$NON-NLS-1$
        }

        // Passing null clears any earlier message, so a corrected field removes the error line.
        setErrorMessage(errorMessage);
        if (errorMessage == null) {
            return true;
        } else {
            return false;
        }
    }

    private Label createLabel(Composite parent, String name) {
        Label label = new Label(parent, SWT.LEFT);
        label.setText(name);
        label.setEnabled(true);
        return label;
    }

    private Text createText(Composite parent) {
        Text text = new Text(parent, SWT.BORDER | SWT.SINGLE);
        text.setText(""); //$NON-NLS-1$
        text.setEnabled(true);
        // Every edit of either field calls updateLaunchConfigurationDialog, which makes the launch
        // dialog refresh its buttons and message and so calls isValid again.
        text.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent evt) {
                updateLaunchConfigurationDialog();
            }
        });
        return text;
    }

}
