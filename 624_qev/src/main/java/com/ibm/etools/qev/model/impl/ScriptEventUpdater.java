/*
 * Updates events whose script is the text content of a script element, working on the DOM rather
 * than an attribute. create fills an empty tag, update overwrites or creates the text node, and
 * remove detaches it. create and update also push the new text into the ITagEvent, so its cached
 * script matches the DOM. updateModel does nothing. forceCreate and forceRemove forward to the
 * inherited doCreate and doRemove with a null model.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.IEventUpdater;
import com.ibm.etools.qev.registry.EventDefinition;
import com.ibm.etools.qev.util.TextNodeUtil;
import com.ibm.sse.editor.xml.extension.IExtendedDesignEditor;
import com.ibm.sse.model.IStructuredModel;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScriptEventUpdater extends AbstractDOMEventUpdater implements IEventUpdater {
	
	public ScriptEventUpdater(IExtendedDesignEditor editDomain) {
		super(editDomain);
	}

	/**
	 * Fill the script tag with the new script if it has no text node yet
	 */
	protected void create(ITagEvent tagEvent, Element tag, EventDefinition eventDef, String newEventScript, IStructuredModel model) {

		// Acts only when there is no text node yet. An existing script is left untouched, and the
		// event's cached script is not changed.
		Node n = TextNodeUtil.findChildTextNode(tag);
		if (n == null) {
			Debug.trace("update", "create - this script tag has no text node, creating one..");
			
			n = TextNodeUtil.createChildTextNode(tag);
			n.setNodeValue(newEventScript);
			tagEvent.setScript(newEventScript);
			
			Debug.trace("update", "create - updated script tag with: " + newEventScript);							
		}
	}

	/**
	 * Replace the text of the script tag with the new script
	 */
	protected void update(ITagEvent tagEvent, Element tag, EventDefinition eventDef, String newEventScript, IStructuredModel model) {
	
		// Unlike create, this always overwrites the text and first creates the text node if none
		// exists.
		Node n = TextNodeUtil.findChildTextNode(tag);
		if (n == null) {
			Debug.trace("update - this script tag has no text node, creating one..", "update");
			
			n = TextNodeUtil.createChildTextNode(tag);
		}
		n.setNodeValue(newEventScript);
		tagEvent.setScript(newEventScript);
		
		Debug.trace("update - updated script tag with: " + newEventScript, "update");							
	}

	/**
	 * Remove the text node of the script tag
	 */
	protected void remove(ITagEvent tagEvent, Element tag, EventDefinition eventDef) {
		
		// Removes the text node found by TextNodeUtil; the script element itself stays in the
		// document.
		Node n = TextNodeUtil.findChildTextNode(tag);
		tag.removeChild(n);
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.qev.model.IEventUpdater#updateModel(com.ibm.etools.qev.model.IEvent, java.lang.String, java.lang.String, java.util.ArrayList)
	 */
	public void updateModel(IEvent ev, String newScript, String language, ArrayList actions) {
		// no-op
		
	}

	/**
	 * @see com.ibm.etools.qev.model.IEventUpdater#forceCreate(com.ibm.etools.qev.model.IEvent, java.lang.String, java.lang.String, java.util.ArrayList)
	 */
	public void forceCreate(IEvent event, String newEventScript, String language, ArrayList actions) {
	
		// The language argument is not passed on, and the model given is null.
		doCreate(event, newEventScript, actions, null);

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.qev.model.IEventUpdater#forceRemove(com.ibm.etools.qev.model.IEvent, java.util.ArrayList)
	 */
	public void forceRemove(IEvent event, ArrayList actions) {
	
		doRemove(event, actions, null);

	}
}
