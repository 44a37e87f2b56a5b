/*
 * Passes event contribution for a page node on to each registered faces JavaScript event builder.
 * initUpdater must run first: it stores the editor and loads the builder definitions from the
 * extension registry. contributeEvents then finds the node's document and checks that the page
 * file exists and that the page and its project are JSF. For each definition it creates a fresh
 * builder, initializes it with the stored editor and lets it contribute if it accepts the adapter.
 * applicableAction matches actions to events by language.
 */
package com.ibm.etools.jsf.events.internal;

import com.ibm.etools.jsf.events.api.IFacesJavaScriptModelBuilder;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.registry.JSEventBuilderDefinition;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.qev.edit.IExtendedDesignEditor;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.impl.ITagEventModelBuilder;
import com.ibm.etools.qev.registry.ActionDefinition;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class FacesClientSideEventModelBuilder implements ITagEventModelBuilder {
	/**
	 * Builder definitions read from the registry in initUpdater; while this is null,
	 * contributeEvents adds nothing.
	 */
	private List builders;
	private IExtendedDesignEditor editDomain;
	

	@Override
	public void initUpdater(IExtendedDesignEditor editDomain) {
		this.editDomain = editDomain;
		builders = ExtensionRegistry.getRegistry().getFacesJSEventBuilders();
	}
	
	@Override
	public void contributeEvents(EventsNodeAdapter adapter) {
		Node n = adapter.getNode();
		IDOMDocument xmlDoc;
		// The adapter's node may be the document itself, so check the node type before
		// calling getOwnerDocument.
		if (n.getNodeType() == Node.DOCUMENT_NODE) {
			xmlDoc = (IDOMDocument) n;
		}
		else {
			xmlDoc = (IDOMDocument) n.getOwnerDocument();
		}
		IFile file = CodeBehindUtil.getFileForPage(xmlDoc);
		// Every condition must hold: an empty builder list, a page with no existing file, or a
		// non-JSF project or page yields no events at all.
		if (builders != null && builders.size() > 0 && file != null && file.exists() && JsfProjectUtil.isJsfProject(JsfProjectUtil.getProjectForPage(xmlDoc))&&  JsfComponentUtil.isJsfPage(xmlDoc)) {
			Iterator itr = builders.iterator();
			while (itr.hasNext()) {
				JSEventBuilderDefinition definition = (JSEventBuilderDefinition) itr.next();
				// Each call creates a new builder per definition, so each one is initialized here
				// before it is asked whether it can contribute.
				IFacesJavaScriptModelBuilder builder = definition.createInstance();
				builder.initUpdater(editDomain);
				if (builder.canContribute(adapter)) {
					builder.contributeEvents(adapter);
				}
			}
		}
	}
	
   	public boolean applicableAction(ActionDefinition action, IEvent event, IDOMNode node) {
		boolean result = false;
		// An action with no language fits any event; otherwise the languages are compared ignoring
		// case, and a "javascript" action also fits a "jsfjs" event. Examples: "JavaScript"
		// against "javascript" gives true, "javascript" against "jsfjs" gives true, "vbscript"
		// against "javascript" gives false.
		if (action.getLanguage() == null || action.getLanguage().equalsIgnoreCase(event.getLanguage()) || (action.getLanguage().equals("javascript") && event.getLanguage().equals("jsfjs"))) { //$NON-NLS-1$ //$NON-NLS-2$
			result = true;
		}
		return result;
	}
	
}
