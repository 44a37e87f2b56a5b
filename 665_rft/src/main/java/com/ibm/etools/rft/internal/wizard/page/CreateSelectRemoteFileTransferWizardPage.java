/*
 * Creation page for connection data resources with the fixed extension "rft". It delegates the
 * factory list, the creation of new elements and the list of existing instances to the connection
 * data and resource managers. performFinish runs the base creation once. It then looks up the
 * connection data of the resource that was made and keeps it in connectionData.
 */
package com.ibm.etools.rft.internal.wizard.page;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElement;
import com.ibm.etools.rft.internal.provisional.ConnectionDataCreationManager;
import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.provisional.ResourceManager;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.util.List;

import org.eclipse.core.resources.IResource;

public class CreateSelectRemoteFileTransferWizardPage extends CreationWizardPage
{
 public static final String copyright = "(c) Copyright Example Software 2001.";

	protected String id;
	protected IConnectionData connectionData;
 
	/**
	 * Set only for the span of performFinish, so that a nested call made during the base finish
	 * returns at once.
	 */
	private boolean isFinishing = false;

	/**
	 * Constructor
	 */
	public CreateSelectRemoteFileTransferWizardPage(String pageName, String id) 
	{
		super(pageName);
		setImageDescriptor(RFTPluginGraphicResources.getImageDescriptor("rftWiz"));
		this.id = id;
		setTitle(RemoteFileTransferPlugin.getResourceStr("L-CreateSelectRFTWizardTitle"));
		setDescription(RemoteFileTransferPlugin.getResourceStr("L-CreateSelectRFTWizardDescription"));
		setMessage(RemoteFileTransferPlugin.getResourceStr("L-CreateSelectRFTWizardDescription"));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rft.internal.wizard.page.CreationWizardPage#createEditableElement(java.lang.String)
	 */
	public IEditableElement createEditableElement(String id)
	{
		// Delegates to the creation manager with the given id.
		return ConnectionDataCreationManager.getInstance().createConnectionData(id);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rft.internal.wizard.page.CreationWizardPage#getExtension()
	 */
	public String getExtension()
	{
		return "rft";
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rft.internal.wizard.page.CreationWizardPage#getFactories()
	 */
	public List getFactories()
	{
  // A null id offers every registered factory; otherwise only the factories for that single id are
  // returned.
  if (this.id == null)
  {
   return ConnectionDataCreationManager.getInstance().getConnectionDataFactories();
  }
  else 
  {
   return ConnectionDataCreationManager.getConnectionDataFactories(new String[] {this.id});
  } 
 }

	/* (non-Javadoc)
	 * @see com.ibm.etools.rft.internal.wizard.page.CreationWizardPage#getInstances()
	 */
	public List getInstances()
	{
  ConnectionDataCreationManager.getInstance();
  List instanceLst = ResourceManager.getInstance().getConnectionDataLst();
  return instanceLst;
 }

 /**
  * Perform the finishing functions
  * @return true or false
  * @see com.ibm.etools.rft.internal.wizard.page.CreationWizardPage#performFinish()
  */
 public boolean performFinish() 
 {
  boolean okay = true;
  // A reentrant call reports true without doing any work, so the outer call alone decides the
  // result.
  if (isFinishing)
  {
   return okay;
  }
  
  try
  {
   isFinishing = true;
   okay = super.performFinish();

   if (okay) 
   {
    // Look up the connection data of the created resource.
    try 
    {
     IResource resource = getResource();
     // The resource comes from the base page after its finish succeeds; connectionData is left as
     // before if the lookup throws.
     connectionData = ResourceManager.getInstance().getConnectionData(resource);
    }
    catch (Exception e)
    {
     // A failed lookup is only logged, and only when error tracing is on; okay stays true, so
     // Finish still succeeds.
     if (Logger.ERROR) 
     {
      Logger.println("/debug/error", this, "performFinish()", "Cannot find the connection data.", e);
     }
    }
   }
  }
  finally
  {
   // Reset in finally, so that an exception from the base finish does not block later finish
   // attempts.
   isFinishing = false;
  } 

  return okay;
 }
}
