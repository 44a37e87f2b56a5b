/*
 * Creates an events adapter for each DOM node and fills in its events only when refreshModel is
 * called, using tag event model builders looked up by key. The constructor reads every builder
 * definition from the registry, creates at most one builder per definition and maps each of that
 * definition's URIs to it. initBuilders gives the editor to each distinct builder once.
 * refreshModel clears an adapter's events and then runs the builders mapped to the empty key. For
 * prefixed nodes whose content model is a tag library document, it then also runs the builders
 * mapped to that library's URI.
 */
package com.ibm.etools.qev.model.adapters;

import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.impl.ITagEventModelBuilder;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.ModelBuilderDefinition;
import com.ibm.etools.qev.edit.IExtendedDesignEditor;
import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.contentmodel.CMNodeWrapper;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Builds adapters and their semantic objects (events) for nodes.
 * 
 * The events for nodes are not built at adapter construction time, but on demand
 * when an adapter's events are requested. This class provides the functionality
 * to build these events and update an adapter with them when needed.
 */
public class EventsNodeAdapterFactory extends AbstractAdapterFactory {
	
	/**
	 * Pairs a key (a taglib URI, or the empty string for builders that apply to every node) with a
	 * builder; one builder object can sit in several mappings.
	 */
	class BuilderMapping {
		
		String builderKey;
		ITagEventModelBuilder builder;
		
		/**
		 * Keys match by string content, but builders must be the same object; addBuilderMapping
		 * calls this directly to skip exact duplicates.
		 */
		public boolean equals(BuilderMapping mapping) {
			if (builderKey.equals(mapping.builderKey) && builder == mapping.builder) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	
	/**
	 * BuilderMapping entries in insertion order; every lookup scans the whole list, so this order
	 * is the order in which builders contribute events.
	 */
	private ArrayList buildersList = new ArrayList();
	/**
	 * Fetched from the document on the first refreshModel call and kept for this factory's
	 * lifetime.
	 */
	private EventsDocumentAdapter docAdapter;
	
	/**
	 * Shared by all factory instances and filled by name on first need; a failed lookup becomes
	 * NoClassDefFoundError.
	 */
	static Class eventsNodeAdapterClass;
	static Class eventsDocumentAdapterClass;
	
	
	public EventsNodeAdapterFactory() {
		Class c = eventsNodeAdapterClass;
		if (c == null) {
			try {
				eventsNodeAdapterClass = c = Class.forName("com.ibm.etools.qev.model.adapters.EventsNodeAdapter");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The adapter key marks which adapter type this factory produces.
		setAdapterKey(c);
		loadBuildersFromRegistry();
	}
	
	
	private void loadBuildersFromRegistry() {
		
		ModelBuilderDefinition tempDef = null;
		Iterator buildersIter = DefinitionsRegistry.getRegistry().getBuilders();
		while (buildersIter.hasNext()) {
			tempDef = (ModelBuilderDefinition) buildersIter.next();
			ITagEventModelBuilder builder = null;
			// create only one builder even if it is mapped to multiple URIs
			Iterator URIsIter = tempDef.getURIs();
			while (URIsIter.hasNext()) {
				try {
					String key = (String) URIsIter.next();
					// The builder is created lazily, so a definition with no URIs creates none,
					// and one with three URIs creates one builder shared by three mappings.
					if (builder == null) {
						builder = tempDef.createModelBuilder();
					}
					addBuilderMapping(key, builder);
				} catch (Exception t) {
					Debug.log(2, t.getMessage(), t);
				}
			}
		}
	}
	
	
	public void initBuilders(IExtendedDesignEditor editDomain) {
		
		// (due to multiple mappings, make sure we don't initialize a builder more than once!)
		ArrayList tempList = new ArrayList();
		Iterator buildersIter = buildersList.iterator();
		while (buildersIter.hasNext()) {
			BuilderMapping mapping = (BuilderMapping) buildersIter.next();
			// add only if not already added
			if (!tempList.contains(mapping.builder)) {
				tempList.add(mapping.builder);
			}
		}
		
		ITagEventModelBuilder builder;
		buildersIter = tempList.iterator();
		while (buildersIter.hasNext()) {
			builder = (ITagEventModelBuilder) buildersIter.next();
			try {
				builder.initUpdater(editDomain);
			} catch (Exception t) {
				Debug.log(2, t.getMessage(), t);
			}
		}
	}
	
	
	protected INodeAdapter createAdapter(INodeNotifier node) {
		// Only IDOM nodes get an adapter; any other notifier gets null.
		if (node instanceof IDOMNode) {
			return buildNodeAdapter((IDOMNode) node);
		}
		return null;
	}
	
	
	private EventsNodeAdapter buildNodeAdapter(IDOMNode node) {
		// The adapter starts without events; they are built later through refreshModel.
		EventsNodeAdapter adapter = new EventsNodeAdapter(node, this);
		return adapter;
	}
	
	
	protected Iterator getBuildersForPrefix(String key) {
		ArrayList tempList = new ArrayList();
		Iterator buildersIter = buildersList.iterator();
		while (buildersIter.hasNext()) {
			BuilderMapping mapping = (BuilderMapping) buildersIter.next();
			// Keys match exactly, for example "" or a full taglib URI; results are deduplicated
			// and kept in list order.
			if (mapping.builderKey.equals(key)) {
				// add only if not already added!
				if (!tempList.contains(mapping.builder)) {
					tempList.add(mapping.builder);
				}
			}
		}
		return tempList.iterator();
	}
	
	
	/**
	 * Called when the events adapter needs to build the events of its node.
	 * 
	 * @param adapter The events adapter.
	 */
	public void refreshModel(EventsNodeAdapter adapter) {
		
		Debug.trace("adapters", "refresh model for: " + adapter.getName());
		// Cleared first so that a refresh replaces the events instead of adding to the earlier
		// ones.
		adapter.clearEvents();
		
		String tagPrefix;
		String taglibURI;
		CMDocument cmdoc;
		ITagEventModelBuilder builder;
		
		IDOMNode node = adapter.getNode();		
		
		if (docAdapter == null) {
			IDOMDocument document = node.getModel().getDocument();
			Class c = eventsDocumentAdapterClass;
			if (c == null) {
				try {
					eventsDocumentAdapterClass = c = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}		
			docAdapter = (EventsDocumentAdapter) document.getAdapterFor(c);
		}		

		// get builders that work against all namespaces
		Iterator builders = getBuildersForPrefix("");
		while (builders.hasNext()) {
			builder = (ITagEventModelBuilder) builders.next();
			try {
				builder.contributeEvents(adapter);
			} catch (Exception e) {
				Debug.log(202, e.getMessage(), e);
			}
		}
		
		// get builders that work on specific namespaces
		tagPrefix = node.getPrefix();
		// Unprefixed nodes get only the all-namespace events.
		if (tagPrefix != null) {
			cmdoc = ModelQueryUtil.getModelQuery(node.getOwnerDocument()).getCorrespondingCMDocument(node);
			if (cmdoc instanceof CMNodeWrapper) {
				// Unwrapping gives the original content model document, so the TLDDocument test
				// below can match.
				cmdoc = (CMDocument) ((CMNodeWrapper)cmdoc).getOriginNode();
			}
			if (cmdoc instanceof TLDDocument) {
				taglibURI = ((TLDDocument) cmdoc).getUri();			
				if (taglibURI != null) {
					builders = getBuildersForPrefix(taglibURI);
					while (builders.hasNext()) {
						builder = (ITagEventModelBuilder) builders.next();
						try {
							builder.contributeEvents(adapter);
						} catch (Exception e) {
							Debug.log(202, e.getMessage(), e);
						}
					}
				}
			}
		}
		
	}
	
	
	/**
	 * With builder B: adding ("u1", B) twice stores one entry, but ("u1", B) and ("u2", B) store
	 * two entries.
	 */
	public void addBuilderMapping(String uri, ITagEventModelBuilder builder) {
		
		BuilderMapping newMapping = new BuilderMapping();
		newMapping.builderKey = uri;
		newMapping.builder = builder;
		boolean found = false;
		
		Iterator buildersIter = buildersList.iterator();
		while (buildersIter.hasNext() && !found) {
			BuilderMapping mapping = (BuilderMapping) buildersIter.next();
			if (mapping.equals(newMapping)) {
				found = true;
			}
		}
		
		if (!found) {
			buildersList.add(newMapping);
		}
	}
}
