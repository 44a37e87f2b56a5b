package com.ibm.etools.mft.map.ui.properties;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.junit.Test;

import com.ibm.msl.mapping.CustomFunctionExternalRefinement;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.ui.utils.common.FormEditPart;

public class ESQLFiltersTest {
	private static CustomFunctionExternalRefinement refinement(final String language) {
		return (CustomFunctionExternalRefinement) Proxy.newProxyInstance(ESQLFiltersTest.class.getClassLoader(),
				new Class<?>[] { CustomFunctionExternalRefinement.class },
				(p, m, a) -> m.getName().equals("getLanguageType") ? language : null);
	}

	/** A transform edit part: its model is a mapping whose primary refinement is the given one. */
	private static EditPart transform(final Object primary) {
		final BasicEList<Object> refinements = new BasicEList<Object>();
		refinements.add(primary);
		Mapping mapping = (Mapping) Proxy.newProxyInstance(ESQLFiltersTest.class.getClassLoader(), new Class<?>[] { Mapping.class },
				(p, m, a) -> m.getName().equals("getRefinements") ? refinements : null);
		AbstractGraphicalEditPart part = new AbstractGraphicalEditPart() {
			protected IFigure createFigure() { return null; }
			protected void createEditPolicies() { }
		};
		part.setModel(mapping);
		return part;
	}

	/** Both filters take an ESQL custom transform (directly or through its edit part) and refuse a Java one. */
	@Test
	public void acceptsOnlyEsqlTransforms() {
		CustomESQLFilter custom = new CustomESQLFilter();
		ESQLImportsFilter imports = new ESQLImportsFilter();
		assertTrue(custom.select(transform(refinement("esql"))));
		assertTrue(imports.select(refinement("esql")));
		assertFalse(custom.select(transform(refinement("java"))));
		assertFalse(imports.select(transform(refinement("java"))));
		assertFalse(custom.select("esql"));
	}

	/** The map form (FormEditPart) shows the ESQL imports tab but not the custom ESQL tab. */
	@Test
	public void formShowsImportsOnly() {
		EditPart form = new FormEditPart() {
			protected IFigure createFigure() { return null; }
			protected void createEditPolicies() { }
		};
		assertTrue(new ESQLImportsFilter().select(form));
		assertFalse(new CustomESQLFilter().select(form));
	}
}
