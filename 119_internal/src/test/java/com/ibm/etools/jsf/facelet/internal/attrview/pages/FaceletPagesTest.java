/*
 * Builds Facelets attribute view pages into a fresh SWT Shell and inspects the controls they
 * create. Each page is subclassed inline: setupPrefixes sets fixed ui: and composite: prefixes and
 * postCreate does nothing. The implementation pages also get a fixed selected node parsed from a
 * small XML string. collect walks every descendant of the shell; count and label then query that
 * flat list by type or by exact label text.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;

import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.ImplementationBehaviorPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.ImplementationPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.ValueHolderPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.DebugPage;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;

/** The Facelets ui: and composite: attribute pages build their fields (no workbench: default prefixes, no help hook). */
public class FaceletPagesTest {

	/**
	 * Depth-first walk that adds each child before its own children, so controls inside nested
	 * composites are included; the starting composite itself is not added.
	 */
	private static void collect(Composite c, List<Control> out) {
		for (Control child : c.getChildren()) {
			out.add(child);
			if (child instanceof Composite) collect((Composite) child, out);
		}
	}

	/**
	 * Each call makes its own Shell, so controls from different pages never mix in one list.
	 */
	private static List<Control> build(JsfPage page) {
		Shell shell = new Shell(Display.getDefault());
		page.createContents(shell);
		List<Control> all = new ArrayList<Control>();
		collect(shell, all);
		return all;
	}

	/**
	 * Uses isInstance, so subclasses of the given type are counted too.
	 */
	private static int count(List<Control> all, Class<?> type) {
		int n = 0;
		for (Control c : all) if (type.isInstance(c)) n++;
		return n;
	}

	/**
	 * Matches the whole label text with equals; a label with null text simply does not match.
	 */
	private static boolean label(List<Control> all, String text) {
		for (Control c : all) if (c instanceof Label && text.equals(((Label) c).getText())) return true;
		return false;
	}

	@Test
	public void debugPageEditsTheHotkey() {
		List<Control> all = build(new DebugPage() {
			// The prefixes are set directly rather than looked up, and postCreate is emptied.
			protected void setupPrefixes() {
				FACELETS_PREFIX = "ui:"; //$NON-NLS-1$
				COMPOSITE_PREFIX = "composite:"; //$NON-NLS-1$
			}
			protected void postCreate() {
			}
		});
		// The debug page should build exactly one text field, next to the key label.
		assertEquals(1, count(all, Text.class));
		assertTrue(label(all, Messages.DebugPage_Key));
	}

	@Test
	public void valueHolderPageHasNameAndTargetsTable() {
		List<Control> all = build(new ValueHolderPage() {
			protected void setupPrefixes() {
				FACELETS_PREFIX = "ui:"; //$NON-NLS-1$
				COMPOSITE_PREFIX = "composite:"; //$NON-NLS-1$
			}
			protected void postCreate() {
			}
		});
		// The value holder page has one Text for the name and one Table for the targets.
		assertEquals(1, count(all, Text.class));
		assertEquals(1, count(all, Table.class));
		Table targets = null;
		// Keeps the last table seen; with exactly one table counted above, that is the targets
		// table.
		for (Control c : all) if (c instanceof Table) targets = (Table) c;
		assertEquals(Messages.Targets_ColumnLabel, targets.getColumn(0).getText());
	}

	/**
	 * Parses with a builder that is not namespace aware, so getElementsByTagName matches the
	 * literal qualified name. The interface holds two attributes (the second with no name or
	 * type), one facet and one actionSource.
	 */
	private static Node implementation() throws Exception {
		String xml = "<html xmlns:composite='http://java.sun.com/jsf/composite'><composite:interface>" //$NON-NLS-1$
				+ "<composite:attribute name='label' type='java.lang.String'/><composite:attribute/><composite:facet name='header'/>" //$NON-NLS-1$
				+ "<composite:actionSource name='go'/></composite:interface><composite:implementation/></html>"; //$NON-NLS-1$
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		return doc.getElementsByTagName("composite:implementation").item(0); //$NON-NLS-1$
	}

	@Test
	public void implementationPagesListTheInterfaceChildren() throws Exception {
		final Node impl = implementation();
		List<Control> all = build(new ImplementationPage() {
			protected void setupPrefixes() {
				FACELETS_PREFIX = "ui:"; //$NON-NLS-1$
				COMPOSITE_PREFIX = "composite:"; //$NON-NLS-1$
			}
			protected void postCreate() {
			}
			public Node getSelectedNode() {
				return impl;
			}
		});
		List<Tree> trees = new ArrayList<Tree>();
		for (Control c : all) if (c instanceof Tree) trees.add((Tree) c);
		// The implementation page builds two trees: the first lists attributes and the second
		// lists facets.
		assertEquals(2, trees.size());
		assertEquals(Messages.ImplementationPage_ColumnHeader_Type, trees.get(0).getColumn(1).getText());
		// Only the two composite:attribute children appear as rows; the facet and the actionSource
		// are left out of this tree.
		assertEquals(2, trees.get(0).getItemCount());
		assertEquals("java.lang.String", trees.get(0).getItem(0).getText(1)); //$NON-NLS-1$
		// The attribute without a name is shown under the default name message in column 0.
		assertEquals(Messages.Implementation_DefaultName, trees.get(0).getItem(1).getText(0));
		// The facet tree has a single row named after the facet, "header".
		assertEquals(1, trees.get(1).getItemCount());
		assertEquals("header", trees.get(1).getItem(0).getText(0)); //$NON-NLS-1$

		all = build(new ImplementationBehaviorPage() {
			protected void setupPrefixes() {
				FACELETS_PREFIX = "ui:"; //$NON-NLS-1$
				COMPOSITE_PREFIX = "composite:"; //$NON-NLS-1$
			}
			protected void postCreate() {
			}
			public Node getSelectedNode() {
				return impl;
			}
		});
		Tree behaviors = null;
		// Keeps the last tree seen as the behaviours tree.
		for (Control c : all) if (c instanceof Tree) behaviors = (Tree) c;
		// rows come with updateData (an editor context); the tree's columns are there from the start
		assertEquals(Messages.Behavior_Name, behaviors.getColumn(0).getText());
		assertEquals(Messages.Behavior_Type, behaviors.getColumn(1).getText());
	}
}
