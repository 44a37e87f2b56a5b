/*
 * Drives a wizard that generates a sample application from a selected proxy source file. init
 * builds the page sequence (a web service fragment holding a sample fragment) and installs it
 * before calling super.init. addPages then runs a client project task and fills a BindingInfo from
 * the selected resource's path. It ends by enabling the test proxy on the model's web service
 * element.
 */
package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.beans.models.BindingInfo;
import com.ibm.etools.webservice.consumption.command.WebServiceClientProjectHandlerTask;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.client.WebServiceSampleFragment;
import com.ibm.etools.webservice.context.ScenarioContext;
import com.ibm.etools.webservice.context.ScenarioDefaults;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.plugin.WebServicePlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for generating sample from a proxy.
 */

public class ProxyToSampleApplicationWizard extends WebServiceWizard {
    public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
 
    public ProxyToSampleApplicationWizard( ){ 
        super(); 
        setWindowTitle(WebServiceConsumptionSOAPUIPlugin.getMessage("%WIZARD_TITLE_SAMPLE"));
        this.setNeedsProgressMonitor(true);
    }
    
 
    public void addPages() {
		Model model = getModel();
		WebServiceElement wSelement = WebServiceElement.getWebServiceElement(model);
	
		// pre-work steps for code generation    	
    	 MultiTask task = new MultiTask("ProxyToSampleApplicationWizard", "ProxyToSampleApplicationWizard");
    	 // The task gets this wizard's model and status monitor, the same ones the pages use.
    	 task.setModel(getModel()); 
		 task.setStatusMonitor(getStatusMonitor());
    	 Task ws_client = new WebServiceClientProjectHandlerTask ( getSelection() ) ; 	
    	 task.add(ws_client); 
    	 // The task runs here, while pages are being added, before any page is shown.
    	 task.execute();

    	 //  BindingInfo object               
    	 BindingInfo theSelectedBindingInfo = new BindingInfo(wSelement,"theSelectedBindingInfo");
  	
	   	 try {
	   	 //  obtain property values from the selected resource	
	   	 // set the properties for the selected BindingInfo object
	    	
    	 IResource r = ResourceUtils.getResourceFromSelection(getSelection().getFirstElement());
    	 IPath p =  r.getFullPath();	
    	     	 
    	 // For /Proj/src/com/x/StockProxy.java, removing the extension and taking the last segment
    	 // gives the base name StockProxy.
    	 IPath pp = p.removeFileExtension();
    	 String proxyBN = pp.lastSegment();
	     theSelectedBindingInfo.setProxyPackagePathName(ResourceUtils.getJavaResourcePackageName(p)); 
	     theSelectedBindingInfo.setProxyBaseName(proxyBN);
	     // This is the Java source location of the project that owns the proxy, not the proxy
	     // file's own folder.
	     String proxyFolderPath = ResourceUtils.getJavaSourceLocation(ResourceUtils.getProjectOf(p)).toString();
	     theSelectedBindingInfo.setProxyFolderPathName(proxyFolderPath);	     	
	     
	     theSelectedBindingInfo.setProxyCodegen(true);
	     theSelectedBindingInfo.setSampleCodegenEnabled(true);
			 
	     ScenarioContext scenarioContext = WebServicePlugin.getInstance().getScenarioContext();
	    	
		 // The launch flag follows the plugin's shared scenario context, not the copy made in
		 // init.
		 if(scenarioContext.isLaunchSampleEnabled())
		 	theSelectedBindingInfo.setSampleLaunchEnabled(true);
		 else
		 	theSelectedBindingInfo.setSampleLaunchEnabled(false);
		 	
		 theSelectedBindingInfo.setTestClientEnabled(true);
		 	 		 
    	 } catch (Exception e) {
    	 	System.out.println("Exception thrown " + e);
    	 }
    	 
    	  // Runs whether or not the binding setup succeeded.
    	  wSelement.setTestProxyEnabled(true);    	 
    }
    
    
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        // The sample type override is applied to the context returned by copy(), which is passed
        // only to the sample fragment below.
        ScenarioContext scenarioContext = WebServicePlugin.getInstance().getScenarioContext().copy();
        if( scenarioContext.isUTCSelected() ) {
            scenarioContext.setWebSampleTypeID(ScenarioDefaults.getWebSampleDefaultID());
        }
        SequenceFragment seqFrag =
            new WebServiceWizardFragment(getModel());
        WizardFragment sampleFragment = new WebServiceSampleFragment(getModel(), scenarioContext);
        seqFrag.add(sampleFragment);
        WizardFragmentManager fm = new WizardFragmentManager(seqFrag, false, this);
        setFragmentManager(fm);
        super.init(workbench, selection);
    }
    
    /**
     * Always returns true.
     */
    public boolean needsPreviousAndNextButtons(){
        return true;
    }

}
