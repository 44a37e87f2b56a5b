/*
 * Shows and edits the details of the portlet filter that is selected in the main section of a
 * portlet 2.0 application editor: its name, its filter class, and a display name and description
 * for the current language. createCollapsableClient builds the widgets. refresh copies model
 * values into them. When a field loses focus, handleFocusLost writes the edit back as EMF commands
 * on the editing domain's command stack, so each change can be undone. One SimpleTextAdapter is
 * attached to the application model, to each filter shown and to its localized entries, so that
 * model changes reach this section; removeListeners detaches it again. currentLang is re-read from
 * the language provider during updates and decides which localized entry is read and written.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portlet.appedit.dialogs.PortletTypeSelectionUtil;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionWithLang;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Each widget holds a plain copy of a model value, and the model is changed only through commands
 * built from those widget values.
 */
public class Filters_DetailsSection extends PortletSectionWithLang {
	/**
	 * Stored by setResourceBundleManager, which also registers the section's language-change
	 * listener on it.
	 */
	private PortletInfoManager20 fRManager20;

	/**
	 * Set only inside updateDisplayNameText and updateDescriptionText. handleFocusLost then uses
	 * the value last read, so an edit lands in the language that was last shown. When it is null,
	 * new entries are created without a lang attribute.
	 */
	private String currentLang;

	private Text fNameText;
	private Text fFilterClassText;
	private Button fFilterClassButton;
	private Text fDisplayNameText;
	private Text fDescriptionText;
	/**
	 * Created in setupTextListeners, and this one instance is attached to many model objects. The
	 * contains checks before each add keep it from being registered twice on the same object. It
	 * is set back to null by removeListeners.
	 */
	private SimpleTextAdapter fAdapter;

	public Filters_DetailsSection(Composite parent, int style, String aTitle, String formInfo,
			SectionControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
	}

	/**
	 * Stacks three composites with the language area between them. The int max tracks the widest
	 * label, so that all labels get the same width and the fields line up across the composites.
	 */
	protected Composite createCollapsableClient(Composite c) {
		Composite container = getWf().createComposite(c);
		GridLayout gl = new GridLayout();
		gl.verticalSpacing = 0;
		gl.horizontalSpacing = 0;
		container.setLayout(gl);
		GridData data = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(data);

		// Name field
		Composite nameContainer = getWf().createComposite(container);
		GridLayout nameLayout = new GridLayout();
		nameLayout.numColumns = 2;
		nameLayout.verticalSpacing = 7;
		nameLayout.horizontalSpacing = 6;
		nameContainer.setLayout(nameLayout);
		GridData nameData = new GridData(GridData.FILL_BOTH);
		nameContainer.setLayoutData(nameData);

		Label filterNamelabel = getWf().createLabel(nameContainer, PortletAppEditUI._UI_Filter_Name);
		fNameText = getWf().createText(nameContainer, "");
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fNameText.setLayoutData(gd);
		// Gives the label's preferred width, since both hints are SWT.DEFAULT (-1).
		int max = filterNamelabel.computeSize(SWT.DEFAULT, -1).x;
		getWf().paintBordersFor(nameContainer);

		// Filter class field
		Composite classContainer = getWf().createComposite(container);
		GridLayout classLayout = new GridLayout();
		classLayout.numColumns = 3;
		classLayout.verticalSpacing = 7;
		classLayout.horizontalSpacing = 6;
		classContainer.setLayout(classLayout);
		GridData classData = new GridData(GridData.FILL_BOTH);
		classContainer.setLayoutData(classData);
		Label classLabel = null;
		classLabel = getWf().createLabel(classContainer, PortletAppEditUI._UI_Filter_Class);

		fFilterClassText = getWf().createText(classContainer, "", SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fFilterClassText.setLayoutData(gd);
		max = Math.max(classLabel.computeSize(SWT.DEFAULT, -1).x, max);

		// Only a real selection opens the dialog; default selection is ignored.
		fFilterClassButton = getWf().createButton(classContainer, PortletAppEditUI._UI_Browse___, SWT.PUSH);
		fFilterClassButton.setLayoutData(new GridData());
		fFilterClassButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				handleButtonSelected(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
				// Do nothing
			}

		});
		getWf().paintBordersFor(classContainer);

		// Locale specific
		createLangArea20(container, 3);

		// Display Names, Description
		Composite displayContainer = getWf().createComposite(container);
		GridLayout displayLayout = new GridLayout();
		displayLayout.numColumns = 3;
		displayLayout.verticalSpacing = 7;
		displayLayout.horizontalSpacing = 6;
		displayContainer.setLayout(displayLayout);
		GridData displayData = new GridData(GridData.FILL_BOTH);
		displayContainer.setLayoutData(displayData);

		// Display Name field
		Label displayNameLabel = getWf().createLabel(displayContainer, PortletAppEditUI._UI_Display_name);
		fDisplayNameText = getWf().createText(displayContainer, "");
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fDisplayNameText.setLayoutData(gd);
		max = Math.max(displayNameLabel.computeSize(SWT.DEFAULT, -1).x, max);

		// Description field
		Label descLabel = getWf().createLabel(displayContainer, PortletAppEditUI._UI_Description);
		// Keeps the label at the top, beside the first line of the multi-line text.
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		descLabel.setLayoutData(gd);

		fDescriptionText = getWf().createText(displayContainer, "",
				SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_BOTH);
		// Gives the description a minimum of about 40 pixels in height.
		gd.heightHint = 40;
		fDescriptionText.setLayoutData(gd);
		max = Math.max(descLabel.computeSize(SWT.DEFAULT, -1).x, max);

		// Example: if the labels measure 60, 75, 90 and 110 pixels and the language label 80,
		// every label gets widthHint 110.
		max = Math.max(getLangLabelWidth(), max);
		gd = new GridData();
		gd.widthHint = max;
		filterNamelabel.setLayoutData(gd);
		gd = new GridData();
		gd.widthHint = max;
		classLabel.setLayoutData(gd);
		gd = new GridData();
		gd.widthHint = max;
		// In the three-column display composite, the label spans two cells and the text takes the
		// third.
		gd.horizontalSpan = 2;
		displayNameLabel.setLayoutData(gd);
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = max;
		descLabel.setLayoutData(gd);

		// Gives the language label the same width, so it lines up with the other labels.
		setLangLabelWidth20(max);

		// The class field gets no focus listener; its model value changes only through
		// handleButtonSelected.
		addFocusListener(fNameText);
		addFocusListener(fDisplayNameText);
		addFocusListener(fDescriptionText);

		getWf().paintBordersFor(displayContainer);

		return container;
	}

	/**
	 * Validates state first, then opens a type dialog restricted by the pattern
	 * "javax.portlet.Filter.*". On OK, a SetCommand is run only if the chosen name differs from
	 * the current filter class; picking the same class runs no command. The text is resynced
	 * either way. If the dialog cannot be created, the method does nothing.
	 */
	protected void handleButtonSelected(SelectionEvent e) {
		// validate before getting selected object
		if (validateState()) {
			SelectionDialog dialog = PortletTypeSelectionUtil.createTypeSelectionDialog(
					fFilterClassButton.getShell(), PortletAppEditUI._UI_Select_Filter,
					PortletAppEditUI._UI_Choose_a_filter, getProject(), "javax.portlet.Filter.*"); //$NON-NLS-1$
			if (dialog != null) {
				if (dialog.open() == Dialog.OK) {
					FilterType filterType = (FilterType) getSelectedOjectFromMainSection();
					String newClassName = PortletTypeSelectionUtil.getSelectedTypeName(dialog);
					if (newClassName != null
							&& !newClassName.equals(filterType.eGet(PortletSectionUtil
									.getPortletapplication20Package().getFilterType_FilterClass()))) {

						Command cmd = SetCommand.create(getEditingDomain(), filterType,
								PortletSectionUtil.getPortletapplication20Package().getFilterType_FilterClass(),
								newClassName);
						((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Filter_class_change);
						getEditingDomain().getCommandStack().execute(cmd);
					}
					updateFilterClassText();
				}
			}
		}
	}

	/**
	 * Attaches fAdapter to the application model. The contains check stops repeated calls from
	 * registering it twice.
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
		fAdapter = new SimpleTextAdapter(this);
		EList adapters = null;
		adapters = getPortletApp20Model().eAdapters();
		if (!adapters.contains(fAdapter))
			adapters.add(fAdapter);
	}

	/**
	 * fInFocusLost blocks nested runs while this method is working, and it is reset on both exit
	 * paths. Each widget has its own branch: the branch compares the new text with the model
	 * value, null counting as "", and builds a command only when the two differ.
	 */
	protected void handleFocusLost(FocusEvent e) {
		if (fInFocusLost == false) {
			fInFocusLost = true;

			// Set command depending on the source
			EStructuralFeature feature = null;
			String value = null;
			String newText = null;
			Command cmd = null;
			String label = "";

			// With no filter selected there is nothing to write, so the method resets the flag and
			// leaves.
			FilterType filter = (FilterType) getSelectedOjectFromMainSection();

			JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();

			if (filter == null) {
				fInFocusLost = false;
				return;
			}
			if (e.widget == fNameText) {
				String filterName = filter.getFilterName();

				String existingName = filterName;
				// The text is trimmed only once the field no longer has focus. For example, "
				// myFilter " is compared as typed while focused, but as "myFilter" after focus has
				// left.
				newText = ((fNameText.isFocusControl()) ? fNameText.getText() : fNameText.getText().trim());
				if (!newText.equals(PortletSectionUtil.convertNull(existingName != null ? existingName : ""))) {
					// here about to do command, so validate before getting
					// values
					if (validateState()) {
						feature = wap.getFilterType_FilterName();
						value = newText;
						label = PortletAppEditUI._UI_Name_change;
					} else {
						// problem with input, so refresh display
						refresh();
					}
					cmd = null;
					cmd = SetCommand.create(getEditingDomain(), filter, feature, value);
					if (cmd != null) {
						((AbstractCommand) cmd).setLabel(label);
						getEditingDomain().getCommandStack().execute(cmd);
					}
				}
			}
			// A display-name edit needs one of three commands: add a new entry for the language,
			// set the entry's value, or remove the entry.
			if (e.widget == fDisplayNameText) {
				EList names = filter.getDisplayName();
				// Finds the entry for currentLang, or null if that language has none.
				DisplayNameType existingName = PortletapplicationUtil20.getDisplayName(names, currentLang);
				newText = ((fDisplayNameText.isFocusControl()) ? fDisplayNameText.getText() : fDisplayNameText
						.getText().trim());
				if (!newText.equals(PortletSectionUtil.convertNull(existingName != null ? existingName.getValue()
						: ""))) {
					// here about to do command, so validate before getting
					// values
					if (validateState()) {
						// The feature is the entry's value when the entry exists, and the filter's
						// display-name list otherwise. If validation fails, feature stays null, no
						// command is built and the widget is restored.
						feature = existingName != null ? wap.getDisplayNameType_Value() : wap
								.getFilterType_DisplayName();
						value = newText;
						label = PortletAppEditUI._UI_Display_name_change;
					} else {
						// problem with input, so refresh display
						updateDisplayNameText();
					}
					if (feature != null) {
						// Example: with currentLang "fr", no French entry and the input "Journal",
						// a new entry with lang fr and value Journal is added to the list. The
						// adapter is attached so later changes to the entry are seen.
						if (existingName == null) {
							JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin()
									.getPortletapplication20Factory();
							existingName = waf.createDisplayNameType();
							if (currentLang != null)
								existingName.setLang(currentLang);
							existingName.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), filter, feature, existingName);
							EList adapters = existingName.eAdapters();
							adapters.add(fAdapter);
						} else if (value.length() != 0) {
							cmd = SetCommand.create(getEditingDomain(), existingName, feature, value);
						} else {
							cmd = RemoveCommand.create(getEditingDomain(), filter, wap.getFilterType_DisplayName(),
									existingName);
						}
					}
				}
			}
			if (e.widget == fDescriptionText) {
				EList descs = filter.getDescription();
				DescriptionType existingDesc = PortletapplicationUtil20.getDescription(descs, currentLang);
				// Unlike the other fields, the description is compared and stored exactly as
				// typed, with no trimming.
				newText = fDescriptionText.getText();
				if (!newText.equals(PortletSectionUtil.convertNull(existingDesc != null ? existingDesc.getValue()
						: ""))) {
					// here about to do command, so validate before getting
					// values
					if (validateState()) {
						feature = existingDesc != null ? wap.getDescriptionType_Value() : wap
								.getFilterType_Description();
						value = newText;
						label = PortletAppEditUI._UI_Description_change;
					} else {
						// problem with input, so refresh display
						updateDescriptionText();
					}
					if (feature != null) {
						// Same add, set and remove rules as for display names, applied to the
						// description list.
						if (existingDesc == null) {
							JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin()
									.getPortletapplication20Factory();
							existingDesc = waf.createDescriptionType();
							if (currentLang != null)
								existingDesc.setLang(currentLang);
							existingDesc.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), filter, feature, existingDesc);
							EList adapters = existingDesc.eAdapters();
							adapters.add(fAdapter);
						} else if (value.length() != 0) {
							cmd = SetCommand.create(getEditingDomain(), existingDesc, feature, value);
						} else {
							cmd = RemoveCommand.create(getEditingDomain(), filter, wap.getFilterType_Description(),
									existingDesc);
						}
					}
				}
			}
			// Runs the display-name or description command built above, under the label set by its
			// branch.
			if (cmd != null) {
				((AbstractCommand) cmd).setLabel(label);
				getEditingDomain().getCommandStack().execute(cmd);
			}
			fInFocusLost = false;
		}
	}

	/**
	 * Returns early if the widgets are not built yet or canRefresh refuses. Fields are enabled
	 * only while a filter is selected. The language part is updated before display name and
	 * description, which read the selected language.
	 */
	public void refresh() {
		if (fDescriptionText == null || fNameText == null || fFilterClassText == null || fFilterClassText == null)
			return;
		if (!canRefresh()) {
			return;
		}
		FilterType filter = (FilterType) getSelectedOjectFromMainSection();

		enableWidgets(filter != null);

		// general tab
		updateName();
		updateFilterClassText();
		updateLangPart20(filter != null);
		updateDisplayNameText();
		updateDescriptionText();
	}

	/**
	 * In a read-only editor, enablement is left as it is. Disposed widgets are skipped.
	 */
	protected void enableWidgets(boolean enabled) {
		if (!isReadOnly()) {
			if (!fFilterClassButton.isDisposed())
				fFilterClassButton.setEnabled(enabled);
			if (!fFilterClassText.isDisposed())
				fFilterClassText.setEnabled(enabled);
			if (!fDisplayNameText.isDisposed())
				fDisplayNameText.setEnabled(enabled);
			if (!fDescriptionText.isDisposed())
				fDescriptionText.setEnabled(enabled);
			if (!fNameText.isDisposed())
				fNameText.setEnabled(enabled);
		}
	}

	/**
	 * Attaches the adapter to the filter, then copies the filter name into a newly created
	 * NameType and attaches the adapter to that too. The NameType is not added to the model here.
	 * A null name is shown as "".
	 */
	private void updateName() {
		if (fNameText.isDisposed())
			return;
		FilterType filter = (FilterType) getSelectedOjectFromMainSection();
		JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
		if (filter != null) {
			PortletapplicationUtil20.adaptTextAdapter(filter, fAdapter);
			NameType name = waf.createNameType();
			String filterName = filter.getFilterName();
			name.setValue(filterName);

			if (name != null)
				PortletapplicationUtil20.adaptTextAdapter(name, fAdapter);
			String value = PortletSectionUtil.convertNull(name != null ? name.getValue() : null);
			// The field is written only when its text differs from the model, so an unchanged
			// value never rewrites what the user is typing.
			if (!value.equals(fNameText.getText()))
				fNameText.setText(value);
		} else {
			fNameText.setText("");
		}
	}

	/**
	 * Reads the current language from the provider and shows the matching display name, or "" when
	 * there is none. It also ensures the adapter is on the filter and on the entry found.
	 */
	private void updateDisplayNameText() {
		if (fDisplayNameText.isDisposed())
			return;

		FilterType filter = (FilterType) getSelectedOjectFromMainSection();
		if (filter != null) {
			EList adapters = filter.eAdapters();
			if (!adapters.contains(fAdapter))
				adapters.add(fAdapter);
			EList descs = filter.getDisplayName();
			if (fLangProvider != null)
				currentLang = fLangProvider.getSelectedLang();
			DisplayNameType displayName = PortletapplicationUtil20.getDisplayName(descs, currentLang);
			if (displayName != null) {
				adapters = displayName.eAdapters();
				if (!adapters.contains(fAdapter))
					adapters.add(fAdapter);
			}
			String value = PortletSectionUtil.convertNull(displayName != null ? displayName.getValue() : null);
			if (!value.equals(fDisplayNameText.getText()))
				fDisplayNameText.setText(value);
		} else {
			fDisplayNameText.setText("");
		}
	}

	/**
	 * Mirrors updateDisplayNameText for the description list. It also refreshes currentLang.
	 */
	private void updateDescriptionText() {
		if (fDescriptionText.isDisposed())
			return;

		FilterType filter = (FilterType) getSelectedOjectFromMainSection();
		if (filter != null) {
			EList adapters = filter.eAdapters();
			if (!adapters.contains(fAdapter))
				adapters.add(fAdapter);
			EList descs = filter.getDescription();
			if (fLangProvider != null)
				currentLang = fLangProvider.getSelectedLang();
			DescriptionType desc = PortletapplicationUtil20.getDescription(descs, currentLang);
			if (desc != null) {
				adapters = desc.eAdapters();
				if (!adapters.contains(fAdapter))
					adapters.add(fAdapter);
			}
			String value = PortletSectionUtil.convertNull(desc != null ? desc.getValue() : null);
			if (!value.equals(fDescriptionText.getText()))
				fDescriptionText.setText(value);
		} else {
			fDescriptionText.setText("");
		}
	}

	/**
	 * Shows the filter class, with null shown as "". No adapter is attached here.
	 */
	private void updateFilterClassText() {
		if (fFilterClassText.isDisposed())
			return;

		FilterType filter = (FilterType) getSelectedOjectFromMainSection();
		if (filter != null) {
			String className = PortletSectionUtil.convertNull(filter.getFilterClass());

			if (!className.equals(fFilterClassText.getText()))
				fFilterClassText.setText(className);
		} else {
			fFilterClassText.setText("");
		}
	}

	public void setLangProvider(LanguageProvider provider) {
		fLangProvider = provider;
	}

	/**
	 * Registers the language-change listener only for a non-null manager. The language part
	 * receives the manager even when it is null.
	 */
	public void setResourceBundleManager(PortletInfoManager20 manager) {
		fRManager20 = manager;
		if (fRManager20 != null) {
			fRManager20.addListener(getNLChangeListener20());
		}
		setResourceBundleManagerToLangPart(manager);
	}

	/**
	 * Detaches fAdapter from the application model, from every filter in it and from their
	 * display-name and description entries. It then sets fAdapter to null, so a second call does
	 * nothing. If the model is null, the adapter is kept.
	 */
	public void removeListeners() {
		if (fAdapter != null) {
			PortletAppType portletApp = getPortletApp20Model();
			if (portletApp != null) {
				portletApp.eAdapters().remove(fAdapter);
				Iterator it = portletApp.getFilter().iterator();
				while (it.hasNext()) {
					FilterType filter = (FilterType) it.next();
					if (filter == null)
						continue;
					filter.eAdapters().remove(fAdapter);
					PortletapplicationUtil20.removeAdapters(filter.getDisplayName(), fAdapter);
					PortletapplicationUtil20.removeAdapters(filter.getDescription(), fAdapter);
				}
				fAdapter = null;
			}
		}
	}

}
