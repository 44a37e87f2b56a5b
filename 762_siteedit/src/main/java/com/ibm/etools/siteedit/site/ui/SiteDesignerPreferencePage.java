/*
 * Preference page that moves Site Designer display, colour, layout, default-page and
 * read-only-warning settings between SWT widgets and SiteDesignerPreference. createContents builds
 * the widgets, fills them with defaults, and then overwrites them with the stored values. On OK,
 * performOk runs storeValues under a busy cursor. storeValues copies every widget into the
 * preference model, saves it, and refreshes the right-to-left action. Restore Defaults resets only
 * the widgets, so nothing is stored until OK.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.preference.SiteDesignerPreference;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.editor.actions.ActionConstants;
import com.ibm.etools.siteedit.site.editor.actions.ChangeDirectionRtoLAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteActionManager;
import com.ibm.etools.siteedit.site.pageicon.IPageIconContent;
import com.ibm.etools.siteedit.site.pageicon.PageIconContentRegistry;
import com.ibm.etools.siteedit.util.SiteDesignerBidiUtil;
import com.ibm.etools.siteedit.util.SiteHelpUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class SiteDesignerPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	private Button radioHorzLayout = null;
	private Button radioVertLayout = null;
	private Text defaultPage = null;
	/**
	 * Keys are the icon-content check boxes made in createContents, and values are the
	 * IPageIconContent each one controls. Contents whose label is null get no entry, so their
	 * preference is never read or written here.
	 */
	private HashMap mapCheckBoxToIconContent = new HashMap(5);
	private Button checkDirectionRtoL = null;
	private ColorSelector colorSelector = null;
	/**
	 * Colour last written by setCurrentColor, as parsed back from the stored string.
	 */
	private RGB fCurrentColor;
	private Button checkBuilderReadOnlyPrompt = null;

	/**
	 * Writes the selector's colour to the preference as a hex string, then reads it back and
	 * parses it, so fCurrentColor and the selector hold the colour exactly as stored.
	 */
	private void setCurrentColor() {
		SiteDesignerPreference.setTemplatePageColor(rgbToString(colorSelector.getColorValue()));
		RGB rgb = stringToRGB(SiteDesignerPreference.pageTemplateColor());
		fCurrentColor = rgb;
		colorSelector.setColorValue(rgb);
	}

	/**
	 * Formats each channel as two lowercase hex digits after a '#', padding a single digit with a
	 * leading zero; RGB(5, 200, 255) gives "#05c8ff".
	 */
	private String rgbToString(RGB rgb) {
		String part = Integer.toHexString(rgb.red);
		if (part.length() == 1)
			part = '0' + part;
		String s = '#' + part;
		part = Integer.toHexString(rgb.green);
		if (part.length() == 1)
			part = '0' + part;
		s += part;
		part = Integer.toHexString(rgb.blue);
		if (part.length() == 1)
			part = '0' + part;
		s += part;
		return s;
	}

	/**
	 * Any string that is not exactly seven characters long falls back to the built-in default
	 * colour. Otherwise the three two-digit hex pairs after the '#' are parsed, so "#05c8ff" gives
	 * RGB(5, 200, 255). A non-hex digit makes parseInt throw.
	 */
	private RGB stringToRGB(String hexColor) {
		if (hexColor.length() != 7)
			return stringToRGB("#A0C8F0");
		int mark = hexColor.indexOf('#');

		return new RGB(Integer.parseInt(hexColor.substring(mark + 1, mark + 3), 16), Integer.parseInt(hexColor.substring(mark + 3, mark + 5), 16), Integer.parseInt(hexColor.substring(mark + 5, mark + 7), 16));
	}

	public void init(IWorkbench workbench) {

	}

	/**
	 * Controls are added straight to parent in four groups, and the composite returned is a new,
	 * empty one. initializeValues must run last because it sets a value on every widget field
	 * created above.
	 */
	protected Control createContents(Composite parent) {

		SiteHelpUtil.setHelp(parent, SiteHelpUtil.SD_PREFERENCE_PAGE);
		Group group = DialogUtil.createGroup(parent, 2);
		group.setText(ActionConstants.PREFERENCES_CATEGORY_APPEARANCE);

		IPageIconContent[] contents = PageIconContentRegistry.getContents();
		for (int i = 0; i < contents.length; i++) {
			// Icon contents without a preference-page label get no check box.
			if (contents[i].getPreferencePageLabel() == null) {
				continue;
			}

			Button button = DialogUtil.createCheckBox(group, contents[i].getPreferencePageLabel(), null);
			GridData data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			data.horizontalSpan = 2;
			button.setLayoutData(data);
			mapCheckBoxToIconContent.put(button, contents[i]);
		}

		DialogUtil.createLabel(group, ResourceHandler._UI_SITE_UI_Applied_Page_Template_Icon__Color___1);
		colorSelector = new ColorSelector(group);
		colorSelector.setColorValue(stringToRGB("#A0C8F0"));

		group = DialogUtil.createGroup(parent, 2);
		group.setText(ResourceHandler._UI_SITE_UI_Layout_1);
		radioHorzLayout = DialogUtil.createRadioButton(group, ResourceHandler._UI_SITE_UI__Horizontal_layout_1);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = 2;
		radioHorzLayout.setLayoutData(data);

		radioVertLayout = DialogUtil.createRadioButton(group, ResourceHandler._UI_SITE_UI__Vertical_layout_4);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = 2;
		radioVertLayout.setLayoutData(data);

		checkDirectionRtoL = DialogUtil.createCheckBox(group, ResourceHandler._UI_SITE_UI_SiteDesignerPreferencePage_0, null);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = 2;
		// Indents the right-to-left box by half the font height to set it apart from the radio
		// buttons above it.
		data.verticalIndent = checkDirectionRtoL.getFont().getFontData()[0].getHeight() / 2;
		checkDirectionRtoL.setLayoutData(data);
		// The box is disabled when bidi support is off, but its value is still read and stored.
		checkDirectionRtoL.setEnabled(SiteDesignerBidiUtil.isBidiEnabled());

		group = DialogUtil.createGroup(parent, 2);
		group.setText(ResourceHandler._UI_SITE_UI_Link_Crawling_5);
		DialogUtil.createLabel(group, ResourceHandler._UI_SITE_UI__Default_page___6);
		defaultPage = DialogUtil.createTextField(group);
		((GridData) defaultPage.getLayoutData()).grabExcessHorizontalSpace = true;

		group = DialogUtil.createGroup(parent, 1);
		group.setText(ResourceHandler._UI_SITE_UI_Updating_files_using_Web_Site_Navigation_1);
		checkBuilderReadOnlyPrompt = DialogUtil.createCheckBox(group, ResourceHandler._UI_SITE_UI_Show__warning_when_read_only_files_cannot_be_updated_2, null);

		initializeValues();
		return new Composite(parent, SWT.NULL);
	}

	private void initializeValues() {
		// Defaults are applied first and are then overwritten by the stored values in getValues.
		performDefaults();
		getValues();
	}

	/**
	 * Reads each stored preference into its widget; the horizontal and vertical radios are set
	 * from two separate queries.
	 */
	private void getValues() {
		Iterator iterator = mapCheckBoxToIconContent.keySet().iterator();
		while (iterator.hasNext()) {
			Button button = (Button) iterator.next();
			IPageIconContent content = (IPageIconContent) mapCheckBoxToIconContent.get(button);
			button.setSelection(SiteDesignerPreference.getDisplayPreference(content.getPreferenceKey()));
		}

		checkDirectionRtoL.setSelection(SiteDesignerPreference.rightToLeftMode());
		colorSelector.setColorValue(stringToRGB(SiteDesignerPreference.pageTemplateColor()));
		radioHorzLayout.setSelection(SiteDesignerPreference.isHorizontalLayout());
		radioVertLayout.setSelection(SiteDesignerPreference.isVerticalLayout());
		defaultPage.setText(SiteDesignerPreference.defaultPage());
		checkBuilderReadOnlyPrompt.setSelection(SiteDesignerPreference.isBuilderShowReadOnlyPrompt());
	}

	/**
	 * Copies widget state into the preference model without saving it; storeValues calls save
	 * afterwards.
	 */
	public void updateLocalDocument() {
		Iterator iterator = mapCheckBoxToIconContent.keySet().iterator();
		while (iterator.hasNext()) {
			Button button = (Button) iterator.next();
			IPageIconContent content = (IPageIconContent) mapCheckBoxToIconContent.get(button);
			SiteDesignerPreference.setDisplayPreference(content.getPreferenceKey(), button.getSelection());
		}

		SiteDesignerPreference.setRightToLeftMode(checkDirectionRtoL.getSelection());
		// 2 = vertical layout, 1 = horizontal layout
		SiteDesignerPreference.setLayoutMode(radioVertLayout.getSelection() ? 2 : 1);
		SiteDesignerPreference.setDefaultPage(defaultPage.getText());
		// setCurrentColor both stores the colour and refreshes fCurrentColor, which the next line
		// stores again.
		setCurrentColor();
		SiteDesignerPreference.setTemplatePageColor(rgbToString(fCurrentColor));
		SiteDesignerPreference.setBuilderShowReadOnlyPrompt(checkBuilderReadOnlyPrompt.getSelection());
	}

	/**
	 * Order matters: the model is updated first, then saved, then the action is refreshed.
	 */
	private void storeValues() {
		updateLocalDocument();
		SiteDesignerPreference.save();

		updateRTLAction();
	}

	public boolean performOk() {
		savePreferences();
		return true;
	}

	/**
	 * Resets only the widgets. Icon boxes take each content's own default, and the rest take fixed
	 * values, including the built-in colour and "index.html".
	 */
	protected void performDefaults() {
		super.performDefaults();
		Iterator iterator = mapCheckBoxToIconContent.keySet().iterator();
		while (iterator.hasNext()) {
			Button button = (Button) iterator.next();
			IPageIconContent content = (IPageIconContent) mapCheckBoxToIconContent.get(button);
			button.setSelection(content.getPreferenceDefault());
		}

		checkDirectionRtoL.setSelection(false);
		radioHorzLayout.setSelection(true);
		radioVertLayout.setSelection(false);
		defaultPage.setText("index.html");
		colorSelector.setColorValue(stringToRGB("#A0C8F0"));
		checkBuilderReadOnlyPrompt.setSelection(true);
	}

	public boolean savePreferences() {
		// BusyIndicator.showWhile runs storeValues synchronously with a busy cursor, so saving
		// finishes before true is returned.
		BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
			public void run() {
				storeValues();
			}
		});
		return true;
	}

	/**
	 * Returns early when bidi is off or when no action manager or "change.dir.r2l" action exists.
	 * Otherwise it asks the action to recheck whether it is enabled.
	 */
	private void updateRTLAction() {
		if (!SiteDesignerBidiUtil.isBidiEnabled()) {
			return;
		}

		SiteActionManager siteActionManager = SiteActionManager.getSiteActionManager();
		if (siteActionManager != null) {
			ChangeDirectionRtoLAction action = (ChangeDirectionRtoLAction) siteActionManager.getActionRegistry().getAction("change.dir.r2l");
			if (action != null) {
				action.checkEnabledStatus();
			}
		}
	}
}
