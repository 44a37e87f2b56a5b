package com.ibm.etools.tiles.pd.vct;

import com.ibm.etools.webedit.vct.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Visualizers of the Tiles tags that pass attributes to an included page (insert tags) or show them
 * there (get, getAsString, insertAttribute). An insert registers the attributes it puts for the
 * page it includes; the get tags of that page then show the attribute put under their name.
 */
public abstract class TilesDefinitionContextVisualizer extends TilesVisualizer {
	/** included page (web path) -> attribute name -> value */
	private static final Map definitionContexts = new HashMap();

	/**
	 * Records the attributes for the page at includedPath (web path): the given ones (may be null),
	 * overridden by the put / putAttribute children of the tag being shown.
	 */
	protected void registerDefinitionContext(Context context, IPath includedPath, Map attributes) {
		Map puts = new HashMap();
		if (attributes != null) {
			puts.putAll(attributes);
		}
		for (Node child = context.getSelf().getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			String local = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
			if (!"put".equals(local) && !"putAttribute".equals(local)) { //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}
			Element put = (Element) child;
			String name = put.getAttribute("name"); //$NON-NLS-1$
			if (name.length() == 0) {
				continue;
			}
			String value = put.hasAttribute("value") ? put.getAttribute("value") : put.getAttribute("content"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (value.length() == 0 && put.getTextContent() != null) {
				value = put.getTextContent().trim();
			}
			puts.put(name, value);
		}
		synchronized (definitionContexts) {
			definitionContexts.put(includedPath.makeAbsolute().toString(), puts);
		}
	}

	protected void processGet(Context context, String name, List childlist) {
		processGet(context, name, childlist, false);
	}

	/**
	 * Adds to childlist what the attribute name put for this page stands for: an include of the page
	 * it names (a value starting with "/", unless asString), or else its text. Without such an
	 * attribute, the tag's icon.
	 */
	protected void processGet(Context context, String name, List childlist, boolean asString) {
		Object value = lookupAttribute(context, name);
		if (value instanceof Object[]) {
			value = ((Object[]) value).length > 0 ? ((Object[]) value)[0] : null;
		}
		if (value == null || value.toString().length() == 0) {
			childlist.add(TilesVisualizerUtil.createHiddenTagIcon(context, asString ? "tiles/getAsString_pal" : "tiles/get_pal")); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		String text = value.toString();
		if (!asString && text.startsWith("/")) { //$NON-NLS-1$
			childlist.add(context.createIncludeElement(text));
			return;
		}
		childlist.add(context.getDocument().createTextNode(text));
	}

	private Object lookupAttribute(Context context, String name) {
		IFile file = TilesVisualizerUtil.getFile(context);
		if (file == null) {
			return null;
		}
		IVirtualComponent component = TilesVisualizerUtil.getComponent(context);
		if (component == null || component.getRootFolder().getUnderlyingFolder() == null) {
			return null;
		}
		IPath root = component.getRootFolder().getUnderlyingFolder().getFullPath();
		if (!root.isPrefixOf(file.getFullPath())) {
			return null;
		}
		IPath webPath = file.getFullPath().removeFirstSegments(root.segmentCount());
		Map puts;
		synchronized (definitionContexts) {
			puts = (Map) definitionContexts.get(webPath.makeAbsolute().toString());
		}
		return puts == null ? null : puts.get(name);
	}

}
