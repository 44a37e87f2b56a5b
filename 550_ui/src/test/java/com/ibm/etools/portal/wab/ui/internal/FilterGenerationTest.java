/*
 * Tests the WAB filter pieces without a workspace: a bare data model holding the package, class
 * name and filter base feeds both the basic filter template and the filter name validation.
 */
package com.ibm.etools.portal.wab.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.wab.ui.internal.templates.BasicFilterTemplate;
import com.ibm.etools.portal.wab.ui.internal.util.ValidationUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

public class FilterGenerationTest {

	/** The filter wizard's properties, as the Java class wizard's model names them. */
	static class FilterModel extends AbstractDataModelProvider {
		/**
		 * These three names are declared so that the model can hold exactly what model() sets.
		 */
		public Set getPropertyNames() {
			return new HashSet(Arrays.asList("NewJavaClassDataModel.JAVA_PACKAGE", "NewJavaClassDataModel.CLASS_NAME",
					"IWABFilterCreationDataModelProperties.FILTER_BASE"));
		}
	}

	/**
	 * The class name and the filter base are both set to name, so a test varies only the package
	 * and that one name.
	 */
	private static IDataModel model(String pkg, String name) {
		IDataModel m = DataModelFactory.createDataModel(new FilterModel());
		m.setProperty("NewJavaClassDataModel.JAVA_PACKAGE", pkg);
		m.setProperty("NewJavaClassDataModel.CLASS_NAME", name);
		m.setProperty("IWABFilterCreationDataModelProperties.FILTER_BASE", name);
		return m;
	}

	@Test
	public void basicFilterSourceIsGenerated() {
		String src = BasicFilterTemplate.create("\n").generate(model("com.acme.wab", "AuditFilter"));
		// Passing src as the message shows the whole generated source when a check fails;
		// startsWith needs the package line to come first, with nothing before it.
		assertTrue(src, src.startsWith("package com.acme.wab;"));
		assertTrue(src, src.contains("public class AuditFilter implements javax.servlet.Filter {"));
		assertTrue(src, src.contains("public AuditFilter() {"));
	}

	@Test
	public void emptyOrQualifiedFilterNameIsRefused() {
		IStatus empty = ValidationUtil.validateFilterName(model("p", ""));
		assertEquals(IStatus.ERROR, empty.getSeverity());
		assertEquals("The filter name cannot be empty.", empty.getMessage());
		// A dotted name is refused with ERROR as well, but only the empty case's message text is
		// pinned.
		assertEquals(IStatus.ERROR, ValidationUtil.validateFilterName(model("p", "a.AuditFilter")).getSeverity());
	}
}
