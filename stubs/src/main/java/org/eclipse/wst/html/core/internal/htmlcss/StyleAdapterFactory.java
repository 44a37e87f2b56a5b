// Stand-in for outside code: WST html.core's htmlcss StyleAdapterFactory (not in the served jars).
package org.eclipse.wst.html.core.internal.htmlcss;

import org.eclipse.wst.css.core.internal.provisional.adapters.IStyleDeclarationAdapter;
import org.eclipse.wst.css.core.internal.provisional.adapters.IStyleSheetAdapter;
import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;

/**
 * Gives an HTML node its CSS adapter: the style declaration adapter of its style attribute, else
 * the style sheet adapter of a STYLE or LINK element, as the node's model supplies them.
 */
public class StyleAdapterFactory extends AbstractAdapterFactory {
	private static StyleAdapterFactory instance;

	public static synchronized StyleAdapterFactory getInstance() {
		if (instance == null)
			instance = new StyleAdapterFactory();
		return instance;
	}

	protected StyleAdapterFactory() {
		super(IStyleSheetAdapter.class, true);
	}

	public INodeAdapter adapt(INodeNotifier target) {
		if (target == null)
			return null;
		INodeAdapter adapter = target.getAdapterFor(IStyleDeclarationAdapter.class);
		return adapter != null ? adapter : target.getAdapterFor(IStyleSheetAdapter.class);
	}

	protected INodeAdapter createAdapter(INodeNotifier target) {
		return adapt(target);
	}
}
