/*
 * Builds a detail panel for the user attribute selected in the main section, with a name field, a
 * language selector and a description field for the chosen language. Edits go back to the portlet
 * application model as undoable commands on the editing domain's command stack. The portlet API
 * type ("JSR168" or "JSR286") is read lazily from the artifact edit, and every method uses it to
 * pick between two parallel sets of model types, packages, factories and utilities.
 * handleFocusLost turns widget text into Add, Set or Remove commands, while refresh, updateName
 * and updateDescriptionText copy model values back into the widgets. One shared adapter is
 * attached to the application model, the selected attribute, its name and its descriptions, and
 * removeListeners detaches it from all of them.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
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
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * For now, let this section handle the editing case when there is multiple language entries. When a
 * new language is selected, update the label and the text in the right side. When the text is
 * changed, execute the matching command on the editing domain.
 */

public class Usr_DetailsSection extends PortletSectionWithLang {

	/**
	 * Single-line name field; handleFocusLost tells it apart from the description field by
	 * comparing the event's widget with it.
	 */
	private Text fNameText;

	/**
	 * Multi-line description field for the selected language; refresh treats a null value as
	 * "controls not created yet" and does nothing.
	 */
	private Text fDescriptionText;

	/**
	 * Language of the description being shown; updateDescriptionText refreshes it from
	 * fLangProvider, and handleFocusLost looks up and creates descriptions under the last value
	 * read there; null creates a description without a lang.
	 */
	private String currentLang;

	/**
	 * Created in setupTextListeners and attached to model objects as they are shown;
	 * removeListeners detaches it and resets it to null, so a second call does nothing.
	 */
	private SimpleTextAdapter fAdapter;

	/**
	 * Cached API type, filled on first use from the artifact edit; only "JSR168" and "JSR286"
	 * match a branch, any other value leaves every branch skipped.
	 */
	private String portletAPIType;

	public Usr_DetailsSection(Composite parent, int style, String aTitle, String formInfo,
			SectionControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
	}

	/**
	 * Stacks two two-column grids inside one container: name row on top, the inherited language
	 * area in the middle, description row below, then aligns all labels to one width.
	 */
	protected Composite createCollapsableClient(Composite c) {
		Composite container = getWf().createComposite(c);

		Composite container0 = getWf().createComposite(container);
		GridLayout gl0 = new GridLayout();
		gl0.numColumns = 2;
		gl0.verticalSpacing = 7;

		gl0.horizontalSpacing = 6;
		container0.setLayout(gl0);

		GridData data0 = new GridData(GridData.FILL_BOTH);
		container0.setLayoutData(data0);

		Label nameLabel = getWf().createLabel(container0, PortletAppEditUI._UI_Name_Separator);

		fNameText = getWf().createText(container0, "");
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fNameText.setLayoutData(gd);
		getWf().paintBordersFor(container0);

		// The outer container uses a single column with zero spacing so the inner grids sit flush
		// against each other.
		GridLayout gl = new GridLayout();

		gl.verticalSpacing = 0;
		gl.horizontalSpacing = 0;
		data0 = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(data0);
		container.setLayout(gl);

		// The type is resolved here as well because this method can run before any other method
		// has cached it.
		if (portletAPIType == null) {
			portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
		}
		if (portletAPIType.equals("JSR168")) {
			createLangArea(container, 1);
		} else if (portletAPIType.equals("JSR286")) {
			createLangArea20(container, 1);
		}

		// Describe
		Composite container1 = getWf().createComposite(container);
		GridLayout gl1 = new GridLayout();
		gl1.numColumns = 2;
		gl1.verticalSpacing = 7;

		gl1.horizontalSpacing = 6;
		container1.setLayout(gl1);

		GridData data1 = new GridData(GridData.FILL_BOTH);
		container1.setLayoutData(data1);

		Label descLabel = getWf().createLabel(container1, PortletAppEditUI._UI_Description);

		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		descLabel.setLayoutData(gd);

		// Wrapped multi-line text with a vertical scrollbar; heightHint 40 gives a minimum visible
		// height while FILL_BOTH lets it grow with the section.
		fDescriptionText = getWf().createText(container1, "", SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);

		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 40;
		fDescriptionText.setLayoutData(gd);

		//Adjust the position of the left side.
		int width = descLabel.computeSize(-1, -1).x;
		int langWidth = getLangLabelWidth();

		width = Math.max(width, langWidth);

		width = Math.max(nameLabel.computeSize(-1, -1).x, width);

		gd = new GridData();
		gd.widthHint = width;

		descLabel.setLayoutData(gd);
		if (portletAPIType == null) {
			portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
		}
		if (portletAPIType.equals("JSR168")) {
			setLangLabelWidth(width);
		} else if (portletAPIType.equals("JSR286")) {
			setLangLabelWidth20(width);
		}

		nameLabel.setLayoutData(gd);

		getWf().paintBordersFor(container1);

		// Both fields report focus loss through the inherited listener, which leads to
		// handleFocusLost.
		addFocusListener(fNameText);

		addFocusListener(fDescriptionText);

		return container;
	}

	/**
	 * Commits the field that lost focus. fInFocusLost blocks a nested call while one is running,
	 * so every exit path, including the early returns, must clear it again.
	 */
	protected void handleFocusLost(FocusEvent e) {
		if (fInFocusLost) {
			return;
		}
		fInFocusLost = true;
		if (portletAPIType == null) {
			portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
		}
		Command cmd = null;
		// Stays empty when no command is built; it is only applied when cmd is non-null.
		String label = "";//$NON-NLS-1$
		if (portletAPIType.equals("JSR168")) {
			UserAttributeType userAttribute = (UserAttributeType) getSelectedOjectFromMainSection();
			// With no attribute selected there is nothing to write to.
			if (userAttribute == null) {
				fInFocusLost = false;
				return;
			}
			EStructuralFeature feature = null;
			String value = null;
			String newText = null;
			JSRPortletPackage wap = PortletSectionUtil.getPortletapplicationPackage();
			if (e.widget == fNameText) {
				NameType existingName = userAttribute.getName();
				// The name is trimmed only once the field has lost focus for real, e.g. " id " is
				// committed as "id"; while it still holds focus the raw text is kept.
				newText = (fNameText.isFocusControl()) ? fNameText.getText() : fNameText.getText()
						.trim();
				// An unchanged value builds no command; convertNull normalises the stored value
				// before the comparison.
				if (!newText.equals(PortletSectionUtil
						.convertNull((existingName != null) ? existingName.getValue() : ""))) {
					// When validateState refuses the edit, updateName puts the model value back
					// into the field and feature stays null, so no command is built.
					if (validateState()) {
						// If a NameType exists only its value is set; otherwise a new NameType
						// holding the text is added to the attribute's name feature.
						feature = (existingName != null) ? wap.getNameType_Value() : wap
								.getUserAttributeType_Name();
						value = newText;
						label = PortletAppEditUI._UI_Name_change;
					} else
						updateName();
					if (feature != null) {
						if (existingName == null) {
							JSRPortletFactory waf = PortletApplicationPlugin.getPlugin()
									.getPortletapplicationFactory();
							existingName = waf.createNameType();
							existingName.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), userAttribute, feature,
									existingName);
							// The adapter goes onto the new name right away, before the command
							// runs, so later changes to it are reported to this section's adapter.
							PortletapplicationUtil.adaptTextAdapter(existingName, fAdapter);
						} else {
							cmd = SetCommand.create(getEditingDomain(), existingName, feature,
									value);
						}
					}
				}
			}

			// Descriptions follow the name pattern but are keyed by currentLang and never trimmed.
			// Empty text with no existing description matches "" and builds nothing.
			if (e.widget == fDescriptionText) {
				newText = fDescriptionText.getText();
				EList descs = userAttribute.getDescription();
				DescriptionType existingDesc = PortletapplicationUtil.getDescription(descs,
						currentLang);
				if (!newText.equals(PortletSectionUtil
						.convertNull((existingDesc != null) ? existingDesc.getValue() : ""))) {
					if (validateState()) {
						feature = (existingDesc != null) ? wap.getDescriptionType_Value() : wap
								.getUserAttributeType_Description();
						value = newText;
						label = PortletAppEditUI._UI_Description_change;
					} else {
						updateDescriptionText();
					}

					if (feature != null) {
						if (existingDesc == null) {
							JSRPortletFactory waf = PortletApplicationPlugin.getPlugin()
									.getPortletapplicationFactory();
							existingDesc = waf.createDescriptionType();
							if (currentLang != null) {
								existingDesc.setLang(currentLang);
							}
							existingDesc.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), userAttribute, feature,
									existingDesc);

							EList adapters = existingDesc.eAdapters();
							adapters.add(fAdapter);
						} else {
							// Clearing an existing description removes that language's whole
							// DescriptionType element instead of storing an empty string, e.g.
							// emptying "Email" for "en" issues a RemoveCommand on the description
							// list.
							if (!(value.length() == 0)) {
								cmd = SetCommand.create(getEditingDomain(), existingDesc, feature,
										value);
							} else {
								cmd = RemoveCommand.create(getEditingDomain(), userAttribute, wap
										.getUserAttributeType_Description(), existingDesc);
							}
						}
					}
				}
			}

		} else if (portletAPIType.equals("JSR286")) {
			// Mirrors the JSR168 branch with the 2.0 model types, package, factory and utility
			// class.
			com.ibm.etools.portal.model.app20.UserAttributeType userAttribute = (com.ibm.etools.portal.model.app20.UserAttributeType) getSelectedOjectFromMainSection();
			if (userAttribute == null) {
				fInFocusLost = false;
				return;
			}
			EStructuralFeature feature = null;
			String value = null;
			String newText = null;
			JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();
			if (e.widget == fNameText) {
				com.ibm.etools.portal.model.app20.NameType existingName = userAttribute.getName();
				newText = (fNameText.isFocusControl()) ? fNameText.getText() : fNameText.getText()
						.trim();
				if (!newText
						.equals(PortletSectionUtil
								.convertNull((existingName != null) ? existingName
										.getValue() : ""))) {//$NON-NLS-1$
					if (validateState()) {
						feature = (existingName != null) ? wap.getNameType_Value() : wap
								.getUserAttributeType_Name();
						value = newText;
						label = PortletAppEditUI._UI_Name_change;
					} else
						updateName();
					if (feature != null) {
						if (existingName == null) {
							JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin()
									.getPortletapplication20Factory();
							existingName = waf.createNameType();
							existingName.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), userAttribute, feature,
									existingName);
							PortletapplicationUtil20.adaptTextAdapter(existingName, fAdapter);
						} else {
							cmd = SetCommand.create(getEditingDomain(), existingName, feature,
									value);
						}
					}
				}
			}

			if (e.widget == fDescriptionText) {
				newText = fDescriptionText.getText();
				EList descs = userAttribute.getDescription();
				com.ibm.etools.portal.model.app20.DescriptionType existingDesc = PortletapplicationUtil20
						.getDescription(descs, currentLang);
				if (!newText.equals(PortletSectionUtil
						.convertNull((existingDesc != null) ? existingDesc.getValue() : ""))) {//$NON-NLS-1$
					if (validateState()) {
						feature = (existingDesc != null) ? wap.getDescriptionType_Value() : wap
								.getUserAttributeType_Description();
						value = newText;
						label = PortletAppEditUI._UI_Description_change;
					} else {
						updateDescriptionText();
					}

					if (feature != null) {
						if (existingDesc == null) {
							JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin()
									.getPortletapplication20Factory();
							existingDesc = waf.createDescriptionType();
							if (currentLang != null) {
								existingDesc.setLang(currentLang);
							}
							existingDesc.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), userAttribute, feature,
									existingDesc);

							EList adapters = existingDesc.eAdapters();
							adapters.add(fAdapter);
						} else {
							if (!(value.length() == 0)) {
								cmd = SetCommand.create(getEditingDomain(), existingDesc, feature,
										value);
							} else {
								cmd = RemoveCommand.create(getEditingDomain(), userAttribute, wap
										.getUserAttributeType_Description(), existingDesc);
							}
						}
					}
				}
			}
		}
		// At most one command is built per focus loss; the cast assumes the created command is an
		// AbstractCommand so its label can name the change on the command stack.
		if (cmd != null) {
			((AbstractCommand) cmd).setLabel(label);
			getEditingDomain().getCommandStack().execute(cmd);
		}
		// Cleared so the next focus loss is handled again.
		fInFocusLost = false;
	}

	/**
	 * Skipped until the controls exist and canRefresh allows it. Enables the fields only when an
	 * attribute is selected, reloads the name and the language area, then the description last so
	 * it reads the language just updated.
	 */
	public void refresh() {
		if (fDescriptionText != null) {
			if (!canRefresh()) {
				return;
			}
			if (portletAPIType == null) {
				portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
			}
			if (portletAPIType.equals("JSR168")) {
				UserAttributeType userAttribute = (UserAttributeType) getSelectedOjectFromMainSection();
				enableWidgets(userAttribute != null);
				updateName();
				updateLangPart10(userAttribute != null);
			} else if (portletAPIType.equals("JSR286")) {
				com.ibm.etools.portal.model.app20.UserAttributeType userAttribute = (com.ibm.etools.portal.model.app20.UserAttributeType) getSelectedOjectFromMainSection();
				enableWidgets(userAttribute != null);
				updateName();
				updateLangPart20(userAttribute != null);
			}
			updateDescriptionText();

		}
	}

	/**
	 * Runs the inherited setup, then creates a fresh adapter and attaches it to the root
	 * application model of the current API type; the contains check avoids registering it twice.
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
		fAdapter = new SimpleTextAdapter(this);
		EList adapters = null;
		if (portletAPIType == null) {
			portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
		}
		if (portletAPIType.equals("JSR168")) {
			adapters = getPortletAppModel().eAdapters();
		} else if (portletAPIType.equals("JSR286")) {
			adapters = getPortletApp20Model().eAdapters();
		}
		if (!adapters.contains(fAdapter)) {
			adapters.add(fAdapter);
		}
	}

	/**
	 * Read-only editors keep their widget state, and disposed widgets are skipped because SWT
	 * rejects calls on them.
	 */
	protected void enableWidgets(boolean enabled) {
		if (!isReadOnly() && (!fDescriptionText.isDisposed() && !fNameText.isDisposed())) {
			fDescriptionText.setEnabled(enabled);
			fNameText.setEnabled(enabled);
		}
	}

	/**
	 * Attaches the adapter to the selected attribute and its name, then copies the name into the
	 * field only when it differs, so an identical value does not reset the text; no selection
	 * clears the field.
	 */
	private void updateName() {
		if (fNameText.isDisposed()) {
			return;
		}
		if (portletAPIType == null) {
			portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
		}
		if (portletAPIType.equals("JSR168")) {
			UserAttributeType customModes = (UserAttributeType) getSelectedOjectFromMainSection();
			if (customModes != null) {
				PortletapplicationUtil.adaptTextAdapter(customModes, fAdapter);
				NameType portletMode = customModes.getName();
				if (portletMode != null) {
					PortletapplicationUtil.adaptTextAdapter(portletMode, fAdapter);
				}
				String value = PortletSectionUtil.convertNull((portletMode != null) ? portletMode
						.getValue() : null);
				if (!value.equals(fNameText.getText())) {
					fNameText.setText(value);
				}
			} else {
				fNameText.setText("");//$NON-NLS-1$
			}
		} else if (portletAPIType.equals("JSR286")) {
			com.ibm.etools.portal.model.app20.UserAttributeType customModes = (com.ibm.etools.portal.model.app20.UserAttributeType) getSelectedOjectFromMainSection();
			if (customModes != null) {
				PortletapplicationUtil20.adaptTextAdapter(customModes, fAdapter);
				com.ibm.etools.portal.model.app20.NameType portletMode = customModes.getName();
				if (portletMode != null) {
					PortletapplicationUtil20.adaptTextAdapter(portletMode, fAdapter);
				}
				String value = PortletSectionUtil.convertNull((portletMode != null) ? portletMode
						.getValue() : null);
				if (!value.equals(fNameText.getText())) {
					fNameText.setText(value);
				}
			} else {
				fNameText.setText("");//$NON-NLS-1$
			}
		}
	}

	/**
	 * Reads the selected language into currentLang, finds the attribute's description for it,
	 * attaches the adapter to the attribute and that description without duplicates, and shows its
	 * value or an empty string.
	 */
	private void updateDescriptionText() {
		if (fDescriptionText.isDisposed()) {
			return;
		}
		if (portletAPIType == null) {
			portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
		}
		if (portletAPIType.equals("JSR168")) {
			UserAttributeType userAttribute = (UserAttributeType) getSelectedOjectFromMainSection();
			if (userAttribute != null) {
				EList adapters = userAttribute.eAdapters();
				if (!adapters.contains(fAdapter)) {
					adapters.add(fAdapter);
				}
				EList descs = userAttribute.getDescription();
				// Without a provider, currentLang keeps its previous value, initially null.
				if (fLangProvider != null) {
					currentLang = fLangProvider.getSelectedLang();
				}
				DescriptionType desc = PortletapplicationUtil.getDescription(descs, currentLang);
				if (desc != null) {
					adapters = desc.eAdapters();
					if (!adapters.contains(fAdapter)) {
						adapters.add(fAdapter);
					}
				}

				// A missing description or missing value is shown as the convertNull result
				// instead of leaving the old text in place.
				String value = PortletSectionUtil.convertNull((desc != null) ? desc.getValue()
						: null);
				if (!value.equals(fDescriptionText.getText())) {
					fDescriptionText.setText(value);
				}

			} else {
				fDescriptionText.setText("");//$NON-NLS-1$
			}
		} else if (portletAPIType.equals("JSR286")) {
			com.ibm.etools.portal.model.app20.UserAttributeType userAttribute = (com.ibm.etools.portal.model.app20.UserAttributeType) getSelectedOjectFromMainSection();
			if (userAttribute != null) {
				EList adapters = userAttribute.eAdapters();
				if (!adapters.contains(fAdapter)) {
					adapters.add(fAdapter);
				}
				EList descs = userAttribute.getDescription();
				if (fLangProvider != null) {
					currentLang = fLangProvider.getSelectedLang();
				}
				com.ibm.etools.portal.model.app20.DescriptionType desc = PortletapplicationUtil20
						.getDescription(descs, currentLang);
				if (desc != null) {
					adapters = desc.eAdapters();
					if (!adapters.contains(fAdapter)) {
						adapters.add(fAdapter);
					}
				}

				String value = PortletSectionUtil.convertNull((desc != null) ? desc.getValue()
						: null);
				if (!value.equals(fDescriptionText.getText())) {
					fDescriptionText.setText(value);
				}

			} else {
				fDescriptionText.setText("");//$NON-NLS-1$
			}
		}
	}

	/**
	 * A language change only needs a full refresh, which re-reads the language and shows that
	 * language's description.
	 */
	protected void handleLangSelected(SelectionEvent event) {
		refresh();
	}

	/**
	 * Replaces the inherited provider that updateDescriptionText reads the selected language from.
	 */
	public void setLangProvider(LanguageProvider provider) {
		fLangProvider = provider;
	}

	/**
	 * Detaches the adapter from the root model and from every user attribute, its name and its
	 * descriptions, because updateName and updateDescriptionText may have attached it to any
	 * attribute selected earlier, not just the current one.
	 */
	public void removeListeners() {
		if (fAdapter != null) {
			if (portletAPIType == null) {
				portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
			}
			if (portletAPIType.equals("JSR168")) {
				PortletAppType portletApp = getPortletAppModel();
				if (portletApp != null) {
					portletApp.eAdapters().remove(fAdapter);
					for (Iterator it = portletApp.getUserAttribute().iterator(); it.hasNext();) {
						UserAttributeType userAttribute = (UserAttributeType) it.next();
						userAttribute.eAdapters().remove(fAdapter);
						NameType name = userAttribute.getName();
						if (name != null) {
							name.eAdapters().remove(fAdapter);
						}
						PortletapplicationUtil.removeAdapters(userAttribute.getDescription(),
								fAdapter);
					}
				}
			} else if (portletAPIType.equals("JSR286")) {
				com.ibm.etools.portal.model.app20.PortletAppType portletApp = getPortletApp20Model();
				if (portletApp != null) {
					portletApp.eAdapters().remove(fAdapter);
					for (Iterator it = portletApp.getUserAttribute().iterator(); it.hasNext();) {
						com.ibm.etools.portal.model.app20.UserAttributeType userAttribute = (com.ibm.etools.portal.model.app20.UserAttributeType) it
								.next();
						userAttribute.eAdapters().remove(fAdapter);
						com.ibm.etools.portal.model.app20.NameType name = userAttribute.getName();
						if (name != null) {
							name.eAdapters().remove(fAdapter);
						}
						PortletapplicationUtil20.removeAdapters(userAttribute.getDescription(),
								fAdapter);
					}
				}
			}
			// After this, setupTextListeners must run again before the adapter is back on the
			// model.
			fAdapter = null;
		}
	}
}
