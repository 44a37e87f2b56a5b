/*
 * Writes the handler for an f:ajax event as a named JavaScript function in the page. create reuses
 * the event's function name or generates one unique to the page, adds the function to the
 * document, then points the event attribute at that name and records the name and script on the
 * event. generateFunctionText supplies the function text, a stub that takes an eventData argument.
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

/**
 * Creates the JavaScript callback function for f:ajax events.
 */
public class Jsf2AjaxEventUpdater extends HtmlEventUpdater {
	public Jsf2AjaxEventUpdater(IExtendedDesignEditor editDomain) {
		super(editDomain);
	}

	protected void create(ITagEvent tagEvent, Element tag, EventDefinition eventDef, String newEventScript, IStructuredModel model) {
		String functionName = tagEvent.getFunctionName();
		// With no existing name, a name unique within the page's events document adapter is
		// generated.
		if (functionName == null) {
			EventsDocumentAdapter pageInfo = (EventsDocumentAdapter)tagEvent.getNode().getModel().getDocument().getAdapterFor(EventsDocumentAdapter.class);
			functionName = TextNodeUtil.generateUniqueFunctionName(pageInfo);
		}
		String massagedFunctionName = functionName;
		// In JSR 168 portlet projects only the function added to the page is prefixed with the
		// portlet namespace tag; the attribute value and the stored name keep the plain name.
		if(isJSR168PortletProject) {
			massagedFunctionName = "<portlet:namespace/>" + functionName;  //$NON-NLS-1$
		}
		// Adds the event as a function to the document
		if (addEventAsFunction(tagEvent, massagedFunctionName, newEventScript)) {
			// The script now lives in a function, not inline in the attribute.
			tagEvent.setInDOMAttribute(false);
			// Point the event attribute at the function
			setDOMAttribute(tag, eventDef.getEventName(), functionName);
			tagEvent.setFunctionName(functionName);
			tagEvent.setScript(newEventScript);
			// Additional script processing runs only when the event has no editor info or its
			// editor info has no editor input.
			if(null==tagEvent.getEditorInfo() || null == tagEvent.getEditorInfo().getEditorInput()){
				processAdditionalScript(tagEvent, model);
			}
		} else {
			// On failure the tag and the event are left unchanged; only a trace is written.
			Debug.trace("update", "create: event add failed in " + this);		 //$NON-NLS-1$ //$NON-NLS-2$
		}
	 }

	/* (non-Javadoc)
	 * @see com.ibm.etools.qev.model.impl.HtmlEventUpdater#generateFunctionText(java.lang.String, java.lang.String)
	 */
	protected String generateFunctionText(String functionName, String script) {
		// For the name "handler" the text is "function handler(eventData) {", then comment lines
		// describing the eventData fields, then a blank line and "}".
		StringBuffer buf = new StringBuffer();
		buf.append("function ");		 //$NON-NLS-1$
		buf.append(functionName);
		buf.append("(eventData) {\n"); //$NON-NLS-1$
		buf.append("// eventData.type - 'event' or 'error'\n"); //$NON-NLS-1$
		buf.append("// eventData.status - event ('begin', 'complete', 'success') or error name\n"); //$NON-NLS-1$
		buf.append("// eventData.source - element that trigerred the event\n"); //$NON-NLS-1$
		buf.append("// eventData.responseCode - server HTML response code\n"); //$NON-NLS-1$
		buf.append("\n");	 //$NON-NLS-1$
		buf.append("}");	 //$NON-NLS-1$
		return buf.toString();
	}
}
