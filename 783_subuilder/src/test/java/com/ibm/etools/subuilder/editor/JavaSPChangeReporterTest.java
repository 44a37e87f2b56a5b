package com.ibm.etools.subuilder.editor;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import com.ibm.db2.tools.dev.dc.cm.parser.ClassInfo;
import com.ibm.db2.tools.dev.dc.cm.parser.FileInfo;
import com.ibm.db2.tools.dev.dc.cm.parser.MethodInfo;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLogicFactory;
import com.ibm.etools.rlogic.RLogicPackage;

/** The change reporter keeps a Java procedure tied to the one public static void method of its name. */
public class JavaSPChangeReporterTest {

	private static Object dirty(RLStoredProcedure sp) {
		return sp.eGet(sp.eClass().getEStructuralFeature("dirtyDDL"));
	}

	@Test
	public void onlyPublicStaticVoidMethodsOfTheRoutinesNameCount() {
		RLStoredProcedure sp = ((RLogicFactory) RLogicPackage.eINSTANCE.getEFactoryInstance()).createRLStoredProcedure();
		sp.setMethodName("run");
		sp.setDirtyDDL(false);
		ClassInfo c = new ClassInfo("Proc");
		c.getMethods().add(new MethodInfo(c, "public", "void", "run", new String[0]));          // not static
		c.getMethods().add(new MethodInfo(c, "public static", "int", "run", new String[0]));    // not void
		c.getMethods().add(new MethodInfo(c, "public static", "void", "run", new String[] { "int" }));
		Vector classes = new Vector();
		classes.add(c);
		FileInfo file = new FileInfo(null);
		file.setClasses(classes);

		new JavaSPChangeReporter().updateJavaStoredProcedure(sp, file);

		// exactly one candidate of the name: the model is updated and the DDL marked for a rebuild
		assertEquals("run", sp.getMethodName());
		assertEquals(Boolean.TRUE, dirty(sp));
		assertEquals(3, file.getMethods().size());
	}
}
