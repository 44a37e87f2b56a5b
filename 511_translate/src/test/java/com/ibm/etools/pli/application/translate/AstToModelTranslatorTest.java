/*
 * Runs the whole translation path on small PL/I sources. Each source is written to a temporary
 * file and read back, parsed by Pl1Parser, and turned into a ProgramSourceFile by
 * AstToModelTranslator. The assertions pin down how declarations, structure levels, attributes,
 * source lines, name resolution and %INCLUDE statements appear in the model.
 */
package com.ibm.etools.pli.application.translate;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.pli.application.model.pli.AssignmentStatement;
import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.DDNameIncludable;
import com.ibm.etools.pli.application.model.pli.DeclarePart;
import com.ibm.etools.pli.application.model.pli.DeclareStatement;
import com.ibm.etools.pli.application.model.pli.ImplicitDeclaration;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.MacroIncludeStatement;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.ProgramSourceFile;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.systemz.pl1.editor.core.parser.Pl1Parser;

/** The translate job: a PL/I source, parsed, becomes one ProgramSourceFile model. */
public class AstToModelTranslatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The file is always named PAYROLL.pli, which is the name the translated program is expected
	 * to carry. The parser gets the absolute path and the text as characters, and
	 * AstToModelTranslator receives both parser.parser() and the parser itself.
	 */
	private ProgramSourceFile translate(String source) throws Exception {
		File file = tmp.newFile("PAYROLL.pli");
		Files.write(file.toPath(), source.getBytes(StandardCharsets.UTF_8));
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		Pl1Parser parser = Pl1Parser.create(file.getAbsolutePath(), text.toCharArray());
		return new AstToModelTranslator(parser.parser(), parser).translate();
	}

	@Test
	public void translatesDeclarationsAssignmentsAndIncludes() throws Exception {
		ProgramSourceFile program = translate("%INCLUDE SYSLIB(PAYDEFS);\n" //
				+ "DCL 1 REC EXT,\n  2 COUNT FIXED;\n" //
				+ "COUNT = 1;\n");

		assertEquals("PAYROLL.pli", program.getName());
		// Two statements, the DECLARE and the assignment: the %INCLUDE is not among them, but it
		// is listed among the resolved include statements checked at the end.
		assertEquals(2, program.getStatements().size());

		DeclareStatement dcl = (DeclareStatement) program.getStatements().get(0);
		// The structure declaration yields one part per declared name, in source order: REC at
		// level 1, then COUNT at level 2.
		assertEquals(2, dcl.getParts().size());
		DeclarePart rec = dcl.getParts().get(0);
		assertEquals("REC", ((PLIName) rec.getItem()).getName());
		assertEquals(1, rec.getLevel().getLevel());
		assertEquals(AttributeType.EXTERNAL, ((Attribute) rec.getAttributes().get(0)).getType());
		DeclarePart count = dcl.getParts().get(1);
		assertEquals(2, count.getLevel().getLevel());
		assertEquals(AttributeType.FIXED, ((Attribute) count.getAttributes().get(0)).getType());
		assertEquals(3, count.getBeginLine());

		AssignmentStatement assign = (AssignmentStatement) program.getStatements().get(1);
		// Name resolution links the assignment target to the DeclarePart for COUNT, the same
		// instance found in the declaration.
		assertSame(count, assign.getTargets().get(0).getDeclaration());
		assertEquals("1", ((Literal) assign.getSource()).getValue());

		// %INCLUDE DD(MEMBER) becomes an include statement with a ddname includable
		assertEquals(1, program.getResolvedIncludeStatements().size());
		MacroIncludeStatement include = (MacroIncludeStatement) program.getResolvedIncludeStatements().get(0);
		DDNameIncludable dd = (DDNameIncludable) include.getIncludes().get(0);
		assertEquals("SYSLIB", dd.getDdName());
		assertEquals("PAYDEFS", dd.getMember());
	}

	@Test
	public void undeclaredNameGetsAnImplicitDeclaration() throws Exception {
		// TOTAL is never declared while COUNT is, so the two references in the assignment resolve
		// differently.
		ProgramSourceFile program = translate("DCL COUNT FIXED;\nTOTAL = COUNT;\n");

		AssignmentStatement assign = (AssignmentStatement) program.getStatements().get(1);
		Reference target = assign.getTargets().get(0);
		assertTrue(target.getDeclaration() instanceof ImplicitDeclaration);
		assertEquals("TOTAL", ((ImplicitDeclaration) target.getDeclaration()).getName());
		assertTrue(((Reference) assign.getSource()).getDeclaration() instanceof DeclarePart);
	}
}
