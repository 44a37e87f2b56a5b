/*
 * Converts between a CSS declaration list in text form, such as "color: red; width: 5px", and a
 * CSSPropertyContext, in both directions. getProperties splits the text on ';', splits each piece
 * at its first ':' and passes the trimmed name and value to setProperty, which calls the matching
 * setter of the context or ignores the name. getStyle goes the other way: it reads a fixed list of
 * getters in alphabetical order of CSS name and joins each non-empty value as "name: value; ",
 * then drops the trailing separator. The names setProperty accepts are the same labels getStyle
 * writes, so text produced by getStyle parses back into the same setters. The class keeps no
 * state, and each static call works only on its argument and on a context it creates or receives.
 */
package com.ibm.etools.struts.jspeditor.vct;

import com.ibm.icu.util.StringTokenizer;

import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;

/**
 * Holds only static conversion methods and no fields, so calls never share data and can be made in
 * any order.
 */
public class CSSStyleUtil {

	/**
	 * Parses declaration text into a new context. Names are trimmed and then matched exactly and
	 * case-sensitively by setProperty, so " color " sets the colour while "Color" is ignored. A
	 * piece with no ':' is skipped. A value keeps everything after the first ':', so "cursor:
	 * url(a:b)" gives the value "url(a:b)". An empty string yields a context on which no setter
	 * was called. style must not be null, because the tail step below calls lastIndexOf on it.
	 */
	public static CSSPropertyContext getProperties(String style) {
		// A new context is made on each call and handed to the caller, so nothing parsed earlier
		// carries over into a later result.
		CSSPropertyContext properties = new CSSPropertyContext();

		// ';' is the only delimiter, so spaces, line breaks and ',' stay inside tokens and the
		// trim calls below remove the outer whitespace; "a: 1;b: 2" yields the tokens "a: 1" and
		// "b: 2".
		StringTokenizer tokens = new StringTokenizer(style, ";");
		// Each pass handles one declaration; the tokenizer also returns the text after the final
		// ';' as a token when that text is not empty.
		while(tokens.hasMoreTokens()) {
			// For "color: red; width: 5px" the tokens are "color: red" and " width: 5px", with the
			// leading space kept until trimming.
			String part = tokens.nextToken();

			// look for name-value pairs
			int index = part.indexOf(':');
			// Pieces with no colon, such as a stray word or whitespace between two ';', hold no
			// declaration and are dropped without any error.
			if (index == -1) continue;

			// parse
			String name = part.substring(0,index).trim();
			// index + 1 skips the colon itself; on a piece ending in ':' such as "color:" this
			// gives "", so an empty value is passed to the setter, and getStyle later skips empty
			// values, so that declaration does not come back out.
			String value = part.substring(index + 1).trim();
			// Names that no branch of setProperty matches still go there; they simply change
			// nothing, so they are lost rather than rejected.
			setProperty(properties, name, value);
		}
        
        // last declaration can omit the semi-colon
        int lastIndex = style.lastIndexOf(';');
        // When style holds no ';' at all, lastIndex is -1 and lastIndex + 1 is 0, so lastStr is
        // the whole string; for "color: red" this takes the pair color/red from it. When style
        // ends with ';', lastStr is "" and the colon test below finds nothing.
        String lastStr = style.substring(lastIndex + 1);
        // The same first-colon rule as in the loop applies, so a tail such as "background:
        // url(x:y)" keeps "url(x:y)" as its value.
        int index = lastStr.indexOf(':');
        // A tail without ':', for example trailing spaces after the last ';', sets nothing.
        if (index != -1) {
            String name = lastStr.substring(0,index).trim();
            String value = lastStr.substring(index + 1).trim();
            // Goes through the same dispatch as the loop, so unknown or differently cased names in
            // the tail are ignored in the same way.
            setProperty(properties, name, value);
        }

		// The returned context reflects only names that setProperty recognised; other input text
		// is not kept anywhere.
		return properties;
	}

	/**
	 * Builds declaration text by calling a fixed list of getters one after another and appending
	 * "name: value; " for each value that is neither null nor "". Output order is the order of the
	 * blocks below, alphabetical by CSS name, not the order in which values were set or parsed.
	 * Example: a context holding only width "5px" and color "red" gives "color: red; width: 5px".
	 * A context with nothing set gives "". Values go in exactly as the getter returns them, with
	 * no trimming or quoting added.
	 */
	public static String getStyle(CSSPropertyContext properties) {
		// Starting from "" rather than null keeps the first += from producing the text "null", and
		// lets an empty context come back as "".
		String style = "";
			
		// One variable serves every block; each block assigns it before testing, so a value never
		// carries over from one property into the next.
		String value = null;

		// azimuth
		value = properties.getAzimuth();
		// The same test guards every block: null means the property is unset and "" is treated the
		// same way, so neither produces a declaration.
		if (value != null && !value.equals("")) {
			style += "azimuth: " + value + "; ";
		}
	
		// background
		value = properties.getBackground();
		// The background shorthand is written before its longhands; when both are set, both
		// appear, and the longhand that follows wins where they overlap under normal CSS rules.
		if (value != null && !value.equals("")) {
			style += "background: " + value + "; ";
		}
        
        // background-attachment
        value = properties.getBackgroundAttachment();
        // Each longhand is a separate getter, so it is written even when the shorthand above was
        // also written.
        if (value != null && !value.equals("")) {
            style += "background-attachment: " + value + "; ";
        }
 
        // background-color
        value = properties.getBackgroundColor();
        // The label text on the next line must match the string setProperty tests,
        // "background-color" here, or the value would not survive a round trip through
        // getProperties.
        if (value != null && !value.equals("")) {
            style += "background-color: " + value + "; ";
        }
 
        // background-image
        value = properties.getBackgroundImage();
        if (value != null && !value.equals("")) {
            style += "background-image: " + value + "; ";
        }
 
        // background-position
        value = properties.getBackgroundPosition();
        if (value != null && !value.equals("")) {
            style += "background-position: " + value + "; ";
        }
 
        // background-repeat
        value = properties.getBackgroundRepeat();
        if (value != null && !value.equals("")) {
            style += "background-repeat: " + value + "; ";
        }
 
        // border
        value = properties.getBorder();
        // border follows the same shorthand-first pattern and precedes every border-side and
        // border-part block.
        if (value != null && !value.equals("")) {
            style += "border: " + value + "; ";
        }
        
        // border-bottom
        value = properties.getBorderBottom();
        // Side shorthands such as border-bottom come before their own colour, style and width
        // longhands because of the alphabetical order.
        if (value != null && !value.equals("")) {
            style += "border-bottom: " + value + "; ";
        }
        
        // border-bottom-color
        value = properties.getBorderBottomColor();
        if (value != null && !value.equals("")) {
            style += "border-bottom-color: " + value + "; ";
        }
        
        // border-bottom-style
        value = properties.getBorderBottomStyle();
        if (value != null && !value.equals("")) {
            style += "border-bottom-style: " + value + "; ";
        }
 
        // border-bottom-width
        value = properties.getBorderBottomWidth();
        if (value != null && !value.equals("")) {
            style += "border-bottom-width: " + value + "; ";
        }
 
        // border-collapse
        value = properties.getBorderCollapse();
        if (value != null && !value.equals("")) {
            style += "border-collapse: " + value + "; ";
        }
 
        // border-color
        value = properties.getBorderColor();
        // Alphabetical order puts border-color after border-bottom-color but before the left,
        // right and top colour blocks; when both it and bottom colour are set, border-color is
        // written later and, by normal CSS rules, overrides the bottom colour in the output.
        if (value != null && !value.equals("")) {
            style += "border-color: " + value + "; ";
        }
 
        // border left
        value = properties.getBorderLeft();
        // The left side repeats the bottom pattern: border-left, then its colour, style and width.
        if (value != null && !value.equals("")) {
            style += "border-left: " + value + "; ";
        }
        
        // border-left-color
        value = properties.getBorderLeftColor();
        if (value != null && !value.equals("")) {
            style += "border-left-color: " + value + "; ";
        }
        
        // border-left-style
        value = properties.getBorderLeftStyle();
        if (value != null && !value.equals("")) {
            style += "border-left-style: " + value + "; ";
        }
 
        // border-left-width
        value = properties.getBorderLeftWidth();
        if (value != null && !value.equals("")) {
            style += "border-left-width: " + value + "; ";
        }
 
        // border-right
        value = properties.getBorderRight();
        // Right-side blocks come after border-color, so a set border-right-color is written after
        // the border-color shorthand.
        if (value != null && !value.equals("")) {
            style += "border-right: " + value + "; ";
        }
 
        // border-right-color
        value = properties.getBorderRightColor();
        if (value != null && !value.equals("")) {
            style += "border-right-color: " + value + "; ";
        }
        
        // border-right-style
        value = properties.getBorderRightStyle();
        if (value != null && !value.equals("")) {
            style += "border-right-style: " + value + "; ";
        }
        
        // border-right-width
        value = properties.getBorderRightWidth();
        if (value != null && !value.equals("")) {
            style += "border-right-width: " + value + "; ";
        }
 
        // border-spacing
        value = properties.getBorderSpacing();
        if (value != null && !value.equals("")) {
            style += "border-spacing: " + value + "; ";
        }
 
        // border-style
        value = properties.getBorderStyle();
        // border-style is written after the bottom, left and right style blocks but before
        // border-top-style, so which one wins on a given side depends on this position; reordering
        // blocks changes the meaning of the text produced.
        if (value != null && !value.equals("")) {
            style += "border-style: " + value + "; ";
        }
        
        // border-top
        value = properties.getBorderTop();
        // The top side comes after border-style, so its longhands follow both the shorthand and
        // the other sides.
        if (value != null && !value.equals("")) {
            style += "border-top: " + value + "; ";
        }
 
        // border-top-color
        value = properties.getBorderTopColor();
        if (value != null && !value.equals("")) {
            style += "border-top-color: " + value + "; ";
        }
        
        // border-top-style
        value = properties.getBorderTopStyle();
        if (value != null && !value.equals("")) {
            style += "border-top-style: " + value + "; ";
        }
        
        // border-top-width
        value = properties.getBorderTopWidth();
        if (value != null && !value.equals("")) {
            style += "border-top-width: " + value + "; ";
        }
 
        // border-width
        value = properties.getBorderWidth();
        // border-width is the last border block and follows all four border-*-width blocks.
        if (value != null && !value.equals("")) {
            style += "border-width: " + value + "; ";
        }
 
        // bottom
        value = properties.getBottom();
        if (value != null && !value.equals("")) {
            style += "bottom: " + value + "; ";
        }
 
        // caption-side
        value = properties.getCaptionSide();
        // Table-related properties such as caption-side are handled exactly like the rest: written
        // whenever the getter returns a non-empty value.
        if (value != null && !value.equals("")) {
            style += "caption-side: " + value + "; ";
        }
        
        // clear
        value = properties.getClear();
        if (value != null && !value.equals("")) {
            style += "clear: " + value + "; ";
        }
        
        // clip
        value = properties.getClip();
        // A clip value like "rect(0, 10px, 10px, 0)" is copied whole; commas and spaces inside it
        // need no handling here.
        if (value != null && !value.equals("")) {
            style += "clip: " + value + "; ";
        }
        
        // color
        value = properties.getColor();
        if (value != null && !value.equals("")) {
            style += "color: " + value + "; ";
        }
        
        // content
        value = properties.getContent();
        // content values are inserted verbatim, so any quotes they need must already be part of
        // the stored value.
        if (value != null && !value.equals("")) {
            style += "content: " + value + "; ";
        }
        
        // counter-increment
        value = properties.getCounterIncrement();
        if (value != null && !value.equals("")) {
            style += "counter-increment: " + value + "; ";
        }
        
        // counter-reset
        value = properties.getCounterReset();
        // counter-reset follows counter-increment purely by alphabetical order; they are
        // independent properties.
        if (value != null && !value.equals("")) {
            style += "counter-reset: " + value + "; ";
        }
        
        // css-float
        value = properties.getCssFloat();
        // The getter and setter are named CssFloat, but the label written is "float", which is the
        // name setProperty matches to setCssFloat, so the pair survives a round trip; a label such
        // as "css-float" would be dropped on parsing.
        if (value != null && !value.equals("")) {
            style += "float: " + value + "; ";
        }
        
        // cue
        value = properties.getCue();
        // Aural properties such as cue, pause, pitch, speak and volume get no special treatment
        // and are written like visual ones.
        if (value != null && !value.equals("")) {
            style += "cue: " + value + "; ";
        }
        
        // cue-after
        value = properties.getCueAfter();
        if (value != null && !value.equals("")) {
            style += "cue-after: " + value + "; ";
        }
        
        // cue-before
        value = properties.getCueBefore();
        if (value != null && !value.equals("")) {
            style += "cue-before: " + value + "; ";
        }
        
        // cursor
        value = properties.getCursor();
        // A cursor value containing ':' such as a url still parses back, because getProperties
        // splits only at the first colon.
        if (value != null && !value.equals("")) {
            style += "cursor: " + value + "; ";
        }
        
        // direction
        value = properties.getDirection();
        if (value != null && !value.equals("")) {
            style += "direction: " + value + "; ";
        }
        
        // display
        value = properties.getDisplay();
        if (value != null && !value.equals("")) {
            style += "display: " + value + "; ";
        }
        
        // elevation
        value = properties.getElevation();
        if (value != null && !value.equals("")) {
            style += "elevation: " + value + "; ";
        }
        
        // empty-cells
        value = properties.getEmptyCells();
        if (value != null && !value.equals("")) {
            style += "empty-cells: " + value + "; ";
        }
        
        // font
        value = properties.getFont();
        // font is written before font-family and the other font longhands, giving the same
        // shorthand-first effect as background.
        if (value != null && !value.equals("")) {
            style += "font: " + value + "; ";
        }
        
        // font-family
        value = properties.getFontFamily();
        // A family list like "Arial, sans-serif" stays one value, since ',' is not a separator in
        // either direction.
        if (value != null && !value.equals("")) {
            style += "font-family: " + value + "; ";
        }
        
        // font-size
        value = properties.getFontSize();
        if (value != null && !value.equals("")) {
            style += "font-size: " + value + "; ";
        }
        
        // font-size-adjust
        value = properties.getFontSizeAdjust();
        if (value != null && !value.equals("")) {
            style += "font-size-adjust: " + value + "; ";
        }
        
        // font-stretch
        value = properties.getFontStretch();
        if (value != null && !value.equals("")) {
            style += "font-stretch: " + value + "; ";
        }
        
        // font-style
        value = properties.getFontStyle();
        if (value != null && !value.equals("")) {
            style += "font-style: " + value + "; ";
        }
        
        // font-variant
        value = properties.getFontVariant();
        if (value != null && !value.equals("")) {
            style += "font-variant: " + value + "; ";
        }
        
        // font-weight
        value = properties.getFontWeight();
        if (value != null && !value.equals("")) {
            style += "font-weight: " + value + "; ";
        }
        
        // height
        value = properties.getHeight();
        // height is independent of max-height and min-height, which are written later in
        // alphabetical order.
        if (value != null && !value.equals("")) {
            style += "height: " + value + "; ";
        }
        
        // left
        value = properties.getLeft();
        if (value != null && !value.equals("")) {
            style += "left: " + value + "; ";
        }
        
        // letter-spacing
        value = properties.getLetterSpacing();
        if (value != null && !value.equals("")) {
            style += "letter-spacing: " + value + "; ";
        }
        
        // line-height
        value = properties.getLineHeight();
        // line-height also appears inside the font shorthand; both are written when both are set,
        // and this one comes later.
        if (value != null && !value.equals("")) {
            style += "line-height: " + value + "; ";
        }
        
        // list-style
        value = properties.getListStyle();
        // list-style precedes its image, position and type longhands.
        if (value != null && !value.equals("")) {
            style += "list-style: " + value + "; ";
        }
        
        // list-style-image
        value = properties.getListStyleImage();
        if (value != null && !value.equals("")) {
            style += "list-style-image: " + value + "; ";
        }
        
        // list-style-position
        value = properties.getListStylePosition();
        if (value != null && !value.equals("")) {
            style += "list-style-position: " + value + "; ";
        }
        
        // list-style-type
        value = properties.getListStyleType();
        if (value != null && !value.equals("")) {
            style += "list-style-type: " + value + "; ";
        }
        
        // margin
        value = properties.getMargin();
        // margin precedes margin-bottom, margin-left, margin-right and margin-top, in that
        // alphabetical order rather than the top, right, bottom, left order of the shorthand.
        if (value != null && !value.equals("")) {
            style += "margin: " + value + "; ";
        }
        
        // margin-bottom
        value = properties.getMarginBottom();
        if (value != null && !value.equals("")) {
            style += "margin-bottom: " + value + "; ";
        }
        
        // margin-left
        value = properties.getMarginLeft();
        if (value != null && !value.equals("")) {
            style += "margin-left: " + value + "; ";
        }
        
        // margin-right
        value = properties.getMarginRight();
        if (value != null && !value.equals("")) {
            style += "margin-right: " + value + "; ";
        }
        
        // margin-top
        value = properties.getMarginTop();
        if (value != null && !value.equals("")) {
            style += "margin-top: " + value + "; ";
        }
        
        // marker-offset
        value = properties.getMarkerOffset();
        // marker-offset and marks are handled the same as every other property.
        if (value != null && !value.equals("")) {
            style += "marker-offset: " + value + "; ";
        }
        
        // marks
        value = properties.getMarks();
        if (value != null && !value.equals("")) {
            style += "marks: " + value + "; ";
        }
        
        // max-height
        value = properties.getMaxHeight();
        if (value != null && !value.equals("")) {
            style += "max-height: " + value + "; ";
        }
        
        // max-width
        value = properties.getMaxWidth();
        if (value != null && !value.equals("")) {
            style += "max-width: " + value + "; ";
        }
        
        // min-height
        value = properties.getMinHeight();
        if (value != null && !value.equals("")) {
            style += "min-height: " + value + "; ";
        }
        
        // min-width
        value = properties.getMinWidth();
        if (value != null && !value.equals("")) {
            style += "min-width: " + value + "; ";
        }
        
        // orphans
        value = properties.getOrphans();
        // orphans and widows take plain numbers, written as given.
        if (value != null && !value.equals("")) {
            style += "orphans: " + value + "; ";
        }
        
        // outline
        value = properties.getOutline();
        // outline precedes outline-color, outline-style and outline-width.
        if (value != null && !value.equals("")) {
            style += "outline: " + value + "; ";
        }
        
        // outline-color
        value = properties.getOutlineColor();
        if (value != null && !value.equals("")) {
            style += "outline-color: " + value + "; ";
        }
        
        // outline-style
        value = properties.getOutlineStyle();
        if (value != null && !value.equals("")) {
            style += "outline-style: " + value + "; ";
        }
        
        // outline-width
        value = properties.getOutlineWidth();
        if (value != null && !value.equals("")) {
            style += "outline-width: " + value + "; ";
        }
        
        // overflow
        value = properties.getOverflow();
        // overflow is one getter; no per-axis variants are read here.
        if (value != null && !value.equals("")) {
            style += "overflow: " + value + "; ";
        }
        
        // padding
        value = properties.getPadding();
        // padding precedes its four side longhands, which follow in alphabetical order.
        if (value != null && !value.equals("")) {
            style += "padding: " + value + "; ";
        }
        
        // padding-bottom
        value = properties.getPaddingBottom();
        if (value != null && !value.equals("")) {
            style += "padding-bottom: " + value + "; ";
        }
        
        // padding-left
        value = properties.getPaddingLeft();
        if (value != null && !value.equals("")) {
            style += "padding-left: " + value + "; ";
        }
        
        // padding-right
        value = properties.getPaddingRight();
        if (value != null && !value.equals("")) {
            style += "padding-right: " + value + "; ";
        }
        
        // padding-top
        value = properties.getPaddingTop();
        if (value != null && !value.equals("")) {
            style += "padding-top: " + value + "; ";
        }
        
        // page
        value = properties.getPage();
        // page and the three page-break blocks after it are written in alphabetical order.
        if (value != null && !value.equals("")) {
            style += "page: " + value + "; ";
        }
        
        // page-break-after
        value = properties.getPageBreakAfter();
        if (value != null && !value.equals("")) {
            style += "page-break-after: " + value + "; ";
        }
        
        // page-break-before
        value = properties.getPageBreakBefore();
        if (value != null && !value.equals("")) {
            style += "page-break-before: " + value + "; ";
        }
        
        // page-break-inside
        value = properties.getPageBreakInside();
        if (value != null && !value.equals("")) {
            style += "page-break-inside: " + value + "; ";
        }
        
        // pause
        value = properties.getPause();
        // pause precedes pause-after and pause-before.
        if (value != null && !value.equals("")) {
            style += "pause: " + value + "; ";
        }
        
        // pause-after
        value = properties.getPauseAfter();
        if (value != null && !value.equals("")) {
            style += "pause-after: " + value + "; ";
        }
        
        // pause-before
        value = properties.getPauseBefore();
        if (value != null && !value.equals("")) {
            style += "pause-before: " + value + "; ";
        }
        
        // pitch
        value = properties.getPitch();
        if (value != null && !value.equals("")) {
            style += "pitch: " + value + "; ";
        }
        
        // pitch-range
        value = properties.getPitchRange();
        if (value != null && !value.equals("")) {
            style += "pitch-range: " + value + "; ";
        }
        
        // play-during
        value = properties.getPlayDuring();
        // play-during values with several words are copied whole.
        if (value != null && !value.equals("")) {
            style += "play-during: " + value + "; ";
        }
        
        // position
        value = properties.getPosition();
        if (value != null && !value.equals("")) {
            style += "position: " + value + "; ";
        }
        
        // quotes
        value = properties.getQuotes();
        // quotes values hold their own quote characters and are not altered.
        if (value != null && !value.equals("")) {
            style += "quotes: " + value + "; ";
        }
        
        // richness
        value = properties.getRichness();
        if (value != null && !value.equals("")) {
            style += "richness: " + value + "; ";
        }
        
        // right
        value = properties.getRight();
        if (value != null && !value.equals("")) {
            style += "right: " + value + "; ";
        }
        
        // size
        value = properties.getSize();
        // size is passed through verbatim like any other value.
        if (value != null && !value.equals("")) {
            style += "size: " + value + "; ";
        }
        
        // speak
        value = properties.getSpeak();
        if (value != null && !value.equals("")) {
            style += "speak: " + value + "; ";
        }
        
        // speak-header
        value = properties.getSpeakHeader();
        if (value != null && !value.equals("")) {
            style += "speak-header: " + value + "; ";
        }
        
        // speak-numeral
        value = properties.getSpeakNumeral();
        if (value != null && !value.equals("")) {
            style += "speak-numeral: " + value + "; ";
        }
        
        // speak-punctuation
        value = properties.getSpeakPunctuation();
        if (value != null && !value.equals("")) {
            style += "speak-punctuation: " + value + "; ";
        }
        
        // speech-rate
        value = properties.getSpeechRate();
        if (value != null && !value.equals("")) {
            style += "speech-rate: " + value + "; ";
        }
        
        // stress
        value = properties.getStress();
        if (value != null && !value.equals("")) {
            style += "stress: " + value + "; ";
        }
        
        // table-layout
        value = properties.getTableLayout();
        // table-layout is one of the few t-names that is not a text property; order stays strictly
        // alphabetical.
        if (value != null && !value.equals("")) {
            style += "table-layout: " + value + "; ";
        }
        
        // text-align
        value = properties.getTextAlign();
        if (value != null && !value.equals("")) {
            style += "text-align: " + value + "; ";
        }
        
        // text-decoration
        value = properties.getTextDecoration();
        if (value != null && !value.equals("")) {
            style += "text-decoration: " + value + "; ";
        }
        
        // text-indent
        value = properties.getTextIndent();
        if (value != null && !value.equals("")) {
            style += "text-indent: " + value + "; ";
        }
        
        // text-shadow
        value = properties.getTextShadow();
        // text-shadow lists with commas are kept intact.
        if (value != null && !value.equals("")) {
            style += "text-shadow: " + value + "; ";
        }
        
        // text-transform
        value = properties.getTextTransform();
        if (value != null && !value.equals("")) {
            style += "text-transform: " + value + "; ";
        }
        
        // top
        value = properties.getTop();
        // top lands among the t-names, apart from bottom, left and right, as each is a distinct
        // property and order does not combine them.
        if (value != null && !value.equals("")) {
            style += "top: " + value + "; ";
        }
        
        // unicode-bidi
        value = properties.getUnicodeBidi();
        if (value != null && !value.equals("")) {
            style += "unicode-bidi: " + value + "; ";
        }
        
        // vertical-align
        value = properties.getVerticalAlign();
        if (value != null && !value.equals("")) {
            style += "vertical-align: " + value + "; ";
        }
        
        // visibility
        value = properties.getVisibility();
        if (value != null && !value.equals("")) {
            style += "visibility: " + value + "; ";
        }
        
        // voice-family
        value = properties.getVoiceFamily();
        // A voice-family list keeps its commas, as font-family does.
        if (value != null && !value.equals("")) {
            style += "voice-family: " + value + "; ";
        }
        
        // volume
        value = properties.getVolume();
        if (value != null && !value.equals("")) {
            style += "volume: " + value + "; ";
        }
        
        // white-space
        value = properties.getWhiteSpace();
        if (value != null && !value.equals("")) {
            style += "white-space: " + value + "; ";
        }
        
        // widows
        value = properties.getWidows();
        if (value != null && !value.equals("")) {
            style += "widows: " + value + "; ";
        }
        
        // width
        value = properties.getWidth();
        // width comes after widows purely by alphabetical order.
        if (value != null && !value.equals("")) {
            style += "width: " + value + "; ";
        }
        
        // word-spacing
        value = properties.getWordSpacing();
        if (value != null && !value.equals("")) {
            style += "word-spacing: " + value + "; ";
        }
        
        // z-index
        value = properties.getZIndex();
        // z-index is the final block, so the separator it appends is the one the trim below
        // removes when it is set.
        if (value != null && !value.equals("")) {
            style += "z-index: " + value + "; ";
        }
       

		// Every appended declaration ends in "; ", so any non-empty result ends that way; cutting
		// two characters turns "color: red; width: 5px; " into "color: red; width: 5px". An empty
		// result fails the test and is returned as "".
		if (style.endsWith("; ")) {
			// length() - 2 cannot go below zero here, because endsWith has just guaranteed at
			// least two characters.
			style = style.substring(0, style.length() - 2);
		}

		// Declarations are separated by "; " with one space; getProperties trims names and values,
		// so this format parses back.
		return style;
	}

	/**
	 * Dispatches one name/value pair to a setter through an if/else-if chain of exact equals
	 * tests, so at most one setter runs per call. A name outside the list, including a differently
	 * cased one, changes nothing and reports nothing. name must be non-null, since equals is
	 * called on it; getProperties always passes a substring, never null. value is passed on
	 * unchanged, including "".
	 */
	private static void setProperty(CSSPropertyContext properties, String name, String value) {
		// The strings tested are CSS names; "float" is the one whose setter, setCssFloat, has a
		// different name. This set of names equals the labels getStyle writes, so supporting a new
		// property needs both a branch here and a block in getStyle. Each test is an exact match
		// against a distinct string, so branch order does not affect which setter runs, but the
		// chain is linear and a late name such as "z-index" is compared against every earlier
		// string first.
		if (name.equals("azimuth"))
			properties.setAzimuth(value);
		else if (name.equals("background"))
			properties.setBackground(value);
		else if (name.equals("background-attachment"))
			properties.setBackgroundAttachment(value);
		else if (name.equals("background-color"))
			properties.setBackgroundColor(value);
		else if (name.equals("background-image"))
			properties.setBackgroundImage(value);
		else if (name.equals("background-position"))
			properties.setBackgroundPosition(value);
		else if (name.equals("background-repeat"))
			properties.setBackgroundRepeat(value);
		else if (name.equals("border"))
			properties.setBorder(value);
		else if (name.equals("border-bottom"))
			properties.setBorderBottom(value);
		else if (name.equals("border-bottom-color"))
			properties.setBorderBottomColor(value);
		else if (name.equals("border-bottom-style"))
			properties.setBorderBottomStyle(value);
		else if (name.equals("border-bottom-width"))
			properties.setBorderBottomWidth(value);
		else if (name.equals("border-collapse"))
			properties.setBorderCollapse(value);
		else if (name.equals("border-color"))
			properties.setBorderColor(value);
		else if (name.equals("border-left"))
			properties.setBorderLeft(value);
		else if (name.equals("border-left-color"))
			properties.setBorderLeftColor(value);
		else if (name.equals("border-left-style"))
			properties.setBorderLeftStyle(value);
		else if (name.equals("border-left-width"))
			properties.setBorderLeftWidth(value);
		else if (name.equals("border-right"))
			properties.setBorderRight(value);
		else if (name.equals("border-right-color"))
			properties.setBorderRightColor(value);
		else if (name.equals("border-right-style"))
			properties.setBorderRightStyle(value);
		else if (name.equals("border-right-width"))
			properties.setBorderRightWidth(value);
		else if (name.equals("border-spacing"))
			properties.setBorderSpacing(value);
		else if (name.equals("border-style"))
			properties.setBorderStyle(value);
		else if (name.equals("border-top"))
			properties.setBorderTop(value);
		else if (name.equals("border-top-color"))
			properties.setBorderTopColor(value);
		else if (name.equals("border-top-style"))
			properties.setBorderTopStyle(value);
		else if (name.equals("border-top-width"))
			properties.setBorderTopWidth(value);
		else if (name.equals("border-width"))
			properties.setBorderWidth(value);
		else if (name.equals("bottom"))
			properties.setBottom(value);
		else if (name.equals("caption-side"))
			properties.setCaptionSide(value);
		else if (name.equals("clear"))
			properties.setClear(value);
		else if (name.equals("clip"))
			properties.setClip(value);
		else if (name.equals("color"))
			properties.setColor(value);
		else if (name.equals("content"))
			properties.setContent(value);
		else if (name.equals("counter-increment"))
			properties.setCounterIncrement(value);
		else if (name.equals("counter-reset"))
			properties.setCounterReset(value);
		else if (name.equals("cue"))
			properties.setCue(value);
		else if (name.equals("cue-after"))
			properties.setCueAfter(value);
		else if (name.equals("cue-before"))
			properties.setCueBefore(value);
		else if (name.equals("cursor"))
			properties.setCursor(value);
		else if (name.equals("direction"))
			properties.setDirection(value);
		else if (name.equals("display"))
			properties.setDisplay(value);
		else if (name.equals("elevation"))
			properties.setElevation(value);
		else if (name.equals("empty-cells"))
			properties.setEmptyCells(value);
		else if (name.equals("float"))
			properties.setCssFloat(value);
		else if (name.equals("font"))
			properties.setFont(value);
		else if (name.equals("font-family"))
			properties.setFontFamily(value);
		else if (name.equals("font-size"))
			properties.setFontSize(value);
		else if (name.equals("font-size-adjust"))
			properties.setFontSizeAdjust(value);
		else if (name.equals("font-stretch"))
			properties.setFontStretch(value);
		else if (name.equals("font-style"))
			properties.setFontStyle(value);
		else if (name.equals("font-variant"))
			properties.setFontVariant(value);
		else if (name.equals("font-weight"))
			properties.setFontWeight(value);
		else if (name.equals("height"))
			properties.setHeight(value);
		else if (name.equals("left"))
			properties.setLeft(value);
		else if (name.equals("letter-spacing"))
			properties.setLetterSpacing(value);
		else if (name.equals("line-height"))
			properties.setLineHeight(value);
		else if (name.equals("list-style"))
			properties.setListStyle(value);
		else if (name.equals("list-style-image"))
			properties.setListStyleImage(value);
		else if (name.equals("list-style-position"))
			properties.setListStylePosition(value);
		else if (name.equals("list-style-type"))
			properties.setListStyleType(value);
		else if (name.equals("margin"))
			properties.setMargin(value);
		else if (name.equals("margin-bottom"))
			properties.setMarginBottom(value);
		else if (name.equals("margin-left"))
			properties.setMarginLeft(value);
		else if (name.equals("margin-right"))
			properties.setMarginRight(value);
		else if (name.equals("margin-top"))
			properties.setMarginTop(value);
		else if (name.equals("marker-offset"))
			properties.setMarkerOffset(value);
		else if (name.equals("marks"))
			properties.setMarks(value);
		else if (name.equals("max-height"))
			properties.setMaxHeight(value);
		else if (name.equals("max-width"))
			properties.setMaxWidth(value);
		else if (name.equals("min-height"))
			properties.setMinHeight(value);
		else if (name.equals("min-width"))
			properties.setMinWidth(value);
		else if (name.equals("orphans"))
			properties.setOrphans(value);
		else if (name.equals("outline"))
			properties.setOutline(value);
		else if (name.equals("outline-color"))
			properties.setOutlineColor(value);
		else if (name.equals("outline-style"))
			properties.setOutlineStyle(value);
		else if (name.equals("outline-width"))
			properties.setOutlineWidth(value);
		else if (name.equals("overflow"))
			properties.setOverflow(value);
		else if (name.equals("padding"))
			properties.setPadding(value);
		else if (name.equals("padding-bottom"))
			properties.setPaddingBottom(value);
		else if (name.equals("padding-left"))
			properties.setPaddingLeft(value);
		else if (name.equals("padding-right"))
			properties.setPaddingRight(value);
		else if (name.equals("padding-top"))
			properties.setPaddingTop(value);
		else if (name.equals("page"))
			properties.setPage(value);
		else if (name.equals("page-break-after"))
			properties.setPageBreakAfter(value);
		else if (name.equals("page-break-before"))
			properties.setPageBreakBefore(value);
		else if (name.equals("page-break-inside"))
			properties.setPageBreakInside(value);
		else if (name.equals("pause"))
			properties.setPause(value);
		else if (name.equals("pause-after"))
			properties.setPauseAfter(value);
		else if (name.equals("pause-before"))
			properties.setPauseBefore(value);
		else if (name.equals("pitch"))
			properties.setPitch(value);
		else if (name.equals("pitch-range"))
			properties.setPitchRange(value);
		else if (name.equals("play-during"))
			properties.setPlayDuring(value);
		else if (name.equals("position"))
			properties.setPosition(value);
		else if (name.equals("quotes"))
			properties.setQuotes(value);
		else if (name.equals("richness"))
			properties.setRichness(value);
		else if (name.equals("right"))
			properties.setRight(value);
		else if (name.equals("size"))
			properties.setSize(value);
		else if (name.equals("speak"))
			properties.setSpeak(value);
		else if (name.equals("speak-header"))
			properties.setSpeakHeader(value);
		else if (name.equals("speak-numeral"))
			properties.setSpeakNumeral(value);
		else if (name.equals("speak-punctuation"))
			properties.setSpeakPunctuation(value);
		else if (name.equals("speech-rate"))
			properties.setSpeechRate(value);
		else if (name.equals("stress"))
			properties.setStress(value);
		else if (name.equals("table-layout"))
			properties.setTableLayout(value);
		else if (name.equals("text-align"))
			properties.setTextAlign(value);
		else if (name.equals("text-decoration"))
			properties.setTextDecoration(value);
		else if (name.equals("text-indent"))
			properties.setTextIndent(value);
		else if (name.equals("text-shadow"))
			properties.setTextShadow(value);
		else if (name.equals("text-transform"))
			properties.setTextTransform(value);
		else if (name.equals("top"))
			properties.setTop(value);
		else if (name.equals("unicode-bidi"))
			properties.setUnicodeBidi(value);
		else if (name.equals("vertical-align"))
			properties.setVerticalAlign(value);
		else if (name.equals("visibility"))
			properties.setVisibility(value);
		else if (name.equals("voice-family"))
			properties.setVoiceFamily(value);
		else if (name.equals("volume"))
			properties.setVolume(value);
		else if (name.equals("white-space"))
			properties.setWhiteSpace(value);
		else if (name.equals("widows"))
			properties.setWidows(value);
		else if (name.equals("width"))
			properties.setWidth(value);
		else if (name.equals("word-spacing"))
			properties.setWordSpacing(value);
		else if (name.equals("z-index"))
			properties.setZIndex(value);   
	}

}
