/*
 * Builds an SWT panel for a host connection's SSL settings and writes every user change straight
 * into the HostConnection it holds, so there is no separate apply step. The constructor stores the
 * connection and project, then createControls builds the widgets, fills the trusted-certificate
 * table, copies the connection's values into the widgets and only then attaches listeners. Each
 * listener updates one model field and recomputes which widgets are enabled, following a chain:
 * SSL on, then client authentication on, then an existing personal certificate file. Certificates
 * come from a bundled PKCS#12 resource and a per-project CustomizedCAs.p12, which handleImport
 * rebuilds whenever a certificate file is imported.
 */
package com.ibm.etools.sfm.composites;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.SecurityProtocol;
import com.ibm.etools.sfm.models.host.common.HostSecurityConstants;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.StreamUtil;
import com.ibm.security.pkcs12.PFX;
import com.ibm.security.pkcsutil.PKCSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.util.Date;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * The SFM properties composite container for Host Security Configurations
 */
public class HostSecurityConfigComposite extends Composite {
    public static final String copyright = "Licensed Materials - Property of Acme Works AIMCSFM00 (C) Copyright Acme Works 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

    private HostFactory factory;
    //Variables to take care of selection host : Start here
    private HostConnection connection;
    // The project that owns the host
    private IProject project;
    //Variables to take care of selection host : End here

    //Variables for SSL Host Connections : Start Here - SSL Host Connections
    private Button SSLEnable;
    /**
     * Label of the read-only CertificateFile field; it is enabled and disabled together with that
     * field.
     */
    private Label CertFileLabel;
    /**
     * Read-only, so its text changes only through handleBrowse; verifyPath checks this text before
     * Import is enabled.
     */
    private Text CertificateFile;
    private Button CertificateBrowse;
    private Button certificateImport;
    private Label tableLabel;
    /**
     * Each row shows subject, issuer and expiry, and also holds its X509Certificate through
     * setData.
     */
    private Table certificateTable;
    private Label protocolLabel;
    /**
     * Item index 0 is TLS and 1 is SSL; the listener and loadValuesFromHost pass this index
     * straight to and from SecurityProtocol, so the add order must match those values.
     */
    private Combo protocolCombo;
    private Button validateServerName;
    private Group clientAuthGroup;
    /**
     * Turning this on enables the personal certificate location row; the password rows also need
     * the file to exist.
     */
    private Button clientAuthentication;
    private Label personalCertLocationLabel;
    /**
     * Read-only; it is filled by handlePersonalCertificateBrowse or by loadValuesFromHost, and
     * each change is written to the connection, trimmed.
     */
    private Text personalCertLocation;
    private Button personalCertLocationBrowse;
    private Label personalCertPwdLabel;
    /**
     * Its text is stored on the connection unchanged (not trimmed) on every keystroke.
     */
    private Text personalCertPwd;
    private Label personalCertPwdRetypeLabel;
    /**
     * Never written to the connection; it only serves isPasswordMatch and the retype listeners
     * that outside code registers.
     */
    private Text personalCertPwdRetype;
    //Variables for SSL For Host Connections : End Here

    /**
     * Creates the security configuration composite.
     *
     * @param parent
     * @param connection
     * @param project
     */
    public HostSecurityConfigComposite(Composite parent, HostConnection connection, IProject project) {
        super(parent, SWT.NONE);
        // The fields are set before createControls runs, because that method reads connection and,
        // through loadCustomizedCertificates, project.
        this.connection = connection;
        this.project = project;
        // Must be assigned before createControls, which uses the factory to make an empty
        // connection when none was passed.
        factory = HostFactory.eINSTANCE;

        // Set up the container widget
        createControls();

    }

    private void createControls() {

        // With no connection, a new empty one from the factory is used, so the widget-loading code
        // below never dereferences null.
        if (connection == null)
            connection = factory.createHostConnection();

        // Set up the container widget
        GridLayout layout = new GridLayout();
        layout.makeColumnsEqualWidth = false;
        this.setLayout(layout);
        // Taking the parent's background, and giving it to every child below, makes the panel
        // blend into its host page.
        this.setBackground(this.getParent().getBackground());

        // Create the main composite.
        Composite mainComposite = new Composite(this, SWT.NONE);
        mainComposite.setLayout(new GridLayout());
        mainComposite.setBackground(this.getBackground());

        // Create a composite for SSL Host Connections Properties
        Composite sslHostComp = new Composite(mainComposite, SWT.NONE);
        sslHostComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout gridLayout1 = new GridLayout();
        gridLayout1.numColumns = 1;
        gridLayout1.makeColumnsEqualWidth = false;
        gridLayout1.marginHeight = 0;
        gridLayout1.marginWidth = 0;

        sslHostComp.setLayout(gridLayout1);
        sslHostComp.setBackground(this.getBackground());

        SSLEnable = new Button(sslHostComp, SWT.CHECK);
        SSLEnable.setText(neoPlugin.getString("CONN_SECURITY_SSLENABLE"));

        GridData gd = new GridData();
        SSLEnable.setLayoutData(gd);
        SSLEnable.setBackground(this.getBackground());

        Composite protocolComp = new Composite(sslHostComp, SWT.NONE);
        protocolComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout protocolGridLayout = new GridLayout();
        protocolGridLayout.numColumns = 2;
        protocolGridLayout.makeColumnsEqualWidth = false;
        // The 32-pixel side margin indents the protocol and client-authentication controls under
        // the SSL check box.
        protocolGridLayout.marginWidth = 32;
        protocolGridLayout.marginHeight = 0;
        protocolComp.setLayout(protocolGridLayout);
        protocolComp.setBackground(this.getBackground());

        protocolLabel = new Label(protocolComp, SWT.NULL);
        protocolLabel.setText(neoPlugin.getString("CONN_SECURITY_PROTOCOL"));
        protocolLabel.setBackground(this.getBackground());

        protocolCombo = new Combo(protocolComp, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN);
        protocolCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        protocolCombo.add(neoPlugin.getString("CONN_SECURITY_PROTOCOL_TLS"), 0);
        protocolCombo.add(neoPlugin.getString("CONN_SECURITY_PROTOCOL_SSL"), 1);

        validateServerName = new Button(protocolComp, SWT.CHECK);
        validateServerName.setText(neoPlugin.getString("CONN_SECURITY_VALIDATESERVERNAME"));
        gd = new GridData();
        gd.horizontalSpan = 2;
        validateServerName.setLayoutData(gd);
        validateServerName.setBackground(this.getBackground());

        clientAuthGroup = new Group(protocolComp, SWT.NULL);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        clientAuthGroup.setLayoutData(gd);
        GridLayout clientAuthGroupGridLayout = new GridLayout();
        // Three columns: label, field and Browse button; the password rows leave the third cell to
        // a filler label.
        clientAuthGroupGridLayout.numColumns = 3;
        clientAuthGroupGridLayout.makeColumnsEqualWidth = false;
        clientAuthGroup.setLayout(clientAuthGroupGridLayout);
        clientAuthGroup.setBackground(this.getBackground());
        clientAuthGroup.setText(neoPlugin.getString("CONN_SECURITY_CLIENTAUTH_GROUP"));

        clientAuthentication = new Button(clientAuthGroup, SWT.CHECK);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 3;
        clientAuthentication.setLayoutData(gd);
        clientAuthentication.setText(neoPlugin.getString("CONN_SECURITY_CLIENTAUTH"));
        clientAuthentication.setBackground(this.getBackground());

        personalCertLocationLabel = new Label(clientAuthGroup, SWT.NULL);
        personalCertLocationLabel.setText(neoPlugin.getString("CONN_SECURITY_CLIENTAUTH_CERTLOCATION"));
        personalCertLocationLabel.setBackground(this.getBackground());

        personalCertLocation = new Text(clientAuthGroup, SWT.READ_ONLY | SWT.SINGLE | SWT.BORDER);
        personalCertLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        personalCertLocationBrowse = new Button(clientAuthGroup, SWT.PUSH);
        personalCertLocationBrowse.setText(neoPlugin.getString("CONN_SECURITY_CLIENTAUTH_CERTLOCATION_BROWSE"));

        personalCertPwdLabel = new Label(clientAuthGroup, SWT.NULL);
        personalCertPwdLabel.setText(neoPlugin.getString("CONN_SECURITY_CLIENTAUTH_CERTPASSWORD"));
        personalCertPwdLabel.setBackground(this.getBackground());

        personalCertPwd = new Text(clientAuthGroup, SWT.PASSWORD | SWT.SINGLE | SWT.BORDER);
        personalCertPwd.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Empty filler that takes the third column of the password row, so the retype label starts
        // on a new row.
        new Label(clientAuthGroup, SWT.NULL);

        personalCertPwdRetypeLabel = new Label(clientAuthGroup, SWT.NULL);
        personalCertPwdRetypeLabel.setText(neoPlugin.getString("CONN_SECURITY_CLIENTAUTH_CERTPASSWORDRETYPE"));
        personalCertPwdRetypeLabel.setBackground(this.getBackground());

        personalCertPwdRetype = new Text(clientAuthGroup, SWT.PASSWORD | SWT.SINGLE | SWT.BORDER);
        personalCertPwdRetype.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Composite certificateComp = new Composite(sslHostComp, SWT.NONE);
        certificateComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout certificateGridLayout = new GridLayout();
        certificateGridLayout.numColumns = 4;
        certificateGridLayout.makeColumnsEqualWidth = false;
        certificateGridLayout.marginHeight = 0;
        // The same 32-pixel indent as the protocol section lines the certificate controls up under
        // the SSL check box.
        certificateGridLayout.marginWidth = 32;
        certificateComp.setLayout(certificateGridLayout);
        certificateComp.setBackground(this.getBackground());

        CertFileLabel = new Label(certificateComp, SWT.HORIZONTAL);
        CertFileLabel.setText(neoPlugin.getString("CONN_SECURITY_CERTIFICATEFILE"));
        CertFileLabel.setBackground(mainComposite.getBackground());

        CertificateFile = new Text(certificateComp, SWT.READ_ONLY | SWT.SINGLE | SWT.H_SCROLL | SWT.BORDER);
        gd = new GridData();
        // A fixed 200-pixel width hint keeps a long path from widening the whole row; the text
        // scrolls sideways instead.
        gd.widthHint = 200;
        CertificateFile.setLayoutData(gd);

        CertificateBrowse = new Button(certificateComp, SWT.PUSH);
        CertificateBrowse.setText(neoPlugin.getString("CONN_SECURITY_CERTIFICATEBROWSE"));
        CertificateBrowse.setLayoutData(new GridData());

        certificateImport = new Button(certificateComp, SWT.PUSH);
        certificateImport.setText(neoPlugin.getString("CONN_SECURITY_CERTIFICATEIMPORT"));
        certificateImport.setLayoutData(new GridData());

        tableLabel = new Label(certificateComp, SWT.NULL);
        gd = new GridData();
        gd.horizontalSpan = 4;
        tableLabel.setLayoutData(gd);
        tableLabel.setText(neoPlugin.getString("CONN_SECURITY_CERTIFICATESTORE"));
        tableLabel.setBackground(mainComposite.getBackground());

        certificateTable = new Table(certificateComp, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.heightHint = 140;
        gd.horizontalSpan = 4;
        certificateTable.setLayoutData(gd);

        TableColumn tc = new TableColumn(certificateTable, SWT.LEFT, 0);
        tc.setText(neoPlugin.getString("CONN_SECURITY_SUBJECT"));
        // Packing here sizes each column to its header text only; adjustTableColumnWidths widens
        // the columns again as rows arrive.
        tc.pack();

        tc = new TableColumn(certificateTable, SWT.LEFT, 1);
        tc.setText(neoPlugin.getString("CONN_SECURITY_ISSUER"));
        tc.pack();

        tc = new TableColumn(certificateTable, SWT.LEFT, 2);
        tc.setText(neoPlugin.getString("CONN_SECURITY_EXPIRATION"));
        tc.pack();

        certificateTable.setHeaderVisible(true);

        // The table needs its columns to exist before rows are added, and it is filled
        // independently of the connection's values.
        loadCertificateTable();

        // Runs before any listener is attached, so the setText and setSelection calls in it do not
        // feed values back into the connection on this first load.
        loadValuesFromHost();

        /**
         * Event listener for SSL option
         * If SSL is enabled
         */
        SSLEnable.addSelectionListener(new SelectionListener() {
            // Stores the flag, then recomputes every dependent enable state; the import button
            // also needs an existing file, and the password rows need client authentication and an
            // existing personal certificate file as well.
            public void widgetSelected(SelectionEvent e) {
                connection.setSSL(SSLEnable.getSelection());
                CertFileLabel.setEnabled(SSLEnable.getSelection());
                CertificateFile.setEnabled(SSLEnable.getSelection());
                CertificateBrowse.setEnabled(SSLEnable.getSelection());
                certificateImport.setEnabled(SSLEnable.getSelection() && verifyPath());
                tableLabel.setEnabled(SSLEnable.getSelection());
                certificateTable.setEnabled(SSLEnable.getSelection());
                protocolLabel.setEnabled(SSLEnable.getSelection());
                protocolCombo.setEnabled(SSLEnable.getSelection());
                validateServerName.setEnabled(SSLEnable.getSelection());
                clientAuthGroup.setEnabled(SSLEnable.getSelection());
                clientAuthentication.setEnabled(SSLEnable.getSelection());
                personalCertLocationLabel.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection());
                personalCertLocation.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection());
                personalCertLocationBrowse.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection());
                personalCertPwdLabel.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
                personalCertPwd.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
                personalCertPwdRetypeLabel.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
                personalCertPwdRetype.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                // Default selection, such as pressing Enter, is treated the same as a normal click
                // in this and the other selection listeners.
                widgetSelected(e);
            }
        });

        /**
         * Event listener for protocol option
         */
        protocolCombo.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
            }

            public void widgetSelected(SelectionEvent e) {
                // Converts the combo index into the model's protocol value; an index of -1
                // (nothing selected) is passed on unchanged.
                connection.setSecurityProtocol(SecurityProtocol.get(protocolCombo.getSelectionIndex()));
            }
        });

        /**
         * Event listener for validate server name option
         */
        validateServerName.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
            }

            public void widgetSelected(SelectionEvent e) {
                connection.setValidateServerName(validateServerName.getSelection());
            }
        });

        /**
         * Event listener for client authentication
         */
        clientAuthentication.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
            }

            public void widgetSelected(SelectionEvent e) {
                // Only the personal-certificate rows depend on this box, so only they are
                // re-evaluated here, always together with the SSL state.
                connection.setClientAuthentication(clientAuthentication.getSelection());
                personalCertLocationLabel.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection());
                personalCertLocation.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection());
                personalCertLocationBrowse.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection());
                personalCertPwdLabel.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
                personalCertPwd.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
                personalCertPwdRetypeLabel.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
                personalCertPwdRetype.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
            }
        });

        /**
         * Event listener for the personal certificate location;
         * enables the password fields if the file exists
         */
        personalCertLocation.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Also fires when browsing or loadValuesFromHost sets the text, so the trimmed
                // path reaches the connection on every route; the password rows follow whether
                // that path exists.
                connection.setClientCertificateLocation(personalCertLocation.getText().trim());
                personalCertPwdLabel.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
                personalCertPwd.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
                personalCertPwdRetypeLabel.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
                personalCertPwdRetype.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
            }
        });

        /**
         * Event listener for SSL Personal Certificate File 'Browse'
         */
        personalCertLocationBrowse.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
            }

            public void widgetSelected(SelectionEvent e) {
                handlePersonalCertificateBrowse();
            }
        });

        /**
         * Event listener storing the personal certificate password
         */
        personalCertPwd.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Only the first password field feeds the model; the retype field is compared
                // separately through isPasswordMatch.
                connection.setClientCertificatePassword(personalCertPwd.getText());
            }
        });

        /**
         * Event listener for the SSL Certificate File; enables 'Import'
         * only for an existing file
         */
        CertificateFile.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Here Import depends only on verifyPath; the SSL state is applied to this button
                // by the SSL listener and loadValuesFromHost.
                certificateImport.setEnabled(verifyPath());
            }
        });

        /**
         * Event listener for SSL Certificate File 'Browse'
         */
        CertificateBrowse.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent event) {
                handleBrowse();
            }

            public void widgetDefaultSelected(SelectionEvent event) {
                widgetSelected(event);
            }
        });

        /**
         * Event listener for SSL Certificate 'Import'
         */
        certificateImport.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent event) {
                // Import reads the path from CertificateFile, which verifyPath has already found
                // to be an existing file whenever this button is enabled.
                handleImport();
            }

            public void widgetDefaultSelected(SelectionEvent event) {
                widgetSelected(event);
            }
        });
    }

    /**
     * Returns the live model that the listeners have been writing to, which holds the user's edits
     * so far.
     */
    public HostConnection getHostConnection() {
        return connection;
    }

    public void setHost(HostConnection connection) {
        // The previous connection is kept only to decide whether the widgets need reloading.
        HostConnection oldValue = this.connection;

        if (connection == null) {
            // A null argument installs a fresh empty connection, as createControls does.
            this.connection = factory.createHostConnection();
        } else {
            this.connection = connection;
        }

        // Compares against the argument rather than the stored field; passing the same connection
        // again skips the reload and leaves the widgets as they are. Because listeners are
        // attached by then, the reload's setText calls write the loaded values back into the new
        // connection.
        if (!oldValue.equals(connection)) {
            loadValuesFromHost();
        }
    }

    public void setProject(IProject project) {
        // Only stores the project; the table is not reloaded here, but later imports and reloads
        // use the new project's CustomizedCAs.p12.
        this.project = project;
    }

    private void loadCertificateTable() {
        // Clearing first lets this method be called again without duplicating rows.
        certificateTable.removeAll();

        loadWellKnownCertificates();

        // Every insert goes to row 0, so the project certificates loaded second appear above the
        // well-known ones.
        loadCustomizedCertificates();
    }

    private void loadWellKnownCertificates() {
        // Load the well known trusted cas from p12 file 
        // and insert them into a table.
        InputStream is = Session.class.getClassLoader().getResourceAsStream("WellKnownTrustedCAs.p12");
        char[] passphrase = HostSecurityConstants.P12_PASSWORD;

        try {
            byte[] bytes = StreamUtil.getBytesFromInputStream(is);
            PFX pfx = new PFX(bytes);
            // Both stores are opened with the same passphrase constant, which handleImport also
            // uses to protect the project file.
            Certificate[] certs = pfx.getCertificates(passphrase);
            for (int i = 0; i < certs.length; i++) {
                // Entries that are not X.509 certificates are skipped, because the table needs
                // subject, issuer and expiry date.
                if (certs[i] instanceof X509Certificate) {
                    X509Certificate xCert = (X509Certificate) certs[i];
                    insertCertificateInTable(xCert);
                }
            }
            is.close();

        } catch (IOException ex) {
            System.err.println("HostSecurityConfigComposite.addWellKnownCertificates: Could not load WellKnownTrustedCAs.p12");
            System.err.println(ex.getMessage());
        } catch (PKCSException pkcs) {
            System.err.println("HostSecurityConfigComposite.addWellKnownCertificates: Error getting certificates from WellKnownTrustedCAs.p12");
            System.err.println(pkcs.getMessage());
        }
    }

    private void loadCustomizedCertificates() {
        // Load the customized cas from p12 file 
        // and insert them into a table.

        if (project != null) {
            IPath hostPath =
                new Path(NeoSharedResources.getNeoFolderName(NeoSharedResources.HOST_FOLDER));
            IPath p12Path = hostPath.append("CustomizedCAs.p12");

            // The store lives under the project's host folder as CustomizedCAs.p12, the same path
            // handleImport writes.
            IFile file = project.getFile(p12Path);
            char[] passphrase = HostSecurityConstants.P12_PASSWORD;

            // A missing file just means nothing has been imported yet, so it is skipped without an
            // error.
            if (file.exists()) {
                try {
                    InputStream is = file.getContents();
                    byte[] bytes = StreamUtil.getBytesFromInputStream(is);
                    PFX pfx = new PFX(bytes);
                    Certificate[] certs = pfx.getCertificates(passphrase);
                    for (int i = 0; i < certs.length; i++) {
                        if (certs[i] instanceof X509Certificate) {
                            X509Certificate cert = (X509Certificate) certs[i];
                            insertCertificateInTable(cert);
                        }
                    }
                    is.close();

                } catch (IOException ex) {
                    System.err.println("HostSecurityConfigComposite.loadCustomizedCertificates: Could not load CustomizedCAs.p12");
                    System.err.println(ex.getMessage());
                } catch (PKCSException pkcs) {
                    System.err.println("HostSecurityConfigComposite.loadCustomizedCertificates: Error getting certificates from CustomizedCAs.p12");
                    System.err.println(pkcs.getMessage());
                } catch (CoreException cex) {
                    System.err.println("HostSecurityConfigComposite.loadCustomizedCertificates: CoreException caught trying to load CustomizedCAs.p12");
                    System.err.println(cex.getMessage());
                }
            }
        }
    }

    void insertCertificateInTable(X509Certificate cert) {
        // Subject, issuer and expiry fill the three columns in the order they were created.
        Principal subjectPrincipal = cert.getSubjectDN();
        Principal issuerPrincipal = cert.getIssuerDN();
        Date expirationDate = cert.getNotAfter();
        // Gather Subject, Issuer and Expiration Date.
        String subject = getCertificateDisplayNameFromPrincipal(subjectPrincipal);
        String issuer = getCertificateDisplayNameFromPrincipal(issuerPrincipal);
        // The medium date style of the default locale is used, for example an expiry on 31 Dec
        // 2030 shows in the style of "Dec 31, 2030" in a US locale.
        String expiration =
            DateFormat.getDateInstance(DateFormat.MEDIUM).format(expirationDate);

        String values[] = new String[] { subject, issuer, expiration };

        // Inserting at index 0 puts each new certificate at the top, so a freshly imported one is
        // immediately visible and a file's entries appear in reverse order.
        TableItem item = new TableItem(certificateTable, SWT.NULL, 0);
        item.setText(values);
        // Keeping the certificate object on the row lets code that gets a row back recover the
        // full certificate, not just the shown text.
        item.setData(cert);

        // Widths are recomputed after every insert so the columns always fit the longest text.
        adjustTableColumnWidths();
    }

    /**
     * Cut the subject name and use the common name
     * if it exists. Otherwise take organization. 
     */
    private String getCertificateDisplayNameFromPrincipal(Principal principal) {
        // The full distinguished name is the fallback when it has neither a CN= nor an O= part.
        String temp = principal.getName();

        // the cut name
        String cut = null;
        String keyword = null;

        // We like Common Name (CN=) first.
        if (temp.indexOf("CN=") >= 0)
            keyword = "CN=";
        else
            // so if there is not, we like Organization Name (O=)
            if (temp.indexOf("O=") >= 0)
            keyword = "O=";

        // Index into the name; it starts just past the chosen keyword and moves one character per
        // loop pass.
        int i;

        // Parse until we reach the end.
        if (keyword != null) {
            cut = "";
            i = temp.indexOf(keyword) + keyword.length(); // Start 0 after the '='.
            // States of the scanner: out before the first character, in while copying, quote
            // inside a quoted value where commas do not end the value, and exit when done.
            final int out = 0;
            final int in = 1;
            final int quote = 2;
            final int exit = 3;
            int stage = out;
            // For "CN=Root CA, O=Org" the scan starts at 'R', copies "Root CA" and stops at the
            // comma, which is not copied.
            while (stage != exit) {
                if (stage == out) {
                    stage = in;
                }

                // The first loop pass has already moved from out to in, so the first character is
                // handled as part of the value.
                char input = temp.charAt(i);

                // Only a comma outside quotes ends the value; a comma inside a quoted value is
                // copied like any other character.
                if (input == ',' && stage == in)
                    stage = exit;

                // Each double quote switches between in and quote, and it is copied itself; for
                // CN="A, B",O=X the result is "A, B" including both quotes.
                if (input == '\"') {
                    if (stage == in)
                        stage = quote;
                    else
                        stage = in;
                }

                // In the exit state nothing is copied, which keeps the ending comma out of the
                // result.
                if (stage == in || stage == quote)
                    cut = cut.concat(Character.toString(input));

                i++;

                // A value that runs to the end of the name, as in "O=Org", ends when the index
                // passes the last character.
                if (i >= temp.length())
                    stage = exit;
            }
        } else {
            // No recognisable part, so the whole principal name is shown as it is.
            cut = temp;
        }

        return cut;
    }

    /**
     * Adjust the column widths to fit their contents.
     */
    private void adjustTableColumnWidths() {
        TableColumn[] columns = certificateTable.getColumns();
        // The graphics context measures text in the table's font; it has to be disposed at the end
        // because it holds a native resource.
        GC gc = new GC(certificateTable);
        for (int i = 0; i < certificateTable.getColumnCount(); i++) {
            // Packing first gives a width that fits at least the header, which is kept if all
            // cells are narrower.
            columns[i].pack();
            int columnWidth = 0;
            for (int itemIndex = 0; itemIndex < certificateTable.getItemCount(); itemIndex++) {
                TableItem item = certificateTable.getItem(itemIndex);
                // Adds 12 pixels of padding to each measured cell; a 150-pixel subject gives 162,
                // which wins over a packed header width of 80.
                columnWidth = Math.max(gc.textExtent(item.getText(i)).x + 12, columnWidth);
            }

            columnWidth = Math.max(columnWidth, columns[i].getWidth());
            columns[i].setWidth(columnWidth);
        }
        gc.dispose();
    }

    private void loadValuesFromHost() {
        //Load values for the SSL Host connection

        SSLEnable.setSelection(connection.isSSL());
        protocolLabel.setEnabled(SSLEnable.getSelection());
        protocolCombo.setEnabled(SSLEnable.getSelection());
        // Selects by the protocol's numeric value, which relies on the combo's item order matching
        // SecurityProtocol values.
        protocolCombo.select(connection.getSecurityProtocol().getValue());
        validateServerName.setEnabled(SSLEnable.getSelection());
        validateServerName.setSelection(connection.isValidateServerName());
        clientAuthGroup.setEnabled(SSLEnable.getSelection());
        clientAuthentication.setEnabled(SSLEnable.getSelection());
        // Set before the personal-certificate rows, whose enable states read this box's selection.
        clientAuthentication.setSelection(connection.isClientAuthentication());
        personalCertLocationLabel.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection());
        personalCertLocation.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection());
        // The location is set before the password rows are enabled, because
        // isPersonalCertificateFileValid reads this field.
        personalCertLocation.setText(connection.getClientCertificateLocation());
        personalCertLocationBrowse.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection());
        personalCertPwdLabel.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
        personalCertPwd.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
        // The stored password goes into both fields, so a loaded connection starts with
        // isPasswordMatch true.
        personalCertPwd.setText(connection.getClientCertificatePassword());
        personalCertPwdRetypeLabel.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
        personalCertPwdRetype.setEnabled(SSLEnable.getSelection() && clientAuthentication.getSelection() && isPersonalCertificateFileValid());
        // Set it to the same value as personal certificate password.
        personalCertPwdRetype.setText(connection.getClientCertificatePassword());
        CertFileLabel.setEnabled(SSLEnable.getSelection());
        CertificateFile.setEnabled(SSLEnable.getSelection());
        CertificateBrowse.setEnabled(SSLEnable.getSelection());
        // The certificate file path does not come from the connection, so Import depends on
        // whatever path the field already holds.
        certificateImport.setEnabled(SSLEnable.getSelection() && verifyPath());
        tableLabel.setEnabled(SSLEnable.getSelection());
        certificateTable.setEnabled(SSLEnable.getSelection());
    }

    /**
     * Handler for the 'Browse' button next to the personal 
     * SSL certificate of the host.
     */
    private void handlePersonalCertificateBrowse() {
        // SWT.SINGLE limits the dialog to one chosen file.
        FileDialog fileDialog = new FileDialog(personalCertLocation.getShell(), SWT.SINGLE);
        // Only PKCS#12 files (.p12 or .pfx) are offered, since a personal certificate with its key
        // is expected.
        String[] filterExtensions = { "*.p12", "*.pfx" };
        fileDialog.setFilterExtensions(filterExtensions);
        String directory = personalCertLocation.getText();
        // The field's text is used as the starting folder only when it names an existing
        // directory; an existing file path is ignored.
        if (!directory.equals("")) {
            File dir = new File(directory);
            if (dir.exists() && dir.isDirectory())
                fileDialog.setFilterPath(directory);
        }

        String fileName = fileDialog.open();
        // A null result means the dialog was cancelled, so the current location is kept.
        if (fileName != null) {
            // Setting the text fires the location's modify listener, which stores the path and
            // re-enables the password rows.
            personalCertLocation.setText(fileName);
        }
    }

    /**
     * Handler for the 'Browse' button next to the SSL Certificate File
     * of the host.
     */
    private void handleBrowse() {
        FileDialog fileDialog = new FileDialog(CertificateFile.getShell(), SWT.SINGLE);
        // The first filter matches both .cer and .der in one entry, using the semicolon form that
        // SWT accepts; the names array labels the two filters in the same order.
        String[] filterExtensions = new String[] { "*.cer;*.der", "*.arm" };
        String[] filterNames =
            new String[] {
                neoPlugin.getString("IMPORTCERTIFICATE_FILTER_DERCER"),
                neoPlugin.getString("IMPORTCERTIFICATE_FILTER_ARM")};
        fileDialog.setFilterExtensions(filterExtensions);
        fileDialog.setFilterNames(filterNames);
        String directory = CertificateFile.getText();
        // As in the personal-certificate browse, only an existing directory in the field seeds the
        // dialog's starting folder.
        if (!directory.equals("")) {
            File dir = new File(directory);
            if (dir.exists() && dir.isDirectory())
                fileDialog.setFilterPath(directory);
        }

        String fileName = fileDialog.open();
        if (fileName != null) {
            // Setting the text fires the field's modify listener, which enables Import once
            // verifyPath finds the file.
            CertificateFile.setText(fileName);
        }
    }

    private void handleImport() {
        // Without a project there is no CustomizedCAs.p12 to update, so the click does nothing.
        if (project != null) {
            X509Certificate certificateToImport = null;
            // Load the certificate from DER file.
            try {
                // Reads the selected file from the file system, outside the workspace.
                FileInputStream fis = new FileInputStream(CertificateFile.getText());
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // The standard X.509 factory reads a binary DER certificate as well as a Base64
                // one wrapped in BEGIN and END lines.
                certificateToImport = (X509Certificate) cf.generateCertificate(fis);
                fis.close();
            } catch (Exception ex) {
                System.err.println("HostSecurityConfigComposite.handleImport: Could not create certificate from loaded DER file");
                System.err.println(ex.getMessage());
                return;
            }

            IPath hostPath =
                new Path(NeoSharedResources.getNeoFolderName(NeoSharedResources.HOST_FOLDER));
            // Must match the path read by loadCustomizedCertificates so imported certificates show
            // up on the next table load.
            IPath p12Path = hostPath.append("CustomizedCAs.p12");

            // Load or create the p12 file.
            IFile file = project.getFile(p12Path);
            char[] passphrase = HostSecurityConstants.P12_PASSWORD;
            // Starts empty so that, for a new file, the imported certificate gets position 1.
            Certificate[] certs = new Certificate[0];
            // Checked once up front; it decides both whether old entries are read and whether they
            // are re-added below.
            boolean newFile = !file.exists();
            PFX pfx;

            // Protect it and add the new certificate.
            try {
                if (!newFile) {
                    InputStream is = file.getContents();
                    byte[] bytes = StreamUtil.getBytesFromInputStream(is);
                    is.close();
                    // The existing store is opened only to read out its certificates; the file is
                    // written again from a new object.
                    pfx = new PFX(bytes);
                    certs = pfx.getCertificates(passphrase);
                } // if (!newFile)

                // A fresh store is built, so the written file holds exactly the old certificates
                // plus the imported one, all protected together.
                pfx = new PFX();

                // put the old certificates back
                if (!newFile) {
                    for (int i = 0; i < certs.length; i++) {
                        // The last byte of each id is the entry's 1-based position; with two old
                        // certificates they get 1 and 2 and the imported one gets 3.
                        byte[] id = new byte[] { 1, 2, 3, (byte) (i + 1) };
                        pfx.addCertificate(certs[i], null, id);
                    }
                } // if (!newFile)

                // add the new certificate
                byte[] id = new byte[] { 1, 2, 3, (byte) (certs.length + 1) };
                // Nothing compares the imported certificate with existing entries, so importing
                // the same file twice stores and lists it twice.
                pfx.addCertificate(certificateToImport, null, id);

                // protect
                pfx.protect("40BitRC4", passphrase);

                // The parent is the host folder from p12Path; it is created if missing, with the
                // force flag, so the write below has somewhere to go.
                IFolder folder = (IFolder) file.getParent();
                if (!folder.exists()) {
                    folder.create(true, true, null);
                }

                // write to filesystem and refresh.
                pfx.write(file.getLocation().toOSString(), false);
                // The store was written through its operating-system path, bypassing the workspace
                // API, so the file is refreshed for the workspace to see the new contents.
                file.refreshLocal(IFile.DEPTH_ZERO, new NullProgressMonitor());
                // The row is added only after a successful write, so the table never shows a
                // certificate that is missing from the file.
                insertCertificateInTable(certificateToImport);
            } catch (NoSuchAlgorithmException ex) {
                System.err.println("HostSecurityConfigComposite.handleImport: Could not protect certificates in CustomizedCAs.p12");
                System.err.println(ex.getMessage());
            } catch (IOException ex) {
                System.err.println("HostSecurityConfigComposite.handleImport: Could not load CustomizedCAs.p12");
                System.err.println(ex.getMessage());
            } catch (PKCSException pkcs) {
                System.err.println("HostSecurityConfigComposite.handleImport: Error getting certificates from CustomizedCAs.p12");
                System.err.println(pkcs.getMessage());
            } catch (CoreException cex) {
                System.err.println("HostSecurityConfigComposite.handleImport: CoreException caught trying to load CustomizedCAs.p12");
                System.err.println(cex.getMessage());
            } catch (Exception e) {
                System.err.println("HostSecurityConfigComposite.handleImport: Exception caught trying to import certificate into CustomizedCAs.p12");
                System.err.println(e.getMessage());
            }

        }
    }

    public boolean verifyPath() {
        // Builds a path from the certificate field's text and checks it in two steps: valid
        // syntax, then a real file.
        IPath fileName = new Path(CertificateFile.getText());
        if (fileName.isValidPath(fileName.toOSString())) {
            File sourceFile = fileName.toFile();
            // A directory or a missing path yields false, so Import is enabled only for an
            // existing regular file.
            if (!sourceFile.exists() || !sourceFile.isFile())
                return false;
            else
                return true;
        }
        return false;
    }

    public boolean isSSLEnabled() {
        // Reads the check box, which the SSL listener keeps equal to the connection's SSL flag.
        boolean isSSLEnabled = SSLEnable.getSelection();

        return isSSLEnabled;
    }

    /**
    * Checks if both personal certificate passwords match.
    * @return true if they match, false otherwise.
    */
    public boolean isPasswordMatch() {
        String password = personalCertPwd.getText();
        String passwordRetype = personalCertPwdRetype.getText();

        // Both texts must be equal character for character; a difference such as a trailing space
        // counts as a mismatch.
        if (password != null && passwordRetype != null)
            return password.equals(passwordRetype);

        return false;
    }

    /**
    * Returns the retype password
    * @return string
    */
    public String getRetypePassword() {
        // Returns the widget's text, because this value is never stored on the connection.
        return personalCertPwdRetype.getText();
    }

    private boolean isPersonalCertificateFileValid() {
        // The trimmed text matches what the location listener stores on the connection.
        String fileName = personalCertLocation.getText().trim();
        File fp = new File(fileName);

        // Only existence is tested, so an existing directory or a non-certificate file also counts
        // as valid and enables the password fields.
        boolean isValid = fp.exists(); // simply check for existence

        return isValid;
    }

    public void addPasswordRetypeModifyListener(ModifyListener listener) {
        // The retype field has no listener of its own here, so outside code can register one to
        // recheck isPasswordMatch as the user types.
        personalCertPwdRetype.addModifyListener(listener);
    }

    public void removePasswordRetypeModifyListener(ModifyListener listener) {
        // Removes a listener added through addPasswordRetypeModifyListener; the same instance must
        // be passed.
        personalCertPwdRetype.removeModifyListener(listener);
    }
}
