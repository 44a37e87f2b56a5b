/*
 * An editor section that shows and edits one selected portlet's name, class, display name and
 * description, in either the JSR168 (app10) or the JSR286 (app20) model. The string
 * portletAPIType, read from the artifact edit, picks the model. createCollapsableClient builds the
 * widgets and aligns the labels, so it must run first: every other method dereferences
 * portletAPIType. refresh pulls model values into the widgets through the update methods, which
 * also hook the shared fAdapter onto model objects so the section hears about model changes.
 * handleFocusLost and handleButtonSelected write edits back as EMF commands on the editing
 * domain's command stack, and removeListeners detaches the adapter from the whole portlet
 * application.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.PortletTypeSelectionUtil;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoHandler;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoManager;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionWithLang;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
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
 * This class shows a section to set the following details of a portlet
 * : (a) portlet name (b) portlet class (c) display name and (d)
 * description (e) portlet language.
 */

public class Por_DetailsSection extends PortletSectionWithLang implements PortletInfoHandler {

	/**
	 * Stored by setResourceBundleManager(PortletInfoManager), which also registers the NL change
	 * listener on it; nothing else in this class reads it.
	 */
	private PortletInfoManager fRManager;

	/**
	 * The JSR286 counterpart of fRManager, stored by the PortletInfoManager20 overload.
	 */
	private PortletInfoManager20 fRManager20;

	/**
	 * Language code used to pick which localized display-name and description entry is shown and
	 * edited. It is refreshed from fLangProvider in updateDisplayName and updateDescription, and
	 * keeps its last value when no provider is set. handleFocusLost stamps it on new entries when
	 * it is not null.
	 */
	private String currentLang;

	private Text fPortletNameText;

	/**
	 * Read-only, so the portlet class changes only through the Browse button; updateClassName is
	 * the only writer.
	 */
	private Text fClassNameText;

	/**
	 * Opens the type selection dialog through handleButtonSelected.
	 */
	private Button fClassButton;

	private Text fDisplayNameText;

	/**
	 * Multi-line field. Unlike the name fields, its text is written back untrimmed.
	 */
	private Text fDescriptionText;

	/**
	 * One adapter per section, created in setupTextListeners and attached to the app, the
	 * portlets, and the name, display-name and description objects. Each attach checks contains
	 * first so it is never added twice. It is set to null by removeListeners.
	 */
	private SimpleTextAdapter fAdapter;

	/**
	 * Either "JSR168" or "JSR286" selects the model branch in every method; any other value makes
	 * those branches do nothing.
	 */
	private String portletAPIType;


	/**
	 * Constructs a section for showing portlet details
	 * 
	 * @param parent parent Composite
	 * @param style style for section
	 * @param aTitle title for section
	 * @param formInfo context help id
	 * @param initializer  used to modify behavior of this section.
	 */
	public Por_DetailsSection(Composite parent, int style, String aTitle, String formInfo, SectionControlInitializer initializer) {
		// All construction is inherited; the widgets are built later in createCollapsableClient.
		super(parent, style, aTitle, formInfo, initializer);
	}

	/**
	 * Creates the elements that are contained in this collapsable and adds
	 * it to the client composite parent of this collapsable section.
	 * 
	 * @param c Composite on which to add
	 * @return this area that creates the body of the container
	 */
	protected Composite createCollapsableClient(Composite c) {
		// The portlet type is read before any widget is built because it decides which language
		// area is created further down.
		portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
		Composite container, container0, container1, container3;
		Label portletNamelabel, classLabel, displayNameLabel, descLabel;
		GridLayout gl;
		GridData data, gd;

		// container for the whole page
		container = getWf().createComposite(c);
		// The outer grid has zero spacing so each nested composite's own spacing controls the
		// gaps.
		gl = new GridLayout();
		gl.verticalSpacing = 0;
		gl.horizontalSpacing = 0;
		container.setLayout(gl);
		data = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(data);

		// container for portlet name
		container0 = getWf().createComposite(container);
		gl = new GridLayout();
		// Two columns: the label and the name text.
		gl.numColumns = 2;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container0.setLayout(gl);
		data = new GridData(GridData.FILL_BOTH);
		container0.setLayoutData(data);

		portletNamelabel = getWf().createLabel(container0, PortletAppEditUI._UI_Portlet_name);
		fPortletNameText = getWf().createText(container0, "");//$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fPortletNameText.setLayoutData(gd);
		// max collects the widest preferred label width (-1 is SWT.DEFAULT for both hints) so that
		// all labels can later get one common width.
		int max = portletNamelabel.computeSize(-1, -1).x;
		getWf().paintBordersFor(container0);

		// container for portlet class
		container1 = getWf().createComposite(container);
		gl = new GridLayout();
		// Three columns: the label, the class text and the Browse button.
		gl.numColumns = 3;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container1.setLayout(gl);
		data = new GridData(GridData.FILL_BOTH);
		container1.setLayoutData(data);

		classLabel = getWf().createLabel(container1, PortletAppEditUI._UI_Portlet_class);
		fClassNameText = getWf().createText(container1, "", SWT.SINGLE | SWT.READ_ONLY);//$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fClassNameText.setLayoutData(gd);
		max = Math.max(classLabel.computeSize(-1, -1).x, max);

		fClassButton = getWf().createButton(container1, PortletAppEditUI._UI_Browse___, SWT.PUSH);
		fClassButton.setLayoutData(new GridData());
		// Only a normal selection acts; the default-selection event is ignored.
		fClassButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				handleButtonSelected(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getWf().paintBordersFor(container1);
		// Reads the type again if the first read returned null, before it is dereferenced.
		if (portletAPIType == null) {
			portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
		}
		// The language area sits between the class row and the display-name row, and its variant
		// matches the model version.
		if (portletAPIType.equals("JSR168")) {//$NON-NLS-1$
			createLangArea(container, 3);
		} else if (portletAPIType.equals("JSR286")) {//$NON-NLS-1$
			createLangArea20(container, 3);
		}
		// container for other things
		container3 = getWf().createComposite(container);
		gl = new GridLayout();
		// Three columns: the labels below span two of them and the text takes the third.
		gl.numColumns = 3;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container3.setLayout(gl);
		data = new GridData(GridData.FILL_BOTH);
		container3.setLayoutData(data);

		displayNameLabel = getWf().createLabel(container3, PortletAppEditUI._UI_Display_name);
		fDisplayNameText = getWf().createText(container3, "");//$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fDisplayNameText.setLayoutData(gd);
		max = Math.max(displayNameLabel.computeSize(-1, -1).x, max);

		descLabel = getWf().createLabel(container3, PortletAppEditUI._UI_Description);
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		descLabel.setLayoutData(gd);
		fDescriptionText = getWf().createText(container3, "", SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);//$NON-NLS-1$
		gd = new GridData(GridData.FILL_BOTH);
		// Gives the description box a fixed starting height of 40 pixels instead of a single line.
		gd.heightHint = 40;
		fDescriptionText.setLayoutData(gd);
		max = Math.max(descLabel.computeSize(-1, -1).x, max);

		// The language label is included so that every label in the section shares one width. For
		// example, labels of 60, 80, 95 and 70 pixels with a language label of 100 pixels give
		// every widthHint 100.
		max = Math.max(getLangLabelWidth(), max);

		// Each row lives in its own composite, and separate grids do not share column widths. The
		// same widthHint on each label makes the text fields start at the same x position.
		gd = new GridData();
		gd.widthHint = max;
		portletNamelabel.setLayoutData(gd);

		gd = new GridData();
		gd.widthHint = max;
		classLabel.setLayoutData(gd);

		gd = new GridData();
		gd.widthHint = max;
		gd.horizontalSpan = 2;
		displayNameLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = max;
		descLabel.setLayoutData(gd);
		if (portletAPIType == null) {
			portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
		}
		// Sends the common width back to the language area so its label lines up with the others.
		if (portletAPIType.equals("JSR168")) {//$NON-NLS-1$
			setLangLabelWidth(max);
		} else if (portletAPIType.equals("JSR286")) {//$NON-NLS-1$
			setLangLabelWidth20(max);
		}

		// Only the editable fields get focus listeners; the class text is read-only.
		addFocusListener(fPortletNameText);
		addFocusListener(fDisplayNameText);
		addFocusListener(fDescriptionText);
		getWf().paintBordersFor(container3);

		return container;

	}

	/**
	 * @param e SelectionEvent
	 */
	protected void handleButtonSelected(SelectionEvent e) {
		// When validateState fails, no dialog is opened and nothing changes.
		if (!validateState()) {
			return;
		}
		// The GenericPortlet class name is passed as the base type for the type selection in this
		// project.
		SelectionDialog dialog = PortletTypeSelectionUtil.createTypeSelectionDialog(fClassButton.getShell(), PortletAppEditUI._UI_Select_Portlet, PortletAppEditUI._UI_Choose_a_portlet, getProject(), "javax.portlet.GenericPortlet");//$NON-NLS-1$
		// A null dialog or a cancelled one leaves the model untouched.
		if (dialog == null) {
			return;
		}
		if (dialog.open() != SelectionDialog.OK) {
			return;
		}

		if (portletAPIType.equals("JSR168")) {//$NON-NLS-1$
			// A command is built only when the chosen name differs from the current class, so
			// choosing the same class adds no undo entry.
			PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
			String newClassName = PortletTypeSelectionUtil.getSelectedTypeName(dialog);
			if (newClassName != null)
				if (!newClassName.equals(portletType.eGet(PortletSectionUtil.getPortletapplicationPackage().getPortletType_PortletClass()))) {
					// The change runs through the command stack with a label so that it can be
					// undone like other editor changes.
					Command cmd = SetCommand.create(getEditingDomain(), portletType, PortletSectionUtil.getPortletapplicationPackage().getPortletType_PortletClass(), newClassName);
					((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Portlet_class_change);
					getEditingDomain().getCommandStack().execute(cmd);
				}
		} else if (portletAPIType.equals("JSR286")) {//$NON-NLS-1$
			// Same flow for JSR286, using the app20 package's portlet-class feature.
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
			String newClassName = PortletTypeSelectionUtil.getSelectedTypeName(dialog);
			if (newClassName != null)
				if (newClassName.equals(portletType.eGet(PortletSectionUtil.getPortletapplication20Package().getPortletType_PortletClass())) == false) {
					Command cmd = SetCommand.create(getEditingDomain(), portletType, PortletSectionUtil.getPortletapplication20Package().getPortletType_PortletClass(), newClassName);
					((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Portlet_class_change);
					getEditingDomain().getCommandStack().execute(cmd);
				}
		}
		// Runs even when no command was executed, re-syncing the read-only text with the model.
		updateClassName();

	}

	/**
	 * Setup the text field listeners
	 */
	protected void setupTextListeners() {
		// The superclass listeners are set up first, before this section's adapter is added.
		super.setupTextListeners();

		// Create an adapter for listening to model changes
		fAdapter = new SimpleTextAdapter(this);

		// Add adapter to all model objects that can result in text field
		// changes
		EList adapters = null;
		// The adapter goes on the application model of the matching version; the contains check
		// keeps it from being added twice.
		if (portletAPIType.equals("JSR168")) {//$NON-NLS-1$
			adapters = getPortletAppModel().eAdapters();
		} else if (portletAPIType.equals("JSR286")) {//$NON-NLS-1$
			adapters = getPortletApp20Model().eAdapters();
		}
		if (!adapters.contains(fAdapter)) {
			adapters.add(fAdapter);
		}
	}

	/**
	 * Writes the changed text of the widget that lost focus back to the model
	 * 
	 * @param e focus event of the text field
	 */
	protected void handleFocusLost(FocusEvent e) {
		// Guard flag: a call that arrives while one is already running returns at once. The flag
		// is reset on every exit path, both the early returns and the end of the method.
		if (fInFocusLost) {
			return;
		}
		fInFocusLost = true;

		// Whichever widget branch matches fills in feature, value, label and cmd. One command is
		// executed at the end.
		EStructuralFeature feature = null;
		String value = null;
		String newText = null;
		String label = ""; //$NON-NLS-1$
		Command cmd = null;
		if (portletAPIType.equals("JSR168")) {//$NON-NLS-1$
			JSRPortletPackage wap = PortletSectionUtil.getPortletapplicationPackage();
			PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
			// With no portlet selected there is nothing to write to.
			if (portletType == null) {
				fInFocusLost = false;
				return;
			}

			if (e.widget == fPortletNameText) {
				PortletNameType existingName = portletType.getPortletName();
				// Text is trimmed only when the field no longer has focus. For example, "
				// myPortlet " stays as typed while the field still holds focus, and becomes
				// "myPortlet" once focus has moved away.
				newText = fPortletNameText.isFocusControl() ? fPortletNameText.getText() : fPortletNameText.getText().trim();

				// A missing name counts as an empty value, so an empty field over no name creates
				// no command.
				if (newText.equals(PortletSectionUtil.convertNull(existingName != null ? existingName.getValue() : ""))) { //$NON-NLS-1$
					// unchanged
				} else {
					// If the state is not valid, feature stays null, no command is made, and the
					// field is reset from the model, which discards the edit.
					if (validateState()) {
						// With an existing name element, the feature is its value attribute;
						// otherwise it is the portlet's name reference, and a new element is
						// added.
						feature = existingName != null ? wap.getPortletNameType_Value() : wap.getPortletType_PortletName();
						value = newText;
						label = PortletAppEditUI._UI_Portlet_name_change;
					} else {

						updatePortletName();
					}
					if (feature != null) {
						// A new name element is built with the value, added by an AddCommand, and
						// given the adapter so later changes to it are heard.
						if (existingName == null) {
							JSRPortletFactory waf = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
							existingName = waf.createPortletNameType();
							existingName.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), portletType, feature, existingName);
							PortletapplicationUtil.adaptTextAdapter(existingName, fAdapter);
						} else {
							cmd = SetCommand.create(getEditingDomain(), existingName, feature, value);
						}
					}
				}
			}

			// The display name entry is looked up for currentLang, so each language is edited
			// separately.
			if (e.widget == fDisplayNameText) {
				EList names = portletType.getDisplayName();
				DisplayNameType existingName = PortletapplicationUtil.getDisplayName(names, currentLang);
				newText = fDisplayNameText.isFocusControl() ? fDisplayNameText.getText() : fDisplayNameText.getText().trim();

				// Same unchanged check as the name: a missing entry compares as an empty string.
				if (newText.equals(PortletSectionUtil.convertNull(existingName != null ? existingName.getValue() : ""))) { //$NON-NLS-1$
					// unchanged
				} else {
					if (validateState()) {
						feature = existingName != null ? wap.getDisplayNameType_Value() : wap.getPortletType_DisplayName();
						value = newText;
						label = PortletAppEditUI._UI_Display_name_change;
					} else {

						updateDisplayName();
					}

					if (feature != null) {
						// A new entry gets currentLang only when it is non-null, so without a
						// language it is created with no lang set.
						if (existingName == null) {
							JSRPortletFactory waf = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
							existingName = waf.createDisplayNameType();
							if (currentLang != null) {
								existingName.setLang(currentLang);
							}

							existingName.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), portletType, feature, existingName);
							EList adapters = existingName.eAdapters();
							adapters.add(fAdapter);
						} else if (value.length() != 0) {
							cmd = SetCommand.create(getEditingDomain(), existingName, feature, value);
						} else {
							cmd = RemoveCommand.create(getEditingDomain(), portletType, wap.getPortletType_DisplayName(), existingName);
						}
					}
				}
			}

			// The description follows the display-name rules, also keyed by currentLang.
			if (e.widget == fDescriptionText) {
				EList descs = portletType.getDescription();
				DescriptionType existingDesc = PortletapplicationUtil.getDescription(descs, currentLang);
				// No trimming here, so leading and trailing spaces and newlines in the description
				// are kept.
				newText = fDescriptionText.getText();

				if (newText.equals(PortletSectionUtil.convertNull(existingDesc != null ? existingDesc.getValue() : ""))) { //$NON-NLS-1$
					// unchanged
				} else {
					if (validateState()) {
						feature = existingDesc != null ? wap.getDescriptionType_Value() : wap.getPortletType_Description();
						value = newText;
						label = PortletAppEditUI._UI_Description_change;
					} else {

						updateDescription();
					}
					if (feature != null) {
						// A missing description entry is created, tagged with currentLang when
						// present, added and adapted, as for display names.
						if (existingDesc == null) {
							JSRPortletFactory waf = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
							existingDesc = waf.createDescriptionType();
							if (currentLang != null) {
								existingDesc.setLang(currentLang);
							}

							existingDesc.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), portletType, feature, existingDesc);
							EList adapters = existingDesc.eAdapters();
							adapters.add(fAdapter);
						} else if (value.length() != 0) {
							cmd = SetCommand.create(getEditingDomain(), existingDesc, feature, value);
						} else {
							cmd = RemoveCommand.create(getEditingDomain(), portletType, wap.getPortletType_Description(), existingDesc);
						}
					}
				}
			}
		} else if (portletAPIType.equals("JSR286")) {//$NON-NLS-1$
			// The JSR286 branch repeats the same three cases with the app20 package, factory and
			// util classes.
			JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
			if (portletType == null) {
				fInFocusLost = false;
				return;
			}

			// Portlet name for app20: set the existing element's value, or add a new element when
			// none exists.
			if (e.widget == fPortletNameText) {
				com.ibm.etools.portal.model.app20.PortletNameType existingName = portletType.getPortletName();
				newText = fPortletNameText.isFocusControl() ? fPortletNameText.getText() : fPortletNameText.getText().trim();
				if (newText.equals(PortletSectionUtil.convertNull(existingName != null ? existingName.getValue() : ""))) { //$NON-NLS-1$
					// unchanged
				} else {
					if (validateState()) {
						feature = existingName != null ? wap.getPortletNameType_Value() : wap.getPortletType_PortletName();
						value = newText;
						label = PortletAppEditUI._UI_Portlet_name_change;
					} else {

						updatePortletName();
					}
					if (feature != null) {
						if (existingName == null) {
							JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
							existingName = waf.createPortletNameType();
							existingName.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), portletType, feature, existingName);
							PortletapplicationUtil20.adaptTextAdapter(existingName, fAdapter);
						} else {
							cmd = SetCommand.create(getEditingDomain(), existingName, feature, value);
						}
					}
				}
			}

			// Display name for app20, looked up by currentLang, with the same add, set or remove
			// choice.
			if (e.widget == fDisplayNameText) {
				EList names = portletType.getDisplayName();
				com.ibm.etools.portal.model.app20.DisplayNameType existingName = PortletapplicationUtil20.getDisplayName(names, currentLang);
				newText = fDisplayNameText.isFocusControl() ? fDisplayNameText.getText() : fDisplayNameText.getText().trim();
				if (newText.equals(PortletSectionUtil.convertNull(existingName != null ? existingName.getValue() : ""))) { //$NON-NLS-1$
					// unchanged
				} else {
					if (validateState()) {
						feature = existingName != null ? wap.getDisplayNameType_Value() : wap.getPortletType_DisplayName();
						value = newText;
						label = PortletAppEditUI._UI_Display_name_change;
					} else {

						updateDisplayName();
					}

					if (feature != null) {
						if (existingName == null) {
							JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
							existingName = waf.createDisplayNameType();
							if (currentLang != null) {
								existingName.setLang(currentLang);
							}
							existingName.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), portletType, feature, existingName);
							EList adapters = existingName.eAdapters();
							adapters.add(fAdapter);
						} else if (value.length() != 0) {
							cmd = SetCommand.create(getEditingDomain(), existingName, feature, value);
						} else {
							cmd = RemoveCommand.create(getEditingDomain(), portletType, wap.getPortletType_DisplayName(), existingName);
						}
					}
				}
			}

			// Description for app20, kept untrimmed, with the same add, set or remove choice.
			if (e.widget == fDescriptionText) {
				EList descs = portletType.getDescription();
				com.ibm.etools.portal.model.app20.DescriptionType existingDesc = PortletapplicationUtil20.getDescription(descs, currentLang);
				newText = fDescriptionText.getText();
				if (newText.equals(PortletSectionUtil.convertNull(existingDesc != null ? existingDesc.getValue() : ""))) { //$NON-NLS-1$
					// unchanged
				} else {
					if (validateState()) {
						feature = existingDesc != null ? wap.getDescriptionType_Value() : wap.getPortletType_Description();
						value = newText;
						label = PortletAppEditUI._UI_Description_change;
					} else {

						updateDescription();
					}
					if (feature != null) {
						if (existingDesc == null) {
							JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
							existingDesc = waf.createDescriptionType();
							if (currentLang != null) {
								existingDesc.setLang(currentLang);
							}
							existingDesc.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), portletType, feature, existingDesc);
							EList adapters = existingDesc.eAdapters();
							adapters.add(fAdapter);
						} else if (value.length() != 0) {
							cmd = SetCommand.create(getEditingDomain(), existingDesc, feature, value);
						} else {
							cmd = RemoveCommand.create(getEditingDomain(), portletType, wap.getPortletType_Description(), existingDesc);
						}
					}
				}
			}

		}
		// cmd is null when the text is unchanged, the state is not valid, or the event came from
		// no handled widget; otherwise it runs with the label of the matching branch.
		if (cmd != null) {
			((AbstractCommand) cmd).setLabel(label);
			getEditingDomain().getCommandStack().execute(cmd);
		}
		// Clears the guard so the next focus loss is handled.
		fInFocusLost = false;

	}

	/**
	 * Refresh the widgets in this section
	 */
	public void refresh() {
		// Before createCollapsableClient the widgets are null, so a refresh at that point does
		// nothing.
		if (fDisplayNameText == null || fClassNameText == null || fDescriptionText == null || fPortletNameText == null) {
			return;
		}
		if (!canRefresh()) {
			return;
		}
		if (portletAPIType.equals("JSR168")) {//$NON-NLS-1$
			PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
			// Widgets are enabled only while a portlet is selected in the main section.
			enableWidgets(portletType != null);
			updatePortletName();
			updateClassName();
			updateLangPart10(portletType != null);
		} else if (portletAPIType.equals("JSR286")) {//$NON-NLS-1$
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
			enableWidgets(portletType != null);
			updatePortletName();
			updateClassName();
			updateLangPart20(portletType != null);
		}
		// Runs for both versions after the language part is updated; each method reads the
		// selected language itself.
		updateDisplayName();
		updateDescription();
	}

	/**
	 * In read-only mode the enabled state is left as it is. Each widget is skipped if it has
	 * already been disposed.
	 */
	protected void enableWidgets(boolean enabled) {
		if (!isReadOnly()) {
			if (!fClassButton.isDisposed()) {
				fClassButton.setEnabled(enabled);
			}
			if (!fClassNameText.isDisposed()) {
				fClassNameText.setEnabled(enabled);
			}
			if (!fDisplayNameText.isDisposed()) {
				fDisplayNameText.setEnabled(enabled);
			}
			if (!fDescriptionText.isDisposed()) {
				fDescriptionText.setEnabled(enabled);
			}
			if (!fPortletNameText.isDisposed()) {
				fPortletNameText.setEnabled(enabled);
			}
		}
	}

	/**
	 * Besides filling the field, it hooks fAdapter onto the selected portlet and its name element
	 * through adaptTextAdapter, so model edits made elsewhere update this field.
	 */
	private void updatePortletName() {
		if (fPortletNameText.isDisposed()) {
			return;
		}
		String value;
		if (portletAPIType.equals("JSR168")) {//$NON-NLS-1$
			PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
			if (portletType != null) {
				PortletapplicationUtil.adaptTextAdapter(portletType, fAdapter);
				PortletNameType portletName = portletType.getPortletName();

				if (portletName != null) {
					PortletapplicationUtil.adaptTextAdapter(portletName, fAdapter);
				}

				// A missing name element or value shows as empty text through convertNull.
				value = PortletSectionUtil.convertNull(portletName != null ? portletName.getValue() : null);
				// The text is set only when it differs, which avoids resetting the field to the
				// text it already shows.
				if (!value.equals(fPortletNameText.getText())) {
					fPortletNameText.setText(value);
				}
			} else {

				// With no selection the field is cleared.
				fPortletNameText.setText("");//$NON-NLS-1$
			}
		} else if (portletAPIType.equals("JSR286")) {//$NON-NLS-1$
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
			if (portletType != null) {
				PortletapplicationUtil20.adaptTextAdapter(portletType, fAdapter);
				com.ibm.etools.portal.model.app20.PortletNameType portletName = portletType.getPortletName();
				if (portletName != null) {
					PortletapplicationUtil20.adaptTextAdapter(portletName, fAdapter);
				}
				value = PortletSectionUtil.convertNull(portletName != null ? portletName.getValue() : null);
				if (!value.equals(fPortletNameText.getText())) {
					fPortletNameText.setText(value);
				}
			} else {
				fPortletNameText.setText("");//$NON-NLS-1$
			}
		}
	}

	/**
	 * Also refreshes currentLang from the language provider, so the entry that handleFocusLost
	 * later edits is the one shown here.
	 */
	private void updateDisplayName() {
		if (fDisplayNameText.isDisposed()) {
			return;
		}
		String value;
		if (portletAPIType.equals("JSR168")) {//$NON-NLS-1$
			PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
			if (portletType != null) {
				// Make sure adapter is hooked up to this model
				EList adapters = portletType.eAdapters();
				if (!adapters.contains(fAdapter)) {
					adapters.add(fAdapter);
				}
				EList names = portletType.getDisplayName();
				// Without a provider, currentLang keeps its previous value.
				if (fLangProvider != null) {
					currentLang = fLangProvider.getSelectedLang();
				}

				// The adapter is added to the found entry only, so other-language entries are
				// heard only once they are shown.
				DisplayNameType newDisplayName = PortletapplicationUtil.getDisplayName(names, currentLang);
				if (newDisplayName != null) {
					// Make sure we're notified of changes
					adapters = newDisplayName.eAdapters();
					if (!adapters.contains(fAdapter)) {
						adapters.add(fAdapter);
					}
				}

				// No entry for the language shows as empty text.
				value = PortletSectionUtil.convertNull(newDisplayName != null ? newDisplayName.getValue() : null);
				if (!value.equals(fDisplayNameText.getText())) {
					fDisplayNameText.setText(value);
				}
			} else {
				fDisplayNameText.setText("");//$NON-NLS-1$
			}
		} else if (portletAPIType.equals("JSR286")) {//$NON-NLS-1$
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
			if (portletType != null) {
				// Make sure adapter is hooked up to this model
				EList adapters = portletType.eAdapters();
				if (!adapters.contains(fAdapter)) {
					adapters.add(fAdapter);
				}
				EList names = portletType.getDisplayName();
				if (fLangProvider != null) {
					currentLang = fLangProvider.getSelectedLang();
				}

				com.ibm.etools.portal.model.app20.DisplayNameType newDisplayName = PortletapplicationUtil20.getDisplayName(names, currentLang);
				if (newDisplayName != null) {
					// Make sure we're notified of changes
					adapters = newDisplayName.eAdapters();
					if (!adapters.contains(fAdapter)) {
						adapters.add(fAdapter);
					}
				}
				value = PortletSectionUtil.convertNull(newDisplayName != null ? newDisplayName.getValue() : null);
				if (!value.equals(fDisplayNameText.getText())) {
					fDisplayNameText.setText(value);
				}
			} else {
				fDisplayNameText.setText("");//$NON-NLS-1$
			}
		}

	}

	/**
	 * Mirrors updateDisplayName for the description list, including the update of currentLang and
	 * the adapter hooks.
	 */
	private void updateDescription() {
		if (fDescriptionText.isDisposed()) {
			return;
		}
		String value;
		if (portletAPIType.equals("JSR168")) {//$NON-NLS-1$
			PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
			if (portletType != null) {
				// Make sure adapter is hooked up to this model
				EList adapters = portletType.eAdapters();
				if (!adapters.contains(fAdapter)) {
					adapters.add(fAdapter);
				}
				EList descs = portletType.getDescription();
				if (fLangProvider != null) {
					currentLang = fLangProvider.getSelectedLang();
				}

				// The entry is picked by currentLang just as for display names.
				DescriptionType newDescription = PortletapplicationUtil.getDescription(descs, currentLang);
				if (newDescription != null) {
					// Make sure we're notified of changes
					adapters = newDescription.eAdapters();
					if (!adapters.contains(fAdapter)) {
						adapters.add(fAdapter);
					}
				}
				value = PortletSectionUtil.convertNull(newDescription != null ? newDescription.getValue() : null);
				if (!value.equals(fDescriptionText.getText())) {
					fDescriptionText.setText(value);
				}
			} else {
				fDescriptionText.setText("");//$NON-NLS-1$
			}
		} else if (portletAPIType.equals("JSR286")) {//$NON-NLS-1$
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
			if (portletType != null) {
				// Make sure adapter is hooked up to this model
				EList adapters = portletType.eAdapters();
				if (!adapters.contains(fAdapter)) {
					adapters.add(fAdapter);
				}
				EList descs = portletType.getDescription();
				if (fLangProvider != null) {
					currentLang = fLangProvider.getSelectedLang();
				}

				com.ibm.etools.portal.model.app20.DescriptionType newDescription = PortletapplicationUtil20.getDescription(descs, currentLang);
				if (newDescription != null) {
					// Make sure we're notified of changes
					adapters = newDescription.eAdapters();
					if (!adapters.contains(fAdapter)) {
						adapters.add(fAdapter);
					}
				}
				value = PortletSectionUtil.convertNull(newDescription != null ? newDescription.getValue() : null);
				if (!value.equals(fDescriptionText.getText())) {
					fDescriptionText.setText(value);
				}
			} else {
				fDescriptionText.setText("");//$NON-NLS-1$
			}
		}
	}

	/**
	 * Only copies the class from the model; it attaches no adapter, so callers such as refresh and
	 * handleButtonSelected re-sync it.
	 */
	private void updateClassName() {
		if (fClassNameText.isDisposed()) {
			return;
		}
		String className;
		if (portletAPIType.equals("JSR168")) {//$NON-NLS-1$
			PortletType portletType = (PortletType) getSelectedOjectFromMainSection();

			if (portletType != null) {
				// A null class shows as empty text through convertNull.
				className = PortletSectionUtil.convertNull(portletType.getPortletClass());
				if (!className.equals(fClassNameText.getText())) {
					fClassNameText.setText(className);
				}
			} else {
				fClassNameText.setText("");//$NON-NLS-1$
			}
		} else if (portletAPIType.equals("JSR286")) {//$NON-NLS-1$
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
			if (portletType != null) {
				className = PortletSectionUtil.convertNull(portletType.getPortletClass());
				if (!className.equals(fClassNameText.getText())) {
					fClassNameText.setText(className);
				}
			} else {
				fClassNameText.setText("");//$NON-NLS-1$
			}
		}
	}

	/**
	 * The provider is read on each display-name and description update to get the selected
	 * language.
	 */
	public void setLangProvider(LanguageProvider provider) {
		fLangProvider = provider;
	}

	/**
	 * @see PortletInfoHandler#setResourceBundleManager(PortletInfoManager)
	 */
	public void setResourceBundleManager(PortletInfoManager manager) {
		// A null manager skips the listener, but it is still passed on to the language part.
		fRManager = manager;
		if (fRManager != null) {
			fRManager.addListener(getNLChangeListener());
		}
		setResourceBundleManagerToLangPart(manager);
	}

	/**
	 * @see PortletInfoHandler#setResourceBundleManager(PortletInfoManager20)
	 */
	public void setResourceBundleManager(PortletInfoManager20 manager) {
		// The JSR286 overload has the same steps, with the app20 manager and listener.
		fRManager20 = manager;
		if (fRManager20 != null) {
			fRManager20.addListener(getNLChangeListener20());
		}
		setResourceBundleManagerToLangPart(manager);
	}


	/**
	 * Detaches the current adapter from the app, each portlet, its name element, and every
	 * display-name and description entry. Setting the field to null makes a second call do
	 * nothing.
	 */
	public void removeListeners() {
		if (fAdapter != null) {
			if (portletAPIType.equals("JSR168")) {//$NON-NLS-1$
				PortletAppType portletApp = getPortletAppModel();

				if (portletApp != null) {

					// The application itself is detached first, then every portlet below it,
					// whether or not it was ever shown.
					portletApp.eAdapters().remove(fAdapter);

					Iterator it = portletApp.getPortlet().iterator();

					while (it.hasNext()) {
						PortletType portlet = (PortletType) it.next();

						portlet.eAdapters().remove(fAdapter);

						PortletNameType portletName = portlet.getPortletName();
						if (portletName != null) {
							portletName.eAdapters().remove(fAdapter);
						}

						// Entries added earlier by handleFocusLost carry the adapter too, so whole
						// lists are cleared rather than only the shown language.
						PortletapplicationUtil.removeAdapters(portlet.getDisplayName(), fAdapter);

						PortletapplicationUtil.removeAdapters(portlet.getDescription(), fAdapter);
					}
				}
			} else if (portletAPIType.equals("JSR286")) {//$NON-NLS-1$
				com.ibm.etools.portal.model.app20.PortletAppType portletApp = getPortletApp20Model();
				if (portletApp != null) {
					portletApp.eAdapters().remove(fAdapter);
					Iterator it = portletApp.getPortlet().iterator();
					while (it.hasNext()) {
						com.ibm.etools.portal.model.app20.PortletType portlet = (com.ibm.etools.portal.model.app20.PortletType) it.next();
						portlet.eAdapters().remove(fAdapter);
						com.ibm.etools.portal.model.app20.PortletNameType portletName = portlet.getPortletName();
						if (portletName != null) {
							portletName.eAdapters().remove(fAdapter);
						}
						PortletapplicationUtil20.removeAdapters(portlet.getDisplayName(), fAdapter);
						PortletapplicationUtil20.removeAdapters(portlet.getDescription(), fAdapter);
					}
				}
			}

			// After this the adapter stays null until setupTextListeners creates a new one.
			fAdapter = null;
		}
	}
}
