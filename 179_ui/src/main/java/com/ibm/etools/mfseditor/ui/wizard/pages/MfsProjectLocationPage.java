/*
 * Wizard page that chooses where a new MFS file goes and what it is called. The destination is a
 * workspace project or folder, or a remote partitioned data set, picked in a remote-system tree.
 * The name field takes at most eight characters and is shown with a fixed .MFS suffix. verifyText
 * filters and upper-cases each keystroke, and every edit or tree change reruns validatePage, whose
 * result sets page completion and the error message. The result of the remote member lookup is
 * cached in memberExistence and is redone only after an edit or a new selection sets
 * needToCheckMember.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSPartitionedDataSet;
import com.ibm.ftt.resource.utils.PBTextFieldValidationUtil;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.ui.rse.utils.RSESelectRemoteFolderForm;
import com.ibm.ftt.ui.rse.utils.RSEUtil;
import com.ibm.ftt.ui.rse.utils.RSEViewLabelAndContentProvider;

import java.util.Locale;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.messages.SystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class MfsProjectLocationPage extends WizardPage implements SelectionListener, ModifyListener, ISelectionChangedListener, VerifyListener
{

	//Fields
	private Text nameText;
	/**
	 * Shared by all instances; supplies the field label and every error message the page shows.
	 */
	private static MfsResourceBundle bundle=MfsUiPlugin.getInstance().getMfsResourceBundle();
	/**
	 * Name put in the field when the tree starts with nothing selected.
	 */
	public static String INITIAL_FILENAME="format";
	public static String FILE_EXTENSION="MFS";
	private String fileName;
	private RSESelectRemoteFolderForm form;
	/**
	 * Element taken from the tree. It is kept for data set, project or folder selections and reset
	 * to null for anything else; getFileName, isRemoteObject and validatePage all read it.
	 */
	private Object obj;
	/**
	 * Charset from the last getEncoding call. It keeps its earlier value while the selection is
	 * not a container.
	 */
	private String encoding=null;
	private PBTextFieldValidationUtil validation = PBTextFieldValidationUtil.getInstance();
	/**
	 * Result of the last remote member lookup, returned as-is while needToCheckMember is false.
	 */
	private boolean memberExistence=false;
	/**
	 * Marks the cached lookup as stale. verifyText and selectionChanged set it;
	 * checkMemberExistence clears it.
	 */
	private boolean needToCheckMember=false;
	protected SystemMessageLine fMessageLine;
	
	
	/**
	 * Constructor
	 */
	public MfsProjectLocationPage(String pageName)
	{
		super(pageName);
	}

	/**
	 * Constructor
	 */
	public MfsProjectLocationPage(String pageName, String title,
			ImageDescriptor titleImage)
	{
		super(pageName, title, titleImage);
	}

	/**
	 * Creates a control
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent)
	{				
		Composite group = new Composite(parent, SWT.NONE);
		GridLayout groupLayout = new GridLayout();
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.numColumns = 1;
		groupLayout.horizontalSpacing = 20;
		group.setLayout(groupLayout);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 2;
		group.setLayoutData(layoutData);		
		// The form owns the remote-system tree, so it must exist before the lines below cast its
		// tree to SystemView.
		form = new RSESelectRemoteFolderForm(null,this,false,true,true,false,false);		
		form.createContents(getShell(), group);
		
		RSEViewLabelAndContentProvider labelAndContentProvider = new RSEViewLabelAndContentProvider(false);
		
		// Installs a custom label and content provider and removes the context menu, so the tree
		// serves only for choosing a target.
		labelAndContentProvider.setViewer((SystemView)form.getSystemTree());
		((SystemView)form.getSystemTree()).setLabelAndContentProvider(labelAndContentProvider);		
		
		
		((SystemView)form.getSystemTree()).getTree().setMenu(null);

		// Registering the page sends tree selections to selectionChanged.
		form.addSelectionChangedListener(this);
		form.setShowLocationPrompt(false);
		
		
		Composite labelGroup = new Composite(group, SWT.NONE);
		GridLayout labelLayout = new GridLayout();
		labelLayout.makeColumnsEqualWidth = false;
		labelLayout.numColumns = 3;
		labelGroup.setLayout(labelLayout);
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.horizontalSpan = 2;
		labelGroup.setLayoutData(labelData);
		
		Label nameLabel = new Label(labelGroup, SWT.NONE);
		nameLabel.setText(bundle.getString("MFS_Wizard_Mfs_File_Name"));
		GridData gridData = new GridData();		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(group, "mfs_folder_destination");
		
		
		nameText = new Text(labelGroup, SWT.BORDER | SWT.SINGLE);
		// Eight characters at most; verifyText also counts double-byte characters against this
		// limit.
		nameText.setTextLimit(8);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		nameText.setLayoutData(gridData);
		// The verify listener runs before the text changes and the modify listener after, so
		// validatePage sees the filtered, upper-cased text.
		nameText.addVerifyListener(this);
		nameText.addModifyListener(this);
		nameText.selectAll();
		Label ext = new Label(labelGroup, SWT.NONE);
		ext.setText("."+FILE_EXTENSION);
	
		// Selects the workbench's first selected element in the tree, so the page opens on that
		// resource.
		ISelection sel=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection();
		if(sel!=null && sel instanceof IStructuredSelection)
		{
			Object isel=((IStructuredSelection)sel).getFirstElement();
			if(isel!=null && form.getSystemTree()!=null)
				form.getSystemTree().select(isel,true);	
		}
		// initFileName reads both form and nameText, so it must run after both are created.
		initFileName();
		setControl(group);
	}
	
	protected ISystemMessageLine createMessageLine(final Composite c){
		fMessageLine = new SystemMessageLine(c);
		fMessageLine.setLayoutData(
			new GridData(GridData.FILL, GridData.CENTER,true, true)
		);
		return fMessageLine;
	}
		public void widgetDefaultSelected(SelectionEvent e)
	{
	}
	public void widgetSelected(SelectionEvent e)
	{		
	}
	public void setVisible(boolean show)
	{
		super.setVisible(show);
		// Focus returns to the name field each time visibility changes.
		nameText.setFocus();
	}

	public void selectionChanged(SelectionChangedEvent e) {
		StructuredSelection sel = (StructuredSelection)e.getSelection();
		if (e.getSource() instanceof SystemView){
			Object selected = sel.getFirstElement();
			// Compared by reference: any different element marks the cached member check as stale.
			// A project or folder selection sets obj without the first completion update, but
			// every branch ends in validatePage.
			if (obj != selected) {
				needToCheckMember = true;
			}
			if (selected instanceof MVSFileResource) {
				obj = selected;
				setPageComplete(isPageComplete());
			} else if (selected instanceof IProject || selected instanceof IFolder){
				obj = selected;
			} else{
				obj = null;
				setPageComplete(isPageComplete());
			}
			setPageComplete(validatePage());
		}
	}
	
	
	public String getFileName()
	{
		// Returns null for blank text. Otherwise it returns the name plus ".MFS", upper-cased for
		// remote targets: "fmt1" gives "FMT1.MFS" in a data set but stays "fmt1.MFS" in a project.
		if (nameText != null && !nameText.getText().trim().equals(""))
		{
			String name=nameText.getText();
			if(isRemoteObject())
			{
				name=toUpperName(name);
			}
			return name+"."+FILE_EXTENSION;
		}
		else 
			return null;
	}

	/**
	 * Reads a charset only for workspace containers; any exception from the lookup yields null.
	 */
	private String getEncoding(){
		try {
			if (getSelectedObject() instanceof IContainer)
				encoding = ((IContainer)getSelectedObject()).getDefaultCharset();
			}catch(Exception e){
				return null;
		}
		return encoding;
	}
	public void setFileName(String name)
	{
		// Also stores the name in fileName; the widget is updated only after createControl has
		// made it.
		fileName = name;
		if (nameText != null)
			nameText.setText(name);
	}
	public Object getSelectedObject(){
		return obj;
	}
	public boolean isRemoteObject()
	{
		// Remote means a logical data set or an MVS file resource; projects and folders are local.
		if(getSelectedObject() instanceof LZOSPartitionedDataSet || getSelectedObject() instanceof MVSFileResource)
			return true;
		else
			return false;
	}
	public void verifyText(VerifyEvent e)
	{
		// Backspace and Delete are always allowed; they only mark the member check as stale.
		if( (e.keyCode==SWT.BS) || (e.keyCode==SWT.DEL) )
		{
		
				needToCheckMember=true;	
			return;
		}
		if(e.getSource() == nameText)
			{
				int length=nameText.getText().length();
				// Refuses a digit typed at position 0 and any character isCharacterValid rejects.
				// For example, "1ABC" cannot be started, while "A1" is allowed.
				if ( (e.start==0 && Character.isDigit(e.character)) || !isCharacterValid(e.character))
				{
					e.doit = false;
					return;
				}
				// e.g. with 8 characters already present a double-byte character gives 9 and is
				// refused.
				if (MfsCharacterFunctions.isDBCSChar(e.character,getEncoding()))
					length++;
				if(length>nameText.getTextLimit()) {
					e.doit=false;
					return;
					}
				// The US locale keeps upper-casing independent of the user's default locale.
				e.text = e.text.toUpperCase(Locale.US);
				needToCheckMember=true;
				}
	}
	
	/**
	 * Accepts only letters, digits, '$' and '@'; whitespace and all other characters are refused.
	 */
	private boolean isCharacterValid(char c) {
	
		if (Character.isLetterOrDigit(c))
			return true;
		if (Character.isWhitespace(c))
			return false;
		if (c == '$' || c == '@')
			return true;
		return false;
	}

	public void modifyText(ModifyEvent e)
	{
		if(e.getSource() == nameText)
		{
			setPageComplete(validatePage());
		}
	}
	/**
	 * With no tree selection the field gets INITIAL_FILENAME. With a project, data set or member
	 * selected, it appends counter suffixes through setFileName until validatePage passes. Other
	 * selections leave the field as it is. The text ends selected so that typing replaces it.
	 */
	protected void initFileName()
	{
		if (form.getSelectedObject() != null)
		{
			Object o = null;
			Object selObj = form.getSelectedObject();
			if(selObj==null)
				return;

			if(selObj instanceof IProject)
			{
				o = ((IProject)selObj).getFullPath();
			}
			else if(selObj instanceof LZOSPartitionedDataSet)
			{
				o = ((LZOSPartitionedDataSet)selObj).getFullPath();
			}
			else if(selObj instanceof MVSFileResource)
			{
				o = new Path(((MVSFileResource)selObj).getAbsolutePath());
			}
			if (o != null)
			{					
				int counter = 0;
				String fileName = getFileName();
				if(fileName!=null)
				{
						do
						{
							fileName = fileName+(counter > 0 ? String.valueOf(counter) : "");
							setFileName(fileName);
							counter++;
						}
						while (!validatePage());
				}
			}
		}
		else  {
			  setFileName(INITIAL_FILENAME);
		}
		nameText.selectAll();
	}
	/**
	 * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
	 */
	public boolean isPageComplete()
	{
		// Delegates to validatePage, so each completion query also refreshes the error message.
		return validatePage();
	}

	/**
	 * Validates the page
	 */
	protected boolean validatePage()
	{
		String fName = nameText != null ? nameText.getText() : null;

		
		// The destination check comes first, so a missing container is reported even when the name
		// is also empty.
		if(!(getSelectedObject()  instanceof IContainer) && 
		   !(getSelectedObject() instanceof MVSFileResource) && 
		   !(getSelectedObject() instanceof LZOSPartitionedDataSet))
		{
			setErrorMessage(bundle.getString("MFS_Editor_File_Container_Not_Specified"));
			return false;
		}
		
		else
		{			
			boolean isValid = true;	
			boolean exists = false;
				
			
			if (fName == null || fName.equals(""))
			{
				setErrorMessage(bundle.getString("MFS_Wizard_File_Name_Null"));

				return false;
			}

			// If the form has no selection, the name is accepted without the character or
			// duplicate checks.
			if (form.getSelectedObject() != null)
			{
				// Besides letters and digits, the character check also accepts '$', '@' and '#'.
				isValid = validation.validateMvsChars(fName, "$@#");
				
			IPath containerPath = null;
			Object selObj = form.getSelectedObject();
			ZOSPartitionedDataSet selectedPDS = null;
			if (selObj instanceof IContainer) {
				IContainer container = (IContainer) selObj;
				{
					// findMember resolves paths relative to the container itself
					containerPath = Path.EMPTY;
					// Probes several case forms of name and extension, so a case variant counts as
					// a duplicate. For example, "Fmt" checks "Fmt.MFS", "fmt.MFS", "FMT.MFS",
					// "fmt.mfs" and "FMT.mfs".
					if ((container.findMember(containerPath.append(fName+"."+FILE_EXTENSION)) != null)
							|| (container.findMember(containerPath.append(fName+"."+FILE_EXTENSION)) != null)
							|| (container.findMember(containerPath.append(fName.toLowerCase()+"."+FILE_EXTENSION)) != null)
							|| (container.findMember(containerPath.append(fName.toUpperCase()+"."+FILE_EXTENSION)) != null)
							|| (container.findMember(containerPath.append(fName.toLowerCase()+"."+FILE_EXTENSION.toLowerCase())) != null)
							|| (container.findMember(containerPath.append(fName.toUpperCase()+"."+FILE_EXTENSION.toLowerCase())) != null))
							{
								exists = true;
							}
					else
							{
								exists = false;
							}
				}
			} else if (selObj instanceof LZOSPartitionedDataSet || selObj instanceof MVSFileResource) {
				// Resolves the physical data set from either remote type; without one the page is
				// incomplete and the message is cleared.
				if (selObj instanceof LZOSPartitionedDataSet)
					selectedPDS = (ZOSPartitionedDataSet) ((LZOSPartitionedDataSet) selObj).getPhysicalResource();
				else
					selectedPDS = (ZOSPartitionedDataSet) ((MVSFileResource) selObj).getZOSResource();
				if (selectedPDS == null) {
					setErrorMessage(null);
					return false;
				}
				// Goes through the cache, so typing the same name again does not repeat the remote
				// lookup.
				exists = checkMemberExistence(fName,selectedPDS);
			} else {
				setErrorMessage(null);
				return false;
			}
		}
		else {
				
			return true;
			
			
		}
		
		// Invalid characters are reported before duplicates, so one message is shown at a time.
		if (!isValid)
		{
			setErrorMessage(bundle.getString("MFS_Wizard_File_Name_Invalid"));
			return false;
		}
		if(exists)
		{
			setErrorMessage(bundle.getString("MFS_Wizard_File_Name_Duplicate"));
			return false;
		}
		setErrorMessage(null);
		return true;
		}
	}
	/**
	 * Returns the cached result unless it is marked stale. The upper-cased name is passed to
	 * RSEUtil.memberAlreadyExists with true when it contains a dot and false otherwise.
	 */
	private boolean checkMemberExistence (String name,ZOSPartitionedDataSet dataSet) {
		if (needToCheckMember == false)
			return memberExistence;
		String upperName=toUpperName(name);
		if (upperName.indexOf('.') >= 0)
			memberExistence = RSEUtil.memberAlreadyExists(upperName, dataSet, true);
		else
			memberExistence = RSEUtil.memberAlreadyExists(upperName, dataSet, false);
		needToCheckMember=false;
		return memberExistence;
	}
	/**
	 * Maps only ASCII a to z, so "ab$é" becomes "AB$é" and other characters pass through
	 * unchanged.
	 */
	private String toUpperName(String name)
	{
		StringBuilder sb=new StringBuilder();
		for(char c:name.toCharArray())
		{
		     if('a' <= c && c <= 'z')
		    	 sb.append(Character.toUpperCase(c));
		     else
		    	 sb.append(c);
		}
		return sb.toString();
	}
}
