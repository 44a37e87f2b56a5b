/*
 * Tests that build small application models in memory and check the editor's rules one by one. A
 * shared fixture makes a PAYROLL source container with three callable blocks whose names and line
 * numbers are chosen to make each sort move rows. The tests cover source artifact properties and
 * labels, the callable block table and its column sorter, the refusal of version 1 diagram files,
 * the relationship helpers, the feedback state manager and the view filters.
 */
package com.ibm.etools.systems.application.visual.editor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.ModelFactory;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.resources.IncompatibleModelFormatException;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.app.model.util.RelationshipsHelper;
import com.ibm.etools.systems.application.visual.editor.extensions.SystemModelElementFilterRegistry;
import com.ibm.etools.systems.application.visual.editor.resources.ApplicationDiagramMigration;
import com.ibm.etools.systems.application.visual.editor.resources.ApplicationDiagramResourceImpl;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.DefaultSourceInfoPropertyNameSectionHelper;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceArtifactPropertiesAdapter;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceContainerCallBlockTableContentProvider;
import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.FeedbackStateManager;
import com.ibm.etools.systems.application.visual.editor.ui.properties.DefaultTableLabelSorter;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules of the editor's own code and of the gaps written for it, outside the platform: the
 * properties of source artifacts, the refusal of version 1 diagrams, the relationship helpers, the
 * callable block table and its sorting, the feedback states of figures and the view filters.
 */
public class ApplicationDiagramRulesTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards. It holds the migration
	 * test's diagram file.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static SourceContainer payroll(ApplicationModel model) {
		SourceContainer payroll = SrcFactory.eINSTANCE.createSourceContainer(model, "PAYROLL", "member", "RPGLE", "HR/QRPGLESRC");
		payroll.getCallableblocks().add(block("printPay", 120, -1));
		payroll.getCallableblocks().add(block("calcPay", 10, 95));
		payroll.getCallableblocks().add(block("CALCTAX", 100, 118));
		return payroll;
	}

	private static CallableBlock block(String name, int start, int end) {
		CallableBlock block = SrcFactory.eINSTANCE.createCallableBlock();
		block.setName(name);
		block.setType("procedure");
		block.setSubtype("RPGLE");
		block.setStartPosition(start);
		block.setEndPosition(end);
		return block;
	}

	/** A callable block's properties; an end line not known yet (negative) reads as not available. */
	@Test
	public void sourceArtifactPropertiesReadTheModel() {
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		SourceContainer payroll = payroll(model);
		SourceArtifactPropertiesAdapter adapter = new SourceArtifactPropertiesAdapter();
		CallableBlock printPay = (CallableBlock)payroll.getCallableblocks().get(0);
		assertEquals("printPay", adapter.getPropertyValueAsString("name", printPay));
		// For a block, location is the name of its container. For the container itself, checked
		// below, it is the library path.
		assertEquals("PAYROLL", adapter.getPropertyValueAsString("location", printPay));
		assertEquals("120", adapter.getPropertyValueAsString("startline", printPay));
		// printPay's end line is -1, which the adapter shows as text instead of a number.
		assertEquals("Not available", adapter.getPropertyValueAsString("endline", printPay));
		assertEquals("HR/QRPGLESRC", adapter.getPropertyValueAsString("location", payroll));
		// A container has no start line, so the adapter returns null rather than text.
		assertNull(adapter.getPropertyValueAsString("startline", payroll));

		DefaultSourceInfoPropertyNameSectionHelper names = new DefaultSourceInfoPropertyNameSectionHelper();
		assertEquals("Start line", names.getPropertyDisplayName("startline", false));
		assertEquals("End Line", names.getPropertyDisplayName("endline", true));
		assertEquals("Type", names.getPropertyDisplayName("type", true));
	}

	/** The table of a container's callable blocks, sorted by name, then by start line as numbers. */
	@Test
	public void callableBlockTableSortsByColumn() {
		SourceContainer payroll = payroll(ModelFactory.eINSTANCE.createApplicationModel());
		SourceContainerCallBlockTableContentProvider table = new SourceContainerCallBlockTableContentProvider();
		Object[] rows = table.getElements(payroll);
		assertEquals(3, rows.length);

		// Names are compared ignoring case, so calcPay comes before CALCTAX ("calcp" < "calct"),
		// and printPay comes last.
		DefaultTableLabelSorter sorter = new DefaultTableLabelSorter(table, 0, true);
		Object[] sorted = rows.clone();
		// This sorter's compare never reads the viewer, so null is passed.
		Arrays.sort(sorted, (a, b) -> sorter.compare(null, a, b));
		assertEquals("[calcPay, CALCTAX, printPay]", names(sorted));

		sorter.setColumnNumber(1);
		sorter.setIsNumber(true);
		Arrays.sort(sorted, (a, b) -> sorter.compare(null, a, b));
		assertEquals("[calcPay, CALCTAX, printPay]", names(sorted)); // 10, 100, 120
		// Descending negates every comparison, giving 120, 100, 10.
		sorter.setAscend(false);
		Arrays.sort(sorted, (a, b) -> sorter.compare(null, a, b));
		assertEquals("[printPay, CALCTAX, calcPay]", names(sorted));

		// end lines 95, 118 and "Not available": numbers first, as numbers (95 before 118), the text last
		sorter.setAscend(true);
		// End lines are 95, 118 and the text for -1. As plain text "118" would come before "95",
		// so the expected order proves numeric comparison. The non-numeric cell comes last.
		sorter.setColumnNumber(2);
		Arrays.sort(sorted, (a, b) -> sorter.compare(null, a, b));
		assertEquals("[calcPay, CALCTAX, printPay]", names(sorted));
		assertEquals("95", table.getColumnText(sorted[0], 2));
	}

	/**
	 * Shows the row names as "[a, b, c]" for a one-line assertion. Every row must be a
	 * CallableBlock, or the cast fails.
	 */
	private static String names(Object[] rows) {
		StringBuilder b = new StringBuilder("[");
		for (int i = 0; i < rows.length; i++)
			b.append(i == 0 ? "" : ", ").append(((CallableBlock)rows[i]).getName());
		return b.append(']').toString();
	}

	/** A diagram of a version 1 model (a MainEntryPoint element) is refused as incompatible, for migration. */
	@Test
	public void versionOneDiagramIsRefusedForMigration() throws Exception {
		File file = tmp.newFile("old.appmdl_diagram");
		Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<notation:Diagram xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\""
				+ " xmlns:SourceModel=\"http://www.ibm.com/etools/systems/app/model/SourceModel\""
				+ " xmi:id=\"d1\" type=\"ApplicationModel\">\n"
				+ "  <children xmi:type=\"notation:Node\" xmi:id=\"n1\">\n"
				+ "    <element xsi:type=\"SourceModel:MainEntryPoint\" href=\"old.appmdl#main\"/>\n"
				+ "  </children>\n"
				+ "</notation:Diagram>\n").getBytes(StandardCharsets.UTF_8));
		// Reading each generated package's instance initializes it with EMF, so the loader can
		// resolve the element types named in the file.
		org.eclipse.gmf.runtime.notation.NotationPackage.eINSTANCE.getName();
		com.ibm.etools.systems.app.model.src.SrcPackage.eINSTANCE.getName();
		Resource resource = new ApplicationDiagramResourceImpl(URI.createFileURI(file.getPath()));
		try {
			resource.load(Collections.emptyMap());
			fail("a version 1 diagram loaded");
		} catch (Exception e) {
			assertTrue(ApplicationDiagramMigration.isIncompatibleModelException(e));
			// Walks to the innermost cause, because the loader may wrap the incompatibility error
			// in other exceptions.
			Throwable cause = e;
			while (cause.getCause() != null)
				cause = cause.getCause();
			assertTrue(String.valueOf(cause), cause instanceof IncompatibleModelFormatException);
		}
		// An unrelated I/O error must not be classed as an incompatible model.
		assertFalse(ApplicationDiagramMigration.isIncompatibleModelException(new java.io.IOException("disk full")));
	}

	/** The artifacts a relationship list leads to from an artifact, once each, and an artifact's own relationships. */
	@Test
	public void relationshipHelpersFollowTheEnds() {
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		SourceContainer payroll = payroll(model);
		// The relations are two calls from PAYROLL to TAXES and one call from PRINTER to PAYROLL.
		SourceContainer tax = SrcFactory.eINSTANCE.createSourceContainer(model, "TAXES", "member", "RPGLE", "HR/QRPGLESRC");
		SourceContainer print = SrcFactory.eINSTANCE.createSourceContainer(model, "PRINTER", "member", "CLLE", "HR/QCLSRC");
		CallsRelationship first = call(model, payroll, tax);
		CallsRelationship again = call(model, payroll, tax);
		CallsRelationship third = call(model, print, payroll);
		List rels = model.getRelationships();
		// TAXES appears once even though two calls lead there. getTargetArtifacts gives PRINTER,
		// the caller of PAYROLL.
		assertEquals(Collections.singletonList(tax), SystemGraphicalEditorUtils.getSourceArtifacts(rels, payroll));
		assertEquals(Collections.singletonList(print), SystemGraphicalEditorUtils.getTargetArtifacts(rels, payroll));
		assertTrue(SystemGraphicalEditorUtils.getSourceArtifacts(Collections.emptyList(), payroll).isEmpty());

		// With the artifact itself as the second argument, all three relations touching PAYROLL
		// come back in model order. With null, only the two it is the source of come back.
		List<Relationship> own = RelationshipsHelper.getPrimaryRelationships(payroll, payroll);
		assertEquals(Arrays.asList(first, again, third), own);
		assertEquals(Arrays.asList(first, again), RelationshipsHelper.getPrimaryRelationships(payroll, null));
		assertTrue(RelationshipsHelper.getPrimaryRelationships(SrcFactory.eINSTANCE.createSourceContainer(), null).isEmpty());
	}

	/**
	 * Adds the call to the model's relationship list, which is the list the helpers search.
	 */
	private static CallsRelationship call(ApplicationModel model, SourceContainer from, SourceContainer to) {
		CallsRelationship call = SrcFactory.eINSTANCE.createCallsRelationship();
		call.setSource(from);
		call.setTarget(to);
		model.getRelationships().add(call);
		return call;
	}

	/**
	 * A figure's feedback: hovering over a figure that shows an associated state keeps that state to
	 * restore when the hover ends; clearing the association drops it.
	 */
	@Test
	public void feedbackStateRestoresTheAssociationAfterAHover() {
		FeedbackStateManager feedback = new FeedbackStateManager();
		assertEquals("none", feedback.getFeedbackState());
		feedback.setFeedbackState("associated_source", null);
		// Leaving an associated state for a state that is neither associated nor associated_clear
		// keeps the old state to restore.
		feedback.setFeedbackState("hover", null);
		assertTrue(feedback.hasRestoredState());
		// The kept state survives this step, because only an associated current state is saved and
		// hover is not one.
		feedback.setFeedbackState("none", null);
		assertEquals("associated_source", feedback.getRestoreFeedbackState());
		// Restoring also clears the kept state, so a second call changes nothing.
		feedback.restoreState();
		assertEquals("associated_source", feedback.getFeedbackState());
		assertFalse(feedback.hasRestoredState());

		feedback.setFeedbackState("hover", null);
		// The hover saved associated_source again. associated_clear drops that saved state and
		// becomes the current state itself.
		feedback.setFeedbackState("associated_clear", null);
		assertFalse(feedback.hasRestoredState());
		assertEquals("associated_clear", feedback.getFeedbackState());
	}

	/** A view filter shows the artifacts of its types and subtypes; an unknown filter shows all. */
	@Test
	public void viewFiltersSelectArtifactsByType() {
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		SourceContainer payroll = payroll(model);
		SourceContainer print = SrcFactory.eINSTANCE.createSourceContainer(model, "PRINTER", "member", "CLLE", "HR/QCLSRC");
		SystemModelElementFilterRegistry.Descriptor rpg = new SystemModelElementFilterRegistry.Descriptor("rpg", "RPG sources", "member",
				"RPGLE, SQLRPGLE");
		// PAYROLL, an RPGLE member, passes and PRINTER, a CLLE member, does not, so the subtype
		// decides here.
		assertTrue(rpg.accepts(payroll));
		assertFalse(rpg.accepts(print));
		SystemModelElementFilterRegistry registry = SystemModelElementFilterRegistry.getInstance();
		registry.addDescriptor(rpg);
		assertSame(rpg, registry.getDescriptor("rpg"));
		// An id with no registered descriptor still gives a descriptor, named after the id, that
		// accepts any artifact.
		SystemModelElementFilterRegistry.Descriptor unknown = registry.getDescriptor("no.such.filter");
		assertEquals("no.such.filter", unknown.getName());
		assertTrue(unknown.accepts(print));
	}
}
