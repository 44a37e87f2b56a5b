/*
 * Builds a scrollable property page: createPage disposes any earlier widgets, makes a root
 * composite with both scroll bars holding a grid-layout pane, lets the subclass fill the pane in
 * create, then packs the pane to record its preferred size and hooks resize and scroll listeners.
 * Scrolling moves the pane to negative offsets kept in scrollSize, so its content slides inside
 * root.
 */
package com.ibm.etools.siteedit.layout.proppage;

import com.ibm.etools.siteedit.sitetags.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.editor.internal.proppage.PropertyPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * Layout property page 
 */
public abstract class LayoutPropertyPage {
	private Composite root;
	private Composite pane;
	private Point preferredSize = null;
	/**
	 * Current scroll offsets in pixels, kept across resizes and clamped to the overflow so the
	 * content's far edge never leaves the visible area.
	 */
	private Point scrollSize = new Point(0,0); 
	/**
	 * シンプルGetter（変更禁止）
	 */
	public Composite getPane() {
		return pane;
	}
	/**
	 * シンプルGetter（変更禁止）
	 */
	public Composite getRoot() {
		return root;
	}
	
	/**
	 * 描画（子クラスで実装）
	 */
	public abstract void create();

	/**
	 * Widgetを作成して返す。
	 */
	protected Composite createArea(int numColumns, int spacing) {
		return PartsUtil.createPartComposite(getPane(), numColumns, spacing);
	}
	/**
	 * Separatorを作成して返す。
	 */
	protected Control createSeparator(String title){
		Composite area = createArea(2, 4);
		PartsUtil.createLabel(area, title, 0, null);
		PartsUtil.createSeparator(area);
		return area;
	}
	/**
	 * The order matters: create must run after preCreate so getPane returns the new pane, and
	 * postCreate measures only once the children exist.
	 */
	public void createPage(Composite parent) {
		preCreate(parent);
		create();
		postCreate();
	}
	/**
	 * 破棄
	 */
	public void dispose() {
		if (pane != null) {
			pane.dispose();
			pane = null;
		}
		if (root != null) {
			root.dispose();
			root = null;
		}
	}
	/**
	 * 同じタイトルの幅を揃える
	 */
	protected void alignTitleWidth(PropertyPart[] parts) {
		Control title;
		int width, titleMaxWidth = 0;
		if (parts == null) {
			return;
		}
		int indentWidth, indentUnit;
		// One "X" width in root's font is the unit per indent level, so indent 2 with an 8-pixel X
		// gives 16 pixels.
		indentUnit = PartsUtil.getTextExtent(getRoot(), "X").x; //$NON-NLS-1$
		for (int i = 0; i < parts.length; i++) {
			title = parts[i].getTitleControl();
			if (title != null) {
				width = title.computeSize(-1, -1).x;
				indentWidth = parts[i].getIndent() * indentUnit;
				if (indentWidth > 0) {
					width += indentWidth;
				}
				if (titleMaxWidth < width) {
					titleMaxWidth = width;
				}
			}
		}
		// Indented titles get the indent plus a smaller width hint so all titles end at the same
		// x; with a maximum of 120 and indent 16 the hint is 104.
		for (int i = 0; i < parts.length; i++) {
			title = parts[i].getTitleControl();
			if (title != null) {
				indentWidth = parts[i].getIndent() * indentUnit;
				if (indentWidth > 0) {
					PartsUtil.setHorizontalIndent(title, indentWidth);
					PartsUtil.setWidthHint(title, titleMaxWidth - indentWidth);
				} else {
					PartsUtil.setWidthHint(title, titleMaxWidth);
				}
			}
		}
	}
	final void handlePageHScroll() {
		ScrollBar hbar = root.getHorizontalBar();
		if (!hbar.isVisible()) {
			return;
		}
		// Stored so the next resize keeps the offset; the pane moves left by the selection.
		scrollSize.x = hbar.getSelection();
		Rectangle vr = pane.getBounds();
		pane.setBounds(-scrollSize.x, vr.y, vr.width, vr.height);
	}
	final void handlePageResized() {
		ScrollBar hbar = root.getHorizontalBar();
		ScrollBar vbar = root.getVerticalBar();
		int uv = root.getClientArea().width, lv = root.getClientArea().height;
		// Visibility is decided from the client area before the bars change, which is why the area
		// is read again below.
		hbar.setVisible(uv < preferredSize.x);
		vbar.setVisible(lv < preferredSize.y);
		// client area after the scroll bars have been shown or hidden
		int uw = root.getClientArea().width, lw = root.getClientArea().height;
		// How far the content overflows; preferred width 400 in a 300-pixel client area gives ui
		// 100, the largest horizontal offset.
		int ui = preferredSize.x - uw;
		int li = preferredSize.y - lw;
		// Pane bounds are set only when content is wider than root; a purely vertical overflow
		// leaves the pane untouched.
		if (ui > 0) {
			hbar.setMinimum(0);
			hbar.setMaximum(preferredSize.x);
			if (scrollSize.x > ui) {
				scrollSize.x = ui;
			}
			if (hbar.getSelection() != scrollSize.x) {
				hbar.setSelection(scrollSize.x);
			}
			hbar.setPageIncrement(uw);
			hbar.setThumb(uw);
			int x = preferredSize.x;
			int y = lw;
			if (li > 0) {
				vbar.setMinimum(0);
				vbar.setMaximum(preferredSize.y);
				if (scrollSize.y > li) {
					scrollSize.y = li;
				}
				if (vbar.getSelection() != scrollSize.y) {
					vbar.setSelection(scrollSize.y);
				}
				vbar.setPageIncrement(lw);
				vbar.setThumb(lw);
				y = preferredSize.y;
			}
			else {
				scrollSize.y = 0;
			}
			// The negative origin shifts the pane; without vertical overflow its height is just
			// the client height.
			Rectangle nv = new Rectangle(-scrollSize.x, -scrollSize.y, x, y);
			if (!pane.getClientArea().equals(nv)) {
				pane.setBounds(nv);
			}
		}
	}
	final void handlePageVScroll() {
		ScrollBar vbar = root.getVerticalBar();
		if (!vbar.isVisible()) {
			return;
		}
		scrollSize.y = vbar.getSelection();
		Rectangle vr = pane.getBounds();
		pane.setBounds(vr.x, -scrollSize.y, vr.width, vr.height);
	}
	/**
	 * エディタ再生成後に実行される。
	 */
	private void postCreate() {
		// Packing gives the natural size once, before listeners exist; preferredSize is not
		// recomputed afterwards.
		pane.pack();
		Rectangle rect = pane.getClientArea();
		preferredSize = new Point(rect.width, rect.height);
		root.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent event) {
				handlePageResized();
			}
		});
		root.getHorizontalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handlePageHScroll();
			}
		});
		root.getVerticalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handlePageVScroll();
			}
		});
	}	
	/**
	 * エディタ再生成のために初期化する。
	 */
	private void preCreate(Composite parent) {
		// Disposing first keeps repeated createPage calls from stacking old composites under
		// parent.
		dispose();
		int style = SWT.H_SCROLL | SWT.V_SCROLL;
		root = PartsUtil.createComposite(parent, style, null, null);
		GridLayout layout = new GridLayout();
		((GridLayout) layout).marginWidth = 3;
		((GridLayout) layout).marginHeight = 3;
		((GridLayout) layout).verticalSpacing = 3;
		((GridLayout) layout).horizontalSpacing = 3;
		pane = PartsUtil.createComposite(root, SWT.NULL, layout, null);
	}
}
