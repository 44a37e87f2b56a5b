package com.ibm.etools.jsf.ri.databind.commands;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

/** Data dropped on a select: a SelectItem list gets one f:selectItems, a plain bean one per property. */
public class AddSelectItemsCommandTest {

	/** A page data node answering the given reference and runtime type through its binding adapter. */
	private static IPageDataNode node(final String ref, final String type) {
		final IBindingAttribute attr = (IBindingAttribute) Proxy.newProxyInstance(IBindingAttribute.class.getClassLoader(),
				new Class[] { IBindingAttribute.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "getReferenceString": return ref;
					case "getRelativeReferenceString": return ref;
					case "getRuntimeType": return type;
					case "isArrayType": return Boolean.FALSE;
					case "getCollectionType": return Integer.valueOf(0);
					default: return null;
					}
				});
		return (IPageDataNode) Proxy.newProxyInstance(IPageDataNode.class.getClassLoader(), new Class[] { IPageDataNode.class },
				(p, m, a) -> m.getName().equals("getAdapter") ? attr : m.getName().equals("equals") ? Boolean.valueOf(p == a[0]) : null);
	}

	private static ICodeGenNode cg(final IPageDataNode n) {
		return (ICodeGenNode) Proxy.newProxyInstance(ICodeGenNode.class.getClassLoader(), new Class[] { ICodeGenNode.class },
				(p, m, a) -> m.getName().equals("getEnclosedNode") ? n : Boolean.FALSE);
	}

	private static BindingContext context(final IPageDataNode root, IPageDataNode... props) {
		final List<ICodeGenNode> nodes = new java.util.ArrayList<ICodeGenNode>();
		for (IPageDataNode n : props)
			nodes.add(cg(n));
		ICodeGenModel model = (ICodeGenModel) Proxy.newProxyInstance(ICodeGenModel.class.getClassLoader(), new Class[] { ICodeGenModel.class },
				(p, m, a) -> m.getName().equals("getRoot") ? cg(root) : m.getName().equals("getCodeGenNodes") ? nodes : null);
		return new BindingContext(model, "value", false);
	}

	private static String[] bind(BindingContext context) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		Document doc = f.newDocumentBuilder().newDocument();
		Element view = doc.createElement("f:view");
		view.setAttribute("xmlns:f", "http://java.sun.com/jsf/core");
		doc.appendChild(view);
		Element select = doc.createElement("h:selectOneMenu");
		view.appendChild(select);
		AddSelectItemsCommand command = new AddSelectItemsCommand();
		command.setTargetNode(select);
		command.setBindingContext(context);
		command.doDataBind();
		NodeList items = select.getChildNodes();
		String[] values = new String[items.getLength()];
		for (int i = 0; i < values.length; i++) {
			assertEquals("f:selectItems", items.item(i).getNodeName());
			values[i] = ((Element) items.item(i)).getAttribute("value");
		}
		return values;
	}

	@Test
	public void selectItemListIsBoundWhole() throws Exception {
		IPageDataNode list = node("bean.choices[0]", "javax.faces.model.SelectItem[]");
		assertEquals(Arrays.asList("#{bean.choices}"), Arrays.asList(bind(context(list))));
	}

	@Test
	public void eachPropertyOfABeanGetsItsOwnSelectItems() throws Exception {
		IPageDataNode bean = node("bean", "example.Bean");
		BindingContext c = context(bean, node("bean.colors", "java.util.List"), node("bean.sizes", "java.util.List"));
		assertEquals(Arrays.asList("#{bean.colors}", "#{bean.sizes}"), Arrays.asList(bind(c)));
	}
}
