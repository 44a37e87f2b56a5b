/*
 * Property page for the pagerGoto tag. It reuses the id, style and class controls from
 * PagerBasePage and appends a type drop-down below a separator. Value changes are sent as commands
 * for the same tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.extended.ResourceHandler;

public class PagerGoToPage extends PagerBasePage {

	private DropDownPair typePair = null;

	/**
	 * Parallel to TYPE_CHOICES: stored value i is shown as display string i, and both arrays start
	 * with Strings.DEFAULT.
	 */
	private static final String[] TYPE_CHOICES_VALUES = {Strings.DEFAULT, "text", "combobox", "spinner", "slider"};

	private static final String[] TYPE_CHOICES =
		{
			Strings.DEFAULT,
			ResourceHandler.getString("UI_PROPPAGE_GotoPager_All_Text_1"),
			ResourceHandler.getString("UI_PROPPAGE_GotoPager_All_ComboBox_2"),
			ResourceHandler.getString("UI_PROPPAGE_GotoPager_All_Spinner_3"),
			ResourceHandler.getString("UI_PROPPAGE_GotoPager_All_Slider_4")};

	public PagerGoToPage() {
		super();
		// Set after super(), so the base constructor runs before the tag name is known. create
		// must not run until this assignment is done.
		tagName = EXTENDED_PREFIX + "pagerGoto"; //$NON-NLS-1$
	}

	/**
	 * super.create() must run first, because it assigns the inherited parent composite that the
	 * separator and typePair are added to.
	 */
	protected void create() {
		super.create();
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		typePair = new DropDownPair(this, new String[] { tagName }, "type", parent,
							ResourceHandler.getString("PagerGotoPage.Type_1"), TYPE_CHOICES_VALUES, TYPE_CHOICES, false); //$NON-NLS-1$
		
		resetPairContainer(typePair, 0, 1);
		
		// Registering the pair links it to the page's pair handling, as the base page does for its
		// own pairs.
		addPairComponent(typePair); 
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	/**
	 * Disposes the pair added here before the base class disposes its own pairs.
	 */
	public void dispose() {
		dispose(typePair);
		typePair = null;
		super.dispose();
	}
}
