/*
 * Builds the wizard page that gathers an event trigger's settings: the source portlet, the event
 * name, the value type, the value, the phase and the UI type. Most widgets are tied to data model
 * properties through synchHelper, so the model, not the widgets, holds the page's state. The page
 * also reads the shared EventWizardUtil from the model. The New button runs a nested EventWizard
 * on a fresh model and copies its event name back. The Browse button turns a chosen page data node
 * into an expression that is stored as the value.
 */
package com.ibm.etools.portlet.event.trigger;

import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.portlet.event.EventDataModelProvider;
import com.ibm.etools.portlet.event.EventPlugin;
import com.ibm.etools.portlet.event.EventPortletInfo;
import com.ibm.etools.portlet.event.EventWizard;
import com.ibm.etools.portlet.event.EventWizardUtil;
import com.ibm.etools.portlet.event.nls.EventUI;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * Wizard page for inserting an event trigger into a portlet page.
 */
public class InsertEventTriggerActionPage extends DataModelWizardPage implements IWizardPage {

	/**
	 * Created only when the model has no portlet id when the page is built; otherwise it stays
	 * null.
	 */
	private Combo portletName;

	private Combo sourceAction;

	private Text valueTypeText;

	private Text valueText;

	private Button enableNew;

	private Button valueButton;

	protected Button form;

	protected Button link;

	private Button actionPhase;

	protected Button eventPhase;

	/**
	 * Sets only the banner image, title and description; all controls are built later in
	 * createTopLevelComposite.
	 */
	protected InsertEventTriggerActionPage(IDataModel model, String pageName) {
		super(model, pageName);
		setImageDescriptor(EventPlugin.getPlugin().getImageDescriptor("wizban/eventTriggerWiz"));//$NON-NLS-1$
		setTitle(EventUI._UI_Insert_an_event_trigger);
		setDescription(EventUI._UI_Event_Trigger_Message);
	}

	/**
	 * Names the portletId and eventName properties as the ones this page validates.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] { "IEventTriggerDataModelProperties.portletId", "IEventTriggerDataModelProperties.eventName" }; //$NON-NLS-1$ //$NON-NLS-2$

	}

	protected Composite createTopLevelComposite(Composite parent) {
		String portletID = model.getStringProperty("IEventTriggerDataModelProperties.portletId"); //$NON-NLS-1$
		Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);

		// The portlet chooser is shown only when no portlet id was supplied, either null or an
		// empty string; a preset id hides the whole group.
		if (portletID == null || portletID.length() < 1) {
			Composite portletGroup = null;

			portletGroup = UIPartsUtil.createGroup(area, 3, 3, false, EventUI._UI_Select_Source);
			UIPartsUtil.createLabel(portletGroup, "", 1);//$NON-NLS-1$
			UIPartsUtil.createLabel(portletGroup, EventUI._UI_Select_Portlet_Source, 2);
			UIPartsUtil.createLabel(portletGroup, EventUI._UI_Source__Portlet_label, 1);
			portletName = UIPartsUtil.createCombo(portletGroup, SWT.READ_ONLY, 2);

			//have to do this after adding the control
			synchHelper.synchCombo(portletName, "IEventTriggerDataModelProperties.portletId", null); //$NON-NLS-1$
		}

		Composite eventGroup = UIPartsUtil.createGroup(area, 3, 3, false, EventUI._UI_Trigger_Event_Select);
		UIPartsUtil.createLabel(eventGroup, "", 1);//$NON-NLS-1$
		UIPartsUtil.createLabel(eventGroup, EventUI._UI_Trigger_Event_Select_Desc, 2);
		UIPartsUtil.createLabel(eventGroup, EventUI._UI_Event_Name_Value, 1);
		sourceAction = UIPartsUtil.createCombo(eventGroup, SWT.READ_ONLY, 1);

		synchHelper.synchCombo(sourceAction, "IEventTriggerDataModelProperties.eventName", null); //$NON-NLS-1$

		enableNew = UIPartsUtil.createPushButton(eventGroup, EventUI._UI_New_Source, 1, false);
		enableNew.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleNewButton();
			}
		});

		UIPartsUtil.createLabel(eventGroup, EventUI._UI_Trigger_Value_Type, 1);
		// Value type is display-only: it is disabled and not editable, so it changes only when the
		// model's valueType property changes.
		valueTypeText = UIPartsUtil.createTextField(eventGroup, 2);
		synchHelper.synchText(valueTypeText, "IEventTriggerDataModelProperties.valueType", null); //$NON-NLS-1$
		valueTypeText.setEditable(false);
		valueTypeText.setEnabled(false);

		UIPartsUtil.createLabel(eventGroup, EventUI._UI_Trigger_Value, 1);
		valueText = UIPartsUtil.createTextField(eventGroup, 1);
		synchHelper.synchText(valueText, "IEventTriggerDataModelProperties.value", null); //$NON-NLS-1$

		// Browse fills the value from page data instead of typed text; see handleValue.
		valueButton = UIPartsUtil.createPushButton(eventGroup, EventUI._UI__Browse___, 1, false);
		valueButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleValue(e);
			}
		});

		Composite isActionGroup = UIPartsUtil.createGroup(area, 3, 3, false, EventUI._UI_Trigger_EventPhase_Select);
		UIPartsUtil.createLabel(isActionGroup, EventUI._UI_PHASE_description, 3);
		actionPhase = UIPartsUtil.createRadioButton(isActionGroup, EventUI._UI_ACTION_PHASE, 1, false);
		synchHelper.synchRadio(actionPhase, "IEventTriggerDataModelProperties.isAction", null); //$NON-NLS-1$
		eventPhase = UIPartsUtil.createRadioButton(isActionGroup, EventUI._UI_EVENT_PHASE, 1, false);
		synchHelper.synchRadio(eventPhase, "IEventTriggerDataModelProperties.isEvent", null); //$NON-NLS-1$
		// The model must already hold an EventWizardUtil here. The portlet info is looked up with
		// the portlet id as it stands when the page is built, not with a later combo choice.
		EventWizardUtil util = (EventWizardUtil) model.getProperty("IEventTriggerDataModelProperties.eventWizardUtil"); //$NON-NLS-1$
		EventPortletInfo eventInfo = util.getEventPortletEnabler().getPortletInfo(model.getStringProperty("IEventTriggerDataModelProperties.portletId")); //$NON-NLS-1$
		// the phase cannot be chosen for JSF portlets
		if (eventInfo != null && "com.ibm.etools.portal.designtime.portlet.jsf".equals(eventInfo.getPortletType())) { //$NON-NLS-1$
			isActionGroup.setEnabled(false);
		}

		Composite uiTypeGroup = UIPartsUtil.createGroup(area, 3, 3, false, EventUI._UI_UI_Type_Group);
		UIPartsUtil.createLabel(uiTypeGroup, EventUI._UI_UI_Type, 3);
		link = UIPartsUtil.createRadioButton(uiTypeGroup, EventUI._UI_Link, 1, false);
		synchHelper.synchRadio(link, "IEventTriggerDataModelProperties.link", null); //$NON-NLS-1$
		form = UIPartsUtil.createRadioButton(uiTypeGroup, EventUI._UI_Form, 1, false);
		synchHelper.synchRadio(form, "IEventTriggerDataModelProperties.form", null); //$NON-NLS-1$

		// Radio buttons fire selection both when checked and when unchecked, so each listener acts
		// only for the button that became selected. Neither listener runs at build time, so link
		// and form start enabled whatever phase the model holds.
		actionPhase.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (actionPhase.getSelection()) {
					link.setEnabled(true);
					link.setGrayed(false);
					form.setEnabled(true);
					form.setGrayed(false);
				}
			}
		});

		// Choosing the event phase disables and grays both UI type radios; only the action phase
		// turns them back on.
		eventPhase.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (eventPhase.getSelection()) {
					link.setEnabled(false);
					link.setGrayed(true);
					form.setEnabled(false);
					form.setGrayed(true);
				}
			}
		});

		return area;
	}

	/**
	 * Builds a separate event model seeded with the same EventWizardUtil and portlet id. With
	 * isrecieveEvent false, the nested wizard defines an event that is sent rather than received.
	 */
	private void handleNewButton() {
		EventDataModelProvider providerNew = new EventDataModelProvider();
		IDataModel modelNew = DataModelFactory.createDataModel(providerNew);
		modelNew.setProperty("IEventDataModelProperties.EventWizardUtil", model.getProperty("IEventTriggerDataModelProperties.eventWizardUtil")); //$NON-NLS-1$ //$NON-NLS-2$
		modelNew.setStringProperty("IEventDataModelProperties.portletID", model.getStringProperty("IEventTriggerDataModelProperties.portletId")); //$NON-NLS-1$ //$NON-NLS-2$
		modelNew.setBooleanProperty("IEventDataModelProperties.isrecieveEvent", false); //$NON-NLS-1$

		EventWizard wizard = new EventWizard(modelNew);
		WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);

		// The event name is copied back only when the dialog ends with OK and the name is not
		// null; on cancel the current eventName is kept.
		if (dialog.open() == Window.OK) {
			String eventName = modelNew.getStringProperty("IEventDataModelProperties.EventName"); //$NON-NLS-1$
			if (eventName != null) {
				// newEvent is set before eventName, so it reads true while eventName changes.
				model.setBooleanProperty("IEventTriggerDataModelProperties.newEvent", true); //$NON-NLS-1$
				model.setStringProperty("IEventTriggerDataModelProperties.eventName", eventName); //$NON-NLS-1$
			}
		}
		// Runs on every path, so newEvent is always false once this method returns.
		model.setBooleanProperty("IEventTriggerDataModelProperties.newEvent", false); //$NON-NLS-1$
	}

	/**
	 * Makes validation messages appear as soon as the page is shown, not only after the user edits
	 * a field.
	 */
	protected boolean showValidationErrorsOnEnter() {
		return true;
	}

	/**
	 * Opens a page data picker over the document of the util's DOM model and turns the chosen
	 * node's binding reference into an expression for the value property.
	 */
	protected void handleValue(TypedEvent e) {
		EventWizardUtil util = (EventWizardUtil) model.getProperty("IEventTriggerDataModelProperties.eventWizardUtil"); //$NON-NLS-1$

		IPageDataModel pdModel = PageDataModelUtil.getPageDataModel(util.getIDOMModel().getDocument());
		SelectPageDataDialog dialog = new SelectPageDataDialog(getShell(), pdModel, null);
		// If the dialog is cancelled or no node is selected, the value is left unchanged.
		if (dialog.open() == IDialogConstants.OK_ID) {
			IPageDataNode pdNode = dialog.getSelectedNode();
			if (pdNode == null) {
				return;
			}
			Object adapter = pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
			// Nodes that do not adapt to IBindingAttribute are ignored, so only bindable page data
			// can supply a value.
			if (adapter instanceof IBindingAttribute) {
				IBindingAttribute binding = (IBindingAttribute) adapter;
				if (binding == null) {
					return;
				}
				String referenceString = binding.getReferenceString(pdNode);
				// A null or empty reference string leaves the value unchanged.
				if (referenceString != null && referenceString.length() > 0) {
					String bindingValue;
					// The expression syntax follows the document: JSF pages get a JSF expression,
					// and all others get a scripting expression from the same reference string.
					if (DesignTimeUtil.isJSF(util.getIDOMModel())) {
						bindingValue = DesignTimeUtil.getJSFExpression(referenceString);

					} else {
						bindingValue = DesignTimeUtil.getScriptingExpression(referenceString);
					}
					// Setting the property is enough; the valueText field is kept in step with it
					// through synchHelper.
					model.setStringProperty("IEventTriggerDataModelProperties.value", bindingValue); //$NON-NLS-1$
				}
			}
		}

	}
}
