package com.ibm.etools.portlet.event.trigger;

import com.ibm.etools.portlet.event.EventPortletInfo;
import com.ibm.etools.portlet.event.EventStdPortletEnabler;
import com.ibm.etools.portlet.event.EventWizardUtil;
import com.ibm.etools.portlet.event.nls.EventUI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Data model of the "insert an event trigger" wizard (written for the build, from what its page and
 * InsertEventTriggerAction read and write): the source portlet, one of the events it publishes with
 * that event's value type, the value sent, the phase (action or event) and, for the action phase,
 * whether the trigger is a link or a form.
 */
public class EventTriggerDataModelProvider extends AbstractDataModelProvider {

	public static final String EVENT_WIZARD_UTIL = "IEventTriggerDataModelProperties.eventWizardUtil"; //$NON-NLS-1$
	public static final String PORTLET_ID = "IEventTriggerDataModelProperties.portletId"; //$NON-NLS-1$
	public static final String EVENT_NAME = "IEventTriggerDataModelProperties.eventName"; //$NON-NLS-1$
	public static final String VALUE_TYPE = "IEventTriggerDataModelProperties.valueType"; //$NON-NLS-1$
	public static final String VALUE = "IEventTriggerDataModelProperties.value"; //$NON-NLS-1$
	public static final String IS_ACTION = "IEventTriggerDataModelProperties.isAction"; //$NON-NLS-1$
	public static final String IS_EVENT = "IEventTriggerDataModelProperties.isEvent"; //$NON-NLS-1$
	public static final String LINK = "IEventTriggerDataModelProperties.link"; //$NON-NLS-1$
	public static final String FORM = "IEventTriggerDataModelProperties.form"; //$NON-NLS-1$
	public static final String NEW_EVENT = "IEventTriggerDataModelProperties.newEvent"; //$NON-NLS-1$

	private static final String PLUGIN_ID = "com.ibm.etools.portlet.event"; //$NON-NLS-1$

	public Set getPropertyNames() {
		Set names = new HashSet();
		String[] all = { EVENT_WIZARD_UTIL, PORTLET_ID, EVENT_NAME, VALUE_TYPE, VALUE, IS_ACTION, IS_EVENT, LINK, FORM, NEW_EVENT };
		for (int i = 0; i < all.length; i++)
			names.add(all[i]);
		return names;
	}

	private EventStdPortletEnabler getEnabler() {
		EventWizardUtil util = (EventWizardUtil) model.getProperty(EVENT_WIZARD_UTIL);
		return util != null ? util.getEventPortletEnabler() : null;
	}

	/** The events the chosen portlet publishes, in the portlet's order; empty when it has none. */
	private List<String> getEvents() {
		EventStdPortletEnabler enabler = getEnabler();
		String id = model.getStringProperty(PORTLET_ID);
		if (enabler == null || id.length() == 0)
			return new ArrayList<String>(0);
		EventPortletInfo info = enabler.getPortletInfo(id);
		List<String> events = enabler.getEventsInfos(info);
		return events != null ? events : new ArrayList<String>(0);
	}

	public Object getDefaultProperty(String propertyName) {
		if (PORTLET_ID.equals(propertyName)) {
			EventWizardUtil util = (EventWizardUtil) model.getProperty(EVENT_WIZARD_UTIL);
			if (util != null && util.getPortletId() != null)
				return util.getPortletId();
			Map<String, String> portlets = getEnabler() != null ? getEnabler().getPortlets() : null;
			return portlets != null && !portlets.isEmpty() ? portlets.keySet().iterator().next() : ""; //$NON-NLS-1$
		} else if (EVENT_NAME.equals(propertyName)) {
			List<String> events = getEvents();
			return events.isEmpty() ? "" : events.get(0); //$NON-NLS-1$
		} else if (VALUE_TYPE.equals(propertyName)) {
			String event = model.getStringProperty(EVENT_NAME);
			String type = getEnabler() != null && event.length() > 0 ? getEnabler().getValueType(event) : null;
			return type != null ? type : ""; //$NON-NLS-1$
		} else if (IS_ACTION.equals(propertyName) || LINK.equals(propertyName)) {
			return Boolean.TRUE;
		} else if (IS_EVENT.equals(propertyName) || FORM.equals(propertyName) || NEW_EVENT.equals(propertyName)) {
			return Boolean.FALSE;
		}
		return super.getDefaultProperty(propertyName);
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		if (PORTLET_ID.equals(propertyName)) {
			Map<String, String> portlets = getEnabler() != null ? getEnabler().getPortlets() : null;
			if (portlets == null)
				return new DataModelPropertyDescriptor[0];
			String[] vals = portlets.keySet().toArray(new String[portlets.size()]);
			String[] desc = new String[vals.length];
			for (int i = 0; i < vals.length; i++)
				desc[i] = portlets.get(vals[i]);
			return DataModelPropertyDescriptor.createDescriptors(vals, desc);
		} else if (EVENT_NAME.equals(propertyName)) {
			List<String> events = getEvents();
			// an event just made by the nested event wizard is offered even before the list shows it
			String current = model.getStringProperty(EVENT_NAME);
			if (current.length() > 0 && !events.contains(current))
				events.add(current);
			return DataModelPropertyDescriptor.createDescriptors(events.toArray());
		}
		return super.getValidPropertyDescriptors(propertyName);
	}

	public boolean propertySet(String propertyName, Object propertyValue) {
		boolean set = super.propertySet(propertyName, propertyValue);
		boolean on = Boolean.TRUE.equals(propertyValue);
		if (PORTLET_ID.equals(propertyName)) {
			model.setProperty(EVENT_NAME, null);
			model.notifyPropertyChange(EVENT_NAME, IDataModel.VALID_VALUES_CHG);
		} else if (EVENT_NAME.equals(propertyName)) {
			model.setProperty(VALUE_TYPE, null);
			model.notifyPropertyChange(VALUE_TYPE, IDataModel.DEFAULT_CHG);
		} else if (IS_ACTION.equals(propertyName)) {
			model.setBooleanProperty(IS_EVENT, !on);
		} else if (IS_EVENT.equals(propertyName)) {
			model.setBooleanProperty(IS_ACTION, !on);
		} else if (LINK.equals(propertyName)) {
			model.setBooleanProperty(FORM, !on);
		} else if (FORM.equals(propertyName)) {
			model.setBooleanProperty(LINK, !on);
		}
		return set;
	}

	public IStatus validate(String propertyName) {
		if (PORTLET_ID.equals(propertyName) && model.getStringProperty(PORTLET_ID).trim().length() == 0)
			return new Status(IStatus.ERROR, PLUGIN_ID, EventUI._UI_Portlet_Name_Empty);
		if (EVENT_NAME.equals(propertyName) && model.getStringProperty(EVENT_NAME).trim().length() == 0)
			return new Status(IStatus.ERROR, PLUGIN_ID, EventUI._UI_No_EventName);
		return super.validate(propertyName);
	}
}
