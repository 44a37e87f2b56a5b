package com.ibm.etools.jsf.databind.commands.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

/**
 * What a binding picked in the page data dialog binds to: the context over the selected node's model gives the
 * bean's reference, the property's full and bean-relative references, and which nodes are lists.
 */
public class BindingContextTest {
	/** A node whose binding reference is its parent's plus "." + name; collection type 1 marks a list. */
	static class Node extends PageDataNode implements IBindingAttribute {
		final String name;
		final int collection;

		Node(PageDataModel m, PageDataNode parent, String name, int collection) {
			super(m, parent);
			this.name = name;
			this.collection = collection;
			parent.addChild(this);
		}

		public Object getAdapter(Class key) {
			return key == IBindingAttribute.ADAPTER_KEY ? this : super.getAdapter(key);
		}

		public String getName(IPageDataNode n) { return ((Node) n).name; }
		public String getReferenceString(IPageDataNode n) {
			return n.getParent() instanceof Node ? getReferenceString(n.getParent()) + "." + getName(n) : getName(n);
		}
		public String getRelativeReferenceString(IPageDataNode ref, IPageDataNode n) {
			return getReferenceString(n).substring(getReferenceString(ref).length() + 1);
		}
		public String getRuntimeType(IPageDataNode n) { return "java.lang.String"; }
		public String getTypeAsString(IPageDataNode n) { return "String"; }
		public boolean isArrayType(IPageDataNode n) { return false; }
		public int getCollectionType(IPageDataNode n) { return ((Node) n).collection; }
	}

	@Test
	public void propertyOfBeanBindsToItsFullReference() throws Exception {
		PageDataModel m = new PageDataModel(null);
		Node bean = new Node(m, (PageDataNode) m.getRoot(), "pc", 0);
		Node address = new Node(m, bean, "address", 0);
		Node city = new Node(m, address, "city", 0);
		Node rows = new Node(m, bean, "rows", 1);

		BindingContext c = new BindingContext(CodeGenModelFactory.createCodeGenModel(new IPageDataNode[] { city }, null, "JSF", true), "value", true);
		assertEquals("pc", c.getBeanName());
		assertArrayEquals(new String[] { "pc.address.city" }, c.getFullPropertyNames());
		assertArrayEquals(new String[] { "address.city" }, c.getPropertyNames());
		assertArrayEquals(new String[] { "java.lang.String" }, c.getPropertyTypes());
		assertFalse(c.isListNode(city));

		c.setBeanName("row"); // a row variable of a table bound to the bean
		assertArrayEquals(new String[] { "row.address.city" }, c.getFullPropertyNames());

		BindingContext list = new BindingContext(CodeGenModelFactory.createCodeGenModel(new IPageDataNode[] { rows }, null, "JSF", true), "value", true);
		assertTrue(list.isListNode(rows));
		assertTrue(BindingUtil.isListType(rows) && BindingUtil.isCollectionType(rows) && !BindingUtil.isMapType(rows));

		BindingContext whole = new BindingContext(CodeGenModelFactory.createCodeGenModel(new IPageDataNode[] { bean }, null, "JSF", true), "value", true);
		assertEquals(0, whole.getFullPropertyNames().length); // the bean itself: bound by its own name
		assertEquals("pc", whole.getBeanName());
	}
}
