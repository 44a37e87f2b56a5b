package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Table layout used when the table floats: places the margin box against the left or right edge of
 * the float context and registers it as a float.
 */
class CssTableFloatLayout extends CssTableLayout {

	protected boolean checkLayout() {
		return true;
	}

	protected void endBlock() {
		ICssFigure cssFigure = null;
		try {
			cssFigure = (ICssFigure) flowFigure;
		}
		catch (ClassCastException e) {
		}

		// Outside a flow or float context the ordinary table layout applies.
		if (cssFigure == null || context == null) {	// not in a flow context
			super.endBlock();
			return;
		}

		ICssFloatContext floatContext = context.getFloatContext();
		if (floatContext == null) {		// not in float context
			super.endBlock();
			return;
		}

		// Sentinel for no style; it matches neither 5 nor 6, so no float placement happens.
		int positionType = 12345678;
		Style style = flowFigure.getStyle();
		if (style != null)
			positionType = style.getPositionType();

		int marginLeft = cssFigure.getLeftMargin();
		int marginRight = cssFigure.getRightMargin();

		// XXX: Set Owner for blockBox, child of compositeBox(need as default owner for caption box and outside boxes)
		((BlockInfo) blockBox).setOwner(flowFigure);

		prepareBlock();
		// Read after prepareBlock so the top reflects the block just prepared.
		int marginTop = context.getNextY(true);

		int outsideBoundsHeight = getOutsideBoundsHeight();

		marginBox.clear();

		// The margin box extends the block box by the horizontal margins; e.g. x=50, width=200
		// with margins 10 and 5 gives x=40, width=215.
		marginBox.x = blockBox.x - marginLeft;
		marginBox.y = blockBox.y;
		marginBox.width = blockBox.width + marginLeft + marginRight;
		marginBox.height = blockBox.height;
		// XXX: set marginBox owner
		((BlockInfo) marginBox).setOwner(flowFigure);

		// Pushes the table down by the height of boxes placed above it, such as a caption.
		if (outsideBoundsHeight != 0)
			((BlockInfo) blockBox).translateRecursive(0, outsideBoundsHeight);

		((CompositeBox)marginBox).add(blockBox);

		// should be after marginBox construction
		addOutsideBoxes(0, 0);
		BlockInfo captionBox = getCaptionBox();
		if (captionBox != null) {
			if (outsideBoundsHeight != 0)
				captionBox.translateRecursive(0, outsideBoundsHeight);

			// master composite(marginBox)
			((CompositeBox)marginBox).add(captionBox);
		}

		// adjust y according to m'top
		int adjX = 0;
		// Same vertical shift for both float sides: moves the margin box top onto the next
		// available y.
		int adjY = marginTop - marginBox.y;
		// Left float: margin box aligned to the left edge available at marginTop.
		if (positionType == 5) {
			adjX = floatContext.getLeft(marginTop) - marginBox.x;
			((BlockInfo) marginBox).translateRecursive(adjX, adjY);
			floatContext.addFloat(marginBox, 1);
			// recalculate availWidth
			context.checkAttachFloat(floatContext);
		}
		else if (positionType == 6) {
			// Right float aligns to the right edge only when the context expands width; otherwise
			// it is placed at the left edge.
			if (context.expandWidth())
				adjX = floatContext.getRight(marginTop) - marginBox.right();
			else
				adjX = floatContext.getLeft(marginTop) - marginBox.x;
			((BlockInfo) marginBox).translateRecursive(adjX, adjY);
			floatContext.addFloat(marginBox, 2);
			// recalculate availWidth
			context.checkAttachFloat(floatContext);
		}

		List fragments = flowFigure.getFragments();
		// Fragments are rebuilt from scratch each layout, so stale boxes from an earlier pass do
		// not remain.
		fragments.clear();

		List optionalFragments = cssFigure.getOptionalFragments();

		// blockBox may have been moved => need final bounds
		fragments.add(blockBox);
		optionalFragments.clear();
		optionalFragments.add(marginBox);
		// optionalFragments containing outside boxes
		List outsideBoxes = getOutsideBoxes();
		if (outsideBoxes.size() > 0)
			optionalFragments.add(outsideBoxes);	// outside boxes container

		// yyy: caption box or caption box'es are not included in fragment list
		if (captionBox != null || outsideBoxes.size() > 0) {
			// yyy: when float: (negative margin) at translation, there may be areas that are not to be clipped
			cssFigure.setClipWholeBounds(true);
		}
	}

	/**
	 * Starts an empty block at the next y inside the float context, sized to the width between the
	 * floats.
	 */
	protected void setupBlock() {
		if (flowFigure == null || context == null) {
			super.setupBlock();
			return;
		}

		ICssFloatContext floatContext = context.getFloatContext();
		ICssFigure cssFigure = null;
		try {
			cssFigure = (ICssFigure) flowFigure;
		}
		catch (ClassCastException e) {
		}

		if (cssFigure == null || floatContext == null) {
			super.setupBlock();
			return;
		}

		((CompositeBox)blockBox).clear();
		// XXX: set owner
		((BlockInfo)blockBox).setOwner(flowFigure);

		getOutsideBoxes().clear();

		// spacing outside the padding on each side
		int leftEdge = cssFigure.getLeftSpacing() - cssFigure.getLeftPadding();
		// Negative spacing minus padding is clamped so the block never starts left of the float
		// edge.
		leftEdge = Math.max(0, leftEdge);
		int rightEdge = cssFigure.getRightSpacing() - cssFigure.getRightPadding();
		rightEdge = Math.max(0, rightEdge);

		blockBox.y = context.getNextY(true);
		blockBox.x = floatContext.getLeft(blockBox.y) + leftEdge;
		((BlockInfo)blockBox).setRecommendedWidth(Math.max(0, floatContext.getRight(blockBox.y) - floatContext.getLeft(blockBox.y) - (leftEdge + rightEdge)));
		blockBox.setRecommendedX(blockBox.x);

		// to get height(because empty block)
		BlockInfo block = new BlockInfo();
		// XXX: set owner
		block.setOwner(flowFigure);
		// A zero-size child anchors the block's position so an empty table still has a defined
		// location and height.
		block.x = blockBox.x;
		block.y = blockBox.y;
		block.width = block.height = 0;
		((CompositeBox)blockBox).add(block);
	}
}
