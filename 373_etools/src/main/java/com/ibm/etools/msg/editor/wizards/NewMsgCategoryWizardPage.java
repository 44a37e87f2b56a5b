/*
 * Wizard page for creating a message category file: an inherited tree viewer picks the target
 * folder and a text field takes the file name. createControl preselects a folder from the
 * workbench selection, adds the name field and registers the page as its modify listener. Every
 * keystroke then runs validatePage and updates page completion. The page is valid when a folder is
 * selected and the name passes the message artifact name check and, once the .category extension
 * is added, matches no existing file; errors stay hidden until the name has been edited.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class NewMsgCategoryWizardPage extends MessageSetSelectionForCategory
                                      implements ModifyListener {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Null until createControl builds it; getFileName and getSelectedFolder treat null as no name
	 * yet.
	 */
	private Text fFileText;
	/**
	 * Set on the first edit of the name field; until then validatePage can mark the page
	 * incomplete but shows no error, so a fresh page does not open with one.
	 */
	private boolean fNameModified = false;

	public NewMsgCategoryWizardPage(IStructuredSelection s) {

		super("NewMsgCategoryWizardPage.id", s); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
       super.createControl(parent);

	   /*
	    * Select the correct message set based on the (possible) current selection
	    */
	   List messageSets = MSGMessageSetUtils.getAllMessageSets();
	   // With no message sets at all, the viewer is left without a selection.
	   if (!messageSets.isEmpty()) {
	      IStructuredSelection selection = null;

	      Object selected = WorkbenchUtil.getSelection( fSelection );

	      // The labeled block lets the loop below leave every branch at once with break search
	      // after the first matching message set.
	      search : {
	         if (selected instanceof IFolder)
	         {
	            // A message set folder is selected as it is; any other folder is selected only if
	            // it lies inside one of its project's message sets, otherwise selection stays
	            // null.
	            if ( ! MSGMessageSetUtils.isMessageSetFolder((IFolder) selected ))
	            {
	 			   Iterator iterator = MSGMessageSetUtils.getAllMessageSets( ((IFolder) selected).getProject() ).iterator();
	 			   while (iterator.hasNext())
	 			   {
	 			     IPath msgSetFullPath = ((IFolder) iterator.next()).getFullPath();
	 			     // matchingFirstSegments counts shared leading path segments, and the project
	 			     // is one of them, so /P/Set/sub against /P/Set gives 2 and matches, while
	 			     // /P/other against /P/Set gives 1 and does not.
	 			     int match = ((IFolder) selected).getFullPath().matchingFirstSegments( msgSetFullPath );
	 			     if ( match > 1)
	 			     {
	 			        selection = new StructuredSelection(selected);
	 			        break search;
	 			     }
	 			   }
	            }
	            else
	                selection = new StructuredSelection(selected);
	         }
	         else if (selected instanceof IProject && MSGMessageSetUtils.getFirstMessageSet( (IProject) selected) != null)
	         {
	            // A selected project that has message sets gets its first one preselected.
	            selection = new StructuredSelection(MSGMessageSetUtils.getFirstMessageSet( (IProject) selected));
	         }
	         else
	         {
		        // Any other selection falls back to the first message set found in the workspace.
		        selection = new StructuredSelection(messageSets.get(0));
	         }
	      }
	      fSourceFileViewer.setSelection( selection, true );
		}
       
	   // Add composite for allowing user to enter the category file name
	   Composite topComposite = (Composite) getControl();
       final Composite fileNameComposite = getWidgetFactory().createComposite(topComposite, SWT.NONE, 1 );

	   // Add label for the category file name field
	   String deployDescText = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgCategory.FileName.Label");
	   getWidgetFactory().createLabel(fileNameComposite, deployDescText);
	   
	   // Add text field for the category file name
	   fFileText = getWidgetFactory().createText(fileNameComposite, ""); //$NON-NLS-1$
	   fFileText.setFocus();
	   fFileText.addModifyListener(this);
       
       // Sets the initial completion state before the user has typed anything.
       setPageComplete(validatePage());

       setControl(topComposite);
       org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.NewMsgCategoryWizard");           
	
	}
	
	/**
	 * Returns the trimmed text, or null when createControl has not run yet.
	 */
	public String getFileName() {
		if (fFileText != null) {
			return fFileText.getText().trim();
		} else {
			return null;
		}
	}

	/**
	 * Gives the folder selected in the viewer only once the name field exists; a non-folder or
	 * empty selection gives null, which validatePage treats as invalid.
	 */
	public IFolder getSelectedFolder() {
       Object selected = WorkbenchUtil.getSelection( fSourceFileViewer.getSelection() );
       
       String fileName = getFileName();
		
       if (selected instanceof IFolder && fileName != null) {
	   		return (IFolder) selected;
		} else {
			return null;
		}
	}
	
	/*
	 * Filters out every child that is not a file
	 */
	protected boolean shouldFilterOutChild(Object parent, Object child) {
		return !(child instanceof org.eclipse.core.resources.IFile);
	}
	
	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Only edits to the name field count as user input for showing errors.
		if (e.widget == fFileText) {
			fNameModified = true;
		} 
		setPageComplete(validatePage());
	}

	/**
	 * Appends the extension when missing, e.g. "orders" becomes "orders.category"; needs
	 * createControl to have run, since getFileName otherwise returns null.
	 */
	public void ensureCorrectExtension() {
		if (!getFileName().endsWith(".category")) //$NON-NLS-1$
		{
			fFileText.setText(getFileName() + "." + "category"); //$NON-NLS-1$
		}
	}

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Revalidates whenever the page is shown or hidden, because the folder selection may have
        // changed meanwhile.
        setPageComplete(validatePage());
    }

	
	protected WorkbenchContentProvider getContentProvider() {
		return new MessageSetContentProvider(true, false);
	}
	
	protected WorkbenchLabelProvider getLabelProvider() {
		return new MessageSetLabelProvider();
	}

	/**
	 * Validates the contents of this page.
	 * @return Returns <code>true</code> if all fields are valid.
	 */			
	public boolean validatePage() {
		boolean valid = true;

        String errorMessage = null;

		IFolder fsfFolder = getSelectedFolder();
		 
		// No folder: the page is incomplete but any shown error message is left as it is.
		if (fsfFolder == null) {
			valid = false;
		}
		else {
			// validate category file name
			String fileName = getFileName().trim();
            
            // The validator returns null for an acceptable name, otherwise the error text.
            errorMessage = MSGFilenameValidator.validateMessageArtifactName(fileName);

            if (errorMessage != null) {
                valid = false;
            }
			// Check for duplicate
            else {
               // The duplicate check uses the name as it will be saved, so "orders" is looked up
               // as orders.category in the chosen folder.
               if (!fileName.endsWith(".category")) //$NON-NLS-1$
                   fileName = fileName + "." + "category"; //$NON-NLS-1$
			   IFile dupFile = fsfFolder.getFile(fileName);
			   if (dupFile.exists()) {
				   errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.WizardPage.NewMsgCategory.DupMSGCatErrorMessage", dupFile.getFullPath().toString()); //$NON-NLS-1$
				   valid = false;
			   }
	        }

            // errorMessage is null when nothing was wrong, so this also clears an earlier error.
            if (fNameModified) {
               setErrorMessage(errorMessage);
            } else {
                setErrorMessage(null);
            }
		}

        if (valid) {
            setMessage(null);
            setErrorMessage(null);
        }
		
        return valid;
	}
}
