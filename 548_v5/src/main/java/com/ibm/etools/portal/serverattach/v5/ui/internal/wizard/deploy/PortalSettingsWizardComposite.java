/*
 * Builds the wizard page where the user enters portal settings: HTTP port, base URI, default and
 * personalized home pages, install location and administrator credentials. Each text field reports
 * Modify events to this composite, and each event reruns validatePage, which posts a single error,
 * warning or ready message to the wizard handle. The context string decides whether a bad
 * personalized home page or an empty install location is an error or only a warning. The owning
 * fragment reads the values back through the getters when the page is left.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.deploy;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * WPS server attach wizard composite for entering the portal settings.
 */
public class PortalSettingsWizardComposite extends Composite implements Listener 
{
	private Text txtHttpPort;				
	private Text txtBaseURI;
	private Text txtAdminId;
	private Text txtDefaultPage;
	private Text txtPersonalizedHomePage;
	private Text txtAdminPassword;
	private Text txtInstallLocation;
	
	private IWizardHandle wizard;
	/**
	 * Wizard context name; setContext keeps it non-null, so the equals checks in validatePage
	 * can't throw.
	 */
	private String context = ""; //$NON-NLS-1$
	
	/**
	 * 
	 * @param parent - parent composite
	 * @param wizard - wizard handle that receives the title and validation messages
	 */
	public PortalSettingsWizardComposite(Composite parent,IWizardHandle wizard){
		super(parent,SWT.NONE);		
		this.wizard = wizard;
		
		wizard.setTitle(Messages.getString("PortalSettingsComposite.0")); //$NON-NLS-1$
		wizard.setMessage(Messages.getString("PortalSettingsComposite.1"), IMessageProvider.NONE); //$NON-NLS-1$
		wizard.setImageDescriptor(ServerAttachV5Plugin.getInstance().getImageDescriptor("/wizban/portalservset_wiz")); //$NON-NLS-1$

		// createControl must run first because validatePage reads the text fields; every field is
		// still empty here, so the page opens with the empty-port error until initPage or typing
		// fills the fields.
		createControl();	
		validatePage();
	}
	
	public void createControl(){
		Composite parent = this;
		GridLayout gl;

		parent.setLayout(new GridLayout(1,false));

		// create composite to hold elements
		Group basicSettings = new Group(parent,SWT.NONE);
		basicSettings.setText(Messages.getString("PortalSettingsComposite.2")); //$NON-NLS-1$
		basicSettings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		gl = new GridLayout(2,false);
		basicSettings.setLayout(gl);		
		
		Label l = new Label(basicSettings,SWT.NONE);
		l.setText(Messages.getString("PortalSettingsComposite.3")); //$NON-NLS-1$
		txtHttpPort = new Text(basicSettings,SWT.SINGLE | SWT.BORDER);
		txtHttpPort.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		

		l= new Label(basicSettings,SWT.NONE);
		l.setText(Messages.getString("PortalSettingsComposite.4")); //$NON-NLS-1$
		txtBaseURI = new Text(basicSettings,SWT.SINGLE | SWT.BORDER);
		txtBaseURI.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		l= new Label(basicSettings,SWT.NONE);
		l.setText(Messages.getString("PortalSettingsComposite.5")); //$NON-NLS-1$
		txtDefaultPage = new Text(basicSettings,SWT.SINGLE | SWT.BORDER);
		txtDefaultPage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		l= new Label(basicSettings,SWT.NONE);
		l.setText(Messages.getString("PortalSettingsComposite.6")); //$NON-NLS-1$
		txtPersonalizedHomePage= new Text(basicSettings,SWT.SINGLE | SWT.BORDER);
		txtPersonalizedHomePage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		l= new Label(basicSettings,SWT.NONE);
		l.setText(Messages.getString("PortalSettingsComposite.7")); //$NON-NLS-1$
		txtInstallLocation= new Text(basicSettings,SWT.SINGLE | SWT.BORDER);
		txtInstallLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The first label is left blank to fill the label column, so the note text lands in the
		// second column beneath the install location field.
		l= new Label(basicSettings,SWT.NONE);
		l= new Label(basicSettings,SWT.NONE);
		l.setText(Messages.getString("PortalSettingsComposite.29")); //$NON-NLS-1$

		// create composite to hold elements
		Group advSettings = new Group(parent,SWT.NONE);
		advSettings.setText(Messages.getString("PortalSettingsComposite.8")); //$NON-NLS-1$
		advSettings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		gl = new GridLayout(2,false);
		advSettings.setLayout(gl);		

		l= new Label(advSettings,SWT.NONE);
		l.setText(Messages.getString("PortalSettingsComposite.9")); //$NON-NLS-1$
		txtAdminId= new Text(advSettings,SWT.SINGLE | SWT.BORDER);
		txtAdminId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		l= new Label(advSettings,SWT.NONE);
		l.setText(Messages.getString("PortalSettingsComposite.10")); //$NON-NLS-1$
		txtAdminPassword= new Text(advSettings,SWT.SINGLE | SWT.BORDER);
		txtAdminPassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtAdminPassword.setEchoChar('*');
		
		// From here on an edit in any of the seven fields reruns validatePage through handleEvent.
		txtHttpPort.addListener(SWT.Modify,this);
		txtBaseURI.addListener(SWT.Modify, this);
		txtDefaultPage.addListener(SWT.Modify, this);
		txtAdminId.addListener(SWT.Modify, this);
		txtAdminPassword.addListener(SWT.Modify, this);
		txtInstallLocation.addListener(SWT.Modify, this);
		txtPersonalizedHomePage.addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(this,"com.ibm.etools.portal.serverattach.v5.portalsettingsFrag");  //$NON-NLS-1$
	}
	
	/**
	 * Each setText fires a Modify event, so validatePage runs once per field, and the last run
	 * sees every default. Because the install location stays empty, that run stops at the install
	 * location check: an error in the deployportal, importportal and exportportal contexts, a
	 * warning otherwise.
	 */
	public void initPage(){
		txtHttpPort.setText("9081"); //$NON-NLS-1$
		txtBaseURI.setText("/wps"); //$NON-NLS-1$
		txtDefaultPage.setText("/portal"); //$NON-NLS-1$
		txtAdminId.setText("wpsadmin"); //$NON-NLS-1$
		txtAdminPassword.setText("wpsadmin"); //$NON-NLS-1$
		txtInstallLocation.setText(""); //$NON-NLS-1$
		txtPersonalizedHomePage.setText("/myportal"); //$NON-NLS-1$
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: plain errors, then
	 * context-dependent errors, then warnings, then the ready message with no severity. Warnings
	 * also return false, but handleEvent ignores the result, so the posted message is the only
	 * visible outcome.
	 */
	protected boolean validatePage(){
		if(txtHttpPort.getText().equals("")) { //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.11"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		if(this.getBaseURI().equals("")){ //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.12"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		if(this.getAdminId().equals("")){ //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.13"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		if(this.getAdminPassword().equals("")){ //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.14"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		try{
			// Non-numeric text such as "80a" lands in the catch with message 16; numbers outside 0
			// through 65536, such as "70000" or "-1", get message 15.
			int port = Integer.parseInt(txtHttpPort.getText());
			if ((port < 0) || port > 65536){
				wizard.setMessage(Messages.getString("PortalSettingsComposite.15"), IMessageProvider.ERROR); //$NON-NLS-1$
				return false;
			}
		}catch(NumberFormatException nfe){
				wizard.setMessage(Messages.getString("PortalSettingsComposite.16"), IMessageProvider.ERROR); //$NON-NLS-1$
				return false;
		}
		// The whole string must start with a slash, continue with word characters, spaces, hyphens
		// or slashes, and end on one of those other than a space: "/wps" and "/my portal/" pass,
		// while "/" alone, "wps" and "/wps " fail.
		if(!this.getBaseURI().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")){ //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.17"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		
		// In the three portal contexts these two checks are errors and run before the default
		// page; otherwise the same checks run later as warnings, reusing messages 24 and 26.
		if(context.equals("deployportal") || //$NON-NLS-1$
				context.equals("importportal") || //$NON-NLS-1$
				context.equals("exportportal")) { //$NON-NLS-1$
			if(!this.getPersonalizedHomePage().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) {  //$NON-NLS-1$
				wizard.setMessage(Messages.getString("PortalSettingsComposite.24"), IMessageProvider.ERROR); //$NON-NLS-1$
				return false;
			}
			if(this.getInstallLocation().equals("")) { //$NON-NLS-1$
				wizard.setMessage(Messages.getString("PortalSettingsComposite.26"), IMessageProvider.ERROR); //$NON-NLS-1$
				return false;
			}
		}
		
		if(this.getDefaultPage().equals("")){ //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.18"), IMessageProvider.WARNING); //$NON-NLS-1$
			return false;
		}
		if(!this.getDefaultPage().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")){ //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.20"), IMessageProvider.WARNING); //$NON-NLS-1$
			return false;
		}

		if(this.getPersonalizedHomePage().equals("")){ //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.22"), IMessageProvider.WARNING); //$NON-NLS-1$
			return false;
		}
		
		if(!this.getPersonalizedHomePage().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")){  //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.24"), IMessageProvider.WARNING); //$NON-NLS-1$
			return false;
		}

		if(this.getInstallLocation().equals("")){ //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.26"), IMessageProvider.WARNING); //$NON-NLS-1$
			return false;
		}
				

		wizard.setMessage(Messages.getString("PortalSettingsComposite.28"), IMessageProvider.NONE); //$NON-NLS-1$
		return true;
	}

	public void handleEvent(Event event) {
		validatePage();
	}
	
	/**
	 * Falls back to 9081, the value initPage enters, when the text doesn't parse; values that
	 * parse but are out of range are returned as they are.
	 */
	public int getHttpPort(){
		try{
		return Integer.parseInt(txtHttpPort.getText());
		}catch(NumberFormatException nfe){
			return 9081;
		}
	}
	
	public String getBaseURI(){
		return txtBaseURI.getText();
	}
	
	public String getDefaultPage(){
		return txtDefaultPage.getText();	
	}
	
	public String getPersonalizedHomePage(){
		return txtPersonalizedHomePage.getText();	
	}

	public String getInstallLocation(){
		return txtInstallLocation.getText();	
	}

	public String getAdminId(){
		return txtAdminId.getText();
	}
	
	public String getAdminPassword(){
		return txtAdminPassword.getText();
	}
	
	/**
	 * A null context, as when the task model has no context entry, is stored as the empty string,
	 * so no portal-only rule applies.
	 */
	public void setContext(String ct){
		if (ct == null)
			this.context = ""; //$NON-NLS-1$
		else
			this.context = ct;
	}

}
