package com.ibm.etools.msg.generator.wizards.pages.xsd;

import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Page for XSD options. This page allows the user to select the message
 * definition file, the wire format and the strict/lax option for the
 * generated XSD.
 * 
 *  
 */
public class XGenSchemaSelectMSDWizardPage extends GeneratorViewerWizardPage
{
	//logical model field(s)

	private Combo fXWFComboBox;
	private Button fStrictGen;
	private IFile fSelectedFile;
	private IFolder fMessageSetFolder;
	private String fWireFormat;
	private boolean fGenLax;
	private MSGMessageSetHelper fMsetHelper;

	/**
	 * Constructor for XGenSchemaSelectMSDWizardPage.
	 * 
	 * @param pageName wizard page name
	 * @param selection current selection
	 */
	public XGenSchemaSelectMSDWizardPage(String pageName, IStructuredSelection selection)
	{
		super(pageName, selection);
	}

	/**
	 * @see com.ibm.etools.msg.generator.wizards.general.GeneratorWizardPage#getContextID()
	 */
	@Override
	public String getContextID()
	{
		
		// The first and second wizard pages return the same context ID, so both pages share one
		// help context.
		return "com.ibm.etools.msg.generator.wizards.XGenSchemaWizard"; //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent)
	{
		super.createControl(parent);

		// label
		String label = MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.MsgDefinition.Files.Label"); //$NON-NLS-1$
		getWidgetFactory().createLabel(fComposite, label);

		// list of message definition files in workbench
		this.createTreeViewer(
			fComposite,
			new MessageSetContentProvider(true, false),
			new MessageSetLabelProvider());

		// label
		label = MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.XWF.Label"); //$NON-NLS-1$
		getWidgetFactory().createLabel(fComposite, label);

		// combo box of available wire formats
		fXWFComboBox = getWidgetFactory().createCombo(fComposite, SWT.NONE);
		// The page itself listens for combo selections. Choosing a wire format is only read back
		// into fWireFormat when validatePage runs.
		fXWFComboBox.addSelectionListener(this);
		// The combo stays disabled until a message definition file is chosen and its message set
		// has at least one XML wire format.
		fXWFComboBox.setEnabled(false);

		// checkbox for strict/lax option
		label = MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.StrictGen.Checkbox.Label"); //$NON-NLS-1$
		fStrictGen = getWidgetFactory().createCheckButton(fComposite, label);
		fStrictGen.addSelectionListener(this);
		// Strict is the default, so getGenLax starts false unless the user clears the box.
		fStrictGen.setSelection(true);

		// set selected message set(s)
		//
		this.setWorkbenchFile();

		setControl(fComposite);
		setPageComplete(validatePage());
	}

	/**
	 * Get the viewer filter to be used for this tree viewer
	 * 
	 * @return viewer filter to be used
	 */
	@Override
	protected ViewerFilter getFilter()
	{
		List excludeFiles = new ArrayList();
		// A file with this exact name is hidden even when its extension matches the message
		// collection extension.
		excludeFiles.add(MessageNamespace.WMQI21_MXSD);
		ViewerFilter filter = new ResourceFilter(this, getFilterExtensions(), excludeFiles);
		return filter;
	}

	/**
	 * Get listener for changes in selection
	 */
	@Override
	protected ISelectionChangedListener getSelectionChangedListener()
	{
		ISelectionChangedListener listener = new ISelectionChangedListener()
		{

			public void selectionChanged(SelectionChangedEvent event)
			{
				Object sel = WorkbenchUtil.getSelection(fViewer.getSelection());

				// The previous error is cleared on every selection change, including an empty one.
				setErrorMessage(null);

				if(sel != null)
				{
					IResource res = (IResource) sel;
					if(res instanceof IFile)
					{
						fSelectedFile = (IFile) res;
						// The page is revalidated only when a file is selected. Selecting a
						// project or folder clears the file but leaves the page complete state and
						// fMessageSetFolder unchanged.
						if(initXWFComboBox(fComposite))
						{
							setPageComplete(validatePage());
						}
					}
					else
					{
						fSelectedFile = null;
						fXWFComboBox.removeAll();
						fXWFComboBox.setEnabled(false);
					}
				}
			}
		};
		return listener;
	}

	/**
	 * Fills the wire format combo box with the XML wire formats of the
	 * message set that contains the selected file.
	 * 
	 * @param comp
	 * @return true if a file is selected
	 */
	private boolean initXWFComboBox(Composite comp)
	{
		if(fSelectedFile != null)
		{
			// The combo is emptied first, so a later selection never keeps wire formats from an
			// earlier message set.
			fXWFComboBox.removeAll();

			// get the message set folder that represents the selected
			// message set resource
			//
			fMessageSetFolder = MSGMessageSetUtils.getMessageSetFolder(fSelectedFile);

			fMsetHelper = new MSGMessageSetHelper(fSelectedFile);
			
			List msetRep = fMsetHelper.getMRXMLMessageSetRep();

			if(!msetRep.isEmpty())
			{
				ArrayList wfList = new ArrayList();
				// The blank first entry means "no wire format". validatePage treats index 0 and no
				// selection (-1) alike, so fWireFormat becomes null. For example, with reps "XML1"
				// and "XML2" the items are "", "XML1", "XML2".
				wfList.add(""); //$NON-NLS-1$ // dummy value for combo box
				for(int i = 0; i < msetRep.size(); i++)
				{
					MRMessageSetRep mSet = (MRMessageSetRep) msetRep.get(i);
					wfList.add(mSet.getName());
				}

				String[] items = new String[wfList.size()];
				for(int i = 0; i < items.length; i++)
				{
					items[i] = (String) wfList.get(i);
				}

				fXWFComboBox.setItems(items);
				fXWFComboBox.setEnabled(true);
			}
			else
			{
				fXWFComboBox.setEnabled(false);
			}
			// This returns true even when the message set has no XML wire formats. The return
			// value reports only that a file was selected.
			return true;
		}
		return false;
	}

	/**
	 * @see com.ibm.etools.msg.generator.wizards.general.GeneratorWizardPage#validatePage()
	 */
	@Override
	public boolean validatePage()
	{
		boolean isValid = false;

		setErrorMessage(null);

		// get the selected strict/lax option
		fGenLax = !fStrictGen.getSelection();
		
		// With no message set folder yet, the page stays incomplete and shows no error.
		if (fMessageSetFolder != null)
		{
			if (!MSGMessageSetUtils.isMessageSetValid(fMessageSetFolder))
			{
				setErrorMessage(MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.Invalid.Mset.Msg")); //$NON-NLS-1$
			} 
			else {
				isValid = true;
			}
		}
		
		//get the selected wire format option
		if (fXWFComboBox.getSelectionIndex() > 0)
		{
			fWireFormat = fXWFComboBox.getItem(fXWFComboBox.getSelectionIndex());
		}   
		else {
			fWireFormat = null;
		}
		
		return isValid;

	}

	/**
	 * @see com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage#getFilterExtensions()
	 */
	@Override
	protected List getFilterExtensions()
	{
		List list = new ArrayList();
		list.add(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
		return list;

	}

	/**
	 * @return Returns the selectedFile.
	 */
	public IFile getSelectedFile()
	{
		return fSelectedFile;
	}

	/**
	 * @return Returns the messageSetFolder.
	 */
	public IFolder getSelectedMessageSetFolder()
	{
		return fMessageSetFolder;
	}

	/**
	 * @return The selected Wire Format, null if none selected 
	 * (or Wire Format combo was disabled)
	 */
	public String getSelectedWireFormat()
	{
		return fWireFormat;
	}
	
	public boolean canFlipToNextPage()
	{
		// Moving to the next page revalidates, which also refreshes fWireFormat and fGenLax from
		// the widgets.
		return validatePage();
	}

	public boolean getGenLax()
	{
		return fGenLax;
	}

	/**
	 * This preselects the workbench selection. Only a file with the message collection extension
	 * also sets fSelectedFile and fills the combo. A project or folder is only highlighted in the
	 * tree.
	 */
	private void setWorkbenchFile()
	{
		if(fSelection != null)
		{
			Object selected = fSelection.getFirstElement();
			if(selected == null)
				return;

			if(selected instanceof IFile)
			{
				IFile file = (IFile) selected;
				// The extension is checked for null because files without an extension return
				// null.
				if(file.getFileExtension() != null && file.getFileExtension().equals(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()))
				{
					StructuredSelection structSel = new StructuredSelection(file);
					fViewer.setSelection(structSel, true);
					fSelectedFile = file;
					this.initXWFComboBox(fComposite);
				}
			}
			else if(selected instanceof IProject)
			{
				IProject proj = (IProject) selected;
				if(MSGMessageSetUtils.isMessageSetProject(proj))
				{
					StructuredSelection structSel = new StructuredSelection(proj);
					fViewer.setSelection(structSel, true);
				}
			}
			else if(selected instanceof IFolder)
			{
				IFolder folder = (IFolder) selected;
				if(MSGMessageSetUtils.isMessageSetFolder(folder))
				{
					StructuredSelection structSel = new StructuredSelection(folder);
					fViewer.setSelection(structSel, true);
				}
			}
		}
	}
}
