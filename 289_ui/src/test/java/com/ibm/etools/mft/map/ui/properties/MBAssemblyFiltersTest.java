package com.ibm.etools.mft.map.ui.properties;

import static com.ibm.etools.mft.map.ui.properties.MapTreeSectionsTest.model;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.Test;

import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;

public class MBAssemblyFiltersTest {
	private static MappingIOEditPart box(MappingDesignator designator) {
		MappingIOEditPart part = new MappingIOEditPart() {
			protected IFigure createFigure() { return null; }
			protected void createEditPolicies() { }
		};
		part.setModel(new MappingIOType(designator));
		return part;
	}

	/** Headers/folders tab: assemblies of the top map; output domain tab: only its output assemblies. */
	@Test
	public void assembliesOfTopMapOnly() {
		EList<Object> nested = new BasicEList<Object>();
		MappingRoot root = model(MappingRoot.class, "getNested", nested);
		EList<Object> topOutputs = new BasicEList<Object>();
		MappingDeclaration top = model(MappingDeclaration.class, "eContainer", root, "getOutputs", topOutputs);
		MappingDeclaration submap = model(MappingDeclaration.class, "eContainer", root, "getOutputs", new BasicEList<Object>());
		nested.add(top);
		nested.add(submap);
		MappingDesignator schema = model(MappingDesignator.class, "getRefName", "order.xsd");
		String assembly = "mb:msg(Order,assembly,XMLNSC)";
		MappingDesignator output = model(MappingDesignator.class, "getParent", schema, "getRefName", assembly, "eContainer", top);
		MappingDesignator input = model(MappingDesignator.class, "getParent", schema, "getRefName", assembly, "eContainer", top);
		MappingDesignator element = model(MappingDesignator.class, "getParent", schema, "getRefName", "Order", "eContainer", top);
		MappingDesignator inSubmap = model(MappingDesignator.class, "getParent", schema, "getRefName", assembly, "eContainer", submap);
		topOutputs.add(output);
		topOutputs.add(element);

		MBHeadersAndFoldersFilter headers = new MBHeadersAndFoldersFilter();
		MBOutputDomainFilter domain = new MBOutputDomainFilter();
		assertTrue(headers.select(box(output)));
		assertTrue(domain.select(box(output)));
		assertTrue(headers.select(box(input)));
		assertFalse(domain.select(box(input)));
		assertFalse(headers.select(box(element)));
		assertFalse(domain.select(box(element)));
		assertFalse(headers.select(box(inSubmap)));
		assertFalse(headers.select(output));
	}
}
