/*
 * Contributes JavaScript events for attributes of JSF tags outside the excluded HTML libraries
 * that are script-typed but have no coded client event definition. For each attribute of the
 * element declaration, the two-argument isNodeScriptable decides in order. It first excludes by
 * taglib URI, then uses the attribute type from a defined JSF library, then the
 * attribute-value-runtime-type trait in taglib metadata, and finally membership in the client
 * events map. Each attribute that qualifies becomes a JsfHtmlTagEventImpl with a javascript script
 * context and is added to the adapter. createClientJSEventUpdater supplies a composite that holds
 * the dynamic event updater.
 */
package com.ibm.etools.jsf.events.internal;

import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.events.api.IFacesJavaScriptModelBuilder;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.jsf.library.util.JsfLibraryUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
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
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.model.AttributeDefinitionType;
import com.ibm.etools.webtools.library.core.model.AttributesType;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.ITaglibDomainMetaDataModelContext;
import org.eclipse.jst.jsf.common.metadata.query.TaglibDomainMetaDataQueryHelper;
import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.internal.AttributeValueRuntimeTypeFactory;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.ScriptType;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class FacesJSDynamicEventProvider extends HtmlEventModelBuilder implements IFacesJavaScriptModelBuilder {

	/**
	 * Last-resort test: an attribute counts as scriptable only when its name is a key of the
	 * client events map.
	 */
	protected boolean isNodeScriptable(CMAttributeDeclaration cmAttrNode) {
		String cmAttrName = cmAttrNode.getNodeName();

		return getClientEventsMap().containsKey(cmAttrName);
	}
	
	private boolean isNodeScriptable(IDOMNode node, CMAttributeDeclaration cmAttrNode) {
		// Tags of the standard HTML, extended HTML and browser framework libraries get no dynamic events
		TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
		// The node's prefix is resolved through the page's taglib declarations; a null URI skips
		// both the exclusion and the library lookup and goes on to the metadata.
		String taglibUri = uriMapper.getUriForPrefix(node.getPrefix());
		if(taglibUri != null) {
			if(taglibUri.equals("http://java.sun.com/jsf/html") ||  //$NON-NLS-1$
				taglibUri.equals("http://www.ibm.com/jsf/html_extended") || //$NON-NLS-1$
				taglibUri.equals("http://www.ibm.com/jsf/BrowserFramework")) { //$NON-NLS-1$
				return false;
			}
		}
		String tagName =  JsfAttributesViewUtil.getTagName(node);
		String attrName = cmAttrNode.getNodeName();
		// Use the attribute type from the library definition, if there is one
		if (taglibUri != null && LibraryManager.getInstance().isLibraryDefined(taglibUri, "JSF") ) {
			// The project is taken from the page's own document here, unlike the metadata lookup
			// below.
			TagType tag = JsfLibraryUtil.getTagModel(taglibUri, tagName,JsfProjectUtil.getProjectForPage((IDOMDocument) JsfCommandUtil.getDocument(node)));
			AttributesType tagAttributes = tag.getAttributes();
			if(tagAttributes!= null) {
				EList attributes = tagAttributes.getAttribute();
				for	(int i = 0; i < attributes.size(); i++) {
					AttributeDefinitionType attribute = (AttributeDefinitionType) attributes.get(i);
					// The first attribute with a matching name decides: a type starting with
					// "script" means scriptable, and a null or any other type means not, with no
					// further fallback. If no attribute matches or the tag has no attributes, the
					// metadata is tried next.
					if(attrName.equals(attribute.getName())) {

						String runtimeType = attribute.getType();

						if (runtimeType == null || !runtimeType.startsWith("script")) { //$NON-NLS-1$
							return false;
						}

						return true;
					}
				}	
			}
		}
		// Otherwise use the runtime type from the taglib metadata
		IProject project = JsfProjectUtil.getProject();
		// This project comes from the argument-less getProject, not from the page; with no project
		// the metadata step is skipped.
		if(null != project){
			ITaglibDomainMetaDataModelContext context = TaglibDomainMetaDataQueryHelper.createMetaDataModelContext( project, taglibUri );
	        if (context != null ) {
				
	
	        	// The entity key joins the tag and attribute names, e.g. "inputText/onchange".
	        	Entity entity = TaglibDomainMetaDataQueryHelper.getEntity( 
	        			context, tagName+"/"+attrName ); //$NON-NLS-1$
	        	if (entity != null ) {
	        		Trait trait = TaglibDomainMetaDataQueryHelper.getTrait( entity, "attribute-value-runtime-type" ); //$NON-NLS-1$
	        		if (trait != null) {
	        			String typeId = TraitValueHelper.getValueAsString( trait );
	        			ITypeDescriptor type = AttributeValueRuntimeTypeFactory.getInstance().getType( typeId );
	        			// Any resolved type decides: ScriptType means scriptable, any other type
	        			// means not. A missing context, entity, trait or type falls through to the
	        			// client events map.
	        			if (type != null ) {
	        				if (type instanceof ScriptType) {
	        					return true;
	        				}
	        				return false;
	        			}
	        		}
	        	}
	        }
		}
		// Fall back to the known client events
		return isNodeScriptable(cmAttrNode);		
	}
	
	/**
	 * Always true.
	 */
	@Override
	public boolean canContribute(EventsNodeAdapter adapter) {
		return true;
	}

	/**
	 * Contributes events for scriptable attributes that have no coded event definition.
	 */
	protected void contributeClientJSEvents(EventsNodeAdapter adapter, IDOMNode xmlNode, CMElementDeclaration ed) {
		// Computed once from the node's editability and applied to every event made in the loop.
		boolean isReadOnly = !xmlNode.isDataEditable();
		Iterator cmAttrList = ed.getAttributes().iterator();
		while (cmAttrList.hasNext()) {
			CMAttributeDeclaration cmAttrNode = (CMAttributeDeclaration) cmAttrList.next();
			String cmAttrName = cmAttrNode.getNodeName();

			// Test if the node is scriptable
			if (isNodeScriptable(xmlNode, cmAttrNode)) {
				String eventID = cmAttrName;
				String eventName = eventID;
				Image unsetIcon = null;
				Image setIcon = null;
				
				// Skip coded events; the others borrow the onblur icons
				EventDefinition eventDef = (EventDefinition) getClientEventsMap().get(cmAttrName);

				// An attribute whose name has a coded definition is skipped, so an event is only
				// created when the library or metadata check found the attribute scriptable.
				if (eventDef != null) {
					continue;
				}
				// Uncoded events use the onblur icons; without an onblur definition both icons
				// stay null.
				eventDef = (EventDefinition) getClientEventsMap().get("onblur"); //$NON-NLS-1$
				if (eventDef != null) {
					unsetIcon = eventDef.getUnsetIcon();
					setIcon = eventDef.getSetIcon();
				}
				// The ID and the display name are both the raw attribute name.
				JsfHtmlTagEventImpl event = new JsfHtmlTagEventImpl(xmlNode, eventID, eventName, unsetIcon, setIcon, editorInfo);
				// Create script context
				event.addScriptContext("javascript", new HtmlJavascriptContext(xmlNode)); //$NON-NLS-1$

				
				// Fill in some stuff
				event.setReadOnly(isReadOnly);
				// The updater is the inherited clientJSEventUpdater field, shared by every event
				// this method creates.
				event.setUpdater(clientJSEventUpdater);
				event.addAllowedLanguage("javascript"); //$NON-NLS-1$
				event.setLanguage("javascript"); //$NON-NLS-1$
				// The description is looked up by the event ID, which here is the attribute name.
				event.setDescription(ResourceHandler.getDescriptionString(event.getID()));
				adapter.addEvent(event, this);
			}
		}

	}
	
   	/**
   	 * Same language rule as in FacesClientSideEventModelBuilder: no action language, a
   	 * case-insensitive match, or a "javascript" action for a "jsfjs" event.
   	 */
   	public boolean applicableAction(ActionDefinition action, IEvent event, IDOMNode node) {
		boolean result = false;
		if (action.getLanguage() == null || action.getLanguage().equalsIgnoreCase(event.getLanguage()) || (action.getLanguage().equals("javascript") && event.getLanguage().equals("jsfjs"))) { //$NON-NLS-1$ //$NON-NLS-2$
			result = true;
		}
		return result;
	}

	@Override
	protected CompositeEventUpdater createClientJSEventUpdater(IExtendedDesignEditor editDomain) {
		// The composite holds only JsfHtmlDynamicEventUpdater, under the "javascript" key.
		CompositeEventUpdater updater = new CompositeEventUpdater();
		updater.addUpdater("javascript", new JsfHtmlDynamicEventUpdater(editDomain)); //$NON-NLS-1$
		return updater;
	}
}
