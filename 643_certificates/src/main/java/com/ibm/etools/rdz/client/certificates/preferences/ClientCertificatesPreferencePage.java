/*
 * Builds the preference page on which the user sets the cryptography provider, the key store type,
 * an OID value, a unique-aliases flag and nine key-usage flags. The constructor binds the page to
 * the plug-in's preference store. createFieldEditors then creates one field editor per preference
 * key, and FieldEditorPreferencePage loads each editor from that store and writes it back when the
 * user applies or confirms. The key strings are spelled out here and match the constants in
 * PreferencesConstants, so the defaults that PreferenceInitializer registers appear in these
 * editors.
 */
package com.ibm.etools.rdz.client.certificates.preferences;

import com.ibm.etools.rdz.client.certificates.RDzClientCertificatesActivator;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class ClientCertificatesPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
    private static final String copyright = 
		"Rational Developer for System z" + "\n" +
        "Client Certificates" + "\n" +
        "Version:  7.5.1" + "\n" +
		"Copyright Sample Vendor 2006, 2008 . All rights reserved." + "\n";

    /**
     * The titles come through the activator once, when the class is initialised, not each time the
     * page is built.
     */
    private static final String PROVIDER_TITLE = RDzClientCertificatesActivator.getResourceString("cryptographyProviderName");
    private static final String KEYSTORE_TITLE = RDzClientCertificatesActivator.getResourceString("keyStoreType");
	private static final String OIDValue_TITLE = RDzClientCertificatesActivator.getResourceString("oidValue");
	private static final String UNIQUEALIASESValue_TITLE =  RDzClientCertificatesActivator.getResourceString("uniqueAliasesValue");

	private static final String KEYUSAGE_LABEL_TITLE = RDzClientCertificatesActivator.getResourceString("keyUsage_label");
	private static final String KEYUSAGE_digitalSignature_TITLE = RDzClientCertificatesActivator.getResourceString("digitalSignature");
	private static final String KEYUSAGE_nonRepudiation_TITLE = RDzClientCertificatesActivator.getResourceString("nonRepudiation");
	private static final String KEYUSAGE_keyEncipherment_TITLE = RDzClientCertificatesActivator.getResourceString("keyEncipherment");
	private static final String KEYUSAGE_dataEncipherment_TITLE = RDzClientCertificatesActivator.getResourceString("dataEncipherment");
	private static final String KEYUSAGE_keyAgreement_TITLE = RDzClientCertificatesActivator.getResourceString("keyAgreement");
	private static final String KEYUSAGE_keyCertSign_TITLE = RDzClientCertificatesActivator.getResourceString("keyCertSign");
	private static final String KEYUSAGE_cRLSign_TITLE = RDzClientCertificatesActivator.getResourceString("cRLSign");
	private static final String KEYUSAGE_encipherOnly_TITLE = RDzClientCertificatesActivator.getResourceString("encipherOnly");
	private static final String KEYUSAGE_decipherOnly_TITLE = RDzClientCertificatesActivator.getResourceString("decipherOnly");
    /**
     * These keys must equal the matching constants in PreferencesConstants. Otherwise an editor
     * would read and write a different entry than the one PreferenceInitializer gives a default
     * to.
     */
    private static final String PROVIDER_PROPERTY = "PROVIDER";
    private static final String KEYSTORE_PROPERTY = "KEYSTORE";
	private static final String OIDValue_PROPERTY = "OIDValue";
	
	/**
	 * The concatenation yields keys such as "KEYUSAGEdigitalSignatureValue", the same text as
	 * PreferencesConstants.KEYUSAGE_digitalSignatureValue.
	 */
	private static final String KEYUSAGE_digitalSignature_PROPERTY = "KEYUSAGE"+"digitalSignature"+"Value";
	private static final String KEYUSAGE_nonRepudiation_PROPERTY = "KEYUSAGE"+"nonRepudiation"+"Value";
	private static final String KEYUSAGE_keyEncipherment_PROPERTY = "KEYUSAGE"+"keyEncipherment"+"Value";
	private static final String KEYUSAGE_dataEncipherment_PROPERTY = "KEYUSAGE"+"dataEncipherment"+"Value";
	private static final String KEYUSAGE_keyAgreement_PROPERTY = "KEYUSAGE"+"keyAgreement"+"Value";
	private static final String KEYUSAGE_keyCertSign_PROPERTY = "KEYUSAGE"+"keyCertSign"+"Value";
	private static final String KEYUSAGE_cRLSign_PROPERTY = "KEYUSAGE"+"cRLSign"+"Value";
	private static final String KEYUSAGE_encipherOnly_PROPERTY = "KEYUSAGE"+"encipherOnly"+"Value";
	private static final String KEYUSAGE_decipherOnly_PROPERTY = "KEYUSAGE"+"decipherOnly"+"Value";
	/**
	 * The spaces are outside the string literals, so the key is "UNIQUEALIASESValue", matching
	 * PreferencesConstants.
	 */
	private static final String UNIQUEALIASESValue_PROPERTY =  "UNIQUEALIASES"   +   "Value";
	
    
    
    public ClientCertificatesPreferencePage()
    {
        // GRID lays out each editor in columns of the field editor parent, its label in one column
        // and its control in the next.
        super(GRID);
        // The store is attached before any editor exists, so each editor created later loads from
        // and saves to the plug-in's own preferences.
        setPreferenceStore(RDzClientCertificatesActivator.getDefault().getPreferenceStore());
        setDescription(RDzClientCertificatesActivator.getResourceString("preferencesPageDescription")); //NLS here.
        setTitle(RDzClientCertificatesActivator.getResourceString("clientCertificatesPreferences")); //NLS here.
    }
    

	/**
	 * Creates the field editors. Field editors are abstractions of the common
	 * GUI blocks needed to manipulate various types of preferences. Each field
	 * editor knows how to save and restore itself.
	 */
    public void createFieldEditors()
    {

    	// Top-level editors must be created on this parent so that the page's grid layout arranges
    	// them.
    	Composite parent = getFieldEditorParent();
    	
    	//RDz Client Certificates preference page context help id:
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.rdz.client.certificates.cshelp.ccpref");
        
        /*
         * The String is the name of the preference
         */
        StringFieldEditor myProvider = new StringFieldEditor(PROVIDER_PROPERTY, PROVIDER_TITLE,parent);
        // addField registers the editor with the page, which then loads it, stores it and restores
        // its default along with the others.
        addField(myProvider);
        StringFieldEditor myKeyStore = new StringFieldEditor(KEYSTORE_PROPERTY, KEYSTORE_TITLE,parent);
        addField(myKeyStore);
        StringFieldEditor myOIDValue = new StringFieldEditor(OIDValue_PROPERTY, OIDValue_TITLE,parent);
        addField(myOIDValue);

	    // BooleanFieldEditor.DEFAULT puts the checkbox before its label text.
	    BooleanFieldEditor myUNIQUEALIASESValue = new BooleanFieldEditor(UNIQUEALIASESValue_PROPERTY, UNIQUEALIASESValue_TITLE,  BooleanFieldEditor.DEFAULT, parent);
	    addField( myUNIQUEALIASESValue );
    	
//    	create a group for the key usage settings
    	Group myKeyUsage = new Group(parent, SWT.NONE); 

    	GridData gd = new GridData(); 
    	// A span of 2 makes the group cover both grid columns used by the string editors above it,
    	// so it sits on a row of its own.
    	gd.horizontalSpan = 2; 
    	gd.horizontalAlignment = GridData.FILL;
    	gd.grabExcessHorizontalSpace = true;
    	myKeyUsage.setLayoutData(gd); 
	
//    	create a label inside that group titled "Key Usage"  
    	Label label = new Label(myKeyUsage, SWT.NONE); 
    	label.setText(KEYUSAGE_LABEL_TITLE); 
    	label.pack(); 
		
//     Collections of Fields for KeyUsage:
	    
	    BooleanFieldEditor digitalSignature = new BooleanFieldEditor(KEYUSAGE_digitalSignature_PROPERTY, KEYUSAGE_digitalSignature_TITLE,  SWT.NONE, myKeyUsage); 
	    // The nine key-usage editors are placed inside the group. SWT.NONE is 0, the same value as
	    // BooleanFieldEditor.DEFAULT, so each checkbox comes before its label.
	    addField(digitalSignature); 
	    BooleanFieldEditor nonRepudiation = new BooleanFieldEditor(KEYUSAGE_nonRepudiation_PROPERTY, KEYUSAGE_nonRepudiation_TITLE,  SWT.NONE, myKeyUsage); 
	    addField(nonRepudiation); 
	    BooleanFieldEditor keyEncipherment = new BooleanFieldEditor(KEYUSAGE_keyEncipherment_PROPERTY, KEYUSAGE_keyEncipherment_TITLE,  SWT.NONE, myKeyUsage); 
	    addField(keyEncipherment); 
	    BooleanFieldEditor dataEncipherment = new BooleanFieldEditor(KEYUSAGE_dataEncipherment_PROPERTY, KEYUSAGE_dataEncipherment_TITLE,  SWT.NONE, myKeyUsage); 
	    addField(dataEncipherment); 
	    BooleanFieldEditor keyAgreement = new BooleanFieldEditor(KEYUSAGE_keyAgreement_PROPERTY, KEYUSAGE_keyAgreement_TITLE,  SWT.NONE, myKeyUsage); 
	    addField(keyAgreement); 
	    BooleanFieldEditor keyCertSign = new BooleanFieldEditor(KEYUSAGE_keyCertSign_PROPERTY, KEYUSAGE_keyCertSign_TITLE,  SWT.NONE, myKeyUsage); 
	    addField(keyCertSign); 
	    BooleanFieldEditor cRLSign = new BooleanFieldEditor(KEYUSAGE_cRLSign_PROPERTY, KEYUSAGE_cRLSign_TITLE,  SWT.NONE, myKeyUsage); 
	    addField(cRLSign); 
	    BooleanFieldEditor encipherOnly = new BooleanFieldEditor(KEYUSAGE_encipherOnly_PROPERTY, KEYUSAGE_encipherOnly_TITLE,  SWT.NONE, myKeyUsage); 
	    addField(encipherOnly); 
	    BooleanFieldEditor decipherOnly = new BooleanFieldEditor(KEYUSAGE_decipherOnly_PROPERTY, KEYUSAGE_decipherOnly_TITLE,  SWT.NONE, myKeyUsage); 
	    // PreferenceInitializer sets no default for the key-usage and unique-aliases keys, so
	    // until the user saves a value the store reports them as false.
	    addField(decipherOnly); 
    }

    
    /**
     * Nothing is needed here, because the constructor has already attached the preference store.
     */
    public void init(IWorkbench workbench)
    {
        
    }

}
