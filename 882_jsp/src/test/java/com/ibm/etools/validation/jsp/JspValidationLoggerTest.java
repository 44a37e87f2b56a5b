package com.ibm.etools.validation.jsp;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.junit.Before;
import org.junit.Test;

/**
 * The JSP tools report the compilation of a web module's JSPs to this logger; it turns the Java
 * compiler's errors into results on the JSP's lines. Outside the workbench there is no workspace, so
 * the logger is made without its constructor and given a web content folder, a workspace root and a
 * result list, as its constructor and setProperties would.
 */
public class JspValidationLoggerTest {

	private final ArrayList errors = new ArrayList();
	private JspValidationLogger logger;

	private static Object allocate(Class type) throws Exception {
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object unsafe = f.get(null);
		return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
	}

	private static void set(Object target, Class type, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}

	/** A workspace root whose files all exist, at the path asked for. */
	private static IWorkspaceRoot root() {
		return (IWorkspaceRoot)Proxy.newProxyInstance(IWorkspaceRoot.class.getClassLoader(), new Class[] { IWorkspaceRoot.class }, new InvocationHandler() {
			public Object invoke(Object self, Method m, Object[] args) {
				if (!m.getName().equals("getFile"))
					return null;
				final IPath path = (IPath)args[0];
				return Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class }, new InvocationHandler() {
					public Object invoke(Object file, Method fm, Object[] fargs) {
						if (fm.getName().equals("exists"))
							return Boolean.TRUE;
						return fm.getName().equals("getFullPath") ? path : null;
					}
				});
			}
		});
	}

	@Before
	public void logger() throws Exception {
		// the core plug-in, not started (its start asks for a licence): no debugging, so no tracing
		set(null, JspValidationCorePlugin.class, "fJspValidationCorePlugin", allocate(JspValidationCorePlugin.class));
		logger = (JspValidationLogger)allocate(JspValidationLogger.class);
		set(logger, JspValidationLogger.class, "webContentDir", new Path("/shop/WebContent"));
		set(logger, JspValidationLogger.class, "workspaceRoot", root());
		set(logger, JspValidationLogger.class, "workingDir", "/tmp/jsp2java");
		set(logger, JspValidationLogger.class, "errors", errors);
		set(logger, JspValidationLogger.class, "progressMonitor", Proxy.newProxyInstance(IProgressMonitor.class.getClassLoader(),
				new Class[] { IProgressMonitor.class }, new InvocationHandler() {
					public Object invoke(Object self, Method m, Object[] args) {
						return m.getName().equals("isCanceled") ? Boolean.FALSE : null;
					}
				}));
	}

	/** cart.jsp prints a variable it never declares, on its line 3. */
	@Test
	public void undeclaredVariableIsReportedOnItsJspLine() {
		logger.logp(Level.INFO, "JspTools", "compileFile", "Translating /cart.jsp");
		logger.logp(Level.SEVERE, "JspTools", "compileFile", "[javac]\n"
				+ "An error occurred at line: 3 in the jsp file: /cart.jsp\n"
				+ "Generated servlet error:\n"
				+ "/tmp/jsp2java/_cart.java:71: cannot resolve symbol\n"
				+ "symbol  : variable count\n"
				+ "location: class _cart\n"
				+ "    out.print(count);\n"
				+ "              ^\n");
		assertEquals(1, errors.size());
		JspCompilationResult result = (JspCompilationResult)errors.get(0);
		assertEquals("count cannot be resolved", result.msg);
		assertEquals(3, result.lineNo);
		assertEquals(3, result.type);
		assertEquals(new Path("/shop/WebContent/cart.jsp"), result.file.getFullPath());
	}

	/** An error in the generated servlet only: its JSP is found from the mangled class name, the line is the Java one, negated. */
	@Test
	public void errorOfTheGeneratedServletNamesItsJsp() {
		logger.logp(Level.SEVERE, "JspTools", "compileFile", "[javac]\n"
				+ "/tmp/jsp2java/orders/_my_2d_page.java:12: ';' expected\n"
				+ "    int i = 0\n"
				+ "             ^\n");
		assertEquals(1, errors.size());
		JspCompilationResult result = (JspCompilationResult)errors.get(0);
		assertEquals("';' expected", result.msg);
		assertEquals(-12, result.lineNo);
		assertEquals(new Path("/shop/WebContent/orders/my-page.jsp"), result.file.getFullPath());
	}
}
