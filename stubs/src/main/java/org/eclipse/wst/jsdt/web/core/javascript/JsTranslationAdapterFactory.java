// Stand-in for outside code: org.eclipse.wst.jsdt.web.core's JsTranslationAdapterFactory (JSDT web support, not served by any registry).
package org.eclipse.wst.jsdt.web.core.javascript;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/** Makes the {@link JsTranslationAdapter} (adapter key {@link IJsTranslation}) of a page's DOM nodes. */
public class JsTranslationAdapterFactory extends AbstractAdapterFactory {

	public JsTranslationAdapterFactory() {
		super(IJsTranslation.class, true);
	}

	protected INodeAdapter createAdapter(INodeNotifier target) {
		if (target instanceof IDOMNode)
			return new JsTranslationAdapter(((IDOMNode) target).getModel());
		return null;
	}

	/** Adds a factory to the model's registry. */
	public static void setupAdapterFactory(IStructuredModel sm) {
		sm.getFactoryRegistry().addFactory(new JsTranslationAdapterFactory());
	}
}
