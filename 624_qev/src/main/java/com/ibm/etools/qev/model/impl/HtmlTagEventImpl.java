/*
 * Models an event on an HTML element whose script is read lazily from the DOM. refreshEventScript
 * looks up the attribute named by the display name. If the attribute holds a single call to a
 * function that the document's EventsDocumentAdapter finds in a script tag, it takes that
 * function's body text and document position. Otherwise it uses the attribute value itself and
 * marks the event as living in the DOM attribute. getScript and getScriptPosition refresh on every
 * call, while getFunctionName and isInDOMAttribute refresh only while isDirty is set.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.IEventEditorInfo;
import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.qev.util.TextNodeUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.jface.text.Position;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HtmlTagEventImpl extends TagEventImpl {

	/**
	 * Starts true so the first getFunctionName or isInDOMAttribute call loads the script info;
	 * only refreshEventScript changes it, setting it false.
	 */
	protected boolean isDirty = true;

	public HtmlTagEventImpl(
		IDOMNode node,
		String eventID,
		String displayName,
		Image unset,
		Image set) {
		super(node, eventID, displayName, unset, set, null);
	}
	public HtmlTagEventImpl(
		IDOMNode node,
		String eventID,
		String displayName,
		Image unset,
		Image set,
		IEventEditorInfo editorInfo) {
		super(node, eventID, displayName, unset, set, null, editorInfo);

	}

	/**
	 * Refresh our event <script> info from the DOM
	 * 
	 * This method takes into account two possible places for the event javascript
	 * 1. the DOM inline event attribute e.g. "onclick=myFunction()" 
	 * 2. a function defined in a <script> tag e.g. "function myFunction(){...}" 
	 * 
	 */
	private void refreshEventScript() {

		// These defaults (empty script, null name and position) are what get stored whenever the
		// attribute is missing or any lookup below fails.
		String theScript = new String();
		String theFunctionName = null;
		Position thePos = null;

		if (isScripted()) {

			Attr attrNode =
				((Element) getNode()).getAttributeNode(getDisplayName());

			if (attrNode != null) {

				String attrValue = attrNode.getNodeValue();
				if (attrValue != null) {

					theFunctionName = extractFunctionName(attrValue);
					EventsDocumentAdapter pageInfo =
						(EventsDocumentAdapter) getNode()
							.getModel()
							.getDocument()
							.getAdapterFor(EventsDocumentAdapter.class);
					if (pageInfo != null) {

						// Only a single-statement value naming a function known to a script tag
						// takes the script-tag path; multi-statement or inline code falls to the
						// else branch.
						if (!isMultiStatement(attrValue)
							&& theFunctionName != null
							&& pageInfo.isInScriptTag(theFunctionName)) {

							Node scriptNode =
								pageInfo.getNodeForScript(theFunctionName);
							if (scriptNode != null) {

								Node textNode =
									TextNodeUtil.findChildTextNode(scriptNode);

								if (textNode != null) {

									String text = textNode.getNodeValue();
									FunctionBounds bounds =
										pageInfo.getBoundsForScript(
											theFunctionName);
									if (text != null && bounds != null) {

										int start = bounds.getBodyStart();
										int end = bounds.getBodyEnd();
										// Bounds are offsets inside the text node's value, so the
										// position adds the node's start offset. For example, a
										// node starting at 200 with a body from 10 to 40 gives
										// Position(210, 30).
										theScript = text.substring(start, end);
										thePos =
											new Position(
												((IDOMNode) textNode)
													.getStartOffset()
													+ start,
												(end - start));

									} else {
										Debug.trace(
											"adapters",
											"refreshEventScript(): text="
												+ text
												+ " functionBounds="
												+ bounds);
									}

								} else {
									Debug.trace(
										"adapters",
										"refreshEventScript(): scriptnode has no textNode");
								}

							} else {
								Debug.trace(
									"adapters",
									"refreshEventScript():no scriptNode for function: "
										+ theFunctionName);
							}

						} else {

							setInDOMAttribute(true);
							theScript = attrValue;
							IDOMAttr at = (IDOMAttr) attrNode;
							// The value region text still includes its quotes. For example,
							// "foo()" starting at 50 with length 7 becomes start 51 and length 5,
							// covering only foo().
							int start = at.getValueRegionStartOffset();
							String value = at.getValueRegionText();
							int length = value.length();

							if (value.startsWith("\"") || value.startsWith("'")) {
								start += 1;
								length -= 1;
							}
							if (value.endsWith("\"") || value.endsWith("'")) {
								length -= 1;
							}

							thePos = new Position(start, length);

						}
					} else {
						Debug.trace(
							"adapters",
							"refreshEventScript():no pageInfo for "
								+ getDisplayName());
					}
				} else {
					Debug.trace(
						"adapters",
						"refreshEventScript():no attribute value for "
							+ getDisplayName());
				}
			} else {
				Debug.trace(
					"adapters",
					"refreshEventScript():could not find event attribute for "
						+ getDisplayName());
			}
		}

		// These run even when the element is not scripted, so stale values from an earlier refresh
		// are replaced.
		setScript(theScript);
		setFunctionName(theFunctionName);
		setScriptPosition(thePos);
		isDirty = false;
	}

	/**
	 * @see com.ibm.etools.qev.model.impl.TagEventImpl#getScript()
	 */
	public String getScript() {

		// Refreshes unconditionally, so each call re-reads the DOM and reflects edits made since
		// the last read.
		refreshEventScript();
		return super.getScript();
	}

	/**
	 * Extract the function name from an event attribute string
	 * eg. "OnLoad=myFunction()" ...we want the function name
	 */
	protected String extractFunctionName(String attrValue) {
		String functionName = null;
		// The value must be non-null here; refreshEventScript checks that first. A paren at index
		// 0 yields null because there is no name before it.
		int parenIndex = attrValue.indexOf("(");
		if (parenIndex > 0) {

			// check there is a matching end parenthesis
			int endCheck = attrValue.indexOf(")", parenIndex);
			if (endCheck > 0) {

				functionName = attrValue.substring(0, parenIndex).trim();
				if (functionName != null) {

					//trim off any more leading whitespace
					int spaceIndex = functionName.lastIndexOf(" ");
					if (spaceIndex > -1) {
						functionName =
							functionName
								.substring(spaceIndex, functionName.length())
								.trim();
					}
				}
			}
		}
		return functionName;
	}

	/**
	 * Return true if the event attribute string contains more than one semicolon
	 * E.g. onload = "foo();bar();"
	 */
	protected boolean isMultiStatement(String s) {

		// The first and last indexes differ only when there are two or more semicolons. "foo();"
		// gives false, and with no semicolon both are -1, so the result is false.
		if (s.indexOf(";") < s.lastIndexOf(";")) {
			return true;
		}
		return false;
	}

	/**
	 * @see com.ibm.etools.qev.model.impl.TagEventImpl#getFunctionName()
	 */
	public String getFunctionName() {

		if (isDirty)
			refreshEventScript();

		return super.getFunctionName();
	}

	/**
	 * @see com.ibm.etools.qev.model.impl.TagEventImpl#getScriptPosition()
	 */
	public Position getScriptPosition() {

		// Refreshes on every call, like getScript, so the position tracks the current document
		// offsets.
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

		// Casts the node to Element, so the node must be an element. The only test is whether the
		// attribute exists; an empty value still counts as scripted.
		Attr attrNode =
			((Element) getNode()).getAttributeNode(getDisplayName());
		if (attrNode != null) {
			return true;
		}
		return false;
	}
}
