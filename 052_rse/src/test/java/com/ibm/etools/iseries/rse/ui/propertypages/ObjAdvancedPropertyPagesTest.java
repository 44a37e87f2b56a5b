/*
 * Opens the three advanced object pages on a data area whose subsystem answers the detail query
 * itself, and reads back every label text in the shell. The subsystem records each filter string
 * it is asked. It returns either a fully filled description or a system message object. The last
 * test shows that the message yields a page holding just the notice.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteObject;
import com.ibm.etools.iseries.subsystems.qsys.objects.RemoteObjectContext;

/**
 * The object's advanced pages show its full description, which the object fetches through the
 * subsystem that listed it (a detailed listing of just that object); with no description to be
 * had they show only the "not available" notice.
 */
public class ObjAdvancedPropertyPagesTest {

	/**
	 * Holds the filter strings the fake subsystem received, in order; each test gets a fresh list
	 * because JUnit makes a new instance for each test method.
	 */
	private final List<String> asked = new ArrayList<String>();

	/**
	 * hostAnswers picks the subsystem's reply. True gives a description object with the owner,
	 * creation, usage, storage, save and source values the pages display. False gives a message
	 * object, EVFC3020, in its place.
	 */
	private QSYSRemoteObject object(final boolean hostAnswers) {
		IHost host = new IHost() {
			public String getAliasName() { return "SYS1"; }
			public ISubSystem[] getSubSystems() { return new ISubSystem[0]; }
		};
		// Overriding internalResolveFilterString replaces the host query, so no connection is
		// needed.
		QSYSObjectSubSystem subsystem = new QSYSObjectSubSystem(host, null) {
			public Object[] internalResolveFilterString(String filter, IProgressMonitor monitor) {
				asked.add(filter);
				if (!hostAnswers)
					return new Object[] { new SystemMessageObject(new SimpleSystemMessage("x", "EVFC3020", 4, "no cache", "no cache"), 2, null) };
				QSYSRemoteObject d = new QSYSRemoteObject();
				d.setName("PAYAREA");
				d.setLibrary("MYLIB");
				d.setOwner("QPGMR"); d.setPrimaryGroup("*NONE"); d.setObjectAuditingValue("*ALL");
				d.setCreatorUserProfile("JSMITH"); d.setSystemWhereCreated("SYSA"); d.setSystemLevel("V7R5M0");
				d.setDomain("*U"); d.setDaysUsedCount(12); d.setSize(40960); d.setSaveSize(8192);
				d.setStorage("*KEEP"); d.setCompressionStatus('Y'); d.setSaveCommand("SAVOBJ");
				d.setSaveDevice("*SAVF"); d.setSaveVolumeId(""); d.setSaveLabel(""); d.setSaveFileName("BACKUP");
				d.setSaveLibrary("QGPL"); d.setSourceMember("PAYSRC"); d.setSourceFile("QCLSRC");
				d.setSourceLibrary("SRCLIB"); d.setCompiler("5770SS1"); d.setLicensedProgram("");
				d.setAPAR(""); d.setPTF(""); d.setObjectLevel("");
				return new Object[] { d };
			}
		};
		// The listed object carries only name, library and type, and its context points at the
		// fake subsystem, so the pages must fetch the rest.
		QSYSRemoteObject obj = new QSYSRemoteObject();
		obj.setName("PAYAREA");
		obj.setLibrary("MYLIB");
		obj.setType("*DTAARA");
		obj.setRemoteObjectContext(new RemoteObjectContext(subsystem));
		return obj;
	}

	/**
	 * Gathers label texts depth-first through all nested composites, not just the direct children.
	 */
	private static void collect(Control c, List<String> texts) {
		if (c instanceof Label)
			texts.add(((Label) c).getText());
		if (c instanceof Composite)
			for (Control child : ((Composite) c).getChildren())
				collect(child, texts);
	}

	/**
	 * Runs the page-building callback on a fresh shell, collects every label under it and disposes
	 * the shell even on failure.
	 */
	private static List<String> show(java.util.function.Consumer<Shell> build) {
		Shell shell = new Shell(Display.getDefault());
		try {
			build.accept(shell);
			List<String> texts = new ArrayList<String>();
			collect(shell, texts);
			return texts;
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void advancedPageShowsOwnerCreationAndUsage() {
		List<String> texts = show(s -> { ObjAdvancedPropertyPage p = new ObjAdvancedPropertyPage(); p.setElement(object(true)); p.createContentArea(s); });
		// The query names the object as library/name, with its type and DETAILS(*ALL).
		assertEquals("MYLIB/PAYAREA OBJTYPE(*DTAARA) DETAILS(*ALL)", asked.get(0));
		assertTrue(texts.contains("QPGMR"));
		assertTrue(texts.contains("JSMITH"));
		assertTrue(texts.contains("V7R5M0"));
		// The domain value *U is shown as *USER.
		assertTrue(texts.contains("*USER"));
		assertTrue(texts.contains("12"));
	}

	@Test
	public void diskPageShowsStorageAndSave() {
		List<String> texts = show(s -> { ObjAdvancedDiskPropertyPage p = new ObjAdvancedDiskPropertyPage(); p.setElement(object(true)); p.createContentArea(s); });
		assertTrue(texts.contains("40960"));
		assertTrue(texts.contains("8192"));
		// Compression status 'Y' appears as its compressed description.
		assertTrue(texts.contains(IBMiUIResources.RESID_PP_PROPERTY_VALUE_COMPRESSED_Y));
		assertTrue(texts.contains("SAVOBJ"));
		assertTrue(texts.contains("BACKUP"));
	}

	@Test
	public void sourcePageShowsTheSource() {
		List<String> texts = show(s -> { ObjAdvancedSourcePropertyPage p = new ObjAdvancedSourcePropertyPage(); p.setElement(object(true)); p.createContentArea(s); });
		assertTrue(texts.contains("PAYSRC"));
		assertTrue(texts.contains("QCLSRC"));
		assertTrue(texts.contains("SRCLIB"));
		assertTrue(texts.contains("5770SS1"));
	}

	@Test
	public void withoutTheDescriptionOnlyTheNoticeIsShown() {
		List<String> texts = show(s -> { ObjAdvancedPropertyPage p = new ObjAdvancedPropertyPage(); p.setElement(object(false)); p.createContentArea(s); });
		// Exactly one query was made, and exactly one label, the notice, appears.
		assertEquals(1, asked.size());
		assertTrue(texts.contains(QSYSResources.MSG_COMM_CACHE_NOT_AVAILABLE));
		assertFalse(texts.contains("QPGMR"));
		assertEquals(1, texts.size());
	}
}
