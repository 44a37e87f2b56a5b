/*
 * Breaks the text of an inline text figure into TextFragmentBox pieces and places them on the flow
 * context's line boxes. layout() reads the font, transform and letter spacing from the parent
 * figure's style. It then fetches the text for the current white-space mode and hands it to a pre,
 * nowrap or wrapping routine. Each routine reuses fragments from the figure's list by index
 * through getFragment and insertFragment, and layout() then trims any left over. The fields keep
 * the settings and the single-fragment width of the last run, so unchanged text that fitted on one
 * line can be placed again as one fragment without going through the per-mode routine.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.CSSFont;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.graphics.Font;

/**
 * Inline layout for text. getFakeSize measures the text by running layout against a CssFakeContext
 * instead of the real context.
 */
class CssTextLayout extends AbstractFigureLayout implements ICssLayout {
	
	//precalculation min width and max width.
	protected int minWidth=-1;
	/**
	 * layout() sets maxWidth to the width of the only fragment when the last layout produced
	 * exactly one, and to -1 otherwise; invalidate() also resets it. In this class minWidth is
	 * only ever reset to -1.
	 */
	protected int maxWidth=-1;
	
	//cache css values for next layout.
	protected CSSFont lastCssFont = null;
	protected boolean lastLeadingWS = false;
	protected int lastLetterSpacing = 0;
	/**
	 * Holds the transform of the last completed layout; the initial value matches the default
	 * layout() uses when no style is found.
	 */
	protected int lastTransform = 12345678;

	//white space mode of the current layout.
	protected int modeWhiteSpace = 0;

	/**
	 * CssTextLayout creates a new instance of CssTextLayout
	 */
	public CssTextLayout() {
	}

	/**
	 * @param fragment TextFragmentBox
	 * @return average character width
	 */
	protected float getAverageCharWidth(TextFragmentBox fragment) {
		// Zero width or zero length gives 0, which also avoids a division by zero; for example
		// width 60 over length 12 gives 5.0.
		if (fragment.width == 0 || fragment.length == 0) {
			return 0;
		}
		else {
			return (float)fragment.width / fragment.length;
		}
	}

	/**
	 * Lays out the figure in a fake context and returns the resulting width.
	 * @param widthHint 
	 */
	public int getFakeSize( ICssFigure parent, int widthHint, boolean isMinSize ) {
		int fakeWidth = 0;
		// Only the minimum-size query does a trial layout; a maximum-size request returns 0.
		if( isMinSize ) {
			ICssContext context = getFlowContext();
			CssFakeContext fakeContext = new CssFakeContext( parent, context, widthHint, true );
			// The real context is swapped out so that layout() adds its lines to the fake one,
			// which records the width; the real context is put back afterwards.
			setFlowContext( fakeContext );
			layout( parent );
			fakeWidth = fakeContext.getFakeWidth();
			setFlowContext( context );
		}		
		return fakeWidth;
	}

	/**
	 * @param index
	 * @return TextFragmentBox
	 */
	protected TextFragmentBox getFragment(int index, List fragments) {
		TextFragmentBox fragment = null;
		// Reuses the fragment at index when the list already holds one; otherwise it makes a new
		// box that is not yet in the list, so insertFragment must be called to store it. Either
		// way setupLine resets its position, size, owner and recommended width for the current
		// line.
		if (fragments.size() > index) {
			fragment = (TextFragmentBox)fragments.get(index);
		}
		else {
			fragment = new TextFragmentBox();
		}
		setupLine(fragment);
		return fragment;
	}

	/**
	 * @param index
	 */
	protected void insertFragment(TextFragmentBox insert, int index, List fragments) {
		// Appends when index is at or past the end, otherwise replaces; indexes passed in order
		// from 0 keep the list without gaps.
		if (fragments.size() <= index) {
			fragments.add(insert);
		}
		else {
			fragments.set(index, insert);
		}
	}

	public void invalidate() {
		// Dropping the cached width forces the next layout() through the full per-mode routine
		// instead of the one-fragment shortcut.
		maxWidth = -1;
		minWidth = -1;
		super.invalidate();
	}

	/**
	 * @see com.ibm.etools.webedit.render.figures.AbstractFigureLayout#layout()
	 */
	protected void layout() {
		List fragments = super.flowFigure.getFragments();
		modeWhiteSpace = super.context == null ? 0 : super.context.getWhiteSpaceMode();
		// In pre mode the flag is the inverse of the context's leading line feed permission; in
		// the other modes it is the inverse of the leading space permission. It is passed to
		// getText, and its negation becomes allowBreakLine for layoutNormal.
		boolean isAllowedLeadingWS =
			modeWhiteSpace == 1 ? //leading lf or space
			!super.context.isAllowedLeadingLF() : //PRE
			!super.context.isAllowedLeadingSpace(); //NORMAL or NOWRAP
		IFigure parent = null;
		Style style = null;
		if (super.flowFigure != null) {
			parent = ((IFigure)super.flowFigure).getParent();
			if (parent != null) {
				// A parent that is not an IFlowFigure leaves style null, and the fragment list is
				// then emptied below.
				try {
					style = ((IFlowFigure)parent).getStyle();
				}
				catch (ClassCastException cce) {
					style = null;
				}
			}
		}
		CSSFont cssfont = null;
		int transform = 12345678;
		int letterSpacing = 0;
		if (style != null) {
			cssfont = style.getCSSFont();
			transform = style.getType(42);
			Length ls = style.getLength(39);
			if (ls != null) {
				int base = 0;
				if (super.context != null) {
					ICssAbsoluteContext actx = super.context.getBlockContext();
					if (actx != null) {
						base = actx.getContainerWidth();
					}
				}
				// Letter spacing is turned into pixels against the block context's container
				// width, or against 0 when there is no block context.
				letterSpacing = LengthUtil.getLengthByPixel(31, base, 0, ls, cssfont);
			}
		}
		// Without a context the raw text is used; otherwise the figure returns text already
		// processed for the white-space mode, the transform and the leading-whitespace flag.
		final String source = super.context == null ? ((CssTextFigure)super.flowFigure).getText() : ((CssTextFigure)super.flowFigure).getText(modeWhiteSpace, transform, isAllowedLeadingWS);
		if (cssfont == null) {
			//We can not use default font here,
			//because a font definition is CSS rule.
			//So, there is no fragment at least.
			for (int index = fragments.size(); 0 <= --index;) {
				fragments.remove(index);
			}
			lastCssFont = cssfont;
			lastLeadingWS = isAllowedLeadingWS;
			lastLetterSpacing = letterSpacing;
			// Resetting maxWidth stops the next layout from taking the shortcut with a stale
			// width.
			maxWidth = -1;
			return;
		}
		int fragCount = 0;
		// Fragment 0 is fetched and positioned first because the shortcut test needs its remaining
		// width on the current line.
		TextFragmentBox fragment = getFragment(fragCount, fragments);
		// The shortcut applies when the font, spacing, transform and leading-whitespace flag all
		// match the last run, the mode is not pre, and the cached single-fragment width fits the
		// space left. For example, a cached width of 80 with 120 pixels remaining places the whole
		// text in one fragment.
		if (cssfont.equals(lastCssFont) &&
			maxWidth >= 0 && maxWidth <= fragment.getRemainingWidth() &&
			modeWhiteSpace != 1 &&
			lastLeadingWS == isAllowedLeadingWS && 
			lastTransform == transform &&
			lastLetterSpacing == letterSpacing) {
			//same settings as the last layout: the whole text fits into one fragment.
			fragment.offset = 0;
			fragment.length = source.length();
			fragment.localeFont = FlowUtilities.hasNonLatin1(source);
			fragment.letter_spacing = lastLetterSpacing;
			Font font = cssfont != null ? (fragment.localeFont ? cssfont.getLocaleFont() : cssfont.getLatin1Font()) : ((IFigure)super.flowFigure).getFont();
			FlowUtilities.setupFragment(fragment, maxWidth, font, source);
			// A zero-width fragment is still stored in the list but is not added to the line.
			if (fragment.width != 0) {
				super.context.addToCurrentLine(fragment);
			}
			insertFragment(fragment, fragCount++, fragments);
		}
		else {
			switch (modeWhiteSpace) {
				case 1 : //pre
					fragCount = layoutPre(source, cssfont, fragments, super.context, letterSpacing);
					break;
				case 2 : //nowrap
					fragCount = layoutNowrap(source, cssfont, fragments, super.context, letterSpacing);
					break;
				default :
					fragCount = layoutNormal(source, cssfont, fragments, super.context, letterSpacing, !isAllowedLeadingWS);
					break;
			}
			// Only a single-fragment result is cached, because only that case can be replayed by
			// the shortcut.
			if (fragCount == 1) {
				maxWidth = ((TextFragmentBox)fragments.get(0)).width;
			}
			else {
				maxWidth = -1;
			}
		}
		if (fragCount == 0) {
			//If layout does not have any fragments,
			//an empty placeholder fragment is created.
			fragment = getFragment(fragCount, fragments);
			fragment.offset = 0;
			fragment.length = 0;
			fragment.localeFont = true;
			FlowUtilities.setupFragment(fragment, cssfont != null ? cssfont.getLocaleFont() : ((IFigure)super.flowFigure).getFont(), "", 0);
			insertFragment(fragment, fragCount++, fragments);
		}
		// Drops fragments left over from an earlier layout that produced more pieces; for example,
		// 5 stored with fragCount 3 removes indexes 4 and 3.
		for (int index = fragments.size(); fragCount <= --index;) {
			fragments.remove(index);
		}
		lastCssFont = cssfont;
		lastLeadingWS = isAllowedLeadingWS;
		lastLetterSpacing = letterSpacing;
		lastTransform = transform;
		if (modeWhiteSpace == 1 && isAllowedLeadingWS) {
			super.context.allowLeadingLF(true);
		}
		if (modeWhiteSpace != 1 && 0 < fragCount && super.context != null) {
			fragment = (TextFragmentBox)fragments.get(fragCount - 1);
			if (fragment != null) {
				// The last character of the last fragment sets the context's leading-space flag
				// for what follows: false when it is whitespace, true otherwise. For example,
				// offset 10 with length 5 checks index 14, and an empty fragment at offset 0 gives
				// -1 and is skipped.
				int endOffset = fragment.offset + fragment.length - 1;
				if (0 <= endOffset && endOffset < source.length()) {
					boolean nextLeadingWS = !(FlowUtilities.isWhiteSpace(source.charAt(endOffset)));
					super.context.allowLeadingSpace(nextLeadingWS);
				}
			}
		}
	}

	/**
	 * Wraps text into lines. When the locale and Latin-1 fonts differ, the text is cut into runs
	 * with scanLocaleSegment and each run is measured in its own font. Within a run, fragments are
	 * filled to the remaining width and lines are ended between them; the number of stored
	 * fragments is returned. allowBreakLine permits one retreat through endLineBeforeLastWord and
	 * is cleared once any visible fragment is placed.
	 */
	private int layoutNormal(String text, CSSFont cssfont, List fragments, ICssContext context, int letterSpacing, boolean allowBreakLine) {
		int fragCount = 0;
		if (context == null || text == null) {
			return fragCount;
		}
		int offset = 0;
		TextFragmentBox fragment = null;
		Font jisfont = cssfont.getLocaleFont();
		Font latinfont = cssfont.getLatin1Font();
		// With equal fonts the whole text is a single run measured in the locale font.
		boolean sameFont = latinfont.equals(jisfont);
		boolean checkTrailWS = true;
		while (true) {
			boolean localeFont;
			String localeText;
			Font loopfont;
			if (sameFont) {
				localeText = text;
				localeFont = true;
				loopfont = jisfont;
			}
			else {
				//The fonts differ, so the text is split into
				//runs of locale and Latin-1 characters, each with its own font.
				int length = FlowUtilities.scanLocaleSegment(text, offset);
				// A run length of zero ends the layout with the fragments produced so far.
				if (length <= 0) {
					return fragCount;
				}
				//Pickup locale string and its font.
				localeText = text.substring(offset, offset + length);
				localeFont = FlowUtilities.hasNonLatin1(localeText, 0, length);
				loopfont = localeFont ? jisfont : latinfont;
			}
			while (true) {
				fragment = getFragment(fragCount, fragments);
				fragment.offset = offset;
				boolean isTrailBreakLine = false;
				float average = getAverageCharWidth(fragment);
				LineBox line = context.getCurrentLine();
				while (true) {
					fragment.localeFont = localeFont;
					// The fragment length is what getTextForSpace returns for the fragment's
					// remaining width; setupFragment then measures that prefix.
					fragment.length = FlowUtilities.getTextForSpace(localeText, loopfont, fragment.getRemainingWidth(), letterSpacing, average);
					FlowUtilities.setupFragment(fragment, loopfont, localeText, letterSpacing);
					// The fragment is accepted when it ends within the line, when the line holds
					// nothing yet, when no character fits, or when the previous retry already
					// broke the line. That last case stops endless line breaks for a word wider
					// than any line.
					if (isTrailBreakLine || fragment.right() <= line.right() + line.getRemainingWidth() || !context.isLineOccupied() || fragment.length == 0) {
						break;
					}
					if (allowBreakLine) {
						// The retreat happens at most once. Fragments from fragCount on are
						// dropped, the context moves the last word to a new line, and fragCount is
						// reset to the list size.
						allowBreakLine = false;
						for (int index = fragments.size(); fragCount <= --index;) {
							fragments.remove(index);
						}
						context.endLineBeforeLastWord();
						line = context.getCurrentLine();
						isTrailBreakLine = true;
						fragCount = fragments.size();
						fragment = getFragment(fragCount, fragments);
					}
					else {
						//If at beginning of line, allow a word longer than the line.
						int currentLength = line.getRemainingWidth();
						//current implementation does not allow for break the current line inside a word.
						context.endLine();
						line = context.getCurrentLine();
						isTrailBreakLine = currentLength >= line.getRemainingWidth();
					}
					// Moves the same fragment to the start of the new current line before it is
					// measured again.
					setupLine(fragment);
				}
				//exclude a trailing white space from the fragment width
				if (checkTrailWS && localeText.length() - fragment.length > 0) { //at least 1 character left
					int trailIndex = fragment.offset + fragment.length;
					if (0 < trailIndex && trailIndex <= text.length()) {
						String trail = text.substring(trailIndex - 1, trailIndex);
						if (FlowUtilities.isWhiteSpace(trail.charAt(0))) {
							fragment.width -= FlowUtilities.getStringWidth(trail, loopfont);
							fragment.width -= letterSpacing;
						}
					}
				}

				if (fragment.width != 0) {
					context.addToCurrentLine(fragment);
					allowBreakLine = false;
				}
				insertFragment(fragment, fragCount, fragments);
				// The used prefix is cut from the run while offset advances in the full text, so
				// fragment offsets always index the whole source.
				localeText = localeText.substring(fragment.length);
				offset += fragment.length;
				if (localeText.length() > 0) {
					//End of line.
					context.endLine();
				}
				fragCount++;
				// A run is finished when it is used up or when no character fitted. The method
				// returns once offset reaches the end of the text; otherwise the outer loop scans
				// the next run.
				if (localeText.length() <= 0 || fragment.length == 0) {
					if (offset >= text.length()) {
						return fragCount;
					}
					break;
				}
			}
		}
	}

	/**
	 * Puts the whole text in one fragment on the current line without wrapping, using the locale
	 * font if any non-Latin-1 character is present. Returns 1, or 0 when the text has zero width,
	 * in which case the fragment is not stored.
	 */
	private int layoutNowrap(String text, CSSFont cssfont, List fragments, ICssContext context, int letterSpacing) {
		int fragCount = 0;
		if (context == null || text == null) {
			return fragCount;
		}
		TextFragmentBox fragment = getFragment(fragCount, fragments);
		fragment.offset = 0;
		fragment.length = text.length();
		fragment.localeFont = FlowUtilities.hasNonLatin1(text);
		FlowUtilities.setupFragment(fragment, fragment.localeFont ? cssfont.getLocaleFont() : cssfont.getLatin1Font(), text, letterSpacing);
		if (fragment.width != 0) {
			context.addToCurrentLine(fragment);
			insertFragment(fragment, fragCount++, fragments);
		}
		return fragCount;
	}

	/**
	 * @param text
	 */
	private int layoutPre(String text, CSSFont cssfont, List fragments, ICssContext context, int letterSpacing) {
		// Splits at each line feed: every segment before a '\n' becomes a fragment followed by
		// endLine, and the rest after the last feed becomes a final fragment. For example,
		// "ab\ncd" gives "ab" at offset 0 with length 2, then "cd" at offset 3 with length 2.
		int fragCount = 0;
		if (context == null || text == null) {
			return fragCount;
		}
		int end = text.length();
		int offset = 0;
		TextFragmentBox fragment = null;
loop:	while (offset < end){
			fragment = getFragment(fragCount, fragments);
			fragment.offset = offset;
			int lfOffset = text.indexOf('\n', offset);
			if (0 <= lfOffset) {
				fragment.length = lfOffset - offset;
				fragment.localeFont = FlowUtilities.hasNonLatin1(text, fragment.offset, fragment.length);
				FlowUtilities.setupFragment(fragment, fragment.localeFont ? cssfont.getLocaleFont() : cssfont.getLatin1Font(), text.substring(offset), letterSpacing);
				// An empty line still gets a fragment, placed at the current x so that it marks
				// the line's position.
				if (fragment.width == 0) {
					fragment.x = context.getCurrentX();
				}
				context.addToCurrentLine(fragment);
				context.endLine();
				insertFragment(fragment, fragCount++, fragments);
				// The extra 1 steps over the line feed itself.
				offset += fragment.length + 1;
			}
			else {
				fragment.length = text.length() - offset;
				fragment.localeFont = FlowUtilities.hasNonLatin1(text, fragment.offset, fragment.length);
				FlowUtilities.setupFragment(fragment, fragment.localeFont ? cssfont.getLocaleFont() : cssfont.getLatin1Font(), text, letterSpacing);
				if (fragment.width == 0) {
					fragment.x = context.getCurrentX();
				}
				context.addToCurrentLine(fragment);
				insertFragment(fragment, fragCount++, fragments);
				break loop;
			}
		}
		// Text ending in '\n' leaves offset at the end, so an empty fragment is added for the line
		// after the last feed. For example, "ab\n" gives "ab" and then an empty fragment at offset
		// 3.
		if (0 < end && text.charAt(end - 1) == '\n') {
			fragment = getFragment(fragCount, fragments);
			fragment.offset = offset;
			fragment.length = 0;
			fragment.localeFont = FlowUtilities.hasNonLatin1(text, fragment.offset, fragment.length);
			FlowUtilities.setupFragment(fragment, fragment.localeFont ? cssfont.getLocaleFont() : cssfont.getLatin1Font(), text, letterSpacing);
			if (fragment.width == 0) {
				fragment.x = context.getCurrentX();
			}
			context.addToCurrentLine(fragment);
			insertFragment(fragment, fragCount++, fragments);
		}
		return fragCount;
	}

	/**
	 * @param fragment
	 */
	protected void setupLine(TextFragmentBox fragment) {
		// Places the fragment at the current x, pushed right past any left float at the line's top
		// plus the text indent, and at the line's inner top. The recommended width is unbounded in
		// pre and nowrap modes. Otherwise it runs from left to the line's end, narrowed by a right
		// float when the context expands width, and never drops below 0. For example, x 10,
		// remaining 200, float left 30 and indent 5 give left 35 and width 175. Without a context
		// the fragment is left unchanged.
		if (super.context == null) {
			return;
		}
		ICssFloatContext fctx = super.context.getFloatContext();
		LineBox line = super.context.getCurrentLine();

		int left = super.context.getCurrentX();
		int right = super.context.getCurrentX()+line.getRemainingWidth();
		if(fctx != null){
			int y = line.getInnerTop();
			left = Math.max(fctx.getLeft( y ), left);
			if( super.context.expandWidth() ) {
				//for text, width should be auto(shrink to fit)
				right = Math.min(fctx.getRight( y ), right);
			}
		}
		left += super.context.getTextIndent();
		fragment.setLocation(left, line.getInnerTop() );
		fragment.setSize(0, 0);
		fragment.setOwner(super.flowFigure);
		switch (modeWhiteSpace) { //recommended width must be the maximum length before line wrapping.
			case 1 : //pre
			case 2 : //nowrap
				fragment.setRecommendedWidth(Integer.MAX_VALUE);
				break;
			default :
				fragment.setRecommendedWidth(Math.max(0, right - left));
		}
	}

	final boolean isBlock() {
		return false;
	}
	/**
	 * @return true - inline, false - block
	 */
	final boolean isInline() {
		return true;
	}
}
