// Stand-in: Web Tools' HTML core validation adapter factory (org.eclipse.wst.html.core.internal.validate, which
// neither Debian nor a registry serves): adapts a node to a validation adapter that reports, as errors, the elements
// of the validated subtree whose start tag is not closed.
package org.eclipse.wst.html.core.internal.validate;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.validate.ValidationAdapter;
import org.eclipse.wst.sse.core.internal.validate.ValidationMessage;
import org.eclipse.wst.sse.core.internal.validate.ValidationReporter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

public class HTMLValidationAdapterFactory implements INodeAdapterFactory {

	private static HTMLValidationAdapterFactory instance;

	public static synchronized HTMLValidationAdapterFactory getInstance() {
		if (instance == null)
			instance = new HTMLValidationAdapterFactory();
		return instance;
	}

	public INodeAdapter adapt(INodeNotifier target) {
		if (target == null)
			return null;
		INodeAdapter adapter = target.getExistingAdapter(ValidationAdapter.class);
		if (adapter == null) {
			adapter = new Adapter();
			target.addAdapter(adapter);
		}
		return adapter;
	}

	public INodeAdapterFactory copy() {
		return getInstance();
	}

	public boolean isFactoryForType(Object type) {
		return type == ValidationAdapter.class;
	}

	public void release() {
	}

	private static final class Adapter implements ValidationAdapter {
		private ValidationReporter reporter;

		public boolean isAdapterForType(Object type) {
			return type == ValidationAdapter.class;
		}

		public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		}

		public void setReporter(ValidationReporter reporter) {
			this.reporter = reporter;
		}

		public void validate(IndexedRegion node) {
			if (reporter != null && node instanceof Node)
				validate((Node) node);
		}

		private void validate(Node node) {
			if (node instanceof IDOMElement && !((IDOMElement) node).isClosed()) {
				IDOMElement element = (IDOMElement) node;
				reporter.report(new ValidationMessage("Start tag of " + element.getNodeName() + " is not closed", //$NON-NLS-1$ //$NON-NLS-2$
						element.getStartOffset(), element.getEndOffset() - element.getStartOffset(), ValidationMessage.ERROR));
			}
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
				validate(child);
		}
	}
}
