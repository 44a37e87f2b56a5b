package com.ibm.etools.mft.map.ui.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.junit.Test;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.node.MBDataContentNode;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.node.TypeNode;

public class MapTreeSectionsTest {
	/** A model proxy answering the given method names with the given values. */
	public static <T> T model(Class<T> type, Object... nameValues) {
		final Map<String, Object> values = new HashMap<String, Object>();
		for (int i = 0; i < nameValues.length; i += 2) values.put((String) nameValues[i], nameValues[i + 1]);
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			if (m.getName().equals("hashCode")) return System.identityHashCode(p);
			if (m.getName().equals("equals")) return p == a[0];
			return values.get(m.getName());
		}));
	}

	private static MappingDesignator childOf(String kind, String elementName) {
		MBDataContentNode message = model(MBDataContentNode.class, "getMessageHandle",
				new MessageHandle("m.xsd", new MBMessageProxy("Msg", kind, null), null));
		MappingDesignator parent = model(MappingDesignator.class, "getObject", message);
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setName(elementName);
		return model(MappingDesignator.class, "getParent", parent, "getObject", model(EObjectNode.class, "getObject", element));
	}

	/** Environment right under an assembly has no parent to show (and no Parents tab); other elements keep theirs. */
	@Test
	public void environmentUnderAssemblyHasNoParent() {
		MappingDesignator env = childOf("assembly", "Environment");
		assertNull(new ParentsSection().getParentDesignator(env));
		assertFalse(new ParentsSectionFilter().select(env));

		MappingDesignator body = childOf("assembly", "Body");
		assertSame(body.getParent(), new ParentsSection().getParentDesignator(body));
		assertTrue(new ParentsSectionFilter().select(body));
		MappingDesignator elementEnv = childOf("element", "Environment");
		assertSame(elementEnv.getParent(), new ParentsSection().getParentDesignator(elementEnv));
	}

	/** The name field shows the node's name followed by its type's display name. */
	@Test
	public void nameShowsType() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			NameSection section = new NameSection() {
				{ fName = new Text(shell, SWT.BORDER); }
			};
			TypeNode type = model(TypeNode.class, "getDisplayName", "OrderType");
			section.setInput(null, new StructuredSelection(model(MBDataContentNode.class, "getDisplayName", "Order", "getType", type)));
			section.refresh();
			assertEquals("Order - OrderType", ((Text) shell.getChildren()[0]).getText());
		} finally {
			shell.dispose();
		}
	}
}
