package com.ibm.etools.webedit.viewer.utils;

import org.w3c.dom.Node;

/**
 * Told by HTMLModelChangeAdapter about the changes of a page's nodes, one batch of notifications at
 * a time.
 */
public interface IHTMLModelChangeListener {
	void beginNotification();

	void endNotification();

	void attributeChanged(Node node, String name);

	void attributeRemoved(Node node, String name);

	void nodeAdded(Node node);

	void nodeRemoved(Node node);
}
