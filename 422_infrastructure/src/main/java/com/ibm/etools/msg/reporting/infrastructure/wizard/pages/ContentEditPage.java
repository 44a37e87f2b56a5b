package com.ibm.etools.msg.reporting.infrastructure.wizard.pages;

import com.ibm.etools.mft.navigator.DecoratingTreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.IFilterConstants;
import com.ibm.etools.mft.navigator.resource.ResourceFilter;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportWizard;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportWizardBean;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInput;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInputList;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportType;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportTypeSet;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportUnit;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ContentMasterFile;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.MasterFile;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportCellModifier;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportInputContentProvider;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportInputLabelProvider;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportInputValidationResult;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportWizardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page where the user builds the list of report inputs from workspace resources and saves
 * that list to a master file or saves it under a new name. Button states are derived from two
 * facts: whether a master file is selected in the wizard bean, and whether the bean's report input
 * list is empty. Any handler that changes either fact has to recompute the save, save-as and
 * page-complete states itself, because nothing on this page does it centrally.
 */
public class ContentEditPage extends WizardPage {

    static final String COPYRIGHT = "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n (C) Copyright Example Corp. 2004, 2008."; //$NON-NLS-1$

    private Text masterFileEntry = null;
    /**
     * These flags are recomputed by validatePage(). They are only copied onto widgets at creation
     * time or by explicit calls, so changing a flag alone does not update a button that already
     * exists.
     */
    private boolean enableNext = false;
    private boolean enableFinish = false;
    private boolean enableSave = false;
    private boolean enableSaveAs = false;
    /**
     * Holds the value returned by findUseCase(). It stays -1 until createControl has run.
     */
    private int currentUseCase = -1;

    /**
     * These values come from findUseCase(). 1 means inputs and a master file, 2 means inputs and
     * no master file, 3 means a master file and no inputs, and 4 means neither.
     */
    final int USE_CASE_1 = 1;
    final int USE_CASE_2 = 2;
    final int USE_CASE_3 = 3;
    final int USE_CASE_4 = 4;

    /**
     * The result of checking a tree selection against the rules, counted element by element.
     * Supported counts elements that contain report units. Selected counts elements that are
     * already in the input table.
     */
    private enum Supported { ALL, SOME, NONE };
    private enum Selected { ALL, SOME, NONE };

    private TreeViewer treeViewer;
    private Table table;

    /**
     * Column indexes. They are used for the display names, the TableColumn positions and the cell
     * editor array. They have to stay in step with propertyColumnNames.
     */
    static final int NUMBER_COLNUM = 3;
    static final int COLUMN_1 = 0;
    static final int COLUMN_2 = 1;
    static final int COLUMN_3 = 2;

    private String[] displayColumnNames = new String[NUMBER_COLNUM];

    private TableViewer tableViewer;

    //create column names
    private final String SOURCE_COLUMN = "resource"; //$NON-NLS-1$
    private final String UNIT_COLUMN = "reportUnit"; //$NON-NLS-1$
    private final String TYPE_COLUMN = "reportType"; //$NON-NLS-1$

    /**
     * Column property ids, listed in column order. The cell modifier gets them through
     * getPropertyColumnNames().
     */
    private String[] propertyColumnNames = { SOURCE_COLUMN, UNIT_COLUMN, TYPE_COLUMN };
    /**
     * Index 0 is null because the resource column cannot be edited. Indexes 1 and 2 are combo
     * editors, and the combo listeners read editors[1] and editors[2] directly.
     */
    private CellEditor[] editors = null;

    /**
     * Set by the table selection listener. The combo listeners dereference it, so a combo edit
     * only works after a table row has been selected.
     */
    private ReportInput selectedReportInput = null;

    protected Text text;
    private Composite rootComposite = null;
    private Button addContentButton = null;
    private Button removeContentButton = null;
    private Button refFilesCheckButton = null;
    public Button saveAsButton = null;
    public Button saveButton = null;

    private ReportWizardBean wizardBean = null;

    private String ADD_IMAGE_PATH = "icons/etool16/add_l.gif";//$NON-NLS-1$
    private String REMOVE_IMAGE_PATH = "icons/etool16/remove_l.gif";//$NON-NLS-1$

    /**
     * Handles tree selection. It sets the status message and enables Add only if at least one
     * selected element has report units and at least one of those is not yet in the table. Remove
     * is always disabled here, because selecting in the tree means no table row is being acted on.
     */
    ISelectionChangedListener treeSelectionListener = new ISelectionChangedListener() {

        public void selectionChanged(SelectionChangedEvent event) {

            // Manage Add Button here:
            Object firstSelection = null;
            Object secondSelection = null;

            ReportingManager.handleEnteringTrace("started treeSelectionListener", "selectionChanged()"); //$NON-NLS-1$ //$NON-NLS-2$

            //first check if importable Resources (e.g. MSET or XSD) 
            // and if these Resources have ReportUnits
            IStructuredSelection s = (StructuredSelection) event.getSelection();
            
            // An empty selection skips the support checks and just disables Add.
            if(!event.getSelection().isEmpty()){
            	List l = s.toList();
            	// we get a list of IResources in the form of MSGAbstractFiles (meaning: we have only MSGAbstractFiles in the List)
            	
            	//Check if selected Resources are supported
            		Supported supported = elementsSupported(l);
            		// elementsSupported also returns NONE when nothing in the selection is an
            		// MSGAbstractFile, for example a project node. That case gets the same "not
            		// supported" message.
            		if(supported.equals(Supported.NONE)){
            			// message and disabled add button
            			ContentEditPage.this.setMessage(Messages.ContentEditPage_noneSupportedResources,IMessageProvider.INFORMATION);
                    	ContentEditPage.this.addContentButton.setEnabled(false);
            		}else if(supported.equals(Supported.SOME) || supported.equals(Supported.ALL)){
            			// Check if already selected
            			Selected selected = elementsAlreadyDocumentationInput(l);
            			// elementsAlreadyDocumentationInput defaults to ALL. A selection with no
            			// MSGAbstractFile that still got past the support check would therefore
            			// disable Add as well.
            			if (selected.equals(Selected.ALL)){
            				ContentEditPage.this.setMessage(Messages.ContentEditPage_messages_allResourcesAlreadySelected,IMessageProvider.INFORMATION);
                        	ContentEditPage.this.addContentButton.setEnabled(false);
            			}else if(selected.equals(Selected.SOME)){
            				ContentEditPage.this.setMessage(Messages.ContentEditPage_someResourcesAlreadySelected,IMessageProvider.INFORMATION);
            				ContentEditPage.this.addContentButton.setEnabled(true);
            			}else if(selected.equals(Selected.NONE)){
            				ContentEditPage.this.setMessage(Messages.ContentEditPage_messages_selectAddContentButton,IMessageProvider.INFORMATION);
            				ContentEditPage.this.addContentButton.setEnabled(true);
            			}
            		}
            }else{
                // treeSelection is empty: disable Button
                ContentEditPage.this.addContentButton.setEnabled(false);
            }
            
            //only if none table entry is selected
            ContentEditPage.this.removeContentButton.setEnabled(false);

        }//end.selectionChanged(SelectionChangedEvent event)
    };

    /**
     * Expanding or collapsing a tree node clears both selections and disables both buttons. This
     * keeps a stale selection from being used by Add or Remove.
     */
    ITreeViewerListener treeListener = new ITreeViewerListener() {
        public void treeCollapsed(TreeExpansionEvent event) {
            // disable the Buttons
            ContentEditPage.this.addContentButton.setEnabled(false);
            ContentEditPage.this.removeContentButton.setEnabled(false);

    		//setSelection(null) and deselectAll() deactivate all the Buttons
    		ContentEditPage.this.treeViewer.setSelection(null,false);
    		ContentEditPage.this.table.deselectAll();

            // change TextMessage
            ContentEditPage.this.setMessage(Messages.ContentEditPage_messages_pageDescription);
        }
        public void treeExpanded(TreeExpansionEvent event) {
            // disable the Buttons
            ContentEditPage.this.addContentButton.setEnabled(false);
            ContentEditPage.this.removeContentButton.setEnabled(false);

    		ContentEditPage.this.treeViewer.setSelection(null,false);
    		ContentEditPage.this.table.deselectAll();

            // change TextMessage
            ContentEditPage.this.setMessage(Messages.ContentEditPage_messages_pageDescription);
         }
    };

    /**
     * Handles table selection. Only the first selected row drives the status message, the tree
     * highlight and selectedReportInput, even though the table allows multiple selection.
     */
    private SelectionListener tableSelectionListener = new SelectionListener() {
    	public void widgetDefaultSelected(SelectionEvent e) {

    		ReportingManager.handleEnteringTrace("started tableSelectionListener", //$NON-NLS-1$
    		"widgetDefaultSelected()"); //$NON-NLS-1$

    	}
    	public void widgetSelected(SelectionEvent e) {

    		ReportingManager.handleEnteringTrace("started tableSelectionListener", //$NON-NLS-1$
    		"widgetSelected()"); //$NON-NLS-1$

    		// The listener is only registered on the table. This check guards against the same
    		// listener being reused on another widget.
    		if (e.getSource().equals(table)) {

    			TableItem[] s = ((Table) e.getSource()).getSelection();

    			// only if an Item is selected
    			if (s.length >= 1) {

    				// set selectedReportInput
    				selectedReportInput = (ReportInput) s[0].getData();

    				// check if Input,Unit and Type is OK:
    				ReportInputValidationResult valid = testReportInputValid(selectedReportInput);

    				// set the status message
    				setInputResultMessages(valid);

                    // Inputs whose resource no longer resolves are skipped here, so the tree keeps
                    // its current selection for them.
                    if(selectedReportInput.getIResource()!= null){
                        //get the Resource and set it to the TreeViewer
                        IResource res = selectedReportInput.getIResource();
                        StructuredSelection ssTo = new StructuredSelection(res);
                        // Setting the tree selection fires treeSelectionListener, which disables
                        // Remove. That is why Remove is re-enabled and Add disabled afterwards,
                        // and this order must be kept.
                        treeViewer.setSelection(ssTo,true);
                        treeViewer.refresh();
                    }

    				// activate remove Button
    				removeContentButton.setEnabled(true);

    				// disable AddButton
    				addContentButton.setEnabled(false);

    			}//end if s.length >= 1 -> selection in the table
    			else if(s.length == 0){
    				// nothing is selected
    				removeContentButton.setEnabled(false);
    			}
    		}//end if Table
    	}//end widgetSelected(SelectionEvent event)
    };//end tableSelectionListener

    /**
     * A listener that listens to selections of the report unit combo box. Tests the selected report unit
     * on the validity and sets the report unit accordingly.
     */
    SelectionAdapter unitComboBoxSelectionListener = new SelectionAdapter() {

        // getValue() on the combo editor is the index of the selected item in getItems(). The
        // editor's items are assumed to be filled with the unit names of the selected input before
        // the user picks one.
        public void widgetSelected(SelectionEvent event) {
            if (event.getSource() instanceof CCombo) {
                ComboBoxCellEditor editor = (ComboBoxCellEditor) editors[1];
                String unitName = editor.getItems()[((Integer) editor.getValue()).intValue()];
                // find the unit based on the selected unit string in the combo-box:
                ReportUnit reportUnit = ReportWizardUtils.findUnitByName(selectedReportInput.getAvailableReportUnits(), unitName);
                selectedReportInput.setSelectedReportUnit(reportUnit);

                //in any case we normalize the selected report type according to the selected report unit:
                ReportType selectedReportType = selectedReportInput.getSelectedReportType();

                // Changing the unit replaces the set of available types. The previously selected
                // type is kept only if the new set still contains it. Otherwise the set's own
                // selected type is used.
                ReportTypeSet validTypes = selectedReportInput.getSelectedReportUnit().getReportTypeSet();
                selectedReportInput.setAvailableReportTypes(validTypes);

                if (!selectedReportInput.getAvailableReportTypes().contains(selectedReportType)) {
                    // only valid type can be set:
                    selectedReportInput.setSelectedReportType(validTypes.getSelectedReportType());
                }

                setMessage(Messages.ContentEditPage_messages_selectRemoveContentButton);

                //refresh tableViewer content!
                tableViewer.refresh();

                // check for invalid Inputs:
                if(wizardBean.getReportInputList().hasNonExistentReportInputs() || wizardBean.getReportInputList().hasNonExistentReportUnits()){
                	saveButton.setEnabled(false);
                	saveAsButton.setEnabled(false);
                }else if(!wizardBean.getReportInputList().hasNonExistentReportInputs() && !wizardBean.getReportInputList().hasNonExistentReportUnits()){
                	// change the button status:
                	if(wizardBean.getSelectedMasterFile()!= null){
                		saveButton.setEnabled(true);
                	}
               		saveAsButton.setEnabled(true);
                }
            }//end if event comes from a CCombo
        }//end widgetSelected

        public void widgetDefaultSelected(SelectionEvent event) {
            /**
             * no accepting of the default selection is needed
             */
        }
    };

    /**
     * A listener that listens to selections of the report type combo box. Tests the selected report type on
     * the validity and sets the report type accordingly.
     */
    SelectionAdapter typeComboBoxSelectionListener = new SelectionAdapter() {

        // Applies a type choice only if the type exists. After that, the combo's items are rebuilt
        // from this input's own type list, so the next edit offers only types that are valid for
        // it.
        public void widgetSelected(SelectionEvent event) {

            if (event.getSource() instanceof CCombo) {
                ComboBoxCellEditor editor = (ComboBoxCellEditor) editors[2];
                String typeName = editor.getItems()[((Integer) editor.getValue()).intValue()];

                // findTypeByName is expected to return a type. A null result would throw on the
                // isExistent() check that follows.
                ReportType type = ReportWizardUtils.findTypeByName(selectedReportInput.getAvailableReportTypes(), typeName);

                if (type.isExistent()) {
                    // only if the type is valid set this type:
                    selectedReportInput.setSelectedReportType(type);
                    // normalize other types:
                    selectedReportInput.normalizeReportTypes();

                    // Only the call's side effects matter here, because the returned flag is
                    // discarded. adjustSaveButtons() queries it again below.
                    wizardBean.getReportInputList().hasNonExistentReportTypes();

                    // since each report input may have different type sets, we cannot use a select
                    // report type set from any other report input.
                    ArrayList validTypes = selectedReportInput.getAvailableReportTypes();

                    String[] itemNames = new String[validTypes.size()];
                    for (int i = 0; i < validTypes.size(); i++) {
                        itemNames[i] = ((ReportType) validTypes.get(i)).getReportTypeName();
                    }

                    editor.setItems(itemNames);
                }//end if type.isExistent()

                // adjust the buttons
                ContentEditPage.this.adjustSaveButtons();

                //refresh tableViewer content!
                ContentEditPage.this.tableViewer.refresh();
            }

        }//end widgetSelected

        public void widgetDefaultSelected(SelectionEvent event) {
            /**
             * no accepting of the default selection is needed
             */
        }
    };

    ISelectionChangedListener tableViewerListener = new ISelectionChangedListener() {

        public void selectionChanged(SelectionChangedEvent event) {
        }//end.selectionChanged(SelectionChangedEvent event)
    };

    /**
     * Add turns every selected tree element that has report units into a ReportInput in the wizard
     * bean. Elements without units are skipped without any message.
     */
    private SelectionListener addContentListener = new SelectionListener() {

        public void widgetDefaultSelected(SelectionEvent e) {

            ReportingManager.handleEnteringTrace("started addContentListener", //$NON-NLS-1$
            "widgetDefaultSelected()"); //$NON-NLS-1$

        }

        //on AddContentButton Event
        public void widgetSelected(SelectionEvent e) {

            ReportingManager.handleEnteringTrace("started addContentListener", //$NON-NLS-1$
            "widgetSelected()"); //$NON-NLS-1$

            //get the selection from the Resource Tree
            IStructuredSelection s = (StructuredSelection) treeViewer.getSelection();
            // and add the list of selections to the table
            addReportInputToList(s.toArray());

            // disable Add Button
            addContentButton.setEnabled(false);

            //refresh tableViewer content!
            tableViewer.refresh();

            // change TextMessage
            ContentEditPage.this.setMessage(Messages.ContentEditPage_messages_pageDescription);

            // since leaving this Tab should be possible, enable Finish and Save:
            if (!wizardBean.getReportInputList().isEmpty()) {
                enableNext = true;
                enableSaveAs = true;
                ContentEditPage.this.setPageComplete(true);
                if (wizardBean.getSelectedMasterFile() != null) {
                    saveButton.setEnabled(true);
                }
            }

            // enable/disable saveAs button:
            saveAsButton.setEnabled(enableSaveAs);

        }//end widgetSelection

    };//end addContentListener

    /**
     * Remove drops every selected table row from the bean's list. After that, the Next, Finish,
     * save and save-as states are derived from what is left.
     */
    private SelectionListener removeContentListener = new SelectionListener() {

        public void widgetDefaultSelected(SelectionEvent e) {

            ReportingManager.handleEnteringTrace("started removeContentListener", //$NON-NLS-1$
            "widgetDefaultSelected()"); //$NON-NLS-1$

        }

        //on removeContentButton Event
        public void widgetSelected(SelectionEvent e) {

            ReportingManager.handleEnteringTrace("started removeContentListener", //$NON-NLS-1$
            "widgetSelected()"); //$NON-NLS-1$

            //get the selection from the table
            IStructuredSelection s = (StructuredSelection) tableViewer.getSelection();

            // and remove the input from the table
            removeReportInputFromList(s.toArray());

            // disable Remove Button
            removeContentButton.setEnabled(false);

            //refresh tableViewer content!
            tableViewer.refresh();

            // saveAs is only possible if there is still content
            saveAsButton.setEnabled(!wizardBean.getReportInputList().isEmpty());

            // check the remaining input:
            if (wizardBean.getReportInputList().isEmpty()) {
                // disable Next and Finish
                enableNext = false;
                enableFinish = false;
                // disable save-Buttons
                saveButton.setEnabled(false);
                saveAsButton.setEnabled(false);
                treeViewer.setSelection(null, false);
                treeViewer.refresh();
                setPageComplete(enableFinish);
            } else if (wizardBean.getReportInputList().hasNonExistentReportInputs() || wizardBean.getReportInputList().hasNonExistentReportUnits()) {
                // you can leave the tab
                enableNext = true;
                enableFinish = true;
                // you cannot save, as some Inputs are corrupted
                saveButton.setEnabled(false);
                saveAsButton.setEnabled(false);
            } else if (!wizardBean.getReportInputList().hasNonExistentReportInputs() && !wizardBean.getReportInputList().hasNonExistentReportUnits()) {
                // you can leave the tab
                enableNext = true;
                enableFinish = true;
                // change the button status:
                saveButton.setEnabled(true);
                saveAsButton.setEnabled(true);
            }

            // change TextMessage
            ContentEditPage.this.setMessage(Messages.ContentEditPage_messages_pageDescription);
        }
    };//end.removeContentListener

    /**
     * One listener serves both save buttons, telling them apart by the event source. Save-as opens
     * ContentMasterDialog. Save writes to the master file that is already selected.
     */
    private SelectionListener saveMasterFileListener = new SelectionListener() {

        public void widgetDefaultSelected(SelectionEvent e) {

            ReportingManager.handleEnteringTrace("started saveMasterFileListener", //$NON-NLS-1$
            "widgetDefaultSelected()"); //$NON-NLS-1$

        }

        public void widgetSelected(SelectionEvent e) {

            ReportingManager.handleEnteringTrace("started saveMasterFileListener", //$NON-NLS-1$
            "widgetSelected()"); //$NON-NLS-1$


            if (e.getSource().equals(saveAsButton)) {
            	Shell shell = saveAsButton.getShell();

            	ContentMasterDialog dialog = new ContentMasterDialog(shell, wizardBean);

            	// The dialog is expected to set the wizard bean's selected master file on OK. The
            	// name is read back from the bean, not from the dialog.
            	if (dialog.open() == Window.OK) {
            		//get master file name:
            		String filename = wizardBean.getSelectedMasterFile().getName();

            		// This shows the full name from getName(). createMasterFileSection instead
            		// shows only the part before the first dot.
            		masterFileEntry.setText(filename);
					saveButton.setEnabled(true);
            	}//end if OK

            	// validatePage() also calls setPageComplete(enableFinish), so the call that
            	// follows repeats it.
            	validatePage();
            	// enable or disable finish button - enableFinish is set
            	setPageComplete(enableFinish);

            } else if (e.getSource().equals(saveButton)) {

            	// gather content and save it to the selected master file

            	MasterFile selectedMasterFile = wizardBean.getSelectedMasterFile();

            	// Save is enabled only when a master file is selected. This null check covers a
            	// Save button that is still enabled after the selection was cleared.
            	if (selectedMasterFile != null) {
            		// get the file for the selection:
            		File rawMasterFile = selectedMasterFile.getRawMasterFile();
            		// now create the content and save that input to the file.
            		new ContentMasterFile(1, rawMasterFile, wizardBean);
            	}
            }
        }
    };

    /**
     * The referenced-files checkbox stores its state in the bean and then refreshes the tree. The
     * option can change what the tree shows, so every selection and both content buttons are
     * reset.
     */
    private SelectionListener includeRefFilesListener = new SelectionListener() {
        public void widgetDefaultSelected(SelectionEvent e) {

            ReportingManager.handleEnteringTrace("started includeRefFilesListener", //$NON-NLS-1$
            "widgetDefaultSelected()"); //$NON-NLS-1$

        }

        public void widgetSelected(SelectionEvent e) {

            ReportingManager.handleEnteringTrace("started includeRefFilesListener", //$NON-NLS-1$
            "widgetSelected()"); //$NON-NLS-1$

            wizardBean.setIncludeReferencedFiles(refFilesCheckButton.getSelection());

            // refreshing the treeview when checkbox state changes (if the option
            // makes changes)
            treeViewer.setSelection(null,false);
            treeViewer.refresh();

            //setSelection(null) and deselectAll() deactivate all the Buttons
    		ContentEditPage.this.table.deselectAll();
    		ContentEditPage.this.addContentButton.setEnabled(false);
    		ContentEditPage.this.removeContentButton.setEnabled(false);

            // change Text to the original
            ContentEditPage.this.setMessage(Messages.ContentEditPage_messages_pageDescription);

        }
    };

    /**
     * The bean is shared with the other wizard pages. This page reads and changes its input list
     * and master-file selection directly.
     */
    public ContentEditPage(ReportWizardBean wizardBean) {
        super(Messages.ContentEditPage_Title);
        setTitle(Messages.ContentEditPage_Title);
        setDescription(Messages.ContentEditPage_messages_pageDescription);
        this.wizardBean = wizardBean;

    }

    /**
  	 * creates the content of the ContentEditPage
  	 */
    public void createControl(Composite topLevel) {

        // The nested layout uses three columns. Row 1 holds the master file line, row 2 the tree,
        // the buttons and the table, row 3 the checkbox, and row 4 the save buttons.
        rootComposite = new Composite(topLevel,SWT.NULL);
        GridLayout layout = new GridLayout(1, false);
        rootComposite.setLayout(layout);
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.CENTER;
        gd.verticalAlignment = GridData.CENTER;
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
        rootComposite.setLayoutData(gd);

        // determine the enable flags:
        this.validatePage();

        Composite compositeSaveMasterFile = new Composite(rootComposite, SWT.NULL);
        // Three columns: tree, add/remove button column, table.
        GridLayout glCSF = new GridLayout(3, false);
        glCSF.marginWidth = 0;

        GridData gdSMF = new GridData();
        gdSMF.grabExcessHorizontalSpace = true;
        gdSMF.horizontalAlignment = GridData.FILL;
        gdSMF.verticalAlignment = GridData.FILL;
        gdSMF.grabExcessVerticalSpace = true;
        compositeSaveMasterFile.setLayoutData(gdSMF);
        compositeSaveMasterFile.setLayout(glCSF);
        compositeSaveMasterFile.setToolTipText(Messages.Tooltip_ContentEditPage);

        createMasterFileSection(compositeSaveMasterFile);
        createTreeViewer(compositeSaveMasterFile);
        createContentButtonSection(compositeSaveMasterFile);
        createTable(compositeSaveMasterFile);

        // create the TableViewer here and fill the Table
        createTableViewer();
        // attach the contentProvider and the LabelProvider
        ReportInputContentProvider cp = new ReportInputContentProvider();
        // set the table for viewer and the input also - just give the list but we need the table to refresh
        // the input after viewers has been created
        cp.setInputList(wizardBean.getReportInputList());
        cp.setTableViewer(tableViewer);
        tableViewer.setContentProvider(cp);
        tableViewer.setLabelProvider(new ReportInputLabelProvider());
        // now set the input to the viewer
        tableViewer.setInput(wizardBean.getReportInputList()); // the content provider should delegate to contained input list of inputs.

        createRefFilesSection(compositeSaveMasterFile);
        createSaveSection(compositeSaveMasterFile);

        // createContentButtonSection enables both buttons when it creates them. These lines bring
        // them in line with the actual selections.
        addContentButton.setEnabled(!treeViewer.getSelection().isEmpty());

        removeContentButton.setEnabled(table.getSelection().length == 0?false:true);

        // now adjust the page elements due to different use-cases
        currentUseCase = this.findUseCase();
        this.adjustUseCaseAttributes(currentUseCase);
        // determine the validity and enables the Finish Buttons ..etc
        this.setPageComplete(enableFinish);
        setControl(rootComposite);
    }//end.createControl(Composite topLevel)

    /**
     * The master file name is shown without its extension. For example "reports.mset" is shown as
     * "reports". Only the text before the first dot is kept, so "a.b.mset" is shown as "a".
     */
    private void createMasterFileSection(Composite compositeSaveMasterFile) {

    	Label text = new Label(compositeSaveMasterFile, SWT.NULL);
    	GridData gdCompLi = new GridData();
    	gdCompLi.horizontalSpan = 2;
    	gdCompLi.grabExcessHorizontalSpace = true;
    	gdCompLi.horizontalAlignment = GridData.FILL;
    	text.setLayoutData(gdCompLi);

    	//One Row: the MasterFile
    	Composite compositeSaveMasterFileLine = new Composite(compositeSaveMasterFile, SWT.NULL);
    	GridLayout glCompLi = new GridLayout(2, false);
    	glCompLi.marginWidth = 0;
    	GridData gdCompLine = new GridData();
    	gdCompLine.grabExcessHorizontalSpace = true;
    	gdCompLine.horizontalAlignment = GridData.FILL;
    	compositeSaveMasterFileLine.setLayoutData(gdCompLine);
    	compositeSaveMasterFileLine.setLayout(glCompLi);

    	// text field with "label: "
    	Label label = new Label(compositeSaveMasterFileLine, SWT.LEFT);
    	GridData gd0 = new GridData();
    	label.setLayoutData(gd0);
    	label.setText(Messages.ContentEditPage_label0);

    	// text field cant be null -> name of MasterFile
    	masterFileEntry = new Text(compositeSaveMasterFileLine, SWT.LEAD | SWT.BORDER);
    	// read only field
    	masterFileEntry.setEditable(false);
    	GridData gd02 = new GridData();
    	gd02.grabExcessHorizontalSpace = true;
    	gd02.horizontalAlignment = GridData.FILL;
    	masterFileEntry.setLayoutData(gd02);
    	masterFileEntry.setToolTipText(Messages.Tooltip_ContentEditPageSelectedMasterFile);
    	
    	// The help context ids are bound to the help system and must match its entries.
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(masterFileEntry,
		"com.ibm.etools.msg.reporting.infrastructure.wdoc0020");

    	// No selected resource means no master file is shown, even if the bean still holds one.
    	if (wizardBean.getSelectedIResource() == null) {
    		masterFileEntry.setText(Messages.ContentEditPage_masterFileLabelEntryNone);
    	} else {
    		if (wizardBean.getSelectedMasterFile() == null) {
    			masterFileEntry.setText(Messages.ContentEditPage_masterFileLabelEntryNone);
    		} else {
    			// we have to split the filename 
    			String masterFileName = wizardBean.getSelectedMasterFile().getName();
    			masterFileEntry.setText(masterFileName.split("\\.")[0]);
    		}
    	}

    }//end createMasterFileSection

    //Labels for Line 1 and 2 
    void createLabels() {

        Label text = new Label(rootComposite, SWT.NULL);
        GridData gdCompLine = new GridData();
        gdCompLine.horizontalSpan = 2;
        text.setLayoutData(gdCompLine);
        text.setText(Messages.ContentEditPage_label1);

        Label text2 = new Label(rootComposite, SWT.NULL);
        GridData gdCompLine2 = new GridData();
        gdCompLine2.horizontalSpan = 2;
        text2.setLayoutData(gdCompLine2);
        text2.setText(Messages.ContentEditPage_label2);

    }//end.createLabels

    //create Tree and add Label
    void createTreeViewer(Composite compositeSaveMasterFile) {
        // get the shell size we have 100% to dispose
        int widthShell = compositeSaveMasterFile.getShell().getSize().x;

        //create the Composite holding Label and TreeView
        //align everything at Beginning and GrabFull
        Composite compositeTree = new Composite(compositeSaveMasterFile,SWT.NULL);
        GridLayout glTree =  new GridLayout(1,true);
        glTree.marginWidth = 0;
        GridData gdTree = new GridData();
        gdTree.grabExcessHorizontalSpace = true;
        gdTree.horizontalAlignment = GridData.FILL;
        gdTree.grabExcessVerticalSpace = true;
        gdTree.verticalAlignment = GridData.FILL;
	    compositeTree.setLayoutData(gdTree);
	    compositeTree.setLayout(glTree);

        Label text1 = new Label(compositeTree,SWT.NULL);
        GridData gdCompLine = new GridData();
        text1.setLayoutData(gdCompLine);
        text1.setText(Messages.ContentEditPage_label1);

        //create a TreeViewer for Resources
    	treeViewer = new TreeViewer(compositeTree,SWT.MULTI | SWT.BORDER);
    	// use hash lookup for mapping elements to tree items
    	treeViewer.setUseHashlookup(true);

    	ResourceTreeContentProvider rtcp = new ResourceTreeContentProvider();
    	treeViewer.setContentProvider(rtcp);
    	//set the default filters to make the view more readable to humans
    	treeViewer.addFilter(new ResourceFilter(IFilterConstants.DEFAULT_FILTERS, false));
        //Label Provider for Icons
    	treeViewer.setLabelProvider(new DecoratingTreeLabelProvider());

        GridData gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        gd.horizontalAlignment = GridData.FILL;
        gd.verticalAlignment = GridData.FILL;
        gd.widthHint = widthShell/100*25;
        // The tree spans two rows, so it sits beside both the button column and the checkbox row
        // below it.
        gd.verticalSpan = 2;
        treeViewer.getTree().setLayoutData(gd);

        //set root as input to the tree! -> the level below must be visible again!
        treeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());

        // add a selection Listener to the TreeViewer
        treeViewer.addSelectionChangedListener(treeSelectionListener);
        treeViewer.addTreeListener(treeListener);
        
        treeViewer.getTree().setToolTipText(Messages.Tooltip_ContentEditPageModuleResources);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(treeViewer.getTree(),
				"com.ibm.etools.msg.reporting.infrastructure.wdoc0021");

        return;
    }// end methode createTree

    //create add and remove buttons
    void createContentButtonSection(Composite compositeContentButton) {

        Image addImage = ReportPlugin.getDefault().getImage(ADD_IMAGE_PATH);
        Image removeImage = ReportPlugin.getDefault().getImage(REMOVE_IMAGE_PATH);

        Composite compositeButton = new Composite(compositeContentButton, SWT.NULL);
        //two Rows: two buttons
        GridLayout fillLayoutB = new GridLayout(1, true);
        //no margin of 10 pixels at the left side of the button column
        fillLayoutB.marginWidth = 0;
        // adjust final Layout to the button column
        compositeButton.setLayout(fillLayoutB);
        GridData gd = new GridData();
        gd.grabExcessHorizontalSpace = false;
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessVerticalSpace = true;
        gd.verticalAlignment = GridData.CENTER;
        compositeButton.setLayoutData(gd);

        // create button and add it to the Button Composite

        addContentButton = new Button(compositeButton, SWT.PUSH | SWT.CENTER);
        GridData gdAB = new GridData();
        gdAB.grabExcessHorizontalSpace = false;
        gdAB.horizontalAlignment = GridData.FILL;
        gdAB.grabExcessVerticalSpace = true;
        gdAB.verticalAlignment = GridData.CENTER;
        addContentButton.setLayoutData(gdAB);
        addContentButton.setText(Messages.ContentEditPage_addContentButton);
        addContentButton.setEnabled(true);
        addContentButton.addSelectionListener(addContentListener);
        addContentButton.setToolTipText(Messages.ContentEditPage_addContentButtonTTT);
        // A missing icon is reported as a fault. The button still works, showing only its text.
        if (addImage != null) {
            addContentButton.setImage(addImage);
        } // end if addImage is null
        else {
            ReportingManager.handleFault(ReportWizard.class.getName(), 1, 3, ReportPlugin.getDefault(), Messages.ReportWizard_noImageFound, Messages.getString_en("ReportWizard_noImageFound"), null, null); //$NON-NLS-1$
        }
        
        addContentButton.setToolTipText(Messages.Tooltip_ContentEditPageAdd);
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(addContentButton,
		"com.ibm.etools.msg.reporting.infrastructure.wdoc0022");
        
        // create button and add it to the Button Composite
        removeContentButton = new Button(compositeButton, SWT.PUSH | SWT.CENTER);
        GridData gdRB = new GridData();
        gdRB.grabExcessHorizontalSpace = false;
        gdRB.horizontalAlignment = GridData.FILL;
        gdRB.grabExcessVerticalSpace = true;
        gdRB.verticalAlignment = GridData.CENTER;
        removeContentButton.setLayoutData(gdRB);
        removeContentButton.setText(Messages.ContentEditPage_removeContentButton);
        removeContentButton.setEnabled(true);
        removeContentButton.addSelectionListener(removeContentListener);
        removeContentButton.setToolTipText(Messages.ContentEditPage_removeContentButtonTTT);
        if (removeImage != null) {
            removeContentButton.setImage(removeImage);
        }else {
            ReportingManager.handleFault(ReportWizard.class.getName(), 1, 3, ReportPlugin.getDefault(), Messages.ReportWizard_noImageFound, Messages.getString_en("ReportWizard_noImageFound"), null, null); //$NON-NLS-1$
        }
        removeContentButton.setToolTipText(Messages.Tooltip_ContentEditPageRemove);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(removeContentButton,
		"com.ibm.etools.msg.reporting.infrastructure.wdoc0023");
          
      	return;
    }

    //create Table and add Label
    void createTable(Composite compositeSaveMasterFile) {

        // get the shell size we have 100% to dispose
        int widthShell = rootComposite.getShell().getSize().x;

        //create the Composite holding Label and Table
        //align everything at Beginning and GrabFull
        Composite compositeTable = new Composite(compositeSaveMasterFile,SWT.NULL);
        GridLayout glTable =  new GridLayout(1,true);
        glTable .marginWidth = 0;
        GridData gdTable = new GridData();
        gdTable.grabExcessHorizontalSpace = true;
        gdTable.horizontalAlignment = GridData.FILL;
        gdTable.grabExcessVerticalSpace = true;
        gdTable.verticalAlignment = GridData.FILL;
        compositeTable.setLayoutData(gdTable);
        compositeTable.setLayout(glTable);        

        Label text2 = new Label(compositeTable,SWT.NULL);
        GridData gdCompLine = new GridData();
        text2.setLayoutData(gdCompLine);
        text2.setText(Messages.ContentEditPage_label2);
        
        //create ColumnNames
        displayColumnNames[COLUMN_1] = Messages.ContentEditPage_tabelCol1;
        displayColumnNames[COLUMN_2] = Messages.ContentEditPage_tabelCol2;
        displayColumnNames[COLUMN_3] = Messages.ContentEditPage_tabelCol3;
        
        // HIDE_SELECTION and MULTI are set together. The selection listener still acts only on the
        // first selected row.
        table = new Table(compositeTable,SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION | SWT.HIDE_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
        table.addSelectionListener(tableSelectionListener);
        GridData gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        gd.horizontalAlignment = GridData.FILL;
        gd.verticalAlignment = GridData.FILL;
        //as the table must be bigger create 45% of the panel for the table 
        gd.widthHint = widthShell/100*45;
        gd.heightHint = 130;
        gd.verticalSpan = 2;
        table.setLayoutData(gd);
        //this works -> but no Gridlines at empty area
        table.setLinesVisible(true);
        table.setHeaderVisible(true);     

        // build the columns:
        TableColumn col_1 = new TableColumn(table, SWT.LEFT, COLUMN_1);
        col_1.setText(displayColumnNames[COLUMN_1]);
        col_1.setWidth(130);
        TableColumn col_2 = new TableColumn(table, SWT.LEFT, COLUMN_2);
        col_2.setText(displayColumnNames[COLUMN_2]);
        col_2.setWidth(130);
        TableColumn col_3 = new TableColumn(table, SWT.LEFT, COLUMN_3);
        col_3.setText(displayColumnNames[COLUMN_3]);
        col_3.setWidth(85);
        table.setToolTipText(Messages.Tooltip_ContentEditPageDocumentationInput);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(table,
		"com.ibm.etools.msg.reporting.infrastructure.wdoc0024");

    }

    //create TableViewer
    private void createTableViewer() {

        // now create the Table Viewer with the table:
        tableViewer = new TableViewer(table);
        // use hash lookup for mapping elements to table items
        tableViewer.setUseHashlookup(true);
        // Set the ColumnNames
        tableViewer.setColumnProperties(propertyColumnNames);

        // 1. Column has not editor 2. Column and 3. Column are ComboBoxCellEditors
        editors = new CellEditor[propertyColumnNames.length];

        // set initialization content: create one ComboBoxCellEditor
        editors[COLUMN_1] = null;
        editors[COLUMN_2] = new ComboBoxCellEditor(table, new String[] { }, SWT.READ_ONLY);
        // add a selection Listener to the created Editor
        if (editors[COLUMN_2].getControl() instanceof CCombo) {
            ((CCombo) editors[COLUMN_2].getControl()).addSelectionListener(unitComboBoxSelectionListener);
        }

        editors[COLUMN_3] = new ComboBoxCellEditor(table, new String[] { }, SWT.READ_ONLY);
        // add a selection Listener to the editor:
        if (editors[COLUMN_3].getControl() instanceof CCombo) {
            ((CCombo) editors[COLUMN_3].getControl()).addSelectionListener(typeComboBoxSelectionListener);
        }

        // add them to the viewer
        tableViewer.setCellEditors(editors);

        // The modifier gets this page so it can reach the table viewer and the column property
        // names.
        ReportCellModifier modifier = new ReportCellModifier(this);
        tableViewer.setCellModifier(modifier);
    }//end createTableViewer()

    //create Line with checkbox
    private void createRefFilesSection(Composite compositeCheckButton) {

    	// a Label for the blank space at beginning
        Label blank = new Label(compositeCheckButton,SWT.NULL);
        GridData gdb0 = new GridData();
        gdb0.horizontalSpan = 2;
        gdb0.grabExcessHorizontalSpace = true;
        gdb0.horizontalAlignment = GridData.FILL;
        blank.setLayoutData(gdb0);

        //One Row: 1 checkbox at the right side under the Buttons
        refFilesCheckButton = new Button(compositeCheckButton,SWT.CHECK);
        GridData gdC1 = new GridData();
        gdC1.verticalAlignment = GridData.BEGINNING;
        // now correct the position
        gdC1.horizontalIndent = table.getLocation().x;
        refFilesCheckButton.setLayoutData(gdC1);
        refFilesCheckButton.setText(Messages.ContentEditPage_checkButton);
        refFilesCheckButton.addSelectionListener(includeRefFilesListener);
        //set the inital value from wizardBean
        refFilesCheckButton.setSelection(wizardBean.getIncludeReferencedFiles());
        refFilesCheckButton.setToolTipText(Messages.Tooltip_ContentEditPageIncludeReferencedFiles);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(refFilesCheckButton,
		"com.ibm.etools.msg.reporting.infrastructure.wdoc0025");

        return;
    }

    //create a blank Label and 2 Buttons
    private void createSaveSection(Composite compositeSaveAsButton) {

        // a Label for the blank space at beginning
        Label blankTB = new Label(compositeSaveAsButton,SWT.NULL);
        GridData gdbTB = new GridData();
        gdbTB.horizontalSpan = 2;
        gdbTB.grabExcessHorizontalSpace = true;
        gdbTB.horizontalAlignment = GridData.FILL;
        blankTB.setLayoutData(gdbTB);

        //One Row: 2 buttons under checkBox
        Composite compositeButtonsG = new Composite(compositeSaveAsButton, SWT.NULL);
        //Two Columns: Buttons
        GridLayout glCompBut = new GridLayout(2, false);
        //no margin of 10 pixels at the left side of the button column
        glCompBut.marginWidth = 0;
        GridData gdBGroup = new GridData();
        gdBGroup.grabExcessHorizontalSpace = true;
        gdBGroup.horizontalAlignment = GridData.FILL;
        compositeButtonsG.setLayoutData(gdBGroup);
        compositeButtonsG.setLayout(glCompBut);

        //create two Buttons - align right edge to columns
        saveAsButton = new Button(compositeButtonsG, SWT.PUSH);
        GridData gdSA = new GridData();
        gdSA.horizontalAlignment = GridData.END;
        gdSA.grabExcessHorizontalSpace = true;
        saveAsButton.setLayoutData(gdSA);
        saveAsButton.setLayoutData(gdSA);
        saveAsButton.setText(Messages.ContentEditPage_saveAsButton);
        ReportWizardUtils.setDefaultButtonSize(saveAsButton);
        saveAsButton.setToolTipText(Messages.ContentEditPage_saveAsButtonTTT);
        saveAsButton.addSelectionListener(saveMasterFileListener);
        // by default this should be off,as long we are in use case 1/3 it can be true
        saveAsButton.setEnabled(enableSaveAs);
        saveAsButton.setToolTipText(Messages.Tooltip_ContentEditPageSaveAs);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(saveAsButton,
		"com.ibm.etools.msg.reporting.infrastructure.wdoc0026");
        
        saveButton = new Button(compositeButtonsG, SWT.PUSH);
        GridData gdS = new GridData();
        gdS.horizontalAlignment = GridData.END;
        saveButton.setLayoutData(gdS);
        saveButton.setText(Messages.ContentEditPage_saveButton);
        ReportWizardUtils.setDefaultButtonSize(saveButton);
        saveButton.setToolTipText(Messages.ContentEditPage_saveButtonTTT);

        saveButton.setEnabled(enableSave);
        saveButton.addSelectionListener(saveMasterFileListener);
        saveButton.setToolTipText(Messages.Tooltip_ContentEditPageSave);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(saveButton,
		"com.ibm.etools.msg.reporting.infrastructure.wdoc0027");
        
    }//end createSaveSection

    /**
     * tests the selected elements for their support. Only if all files are supported, the page returns
     * "ALL".
     * 
     * @param selectedFiles
     *            contains mostly MSGAbstractFile Objects (the user can only select MessageDefinitionFiles or
     *            SchemaFiles or Folders)
     * @return enum Supported
     */
    private Supported elementsSupported(List selectedFiles) {
        Supported var = Supported.NONE;
        Iterator i = selectedFiles.iterator();

        int supportedElements = 0;
        int unsupportedElements = 0;
        while (i.hasNext()) {
            Object obj = i.next();

            if (obj != null) {
                // we have MSGAbstractFiles for files and folders that extended the MSGAbstractFile class
                if (obj instanceof MSGAbstractFile) {
                    // check the resource wrapped by the ModelAbstractFile
                    MSGAbstractFile file = (MSGAbstractFile) obj;
                    IFile f = file.getFile();
                    // now check the resource f
                    boolean hasReportUnit = ReportWizardUtils.hasReportUnits(f);

                    // now that f is checked, store the result as report-able or as not-report-able:
                    if (hasReportUnit) {
                        supportedElements++;
                    } else {
                    	unsupportedElements++;
                    }//end (!hasReportUnit)
                }//end if MSGAbstractFile

            }//end if obj is Null
        }//end while more Elements
        if(supportedElements > 0 && unsupportedElements == 0){
        	var = Supported.ALL;
        }else if(supportedElements > 0 && unsupportedElements > 0){
        	var = Supported.SOME;
        }else if(supportedElements == 0 && unsupportedElements > 0){
        	var = Supported.NONE;
        }
        return var;
    }//end supportedElements(list);

    /**
     * Adds one ReportInput for each selected MSGAbstractFile whose file yields at least one report
     * unit. Null entries and other node types are ignored.
     */
    private void addReportInputToList(Object[] selectedFiles) {

    	Object obj_test = null; // the current Object in the array

    	// we have to go trough the object-array and fill each obj as input into the bean.
    	// as we need a Resource that points to a IResource we have to go trough each MSGAbstractFile in the list

    	for (int i = 0; i < selectedFiles.length; i++) {
    		// get the next selected object and test if it has a resource or not
    		obj_test = selectedFiles[i];
    		if (obj_test != null) {
    			if (obj_test instanceof MSGAbstractFile) {
    				// check the resource wrapped by the MSGAbstractFile
    				MSGAbstractFile abstrFile = (MSGAbstractFile) (obj_test);

    				// Test for contained ReportUnit's
    				List units = ReportWizardUtils.getReportUnits(abstrFile.getFile());
    				// A null or empty unit list means the file cannot be reported on and is left
    				// out.
    				if (units != null && !units.isEmpty()) {
    					// create a resource, from the File
    					ReportResource resource = new ReportResource(abstrFile.getFile());
    					// create a ReportInput from the resource
    					ReportInput reportInput = new ReportInput(resource, wizardBean);

    					// Add the input to the list of report inputs
    					wizardBean.getReportInputList().addReportInput(reportInput);

    				}
    			}// end if MSGAbstractFile
    		}// end if (obj_test != null)
    	}// end for loop trough all selected Objects
    }//end.addReportInputToList

    /**
     * Every element is cast to ReportInput, so the array must come from the table viewer's
     * selection.
     */
    private void removeReportInputFromList(Object[] selectedObjs) {

        Object selectedObj = null;
        // SelectedObj is a ReportInput
        for (int i = 0; i < selectedObjs.length; i++) {
            // the delete request for an object from the table comes as an object:
            selectedObj = selectedObjs[i];
            wizardBean.getReportInputList().removeReportInput((ReportInput) selectedObj);
        }//end for

    }//end.removeReportInputFromList

    // tests if Element is in NOT already in Table
    boolean notElementOfTable(Object elem) {

        TableItem[] items = table.getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].getData().equals(elem))
                return false;
        }
        return true;

    }//end notElement

    // getter - setter methods
    public List getPropertyColumnNames() {
        return Arrays.asList(this.propertyColumnNames);
    }

    public TableViewer getTableViewer() {

        return this.tableViewer;

    }

    void setMasterFileLabelText(String filename) {

        masterFileEntry.setText(filename);

    }

    /**
     * Validates this wizard page. The default implementation checks that at least one input has already been
     * selected.
     */
    public void validatePage() {

        // model must least one input
        setErrorMessage(null);

        boolean isMasterFileSelected = false;
        boolean isInputSelected = false;

        // for the wizard life cycle we will use this validatePage call to determine enableNext and enableFinish
        // - so that these values will be queried by back and next situations.
        isMasterFileSelected = wizardBean.getSelectedMasterFile() == null ? false : true;
        isInputSelected = wizardBean.getReportInputList().isEmpty() ? false : true;

        // Without inputs, neither Next nor Finish is possible, whether or not a master file is
        // selected.
        if (!isMasterFileSelected && !isInputSelected) {
            enableNext = false;
            enableFinish = false;
            enableSave = false;
            enableSaveAs = false;
        } else if (!isMasterFileSelected && isInputSelected) {
            enableNext = true;
            enableFinish = true;
            enableSave = false;
            enableSaveAs = true;
        } else if (isMasterFileSelected && !isInputSelected) {
            enableNext = false;
            enableFinish = false;
            enableSave = false;
            enableSaveAs = false;
        } else if (isMasterFileSelected && isInputSelected) {
            enableNext = true;
            enableFinish = true;
            enableSave = false;
            enableSaveAs = false;
        }//end else

        // if not page complete - the user is not able to select the Finish Button
        setPageComplete(enableFinish);

    }//end validatePage()

    /**
     * returns the "canFlipToNextPage" - indicator -
     */
    public boolean canFlipToNextPage() {
        return (enableNext);
    }

    /**
     * determines the Use-Case from the state of content and master file.
     */
    public int findUseCase() {

        boolean inputSelected = true;

        if (wizardBean.getReportInput() == null) {
            if (wizardBean.getReportInputList().isEmpty()) {
                inputSelected = false;
            } // end list is empty
            else if (wizardBean.getReportInputList().getReportInputs().size() <= 0) {
                inputSelected = false;
            }//end list has no input
        }//end input null

        if (inputSelected == true && wizardBean.getSelectedMasterFile() != null) {
            return this.USE_CASE_1;
        } else if (inputSelected == true && wizardBean.getSelectedMasterFile() == null) {
            return this.USE_CASE_2;
        } else if (inputSelected == false && wizardBean.getSelectedMasterFile() != null) {
            return this.USE_CASE_3;
        } else if (inputSelected == false && wizardBean.getSelectedMasterFile() == null) {
            return this.USE_CASE_4;
        } else {
            // This branch cannot be reached, because the four cases above cover every combination.
            return (-1);
        }//end -1 == null case
    }//end m.

    /**
     * depending on the use case the label or the check buttons' status must be adjusted to the use case
     * appropriate.
     */
    public void adjustUseCaseAttributes(int useCase) {

    	boolean trueValue = true;
    	boolean falseValue = false;

        switch (useCase) {

            // fm->1) load all inputs from data, generate MSET and save to it

        case USE_CASE_1:
            //set labeltext
            this.masterFileEntry.setText(wizardBean.getSelectedMasterFile().getName());

            //test if the master file is on disk
            File masterFileFile = wizardBean.getSelectedMasterFile().getRawMasterFile();
            // A master file that is missing on disk blocks both save buttons.
            if ((masterFileFile != null) && (masterFileFile.exists())) {
                ReportInputList list = wizardBean.getReportInputList();
                if (!list.isEmpty()) {

                    //refresh wired InputList - set input -> refresh table
                    this.getTableViewer().setInput(list);
                    this.getTableViewer().refresh();

                    // adjust the validity by checking each report input if for correct references on the file system:
                    if (list.hasNonExistentReportInputs() || list.hasNonExistentReportUnits() || list.hasNonExistentReportTypes()) {
                        this.saveButton.setEnabled(falseValue);
                    }//end enable/disable save button
                    else {
                        this.saveButton.setEnabled(trueValue);
                    }//end else

                    if (list.hasNonExistentReportInputs() || list.hasNonExistentReportUnits() || list.hasNonExistentReportTypes()) {
                        this.saveAsButton.setEnabled(falseValue);
                    }//end enable/disable save as button
                    else {
                        this.saveAsButton.setEnabled(trueValue);
                    }//end else

                } else {
                    //save, saveAs buttons deactivated
                    this.saveButton.setEnabled(falseValue);
                    this.saveAsButton.setEnabled(falseValue);
                }
            } else {
                this.saveButton.setEnabled(falseValue);
                this.saveAsButton.setEnabled(falseValue);
            }//end else
            break;

        case USE_CASE_2:
            //set labeltext
            String defaultLabelText = Messages.ContentEditPage_masterFileLabelEntryNone;
            this.masterFileEntry.setText(defaultLabelText);

            //refresh wired InputList
            this.getTableViewer().refresh();

            // fm->2)define the inputs, generate a new MSET and save to filesystem
            //activate saveAs button
            this.saveButton.setEnabled(falseValue);
            this.saveAsButton.setEnabled(trueValue);

            break;

        case USE_CASE_3:

            //set labeltext
            this.masterFileEntry.setText(wizardBean.getSelectedMasterFile().getName());

            //test if the master file is on disk
            File masterFile = wizardBean.getSelectedMasterFile().getRawMasterFile();
            // The master file is reloaded only when the input list is not empty. Otherwise this
            // case disables both saves and leaves the bean's list as it was.
            if ((masterFile != null) && (masterFile.exists()) && !wizardBean.getReportInputList().isEmpty()) {
                //update the input list
                ContentMasterFile cmfFile = new ContentMasterFile(0, masterFile, wizardBean);
                ReportInputList list = cmfFile.getReportInputList();
                // set it to the bean
                this.wizardBean.setReportInputList(list);

                //refresh wired InputList
                this.getTableViewer().setInput(list);
                this.getTableViewer().refresh();

                // fm->3) enrichment with an existing MSET
                //activate save buttons
                this.saveButton.setEnabled(trueValue);
                this.saveAsButton.setEnabled(trueValue);

            } else {
                this.saveButton.setEnabled(falseValue);
                this.saveAsButton.setEnabled(falseValue);
            }//end else
            break;

        case USE_CASE_4:
            //set labeltext
            String defaultLabelText2 = Messages.ContentEditPage_masterFileLabelEntryNone;
            this.masterFileEntry.setText(defaultLabelText2);

            //refresh wired InputList
            this.getTableViewer().refresh();

            //deactivate save buttons
            this.saveButton.setEnabled(falseValue);
            this.saveAsButton.setEnabled(falseValue);
            break;
        }//end case
    }//end use case

    /**
     * finds out the status of the selected elements
     * 
     * @param l the selected elements
     * @return ALL if all are selected SOME if only some are selected NONE if none are selected
     */
    private Selected elementsAlreadyDocumentationInput(List l) {

        Selected var = Selected.ALL;
        Iterator i = l.iterator();

        int alreadySelectedElements = 0;
        int notSelectedElements = 0;

        ArrayList resourcesAlreadySelected = wizardBean.getReportInputList().getReportInputs();

        while (i.hasNext()) {

            Object obj = i.next();

            if (obj instanceof MSGAbstractFile) {
                // check the resource wrapped by the ModelAbstractFile
                MSGAbstractFile file = (MSGAbstractFile) obj;
                IFile f = file.getFile();
                // now check the resource f
                if (isResourceSelected(f, resourcesAlreadySelected)) {
                    alreadySelectedElements++;
                } else {
                    notSelectedElements++;
                }
            }//end if MSGAbstractFile
        }//end while more Elements

        if (alreadySelectedElements > 0 && notSelectedElements == 0) {
            var = Selected.ALL;
        } else if (alreadySelectedElements == 0 && notSelectedElements > 0) {
            var = Selected.NONE;
        } else if (alreadySelectedElements > 0 && notSelectedElements > 0) {
            var = Selected.SOME;
        }//end else if SOME are selected

        return var;

    }//end alreadyDocumentationInput(List)

    /**
     * tests if the project is already in the list:
     * 
     * @param res
     * @param resourcesAlreadySelected
     * @return boolean
     */
    private boolean isProjectAlreadySelected(IProject res, ArrayList resourcesAlreadySelected) {
        boolean isProjectAlreadySelected = false;

        Iterator it = resourcesAlreadySelected.iterator();

        while (it.hasNext()) {
            // all elements are of class ReportInput - this List should have unique entries.
            ReportInput reportInput = ((ReportInput) it.next());
            IResource res2 = reportInput.getIResource();

            if (res2 instanceof IProject && ((IProject) res2).equals(res)) {
                isProjectAlreadySelected = true;
            }
        }

        return isProjectAlreadySelected;
    }

    /**
     * checks if file is already contained in List with the corresponding display name. Display name and
     * file name must be equal to determine that the files are equal.
     * 
     * @param file
     * @param resourcesAlreadySelected
     * @return boolean -
     */
    private boolean isResourceSelected(IFile file, ArrayList resourcesAlreadySelected) {

        boolean isResourceSelected = false;

        String filename = file.getName();

        Iterator it = resourcesAlreadySelected.iterator();

        while (it.hasNext()) {

            //take next element
            ReportInput reportInput = ((ReportInput)it.next());
            String reportInputName = reportInput.getDisplayName();

            // use the resources the report input points to
            IResource res2 = reportInput.getIResource();

            // test filenames for equality
            if (res2 instanceof IFile && ((IFile) res2).equals(file) && filename != null && reportInputName != null && reportInputName.equals(filename)) {
                // file is already shown in the table:
                isResourceSelected = true;
            }
        }
        return isResourceSelected;
    }//end isResourceSelected

    /**
     * Lets the wizard push the bean's include-referenced-files value back into the checkbox after
     * it has changed elsewhere.
     */
    public void setIncludeReferencedFilesFlag() {

        refFilesCheckButton.setSelection(wizardBean.getIncludeReferencedFiles());

    }

    /**
     * used to validate the selected report input - checks source, unit and type for existence.
     * 
     * @param inp
     * @return the validation result
     */
    private ReportInputValidationResult testReportInputValid(ReportInput inp) {
        ReportInputValidationResult valid = new ReportInputValidationResult();

        valid.setSourceValid(selectedReportInput.isExistent());
        valid.setUnitValid(selectedReportInput.getSelectedReportUnit().isExistent());
        valid.setTypeValid(selectedReportInput.getSelectedReportType().isExistent());

        return valid;
    }

    /**
     * sets the status message for the given validation result
     * 
     * @param valid
     */
    private void setInputResultMessages(ReportInputValidationResult valid) {

        // Only the first failure is reported. Source is checked first, then unit, then type.
        if (valid.isReportInputValid()) {
            this.setMessage(Messages.ContentEditPage_messages_selectRemoveContentButton);
        } else {
            if (!valid.isSourceValid()) {
                // report input does not exist on file system
                this.setMessage(Messages.ContentEditPage_messages_reportInputNotExistent);
            } else {
                if (!valid.isUnitValid()) {
                    // report unit is not existent or not valid
                    this.setMessage(Messages.ContentEditPage_messages_reportInputContainsUnitErrors);
                } else {
                    if (!valid.isTypeValid()) {
                        // report type is not existent or not valid
                        this.setMessage(Messages.ContentEditPage_messages_reportInputContainsTypeErrors);
                    }
                }
            }

        }
    }

	/**
	 * Save and save-as are enabled only if every input, unit and type still exists. Save also
	 * needs a selected master file, and save-as does not.
	 */
	private void adjustSaveButtons() {
		// check for invalid Inputs:
		ReportInputList list = wizardBean.getReportInputList();

		boolean hasNonExistentInputs = list.hasNonExistentReportInputs();
		boolean hasNonExistentUnits = list.hasNonExistentReportUnits();
		boolean hasNonExistentTypes = list.hasNonExistentReportTypes();

		if (hasNonExistentInputs || hasNonExistentUnits || hasNonExistentTypes) {
			saveButton.setEnabled(false);
			saveAsButton.setEnabled(false);
		} else if (!hasNonExistentInputs && !hasNonExistentUnits && !hasNonExistentTypes) {
			// change the button status:
			if (wizardBean.getSelectedMasterFile() != null) {
				saveButton.setEnabled(true);
			}
			saveAsButton.setEnabled(true);
		}
	} 
}//end Class
