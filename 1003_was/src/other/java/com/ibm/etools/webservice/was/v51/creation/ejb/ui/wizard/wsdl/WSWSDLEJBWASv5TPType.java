/*
 * Describes the server runtime type that builds an EJB skeleton from a WSDL document. A single
 * selected element is accepted when the WSDL resource filter accepts it, and the project list is
 * not narrowed by the selection. getFragment chains WSDL consumption, skeleton config and an
 * optional mappings step. The steps share one JavaWSDLParameter, and the first two share one
 * WebServicesParserExt, so both work on the same parser instance.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.common.util.Condition;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.common.WSDLResourceFilter;
import com.ibm.etools.webservice.consumption.ui.wizard.BooleanFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.SequenceFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceServerRuntimeType;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.wsdl.WebServiceWSDLHandlerTask;
import com.ibm.etools.webservice.consumption.ui.wsil.WSDLConsumptionFragment;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.discovery.core.util.WebServicesParserExt;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.creation.ui.wizard.wsdl.WSDLConsumptionTaskFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;

public class WSWSDLEJBWASv5TPType implements WebServiceServerRuntimeType {

	/**
	 * One filter per instance decides which selected element counts as WSDL input.
	 */
	private WSDLResourceFilter filter_ = new WSDLResourceFilter();
	private String serverName_;
	private String runtimeName_;
	private boolean isWebModuleRequired_;
	private boolean isEJBModuleRequired_;

	public WSWSDLEJBWASv5TPType() {
		super();
	}

	/*
	 * @see WebServiceServerRuntimeType#getName()
	 */
	public String getName() {
		return com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%WS_NAME_WSDLEJBWAS5TP");
	}

	/*
	 * @see WebServiceServerRuntimeType#getDescription()
	 */
	public String getDescription() {
		return com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%WS_DESC_WSDLEJBWAS5TP");
	}

	/*
	 * @see WebServiceServerRuntimeType#getServerLabel()
	 */
	public String getServerLabel() {
		return serverName_;
	}

	/*
	 * @see WebServiceServerRuntimeType#setServerLabel(String)
	 */
	public void setServerLabel(String serverLabel) {
		serverName_ = serverLabel;
	}

	/*
	 * @see WebServiceServerRuntimeType#getRuntimeLabel()
	 */
	public String getRuntimeLabel() {
		return runtimeName_;
	}

	/*
	 * @see WebServiceServerRuntimeType#setRuntimeLabel(String)
	 */
	public void setRuntimeLabel(String runtimeLabel) {
		runtimeName_ = runtimeLabel;
	}

	/*
	 * @see WebServiceServerRuntimeType#getWebServiceTypeLabel()
	 */
	public String getWebServiceTypeLabel() {
		return com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%WEBSERVICETYPE_NAME_WSDL_EJB_TP");
	}

	/*
	 * @see WebServiceServerRuntimeType#isWebModuleRequired()
	 */
	public boolean isWebModuleRequired() {
		return isWebModuleRequired_;
	}

	/*
	 * @see WebServiceServerRuntimeType#setWebModuleRequired(boolean)
	 */
	public void setWebModuleRequired(boolean isWebModuleRequired) {
		isWebModuleRequired_ = isWebModuleRequired;
	}

	/*
	 * @see WebServiceServerRuntimeType#isEJBModuleRequired()
	 */
	public boolean isEJBModuleRequired() {
		return isEJBModuleRequired_;
	}

	/*
	 * @see WebServiceServerRuntimeType#setEJBModuleRequired(boolean)
	 */
	public void setEJBModuleRequired(boolean isEJBMduleRequired) {
		isEJBModuleRequired_ = isEJBMduleRequired;
	}

	/**
	 * True only when exactly one element is selected and the filter accepts it; null and
	 * multi-element selections return false.
	 */
	public boolean handlesSelection(IStructuredSelection sel) {

		return (sel != null && sel.size() == 1 && filter_.accepts(sel.getFirstElement()));
	}

	/**
	 * Unlike the bean-based type, any selection that handlesSelection refuses, including an empty
	 * one, yields ERROR; the status uses the consumption UI plugin id and message bundle.
	 */
	public IStatus processSelection(IStructuredSelection sel) {
		if (handlesSelection(sel))
			return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption.ui", 0, "", null);
		else
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin.getMessage("%MSG_SELECTION_NOT_SUPPORTED"), null); //$NON-NLS-1$
	}

	/**
	 * Ignores the selection and offers every workspace project.
	 */
	public IProject[] getProjects(IStructuredSelection sel) {
		return ResourceUtils.getWorkspaceRoot().getProjects();
	}

	/**
	 * Each call creates a new parameter and parser, so separate calls do not share them.
	 */
	public WizardFragment getFragment(Model model) {
		JavaWSDLParameter javaWSDLParameter = new JavaWSDLParameter();
		// The same parser instance goes to the WSDL consumption fragment and to the skeleton
		// config fragment.
		WebServicesParserExt parser = new WebServicesParserExt();
		final WebServiceEJBSkeletonTPConfigFragment skeletonConfigFragment = new WebServiceEJBSkeletonTPConfigFragment(model, javaWSDLParameter, parser);
		// Kind byte 1 is passed to the mappings fragment and on to its page.
		WebServiceEJBSkeletonMappingsFragment mappingsFragment = new WebServiceEJBSkeletonMappingsFragment(model, javaWSDLParameter, (byte) 1);
		// The mappings step is gated by the skeleton config page's mappings flag; the cast assumes
		// that page is a WebServiceEJBSkeletonTPConfigPage already created by its fragment.
		BooleanFragment mappingConditionalFragment = new BooleanFragment(mappingsFragment, null, new Condition() {
			public boolean evaluate(Object target) {
				WebServiceEJBSkeletonTPConfigPage configPage = (WebServiceEJBSkeletonTPConfigPage) skeletonConfigFragment.getPage();
				return configPage.isMappingsPageEnabled();
			}
		}, null, new WebServiceEJBSkeletonMappingsTaskFactory(javaWSDLParameter, model));

		// Order matters: WSDL consumption comes first, then skeleton config, then the conditional
		// mappings step, whose condition reads the config page.
		SequenceFragment fragment = new SequenceFragment(null, null);
		// The WSDL consumption task factory receives the shared model and parameter.
		WSDLConsumptionTaskFactory wsdlFactory = new WSDLConsumptionTaskFactory(model, javaWSDLParameter);
		fragment.add(new WSDLConsumptionFragment(model, wsdlFactory, parser));
		fragment.add(skeletonConfigFragment);
		fragment.add(mappingConditionalFragment);

		return fragment;
	}

	/**
	 * Wraps the raw selection in a WebServiceWSDLHandlerTask without checking it.
	 */
	public Task getSelectionHandlerTask(IStructuredSelection selection) {
		return new WebServiceWSDLHandlerTask(selection);
	}

	/**
	 * Shows the localized name wherever this type is rendered as text.
	 */
	@Override
	public String toString() {
		return getName();
	}
}
