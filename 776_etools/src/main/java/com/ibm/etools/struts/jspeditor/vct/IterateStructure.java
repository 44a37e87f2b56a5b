package com.ibm.etools.struts.jspeditor.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * What an enclosing iterate tag tells the tags of its body through the page scope variable
 * "ITERATE": the name its id attribute gives each element and the collection it walks
 * (name, or name.property).
 */
public class IterateStructure {
	private final String id;
	private final String collection;

	public IterateStructure(String id, String collection) {
		this.id = id;
		this.collection = collection;
	}

	/**
	 * For a body tag that names the loop element (its name attribute is the iterate's id), the
	 * element of the collection, e.g. "users[]"; null for any other tag, which then shows its own name.
	 */
	public String getDataStringForChild(CustomTagVisualizer child, Context context) {
		Node self = context.getSelf();
		if (id == null || collection == null || !(self instanceof Element))
			return null;
		return id.equals(((Element) self).getAttribute("name")) ? collection + "[]" : null; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
