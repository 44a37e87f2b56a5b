/*
 * Lets the user pick a zip archive, a folder to unpack it into, and which of the archive's
 * projects to import, keeping each choice in a shared import data model. The combo and text field
 * are bound to the model's file-location and unzip-location properties through synchHelper, and
 * the browse dialogs write the chosen paths into those same properties. The checkbox table shows
 * the model's ALL_PROJECT_LIST, and every way of changing the checks writes a name-to-description
 * map into SELECTED_PROJECT_MAP. A model listener then re-checks rows from that map, reloads the
 * table when the list changes, and enables the select-referenced button only when some but not all
 * projects are checked. Recent zip paths are saved to dialog settings by storeDefaultSettings.
 */
package com.ibm.etools.project.interchange;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModelEvent;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModelListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.internal.resources.ProjectDescription;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchImages;

/**
 * Page for selecting a source zip file, an unzip location and the available
 * projects when importing a project interchange file.
 */
public class ProjectInterchangeImportWizardPage extends AbstractProjectInterchangeWizardPage {
    /**
     * Message shown at the top of the unzip-location directory dialog.
     */
    private static final String DIRECTORY_DIALOG_MSG = ProjectInterchangeResourceHandler.ProjectInterchangeImportWizardPage_7_UI_;
    /**
     * Preferred width in pixels for both the source combo and the location text, so the fields
     * keep a usable size in the grid.
     */
    private static final int SIZING_TEXT_FIELD_WIDTH = 250;

    // File columns
    public static final String FILE_COLUMN = "file"; //$NON-NLS-1$

    // dialog store id's
    private static final String STORE_LABEL = "PROJ_INTER_IMPORT_"; //$NON-NLS-1$

    /**
     * Passed to the file dialog so that by default only files ending in .zip are listed.
     */
    private static final String FILE_IMPORT_MASK = "*.zip"; //$NON-NLS-1$

    // widgets
    protected Combo sourceNameField;

    protected Button sourceBrowseButton;

    protected Text locationField;

    protected Button locationBrowseButton;

    protected Map selectedProjects;

    protected IPath locationPath;

    /**
     * Holds the constructor's model typed as the import model; getAllProjectMap and getProjectMap
     * reach the same object through the inherited model field.
     */
    private ProjectInterchangeImportDataModel localModel;

    /**
     * Each row is one project description from ALL_PROJECT_LIST; its checks are kept in step with
     * SELECTED_PROJECT_MAP by the model listener added in createProjectsGroup.
     */
    protected CheckboxTableViewer projectGroup;

    private static final String SOURCE_LABEL = ProjectInterchangeResourceHandler.ProjectInterchangeImportWizardPage_9_UI_;

    private static final String LOCATION_LABEL = ProjectInterchangeResourceHandler.ProjectInterchangeImportWizardPage_10_UI_;

    private static final String BROWSE_LABEL = ProjectInterchangeResourceHandler.ProjectInterchangeImportWizardPage_11_UI_;

    /**
     * Help context id formed from the plugin id and attached to the page's top composite.
     */
    private static final String PROJECT_INTERCHANGE_IMPORT_PAGE1 = ProjectInterchangePlugin.pluginId
            + ".PROJECT_INTERCHANGE_IMPORT_PAGE1"; //$NON-NLS-1$

    /**
     * Creates an import wizard page backed by the given data model.
     * 
     * @param model
     *            the import data model
     * @param pageName
     *            the name of the page
     */
    public ProjectInterchangeImportWizardPage(ProjectInterchangeImportDataModel model, String pageName) {
        super(model, pageName);
        localModel = model;
        setTitle(ProjectInterchangeResourceHandler.ProjectInterchangeImportWizardPage_12_UI_);
        setDescription(ProjectInterchangeResourceHandler.ProjectInterchangeImportWizardPage_13_UI_);
    }

    /*
     * Add help context ids to all widgets during their creation.
     */
    protected Composite createTopLevelComposite(Composite parent) {
        // Computes font metrics from the parent so that dialog-unit conversions made while laying
        // out this page have a font to work from.
        initializeDialogUnits(parent);

        Composite composite = new Composite(parent, SWT.NULL);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
        composite.setFont(parent.getFont());
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, PROJECT_INTERCHANGE_IMPORT_PAGE1);

        Composite sourceContainerGroup = new Composite(composite, SWT.NONE);
        GridLayout layout = new GridLayout();
        // Three columns (label, entry field, browse button); the source row and the location row
        // share this grid, so their fields line up.
        layout.numColumns = 3;
        // Zero side margin keeps the two rows flush with the project list below them.
        layout.marginWidth = 0;
        sourceContainerGroup.setLayout(layout);

        sourceContainerGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        createSourceGroup(sourceContainerGroup);
        createLocationGroup(sourceContainerGroup);

        createProjectsGroup(composite);
        createButtonsGroup(composite);
        // Runs last, so stored values are applied only after every widget has been created and
        // bound.
        restoreWidgetValues();

        setControl(composite);
        return composite;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.project.interchange.AbstractProjectInterchangeWizardPage#handleSelectAllButtonPressed
     *      ()
     */
    public void handleSelectAllButtonPressed() {
        Map allProjectMap = getAllProjectMap();
        // With no archive read there is nothing to check, so the model and the table are left as
        // they are.
        if (allProjectMap == null || allProjectMap.size() == 0) {
            return;
        }
        localModel.setProperty("ProjectInterchangeImportDataModel.SELECTED_PROJECT_MAP", getAllProjectMap()); //$NON-NLS-1$
        projectGroup.setAllChecked(true);
        // Runs after the model listener has reacted to the new map; with every project checked
        // there are no more referenced projects to add.
        selectReferencedButton.setEnabled(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.project.interchange.AbstractProjectInterchangeWizardPage#handleDeselectAllButtonPressed
     *      ()
     */
    public void handleDeselectAllButtonPressed() {
        // An empty map rather than null, so the listener does not return early and still updates
        // the button state.
        localModel.setProperty("ProjectInterchangeImportDataModel.SELECTED_PROJECT_MAP", new HashMap()); //$NON-NLS-1$
        projectGroup.setAllChecked(false);
        // The listener fires before setAllChecked(false) clears the table, so it may see checked
        // rows and enable the button; disabling it here afterwards gives the final state.
        selectReferencedButton.setEnabled(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.project.interchange.AbstractProjectInterchangeWizardPage#handleSelectReferencedButtonPressed
     *      ()
     */
    public void handleSelectReferencedButtonPressed() {
        // The currently checked project descriptions, in table order.
        List currentSelections = getSelectedObjects();

        // The utility is given the full project list and the current checks; its array of
        // descriptions is turned into a name-keyed map.
        ProjectReferenceUtility util = new ProjectReferenceUtility((List) localModel
                .getProperty("ProjectInterchangeImportDataModel.ALL_PROJECT_LIST"), currentSelections, true); //$NON-NLS-1$
        Object[] refProj = util.getReferencedProjectDescriptionsArray();
        HashMap allProjects = populateRefProjMap(refProj);
        // When the result holds as many projects as are already checked, no new project was found,
        // so the model and the table are left unchanged; for example 2 checked and 2 returned ends
        // here.
        if (allProjects == null || currentSelections.size() == allProjects.size()) {
            return;
        }

        // Build the selProj array (will be used  to update the selections in the list)
        Iterator it = allProjects.keySet().iterator();
        ProjectDescription temp;
        List selProj = new ArrayList();
        List allProj = (List) localModel.getProperty("ProjectInterchangeImportDataModel.ALL_PROJECT_LIST"); //$NON-NLS-1$
        // Each description found is matched by name against ALL_PROJECT_LIST, so the table is
        // checked with the exact instances it displays, because setChecked locates rows by
        // element.
        while(it.hasNext()){
            temp = (ProjectDescription)allProjects.get(it.next());
            for(int i=0; i<allProj.size(); i++){
                if(temp.getName().equals(((ProjectDescription)allProj.get(i)).getName())){
                    selProj.add(allProj.get(i));
                    break;
                }
            }
        }
        // Set the selected projects
        localModel.setProperty("ProjectInterchangeImportDataModel.SELECTED_PROJECT_MAP", allProjects); //$NON-NLS-1$
        // Checks only the rows that were matched; rows already checked stay checked.
        updateProjectSelections(selProj);
    }

    /*
     * Utility method to populate a HashMap with projects specified by an array
     * of project descriptions
     */
    private HashMap populateRefProjMap(Object[] refProj) {
        HashMap projectMap = new HashMap();
        ProjectDescription description;
        for (int i = 0; i < refProj.length; i++) {
            description = (ProjectDescription) refProj[i];
            // Keyed by project name, so when two descriptions share a name the later one replaces
            // the earlier.
            projectMap.put(description.getName(), description);
        }
        return projectMap;
    }

    /*
     * Utility method to update the item selections in this.projectGroup based on a list of selections
     */
    protected void updateProjectSelections(List selProj){
        // Bounded by the model list's size because the table's input is that same list, set in
        // createProjectsGroup and refresh.
        int size = ((List) localModel.getProperty("ProjectInterchangeImportDataModel.ALL_PROJECT_LIST")).size(); //$NON-NLS-1$
        ProjectDescription existing;
        for (int i=0; i<size; i++){
            existing = (ProjectDescription)projectGroup.getElementAt(i);
            Iterator it = selProj.iterator();
            while(it.hasNext()){
                // Matches by name and only ever sets checks, never clears them.
                if(((ProjectDescription)it.next()).getName().equals(existing.getName())){
                    projectGroup.setChecked(existing, true);
                }
            }
        }
    }

    /*
     * Returns a map of project names -> project descriptions for all projects
     * obtained during file input processing.
     * 
     * @return Map or <code>null</code> if there are no projects.
     */
    protected Map getAllProjectMap() {
        // Reads through the inherited model field, the same object as localModel.
        List projects = (List) model.getProperty("ProjectInterchangeImportDataModel.ALL_PROJECT_LIST"); //$NON-NLS-1$
        // Returns null rather than an empty map when there is no list or it is empty; callers test
        // for null.
        if (projects == null || projects.size() == 0){
            return null;
        }
        Iterator i = projects.iterator();
        Map projectMap = new HashMap();

        while (i.hasNext()) {
            IProjectDescription description = (IProjectDescription) i.next();
            // A later description with the same name replaces an earlier one.
            projectMap.put(description.getName(), description);
        }

        return projectMap;
    }

    /*
     * Returns a map of project names -> project descriptions for the given
     * selected project names, taken from the projects obtained during file
     * input processing.
     * 
     * @returns HashMap
     */
    protected HashMap getProjectMap(Object[] selProjects) {
        // projects comes from the input
        List projects = (List) model.getProperty("ProjectInterchangeImportDataModel.ALL_PROJECT_LIST"); //$NON-NLS-1$

        Iterator i = projects.iterator();
        HashMap projectMap = new HashMap();

        int j = 0;
        IProjectDescription description;
        // The whole project list is scanned once for every requested name, so cost is requested
        // times total; names with no match are left out. For example, names a and x with projects
        // a and b give a map holding only a.
        for (; j < selProjects.length; j++) {
            i = projects.iterator();
            while (i.hasNext()) {
                description = (IProjectDescription) i.next();
                if (description.getName().equals(selProjects[j])) {
                    projectMap.put(description.getName(), description);
                }
            }
        }

        return projectMap;
    }

    protected void createSourceGroup(Composite parent) {
        Label lbl = new Label(parent, SWT.NONE);
        lbl.setText(SOURCE_LABEL);
        GridData data = new GridData();
        // End alignment for the label text.
        data.horizontalAlignment = GridData.END;

        // source name entry field
        sourceNameField = new Combo(parent, SWT.BORDER);
        data = new GridData();
        // Modify and Selection events from the combo go to the page itself.
        sourceNameField.addListener(SWT.Modify, this);
        sourceNameField.addListener(SWT.Selection, this);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = SIZING_TEXT_FIELD_WIDTH;
        sourceNameField.setLayoutData(data);
        // Binds the combo to FILE_LOCATION through synchHelper, passing the label along with it.
        synchHelper.synchCombo(sourceNameField, "ProjectInterchangeImportDataModel.FILE_LOCATION", //$NON-NLS-1$
                new Control[] { lbl });

        // source browse button
        sourceBrowseButton = new Button(parent, SWT.PUSH);
        sourceBrowseButton.setText(BROWSE_LABEL);
        // Pressing the button opens the zip file dialog.
        sourceBrowseButton.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                handleSourceBrowseButtonPressed();

            }

            // Default selection (such as Enter) is ignored.
            public void widgetDefaultSelected(SelectionEvent e) {
                // do nothing
            }
        });
        sourceBrowseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    }

    protected void createLocationGroup(Composite parent) {
        Label lbl = new Label(parent, SWT.NONE);
        lbl.setText(LOCATION_LABEL);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.END;

        // unzip location entry field
        locationField = new Text(parent, SWT.BORDER);
        // Both event types on the location field go to the page's own handler.
        locationField.addListener(SWT.Modify, this);
        locationField.addListener(SWT.Selection, this);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = SIZING_TEXT_FIELD_WIDTH;
        locationField.setLayoutData(data);
        // Binds the text field to FILE_UNZIP_LOCATION, passing the label along with it.
        synchHelper.synchText(locationField, "ProjectInterchangeImportDataModel.FILE_UNZIP_LOCATION", //$NON-NLS-1$
                new Control[] { lbl });

        // location browse button
        locationBrowseButton = new Button(parent, SWT.PUSH);
        locationBrowseButton.setText(BROWSE_LABEL);
        locationBrowseButton.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                handleLocationBrowseButtonPressed();

            }

            public void widgetDefaultSelected(SelectionEvent e) {
                // do nothing
            }
        });
        locationBrowseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    }

    protected void createProjectsGroup(Composite parent) {
        // Creates a table whose rows each carry a check box.
        projectGroup = CheckboxTableViewer.newCheckList(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);

        GridData gData = new GridData(GridData.FILL_BOTH);
        // 200 by 80 pixels is the preferred size, while FILL_BOTH lets the list grow with the
        // page.
        gData.widthHint = 200;
        gData.heightHint = 80;
        projectGroup.getControl().setLayoutData(gData);

        projectGroup.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
        projectGroup.setLabelProvider(createLabelProvider());
        // ArrayContentProvider turns the List from the model into rows; a null input, before any
        // archive is read, shows an empty table.
        projectGroup.setContentProvider(new ArrayContentProvider());
        projectGroup.setInput(localModel.getProperty("ProjectInterchangeImportDataModel.ALL_PROJECT_LIST")); //$NON-NLS-1$

        // when the user checks a checkbox, check to see if we need to
        // enable/disable the 'Select referenced' button.
        projectGroup.addCheckStateListener(new ICheckStateListener(){
            public void checkStateChanged(CheckStateChangedEvent event){
                // Every check or uncheck rebuilds SELECTED_PROJECT_MAP from all rows that are now
                // checked.
                handleSelectionEvent(event);
            }
            
        });

        projectGroup.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                // do nothing
            }
        });

        TableLayout tableLayout = new TableLayout();
        projectGroup.getTable().setLayout(tableLayout);
        projectGroup.getTable().setHeaderVisible(false);
        projectGroup.getTable().setLinesVisible(false);

        // Reacts to changes made by this page and to changes made by any other code that sets
        // these model properties.
        localModel.addListener(new WTPOperationDataModelListener() {
            public void propertyChanged(WTPOperationDataModelEvent event) {
                if (event.getPropertyName().equals("ProjectInterchangeImportDataModel.SELECTED_PROJECT_MAP")) { //$NON-NLS-1$
                    HashMap selectedProjectsMap = (HashMap) localModel
                            .getProperty("ProjectInterchangeImportDataModel.SELECTED_PROJECT_MAP"); //$NON-NLS-1$
                    // A null map makes the listener return here, which also skips the button
                    // update below.
                    if (selectedProjectsMap == null) {
                        return;
                    }
                    // Only adds checks; rows missing from the map are not cleared, which is why
                    // deselect-all clears the table itself.
                    updateProjectSelections(selectedProjectsMap, selectedProjectsMap.keySet().iterator());
                } else if (event.getPropertyName().equals("ProjectInterchangeImportDataModel.ALL_PROJECT_LIST")) { //$NON-NLS-1$
                    // A new project list replaces the table input, which drops all previous
                    // checks.
                    refresh();
                }

                // Runs after every property change: the button is enabled only when some but not
                // all projects are checked. For example, with 5 projects, 2 checked enables it,
                // while 0 or 5 checked disables it.
                int numSel = projectGroup.getCheckedElements().length;
                List totalFiles = (List) localModel
                        .getProperty("ProjectInterchangeImportDataModel.ALL_PROJECT_LIST"); //$NON-NLS-1$
                if (numSel == 0) {
                    selectReferencedButton.setEnabled(false);
                } else if (totalFiles != null && totalFiles.size() != numSel) {
                    selectReferencedButton.setEnabled(true);
                } else {
                    selectReferencedButton.setEnabled(false);
                }
            }
        });
    }

    protected LabelProvider createLabelProvider() {
        return new LabelProvider() {
            // Keyed by nature id; the first hit found in getImage supplies the image.
            private Map natureImageCache = new HashMap(11);

            // Keyed by descriptor; the images stored here belong to this provider and are freed in
            // dispose.
            private Map imageCache = new HashMap(11);

            public String getText(Object element) {
                if (element == null) {
                    // A null element is shown with a resource string instead of a project name.
                    return ProjectInterchangeResourceHandler.ProjectInterchangeImportWizardPage_14_UI_;
                }
                return ((IProjectDescription) element).getName();
            }

            public Image getImage(Object element) {
                if (!(element instanceof IProjectDescription)) {
                    return null;
                }
                IProjectDescription desc = (IProjectDescription) element;

                String baseKey = "IMG_OBJ_PROJECT"; //$NON-NLS-1$

                // for each nature (in order of priority until an overlay is
                // found)
                String[] natureIds = desc.getNatureIds();
                // Natures are tried in the order the description returns them; the first with a
                // cached descriptor wins, otherwise the default project icon is used.
                for (int i = 0; i < natureIds.length; i++) {
                    String imageKey = natureIds[i];
                    ImageDescriptor overlayImage = (ImageDescriptor) natureImageCache.get(imageKey);

                    if (overlayImage != null)
                        return getCachedImage(overlayImage);
                }

                // Descriptor for the workbench's standard project icon.
                return getCachedImage(WorkbenchImages.getImageDescriptor(baseKey));
            }

            private Image getCachedImage(ImageDescriptor desc) {
                // Creates each image once, on first use; equal descriptors share a single Image.
                Image result = (Image) imageCache.get(desc);

                if (result == null) {
                    result = desc.createImage();
                    imageCache.put(desc, result);
                }

                return result;
            }

            // SWT images hold system resources, so every image created by getCachedImage is freed
            // here when the viewer disposes its label provider.
            public void dispose() {
                Iterator iter = imageCache.values().iterator();
                while (iter.hasNext()) {
                    Image img = (Image) iter.next();
                    img.dispose();
                }
            }
        };
    }

    /**
     * Retrieve all of the current checked objects (could include ones that are not
     * visible).
     * @param ce
     */
    protected void handleSelectionEvent(CheckStateChangedEvent ce){
        // Checked state covers every row, including rows scrolled out of view.
        localModel.setProperty("ProjectInterchangeImportDataModel.SELECTED_PROJECT_MAP", getMapForProjects()); //$NON-NLS-1$
    }

    /**
     * Returns a map of project names to project descriptions for the currently
     * selected projects.
     * 
     * @see #getSelectedObjects()
     * @return a <code>Map</code>, empty if none are selected
     */
    public Map getMapForProjects() {
        Map selectedProjects = new HashMap();
        List descriptions = getSelectedObjects();

        IProjectDescription desc;
        // Keyed by name; descriptions that share a name keep only the last one.
        for (int i = 0; i < descriptions.size(); i++) {
            desc = (IProjectDescription) descriptions.get(i);
            selectedProjects.put(desc.getName(), desc);
        }

        return selectedProjects;
    }

    /*
     * Convenience method to update project selections based on a HashMap of
     * project descriptions (i.e. some of the entries in this.selectedProjects
     * were removed or added) Returns whether or not a project selection was set
     * 
     * @returns boolean
     */
    protected boolean updateProjectSelections(HashMap map, Iterator it) {
        // Returns true once the iterator yields any key, whether or not the table shows the
        // matching element.
        boolean result = false;
        
        while (it.hasNext()) {
            Object element = map.get(it.next());
            projectGroup.setChecked(element, true);
            result = true;
        }
        
        return result;
    }

    protected List getSelectedObjects() {
        // Arrays.asList gives a fixed-size view, so callers cannot add or remove entries.
        Object[] projects = projectGroup.getCheckedElements();
        if (projects != null){
            return Arrays.asList(projects);
        } else {
            return Collections.EMPTY_LIST;
        }
    }

    protected IProject getProject(String name) {
        // Returns a workspace handle by name; the handle may name a project that does not exist.
        return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    }

    private void refresh() {
        // Resets the input to the model's current list; any existing checks are lost.
        projectGroup.setInput(localModel.getProperty("ProjectInterchangeImportDataModel.ALL_PROJECT_LIST")); //$NON-NLS-1$
    }

    /**
     * Open an appropriate source browser so that the user can specify a
     * source to import from.
     */
    protected void handleSourceBrowseButtonPressed() {
        String selectedFile = queryZipFileToImport();
        // A null result means the dialog was cancelled; a path equal to the combo text is not
        // sent, which avoids a model event that changes nothing.
        if (selectedFile != null) {
            if (!selectedFile.equals(sourceNameField.getText()))
                localModel.setProperty("ProjectInterchangeImportDataModel.FILE_LOCATION", selectedFile); //$NON-NLS-1$
        }
    }

    /**
     * Open a directory browser so that the user can specify the location
     * to unzip into and import from.
     */
    protected void handleLocationBrowseButtonPressed() {
        String selectedDirectory = queryProjectLocation();
        if (selectedDirectory != null) {
            // Compared with the normalized field text, so choosing the folder already shown does
            // not change the model.
            if (!selectedDirectory.equals(getLocationDirectoryName()))
                localModel.setProperty("ProjectInterchangeImportDataModel.FILE_UNZIP_LOCATION", selectedDirectory); //$NON-NLS-1$
        }
    }

    private String queryProjectLocation() {
        DirectoryDialog dialog = new DirectoryDialog(locationField.getShell(), SWT.SAVE);

        dialog.setMessage(DIRECTORY_DIALOG_MSG);

        // The dialog opens at the folder currently typed into the field.
        dialog.setFilterPath(getLocationDirectoryName());

        return dialog.open();
    }

    private String getLocationDirectoryName() {
        // A bare device such as C: (on Windows) gets a trailing separator so it means the drive
        // root; any other path loses its trailing separator, for example C:/tmp/ becomes C:\tmp on
        // Windows.
        IPath result = new Path(locationField.getText().trim());
        if (result.getDevice() != null && result.segmentCount() == 0)
            result = result.addTrailingSeparator();
        else
            result = result.removeTrailingSeparator();
        return result.toOSString();
    }

    /**
     * Open an File dialog so that the user can specify a source
     * to import from
     * 
     * @return String
     */
    protected String queryZipFileToImport() {
        FileDialog dialog = new FileDialog(sourceNameField.getShell(), SWT.OPEN);

        dialog.setFilterExtensions(new String[] { FILE_IMPORT_MASK });

        // set initial filter path from the current source
        String currentSourceString = sourceNameField.getText();
        // Starts the dialog in the folder of the current text, for example C:\work\a.zip gives
        // C:\work; text with no separator leaves the dialog's default folder.
        int lastSeparatorIndex = currentSourceString.lastIndexOf(File.separator);
        if (lastSeparatorIndex != -1) {
            dialog.setFilterPath(currentSourceString.substring(0, lastSeparatorIndex));
        }
        return dialog.open();
    }

    /**
     * Use the dialog store to restore widget values to the values that they held
     * last time this wizard was used to completion
     */
    protected void restoreWidgetValues() {
        IDialogSettings settings = getDialogSettings();
        // No settings means nothing was stored, so the widgets keep their initial values.
        if (settings != null) {
            // The store key is STORE_LABEL followed by getFileNamesStoreID.
            String[] sourceNames = settings.getArray(STORE_LABEL + getFileNamesStoreID());
            if (sourceNames == null) {
                return; // ie.- no settings stored
            }

            // set filenames history
            for (int i = 0; i < sourceNames.length; i++) {
                // Null entries are replaced with empty strings before the array is handed to the
                // model.
                if (sourceNames[i] == null)
                    sourceNames[i] = ""; //$NON-NLS-1$
            }
            model.setProperty("ProjectInterchangeExportDataModel.FILE_DESTINATION_HISTORY", sourceNames); //$NON-NLS-1$

        }
    }

    /**
     * Since Finish was pressed, write widget values to the dialog store so that
     * they will persist into the next invocation of this wizard page
     */
    public void storeDefaultSettings() {
        IDialogSettings settings = getDialogSettings();
        if (settings != null) {
            String[] sourceNames = settings.getArray(STORE_LABEL + getFileNamesStoreID());
            if (sourceNames == null) {
                sourceNames = new String[0];
            }

            ArrayList newNames = new ArrayList();
            String pathName;

            // Only the first five stored names are kept, and blank ones are dropped; the blank
            // test uses the trimmed text, but the untrimmed name is stored.
            for (int i = 0; i < sourceNames.length; i++) {
                // just in case someone fiddles with
                // it
                if (i < 5) {
                    pathName = sourceNames[i].trim();
                    if (pathName.length() > 0)
                        newNames.add(sourceNames[i]);
                }
            }

            // If the page's controls were never created there is no current text to save, so the
            // stored history stays unchanged.
            if (sourceNameField == null)
                return;

            String text = sourceNameField.getText();

            // source name is first in combo
            newNames.remove(text);
            // The current path goes to the front. For example, stored a,b,c,d,e,f with current c
            // gives a,b,c,d,e, then c,a,b,d,e; a new path x gives x,a,b,c,d,e, six names at most.
            newNames.add(0, text);
            sourceNames = new String[newNames.size()];
            newNames.toArray(sourceNames);
            settings.put(STORE_LABEL + getFileNamesStoreID(), sourceNames);
        }
    }

    /**
     * Suffix that makes this page's history key distinct in the dialog settings.
     */
    protected String getFileNamesStoreID() {
        return "interchange_import"; //$NON-NLS-1$
    }

    /**
     * Model properties named for validation of this page.
     */
    protected String[] getValidationPropertyNames() {
        return new String[] { "ProjectInterchangeImportDataModel.FILE_LOCATION", //$NON-NLS-1$
                "ProjectInterchangeImportDataModel.ALL_PROJECT_LIST", //$NON-NLS-1$
                "ProjectInterchangeImportDataModel.FILE_UNZIP_LOCATION", //$NON-NLS-1$
                "ProjectInterchangeImportDataModel.SELECTED_PROJECT_MAP"}; //$NON-NLS-1$
    }

}
