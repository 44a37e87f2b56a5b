/*
 * Renders JSP custom tags for the visual page editor by specializing the generic library
 * visualizer. The library definition for a tag is found by mapping the element's prefix through
 * the page's taglib prefix table and looking that URI up for the page's project. Templates resolve
 * through a JSP context type bound to the node. The default style is a gray bordered box whose
 * background icon comes from the page designer bundle.
 */
package com.ibm.etools.webtools.jsp.library.internal.visualizer;

import com.ibm.etools.webtools.jsp.library.palette.TaglibPrefixUtil;
import com.ibm.etools.webtools.jsp.library.util.JspLibraryUtil;
import com.ibm.etools.webtools.library.common.visualizer.AbstractGenericVisualizer;
import com.ibm.etools.webtools.library.common.visualizer.template.VisualizationContextTypeBase;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.osgi.framework.Bundle;
import org.w3c.dom.Node;

/**
 * JSPVisualizer
 *
 */
public class JSPVisualizer extends AbstractGenericVisualizer {

	public JSPVisualizer(String namespaceUri, Node domNode) {
		super(namespaceUri, domNode);
	}

	protected BaseLibraryDefinitionType getLibraryDefinition(String namespaceUri, Node node) {
		// The namespaceUri argument is not used; the URI comes from the prefix declared in the
		// node's own page. The owner document must be an IDOMDocument or the cast below fails.
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(node.getOwnerDocument());
		String taglibUri = mapper.getUriForPrefix(node.getPrefix());
		if(taglibUri != null) {
			BaseLibraryDefinitionType libraryDefinition = JspLibraryUtil.getLibraryDefinition(taglibUri, JspLibraryUtil.getProjectForPage((IDOMDocument)node.getOwnerDocument()));
			return libraryDefinition;
		}
		// Null when the prefix has no taglib mapping on this page.
		return null;
	}

	protected VisualizationContextTypeBase getVisualizationContextType(Node node) {
		return new JSPVisualizationContextType(node);
	}
	protected String getDefaultVisualizationStyle() {
		String iconPath = getFullFilePath(Platform.getBundle("com.ibm.etools.webtools.pagedesigner"), "icons/jsp_vis.gif");  //$NON-NLS-1$//$NON-NLS-2$
		StringBuilder buf = new StringBuilder();
		buf.append("color: gray; font-size: 11px; margin: padding:0px; padding-left: 15px; border-style: solid; border-width: 1px; border-color: #B8B8B8; 0px; background-color: #C8C8C0; background-position: left top; background-repeat: no-repeat; background-image: url(\"");	 //$NON-NLS-1$
		buf.append(iconPath);
		buf.append("\")");	 //$NON-NLS-1$
		String style = buf.toString();
		return style;
	}
    private String getFullFilePath(Bundle bundle, String file)
    {
        URL url = FileLocator.find(bundle, new Path(file), null);
        try
        {
            // Converting to a file URL lets the style reference the icon as a file; if the
            // conversion throws, the exception is swallowed and the URL from find is returned as
            // is.
            url = FileLocator.toFileURL(url);
        } catch (Exception e)
        {
        }
        return url.toString();
    }
}
