/*
 * Renders a loop tag in the visual editor by repeating its body a trial number of times, and
 * supplies a tabbed attribute editor whose text fields write the tag's attributes back through one
 * modify listener per field. doEnd stores the Context and emits the children of repeat deep copies
 * of the tag; setRepeat changes that count and asks the context to refresh.
 * updateCustomAttributeView selects the element being edited and fills the fields from it, after
 * which each edit reaches a matching setter. The first tab scrolls by hand: base is moved inside
 * scrollableBase by two scroll bars whose ranges come from base's packed size.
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
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ForEachTagVisualizer extends CustomTagVisualizer {

	/**
	 * Element edited by the attribute view; assigned by updateCustomAttributeView and written by
	 * every attribute setter, which do nothing unless it is an Element.
	 */
	private Node node;
	/**
	 * Context from the latest doEnd; setRepeat refreshes through it, so doEnd must have run before
	 * the repeat field changes.
	 */
	private Context context;
	
	private final String VAR_ATTR = "var";
	private final String VAR_LABEL = "Loop variable: ";
	private Text varText;
	
	private final String ITEMS_ATTR = "items";
	private final String ITEMS_LABEL = "Loop items: ";
	private Text itemsText;
	 
	private final String VARSTATUS_ATTR = "varStatus";
	private final String VARSTATUS_LABEL = "Status variable: ";
	private Text varStatusText;
	
	private final String BEGIN_ATTR = "begin";
	private final String BEGIN_LABEL = "Initial value: ";
	private Text beginText;
	
	private final String END_ATTR = "end";
	private final String END_LABEL = "Final value: ";
	private Text endText;
	
	private final String STEP_ATTR = "step";
	private final String STEP_LABEL = "Increment: ";
	private Text stepText;

	private final String REPEAT_LABEL = "Repeat body content: ";
	private Text repeatText;
	/**
	 * Number of body copies doEnd shows; a trial count for the editor only, never written into the
	 * tag. Zero or a negative value yields no body at all.
	 */
	private int repeat = 1;
	
	private Composite scrollableBase = null;
	private Composite base = null;
	/**
	 * Size base had right after pack, recorded by addScrollBarListeners; the scroll bars' maximums
	 * and the decision to show them come from it.
	 */
	private Point preferredSize = null;
	/**
	 * Current horizontal and vertical scroll offsets in pixels; base is positioned at their
	 * negation.
	 */
	private Point scrollSize = new Point(0,0);
	

	public boolean isReadOnlyVisual() {
		return false;
	}
	
	/**
	 * Stores the context, then in each of repeat rounds imports a deep copy of the tag and
	 * collects that copy's children. With 3 children and repeat 2 the list holds 6 nodes from two
	 * separate copies; the tag element itself is not part of the visual.
	 */
	public VisualizerReturnCode doEnd(Context context) {
		this.context = context;

		Document doc = context.getDocument();
		Node elem = context.getSelf();
		final List list = new ArrayList();
		for (int i=0; i < repeat; i++) {
			// A fresh copy per round keeps every round's nodes distinct; reusing one copy would
			// list the same node objects several times.
			final Node copy = doc.importNode(elem, true);
			final NodeList children = copy.getChildNodes();
			final int total = children.getLength();
			for (int j=0; j<total; j++) {
				final Node newChild = children.item(j);
				list.add(newChild);
			}						
		}

		context.putVisual(list);
		
	
		return VisualizerReturnCode.OK;
	}
	
	/**
	 * Called last in createCustomAttributeView, so pack measures every control already in base.
	 * getHorizontalBar and getVerticalBar return bars here because scrollableBase was created with
	 * H_SCROLL and V_SCROLL. Resizing re-evaluates which bars are needed, while moving a bar only
	 * shifts base.
	 */
	private void addScrollBarListeners() {
		// size base to fit all of its children; this size is the
		// preferred size used for the scrollbar calculations.
		((Control)base).pack();
		
		// preferredSize is assigned only here, so the bars keep this measured size for the life of
		// the view.
		Rectangle ca = ((Scrollable)base).getClientArea();
		preferredSize = new Point(ca.width, ca.height);
		
		((Control)scrollableBase).addControlListener(new org.eclipse.swt.events.ControlAdapter() {
			public void controlResized(final ControlEvent e) {
				handlePageResized();
			}
		});
		((Scrollable)scrollableBase).getHorizontalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handlePageHScroll();
			}
		});
		((Scrollable)scrollableBase).getVerticalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handlePageVScroll();
			}
		});		
	}
	
	
	/**
	 * Copies the horizontal bar's selection into scrollSize.x and shifts base left by it, keeping
	 * y and size; selection 40 puts base at x = -40. While the bar is hidden nothing moves.
	 */
	final void handlePageHScroll() {
		if (((Scrollable)scrollableBase).getHorizontalBar().isVisible()) {
			scrollSize.x = ((Scrollable)scrollableBase).getHorizontalBar().getSelection();
			Rectangle bounds = ((Control)base).getBounds();
			((Control)base).setBounds(-scrollSize.x, bounds.y, bounds.width, bounds.height);
		}
	}
	
	/**
	 * Shows a bar only where the client area is smaller than preferredSize, then sizes it.
	 * Example: preferred 300x200 in a 250x250 client area gives xDifference 50, so the horizontal
	 * bar runs 0..300 with thumb and page step 250, the x offset is clamped to at most 50, and
	 * base becomes 300 wide; yDifference is -50, so the y offset resets to 0 and base takes the
	 * client height 250.
	 */
	final void handlePageResized() {
		ScrollBar horizontalBar = ((Scrollable)scrollableBase).getHorizontalBar();
		ScrollBar verticalBar = ((Scrollable)scrollableBase).getVerticalBar();
		int clientWidth = ((Scrollable)scrollableBase).getClientArea().width;
		int clientHeight = ((Scrollable)scrollableBase).getClientArea().height;
		
		horizontalBar.setVisible(clientWidth < preferredSize.x);
		verticalBar.setVisible(clientHeight < preferredSize.y);

		// update the scrollbars, sizing and selection are updated independently.
		clientWidth = ((Scrollable)scrollableBase).getClientArea().width;
		// Both client sizes are read again after the visibility change, because showing or hiding
		// a bar alters the client area.
		clientHeight = ((Scrollable)scrollableBase).getClientArea().height;
		int width = clientWidth;
		int height = clientHeight;
		int xDifference = preferredSize.x - clientWidth;
		int yDifference = preferredSize.y - clientHeight;
		if (xDifference > 0) { // the scrollbar is needed.
			horizontalBar.setMinimum(0);
			horizontalBar.setMaximum(preferredSize.x);
			// Clamping to xDifference keeps base's right edge from moving left of the visible
			// area's right edge after the area grows.
			if (scrollSize.x > xDifference)
				scrollSize.x = xDifference;
			if (horizontalBar.getSelection() != scrollSize.x) {
				horizontalBar.setSelection(scrollSize.x);
			}
			horizontalBar.setPageIncrement(clientWidth);
			horizontalBar.setThumb(clientWidth);
			width = preferredSize.x;
		} else { // the scrollbar is not needed
			scrollSize.x = 0;
		}
		if (yDifference > 0) { // the scrollbar is needed.
			verticalBar.setMinimum(0);
			verticalBar.setMaximum(preferredSize.y);			
			if (scrollSize.y > yDifference)
				scrollSize.y = yDifference;
			if (verticalBar.getSelection() != scrollSize.y) {
				verticalBar.setSelection(scrollSize.y);
			}
			verticalBar.setPageIncrement(clientHeight);
			verticalBar.setThumb(clientHeight);
			height = preferredSize.y;
		} else { // the scrollbar is not needed
			scrollSize.y = 0;
		}

		// Width and height are the larger of preferred and client size, so base fills the view
		// when no scrolling is needed; setBounds is skipped when this rectangle equals base's
		// current client area.
		Rectangle newCA = new Rectangle(-scrollSize.x, -scrollSize.y, width, height);
		if (!((Scrollable)base).getClientArea().equals(newCA)) {
			((Control)base).setBounds(newCA);
		}
	}
	
	/**
	 * Vertical counterpart of handlePageHScroll: selection 25 puts base at y = -25, keeping x and
	 * size.
	 */
	final void handlePageVScroll() {
		if (((Scrollable)scrollableBase).getVerticalBar().isVisible()) {
			scrollSize.y = ((Scrollable)scrollableBase).getVerticalBar().getSelection();
			Rectangle bounds = ((Composite)base).getBounds();
			((Composite)base).setBounds(bounds.x, -scrollSize.y, bounds.width, bounds.height);
		}
	}	
	
	/**
	 * Measures text in the JFace default font rather than the control's own font; the GC is
	 * created on control and disposed before returning.
	 */
	private static Point getDefaultTextExtent(Control control, String text) {
		GC gc = new GC(control);
		Font f = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
		gc.setFont(f);
		Point result = gc.textExtent(text);
		gc.dispose();
		return result;
	}
	
	public boolean useCustomAttributeView() {
		return true;
	}

	/**
	 * Builds one tab whose scrolling page holds a label and text field per loop attribute, each
	 * field tied to a listener that writes its attribute, followed by a trial-setting heading and
	 * the repeat field. Every field must exist before updateCustomAttributeView runs, since it
	 * sets their text.
	 */
	public void createCustomAttributeView(Composite parent) {
		parent.setLayout(new FillLayout());
		
		// create a TabFolder and add the Tabs.		
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayout(new GridLayout());
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
			
		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText("forEach Attributes and Trial Setting");
	
		// We put scroll bars onto the first page only.
		scrollableBase = new Composite(tabFolder, SWT.H_SCROLL | SWT.V_SCROLL);
		scrollableBase.setLayout(new GridLayout());
		scrollableBase.setLayoutData(new GridData(GridData.FILL_BOTH));
		item.setControl(scrollableBase);
		// Controls go into base rather than scrollableBase, so scrolling moves them together by
		// repositioning base.
		base = DialogUtil.createComposite(scrollableBase, 2);
		((GridData)base.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData)base.getLayoutData()).grabExcessVerticalSpace = true;	
		
		new Label(base, SWT.NONE).setText(VAR_LABEL);
		varText = new Text(base, SWT.BORDER);
		varText.addModifyListener(new ForEachTagVarModifyListener(this));
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		varText.setLayoutData(gd);

		new Label(base, SWT.NONE).setText(ITEMS_LABEL);
		itemsText = new Text(base, SWT.BORDER);
		itemsText.addModifyListener(new ForEachTagItemsModifyListener(this));
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		itemsText.setLayoutData(gd);

		new Label(base, SWT.NONE).setText(VARSTATUS_LABEL);
		varStatusText = new Text(base, SWT.BORDER);
		varStatusText.addModifyListener(new ForEachTagVarStatusModifyListener(this));
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		varStatusText.setLayoutData(gd);
		
		new Label(base, SWT.NONE).setText(BEGIN_LABEL);
		beginText = new Text(base, SWT.BORDER);
		beginText.addModifyListener(new ForEachTagBeginModifyListener(this));
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		beginText.setLayoutData(gd);
		
		new Label(base, SWT.NONE).setText(END_LABEL);
		endText = new Text(base, SWT.BORDER);
		endText.addModifyListener(new ForEachTagEndModifyListener(this));
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		endText.setLayoutData(gd);
		
		new Label(base, SWT.NONE).setText(STEP_LABEL);
		stepText = new Text(base, SWT.BORDER);
		stepText.addModifyListener(new ForEachTagStepModifyListener(this));
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		stepText.setLayoutData(gd);
		// Create group of trial settings.

		final Composite tsBase = new Composite(base, SWT.NONE);
		GridLayout tsLayout = new GridLayout();
		tsLayout.marginHeight = 0;
		tsLayout.marginWidth = 0;
		tsLayout.numColumns = 2;

		GridData tsGridData = new GridData();
		tsGridData.horizontalAlignment = GridData.FILL;
		tsGridData.grabExcessHorizontalSpace = true;
		// Spanning two columns gives the heading and separator a full row of base ahead of the
		// repeat label and field.
		tsGridData.horizontalSpan = 2;
		
		tsBase.setLayout(tsLayout);
		tsBase.setLayoutData(tsGridData);

		final Label tsLabel = new Label(tsBase, SWT.NONE);
		tsLabel.setText("Trial Setting");
	
		final Label seperator = new Label(tsBase, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData seperatorLayoutData = new GridData();
		seperatorLayoutData.horizontalAlignment = GridData.FILL;
		seperatorLayoutData.grabExcessHorizontalSpace = true;
		seperator.setLayoutData(seperatorLayoutData);
	
		// Width of one "x" in the default font, used as indent so the repeat label sits slightly
		// right of the attribute labels above it.
		int textMargin = getDefaultTextExtent(base, "x").x;

		final Label repLabel = new Label(base, SWT.NONE);
		repLabel.setText(REPEAT_LABEL);
		gd = new GridData();
		gd.horizontalIndent = textMargin;
		repLabel.setLayoutData(gd);
		
		repeatText = new Text(base, SWT.BORDER);
		repeatText.addModifyListener(new ForEachTagRepeatModifyListener(this));
		// The listener is already attached, so this setText fires it and setRepeat(1) runs,
		// calling context.refresh(); the context from doEnd must be set by then.
		repeatText.setText(new Integer(repeat).toString());
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		repeatText.setLayoutData(gd);

		// Comes last so pack inside it sees every control created above.
		addScrollBarListeners();
	}
	
	/**
	 * node is assigned before any field is filled: each setText fires that field's listener, which
	 * writes the same value back onto this node. A field whose attribute is absent keeps the text
	 * it had, and a non-Element node leaves all fields unchanged and turns the setters into
	 * no-ops.
	 */
	public void updateCustomAttributeView(Node node) {
		this.node = node;
		if (!(node instanceof Element)) {
			return;
		}
		Element elem = (Element) node;
		Attr attr = null;
		
		attr = elem.getAttributeNode(VAR_ATTR);
		if (attr != null) {
			varText.setText(attr.getValue());
		}
		
		attr = elem.getAttributeNode(ITEMS_ATTR);
		if (attr != null) {
			itemsText.setText(attr.getValue());
		}
		
		attr = elem.getAttributeNode(VARSTATUS_ATTR);
		if (attr != null) {
			varStatusText.setText(attr.getValue());
		}
		
		attr = elem.getAttributeNode(BEGIN_ATTR);
		if (attr != null) {
			beginText.setText(attr.getValue());
		}
		
		attr = elem.getAttributeNode(END_ATTR);
		if (attr != null) {
			endText.setText(attr.getValue());
		}
		
		attr = elem.getAttributeNode(STEP_ATTR);
		if (attr != null) {
			stepText.setText(attr.getValue());
		}
	}
	
	/**
	 * Each setter writes its attribute onto node, storing an empty field as an empty attribute
	 * value; all do nothing while node is null or not an Element.
	 */
	public void setVarAttribute(String text) {
		if (!(node instanceof Element)) {
			return;
		}
		((Element)node).setAttribute(VAR_ATTR, text);
	}
	
	public void setItemsAttribute(String text) {
		if (!(node instanceof Element)) {
			return;
		}
		((Element)node).setAttribute(ITEMS_ATTR, text);
	}
	
	public void setVarStatusAttribute(String text) {
		if (!(node instanceof Element)) {
			return;
		}
		((Element)node).setAttribute(VARSTATUS_ATTR, text);
	}
	
	public void setBeginAttribute(String text) {
		if (!(node instanceof Element)) {
			return;
		}
		((Element)node).setAttribute(BEGIN_ATTR, text);
	}
	
	public void setEndAttribute(String text) {
		if (!(node instanceof Element)) {
			return;
		}
		((Element)node).setAttribute(END_ATTR, text);
	}
	
	public void setStepAttribute(String text) {
		if (!(node instanceof Element)) {
			return;
		}
		((Element)node).setAttribute(STEP_ATTR, text);
	}
	
	/**
	 * Stores the count doEnd will use and asks the stored context to refresh so the new number of
	 * copies appears; needs the context from an earlier doEnd.
	 */
	public void setRepeat(int repeatCount) {
		repeat = repeatCount;
		context.refresh();
	}
}
