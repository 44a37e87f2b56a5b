/*
 * Gives the DOM nodes of a structured model read-only adapters, so that each node holds the same
 * adapter instance as its document. adapt first looks for an adapter already on the target.
 * Otherwise createAdapter reuses the document's adapter or makes a new one. A new adapter made for
 * the document itself is told which document it covers. One factory instance is shared by every
 * caller of getInstance.
 */
package com.ibm.etools.webpage.template.readonly;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * This factory provides the read-only adapters; nodes of a model share the
 * adapter of their document.
 */
public class ReadOnlyNodeAdapterFactory extends AbstractAdapterFactory {
	private static ReadOnlyNodeAdapterFactory instance;

	private ReadOnlyNodeAdapterFactory() {
		// The true flag makes adaptNew attach each adapter it creates to its target, so later
		// getExistingAdapter calls on that node find it.
		super(ReadOnlyNodeAdapter.ADAPTER_KEY, true);
	}

	// singleton
	static ReadOnlyNodeAdapterFactory getInstance() {
		if (instance == null) {
			instance = new ReadOnlyNodeAdapterFactory();
		}
		return instance;
	}

	protected INodeAdapter createAdapter(INodeNotifier target) {
		ReadOnlyNodeAdapter result = null;

		if (target instanceof IDOMNode) {
			IDOMNode node = (IDOMNode) target;
			result = (ReadOnlyNodeAdapter) node.getModel().getDocument().getExistingAdapter(getAdapterKey());
			if(result != null) return result;
			// This is reached only when the document has no adapter yet. Targets that are not DOM
			// nodes get null.
			result = new ReadOnlyNodeAdapter();
		}
		return result;
	}

    public INodeAdapter adapt(INodeNotifier target) {
        if(target == null) return null;
        
        INodeAdapter adapter = target.getExistingAdapter(getAdapterKey());
        if (adapter == null) {
            adapter =  adaptNew(target);
            if(target instanceof IDOMDocument)
                ((ReadOnlyNodeAdapter) adapter).setReadOnly((IDOMDocument) target);
        }
        return adapter;
    }
}
