/*
 * Checks two parts of the Java implementation support. An implementation made by the extension
 * factory must keep its class name through a save and load of an SCA composite, and the JavaUtil
 * helpers must convert between packages, class names and namespaces. The round trip builds the
 * model from the document root down, saves it to memory, then parses those same bytes into a new
 * resource.
 */
package com.ibm.etools.sca.internal.java.core.model.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.internal.java.core.util.JavaUtil;
import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

/**
 * The Java implementation type: the implementation its factory creates for a component is saved
 * and read back with its class, and the reflector's mapping between Java packages and target
 * namespaces.
 */
public class JavaImplementationTypeTest {

	@Test
	public void componentWithJavaImplementationRoundTrips() throws Exception {
		// The cast throws ClassCastException if the factory returns anything other than a
		// JavaImplementation.
		JavaImplementation impl = (JavaImplementation) new JavaImplementationExtensionFactory().createExtension();
		impl.setClassName("com.example.shop.OrderServiceImpl");
		Component component = ScaFactory.eINSTANCE.createComponent();
		component.setName("OrderComponent");
		component.setImplementation(impl);
		Composite composite = ScaFactory.eINSTANCE.createComposite();
		composite.setName("Shop");
		composite.getComponents().add(component);
		DocumentRoot root = ScaFactory.eINSTANCE.createDocumentRoot();
		root.setComposite(composite);
		// Saving and loading use resources from the same SCA resource factory, so both go through
		// one serialisation. The URI only names the resource, because the bytes go to and from
		// memory streams.
		Resource out = new ScaResourceFactoryImpl().createResource(URI.createURI("shop.composite"));
		out.getContents().add(root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, null);
		String xml = bytes.toString("UTF-8");
		// The XML text is checked before loading, so a failure shows the saved document and tells
		// a save problem apart from a load problem.
		assertTrue(xml, xml.contains("class=\"com.example.shop.OrderServiceImpl\""));

		Resource in = new ScaResourceFactoryImpl().createResource(URI.createURI("shop.composite"));
		in.load(new ByteArrayInputStream(bytes.toByteArray()), null);
		// Takes the first content object and its first component, since the saved document holds
		// one composite with one component.
		Component back = ((DocumentRoot) in.getContents().get(0)).getComposite().getComponents().get(0);
		assertEquals("com.example.shop.OrderServiceImpl", ((JavaImplementation) back.getImplementation()).getClassName());
	}

	/** Packages map to reversed-domain namespaces and back; a blank namespace (a slip) gives the default package. */
	@Test
	public void packagesAndNamespaces() {
		// The package segments are reversed into the host of an http namespace with a trailing
		// slash: com.example.shop gives shop.example.com.
		assertEquals("http://shop.example.com/", JavaUtil.getNamespaceFromPackage("com.example.shop"));
		assertEquals("com.example.shop", JavaUtil.getPackageNameFromClassName("com.example.shop.OrderServiceImpl"));
		assertEquals("OrderServiceImpl", JavaUtil.getSimpleClassNameFromQualifiedName("com.example.shop.OrderServiceImpl"));
		assertEquals(JavaUtil.DEFAULT_PACKAGE_NAME, JavaUtil.getPackageNameFromTargetNamespace("  "));
	}
}
