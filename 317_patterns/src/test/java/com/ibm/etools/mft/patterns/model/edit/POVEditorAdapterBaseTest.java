/*
 * Checks that the watermark counts as no value. With no editor attached, getValue returns null.
 * With an editor showing "<queue name>" for the watermark "queue name", getValue still returns
 * null. A value set through setEditorValue is then returned as it is.
 */
package com.ibm.etools.mft.patterns.model.edit;

import static org.junit.Assert.*;

import com.ibm.etools.mft.api.IPropertyEditor;
import java.lang.reflect.Proxy;
import org.junit.Test;

public class POVEditorAdapterBaseTest {

	/** A property editor that shows value and takes what setCurrentValue gives it. */
	private static IPropertyEditor editorShowing(final Object[] value) {
		// The one-element array lets the handler both read the shown value and replace it; every
		// other editor method returns null.
		return (IPropertyEditor) Proxy.newProxyInstance(IPropertyEditor.class.getClassLoader(), new Class<?>[] { IPropertyEditor.class },
				(p, m, a) -> {
					if ("getValue".equals(m.getName())) return value[0];
					if ("setCurrentValue".equals(m.getName())) value[0] = a[0];
					return null;
				});
	}

	@Test
	public void watermarkShownInTheEditorIsNoValue() {
		Object[] shown = { "<queue name>" };
		POVEditorAdapterBase adapter = new POVEditorAdapterBase() {
			{ setWatermark("queue name"); }
		};
		assertNull(adapter.getValue());
		adapter.editor = editorShowing(shown);
		assertNull(adapter.getValue());
		adapter.setEditorValue("ORDERS.IN");
		assertEquals("ORDERS.IN", adapter.getValue());
	}
}
