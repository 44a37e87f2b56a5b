package com.ibm.etools.jsf.client.events.actions;

import com.ibm.etools.events.actions.SimpleTextInsertAction;
import com.ibm.etools.events.ui.model.IEvent;
import com.ibm.etools.events.ui.model.impl.ITagEvent;
import com.ibm.sed.model.xml.XMLNode;

import org.eclipse.jface.text.IDocument;

/**
 * Base for text-insert actions that can report the markup node their event is attached to.
 */
public abstract class JSAction extends SimpleTextInsertAction
{
	public JSAction(String labelKey)
	{
		super(labelKey);
	}

	public JSAction(String labelKey, IDocument document, IEvent event)
	{
		super(labelKey, document, event);
	}

	/**
	 * Returns null when the event is not a tag event.
	 */
	public XMLNode getEventNode()
	{
		IEvent evt = getEvent();
		if (evt instanceof ITagEvent)
		{
			return ((ITagEvent)evt).getNode();
		}
		return null;
	}
}
