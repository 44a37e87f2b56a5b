package com.ibm.etools.mft.ibmnodes.validators;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.osgi.util.NLS;
import org.junit.Test;

import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

/** The decision service node validator: missing properties and a missing decision service file name. */
public class DecisionServicePropertiesValidatorTest {

	@Test
	public void missingPropertiesWarnAndMissingFileNameIsAnError() {
		List<Object> severities = new ArrayList<>();
		IMarker marker = (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class[] { IMarker.class },
				(p, m, a) -> { if (m.getName().equals("setAttribute") && IMarker.SEVERITY.equals(a[0])) severities.add(a[1]); return null; });
		IFile flow = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> m.getName().equals("createMarker") ? marker : m.getName().equals("exists") ? true : null);
		FCMBlockImpl node = new FCMBlockImpl() {
			public Object eGet(EStructuralFeature f) { return null; }
			public String getDisplayName() { return "DS1"; }
		};
		assertEquals(IBMNodesResources.PropertyNotFoundOnNode,
				new DecisionServicePropertiesValidator().validateNodeProperties(node, Collections.emptyList(), flow, "f"));
		assertEquals(Arrays.asList((Object) IMarker.SEVERITY_WARNING), severities);
		severities.clear();
		List<EStructuralFeature> props = Arrays.asList(EcoreFactory.eINSTANCE.createEAttribute(),
				EcoreFactory.eINSTANCE.createEAttribute(), EcoreFactory.eINSTANCE.createEReference());
		assertEquals(NLS.bind(IBMNodesResources.DS_Mandatory_File_Name_Not_Specified, IBMNodesResources.DecisionServiceNameProperty),
				new DecisionServicePropertiesValidator().validateNodeProperties(node, props, flow, "f"));
		assertEquals(Arrays.asList((Object) IMarker.SEVERITY_ERROR), severities);
	}
}
