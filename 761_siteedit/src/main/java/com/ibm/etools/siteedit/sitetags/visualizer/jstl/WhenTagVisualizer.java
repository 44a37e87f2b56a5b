/*
 * Shows a JSTL when tag in the visual editor and gives it a custom attribute view. doEnd puts
 * either the tag's own child nodes or a "when tag" text placeholder on screen, chosen by the
 * testCondition flag. The attribute view has a text field for the "test" attribute and a checkbox
 * that sets testCondition and asks the context to refresh. Its content sits in a composite that is
 * scrolled by hand through the scroll-bar handlers. createCustomAttributeView must run before
 * updateCustomAttributeView, and doEnd before setTestCondition, because each uses a field the
 * earlier call sets.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import com.ibm.etools.siteedit.site.ui.DialogUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * The Visualizer for when tag
 * 
 */
public class WhenTagVisualizer extends CustomTagVisualizer {

	/**
	 * Element last passed to updateCustomAttributeView; setTestAttribute writes to it and does
	 * nothing while it is null or not an Element.
	 */
	private Node node;
	/**
	 * Set by doEnd; setTestCondition calls refresh on it.
	 */
	private Context context;

	private final String TEST_ATTR = "test";
	private final String TEST_LABEL = "Test condition: ";
	private Text testText;

	private final String TESTCONDITION_LABEL = "Show body content";
	private Text testConditionText;

	/**
	 * Starts true, so the body is shown and the checkbox begins checked.
	 */
	private boolean testCondition = true;
	private Button showButton;

	private Composite scrollableBase = null;
	private Composite base = null;
	/**
	 * Natural size of base, measured once in addScrollBarListeners; resizing compares the visible
	 * area against it.
	 */
	private Point preferredSize = null;
	/**
	 * Current scroll offset in pixels (x horizontal, y vertical); base is placed at the negated
	 * offset.
	 */
	private Point scrollSize = new Point(0, 0);

	// Packs base to record its preferred size, then tracks resizing and scrolling of scrollableBase.
	private void addScrollBarListeners() {
		((Control) base).pack();
		// After pack the client area is base's natural size, which sets the scroll range.
		Rectangle bounds = ((Scrollable) base).getClientArea();
		preferredSize = new Point(bounds.width, bounds.height);
		((Control) scrollableBase).addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				handlePageResized();
			}
		});
		((Scrollable) scrollableBase).getHorizontalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handlePageHScroll();
			}
		});
		((Scrollable) scrollableBase).getVerticalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handlePageVScroll();
			}
		});
	}

	final void handlePageHScroll() {
		ScrollBar bar = ((Scrollable) scrollableBase).getHorizontalBar();
		// A hidden bar leaves the offset and base position unchanged.
		if (bar.isVisible()) {
			// Moving base left by the selection scrolls it; a selection of 30 puts base at x =
			// -30.
			scrollSize.x = bar.getSelection();
			Rectangle bounds = ((Control) base).getBounds();
			((Control) base).setBounds(-scrollSize.x, bounds.y, bounds.width, bounds.height);
		}
	}

	final void handlePageResized() {
		ScrollBar horizontalBar = ((Scrollable) scrollableBase).getHorizontalBar();
		ScrollBar verticalBar = ((Scrollable) scrollableBase).getVerticalBar();
		int width = ((Scrollable) scrollableBase).getClientArea().width;
		int height = ((Scrollable) scrollableBase).getClientArea().height;
		// Bars are shown or hidden first, because a visible bar takes space and shrinks the client
		// area read again below.
		horizontalBar.setVisible(width < preferredSize.x);
		verticalBar.setVisible(height < preferredSize.y);
		width = ((Scrollable) scrollableBase).getClientArea().width;
		height = ((Scrollable) scrollableBase).getClientArea().height;
		// Overflow in pixels; with preferred width 400 and visible width 300, delta is 100 and the
		// bar runs from 0 to 400 with a 300 thumb, so the selection can reach 100.
		int delta = preferredSize.x - width;
		int rightEdge = preferredSize.x;
		if (delta > 0) {
			horizontalBar.setMinimum(0);
			horizontalBar.setMaximum(preferredSize.x);
			// Clamps the offset when the window grows, so base never scrolls past its right edge.
			if (scrollSize.x > delta)
				scrollSize.x = delta;
			if (horizontalBar.getSelection() != scrollSize.x)
				horizontalBar.setSelection(scrollSize.x);
			horizontalBar.setPageIncrement(width);
			horizontalBar.setThumb(width);
		} else {
			// Content fits, so the offset resets and base is stretched to the full visible width.
			scrollSize.x = 0;
			rightEdge = width;
		}
		delta = preferredSize.y - height;
		int bottomEdge = preferredSize.y;
		if (delta > 0) {
			verticalBar.setMinimum(0);
			verticalBar.setMaximum(preferredSize.y);
			if (scrollSize.y > delta)
				scrollSize.y = delta;
			if (verticalBar.getSelection() != scrollSize.y)
				verticalBar.setSelection(scrollSize.y);
			verticalBar.setPageIncrement(height);
			verticalBar.setThumb(height);
		} else {
			scrollSize.y = 0;
			bottomEdge = height;
		}
		// Base is given its scrolled position and a size of at least the visible area; bounds are
		// set only when they differ.
		Rectangle rect = new Rectangle(-scrollSize.x, -scrollSize.y, rightEdge, bottomEdge);
		if (!((Scrollable) base).getClientArea().equals(rect))
			((Control) base).setBounds(rect);
	}

	final void handlePageVScroll() {
		ScrollBar bar = ((Scrollable) scrollableBase).getVerticalBar();
		if (bar.isVisible()) {
			scrollSize.y = bar.getSelection();
			Rectangle bounds = ((Control) base).getBounds();
			((Control) base).setBounds(bounds.x, -scrollSize.y, bounds.width, bounds.height);
		}
	}

	/*
	 * For Checkbox hanging indent
	 */
	private static Point getDefaultTextExtent(Control control, String str) {

		// Measures text in the JFace default font; the GC is disposed before returning.
		GC gc = new GC(control);
		gc.setFont(JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT));
		Point point = gc.textExtent(str);
		gc.dispose();

		return point;

	}

	/*
	 * @see CustomTagVisualizer#isReadOnlyVisual()
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}

	/*
	 * @see CustomTagVisualizer#doEnd(Context)
	 */
	public VisualizerReturnCode doEnd(Context context) {
		this.context = context;
		// True: all child nodes of the tag are shown as the visual. False: a placeholder text node
		// is shown instead.
		if (testCondition) {
			NodeList nodes = context.getSelf().getChildNodes();
			List list = new ArrayList();
			for (int i = 0, size = nodes.getLength(); i < size; i++) {
				list.add(nodes.item(i));
			}
			context.putVisual(list);
		} else {
			org.w3c.dom.Text text = context.getDocument().createTextNode("when tag");
			context.putVisual(text);
		}
		return VisualizerReturnCode.OK;
	}

	/*
	 * @see CustomTagVisualizer#useCustomAttributeView()
	 */
	public boolean useCustomAttributeView() {
		return true;
	}

	/*
	 * @see CustomTagVisualizer#createCustomAttributeView(Composite)
	 */
	public void createCustomAttributeView(Composite parent) {
		// The tab folder fills the parent; the single tab holds the scrollable composite.
		parent.setLayout(new FillLayout());
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayout(new GridLayout());
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		TabItem tab = new TabItem(tabFolder, SWT.NONE);
		tab.setText("when Attributes and Trial Setting");
		
		// Created with its own scroll bars, which addScrollBarListeners and the handlers drive by
		// hand.
		scrollableBase = new Composite(tabFolder, SWT.V_SCROLL | SWT.H_SCROLL);
		scrollableBase.setLayout(new GridLayout());
		scrollableBase.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		tab.setControl(scrollableBase);

		// Two-column composite; the casts below expect DialogUtil to give it GridData.
		base = DialogUtil.createComposite(scrollableBase, 2);
		((GridData) ((Control) base).getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData) ((Control) base).getLayoutData()).grabExcessVerticalSpace = true;

		// set label
		Label l1 = new Label(base, SWT.NONE);
		l1.setText(TEST_LABEL);

		// set test text
		testText = new Text(base, SWT.BORDER);
		// Each edit in the field is passed to WhenTagTestModifyListener, which is handed this
		// visualizer.
		testText.addModifyListener(new WhenTagTestModifyListener(this));
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		((Control) testText).setLayoutData(gd);
		
		//make Trial title label
		Composite trialTitle = new Composite(base, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		GridData gd2 = new GridData();
		gd2.horizontalAlignment = GridData.FILL;
		gd2.grabExcessHorizontalSpace = true;
		// Title row spans both columns of base, holding a label and a separator that fills the
		// rest of the width.
		gd2.horizontalSpan = 2;
		trialTitle.setLayout(layout);
		trialTitle.setLayoutData(gd2);		
		new Label(trialTitle, SWT.NONE).setText("Trial Setting");
		Label separator = new Label(trialTitle, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gd3 = new GridData();
		gd3.horizontalAlignment = GridData.FILL;
		gd3.grabExcessHorizontalSpace = true;
		separator.setLayoutData(gd3);

		// set show button
		int hangingIndent = getDefaultTextExtent(base, "x").x; //$NON-NLS-1$
		showButton = new Button(base, SWT.CHECK | SWT.LEFT);
		showButton.addSelectionListener(new WhenTagTestConditionSelectionListener(this));
		showButton.setText(TESTCONDITION_LABEL);
		// Checkbox starts from the current flag, so a rebuilt view keeps the earlier choice.
		showButton.setSelection(testCondition);
		GridData gd4 = new GridData();
		gd4.horizontalAlignment = GridData.FILL;
		gd4.horizontalSpan = 2;
		gd4.horizontalIndent = hangingIndent;
		((Control) showButton).setLayoutData(gd4);
		
		// Called last because it packs base, and the measured size must include every child
		// created above.
		this.addScrollBarListeners();

	}

	/*
	 * @see CustomTagVisualizer#updateCustomAttributeView(Node)
	 */
	public void updateCustomAttributeView(Node node) {
		this.node = node;
		// Non-Element nodes are ignored; a missing test attribute leaves the field's previous text
		// in place.
		if (node instanceof Element) {
			Attr attr = ((Element) node).getAttributeNode(TEST_ATTR);
			if (attr != null) {
				testText.setText(attr.getValue());
			}
		}
	}

	/*
	 * Set test
	 */
	public void setTestAttribute(String testAttribtue) {

		// Writes to the node stored by the last updateCustomAttributeView call.
		if (node instanceof Element) {
			((Element) node).setAttribute(TEST_ATTR, testAttribtue);
		}

	}

	/*
	 * Set test condition.
	 */
	public void setTestCondition(boolean testCondition) {

		// The new flag takes effect when doEnd next chooses the visual; the refresh requests that
		// new rendering.
		this.testCondition = testCondition;
		context.refresh();

	}

}
