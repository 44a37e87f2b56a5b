/*
 * Base preference page for editing CSS style classes: the readSet methods load a StyleClass's
 * properties into color, font, image and indent editors, the setPreview methods mirror choices
 * onto CLabel previews, and the update methods write edited values back into the class's
 * Properties and set its modified flag. getStyleClasses fetches the list held by the enclosing
 * WFPreferenceDialog, while getStyle searches the styleClasses field. Each update method does
 * nothing until getFinishPopulated() returns true. Image files are copied into, or deleted from,
 * the project style path supplied by that dialog. The event handlers are empty here and are filled
 * in by subclasses.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.util.StyleClass;
import com.ibm.etools.webfacing.wizard.common.ColorTextEditor;
import com.ibm.etools.webfacing.wizard.common.FontTextEditor;
import com.ibm.etools.webfacing.wizard.common.ForegroundGroup;
import com.ibm.etools.webfacing.wizard.common.ImageFileGroup;
import com.ibm.etools.webfacing.wizard.util.WFFileUtility;

import java.io.File;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import com.ibm.etools.webfacing.wizard.util.FontUnderline;

public class StylePreferencePage extends WFPreferencePage {

	public final static String copyRight =
	new String("(C) Copyright Example Vendor 1999, 2009 all rights reserved");

	/**
	 * Fonts and images created by setPreviewFont and setPreviewGraphic are appended here.
	 */
	protected Vector objectList = new Vector(); // objects added to SWT managed resource
	protected Vector styleClasses = null;

	// The following define the minimum strings to match
	protected static String wf_line = ".wf_" ;
	/**
	 * Resolves to ".wf_field"; readSetCSSFontProperty compares style names to it exactly, so case
	 * matters.
	 */
	protected static String wf_field = wf_line + "field" ;

	/**
	 * Font family and size last read from the .wf_field class; both start as empty strings and act
	 * as the fallback for classes that lack their own values.
	 */
	private String fieldFontFamily = "";
	private String fieldFontSize = "";

	public StylePreferencePage(String pageId, IWebFacingProject _project)
	{
		super(pageId,_project);
	}

	/**
	 * Copies each non-null, non-empty path to the dialog's style path plus its relative name. A
	 * failed copy is printed and logged, sets the page error message and the static
	 * WFPreferenceDialog.inError flag, and the loop then goes on to the remaining names.
	 */
	protected void copyImageFilesToProjectStylePath(String[] imageName) {

		if (imageName == null)
			return;

		WFPreferenceDialog prefDialog = (WFPreferenceDialog)this.getContainer();

		String relName = null;
		String toPath = null;
		for (int i=0; i<imageName.length; i++)
			if (imageName[i]!=null && imageName[i].length() > 0) {
				relName = ImageFileGroup.toRelativeImageFileName(imageName[i]);				
				toPath = prefDialog.getProjectStyleAppareaPath() + relName;
				try {
					WFFileUtility.copy(imageName[i], toPath);
				}
				catch (Exception e) {
					System.out.println("Error in copying file " + imageName[i] + " " + e);
					WFTrace.logError("Error in copying file " + imageName[i], e);
					this.setErrorMessage(WFResourceBundle.E_NON_EXIST_FILE);
					WFPreferenceDialog.inError = true;
				}
			}
			
	}

	/**
	 * Resolves each non-empty name against the project style path and deletes it only if it is a
	 * regular file. A failed delete is only printed, with no error flag or message set.
	 */
	protected void deleteOriginalImageFiles(String[] imageNames) {

		// Remove original image files ...
		if (imageNames == null)
			return;

		WFPreferenceDialog prefDialog = (WFPreferenceDialog)this.getContainer();
		String projectPath = prefDialog.getProjectStyleAppareaPath();

		String fullFileName = "";
		for (int i=0; i<imageNames.length; i++)
			if (imageNames[i] != null && imageNames[i].length() > 0) {

				fullFileName = ImageFileGroup.toAbsoluteImageFileName(projectPath, imageNames[i]);

				File file = new File(fullFileName);
				if (file.isFile()) {
					if (!file.delete()) {
						// Fail to delete the image file from project
						System.out.println("Error in removing image file from project : " +
											imageNames[i]);
					}
				}
			}
	}

	/**
	 * Inserts right after lastStyleClass, or at index 0 when lastStyleClass is null; a
	 * lastStyleClass not in the vector gives indexOf -1 + 1, which is also 0.
	 */
	protected StyleClass insertStyleClass(String styleClass, StyleClass lastStyleClass, Properties p) {

		int newEntry = 0;
		if (lastStyleClass != null)
			newEntry = styleClasses.indexOf(lastStyleClass) + 1;
		StyleClass newStyle = new StyleClass(styleClass, p);
		styleClasses.insertElementAt(newStyle, newEntry);
		return newStyle;
	}

	public void widgetDefaultSelected(SelectionEvent event) {} // overide in subclass

	public void widgetSelected(SelectionEvent event) {} // overide in subclass

	protected void buttonSelected(SelectionEvent event) {} // overide in subclass

	public void textModified(ModifyEvent event) {} // overide in subclass

	protected void setPreviewColor(CLabel cLabel, Color color) {
		if (cLabel != null) {
			CLabel[] labels = new CLabel[1];
			labels[0] = cLabel;
			setPreviewColor(labels, color);
		}
	}

	/**
	 * Null entries in the array are skipped, so callers may pass partly filled preview arrays.
	 */
	protected void setPreviewColor(CLabel[] cLabel, Color color) {

		if (cLabel != null) {
			for (int i=0; i<cLabel.length; i++)
				if (cLabel[i]!=null)
					cLabel[i].setForeground(color);
		}
		else
			return; // No preview for this composite
	}

	/**
	 * Returns null when the page has no container yet.
	 */
	protected Vector getStyleClasses()
	{
		Vector v = null;
		WFPreferenceDialog dlg = (WFPreferenceDialog)getContainer();
		if (dlg != null)
			v = dlg.getStyleClasses();
		return v;
	}

	/**
	 * Matching ignores case, and the backward scan means that when a name appears twice, the later
	 * definition is returned.
	 */
	protected StyleClass getStyle(String style_name)
	{
		if (styleClasses == null)
			return null;

		for (int index=styleClasses.size()-1; index>=0; index--)		// search backward to get the last entry
		{
			StyleClass style = (StyleClass)styleClasses.elementAt(index);
			if (style.name.equalsIgnoreCase(style_name))
				return style;
		}
		return null;
	}

	/**
	 * A "transparent" value passes a null color to the editor. Otherwise, when '#' is not the
	 * first character, the text from '#' up to the next space is kept, so "x #FF0000 y" becomes
	 * "#FF0000"; with '#' first, or no space after it, the text is left whole. The result is
	 * expanded by fixColourText before conversion. A missing or empty property leaves the editor
	 * untouched.
	 */
	protected void readSetCSSColorProperty(StyleClass style, ColorTextEditor editor, String colorProperty) {

		String colorText = null;
		Color color = null;
		if (style != null)
			colorText = style.props.getProperty(colorProperty);
		if (colorText != null && colorText.length() > 0) {
			if (colorText.equals("transparent"))
				color = null;
			else
			{
				// Color attributes consist of hex values separated by zero
				// or more whitespaces, with or without a comment.
				int index = colorText.indexOf("#");
				if (index > 0) {
					int index2 = colorText.indexOf(" ",index+1);
					if (index2 > index+1)
						colorText = colorText.substring(index, index2);
					}
				color = ColorTextEditor.toSWTColor(editor.getDisplay(), StylePreferencePage.fixColourText(colorText));
			}
			
			editor.setColorEntry(color, true);
		}
	}

	/**
	 * Family and size fall back to the values recorded from .wf_field, so .wf_field must be read
	 * before other classes for them to inherit its values; until then the fallback is the empty
	 * string.
	 */
	protected void readSetCSSFontProperty(StyleClass style, FontTextEditor editor) {

		String fontFamily = null;
		String fontSize = null;
		String fontStyle = null;
		String fontWeight = null;
		String textDecoration = null;
		if (style != null) {
			fontFamily = style.props.getProperty("font-family");
			fontSize = style.props.getProperty("font-size");
			if (style.name.equals(wf_field)) {
				fieldFontFamily = fontFamily;
				fieldFontSize = fontSize;
			}
			fontStyle = style.props.getProperty("font-style");
			fontWeight = style.props.getProperty("font-weight");
			textDecoration = style.props.getProperty("text-decoration");
			// If fontFamily or fontSize isn't defined in wf_<name>, use wf_field's
			if (fontFamily == null)
				fontFamily = this.fieldFontFamily;
			if (fontSize == null)
				fontSize = this.fieldFontSize;
			editor.setFontEntry(fontFamily, fontSize, fontStyle, fontWeight, textDecoration);
		}
	}

	/**
	 * Strips the url(...) wrapper and any surrounding double quotes, so url("img/a.gif") yields
	 * img/a.gif. The stripped name is returned and is also passed to the image group, even when it
	 * is null.
	 */
	protected String readSetCSSImageProperty(StyleClass style, ImageFileGroup imageGroup) {

		String imageName = null;
		if (style != null) {
			imageName = style.props.getProperty("background-image");
			String repeat = style.props.getProperty("background-repeat");
			String position = style.props.getProperty("background-position");
			if (imageName != null && imageName.length() > 0) {
				// Get rid of url("...")
				int index1 = imageName.indexOf("url(");
				int index2 = -1;
				if (index1 != -1) {
					index2 = imageName.indexOf(")",index1+4);
					if (index2 > index1+4) {
						imageName = imageName.substring(index1+4,index2);
						index1 = imageName.indexOf("\"");
						if (index1 != -1) {
							index2 = imageName.indexOf("\"",index1+1);
							if (index2 > index1+1)
								imageName = imageName.substring(index1+1,index2);
						} // if "
					} // if )
				} // if url(
			} // if imageName
			imageGroup.setImageEntries(imageName, repeat, position);
		}
		return imageName;
	}

        protected void readSetCSSIndentProperty(StyleClass style, ForegroundGroup foregroundGroup) {

                if (style != null) {
                        String textIndent = style.props.getProperty("text-indent");
                        String textAlign = style.props.getProperty("text-align");
                        String verticalAlign = style.props.getProperty("vertical-align");
                        foregroundGroup.setIndentEntries(textIndent, textAlign, verticalAlign);
                }
        }

	protected void setPreviewBackgroundColor(CLabel cLabel, Color color) {
		if (cLabel != null) {
			CLabel[] labels = new CLabel[1];
			labels[0] = cLabel;
			setPreviewBackgroundColor(labels, color);
		}
	}

	protected void setPreviewBackgroundColor(CLabel[] cLabel, Color color) {
		if (cLabel != null) {
			for (int i=0; i<cLabel.length; i++)
				if (cLabel[i]!=null)
					cLabel[i].setBackground(color);
		}
		else
			return; // No preview for this composite
	}

	protected void setPreviewFont(CLabel cLabel, FontData fontData) {
		if (cLabel != null) {
			CLabel[] labels = new CLabel[1];
			labels[0] = cLabel;
			setPreviewFont(labels, fontData);
		}
	}

	/**
	 * A new Font is created for each label, because each label may belong to a different Display.
	 */
	protected void setPreviewFont(CLabel[] cLabel, FontData fontData) {
		if (cLabel == null)
			return;		// No preview for this composite

		Font font = null;
		for (int i=0; i<cLabel.length; i++)
			if (cLabel[i]!=null) {
				font = new Font(cLabel[i].getDisplay(), fontData);
				cLabel[i].setFont(font);
				objectList.addElement(font);
			}
	}

	protected void setPreviewGraphic(CLabel cLabel, String fullImageFileName, boolean forceBoth) {
        // If forceBoth is true, show both image and text in the CLabel regardless what the background-size property
        //   is in the real implementation.
		if (cLabel != null) {
			CLabel[] labels = new CLabel[1];
			labels[0] = cLabel;
			setPreviewGraphic(labels, fullImageFileName, forceBoth);
		}
	}

	/**
	 * Character width is measured on the first label only and used for every label. Each label's
	 * previous image and background are cleared first, so an empty file name just removes the
	 * graphic. Unless forceBoth is set, the image becomes the background when it is at least as
	 * wide as the space left beside the text. Example: a 200px label with 10 chars at 7px leaves
	 * 130px, so a 150px image goes to the background and a 100px image sits beside the text.
	 */
	protected void setPreviewGraphic(CLabel[] cLabel, String fullImageFileName, boolean forceBoth) {

		if (cLabel == null)
			return;		// No preview for this composite

		int charWidth = WFPreferencePage.getCharWidth(cLabel[0]);
		Image image = null;
		for (int i=0; i<cLabel.length; i++)
			if (cLabel[i]!=null) {
				cLabel[i].setBackground((Image)null);
				cLabel[i].setImage(null);
				if (fullImageFileName.length() > 0) {
					int textWidth = 0;			// text width in pixel
					String text = cLabel[i].getText();
					if (text != null && text.length() > 0)
						textWidth = text.length()*charWidth;
					image = new Image(cLabel[i].getDisplay(), fullImageFileName);
					if (forceBoth)
						cLabel[i].setImage(image);
					else
						// Background image if it doesn't fit beside the text, otherwise show image
						if (image.getBounds().width >= ((cLabel[i].getSize().x)-textWidth))
							 cLabel[i].setBackground(image);
						else
							cLabel[i].setImage(image);
					objectList.addElement(image);
				}
				Rectangle rect = cLabel[i].getBounds();
				// Forces a synchronous repaint, so the preview changes at once rather than on the
				// next paint cycle.
				cLabel[i].redraw(rect.x, rect.y, rect.width, rect.height, true);
				cLabel[i].update();
			}
	}

	public void textFocusLost(FocusEvent event) {} // overide in subclass

	// When event occurs, update corresponding CSS property
	protected void updateCSSColorProperty(String styleName, String property, Color newColor) {

		if (!getFinishPopulated())
			return;

		String hexColor = null;
		StyleClass colorStyle = getStyle(styleName);
		if (colorStyle != null) {
			// A null color is stored as "transparent", matching what readSetCSSColorProperty reads
			// back as null.
			if (newColor != null)
				hexColor = "#" + ColorTextEditor.toHexValue(newColor.getRGB());
			else
				hexColor = "transparent";
			colorStyle.props.setProperty(property, hexColor);
			colorStyle.modified = true;
		}
	}

	/**
	 * Splits the input on whitespace and rejoins it with single spaces, matching tokens without
	 * regard to case. Each match is replaced, or dropped when newToken is empty or null; if there
	 * is no match, newToken is appended. Example: ("bold", "italic", "x bold y") gives "x italic
	 * y", and ("bold", "italic", "x y") gives "x y italic". With no match and no new token, the
	 * input is returned unchanged.
	 */
	public static String replaceToken(String oldToken, String newToken, String input) {

		if (oldToken == null || oldToken.length() == 0)
			return input;
		if (oldToken.equalsIgnoreCase(newToken))
			return input;
		if (newToken != null && newToken.length()==0)
			newToken = null;
		StringTokenizer tok = new StringTokenizer(input);
		StringBuffer buf = new StringBuffer();
		String token = null;
		boolean bFound = false;
		String delim = "";
		while (tok.hasMoreElements())
		{
			token = (String)tok.nextToken();
			if (token.equalsIgnoreCase(oldToken)) {		// If old token found, swap
				bFound = true;
				if (newToken != null)
					buf.append(delim).append(newToken);
			}
			else
				buf.append(delim).append(token);	
			delim = " ";
		} // while

		if (!bFound) {	// Didn't find old token
			if (newToken == null)					// Don't have a new token to append - just return the old
				return input;
			buf.append(delim).append(newToken);		// Append new token
		}

		return buf.toString();
	}

	// When event occurs, update corresponding CSS property
	protected void updateCSSBorderColorProperty(String styleName, String property, Color newColor) {

		if (!getFinishPopulated())
			return;

		String hexColor = null;
		StyleClass colorStyle = getStyle(styleName);
		if (colorStyle != null) {
			String newStr;
			if (newColor != null)
				hexColor = "#" + ColorTextEditor.toHexValue(newColor.getRGB());
			else
				hexColor = "transparent";
			newStr = hexColor;
			String border = null;
		
			// Only the hex value inside the border shorthand is swapped: "1px solid #000000 inset"
			// with red becomes "1px solid #FF0000 inset". A value whose '#' is first, or that has
			// no '#', is replaced outright by the new color.
			border = colorStyle.props.getProperty(property);
			int index = border.indexOf("#");
			if (index > 0) {
				newStr = border.substring(0, index) + hexColor;
				int index2 = border.indexOf(" ",index+1);
				if (index2 > index)
					newStr = newStr + " " + border.substring(index2+1);
			}
			colorStyle.props.setProperty(property, newStr);
			colorStyle.modified = true;
		}

	}

	// When event occurs, update corresponding CSS property
	protected void updateCSSFontProperty(String styleName, FontData fontData) {

		if (!getFinishPopulated())
			return;

		String styleString = null;
		String weightString = null;
		StyleClass style = getStyle(styleName);
		if (style != null && fontData != null) {

			String fontName = fontData.getName();
			if (fontName != null && fontName.length() > 0)
				style.props.setProperty("font-family", fontName);
			else
				style.props.remove("font-family");

			// The SWT height is in points, so a height of 10 is stored as "10pt"; a height of 0 or
			// less removes the property.
			int fontHeight = fontData.getHeight();
			if (fontHeight > 0)
				style.props.setProperty("font-size", Integer.toString(fontHeight) + "pt");
			else
				style.props.remove("font-size");

			int fontStyle = fontData.getStyle();
			// Bit 1 is SWT.BOLD and bit 2 is SWT.ITALIC. font-style is therefore always set, to
			// "italic" or "normal", whereas font-weight is set only for bold and removed
			// otherwise.
			if ((fontStyle & 1)==1)
				weightString = "bold";
			if ((fontStyle & 2)==2)
				styleString = "italic";
			else
				if (0 == 0)						// Need an else, so just else to compare to 0 for aesthetics
					styleString = "normal";
			if (styleString != null && styleString.length() > 0)
				style.props.setProperty("font-style", styleString);
			else
				style.props.remove("font-style");

			if (weightString != null && weightString.length() > 0)
				style.props.setProperty("font-weight", weightString);
			else
				style.props.remove("font-weight");

			if (FontUnderline.isSet(fontData))
				style.props.setProperty("text-decoration", "underline");
			else
				style.props.remove("text-decoration");
			style.modified = true;
		}
	}

	// When event occurs, update corresponding CSS property
	protected void updateCSSImageProperty(String styleName, String fullImageName) {

		if (!getFinishPopulated())
			return;

		String imageName = null;
		StyleClass style = getStyle(styleName);
		if (style != null) {

			if (fullImageName == null || fullImageName.length()==0)
				style.props.remove("background-image");
			else {
				// Stores the project-relative name without quotes, for example url(img/a.gif).
				imageName = "url(" +
							ImageFileGroup.toRelativeImageFileName

							(fullImageName) + ")";
				style.props.setProperty("background-image", imageName);
			}
			style.modified = true;
		}
	}

	// Add, replace or remove CSS property
	protected void updateCSSPropertyForCB(String styleName, String propertyName, String newValue) {

		if (!getFinishPopulated())
			return;

		StyleClass style = getStyle(styleName);
		if (style != null) {
			// An empty or null value removes the property instead of storing an empty string.
			if (newValue == null || newValue.length()==0)
				style.props.remove(propertyName);
			else {
				style.props.setProperty(propertyName, newValue);
			}
			style.modified = true;
		}
	}

	protected void updateCSSTextIndentProperty(String styleName, String textIndent) {

		if (!getFinishPopulated())
			return;

		StyleClass style = getStyle(styleName);
		if (style != null) {
			// Default x is 0, so no need to set property
			if (textIndent == null || textIndent.length()==0)
				style.props.remove("text-indent");
			else {
				// A "0" indent is removed like an empty one; any other value is stored in pixels,
				// so "5" becomes "5px".
				if (textIndent.equals("0"))
					style.props.remove("text-indent");
				else
					style.props.setProperty("text-indent", textIndent+"px");
			}
			style.modified = true;
		}
	}

	public void validateEntries() {}

	public boolean performOk() { return true; }

	public String getFieldFontFamily()
	{
		return fieldFontFamily;
	}
	
	public String getFieldFontSize()
	{
		return fieldFontSize;
	}
	
	/**
	 * Null or empty text becomes "#FFFFFF". Text already six or more characters long (seven with
	 * '#') is returned trimmed. Shorter text is padded with 'F' to three digits and then each
	 * digit is doubled, so "#abc" becomes "#aabbcc" and "#ab" becomes "#aabbFF".
	 */
	public static String fixColourText(String colorText) {
		// Expand short color strings to six hex digits
		if ((colorText == null) || (colorText.length() == 0)) {
			colorText = "#FFFFFF" ;		// return no color as white
		} else {
			colorText = colorText.trim() ;
			String firstchar = colorText.substring(0,1) ;
			int adder = 0;				// used to normalise the colorText substitution tokens
			if ("#".equals(firstchar)) adder = 1;	// pick up an offset for the substitution tokens 
			if ((colorText.length()) >= (6+adder)) {
				// not a short color string so just return as is
				return colorText;
			}

			while (colorText.length() < (3+adder)) {
				colorText = colorText + "F";
			}
			
			colorText = new String((firstchar) 
			                 + colorText.substring(0+adder,1+adder) + colorText.substring(0+adder,1+adder)
			                 + colorText.substring(1+adder,2+adder) + colorText.substring(1+adder,2+adder)
			                 + colorText.substring(2+adder,3+adder) + colorText.substring(2+adder,3+adder)) ;
		}
		return colorText;
	}

}
