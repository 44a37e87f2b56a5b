package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.style.CSSFont;

import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;

/**
 * Flow figure that renders a run of CSS-formatted text, keeping a processed
 * buffer (white space and text transform applied) mapped back to the original text.
 */
class CssTextFigure extends FlowFigure implements ITextFigure, CaretHandler
{
	private String			text;
	
	private OffsetMap		offsetMap = new OffsetMap();
	private StringBuffer	buffer 		= null_buffer;
	
	private int				wsMode 		= 0;	// compact white space
	private int				tfMode 		= 1;	// no transform
	private boolean			skipLeadingWS = true;

	private int				selStart = -1;
	private int				selEnd   = -1;
	
	private boolean			skipRevalidate	= false;
	private boolean			isMaskMode		= false;

	private static StringBuffer null_buffer = new StringBuffer(0);
	private static CssTextPainter painter = new CssTextPainter();

	private static final int CARET_WIDTH = 2;


	public CssTextFigure()
	{
		this("");	// empty text
	}
	
	
	public CssTextFigure(String text)
	{
		this.setLayoutManager(new CssTextLayout());
		this.text = text;
	}

	
	public void clearSelection()
	{
		setSelection(-1, -1);
	}
	
	
	/** 
	 * Traces the state of this figure for debugging.
	 */
	public void dumpFigure(int level)
	{
		String s = "";
		for(int i=0; i<level; i++)
		{
			s += "\t";
		}
		
		FlowUtilities.trace(s+"Text");
		FlowUtilities.trace(s+"bounds:"+bounds.toString());
		FlowUtilities.trace(s+(fragments == null ? "[no fragment]" : fragments.toString()));
		super.dumpFigure(level);
	}

	
	/**
	 * Parent's CSS font is used when the parent is an ICssFigure; otherwise the figure's own font.
	 * The flag picks the locale font over the Latin-1 one.
	 */
	public Font getFont(boolean hasForeignCharacters)
	{
		CSSFont cssF = null;

		try {
			ICssFigure parentFigure = (ICssFigure)getParent();
			cssF = parentFigure.getCSSFont();
		} catch (ClassCastException e) {
		} catch (NullPointerException npe) {
		}
		
		Font f;
		if (cssF != null)
			f = hasForeignCharacters
				? cssF.getLocaleFont() : cssF.getLatin1Font();
		else
			f = getFont();

		return f;
	}

	/**
	 * Gets zero origin offset from indicated point.
	 */
	public int getCaretOffset(Point p)
	{
		if (getText().length() <= 0)
			return -1;	// ending by -1

		TextFragmentBox lastfb = null;
		int sz = fragments.size();
		

		
		// sequentially search fragment matching y direction position
		for(int i=0; i<sz; i++)
		{
			TextFragmentBox fb = (TextFragmentBox)fragments.get(i);
			lastfb = fb;
			// A zero-width fragment at the click's x still matches when the point falls within its
			// height, so empty lines can take the caret; if nothing matches, the last fragment is
			// used.
			if (lastfb.width == 0 && lastfb.x == p.x && lastfb.y <= p.y && p.y < lastfb.y + lastfb.height || lastfb.contains(p))
			{	/* satisfying examination */
					break;
			}
		}	/* end of search loop */
		if (lastfb == null)
			return -1;

		// y should be between fb.y and fb.y + fb.height
		int x = p.x - lastfb.getLeft().x;
		int start = lastfb.offset;		// start and end of fragment
		int end = lastfb.offset + lastfb.length;

		String s = (end < 0) ?
					buffer.substring(start) : buffer.substring(start, end);

		int ls = lastfb.letter_spacing;
		Font f = this.getFont(lastfb.localeFont);
		// calculate char count exceeding this fragment position
		int c = FlowUtilities.getTextForSpace(s, f, x - ls, ls, 0.0f, false);
		// c is a position from the lastfb start +---+---+--- ...
		// i.e. ^---^---^--- ...

		if (c < s.length()) {
			// not the end of fragment. choose c to c+1 side from the
			// click position (x)
			int tx = p.x - (lastfb.getLeft().x					// fragment
								+ FigureUtilities.getTextWidth(s.substring(0, c), f)
								+ ls * c);
			// tx = distance between the click position and the character position
			// mx = half of a character
			int mx = (FigureUtilities.getTextWidth((c+1 < s.length()) ?
					s.substring(c, c+1) : s.substring(c), f) + ls) / 2;
			if (mx < tx)
				c++;
		}
		if (c == s.length()) {
			// c == s.length() i.e. the end of fragment
			if (start + c != 0
				&& (start + c != buffer.length() && this.getWhiteSpaceMode() != 1 && buffer.charAt(start + c - 1) == ' '))
				// the check against the 'pre' mode (1)
				// is required to treat nbsp in the 'pre' mode
				// because isWhiteSpace(nbsp) returns true
				c--;	// select before white space
		}
		return offsetMap.getTextIndex(start + c); 	// returns index in respect to text
	}
	
	
	/**
	 * Gets the point to the given text position. The point is in the figure's
	 * local coordinate system. The result index is a fragment index to which
	 * the result point belongs.
	 */
	private int getCaretPoint(int textOffset, Point result)
	{
		int bufferIndex	= offsetMap.getBufferIndex(textOffset);
		int fragmentIndex = getFragmentIndex(bufferIndex);
		
		if(fragmentIndex >= 0)
		{		
			TextFragmentBox fb = (TextFragmentBox)fragments.get(fragmentIndex);
			int start  = fb.offset;
			int cursor = Math.max(bufferIndex, start);
			
			// At or past the buffer end, the whole remainder of the fragment is measured, so a
			// caret after the last character sits at the text's right edge.
			String s = (cursor < buffer.length()) ?
						buffer.substring(start, cursor) : buffer.substring(start);
		
			Font f = this.getFont(fb.localeFont);
			int width = FlowUtilities.getStringWidth(s, f, fb.letter_spacing);
			int height = fb.y;
			
			result.x = fb.x + width;
			result.y = height;
		}
		
		return fragmentIndex;
	}
	
	
	/**
	 * Interface for getting caret rectangle for the given index in the indicated view. 
	 * An index is a character location within the Document model.
	 */
	public Rectangle getCaretRect(int textOffset)
	{
		return getCaretRect(textOffset, 0);
	}
	
	/**
	 * Interface for getting caret rectangle for the given index in the indicated view. 
	 * An index is a character location within the Document model.
	 */
	public Rectangle getCaretRect(int textOffset, int bias)
	{
		if (fragments == null || (!isValid())) {
			return null;
		}
		Rectangle r = null;
		int sz = fragments.size();
		if (sz == 0) {
			return r;
		}
		Point p = new Point();
		int idx = getCaretPoint(textOffset, p);
		
		if(idx < 0)
			return null;
			
		TextFragmentBox fb = (TextFragmentBox)fragments.get(idx);
		Font f = this.getFont(fb.localeFont);
		// Bias 1 puts the caret on the right edge of the character at the offset, CARET_WIDTH
		// pixels inside its width.
		if (bias == 1) {
			int bf = offsetMap.getBufferIndex(textOffset);
			String s = (bf+1 < buffer.length()) ? buffer.substring(bf,bf+1) : buffer.substring(bf);
			int width = FigureUtilities.getTextWidth(s, f);
			r = new Rectangle( p.x + (width - CARET_WIDTH),0,CARET_WIDTH,0);			
		} else {
			r = new Rectangle( p.x, 0, CARET_WIDTH, 0);	//TOP			
		}
		// Zero-height fragments leave y and height at 0, so the caret's vertical extent is left
		// for another figure to decide.
		if (fb.getHeight() > 0) {
			// if the line is a virtual line that has no child, don't use this figure to decide the caret height 
			FontMetrics fm = FigureUtilities.getFontMetrics(f);
			int height = fm.getHeight();
			r.y = p.y;
			r.height = height;
		}		
		return r;
	}

	/**
	 * Interface for obtaining information as to whether the offset location is selected.
	 */
	public boolean isPointInSelection(Point p)
	{
		// Any -1 end or an empty selection means no point is inside it.
		if(selStart == -1 || selEnd == -1 || selStart == selEnd)
			return false;
			
		Point start = new Point();
		int sidx = getCaretPoint(selStart, start);
		
		Point end = new Point();
		int eidx = getCaretPoint(selEnd, end);
		
		int idx = 0;
		for(FlowFigure.FragmentIterator i = getIterator();
			i.hasNext();)
		{
			FragmentBox fragment = i.nextFragment();
			Rectangle b = fragment.getBounds();
			if(b.contains(p))
			{
				// Fragments between the start and end fragments are wholly selected; the first and
				// last are cut at the caret x positions found above.
				if(sidx <= idx && idx <= eidx)	// 'any' part included
				{
					if(sidx < idx && idx < eidx)
						return true;
					else if(sidx == eidx)	// on the same x
						return start.x <= p.x && p.x < end.x;
					else if(sidx == idx)	// on the start idx
						return start.x <= p.x;
					else					// on the end idx
						return end.x > p.x;
				}
				else	// fragment lies outside the selected fragment range
					return false;
			}
			else
				if(eidx == idx)	// selection ends on a fragment before the point
					return false;
			idx++;
		}
		return false;
	}


	protected int getFragmentIndex(int index)
	{
		int sz = fragments.size();
		for (int i = 0; i < sz; i++) {
			TextFragmentBox fb = (TextFragmentBox) fragments.get(i);				
			// A buffer index belongs to the first fragment that extends past it; an index equal to
			// a fragment's end only matches at a line feed or the buffer end, so the caret stays
			// on that line.
			if (fb.offset + fb.length > index) {
				return i;
			} else if (fb.offset + fb.length == index && buffer != null && (index >= buffer.length() || buffer.charAt(index) == '\n')) {
				return i;
			}
		}
		return -1;
	}
	
	public int getNextOffset(int idx)
	{
		int ret = -1;
		int bf = offsetMap.getBufferIndex(idx);
		int nx = offsetMap.getNextBufferIndex(bf);
		if (nx >= 0) {
			// Next index equal to the buffer length is allowed, giving the caret position after
			// the last character.
			if (nx <= buffer.length())
				ret = offsetMap.getTextIndex(nx);
		}
		return ret;
	}
	
	public int getOriginalIndex(int proc/*processedIndex*/)
	{
		int index = -1;
		if (offsetMap != null) {
			index = offsetMap.getTextIndex(proc);
		}
		return index;
	}

	public String getOriginalText()
	{
		return new String(text);
	}
	
	public int getPrevOffset(int idx)
	{
		int ret = -1;
		int bf = offsetMap.getBufferIndex(idx);
		int pr = offsetMap.getPrevBufferIndex(bf);
		if (pr >= 0) {
			ret = offsetMap.getTextIndex(pr);
		}
		return ret;
	}

	public int getProcessedIndex(int ori/*originalIndex*/)
	{
		int index = -1;
		if (offsetMap != null) {
			index = offsetMap.getBufferIndex(ori);
		}
		return index;
	}
	public String getProcessedText()
	{
		return new String(buffer);
	}
	
	/**
	 * Returns the selection end as a buffer index
	 */
	public int getSelectionEnd()
	{
		return selEnd;
	}

	/**
	 * Returns the selection start as a buffer index
	 */
	public int getSelectionStart()
	{
		return selStart;
	}
	
	/** 
	 * This method should return the text that will be displayed.
	 */
	public String getText()
	{
		prepareBuffer(false, wsMode, tfMode, skipLeadingWS);
		return buffer.toString();
	}
	
	
	/** 
	 * This method should return the text that will be displayed with given parameters
	 */
	public String getText(int wsMode, int tfMode, boolean skipLeadingWS)
	{
		prepareBuffer(false, wsMode, tfMode, skipLeadingWS);
		return buffer.toString();
	}

	
	/**
	 * Paints the customized figure.
	 * Arguments:
	 * graphics	The graphics the figure will be painted to.
	 */
	protected void paintFigure(Graphics graphics)
	{
		if(painter == null)
			return;
		else
			painter.paintFigure(graphics, this);
	}
	
	public final int getWhiteSpaceMode()
	{
		// Sentinel marks "no parent context"; a parent whose layout manager is not an ICssContext
		// also keeps it, and it then falls back to compact mode (0).
		int value = 12345678;	// hoping this special value does not appear...
	
		IFigure parent = getParent();
		if (parent != null) {
			ICssContext parentLayout = null;
			try
			{
				parentLayout = (ICssContext)parent.getLayoutManager();
			}
			catch (ClassCastException e)
			{
				parentLayout = null;
			}

			if (parentLayout != null)
				value = parentLayout.getWhiteSpaceMode();
		}

		if (value == 12345678/*hoping this special value does not appear...*/)
			value = 0;	// default mode is compact
		
		return value;
	}
	

	private void prepareBuffer(boolean force, int whitespaceMode, int transformMode, boolean stripLeadingWS)
	{
		// Null text gives the shared empty buffer and hides the figure; the offset map is left as
		// it was.
		if (this.text == null)
		{
			buffer = null_buffer;
			this.setVisible(false);
			return;
		}

		boolean prepareText = force;
		
		// Same sentinel passed in by a caller maps to the defaults: compact white space and no
		// transform.
		if (whitespaceMode == 12345678/*hoping this special value does not appear...*/)
		{
			whitespaceMode = 0;	// compact
		}
		
		if (transformMode == 12345678/*hoping this special value does not appear...*/) 
		{
			transformMode = 1;	// no transform
		}
		
		// Buffer is rebuilt only when a mode or the leading white space flag changes, or when
		// forced; otherwise the cached buffer and map are reused as they are.
		if (whitespaceMode != this.wsMode || transformMode != this.tfMode)
			prepareText = true;
	
		if (this.skipLeadingWS != stripLeadingWS)
		{
			this.skipLeadingWS = stripLeadingWS;
			prepareText = true;
		}

		if (prepareText) {
			this.wsMode = whitespaceMode;	

			String newText = null;

			this.tfMode = transformMode;
			 
			if (this.text != null)
			{
				switch(this.tfMode) 
				{
					case 2:	// capitalize
						newText = FlowUtilities.capitalizeString(this.text, this.skipLeadingWS);
						break;
						
					case 3:	// uppercase
						newText = this.text.toUpperCase();
						break;
						
					case 4:	// lowercase
						newText = this.text.toLowerCase();
						break;
					
					default:
						newText = this.text;
						break;
										
				}
			}
			else
			{
				newText = this.text;
			}

			offsetMap.clear();
			// Offset map is cleared first and filled by the white space pass, so it always pairs
			// buffer indexes with the transformed text built just above.
			buffer = (this.wsMode == 1)?	// 'pre' mode
			 FlowUtilities.processWhiteSpacesForPre(newText, offsetMap, this.skipLeadingWS) :
			 FlowUtilities.compactWhiteSpaces(newText, offsetMap, this.skipLeadingWS);
			
			
			// Pass fills the map before truncate is called; every index lookup after this point
			// relies on that finished map.
			offsetMap.truncate();
		}

		// Figure stays visible only when the processed text is non-empty, so text made entirely of
		// compacted white space is hidden.
		this.setVisible(buffer != null && buffer.toString().length() > 0);
	}

	/** 
	 * Interface for setting text selection location.
	 * Arguments:
	 * start	Offset of start
	 * end		Offset of end
	 * Notes:
	 * start and end is relative to original text, before trimmed.
	 */
	public void setSelection(int start, int end)
	{
		if (offsetMap != null)
		{
			if (start >= 0)
				start = offsetMap.getBufferIndex(start);
			
			if (end >= 0)
				end = offsetMap.getBufferIndex(end);
		}
		
		// Selection is stored in buffer indexes, ordered so selStart never exceeds selEnd; a -1
		// end is stored as-is, so (5, -1) becomes selStart -1, selEnd 5.
		if(start < end)
		{
			selStart = start;
			selEnd = end;
		}
		else	// reverse order selection
		{
			selStart = end;
			selEnd = start;
		}
		
		
		IFigure parent = (IFigure)this.getParent();
		if (parent != null)
			parent.repaint();
		else
			this.repaint();	
	}

	
	public void setText(String s)
    {
		// Null is always reprocessed, but no revalidate is issued on this path.
		if (s == null)
		{
			text = null;
			prepareBuffer(true, wsMode, tfMode, skipLeadingWS);
			return;
		}
		
		// Unchanged text returns early, skipping both buffer processing and revalidation.
		if (s.equals(text))
			return;
			
		text = s;
		
		prepareBuffer(true, wsMode, tfMode, skipLeadingWS);
		
		revalidate();
    }

	protected void layout()
	{
		super.layout();
	}

	public void postValidate()
	{
		super.postValidate();
		
		IFigure parent = getParent();
		if (parent != null) {
			Rectangle r = getBounds();
			Rectangle pr = parent.getBounds();
			if(r != null && pr != null) {
				// Bounds are clipped to the parent, and visibility then follows the parent and the
				// fragments.
				r.intersect(pr);
				setBounds(r);
			}
			/* follow the parent's visibility */
			setVisibility(parent.isVisible());
		}
	}
	
	private void setVisibility(boolean parentVisiblity)
	{
		if(!parentVisiblity) {
			setVisible(false);
			return;
		}
		
		boolean isVisible = false;
		
		List frags = getFragments();
		if (frags != null) {
			int sz = frags.size();
			// In pre mode any fragment makes the figure visible, even zero-width ones from blank
			// lines; otherwise a fragment with positive width is required.
			if (sz > 0 && this.getWhiteSpaceMode() == 1) {
				isVisible = true;
			} else {
				for (int i = 0; i < sz; i++) {
					TextFragmentBox fb = null;
					try {
						fb = (TextFragmentBox)frags.get(i);
					} catch (ClassCastException e) {	
					}
					if (fb != null && fb.width > 0) {
						isVisible = true;
						break;
					}
				}
			}
		}
		this.setVisible(isVisible);
	}
	
	public void setVisible(boolean visible)
	{
		// While visibility changes, revalidate calls coming from the superclass are ignored; the
		// previous flag is restored afterwards so nested calls keep the outer state.
		boolean oldValue = skipRevalidate;
		skipRevalidate = true;
		super.setVisible(visible);
		skipRevalidate = oldValue;
	}
	
	public void revalidate()
	{
		if (!skipRevalidate)
			super.revalidate();
	}
	
 	public void setMask(boolean b)
	{
		if(isMaskMode != b)
		{
			isMaskMode = b;
			
			/* control the visual helper */
			MediatorFactory factory = this.getFactory();
			if(factory != null)
			{
				VisualCueMediator vmediator = factory.getVisualCueMediator();
				if(vmediator != null)
					vmediator.maskVisualCue(this, isMaskMode);
			}
					
			IFigure parent = this.getParent();
			if(parent != null)
				parent.repaint();
			else
				this.repaint();	
		}
	}

	boolean isMask()
	{
		return this.isMaskMode;
	}

	public final void paintMask(Graphics g, Rectangle bounds, List fragments, boolean suppressBackgroundOverlap, Color maskColor, Color highlightColor)
	{
		if(painter != null)
			painter.paintMask(g, this, bounds, fragments, suppressBackgroundOverlap, maskColor, highlightColor);
	}
	
		
	public boolean isMaskTarget()
	{
		// Any selection end set, even a one-sided one, makes this figure a mask target.
		if(selStart >= 0 || selEnd >= 0)
			return true;
		return false;
	}
	
	
	public BlockInfo[] breakFragmentIntoLines(BlockInfo info)
	{
		if (fragments != null && fragments.contains(info) && info instanceof TextFragmentBox) {
			TextFragmentBox info1 = (TextFragmentBox) info;
			
			if ( getWhiteSpaceMode() == 0 ) {
				
				String s = getText();
				if (s != null) {
					int start = info1.offset;
					int end = start + info1.length - 1;
					// Fragment ending in white space is not split, because a break cannot fall
					// inside a run of white space.
					char ch = s.charAt(end);
					if (FlowUtilities.isWhiteSpace(ch)) {
						// right end of the fragment is 'wspace'
						// cannot break in the middle of sequence of white space chars
						return new BlockInfo[] {info1, null};
					}
					
					int sbi = FlowUtilities.getPreviousBreakpoint(s, end);
					// the main part of the text goes to the physical line#1
					// line#2 is the prepared fragment
					
					if (start < sbi) {
						TextFragmentBox nf = new TextFragmentBox();
										
						nf.x = info1.x;
						nf.y = info1.y;
						nf.ascent = info1.ascent;
						nf.fAlign = info1.fAlign;
						nf.letter_spacing = info1.letter_spacing;
						nf.localeFont = info1.localeFont;
						nf.owner = info1.owner;
						nf.recommendedWidth = info1.recommendedWidth;
										
						// E.g. offset 10, length 8 and a breakpoint at 15 leave this box 10..14
						// (length 5) and the new one 15..17 (length 3).
						info1.length = sbi-start;
						
						nf.offset = sbi;
						nf.length = end-sbi+1;
								
						Font f = this.getFont(info1.localeFont);
						FlowUtilities.setupFragment(info1, f, s, info1.letter_spacing);
						FlowUtilities.setupFragment(nf, f, s.substring(nf.offset), nf.letter_spacing);
						fragments.add(nf);
						
						return new BlockInfo[] {info1, nf};
					}
					else
					{
						// no good sbi
						// the whole 'position' of the text goes to line#2  
						return null;
					}
				}
			}
		}
		
		return null;
	}

	public void removeNotify() {
		// remove all visual cue figures
		MediatorFactory factory = this.getFactory();
		if(factory != null)
		{
			VisualCueMediator vmediator = factory.getVisualCueMediator();
			if(vmediator != null)
				vmediator.maskVisualCue(this, false);
		}
		super.removeNotify();
	}

}
