package com.ibm.etools.mft.java.builder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import com.ibm.etools.mft.uri.URIPlugin;

import org.eclipse.core.resources.IFile;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Java compute node builder builds Java sources and .classpath files only. */
public class JavaBuilderTest {

	/** The builders share the symbol tables of the URI plug-in's dependency graph. */
	@BeforeClass
	public static void startUriPlugin() {
		new URIPlugin();
	}

	/** A builder made without its constructor, which looks up the running workspace; isBuildable uses none of that state. */
	private static JavaBuilder builder() throws Exception {
		Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
		Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Object unsafe = theUnsafe.get(null);
		return (JavaBuilder) unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, JavaBuilder.class);
	}

	private static IFile file(final String extension) {
		return (IFile) Proxy.newProxyInstance(JavaBuilderTest.class.getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> "getFileExtension".equals(m.getName()) ? extension : null);
	}

	@Test
	public void buildsJavaAndClasspathFilesOnly() throws Exception {
		JavaBuilder builder = builder();
		assertTrue(builder.isBuildable(file("java")));
		assertTrue(builder.isBuildable(file("JAVA")));
		assertTrue(builder.isBuildable(file("classpath")));
		assertFalse(builder.isBuildable(file("esql")));
		assertFalse(builder.isBuildable(file(null)));
	}
}
