package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;

import java.util.BitSet;
import java.util.Iterator;
import java.util.List;

public class WindowUtil
{
	public static final String copyright = "© Copyright Sample Vendor 2006, 2008.";




	/**
	 * Gets the border chars.
	 * 
	 * @param expression the expression
	 * @param borderProperties the border properties
	 */
	private static void getBorderChars(
		ParmExpression expression, 
		WindowBorderProperties borderProperties)
	{
		List<KeywordParmComposite> listExpressionParms = expression.getParms();
		Iterator<KeywordParmComposite> iterExpressionParms = listExpressionParms.iterator();
		Object obj = null;
		ParmLeaf parm = null;
		while (iterExpressionParms.hasNext())
		{
			// Reserved words such as color names that share the CHAR expression are skipped; only
			// the first remaining leaf is taken as the border characters.
			obj = iterExpressionParms.next();
			if (obj instanceof ReservedWordParm)
				continue;
			if (obj instanceof ParmLeaf)
			{
				parm = (ParmLeaf) obj;
				// A leaf whose value equals the COLOR reserved-word id is also skipped rather than
				// taken as border characters.
				if (parm.getValue().equals(ReservedWordId.COLOR_LITERAL))
					continue;
				borderProperties.borderCharacters = parm.getValue();
				break;
			}	
		}
	}




	/**
	 * Gets the colors.
	 * 
	 * @param expression the expression
	 * @param properties the properties
	 */
	private static void getColors(
		ParmExpression expression, 
		WindowProperties properties)
	{
		// The flag is reset on each call, so a second COLOR expression whose words are all
		// unrecognised leaves colorSpecified false even if an earlier call set it.
		properties.colorSpecified = false;

		List<KeywordParmComposite> listExpressionParms = expression.getParms();
		Iterator<KeywordParmComposite> iterExpressionParms = listExpressionParms.iterator();
		Object obj = null;
		ReservedWordParm parm = null;
		ReservedWordId colorId = null;
		// If several colors appear, the last recognised one wins; unknown reserved words are
		// ignored without changing color.
		while (iterExpressionParms.hasNext())
		{
			obj = iterExpressionParms.next();
			if (obj instanceof ReservedWordParm)
			{
				parm = (ReservedWordParm) obj;
				colorId = parm.getId();
				
				if (colorId == ReservedWordId.BLU_LITERAL)
				{
					properties.color = "BLU";
					properties.colorSpecified = true;
					continue;
				}
				if (colorId == ReservedWordId.GRN_LITERAL)
				{
					properties.color = "GRN";
					properties.colorSpecified = true;
					continue;
				}
				if (colorId == ReservedWordId.PNK_LITERAL)
				{
					properties.color = "PNK";
					properties.colorSpecified = true;
					continue;
				}
				if (colorId == ReservedWordId.RED_LITERAL)
				{
					properties.color = "RED";
					properties.colorSpecified = true;
					continue;
				}
				if (colorId == ReservedWordId.TRQ_LITERAL)
				{
					properties.color = "TRQ";
					properties.colorSpecified = true;
					continue;
				}
				if (colorId == ReservedWordId.WHT_LITERAL)
				{
					properties.color = "WHT";
					properties.colorSpecified = true;
					continue;
				}
				if (colorId == ReservedWordId.YLW_LITERAL)
				{
					properties.color = "YLW";
					properties.colorSpecified = true;
					continue;
				}
			}
		}
	}





	/**
	 * Gets the display attributes.
	 * 
	 * @param expression the expression
	 * @param properties the properties
	 */
	private static void getDspAtr(
		ParmExpression expression, 
		WindowProperties properties)
	{
		// The reset clears only the flag, not the attribute booleans, so attributes set by an
		// earlier DSPATR expression stay true.
		properties.attributeSpecified = false;

		List<KeywordParmComposite> listExpressionParms = expression.getParms();
		Iterator<KeywordParmComposite> iterExpressionParms = listExpressionParms.iterator();
		Object obj = null;
		ReservedWordParm parm = null;
		ReservedWordId attributeId = null;
		// Attributes accumulate: each recognised word sets its own flag, so DSPATR(HI RI) sets
		// both highIntensity and reverseImage.
		while (iterExpressionParms.hasNext())
		{
			obj = iterExpressionParms.next();
			if (obj instanceof ReservedWordParm)
			{
				parm = (ReservedWordParm) obj;
				attributeId = parm.getId();
				
				if (attributeId == ReservedWordId.BL_LITERAL)
				{
					properties.blinking = true;
					properties.attributeSpecified = true;
					continue;
				}
				if (attributeId == ReservedWordId.UL_LITERAL)
				{
					properties.underline = true;
					properties.attributeSpecified = true;
					continue;
				}
				if (attributeId == ReservedWordId.HI_LITERAL)
				{
					properties.highIntensity = true;
					properties.attributeSpecified = true;
					continue;
				}
				if (attributeId == ReservedWordId.ND_LITERAL)
				{
					properties.nonDisplay = true;
					properties.attributeSpecified = true;
					continue;
				}
				if (attributeId == ReservedWordId.CS_LITERAL)
				{
					properties.columnSeparators = true;
					properties.attributeSpecified = true;
					continue;
				}
				if (attributeId == ReservedWordId.RI_LITERAL)
				{
					properties.reverseImage = true;
					properties.attributeSpecified = true;
					continue;
				}
			}
		}
	}




	
	/**
	 * Gets the title.
	 * 
	 * @param expression the expression
	 * @param titleProperties the title properties
	 */
	private static void getTitle(
		ParmExpression expression, 
		WindowTitleProperties titleProperties)
	{
		List<KeywordParmComposite> listExpressionParms = expression.getParms();
		Iterator<KeywordParmComposite> iterExpressionParms = listExpressionParms.iterator();
		Object obj = null;
		ParmLeaf parm = null;
		// Unlike the border characters, the loop does not stop at the first leaf, so the last leaf
		// in the TEXT expression becomes the title.
		while (iterExpressionParms.hasNext())
		{
			obj = iterExpressionParms.next();
			if (obj instanceof ReservedWordParm)
				continue;
			if (obj instanceof ParmLeaf)
			{
				parm = (ParmLeaf) obj;
				// The raw value is kept as written; bReference is true when the leaf carries an
				// ampersand decorator, marking the text as a reference rather than a literal.
				titleProperties.title = parm.getRawValue();
				titleProperties.bReference = (parm.getDecoratorType() == DecoratorType.AMPERSAND_LITERAL);
			}	
		}
	}

	
	


	/**
	 * Gets the window border properties.
	 * 
	 * @param statement the statement
	 * @return the window properties
	 */
	public static WindowBorderProperties getWindowBorderProperties(DdsStatement statement)
	{
		List<KeywordParmComposite> listParms = null;
		WindowBorderProperties properties = new WindowBorderProperties();
		
		// findKeyword returns one WDWBORDER keyword and its indicators are not checked, so a
		// conditioned border is treated as unconditioned here.
		Keyword keyword = statement.getKeywordContainer().findKeyword(KeywordId.WDWBORDER_LITERAL);
		if (keyword != null)
			listParms = keyword.getParms();
		
		if (listParms != null)
			WindowUtil.getWindowBorderProperties(listParms, properties);
		
		return properties;
	}




	
	/**
	 * Gets the window border properties.
	 * 
	 * @param statement the statement
	 * @param bsIndicators the indicators
	 * @param bPreview <code>true</code> if active indicators should be enforced
	 * @return the window properties
	 */
	public static WindowBorderProperties getWindowBorderProperties(DdsStatement statement, BitSet bsIndicators, boolean bPreview)
	{
		WindowBorderProperties windowBorderProps;
		
		Keyword keyword;
		Iterator iteratorKeywords = statement.getKeywordContainer().getKeywords().iterator();
		while (iteratorKeywords.hasNext())
		{
			keyword = (Keyword) iteratorKeywords.next();
			if (keyword.getId() != KeywordId.WDWBORDER_LITERAL)
				continue;
			windowBorderProps = getWindowBorderProperties(keyword);
			// If we aren't checking whether this version of the border is the 
			// active version or if we don't find any info about conditioned
			// indicators for this version, automatically return this version of border.
			if ((windowBorderProps.indicators == null) ||
				(! bPreview))
				return windowBorderProps;
			
			//If we have a list of indicators, check to see if it is active.
			if (IndicatorUtil.isConditionActive(windowBorderProps.indicators, bsIndicators))
				return windowBorderProps;
		}
		
		// When no WDWBORDER keyword qualifies, an empty properties object is returned rather than
		// null, so callers never need a null check.
		return new WindowBorderProperties();
	}

	

	
	/**
	 * Gets the window border properties.
	 * 
	 * @param keyword the keyword
	 * @return the window border properties
	 */
	public static WindowBorderProperties getWindowBorderProperties(Keyword keyword)
	{
		List<KeywordParmComposite> listParms = null;
		WindowBorderProperties properties = new WindowBorderProperties();
		listParms = keyword.getParms();

		if (listParms != null)
		{
			WindowUtil.getWindowBorderProperties(listParms, properties);
		}

		// Indicators are attached after parsing the parms; a null result means the keyword is
		// unconditioned and is treated as always active by the lookups above.
		properties.indicators = IndicatorUtil.getIndicatorExpression(keyword);
	
		return properties;
	}

	
	

	
	/**
	 * Internal method for getting the window border properties.
	 * 
	 * @param listParms the window keyword parms
	 * @param properties the window border properties
	 * @return the window border properties
	 */
	private static WindowBorderProperties getWindowBorderProperties(List<KeywordParmComposite> listParms, WindowBorderProperties properties)
	{
		Iterator<KeywordParmComposite> iterParms = listParms.iterator();
		Object objParm = null;
		
		ParmExpression expression = null;
		ReservedWordId id = null;
		
		while (iterParms.hasNext())
		{
			objParm = iterParms.next();
			// Only parenthesised expressions are used; bare parms in the WDWBORDER list are
			// ignored.
			if (!(objParm instanceof ParmExpression))
				continue;
			
			expression = (ParmExpression) objParm;
			id = expression.getExpressionId();
			
			// Expressions are dispatched by id, and any id other than CHAR, DSPATR or COLOR is
			// ignored.
			if (id == ReservedWordId.CHAR_LITERAL)
			{
				getBorderChars(expression, properties);
				continue;
			}
			if (id == ReservedWordId.DSPATR_LITERAL)
			{
				getDspAtr(expression, properties);
				continue;
			}
			if (id == ReservedWordId.COLOR_LITERAL)
			{
				getColors(expression, properties);
				continue;
			}
		}

		return properties;
	}




	
	/**
	 * 
	 * Gets the inherited title properties (explicit title properties overwrite inherited border properties).
	 * Only fill in information that hasn't been explicitly stated for title (keyword)
	 * 
	 * @param statement the statement
	 * @return the window properties
	 */
	public static WindowTitleProperties getWindowTitleInheritedProperties(DdsStatement statement)
	{
		WindowTitleProperties titleProperties = getWindowTitleProperties(statement);
		// Border values are read only if the title leaves attributes or color unset; explicit
		// title settings are never overwritten.
		if (titleProperties.attributeSpecified && 
			titleProperties.colorSpecified)
			return titleProperties;
		
		WindowBorderProperties borderProperties = getWindowBorderProperties(statement);
		if (! titleProperties.attributeSpecified)
		{
			// Display attributes are copied as a whole group: if the title names any attribute,
			// none of the border's attributes are inherited.
			titleProperties.blinking = borderProperties.blinking;
			titleProperties.columnSeparators = borderProperties.columnSeparators;
			titleProperties.highIntensity = borderProperties.highIntensity;
			titleProperties.nonDisplay = borderProperties.nonDisplay;
			titleProperties.reverseImage = borderProperties.reverseImage;
			titleProperties.underline = borderProperties.underline;
		}
		if (! titleProperties.colorSpecified)
			titleProperties.color = borderProperties.color;
		 
		return titleProperties;
	}

	
	
	
	/**
	 * Gets the inherited title properties (explicit properties overwrite inherited properties.)
	 * Only fill in information that hasn't been explicitly stated for title (keyword)
	 * 
	 * @param statement the statement
	 * @param bsIndicators the indicators
	 * @return the window properties
	 */
	public static WindowTitleProperties getWindowTitleInheritedProperties(
		DdsStatement statement, 
		BitSet bsIndicators)
	{
		// This overload resolves both title and border with active indicators enforced, so
		// inherited values come from the border version that is active for bsIndicators.
		WindowTitleProperties titleProperties = getWindowTitleProperties(statement, bsIndicators, true);
		if (titleProperties.attributeSpecified && 
			titleProperties.colorSpecified)
			return titleProperties;
		
		WindowBorderProperties borderProperties = getWindowBorderProperties(statement, bsIndicators, true);
		if (! titleProperties.attributeSpecified)
		{
			titleProperties.blinking = borderProperties.blinking;
			titleProperties.columnSeparators = borderProperties.columnSeparators;
			titleProperties.highIntensity = borderProperties.highIntensity;
			titleProperties.nonDisplay = borderProperties.nonDisplay;
			titleProperties.reverseImage = borderProperties.reverseImage;
			titleProperties.underline = borderProperties.underline;
		}
		if (! titleProperties.colorSpecified)
			titleProperties.color = borderProperties.color;

		return titleProperties;
	}

	
	
	
	/**
	 * Gets the window title properties.
	 * 
	 * @param statement the statement
	 * @return the window properties
	 */
	public static WindowTitleProperties getWindowTitleProperties(DdsStatement statement)
	{
		List<KeywordParmComposite> listParms = null;
		WindowTitleProperties properties = new WindowTitleProperties();
		
		// Only the first WDWTITLE keyword is read here, and its indicators are ignored; use the
		// BitSet overload when conditioning matters.
		Keyword[] keywords = KeywordUtil.findKeywords(statement, KeywordId.WDWTITLE_LITERAL);
		if (keywords.length > 0)
			listParms = keywords[0].getParms();
		
		if (listParms != null)
			WindowUtil.getWindowTitleProperties(listParms, properties);

		return properties;
	}




	
	/**
	 * Gets the window title properties.
	 * 
	 * @param statement the statement
	 * @param bsIndicators the indicators
	 * @param bPreview <code>true</code> if an active indicator is required
	 * @return the window properties
	 */
	public static WindowTitleProperties getWindowTitleProperties(DdsStatement statement, BitSet bsIndicators, boolean bPreview)
	{
		Keyword keyword;
		Iterator iteratorKeywords = statement.getKeywordContainer().getKeywords().iterator();
		while (iteratorKeywords.hasNext())
		{
			keyword = (Keyword) iteratorKeywords.next();
			if (keyword.getId() != KeywordId.WDWTITLE_LITERAL)
				continue;
			
			// The same first-qualifying-keyword rule as for borders applies here: an unconditioned
			// WDWTITLE returns at once, and a conditioned one returns only when bPreview is false
			// or its indicators are active.
			WindowTitleProperties windowTitleProps = getWindowTitleProperties(keyword);
			if ((windowTitleProps.indicators == null) ||
				(! bPreview))
				return windowTitleProps;

			if (IndicatorUtil.isConditionActive(windowTitleProps.indicators, bsIndicators))
				return windowTitleProps;
		}
		
		// When no title keyword qualifies, empty title properties are returned rather than null.
		return new WindowTitleProperties();
	}

	

	
	/**
	 * Gets the window title properties.
	 * 
	 * @param keyword the keyword
	 * @return the window title properties
	 */
	public static WindowTitleProperties getWindowTitleProperties(Keyword keyword)
	{
		List<KeywordParmComposite> listParms = null;
		WindowTitleProperties properties = new WindowTitleProperties();
		listParms = keyword.getParms();

		if (listParms != null)
		{
			WindowUtil.getWindowTitleProperties(listParms, properties);
		}

		// A null indicator expression marks the title keyword as unconditioned.
		properties.indicators = IndicatorUtil.getIndicatorExpression(keyword);
	
		return properties;
	}

	
	

	
	/**
	 * Internal method for getting the window title properties.
	 * 
	 * @param listParms the window keyword parms
	 * @param properties the window title properties
	 * @return the window title properties
	 */
	private static WindowTitleProperties getWindowTitleProperties(List<KeywordParmComposite> listParms, WindowTitleProperties properties)
	{
		Iterator<KeywordParmComposite> iterParms = listParms.iterator();
		Object obj = null;
		ParmExpression expression = null;
		ReservedWordParm reservedWord = null;
		ReservedWordId id = null;
		String rawValue = null;
		
		while (iterParms.hasNext())
		{
			obj = iterParms.next();
			id = null;
			
			// Expressions carry text, attributes and color, while bare reserved words carry
			// position and alignment.
			if (obj instanceof ParmExpression)
			{
				expression = (ParmExpression) obj;
				id = expression.getExpressionId();
				if (id == ReservedWordId.TEXT_LITERAL)
				{
					getTitle(expression, properties);
					continue;
				}
				if (id == ReservedWordId.DSPATR_LITERAL)
				{
					getDspAtr(expression, properties);
					continue;
				}
				if (id == ReservedWordId.COLOR_LITERAL)
				{
					getColors(expression, properties);
					
					continue;
				}
			
			}
			else if (obj instanceof ReservedWordParm)
			{
				reservedWord = (ReservedWordParm) obj;
				id = reservedWord.getId();
				rawValue = reservedWord.getRawValue();
				
				// Comparisons are exact and case-sensitive, and a later word overrides an earlier
				// one of the same kind; for example *TOP *BOTTOM gives position BOTTOM.
				if (rawValue.equals("*TOP"))
					properties.position = "TOP";
				if (rawValue.equals("*BOTTOM"))
					properties.position = "BOTTOM";
				
				if (rawValue.equals("*LEFT"))
					properties.alignment = "LEFT";
				if (rawValue.equals("*CENTER"))
					properties.alignment = "CENTER";
				if (rawValue.equals("*RIGHT"))
					properties.alignment = "RIGHT";
			}
		}

		return properties;
	}

}
