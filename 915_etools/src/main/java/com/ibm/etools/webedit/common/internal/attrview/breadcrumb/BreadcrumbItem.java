/*
 * Implements one crumb of a BreadcrumbViewer: a composite holding a padded text label and, for all
 * but the last crumb, a drawn triangle separator. Mouse, key and tab-traversal events on the label
 * are forwarded to the viewer as selection, jump and traverse calls. The hasFocus flag decides the
 * label's background image: a gradient rounded box for hover when unfocused, and a different one
 * for selection when focused. Call setLabelProvider before update, since update reads the provider
 * without a null check.
 */
package com.ibm.etools.webedit.common.internal.attrview.breadcrumb;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class BreadcrumbItem extends Item {
	
	/**
	 * Chooses which system colours make up the focus gradient.
	 */
	private static final boolean IS_OSX = Platform.OS_MACOSX.equals(Platform.getOS());
	private BreadcrumbViewer viewer;
	private ILabelProvider labelProvider;
	private Composite crumbComposite;
	private Label crumbText;
	private Label separator;
	/**
	 * Set by the label's focus events and by setFocus. Hover listeners check it so a hover image
	 * never replaces the selection background.
	 */
	private boolean hasFocus;

	public BreadcrumbItem(final BreadcrumbViewer viewer, Composite composite) {
		super(composite, 0);
		this.viewer = viewer;
		crumbComposite = new Composite(composite, 0);
		// Children inherit this composite's background by default.
		crumbComposite.setBackgroundMode(SWT.INHERIT_DEFAULT);
		crumbComposite.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		// Two columns: the label composite, then the separator when there is one.
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 2;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 2;
		crumbComposite.setLayout(layout);

		final Composite labelComposite = new Composite(crumbComposite, 0);
		layout = new GridLayout();
		layout.marginHeight = 2;
		layout.marginWidth = 4;
		labelComposite.setLayout(layout);
		labelComposite.setLayoutData(new GridData());
		crumbText = new Label(labelComposite, 0);
		crumbText.addMouseListener(new MouseAdapter() {
			
			public void mouseDown(MouseEvent e) {
				// A click selects this crumb in the viewer and moves keyboard focus to the label
				// composite, which receives the key and traversal events.
				viewer.setSelection(BreadcrumbItem.this);
				labelComposite.setFocus();
			}
		});
		crumbText.addMouseTrackListener(new MouseTrackAdapter() {
			
			public void mouseEnter(MouseEvent e) {
				if (!hasFocus) {
					// The hover image is sized to the label composite's current bounds.
					Rectangle bounds = labelComposite.getBounds();
					if (bounds != null) {
						Image image = getHoverBackground(bounds);
						labelComposite.setBackgroundImage(image);
					}
				}
			}
			
			public void mouseExit(MouseEvent e) {
				if (!hasFocus) {
					// The hover image is disposed on exit, because images are OS resources.
					Image image = labelComposite.getBackgroundImage();
					if (image != null) {
						labelComposite.setBackgroundImage(null);
						image.dispose();
					}
				}
			}
		});
		labelComposite.addListener(SWT.Traverse, new Listener() {
			
			public void handleEvent(Event event) {
				// Tab locates the viewer's container among its siblings and forces focus onto the
				// next sibling. doit is cleared only when that focus succeeds, and nothing happens
				// if the container is the last child.
				if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
					Composite container = viewer.getControl().getParent();
					Control[] children = container.getParent().getChildren();
					int i = 0;
					while (i < children.length) {
						// find the next one and massage focus
						if (children[i].equals(container) && i<(children.length-1)) {
							event.doit = !children[i+1].forceFocus();
							return;
						}
						i++;
					}
				}
				else if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					// Shift+Tab moves focus to the container.
					event.doit = !viewer.getControl().getParent().forceFocus();
				}
			}
		});
		labelComposite.addKeyListener(new KeyAdapter() {
			
			public void keyPressed(KeyEvent e) {
				switch(e.keyCode) {
					case SWT.ARROW_LEFT: {
						// MOD1 (Ctrl, or Command on macOS) with Left calls jump(true). A plain
						// Left steps with traverse(false). Right mirrors this with jump(false) and
						// traverse(true).
						if ((e.stateMask & SWT.MOD1) != 0)
							viewer.jump(true);
						else
							viewer.traverse(false);
					} break;
					case SWT.ARROW_RIGHT: {
						if ((e.stateMask & SWT.MOD1) != 0)
							viewer.jump(false);
						else
							viewer.traverse(true);
					} break;
					case SWT.HOME: {
						viewer.jump(true);
						// Clearing doit stops the default handling of Home and End.
						e.doit = false;
					} break;
					case SWT.END: {
						viewer.jump(false);
						e.doit = false;
					} break;
				}
			}
		});
		crumbText.addFocusListener(new FocusListener() {
			
			public void focusGained(FocusEvent e) {
				// The guard makes updateFocus run only on a real change of state.
				if (!hasFocus) {
					hasFocus = true;
					updateFocus();
				}
			}
			
			public void focusLost(FocusEvent e) {
				if (hasFocus) {
					hasFocus = false;
					updateFocus();
				}
			}
		});
	}
	
	Composite getControl() {
		return crumbComposite;
	}
	
	/**
	 * Safe to call repeatedly: the separator is created only when missing and disposed only when
	 * present.
	 */
	public void setAsLastItem(boolean isLast) {
		if (!isLast && separator == null) {
			drawImage();
		}
		else if (isLast && separator != null) {
			separator.dispose();
			separator = null;
		}
	}
	
	private void drawImage() {
		Display display = Display.getCurrent();
		// 8x10 image. In left-to-right layout the points 0,0 5,5 0,10 make a triangle whose tip is
		// at x=5, half way down. Right-to-left mirrors it.
		Image image = new Image(display, 8, 10);
		GC canvas = new GC(image);
		canvas.setAntialias(SWT.ON);
		int[] triangle = isLTR() ? new int[] {0,0, 5,5, 0,10} : new int[] {5,0, 0,5, 5,10};
		canvas.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BORDER));
		canvas.fillPolygon(triangle);
		separator = new Label(crumbComposite, 0);
		separator.setImage(image);
		separator.setLayoutData(new GridData());
		// Only the GC is freed here; the image stays on the separator label.
		canvas.dispose();
	}
	
	public void update() {
		// SafeRunner reports exceptions from the label provider instead of letting them escape.
		// The same text is used as the tooltip.
		SafeRunner.run(new SafeRunnable() {
			
			public void run() throws Exception {
				String text = labelProvider.getText(getData());
				crumbText.setText(text);
				crumbText.setToolTipText(text);
			}
		});
		// One-shot listener: on the next paint it sets or clears the selection image to match
		// hasFocus, then removes itself.
		crumbText.getParent().addPaintListener(new PaintListener() {
			
			public void paintControl(PaintEvent e) {
				Composite composite = (Composite)e.widget;
				if (hasFocus) {
					composite.setBackgroundImage(getSelectionBackground(composite.getBounds()));
				} else {
					Image image = composite.getBackgroundImage();
					if (image != null) {
						image.dispose();
						composite.setBackgroundImage(null);
					}
				}
				composite.removePaintListener(this);
			}
		});
	}
	
	public void setLabelProvider(ILabelProvider provider) {
		labelProvider = provider; 
	}
	
	public void dispose() {
		// The background image is freed before the widgets, because disposing a widget does not
		// dispose its images.
		Image image = crumbText.getParent().getBackgroundImage();
		if (image != null) {
			crumbText.getParent().setBackgroundImage(null);
			image.dispose();			
		}
		crumbComposite.dispose();
		super.dispose();
	}
	
	public void setFocus(boolean focus) {
		// Returns early if focus is unchanged, so the background is not redrawn.
		if (focus == hasFocus)
			return;
		hasFocus = focus;
		updateFocus();
	}
	
	private void updateFocus() {
		Display display = Display.getDefault();
		// Focused text takes the list background colour to contrast with the selection box. null
		// restores the default colour.
		Color foreground = hasFocus ? display.getSystemColor(SWT.COLOR_LIST_BACKGROUND) : null;
		final Composite parent = crumbText.getParent();
		crumbText.setForeground(foreground);
		if (hasFocus) {
			Rectangle bounds = parent.getBounds();
			if (bounds != null) {
				// A 0x0 size means the composite has not been laid out yet, so drawing waits for
				// its first paint. When a size exists, the old image is disposed before it is
				// replaced.
				if (bounds.width != 0 || bounds.height != 0) {
					Image image = getSelectionBackground(bounds);
					if (parent.getBackgroundImage() != null)
						parent.getBackgroundImage().dispose();
					parent.setBackgroundImage(image);
				} else {
					// not laid out yet, paint the background once it has a size
					parent.addPaintListener(new PaintListener() {
						
						public void paintControl(PaintEvent e) {
							Composite composite = (Composite) e.widget;
							composite.setBackgroundImage(getSelectionBackground(composite.getBounds()));
							composite.removePaintListener(this);
						}
					});
				}
			}
		} else {
			parent.setBackgroundImage(null);
		}
	}
	
	private Image getSelectionBackground(Rectangle bounds) {
		return drawHighlightBox(bounds, getFocusStartColor(), getFocusEndColor(), getFocusBorder());
	}
	
	/**
	 * Builds a new image of the given size with a vertical gradient from start (at y=-3) to end
	 * (at the bottom), filled and outlined as a rounded rectangle with radius 10. The -1 on width
	 * and height keeps the outline inside the image. The caller owns the image and must dispose
	 * it.
	 */
	private Image drawHighlightBox(Rectangle bounds, final Color start, final Color end, final Color outline) {
		Display display = Display.getCurrent();
		Image tile = new Image(display, bounds.width, bounds.height);
		GC canvas = new GC(tile);
		canvas.setAntialias(SWT.ON);
		Pattern pattern = new Pattern (display, 0, -3, 0, bounds.height, start, end);
		canvas.setBackgroundPattern(pattern);
		canvas.fillRoundRectangle(0, 0, bounds.width-1, bounds.height-1, 10, 10);
		canvas.setForeground(outline);
		canvas.drawRoundRectangle(0, 0, bounds.width-1, bounds.height-1, 10, 10);
		pattern.dispose();
		canvas.dispose();

		return tile;
	}
	
	private Image getHoverBackground(Rectangle bounds) {
		Display display = Display.getCurrent();
		return drawHighlightBox(bounds, display.getSystemColor(SWT.COLOR_LIST_BACKGROUND), display.getSystemColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT), display.getSystemColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND));	
	}
	
	/**
	 * On macOS the gradient runs from list background to title background. On other systems it
	 * runs from list selection text to list selection.
	 */
	private Color getFocusStartColor() {
		return IS_OSX ?  Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND) : Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT);
	}
	
	private Color getFocusEndColor() {
		return IS_OSX ? Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_BACKGROUND) : Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION);
	}
	
	private Color getFocusBorder() {
		return Display.getCurrent().getSystemColor( SWT.COLOR_LIST_SELECTION);
	}
	
	private boolean isLTR() {
		// True unless the parent has the RIGHT_TO_LEFT style.
		return (crumbComposite.getParent().getStyle() & SWT.RIGHT_TO_LEFT) == 0 ? true : false;
	}
}
