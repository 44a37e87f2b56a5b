package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.ScaFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.ui.IWorkbenchPart;
import org.junit.Test;

/**
 * Typing a complex literal into a component's property value: the text is parsed into XML
 * (elements with their attributes and content, comments, text) that replaces the value's content,
 * through the part's command stack.
 */
public class CreateComplexLiteralActionTestTest {

	@Test
	public void complexLiteralTextBecomesTheValuesXmlContent() {
		final CommandStack stack = new CommandStack();
		IWorkbenchPart part = (IWorkbenchPart) Proxy.newProxyInstance(IWorkbenchPart.class.getClassLoader(),
				new Class<?>[] { IWorkbenchPart.class }, (proxy, method, args) ->
					method.getName().equals("getAdapter") && args[0] == CommandStack.class ? stack : null);
		Composite composite = ScaFactory.eINSTANCE.createComposite();
		Component component = ScaFactory.eINSTANCE.createComponent();
		composite.getComponents().add(component);
		PropertyValue value = ScaFactory.eINSTANCE.createPropertyValue();
		component.getProperties().add(value);
		Resource resource = new ResourceImpl(URI.createURI("shop.composite"));
		new ResourceSetImpl().getResources().add(resource);
		resource.getContents().add(composite);
		FeatureMapUtil.addText(value.getMixed(), "old");

		new CreateComplexLiteralActionTest(part, value,
				Arrays.asList("<price currency=\"EUR\">12</price><!--net-->")).run();

		FeatureMap mixed = value.getMixed();
		assertEquals(2, mixed.size());
		assertEquals("price", mixed.getEStructuralFeature(0).getName());
		AnyType price = (AnyType) mixed.getValue(0);
		assertEquals("EUR", price.getAnyAttribute().getValue(0));
		assertEquals("currency", price.getAnyAttribute().getEStructuralFeature(0).getName());
		assertEquals("12", price.getMixed().getValue(0));
		assertTrue(FeatureMapUtil.isComment(mixed.get(1)));
		assertEquals("net", mixed.getValue(1));
	}
}
