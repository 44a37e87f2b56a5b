/*
 * Builds a style page that draws the CSS box model as nested rectangles, with margin, border and
 * padding fields on the four sides of each box, width and height fields in the innermost box, and
 * a z-index field below. create stores the root in the containers array and calls createBox, which
 * recurses so that each box sits in the middle cell of its parent's grid. Every field is a pair
 * registered through addPairComponent. updateData refreshes each pair's data from the selected
 * node, and dispose releases the pairs.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.data.StylePropertyData;
import com.ibm.etools.webedit.common.attrview.pairs.LayoutPair;
import com.ibm.etools.webedit.common.attrview.pairs.StyleTextPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Page for margin, border and padding
 */
public class BoxModelPage extends StylePage {
	/**
	 * The first index is box depth (0 margin, 1 border, 2 padding). The second is creation order:
	 * top, left, right, bottom. This order differs from the position argument passed to
	 * LayoutPair, which is 0, 3, 1, 2.
	 */
	private LayoutPair[][] areas = new LayoutPair[3][4];
	private LayoutPair width;
	private LayoutPair height;
	private StyleTextPair zindex;

	/**
	 * Property prefixes indexed by depth. createBox reads only indexes 0 to 2, so depth 3 gets a
	 * container but no side fields.
	 */
	private static final String[] BOX_NAMES = {"margin", "border", "padding"};//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	// system color ids used as background of the nested boxes
	private static final int[] COLORS = {25, 18, 25, 18};
	/**
	 * Slot 0 holds the root composite set in create, and slots 1 to 3 hold the nested boxes made
	 * by createBox. The array is static, so every instance writes into the same four slots.
	 */
	private static final Composite[] containers = new Composite[4];

	/**
	 * Creates a new instance
	 */
	public BoxModelPage() {
		super(null);
	}

	private void createBox(int depth) {
		GridData data = null;
		// Depth 0 reuses the root from create. Each deeper box is a child of the previous level,
		// so it lands in whichever grid cell its parent is filling when the recursion reaches it.
		if ( depth > 0 ) {
			containers[depth] = new Composite(containers[depth-1], SWT.NONE);
			GridLayout layout = new GridLayout(3, false);
			containers[depth].setLayout(layout);
			containers[depth].setBackground(containers[depth].getDisplay().getSystemColor(COLORS[depth]));
			data = new GridData(SWT.CENTER, SWT.CENTER, true, true);
			containers[depth].setLayoutData(data);

			drawBorder(containers[depth], SWT.LINE_SOLID);
		}
		// Depth 3 is the content box. It gets a container and an outline but no side fields, and
		// create later fills it with width and height.
		if (depth > 2) {
			return;
		} 

		String box = BOX_NAMES[depth];
		// create the border
		boolean border = (depth == 1);
		
		// positions: 0 = top, 3 = left, 1 = right, 2 = bottom
		LayoutPair pair = new LayoutPair(this, box, 0, containers[depth], containers[0], border);
		Text text = (Text)pair.getControl();
		data = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		// Spanning all three columns puts the top field on its own row above the left, nested and
		// right cells.
		data.horizontalSpan = 3;
		text.setLayoutData(data);
		addPairComponent(pair);
		areas[depth][0] = pair;

	
		// The left field takes column one of the middle row. The recursive call below then puts
		// the nested box in column two, so the order of these calls sets the visual layout.
		pair = new LayoutPair(this, box, 3, containers[depth], containers[0], border);
		text = (Text)pair.getControl();
		data = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		text.setLayoutData(data);
		addPairComponent(pair);
		areas[depth][1] = pair;

		// create the next level box recursively
		createBox(depth+1);

		// The right field takes column three of the middle row, after the nested box.
		pair = new LayoutPair(this, box, 1, containers[depth], containers[0], border);
		text = (Text)pair.getControl();
		data = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		text.setLayoutData(data);
		addPairComponent(pair);
		areas[depth][2] = pair;

		pair = new LayoutPair(this, box, 2, containers[depth], containers[0], border);
		text = (Text)pair.getControl();
		data = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		// The bottom field also spans three columns, which makes it the last row.
		data.horizontalSpan = 3;
		text.setLayoutData(data);
		addPairComponent(pair);
		areas[depth][3] = pair;
	}

	/**
	 * @see com.ibm.etools.webedit.common.internal.attrview.StylePage#create()
	 */
	protected void create() {
		Composite pageComposite = getRootContainer();
		// create the box model
		Composite root = new Composite(pageComposite, SWT.NONE);
		GridLayout layout = new GridLayout(3, false);
		root.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalAlignment = GridData.CENTER;
		root.setLayoutData(data);
		
		// This slot must be set before createBox(0), which parents its fields and the depth-1 box
		// to it and passes it to every LayoutPair.
		containers[0] = root;
		createBox(0);
		
		// create the center area for width/height
		Composite contentCluster = containers[containers.length-1];
		data = new GridData(SWT.CENTER, SWT.CENTER, true, true);
		contentCluster.setLayoutData(data);
		
		// Width and height use the LayoutPair constructor without a side position. Together with
		// the "x" label they fill the three cells of one row in the innermost box's three-column
		// grid.
		width = new LayoutPair(this, "width", contentCluster, root); //$NON-NLS-1$
		Text text = (Text)width.getControl();
		data = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		text.setLayoutData(data);
		addPairComponent(width);
		Label label = new Label(contentCluster, SWT.NONE);
		label.setText("x");//$NON-NLS-1$
		height = new LayoutPair(this, "height", contentCluster, root); //$NON-NLS-1$
		text = (Text)height.getControl();
		data = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		text.setLayoutData(data);
		addPairComponent(height);
		
		Composite zComposite = new Composite(pageComposite, SWT.NONE);
		new Label(zComposite, SWT.NONE).setText(ResourceHandler.Pages_Text_zIndex);
		zindex = new StyleTextPair(this, "z-index", zComposite); //$NON-NLS-1$
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		zComposite.setLayout(layout);
		data = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		zComposite.setLayoutData(data);
		
		drawBorder(root, 3);
		
		// On every resize the page is laid out again. The scrolled composite three parents above
		// the page's container then gets its minimum size from the computed preferred size, so the
		// scrollbars follow the box model's size. The cast requires exactly that nesting.
		root.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				// update all the minSize
				getRootContainer().layout(true, true);
				((ScrolledComposite)getRootContainer().getParent().getParent().getParent()).setMinSize(getRootContainer().getParent().getParent().computeSize(-1, -1));
			}
		});
		
		addPairComponent(zindex);
	}

	public void dispose() {
		super.dispose();
		// Runs after super.dispose. Each side pair is disposed and its slot cleared.
		for ( int i = 0; i < areas.length; i++ ) {
			for ( int j = 0; j < areas[i].length; j++ ) {
				dispose(areas[i][j]);
				areas[i][j] = null;
			}
		}
		dispose(width);
		dispose(height);
		dispose(zindex);
	}
	
	/**
	 * @see com.ibm.etools.webedit.common.internal.attrview.StylePage#reset()
	 */
	public void reset() {
		// do nothing
	}

	/**
	 * Updates the controls with the current model node
	 * @see com.ibm.etools.webedit.common.internal.attrview.StylePage#updateData(AVEditorContextProvider)
	 */
	public void updateData(AVEditorContextProvider editor) {
		setEditorContext(editor); 
		IDOMNode node = getSelectedNode();
		// create fills all twelve slots (three depths times four sides), and this loop reads each
		// one.
		for ( int i = 0; i < areas.length; i++ ) {
			for ( int j = 0; j < areas[i].length; j++ ) {
				((StylePropertyData)areas[i][j].getData()).updateData(node);
			}
		}
		((StylePropertyData)width.getData()).updateData(node);
		((StylePropertyData)height.getData()).updateData(node);
		((StylePropertyData)zindex.getData()).updateData(node);
	}
	
	private void drawBorder(final Composite composite, final int style) {
		composite.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				e.gc.setLineStyle(style);
				e.gc.setForeground(Display.getCurrent().getSystemColor(24));
				Rectangle rect = composite.getBounds();
				// Subtracting one keeps the right and bottom edges inside the control. For
				// example, a 100x40 composite is outlined from pixel 0 to 99 across and 0 to 39
				// down.
				e.gc.drawRectangle(0, 0, rect.width-1, rect.height-1);
			}
		});
	}
}
