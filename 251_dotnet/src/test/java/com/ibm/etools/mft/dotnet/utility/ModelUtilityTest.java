package com.ibm.etools.mft.dotnet.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.ecore.EObject;
import org.junit.Test;

import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.DocumentRoot;
import com.ibm.patterns.dotnet.DotnetFactory;
import com.ibm.patterns.dotnet.DotnetPackage;

/** The .NET pattern's assembly model as the pattern editors keep it: saved to text and read back. */
public class ModelUtilityTest {

	private static void set(EObject object, String feature, Object value) {
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
	}

	@Test
	public void savedModelReadsBackWithItsEnabledClass() {
		DocumentRoot root = ModelUtility.createDefaultModel();
		set(root.getAssembly(), "location", "C:\\bin\\Orders.dll");
		ClassType hidden = (ClassType) DotnetFactory.eINSTANCE.create(
				(org.eclipse.emf.ecore.EClass) DotnetPackage.eINSTANCE.getEClassifier("ClassType"));
		set(hidden, "name", "Internal");
		set(hidden, "namespace", "");
		ClassType shown = (ClassType) DotnetFactory.eINSTANCE.create(
				(org.eclipse.emf.ecore.EClass) DotnetPackage.eINSTANCE.getEClassifier("ClassType"));
		set(shown, "name", "OrderService");
		set(shown, "namespace", "Acme.Orders");
		shown.setEnabled(true);
		root.getAssembly().getClasses().getClass_().add(hidden);
		root.getAssembly().getClasses().getClass_().add(shown);

		String text = ModelUtility.saveAssemblyModel(root);
		DocumentRoot read = ModelUtility.loadAssemblyModel(text);

		assertEquals("C:\\bin\\Orders.dll", read.getAssembly().getLocation());
		assertEquals(2, read.getAssembly().getClasses().getClass_().size());
		assertEquals("Acme.Orders.OrderService", ModelUtility.getDisplayName(read));
		assertEquals("Internal", ModelUtility.getDisplayName(read.getAssembly().getClasses().getClass_().get(0)));
	}

	@Test
	public void shortInputGivesDefaultModelAndTextThatIsNoXmlGivesNull() {
		DocumentRoot empty = ModelUtility.loadAssemblyModel("");
		assertEquals("", empty.getAssembly().getLocation());
		assertTrue(empty.getAssembly().getClasses().getClass_().isEmpty());
		assertEquals(ModelUtility.DEFAULT_FIELD_VALUE, ModelUtility.getDisplayName(empty));
		assertNull(ModelUtility.loadAssemblyModel("this text is longer than the XML declaration but is not XML at all"));
	}
}
