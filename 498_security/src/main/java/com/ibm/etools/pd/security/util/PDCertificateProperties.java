/*
 * Properties dialog for a key store entry, which may be an X.509 certificate or a key. init stores
 * the alias and the entry. createDialogArea then lays out a two-column grid of caption and value
 * rows for alias, version, issued to, issued by, validity and algorithm. It fills the values
 * according to the entry's runtime type. The only button is OK.
 */
package com.ibm.etools.pd.security.util;

import com.ibm.etools.pd.security.PDSecurityPlugin;

import java.security.Key;
import java.security.cert.X509Certificate;
import java.text.DateFormat;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog box that physically shows the properties of a certificate.
 *
 *************************************************************
 *  Common Properties Dialog Box responsible for two type    *
 *  of objects: Certificate and Key.                         *
 *************************************************************
 */
public class PDCertificateProperties extends Dialog {

    private String alias;
    /**
     * Typed as Object because it may hold an X509Certificate or a Key; any other type leaves every
     * value field blank except the alias.
     */
    private Object cert;

    public PDCertificateProperties(Shell shell) {
        super(shell);
    }

    /**
     * Must be called before the dialog opens, since createDialogArea reads both fields.
     */
    public void init(String alias, Object cert) {
        this.alias = alias;
        this.cert = cert;
     }

    protected Control createDialogArea(Composite parent) {
        ((Shell)getShell()).setText(PDSecurityPlugin.getResourceString("STR_CERTIFICATE_PROP_TITLE"));

        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        GridData gridData = GridUtil.createFill();
        gridData.widthHint = 450;
        // Two columns: each row is a caption label followed by its value control.
        gridLayout.numColumns = 2;
        composite.setLayout(gridLayout);
        composite.setLayoutData(gridData);

        Label aliasLabel = new Label (composite, SWT.NONE);
        aliasLabel.setText(PDSecurityPlugin.getResourceString("STR_PROP_ALIAS_LBL"));
        // Every control gets a fresh GridData instead of reusing the previous one; all cells share
        // a horizontal indent of 5.
        gridData = new GridData();
        gridData.horizontalIndent = 5;
        aliasLabel.setLayoutData(gridData);

        // Shows the alias exactly as passed to init.
        Label aliasContent = new Label (composite, SWT.NONE);
        aliasContent.setText(alias);
        gridData = new GridData(
                GridData.FILL_HORIZONTAL);
        gridData.horizontalIndent = 5;
        aliasContent.setLayoutData(gridData);

        Label versionLabel = new Label(composite, SWT.NONE);
        versionLabel.setText(PDSecurityPlugin.getResourceString("STR_CERTIF_VERSION_LBL"));
        gridData = new GridData();
        gridData.horizontalIndent = 5;
        versionLabel.setLayoutData(gridData);

        // Left empty here; its text is set later according to the entry type.
        Label versionContent = new Label(composite, SWT.NONE);
        gridData = new GridData(
                GridData.FILL_HORIZONTAL);
        gridData.horizontalIndent = 5;
        versionContent.setLayoutData(gridData);

        Label issuedToLabel = new Label(composite, SWT.NONE);
        issuedToLabel.setText(PDSecurityPlugin.getResourceString("STR_ISSUED_TO_LBL"));
        gridData = new GridData();
        // Captions beside the 60-pixel text areas align to the top so they sit level with the
        // first line.
        gridData.verticalAlignment = GridData.BEGINNING;
        gridData.horizontalIndent = 5;
        issuedToLabel.setLayoutData(gridData);
        
        // Read-only wrapping text box, since distinguished names can run longer than one line.
        Text issuedToContent = new Text(composite, SWT.BORDER
                | SWT.READ_ONLY
                | SWT.WRAP);
        gridData = new GridData(
                GridData.FILL_HORIZONTAL);
        // The fixed height leaves room for several wrapped lines of a name.
        gridData.heightHint = 60;
        gridData.horizontalIndent = 5;
        issuedToContent.setLayoutData(gridData);

        Label issuedByLabel = new Label(composite, SWT.NONE);
        issuedByLabel.setText(PDSecurityPlugin.getResourceString("STR_ISSUED_BY_LBL"));
        gridData = new GridData();
        gridData.horizontalIndent = 5;
        gridData.verticalAlignment = GridData.BEGINNING;
        issuedByLabel.setLayoutData(gridData);
        
        Text issuedByContent = new Text(composite, SWT.BORDER
                | SWT.READ_ONLY
                | SWT.WRAP);
        gridData = new GridData(
                GridData.FILL_HORIZONTAL);
        gridData.horizontalIndent = 5;
        gridData.heightHint = 60;
        issuedByContent.setLayoutData(gridData);

        Label validityLabel = new Label(composite, SWT.NONE);
        validityLabel.setText(PDSecurityPlugin.getResourceString("STR_VALIDITY_LBL"));
        gridData = new GridData();
        gridData.horizontalIndent = 5;
        validityLabel.setLayoutData(gridData);
        
        Label validityContent = new Label(composite, SWT.NONE);
        gridData = new GridData(
                GridData.FILL_HORIZONTAL);
        gridData.horizontalIndent = 5;
        validityContent.setLayoutData(gridData);

        Label algorithmLabel = new Label(composite, SWT.NONE);
        algorithmLabel.setText(PDSecurityPlugin.getResourceString("STR_ALGORITHM_LBL"));
        gridData = new GridData();
        gridData.horizontalIndent = 5;
        algorithmLabel.setLayoutData(gridData);

        Label algorithmContent = new Label(composite, SWT.NONE);
        gridData = new GridData(
                GridData.FILL_HORIZONTAL);
        gridData.horizontalIndent = 5;
        algorithmContent.setLayoutData(gridData);

        // For a certificate, every value row is filled.
        if (cert instanceof X509Certificate){
          // The version row joins type and version, e.g. a certificate whose getType is X.509 and
          // getVersion is 3 shows X.509 V.3.
          versionContent.setText((((X509Certificate)cert).getType() + " V." + ((X509Certificate)cert).getVersion()));
          issuedToContent.setText(((X509Certificate)cert).getSubjectDN().getName());
          issuedByContent.setText(((X509Certificate)cert).getIssuerDN().getName());
          // Long date style in the default locale is used for both ends of the validity period.
          DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
          // The template's %1 gets the start date and %2 the end date.
          validityContent.setText(TString.change(TString.change(PDSecurityPlugin.getResourceString("STR_VALIDITY_PERIOD"),
                                                                "%1",
                                                                dateFormat.format(((X509Certificate)cert).getNotBefore())),
                                                 "%2",
                                                  dateFormat.format(((X509Certificate)cert).getNotAfter())));
          algorithmContent.setText(((X509Certificate)cert).getSigAlgName());
        }
        else if (cert instanceof Key) {
          versionContent.setText(((Key)cert).getFormat());
          algorithmContent.setText(((Key)cert).getAlgorithm());
        }

        return composite;
    }

    /**
     * Replaces the default button set with only OK, marked as the default button.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        // create OK button
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }

    
 
}
