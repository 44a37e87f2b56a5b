/*
 * Creates a Faces navigation outcome edge from either an action node or a web page. Each run first
 * makes sure the project has the JSF feature. It then opens the navigation edit dialog, filled in
 * from the edge and its source, and on OK names the edge with the entered outcome. Both runs
 * return true whether the dialog is confirmed or cancelled. Adding the feature builds a composed
 * workspace operation, validates the project's web settings state, runs the operation on the UI
 * thread, and then refreshes the project's taglib registry.
 */
package com.ibm.etools.model2.faces.contributions.open;

import com.ibm.etools.emf.workbench.ui.listeners.ValidateEditListener;
import com.ibm.etools.j2ee.common.ui.WorkspaceModifyComposedOperation;
import com.ibm.etools.model2.faces.graphical.FacesNavigationEditDialog;
import com.ibm.etools.model2.faces.graphical.providers.edge.FacesOutcomeEdgeProvider;
import com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.generator.FacesReferenceGeneratorProvider;
import com.ibm.etools.model2.providers.edge.IEdgeProvider;
import com.ibm.etools.model2.web.providers.model.WebPageProvider;
import com.ibm.etools.web.diagram.contributions.actions.IContributedAction;
import com.ibm.etools.webtools.nls.ResourceHandler;
import com.ibm.etools.webtools.webproject.IWebProjectFeature;
import com.ibm.etools.webtools.webproject.WebProjectFeatureData;
import com.ibm.etools.webtools.webproject.WebProjectWizardRegistryReader;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.itp.wt.ui.RunnableWithProgressWrapper;
import com.ibm.itp.wt.ui.WebSettingsStateInputProvider;
import com.ibm.iwt.webproject.WebProjectFeatureUpdateOperation;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.wtp.emf.workbench.validate.edit.ResourceStateValidatorImpl;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;

public class FacesOutcomeEdgeCreateActionDelegate extends FacesOutcomeEdgeOpenActionDelegate 
{
    
    /**
     * Feature id that is searched for in the project's feature list and in the registry's feature
     * data.
     */
    public final static String JSF_FEATURE_ID = "jsf.ri.v600";
	/**
	 * For an action source, the from-outcome is the label of the source of the action's first
	 * incoming edge, or empty when it has none. The action reference comes from the action's name
	 * through addMethodValueExpression.
	 */
	protected boolean run(IContributedAction action, FacesOutcomeEdgeProvider edge, ActionModelProvider sourcefm)
	{
		addFacesToProject(edge.getProject());
		
        ArrayList edgeProviders = sourcefm.getInputs();
    	String fromOutcome = "";
    	if (edgeProviders.size() > 0) {
    		fromOutcome = ((IEdgeProvider)edgeProviders.get(0)).getSourceProvider().getDirectEditLabelText();
    	}

		FacesNavigationEditDialog navDialog = new FacesNavigationEditDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
																	edge.getEdgeLabelText(),
																	FacesReferenceGeneratorProvider.addMethodValueExpression(sourcefm.getName()), 
																	fromOutcome,
																	edge.getTargetProvider().getDirectEditLabelText(),
																	false, false,
																	edge.getProject(), true);
    	navDialog.open();
    	if (navDialog.getReturnCode() == Window.OK) 
    	{
    		String newOutcome = navDialog.getNewOutcomeName();
    		// An empty or null outcome is stored as the wildcard "*", so the edge always gets a
    		// non-empty name.
    		if (newOutcome == null || newOutcome.equals(""))
    		{
    			newOutcome = "*";
    		}
            edge.setName(newOutcome);
    	}
		return true;
	}

	/**
	 * For a page source, no action reference is passed and the page path is used as the from-view;
	 * otherwise it matches the action-source run.
	 */
	protected boolean run(IContributedAction action, FacesOutcomeEdgeProvider edge, WebPageProvider sourceWpp)
	{
	    addFacesToProject(edge.getProject());
	    
		FacesNavigationEditDialog navDialog = new FacesNavigationEditDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
																	edge.getEdgeLabelText(),
																	null, sourceWpp.getPath(),
																	edge.getTargetProvider().getDirectEditLabelText(),
																	false, false,
																	edge.getProject(), true);
	
	    navDialog.open();
	    if (navDialog.getReturnCode() == Window.OK) 
	    {
	    	String newOutcome = navDialog.getNewOutcomeName();
	    	if (newOutcome == null || newOutcome.equals(""))
	    	{
	    	    newOutcome = "*";
	    	}
	        edge.setName(newOutcome);
	    }
		return true;
	}		
	
	private void addFacesToProject(IProject project) {
	    addFeatureIfNeeded(project);	    
	}

	/**
	 * Does nothing when the project's runtime already lists the JSF feature.
	 */
	private void addFeatureIfNeeded(IProject project) {
	    String[] ids = WebNatureRuntimeUtilities.getRuntime(project).getFeatureIds();
	    boolean found = false;
	    for (int i=0; i<ids.length; i++) {
	        if (ids[i].equals(JSF_FEATURE_ID)) {
	            found = true;
	            break;
	        }
	    }
	    
	    if (!found) {
	       WebProjectInfo info = new WebProjectInfo();
	       info.setProject(project);
	       info.addFeatureId(JSF_FEATURE_ID);

	       WorkspaceModifyComposedOperation op = new WorkspaceModifyComposedOperation();
			WebProjectFeatureUpdateOperation featureUpdateOp = new WebProjectFeatureUpdateOperation(
					info);

			// The feature update operation is always added first; the registered feature's own
			// operation, if found, is added after it.
			op.addRunnable(new RunnableWithProgressWrapper(featureUpdateOp));

			boolean opAdded = false;
			
			try {
			    WebProjectWizardRegistryReader reader = new WebProjectWizardRegistryReader();
			    WebProjectFeatureData[] data = reader.getFeatureData(1);
			    for (int i=0;i < data.length; i++) {
			        WebProjectFeatureData wpfd = data[i];
			        if (wpfd.getId().equals(JSF_FEATURE_ID)) {
			            IWebProjectFeature feature = (IWebProjectFeature) wpfd.getFeature();
			            op.addRunnable(feature.createFeatureOperation(info));
			            opAdded = true;
			            break;
			        }
			    }		    	    
			}
			catch (CoreException e) {
			    ErrorDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.getString("Error"), 
			            ResourceHandler.getString("Error_adding_feature"), e.getStatus());
			    
			}
			
			NullProgressMonitor pm = new NullProgressMonitor();
			// The composed operation runs only when the registry supplied the JSF feature and the
			// settings state validates OK; ModalContext.run with fork false runs it on the calling
			// UI thread.
			if (opAdded) {
			    try {
			        
			        // Validate the project
					ValidateEditListener listener = new ValidateEditListener(null, 
					        new ResourceStateValidatorImpl(new WebSettingsStateInputProvider(project)));
					listener.setShell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());

					IStatus result = listener.validateState();					
					if ( result.isOK() )
			        	ModalContext.run(op, false, pm, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay());

			    }
			    catch (InvocationTargetException e) {
					// Failures inside the operation come wrapped; a CoreException shows its
					// status, and any other cause shows a general message.
					Throwable t = e.getTargetException();
					if (t instanceof CoreException) {
					    ErrorDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.getString("Error"), 
					            ResourceHandler.getString("Error_adding_feature"), ((CoreException)t).getStatus());
					}
					else {
					    MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.getString("Error"), 
					            ResourceHandler.getString("Error_updating_Web_Properties"));
					}
			    }
			    catch (InterruptedException e) {					
					// No handling required
				}
			}			
			// Refresh the taglib registry of the project
			J2EEWebNatureRuntime j2eeWebProjectClasspathInfo = J2EEWebNatureRuntime.getRuntime(project);
	        // The taglib registry is refreshed whenever the feature was missing, even if the
	        // operation did not run or failed.
	        j2eeWebProjectClasspathInfo.getTaglibRegistry().refresh();
	       
	    }

	}
}
