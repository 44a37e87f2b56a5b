/*
 * Lists the messages of a message set in a multi-select table and turns the rows the user picks
 * into EMF messages for a new message category. createControl builds the table through
 * createTable, so it must run before primeImportOptions, which loads the message list from the
 * message set cache and sets it as the table's input. Each selection change goes through
 * selectionChanged to setVisible and then validatePage, so the page is complete only while at
 * least one row is selected. getFinalSelectionList resolves each selected row against the
 * category's resource set and drives the hidden progress monitor while it does so.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.MSGNamedComponentLabelProvider;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class NewMsgCategoryWizardMessageSelectionPage extends BaseWizardPage implements
		ISelectionChangedListener {

	public static final String copyright = "Licensed Material - Property of Acme Software "
			+ "5724-E11, 5724-E26 " + "(c)Copyright Acme Software. " + "2002, 2006 - "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Software.";

	/**
	 * Input of the table viewer; it starts empty and is replaced by the cache's result in
	 * primeImportOptions.
	 */
	protected List fFullMessagesList = new ArrayList();
	protected ProgressMonitorPart fProgressMonitorPart;
	protected TableViewer fTableViewer;

	/**
	 * Constructs an instance of this message wizard page.
	 * 
	 * @param selection
	 */
	public NewMsgCategoryWizardMessageSelectionPage(IStructuredSelection selection) {
		super("NewMsgCategoryWizardMessageSelectionPage.id", selection); //$NON-NLS-1$
	}

	/**
	 * Finds the message-set folder that holds the selected folder, gets that set's cache and asks
	 * it for every message with the "*" pattern. If no cache is found, the exception is thrown
	 * before the list is cleared, so the table keeps the list it already had.
	 */
	public void primeImportOptions(IFolder selectedFolder) {
		MRMessageSetHelper mSetHelper = new MRMessageSetHelper(selectedFolder);
		IFolder mSetFolder = mSetHelper.getMessageSetFolder();

		try {
			IMessageSetCache msetCache = MessageSetCacheManager.getInstance().getMessageSetCache(
					mSetFolder);

			fFullMessagesList.clear();
			fFullMessagesList = msetCache.getMRMessages("*"); //$NON-NLS-1$

		} catch (MessageSetCacheNotFoundException e) {
			// no message set.. nothing to show
		}

		// The new list object is set as input and then refreshed, so the viewer shows it.
		fTableViewer.setInput(fFullMessagesList);
		fTableViewer.refresh();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		// create a composite with standard margins and spacing
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);

		// Multiple selection lets the user pick several messages, and getFinalSelectionList
		// handles each of them.
		int style = SWT.MULTI;
		createTable(composite, style);
		// Assumes the page belongs to a NewMsgCategoryWizard, and shows the extra description only
		// when the category kind is "wsdl".
		if (((NewMsgCategoryWizard) getWizard()).getCategoryKind().equals("wsdl")) { //$NON-NLS-1$
			getWidgetFactory().createLabel(
				composite,
				MSGEditorPlugin
					.getMSGString("Messages.WizardPage.NewMsgCategory.SelectMessages.More.Description")); //$NON-NLS-1$
		}
		// add a progress monitor
		GridLayout pmlayout = new GridLayout();
		pmlayout.numColumns = 1;
		fProgressMonitorPart = new ProgressMonitorPart(composite, pmlayout, SWT.DEFAULT);
		fProgressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Stays hidden until getFinalSelectionList reports progress.
		fProgressMonitorPart.setVisible(false);

		// Nothing is selected yet, so validatePage returns false and the page starts incomplete.
		setPageComplete(validatePage());
		setControl(composite);

	}

	/**
	 * Puts the table in its own composite that grabs spare space in both directions. ListProvider
	 * feeds the viewer, MSGNamedComponentLabelProvider labels it, and this page listens to its
	 * selection.
	 */
	public void createTable(Composite parent, int style) {
		Composite rightcomposite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);

		rightcomposite.setLayoutData(data);

		Table table = null;

		// Read-only, scroll bars and a border are added to whatever style the caller passes.
		table = new Table(rightcomposite, style | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.BORDER);
		fTableViewer = new TableViewer(table);
		table = fTableViewer.getTable();

		// Listen for changes of the components list
		fTableViewer.addSelectionChangedListener(this);

		fTableViewer.setContentProvider(new ListProvider());

		// Layout of the listbox showing the messages
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;

		fTableViewer.getTable().setLayout(layout);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);

		gd.heightHint = 100;
		// Asks for about 15 rows of height and 50 characters of width, converted to pixels from
		// the dialog font.
		gd.heightHint = convertHeightInCharsToPixels(15);
		gd.widthHint = convertWidthInCharsToPixels(50);

		fTableViewer.getTable().setLayoutData(gd);

		fTableViewer.setLabelProvider(new MSGNamedComponentLabelProvider());
		// The table shows the empty list until primeImportOptions sets real content.
		fTableViewer.setInput(fFullMessagesList);
	}

	/**
	 * Calling setVisible(true) reruns validatePage, so the page's completeness follows the current
	 * selection.
	 */
	public void selectionChanged(SelectionChangedEvent event) {

		this.setVisible(true);
	}

	/**
	 * Return the list of EMF messages requested to be imported.
	 * 
	 * @param mrMessageCategory
	 * @return the non-null list of messages requested to be imported.
	 */
	public List getFinalSelectionList(MRMessageCategory mrMessageCategory) {

		// Starts empty and gets one MRMessage per selected row, in selection order.
		List result = new ArrayList();

		// the selected messages to import
		List selectionList = WorkbenchUtil.getSelectionList(fTableViewer.getSelection());

		int size = selectionList.size();

		fProgressMonitorPart.setVisible(true);

		String taskName = MSGEditorPlugin
				.getMSGString("Messages.MessageCategory.AddMessageDialog.Progress");

		// One unit of work is set per message plus one. For example, 3 selected rows give 4 units,
		// 3 of them reported in the loop, and done() closes the task.
		fProgressMonitorPart.beginTask(taskName, size + 1);

		Iterator iter = selectionList.iterator();

		while (iter.hasNext()) {
			MSGNamedComponent msgCompoenent = (MSGNamedComponent) iter.next();

			String msgName = msgCompoenent.getName();
			fProgressMonitorPart.subTask(msgName);

			// Loads the message into the category's own resource set, so the returned objects
			// share that set with the category.
			MRMessage message = (MRMessage) msgCompoenent.getEMFObject(mrMessageCategory.eResource()
					.getResourceSet());
			// If any row can't be resolved, a warning names it, the result is reset to empty and
			// the loop stops. For example, with A, B and C selected and B failing, the caller gets
			// an empty list and C is never tried.
			if (message == null) {
				String msg = MSGEditorPlugin.getPlugin().getMessageFormat(
						"Messages.MessageCategory.AddMessageDialog.Error", msgName);
				WorkbenchUtil.displayWarning(msgName, msg);

				result = new ArrayList();
				break;
			}

			result.add(message);

			fProgressMonitorPart.worked(1);
		}

		fProgressMonitorPart.done();

		return result;

	}

	public boolean validatePage() {

		// An empty selection always makes the page incomplete; otherwise the base page decides.
		if (WorkbenchUtil.getSelectionList(fTableViewer.getSelection()).size() == 0)
			return false;

		return super.validatePage();
	}

	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {

		// Completeness is recomputed each time the page is shown or hidden.
		super.setVisible(visible);

		setPageComplete(validatePage());

	}

	// --- Class to provide the messages shown in the viewer
	public class ListProvider implements IStructuredContentProvider {

		public static final String copyright = "Licensed Material - Property of Acme Software "
				+ "5724-E11, 5724-E26 " + "(c)Copyright Acme Software. " + "2002, 2006 - "
				+ "All Rights Reserved. US Government Users Restricted Rights - "
				+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
				+ "Contract with Acme Software.";

		/**
		 * A List input becomes an array; any other input, null included, gives an empty table.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement != null && inputElement instanceof List) {
				return ((List) inputElement).toArray();
			} else
				return new Object[0];
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

}
