/*
 * Checks that LogicalElementsArgument collects user and generated files without duplicates and
 * refuses an element with a different primary file. Also checks that BaseElementChange.isValid
 * reports an error for a file that does not exist. Files are dynamic proxies, so no running
 * workspace is needed.
 */
package com.ibm.etools.mft.refactor.ui.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.junit.Test;

import com.ibm.bpm.index.util.QName;

/** The logical element arguments' primary-file rule and the element change's validity check. */
public class LogicalElementChangesTest {

	/**
	 * An IFile proxy that answers only name, full path, existence, equality, hashing and toString;
	 * every other method returns null.
	 */
	private static IFile file(final String fullPath, final boolean exists) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(proxy, m, args) -> {
					switch (m.getName()) {
					case "getName": return new Path(fullPath).lastSegment();
					case "getFullPath": return new Path(fullPath);
					case "exists": return exists;
					// Equality is by identity, so two proxies of the same path count as different
					// files; the duplicate check below relies on reusing the same instances.
					case "equals": return proxy == args[0];
					case "hashCode": return System.identityHashCode(proxy);
					case "toString": return fullPath;
					default: return null;
					}
				});
	}

	@Test
	public void backingFilesAreCollectedOnceAndPrimaryFilesMustMatch() {
		// map is the primary file shared by both elements; user and gen are the files each element
		// lists besides it.
		IFile map = file("/Orders/Pricing.msgmap", true);
		IFile gen = file("/Orders/gen/Pricing.esql", true);
		IFile user = file("/Orders/Pricing.xsd", true);
		LogicalElementsArgument args = new LogicalElementsArgument(new LogicalElementData("ui", new QName("", "Pricing"), new QName("", "Costing"),
				map, new IFile[] { user }, new IFile[] { gen }));
		args.addLogicalArtifactData(new LogicalElementData("ui2", new QName("", "Quote"), null, map, new IFile[] { user }, new IFile[] { gen }));
		// There are two elements but only one user file and one generated file, because both
		// elements list the same instances and each is collected once.
		assertEquals(2, args.getLogicalElementDatas().size());
		assertEquals(1, args.getUniqueUserFiles().size());
		assertEquals(1, args.getUniqueGeneratedFiles().size());
		try {
			// An element of another file (harmless mistake) is refused.
			args.addLogicalArtifactData(new LogicalElementData("ui3", new QName("", "Other"), null, file("/Orders/Other.msgmap", true), null, null));
			// Reached only if the element with the mismatched primary file was accepted.
			fail();
		} catch (IllegalArgumentException expected) {
			// Only the start of the message is checked, so the text after it may change.
			assertTrue(expected.getMessage().startsWith("Primary Files must match"));
		}
	}

	@Test
	public void changeToAMissingFileIsAnError() throws Exception {
		// The empty anonymous body yields an EmptyChange instance; its details are expected to be
		// the name it was given.
		EmptyChange present = new EmptyChange("Update Pricing", null) {
		};
		assertEquals("Update Pricing", present.getChangeDetails());
		// perform does nothing here; the test exercises only isValid, with a file whose exists()
		// is false.
		BaseElementChange gone = new BaseElementChange(file("/Orders/Gone.msgflow", false)) {
			public String getChangeDescription() {
				return "Update Gone";
			}

			public org.eclipse.ltk.core.refactoring.Change perform(org.eclipse.core.runtime.IProgressMonitor pm) {
				return null;
			}
		};
		RefactoringStatus status = gone.isValid(new NullProgressMonitor(), "Orders");
		// A missing file gives an ERROR status that carries this message.
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("Base element change file not found error", status.getMessageMatchingSeverity(IStatus.ERROR));
		BaseElementChange here = new BaseElementChange(file("/Orders/Main.msgflow", true)) {
			public String getChangeDescription() {
				return "Update Main";
			}

			public org.eclipse.ltk.core.refactoring.Change perform(org.eclipse.core.runtime.IProgressMonitor pm) {
				return null;
			}
		};
		// The same check on an existing file gives an OK status.
		assertTrue(here.isValid(new NullProgressMonitor(), "Orders").isOK());
	}
}
