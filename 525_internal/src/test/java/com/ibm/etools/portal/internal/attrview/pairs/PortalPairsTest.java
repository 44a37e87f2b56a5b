package com.ibm.etools.portal.internal.attrview.pairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.AVEMFSelection;
import com.ibm.etools.portal.internal.attrview.contributor.AVEMFTableEditorPart;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;

import java.util.Arrays;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Pairs of the portal attributes view show the parameters of the selected page. */
public class PortalPairsTest {

	private Shell shell;
	private AVPage page;
	private LayoutElement le;

	@Before
	public void setUp() {
		shell = new Shell(Display.getDefault());
		shell.setLayout(new GridLayout(2, false));
		le = TopologyFactory.eINSTANCE.createLayoutElement();
		le.getParameter().add(ModelUtil.createParameter("uniquename", "my.page"));
		le.getParameter().add(ModelUtil.createParameter("active", "false"));
		le.getParameter().add(ModelUtil.createParameter("deletable", "true"));
		final ISelection sel = new StructuredSelection(le);
		final AVSelection avSel = new AVEMFSelection() {
			public ISelection getSelection() {
				return sel;
			}

			public com.ibm.etools.attrview.AVEditorContextProvider getEditorContextProvider() {
				return null;
			}
		};
		page = new AVPage() {
			protected void create() {
			}

			public AVSelection getSelection() {
				return avSel;
			}
		};
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	@Test
	public void pairsShowTheSelectedPagesParameters() {
		HandlePair handle = new HandlePair(page, shell, "Handle");
		handle.getData().updateContents();
		handle.getPart().updateContents();
		assertEquals("my.page", ((AVStringPart) handle.getPart()).getString());

		ActivePair active = new ActivePair(page, shell, "Active");
		active.getData().updateContents();
		active.getPart().updateContents();
		assertFalse(((AVCheckButtonPart) active.getPart()).getBoolean());

		// no "default" parameter: ModelUtil treats it as false
		DefaultPair def = new DefaultPair(page, shell, "Default");
		def.getData().updateContents();
		assertEquals("false", def.getData().getValue());

		DeletablePair deletable = new DeletablePair(page, shell, "Deletable");
		deletable.getData().updateContents();
		deletable.getPart().updateContents();
		AVDropdownListPart dd = (AVDropdownListPart) deletable.getPart();
		assertEquals(3, dd.getItemCount());
		assertEquals("true", dd.getValue());
		assertTrue(deletable.getData().isValueSpecified());
	}

	@Test
	public void titleIsShownInTheChosenPortalLanguage() {
		IbmPortalTopology top = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		ApplicationTree apps = TopologyFactory.eINSTANCE.createApplicationTree();
		top.setApplicationTree(apps);
		ApplicationElement settings = TopologyFactory.eINSTANCE.createApplicationElement();
		settings.setUniqueName(ModelUtil.ELEMENT_ID_GLOBALSETTINGS);
		settings.getParameter().add(ModelUtil.createParameter("language", Arrays.asList(new String[] {"en", "de"})));
		settings.getParameter().add(ModelUtil.createParameter("default-language", "de"));
		apps.getApplicationElement().add(settings);
		LayoutTree layouts = TopologyFactory.eINSTANCE.createLayoutTree();
		top.setLayoutTree(layouts);
		layouts.getLayoutElement().add(le);
		le.setTitle(ModelUtil.createTitle("en", "Home"));
		le.getTitle().getNlsString().add(ModelUtil.createNlsString("de", "Startseite"));

		LocalePair locale = new LocalePair(page, shell, "Locale");
		locale.getData().updateContents();
		assertEquals(2, ((AVDropdownListPart) locale.getPart()).getItemCount());
		assertEquals("de", locale.getData().getValue());
		NlsStringPair title = new NlsStringPair(page, shell, "Title", locale);
		title.getData().updateContents();
		assertEquals("Startseite", title.getData().getValue());
	}

	/** A table pair builds its table with one column per given name (the column widths default). */
	@Test
	public void markupPairBuildsItsTable() {
		MarkupPair markup = new MarkupPair(page, shell, "Markups", new String[] { "Markup" });
		org.eclipse.swt.widgets.Table table = (org.eclipse.swt.widgets.Table) ((AVEMFTableEditorPart) markup.getPart()).getControl();
		assertTrue(table.getColumnCount() >= 1);
		assertEquals("Markup", table.getColumn(table.getColumnCount() - 1).getText());
	}
}
