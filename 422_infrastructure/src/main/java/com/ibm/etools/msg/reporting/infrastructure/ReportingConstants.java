package com.ibm.etools.msg.reporting.infrastructure;

import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.PageOrientation;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.PageSize;

import java.util.ArrayList;

/**
 * Holds the option lists and defaults for the report wizard pages. Instance fields are per object,
 * so callers get them through the instance kept by ReportingManager.
 */
public class ReportingConstants {

	final static String COPYRIGHT = 
		"Example Confidential \r\n" + //$NON-NLS-1$ 
		" OCO Source Materials \r\n" + //$NON-NLS-1$ 
		" 5724-I66 \r\n" + //$NON-NLS-1$ 
		" \u00a9 Copyright Example Corporation 2004, 2011."; //$NON-NLS-1$ 

	/** platform line separator */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$

	/** natures */
	public static final String GENERAL_MODULE_NATURE = "com.ibm.wbit.project.generalmodulenature"; //$NON-NLS-1$
	/**
	 * Project nature ids, compared as exact strings against a project's natures.
	 */
	public static final String SHARED_ARTIFACT_MODULE_NATURE = "com.ibm.wbit.project.sharedartifactmodulenature"; //$NON-NLS-1$


	/** page size values (portrait) -> Fonts and Sizes page */
	private final PageSize[] page_size_values  = new PageSize[] {
			new PageSize(Messages.LayoutSettingsPage_PageSizeLetter, 215.9f, 279.4f, true),
			new PageSize(Messages.LayoutSettingsPage_PageSizeLegal, 215.9f, 355.6f, false),
			new PageSize(Messages.LayoutSettingsPage_PageSizeExecutive, 184.1f, 266.7f, false),
			new PageSize(Messages.LayoutSettingsPage_PageSizeB4, 257f, 364f, false),
			new PageSize(Messages.LayoutSettingsPage_PageSizeA3, 297f, 419f, false),
			new PageSize(Messages.LayoutSettingsPage_PageSizeA4, 210f, 297f, false),
			new PageSize(Messages.LayoutSettingsPage_PageSizeA5, 148f, 210f, false)
	};

	/**
	 * Orientation codes stored in PageOrientation; the values 1 and 2 are what callers compare
	 * against, so keep them stable.
	 */
	public static final int PORTRAIT = 1;
	public static final int LANDSCAPE = 2;

	/** page orientation values -> Fonts and Sizes page */
	private final PageOrientation[] page_orientation_values  = new PageOrientation[] {
			new PageOrientation(Messages.LayoutSettingsPage_Portrait, PORTRAIT, true),
			new PageOrientation(Messages.LayoutSettingsPage_Landscape, LANDSCAPE, false)
	};

	/** output file extension constants */
	public static final String DOT = "."; //$NON-NLS-1$
	/**
	 * The wizard's save dialog uses FILE_EXTENSIONS; it lists every upper and lower case mix of
	 * "pdf" so the filter also matches names such as "report.PDF".
	 */
	public static final String DOT_EXTENSION = ".pdf"; //$NON-NLS-1$
	public static final String NO_DOT_EXTENSION = "pdf"; //$NON-NLS-1$
	public static final String[] FILE_EXTENSIONS = {"*.pdf", "*.pDf", "*.pdF", "*.pDF", "*.Pdf", "*.PDf", "*.PdF", "*.PDF"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	/** possible values for TOC nesting level -> Filters and Options page */
	private final int[] toc_nesting_values = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};

	/** default TOC nesting level -> Filters and Options page */
	private final int toc_nesting_default = 5;

	/** default value for including referenced files into the Report -> Filters and Options page */
	private final boolean inclRefFiles = true;

	/** default values for font size -> Fonts and Sizes page */
	private final int defaultSize = 2;

	/** default values for font style -> Fonts and Sizes page */
	private final int defaultStyle = 0;

	/** default values for layout style elements -> Fonts and Sizes page */
	private final ArrayList layoutStyleElements = new ArrayList();

	/**
	 * @return page_size_values
	 */
	public PageSize[] getPageSizeValues() {
		// Returns the array itself, not a copy, so a caller that changes an element changes it for
		// every later caller of this instance.
		return page_size_values;
	}

	/**
	 * @return page_orientation_values
	 */
	public PageOrientation[] getPageOrientationValues() {
		return page_orientation_values;
	}

	/**
	 * @return toc_nesting_values
	 */
	public int[] getTocNestingValues() {
		// Holds the nesting levels 1 to 20; the default of 5 returned by getTocNestingDefault lies
		// within this range.
		return toc_nesting_values;
	}

	/**
	 * @return toc_nesting_default
	 */
	public int getTocNestingDefault() {
		return toc_nesting_default;
	}

	/**
	 * @return inclRefFiles
	 */
	public boolean getInclRefFilesDefault() {
		return inclRefFiles;
	}

	/**
	 * @return layoutStyleElements
	 */
	public ArrayList getDefaultLayoutStyleElements() {
		// Returns the same mutable list each time and starts empty, so whatever a caller adds
		// stays in it for this instance.
		return layoutStyleElements;
	}

	/**
	 * @return defaultSize
	 */
	public int getFontSizesDefaultSelection() {
		// Both values are selection indexes into the lists on the Fonts and Sizes page, not point
		// sizes or style codes.
		return defaultSize;
	}

	/**
	 * @return defaultStyle
	 */
	public int getFontStylesDefaultSelection() {
		return defaultStyle;
	}

}
