package com.ibm.etools.webservice.ejb.ui.wizard;

import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.ui.wizard.Evaluate;
import com.ibm.etools.webservice.consumption.ui.wizard.SequenceFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.ServerRuntimeTypeExtensionFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceRuntimeSelectionFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceServerRuntimeTypeRegistry;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceWizard;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceWizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragmentManager;
import com.ibm.etools.webservice.ejb.ui.plugin.WebServiceEJBUIPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * The main wizard for publishing existing EJBs as web services,
 * or for simply generating web services from the EJBs.
 */
public class WebServiceDeployEJBWizard extends WebServiceWizard {

	public static final String copyright = "(c) Copyright Northwind Tooling 2000, 2002.";

	/**
	 * Create a new web service wizard for specified action.
	 *
	 * @param startServer  If <code>true</code>, this 'wizard' in fact publishes
	 *                     EJBs as Web Services.  If <code>false</code>, the EJBs are
	 *                     only being converted to Web Services, not published.
	 */
	public WebServiceDeployEJBWizard(boolean startServer) {
		super();
		startServer_ = startServer;

		// The title reflects whether the wizard deploys or only generates WSDL.
		if (startServer_) {
			setWindowTitle(WebServiceEJBUIPlugin.getMessage("%ACTION_DEPLOY_WEBSERVICE"));
		}
		else {
			setWindowTitle(WebServiceEJBUIPlugin.getMessage("%ACTION_GENERATE_WSDL"));
		}
		
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * Configures the model; no pages are added here.
	 */
	public void addPages() {
		// Proxy generation is always switched off here, and startup is requested only when
		// deploying.
		WebServiceElement modelElem = WebServiceElement.getWebServiceElement(getModel());
		modelElem.setProxyCodegenEnabled(false);
		modelElem.setWebProjectStartupRequested(startServer_);
	}

	/**
	 * Define the initial wizard state.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		
		WebServiceElement model = WebServiceElement.getWebServiceElement(getModel());
		String[] wsTypes = WebServiceServerRuntimeTypeRegistry.getInstance().getWebServiceTypeBySelection(selection);
		// The first type matching the selection wins; with no match or a null result the EJB type
		// id is used.
		String defaultWSTypeId = (wsTypes != null && wsTypes.length != 0) ? wsTypes[0] : STR_WS_ID;
		model.setWebServiceType(defaultWSTypeId);
		
		ServerRuntimeTypeExtensionFragment extension =
			new ServerRuntimeTypeExtensionFragment(null, new Evaluate() {
					public Object evaluate(Object argument) {
						WebServiceElement elem = WebServiceElement.getWebServiceElement(getModel());
						String serverRuntimeType = elem.getWebServiceServerRuntimeType();
						// An unset server runtime type becomes an empty string so the extension
						// fragment never receives null.
						return serverRuntimeType == null ? "" : serverRuntimeType;
					}
				}, this);
		// Runtime selection comes before the extension fragment, so the runtime type is chosen
		// before the extension evaluates it.
		SequenceFragment seq = new WebServiceWizardFragment(getModel());
		seq.add(new WebServiceRuntimeSelectionFragment(getModel()));
		seq.add(extension);
		setFragmentManager(new WizardFragmentManager(seq, false, this));
		// The fragment manager must be set before the base init runs.
		super.init(workbench, selection);
	}
	
	public boolean needsPreviousAndNextButtons() {
		return true;
	}
	
	private static String STR_WS_ID = "com.ibm.etools.webservice.type.ejb"; //$NON-NLS-1$
	
	boolean startServer_;
	
}
