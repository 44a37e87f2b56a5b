/*
 * Builds and drives a form section that shows and edits the custom portlet mode selected in the
 * main section: its mode name, its description in the selected language and, for "JSR286"
 * applications only, a portal-managed check box. The API type string is read lazily from the
 * artifact edit, and the methods branch on "JSR168" or "JSR286" to pick the app10 or app20 model
 * classes, packages, factories and utilities. Edits flow out through the focus-lost and
 * button-selection handlers, which build EMF Add, Set or Remove commands and run them on the
 * editing domain's command stack. Model changes flow back through the shared fAdapter, which the
 * update methods attach to the objects shown. setupTextListeners must create fAdapter before those
 * updates attach it, and removeListeners detaches it again.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionModifierOwnerProvider;
import com.ibm.etools.emf.workbench.ui.listeners.DependencyTextAdapter;
import com.ibm.etools.emf.workbench.ui.listeners.DisplayConverter;
import com.ibm.etools.emf.workbench.ui.listeners.DisplayConverterImpl;
import com.ibm.etools.emf.workbench.ui.listeners.TextAdapter;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortalManagedType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionWithLang;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.internal.emfworkbench.integration.ModifierHelper;
import org.eclipse.wst.common.internal.emfworkbench.integration.OwnerProvider;

/**
 * Details section for the selected custom portlet mode: the mode name, the
 * localized description and, for JSR 286, the portal-managed flag.
 */
public class Cus_DetailsSection extends PortletSectionWithLang {

	/**
	 * Single-line field holding the mode name; on focus loss it is compared with the model value,
	 * and a command is built only if they differ.
	 */
	private Text fPortletModeText;

	/**
	 * Multi-line field for the description in currentLang; emptying it removes an existing
	 * description entry instead of storing an empty value.
	 */
	private Text fDescriptionText;

	/**
	 * Created only for "JSR286" and stays null otherwise, which is why refresh checks it only in
	 * that branch.
	 */
	private Button portalManageButton;

	/**
	 * Language key used to find and create descriptions; updateDescriptionText copies it from the
	 * language provider, so it may still be null before the first update, and new descriptions
	 * then get no lang attribute.
	 */
	private String currentLang;

	/**
	 * Shared notification adapter created in setupTextListeners and attached to the portlet app,
	 * the selected mode, its name and its description, so model changes reach this section;
	 * removeListeners detaches it and sets it to null.
	 */
	private SimpleTextAdapter fAdapter;

	/**
	 * Created on first use in addSelectionListener and then reused for any later button passed in.
	 */
	private SelectionAdapter fSelectionAdapter;

	/**
	 * Holds "JSR168" or "JSR286" as reported by the artifact edit; methods fetch it again wherever
	 * they find it null, and any other value makes most branches do nothing.
	 */
	private String portletAPIType;
	
	public Cus_DetailsSection(Composite parent, int style, String aTitle,
			String aDescription, SectionControlInitializer anInit) {
		super(parent, style, aTitle, aDescription, anInit);
	}

	/**
	 * Builds an outer one-column container with three stacked parts: a two-column row with the
	 * mode label and text, the language area for the API type, and a two-column block with the
	 * description and, for JSR286, the check box. The label widths are then equalized so the three
	 * labels line up.
	 */
	protected Composite createCollapsableClient(Composite parent) {

		// Read first because both the language area and the check box depend on the API type.
		portletAPIType = ((PortletArtifactEdit) this.getArtifactEdit())
				.getPortletType();

		Composite container = this.getWf().createComposite(parent);

		Composite container0 = getWf().createComposite(container);

		GridLayout gl0 = new GridLayout();
		gl0.numColumns = 2;
		gl0.verticalSpacing = 7;
		gl0.horizontalSpacing = 6;

		container0.setLayout(gl0);

		GridData data0 = new GridData(GridData.FILL_BOTH);
		container0.setLayoutData(data0);

		Label portletModeLabel = getWf().createLabel(container0,
				PortletAppEditUI._UI_Portlet_mode);

		fPortletModeText = getWf().createText(container0, "");
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fPortletModeText.setLayoutData(gd);

		// Draws the form-toolkit borders for the text field in container0; container1 gets the
		// same call at the end.
		getWf().paintBordersFor(container0);

		// Zero spacing on the outer layout keeps the stacked parts flush, so the only gaps come
		// from each inner two-column grid.
		GridLayout gl = new GridLayout();
		gl.verticalSpacing = 0;
		gl.horizontalSpacing = 0;

		data0 = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(data0);

		container.setLayout(gl);

		if(portletAPIType == null){
			portletAPIType = ((PortletArtifactEdit) this.getArtifactEdit())
					.getPortletType();
		}
		// The language chooser differs per API version; any other type string gets no language
		// area.
		if(portletAPIType.equals("JSR168")){
			createLangArea(container, 1);
		}
		else if(portletAPIType.equals("JSR286")){
			createLangArea20(container, 1);
		}

		Composite container1 = this.getWf().createComposite(container);

		GridLayout gl1 = new GridLayout();
		gl1.numColumns = 2;
		gl1.verticalSpacing = 7;
		gl1.horizontalSpacing = 6;

		container1.setLayout(gl1);

		GridData data1 = new GridData(GridData.FILL_BOTH);
		container1.setLayoutData(data1);

		
		Label descLabel = getWf().createLabel(container1,
		PortletAppEditUI._UI_Description);
		
		// Top-aligns the label against the taller multi-line text.
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		descLabel.setLayoutData(gd);

		fDescriptionText = getWf().createText(container1, "", SWT.MULTI |
				SWT.V_SCROLL | SWT.WRAP);
		gd = new GridData(GridData.FILL_BOTH);
		// A height hint of 30 pixels gives the description a small starting height, while
		// FILL_BOTH still lets it grow with the section.
		gd.heightHint = 30;
		fDescriptionText.setLayoutData(gd);
		
		if(portletAPIType.equals("JSR286")){
			// Added after the description text, it becomes the next cell of the two-column grid
			// and starts a new row under the description label; the vertical indent adds 13 pixels
			// above it.
			portalManageButton = getWf().createButton(container1,
					PortletAppEditUI._UI_Portal_managed, SWT.CHECK);
			GridData btgd = new GridData();
			btgd.verticalIndent = 13;
			portalManageButton.setLayoutData(btgd);
			addSelectionListener(portalManageButton);
		}
				

		//layout
		int width = descLabel.computeSize(-1, -1).x;
		// The widest of the description label, the language label and the mode label becomes the
		// width hint for all of them; for example, widths 70, 85 and 60 give 85, so both text
		// fields start at the same x position.
		width = Math.max(width, this.getLangLabelWidth());
		width = Math.max(portletModeLabel.computeSize(-1, -1).x, width);

		gd = new GridData();
		gd.widthHint = width;
		
		if(portletAPIType == null){
			portletAPIType = ((PortletArtifactEdit) this.getArtifactEdit())
					.getPortletType();
		}
		// The language area receives the same width so its label column matches the other two
		// labels.
		if(portletAPIType.equals("JSR168")){
			this.setLangLabelWidth(width);
		}
		else if(portletAPIType.equals("JSR286")){
			this.setLangLabelWidth20(width);
		}
		descLabel.setLayoutData(gd);
		portletModeLabel.setLayoutData(gd);

		// Focus listeners route to handleFocusLost, which is where typed text is committed to the
		// model.
		addFocusListener(fPortletModeText);
		addFocusListener(fDescriptionText);

		getWf().paintBordersFor(container1);

		return container;
	}

	/**
	 * Forwards selection events on the given button to handleButtonSelected through one shared
	 * listener.
	 */
	protected void addSelectionListener(Button button) {
		if (fSelectionAdapter == null) {
			fSelectionAdapter = new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					handleButtonSelected(e);
				}
			};
		}
		button.addSelectionListener(fSelectionAdapter);
	}

	/**
	 * Commits the check box to the selected JSR 286 custom mode. newSelection is 0 for checked and
	 * 1 for unchecked, and it is compared with the model's integer value. If the two match,
	 * nothing happens, so no redundant command reaches the undo stack. Otherwise, if
	 * validateState() allows editing, a labelled SetCommand with TRUE_LITERAL or FALSE_LITERAL
	 * runs on the command stack.
	 */
	protected void handleButtonSelected(SelectionEvent e) {

		// With no selected mode there is nothing to edit.
		CustomPortletModeType customModes = (CustomPortletModeType) getSelectedOjectFromMainSection();

		if (customModes == null)
			return;

		EStructuralFeature feature = null;
		String label = null;
		Command cmd = null;

		JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();

		PortalManagedType currentPortalManage = customModes
				.getPortalManaged();

		int newSelection;
		PortalManagedType newValue;

		if (this.portalManageButton.getSelection()) {
			newSelection = 0;
			newValue = PortalManagedType.TRUE_LITERAL;
		} else {
			newSelection = 1;
			newValue = PortalManagedType.FALSE_LITERAL;
		}

		// A null value in the model skips this check, so the first click always goes on to set a
		// value.
		if (currentPortalManage != null) {
			if (newSelection == currentPortalManage.getValue())
				return;
		}

		// When validateState() refuses, cmd stays null and nothing runs.
		if (validateState()) {
			feature = wap.getCustomPortletModeType_PortalManaged();
			label = PortletAppEditUI._UI_Portal_manage_change;					
			cmd = SetCommand.create(getEditingDomain(),
					customModes, feature, newValue);
		}

		if (cmd != null) {
			((AbstractCommand) cmd).setLabel(label);
			// Running through the command stack makes the change undoable and dirties the editor
			// like any other edit.
			getEditingDomain().getCommandStack().execute(cmd);
		}
	}

	
	/**
	 * Handle the focus
	 * 
	 * 
	 * @param e
	 */
	@Override
	protected void handleFocusLost(FocusEvent e) {

		// The fInFocusLost flag stops re-entry while this handler runs, so nested focus-lost calls
		// during command execution return at once. Every exit path must clear it, as the early
		// returns below do. The handler commits only the widget that lost focus: either the mode
		// name or the description.
		if (fInFocusLost)
			return;

		fInFocusLost = true;
		
		if(portletAPIType == null){
			portletAPIType = ((PortletArtifactEdit) this.getArtifactEdit())
					.getPortletType();
		}
		// cmd and label are shared by both API branches and run once at the end; because e.widget
		// is a single widget, at most one command is built.
		Command cmd = null;
		String label = "";
		
		if (portletAPIType.equals("JSR168")) {
			com.ibm.etools.portal.model.app10.CustomPortletModeType customModes = (com.ibm.etools.portal.model.app10.CustomPortletModeType) getSelectedOjectFromMainSection();

			if (customModes == null) {
				fInFocusLost = false;
				return;
			}

			EStructuralFeature feature = null;
			String value = null;
			String newText = null;

			JSRPortletPackage wap = PortletSectionUtil.getPortletapplicationPackage();

			// Mode name path: the text is compared with the model, and a new name element is added
			// or the existing one's value is set.
			if (e.widget == fPortletModeText) {
				PortletModeType existingModeName = customModes.getPortletMode();

				//Get the new mode name, minus leading/trailing white space
				//if we do not have focus
				newText = (fPortletModeText.isFocusControl()) ? fPortletModeText
						.getText()
						: fPortletModeText.getText().trim();

				// A missing name element or a null value counts as empty. For example, an empty
				// field on a mode with no name yields no command.
				if (!newText.equals(PortletSectionUtil.convertNull((existingModeName != null) ? existingModeName
								.getValue()
								: ""))) {
					// When editing is refused, the field is restored from the model and feature
					// stays null, so no command is built.
					if (validateState()) {
						//Get new feature data
						feature = (existingModeName != null) ? wap
								.getPortletModeType_Value() : wap
										.getCustomPortletModeType_PortletMode();
						value = newText;
						label = PortletAppEditUI._UI_Portlet_mode_change;
							
					} else {
						updatePortletMode();
					}

					if (feature != null) {
						// With no name element yet, a new PortletModeType holding the text is
						// added under the mode's PortletMode feature, and fAdapter is attached so
						// later changes to it notify this section; otherwise only the existing
						// element's value is set.
						if (existingModeName == null) {
							JSRPortletFactory waf = PortletApplicationPlugin
							.getPlugin().getPortletapplicationFactory();

							existingModeName = waf
							.createPortletModeType();
							existingModeName.setValue(value);
							cmd = AddCommand.create(getEditingDomain(),
									customModes, feature, existingModeName);
							PortletapplicationUtil.adaptTextAdapter(existingModeName, this.fAdapter);
						} else {
							cmd = SetCommand.create(getEditingDomain(),
									existingModeName, feature, value);
						}
					}
				}
			}

			// Description path: only the entry whose language matches currentLang is read or
			// changed.
			if (e.widget == fDescriptionText) {

				newText = fDescriptionText.getText();

				EList descs = customModes.getDescription();
				DescriptionType existingDesc = PortletapplicationUtil.getDescription(descs, currentLang);

				// A missing description or a null value counts as empty, matching what
				// updateDescriptionText shows.
				if (!newText.equals(PortletSectionUtil.convertNull((existingDesc != null) ? existingDesc
								.getValue(): ""))) {
					if (validateState()) {
						//Get new feature data
						feature = (existingDesc != null) ? wap
								.getDescriptionType_Value() : wap
										.getCustomPortletModeType_Description();
						value = newText;
						label = PortletAppEditUI._UI_Description_change;
						

					} else {
						updateDescriptionText();

					}

					// There are three outcomes. If there is no description in this language, a new
					// one tagged with currentLang is added. Non-empty text sets the existing
					// value. Empty text removes that description from the mode, so clearing the
					// field deletes the entry for the current language.
					if (feature != null)
						if (existingDesc == null) {

							JSRPortletFactory waf = PortletApplicationPlugin
							.getPlugin().getPortletapplicationFactory();

							existingDesc = waf.createDescriptionType();
							if (currentLang != null)
								existingDesc.setLang(currentLang);
							existingDesc.setValue(value);

							cmd = AddCommand.create(getEditingDomain(),
									customModes, feature, existingDesc);

							// The new description gets fAdapter so edits to it made elsewhere
							// refresh the field.
							EList adapters = existingDesc.eAdapters();
							adapters.add(fAdapter);

						} else {


							if (value.length() != 0) {
								cmd = SetCommand.create(getEditingDomain(),
										existingDesc, feature, value);

							} else {
								cmd = RemoveCommand.create(getEditingDomain(),
										customModes, wap
										.getCustomPortletModeType_Description(),
										existingDesc);
							}

						}
				}
			}
		}
		else if(portletAPIType.equals("JSR286")){
			// The JSR286 branch follows the same steps as the JSR168 branch above, using the app20
			// types, the app20 factory and PortletapplicationUtil20.
			CustomPortletModeType customModes = (CustomPortletModeType) getSelectedOjectFromMainSection();

			if (customModes == null) {
				fInFocusLost = false;
				return;
			}

			EStructuralFeature feature = null;
			String value = null;
			String newText = null;

			JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();

			if (e.widget == fPortletModeText) {
				com.ibm.etools.portal.model.app20.PortletModeType existingModeName = customModes.getPortletMode();

				//Get the new mode name, minus leading/trailing white space
				//if we do not have focus
				newText = (fPortletModeText.isFocusControl()) ? fPortletModeText
						.getText()
						: fPortletModeText.getText().trim();

				if (!newText.equals(PortletSectionUtil.convertNull((existingModeName != null) ? existingModeName
						.getValue()
						: ""))) {
					if (validateState()) {
						//Get new feature data
						feature = (existingModeName != null) ? wap
								.getPortletModeType_Value() : wap
										.getCustomPortletModeType_PortletMode();
						value = newText;
						label = PortletAppEditUI._UI_Portlet_mode_change;
							
					} else {
						updatePortletMode();
					}

					if (feature != null) {
						if (existingModeName == null) {
							JSRPortlet20Factory waf = PortletApplicationPlugin
							.getPlugin().getPortletapplication20Factory();

							existingModeName = waf
							.createPortletModeType();
							existingModeName.setValue(value);
							cmd = AddCommand.create(getEditingDomain(),
									customModes, feature, existingModeName);
							
							// Attached before the command runs, so the new name element is watched
							// as soon as it enters the model.
							PortletapplicationUtil20.adaptTextAdapter(existingModeName, this.fAdapter);
						} else {
							cmd = SetCommand.create(getEditingDomain(),
									existingModeName, feature, value);
						}
					}
				}
			}

			if (e.widget == fDescriptionText) {

				newText = fDescriptionText.getText();

				EList descs = customModes.getDescription();
				com.ibm.etools.portal.model.app20.DescriptionType existingDesc = PortletapplicationUtil20.getDescription(descs, currentLang);

				if (!newText.equals(PortletSectionUtil.convertNull((existingDesc != null) ? existingDesc
						.getValue(): ""))) {
					if (validateState()) {
						//Get new feature data
						feature = (existingDesc != null) ? wap
								.getDescriptionType_Value() : wap
										.getCustomPortletModeType_Description();
						value = newText;
						label = PortletAppEditUI._UI_Description_change;
						

					} else {
						updateDescriptionText();

					}

					if (feature != null)
						if (existingDesc == null) {

							JSRPortlet20Factory waf = PortletApplicationPlugin
							.getPlugin().getPortletapplication20Factory();

							existingDesc = waf.createDescriptionType();
							if (currentLang != null)
								existingDesc.setLang(currentLang);
							// Lang is set before the value, and both are set before the add, so
							// the description is complete when the command inserts it.
							existingDesc.setValue(value);

							cmd = AddCommand.create(getEditingDomain(),
									customModes, feature, existingDesc);

							EList adapters = existingDesc.eAdapters();
							adapters.add(fAdapter);

						} else {


							if (value.length() != 0) {
								cmd = SetCommand.create(getEditingDomain(),
										existingDesc, feature, value);

							} else {
								cmd = RemoveCommand.create(getEditingDomain(),
										customModes, wap
										.getCustomPortletModeType_Description(),
										existingDesc);
							}

						}
				}
			}
		}

		// The label set above becomes the command's name on the stack.
		if (cmd != null) {

			((AbstractCommand) cmd).setLabel(label);
			getEditingDomain().getCommandStack().execute(cmd);
		}

		// Cleared only after the command has run, so calls triggered during execution still see
		// the guard.
		fInFocusLost = false;

	}

	/**
	 * Does nothing until the widgets exist and canRefresh() allows it. It then re-reads the
	 * selected mode, enables the fields only when there is one, and refills the mode name, the
	 * language part and the description. The check box is refreshed only for JSR286.
	 */
	@Override
	public void refresh() {

		if(portletAPIType == null){
			portletAPIType = ((PortletArtifactEdit) this.getArtifactEdit())
					.getPortletType();
		}
		if(portletAPIType.equals("JSR168")){
			//See if function is dependent upon widgets being present
			if (fDescriptionText == null || fPortletModeText == null)
				return;

			if (!canRefresh()) {
				return;
			}

			//Get model from section
			com.ibm.etools.portal.model.app10.CustomPortletModeType customModes = (com.ibm.etools.portal.model.app10.CustomPortletModeType) getSelectedOjectFromMainSection();

			//Enable/disable widgets if we have a model
			enableWidgets(customModes != null);

			//Update the widgets
			updatePortletMode();
			// The flag tells the language part whether a mode is selected.
			this.updateLangPart10(customModes != null);
			updateDescriptionText();
		}
		else if(portletAPIType.equals("JSR286")){
			//See if function is dependent upon widgets being present
			if (fDescriptionText == null || fPortletModeText == null
				|| portalManageButton == null)
				return;

			if (!canRefresh()) {
				return;
			}

			//Get model from section
			CustomPortletModeType customModes = (CustomPortletModeType) getSelectedOjectFromMainSection();

			//Enable/disable widgets if we have a model
			enableWidgets(customModes != null);

			//Update the widgets
			updatePortletMode();
			this.updateLangPart20(customModes != null);
			updatePortalManage();
			updateDescriptionText();
		}
	}

	/**
	 * Enablement changes only when the section is not read-only and both fields are still live, so
	 * in read-only mode the fields keep their current state. The check box is not touched here.
	 */
	@Override
	protected void enableWidgets(boolean enabled) {
		if(portletAPIType == null){
			portletAPIType = ((PortletArtifactEdit) this.getArtifactEdit())
					.getPortletType();
		}
		if(portletAPIType.equals("JSR168")){
			if (!isReadOnly() && !fDescriptionText.isDisposed()
					&& !fPortletModeText.isDisposed()) {
				fDescriptionText.setEnabled(enabled);
				fPortletModeText.setEnabled(enabled);
			}
		}
		else if(portletAPIType.equals("JSR286")){
			if (!isReadOnly() && !fDescriptionText.isDisposed()
				&& !fPortletModeText.isDisposed()) {
				fDescriptionText.setEnabled(enabled);
				fPortletModeText.setEnabled(enabled);
			}
		}
	}

	/**
	 * Copies the selected mode's name into the field, or "" when there is no mode or no name
	 * element. It also attaches fAdapter to the mode and its name element so later model edits
	 * come back here.
	 */
	private void updatePortletMode() {

		if (fPortletModeText.isDisposed())
			return;
		
		if(portletAPIType == null){
			portletAPIType = ((PortletArtifactEdit) this.getArtifactEdit())
					.getPortletType();
		}
		if(portletAPIType.equals("JSR168")){
			com.ibm.etools.portal.model.app10.CustomPortletModeType customModes = (com.ibm.etools.portal.model.app10.CustomPortletModeType) getSelectedOjectFromMainSection();

			if (customModes != null) {

				//Make sure we are receiving change notifications
				PortletapplicationUtil.adaptTextAdapter(customModes, this.fAdapter);

				PortletModeType portletMode = customModes.getPortletMode();
				if (portletMode != null)
					PortletapplicationUtil.adaptTextAdapter(portletMode, this.fAdapter);

				String value = PortletSectionUtil.convertNull(portletMode != null ? portletMode
						.getValue() : null);
				// The field is set only when its text differs, so an unchanged field is left
				// alone, caret included.
				if (!value.equals(fPortletModeText.getText()))
					fPortletModeText.setText(value);

			} else {
				fPortletModeText.setText("");
			}
		}
		else if(portletAPIType.equals("JSR286")){
			CustomPortletModeType customModes = (CustomPortletModeType) getSelectedOjectFromMainSection();

			if (customModes != null) {

				//Make sure we are receiving change notifications
				PortletapplicationUtil20.adaptTextAdapter(customModes, this.fAdapter);

				com.ibm.etools.portal.model.app20.PortletModeType portletMode = customModes.getPortletMode();
				if (portletMode != null)
					PortletapplicationUtil20.adaptTextAdapter(portletMode, this.fAdapter);

				String value = PortletSectionUtil.convertNull(portletMode != null ? portletMode
						.getValue() : null);
				if (!value.equals(fPortletModeText.getText()))
					fPortletModeText.setText(value);

			} else {
				fPortletModeText.setText("");
			}
		}
	}

	/**
	 * Shows the model's portal-managed value: 0 checks the box and any other value clears it. If
	 * no value is set, or no mode is selected, the box is left as it was.
	 */
	private void updatePortalManage() {

		if (portalManageButton.isDisposed())
			return;

		CustomPortletModeType customModes = (CustomPortletModeType) getSelectedOjectFromMainSection();

		boolean isImplicit = true;
	
		if (customModes != null) {

			EList adapters = customModes.eAdapters();
			// The contains check keeps repeated refreshes from adding the adapter twice.
			if (!adapters.contains(fAdapter)) {
				adapters.add(fAdapter);
			}
			PortalManagedType portalManageValue = customModes.getPortalManaged();
			if (portalManageValue == null) {
				return;
			}
			int isPortalManage = portalManageValue.getValue();
			if (isPortalManage == 0) {
				isImplicit = true;
			}else {
				isImplicit = false;
			}
			portalManageButton.setSelection(isImplicit);
		}	
	}

	/**
	 * Copies currentLang from the language provider when there is one, then shows that language's
	 * description of the selected mode, or "" if none exists. fAdapter is attached to the mode and
	 * to the description found, once each.
	 */
	private void updateDescriptionText() {

		if (fDescriptionText.isDisposed())
			return;
		
		if(portletAPIType == null){
			portletAPIType = ((PortletArtifactEdit) this.getArtifactEdit())
					.getPortletType();
		}
		if(portletAPIType.equals("JSR168")){
			com.ibm.etools.portal.model.app10.CustomPortletModeType customModes = (com.ibm.etools.portal.model.app10.CustomPortletModeType) getSelectedOjectFromMainSection();

			if (customModes != null) {

				EList adapters = customModes.eAdapters();
				if (!adapters.contains(fAdapter)) {
					adapters.add(fAdapter);
				}
				EList descs = customModes.getDescription();
				if(fLangProvider != null){
					// Later handleFocusLost and the text adapter use this value to find and create
					// entries for the same language.
					currentLang = fLangProvider.getSelectedLang();
				}
				DescriptionType desc = PortletapplicationUtil.getDescription(descs, currentLang);
				if (desc != null) {
					adapters = desc.eAdapters();
					if (!adapters.contains(fAdapter)) {
						adapters.add(fAdapter);
					}

				}

				String value = PortletSectionUtil.convertNull(desc != null ? desc
						.getValue()
						:
							null);
				if (!value.equals(fDescriptionText.getText()))
					fDescriptionText.setText(value);

			} else {
				fDescriptionText.setText("");
			}
		}
		else if(portletAPIType.equals("JSR286")){
			CustomPortletModeType customModes = (CustomPortletModeType) getSelectedOjectFromMainSection();

			if (customModes != null) {

				EList adapters = customModes.eAdapters();
				if (!adapters.contains(fAdapter)) {
					adapters.add(fAdapter);
				}
				EList descs = customModes.getDescription();
				if(fLangProvider != null){
					currentLang = fLangProvider.getSelectedLang();
				}
				com.ibm.etools.portal.model.app20.DescriptionType desc = PortletapplicationUtil20.getDescription(descs, currentLang);
				if (desc != null) {
					adapters = desc.eAdapters();
					if (!adapters.contains(fAdapter)) {
						adapters.add(fAdapter);
					}

				}

				String value = PortletSectionUtil.convertNull(desc != null ? desc
						.getValue()
						:
							null);
				if (!value.equals(fDescriptionText.getText()))
					fDescriptionText.setText(value);

			} else {
				fDescriptionText.setText("");
			}
		}
	}

	/**
	 * A language change rereads everything, so the description field switches to the entry for the
	 * newly selected language.
	 */
	protected void handleLangSelected( SelectionEvent event ) {
		refresh();
	}
	
	/**
	 * The provider is read by updateDescriptionText; while it is null, currentLang keeps its last
	 * value.
	 */
	public void setLangProvider(LanguageProvider provider){
		this.fLangProvider = provider;
	}

	/**
	 * Creates fAdapter and attaches it once to the root portlet app model of the matching version.
	 * This must run before the update methods, which attach the same adapter to child objects.
	 */
	@Override
	protected void setupTextListeners() {
		super.setupTextListeners();
		fAdapter = new SimpleTextAdapter(this);
		EList adapters = null;
		if(portletAPIType == null){
			portletAPIType = ((PortletArtifactEdit) this.getArtifactEdit())
					.getPortletType();
		}
		if(portletAPIType.equals("JSR168")){
			adapters = getPortletAppModel().eAdapters();
		}
		else if(portletAPIType.equals("JSR286")){
			adapters = getPortletApp20Model().eAdapters();
		}
		if (!adapters.contains(fAdapter)) {
			adapters.add(fAdapter);
		}	
	}
	
	/**
	 * Builds a DependencyTextAdapter that binds the description field to the description feature
	 * of the mode selected in the main section. It follows selection changes there and depends on
	 * both the description list and the description value.
	 */
	protected TextAdapter createTextAdapter() {
		if(portletAPIType == null){
			portletAPIType = ((PortletArtifactEdit) this.getArtifactEdit())
					.getPortletType();
		}
		DependencyTextAdapter adapter = new DependencyTextAdapter() {
			@Override
			protected void handleMultipleDependencyAdd(Notification msg) {

				// A description added to a list is adapted as well, so later edits to its value
				// are seen.
				EObject obj = (EObject) msg.getNewValue();
				this.adaptTo(obj);
				super.handleMultipleDependencyAdd(msg);
			}

			@Override
			protected void handleSimpleDependencySet(Notification msg) {
				// String new values, which are plain attribute changes, stop here; only object
				// values go on to the dependency handling.
				Object obj = msg.getNewValue();
				if (obj instanceof String) {
					return;
				}
				super.handleSimpleDependencySet(msg);
			}

			// For a many-valued feature, the child that is followed is the description for
			// currentLang; for a single-valued feature there is no child.
			protected EObject getChildTypeToAdapt(EObject notifier,
					EStructuralFeature childSF) {
				if (childSF.isMany()) {
					EList descs = (EList) notifier.eGet(childSF);
					if(portletAPIType.equals("JSR168")){
						return PortletapplicationUtil.getDescription(descs, currentLang);
					}
					else if(portletAPIType.equals("JSR286")){
						return PortletapplicationUtil20.getDescription(descs, currentLang);
					}
				}
				return null;
			}

			// The converter is built once and cached. It turns a description list into the value
			// of the current-language entry ("" if there is none) and a single description into
			// its value; anything else uses the default conversion.
			public DisplayConverter getDisplayConverter () {
				if ( displayConverter == null )
					displayConverter = 
										new DisplayConverterImpl() {
						 @Override
						 public String convertObjectToString (Object o, EObject feature)
										 {
											 if(portletAPIType.equals("JSR168")){
												 if ( o instanceof EList )
												 {
													 DescriptionType desc = PortletapplicationUtil.getDescription((EList) o,
															 currentLang);
													 return desc != null ? desc.getValue() : "";
												 }
												 else if ( o instanceof DescriptionType )
													 return ((DescriptionType) o).getValue();
											 }
											 else if(portletAPIType.equals("JSR286")){
												 if ( o instanceof EList )
												 {
													 com.ibm.etools.portal.model.app20.DescriptionType desc = PortletapplicationUtil20
																 .getDescription((EList) o,
																		 currentLang);
													 return desc != null ? desc.getValue() : "";
												 }
												 else if ( o instanceof com.ibm.etools.portal.model.app20.DescriptionType )
													 return ((com.ibm.etools.portal.model.app20.DescriptionType) o).getValue();
											 }
											 return super.convertObjectToString(o, feature);
										 }
									 };

					return displayConverter;
				}};
	
		getMainSection().addSelectionChangedListener(adapter);
		adapter.adaptFeature(getPortletApplicationPackage().getCustomPortletModeType_Description(), fDescriptionText);
		adapter.addDependency(getPortletApplicationPackage().getCustomPortletModeType_Description());
		adapter.addDependency(getPortletApplicationPackage().getDescriptionType_Value());
		return adapter;
	}

	/**
	 * Returns the current-language description of the selected mode, or null for any other API
	 * type; this requires a selection in the main section.
	 */
	EObject getDescriptionType() {
		EObject obj = (EObject) getSelectedOjectFromMainSection();
		EList descs = (EList) obj.eGet(
				getPortletApplicationPackage().getCustomPortletModeType_Description());
		if (portletAPIType.equals("JSR168")) {
			return PortletapplicationUtil.getDescription(descs, currentLang);
		}
		else if (portletAPIType.equals("JSR286")) {
			return PortletapplicationUtil20.getDescription(descs, currentLang);
		}
		return null;
	}	

	/**
	 * The owner is the current-language description. An existing owner helper is pointed at the
	 * selected mode, and a new helper targets the mode's description feature through the mode
	 * owner provider.
	 */
	protected OwnerProvider createDescriptionModifierOwnerProvider() {
		OwnerProvider provider = new SectionModifierOwnerProvider(this.getStructuredViewer()) {
			public EObject getOwner() {
				return getDescriptionType();
			}

			@Override
			public ModifierHelper getOwnerHelper() {

				ModifierHelper helper = super.getOwnerHelper();
				{
					if (helper == null) {
						return helper;
					}
					helper.setOwner((EObject) getSelectedOjectFromMainSection());
				}

				return helper;
			}

			public ModifierHelper createOwnerHelper() {
				return new ModifierHelper(
						createCustomPortletModeModifierOwnerProvider(),
						getPortletApplicationPackage().getCustomPortletModeType_Description(),
						null);
			}
		};
		return provider;
	}

	/**
	 * The owner is the selected mode itself; the helper comes unchanged from the superclass.
	 */
	protected OwnerProvider createCustomPortletModeModifierOwnerProvider() {
		OwnerProvider provider = new SectionModifierOwnerProvider(this.getStructuredViewer()) {
			public EObject getOwner() {
				return (EObject)getSelectedOjectFromMainSection();
			}

			@Override
			public ModifierHelper getOwnerHelper() {

				ModifierHelper helper = super.getOwnerHelper();
				return helper;
			}
		};
		return provider;
	}

	/**
	 * Detaches fAdapter from the app, from each custom mode, and from each mode's name and
	 * descriptions (for JSR286 also its decoration names). It then clears the field, so a second
	 * call does nothing.
	 */
	public void removeListeners() {
		if (fAdapter != null) {
			if(portletAPIType.equals("JSR168")){
				PortletAppType portletApp = getPortletAppModel();
				if (portletApp != null) {
					portletApp.eAdapters().remove(fAdapter);
					for (Iterator it = portletApp.getCustomPortletMode().iterator(); it.hasNext();) {
						com.ibm.etools.portal.model.app10.CustomPortletModeType customPortletMode = (com.ibm.etools.portal.model.app10.CustomPortletModeType) it.next();
						customPortletMode.eAdapters().remove(fAdapter);
						PortletModeType portletMode = customPortletMode.getPortletMode();
						if(portletMode != null){
							portletMode.eAdapters().remove(fAdapter);
						}
						PortletapplicationUtil.removeAdapters(customPortletMode.getDescription(), fAdapter);
					}
				}
			}
			else if(portletAPIType.equals("JSR286")){
				com.ibm.etools.portal.model.app20.PortletAppType portletApp = getPortletApp20Model();
				if (portletApp != null) {
					portletApp.eAdapters().remove(fAdapter);
					for (Iterator it = portletApp.getCustomPortletMode().iterator(); it.hasNext();) {
						CustomPortletModeType customPortletMode = (CustomPortletModeType) it.next();
						// Null list entries are skipped so the loop can finish the rest.
						if(customPortletMode == null){
							continue;
						}
						customPortletMode.eAdapters().remove(fAdapter);
						PortletapplicationUtil20.removeAdapters(customPortletMode.getDecorationName(), this.fAdapter);
						com.ibm.etools.portal.model.app20.PortletModeType portletMode = customPortletMode.getPortletMode();
						if(portletMode != null){
							portletMode.eAdapters().remove(fAdapter);
						}
						PortletapplicationUtil20.removeAdapters(customPortletMode.getDescription(), fAdapter);
					}
				}
			}
			fAdapter = null;
		}
	}	
}
