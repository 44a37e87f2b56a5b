/*
 * Static helpers that inspect the page model of an editor context for the wizards. They tell
 * whether the document is a fragment or uses the JSP content type, and find a node that encloses
 * every dojox.mobile.View widget.
 */
package com.ibm.etools.rpe.dojo.internal.wizards;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgetsUtil;
import com.ibm.etools.rpe.util.NodeUtil;

import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WizardUtils {

	public static boolean isPageFragment(IEditorContext editorContext) {
		NodeList nodeList = editorContext.getPageModel().getDocument().getElementsByTagName("body");
		// A full page has exactly one body element. A snippet with none, or markup with two,
		// counts as a fragment.
		if( nodeList.getLength() != 1 ) {
			return true;
		}
		return false;
	}

	public static boolean isJSP(IEditorContext editorContext) {
		IDOMModel model = editorContext.getPageModel();
		if (model != null) {
			IContentTypeManager contentTypeManager = Platform.getContentTypeManager();
			IContentType domContentType = contentTypeManager.getContentType(model.getContentTypeIdentifier());
			IContentType jspContentType = contentTypeManager.getContentType("org.eclipse.jst.jsp.core.jspsource");
			// True also for content types that inherit from the JSP source type. It is false when
			// the model is null or its content type id is not registered.
			if (domContentType != null && domContentType.isKindOf(jspContentType)) {
				return true;
			}
		}
		return false;
	}
	
	public static Node getWidgetCommonAncestor(IEditorContext editorContext) {
		// With no View widgets the whole document is returned.
		Node retVal = editorContext.getPageModel().getDocument();
		List<Node> viewNodes = DojoWidgetsUtil.getDojoWidgetsByClass(editorContext, "dojox.mobile.View");
		if (viewNodes.size() > 0) {
			Node firstNode = viewNodes.get(0);
			// Starting from the first view's parent, the loop climbs to the nearest node that is
			// an ancestor of every other view. For example, view A inside div X and view B
			// directly in body yield X, then body. A single view yields its parent.
			retVal = firstNode.getParentNode();
			// climb until the candidate contains every view
			for (int i = 1; i < viewNodes.size(); i++) {
				Node currentNode = viewNodes.get(i);
				while (!NodeUtil.nodeIsAncestor(currentNode, retVal)) {
					retVal = retVal.getParentNode();
				}
			}
		}
		return retVal;
	}
}
