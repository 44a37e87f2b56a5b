/*
 * Save-as form that lets the user pick a source physical file and type a member name for the copy.
 * The inherited selection tree is limited to source file types. isPageComplete checks the typed
 * name, then reads the library and file from the selected file or member. It rejects saving onto
 * the member the form was preset with on the same connection. verify then checks the host: a
 * target member that is open in an editor blocks the save, and an existing one needs the user to
 * confirm overwriting it.
 */
package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Form that lets the user pick a source file and enter a member name to save a
 * member as.
 */
public class QSYSSaveAsForm extends QSYSSelectQSYSForm {
	
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$

	private Label srcNameLabel;

	private Text srcNameText;

	/**
	 * Member name to save as. It comes from the trimmed text field, setSrcName, setPreSelection or
	 * a selected member, and verify uses it as the target member.
	 */
	private String srcName;

	/**
	 * Library and file of the target. Only isPageComplete fills them from the current selection,
	 * so verify sees the values from the last completeness check.
	 */
	private String libName;

	private String fileName;
	
	/**
	 * The preset member's library, file and name. Only the four-argument setPreSelection sets
	 * them, and while inpMbrName is null the same-member check in isPageComplete is skipped.
	 */
	private String inpMbrName;
	
	private String inpLibName;
	
	private String inpFileName;

	private boolean validSelection= true;
	
	private ValidatorIBMiMember validator;
	
	private ModifyListener listener;


	/**
	 * Constructor
	 */
	public QSYSSaveAsForm(ISystemMessageLine msgLine, Object caller, int selectionType, 
 boolean srcFilesOnly)
  {
		super(msgLine, caller, selectionType, srcFilesOnly);
		// Limits browsing to source physical files, so a selected object is a source file or a
		// member inside one.
		String[] objTypes = new String[2];
		objTypes[0] = "*FILE:PF-SRC";
		objTypes[1] = "*FILE:PF38-SRC";
		setObjectTypes(objTypes);
		
		// Checks the typed member name each time isPageComplete runs.
		validator = new ValidatorIBMiMember(false, false);
	}

	/**
	 * Create contents of Dialog.
	 * 
	 * @param shell
	 *          the parent shell
	 * @param parent
	 *          the parent composite
	 * @return control
	 */
	public Control createContents(Shell shell, Composite parent) {

		Control control = super.createContents(shell, parent);

		Composite top = SystemWidgetHelpers.createComposite(parent, 2);

		// Create label and add text field for the member name
		srcNameLabel = SystemWidgetHelpers.createLabel(top, IBMiUIResources.RESID_NFSEDIT_SAVEAS_DIALOG_MEMBERNAME_LABEL);
		srcNameText = SystemWidgetHelpers.createTextField(top, null);
		// Ten characters, matching the limit the prompts here put on library and object names.
		srcNameText.setTextLimit(10);
		
		listener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {				
				// Trimming stops surrounding blanks from failing validation or counting toward the
				// non-empty check.
				srcName = srcNameText.getText().trim();
				setPageComplete();
			}
		};
		
		srcNameText.addModifyListener(listener);
		
		// Applies a name given before the contents existed. The listener is already attached, so
		// setText also stores the trimmed name and reruns setPageComplete.
		if (srcName != null) {
			srcNameText.setText(srcName);
		}

		return control;
	}

	/**
	 * Check whether the target member is open in an editor or already exists; asks
	 * the user before overwriting an existing member.
	 */
	public boolean verify() {
		// The host is only queried once the inherited checks pass.
		boolean ok= super.verify();
		
		if (ok) {
			IBMiConnection conn400 = IBMiConnection.getConnection(getSelectedConnection());
			IQSYSMember saveasMbr = null;

			try {
				// A null result means no such member exists, so ok stays true and a new member is
				// created.
				saveasMbr = conn400.getMember(libName, fileName, srcName, null);

				if (saveasMbr != null)
				{
					QSYSEditableRemoteSourceFileMember iEditMbr = new QSYSEditableRemoteSourceFileMember(saveasMbr);
					int result = iEditMbr.checkOpenInEditor();

					// Any result other than -1 is treated as the member being open in an editor,
					// and the save is refused after the error dialog.
					if (result != -1)
					{
						String msgText = NLS.bind(IBMiUIResources.MSG_SAVEAS_MEMBER_OPEN, new String[] {inpMbrName, srcName});
						String msgDetails = NLS.bind(IBMiUIResources.MSG_SAVEAS_MEMBER_OPEN_DETAILS, new String[] {inpMbrName, srcName});
						SystemMessage msg = new SimpleSystemMessage("org.eclipse.rse.ui", "EVFF5029", 4, msgText, msgDetails);
						SystemMessageDialog dlg = new SystemMessageDialog(getShell(), msg);
						dlg.open();
						ok= false;
					}
					else {
						String msgText = NLS.bind(IBMiUIResources.MSG_UPLOAD_MEMBER_EXISTS, srcName);
						String msgDetails = NLS.bind(IBMiUIResources.MSG_UPLOAD_MEMBER_EXISTS_DETAILS, srcName);
						SystemMessage msg = new SimpleSystemMessage("org.eclipse.rse.ui", "EVFF5027", 0, msgText, msgDetails);
						msg.setIndicator('Q');
						SystemMessageDialog dlg = new SystemMessageDialog(getShell(), msg);
						// The user's answer to the overwrite question becomes the result.
						ok = dlg.openQuestionNoException();	
					}
				}				
			} catch (SystemMessageException e) {
				ok = false;
			} catch (CoreException e) {
				ok = false;
			} catch (InterruptedException e) {
				ok = false;
			}
		}
		return ok;
	}

	/**
	 * Test that we have a complete input from the user. In particular, we are very
	 * sensitive about whether the parent folder has changed or not.
	 */
	public boolean isPageComplete() {
		// check that input text is error-free
		SystemMessage errMsg = validator.validate(srcName);
		if (errMsg != null) {
			setErrorMessage(errMsg);
			return false;
		}else {
			clearErrorMessage();
		}			
		
		// A selected member stands for its parent file, so both branches yield the library and
		// file that will hold the new member.
		Object selectedObject = getSelectedObject();
		IBMiConnection connection = null;
		
		if (selectedObject instanceof IQSYSFile) {
			libName = ((IQSYSFile)selectedObject).getLibrary();
			fileName = ((IQSYSFile)selectedObject).getName();
			connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider)(IQSYSFile)selectedObject).getRemoteObjectContext().getObjectSubsystem().getHost());
		} else if (selectedObject instanceof IQSYSMember) {
			libName = ((IQSYSMember)selectedObject).getLibrary();
			fileName = ((IQSYSMember)selectedObject).getFile();
			connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider)(IQSYSMember)selectedObject).getRemoteObjectContext().getObjectSubsystem().getHost());
		} else if (selectedObject == null) {
			return false;
		}
		
		// Example: preset MYLIB/QRPGSRC/ABC and the user keeps "abc" in QRPGSRC in MYLIB. All
		// three names match ignoring case, so the page is complete only if the selection's host is
		// a different object from defaultConnection; with no connection it stays incomplete.
		if (inpMbrName != null && selectedObject != null && srcName != null) {
			if (inpMbrName.equalsIgnoreCase(srcName) && inpFileName.equalsIgnoreCase(fileName) && inpLibName.equalsIgnoreCase(libName))
			{
				if (connection != null) {
					if (connection.getHost() == defaultConnection) {
						return false;
					} else {
						return true;
					}
				} else {
					return false;
				}
			}
		}

		if ((srcName != null) && (srcName.length() > 0) && validSelection && super.isPageComplete())
		{
			return true;
		}
		return false;
	}
	
	/**
	 * @return the srcName
	 */
	public String getSrcName() {
		return srcName;
	}
	
	/**
	 * Set the member name.
	 */
	public void setSrcName(String p_srcName) {
		srcName = p_srcName;
	}
	
	
	public String getLibraryName() {
		return libName;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public void setPreSelection(IHost connection, String libraryName, String p_srcName)
	{
		super.setPreSelection(connection, libraryName);
		srcName = p_srcName;
	}
	
	/**
	 * Recording the preset names here is what lets isPageComplete spot an attempt to save a member
	 * onto itself.
	 */
	public void setPreSelection(IHost connection, String libraryName, String fileName, String mbrName)
	{
		super.setPreSelection(connection, libraryName, fileName);
		srcName = mbrName;				
		inpLibName = libraryName;
		inpFileName = fileName;
		inpMbrName = mbrName;
	}

	public void selectionChanged(SelectionChangedEvent e)
	{
		super.selectionChanged(e);
		
		//Get the selected object
		Object selectedObject = getFirstSelection(e.getSelection());
		
		//Get the context from the selected object
		if (selectedObject != null)
		{
			ISystemRemoteElementAdapter remoteAdapter= getRemoteAdapter(selectedObject);
			if(remoteAdapter != null) {
				String type = remoteAdapter.getRemoteTypeCategory(selectedObject);
				if(type == "MEMBERS"){
					srcName = remoteAdapter.getName(selectedObject);
					// The listener is detached while the text is set, so it neither reassigns
					// srcName nor triggers a second setPageComplete before the one below.
					srcNameText.removeModifyListener(listener);
					srcNameText.setText(srcName);
					srcNameText.addModifyListener(listener);
					// The member's parent in the tree is its source file. The file's name goes in
					// the name field and it becomes the output object, so the result points at the
					// file and not the member.
					Object parentFile = tree.getSelectedParent();
					remoteAdapter = getRemoteAdapter(parentFile);
					setNameText(remoteAdapter.getName(parentFile));
					outputConnection = internalGetConnection();
					outputObjects = new Object[]{parentFile};
					setPageComplete();
				}	
			}	
		}
	}
}
