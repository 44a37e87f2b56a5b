/*
 * Provides an SWT form for editing an ordered list of COBOL preprocessor configurations. The list
 * widget shows only names, and each name is also the key under which the list stores its
 * UnixCobolPreprocessorConfig through setData. Selecting exactly one entry loads that config into
 * the embedded CobolPreprocessorConfigComposite. Valid edits made there rewrite the selected
 * entry, and every status change is passed on to listeners added with addStatusListener.
 * fillFormFromString and toString convert between a comma-separated preference string and the
 * list, and createContents must run before any other method, because the others use the widgets it
 * creates.
 */
package com.ibm.etools.unix.cobol.projects.forms;

import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.projects.preferences.CobolPreferencePreprocessorDialog;
import com.ibm.etools.unix.cobol.projects.preferences.CobolPreprocessorConfigComposite;
import com.ibm.etools.unix.cobol.projects.preprocessors.UnixCobolPreprocessorConfig;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.ui.SystemBaseForm;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class PreprocessorConfigurationForm extends SystemBaseForm {

    /**
     * Holds names in display order, and each config is looked up by name through getData, so an
     * entry's text and its data stay linked only while the name is unchanged.
     */
    private List preprocessorList;

    private Button addButton;

    private Button removeButton;

    private Button upButton;

    private Button downButton;

    private Group preview;

    /**
     * Fills the preview group and edits whichever single config is selected.
     */
    private CobolPreprocessorConfigComposite configComposite;

    /**
     * Notified with a null event each time the composite reports a status change while exactly one
     * entry is selected.
     */
    private ListenerList listeners = new ListenerList();

    /**
     * Stays null until the composite first reports a status while exactly one entry is selected.
     */
    protected IStatus status;

    public PreprocessorConfigurationForm(Shell shell, ISystemMessageLine msgLine) {
        super(shell, msgLine);
    }

    public Control createContents(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true));

        Link description = new Link(composite, SWT.WRAP);
        GridData gridData = new GridData(SWT.LEFT, SWT.TOP, false, false);
        gridData.widthHint = 450;
        description.setLayoutData(gridData);
        description.setText(CblMessages.PreprocessorConfigurationForm_description);
        description.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                PreferencesUtil.createPreferenceDialogOn(null,
                        "com.ibm.systemz.cobol.editor.jface.preprocessor.preferencepage", null, null);
            }
        });

        Composite top = new Composite(composite, SWT.NONE);
        top.setLayout(new GridLayout(2, false));
        top.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        preprocessorList = new List(top, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
        preprocessorList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        preprocessorList.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                // When exactly one entry is selected, its own name is left out of the names passed
                // as used. For example, with items A, B and C and B selected, the composite
                // receives A and C.
                if (preprocessorList.getSelectionCount() == 1) {
                    String selectedName = preprocessorList.getItem(preprocessorList.getSelectionIndex());

                    java.util.List<String> usedNames = new ArrayList<String>();
                    for (String listItemName : preprocessorList.getItems()) {
                        if (!listItemName.equals(selectedName)) {
                            usedNames.add(listItemName);
                        }
                    }
                    configComposite.setUsedNames(usedNames.toArray(new String[usedNames.size()]));
                } else {

                    // With zero or several entries selected, every current name is passed.
                    configComposite.setUsedNames(preprocessorList.getItems());
                }
                updateButtons();
                updatePreview();
            }
        });

        Composite topButtons = new Composite(top, SWT.NONE);
        topButtons.setLayout(new GridLayout());
        topButtons.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));

        addButton = new Button(topButtons, SWT.PUSH);
        addButton.setText(CblMessages.PreprocessorConfigurationForm_new);
        addButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
        addButton.setToolTipText(CblMessages.PreprocessorConfigurationForm_newTooltip);
        addButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {

                // A fresh config with its filter enabled is handed to the dialog together with
                // every current name.
                UnixCobolPreprocessorConfig preprocessorConfig = new UnixCobolPreprocessorConfig();
                preprocessorConfig.setFilterEnabled(true);

                CobolPreferencePreprocessorDialog dialog = new CobolPreferencePreprocessorDialog(addButton.getShell(),
                        preprocessorConfig, preprocessorList.getItems());
                dialog.open();
                // The config is stored under its name before the name is added. The new entry is
                // appended and selected, and since selecting in code raises no SWT selection
                // event, the buttons and preview are refreshed by hand below.
                if (dialog.getReturnCode() == Dialog.OK) {
                    preprocessorConfig = dialog.getPreprocessorConfig();
                    preprocessorList.setData(preprocessorConfig.getName(), preprocessorConfig);
                    preprocessorList.add(preprocessorConfig.getName());
                    preprocessorList.setSelection(preprocessorList.getItemCount() - 1);
                }
                updateButtons();
                updatePreview();
            }
        });

        removeButton = new Button(topButtons, SWT.PUSH);
        removeButton.setText(CblMessages.PreprocessorConfigurationForm_remove);
        removeButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
        removeButton.setToolTipText(CblMessages.PreprocessorConfigurationForm_removeTooltip);
        removeButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                // Removes every selected index at once, then refreshes the buttons and preview for
                // whatever selection is left.
                preprocessorList.remove(preprocessorList.getSelectionIndices());
                updateButtons();
                updatePreview();
            }
        });

        upButton = new Button(topButtons, SWT.PUSH);
        upButton.setText(CblMessages.PreprocessorConfigurationForm_up);
        upButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
        upButton.setToolTipText(CblMessages.PreprocessorConfigurationForm_upTooltip);
        upButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                // Only the item texts are swapped. Because each config is keyed by name, it moves
                // with its text. For example, with A, B, C and C selected at index 2, the list
                // becomes A, C, B and the selection moves to index 1. The preview is not refreshed
                // because the same config stays selected.
                int selection = preprocessorList.getSelectionIndex();
                if (selection != 0) {
                    String textFromAbove = preprocessorList.getItem(selection - 1);
                    preprocessorList.setItem(selection - 1, preprocessorList.getItem(selection));
                    preprocessorList.setItem(selection, textFromAbove);
                    preprocessorList.setSelection(selection - 1);
                }
                updateButtons();
            }
        });

        downButton = new Button(topButtons, SWT.PUSH);
        downButton.setText(CblMessages.PreprocessorConfigurationForm_down);
        downButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
        downButton.setToolTipText(CblMessages.PreprocessorConfigurationForm_downTooltip);
        downButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                int selection = preprocessorList.getSelectionIndex();
                // Guards against moving the last item. For example, with A, B, C and A selected at
                // index 0, the list becomes B, A, C and the selection moves to index 1.
                if (selection < preprocessorList.getItemCount() - 1) {
                    String textFromBelow = preprocessorList.getItem(selection + 1);
                    preprocessorList.setItem(selection + 1, preprocessorList.getItem(selection));
                    preprocessorList.setItem(selection, textFromBelow);
                    preprocessorList.setSelection(selection + 1);
                }
                updateButtons();
            }
        });

        preview = new Group(composite, SWT.NONE);
        preview.setText(CblMessages.CobolPreferencePreprocessorDefinitions_valuesGroupLabel);
        preview.setLayout(new GridLayout());
        preview.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

        // The list is still empty at this point, so the composite starts with no used names. The
        // list's selection listener replaces them later.
        configComposite = new CobolPreprocessorConfigComposite(preview, SWT.NONE, Arrays.asList(preprocessorList
                .getItems()));
        configComposite.setLayout(new GridLayout());
        gridData = new GridData(SWT.FILL, SWT.TOP, true, false);
        gridData.widthHint = 400;
        configComposite.setLayoutData(gridData);
        configComposite.addStatusListener(new Listener() {

            public void handleEvent(Event event) {
                // A status change is only acted on with exactly one entry selected. If the status
                // is OK, the config is rebuilt from the composite, stored under its possibly new
                // name, and the selected item's text is set to that name. Listeners are told of
                // the change whether or not it is valid.
                if (preprocessorList.getSelectionCount() == 1) {
                    status = configComposite.getStatus();
                    if (status.isOK()) {
                        UnixCobolPreprocessorConfig preprocessorConfig = configComposite.createPreprocessorConfig();
                        preprocessorList.setData(preprocessorConfig.getName(), preprocessorConfig);
                        preprocessorList.setItem(preprocessorList.getSelectionIndex(), preprocessorConfig.getName());
                    }
                    for (Object listener : listeners.getListeners()) {
                        ((Listener) listener).handleEvent(null);
                    }
                }
            }
        });
        // Nothing is selected yet, so this clears and disables the preview.
        updatePreview();
        return composite;
    }

    /**
     * Loads the single selected entry's config into the composite. With zero or several entries
     * selected, it clears the composite and disables the whole preview group instead.
     */
    protected void updatePreview() {
        if (preprocessorList.getSelectionCount() != 1) {
            configComposite.clear();
            setCompositeEnabled(preview, false);
            return;
        }
        setCompositeEnabled(preview, true);
        String selectedName = preprocessorList.getSelection()[0];

        UnixCobolPreprocessorConfig preprocessorConfig = (UnixCobolPreprocessorConfig) preprocessorList
                .getData(selectedName);
        configComposite.initFromConfig(preprocessorConfig);

    }

    /**
     * Up needs exactly one selected entry that is not first, and down needs one that is not last.
     * For example, with three items and index 2 selected, up is enabled and down is not. Remove
     * needs at least one selection, and the add button is never disabled.
     */
    private void updateButtons() {
        int numSelected = preprocessorList.getSelectionCount();
        int index = preprocessorList.getSelectionIndex();
        int size = preprocessorList.getItemCount();

        upButton.setEnabled(size > 1 && numSelected == 1 && index > 0);
        downButton.setEnabled(size > 1 && numSelected == 1 && index < size - 1);
        removeButton.setEnabled(numSelected > 0);
    }

    /**
     * Returns the live widget, so callers see its current order and data.
     */
    public List getPreprocessorList() {
        return preprocessorList;
    }

    /**
     * Replaces the whole list, parsing each comma-separated piece into a config stored under its
     * name. The preview is not refreshed, so callers that need it must select an entry first.
     */
    public void fillFormFromString(String preprocessorConfigListString) {

        preprocessorList.removeAll();

        for (String preprocessorConfigString : preprocessorConfigListString.split(",")) {
            UnixCobolPreprocessorConfig preprocessorConfig = UnixCobolPreprocessorConfig
                    .createConfigFromPrefString(preprocessorConfigString);
            preprocessorList.add(preprocessorConfig.getName());
            preprocessorList.setData(preprocessorConfig.getName(), preprocessorConfig);
        }
        updateButtons();
    }

    /**
     * Joins each config's own string form with commas in list order, so it is the reverse of
     * fillFormFromString. A round trip works only if no single config string contains a comma. For
     * example, two entries produce "first,second".
     */
    public String toString() {
        String preprocessorConfigListString = "";
        for (String preprocessorName : preprocessorList.getItems()) {
            if (preprocessorConfigListString.length() > 0) {
                preprocessorConfigListString += ",";
            }
            UnixCobolPreprocessorConfig config = (UnixCobolPreprocessorConfig) preprocessorList
                    .getData(preprocessorName);
            preprocessorConfigListString += config.toString();
        }
        return preprocessorConfigListString;
    }

    /**
     * Enables or disables the composite and every descendant control recursively, not just its
     * direct children.
     */
    private void setCompositeEnabled(Composite composite, boolean enabled) {
        composite.setEnabled(enabled);
        for (Control child : composite.getChildren()) {
            child.setEnabled(enabled);
            if (child instanceof Composite) {
                setCompositeEnabled((Composite) child, enabled);
            }
        }
    }

    public void addStatusListener(Listener listener) {
        listeners.add(listener);
    }

    public IStatus getStatus() {
        return status;
    }
}
