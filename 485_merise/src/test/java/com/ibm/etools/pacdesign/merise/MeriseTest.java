/*
 * Runs the Merise conversion of a conceptual data model graph into a UML model without a running
 * workbench. The BeforeClass setup registers the UML package, the emx and epx resource factories
 * and the UML metamodel pathmap. It also writes a modeler subclass that copies the profile from
 * its jar into UMLModeler's static instance field. A proxy IProject backed by a temporary folder
 * takes the model and profile files. The tests check how graph codes map to graph types, then read
 * a customers-and-orders file, convert its single graph, and inspect the classes and association
 * ends of the resulting model.
 */
package com.ibm.etools.pacdesign.merise;

import static org.junit.Assert.*;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.diagram.builder.UMLModeler;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.diagram.builder.gmf.GMFUMLModeler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Merise method converts a conceptual data model graph into a UML model, with the GMF modeler of 483. */
public class MeriseTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The GMF modeler, its profile read from its jar instead of its running bundle. */
	public static class GMFModelerOutsideEclipse extends GMFUMLModeler {
		/**
		 * Copies the profile resource into the target folder, replacing any earlier copy, and
		 * returns the path of that copy.
		 */
		public String getProfilePath(String targetProjetFolder) throws IOException {
			File profile = new File(targetProjetFolder, "ProfilePacDesign.epx");
			InputStream in = GMFUMLModeler.class.getResourceAsStream("/profile/ProfilePacDesign.epx");
			try {
				Files.copy(in, profile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} finally {
				in.close();
			}
			return profile.getPath();
		}
	}

	@BeforeClass
	public static void umlOutsideEclipse() throws Exception {
		// what the UML plug-ins and the modeler's plugin.xml register in the workbench
		EPackage.Registry.INSTANCE.put(UMLPackage.eNS_URI, UMLPackage.eINSTANCE);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("emx", UMLResource.Factory.INSTANCE);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("epx", UMLResource.Factory.INSTANCE);
		String metamodel = UMLResource.class.getClassLoader().getResource("metamodels/UML.metamodel.uml").toString();
		// The pathmap points at the folder that holds the metamodel file. A URL ending in
		// .../metamodels/UML.metamodel.uml is cut after its last slash, giving .../metamodels/.
		URIConverter.URI_MAP.put(URI.createURI("pathmap://UML_METAMODELS/"), URI.createURI(metamodel.substring(0, metamodel.lastIndexOf('/') + 1)));
		// The private static field is opened by reflection. set(null, ...) works because the field
		// is static, and code that reads the field afterwards gets the outside-Eclipse modeler.
		Field instance = UMLModeler.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, new GMFModelerOutsideEclipse());
	}

	/** A workspace project whose files are those of the folder. */
	static IProject project(final File folder) {
		// The proxy answers only getLocation and getFile, and any other IProject call throws
		// UnsupportedOperationException. This makes the test fail at once if the conversion needs
		// more of the project.
		return (IProject) Proxy.newProxyInstance(MeriseTest.class.getClassLoader(), new Class[] { IProject.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				if (m.getName().equals("getLocation")) {
					return new Path(folder.getPath());
				}
				if (m.getName().equals("getFile")) {
					// Only the String form of getFile is served here, because args[0] is cast to
					// String. The returned IFile answers exists and getLocation from the real file
					// under the folder.
					final File file = new File(folder, (String) args[0]);
					return Proxy.newProxyInstance(MeriseTest.class.getClassLoader(), new Class[] { IFile.class }, new InvocationHandler() {
						public Object invoke(Object p, Method fm, Object[] a) {
							if (fm.getName().equals("exists")) {
								return file.exists();
							}
							if (fm.getName().equals("getLocation")) {
								return new Path(file.getPath());
							}
							throw new UnsupportedOperationException(fm.getName());
						}
					});
				}
				throw new UnsupportedOperationException(m.getName());
			}
		});
	}

	@Test
	public void graphCodesNameTheMeriseGraphs() {
		// The codes 1S, 2P and 13 map to the graph types MCD, CHA and MLT.
		assertEquals("MCD", Merise.extractTypeGraphe("1S"));
		assertEquals("CHA", Merise.extractTypeGraphe("2P"));
		assertEquals("MLT", Merise.extractTypeGraphe("13"));
		// codes are case-sensitive; an unknown code has no graph type, hence no visitor
		assertNull(Merise.extractTypeGraphe("1s"));
	}

	@Test
	public void conceptualDataModelBecomesAUmlModel() throws Exception {
		File input = PacdFile.customersAndOrders().write(tmp.newFile("cusord.pacd"));
		File folder = tmp.newFolder("project");
		Merise merise = new Merise();
		// The customers-and-orders file holds exactly one graph, and its type code maps to MCD.
		List<GraphePacD> graphs = merise.getGraphePacDs(input.getPath(), ViewPacdConsole.getInstance(), null);
		assertEquals(1, graphs.size());
		assertEquals("MCD", Merise.extractTypeGraphe(graphs.get(0).getTypeGraphe()));

		// An MCD graph gets a VisiteurMCD that builds the model FIN_CUSORD in the proxy project's
		// folder.
		Visiteur visiteur = merise.createVisiteur("FIN_CUSORD", graphs.get(0), project(folder));
		assertTrue(visiteur instanceof com.ibm.etools.pacdesign.merise.convertUML.VisiteurMCD);
		// After this call, the model file and the copied profile both exist in the folder, and the
		// profile is applied to the model.
		visiteur.initAndCompleteModel();

		Model model = visiteur.getModel();
		assertTrue(new File(folder, "FIN_CUSORD.emx").isFile());
		assertTrue(new File(folder, "ProfilePacDesign.epx").isFile());
		assertEquals("ProfilePacDesign", model.getAppliedProfiles().get(0).getName());
		org.eclipse.uml2.uml.Class customer = null, order = null;
		// The classes are looked up by name: CU for the customer and OR for the order.
		for (NamedElement e : namedElements(model)) {
			if (e instanceof org.eclipse.uml2.uml.Class && "CU".equals(e.getName())) {
				customer = (org.eclipse.uml2.uml.Class) e;
			}
			if (e instanceof org.eclipse.uml2.uml.Class && "OR".equals(e.getName())) {
				order = (org.eclipse.uml2.uml.Class) e;
			}
		}
		assertNotNull(customer);
		assertNotNull(order);
		// the relationship PL joins the two objects (classes named by their occurrence ids)
		StringBuilder ends = new StringBuilder();
		for (NamedElement e : namedElements(model)) {
			if (e instanceof Association) {
				for (Property end : ((Association) e).getMemberEnds()) {
					// Each end is written as "type lower..upper, ", and an end with no type prints
					// null. In UML2, an upper bound of -1 means unlimited, so OR 0..-1 reads as
					// 0..*.
					ends.append(end.getType() == null ? null : end.getType().getName()).append(' ').append(end.getLower()).append("..").append(end.getUpper()).append(", ");
				}
			}
		}
		// Merise cardinalities read the other way round: a customer places 0..n orders, an order
		// is placed by exactly one customer
		assertEquals("OR 0..-1, CU 1..1, ", ends.toString());
	}

	/**
	 * allOwnedElements walks the whole containment tree, so classes and associations inside nested
	 * packages are found too.
	 */
	private static NamedElement[] namedElements(Model model) {
		List<NamedElement> l = new java.util.ArrayList<NamedElement>();
		for (org.eclipse.uml2.uml.Element e : model.allOwnedElements()) {
			if (e instanceof NamedElement) {
				l.add((NamedElement) e);
			}
		}
		return l.toArray(new NamedElement[0]);
	}
}
