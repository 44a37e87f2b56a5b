/*
 * Drives attribute parts on a real SWT shell against an anonymous AVData, and a PDAttributesView
 * hosted by a minimal AbstractAttributesView. Each part reads the data on updateContents, shows an
 * edited string, and builds its value from that string in getValue; the test marks the part
 * modified before fireValueChange so the value is written to the data. Tests are skipped when no
 * DISPLAY variable is set, and the shell made before each test is disposed after it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVGlobalActionProvider;
import com.ibm.etools.attrview.AVTabItem;
import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.internal.FlatWidgetFactory;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.PDAttributesView;

/**
 * The attribute parts of the web page editor's attributes view on a data of their own, and the
 * Page Designer host view switching contents (needs a display: xvfb-run).
 */
public class AttributePartsTest {
	private Shell shell;

	@Before
	public void open() {
		// Assume turns a missing display into a skipped test rather than a failure inside SWT.
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		shell = new Shell(Display.getDefault());
		shell.setLayout(new GridLayout(2, false));
	}

	@After
	public void close() {
		// shell stays null when the assumption skipped the test, so dispose is guarded.
		if (shell != null)
			shell.dispose();
	}

	/**
	 * valueSpecified follows whether a value was given, so data(null) reads as unset.
	 */
	private static AVData data(String value) {
		AVData data = new AVData(null) {
		};
		data.setValue(value);
		data.setValueSpecified(value != null);
		return data;
	}

	@Test
	public void cssLengthShowsPixelsBareAndWritesThemBack() {
		AVData data = data("12px");
		CSSNumberPart part = new CSSNumberPart(data, shell, "Width:", "pixels");
		part.updateContents();
		// The px unit is stripped for display, leaving 12.
		assertEquals("12", part.getString());

		part.setString("30");
		// A bare number gets px appended on the way back to a value.
		assertEquals("30px", part.getValue());
		// The part is marked modified before fireValueChange so that the new value is pushed into
		// the data.
		part.setModified(true);
		part.fireValueChange();
		assertEquals("30px", data.getValue());

		// A value that already has another unit is kept as typed, and an empty string gives null.
		part.setString("2em");
		assertEquals("2em", part.getValue());
		part.setString("");
		assertNull(part.getValue());
	}

	@Test
	public void pageBufferReadsKilobytesAndNone() {
		AVData data = data("8kb");
		JSPDirectivePageBufferPart part = new JSPDirectivePageBufferPart(data, shell, "Buffer:", "buffer");
		part.updateContents();
		// The kb suffix is stripped, giving 8, and a value of none shows as an empty field.
		assertEquals("8", part.getString());
		data.setValue("none");
		part.updateContents();
		assertEquals("", part.getString());

		// Digits get kb appended, while NONE passes through unchanged, case included.
		part.setString("16");
		assertEquals("16kb", part.getValue());
		part.setString("NONE");
		assertEquals("NONE", part.getValue());
	}

	@Test
	public void pageDesignerViewShowsContentsOrNotAvailable() {
		Host host = new Host(shell);
		PDAttributesView view = new PDAttributesView(host);
		// The label is created inside the view's page container so the view can show and hide it
		// as its contents change.
		final Label label = new Label(view.getPageContainer(), SWT.NONE);
		AVContents contents = new Contents(label);

		view.setContents(contents);
		assertTrue(label.getVisible());
		view.setContents(null);
		assertFalse(label.getVisible());
		// After null contents the container has two children: the label and a second control that
		// is shown in its place.
		Control[] pages = view.getPageContainer().getChildren();
		assertEquals(2, pages.length);
		assertTrue(pages[1].getVisible());
		// Disposing the view also disposes the label inside its container.
		view.dispose();
		assertTrue(label.isDisposed());
	}

	/**
	 * Supplies only the page container and a widget factory; the other hooks return null or do
	 * nothing.
	 */
	private static class Host extends AbstractAttributesView {
		private final Composite container;

		Host(Composite container) {
			this.container = container;
		}

		public Composite getPageContainer() {
			return container;
		}

		public AVWidgetFactory getWidgetFactory() {
			return new FlatWidgetFactory(null);
		}

		public IWorkbenchPart getActivePart() {
			return null;
		}

		public AVGlobalActionProvider getGlobalActionProvider() {
			return null;
		}

		public Object getData(Object key) {
			return null;
		}

		public void setData(Object key, Object data) {
		}

		public void removeData(Object key) {
		}

		public void refreshContents() {
		}

		public IWorkbenchSite getSite() {
			return null;
		}

		public IActionBars getActionBars() {
			return null;
		}
	}

	/**
	 * Hands the view a single control, with no tabs, and its other calls do nothing.
	 */
	private static class Contents implements AVContents {
		private final Control control;

		Contents(Control control) {
			this.control = control;
		}

		public Control getControl() {
			return control;
		}

		public AVTabItem[] getTabs() {
			return null;
		}

		public void selectTab(int tab) {
		}

		public void updateData(AVEditorContextProvider editorContext) {
		}

		public void updateControl() {
		}

		public Widget getFocusControl() {
			return null;
		}

		public void setFocus() {
		}

		public void dispose() {
		}
	}
}
