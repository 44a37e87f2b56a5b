/*
 * Gives the find tag one tab with data object and mediator combos, a "params" text field with a
 * tooltip and a "..." browse button, and a scope combo, all in the parent composite.
 * FindTagModifyListener is attached to all four widgets. It runs the base DataModifyListener
 * handling and then writes the params text into fElement via setParamsAttribute.
 * updateAttributeView reloads the widgets from fElement while that listener is detached. Only the
 * two-argument constructor is offered.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.ObjectBrowseListener;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;
import com.ibm.etools.webtools.wdotags.IWdoTagConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;

public class FindTagAttributesComposite extends AbstractDataTagsComposite {
	/**
	 * These label and tooltip strings are looked up once, when the class is initialised, rather
	 * than per instance.
	 */
	private static String FIND_TAB_LABEL = ResourceHandler.getString("Find_1"); //$NON-NLS-1$
	private static String DATA_OBJECT_TOOL_TIP = ResourceHandler.getString("Data_Object_to_be_bound_to_the_Find_action_tag_2"); //$NON-NLS-1$
	private static final String BROWSE_TOOL_TIP = ResourceHandler.getString("Choose_from_page_data_objects_for_the_dynamic_value_of_this_attribute._3"); //$NON-NLS-1$
	Text fParamsText;
	private static String PARAMS_TOOL_TIP = ResourceHandler.getString("A_java.util.Map_of_Parameters_to_pass_to_the_WDO_mediator_needed_to_find_the_Record._4"); //$NON-NLS-1$
	Button fParamsBrowseButton;

	private FindTagModifyListener fFindTagModifyListener;

	public FindTagAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected String[] getTabLabels() {
		// A one-element array, so the composite shows exactly one tab.
		String[] tabLabels = { FIND_TAB_LABEL };
		return tabLabels;
	}

	//Override the default tool tip for the Find tag's data object
	@Override
	protected String getDataObjectToolTip() {
		return DATA_OBJECT_TOOL_TIP;
	}

	@Override
	protected void createTabComposite(int hSpan, int vSpan, Composite comp) {
		createDataObjectComboComposite(comp);
		createMediatorComposite(comp);
		// Params is a map of parameters passed to the mediator to find the record
		Label paramsLabel = DialogUtil.createLabel(comp, IWdoTagConstants.PARAMS_LABEL);
		paramsLabel.setToolTipText(PARAMS_TOOL_TIP);
		Composite paramsComp = DialogUtil.createCompositeField(comp, 2, 1);
		fParamsText = DialogUtil.createTextField(paramsComp);
		fParamsBrowseButton = DialogUtil.createPushButton(paramsComp, "..."); //$NON-NLS-1$
		fParamsBrowseButton.setToolTipText(BROWSE_TOOL_TIP);
		// The browse listener is attached here because createTabComposite does not call
		// addButtonListeners; a picked value lands in fParamsText.
		fParamsBrowseButton.addListener(SWT.Selection, new ObjectBrowseListener(fParamsText));

		createScopeComposite(comp);
		addListeners();
	}

	private void addListeners() {
		// Created only once so removeListeners can detach the same instance.
		if (fFindTagModifyListener == null) {
			fFindTagModifyListener = new FindTagModifyListener();
		}

		fDataObjectCombo.addFocusListener(fFindTagModifyListener);
		fMediatorCombo.addFocusListener(fFindTagModifyListener);
		fParamsText.addFocusListener(fFindTagModifyListener);
		fScopeSelectionCombo.addFocusListener(fFindTagModifyListener);
		fDataObjectCombo.addKeyListener(fFindTagModifyListener);
		fMediatorCombo.addKeyListener(fFindTagModifyListener);
		fParamsText.addKeyListener(fFindTagModifyListener);
		fScopeSelectionCombo.addKeyListener(fFindTagModifyListener);

	}

	private void removeListeners() {
		fDataObjectCombo.removeFocusListener(fFindTagModifyListener);
		fMediatorCombo.removeFocusListener(fFindTagModifyListener);
		fParamsText.removeFocusListener(fFindTagModifyListener);
		fScopeSelectionCombo.removeFocusListener(fFindTagModifyListener);
		fDataObjectCombo.removeKeyListener(fFindTagModifyListener);
		fMediatorCombo.removeKeyListener(fFindTagModifyListener);
		fParamsText.removeKeyListener(fFindTagModifyListener);
		fScopeSelectionCombo.removeKeyListener(fFindTagModifyListener);
	}

	@Override
	public void updateAttributeView() {
		if (fElement != null) {
			// Listeners come off before the refresh and go back on after it, so the refresh runs
			// without them attached.
			removeListeners();
			updateDataObjectAttribute();
			updateMediatorAttribute();
			// getAttributeNode gives null when params is absent, and updateTextField gets "" as
			// its fallback.
			Attr tagExprAttr = fElement.getAttributeNode("params"); //$NON-NLS-1$
			updateTextField(fParamsText, tagExprAttr, ""); //$NON-NLS-1$
			updateScopeAttribute();
			addListeners();
		}

	}

	private class FindTagModifyListener extends DataModifyListener {
		@Override
		public void modifyText(TypedEvent event) {
			super.modifyText(event);
			Object obj = event.getSource();
			// Only Text sources reach the attribute write, and among them only fParamsText.
			if (obj instanceof Text) {
				Text text = (Text) obj;

				String attrVal = text.getText();
				// "" becomes null, so clearing the field deletes params rather than writing
				// params="".
				if (attrVal.equals("")) { //$NON-NLS-1$
					attrVal = null;
				}
				if (text == fParamsText) {
					setParamsAttribute(attrVal);
				}

			}
		}
	}

	/**
	 * "a" sets params="a" and null removes it; there is no effect while fElement is null.
	 */
	public void setParamsAttribute(String attrVal) {
		if (fElement != null) {
			if (attrVal != null) {
				fElement.setAttribute("params", attrVal); //$NON-NLS-1$
			}
			else {
				fElement.removeAttribute("params"); //$NON-NLS-1$
			}
		}
	}

}
