/*
 * Edits three CSS classes for command key buttons: .buttonup, .buttonover and .buttondown. A
 * read-only state drop-down chooses which one is being edited, and its selection index 0..2
 * selects the class name, the preview label and the slot in the per-state arrays. createContents
 * builds the widgets and then calls populatePage. populatePage loads each class, creating it with
 * defaults when it is absent, into the shared foreground and background groups, then reselects the
 * default state. Editor callbacks write each change into the class of the selected state, and
 * several also record it per state. performOk copies the chosen images and appends helper classes
 * that the stylesheet lacks.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.util.StyleClass;
import com.ibm.etools.webfacing.wizard.common.BackgroundGroup;
import com.ibm.etools.webfacing.wizard.common.ColorTextEditor;
import com.ibm.etools.webfacing.wizard.common.FontTextEditor;
import com.ibm.etools.webfacing.wizard.common.ForegroundGroup;
import com.ibm.etools.webfacing.wizard.common.IColorChanged;
import com.ibm.etools.webfacing.wizard.common.IFontChanged;
import com.ibm.etools.webfacing.wizard.common.IImageChanged;
import com.ibm.etools.webfacing.wizard.common.ITextIndentChanged;
import com.ibm.etools.webfacing.wizard.common.ImageFileGroup;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * 
 * Style page for the command key button states.
 * 
 */

public class CommandKeyStylePage extends StylePreferencePage		
		implements IColorChanged, IFontChanged, IImageChanged, ITextIndentChanged
{
	public static final String copyRight = 
	  new String( "(C) Copyright Sample Vendor 1999, 2009 all rights reserved");

	// UI objects
	private Combo cbState = null;
	private ForegroundGroup gpForeground = null;
	private BackgroundGroup gpBackground = null;
	private CLabel clDefault = null;
	private CLabel clRollover = null;
	private CLabel clDown = null;

	/**
	 * Sizes every per-state array; indexes 0, 1 and 2 must follow the order in which
	 * createContents adds the drop-down items.
	 */
	private static final int STATE_COUNT = 3;
	public static final int DEFAULT_STATE = 0;
	public static final int ROLLOVER_STATE = 1;
	public static final int DOWN_STATE = 2;

	/**
	 * Starts as single-space strings rather than null, so setTextIndentInfo always passes a
	 * string; within this class only textIndentChanged replaces an entry.
	 */
	private String[] textIndent = {" "," "," "};
	/**
	 * Int arrays start at zero, so every state shows the first alignment choice until a callback
	 * stores another index.
	 */
	private int[] textAlign = new int[STATE_COUNT];
	private int[] verticalAlign = new int[STATE_COUNT];
	/**
	 * Entries stay null until imageChanged runs for that state; performOk passes the whole array,
	 * nulls included, to copyImageFilesToProjectStylePath.
	 */
	private String[] imageName = new String [STATE_COUNT];			//full filename
	private int[] position = new int [STATE_COUNT];				//index for image position combo
	private int[] alignment = new int [STATE_COUNT];			//index for alignment combo

	/**
	 * Filled by readButtonStateClass with the image each state's class held when the page was
	 * populated.
	 */
	private String[] origImageName = new String [STATE_COUNT];	//full filename original

	/**
	 * Constructor for CommandKeyStylePage.
	 */
	public CommandKeyStylePage(String title, IWebFacingProject _project, ProjectPropertiesWebDescriptor _projectWebDescriptor)
	{
		super(title, _project);
		// The field's null initializer runs before this constructor body, so this assignment is
		// the value that stays.
		projectProp = _projectWebDescriptor;
	}

	//Action Items
	public void appendMissingStyleClasses() {
		// Each class is added only when getStyle finds none, so repeated OK presses add no
		// duplicates. Classes built from others assume .wdwTitleBar, .wdwDef and .buttonup exist;
		// populatePage creates .buttonup when missing.
		if (styleClasses != null) {
			StyleClass wdwTitleClass = getStyle(".wdwTitleBar");
			StyleClass wdwClass = getStyle(".wdwDef");
			StyleClass defButtonClass = getStyle(".buttonup");
			Properties p = null;
			StyleClass style = getStyle(".radioSel");
			if (style == null) {
				p = new Properties();
				// Takes its background from the window title bar class and its text colour from
				// the default button class.
				p.setProperty("background-color", wdwTitleClass.props.getProperty("background-color"));
				p.setProperty("color", defButtonClass.props.getProperty("color"));
				p.setProperty("position", "absolute");
				p.setProperty("visibility", "hidden");
				p.setProperty("border", "4px #cee1e5 outset");
				p.setProperty("padding-right", "2em");
				p.setProperty("overflow-y", "auto");
				styleClasses.add(new StyleClass(".radioSel", p));
			}
			style = getStyle(".radioOver");
			if (style == null) {
				p = new Properties();
				p.setProperty("font-weight", "bold");
				styleClasses.add(new StyleClass(".radioOver", p));
			}
			style = getStyle(".radioOut");
			if (style == null) {
				p = new Properties();
				p.setProperty("font-weight", "normal");
				styleClasses.add(new StyleClass(".radioOut", p));
			}
				
			style = getStyle(".cbField");
			if (style == null) {
				p = new Properties();
				p.setProperty("background-color", wdwClass.props.getProperty("background-color"));
				p.setProperty("color", wdwTitleClass.props.getProperty("color"));
				p.setProperty("cursor", "default");
				p.setProperty("font-family", "Verdana");
				p.setProperty("font-size", "9pt");
				styleClasses.add(new StyleClass(".cbField", p));
			}
			style = getStyle(".cbButton");
			if (style == null) {
				p = new Properties();
				p.setProperty("background-image", "url(UpArrow.gif)");
				p.setProperty("background-position", "center center");
				p.setProperty("background-repeat", "no-repeat");
				p.setProperty("cursor", "default");
				styleClasses.add(new StyleClass(".cbButton", p));
			}
			style = getStyle(".cbList");
			if (style == null) {
				p = new Properties();
				p.setProperty("background-color", wdwClass.props.getProperty("background-color"));
				p.setProperty("color", wdwTitleClass.props.getProperty("color"));
				p.setProperty("cursor", "default");
				p.setProperty("position", "absolute");
				p.setProperty("border", "solid");
				p.setProperty("border-width", "1");
				p.setProperty("overflow-x", "hidden");
				p.setProperty("overflow-y", "auto");
				styleClasses.add(new StyleClass(".cbList", p));
			}
			style = getStyle(".cbListItem");
			if (style == null) {
				p = new Properties();
				p.setProperty("background-color", wdwClass.props.getProperty("background-color"));
				p.setProperty("color", wdwTitleClass.props.getProperty("color"));
				p.setProperty("cursor", "default");
				p.setProperty("font-family", "Verdana");
				p.setProperty("font-size", "9pt");
				styleClasses.add(new StyleClass(".cbListItem", p));
			}
			style = getStyle(".cbListItemOver");
			if (style == null) {
				p = new Properties();
				// Swaps the normal list item colours: the background comes from the title bar and
				// the text colour from the window background.
				p.setProperty("background-color", wdwTitleClass.props.getProperty("background-color"));
				p.setProperty("color", wdwClass.props.getProperty("background-color"));
				p.setProperty("cursor", "default");
				p.setProperty("font-family", "Verdana");
				p.setProperty("font-size", "9pt");
				styleClasses.add(new StyleClass(".cbListItemOver", p));
			}
			style = getStyle(".helpnext");
			if (style == null) {
				p = new Properties();
				p.setProperty("background-image", "url(next.gif)");
				p.setProperty("background-position", "center center");
				p.setProperty("background-repeat", "no-repeat");
				p.setProperty("cursor", "hand");
				styleClasses.add(new StyleClass(".helpnext", p));
			}
			style = getStyle(".helpprev");
			if (style == null) {
				p = new Properties();
				p.setProperty("background-image", "url(prev.gif)");
				p.setProperty("background-position", "center center");
				p.setProperty("background-repeat", "no-repeat");
				p.setProperty("cursor", "hand");
				styleClasses.add(new StyleClass(".helpprev", p));
			}
		}
	}

	public void colorChanged(Color newColor, ColorTextEditor editor)
	{
		String styleName = getCurrentSelectedStyleName();
		// Tells the two groups apart by editor identity: the foreground editor writes "color" and
		// the background editor writes "background-color", both on the selected state's class and
		// preview label.
		if (editor == gpForeground.getColorEditor())
		{
			setPreviewColor(getModifiedArea(), newColor);
			updateCSSColorProperty(styleName, "color", newColor);
		}
		else if (editor == gpBackground.getColorEditor())
		{
			setPreviewBackgroundColor(getModifiedArea(), newColor);
			updateCSSColorProperty(styleName, "background-color", newColor);
		}
	}

	protected Control createContents(Composite parent)
	{
		noDefaultAndApplyButton();
		// Tells performOk that the widgets exist; if the page was never opened, OK does no work.
		contentCreated = true;

		// layouts
		GridData gd = null;
		GridLayout gridLayout = null;
		int span1 = 1;

		// create composite 0 for getting all the contents
		Composite composite = new Composite(parent, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		composite.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 5;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		composite.setLayout(gridLayout);

		// Description
		createPageDescription(composite,
			WFResourceBundle.COMMAND_KEYS_TEXT_DESP, 2);

		// State combo box
		Composite cState = new Composite(composite, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		cState.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 5;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		cState.setLayout(gridLayout);

		createLabel(cState,
				WFPropResourceBundle.COMMAND_KEYS_LIST,
				GridData.HORIZONTAL_ALIGN_BEGINNING, span1);

		// Items must be added in the order default, rollover, down, because the selection index is
		// used directly as the state number and array index.
		cbState = createReadOnlyDropDown(cState, span1);
		cbState.add(WFPropResourceBundle.DEFAULT_STATE);
		cbState.add(WFPropResourceBundle.ROLLOVER_STATE);
		cbState.add(WFPropResourceBundle.BUTTON_DOWN_STATE);

		// Attributes column
		Composite comp = new Composite(composite, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		comp.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 10;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		comp.setLayout(gridLayout);

		gpForeground = new ForegroundGroup(this, comp, ForegroundGroup.ALL, this, this, this);

		gpBackground = new BackgroundGroup(this, comp, 0, this, this);

		// Twenty character widths of the drop-down's font; only clDefault gets it as a width hint,
		// and the other labels fill the same single column.
		int buttonWidth = getCharWidth(cbState) * 20;
		// Preview column with one label per button state
		Composite comp1 = new Composite(composite, SWT.SHADOW_OUT);
		gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		comp1.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 15;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginHeight = 20;
		gridLayout.makeColumnsEqualWidth = true;
		comp1.setLayout(gridLayout);

		clDefault = new CLabel(comp1, SWT.SHADOW_OUT);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = buttonWidth;
		gd.heightHint = 25;
		clDefault.setLayoutData(gd);
		clDefault.setText(WFPropResourceBundle.DEFAULT_STATE);
		clDefault.setAlignment(SWT.CENTER);
		clDefault.setSize(buttonWidth,0);

		clRollover = new CLabel(comp1, SWT.SHADOW_OUT);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.heightHint = 25;
		clRollover.setLayoutData(gd);
		clRollover.setAlignment(SWT.CENTER);
		clRollover.setText(WFPropResourceBundle.ROLLOVER_STATE);
		clRollover.setSize(buttonWidth,0);

		clDown = new CLabel(comp1, SWT.SHADOW_OUT);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.heightHint = 25;
		clDown.setLayoutData(gd);
		clDown.setAlignment(SWT.CENTER);
		clDown.setText(WFPropResourceBundle.BUTTON_DOWN_STATE);
		clDown.setSize(buttonWidth,0);

		WFHelp.setHelp(
			parent,
			WebFacingPlugin.HELPPREFIX + "skey0000");

		// When the parent is disposed, the superclass's objectList is passed to disposeObjects.
		parent.addDisposeListener(new DisposeListener()
		{
			public void widgetDisposed(DisposeEvent e)
			{
				disposeObjects(objectList);
			}
		});

		// Must run after every widget above exists, since it selects drop-down items and loads
		// values into both groups.
		populatePage();

		return composite;
	}

	public void fontChanged(FontData newFont, FontTextEditor editor)
	{
		// Only the foreground group's font editor is handled; other editors change nothing.
		if (editor == gpForeground.getFontEditor())
		{
			setPreviewFont(getModifiedArea(), newFont);
			updateCSSFontProperty(getCurrentSelectedStyleName(), newFont);
		}
	}

	private String getCurrentSelectedStyleName()
	{
		// With no selection (index -1), no branch matches and only "." is returned.
		String name = ".";
		int index = cbState.getSelectionIndex();

		if (index == DEFAULT_STATE)
			name += "buttonup";
		else if (index == ROLLOVER_STATE)
			name += "buttonover";
		else if (index == DOWN_STATE)
			name += "buttondown";

		return name;
	}

	private CLabel getModifiedArea()
	{
		CLabel cLabel = null;
		// Returns null when nothing is selected; widgetSelected checks for this before using the
		// label.
		int index = cbState.getSelectionIndex();
		if (index == DEFAULT_STATE)
			cLabel = clDefault;
		else if (index == ROLLOVER_STATE)
			cLabel = clRollover;
		else if (index == DOWN_STATE)
			cLabel = clDown;

		return cLabel;
	}

	public int getCurrentModifiedState()
	{
		int index = cbState.getSelectionIndex();
		return index;
	}

	public void imageChanged(String fullImageFileName, ImageFileGroup imageGroup)	{
		int index = cbState.getSelectionIndex();
		// The file name is stored for the selected state before the group is checked, so it is
		// recorded even when another group reported it.
		imageName [index] = fullImageFileName;

		if (imageGroup == gpBackground.getImageFileGroup())		{
			// Update preview for background
			setPreviewGraphic(getModifiedArea(), fullImageFileName, false); 
			// update the CSS stylesheet
			updateCSSImageProperty(getCurrentSelectedStyleName(), fullImageFileName);
		}
	}

	public void positionChanged(int positionIndex, ImageFileGroup imageGroup) {
		int index = cbState.getSelectionIndex();
		position [index] = positionIndex;
	
		// Stores the combo index for later reloads and writes the group's CSS name for that index
		// as background-position.
		updateCSSPropertyForCB(getCurrentSelectedStyleName(), "background-position", imageGroup.getImagePositionCSSName(positionIndex));
	}

	protected void processOK()
	{
		// Nothing is done unless populatePage has finished.
		if (!getFinishPopulated())
			return;

	}

	/**
	 * The foreground and background groups are shared by all states, so populatePage selects the
	 * matching drop-down item before each call. The order is foreground colour, font, indent,
	 * background colour, then image.
	 */
	private void readButtonStateClass(StyleClass buttonClass, int state) {
		// colors
		readSetCSSColorProperty(buttonClass, gpForeground.getColorEditor(),"color");

		//font
		readSetCSSFontProperty(buttonClass, gpForeground.getFontEditor());	

		//Indentation
		readSetCSSIndentProperty( buttonClass, gpForeground );

		//background-color
		readSetCSSColorProperty(buttonClass, gpBackground.getColorEditor(),"background-color");

		origImageName [state] = readSetCSSImageProperty(buttonClass, gpBackground.getImageFileGroup());

	}

	public void alignmentChanged(int alignIndex, ImageFileGroup imageGroup) {

		int index = cbState.getSelectionIndex();
		alignment [index] = alignIndex;

		updateCSSPropertyForCB(getCurrentSelectedStyleName(), "background-repeat", imageGroup.getImageAlignmentCSSName(alignIndex));
	}

	////Page Population Methods
	protected void populatePage() {
		// If getStyleClasses returns null, no classes are read; the controls are still loaded from
		// clDefault and the zero-filled arrays.
		styleClasses = getStyleClasses();

		if (styleClasses != null) {
			Properties p = null;
			// Each state is selected before its class is read, so the selection matches the class
			// being loaded.
			cbState.select(DEFAULT_STATE);
			StyleClass defaultClass = getStyle(".buttonup");
			// Defaults apply only when the class is absent. For example, a missing .buttonup gets
			// #0d1470 10pt Verdana text indented 12px, a transparent background and button_up.gif
			// at top left with no-repeat.
			if (defaultClass == null) { 
				p = new Properties();
				p.setProperty("color", "#0d1470");
				p.setProperty("font-size", "10pt");
				p.setProperty("font-family", "Verdana");
				p.setProperty("font-weight", "normal");
				p.setProperty("text-indent", "12px");
				p.setProperty("text-align", "left");
				p.setProperty("background-color", "transparent");
				p.setProperty("background-image", "url(button_up.gif)");
				p.setProperty("background-position", "top left");
				p.setProperty("background-repeat", "no-repeat");
				defaultClass = insertStyleClass( ".buttonup", null, p);
			}
			readButtonStateClass(defaultClass, DEFAULT_STATE);
			if (projectProp != null) {
				projectProp.getAllContextParam();
				projectProp.getButtonWidth();
				projectProp.getButtonHeight();
			}
			cbState.select(ROLLOVER_STATE);
			StyleClass rollOverClass = getStyle(".buttonover");
			if (rollOverClass == null) {
				p = new Properties();
				p.setProperty("color", "#0d1470");
				p.setProperty("font-size", "10pt");
				p.setProperty("font-family", "Verdana");
				p.setProperty("font-weight", "normal");
				p.setProperty("text-indent", "12px");
				p.setProperty("background-color", "transparent");
				p.setProperty("background-image", "url(button_dn.gif)");
				p.setProperty("background-position", "top left");
				p.setProperty("background-repeat", "no-repeat");
				p.setProperty("cursor", "hand");
				rollOverClass = insertStyleClass(".buttonover", defaultClass, p);
			}
			readButtonStateClass(rollOverClass, ROLLOVER_STATE);

			cbState.select(DOWN_STATE);
			StyleClass downClass = getStyle(".buttondown");
			if (downClass == null) {
				p = new Properties();
				p.setProperty("color", "#ffffff");
				p.setProperty("font-size", "10pt");
				p.setProperty("font-family", "Verdana");
				p.setProperty("font-weight", "normal");
				p.setProperty("text-indent", "12px");
				p.setProperty("background-color", "transparent");
				p.setProperty("background-image", "url(button_dn.gif)");
				p.setProperty("background-position", "top left");
				p.setProperty("background-repeat", "no-repeat");
				downClass = insertStyleClass(".buttondown", rollOverClass, p);
			}
			readButtonStateClass(downClass, DOWN_STATE);

		}
		// Reselects the default state so the first view shows state 0, with the controls taken
		// from clDefault and slot 0 of each array.
		cbState.select(DEFAULT_STATE);

		gpForeground.setForegroundControls(clDefault);
		setTextIndentInfo();

		setBackgroundImage();
		gpBackground.setBackgroundColor(clDefault);

		// From here on, processOK and performOk treat the page as populated.
		setFinishPopulated(true);
	} 

	public boolean performOk()
	{
		// Returns true in both branches, so this page never blocks OK. Images are copied before
		// the missing helper classes are appended.
		if (contentCreated && getFinishPopulated())	{
			// Copy images to the project style path
			copyImageFilesToProjectStylePath(imageName);
			appendMissingStyleClasses();
			return true;
		}
		return true;
	}

	private void setBackgroundImage()	{
		int index = cbState.getSelectionIndex();
		// Skips the update when nothing is selected, which would otherwise be an array index of
		// -1.
		if (index != -1 ) {
			gpBackground.setImageEntry(imageName[index],false);
			gpBackground.setImagePosition(position[index], false);
			gpBackground.setImageAlignment(alignment[index] , false);
		}
	}

	private void setTextIndentInfo() {

		int index = cbState.getSelectionIndex();
		if (index != -1 ){
			gpForeground.setTextIndent(textIndent[index]);
			gpForeground.setTextAlign(textAlign[index]);
			gpForeground.setVerticalAlign(verticalAlign[index]);
		}
	}

	public void textAlignChanged(int textAlignIndex) {
		int index = cbState.getSelectionIndex();
		// Records the align index for the selected state, then writes its CSS name as text-align
		// on that state's class.
		textAlign[index] = textAlignIndex;
		updateCSSPropertyForCB(getCurrentSelectedStyleName(), "text-align", gpForeground.getTextAlignCSSName(textAlignIndex));
	}

	public void textIndentChanged(String textIndentValue) {
		int index = cbState.getSelectionIndex();
		// The raw indent string is stored per state and also written to the selected class.
		textIndent[index] = textIndentValue;
		updateCSSTextIndentProperty( getCurrentSelectedStyleName(), textIndentValue);

	}

	public void verticalAlignChanged(int verticalAlignIndex) {
		int index = cbState.getSelectionIndex();
		// Same pattern as textAlignChanged: the index is stored per state, and the mapped CSS name
		// is written as vertical-align.
		verticalAlign[index] = verticalAlignIndex;
		updateCSSPropertyForCB(getCurrentSelectedStyleName(), "vertical-align", gpForeground.getVerticalAlignCSSName(verticalAlignIndex));

	}

	public void widgetSelected(SelectionEvent event) {
		Object obj = event.widget;
		// On a state switch, the shared groups are reloaded from that state's preview label and
		// from its slots in the per-state arrays.
		if (obj == cbState) {
			CLabel clLabel = getModifiedArea();
			if (clLabel != null) {
				gpForeground.setForegroundControls(clLabel);
				setTextIndentInfo();

				gpBackground.setBackgroundColor(clLabel);
				setBackgroundImage();
			}
		}
	}
	
	public void setProjectProperties(ProjectPropertiesWebDescriptor prop) {
		projectProp = prop;
	}
	
	/**
	 * Set by the constructor or setProjectProperties; populatePage skips its descriptor calls when
	 * it is null.
	 */
	private ProjectPropertiesWebDescriptor projectProp = null;
}
