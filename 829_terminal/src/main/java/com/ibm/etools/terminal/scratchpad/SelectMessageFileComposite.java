package com.ibm.etools.terminal.scratchpad;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.terminal.common.TerminalMessages;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Displays the controls that enable a user to select the .mxsd file and the message that's used
 * for message generation.
 *
 */
public class SelectMessageFileComposite extends Composite {
	
	public final static String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Workspace-relative full path of the selected file, or "" when none; getFile() resolves it
     * back to an IFile.
     */
    private String mxsdFilename;
    /**
     * Never null after construction or setMessage, since a null message becomes ""; setMessageName
     * stores whatever it is given, and isValidMessage calls equals on it.
     */
    private String mrMessageName;

    private Text filename;
    private Text messageName;

    private Button workspaceBrowse;
    private Button createNewMessageFile;

    private ListenerList modifyListeners;

    protected String filenameLabel;
	
	/**
	 * SelectMessageFileComposite constructor.
	 * @param parent the parent control of this composite.
	 * @param mxsdFile the mxsd file (initial selection)
	 * @param message the message (initial selection)
	 */
	public SelectMessageFileComposite(Composite parent, IFile mxsdFile, MRMessage message) {
		// Uses the generic message-file label; subclasses pass their own label through the
		// four-argument constructor.
		this(parent, mxsdFile, message, TerminalMessages.getMessage("SELECTMESSAGEFILE_MESSAGE"));
	}

	/**
	 * SelectMessageFileComposite constructor.
	 * @param parent the parent control of this composite.
	 * @param mxsdFile the mxsd file (initial selection)
	 * @param message the message (initial selection)
	 * @param filenameLabel the label text to display above the file name
	 */
	public SelectMessageFileComposite(
		Composite parent,
		IFile mxsdFile,
		MRMessage message, 
		String filenameLabel) 
	{
		super(parent, SWT.NONE);
		
		//save the initialized file and message name
		mxsdFilename = (mxsdFile == null) ? "" : mxsdFile.getFullPath().toString(); //$NON-NLS-1$
		// Both fields must be set before createControls, which copies them into the text widgets.
		mrMessageName = (message == null) ? "" : MRMessageHelper.getInstance().getMRMessageName(message); //$NON-NLS-1$
		this.filenameLabel = filenameLabel;
		
		//Intialize the listener list
		modifyListeners = new ListenerList();
		
		//Create the controls
		createControls();		
	}

    /**
     * Create our controls - 
	 */
    private void createControls() {

        //Create a layout for the composite
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        setLayout(layout);
        setBackground(getParent().getBackground());

        Label label;
        GridData gd;

        //Create a file text widget
        label = new Label(this, SWT.NONE);
        label.setText(filenameLabel);
        label.setBackground(getBackground());
        // Read-only, so the text changes only through the browse or create dialogs and the
        // setters.
        filename = new Text(this, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
        filename.setText(mxsdFilename);
        filename.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        filename.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                // Keeps the cached name in step with the widget, so getFile and isValidFile see
                // the new path before listeners run.
                mxsdFilename = filename.getText().trim();
                fireModifyEvent(event);
            }
        });

        //Create a message name text widget
        label = new Label(this, SWT.NONE);
        label.setText(TerminalMessages.getMessage("SELECTMESSAGEFILE_MESSAGENAME"));
        label.setBackground(getBackground());
        messageName = new Text(this, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
        messageName.setText(mrMessageName);
        messageName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        messageName.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                // Same as the file field: the cache is refreshed before listeners are notified.
                mrMessageName = messageName.getText().trim();
                fireModifyEvent(event);
            }
        });

        //Create a composite for the buttons
        Composite composite = new Composite(this, 0);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        composite.setLayoutData(gd);
        layout = new GridLayout();
        layout.numColumns = 3;
        composite.setLayout(layout);

        //Create a filler label that takes up the free space, so the buttons
        //line up on the right
        label = new Label(composite, SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        label.setLayoutData(gd);

        //Create a workspace browse button
        workspaceBrowse = new Button(composite, SWT.PUSH);
        workspaceBrowse.setText(TerminalMessages.getMessage("SELECTVARIABLEFILE_WORKSPACEBROWSE"));
        gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        workspaceBrowse.setLayoutData(gd);
        workspaceBrowse.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent event) {
                browseWorkspace();
            }

            public void widgetSelected(SelectionEvent event) {
                browseWorkspace();
            }
        });

        //Create a create new file button
        createNewMessageFile = new Button(composite, SWT.PUSH);
        createNewMessageFile.setText(TerminalMessages.getMessage("SELECTVARIABLEFILE_CREATENEW"));
        gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        createNewMessageFile.setLayoutData(gd);
        createNewMessageFile.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent event) {
                createNewMxsdFile();
            }

            public void widgetSelected(SelectionEvent event) {
                createNewMxsdFile();
            }
        });
    }
	
    /**
     * Open a Browse File dialog.
     */
    private void browseWorkspace() {

        //Create the dialog
        MXSDBrowseDialog dialog = new MXSDBrowseDialog(getShell());
        if (dialog.open() == Window.OK) {
            IFile mxsdFile = dialog.getFile();
            String messageName = dialog.getMessageName();
            // The widgets change only when the dialog returns both a file and a message name, so
            // the pair stays consistent.
            if ((mxsdFile != null) && (messageName != null)) {
                //Set the file and message name
                filename.setText(mxsdFile.getFullPath().toString());
                // Setting each widget fires its own modify event, so listeners are notified twice,
                // once after only the file has changed.
                this.messageName.setText(messageName);
            }
        }
    }

    /**
     * Open the Create new message file dialog.
     */
    private void createNewMxsdFile() {

        //Create the dialog
        VariableFileCreateDialog dialog = new VariableFileCreateDialog(getShell());
        if (dialog.open() == Window.OK) {
            //Set the file and message name
            filename.setText(dialog.getFile().getFullPath().toString());
            messageName.setText(dialog.getMessageName());

        }
    }

	/**
	 * Get the file associated with this control.
	 */
	public IFile getFile() 
	{
		// getFile on the workspace root returns a handle even when no such file exists; existence
		// is checked in isValidFile.
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		
		IFile propertiesFile = null;
        try {
            // An empty or malformed path can make this throw, and then null is returned; callers
            // treat null as a bad path.
            propertiesFile = workspaceRoot.getFile(new Path(mxsdFilename));
        } catch (IllegalArgumentException ex) {
            //Path is not valid ignore
        }

		return propertiesFile;
	}

    /**
     * Set the file associated with this control.
     */
    public void setFile(IFile mxsdFile) {
        String newMxsdFilename = (mxsdFile == null) ? "" : mxsdFile.getFullPath().toString(); //$NON-NLS-1$

        //The only field changing here is the filename, so only update the UI
        //field if the file has changed
        if (!mxsdFilename.equals(newMxsdFilename)) {
            mxsdFilename = newMxsdFilename;
            // The composite can outlive its widgets when the dialog closes, and setText on a
            // disposed widget would throw.
            if (!filename.isDisposed())
                filename.setText(mxsdFilename);
        }
    }

    
    /**
     * Returns true if this composite holds a valid mxsd file name
     */
    public boolean isValidFile() {

        boolean isValid = false;

        //Get the file and make sure its valid
        IFile mxsdFile = getFile();
        // A file with no extension yields a null extension, and this comparison then throws.
        if ((mxsdFile != null) && mxsdFile.exists()
            && mxsdFile.getFileExtension().equals("mxsd")) //$NON-NLS-1$
            isValid = true;

        return isValid;
    }

    /**
     * Get the message name
     */
    public String getMessageName() {
        return mrMessageName;
    }

    /**
     * Set the message name. 
     */
    public void setMessageName(String messageName) {

        //Save the message name
        this.mrMessageName = messageName;

    }

    /**
     * Set the message to display. 
     */
    public void setMessage(MRMessage message) {

        //Save the message name
        mrMessageName = (message == null) ? "" : MRMessageHelper.getInstance().getMRMessageName(message); //$NON-NLS-1$

        //Display the message name, if the text field still exists
        if (!messageName.isDisposed())
            messageName.setText(mrMessageName);
    }

    /**
     * Returns true if this composite holds a valid message name
     */
    public boolean isValidMessage() {
        boolean isValid = false;

        // Checks the file first, so the message lookup never loads a collection for a missing or
        // non-.mxsd file.
        if (isValidFile()) {

            //Make sure this message name is valid for this file.
            MRMsgCollection collection = Scratchpad.getScratchpadMessageMsgCollection(getFile());
            if (collection != null) {
                List messages = Scratchpad.getScratchpadMessages(collection);
                if (messages != null) {
                    for (int index = 0; index < messages.size(); index++) {
                        MRMessage message = (MRMessage) messages.get(index);
                        String myMrMessageName = MRMessageHelper.getInstance().getMRMessageName(message);
                        // Comparison is exact and case-sensitive; a null stored name would throw
                        // here.
                        if (mrMessageName.equals(myMrMessageName)) {

                            //Message name exists in the collection
                            isValid = true;
                            break;
                        }
                    }
                }

                //Unload the collection
                Scratchpad.unloadScratchpadMessageMsgCollection(collection);
            }
        }

        return isValid;
    }

    	
	/**
	 * Add a modify listener.
	 * @param listener The listener that should be notified when the message or file 
	 * names change.
	 */
	public void addModifyListener(ModifyListener listener)
	{
		modifyListeners.add(listener);
	}

	/**
	 * Remove a modify listener.
	 * @param listener The listener to remove from this composites list of listeners.
	 */
	public void removeModifyListener(ModifyListener listener)
	{
		modifyListeners.remove(listener);
	}

    /**
     * Notify listeners that the message or file name has changed.
     */
    private void fireModifyEvent(ModifyEvent event) {

        //Notify any listeners
        Object[] listeners = modifyListeners.getListeners();
        for (int i = 0; i < listeners.length; i++) {
            ModifyListener listener = (ModifyListener) listeners[i];
            listener.modifyText(event);
        }
    }
}
