/*
 * Builds the flat text of a run of neighbouring edit parts and records which part each stretch
 * came from, so that positions in that text can be mapped back to a selection. Callers reset, then
 * feed parts with addText: forward calls append, and backward calls prepend and shift every
 * existing entry. Line-break parts add one newline, and text parts add their figure's processed
 * text, optionally cut between two indexes. The word tests read the combined text, and select or
 * setEnd turn text indexes back into part offsets through indexOf and pass them to a RangeManager.
 */
package com.ibm.etools.webedit.range;

import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.render.figures.CaretHandler;
import com.ibm.etools.webedit.render.figures.ITextFigure;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

public class SentenceEditParts {
	/**
	 * One entry per added part: offset is where its text begins in the combined text and size is
	 * its length. Both forward and backward adds keep the entries in text order with no gaps
	 * between them.
	 */
	class PartOffsetMap {
		public EditPart part;
		public int offset;
		public int size;
		
		PartOffsetMap(EditPart part, int offset, int size) {
			this.part = part;
			this.offset = offset;
			this.size = size;
		}
	}
	
	String text = new String("");
	/**
	 * Created by the first addText call and null until then, which isValid reports as not valid.
	 */
	Vector mapList = null;
	/**
	 * Processed start index from the most recent addText call whose start was above zero; indexOf
	 * adds it to offsets found in the first entry.
	 */
	int start;
	/**
	 * Processed end index from the most recent addText call given an end; reset puts it back to
	 * -1.
	 */
	int end;

	public void addLineBreak(EditPart part, boolean forward) {
		// A line-break part stands for one newline character, so its entry has size 1.
		String br = String.valueOf('\n');
		
		addToList(part, br.length(), forward);
		
		text = forward ? text.concat(br) : br.concat(text);
	}

	/**
	 * Add EditPart to current text.
	 */
	public void addText(EditPart part, boolean forward) {
		addText(part, forward, 0, -1);
	}

	/**
	 * Add EditPart to current text.
	 */
	public void addText(EditPart part, boolean forward, int s, int e) {
		// A negative start is treated as the beginning of the part's text.
		if (s < 0) {
			s = 0;
		}
		
		// mapList has to exist before addLineBreak or addToList use it.
		if (mapList == null)
			mapList = new Vector(1);
		
		// Line breaks are handled first because only text parts are cast to ITextFigure below.
		if (PartAnalyzer.isLineBreak(part)) {
			addLineBreak(part, forward);
			return;
		}
		
		ITextFigure tf = (ITextFigure)((GraphicalEditPart)part).getFigure();
		String s2;

		// Incoming indexes are converted to indexes into the processed text, which is what gets
		// cut and stored; select later converts back with getOriginalIndex.
		s = tf.getProcessedIndex(s);
		if (s > 0) {
			start = s;
		}

		if (0 <= e) {
			e = tf.getProcessedIndex(e);
			end = e;
		}
		
		// Three cases: no cut takes the whole text; an end cuts between the two indexes in
		// whichever order they come, so a backward caller may pass the larger one first; no end
		// takes the tail from s. Example: processed text "hello world", s = 6, e = -1 gives
		// "world" and sets start to 6.
		if (s == 0 && e < 0)
			s2 = tf.getProcessedText();
		else if (0 <= e) {
			if (s < e) {
				s2 = tf.getProcessedText().substring(s, e);
			} else {
				s2 = tf.getProcessedText().substring(e, s);
			}
		}
		else
			s2 = tf.getProcessedText().substring(s);
		
		addToList(part, s2.length(), forward);
		
		text = forward ? text.concat(s2) : s2.concat(text);
	}

	/**
	 * Backward: every existing entry moves right by strSize and the new entry goes first at offset
	 * 0, so A(0,5) becomes A(3,5) after prepending 3 characters. Forward: the new entry starts
	 * where the last one ends, or at 0 when the list is empty.
	 */
	private void addToList(EditPart part, int strSize, boolean forward) {
		int offset = 0;
		
		if (forward == false) {
			Iterator it = mapList.iterator();
			while (it.hasNext()) {
				PartOffsetMap el = (PartOffsetMap)it.next();
				
				el.offset += strSize;
			}
			mapList.insertElementAt(new PartOffsetMap(part, 0, strSize), 0);
			return;
		}
		
		if (!mapList.isEmpty()) {
			PartOffsetMap el = (PartOffsetMap)mapList.get(mapList.size() - 1);
			offset = el.offset + el.size;
		}

		mapList.add(new PartOffsetMap(part, offset, strSize));
	}
	
	/**
	 * Linear scan for the first entry whose range contains index, with both ends inclusive, so a
	 * boundary index belongs to the earlier part: with A(0,5) and B(5,3), index 5 gives A at local
	 * offset 5. The result is a new entry holding the part-local offset, plus start when the match
	 * is the first entry. Returns null when no entry matches.
	 */
	private PartOffsetMap indexOf(int index) {
		Iterator it = mapList.iterator();
		boolean first = true;
		
		while (it.hasNext()) {
			PartOffsetMap el = (PartOffsetMap)it.next();
			
			if (el.offset <= index && index <= el.offset + el.size) {
				PartOffsetMap map = new PartOffsetMap(el.part, index - el.offset, 0);
				if (first) {
					map.offset += start;
				}
				return map;
			}
			
			first = false;
		}
		
		return null;
	}

	public boolean isSpaceChar(int index) {
		if (0 <= index && index < text.length()) {
			return Character.isSpaceChar(text.charAt(index));
		}
		
		return false;
	}

	public boolean isLineBreak(int index) {
		if (0 <= index && index < text.length()) {
			return (text.charAt(index) == '\n');
		}
		
		return false;
	}

	public boolean isValid() {
		return (mapList != null && !mapList.isEmpty());
	}
	
	/**
	 * Returns whether the range covers whole a word.
	 * This method determines whether the range covers
	 * whole a word heuristically.
	 */
	public boolean isWholeWord(int start, int end) {
		// A range that starts inside the text fails when the character before it is a word
		// character and isWordEnd finds no boundary between it and the first character.
		if (start > 0) {
			if (isWordChar(start - 1) && !isWordEnd(start, false)) {
				// The first character in the range is
				// "word character" and the character
				// preceding to the first character in
				// the range is also "word character".
				return false;
			}
		} else if (start == 0) {
			// The range starts at the very start of the collected text, so the preceding character
			// lies outside it, either earlier in the first part's processed text or in a sibling
			// before that part.
			PartOffsetMap map = indexOf(this.start);
			// The text began at the start of the part, so earlier siblings under the same parent
			// are searched: empty text parts are skipped, a non-text part stops the search, and a
			// text part ending in a word character means the word continues.
			if (this.start <= 0) {
				List parts = map.part.getParent().getChildren();
				boolean found = false;
				
				// Walks the children from the last one down to the second; found turns true at the
				// first part's index, and from then on each step checks the child before it.
				for (int i = parts.size() - 1; i > 0; i--) {
					if (!found)
						found = (parts.get(i) == map.part);
					if (found) {
						EditPart prevPart = (EditPart)parts.get(i - 1);
						if (!PartAnalyzer.isText(prevPart)) {
							break;
						} else {
							ITextFigure f = (ITextFigure)((GraphicalEditPart)prevPart).getFigure();
							String s = f.getProcessedText();
							if (s.length() == 0)
								continue;
							if (s.length() > 0 && isWordChar(s.charAt(s.length() - 1)))
								return false;
							else
								break;
						}
					}
				}
			} else {
				// The text began inside the part, so the processed character at start - 1 is the
				// one just before the range.
				ITextFigure f = (ITextFigure)((GraphicalEditPart)map.part).getFigure();
				String s = f.getProcessedText();
				if (s.length() > this.start - 1 && isWordChar(s.charAt(this.start - 1)) && !isWordEnd(this.start, false)) {
					return false;
				}
			}
		}
		
		// end is the index just after the range; the range fails when that character is a word
		// character and isWordEnd, looking forward from the last character inside, finds no
		// boundary.
		if (end < text.length() && isWordChar(end) && end > 0 && !isWordEnd(end - 1, true)) {
			// The last character in the range is
			// "word character" and the character
			// following to the last character in
			// the range is also "word character".
			return false;
		}
		return true;
	}
	
	/**
	 * Returns whether the specified character is a end
	 * character of the word.
	 */
	public boolean isWordEnd(int index, boolean after) {
		// Compares the character at index with its neighbour after or before it. A missing
		// neighbour at the edge of the text counts as a boundary, as do a word character next to a
		// non-word character and two characters from different Unicode blocks, such as a Latin
		// letter beside a CJK ideograph.
		char c1 = text.charAt(index);
		char c2 = 0;
		if (after) {
			// after
			if (index < text.length() - 1) {
				c2 = text.charAt(index + 1);
			}
		} else {
			if (index > 0) {
				c2 = text.charAt(index - 1);
			} else {
				// Start of the text.
				return true;
			}
		}
		
		if (c2 == 0) {
			return true;
		} else if (isWordChar(c1) && !isWordChar(c2)) {
			return true;
		} else if (Character.UnicodeBlock.of(c1) != Character.UnicodeBlock.of(c2)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns whether the specified character is letters, numbers, or "_".
	 */
	public boolean isWordChar(int index) {
		if (0 <= index && index < text.length()) {
			return isWordChar(text.charAt(index));
		}
		
		return false;
	}

	/**
	 * Returns whether the specified character is letters, numbers, or "_".
	 */
	private boolean isWordChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_';
	}

	public int length() {
		return text.length();
	}
	
	/**
	 * Reset to initial value.
	 */
	public void reset() {
		// Keeps the Vector instance for reuse by later addText calls; end goes back to -1, the
		// value meaning no end was given.
		if (mapList != null)
			mapList.removeAllElements();
		text = "";
		start = 0;
		end = -1;
	}

	public boolean select(RangeManager rangeManager, int startPos, int endPos) {
		return select(rangeManager, startPos, endPos, false);
	}

	/**
	 * Returns false when either index matches no entry. A text figure turns its local processed
	 * offset back into an original index in the part itself. Any other part is addressed from its
	 * parent through RangeValidator.getPartOffset: the start goes one past it, while the end goes
	 * one past it only when startPos equals endPos, so a collapsed range becomes a caret after the
	 * part.
	 */
	public boolean select(RangeManager rangeManager, int startPos, int endPos, boolean direction) {
		PartOffsetMap startPartOffsetMap = indexOf(startPos);
		PartOffsetMap endPartOffsetMap = indexOf(endPos);

		if (null != startPartOffsetMap && null != endPartOffsetMap) {
			IFigure start = ((GraphicalEditPart)startPartOffsetMap.part).getFigure();
			IFigure end = ((GraphicalEditPart)endPartOffsetMap.part).getFigure();
			EditPart startPart = (start instanceof ITextFigure) ? startPartOffsetMap.part : startPartOffsetMap.part.getParent();
			EditPart endPart = (end instanceof ITextFigure) ? endPartOffsetMap.part : endPartOffsetMap.part.getParent();
			
			int startOffset = (start instanceof ITextFigure) ? ((ITextFigure)start).getOriginalIndex(startPartOffsetMap.offset) : RangeValidator.getPartOffset(startPartOffsetMap.part) + 1;
			int endOffset = (end instanceof ITextFigure) ? ((ITextFigure)end).getOriginalIndex(endPartOffsetMap.offset) : RangeValidator.getPartOffset(endPartOffsetMap.part) + ((startPos != endPos) ? 0 : 1);

			// With direction set and an end figure that is a CaretHandler, the end figure's
			// right-to-left answer for the end offset is passed to setSelection as well.
			if (direction && end instanceof CaretHandler) {
				rangeManager.setSelection(startPart, startOffset, endPart, endOffset, ((CaretHandler)end).isRightToLeft(endOffset, true));
			} else {
				rangeManager.setSelection(startPart, startOffset, endPart, endOffset);
			}
			
			return true;
		}

		return false;
	}
	
	public boolean setEnd(RangeManager rangeManager, EditPart startContainer, int startOffset, int endPos) {
		return setEnd(rangeManager, startContainer, startOffset, endPos, false);
	}

	/**
	 * Keeps the caller's start and moves only the end. Unlike select, a non-text end stays on the
	 * part itself, at getPartOffset with no +1.
	 */
	public boolean setEnd(RangeManager rangeManager, EditPart startContainer, int startOffset, int endPos, boolean direction) {
		PartOffsetMap endPartOffsetMap = indexOf(endPos);

		if (null != startContainer && null != endPartOffsetMap) {
			IFigure end = ((GraphicalEditPart)endPartOffsetMap.part).getFigure();
			
			int endContainerOffset = (end instanceof ITextFigure) ? ((ITextFigure)end).getOriginalIndex(endPartOffsetMap.offset) : RangeValidator.getPartOffset(endPartOffsetMap.part);

			// place cursor
			if (direction && end instanceof CaretHandler) {
				rangeManager.setSelection(startContainer, startOffset, endPartOffsetMap.part, endContainerOffset, ((CaretHandler)end).isRightToLeft(endContainerOffset, true));
			} else {
				rangeManager.setSelection(startContainer, startOffset, endPartOffsetMap.part, endContainerOffset);
			}
			
			return true;
		}

		return false;
	}

	public String toString() {
		return text;
	}
}
