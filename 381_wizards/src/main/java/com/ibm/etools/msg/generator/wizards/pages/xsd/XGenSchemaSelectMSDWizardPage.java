/*
 * Wizard page where the user picks a message definition file for schema generation, optionally an
 * XML wire format from that file's message set, and strict or lax generation. createControl builds
 * a filtered file tree, a wire-format combo and a strict checkbox, then preselects from the
 * launching selection through setWorkbenchFile. Choosing a file node in the tree stores it in
 * fSelectedFile and calls initXWFComboBox, which refills the combo and records the owning message
 * set folder. validatePage derives what the wizard reads through the getters: page completeness,
 * fWireFormat and fGenLax.
 */
package com.ibm.etools.msg.generator.wizards.pages.xsd;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.IFilterConstants;
import com.ibm.etools.mft.navigator.resource.dialogs.FileContentProvider;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.ElementAndAttributeCollection;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.GroupCollection;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractCollection;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.element.MSGNamedElement;
import com.ibm.etools.mft.navigator.resource.element.MXSDFile;
import com.ibm.etools.mft.navigator.resource.element.MessageCollection;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.TypeCollection;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorMessageSetExtensions;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class XGenSchemaSelectMSDWizardPage
  extends GeneratorViewerWizardPage
{
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$
  
  /**
   * Holds a blank first entry followed by the XML wire format names of the selected file's message
   * set; it is disabled when there are none.
   */
  private Combo fXWFComboBox;
  private Button fStrictGen;
  /**
   * The chosen message definition file; set by the selection listener and setWorkbenchFile, and
   * cleared when the tree selection is not a file node.
   */
  private IFile fSelectedFile;
  /**
   * Message set folder of the selected file, set only by initXWFComboBox; validatePage treats null
   * as an incomplete page.
   */
  private IFolder fMessageSetFolder;
  /**
   * Name of the chosen wire format, or null when the blank entry or nothing is selected;
   * recomputed on each validatePage call.
   */
  private String fWireFormat;
  /**
   * Inverse of the strict checkbox, recomputed on each validatePage call.
   */
  private boolean fGenLax;
  
  private MSGMessageSetHelper fMsetHelper;	
  
  /**
   * Package-visible so the following output page can read this toggle's checkbox and mirror its
   * state.
   */
  WorkingSetFilterToggleControl fWSFilter = null;

  public XGenSchemaSelectMSDWizardPage(String pageName, IStructuredSelection selection)
  {
    super(pageName, selection);
  } // Constructor

  /*
   * (non-Javadoc) 
   * @see com.ibm.etools.msg.generator.fwksupport.FWKWizardPage#getContextID()
   */
  public String getContextID()
  {
    return "com.ibm.etools.msg.generator.wizards.XGenSchemaWizard"; //$NON-NLS-1$
  } // getContextID

  public void createControl(Composite parent)
  {
    super.createControl(parent);
    
    String definitionFilesLabel = NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_MSG_DEFINITION_FILES_LABEL,
                                          null);
    getWidgetFactory().createLabel(fComposite,
                                   definitionFilesLabel);
    
    createTreeViewer(fComposite, 
                     new FileContentProvider(),
                     new TreeLabelProvider()
                       {
							// Every element reports severity 0 here, so this label provider is
							// given no severity to show.
							protected int getSeverity(Object element)
							{
								return 0;
							}    
                       });
		
    String xwfLabel = NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_XWF_LABEL,
                               null);
    getWidgetFactory().createLabel(fComposite,
                                   xwfLabel);

    fXWFComboBox = getWidgetFactory().createCombo(fComposite, 
                                                  SWT.NONE);
    fXWFComboBox.addSelectionListener(this);
    // Stays disabled until a selected file's message set has at least one XML wire format.
    fXWFComboBox.setEnabled(false);

    String strictGenLabel = NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_STRICT_GEN_CHECKBOX_LABEL,
                                     null);
    fStrictGen = getWidgetFactory().createCheckButton(fComposite,
                                                      strictGenLabel); 
    // validatePage reads this checkbox to set fGenLax, so checked means strict generation and
    // unchecked means lax.
    fStrictGen.addSelectionListener(this);
    fStrictGen.setSelection(true); // default is strict generation
    
    // Add working set filtering toggle
    fWSFilter = new WorkingSetFilterToggleControl();
    fWSFilter.addToggleListener(new WorkingSetFilterToggleListener()
    {
      public void workingSetFilterEnabled()
      {
        ((FileContentProvider)fViewer.getContentProvider()).setSupressWorkingSetFiltering(false);
        fViewer.refresh();
        fViewer.getControl().forceFocus();
      }
       
      public void workingSetFilterDisabled()
      {
        // The selection is saved before the refresh and restored after it, so the file already
        // chosen stays selected once the tree shows the whole workspace.
        ISelection selectedResourceInAll = fViewer.getSelection();
        ((FileContentProvider)fViewer.getContentProvider()).setSupressWorkingSetFiltering(true);
        fViewer.refresh();
        fViewer.setSelection(selectedResourceInAll);
      }
    });
    // create may return null, in which case no layout data is set.
    Composite wsFilterComposite = fWSFilter.create(fComposite);
    if (wsFilterComposite != null) {
      wsFilterComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    } // if
    
    // Preselection runs after every widget exists, because it can fill the combo, and before
    // validatePage so the first completeness state reflects it.
    setWorkbenchFile();
    setControl(fComposite);
    setPageComplete(validatePage());
  } // createControl
  
 
	/**
	 * Shows message definition files, excluding files with the WMQI 2.1 mxsd suffix.
	 */
	protected ViewerFilter getFilter() 
	{	
	 	// The leading asterisk makes this a filename suffix match, so a file ending with that
	 	// suffix is hidden even when its extension is accepted.
	 	ArrayList excludeSfiles = new ArrayList();	
	 	excludeSfiles.add("*" + MessageNamespace.WMQI21_MXSD); //$NON-NLS-1$
	 	
		// Patterns in both lists take three forms: "*abc" matches names ending in abc, "abc*"
		// matches names starting with abc, and anything else must equal the file extension without
		// its dot. Non-file nodes are instead tested for the IFilterConstants values the lists
		// contain.
		final class ResourceFilter extends ViewerFilter
		{
			private Collection extensions;
			private Collection excludeFiles;	
					
			public ResourceFilter(Collection extensions, Collection excludeFiles)
			{
				this.extensions = extensions;
				this.excludeFiles = excludeFiles;
			}
			
			public boolean select(Viewer viewer, Object parentElement, Object element) 
			{	
				// With neither list present every element is shown.
				if (extensions == null && excludeFiles == null)
				{
					return true;
				}
				
				// The adapted resource decides the first branch, so any node that adapts to a file
				// is judged by its name rather than by its node type.
				IResource resource = NavigatorUtils.getAdaptedResource(element);
				boolean showFile = false;
								
				if (resource instanceof IFile)
				{
					IFile file = (IFile) resource;
					String filename = file.getName();
					String extension = file.getFileExtension();
					int msgExtensionLength;
					
					// Selects only files matching one of the valid extensions
					if (this.extensions != null)
					{	
						// The loop stops at the first matching pattern. Example: for report.xyz
						// and pattern "*.xyz", the suffix ".xyz" matches and the file is shown.
						for (Iterator extIterator = extensions.iterator(); extIterator.hasNext() && !showFile; ) 
						{
							String ext = (String) extIterator.next();

							if (ext.startsWith("*")) //$NON-NLS-1$
							{
								if (filename.endsWith(ext.substring(1)))
								{ 
									showFile = true;	
								}
							}	
							else if (ext.endsWith("*")) //$NON-NLS-1$
							{
								// Example: pattern "msg*" has length 4, so the prefix tested is
								// "msg".
								msgExtensionLength = ext.length() - 1;
								if ((filename.startsWith(ext.substring(0, msgExtensionLength))))
								{
									showFile = true;
								}
							}	
							else if (extension != null) 
							{					
								if (extension.equals(ext))
								{	
									showFile = true;
								}
							}
						}	   // for loop
					} // if  
					else
					{
						// A null include list accepts every file before the exclusion pass.
						showFile = true;
					}	  // else   
					
					// Excludes files matching the exclude patterns
					if (this.excludeFiles != null)
					{
						// Exclusion runs only on files still shown and stops at the first hit, so
						// an exclusion always overrides an inclusion.
						for (Iterator extIterator = excludeFiles.iterator(); extIterator.hasNext() && showFile; ) 
						{
							String ext = (String) extIterator.next();

							if (ext.startsWith("*")) //$NON-NLS-1$
							{
								if (filename.endsWith(ext.substring(1)))
								{
									showFile = false;	
								}		
							}	
							else if (ext.endsWith("*")) //$NON-NLS-1$
							{
								msgExtensionLength = ext.length() - 1;
								if ((filename.startsWith(ext.substring(0, msgExtensionLength))))
								{
									showFile = false;
								}
							}	
							else 
							{					
								if (extension.equals(ext))
								{	
									showFile = false;
								}
							} 
						}       // for (filtered extensions)	
					}  	 	
				}        // if resource is a file
				else if (element instanceof IProject)
				{
					// A project is shown when it is a message set project or carries the flow
					// nature; an exception from hasNature leaves showFile at its initial false.
					if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetProject((IProject) element))
					{ 
						showFile = true;
					}
					else
					{
						try
						{				
							if (((IProject)element).hasNature("com.ibm.etools.mft.flow.messageflownature"))
							{	
								showFile = true;
							} // if
							else
							{
								showFile = false;
							} // else				
						} // try
						catch (Exception e)
						{
						}  
					} // else
				}	  // else if "element"
				else if (element instanceof ESQLModule)
				{
					// Each collection node type follows the same rule: shown when there is no
					// include list or the list holds its filter constant, then hidden when the
					// exclude list holds it. With the lists this page builds, the node is shown
					// only if the configured collection extension equals that constant.
					if (extensions != null)
					{
						if (extensions.contains(IFilterConstants.ESQL_MODULE_FILTER))
						{
							showFile = true;
						}
					} // if
					else
					{
						showFile = true; 
					}

					//excluding filter part
					if (excludeFiles != null)
					{
					    if (excludeFiles.contains(IFilterConstants.ESQL_MODULE_FILTER))
						{
							showFile = false;
						} // if
					}// if									
				} // else if			
				else if (element instanceof MessageCollection)
				{
					if (extensions != null)
					{
						if (extensions.contains(IFilterConstants.MESSAGE_FILTER))
						{
							showFile = true;
						}
					} // if
					else
					{
						showFile = true; 
					}

					//excluding filter part
					if (excludeFiles != null)
					{
					    if (excludeFiles.contains(IFilterConstants.MESSAGE_FILTER))
						{
							showFile = false;
						} // if
					}// if
				} // else if
				else if (element instanceof TypeCollection)
				{
					if (extensions != null)
					{
						if (extensions.contains(IFilterConstants.TYPE_FILTER))
						{
							showFile = true;
						}
					} // if
					else
					{
						showFile = true; 
					}

					//excluding filter part
					if (excludeFiles != null)
					{
					    if (excludeFiles.contains(IFilterConstants.TYPE_FILTER))
						{
							showFile = false;
						} // if
					}// if
				} // else if
				else if (element instanceof GroupCollection)
				{
					if (extensions != null)
					{
						if (extensions.contains(IFilterConstants.GROUP_FILTER))
						{
							showFile = true;
						}
					} // if
					else
					{
						showFile = true; 
					}

					//excluding filter part
					if (excludeFiles != null)
					{
					    if (excludeFiles.contains(IFilterConstants.GROUP_FILTER))
						{
							showFile = false;
						} // if
					}// if
				} // else if
				else if (element instanceof ElementAndAttributeCollection)
				{
					if (extensions != null)
					{
						if (extensions.contains(IFilterConstants.ELEMENT_AND_ATTRIBUTE_FILTER))
						{
							showFile = true;
						}
					} 
					else
					{
						showFile = true;   // no filter is applied when extensions == null
					} 
					
					// excluding filter
					if (excludeFiles != null)
					{
					    if (excludeFiles.contains(IFilterConstants.ELEMENT_AND_ATTRIBUTE_FILTER))
						{
							showFile = false;
						} // if
					}// if
				} // else if				
				else if (element instanceof FlowNamespace)
				{
					// Flow namespaces are shown at once when they are the default one or have
					// children; otherwise the folder scan below decides.
					if (element instanceof DefaultFlowNamespace) // default flow namespace is always shown
					{
						showFile = true;
						return showFile;	
					}
					if (((FlowNamespace)element).getChildren().length > 0)
					{
						showFile = true;				
						return showFile;
					}
					
					// look for a sub folder that is a valid schema
					boolean hasValidSchema = false;
					try {
						// The cast expects the adapted resource to be a folder; if it is not, or
						// members fails, the catch shows the namespace.
						IFolder flowNamespaceFolder = (IFolder)resource;
						IResource[] children = flowNamespaceFolder.members();
						for (int i = 0; i < children.length; i++) {
							if (children[i].getType() == IResource.FOLDER && NavigatorFlowUtils.isValidSchema((IFolder)children[i])) {
								hasValidSchema = true;
								break;
							} // if
						} // for
					} catch (Exception e) {
						showFile = true;
						return showFile;
					}
					
					// Only an empty namespace that holds a valid schema subfolder reaches the
					// filter constants below; one without such a subfolder is shown.
					if (!hasValidSchema) {
						showFile = true;
						return showFile;	
					} // if
						
					// filter for empty broker namespaces
					if (extensions != null)
					{	
						if (extensions.contains(IFilterConstants.EMPTY_BROKER_NAMESPACES_FILTER))
						{
							showFile = true;
						}
					} // if
					else
					{
						showFile = true;  // no filter is applied when extensions == null
					} 
	
					if (excludeFiles != null)
					{
					    if (excludeFiles.contains(IFilterConstants.EMPTY_BROKER_NAMESPACES_FILTER))
						{
							showFile = false;
						} // if
					}// if
				} // else if
				else if (element instanceof MessageNamespace)
				{
					// Same steps as for flow namespaces, except that any subfolder counts, valid
					// schema or not.
					if (element instanceof DefaultMessageNamespace) // default message namespace is always shown
					{
						showFile = true;
						return showFile;	
					}
					if (((MessageNamespace)element).getChildren().length > 0)
					{
						showFile = true;				
						return showFile;
					}
					
					// look for any sub folder
					boolean hasValidSchema = false;
					try {
						IFolder messageNamespaceFolder = (IFolder)resource;
						IResource[] children = messageNamespaceFolder.members();
						for (int i = 0; i < children.length; i++) {
							if (children[i].getType() == IResource.FOLDER) {
								hasValidSchema = true;
								break;
							} // if
						} // for
					} catch (Exception e) {
						showFile = true;
						return showFile;
					}
					
					if (!hasValidSchema) {
						showFile = true;
						return showFile;	
					}
					
					// filter for empty message namespaces
					if (extensions != null)
					{	
						if (extensions.contains(IFilterConstants.EMPTY_MESSAGE_NAMESPACES_FILTER))
						{
							showFile = true;
						}
					} // if
					else
					{
						showFile = true;  // no filter is applied when extensions == null
					} 
	
					if (excludeFiles != null)
					{
					    if (excludeFiles.contains(IFilterConstants.EMPTY_MESSAGE_NAMESPACES_FILTER))
						{
							showFile = false;
						} // if
					}// if
				} // else if				
				else 
				{
					// any other element is shown
					showFile = true;		
				}

				return showFile;
			} // select
			
			public String[] getPatterns()
			{
			   return (String[])extensions.toArray(new String[0]);	   		   		
			} // public String[] getPatterns()	
			
		} // private class ResourceFilter extends ViewerFilter

		// The include list comes from getFilterExtensions, which subclasses may override while the
		// suffix exclusion stays.
		return new ResourceFilter(getFilterExtensions(), excludeSfiles);

	} // public ViewerFilter getFilter()

  
  /*
   * (non-Javadoc) 
   * @see com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage#getSelectionChangedListener()
   */
  protected ISelectionChangedListener getSelectionChangedListener()
  {
    return new ISelectionChangedListener()
      {
        public void selectionChanged(SelectionChangedEvent event)
        {
          // A null element leaves the fields and the combo untouched; only the error message is
          // cleared.
          Object selectedElement = WorkbenchUtil.getSelection(fViewer.getSelection());
          setErrorMessage(null); 
          if (selectedElement != null)
          {
            if (selectedElement instanceof MXSDFile)
            { 
              MXSDFile mbmf = (MXSDFile)selectedElement;
              IFile selectedCandidateFile = mbmf.getFile();
              // instanceof also fails for null, so a file node without a backing file takes the
              // else branch and clears the state.
              if (selectedCandidateFile instanceof IFile)
              {
                fSelectedFile = (IFile)selectedCandidateFile;
                // initXWFComboBox returns true whenever fSelectedFile is set, as it is here, so
                // the page is revalidated each time.
                if (initXWFComboBox(fComposite))           
                {
                  setPageComplete(validatePage()); 
                } // if
              } // if
              else
              {
                fSelectedFile = null;
                fXWFComboBox.removeAll();            // clear previous entries
                fXWFComboBox.setEnabled(false);
                setPageComplete(validatePage()); 
              } // else
            } // if
            else
            {
              // Any other node, such as a project or collection, clears the file and empties the
              // combo, and validatePage then reports the page incomplete because the selection is
              // not a file node.
              fSelectedFile = null;
              fXWFComboBox.removeAll();            // clear previous entries
              fXWFComboBox.setEnabled(false);
              setPageComplete(validatePage()); 
            } // else
          } // if
        } // selectionChanged method
      }; // new ISelectionChangedListener
  } // getSelectionChangedListener  
  
  /**
   * Refills the combo from the selected file's message set and records that set's folder; returns
   * false only when no file is selected, leaving the combo as it was.
   */
  private boolean initXWFComboBox(Composite comp)
  {
    if (fSelectedFile != null)
    {
      // Old entries are cleared first, so a file whose set has no XML wire formats leaves an
      // empty, disabled combo.
      fXWFComboBox.removeAll(); 

      fMessageSetFolder = MSGMessageSetUtils.getMessageSetFolder(fSelectedFile);
      
      // capture wire format names
      fMsetHelper = new MSGMessageSetHelper(fSelectedFile);		
      // An empty list of representations leaves the combo disabled, yet the method still returns
      // true.
      List msetReps = fMsetHelper.getMRXMLMessageSetRep();
      
      // only fill the combo box if there is at least one XML wire format
      if (!msetReps.isEmpty())
      {
        List wireFormatNames = new ArrayList();
        // first entry is the empty string
        wireFormatNames.add("");  //$NON-NLS-1$
        for (int i = 0; i < msetReps.size(); i++)
        {
          wireFormatNames.add(((MRMessageSetRep)msetReps.get(i)).getName());
        } // for
        
        // convert from List to String[]
        String[] comboEntries = new String[wireFormatNames.size()];
        for (int i = 0; i < comboEntries.length; i++)
        {
          comboEntries[i] = (String)wireFormatNames.get(i);
        } // for
        fXWFComboBox.setItems(comboEntries);               // Combo expects str array
        fXWFComboBox.setEnabled(true);
        return true;
      }
      else
      {
        fXWFComboBox.setEnabled(false);
        return true;
      } // else 
    } // if
    else
    {
      return false;
    } // else
  }
  
  /**
   * Besides computing completeness, each call refreshes fGenLax and fWireFormat, so the getters
   * reflect the widgets as of the last call.
   */
  public boolean validatePage()
  {
    boolean isPageComplete = false;
    setErrorMessage(null);
    
    fGenLax = !fStrictGen.getSelection();
    
    // The page is complete only when a message set folder is known, that set passes validation and
    // the tree selection is a message definition file node; an invalid set shows an error instead.
    if (fMessageSetFolder != null)
    {
      // check if message set valid
      if (!MSGMessageSetUtils.isMessageSetValid(fMessageSetFolder)) {
        String errorMessage = NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_INVALID_MSET_MSG, null);
        setErrorMessage(errorMessage);
      } // if
      else 
      {
        // The selection is reread from the viewer, so completeness follows the tree rather than
        // fSelectedFile.
        Object selectedElement = WorkbenchUtil.getSelection(fViewer.getSelection());
        if (selectedElement != null)
        {
          if (selectedElement instanceof MXSDFile)
          {
            isPageComplete = true;
          } // if
        } // if      
      } // else
    } // if
    
    // getSelectionIndex returns -1 when nothing is selected, so both -1 and the blank entry give a
    // null wire format.
    if (fXWFComboBox.getSelectionIndex() > 0)   // 0 is the blank entry
    {
      fWireFormat = fXWFComboBox.getItem(fXWFComboBox.getSelectionIndex());
    }
    else
    {
        fWireFormat = null;
    }
    
    return isPageComplete;
  } // public boolean validatePage()
  
  /**
   * @return List - the extensions of the Schemas Files.
   * 
   * This ensures that this page only shows message collection files.
   */
  protected List getFilterExtensions()
  {
    // A single include pattern: the message collection extension from the preferences, matched by
    // the filter as a plain file extension unless it starts or ends with an asterisk.
    List rval = new ArrayList();
    rval.add(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
    return rval;
  } // protected List getFilterExtensions()
  
  public IFile getSelectedFile()
  {
    return fSelectedFile;
  }
  public IFolder getSelectedMessageSetFolder()
  {
    return fMessageSetFolder;
  }
  public String getSelectedWireFormat()
  {
    return fWireFormat;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage#canFlipToNextPage()
   */
  public boolean canFlipToNextPage() 
  {
    // Next is allowed exactly when the page validates, which also refreshes the wire format and
    // lax flag.
    return validatePage(); 
  } // canFlipToNextPage
  
  public boolean getGenLax()
  {
    return fGenLax;
  }
  
  /**
   * Preselects from the selection the wizard was opened with: a matching file is selected and
   * loads the combo, a message set project or folder is only selected in the tree, and a
   * collection or named element selects the file that owns it. A null selection or any other
   * element type changes nothing.
   */
  private void setWorkbenchFile()
  {
    if (fSelection != null)
    {
      Object selectedElement = fSelection.getFirstElement();
      
      if (selectedElement == null) {
        return; // nothing selected
      }
      if (selectedElement instanceof IFile)
      {
        IFile selectedFile = (IFile)selectedElement;
        // A file counts only when its extension equals the configured message collection
        // extension; a file without an extension is skipped.
        if (selectedFile.getFileExtension() != null && selectedFile.getFileExtension().equals(
                                                   CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()))
        {
          // set the right selection first
          Object logicalSelectedObject = NavigatorUtils.getLogicalElementFromResource(selectedFile);
          // The tree holds logical nodes, so the file is first mapped to its tree element; the
          // true argument reveals it.
          fViewer.setSelection(new StructuredSelection(logicalSelectedObject),
                               true);
          fSelectedFile = selectedFile;
          initXWFComboBox(fComposite); // capture combo box entries
        } // if
      }
      else if (selectedElement instanceof IProject)
      {
        IProject selectedProject = (IProject)selectedElement;
        // Projects and folders only set the tree selection; they neither set fSelectedFile nor
        // fill the combo.
        if (MSGMessageSetUtils.isMessageSetProject(selectedProject))
        {
          fViewer.setSelection(new StructuredSelection(selectedProject),
                               true);
        } // if
      }
      else if (selectedElement instanceof IFolder)
      {
        IFolder selectedFolder = (IFolder)selectedElement;
        if (MSGMessageSetUtils.isMessageSetFolder(selectedFolder))
        {
          fViewer.setSelection(new StructuredSelection(selectedFolder),
                               true);
        } // if
      }
      else if (selectedElement instanceof MSGAbstractCollection)
      {
        // select the file that owns this collection
        MXSDFile parentMbmf = (MXSDFile)(((MSGAbstractCollection)selectedElement).getParent());
        // The parent is cast to MXSDFile, so a collection is expected to sit directly under a file
        // node.
        fSelectedFile = parentMbmf.getFile();
        fViewer.setSelection(new StructuredSelection(parentMbmf),
                             true);
        initXWFComboBox(fComposite); // capture combo box entries
      } // else if
      else if (selectedElement instanceof MSGNamedElement)
      {
        // select the file that contains this element
        Object parent = ((MSGNamedElement)selectedElement).getParent();
        
        // Walks up through AbstractTreeElement parents to the first MSGAbstractFile; any other
        // parent type ends the walk with nothing selected.
        while (parent != null)
        {
          if (parent instanceof MSGAbstractFile)
          {
            fSelectedFile = ((MSGAbstractFile)parent).getFile();
            fViewer.setSelection(new StructuredSelection(parent),
                                 true);
            initXWFComboBox(fComposite); // capture combo box entries
            return ;
          } // if
          else if (parent instanceof AbstractTreeElement)
          {
            parent = (Object)((AbstractTreeElement)parent).getParent();
          } // else if
          else
          {
            parent = null;
          } // else
        } // while
      } // else if
    } // if
  } // setWorkbenchFile()
  
} // class XGenSchemaSelectMSDWizardPage
