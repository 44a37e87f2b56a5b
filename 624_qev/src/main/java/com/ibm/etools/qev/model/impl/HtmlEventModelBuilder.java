package com.ibm.etools.qev.model.impl;

import com.ibm.etools.contentmodel.CMAttributeDeclaration;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.IEventEditorInfo;
import com.ibm.etools.qev.model.IEventScriptContext;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.EventDefinition;
import com.ibm.sse.editor.xml.contentassist.XMLContentAssistUtilities;
import com.ibm.sse.editor.xml.extension.IExtendedDesignEditor;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.jsp.PageDirectiveAdapter;
import com.ibm.sse.model.modelquery.ModelQueryAdapter;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

/**
 * The model builder class for creating and/or updating events for a given node
 * 
 * 
 */
public class HtmlEventModelBuilder implements ITagEventModelBuilder {

	/**
	 * lazily built hashmap containing client events
	 */
	private HashMap clientEventsMap = null;

	/**
	 * reference to composite updater containing updaters
	 */
	private CompositeEventUpdater clientJSEventUpdater = null;

	/**
	 * reference to event updater for scripting events
	 */
	private ScriptEventUpdater scriptingEventUpdater = null;

	/**
	 * reference to eventeditorinfo
	 */
	private IEventEditorInfo editorInfo = null;

	/**
	 * Default Constructor
	 *  
	 */
	public HtmlEventModelBuilder() {
		super();
	}

	/**
	 * This must run before contributeEvents, because the events built there take the updaters and
	 * editorInfo set here. Calling it again replaces all three for events contributed afterwards.
	 */
	public void initUpdater(IExtendedDesignEditor editDomain) {
		this.scriptingEventUpdater = new ScriptEventUpdater(editDomain);
		this.clientJSEventUpdater = createClientJSEventUpdater(editDomain);
		this.editorInfo = createEventEditorInfo(editDomain);
	}

	/**
	 * Creates a single map of all client events, keyed by event name
	 * 
	 * @return hashmap
	 */
	protected HashMap getClientEventsMap() {
		// The map is built on first use and then reused, so registry changes made after the first
		// call are not seen. If two event names in the "html.client" category are the same, the
		// later definition replaces the earlier one.
		if (clientEventsMap == null) {
			clientEventsMap = new HashMap();
			Iterator itr = DefinitionsRegistry.getRegistry().getEventCategory("html.client").getEvents();
			while(itr.hasNext()) {
				 EventDefinition tempDef = (EventDefinition)itr.next();
				 clientEventsMap.put(tempDef.getEventName(), tempDef);
			}
		}
		return clientEventsMap;
	}

	protected CompositeEventUpdater createClientJSEventUpdater(IExtendedDesignEditor editDomain) {
		CompositeEventUpdater updater = new CompositeEventUpdater();
		// Only a "javascript" updater is registered, which matches the single language that client
		// events allow.
		updater.addUpdater("javascript", new HtmlEventUpdater(editDomain));
		return updater;
	}

	protected IEventEditorInfo createEventEditorInfo(IExtendedDesignEditor editDomain) {
		IEventEditorInfo info = null;
		// The editor info is tied to the editor input that is active when the updater is
		// initialized.
		info = new EventEditorInfo(editDomain.getActiveEditorInput(), null);
		return info;
	}

	/**
	 * Method that contributes "events" to an EventsNodeAdapter.
	 * 
	 * contributeEvents contributes script tag events, JSP scripting events, or
	 * one HtmlTagEventImpl per scriptable attribute (such as onclick) of the
	 * adapter's element.
	 * 
	 * @param adapter
	 *            EventsNodeAdapter that takes events
	 */
	public void contributeEvents(EventsNodeAdapter adapter) {
		
		/** get the XMLNode node from the adapter */
		XMLNode xmlNode = (XMLNode) adapter.getNode();
		if (xmlNode instanceof Element) {
			/** get the ModelQueryAdapter on the node that is created by the model query */
			ModelQueryAdapter mqa = (ModelQueryAdapter) xmlNode.getAdapterFor(ModelQueryAdapter.class);
			// Without model query information the element's declaration and attributes cannot be
			// found, so the node gets no events.
			if (mqa == null) {
				return;
			}

			/** get the model query from the adapter */
			ModelQuery mq = mqa.getModelQuery();

			if (mq == null) {
				return;
			}

			/** get the ElementDeclaration using the model query */
			CMElementDeclaration elementDeclaration = mq.getCMElementDeclaration((Element) xmlNode);

			// Elements with no content-model declaration get no events at all, including SCRIPT
			// and JSP elements.
			if (elementDeclaration != null) {
				String nodeName = elementDeclaration.getElementName();
				/** check if the node is a script node */
				if (("SCRIPT").equalsIgnoreCase(nodeName)) {
					/** add the events to the adapter */
					contributeScriptEvents(adapter,xmlNode,nodeName);
				}
				
				// This check is separate from the SCRIPT check above, so a SCRIPT element gets its
				// script event and then also reaches the else branch, receiving client events for
				// its scriptable attributes as well.
				if (("jsp:scriptlet").equalsIgnoreCase(nodeName) ||
					("jsp:expression").equalsIgnoreCase(nodeName) || 
					("jsp:declaration").equalsIgnoreCase(nodeName)) {

					contributeJSPScriptEvents(adapter, xmlNode,nodeName);
				}else {

					/** add the events to the adapter */
					contributeClientJSEvents(adapter, xmlNode, elementDeclaration);

				}
			}

		}

	}
	private void contributeScriptEvents(EventsNodeAdapter adapter, XMLNode node,String elementName) {
		/* variable to hold the event name */
		EventDefinition eventDef = null;
		/* variable to hold the context */
		IEventScriptContext context = null;
		/* variable to hold the language type */
		String language = null;
		/** only inline javascript script nodes (no src attribute) are handled */
		if (!"javascript".equalsIgnoreCase(XMLContentAssistUtilities.getScriptLanguage(node)) || (node.hasAttributes()) && (node.getAttributes().getNamedItem("src") != null)) {
			// Script nodes whose language is not javascript, or that have a src attribute, are
			// skipped. Only inline javascript bodies can be edited as events.
			Debug.trace("adapters", "processScriptNode-not valid javascript node"); //$NON-NLS-1$ //$NON-NLS-2$
			/** node is not a script node */
			return;
		}
		Debug.trace("adapters", "contributeEvents - processing script node"); //$NON-NLS-1$ //$NON-NLS-2$
		
		eventDef = DefinitionsRegistry.getRegistry().getEvent("html.scripting.javascriptscript");
		language= "javascript";
		
		/**
		 * Initialize the language type and script context for the
		 * elementdeclaration and add this to the list
		 */
		context = new HTMLJavascriptScriptContext(node);

		ScriptTagEventImpl event = null;
		String eventID = "";
		String eventName = "";
		Image eventSetIcon = null;
		Image eventUnsetIcon = null;

		// If the registry has no definition, the event is still added with an empty ID and name
		// and no icons, and the description key becomes just "Description_".
		if(null != eventDef) {
			eventID = eventDef.getEventID();
			eventName = eventDef.getDisplayName();
			eventSetIcon = eventDef.getSetIcon();
			eventUnsetIcon = eventDef.getUnsetIcon();
		}
		
		event = new ScriptTagEventImpl(node, eventID, eventName, eventUnsetIcon, eventSetIcon,editorInfo);
		// configure the ScriptTagEventImpl before adding it to the adapter
		event.setUpdater(scriptingEventUpdater);
		event.addAllowedLanguage(language);

		event.setLanguage(language);

		/**
		 * Initialize the language type and script context for the
		 * elementdeclaration and add this to the list
		 */
		event.addScriptContext(language, context);

		event.setDescription(ResourceHandler.getString("Description_" + eventID)); //$NON-NLS-1$

		// A script body is text inside the element, so the event is read-only if either the data
		// or the children cannot be edited.
		boolean isReadOnly = !node.isDataEditable()|| !node.isChildEditable();
		event.setReadOnly(isReadOnly);

		/** add the ScriptTagEventImpl to the adapter */
		adapter.addEvent(event);

	}
		

	private void contributeJSPScriptEvents(EventsNodeAdapter adapter, XMLNode node,String elementName) {
		// This prefix has a trailing space, so a page language of "java" gives the language key
		// "jsp java". The same key is used for the allowed language, the current language and the
		// script context, so all three calls must build it the same way.
		final String JSP = "jsp "; //$NON-NLS-1$
		/* variable to hold the event name */
		EventDefinition eventDef = null;
		/* variable to hold the context */
		IEventScriptContext context = null;
		/* variable to hold the language type */
		String language = null;
		if ("jsp:scriptlet".equalsIgnoreCase(elementName)) {	
			Debug.trace("adapters", "contributeEvents - processing scriptlet node"); //$NON-NLS-1$ //$NON-NLS-2$
		
			eventDef = DefinitionsRegistry.getRegistry().getEvent("jsp.scripting.scriptlet");
		
			// The page directive is found on the owner document, not on the node, because the
			// scripting language is set per page.
			INodeNotifier ownerDocument = (INodeNotifier) node.getOwnerDocument();
			PageDirectiveAdapter directive = (PageDirectiveAdapter) ownerDocument.getAdapterFor(PageDirectiveAdapter.class);
				
			/** get the jsp script language from its page directive adapter */
			if(directive == null) {
				// Without a page directive the language is unknown, so no event is contributed for
				// this node.
				return;
			}
				
			language = directive.getLanguage();
			context = new JspScriptletContext(node);
		}
			
		if ("jsp:expression".equalsIgnoreCase(elementName)) {
			Debug.trace("adapters", "contributeEvents - processing expression node"); //$NON-NLS-1$ //$NON-NLS-2$
				
			eventDef = DefinitionsRegistry.getRegistry().getEvent("jsp.scripting.expression");
				
			INodeNotifier ownerDocument = (INodeNotifier) node.getOwnerDocument();
			PageDirectiveAdapter directive = (PageDirectiveAdapter) ownerDocument.getAdapterFor(PageDirectiveAdapter.class);
				
			/** get the jsp script language from its page directive adapter */
			if(directive == null) {
				return;
			}
				
			language = directive.getLanguage();
			// Expressions reuse the scriptlet context type and the same steps as scriptlets. Only
			// the registry event ID differs.
			context = new JspScriptletContext(node);	
		}

		if ("jsp:declaration".equalsIgnoreCase(elementName)) {
			Debug.trace("adapters", "contributeEvents - processing declaration node"); //$NON-NLS-1$ //$NON-NLS-2$
				
			eventDef = DefinitionsRegistry.getRegistry().getEvent("jsp.scripting.declaration");
				
			INodeNotifier ownerDocument = (INodeNotifier) node.getOwnerDocument();
			PageDirectiveAdapter directive = (PageDirectiveAdapter) ownerDocument.getAdapterFor(PageDirectiveAdapter.class);
				
			/** get the jsp script language from its page directive adapter */
			if(directive == null) {
				return;
			}
				
			language = directive.getLanguage();	
			
			// Declarations pick a context by language. Any language other than javascript, in any
			// case, gets the Java declaration context.
			if (language.equalsIgnoreCase("javascript")) {//$NON-NLS-1$
				context = new JspJavascriptDeclarationContext();
			}
			else {
				// Declaration contexts are built without the node, unlike the scriptlet and
				// expression contexts.
				context = new JspJavaDeclarationContext();
			}
				
		}
		
		ScriptTagEventImpl event = null;
		String eventID = "";
		String eventName = "";
		Image eventSetIcon = null;
		Image eventUnsetIcon = null;

		if(null != eventDef) {
			eventID = eventDef.getEventID();
			eventName = eventDef.getDisplayName();
			eventSetIcon = eventDef.getSetIcon();
			eventUnsetIcon = eventDef.getUnsetIcon();
		}
		
		event = new ScriptTagEventImpl(node, eventID, eventName, eventUnsetIcon, eventSetIcon, editorInfo);
		// configure the ScriptTagEventImpl before adding it to the adapter
		event.setUpdater(scriptingEventUpdater);
		event.addAllowedLanguage(JSP+language);

		event.setLanguage(JSP+language);

		/**
		 * Initialize the language type and script context for the
		 * elementdeclaration and add this to the list
		 */
		event.addScriptContext(JSP+language, context);

		event.setDescription(ResourceHandler.getString("Description_" + eventID)); //$NON-NLS-1$

		boolean isReadOnly = !node.isDataEditable()|| !node.isChildEditable();
		event.setReadOnly(isReadOnly);

		/** add the ScriptTagEventImpl to the adapter */
		adapter.addEvent(event);

	}

	/**
	 * Contributes client javascript events
	 * @param adapter
	 * @param xmlNode
	 * @param elementDeclaration
	 */
	protected void contributeClientJSEvents(EventsNodeAdapter adapter, XMLNode xmlNode, CMElementDeclaration elementDeclaration) {
		// Client events only check data editability. The script events below also require child
		// editability, because their content lives in the element's children.
		boolean isReadOnly = !xmlNode.isDataEditable();
		/** get the attributes from the elementdeclaration */
		Iterator cmAttrList = elementDeclaration.getAttributes().iterator();
		CMAttributeDeclaration cmAttrNode;
		String cmAttrName = "";
		/** iterate through the attributes */
		while (cmAttrList.hasNext()) {
			cmAttrNode = (CMAttributeDeclaration) cmAttrList.next();
			cmAttrName = cmAttrNode.getNodeName();
			/**
			 * check if the attribute is a scriptable attribute. If so, create
			 * an HtmlTagEventImpl for it, using the registered client event
			 * definition when one exists.
			 */
			if (isNodeScriptable(cmAttrNode)) {

				String eventID = cmAttrName;
				String eventName = eventID;
				EventDefinition eventDef = null;
				Image unsetIcon = null;
				Image setIcon = null;
				
				// Registry definitions are keyed by event name, so an attribute matches only if
				// its declared name equals a registered event name exactly, since HashMap lookup
				// is case-sensitive. Without a match the attribute name is used as both ID and
				// display name, and the icons stay null.
				eventDef = (EventDefinition) getClientEventsMap().get(cmAttrName);
				if(eventDef !=null) {
					eventID = eventDef.getEventID();
					eventName = eventDef.getEventName();
					unsetIcon = eventDef.getUnsetIcon();
					setIcon = eventDef.getSetIcon();
				}

				HtmlTagEventImpl event = new HtmlTagEventImpl(xmlNode, eventID, eventName, unsetIcon, setIcon,editorInfo);
				// configure the HtmlTagEventImpl before adding it to the adapter
				event.addScriptContext("javascript", new HtmlJavascriptContext(xmlNode));
				event.setReadOnly(isReadOnly);
				event.setUpdater(clientJSEventUpdater);
				event.addAllowedLanguage("javascript");//$NON-NLS-1$
				event.setLanguage("javascript");//$NON-NLS-1$
				// The description key uses the event's ID, not the attribute name, so
				// "Description_" plus the registry event ID is looked up when a definition
				// matched.
				event.setDescription(ResourceHandler.getString("Description_" + event.getID()));//$NON-NLS-1$
				/** add the HtmlTagEventImpl to the adapter */
				adapter.addEvent(event);

			}
		}
	}

	/**
	 * Checks if a given node is scriptable
	 * 
	 * @param cmAttrNode
	 * @return true if cmAttrNode is scriptable, false otherwise
	 */
	protected boolean isNodeScriptable(CMAttributeDeclaration cmAttrNode) {
		boolean scriptable = false;
		// An attribute counts as scriptable only when it supports the "isScriptable" property and
		// that property is a non-null Boolean true. Any other case returns false.
		if (cmAttrNode.supports("isScriptable")) {
			Boolean isScriptable = (Boolean) cmAttrNode.getProperty("isScriptable"); //$NON-NLS-1$
			if (isScriptable != null) {
				scriptable = isScriptable.booleanValue();
			}
		}

		return scriptable;
	}

}
