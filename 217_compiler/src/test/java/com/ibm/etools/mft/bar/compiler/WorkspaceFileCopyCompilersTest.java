/*
 * Checks three BAR compilers against hand-built IResource proxies: canAddToBarFile answers OK only
 * for a file of the compiler's own kind and CANCEL otherwise, and getAddedBarEntryName yields the
 * resource's project-relative path in the platform's separator form.
 */
package com.ibm.etools.mft.bar.compiler;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

import com.ibm.etools.mft.bar.compiler.esql.ESQLCompiler;
import com.ibm.etools.mft.bar.compiler.php.PHPCompiler;
import com.ibm.etools.mft.bar.compiler.xsdwsdl.XSDWSDLCompiler;

/** The source-copy BAR compilers accept their own file kinds only and name entries by workspace path. */
public class WorkspaceFileCopyCompilersTest {

	/**
	 * Builds a dynamic proxy of the given IResource subtype that answers only the four calls below
	 * from the parsed path; any other call returns null, so a compiler needing more of IResource
	 * would see nulls here.
	 */
	private static IResource resource(Class<? extends IResource> type, String projectRelativePath) {
		Path p = new Path(projectRelativePath);
		return (IResource) Proxy.newProxyInstance(WorkspaceFileCopyCompilersTest.class.getClassLoader(), new Class<?>[] { type },
				(proxy, m, a) -> {
					switch (m.getName()) {
					case "getProjectRelativePath": return p;
					case "getName": return p.lastSegment();
					case "getFileExtension": return p.getFileExtension();
					// Only IFile proxies report FILE; every other type passed in, such as IFolder,
					// reports FOLDER.
					case "getType": return type == IFile.class ? IResource.FILE : IResource.FOLDER;
					default: return null;
					}
				});
	}

	@Test
	public void esqlCompilerTakesEsqlFilesOnly() {
		ESQLCompiler esql = new ESQLCompiler();
		// The upper-case extension is expected to pass, so the ESQL check must not depend on the
		// extension's case.
		assertEquals(IStatus.OK, esql.canAddToBarFile(resource(IFile.class, "flows/Main.ESQL")).getSeverity());
		assertEquals(IStatus.CANCEL, esql.canAddToBarFile(resource(IFile.class, "flows/Main.msgflow")).getSeverity());
		assertEquals(IStatus.CANCEL, esql.canAddToBarFile(resource(IFolder.class, "flows")).getSeverity());
		assertEquals(IStatus.CANCEL, new PHPCompiler().canAddToBarFile(resource(IFile.class, "Main.esql")).getSeverity());
	}

	@Test
	public void entryNamesKeepTheWorkspacePath() {
		assertEquals(new Path("a/b/Main.esql").toOSString(),
				new ESQLCompiler().getAddedBarEntryName(resource(IFile.class, "a/b/Main.esql"), null));
		assertEquals(new Path("lib/x.php").toOSString(),
				new PHPCompiler().getAddedBarEntryName(resource(IFile.class, "lib/x.php"), null));
		assertEquals(new Path("schemas/s.xsd").toOSString(), new XSDWSDLCompiler().getAddedBarEntryName(resource(IFile.class, "schemas/s.xsd"), null));
	}
}
