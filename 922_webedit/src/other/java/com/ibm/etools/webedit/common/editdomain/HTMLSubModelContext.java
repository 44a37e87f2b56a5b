package com.ibm.etools.webedit.common.editdomain;

import com.ibm.sse.model.IStructuredModel;

import org.w3c.dom.Node;

public interface HTMLSubModelContext extends HTMLURLContext {

	interface SubModelTraverser {
		
		/**
		 * Values for the filter argument of getSubModelTraverser; FILTER_NONE is 0.
		 */
		public final static int FILTER_NONE = 0;
		public final static int FILTER_PAGE = 1;
		
		/**
		 * the method is to search the parent node. if no parent has been found or creating subModel has been failed,
		 * ( such as jsp fragment page ), return same Node.
		 */
		public Node toParentNode();

		public Node toPrevSiblingNode();	
		
		public Node toNextSiblingNode();
		
		public Node toFirstChildNode();
		
		public Node toLastChildNode();
		
		public Node toRootNode();
		
		public Node toPreviousNode();

		public Node toNextNode();
	}

	/**
	 * filter takes SubModelTraverser.FILTER_NONE or FILTER_PAGE. The traverser starts from the
	 * given node.
	 */
	public SubModelTraverser getSubModelTraverser(Node node, int filter);
	
	public IStructuredModel getTaglibBaseModel();

	public Node[] getTaglibNodes(Node node);
	
	public String getTagLibBaseModelId();
}
