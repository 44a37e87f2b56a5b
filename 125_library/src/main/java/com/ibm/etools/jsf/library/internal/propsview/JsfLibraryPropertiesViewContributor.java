/*
 * Maps a selected page node to the properties view folder declared for its tag in a JSF library
 * definition. The node's prefix is resolved to a taglib URI through the page's prefix mapper. The
 * tag is then looked up by local name in that library's definition for the page's project, but
 * only when a JSF library is registered for that URI.
 */
package com.ibm.etools.jsf.library.internal.propsview;

import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.jsf.library.util.JsfLibraryUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webtools.library.common.propsview.AbstractLibraryPropertiesViewContributor;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.model.PVFolderType;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

/**
 * Supplies the properties view folder defined in the JSF library definition
 * for the tag of the selected node.
 */
public class JsfLibraryPropertiesViewContributor extends AbstractLibraryPropertiesViewContributor {

	protected PVFolderType findCorrespondingFolderDefinition(Node selectedNode) {
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(selectedNode.getOwnerDocument());
			String prefix = selectedNode.getPrefix();
			String tagUri = mapper.getUriForPrefix(prefix);
			// A null URI means the prefix is not mapped on this page. In that case, or when no JSF
			// library is defined for the URI, the method returns null.
			if (tagUri != null && LibraryManager.getInstance().isLibraryDefined(tagUri, "JSF")) {
				TagType tag = JsfLibraryUtil.getTagModel(JsfLibraryUtil.getLibraryDefinition(tagUri, JsfProjectUtil.getProjectForPage((IDOMDocument)selectedNode.getOwnerDocument())), selectedNode.getLocalName());
				// A tag that is missing from the library definition also yields null rather than a
				// folder.
				if(tag!=null)
					return tag.getPropertiesView();
			}
		return null;
	}

}
