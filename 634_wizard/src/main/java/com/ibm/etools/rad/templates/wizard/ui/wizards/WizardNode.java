package com.ibm.etools.rad.templates.wizard.ui.wizards;

import com.ibm.etools.rad.templates.util.ConfigurationUtil;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.plugin.TWPlugin;
import com.ibm.etools.rad.templates.wizard.ui.dialogs.ProgressMessageDialog;
import com.ibm.etools.rad.templates.wizard.ui.pages.TemplateSelectionPage;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.graphics.Point;

//the wizard node
public class WizardNode implements IWizardNode
{
	//message that is displayed while loading the wizard
	private static final String LOADING_MESSAGE = ResourceHandler.getString("LOADING_MESSAGE");
	
	//the project configuration wizard
	protected IWizard _wizard;

	//the current template location
	protected IFolder _templateLocation;
	
	//the template selection page that created me
	protected TemplateSelectionPage _templateSelectionPage;

	//create this wizard node
	public WizardNode(TemplateSelectionPage templateSelectionPage, IFolder templateLocation)
	{
		_templateSelectionPage = templateSelectionPage;
		_templateLocation = templateLocation;
	}
	
	//create the wizard
	public Wizard createWizard()
	{
		//get the template selection wizard
		TemplateSelectionWizard wiz = (TemplateSelectionWizard)_templateSelectionPage.getWizard();
		
		//open the loading message
		ProgressMessageDialog message = new ProgressMessageDialog(wiz.getShell(),LOADING_MESSAGE);
		// The loading dialog is registered with the manager so that code elsewhere can close it
		// once the wizard has been built.
		message.open();
		WizardManager.getInstance().setLoadMessageDialog(message);
		
		//create the wizard
		TWWizard wizard = new ConfigurationWizard(_templateLocation);

		//Establish the connection to the existing DB - done in another thread
		connectToDatabase();
		
		//initiallize our wizard
	    wizard.init(wiz.getWorkbench(),wiz.getSelection());
		
		//return our wizard
		return wizard;
	}
	
	//call to release resources
	public void dispose()
	{
		if(_wizard != null)
		{
			_wizard.dispose();
			_wizard = null;
		}
	}
	
	//get the wizard page extent
	public Point getExtent()
	{
		return new Point(-1,-1);
	}
	
	//get the wizard
	public IWizard getWizard()
	{
		// The wizard is created once and then cached. dispose clears the cache, so the next call
		// builds a new wizard.
		if(_wizard == null)
		{
			((Wizard)_templateSelectionPage.getWizard()).setNeedsProgressMonitor(true);
			_wizard = createWizard();
		}
		
		return _wizard;
	}
	
	//call to check the wizard creation status
	public boolean isContentCreated()
	{
		return _wizard != null;
	}
	
	//this thread will connect to the RDB
	private static class RDBConnectionThread extends Thread
	{
		//the original connection as defined by the library
		private RDBConnection _origConnection;
		private final WizardNode wizardNode;
	
		public RDBConnectionThread(WizardNode wizardNode, RDBConnection origConnection)
		{
			this.wizardNode = wizardNode;
			_origConnection = origConnection;
		}
		
		public void run()
		{
		    WizardManager wzManager = WizardManager.getInstance();
		    
		    if (_origConnection != null)
		        WizardManager.getInstance().setOriginalDbName(_origConnection.getDbName());
		        
		    try
			{
				//get the current connection
				RDBConnection currentReference = wzManager.getCurrentConnection();
				
				//Point db2j sample connections at the library's sample data sources
				if(wzManager.isNewApplication() && _origConnection.getUrl().indexOf(":db2j:") >= 0)
				{
					IPath libloc = wzManager.getLibraryProject().getLocation();
					IPath drivloc = libloc.append("Sample Data Sources").append("db2j.jar");
					IPath dbloc = libloc.append("Sample Data Sources").append(_origConnection.getDbName());
					
					_origConnection.setClassLocation(drivloc.toOSString());
					// Points a db2j sample connection at the driver and database inside the
					// library's "Sample Data Sources" folder. This happens only for a new
					// application.
					_origConnection.setUrl("jdbc:db2j:"+dbloc.toOSString());
				}
		        
				// Skipped: DatabaseUtil (the relational connection layer) is not built, see the pom;
				// the connection is reported as failed.
//				//If they are the same, ensure the database is connected
//				if(currentReference != null && 
//			        DatabaseUtil.connectionEquals(currentReference, _origConnection))
//			    {
//					RDBDatabase rdbdatabase = DatabaseUtil.getRDBDatabase(currentReference);
					
//					if(rdbdatabase == null)
//					{
//						DatabaseUtil.reconnect(currentReference);
//					}
//				}
//				else
//				{
//					//Disconnect if any
//					DatabaseUtil.closeCurrentConnection();
					
//					DatabaseUtil.connectToOriginal(_origConnection);
//				}
				
//				wzManager.setIsConnectedToOriginalDB(true);
//				return;
				throw new InvocationTargetException(null, "The relational connection layer is not built"); //$NON-NLS-1$
				
			} catch(InvocationTargetException i) {
				wzManager.setIsConnectedToOriginalDB(false);
				TWPlugin.getInstance().logError("Failed to connect "+i.getLocalizedMessage());
				return;
			} catch(NullPointerException n) {
				wzManager.setIsConnectedToOriginalDB(false);
				TWPlugin.getInstance().logError("Failed to connect "+n.getLocalizedMessage());
				return;
			}
		}
	}
	
	//Connect to DB
	private Thread connectToDatabase()
	{
		Thread thread = null;
		
		//Get the original connection as defined by the template
		RDBConnection origConnection = ConfigurationUtil.getMappingRDBConnection(WizardManager.getInstance().getProjectConfiguration());
		
		thread = new RDBConnectionThread(this,origConnection);
		
		//Wait for any running connection thread
		WizardManager.getInstance().joinConnectionThread();
		
		//Pass the thread to the wizard manager
		WizardManager.getInstance().setConnectionThread(thread);
		
		//start the thread
		thread.start();
		
		return thread;
	}
}
