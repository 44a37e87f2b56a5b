package com.ibm.etools.multicore.tuning.java;

import static org.junit.Assert.*;

import org.junit.Test;

/** Profiler function names (tprof and jview forms) read as Java methods through the extension factory. */
public class JavaFunctionNameTest {

	@Test
	public void tprofNameThroughTheFactory() throws Exception {
		JavaFunctionNameBuilder builder = (JavaFunctionNameBuilder) new JavaFunctionNameBuilderFactory().create();
		JavaFunctionName name = builder.getFunctionName("java/lang/String.indexOf(Ljava/lang/String;I)I");
		assertEquals("java.lang", name.getPackage());
		assertEquals("String.indexOf(String, int)", name.toString());
		assertEquals("java.lang.String.indexOf(java.lang.String, int)", name.getFullyQualifiedName());
		assertEquals(2, name.getParameterCount());
		assertEquals("int", name.getReturnType());
		assertEquals(1.0f, name.correlate(builder.getFunctionName("java/lang/String.indexOf(Ljava/lang/String;I)I")), 0f);
		assertEquals(0.0f, name.correlate(builder.getFunctionName("java/lang/String.length()I")), 0f);
	}

	@Test
	public void jviewNameAndMistakes() {
		JavaFunctionName jview = new JavaFunctionName("Lcom/acme/Main;run()V");
		assertEquals("com.acme", jview.getPackage());
		assertEquals("Main.run()", jview.toString());
		// the mistake: no parameter list, or a method name with a bracket in it
		assertNull(JavaFunctionNameBuilder.getInstance().getFunctionName("com/acme/Main.run"));
		assertNull(JavaFunctionNameBuilder.getInstance().getFunctionName("com/acme/Main.ru[n()V"));
	}
}
