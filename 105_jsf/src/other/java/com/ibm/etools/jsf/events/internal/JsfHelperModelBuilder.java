/*
 * Adds JavaScript client events for JSF input-helper tags to the events UI model. initUpdater must
 * run first: it loads the taglib URI list, obtains the updater and editor info that every event
 * built here shares, and records the edit domain that contributeEvents needs for prefix lookup.
 * contributeEvents takes an inputText node's first inputHelperAssist child (onerror and onsuccess
 * events) or an inputHelperKeybind node (onpress event), then always delegates to the superclass.
 * createEvent names each event from a lazily built map of jsf.odc definitions, falling back to the
 * attribute name.
 */
package com.ibm.etools.jsf.events.internal;

import com.ibm.etools.contentmodel.CMAttributeDeclaration;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMNode;
import com.ibm.etools.events.ui.model.IEventEditorInfo;
import com.ibm.etools.events.ui.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.events.ui.model.adapters.EventsNodeAdapter;
import com.ibm.etools.events.ui.model.impl.CompositeEventUpdater;
import com.ibm.etools.events.ui.model.impl.HtmlEventModelBuilder;
import com.ibm.etools.events.ui.model.impl.HtmlJavascriptContext;
import com.ibm.etools.events.ui.model.impl.HtmlTagEventImpl;
import com.ibm.etools.events.ui.model.impl.TagEventImpl;
import com.ibm.etools.events.ui.registry.DefinitionsRegistry;
import com.ibm.etools.events.ui.registry.EventDefinition;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.sed.model.Notifier;
import com.ibm.sed.model.xml.XMLNode;
import com.ibm.sed.modelquery.ModelQueryAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * class which can manage the model building of the proper JSF events for a
 * particular element.
 */
public class JsfHelperModelBuilder extends HtmlEventModelBuilder {

	/**
	 * Set as the updater of every event from createEvent; replaced on each initUpdater call.
	 */
	private CompositeEventUpdater clientJSEventUpdater = null;

	/**
	 * Passed to each HtmlTagEventImpl built here; also replaced on every initUpdater call.
	 */
	private IEventEditorInfo editorInfo = null;

	private CompositeEventUpdater eventUpdater;

	/**
	 * Filled once by lazyInit from the extension registry and null until then.
	 */
	private List jsfTaglibs;
	/**
	 * While this is null contributeEvents adds no helper events; initUpdater compares against it
	 * to run the superclass setup only when the domain changes.
	 */
	private HTMLEditDomain currentDomain;

	/**
	 * Cache from event name to definition for the jsf.odc category, built on the first
	 * getClientEventsMap call.
	 */
	HashMap odcEventsMap = null;
	/**
	 * Class objects resolved by classForName on first use and reused after.
	 */
	static Class modelQueryAdapterClass;
	static Class eventsDocumentAdapterClass;

	private void lazyInit() {
		if (jsfTaglibs == null) {
			jsfTaglibs = ExtensionRegistry.getRegistry().getJsfTaglibUris();
		}
	}

	/**
	 * The updater and editor info are rebuilt on every call, even with the same domain; only the
	 * superclass setup is skipped when the domain is unchanged.
	 */
	public void initUpdater(HTMLEditDomain editDomain) {
		lazyInit();
		this.clientJSEventUpdater = this.createClientJSEventUpdater(editDomain);
		this.editorInfo = this.createEventEditorInfo(editDomain);
		if (this.currentDomain != editDomain) {
			this.currentDomain = editDomain;
			super.initUpdater(this.currentDomain);
		}

	}

	/**
	 * get the EventsAdapter and add events to the model via the adapter; adds
	 * the helper events of an inputHelperAssist child of an inputText node or
	 * of an inputHelperKeybind node.
	 */
	public void contributeEvents(EventsNodeAdapter eventsAdapter) {
		XMLNode node = eventsAdapter.getNode();
		if (node != null) {
			if (node instanceof Element) {
				if (currentDomain != null) {
					// Names are compared, ignoring case, with the prefix returned for the URI plus
					// a colon and the tag name; for a prefix h that is h:inputText.
					TaglibPrefixUtil tpu = TaglibPrefixUtil.getMapperUtil(currentDomain
							.getModel().getDocument());
					String prefix = tpu.getPrefixForUri("http://java.sun.com/jsf/html");
					if (node.getNodeName().equalsIgnoreCase(prefix + ":" + "inputText")) {
						// must see if one of the child nodes is a inputHelperAssist node
						NodeList children = node.getChildNodes();
						boolean found = false;
						// Only the first matching child is used; node is then replaced by it, so
						// the assist events refer to the child while eventsAdapter still belongs
						// to the inputText.
						for (int i = 0; i < children.getLength(); i++) {
							prefix = tpu.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
							if (children.item(i).getNodeName().equalsIgnoreCase(
									prefix + ":" + "inputHelperAssist")) {
								node = (XMLNode) children.item(i);
								found = true;
								break;
							}
						}
						if (found) {
							// The child's content model declaration supplies the attribute
							// declarations the events are built from.
							CMElementDeclaration ed = ((ModelQueryAdapter) node
									.getAdapterFor(modelQueryAdapterClass == null ? (modelQueryAdapterClass = classForName("com.ibm.sed.modelquery.ModelQueryAdapter")) : modelQueryAdapterClass)).getModelQuery()
									.getCMElementDeclaration((Element) node);
							this.contributeAssistEvents(eventsAdapter, node, ed);
						}
					}
					else {
						// Reached only for nodes that are not inputText, so an inputHelperKeybind
						// element gets its event here.
						prefix = tpu.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
						if (node.getNodeName().equalsIgnoreCase(
								prefix + ":" + "inputHelperKeybind")) {
							CMElementDeclaration ed = ((ModelQueryAdapter) node
									.getAdapterFor(modelQueryAdapterClass == null ? (modelQueryAdapterClass = classForName("com.ibm.sed.modelquery.ModelQueryAdapter")) : modelQueryAdapterClass)).getModelQuery()
									.getCMElementDeclaration((Element) node);
							this.contributeKeyBindEvent(eventsAdapter, node, ed);
						}
					}
				}
			}
		}
		// Runs for every node, including non-elements and when no domain is set, so the superclass
		// events are added after any helper events.
		super.contributeEvents(eventsAdapter);
	}

	private void contributeKeyBindEvent(EventsNodeAdapter eventsAdapter,
			XMLNode node, CMElementDeclaration ed) {
		// Events on a node whose data cannot be edited are marked read-only.
		boolean readOnly = !node.isDataEditable();
		EventsDocumentAdapter docAdapter = (EventsDocumentAdapter) ((Notifier) node
				.getModel().getDocument())
				.getAdapterFor(eventsDocumentAdapterClass == null ? (eventsDocumentAdapterClass = classForName("com.ibm.etools.events.ui.model.adapters.EventsDocumentAdapter")) : eventsDocumentAdapterClass);
		Iterator it = ed.getAttributes().iterator();
		CMAttributeDeclaration att;
		while (it.hasNext()) {
			att = (CMAttributeDeclaration) it.next();
			// Stops at the first onpress declaration, so at most one event is added.
			if (((CMNode) att).getNodeName().equalsIgnoreCase("onpress")) {
				eventsAdapter.addEvent(createEvent(att, readOnly, node));
				break;
			}
		}
	}

	private void contributeAssistEvents(EventsNodeAdapter eventsAdapter,
			XMLNode node, CMElementDeclaration ed) {
		boolean readOnly = !node.isDataEditable();
		EventsDocumentAdapter docAdapter = (EventsDocumentAdapter) ((Notifier) node
				.getModel().getDocument())
				.getAdapterFor(eventsDocumentAdapterClass == null ? (eventsDocumentAdapterClass = classForName("com.ibm.etools.events.ui.model.adapters.EventsDocumentAdapter")) : eventsDocumentAdapterClass);
		Iterator it = ed.getAttributes().iterator();
		CMAttributeDeclaration att;
		// The loop ends once both kinds are added; if one is missing it scans every attribute,
		// adding an event for each matching declaration.
		boolean addedError = false;
		boolean addedSuccess = false;
		while (it.hasNext()) {
			att = (CMAttributeDeclaration) it.next();
			if (((CMNode) att).getNodeName().equalsIgnoreCase("onerror")) {
				eventsAdapter.addEvent(createEvent(att, readOnly, node));
				addedError = true;
			}
			else {
				if (((CMNode) att).getNodeName().equalsIgnoreCase("onsuccess")) {
					eventsAdapter.addEvent(createEvent(att, readOnly, node));
					addedSuccess = true;
				}
			}
			if (addedError && addedSuccess)
				break;
		}
	}

	/**
	 * The attribute name is used as ID and display name unless the jsf.odc map has a definition
	 * under that name, whose ID, name and icons then replace it; an onerror attribute with no
	 * definition yields ID and name onerror and null icons.
	 */
	private HtmlTagEventImpl createEvent(CMAttributeDeclaration anEventDecl,
			boolean readOnly, XMLNode node) {
		String id = ((CMNode) anEventDecl).getNodeName();
		String displayName = id;
		EventDefinition ed = null;
		Image set = null;
		Image unset = null;

		ed = (EventDefinition) getClientEventsMap().get(displayName);
		if (ed != null) {
			id = ed.getEventID();
			displayName = ed.getEventName();
			unset = ed.getUnsetIcon();
			set = ed.getSetIcon();
		}

		HtmlTagEventImpl newEvent = new HtmlTagEventImpl(node, id, displayName,
				unset, set, editorInfo);
		// Each event allows only JavaScript and uses the shared client updater set by initUpdater.
		newEvent.addScriptContext("javascript", //$NON-NLS-1$
				new HtmlJavascriptContext(node));
		newEvent.setReadOnly(readOnly);
		newEvent.setUpdater(clientJSEventUpdater);

		newEvent.addAllowedLanguage("javascript"); //$NON-NLS-1$
		newEvent.setLanguage("javascript"); //$NON-NLS-1$
		newEvent
				.setDescription(ResourceHandler.getString("Description_" + newEvent.getID()));//$NON-NLS-1$
		return newEvent;
	}

	/**
	 * Keys are event names, which createEvent matches against attribute names; a later definition
	 * with the same name replaces an earlier one.
	 */
	protected HashMap getClientEventsMap() {
		if (odcEventsMap == null) {
			odcEventsMap = new HashMap();
			Iterator it = DefinitionsRegistry.getRegistry().getEventCategory(
					"jsf.odc").getEvents(); //$NON-NLS-1$
			EventDefinition next;
			while (it.hasNext()) {
				next = (EventDefinition) it.next();
				odcEventsMap.put(next.getEventName(), next);
			}
		}
		return odcEventsMap;
	}

    /**
     * Turns a missing class into NoClassDefFoundError so callers need not handle the checked
     * exception.
     */
    static Class classForName(String name) {
      try {
        return java.lang.Class.forName(name);
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

}
