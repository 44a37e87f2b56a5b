/*
 * Supplies the events view with JavaScript client events for JSF tags from the BrowserFramework
 * tag library. initUpdater must run before events are contributed, because it builds the shared
 * composite updater and editor info that every created event holds, and it decides whether
 * behavior-tag handling applies. canContribute accepts only elements on JSF pages of JSF projects
 * whose tag comes from that library. contributeEvents may first redirect to a tree's selected
 * node-attribute element, then creates one JSTagEventImpl per known event attribute in the
 * element's content model, naming it from a lazily built registry map.
 */
package com.ibm.etools.jsf.client.events.model.impl;

import com.ibm.etools.jsf.client.vct.model.ODCTreeAdapter;
import com.ibm.etools.jsf.client.vct.model.ODCTreeItem;
import com.ibm.etools.jsf.events.api.IFacesJavaScriptModelBuilder;
import com.ibm.etools.jsf.support.BehaviorTagUtility;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.qev.edit.IExtendedDesignEditor;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.IEventEditorInfo;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.impl.CompositeEventUpdater;
import com.ibm.etools.qev.model.impl.EventEditorInfo;
import com.ibm.etools.qev.model.impl.HtmlJavascriptContext;
import com.ibm.etools.qev.registry.ActionDefinition;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.EventDefinition;
import com.ibm.etools.qev.util.Utils;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDDocument;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.contentmodel.CMNodeWrapper;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.ssemodelquery.ModelQueryAdapter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class JSEventModelBuilder implements IFacesJavaScriptModelBuilder {

	private HashMap clientEventsMap;

	private CompositeEventUpdater clientJSEventUpdater;

	private IEventEditorInfo editorInfo;
	
	/**
	 * Stays false until initUpdater finds the page's project is of type "jsf.ibm"; it decides
	 * whether contributeEvents lets a behavior tag adjust the node's events.
	 */
	private boolean enable_hx_support = false;

	public JSEventModelBuilder() {
		super();
	}

	/**
	 * The active editor input is cast to IFileEditorInput, so any other kind of input throws a
	 * ClassCastException here.
	 */
	public void initUpdater(IExtendedDesignEditor editDomain) {
		clientJSEventUpdater = createClientJSEventUpdater(editDomain);
		editorInfo = createEventEditorInfo(editDomain);
		
		IEditorInput input = editorInfo.getEditorInput();
		IFile file = 
			(IFile) ((IFileEditorInput)input).getAdapter(IFile.class);
		IProject project = file.getProject();
		enable_hx_support = Utils.isProjectOfType(project, "jsf.ibm");
	}

	public boolean applicableAction(ActionDefinition action, IEvent event,
			IDOMNode node) {
		// Always false, so this builder never offers actions for an event.
		return false;
	}

	/**
	 * Cache of the client event definitions from the registry, keyed by event
	 * name.
	 */
	protected HashMap getClientEventsMap() {
		if (clientEventsMap == null) {
			clientEventsMap = new HashMap();

			// The map is filled only on first use, so registry changes after that are not picked
			// up; if two definitions share an event name, the later one replaces the earlier.
			Iterator events = DefinitionsRegistry.getRegistry()
					.getEventCategory("facesclient.event").getEvents();

			while (events.hasNext()) {
				EventDefinition tempDef = (EventDefinition) events.next();
				clientEventsMap.put(tempDef.getEventName(), tempDef);
			}
		}
		return clientEventsMap;
	}

	protected CompositeEventUpdater createClientJSEventUpdater(IExtendedDesignEditor editDomain) {
		CompositeEventUpdater updater = new CompositeEventUpdater();
		// Scripts tagged "javascript" and "jsfjs" are routed to separate JSEventUpdater instances
		// bound to the same editor.
		updater.addUpdater("javascript", new JSEventUpdater(editDomain));
		updater.addUpdater("jsfjs", new JSEventUpdater(editDomain));
		return updater;
	}

	protected IEventEditorInfo createEventEditorInfo(IExtendedDesignEditor editDomain) {
		IEventEditorInfo info = null;
		info = new EventEditorInfo(editDomain.getActiveEditorInput(), null);
		return info;
	}
	
	public IFile getFileForPage(Document d) {
		IDOMDocument doc = (IDOMDocument) d;
		IProject project = JsfProjectUtil.getProjectForPage(doc);
		// The model's base location is treated as a workspace path; findMember returns null when
		// nothing is there, and canContribute checks for that.
		IPath jspPath = new Path(doc.getModel().getBaseLocation());
		IFile file = (IFile) project.getWorkspace().getRoot().findMember(
				jspPath);
		return file;
	}

	public boolean canContribute(EventsNodeAdapter adapter) {
		boolean ret = false;
		IDOMNode xmlNode = (IDOMNode) adapter.getNode();
		IDOMDocument xmlDoc;
		// The document node is handled directly, while any other node is resolved to its owner
		// document for the file and page checks.
		if (xmlNode.getNodeType() == IDOMNode.DOCUMENT_NODE) {
			xmlDoc = (IDOMDocument) xmlNode;
		} else {
			xmlDoc = (IDOMDocument) xmlNode.getOwnerDocument();
		}
		IFile file = getFileForPage(xmlDoc);
		if (file != null && file.exists() ) {
			if ( JsfProjectUtil.isJsfProject(JsfProjectUtil.getProjectForPage(xmlDoc))){
				if ( JsfComponentUtil.isJsfPage(xmlDoc)) {
					// A document node passes the file and project checks but is still rejected
					// here, because only element nodes can carry client events.
					if (xmlNode.getNodeType() == IDOMNode.ELEMENT_NODE) {
						if ( hasODCTaglib(xmlNode) ) {
							ret = true;
						}
					}
				}
			}
		}
		return ret;
	}

	public void contributeEvents(EventsNodeAdapter adapter) {

		IDOMNode xmlNode = adapter.getNode();
		// determine if this xmlNode contains a selection element
		ODCTreeAdapter treeAdapter = ODCTreeAdapter.getAdapterFor(xmlNode);
		if (treeAdapter != null) {
			ODCTreeItem selectedItem = treeAdapter.getSelection();
			if (selectedItem != null) {
				Element nodeAttrElem = selectedItem.getNodeAttrElement();
				if (nodeAttrElem != null) {
					xmlNode = (IDOMNode) nodeAttrElem;
				}
			}
		}

		ModelQuery mq = ((ModelQueryAdapter) xmlNode
				.getAdapterFor(ModelQueryAdapter.class)).getModelQuery();
		CMElementDeclaration elementDeclaration = mq
				.getCMElementDeclaration((Element) xmlNode);
		// An element without a content-model declaration gets no client events, but the
		// behavior-tag step below still runs.
		if (elementDeclaration != null) {
			contributeClientJSEvents(adapter, xmlNode, elementDeclaration);
		}

		// let the behavior tag adjust the node's events
		if (enable_hx_support)
		{
			// Runs after the client events are added, so the behavior tag can adjust events that
			// are already on the adapter.
			BehaviorTagUtility.massageNodeEventsForBehaviorTag(xmlNode, adapter, clientJSEventUpdater);
		}
		
	}

	private boolean hasODCTaglib(IDOMNode xmlNode) {
		boolean ret = false;
		String tagPrefix = xmlNode.getPrefix();
		if (tagPrefix != null) {
			// Only prefixed tags are checked; a wrapped content-model document is unwrapped so its
			// underlying TLDDocument and URI can be compared exactly.
			CMDocument cmdoc = ModelQueryUtil.getModelQuery(xmlNode.getOwnerDocument()).getCorrespondingCMDocument(xmlNode);
			if(cmdoc instanceof CMNodeWrapper) {
				cmdoc = (CMDocument)((CMNodeWrapper)cmdoc).getOriginNode();
			}
			
			if (cmdoc instanceof TLDDocument) {
				String taglibURI = ((TLDDocument) cmdoc).getUri();
				if (taglibURI != null
						&& "http://www.ibm.com/jsf/BrowserFramework".equals(taglibURI)) {
					ret = true;
				}
			}
		}
		return ret;
	}

	protected void contributeClientJSEvents(EventsNodeAdapter adapter,
			IDOMNode xmlNode, CMElementDeclaration elementDeclaration) {
		JSTagEventImpl event = null;
		// Read-only state is taken once from the node and applied to every event created for it.
		boolean isReadOnly = !xmlNode.isDataEditable();
		for (Iterator cmAttrList = elementDeclaration.getAttributes()
				.iterator(); cmAttrList.hasNext();) {
			CMAttributeDeclaration cmAttrNode = (CMAttributeDeclaration) cmAttrList
					.next();
			String cmAttrName = cmAttrNode.getNodeName();
			if (isNodeScriptable(cmAttrNode)) {
				// With no registry entry, the attribute name serves as both ID and display name,
				// and no icons are set; for example, "onexpand" yields ID and name "onexpand".
				String eventID = cmAttrName;
				String eventName = eventID;
				Image unsetIcon = null;
				Image setIcon = null;
				EventDefinition eventDef = (EventDefinition) getClientEventsMap()
						.get(cmAttrName);
				if (eventDef != null) {
					eventID = eventDef.getEventID();
					eventName = eventDef.getEventName();
					unsetIcon = eventDef.getUnsetIcon();
					setIcon = eventDef.getSetIcon();
				}
				
				event = new JSTagEventImpl(xmlNode, eventID, eventName,
						unsetIcon, setIcon, editorInfo);
				// Each event gets its own script context and is fixed to JavaScript, while all
				// events share the one composite updater built in initUpdater.
				event.addScriptContext("javascript",
						new HtmlJavascriptContext(xmlNode));
				event.setReadOnly(isReadOnly);
				event.setUpdater(clientJSEventUpdater);
				event.addAllowedLanguage("javascript");
				event.setLanguage("javascript");
				event.setDescription("Faces client event");
				adapter.addEvent(event, this);
			}
		}
	}

	protected boolean isNodeScriptable(CMAttributeDeclaration cmAttrNode) {
		// Only the known client event attributes are scriptable
		String attrname = cmAttrNode.getAttrName();
		// The match is against a fixed, case-sensitive list of event attribute names using
		// getAttrName, whereas the registry lookup in the caller uses getNodeName.
		if (attrname.equals("onenter") || attrname.equals("onexit")
				|| attrname.equals("oncancel") || attrname.equals("onfinish")
				|| attrname.equals("onpanelenter")
				|| attrname.equals("onpanelexit")
				|| attrname.equals("oninitialpanelshow")
				|| attrname.equals("onhighlight")
				|| attrname.equals("onselect") || attrname.equals("onunselect")
				|| attrname.equals("oncollapse") || attrname.equals("onexpand")
				|| attrname.equals("onnodehighlight")
				|| attrname.equals("onnodeselect")
				|| attrname.equals("onnodeunselect")
				|| attrname.equals("onnodecollapse")
				|| attrname.equals("onnodeexpand")) {
			return true;
		}
		return false;
	}
}
