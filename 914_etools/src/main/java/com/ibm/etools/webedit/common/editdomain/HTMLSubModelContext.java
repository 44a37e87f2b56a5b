/*
 * Extends the base path context with a taglib base model and its id. It also maps a runtime node
 * to taglib nodes and supplies a traverser that walks DOM nodes across a main model and its sub
 * models.
 */
package com.ibm.etools.webedit.common.editdomain;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.w3c.dom.Node;

public interface HTMLSubModelContext extends HTMLURLContext {
	/**
	 * The filter argument takes FILTER_NONE or FILTER_PAGE, as declared in the nested traverser
	 * interface.
	 */
	public SubModelTraverser getSubModelTraverser(Node node, int filter);

	public IStructuredModel getTaglibBaseModel();
	public Node[] getTaglibNodes(Node runtimeNode);
	public String getTagLibBaseModelId();

	// Traverses nodes across the main model and its sub models
	public interface SubModelTraverser {
		public static final int FILTER_NONE = 0;
		public static final int FILTER_PAGE = 1;

		public abstract Node toParentNode();
		public abstract Node toParentNodeIncludingDiffOwnerDoc();
		public abstract Node toPrevSiblingNode();
		public abstract Node toNextSiblingNode();
		public abstract Node toFirstChildNode();
		public abstract Node toLastChildNode();
		public abstract Node toRootNode();

		public abstract Node toPreviousNode();
		public abstract Node toNextNode();
	}
}
