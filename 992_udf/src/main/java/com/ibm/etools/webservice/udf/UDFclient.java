/*
 * Plugs a UDF generation wizard into the Web services client extension point by offering a page
 * sequence over one WSUDFGeneratorModel. init stores the WSDL definition in that model, and
 * getWizardFragment builds the flow: database selection, UDF selection, a repeating parameter
 * page, then a summary. Every nested fragment keeps a reference to the owning client and hands
 * client.model to the page it creates, so each page sees what earlier pages wrote into the model.
 */
package com.ibm.etools.webservice.udf;

import com.ibm.etools.ctc.wsdl.Definition;
import com.ibm.etools.webservice.consumption.ui.wizard.AbstractPageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.LoopCondition;
import com.ibm.etools.webservice.consumption.ui.wizard.LoopFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.SequenceFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.client.WebServiceClientType;
import com.ibm.etools.webservice.datamodel.common.WebServicePreferencesElement;
import com.ibm.etools.webservice.udf.pages.DBSelectPage;
import com.ibm.etools.webservice.udf.pages.ParameterPage;
import com.ibm.etools.webservice.udf.pages.SummaryPage;
import com.ibm.etools.webservice.udf.pages.UDFSelectPage;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This class adapts WSUDFGeneratorModel to abstract Web Services UI extensions point.
 */
public class UDFclient implements WebServiceClientType {

	public static final String copyright =
		"Licensed Materials -- Property of Acme\n"     
			+ "(c) Copyright Acme Software Ltd., 2000,2002\n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Ltd.";

	/**
	 * One model per client; the nested fragments, their pages and WSUDFWizard all reach this same
	 * object through the client.
	 */
	private WSUDFGeneratorModel model = new WSUDFGeneratorModel();
	private Vector parameterPagesVector;

	/**
	 * A non-null definition is stored and an OK status with an empty message comes back. A null
	 * definition leaves the model untouched and yields an ERROR status whose text is the localized
	 * _UI_WRONGWSDL message, or the key itself when no resource bundle is available.
	 */
	public IStatus init(Definition definition, IProject project, IStructuredSelection sel, WebServicePreferencesElement element) {
		if (!(definition == null)) {
			model.setWsdlDefinition(definition);
			Status success = new Status(Status.OK, "com.ibm.etools.webservice.ui", IStatus.OK, "", null);
			return success;
		}
		Status failure = new Status(Status.ERROR, "com.ibm.etools.webservice.ui", Status.OK, WSUDFWizardPlugin.getResourceMsg("_UI_WRONGWSDL"), null);
		return failure;
	}

	public WizardFragment getWizardFragment() {
		// The condition casts the model argument it receives to WSUDFGeneratorModel, so whatever
		// the loop passes it must be of that type; this client's model field is given to the
		// LoopFragment for that purpose.
		WizardFragment loopFrag = new LoopFragment(new UDFclient.ParameterFragment(this), new LoopCondition() {
			public boolean evaluate(LoopFragment loop, WizardFragment lastFrag, Object model) {
				// The flag is read on every evaluation: while it is set the condition answers
				// false, and otherwise it answers true.
				if (((WSUDFGeneratorModel) model).getStayInLoop() == true) {
					// Example: with lastFrag at position 2 in the loop, the model's loop count
					// becomes 3; a fragment outside the loop gets -1 and leaves the earlier count
					// in place.
					if (loop.indexOf(lastFrag) >= 0) { // only record the count when the fragment is part of the loop
						((WSUDFGeneratorModel) model).setLoopCount(loop.indexOf(lastFrag) + 1); //+1 because the index is zero-based
					}
					return false;
				}
				return true;
			}
		}, model, new DoNothingTF());
		// The array order is the page order: database, UDF, looped parameters, summary.
		WizardFragment[] wizardFrags = {
			new UDFclient.DBFragment(this),
			new UDFclient.UDFFragment(this),
			loopFrag,
			new UDFclient.SummaryFragment(this)};

		return new SequenceFragment(wizardFrags, new DoNothingTF());
	}
	/**
	 * @return Returns the wizard model
	 */
	public WSUDFGeneratorModel getModel() {
		return model;
	}

	/**
	 * Database selection step; unlike the UDF and parameter steps, it gives the superclass a
	 * DBSelectTF built on the shared model instead of a DoNothingTF.
	 */
	protected static class DBFragment extends AbstractPageFragment {
		public static final String copyright = UDFclient.copyright;
		private final UDFclient client;
		public DBFragment(UDFclient client) {
			super(new DBSelectTF(client.model));
			this.client = client;
		}
		public TaskWizardPage createPage() {
			return new DBSelectPage(client.model);
		}
		/**
		 * The clone is a fresh fragment bound to the same client, so it shares the client's model
		 * rather than holding its own.
		 */
		public Object clone() {
			return new DBFragment(client);
		}
	}

	/**
	 * Fragment to select the UDF
	 */
	protected static class UDFFragment extends AbstractPageFragment {
		public static final String copyright = UDFclient.copyright;
		private final UDFclient client;
		public UDFFragment(UDFclient client) {
			super(new DoNothingTF());
			this.client = client;
		}
		public TaskWizardPage createPage() {
			return new UDFSelectPage(client.model);
		}
		public Object clone() {
			return new UDFFragment(client);
		}
	}

	/**
	 * Fragment for entering the parameters
	 */
	protected static class ParameterFragment extends AbstractPageFragment {
		public static final String copyright = UDFclient.copyright;
		private final UDFclient client;
		/**
		 * This is the fragment the LoopFragment repeats; each page it creates is given the same
		 * client model.
		 */
		public ParameterFragment(UDFclient client) {
			super(new DoNothingTF());
			this.client = client;
		}
		public TaskWizardPage createPage() {
			return new ParameterPage(client.model);
		}
		public Object clone() {
			return new ParameterFragment(client);
		}
	}

	/**
	 * Fragment for the summary.
	 */
	protected static class SummaryFragment extends AbstractPageFragment {
		public static final String copyright = UDFclient.copyright;
		private final UDFclient client;
		public SummaryFragment(UDFclient client) {
			// SummaryTF and SummaryPage are both built on the client's model, so they see every
			// choice made on the earlier pages.
			super(new SummaryTF(client.model));
			this.client = client;
		}
		public TaskWizardPage createPage() {
			return new SummaryPage(client.model);
		}
		public Object clone() {
			return new SummaryFragment(client);
		}
	}

}
