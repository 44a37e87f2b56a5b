package com.ibm.etools.portlet.dojo.ipc.internal.wizard.pages;

import com.ibm.etools.portlet.dojo.ipc.internal.wizard.properties.EventSubscriberWizardProperties;
import com.ibm.etools.portlet.dojo.ipc.internal.wizard.properties.IPCWizardProperties;
import com.ibm.etools.portlet.dojo.ipc.nls.DojoIPCMessages;

import java.util.Map;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

/**
 * Page of the event subscriber wizard: the topic to listen to, the helper function that handles
 * its messages and how many arguments that function takes. Picking an existing function also
 * picks its number of arguments.
 */
public class EventSubscriberPage extends IPCWizardPage {

	public EventSubscriberPage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(DojoIPCMessages.EventSubscriberPage_SubscriberTitle);
		setDescription(DojoIPCMessages.EventSubscriberPage_SubscriberDescription);
		model.addListener(new IDataModelListener() {
			public void propertyChanged(DataModelEvent event) {
				if (IPCWizardProperties.FUNCTION_NAME.equals(event.getPropertyName())
						&& event.getFlag() == DataModelEvent.VALUE_CHG) {
					Map<?, ?> args = (Map<?, ?>) getDataModel().getProperty(EventSubscriberWizardProperties.MAP_SUBSCRIBER_FUNCTION_NAMES);
					Object num = args != null ? args.get(event.getProperty()) : null;
					if (num instanceof Integer) {
						getDataModel().setIntProperty(EventSubscriberWizardProperties.NUMBER_OF_ARGS, ((Integer) num).intValue());
					}
				}
			}
		});
	}

	protected String[] getValidationPropertyNames() {
		return new String[] { IPCWizardProperties.TOPIC_NAME, IPCWizardProperties.FUNCTION_NAME,
				EventSubscriberWizardProperties.NUMBER_OF_ARGS, IPCWizardProperties.JS_NAMESPACE,
				IPCWizardProperties.EXTERNAL_JSPF };
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = createArea(parent);
		addCombo(area, DojoIPCMessages.EventSubscriberPage_TopicName, DojoIPCMessages.EventSubscriberPage_AboutTopicName,
				DojoIPCMessages.EventSubscriberPage_TopicNameDesc, IPCWizardProperties.TOPIC_NAME);
		addCombo(area, DojoIPCMessages.EventSubscriberPage_SubscriberFunctionName, DojoIPCMessages.EventSubscriberPage_AboutSubscriberFunctionName,
				DojoIPCMessages.EventSubscriberPage_SubscriberFunctionNameDesc, IPCWizardProperties.FUNCTION_NAME);
		addCombo(area, DojoIPCMessages.EventSubscriberPage_NumOfArgs, DojoIPCMessages.EventSubscriberPage_AboutNumOfArgs,
				DojoIPCMessages.EventSubscriberPage_NumOfArgsDesc, EventSubscriberWizardProperties.NUMBER_OF_ARGS);
		return area;
	}
}
