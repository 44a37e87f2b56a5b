/*
 * Shows a small SWT window where the user types text and sends it to a message queue.
 * configureShell builds a banner, a label, a multi-line text area and Send, Cancel and Clear
 * buttons; a modify listener enables Send and Clear only while the text area holds characters.
 * send opens a fresh MQConnection for each call, wraps the text in an XML memento, puts it on the
 * queue and clears the text area; on failure it shows an error dialog chosen by the reason code,
 * and in every case it closes the connection afterwards. The static ourselves field holds the
 * single window handed out by createInstance; Cancel and shell disposal clear it and call
 * disconnect on the inherited mqConn.
 */
package com.ibm.etools.mft.samples.pager;

import com.ibm.etools.mft.samples.pager.messaging.MQConnection;
import com.ibm.etools.mft.util.Messages;
import com.ibm.mq.MQException;

import java.io.CharArrayWriter;
import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.XMLMemento;

/**
 * Sample text messager class.
 */
public class TextMessenger extends AbstractPagerApplication {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Single instance handed out by createInstance; the Cancel button and the dispose listener set
     * it back to null so a later createInstance builds a new window.
     */
    public static TextMessenger ourselves = null;
    /**
     * Created at the start of each send and set back to null in that call's finally block, so no
     * connection is held between sends.
     */
    private MQConnection messengerConnection; // A connection object for this app

    Shell shell;

    Text text;

    private String fileName;

    private Label BannerLabel;

    private Button sendButton;

    private Button clearButton;

    private Button cancelButton;

    private static Image bannerImage;

    private static String newLine = "\n"; //$NON-NLS-1$

    /**
     * Resolved once, when the class loads, from the resource bundle through getResourceString.
     */
    private static final String queueName = getResourceString("textMessenger.queue"); //$NON-NLS-1$

    private static final String title = getResourceString("textMessenger.title"); //$NON-NLS-1$

    private static final String labelText = getResourceString("textMessenger.labelText"); //$NON-NLS-1$

    private static final String sendButtonText = getResourceString("textMessenger.sendButtonText"); //$NON-NLS-1$

    private static final String cancelButtonText = getResourceString("textMessenger.cancelButtonText"); //$NON-NLS-1$

    private static final String clearButtonText = getResourceString("textMessenger.clearButtonText"); //$NON-NLS-1$

    /**
     * Text of the information dialog shown after a successful send.
     */
    private static final String BIP0923I = getResourceString("textMessenger.BIP0923I"); //$NON-NLS-1$

    /*
     * Catalog message codes used for the error dialogs.
     */

    private static final int code_IOERROR = 919;

    /**
     * Catalog code used when the MQ reason code is MQRC_CONNECTION_BROKEN or
     * MQRC_Q_MGR_NOT_AVAILABLE.
     */
    private static final int code_MQ2009 = 920;

    /**
     * Catalog code used for MQRC_UNKNOWN_OBJECT_NAME.
     */
    private static final int code_MQ2085 = 921;

    /**
     * Catalog code used for any other MQ reason code.
     */
    private static final int code_MQDEFAULT = 922;

    /**
     * Standalone test main
     */

    public static void main(String[] args) {

        // A null parent shell gives a top-level window; the loop below keeps dispatching events
        // until the user closes it.
        TextMessenger messenger = new TextMessenger(null);
        messenger.open();
        Shell shell = messenger.getShell();
        Display display = Display.getDefault();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch())
                display.sleep();
        }
        display.dispose();
    }

    public TextMessenger(Shell shell) {
        super(shell);
    }

    public void configureShell(Shell newShell) {

        shell = newShell;
        // createFromFile looks the image file up relative to this class, so the gif must sit in
        // the same package.
        bannerImage = ImageDescriptor.createFromFile(getClass(), "text-messenger-banner-2.gif") //$NON-NLS-1$
                .createImage();

        shell.setText(title);
        shell.setLayout(new FormLayout());

        BannerLabel = new Label(shell, SWT.NONE);
        BannerLabel.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
        BannerLabel.setImage(bannerImage);
        FormData fData = new FormData();
        // Attaching left, top and right at 0 stretches the banner across the full width at the top
        // of the shell.
        fData.left = new FormAttachment(0, 0);
        fData.top = new FormAttachment(0, 0);
        fData.right = new FormAttachment(100, 0);
        BannerLabel.setLayoutData(fData);

        Label label = new Label(shell, SWT.NONE);
        label.setText(labelText);
        fData = new FormData();
        // Places the label 5 pixels below the banner.
        fData.top = new FormAttachment(BannerLabel, 5);
        fData.left = new FormAttachment(0, 5);
        label.setLayoutData(fData);

        // Composite that holds the buttons (ensuring they're correctly laid out)

        Composite buttons = new Composite(shell, SWT.NONE);
        fData = new FormData();
        // The FormData object is attached before its fields are set; this still works because the
        // composite keeps a reference to the same object.
        buttons.setLayoutData(fData);
        fData.right = new FormAttachment(100, -5);
        fData.bottom = new FormAttachment(100, -10);
        fData.left = new FormAttachment(0, 5);

        GridLayout layout;
        buttons.setLayout(layout = new GridLayout());
        // One column per button; zero margins let the buttons line up with the composite's 5 pixel
        // insets.
        layout.numColumns = 3;
        layout.marginWidth = 0;
        layout.marginHeight = 0;

        // The Send button sends the current text to the queue

        sendButton = new Button(buttons, SWT.PUSH);
        sendButton.setText(sendButtonText);

        GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
        // Every button uses the same 75 by 20 pixel hint, giving them equal preferred sizes.
        gData.widthHint = 75;
        gData.heightHint = 20;
        sendButton.setLayoutData(gData);

        sendButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent se) {
                // Reads the text at click time, so whatever is in the area when Send is pressed is
                // what goes to the queue.
                String t = text.getText();
                send(t); // Send the text held in the Text widget.
            }
        });

        // The Cancel button disconnects and closes the window.

        cancelButton = new Button(buttons, SWT.PUSH);
        cancelButton.setText(cancelButtonText);
        gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
        gData.widthHint = 75;
        gData.heightHint = 20;
        cancelButton.setLayoutData(gData);
        cancelButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Disposing the shell also fires the dispose listener, which calls disconnect
                // again; that second call does nothing because mqConn is already null.
                disconnect();
                shell.dispose();
                ourselves = null;
            }
        });

        // The Clear button simply resets the text area

        clearButton = new Button(buttons, SWT.PUSH);
        clearButton.setText(clearButtonText);
        // GRAB_HORIZONTAL gives this third column all spare width and HORIZONTAL_ALIGN_END pushes
        // Clear to the right edge, leaving Send and Cancel on the left.
        gData = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER
                | GridData.GRAB_HORIZONTAL);
        gData.widthHint = 75;
        gData.heightHint = 20;
        clearButton.setLayoutData(gData);
        clearButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                text.setText(""); //$NON-NLS-1$
                // With the text now empty, this disables both Send and Clear.
                setButtonFocus();
            }
        });

        // Set up the Text widget (the multi-lined text entry field)

        text = new Text(shell, SWT.V_SCROLL | SWT.WRAP | SWT.MULTI | SWT.BORDER);
       
        // Keeps the enabled state of Send and Clear in step with the text area on every edit.
        text.addModifyListener(new ModifyListener() {
            
            public void modifyText(ModifyEvent event) {
            
                setButtonFocus();

            }
            
        });
        
        

        fData = new FormData();
        // The text area fills the space between the label and the button row, with 5 pixels at
        // each side and 10 pixels above the buttons.
        fData.top = new FormAttachment(label, 5);
        fData.left = new FormAttachment(0, 5);
        fData.right = new FormAttachment(100, -5);
        fData.bottom = new FormAttachment(buttons, -10);
        text.setLayoutData(fData);

        // Add a dispose listener - to tidy up when the GUI is closed.

        shell.addDisposeListener(new DisposeListener() {
            // Runs however the shell is closed, so the inherited connection is released and the
            // singleton is reset even when Cancel is not used.
            public void widgetDisposed(DisposeEvent event) {
                disconnect();
                ourselves = null;
            }
        });
        // The text area starts empty, so Send and Clear start disabled to match setButtonFocus.
        sendButton.setEnabled(false);
        clearButton.setEnabled(false);
        shell.setLocation(50, 100);
        // Uses the preferred width from the layout, but the height is fixed at 270 pixels below.
        Point size = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        shell.setSize(size.x, 270); // We always want the shell to be 270
        shell.layout(true); // pixels high, but use the width computed above.
    }

    public int open() {
        return super.open();
    }

    /**
     * Synchronized so that Cancel and the dispose listener cannot both start a DisconnectOperation
     * for the same connection; nulling mqConn makes later calls do nothing.
     */
    public synchronized void disconnect() {
        if (mqConn != null) {
            new DisconnectOperation(this, mqConn).start();
            mqConn = null;
        }
    }

    /**
     * Each call connects, puts one message and disconnects. For example, "hi" becomes a Pager root
     * holding a Text child whose data is "hi"; PagerMessage on the receiving side reads that Text
     * child back out.
     */
    public void send(String text) // Send a string to the queue defined by
    // queueName.
    {
        try {
            messengerConnection = new MQConnection(queueName);
            // Wrap the supplied string in an XML memento
            XMLMemento mem = XMLMemento.createWriteRoot("Pager"); //$NON-NLS-1$
            XMLMemento child = (XMLMemento) mem.createChild("Text"); //$NON-NLS-1$
            child.putTextData(text);

            CharArrayWriter writer = new CharArrayWriter();
            // save writes the memento's XML into the writer, and toString turns it into the string
            // handed to putText.
            mem.save(writer);
            messengerConnection.putText(writer.toString());
            // this.text is the Text widget; the plain name text here is the method parameter,
            // which hides the field.
            this.text.setText(""); //$NON-NLS-1$
            MessageDialog.openInformation(shell, title, BIP0923I);
        }

        catch (IOException iox) {
            // Display a problem dialog
            shell.getDisplay().syncExec(new Runnable() {
                public void run() {
                    // The queue manager name from the resource bundle fills the situation message,
                    // and the exception's message and cause go into the detail status.
                    ErrorDialog.openError(shell, title, Messages.getInstance().getSituation(
                            code_IOERROR,
                            new String[] { AbstractPagerApplication
                                    .getResourceString("pager.queuemanagername") }), //$NON-NLS-1$
                    new MultiStatus("com.ibm.etools.mft.samples.pager", IStatus.ERROR, new IStatus[] { new Status( //$NON-NLS-1$
                            IStatus.ERROR, "com.ibm.etools.mft.samples.pager", iox.hashCode(), iox.getMessage(), //$NON-NLS-1$
                            iox) }, Messages.getInstance().getReason(code_IOERROR, null), null));
                }
            });
        }
        catch (MQException e) {
            // Copied into final locals so the anonymous Runnables below can read them.
            final int mqrc = e.reasonCode;
            final MQException ex = e;
            // Display a problem dialog
            switch (mqrc) {
                case MQException.MQRC_CONNECTION_BROKEN:
                case MQException.MQRC_Q_MGR_NOT_AVAILABLE:
                    shell.getDisplay().syncExec(new Runnable() {
                        public void run() {
                            ErrorDialog.openError(shell, title, Messages.getInstance().getSituation(
                                    code_MQ2009,
                                    new String[] { AbstractPagerApplication
                                            .getResourceString("pager.queuemanagername") }), //$NON-NLS-1$
                            new MultiStatus("com.ibm.etools.mft.samples.pager", IStatus.ERROR, //$NON-NLS-1$
                                    new IStatus[] { new Status(IStatus.ERROR, "com.ibm.etools.mft.samples.pager", //$NON-NLS-1$
                                            mqrc, ex.getMessage(), ex) }, Messages.getInstance()
                                            .getReason(code_MQ2009, null), null));
                        }
                    });
                    break;
                case MQException.MQRC_UNKNOWN_OBJECT_NAME:
                    shell.getDisplay().syncExec(new Runnable() {
                        public void run() {
                            ErrorDialog.openError(shell, title, Messages.getInstance().getSituation(
                                    code_MQ2085,
                                    new String[] { AbstractPagerApplication
                                            .getResourceString("pager.queuemanagername") }), //$NON-NLS-1$
                            new MultiStatus("com.ibm.etools.mft.samples.pager", IStatus.ERROR, //$NON-NLS-1$
                                    new IStatus[] { new Status(IStatus.ERROR, "com.ibm.etools.mft.samples.pager", //$NON-NLS-1$
                                            mqrc, ex.getMessage(), ex) }, Messages.getInstance()
                                            .getReason(code_MQ2085, null), null));
                        }
                    });
                    break;
                default:
                    shell.getDisplay().syncExec(new Runnable() {
                        public void run() {
                            ErrorDialog.openError(shell, title, Messages.getInstance().getSituation(
                                    code_MQDEFAULT,
                                    new String[] { AbstractPagerApplication
                                            .getResourceString("pager.queuemanagername") }), //$NON-NLS-1$
                            new MultiStatus("com.ibm.etools.mft.samples.pager", IStatus.ERROR, //$NON-NLS-1$
                                    new IStatus[] { new Status(IStatus.ERROR, "com.ibm.etools.mft.samples.pager", //$NON-NLS-1$
                                            mqrc, ex.getMessage(), ex) }, Messages.getInstance()
                                            .getReason(code_MQDEFAULT, null), null));
                        }
                    });
                    break;
            }
        } finally {
            // Runs after success and failure alike. If the MQConnection constructor threw, the
            // field is still null from the previous call's finally, so nothing is closed; an
            // MQException raised while disconnecting is ignored.
            try {
                if (messengerConnection != null) {
                    messengerConnection.disconnect();
                    messengerConnection = null;
                }
            } catch (MQException e) {
            }
        }
    }

    /**
     * Called by the Modify listener attached to the Text area - if the text area isn't empty - the
     * buttons are enabled.
     */

    public void setButtonFocus() {
        // For example, typing one character enables both buttons, and deleting the last character
        // disables them again.
        if (text.getCharCount() > 0) {
            sendButton.setEnabled(true);
            clearButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
            clearButton.setEnabled(false);
        }
    }

    /**
     * Ensure that the TextMessenger is a singleton - only allow one TextMessenger GUI to be
     * displayed at a time
     */

    public static TextMessenger createInstance(Shell newShell) {
        // If a window already exists it is returned as is, and newShell is ignored.
        if (ourselves == null) {
            ourselves = new TextMessenger(newShell);
        }
        return ourselves;
    }

}
