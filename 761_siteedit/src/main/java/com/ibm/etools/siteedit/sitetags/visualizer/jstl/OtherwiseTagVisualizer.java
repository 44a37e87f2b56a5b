/*
 * Renders a JSTL otherwise tag in the visual editor with a single trial setting, a Show body
 * content check box. doEnd shows the tag's child nodes as the visual when the setting is on, or a
 * placeholder text node when it is off. createCustomAttributeView builds that check box inside a
 * composite that it scrolls by hand. OtherwiseTagShowSelectionListener passes the box state to
 * setShow, which uses the context saved by doEnd. The panel has no attribute fields.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import com.ibm.etools.siteedit.site.ui.DialogUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.FontRegistry;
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
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OtherwiseTagVisualizer extends CustomTagVisualizer {
	/**
	 * Set in doEnd; setShow refreshes through it, so doEnd must run before the check box is
	 * toggled.
	 */
	private Context context;
	
	private final String TESTCONDITION_LABEL  = "Show body content"; //$NON-NLS-1$
	private Text testConditionText;
	/**
	 * True makes doEnd show the body and false a placeholder; it matches the check box's initial
	 * state.
	 */
	private boolean testCondition = true;
	private Button showButton;

	// Needed for scroll
	private Composite scrollableBase = null;
	/**
	 * Holds the check box; scrolling moves this composite to negative offsets inside
	 * scrollableBase.
	 */
	private Composite base = null;
	private Point preferredSize = null;		// Remember the preferred size
	/**
	 * Scroll offset in pixels, kept within the preferred size by handlePageResized.
	 */
	private Point scrollSize = new Point(0, 0);

	/**
	 * Create scrollbar listeners
	 */
	private void addScrollBarListeners() {
		// Packing gives base its natural size, stored once as preferredSize; this must follow the
		// creation of every widget in base.
		base.pack();
		Rectangle rrect = base.getClientArea();
		preferredSize = new Point(rrect.width, rrect.height);

		scrollableBase.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				handlePageResized();
			}
		});

		scrollableBase.getHorizontalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handlePageHScroll();
			}
		});

		scrollableBase.getVerticalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handlePageVScroll();
			}
		});
	}
	
	/**
	 * Moves base left by the bar position while keeping its y; skipped when the bar is hidden.
	 */
	final void handlePageHScroll() {
		if (scrollableBase.getHorizontalBar().isVisible()) {
			scrollSize.x = scrollableBase.getHorizontalBar().getSelection();
			Rectangle rect = base.getBounds();
			base.setBounds(-scrollSize.x, rect.y, rect.width, rect.height);
		}
	}

	/**
	 * Example: preferred 200x400 in a 300x250 client area shows only the vertical bar; with delta
	 * 150, scrollSize.y is capped at 150, the bar runs 0..400 with a 250 thumb, and base gets
	 * height 400 at y = -scrollSize.y, with x 0 and the visible width.
	 */
	final void handlePageResized() {
		ScrollBar hscrollbar = scrollableBase.getHorizontalBar();
		ScrollBar vscrollbar = scrollableBase.getVerticalBar();
		int hvisible = scrollableBase.getClientArea().width;
		int vvisible = scrollableBase.getClientArea().height;

		hscrollbar.setVisible(hvisible < preferredSize.x);
		vscrollbar.setVisible(vvisible < preferredSize.y);

		// Showing or hiding a bar changes the client area, so it is measured again.
		hvisible = scrollableBase.getClientArea().width;
		vvisible = scrollableBase.getClientArea().height;

		int hideltaoffset = preferredSize.x - hvisible;
		int vdeltaoffset = preferredSize.y - vvisible;

		int hwidth = hvisible;		// Remember the visible area as default
		int vheight = vvisible;

		if (hideltaoffset > 0) {
			hscrollbar.setMinimum(0);
			hscrollbar.setMaximum(preferredSize.x);
			// After a resize the old offset may exceed the new delta, so it is clamped.
			if (scrollSize.x > hideltaoffset) {
				scrollSize.x = hideltaoffset;
			}
			if (hscrollbar.getSelection() != scrollSize.x) {
				hscrollbar.setSelection(scrollSize.x);
			}
			hscrollbar.setPageIncrement(hvisible);
			hscrollbar.setThumb(hvisible);
			hwidth = preferredSize.x;
		} else {
			// No horizontal overflow, so the offset returns to zero.
			scrollSize.x = 0;
		}

		if (vdeltaoffset > 0) {
			vscrollbar.setMinimum(0);
			vscrollbar.setMaximum(preferredSize.y);
			if (scrollSize.y > vdeltaoffset) {
				scrollSize.y = vdeltaoffset;
			}
			if (vscrollbar.getSelection() != scrollSize.y) {
				vscrollbar.setSelection(scrollSize.y);
			}
			vscrollbar.setPageIncrement(vvisible);
			vscrollbar.setThumb(vvisible);
			vheight = preferredSize.y;
		} else {
			scrollSize.y = 0;
		}
		Rectangle base_rect = new Rectangle(-scrollSize.x, -scrollSize.y, hwidth, vheight);
		if (!base.getClientArea().equals(base_rect)) {
			base.setBounds(base_rect);
		}
	}

	final void handlePageVScroll() {
		if (scrollableBase.getVerticalBar().isVisible()) {
			scrollSize.y = scrollableBase.getVerticalBar().getSelection();
			Rectangle rect = base.getBounds();
			base.setBounds(rect.x, -scrollSize.y, rect.width, rect.height);
		}
	}

	/**
	 * This method returns a point which has width and height of the text in the
	 * argument using the JFace default font.
	 * 
	 * @param comp
	 * @param str
	 * @return Point(width, height)
	 */
	private static Point getDefaultTextExtent(Control comp, String str) {
		// The GC is disposed after measuring because it holds a native resource.
		GC gc = new GC(comp);
		FontRegistry registry = JFaceResources.getFontRegistry();
		gc.setFont(registry.get(JFaceResources.DEFAULT_FONT));
		Point result = gc.textExtent(str);
		gc.dispose();
		return result;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}

	public VisualizerReturnCode doEnd(Context context){
		this.context = context;
		// On: the child nodes are copied into a List and become the visual; off: a placeholder
		// text node stands in for the body.
		if (testCondition) {
			NodeList nodeList = context.getSelf().getChildNodes();
			List list = new ArrayList();
			int length = nodeList.getLength();
			for (int i = 0; i < length; i++) {
				list.add(nodeList.item(i));
			}
			context.putVisual(list);
		} else {
			org.w3c.dom.Text t = context.getDocument().createTextNode("otherwise tag"); //$NON-NLS-1$
			context.putVisual(t);
		}
		return VisualizerReturnCode.OK;
	}

	public boolean useCustomAttributeView() {
		return true;
	}

	public void createCustomAttributeView(Composite container) {
		container.setLayout(new FillLayout());
		final TabFolder tabfolder = new TabFolder(container, SWT.NONE);
		tabfolder.setLayout(new GridLayout());
		tabfolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		final TabItem tabitem = new TabItem(tabfolder, SWT.NONE);
		tabitem.setText("otherwise Trial Setting"); //$NON-NLS-1$

		scrollableBase = new Composite(tabfolder, SWT.H_SCROLL | SWT.V_SCROLL);
		scrollableBase.setLayout(new GridLayout());
		scrollableBase.setLayoutData(new GridData(GridData.FILL_BOTH));
		tabitem.setControl(scrollableBase);

		base = DialogUtil.createComposite(scrollableBase, 2);
		((GridData) base.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData) base.getLayoutData()).grabExcessVerticalSpace = true;

		// The check box spans both columns of base; its selection events reach setShow through the
		// listener.
		showButton = new Button(base, SWT.CHECK | SWT.LEFT);
		showButton.addSelectionListener(new OtherwiseTagShowSelectionListener(this));
		showButton.setText(TESTCONDITION_LABEL);
		showButton.setSelection(testCondition);
		GridData gd11 = new GridData();
		gd11.horizontalAlignment = GridData.FILL;
		gd11.horizontalSpan = 2;
		showButton.setLayoutData(gd11);

		// Must follow the widget creation above so the preferred size counts the check box.
		addScrollBarListeners();
	}
	
	public void updateCustomAttributeView(Node node) {
	}
	
	/**
	 * Stores the flag that doEnd reads and refreshes through the saved context.
	 */
	public void setShow(boolean show) {
		testCondition = show;
		context.refresh();
	}
}
