/*
 * Holds page dimensions, a table-of-contents depth and a list of per-style layout entries, and
 * answers font family, weight, style, size and colour queries by style name. Each query first asks
 * getLayoutAttribute for an active LayoutAttribute with that name and uses its values. When no
 * entry matches, most queries fall back to built-in defaults, and font sizes are then derived from
 * the page height. The layout list is shared state read by every query, so it must be set before
 * fonts are resolved. asFormattedString renders the whole configuration as multi-line text.
 */
package com.ibm.etools.msg.reporting.infrastructure.beans;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontStyle;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontWeight;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;

import java.util.Iterator;
import java.util.Vector;

public class ReportLayoutSettings  {
	
	final static String COPYRIGHT = 
	"Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Acme Inc. 2004, 2011."; //$NON-NLS-1$

	// common settings for the whole report
	// paper size in millimeters
	protected float pageHeight = 210;  /* DIN A5 */
	protected float pageWidth = 148;   /* din a5 */
	/**
	 * Only stored, returned and printed by this class; defaults to 7.
	 */
	protected int tocLevel = 7;

	
	// Font settings for the different sections of the document
	protected Vector reportLayout;
	
	
	public ReportLayoutSettings() {
		super();
	}

	/**
	 * @param pageHeight The pageHeight to set.
	 */
	public void setPageHeight(float pageHeight) {
		this.pageHeight = pageHeight;
	}

	/**
	 * @return Returns the pageHeight.
	 */
	public float getPageHeight() {
		return pageHeight;
	}

	/**
	 * @param pageWidth The pageWidth to set.
	 */
	public void setPageWidth(float pageWidth) {
		this.pageWidth = pageWidth;
	}
	public float getPageWidth() {
		return pageWidth;
	}
	/**
	 * @return Returns the reportLayout.
	 */
	public Vector getReportLayout() {
		return reportLayout;
	}
	
	/**
	 * @param reportLayout The reportLayout to set.
	 */
	public void setReportLayout(Vector reportLayout) {
		// Stores the caller's Vector itself, so later changes to it are seen by every lookup. A
		// null list is allowed and means no entries, so every query falls back to its defaults.
		this.reportLayout = reportLayout;
	}

	/**
	 * @return Returns the tocLevel.
	 */
	public int getTocLevel() {
		return tocLevel;
	}
	
	/** 
	 * @param i The tocLevel to set.
	 */
	public void setTocLevel(int i) {
		tocLevel = i;
	}

	
	/**
	 * Returns the font of the matching active entry. If there is no entry, or its font is null, it
	 * falls back to Courier for SourceCodeText and Helvetica for every other name, including
	 * unknown or null names, so the result is never null.
	 */
	public String getFontFamily(String styleName) {
		
		String fontFamily = null;
		
		LayoutAttribute layoutAttribute = getLayoutAttribute(styleName);
		
		if (layoutAttribute != null) {
			
			fontFamily = layoutAttribute.getFont();
		}
		
		if (fontFamily == null) {
			// this Font Settings are not present in the preferences object
			// Thus there we use those
			if ("CaptionText".equals(styleName)) { //$NON-NLS-1$
				fontFamily = "Helvetica"; //$NON-NLS-1$
			} else if ("ChapterTopLevelText".equals(styleName)) { //$NON-NLS-1$
				fontFamily = "Helvetica"; //$NON-NLS-1$
			} else if ("CrossReferenceChapter".equals(styleName)) { //$NON-NLS-1$
				fontFamily = "Helvetica"; //$NON-NLS-1$
			} else if ("DefinitionText".equals(styleName)) { //$NON-NLS-1$
				fontFamily = "Helvetica"; //$NON-NLS-1$
			} else if ("IndexChapter".equals(styleName)) { //$NON-NLS-1$
				fontFamily = "Helvetica"; //$NON-NLS-1$
			} else if ("LinkText".equals(styleName)) { //$NON-NLS-1$
				fontFamily = "Helvetica"; //$NON-NLS-1$
			} else if ("PlainText".equals(styleName)) { //$NON-NLS-1$
				fontFamily = "Helvetica"; //$NON-NLS-1$
			} else if ("SourceCodeText".equals(styleName)) { //$NON-NLS-1$
				fontFamily = "Courier"; //$NON-NLS-1$
			} else if ("SubHeader".equals(styleName)) { //$NON-NLS-1$
				fontFamily = "Helvetica"; //$NON-NLS-1$
			} else if ("TableOfContentsChapter".equals(styleName)) { //$NON-NLS-1$
				fontFamily = "Helvetica"; //$NON-NLS-1$
			} else {
				fontFamily = "Helvetica"; //$NON-NLS-1$
			}
		}
		
		return fontFamily;
		
	}
	
	/**
	 * Only the entry's own style is used. With no matching active entry the result is NORMAL, and
	 * unlike the other queries there is no per-style default table.
	 */
	public DocumentFontStyle getFontStyleWithoutWeight(String styleName) {
		
		DocumentFontStyle documentFontStyle = DocumentFontStyle.NORMAL;
		
		LayoutAttribute layoutAttribute = getLayoutAttribute(styleName);
		
		if (layoutAttribute != null) {
			
			documentFontStyle = layoutAttribute.getFontStyleWithoutWeight();
			
		}
		
		return documentFontStyle;
		
	}

	/**
	 * A matching entry gives BOLD only when its weight string equals BOLD.toString() exactly; any
	 * other value, including null, gives NORMAL. Without an entry the per-style table decides, and
	 * a style name outside that table returns null.
	 */
	public DocumentFontWeight getFontWeight(String styleName) {
		
		DocumentFontWeight documentFontWeight = null;
		
		LayoutAttribute layoutAttribute = getLayoutAttribute(styleName);
		
		if (layoutAttribute != null) {
			if (DocumentFontWeight.BOLD.toString().equals(layoutAttribute.getFontWeight())) {
				documentFontWeight = DocumentFontWeight.BOLD;
			} else {
				documentFontWeight = DocumentFontWeight.NORMAL;
			}
		}
		
		if (documentFontWeight == null) {
			// this Font Settings are not present in the preferences object
			// Thus there we use those
			if ("CaptionText".equals(styleName)) { //$NON-NLS-1$
				documentFontWeight = DocumentFontWeight.NORMAL;	
			} else if ("ChapterTopLevelText".equals(styleName)) { //$NON-NLS-1$
				documentFontWeight = DocumentFontWeight.BOLD;
			} else if ("CrossReferenceChapter".equals(styleName)) { //$NON-NLS-1$
				documentFontWeight = DocumentFontWeight.BOLD;
			} else if ("DefinitionText".equals(styleName)) { //$NON-NLS-1$
				documentFontWeight = DocumentFontWeight.NORMAL;
			} else if ("IndexChapter".equals(styleName)) { //$NON-NLS-1$
				documentFontWeight = DocumentFontWeight.BOLD;
			} else if ("LinkText".equals(styleName)) { //$NON-NLS-1$
				documentFontWeight = DocumentFontWeight.NORMAL;
			} else if ("PlainText".equals(styleName)) { //$NON-NLS-1$
				documentFontWeight = DocumentFontWeight.NORMAL;
			} else if ("SourceCodeText".equals(styleName)) { //$NON-NLS-1$
				documentFontWeight = DocumentFontWeight.NORMAL;
			} else if ("SubHeader".equals(styleName)) { //$NON-NLS-1$
				documentFontWeight = DocumentFontWeight.BOLD;
			} else if ("TableOfContentsChapter".equals(styleName)) { //$NON-NLS-1$
				documentFontWeight = DocumentFontWeight.BOLD;
			}
		}
		
		return documentFontWeight;
		
	}

	/**
	 * A matching entry yields its integer size with the point unit appended. Otherwise the size is
	 * page height times a per-style ratio times 0.9, in millimetres, so defaults scale with the
	 * page. With the default height of 210, PlainText gives 210 × 0.012536715 × 0.9 ≈ 2.369 and
	 * ChapterTopLevelText ≈ 3.317. Unknown style names return null.
	 */
	public String getFontSize(String styleName) {
		
		String fontSize = null;
		
		LayoutAttribute layoutAttribute = getLayoutAttribute(styleName);
		
		if (layoutAttribute != null) {
			
			fontSize = Integer.toString(layoutAttribute.getFontSize()) + DocumentUnit.POINT.toString();
			
		}
		
		if (fontSize == null) {
			// this Font Settings are not present in the preferences object
			// Thus there we use those
			if ("CaptionText".equals(styleName)) { //$NON-NLS-1$
				// The float height is widened to double and Double.toString prints the full value
				// unrounded; for a height of 210 this is about 2.132.
				fontSize = Double.toString(this.getPageHeight() * 0.011283043 * 0.9) + DocumentUnit.MILLIMETER.toString();	
			} else if ("ChapterTopLevelText".equals(styleName)) { //$NON-NLS-1$
				fontSize = Double.toString(this.getPageHeight() * 0.017551401 * 0.9) + DocumentUnit.MILLIMETER.toString();	
			} else if ("CrossReferenceChapter".equals(styleName)) { //$NON-NLS-1$
				fontSize = Double.toString(this.getPageHeight() * 0.017551401 * 0.9) + DocumentUnit.MILLIMETER.toString();
			} else if ("DefinitionText".equals(styleName)) { //$NON-NLS-1$
				fontSize = Double.toString(this.getPageHeight() * 0.012536715 * 0.9) + DocumentUnit.MILLIMETER.toString();
			} else if ("IndexChapter".equals(styleName)) { //$NON-NLS-1$
				fontSize = Double.toString(this.getPageHeight() * 0.017551401 * 0.9) + DocumentUnit.MILLIMETER.toString();
			} else if ("LinkText".equals(styleName)) { //$NON-NLS-1$
				fontSize = Double.toString(this.getPageHeight() * 0.012536715 * 0.9) + DocumentUnit.MILLIMETER.toString();
			} else if ("PlainText".equals(styleName)) { //$NON-NLS-1$
				fontSize = Double.toString(this.getPageHeight() * 0.012536715 * 0.9) + DocumentUnit.MILLIMETER.toString();
			} else if ("SourceCodeText".equals(styleName)) { //$NON-NLS-1$
				fontSize = Double.toString(this.getPageHeight() * 0.012536715 * 0.9) + DocumentUnit.MILLIMETER.toString();
			} else if ("SubHeader".equals(styleName)) { //$NON-NLS-1$
				// For a height of 210 this gives about 2.606, between the body-text and chapter
				// sizes.
				fontSize = Double.toString(this.getPageHeight() * 0.013790386 * 0.9) + DocumentUnit.MILLIMETER.toString();
			} else if ("TableOfContentsChapter".equals(styleName)) { //$NON-NLS-1$
				fontSize = Double.toString(this.getPageHeight() * 0.017551401 * 0.9) + DocumentUnit.MILLIMETER.toString();
			}
		}
		
		return fontSize;
		
	}
	
	/**
	 * Builds a dump with CRLF line ends. It lists page height, width and TOC level, each wrapped
	 * in >>> and <<<, then each layout entry's own formatted text, or none when the list is null
	 * or empty.
	 */
	public String asFormattedString() {
		
		StringBuffer sb = new StringBuffer(50);
		
		sb.append("\r\n"); //$NON-NLS-1$
		sb.append("ReportLayoutSettings:"); //$NON-NLS-1$
		sb.append("\r\n"); //$NON-NLS-1$
		sb.append("Page heigth: >>>"); //$NON-NLS-1$
		sb.append(this.getPageHeight());
		sb.append("<<<"); //$NON-NLS-1$
		sb.append("\r\n"); //$NON-NLS-1$
		sb.append("Page width: >>>"); //$NON-NLS-1$
		sb.append(this.getPageWidth());
		sb.append("<<<"); //$NON-NLS-1$
		sb.append("\r\n"); //$NON-NLS-1$
		sb.append("TOC level: >>>"); //$NON-NLS-1$
		sb.append(new Integer(this.getTocLevel()).toString());
		sb.append("<<<"); //$NON-NLS-1$
		sb.append("\r\n"); //$NON-NLS-1$
		sb.append("Report Layout:"); //$NON-NLS-1$
		sb.append("\r\n"); //$NON-NLS-1$
		if (this.getReportLayout() != null && !this.getReportLayout().isEmpty()) {
			
			Object layoutAttribute = null;
			
			for (Iterator iterator = this.getReportLayout().iterator(); iterator.hasNext();) {
				layoutAttribute = iterator.next();
				// Elements that are not LayoutAttribute are skipped silently, just as the lookups
				// ignore them.
				if (layoutAttribute instanceof LayoutAttribute) {
					sb.append(((LayoutAttribute)layoutAttribute).asFormattedString());
				}
			} // end loop over all layout attributes
		} else {
			sb.append("none"); //$NON-NLS-1$
			sb.append("\r\n"); //$NON-NLS-1$
		}
		
		return sb.toString();
		
	}

	/**
	 * Only ChapterTopLevelText is scaled by nesting level; every other name is passed to
	 * getFontSize(styleName). Level 0 keeps the full size, level 1 uses 0.9, and level 2 and
	 * deeper use 0.8. The level must not be negative, or the array index fails.
	 */
	public String getFontSize(String styleName, int level) {
		
		String fontSize = null;
		
		// Font size ratio per level; deeper levels use the last entry
		float[] FONT_RATIO_IN_DECIMAL = {1f, 0.9f, 0.8f}; 
		
		if ("ChapterTopLevelText".equals(styleName)) { //$NON-NLS-1$
			
			LayoutAttribute layoutAttribute = getLayoutAttribute(styleName);
			
			float fontRatioInDecimal = 1;
			
			if (level < FONT_RATIO_IN_DECIMAL.length) {
				fontRatioInDecimal = FONT_RATIO_IN_DECIMAL[level];
			} else {
				fontRatioInDecimal = FONT_RATIO_IN_DECIMAL[FONT_RATIO_IN_DECIMAL.length - 1];
			}
			
			if (layoutAttribute != null) {
				
				// An entry of 20 points at level 1 gives 20 × 0.9f, which Float.toString prints as
				// 18.0, followed by the point unit.
				fontSize = Float.toString(layoutAttribute.getFontSize() * fontRatioInDecimal) + DocumentUnit.POINT.toString();
				
			} 
			
			if (fontSize == null) {
				
				// This fallback has no 0.9 factor. At level 0 with a page height of 210 it gives
				// about 3.686, rather than the ≈3.317 from getFontSize(styleName); at level 2 it
				// gives about 2.949.
				fontSize = Float.toString(this.getPageHeight() * 0.017551402f * fontRatioInDecimal) + DocumentUnit.MILLIMETER.toString();	
				
			}
			
		} else {
			fontSize = getFontSize(styleName);
		}
		
		return fontSize;
		
	}

	/**
	 * Formats the entry's RGB array as comma-separated components, so {255, 0, 0} becomes 255,0,0.
	 * With no entry, or an array whose length is not 3, the default black is returned.
	 */
	public String getColor(String styleName) {
		
		// black is the default
		String color = "0,0,0"; //$NON-NLS-1$
		
		LayoutAttribute layoutAttribute = getLayoutAttribute(styleName);
		
		if (layoutAttribute != null) {
			
			int[] rgbColor = layoutAttribute.getColor();
			
			if (rgbColor.length == 3) {
			
				color = Integer.toString(rgbColor[0]) + "," //$NON-NLS-1$
						+ Integer.toString(rgbColor[1]) + "," //$NON-NLS-1$
						+ Integer.toString(rgbColor[2]); 
			
			}
			
		} 
		
		return color;
	}

	/**
	 * Scans the list in order and returns the first element that is a LayoutAttribute, has a
	 * non-null name equal to styleName and is active. Inactive entries are passed over, so a later
	 * active entry with the same name can still match. A null list or styleName gives null, which
	 * every query treats as "use the default".
	 */
	protected LayoutAttribute getLayoutAttribute(String styleName) {
		
		LayoutAttribute layoutAttribute = null;
		
		if (this.getReportLayout() != null) {
			
			Object object = null;
			
			for (Iterator iterator = this.getReportLayout().iterator(); iterator.hasNext();) {
				
				object = iterator.next();
				
				if (object instanceof LayoutAttribute && ((LayoutAttribute)object).getName() != null && ((LayoutAttribute)object).getName().equals(styleName) && ((LayoutAttribute)object).isActive()) {
					layoutAttribute = (LayoutAttribute)object;
					break;
				}
			}
		}
		
		return layoutAttribute;
		
	}
	
}
