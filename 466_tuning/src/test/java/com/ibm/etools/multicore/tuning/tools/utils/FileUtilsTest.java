/*
 * Checks the exact text FileUtils.writeEnvVarsToWriter writes for a small ordered map that holds
 * one null value.
 */
package com.ibm.etools.multicore.tuning.tools.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class FileUtilsTest {

	/** Each variable becomes an export statement and a blank line; a variable without value is skipped. */
	@Test
	public void writesExportStatementsAndSkipsNullValues() throws Exception {
		// Insertion order fixes the order of the expected statements.
		Map<String, String> vars = new LinkedHashMap<String, String>();
		vars.put("IBM_RDPPA_HOST", "build1");
		vars.put("IBM_RDPPA_EMPTY", null);
		vars.put("IBM_RDPPA_DIR", "/tmp/data");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
		// The writer is never flushed in this test, so the output must reach out within this call
		// for the comparison to see it.
		FileUtils.writeEnvVarsToWriter(writer, vars, null);
		assertEquals("IBM_RDPPA_HOST='build1' ; export IBM_RDPPA_HOST;\n\n"
				+ "IBM_RDPPA_DIR='/tmp/data' ; export IBM_RDPPA_DIR;\n\n", out.toString("UTF-8"));
	}
}
