/*
 * Writes small C and C++ files into a temporary folder and checks that the C source parser finds
 * the functions defined there, with their qualified names and line ranges. It also checks that
 * names built from profiler output correlate with the parsed names: a fully matching C++ name
 * scores 1, a C++ overload scores 0.5, and a decorated C name scores 1. Files of other languages
 * are refused.
 */
package com.ibm.etools.multicore.tuning.cpp.sourceparser;

import static org.junit.Assert.*;

import com.ibm.etools.multicore.tuning.cpp.functionname.CFunctionNameBuilder;
import com.ibm.etools.multicore.tuning.model.languageextensions.FunctionSynopsis;
import com.ibm.etools.multicore.tuning.model.languageextensions.IFunctionName;
import com.ibm.etools.multicore.tuning.model.languageextensions.ISourceParser;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSourceParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the text as UTF-8 and returns the new file's path.
	 */
	private String write(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f.getPath();
	}

	@Test
	public void findsQualifiedFunctionsWithTheirLines() throws Exception {
		String path = write("calc.cpp", "#include <x.h>\n" //
				+ "namespace ns {\n" //
				+ "class Calc {\n" //
				+ "  int get(int a) const {\n" //
				+ "    if (a) { return a; }\n" //
				+ "    return 0;\n" //
				+ "  }\n" //
				+ "};\n" //
				+ "}\n" //
				+ "static double area(double r, const char *unit) {\n" //
				+ "  return r * r;\n" //
				+ "}\n");
		ISourceParser parser = (ISourceParser) new CSourceParserFactory().create();
		assertTrue(parser.handlesSourceFile(path));
		List<FunctionSynopsis> functions = parser.parseSourceFile(path);
		// The if block inside get is not counted, so only get and area remain.
		assertEquals(2, functions.size());
		IFunctionName get = functions.get(0).getFunctionName();
		assertEquals("ns::Calc::get(int a) const", get.toString());
		assertEquals(4, functions.get(0).getStartLine());
		assertEquals(7, functions.get(0).getEndLine());
		assertEquals("area", functions.get(1).getFunctionName().getName());
		assertEquals(2, functions.get(1).getFunctionName().getParameterCount());
		// the profiler's demangled name (types only) denotes the same function
		assertEquals(1f, CFunctionNameBuilder.getInstance().getFunctionName("ns::Calc::get(int) const").correlate(get), 0);
		// Qualified names and const-ness match but the types differ: "int a" reduces to "int", not
		// "long", so this is an overload and scores 0.5; the line above scores 1.
		assertEquals(0.5f, CFunctionNameBuilder.getInstance().getFunctionName("ns::Calc::get(long) const").correlate(get), 0);
	}

	@Test
	public void cFunctionsMatchDecoratedProfilerNamesAndOtherFilesAreNotHandled() throws Exception {
		// Per CFunctionName, a lone void parameter is dropped.
		String path = write("main.c", "int main(void)\n{\n  return 0;\n}\n");
		List<FunctionSynopsis> functions = CSourceParser.getInstance().parseSourceFile(path);
		assertEquals(1, functions.size());
		assertEquals(0, functions.get(0).getFunctionName().getParameterCount());
		// Without a parenthesis, the profiler name has its decorations trimmed and is built as an
		// extern C name, so only the simple names are compared.
		assertEquals(1f, CFunctionNameBuilder.getInstance().getFunctionName(".@3@main@92@").correlate(functions.get(0).getFunctionName()), 0);
		assertFalse(CSourceParser.getInstance().handlesSourceFile(write("notes.txt", "x")));
		// By the ISourceParser contract, a file not of this language yields null.
		assertNull(CSourceParser.getInstance().parseSourceFile("notes.txt"));
	}
}
