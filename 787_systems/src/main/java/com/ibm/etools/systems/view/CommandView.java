package com.ibm.etools.systems.view;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.ISystemRemoteCommand;
import com.ibm.etools.systems.core.ISystemRemoteCommandMessage;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.SystemPreferencesGlobal;
import com.ibm.etools.systems.model.ISystemResourceChangeEvent;
import com.ibm.etools.systems.model.ISystemResourceChangeEvents;
import com.ibm.etools.systems.model.ISystemResourceChangeListener;
import com.ibm.etools.systems.subsystems.SubSystem;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A read-only text viewer that logs remote commands, together with the
 * messages they received, as they are reported through system resource
 * change events.
 */
public class CommandView extends TextViewer implements 
                                      ISystemConstants,
                                      ISystemResourceChangeListener,
                                      ISystemResourceChangeEvents {

     public static final String copyright =
   	 "(c) Copyright IBM Corporation 2002.";
   	 
    protected ISystemShellProvider shellProvider;
    /**
     * Holds only the most recent command event; the async logger reads it when it runs, so a
     * second event arriving before then replaces the command that gets logged.
     */
    private ISystemRemoteCommand rmtCmd;
    protected Font fFont;
    
    /**
     * The command view part id.
     */
    public static final String ID = "com.ibm.etools.systems.view.commandView"; //$NON-NLS-1$
    
    public CommandView(ISystemShellProvider shellProvider, Composite parent) {
		super(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		this.shellProvider = shellProvider;
		init();
    }
	
    protected void init() {
		setEditable(false);
		FontData data =
				SystemPreferencesGlobal.getGlobalSystemPreferences().
					getCommandViewFont();
		// The font is created here and is never disposed in this class.
		fFont = new Font(getControl().getDisplay(), data);
		getTextWidget().setFont(fFont);
	
		// add a blank document by default
		setDocument(new Document("")); //$NON-NLS-1$
		
		// ensure we get notified about change events
		SystemPlugin.getTheSystemRegistry().addSystemResourceChangeListener(this);
    }
    
    /**
     * Log information about an ISystemRemoteCommand executed based on the command and 
     * any messages the command may have received from the server
     */
    public void logCommand(ISystemRemoteCommand rmtCmd) {
    	SubSystem subsys = rmtCmd.getSubSystem();
    	// Used when the command carries no subsystem, so every entry still starts with a name.
    	String connName = "UNKNOWN";
        if (subsys != null)
          connName = subsys.getSystemConnectionName();
        String entry = "";       
        // The profile-qualified name needs the subsystem's connection, so it is only built when a
        // subsystem exists.
        if (subsys != null && SystemPlugin.getTheSystemRegistry().getQualifyConnectionNames())
           entry = subsys.getSystemConnection().getSystemProfileName() + "." + connName + ":  ";
        else
          entry = connName + ":  ";
        String cmd = rmtCmd.getCommand();
        if (cmd != null)
          entry += cmd; 
        // The command line always ends with a newline, even when the command is null.
        entry += "\n";
        ISystemRemoteCommandMessage[] msgs = rmtCmd.getMessages();
        if (msgs != null) {
          for (int i=0; i<msgs.length; i++) {
          	String msgText = msgs[i].getMessageText();
          	String msgHelp = msgs[i].getMessageHelp();
          	if (msgText != null)
          	  entry += msgText + "\n";
          	if (msgHelp != null)
          	  entry += "  " + msgHelp + "\n";
          }
        }
        appendViewerDocument(new Document(entry));
    }

    /**
     * @param system - name of the system on which the command was executed
     * @param cmd - the command string that was executed
     * @param msgs - messages received from the system in response to this command
     */
    public void logCommand(String system, String cmd, Object[] msgs) {
        // A null system name shows up as the text "null".
        String entry = system + ":  "; //$NON-NLS-1$
        if (cmd != null) {
    	    entry += cmd;
        }
        entry+= "\n"; //$NON-NLS-1$
        if (msgs != null) {
            for (int i=0; i<msgs.length; i++) {
              // A null array element throws a NullPointerException here.
              entry += (msgs[i].toString()+"\n"); //$NON-NLS-1$
            }
        }
        appendViewerDocument(new Document(entry));
    }
    
    private void appendViewerDocument(IDocument newDoc) {
        IDocument oldDoc = getDocument();
        
        // An empty or absent document is replaced outright, so the first entry has no blank line
        // above it.
        if (oldDoc == null || oldDoc.get().length() == 0) {
		    setDocument(newDoc);
        } else {
			// The whole text is copied on every append, so the cost of each append grows with the
			// size of the log.
			setDocument(new Document(oldDoc.get() + "\n" + newDoc.get())); //$NON-NLS-1$
        }
        
        // Called after setDocument so the newest entry scrolls into view.
        revealEndOfDocument();
    }
    
    public void clearLog() {
		setDocument(new Document(""));
    }
    
    private IDocument getViewerDocument() {
		return getDocument();
    }
	
    private void revealEndOfDocument() {
		// reveal last line of document
		IDocument doc = getDocument();
		int docLength= doc.getLength();
		// An empty document has no last character, so revealRange would be given an offset of -1.
		if (docLength > 0)
		    revealRange(docLength - 1, 1);
    }
    
    protected void handleDispose() {
		// Unregisters so the registry stops calling this viewer once its widget is gone.
		super.handleDispose();
		
		// no longer listen to change events
		SystemPlugin.getTheSystemRegistry().removeSystemResourceChangeListener(this);
    }
    /**
     * Get the shell of the part this view lives in. 
     */
    public Shell getShell() {
    	return shellProvider.getShell();
    }
    
    /**
     * @see ISystemResourceChangeListener#systemResourceChanged(ISystemResourceChangeEvent)
     */
	public void systemResourceChanged(ISystemResourceChangeEvent event)
	{
		int type = event.getType();
		Object src = event.getSource();

        event.getParent();
    	switch (type) {
    	  // Only this event type is logged; every other type is ignored.
    	  case 110:
    	  	if (src instanceof String) {
    	      // String sources are logged at once on the calling thread.
    	      logCommand("UNKNOWN", (String)src, null);//$NON-NLS-1$
    	  	}
    	  	else if (src instanceof ISystemRemoteCommand) {
                rmtCmd = (ISystemRemoteCommand)src;
    	  	    // Command sources are logged later on the UI thread, because the viewer may only
    	  	    // be changed there.
    	  	    Display.getDefault().asyncExec(new Runnable() {
    	  	    	public void run() {
                  logCommand(rmtCmd); 
                }
              });
    	  	}
    	    break;
    	  	
    	default:
    		break;
    	}
	}
}
