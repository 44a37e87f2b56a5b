/*
 * Summarises the WSDL generation choices and lists the service file that will be generated so the
 * user can confirm overwriting it. When the page becomes visible, the wizard writes its summary
 * into a read-only text area. For "rpc" style, getGeneratedFiles builds a one-entry map of the
 * service file, and populateWSDLTable shows it in a checkable table, greying it when the matching
 * .mxsd under the message set folder is absent. validatePage then requires any existing file in
 * that map to be checked. Other pages are fetched by id from the wizard, so they must be
 * registered before this page creates its controls.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.tables.WSDLTable;
import com.ibm.etools.msg.coremodel.utilities.ui.tables.WSDLTableContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.tables.WSDLTableLabelProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;

/**
 * This Wizard Page is used by the Wizard for generating WSDL document. It shows a summary of the choices made and the
 * files to be generated.
 */
public class WSDLGenSummaryPage extends BaseWizardPage implements IMSGGenWizardsConstants, ICellModifier, ICheckStateListener {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private StyledText textArea;
	private WSDLGenWizard fWizard;

	private WSDLTable wsdlTable;
	private Button overwriteWSDL;
	private Button overwriteSOAP;
	private Composite pageComposite;
	/**
	 * Maps a full IPath to its IFile and is built lazily by getGeneratedFiles. Every put is
	 * preceded by clear, so it holds at most one entry. It stays null for "document" style.
	 */
	private Map fGeneratedFiles;
	/**
	 * Starts as "rpc". createControl overwrites it from the details page and setVisible from the
	 * wizard; modify reads it to decide how to repopulate the table.
	 */
	private String fStyleText = "rpc";
	private IFolder msetFolder;

	/**
	 * Constructor for WSDLGenSummaryPage
	 * 
	 * @param pageName
	 *            name of the page
	 */
	public WSDLGenSummaryPage(String pageName) {
		// The summary page has no workbench selection of its own, so null is passed.
		super(pageName, null);
	}

	/**
	 * @see IDialogPage#createControl
	 */
	public void createControl(Composite parent) {

		pageComposite = new Composite(parent, SWT.NONE);
		pageComposite.setLayout(new GridLayout());

		textArea = new StyledText(pageComposite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		textArea.setLayout(layout);

		int style = GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH;
		GridData data = new GridData(style);
		data.heightHint = 120;
		textArea.setLayoutData(data);

		textArea.setEditable(false);

		textArea.pack();

		List names = new ArrayList();

		names.add(""); //$NON-NLS-1$
		names.add(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.File.Name.Column")); //$NON-NLS-1$
		names.add(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.File.Namespace.Column")); //$NON-NLS-1$

		List numbers = new ArrayList();

		// One entry per column name above, in the same order, handed to WSDLTable.
		numbers.add(new Integer(3));
		numbers.add(new Integer(30));
		numbers.add(new Integer(67));

		// Needs the details page registered as "detailsPage.id"; the cast fails if that id maps to
		// another page type.
		WSDLGenWSDLDetailsWizardPage page = (WSDLGenWSDLDetailsWizardPage) ((WSDLGenWizard) this.getWizard())
				.getPage("detailsPage.id");
		fStyleText = page.getStyleText();

		new Label(pageComposite, SWT.NONE);

		String lslash = "\n";
		getWidgetFactory().createLabel(pageComposite,
				MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Generated.Overwrite") + lslash);

		// Table 1 = Generated Files

		wsdlTable = new WSDLTable(pageComposite, SWT.CHECK, names, numbers, this, new WSDLTableContentProvider(),
				new WSDLTableLabelProvider(), 80);
		pageComposite.pack();
		setControl(pageComposite);
		setPageComplete(validatePage());
		// Calls only the base setVisible, so the summary text and table are not filled here; the
		// override below does that when the wizard shows the page.
		super.setVisible(true);
	}

	private void handleButtonSelection(Button source, boolean check) {

	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		fWizard = (WSDLGenWizard) getWizard();
		// The style comes from the wizard here, not from the details page as in createControl.
		fStyleText = fWizard.getStyle();

		if (visible) {
			fWizard.summariseChoices(textArea);

			// For rpc the table lists the generated file; otherwise it is emptied and hidden.
			if (fStyleText.equals("rpc")) {
				populateWSDLTable(true);
				wsdlTable.setTableVisible(true);
			} else {
				populateWSDLTable(false);
				wsdlTable.setTableVisible(false);
			}
			setPageComplete(true);

		} else // is leaving the page
		{
			setPageComplete(false);
		}
	}

	/**
	 * Gets the files that will be generated by this wizard. Used for displaying the list of files that will be
	 * generated.
	 * 
	 * @return Map of the files to be generated, keyed by their full path.
	 */
	private Map getGeneratedFiles() {
		// The map is built on first use and reused afterwards, so later changes made through
		// modify are kept.
		if (fGeneratedFiles == null) {

			WSDLGenWSDLDetailsWizardPage page = (WSDLGenWSDLDetailsWizardPage) ((WSDLGenWizard) this.getWizard())
					.getPage("detailsPage.id");
			String styleText = page.getStyleText();

			Object aMessageSetFolder = null;
			if (styleText.equals("rpc")) {
				fGeneratedFiles = new HashMap();

				WSDLGenSOAPOverHttpServiceWizardPage page1 = (WSDLGenSOAPOverHttpServiceWizardPage) ((WSDLGenWizard) this
						.getWizard()).getPage("SOAPHttpServicePage.id");

				String svcName = page1.getServiceName();

				// The service name is taken from the HTTP service page, then the JMS service page,
				// then derived from the definition name.
				if (svcName == null) {

					WSDLGenSOAPOverJMSServiceWizardPage page2 = (WSDLGenSOAPOverJMSServiceWizardPage) ((WSDLGenWizard) this
							.getWizard()).getPage("SOAPJMSServicePage.id");
					svcName = page2.getServiceName();
				}

				if (svcName == null) {
					// For a definition name "Order" this gives "Orderservice.mxsd"; a null name
					// yields "nullservice.mxsd" through String.valueOf.
					svcName = new StringBuffer(String.valueOf(page.getDefinitionNameText())).append("service.mxsd").toString();
				}

				// The RPC namespace text is used as a workspace path, e.g. "/P/ns" plus the name
				// gives "/P/ns/Orderservice.mxsd"; the workspace root's getFile needs at least two
				// segments.
				IPath svcFilePath = new Path(page.getRpcNamespaceText()).append(svcName);
				IFile svcFile = ResourcesPlugin.getWorkspace().getRoot().getFile(svcFilePath);
				fGeneratedFiles.clear();
				fGeneratedFiles.put(svcFile.getFullPath(), svcFile);
			} else {
				// A non-rpc first call returns a fresh empty map without caching it, so the field
				// stays null.
				return new HashMap();
			}

		} else {
			WSDLGenWSDLDetailsWizardPage page = (WSDLGenWSDLDetailsWizardPage) ((WSDLGenWizard) this.getWizard())
					.getPage("detailsPage.id");
			String styleText = page.getStyleText();

			// Once the style switches to "document", the cached map is dropped and null is
			// returned.
			if (styleText.equals("document")) {
				fGeneratedFiles = null;
			}
		}
		return fGeneratedFiles;
	}

	/**
	 * Overrides BaseWizardPage#validatePage. Existing files that will be generated must be checked for overwrite.
	 */
	public boolean validatePage() {
		if (!super.validatePage())
			return false;
		// With no map, nothing needs overwrite confirmation and the page is valid.
		if (fGeneratedFiles != null) {
			Iterator iter = fGeneratedFiles.keySet().iterator();
			while (iter.hasNext()) {
				Object key = iter.next();
				IFile file = (IFile) fGeneratedFiles.get(key);

				if (file != null && file.exists()) {
					// A file that already exists must be checked in the table, which counts as
					// consent to overwrite it.
					if (!wsdlTable.getCheckState(file)) {
						return false;
					}
				}
			}
			return true;
		}
		return true;

	}

	/**
	 * Method isPageComplete, returns true if the page is complete.
	 */
	public boolean isPageComplete() {
		// Completeness is recomputed on every call, so the setPageComplete flag set elsewhere is
		// not what this returns.
		return validatePage();
	}

	/*
	 * TABLE CELL MODIFIER INTERFACE
	 */

	/**
	 * Method canModify, specifies if a cell may be modified.
	 */
	public boolean canModify(Object element, String property) {
		// Only column "1", the file name, is reported as editable.
		if (property.equals("1")) {
			return true;
		} else
			return false;
	}

	/**
	 * Method getValue, returns a value for property of specified element.
	 */
	public Object getValue(Object element, String property) {
		// Column "1" shows the file name and "2" the full path; anything else shows an empty
		// string.
		if (element instanceof IFile) {
			if (property.equals("1")) { //$NON-NLS-1$
				return ((IFile) element).getName();
			} else if (property.equals("2")) { //$NON-NLS-1$
				return ((IFile) element).getFullPath().toString();
			}
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Method modify, modifies a value for a property.
	 */
	public void modify(Object element, String property, Object value) {
		// The viewer passes a TableItem whose data is the IFile. Renaming
		// "/P/ns/Orderservice.mxsd" to "A.mxsd" yields "/P/ns/A.mxsd"; a new folder value keeps
		// the old file name.
		if (element instanceof TableItem) {
			Object data = ((TableItem) element).getData();
			if (data instanceof IFile) {
				IFile file = (IFile) data;
				if (property.equals("1")) { //$NON-NLS-1$
					fGeneratedFiles.remove(file.getFullPath());
					IPath path1 = file.getFullPath().removeLastSegments(1).append((String) value);
					IFile file1 = ResourcesPlugin.getWorkspace().getRoot().getFile(path1);
					fGeneratedFiles.clear();
					fGeneratedFiles.put(path1, file1);
				} else if (property.equals("2")) { //$NON-NLS-1$
					fGeneratedFiles.remove(file.getFullPath());
					IPath path1 = new Path((String) value).append(file.getName());
					IFile file1 = ResourcesPlugin.getWorkspace().getRoot().getFile(path1);
					fGeneratedFiles.clear();
					fGeneratedFiles.put(path1, file1);
				}
			}
		}
		// The table is rebuilt so it shows the replaced entry; validatePage's result is not used
		// here, since isPageComplete recomputes it.
		if (fStyleText.equals("rpc")) {
			populateWSDLTable(true);
		} else {
			populateWSDLTable(false);
		}
		validatePage();
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		event.getChecked();
	}

	/**
	 * Method getChecked returns a list of resources to overwrite.
	 * 
	 * @return an object array
	 */
	public Object[] getChecked() {
		// With exactly one greyed item, that item is returned as the list to overwrite whatever
		// its check state; otherwise the checked items are returned.
		Object[] grayedItems = wsdlTable.getGrayedItems();

		if (grayedItems.length == 1) {
			Object[] checkedItems = grayedItems;

			return checkedItems;
		} else {
			Object[] checkedItems = wsdlTable.getCheckedItems();

			return checkedItems;
		}
	}

	/**
	 * Displays generated wsdl and xsd files in table
	 * 
	 * @param doIt
	 *            to signal whether to use Generated files or not
	 */
	private void populateWSDLTable(boolean doIt) {
		Object[] checkedWSDLsAndXSDs;
		// getGeneratedFiles can return null for "document" style, so doIt is true only on the rpc
		// path.
		if (doIt)
			checkedWSDLsAndXSDs = getGeneratedFiles().values().toArray();
		else
			checkedWSDLsAndXSDs = new Object[0];

		wsdlTable.populateTable(checkedWSDLsAndXSDs);
		// The greying check runs only for a single listed file.
		if (checkedWSDLsAndXSDs.length == 1) {
			IFile ifile = (IFile) checkedWSDLsAndXSDs[0];
			String nsURI = null;
			IPath pathFile = ifile.getFullPath();

			WSDLGenSelectMessageSetWizardPage page = (WSDLGenSelectMessageSetWizardPage) ((WSDLGenWizard) this.getWizard())
					.getPage("selectMsetPage.id");
			msetFolder = page.getMessageSetFolder();

			WSDLGenWSDLDetailsWizardPage detailsPage = (WSDLGenWSDLDetailsWizardPage) ((WSDLGenWizard) this.getWizard())
					.getPage("detailsPage.id");
			nsURI = detailsPage.getRpcNamespaceText();

			// Forces an .mxsd extension, e.g. "Orderservice.wsdl" becomes "Orderservice.mxsd"; a
			// name without an extension gets ".mxsd" added.
			if (ifile.getFileExtension() == null || !"mxsd".equals(ifile.getFileExtension())) {
				pathFile = pathFile.removeFileExtension().addFileExtension("mxsd");
			}
			ifile = ResourcesPlugin.getWorkspace().getRoot().getFile(pathFile);
			// The expected location comes from the message set folder name, the RPC namespace and
			// the file name, and is resolved inside the message set folder's project.
			String path = URIToPackageGeneratorHelper.getFileLocationFromNamespaceURI(msetFolder.getName(), nsURI, ifile.getName());
			IFile expectedFile = msetFolder.getProject().getFile(new Path(path));

			// The entry is greyed when the expected file does not exist yet; getChecked then
			// returns it.
			if (!expectedFile.exists()) {
				wsdlTable.setGrayed(checkedWSDLsAndXSDs);

			}

		}
		// Refresh so that population and greying changes are drawn.
		wsdlTable.refresh();
	}
}
