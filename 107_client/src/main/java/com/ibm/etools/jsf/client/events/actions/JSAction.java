/*
 * Abstract base for this package's JavaScript text insert actions, adding a lookup of the DOM node
 * behind the action's event.
 */
package com.ibm.etools.jsf.client.events.actions;

import com.ibm.etools.qev.actions.SimpleTextInsertAction;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.impl.ITagEvent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.jface.text.IDocument;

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

	public IDOMNode getEventNode()
	{
		IEvent evt = getEvent();
		// Any event that is not a tag event yields null, including a null event, since instanceof
		// is false for null.
		if (evt instanceof ITagEvent)
		{
			return ((ITagEvent)evt).getNode();
		}
		return null;
	}
}
