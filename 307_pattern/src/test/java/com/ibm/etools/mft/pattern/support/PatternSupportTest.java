/*
 * Tests three pattern-support helpers: identifier and display-name validation, the naming of an
 * instance's referenced project, and template reformatting with charset detection. Each test
 * builds its inputs inline, using anonymous implementations of the pattern API types that supply
 * only the answers the helper needs.
 */
package com.ibm.etools.mft.pattern.support;

import static org.junit.Assert.*;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.broker.pattern.api.PatternReferencedProject;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

public class PatternSupportTest {

	@Test
	public void validatesIdentifiers() {
		assertTrue(ValidationUtility.isValidFullyQualifiedIdentifier("com.example.flow"));
		assertFalse(ValidationUtility.isValidFullyQualifiedIdentifier("com..flow"));
		assertFalse(ValidationUtility.isValidFullyQualifiedIdentifier("com.flow."));
		// An underscore is expected to make a plain identifier invalid, while dots only matter in
		// the fully qualified form above.
		assertFalse(ValidationUtility.isValidIdentifier("my_flow"));
		// A non-ASCII letter (e with acute) is also expected to be rejected, so validation is
		// narrower than Java identifier rules.
		assertFalse(ValidationUtility.isValidIdentifier("caf\u00e9"));
		assertFalse(ValidationUtility.isValidGroupOrParameterDisplayName("a/b"));
		assertFalse(ValidationUtility.isValidGroupOrParameterDisplayName(""));
	}

	@Test
	public void namesInstanceProjectFromParameterAndPrefix() {
		// The project references parameter ref1 and asks for the instance name as a prefix; both
		// facts feed the expected name below.
		final PatternReferencedProject project = new PatternReferencedProject() {
			public String getDisplayName() { return "Flows"; }
			public String getReferenceId() { return "ref1"; }
			public boolean isPrefixProjectName() { return true; }
		};
		Pattern pattern = new Pattern() {
			public PatternReferencedProject getReferencedProjectByName(String name) { return "Flows".equals(name) ? project : null; }
			public PatternParameter getParameterByReferenceId(String id) {
				return "ref1".equals(id) ? new PatternParameter() { public String getParameterId() { return "pp1"; } } : null;
			}
		};
		PatternInstance instance = new PatternInstance() {
			public String getPatternInstanceName() { return "Orders"; }
			public String getParameterValue(String id) { return "pp1".equals(id) ? "OrderFlows" : null; }
		};
		// Trace: "Flows" finds the project, its reference id ref1 gives parameter pp1, the
		// instance's value for pp1 is "OrderFlows", and the prefix flag adds "Orders" and an
		// underscore.
		assertEquals("Orders_OrderFlows", ProjectUtility.getProjectInstanceName(pattern, instance, "Flows"));
		// No project is named "Other", so the name is expected back unchanged.
		assertEquals("Other", ProjectUtility.getProjectInstanceName(pattern, instance, "Other"));
	}

	@Test
	public void formatsTemplateAndDetectsCharset() throws Exception {
		File file = File.createTempFile("template", ".jet");
		file.deleteOnExit();
		Files.write(file.toPath(), "<a>\n<b>x</b>\n</a>\n".getBytes(StandardCharsets.UTF_8));
		TemplatePrinter.formatTemplateFile(file.getPath());
		String[] lines = FileHandler.readFile(file.getPath());
		assertEquals("<a>", lines[0]);
		// The nested element must come back indented by at least one space, while the root stays
		// at column zero.
		assertTrue(lines[1].startsWith(" ") && lines[1].trim().equals("<b>x</b>"));
		// The bytes are written as UTF-8 but declare ISO-8859-1, so the expected answer shows the
		// charset is read from the XML declaration.
		Files.write(file.toPath(), "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><x/>".getBytes(StandardCharsets.UTF_8));
		assertEquals("ISO-8859-1", FileHandler.determineCharset(file.getPath()));
	}
}
