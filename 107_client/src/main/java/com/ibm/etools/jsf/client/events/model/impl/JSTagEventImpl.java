package com.ibm.etools.jsf.client.events.model.impl;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.IEventEditorInfo;
import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.qev.model.impl.FunctionBounds;
import com.ibm.etools.qev.model.impl.HtmlTagEventImpl;
import com.ibm.etools.qev.model.impl.TagEventImpl;
import com.ibm.etools.qev.util.TextNodeUtil;

import org.eclipse.jface.text.Position;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * JavaScript tag event for Faces client components. Besides the event
 * attribute itself, it also reads the script of a behavior tag from its
 * onActionFunction attribute.
 */
public class JSTagEventImpl extends HtmlTagEventImpl {

	public JSTagEventImpl(IDOMNode n, String eventID, String displayName,
			Image unset, Image set) {
		super(n, eventID, displayName, unset, set);
	}

	public JSTagEventImpl(IDOMNode n, String eventID, String displayName,
			Image unset, Image set, IEventEditorInfo info) {
		super(n, eventID, displayName, unset, set, info);
	}

	/**
	 * Compares tag events by ID; any other object compares as equal.
	 */
	public int compareTo(Object arg0) {
		// Returning 0 for objects of other types makes them sort as equal to this event.
		if (arg0 instanceof TagEventImpl) {
			return getID().compareTo(((TagEventImpl) arg0).getID());
		}
		return 0;
	}

	/**
	 * Called when JavaScript must be read from the document. Reads it either
	 * from the script tag or the event attribute depending on how the script is
	 * coded.
	 */
	protected void refreshEventScript() {
		// A fresh empty string is the default, so an unscripted event or any failed lookup below
		// clears the script and leaves the position null.
		final String noString = new String();
		String theScript = noString;
		String theFunctionName = null;
		Position thePos = null;

		// Verify that this event is scripted
		if (!isScripted()) {
			// Do nothing. This event is not scripted.
		} else {
			// Get script position, from script text node.
			Attr attrNode = null;
			// Behavior tags keep their script in onActionFunction; other tags keep it in the
			// attribute named after the event's display name.
			if (getNode().getLocalName().equals("behavior")) {
				attrNode = ((Element) getNode())
						.getAttributeNode("onActionFunction");
			} else {
				attrNode = ((Element) getNode())
						.getAttributeNode(getDisplayName());
			}

			if (attrNode == null) {
				Debug
						.trace(
								"adapters",
								"refreshEventScript():could not find event attribute for "
										+ getDisplayName());
			} else {
				String attrValue = attrNode.getNodeValue();
				if (attrValue != null) {
					theFunctionName = extractFunctionName(attrValue);
					EventsDocumentAdapter pageInfo = (EventsDocumentAdapter) getNode()
							.getModel().getDocument().getAdapterFor(
									EventsDocumentAdapter.class);

					if (pageInfo != null) {
						// If multiple statements are to be supported, then the
						// script must be inline.
						if (isMultiStatement(attrValue)
								|| theFunctionName == null || !pageInfo.isInScriptTag(theFunctionName)) {
							setInDOMAttribute(true);
							theScript = attrValue;
							IDOMAttr at = (IDOMAttr) attrNode;
							int start = at.getValueRegionStartOffset();
							String value = at.getValueRegionText();
							int length = value.length();
							// The value region still has its quotes, so the position is moved past
							// the opening one and shortened by each quote present; e.g. "f()" at
							// offset 10 gives start 11, length 3.
							if (value.startsWith("\"") || value.startsWith("'")) {
								++start;
								--length;
							}
							if (value.endsWith("\"") || value.endsWith("'")) {
								--length;
							}
							thePos = new Position(start, length);
						} else {
							Node scriptNode = pageInfo
									.getNodeForScript(theFunctionName);
							if (scriptNode == null) // script node problem
							{
								Debug
										.trace(
												"adapters",
												"refreshEventScript():no scriptNode for function: "
														+ theFunctionName);
							} else {
								Node textNode = TextNodeUtil
										.findChildTextNode(scriptNode);
								if (textNode == null) {
									Debug
											.trace("adapters",
													"refreshEventScript(): scriptnode has no textNode");
								} else {
									String text = textNode.getNodeValue();
									FunctionBounds bounds = pageInfo
											.getBoundsForScript(theFunctionName);
									if (text == null || bounds == null) {
										Debug.trace("adapters",
												"refreshEventScript(): text="
														+ text
														+ " functionBounds="
														+ bounds);
									} else {
										int start = bounds.getBodyStart();
										int end = bounds.getBodyEnd();
										// Bounds are relative to the script text node, so the text
										// node's document offset is added to give the absolute
										// position.
										theScript = text
												.substring(start, end);
										thePos = new Position(((IDOMNode) textNode)
												.getStartOffset()
												+ start, end - start);
									}
								}
							}
						}
					} else {
						Debug
								.trace(
										"adapters",
										"refreshEventScript():no pageInfo for "
												+ getDisplayName());
					}
				} else {
					Debug
							.trace(
									"adapters",
									"refreshEventScript():no attribute value for "
											+ getDisplayName());
				}
			}
		}
		setScript(theScript);
		setFunctionName(theFunctionName);
		setScriptPosition(thePos);
		// Cleared on every path, including failed lookups, so the event is not read again until
		// marked dirty.
		isDirty = false;
	}

	@Override
	public boolean isScripted() {
		// A detached event has no node to inspect, so it counts as unscripted.
		if ( getNode() == null ) return false;
		
		boolean result = super.isScripted();

		if (!result) {
			// Check to see if this is a behavior event.
			String localName = getNode().getLocalName();
			if (localName != null && getNode().getLocalName().equals("behavior")) {
				Attr attrNode = ((Element) getNode())
						.getAttributeNode("onActionFunction");
				// A behavior tag counts as scripted whenever onActionFunction is present, even if
				// its value is empty.
				if (attrNode != null) {
					result = true;
				}
			}
		}

		return result;
	}

	public String getEventType() {
		return "JSTagEventImpl";
	}
}
