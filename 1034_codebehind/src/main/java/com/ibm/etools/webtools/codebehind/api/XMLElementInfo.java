package com.ibm.etools.webtools.codebehind.api;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * One queued change of a page element that the page code follows (written in; the fields its writers and
 * readers use): eventType 1 = changed, 2 = added, 3 = removed, 4 = structure changed; for a change the changed
 * feature (e.g. the Attr) and its old and new value.
 */
public class XMLElementInfo {
	public int eventType;
	public IDOMElement element;
	public Object changedFeature;
	public Object oldValue;
	public Object newValue;
}
