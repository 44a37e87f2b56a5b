package com.ibm.etools.portlet.dojo.ipc.internal.wizard.pages;

import com.ibm.etools.portlet.dojo.ipc.internal.wizard.properties.EventPublisherWizardProperties;
import com.ibm.etools.portlet.dojo.ipc.internal.wizard.properties.IPCWizardProperties;
import com.ibm.etools.portlet.dojo.ipc.nls.DojoIPCMessages;

import java.util.Map;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

/**
 * Page of the event publisher wizard: the element (object id) and its event that trigger the
 * publication, the helper function that publishes and the topic. Picking a function that already
 * publishes also picks its topic.
 */
public class EventPublisherPage extends IPCWizardPage {

	public EventPublisherPage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(DojoIPCMessages.EventPublisherPage_PublisherTitle);
		setDescription(DojoIPCMessages.EventPublisherPage_PublisherDescription);
		model.addListener(new IDataModelListener() {
			public void propertyChanged(DataModelEvent event) {
				if (IPCWizardProperties.FUNCTION_NAME.equals(event.getPropertyName())
						&& event.getFlag() == DataModelEvent.VALUE_CHG) {
					Map<?, ?> topics = (Map<?, ?>) getDataModel().getProperty(EventPublisherWizardProperties.MAP_PUBLISHER_FUNCTION_NAME);
					Object topic = topics != null ? topics.get(event.getProperty()) : null;
					if (topic != null) {
						getDataModel().setProperty(IPCWizardProperties.TOPIC_NAME, topic);
					}
				}
			}
		});
	}

	protected String[] getValidationPropertyNames() {
		return new String[] { EventPublisherWizardProperties.OBJECT_ID, EventPublisherWizardProperties.EVENT_NAME,
				IPCWizardProperties.FUNCTION_NAME, IPCWizardProperties.TOPIC_NAME, IPCWizardProperties.JS_NAMESPACE,
				IPCWizardProperties.EXTERNAL_JSPF };
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = createArea(parent);
		addCombo(area, DojoIPCMessages.EventPublisherPage_ObjectId, DojoIPCMessages.EventPublisherPage_AboutObject,
				DojoIPCMessages.EventPublisherPage_DetailsObjectId, EventPublisherWizardProperties.OBJECT_ID);
		addText(area, DojoIPCMessages.EventPublisherPage_EventName, DojoIPCMessages.EventPublisherPage_AboutEventName,
				DojoIPCMessages.EventPublisherPage_EventNameDesc, EventPublisherWizardProperties.EVENT_NAME);
		addCombo(area, DojoIPCMessages.EventPublisherPage_PublisherFunction, DojoIPCMessages.EventPublisherPage_AboutPublisherFunction,
				DojoIPCMessages.EventPublisherPage_PublisherFunctionDesc, IPCWizardProperties.FUNCTION_NAME);
		addCombo(area, DojoIPCMessages.EventPublisherPage_TopicName, DojoIPCMessages.EventPublisherPage_AboutTopicName,
				DojoIPCMessages.EventPublisherPage_TopicNameDesc, IPCWizardProperties.TOPIC_NAME);
		return area;
	}
}
