/*
 * Writes a new JSF HTML event as a named script function and sets the tag's event attribute to a
 * call to that function. Before writing, it fills empty panelDialog show and hide scripts with a
 * starter template and prefixes the function name with the portlet namespace in JSR 168 portlet
 * projects. Behavior tags get the call in their onActionFunction attribute instead of the event's
 * own attribute. getEventDefinition builds a minimal definition from a bare name.
 */
package com.ibm.etools.jsf.events.internal;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.edit.IExtendedDesignEditor;
import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.qev.model.impl.HtmlEventUpdater;
import com.ibm.etools.qev.model.impl.ITagEvent;
import com.ibm.etools.qev.registry.EventDefinition;
import com.ibm.etools.qev.util.TextNodeUtil;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.w3c.dom.Element;

public class JsfHtmlDynamicEventUpdater extends HtmlEventUpdater {

	public JsfHtmlDynamicEventUpdater(IExtendedDesignEditor domain) {
		super(domain);
	}

	/**
	 * Reuses the event's existing function name; if there is none, it generates a name that is
	 * unique within the page's events adapter.
	 */
	protected void create(ITagEvent tagEvent, Element tag, EventDefinition eventDef, String newEventScript, IStructuredModel model) {
		String functionName = tagEvent.getFunctionName();
		if (functionName == null) {
			EventsDocumentAdapter pageInfo = (EventsDocumentAdapter) tagEvent.getNode().getModel().getDocument().getAdapterFor(EventsDocumentAdapter.class);
			functionName = TextNodeUtil.generateUniqueFunctionName(pageInfo);
		}

		String massagedFunctionName = functionName;

		// an empty panelDialog event script gets a default template
		if (newEventScript != null && newEventScript.equals("") && tag.getLocalName().equals("panelDialog")) {
			// Templates apply only when the script is exactly empty, not null, and the tag's local
			// name is panelDialog; other event names keep the empty script.
			if (eventDef.getEventName().equals("onhide")) {
				newEventScript = "if (thisEvent.dialogAction == \"OK\") {\n"
					+ "    // this is OK button, so put OK code here\n"
					+ "    \n"
					+ "} else if (thisEvent.dialogAction == \"CANCEL\") {\n"
					+ "    // this is CANCEL button, so put CANCEL code here\n"
					+ "    \n"
					+ "}";
			} else if (eventDef.getEventName().equals("onshow")) {
				newEventScript = "if (thisEvent.type == \"onload\") {\n"
					+ "    // called due to 'pageload' event, put any \ufffdinitial\ufffd processing here\n"
					+ "    \n"
					+ "}";
			}
		}
		
		// for Portlet project, references to method pointers are different
		if (isJSR168PortletProject) {
			// Only the name passed to addEventAsFunction gets the namespace prefix; the attribute
			// call and the stored function name use the plain name.
			massagedFunctionName = "<portlet:namespace/>" + functionName;
		}

		// The attribute, function name and script are set only if the function was added; on
		// failure the tag is left untouched and a trace is written.
		if (addEventAsFunction(tagEvent, massagedFunctionName, newEventScript)) {
			tagEvent.setInDOMAttribute(false);
			// behavior tags keep their handler in onActionFunction
			if (tag.getLocalName().equals("behavior")){ 
			    setDOMAttribute(tag, "onActionFunction",getFunctionCallString(functionName)); 
			} else {
			    setDOMAttribute(tag, eventDef.getEventName(),getFunctionCallString(functionName)); 
			}
			tagEvent.setFunctionName(functionName);
			tagEvent.setScript(newEventScript);
			// Extra script processing runs only when the event has no editor info or no editor
			// input.
			if (tagEvent.getEditorInfo() == null || tagEvent.getEditorInfo().getEditorInput() == null) {
				processAdditionalScript(tagEvent, model);
			}
		} else
			Debug.trace("update", "create: event add failed in " + this); //$NON-NLS-2$
	}
	
	
	// builds a definition that uses the given name as both event ID and event name
	protected EventDefinition getEventDefinition(String eventName) {
		EventDefinition eventDef = new EventDefinition();
		eventDef.setEventID(eventName);
		eventDef.setEventName(eventName);
		return eventDef;
	}

}
