/*
 * Drives a wizard that generates a Java bean proxy from a WSDL file. addPages adds three tasks to
 * one MultiTask in order: client project handling, WSDL handling from the selection, and WSDL
 * loading into the model. It runs them with a single execute call. It then turns proxy code
 * generation on and web project startup off on the model's element. init builds the page sequence
 * from the factory's Java bindings fragment.
 */
package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.beans.models.LoadWSDLFileTask;
import com.ibm.etools.webservice.consumption.command.WebServiceClientProjectHandlerTask;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.wsdl.WebServiceWSDLHandlerTask;
import com.ibm.etools.webservice.datamodel.Model;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for generating a proxy to an external Web Service from a wsdl.
 */
public class WSDLToJavaBeanProxyWizard extends WebServiceWizard {
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	public WSDLToJavaBeanProxyWizard() {
		super();
		setWindowTitle( WebServiceConsumptionSOAPUIPlugin.getMessage("%WIZARD_TITLE_SOAP_PXY") );
		setNeedsProgressMonitor(true);
	}

	public void addPages() {		 
		Model model = getModel();
		WebServiceElement wSelement = WebServiceElement.getWebServiceElement(model);
		MultiTask task = new MultiTask("WSDLToJavaBeanProxyWizard", "WSDLToJavaBeanProxyWizard");
		task.setModel(getModel());
		task.setStatusMonitor(getStatusMonitor());
		Task ws_client = new WebServiceClientProjectHandlerTask(getSelection());
		task.add(ws_client);
		// The same variable is reused for each task; only the MultiTask keeps all three.
		ws_client = new WebServiceWSDLHandlerTask(getSelection());
		task.add(ws_client);
		ws_client = new LoadWSDLFileTask(getModel());
		task.add(ws_client);
		task.execute();
		// The departure task built in WebServiceClientFragmentFactory.createJavaBindingsFragment
		// reads this flag. It adds the XSD bean, SOAP jar and project build steps only when the
		// flag is true.
		wSelement.setProxyCodegenEnabled(true);
		wSelement.setWebProjectStartupRequested(false);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		WebServiceClientFragmentFactory factory = new WebServiceClientFragmentFactory();
		SequenceFragment seqFrag = new WebServiceWizardFragment(getModel());
		seqFrag.add(factory.createJavaBindingsFragment(getModel()));
		WizardFragmentManager fm = new WizardFragmentManager(seqFrag, false, this);
		setFragmentManager(fm);
		super.init(workbench, selection);
	}

	public boolean needsPreviousAndNextButtons() {
		return true;
	}

}
