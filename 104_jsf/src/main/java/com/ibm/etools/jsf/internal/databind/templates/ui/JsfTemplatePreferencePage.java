/*
 * Provides an abstract Eclipse preference and property page that lists JSF data templates in a
 * checkbox table. From it the user can add, edit, remove, restore, revert, import and export
 * templates, and see a preview of the selected one. Subclasses supply the columns, the content and
 * label providers, the sorter, the viewer filter and the factory for new templates; createContents
 * wires them into a CheckboxTableViewer whose input is the JsfTemplateStore taken from
 * TemplateProvider. A read-only combo maps contributor names to ids through a map kept as the
 * combo's data, and a text box with a clear button also narrows the table; both routes end in
 * applyFilter. Edits stay in the store until apply or OK saves it, cancel reloads it, and a static
 * counter decides which OK saves.
 */
package com.ibm.etools.jsf.internal.databind.templates.ui;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.databind.CommandUtil;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.JsfContextTypeRegistry;
import com.ibm.etools.jsf.internal.databind.templates.JsfTemplateStore;
import com.ibm.etools.jsf.internal.databind.templates.TemplateContributor;
import com.ibm.etools.jsf.internal.databind.templates.TemplateProvider;
import com.ibm.etools.jsf.internal.databind.templates.eclipse.JsfTemplatePersistenceData;
import com.ibm.etools.jsf.internal.databind.templates.eclipse.JsfTemplateReaderWriter;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfAccessibleAdapter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * The JSF data template preference page.
 *
 */
public abstract class JsfTemplatePreferencePage extends PropertyPage implements IWorkbenchPreferencePage {

	/**
	 * The default templates filter to be chosen when opening the preference page.
	 */
	public static final String PREF_DEFAULT_TEMPLATES_FILTER = "data.templates.filter"; //$NON-NLS-1$

	/**
	 * Id of the combo entry that shows every template. setupFilter always adds it first, so it
	 * sits at index 0, which createContents selects at first. add, edit and handleImport switch to
	 * the custom contributor only while this id is not the current filter.
	 */
	public static final String FILTER_ALL = "filter.all"; //$NON-NLS-1$

	/** The template table viewer. */
	private CheckboxTableViewer fTableViewer;
	/** The Add button. */
	protected Button fAddButton;
	/** The Edit button. */
	private Button fEditButton;
	/** The Remove button. */
	private Button fRemoveButton;
	/** The Restore button. */
	private Button fRestoreButton;
	/** The Revert button. */
	private Button fRevertButton;
	/** The Export button. */
	private Button fExportButton;
	/** The Import button. */
	private Button fImportButton;
	/** The Pattern preview viewer. */
	private Text fPatternPreview;

	/** The template store. */
	private JsfTemplateStore fTemplateStore;
	/** The context type registry. */
	private JsfContextTypeRegistry fContextTypeRegistry;

	/** The combo shows the template contributors used as filters. */
	protected Combo filterCombo;
	/**
	 * Free-text filter box. Each modification reruns applyFilter. This class only checks whether
	 * its text is empty, to show or hide the clear button.
	 */
	protected Text filterText;
	/**
	 * Holds the single clear-text action. Its control is hidden whenever filterText is empty, both
	 * after each text change and each time the page becomes visible.
	 */
	private ToolBarManager filterToolBar;
	/** The main preview label. */
	protected CLabel previewLabel;
	/**
	 * Accessible listener currently attached to the preview text, or null before the first preview
	 * update. setPreviewAccLabel removes it before adding a replacement, so only the newest label
	 * stays attached.
	 */
	private JsfAccessibleAdapter accPreviewLabel = null;

	/**
	 * Context help id registered on the page control in createContents. It can be replaced through
	 * setHelpId.
	 */
	private String helpId = "com.ibm.etools.jsf.TemplatePreferencePage"; //$NON-NLS-1$

	/**
	 * Static, so it is shared by every instance. Each constructor increments it, and the first
	 * construction while it is zero resets TemplateProvider. performOk decrements it and saves
	 * only on reaching zero. For example, with two pages built (counter 2), the first OK leaves 1
	 * and saves nothing, and the second OK reaches 0 and saves. performCancel forces it back to
	 * zero.
	 */
	private static int pageCounter = 0;

	/**
	 * Creates a JSF templates preference page.
	 */
	protected JsfTemplatePreferencePage() {
		// Post-increment: the test sees the old value, so only a construction at 0 resets the
		// provider, and afterwards the counter is 1.
		if (pageCounter++ == 0) {
			TemplateProvider.reset();
		}

		// Stores the provider's preference store on the page. The getPreferenceStore override
		// builds a project-scoped store only when no store has been set.
		setPreferenceStore(TemplateProvider.getDefault().getPreferenceStore());

		// The store and the registry are fetched after the possible reset, so the page uses the
		// provider's current instances.
		setTemplateStore(TemplateProvider.getDefault().getTemplateStore());
		setContextTypeRegistry(TemplateProvider.getDefault().getContextTypeRegistry());

		setDescription(Messages.TemplatePreferencePage_message);
	}

	public JsfTemplateStore getTemplateStore() {
		return fTemplateStore;
	}

	public JsfContextTypeRegistry getContextTypeRegistry() {
		return fContextTypeRegistry;
	}

	public void setTemplateStore(JsfTemplateStore store) {
		this.fTemplateStore = store;
	}

	public void setContextTypeRegistry(JsfContextTypeRegistry registry) {
		this.fContextTypeRegistry = registry;
	}

	/*
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/*
	 * @see PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite ancestor) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), helpId);

		// Outer two-column grid: innerParent spans both columns, and createPreview later adds the
		// preview label and text below it.
		Composite parent = new Composite(ancestor, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);

		Composite innerParent = new Composite(parent, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		innerParent.setLayout(layout);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		innerParent.setLayoutData(gd);

		// Four-column filter row holding the "Filter" label, the text box, the clear toolbar and
		// the right-aligned combo composite.
		Composite labelFilterParent = new Composite(innerParent, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 4;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		labelFilterParent.setLayout(layout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		labelFilterParent.setLayoutData(gd);

		Label displayFilterLabel = new Label(labelFilterParent, SWT.NONE);
		displayFilterLabel.setText(Messages.TemplatePreferencePage_Filter);

		filterText = new Text(labelFilterParent, SWT.BORDER);
		GridData textData = new GridData();
		textData.widthHint = 100;
		filterText.setLayoutData(textData);
		filterText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				handleTextFilterChange();
			}
		});
		filterToolBar = new ToolBarManager();
		filterToolBar.createControl(labelFilterParent);
		// The action has an empty text, so the toolbar button shows only its icon and tooltip.
		IAction clearTextAction = new Action("", Action.AS_PUSH_BUTTON) { //$NON-NLS-1$
			public void run() {
				handleClearFilterTextButton();
			}
		};
		clearTextAction.setToolTipText(Messages.TemplatePreferencePage_ClearFilter);
		clearTextAction.setImageDescriptor(JsfPlugin.getDefault().getImageDescriptor("clear")); //$NON-NLS-1$
		clearTextAction.setDisabledImageDescriptor(JsfPlugin.getDefault().getImageDescriptor("disabled_clear")); //$NON-NLS-1$
		filterToolBar.add(clearTextAction);
		filterToolBar.update(false);

		Composite comboComposite = new Composite(labelFilterParent, SWT.NULL);
		GridLayout comboCompositeLayout = new GridLayout();
		comboCompositeLayout.numColumns = 2;
		comboCompositeLayout.marginWidth = 0;
		comboCompositeLayout.marginHeight = 0;
		comboComposite.setLayout(comboCompositeLayout);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gd.grabExcessHorizontalSpace = true;
		comboComposite.setLayoutData(gd);
		Label filterLabel = new Label(comboComposite, SWT.NONE);
		filterLabel.setText(Messages.TemplatePreferencePage_Show);
		filterCombo = new Combo(comboComposite, SWT.READ_ONLY | SWT.BORDER);
		// Must run after filterCombo exists, because addFilter returns early while the combo is
		// null. The width loop below needs the items it adds.
		setupFilter();
		GridData comboData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		comboData.grabExcessHorizontalSpace = true;
		// Compute the minimum size for the combo
		for (String item : filterCombo.getItems()) {
			// The width hint grows to the widest item plus 25 pixels of padding. For example,
			// items measuring 40 and 90 pixels give 115.
			int itemWidth = computeMinimumTextWidth(item, 25);
			if (comboData.widthHint < itemWidth) {
				comboData.widthHint = itemWidth;
			}
		}
		// Cap the width at 150 pixels
		if (comboData.widthHint > 150) {
			comboData.widthHint = 150;
		}
		// Index 0 is the "All" entry added first by setupFilter. setVisible later replaces it with
		// the filter stored in the preferences.
		filterCombo.select(0);
		filterCombo.setLayoutData(comboData);
		filterCombo.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
				widgetSelected(event);
			}

			public void widgetSelected(SelectionEvent event) {
				handleFilterChange();
			}
		});

		// labelFilterParent takes only the first column of innerParent. This empty label fills the
		// second cell, so the description label starts on a new row.
		new Label(innerParent, SWT.NONE);

		Label descriptionLabel = new Label(innerParent, SWT.NONE);
		descriptionLabel.setText(getDescription());
		gd = new GridData();
		gd.horizontalSpan = 2;
		descriptionLabel.setLayoutData(gd);

		Composite tableComposite = new Composite(innerParent, SWT.NONE);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
		data.widthHint = 360;
		// The table area is at least 360 pixels wide and ten text lines high.
		data.heightHint = convertHeightInCharsToPixels(10);
		tableComposite.setLayoutData(data);

		// The same layout instance is passed to createTableColumns, so the subclass's columns can
		// be tied to it.
		JsfColumnLayout columnLayout = new JsfColumnLayout();
		tableComposite.setLayout(columnLayout);

		// table
		Table table = new Table(tableComposite,
			SWT.CHECK | SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// filling the table
		createTableColumns(table, columnLayout);
		makeTableAccessible(table);

		fTableViewer = new CheckboxTableViewer(table);
		fTableViewer.setLabelProvider(getTemplateLabelProvider());
		fTableViewer.setContentProvider(getTemplateContentProvider());
		fTableViewer.setComparator(getViewerComparator());
		fTableViewer.addFilter(getViewerFilter());

		fTableViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent e) {
				edit();
			}
		});

		fTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent e) {
				handleSelectionChange();
			}
		});

		// Checking or unchecking a row writes straight to that element's enabled flag. The cast
		// needs the content provider to return JsfTemplatePersistenceData elements. Nothing is
		// persisted until apply or OK saves the store.
		fTableViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				JsfTemplatePersistenceData d = (JsfTemplatePersistenceData) event.getElement();
				d.setEnabled(event.getChecked());
			}
		});

		// Buttons
		Composite buttons = new Composite(innerParent, SWT.NONE);
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttons.setLayout(layout);

		fAddButton = new Button(buttons, SWT.PUSH);
		fAddButton.setText(Messages.TemplatePreferencePage_new);
		fAddButton.setLayoutData(getButtonGridData(fAddButton));
		fAddButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				add();
			}
		});

		fEditButton = new Button(buttons, SWT.PUSH);
		fEditButton.setText(Messages.TemplatePreferencePage_edit);
		fEditButton.setLayoutData(getButtonGridData(fEditButton));
		fEditButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				edit();
			}
		});

		fRemoveButton = new Button(buttons, SWT.PUSH);
		fRemoveButton.setText(Messages.TemplatePreferencePage_remove);
		fRemoveButton.setLayoutData(getButtonGridData(fRemoveButton));
		fRemoveButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				remove();
			}
		});

		// Separators are invisible labels 4 pixels high that only add vertical gaps between button
		// groups.
		createSeparator(buttons);

		fRestoreButton = new Button(buttons, SWT.PUSH);
		fRestoreButton.setText(Messages.TemplatePreferencePage_restore);
		fRestoreButton.setLayoutData(getButtonGridData(fRestoreButton));
		fRestoreButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				restoreDeleted();
			}
		});

		fRevertButton = new Button(buttons, SWT.PUSH);
		fRevertButton.setText(Messages.TemplatePreferencePage_revert);
		fRevertButton.setLayoutData(getButtonGridData(fRevertButton));
		fRevertButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				revert();
			}
		});

		createSeparator(buttons);

		fImportButton = new Button(buttons, SWT.PUSH);
		fImportButton.setText(Messages.TemplatePreferencePage_Import);
		fImportButton.setLayoutData(getButtonGridData(fImportButton));
		fImportButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				handleImport();
			}
		});

		fExportButton = new Button(buttons, SWT.PUSH);
		fExportButton.setText(Messages.TemplatePreferencePage_Export);
		fExportButton.setLayoutData(getButtonGridData(fExportButton));
		fExportButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				handleExport();
			}
		});

		// The preview is added to the outer parent, so it spans the full width below the table and
		// the buttons.
		createPreview(parent);

		// Rows exist only after the input is set. The checks are cleared, then the enabled
		// templates are re-checked, and the buttons are set for the empty selection.
		fTableViewer.setInput(fTemplateStore);
		fTableViewer.setAllChecked(false);
		fTableViewer.setCheckedElements(getEnabledTemplates());
		updateButtons();

		Dialog.applyDialogFont(parent);

		innerParent.layout();
		return parent;
	}

	/**
	 * Subclass hook. The filter, the comparator and the content and label providers below are each
	 * installed on the viewer in createContents. The content provider is also fetched again by
	 * getEnabledTemplates, which casts it to IStructuredContentProvider.
	 */
	protected abstract ViewerFilter getViewerFilter();

	protected abstract ViewerComparator getViewerComparator();

	protected abstract IContentProvider getTemplateContentProvider();

	protected abstract IBaseLabelProvider getTemplateLabelProvider();

	/**
	 * Subclass hook that adds the columns to the raw table before the viewer exists. It receives
	 * the table's column layout.
	 */
	protected abstract void createTableColumns(Table table, JsfColumnLayout columnLayout);

	/**
	 * Subclass hook for the template that add opens in the editor. Returning null makes add do
	 * nothing.
	 */
	protected abstract DataTemplate createNewTemplate();

	/**
	 * Gives screen readers a name for each row: enabled or disabled, the name, the data type,
	 * optional default, input and edited markers, then the row's position. For example, childID 0
	 * in a five-row table ends with the "1 of 5" message.
	 */
	private void makeTableAccessible(final Table table) {
		table.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				// Ids outside the item range, such as negative ids for the table itself, are left
				// to the default name.
				if (((e.childID >= 0) && (e.childID < table.getItemCount()))) {
					String accText = ""; //$NON-NLS-1$
					TableItem item = table.getItem(e.childID);
					JsfTemplatePersistenceData data = (JsfTemplatePersistenceData) item.getData();
					DataTemplate template = data.getTemplate();
					if (data.isEnabled()) {
						accText = accText.concat(Messages.TemplatePreferencePage_enabled_template);
					}
					else {
						accText = accText.concat(Messages.TemplatePreferencePage_disabled_template);
					}
					accText = accText.concat(" " + template.getName()); //$NON-NLS-1$
					accText = accText.concat(" " + template.getDataType()); //$NON-NLS-1$
					if (data.getTemplate().isDefault()) {
						accText = accText.concat(" " + Messages.TemplatePreferencePage_default_template); //$NON-NLS-1$
					}
					if (data.getTemplate().isInput()) {
						accText = accText.concat(" " + Messages.TemplatePreferencePage_input_template); //$NON-NLS-1$
					}
					if (data.isModified()) {
						accText = accText.concat(" " + Messages.TemplatePreferencePage_edited_template); //$NON-NLS-1$
					}
					accText = accText.concat(
						" " + Messages.bind(Messages.TemplatePreferencePage_x_of_y, Integer.valueOf(e.childID + 1), Integer.valueOf(table.getItemCount()))); //$NON-NLS-1$

					e.result = accText;
				}
			}
		});
	}

	/**
	 * Adds "All" first, then one entry per store contributor in the map's key order.
	 * getCurrentFilter looks ids up by display name, so two contributors sharing a name resolve to
	 * whichever id the map yields first.
	 */
	private void setupFilter() {
		addFilter(Messages.TemplatePreferencePage_All, FILTER_ALL);
		Map<String, TemplateContributor> contributors = fTemplateStore.getContributors();
		for (String key : contributors.keySet()) {
			TemplateContributor c = contributors.get(key);
			addFilter(c.getName(), c.getId());
		}
	}

	/**
	 * Measures the string in the dialog font with a temporary GC on the page shell and disposes it
	 * afterwards. The padding is added in pixels.
	 */
	protected int computeMinimumTextWidth(String string, int padding) {
		GC gc = new GC(getShell());
		gc.setFont(JFaceResources.getDialogFont());
		int width = gc.stringExtent(string).x + padding;
		gc.dispose();
		return width;
	}

	/**
	 * Creates a separator for the standard buttons
	 *
	 * @param parent the parent control
	 *
	 * @return A label
	 */
	private Label createSeparator(Composite parent) {
		Label separator = new Label(parent, SWT.NONE);
		separator.setVisible(false);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.BEGINNING;
		gd.heightHint = 4;
		separator.setLayoutData(gd);
		return separator;
	}

	/**
	 * Returns all the enabled templates.
	 *
	 * @return the enabled templates
	 */
	private JsfTemplatePersistenceData[] getEnabledTemplates() {
		// Asks the content provider for every element of the store, not only the rows the viewer
		// shows. setCheckedElements then applies to whichever of these are present as rows.
		List<JsfTemplatePersistenceData> enabled = new ArrayList<JsfTemplatePersistenceData>();

		Object[] datas = ((IStructuredContentProvider) getTemplateContentProvider()).getElements(fTemplateStore);
		for (int i = 0; i < datas.length; i++) {
			JsfTemplatePersistenceData data = (JsfTemplatePersistenceData) datas[i];
			if (data.isEnabled()) {
				enabled.add(data);
			}
		}

		return enabled.toArray(new JsfTemplatePersistenceData[enabled.size()]);
	}

	protected void createPreview(Composite parent) {
		previewLabel = new CLabel(parent, SWT.NONE);
		previewLabel.setText(Messages.TemplatePreferencePage_preview);
		GridData layout = new GridData(GridData.FILL_HORIZONTAL);
		layout.horizontalSpan = 2;
		layout.grabExcessHorizontalSpace = true;
		previewLabel.setLayoutData(layout);

		fPatternPreview = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		layout = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
		layout.horizontalSpan = 2;
		layout.heightHint = convertHeightInCharsToPixels(5);
		fPatternPreview.setLayoutData(layout);
	}

	/**
	 * Returns the layout data for a button.
	 *
	 * @param button the button
	 *
	 * @return the layout data
	 */
	private static GridData getButtonGridData(Button button) {
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		return data;
	}

	/**
	 * The preview shows a template only when exactly one row is selected. Zero or several rows
	 * reset it. The buttons are recomputed either way.
	 */
	private void handleSelectionChange() {
		IStructuredSelection selection = (IStructuredSelection) fTableViewer.getSelection();
		if (selection.size() == 1) {
			JsfTemplatePersistenceData data = (JsfTemplatePersistenceData) selection.getFirstElement();
			updatePreview(data);
		}
		else {
			updatePreview(null);
		}
		updateButtons();
	}

	/**
	 * Updates the preview according to the given template.
	 *
	 * @param data
	 *            the template, or <code>null</code> to select no template
	 */
	protected void updatePreview(JsfTemplatePersistenceData data) {
		// Without a template, the preview label, its accessible name and the pattern text are
		// reset to the plain preview heading and empty text.
		if (data == null) {
			previewLabel.setText(Messages.TemplatePreferencePage_preview);
			setPreviewAccLabel(Messages.TemplatePreferencePage_preview);
			fPatternPreview.setText(""); //$NON-NLS-1$
		}
		else {
			// The description's ampersands are doubled because CLabel treats '&' as a mnemonic
			// marker. For example, "A & B" is set as "A && B" and displays as "A & B". The
			// accessible label then appends the input, default and edited markers to this string.
			String label = NLS.bind(Messages.TemplatePreferencePage_PreviewDescription, data.getTemplate().getDescription().replace("&", "&&"));//$NON-NLS-1$ //$NON-NLS-2$
			previewLabel.setText(label);

			if (data.getTemplate().isInput()) {
				label = label.concat(Messages.TemplatePreferencePage_input_template);
			}
			if (data.getTemplate().isDefault()) {
				label = label.concat(Messages.TemplatePreferencePage_default_template);
			}
			if (data.isModified()) {
				label = label.concat(Messages.TemplatePreferencePage_edited_template);
			}
			setPreviewAccLabel(label);

			fPatternPreview.setText(data.getTemplate().getPattern());
		}
	}

	/**
	 * Swaps the accessible listener on the preview text so it reports the given label.
	 */
	private void setPreviewAccLabel(String label) {
		if (accPreviewLabel != null) {
			fPatternPreview.getAccessible().removeAccessibleListener(accPreviewLabel);
		}
		accPreviewLabel = new JsfAccessibleAdapter(label);
		fPatternPreview.getAccessible().addAccessibleListener(accPreviewLabel);
	}

	/**
	 * Updates the buttons.
	 */
	protected void updateButtons() {
		IStructuredSelection selection = (IStructuredSelection) fTableViewer.getSelection();
		int selectionCount = selection.size();
		int itemCount = fTableViewer.getTable().getItemCount();

		// Restore is enabled when getTemplateData(true) and getTemplateData(false) return arrays
		// of different length, for example 12 against 10. Revert is enabled as soon as one
		// selected template reports isModified.
		boolean canRestore = (fTemplateStore.getTemplateData(true).length != fTemplateStore.getTemplateData(false).length);
		boolean canRevert = false;
		for (JsfTemplatePersistenceData template : getSelectedTemplates()) {
			if (template.isModified()) {
				canRevert = true;
				break;
			}
		}

		fEditButton.setEnabled(selectionCount == 1);
		fExportButton.setEnabled(selectionCount > 0);
		// Remove needs at least one selected row and no more selected rows than the table holds.
		// Export only needs a selection, and Edit needs exactly one row.
		fRemoveButton.setEnabled((selectionCount > 0) && (selectionCount <= itemCount));
		fRestoreButton.setEnabled(canRestore);
		fRevertButton.setEnabled(canRevert);
	}

	/**
	 * The subclass's template is opened as a new entry with an editable name. Only after OK is it
	 * wrapped as enabled persistence data that keeps the original template's id.
	 */
	protected void add() {
		DataTemplate template = createNewTemplate();
		if (template == null) {
			return;
		}

		DataTemplate newTemplate = editTemplate(template, false, true);
		if (newTemplate != null) {
			JsfTemplatePersistenceData data = new JsfTemplatePersistenceData(newTemplate, true, template.getId(), false);
			fTemplateStore.addCustomizedTemplate(data);

			// Makes sure the custom contributor is listed in the combo. Unless "All" is showing,
			// the page switches to that filter so the new row is visible.
			addCustomFilter();
			if (!FILTER_ALL.equals(getCurrentFilter())) {
				setCurrentFilter("com.ibm.etools.jsf.custom.template.contributor"); //$NON-NLS-1$
			}

			// Clears the text filter so the new row is not hidden. The text change itself runs
			// applyFilter. The row is then checked, selected and scrolled into view.
			handleClearFilterTextButton();
			fTableViewer.refresh();
			fTableViewer.setChecked(data, true);
			fTableViewer.setSelection(new StructuredSelection(data), true);
		}
	}

	/**
	 * Lists the custom contributor in the combo once the store has it. Nothing is added if the
	 * combo or its id map does not exist yet, or if the id is already mapped, so repeated calls
	 * add no duplicate item.
	 */
	protected void addCustomFilter() {
		TemplateContributor c = (TemplateContributor) fTemplateStore.getContributors().get("com.ibm.etools.jsf.custom.template.contributor"); //$NON-NLS-1$
		if (c == null) {
			return;
		}
		if (filterCombo == null) {
			return;
		}

		Map<String, String> filters = (Map<String, String>) filterCombo.getData();
		if (filters == null) {
			return;
		}
		String contributorName = filters.get(c.getId());
		if (contributorName == null) {
			addFilter(c.getName(), c.getId());
		}
	}

	/**
	 * Returns the dialog's template on OK and null on cancel. The edit flag and isNameModifiable
	 * are passed through to JsfEditTemplateDialog together with the context type registry.
	 */
	protected DataTemplate editTemplate(DataTemplate template, boolean edit, boolean isNameModifiable) {
		JsfEditTemplateDialog dialog = new JsfEditTemplateDialog(getShell(), template, edit, isNameModifiable, fContextTypeRegistry);
		if (dialog.open() == Window.OK) {
			return dialog.getTemplate();
		}
		return null;
	}

	/**
	 * Used by both the Edit button and a double click. It does nothing unless exactly one row is
	 * selected.
	 */
	protected void edit() {
		IStructuredSelection selection = (IStructuredSelection) fTableViewer.getSelection();
		Object[] objects = selection.toArray();
		if ((objects == null) || (objects.length != 1)) {
			return;
		}

		JsfTemplatePersistenceData data = (JsfTemplatePersistenceData) selection.getFirstElement();
		edit(data);
	}

	/**
	 * The dialog works on new DataTemplate(oldTemplate), and data.setTemplate is called only after
	 * OK. If the name changed, the user chooses between creating a separate template and renaming
	 * in place.
	 */
	protected void edit(JsfTemplatePersistenceData data) {
		DataTemplate oldTemplate = data.getTemplate();
		DataTemplate newTemplate = editTemplate(new DataTemplate(oldTemplate), true, true);
		if (newTemplate == null) {
			return;
		}

		if (!newTemplate.getName().equals(oldTemplate.getName())) {
			if (MessageDialog.openQuestion(getShell(), Messages.TemplatePreferencePage_question_create_new_title,
				Messages.TemplatePreferencePage_question_create_new_question)) {
				// A new id is generated against the store's getAllTemplates(null, true) result.
				// The new enabled entry is added beside the old one, which stays in the store, and
				// handleRenamedTemplate receives both templates.
				String newTemplateId = CommandUtil.generateUniqueId(fTemplateStore.getAllTemplates(null, true), null, null);
				data = new JsfTemplatePersistenceData(newTemplate, true, newTemplateId, false);
				fTemplateStore.addCustomizedTemplate(data);
				handleRenamedTemplate(newTemplate, newTemplateId, oldTemplate);

				addCustomFilter();
				if (!FILTER_ALL.equals(getCurrentFilter())) {
					setCurrentFilter("com.ibm.etools.jsf.custom.template.contributor"); //$NON-NLS-1$
				}

				fTableViewer.refresh();
			}
			else {
				data.setTemplate(newTemplate);
				fTemplateStore.addCustomizedTemplate(data);

				addCustomFilter();
				fTableViewer.refresh(data);
			}
		}
		else {
			data.setTemplate(newTemplate);
			fTemplateStore.addCustomizedTemplate(data);

			addCustomFilter();
			fTableViewer.refresh(data);
		}

		// Runs after either branch. In the create-new branch, data is the newly added entry, so
		// that entry becomes the one checked by its enabled flag, selected and revealed.
		handleSelectionChange();
		fTableViewer.setChecked(data, data.isEnabled());
		fTableViewer.setSelection(new StructuredSelection(data), true);
	}

	/**
	 * Removes the selected templates.
	 */
	protected void remove() {
		// Deletes each selected template from the store, then refreshes so the deleted rows
		// disappear.
		for (JsfTemplatePersistenceData template : getSelectedTemplates()) {
			fTemplateStore.delete(template);
		}

		fTableViewer.refresh();
	}

	/**
	 * Restores the deleted templates.
	 */
	private void restoreDeleted() {
		// Refreshing rebuilds rows, so the enabled templates are re-checked and Restore is
		// recomputed.
		fTemplateStore.restoreDeleted();
		fTableViewer.refresh();
		fTableViewer.setCheckedElements(getEnabledTemplates());
		updateButtons();
	}

	/**
	 * Reverts the selected templates.
	 *
	 */
	private void revert() {
		for (JsfTemplatePersistenceData template : getSelectedTemplates()) {
			// Reverts the template, then drops it from the custom contributor's template list when
			// that contributor and its list exist.
			template.revert();

			if (fTemplateStore != null) {
				TemplateContributor c = (TemplateContributor) fTemplateStore.getContributors()
						.get("com.ibm.etools.jsf.custom.template.contributor"); //$NON-NLS-1$
				if (c != null) {
					List<JsfTemplatePersistenceData> customTemplates = c.getTemplates();
					if (customTemplates != null) {
						customTemplates.remove(template);
					}
				}
			}
		}

		// Refreshes the rows, updates the preview and buttons for the reverted selection, and
		// re-checks the enabled templates.
		fTableViewer.refresh();
		handleSelectionChange();
		fTableViewer.setCheckedElements(getEnabledTemplates());
	}

	/**
	 * Returns the selected templates.
	 *
	 * @return the selected templates
	 */
	@SuppressWarnings("unchecked")
	private List<JsfTemplatePersistenceData> getSelectedTemplates() {
		// Returns the selection as a list, or null when the viewer reports no selection object.
		List<JsfTemplatePersistenceData> templates = null;

		IStructuredSelection selection = (IStructuredSelection) fTableViewer.getSelection();
		if (selection != null) {
			templates = selection.toList();
		}
		return templates;
	}

	/*
	 * @see PreferencePage#performDefaults()
	 */
	protected void performDefaults() {
		// Acts only after the user confirms. The store returns to its defaults, the checks are
		// rebuilt, and the combo items are rebuilt by setupFilter before "All" is selected.
		if (MessageDialog.openQuestion(getShell(),
			Messages.TemplatePreferencePage_RestoreDefaults_Title,
			Messages.TemplatePreferencePage_RestoreDefaults)) {
			fTemplateStore.restoreDefaults();
			fTableViewer.refresh();
			fTableViewer.setAllChecked(false);
			fTableViewer.setCheckedElements(getEnabledTemplates());

			filterCombo.removeAll();
			setupFilter();
			setCurrentFilter(FILTER_ALL);
		}
	}

	/*
	 * @see PreferencePage#performOk()
	 */
	public boolean performOk() {
		// Pre-decrement: only the OK that brings the shared counter to zero saves the store and
		// the provider preferences. A save failure shows the write error dialog, and OK still
		// proceeds with the superclass result.
		if (--pageCounter == 0) {
			try {
				fTemplateStore.save();
			}
			catch (IOException e) {
				openWriteErrorDialog();
			}

			TemplateProvider.getDefault().savePluginPreferences();
		}
		return super.performOk();
	}

	/*
	 * @see PreferencePage#performApply()
	 */
	public void performApply() {
		// Saves the store and the provider preferences whatever the counter says, showing the
		// write error dialog if the store cannot be written.
		try {
			fTemplateStore.save();
		}
		catch (IOException e) {
			openWriteErrorDialog();
		}

		TemplateProvider.getDefault().savePluginPreferences();
	}

	/*
	 * @see PreferencePage#performCancel()
	 */
	public boolean performCancel() {
		// Resets the shared counter and reloads the store, which discards unsaved edits. If
		// loading fails, an error is shown and false is returned, so the cancel is refused.
		pageCounter = 0;
		try {
			fTemplateStore.load();
		}
		catch (IOException e) {
			openReadErrorDialog();
			return false;
		}
		return super.performCancel();
	}

	private void openReadErrorDialog() {
		String title = Messages.TemplatePreferencePage_error_read_title;
		String message = Messages.TemplatePreferencePage_error_read_message;
		MessageDialog.openError(getShell(), title, message);
	}

	private void openWriteErrorDialog() {
		String title = Messages.TemplatePreferencePage_error_write_title;
		String message = Messages.TemplatePreferencePage_error_write_message;
		MessageDialog.openError(getShell(), title, message);
	}

	protected TableViewer getTableViewer() {
		return fTableViewer;
	}

	/*
	 * @see PreferencePage#getPreferenceStore()
	 */
	public IPreferenceStore getPreferenceStore() {
		// Uses a store already set on the page. Otherwise, when the page's element is an IProject,
		// it builds and caches a project-scoped store for the "com.ibm.etools.jsf" qualifier. Any
		// throwable is logged, and the result may then be null.
		if (super.getPreferenceStore() != null) {
			return super.getPreferenceStore();
		}

		try {
			IAdaptable element = getElement();
			if (element instanceof IProject) {
				IPreferenceStore preferenceStore = new ScopedPreferenceStore(new ProjectScope((IProject) getElement()), "com.ibm.etools.jsf"); //$NON-NLS-1$
				setPreferenceStore(preferenceStore);
			}
		}
		catch (Throwable t) {
			JsfPlugin.log(t);
		}

		return super.getPreferenceStore();
	}

	/**
	 * @param parent
	 *            the parent {@link Composite}
	 * @return <code>null</code>, so no description label is created
	 */
	protected Label createDescriptionLabel(Composite parent) {
		// The page description is instead added by createContents as a label inside innerParent,
		// above the table.
		return null;
	}

	/**
	 * Handles change in filter selection.
	 *
	 */
	protected void handleFilterChange() {
		// Writes the chosen id to the plugin's preference store, not to the page's store, so
		// setVisible can restore the same filter next time. The combo tooltip is then updated and
		// the table refiltered.
		String filter = getCurrentFilter();
		IPreferenceStore prefs = JsfPlugin.getDefault().getPreferenceStore();
		prefs.setValue(PREF_DEFAULT_TEMPLATES_FILTER, filter);
		filterCombo.setToolTipText(getFilterDescription(filter));
		applyFilter();
	}

	/*
	 * @see IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		// Each time the page is shown, the stored filter id is reselected. If the id is unset or
		// matches no combo entry, setCurrentFilter leaves the combo as it is.
		super.setVisible(visible);
		if (visible) {
			// Update the state of the filter
			if (null != filterCombo) {
				IPreferenceStore prefs = JsfPlugin.getDefault().getPreferenceStore();
				String defaultFilterId = prefs.getString(PREF_DEFAULT_TEMPLATES_FILTER);
				setCurrentFilter(defaultFilterId);
			}
			filterToolBar.getControl().setVisible(filterText.getText().length() > 0);
		}
	}

	/**
	 * Applies the current filter to the table.
	 *
	 */
	protected void applyFilter() {
		// Refreshing can rebuild rows, so all checks are cleared and the enabled templates are
		// re-checked afterwards.
		fTableViewer.refresh();
		fTableViewer.setAllChecked(false);
		fTableViewer.setCheckedElements(getEnabledTemplates());
	}

	/**
	 * Gets the current filter, given the drop-down selection. May return <code>null</code> if the contribution is not found.
	 *
	 * @return the filter Id
	 */
	protected String getCurrentFilter() {
		// Reverse lookup from the displayed name to its id through the map kept as the combo's
		// data. For example, if the map holds "filter.all" mapped to the "All" label and the combo
		// shows "All", it returns "filter.all".
		if (filterCombo == null) {
			return null;
		}
		String filterName = filterCombo.getText();
		Map<String, String> filters = (Map<String, String>) filterCombo.getData();
		for (String filterId : filters.keySet()) {
			if (filters.get(filterId).equals(filterName)) {
				return filterId;
			}
		}
		return null;
	}

	/**
	 * Sets the current filter.
	 *
	 * @param filterId
	 *            the filter Id
	 */
	protected void setCurrentFilter(String filterId) {
		// Maps the id to its name, then the name to a combo index. handleFilterChange is called
		// explicitly because a programmatic SWT select sends no selection event. An id with no
		// matching item changes nothing.
		if (filterId == null) {
			return;
		}
		Map<String, String> filters = (Map<String, String>) filterCombo.getData();
		String filterName = filters.get(filterId);
		for (int i = 0; i < filterCombo.getItems().length; i++) {
			String item = filterCombo.getItems()[i];
			if (item.equals(filterName)) {
				filterCombo.select(i);
				handleFilterChange();
				return;
			}
		}
	}

	/**
	 * Adds a filter to the list.
	 *
	 * @param name
	 *            the filter name
	 * @param id
	 *            the filter Id
	 */
	protected void addFilter(String name, String id) {
		// Appends the name to the combo and records id to name in the data map, creating the map
		// on the first call. Adding the same id twice overwrites its map entry but leaves two
		// combo items.
		if (filterCombo == null) {
			return;
		}
		filterCombo.add(name);
		@SuppressWarnings("unchecked")
		Map<String, String> filters = (Map<String, String>) filterCombo.getData();
		if (filters == null) {
			filters = new HashMap<String, String>();
		}
		filters.put(id, name);
		filterCombo.setData(filters);
	}

	/**
	 * Describes a given filter.
	 *
	 * @param filter
	 *            the filter Id
	 *
	 * @return the description of the filter
	 */
	protected String getFilterDescription(String filter) {
		// A null id and "All" both describe as "All". Otherwise the description comes from the
		// contributor whose id matches, and null is returned when no contributor matches.
		if (filter == null || filter.equals(FILTER_ALL)) {
			return Messages.TemplatePreferencePage_All;
		}
		Map<String, TemplateContributor> contributors = fTemplateStore.getContributors();
		for (String key : contributors.keySet()) {
			TemplateContributor c = (TemplateContributor) contributors.get(key);
			if (c.getId().equals(filter)) {
				return c.getDescription();
			}
		}
		return null;
	}

	protected void handleTextFilterChange() {
		applyFilter();
		// The clear button is shown only while the text box holds text.
		filterToolBar.getControl().setVisible(filterText.getText().length() > 0);
	}

	protected void handleClearFilterTextButton() {
		// Setting the text fires the modify listener, which reapplies the filter and hides the
		// clear button.
		filterText.setText(""); //$NON-NLS-1$
	}

	/**
	 * Reads every template in the chosen file and adds each one to the store as a customized
	 * template. The custom filter is added and selected as in add, unless "All" is current.
	 * Cancelling the dialog does nothing, and a missing file shows the read error.
	 */
	protected void handleImport() {
		FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
		dialog.setText(Messages.TemplatePreferencePage_import_title);
		dialog.setFilterExtensions(new String[] { Messages.TemplatePreferencePage_import_extension });
		final String path = dialog.open();
		if (path == null) {
			return;
		}
		JsfTemplateReaderWriter reader = new JsfTemplateReaderWriter();
		File file = new File(path);
		if (!file.exists()) {
			openReadErrorDialog();
			return;
		}

		InputStream input = null;
		try {
			input = new BufferedInputStream(new FileInputStream(file));
			JsfTemplatePersistenceData[] datas = reader.read(input, null);
			for (int i = 0; i < datas.length; i++) {
				JsfTemplatePersistenceData data = datas[i];
				fTemplateStore.addCustomizedTemplate(data);

				addCustomFilter();
				if (!getCurrentFilter().equals(FILTER_ALL)) {
					setCurrentFilter("com.ibm.etools.jsf.custom.template.contributor"); //$NON-NLS-1$
				}
			}
		}
		catch (IOException e) {
			openWriteErrorDialog();
		}

		// The stream is closed whether or not reading succeeded, and close failures are ignored.
		// The table is then refreshed and the checks rebuilt.
		if (input != null) {
			try {
				input.close();
			}
			catch (IOException e) {
				// nothing to do
			}
		}

		fTableViewer.refresh();
		fTableViewer.setAllChecked(false);
		fTableViewer.setCheckedElements(getEnabledTemplates());
	}

	protected void handleExport() {
		// The first pass only sizes the array: each selected "jsf_wrapper" template that has an
		// iterative counterpart in the store adds one slot. For example, selecting three
		// templates, one of them a wrapper with a counterpart, gives four slots.
		IStructuredSelection selection = (IStructuredSelection) fTableViewer.getSelection();
		Object[] selectedTemplates = selection.toArray();

		int templateCount = selectedTemplates.length;
		for (int t = 0; t < selectedTemplates.length; t++) {
			JsfTemplatePersistenceData current = (JsfTemplatePersistenceData) selectedTemplates[t];
			if ("jsf_wrapper".equals(current.getTemplate().getContextTypeId())) { //$NON-NLS-1$
				// Wrapper context template is selected, check for iterative equivalent
				JsfTemplatePersistenceData iterative = fTemplateStore.getIterativeTemplate(null, current.getTemplate());
				if (iterative != null) {
					templateCount++;
				}
			}
		}

		JsfTemplatePersistenceData[] datas = new JsfTemplatePersistenceData[templateCount];
		int d = 0;
		// The second pass fills the array in selection order, placing each wrapper's iterative
		// counterpart right after the wrapper. It calls getIterativeTemplate again, so both passes
		// must get the same answer for the slots to match.
		for (int i = 0; i != selectedTemplates.length; i++) {
			JsfTemplatePersistenceData currentTemplate = (JsfTemplatePersistenceData) selectedTemplates[i];
			if ("jsf_wrapper".equals(currentTemplate.getTemplate().getContextTypeId())) { //$NON-NLS-1$
				// Wrapper context template is selected, check for iterative equivalent
				datas[d] = currentTemplate;
				d++;
				JsfTemplatePersistenceData iterativeTemplate = fTemplateStore.getIterativeTemplate(null, currentTemplate.getTemplate());
				if (iterativeTemplate != null) {
					datas[d] = iterativeTemplate;
					d++;
				}
			}
			else {
				datas[d] = currentTemplate;
				d++;
			}
		}

		// The save dialog proposes the default export file name. Cancelling it returns before
		// anything is written.
		FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
		dialog.setText(Messages.TemplatePreferencePage_export_title);
		dialog.setFilterExtensions(new String[] { Messages.TemplatePreferencePage_export_extension });
		dialog.setFileName(Messages.TemplatePreferencePage_export_filename);

		final String path = dialog.open();
		if (path == null) {
			return;
		}

		File file = new File(path);
		// A hidden target is refused. An existing target is refused when it cannot be written, and
		// otherwise is written only after the user confirms the overwrite.
		if (file.isHidden()) {
			String title = Messages.TemplatePreferencePage_export_error_title;
			final String message = NLS.bind(Messages.TemplatePreferencePage_export_error_hidden, file.getAbsolutePath());
			MessageDialog.openError(getShell(), title, message);
			return;
		}

		if (file.exists() && !file.canWrite()) {
			String title = Messages.TemplatePreferencePage_export_error_title;
			final String message = NLS.bind(Messages.TemplatePreferencePage_export_error_canNotWrite, file.getAbsolutePath());
			MessageDialog.openError(getShell(), title, message);
			return;
		}

		if (file.exists() && !confirmOverwrite(file)) {
			return;
		}

		// Writes all collected templates in one call. A failure shows the write error dialog, and
		// the stream is closed afterwards with close failures ignored.
		OutputStream output = null;
		try {
			output = new BufferedOutputStream(new FileOutputStream(file));
			JsfTemplateReaderWriter writer = new JsfTemplateReaderWriter();
			writer.save(datas, output);
		}
		catch (IOException e) {
			openWriteErrorDialog();
		}

		if (output != null) {
			try {
				output.close();
			}
			catch (IOException e) {
				// nothing to do
			}
		}
	}

	/**
	 * Returns true only when the user agrees to replace the existing file shown by its absolute
	 * path.
	 */
	private boolean confirmOverwrite(File file) {
		return MessageDialog.openQuestion(getShell(),
			Messages.TemplatePreferencePage_export_exists_title,
			NLS.bind(Messages.TemplatePreferencePage_export_exists_message, file.getAbsolutePath()));
	}

	/**
	 * The id is applied in createContents, so it takes effect only if set before the page's
	 * controls are built.
	 */
	public void setHelpId(String helpId) {
		this.helpId = helpId;
	}

	/**
	 * Hook called after edit creates a separate template for a renamed one, with the new template,
	 * its generated id and the original template. The default does nothing.
	 */
	protected void handleRenamedTemplate(DataTemplate newTemplate, String newId, DataTemplate oldTemplate) {
		// Do nothing
	}
}
