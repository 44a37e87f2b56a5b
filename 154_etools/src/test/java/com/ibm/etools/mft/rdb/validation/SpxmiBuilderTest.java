package com.ibm.etools.mft.rdb.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.BasicEList;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.mft.uri.URIPlugin;

import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLStoredProcedure;

/** The .spxmi builder takes only stored procedure files and names a procedure by its parameter modes and types. */
public class SpxmiBuilderTest {

	/** The builders share the symbol tables of the URI plug-in's dependency graph. */
	@BeforeClass
	public static void startUriPlugin() {
		new URIPlugin();
	}

	/**
	 * A builder made without its constructor, which looks up the running workspace; the methods under test
	 * use none of the state it sets up.
	 */
	private static SpxmiBuilder builder() throws Exception {
		Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
		Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Object unsafe = theUnsafe.get(null);
		return (SpxmiBuilder) unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, SpxmiBuilder.class);
	}

	private static Object proxy(Class<?> type, final Object... namesAndValues) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object self, Method m, Object[] args) {
				for (int i = 0; i < namesAndValues.length; i += 2)
					if (m.getName().equals(namesAndValues[i])) return namesAndValues[i + 1];
				if (m.getName().equals("hashCode")) return Integer.valueOf(System.identityHashCode(self));
				if (m.getName().equals("equals")) return Boolean.valueOf(self == args[0]);
				return null;
			}
		});
	}

	private static RLParameter parm(String name, int mode, String type) {
		return (RLParameter) proxy(RLParameter.class, "getName", name, "getMode", Integer.valueOf(mode), "getType",
				proxy(RDBMemberType.class, "getName", type));
	}

	@Test
	public void buildsOnlySpxmiFiles() throws Exception {
		SpxmiBuilder builder = builder();
		assertTrue(builder.isBuildable((IFile) proxy(IFile.class, "getFileExtension", "SPXMI")));
		assertFalse(builder.isBuildable((IFile) proxy(IFile.class, "getFileExtension", "tblxmi")));
	}

	@Test
	public void signatureCarriesModesAndTypesAndUserDataTheNames() throws Exception {
		BasicEList parms = new BasicEList(Arrays.asList(parm("A", 1, "INTEGER"), parm("B", 2, "VARCHAR"), parm("C", 4, "DATE")));
		RLStoredProcedure procedure = (RLStoredProcedure) proxy(RLStoredProcedure.class, "getName", "P2", "getParms", parms);
		SpxmiBuilder builder = builder();
		assertEquals("P2(IN INTEGER,INOUT VARCHAR,OUT DATE)", builder.getProcedureSignature(procedure));
		assertEquals("A,B,C", builder.getProcedureUserData(procedure));
	}
}
