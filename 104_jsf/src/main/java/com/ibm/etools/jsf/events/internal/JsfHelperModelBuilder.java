/*
 * Surfaces the JavaScript event attributes of JSF HTML and extended-HTML tags as editable events,
 * on top of the plain HTML events the superclass contributes. initUpdater must run before
 * contributeEvents: it builds the composite updater with the "jsfjs" updater, the editor info, the
 * current editor and the hx flag, and until it has run contributeEvents skips all tag-specific
 * work. contributeEvents resolves taglib prefixes from the active model, matches the element's tag
 * name, and passes its content-model declaration to one contribute helper. Each helper scans the
 * declared attributes for specific event names and builds events through createEvent or
 * createBehaviorSupportedEvent, which take display data from a lazily built map of "jsf.odc" event
 * definitions.
 */
package com.ibm.etools.jsf.events.internal;

import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.BehaviorTagUtility;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.qev.edit.IExtendedDesignEditor;
import com.ibm.etools.qev.model.IEventEditorInfo;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.impl.CompositeEventUpdater;
import com.ibm.etools.qev.model.impl.HtmlEventModelBuilder;
import com.ibm.etools.qev.model.impl.HtmlJavascriptContext;
import com.ibm.etools.qev.model.impl.HtmlTagEventImpl;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.EventDefinition;
import com.ibm.etools.qev.util.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.ssemodelquery.ModelQueryAdapter;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JsfHelperModelBuilder extends HtmlEventModelBuilder {

	/**
	 * Rebuilt on every initUpdater call and attached to every event this builder creates, so
	 * events made after a re-init use the new updater.
	 */
	private CompositeEventUpdater clientJSEventUpdater = null;

	/**
	 * Passed to every created event, and read by initUpdater for the editor input that locates the
	 * project.
	 */
	private IEventEditorInfo editorInfo = null;

	/**
	 * Taglib URIs from the extension registry, filled by lazyInit.
	 */
	private List jsfTaglibs;

	/**
	 * Set by initUpdater from the project type; when true, contributeEvents runs the behavior-tag
	 * pass after the superclass contribution.
	 */
	private boolean enable_hx_support = false;

	/**
	 * Last editor given to initUpdater; while null, contributeEvents adds no JSF events, and a
	 * change of value re-initialises the superclass.
	 */
	private IExtendedDesignEditor currentDomain;

	/**
	 * Queries the extension registry only while the list is still null, so repeated initUpdater
	 * calls reuse the first result.
	 */
	private void lazyInit() {

		if (jsfTaglibs == null) {

			jsfTaglibs = ExtensionRegistry.getRegistry().getJsfTaglibUris();
		}

	}

	public void initUpdater(IExtendedDesignEditor editDomain) {
		lazyInit();

		// The updater and the editor info are recreated even when the same editor is passed again.
		clientJSEventUpdater = createClientJSEventUpdater(editDomain);
		editorInfo = createEventEditorInfo(editDomain);

		// The superclass is initialised only when the editor changes, so repeated calls with one
		// editor do not reinitialise it.
		if (currentDomain != editDomain) {
			currentDomain = editDomain;
			super.initUpdater(currentDomain);
		}

		// The editor input must be an IFileEditorInput that adapts to an IFile, since the casts
		// and getProject call below depend on it.
		IEditorInput input = editorInfo.getEditorInput();
		IFileEditorInput finput = (IFileEditorInput) input;
		IFile afile = (IFile) finput.getAdapter(IFile.class);
		IProject project = afile.getProject();
		// Behavior-tag support is on only for projects of type "jsf.ibm"; this is recomputed on
		// every call.
		enable_hx_support = Utils.isProjectOfType(project, "jsf.ibm");

	}

	/**
	 * Adds the "jsfjs" updater to the superclass's composite; "jsfjs" is also the language both
	 * event factories below set on each event they build.
	 */
	protected CompositeEventUpdater createClientJSEventUpdater(
			IExtendedDesignEditor domain) {
		CompositeEventUpdater updater = super
				.createClientJSEventUpdater(domain);

		// add event updaters
		updater.addUpdater("jsfjs",
				new JsfHtmlEventUpdater(domain));

		return updater;
	}

	/**
	 * Adds JSF-specific events for the adapter's node first, then the superclass's events, then
	 * the optional behavior-tag pass, in that order.
	 */
	public void contributeEvents(EventsNodeAdapter eAdapter) {

		IDOMNode xmlNode = eAdapter.getNode();

		// Non-element nodes, and any call before initUpdater, skip straight to the superclass
		// contribution.
		if (xmlNode != null && xmlNode instanceof Element && currentDomain != null) {
			IDOMModel model = (IDOMModel) currentDomain.getActiveModel();
			IDOMDocument document = model.getDocument();
			// Prefixes are looked up on each call from the page's own taglib declarations, so tags
			// match by their declared prefix, such as "h:inputText" when the JSF HTML taglib is
			// bound to "h".
			TaglibPrefixUtil tlUtil = TaglibPrefixUtil.getMapperUtil(document);			
			String htmlTagPrefix = tlUtil.getPrefixForUri("http://java.sun.com/jsf/html");
			String hxTagPrefix = tlUtil.getPrefixForUri("http://www.ibm.com/jsf/html_extended");

			// For these eight standard input and select tags, the tag itself gets no JSF events;
			// only an inputHelperAssist child can contribute them.
			if (FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(),
					htmlTagPrefix + ":" + "inputText")
					|| FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(),
							htmlTagPrefix + ":" + "selectBooleanCheckbox")
					|| FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(),
							htmlTagPrefix + ":" + "selectManyCheckbox")
					|| FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(),
							htmlTagPrefix + ":" + "selectManyListbox")
					|| FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(),
							htmlTagPrefix + ":" + "selectManyMenu")
					|| FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(),
							htmlTagPrefix + ":" + "selectOneListbox")
					|| FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(),
							htmlTagPrefix + ":" + "selectOneMenu")
					|| FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(),
							htmlTagPrefix + ":" + "selectOneRadio")) {

				// look for an inputHelperAssist child and contribute its events instead
				NodeList children = xmlNode.getChildNodes();
				boolean helperExists = false;
				// The first inputHelperAssist child wins and the scan stops there.
				for (int i = 0; i < children.getLength(); i++) {
				    
				    if(FindNodeUtil.isSameTagName(children.item(i),children.item(i).getNodeName(),hxTagPrefix + ":" + "inputHelperAssist")){
				        // Reassigning xmlNode also means the behavior-tag pass at the end receives
				        // this helper child rather than the input tag.
				        xmlNode = (IDOMNode)children.item(i);
	                    helperExists = true;
		                break;
				    }
				}
				
				// With no helper child, nothing JSF-specific is added for the input tag.
				if (helperExists) {
					// The content-model declaration supplies the attribute list that the
					// contribute helpers scan, so only attributes declared for the tag can become
					// events.
					ModelQueryAdapter modelQueryAdapter = (ModelQueryAdapter) xmlNode
							.getAdapterFor(ModelQueryAdapter.class);
					ModelQuery mq = modelQueryAdapter.getModelQuery();

					CMElementDeclaration elementDeclaration = mq
							.getCMElementDeclaration((Element) xmlNode);
					contributeAssistEvents(eAdapter, xmlNode,
							elementDeclaration);						
				}
			} else if (FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(), hxTagPrefix
					+ ":" + "inputHelperKeybind")) {
				
				// Key-bind helpers contribute a single press event.
				ModelQueryAdapter modelQueryAdapter = (ModelQueryAdapter) xmlNode
						.getAdapterFor(ModelQueryAdapter.class);
				ModelQuery mq = modelQueryAdapter.getModelQuery();

				CMElementDeclaration elementDeclaration = mq
						.getCMElementDeclaration((Element) xmlNode);
				contributeKeyBindEvent(eAdapter, xmlNode, elementDeclaration);
			} else if (FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(), hxTagPrefix
					+ ":" + "panelDialog")) {
				
				// Dialog panels contribute show and hide events.
				ModelQueryAdapter modelQueryAdapter = (ModelQueryAdapter) xmlNode
						.getAdapterFor(ModelQueryAdapter.class);
				ModelQuery mq = modelQueryAdapter.getModelQuery();

				CMElementDeclaration elementDeclaration = mq
						.getCMElementDeclaration((Element) xmlNode);
				contributePanelDialogEvent(eAdapter, xmlNode, elementDeclaration);
			}
			else if (FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(), hxTagPrefix
					+ ":" + "ajaxRefreshRequest")
					|| FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(),
							hxTagPrefix + ":" + "ajaxRefreshSubmit")
					|| FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(),
							hxTagPrefix + ":" + "ajaxExternalRequest")) {
				// All three Ajax tags share the same start, complete and error events.
				ModelQueryAdapter modelQueryAdapter = (ModelQueryAdapter) xmlNode
						.getAdapterFor(ModelQueryAdapter.class);
				ModelQuery mq = modelQueryAdapter.getModelQuery();

				CMElementDeclaration elementDeclaration = mq
						.getCMElementDeclaration((Element) xmlNode);
				contributeAjaxEvent(eAdapter, xmlNode, elementDeclaration);				
			} else if (FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(), hxTagPrefix
					+ ":" + "inputHelperAssist")) {
				// A standalone inputHelperAssist contributes the same events as one found under an
				// input tag.
				ModelQueryAdapter modelQueryAdapter = (ModelQueryAdapter) xmlNode
						.getAdapterFor(ModelQueryAdapter.class);
				ModelQuery mq = modelQueryAdapter.getModelQuery();

				CMElementDeclaration elementDeclaration = mq
						.getCMElementDeclaration((Element) xmlNode);
				contributeAssistEvents(eAdapter, xmlNode, elementDeclaration);				
			} else if (FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(), hxTagPrefix
					+ ":" + "behavior")
					|| FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(),
							hxTagPrefix + ":" + "behaviorKeyPress")
					|| FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(),
							hxTagPrefix + ":" + "behaviorRightMouse")) {
				// All three behavior tags contribute only the onActionFunction event.
				ModelQueryAdapter modelQueryAdapter = (ModelQueryAdapter) xmlNode
						.getAdapterFor(ModelQueryAdapter.class);
				ModelQuery mq = modelQueryAdapter.getModelQuery();

				CMElementDeclaration elementDeclaration = mq
						.getCMElementDeclaration((Element) xmlNode);
				contributeBehaviorEvent(eAdapter, xmlNode, elementDeclaration);
			}			
			else if (FindNodeUtil.isSameTagName(xmlNode,xmlNode.getNodeName(), hxTagPrefix
					+ ":" + "inputHelperTypeahead")) {
				// Typeahead helpers contribute start and complete events.
				ModelQueryAdapter modelQueryAdapter = (ModelQueryAdapter) xmlNode
						.getAdapterFor(ModelQueryAdapter.class);
				ModelQuery mq = modelQueryAdapter.getModelQuery();

				CMElementDeclaration elementDeclaration = mq
						.getCMElementDeclaration((Element) xmlNode);
				contributeTypeAheadEvent(eAdapter, xmlNode, elementDeclaration);				
			}
		
		}
		// Runs whichever branch matched, or none, so plain HTML events are always added after the
		// JSF ones.
		super.contributeEvents(eAdapter);
		
		if(enable_hx_support){
			// Receives xmlNode as it stands here, which may be the helper child picked above.
			BehaviorTagUtility.massageNodeEventsForBehaviorTag(xmlNode,eAdapter,clientJSEventUpdater);		
		}

	}
	
	/**
	 * Adds only the first declared attribute named "onpress", compared case-insensitively, as a
	 * plain event; the scan stops after it.
	 */
	private void contributeKeyBindEvent(EventsNodeAdapter eAdapter,
			IDOMNode xmlNode, CMElementDeclaration elementDeclaration) {
		// Events are read-only when the node's data is not editable.
		boolean isReadOnly = ! xmlNode.isDataEditable();
		Iterator cmAttrList = elementDeclaration.getAttributes().iterator();
		while (cmAttrList.hasNext()) {
			CMAttributeDeclaration cmAttrNode = (CMAttributeDeclaration) cmAttrList
					.next();

			if (cmAttrNode.getNodeName().equalsIgnoreCase("onpress")) {
				eAdapter.addEvent(createEvent(cmAttrNode, isReadOnly, xmlNode), this);
				break;
			}
		}
	}
	
	/**
	 * Adds "onhide" and "onshow" as behavior-supported events and stops scanning once both have
	 * been seen.
	 */
	private void contributePanelDialogEvent(EventsNodeAdapter eAdapter,
			IDOMNode xmlNode, CMElementDeclaration elementDeclaration) {
		
		boolean isReadOnly = ! xmlNode.isDataEditable();
		Iterator cmAttrList = elementDeclaration.getAttributes().iterator();
		boolean onHideContributed = false;
		boolean onShowContributed = false;
		while (cmAttrList.hasNext()) {
			CMAttributeDeclaration cmAttrNode = (CMAttributeDeclaration) cmAttrList
					.next();

			if (cmAttrNode.getNodeName().equalsIgnoreCase("onhide")){ 
							    
			    JsfHtmlTagEventImpl event = createBehaviorSupportedEvent(cmAttrNode,isReadOnly,xmlNode); 
			    eAdapter.addEvent(event, this);
			    onHideContributed = true;	
			} 
			else if(cmAttrNode.getNodeName().equalsIgnoreCase("onshow")){
			    JsfHtmlTagEventImpl event = createBehaviorSupportedEvent(cmAttrNode,isReadOnly,xmlNode); 
			    eAdapter.addEvent(event, this);	
			    onShowContributed = true;
			
			}			
			// Early exit only; without it the loop would simply run to the end of the attribute
			// list.
			if(onHideContributed && onShowContributed)
				break;
		}
	}	
	
	/**
	 * Adds "onstart", "oncomplete" and "onerror" as behavior-supported events, stopping once all
	 * three have been seen.
	 */
	private void contributeAjaxEvent(EventsNodeAdapter eAdapter,
			IDOMNode xmlNode, CMElementDeclaration elementDeclaration) {
		boolean isReadOnly = !xmlNode.isDataEditable();
		Iterator cmAttrList = elementDeclaration.getAttributes().iterator();
		boolean onStartContributed = false;
		boolean onCompleteContributed = false;
		boolean onErrorContributed = false;

		while (cmAttrList.hasNext()) {
			CMAttributeDeclaration cmAttrNode = (CMAttributeDeclaration) cmAttrList
					.next();

			if (cmAttrNode.getNodeName().equalsIgnoreCase("onstart")) {
				JsfHtmlTagEventImpl event = createBehaviorSupportedEvent(cmAttrNode, isReadOnly, xmlNode);
				eAdapter.addEvent(event, this);
				onStartContributed = true;
			} else if (cmAttrNode.getNodeName().equalsIgnoreCase("oncomplete")) {
				JsfHtmlTagEventImpl event = createBehaviorSupportedEvent(cmAttrNode, isReadOnly, xmlNode);
				eAdapter.addEvent(event, this);
				onCompleteContributed = true;
			}
			else if (cmAttrNode.getNodeName().equalsIgnoreCase("onerror")) {
				JsfHtmlTagEventImpl event = createBehaviorSupportedEvent(cmAttrNode, isReadOnly, xmlNode);
				eAdapter.addEvent(event, this);
				onErrorContributed = true;
			}			
			if (onStartContributed && onCompleteContributed && onErrorContributed)
				break;
		}
	}
	
	/**
	 * Adds "onstart" and "oncomplete" as behavior-supported events, stopping once both have been
	 * seen.
	 */
	private void contributeTypeAheadEvent(EventsNodeAdapter eAdapter,
			IDOMNode xmlNode, CMElementDeclaration elementDeclaration) {
		boolean isReadOnly = !xmlNode.isDataEditable();
		Iterator cmAttrList = elementDeclaration.getAttributes().iterator();
		boolean onStartContributed = false;
		boolean onCompleteContributed = false;

		while (cmAttrList.hasNext()) {
			CMAttributeDeclaration cmAttrNode = (CMAttributeDeclaration) cmAttrList
					.next();

			if (cmAttrNode.getNodeName().equalsIgnoreCase("onstart")) {
				JsfHtmlTagEventImpl event = createBehaviorSupportedEvent(cmAttrNode, isReadOnly, xmlNode);
				eAdapter.addEvent(event, this);
				onStartContributed = true;
			} else if (cmAttrNode.getNodeName().equalsIgnoreCase("oncomplete")) {
				JsfHtmlTagEventImpl event = createBehaviorSupportedEvent(cmAttrNode, isReadOnly, xmlNode);
				eAdapter.addEvent(event, this);
				onCompleteContributed = true;
			}
			if (onStartContributed && onCompleteContributed)
				break;
		}
	}	

	/**
	 * Adds the four assist events as plain HtmlTagEventImpl events, not behavior-supported ones,
	 * stopping once all four have been seen.
	 */
	private void contributeAssistEvents(EventsNodeAdapter eAdapter,
			IDOMNode xmlNode, CMElementDeclaration elementDeclaration) {
		boolean isReadOnly = !xmlNode.isDataEditable();
		Iterator cmAttrList = elementDeclaration.getAttributes().iterator();
		boolean onErrorContributed = false;
		boolean onSuccessContributed = false;
		boolean onFocusErrorContributed = false;
		boolean onFocusSuccessContributed = false;

		while (cmAttrList.hasNext()) {
			CMAttributeDeclaration cmAttrNode = (CMAttributeDeclaration) cmAttrList
					.next();

			if (cmAttrNode.getNodeName().equalsIgnoreCase("onerror")) {
				eAdapter.addEvent(createEvent(cmAttrNode, isReadOnly, xmlNode), this);
				onErrorContributed = true;
			} else if (cmAttrNode.getNodeName().equalsIgnoreCase("onsuccess")) {
				eAdapter.addEvent(createEvent(cmAttrNode, isReadOnly, xmlNode), this);
				onSuccessContributed = true;
			} else if (cmAttrNode.getNodeName().equalsIgnoreCase("onfocuserror")) {
				eAdapter.addEvent(createEvent(cmAttrNode, isReadOnly, xmlNode), this);
				onFocusErrorContributed = true;
			} else if (cmAttrNode.getNodeName().equalsIgnoreCase("onfocussuccess")) {
				eAdapter.addEvent(createEvent(cmAttrNode, isReadOnly, xmlNode), this);
				onFocusSuccessContributed = true;
			}
			if (onErrorContributed && onSuccessContributed && onFocusErrorContributed && onFocusSuccessContributed)
				break;
		}
	}
	
	/**
	 * Adds the first attribute matching "onActionFunction", compared case-insensitively, as a
	 * behavior-supported event and then stops.
	 */
	private void contributeBehaviorEvent(EventsNodeAdapter eAdapter,
			IDOMNode xmlNode, CMElementDeclaration elementDeclaration) {
		boolean isReadOnly = !xmlNode.isDataEditable();
		Iterator cmAttrList = elementDeclaration.getAttributes().iterator();
		boolean onActionFunctionContributed = false;

		while (cmAttrList.hasNext()) {
			CMAttributeDeclaration cmAttrNode = (CMAttributeDeclaration) cmAttrList
					.next();

			if (cmAttrNode.getNodeName().equalsIgnoreCase("onActionFunction")) {
				JsfHtmlTagEventImpl event = createBehaviorSupportedEvent(cmAttrNode, isReadOnly, xmlNode);
				eAdapter.addEvent(event, this);
				onActionFunctionContributed = true;
			}
			
			if (onActionFunctionContributed)
				break;
		}
	}		
	

	/**
	 * Builds a plain event whose ID and name default to the attribute name; a "jsf.odc" definition
	 * with that exact name replaces the ID, the name and both icons. For example, an "onerror"
	 * attribute with no definition yields ID and name "onerror" and null icons.
	 */
	private HtmlTagEventImpl createEvent(CMAttributeDeclaration cmAttrNode,
			boolean isReadOnly, IDOMNode xmlNode) {
		String cmAttrName = cmAttrNode.getNodeName();

		String eventID = cmAttrName;
		String eventName = eventID;
		Image unsetIcon = null;
		Image setIcon = null;

		// The lookup key is the content-model attribute name and is case-sensitive, unlike the
		// equalsIgnoreCase matching the contribute helpers use.
		EventDefinition eventDef = (EventDefinition) getClientEventsMap().get(
				eventName);
		if (eventDef != null) {
			eventID = eventDef.getEventID();
			eventName = eventDef.getEventName();
			unsetIcon = eventDef.getUnsetIcon();
			setIcon = eventDef.getSetIcon();
		}
		HtmlTagEventImpl event = new HtmlTagEventImpl(xmlNode, eventID, eventName, unsetIcon, setIcon, editorInfo);
		// The script context is JavaScript and JavaScript stays an allowed language, while the
		// event's language is "jsfjs", the key registered in createClientJSEventUpdater.
		event.addScriptContext("javascript",
				new HtmlJavascriptContext(xmlNode));
		event.setReadOnly(isReadOnly);
		event.setUpdater(clientJSEventUpdater);
		event.addAllowedLanguage("javascript");
		event.setLanguage("jsfjs");
		return event;
	}

	/**
	 * Builds events the same way as createEvent, but as JsfHtmlTagEventImpl; used for the
	 * panelDialog, Ajax, typeahead and behavior events.
	 */
	private JsfHtmlTagEventImpl createBehaviorSupportedEvent(CMAttributeDeclaration cmAttrNode,
			boolean isReadOnly, IDOMNode xmlNode) {
		String cmAttrName = cmAttrNode.getNodeName();

		String eventID = cmAttrName;
		String eventName = eventID;
		Image unsetIcon = null;
		Image setIcon = null;

		EventDefinition eventDef = (EventDefinition) getClientEventsMap().get(
				eventName);
		if (eventDef != null) {
			eventID = eventDef.getEventID();
			eventName = eventDef.getEventName();
			unsetIcon = eventDef.getUnsetIcon();
			setIcon = eventDef.getSetIcon();
		}
		JsfHtmlTagEventImpl event = new JsfHtmlTagEventImpl(xmlNode, eventID, eventName, unsetIcon, setIcon, editorInfo);
		event.addScriptContext("javascript",new HtmlJavascriptContext(xmlNode));
		event.setReadOnly(isReadOnly);
		event.setUpdater(clientJSEventUpdater);
		event.addAllowedLanguage("javascript");
		event.setLanguage("jsfjs");
		return event;
	}
	
	/**
	 * Cache of "jsf.odc" definitions keyed by event name, built on the first getClientEventsMap
	 * call and kept for this builder's lifetime.
	 */
	HashMap odcEventsMap = null;

	/**
	 * Builds the map once from the "jsf.odc" category; if two definitions share an event name, the
	 * later one overwrites the earlier.
	 */
	protected HashMap getClientEventsMap() {
		if (odcEventsMap == null) {
			odcEventsMap = new HashMap();
			Iterator events = DefinitionsRegistry.getRegistry().getEventCategory(
					"jsf.odc").getEvents();
			while (events.hasNext()) {
				EventDefinition tempDef = (EventDefinition) events.next();
				odcEventsMap.put(tempDef.getEventName(), tempDef);
			}
		}
		return odcEventsMap;
	}

}
