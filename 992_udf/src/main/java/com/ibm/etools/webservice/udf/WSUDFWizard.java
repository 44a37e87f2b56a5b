/*
 * Workbench new-wizard that runs the same UDF generation flow as UDFclient, preceded by a WSDL
 * selection page. It borrows the UDFclient's model, so the WSDL page, the UDFclient fragments and
 * the finish logic all work on one WSUDFGeneratorModel. canFinish enables Finish only when at
 * least one function is selected and each of them has an RLUDF. performFinish then hands the model
 * to CreateUDFsTask to create and deploy the UDFs.
 */
package com.ibm.etools.webservice.udf;

import com.ibm.etools.webservice.consumption.ui.wizard.AbstractPageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.LoopCondition;
import com.ibm.etools.webservice.consumption.ui.wizard.LoopFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.SequenceFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizard;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragmentManager;
import com.ibm.etools.webservice.udf.pages.WsdlSelectionPage;
import com.ibm.etools.webservice.udf.wsUDFGen.WSFunction;

import java.util.Enumeration;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Entry point for generating and deploying UDFs wizard.
 * The anchor and driver for a TaskWizard of TaskWizardPages.
 *  
 */
public class WSUDFWizard extends TaskWizard implements INewWizard {

	public static final String copyright =
		"Licensed Materials -- Property of Acme\n"     
			+ "(c) Copyright Acme Software Ltd., 2000,2002\n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Ltd.";

	private WSUDFGeneratorModel model;
	/**
	 * The field initializer runs before the constructor body, so the client exists when the
	 * constructor takes its model.
	 */
	private UDFclient client = new UDFclient();

	/**
	 * Constructor for WSUDFWizard.
	 */
	public WSUDFWizard() {
		setWindowTitle(WSUDFWizardPlugin.getResourceMsg("_WIZARD_NAME")); //$NON-NLS-1$
		// This must come before the fragment tree is built, because the LoopFragment receives
		// model when it is constructed; if the order were reversed, it would be handed null.
		model = client.getModel();
		setFragmentManager(new WizardFragmentManager(getWizardFragment(), false, this));
	}
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The plugin's getImageDescriptor returns null when building the icon URL throws; in that
		// case the default page image is left unset.
		ImageDescriptor Defaultbanner = getBannerImageDescriptor();
		if (Defaultbanner != null)
			setDefaultPageImageDescriptor(Defaultbanner);
	}
	protected ImageDescriptor getBannerImageDescriptor() {
		return WSUDFWizardPlugin.getPlugin().getImageDescriptor("udf_wiz"); //$NON-NLS-1$
	}
	public boolean performFinish() {
		// Create and deploy the UDFs; returns true on success
		CreateUDFsTask createUDFsTask = new CreateUDFsTask(model);
		// The JFace wizard stays open when this is false.
		boolean rc = createUDFsTask.createAndDeployUDF();
		return rc;
	}

	public boolean performCancel() {
		// Cancelling is always allowed, and nothing in the model is reset.
		return true;
	}

	public boolean canFinish() {
		// Finishing requires at least one selected function, each with an RLUDF
		if (model == null)
			return false;

		if (model.getSelectedFunctionsVector() == null)
			return false;

		// Example: with two selected functions where the second has no RLUDF, the loop returns
		// false; an empty vector also returns false.
		if (model.getSelectedFunctionsVector().size() >= 1) {
			for (Enumeration e = model.getSelectedFunctionsVector().elements(); e.hasMoreElements();) {
				WSFunction wsf = (WSFunction) e.nextElement();
				if (wsf.getRLUDF() == null)
					return false;
			}
			return true;

		} else
			return false;
	}

	
	/**
	 * Same layout as UDFclient.getWizardFragment with a WsdlSelectFragment in front; the client's
	 * fragments bind to client.model, which is the same object as this wizard's model.
	 */
	public WizardFragment getWizardFragment() {
		WizardFragment loopFrag = new LoopFragment(new UDFclient.ParameterFragment(client), new LoopCondition() {
			public boolean evaluate(LoopFragment loop, WizardFragment lastFrag, Object model) {
				if (((WSUDFGeneratorModel) model).getStayInLoop() == true) {
					if (loop.indexOf(lastFrag) >= 0) { // only record the count when the fragment is part of the loop
						((WSUDFGeneratorModel) model).setLoopCount(loop.indexOf(lastFrag) + 1); //+1 because the index is zero-based
					}
					return false;
				}
				return true;
			}
		}, model, new DoNothingTF());
		WizardFragment[] wizardFrags = {
			new WsdlSelectFragment(this),
			new UDFclient.DBFragment(client),
			new UDFclient.UDFFragment(client),
			loopFrag,
			new UDFclient.SummaryFragment(client)};

		return new SequenceFragment(wizardFrags, new DoNothingTF());
	}

	

	/**
	 * Reads wizard.model only when the page is created, not when the fragment is built; the clone
	 * keeps the same wizard, so it shares that model.
	 */
	private static class WsdlSelectFragment extends AbstractPageFragment {
		public static final String copyright = WSUDFWizard.copyright;
		private final WSUDFWizard wizard;
		public WsdlSelectFragment(WSUDFWizard wizard) {
			super(new DoNothingTF());
			this.wizard = wizard;
		}
		public TaskWizardPage createPage() {
			return new WsdlSelectionPage(wizard.model);
		}
		public Object clone() {
			return new WsdlSelectFragment(wizard);
		}
	}

}
