/*
 * Builds workspace files and projects as java.lang.reflect.Proxy instances that answer only the
 * few methods the compilers call. It then checks which compiled values are kept, which files
 * become dependencies and which values are refused, and how the mapping root compiler forms its
 * symbol from the node's schema.
 */
package com.ibm.etools.mft.ibmnodes.compilers;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.Test;

import com.ibm.etools.mft.map.protocol.MapProtocolComposer;

/** The file-name property compilers (XSLT, PHP) and the mapping root compiler's symbol. */
public class FileNameCompilersTest {

	/**
	 * Equality is identity, so the file can be held in the compiler's dependency collection and
	 * found again by contains; every other method returns null.
	 */
	private static IFile file(String name, boolean exists) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "exists": return exists;
			case "getName": return name;
			case "equals": return p == a[0];
			case "hashCode": return System.identityHashCode(p);
			default: return null;
			}
		});
	}

	/** A project holding the given files (name to file); other names give a file that does not exist. */
	private static IProject project(Map<String, IFile> files, IProject... referenced) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class }, (p, m, a) -> {
			switch (m.getName()) {
			// A name that is not in the map gives a new file whose exists answers false, so a
			// lookup of a missing path still returns a file.
			case "getFile": return files.containsKey(a[0]) ? files.get(a[0]) : file((String) a[0], false);
			case "getReferencedProjects": return referenced;
			case "equals": return p == a[0];
			case "hashCode": return System.identityHashCode(p);
			default: return null;
			}
		});
	}

	@Test
	public void xsltFileFoundInReferencedProjectIsADependency() throws Exception {
		IFile xsl = file("t.xsl", true);
		Map<String, IFile> refFiles = new TreeMap<>();
		refFiles.put("xsl/t.xsl", xsl);
		XSLTNameInternalPropertyCompiler c = new XSLTNameInternalPropertyCompiler();
		// The compiler's own project is empty, so xsl/t.xsl can only be found through the
		// referenced project.
		c.setProject(project(new TreeMap<>(), project(refFiles)));
		assertEquals("xsl/t.xsl", c.compile("xsl/t.xsl"));
		assertTrue(c.getDependencyFiles().contains(xsl));
		assertEquals("missing files are no dependency", "no.xsl", c.compile("no.xsl"));
		// The size is still one after compiling no.xsl, because the missing file is returned as
		// given but is not added.
		assertEquals(1, c.getDependencyFiles().size());
		assertNull("absolute paths are refused", c.compile(new java.io.File("/abs/t.xsl").getAbsolutePath()));
		assertNull(c.compile(Integer.valueOf(3)));
	}

	@Test
	public void phpFileInOwnProjectIsADependency() throws Exception {
		IFile php = file("a.php", true);
		Map<String, IFile> files = new TreeMap<>();
		files.put("a.php", php);
		PhpNameInternalPropertyCompiler c = new PhpNameInternalPropertyCompiler();
		c.setProject(project(files));
		assertEquals("a.php", c.compile("a.php"));
		assertEquals(1, c.getDependencyFiles().size());
		assertTrue(c.getDependencyFiles().contains(php));
	}

	@Test
	public void mappingRootSymbolUsesNodeSchemaUnlessQualified() {
		MappingRootPropertyCompiler c = new MappingRootPropertyCompiler();
		c.setSchema("com/acme");
		MapProtocolComposer composer = new MapProtocolComposer();
		// The node schema com/acme is expected in dotted form as com.acme, while the qualified
		// name other.s.m2 splits at its last dot into schema other.s and name m2.
		assertEquals(composer.composeMapProtocolSymbol("com.acme", "m1"), c.getReferencedSymbol("m1"));
		assertEquals(composer.composeMapProtocolSymbol("other.s", "m2"), c.getReferencedSymbol("other.s.m2"));
	}
}
