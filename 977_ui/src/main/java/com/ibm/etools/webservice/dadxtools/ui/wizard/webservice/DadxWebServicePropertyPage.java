/*
 * Page contributor that edits the properties of the DADX group selected in the wizard model.
 * addControls builds the property composite. setModel reads the selected group into groupData,
 * keeps a second DadxGroupData built from it and shows the data. getModel saves the composite's
 * edits and, if they differ from the saved copy, schedules a DadxUpdateGroupTask and writes the
 * data back to the group element. Calls must come in that order, since setModel uses the composite
 * and getModel uses both data objects.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import com.ibm.etools.webservice.dadxtools.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.dadxtools.admin.tasks.DadxUpdateGroupTask;
import com.ibm.etools.webservice.dadxtools.common.DadxGroupData;
import com.ibm.etools.webservice.dadxtools.ui.common.DadxPropertyComposite;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;
import com.ibm.etools.webservice.dadxtools.ui.plugin.DadxUIPlugin;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class DadxWebServicePropertyPage 
	extends SimpleWidgetDataContributor {

	private Model model_;
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	private java.lang.String INFOPOP_PDPR_PAGE = "com.ibm.etools.webservice.dadx.ui.PDPR0001";

	private DadxPropertyComposite dadxComposite;
	private DadxGroupData groupData;
	/**
	 * Built from groupData in setModel; getModel compares against it to detect edits.
	 */
	private DadxGroupData savedGroupData;

	public DadxWebServicePropertyPage() {
	}

	public WidgetDataEvents addControls(Composite parent, Listener eventListener) {

		parent.setToolTipText(DadxtoolsUIMessages.TOOLTIP_PDPR_PAGE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, INFOPOP_PDPR_PAGE);

		dadxComposite = new DadxPropertyComposite();
		dadxComposite.createComposite(parent);

		// Returns itself as the page's WidgetDataEvents.
		return this;
	}

	public Model getModel() {
		DadxUIPlugin.getDefault().writeLog(0, 0, this.getClass().getName() + ".getModel()", null);

		DadxConfigElement configElement = DadxConfigElement.getConfigElement(model_);
		WebServiceElement webserviceElement = WebServiceElement.getWebServiceElement(model_);
		// The service project's name is later used to build the update task.
		IProject project = webserviceElement.getServiceProject();

		DadxGroupElement element = configElement.getSelectedDadxGroup();
		String groupname = element.getGroup();

		// Flushes the composite's current values before the comparison; the composite received
		// groupData in setModel.
		dadxComposite.saveData();
		
		// only update the group if the data has changed
		if (!groupData.isIdentical(savedGroupData)) {
			// schedule the group update task
			configElement.setDadxActionCommand(
				new DadxUpdateGroupTask(project.getName(),
				                        groupname,
				                        groupData, groupData));
			
			// write the new data back to the group element
			groupData.writeToElement(element);
		}
		
		// Returns the same model instance, changed in place when the group was edited.
		return model_;
	}

	public void setModel(Model model) {
		DadxUIPlugin.getDefault().writeLog(0, 0, this.getClass().getName() + ".setModel()", null);

		model_ = model;
		DadxConfigElement configElement = DadxConfigElement.getConfigElement(model_);

		DadxGroupElement element = configElement.getSelectedDadxGroup();
		String groupname = element.getGroup();

		groupData = new DadxGroupData();
		groupData.readFromElement(element);
		savedGroupData = new DadxGroupData(groupData);
		dadxComposite.setData(groupname,groupData);
	}

	public void setData(String serviceRuntimeID){
		dadxComposite.setData2(serviceRuntimeID);
	}
}
