package com.ibm.etools.webpage.template.readonly;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * The read-only adapter of a page made from a template (one per document, shared by its nodes, see
 * ReadOnlyNodeAdapterFactory): the template's parts outside its content areas are read-only
 * (ReadOnlyController); commands that rewrite the page lift the protection and set it again.
 */
public class ReadOnlyNodeAdapter implements INodeAdapter {
	public static final Object ADAPTER_KEY = ReadOnlyNodeAdapter.class;

	public boolean isAdapterForType(Object type) {
		return type == ADAPTER_KEY;
	}

	/** A node added to the page gets the protection of the place it was added to. */
	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		if (eventType == INodeNotifier.ADD && newValue instanceof IDOMNode)
			ReadOnlyController.setReadOnly((IDOMNode) newValue);
	}

	public void setReadOnly(IDOMDocument document) {
		ReadOnlyController.setReadOnly(document);
	}

	public void removeReadOnly(IDOMDocument document) {
		ReadOnlyController.removeReadOnly(document);
	}
}
