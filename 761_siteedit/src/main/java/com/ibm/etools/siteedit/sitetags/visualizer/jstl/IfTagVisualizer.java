/*
 * Renders a JSTL if tag in the visual editor and supplies a custom attribute panel for it. doEnd
 * shows the tag's own child nodes as its visual, or a placeholder text node when the Show body
 * content check box is cleared. createCustomAttributeView builds one tab inside a composite that
 * it scrolls by hand. The tab holds text fields for the test, var and scope attributes, plus that
 * check box. updateCustomAttributeView copies the selected element's attributes into the fields,
 * and the set methods write edits back to that same element. setTestCondition uses the context
 * saved by doEnd, and the scroll handlers use the widgets that createCustomAttributeView creates.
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IfTagVisualizer extends CustomTagVisualizer {
	/**
	 * Saved on each doEnd call so that setTestCondition can ask for a refresh later.
	 */
	private Context context;
	/**
	 * Node last passed to updateCustomAttributeView; the set methods write to it only when it is
	 * an Element.
	 */
	private Node node;
	
	private final String TEST_ATTR = "test";
	private final String TEST_LABEL = "Test condition: "; //$NON-NLS-1$
	private Text testText;

	private final String VAR_ATTR = "var";
	private final String VAR_LABEL = "Exported variable: "; //$NON-NLS-1$
	private Text varText;

	private final String SCOPE_ATTR  = "scope";
	private final String SCOPE_LABEL = "Scope of variable: "; //$NON-NLS-1$
	private Text scopeText;
	
	private final String TESTCONDITION_LABEL  = "Show body content"; //$NON-NLS-1$
	private Text testConditionText;
	/**
	 * Trial setting, not a tag attribute: true makes doEnd show the body, false shows a
	 * placeholder. It starts true, matching the check box's initial state.
	 */
	private boolean testCondition = true;
	private Button testConditionButton;

	// Needed for scroll
	private Composite scrollableBase = null;
	/**
	 * Child of scrollableBase that holds every field; scrolling moves this composite to negative
	 * x/y offsets instead of scrolling its contents.
	 */
	private Composite base = null;
	private Point preferredSize = null;		// Remember the preferred size
	/**
	 * Current scroll offset in pixels, clamped by handlePageResized so base is never scrolled past
	 * its preferred size.
	 */
	private Point scrollSize = new Point(0, 0);

	/**
	 * Create scrollbar listeners
	 */
	private void addScrollBarListeners() {
		// Packing first gives base its natural size, which is stored once as preferredSize; this
		// must run after every child widget exists, or later widgets would not be counted.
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
	 * Shifts base left by the bar position and keeps its y; ignored while the bar is hidden, when
	 * handlePageResized has already reset the offset to zero.
	 */
	final void handlePageHScroll() {
		if (scrollableBase.getHorizontalBar().isVisible()) {
			scrollSize.x = scrollableBase.getHorizontalBar().getSelection();
			Rectangle rect = base.getBounds();
			base.setBounds(-scrollSize.x, rect.y, rect.width, rect.height);
		}
	}

	/**
	 * Picks scroll bar visibility from the preferred size, clamps the stored offsets and resizes
	 * base. Example: preferred 300x200 in a 250x250 client area shows only the horizontal bar;
	 * with delta 50, scrollSize.x is capped at 50, the bar runs 0..300 with a 250 thumb, and base
	 * gets width 300 at x = -scrollSize.x, with y 0 and the visible height.
	 */
	final void handlePageResized() {
		ScrollBar hscrollbar = scrollableBase.getHorizontalBar();
		ScrollBar vscrollbar = scrollableBase.getVerticalBar();
		int hvisible = scrollableBase.getClientArea().width;
		int vvisible = scrollableBase.getClientArea().height;

		hscrollbar.setVisible(hvisible < preferredSize.x);
		vscrollbar.setVisible(vvisible < preferredSize.y);

		// Re-read because showing or hiding a scroll bar changes the client area.
		hvisible = scrollableBase.getClientArea().width;
		vvisible = scrollableBase.getClientArea().height;

		int hideltaoffset = preferredSize.x - hvisible;
		int vdeltaoffset = preferredSize.y - vvisible;

		int hwidth = hvisible;		// Remember the visible area as default
		int vheight = vvisible;

		if (hideltaoffset > 0) {
			hscrollbar.setMinimum(0);
			hscrollbar.setMaximum(preferredSize.x);
			// A wider window shrinks the delta, so an older, larger offset is cut back to it.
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
			// Content fits across, so the offset resets and base takes the visible width.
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
		// A GC holds a native resource, so it is disposed before returning; text is measured in
		// the JFace default font rather than the control's own font.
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
		// Showing the body copies the child NodeList into a List so the children themselves form
		// the visual; otherwise only the placeholder text node is put.
		if (testCondition) {
			NodeList nodeList = context.getSelf().getChildNodes();
			List list = new ArrayList();
			int length = nodeList.getLength();
			for (int i = 0; i < length; i++) {
				list.add(nodeList.item(i));
			}
			context.putVisual(list);
		} else {
			org.w3c.dom.Text t = context.getDocument().createTextNode("if tag"); //$NON-NLS-1$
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
		tabitem.setText("if Attributes and Trial Setting"); //$NON-NLS-1$

		scrollableBase = new Composite(tabfolder, SWT.H_SCROLL | SWT.V_SCROLL);
		scrollableBase.setLayout(new GridLayout());
		scrollableBase.setLayoutData(new GridData(GridData.FILL_BOTH));
		tabitem.setControl(scrollableBase);

		// Two columns: each attribute row is a label followed by its text field.
		base = DialogUtil.createComposite(scrollableBase, 2);
		((GridData) base.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData) base.getLayoutData()).grabExcessVerticalSpace = true;

		Label testl = new Label(base, SWT.NONE);	//test
		testl.setText(TEST_LABEL);
		testText = new Text(base, SWT.BORDER);
		testText.addModifyListener(new IfTagTestModifyListener(this));
		GridData gd1 = new GridData();
		gd1.horizontalAlignment = GridData.FILL;
		testText.setLayoutData(gd1);

		Label varl = new Label(base, SWT.NONE);     //var
		varl.setText(VAR_LABEL);
		varText = new Text(base, SWT.BORDER);
		varText.addModifyListener(new IfTagVarModifyListener(this));
		GridData gd2 = new GridData();
		gd2.horizontalAlignment = GridData.FILL;
		varText.setLayoutData(gd2);

		Label scopel = new Label(base, SWT.NONE);     //scope
		scopel.setText(SCOPE_LABEL);
		scopeText = new Text(base, SWT.BORDER);
		scopeText.addModifyListener(new IfTagScopeModifyListener(this));
		GridData gd3 = new GridData();
		gd3.horizontalAlignment = GridData.FILL;
		scopeText.setLayoutData(gd3);

		// Label separator
		Composite sepcomp = new Composite(base, SWT.NONE);
		// The separator row spans both columns of base and lays out its title and line side by
		// side, with no margins.
		GridLayout sepgl = new GridLayout();
		sepgl.marginHeight = 0;
		sepgl.marginWidth = 0;
		sepgl.numColumns = 2;
		GridData sepgd = new GridData();
		sepgd.horizontalAlignment = GridData.FILL;
		sepgd.grabExcessHorizontalSpace = true;
		sepgd.horizontalSpan = 2;
		sepcomp.setLayout(sepgl);
		sepcomp.setLayoutData(sepgd);
		
		Label sepl = new Label(sepcomp, SWT.NONE);     //Label separator
		sepl.setText("Trial Setting");

		Label sepl2 = new Label(sepcomp, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData sepgd2 = new GridData();
		sepgd2.horizontalAlignment = GridData.FILL;
		sepgd2.grabExcessHorizontalSpace = true;				
		sepl2.setLayoutData(sepgd2);

		//Get default width
		int defs = getDefaultTextExtent(base,"x").x;
		// The check box spans both columns and is indented by the width of one x in the default
		// font.
		testConditionButton = new Button(base, SWT.CHECK | SWT.LEFT);
		testConditionButton.addSelectionListener(new IfTagTestConditionSelectionListener(this));
		testConditionButton.setText(TESTCONDITION_LABEL);
		testConditionButton.setSelection(testCondition);
		GridData gd11 = new GridData();
		gd11.horizontalAlignment = GridData.FILL;
		gd11.horizontalSpan = 2;
		gd11.horizontalIndent = defs;
		testConditionButton.setLayoutData(gd11);

		// Called last so the packed preferred size includes every widget built above.
		addScrollBarListeners();
	}
	
	public void updateCustomAttributeView(Node node) {
		this.node = node;
		// Each field is filled only when its attribute exists; a missing attribute leaves the
		// field's earlier text in place.
		if (node instanceof Element) {
			Element element = (Element)node;
			Attr attr = element.getAttributeNode(TEST_ATTR);
			if (attr != null) {
				testText.setText(attr.getValue());
			}
			attr = element.getAttributeNode(VAR_ATTR);
			if (attr != null) {
				varText.setText(attr.getValue());
			}
			attr = element.getAttributeNode(SCOPE_ATTR);
			if (attr != null) {
				scopeText.setText(attr.getValue());
			}
		}
	}
	
	/**
	 * Does nothing until updateCustomAttributeView has stored an Element; an empty string is still
	 * written as the value.
	 */
	public void setTestAttribute(String testStr) {
		if (node instanceof Element) {
			((Element)node).setAttribute(TEST_ATTR, testStr);
		}
	}

	public void setVarAttribute(String varStr) {
		if (node instanceof Element) {
			((Element)node).setAttribute(VAR_ATTR, varStr);
		}
	}

	public void setScopeAttribute(String scopeStr) {
		if (node instanceof Element) {
			((Element)node).setAttribute(SCOPE_ATTR, scopeStr);
		}
	}

	/**
	 * Stores the flag that doEnd reads and refreshes through the context saved there, so doEnd
	 * must have run first.
	 */
	public void setTestCondition(boolean cond) {
		testCondition = cond;
		context.refresh();
	}
}
