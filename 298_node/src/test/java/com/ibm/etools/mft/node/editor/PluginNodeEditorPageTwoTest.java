package com.ibm.etools.mft.node.editor;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.mft.flow.promotion.NodeSpec;

import org.junit.Test;

/**
 * The node editor's second page names a property's help entry after the node's namespace, its group and its
 * system name, and a group's after the node's label and the group.
 */
public class PluginNodeEditorPageTwoTest {

	@Test
	public void qualifiedIdsUseNamespaceGroupAndName() {
		EditorNodeSpec node = new EditorNodeSpec(null);
		node.setNsURI("com.x.msgnode");
		node.setLabel("N");
		EditorGroupSpec group = (EditorGroupSpec) node.createSubElement(NodeSpec.GROUP_ELEMENT);
		group.setLabel("G");
		AttributeSpec attribute = (AttributeSpec) group.createSubElement();
		attribute.setSystemName("a");

		assertEquals("com.x_G_a", PluginNodeEditorPageTwo.getQualifiedAttributeID(attribute));
		assertEquals("N_G", PluginNodeEditorPageTwo.getQualifiedGroupID(group));
	}
}
