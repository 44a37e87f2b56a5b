/*
 * Builds and drives an SWT panel that edits the value of one Tiles content area. It offers four
 * radio choices: pick a workspace file, type text directly, use the default put value from a
 * definition, or reference another definition. Callers create the controls with createContents,
 * bind an area with a setArea overload, which gathers definition names and the put map, and then
 * push a value through setSelection, which refreshes the fields. User edits flow from the
 * listeners through validateData and storeData, which encode the choice into the areaValue string
 * and notify JFace selection listeners when that string changes. The suspendValidate and stopStore
 * flags are raised while fields are filled programmatically, and a lazily created definition
 * utility tied to the current component and source file is shared by the lookups.
 */
package com.ibm.etools.webpage.template.wizards.tiles.areas;

import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.util.WebFileViewerFilter;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.tiles.ITilesConfigContentAreaConstants;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.navigator.ResourceSorter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Acts as its own ISelectionProvider: the selection is a StructuredSelection wrapping the encoded
 * areaValue string, so a surrounding page can listen for changes and set values as it would with a
 * viewer.
 */
public class TilesConfigOneAreaWidget implements ITilesConfigContentAreaConstants, ISelectionProvider {
	private static final String EMPTY_STRING = "";

	private IVirtualComponent component;
	private String definitionName;
	private IFile templateFile;
	private IFile srcFile;
	
	private Control control;
	private Button selectFileRadio;
	private Button defaultPutRadio;
	private Button directTextRadio;
	private Button definitionRadio;

	private Button browseButton;
	private Text selectFileFolder, selectFileName;
	private Text defaultPutFolder, defaultPutName;
	private Text directText;
	private Label selectFileFolderLabel, selectFileNameLabel;
	private Label defaultPutFolderLabel, defaultPutNameLabel;
	private Label definitionLabel, directTextLabel;
	private Combo definitionCombo;

	private String areaName;
	/**
	 * Set while updateFileFields writes into the controls so that modify and selection listeners
	 * skip validation and storing; it is cleared before the final validateData call.
	 */
	private boolean suspendValidate = false;
	/**
	 * True when the area name is among the get areas collected from the definition or template
	 * with all=false; when set, updateFileFields disables the select-file radio.
	 */
	private boolean isDirect;

	/**
	 * Maps area names to Object arrays whose element 0 is the put value and element 1 its content
	 * type; it is empty for a template-bound widget, so the default-put choice stays disabled
	 * there.
	 */
	private Map putAreaMap;
	/**
	 * Sorted definition names offered in the combo, excluding those whose template is the one
	 * being edited; null rather than empty when none remain.
	 */
	private List definitionNames;
	/**
	 * Second guard alongside suspendValidate; storeData returns at once while it is set.
	 */
	private boolean stopStore;

	private ITilesDefinitionUtil defUtil;

	private Image buttonImage;
	
	/**
	 * Encoded value of the area as built by TilesConfigContentAreaUtil; null means no value, which
	 * disables every choice.
	 */
	private String areaValue;
	/**
	 * Derived from areaValue in setSelection; when true, the browse button and the default-put,
	 * direct-text and definition choices are disabled, and storeData wraps the data with
	 * generateForceCreateData.
	 */
	private boolean forceCreate;

	private List selectionListeners = new ArrayList();
	
	/**
	 * Must run before setArea or setSelection, because those methods touch the controls created
	 * here and getShell uses the stored control. The groups are stacked in one column in the order
	 * file, direct text, default put, definition.
	 */
	public Control createContents(Composite parent) {
		Composite rightSide = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginTop = 0;
		layout.marginHeight = 0;
		rightSide.setLayout(layout);
		rightSide.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_BEGINNING));
	
		Label label = new Label(rightSide, SWT.NONE);
		label.setText(ResourceHandler._UI_Tiles_Config_One_Area_Widget_13);
	
		createSelectFileField(rightSide);
	
		createDirectTextField(rightSide);
	
		createDefaultPutField(rightSide);
		
		createDefinitionField(rightSide);
	
		this.control = rightSide;
		return rightSide;
	}
	
	private void createSelectFileField(Composite composite) {
		selectFileRadio = new Button(composite, SWT.RADIO);
		selectFileRadio.setText(ResourceHandler._UI_Tiles_Config_One_Area_Widget_0);
	
		Composite selectBox = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = false;
		selectBox.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		selectBox.setLayoutData(data);

		selectFileNameLabel = new Label(selectBox, SWT.NONE);
		selectFileNameLabel.setText(ResourceHandler._UI_Tiles_Config_One_Area_Widget_1);
	
		selectFileName = new Text(selectBox, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.widthHint = 150;
		selectFileName.setLayoutData(data);
	
		selectFileFolderLabel = new Label(selectBox, SWT.NONE);
		selectFileFolderLabel.setText(ResourceHandler._UI_Tiles_Config_One_Area_Widget_2);
	
		selectFileFolder = new Text(selectBox, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		selectFileFolder.setLayoutData(data);
	
		browseButton = new Button(selectBox, SWT.PUSH);
		browseButton.setText(ResourceHandler._UI_New_Fragment_Creation_Dialog_3);
		data = new GridData();
		browseButton.setLayoutData(data);
	
		// Typing in the name or folder stores again immediately, so areaValue tracks each
		// keystroke unless fields are being filled programmatically.
		selectFileName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (!suspendValidate) {
					if (validateData()){
						storeData();
					}
				}
			}
		});
		selectFileFolder.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (!suspendValidate) {
					if (validateData()){
						storeData();
					}
				}
			}
		});
	
	
		// A radio group fires for both the newly selected and the deselected button, so storing
		// happens only for the selected one, while enabling of the group's fields follows either
		// state.
		selectFileRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectFileRadio.getSelection() && !suspendValidate) {
					if (validateData()){
						storeData();
					}
				}
				setEnabledSelectedField(selectFileRadio.getSelection());
			}
		});
	
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				browse();
			}
		});
	
		// Disposes any image placed on the browse button together with the button.
		browseButton.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (e.widget instanceof Button) {
					Image img = ((Button) e.widget).getImage();
					if (img != null && !img.isDisposed()) {
						img.dispose();
					}
				}
			}
		});
	}

	private void createDefaultPutField(Composite composite) {
		defaultPutRadio = new Button(composite, SWT.RADIO);
		defaultPutRadio.setText(ResourceHandler._UI_Tiles_Config_One_Area_Widget_6);
		Composite defaultPutBox = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		defaultPutBox.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		defaultPutBox.setLayoutData(data);

		defaultPutNameLabel = new Label(defaultPutBox, SWT.NONE);
		defaultPutNameLabel.setText(ResourceHandler._UI_Tiles_Config_One_Area_Widget_7);
	
		defaultPutName = new Text(defaultPutBox, SWT.BORDER);
		// Read-only: these fields only display the put value, and storeData reads that value from
		// putAreaMap, not from these texts.
		defaultPutName.setEditable(false);
		defaultPutName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
		defaultPutFolderLabel = new Label(defaultPutBox, SWT.NONE);
		defaultPutFolderLabel.setText(ResourceHandler._UI_Tiles_Config_One_Area_Widget_8);
	
		defaultPutFolder = new Text(defaultPutBox, SWT.BORDER);
		defaultPutFolder.setEditable(false);
		defaultPutFolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
		defaultPutRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (defaultPutRadio.getSelection() && !suspendValidate) {
					if (validateData()){
						storeData();
					}
				}
				
				// The display fields are enabled only when the whole widget is enabled and this
				// radio is on.
				defaultPutFolder.setEnabled(control.getEnabled() && defaultPutRadio.getSelection());
				defaultPutName.setEnabled(control.getEnabled()  && defaultPutRadio.getSelection());
			}
		});		
	}
	
	private void createDefinitionField(Composite composite) {
		definitionRadio = new Button(composite, SWT.RADIO);
		definitionRadio.setText(ResourceHandler._UI_Tiles_Config_One_Area_Widget_14);
		Composite newBox = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		newBox.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		newBox.setLayoutData(data);

		definitionLabel = new Label(newBox, SWT.NONE);
		definitionLabel.setText(ResourceHandler._UI_Tiles_Config_One_Area_Widget_15);
	
		// Being read-only, the combo can hold only the definition names added in updateFileFields;
		// SWT's setText on a read-only combo selects a matching item and otherwise has no effect.
		definitionCombo = new Combo(newBox, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		definitionCombo.setLayoutData(data);
		
		definitionRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (definitionRadio.getSelection() && !suspendValidate) {
					if (validateData()){
						storeData();
					}
				}
				setEnabledDefinitionField(definitionRadio.getSelection());
			}
		});
		definitionCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (!suspendValidate) {
					if (validateData()){
						storeData();
					}
				}
			}
		});
	}
	
	private void createDirectTextField(Composite composite) {
		directTextRadio = new Button(composite, SWT.RADIO);
		directTextRadio.setText(ResourceHandler._UI_Tiles_Config_One_Area_Widget_9);
		Composite newBox = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		newBox.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		newBox.setLayoutData(data);

		directTextLabel = new Label(newBox, SWT.NONE);
		directTextLabel.setText(ResourceHandler._UI_Tiles_Config_One_Area_Widget_10);
		directTextLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
	
		directText = new Text(newBox, SWT.MULTI|SWT.BORDER|SWT.V_SCROLL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 30;
		directText.setLayoutData(data);
		directTextRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (directTextRadio.getSelection() && !suspendValidate) {
					if (validateData()){
						storeData();
					}	
				}


				setEnabledDirectTextField(directTextRadio.getSelection());
			}
		});
	
		directText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (!suspendValidate) {
					if (validateData()){
						storeData();
					}
				}
			}
		});	
	}

	public void dispose() {
		if (buttonImage != null) {
			buttonImage.dispose();
			buttonImage = null;
		}
		disposeDefinitionUtil();
	}

	public Control getControl() {
		return control;
	}
	
	protected Shell getShell() {
		return control.getShell();
	}

	/**
	 * Only a change to a different non-null component drops the cached definition utility, because
	 * that utility is initialized for one component; passing null clears the field but keeps the
	 * utility.
	 */
	protected void setComponent(IVirtualComponent component) {
		if (component != null && !component.equals(this.component)) {
			disposeDefinitionUtil();
		}
		this.component = component;
	}
	protected IVirtualComponent getComponent() {
		return this.component;
	}
	
	protected void setPutAreaMap(Map map) {
		this.putAreaMap = map;
	}
	
	/**
	 * Fills folder and name from the chosen file, so /proj/WebContent/tiles/header.jsp gives
	 * folder /proj/WebContent/tiles and name header.jsp. The two setText calls already trigger the
	 * modify listeners before the store here runs.
	 */
	protected void browse() {
		IFile file = selectFile(getShell(), getComponent());
		if (file != null) {
			selectFileFolder.setText(file.getFullPath().removeLastSegments(1).toString());
			selectFileName.setText(file.getName());
			if (!suspendValidate) {
				if (validateData()){
					storeData();
				}
			}
		}
	}

	/**
	 * The WebComponent is needed only to find the root publishable folder, so it is disposed in
	 * finally before the dialog opens. The dialog is rooted on that folder, filtered to HTML-type
	 * extensions and to the component's web files, and sorted by resource type; a cancelled dialog
	 * returns null.
	 */
	private static IFile selectFile(Shell shell, IVirtualComponent component) {
		WebComponent webComp = null;
		TemplateFileSelectionDialog dialog = null;
		try {
			webComp = new WebComponent(component);
			IContainer root = webComp.getRootPublishableFolder();
			
			String[] filterExt = FileTypeUtil.getFileExtensionsForHtml(3);

			dialog = new TemplateFileSelectionDialog(shell, filterExt, false, false);
			dialog.addFilter(new WebFileViewerFilter(component));

			/* Start from rootPublishableFolder */
			dialog.setInput(root);
			dialog.setInitialSelection(root);
			dialog.setSorter(new ResourceSorter(ResourceSorter.TYPE));
		} finally {
			if (webComp != null) {
				webComp.dispose();
			}
		}

		if (dialog.open() == Dialog.OK) {
			return (IFile) dialog.getFirstResult();
		}
	
		return null;
	}
	
	/**
	 * Returns an empty array rather than null when there is no definition name, so callers can
	 * wrap the result with Arrays.asList. The all flag is passed as both of the first two booleans
	 * of collectGetAreaNames.
	 */
	protected String[] getGetAreaNames(String defName, boolean all) {
		if (getDefinitionUtil() == null || defName == null) return new String[0];
		
		return getDefinitionUtil().collectGetAreaNames(defName, all, all, true);
	}
	
	/**
	 * Reads the template through a structured model obtained for read and releases it in finally,
	 * so the model is released even if collection throws; a null model is skipped.
	 */
	protected String[] getGetAreaNames(IFile template, boolean all) {
		if (template == null) return new String[0];

		ModelManagerUtil util = new ModelManagerUtil(null, null);
		IDOMModel model = (IDOMModel) util.getModelForRead(template);
		try {
			ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
			
			return tilesUtil.collectGetAreaNames(model,all, all, true);
		} finally {
			if (model != null) model.releaseFromRead();
		}
	}
	
	/**
	 * Static variant that collects a map instead of names, with all three flags true, using the
	 * same acquire and release pattern.
	 */
	protected static Map getGetAreaMap(IFile template) {
		ModelManagerUtil util = new ModelManagerUtil(null, null);
		IDOMModel model = (IDOMModel) util.getModelForRead(template);
		try {
			ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
			return tilesUtil.collectGetAreaMap(model, true, true, true);
		} finally {
			if (model != null) model.releaseFromRead();
		}
	}
	
	/**
	 * Created lazily from the registry and initialized once with the component and srcFile current
	 * at the first call. A later srcFile change alone does not re-create it; only setComponent
	 * with another component, or dispose, clears it.
	 */
	protected ITilesDefinitionUtil getDefinitionUtil() {
		if (defUtil == null) {
			ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
			util.initComponentTargetFile(getComponent(), srcFile);
			defUtil = util;
		}
		return defUtil;
	}

	protected void disposeDefinitionUtil() {
		if (defUtil != null) {
			defUtil.dispose();
			defUtil = null;
		}
	}
		
	/**
	 * Binds the widget to an area of a definition; templateFile is cleared so initializeData takes
	 * the definition branch.
	 */
	public void setArea(IFile srcFile, IVirtualComponent component, String defName, String areaName) {
		setComponent(component);
		this.srcFile = srcFile;
		this.definitionName = defName;
		this.templateFile = null;
		this.areaName = areaName;
		initializeData();
	}
	
	/**
	 * Binds the widget to an area of a template file, deriving the component from the file;
	 * definitionName is cleared so initializeData takes the template branch.
	 */
	public void setArea(IFile srcFile, IFile file, String areaName) {
		setComponent(WebComponent.getComponent(file));
		this.srcFile = srcFile;
		this.definitionName = null;
		this.templateFile = file;
		this.areaName = areaName;
		initializeData();
	}
	
	protected String getDefinition() {
		return this.definitionName;
	}

	/**
	 * Each enabler ANDs with the top control's enabled state, so disabling the whole widget keeps
	 * every part disabled whatever the radio state.
	 */
	protected void setEnabledDefaultPut(boolean enabled) {
		enabled = control.getEnabled() && enabled;
		defaultPutRadio.setEnabled(enabled);
		defaultPutFolderLabel.setEnabled(enabled);
		defaultPutFolder.setEnabled(enabled);
		defaultPutNameLabel.setEnabled(enabled);
		defaultPutName.setEnabled(enabled);
	}

	protected void setEnabledSelectedField(boolean enabled) {
		enabled = control.getEnabled() && enabled;
		selectFileFolder.setEnabled(enabled);
		selectFileName.setEnabled(enabled);
		selectFileFolderLabel.setEnabled(enabled);
		selectFileNameLabel.setEnabled(enabled);
		// The browse button stays disabled for force-create values even when the file fields are
		// enabled.
		browseButton.setEnabled(enabled && !forceCreate);
	}

	protected void setEnabledDefinitionField(boolean enabled) {
		enabled = control.getEnabled() && enabled;
		definitionLabel.setEnabled(enabled);
		definitionCombo.setEnabled(enabled);
	}

	protected void setEnabledDirectTextField(boolean enabled) {
		enabled = control.getEnabled() && enabled;
		directText.setEnabled(enabled);
		directTextLabel.setEnabled(enabled);
	}

	protected void setEnabledSelection(boolean enabled) {
		selectFileRadio.setEnabled(control.getEnabled() && enabled);
	}
	
	protected void setEnabledDirectTextSelection(boolean enabled) {
		directTextRadio.setEnabled(control.getEnabled() && enabled);
	}
	
	protected void setEnabledDefinitionSelection(boolean enabled) {
		definitionRadio.setEnabled(control.getEnabled() && enabled);

	}
	
	protected void clearTexts() {
		selectFileFolder.setText(EMPTY_STRING);
		selectFileName.setText(EMPTY_STRING);

		defaultPutFolder.setText(EMPTY_STRING);
		defaultPutName.setText(EMPTY_STRING);
		
		directText.setText(EMPTY_STRING);
		
		definitionCombo.removeAll();
	}

	/**
	 * Maps the checked radio to the type codes used with TilesConfigContentAreaUtil: 1 default
	 * put, 2 file, 4 direct text, 5 definition, and 0 when none is checked. Code 3 is never
	 * returned here; storeData derives it for a file that does not exist yet.
	 */
	protected int getSelectedType() {
		if (defaultPutRadio.getSelection()) {
			return 1;
		}
	
		if (selectFileRadio.getSelection()) {
			return 2;
		}

		if (directTextRadio.getSelection()) {
			return 4;
		}

		if (definitionRadio.getSelection()) {
			return 5;
		}
		
		return 0;
	}
	
	/**
	 * Only the two file-based choices have folder text; other types yield the empty string, never
	 * null.
	 */
	protected String getFolderName() {
		Text text = null;
		int selection = getSelectedType();
		switch (selection) {
			case 1:
				text = defaultPutFolder;
				break;
			case 2:
				text = selectFileFolder;
				break;
		}
		return (text != null) ? text.getText() : EMPTY_STRING;
	}

	/**
	 * Same selection rule as getFolderName, reading the name fields instead.
	 */
	protected String getFileName() {
		Text text = null;
		int selection = getSelectedType();
		switch (selection) {
			case 1:
				text = defaultPutName;
				break;
			case 2:
				text = selectFileName;
				break;
		}
		return (text != null) ? text.getText() : EMPTY_STRING;
	}


	protected String getAreaName() {
		return areaName;
	}

	/**
	 * Rebuilds isDirect, putAreaMap and definitionNames for the bound area. excludePath is the
	 * template of the bound definition, or the web path of the bound template, and definitions
	 * using that same template are dropped, so with definitions a, b, c where b uses it, the list
	 * becomes [a, c].
	 */
	protected void initializeData() {
		
		definitionNames = new ArrayList();
		IPath excludePath = null;
		if (definitionName != null) {
			isDirect = Arrays.asList(getGetAreaNames(definitionName, false)).contains(areaName);
			setPutAreaMap(getDefinitionUtil().lookupPutAreaMapWithType(definitionName, true));
			excludePath = getDefinitionUtil().lookupTemplateJspFor(definitionName);
		} else if (templateFile != null) {
			isDirect = Arrays.asList(getGetAreaNames(templateFile, false)).contains(areaName);
			setPutAreaMap(new HashMap());
			// Local instance, shadowing the field, used only to compute the template's web path.
			ITilesDefinitionUtil defUtil = TilesDefinitionUtilRegistry.getInstance().getIClass();
			excludePath = defUtil.getWebFilePath(component, templateFile);
		}


		/* definitions */
		if (getDefinitionUtil() != null) {
			String[] definitionCandidates = getDefinitionUtil().getDefinitions();
			for (int i = 0; i < definitionCandidates.length; i++) {
				if (excludePath == null || !excludePath.equals(getDefinitionUtil().lookupTemplateJspFor(definitionCandidates[i]))) {
					definitionNames.add(definitionCandidates[i]);
				}
			}
		}
		// An empty list is stored as null, which updateFileFields treats as nothing to add to the
		// combo.
		if (definitionNames.size() <= 0) {
			definitionNames = null;
		} else {
			Collections.sort(definitionNames);
		}
	}

	/**
	 * Refills the controls from areaValue. Both guards are raised first so the setText and
	 * setSelection calls below do not re-enter storeData, and each exit path lowers them again; a
	 * null value leaves everything cleared and disabled.
	 */
	protected void updateFileFields() {
		suspendValidate = true;
		stopStore = true;
		this.clearTexts();
		String defaultPath = this.areaValue;		
		if (defaultPath == null) {
			setEnabledSelection(false);
			setEnabledSelectedField(false);
			setEnabledDefaultPut(false);
			setEnabledDirectTextSelection(false);
			setEnabledDirectTextField(false);
			setEnabledDefinitionSelection(false);
			setEnabledDefinitionField(false);
			stopStore = false;
			suspendValidate = false;
			return;
		}

		int type = TilesConfigContentAreaUtil.getType(defaultPath);

		
		// Type 3 selects the file radio as type 2 does.
		selectRadio(type);
		if (definitionNames != null) {
			for (Iterator it = definitionNames.iterator(); it.hasNext();) {
				definitionCombo.add(it.next().toString());
			}
		}
		// The definition choice is offered only when the combo received at least one name and the
		// value is not force-create.
		setEnabledDefinitionSelection(!forceCreate && definitionCombo.getItemCount() > 0);
		
	


		if (type == 4) {
			directText.setText(TilesConfigContentAreaUtil.getDirectText(defaultPath));
		} else if (type == 2 || type == 3) {
			IPath path = TilesConfigContentAreaUtil.getFilePath(defaultPath);
			if (path != null && path.segmentCount() > 0) {
				// Resolves the stored web path to a workspace file, relative to srcFile when one
				// is bound and otherwise to the component; the name shown is the path's last
				// segment.
				IFile file = (srcFile != null)?defUtil.getWebFile(srcFile, path):defUtil.getWebFile(this.component, path);
			
				selectFileFolder.setText(file.getFullPath().removeLastSegments(1).toString());
				selectFileName.setText(path.lastSegment());
			} else {
				selectFileFolder.setText(EMPTY_STRING);
				selectFileName.setText(EMPTY_STRING);
			}
		} else if (type == 5) {
			definitionCombo.setText(TilesConfigContentAreaUtil.getDefinition(defaultPath));
		}

		IJavaEETilesConstants tilesConstants = TilesConstantsRegistry.getInstance().getIClass();
	
		// The default-put choice exists only when the map has a put for this area. Page and
		// template puts are shown as folder plus file name, while definition and string puts show
		// their raw value in the name field only.
		if (this.putAreaMap != null && this.putAreaMap.get(areaName) != null) {
			setEnabledDefaultPut(!forceCreate);

			Object[] putValueArray = (Object[]) putAreaMap.get(areaName);
			if (tilesConstants.TILES_CONTENT_TYPE_VALUE_PAGE().equals(putValueArray[1])) {
				IPath path = new Path(putValueArray[0].toString());
				IFile file = (srcFile != null)?defUtil.getWebFile(srcFile, path):defUtil.getWebFile(this.component, path);
				if (file != null) {
					defaultPutFolder.setText(file.getFullPath().removeLastSegments(1).toString());
				}
				defaultPutName.setText(path.lastSegment());
			}  else if (tilesConstants.TILES_CONTENT_TYPE_VALUE_TEMPLATE().equals(putValueArray[1])) {
				IPath path = new Path(putValueArray[0].toString());
				IFile file = (srcFile != null)?defUtil.getWebFile(srcFile, path):defUtil.getWebFile(this.component, path);
				if (file != null) {
					defaultPutFolder.setText(file.getFullPath().removeLastSegments(1).toString());
				}
				defaultPutName.setText(path.lastSegment());
			}  else 	if (tilesConstants.TILES_CONTENT_TYPE_VALUE_DEFINITION().equals(putValueArray[1]) || tilesConstants.TILES_CONTENT_TYPE_VALUE_STRING().equals(putValueArray[1])) {
				defaultPutName.setText(putValueArray[0].toString());
			}

		} else {
			// Without a put the default choice cannot stay selected, which lets a default-put
			// value fall through to the file choice below.
			setEnabledDefaultPut(false);
			if (defaultPutRadio.getSelection()) {
				defaultPutRadio.setSelection(false);
			}
		}

		setEnabledDirectTextSelection(!forceCreate);
		setEnabledDirectTextField((type == 4));
		setEnabledDefinitionField((type == 5));

	
		// A direct area cannot take a file, so its radio is disabled; otherwise, with no type, or
		// with a default-put type whose radio is off, the file choice becomes the default.
		if (isDirect) {

			selectFileRadio.setEnabled(false);
		} else {
	
			selectFileRadio.setEnabled(control.getEnabled());

			if (type == 0
						|| (type == 1 && !defaultPutRadio.getSelection())) {
				selectRadio(2);
				
			}
		}

		// An empty folder gets a suggested default: the component root folder's workspace path
		// plus tilesContent, such as /proj/WebContent/tilesContent.
		if (selectFileFolder.getText() == null || selectFileFolder.getText().length() <= 0) {
			selectFileFolder.setText(component.getRootFolder().getUnderlyingFolder().getFullPath().append("tilesContent").toString());
		}
		stopStore = false;
		suspendValidate = false;
		
		// Runs once with the guards down to refresh validation state; its result is not used for
		// storing.
		validateData();
	}


	/**
	 * Checks the radio matching the type code and clears the others; codes 2 and 3 both select the
	 * file radio and enable its fields, and code 0 leaves all unchecked.
	 */
	private void selectRadio(int selection) {
		defaultPutRadio.setSelection(selection == 1);
		selectFileRadio.setSelection(
				selection == 2
				|| selection == 3);
			directTextRadio.setSelection(selection == 4);
			definitionRadio.setSelection(selection == 5);
		
		setEnabledSelectedField(selection == 2
				|| selection == 3);	
	}

	/**
	 * Encodes the current choice into areaValue. For the file choice a name without a dot gets
	 * .jsp appended, so header becomes header.jsp; invalid input yields encoded error data, and a
	 * valid file that does not exist yet switches the type to 3. Listeners are notified only when
	 * the encoded result differs from the previous areaValue.
	 */
	private void storeData() {
		if (stopStore) return;
		if (getAreaName() == null) {
			return;
		}
		IPath path = null;
		int selected = getSelectedType();
		String newData = null;
		if (selected == 2) {
			String fileName = getFileName();
			if (fileName.length() > 0 && fileName.indexOf('.') < 0) {
				fileName = fileName + ".jsp";
			}
			if (fileName.length() > 0) {
				newData = errorsInFileNameAndFolder(fileName, getFolderName());
			}
			if (newData == null) {
				if (fileName.trim().length() > 0) {

					path = new Path(getFolderName());
					IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
							path.append(fileName));
					// Stores the web path relative to the component rather than the workspace path
					// the user typed.
					path = defUtil.getWebFilePath(component, file);
					if (!file.exists()) {
						selected = 3;
					}
				}
				if (path != null) {
					newData = path.toString();
				}
			}
		} else if (selected == 4) {
			newData = directText.getText();
		} else if (selected == 5) {
			newData = definitionCombo.getText();
		} else if (selected == 1) {
			Object[] putValueArray = (Object[]) putAreaMap.get(areaName);
			newData = TilesConfigContentAreaUtil.generateFromPutTypeValue(putValueArray, false);
		} 


		// An empty choice still produces a value, so clearing the direct text stores an encoded
		// empty string.
		if (newData == null) newData = EMPTY_STRING;
		
		if (forceCreate) {
			newData = TilesConfigContentAreaUtil.generateForceCreateData(newData);
		} else {
			newData = TilesConfigContentAreaUtil.generateData(selected, newData);
		}


				
		if (newData != null && !newData.equals(this.areaValue)) {
			this.areaValue = newData; 
			fireSelectionChange();
		}
	}


	/**
	 * Checks in order the file name, the folder path, that the file is in the component's project,
	 * and that its parent lies under the component root folder. The first failure's message is
	 * passed to generateErrorFilePathData; null means every check passed.
	 */
	protected String errorsInFileNameAndFolder(String name, String folder) {
		IStatus status = ResourcesPlugin.getWorkspace().validateName(name, IFile.FILE);
		String message = null;
		if (status != null && !status.isOK()) {
			message = status.getMessage();
		} else {
			status = ResourcesPlugin.getWorkspace().validatePath(folder, IFile.FOLDER);
			if (status != null && !status.isOK()) {
				message = status.getMessage();
			} else {
				IPath filePath = new Path(folder);
				filePath = filePath.append(name);
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
				if (!file.getProject().equals(component.getProject())) {
					message = ResourceHandler._UI_New_Fragment_Creation_Dialog_4;
					message = NLS.bind(message, component.getProject().getName());
				} else if (!isInComponentRoot(file.getParent())) {
					message = ResourceHandler._UI_New_Fragment_Creation_Dialog_5;
				}
			}
		}
		if (message != null) {
			return TilesConfigContentAreaUtil.generateErrorFilePathData(
					4, message);
		}
		return null;
	}

	/**
	 * Prefix test on workspace paths: /proj/WebContent/tiles lies under the root /proj/WebContent,
	 * while /proj/src does not. Returns false for a null resource or component.
	 */
	private boolean isInComponentRoot(IResource resource) {
		if (resource != null && component != null) {
			IContainer container = component.getRootFolder().getUnderlyingFolder();
			IPath root = container.getFullPath();
			return root.isPrefixOf(resource.getFullPath());
		}
		return false;
	}

	
	/**
	 * Always succeeds here; a subclass can override it to block storing, since each listener
	 * stores only after it returns true.
	 */
	protected boolean validateData() {
		return true;
	}
	

	/**
	 * Duplicate registrations are ignored, so each listener gets one event per change.
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		if (!selectionListeners.contains(listener)) {
			selectionListeners.add(listener);
		}
	}

	public ISelection getSelection() {
		return new StructuredSelection(areaValue);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		selectionListeners.remove(listener);
	}

	/**
	 * The selection must be a StructuredSelection; a null selection or a null first element clears
	 * the value. forceCreate is recomputed before updateFileFields redraws, and a value set this
	 * way notifies no listeners because the guards block storeData.
	 */
	public void setSelection(ISelection selection) {

		Object sel = null;
		if (selection != null) {
			sel = ((StructuredSelection)selection).getFirstElement();
		} 

		if (sel != null) {
			this.areaValue = sel.toString();
			forceCreate = TilesConfigContentAreaUtil.isForceCreate(this.areaValue);
		} else {
			this.areaValue = null;
			forceCreate = false;
			
		}
		updateFileFields();

		
	}
	/**
	 * Builds one event carrying the current value and delivers it to the listeners in registration
	 * order.
	 */
	protected void fireSelectionChange() {
		SelectionChangedEvent event = new SelectionChangedEvent(this, getSelection());
		for (Iterator iter = selectionListeners.iterator(); iter.hasNext();) {
			ISelectionChangedListener listener = (ISelectionChangedListener) iter.next();
			listener.selectionChanged(event);
		}
	}

}
