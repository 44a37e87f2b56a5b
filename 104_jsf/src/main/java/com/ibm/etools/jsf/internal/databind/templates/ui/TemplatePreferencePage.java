/*
 * Shows data templates from a shared template store in a checkbox table. The user can filter them
 * by contributor and by text, and can add, edit, remove, restore, revert, import and export them.
 * The constructor takes the store, context type registry and preference store from the default
 * TemplateProvider; createContents then builds the filter row, table, button column and preview,
 * and binds the viewer to the store. Subclasses supply the viewer filter, comparator, content and
 * label providers, table columns and the factory for new templates. A static page counter links
 * resetting the provider on first open to saving on the final OK.
 */
package com.ibm.etools.jsf.internal.databind.templates.ui;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.databind.CommandUtil;
import com.ibm.etools.jsf.internal.databind.templates.ContextTypeRegistry;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.TemplateProvider;
import com.ibm.etools.jsf.internal.databind.templates.persistence.TemplateContributor;
import com.ibm.etools.jsf.internal.databind.templates.persistence.TemplatePersistenceData;
import com.ibm.etools.jsf.internal.databind.templates.persistence.TemplateReaderWriter;
import com.ibm.etools.jsf.internal.databind.templates.persistence.TemplateStore;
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
import java.util.Iterator;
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

public abstract class TemplatePreferencePage extends PropertyPage implements IWorkbenchPreferencePage {

	/**
	 * Key in JsfPlugin's preference store that remembers the last chosen filter id;
	 * handleFilterChange writes it and setVisible reads it back.
	 */
	public static final String PREF_DEFAULT_TEMPLATES_FILTER = "data.templates.filter"; //$NON-NLS-1$
	/**
	 * Id of the entry that setupFilter adds first; getFilterDescription maps it, and null, to the
	 * All label.
	 */
	public static final String FILTER_ALL = "filter.all"; //$NON-NLS-1$
	
	/**
	 * Its input is fTemplateStore and each row element is a TemplatePersistenceData; the check
	 * state listener copies a row's checkbox into that data's enabled flag.
	 */
	private CheckboxTableViewer fTableViewer;
	

	/**
	 * Protected, unlike the other buttons, so subclasses can reach it.
	 */
	protected Button fAddButton;

	private Button fEditButton;
	private Button fRemoveButton;
	private Button fRestoreButton;
	private Button fRevertButton;

	private Button fExportButton;
	private Button fImportButton;

	/**
	 * Read-only multi-line text that updatePreview fills with the pattern of the single selected
	 * template.
	 */
	private Text fPatternPreview;

	private TemplateStore fTemplateStore;
	private ContextTypeRegistry fContextTypeRegistry;


	/**
	 * The combo's data holds a Map from filter id to display name, built by addFilter;
	 * getCurrentFilter and setCurrentFilter translate between the shown text and the id through
	 * it.
	 */
	protected Combo filterCombo;
	protected Text filterText;
	/**
	 * Holds the clear-text action; its control is shown only while filterText is non-empty.
	 */
	private ToolBarManager filterToolBar;
 
	protected CLabel previewLabel;
 
	/**
	 * The listener currently attached to fPatternPreview, kept so setPreviewAccLabel can remove it
	 * before adding a new one and the preview reports one name.
	 */
	private JsfAccessibleAdapter accPreviewLabel = null;

	/**
	 * Registered with the help system in createContents, so setHelpId only takes effect if called
	 * before the contents are built.
	 */
	private String helpId = "com.ibm.etools.jsf.TemplatePreferencePage"; //$NON-NLS-1$

	// reset template cache on first open
	private static int pageCounter = 0;

	/**
	 * Only the construction that finds the counter at zero resets TemplateProvider, so a second
	 * page opened while one is live shares the current state; performOk decrements the counter and
	 * performCancel forces it back to zero.
	 */
	protected TemplatePreferencePage() {
		if (pageCounter++ == 0) 
			TemplateProvider.reset();
			
		setPreferenceStore(TemplateProvider.getDefault().getPreferenceStore());
		setTemplateStore(TemplateProvider.getDefault().getTemplateStore());
		setContextTypeRegistry(TemplateProvider.getDefault().getContextTypeRegistry());
 
	    setDescription(Messages.TemplatePreferencePage_message);
	}
	
	public TemplateStore getTemplateStore() {
		return fTemplateStore;
	}

	public ContextTypeRegistry getContextTypeRegistry() {
		return fContextTypeRegistry;
	}	
 
	/**
	 * @param store
	 */
	public void setTemplateStore(TemplateStore store) {
		fTemplateStore = store;
	}
	/**
	 * @param registry
	 */
	public void setContextTypeRegistry(ContextTypeRegistry registry) {
		fContextTypeRegistry = registry;
	}
	/*
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}


	/**
	 * The order matters: filterCombo must exist before setupFilter, because addFilter does nothing
	 * while the combo is null. The viewer gets its providers before its input, and the checks are
	 * set only after the input.
	 */
	protected Control createContents(Composite ancestor) {

		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), helpId);

		Composite parent = new Composite(ancestor, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);
		
		Composite innerParent = new Composite(parent, SWT.NONE);
		GridLayout innerLayout = new GridLayout();
		innerLayout.numColumns = 2;
		innerLayout.marginHeight = 0;
		innerLayout.marginWidth = 0;
		innerParent.setLayout(innerLayout);
		// innerParent spans both columns of parent, which puts the filter row, table and buttons
		// above the preview that createPreview adds to parent.
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		innerParent.setLayoutData(gd);
		

		// filtering

		Composite labelFilterParent = new Composite(innerParent, SWT.NONE);
		GridLayout labelFilterLayout = new GridLayout();
		// Four cells in one row: the label, the text field, the clear toolbar and the
		// right-aligned show-combo composite.
		labelFilterLayout.numColumns = 4;
		labelFilterLayout.marginHeight = 0;
		labelFilterLayout.marginWidth = 0;
		labelFilterParent.setLayout(labelFilterLayout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		labelFilterParent.setLayoutData(gd);

		
	    Label displayFilterLabel = new Label(labelFilterParent, SWT.NONE);
	    displayFilterLabel.setText(Messages.TemplatePreferencePage_Filter);
	    
	    filterText = new Text(labelFilterParent, SWT.BORDER);
	    GridData textData = new GridData();
	    textData.widthHint = 100;
	    filterText.setLayoutData(textData);
	    // Each keystroke refilters the table and shows or hides the clear button through
	    // handleTextFilterChange.
	    filterText.addModifyListener(new ModifyListener() {
	        public void modifyText(ModifyEvent event) {
	        	handleTextFilterChange();
	        }
	    });

	    filterToolBar = new ToolBarManager();
	    filterToolBar.createControl(labelFilterParent);
	    // The action has empty text, so the toolbar shows only its image and tooltip.
	    IAction clearTextAction = new Action("", IAction.AS_PUSH_BUTTON) { //$NON-NLS-1$
	        public void run() {
	        	handleClearFilterTextButton();
	        }
	    };
	    clearTextAction.setToolTipText(Messages.TemplatePreferencePage_ClearFilter);
	    clearTextAction.setImageDescriptor(JFaceResources.getImageRegistry().getDescriptor("org.eclipse.ui.internal.dialogs.CLEAR_ICON"));  //$NON-NLS-1$
	    clearTextAction.setDisabledImageDescriptor(JFaceResources.getImageRegistry().getDescriptor("org.eclipse.ui.internal.dialogs.DCLEAR_ICON"));  //$NON-NLS-1$
	    filterToolBar.add(clearTextAction);
	    // update(false) creates the tool item for the action just added.
	    filterToolBar.update(false);

	    Composite comboComposite = new Composite(labelFilterParent, SWT.NONE);
	    GridLayout comboCompositeLayout = new GridLayout();
	    comboCompositeLayout.numColumns = 2;
	    comboCompositeLayout.marginWidth = 0;
	    comboCompositeLayout.marginHeight = 0;
	    comboComposite.setLayout(comboCompositeLayout);
		// End alignment plus grabbing the spare width pushes the show label and combo to the right
		// edge of the row.
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
	    gd.grabExcessHorizontalSpace = true;
	    comboComposite.setLayoutData(gd);

	    Label filterLabel = new Label(comboComposite, SWT.NONE);
	    filterLabel.setText(Messages.TemplatePreferencePage_Show);
	    
	    filterCombo = new Combo(comboComposite, SWT.BORDER | SWT.READ_ONLY);
	    // Must run after filterCombo is assigned, since addFilter returns early while the combo is
	    // null.
	    setupFilter();
	    // initialize width based on filter names
	    GridData comboData = new GridData(GridData.HORIZONTAL_ALIGN_END);
	    comboData.grabExcessHorizontalSpace = true;
	    for (String item : filterCombo.getItems()) {
	    	int itemWidth = computeMinimumTextWidth(item, 25);
	    	if (comboData.widthHint < itemWidth)
	    		comboData.widthHint = itemWidth;
	    }
	    // cap the combo width
	    if (comboData.widthHint > 150)
	    	comboData.widthHint = 150;
	    // Index 0 is the All entry, because setupFilter adds it first; setVisible later switches
	    // to the saved filter.
	    filterCombo.select(0);
	    filterCombo.setLayoutData(comboData);
	    // Pressing Enter in the combo is handled the same as choosing an item.
	    filterCombo.addSelectionListener(new SelectionListener() {
	        public void widgetDefaultSelected(SelectionEvent event) {
				widgetSelected(event);
	        }
	        public void widgetSelected(SelectionEvent event) {
	        	handleFilterChange();
	        }
	    });
		
		
		// Fills the second cell of innerParent's first row, next to the filter row, so the
		// description label starts on a new row.
		new Label(innerParent, SWT.NULL);
		 
		Label descriptionLabel= new Label(innerParent, SWT.NULL);
		descriptionLabel.setText(getDescription());
		GridData descriptionData = new GridData();
		descriptionData.horizontalSpan = 2;
		descriptionLabel.setLayoutData(descriptionData);
  
		Composite tableComposite = new Composite(innerParent, SWT.NULL);
		GridData data = new GridData(GridData.FILL_BOTH);
		// Preferred size is 360 pixels wide and ten character rows high; FILL_BOTH lets the table
		// grow beyond that.
		data.widthHint = 360;
		data.heightHint = convertHeightInCharsToPixels(10);
		tableComposite.setLayoutData(data);
		// Passed to createTableColumns so the subclass can register its column widths with the
		// layout.
		ColumnLayout columnLayout = new ColumnLayout();
		tableComposite.setLayout(columnLayout);
 
		// CHECK gives each row the enabled checkbox. MULTI allows the several-row selections that
		// remove, revert and export act on.
		Table table = new Table(tableComposite, SWT.CHECK | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		createTableColumns(table, columnLayout);
		makeTableAccessible(table);
		
		fTableViewer= new CheckboxTableViewer(table);
		fTableViewer.setLabelProvider(getTemplateLabelProvider());
		fTableViewer.setContentProvider(getTemplateContentProvider());
		fTableViewer.setComparator(getViewerComparator());
		fTableViewer.addFilter(getViewerFilter());
		// Double-clicking acts like the Edit button; edit() ignores it unless exactly one row is
		// selected.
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
 
		// Toggling a checkbox changes the in-memory data only; it reaches disk when performApply
		// or performOk saves the store.
		fTableViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				TemplatePersistenceData d= (TemplatePersistenceData) event.getElement();
				d.setEnabled(event.getChecked());
			}
		});

		// The button column sits in innerParent's second column, beside the table.
		Composite buttons= new Composite(innerParent, SWT.NONE);
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		layout= new GridLayout();
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		buttons.setLayout(layout);

		fAddButton= new Button(buttons, SWT.PUSH);
		fAddButton.setText(Messages.TemplatePreferencePage_new);
		fAddButton.setLayoutData(getButtonGridData(fAddButton));
		fAddButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				add();
			}
		});

		fEditButton= new Button(buttons, SWT.PUSH);
		fEditButton.setText(Messages.TemplatePreferencePage_edit);
		fEditButton.setLayoutData(getButtonGridData(fEditButton));
		fEditButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				edit();
			}
		});

		fRemoveButton= new Button(buttons, SWT.PUSH);
		fRemoveButton.setText(Messages.TemplatePreferencePage_remove);
		fRemoveButton.setLayoutData(getButtonGridData(fRemoveButton));
		fRemoveButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				remove();					
			}
		});

		// Adds an invisible spacer 4 pixels high to group the buttons.
		createSeparator(buttons);

		fRestoreButton= new Button(buttons, SWT.PUSH);
		fRestoreButton.setText(Messages.TemplatePreferencePage_restore);
		fRestoreButton.setLayoutData(getButtonGridData(fRestoreButton));
		fRestoreButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				restoreDeleted();					
			}
		});
		
		fRevertButton= new Button(buttons, SWT.PUSH);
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
 
		// Placed in the outer parent, so the preview spans the full width below the table and
		// buttons.
		createPreview(parent);
	
		// The store itself is the input, and the content provider derives the rows from it.
		fTableViewer.setInput(fTemplateStore);
		// All checks are cleared first, then only the enabled templates are checked, so no stale
		// check survives.
		fTableViewer.setAllChecked(false);
		fTableViewer.setCheckedElements(getEnabledTemplates());

		// With nothing selected yet, edit, export, remove and revert start disabled; restore
		// depends only on the store.
		updateButtons();
		
		Dialog.applyDialogFont(parent);

		innerParent.layout();

		return parent;
	}

	protected abstract ViewerFilter getViewerFilter();

	protected abstract ViewerComparator getViewerComparator();

	protected abstract IContentProvider getTemplateContentProvider();

	protected abstract IBaseLabelProvider getTemplateLabelProvider();

	protected abstract void createTableColumns(Table table, ColumnLayout columnLayout);

	protected abstract DataTemplate createNewTemplate();

	private void makeTableAccessible(final Table table) {
		table.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				// Negative ids, such as the one for the table itself, and ids past the last row
				// keep the default name.
				if ((e.childID < 0) || (e.childID >= table.getItemCount())) {
					return;
				}
				TableItem item = table.getItem(e.childID);
				TemplatePersistenceData data = (TemplatePersistenceData)item.getData();
				DataTemplate template = data.getTemplate();
				String accText = ""; //$NON-NLS-1$
				if (data.isEnabled()) {
					accText = accText.concat(Messages.TemplatePreferencePage_enabled_template);
				} else {
					accText = accText.concat(Messages.TemplatePreferencePage_disabled_template);
				}
				accText = accText.concat(" " + template.getName());  //$NON-NLS-1$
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
				// Row positions are 1-based: childID 2 in a table of 8 rows binds 3 and 8 into the
				// x-of-y message.
				accText = accText.concat(" " + Messages.bind(Messages.TemplatePreferencePage_x_of_y, Integer.valueOf(e.childID + 1), Integer.valueOf(table.getItemCount()))); //$NON-NLS-1$
				e.result = accText;
			}
		});

	}
	
 
	/**
	 * Setup the filter list based on the contributing plugins
	 */
	private void setupFilter() {
		// Adding All first keeps it at index 0. Contributor entries follow the iteration order of
		// the map that getContributors returns.
		addFilter(Messages.TemplatePreferencePage_All, FILTER_ALL);
		Map<String, TemplateContributor> contributors = fTemplateStore.getContributors();
	    for (String key : contributors.keySet()) {
  			TemplateContributor c = contributors.get(key);
			addFilter(c.getName(), c.getId());
	    }
	}
	
	/**
	 * Measures with the dialog font that applyDialogFont later sets on the page, and disposes the
	 * GC it creates.
	 */
	protected int computeMinimumTextWidth(String string, int padding) {
	    GC gc = new GC(getShell());
	    gc.setFont(JFaceResources.getDialogFont());
	    int width = gc.stringExtent(string).x + padding;
	    gc.dispose();
	    return width;
	}


	/**
	 * An invisible label used only as vertical space between button groups.
	 */
	private Label createSeparator(Composite parent) {
		Label separator= new Label(parent, SWT.NONE);
		separator.setVisible(false);
		GridData gd= new GridData();
		gd.horizontalAlignment= GridData.FILL;
		gd.verticalAlignment= GridData.BEGINNING;
		gd.heightHint= 4;
		separator.setLayoutData(gd);
		return separator;
	}
		
		
	/**
	 * Requires the subclass's content provider to be an IStructuredContentProvider, or the cast
	 * throws. Collects the store's elements whose enabled flag is set, in the order the provider
	 * returns them.
	 */
	private TemplatePersistenceData[] getEnabledTemplates() {
		List<TemplatePersistenceData> enabled = new ArrayList<TemplatePersistenceData>();
		Object[] datas = ((IStructuredContentProvider)getTemplateContentProvider()).getElements(fTemplateStore);
		for (int i = 0; i < datas.length; i++) {
			TemplatePersistenceData data = (TemplatePersistenceData)datas[i];
			if (data.isEnabled()) {
				enabled.add(data);
			}
		}
		return enabled.toArray(new TemplatePersistenceData[enabled.size()]);
	}

	/**
	 * Both the label and the text span two columns; the text prefers five character rows but fills
	 * any extra space.
	 */
	protected void createPreview(Composite parent) {
		previewLabel = new CLabel(parent, SWT.NONE);
		previewLabel.setText(Messages.TemplatePreferencePage_preview); 
		GridData layout=new GridData(GridData.FILL_HORIZONTAL);
		layout.horizontalSpan=2;
		layout.grabExcessHorizontalSpace=true;
		previewLabel.setLayoutData(layout);
 
		fPatternPreview = new Text(parent, SWT.BORDER  | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI | SWT.READ_ONLY);

		layout=new GridData(GridData.FILL_BOTH);
		layout.horizontalSpan=2;
		layout.heightHint= convertHeightInCharsToPixels(5);
		fPatternPreview.setLayoutData(layout);
	}


	/**
	 * Returns the layout data for a button.
	 */
	private static GridData getButtonGridData(Button button) {
		// Every button fills the column width, so all of them are as wide as the widest.
		GridData data= new GridData(GridData.FILL_HORIZONTAL);
		return data;
	}


	/**
	 * The preview shows a template only when exactly one row is selected; zero or several rows
	 * clear it. The buttons are updated in every case.
	 */
	private void handleSelectionChange() {
		IStructuredSelection selection= (IStructuredSelection) fTableViewer.getSelection();
		if (selection.size() == 1) {
			TemplatePersistenceData data= (TemplatePersistenceData) selection.getFirstElement();
			updatePreview(data);
		} else {
			updatePreview(null);
		}

		updateButtons();
	}

	/**
	 * A null argument resets the label, the accessible name and the pattern text.
	 */
	protected void updatePreview(TemplatePersistenceData data) {
		if (data == null) {
			previewLabel.setText(Messages.TemplatePreferencePage_preview);
			setPreviewAccLabel(Messages.TemplatePreferencePage_preview);
			fPatternPreview.setText(""); //$NON-NLS-1$
		} else {
			// Ampersands are doubled because CLabel treats a single & as a mnemonic marker, so a
			// description such as a&b still shows the ampersand.
			String label = NLS.bind(Messages.TemplatePreferencePage_PreviewDescription, data.getTemplate().getDescription().replace("&", "&&")); //$NON-NLS-1$ //$NON-NLS-2$
			previewLabel.setText(label);
			// These flags go only into the accessible name; the visible label was already set
			// above.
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

	private void setPreviewAccLabel(String label) {
		if (accPreviewLabel != null) {
			fPatternPreview.getAccessible().removeAccessibleListener(accPreviewLabel);
		}
		accPreviewLabel = new JsfAccessibleAdapter(label);
		fPatternPreview.getAccessible().addAccessibleListener(accPreviewLabel);
	}

	protected void updateButtons() {

		// The selection count and the row count decide which buttons are enabled below.
		int selectionCount= ((IStructuredSelection) fTableViewer.getSelection()).size();
		int itemCount= fTableViewer.getTable().getItemCount();

		// Restore is enabled whenever getTemplateData(true) and getTemplateData(false) return
		// arrays of different lengths.
		boolean canRestore = fTemplateStore.getTemplateData(true).length != fTemplateStore.getTemplateData(false).length;
		boolean canRevert = false;
		// Revert is enabled if any selected template is modified; the loop stops at the first one
		// found.
		Iterator<TemplatePersistenceData> iterator = getSelectedTemplates().iterator();
		while (iterator.hasNext()) {
			TemplatePersistenceData template = iterator.next();
			if (template.isModified()) {
				canRevert = true;
				break;
			}
		}

		fEditButton.setEnabled(selectionCount == 1);
		fExportButton.setEnabled(selectionCount > 0);
		fRemoveButton.setEnabled(selectionCount > 0 && selectionCount <= itemCount);
		fRestoreButton.setEnabled(canRestore);
		fRevertButton.setEnabled(canRevert);
	}
	

	// ---------- preference page logic handling ----------------
	protected void add() {
		// Cancelling the dialog returns null and nothing changes. On OK the new data is enabled
		// and keeps the id of the template that createNewTemplate made.
		DataTemplate template = createNewTemplate();
		DataTemplate newTemplate = editTemplate(template, false, true);
		if (newTemplate != null) {
			TemplatePersistenceData data = new TemplatePersistenceData(newTemplate, true, template.getId(), false);
			fTemplateStore.addCustomizedTemplate(data);
			addCustomFilter();
			// Under any filter other than All, including no filter at all, the page switches to
			// the custom contributor filter so the new row is visible.
			if (! FILTER_ALL.equals(getCurrentFilter())) {
				setCurrentFilter("com.ibm.etools.jsf.custom.template.contributor"); //$NON-NLS-1$
			}
			// Clearing the text fires the modify listener, which refilters the table.
			handleClearFilterTextButton();  // reset search filter only
			// The refresh must come before setChecked and setSelection, because the viewer has no
			// row for the new element until then.
			fTableViewer.refresh();
			fTableViewer.setChecked(data, true);
			fTableViewer.setSelection(new StructuredSelection(data), true);
		}
	}
	
	/**
	 * Adds the custom contributor's combo entry once the store has that contributor and the combo
	 * map lacks its id, so repeated calls add no duplicate entry.
	 */
	protected void addCustomFilter() {
		TemplateContributor c = fTemplateStore.getContributors().get("com.ibm.etools.jsf.custom.template.contributor"); //$NON-NLS-1$
		if (c != null && filterCombo != null) {
			@SuppressWarnings("unchecked")
			Map<String, String> filters = (Map<String, String>)filterCombo.getData();
			if (filters != null) {
				String contributorName = filters.get(c.getId());
				if (contributorName == null) {
					addFilter(c.getName(), c.getId());
				}
			}
		}
	}

	/**
	 * Returns the dialog's template on OK and null on cancel.
	 */
	protected DataTemplate editTemplate(DataTemplate template, boolean edit, boolean isNameModifiable) {
		EditTemplateDialog dialog= new EditTemplateDialog(getShell(), template, edit, isNameModifiable, fContextTypeRegistry);
		if (dialog.open() == Window.OK) {
			return dialog.getTemplate();
		}
		return null;
	}

	/**
	 * Does nothing unless exactly one row is selected.
	 */
	protected void edit() {

		IStructuredSelection selection= (IStructuredSelection) fTableViewer.getSelection();
		Object[] objects= selection.toArray();
		if (objects == null || objects.length != 1) {
			return;
		}

		TemplatePersistenceData data= (TemplatePersistenceData) selection.getFirstElement();
		edit(data);
	}

	/**
	 * The dialog edits a copy, so cancelling leaves the stored template untouched.
	 */
	protected void edit(TemplatePersistenceData data) {
		DataTemplate oldTemplate= data.getTemplate();
		DataTemplate newTemplate= editTemplate(new DataTemplate(oldTemplate), true, true);
		if (newTemplate != null) {

			// If the name changed and the user chooses to create a new one, the original stays and
			// a copy with a freshly generated id is added. Otherwise the existing data gets the
			// new template.
			if (! newTemplate.getName().equals(oldTemplate.getName()) && 
				MessageDialog.openQuestion(getShell(), 
						Messages.TemplatePreferencePage_question_create_new_title,
						Messages.TemplatePreferencePage_question_create_new_question)) {
				 String id = CommandUtil.generateUniqueId(fTemplateStore.getAllTemplates(null, true), null, null);
				 data= new TemplatePersistenceData(newTemplate, true, id, false);
				 fTemplateStore.addCustomizedTemplate(data);
				 addCustomFilter();
				 fTableViewer.refresh();
			} else {
				// already have the persistent store proxy class in hand
				data.setTemplate(newTemplate);
				fTemplateStore.addCustomizedTemplate(data);
				addCustomFilter();
				fTableViewer.refresh(data);
			}
			// Updates the preview and buttons for the edited contents even when the selection
			// itself does not change.
			handleSelectionChange();
			// Resets the row's checkbox from the data's enabled flag after the refresh.
			fTableViewer.setChecked(data, data.isEnabled());
			fTableViewer.setSelection(new StructuredSelection(data), true);
		}
	}

	/**
	 * Deletes every selected template from the store, then refreshes once after the loop.
	 */
	protected void remove() {
		for (TemplatePersistenceData template: getSelectedTemplates())
			fTemplateStore.delete(template);
		fTableViewer.refresh();
	}

	private void restoreDeleted() {
		// After restoring, the checks are rebuilt so restored enabled templates appear checked,
		// and the restore button is re-evaluated.
		fTemplateStore.restoreDeleted();
		fTableViewer.refresh();
		fTableViewer.setCheckedElements(getEnabledTemplates());
		updateButtons();
	}

	/**
	 * Each selected template is reverted and also taken out of the custom contributor's list, so
	 * it no longer appears under the custom filter.
	 */
	private void revert() {
		for (TemplatePersistenceData t : getSelectedTemplates()) {
			t.revert();
			if (fTemplateStore != null) {
				// remove reverted templates from the custom contributor
				TemplateContributor c = fTemplateStore.getContributors().get("com.ibm.etools.jsf.custom.template.contributor"); //$NON-NLS-1$
				if (c != null) {
					List<TemplatePersistenceData> customTemplates = c.getTemplates();
					if (customTemplates != null)
						customTemplates.remove(t);
				}
			}
		}
		fTableViewer.refresh();
		handleSelectionChange();
		fTableViewer.setChecked(getEnabledTemplates(), true);
	}

	/**
	 * Returns the viewer's current selection as a list.
	 */
	private List<TemplatePersistenceData> getSelectedTemplates() {
		List<TemplatePersistenceData> templates = null;
		IStructuredSelection selection= (IStructuredSelection) fTableViewer.getSelection();
		if (selection != null) {
			templates = selection.toList();
		}
		return templates;
	}



	/**
	 * Runs only after the user confirms. The filter combo is emptied and rebuilt from the restored
	 * contributors, then set to All, which also stores All as the saved filter.
	 */
	protected void performDefaults() {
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

	/**
	 * Saves the store and plugin preferences only when this call brings the counter to zero. A
	 * write error is shown in a dialog, but the page still closes through super.performOk.
	 */
	public boolean performOk() {
		if (--pageCounter == 0) {
			try {			
				fTemplateStore.save();
			} catch (IOException e) {
				openWriteErrorDialog();
			}
			TemplateProvider.getDefault().savePluginPreferences();
		}
		return super.performOk();
	}

	/**
	 * Apply saves at every call, whatever the counter holds.
	 */
	public void performApply() {
		try {			
			fTemplateStore.save();
		} catch (IOException e) {
			openWriteErrorDialog();
		}
		TemplateProvider.getDefault().savePluginPreferences();
	}

	/**
	 * Zeroes the counter so the next page construction resets the provider, and reloads the store
	 * from its saved state, dropping unsaved edits. If the read fails it returns false, which
	 * keeps the dialog open.
	 */
	public boolean performCancel() {
		pageCounter = 0;
		try {
			fTemplateStore.load();
		} catch (IOException e) {
			openReadErrorDialog();
			return false;
		}
		return super.performCancel();
	}

	private void openReadErrorDialog() {
		String title= Messages.TemplatePreferencePage_error_read_title; 
		String message= Messages.TemplatePreferencePage_error_read_message;
		MessageDialog.openError(getShell(), title, message);
	}

	private void openWriteErrorDialog() {
		String title= Messages.TemplatePreferencePage_error_write_title; 
		String message= Messages.TemplatePreferencePage_error_write_message;
		MessageDialog.openError(getShell(), title, message);
	}

	protected TableViewer getTableViewer() {
		return fTableViewer;
	}

	/**
	 * Returns any store already set. Otherwise, when the page's element is a project, it creates
	 * and keeps a project-scoped store for the com.ibm.etools.jsf node. Failures are logged and
	 * the result may stay null.
	 */
	public IPreferenceStore getPreferenceStore() {
		if (super.getPreferenceStore() != null) {
			return super.getPreferenceStore();
		}
		try {
			IAdaptable element = getElement();
			if (element instanceof IProject) {
				IPreferenceStore preferenceStore = new ScopedPreferenceStore(new ProjectScope((IProject)getElement()), "com.ibm.etools.jsf"); //$NON-NLS-1$
				setPreferenceStore(preferenceStore);
			}
		} 
		catch (Throwable t) {
			JsfPlugin.log(t);
		}
		return super.getPreferenceStore();
	}

	/* (non-Javadoc)
	 * Method declared on PreferencePage.
	 */
	protected Label createDescriptionLabel(Composite parent) {
		// Returning null stops the base class from adding its own description label;
		// createContents places the description itself.
		return null;  // we're not using Dialog framework for our own layout of this page
	}


	/**
	 * Stores the chosen filter id in JsfPlugin's preference store so the next opening restores it,
	 * sets the combo tooltip to the filter's description, then refilters.
	 */
	protected void handleFilterChange() {
		String filter = getCurrentFilter();
		IPreferenceStore prefs = JsfPlugin.getDefault().getPreferenceStore();
		prefs.setValue(PREF_DEFAULT_TEMPLATES_FILTER, filter);
		filterCombo.setToolTipText(getFilterDescription(filter));
		applyFilter();
	}
	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		if (visible) {
			if (filterCombo != null) {
				IPreferenceStore prefs = JsfPlugin.getDefault().getPreferenceStore();
				String defaultFilterId = prefs.getString(PREF_DEFAULT_TEMPLATES_FILTER);
				setCurrentFilter(defaultFilterId);
			}
			filterToolBar.getControl().setVisible(filterText.getText().length() > 0);
		}
	}

	/**
	 * refresh reruns the viewer filters; the checks are then rebuilt from the enabled flags so the
	 * visible rows show the right state.
	 */
	protected void applyFilter() {
		fTableViewer.refresh();
		fTableViewer.setAllChecked(false);
		fTableViewer.setCheckedElements(getEnabledTemplates());
	}
	
	/**
	 * Reverse lookup from the displayed name to its id. If two ids share a name, whichever the map
	 * iterates first wins; a missing combo or name gives null.
	 */
	protected String getCurrentFilter() {
		if (filterCombo == null)
			return null;
		String filterName = filterCombo.getText();
    	@SuppressWarnings("unchecked")
		Map<String, String> filters = (Map<String, String>)filterCombo.getData();
    	for (String filterId: filters.keySet()) {
    		if (filters.get(filterId).equals(filterName))
    			return filterId;
    	}
    	return null;
	}

	/**
	 * A null id, or an id whose name matches no combo item, changes nothing. A match selects the
	 * item and runs handleFilterChange, which saves and applies the filter.
	 */
	protected void setCurrentFilter(String filterId) {
		if (filterId != null) {
	    	@SuppressWarnings("unchecked")
			Map<String, String> filters = (Map<String, String>)filterCombo.getData();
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
	}

	/**
	 * The map is created on the first call and stored back as the combo data. Adding an id that is
	 * already present replaces its name in the map but still adds a second combo item.
	 */
	protected void addFilter(String name, String id) {
		if (filterCombo == null)
			return;
		
		filterCombo.add(name);
		@SuppressWarnings("unchecked")
		Map<String, String> filters = (Map<String, String>)filterCombo.getData();
		if (filters == null)
			filters = new HashMap<String, String>();
		filters.put(id, name);
		filterCombo.setData(filters);
	}

	/**
	 * Null and FILTER_ALL map to the All label. Otherwise it returns the matching contributor's
	 * description, or null, which leaves the combo without a tooltip, when no contributor matches.
	 */
	protected String getFilterDescription(String filter) {
		if (filter == null || filter.equals(FILTER_ALL)) {
			return Messages.TemplatePreferencePage_All;
		}

		Map<String, TemplateContributor> contributors = fTemplateStore.getContributors();
	    for (String key : contributors.keySet()) {
  			TemplateContributor c = contributors.get(key);
			if (c.getId().equals(filter)) {
    			return c.getDescription();
			}
	    }
	    return null;
	}
	
	protected void handleTextFilterChange() {
		applyFilter();
		filterToolBar.getControl().setVisible(filterText.getText().length() > 0);
	}
	
	/**
	 * setText fires the modify listener, so the table is refiltered and the clear button hidden.
	 */
	protected void handleClearFilterTextButton() {
		filterText.setText(""); //$NON-NLS-1$
	}
	
	
	/**
	 * Cancelling the dialog returns at once, and a missing file shows the read error. Each
	 * template read is added as a customized template, and the custom filter entry is added if
	 * needed.
	 */
	protected void handleImport() {
		FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
		dialog.setText(Messages.TemplatePreferencePage_import_title);
        dialog.setFilterExtensions(new String[] { Messages.TemplatePreferencePage_import_extension });
        String path = dialog.open();
        if (path == null) 
              return;

        TemplateReaderWriter reader = new TemplateReaderWriter();
        File file = new File(path);
        if (! file.exists()) {
			openReadErrorDialog();
			return;
        }        
        InputStream input = null;
        try {
				input = new BufferedInputStream(new FileInputStream(file));
				// imported templates are added via the custom category
				TemplatePersistenceData[] datas = reader.read(input, null);
				for (int i = 0; i < datas.length; i++) {
					TemplatePersistenceData data = datas[i];
					fTemplateStore.addCustomizedTemplate(data);
					addCustomFilter();
					// Unless All is shown, the page switches to the custom filter so the imported
					// rows are visible.
					if (! getCurrentFilter().equals(FILTER_ALL)) {
						setCurrentFilter("com.ibm.etools.jsf.custom.template.contributor"); //$NON-NLS-1$
					}
				}
		} catch (IOException e) {
			openReadErrorDialog();
		}
        // The stream is closed after the try whether or not reading failed, and close errors are
        // ignored. The table is refreshed and re-checked even after a read error.
        if (input != null) {
            try {
                   input.close();
            } catch (IOException e) {
            	/* do nothing */
            } 
		}
		fTableViewer.refresh();
		fTableViewer.setAllChecked(false);
		fTableViewer.setCheckedElements(getEnabledTemplates());
	}

	protected void handleExport() {
		IStructuredSelection selection = (IStructuredSelection)fTableViewer.getSelection();
		Object[] selectedTemplates = selection.toArray();
		int templateCount = selectedTemplates.length;
		for (int t = 0; t < selectedTemplates.length; t++) {
			TemplatePersistenceData current = (TemplatePersistenceData)selectedTemplates[t]; 
			if ("jsf_wrapper".equals(current.getTemplate().getContextTypeId())) { //$NON-NLS-1$
				TemplatePersistenceData iterative = fTemplateStore.getIterativeTemplate(null, current.getTemplate());
				if (iterative != null) {
					templateCount++;
				}
			}
		}
		TemplatePersistenceData[] datas = new TemplatePersistenceData[templateCount];
		int d = 0;
		for (int i = 0; i != selectedTemplates.length; i++) {
			TemplatePersistenceData currentTemplate = (TemplatePersistenceData)selectedTemplates[i]; 
			if ("jsf_wrapper".equals(currentTemplate.getTemplate().getContextTypeId())) { //$NON-NLS-1$
				datas[d] = currentTemplate;
				d++;
				TemplatePersistenceData iterativeTemplate = fTemplateStore.getIterativeTemplate(null, currentTemplate.getTemplate());
				if (iterativeTemplate != null) {
					datas[d] = iterativeTemplate;
					d++;
				}
			} else {
				datas[d] = currentTemplate;		
				d++;
			}
		}
		// The target file is chosen only after the array is built; cancelling the dialog exports
		// nothing.
		FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
		dialog.setText(Messages.TemplatePreferencePage_export_title); 
        dialog.setFilterExtensions(new String[] { Messages.TemplatePreferencePage_export_extension });
        dialog.setFileName(Messages.TemplatePreferencePage_export_filename);
        String path = dialog.open();
        if (path == null) 
              return;
        File file = new File(path);
        // Hidden files are refused; an existing file must be writable and its overwrite confirmed.
        if (file.isHidden()) {
			String title= Messages.TemplatePreferencePage_export_error_title; 
			String message= NLS.bind(Messages.TemplatePreferencePage_export_error_hidden, file.getAbsolutePath());
			MessageDialog.openError(getShell(), title, message);
			return;
        }
        if (file.exists() && ! file.canWrite()) {
			String title= Messages.TemplatePreferencePage_export_error_title; 
			String message= NLS.bind(Messages.TemplatePreferencePage_export_error_canNotWrite, file.getAbsolutePath());
			MessageDialog.openError(getShell(), title, message);
			return;
        }
        if (file.exists()) {
        	if (! confirmOverwrite(file)) {
        		return;
        	}
        }
        // The stream is closed after the try even when saving failed, and close errors are
        // ignored.
        OutputStream output = null;
        try {
				output = new BufferedOutputStream(new FileOutputStream(file));
				TemplateReaderWriter writer = new TemplateReaderWriter();
				writer.save(datas, output);
		} catch (IOException e) {
			openWriteErrorDialog();
		}
        if (output != null) {
            try {
                   output.close();
            } catch (IOException e) {
            	/* do nothing */
            } 
		}
	}
	
	/**
	 * Returns true only if the user answers yes.
	 */
	private boolean confirmOverwrite(File file) {
		return MessageDialog.openQuestion(getShell(), 
			Messages.TemplatePreferencePage_export_exists_title,
			NLS.bind(Messages.TemplatePreferencePage_export_exists_message, file.getAbsolutePath()));
	}

     
	/**
	 * Takes effect only if called before createContents registers the help context.
	 */
	public void setHelpId(String helpId) {
		this.helpId = helpId;
	}
}
