/*
 * Builds a page data model whose root has one StrutsPageDataNode and one plain node, each with a
 * child, then has DataModelListener handle the model's release. Only the Struts node is reported
 * as changed: its form bean handles are emptied and it is marked unpopulated, while the plain node
 * keeps its child.
 */
package com.ibm.etools.struts.pagedataview.formbean.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.etools.struts.pagedataview.formbean.StrutsPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Releasing a page data model clears the Struts nodes right under its root, and only those. */
public class DataModelListenerTest {

	@Test
	public void releaseClearsOnlyTheStrutsNodes() {
		PageDataModel model = new PageDataModel(null);
		PageDataNode root = (PageDataNode) model.getRoot();
		StrutsPageDataNode struts = new StrutsPageDataNode(model, root);
		PageDataNode other = new PageDataNode(model, root);
		root.addChild(struts);
		root.addChild(other);
		struts.addChildWithoutNotification(new PageDataNode(model, struts));
		other.addChild(new PageDataNode(model, other));
		// The listener is added after all setup, so changed holds only events raised by the
		// release.
		final List<IPageDataNode> changed = new ArrayList<IPageDataNode>();
		model.getPageDataNotifier().addPageDataChangedListener((before, after) -> changed.add(after));

		new DataModelListener().pageDataModelToBeReleased(model);

		// Each event records its after node; exactly one event, for the Struts node, is expected.
		assertEquals(Collections.singletonList(struts), changed);
		assertEquals(1, other.getChildren().size());
		assertEquals(0, struts.getFormBeanHandles().size());
		assertFalse(struts.isChildrenPopulated());
	}
}
