/*
 * Brings a WebFacing style's CSS files up to date and copies navigation images into a style
 * folder. getLatestUpdates parses the style's apparea.css and then its chrome CSS file with
 * WFCSSParser. needsAppareaUpdates or needsChromeUpdates then edits the parsed StyleClass list in
 * place and reports whether anything changed, and only then is the list written back with
 * updateFile. getStyle and the two appendStyleClass overloads are the shared helpers that find
 * entries by name and insert new ones, either at the end or just after a named neighbour.
 */
package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.ui.util.StyleClass;
import com.ibm.etools.webfacing.ui.util.WFCSSParser;
import com.ibm.etools.webfacing.wizard.util.WFFileUtility;
import com.ibm.etools.webfacing.wizard.util.WFWizardConstants;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

public class StyleUpdate
{
	public static final String copyRight = new String("(C) Copyright IBM Corporation 2002-2008 all rights reserved");

	private static String lineSep = WebFacingPlugin.newLineChar();

	private static final String PREV_GIF = "prev.gif"; //$NON-NLS-1$

	private static final String NEXT_GIF = "next.gif"; //$NON-NLS-1$
	
	private static final String LEFTARROW_GIF = "LeftArrow.gif"; //$NON-NLS-1$
	
	private static final String RIGHTARROW_GIF = "RightArrow.gif"; //$NON-NLS-1$

	/**
	 * Standalone driver that runs the apparea update on one fixed style folder, always passing
	 * true so the fixed line-height heights are applied as well.
	 */
	public static void main(String[] args)
	{
		String selectedStyleName = "avenue";
		String styleDir = "d:\\WSAD402\\eclipse\\workspace\\com.ibm.etools.iseries.webfacing\\styles";
		String stylePath = styleDir + File.separator+selectedStyleName + File.separator;
		String cssFilePath = stylePath + "apparea\\apparea.css"; //$NON-NLS-1$

		File stylecssFile = new File(cssFilePath);
		// A missing file ends the run before parsing, so nothing is created.
		if (!stylecssFile.exists())
		{
			System.out.println("Cannot locate the Style css file" + stylecssFile); //$NON-NLS-1$
			return;
		}
		Vector cssStyleClasses = null;
		try
		{
			cssStyleClasses = WFCSSParser.parseFile(cssFilePath);
		}
		catch (Exception e)
		{
			System.out.println("Error during parsing of css file - no updates " + e); //$NON-NLS-1$
			return;
		}
		// The file is rewritten only when the check reports a change, and the parsed list already
		// holds the edits when updateFile receives it.
		if (needsAppareaUpdates(cssStyleClasses, true))
		{
			try
			{
				WFCSSParser.updateFile(cssFilePath, cssStyleClasses);
			}
			catch (Exception e)
			{
				WFTrace.logError("Errors during apparea.css file update: ", e); //$NON-NLS-1$
			}
		}
		else
		{
			WFTrace.logInfo("Style classes are up-to-date, no updates required."); //$NON-NLS-1$
		}
	}

	/**
	 * Copies four navigation images from the "corporate" style folder into the selected style's
	 * folder under WFWizardConstants.STYLE_PATH. The copies run in order inside one try block, so
	 * a failure on one image logs the error and skips the images after it.
	 */
	public static void copyGIFfiles(String selectedStyleName)
	{
		String fromDir = WFWizardConstants.STYLE_PATH + "corporate" + File.separator; //$NON-NLS-1$
		String toDir = WFWizardConstants.STYLE_PATH + selectedStyleName + File.separator;
		
		try {
			WFFileUtility.copy(fromDir + NEXT_GIF, toDir + NEXT_GIF);
			WFFileUtility.copy(fromDir + PREV_GIF, toDir + PREV_GIF);
			WFFileUtility.copy(fromDir + LEFTARROW_GIF, toDir + LEFTARROW_GIF);
			WFFileUtility.copy(fromDir + RIGHTARROW_GIF, toDir + RIGHTARROW_GIF);
		}
		catch (Exception e)
		{
			WFTrace.logError("Error copying prev.gif, next.gif, LeftArrow.gif, or RightArrow.gif", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Entry point for migration: updates apparea/apparea.css under styleDir, then
	 * chrome/<selectedStyleName>.css if that file exists. If apparea.css is missing, the method
	 * returns at once and the chrome file is not checked either.
	 */
	public static void getLatestUpdates(String selectedStyleName, String styleDir, boolean oldProjectHasWFFixedLineHeight)
	{
		String stylePath = styleDir + File.separator;
		String cssFilePath = stylePath + "apparea"+ File.separator + "apparea.css";   //$NON-NLS-1$ //$NON-NLS-2$
		File stylecssFile = new File(cssFilePath);
		if (!stylecssFile.exists())
		{
			return;
		}
		getLatestUpdatesForAppareaFile(cssFilePath, oldProjectHasWFFixedLineHeight, selectedStyleName);
		
		String chromeFilePath = stylePath + "chrome"+ File.separator + selectedStyleName+".css";
		File chromecssFile = new File(chromeFilePath);
		if (chromecssFile.exists())
		{
			getLatestUpdatesForChromeFile(selectedStyleName, chromeFilePath);
		}
	}
	
	/**
	 * Parses the apparea CSS, applies needsAppareaUpdates and saves. A parse failure is logged and
	 * leaves the file untouched; a write failure is logged and not rethrown.
	 */
	private static void getLatestUpdatesForAppareaFile(String cssFilePath, boolean oldProjectHasWFFixedLineHeight, String selectedStyleName)
	{
			Vector cssStyleClasses = null;
			try
			{
				cssStyleClasses = WFCSSParser.parseFile(cssFilePath);
			}
			catch (Exception e)
			{
				WFTrace.logError("Error during parsing of css file - no updates ", e); //$NON-NLS-1$
				return;
			}
			if (needsAppareaUpdates(cssStyleClasses, oldProjectHasWFFixedLineHeight))
			{
				try
				{
					WFCSSParser.updateFile(cssFilePath, cssStyleClasses);
				}
				catch (Exception e)
				{
					WFTrace.logError("StyleUpdate pgm - errors during apparea.css file update: ", e); //$NON-NLS-1$
				}
			}
			else
			{
				WFTrace.logInfo("Style classes are up-to-date, no updates is required."); //$NON-NLS-1$
			}
	}
	
	/**
	 * Same parse, check and save sequence as the apparea file, but using the chrome rules in
	 * needsChromeUpdates.
	 */
	private static void getLatestUpdatesForChromeFile(String selectedStyleName, String cssFilePath)
	{
			Vector cssStyleClasses = null;
			try
			{
				cssStyleClasses = WFCSSParser.parseFile(cssFilePath);
			}
			catch (Exception e)
			{
				WFTrace.logError("Error during parsing of css file - no updates ", e); //$NON-NLS-1$
				return;
			}
			if (needsChromeUpdates(selectedStyleName, cssStyleClasses))
			{
				try
				{
					WFCSSParser.updateFile(cssFilePath, cssStyleClasses);
				}
				catch (Exception e)
				{
					WFTrace.logError("StyleUpdate pgm - errors during apparea.css file update: ", e); //$NON-NLS-1$
				}
			}
			else
			{
				WFTrace.logInfo("Style classes are up-to-date, no updates is required."); //$NON-NLS-1$
			}
	}
	
	/**
	 * Edits the parsed class list in place: adds each required class that is missing and
	 * overwrites set properties on some that exist. The return value tells the caller whether to
	 * rewrite the file, and a null list returns false. Several branches set update even when the
	 * class already exists, so a file that contains any of those classes is always written back.
	 */
	private static boolean needsAppareaUpdates(Vector inputStyleClasses, boolean oldProjectHasWFFixedLineHeight)
	{
		boolean update = false;

		if (inputStyleClasses != null)
		{	
			// popupErrorMsg
			StyleClass	popupErrorClass = getStyle(inputStyleClasses, ".popupErrorMsg"); //$NON-NLS-1$
			if (popupErrorClass == null) {
				Properties p = new Properties();
				p.setProperty("font-family", "Verdana");				 //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("font-size", "10pt"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("vertical-align", "middle"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("text-align", "justify"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("overflow-y", "auto"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("background-color", "white"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("color", "red"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("cursor", "default"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("padding", "5"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("border-style", "solid"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("border-width", "2"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("border-color", "red"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("scrollbar-arrow-color", "red"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("scrollbar-3dlight-color", "white"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("scrollbar-darkshadow-color", "white"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("scrollbar-highlight-color", "white"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("scrollbar-shadow-color", "white"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("scrollbar-face-color", "white"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("scrollbar-track-color", "white"); //$NON-NLS-1$ //$NON-NLS-2$
				popupErrorClass = appendStyleClass(inputStyleClasses,".popupErrorMsg", p); //$NON-NLS-1$
				update = true;
			}

			// popupErrorMsgClose
			StyleClass	popupErrorMsgClose = getStyle(inputStyleClasses, ".popupErrorMsgClose"); //$NON-NLS-1$
			if (popupErrorMsgClose == null) {
				Properties p = new Properties();
				p.setProperty("background-color", "red"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("color", "white"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("cursor", "hand"); //$NON-NLS-1$ //$NON-NLS-2$
				popupErrorMsgClose = appendStyleClass(inputStyleClasses,".popupErrorMsgClose", p); //$NON-NLS-1$
				update = true;
			}

			StyleClass	rightJustifyClass = getStyle(inputStyleClasses, ".wf_rightJustify"); //$NON-NLS-1$
			if (rightJustifyClass == null) {
				Properties p = new Properties();
				p.setProperty("text-align", "right");				 //$NON-NLS-1$ //$NON-NLS-2$
				// Inserted right after .wf_pr when that class exists, otherwise at the end of the
				// list.
				rightJustifyClass = appendStyleClass(inputStyleClasses,".wf_rightJustify", p, ".wf_pr"); //$NON-NLS-1$
				update = true;
			}

			// INPUT.wf_field
			StyleClass	INPUTFieldClass = getStyle(inputStyleClasses, "INPUT.wf_field"); //$NON-NLS-1$
			if (INPUTFieldClass == null) {
				Properties p = new Properties();
				p.setProperty("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
				// INPUT.wf_field must be ensured here, before the SPAN.wf_field step below,
				// because that step uses it as its insertion anchor.
				INPUTFieldClass = appendStyleClass(inputStyleClasses,"INPUT.wf_field", p, ".wf_borderOff"); //$NON-NLS-1$
				update = true;
			}
			
			// SPAN.wf_field
			StyleClass	SPANFieldClass = getStyle(inputStyleClasses, "SPAN.wf_field"); //$NON-NLS-1$
			// An existing SPAN.wf_field only has its width forced to 100%; any border-style it
			// already had is kept.
			if (SPANFieldClass != null) {				 
					Properties prop = SPANFieldClass.getProperties();
					if (prop != null) {						
						prop.setProperty("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
						SPANFieldClass.modified=true;
					}
					update = true;
			} else {			
				Properties	p = new Properties();
				p.setProperty("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("border-style", "none");				 //$NON-NLS-1$ //$NON-NLS-2$
				SPANFieldClass = appendStyleClass(inputStyleClasses, "SPAN.wf_field", p, "INPUT.wf_field"); //$NON-NLS-1$
				update = true;
			}

			// A		
			StyleClass	AClass = getStyle(inputStyleClasses, "A"); //$NON-NLS-1$
			if (AClass == null) {
				Properties p = new Properties();
				p.setProperty("font-family", "Verdana"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("cursor", "hand");				 //$NON-NLS-1$ //$NON-NLS-2$
				// Anchored after SPAN.wf_field, which the step above has always ensured, so A
				// lands right after it.
				AClass = appendStyleClass(inputStyleClasses,"A", p, "SPAN.wf_field");				 //$NON-NLS-1$
				update = true;
			}

			// .wf_font
			StyleClass	wfFontClass = getStyle(inputStyleClasses, ".wf_font"); //$NON-NLS-1$
			if (wfFontClass != null) 
			{
				Properties	prop = wfFontClass.getProperties();
				if (prop != null) 
				{
					prop.setProperty("font-family", "monospace"); //$NON-NLS-1$ //$NON-NLS-2$
					wfFontClass.modified=true;
				}
				update = true;
			}
			
			// .wf_nd_pr
			StyleClass	ndprClass = getStyle(inputStyleClasses, ".wf_nd_pr"); //$NON-NLS-1$
			if (ndprClass == null) {
				Properties	p = new Properties();
				p.setProperty("visibility", "hidden"); //$NON-NLS-1$ //$NON-NLS-2$
				ndprClass = appendStyleClass(inputStyleClasses, ".wf_nd_pr", p, ".wf_pr"); //$NON-NLS-1$
				update = true;
			}

			// .trstyle
			StyleClass	trstyleClass = getStyle(inputStyleClasses, ".trstyle"); //$NON-NLS-1$
			// .trstyle is only created when .wf_field exists to copy its font from. Properties
			// rejects null values, so .wf_field must define both font-family and font-size.
			if (trstyleClass == null) {
				StyleClass	wfFieldClass = getStyle(inputStyleClasses, ".wf_field"); //$NON-NLS-1$
				if (wfFieldClass != null) {
					Properties	fieldProp = wfFieldClass.getProperties();
					Properties	p = new Properties();
					p.setProperty("font-family", fieldProp.getProperty("font-family")); //$NON-NLS-1$ //$NON-NLS-2$
					p.setProperty("font-size", fieldProp.getProperty("font-size")); //$NON-NLS-1$ //$NON-NLS-2$
					trstyleClass = appendStyleClass(inputStyleClasses,".trstyle", p, ".wf_field"); //$NON-NLS-1$ //$NON-NLS-2$
					update = true;
				}
			}

			// .wf_hsr
			StyleClass wfhsrStyleClass = getStyle(inputStyleClasses, ".wf_hsr"); //$NON-NLS-1$
			if (wfhsrStyleClass == null) {
				Properties p = new Properties();
				p.setProperty("font-family", "monospace"); //$NON-NLS-1$ //$NON-NLS-2$
				wfhsrStyleClass = appendStyleClass(inputStyleClasses,".wf_hsr", p); //$NON-NLS-1$
				update = true;
			}
			
			// INPUT.wf_hsr
			StyleClass INPUTwf_hsr = getStyle(inputStyleClasses, "INPUT.wf_hsr"); //$NON-NLS-1$
			if (INPUTwf_hsr == null) {
				Properties	p = new Properties();
				p.setProperty("width", "auto"); //$NON-NLS-1$ //$NON-NLS-2$
				INPUTwf_hsr = appendStyleClass(inputStyleClasses,"INPUT.wf_hsr", p); //$NON-NLS-1$
				update = true;
			} else if (INPUTwf_hsr != null && INPUTwf_hsr.props != null) { 
				INPUTwf_hsr.props.remove("border-width"); //$NON-NLS-1$		
				INPUTwf_hsr.props.setProperty("width", "auto"); //$NON-NLS-1$ //$NON-NLS-2$
				INPUTwf_hsr.modified=true;
				update = true;
			}

			// A.wf_hsr_protlink
			StyleClass hsr_links = getStyle(inputStyleClasses, "A.wf_hsr_protlink:hover, A.wf_hsr_protlink:visited, A.wf_hsr_protlink:link"); //$NON-NLS-1$
			// getStyle compares whole selector strings, so the grouped selector is looked up both
			// with and without spaces after the commas. A new entry is always written with the
			// spaced form.
			if(hsr_links == null) {
				hsr_links = getStyle(inputStyleClasses, "A.wf_hsr_protlink:hover,A.wf_hsr_protlink:visited,A.wf_hsr_protlink:link"); //$NON-NLS-1$
			}
			if(hsr_links == null) {
				Properties	p = new Properties();
				p.setProperty("text-decoration", "none"); //$NON-NLS-1$ //$NON-NLS-2$
				p.setProperty("cursor", "text");				 //$NON-NLS-1$
				hsr_links = appendStyleClass(inputStyleClasses,"A.wf_hsr_protlink:hover, A.wf_hsr_protlink:visited, A.wf_hsr_protlink:link", p); //$NON-NLS-1$
				update = true;
			} else if (hsr_links != null && hsr_links.props != null) { 
				hsr_links.props.setProperty("text-decoration", "none"); //$NON-NLS-1$ //$NON-NLS-2$
				hsr_links.props.setProperty("cursor", "text");				 //$NON-NLS-1$ 
				hsr_links.modified=true;
				update = true;
			}

			// This block relies on trstyleClass from the .trstyle step above, which may be a class
			// just appended there, so that step must run first. Each of the three classes is set
			// to height 1.8em only if it already exists with properties.
			if (oldProjectHasWFFixedLineHeight) {
				// .trstyle
				if (trstyleClass != null && trstyleClass.props != null) {
					trstyleClass.props.setProperty("height", "1.8em"); //$NON-NLS-1$ //$NON-NLS-2$
					trstyleClass.modified=true;
					update = true;
				}
	
				// .subfileRecord1
				StyleClass subfileRecord1Class = getStyle(inputStyleClasses, ".subfileRecord1"); //$NON-NLS-1$
				if (subfileRecord1Class != null && subfileRecord1Class.props != null) {
					subfileRecord1Class.props.setProperty("height", "1.8em"); //$NON-NLS-1$ //$NON-NLS-2$
					subfileRecord1Class.modified=true;
					update = true;
				}
	
				// .subfileRecord2
				StyleClass subfileRecord2Class = getStyle(inputStyleClasses, ".subfileRecord2"); //$NON-NLS-1$
				if (subfileRecord2Class != null && subfileRecord2Class.props != null) {
					subfileRecord2Class.props.setProperty("height", "1.8em"); //$NON-NLS-1$ //$NON-NLS-2$
					subfileRecord2Class.modified=true;
					update = true;
				}
			} 
			
			// The three scrollbar classes are only resized when present; they are never created.
			StyleClass scrollbarUpArrowClass = getStyle(inputStyleClasses, ".scrollbarUpArrow"); 
			if (scrollbarUpArrowClass != null) {
				Properties p = scrollbarUpArrowClass.getProperties();
				if (p != null) {
					p.setProperty("width", "16px");
					p.setProperty("height", "16px");
					scrollbarUpArrowClass.modified=true;
				}
				update = true;
			}
			
			
			StyleClass scrollbarDownArrowClass = getStyle(inputStyleClasses, ".scrollbarDownArrow"); 
			if (scrollbarDownArrowClass != null) {
				Properties p = scrollbarDownArrowClass.getProperties();
				if (p != null) {
					p.setProperty("width", "16px");
					p.setProperty("height", "16px");
					scrollbarDownArrowClass.modified=true;
				}
				update = true;
			}			
			
			StyleClass scrollbarBackgroundClass = getStyle(inputStyleClasses, ".scrollbarBackground"); 
			if (scrollbarBackgroundClass != null) {
				Properties p = scrollbarBackgroundClass.getProperties();
				if (p != null) {
					p.setProperty("width", "16px");
					p.setProperty("height", "100%");
					scrollbarBackgroundClass.modified=true;
				}
				update = true;
			}					
			
			// Added only when missing. Each background property uses an expression() value that
			// copies the matching background setting from document.body.currentStyle.
			StyleClass wfLayerClass = getStyle(inputStyleClasses, ".wf_layer"); 
			if (wfLayerClass == null) {
				Properties p = new Properties();
				p.setProperty("background-image", "expression(document.body.currentStyle.backgroundImage)");
				p.setProperty("background-color", "expression(document.body.currentStyle.backgroundColor)");
				p.setProperty("background-repeat", "expression(document.body.currentStyle.backgroundRepeat)");
				p.setProperty("background-attachment", "expression(document.body.currentStyle.backgroundAttachment)");

				wfLayerClass = appendStyleClass(inputStyleClasses, ".wf_layer", p); 
				update = true;
			}				
		}
		
		return update;
	}
	
	/**
	 * Adds .launchbutton when it is missing and a BODY rule exists. Its border colour is taken
	 * from BODY's color, or black if BODY has none. Text is right-aligned for the sage, sage1 and
	 * gradient styles and centred for all others. Returns true only when the class was added.
	 */
	private static boolean needsChromeUpdates(String selectedStyleName, Vector inputStyleClasses)
	{
		boolean update = false;

		if (inputStyleClasses != null)
		{	

			StyleClass	launchbuttonClass = getStyle(inputStyleClasses, ".launchbutton"); //$NON-NLS-1$
			if (launchbuttonClass == null) {
				StyleClass BODYClass = getStyle(inputStyleClasses, "BODY"); //$NON-NLS-1$
				if (BODYClass != null) {					
					Properties BODYProp = BODYClass.getProperties();
					Properties p = new Properties();
					if (BODYProp.getProperty("color") != null) {
						p.setProperty("border-color", BODYProp.getProperty("color"));				 //$NON-NLS-1$ //$NON-NLS-2$					
					}
					else {
						p.setProperty("border-color", "black");				 //$NON-NLS-1$ //$NON-NLS-2$
					}
					p.setProperty("border-width", "1");	
					if (selectedStyleName.equals("sage") || selectedStyleName.equals("sage1") || selectedStyleName.equals("gradient")) {					
						p.setProperty("text-align", "right");				 //$NON-NLS-1$ //$NON-NLS-2$
					}
					else {
						p.setProperty("text-align", "center");				 //$NON-NLS-1$ //$NON-NLS-2$
					}
					launchbuttonClass = appendStyleClass(inputStyleClasses,".launchbutton", p); //$NON-NLS-1$
					update = true;
				}
			}
			
		}
		
		return update;
	}		
	
	/**
	 * Appends the new class as the last entry, so it comes after every existing rule.
	 */
	private static StyleClass appendStyleClass( Vector inputStyleClasses, String styleClass, Properties p) {
			StyleClass	newStyle = new StyleClass(styleClass, p);
			inputStyleClasses.addElement(newStyle);
			return newStyle;
	}

	/**
	 * Inserts the new class directly after the last entry named previousClassName, or at the end
	 * if there is no such entry. Example: with the anchor at index 4 in a list of 10, index
	 * becomes 5 and the new class is placed sixth. A found anchor always gives an index of at
	 * least 1, so -1 means only that the anchor was not found.
	 */
	private static StyleClass appendStyleClass(Vector inputStyleClasses, String styleClass, Properties p, String previousClassName)
	{
		int index = -1;
		StyleClass	newStyle = new StyleClass(styleClass, p);
		StyleClass previousClass = getStyle(inputStyleClasses, previousClassName);
		if(previousClass != null)
			index = inputStyleClasses.indexOf(previousClass) + 1;
		if(index == -1)
			index = inputStyleClasses.size();
		inputStyleClasses.add(index, newStyle);
		return newStyle;
	}	

	
	/**
	 * Finds a class by selector name, ignoring case, and returns null for a null list or when
	 * nothing matches. The loop runs backwards, so if the file defines the same selector twice,
	 * the later definition is the one returned and edited.
	 */
	public static StyleClass getStyle(Vector inputStyleClasses, String style_name) {

		if (inputStyleClasses == null)
			return null;

		// Loop through styles
		// backwards to find last entries
		for (int index = inputStyleClasses.size() - 1; index >= 0; index--)
		{
			StyleClass	style = (StyleClass)inputStyleClasses.elementAt(index);
			if (style.name.equalsIgnoreCase(style_name))
			{
				return style;
			}
		}
		return null;
	}

}
