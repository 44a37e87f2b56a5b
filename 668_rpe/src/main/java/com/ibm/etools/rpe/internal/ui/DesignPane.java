package com.ibm.etools.rpe.internal.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * The widgets of the rich page editor's design pane. A scrolled composite holds the main composite; on it lie
 * the device frame, the design pane composite with the page area (where the DesignPaneController puts the
 * browser, with the transparent overlay above it that takes the mouse and keys), the vertical and horizontal
 * scroll bar composites of the page, and the in-place text editor (its container and text widget). The
 * controller places and sizes them for the design size.
 */
public class DesignPane {

	/**
	 * The design size meaning "no device: use all the space there is". Any size without a positive width and
	 * height stands for it (see DesignPaneController.setDesignPaneSize).
	 */
	public static final Point FULL_SCREEN = new Point(0, 0);

	private final RichPageEditor editor;

	private Point designSize = FULL_SCREEN;

	private ScrolledComposite scrolledComposite;
	private Composite mainComposite;
	private Canvas deviceBorder;
	private Composite designPaneComposite;
	private Composite pageAreaGroup;
	private Composite overlay;
	private Composite verticalScrollComposite;
	private Composite horizontalScrollComposite;
	private Composite textEditorContainer;
	private Text textEditorWidget;

	private final DeviceBorderHelper deviceBorderHelper = new DeviceBorderHelper();
	private InplaceTextEditorHelper textEditorHelper;

	public DesignPane(RichPageEditor editor) {
		this.editor = editor;
	}

	public RichPageEditor getEditor() {
		return editor;
	}

	/** Creates the design pane's widgets in the parent. */
	public void createPartControl(Composite parent) {
		scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		mainComposite = new Composite(scrolledComposite, SWT.NONE);
		scrolledComposite.setContent(mainComposite);

		deviceBorder = new Canvas(mainComposite, SWT.NONE);
		deviceBorder.addPaintListener(deviceBorderHelper);
		deviceBorder.setVisible(false);

		designPaneComposite = new Composite(mainComposite, SWT.NONE);
		pageAreaGroup = new Composite(designPaneComposite, SWT.BORDER);
		overlay = new Composite(pageAreaGroup, SWT.NO_BACKGROUND);

		verticalScrollComposite = new Composite(mainComposite, SWT.V_SCROLL);
		horizontalScrollComposite = new Composite(mainComposite, SWT.H_SCROLL);

		textEditorContainer = new Composite(mainComposite, SWT.NONE);
		textEditorContainer.setVisible(false);
		textEditorWidget = new Text(mainComposite, SWT.MULTI | SWT.WRAP);
		textEditorWidget.setVisible(false);
		textEditorHelper = new InplaceTextEditorHelper(this);

		designPaneComposite.moveAbove(deviceBorder);
	}

	public void dispose() {
		if (scrolledComposite != null && !scrolledComposite.isDisposed()) {
			scrolledComposite.dispose();
		}
	}

	public Point getDesignSize() {
		return designSize;
	}

	/** Sets the size of the page area (the device's screen), or FULL_SCREEN. */
	public void setDesignSize(Point size) {
		designSize = size;
	}

	/** @return whether the design pane uses all the space there is (no device size) */
	public boolean isFullScreenDeviceSize() {
		return designSize == null || designSize.x <= 0 || designSize.y <= 0;
	}

	public ScrolledComposite getScrolledComposite() {
		return scrolledComposite;
	}

	/** @return the size of the scrolled composite's client area (a new point each call) */
	public Point getScrolledCompositeSize() {
		Rectangle clientArea = scrolledComposite.getClientArea();
		return new Point(clientArea.width, clientArea.height);
	}

	public Composite getMainComposite() {
		return mainComposite;
	}

	public Canvas getDeviceBorder() {
		return deviceBorder;
	}

	public DeviceBorderHelper getDeviceBorderHelper() {
		return deviceBorderHelper;
	}

	public Composite getDesignPaneComposite() {
		return designPaneComposite;
	}

	public Composite getPageAreaGroup() {
		return pageAreaGroup;
	}

	public Composite getOverlay() {
		return overlay;
	}

	public Composite getVerticalScrollComposite() {
		return verticalScrollComposite;
	}

	public Composite getHorizontalScrollComposite() {
		return horizontalScrollComposite;
	}

	public Composite getTextEditorContainer() {
		return textEditorContainer;
	}

	public Text getTextEditorWidget() {
		return textEditorWidget;
	}

	public InplaceTextEditorHelper getTextEditorHelper() {
		return textEditorHelper;
	}
}
