/*
 * Edits one custom window state of a portlet application in a form section: a single-line field
 * holds its window state name and a multi-line field holds its description in the language chosen
 * in the inherited language area. The object being edited is whatever
 * getSelectedOjectFromMainSection returns. Every method first resolves portletAPIType from the
 * artifact edit, then takes either the JSR168 branch with app10 model types or the JSR286 branch
 * with app20 types. In the model-to-widget direction, refresh enables the fields and copies values
 * into them, attaching the shared SimpleTextAdapter to each model object it reads. In the
 * widget-to-model direction, losing focus builds an EMF add, set or remove command and runs it on
 * the editing domain's command stack; setupTextListeners creates the adapter and removeListeners
 * detaches it again.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.WindowStateType;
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
 * Language handling (fLangProvider, createLangArea, updateLangPart10/20) and focus plumbing
 * (fInFocusLost, addFocusListener) come from PortletSectionWithLang; this class adds the two
 * window-state fields and their model binding.
 */
public class Win_DetailsSection extends PortletSectionWithLang {
    /**
     * Single-line window state name; its text is trimmed before comparison once the field no
     * longer holds focus.
     */
    private Text fWindowStateText;
    /**
     * Multi-line description for the language in currentLang; its text is compared and stored
     * untrimmed.
     */
    private Text fDescriptionText;
    /**
     * Language of the description being shown and written. It is re-read from fLangProvider in
     * updateDescriptionText, so handleFocusLost writes to the language last displayed. It stays
     * null while no provider is set; in that case a new description is created without a lang.
     */
    private String currentLang;
    /**
     * Adapter shared by every model object this section watches. setupTextListeners creates it,
     * the update methods attach it to objects as they read them, and removeListeners detaches it
     * and sets it to null.
     */
    private SimpleTextAdapter fAdapter;

    /**
     * Cached portlet type, expected to be "JSR168" or "JSR286". Whichever method runs first fills
     * it lazily from the artifact edit, so it is fetched once per section. A value other than
     * these two matches neither branch in any method.
     */
    private String portletAPIType = null;

    public Win_DetailsSection(Composite parent, int style, String aTitle,
            String formInfo, SectionControlInitializer initializer) {
        super(parent, style, aTitle, formInfo, initializer);
    }

    /**
     * Builds the section body: an outer one-column composite stacks the window-state row, the
     * language area and the description row, then gives their label columns one common width.
     * Because it reads portletAPIType, the artifact edit must already be available when this is
     * called.
     */
    protected Composite createCollapsableClient(Composite c) {
        Composite container = getWf().createComposite(c);
        GridLayout gl = new GridLayout();
        // Zero spacing lets the stacked inner composites sit flush; each inner grid sets its own
        // 7/6 pixel spacing.
        gl.verticalSpacing = 0;
        gl.horizontalSpacing = 0;
        GridData data = new GridData(GridData.FILL_BOTH);
        container.setLayoutData(data);
        container.setLayout(gl);

        // --- Composite for window state ---
        Composite container0 = getWf().createComposite(container);
        GridLayout gl0 = new GridLayout();
        // Two columns: the label on the left and the field on the right.
        gl0.numColumns = 2;
        gl0.verticalSpacing = 7;
        gl0.horizontalSpacing = 6;
        container0.setLayout(gl0);
        GridData data0 = new GridData(GridData.FILL_BOTH);
        container0.setLayoutData(data0);

        Label windowStateLabel = getWf().createLabel(container0,
                PortletAppEditUI._UI_Window_state);

        fWindowStateText = getWf().createText(container0, "");//$NON-NLS-1$

        // The name field fills and grabs the spare horizontal width and is centred vertically
        // beside its label.
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
        fWindowStateText.setLayoutData(gd);

        // Borders are painted for container0 only after its children exist, so the new text field
        // is included.
        getWf().paintBordersFor(container0);

        if (portletAPIType == null) {
            portletAPIType = ((PortletArtifactEdit) getArtifactEdit())
                    .getPortletType();
        }
        // The language selector sits between the two rows. The portlet type decides whether the
        // app10 or the app20 language area is built; for any other type, neither is.
        if (portletAPIType
                .equals("JSR168")) {//$NON-NLS-1$
            createLangArea(container, 1);
        } else if (portletAPIType
                .equals("JSR286")) {//$NON-NLS-1$
            createLangArea20(container, 1);
        }

        Composite container1 = getWf().createComposite(container);
        GridLayout gl1 = new GridLayout();
        gl1.numColumns = 2;
        gl1.verticalSpacing = 7;
        gl1.horizontalSpacing = 6;
        container1.setLayout(gl1);
        GridData data1 = new GridData(GridData.FILL_BOTH);
        container1.setLayoutData(data1);

        // --- Description ---
        Label descLabel = getWf().createLabel(container1,
                PortletAppEditUI._UI_Description);
        // The description label is aligned to the top of its cell so it stays beside the first
        // line of the multi-line field.
        gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        descLabel.setLayoutData(gd);

        // Multi-line, vertically scrolling, wrapping text for free-form description.
        fDescriptionText = getWf().createText(container1, "",
                SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);

        gd = new GridData(GridData.FILL_BOTH);
        // Requests 30 pixels of height, while FILL_BOTH lets the field grow with the section.
        gd.heightHint = 30;
        fDescriptionText.setLayoutData(gd);

        // align the label column to the widest label
        int width = descLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
        int langWidth = getLangLabelWidth();
        int max = Math.max(width, langWidth);
        max = Math.max(windowStateLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, max);
        // A fresh GridData carries only the width hint; this one object is set on descLabel here
        // and on windowStateLabel further down.
        gd = new GridData();
        gd.widthHint = max;
        descLabel.setLayoutData(gd);

        if (portletAPIType == null) {
            portletAPIType = ((PortletArtifactEdit) getArtifactEdit())
                    .getPortletType();
        }
        // Passes the same width to the label of the language area built for the matching version.
        if (portletAPIType
                .equals("JSR168")) {//$NON-NLS-1$
            setLangLabelWidth(max);
        } else if (portletAPIType
                .equals("JSR286")) {//$NON-NLS-1$
            setLangLabelWidth20(max);
        }
        windowStateLabel.setLayoutData(gd);

        getWf().paintBordersFor(container1);
        // Both fields report focus loss to handleFocusLost, which is where their edits are written
        // to the model.
        addFocusListener(fWindowStateText);
        addFocusListener(fDescriptionText);
        return container;
    }

    /**
     * Chains to the superclass, then creates a new SimpleTextAdapter and attaches it to the
     * application root model of the current version. Each call replaces fAdapter with a new
     * instance; the contains check only stops the same instance from being added twice.
     */
    protected void setupTextListeners() {
        super.setupTextListeners();
        fAdapter = new SimpleTextAdapter(this);
        EList adapters = null;
        if (portletAPIType == null) {
            portletAPIType = ((PortletArtifactEdit) getArtifactEdit())
                    .getPortletType();
        }
        if (portletAPIType
                .equals("JSR168")) {//$NON-NLS-1$
            // The JSR168 root comes from getPortletAppModel and the JSR286 root from
            // getPortletApp20Model.
            adapters = getPortletAppModel().eAdapters();
        } else if (portletAPIType
                .equals("JSR286")) {//$NON-NLS-1$
            adapters = getPortletApp20Model().eAdapters();
        }

        if (!adapters.contains(fAdapter))
            adapters.add(fAdapter);
    }

    /**
     * Commits the edit of whichever field lost focus. The fInFocusLost guard ignores a focus-lost
     * event raised while another is being handled, and it is reset on both early returns and at
     * the end. If the text differs from the model value and validateState passes, one command is
     * built. If validateState fails, the field is reloaded from the model instead, discarding the
     * edit.
     */
    protected void handleFocusLost(FocusEvent e) {

        if (!fInFocusLost) {
            fInFocusLost = true;
            String newText;
            Command cmd = null;
            String label = "";//$NON-NLS-1$

            if (portletAPIType == null) {
                portletAPIType = ((PortletArtifactEdit) getArtifactEdit())
                        .getPortletType();
            }
            if (portletAPIType
                    .equals("JSR168")) {//$NON-NLS-1$
                // When nothing is selected in the main section, the guard is cleared and the
                // method leaves without a command.
                CustomWindowStateType customWindowState = (CustomWindowStateType) getSelectedOjectFromMainSection();
                if (customWindowState == null) {
                    fInFocusLost = false;
                    return;
                }
                EStructuralFeature feature = null;
                String value = null;

                // feature stays null unless validation passes, and a null feature is what skips
                // command creation below.
                newText = null;

                JSRPortletPackage wap = PortletSectionUtil
                        .getPortletapplicationPackage();
                if (e.widget == fWindowStateText) {
                    WindowStateType existingName = customWindowState
                            .getWindowState();
                    // The raw text is used while the field still reports focus, and the trimmed
                    // text otherwise. Example: " maximized " becomes "maximized" once focus has
                    // moved away.
                    newText = (fWindowStateText.isFocusControl() ? fWindowStateText
                            .getText()
                            : fWindowStateText.getText().trim());
                    // If the model value, passed through convertNull, equals the text, cmd stays
                    // null and nothing is executed.
                    if (!(PortletSectionUtil
                            .convertNull((existingName != null ? existingName
                                    .getValue() : "")).equals(newText))) {//$NON-NLS-1$
                        if (validateState()) {
                            // The feature depends on whether the element exists. An existing
                            // WindowStateType gets its value feature set; otherwise the
                            // container's window state feature receives a new element.
                            feature = (existingName != null) ? wap
                                    .getWindowStateType_Value() : wap
                                    .getCustomWindowStateType_WindowState();
                            value = newText;
                            label = PortletAppEditUI._UI_Window_state_change;
                        } else {
                            // On a failed validation the model is left alone and the field shows
                            // the stored name again.
                            updateWindowState();
                        }
                        if (feature != null) {
                            // A missing element is created by the plugin's app10 factory and given
                            // its value before the AddCommand is built. It also gets fAdapter, so
                            // later changes to it notify this section; it becomes part of the
                            // model only when the command executes.
                            if (existingName == null) {
                                JSRPortletFactory waf = (PortletApplicationPlugin
                                        .getPlugin())
                                        .getPortletapplicationFactory();
                                existingName = waf.createWindowStateType();
                                existingName.setValue(value);
                                cmd = AddCommand.create(getEditingDomain(),
                                        customWindowState, feature,
                                        existingName);
                                PortletapplicationUtil.adaptTextAdapter(existingName,
                                        fAdapter);
                            } else {
                                // An existing element gets a SetCommand on its value, which the
                                // command stack can undo.
                                cmd = SetCommand.create(getEditingDomain(),
                                        existingName, feature, value);
                            }
                        }
                    }
                }

                // DESCRIPTION
                if (e.widget == fDescriptionText) {
                    // The description text is taken untrimmed, unlike the window state name.
                    newText = fDescriptionText.getText();
                    EList descs = customWindowState.getDescription();
                    // Only the description for currentLang is looked up and changed; descriptions
                    // in other languages are untouched.
                    DescriptionType existingDesc = PortletapplicationUtil.getDescription(
                            descs, currentLang);
                    if (!(PortletSectionUtil
                            .convertNull((existingDesc != null ? existingDesc
                                    .getValue() : ""))).equals(newText)) { //$NON-NLS-1$
                        if (validateState()) {
                            feature = (existingDesc != null) ? wap
                                    .getDescriptionType_Value() : wap
                                    .getCustomWindowStateType_Description();
                            value = newText;
                            label = PortletAppEditUI._UI_Description_change;
                        } else {
                            updateDescriptionText();
                        }
                        if (feature != null) {
                            // A new description gets its lang set only when a language is known,
                            // then its value, then an AddCommand; fAdapter is attached to it
                            // directly.
                            if (existingDesc == null) {
                                JSRPortletFactory waf = (PortletApplicationPlugin
                                        .getPlugin())
                                        .getPortletapplicationFactory();
                                existingDesc = waf.createDescriptionType();
                                if (currentLang != null) {
                                    existingDesc.setLang(currentLang);
                                }
                                existingDesc.setValue(value);
                                cmd = AddCommand.create(getEditingDomain(),
                                        customWindowState, feature,
                                        existingDesc);
                                EList adapters = existingDesc.eAdapters();
                                adapters.add(fAdapter);
                            } else {
                                // For an existing description, a non-empty text is set, but
                                // clearing the text removes that language's whole description
                                // element instead of storing an empty value. Example: a "de"
                                // description "Vollbild" cleared to "" has length 0 and produces a
                                // RemoveCommand.
                                if (value.length() != 0)
                                    cmd = SetCommand.create(getEditingDomain(),
                                            existingDesc, feature, value);
                                else
                                    cmd = RemoveCommand.create(
                                            getEditingDomain(),
                                            customWindowState,
                                            wap
                                                    .getCustomWindowStateType_Description(),
                                            existingDesc);
                            }
                        }
                    }
                }

            } else if (portletAPIType
                    .equals("JSR286")) {//$NON-NLS-1$

                // The JSR286 branch repeats the steps above with the app20 types, package and
                // factory and PortletapplicationUtil20.
                com.ibm.etools.portal.model.app20.CustomWindowStateType customWindowState = (com.ibm.etools.portal.model.app20.CustomWindowStateType) getSelectedOjectFromMainSection();
                if (customWindowState == null) {
                    fInFocusLost = false;
                    return;
                }
                EStructuralFeature feature = null;
                String value = null;

                newText = null;

                JSRPortlet20Package wap = PortletSectionUtil
                        .getPortletapplication20Package();
                if (e.widget == fWindowStateText) {
                    com.ibm.etools.portal.model.app20.WindowStateType existingName = customWindowState
                            .getWindowState();
                    newText = (fWindowStateText.isFocusControl() ? fWindowStateText
                            .getText()
                            : fWindowStateText.getText().trim());
                    if (!(PortletSectionUtil
                            .convertNull((existingName != null ? existingName
                                    .getValue() : "")).equals(newText))) {//$NON-NLS-1$
                        if (validateState()) {
                            feature = (existingName != null) ? wap
                                    .getWindowStateType_Value() : wap
                                    .getCustomWindowStateType_WindowState();
                            value = newText;
                            label = PortletAppEditUI._UI_Window_state_change;
                        } else {
                            updateWindowState();
                        }
                        if (feature != null) {
                            if (existingName == null) {
                                JSRPortlet20Factory waf = (PortletApplicationPlugin
                                        .getPlugin())
                                        .getPortletapplication20Factory();
                                existingName = waf.createWindowStateType();
                                existingName.setValue(value);
                                cmd = AddCommand.create(getEditingDomain(),
                                        customWindowState, feature,
                                        existingName);
                                PortletapplicationUtil20.adaptTextAdapter(existingName,
                                        fAdapter);
                            } else {
                                cmd = SetCommand.create(getEditingDomain(),
                                        existingName, feature, value);
                            }
                        }
                    }
                }

                // DESCRIPTION
                if (e.widget == fDescriptionText) {
                    newText = fDescriptionText.getText();
                    EList descs = customWindowState.getDescription();
                    com.ibm.etools.portal.model.app20.DescriptionType existingDesc = PortletapplicationUtil20
                            .getDescription(descs, currentLang);
                    if (!(PortletSectionUtil
                            .convertNull((existingDesc != null ? existingDesc
                                    .getValue() : ""))).equals(newText)) { //$NON-NLS-1$
                        if (validateState()) {
                            feature = (existingDesc != null) ? wap
                                    .getDescriptionType_Value() : wap
                                    .getCustomWindowStateType_Description();
                            value = newText;
                            label = PortletAppEditUI._UI_Description_change;
                        } else {
                            updateDescriptionText();
                        }
                        if (feature != null) {
                            if (existingDesc == null) {
                                JSRPortlet20Factory waf = (PortletApplicationPlugin
                                        .getPlugin())
                                        .getPortletapplication20Factory();
                                existingDesc = waf.createDescriptionType();
                                if (currentLang != null) {
                                    existingDesc.setLang(currentLang);
                                }
                                existingDesc.setValue(value);
                                cmd = AddCommand.create(getEditingDomain(),
                                        customWindowState, feature,
                                        existingDesc);
                                EList adapters = existingDesc.eAdapters();
                                adapters.add(fAdapter);
                            } else {
                                if (value.length() != 0)
                                    cmd = SetCommand.create(getEditingDomain(),
                                            existingDesc, feature, value);
                                else
                                    cmd = RemoveCommand.create(
                                            getEditingDomain(),
                                            customWindowState,
                                            wap
                                                    .getCustomWindowStateType_Description(),
                                            existingDesc);
                            }
                        }
                    }
                }

            }

            // Only one field can match e.widget, so at most one command exists. Its label names
            // the change, and executing it through the editing domain's stack makes it undoable.
            if (cmd != null) {
                ((AbstractCommand) cmd).setLabel(label);
                getEditingDomain().getCommandStack().execute(cmd);
            }

            // The guard is cleared only after the command has run, so focus events raised during
            // execution are ignored.
            fInFocusLost = false;
        }
    }

    /**
     * Update the part display fields from the model.
     */
    public void refresh() {
        // Does nothing until createCollapsableClient has built both fields, or when canRefresh
        // refuses.
        if ((fDescriptionText != null) && (fWindowStateText != null)) {
            if (!canRefresh())
                return;
            if (portletAPIType == null) {
                portletAPIType = ((PortletArtifactEdit) getArtifactEdit())
                        .getPortletType();
            }
            if (portletAPIType
                    .equals("JSR168")) {//$NON-NLS-1$
                CustomWindowStateType customWindowState = (CustomWindowStateType) getSelectedOjectFromMainSection();
                // Both fields are disabled while no custom window state is selected, and
                // updateLangPart10 receives the same flag.
                enableWidgets(customWindowState != null);

                updateWindowState();
                updateLangPart10(customWindowState != null);
            } else if (portletAPIType
                    .equals("JSR286")) {//$NON-NLS-1$
                // The JSR286 path does the same with the app20 types and updateLangPart20.
                com.ibm.etools.portal.model.app20.CustomWindowStateType customWindowState = (com.ibm.etools.portal.model.app20.CustomWindowStateType) getSelectedOjectFromMainSection();
                enableWidgets(customWindowState != null);

                updateWindowState();
                updateLangPart20(customWindowState != null);
            }
            // The description is refreshed after either branch; this also re-reads the selected
            // language into currentLang.
            updateDescriptionText();
        }
    }

    /**
     * In read-only mode, or once either field is disposed, the enabled state is left as it is.
     */
    protected void enableWidgets(boolean enabled) {
        if (!isReadOnly() && !fDescriptionText.isDisposed()
                && !fWindowStateText.isDisposed()) {
            fDescriptionText.setEnabled(enabled);
            fWindowStateText.setEnabled(enabled);
        }
    }

    /**
     * Copies the selected element's window state name into the field and attaches fAdapter to both
     * the container and its WindowStateType, so later model edits reach this section. It returns
     * early once the widget is disposed.
     */
    private void updateWindowState() {
        if (fWindowStateText.isDisposed())
            return;
        if (portletAPIType == null) {
            portletAPIType = ((PortletArtifactEdit) getArtifactEdit())
                    .getPortletType();
        }
        if (portletAPIType
                .equals("JSR168")) {//$NON-NLS-1$
            CustomWindowStateType customModes = (CustomWindowStateType) getSelectedOjectFromMainSection();
            if (customModes != null) {
                PortletapplicationUtil.adaptTextAdapter(customModes, fAdapter);
                WindowStateType windowState = customModes.getWindowState();
                if (windowState != null) {
                    PortletapplicationUtil.adaptTextAdapter(windowState, fAdapter);
                }
                String value = PortletSectionUtil
                        .convertNull((windowState != null) ? windowState
                                .getValue() : null);
                // setText runs only when the text differs, so an unchanged value does not rewrite
                // the field.
                if (!value.equals(fWindowStateText.getText())) {
                    fWindowStateText.setText(value);
                }
            } else {
                // With nothing selected, the field is emptied.
                fWindowStateText.setText("");//$NON-NLS-1$
            }
        } else if (portletAPIType
                .equals("JSR286")) {//$NON-NLS-1$
            // The JSR286 counterpart of the above, using PortletapplicationUtil20.
            com.ibm.etools.portal.model.app20.CustomWindowStateType customModes = (com.ibm.etools.portal.model.app20.CustomWindowStateType) getSelectedOjectFromMainSection();
            if (customModes != null) {
                PortletapplicationUtil20
                        .adaptTextAdapter(customModes, fAdapter);
                com.ibm.etools.portal.model.app20.WindowStateType windowState = customModes
                        .getWindowState();
                if (windowState != null) {
                    PortletapplicationUtil20.adaptTextAdapter(windowState,
                            fAdapter);
                }
                String value = PortletSectionUtil
                        .convertNull((windowState != null) ? windowState
                                .getValue() : null);
                if (!value.equals(fWindowStateText.getText())) {
                    fWindowStateText.setText(value);
                }
            } else {
                fWindowStateText.setText("");//$NON-NLS-1$
            }
        }
    }

    /**
     * Follows the same pattern for the description. It is also where currentLang is refreshed, so
     * it must run after a language change and before the next commit for the edit to go to the
     * shown language.
     */
    private void updateDescriptionText() {
        if (fDescriptionText.isDisposed())
            return;

        if (portletAPIType == null) {
            portletAPIType = ((PortletArtifactEdit) getArtifactEdit())
                    .getPortletType();
        }
        if (portletAPIType
                .equals("JSR168")) {//$NON-NLS-1$
            CustomWindowStateType customWindowState = (CustomWindowStateType) getSelectedOjectFromMainSection();
            if (customWindowState != null) {
                EList adapters = customWindowState.eAdapters();
                if (!adapters.contains(fAdapter)) {
                    adapters.add(fAdapter);
                }
                EList descs = customWindowState.getDescription();
                if (fLangProvider != null) {
                    // Without a provider, the previous currentLang is kept.
                    currentLang = fLangProvider.getSelectedLang();
                }
                DescriptionType desc = PortletapplicationUtil.getDescription(descs,
                        currentLang);
                // fAdapter is added to the matching description only when it is absent, because
                // this runs on every refresh.
                if (desc != null) {
                    adapters = desc.eAdapters();
                    if (!adapters.contains(fAdapter)) {
                        adapters.add(fAdapter);
                    }
                }
                String value = PortletSectionUtil
                        .convertNull((desc != null) ? desc.getValue() : null);
                if (!value.equals(fDescriptionText.getText())) {
                    fDescriptionText.setText(value);
                }
            } else
                fDescriptionText.setText("");//$NON-NLS-1$
        } else if (portletAPIType
                .equals("JSR286")) {//$NON-NLS-1$
            // The JSR286 counterpart, using the app20 types and
            // PortletapplicationUtil20.getDescription.
            com.ibm.etools.portal.model.app20.CustomWindowStateType customWindowState = (com.ibm.etools.portal.model.app20.CustomWindowStateType) getSelectedOjectFromMainSection();
            if (customWindowState != null) {
                EList adapters = customWindowState.eAdapters();
                if (!adapters.contains(fAdapter)) {
                    adapters.add(fAdapter);
                }
                EList descs = customWindowState.getDescription();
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
                String value = PortletSectionUtil
                        .convertNull((desc != null) ? desc.getValue() : null);
                if (!value.equals(fDescriptionText.getText())) {
                    fDescriptionText.setText(value);
                }
            } else
                fDescriptionText.setText("");//$NON-NLS-1$
        }
    }

    /**
     * Changing the language reloads every field, which updates currentLang and shows that
     * language's description.
     */
    protected void handleLangSelected(SelectionEvent event) {
        refresh();
    }

    /**
     * Method setLangProvider.
     * 
     * @param provider
     */
    public void setLangProvider(LanguageProvider provider) {
        // Stores the provider in the inherited field; updateDescriptionText reads the selected
        // language from it.
        fLangProvider = provider;
    }

    /**
     * Method removeListeners.
     */
    public void removeListeners() {
        // If the adapter was never created or has already been removed, there is nothing to
        // detach.
        if (fAdapter == null)
            return;

        if (portletAPIType == null) {
            portletAPIType = ((PortletArtifactEdit) getArtifactEdit())
                    .getPortletType();
        }
        if (portletAPIType
                .equals("JSR168")) {//$NON-NLS-1$
            // Walks the whole application tree: the root, each custom window state, its window
            // state and its descriptions, because refreshes may have attached fAdapter to any of
            // them. Afterwards fAdapter is dropped so a second call returns at once.
            PortletAppType portletApp = getPortletAppModel();
            if (portletApp != null) {
                portletApp.eAdapters().remove(fAdapter);
                Iterator it = portletApp.getCustomWindowState().iterator();
                while (it.hasNext()) {
                    CustomWindowStateType customWindowState = (CustomWindowStateType) it
                            .next();
                    customWindowState.eAdapters().remove(fAdapter);
                    WindowStateType windowState = customWindowState
                            .getWindowState();
                    if (windowState != null) {
                        windowState.eAdapters().remove(fAdapter);
                    }
                    PortletapplicationUtil.removeAdapters(customWindowState
                            .getDescription(), fAdapter);
                }
            }
            fAdapter = null;
        } else if (portletAPIType
                .equals("JSR286")) {//$NON-NLS-1$
            // The JSR286 counterpart walks the app20 tree and uses
            // PortletapplicationUtil20.removeAdapters for the descriptions.
            com.ibm.etools.portal.model.app20.PortletAppType portletApp = getPortletApp20Model();
            if (portletApp != null) {
                portletApp.eAdapters().remove(fAdapter);
                Iterator it = portletApp.getCustomWindowState().iterator();
                while (it.hasNext()) {
                    com.ibm.etools.portal.model.app20.CustomWindowStateType customWindowState = (com.ibm.etools.portal.model.app20.CustomWindowStateType) it
                            .next();
                    customWindowState.eAdapters().remove(fAdapter);
                    com.ibm.etools.portal.model.app20.WindowStateType windowState = customWindowState
                            .getWindowState();
                    if (windowState != null) {
                        windowState.eAdapters().remove(fAdapter);
                    }
                    PortletapplicationUtil20
                            .removeAdapters(customWindowState
                                    .getDescription(), fAdapter);
                }
            }
            fAdapter = null;
        }
    }
}
