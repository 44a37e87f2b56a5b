/*
 * Checks TemplatePrinter.formatTemplateFile, which rewrites a JET template file in place. A second
 * test checks that a missing file ends the run with StopTemplateDisasterException.
 */
package com.ibm.etools.patterns.generation.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplatePrinterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void indentsNestedTagsAndSeparatesTopLevelBlocks() throws Exception {
		File jet = tmp.newFile("sample.jet");
		// The input has an empty line, stray leading spaces and no nesting indentation. The
		// expected output drops the empty line, indents four spaces per nesting level and puts one
		// blank line after the closing top-level tag.
		Files.write(jet.toPath(), Arrays.asList(
				"<c:iterate select=\"$pattern/file\" var=\"f\">",
				"",
				"   <c:if test=\"$f/@generate\">",
				"<ws:file path=\"{$f/@path}\"/>",
				"</c:if>",
				"</c:iterate>",
				"<%-- done --%>"), StandardCharsets.UTF_8);

		TemplatePrinter.formatTemplateFile(jet.getPath());

		List<String> out = Files.readAllLines(jet.toPath(), StandardCharsets.UTF_8);
		assertEquals(Arrays.asList(
				"<c:iterate select=\"$pattern/file\" var=\"f\">",
				"    <c:if test=\"$f/@generate\">",
				"        <ws:file path=\"{$f/@path}\"/>",
				"    </c:if>",
				"</c:iterate>",
				"",
				"<%-- done --%>"), out);
	}

	@Test(expected = StopTemplateDisasterException.class)
	public void missingTemplateStopsTheRun() throws Exception {
		TemplatePrinter.formatTemplateFile(new File(tmp.getRoot(), "nosuch.jet").getPath());
	}
}
