/*
 * Tests the TUI edit parts against small in-memory stubs of the model, filter and editor
 * interfaces, each test building its own objects, so no state is shared between them. The first
 * two tests check the screens edit part's filtered children and the root edit part's width change
 * for right-to-left fields. The third checks the bidi reordering helper. The fourth drives the map
 * preview view through a proxied workbench page and a real viewer on a real display.
 */
package com.ibm.etools.tui.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.Test;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.ITuiFilterable;
import com.ibm.etools.tui.filters.ITuiFilterableItem;
import com.ibm.etools.tui.filters.TuiFilter;
import com.ibm.etools.tui.filters.TuiFilterItem;
import com.ibm.etools.tui.filters.TuiFilterSet;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.ITuiMap;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;
import com.ibm.etools.tui.models.events.TuiModelChangeProvider;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.editparts.TuiEditPartFactory;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.ui.editparts.TuiMapEditPart;
import com.ibm.etools.tui.ui.editparts.TuiPresentationModelEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.ui.views.MapPreviewView;

/** The TUI edit parts' filtering, the root's right-to-left width change and the map preview view. */
public class TuiUiTest {

	/**
	 * Named stub that every model stub extends; a new name counts as valid only when it is
	 * non-null and not empty, and renaming is always allowed.
	 */
	static class Element extends TuiModelChangeProvider implements ITuiElement {
		String name;
		public String getName() { return name; }
		public void setName(String n) { name = n; }
		public boolean canRename() { return true; }
		public boolean isNameValid(String n) { return n != null && n.length() > 0; }
	}

	/** A map (a screen page) that a filter can show or hide. */
	static class Map extends Element implements ITuiMap, ITuiFilterableItem {
		/**
		 * One live list serves as both the map's form elements and its children, so the preview
		 * test can add a field to it directly.
		 */
		List children = new ArrayList();
		Map(String name) { this.name = name; }
		/**
		 * The filter identifies a map by its name, which is what the TuiFilterItem ids in the
		 * tests ("PAGE1" and so on) are matched against.
		 */
		public String getFilterableItemId() { return name; }
		public List getFormElements() { return children; }
		public List getChildren() { return children; }
		public ITuiElement addChild(ITuiElement c) { children.add(c); return c; }
		public void removeChild(ITuiElement c) { children.remove(c); }
		public boolean canAddChild(ITuiElement c) { return true; }
		public boolean isOpaque() { return false; }
		/**
		 * The map is fixed at column 1, row 1 with an 80 by 24 size; its setters ignore what they
		 * are given.
		 */
		public int[] getOpaqueRows() { return null; }
		public int getColumn() { return 1; }
		public void setColumn(int c) { }
		public int getRow() { return 1; }
		public void setRow(int r) { }
		public Dimension getSize() { return new Dimension(80, 24); }
		public void setSize(Dimension d) { }
		public boolean canMove(Rectangle r, ITuiContainer p) { return true; }
		public boolean canMove(Rectangle r, ITuiContainer p, List peers) { return true; }
	}

	/**
	 * Field stub whose single width value serves as its maximum length, display length, maximum
	 * width and size width; setSize changes only that width.
	 */
	static class Field extends Element implements ITuiField {
		String value;
		int column = 1, width;
		Field(String name, String value, int width) { this.name = name; this.value = value; this.width = width; }
		public boolean isInput() { return true; }
		public boolean isPassword() { return false; }
		public boolean isRequired() { return false; }
		/**
		 * The width-change test reads its results through this value.
		 */
		public String getInitialValue() { return value; }
		public void setInitialValue(String v) { value = v; }
		public void setTextPresentationAttributes(TuiTextPresentationAttributes a) { }
		public int getMaximumLength() { return width; }
		public int getDisplayLength() { return width; }
		public int getMaximumWidth() { return width; }
		public boolean canEditSampleData() { return false; }
		public String getSampleValue() { return null; }
		public TuiTextPresentationAttributes getTextPresentationAttributes() { return new TuiTextPresentationAttributes(); }
		public int getColumn() { return column; }
		public void setColumn(int c) { column = c; }
		public int getRow() { return 1; }
		public void setRow(int r) { }
		public Dimension getSize() { return new Dimension(width, 1); }
		public void setSize(Dimension d) { width = d.width; }
		public boolean canMove(Rectangle r, ITuiContainer p) { return true; }
		public boolean canMove(Rectangle r, ITuiContainer p, List peers) { return true; }
	}

	/**
	 * The maps list is both the children and the filterable items, so a filter works over exactly
	 * the maps the model holds.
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

	/**
	 * Editor stub whose preferences sit in an in-memory PreferenceStore; its plug-in and layout
	 * mapper are null.
	 */
	static class Editor implements ITuiEditor {
		Screens model = new Screens();
		/**
		 * Starts null, meaning no filter is set; the tests assign it directly.
		 */
		ITuiFilterSet filterSet;
		TuiEditorPreferences preferences = new TuiEditorPreferences(new PreferenceStore());
		public String getEditorId() { return "test.editor"; }
		public ITuiPresentationModel getPresentationModel() { return model; }
		public ITuiFilterSet getFilterSet() { return filterSet; }
		public TuiEditorPreferences getTuiEditorPreferences() { return preferences; }
		public ITuiLayoutMapper getTuiLayoutMapper() { return null; }
		public boolean isReadOnly() { return false; }
		public void setFilterSet(ITuiFilterSet set) { filterSet = set; }
		public com.ibm.etools.tui.ui.ITuiPlugin getTuiPlugin() { return null; }
		public org.eclipse.gef.commands.CommandStack getCommandStack() { return stack; }
		/**
		 * Declared after the getter that returns it, but the initializer runs at construction, so
		 * getCommandStack never returns null.
		 */
		org.eclipse.gef.commands.CommandStack stack = new org.eclipse.gef.commands.CommandStack();
	}

	/**
	 * Puts a design page and a root edit part on a fresh viewer, then parents a screens edit part
	 * to that root. The viewer is given no contents, so no child parts are created; the part is
	 * only asked for its model children.
	 */
	private static TuiPresentationModelEditPart screensPart(Editor editor) {
		TuiGraphicalViewer viewer = new TuiGraphicalViewer();
		new TuiDesignPage(editor).setGraphicalViewer(viewer);
		TuiRootEditPart root = new TuiRootEditPart(editor);
		viewer.setRootEditPart(root);
		TuiPresentationModelEditPart part = new TuiPresentationModelEditPart();
		part.setModel(editor.model);
		part.setParent(root);
		return part;
	}

	@Test
	public void theActiveFilterShowsItsEnabledMapsInItsOrder() {
		Editor editor = new Editor();
		Map a = new Map("PAGE1"), b = new Map("PAGE2"), c = new Map("PAGE3");
		editor.model.maps.addAll(Arrays.asList(a, b, c));
		TuiPresentationModelEditPart part = screensPart(editor);

		// no filter set: every map
		assertEquals(Arrays.asList(a, b, c), part.getModelChildren());

		// the filter lists PAGE3 then PAGE1 and has PAGE2 disabled
		List items = new ArrayList(Arrays.asList(new TuiFilterItem("PAGE3", true), new TuiFilterItem("PAGE2", false),
				new TuiFilterItem("PAGE1", true)));
		// One filter set holding one filter, with "F1" as the active filter's name.
		TuiFilterSet set = new TuiFilterSet(new ArrayList(Arrays.asList(new TuiFilter(items, "F1", "PAGE3"))), "F1");
		editor.filterSet = set;
		// The expected order follows the filter's items rather than the model: PAGE3 (c), then
		// PAGE1 (a), with the disabled PAGE2 (b) left out.
		assertEquals(Arrays.asList(c, a), part.getModelChildren());

		// a filter naming a map the model lacks shows nothing of it
		items.add(new TuiFilterItem("NOPAGE", true));
		// Same result as before, because no map has the id NOPAGE.
		assertEquals(Arrays.asList(c, a), part.getModelChildren());
	}

	@Test
	public void rightAlignedFieldsKeepTheirTextAtTheRightWhenResized() {
		Editor editor = new Editor();
		TuiRootEditPart root = new TuiRootEditPart(editor);
		Field f = new Field("NAME", "ABC", 3);
		root.setRTLAlignment(true);
		// The change of +2 is recorded against the field and takes effect only on
		// applyWidthChange; with right alignment "ABC" becomes "  ABC", two leading blanks.
		root.setWidthChange(2, f);
		root.applyWidthChange();
		assertEquals("  ABC", f.getInitialValue());
		// narrowing takes blanks only: 3 asked, 2 there
		root.setWidthChange(-3, f);
		root.applyWidthChange();
		assertEquals("ABC", f.getInitialValue());
		// left-aligned fields keep their text
		root.setRTLAlignment(false);
		// With right alignment off, the same widening leaves the value as it was.
		root.setWidthChange(2, f);
		root.applyWidthChange();
		assertEquals("ABC", f.getInitialValue());
	}

	@Test
	public void bidiReorderTurnsLogicalTextToVisualOrder() {
		String hebrew = "\u05d0\u05d1\u05d2";
		// The string held in hebrew is right-to-left throughout, so in visual order its three
		// characters come back reversed.
		assertEquals("\u05d2\u05d1\u05d0", BidiTools.bidiReorder(hebrew, 0, BidiTools.VISUAL_ORDER));
		// In mixed text only the right-to-left run inside the parentheses is reversed; the
		// left-to-right part and the brackets stay where they were.
		assertEquals("abc (\u05d1\u05d0)", BidiTools.bidiReorder("abc (\u05d0\u05d1)", 0, BidiTools.VISUAL_ORDER));
		// A target order of 0 is expected to return the very same String instance, not an equal
		// copy.
		assertSame(hebrew, BidiTools.bidiReorder(hebrew, 0, 0));
	}

	@Test
	public void mapPreviewViewFollowsTheSelectedMap() throws Exception {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		final List<ISelectionListener> listeners = new ArrayList<ISelectionListener>();
		// Page proxy that records each one-argument addSelectionListener call and returns null for
		// every other call.
		final IWorkbenchPage page = (IWorkbenchPage) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IWorkbenchPage.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("addSelectionListener") && args.length == 1)
							listeners.add((ISelectionListener) args[0]);
						return null;
					}
				});
		// Site proxy that hands out the page above for getPage and null for anything else.
		IViewSite site = (IViewSite) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IViewSite.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						return m.getName().equals("getPage") ? page : null;
					}
				});
		MapPreviewView view = new MapPreviewView();
		view.init(site);
		view.createPartControl(shell);
		// After init and createPartControl, the view must have registered exactly one selection
		// listener with the page, and that listener must be the view itself.
		assertEquals(1, listeners.size());
		assertSame(view, listeners.get(0));

		Editor editor = new Editor();
		Map map = new Map("PAGE1");
		Field field = new Field("NAME", "ABC", 3);
		map.children.add(field);
		editor.model.maps.add(map);
		TuiGraphicalViewer viewer = new TuiGraphicalViewer();
		new TuiDesignPage(editor).setGraphicalViewer(viewer);
		// Unlike screensPart, this viewer gets a factory, a control and contents, so real map and
		// field edit parts exist and can be looked up in the registry by their model objects.
		viewer.setRootEditPart(new TuiRootEditPart(editor));
		viewer.setEditPartFactory(new TuiEditPartFactory());
		viewer.createControl(shell);
		viewer.setContents(editor.model);
		TuiMapEditPart mapPart = (TuiMapEditPart) viewer.getEditPartRegistry().get(map);
		TuiFieldEditPart fieldPart = (TuiFieldEditPart) viewer.getEditPartRegistry().get(field);
		// Confirms the parts mirror the model: the field's part is a child of the map's part.
		assertSame(mapPart, fieldPart.getParent());

		// a field, then its map, then a selection that is no TUI part: none of it fails
		view.selectionChanged(null, new StructuredSelection(fieldPart));
		view.selectionChanged(null, new StructuredSelection(mapPart));
		view.selectionChanged(null, new StructuredSelection("text"));
		// (an exception inside the view would go to its log, which needs the running platform: the test would fail)
		view.dispose();
		shell.dispose();
	}
}
