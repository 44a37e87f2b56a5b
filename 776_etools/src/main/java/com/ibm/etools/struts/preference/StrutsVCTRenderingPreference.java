/*
 * Builds and manages the rendering preference widgets shown on the VCT preference page. Two create
 * methods fill two groups, the main rendering group and a group for message settings, and seed
 * each widget from StrutsPreferences. performDefaults reloads the widgets from the default
 * getters, and performOk writes widget contents back through the setters. Both create methods have
 * to run before either perform method, since those methods read every widget field.
 */
package com.ibm.etools.struts.preference;

import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class StrutsVCTRenderingPreference {

	private Button errorsDisplayButton;
	private Text errorsMessagesText;
	private Text optionsText;
	private Button evaluateLogicToTrueButton;
	private Text iterateCountText;
	/**
	 * Fetched once when this object is built, so the plugin has to be started by then.
	 */
	private StrutsPreferences preferences = StrutsPlugin.getDefault().getStrutsPreferences();
	private Button messagesDisplayButton;
	private Text messagesMessagesText;
	private Button beanWritePropertyDisplayButton;
	private Button beanWriteNameDisplayButton;

	/**
	 * A heading label comes first, followed by one checkbox for name display and one for property
	 * display.
	 */
	private void createBeanWriteText(Composite pageComponent) {
		WidgetUtils.createLabel(pageComponent, ResourceHandler.Preference_vct_bean_write_display_option);
		beanWriteNameDisplayButton = WidgetUtils.createCheckBox(pageComponent, ResourceHandler.Preference_vct_bean_write_name_display_option);
		beanWriteNameDisplayButton.setSelection(getPreferences().getBeanWriteNameDisplay());
		beanWritePropertyDisplayButton = WidgetUtils.createCheckBox(pageComponent, ResourceHandler.Preference_vct_bean_write_property_display_option);
		beanWritePropertyDisplayButton.setSelection(getPreferences().getBeanWritePropertyDisplay());
	}

	private void createErrorsDisplayButton(Composite pageComponent) {
		errorsDisplayButton = WidgetUtils.createCheckBox(pageComponent, ResourceHandler.Preference_vct_errors_display_option);
		errorsDisplayButton.setSelection(getPreferences().getErrorsDisplay());
	}

	private void createErrorsMessagesText(Composite pageComponent) {
		// Multi-line field that holds all the error messages as one string with line separators.
		errorsMessagesText = WidgetUtils.createMultiText(pageComponent, ResourceHandler.Preference_vct_errors_messages);
		errorsMessagesText.setText(getPreferences().getErrorsMessages());
	}

	private void createEvaluateLogicToTrueButton(Composite pageComponent) {
		evaluateLogicToTrueButton = WidgetUtils.createCheckBox(pageComponent, ResourceHandler.Preference_vct_conditional_tags_default);
		evaluateLogicToTrueButton.setSelection(getPreferences().getEvaluateLogicToTrue());
	}

	private void createIterateCountText(Composite pageComponent) {
		iterateCountText = WidgetUtils.createText(pageComponent, ResourceHandler.Preference_vct_iterate_count);
		// The int is shown as decimal text, so 5 becomes "5".
		iterateCountText.setText(Integer.toString(getPreferences().getIterateCount()));
	}

	private void createMessagesDisplayButton(Composite pageComponent) {
		messagesDisplayButton = WidgetUtils.createCheckBox(pageComponent, ResourceHandler.Preference_vct_messages_display_option);
		messagesDisplayButton.setSelection(getPreferences().getMessagesDisplay());
	}

	private void createMessagesMessagesText(Composite pageComponent) {
		messagesMessagesText = WidgetUtils.createMultiText(pageComponent, ResourceHandler.Preference_vct_messages_messages);
		messagesMessagesText.setText(getPreferences().getMessagesMessages());
	}

	private void createOptionsText(Composite pageComponent) {
		optionsText = WidgetUtils.createMultiText(pageComponent, ResourceHandler.Preference_vct_options_list);
		optionsText.setText(getPreferences().getOptions());
	}

	/**
	 * Widgets are added in this order to a one-column group, so this is also their top-to-bottom
	 * order on the page.
	 */
	public void createPreferenceGroup(Composite parent) {
		Group composite;
		composite = WidgetUtils.createGroup(parent, 1, ResourceHandler.Preference_vct_rendering_settings);

		createErrorsDisplayButton(composite);
		createErrorsMessagesText(composite);
		createOptionsText(composite);
		createEvaluateLogicToTrueButton(composite);
		createIterateCountText(composite);
		createBeanWriteText(composite);

	}

	/**
	 * A separate group for the messages tag settings, filled by the two messages methods.
	 */
	public void createPreferenceGroup1_1(Composite parent) {
		Group composite;
		composite = WidgetUtils.createGroup(parent, 1, ResourceHandler.Preference_vct_rendering_settings_1_1);
		createMessagesDisplayButton(composite);
		createMessagesMessagesText(composite);
	}

	public StrutsPreferences getPreferences() {
		return preferences;
	}

	/**
	 * Only the widgets change here; the store is written only by performOk.
	 */
	protected void performDefaults() {
		errorsDisplayButton.setSelection(getPreferences().getErrorsDisplayDefault());
		errorsMessagesText.setText(getPreferences().getErrorsMessagesDefault());
		optionsText.setText(getPreferences().getOptionsDefault());
		evaluateLogicToTrueButton.setSelection(getPreferences().getEvaluateLogicToTrueDefault());
		// The int default is turned back into text, the same form the field holds after loading.
		iterateCountText.setText(Integer.toString(getPreferences().getIterateCountDefault()));
		beanWriteNameDisplayButton.setSelection(getPreferences().getBeanWriteNameDisplayDefault());
		beanWritePropertyDisplayButton.setSelection(getPreferences().getBeanWritePropertyDisplayDefault());
		// The messages group is reset last, after the main group.
		performDefaults_1_1();
	}

	private void performDefaults_1_1() {
		messagesDisplayButton.setSelection(getPreferences().getMessageDisplayDefault());
		messagesMessagesText.setText(getPreferences().getMessagesMessagesDefault());
	}

	/**
	 * Values are written in widget order, so a failure part way through leaves the earlier values
	 * already in the store.
	 */
	protected void performOk() {
		getPreferences().setErrorsDisplay(errorsDisplayButton.getSelection());
		getPreferences().setErrorsMessages(errorsMessagesText.getText());
		getPreferences().setOptions(optionsText.getText());
		getPreferences().setEvaluateLogicToTrue(evaluateLogicToTrueButton.getSelection());
		// The text is parsed by the Integer constructor and unboxed to int, so "7" stores 7. Text
		// such as "seven", or an empty field, throws NumberFormatException, and then neither the
		// bean write settings nor the messages group are written.
		getPreferences().setIterateCount(new Integer(iterateCountText.getText()));
		getPreferences().setBeanWriteNameDisplay(beanWriteNameDisplayButton.getSelection());
		getPreferences().setBeanWritePropertyDisplay(beanWritePropertyDisplayButton.getSelection());
		// The messages group is written last.
		performOk1_1();
	}

	private void performOk1_1() {
		getPreferences().setMessagesDisplay(messagesDisplayButton.getSelection());
		getPreferences().setMessagesMessages(messagesMessagesText.getText());
	}
}
