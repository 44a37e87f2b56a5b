package com.ibm.etools.iseries.webtools.javabean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethodParameter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethodResult;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBProperty;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBFormFieldData;

public class JBPropertiesFiltersTest {

	static class Method extends WTJBFormFieldData implements IWTJBMethod {
		Method() { super(null); }
		public String getMethodName() { return null; }
		public String getTypeSignature() { return null; }
		public IWTJBMethodResult getReturnResult() { return null; }
		public IWTJBMethodParameter[] getMethodParameters() { return null; }
	}

	static class Property extends WTJBFormFieldData implements IWTJBProperty {
		final IWTJBMethod getter, setter;
		Property(IWTJBMethod getter, IWTJBMethod setter) { super(null); this.getter = getter; this.setter = setter; }
		public IWTJBMethod getGetterMethod() { return getter; }
		public IWTJBMethod getSetterMethod() { return setter; }
	}

	@Test
	public void propertiesWithoutAccessorAreDroppedOthersKept() {
		Method m = new Method();
		Property readOnly = new Property(m, null), writeOnly = new Property(null, m), both = new Property(m, m);
		IWTJBFormFieldData[] in = { readOnly, m, writeOnly, both };
		assertArrayEquals(new Object[] { readOnly, m, both }, new JBPropertiesWithGetterFilter().filter(in));
		assertArrayEquals(new Object[] { m, writeOnly, both }, new JBPropertiesWithSetterFilter().filter(in));
		IWTJBFormFieldData[] all = { both, m };
		assertSame(all, new JBPropertiesWithGetterFilter().filter(all)); // nothing dropped: same array
	}
}
