package com.ibm.etools.webedit.range.handlers;

import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.range.CaretHint;
import com.ibm.etools.webedit.range.EditPartRange;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.xve.renderer.figures.CaretHandler;
import com.ibm.etools.xve.renderer.figures.IFlowFigure;
import com.ibm.etools.xve.renderer.figures.ITextFigure;
import com.ibm.etools.xve.renderer.internal.bidi.BidiTool;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.w3c.dom.Text;

/**
 * Range handler for a text edit part; the figure is treated as an ITextFigure and a CaretHandler,
 * and the part as a NodeEditPart over a DOM Text node.
 */
public class TextRangeHandler extends AbstractRangeHandler {

	TextRangeHandler(GraphicalEditPart editPart) {
		super(editPart);
	}

	/**
	 * Clears the text selection of the figure.
	 */
	public void clearSelection() {
		ITextFigure tf = (ITextFigure) viewObject.getFigure();
		tf.clearSelection();
	}

	/**
	 * Returns the length of the original text.
	 *
	 * @return the length
	 */
	public int getLastOffset() {
		ITextFigure tf = (ITextFigure) viewObject.getFigure();
		return tf.getOriginalText().length();
	}

	/**
	 * In flow figures whose white space mode is not 1, a typed space may be dropped or may only
	 * move the caret, so that runs of spaces do not pile up where they would collapse on
	 * rendering.
	 */
	public void insertChar(CaretHint hint, char c, HTMLSelectionMediator rangeMediator) {
		if (Character.isSpaceChar(c)) {
			GraphicalEditPart parent = (GraphicalEditPart) viewObject.getParent();
			IFigure fig = parent.getFigure();
			if ((fig instanceof IFlowFigure) && (((IFlowFigure) fig).getWhiteSpaceMode() != 1)) { // white space mode 1 keeps spaces as typed
				EditPartRange range = hint.getRange();
				EditPart startPart = range.getStartObject();
				EditPart endPart = range.getEndObject();
				// Only a collapsed or single-node range is handled; a range spanning two parts
				// returns without inserting anything.
				if (startPart == null || endPart == null || (startPart != endPart))
					return; // inserting empty space between different text
				int startOffset = range.getStartOffset();
				int endOffset = range.getEndOffset();
				// case : space before text
				// at the start of the text node
				if (0 == startOffset || 0 == endOffset) {
					List children = startPart.getParent().getChildren();
					int index = children.lastIndexOf(startPart) - 1;
					for (; 0 <= index; index--) { // search back; a block ends the search with no insert, text stops it
						EditPart ep = (EditPart) children.get(index);
						if (PartAnalyzer.isVisible(ep)) {
							if (PartAnalyzer.isBlock(ep))
								return;
							if (PartAnalyzer.isText(ep) || PartAnalyzer.isInlineText(ep))
								break;
						}
					}
					if ((index < 0) && (PartAnalyzer.isBlock(parent) || PartAnalyzer.isInlineBlock(parent)))
						return;
				}
				// case : space after text
				if (startOffset == endOffset) {
					// The processed text is the text after white space handling, so the original
					// offset is mapped into it with getProcessedIndex before any character is
					// checked.
					String s = ((ITextFigure) ((GraphicalEditPart) endPart).getFigure()).getProcessedText();
					if (s != null) {
						int i = ((ITextFigure) ((GraphicalEditPart) endPart).getFigure()).getProcessedIndex(endOffset);
						// When a space already follows the caret, the caret steps over it instead
						// of adding a second space; a next offset of zero or less falls through to
						// a normal insert.
						if (0 <= i && i < s.length() && Character.isSpaceChar(s.charAt(i))) {
							CaretHandler ch = (CaretHandler) viewObject.getFigure();
							int offset = ch.getNextOffset(endOffset);
							if (offset > 0) {
								// with real offset
								hint.getRange().setSelection(endPart, offset, endPart, offset, endPart);
								return;
							}
						} else if (0 < i && i < s.length() + 1 && Character.isSpaceChar(s.charAt(i - 1))) {
							return;
						}
					}
				}
			}
		}
		super.insertChar(hint, c, rangeMediator);
	}

	/**
	 * Moves the caret to the next line.
	 *
	 * @param hint CaretHint
	 * @return offset, or -1 for failed.
	 */
	public int moveCaretDown(CaretHint hint) {
		hint.setEditPart(viewObject);
		if (!hint.canEdit()) {
			// not editable here: give up if the caret is local or the parent is not editable either
			if (hint.isCaretLocal() || !hint.canEdit(viewObject.getParent()))
				return -1;
		}
		if (!PartAnalyzer.canHaveCursor(viewObject))
			return -1;

		Object rects[] = hint.getFragments(viewObject).toArray();
		Point point = new Point(0, 0);
		int topY = hint.getBasePosition().y;
		Rectangle topRect = null;
		int offset = -1;

		// With bidi, fragments in one row are not ordered by x, so the whole target row is
		// scanned. The first choice is a fragment containing x, then the rightmost one ending left
		// of x, then the leftmost one starting right of x.
		if (BidiTool.getInstance().isBidiEnabled()) {
			int i = -1;
			int iSize = rects.length;
			while (++i < iSize) {
				if (rects[i] == null) {
					continue;
				}
				if (((Rectangle) rects[i]).y > hint.getBasePosition().y) {
					break;
				} else {
					topY = ((Rectangle) rects[i]).bottom() - 1;
				}
			}
			if (i < iSize) {
				Rectangle topRect1 = (Rectangle) rects[i];
				if (topRect1 != null) {
					Rectangle rect1 = null;
					Rectangle rect2 = null;
					int offset1 = i;
					int offset2 = i;
					int x = hint.getBasePosition().x;
					// Step back one so the pre-increment in the loop revisits the first fragment
					// of the row.
					i--;
					while (++i < iSize) {
						Rectangle r = (Rectangle) rects[i];
						if ((r == null) || !isInSameRow(r, topRect1)) {
							continue;
						} else if (x < r.x) {
							if ((rect2 == null) || rect2.x > r.x) {
								rect2 = r;
								offset2 = i;
							}
						} else if (r.right() > x) {
							topRect = r;
							offset = i;
							break;
						} else if ((rect1 == null) || rect1.right() < r.right()) {
							rect1 = r;
							offset1 = i;
						}
					}
					if (topRect == null) {
						if (rect1 != null) {
							topRect = rect1;
							offset = offset1;
						} else if (rect2 != null) {
							topRect = rect2;
							offset = offset2;
						}
					}
				}
			}
		} else {
			for (int i = 0; i < rects.length; i++) {
				Rectangle r = (Rectangle) rects[i];
				// like a br tag(IBM-EXTENSION)
				if (r.isEmpty() && (i < rects.length - 1)) {
					Rectangle nrect = (Rectangle) rects[i + 1];
					if (isInSameRow(r, nrect))
						continue;
				}

				if (r.y > hint.getBasePosition().y) {
					if ((topRect == null) || isInSameRow(topRect, r)) {
						topRect = r; // update topRect

						offset = i;
						// Stop at the first fragment in the row that reaches past x; otherwise
						// keep the last one so far, and the caret is clamped to its right end.
						if ((i == rects.length - 1) || r.right() > hint.getBasePosition().x)
							break;

					} else {
						break; // we are already out of the first row
					}
				} else {
					topY = r.bottom() - 1;
				}
			}
		}

		if (topRect != null) {
			point.x = hint.getBasePosition().x;
			if (point.x < topRect.x) {
				point.x = topRect.x;
			}
			if (point.x >= topRect.right()) {
				// The last pixel of a non-empty rectangle is right() - 1; a zero-width rectangle
				// keeps right(), and only a real fragment sets the right-edge flag.
				point.x = (topRect.width == 0) ? topRect.right() : topRect.right() - 1;
				if (topRect.width > 0)
					hint.setRightEdge(true);
			}
			point.y = (topRect.height == 0) ? topRect.bottom() : topRect.bottom() - 1;

			// at the first or last fragment and outside it horizontally: try the neighbouring part first
			if ((offset == 0 || offset == rects.length - 1) && ((topRect.x > hint.getBasePosition().x) || (hint.getBasePosition().x >= topRect.right()))) {
				hint.setBasePosition(hint.getBasePosition().x, topY);
				int rc = goToNeighbor(hint, viewObject, topRect, (hint.getBasePosition().x >= topRect.right()), hint.getBasePosition().x, true, 4);
				if (rc >= 0)
					return rc;
			}

			hint.setBasePosition(point.x, point.y);
			return moveCaretTo(hint);
		}
		return -1;
	}

	/**
	 * Moves the caret to the end of the text fragment.
	 *
	 * @param hint CaretHint
	 * @return offset, or -1 for failed.
	 */
	public int moveCaretEnd(CaretHint hint) {
		hint.setEditPart(viewObject);
		if (!PartAnalyzer.canHaveCursor(viewObject))
			return -1;

		// The caret goes to the end of the row holding the caret, or the row matching the last
		// rect remembered by a previous handler. Fragments in the same row are skipped until the
		// last one in that row.
		Object rects[] = hint.getFragments(viewObject).toArray();
		Rectangle lastRect = hint.getLastRect();
		boolean contains = false;
		for (int i = 0; i < rects.length; i++) {
			Rectangle r = (Rectangle) rects[i];
			if (!contains)
				contains = (r.y <= hint.getCaretPosition()) && (hint.getCaretPosition() < r.bottom());
			if (i < rects.length - 1) {
				Rectangle nrect = (Rectangle) rects[i + 1];
				if (isInSameRow(r, nrect)) {
					continue;
				}
			}
			if ((lastRect != null) && isInSameRow(lastRect, r))
				contains = true;
			if (contains) {
				// On the last row, when the next sibling is editable and not a line break, the end
				// lies in that sibling; the row is remembered in lastRect and -1 lets the search
				// continue there.
				if (i == rects.length - 1) {
					EditPart checkPart = null;
					EditPart splitParent = viewObject.getParent();
					EditPart splitNext = splitParent;
					List children = splitParent.getChildren();
					for (int j = 0; j < children.size(); j++) {
						EditPart sibling = (EditPart) children.get(j);
						if (checkPart != null) {
							splitNext = sibling;
							break;
						} else if (sibling == viewObject) {
							checkPart = sibling;
						}
					}
					if (!PartAnalyzer.isLineBreak(splitNext)) {
						if (hint.canEdit(splitNext)) {
							hint.setLastRect(r);
							return -1; // not found here
						}
					}
				} else {
					hint.setRightEdge(true);
				}
				// With bidi, the logical end may be at either side of the rectangle, so the side
				// with the larger text offset is chosen.
				if (BidiTool.getInstance().isBidiPlatform() && r.width > 0) {
					// compare the offsets at both ends of r and place the caret
					// at the side with the larger offset.
					Point pt = r.getTopLeft();
					CaretHandler.BidiCaretState state = ((CaretHandler) viewObject.getFigure()).getBidiCaretOffset(pt);
					pt.x = r.right() - 1;
					CaretHandler.BidiCaretState rtState = ((CaretHandler) viewObject.getFigure()).getBidiCaretOffset(pt);
					if (state != null && rtState != null && state.getOffset() < rtState.getOffset()) {
						hint.setBasePosition(pt.x, pt.y);
					} else
						hint.setBasePosition(r.x, r.y);
				} else
					hint.setBasePosition((r.width == 0) ? r.x : r.right() - 1, r.y);

				return moveCaretTo(hint);
			}
		}
		return -1; // not found here
	}

	/**
	 * Moves the caret to the beginning of the line within the text fragment.
	 *
	 * @param hint CaretHint
	 * @return offset, or -1 for failed.
	 */
	public int moveCaretHome(CaretHint hint) {
		hint.setEditPart(viewObject);
		if (!PartAnalyzer.canHaveCursor(viewObject))
			return -1;

		// This mirrors moveCaretEnd, scanning from the last fragment back to the first fragment of
		// the caret row.
		Object rects[] = hint.getFragments(viewObject).toArray();
		Rectangle lastRect = hint.getLastRect();
		boolean contains = false;
		for (int i = rects.length - 1; i >= 0; i--) {
			Rectangle r = (Rectangle) rects[i];
			if (!contains)
				contains = (r.y <= hint.getCaretPosition()) && (hint.getCaretPosition() < r.bottom());
			if (i > 0) {
				Rectangle prect = (Rectangle) rects[i - 1];
				if (isInSameRow(r, prect)) {
					continue;
				}
			}
			if ((lastRect != null) && isInSameRow(lastRect, r)) {
				contains = true;
			}
			if (contains) {
				if (i == 0) {
					EditPart checkPart = null;
					EditPart splitParent = viewObject.getParent();
					EditPart splitPrev = splitParent;
					List children = splitParent.getChildren();
					// This loop reuses i, which is safe because the method returns before the
					// outer loop goes on.
					for (i = 0; i < children.size(); i++) {
						EditPart sibling = (EditPart) children.get(i);
						if (sibling == viewObject) {
							break;
						}
						checkPart = sibling;
						splitPrev = checkPart;
					}
					if (!PartAnalyzer.isLineBreak(splitPrev)) {
						if (hint.canEdit(splitPrev)) {
							hint.setLastRect(r);
							return -1; // not found here
						}
					}
				}
				if (BidiTool.getInstance().isBidiPlatform() && r.width > 0) {
					// see moveCaretEnd method.
					Point pt = r.getTopLeft();
					CaretHandler.BidiCaretState state = ((CaretHandler) viewObject.getFigure()).getBidiCaretOffset(pt);
					pt.x = r.right() - 1;
					CaretHandler.BidiCaretState rtState = ((CaretHandler) viewObject.getFigure()).getBidiCaretOffset(pt);
					// Home takes the side with the smaller offset, the reverse of moveCaretEnd.
					if (state != null && rtState != null && state.getOffset() > rtState.getOffset()) {
						hint.setBasePosition(pt.x, pt.y);
					} else
						hint.setBasePosition(r.x, r.y);
				} else
					hint.setBasePosition(r.x, r.y);

				return moveCaretTo(hint);
			}
		}
		return -1; // not found here
	}

	/**
	 * Moves the caret to the position next to the current caret position.
	 *
	 * @param hint CaretHint
	 * @return offset, or -1 for failed.
	 */
	public int moveCaretNext(CaretHint hint) {
		boolean isTextCaret = hint.isTextCaret();
		hint.setEditPart(viewObject);
		if (!hint.canEdit()) {
			// not editable here: give up if the caret is local or the parent is not editable either
			if (hint.isCaretLocal() || !hint.canEdit(viewObject.getParent()))
				return -1;
		}
		if (!PartAnalyzer.canHaveCursor(viewObject))
			return -1;
		String s = ((Text) ((NodeEditPart) viewObject).getNode()).getData();
		if (s == null)
			return -1; // not found here
		CaretHandler ch = (CaretHandler) viewObject.getFigure();
		int offset;
		if (null != ch) {
			offset = hint.getChildOffset();
			if (BidiTool.getInstance().isBidiPlatform()) {
				// A negative child offset means the caret enters from outside, at offset 0. A text
				// caret then advances one more step so that entering a text node also moves past
				// the first position.
				if (offset < 0) {
					offset = 0;
					if (isTextCaret) {
						CaretHandler.BidiCaretState state = ch.getNextBidiCaretState(offset, hint.isRightToLeft());
						if (state == null)
							offset = offset;
						else {
							offset = state.getOffset();
							hint.setRightToLeft(state.isRightToLeft());
						}
					}
				} else {
					CaretHandler.BidiCaretState state = ch.getNextBidiCaretState(offset, hint.isRightToLeft());
					// On a bidi platform, when there is no next state the caret falls back to
					// offset 0.
					if (state == null)
						offset = 0;
					else {
						offset = state.getOffset();
						hint.setRightToLeft(state.isRightToLeft());
					}
				}
			} else {
				if (offset < 0) {
					offset = 0;
					if (isTextCaret) {
						offset = ch.getNextOffset(offset);
					}
				} else {
					offset = ch.getNextOffset(offset);
				}
			}
			if (offset >= 0) {
				setEndOfRange(hint, viewObject, offset);
				return offset;
			}
		}
		return -1; // not found here
	}

	/**
	 * Text has no next block; the caret is not moved here.
	 *
	 * @param hint CaretHint
	 * @return always -1.
	 */
	public int moveCaretNextBlock(CaretHint hint) {
		hint.setEditPart(viewObject);
		return -1;
	}

	/**
	 * Moves the caret to the position previous to the current caret position.
	 *
	 * @param hint CaretHint
	 * @return offset, or -1 for failed.
	 */
	public int moveCaretPrev(CaretHint hint) {
		boolean isTextCaret = hint.isTextCaret();
		hint.setEditPart(viewObject);
		if (!hint.canEdit()) {
			// not editable here: give up if the caret is local or the parent is not editable either
			if (hint.isCaretLocal() || !hint.canEdit(viewObject.getParent()))
				return -1;
		}
		if (!PartAnalyzer.canHaveCursor(viewObject))
			return -1;
		String s = ((Text) ((NodeEditPart) viewObject).getNode()).getData();
		if (s == null)
			return -1; // not found here
		CaretHandler ch = (CaretHandler) viewObject.getFigure();
		int offset;
		if (null != ch) {
			offset = hint.getChildOffset();
			if (BidiTool.getInstance().isBidiPlatform()) {
				// Entering from outside starts at the text length. A text caret steps back once
				// more from there.
				if (offset < 0) {
					offset = s.length();
					if (isTextCaret) {
						CaretHandler.BidiCaretState state = ch.getPrevBidiCaretState(offset, hint.isRightToLeft());
						if (state == null)
							offset = offset;
						else {
							offset = state.getOffset();
							hint.setRightToLeft(state.isRightToLeft());
						}
					}
				} else {
					CaretHandler.BidiCaretState state = ch.getPrevBidiCaretState(offset, hint.isRightToLeft());
					// On a bidi platform, when there is no previous state the caret falls back to
					// the end of the text.
					if (state == null)
						offset = s.length();
					else {
						offset = state.getOffset();
						hint.setRightToLeft(state.isRightToLeft());
					}
				}
			} else {
				if (offset < 0) {
					offset = s.length();
					if (isTextCaret) {
						offset = ch.getPrevOffset(offset);
					}
				} else {
					offset = ch.getPrevOffset(offset);
				}
			}
			if (offset >= 0) {
				setEndOfRange(hint, viewObject, offset);
				return offset;
			}
		}
		return -1;
	}

	/**
	 * Text has no previous block; the caret is not moved here.
	 *
	 * @param hint CaretHint
	 * @return always -1.
	 */
	public int moveCaretPrevBlock(CaretHint hint) {
		hint.setEditPart(viewObject);
		return -1;
	}

	/**
	 * Moves the caret to the previous line.
	 *
	 * @param hint CaretHint
	 * @return offset, or -1 for failed.
	 */
	public int moveCaretUp(CaretHint hint) {
		hint.setEditPart(viewObject);
		if (!hint.canEdit()) {
			// not editable here: give up if the caret is local or the parent is not editable either
			if (hint.isCaretLocal() || !hint.canEdit(viewObject.getParent()))
				return -1;
		}
		if (!PartAnalyzer.canHaveCursor(viewObject))
			return -1;

		// This is the upward mirror of moveCaretDown. bottomY tracks the top of the nearest row
		// below the target, and point.y is the top of the target fragment.
		Object rects[] = hint.getFragments(viewObject).toArray();
		Point point = new Point(0, 0);
		int bottomY = hint.getBasePosition().y;
		Rectangle bottomRect = null;
		int offset = -1;

		if (BidiTool.getInstance().isBidiEnabled()) {
			int i = rects.length;
			while (--i >= 0) {
				if (rects[i] == null) {
					continue;
				}
				if (((Rectangle) rects[i]).bottom() - 1 < hint.getBasePosition().y) {
					break;
				} else {
					bottomY = ((Rectangle) rects[i]).y;
				}
			}
			if (i >= 0) {
				Rectangle bottomRect1 = (Rectangle) rects[i];
				if (bottomRect1 != null) {
					Rectangle rect1 = null;
					Rectangle rect2 = null;
					int offset1 = i;
					int offset2 = i;
					int x = hint.getBasePosition().x;
					// Step forward one so the pre-decrement in the loop revisits the last fragment
					// of the row.
					i++;
					while (--i >= 0) {
						Rectangle r = (Rectangle) rects[i];
						if ((r == null) || !isInSameRow(r, bottomRect1)) {
							continue;
						} else if (x < r.x) {
							if ((rect2 == null) || rect2.x > r.x) {
								rect2 = r;
								offset2 = i;
							}
						} else if (r.right() > x) {
							bottomRect = r;
							offset = i;
							break;
						} else if ((rect1 == null) || rect1.right() < r.right()) {
							rect1 = r;
							offset1 = i;
						}
					}
					if (bottomRect == null) {
						if (rect1 != null) {
							bottomRect = rect1;
							offset = offset1;
						} else if (rect2 != null) {
							bottomRect = rect2;
							offset = offset2;
						}
					}
				}
			}
		} else {
			for (int i = rects.length - 1; i >= 0; i--) {
				Rectangle r = (Rectangle) rects[i];
				// like a br tag(IBM-EXTENSION)
				if (r.isEmpty() && (i > 0)) {
					Rectangle prect = (Rectangle) rects[i - 1];
					if (isInSameRow(r, prect)) {
						continue;
					}
				}
				if (r.bottom() - 1 < hint.getBasePosition().y) {
					if ((bottomRect == null) || isInSameRow(bottomRect, r)) {
						bottomRect = r;
						offset = i;
						// When going upward, a fragment that starts at or left of x ends the
						// search; the first fragment is also final.
						if ((i == 0) || r.x <= hint.getBasePosition().x)
							break;
					} else {
						break; // we are already out of the last row
					}
				} else {
					bottomY = r.y;
				}
			}
		}

		if (bottomRect != null) {
			point.x = hint.getBasePosition().x;
			if (point.x < bottomRect.x) {
				point.x = bottomRect.x;
			}
			if (point.x >= bottomRect.right()) {
				point.x = (bottomRect.width == 0) ? bottomRect.right() : bottomRect.right() - 1;
				if (bottomRect.width > 0)
					hint.setRightEdge(true);
			}
			point.y = bottomRect.y;

			// at the first or last fragment and outside it horizontally: try the neighbouring part first
			if ((offset == 0 || offset == rects.length - 1) && ((bottomRect.x > hint.getBasePosition().x) || (hint.getBasePosition().x >= bottomRect.right()))) {
				hint.setBasePosition(hint.getBasePosition().x, bottomY);
				// The last argument is 3 here, where moveCaretDown passes 4.
				int rc = goToNeighbor(hint, viewObject, bottomRect, (hint.getBasePosition().x >= bottomRect.right()), hint.getBasePosition().x, true, 3);
				if (rc >= 0)
					return rc;
			}

			hint.setBasePosition(point.x, point.y);
			return moveCaretTo(hint);
		}
		return -1;
	}

	/**
	 * Moves the caret into this element at the hint's base position.
	 *
	 * @param hint CaretHint
	 * @return offset, or -1 for failed.
	 */
	public int moveCaretTo(CaretHint hint) {
		hint.setEditPart(viewObject);
		if (!hint.canEdit()) {
			if (!hint.canEdit(viewObject.getParent()))
				return -1;
		}
		if (!PartAnalyzer.canHaveCursor(viewObject))
			return -1;

		int offset;
		// Caret mode 2 is left to the superclass.
		if (hint.getCaretMode() == 2) {
			return super.moveCaretTo(hint);
		}
		if (BidiTool.getInstance().isBidiPlatform()) {
			CaretHandler.BidiCaretState state = ((CaretHandler) viewObject.getFigure()).getBidiCaretOffset(hint.getBasePosition());
			if (state == null)
				offset = ((CaretHandler) viewObject.getFigure()).getCaretOffset(hint.getBasePosition());
			else {
				offset = state.getOffset();
				hint.setRightToLeft(state.isRightToLeft());
			}
		} else
			offset = ((CaretHandler) viewObject.getFigure()).getCaretOffset(hint.getBasePosition());

		if (!hint.isRightEdge()) {
			Rectangle rect = getCaretRect(offset);
			// The offset's caret rectangle lies below the base point when the point is at a line
			// end that wraps, so the right-edge flag keeps the caret on the upper line.
			if ((rect != null) && (rect.y > hint.getBasePosition().y)) {
				hint.setRightEdge(true);
			}
		}

		if (hint.canEdit() == false) {
			// not editable: snap to the nearer end of the text
			String s = ((Text) ((NodeEditPart) viewObject).getNode()).getData();
			int len = (s != null) ? s.length() : 0;
			// Example: with a length of 5, offsets 0 to 2 snap to 0 and offsets 3 to 5 snap to 5.
			offset = (offset <= len / 2) ? 0 : len;
		}
		return setEndOfRange(hint, viewObject, offset);
	}

	/**
	 * Set the range of objects as selection for mouse drag operation.
	 *
	 * @param start Starting child offset
	 * @param end Ending child offset
	 */
	public void setSelection(int start, int end) {
		ITextFigure tf = (ITextFigure) viewObject.getFigure();
		if (start < 0)
			start = 0;
		// A negative end selects to the end of the original text.
		if (end < 0)
			end = tf.getOriginalText().length();
		tf.setSelection(start, end);
	}
}
