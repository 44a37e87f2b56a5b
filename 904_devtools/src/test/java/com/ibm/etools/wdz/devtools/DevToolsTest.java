/*
 * Exercises the template and data set tools. COBOL templates are exported and imported back
 * through a temporary XML file. Template validation is checked for required and unknown variables
 * and for lines outside the comment column. The MVS data set name checker is tested offline, then
 * against a system registered in ZOSResourceIdentifierUtility.REGISTRY, together with the property
 * change events it fires.
 */
package com.ibm.etools.wdz.devtools;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

import com.ibm.etools.wdz.devtools.template.Template;
import com.ibm.etools.wdz.devtools.template.TemplateExporter;
import com.ibm.etools.wdz.devtools.template.TemplateFactory;
import com.ibm.etools.wdz.devtools.template.TemplateImporter;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;

public class DevToolsTest {
	/** Users export their COBOL templates to a file and import them elsewhere. */
	@Test
	public void exportedTemplatesImportBack() throws Exception {
		File file = File.createTempFile("templates", ".xml");
		file.deleteOnExit();
		TemplateExporter exporter = new TemplateExporter();
		exporter.setTemplateText(TemplateFactory.COMMENT_PROGRAM, "      * by ${user}");
		exporter.setTemplateText(TemplateFactory.CODE_ID_DIV, "       IDENTIFICATION DIVISION.\n${id_statements}");
		exporter.exportToFile(file);

		TemplateImporter importer = new TemplateImporter();
		importer.importFile(file);
		// Only the two texts that were set are exported, so the import holds exactly two keys.
		assertEquals(2, importer.getKeys().size());
		assertEquals("      * by ${user}", importer.getTemplateText(TemplateFactory.COMMENT_PROGRAM));
		assertEquals("       IDENTIFICATION DIVISION.\n${id_statements}", importer.getTemplateText(TemplateFactory.CODE_ID_DIV));
	}

	@Test
	public void templateValidationChecksVariablesAndCommentColumn() {
		Template proc = (Template) TemplateFactory.getFactory().getTemplate(TemplateFactory.CODE_PROC_DIV);
		// Missing ${proc_options} makes the procedure template an error, while an unknown variable
		// such as ${colour} is only a warning that names it.
		IStatus missing = proc.validate("       PROCEDURE DIVISION.\n${proc_statements}");
		assertEquals(IStatus.ERROR, missing.getSeverity());
		assertEquals("The template must contain the variable ${proc_options}.", missing.getMessage());
		IStatus unknown = proc.validate("${proc_options}${proc_statements}${colour}");
		assertEquals(IStatus.WARNING, unknown.getSeverity());
		assertTrue(unknown.getMessage().contains("${colour}"));

		Template comment = (Template) TemplateFactory.getFactory().getTemplate(TemplateFactory.COMMENT_ID);
		// Example: "*" or "/" after six spaces is in column 7 and passes, while "MOVE" after seven
		// spaces starts in column 8 and is an error.
		assertTrue(comment.validate("      * ${date}\n      / page").isOK());
		assertEquals(IStatus.ERROR, comment.validate("      * ok\n       MOVE A TO B.").getSeverity());
	}

	@Test
	public void datasetNamesAreCheckedAndLookedUpOnTheSystem() {
		MVSDatasetChecker checker = new MVSDatasetChecker(true, true);
		final List<Object> events = new ArrayList<Object>();
		// Records the new value of each property change, so the last lookup's result can be
		// checked as an event.
		checker.addPropertyChangeListener(e -> events.add(e.getNewValue()));
		assertEquals(MVSDatasetChecker.DATASET_DSNAME_EMPTY, checker.validate(""));
		assertEquals(MVSDatasetChecker.DATASET_DSNAME_BADCHAR, checker.validate("MY DATA"));
		// The second qualifier has eleven characters, above the MVS limit of eight per qualifier;
		// "9PROG" fails because a member name may not start with a digit.
		assertEquals(MVSDatasetChecker.DATASET_DSNAME_INVALID, checker.validate("USER.TOOLONGQUAL"));
		assertNotNull(checker.getValidationMessage());
		assertEquals(MVSDatasetChecker.DATASET_MEMBER_BADNAME, checker.validate("USER.COBOL", "9PROG"));

		// Puts data set USER.COBOL with member PROG1 on system SYS1, which the checker sees once
		// it is pointed at SYS1.
		ZOSResourceIdentifierUtility.REGISTRY.register("SYS1", "USER.COBOL", "PROG1");
		checker.setSystemShortName("SYS1");
		assertNotNull(checker.getSystem());
		assertEquals(MVSDatasetChecker.DATASET_AND_MEMBER_EXIST, checker.validate("USER.COBOL", "PROG1"));
		// An existing data set without the member gives DATASET_EXISTS. An unknown one gives
		// DATASET_NOT_EXIST, which is also the last event value.
		assertEquals(MVSDatasetChecker.DATASET_EXISTS, checker.validate("USER.COBOL", "PROG2"));
		assertEquals(MVSDatasetChecker.DATASET_NOT_EXIST, checker.validate("USER.OTHER"));
		assertEquals(Integer.valueOf(MVSDatasetChecker.DATASET_NOT_EXIST), events.get(events.size() - 1));
	}
}
