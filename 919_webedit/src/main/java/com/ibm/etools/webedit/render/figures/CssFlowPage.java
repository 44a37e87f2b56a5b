/*
 * Top-level flow container for a page. It lays out children with CssRootLayout, then postValidate
 * grows its bounds to cover the children, their margins and their whole bounds, and to at least
 * the viewport or an explicit available size. setBounds does not place the figure. Instead it
 * records the viewport client size as a hint and revalidates when that hint changes. Listeners
 * added in addNotify also revalidate when the root figure moves, or when a scroll range extent
 * changes, while no explicit size is set. The preferred and minimum size queries validate first
 * and push the resulting size into the viewport range maxima. Painting records the starting clip
 * and is handed to CssPagePainter.
 */
package com.ibm.etools.webedit.render.figures;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RangeModel;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * HTML ページドキュメントのトップレベルフローコンテナとなるクラス。
 */
class CssFlowPage extends FlowFigure implements IPageFlowFigure {
	/** 検証コール回数のカウンタ */
	public static int VALIDATIONS = 0;
	
	/**
	 * Explicit display size. When set, it takes priority over hintSize and the viewport, and it
	 * turns off the listener-driven revalidation.
	 */
	private Dimension availableSize = null;
	/**
	 * Last size recorded by setBounds, normally the viewport client area.
	 */
	private Dimension hintSize = null;
	private CssPagePainter painter = new CssPagePainter();
	/** スタックインデックス順に並べたスタック図形のリスト */
	private List fStack = null;
	/** css1, pseudo-elements に対応するマージントップ再セットを行うためのフラグ */
	private boolean overrideMarginTop = true;
	/** marginTop 再セットによって適用されたマージン幅 */
	private int calculatedMarginTop = 0;
	/** marginBottom 再セットによって適用されたマージン幅 */
	private int calculatedMarginBottom = 0;
	
	/**
	 * A single Rectangle reused by every paint call. getOriginalClip hands out this same instance,
	 * so its contents change on the next paint.
	 */
	private Rectangle originalClip = new Rectangle();

	/**
	 * コンストラクタ。
	 */
	public CssFlowPage() {
		super();
		setLayoutManager(new CssRootLayout());
	}
	
	/* 
	 * このページ自身の border を描画する。
	 */
	public void callPaintBorder(Graphics g) {
		// Exposes the protected paintBorder so that code outside this class can paint this page's
		// border.
		paintBorder(g);
	}

	/**
	 * ステイック図形のスタックをクリア
	 */
	public void clearStack() {
		fStack = null;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.IFigure#containsPoint(int, int)
	 */
	public boolean containsPoint(int x, int y) {
		return getBounds().contains(x, y);
	}
	
	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.IPageFlowFigure#isListBox()
	 */
	public final boolean isListBox() {
		return false;
	}

	/**
	 * Both scrollbar checks return false here. As a result, the available width always subtracts
	 * the vertical scrollbar width, and the available height is the plain viewport height.
	 */
	protected boolean isHScrollBarVisible() {
		return false;
	}
	
	protected boolean isVScrollBarVisible() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.FlowFigure#getAvailableHeight()
	 */
	public int getAvailableHeight() {
		// Priority order: explicit availableSize, then the setBounds hint, then the viewport
		// bounds.
		if (availableSize != null) {
			return availableSize.height;
		}else if (hintSize != null) {
			return hintSize.height;
		}else if (isHScrollBarVisible()) {
			return getViewport().getBounds().height + getHScrollBarHeight();
		}else{
			return getViewport().getBounds().height;
		}
	}
	
	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.FlowFigure#getAvailableWidth()
	 */
	public int getAvailableWidth() {
		if (availableSize != null) {
			return availableSize.width;
		}else if (hintSize != null) {
			return hintSize.width;
		}else if (isVScrollBarVisible()) {
			return getViewport().getBounds().width;
		}else{
			return getViewport().getBounds().width - getVScrollBarWidth();
		}
	}

	/**
	 * Validates the layout and reports the resulting bounds size. It returns null only if the
	 * layout manager has been removed, which makes the size queries fall back to the superclass.
	 */
	private Dimension calcSizeWithHint() {
		// レイアウトマネージャがある場合のみ validate して bounds のサイズを返す
		if (getLayoutManager() != null) {
			validate();
			return getBounds().getSize();
		}
		return null;
	}
	
	/**
	 * ステイック図形のスタックを取得
	 * @return スタック
	 */
	public List getStack() {
		return fStack;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.FlowFigure#getWhiteSpaceMode()
	 */
	public final int getWhiteSpaceMode() {
		return 0;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.IFigure#intersects(org.eclipse.draw2d.geometry.Rectangle)
	 */
	public boolean intersects(Rectangle rect) {
		// Reports an intersection with every rectangle, regardless of bounds.
		return true;
	}
	
	/**
	 * <code>paint()</code> 開始時の clip 領域を返す。
	 * 
	 * @return 表示エリア値を返す
	 * @see #paint(Graphics)
	 */
	public Rectangle getOriginalClip() {
		return originalClip;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Figure#paint(org.eclipse.draw2d.Graphics)
	 */
	public void paint(Graphics g) {
		if (painter != null) {
			if (g != null) {
				// The clip is captured before the painter runs, so later code can read the clip
				// that was in effect when painting began.
				g.getClip(originalClip);
			}
			painter.paint(g, this);
		}
	}
	
	/**
	 * オフセットが正しくセットされたあとに呼ばれる検証メソッド
	 */
	public void postValidate() {
		// Every flow child is post-validated first. For CSS figures, whole bounds are unioned into
		// stackBounds and margin-widened bounds into fixedBounds. Any other child contributes its
		// plain bounds to fixedBounds. Children that are not IFlowFigure are ignored.
		Rectangle intrinsicBounds = null;
		
		List children = getChildren();
		if (children != null) {
			Rectangle fixedBounds = null;
			Rectangle stackBounds = null;
			int size = children.size();
			for (int i = 0; i < size; i++) {
				IFlowFigure f;
				try {
					f = (IFlowFigure)children.get(i);
				} catch (ClassCastException e) {
					f = null;
				}
				if (f != null) {
					f.postValidate();
					if (f instanceof ICssFigure) {
						Rectangle cur = ((ICssFigure)f).getWholeBounds();
						if (cur != null) {
							if (stackBounds == null) {
								stackBounds = cur.getCopy();	// 複数回の union を考慮するため、必ずコピー
							}else{
								stackBounds.union(cur);
							}
						}
						
						// 左右マージンの分を fixedBounds に加算する
						cur = ((IFigure)f).getBounds().getCopy();	// 加工するため、必ずコピー
						int ml = ((ICssFigure)f).getLeftMargin();
						int mr = ((ICssFigure)f).getRightMargin();
						// Widens the bounds by both margins. For example, x 10, width 100, left
						// margin 5 and right margin 8 become x 5 and width 113.
						cur.x -= ml;
						cur.width += ml + mr;
						if (fixedBounds == null) {
							fixedBounds = cur;	// 既にコピーなのでそのまま使用
						}else{
							fixedBounds.union(cur);
						}
					}else{
						Rectangle cur = ((IFigure)f).getBounds();	// No Copy
						if (fixedBounds == null) {
							fixedBounds = cur.getCopy();	// 複数回の union を考慮するため、必ずコピー
						}else{
							fixedBounds.union(cur);
						}
					}
				}
			}
			if (fixedBounds != null) {
				// Extends the normal-flow area by the top and bottom margins recorded during this
				// validation through the setCalculated methods.
				fixedBounds.y -= calculatedMarginTop;
				fixedBounds.height += calculatedMarginTop + calculatedMarginBottom;
				if (stackBounds != null) {
					fixedBounds.union(stackBounds);
				}
				intrinsicBounds = fixedBounds;
			}else if (stackBounds != null) {
				intrinsicBounds = stackBounds;
			}
		}
		
		if (intrinsicBounds == null) {
			// When no child contributes bounds, the first fragment's bounds are used, so fragments
			// must not be empty at this point.
			BlockInfo bi = (BlockInfo)fragments.get(0);
			intrinsicBounds = new Rectangle(bi.getBounds());
		}
		
		Rectangle currentBounds = getBounds();
		if (currentBounds != null) {
			// Pins the left edge to the current x. For example, current x 0 and content x -20 with
			// width 300 give xOffset 20, producing x 0 and width 280.
			int xOffset = currentBounds.x - intrinsicBounds.x;
			int yOffset = currentBounds.y - intrinsicBounds.y;
			if (xOffset != 0) {
				intrinsicBounds.x += xOffset;
				intrinsicBounds.width -= xOffset;
			}
			// A negative yOffset means the content starts below the current y. For example,
			// current y 0 and content y 15 give -15, so the figure and intrinsicBounds move up by
			// 15. A positive offset instead pins the top and shrinks the height.
			if (yOffset < 0) {
				translate(0, yOffset);
				intrinsicBounds.translate(0, yOffset);
			}else if (yOffset > 0) {
				intrinsicBounds.y += yOffset;
				intrinsicBounds.height -= yOffset;
			}
		}
		
		// The page is never smaller than availableSize, or, when that is unset, the viewport
		// bounds.
		int w = availableSize != null ? availableSize.width : getViewport().getBounds().width;
		int h = availableSize != null ? availableSize.height : getViewport().getBounds().height;
		intrinsicBounds.width = Math.max(intrinsicBounds.width, w);
		intrinsicBounds.height = Math.max(intrinsicBounds.height, h);

		// Uses the two-argument form because the one-argument override below only records a size
		// hint and revalidates.
		setBounds(intrinsicBounds, true);	// intrinsic bounds としてセットする
	}

	/**
	 * 表示領域のサイズを明示的に変更したらその値をセット
	 * @param size を指定、null を指定した場合は具備のサイズを使う
	 */
	public void setAvailableSize(Dimension size) {
		// Copies the values into this object's own Dimension, so the caller's instance is not
		// kept.
		if (size != null) {
			if (availableSize == null) {
				availableSize = new Dimension(size);
			}else{
				availableSize.width = size.width;
				availableSize.height = size.height;
			}
		}else{
			availableSize = null;
		}
	}
	
	/**
	 * ステイック図形のスタックをセット
	 * @param list のスタックを指定
	 */
	public void setStack(List list) {
		// Sorts the given list itself, so the caller's list is reordered. Entries whose stack
		// index cannot be read compare as equal.
		fStack = list;
		// スタックインデックス値の昇順にソート (小さい方から順にペイントすることで上下関係を成立させるため)
		Collections.sort(fStack, new Comparator() {
			public int compare(Object o1, Object o2) {
				try {
					return ((ICssFigure)o1).getStackIndex() - ((ICssFigure)o2).getStackIndex();
				}catch (Exception e) {
				}
				return 0;
			}});
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.IFigure#validate()
	 */
	public void validate() {
		// Returns early when valid. Otherwise the margin state is reset before layout, so the
		// first top margin reported in this pass is the one kept.
		if (isValid()) {
			return;
		}
		overrideMarginTop = true;
		calculatedMarginTop = 0;
		calculatedMarginBottom = 0;
		super.validate();
		postValidate();
		// Counts only validations that actually ran layout.
		VALIDATIONS++;
	}

	/**
	 * css1 対応、pseudo element において取得されたマージン top 値によってマージン top を上書きする。
	 * @param marginTop を指定
	 */
	public void setCalculatedTopMargin(int marginTop) {
		// Only the first top margin reported per validation is kept, whereas for the bottom margin
		// the last value reported wins.
		if (overrideMarginTop) {
			overrideMarginTop = false;
			this.calculatedMarginTop = marginTop;
		}
	}

	/**
	 * css1 対応、pseudo element において取得されたマージン bottom 値によってマージン bottom を上書きする。
	 * @param marginBottom を指定
	 */
	public void setCalculatedBottomMargin(int marginBottom) {
		this.calculatedMarginBottom = marginBottom;
	}
	
	/**
	 * True only when the figure is in the current stack list, and false when no stack is set.
	 */
	public boolean isViewportAttached(IFigure f) {
		if (f != null) {
			List stack = getStack();
			if (stack != null) {
				if (stack.contains(f)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isMaskTarget() {
		return false;
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.Figure#getPreferredSize(int, int)
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		// validate 後の bounds のサイズを取得する
		Dimension result = calcSizeWithHint();
		if (result == null) {
			result = super.getPreferredSize(wHint, hHint);
		}
		// Keeps the scroll range maxima equal to the computed page size, so the scrollbars match
		// the content.
		validateRangeModel(result);
		return result;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.Figure#getMinimumSize(int, int)
	 */
	public Dimension getMinimumSize(int wHint, int hHint) {
		// validate 後の bounds のサイズを取得する
		Dimension result = calcSizeWithHint();
		if (result == null) {
			result = super.getMinimumSize(wHint, hHint);
		}
		validateRangeModel(result);
		return result;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.Figure#setBounds(org.eclipse.draw2d.geometry.Rectangle)
	 */
	public void setBounds(Rectangle r) {
		// The position of r is ignored. The size comes from the viewport client area, reduced by
		// the vertical scrollbar width when the scrollbar is not reported visible. r's size is
		// used only when there is no viewport or client area.
		Dimension d = null;
		IFigure vp = getViewport();
		if (vp != null) {
			Rectangle clientArea = vp.getClientArea();
			if (clientArea != null) {
				d = clientArea.getSize();
				if (!isVScrollBarVisible()) {
					d.width -= getVScrollBarWidth();	// 縦スクロールバーの幅を除く
				}
			}
		}
		if (d == null && r != null) {
			d = r.getSize();
		}
		// Revalidates only when the hint is new or changed. If both the hint and d are null, this
		// revalidates on every call.
		if (hintSize ==  null || (d != null && (d.width != hintSize.width || d.height != hintSize.height))) {
			hintSize = d;
			revalidate();
		}
	}

	/**
	 * add-notify時には、ルート figure と viewport の range model に
	 * 再検証のためのリスナーを登録する。
	 */
	public void addNotify() {
		// Registers the listeners only after the superclass has attached this figure, because
		// finding the root and the viewport needs the parent chain.
		super.addNotify();
		hookRootFigure();
		hookRangeModel();
	}

	/**
	 * ルート figure が移動した場合、availableSize が未設定なら revalidate する。
	 */
	private void hookRootFigure() {
		IFigure rootFigure = getRootFigure();
		if (rootFigure != null) {
			rootFigure.addFigureListener(new FigureListener() {
				public void figureMoved(IFigure source) {
					// Moving the root can change the viewport size. Revalidation happens only when
					// no explicit size is fixing the layout.
					if (availableSize == null) {
						revalidate();
					}
				}});
		}
	}

	/**
	 * レンジモデル監視を行うように調整
	 */
	private void hookRangeModel() {
		IFigure vp = getViewport();
		if (vp instanceof Viewport) {
			RangeModel hModel = ((Viewport)vp).getHorizontalRangeModel();
			if (hModel != null) {
				hModel.addPropertyChangeListener(new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						if (availableSize == null) {
							// availableSize が設定されていない場合だけ大小に対応
							if (evt.getSource() instanceof RangeModel) {
								String name = evt.getPropertyName();
								// An extent change means the visible width or height changed, so
								// the layout is recomputed.
								if ("extent".equals(name)) { //$NON-NLS-1$
									revalidate();
								}
							}
						}
					}});
			}
			RangeModel vModel = ((Viewport)vp).getVerticalRangeModel();
			if (vModel != null) {
				vModel.addPropertyChangeListener(new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						if (availableSize == null) {
							// availableSize が設定されていない場合だけ大小に対応
							if (evt.getSource() instanceof RangeModel) {
								String name = evt.getPropertyName();
								if ("extent".equals(name)) { //$NON-NLS-1$
									revalidate();
								}
							}
						}
					}});
			}
		}
	}

	/**
	 * Walks up the parent chain to the topmost ancestor, returning null when this figure has no
	 * parent.
	 */
	private IFigure getRootFigure() {
		IFigure result = null;
		IFigure f = getParent();
		while (f != null) {
			result = f;
			f = f.getParent();
		}
		return result;
	}

	/**
	 * range model の値を適切に調整して、スクロールバーの表示・非表示を制御する
	 * @param size
	 */
	private void validateRangeModel(Dimension size) {
		if (size != null) {
			IFigure vp = getViewport();
			if (vp instanceof Viewport) {
				RangeModel hModel = ((Viewport)vp).getHorizontalRangeModel();
				if (hModel != null) {
					// Updates a maximum only when it differs from the computed size.
					if (hModel.getMaximum() != size.width) {
						hModel.setMaximum(size.width);
					}
				}
				RangeModel vModel = ((Viewport)vp).getVerticalRangeModel();
				if (vModel != null) {
					if (vModel.getMaximum() != size.height) {
						vModel.setMaximum(size.height);
					}
				}
			}
		}
	}

}
