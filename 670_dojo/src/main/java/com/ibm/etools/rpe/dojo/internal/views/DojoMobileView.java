package com.ibm.etools.rpe.dojo.internal.views;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A Dojo mobile view that items of the page can navigate to. An external view lives in another
 * file: it is named by the url that items (url attribute) or headings (href attribute) point at,
 * and it keeps the elements that refer to it. Dragged onto an item, the view is linked through
 * "moveTo" when inline and through "url" otherwise.
 */
public class DojoMobileView {

	private final String name;

	private final boolean inline;

	private final List<Element> referencers = new ArrayList<Element>();

	/**
	 * An external view.
	 * 
	 * @param url the address the referencing element points at; it names the view
	 * @param referencer the first element that refers to the view
	 */
	public DojoMobileView(String url, Element referencer) {
		this.name = url;
		this.inline = false;
		addReferencer(referencer);
	}

	/** The view's name: its url for an external view. */
	public String getName() {
		return name;
	}

	/** Whether the view is defined in the page itself (false for an external view). */
	public boolean isInline() {
		return inline;
	}

	/** Records one more element that refers to this view. */
	public void addReferencer(Element referencer) {
		referencers.add(referencer);
	}
}
