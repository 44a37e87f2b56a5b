/*
 * Describes the server runtime type that turns a stateless session EJB into a web service. It
 * validates the selection, lists candidate web projects and assembles the wizard fragment
 * sequence. handlesSelection accepts a single EnterpriseBean, and processSelection adds the
 * session and stateless checks. getProjects collects web projects from the EAR projects linked to
 * the bean's project. getFragment shares one JavaWSDLParameter among the EJB class, bean config
 * and mappings fragments, and gates the mappings step on the config page; the labels and module
 * flags are plain state set by callers.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard;

import com.ibm.etools.common.util.Condition;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.J2EEUtils;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.ui.wizard.BooleanFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.SequenceFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceServerRuntimeType;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.ejb.WebServiceEJBHandlerTask;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.creation.ui.wizard.beans.WebServiceTPBeanConfigFragment;
import com.ibm.etools.webservice.was.creation.ui.wizard.beans.WebServiceTPBeanConfigPage;
import com.ibm.etools.webservice.was.creation.ui.wizard.beans.WebServiceTPMappingsFragment;
import com.ibm.etools.webservice.was.creation.ui.wizard.beans.WebServiceTPMappingsTaskFactory;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.Log;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;

public class WSEJBWASv5TPType implements WebServiceServerRuntimeType {

	private String serverName_;
	private String runtimeName_;
	private boolean isWebModuleRequired_;
	private boolean isEJBModuleRequired_;

	public String getName() {
		return com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%WS_NAME_EJBWAS5TP");
	}

	public String getDescription() {
		return com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%WS_DESC_EJBWAS5TP");
	}

	public String getServerLabel() {
		return serverName_;
	}

	public void setServerLabel(String serverLabel) {
		serverName_ = serverLabel;
	}

	public String getRuntimeLabel() {
		return runtimeName_;
	}

	public void setRuntimeLabel(String runtimeLabel) {
		runtimeName_ = runtimeLabel;
	}

	public String getWebServiceTypeLabel() {
		return com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%WEBSERVICETYPE_NAME_EJB_TP");
	}

	public boolean isWebModuleRequired() {
		return isWebModuleRequired_;
	}

	public void setWebModuleRequired(boolean isWebModuleRequired) {
		isWebModuleRequired_ = isWebModuleRequired;
	}

	public boolean isEJBModuleRequired() {
		return isEJBModuleRequired_;
	}

	public void setEJBModuleRequired(boolean isEJBMduleRequired) {
		isEJBModuleRequired_ = isEJBMduleRequired;
	}

	/**
	 * True only for exactly one selected element that is an EnterpriseBean; a null or empty
	 * selection, or two or more elements, returns false.
	 */
	public boolean handlesSelection(IStructuredSelection sel) {
		if (sel == null || sel.size() != 1)
			return false;

		Object obj = sel.getFirstElement();
		return obj != null && obj instanceof EnterpriseBean;
	}

	/**
	 * Returns OK or ERROR, and logs a reason before each ERROR and before the final OK.
	 */
	public IStatus processSelection(IStructuredSelection selection) {
		// An absent or empty selection returns OK at once, without logging.
		if (selection == null || selection.size() == 0)
			return new Status(IStatus.OK, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", 0, "", null); //$NON-NLS-1$

		// A single element that is not an EnterpriseBean is rejected; selections of two or more
		// elements skip both single-element branches and reach the OK status below.
		if (selection.size() == 1 && !handlesSelection(selection)) {
			Log.write(this, "processSelection", 1, "Cannot process selection"); //$NON-NLS-1$ //$NON-NLS-2$

			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", 0, com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_CANNOT_PROCESS_SELECTION"), null); //$NON-NLS-1$
		}

		if (selection.size() == 1 && handlesSelection(selection)) {
			EnterpriseBean selectedEJB = (EnterpriseBean) selection.getFirstElement();

			// A bean that is not a session bean gets an error message filled with the bean's class
			// name.
			if (!selectedEJB.isSession()) {
				Log.write(this, "processSelection", 1, "Selected EJB is not session EJB."); //$NON-NLS-1$ //$NON-NLS-2$

				return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", 0, com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_EJB_NOT_SESSION", new String[] { selectedEJB.getEjbClassName()}), null); //$NON-NLS-1$
			}

			// session type value 1 means stateless
			if (((Session) selectedEJB).getSessionType().getValue() != 1) {
				// Reached for a session bean whose type value differs from 1; the error again
				// names the bean class.
				Log.write(this, "processSelection", 1, "Selected EJB is not stateless EJB."); //$NON-NLS-1$ //$NON-NLS-2$

				return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", 0, com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_EJB_NOT_STATELESS", new String[] { selectedEJB.getEjbClassName()}), null); //$NON-NLS-1$
			}
		}

		// Reached for a single stateless session bean and also for any selection of two or more
		// elements.
		Log.write(this, "processSelection", 1, "Successfully processed selection."); //$NON-NLS-1$ //$NON-NLS-2$

		return new Status(IStatus.OK, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", 0, "", null); //$NON-NLS-1$
	}

	/**
	 * For a single selected bean, returns the web projects of each EAR project that J2EEUtils
	 * reports for the bean's project, with duplicates removed.
	 */
	public IProject[] getProjects(IStructuredSelection sel) {
		// When the selection is not a single bean, every project in the workspace is returned.
		if (!handlesSelection(sel))
			return ResourceUtils.getWorkspaceRoot().getProjects();

		EnterpriseBean selectedEJB = (EnterpriseBean) sel.getFirstElement();
		IProject project = J2EEUtils.getProjectFromEJB(selectedEJB);
		EARNatureRuntime[] earProjects = J2EEUtils.getEJBEARProjects(project);
		Vector webProjects = new Vector(); 
		
		// A web project found under several EARs is added once, because mergeVectors skips
		// elements already present.
		for (int i = 0; i < earProjects.length; i++)
		{
			mergeVectors(webProjects, J2EEUtils.getWebProjects(earProjects[i]));
		}
		
		// Converts the collected J2EE natures to IProject handles; with no EAR projects the vector
		// passed here is empty.
		return J2EEUtils.getIProjectsFromJ2EENatures(webProjects);
	}

	/**
	 * Appends each source element not already in target, compared by equals, keeping first-seen
	 * order; e.g. target [A, B] and source [B, C] leave target as [A, B, C]. Time grows with the
	 * product of both sizes, since contains scans target for each element.
	 */
	private void mergeVectors(Vector target, Vector source) {
		for (Enumeration e = source.elements(); e.hasMoreElements(); ) {
			Object o = e.nextElement();
			if (!target.contains(o)) {
				target.addElement(o);
			}
		}
	}

	/**
	 * Builds the step order EJB class, bean config, then conditional mappings; all three share one
	 * new JavaWSDLParameter, so each call starts from a fresh parameter.
	 */
	public WizardFragment getFragment(Model model) {
		JavaWSDLParameter javaWSDLParameter = new JavaWSDLParameter();
		final WebServiceTPBeanConfigFragment tpConfigFragment = new WebServiceTPBeanConfigFragment(model, javaWSDLParameter);
		WebServiceTPMappingsFragment mappingsFragment = new WebServiceTPMappingsFragment(model, javaWSDLParameter, (byte) 0);
		// The condition gates the mappings fragment on the bean config page's mappings flag; its
		// task factory receives the same parameter and model.
		BooleanFragment mappingsConditionalFragment = new BooleanFragment(mappingsFragment, null, new Condition() {
			public boolean evaluate(Object target) {
				// tpConfigFragment is final so the anonymous Condition can read it; the cast
				// assumes its page is a WebServiceTPBeanConfigPage that already exists when the
				// condition is evaluated.
				WebServiceTPBeanConfigPage configPage = (WebServiceTPBeanConfigPage) tpConfigFragment.getPage();
				return configPage.isMappingsPageEnabled();
			}
		}, null, new WebServiceTPMappingsTaskFactory(javaWSDLParameter, model));

		SequenceFragment fragment = new SequenceFragment(null, null);
		fragment.add(new WebServiceTPEJBClassFragment(model, javaWSDLParameter));
		fragment.add(tpConfigFragment);
		fragment.add(mappingsConditionalFragment);
		return fragment;
	}

	/**
	 * Hands the raw selection to a WebServiceEJBHandlerTask; no validation is done here.
	 */
	public Task getSelectionHandlerTask(IStructuredSelection selection) {
		return new WebServiceEJBHandlerTask(selection);
	}

	/**
	 * Returns the localized name, so any text display of this type shows that name.
	 */
	@Override
	public String toString() {
        return getName();
	}
}
