package com.ibm.etools.portlet.pagedataview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** Delete: a plain data node below a non-component parent is not offered, yet running it detaches the node. */
public class DeleteActionDelegateTest {

	static class SSENode extends PageDataNode implements ISSEPageDataNode {
		SSENode(PageDataNode parent) {
			super(null, parent);
		}
	}

	@Test
	public void runDetachesTheSelectedNode() {
		PageDataNode parent = new PageDataNode(null, null);
		SSENode node = new SSENode(parent);
		parent.addChild(node);
		Action action = new Action() {};
		DeleteActionDelegate delegate = new DeleteActionDelegate();
		delegate.selectionChanged(action, new StructuredSelection(node));
		assertFalse(action.isEnabled());
		delegate.run(action);
		assertFalse(parent.getChildren().contains(node));
		assertTrue(parent.getChildren().isEmpty());
	}
}
