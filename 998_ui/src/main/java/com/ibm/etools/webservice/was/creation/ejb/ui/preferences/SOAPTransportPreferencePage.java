/*
 * Preference page with two radio buttons that choose HTTP or JMS as the SOAP transport, backed by
 * the plugin's shared PersistentSOAPTransportContext. createContents builds the widgets and then
 * initializeValues selects the button matching the stored value. OK and Apply both go through
 * storeValues, which writes JMS if the JMS button is selected and HTTP otherwise. Restore Defaults
 * only changes the widgets, so the default is persisted at the next OK or Apply.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.preferences;

import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class SOAPTransportPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	  private String INFOPOP_PST_PAGE = "com.ibm.etools.webservice.was.creation.ejb.ui.PST0001";
	  private Button http_;
	  private String INFOPOP_PST_RADIO_HTTP = "com.ibm.etools.webservice.was.creation.ejb.ui.PST0002";
	  private Button jms_;
	  private String INFOPOP_PST_RADIO_JMS = "com.ibm.etools.webservice.was.creation.ejb.ui.PST0003";
	 
	  /**
	   * Contructor (called by Workbench)
	   */
	  public SOAPTransportPreferencePage() {
	    super();
	  }
	  
	  /**
	   * Constructs and lays out the preference page.
	   */
	  protected Control createContents(Composite parent) {
	    //create composite to hold everything
	    Composite composite = new Composite(parent, SWT.NULL);		
	    GridLayout layout = new GridLayout();
	    layout.numColumns = 1;
	    composite.setLayout(layout);
	    composite.setToolTipText(getMessage("%TOOLTIP_PST_PAGE"));	//$NON-NLS-1$
	    // Ties the page composite to its help context id, so context help on the page shows that
	    // topic.
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, INFOPOP_PST_PAGE);
	    
	    //create radio buttons

	    http_ = createRadioButton(composite, WebServiceWasCreationEJBUIPlugin.getMessage("%HTTP"));	//$NON-NLS-1$
	    http_.setToolTipText((getMessage("%TOOLTIP_PST_RADIO_HTTP")));
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(http_, INFOPOP_PST_RADIO_HTTP);
	    jms_ = createRadioButton(composite, WebServiceWasCreationEJBUIPlugin.getMessage("%JMS"));
	    jms_.setToolTipText((getMessage("%TOOLTIP_PST_RADIO_JMS")));	
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(jms_, INFOPOP_PST_RADIO_JMS);
	    
	    // Must run after both buttons exist, since it dereferences http_ and jms_; if the stored
	    // value matches neither constant, neither button is selected.
	    initializeValues();

	    return composite;
	  }

	   private String getMessage(String key) {
		  return WebServiceWasCreationEJBUIPlugin.getMessage(key);
		}
	    
	   private Button createRadioButton(Composite parent, String name) {
	    Button button = new Button(parent, SWT.RADIO);
	    button.setText(name);
	    
	    return button;
	  }

	  /**
	   * Set default values.
	   *
	   * @see PreferencePage#performDefaults()
	   */
	  protected void performDefaults() {
	    super.performDefaults();
	    // Only the widgets change here; the stored value stays as it was until storeValues runs.
	    initializeDefaults();
	  }
	  
	  /**
	   * Perform OK.
	   *
	   * @see PreferencePage#performOk()
	   */
	  public boolean performOk() {
	    storeValues();
	    // Always true, so saving never keeps the dialog from closing.
	    return true;
	  }
	  
	  /**
	   * Perform Apply.
	   *
	   * @see PreferencePage#performApply()
	   */
	  protected void performApply() {
	    // Apply saves immediately by reusing OK, and the returned true is discarded.
	    performOk();
	  }
	  
	  /**
	   * Initializes the page when it is created.
	   *
	   * @see IWorkbenchPreferencePage#init
	   */
	  public void init(IWorkbench workbench) {
	  }
	  
	  /**
	   * Initializes the receiver with default values.
	   */
	  private void initializeDefaults() {
		  http_.setSelection(true);
	     
	   }

	  /**
	   * Loads the persisted values into the widgets
	   */
	  private void initializeValues() { 
		  // Reads the same context object that storeValues writes, reached through the plugin
		  // instance.
		  PersistentSOAPTransportContext ctx = WebServiceWasCreationEJBUIPlugin.getInstance().getTransportContext();
		  http_.setSelection(ctx.HttpSoapTransport());
		  jms_.setSelection(ctx.JmsSoapTransport());
	   	  
	   }    
	   
	  /**
	   * Saves the changes from the widgets into the persisted variables
	   */
	  private void storeValues() {
		  // HTTP is the fallback: whenever jms_ is unselected, including when no button is
		  // selected, HTTP is what gets stored.
		  String soapTransport = PersistentSOAPTransportContext.HTTP;
		  PersistentSOAPTransportContext ctx = WebServiceWasCreationEJBUIPlugin.getInstance().getTransportContext();
		  if (jms_.getSelection())
			  soapTransport = PersistentSOAPTransportContext.JMS;
	      ctx.updateSOAPTransport(soapTransport);
	     }
}
