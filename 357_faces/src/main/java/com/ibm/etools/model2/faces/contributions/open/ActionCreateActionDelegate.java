/*
 * Handles a create request on a Faces action node: it reads the node's name, opens the managed
 * bean wizard, and copies the wizard's result back onto the node. run first splits the provider
 * name into a managed bean part and an optional action part with checkFacesActionName. In a Faces
 * project it then checks whether that bean or action already exists and realizes the provider if
 * so. Only after these checks does invokeWizard prime the wizard from the parsed names and the
 * node's drawn outgoing edges. On OK, processWizardResult renames the provider. The parsed names
 * live in instance fields, so these steps must run in this order.
 */
package com.ibm.etools.model2.faces.contributions.open;

import com.ibm.etools.model2.base.Assert;
import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.model2.contributions.reference.resolution.providers.RefResContribMgr;
import com.ibm.etools.model2.faces.Logger;
import com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider;
import com.ibm.etools.model2.faces.graphical.providers.model.FacesManagedBeanHelper;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesOutcomeReferenceProvider;
import com.ibm.etools.model2.faces.nls.ResourceHandler;
import com.ibm.etools.model2.faces.util.FacesUtils;
import com.ibm.etools.model2.faces.util.FacesWizardUtils;
import com.ibm.etools.model2.faces.wizards.mb.IMBRegionData;
import com.ibm.etools.model2.faces.wizards.mb.MBWizard;
import com.ibm.etools.model2.providers.IProvider;
import com.ibm.etools.model2.providers.edge.IEdgeProvider;
import com.ibm.etools.model2.providers.reference.resolution.IReferenceResolutionProvider;
import com.ibm.etools.web.diagram.contributions.actions.IContributedAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ActionCreateActionDelegate extends ActionOpenActionDelegate {
	
	/**
	 * Set by checkFacesActionName and overwritten from the wizard's output by processWizardResult;
	 * the values stay on the instance between calls.
	 */
	private String managedBeanName = "";
	private String facesActionName = "";
    private String providerName = "";
	
	public boolean run(IContributedAction action, ActionModelProvider provider)
	{
		boolean successfulInvocation = true;

        // A provider with no project fails at once, and no dialog or wizard is shown.
        this.project = getProject(provider);
        if (project == null)
        {
            successfulInvocation = false;
        }
		
		if (successfulInvocation)
		{			
			if (checkFacesActionName(provider)) 
			{
				// In a project that is not a Faces project, both existence checks are skipped and
				// the wizard opens directly.
				if (FacesUtils.isFacesProject(project)) 
				{
                    // The names are equal only when the provider name had no dot, because
                    // checkFacesActionName then copies it whole into managedBeanName; a name such
                    // as myBean.doSave goes to the action check instead.
                    if (this.managedBeanName.equals(providerName))
                    {
                	   if (!checkManagedBeanExistance(this.managedBeanName, provider)) 
                	   {			
                		   successfulInvocation = false;
                	   }
                    }
                    else
                    {
                        if (!checkFacesActionExistance(providerName, provider))
                        {
                            successfulInvocation = false;
                        }
                    }
				}
				if (successfulInvocation) 
				{
				    successfulInvocation = invokeWizard(project, provider);
				}
			} 
		}
		return successfulInvocation;
	}
    
    /**
     * Assigned at the start of run and passed to invokeWizard.
     */
    IProject project = null;

	private IProject getProject(IProvider provider) {
		return provider.getProject();
	}
	
	/**
	 * Accepts a name with at most one dot. For example, myBean gives a bean of myBean, while
	 * myBean.doSave gives a bean of myBean and an action of doSave. An empty name, or one like
	 * a.b.c with two dots, shows an error dialog and returns false.
	 */
	private boolean checkFacesActionName(ActionModelProvider provider) {
		boolean successfulInvocation = true;
        int numDots = -1;

        providerName = provider.getName();
        Assert.isNotNull(providerName);
		
		if (WizardUtils.isEmpty(providerName)) {
			CommonDialogManager.openErrorDialog(ResourceHandler.getString("wizards.common.error.mbname.verybad"));
			successfulInvocation = false;
		}
		else
		{
            //We need to guard against too many dots in the Action name.
            //If there are too many, we may be confused about which part is the
            //mbname.

            numDots = WizardUtils.dots(providerName);
            Assert.isNotLessThan(numDots, 0);

            if (numDots > 1)
            {
                CommonDialogManager.openErrorDialog(ResourceHandler.getString("wizards.common.error.checkDotsInName"));					
                successfulInvocation = false;
            }
        }

		if (successfulInvocation)
		{
            // With no dots the whole name is the bean name; the single-dot case is the only other
            // one that can reach here.
            if (numDots == 0)
            {
                this.managedBeanName = providerName;
            }
            else
            {
                //There is one Action part and an mbname part
                StringTokenizer st = new StringTokenizer(providerName, ".");
                Assert.isEqual(st.countTokens(), 2);
                this.managedBeanName = st.nextToken();
                this.facesActionName = st.nextToken();
            }
		}
		return successfulInvocation;
	}


	/**
	 * A missing bean is not a failure; it returns true so the wizard can create it. A bean that is
	 * found but whose provider stays unrealized after performRealization is logged and returns
	 * false.
	 */
	private boolean checkManagedBeanExistance(String mbName, ActionModelProvider provider) {
		boolean successfulInvocation = true;
	
		FacesManagedBeanHelper helper = getManagedBeanHelper(provider);
		
		if (helper.findManagedBean(mbName) != null) 
		{
			provider.performRealization();
			
			if (!provider.isRealized())
			{
				Logger.log(4, "Index failure.... This Faces action is not realized when it should be..." + mbName );
				successfulInvocation = false;
			}
		}
		
		// The helper is released on every path, after the lookup and realization are finished.
		helper.release();
		
		return successfulInvocation;		
	}	

	/**
	 * Works like checkManagedBeanExistance, but looks up the full dotted name as an action.
	 */
	private boolean checkFacesActionExistance(String providerName, ActionModelProvider provider) {
		boolean successfulInvocation = true;
	
		FacesManagedBeanHelper helper = getManagedBeanHelper(provider);

		FacesManagedBeanHelper.FacesActionHelper actionHelper = helper.findAction(providerName);

		if (actionHelper != null) 
		{
			provider.performRealization();
			
			if (!provider.isRealized())
			{
				Logger.log(4, "Index failure.... This Faces action is not realized when it should be..." + providerName );
				successfulInvocation = false;
			}
		}
		
		helper.release();
		
		return successfulInvocation;		
	}	
	
	/**
	 * Returns true only when the user finishes the wizard with OK. Cancelling leaves the provider
	 * unchanged and returns false.
	 */
	private boolean invokeWizard(IProject project, ActionModelProvider provider) {
	    boolean successfulInvocation = false;
	    MBWizard wizard = new MBWizard(this.managedBeanName, true);
	    IMBRegionData data = (IMBRegionData) wizard.getRegionData();
	    data.setProject(project);
	    StructuredSelection selection = new StructuredSelection(project);
	    wizard.init(PlatformUI.getWorkbench(), selection);
	    Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	    WizardDialog wizardDialog = new WizardDialog(shell, wizard);
	    // Priming happens before wizardDialog.create(), so the region data already holds the names
	    // and outcomes when the dialog builds its pages.
	    primeWizard(provider, data);
	    wizardDialog.create();
	    if (Window.OK == wizardDialog.open()) {
	    	processWizardResult(provider, data);
	    	successfulInvocation = true;
	    }
	    return successfulInvocation;
	}

    /**
     * Asks for a generated backing bean and derives its class prefix from the bean name. It sets
     * the method to the parsed action part, which may be empty, and then composes the bean entry
     * from the bean name and fully qualified class name.
     */
    private void primeWizard(ActionModelProvider provider, IMBRegionData data)
    {
    	FacesWizardUtils.setGenerateBacking(data);
	    FacesWizardUtils.setManagedBeanName(data, this.managedBeanName);
	    FacesWizardUtils.setPrefix(data, FacesWizardUtils.managedBeanName2Classname(this.managedBeanName));
	    FacesWizardUtils.setMethodName(data, this.facesActionName);
	    FacesWizardUtils.composeManagedBean(data, this.managedBeanName, FacesWizardUtils.getFQClassname(data));

        primeWizardWithDrawnOutcomes(provider, data);
    }

    private void primeWizardWithDrawnOutcomes(ActionModelProvider provider, IMBRegionData data)
    {
		// If the node has no outgoing edges, the wizard's default outcomes are kept; otherwise
		// they are cleared and rebuilt from the drawn edges.
		if (provider.getOutputs().size() > 0) {
			FacesWizardUtils.clearOutcomes(data);	    		
			ArrayList outputs = provider.getOutputs();
			Iterator iter = outputs.iterator();
			while (iter.hasNext()) {
				IEdgeProvider edgeProvider = (IEdgeProvider)iter.next();
				// Only local forward edges become outcomes, and other edge kinds are skipped.
				if (edgeProvider.getProviderId().equals("com.ibm.etools.struts.graphical.providers.edge.ActionMappingLocalForwardEdgeProvider")) {
					IProvider actionMappingProvider = edgeProvider.getTargetProvider();
					String outcomePath = "";
					ArrayList refresList = RefResContribMgr.getReferenceResolutionProviderInstancesForModelProviderAndReferenceProvider(actionMappingProvider.getProviderId(), "com.ibm.etools.struts.graphical.providers.reference.ActionMappingLocalForwardReferenceProvider");
					//Only the first reference resolution provider is used
					if (refresList != null && !refresList.isEmpty()) {
						IReferenceResolutionProvider resolutionProvider = (IReferenceResolutionProvider)refresList.get(0);
						FacesOutcomeReferenceProvider ruleRefProvider = (FacesOutcomeReferenceProvider) resolutionProvider.synthReference("com.ibm.etools.struts.graphical.providers.reference.ActionMappingLocalForwardReferenceProvider", edgeProvider.getTargetProvider(), edgeProvider.getProviderContext());
						outcomePath = ruleRefProvider.getRootRelativePath();						
					}
					// When no resolution provider is registered, an outcome with an empty path is
					// still added for the edge.
					FacesWizardUtils.addOutcome(data, outcomePath);
				}
			}
		}    	    	
    }
    
	/**
	 * If the wizard returns an empty bean name, this only logs it and leaves the provider name as
	 * it was.
	 */
	private void processWizardResult(ActionModelProvider provider, IMBRegionData data) {
	    String fullName = "";
	    this.managedBeanName = FacesWizardUtils.getManagedBeanName(data);
	    this.facesActionName = FacesWizardUtils.getActionFieldName(data);
	    if (WizardUtils.isEmpty(this.managedBeanName)) 
	    {
	    	Logger.log(4, "mbn is empty");
	    }
	    else
	    {
		    if (WizardUtils.isEmpty(this.facesActionName)) 
		    {
		    	fullName = this.managedBeanName;
		    }
		    else
		    {
		    	// With bean myBean and action field doSave, the two parts are joined by dotAppend;
		    	// with an empty action field, the name is just myBean.
		    	fullName = WizardUtils.dotAppend(new String[] {this.managedBeanName, this.facesActionName});	    	
		    }
		    // setName is called only when the composed name differs from the current one.
		    if (!provider.getName().equals(fullName))
		    {
		    	provider.setName(fullName);
		    }
	    }
	}	
}
