/*
 * Builds a map whose resource holds an inlined schema of the JSON namespace containing the user's
 * array type JSONArray_1, plus a separate user schema with an Order type. It then asks the type
 * selection dialog for its components and checks the label provider's texts. The dialog needs a
 * real SWT Shell, so the test depends on a display and disposes the shell in finally.
 */
package com.ibm.etools.mft.map.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Set;

import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.junit.Test;

import com.ibm.msl.mapping.MappingRoot;

public class MBXSDNamedComponentSelectionDialogTest {


	/** The type list adds the default JSON array and the map's own JSON types; arrays are labelled with their item type. */
	@Test
	public void offersJsonTypes() {
		ResourceImpl resource = new ResourceImpl();
		// The root proxy answers only eResource, which is how the dialog reaches the inlined JSON
		// schema; every other call returns null.
		MappingRoot root = (MappingRoot) Proxy.newProxyInstance(MappingRoot.class.getClassLoader(),
				new Class<?>[] { MappingRoot.class }, (p, m, a) -> m.getName().equals("eResource") ? resource : null);
		XSDSchema inlined = XSDFactory.eINSTANCE.createXSDSchema();
		inlined.setSchemaForSchemaQNamePrefix("xsd");
		inlined.getQNamePrefixToNamespaceMap().put("xsd", "http://www.w3.org/2001/XMLSchema");
		inlined.setTargetNamespace("http://www.ibm.com/iib/msl/json");
		XSDComplexTypeDefinition mine = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		mine.setName("JSONArray_1");
		inlined.getContents().add(mine);
		resource.getContents().add(inlined);
		XSDSchema user = XSDFactory.eINSTANCE.createXSDSchema();
		user.setSchemaForSchemaQNamePrefix("xsd");
		user.getQNamePrefixToNamespaceMap().put("xsd", "http://www.w3.org/2001/XMLSchema");
		XSDComplexTypeDefinition order = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		order.setName("Order");
		user.getContents().add(order);

		Shell shell = new Shell(Display.getDefault());
		try {
			Set<XSDComponent> types = new MBXSDNamedComponentSelectionDialog(root, shell, Collections.singletonList(user), null)
					.computeComponents();
			// Three types are expected: Order from the user schema, JSONArray_1 from the inlined
			// schema, and the JSONArray_Default array the dialog adds itself. A type missing or
			// listed twice would change the count.
			assertEquals(3, types.size());
			assertTrue(types.contains(order) && types.contains(mine));
			XSDComponent array = null;
			// The default array is looked up by name, because the set gives no defined order.
			for (XSDComponent c : types)
				if ("JSONArray_Default".equals(((XSDNamedComponent) c).getName())) array = c;
			// The label provider's int argument selects the text. With 16, an array shows its name
			// plus its item type, while a plain type shows only its name; with 32, the array shows
			// its namespace.
			assertEquals("JSONArray_Default (JSON array of anyType)", new MBXSDNamedComponentInfoLabelProvider(16).getText(array));
			assertEquals("Order", new MBXSDNamedComponentInfoLabelProvider(16).getText(order));
			assertEquals("http://www.ibm.com/iib/msl/json", new MBXSDNamedComponentInfoLabelProvider(32).getText(array));
		} finally {
			shell.dispose();
		}
	}
}
