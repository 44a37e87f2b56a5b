/*
 * Builds the collapsible SSL area of the server editor, which shows the JRE cacerts keystore path,
 * its type and its password, plus a link that opens a keystore management dialog. init loads the
 * server adapters and builds a keystore manager from the stored password. createSection then lays
 * out the widgets and shows the resulting status. Password edits go to the server working copy as
 * commands. The hyperlink and the save path rebuild the manager, refresh the status line, and
 * restart a running server when the keystore is usable.
 */
package com.ibm.etools.wdt.server.ui.internal.editor.sections;

import com.ibm.etools.wdt.server.core.Activator;
import com.ibm.etools.wdt.server.core.WDTServer;
import com.ibm.etools.wdt.server.core.internal.WDTServerBehaviour;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;
import com.ibm.etools.wdt.server.ui.internal.ssl.config.ChangeKeystorePasswordCommand;
import com.ibm.etools.wdt.server.ui.internal.ssl.config.KeystoreManagementDialog;
import com.ibm.etools.wdt.server.ui.internal.ssl.config.WDTServerKeystoreManager;
import com.ibm.etools.wdt.server.ui.util.WDTServerSSLUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

/**
 * The Server Editor extension for SSL configuration.
 * 
 */
public class WDTServerSSLSection extends ServerEditorSection {
	private FormToolkit formToolkit;
	WDTServerKeystoreManager keystoreManager;
	WDTServerBehaviour wdtServerBehaviour;
	WDTServer wdtServer;
	/**
	 * The server behind the behaviour adapter, used to read the run state and to restart; edits go
	 * to the working copy in the inherited server field instead.
	 */
	IServer originalServer;
	Text keystorePasswordText;
	/**
	 * Always one element once set, refreshed by createKeystoreManager in init, on link activation
	 * and on save; createSection reads its first entry.
	 */
	IStatus[] currentStatus;
	private Hyperlink manageKeystoreHyperlink;

	
    /**
     * @see org.eclipse.wst.server.ui.editor.ServerEditorSection#init(org.eclipse.ui.IEditorSite,
     *      org.eclipse.ui.IEditorInput)
     */
    public void init(IEditorSite site, IEditorInput input) {
        // The adapters must be loaded before createKeystoreManager, because that method reads the
        // password from wdtServer.
        if (input instanceof IServerEditorPartInput) {
            IServerEditorPartInput sepi = (IServerEditorPartInput) input;
            server = sepi.getServer();
            wdtServerBehaviour = (WDTServerBehaviour) server.loadAdapter(
                    WDTServerBehaviour.class, null);
            wdtServer = (WDTServer) server
                    .loadAdapter(WDTServer.class, null);
            originalServer = wdtServerBehaviour.getServer();
            // Computed here so that createSection can show the status without opening the keystore
            // again.
            currentStatus = createKeystoreManager();
        }
        super.init(site, input);
    }  
	    
	
	/**
	 * @see ServerEditorSection#createSection(Composite)
	 */
	public void createSection(Composite parent) {
		
		formToolkit = getFormToolkit(parent.getDisplay());
		Section section = formToolkit.createSection(parent,
				ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR |
				Section.DESCRIPTION | ExpandableComposite.COMPACT                                                                           
				);
		section.setText(Messages.WDTServerSSLEditorSection_0);
		section.setDescription(Messages.WDTServerSSLEditorSection_1);
		
		GridData gdata = new GridData(SWT.FILL, SWT.FILL, true, false);
		section.setLayoutData(gdata);
		
		final Composite mainComposite = formToolkit.createComposite(section);
		// Two columns so each label sits beside its value, and the hyperlink takes the next free
		// cell.
		GridLayout layout = new GridLayout(2, false);
		layout.marginRight = 5;
		mainComposite.setLayout(layout);
		mainComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		section.setClient(mainComposite);		
		addKeystoreGeneralInfo(section, mainComposite);
		createAddRemoveEntries(mainComposite);
		updateEditorValidationState(currentStatus[0]);
	}

	
	private void addKeystoreGeneralInfo(Section section, Composite mainComposite) {
		Label keystorePathLabel = formToolkit.createLabel(mainComposite, Messages.WDTServerSSLEditorSection_2);
		keystorePathLabel.setLayoutData(getIndentedGridData());
		keystorePathLabel.setForeground(getColor(section, SWT.COLOR_DARK_GRAY));
		Text keystorePathText = new Text(mainComposite, SWT.READ_ONLY);
		keystorePathText.setText(WDTServerSSLUtil.JRE_CACERTS_PATH);

		Label keystoreTypeLabel = formToolkit.createLabel(mainComposite,
				Messages.WDTServerSSLEditorSection_3);
		keystoreTypeLabel.setLayoutData(getIndentedGridData());
		keystoreTypeLabel.setForeground(getColor(section, SWT.COLOR_DARK_GRAY));
		Text keystoreTypeText = new Text(mainComposite, SWT.READ_ONLY);
		keystoreTypeText.setText("JKS"); //$NON-NLS-1$

		Label keystorePasswordLabel = formToolkit.createLabel(mainComposite,
				Messages.WDTServerSSLEditorSection_5);
		keystorePasswordLabel.setLayoutData(getIndentedGridData());
		keystorePasswordLabel.setForeground(getColor(section, SWT.COLOR_DARK_GRAY));

        Activator.getInstance();
		// keystoreManager must already exist, which init ensures for server editor input.
		keystorePasswordText = formToolkit.createText(mainComposite,
				keystoreManager.getKeystorePassword(), 
				SWT.PASSWORD | SWT.BORDER);
		keystorePasswordText.setLayoutData(new GridData(SWT.FILL, SWT.NONE, false, false));
		keystorePasswordText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Every keystroke records the new password on the working copy. The link stays
                // disabled until a later status check that is not an error re-enables it through
                // updateEditorValidationState.
                execute (new ChangeKeystorePasswordCommand(getServerWorkingCopy(), keystorePasswordText.getText()));
                setHyperlinkEnabled(false);
            }
		});
	}

	
	private void createAddRemoveEntries(Composite mainComposite)
	{
		manageKeystoreHyperlink = formToolkit.createHyperlink(mainComposite, 
				Messages.WDTServerSSLEditorSection_4, SWT.NONE);
		manageKeystoreHyperlink.addHyperlinkListener(new HyperlinkAdapter() {
			public void linkActivated(HyperlinkEvent e) {
				// Rebuilds the manager with the currently stored password, so a password fixed
				// since the last check is picked up before the dialog opens.
				currentStatus = createKeystoreManager();
		        updateEditorValidationState(currentStatus[0]);
		        // Only show the management dialog if it can be opened from the editor (i.e. if the status
		        // is not error).
		        if(currentStatus[0].getSeverity() != IStatus.ERROR){
			        boolean keystoreChanged = KeystoreManagementDialog.openDialog(keystoreManager, mainComposite.getShell());
			        if(keystoreChanged) {
			        	// Only reached when the dialog reports a change; restartWDTServer still
			        	// skips a stopped server.
			        	restartWDTServer(currentStatus[0]);
			        }
		        }
			}
		});
	}

		
	private Color getColor(Composite parent, int color) {
		// System colors belong to the display, so these are not disposed here.
		return parent.getDisplay().getSystemColor(color);
	}
	
	/**
	 * @see org.eclipse.wst.server.ui.editor.ServerEditorSection#getSaveStatus()
	 */
	public IStatus[] getSaveStatus() {
		// Saving re-validates the stored password and may restart a running server before
		// reporting the status.
		currentStatus = createKeystoreManager();
        updateEditorValidationState(currentStatus[0]);
        restartWDTServer(currentStatus[0]);
		return currentStatus;
	}

	
	/**
	 * The returned array always holds one status. It is OK unless opening the keystore fails with
	 * an IOException caused by UnrecoverableKeyException, which marks a wrong password. The other
	 * caught exceptions only print a trace, and keystoreManager then keeps its earlier instance.
	 */
	private IStatus[] createKeystoreManager()
	{
	    IStatus[] status = new Status[1];
	    status[0] = Status.OK_STATUS;

		try {
		    String keystorePassword = wdtServer.getWDTServerKeystorePassword();
			keystoreManager = new WDTServerKeystoreManager(WDTServerSSLUtil.JRE_CACERTS_PATH,
					keystorePassword, "JKS"); //$NON-NLS-1$
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
		    // IOException can wrap an UnrecoverableKeyException, which means
		    // the keystore password is invalid, so we must explicitly detect the
		    // exception in order to generate the correct IStatus.
		    if (e.getCause() instanceof UnrecoverableKeyException) {
	            // Example: a stored password that does not match cacerts makes loading throw an
	            // IOException wrapping UnrecoverableKeyException, so this error status disables
	            // the management dialog in the link listener.
	            status[0] = createStatus(IStatus.ERROR, Messages.WDTServerSSLEditorSection_6);
		    }
		}
		
		return status;
	}

    /**
     * Update the ServerEditor's status line and enabled/disabled state based on
	 * the IStatus based on the current status passed in.
     * 
     * @param status
     */
    protected void updateEditorValidationState(IStatus status) {
        // If the status is not Error, enable the hyperlink and clear the
        // error message (in case the password was entered correctly the
        // 2nd time around).
        if (status.getSeverity() != IStatus.ERROR) {
            // Re-enables the link that the password listener disabled; an error status leaves the
            // link state as it is.
            setHyperlinkEnabled(true);
            setErrorMessage("");//$NON-NLS-1$
        }
        else if (status.getSeverity() == IStatus.ERROR) {
            // Because there was an error, show it in the status line.
            setErrorMessage(status.getMessage());
        }
    }

    /**
     * The status is tagged with the core plug-in id, not the UI plug-in.
     */
    protected IStatus createStatus(int severity, String message) {
        return new Status(severity, "com.ibm.etools.wdt.server.core", message);
    }

	/**
	 * Returns the working copy for the server.
	 * 
	 * @return the server working copy
	 */
    protected IServerWorkingCopy getServerWorkingCopy() {
        // Returns the inherited working copy, the one that password commands change.
        return server;
	}
	
	
    protected void restartWDTServer(IStatus status) {

        // No restart when the keystore could not be opened or when the server is stopped.
        if (status.getSeverity() != IStatus.ERROR
                && originalServer.getServerState() != IServer.STATE_STOPPED) {

            // The server is not stopped, so restart it with the new info.
            IProgressMonitor pmonitor = null;
            // Reads the mode of the existing launch through the internal Server class, so a server
            // started in debug mode restarts in debug mode; the null monitor means no progress is
            // reported.
            originalServer.restart(((org.eclipse.wst.server.core.internal.Server) originalServer).getExistingLaunch().getLaunchMode(), pmonitor);
        }
    }

	
    private GridData getIndentedGridData() {
    	// A new GridData is made for each call because SWT layout data cannot be shared between
    	// controls.
    	GridData gdata = new GridData(SWT.FILL, SWT.NONE, false, false);
    	gdata.horizontalIndent = 5;
    	return gdata;
    }

    private void setHyperlinkEnabled(boolean enabled) {
    	// Calls setEnabled only when the state actually changes, since the password listener calls
    	// this on every keystroke.
    	if(manageKeystoreHyperlink.getEnabled() != enabled) {
    		manageKeystoreHyperlink.setEnabled(enabled);
    	}
    }
}
