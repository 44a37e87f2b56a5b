/*
 * Edits the properties of the DADX group selected in the model and, when they change, records an
 * update task on the config element. setModel must run after addControls, because it passes the
 * group data to the composite created there. It reads the selected group into groupData and keeps
 * a copy in savedGroupData as the unchanged baseline. getModel compares the two, and only when
 * they differ does it record the update task and write the data back to the group element.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.env.widgets.SimpleWidgetDataContributor;
import com.ibm.env.widgets.WidgetDataEvents;
import com.ibm.etools.webservice.consumption.dadx.admin.DadxGroupData;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.DadxUpdateGroupTask;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.datamodel.Model;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

/**
 * Property page that edits the properties of the selected DADX group and,
 * when they change, schedules a task to update the group.
 */
public class DadxWebServicePropertyPage extends
		SimpleWidgetDataContributor {
	private String INFOPOP_PDPR_PAGE = "com.ibm.etools.webservice.consumption.soap.ui.PDPR0001";

	private DadxPropertyComposite dadxComposite;

	private DadxGroupData groupData;

	/**
	 * This copy is taken in setModel before the composite receives groupData, and getModel
	 * compares against it to tell whether anything was edited.
	 */
	private DadxGroupData savedGroupData;

	public WidgetDataEvents addControls(Composite page, Listener statusListener) {
		page.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage("%TOOLTIP_PDPR_PAGE"));
		WorkbenchHelp.setHelp(page, INFOPOP_PDPR_PAGE);
		dadxComposite = new DadxPropertyComposite();
		dadxComposite.createComposite(page);
		return this;
	}

	public Model getModel() {
		Log.write(this, "getModel", 0, "");
		DadxConfigElement configElement = DadxConfigElement.getConfigElement(model_);
		WebServiceElement webservice = WebServiceElement.getWebServiceElement(model_);
		IProject project = webservice.getServiceProject();
		DadxGroupElement selectedGroupElement = configElement.getSelectedDadxGroup();
		String groupName = selectedGroupElement.getGroup();

		// saveData runs before the comparison, so whatever the composite saves is counted in the
		// check.
		dadxComposite.saveData();

		// If nothing changed, no command is set and the group element is not rewritten.
		if (!groupData.isIdentical(savedGroupData)) {
			configElement.setDadxActionCommand(new DadxUpdateGroupTask(project
					.getName(), groupName, groupData, groupData));
			groupData.writeToElement(selectedGroupElement);
		}

		return model_;
	}

	private Model model_;

	public void setModel(Model model) {
		Log.write(this, "setModel", 0, "");
		this.model_ = model;
		DadxConfigElement configElement = DadxConfigElement.getConfigElement(model_);
		DadxGroupElement selectedGroupElement = configElement.getSelectedDadxGroup();
		String groupName = selectedGroupElement.getGroup();
		this.groupData = new DadxGroupData();
		groupData.readFromElement(selectedGroupElement);
		savedGroupData = new DadxGroupData(groupData);
		dadxComposite.setData(groupName, groupData);
	}

}
