/*
 * Checks the XSLT properties validator through the attribute values written to a recording marker.
 * flowFile builds an IFile proxy that exists, belongs to a project named "P" and gives out that
 * marker; the project's description references no other projects. There are three cases: the style
 * sheet attribute is left out of the property list, the name is blank, or the name cannot be
 * found. Only the first and third should return a message and leave a warning severity among the
 * recorded values.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.junit.Test;

import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

/** The XSLT node validator: missing properties, blank and unlocatable style sheets. */
public class XSLTPropertiesValidatorTest {

	/**
	 * Every value passed to setAttribute is recorded here, such as severity and message.
	 */
	private final List<Object> markerAttributes = new ArrayList<>();

	private IFile flowFile() {
		IMarker marker = (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class[] { IMarker.class },
				(p, m, a) -> {
					if (m.getName().equals("setAttribute")) markerAttributes.add(a[1]);
					return null;
				});
		IProjectDescription desc = (IProjectDescription) Proxy.newProxyInstance(IProjectDescription.class.getClassLoader(),
				new Class[] { IProjectDescription.class }, (p, m, a) -> m.getName().equals("getReferencedProjects") ? new IProject[0] : null);
		// This is a one-element holder that the file's handler reads when getProject is called.
		IProject[] project = new IProject[1];
		project[0] = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getName": return "P";
			case "getProject": return p;
			case "getDescription": return desc;
			// A proxy returning null for a boolean or int result throws a NullPointerException
			// when unboxed, so equals and hashCode are given identity semantics here.
			case "equals": return p == a[0];
			case "hashCode": return System.identityHashCode(p);
			default: return null;
			}
		});
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "createMarker": return marker;
			case "getProject": return project[0];
			// exists returns true, so the flow file itself counts as present.
			case "exists": return true;
			default: return null;
			}
		});
	}

	/**
	 * The node answers the given value only for the given attribute object and returns null for
	 * all others.
	 */
	private static FCMBlockImpl xsltNode(EAttribute attr, String value) {
		return new FCMBlockImpl() {
			public Object eGet(EStructuralFeature f) {
				return f == attr ? value : null;
			}
		};
	}

	@Test
	public void warnsOnlyForMissingPropertyOrUnlocatableStyleSheet() {
		XSLTPropertiesValidator v = new XSLTPropertiesValidator();
		EAttribute sheet = EcoreFactory.eINSTANCE.createEAttribute();
		sheet.setName("stylesheetName");

		// An empty property list is passed even though the node has a stylesheetName value.
		assertEquals(IBMNodesResources.PropertyNotFoundOnNode,
				v.validateNodeProperties(xsltNode(sheet, "a.xsl"), Collections.emptyList(), flowFile(), "f.msgflow"));
		assertTrue(markerAttributes.contains(IMarker.SEVERITY_WARNING));

		markerAttributes.clear();
		// Two spaces count as blank: no message and no marker attribute.
		assertNull(v.validateNodeProperties(xsltNode(sheet, "  "), Collections.singletonList(sheet), flowFile(), "f.msgflow"));
		assertTrue("a blank style sheet is not marked", markerAttributes.isEmpty());

		// The list is still empty from the blank case, so any warning found below comes from this
		// call.
		String msg = v.validateNodeProperties(xsltNode(sheet, "none.xsl"), Collections.singletonList(sheet), flowFile(), "f.msgflow");
		assertNotNull(msg);
		assertTrue(msg, msg.contains("none.xsl"));
		assertTrue(markerAttributes.contains(IMarker.SEVERITY_WARNING));
	}
}
