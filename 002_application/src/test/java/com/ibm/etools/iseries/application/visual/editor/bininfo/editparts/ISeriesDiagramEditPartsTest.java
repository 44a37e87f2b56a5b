package com.ibm.etools.iseries.application.visual.editor.bininfo.editparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.app.model.bin.BinFactory;
import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.src.RPGSubroutine;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts.ISeriesSourceContainerEditPart;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts.ISeriesSrcInfoEditPartProvider;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts.RPGSubroutineEditPart;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.ModelFactory;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.providers.DefaultSystemEditPartProvider;
import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.BinaryContainerFigure;
import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.DefaultSingleEntryFigure;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/**
 * The IBM i edit part providers in an application diagram: programs as collapsable containers of
 * their modules, source members with their IBM i callable blocks.
 */
public class ISeriesDiagramEditPartsTest {

	@Test
	public void programsAndSourceMembersGetTheirIBMiEditParts() {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		ILEProgram pgm = BinFactory.eINSTANCE.createILEProgram();
		pgm.setName("MAIN");
		for (String n : new String[] { "MODB", "MODA" }) {
			ILEBoundModule mod = BinFactory.eINSTANCE.createILEBoundModule();
			mod.setName(n);
			pgm.getModules().add(mod);
		}
		SourceContainer member = com.ibm.etools.systems.app.model.src.SrcFactory.eINSTANCE.createSourceContainer();
		member.setName("PAYROLL");
		RPGSubroutine sr = com.ibm.etools.iseries.app.model.src.SrcFactory.eINSTANCE.createRPGSubroutine();
		sr.setName("CALC");
		member.getCallableblocks().add(sr);
		model.getArtifacts().add(pgm);
		model.getArtifacts().add(member);

		Diagram diagram = ViewService.createDiagram(model, "ApplicationModel", null);
		View pgmView = ViewService.createNode(diagram, pgm, null, null);
		View memberView = ViewService.createNode(diagram, member, null, null);

		final EditPartFactory[] providers = { new ISeriesSrcInfoEditPartProvider(), new ISeriesBinInfoEditPartProvider(),
				new DefaultSystemEditPartProvider() };
		Shell shell = new Shell(Display.getDefault());
		try {
			// the diagram's own root (GEF's default root needs ICU, which the test class path lacks)
			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer() {
				protected void createDefaultRoot() {
				}
			};
			viewer.createControl(shell);
			viewer.setRootEditPart(new DefaultSystemEditPartProvider().createRootEditPart(diagram));
			viewer.setEditPartFactory(new EditPartFactory() {
				public EditPart createEditPart(EditPart context, Object model) {
					for (int i = 0; i < providers.length; i++) {
						EditPart part = providers[i].createEditPart(context, model);
						if (part != null)
							return part;
					}
					return null;
				}
			});
			viewer.setContents(diagram);

			ILEProgramEditPart program = (ILEProgramEditPart) viewer.getEditPartRegistry().get(pgmView);
			assertTrue(program.getFigure() instanceof BinaryContainerFigure);
			List modules = program.getChildren();
			assertEquals(2, modules.size());
			assertTrue(modules.get(0) instanceof ILEBoundModuleEditPart);
			IFigure first = ((GraphicalEditPart) modules.get(0)).getFigure();
			assertTrue(first instanceof DefaultSingleEntryFigure);

			program.setCollapsed(false);
			assertFalse(program.isCollapsed());
			assertEquals("MODA", ((DefaultSingleEntryFigure) first).getName());
			program.setCollapsed(true);
			assertTrue(program.isCollapsed());
			assertTrue(((DefaultSingleEntryFigure) first).getName().startsWith("MODA"));
			assertFalse("MODA".equals(((DefaultSingleEntryFigure) first).getName()));
			assertFalse(((GraphicalEditPart) modules.get(1)).getFigure().isVisible());
			program.setCollapsed(false);
			assertEquals("MODA", ((DefaultSingleEntryFigure) first).getName());
			assertTrue(((GraphicalEditPart) modules.get(1)).getFigure().isVisible());

			EditPart source = (EditPart) viewer.getEditPartRegistry().get(memberView);
			assertTrue(source instanceof ISeriesSourceContainerEditPart);
			boolean found = false;
			for (Object o : viewer.getEditPartRegistry().values())
				found |= o instanceof RPGSubroutineEditPart;
			assertTrue(found);
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void programViewsStartCollapsedUnlessTheyHaveOneModule() {
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		Diagram diagram = ViewService.createDiagram(model, "ApplicationModel", null);
		ISeriesBinInfoViewProvider provider = new ISeriesBinInfoViewProvider();
		for (int modules = 1; modules <= 2; modules++) {
			final ILEProgram pgm = BinFactory.eINSTANCE.createILEProgram();
			for (int i = 0; i < modules; i++)
				pgm.getModules().add(BinFactory.eINSTANCE.createILEBoundModule());
			model.getArtifacts().add(pgm);
			View view = provider.createNode(new org.eclipse.core.runtime.IAdaptable() {
				public Object getAdapter(Class type) {
					return type.isInstance(pgm) ? pgm : null;
				}
			}, diagram, "ILEProgram", -1, false, null);
			assertEquals(pgm, view.getElement());
			assertTrue(diagram.getTransientChildren().contains(view));
			org.eclipse.gmf.runtime.notation.DrawerStyle style = (org.eclipse.gmf.runtime.notation.DrawerStyle) view
					.getStyle(org.eclipse.gmf.runtime.notation.NotationPackage.eINSTANCE.getDrawerStyle());
			assertEquals(modules > 1, style.isCollapsed());
		}
		assertEquals(null, provider.createNode(new org.eclipse.core.runtime.IAdaptable() {
			public Object getAdapter(Class type) {
				return null;
			}
		}, diagram, "RPGSubroutine", -1, false, null));
	}
}
