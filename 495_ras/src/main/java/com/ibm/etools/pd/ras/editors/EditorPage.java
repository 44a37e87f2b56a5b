package com.ibm.etools.pd.ras.editors;

import com.ibm.etools.pd.ras.RASPluginImages;
import com.ibm.etools.pd.ras.util.RASWidgetFactory;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Scrollable;

/**
 * Editor page with a painted title heading above its content.
 */
public class EditorPage implements PaintListener {
	private String title = ""; //$NON-NLS-1$
	private Font titleFont;
	private int TITLE_HMARGIN = 10;
	private int TITLE_VMARGIN = 5;
	private Composite control;
	protected RASWidgetFactory factory;
	private int readOnly;

	private Color headingBackground;
	private Color headingForeground;
	private Image headingImage;
	private boolean headingVisible = true;

	/**
	 * Layout for the page content.
	 */
	static class PageLayout extends Layout {
		private final EditorPage page;

		PageLayout(EditorPage page) {
			this.page = page;
		}

		//@see Layout#computeSize(Composite, int, int, boolean)
		protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);
			int width = 0;
			int height = 0;
			Control c = composite.getChildren()[0];
			Point size = c.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			width = size.x;
			height = size.y;
			if(page.headingVisible) {
				height += page.getTitleHeight();
			}
			size = new Point(width, height);
			return size;
		}

		//@see Layout#layout(Composite, boolean)
		protected void layout(Composite composite, boolean flushCache) {
			Rectangle rect = ((Scrollable) composite).getClientArea();
			Control c = composite.getChildren()[0];
			int topMargin = page.headingVisible ? page.getTitleHeight() : 0;
			c.setBounds(rect.x, rect.y + topMargin, rect.width, rect.height - topMargin);
		}
	}


	/**
	 * Creates a page.
	 *
	 * @param factory
	 */
	public EditorPage(RASWidgetFactory factory) {
		this.factory = factory;
		titleFont = JFaceResources.getHeaderFont();
	}

	/**
	 * Creates the content of this page. 
	 *
	 * @param parent
	 * @return
	 */
	public Control getContent(Composite parent) {
		if(isWhiteBackground())
			setHeadingImage(RASPluginImages.getImage("page_banner.gif")); //$NON-NLS-1$
		Canvas canvas = new Canvas(parent, 0);

		canvas.setBackground(factory.getBackgroundColor());
		canvas.setForeground(factory.getForegroundColor());
		canvas.addPaintListener(this);
		canvas.setLayout(new PageLayout(this));
		Composite content = factory.createComposite(canvas);
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 1;
		content.setLayout(gLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		content.setLayoutData(gridData);
		createContent(content);
		control = canvas;
		return canvas;
	}

	/**
	 * Returns the control created using 
	 * <code>getContent(Composite)</code>, or <code>null</code> 
	 * if that method has not been called yet.
	 *
	 * @return
	 */
	public Control getContent() {
		return control;
	}

	/**
	 * Subclasses should override. Content is the page body area
	 * located below the title.
	 *
	 * @param parent
	 */
	protected void createContent(Composite parent) {
	}


	/**
	 * Returns the heading background color, or <code>null</code> if not set.
	 *
	 * @return
	 */
	public Color getHeadingBackground() {
		return headingBackground;
	}

	/**
	 * Returns the heading foreground color, or <code>null</code> if not set.
	 *
	 * @return
	 */
	public Color getHeadingForeground() {
		return headingForeground;
	}

	/**
	 * Returns the heading image, or <code>null</code> if not set.
	 *
	 * @return
	 */
	public Image getHeadingImage() {
		return headingImage;
	}

	/**
	 * Returns <code>false</code> if heading has been hidden,
	 * <code>true</code> otherwise.
	 *
	 * @return
	 */
	public boolean isHeadingVisible() {
		return headingVisible;
	}

	//@see PaintListener#paintControl(PaintEvent)
	public final void paintControl(PaintEvent event) {
		if (!headingVisible)
			return;
		GC gc = event.gc;
		paint((Control) event.widget, gc);
	}

	private void paint(Control control, GC gc) {
		Rectangle bounds = control.getBounds();
		int titleHeight = getTitleHeight();
		if (headingImage != null) {
			Rectangle irect = headingImage.getBounds();
			if (headingBackground != null) {
				gc.setBackground(headingBackground);
				gc.fillRectangle(0, 0, bounds.width, titleHeight);
			}
			if (SWT.getPlatform().equals("motif") == false) //$NON-NLS-1$
				gc.drawImage(headingImage, 0, 0);
			if (headingForeground != null)
				gc.setForeground(headingForeground);
			else
				gc.setForeground(factory.getForegroundColor());
			gc.setFont(titleFont);
			gc.drawText(getTitle(), TITLE_HMARGIN, TITLE_VMARGIN, true);

		} else { // has no heading image

			gc.setFont(titleFont);
			gc.setBackground(factory.getColor("__default__header__")); //$NON-NLS-1$
			gc.setForeground(factory.getForegroundColor());
			gc.drawText(getTitle(), TITLE_HMARGIN, TITLE_VMARGIN, true);
		}

	}

	/**
	 * Sets heading background or <code>null</code> for none.
	 *
	 * @param headingBackground
	 */
	public void setHeadingBackground(Color headingBackground) {
		this.headingBackground = headingBackground;
	}

	/**
	 * Sets heading foreground or <code>null</code> for none.
	 *
	 * @param headingForeground
	 */
	public void setHeadingForeground(Color headingForeground) {
		this.headingForeground = headingForeground;
	}

	/**
	 * Sets heading image or <code>null</code> for none.
	 *
	 * @param headingImage
	 */
	public void setHeadingImage(Image headingImage) {
		this.headingImage = headingImage;
	}

	/**
	 * Sets heading visibility.
	 *
	 * @param visible
	 */
	public void setHeadingVisible(boolean visible) {
		if (visible != headingVisible) {
			headingVisible = visible;
			if (control != null)
				control.layout(true);
		}
	}

	/**
	 * Returns the page title string
	 *
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	private int getTitleHeight() {
		int imgHeight = 0;
		if (headingImage != null && SWT.getPlatform().equals("motif") == false) { //$NON-NLS-1$
			Rectangle irect = headingImage.getBounds();
			imgHeight = irect.height;
		}
		GC gc = new GC(control);
		gc.setFont(titleFont);
		FontMetrics metrics = gc.getFontMetrics();
		int titleHeight = metrics.getHeight();
		gc.dispose();
		titleHeight += (TITLE_VMARGIN * 2);
		return Math.max(titleHeight, imgHeight);
	}

	private boolean isWhiteBackground() {
		Color bg = factory.getBackgroundColor();
		if (bg.getRed() != 255)
			return false;
		if (bg.getGreen() != 255)
			return false;
		if (bg.getBlue() != 255)
			return false;
		return true;
	}

	/**
	 * Sets page tite string.
	 *
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
		if (control != null)
			control.redraw();
	}
}
