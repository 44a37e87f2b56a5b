/*
 * Supplies the two command sequences that surround the DADX configuration pages. The arrival
 * sequence fills the model from the workspace projects, and the departure sequence runs the DADX
 * action task on that model. Each getter builds a new fragment on every call.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.env.command.data.DataMappingRegistry;
import com.ibm.env.command.fragment.SequenceFragment;
import com.ibm.env.command.fragment.SimpleFragment;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.BuildModelFromProjects;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.DadxActionTask;
import com.ibm.etools.webservice.datamodel.Model;

public class WebServiceDadxConfigFragment {

	private Model model_;

	public ArrivalFragment getArrivalFragment() {
		return new ArrivalFragment(this);
	}

	public static final class ArrivalFragment extends SequenceFragment {
		public ArrivalFragment(WebServiceDadxConfigFragment owner) {
			this.owner = owner;
			//Builds the model from the workspace projects.
			add(new SimpleFragment(new BuildModelFromProjects(true), ""));
		}

		private Model model_;

		public void setModel(Model model) {
			this.model_ = model;
		}

		public Model getModel() {
			return model_;
		}

		/**
		 * Registers a mapping named Model between this fragment class and BuildModelFromProjects,
		 * so the data registry connects this fragment's model property to that task.
		 */
		public void registerDataMappings(DataMappingRegistry dataRegistry) {
			dataRegistry
					.addMapping(
							ArrivalFragment.class,
							"Model",
							BuildModelFromProjects.class);

		}

		final WebServiceDadxConfigFragment owner;
	}

	public DepartureFragment getDepartureFragment() {
		return new DepartureFragment(this);
	}

	public static final class DepartureFragment extends SequenceFragment {
		public DepartureFragment(WebServiceDadxConfigFragment owner) {
			this.owner = owner;
			//Runs the DADX action set up in the model.
			add(new SimpleFragment(new DadxActionTask(), ""));
		}

		private Model model_;

		public void setModel(Model model) {
			this.model_ = model;
		}

		public Model getModel() {
			return model_;
		}

		public void registerDataMappings(DataMappingRegistry dataRegistry) {
			// This is the same kind of Model mapping as in the arrival fragment, here paired with
			// DadxActionTask.
			dataRegistry.addMapping(DepartureFragment.class, "Model",
					DadxActionTask.class);
		}

		final WebServiceDadxConfigFragment owner;

	}

}
