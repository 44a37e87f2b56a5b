/*
 * Feeds the IWCL template validator map-backed property resolvers for the page instance and for
 * the template. It then checks which combinations it skips by answering null and which it passes
 * with the OK status.
 */
package com.ibm.etools.iseries.webtools.template.validator;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.etools.webpage.template.validation.IPropertyResolver;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Status;
import org.junit.Test;

/** The IWCL template check: it applies only to pages that say whether they are IWCL pages. */
public class IWCLTemplateValidatorTest {

	/**
	 * hasProperty tests key presence, so a key mapped to FALSE still counts as present;
	 * getStringProperty casts the stored value to String.
	 */
	private static IPropertyResolver props(final Map<String, Object> m) {
		return new IPropertyResolver() {
			public boolean hasProperty(String key) { return m.containsKey(key); }
			public Object getProperty(String key) { return m.get(key); }
			public String getStringProperty(String key) { return (String) m.get(key); }
			public void notifyObjectChange() { }
			public void dispose() { }
		};
	}

	@Test
	public void appliesOnlyToPagesWithTheIwclType() {
		IWCLTemplateValidator v = new IWCLTemplateValidator();
		Map<String, Object> template = new HashMap<String, Object>();
		template.put(IPageIWCLProperties.TEMPLATE_FORM, Boolean.TRUE);
		// The instance has no INSTANCE_TYPE key at all, so null (not applicable) is expected even
		// though the template has a form.
		assertNull(v.validate("x", props(new HashMap<String, Object>()), props(template))); //$NON-NLS-1$
		Map<String, Object> plain = new HashMap<String, Object>();
		plain.put(IPageIWCLProperties.INSTANCE_TYPE, Boolean.FALSE);
		// Once INSTANCE_TYPE is present, FALSE here and TRUE below, the shared OK status object
		// itself is expected, with or without template properties.
		assertSame(Status.OK_STATUS, v.validate("x", props(plain), props(template))); //$NON-NLS-1$
		Map<String, Object> iwcl = new HashMap<String, Object>();
		iwcl.put(IPageIWCLProperties.INSTANCE_TYPE, Boolean.TRUE);
		assertSame(Status.OK_STATUS, v.validate("x", props(iwcl), props(new HashMap<String, Object>()))); //$NON-NLS-1$
	}
}
