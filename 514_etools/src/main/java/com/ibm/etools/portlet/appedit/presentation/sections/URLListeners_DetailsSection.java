/*
 * Edits the listener that is selected in a companion main section: its class name, and a display
 * name and description for the language picked in the language area. Changes to the class come
 * from a type-selection dialog. Display-name and description text is committed when its field
 * loses focus. Every change runs as an EMF command on the editing domain's command stack, so it
 * can be undone. A SimpleTextAdapter is attached to the portlet application, the selected listener
 * and its per-language entries, and removeListeners detaches it again.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.ListenerType;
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

public class URLListeners_DetailsSection extends PortletSectionWithLang {

	private PortletInfoManager20 fRManager20;

	/**
	 * Language code of the display-name and description entries being edited. It is refreshed from
	 * fLangProvider by the update methods and stays null when no provider is set; handleFocusLost
	 * uses the last value read.
	 */
	private String currentLang;

	// widgets
	private Text fListenerClassText;

	private Button fListenerClassButton;

	private Text fDisplayNameText;

	private Text fDescriptionText;

	// listener
	private SimpleTextAdapter fAdapter;


	public URLListeners_DetailsSection(Composite parent, int style, String aTitle, String formInfo, SectionControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
	}

	/**
	 * Builds three stacked areas: class text and Browse button, the language area, then display
	 * name and description. While building, textSize collects the widest label, including the
	 * language label. It is then applied as widthHint to every label so the fields in all areas
	 * line up.
	 */
	protected Composite createCollapsableClient(Composite c) {
		Composite container = getWf().createComposite(c);
		GridLayout gl;
		GridData data;
		int textSize = -1;
		gl = new GridLayout();
		gl.verticalSpacing = 0;
		gl.horizontalSpacing = 0;		
		container.setLayout(gl);
		data = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(data);
		
		Composite container1 = getWf().createComposite(container);
		gl = new GridLayout();
		gl.numColumns = 3;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container1.setLayout(gl);
		data = new GridData(GridData.FILL_BOTH);
		container1.setLayoutData(data);
		Label classLabel = getWf().createLabel(container1, PortletAppEditUI._UI_URLListener_Class);
		fListenerClassText = getWf().createText(container1, "", SWT.SINGLE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fListenerClassText.setLayoutData(gd);
		// -1 is SWT.DEFAULT, so this is the label's preferred width.
		textSize = Math.max(classLabel.computeSize(-1, -1).x, textSize);

		fListenerClassButton = getWf().createButton(container1, PortletAppEditUI._UI_Browse___, SWT.PUSH);
		fListenerClassButton.setLayoutData(new GridData());
		fListenerClassButton.addSelectionListener(new SelectionListener() {
			public void	widgetSelected(SelectionEvent event) {
				handleButtonSelected(event);
			}
			public void	widgetDefaultSelected(SelectionEvent event) {
			}

		});

		getWf().paintBordersFor(container1);
		
		
		createLangArea20(container, 3);

		Composite container3 = getWf().createComposite(container);
		gl = new GridLayout();
		gl.numColumns = 3;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container3.setLayout(gl);
		data = new GridData(GridData.FILL_BOTH);
		container3.setLayoutData(data);

		Label displayNameLabel = getWf().createLabel(container3, PortletAppEditUI._UI_Display_name);
		fDisplayNameText = getWf().createText(container3, "");
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fDisplayNameText.setLayoutData(gd);
		textSize = Math.max(displayNameLabel.computeSize(-1, -1).x, textSize);

		Label descLabel = getWf().createLabel(container3, PortletAppEditUI._UI_Description);
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		descLabel.setLayoutData(gd);
		fDescriptionText = getWf().createText(container3, "", SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 40;
		fDescriptionText.setLayoutData(gd);
		textSize = Math.max(descLabel.computeSize(-1, -1).x, textSize);
		textSize = Math.max(getLangLabelWidth(), textSize);
		gd = new GridData();
		gd.widthHint = textSize;
		classLabel.setLayoutData(gd);
		gd = new GridData();
		gd.widthHint = textSize;
		gd.horizontalSpan = 2;
		displayNameLabel.setLayoutData(gd);
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = textSize;
		descLabel.setLayoutData(gd);
		setLangLabelWidth20(textSize);

		// Only the display-name and description fields commit on focus loss; the class text
		// changes only through the Browse dialog.
		addFocusListener(fDisplayNameText);
		addFocusListener(fDescriptionText);

		getWf().paintBordersFor(container3);
		getWf().paintBordersFor(container);
		return container;
	}

	/**
	 * Writes the class name picked in the dialog into the selected listener. It does nothing if
	 * the model can't be edited or the dialog is cancelled.
	 */
	protected void handleButtonSelected(SelectionEvent e){
		if (!validateState()) {
			return;
		}
		// The dialog is built for the project and the javax.portlet.PortletURLGenerationListener
		// type name.
		SelectionDialog dialog = PortletTypeSelectionUtil.createTypeSelectionDialog(fListenerClassButton.getShell(), PortletAppEditUI._UI_Select_URLListener, PortletAppEditUI._UI_Choose_a_URLListener, getProject(), "javax.portlet.PortletURLGenerationListener");
		if (dialog == null || dialog.open() != SelectionDialog.OK)
			return;
		
		ListenerType listenerType = (ListenerType) getSelectedOjectFromMainSection();
		String newClassName = PortletTypeSelectionUtil.getSelectedTypeName(dialog);
		// A command runs only when the chosen name differs from the stored class, so choosing the
		// same class leaves no empty undo step.
		if (newClassName != null &&
			!newClassName.equals(listenerType.eGet(PortletSectionUtil.getPortletapplication20Package().getListenerType_ListenerClass()))) {
			Command cmd = SetCommand.create(getEditingDomain(), listenerType, PortletSectionUtil.getPortletapplication20Package().getListenerType_ListenerClass(), newClassName);
			((org.eclipse.emf.common.command.AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_URLListener_class_change);
			getEditingDomain().getCommandStack().execute(cmd);
		}
		updateListenerClassText();
	}

	/**
	 * Attaches the shared adapter to the portlet application model, after whatever the superclass
	 * registers.
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
		// create and register a listener on the EObject structure...
		fAdapter = new SimpleTextAdapter(this);
		EList adapters = null;
		adapters = getPortletApp20Model().eAdapters();
		if (!adapters.contains(fAdapter)) {
			adapters.add(fAdapter);
		}
	}



	/**
	 * Turns an edit of a display-name or description field into a single add, set or remove
	 * command. fInFocusLost blocks re-entry while the command runs. If validateState fails, the
	 * field is reset from the model and feature stays null, so no command is made.
	 */
	protected void handleFocusLost(FocusEvent e) {
		if (!fInFocusLost) {
			fInFocusLost = true;
			EStructuralFeature feature = null;
			String value = null;
			String newText = null;
			Command cmd = null;
			String label = "";
			
			ListenerType listener = (ListenerType) getSelectedOjectFromMainSection();
			JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();

			if (listener == null) {
				fInFocusLost = false;
				return;
			}

			if (e.widget == fDisplayNameText) {
				EList names = listener.getDisplayName();
				DisplayNameType existingName = PortletapplicationUtil20.getDisplayName(names, currentLang);
				// Leading and trailing blanks are trimmed only when focus has really left the
				// field.
				newText = fDisplayNameText.isFocusControl() ? fDisplayNameText.getText() : fDisplayNameText.getText().trim();
				if (!newText.equals(PortletSectionUtil.convertNull(existingName != null ? existingName.getValue() : ""))) {
					if (validateState()) {
						feature =  existingName != null ? wap.getDisplayNameType_Value() : wap.getListenerType_DisplayName();
						value = newText;
						label = PortletAppEditUI._UI_Display_name_change;
					} else {
						updateDisplayNameText();
					}
					if (feature != null) {
						// No entry exists for this language yet. For example, typing "Foo" with
						// currentLang "de" adds a new entry with lang "de" and value "Foo" to the
						// listener's display names, and the adapter is attached so later changes
						// are seen.
						if (existingName == null) {
							JSRPortlet20Factory waf = (JSRPortlet20Factory) PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
							existingName = waf.createDisplayNameType();
							if (currentLang != null) {
								existingName.setLang(currentLang);
							}
							existingName.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), listener, feature, existingName);
							EList adapters = existingName.eAdapters();
							adapters.add(fAdapter);
						} else if (value.length() != 0) {
							cmd = SetCommand.create(getEditingDomain(), existingName, feature, value);
						} else {
							cmd = RemoveCommand.create(getEditingDomain(), listener, wap.getListenerType_DisplayName(), existingName);
						}
					}
				}
			}
			// Same three cases as the display name, applied to the description list. The
			// description text is used untrimmed.
			if (e.widget == fDescriptionText) {
				EList descs = listener.getDescription();
				DescriptionType existingDesc = (DescriptionType) PortletapplicationUtil20.getDescription(descs, currentLang);
				newText = fDescriptionText.getText();
				if (!newText.equals(PortletSectionUtil.convertNull((existingDesc != null ? existingDesc.getValue() : "")))) {
					if (validateState()) {
						 feature = existingDesc != null ? wap.getDescriptionType_Value() : wap.getListenerType_Description();
						value = newText;
						label = PortletAppEditUI._UI_Description_change;
					} else {
						updateDescriptionText();
					}
					if (feature != null) {
						if (existingDesc == null) {
							JSRPortlet20Factory waf = (JSRPortlet20Factory) PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
							existingDesc = waf.createDescriptionType();
							if (currentLang != null) {
								existingDesc.setLang(currentLang);
							}
							existingDesc.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), listener, feature, existingDesc);
							EList adapters = existingDesc.eAdapters();
							adapters.add(fAdapter);
						} else if (value.length() != 0) {
							cmd = SetCommand.create(getEditingDomain(), existingDesc, feature, value);
						} else {
							cmd = RemoveCommand.create(getEditingDomain(), listener, wap.getListenerType_Description(), existingDesc);
						}
					}
				}
			}
			// label is set wherever a command is built, because both happen only after
			// validateState passes.
			if (cmd != null) {
				((org.eclipse.emf.common.command.AbstractCommand)cmd).setLabel(label);
				getEditingDomain().getCommandStack().execute(cmd);
			}
			fInFocusLost = false;
		}
	}
	/**
	 * Returns early while the widgets haven't been created. Otherwise it enables the fields only
	 * when a listener is selected and reloads every field from that listener.
	 */
	public void	refresh() {
		if (fDescriptionText == null || fListenerClassText == null ||
			fListenerClassText == null) {
			return;
		}
		if (!canRefresh()) {
			return;
		}

		ListenerType listener = (ListenerType) getSelectedOjectFromMainSection();
		enableWidgets(listener != null);
		updateListenerClassText();
		updateLangPart20(listener != null);
		updateDisplayNameText();
		updateDescriptionText();
	}

	/**
	 * In read-only mode the enabled state is left untouched.
	 */
	protected void enableWidgets(boolean enabled) {
		if (!isReadOnly()) {
			if (!fListenerClassButton.isDisposed()) {
				fListenerClassButton.setEnabled(enabled);
			}
			if (!fListenerClassText.isDisposed()) {
				fListenerClassText.setEnabled(enabled);
			}
			if (!fDisplayNameText.isDisposed()) {
				fDisplayNameText.setEnabled(enabled);
			}
			if (!fDescriptionText.isDisposed()) {
				fDescriptionText.setEnabled(enabled);
			}
		}
	}

	/**
	 * Shows the display name for the current language and makes sure the adapter watches both the
	 * listener and that entry. It also refreshes currentLang, which handleFocusLost relies on.
	 */
	private void updateDisplayNameText() {
		if (fDisplayNameText.isDisposed()) {
			return;
		}
		ListenerType listener = (ListenerType) getSelectedOjectFromMainSection();
		if (listener != null) {
			EList adapters = listener.eAdapters();
			if (!adapters.contains(fAdapter)) {
				adapters.add(fAdapter);
			}
			EList descs = listener.getDisplayName();
			if (this.fLangProvider != null)
				this.currentLang = this.fLangProvider.getSelectedLang();
			DisplayNameType displayName = (DisplayNameType) PortletapplicationUtil20.getDisplayName(descs, this.currentLang);
			if (displayName != null) {
				adapters = displayName.eAdapters();
				if (!adapters.contains(fAdapter)) {
					adapters.add(fAdapter);
				}
			}
			String value = PortletSectionUtil.convertNull(displayName != null ? displayName.getValue() : null);
			// setText runs only when the text differs, so an unchanged field isn't rewritten.
			if (!value.equals(fDisplayNameText.getText())) {
				fDisplayNameText.setText(value);
			}
		} else {
			fDisplayNameText.setText("");
		}
	}

	/**
	 * Works like updateDisplayNameText, but for the description list.
	 */
	private void updateDescriptionText() {
		if (fDescriptionText.isDisposed()) {
			return;
		}
		ListenerType listener = (ListenerType) getSelectedOjectFromMainSection();
		if (listener != null) {
			EList adapters = listener.eAdapters();
			if (!adapters.contains(fAdapter)) {
				adapters.add(fAdapter);
			}
			EList descs = listener.getDescription();
			if (this.fLangProvider != null)
				this.currentLang = this.fLangProvider.getSelectedLang();
			DescriptionType desc = (DescriptionType) PortletapplicationUtil20.getDescription(descs, this.currentLang);
			if (desc != null) {
				adapters = desc.eAdapters();
				if (!adapters.contains(fAdapter)) {
					adapters.add(fAdapter);
				}
			}
			String value = PortletSectionUtil.convertNull(desc != null ? desc.getValue() : null);
			if (!value.equals(fDescriptionText.getText())) {
				fDescriptionText.setText(value);
			}
		} else {
			fDescriptionText.setText("");
		}
	}

	private void updateListenerClassText() {
		if (fListenerClassText.isDisposed()) {
			return;
		}
		ListenerType listener = (ListenerType) getSelectedOjectFromMainSection();
		if (listener != null) {
			String className = PortletSectionUtil.convertNull(listener.getListenerClass());
			if (!className.equals(fListenerClassText.getText())) {
				fListenerClassText.setText(className);
			}
		} else {
			fListenerClassText.setText("");
		}
	}

	public void setLangProvider(LanguageProvider provider) {
		fLangProvider = provider;
	}
	
	/**
	 * Registers the NL change listener only for a non-null manager. The manager is passed to the
	 * language part either way.
	 */
	public void setResourceBundleManager(PortletInfoManager20 aManager) {
		fRManager20 = aManager;
		if(fRManager20 != null)
			fRManager20.addListener(getNLChangeListener20());
		setResourceBundleManagerToLangPart(aManager);
	}
	
	/**
	 * Detaches the shared adapter from the application, from every listener, and from their
	 * display-name and description entries. fAdapter is then cleared, so a second call does
	 * nothing. If there is no model, fAdapter is kept.
	 */
	public void removeListeners() {
		if (fAdapter != null) {
			PortletAppType portletApp = getPortletApp20Model();
			if (portletApp != null) {
				portletApp.eAdapters().remove(fAdapter);
				Iterator it = portletApp.getListener().iterator();
				while (it.hasNext()) {
					ListenerType listener = (ListenerType) it.next();
					if (listener == null) {
						continue;
					}
					listener.eAdapters().remove(fAdapter);
					PortletapplicationUtil20.removeAdapters(listener.getDisplayName(), fAdapter);
					PortletapplicationUtil20.removeAdapters(listener.getDescription(), fAdapter);
				}
				fAdapter = null;
			}
		}
	}
}
