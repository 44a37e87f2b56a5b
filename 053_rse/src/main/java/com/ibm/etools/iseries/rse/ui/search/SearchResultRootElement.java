package com.ibm.etools.iseries.rse.ui.search;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;

/**
 * Element for the root node of the result tree. 
 */
public class SearchResultRootElement implements IAdaptable {

	public static final String Copyright = "(C) Copyright Sample Vendor 2003, 2008. All Rights Reserved."; //$NON-NLS-1$

	private SearchResultInputElement inputElement;
	// data members
	private IBMiConnection connection;

	private String name;
	private ArrayList children = new ArrayList();
	//use as a callback to tree view
	private SearchResultElementAdapter adapter;

	/**
	 * Constructor
	 * 
	 * @param connection
	 */
	public SearchResultRootElement(IBMiConnection connection) {
		super();
		this.connection = connection;
	}

	public void setInputElement(SearchResultInputElement element) {
		inputElement = element;
	}

	public SearchResultInputElement getInputElement() {
		return inputElement;
	}

	/**
	 * Returns the connection of this element
	 * @return the connection
	 */
	public IBMiConnection getConnection() {
		return connection;
	}

	/**
	 * Returns the list of children matched members
	 * @return the children matched members
	 */
	public Object[] getChildren() {
		return children.toArray();
	}

	/**
	 * Returns the number of children
	 * @return the number of children
	 */
	public int getNumOfChildren() {
		return children.size();
	}

	/**
	 * Returns true if thie element has children 
	 * @return true if the element has children, false otherwise
	 */
	public boolean hasChildren() {
		if (children.size() > 0)
			return true;
		return false;
	}

	/**
	 * Add a child (member) to the list
	 */
	public void addChild(ISeriesSearchResultChildElement child) {
		children.add(child);
	}

	/**
	 * Remove a child (member) from the list
	 */
	public void removeChild(ISeriesSearchResultChildElement child) {
		children.remove(child);
	}

	/**
	 * Change the name of the root.
	 */
	public void setName(String libSlashFileName) {
		name = libSlashFileName;
	}

	/**
	 * Returns the name of the root 
	 * @return library/file
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the library name of the root
	 * @return library name of the root
	 */
	public String getLibraryName() {
		// Throws StringIndexOutOfBoundsException when the name has no '/', because indexOf returns
		// -1.
		int index = name.indexOf('/');
		return name.substring(0, index);
	}

	/**
	 * Returns the file name of the root
	 * @return the file name of the root
	 */
	public String getFileName() {
		// Takes the text between the first '/' and the first '('. For "MYLIB/QRPGSRC(PGM1)" that
		// is "QRPGSRC".
		int index1 = name.indexOf('/');
		int index2 = name.indexOf('(');
		return name.substring(index1 + 1, index2);
	}

	/**
	 * Returns the member name of this root.
	 * @return the member name of the root 
	 */
	public String getMemberName() {
		// Takes the text between the first '(' and the last ')'. For "MYLIB/QRPGSRC(PGM1)" that is
		// "PGM1".
		int index1 = name.indexOf('(');
		int index2 = name.lastIndexOf(')');
		return name.substring(index1 + 1, index2);
	}

	/**
	 * Returns group display text of this search result
	 * @return text of this search result in the result tree
	 */
	public String getText() {
		// Returns null when there are no children. One match and several matches use different
		// message texts.
		int size = getNumOfChildren();
		if (size == 1) {
			String msg = NLS.bind(IBMiUIResources.RESID_SEARCH_VIEW_RESULTS_ONE_MATCH, new String[] { name, String.valueOf(size) });
			return msg;
		} else if (size > 1) {
			String msg = NLS.bind(IBMiUIResources.RESID_SEARCH_VIEW_RESULTS_MULTIPLE_MATCH, new String[] { name, String.valueOf(size) });
			return msg;
		} else
			return null;
	}

	/**
	 * Return an image for the root
	 * @return an image
	 */
	public ImageDescriptor getImageDescriptor() {
		return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_MBR_TYPE_SRC_ID);
	}

	/**
	 * Adaptable implementation
	 */
	public Object getAdapter(Class adapter) {
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	/**
	 * Handle double click on the root element. This opens the member at the line of the first match,
	 * or removes the entry from the tree if the member no longer exists.
	 */
	public boolean handleDoubleClick() {
		// The root name must have the form LIB/FILE(MEMBER), so "MYLIB/QRPGSRC(PGM1)" opens member
		// PGM1 of file QRPGSRC in MYLIB. With no children, children.get(0) throws, and a
		// non-numeric statement line makes parseInt throw. Both are only logged by the generic
		// catch. Every path returns true.
		String libraryName = getLibraryName();
		String fileName = getFileName();
		String memberName = getMemberName();

		int gotoLine;

		try {

			IQSYSMember member = connection.getMember(libraryName, fileName, memberName, null);

			if (member == null) {
				SystemMessage msg = new SimpleSystemMessage("EVFF5000", IStatus.ERROR, NLS.bind(IBMiUIResources.MSG_MEMBER_NOT_FOUND, memberName, fileName)); //$NON-NLS-1$
				SystemMessageDialog msgDlg = new SystemMessageDialog(IBMiRSEPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), msg);
				msgDlg.open();
				// Without an adapter the message is still shown, but the entry stays in the tree.
				if (adapter != null) {
					Vector toBeDeletedVector = new Vector();
					// Rebuilds the LIB/FILE(MEMBER) form of the name, which is the key handed to
					// the adapter to remove this entry from the tree.
					toBeDeletedVector.addElement(new StringBuilder().append(libraryName).append("/").append(fileName).append("(").append(memberName).append(")").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

					adapter.removeFromTreeView(toBeDeletedVector);
				}
				return true;
			}
			//get and set the initial Statement Line Number
			gotoLine = Integer.parseInt(((ISeriesSearchResultChildElement) children.get(0)).getStmtLine());

			//open the member with cursor at the string
			QSYSEditableRemoteSourceFileMember remoteMember2 = new QSYSEditableRemoteSourceFileMember(member);

			// Members of subtype DTA always open in browse mode, whatever the preference says.
			if (member.getSubType().equals("DTA")) { //$NON-NLS-1$
				remoteMember2.open(IBMiRSEPlugin.getActiveWorkbenchShell(), true, gotoLine);//open in browse mode

			} else {
				// user preference as to whether to open in read-only mode by default
				if (QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.subsystems.qsys.browse.open")) { //true is readonly //$NON-NLS-1$
					remoteMember2.open(IBMiRSEPlugin.getActiveWorkbenchShell(), true, gotoLine);// Browse as default

				} else if (!QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.subsystems.qsys.browse.open")) { //$NON-NLS-1$
					remoteMember2.open(IBMiRSEPlugin.getActiveWorkbenchShell(), false, gotoLine);// Edit as default

				}
				// A cancelled open gets the same true result as a successful one.
				if (remoteMember2.openIsCanceled()) { //cancel button is pressed
					return true;
				}
			}

			return true;
		} catch (SystemMessageException e) {
			SystemMessageDialog.displayErrorMessage(IBMiRSEPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), e.getSystemMessage());
			return true;
		} catch (Exception e) {
			IBMiRSEPlugin.logError("Exception when trying to view search result member", e); //$NON-NLS-1$
			return true;
		}

	}//end double click

	/**
	 * Set the resource adapter 
	 * @param adapter
	 */
	public void setRootElementAdapter(SearchResultElementAdapter adapter) {
		this.adapter = adapter;
	}

}
