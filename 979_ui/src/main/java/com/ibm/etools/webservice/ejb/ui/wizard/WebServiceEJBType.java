/*
 * Describes an EJB-based web service type for a wizard. handlesSelection accepts a selection only
 * when it holds exactly one enterprise bean, and both processSelection and getProjects rely on it.
 * processSelection then requires that bean to be a stateless session bean, and getProjects gathers
 * the web projects of every EAR containing the bean's project. getFragment builds the ordered
 * wizard pages, with the mappings page depending on the methods page. Server and runtime labels
 * and the module-required flags are plain state that callers set and read back.
 */
package com.ibm.etools.webservice.ejb.ui.wizard;

import com.ibm.etools.common.util.Condition;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.J2EEUtils;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.ui.wizard.BooleanFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.SequenceFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceMappingsFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceServerRuntimeType;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.beans.WebServiceBeanConfigFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.beans.WebServiceBeanMappingsTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.beans.WebServiceBeanMethodsFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.beans.WebServiceBeanMethodsPage;
import com.ibm.etools.webservice.consumption.ui.wizard.ejb.WebServiceEJBConfigFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.ejb.WebServiceEJBHandlerTask;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.ejb.ui.plugin.Log;
import com.ibm.etools.webservice.ejb.ui.plugin.WebServiceEJBUIPlugin;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;

public class WebServiceEJBType implements WebServiceServerRuntimeType {

	public final static String copyright = "(c) Copyright IBM Corporation 2001, 2002.";

	/**
	 * Server and runtime labels are stored only as given by the setters; nothing here sets
	 * defaults, so they stay null until set.
	 */
	private String serverName_;
	private String runtimeName_;
	private boolean isWebModuleRequired_;
	private boolean isEJBModuleRequired_;
	
	public String getName() {
		return WebServiceEJBUIPlugin.getMessage("%WEBSERVICETYPE_NAME_EJB");
	}
	
	public String getDescription() {
		return WebServiceEJBUIPlugin.getMessage("%WEBSERVICETYPE_DESC_EJB");
	}
	
	public String getServerLabel() {
		return serverName_;
	}
	
	public void setServerLabel(String serverName) {
		serverName_ = serverName;
	}

	public String getRuntimeLabel() {
		return runtimeName_;
	}
	
	public void setRuntimeLabel(String runtimeName) {
		runtimeName_ = runtimeName;
	}

	/**
	 * Returns the same localized text as getName.
	 */
	public String getWebServiceTypeLabel() {
		return WebServiceEJBUIPlugin.getMessage("%WEBSERVICETYPE_NAME_EJB");
	}
	
	public boolean isWebModuleRequired() {
		return isWebModuleRequired_;
	}
	
	public void setWebModuleRequired(boolean b) {
		isWebModuleRequired_ = b;
	}

	public boolean isEJBModuleRequired() {
		return isEJBModuleRequired_;
	}
	
	public void setEJBModuleRequired(boolean b) {
		isEJBModuleRequired_ = b;
	}

	/**
	 * True only for a single-element selection whose element is an EnterpriseBean; empty, null or
	 * multi-element selections give false.
	 */
	public boolean handlesSelection(IStructuredSelection selection) {
		if (selection == null || selection.size() != 1)
			return false;
		Object obj = selection.getFirstElement();
		if (obj != null && obj instanceof EnterpriseBean)
			return true;
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webservice.consumption.ui.wizard.WebServiceServerRuntimeType#processSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public IStatus processSelection(IStructuredSelection selection) {

		// Every return builds an IStatus from these locals, so only severity and message change
		// between outcomes.
		String id = "com.ibm.etools.webservice.ejb.ui";
		int severity = IStatus.OK;
		int code = 0;
		String message = "";
		Throwable exception = null;
		
		// A null or empty selection is not an error and yields an OK status with an empty message.
		if (selection == null || selection.size() == 0) {
			return new Status(severity, id, code, message, exception);
		}
		
		int size = selection.size();
		
		// A selection of more than one element passes both size checks untouched, so three
		// selected items fall through to the success status below.
		if (size == 1 && !handlesSelection(selection)) {
			severity = IStatus.ERROR;
			Log.write(this, "processSelection", 1,
						"Cannot process selection");
			message = WebServiceEJBUIPlugin.getMessage(
					"%MSG_CANNOT_PROCESS_SELECTION");
			return new Status(severity, id, code, message, exception);
		}
		
		// The cast is sound because handlesSelection has just confirmed a single EnterpriseBean.
		if (size == 1 && handlesSelection(selection)) {
			EnterpriseBean ejb = (EnterpriseBean) selection.getFirstElement();
			
			// The session check runs first so that only beans reporting themselves as session
			// beans reach the Session cast below.
			if (!ejb.isSession()) {
				severity = IStatus.ERROR;
				Log.write(this, "processSelection", 1,
							"Selected EJB is not session EJB.");
				message = WebServiceEJBUIPlugin.getMessage(
						"%MSG_EJB_NOT_SESSION", 
						new String[] { ejb.getEjbClassName() });
				return new Status(severity, id, code, message, exception);
			}
			
			// session type 1 is stateless
			if ( ((Session) ejb).getValueSessionType() != 1) {
				severity = IStatus.ERROR;
				Log.write(this, "processSelection", 1,
							"Selected EJB is not stateless EJB.");
				message = WebServiceEJBUIPlugin.getMessage(
						"%MSG_EJB_NOT_STATELESS", 
						new String[] { ejb.getEjbClassName() });
				return new Status(severity, id, code, message, exception);
			}
		}
	
		Log.write(this, "processSelection", 1,
					"Successfully processed selection.");
		return new Status(severity, id, code, message, exception); 
	}

	/**
	 * Without a handled selection every workspace project is offered as a candidate.
	 */
	public IProject[] getProjects(IStructuredSelection selection) {
		if (!handlesSelection(selection))
			return ResourceUtils.getWorkspaceRoot().getProjects();		
		
		EnterpriseBean ejb = (EnterpriseBean) selection.getFirstElement();
		// Finds the EARs that contain the bean's own project; web projects are then drawn from
		// each of them.
		EARNatureRuntime [] ejbEARProjects = J2EEUtils.getEJBEARProjects(J2EEUtils.getProjectFromEJB(ejb));
		EARNatureRuntime ejbearProject;
		Vector webProjects = new Vector();
	
		for (int i=0;i<ejbEARProjects.length;i++) {
			ejbearProject = ejbEARProjects[i];
			// Merging without duplicates means a web project shared by two EARs appears once in
			// the result.
			mergeVectors(webProjects,J2EEUtils.getWebProjects(ejbearProject));
		}
			
		IProject[] iprojects = J2EEUtils.getIProjectsFromJ2EENatures(webProjects);
		return iprojects;
	}

	/**
	 * Each call builds a fresh fragment tree bound to the given model.
	 */
	public WizardFragment getFragment(final Model model) {
		
		WebServiceBeanMethodsFragment methodsFrag = new WebServiceBeanMethodsFragment(model);

		WizardFragment mappingsFrag = new WebServiceMappingsFragment(model, (byte)4);
		WebServiceBeanMappingsTaskFactory taskFactory = new WebServiceBeanMappingsTaskFactory((byte)4, model);
		
		// The condition is evaluated later, when the wizard navigates, and reads the methods
		// page's state. That page must therefore have been created by then.
		Condition condition = new Condition() {
			public boolean evaluate(Object context) {
				return ((WebServiceBeanMethodsPage) methodsFrag.getPage()).isMappingsPageEnabled();
			}
		};
		
		// Wrapping makes the mappings page and its task factory apply only while the condition
		// holds.
		mappingsFrag = new BooleanFragment(mappingsFrag, null, condition, null, taskFactory);
		
		// Pages run in insertion order. Methods precedes mappings because the mappings condition
		// depends on the methods page.
		SequenceFragment frag = new SequenceFragment(null, null);
		frag.add(new WebServiceEJBConfigFragment(model));
		frag.add(new WebServiceBeanConfigFragment(model, (byte)1));
		frag.add(methodsFrag);
		frag.add(mappingsFrag);
		
		return frag;
	}

	/**
	 * A new handler task is created for every call, so no state is shared between selections.
	 */
	public Task getSelectionHandlerTask(IStructuredSelection selection) {
		return new WebServiceEJBHandlerTask(selection);
	}
	
	/**
	 * Lets lists and combo boxes display the type by its localized name.
	 */
	public String toString() {
		return getName();
	}
	
	/**
	 * Appends to the first vector, in order, each element of the second that it does not already
	 * contain. The first vector is changed in place, and the second is never changed.
	 */
	private void mergeVectors(Vector theJ2EENatures, Vector otherJ2EENatures) {
		Enumeration natures = otherJ2EENatures.elements();
		while (natures.hasMoreElements()) {
			Object thisItem = natures.nextElement();
			if (!theJ2EENatures.contains(thisItem))
				theJ2EENatures.addElement(thisItem);
		}	
	}
}
