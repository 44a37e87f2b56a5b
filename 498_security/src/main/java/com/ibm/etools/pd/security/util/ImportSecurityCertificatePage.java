/*
 * Wizard page that lets the user pick a certificate through a PDSecurityUI component and, on
 * finish, adds it to the plugin's key store and writes the store back to disk. createControl
 * builds the UI and registers the page as its listener. Each event from the UI re-runs validation,
 * and the page starts incomplete so Finish stays disabled until an event passes validation. finish
 * opens the key store at the plugin's location with the workspace name as password, lets the UI
 * load the certificate into it, then saves it to the same location with the same password. Every
 * failure shows an error dialog and returns false.
 */
package com.ibm.etools.pd.security.util;

import com.ibm.etools.logging.tracing.security.KeyStoreHelper;
import com.ibm.etools.pd.security.PDSecurityImages;
import com.ibm.etools.pd.security.PDSecurityPlugin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * Import Security Certificate Wizard Page.
 */

public class ImportSecurityCertificatePage
extends WizardPage
implements Listener {
  
   /**
    * Created in createControl; handleEvent, determinePageCompletion and finish all rely on it, so
    * none may run before the control exists.
    */
   private PDSecurityUI _securityUI;
    
  /**
   * The page name and the title come from the same resource key.
   */
  public ImportSecurityCertificatePage(IWorkbench workbench, IStructuredSelection selection) {
    super(PDSecurityPlugin.getResourceString("STR_IMPORT_SECURITY_WIZARD_PTITLE"));
    setTitle(PDSecurityPlugin.getResourceString("STR_IMPORT_SECURITY_WIZARD_PTITLE"));
    setDescription(PDSecurityPlugin.getResourceString("STR_IMPORT_SECURITY_WIZARD_PDESC"));
    setImageDescriptor(PDSecurityImages.getImageDescriptor("import_cert_wiz.gif"));
  }

  /**
   * Create security certificate import wizard page.
   */
  public void createControl(Composite parent) {
   
    Composite composite = new Composite (parent, SWT.NONE); 
    composite.setLayout(new GridLayout());
    // Fills both ways, with a 300-pixel width hint for the page content.
    GridData fillData = GridUtil.createFill();
    fillData.widthHint = 300;
    composite.setLayoutData(fillData);
    
    composite.setLayoutData(fillData);
    
    Shell shell = this.getShell();
    // The UI is built inside the composite before the page registers as its listener, so later
    // events from it reach handleEvent.
    _securityUI = new PDSecurityUI(shell);
    _securityUI.createContents(composite);
    _securityUI.registerListener(this);
    
    setControl (composite);
    // Starts incomplete so Finish is disabled until the UI fires an event that passes validation.
    setPageComplete(false);
    
  }
  
  /**
   * 
   * @see org.eclipse.jface.wizard.WizardPage#determinePageCompletion()
   */
  protected boolean determinePageCompletion() {
    
    // Validity is decided entirely by the security UI.
    boolean valid = _securityUI.validateDialog();
    
    // Only a valid state clears the error message; an invalid one leaves whatever message is
    // already shown.
    if (valid) {
      super.setErrorMessage(null);
    }

    return valid;
  }
  
  /**
   * Called when user selects the Finish button in wizard
   * @return true if the certificate was loaded and the key store saved
   */
  public boolean finish() {
      
    _securityUI.getPath();

    // Location and password are read once here and reused for the save below; getKeyStore reads
    // the same two values again for the load.
    String keyStoreLocation = PDSecurityPlugin.getKeyStoreLocation();
    String storePass    = PDSecurityPlugin.getWorkspaceName();    // keystore password (same as workspace)
    
    String errorMessage = "";
    // Stays null only if an exception is thrown, and every catch returns, so the save step always
    // gets a loaded store.
    KeyStore keyStore = null;
    
    try {
      keyStore = getKeyStore();

       // The certificate is added to the in-memory store only; nothing is written until the second
       // try block succeeds.
       _securityUI.loadCertificate(keyStore);

    /* FileNotFoundException is a subclass of IOException so it must be trapped first */       
    } catch (FileNotFoundException e) {
  
      // A missing file is reported with the certificate path chosen in the UI.
      errorMessage = 
        TString.change(PDSecurityPlugin.getResourceString("STR_KEY_IO_ERROR_"),
                       "%1",
                       _securityUI.getPath());
       
      String dialogTitle = PDSecurityPlugin.getResourceString("STR_CERTIFICATE_LOAD_EXC_");
      
      IStatus status = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 
    		  												IStatus.ERROR, errorMessage, e);
     ErrorDialog.openError  (PDSecurityPlugin.getActiveWorkbenchShell(),  PDSecurityPlugin.getResourceString("SEC_MSG"), dialogTitle, status);

      return false;
    
    } catch (IOException e) {
        
      // The inner call runs first, replacing %1 with the certificate path; the outer call then
      // replaces %1 in that result with the key store location.
      errorMessage = TString.change(
                       TString.change(PDSecurityPlugin.getResourceString("STR_LOAD_IO_EXC_"),
                                      "%1",
                                      _securityUI.getPath()),
                      "%1",
                      PDSecurityPlugin.getKeyStoreLocation());
      String dialogTitle = PDSecurityPlugin.getResourceString("STR_CERTIFICATE_LOAD_EXC_");
      
      IStatus status = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES,
    		  										IStatus.ERROR, errorMessage, e);
      ErrorDialog.openError  (PDSecurityPlugin.getActiveWorkbenchShell(),  PDSecurityPlugin.getResourceString("SEC_MSG"), dialogTitle, status);

      return  false;
    
    } catch (CertificateException e) {
 
      // A certificate parse failure is reported against the chosen file, not the key store.
      errorMessage = TString.change(PDSecurityPlugin.getResourceString("STR_CERTIFICATE_EXC_"),
                                    "%1",
                                    _securityUI.getPath());
  
      String dialogTitle = PDSecurityPlugin.getResourceString("STR_CERTIFICATE_LOAD_EXC_");
      
      IStatus status = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES,
    		  											IStatus.ERROR,  errorMessage, e);
      ErrorDialog.openError  (PDSecurityPlugin.getActiveWorkbenchShell(),  PDSecurityPlugin.getResourceString("SEC_MSG"), dialogTitle, status);

      return false;

    } catch (KeyStoreException e) {
      
      // Key store, provider and algorithm failures name the key store location instead of the
      // certificate path.
      errorMessage = TString.change(PDSecurityPlugin.getResourceString("STR_KEY_STORE_ERROR_"), "%1", PDSecurityPlugin.getDefault().getKeyStoreLocation() );
  
      String dialogTitle = PDSecurityPlugin.getResourceString("STR_CERTIFICATE_LOAD_EXC_");
      
      IStatus status = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES,
    		  										IStatus.ERROR,  errorMessage, e);
      ErrorDialog.openError  (PDSecurityPlugin.getActiveWorkbenchShell(),  PDSecurityPlugin.getResourceString("SEC_MSG"), dialogTitle, status);

      return false;
    
    } catch (NoSuchProviderException e) {
      
      errorMessage = TString.change(PDSecurityPlugin.getResourceString("STR_SECURITY_PROVIDER_ERROR_"), "%1", PDSecurityPlugin.getDefault().getKeyStoreLocation() );
       // Only this case builds its dialog title from a template, with the key store location
       // filled in.
       String dialogTitle = TString.change(PDSecurityPlugin.getResourceString("STR_INITIALIZE_ERROR_"), "%1", PDSecurityPlugin.getDefault().getKeyStoreLocation());
      IStatus status = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES,
    		  											IStatus.ERROR,  errorMessage, e);
      ErrorDialog.openError  (PDSecurityPlugin.getActiveWorkbenchShell(),  PDSecurityPlugin.getResourceString("SEC_MSG"), dialogTitle, status);
 
      return false;
      
    } catch (NoSuchAlgorithmException e) {
      
      errorMessage = TString.change(PDSecurityPlugin.getResourceString("STR_ALGORITHM_ERROR_"), "%1",  PDSecurityPlugin.getDefault().getKeyStoreLocation() );
     
      String dialogTitle = PDSecurityPlugin.getResourceString("STR_CERTIFICATE_LOAD_EXC_");
      
      IStatus status = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES,
    		  										IStatus.ERROR,  errorMessage, e);
      ErrorDialog.openError  (PDSecurityPlugin.getActiveWorkbenchShell(),  PDSecurityPlugin.getResourceString("SEC_MSG"), dialogTitle, status);

      return false;
    }

    // Save phase: failures here use the key-store-save dialog title rather than the load title.
    try {
      // Writes the updated store back over the file it was read from, with the same password.
      KeyStoreHelper.persistKeyStore(keyStore, keyStoreLocation, storePass);
      
    } catch (IOException e) {
      
      // An I/O failure during the write names the key store file.
      errorMessage = TString.change(PDSecurityPlugin.getResourceString("STR_IO_SAVE_ERROR_"), 
                                    "%1", keyStoreLocation);
      String dialogTitle = PDSecurityPlugin.getResourceString ("STR_KEYSTORE_SAVE_ERROR_");
      
      IStatus status = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES,
    		  										IStatus.ERROR,  errorMessage, e);
      ErrorDialog.openError  (PDSecurityPlugin.getActiveWorkbenchShell(),  PDSecurityPlugin.getResourceString("SEC_MSG"), dialogTitle, status);

      return false;
      
    } catch (CertificateException e) {
      errorMessage = TString.change(PDSecurityPlugin.getResourceString("STR_CERTIFICATE_STORE_ERROR_"), "%1", keyStoreLocation);
  
      String dialogTitle = PDSecurityPlugin.getResourceString("STR_KEYSTORE_SAVE_ERROR_");
    
      IStatus status = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES,
    		  										IStatus.ERROR, errorMessage, e);
      ErrorDialog.openError  (PDSecurityPlugin.getActiveWorkbenchShell(),  PDSecurityPlugin.getResourceString("SEC_MSG"), dialogTitle, status);

      return false;
    } catch (KeyStoreException e) {
      
      errorMessage = TString.change(PDSecurityPlugin.getResourceString("STR_UNINIT_KEYSTORE_ERROR_"), "%1", PDSecurityPlugin.getDefault().getKeyStoreLocation() );
        
      String dialogTitle = PDSecurityPlugin.getResourceString("STR_KEYSTORE_SAVE_ERROR_");
      
      IStatus status = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES,
    		  										IStatus.ERROR, errorMessage, e);
      ErrorDialog.openError  (PDSecurityPlugin.getActiveWorkbenchShell(),  PDSecurityPlugin.getResourceString("SEC_MSG"), dialogTitle, status);
 
      return false;
      
    } catch (NoSuchAlgorithmException e) {
  
      // Same message as the load-time algorithm error, shown under the save title.
      errorMessage = TString.change(PDSecurityPlugin.getResourceString("STR_ALGORITHM_ERROR_"), "%1", PDSecurityPlugin.getDefault().getKeyStoreLocation() );
    
      String dialogTitle = PDSecurityPlugin.getResourceString("STR_KEYSTORE_SAVE_ERROR_");
      
      IStatus status = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES,
    		  										IStatus.ERROR, errorMessage, e);
      ErrorDialog.openError  (PDSecurityPlugin.getActiveWorkbenchShell(),  PDSecurityPlugin.getResourceString("SEC_MSG"), dialogTitle, status);

      return false;
    }

   // Reached only when both load and save succeeded; performFinish passes this value back to the
   // wizard.
   return true;
  }

  /**
   * Re-evaluates page completion whenever the security UI reports a change.
   */
  public void handleEvent(Event event) {
    
    // Runs for every event the security UI sends, so page completion follows the UI's state.
    setPageComplete(determinePageCompletion());
  }
  
  /**
   * Load current default key store if present
   * this will be the source key store.
   * 
   * @return source KeyStore
   * @throws IOException
   * @throws CertificateException
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   * @throws NoSuchProviderException
   */
  private KeyStore getKeyStore()
    throws IOException,
           CertificateException,
           KeyStoreException,
           NoSuchAlgorithmException,
           NoSuchProviderException {
      
    // Opens the store at the plugin's key store location with the workspace name as password; each
    // checked exception passes straight to finish, which maps it to its own message.
    return KeyStoreHelper.createKeyStore(PDSecurityPlugin.getKeyStoreLocation(), PDSecurityPlugin.getWorkspaceName());
  }
  

}
