package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.ModelFactory;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.iseries.application.visual.editor.ui.properties.ISeriesAggregateRelationshipDetailsSection;
import com.ibm.etools.iseries.application.visual.editor.ui.properties.ISeriesAggregateRelationshipGeneralSection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.junit.Test;

/**
 * The IBM i tabs of a source member (general, includes), of a procedure (callees, callers) and of an
 * aggregate connection (general, details) selected in the diagram.
 */
public class ISeriesSourceSectionsTest {

	/** A sheet page that only hands out its widget factory (its constructor needs the extension registry). */
	static class Page extends TabbedPropertySheetPage {
		TabbedPropertySheetWidgetFactory factory;
		Page() { super(null); }
		@Override public TabbedPropertySheetWidgetFactory getWidgetFactory() { return factory; }
	}

	/** The texts the section shows for the element: its fields, or its table's rows with cells joined by '|'. */
	private static List<String> shown(AbstractApplicationModelPropertySection section, Object element) throws Exception {
		Shell shell = new Shell(Display.getDefault());
		java.lang.reflect.Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Page page = (Page) Class.forName("sun.misc.Unsafe").getMethod("allocateInstance", Class.class).invoke(f.get(null), Page.class);
		page.factory = new TabbedPropertySheetWidgetFactory();
		try {
			section.createControls(shell, page);
			section.setInput(null, new StructuredSelection(element));
			section.refresh();
			List<String> shown = new ArrayList<String>();
			for (Control c : ((Composite) section.getControl()).getChildren()) {
				if (c instanceof Text) shown.add(((Text) c).getText());
				if (c instanceof Table) for (TableItem item : ((Table) c).getItems()) {
					StringBuilder b = new StringBuilder(item.getText(0));
					for (int i = 1; i < ((Table) c).getColumnCount(); i++) b.append('|').append(item.getText(i));
					shown.add(b.toString());
				}
			}
			return shown;
		} finally {
			page.factory.dispose();
			shell.dispose();
		}
	}

	@Test
	public void generalAndIncludeTabsShowTheMemberAndWhatItIncludesSortedByName() throws Exception {
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		SrcFactory src = SrcFactory.eINSTANCE;
		SourceContainer main = src.createSourceContainer(model, "MAIN", "MEMBER", "RPGLE", "PROF:CONN:APPLIB/QRPGLESRC:MAIN");
		for (String name : new String[] {"ZCOPY", "ACOPY"})
			src.createIncludesRelationship(model, main, src.createSourceContainer(model, name, "MEMBER", "RPGLE", "PROF:CONN:APPLIB/QCPYSRC:" + name), 1);
		assertEquals("[MAIN, MEMBER, RPGLE, APPLIB/QRPGLESRC:MAIN]", shown(new ISeriesSourceContainerNameSection(), main).toString());
		assertEquals("[ACOPY|MEMBER|RPGLE|APPLIB/QCPYSRC:ACOPY, ZCOPY|MEMBER|RPGLE|APPLIB/QCPYSRC:ZCOPY]",
				shown(new ISeriesSourceContainerIncludeSection(), main).toString());
	}

	@Test
	public void calleeAndCallerTabsListTheOtherEndOfTheCalls() throws Exception {
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		SrcFactory src = SrcFactory.eINSTANCE;
		SourceContainer member = src.createSourceContainer(model, "MAIN", "MEMBER", "RPGLE", "PROF:CONN:APPLIB/QRPGLESRC:MAIN");
		CallableBlock[] blocks = new CallableBlock[3];
		for (int i = 0; i < blocks.length; i++) {
			blocks[i] = src.createCallableBlock();
			blocks[i].setName("PROC" + i);
			blocks[i].setType("SUBPROCEDURE");
			blocks[i].setSubtype("RPGLE");
			blocks[i].setSourceContainer(member);
		}
		for (int i = 1; i < blocks.length; i++) {
			CallsRelationship calls = src.createCallsRelationship();
			calls.setSource(blocks[0]);
			calls.setTarget(blocks[i]);
			model.getRelationships().add(calls);
		}
		assertEquals("[PROC1|SUBPROCEDURE|RPGLE|MAIN, PROC2|SUBPROCEDURE|RPGLE|MAIN]", shown(new ISeriesSourceInfoCalleeSection(), blocks[0]).toString());
		assertEquals("[PROC0|SUBPROCEDURE|RPGLE|MAIN]", shown(new ISeriesSourceInfoCallerSection(), blocks[2]).toString());
		assertEquals("[]", shown(new ISeriesSourceInfoCallerSection(), blocks[0]).toString());
	}

	@Test
	public void aggregateConnectionTabsShowItsEndsAndTheCallsItStandsFor() throws Exception {
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		SrcFactory src = SrcFactory.eINSTANCE;
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		CallableBlock[] blocks = new CallableBlock[2];
		for (int i = 0; i < blocks.length; i++) {
			SourceContainer member = src.createSourceContainer(model, "M" + i, "MEMBER", "RPGLE", "PROF:CONN:LIB/QRPGLESRC:M" + i);
			blocks[i] = src.createCallableBlock();
			blocks[i].setName("P" + i);
			blocks[i].setSourceContainer(member);
			Node node = NotationFactory.eINSTANCE.createNode();
			node.setElement(member);
			if (i == 0) edge.setSource(node); else edge.setTarget(node);
		}
		for (int i = 0; i < blocks.length; i++) {
			CallsRelationship calls = src.createCallsRelationship();
			calls.setSource(blocks[i]);
			calls.setTarget(blocks[1 - i]);
			model.getRelationships().add(calls);
		}
		assertEquals("[LIB/QRPGLESRC:M0, LIB/QRPGLESRC:M1]", shown(new ISeriesAggregateRelationshipGeneralSection(), edge).toString());
		assertEquals("[P0 in LIB/QRPGLESRC:M0|P1 in LIB/QRPGLESRC:M1|calls]", shown(new ISeriesAggregateRelationshipDetailsSection(), edge).toString());
	}
}
