/*
 * Shows a scaled image of an HTML model on a canvas and draws frames around chosen DOM nodes over
 * it. setModel gives the model to the renderer and drops the cached image. Each paint then asks
 * the renderer for image data sized to the client area, builds one SWT Image from it, draws it,
 * adds a focus rectangle when focused, and outlines the focused nodes. Resizing and disposal
 * discard the cached image data, image and frame color, so the next paint rebuilds them.
 */
package com.ibm.etools.mdl.egl.ui.preview;

import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleControlAdapter;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Node;

public class HTMLPreviewControl extends Canvas {
	public static final int DEFAULT_WIDTH = 700;
	public static final int DEFAULT_HEIGHT = 700;
	String name;
	String shortcut;

	private HTMLThumbnailRenderer2 renderer = new HTMLThumbnailRenderer2();
	/**
	 * image and imagedata form a cache: prepareImage fills them and disposeImage clears them;
	 * image is always built from imagedata.
	 */
	private Image image;
	private ImageData imagedata;
	/**
	 * Raw list of org.w3c.dom.Node. setFocusedNodes stores it by reference, without copying.
	 */
	private List focusedNodes;
	private Color frameColor;

	public HTMLPreviewControl(Composite parent, int style) {
		super(parent, style);
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				HTMLPreviewControl.this.paintControl(e);
			}
		});

		// Accepting tab traversal lets keyboard focus move in and out of this canvas.
		addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				switch (e.detail) {
				case SWT.TRAVERSE_TAB_NEXT:
				case SWT.TRAVERSE_TAB_PREVIOUS:
					e.doit = true;
					break;
				}
			}
		});

		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
			}
		});

		addFocusListener(new FocusListener() {
			// Focus is drawn straight onto the control with a temporary GC rather than waiting for
			// a full repaint.
			public void focusGained(FocusEvent e) {
				Accessible accessible = getAccessible();
				if (accessible != null)
					accessible.setFocus(ACC.CHILDID_SELF);
				redrawFocus();
			}

			public void focusLost(FocusEvent e) {
				redrawFocus();
			}
		});

		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				onDispose();
			}
		});

		addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent event) {
				onResized();
			}
		});

		initAccessible();
	}

	/**
	 * @return ImageData to draw
	 */
	public ImageData getImageData() {
		// Returns the renderer's full-page image, not the scaled one shown here; null before any
		// model is set.
		if (null != renderer) {
			return renderer.getPageImageData();
		}
		return null;
	}

	public void setModel(XMLModel model) {
		// Old thumbnails are disposed so the renderer builds new ones for the new model.
		renderer.clear();
		renderer.setModel(model);

		// dispose resources
		disposeImage();
		// Tries to render now from the client area; before layout this can return false, and
		// paintControl retries.
		prepareImage(null);

		// redraw followed by update forces an immediate paint instead of a deferred one.
		redraw();
		update();
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShortCut(String shortcut) {
		this.shortcut = shortcut;
	}

	/**
	 * Returns true only when both imagedata and image exist. The area matters only when imagedata
	 * is missing; cached data is reused whatever the current size, which is why onResized clears
	 * it.
	 */
	private boolean prepareImage(Rectangle area) {
		if (null == imagedata) {
			if (null == area) {
				if (!isDisposed()) {
					area = getClientArea();
				}
			}

			// in this timing client area cannot get, so is null
			if (null == area) return false;

			// get current image data
			imagedata = renderer.getImageData(area.width, area.height);
			if (null == imagedata) return false;
		}

		if (null == image) {
			image = new Image(null, imagedata);
		}

		return true;
	}

	void paintControl(PaintEvent event) {
		Rectangle area = getClientArea();
		if (!prepareImage(area)) return;

		GC gc = event.gc;
		gc.getClipping();
		// Drawing is limited to the client area.
		gc.setClipping(0, 0, area.width, area.height);
		gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		// The image is drawn at its own size from the origin, not stretched. The renderer has
		// already sized it, possibly smaller than the area, to keep the page's aspect ratio.
		gc.drawImage(image, 0, 0, imagedata.width, imagedata.height, 0, 0, imagedata.width, imagedata.height);

		if (isFocusControl()) gc.drawFocus(1, 1, area.width, area.height);

		drawFocusedNodeForTarget(gc);
	}
	
	public void drawFocusedNode(GC gc){
		drawFocusedNodeForTarget(gc);
	}

	/**
	 * Uses target-size rectangles, which only the HTMLThumbnail path supplies, so no frames appear
	 * when the FrameThumbnail is in use.
	 */
	private void drawFocusedNodeForTarget(GC gc) {
		if (focusedNodes == null || focusedNodes.size() == 0)
			return;

		if (renderer == null)
			return;
		
		gc.setForeground(getFrameColor());
		gc.setLineWidth(2);

		for (int i = focusedNodes.size() - 1; i >= 0; i--) {
			List rects = renderer.getTargetNodeRects((Node) focusedNodes.get(i));
			if (rects != null) {
				org.eclipse.draw2d.geometry.Rectangle rect;
				for (int j = rects.size() - 1; j >= 0; j--) {
					rect = (org.eclipse.draw2d.geometry.Rectangle) rects.get(j);
					gc.drawRectangle(rect.x, rect.y, rect.width, rect.height);
				}
			}
		}
	}

	/**
	 * Draw2D variant that uses page-coordinate rectangles, for drawing over the full-size page
	 * image rather than the scaled thumbnail.
	 */
	public void drawFocusedNodeForPage(Graphics gc) {
		if (focusedNodes == null || focusedNodes.size() == 0)
			return;

		if (renderer == null)
			return;

		gc.setForegroundColor(getFrameColor());
		gc.setLineWidth(2);

		for (int i = focusedNodes.size() - 1; i >= 0; i--) {
			List rects = renderer.getNodeRects((Node) focusedNodes.get(i));
			if (rects != null) {
				org.eclipse.draw2d.geometry.Rectangle rect;
				for (int j = rects.size() - 1; j >= 0; j--) {
					rect = (org.eclipse.draw2d.geometry.Rectangle) rects.get(j);
					gc.drawRectangle(rect.x, rect.y, rect.width, rect.height);
				}
			}
		}
	}

	private void drawFocus(GC gc) {
		Rectangle area = getClientArea();
		gc.drawFocus(1, 1, area.width, area.height);
	}

	/**
	 * Created lazily from the plugin's frame color preference. disposeImage releases it, so the
	 * color is read again after a resize or a model change.
	 */
	private Color getFrameColor() {
		if (frameColor == null) {
			frameColor = new Color(Display.getCurrent(), TemplatePlugin.getDefault().getFrameColorPreference());
		}
		return frameColor;
	}

	/**
	 * The temporary GC is disposed in finally so that an exception while drawing does not leak it.
	 */
	private void redrawFocus() {
		GC gc = new GC(this);
		try {
			drawFocus(gc);
		} finally {
			gc.dispose();
		}
	}

	private void initAccessible() {
		Accessible accessible = getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {
			// The help text reuses the same name string.
			public void getName(AccessibleEvent e) {
				e.result = name;
			}

			public void getHelp(AccessibleEvent e) {
				getName(e);
			}

			public void getKeyboardShortcut(AccessibleEvent e) {
				e.result = shortcut;
			}
		});

		accessible.addAccessibleControlListener(new AccessibleControlAdapter() {
			// The control exposes no accessible children, so selection and hit-testing report
			// none.
			public void getSelection(AccessibleControlEvent e) {
				e.childID = ACC.CHILDID_NONE;
			}

			public void getChildAtPoint(AccessibleControlEvent e) {
				e.childID = ACC.CHILDID_NONE;
			}

			public void getLocation(AccessibleControlEvent e) {
				Rectangle area = getClientArea();
				if (area != null) {
					// Location is reported in display coordinates, with the client area's size.
					Point pt = toDisplay(new Point(0, 0));
					e.x = pt.x;
					e.y = pt.y;
					e.width = area.width;
					e.height = area.height;
				}
			}

			public void getChildCount(AccessibleControlEvent e) {
				e.detail = 0;
			}

			public void getRole(AccessibleControlEvent e) {
				e.detail = ACC.ROLE_CLIENT_AREA;
			}

			public void getState(AccessibleControlEvent e) {
				e.detail = ACC.STATE_READONLY;
				if (isFocusControl()) {
					e.detail |= ACC.STATE_FOCUSED;
				}
			}
		});
	}

	/**
	 * Releases only the renderer's thumbnails. The cached image stays on screen until the next
	 * model change or resize.
	 */
	public void disposeThumbnail() {
		if (null != renderer) {
			renderer.clear();
		}
	}

	private void onDispose() {
		// renderer.dispose also closes any Display the renderer created for itself.
		renderer.dispose();
		disposeImage();
	}

	final void onResized() {
		// flush Image
		disposeImage();
	}

	private void disposeImage() {
		// imagedata holds no OS resource, so it is only dropped; image and frameColor are
		// disposed.
		if (null != imagedata) {
			imagedata = null;
		}

		if (null != image) {
			image.dispose();
			image = null;
		}

		if (null != frameColor) {
			frameColor.dispose();
			frameColor = null;
		}
	}

	public void setFocusedNodes(List nodes) {
		focusedNodes = nodes;
		// Schedules a repaint in which paintControl frames the new nodes.
		redraw();
	}
}
