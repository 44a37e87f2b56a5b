/*
 * Wizard page for choosing an existing MFS source from a remote-system tree. The choice is either
 * a workspace file with extension mfs or a remote file whose name contains "mfs" or "MFS".
 * selectionChanged copies the chosen resource into obj and its name into fileName. isPageComplete
 * then runs validatePage on that name, which sets or clears the format error. canFlipToNextPage
 * allows moving on only when that check passes and a next page exists.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.ui.rse.utils.RSESelectRemoteFolderForm;
import com.ibm.ftt.ui.rse.utils.RSEViewLabelAndContentProvider;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.internal.resources.Project;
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
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class MfsSelectFormatLocationPage extends WizardPage implements SelectionListener, ISelectionChangedListener, VerifyListener
{

	//Fields
	private Text description;
	/**
	 * Shared by all instances; supplies the invalid-format message.
	 */
	private static MfsResourceBundle bundle=MfsUiPlugin.getInstance().getMfsResourceBundle();
	private RSESelectRemoteFolderForm form;
	private Object obj;
	/**
	 * Name of the last file picked. It starts empty, which keeps the page incomplete until a file
	 * is chosen.
	 */
	String fileName="";
	protected SystemMessageLine fMessageLine;
	


	/**
	 * Constructor
	 */
	public MfsSelectFormatLocationPage(String pageName)
	{
		super(pageName);
	}

	/**
	 * Constructor
	 */
	public MfsSelectFormatLocationPage(String pageName, String title,
			ImageDescriptor titleImage)
	{
		super(pageName, title, titleImage);
	}

	/**
	 * Creates a control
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
		// The tree is built by the form; it must exist before the casts to SystemView below.
		form = new RSESelectRemoteFolderForm(null,this,true,true,true,false,false);		
				
		form.createContents(getShell(), group);

		RSEViewLabelAndContentProvider labelAndContentProvider = new RSEViewLabelAndContentProvider(true);
		
		labelAndContentProvider.setViewer((SystemView)form.getSystemTree());
		((SystemView)form.getSystemTree()).setLabelAndContentProvider(labelAndContentProvider);		
		
		((SystemView)form.getSystemTree()).getTree().setMenu(null);

		// Routes tree selections to selectionChanged.
		form.addSelectionChangedListener(this);
		form.setShowLocationPrompt(false);
		
		ISelection sel=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection();
		if(sel!=null && sel instanceof IStructuredSelection)
		{
			Object isel=((IStructuredSelection)sel).getFirstElement();
			if(isel!=null && form.getSystemTree()!=null)
				form.getSystemTree().select(isel,true);	
		}
		// The form's initial focus control gets keyboard focus and the page's help context.
		Control ctrl=form.getInitialFocusControl();
		
		ctrl.forceFocus();
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(ctrl, "com.ibm.etools.mfseditor.ui.mfs_select_existing");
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
		System.out.println("selection...");
	}
	
	/**
	 * obj is read from the form's selection, not from the event, and the cast relies on both being
	 * the same element. Only file selections update fileName. Any other selection clears obj but
	 * leaves the name, so validatePage fails on the selection type instead.
	 */
	public void selectionChanged(SelectionChangedEvent e) {
		StructuredSelection sel = (StructuredSelection)e.getSelection();
		if (e.getSource() instanceof SystemView)
		{
			if(sel.getFirstElement() instanceof MVSFileResource)
			{
				
					obj = form.getSelectedObject();

					MVSFileResource res=(MVSFileResource)obj;
					fileName=res.getName();
						
				setFileName(res.getName());
				setPageComplete(isPageComplete());
				
			}
			else if(sel.getFirstElement() instanceof File )
			{
				
				obj= form.getSelectedObject();
				File file = (File)obj;
				file.getFileExtension();
				String fileName = file.getName();

				setFileName(fileName);
				setPageComplete(isPageComplete());
				
			}
			else
			{
				obj = null;
				setPageComplete(isPageComplete());
			}
		}
	}
	/**
	 * True only when the page validates and a next page is set.
	 */
	public boolean canFlipToNextPage(){
		boolean isDone = isPageComplete();
		if(isDone){
			if (getNextPage()!=null)
				return true;
			else
				return false;			
		}else
			return false;
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
	 */
	public boolean isPageComplete()
	{
	
		// Validates the stored name, so each completion query also refreshes the error message.
		return validatePage(fileName); 
	}
	
	

	/**
	 * Gets the name of the selected file
	 */
	public String getFileName()
	{
		
		return fileName;
	}
	
	/**
	 * Sets the name of the selected file
	 */
	public void setFileName(String name)
	{
		fileName=name;
		
	}
	public Object getSelectedObject()
	{
		// Once the form exists its live selection wins; before createControl obj is returned.
		if(form!=null)
			return form.getSelectedObject();
		else
			return obj;
	}
	public boolean isRemoteObject()
	{
		if(getSelectedObject() instanceof LZOSPartitionedDataSet || getSelectedObject() instanceof MVSFileResource)
			return true;
		else
			return false;
	}
	public void verifyText(VerifyEvent e)
	{

	}

	/**
	 * With no form selection the name is cleared. A project, data set or MVS selection revalidates
	 * the current name. Any other selection changes nothing.
	 */
	protected void initFileName()
	{
		if (form.getSelectedObject() != null)
		{
			Object o = null;
			Object selObj = form.getSelectedObject();
			if(selObj instanceof Project )
			{
				o = ((Project)selObj).getFullPath();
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

				String fileName = getFileName();
				
				setPageComplete(validatePage(fileName));

			}
		}
		else  {
			setFileName("");
		}
		
	}

	/**
	 * Validates the page
	 */
	protected boolean validatePage(String fileName)
	{
	
		boolean isValid = false;



			// An empty name fails without touching the error message, so any earlier message
			// stays.
			if(fileName == null || fileName.equals("")){
				
				return false;
			}

			
			if (form.getSelectedObject() != null){
			
				Object selObj = form.getSelectedObject();
			
			
				if (selObj instanceof MVSFileResource || selObj instanceof File){ 
						// A workspace file needs extension mfs in any case, e.g. "a.MFS" or
						// "a.mfs".
						if(selObj instanceof File && "mfs".equalsIgnoreCase(((File)selObj).getFileExtension()) ) 
							isValid = true;
						else{
							// A remote entry must be a file whose name contains "mfs" or "MFS".
							// For example, "PAY.MFS" passes, but "pay.Mfs" fails.
							if(selObj instanceof MVSFileResource 
									&& ((MVSFileResource)selObj).isFile()
									&& (((MVSFileResource)selObj).getNameWithExt()!="" && ((MVSFileResource)selObj).getNameWithExt().indexOf("mfs") != -1 || ((MVSFileResource)selObj).getNameWithExt().indexOf("MFS") != -1 ))
							{
								isValid = true;
							}
						}
				}else{		
					isValid = false;
				}
			}else {
				isValid = false;
			}

					
			// Every failed check after the empty-name test shows the same invalid-format message.
			if (!isValid)
			{
				setErrorMessage(bundle.getString("MFS_Message_Wizard_Invalid_Format"));
			}
			else
			{
				setErrorMessage(null);
			}
			return isValid;
			
		
	}
}
