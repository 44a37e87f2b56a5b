package com.ibm.etools.webfacing.wizard.util;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.wizard.lookandfeel.StylePage;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.LookandFeel;
import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

import java.io.PrintWriter;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.internal.win32.RECT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is the abstract wizard page class for all webfacing wizard pages
 */
 
public abstract class WebFacingPage extends WizardPage {

	private final static String copyRight = new String("(C) Copyright Sample Vendor 1999-2002 all rights reserved");

	protected LookandFeel lastSelectedXML = null;
	protected String lastSelectedStyle = null;
	protected String lastSelectedLayout = null;
	protected Color errorColor = null;
	protected boolean pageVisible = false;
	protected boolean donePropertiesUpdate = false;
	
public WebFacingPage(String pageId) {
	super(pageId);
	WFTrace.logInfo("In WebFacingPage constructor");
}


/**
 * This method centers the wizard on the desktop
 */
public void centerWizard() {
	Shell shell = getShell();                                  
	Point pShell = shell.getSize();  
	int desktopHwd;
	// Uses Win32 calls, so this works only on the Windows SWT build.
	desktopHwd = OS.GetDesktopWindow(); 
	RECT lpRect = new RECT();
	OS.GetWindowRect(desktopHwd, lpRect);
	// Centers on the desktop; for a 1024x768 desktop and a 400x300 shell the origin is (312, 234).
	int newX = ( lpRect.right - pShell.x) / 2;
	int newY = (lpRect.bottom - pShell.y) / 2;
	// Negative offsets are clamped to 0 when the shell is larger than the desktop.
	shell.setLocation(newX < 0 ? 0 : newX, newY < 0 ? 0 : newY);
	shell.update();
} 


/**
 * Find the largest dimesions and stretch the wizard to this size
 */
public void computeSetWizardPageSize(){
	IWizard iWizard = getWizard();

	int largestX = 0;
	int largestY = 0;

	//Get total pages and find largest width and height
	IWizardPage wizardPage = this;
	// -1, -1 is SWT.DEFAULT for both hints, giving the preferred size of the control.
	Point pThis = getControl().computeSize(-1, -1, true); 
	largestX = pThis.x;
	largestY = pThis.y;

	Control c = null;
	// The walk stops at the first following page that has no control yet, so pages not yet created
	// are not measured.
	while((wizardPage = iWizard.getNextPage( wizardPage )) != null &&
            ( c = wizardPage.getControl() ) != null   ) {
		Point pageSize = c.computeSize(-1, -1, true);

		if(pageSize.x > largestX) {
			largestX = pageSize.x;
		}
		if(pageSize.y > largestY) {
			largestY = pageSize.y;
		}		
	}
	
	// Now get the size of the wizard
	Shell shell = getContainer().getShell();
	Point pShell = shell.getSize();

	// REsize the wizard to be like largest
	int dx, dy;
	// The shell only grows, and only when a later page needs more room than this one.
	if(largestX > pThis.x || largestY > pThis.y) {
	
		// The gap between shell and page size keeps trim and buttons; with shell 500 wide, page
		// 400 and largest 450 the shell becomes 550.
		dx = pShell.x - pThis.x;
		dy = pShell.y - pThis.y;
		pShell.x = largestX + dx;
		pShell.y = largestY + dy;
		shell.setSize(pShell);

		shell.layout(true);
	} 
}		


/**
 * Method is used to produce CSS string of style attributes text
 */
public static String formatAttributeCSSString(String fontAttrib) {

	// Empty attributes give a single space, not an empty string.
	String text = " ";
	if(fontAttrib.length() == 0)
		return text;

	int fontStyle = 0;
	WFFontStyleData fData = WFFontDialog.parseFontAttributeString(fontAttrib);
	// fontStyle is built but not used in the returned text.
	if(fData.regular) fontStyle |= SWT.NORMAL;
	if(fData.bold) fontStyle |= SWT.BOLD;
	if(fData.italic) fontStyle |= SWT.ITALIC;
	// Bold and italic together take priority; regular only applies when neither is set.
	if(fData.bold && fData.italic) {
		text = "font-weight:bold; " + " " + "font-style:italic; ";
	}
	else if (fData.bold) {
		text = "font-weight:bold; ";
	}
	else if (fData.italic) {
		text = "font-style:italic; ";
	}
	else if (fData.regular) {
		text = "font-style:normal; ";
	}
	
	// Underline is appended to whatever weight or style text was chosen.
	if(fData.underline) {
		text = text + "text-decoration" + ":" + "underline" + "; ";
	}

	return text;
}


/**
 * Format the message text for insertion of args
 */
public String formatMessage( String ot, String replaceString ) {
	int index;
	String addMsg = "";
	String appendText  = "";
	String returnMsg =  "";
	String originalText = ot;
	
	if( originalText.length() == 0 ) {
		return returnMsg;
	}
	// Only the first "%1" is replaced; "File %1 saved" with "a" gives "File a saved".
	index = originalText.indexOf( "%1" );
	// Without "%1" the replacement is returned alone and the original text is dropped.
	if( index != -1) {
		addMsg = originalText.substring(0, index);
		appendText = originalText.substring( index + 2 );
	}
	returnMsg = addMsg + replaceString + appendText;
	return returnMsg; 
}


/**
 * Set the background colour as a CSS string
 * 
 */
public String formatBackgroundColourCSSString(String colorString) {
	
	// Empty input is returned unchanged so callers can concatenate without a check.
	if(colorString.length() > 0) {
		// Any case of "transparent" is written lowercase and gets no "#".
		if(colorString.equalsIgnoreCase("transparent")) {
			colorString = "transparent";
		} 
		else {
			// A "#" anywhere stops the prefix, so "ff0000" becomes "#ff0000".
			if(colorString.indexOf("#") == -1) {
				colorString = "#" + colorString;
			}
		}
		return " background-color:" + colorString + "; ";
	}
	return colorString;
}


/**
 * Set the font family as a CSS string
 * 
 */
public String formatFontCSSString(String font) {

	if(font.length() > 0) {
		return " font-family:" + font + "; "; 
	}
	return font;
}


/**
 * Set the font size as a CSS string
 * 
 */
public String formatFontSizeCSSString(String fontSize) {

	if(fontSize.length() > 0) {
		// The size is taken as a bare number in points; "10" gives " font-size:10pt; ".
		return " font-size:" + fontSize + "pt" + "; "; 
	}
	return fontSize;
}


/**
 * Set the border colour as a CSS string
 * 
 */
public String formatBorderColourCSSString(String colorString) {
	
	// Same rules as the background colour: lowercase transparent, "#" added when absent.
	if(colorString.length() > 0) {
		if(colorString.equalsIgnoreCase("transparent")) {
			colorString = "transparent";
		} 
		else {
			if(colorString.indexOf("#") == -1) {
				colorString = "#" + colorString;
			}
		}
		return " border-color:" + colorString + "; ";
	}
	return colorString;
}


/**
 * Set the foreground colour as a CSS string
 * 
 */
public String formatForegroundColourCSSString(String colorString) {
	
	// Same rules as the background colour, written as the text colour property.
	if(colorString.length() > 0) {
		if(colorString.equalsIgnoreCase("transparent")) {
			colorString = "transparent";
		} 
		else {
			if(colorString.indexOf("#") == -1) {
				colorString = "#" + colorString;
			}
		}
		return " color:" + colorString + "; ";
	}
	return colorString;
}


/**
 * Set the graphic alignment as a CSS string
 * 
 */
public String formatGraphicAlignmentCSSString(String image) {
	
	if(image.length() > 0) {
		return " background-repeat:" + image + "; "; 
	}
	return image;
}


/**
 * Set the graphic as a CSS string
 * 
 */
public String formatGraphicCSSString(String image) {

	if(image.length() > 0) {
		return " background-image:url(" + image + ")" + "; "; 
	}
	return image;
}


/**
 * Set the graphic position as a CSS string
 * 
 */
public String formatGraphicPositionCSSString(String image) {
	
	if(image.length() > 0) {
		return " background-position:" + image + "; "; 
	}
	return image;
}


/**
 * Fetch the current value of donePropertiesUpdate
 * @return boolean Indicates if page should do a properties update
 */
public boolean getDonePropertiesUpdate() {
	return donePropertiesUpdate;
}


/**
 * Fetch the last selected layout
 * @return java.lang.String The last selected layout
 */
public String getLastSelectedLayout() {
	return lastSelectedLayout;
}


/**
 * Fetch the last selected look-and-feel
 * @return java.lang.String The last selected style
 */
public String getLastSelectedStyle() {
	return lastSelectedStyle;
}


/**
 * Fetch the last selected xml data
 * @return LookandFeel The last seleted xml data
 */
public LookandFeel getLastSelectedXML() {
	return lastSelectedXML;
}


/**
 * Fetch the current value of pageVisible
 * @return boolean Indicates if page visible or not
 */
public boolean getPageVisible() {
	return pageVisible;
}


/**
 * Fetch the StylePage
 */
public StylePage getStylePage() {
	StylePage stylePage = null;
	IWizard iWizard = getWizard();
	// Fails with a cast error if the page registered as "StylePage" is not a StylePage; returns
	// null if none exists.
	stylePage = (StylePage)iWizard.getPage("StylePage");
	return stylePage;
}


/**
 * This method must be overridden by subclasses
 */
public abstract void processDone(Object obj);
	


/**
 * Set the visibility of this page 
 * @param visible boolean Visible or not
 */
public void setVisible(boolean visible) {
	super.setVisible(visible);
}


/**
 * Update the donePropertiesUpdate field
 * @param flag boolean The flag indicating if page should do a properties update
 */
protected void setDonePropertiesUpdate(boolean flag) {
	donePropertiesUpdate = flag;
}


/**
 * Update the pageVisible field
 * @param flag boolean The flag indicating page visible or not
 */
protected void setPageVisible(boolean flag) {
	pageVisible = flag;
}


/**
 * This method updates the XML data when the page is scrolled off
 * Meant to be overridden
 * @param rootElement - the xml element to update
 */
protected void updateXMLData(IBMXMLElement rootElement) {
}


/**
 * Write XML data and meant to be overridden
 */
protected void writeXML(PrintWriter pw) {
}
}
