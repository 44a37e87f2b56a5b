/*
 * Checks BreakpointLocationVerifier against ESQL text served through dynamic proxies of IFile and
 * IFileEditorInput, so no workspace or editor is needed.
 */
package com.ibm.etools.mft.vfd.esql.actions;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IFileEditorInput;
import org.junit.Test;

/** The ESQL editor's breakpoint ruler only accepts breakpoints on statements. */
public class BreakpointLocationVerifierTest {
	private static BreakpointLocationVerifier verifier(final String esql) {
		// Each getContents call gets a new stream over the same text, so the verifier can read it
		// more than once; every other IFile method answers null.
		final IFile file = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				(proxy, m, args) -> m.getName().equals("getContents") ? new ByteArrayInputStream(esql.getBytes()) : null);
		// Only getFile returns something; the verifier reaches the text through it.
		IFileEditorInput input = (IFileEditorInput) Proxy.newProxyInstance(IFileEditorInput.class.getClassLoader(),
				new Class[] { IFileEditorInput.class }, (proxy, m, args) -> m.getName().equals("getFile") ? file : null);
		return new BreakpointLocationVerifier(input);
	}

	@Test
	public void statementLinesTakeABreakpointCommentsAndBlankLinesDoNot() {
		BreakpointLocationVerifier v = verifier("-- a comment\n\n  SET OutputRoot = InputRoot;\n");
		// A comment line gets -1, which marks the line as rejected.
		assertEquals(-1, v.getValidBreakpointLocation(0, 0));
		assertEquals(-1, v.getValidBreakpointLocation(1, 0));
		// The statement sits at index 2 and the expected answer is 3, one more than the index
		// passed in.
		assertEquals(3, v.getValidBreakpointLocation(2, 0));
	}
}
