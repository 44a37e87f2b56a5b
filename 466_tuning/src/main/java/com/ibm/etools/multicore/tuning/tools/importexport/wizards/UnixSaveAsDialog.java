package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.files.ui.dialogs.SystemRemoteFileDialog;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IVirtualRemoteFile;
import org.eclipse.rse.ui.SystemActionViewerFilter;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

/**
 * The dialog window for selecting a destination for a saved file being
 * exported.
 */
public class UnixSaveAsDialog extends SystemRemoteFileDialog
{
	/**
	 * Main text widget for entering the file name.
	 */
	private Text fileNameText;

	/**
	 * Holds the last text typed in the file-name box. It stays null until the box is first
	 * modified, and getOutputObject appends the extension to it in place.
	 */
	private String fileName;

	private String _fileExtension;

	/**
	 * Created lazily by getViewerFilter and reused on later calls, so the criteria are added only
	 * once.
	 */
	private SystemActionViewerFilter _filter;

	/**
	 * 
	 * @param shell
	 * @param fileExtension
	 * @param title
	 * @param defaultConnection
	 */
	public UnixSaveAsDialog(Shell shell, String fileExtension, String title, IHost defaultConnection)
	{
		super(shell, title, defaultConnection);
		_fileExtension = fileExtension;
	}

	/**
	 * 
	 * @param shell
	 * @param fileExtension
	 * @param title
	 */
	public UnixSaveAsDialog(Shell shell, String fileExtension, String title)
	{
		super(shell, title);
		_fileExtension = fileExtension;
	}

	/**
	 * 
	 * @param shell
	 * @param fileExtension
	 */
	public UnixSaveAsDialog(Shell shell, String fileExtension)
	{
		super(shell, Messages.NL_UnixSaveAsDialog_saveAs);
		_fileExtension = fileExtension;
	}

	/**
	 * Returns the verbiage, or short description of this dialog.
	 */
	public String getVerbiage()
	{
		return Messages.NL_UnixSaveAsDialog_verbiage;
	}

	/**
	 * Returns no message line, so the dialog has no message area and no
	 * divider between the tree and the message area.
	 */
	protected ISystemMessageLine createMessageLine(Composite c)
	{
		return null;
	}

	/**
	 * Create the inner contents of the dialog.
	 */
	@Override
	protected Control createInner(Composite parent)
	{
		Control control = super.createInner(parent);

		// The file-name and type rows go into their own two-column composite below the tree, so
		// each label lines up with its text box.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 10;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Label fileNameLabel = new Label(composite, SWT.LEFT);
		fileNameLabel.setText(Messages.NL_UnixSaveAsDialog_fileName);

		fileNameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		fileNameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		fileNameText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				fileName = fileNameText.getText();
				// Every edit re-checks the page, so OK is enabled only while both the selection
				// and the name are acceptable.
				validatePage();
			}
		});

		Label typeLabel = new Label(composite, SWT.LEFT);
		typeLabel.setText(Messages.NL_UnixSaveAsDialog_saveAsType);

		Text typeNameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		// The type box is read-only. It only shows the extension that getOutputObject appends to
		// the name.
		typeNameText.setEditable(false);
		typeNameText.setText(_fileExtension);
		typeNameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// A new tree selection can turn a valid target into an invalid one, so the OK state is
		// re-checked here as well.
		getSystemTree().addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				validatePage();
			}
		});

		return control;
	}

	@Override
	protected Control createContents(Composite parent)
	{
		Control control = super.createContents(parent);
		// This listener is added after the parent has built its contents. Picking an existing file
		// copies its name into the box, and that edit then runs validatePage through the modify
		// listener.
		getSystemTree().addSelectionChangedListener(new ISelectionChangedListener()
		{
			@Override
			public void selectionChanged(SelectionChangedEvent event)
			{
				updateFileNameText(event);
			}
		});

		return control;
	}

	/**
	 * Update the text of the file-name box to the name of the currently
	 * selected remote file, if it is a file and not a folder.
	 * 
	 * @param event
	 */
	private void updateFileNameText(SelectionChangedEvent event)
	{		
		IStructuredSelection s = (IStructuredSelection) event.getSelection();
		Object element = s.getFirstElement();
		// Filter references, connections and other tree nodes leave the typed name alone.
		if (!(element instanceof IRemoteFile))
			return;

		IRemoteFile rmtFile = (IRemoteFile) element;
		if (rmtFile.isDirectory())
			return;
		
		fileNameText.setText(rmtFile.getName());
		
	}
	
	
	/**
	 * Get the viewer filter used by this dialog. Creates one to match the
	 * extension the constructor received.
	 */
	public SystemActionViewerFilter getViewerFilter()
	{
		if (_filter == null)
		{
			_filter = new SystemActionViewerFilter();

			// show folders
			Class[] objectTypes = new Class[] { IRemoteFile.class };
			// Directories pass the filter whatever their extension, so the user can still navigate
			// into folders.
			_filter.addFilterCriterion(objectTypes, "isDirectory", "true");

			/* Only show files of the specified extension. */
			_filter.addFilterCriterion(objectTypes, "extension", _fileExtension);
		}
		return _filter;
	}


	/**
	 * Returns the remote file to save to, built from the selected location
	 * and the entered file name, or null if no remote file is selected.
	 */
	public Object getOutputObject()
	{
		Object output = super.getOutputObject();
		// A selected filter is resolved to the folder it points at, but only when its subsystem
		// configuration supports drop-in filters. Otherwise the reference stays as it is and null
		// is returned below.
		if (output instanceof ISystemFilterReference)
		{
			ISystemFilterReference ref = (ISystemFilterReference) output;														
			ISubSystem targetSubSystem = ref.getSubSystem();
			ISubSystemConfiguration factory = targetSubSystem.getSubSystemConfiguration();		
			if (factory.supportsDropInFilters())
				output = targetSubSystem.getTargetForFilter(ref);
		}				
		
		if (!(output instanceof IRemoteFile))
			return null;
		
		String fullExtension = "." + _fileExtension;		//$NON-NLS-1$
		// For example, with extension "xml" the name "report" becomes "report.xml" and
		// "report.xml" stays unchanged. The result is stored back into fileName, so a repeated
		// call adds nothing more.
		if (!fileName.endsWith(fullExtension)) 
		{
			fileName += fullExtension;
		}

		IRemoteFile rmtFile = (IRemoteFile) output;
		// A selected file is reused only when its name matches the completed name. Otherwise the
		// new file goes into that file's parent folder.
		if (rmtFile.isFile())
		{
			if (rmtFile.getName().equals(fileName))
				return rmtFile;

			else
				rmtFile = rmtFile.getParentRemoteFile();
		}
		
		// create a new file object for the file to save to
		// (it's probably non-existent at this point)
		return RemoteUtils.getRemoteFile(rmtFile.getHost(), //
				rmtFile.getAbsolutePath() + rmtFile.getSeparator() + fileName);
	}

	/**
	 * Enables OK only when exactly one usable target is selected and a non-empty name has been
	 * entered.
	 */
	private void validatePage()
	{
		boolean valid = isValidSelection();
		
		if (!valid)
		{
			enableOkButton(false);
			return;
		}
		
        valid = isValidFileName();  
        if (!valid)
        {
        	enableOkButton(false);
        	return;
        }
        
		enableOkButton(true);
	}

	private boolean isValidSelection()
	{
		TreeItem[] selectedObjects = getSystemTree().getTree().getSelection();
		
		// Zero or several selected items are both rejected, so there is always exactly one target.
		if ((selectedObjects == null) || (selectedObjects.length != 1)) 
		{
			return false;
		}
	
		Object objData = selectedObjects[0].getData();
		// A filter reference is accepted here even though getOutputObject may later resolve it to
		// null.
		if (objData instanceof SystemFilterReference)
		{
			// filter references are valid targets
			return true;
		}
		else if (!(objData instanceof IRemoteFile))
		{
			return false;
		}
	
		IRemoteFile rmtFile = (IRemoteFile) objData;
		// Virtual remote files, such as entries inside an archive, are not accepted as save
		// targets.
		if (rmtFile instanceof IVirtualRemoteFile)
		{
			return false;
		}
	
		return true;
	}

	/**
	 * Make sure filename is okay.
	 */
	private boolean isValidFileName()
	{
		if (fileName == null || fileName.isEmpty()) return false;
		
		return true;
	}
	
}
