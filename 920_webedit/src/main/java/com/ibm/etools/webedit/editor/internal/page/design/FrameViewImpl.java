/*
 * Shows one frame of a frameset preview as an SWT canvas, with draggable sashes between its child
 * frames. The canvas is created lazily under the parent frame view's canvas or a given canvas.
 * When the frame node yields a page model, the canvas comes from a WysiwygView that renders the
 * page. Otherwise a centred label shows an error with a frame context menu. Releasing a sash
 * rewrites the frameset's rows or cols attribute through a command run by the editor. setOwner
 * must come before the canvas can take focus, since the focus listener calls the owner without a
 * null check.
 */
package com.ibm.etools.webedit.editor.internal.page.design;

import com.ibm.etools.webedit.commands.frame.ChangeFrameAttributesCommand;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.design.FrameAttributesAction;
import com.ibm.etools.webedit.editor.actions.design.NavigateFrameAction;
import com.ibm.etools.webedit.editor.actions.design.NewInFrameAction;
import com.ibm.etools.webedit.editor.actions.design.OpenInFrameAction;
import com.ibm.etools.webedit.frame.FrameLayoutNode;
import com.ibm.etools.webedit.frame.FrameNode;
import com.ibm.etools.webedit.frame.FramePageNode;
import com.ibm.etools.webedit.frame.FrameSetNode;
import com.ibm.etools.webedit.frame.FrameView;
import com.ibm.etools.webedit.frame.Length;

import java.text.MessageFormat;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Sash;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class FrameViewImpl implements FrameView {
	/**
	 * Created once by createCanvas and reused; it is reset to null only by dispose.
	 */
	private Canvas canvas;
	/**
	 * Exists only while getErrorPageString returns text; updateLabel creates and disposes it.
	 */
	private Label label;
	/**
	 * Once createViewer has run, this and viewer hold the same WysiwygView, so the canvas is that
	 * viewer's control.
	 */
	private WysiwygView canvasGenerator;
	private WysiwygView viewer;
	/**
	 * Kept in the order of the rectangles last passed to setSashes; selectSash uses neighbouring
	 * indexes as the drag bounds.
	 */
	private Sash[] rowSashes;
	private Sash[] colSashes;
	private PaintListener vSashPainter = new VSashPainter();
	private PaintListener hSashPainter = new HSashPainter();
	private SashHandler sashHandler = new SashHandler();
	/**
	 * Each constructor sets only one of these two; createCanvas replaces parentCanvas with the
	 * parent view's canvas when there is one.
	 */
	private FrameView parentFrameView;
	private Canvas parentCanvas;
	private FrameViewOwner owner;

	private FrameLayoutNode frameNode;
	
	class VSashPainter implements PaintListener {
		public void paintControl(PaintEvent e) {
			paintSash((Sash)e.widget, e.gc, SWT.VERTICAL);
		}
	}
	
	class HSashPainter implements PaintListener {
		public void paintControl(PaintEvent e) {
			paintSash((Sash)e.widget, e.gc, SWT.HORIZONTAL);
		}
	}
	
	/**
	 * SWT sends DRAG-detail events while a sash moves and a final event on release, so the
	 * attribute changes once per drag.
	 */
	class SashHandler implements SelectionListener {
	
		public void widgetDefaultSelected(SelectionEvent e) {
			// do nothing
		}
	
		public void widgetSelected(SelectionEvent e) {

			if(e.detail == SWT.DRAG)
				return;
			
			selectSash((Sash)e.widget, e.x, e.y, e.width, e.height);
		}
	
	}
	
	public FrameViewImpl(FrameView parent) {
		parentFrameView = parent;
	}
	
	public FrameViewImpl(Canvas parent) {
		parentCanvas = parent;
	}
	
	/**
	 * Joins each Length's text with commas and adds no trailing comma, e.g. two lengths give
	 * "a,b"; an empty array gives "".
	 */
	private String createAttr(boolean col, Length[] lens) {
		StringBuffer attr = new StringBuffer();
		for (int i = 0; i < lens.length; i++) {
			attr.append(lens[i].toString());
			if (i == lens.length - 1) break;
			attr.append(",");
		}
		
		return attr.toString();		
	}
	
	
	/**
	 * Does nothing after the first call; addmenu adds the no-content menu, which createViewer
	 * skips because the viewer sets its own menu.
	 */
	private void createCanvas(boolean addmenu) {
		if (canvas != null) return;
		if (canvasGenerator == null)
			canvasGenerator = new WysiwygView(getHTMLEditor());

		// getCanvas on the parent creates the parent's canvas first if needed, so nested frames
		// build from the outermost down.
		if (parentFrameView != null && parentFrameView instanceof FrameViewImpl) {
			parentCanvas = ((FrameViewImpl)parentFrameView).getCanvas();
		}
		canvasGenerator.createControl(parentCanvas);
		canvas = (Canvas)canvasGenerator.getControl();
		
		Color bg = canvas.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND);
		canvas.setBackground(bg);
		
		updateLabel();
		
		canvas.addFocusListener(new FocusListener() {
	        public void focusGained(FocusEvent e) {
	        	// Only leaf frames, with no child nodes, become the owner's active frame;
	        	// framesets just redraw.
	        	if (!isFrameSet()) {
					owner.setActiveFrame(FrameViewImpl.this);
					if (FrameViewImpl.this.canvas != null && !FrameViewImpl.this.canvas.isDisposed())
						FrameViewImpl.this.canvas.redraw();
	        	}
	        }
	        public void focusLost(FocusEvent e) {
				if (FrameViewImpl.this.canvas != null && !FrameViewImpl.this.canvas.isDisposed())
					FrameViewImpl.this.canvas.redraw();
	        }
	       });

		// Clicking gives the canvas focus, which fires the focus listener above and marks the
		// frame active.
		canvas.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				Canvas canvas = getCanvas();
				if (canvas != null && !canvas.isDisposed())
					canvas.setFocus();
			}
		});

		// Redraws on resize so the inset focus rectangle from paintCanvas tracks the new size.
		canvas.addControlListener(new ControlAdapter() {
	        public void controlResized(ControlEvent e) {
				if (FrameViewImpl.this.canvas != null && !FrameViewImpl.this.canvas.isDisposed())
					FrameViewImpl.this.canvas.redraw();
	        }
		});

		canvas.addPaintListener(new PaintListener() {
	        public void paintControl(PaintEvent e) {
				paintCanvas(e.gc);
	        }
		});
		
		if (addmenu) {
			createMenuForNoContentView(canvas);
		}
	}	
	
	/**
	 * Each item builds a fresh action on selection and runs it at once; the same menu builder
	 * serves both the canvas and the error label.
	 */
	private void createMenuForNoContentView(Control control) {
		Menu menu = new Menu(control);
		MenuItem mi = new MenuItem(menu, SWT.PUSH);
		mi.setText(ResourceHandler.Open_in__Frame____UI_);
		mi.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Action a = new OpenInFrameAction("page.openinframe", ResourceHandler.Open_in__Frame____UI_);
				a.run();
			}
		});
		mi = new MenuItem(menu, SWT.PUSH);
		mi.setText(ResourceHandler.UI_MENU_New_in_Fram_e_8);
		mi.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Action a = new NewInFrameAction("page.newinframe", ResourceHandler.UI_MENU_New_in_Fram_e_8);
				a.run();
			}
		});
		mi = new MenuItem(menu, SWT.SEPARATOR);
		mi = new MenuItem(menu, SWT.PUSH);
		mi.setText(ResourceHandler.UI_MENU_Ne_xt_Frame_9);
		mi.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Action a = new NavigateFrameAction("frame.next", ResourceHandler.UI_MENU_Ne_xt_Frame_9, true);
				a.run();
			}
		});
		mi = new MenuItem(menu, SWT.PUSH);
		mi.setText(ResourceHandler.UI_MENU_Pre_vious_Frame_10);
		mi.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Action a = new NavigateFrameAction("frame.prev", ResourceHandler.UI_MENU_Pre_vious_Frame_10, false);
				a.run();
			}
		});
		mi = new MenuItem(menu, SWT.SEPARATOR);
		mi = new MenuItem(menu, SWT.PUSH);
		mi.setText(ResourceHandler.UI_MENU_Frame_Attri_butes_2);
		mi.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Action a = new FrameAttributesAction("frame.attributes", ResourceHandler.Action_FRAME_ATTRIBUTES);
				a.run();
			}
		});

		if (control != null && !control.isDisposed())
			control.setMenu(menu);
	}
	
	/**
	 * Reuses existing sashes by index, creates extra ones and disposes the surplus. For example, 3
	 * originals and 2 rectangles give a new array holding the first two, and the third is
	 * disposed. Null or empty rects return null after disposing all originals.
	 */
	private Sash[] createSashes(Rectangle[] rects, Sash[] original, int orientation) {
		if (canvas == null) createCanvas(true);
		
		Sash[] newSashes = null;
		int r = 0;
		if (rects != null && rects.length > 0) {
			newSashes = original;
			// When the counts match, the original array is reused in place.
			if (original == null || rects.length != original.length)
				newSashes = new Sash[rects.length];
				
			for(r = 0; r < rects.length; r++) {
				newSashes[r] = (original == null || r >= original.length) ? new Sash(canvas, orientation) : original[r];
				PaintListener painter = orientation == SWT.HORIZONTAL ? hSashPainter : vSashPainter;
				// Removing before adding keeps each listener attached once, even to reused sashes.
				newSashes[r].removePaintListener(painter);
				newSashes[r].addPaintListener(painter);
				newSashes[r].removeSelectionListener(sashHandler);
				newSashes[r].addSelectionListener(sashHandler);
				// Zero-sized rectangles still get a one-pixel sash.
				newSashes[r].setBounds(rects[r].x, rects[r].y, Math.max(rects[r].width, 1), Math.max(rects[r].height, 1));
				newSashes[r].redraw();
			}
		}
		// dispose the sashes that are no longer needed
		if (original != null) {
			// r equals the number of rectangles handled (0 when none), so only sashes beyond the
			// new count are disposed.
			for(; r < original.length; r++)
				original[r].dispose();
		}
		return newSashes;	
	}
	
	/**
	 * The viewer becomes the canvas generator, so createCanvas then builds the canvas from the
	 * viewer's control. Without an editor the viewer gets no selection mediator or context menu.
	 */
	private void createViewer() {
		if (viewer != null) return;
		if (canvasGenerator == null)
			canvasGenerator = new WysiwygView(getHTMLEditor());

		viewer = canvasGenerator;
		
		HTMLEditor editor = getHTMLEditor();
		if (editor != null) {
			viewer.setSelectionMediator(editor.getSelectionMediator());
			createCanvas(false);
			DesignPageContextMenuProvider menuProvider = new DesignPageContextMenuProvider(editor, viewer);
			menuProvider.setSelectionMediator(editor.getSelectionMediator());
			viewer.setContextMenu(menuProvider);
		}
		else {
			createCanvas(false);
		}
		
		// Clears any FormLayout that updateLabel may have set during createCanvas.
		if (canvas != null && !canvas.isDisposed())
			canvas.setLayout(null);
	}

	/**
	 * The owner is told first, while the canvas still exists; disposing the canvas also disposes
	 * its label and sashes as SWT children.
	 */
	public void dispose() {
		if (owner != null) owner.frameDisposed(this);
		
		if (canvas != null && !canvas.isDisposed())
			canvas.dispose();
		
		canvas = null;
	}

	/**
	 * Creates the canvas with the no-content menu if needed, so it never returns null before
	 * dispose.
	 */
	Canvas getCanvas() {
		if (canvas == null) createCanvas(true);
		return canvas;
	}
	
	public Rectangle getClientArea() {
		if (canvas != null && !canvas.isDisposed())
			return canvas.getClientArea();
		return null;
	}

	/**
	 * Returns "" when there is nothing to show. Without a page node or src it returns the generic
	 * message. Code 1 is the default and gives the unreadable-URL message, and code 2 gives the
	 * infinite-loop message. Any other code gives "", which hides the label. With src "a.html" and
	 * code 2, MessageFormat puts "a.html" into placeholder {0}.
	 */
	private String getErrorPageString() {
		int error = 1;
		String src = null;

		FramePageNode pageNode = getFramePageNode();
		if (pageNode != null) {
			error = pageNode.getError();
			Element elm = pageNode.getElement();
			if (elm.hasAttribute("src")) {
				src = elm.getAttribute("src");
			}
		}
		
		if (src == null)
			return ResourceHandler._UI_FRAME_The_specified_URL_cannot_be_displayed_1;

		String errorString = "";
		switch(error) {
			case 1:
				errorString = ResourceHandler._UI_The_specified_URL_cannot_be_displayed_n_0__1;
				break;
			case 2:
				errorString = ResourceHandler._UI_FRAME_Specifying__s_file_will_cause_an_infinite_loop__therefore__you_cannot_specify_it_2;
				break;
		}

		if (errorString.length() > 0 && pageNode != null) 
			errorString = MessageFormat.format(errorString, new Object[] { src } );
		return errorString;
	}
	
	/**
	 * Returns null when no layout node has been set.
	 */
	FrameNode getFrameNode() {
		if (frameNode == null)
			return null;
		return frameNode.getFrameNode();
	}
	
	private FramePageNode getFramePageNode() {
		if (frameNode == null)
			return null;
		FrameNode n = frameNode.getFrameNode();
		if (n instanceof FramePageNode)
			return (FramePageNode)n;
		else
			return null;
	}

	private HTMLEditor getHTMLEditor() {
		if (owner == null) return null;
		return owner.getEditor();
	}
	
	/**
	 * Type 1 is handled as a frameset, and every other type is cast to FramePageNode.
	 */
	private IDOMModel getModel() {
		if (frameNode == null)
			return null;
		FrameNode n = frameNode.getFrameNode();
		if (n == null)
			return null;
		// a frameset node has no model of its own
		if (n.getType() == 1) 
			return null;
		FramePageNode fpn = (FramePageNode) n;
		return fpn.getModel();
	}

	WysiwygView getViewer() {
		return viewer;
	}

	/**
	 * Decided by whether the node has children, not by its type.
	 */
	private boolean isFrameSet() {
		if (frameNode == null)
			return false;
		FrameNode n = frameNode.getFrameNode();
		if (n == null)
			return false;
		return n.hasChildren();
	}
	
	/**
	 * Draws a focus rectangle inset 2 pixels, only for a leaf frame showing an error while its
	 * canvas has focus.
	 */
	private void paintCanvas(GC gc) {
		if (isFrameSet()) return;
		String error = getErrorPageString();
		if (error == null || error.length() == 0) return;

		if (canvas != null && !canvas.isDisposed() && canvas.getDisplay().getFocusControl() == canvas) {
			Rectangle rect = canvas.getBounds();
			gc.drawFocus(2, 2, rect.width - 4, rect.height - 4);
		}
	}
	
	/**
	 * Draws two highlight lines on the top or left edge and two dark lines on the opposite edge,
	 * giving each sash a bevelled look.
	 */
	private void paintSash(Sash sash, GC gc, int orientation) {
		Point size = sash.getSize();
		
		gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW));
		if (orientation == SWT.HORIZONTAL) {
			gc.drawLine(0, 0, size.x, 0);
			gc.drawLine(0, 1, size.x, 1);
		}
		else {
			gc.drawLine(0, 0, 0, size.y);
			gc.drawLine(1, 0, 1, size.y);
		}
		
		gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_DARK_SHADOW));
		if (orientation == SWT.HORIZONTAL) {
			gc.drawLine(0, size.y - 1, size.x, size.y - 1);
			gc.drawLine(0, size.y - 2, size.x, size.y - 2);
		}
		else {
			gc.drawLine(size.x - 1, 0, size.x - 1, size.y);
			gc.drawLine(size.x - 2, 0, size.x - 2, size.y);
		}
	}

	/**
	 * Runs when a sash drag ends and turns the drop point into new lengths for the frames on
	 * either side. It searches column sashes before row sashes, and unknown sashes are ignored.
	 */
	private void selectSash(Sash sash, int x, int y, int width, int height) {
		if (frameNode == null) return;

		Sash[] targetSashes = null;
		boolean updateCol = false;
		int found = -1;
		
		if (colSashes != null) {	
			for(int i = colSashes.length - 1; i >= 0; i--) {
				if (colSashes[i] == sash) {
					updateCol = true;
					found = i;
					targetSashes = colSashes;
					break;
				}
			}
		}

		if(found < 0 && rowSashes != null) {
			for(int i = rowSashes.length - 1; i >= 0; i--) {
				if (rowSashes[i] == sash) {
					updateCol = false;
					found = i;
					targetSashes = rowSashes;
					break;
				}
			}
		}
		
		if (found < 0) return;
		
		// allWidth is the client extent minus every sash's thickness, i.e. the space shared by the
		// frames.
		Rectangle rect = canvas.getClientArea();
		int allWidth = updateCol ? rect.width : rect.height;
		for (int i = 0; i < targetSashes.length; i++) {
			allWidth -= (updateCol ? targetSashes[i].getBounds().width : targetSashes[i].getBounds().height);
		}

		FrameNode fnode = getFrameNode();
		if (fnode == null) return;
		
		FrameSetNode fsnode;
		if (fnode.getType() == 1)
			fsnode = (FrameSetNode)fnode;
		else {
			fsnode = ((FramePageNode)fnode).getNestedFrameSet();
			if (fsnode == null) return;
		}
	
		Length[] lens = updateCol ? fsnode.getCols() : fsnode.getRows();
		
		if (lens.length <= found)
			return;
			
		Length[] newLength = new Length[lens.length];
		System.arraycopy(lens,0,newLength,0,lens.length);
		
		// space available between the neighbouring sashes
		int left, right;
		// left is the far edge of the previous sash, or 0; right is the start of the next sash, or
		// allWidth.
		if (found > 0) {
			Rectangle b = targetSashes[found - 1].getBounds();
			left = updateCol ? b.x + b.width : b.y + b.height; 
		}
		else {
			left = 0;
		}
		
		if (found + 1 < targetSashes.length) {
			Rectangle b = targetSashes[found + 1].getBounds();
			right = updateCol ? b.x : b.y; 
		}
		else {
			right = allWidth;
		}

		// The first frame's size is clamped to 1..(right-left-1). For example, left 0, right 300
		// and x 120 give 120.
		int newval = Math.max(1, (updateCol ? x : y) - left);
		if (newval >= right - left)
			newval = right - left - 1;

		// pixel lengths take the new size directly, percentages are scaled
		if (lens[found].getType() == 1) {
			newLength[found] = new Length(newval, 1);
		}
		else if (lens[found].getType() == 2) {
			Rectangle b = targetSashes[found].getBounds();
			int oldVal = Math.max(1, (updateCol ? b.x : b.y) - left);
			int lv = (lens[found].getValue() * newval) / oldVal;
			if (lv == 0 && newval > 0) lv = 1;
			newLength[found] = new Length(lv, 2);
		}
		
		// left now marks the far edge of the moved sash, where the next frame starts.
		left = updateCol ? (x + targetSashes[found].getBounds().width) : (y + targetSashes[found].getBounds().height);
		if (lens[found + 1].getType() == 1) {
			newLength[found + 1] = new Length(right - left, 1);
		}
		else if (lens[found + 1].getType() == 2) {
			// Two percent neighbours keep their sum, so 40% and 60% become 48% and 52%. A percent
			// next to a pixel frame takes its share of allWidth.
			if (lens[found].getType() == 2) {
				int lv = lens[found].getValue() + lens[found + 1].getValue() - newLength[found].getValue();
				if (lv < 0) lv = 0;
				newLength[found + 1] = new Length(lv, 2);
			}
			else {
				newLength[found + 1] = new Length(((right - left) * 100) / allWidth, 2);
			}
		}

		Element frameset = fsnode.getElement();
		// A new rows or cols attribute carries the joined lengths into the command, which the
		// editor executes against the frameset element.
		Attr attr = frameset.getOwnerDocument().createAttribute(updateCol ? "cols" : "rows");
		attr.setValue(createAttr(updateCol, newLength));
		ChangeFrameAttributesCommand command = new ChangeFrameAttributesCommand(null, fsnode.getElement(), attr);
		
		HTMLEditor editor = getHTMLEditor();
		editor.execCommand(command);
	}

	/**
	 * Creates the canvas if needed, so bounds can be set before any model exists.
	 */
	public void setBounds(Rectangle bounds) {
		createCanvas(true);
		if (canvas != null && !canvas.isDisposed())
			canvas.setBounds(bounds);
	}
	
	/**
	 * Ignored until a viewer exists, i.e. until a page model has been found.
	 */
	public void setMargins(int h, boolean hs, int v, boolean vs) {
		if(viewer != null)
			viewer.updateMargins(h, hs, v, vs);
	}
	
	/**
	 * The viewer is created and given a model only the first time a model is available; later
	 * nodes keep the existing viewer's model. The label is refreshed on every call.
	 */
	public void setFrameLayoutNode(FrameLayoutNode node) {
		frameNode = node;
		if (viewer == null) {
			IDOMModel model = getModel();
			if (model != null) {
				createViewer();
				if (viewer != null)
					viewer.setModel(model, null);
					
				hookPaletteViewer();
			}
		}
		updateLabel();
	}
	
	/**
	 * Must be set before the canvas or viewer is created, since the editor is obtained through the
	 * owner.
	 */
	void setOwner(FrameViewOwner o) {
		owner = o;
	}

	public void setSashes(Rectangle[] rows, Rectangle[] cols) {
		if (canvas == null) createCanvas(true);
		rowSashes = createSashes(rows, rowSashes, SWT.HORIZONTAL);
		colSashes = createSashes(cols, colSashes, SWT.VERTICAL);
	}
	
	/**
	 * Uses a FormLayout when a node is set but has no frame node, or for a page with no nested
	 * frameset; otherwise the layout is null. The label sits in a band from 35% to 65% of the
	 * height (offsets -10 and +10) with 5-pixel side margins.
	 */
	private void updateLabel() {
		if (canvas == null || canvas.isDisposed()) return;
		
		String errorString = getErrorPageString();
		if (errorString != null && errorString.length() > 0) {
			FrameNode fnode = getFrameNode();
			if ((fnode == null && frameNode != null) ||
				(fnode != null && 
				fnode.getType() == 2 && 
					((FramePageNode)fnode).getNestedFrameSet() == null)) {
					canvas.setLayout(new FormLayout());
			}
			else {
				canvas.setLayout(null);
			}
				
			if(label == null) {
				label = new Label(canvas, SWT.WRAP | SWT.CENTER);
				Color bg = canvas.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND);
				label.setBackground(bg);

				FormData fd = new FormData();
				fd.top = new FormAttachment(35, -10);
				fd.bottom = new FormAttachment(65, 10);
				fd.left = new FormAttachment(0, 5);
				fd.right = new FormAttachment(100, -5);
				label.setLayoutData(fd);
				// The label covers the canvas, so clicks on it pass focus to the canvas and it
				// gets the same context menu.
				label.addMouseListener(new MouseAdapter() {
					public void mouseDown(MouseEvent e) {
						if (FrameViewImpl.this.canvas != null && !FrameViewImpl.this.canvas.isDisposed())
							FrameViewImpl.this.canvas.setFocus();
					}
				});
				createMenuForNoContentView(label);
			}
			label.setText(errorString);
			label.setToolTipText(errorString);
			label.setVisible(true);
		}
		else {
		
			// With no error text the label is disposed, so the canvas shows only the viewer or
			// nothing.
			if(label != null) {
				label.dispose();
				label = null;
			}
		}
		
		
	}

	/**
	 * Returns -1 when no layout node is set.
	 */
	int getIndex() {
		if (frameNode == null) return -1;
		return frameNode.getIndex();
	}

	/**
	 * Returns null for a top-level frame, or when the parent is not a FrameViewImpl.
	 */
	FrameNode getParentFrameNode() {
		if (parentFrameView != null && parentFrameView instanceof FrameViewImpl) {
			return ((FrameViewImpl)parentFrameView).getFrameNode();
		}
		return null;
	}

	/**
	 * Uses viewer, so it must run after createViewer. The palette is attached only when both the
	 * editor's palette viewer and the viewer's edit domain exist.
	 */
	void hookPaletteViewer() {
		HTMLEditor editor = getHTMLEditor();
		if(editor != null) {
			PaletteViewer pview = editor.getHookedPaletteViewer();
			EditDomain domain = viewer.getEditDomain();
			
			if(pview != null && domain != null)
				domain.setPaletteViewer(pview);
		}
	}
}
