/*
 * Turns DDS display-file statements into one 16-bit attribute word for drawing. The low byte holds
 * a single colour bit. The high byte holds emphasis bits: blink, column separator, high intensity,
 * non-display, reverse image, underline and input field. getAttributes and getColor read a
 * statement's display attributes and COLOR keywords, and in preview they test indicator
 * expressions against the context's indicator bit set. The design path then runs the word through
 * convertToDisplayedAttributesForDesign, and the preview path through
 * convertToDisplayedAttributesForPreview, which looks values up in three static tables built on
 * first use. Window records go through WindowProperties instead of field attributes.
 */
package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.BitsetDeviceWriteContext;
import com.ibm.etools.iseries.dds.dom.dev.DisplayAttributes;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;
import com.ibm.etools.iseries.dds.dom.dev.IPrtfField;
import com.ibm.etools.iseries.dds.tui.preview.IPreviewConstants;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.WindowProperties;
import com.ibm.etools.iseries.dds.tui.util.WindowUtil;

import java.util.BitSet;
import java.util.Hashtable;

/**
 * DisplayUtil Class
 * 
 * A collection of utility methods related to display files and the DSPF domain model. The utility methods include
 * various util methods to help calculate the appropriate colour and attributes for a specific element.
 */
public class DisplayUtil implements IPreviewConstants {

    public static final String copyright = "(c) Copyright Example Corporation 2005, 2011."; //$NON-NLS-1$

	/**
	 * Prefixes checked by getNonDisplay when no indicator bit set is supplied: PFND means shown,
	 * PFMND means hidden.
	 */
	private static final String PFIELD_NO_ND_KEYWORD = "PFND"; //$NON-NLS-1$
	private static final String PFIELD_WITH_ND_KEYWORD = "PFMND"; //$NON-NLS-1$

	public final static short[] _sMap = new short[2];

	/** Maps attributes to colour for rendering in the preview */
	private static Hashtable<Short,Short> _displayAttributesNoColorMap;
	/**
	 * Built on first call to getDisplayAttributesRedMap; its keys carry the red colour bit 0x02 in
	 * the low byte next to the emphasis bits.
	 */
	private static Hashtable<Short,Short> _displayAttributesRedMap;
	/**
	 * Built on first call to getDisplayAttributesOtherColorMap; its keys are emphasis bits, and
	 * the caller ORs the colour back in afterwards.
	 */
	private static Hashtable<Short,Short> _displayAttributesOtherColorMap;

	/**
	 * @param sAttributes - attributes
	 * @param bHasColour - colour is present
	 * @return an attribute value appropriate for rendering in the DDSDesigner
	 */
	public static short convertToDisplayedAttributesForDesign(short sAttributes,
									  				   		  boolean bHasColour)
	{
		// Approximates the 5250 rendering: attribute bits that the 5250 ignores for the given colour
		// are treated as not specified.

		short sColor = (short) (sAttributes & 0x00FF);
		// The two masks split the word so colour and emphasis can be tested apart, e.g. 0x0A04
		// gives colour 0x04 and attributes 0x0A00.
		short sAttr  = (short) (sAttributes & 0xFF00);

		// With no emphasis bits and no COLOR-keyword colour, control drops to return 0. So a
		// default colour 0x08 with bHasColour false still yields 0.
		if (((sColor != 0) && bHasColour) || (sAttr != 0))
		{
			// Reached with sAttr zero only when a keyword colour is set, so that colour is
			// returned bare.
			if (sAttr == 0)
			{
				return (short) (sColor);
			}

			// Explicit colour: emphasis bits the chosen colour cannot show are cleared, and the
			// colour bit is kept.
			if ((sColor != 0) && bHasColour)
			{
				// Bit meanings match toString: 0x1000 blink, 0x0400 column separator, 0x2000 non
				// display, 0x0200 reverse image, 0x0800 underline.
				boolean bBL = (sAttributes & 0x1000) > 0;
				boolean bCS = (sAttributes & 0x0400) > 0;
				boolean bND = (sAttributes & 0x2000) > 0;
				boolean bRI = (sAttributes & 0x0200) > 0;
				boolean bUL = (sAttributes & 0x0800) > 0;

				if (bBL)
				{
					// Blink is only kept for red
					if ((sColor & 0x02) <= 0)  {sAttributes &= ~0x1000;}
				}

				if (bCS)
				{
					// Column separator is dropped for green, white, pink, blue and red
					if ((sColor & 0x08) > 0 ||
					    (sColor & 0x80) > 0 ||
					    (sColor & 0x20) > 0 ||
					    (sColor & 0x04) > 0 ||
					    (sColor & 0x02) > 0) {sAttributes &= ~0x0400;}
				}

				// Non-display is always cleared when a colour is given; the no-colour branch below
				// keeps it.
				if (bND) {sAttributes &= ~0x2000;}

				// Worked case: blue with RI and UL, 0x0A04, loses RI and becomes 0x0804.
				if (bRI && bUL)
				{
					// Reverse image combined with underline is dropped for white, yellow and blue
					if ((sColor & 0x80) > 0 ||
						(sColor & 0x10) > 0 ||
						(sColor & 0x04) > 0) {sAttributes &= ~0x0200;}
				}

				if (bUL)
				{
					if ((sAttr & (short) 0x8000) > 0)
					{
						sAttributes &= ~0x0800;
					}

					// Output field using RI and Blink: underline is dropped for red
					else if (bRI && bBL)
					{
						if ((sColor & 0x02) > 0) {sAttributes &= ~0x0800;}
					}
				}

				// Returns the colour with whatever emphasis bits survived the checks above.
				return sAttributes;
			}

			// No colour. The combination of CS, HI and BL determines the colour that is OR'ed in.
			else
			{
				// Without a colour keyword, any colour bit from the default is replaced by one
				// derived from these three flags.
				boolean bCS = (sAttributes & 0x0400) > 0;
				boolean bHI = (sAttributes & 0x0100) > 0;
				boolean bBL = (sAttributes & 0x1000) > 0;

				// Strip colour...
				sAttributes &= ~0x00FF;

				// Tests go from most flags to fewest, so CS+HI+BL picks blue before HI+BL can
				// match, e.g. 0x1500 gives 0x1504.
				if ((bCS) && (bHI) && (bBL))
				{
					return (short) (sAttributes | 0x04); // Blue
				}
				else if ((bHI) && (bBL))
				{
					// HI+BL, e.g. 0x1100, gives 0x1102. The blink bit OR'ed here is already set.
					return (short) (sAttributes | 0x02 | 0x1000); // Red + Blink
				}
				else if ((bCS) && (bHI))
				{
					return (short) (sAttributes | 0x10); // Yellow
				}
				else if ((bCS) && (bBL))
				{
					return (short) (sAttributes | 0x20);	// Pink
				}
				else if ((bCS))
				{
					return (short) (sAttributes | 0x40);	// Turquoise
				}
				else if (bHI)
				{
					return (short) (sAttributes | 0x80);	// White
				}
				else if (bBL)
				{
					return (short) (sAttributes | 0x02);	// Red
				}
				else
				{
					// None of CS, HI or BL is set, e.g. underline alone 0x0800 gives 0x0808. A set
					// ND bit 0x2000 passes through unchanged.
					return (short) (sAttributes | 0x08);	// Green
				}
			}
		}

		// No emphasis and no keyword colour, so nothing is drawn specially.
		return (short) (0); // No colour or emphasis
	}

	/**
	 * @param sAttributesAndColor - attributes and optional color
	 * @return an attribute value appropriate for rendering in the TUIViewer
	 */
	public static short convertToDisplayedAttributesForPreview(short sAttributesAndColor)
	{
		// The colour byte picks which lookup table is used; attribute is the high byte alone.
		short color = (short) (sAttributesAndColor & 0x00FF);
		short attribute = (short) (sAttributesAndColor & 0xFF00);
		// Masks bits 0x8000 input field, 0x4000 position cursor and 0x2000 non display. Table keys
		// never hold them, so they are stripped before lookup and restored at the end.
		final short bSpecial = (short) 0xE000;

		// Turquoise and yellow take the other-colour table on the bare attributes, then get column
		// separator 0x0400 and their colour OR'ed in.
		if ((color == 0x40) || (color == 0x10))
		{
			// Force column separator
			sAttributesAndColor = (short) (getDisplayAttributesOtherColorMap((short)(attribute&~bSpecial)) | 0x0400 | color);
		}
		else if (color == 0)
		{
			// No colour: the whole word, minus the special bits, is the key. The table result
			// supplies both colour and emphasis.
			sAttributesAndColor = getDisplayAttributesNoColorMap((short)(sAttributesAndColor&~bSpecial));
		}
		else if (color == 0x02)
		{
			// Red keys include the 0x02 colour bit, so the full word, minus the special bits, is
			// looked up. E.g. 0xA802 looks up 0x0802, then 0xA000 is OR'ed back.
			sAttributesAndColor = getDisplayAttributesRedMap((short) (sAttributesAndColor&~bSpecial));
		}
		else if (((color == 0x10) || (color == 0x04) || (color == 0x80)) && (attribute&0x0800) > 0 && (attribute&0x0200) > 0)
		{
			// Strip underline
			sAttributesAndColor = (short) (getDisplayAttributesOtherColorMap((short) (attribute&~bSpecial&~0x0800)) | color);
		}
		else
		{
			// Any other colour: the emphasis is mapped through the other-colour table and the
			// original colour bit is OR'ed back.
			sAttributesAndColor = (short) (getDisplayAttributesOtherColorMap((short)(attribute&~bSpecial)) | color);
		}

		// Restores the input-field, cursor and non-display bits that the lookups ignored. Keys
		// absent from a table gave 0 before this step.
		return (short) (sAttributesAndColor | (attribute&bSpecial));
	}

	/**
	 * Collects the display attributes of a field.
	 *
	 * @param ddsStmt - DdsStatement
	 * @param dspfContext - DspfContext
	 * @param bPreview - preview frlag
	 * @return - an attribute
	 */
	public static short getAttributes(DdsStatement ddsStmt, BitsetDeviceWriteContext dspfContext, boolean bPreview)
	{
		// Stays 0 for statements that are not device fields or that have no display attributes.
		short sAttributes = 0;

		if (!(ddsStmt instanceof IDeviceField))
		{
			return sAttributes;
		}

		BitSet bsIndicators = null;
		// A null context leaves the bit set null. setDisplayAttribute then sets no conditioned
		// attribute in preview, but non-display still follows getNonDisplay.
		if (dspfContext != null) {bsIndicators = dspfContext.getIndicatorBitSet();}


		if (ddsStmt instanceof DspfField)
		{
			Usage usage = ((DspfField) ddsStmt).getUsage();

			// Input and both-usage display fields are marked with 0x8000, which toString reports
			// as Input field.
			if ((usage == Usage.INPUT_LITERAL) || (usage == Usage.BOTH_LITERAL))
			{
				sAttributes |= 0x8000;
			}
		}
		else if (ddsStmt instanceof IPrtfField)
		{
			// Print-file fields return before the cast below, so only display fields reach it.
			return sAttributes; // No attributes for a print file!
		}

		// Each getter below returns an indicator expression or null; null means the keyword is
		// absent and leaves its bit clear.
		DisplayAttributes attributes = ((IDspfField) ddsStmt).getDisplayAttributes();

		if (attributes == null)
		{
			return sAttributes;
		}

		String strIndicator = attributes.getBLIndExpr();
		// Each attribute owns a distinct bit, so the order of these calls does not change the
		// result.
		sAttributes = setDisplayAttribute(sAttributes, bsIndicators, strIndicator, (short) 0x1000, bPreview);

		strIndicator = attributes.getCSIndExpr();
		sAttributes = setDisplayAttribute(sAttributes, bsIndicators, strIndicator, (short) 0x0400, bPreview);

		strIndicator = attributes.getHIIndExpr();
		sAttributes = setDisplayAttribute(sAttributes, bsIndicators, strIndicator, (short) 0x0100, bPreview);

		strIndicator = attributes.getNDIndExpr();
		sAttributes = setDisplayAttribute(sAttributes, bsIndicators, strIndicator, (short) 0x2000, bPreview);

		strIndicator = attributes.getRIIndExpr();
		sAttributes = setDisplayAttribute(sAttributes, bsIndicators, strIndicator, (short) 0x0200, bPreview);

		strIndicator = attributes.getULIndExpr();
		sAttributes = setDisplayAttribute(sAttributes, bsIndicators, strIndicator, (short) 0x0800, bPreview);

		// Holds emphasis bits only; callers OR the colour in separately.
		return sAttributes;

	}

	/**
	 * Determines the colour from the COLOR keywords of a statement.
	 *
	 * @param ddsStmt - DdsStatement
	 * @param dspfContext - DspfContext
	 * @param colour - default colour
	 * @param bPreview - preview flag
	 * @return - a colour
	 */
	public static short getColor(DdsStatement ddsStmt, BitsetDeviceWriteContext dspfContext, short colour, boolean bPreview)
	{
		// Every COLOR keyword on the statement, in the order KeywordUtil returns them.
		Keyword[] keywords = KeywordUtil.findKeywords(ddsStmt, KeywordId.COLOR_LITERAL);

		if (keywords.length == 0)
		{
			// No COLOR keyword: the caller's default colour is returned unchanged.
			return colour;
		}

		BitSet bsIndicators = null;
		if (dspfContext != null)
		{
			bsIndicators = dspfContext.getIndicatorBitSet();
		}

		for (int i = 0; i < keywords.length; i++)
		{
			// The conditioning indicators of this keyword, tested only in preview.
			String strIndicators = IndicatorUtil.getIndicatorExpression(keywords[i]);

			// In design mode every COLOR keyword counts, so the first recognised one wins
			// regardless of indicators.
			if ((!bPreview) || (IndicatorUtil.isConditionActive(strIndicators, bsIndicators)))
			{
				// An unrecognised value matches none of the tests below, and the loop moves on to
				// the next keyword.
				String strColor = keywords[i].getDecoratedValue();

				// Each name maps to a single low-byte colour bit matching the names in toString.
				if (strColor.equals("GRN")) {return 0x08;}
				if (strColor.equals("BLU")) {return 0x04;}
				if (strColor.equals("RED")) {return 0x02;}
				if (strColor.equals("YLW")) {return 0x10;}
				if (strColor.equals("TRQ")) {return 0x40;}
				if (strColor.equals("PNK")) {return 0x20;}
				if (strColor.equals("WHT")) {return 0x80;}
				if (strColor.equals("BRN")) {return 0x80;}
				if (strColor.equals("BLK")) {return 0x01;}
			}
		}

		// Reached when no keyword was active or none had a recognised value.
		return colour;
	}

	/**
	 * @param ddsStmt - DdsStatement
	 * @return - true if keyword is present
	 */
	public static boolean hasColor(DdsStatement ddsStmt)
	{
		// Counts COLOR keywords whatever their indicators, so a conditioned colour still counts as
		// present.
		Keyword[] keywords = KeywordUtil.findKeywords(ddsStmt, KeywordId.COLOR_LITERAL);

		if (keywords.length == 0)
		{
			return false;
		}

		return true;
	}

	/**
	 * @param ddsStmt - DdsStatement
	 * @param byteDefaultColor - default colour
	 * @return an attribute value appropriate for rendering in the DDSDesigner
	 */
	public static short getDisplayedAttributesAndColorForDesign(DdsStatement ddsStmt, short byteDefaultColor)
	{
		short sAttributes = 0;
		boolean bHasColour = false;

		// Records have no field attributes. Only windows have a border to colour.
		if (ddsStmt instanceof DspfRecord)
		{
			if (((DspfRecord) ddsStmt).isWINDOW())
			{
				// The window word is returned as built, without
				// convertToDisplayedAttributesForDesign.
				return getDisplayedAttributesAndColorForWindowBorder((DspfRecord) ddsStmt, null, false);
			}
			else
			{
				// A non-window record draws with no attributes or colour.
				return sAttributes;
			}
		}

		try
		{
			// Statements without a parent skip attribute collection and keep only colour.
			if (ddsStmt.getParent() != null)
			{
				// Null context and design mode: every present attribute keyword sets its bit.
				// Non-display is decided by getNonDisplay from its expression text.
				sAttributes = getAttributes(ddsStmt, null, false);
			}

		} catch (Exception e) { }

		try
		{
			// bHasColour tells the conversion whether the colour bit came from a keyword or only
			// from byteDefaultColor.
			bHasColour = hasColor(ddsStmt);
			sAttributes |= getColor(ddsStmt, null, byteDefaultColor, false);

		} catch (Exception e) { }

		// E.g. HI 0x0100 with default green and no COLOR keyword: the default is stripped and the
		// result is white, 0x0180.
		sAttributes = convertToDisplayedAttributesForDesign(sAttributes, bHasColour);

		return sAttributes;
	}

	/**
	 * @param ddsStmt - DdsStatement
	 * @param byteDefaultColor - default colour
	 * @param dspfContext - DspfContext
	 * @return an attribute value appropriate for rendering in the TUIViewer
	 */
	public static short getDisplayedAttributesAndColorForPreview(DdsStatement ddsStmt, short byteDefaultColor, BitsetDeviceWriteContext dspfContext)
	{
		short sAttributes = 0;

		// Unlike the design path, every branch ends in the preview conversion below, even a
		// non-window record that keeps 0.
		if (ddsStmt instanceof DspfRecord)
		{
			if (((DspfRecord) ddsStmt).isWINDOW())
			{
				// Passes dspfContext and preview mode, so the border's conditioned properties
				// follow the live indicators.
				sAttributes = getDisplayedAttributesAndColorForWindowBorder((DspfRecord) ddsStmt, dspfContext, true);
			}
		}
		else
		{
			try
			{
				// Preview mode: conditioned attributes are set only if their indicators are on in
				// dspfContext.
				sAttributes = getAttributes(ddsStmt, dspfContext,true);

			} catch (Exception e) { }

			try
			{
				// The first COLOR keyword whose condition is active wins. Without one,
				// byteDefaultColor is OR'ed in.
				sAttributes |= getColor(ddsStmt, dspfContext, byteDefaultColor, true);

			} catch (Exception e) { }
		}

		// Maps the raw word to what the preview draws. The input, cursor and non-display bits are
		// kept.
		sAttributes = convertToDisplayedAttributesForPreview(sAttributes);

		return sAttributes;
	}

	/**
	 * @param dspfRec - DspfRecord
	 * @param dspfContext - context holding the on/off state for indicators
	 * @param bPreview for preview flag
	 * @return a display attribute for window border
	 */
	public static short getDisplayedAttributesAndColorForWindowBorder(DspfRecord dspfRec, BitsetDeviceWriteContext dspfContext, boolean bPreview)
	{
		BitSet bsIndicators = null;
		if (dspfContext != null)
		{
			bsIndicators = dspfContext.getIndicatorBitSet();
		}

		// Resolves the border's emphasis and colour for the given indicators and mode before they
		// are packed into bits.
		WindowProperties winProperties = WindowUtil.getWindowBorderProperties(dspfRec, bsIndicators, bPreview);

		return getDisplayedAttributesAndColorForWindow(winProperties);
	}

	/**
	 * @param winProperties - window properties
	 * @return a display attribute for window border
	 */
	public static short getDisplayedAttributesAndColorForWindow(WindowProperties winProperties)
	{
		// Uses the same bit layout as getAttributes and getColor, so the result can go to either
		// conversion.
		short sAttributes = 0;

		if (winProperties.blinking)
		{
			sAttributes = (short) (sAttributes |= (short) 0x1000);
		}

		if (winProperties.columnSeparators)
		{
			sAttributes = (short) (sAttributes |= (short) 0x0400);
		}

		if (winProperties.highIntensity)
		{
			sAttributes = (short) (sAttributes |= (short) 0x0100);
		}

		if (winProperties.nonDisplay)
		{
			sAttributes = (short) (sAttributes |= (short) 0x2000);
		}

		if (winProperties.reverseImage)
		{
			sAttributes = (short) (sAttributes |= (short) 0x0200);
		}

		if (winProperties.underline)
		{
			sAttributes = (short) (sAttributes |= (short) 0x0800);
		}

		// A window with no colour gives emphasis bits only, with the colour byte zero.
		if (winProperties.getColor() == null)
		{
			return sAttributes;
		}

		// Only the seven names tested here add a colour bit; any other string leaves the colour
		// byte zero.
		if (winProperties.getColor().equals("GRN"))
		{
			sAttributes |= 0x08;
		}
		if (winProperties.getColor().equals("BLU"))
		{
			sAttributes |= 0x04;
		}
		if (winProperties.getColor().equals("RED"))
		{
			sAttributes |= 0x02;
		}
		if (winProperties.getColor().equals("YLW"))
		{
			sAttributes |= 0x10;
		}
		if (winProperties.getColor().equals("TRQ"))
		{
			sAttributes |= 0x40;
		}
		if (winProperties.getColor().equals("PNK"))
		{
			sAttributes |= 0x20;
		}
		if (winProperties.getColor().equals("WHT"))
		{
			sAttributes |= 0x80;
		}

		return sAttributes;
	}

	/**
	 * @param winProperties - window properties
	 * @return a display attribute for a window
	 */
	public static short getWindowAttributesAndColorForPreview(WindowProperties winProperties)
	{
		// Packs the properties into bits, then applies the same preview mapping used for fields.
		return convertToDisplayedAttributesForPreview(getDisplayedAttributesAndColorForWindow(winProperties));
	}

	/**
	 * Determines the non display property status (on/off) for given conditioning indicators or values (if any).
	 *
	 * A null specification means not non-display. If indicators are provided, the condition is evaluated
	 * against them. Otherwise the PFND / PFMND prefixes decide; any other or empty specification is treated
	 * as non-display.
	 *
	 * @param strNonDisplay - specification of indicators or condition or nonDisplay
	 * @param bsIndicators - bitset of indicators for on/off values
	 * @return true if not to be rendered
	 */
	public static boolean getNonDisplay(String strNonDisplay, BitSet bsIndicators)
	{
		// A missing specification means the field is shown.
		if (strNonDisplay == null)		{return false;}

		if (strNonDisplay.length() > 0)
		{
			// With indicators the expression decides. Without them, as in design mode, any
			// non-empty text other than a PFND prefix hides the field.
			if (bsIndicators != null)	{return IndicatorUtil.isConditionActive(strNonDisplay, bsIndicators);}
			else if (strNonDisplay.startsWith(PFIELD_NO_ND_KEYWORD)) {return false;}
			else if (strNonDisplay.startsWith(PFIELD_WITH_ND_KEYWORD)) {return true;}
			else {return true;}
		}
		else
		{
			// Field with NO fixed indicator should always be hidden if not activated at run-time
			return true;
		}
	}

	/**
	 * Sets value into the attributes for a field/record if the indicator value is true or indicator expression is true.
	 * 
	 * @param sAttributes - attributes to be set
	 * @param bsIndicators - bitset of indicators for on/off values
	 * @param strIndicator - indicator expressopm
	 * @param sBitToSet - bit to be set
	 * @param bPreview for preview flag
	 * 
	 * @return the updated attributes
	 */
	protected static short setDisplayAttribute(short sAttributes, BitSet bsIndicators, String strIndicator, short sBitToSet, boolean bPreview)
	{
		// A null expression means the attribute keyword is absent, so the bit stays clear.
		if (strIndicator != null)
		{
			// Non-display is decided by getNonDisplay in both modes, so an unconditioned ND
			// keyword with empty text always hides.
			if ((sBitToSet & 0x2000) > 0)
			{
				if (getNonDisplay(strIndicator, bsIndicators))
				{
					sAttributes |= sBitToSet;
				}
			}
			else if ((!bPreview) || (strIndicator.length() == 0))
			{
				// In design mode, or when the keyword has no conditioning indicators, the
				// attribute is always on.
				sAttributes |= sBitToSet;
			}
		    else if (bsIndicators != null)
		    {
		    	// Preview with indicators: the bit is set only when the expression is true. A null
		    	// bit set leaves conditioned attributes off.
		    	if (IndicatorUtil.isConditionActive(strIndicator, bsIndicators))
		    	{
		    		sAttributes |= sBitToSet;
		    	}
		    }
		}

		return sAttributes;
	}

	/**
	 * Local debug support
	 *
	 * @param sAttributes - attributes
	 * @return string describing the attributes
	 */
	public static String toString(short sAttributes)
	{
		StringBuffer strb = new StringBuffer();

		strb.append("0x");
		// The hex value comes first, then one label for each set bit, so several colours or flags
		// may all be listed.
		strb.append(Integer.toHexString((int)sAttributes));

		if ((sAttributes & 0x0004) > 0) {strb.append(", Blue");}
		if ((sAttributes & 0x0008) > 0) {strb.append(", Green");}
		if ((sAttributes & 0x0020) > 0) {strb.append(", Pink");}
		if ((sAttributes & 0x0002) > 0) {strb.append(", Red");}
		if ((sAttributes & 0x0040) > 0) {strb.append(", Turqoise");}
		if ((sAttributes & 0x0080) > 0) {strb.append(", White");}
		if ((sAttributes & 0x0010) > 0) {strb.append(", Yellow");}

		// Underline 0x0800 has no label here, though the other emphasis bits do.
		if ((sAttributes & 0x1000) > 0) {strb.append(", Blinking");}
		if ((sAttributes & 0x0400) > 0) {strb.append(", Column separator");}
		if ((sAttributes & 0x0100) > 0) {strb.append(", High intensity");}
		if ((sAttributes & 0x8000) > 0) {strb.append(", Input field");}
		if ((sAttributes & 0x2000) > 0) {strb.append(", Non display");}
		if ((sAttributes & 0x4000) > 0) {strb.append(", Position cursor");}
		if ((sAttributes & 0x0200) > 0) {strb.append(", Reverse image");}

		return(strb.toString());
	}

	public static short getDisplayAttributesNoColorMap(short color) {
		// Built on the first call, then reused from the static field by later calls.
		if (_displayAttributesNoColorMap==null) {
			_displayAttributesNoColorMap = new Hashtable<Short,Short>();
			_displayAttributesNoColorMap.put((short)8, (short)8);
			_displayAttributesNoColorMap.put((short)0x0004, (short)0x0004);
			_displayAttributesNoColorMap.put((short)0x0010, (short)0x0010);
			_displayAttributesNoColorMap.put((short)0x0080, (short)0x0080);
			_displayAttributesNoColorMap.put((short)0x0002, (short)0x0002);
			_displayAttributesNoColorMap.put((short)0x0020, (short)0x0020);
			_displayAttributesNoColorMap.put((short)0x0040, (short)0x0040);
			_displayAttributesNoColorMap.put((short)0x0000, (short)0x0008);
			_displayAttributesNoColorMap.put((short)0x0100, (short)0x0080);
			_displayAttributesNoColorMap.put((short)0x0200, (short)0x0208);
			_displayAttributesNoColorMap.put((short)0x0300, (short)0x0280);
			_displayAttributesNoColorMap.put((short)0x0400, (short)0x0440);
			_displayAttributesNoColorMap.put((short)0x0500, (short)0x0410);
			_displayAttributesNoColorMap.put((short)0x0600, (short)0x0640);
			_displayAttributesNoColorMap.put((short)0x0700, (short)0x0610);
			_displayAttributesNoColorMap.put((short)0x0800, (short)0x0808);
			_displayAttributesNoColorMap.put((short)0x0900, (short)0x0880);
			_displayAttributesNoColorMap.put((short)0x0a00, (short)0x0a08);
			_displayAttributesNoColorMap.put((short)0x0b00, (short)0x0001);
			_displayAttributesNoColorMap.put((short)0x0c00, (short)0x0c40);
			_displayAttributesNoColorMap.put((short)0x0d00, (short)0x0c10);
			_displayAttributesNoColorMap.put((short)0x0e00, (short)0x0e40);
			_displayAttributesNoColorMap.put((short)0x0f00, (short)0x0401);
			_displayAttributesNoColorMap.put((short)0x1000, (short)0x0002);
			_displayAttributesNoColorMap.put((short)0x1100, (short)0x1002);
			_displayAttributesNoColorMap.put((short)0x1200, (short)0x0202);
			_displayAttributesNoColorMap.put((short)0x1300, (short)0x1202);
			_displayAttributesNoColorMap.put((short)0x1400, (short)0x0020);
			_displayAttributesNoColorMap.put((short)0x1500, (short)0x0004);
			_displayAttributesNoColorMap.put((short)0x1600, (short)0x0220);
			_displayAttributesNoColorMap.put((short)0x1700, (short)0x0204);
			_displayAttributesNoColorMap.put((short)0x1800, (short)0x0802);
			_displayAttributesNoColorMap.put((short)0x1900, (short)0x1802);
			_displayAttributesNoColorMap.put((short)0x1a00, (short)0x0a02);
			_displayAttributesNoColorMap.put((short)0x1b00, (short)0x0001);
			_displayAttributesNoColorMap.put((short)0x1c00, (short)0x0820);
			_displayAttributesNoColorMap.put((short)0x1d00, (short)0x0804);
			_displayAttributesNoColorMap.put((short)0x1e00, (short)0x0a20);
			_displayAttributesNoColorMap.put((short)0x1f00, (short)0x0401);
		}
		// Keys not in the table, such as words with more than one colour bit, map to 0.
		if (_displayAttributesNoColorMap.containsKey(color)) {
			return _displayAttributesNoColorMap.get(color);
		} else {
			return (short)0;
		}
	}

	public static short getDisplayAttributesRedMap(short color) {
		// Built on the first call, then reused by later calls.
		if (_displayAttributesRedMap==null) {
			_displayAttributesRedMap = new Hashtable<Short,Short>();
			_displayAttributesRedMap.put((short)8, (short)8);
			_displayAttributesRedMap.put((short)0x0004, (short)0x0004);
			_displayAttributesRedMap.put((short)0x0010, (short)0x0010);
			_displayAttributesRedMap.put((short)0x0080, (short)0x0080);
			_displayAttributesRedMap.put((short)0x0002, (short)0x0002);
			_displayAttributesRedMap.put((short)0x0020, (short)0x0020);
			_displayAttributesRedMap.put((short)0x0040, (short)0x0040);
			_displayAttributesRedMap.put((short)0x0002, (short)0x0002);
			_displayAttributesRedMap.put((short)0x0102, (short)0x0002);
			_displayAttributesRedMap.put((short)0x0202, (short)0x0202);
			_displayAttributesRedMap.put((short)0x0302, (short)0x0202);
			_displayAttributesRedMap.put((short)0x0402, (short)0x0002);
			_displayAttributesRedMap.put((short)0x0502, (short)0x0002);
			_displayAttributesRedMap.put((short)0x0602, (short)0x0202);
			_displayAttributesRedMap.put((short)0x0702, (short)0x0202);
			_displayAttributesRedMap.put((short)0x0802, (short)0x0802);
			_displayAttributesRedMap.put((short)0x0902, (short)0x0802);
			_displayAttributesRedMap.put((short)0x0a02, (short)0x0a02);
			_displayAttributesRedMap.put((short)0x0b02, (short)0x0a02);
			_displayAttributesRedMap.put((short)0x0c02, (short)0x0802);
			_displayAttributesRedMap.put((short)0x0d02, (short)0x0802);
			_displayAttributesRedMap.put((short)0x0e02, (short)0x0a02);
			_displayAttributesRedMap.put((short)0x0f02, (short)0x0a02);
			_displayAttributesRedMap.put((short)0x1002, (short)0x1002);
			_displayAttributesRedMap.put((short)0x1102, (short)0x1002);
			_displayAttributesRedMap.put((short)0x1202, (short)0x1202);
			_displayAttributesRedMap.put((short)0x1302, (short)0x1202);
			_displayAttributesRedMap.put((short)0x1402, (short)0x1002);
			_displayAttributesRedMap.put((short)0x1502, (short)0x1002);
			_displayAttributesRedMap.put((short)0x1602, (short)0x1202);
			_displayAttributesRedMap.put((short)0x1702, (short)0x1202);
			_displayAttributesRedMap.put((short)0x1802, (short)0x1802);
			_displayAttributesRedMap.put((short)0x1902, (short)0x1802);
			_displayAttributesRedMap.put((short)0x1a02, (short)0x1202);
			_displayAttributesRedMap.put((short)0x1b02, (short)0x1202);
			_displayAttributesRedMap.put((short)0x1c02, (short)0x1802);
			_displayAttributesRedMap.put((short)0x1d02, (short)0x1802);
			_displayAttributesRedMap.put((short)0x1e02, (short)0x1202);
			_displayAttributesRedMap.put((short)0x1f02, (short)0x1202);
		}
		// A word whose low byte is not 0x02 matches only if it is one of the bare colour entries;
		// anything else gives 0.
		if (_displayAttributesRedMap.containsKey(color)) {
			return _displayAttributesRedMap.get(color);
		} else {
			return (short)0;
		}
	}

	public static short getDisplayAttributesOtherColorMap(short attribute) {
		// Built on the first call, then reused by later calls.
		if (_displayAttributesOtherColorMap==null) {
			_displayAttributesOtherColorMap = new Hashtable<Short,Short>();
			_displayAttributesOtherColorMap.put((short)8, (short)8);
			_displayAttributesOtherColorMap.put((short)0x0004, (short)0x0004);
			_displayAttributesOtherColorMap.put((short)0x0010, (short)0x0010);
			_displayAttributesOtherColorMap.put((short)0x0080, (short)0x0080);
			_displayAttributesOtherColorMap.put((short)0x0002, (short)0x0002);
			_displayAttributesOtherColorMap.put((short)0x0020, (short)0x0020);
			_displayAttributesOtherColorMap.put((short)0x0040, (short)0x0040);
			_displayAttributesOtherColorMap.put((short)0x0000, (short)0x0000);
			_displayAttributesOtherColorMap.put((short)0x0100, (short)0x0000);
			_displayAttributesOtherColorMap.put((short)0x0200, (short)0x0200);
			_displayAttributesOtherColorMap.put((short)0x0300, (short)0x0200);
			_displayAttributesOtherColorMap.put((short)0x0400, (short)0x0000);
			_displayAttributesOtherColorMap.put((short)0x0500, (short)0x0000);
			_displayAttributesOtherColorMap.put((short)0x0600, (short)0x0200);
			_displayAttributesOtherColorMap.put((short)0x0700, (short)0x0200);
			_displayAttributesOtherColorMap.put((short)0x0800, (short)0x0800);
			_displayAttributesOtherColorMap.put((short)0x0900, (short)0x0800);
			_displayAttributesOtherColorMap.put((short)0x0a00, (short)0x0a00);
			_displayAttributesOtherColorMap.put((short)0x0b00, (short)0x0a00);
			_displayAttributesOtherColorMap.put((short)0x0c00, (short)0x0800);
			_displayAttributesOtherColorMap.put((short)0x0d00, (short)0x0800);
			_displayAttributesOtherColorMap.put((short)0x0e00, (short)0x0a00);
			_displayAttributesOtherColorMap.put((short)0x0f00, (short)0x0a00);
			_displayAttributesOtherColorMap.put((short)0x1000, (short)0x0000);
			_displayAttributesOtherColorMap.put((short)0x1100, (short)0x0000);
			_displayAttributesOtherColorMap.put((short)0x1200, (short)0x0200);
			_displayAttributesOtherColorMap.put((short)0x1300, (short)0x0200);
			_displayAttributesOtherColorMap.put((short)0x1400, (short)0x0000);
			_displayAttributesOtherColorMap.put((short)0x1500, (short)0x0000);
			_displayAttributesOtherColorMap.put((short)0x1600, (short)0x0200);
			_displayAttributesOtherColorMap.put((short)0x1700, (short)0x0200);
			_displayAttributesOtherColorMap.put((short)0x1800, (short)0x0800);
			_displayAttributesOtherColorMap.put((short)0x1900, (short)0x0800);
			_displayAttributesOtherColorMap.put((short)0x1a00, (short)0x0a00);
			_displayAttributesOtherColorMap.put((short)0x1b00, (short)0x0a00);
			_displayAttributesOtherColorMap.put((short)0x1c00, (short)0x0800);
			_displayAttributesOtherColorMap.put((short)0x1d00, (short)0x0800);
			_displayAttributesOtherColorMap.put((short)0x1e00, (short)0x0a00);
			_displayAttributesOtherColorMap.put((short)0x1f00, (short)0x0a00);
		}
		// Callers pass bare emphasis bits with the high three cleared, which the keys from 0x0000
		// to 0x1f00 cover.
		if (_displayAttributesOtherColorMap.containsKey(attribute)) {
			return _displayAttributesOtherColorMap.get(attribute);
		} else {
			return (short)0;
		}
	}

}
