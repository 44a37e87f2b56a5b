package com.ibm.etools.webfacing.wizard.common;

import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.properties.WFPreferencePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Group holding the background color and background image controls.
 */
public class BackgroundGroup implements SelectionListener 
{
	private static final String copyRight =
		new String("(C) Copyright Example Vendor 1999-2002 all rights reserved");
	public static final int ALL = 0;

	private WFPreferencePage prefPageOwner = null;
	private Composite owner = null;
	private IColorChanged iColorChanged = null;
	private IImageChanged iImageChanged = null;
	private Group gpBackground = null;
	private Label lColor = null;
	private ColorTextEditor colorTextEditor = null;
	private Label lImage = null;
	private ImageFileGroup imageFileGroup = null;
	/**
	 * Background Constructor
	 * 
	 * @param pageOwner WFPreferencePage
	 * @param owner Composite
	 * @param buttonStyle int
	 */
	public BackgroundGroup(
		WFPreferencePage pageOwner,
		Composite owner,
		int buttonStyle)
	{
		// With no callbacks, color changes made in the editor notify nobody.
		this(pageOwner, owner, buttonStyle, null, null);
	}

	/**
	 * Constructor
	 * 
	 * @param pageOwner WFPreferencePage
	 * @param owner Composite
	 * @param buttonStyle int
	 * @param iColorChanged IColorChanged
	 * @param iImageChanged IImageChanged
	 */
	public BackgroundGroup(
		WFPreferencePage pageOwner,
		Composite owner,
		int buttonStyle,
		IColorChanged iColorChanged,
		IImageChanged iImageChanged)
	{
		super();
		prefPageOwner = pageOwner;
		this.owner = owner;
		this.iColorChanged = iColorChanged;
		this.iImageChanged = iImageChanged;

		GridData gd = new GridData();
		GridLayout gridLayout = new GridLayout();

		gpBackground = new Group(owner, SWT.SHADOW_NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gpBackground.setLayoutData(gd);
		gridLayout = new GridLayout();
		// There are two columns, so each row is a caption label followed by its control.
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 5;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		gpBackground.setLayout(gridLayout);
		gpBackground.setText(WFResourceBundle.BACKGROUND);

		lColor = new Label(gpBackground, SWT.LEFT);
		lColor.setText(WFPropResourceBundle.COLOR);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lColor.setLayoutData(gd);

		// The GC is used only to measure the label's font, and it is disposed at once because it
		// holds a native graphics resource.
		GC gc = new GC(lColor);
		gc.setFont(lColor.getFont());
		FontMetrics fm = gc.getFontMetrics();
		int charWidth = fm.getAverageCharWidth() + fm.getLeading();
		gc.dispose();

		colorTextEditor = new ColorTextEditor(gpBackground, iColorChanged);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// The field is sized for about 20 average characters. With an average width of 7 and
		// leading of 1 pixel, the hint is 160 pixels.
		gd.widthHint = charWidth * 20;
		colorTextEditor.setLayoutData(gd);

		lImage = new Label(gpBackground, SWT.LEFT);
		lImage.setText(WFResourceBundle.IMAGE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		lImage.setLayoutData(gd);

		imageFileGroup = new ImageFileGroup(prefPageOwner,gpBackground,1, iImageChanged);  
	}
	
	/**
	 * Return color editor for control
	 *
	 * @return colorTextEditor ColorTextEditor
	*/
	public ColorTextEditor getColorEditor() 
	{
		return colorTextEditor;	
	}

	/**
	 * Return image file Group for control
	 *
	 * @return imageFileGroup ImageFileGroup
	*/
	public ImageFileGroup getImageFileGroup() 
	{	
		return imageFileGroup; 
	}


	/**
	 * Enables/Disables SWT controls
	 *
	 * @param state boolean
	*/
	public void setEnabled(boolean state) 
	{
		// Each child is set along with the group so every control shows the new state.
		gpBackground.setEnabled(state);
		lColor.setEnabled(state);
		colorTextEditor.setEnabled(state);
		lImage.setEnabled(state);
		imageFileGroup.setEnabled(state);
	}

/**
 * Sets the image file name
 *
 * @param text String
*/
public void setImageEntry(String text)  {
	setImageEntry(text, true);
	}

/**
 * Sets the image file name
 *
 * @param text String
*/
public void setImageEntry(String text, boolean onLoad) {
	imageFileGroup.setImageEntry(text);	
}

/**
 * Sets the image alignment
 *
 * @param index int - New image alignment
*/
public void setImageAlignment(int index) {
	// The one-argument form always passes true for notchange.
	setImageAlignment(index, true);
	}

/**
 * Sets the image alignment
 *
 * @param index int - New image alignment
*/
public void setImageAlignment(int index, boolean notchange) {
		// Negative indexes are ignored and leave the current alignment as it is.
		if(index > -1) {
			imageFileGroup.setImageAlignment(index, notchange) ;
		}
	}	


/**
 * Sets the image Position
 *
 * @param index int - New image position
*/
public void setImagePosition(int index) {
// The one-argument form always passes true for notchange.
setImagePosition(index, true);
	}

/**
 * Sets the image Position
 *
 * @param index int - New image position
*/
public void setImagePosition(int index, boolean notchange)  {
		// Negative indexes are ignored and leave the current position as it is.
		if(index > -1) {
			imageFileGroup.setImagePosition(index, notchange) ;
		}
	}	

public void setBackgroundColor(CLabel chosenButton) 
{
	// Passing false copies the label's background without calling the color-changed callback.
	colorTextEditor.setColorEntry(chosenButton.getBackground(), false);
	}


	public void widgetDefaultSelected(SelectionEvent evt) {}

public void widgetSelected(SelectionEvent event) {
	}

}
