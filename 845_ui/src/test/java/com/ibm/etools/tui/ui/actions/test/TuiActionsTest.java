/*
 * Before each test a screen model is built in memory, a presentation model holding map PAGE1 with
 * fields NAME ("SMITH", column 10) and EMPNO ("123", column 30), both on row 2, and shown in a
 * TuiGraphicalViewer on a real SWT shell. Most tests hand an action delegate the edit parts the
 * viewer registered for those fields, run it, check the model and then undo through the editor's
 * CommandStack to see the change reverted. The editor reaches delegates as an IEditorPart through
 * a dynamic proxy. The shell is disposed after each test, taking the viewer's control with it.
 */
package com.ibm.etools.tui.ui.actions.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.ITuiFilterable;
import com.ibm.etools.tui.filters.ITuiFilterableItem;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.ITuiMap;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;
import com.ibm.etools.tui.models.events.TuiModelChangeProvider;
import com.ibm.etools.tui.models.events.TuiModelEvent;
import com.ibm.etools.tui.ui.ITuiPlugin;
import com.ibm.etools.tui.ui.TuiResourceBundle;
import com.ibm.etools.tui.ui.actions.AlignmentActionDelegate;
import com.ibm.etools.tui.ui.actions.ChangeFieldColorActionDelegate;
import com.ibm.etools.tui.ui.actions.DeleteActionDelegate;
import com.ibm.etools.tui.ui.dialogs.FilterSelectionDialog;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.editparts.TuiEditPartFactory;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;

/** The TUI editor's delete, alignment and colour actions and the filter dialog, on a small screen of one map. */
public class TuiActionsTest {

	/**
	 * Base of the model stubs: any name is valid and renaming is allowed; model-event dispatch
	 * comes from TuiModelChangeProvider.
	 */
	static class Element extends TuiModelChangeProvider implements ITuiElement {
		String name;
		public String getName() { return name; }
		public void setName(String n) { name = n; }
		public boolean canRename() { return true; }
		public boolean isNameValid(String n) { return true; }
	}

	/**
	 * Its filterable item id is its name, so filters match maps by name; it accepts any child and
	 * any move.
	 */
	static class Map extends Element implements ITuiMap, ITuiFilterableItem {
		List children = new ArrayList();
		Map(String name) { this.name = name; }
		public String getFilterableItemId() { return name; }
		public List getFormElements() { return children; }
		public List getChildren() { return children; }
		/**
		 * Adding and removing dispatch ADD and REMOVE events so edit parts can follow; the setup
		 * fills children directly, before any viewer listens.
		 */
		public ITuiElement addChild(ITuiElement c) { children.add(c); dispatchModelEvent(new TuiModelEvent(TuiModelEvent.ADD, c)); return c; }
		public void removeChild(ITuiElement c) { children.remove(c); dispatchModelEvent(new TuiModelEvent(TuiModelEvent.REMOVE, c)); }
		public boolean canAddChild(ITuiElement c) { return true; }
		public boolean isOpaque() { return false; }
		public int[] getOpaqueRows() { return null; }
		/**
		 * A map fixed at column 1, row 1 adds no offset to its fields' 1-based positions.
		 */
		public int getColumn() { return 1; }
		public void setColumn(int c) { }
		public int getRow() { return 1; }
		public void setRow(int r) { }
		public Dimension getSize() { return new Dimension(80, 24); }
		public void setSize(Dimension d) { }
		public boolean canMove(Rectangle r, ITuiContainer p) { return true; }
		public boolean canMove(Rectangle r, ITuiContainer p, List peers) { return true; }
	}

	/** A field; it can't be placed where it would leave its 80 x 24 map. */
	static class Field extends Element implements ITuiField {
		String value;
		/**
		 * Every field starts on row 2, and its width is the initial value's length: 5 for "SMITH",
		 * 3 for "123".
		 */
		int column, row = 2, width;
		TuiTextPresentationAttributes attributes = new TuiTextPresentationAttributes();
		Field(String name, String value, int column) { this.name = name; this.value = value; this.column = column; this.width = value.length(); }
		public boolean isInput() { return true; }
		public boolean isPassword() { return false; }
		public boolean isRequired() { return false; }
		public String getInitialValue() { return value; }
		public void setInitialValue(String v) { value = v; }
		public int getMaximumLength() { return width; }
		public int getDisplayLength() { return width; }
		public int getMaximumWidth() { return width; }
		public boolean canEditSampleData() { return false; }
		public String getSampleValue() { return null; }
		public TuiTextPresentationAttributes getTextPresentationAttributes() { return attributes; }
		/**
		 * Each setter but setSize dispatches a CHANGE event, which is how edit parts hear of a
		 * command and of its undo.
		 */
		public void setTextPresentationAttributes(TuiTextPresentationAttributes a) { attributes = a; dispatchModelEvent(new TuiModelEvent(TuiModelEvent.CHANGE, this)); }
		public int getColumn() { return column; }
		public void setColumn(int c) { column = c; dispatchModelEvent(new TuiModelEvent(TuiModelEvent.CHANGE, this)); }
		public int getRow() { return row; }
		public void setRow(int r) { row = r; dispatchModelEvent(new TuiModelEvent(TuiModelEvent.CHANGE, this)); }
		public Dimension getSize() { return new Dimension(width, 1); }
		public void setSize(Dimension d) { width = d.width; }
		/**
		 * The last column is x + width - 1: a 3-wide field at column 78 ends at 80 and may move,
		 * at column 79 it ends at 81 and may not; only the top row is checked against 24.
		 */
		public boolean canMove(Rectangle r, ITuiContainer p) { return r.x >= 1 && r.y >= 1 && r.x + r.width - 1 <= 80 && r.y <= 24; }
		public boolean canMove(Rectangle r, ITuiContainer p, List peers) { return canMove(r, p); }
	}

	/**
	 * The filterable items are the maps list itself, so a filter built from it has one item per
	 * map; addChild here dispatches no event.
	 */
	static class Screens extends Element implements ITuiPresentationModel, ITuiFilterable {
		List maps = new ArrayList();
		public List getChildren() { return maps; }
		public ITuiElement addChild(ITuiElement c) { maps.add(c); return c; }
		public void removeChild(ITuiElement c) { maps.remove(c); }
		public boolean canAddChild(ITuiElement c) { return true; }
		public List getFilterableItems() { return maps; }
		public Dimension getSize() { return new Dimension(80, 24); }
		public void setSize(Dimension d) { }
	}

	/** The editor: a TUI editor that is an editor part (through a proxy). */
	static class Editor implements ITuiEditor, ITuiPlugin {
		Screens model = new Screens();
		/**
		 * Null until a test sets a filter set.
		 */
		ITuiFilterSet filterSet;
		IPreferenceStore store = new PreferenceStore();
		/**
		 * The fresh PreferenceStore has no defaults, so TuiEditorPreferences supplies its own,
		 * among them a black background, which the preview test relies on.
		 */
		TuiEditorPreferences preferences = new TuiEditorPreferences(store);
		/**
		 * The design page made in the setup puts this stack into its edit domain, so commands run
		 * by the actions land here and stack.undo reverts them.
		 */
		CommandStack stack = new CommandStack();
		public String getEditorId() { return "test.editor"; }
		public ITuiPresentationModel getPresentationModel() { return model; }
		public ITuiFilterSet getFilterSet() { return filterSet; }
		public void setFilterSet(ITuiFilterSet set) { filterSet = set; }
		public TuiEditorPreferences getTuiEditorPreferences() { return preferences; }
		public ITuiLayoutMapper getTuiLayoutMapper() { return null; }
		public boolean isReadOnly() { return false; }
		/**
		 * The editor is its own plug-in, so getPreferenceStore serves both interfaces with the
		 * same store.
		 */
		public ITuiPlugin getTuiPlugin() { return this; }
		public CommandStack getCommandStack() { return stack; }
		public TuiResourceBundle getTuiResourceBundle() { return new TuiResourceBundle(); }
		public IPreferenceStore getPreferenceStore() { return store; }

		IEditorPart asPart() {
			final Editor editor = this;
			// Delegates expect an IEditorPart; the proxy also implements ITuiEditor so they can
			// cast it and reach this Editor.
			return (IEditorPart) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IEditorPart.class, ITuiEditor.class },
					new InvocationHandler() {
						public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
							// Only methods declared by ITuiEditor or ITuiFilterSetProvider are
							// forwarded to the Editor; every other call is answered by the
							// defaults below.
							if (m.getDeclaringClass() == ITuiEditor.class || m.getDeclaringClass() == com.ibm.etools.tui.filters.ITuiFilterSetProvider.class)
								try {
									return m.invoke(editor, args);
								} catch (InvocationTargetException e) {
									// Unwrapping rethrows the Editor's own exception instead of
									// the reflection wrapper.
									throw e.getCause();
								}
							// A proxy returning null for a primitive return type throws
							// NullPointerException on unboxing, so boolean and int methods get
							// false and 0.
							if (m.getReturnType() == boolean.class)
								return Boolean.FALSE;
							if (m.getReturnType() == int.class)
								return Integer.valueOf(0);
							return null;
						}
					});
		}
	}

	Shell shell;
	Editor editor;
	Map map;
	Field name, empno;
	TuiGraphicalViewer viewer;

	@Before
	public void openTheScreen() {
		shell = new Shell(Display.getDefault());
		shell.setSize(900, 500);
		editor = new Editor();
		map = new Map("PAGE1");
		name = new Field("NAME", "SMITH", 10);
		empno = new Field("EMPNO", "123", 30);
		map.children.add(name);
		map.children.add(empno);
		editor.model.maps.add(map);
		viewer = new TuiGraphicalViewer();
		// The page is made only to bind the viewer: its constructor gives a new edit domain the
		// editor's CommandStack, and setGraphicalViewer links page and viewer.
		new TuiDesignPage(editor).setGraphicalViewer(viewer);
		// Root edit part and factory are set before setContents so the factory builds the parts
		// for the model.
		viewer.setRootEditPart(new TuiRootEditPart(editor));
		viewer.setEditPartFactory(new TuiEditPartFactory());
		viewer.createControl(shell);
		// The control is sized before the contents go in so the figures have room on the 900 x 500
		// canvas.
		viewer.getControl().setSize(900, 500);
		viewer.setContents(editor.model);
		// flush runs the viewer's pending layout and painting before a test measures or selects
		// anything.
		viewer.flush();
	}

	@After
	public void close() {
		shell.dispose();
	}

	/**
	 * The viewer's registry maps each model object to its edit part; a field with no part gives
	 * null.
	 */
	private TuiFieldEditPart part(Field f) {
		return (TuiFieldEditPart) viewer.getEditPartRegistry().get(f);
	}

	@Test
	public void deleteRemovesTheSelectedFieldsUndoably() {
		DeleteActionDelegate delete = new DeleteActionDelegate();
		IAction action = new Action() { };
		// Starting disabled makes the enabling by selectionChanged observable.
		action.setEnabled(false);
		delete.init(action);
		delete.setActiveEditor(action, editor.asPart());
		// something that is no TUI part (the harmless mistake): the action stays off
		delete.selectionChanged(action, new StructuredSelection("NAME"));
		assertFalse(action.isEnabled());

		// A real field edit part is a valid selection and enables the action.
		delete.selectionChanged(action, new StructuredSelection(part(name)));
		assertTrue(action.isEnabled());
		delete.run(action);
		assertFalse(map.children.contains(name));
		// Removing the field from the map also removed its edit part from the registry.
		assertEquals(null, viewer.getEditPartRegistry().get(name));
		editor.stack.undo();
		assertTrue(map.children.contains(name));
	}

	@Test
	public void alignRightPutsTheFieldAtTheMapsRightEdge() {
		AlignmentActionDelegate align = new AlignmentActionDelegate();
		Action action = new Action() { };
		// The action id picks the alignment the delegate performs.
		action.setId("Right");
		align.init(action);
		align.setActiveEditor(action, editor.asPart());
		align.selectionChanged(action, new StructuredSelection(part(empno)));
		align.run(action);
		// EMPNO, 3 columns wide, is expected at column 80 - 3 = 77, still on row 2.
		assertEquals(80 - 3, empno.getColumn());
		assertEquals(2, empno.getRow());
		editor.stack.undo();
		assertEquals(30, empno.getColumn());
	}

	@Test
	public void colourActionColoursTheSelectedFields() {
		ChangeFieldColorActionDelegate colour = new ChangeFieldColorActionDelegate();
		Action action = new Action("Blue", IAction.AS_RADIO_BUTTON) { };
		// The id names the colour the delegate applies.
		action.setId("TuiColor.blue");
		action.setChecked(true);
		colour.init(action);
		colour.setActiveEditor(action, editor.asPart());
		// Both fields are selected so one run colours the two of them.
		colour.selectionChanged(action, new StructuredSelection(new Object[] { part(name), part(empno) }));
		// the user picks blue (the selection's fields are not blue, so it was unchecked)
		action.setChecked(true);
		colour.run(action);
		assertSame(TuiColor.COLOR_BLUE, name.getTextPresentationAttributes().getColor());
		assertSame(TuiColor.COLOR_BLUE, empno.getTextPresentationAttributes().getColor());
		editor.stack.undo();
		// After undo NAME is no longer blue.
		assertFalse(TuiColor.COLOR_BLUE.equals(name.getTextPresentationAttributes().getColor()));
		colour.dispose();
	}

	@Test
	public void filterDialogMakesADefaultFilterOfTheMaps() throws Exception {
		// A second map makes the default filter hold two items.
		Map second = new Map("PAGE2");
		editor.model.maps.add(second);
		FilterSelectionDialog dialog = new FilterSelectionDialog(shell, editor.model, editor, editor);
		// Opening without blocking lets the test go on while the dialog is up.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// okPressed is protected in Dialog, so it is called through reflection to act as the OK
		// button.
		Method ok = org.eclipse.jface.dialogs.Dialog.class.getDeclaredMethod("okPressed");
		ok.setAccessible(true);
		ok.invoke(dialog);
		ITuiFilterSet set = dialog.getFilterSet();
		assertEquals("Default", set.getActiveFilter().getName());
		assertEquals(2, set.getActiveFilter().getItems().size());
		// The first map, PAGE1, is the default filter's active item.
		assertEquals("PAGE1", set.getActiveFilter().getActiveItemId());
	}

	@Test
	public void previewPageDrawsTheScreenOfTheActiveFilter() throws Exception {
		// A default filter set built from the model shows PAGE1.
		editor.setFilterSet(com.ibm.etools.tui.ui.TuiUiFunctions.createDefaultFilterSet(editor.model));
		name.attributes.setColor(TuiColor.COLOR_RED);
		com.ibm.etools.tui.ui.editors.pages.TuiPreviewPage preview = new com.ibm.etools.tui.ui.editors.pages.TuiPreviewPage(editor);
		org.eclipse.swt.widgets.Composite area = new org.eclipse.swt.widgets.Composite(shell, org.eclipse.swt.SWT.NONE);
		preview.createPartControl(area);
		// A throwaway 10 x 10 image supplies the GC the paint event carries.
		org.eclipse.swt.graphics.Image canvas = new org.eclipse.swt.graphics.Image(Display.getDefault(), 10, 10);
		org.eclipse.swt.widgets.Event event = new org.eclipse.swt.widgets.Event();
		event.widget = area;
		event.gc = new org.eclipse.swt.graphics.GC(canvas);
		preview.paintControl(new org.eclipse.swt.events.PaintEvent(event));
		event.gc.dispose();
		canvas.dispose();
		// The drawn preview is kept in a private field, read here through reflection.
		java.lang.reflect.Field f = com.ibm.etools.tui.ui.editors.pages.TuiPreviewPage.class.getDeclaredField("previewImage");
		f.setAccessible(true);
		org.eclipse.swt.graphics.Image image = (org.eclipse.swt.graphics.Image) f.get(preview);
		// 80 x 24 characters; SMITH (row 2, column 10) in red somewhere in its cells
		org.eclipse.swt.graphics.ImageData data = image.getImageData();
		// The image is whole character cells, so dividing by 80 columns and 24 rows recovers one
		// cell's size.
		int cw = data.width / 80, ch = data.height / 24;
		boolean red = false;
		// NAME at column 10, row 2 covers x from 9 * cw to 14 * cw (its 5 characters) and y from
		// ch to 2 * ch; with 8 x 16 cells that is x 72 to 111, y 16 to 31.
		for (int x = 9 * cw; x < 14 * cw; x++)
			for (int y = ch; y < 2 * ch; y++) {
				org.eclipse.swt.graphics.RGB rgb = data.palette.getRGB(data.getPixel(x, y));
				// The thresholds accept any strongly red pixel, not one exact colour value.
				red |= rgb.red > 128 && rgb.green < 100 && rgb.blue < 100;
			}
		assertTrue(red);
		// the filter hides the map: the screen is empty
		((com.ibm.etools.tui.filters.ITuiFilterItem) editor.filterSet.getActiveFilter().getItems().get(0)).setEnabled(false);
		preview.invalidatePreview();
		// The blank screen is drawn directly with the image creator, and the same cell region is
		// checked using cw and ch from the preview image.
		org.eclipse.swt.graphics.Image blank = new com.ibm.etools.tui.ui.preview.TuiPresentationModelImageCreator(editor.model,
				com.ibm.etools.tui.ui.internal.TuiResourceManager.getInstance().getFont("Courier New", 10, org.eclipse.swt.SWT.NONE), editor.preferences)
				.createImage(editor.filterSet.getActiveFilter());
		org.eclipse.swt.graphics.ImageData b = blank.getImageData();
		for (int x = 9 * cw; x < 14 * cw; x++)
			for (int y = ch; y < 2 * ch; y++)
				assertEquals(new org.eclipse.swt.graphics.RGB(0, 0, 0), b.palette.getRGB(b.getPixel(x, y)));
		blank.dispose();
	}

	@Test
	public void contextMenuHasTheStandardGroupsAndTheFiltersMenu() {
		// the editor's save action, as the design page's registry holds it (GEF 3.2's registerAction needs
		// org.eclipse.jface.util.Assert, which today's JFace lacks, so the registry is given it directly)
		final IAction save = new org.eclipse.gef.ui.actions.SaveAction(editor.asPart());
		// and the editor's "show source" action
		final IAction showSource = new Action("Show Source") { };
		showSource.setId("tui.showSource");
		// The registry answers only the two keys the menu provider asks for, the SAVE id and
		// "tui.showSource", and null for any other key.
		org.eclipse.gef.ui.actions.ActionRegistry registry = new org.eclipse.gef.ui.actions.ActionRegistry() {
			public IAction getAction(Object key) {
				return org.eclipse.ui.actions.ActionFactory.SAVE.getId().equals(key) ? save : "tui.showSource".equals(key) ? showSource : null;
			}
		};
		com.ibm.etools.tui.ui.editors.TuiContextMenuProvider provider = new com.ibm.etools.tui.ui.editors.TuiContextMenuProvider(viewer, registry);
		org.eclipse.jface.action.MenuManager menu = new org.eclipse.jface.action.MenuManager();
		provider.buildContextMenu(menu);
		// The standard GEF edit group is in the menu.
		assertTrue(menu.find(org.eclipse.gef.ui.actions.GEFActionConstants.GROUP_EDIT) != null);
		// The save item found under its id carries the same action object the registry gave.
		assertSame(save, ((org.eclipse.jface.action.ActionContributionItem) menu.find(save.getId())).getAction());
		// Building the menu gave the show-source action its command definition id.
		assertEquals("com.ibm.etools.tui.ui.showSource", showSource.getActionDefinitionId());
		// bidi is off: no bidi menu
		assertEquals(null, menu.find(com.ibm.etools.tui.ui.editors.TuiContextMenuProvider.BIDI_MENU_ID));
	}

	@Test
	public void intensityActionMakesTheFieldBright() {
		com.ibm.etools.tui.ui.actions.ChangeTextIntensityActionDelegate intensity = new com.ibm.etools.tui.ui.actions.ChangeTextIntensityActionDelegate();
		Action action = new Action("Bright", IAction.AS_RADIO_BUTTON) { };
		action.setId("Bright");
		intensity.init(action);
		intensity.setActiveEditor(action, editor.asPart());
		intensity.selectionChanged(action, new StructuredSelection(part(name)));
		// Checking the radio action stands for the user picking Bright before run.
		action.setChecked(true);
		intensity.run(action);
		assertEquals(com.ibm.etools.tui.models.TuiTextIntensity.TEXT_INTENSITY_BRIGHT, name.getTextPresentationAttributes().getTextIntensity());
		editor.stack.undo();
		// After undo NAME's intensity is no longer bright.
		assertFalse(com.ibm.etools.tui.models.TuiTextIntensity.TEXT_INTENSITY_BRIGHT.equals(name.getTextPresentationAttributes().getTextIntensity()));
	}
}
