/*
 * Contributes JavaScript events for attributes whose names are keys of the client events map,
 * taking IDs, names and icons from the coded event definitions. An event on an f:ajax element gets
 * the separate updater that initUpdater builds, and all other events get the inherited client
 * updater. initUpdater must therefore run before contributeClientJSEvents, or f:ajax events get a
 * null updater. The prefixes for the core and extended HTML libraries are read from the active
 * HTML editor's document, and hx:inputRowSelect elements get no events.
 */
package com.ibm.etools.jsf.events.internal;

import com.ibm.etools.jsf.events.api.IFacesJavaScriptModelBuilder;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.qev.edit.IExtendedDesignEditor;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.impl.CompositeEventUpdater;
import com.ibm.etools.qev.model.impl.HtmlEventModelBuilder;
import com.ibm.etools.qev.model.impl.HtmlJavascriptContext;
import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.qev.registry.ActionDefinition;
import com.ibm.etools.qev.registry.EventDefinition;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Iterator;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class FacesJSEventProvider extends HtmlEventModelBuilder implements IFacesJavaScriptModelBuilder {
	/**
	 * Set by initUpdater and used only for events on f:ajax elements.
	 */
	CompositeEventUpdater jsf2AjaxEventUpdater = null;

	protected boolean isNodeScriptable(CMAttributeDeclaration cmAttrNode) {
		String cmAttrName = cmAttrNode.getNodeName();

		return getClientEventsMap().containsKey(cmAttrName);
	}
	
	/**
	 * Always true.
	 */
	@Override
	public boolean canContribute(EventsNodeAdapter adapter) {
		return true;
	}

	protected void contributeClientJSEvents(EventsNodeAdapter adapter, IDOMNode xmlNode, CMElementDeclaration ed) {
		boolean isReadOnly = !xmlNode.isDataEditable();
		Iterator cmAttrList = ed.getAttributes().iterator();
		while (cmAttrList.hasNext()) {
			CMAttributeDeclaration cmAttrNode = (CMAttributeDeclaration) cmAttrList.next();
			String cmAttrName = cmAttrNode.getNodeName();
			// *************************************************************
			String hxPrefix = "hx"; //$NON-NLS-1$
			String fPrefix = "f"; //$NON-NLS-1$
			// Resolve the f and hx prefixes from the active editor's document; hx:inputRowSelect gets no events.
			HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
			// The lookup runs again for every attribute, against the active editor's document
			// rather than the node's own document.
			if (actionTarget != null) {
				TaglibPrefixUtil tlUtil = TaglibPrefixUtil.getMapperUtil(actionTarget.getActiveModel().getDocument());
				fPrefix = tlUtil.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
				hxPrefix = tlUtil.getPrefixForUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
				// The test depends only on the node, so it returns on the first attribute and the
				// element gets no events at all.
				if (FindNodeUtil.isSameTagName(xmlNode, xmlNode.getNodeName(), hxPrefix+":"+"inputRowSelect")) { //$NON-NLS-1$ //$NON-NLS-2$
					return;
				}
			}
		
			// ************************************************************
			// Test if the node is scriptable
			if (isNodeScriptable(cmAttrNode)) {

				String eventID = cmAttrName;
				String eventName = eventID;
				Image unsetIcon = null;
				Image setIcon = null;

				// Check for coded stuff
				EventDefinition eventDef = (EventDefinition) getClientEventsMap().get(cmAttrName);

				// isNodeScriptable only lets through attribute names that are map keys, so this
				// definition is found unless a key maps to null; its event ID and name then
				// replace the attribute name.
				if (eventDef != null) {
					eventID = eventDef.getEventID();
					eventName = eventDef.getEventName();
					unsetIcon = eventDef.getUnsetIcon();
					setIcon = eventDef.getSetIcon();
				}
				JsfHtmlTagEventImpl event = new JsfHtmlTagEventImpl(xmlNode, eventID, eventName, unsetIcon, setIcon, editorInfo);
				// Create script context
				event.addScriptContext("javascript", new HtmlJavascriptContext(xmlNode)); //$NON-NLS-1$

				// Fill in some stuff
				event.setReadOnly(isReadOnly);
				//map f:ajax specific updater to <f:ajax> element
				if(fPrefix.equals(xmlNode.getPrefix()) && xmlNode.getLocalName().equals("ajax")) { //$NON-NLS-1$
					// Needs the node's prefix to equal the resolved core prefix and its local name
					// to be "ajax"; with core prefix "f", an f:ajax element gets this updater.
					event.setUpdater(jsf2AjaxEventUpdater);
				} else {
					event.setUpdater(clientJSEventUpdater);
				}
				event.addAllowedLanguage("javascript"); //$NON-NLS-1$
				event.setLanguage("javascript"); //$NON-NLS-1$
				event.setDescription(ResourceHandler.getDescriptionString(event.getID()));
				adapter.addEvent(event, this);
			}
		}

	}
	
   	/**
   	 * Same language rule as in the other builders: no action language, a case-insensitive match,
   	 * or a "javascript" action for a "jsfjs" event.
   	 */
   	public boolean applicableAction(ActionDefinition action, IEvent event, IDOMNode node) {
		boolean result = false;
		if (action.getLanguage() == null || action.getLanguage().equalsIgnoreCase(event.getLanguage()) || (action.getLanguage().equals("javascript") && event.getLanguage().equals("jsfjs"))) { //$NON-NLS-1$ //$NON-NLS-2$
			result = true;
		}
		return result;
	}

	@Override
	public void initUpdater(IExtendedDesignEditor editDomain) {
		// The base initialization runs first, then the f:ajax updater is built.
		super.initUpdater(editDomain);
		// A separate composite from the base implementation gets the ajax updater under
		// "javascript", so only events on f:ajax elements use it.
		jsf2AjaxEventUpdater = super.createClientJSEventUpdater(editDomain);
		jsf2AjaxEventUpdater.addUpdater("javascript", new Jsf2AjaxEventUpdater(editDomain)); //$NON-NLS-1$
	}
}
