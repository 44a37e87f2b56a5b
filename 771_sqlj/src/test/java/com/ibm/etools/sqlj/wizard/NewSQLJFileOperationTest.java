package com.ibm.etools.sqlj.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.etools.sqlj.editor.format.SQLJCodeFormatter;

import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.formatter.DefaultCodeFormatterConstants;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.text.edits.TextEdit;
import org.junit.Test;

/**
 * The new-file operation applies the SQLJ formatter's edit to the source: the Java around a #sql
 * clause is laid out while the clause, kept in a comment, stays as written; no edit leaves the
 * text as it is.
 */
public class NewSQLJFileOperationTest {

	@Test
	public void anEditIsAppliedAndNoEditLeavesTheTextAsItIs() {
		assertEquals("class B{}", NewSQLJFileOperation.editedString("class A{}", new ReplaceEdit(6, 1, "B")));
		String source = "class A{}";
		assertSame(source, NewSQLJFileOperation.editedString(source, null));
	}

	@Test
	public void theJavaAroundAClauseIsFormattedAndTheClauseKeptInAComment() {
		String source = "class A{void m(){#sql {DELETE FROM T};int i=0;}}";
		TextEdit edit = new SQLJCodeFormatter(DefaultCodeFormatterConstants.getEclipseDefaultSettings())
				.format(CodeFormatter.K_COMPILATION_UNIT, source, 0, source.length(), 0, "\n");
		String formatted = NewSQLJFileOperation.editedString("class A{void m(){/*ql {DELETE FROM T*/int i=0;}}", edit);
		assertEquals("class A {\n\tvoid m() {\n\t\t/*ql {DELETE FROM T*/int i = 0;\n\t}\n}", formatted);
	}
}
