/*
 * Runs the sample's two actions on one project whose IProject is a dynamic proxy backed by a map,
 * so persistent properties can be inspected without a workspace. The set action is checked through
 * both the map and the project's properties model. The clear action is then run on the same
 * selection and model.
 */
package com.ibm.etools.iseries.perspective.isv.sample1;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;

/** The set action stores the Boolean property on the project; the clear action drops its modified (cached) mark and keeps the value. */
public class ISVPropertyActionsTest {

	/**
	 * The proxy stores properties by local name only, so this full key is also the map key.
	 */
	private static final String KEY = "com.ibm.etools.iseries.perspective.isv.sample1.myBoolean";

	@Test
	public void booleanPropertySetThenCacheCleared() {
		final Map<String, String> stored = new HashMap<String, String>();
		IProject base = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IProject.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						String n = m.getName();
						// equals and hashCode work by identity, so the proxy can be compared and
						// hashed like a real project.
						if (n.equals("equals"))
							return proxy == args[0];
						if (n.equals("hashCode"))
							return System.identityHashCode(proxy);
						// The QualifiedName's qualifier is ignored; only its local name is used.
						if (n.equals("getPersistentProperty"))
							return stored.get(((QualifiedName) args[0]).getLocalName());
						if (n.equals("setPersistentProperty"))
							stored.put(((QualifiedName) args[0]).getLocalName(), (String) args[1]);
						// Any other method answers true if it returns a boolean, and null
						// otherwise.
						return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
					}
				});
		// An empty anonymous subclass is enough to instantiate the project type around the proxy.
		AbstractISeriesProject project = new AbstractISeriesProject(base) {};
		StructuredSelection selection = new StructuredSelection(project);

		SetISVBooleanPropertyAction set = new SetISVBooleanPropertyAction();
		// The selection is given before createOutput, which acts on the project selected; the
		// action argument is null.
		set.selectionChanged(null, selection);
		set.createOutput();
		assertEquals("true", stored.get(KEY));
		IISeriesPropertiesModel model = project.getPropertiesModel();
		// The model reads the stored "true" back as Boolean.TRUE and counts it as a modified
		// property.
		assertEquals(Boolean.TRUE, model.getBooleanProperty(KEY));
		assertTrue(model.hasModifiedProperties());

		ClearCachedPropertiesAction clear = new ClearCachedPropertiesAction();
		clear.selectionChanged(null, selection);
		clear.createOutput();
		assertFalse(model.hasModifiedProperties());
		// Clearing resets only the model's modified mark; the value persisted through the proxy is
		// untouched.
		assertEquals("true", stored.get(KEY));
	}
}
