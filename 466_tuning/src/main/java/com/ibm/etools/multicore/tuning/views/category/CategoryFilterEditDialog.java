/*
 * Builds a modal dialog that creates, edits or copies a category made of a name, a description and
 * filters keyed by data model type (process, thread, module timing, function timing). When the
 * dialog is built, createDialogArea lays out the widgets and init prefills them. In ADD mode the
 * values come from a selected profile tree node and function entry. In EDIT and COPY modes they
 * come from parsing the existing category's filter strings back into plain values. A Modify
 * listener on the name field runs checkValidateInput to enable OK. okPressed copies the trimmed
 * texts into hidden fields, and createCateogryData turns each one into a filter string of the form
 * field, operator, value, or removes that filter when the field is empty or "*".
 */
package com.ibm.etools.multicore.tuning.views.category;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.impl.Category;
import com.ibm.etools.multicore.tuning.data.model.impl.FilterException;
import com.ibm.etools.multicore.tuning.data.model.util.ModelFilter;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CategoryFilterEditDialog extends TitleAreaDialog 
{	
	public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$

	/**
	 * A field holding exactly this value, after trimming, counts as unspecified in
	 * filterSpecified, so the matching filter is removed rather than written.
	 */
	public static final String DEFAULT = "*"; //$NON-NLS-1$
	/**
	 * Separator that getFilterString puts between the strings of several filters of one model type
	 * when it joins them for display.
	 */
	public static final String OR = "|"; //$NON-NLS-1$
	/**
	 * EQUAL and CONTAINS include their surrounding spaces; parseFilterValue searches for these
	 * exact spaced forms, so an operator written without the spaces is not recognised and the
	 * whole string is returned as is.
	 */
	public static final String EQUAL = " == "; //$NON-NLS-1$
	public static final String CONTAINS = " >< "; //$NON-NLS-1$
	public static final String AND = " && "; //$NON-NLS-1$
	/**
	 * Wraps values in filter strings; stripQuota removes only one leading and trailing pair when
	 * both are present.
	 */
	public static final String QUOTA = "\""; //$NON-NLS-1$

	/**
	 * Chooses the titles, the source of the prefilled values, the initial OK state, and whether
	 * createCateogryData builds a new Category or updates the given one.
	 */
	public enum ActionType{ADD, EDIT, COPY};
	
	//Category Edit action type (New, Edit or Copy)
	private ActionType _actionType;
	//The initial  selected node when launch the new dialog
	private IProfileTreeNode _initalSelection=null;
	//The selected source entry  when launch the new dialog
	private FunctionEntry _functionEntry=null;

	// Name;
	private Text _categoryNameText;
	//Description;
	private Text _categoryDescriptionText;
	//Process
	private Text _processText;
	/**
	 * These three radio buttons decide how the process text is read; generateProcessFilterString
	 * tests them in the order type, name, ID and writes no process filter string if none is
	 * selected.
	 */
	private Button _processByTypeButton;
	private Button _processByNameButton;
	private Button _processByIDButton;
	//Thread
	private Text _threadText;
	//Module
	private Text _moduleText;
	//Function
	private Text _functionText;
	//Source
	private Text _sourceText;
	
	//Existing category being edited (null in case of a new category)
	private ICategory _category;
	
	// Category hidden data fields:
	private String _categoryName;
	//Description;
	private String _description;
	
	//Process
	private String _process;
	//Thread
	private String _thread;
	//Module
	private String _module;
	//Function
	private String _function;
	//Source
	private String _source;

	/**
	 * Read only by init(ICategory), which runs inside createDialogArea, so isMyApp must be called
	 * before the dialog is created for the fields to be disabled.
	 */
	private boolean _isMyApp = false; // whether the edited category belongs to myApp



	/**
	 * Names that checkValidateInput rejects as duplicates, matched exactly and case-sensitively by
	 * List.contains; null turns the duplicate check off.
	 */
	private ArrayList<String> _existingCatetories = null;



	/**
	 * ADD mode with no selection and no function entry, so init leaves every field at the defaults
	 * set by cleanFields.
	 */
	public CategoryFilterEditDialog(Shell parentShell) {
		this(parentShell, null, null);
	}
	
	/**
	 * Constructor
	 * @param parentShell
	 */
	public CategoryFilterEditDialog (Shell parentShell, IProfileTreeNode selection,FunctionEntry function) {
		// ADD mode; _category stays null until OK builds a new Category.
		super(parentShell);
		// allow resize
	    setShellStyle(getShellStyle() | SWT.RESIZE);
	    
	    //Set Action type to "New"
	    _actionType=ActionType.ADD;	
	    _initalSelection=selection;
		_functionEntry=function;
	 
	}
	
	/**
	 * Constructor
	 * @param parentShell
	 */
	public CategoryFilterEditDialog (Shell parentShell, ICategory category) {
		// EDIT mode for the given category.
		this(parentShell, category,false);
	}
	
	/**
	 * The category must not be null, because init(ICategory) reads its name and description while
	 * the dialog area is built.
	 */
	public CategoryFilterEditDialog (Shell parentShell, ICategory category,boolean isCopy) {
		super(parentShell);
		// allow resize
	    setShellStyle(getShellStyle() | SWT.RESIZE);
	    _category=category;
	    if(isCopy){
	    	_actionType=ActionType.COPY;
	    } else {
	    	_actionType=ActionType.EDIT;
	    }
	   
	    
	}

	/**
	 * Set a list of existing category names (for verification purposes)
	 * @param categoryNames
	 */
	public void setExistingCategories(ArrayList<String> categoryNames) {
		// The list is kept by reference, so later changes the caller makes to it affect the
		// validation.
		_existingCatetories = categoryNames;
	}
	
	/**
	 * Runs after createDialogArea and the button bar exist, so the title area and shell are ready
	 * for the mode-specific texts and sizing.
	 */
	@Override
	protected Control createContents(Composite parent) 
	{
		Control contents = super.createContents(parent);
		Shell shell = getShell();
		switch(_actionType){
		case ADD:
			shell.setText(Messages.NL_Category_New_Dialog_Title);
			this.setTitle(Messages.NL_Category_New_Dialog_Title);
			this.setMessage(Messages.NL_Category_New_Dialog_Tooltip);
			break;
		case EDIT:
			shell.setText(Messages.NL_Category_Edit_Dialog_Title);
			this.setTitle(Messages.NL_Category_Edit_Dialog_Title);
			this.setMessage(Messages.NL_Category_Edit_Dialog_Tooltip);
			break;
		case COPY:
			shell.setText(Messages.NL_Category_Copy_Dialog_Title);
			this.setTitle(Messages.NL_Category_Copy_Dialog_Title);
			this.setMessage(Messages.NL_Category_Copy_Dialog_Tooltip);			
			break;
		}
		
		// Size the shell to its content and center it on the parent shell.
		int dialogWidth = getDialogArea().computeSize(-1,-1).x +20;
		int dialogHeight = shell.computeSize(-1,-1).y;
		shell.setSize(dialogWidth,dialogHeight);
		Point newSize = shell.getSize();
		Shell parentShell = getParentShell();
		Point parentSize = parentShell.getSize();
		shell.setLocation((parentSize.x-newSize.x)/2,
				(parentSize.y-newSize.y)/2);

		return contents;
	}
	
	@Override
	protected Control createDialogArea(Composite compositeParent) 
	{
		// Used both as the width hint of the content composite and of the name field.
		final int dialogWidthHint = 500;

		
		Composite compositeContent = new Composite(compositeParent, SWT.NONE);

		// Two columns: labels on the left and inputs on the right, while the filter group spans
		// both columns.
		GridLayout glContent = new GridLayout();
		glContent.marginRight = 5;
		glContent.marginLeft = 5;
		glContent.marginTop = 10;
		glContent.numColumns = 2;
		glContent.makeColumnsEqualWidth = false;
		compositeContent.setLayout(glContent);
		GridData gDataContent = new GridData (GridData.FILL_BOTH);
		gDataContent.widthHint = dialogWidthHint;
		compositeContent.setLayoutData(gDataContent);
		
		// *******************************************************************
		Label nameLabel = new Label(compositeContent, SWT.NONE);
		nameLabel.setText(Messages.NL_Category_Edit_Dialog_Name);
		nameLabel.setToolTipText(Messages.NL_Category_Edit_Dialog_Category_Name_Tooltip);
		
		_categoryNameText = new Text(compositeContent, SWT.BORDER);
		GridData gDataText = new GridData (GridData.FILL, GridData.CENTER, true, false);
		gDataText.widthHint = dialogWidthHint;
		_categoryNameText.setLayoutData(gDataText);
		
		// *******************************************************************
		Label descriptionLabel = new Label(compositeContent, SWT.NONE);
		descriptionLabel.setText(Messages.NL_Category_Edit_Dialog_Description);
		descriptionLabel.setToolTipText(Messages.NL_Category_Description_Column_Tooltip);
		
		// Multi-line, wrapping description box with a 100-pixel height hint.
		_categoryDescriptionText = new Text(compositeContent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI | SWT.WRAP);
		GridData gData = new GridData (GridData.FILL, GridData.CENTER, true, false, 1, 1);
		gData.heightHint = 100;
		_categoryDescriptionText.setLayoutData(gData);

		// *******************************************************************
		// Set up the content grid for filters:
		// *******************************************************************

		// Filter group:
		Group filtersGroup = new Group (compositeContent, SWT.NONE);
		// fill in the group grid:
		GridLayout gridLayout_f = new GridLayout();
		// One column, so the process group and the thread/module/function/source composite stack
		// vertically.
		gridLayout_f.numColumns = 1;
		filtersGroup.setLayout(gridLayout_f);
		filtersGroup.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		filtersGroup.setText(Messages.NL_Category_Edit_Dialog_Filter_Condition);
		filtersGroup.setToolTipText(Messages.NL_Category_Edit_Dialog_Filter_Condition_Tooltip);
		
		//////////// Process group:
		// *******************************************************************
		Group processGroup = new Group (filtersGroup, SWT.NONE);
		processGroup.setText(Messages.NL_Process);
		// Process group grid:
		GridLayout gridLayout_p = new GridLayout();
		gridLayout_p.numColumns = 1;
		processGroup.setLayout(gridLayout_p);
		processGroup.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		processGroup.setToolTipText(Messages.NL_Category_Edit_Dialog_Process_Tooltip);
		
		/////// Search by type/name radio button Composite(for process group)
		Composite searchComposite = new Composite (processGroup, SWT.NONE);
		// searchComposite grid:
		GridLayout gridLayout_s= new GridLayout();//Search by
		// Four columns put the "search by" label and the three radio buttons on one row.
		gridLayout_s.numColumns = 4;
		searchComposite.setLayout(gridLayout_s);
		searchComposite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));	
		
		Label searchBy= new Label(searchComposite, SWT.NONE);
		searchBy.setText(Messages.NL_Category_Edit_Dialog_Search_By);
		// ------------------------------------------
		_processByTypeButton = new Button (searchComposite,SWT.RADIO);
		_processByTypeButton.setText(Messages.NL_Category_Edit_Dialog_Type_Field);
		
		// ------------------------------------------
		_processByNameButton = new Button (searchComposite,SWT.RADIO);
		_processByNameButton.setText(Messages.NL_Category_Edit_Dialog_Name_Field);
		
		_processByIDButton = new Button (searchComposite,SWT.RADIO);
		_processByIDButton.setText(Messages.NL_Category_Edit_Dialog_Process_Id);
		
		// SWT sends a selection event to a radio button both when it is selected and when it is
		// deselected. Choosing type therefore locks the text to USER_APPLICATION_TYPE, and
		// switching to name or ID clears it and makes it editable.
		_processByTypeButton.addSelectionListener (new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean isSelected = _processByTypeButton.getSelection();
				_processText.setEditable(!isSelected);
				if (isSelected) {
					_processText.setText(IProcessModel.ProcessType.USER_APPLICATION_TYPE.toString());
				} else {
					// clean:
					_processText.setText(""); //$NON-NLS-1$
				}
			  			}
			});
		
		/////// Search by type/name text entry Composite (for process group)
		Composite processValueComposite = new Composite (processGroup, SWT.NONE);
		GridLayout gridLayout_pv= new GridLayout();//Search by
		gridLayout_pv.numColumns = 2;
		processValueComposite.setLayout(gridLayout_pv);
		processValueComposite.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		// ------------------------------------------
		Label processLabel = new Label(processValueComposite, SWT.NONE);
		processLabel.setText(Messages.NL_Category_Edit_Dialog_Process);
				
		// Holds a process type, a process name or a PID, depending on which radio button is
		// selected.
		_processText = new Text(processValueComposite, SWT.BORDER);
		GridData gDataProcessText = new GridData (GridData.FILL, GridData.CENTER, true, false);
		_processText.setLayoutData(gDataProcessText);
		
	
		/////// 
		Composite otherComposite = new Composite (filtersGroup, SWT.NONE);
		// Two columns of label and text for the thread, module, function and source fields.
		GridLayout gridLayout_o= new GridLayout();//Search by
		gridLayout_o.numColumns = 2;
		otherComposite.setLayout(gridLayout_o);
		otherComposite.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		// ------------------------------------------
		Label threadLabel = new Label(otherComposite, SWT.NONE);
		threadLabel.setText(Messages.NL_Category_Edit_Dialog_Thread);
				
		_threadText = new Text(otherComposite, SWT.BORDER);
		GridData gDataThreadText = new GridData (GridData.FILL, GridData.CENTER, true, false);
		_threadText.setLayoutData(gDataThreadText);
		// ------------------------------------------
		Label moduleLabel = new Label(otherComposite, SWT.NONE);
		moduleLabel.setText(Messages.NL_Category_Edit_Dialog_Module);
		moduleLabel.setToolTipText(Messages.NL_Category_Edit_Dialog_Module_Tooltip); 
				
		_moduleText = new Text(otherComposite, SWT.BORDER);
		GridData gDataModuleText = new GridData (GridData.FILL, GridData.CENTER, true, false);
		_moduleText.setLayoutData(gDataModuleText);
		// ------------------------------------------
		Label functionLabel = new Label(otherComposite, SWT.NONE);
		functionLabel.setText(Messages.NL_Category_Edit_Dialog_Function);
		functionLabel.setToolTipText(Messages.NL_Category_Edit_Dialog_Function_Tooltip); 
				
		_functionText = new Text(otherComposite, SWT.BORDER);
		GridData gDataFunctionText = new GridData (GridData.FILL, GridData.CENTER, true, false);
		_functionText.setLayoutData(gDataFunctionText);
		// ------------------------------------------
		Label sourceLabel = new Label(otherComposite, SWT.NONE);
		sourceLabel.setText(Messages.NL_Category_Edit_Dialog_SourceFileName);
		sourceLabel.setToolTipText(Messages.NL_Category_Edit_Dialog_SourceFileName_Tooltip); 

				
		_sourceText = new Text(otherComposite, SWT.BORDER);
		GridData gDataSourceText = new GridData (GridData.FILL, GridData.CENTER, true, false);
		_sourceText.setLayoutData(gDataSourceText);
		// ------------------------------------------
		init();
		addListeners();
		
		// Context-sensitive help
		ContextHelp.setHelp(compositeContent, ContextHelp.HOTSPOTS_FILTERS);

		return compositeContent;
	}//end create
	/**
	 * Sets the initial state of the OK button for new and copied categories.
	 */
	@Override
	public void create() {
		// The button bar is built inside super.create, so the OK button exists only after this
		// call. In EDIT mode OK is left enabled as built.
		super.create();
		if(_actionType==ActionType.EDIT) return;
		Button okButton = getButton (IDialogConstants.OK_ID);
		if(_actionType==ActionType.COPY){
			// The prefilled copy name is validated at once, so OK starts disabled if that name is
			// already in the existing list.
			boolean validInput = checkValidateInput();
			if (validInput) {

				this.setMessage(Messages.NL_Category_Copy_Dialog_Tooltip);
			}
			okButton.setEnabled(validInput);
		} else if(_actionType==ActionType.ADD){
			// ADD starts with an empty name, so OK stays off until the Modify listener finds a
			// valid name.
			okButton.setEnabled(false);
		}
		
		
	}

	private void init()
	{
		// ADD prefills from the selected tree node, while EDIT and COPY prefill from the existing
		// category.
		if(_actionType==ActionType.ADD) {
			init(_initalSelection);
		} else {
			init(_category);
		}
		
		
	}

	/**
	 * Public, so it can be called again to prefill; it always resets to the defaults first, and a
	 * null selection keeps those defaults.
	 */
	public void init(IProfileTreeNode selection) {
			
			// clean fields first:
			cleanFields();
			
			
			if(selection==null) return;
			
			IDataModel realModel =getRealModel(selection);
			
			// Node type codes follow the inline notes: 3 is a thread node, 5 a module timing node,
			// and 2 (in getPrefilledProcess) a process node. The casts below rely on the real
			// model matching that type.
			int modelType=selection.getType();
			
			// get thread, process, module & function information:
			
			// get process information first:
			
			PrefilledProcess prefilledProcess = getPrefilledProcess(selection);
			
			switch(modelType) 
			{
			
			case 3: // thread node
	
				int threadID = ((IThreadModel)realModel).getThreadID();
				 _threadText.setText(
						 new Integer(threadID).toString());
				 break;
			 case 5: // module timing node
				 //Thread node
					IProfileTreeNode parent=selection.getParent();
					IDataModel thread =getRealModel(parent);
					threadID = ((IThreadModel)thread).getThreadID();
						 _threadText.setText(
								 new Integer(threadID).toString());
					//Module node
					String moduleName = ((IModuleTimingModel)realModel).getModule().getName();

					_moduleText.setText(moduleName);
					break;
				// Every other node type fills module, function and source from _functionEntry,
				// when one was given.
				default:
				//Other nodes: restore fields from the function entry.
				restoreFields();
			}
			
			// if the process being selected is other than the USER_APPLICATION_TYPE:
			if (prefilledProcess.getProcessType()==IProcessModel.ProcessType.OTHER_TYPE){
				// For a process of OTHER_TYPE the ID radio is chosen and the text is made editable
				// explicitly, because setSelection does not fire the radio listener. A PID of -1
				// means no process node was found, so the text is left as reset.
				_processByTypeButton.setSelection(false);
				_processText.setEditable(true);
				_processByIDButton.setSelection(true);
				int processID = prefilledProcess.getProcessID();
				if(processID !=-1) {
					_processText.setText(new Integer(processID).toString());
				}
				
			}
				
	}
	

	/**
	 * Does nothing without a function entry; the source field becomes empty when there is no
	 * source info or no file name.
	 */
	private void restoreFields() {
		if(_functionEntry!=null) {
			_moduleText.setText(_functionEntry.getModuleName());
			IFunctionModel function=_functionEntry.getFunctionModel();
			_functionText.setText(function.getFunctionName().toString());
			String sourceFile=null;
			IFunctionSourceInfo info = function.getFunctionSourceInfo();
			if(info!=null) {
				sourceFile = info.getFileName();
			}
			//can not get source info
			_sourceText.setText(sourceFile != null ? sourceFile : ""); //$NON-NLS-1$
		}
		
	}

	/**
	 * Defaults: search by type with a locked USER_APPLICATION_TYPE text, and empty thread, module,
	 * function and source fields; name and description are not touched.
	 */
	private void cleanFields() {
		_processByTypeButton.setSelection(true);
		_processText.setText(IProcessModel.ProcessType.USER_APPLICATION_TYPE.toString());
		_processText.setEditable(false);
		
		_threadText.setText(""); //$NON-NLS-1$
		_moduleText.setText(""); //$NON-NLS-1$
		_functionText.setText(""); //$NON-NLS-1$
		_sourceText.setText(""); //$NON-NLS-1$

		
	}

	/**
	 * Unwraps query result items to the profile data they carry; returns null when the node does
	 * not adapt to IDataModel.
	 */
	private IDataModel getRealModel(IProfileTreeNode node) {
		IDataModel dataModel = (IDataModel)node.getAdapter(IDataModel.class);
		IDataModel realModel = null;
		if (dataModel != null){
			if (dataModel instanceof IProfileQueryResultItem){
				realModel = ((IProfileQueryResultItem)dataModel).getProfileData();
			} else {
				realModel = dataModel;
			}
		} 
		return realModel;
	}
	
	/**
	 * These setters write straight into widgets, so they work only after the dialog area has been
	 * created. Setting the name also fires the validation listener.
	 */
	public void setCategoryName(String categoryName) {
		_categoryNameText.setText(categoryName);
	}

	public void setThreadText(String text) {
		_threadText.setText(text);
	}

	public void setModuleText(String text) {
		_moduleText.setText(text);
	}

	public void setFunctionText(String text) {
		_functionText.setText(text);
	}

	public void setSourceText(String text) {
		_sourceText.setText(text);
	}

	public void setProcessText(String text) {
		_processText.setText(text);
	}

	
	
	/**
	 * Fills the widgets from an existing category. COPY gets a derived copy name and EDIT the
	 * original name, while ADD never reaches here.
	 */
	private void init(ICategory existingCategory) {
		String name = existingCategory.getName();
		if(_actionType==ActionType.COPY) {
			// get copy name:
			_categoryNameText.setText(getCopyName(name));
		} else if(_actionType==ActionType.EDIT) {
			_categoryNameText.setText(name);
		}
		_categoryDescriptionText.setText(existingCategory.getDescription());
		
		// If editing a category from MyApp, the name, description
		// and filter text fields are disabled:
		if (_isMyApp) {
			// Only the name, description and thread/module/function/source texts are disabled; the
			// process radios and process text stay usable.
			_categoryNameText.setEnabled(false);
			_categoryDescriptionText.setEnabled(false);
			_threadText.setEnabled(false);
			_moduleText.setEnabled(false);
			_functionText.setEnabled(false);
			_sourceText.setEnabled(false);
		}
		
				String processStr=null;
				String threadStr=null;
				String moduleStr=null;
				String funcStr=null;
				String srcStr=null;
				// Each lookup returns null when the category has no filter list for that type.
				// Several filters of one type come back joined with "|".
				processStr = getFilterString(existingCategory, DataModelType.ProcessModel);
				threadStr = getFilterString(existingCategory, DataModelType.ThreadModel);
				moduleStr = getFilterString(existingCategory, DataModelType.ModuleTimingModel);
				// The source file condition is stored inside the function timing filter, so there
				// is no separate source lookup.
				funcStr = getFilterString(existingCategory, DataModelType.FunctionTimingModel);

				if(processStr!=null) {
					// The radio is chosen from the field name the string starts with, and any
					// other prefix is treated as a process ID. For example, a string starting with
					// the process-name field followed by == "a.out" selects name and shows a.out.
					boolean byName =processStr.trim().startsWith(Dictionary.processName.getFieldName());
					boolean byType = processStr.trim().startsWith(Dictionary.processType.getFieldName());
					_processByTypeButton.setSelection(byType);
					_processByNameButton.setSelection(byName);
					_processByIDButton.setSelection(!(byName || byType));
					_processText.setText(parseFilterValue(processStr));
					_processText.setEditable(!byType);
					

					
				} else {
					//set to default value
					_processByTypeButton.setSelection(true);
					_processText.setText(IProcessModel.ProcessType.USER_APPLICATION_TYPE.toString());
					_processText.setEditable(false);
					_processByNameButton.setSelection(false);
					_processByIDButton.setSelection(false);
				}
				
				if(threadStr!=null) {
					_threadText.setText(parseFilterValue(threadStr));
				}
				if(moduleStr!=null) {
					_moduleText.setText(parseFilterValue(moduleStr));
				}
				if(funcStr!=null) {
					// Three forms are handled: a function condition alone, a source condition
					// alone, or function first, then " && ", then source. For the combined form,
					// the text before " && " is parsed for the function value and the text from
					// the source field name onward for the source value.
					int index = funcStr.indexOf(Dictionary.sourceFileName.getFieldName());
					if(index<0) {
						_functionText.setText(parseFilterValue(funcStr));
					} else {
						int index2 =  funcStr.indexOf(Dictionary.functionName.getFieldName());
						if(index2>=0){
							int index3 = funcStr.indexOf(AND);
							// The function text is filled only when " && " comes after the
							// function field name; otherwise only the source value is shown.
							if(index3>index2) {
								String functionName = funcStr.substring(0, index3);
								_functionText.setText(parseFilterValue(functionName));
							}
						}
						srcStr = funcStr.substring(index);
						_sourceText.setText(parseFilterValue(srcStr));
					}
				}
				
	}

	
	/**
	 *  Add a listener validating the category name.
	 */
	private void addListeners() 
	{
		// checkValidateInput writes its own error messages, so the listener only clears the
		// message on valid input and toggles OK when its state changes.
		Listener listener = new Listener() {
			public void handleEvent (Event e) {
				boolean validInput = checkValidateInput();
				Button okButton = getButton (IDialogConstants.OK_ID);
				if (validInput) {
					setMessage(null);
				}
				if (okButton.isEnabled() != validInput) {
					okButton.setEnabled(validInput);
				}
			}
		};
		
		// Only name edits trigger validation; the filter fields never affect whether OK is
		// enabled.
		_categoryNameText.addListener(SWT.Modify, listener);
	}
	
	@Override
	protected void cancelPressed() 
	{
		super.cancelPressed();

	}
	
	@Override
	public void okPressed() 
	{	
		// Values are trimmed, so a field holding "  *  " counts as unspecified, just like an empty
		// one.
		_categoryName = _categoryNameText.getText().trim();
		_description = _categoryDescriptionText.getText().trim();
		_process = _processText.getText().trim();
		_thread = _threadText.getText().trim();
		_module = _moduleText.getText().trim();
		_function = _functionText.getText().trim();
		_source = _sourceText.getText().trim();
		
		// Must run before super.okPressed, which closes the dialog and disposes the widgets, so
		// the values are read from the hidden fields rather than the widgets.
		createCateogryData();
				
		super.okPressed();
		

	}
	
	/**
	 * Builds the resulting category. ADD and COPY create a fresh Category, so a copied original is
	 * left unchanged, while EDIT renames and modifies _category in place.
	 */
	private void createCateogryData()
	{
		//============== Set a new category name ==============
		if(_actionType==ActionType.ADD || _actionType==ActionType.COPY){
			_category = new Category(_categoryName);
		} else {
			_category.setName(_categoryName);
		}
		
		//============== Set the category description ==============		
		_category.setDescription(_description);
		
		//============== Set new filters of this category ==============
		
		//******************************************************************
		//==========  The Process Filter ==========
		if (filterSpecified(_process)){	
		    // Reuses the first existing process filter and replaces its string, leaving any
		    // further process filters as they were.
		    ArrayList<IModelFilter> processFilters = _category.getFilters(DataModelType.ProcessModel);
		    if (processFilters != null && ! processFilters.isEmpty()){
		    	IModelFilter processFilter = processFilters.get(0);
				generateProcessFilterString(processFilter);
		    } else {
		    	// A new filter is added to the category only after its type and string are set; a
		    	// FilterException is logged and the filter is dropped.
		    	ModelFilter processFilter = new ModelFilter();
				try {
					processFilter.setDataModelType(DataModelType.ProcessModel);					
					generateProcessFilterString(processFilter);
					_category.addFilter(processFilter);
				} catch (FilterException e) {
					Activator.logError(e.getLocalizedMessage(), e);
				}
		    	
		    }
		}else {
			//no process filter
			_category.removeFilter(DataModelType.ProcessModel);
		}
		
		//******************************************************************
		//==========  The Thread Filter ==========
		if (filterSpecified(_thread)){
		    // The thread filter compares with EQUAL; generateFilterString quotes the value only if
		    // the threadId entry's class is String.
		    ArrayList<IModelFilter> threadFilters = _category.getFilters(DataModelType.ThreadModel);
		    if (threadFilters != null && ! threadFilters.isEmpty()){
		    	IModelFilter threadFilter = threadFilters.get(0);
				generateFilterString(threadFilter,Dictionary.threadId, _thread,EQUAL);
		    } else {
		    	ModelFilter threadFilter = new ModelFilter(); 
				try {
					threadFilter.setDataModelType(DataModelType.ThreadModel);					
					generateFilterString(threadFilter,Dictionary.threadId, _thread,EQUAL);
					_category.addFilter(threadFilter);
				} catch (FilterException e) {
					Activator.logError(e.getLocalizedMessage(), e);
				}
		    	
		    }
		}else {
			//no thread filter
			_category.removeFilter(DataModelType.ThreadModel);
		}
		
		//******************************************************************
		//==========  The Module Filter ==========
		if (filterSpecified(_module)){
		    // The module filter uses CONTAINS on the module name.
		    ArrayList<IModelFilter> moduleFilters = _category.getFilters(DataModelType.ModuleTimingModel);
		    if (moduleFilters != null && ! moduleFilters.isEmpty()){
		    	IModelFilter moduleFilter = moduleFilters.get(0);
				generateFilterString(moduleFilter,Dictionary.moduleName, _module,CONTAINS);
		    } else {
		    	ModelFilter moduleFilter = new ModelFilter();
				try {
					moduleFilter.setDataModelType(DataModelType.ModuleTimingModel);					
					generateFilterString(moduleFilter,Dictionary.moduleName, _module,CONTAINS);
					_category.addFilter(moduleFilter);
				} catch (FilterException e) {
					Activator.logError(e.getLocalizedMessage(), e);
				}
		    	
		    }
		}else {
			//no module filter
			_category.removeFilter(DataModelType.ModuleTimingModel);
		}

    	//******************************************************************
		//==========  The Function Filter ==========
		
		boolean functionSpecified=filterSpecified(_function);
		// Function and source share one FunctionTimingModel filter, and each part is included only
		// when its field is specified.
		boolean sourceSpecified=filterSpecified(_source);
		//Model filter String
		StringBuilder functionFilterString= new StringBuilder();
		
		IModelFilter functionFilter = null;
		boolean isNewFilter = false;
		try {
			
			if (functionSpecified || sourceSpecified){


				
			    ArrayList<IModelFilter> functionFilters = _category.getFilters(DataModelType.FunctionTimingModel);
			    if (functionFilters != null && ! functionFilters.isEmpty()){
			    	functionFilter = functionFilters.get(0);
			    } else {
			    	functionFilter = new ModelFilter();
			    	functionFilter.setDataModelType(DataModelType.FunctionTimingModel);	
			    	isNewFilter = true;
						
			    }
				
				// Create function variables for user to modify.
				if (functionSpecified){
					try {
						// A FilterException here is ignored, since the inline note says it means
						// the variable already exists.
						functionFilter.addVariable(Dictionary.functionName, Dictionary.functionName.getFieldName());
					} catch (FilterException e) {
						//exist yet
					}
						// The function value is always quoted, whatever the entry's class type.
						functionFilterString.append(Dictionary.functionName.getFieldName()).append(EQUAL).append(QUOTA).append(_function).append(QUOTA);
						
				}
				
				if(sourceSpecified){
					try {
						functionFilter.addVariable(Dictionary.sourceFileName, Dictionary.sourceFileName.getFieldName());
					} catch (FilterException e) {
						//exist yet
					}
					// With function "main" and source "m.c" the string becomes the function field
					// name, " == ", "\"main\"", then " && ", the source field name, " >< " and
					// "\"m.c\"".
					if(functionSpecified) {
						functionFilterString= functionFilterString.append(AND);
					}
						functionFilterString= functionFilterString.append(Dictionary.sourceFileName.getFieldName()).append(CONTAINS).append(QUOTA).append(_source).append(QUOTA);
						
				}
				
				// The whole previous string is replaced, but a reused filter keeps any variables
				// it already had.
				functionFilter.setFilterString(functionFilterString.toString());
				
				// Only a newly made filter is added, because a reused one is already attached to
				// the category.
				if(isNewFilter)
				   _category.addFilter(functionFilter);
			
			} else {
				// When neither function nor source is specified, the function timing filter is
				// removed.
				_category.removeFilter(DataModelType.FunctionTimingModel);
			}
		} catch (FilterException e) {
			// A failure partway is logged, and the category may keep the earlier filter and
			// description updates.
			Activator.logError(e.getLocalizedMessage(), e);
		}
		
	}
	
	/**
	 * @param processFilter
	 */
	private void generateProcessFilterString(IModelFilter processFilter) {
		// Searching by type writes the type field == "TYPE" and registers the variable under the
		// literal name "processType" instead of the entry's field name.
		if (_processByTypeButton.getSelection()) {
			// user application process type is selected:
			//processType == "USER_APPLICATION_TYPE"
		
			StringBuffer sb  = new StringBuffer();
			sb.append(Dictionary.processType.getFieldName()).append(EQUAL).append(QUOTA).append(_process).append(QUOTA);
			
			try {
				if(!processFilter.containVariable(Dictionary.processType)){
					processFilter.addVariable(Dictionary.processType, "processType"); //$NON-NLS-1$
				}
				processFilter.setFilterString(sb.toString());
			} catch (FilterException e) {
				Activator.logError(e.getLocalizedMessage(), e);
			}
		} else if (_processByNameButton.getSelection()){
			// search by name:
			//processName == "name"
			generateFilterString(processFilter,Dictionary.processName, _process,EQUAL);
		} else if(_processByIDButton.getSelection()){
			// Search by ID delegates to generateFilterString, which quotes the value only if
			// processId's class is String.
			generateFilterString(processFilter,Dictionary.processId, _process,EQUAL);
		}
	}
	
	/**
	 * @param filter
	 * @return true if the specified string is neither empty nor equal to "*"
	 */
    private boolean filterSpecified(String filter){
    	// The argument must not be null; callers pass trimmed widget text, which is never null.
    	return (filter.length()!=0 && !filter.equals(DEFAULT));
    }

	private boolean checkValidateInput() 
	{	
		// Clears any earlier message so that a failing check shows only its own message.
		setMessage(""); //$NON-NLS-1$
		
		// name
		String name = _categoryNameText.getText().trim();
		if (name.length() == 0) {
			setMessage(Messages.NL_Category_Edit_Dialog_Error_CategoryName);
			_categoryNameText.setFocus();
			return false;
		}
		// check for redundancy with existing categories:
		if(_existingCatetories!=null && _existingCatetories.contains(name)){
			// The list check is exact and case-sensitive, but in EDIT mode a name equal to the
			// original name, ignoring case, is accepted even when it is in the list.
			boolean isDupName= true;
			//Valid when name equals the original category name in Edit Mode.
			if(_actionType==ActionType.EDIT) {
				if(name.equalsIgnoreCase(_category.getName())) {
					isDupName=false;
				}
			} 
			if(isDupName) {
				setMessage(Messages.NL_Category_Edit_Dialog_Error_CategoryName_Exist, IMessageProvider.ERROR);
				_categoryNameText.setFocus();
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Null in ADD mode until OK is pressed; after OK it is the new or updated category, and after
	 * cancel it is unchanged.
	 */
	public ICategory getCategory() 
	{
		return _category;
	}
	
	

	/**
	 * Returns null when the category has no list for the type. Otherwise it joins every filter
	 * string with "|" and treats null strings as empty, so filters "A", null and "B" give "A||B".
	 */
	private String getFilterString(ICategory category,
			DataModelType filterModelType) {

		ArrayList<IModelFilter> filters = category.getFilters(filterModelType);
		if(filters!=null) {
			IModelFilter first=filters.get(0);
			String filterS= first.getFilterString();
			if(filterS==null)
				filterS = ""; //$NON-NLS-1$
			StringBuilder filterStr = new StringBuilder(filterS);
			for(int i=1; i<filters.size(); i++) {
				String additional = filters.get(i).getFilterString();
				if(additional==null)
					additional = ""; //$NON-NLS-1$
				filterStr= filterStr.append(OR).append(additional);
			}
			return filterStr.toString();

		}
		return null;
	}
	
	/**
	 * Adds the entry as a variable when missing, then replaces the filter string. For the value
	 * 12, a String entry gives the field name, the operator and "\"12\"", and any other class
	 * gives the field name, the operator and 12.
	 */
	private void generateFilterString(IModelFilter filter,
			Dictionary.DictionaryEntry entry, String value, String operation) {
	    String entryName= entry.getFieldName();
	    try{
		    if(!filter.containVariable(entry)){
				filter.addVariable(entry, entryName);
			}
			if(entry.getClassType().getName().compareTo("java.lang.String")==0) { //$NON-NLS-1$
				filter.setFilterString(new StringBuilder(String.valueOf(entryName)).append(operation).append(QUOTA).append(value).append(QUOTA).toString());
			}else {
				filter.setFilterString(new StringBuilder(String.valueOf(entryName)).append(operation).append(value).toString());
			}
	    }catch (FilterException e) {
		  Activator.logError(e.getLocalizedMessage(), e);
		}
		
	}
	
	/** 
	 * Remove EQUAL, CONTAINS, QUOTA from the string.
	 */
    private String parseFilterValue(String filterString){
    	// The operator must come before the first quote to count, and EQUAL is checked before
    	// CONTAINS. For example, a string ending in " == 1234" has no quote, so the quote index
    	// becomes MAX_VALUE and "1234" is returned; a string with no operator is returned
    	// unchanged.
    	int index_quota = filterString.indexOf(QUOTA);
    	int index_equal = filterString.indexOf(EQUAL);
    	if(index_quota==-1){
    		index_quota=Integer.MAX_VALUE;
    	}
    	if(index_equal>-1 && index_equal<index_quota){
    		//equal ... string value
    		return stripQuota(filterString.substring(index_equal+EQUAL.length()));
    	}
    	int index_contains = filterString.indexOf(CONTAINS);
    	if(index_contains>-1 && index_contains<index_quota){
    		//contains ... string value
    		return stripQuota(filterString.substring(index_contains+CONTAINS.length()));
    	}
    	return filterString;
    }
    
    
    private String stripQuota(String value) {
    	// Removes one surrounding pair of quotes, so "\"a.out\"" becomes a.out, while an unquoted
    	// value is returned as is.
    	if(value.startsWith(QUOTA) && value.endsWith(QUOTA)){
    		return value.substring(1, value.length()-1);
    	} 
    	return value;
    }
    
	/**
	 * Builds the copy name by binding the original name into a localized message template; it is
	 * protected, so a subclass can supply a different copy name.
	 */
	protected String getCopyName(String name) {
		return Messages.bind(Messages.NL_Category_Edit_Dialog_Dup_Name, name);
	}
	
	/**
	 * Despite its name this is a setter; it must be called before the dialog is created for
	 * init(ICategory) to see it.
	 */
	public void isMyApp(boolean isMyApp) {
		_isMyApp = isMyApp;
	}

	private PrefilledProcess getPrefilledProcess(IProfileTreeNode selection) {
		// These defaults, USER_APPLICATION_TYPE and PID -1, are returned when neither the
		// selection nor any ancestor is a process node (type 2).
		IProcessModel.ProcessType processType = IProcessModel.ProcessType.USER_APPLICATION_TYPE;
		int processID = -1;
		//get process
		IProfileTreeNode currentNode = selection;

		// Walks up from the selection itself, so a selected process node is used directly.
		while (currentNode!=null){
			if(currentNode.getType()==2) { // process node
				break;
			}
			currentNode = currentNode.getParent();
		}

		if (currentNode!=null){
			IDataModel realModel = getRealModel(currentNode);
			processType = ((IProcessModel)realModel).getProcessType();
			processID = ((IProcessModel)realModel).getPID();

			return new PrefilledProcess(processType,processID);
		} 
		return new PrefilledProcess(processType,processID);
	}
	
	/**
	 * Immutable pair of process type and PID that the node-based init uses to decide the process
	 * radio and text.
	 */
	private class PrefilledProcess {
		private IProcessModel.ProcessType _type;
		/**
		 * The -1 initialiser is always overwritten by the constructor.
		 */
		private int _id = -1;
		
		public PrefilledProcess(IProcessModel.ProcessType type, int id){
			_type = type;
			_id = id;
		}
		
		public int getProcessID(){
			return _id;
		}
		
		public IProcessModel.ProcessType getProcessType(){
			return _type;
		}
	}


}
