/*
 * Parses a fixed XML build spec with the JDK DOM parser, wraps it in IBuildSpecDocument and checks
 * the model built from it. The first test walks the tasks, process, target, input, output and
 * variables, then follows the task reference relation from the target back to its task. The second
 * copies the target under a new id and counts the app-model relationships whose source is the
 * copy. Each test calls read() anew, so the two share no model state.
 */
package com.ibm.etools.iseries.projects.ibuild.core.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

import com.ibm.etools.iseries.projects.ibuild.core.edit.CopyBuildElementCommand;
import com.ibm.etools.iseries.projects.ibuild.core.util.BuildSpecUtil;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpec;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.MemberResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ObjectResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Target;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Task;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TaskReferenceRelation;
import com.ibm.etools.systems.app.model.Relationship;

/** Reads a build specification into the model, and duplicates a target with its task reference. */
public class IBuildSpecDocumentTest {
	/**
	 * The spec has two tasks: a local CRTPGM and a proxy naming SHARED in project P2. It has one
	 * target, PGM1, which refers to CRTPGM, has one input that includes a member and excludes an
	 * object, and has a deployable output. It also has one project variable. The &amp; sequences
	 * are the XML escape for &.
	 */
	private static final String SPEC = "<project><tasks>"
			+ "<task id='CRTPGM' label='Create program' checkObject='true'><process state='*ABSENT' inherits='true'>"
			+ "<command label='crt' commandString='CRTBNDRPG PGM(&amp;L/&amp;N)'/></process></task>"
			+ "<proxyTask refid='SHARED' projectRefID='P2'/></tasks>"
			+ "<targets><target id='PGM1' label='Program 1'><taskrefs><taskref refid='CRTPGM'/></taskrefs>"
			+ "<inputs><input id='SRC' type='*ITERATE'><include><members library='LIB' file='QRPGLESRC' name='PGM1' type='RPGLE'/></include>"
			+ "<exclude><objects library='LIB' name='OLD' type='*PGM'/></exclude></input></inputs>"
			+ "<output library='OUTLIB' name='PGM1' type='*PGM' deployable='true'/></target></targets>"
			+ "<variables><variable name='&amp;OBJLIB' value='MYLIB'/></variables></project>";

	/**
	 * Builds a DOM from the UTF-8 bytes of SPEC, then parse() fills the model. getBuildSpec and
	 * getAppModel are only called after this.
	 */
	private IBuildSpecDocument read() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		IBuildSpecDocument doc = new IBuildSpecDocument(f.newDocumentBuilder().parse(new ByteArrayInputStream(SPEC.getBytes(StandardCharsets.UTF_8))));
		doc.parse();
		return doc;
	}

	@Test
	public void parsesTasksTargetsInputsAndResolvesTaskReferences() throws Exception {
		IBuildSpecDocument doc = read();
		BuildSpec spec = doc.getBuildSpec();
		// The proxyTask counts as a task too; it is the second entry and is checked below as
		// external.
		assertEquals(2, spec.getTasks().size());
		Task task = BuildSpecUtil.findTask(spec, "CRTPGM");
		assertTrue(task.isCheckObject());
		// The next assertion checks that the process links back to the very task object that holds
		// it.
		Process process = (Process) task.getProcesses().get(0);
		assertSame(task, process.getTask());
		assertTrue(process.isInherits());
		assertEquals(1, process.getCommands().size());
		assertTrue(((Task) spec.getTasks().get(1)).isExternal());

		Target target = BuildSpecUtil.findTarget(spec, "PGM1");
		Input input = (Input) target.getInputs().get(0);
		assertSame(target, input.getTarget());
		// A members element becomes a MemberResource and an objects element an ObjectResource,
		// whether under include or exclude.
		MemberResource member = (MemberResource) input.getInclude().get(0);
		assertEquals("QRPGLESRC", member.getFile());
		assertTrue(input.getExclude().get(0) instanceof ObjectResource);
		assertTrue(target.getOutput().isDeployable());
		assertEquals("MYLIB", spec.getVariables().get(0).getValue());

		// The taskref is held as a relationship in the app model, not in the spec, and its target
		// is the same Task object found by id.
		TaskReferenceRelation rel = BuildSpecUtil.findTaskReferenceRelations(doc.getAppModel(), target).get(0);
		assertSame(task, rel.getTarget());
		assertEquals(1, BuildSpecUtil.findReferencedTasks(target).length);
	}

	@Test
	public void duplicatingTargetCopiesItsTaskReference() throws Exception {
		IBuildSpecDocument doc = read();
		BuildSpec spec = doc.getBuildSpec();
		Target target = BuildSpecUtil.findTarget(spec, "PGM1");
		// Copies PGM1 under the id PGM2; the copy must bring along its input with its one include
		// and its task reference.
		new CopyBuildElementCommand(spec, target, "PGM2").execute();
		Target copy = BuildSpecUtil.findTarget(spec, "PGM2");
		assertEquals(2, spec.getTargets().size());
		assertEquals(1, ((Input) copy.getInputs().get(0)).getInclude().size());
		// Counts relationships whose source is the copy by identity; exactly one means the taskref
		// was copied once, not zero times or twice.
		int fromCopy = 0;
		for (Object r : doc.getAppModel().getRelationships())
			if (((Relationship) r).getSource() == copy) fromCopy++;
		assertEquals(1, fromCopy);
	}
}
