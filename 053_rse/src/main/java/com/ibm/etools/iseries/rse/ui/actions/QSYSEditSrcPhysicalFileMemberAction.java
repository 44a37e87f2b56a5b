package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

/**
 * Action for editing source physical file members
 */
public class QSYSEditSrcPhysicalFileMemberAction extends QSYSSystemBaseAction
{
	public static String copyright = "© Copyright Example Vendor 2008."; //$NON-NLS-1$
	private static final String ACTION_ID = "com.ibm.etools.iseries.rse.ui.actions.openwithLPEX";
	
	/**
	 * Constructor for QSYSEditSrcPhysicalFileMemberAction
	 * @param text - Text used in menu or toolbar item for this action 
	 * @param image - Image used in menu or toolbar item for this action (can be null)
	 * @param parent - The parent Shell of this action, needed for subsequent confirmation
	 * message dialogs or wizard dialogs that may appear while running this action. 
	 */
	public QSYSEditSrcPhysicalFileMemberAction(String text, ImageDescriptor image, Shell parent) 
	{
		super(text, image, parent);
		init();
	}

	/**
	 * Constructor for QSYSEditSrcPhysicalFileMemberAction
	 * @param text - Text used in menu or toolbar item for this action 
	 * @param tooltip - Tool tip text used over toolbar item for this action 
	 * @param image - Image used in menu or toolbar item for this action (can be null)
	 * @param parent - The parent Shell of this action, needed for subsequent confirmation
	 * message dialogs or wizard dialogs that may appear while running this action. 
	 */
	public QSYSEditSrcPhysicalFileMemberAction(String text, String tooltip, ImageDescriptor image, Shell parent)
	{
		super(text, tooltip, image, parent);
		init();
	}
	
	/**
	 * Initialize the action.
	 */
	protected void init()
	{
		setContextMenuGroup("group.openwith"); //$NON-NLS-1$
		allowOnMultipleSelection(true);	
		
		// An id already set by the caller is kept; only a missing id is defaulted.
		if (getId() == null)		
		setId(ACTION_ID); //$NON-NLS-1$
	}
	
	/**
	 * Invoked when user presses Enter. Run the action!
	 */
	public void run()
	{
		boolean isBrowseOpen;
		Object element = getFirstSelection();
		// Non-member elements are skipped and the loop ends at the first null returned by the
		// selection.
		while (element != null)
		{
			if (!(element instanceof IQSYSMember)) {
				element = getNextSelection();
				continue;
			}
			// The browse preference is read again for each member, so it is taken per member
			// rather than once for the whole run.
			isBrowseOpen=QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean(
					"com.ibm.etools.iseries.subsystems.qsys.browse.open"); //$NON-NLS-1$
			process((IQSYSMember)element,isBrowseOpen);
			element = getNextSelection();
		}
	}
	
	 public void runWithEvent(Event event) {
		  
		 	Object element = getFirstSelection();
			while (element != null)
			{
				if (!(element instanceof IQSYSMember)) {
					element = getNextSelection();
					continue;
				}
				// This path always opens for edit in the named editor and ignores the browse
				// preference, unlike run.
				process((IQSYSMember)element,"com.ibm.etools.systems.editor",false); //$NON-NLS-1$
				element = getNextSelection();
			}
	  }
	/**
	 * Actually process this element
	 * @param element
	 * @param isBrowseOpen
	 */
	protected void process(IQSYSMember element, boolean isBrowseOpen)
	{
		// A null editor id leaves the editor choice to the member's open method.
		process(element,null,isBrowseOpen);

	}
	/**
	 * Actually process this element
	 * @param element
	 * @param editorID
	 */
	protected void process(IQSYSMember element, String editorID, boolean isBrowseOpen)
	{
		try {
			QSYSEditableRemoteSourceFileMember mbr = new QSYSEditableRemoteSourceFileMember(element);
			if (!isBrowseOpen){
				mbr.open(RSEUIPlugin.getActiveWorkbenchShell(),editorID);
			}
			else {
				mbr.open(RSEUIPlugin.getActiveWorkbenchShell(),true,editorID);
			}
			
		} catch (SystemMessageException e) {
			// Each failing member logs and shows its own dialog, then the loop moves on to the
			// next selected element.
			RSEUIPlugin.logError("Error in process", e); //$NON-NLS-1$
			SystemMessageDialog dialog = new SystemMessageDialog(RSEUIPlugin.getActiveWorkbenchShell(), e.getSystemMessage());
			dialog.open();
		}

	}
	


}
