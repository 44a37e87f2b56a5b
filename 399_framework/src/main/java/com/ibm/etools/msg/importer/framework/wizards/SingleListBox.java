package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;

import java.util.Vector;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * 
 * A SingleListBox is a very simple widget for maintaining a List of String items. The list is sorted in the order in
 * which the entries are added to the list (as in an ArrayList). To use the SingleListBox, your container fills at least
 * some of its parens' area with a SingleListBox. The owner of the SingleListBox can call setListContents to prepopulate
 * the list and getContents to get at the list items later.
 */
public class SingleListBox extends Composite {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +//$NON-NLS-1$
			"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " +//$NON-NLS-1$
			"US Government Users Restricted Rights - Use," +//$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";//$NON-NLS-1$

	Label listLabel;
	ListViewer viewList;
	
	//The list of items contained in the viewList
	Vector listContents = new Vector();

	/**Add and remove buttons which are always present on any SingleListBox **/
	Button addButton, removeButton;

	private EditorWidgetFactory fWidgetFactory;

	public SingleListBox(Composite parent, EditorWidgetFactory widgetFactory, int style) {
		super(parent, style);

		GridLayout layout = new GridLayout();
		fWidgetFactory = widgetFactory;

		layout.numColumns = 1;

		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		//The default label provider for the list
		LabelProvider lp = new LabelProvider();
		//The label above the listbox
		listLabel = new Label(this, SWT.NONE);
		listLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_END));
		listLabel.setText(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Include.Path.Dialog.Title"));

		//Composite for the actual list box, the add and the remove buttons
		Composite listComposite = fWidgetFactory.createComposite(this, 2);
		listComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_END));
		GridLayout listLayout = new GridLayout();
		listLayout.numColumns = 2;
		listLayout.marginWidth = 0;
		listLayout.marginHeight = 0;
		listComposite.setLayout(listLayout);
		viewList = new ListViewer(listComposite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData data = new GridData();

		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		// Size hints give the list a usable area of about 400 by 60 pixels before the layout grows
		// it.
		data.heightHint = 60;
		data.horizontalAlignment = GridData.FILL;
		data.widthHint = 400;
		data.verticalAlignment = GridData.FILL;
		viewList.getList().setLayoutData(data);
		viewList.setLabelProvider(lp);

		viewList.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				// Ignores inputElement and always returns a snapshot of listContents.
				return listContents.toArray();
			}
			public void dispose() {
			}
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		viewList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateButtons();
			}
		});
		
		Composite buttonComposite = fWidgetFactory.createComposite(listComposite, 1);
		addButton = new Button(buttonComposite, SWT.PUSH);
		addButton.setText(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Add"));

		addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END));

		addButton.addSelectionListener(new SingleListBoxAddListener(this));

		//The Remove button
		removeButton = new Button(buttonComposite, SWT.PUSH);
		removeButton.setText(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Remove"));

		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END));
		removeButton.addSelectionListener(new SingleListBoxRemoveListener(this));
		updateButtons();
	}

	/**
	 * Adds an item to the list contents if it is not empty and not already present
	 */
	public void addToListContents(Object widget) {
		// Null, which DirectoryDialog returns on cancel, and empty strings are ignored.
		if ((widget == null) || widget.equals(""))
			return;

		// Make sure entry does not already exist
		if (!entryExist(widget)) {
			listContents.add(widget);
		}
	}

	/**
	 * This method checks if the entry exist in the list already.
	 * 
	 * @param directoryName.
	 * @return true if the entry exist in the list.
	 */
	public boolean entryExist(Object directoryName) {
		Object[] listContentsArray = listContents.toArray();
		for (int i = 0; i < listContentsArray.length; i++) {
			// Make sure entry does not already exist
			if (listContentsArray[i].equals(directoryName) || listContentsArray[i].toString().equals(directoryName.toString()))
				return true;
		}
		return false;
	}

	/**
	 * Allows the label for the list to be changed
	 */
	public void setLabelText(String label) {
		listLabel.setText(label);
	}

	/**
	 * Allows the contents of the list to be externally set
	 */
	public void setListContents(Object[] contents) {

		//Make sure its not changing in the middle, at least at the Java level
		synchronized (listContents) {

			listContents.removeAllElements();
			if (contents != null){
				//populate the internal list contents object
				for (int j = 0; j < contents.length; j++)
					listContents.add(contents[j]);				
			}
			//this really sets the list contents, content/label provider is driven by this
			viewList.setInput(contents);
		}
		updateButtons();
	}


	/**
	 * Gets the contents of the list as an array of Objects
	 */
	public Object[] getListContents() {
		return listContents.toArray();
	}
	
	/**
	 * Returns the backing contents of vector
	 */
	public Vector getContents() {
		// Returns the live vector, so changes made by the caller show in the viewer on its next
		// refresh.
		return listContents;
	}

	/**
	 * Allows the external setting of a label provider
	 */
	public void setLabelProvider(ILabelProvider labelProvider) {
		viewList.setLabelProvider(labelProvider);
	}


	/**
	 * Enables/disables the buttons based on the selection in the list
	 */
	void updateButtons() {
		ISelection selObj = viewList.getSelection();
		// Remove is enabled only while something is selected; Add is always enabled.
		removeButton.setEnabled(!selObj.isEmpty());
		addButton.setEnabled(true);
	}
}
