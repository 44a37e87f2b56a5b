package com.ibm.etools.msg.generator.wizards.pages.xsd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage;
import com.ibm.etools.msg.generator.wizards.general.XGenSchemaWizard;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.model.WorkbenchContentProvider;

public class XGenSchemaWizardPage extends GeneratorViewerWizardPage
{

	IContainer fDestContainer;

	private Button fCreateFolderButton;

	WorkbenchContentProvider fWorkbenchContentProvider;

	/**
	 * Constructor for XGenSchemaWizardPage.
	 * 
	 * @param pageName wizard page name
	 * @param selection current selection
	 */
	public XGenSchemaWizardPage(String pageName, IStructuredSelection selection)
	{
		super(pageName, selection);
	}

	public String getContextID()
	{
		return "com.ibm.etools.msg.generator.wizards.XGenSchemaWizard"; //$NON-NLS-1$
	}

	public void createControl(Composite parent)
	{
		super.createControl(parent);
		GridLayout gridLayout = new GridLayout();
		fComposite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		fComposite.setLayoutData(gridData);

		//create the tree viewer for choosing the destination folder of the
		//generated schema.
		fWorkbenchContentProvider = new WorkbenchContentProvider();
		this.createTreeViewer(fComposite, fWorkbenchContentProvider, new MessageSetLabelProvider());
		
		this.createNewFolderButton(fComposite);
		
		setControl(fComposite);
		// The page starts incomplete until a destination container is chosen.
		setPageComplete(false);
	}

	@Override
	protected ISelectionChangedListener getSelectionChangedListener()
	{
		ISelectionChangedListener listener = new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				Object sel = WorkbenchUtil.getSelection(fViewer.getSelection());
				if(sel != null)
				{
					IResource res = (IResource) sel;
					// Selecting a file leaves fDestContainer at the previously chosen container.
					if(res instanceof IContainer)
					{
						fDestContainer = (IContainer) res;
					}
					fCreateFolderButton.setEnabled(fDestContainer != null);
					setPageComplete(validatePage());
				}
			}
		};
		return listener;
	}

	private void createNewFolderButton(Composite composite)
	{
		String btnLabel = MSGGenWizardsPlugin.getMSGString("WizardPage.Create.Folder.Button.Label"); //$NON-NLS-1$
		fCreateFolderButton = this.getWidgetFactory().createPushButton(composite, btnLabel);
		fCreateFolderButton.setEnabled(false); //disabled by default

		final IInputValidator validator = new IInputValidator()
		{
			/**
			 * Validates the folder name input
			 * @param newName new folder name
			 * @return the error message (if any), or null if valid
			 */
			public String isValid(String newName)
			{
				String errorMsg = null;
				IFolder folder = null;

				//quit if is the new name is null or null-length
				if(newName == null || newName.equals("")) return null; //$NON-NLS-1$

				if(fDestContainer != null)
				{
					folder = fDestContainer.getFolder(new Path(newName));
				}

				//check for invalid characters
				if(newName.indexOf('/') != -1 || newName.indexOf('\\') != -1)
				{
					errorMsg = new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WizardPage.Create.New.Folder.Error.Msg2")).format(new String[]{newName}); //$NON-NLS-1$
				}

				//check to see if a folder of a similar name exists
				else if(folder.exists())
				{
					errorMsg = new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WizardPage.Create.New.Folder.Error.Msg1")).format(new String[]{newName}); //$NON-NLS-1$
				}
				return errorMsg;
			}

		};

		fCreateFolderButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				if(fDestContainer != null)
				{
					String inputTitle = MSGGenWizardsPlugin.getMSGString("WizardPage.Create.Folder.Dialog.Title"); //$NON-NLS-1$ 
					String inputMsg = MSGGenWizardsPlugin.getMSGString("WizardPage.Create.Folder.Dialog.Message"); //$NON-NLS-1$
					InputDialog folderDialog = new InputDialog(WorkbenchUtil.getActiveWorkbenchShell(), inputTitle, inputMsg, null, validator);
					int returnCode = folderDialog.open();

					//create a folder if the user has chosen to do so
					if(returnCode == Window.OK)
					{
						String folderName = folderDialog.getValue();
						IFolder newFolder = null;

						//create a new folder handle
						if(fDestContainer != null)
						{
							newFolder = fDestContainer.getFolder(new Path(folderName));
						}

						//keep the tree content up to date with workspace changes
						IResourceChangeListener listener = new IResourceChangeListener()
						{
							public void resourceChanged(IResourceChangeEvent event)
							{
								fWorkbenchContentProvider.resourceChanged(event);
							}
						};

						// This listener lets the viewer's content provider see the new folder, so
						// selecting it below can succeed. It is added each time a folder is
						// created and is never removed here.
						WorkbenchUtil.getWorkspace().addResourceChangeListener(listener);

						try
						{
							// If creation fails, the exception is swallowed and the destination
							// and selection stay as they were.
							newFolder.create(true, true, null);
							fViewer.setSelection(new StructuredSelection(
								newFolder), true);
							
							//downstream operations rely on this variable being set 
							//correctly
							fDestContainer = newFolder;
							setPageComplete(validatePage());
						}
						catch(CoreException e2)
						{
							//no-op
						}
					}
				}
			}
		}
		);

		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		fCreateFolderButton.setLayoutData(gridData);
	}

	@Override
	protected ViewerFilter getFilter()
	{
		ViewerFilter filter = new ViewerFilter()
		{
			/**
			 * @see ViewerFilter#select(Viewer, Object, Object)
			 */
			public boolean select(Viewer th, Object parent, Object element)
			{

				if(element instanceof IWorkspaceRoot)
				{
					return true;
				}
				else if(element instanceof IProject)
				{
					IProject proj = (IProject) element;

					//show the project only if it contains the message set
					//selected in the wizard
					if(MSGMessageSetUtils.hasMessageSetFolder(proj))
					{
						List fList = MSGMessageSetUtils.getAllMessageSets(proj);
						XGenSchemaWizard wizard = (XGenSchemaWizard) getWizard();
						for(int i = 0; i < fList.size(); i++)
						{
							if(((IFolder) fList.get(i)).equals(wizard.getSelectedMessageSetFolder()))
							{
								return true;
							}
						}
					}
				}
				else if(element instanceof IFolder)
				{
					return true;
				}

				//hide all other items
				return false;
			}
		};

		return filter;
	}

	public boolean validatePage()
	{
		boolean isValid = false;
		setMessage(null);

		//invalid if no folder is currently chosen
		if(fDestContainer != null)
		{
			isValid = true;
			IResource[] resources = null;

			//Check to see if the destination container already has resources in
			//it. If it does, enable the Finish button but display a message
			//stating the existence of resources in the chosen folder.
			//
			try
			{
				resources = fDestContainer.members();
			}
			catch(CoreException e)
			{
				//no-op
			}

			// A non-empty destination still keeps the page valid. It only adds a warning. If
			// reading members fails, no warning is shown.
			if(resources != null && resources.length > 0)
			{
				setMessage(MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.Contents.Exist.Msg"), WizardPage.WARNING); //$NON-NLS-1$
			}
		}
		return isValid;
	}

	public IContainer getDestinationContainer()
	{
		return fDestContainer;
	}

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		// Refreshing on each show reapplies the filter, which depends on the message set chosen on
		// the previous page.
		fViewer.refresh();
	}

}
