/*
 * A wizard page where the user picks a message collection file from a filtered tree and,
 * optionally, an XML wire format from that file's message set, and chooses whether to generate
 * strict schemas. Choosing a file in the tree, or seeding the page from the workbench selection,
 * records the file, finds its message set folder and refills the wire-format combo. validatePage
 * then derives the lax flag and the chosen wire format from the widgets and reports whether the
 * page is complete. canFlipToNextPage re-runs validatePage, so the getters return values refreshed
 * at that point.
 */
package com.ibm.etools.msg.generator.wizards.pages.xsd;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.dialogs.FileContentProvider;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractCollection;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.element.MSGNamedElement;
import com.ibm.etools.mft.navigator.resource.element.MXSDFile;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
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
 * Wizard page for selecting a message definition file and an XML wire format
 */
public class XGenSchemaSelectMSDWizardPage extends GeneratorViewerWizardPage {
	final static public String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// ----------------------------------
	// UI fields
	// ----------------------------------
	private Combo fXWFComboBox;
	/**
	 * Checked by default; its state is inverted into fGenLax.
	 */
	private Button fStrictGen;

	// ----------------------------------
	// The selections made on the page
	// ----------------------------------
	private IFile fSelectedFile;
	/**
	 * Set in initXWFComboBox; the listener's non-file branches leave it as it was.
	 */
	private IFolder fMessageSetFolder;
	/**
	 * Null when the blank first entry or nothing is chosen in the combo.
	 */
	private String fWireFormat;
	/**
	 * True when the strict checkbox is unchecked; only validatePage updates it.
	 */
	private boolean fGenLax;
	
	private MSGMessageSetHelper fMsetHelper;

	public XGenSchemaSelectMSDWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	public String getContextID() {
		return "com.ibm.etools.msg.generator.wizards.XGenSchemaWizard";
	}

	public void createControl(Composite parent) {
		super.createControl(parent);

		String labelText = MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.MsgDefinition.Files.Label");
		getWidgetFactory().createLabel(
			fComposite,
			labelText);
		createTreeViewer(fComposite, new FileContentProvider(), new TreeLabelProvider() {
			protected int getSeverity(Object element) {
				return 0;
			}
		});

		labelText = MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.XWF.Label");
		getWidgetFactory().createLabel(
			fComposite,
			labelText);

		fXWFComboBox = getWidgetFactory().createCombo(fComposite, SWT.NONE);
		fXWFComboBox.addSelectionListener(this);
		// Stays disabled until a chosen file's message set has at least one XML wire format.
		fXWFComboBox.setEnabled(false);
		
		labelText = MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.StrictGen.Checkbox.Label");
		fStrictGen = getWidgetFactory().createCheckButton(fComposite, labelText);
		fStrictGen.addSelectionListener(this);
		fStrictGen.setSelection(true);
		
		// Must follow the creation of the tree viewer and combo, because it sets the viewer
		// selection and may fill the combo.
		this.setWorkbenchFile();
		
		this.setControl(fComposite);
		// Validation reads fStrictGen and fXWFComboBox, so it runs only after every widget exists.
		setPageComplete(validatePage());
	}

	/**
	 * Shows message collection files, leaving out files with the WMQI 2.1 MXSD suffix.
	 */
	protected ViewerFilter getFilter() {
		List patterns = new ArrayList();
		// Exclude list with one suffix pattern: files whose names end in that namespace suffix
		// constant are hidden even when their extension is in the include list.
		patterns.add("*" + MessageNamespace.WMQI21_MXSD);

		return new ResourceFilter(this, getFilterExtensions(), patterns);
	}

	/*
	 * returns a listener reacting to selection changes in the file tree
	 */
	protected ISelectionChangedListener getSelectionChangedListener() {
		return new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent e) {

				// A null selection changes nothing. Any non-file node clears the file, empties and
				// disables the combo, and re-validates.
				Object selected = WorkbenchUtil.getSelection(fViewer.getSelection());
				setErrorMessage(null);
				if (selected != null) {
					if (selected instanceof MXSDFile){
						IFile file = ((MXSDFile) selected).getFile();
						// The instanceof test also sends a null file to the else branch.
						if (file instanceof IFile) {
							fSelectedFile = (IFile) file;
							// fSelectedFile was just set to a non-null file, so initXWFComboBox
							// returns true and validation always runs here.
							if (initXWFComboBox(fComposite)){
							setPageComplete(validatePage());
							}
						}
						else {
							fSelectedFile = null;
							fXWFComboBox.removeAll();
							fXWFComboBox.setEnabled(false);
							setPageComplete(validatePage());
						}
					}
					else {
						fSelectedFile = null;
						fXWFComboBox.removeAll();
						fXWFComboBox.setEnabled(false);
						setPageComplete(validatePage());
					}
				}

			}
		};
	}

	/**
	 * Returns false only when no file is selected. Otherwise it stores the message set folder and
	 * helper and rebuilds the combo. With XML reps "A" and "B", the items become "", "A", "B" and
	 * the combo is enabled; with none, the old items are removed and the combo is disabled.
	 */
	private boolean initXWFComboBox(Composite parent){
		
		if (fSelectedFile != null){
			fXWFComboBox.removeAll();
			// Get message set folder
			fMessageSetFolder = MSGMessageSetUtils.getMessageSetFolder(fSelectedFile);
			
			// Get the WFs
			fMsetHelper = new MSGMessageSetHelper(fSelectedFile);
			List mrWireFormats = fMsetHelper.getMRXMLMessageSetRep();
			if (!mrWireFormats.isEmpty()){
				// Index 0 holds a blank entry, which validatePage reads as no wire format.
				List items = new ArrayList();
				// add blank selection first
				items.add("");
				// then add other wire formats
				for (int i = 0; i < mrWireFormats.size(); i++){
					items.add(((MRMessageSetRep)mrWireFormats.get(i)).getName());
				}
				
				// Copies the list into a String array because setItems takes an array.
				String itemsArray[] = new String[items.size()];
				for (int i = 0; i < itemsArray.length; i++){
					itemsArray[i] = (String)items.get(i);
				}
				fXWFComboBox.setItems(itemsArray);
				fXWFComboBox.setEnabled(true);
			}
			else {
				fXWFComboBox.setEnabled(false);
			}
			return true;
		}

		return false;
	}

	/**
	 * Validate the page.
	 * 
	 * @return boolean is the page completed
	 */
	public boolean validatePage() {

		// Valid only when a message set folder is known, that set is valid and the current tree
		// selection is a message collection file; an invalid set shows an error message instead.
		boolean valid = false;

		setErrorMessage(null);

		// if the generate strict schemas checkbox is selected, then do not do laxmode
		fGenLax = !fStrictGen.getSelection();
		
		// Show an error message when the message set is invalid
		if (fMessageSetFolder != null){
			if (!MSGMessageSetUtils.isMessageSetValid(fMessageSetFolder)) {
	        setErrorMessage(MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.Invalid.Mset.Msg"));
	      } else {

			Object selected = WorkbenchUtil.getSelection(fViewer.getSelection());

			if (selected != null && selected instanceof MXSDFile) {
				valid = true;
			}
	      }
		}

		// Get the selected WF
		if (fXWFComboBox.getSelectionIndex() > 0){
			// Index 0 (blank) and -1 (nothing chosen) both leave fWireFormat null; choosing "A" at
			// index 1 stores "A".
			fWireFormat = fXWFComboBox.getItem(fXWFComboBox.getSelectionIndex());
		}
		else {
			fWireFormat = null;
		}
		
		
		return valid;
	}

	protected List getFilterExtensions() {
		List result = new ArrayList();
		// One include pattern, the message collection extension from preferences; ResourceFilter
		// compares it with the file extension unless it starts or ends with an asterisk.
		result.add(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
		return result;
	}

	public IFile getSelectedFile() {
		return fSelectedFile;
	}

	public IFolder getSelectedMessageSetFolder() {
		return fMessageSetFolder;
	}
	
	public String getSelectedWireFormat() {
		return fWireFormat;
	}

	/**
	 * Every call also refreshes fGenLax and fWireFormat as a side effect of validation.
	 */
	public boolean canFlipToNextPage() {
		return this.validatePage();
	}
	
	public boolean getGenLax() {
		return fGenLax;
	}

	/**
	 * Set up the initial file selection based on the selection.
	 */
	private void setWorkbenchFile() {

		// Seeds the page from the workbench selection; only its first element is used.
		if (fSelection == null)
			return;

		// check if we selected anything

		Object obj = fSelection.getFirstElement();

		if (obj == null)
			return;

		// handle message collection file selection
		if (obj instanceof IFile) {
			IFile iFile = (IFile) obj;

			// only message collection files are processed
			if (CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension().equals(iFile.getFileExtension())) {
				// Only files whose extension equals the message collection extension are
				// preselected. The tree gets the logical element, while fSelectedFile keeps the
				// workspace file.
				Object msgColl = NavigatorUtils.getLogicalElementFromResource(iFile);
				fViewer.setSelection(new StructuredSelection(msgColl), true);	
				fSelectedFile = iFile;
				this.initXWFComboBox(fComposite);
			}
		}	// handle message set project selection
		else if (obj instanceof IProject){
			IProject msetProj = (IProject)obj;
			if (MSGMessageSetUtils.isMessageSetProject(msetProj)){
				// Projects and folders are only selected in the tree; this method sets no file for
				// them.
				fViewer.setSelection(new StructuredSelection(msetProj), true);
				}
			}
		// handle message set folder selection
		else if (obj instanceof IFolder) {
			IFolder msetFolder = (IFolder)obj;
			if (MSGMessageSetUtils.isMessageSetFolder(msetFolder)){
				fViewer.setSelection(new StructuredSelection(msetFolder), true);
				}
			}
		else if (obj instanceof MSGAbstractCollection){
			// Expects the collection's parent to be an MXSDFile; otherwise the cast throws.
			obj =  ((MSGAbstractCollection)obj).getParent();
			IFile mxsdFile = ((MXSDFile)obj).getFile();
			fSelectedFile = mxsdFile;
			fViewer.setSelection(new StructuredSelection(obj), true);
			this.initXWFComboBox(fComposite);
		}
		else if (obj instanceof MSGNamedElement) {

			// walk up the tree to the enclosing file and select it
			obj = ((MSGNamedElement) obj).getParent();
			// Climbs the parents until a file node is found; a parent that is not a tree element
			// ends the walk with no file chosen.
			while (obj != null){
				if (obj instanceof MSGAbstractFile){
					IFile file = ((MSGAbstractFile) obj).getFile();
					fSelectedFile = file;
					fViewer.setSelection(new StructuredSelection(obj), true);
					this.initXWFComboBox(fComposite);
					break;
				}
				else if (obj instanceof AbstractTreeElement){
					obj = ((AbstractTreeElement) obj).getParent();
				}
				else {
					obj = null;
				}
			}
		}
	}

}
