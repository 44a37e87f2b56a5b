package com.ibm.etools.webfacing.wizard.common;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.LookandFeel;
import com.ibm.etools.webfacing.wizard.project.StylePage;
import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

import java.io.PrintWriter;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public abstract class WebFacingPage extends WizardPage {

	private final static String copyRight = new String("(C) Copyright Sample Vendor 1999-2003 all rights reserved"); //$NON-NLS-1$
	/**
	 * Keep track if the page is visible
	 */
	protected boolean pageVisible = false;

	/**
	 * protected variable for error color
	 */
	protected Color errorColor = null;

	protected LookandFeel lastSelectedXML = null;
	protected String lastSelectedStyle = null;
	protected String lastSelectedLayout = null;

	/**
	 * project name
	 */
	protected String fprojectName = null;

	// flag of properties page being done
	protected boolean donePropertiesUpdate = false;

	/**
	 * Constructor for WebFacingPage.
	 *
	 * @param pageName
	 */
	public WebFacingPage(String pageName) {
		super(pageName);
		WFTrace.logInfo("In WebFacingPage constructor");
	}

	/**
	 * Builds the CSS background-color declaration for the given colour.
	 */
	public String formatBackgroundColourCSSString(String backgroundColour) {
		// Empty input returns the empty string, so callers can concatenate the result
		// unconditionally. Null input throws. For example "AABBBB" gives "
		// background-color:#AABBBB; ".
		if (backgroundColour.length() > 0) {
			// Transparent matches in any case and is written out in lower case. Values already
			// containing "#" are passed through unchanged.
			if (backgroundColour.equalsIgnoreCase("transparent")) {
				backgroundColour = "transparent";
			}
			else if (backgroundColour.indexOf("#") == -1) {
				// user has manually entered a color like AABBBB
				backgroundColour = "#" + backgroundColour; //$NON-NLS-1$
			}
			return " background-color:" + backgroundColour + "; "; //$NON-NLS-1$
		}
		else {
			return backgroundColour;
		}
	}

	/**
	 * Builds the CSS font-family declaration for the given font.
	 */
	public String formatFontCSSString(String font) {
		if (font.length() > 0) {
			return " font-family:" + font + "; "; //$NON-NLS-1$
		}
		else {
			return font;
		}
	}

	/**
	 * Builds the CSS font-size declaration, in points, for the given size.
	 */
	public String formatFontSizeCSSString(String font) {
		if (font.length() > 0) {
			// A bare number becomes points. For example "10" gives " font-size:10pt; ".
			return " font-size:" + font + "pt" + "; "; //$NON-NLS-1$ //$NON-NLS-2$			
		}
		else {
			return font;
		}
	}

	/**
	 * Builds the CSS border-color declaration for the given colour.
	 */
	public String formatBorderColourCSSString(String fieldColour) {
		// Same rules as the background colour: empty in gives empty out, transparent is
		// normalised, and "#" is prefixed when absent.
		if (fieldColour.length() > 0) {
			if (fieldColour.equalsIgnoreCase("transparent")) {
				fieldColour = "transparent";
			}
			else if (fieldColour.indexOf("#") == -1) {
				// user has manually entered a color like AABBBB
				fieldColour = "#" + fieldColour; //$NON-NLS-1$
			}
			return " border-color:" + fieldColour + "; "; //$NON-NLS-1$
		}
		else {
			return fieldColour;
		}
	}

	/**
	 * Builds the CSS color declaration for the given colour.
	 */
	public String formatForegroundColourCSSString(String fieldColour) {
		if (fieldColour.length() > 0) {
			if (fieldColour.equalsIgnoreCase("transparent")) {
				fieldColour = "transparent";
			}
			else if (fieldColour.indexOf("#") == -1) {
				// user has manually entered a color like AABBBB
				fieldColour = "#" + fieldColour; //$NON-NLS-1$
			}
			return " color:" + fieldColour + "; "; //$NON-NLS-1$
		}
		else {
			return fieldColour;
		}
	}

	/**
	 * Builds the CSS background-repeat declaration for the given value.
	 */
	public String formatGraphicAlignmentCSSString(String image) {
		if (image.length() > 0) {
			return " background-repeat:" + image + "; "; //$NON-NLS-1$
		}
		else {
			return image;
		}
	}

	/**
	 * Builds the CSS background-image declaration; the image is wrapped in a url.
	 */
	public String formatGraphicCSSString(String image) {
		if (image.length() > 0) {
			// For example "img/bg.gif" gives " background-image:url(img/bg.gif); ".
			return " background-image:url(" + image + ")" + "; "; //$NON-NLS-1$
		}
		else {
			return image;
		}
	}

	/**
	 * Builds the CSS background-position declaration for the given position.
	 */
	public String formatGraphicPositionCSSString(String position) {
		if (position.length() > 0) {
			return " background-position:" + position + "; "; //$NON-NLS-1$
		}
		else {
			return position;
		}
	}

	public boolean getDonePropertiesUpdate() {
		return donePropertiesUpdate;
	}

	public String getLastSelectedLayout() {
		return lastSelectedLayout;
	}

	public String getLastSelectedStyle() {
		return lastSelectedStyle;
	}

	public LookandFeel getLastSelectedXML() {
		return lastSelectedXML;
	}

	public boolean getPageVisible() {
		return pageVisible;
	}

	/**
	 * gets a reference to the style page
	 */
	public StylePage getStylePage() {
		StylePage stylePage = null;
		IWizard wizard = getWizard();
		// The wizard must register a StylePage under this name. If no such page exists this
		// returns null; a page of another type throws ClassCastException.
		stylePage = (StylePage) wizard.getPage("StylePage");
		return stylePage;
	}

	/**
	 * @param rootNode
	 */
	protected void updateXMLData(IBMXMLElement rootNode) {
		// to be implemented at page level
	}

	/**
	 * @param newValue
	 */
	protected void setDonePropertiesUpdate(boolean newValue) {
		donePropertiesUpdate = newValue;
	}

	/**
	 * @param newValue
	 */
	protected void setPageVisible(boolean newValue) {
		pageVisible = newValue;
	}

	/**
	 * @param projName
	 */
	public void setProjectName(String projName) {
		fprojectName = projName;
	}

	/**
	 * @see IWizardPage#setVisible(boolean)
	 */
	public void setVisible(boolean flag) {
		super.setVisible(flag);
	}

	/**
	 * @param pw
	 */
	protected void writeXML(PrintWriter pw) {
		// to be implemented at page level
	}

	/**
	 * Uses Win32-only SWT calls, so this runs only on Windows. It centres the shell on the desktop
	 * and clamps each coordinate at 0. For example a 1280-wide desktop and an 800-wide shell give
	 * x = 240.
	 */
	public void centerWizard() {

		Shell sh = getShell();
		Point pShell = sh.getSize();
		// get the desktop
		org.eclipse.swt.graphics.Rectangle rect = sh.getDisplay().getPrimaryMonitor().getBounds();
		// substract the width
		int newXCordinate = (rect.x + rect.width - pShell.x) / 2;
		// substract the height
		int newYCordinate = (rect.y + rect.height - pShell.y) / 2;
		sh.setLocation(newXCordinate < 0 ? 0 : newXCordinate, newYCordinate < 0 ? 0 : newYCordinate);
		sh.update();
	}

	/**
	 * Calculate the largest page size. The wizard size is determined by
	 * computing all pages sizes.
	 */
	public void computeSetWizardPageSize() {
		IWizard wizard = getWizard();

		IWizardPage wizPage = this;
		// -1 is SWT.DEFAULT, meaning the preferred size. true discards cached layout sizes.
		Point sz = getControl().computeSize(-1, -1, true);
		int maxWidth = sz.x;
		int maxHeight = sz.y;
		Control control = null;
		// Walks the pages after this one and stops at the first page whose control has not been
		// created yet.
		while ((wizPage = wizard.getNextPage(wizPage)) != null && (control = wizPage.getControl()) != null) {
			Point pageSz = control.computeSize(-1, -1, true);
			if (pageSz.x > maxWidth) {
				maxWidth = pageSz.x;
			}
			if (pageSz.y > maxHeight) {
				maxHeight = pageSz.y;
			}
		}
		Shell shell = getContainer().getShell();
		Point shellSz = shell.getSize();
		// The shell only ever grows. The trim around the page (shell size minus page size) is
		// kept. For example a 500-wide shell around a 450-wide page, with the widest page at 600,
		// gives 650.
		if (maxWidth > sz.x || maxHeight > sz.y) {
			// Compute the delta between the current page size and the max just computed
			// so we can add it the shell size.
			int deltaX = shellSz.x - sz.x;
			int deltaY = shellSz.y - sz.y;
			shellSz.x = maxWidth + deltaX;
			shellSz.y = maxHeight + deltaY;
			shell.setSize(shellSz);
			shell.layout(true);
		}
	}

	/**
	 * Replaces %1, %2 ... in the message with the given values.
	 */
	public static String formatMessage(String dispMsg, String[] values) {

		String outMsg = "";
		String preMsg = "";
		String postMsg = "";

		String frmDispMsg = dispMsg;

		int insPoint = 0;
		if (frmDispMsg.length() == 0) {
			return outMsg;
		}
		//count process with %1 so on
		for (int count2 = 1; count2 <= values.length; count2++) {
			// Replaces every occurrence of %1, then %2, and so on. For example "%1 of %2" with
			// {"3","5"} gives "3 of 5". Only two characters are cut per placeholder, so numbering
			// works up to %9.
			do {
				insPoint = frmDispMsg.indexOf("%" + count2);
				if (insPoint != -1) {
					preMsg = frmDispMsg.substring(0, insPoint);
					postMsg = frmDispMsg.substring(insPoint + 2);
				}
				outMsg = preMsg + values[count2 - 1] + postMsg;
				frmDispMsg = outMsg;
			} while (insPoint != -1);
		}
		return outMsg;
	}

	/**
	 * @param dispMsg
	 * @param value
	 * @return String
	 */
	public static String formatMessage(String dispMsg, String value) {

		String outMsg = "";
		String preMsg = "";
		String postMsg = "";

		String frmDispMsg = dispMsg;

		int insPoint = 0;
		if (frmDispMsg.length() == 0) {
			return outMsg;
		}
		do {
			// Every "%1" is replaced by the same value.
			insPoint = frmDispMsg.indexOf("%1");
			if (insPoint != -1) {
				preMsg = frmDispMsg.substring(0, insPoint);
				postMsg = frmDispMsg.substring(insPoint + 2);
			}
			outMsg = preMsg + value + postMsg;
			frmDispMsg = outMsg;
		} while (insPoint != -1);
		return outMsg;
	}

	/**
	 * Returns the wizard page Image Descriptor for the project type passed in,
	 * or the default new wizard image.
	 */
	protected ImageDescriptor getPageImageDescriptor(String projectType) {
		ImageDescriptor imageDescriptor = WebFacingImagePlugin.NEW_WZ; // Default
		// A null type returns the default image. Otherwise the first defined type whose project
		// type matches, ignoring case, supplies its image at index 0.
		if (projectType == null) { return (imageDescriptor); }
		boolean found = false;
		IDefinedElementType adef = null;
		Vector definedTypes = ExtensionPointManager.getInstance().getDefinedElementTypes();
		for (int i = 0; i < definedTypes.size() && found == false; i++) {
			adef = (IDefinedElementType) definedTypes.elementAt(i);
			if (adef.getProjectType().equalsIgnoreCase(projectType)) {
				imageDescriptor = adef.getImageDescForElement(0);
				found = true;
			}
		}
		return (imageDescriptor);
	}

}
