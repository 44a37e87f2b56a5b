/*
 * Edit part for DOM elements in a layout design view. It decides whether an "areapart" element
 * lacks usable shared content, and if so overlays an insert button, a smaller arrow button and an
 * area label on the viewer's "Button Layer". createFigure computes the shared state and builds the
 * overlays, and refreshVisuals adds them to or removes them from that layer. figureMoved, called
 * because this part listens to its container figure, lays the overlays out against the figure's
 * bounds and shows the button or the arrow depending on the space available. Clicking either one
 * opens a popup menu whose items run commands on the model node, while notifyChanged re-evaluates
 * the shared state and deactivate tears the overlays down.
 */
package com.ibm.etools.siteedit.layout.editpart;

import com.ibm.etools.draw2d.ActionEvent;
import com.ibm.etools.draw2d.ActionListener;
import com.ibm.etools.draw2d.ArrowButton;
import com.ibm.etools.draw2d.Button;
import com.ibm.etools.draw2d.Cursors;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.FigureListener;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.Label;
import com.ibm.etools.draw2d.Layer;
import com.ibm.etools.draw2d.LayoutManager;
import com.ibm.etools.draw2d.LineBorder;
import com.ibm.etools.draw2d.Viewport;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.RootEditPart;
import com.ibm.etools.gef.editparts.LayerManager;
import com.ibm.etools.gef.editpolicies.SelectionHandlesEditPolicy;
import com.ibm.etools.siteedit.layout.commands.LayoutChangeToSharedCommand;
import com.ibm.etools.siteedit.layout.commands.LayoutNewCommonJSPCommand;
import com.ibm.etools.siteedit.layout.editor.FileUtil;
import com.ibm.etools.webedit.commands.HTMLCommand;
import com.ibm.etools.webedit.editor.editpart.adapter.SubModelAdapter;
import com.ibm.etools.webedit.editpart.ElementEditPart;
import com.ibm.etools.webedit.editpart.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editpart.PartAnalyzer;
import com.ibm.etools.webedit.editpart.TextEditPart;
import com.ibm.etools.webedit.range.IRangeHandler;
import com.ibm.etools.webedit.render.figures.FigureFactory;
import com.ibm.etools.webedit.render.figures.ITextFigure;
import com.ibm.etools.webedit.selection.IHTMLSelectionMediator;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter;
import com.ibm.etools.webedit.utils.FileTypeUtil;
import com.ibm.sed.model.Notifier;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LayoutEditPart extends ElementEditPart implements
		FigureListener, ActionListener {

	/**
	 * Default area text. It is also the label's tooltip, and isUnshared resets the area text to it
	 * at the start of every check.
	 */
	private static final String MESSAGE_UNSHARED_AREA = "Content Area";

	/**
	 * Area text used when the content attribute names a file that does not exist or is not of kind
	 * 1.
	 */
	private static final String MESSAGE_INVALID_SHARED = "Insert failed: ";

	/**
	 * Installed in createEditPolicies; for "layout" elements it also supplies the primary drag
	 * policy.
	 */
	private LayoutXYLayoutEditPolicy layoutPolicy = null;

	/**
	 * A non-null value makes isTrackerAvailable true, which getTrackerTarget relies on.
	 */
	private SelectionHandlesEditPolicy resizePolicy = null;

	/**
	 * True only when resizePolicy is a LayoutXYConstraintEditPolicy, which guards the cast in
	 * setSelectionMediator.
	 */
	private boolean hasResizeTracker = false;

	private ITextFigure textFig = null;

	/**
	 * Cached result of isUnshared(). notifyChanged compares it with a fresh result to detect
	 * changes, and refreshVisuals reads it to add or drop the overlays.
	 */
	private boolean isUnshared = true;

	/**
	 * Refreshed on every getDesignTimeTagAdapter call, so hasVisualizer reflects only the latest
	 * lookup.
	 */
	private DesignTimeTagAdapter dtadapter = null;

	private String areaText = MESSAGE_UNSHARED_AREA;

	private Button button = null;

	private static final String BUTTON_LABEL = "Insert...";

	private static final String BUTTON_TOOLTIP = "Insert a common file";

	private ArrowButton arrow = null;

	/**
	 * Preferred button size plus margin, computed once in createButton and used by figureMoved to
	 * test whether the button fits.
	 */
	private int buttonWidth, buttonHeight;

	private Label label = null;

	/**
	 * Padding in pixels around the overlays and the container's edges.
	 */
	private int margin = 10;

	/**
	 * Owned by this part; it is disposed before being replaced and again in deactivate.
	 */
	private Image image = null;

	/**
	 * Shared handler for the button and the arrow. Without a viewer control it switches straight
	 * to an existing shared file; otherwise it pops up a menu offering the two choices.
	 */
	public void actionPerformed(ActionEvent event) {
		Control control = getViewer().getControl();
		if (control == null) // should not happen
		{
			Node node = (Node) getModel();
			HTMLCommand command = new LayoutChangeToSharedCommand(node);
			command.execute();
			return;
		}

		Menu menu = new Menu(control);

		// The menu is placed below the button: for a button at y 40 with height 20, point.y
		// becomes the display y of 40, plus 20.
		Point point = button.getLocation().getSWTPoint();
		point = control.toDisplay(point);
		Rectangle b2 = ((Figure) button).getBounds();
		point.y += b2.height;

		// The viewport's scroll offset is subtracted so the menu follows the scrolled content;
		// scrolled down 100, that y drops by 100.
		RootEditPart root = getRoot();
		if (root != null) {
			HTMLGraphicalViewer viewer2 = (HTMLGraphicalViewer) root
					.getViewer();
			if (viewer2 != null) {
				Viewport v = viewer2.getViewport();
				if (v != null) {
					com.ibm.etools.draw2d.geometry.Point vLoc = v
							.getViewLocation();
					point.x -= vLoc.x;
					point.y -= vLoc.y;
				}
			}
		}

		// item0 creates a new common file and item1 points the area at an existing one; each reads
		// the model node when selected.
		MenuItem item0 = new MenuItem(menu, SWT.PUSH);
		MenuItem item1 = new MenuItem(menu, SWT.PUSH);

		item0.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				Node node = (Node) getModel();
				HTMLCommand command = new LayoutNewCommonJSPCommand(node);
				command.execute();
			}
		});
		item1.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				Node node = (Node) getModel();
				HTMLCommand command = new LayoutChangeToSharedCommand(node);
				command.execute();
			}
		});
		item0.setText("New File...");
		item1.setText("Existing File...");
		menu.setLocation(point.x, point.y);
		menu.setVisible(true);
	}

	private void createButton(IFigure containerFig) {
		// Does nothing if the overlays already exist, there is no container, or no display can be
		// found.
		if (button != null || containerFig == null) {
			return;
		}
		Font font = null;

		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
			if (display == null) {
				return;
			}
		}

		font = JFaceResources.getDefaultFont();

		GC gc = new GC(display);
		gc.setFont(font);
		// The label text is measured in the default font and widened by 12 pixels for a drop-down
		// triangle. The height is kept at least 9 so the triangle's top y (height - 7) is never
		// negative.
		Point size = gc.textExtent(BUTTON_LABEL);
		size.x += 12;
		size.y = size.y < 9 ? 9 : size.y;
		gc.dispose();

		Color foreColor = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
		Color backColor = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);

		{
			// An 8-bit image with a two-entry palette of the widget background and foreground
			// colors; any earlier image is disposed first.
			RGB[] rgbs = new RGB[] { backColor.getRGB(), foreColor.getRGB() };
			ImageData data = new ImageData(size.x, size.y, 8,
					new PaletteData(rgbs));
			if (image != null) {
				image.dispose();
			}
			image = new Image(display, data);
		}

		image.setBackground(backColor);
		{
			GC imageGC = new GC(image);
			imageGC.setFont(font);
			imageGC.setBackground(backColor);
			imageGC.setForeground(foreColor);
			imageGC.fillRectangle(0, 0, size.x, size.y);
			imageGC.drawText(BUTTON_LABEL, 0, 0);

			// fillPolygon paints with the background color, so it is switched to the foreground.
			// For a 62x15 image the triangle is (52,8), (59,8), (55,12).
			imageGC.setBackground(foreColor);
			int tri[] = new int[6];
			tri[0] = size.x - 10; // x1
			tri[1] = size.y - 7; // y1
			tri[2] = size.x - 3; // x2
			tri[3] = size.y - 7; // y2
			tri[4] = size.x - 7; // x3
			tri[5] = size.y - 3; // y3
			imageGC.fillPolygon(tri);

			imageGC.dispose();
		}

		{
			button = new Button(image);
			button.setToolTip(new Label(BUTTON_TOOLTIP));
		}
		button.setFont(font);
		button.setCursor(Cursors.HAND);

		Dimension d = button.getPreferredSize();
		buttonWidth = d.width + margin;
		buttonHeight = d.height + margin;
		if (arrow == null) {
			arrow = new ArrowButton();
		}
		// Registering on the container makes figureMoved lay out the overlays; deactivate removes
		// the listener from getFigure().
		containerFig.addFigureListener(this);
		button.addActionListener(this);
		arrow.addActionListener(this);

		// The label shows the current area text, so the shared check must run before this.
		label = new Label();
		label.setFont(font);
		label.setText(getAreaText());
		label.setToolTip(new Label(MESSAGE_UNSHARED_AREA));
		label.setBorder(new LineBorder(2));
	}

	/**
	 * Returns a child EditPart of this EditPart.
	 * 
	 * @param model -
	 *            the children model associated with the EditPart
	 * @return the EditPart for the given model
	 */
	protected EditPart createChild(Object model) {
		EditPart part;
		Node node = (Node) model;

		int nodeType = node.getNodeType();

		// Text nodes get a TextEditPart, and every other node type gets another LayoutEditPart, so
		// nested elements behave the same way.
		if (nodeType == Node.TEXT_NODE) {
			part = new TextEditPart();
		} else {
			part = new LayoutEditPart();
		}

		part.setModel(model);

		return part;
	}

	/**
	 * Creates and installs EditPolicies for the EditPart: the input char
	 * policy, the layout policy and, for a layout element, the primary drag
	 * policy.
	 */
	protected void createEditPolicies() {
		EditPolicy policy = new LayoutEditPolicy();
		policy.setHost(this);
		installEditPolicy("input char", policy);
		layoutPolicy = new LayoutXYLayoutEditPolicy();
		layoutPolicy.setHost(this);
		installEditPolicy("LayoutEditPolicy", layoutPolicy);  
		// Only an element named "layout", compared case-insensitively, gets the primary drag
		// policy.
		if ( ((Node)getModel()).getNodeName().equalsIgnoreCase("layout") ) {  
		  installEditPolicy("PrimaryDrag Policy",			//$NON-NLS-1$
				              layoutPolicy.createChildEditPolicy(this));
		}  
		 
	}

	/**
	 * Creates a figure for this edit part.
	 */
	protected IFigure createFigure() {
		IFigure result = null;

		FigureFactory factory = FigureFactory.getInstance();
		// Returns null when no factory or no container figure is available.
		if (factory == null)
			return null;
		result = factory.createContainerFigure();
		if (result == null)
			return null;

		result.setOpaque(true);

		// Overlays are created only for unshared areas and are not yet on the layer;
		// refreshVisuals adds them.
		isUnshared = isUnshared();
		if (isUnshared) {
			createButton(result);
		}
		return result;
	}

	public void deactivate() {
		super.deactivate();

		// Remove myself as FigureListener
		IFigure parent = getFigure();
		// Undoes the listener added in createButton.
		if (parent != null)
			parent.removeFigureListener(this);

		// Remove and erase the button

		if (button != null) {
			// Each overlay is detached and nulled so a later refreshVisuals would rebuild it; the
			// image is disposed last, after the button that draws it is gone.
			button.removeActionListener(this);
			eraseFigure(button);
			button = null;
		}
		if (arrow != null) {
			arrow.removeActionListener(this);
			eraseFigure(arrow);
			arrow = null;
		}
		if (label != null) {
			eraseFigure(label);
			label = null;
		}
		if (image != null) {
			image.dispose();
			image = null;
		}

	}

	private void eraseFigure(IFigure f) {
		if (f == null) {
			return;
		}
		LayerManager lm = (LayerManager) getViewer().getEditPartRegistry().get(
				LayerManager.ID);
		// The figure is removed only if it is currently a child of the "Button Layer", then
		// erased.
		Layer q = (Layer) lm.getLayer("Button Layer");
		List children = q.getChildren();
		if (children != null && children.contains(f)) {
			q.remove(f);
		}
		f.erase();
	}

	/**
	 * @see com.ibm.etools.draw2d.FigureListener#figureMoved(IFigure)
	 */
	public void figureMoved(IFigure source) {

		// Nothing is laid out until all three overlays exist.
		if (button == null || label == null || arrow == null) {
			return;
		}

		Dimension d1, d2;

		Rectangle b1 = source.getBounds();

		{

			d2 = button.getPreferredSize();
			int w2 = d2.width + margin;

			// The button goes in the top-right corner and the label in the top-left, both inset by
			// margin.
			setConstraint(button, new Rectangle(b1.x + b1.width - buttonWidth
					- margin, b1.y + margin, w2, d2.height + margin));

			d1 = label.getPreferredSize();
			int w1 = d1.width + margin;

			setConstraint(label, new Rectangle(b1.x + margin, b1.y + margin, w1,
					d1.height + margin));

			// The full button is used only with margin room on both sides. With buttonWidth 80 and
			// buttonHeight 35, the bounds must be wider than 100 and taller than 55; in a 300-wide
			// figure at x 0, the button sits at x 300 - 80 - 10 = 210.
			if (buttonWidth + margin * 2 < b1.width
					&& buttonHeight + margin * 2 < b1.height) {
				// put button, hide arrow
				arrow.setVisible(false);

				button.setVisible(true);
				button.setLocation(new com.ibm.etools.draw2d.geometry.Point(
						b1.x + b1.width - buttonWidth - margin, b1.y + margin));

				label.setVisible(true);
				// The label shrinks when it would overlap the button. With a width of 150, w2 80
				// and w1 60, 170 > 150, so the width becomes 150 - 80 - 30 - 1 = 39.
				if (b1.width < w2 + w1 + margin * 3) {
					int width;
					width = b1.width - w2 - margin * 3 - 1;
					if (width < -1) {
						width = 0;
					}
					setConstraint(label, new Rectangle(b1.x + margin, b1.y
							+ margin, width, d1.height + margin));
					label.setPreferredSize(width, d1.height + margin);
				}
				label.setLocation(new com.ibm.etools.draw2d.geometry.Point(
						b1.x + margin, b1.y + margin));
			} else {
				// put arrow, hide button
				button.setVisible(false);
				label.setVisible(false);
				// The 15x15 arrow needs more than 35 pixels in each direction and is placed 20 +
				// margin from the right edge.
				if (b1.width > 15 + margin * 2 && b1.height > 15 + margin * 2) {
					arrow.setVisible(true);
					arrow.setSize(15, 15);
					arrow.setStyle(16);
					arrow.setDirection(4);
					arrow.setLocation(new com.ibm.etools.draw2d.geometry.Point(
							b1.x + b1.width - 20 - margin, b1.y + margin));

					// The label width is capped to leave room for the arrow, and the label is
					// shown only if that width is positive and the figure is tall enough.
					int width = w1;
					if (width > b1.width - 15 - margin * 3 - 1) {
						width = b1.width - 15 - margin * 3 - 1;
					}
					if (width > 0
							&& b1.height > d1.height + margin * 2) {
						label.setVisible(true);
						setConstraint(label, new Rectangle(b1.x + margin, b1.y
								+ margin, width, d1.height + margin));
					}
				} else {
					// Too small for either control, so all three overlays stay hidden.
					arrow.setVisible(false);
				}

			}
		}
	}

	private String getAreaText() {
		return areaText;
	}

	public DesignTimeTagAdapter getDesignTimeTagAdapter() {
		// The cache is cleared first, so a model that is not a Notifier yields null.
		dtadapter = null;
		Object model = getModel();
		if (model instanceof Notifier) {
			dtadapter = (DesignTimeTagAdapter) ((Notifier) model)
					.getAdapterFor(DesignTimeTagAdapter.class);
		}
		return dtadapter;
	}

	public IRangeHandler getRangeHandler() {
		return super.getRangeHandler();
	}

	public ElementEditPart getTrackerTarget() {
		if (isTrackerAvailable()) {
			return this;
		}
		// Walks up through ElementEditPart ancestors to the first with a tracker. It stops after
		// checking a tracker root and returns null if none qualifies or a non-ElementEditPart
		// parent is reached.
		EditPart container = getParent();
		while (container != null && (container instanceof ElementEditPart)) {
			ElementEditPart target = (ElementEditPart) container;
			if (target.isTrackerAvailable()) {
				return target;
			}
			if (PartAnalyzer.isTrackerRoot(target)) {
				break;
			}
			container = container.getParent();
		}
		return null;
	}

	public boolean hasVisualizer() {
		return dtadapter != null;
	}

	protected boolean isCaretEnabled() {
		Node node = (Node) getModel();
		// "areapart" elements never take a caret.
		if (node.getNodeName().equalsIgnoreCase("areapart")) {
			return false;
		}
		return super.isCaretEnabled();
	}

	public boolean isTrackerAvailable() {
		return resizePolicy != null;
	}

	private boolean isUnshared() {
		// Resetting first means a later shared result leaves the default text. Each call therefore
		// also rewrites areaText.
		setAreaText(MESSAGE_UNSHARED_AREA);
		Object obj = getModel();
		if (!(obj instanceof Node)) {
			return false;
		}
		Node node = (Node) obj;
		if (node == null) {
			return false;
		}
		if (!(node instanceof Element)) {
			return false;
		}
		String tagName = ((Element) node).getNodeName();
		// Non-"areapart" elements are shared. An areapart with empty content or "none" is unshared
		// with the default text. Content naming an existing kind-1 file is shared, and any other
		// file or a missing one is unshared with the failure text.
		if (tagName != null && tagName.compareToIgnoreCase("areapart") == 0) {
			String content = ((Element) node).getAttribute("content");
			if (content != null && content.length() > 0
					&& content.compareToIgnoreCase("none") != 0) {
				IFile file = FileUtil.getFile(node, content);
				if (file != null && file.exists()) {
					int kind = FileTypeUtil.whatKindOfFile(file.getFullPath());
					if (kind == 1) {
						return false;
					} else {
						setAreaText(MESSAGE_INVALID_SHARED); 				
						return true;
					}
				} else {
					setAreaText(MESSAGE_INVALID_SHARED);
					return true;
				}
			} else {
				return true; // treat as unshared for now
			}
		} else {
			return false;
		}
	}

	public void notifyChanged(Notifier notifier, int eventType,
			Object changedFeature, Object oldValue, Object newValue, int pos) {
		if (notifier != null && notifier instanceof Node) {
			if (eventType == 1) {
				Node node = (Node) notifier;
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) getModel();
					String oldValue1 = element.getAttribute("content");
					// This is true when the shared state changed, or when it was and still is
					// shared, so switching between two shared files also refreshes. Two unshared
					// results do nothing.
					if (isUnshared != isUnshared() || !isUnshared && !isUnshared()) {
						isUnshared = isUnshared();
						SubModelAdapter adapter = getSubModelAdapter();
						if (adapter != null
								&& adapter instanceof LayoutSubModelAdapter) {
							LayoutSubModelAdapter aadapter = (LayoutSubModelAdapter) adapter;
							// The content attribute read before re-evaluation is passed to the
							// adapter's refresh before the children are rebuilt.
							aadapter.refresh(oldValue1); // hide the current content
						}				
						refreshChildren();
					}
				}
			}
		}
		// Every notification is still forwarded to the superclass.
		super.notifyChanged(notifier, eventType, changedFeature, oldValue,
				newValue, pos);
	}

	private void setAreaText(String text) {
		areaText = text;
	}

	private void setConstraint(IFigure figure, Object constraint) {
		LayerManager lm = (LayerManager) getViewer().getEditPartRegistry().get(
				LayerManager.ID);
		// Silently does nothing if the layer manager, the "Button Layer" or its layout manager is
		// missing.
		if (lm == null) {
			return;
		}
		Layer q = (Layer) lm.getLayer("Button Layer");
		if (q == null) {
			return;
		}
		LayoutManager layoutManager = q.getLayoutManager();
		if (layoutManager == null) {
			return;
		}
		layoutManager.setConstraint(figure, constraint);
	}

	public void setResizeEditPolicy(SelectionHandlesEditPolicy policy) {
		resizePolicy = policy;
		// Only a LayoutXYConstraintEditPolicy enables selection-mediator forwarding.
		hasResizeTracker = resizePolicy != null
				&& resizePolicy instanceof LayoutXYConstraintEditPolicy;
	}

	public void setSelectionMediator(IHTMLSelectionMediator mediator) {
		// Ignored unless the resize policy is a LayoutXYConstraintEditPolicy.
		if (hasResizeTracker) {
			((LayoutXYConstraintEditPolicy) resizePolicy)
					.setSelectionMediator(mediator);
		}
	}

	protected void refreshVisuals() {

		IFigure figure = this.getFigure();

		if (figure == null) {
			return;
		}

		LayerManager lm = (LayerManager) getViewer().getEditPartRegistry().get(
				LayerManager.ID);
		Layer q = (Layer) lm.getLayer("Button Layer");
		// There are three cases: no overlays while unshared creates and adds them; existing
		// overlays while unshared are re-added if detached; existing overlays on the layer once
		// shared are detached and dropped.
		if (button == null) {
			if (isUnshared) {
				createButton(figure);
				q.add(button);

				q.add(arrow);

				q.add(label);
			}
		} else {
			if (isUnshared) {
				if (((Figure) button).getParent() == null) {
					q.add(button);
					q.add(arrow);
					q.add(label);
				}
			} else {
				if (q.equals(((Figure) button).getParent())) {
					if (button != null) {
						button.removeActionListener(this);
						eraseFigure(button);
						button = null;
					}
					if (arrow != null) {
						arrow.removeActionListener(this);
						eraseFigure(arrow);
						arrow = null;
					}
					if (label != null) {
						eraseFigure(label);
						label = null;
					}
				}
			}
		}
		// Style is updated in every case once the figure exists.
		updateStyle();
	}

}
