/*
 * Runs AdapterReferentialValidator.processFileIntegrity against dynamic-proxy IFile, IMarker and
 * IRow objects. The IFile proxy records each method name it receives in calls. On createMarker it
 * returns an IMarker proxy whose setAttribute calls fill a fresh map appended to markers, so the
 * list order matches creation order. The test then checks that existing markers are deleted first
 * and that the two rows yield a warning and an error marker.
 */
package com.ibm.etools.mft.adapters.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.uri.URIPlugin;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.junit.Test;

/** The adapter file's referential validator: old markers are dropped, a marker per warning and error row. */
public class AdapterReferentialValidatorTest {

	/**
	 * Names of IFile methods in call order; the test reads it by index, so calls.get(0) must be
	 * the very first call.
	 */
	private final List<String> calls = new ArrayList<String>();
	private final List<Map<String, Object>> markers = new ArrayList<Map<String, Object>>();

	private static <T> T proxy(Class<T> c, java.lang.reflect.InvocationHandler h) {
		return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, h));
	}

	/**
	 * Row whose getColumnValue answers from a map holding the given URI and a fixed "loc"
	 * location; every other method returns null.
	 */
	private IRow row(ReferencedTable t, String uri) {
		final Map<IColumn, Object> v = new HashMap<IColumn, Object>();
		v.put(t.REFERENCED_URI_COLUMN, uri);
		v.put(t.REFERENCED_LOCATION_COLUMN, "loc");
		return proxy(IRow.class, (p, m, a) -> "getColumnValue".equals(m.getName()) ? v.get(a[0]) : null);
	}

	private IFile file() {
		return proxy(IFile.class, (p, m, a) -> {
			calls.add(m.getName());
			if (!"createMarker".equals(m.getName()))
				return null;
			final Map<String, Object> attrs = new HashMap<String, Object>();
			markers.add(attrs);
			return proxy(IMarker.class, (p2, m2, a2) -> {
				if ("setAttribute".equals(m2.getName()))
					attrs.put((String) a2[0], a2[1]);
				return null;
			});
		});
	}

	@Test
	public void warningAndErrorRowsBecomeMarkers() throws Exception {
		// Constructs a URIPlugin only when getInstance returns null, so an existing instance is
		// kept.
		if (URIPlugin.getInstance() == null)
			new URIPlugin();
		ReferencedTable t = DependencyGraphSchema.getInstance().getReferencedTable();
		// Passes an empty first array, one row for w.xsd in the third argument and one for e.wsdl
		// in the fourth. The assertions expect the w.xsd marker at index 0 with warning severity
		// and the e.wsdl marker at index 1 with error severity.
		new AdapterReferentialValidator().processFileIntegrity(file(), new IRow[0],
				new IRow[] { row(t, "w.xsd") }, new IRow[] { row(t, "e.wsdl") }, null);
		assertEquals("deleteMarkers", calls.get(0));
		assertEquals(2, markers.size());
		assertEquals(IMarker.SEVERITY_WARNING, markers.get(0).get(IMarker.SEVERITY));
		assertEquals(IMarker.SEVERITY_ERROR, markers.get(1).get(IMarker.SEVERITY));
		assertEquals("e.wsdl", markers.get(1).get("unresolvedSymbol"));
		assertTrue(((String) markers.get(1).get(IMarker.MESSAGE)).contains("e.wsdl"));
	}
}
