/*
 * Event model for a script tag whose whole text content is the script. refreshEventScript copies
 * the child text node found by TextNodeUtil into the script, marks it as in the DOM, and sets the
 * position to span that node. Without a text node the script becomes empty. getScript and
 * getScriptPosition refresh on each call, while isInDOMAttribute refreshes only until the first
 * refresh has run.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.IEventEditorInfo;
import com.ibm.etools.qev.util.TextNodeUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.jface.text.Position;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Node;

/**
 * This is an event class for a non-html script tag base class
 */
public class ScriptTagEventImpl extends TagEventImpl {

	/**
	 * Cleared at the end of refreshEventScript and private to this class, so once false it stays
	 * false. isInDOMAttribute then returns the cached flag.
	 */
	private boolean isDirty = true;

	public ScriptTagEventImpl(
		IDOMNode node,
		String eventID,
		String displayName,
		Image unset,
		Image set) {
		super(node, eventID, displayName, unset, set, null);
	}
	public ScriptTagEventImpl(
		IDOMNode node,
		String eventID,
		String displayName,
		Image unset,
		Image set,
		IEventEditorInfo editorInfo) {
		super(node, eventID, displayName, unset, set, null, editorInfo);

	}

	/**
	 * Refresh the event <script> info from the DOM
	 */
	private void refreshEventScript() {

		// The script is reset to empty on every refresh. The position and the in-DOM flag are set
		// only when a value is found, so otherwise their earlier values remain.
		String theScript = new String();

		if (isScripted()) {

			Node n = TextNodeUtil.findChildTextNode(getNode());
			if (n != null) {

				String scriptValue = n.getNodeValue();
				if (scriptValue != null) {
						
					setInDOMAttribute(true);
					theScript = scriptValue;
					IDOMNode scriptNode = (IDOMNode)n;
					int start = scriptNode.getStartOffset();
					int end = scriptNode.getEndOffset();
					// The position spans the whole text node in document offsets. For example, a
					// node from 300 to 340 gives Position(300, 40).
					setScriptPosition(new Position(start, (end - start)));					
				}

			} else {
				Debug.trace("adapters", "refreshEventScript(): scriptnode has no textNode");
			}

		}
		setScript(theScript);
		isDirty = false;
	}

	/**
	 * @see com.ibm.etools.qev.model.impl.TagEventImpl#getScript()
	 */
	public String getScript() {

		refreshEventScript();
		return super.getScript();
	}

	/**
	 * @see com.ibm.etools.qev.model.impl.TagEventImpl#getScriptPosition()
	 */
	public Position getScriptPosition() {

		refreshEventScript();
		return super.getScriptPosition();
	}

	/**
	 * @see com.ibm.etools.qev.model.impl.TagEventImpl#isInDOMAttribute()
	 */
	public boolean isInDOMAttribute() {

		// load the script info if it has not been read yet
		if (isDirty)
			refreshEventScript();

		return super.isInDOMAttribute();
	}

	/**
	 * @see com.ibm.etools.qev.model.impl.TagEventImpl#isScripted()
	 */
	public boolean isScripted() {

		// The tag counts as scripted whenever it has a child text node, even an empty one.
		Node n = TextNodeUtil.findChildTextNode(getNode());
		if (n != null) {
			return true;
		}
		return false;
	}
}
