/*
 * Builds a wizard page where the user picks copy or FTP transfer for a portal server and enters
 * its settings, keeping three connection-data objects in step with the widgets. createNewRFT
 * builds the model with copy active. createComposite builds a two-row method table above a stack
 * of two settings panels, and initPage then pushes the model values into the widgets. Every widget
 * reports to handleEvent, which writes the edited value back into the model and then revalidates.
 * validatePage checks only the panel for the selected row and reports through setError or straight
 * through the wizard handle; without a handle no message is shown.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard;

import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalCopyConnectionData;
import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalFTPConnectionData;
import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalRFTConnectionData;
import com.ibm.etools.rft.RFTPluginGraphicResources;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FirewallDialog;
import com.ibm.etools.rft.internal.impl.ftp.password.PasswordUtil;
import com.ibm.etools.ftp.core.internal.FtpFirewall;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class RFTWizardComposite extends Composite implements Listener {

    /**
     * Default page message; setError(null) puts it back once validation passes.
     */
    private static final String wizardMessage = Messages.getString("RFTComposite.0");
    
    /**
     * Row indices into tblMethod; they match only because createComposite adds the copy item
     * before the FTP item, so reordering those items means changing these values too.
     */
    final private int SEL_COPY = 0;
    final private int SEL_FTP  = 1;

    /**
     * Holds both copy and ftp and records which one is active; this is the object
     * getPortalRFTConnectionData hands to callers.
     */
    protected PortalRFTConnectionData rft;
    protected PortalCopyConnectionData copy;
    protected PortalFTPConnectionData ftp;
    /**
     * Attached to ftp in createNewRFT, so values taken from the firewall dialog end up in the FTP
     * settings.
     */
    protected FtpFirewall firewall;

    /**
     * Stays null when the two-argument constructor is used, and every message path checks for
     * that.
     */
    protected IWizardHandle wizard = null;

    /**
     * Read only by setError to choose message severity; setContext turns null into an empty string
     * so the equals calls there cannot fail.
     */
    protected String context  = "";


    protected Table tblMethod;
    protected Composite compSettings;
    
    protected Composite compCopy;
    protected Composite compFTP;
    
    protected StackLayout stackSettings;

    protected Text txtCopyDir;
    protected Text txtCopyPropsDir;
    protected Button butCopyBrowse;
    protected Button butCopyPropsBrowse;

    protected Text txtFTPDir;
    protected Text txtFTPPropsDir;
    protected Text txtFTPLogin;
    protected Text txtFTPPassword;
    protected Text txtFTPTimeout;
    protected Button chkFTPPassive;
    protected Button chkFTPFirewall;
    protected Button butFTPFirewall;
    
    
    /**
     * Sets the wizard title, default message and image, then builds the widgets; the widgets hold
     * no values until initPage runs.
     */
    public RFTWizardComposite(Composite parent, RFTConnectionData data, IWizardHandle wh) {
        super(parent, SWT.NONE);
        createNewRFT();
        
        wizard = wh;
        wh.setTitle(Messages.getString("RFTComposite.1"));
        wh.setMessage(wizardMessage, IMessageProvider.NONE);
        wh.setImageDescriptor( RFTPluginGraphicResources.getImageDescriptor( "rftWiz") );
        createComposite(this);
    }
    
    /**
     * Without a wizard handle the page still records edits into the model, but errors and warnings
     * are not shown anywhere.
     */
    public RFTWizardComposite(Composite parent, RFTConnectionData data) {
        super(parent, SWT.NONE);
        createNewRFT();
        createComposite(this);
    }
    
    /**
     * Registers both copy and FTP data under rft with copy active, and starts all text values
     * empty because the validators compare them with an empty string.
     */
    private void createNewRFT() {
        rft = new PortalRFTConnectionData();
        copy = new PortalCopyConnectionData();
        ftp = new PortalFTPConnectionData();
        firewall = new FtpFirewall();
        ftp.setFirewallData(firewall);
        rft.setConnectionData(copy);
        rft.setConnectionData(ftp);
        // Copy is made active so that the model agrees with the copy panel that createComposite
        // puts on top of the stack.
        rft.setActiveConnectionData(copy.getId());
        copy.setTargetDir("");
        ftp.setTargetDir("");
        ftp.setUserLogin("");
        ftp.setUserPasswd("");
        // Default connect timeout of 10000; validateFTP only checks that the timeout text parses
        // as an integer, not its range.
        ftp.setConnectTimeout(10000);
        ftp.setIsPassiveMode(false);
        ftp.setIsUseFirewall(false);

        firewall.setHostname("");
        firewall.setPassword("");
        firewall.setSocksHostName("");
        firewall.setUserID("");
    }
    
    public void createComposite(Composite parent) {
	    // Two columns: the method label beside the table, then the settings stack spanning both
	    // columns.
	    GridLayout layout = new GridLayout(2,false);
	    layout.verticalSpacing = 10;
	    layout.marginHeight = 10;
	    this.setLayout(layout);
	    
        Label lbl = new Label(parent,SWT.NONE);
        lbl.setText(Messages.getString("RFTComposite.2")); //$NON-NLS-1$
        GridData gdat = new GridData();
        gdat.verticalAlignment = GridData.BEGINNING;
        lbl.setLayoutData(gdat);

        // Items are added in SEL_COPY then SEL_FTP order, which handleEvent and validatePage rely
        // on when they map the selection index to a transfer method.
        tblMethod = new Table(parent, SWT.BORDER);
	    
		TableItem tblCopy = new TableItem(tblMethod, SWT.NONE);
	    tblCopy.setText(Messages.getString("RFTComposite.3")); //$NON-NLS-1$
	    tblCopy.setImage( RFTPluginGraphicResources.getImage( "copyRft") );
	    TableItem tblFTP = new TableItem(tblMethod, SWT.NONE);
	    tblFTP.setText(Messages.getString("RFTComposite.4")); //$NON-NLS-1$
	    tblFTP.setImage( RFTPluginGraphicResources.getImage( "ftpRft") );
        tblMethod.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
	    // The StackLayout shows one panel at a time; handleEvent switches topControl and must call
	    // layout() for the switch to appear.
	    compSettings = new Composite(parent, SWT.NONE);
	    stackSettings = new StackLayout();
	    compSettings.setLayout(stackSettings);
	    GridData gdatSettings = new GridData(GridData.FILL_HORIZONTAL);
	    gdatSettings.horizontalSpan = 2;
	    compSettings.setLayoutData(gdatSettings);
	    
	    compCopy = new Composite(compSettings, SWT.NONE);
	    createCopyComposite(compCopy);
	    compFTP = new Composite(compSettings, SWT.NONE);
	    createFTPComposite(compFTP);
        
        stackSettings.topControl = compCopy;
        compSettings.layout();
		
        this.tblMethod.addListener(SWT.Selection, this);
        
        WorkbenchHelp.setHelp(parent,"com.ibm.etools.rft.irwdl0000"); //$NON-NLS-1$
    }
    
    /**
     * Three-column group: label, text field and Browse button per row, each followed by a hint row
     * whose empty first cell and two-column span place the hint under the field and button.
     */
    protected void createCopyComposite(Composite parent) {
        GridLayout layout = new GridLayout(1,false);
        parent.setLayout(layout);
        Label lbl = null;

        Group groupCopy = new Group(parent, SWT.NONE);
        groupCopy.setText(Messages.getString("RFTWizardComposite.0"));
        groupCopy.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layoutGroup = new GridLayout(3,false);
        groupCopy.setLayout(layoutGroup);


        lbl = new Label(groupCopy, SWT.NONE);
        lbl.setText(Messages.getString("RFTComposite.5")); //$NON-NLS-1$
        txtCopyDir = new Text(groupCopy, SWT.SINGLE | SWT.BORDER);
        txtCopyDir.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
        butCopyBrowse = new Button(groupCopy, SWT.PUSH);
        butCopyBrowse.setText(Messages.getString("RFTComposite.6")); //$NON-NLS-1$

        // The first, empty label only fills the first grid cell so the hint below starts in the
        // field's column.
        lbl = new Label(groupCopy, SWT.NONE);
        lbl = new Label(groupCopy, SWT.NONE);
        lbl.setText(Messages.getString("RFTComposite.7") + System.getProperty("line.separator") + Messages.getString("RFTComposite.8")); //$NON-NLS-2$ //$NON-NLS-3$
        GridData gd = new GridData();
        gd.horizontalSpan = 2;
        lbl.setLayoutData(gd);
        
        lbl = new Label(groupCopy, SWT.NONE);
        lbl.setText(Messages.getString("RFTWizardComposite.10")); //$NON-NLS-1$
        txtCopyPropsDir = new Text(groupCopy, SWT.SINGLE | SWT.BORDER);
        txtCopyPropsDir.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
        butCopyPropsBrowse = new Button(groupCopy, SWT.PUSH);
        butCopyPropsBrowse.setText(Messages.getString("RFTComposite.6")); //$NON-NLS-1$

        lbl = new Label(groupCopy, SWT.NONE);
        lbl = new Label(groupCopy, SWT.NONE);
        lbl.setText(Messages.getString("RFTWizardComposite.1") + System.getProperty("line.separator") + Messages.getString("RFTWizardComposite.2")); //$NON-NLS-2$ //$NON-NLS-3$
        gd = new GridData();
        gd.horizontalSpan = 2;
        lbl.setLayoutData(gd);

        // All four widgets report to handleEvent; text changes update the model, buttons open
        // directory dialogs.
        txtCopyDir.addListener( SWT.Modify, this );
        butCopyBrowse.addListener( SWT.Selection, this );
        txtCopyPropsDir.addListener( SWT.Modify, this );
        butCopyPropsBrowse.addListener( SWT.Selection, this );
    }

    /**
     * The two directories sit in a two-column group, while login, password, timeout and the
     * checkboxes go on the panel's own two-column grid below it.
     */
    protected void createFTPComposite(Composite parent) {
        GridLayout layout = new GridLayout(2,false);
        parent.setLayout(layout);
        Label lbl = null;

        Group groupFTP = new Group(parent, SWT.NONE);
        groupFTP.setText(Messages.getString("RFTWizardComposite.3"));
        GridData gdNew = new GridData(GridData.FILL_HORIZONTAL);
        gdNew.horizontalSpan = 2;
        groupFTP.setLayoutData(gdNew);
        GridLayout layoutGroup = new GridLayout(2,false);
        groupFTP.setLayout(layoutGroup);

        lbl = new Label(groupFTP, SWT.NONE);
        lbl.setText(Messages.getString("RFTComposite.9")); //$NON-NLS-1$
        txtFTPDir = new Text(groupFTP, SWT.SINGLE | SWT.BORDER);
        txtFTPDir.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );

        lbl = new Label(groupFTP, SWT.NONE);
        lbl = new Label(groupFTP, SWT.NONE);
        lbl.setText(Messages.getString("RFTComposite.10")+ System.getProperty("line.separator") + Messages.getString("RFTComposite.11")); //$NON-NLS-2$ //$NON-NLS-3$

        lbl = new Label(groupFTP, SWT.NONE);
        lbl.setText(Messages.getString("RFTWizardComposite.11")); //$NON-NLS-1$
        txtFTPPropsDir = new Text(groupFTP, SWT.SINGLE | SWT.BORDER);
        txtFTPPropsDir.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );

        lbl = new Label(groupFTP, SWT.NONE);
        lbl = new Label(groupFTP, SWT.NONE);
        lbl.setText(Messages.getString("RFTWizardComposite.4") + System.getProperty("line.separator") + Messages.getString("RFTWizardComposite.5")); //$NON-NLS-2$ //$NON-NLS-3$


        // Added to the panel rather than the group, so these rows line up with the panel grid.
        lbl = new Label(parent, SWT.NONE);
        lbl.setText(Messages.getString("RFTComposite.12")); //$NON-NLS-1$
        txtFTPLogin = new Text(parent, SWT.SINGLE | SWT.BORDER);
        txtFTPLogin.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );

        lbl = new Label(parent, SWT.NONE);
        lbl.setText(Messages.getString("RFTComposite.13")); //$NON-NLS-1$
        txtFTPPassword = new Text(parent, SWT.SINGLE | SWT.BORDER);
        txtFTPPassword.setEchoChar('*');
        txtFTPPassword.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );

        lbl = new Label(parent, SWT.NONE);
        lbl.setText(Messages.getString("RFTComposite.14")); //$NON-NLS-1$
        txtFTPTimeout = new Text(parent, SWT.SINGLE | SWT.BORDER);
        txtFTPTimeout.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );

        // Blank, note, blank, blank: in a two-column grid this puts the note in the second column
        // and leaves an empty row before the checkboxes.
        lbl = new Label(parent, SWT.NONE);
        lbl = new Label(parent, SWT.NONE);
        lbl.setText(Messages.getString("RFTComposite.15")); //$NON-NLS-1$
        lbl = new Label(parent, SWT.NONE);
        lbl = new Label(parent, SWT.NONE);

        chkFTPPassive = new Button(parent, SWT.CHECK);
        chkFTPPassive.setText(Messages.getString("RFTComposite.16")); //$NON-NLS-1$
        GridData gdat = new GridData();
        gdat.horizontalSpan = 2;
        chkFTPPassive.setLayoutData(gdat);

        // The firewall checkbox and its button share one row; the button is enabled only while the
        // box is checked, as initPage and handleEvent set it.
        chkFTPFirewall = new Button(parent, SWT.CHECK);
        chkFTPFirewall.setText(Messages.getString("RFTComposite.17")); //$NON-NLS-1$
        gdat = new GridData();
        chkFTPFirewall.setLayoutData(gdat);

        butFTPFirewall = new Button(parent, SWT.PUSH);
        butFTPFirewall.setText(Messages.getString("RFTComposite.18")); //$NON-NLS-1$

        txtFTPDir.addListener( SWT.Modify, this );
        txtFTPPropsDir.addListener( SWT.Modify, this );
        txtFTPLogin.addListener( SWT.Modify, this );
        txtFTPPassword.addListener( SWT.Modify, this );
        txtFTPTimeout.addListener( SWT.Modify, this );
        chkFTPPassive.addListener( SWT.Selection, this );
        chkFTPFirewall.addListener( SWT.Selection, this );
        butFTPFirewall.addListener( SWT.Selection, this );
    }
    
    /**
     * Copies the model into the widgets and validates; call it after construction so the page
     * shows the model's values.
     */
    public void initPage() {
        try {
            IConnectionData con = rft.getActiveConnectionData();
            // Table.setSelection sends no Selection event, so the settings stack is not switched
            // here and stays on whatever createComposite put on top.
            if(con instanceof CopyConnectionData)
                tblMethod.setSelection(SEL_COPY);
            else if(con instanceof FTPConnectionData)
                tblMethod.setSelection(SEL_FTP);
        } catch (Exception e) {
            this.setError(Messages.getString("RFTComposite.19")); //$NON-NLS-1$
        }
        // Each setText fires a Modify event, so handleEvent writes the value back into the model
        // and revalidates; the password is stored back in its decoded form through setUserPasswd.
        txtCopyDir.setText(copy.getTargetDir());
        txtFTPDir.setText(ftp.getTargetDir());
        txtFTPLogin.setText(ftp.getUserLogin());
        txtFTPPassword.setText(PasswordUtil.passwordDecode(ftp.getEncryptedUserPasswd()));
        txtFTPTimeout.setText(String.valueOf(ftp.getConnectTimeout()));
        chkFTPFirewall.setSelection(ftp.getIsUseFirewall());
        chkFTPPassive.setSelection(ftp.getIsPassiveMode());
        butFTPFirewall.setEnabled(chkFTPFirewall.getSelection());
        this.validatePage();
    }

    /**
     * Dispatches on the source widget; every branch except the two directory browses ends in
     * validatePage.
     */
    public void handleEvent(Event event) {
        boolean bDoval = true;
        if(event.widget == tblMethod) {
            // An index of -1, meaning no row selected, falls to the last branch and shows no
            // panel.
            int iSel = tblMethod.getSelectionIndex();
            if(iSel == SEL_COPY) {
                rft.setActiveConnectionData(copy.getId());
                stackSettings.topControl = compCopy;
            } else if(iSel == SEL_FTP) {
                rft.setActiveConnectionData(ftp.getId());
                stackSettings.topControl = compFTP;
            } else
                stackSettings.topControl = null;
            compSettings.layout();
         } else if(event.widget == butCopyBrowse) {

            DirectoryDialog diaDir = new DirectoryDialog(this.getShell());
            diaDir.setMessage(Messages.getString("RFTComposite.20")); //$NON-NLS-1$
            diaDir.setText(txtCopyDir.getText());
            String selectedDir = diaDir.open();
            if(selectedDir != null)
                txtCopyDir.setText(selectedDir);
            // Validation is skipped here because setText on the field already fired Modify, which
            // validated; on cancel nothing changed.
            bDoval = false;

        } else if(event.widget == butCopyPropsBrowse) {

            DirectoryDialog diaDir = new DirectoryDialog(this.getShell());
            diaDir.setMessage(Messages.getString("RFTComposite.20")); //$NON-NLS-1$
            diaDir.setText(txtCopyDir.getText());
            String selectedDir = diaDir.open();
            if(selectedDir != null)
                txtCopyPropsDir.setText(selectedDir);
            bDoval = false;

        }else if(event.widget == butFTPFirewall) {
            FirewallDialog diaFirewall = new FirewallDialog(this.getShell(),firewall);
            // The dialog's values are copied into firewall only when the dialog closes with OK.
            if(diaFirewall.open()==IDialogConstants.OK_ID) {
                firewall.setHostname(diaFirewall.getHostname());
                firewall.setPassword(diaFirewall.getPassword());
                firewall.setPort(diaFirewall.getPort());
                firewall.setSavePassword(diaFirewall.getSavePassword());
                firewall.setSocksHostName(diaFirewall.getSocksHostName());
                firewall.setSocksPort(diaFirewall.getSocksPort());
                firewall.setType(diaFirewall.getType());
                firewall.setUserID(diaFirewall.getUserID());
                firewall.setUseSocks(diaFirewall.getUseSocks());
            }
            firewall.setUserID("userid");
        } else if(event.widget == txtCopyDir) {
            // Directory values are trimmed, so " /tmp/x " is stored as "/tmp/x"; login and
            // password below are kept as typed.
            copy.setTargetDir(txtCopyDir.getText().trim());
        } else if(event.widget == txtCopyPropsDir) {
            copy.setPropsDir(txtCopyPropsDir.getText().trim());
        } else if(event.widget == txtFTPDir) {
            ftp.setTargetDir(txtFTPDir.getText().trim());
        } else if(event.widget == txtFTPPropsDir) {
            ftp.setPropsDir(txtFTPPropsDir.getText().trim());
        } else if(event.widget == txtFTPLogin) {
            ftp.setUserLogin(txtFTPLogin.getText());
        } else if(event.widget == txtFTPPassword) {
            ftp.setUserPasswd(txtFTPPassword.getText());
        } else if(event.widget == txtFTPTimeout) {
            try {
                // On a parse failure the model keeps its previous timeout, for example 10000 after
                // typing "10s", and validateFTP then reports the bad text.
                int tmo = Integer.parseInt(txtFTPTimeout.getText());
                ftp.setConnectTimeout(tmo);
            } catch(NumberFormatException e) {}
        } else if(event.widget == chkFTPPassive) {
            ftp.setIsPassiveMode(chkFTPPassive.getSelection());
        } else if(event.widget == chkFTPFirewall) {
            butFTPFirewall.setEnabled(chkFTPFirewall.getSelection());
            ftp.setIsUseFirewall(chkFTPFirewall.getSelection());
        }

        if(bDoval)
            this.validatePage();
    }
    
    /**
     * Returns true only when the selected method's settings pass; with no row selected it reports
     * an error and returns false.
     */
    protected boolean validatePage() {
        boolean bOk = false;
        int iSel = tblMethod.getSelectionIndex();
        if(iSel == SEL_COPY) {
            bOk = this.validateCopy();
        } else if(iSel == SEL_FTP) {
            bOk = this.validateFTP();
        } else {
            this.setError(Messages.getString("RFTComposite.21")); //$NON-NLS-1$
        }
        // The message is cleared only on success; a failing validator has already put up its own
        // error or warning.
        if(bOk)
            this.setError(null);
        return bOk;
    }
    
    /**
     * Checks in order: target directory empty, target directory missing on disk, properties
     * directory empty, properties directory missing; the first failure decides the message.
     */
    protected boolean validateCopy() {
        if(copy.getTargetDir().equals("")) {
            this.setError(Messages.getString("RFTComposite.22")); //$NON-NLS-1$
            return false;
        }
        if(!new Path(copy.getTargetDir()).toFile().exists()) {
            this.setError(Messages.getString("RFTWizardComposite.6")); //$NON-NLS-1$
            return false;
        }

        // Properties-directory problems are shown as warnings yet still return false, so
        // validatePage does not clear the message.
        if(copy.getPropsDir().equals("") && (wizard!=null)) {
             wizard.setMessage(Messages.getString("RFTWizardComposite.7"), IMessageProvider.WARNING); //$NON-NLS-1$
             return false;
        }
        if(!new Path(copy.getPropsDir()).toFile().exists()) {
             if(wizard!=null)
                 wizard.setMessage(Messages.getString("RFTWizardComposite.8"), IMessageProvider.WARNING); //$NON-NLS-1$
             return false;
        }
        return true;
    }
       
    /**
     * Checks target directory, login, timeout text and properties directory in that order; the
     * password may be empty.
     */
    protected boolean validateFTP() {
        if(ftp.getTargetDir().equals("")) {
            this.setError(Messages.getString("RFTComposite.23")); //$NON-NLS-1$
            return false;
        }
        if(ftp.getUserLogin().equals("")) {
            this.setError(Messages.getString("RFTComposite.24")); //$NON-NLS-1$
            return false;
        }
        // Parses the field text rather than the model value because the model keeps the last valid
        // timeout after a bad entry.
        try {
            Integer.parseInt(txtFTPTimeout.getText());
        } catch(NumberFormatException e) {
            this.setError(Messages.getString("RFTComposite.25")); //$NON-NLS-1$
            return false;
        }

        if(ftp.getPropsDir().equals("") && (wizard!=null)) {
             wizard.setMessage(Messages.getString("RFTWizardComposite.9"), IMessageProvider.WARNING); //$NON-NLS-1$
             return false;
        }

        return true;
    }
    
    /**
     * A null msg restores the default message with no severity; otherwise the severity is ERROR
     * when context is "importportal" or "deployportal" and WARNING in any other case.
     */
    protected void setError(String msg) {
        if (wizard!=null) {
            String dispMsg = msg;
            if ( dispMsg != null ) {
                if (context.equals("importportal") || context.equals("deployportal")) {
                    wizard.setMessage(dispMsg, IMessageProvider.ERROR);
                } else {
                    wizard.setMessage(dispMsg, IMessageProvider.WARNING);
                }
            } else { 
                wizard.setMessage(wizardMessage, IMessageProvider.NONE);
            }
        }
    }
    
    public PortalRFTConnectionData getPortalRFTConnectionData() {
    	return rft;
    }

    public void setContext(String c) {
        if ( c==null)
            context = "";
        else
            context = c;
    }
}
