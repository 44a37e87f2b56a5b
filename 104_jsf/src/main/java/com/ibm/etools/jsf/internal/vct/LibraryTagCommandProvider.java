/*
 * Decides whether a prefixed tag from a defined JSF library gets an edit hint by mapping the
 * node's prefix to a taglib URI through the document's prefix mapper, looking up the tag model,
 * and consulting its drop info or, failing that, whether the node renders its children.
 */
package com.ibm.etools.jsf.internal.vct;

import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.vct.AbstractJsfCommandProvider;
import com.ibm.etools.jsf.util.JsfRenderingUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.extension.EditHint;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.LibraryUtil;

import org.w3c.dom.Node;

public class LibraryTagCommandProvider extends AbstractJsfCommandProvider {

	protected EditHint getEditHintForNode(Node realNode, Node node) {
		String prefix = realNode.getPrefix();
		if (prefix != null) {
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(realNode));
			String taglibUri = mapper.getUriForPrefix(prefix);
			if (LibraryManager.getInstance().isLibraryDefined(taglibUri, "JSF")) { //$NON-NLS-1$
				String tagName = realNode.getLocalName();
				TagType tag = (TagType) LibraryUtil.getElementModel(taglibUri, tagName, "JSF", null); //$NON-NLS-1$
				// An explicit allowsChildren setting wins over the rendersChildren check, so a
				// setting of false returns null without looking at rendering.
				if (tag != null && tag.getDropInfo() != null && tag.getDropInfo().isSetAllowsChildren()) {
					if (tag.getDropInfo().isAllowsChildren()) return createHint();
					else return null;
				}
				// Else if properties extension not set, check rendersChildren
				else if (JsfRenderingUtil.getRendersChildren(realNode)) return createHint();
			}
		}
		// A null result means no hint, for example when the node has no prefix or its URI is not a
		// defined JSF library.
		return null;
	}

}
