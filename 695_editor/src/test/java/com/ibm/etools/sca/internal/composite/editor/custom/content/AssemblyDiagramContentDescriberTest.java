package com.ibm.etools.sca.internal.composite.editor.custom.content;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.eclipse.core.runtime.content.IContentDescriber;
import org.junit.Test;

/**
 * The content type of *.oasis_composite_diagram files: a GMF notation diagram whose root declares
 * the OASIS SCA 1.1 namespace is a composite diagram; another diagram or another document is not;
 * an empty file can't be told.
 */
public class AssemblyDiagramContentDescriberTest {

	private static int describe(String text) throws Exception {
		return new AssemblyDiagramContentDescriber().describe(new StringReader(text), null);
	}

	@Test
	public void notationDiagramOfAnOasisCompositeIsValid() throws Exception {
		assertEquals(IContentDescriber.VALID, describe(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<notation:Diagram xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.2/notation\""
				+ " xmlns:sca=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\" type=\"Composite\"/>"));
	}

	@Test
	public void diagramOfAnotherModelIsInvalid() throws Exception {
		assertEquals(IContentDescriber.INVALID, describe(
				"<notation:Diagram xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.2/notation\""
				+ " xmlns:sca=\"http://www.osoa.org/xmlns/sca/1.0\" type=\"Composite\"/>"));
	}

	@Test
	public void compositeDocumentItselfIsInvalid() throws Exception {
		assertEquals(IContentDescriber.INVALID, describe(
				"<composite xmlns=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\" name=\"shop\"/>"));
	}

	@Test
	public void emptyFileIsIndeterminate() throws Exception {
		assertEquals(IContentDescriber.INDETERMINATE, describe(""));
	}
}
