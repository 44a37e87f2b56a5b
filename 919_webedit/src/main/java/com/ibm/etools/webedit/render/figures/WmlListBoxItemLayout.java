/*
 * Lays out a single entry of a WML list box. Each entry counts as one item; its 1-based index
 * comes from the parent layout's getListBoxItemIndexOf, and the width of that index written as
 * decimal digits is its bullet size. In setupBlock it narrows its block box by the list box's
 * recommended bullet size plus a spacing length, unless an ancestor style marks the list as
 * multiple. In endBlock it registers with the enclosing context and requests selection if the
 * parent layout reports its index as selected.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.style.HTMLStyle;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;

public class WmlListBoxItemLayout extends CssBlockFlowLayout
	implements IWmlListBoxItem {
	
	private int labelWidth;
	private boolean fMultiple;
	private boolean isRadioButton = false;
	
	/**
	 * 1-based entry number. getBulletPointSize sets it, and the list box calls that from its
	 * setupBlock; endBlock reads it for askSelected. It is -1 when the parent is not a list-box
	 * context.
	 */
	int index;
	
	
	public int getListBoxItemCount(IFigure owner) {
		return 1;
	}

	
	protected void setupBlock() {
		super.setupBlock();
		
		HTMLStyle style = (HTMLStyle)flowFigure.getStyle();
		if (style == null) {
			return;
		}
		// Item ユニットに対して multiple属性を取得
		for(HTMLStyle pstyle = style.getParentStyle(); pstyle != null; pstyle = pstyle.getParentStyle()) {
			// Any ancestor style with UI type 193 equal to 1 sets fMultiple and returns here, so
			// no bullet offset is applied and getLabelWidth returns 0.
			if (pstyle.getUIType(193) == 1) {
				
				fMultiple = true;
				return;
			}
		}
		fMultiple = false;
		
		LayoutManager layout = ((IFigure)flowFigure).getParent().getLayoutManager();
		if (layout instanceof IWmlListBoxContext) {
			
			if (isRadioButton) {
				if (flowFigure != null) {
					index = ((IWmlListBoxContext)layout).getListBoxItemIndexOf(flowFigure);
				}
				else {
					index = -1;
				}
				
				return;
			}
			
			// ULユニットからbullet point のサイズを取得し
			// 自身の座標・幅に反映
			labelWidth = ((IWmlListBoxContext)layout).getRecommendedBulletPointSize();
			// Example: a recommended size of 14 plus a spacing of 4 gives labelWidth 18, which
			// moves the block's recommended X 18 pixels right and reduces its width by 18. A size
			// of -1 means no bullets were measured, and the box is left as it is.
			if (labelWidth != -1) {
				int adjust_spacing = LengthUtil.getLengthByPixel(37, 0, 0, style.getLength(37), null);
				labelWidth = labelWidth + adjust_spacing;	// margin + bullet_size
				super.blockBox.setRecommendedX(super.blockBox.x + labelWidth);
				super.blockBox.setRecommendedWidth(super.blockBox.getInnerWidth() - labelWidth);		
			}
		}
	}

	
	public int getBulletPointSize(IFigure owner) {
		
		index = -1;
		LayoutManager layout = owner.getParent().getLayoutManager();
		if (layout instanceof IWmlListBoxContext) {
			// The bullet width is the width of the index digits in the owner's font, so index 12
			// measures the text "12".
			index = ((IWmlListBoxContext)layout).getListBoxItemIndexOf((IFlowFigure)owner);
			
			// Checkboxのサイズには数値部分の幅しか関与しない
			return FlowUtilities.getStringWidth(String.valueOf(index), owner.getFont());
		}
		
		return index;
	}
	
	
	protected int getLabelWidth() {
		
		int result = 0;
		
		if(!fMultiple) {
			
			result = labelWidth;
		}
		
		return result;
	}
	
	
	protected final boolean checkLayout() {
		return true;
	}
	
	protected final void endBlock() {
		IWmlListBoxContext context = null;
		try {
			context = (IWmlListBoxContext)this.context.getListBoxContext();
		}
		catch (NullPointerException e) {
		}
		catch (ClassCastException e) {
		}
		if (context != null) {
			context.addListBoxItem(this);
		}

		ICssFigure fragment = null;
		try {
			fragment = (ICssFigure)this.flowFigure;
		}
		catch (ClassCastException e) {
		}
		if (fragment != null) {
			
			IFigure parent = null;
			try {
				parent = (ICssFigure)((IFigure)fragment).getParent();
			}
			catch (ClassCastException e) {
				parent = null;
			}
			if (parent != null) {
				
				LayoutManager layout = parent.getLayoutManager();
				if (layout instanceof IWmlListBoxContext) {
					
					// The stored index decides selection: a selected entry asks its context to
					// record it, and the list box marks it later.
					if (((IWmlListBoxContext)layout).askSelected(index)) {
						context.requestSelectedOption(this);
					}
				}
			}
			// The figure's selection is reset to false here; choseSelected on the list box sets it
			// back to true for recorded entries.
			fragment.setSelectedOption(false);
		}
	
		super.endBlock();
	}

	public void expandListBoxItem(int width) {
		if (this.blockBox != null) {
			this.blockBox.width = width;
		}
	}

	public void setInversed() {
		ICssFigure fragment = null;
		try {
			fragment = (ICssFigure)flowFigure;
		}
		catch (ClassCastException e) {
			fragment = null;
		}
		if (fragment != null) {
			fragment.setInversed(true);
		}
	}
	
	public void setSelectedOption(boolean selected) {
		ICssFigure fragment = null;
		try {
			fragment = (ICssFigure)flowFigure;
		}
		catch (ClassCastException e) {
			fragment = null;
		}
		if (fragment != null) {
			fragment.setSelectedOption(selected);
		}
	}
}
