/*
 * Tests for the UML to z/OS application data transformation and its helpers, each building its own
 * objects with no shared state. The first builds a small UML model in memory, gets the root
 * transform from the provider by its id, attaches an application model to the context through the
 * wrapper, runs it and checks the tables it filled in. The others check which selections the main
 * transform accepts, the COBOL and EGL text the JET tags write, and a Base64 round trip of a file
 * name. The decimalPic helper runs DecimalPicTag into a buffered writer and returns what it wrote.
 */
package com.ibm.etools.wdz.uml.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jet.BufferedJET2Writer;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Test;

import com.ibm.etools.wdz.uml.appmodel.AppmodelFactory;
import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.SqlTable;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.transform.tags.CobolVariableNameTag;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment;
import com.ibm.etools.wdz.uml.transform.tags.DecimalPicTag;
import com.ibm.etools.wdz.uml.transform.tags.EglFunctionNameTag;
import com.ibm.etools.wdz.uml.util.Base64EncodingSupport;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.TransformContext;
import com.ibm.xtools.transform.core.TransformationDescriptor;

/** The UML to z/OS application data transformation, and its JET tags. */
public class ZapgTransformTest {

	@Test
	public void zapgDataRootMakesATablePerClassAndAColumnPerProperty() throws Exception {
		// Calling eClass() forces the UML package to initialise, so the factory and Literals used
		// below are ready.
		UMLPackage.eINSTANCE.eClass();
		Model uml = UMLFactory.eINSTANCE.createModel();
		uml.setName("Shop");
		PrimitiveType string = (PrimitiveType) uml.createOwnedType("String", UMLPackage.Literals.PRIMITIVE_TYPE);
		org.eclipse.uml2.uml.Class customer = uml.createOwnedClass("Customer", false);
		customer.createOwnedAttribute("name", string);
		customer.createOwnedAttribute("city", string);
		uml.createOwnedClass("Party", true); // abstract: no table

		WDzTransformationProvider provider = new WDzTransformationProvider();
		AbstractTransform root = provider.createTransformation(new TransformationDescriptor(
				"com.ibm.etools.wdz.uml.transform.zapgdata.root", "z/OS data", provider)); //$NON-NLS-1$
		// Only the class name's suffix is checked, so the test does not depend on the root
		// transform's package.
		assertTrue(root.getClass().getName().endsWith("ZapgDataRoot"));
		// An unknown transformation id gives null rather than an exception.
		assertNull(provider.createTransformation(new TransformationDescriptor("com.ibm.etools.wdz.uml.transform.other", "x", provider)));

		ZapgModel model = AppmodelFactory.eINSTANCE.createZapgModel();
		// the deployment settings the transformation configuration gives (ModelRule copies them)
		ProjectDeployment deployment = ModelFactory.eINSTANCE.createProjectDeployment();
		deployment.setUssDeployment(ModelFactory.eINSTANCE.createUssDeploymentOptions());
		deployment.getUssDeployment().setWsdlLocation("/u/shop/wsdl");
		deployment.setMvsDeployment(ModelFactory.eINSTANCE.createMvsDeploymentOptions());
		deployment.setLocalDeployment(ModelFactory.eINSTANCE.createLocalDeploymentOptions());
		deployment.setCicsDeployment(ModelFactory.eINSTANCE.createCicsDeploymentOptions());
		model.setDeploymentOptions(deployment);
		TransformContext context = new TransformContext(null, Collections.singletonList(uml), null);
		// The model must be attached before execute: the assertions below read the tables from
		// this same model object, so the transformation is expected to fill it in place.
		new WDzTransformContextWrapper(context).setModel(model);
		root.execute(context);

		// Of the two classes only the concrete Customer counts: one table, with a column each for
		// name and city.
		assertEquals(1, model.getTables().size());
		SqlTable table = (SqlTable) model.getTables().get(0);
		// Upper-casing first lets the check pass whether or not the table name keeps the class's
		// casing.
		assertEquals("CUSTOMER", table.getName().toUpperCase());
		assertEquals(2, table.getColumns().size());
		assertFalse(model.isGenerateJCL()); // no transformation parameters: no JCL
	}

	@Test
	public void mainTransformAcceptsOnlySelectionsWithUmlModelsPackagesOrClasses() {
		MainTransform main = new MainTransform(new TransformationDescriptor(MainTransform.TRANSFORM_ID, "main", null));
		Model uml = UMLFactory.eINSTANCE.createModel();
		assertTrue(main.canAccept(new TransformContext(null, Collections.singletonList(uml), null)));
		// the harmless mistake: a UML property alone is no source for the transformation
		assertFalse(main.canAccept(new TransformContext(null,
				Collections.singletonList(UMLFactory.eINSTANCE.createProperty()), null)));
		// A bare Model, not wrapped in a list, is refused as the source too.
		assertFalse(main.canAccept(new TransformContext(null, uml, null)));
	}

	@Test
	public void tagsWriteCobolPicturesAndNames() throws Exception {
		// Integer digits are precision minus scale: precision 7 and scale 2 give 9(5) and V9(2).
		assertEquals("PIC S9(5)V9(2)", decimalPic("7", "2"));
		assertEquals("PIC S9(18)", decimalPic("25", "0")); // COMP-3 holds 18 digits at most
		assertEquals("PIC S9(15)V9(3)", decimalPic("abc", "3")); // not a number: 18 digits
		// Underscores are dropped from the COBOL name.
		assertEquals("ORDERLINEITEM", new CobolVariableNameTag().doFunction(null, null, "ORDER_LINE_ITEM"));
		// A name with '$' is not used as it stands; it gets the HASHPRFX- prefix instead.
		assertTrue(new CobolVariableNameTag().doFunction(null, null, "price$").startsWith("HASHPRFX-"));
		// The EGL name capitalises each underscore-separated part: ORDER, LINE, ITEM become
		// OrderLineItem.
		assertEquals("OrderLineItem", new EglFunctionNameTag().doFunction(null, null, "ORDER_LINE_ITEM"));
	}

	@Test
	public void fileNamesSurviveTheirBase64Form() {
		String encoded = Base64EncodingSupport.encodeFileNameToBase64WithPrefix("CUSTOMER.cbl");
		assertNotNull(encoded);
		// The encoded form carries no '=' padding, yet decoding must still give back the exact
		// name.
		assertFalse(encoded.endsWith("="));
		assertEquals("CUSTOMER.cbl", Base64EncodingSupport.decodeFileNameWithDTEncodingPrefix(encoded));
	}

	private static String decimalPic(String precision, String scale) throws Exception {
		Map attributes = new HashMap();
		attributes.put("precision", precision);
		attributes.put("scale", scale);
		TagInfo td = new TagInfo("decimalPic", attributes);
		DecimalPicTag tag = new DecimalPicTag();
		// The same TagInfo is both set on the tag and passed to doAction.
		tag.setTagInfo(td);
		BufferedJET2Writer out = new BufferedJET2Writer();
		// An empty JET2Context is enough, since the tag's output depends only on the precision and
		// scale attributes.
		tag.doAction(td, new JET2Context(null), out);
		return out.toString();
	}
}
