/*
 * Checks that ToolScriptFactory picks the creator class for each script type and returns a new
 * creator on every call. Also checks the exact export line EnvScriptCreator writes for one
 * variable.
 */
package com.ibm.etools.multicore.tuning.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.ibm.etools.multicore.tuning.tools.hotspots.LaunchScriptCreator;

public class ToolScriptFactoryTest {

	/** Each script type gets a fresh creator of its default class. */
	@Test
	public void factoryMakesANewCreatorPerType() {
		ToolScriptFactory factory = ToolScriptFactory.instance();
		assertTrue(factory.getCreator(ToolScriptFactory.ScriptType.COLLECT) instanceof CollectionScriptCreator);
		assertTrue(factory.getCreator(ToolScriptFactory.ScriptType.LAUNCH) instanceof LaunchScriptCreator);
		// Two calls with the same type must give two distinct objects.
		assertNotSame(factory.getCreator(ToolScriptFactory.ScriptType.GENERIC),
				factory.getCreator(ToolScriptFactory.ScriptType.GENERIC));
	}

	/** The env script exports each variable (quoted for the shell) in the output encoding. */
	@Test
	public void envScriptExportsEachVariable() throws Exception {
		EnvScriptCreator creator = new EnvScriptCreator();
		// LinkedHashMap keeps insertion order, so the expected text is fixed.
		Map<String, String> env = new LinkedHashMap<String, String>();
		env.put("IBM_RDPPA_APP", "it's");
		creator.setEnvironment(env);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		creator.createScript(out, null);
		// The single quote in it's is written as '"'"', so the quoted value ends, a literal quote
		// follows inside double quotes, and quoting starts again.
		assertEquals("IBM_RDPPA_APP='it'\"'\"'s' ; export IBM_RDPPA_APP;\n\n", out.toString("UTF-8"));
	}
}
