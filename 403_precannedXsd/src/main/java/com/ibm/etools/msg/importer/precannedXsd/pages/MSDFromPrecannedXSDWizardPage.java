/*
 * Wizard page that lists the plugin's precanned schemas in a tree beside a documentation pane, and
 * records the schema version the user picks. Selecting a version node stores it in fVersion and
 * points the import options at its file. validatePage then needs both a selected version and a
 * namespace-enabled message set. getNextPage copies the version file and its DFDL flag into the
 * options, and resets the next page when the choice changes. validateWireFormat appends domain and
 * wire-format problems to the documentation text saved when the version was selected.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaTargetNamespaceHelper;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgBaseSelectMessageSetPage;
import com.ibm.etools.msg.importer.framework.wizards.ImporterBaseWizardPage;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedSchemaVersion;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXSDDefinitionConstants;
import com.ibm.etools.msg.importer.precannedXsd.pages.PrecannedXSDImportOptions;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXsdPlugin;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXsdPluginMessages;
import com.ibm.etools.msg.importer.precannedXsd.ResourceFilter;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledFormText;

public class MSDFromPrecannedXSDWizardPage extends ImporterBaseWizardPage {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	/**
	 * Width and height hints, in pixels, for the sash that holds the tree and the documentation.
	 */
	private static final int SIZING_SELECTION_PANE_WIDTH = 320;
	private static final int SIZING_SELECTION_PANE_HEIGHT = 200;
	
	/**
	 * Widget data key holding the base documentation text, so error text can later be appended to
	 * it without piling up.
	 */
	private static final String DOCUMENTATION_TEXT = "documentationText"; //$NON-NLS-1$

	protected IFile fMSDFile;
	protected PrecannedSchemaVersion fVersion;
	/**
	 * Read when the page object is created; createFileChooser reloads it if it is still null.
	 */
	private Hashtable preCannedXSDs = PrecannedXsdPlugin.getPlugin().getCannedXSD();
	protected TreeViewer fSourceFileViewer;
	protected ScrolledFormText fDocumentation;

	public MSDFromPrecannedXSDWizardPage(String pageName,
			IStructuredSelection selection, PrecannedXSDImportOptions options) {
		super(pageName, selection, options, false, true);
	}
	
	protected String[] getFilterExtensions() {
		return new String[]{"xsd"};	//$NON-NLS-1$
	}

	@Override
	public boolean validatePage() {
        // The page needs both a selected version and the parent's checks; super.validatePage runs
        // whatever the result of the version check.
        boolean validpage = getPrecannedSchemaVersion() != null;
        boolean validatePage = super.validatePage();
        // check if MessageSet has targetNamespace specify, if not an error
		if( (getSelectedMessageSet() != null)  && (!(new MSGMessageSetHelper(getSelectedMessageSet())).isNamespaceEnabled()) )
		{
			setErrorMessage(PrecannedXsdPluginMessages.GenMsgDefinition_WizardPage_XMLSchema_ErrorMessage_NoNamespace);
			validatePage =  false;
		}
		else if( validatePage) 	setErrorMessage(null);	
		
		validpage = validpage && validatePage;
		return validpage;
	}

	public IFile getMSDFile() {
		return fMSDFile;
	}

	public IFile getXSDFile() {
		return ((PrecannedXSDImportOptions) fImportOptions).getSourceFile();
	}
	
	protected ViewerFilter getResourceFilter() {
		// The filter gets the extensions from getFilterExtensions, which here is only "xsd".
		return new ResourceFilter(Arrays.asList(getFilterExtensions()), true, true);
	}

	protected void createFileChooser(Composite parent) {
		String labelName = NLS.bind(PrecannedXSDDefinitionConstants._UI_NEW_MSGDEF_PRECANNED_PLUGIN_FILES_LABEL,	null);
		getWidgetFactory().createLabel(parent, labelName);

		// Create a SashForm to hold the schema tree and the documentation pane
		SashForm sf = new SashForm(parent, SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = SIZING_SELECTION_PANE_WIDTH;
		gd.heightHint = SIZING_SELECTION_PANE_HEIGHT;
		sf.setLayoutData(gd);

		fSourceFileViewer = new TreeViewer(new Tree(sf, SWT.SINGLE | SWT.BORDER));

		fSourceFileViewer.setContentProvider(new PrecannedXSDContentProvider(true));
		fSourceFileViewer.setLabelProvider(new PrecannedXSDLabelProvider());
		
		// Every selection change goes through handleSourceFileViewerSelectionChanged, which
		// updates fVersion and the page state.
		fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				handleSourceFileViewerSelectionChanged();
			}});

		if( preCannedXSDs == null ){
			preCannedXSDs = PrecannedXsdPlugin.getPlugin().getCannedXSD();
		}
		
		// The canned table is the viewer's input, and expandAll opens every schema so its versions
		// are visible at once.
		fSourceFileViewer.setInput(preCannedXSDs);
		fSourceFileViewer.expandAll();
		
        //  add a scrolled form so the documentation can be HTML
		
		FormToolkit toolkit = new FormToolkit(sf.getDisplay());
		// When the toolkit's border style is SWT.BORDER, the composite gets no native border and
		// the toolkit paints a tree-style border for it. Otherwise the composite gets a native SWT
		// border.
		int borderStyle = toolkit.getBorderStyle() == SWT.BORDER ? SWT.NULL
				: SWT.BORDER;
		Composite c = new Composite(sf, borderStyle);
		FillLayout layout = new FillLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		c.setLayout(layout);
		fDocumentation = new ScrolledFormText(c, SWT.V_SCROLL | SWT.H_SCROLL,
				false);
		if (borderStyle == SWT.NULL) {
			fDocumentation.setData("FormWidgetFactory.drawBorder", //$NON-NLS-1$
					"treeBorder"); //$NON-NLS-1$
			toolkit.paintBordersFor(c);
		}
		FormText text = toolkit.createFormText(fDocumentation, false);
		fDocumentation.setFormText(text);
		fDocumentation.setExpandHorizontal(true);
		fDocumentation.setExpandVertical(true);
		Color bg = toolkit.getColors().getBackground();
		fDocumentation.setBackground(bg);
		Color fg = toolkit.getColors().getForeground();
		fDocumentation.setForeground(fg);
		text.marginWidth = 2;
		text.marginHeight = 2;
		text.setHyperlinkSettings(toolkit.getHyperlinkGroup());

		// The toolkit's lifetime is tied to the documentation pane: it is disposed together with
		// it.
		fDocumentation.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				if (toolkit != null) {
					toolkit.dispose();
				}
			}
		});
		// The tree takes 60 parts of the sash width and the documentation takes 40.
		sf.setWeights(new int[] { 60, 40 });
		
	}
	

	protected void handleSourceFileViewerSelectionChanged() {
		Object input;
		if ( fSourceFileViewer.getSelection() instanceof IStructuredSelection) {
			// Reset the current selection before evaluating the new one
			fVersion = null;
			fImportOptions.setExternalResourcePath((IPath)null);
			input = ((IStructuredSelection) fSourceFileViewer.getSelection()).getFirstElement();
			// A node that is not a version, such as a schema node, makes the page incomplete.
			if (input instanceof PrecannedSchemaVersion) {
				PrecannedSchemaVersion  psv = (PrecannedSchemaVersion)input;
				// A version is accepted only if its file exists, is a regular file and has a name
				// ending in "xsd". Otherwise fVersion stays null and validatePage fails, though
				// the documentation is still shown.
				if (psv.getFile().exists() && psv.getFile().isFile() && psv.getFile().getName().endsWith("xsd")) { //$NON-NLS-1$
					fVersion = psv;
					fImportOptions.setToUseExternalResource(true);
					fImportOptions.setExternalResourcePath(new Path(fVersion.getFile().getAbsolutePath()));
				}
				
				String documentation = ""; //$NON-NLS-1$
				// Missing documentation is replaced by a fixed message. The text shown is also
				// saved under DOCUMENTATION_TEXT for validateWireFormat.
				if(psv.getDocumentation() != null)
					documentation = psv.getDocumentation();
				else documentation = NLS.bind(PrecannedXSDDefinitionConstants._UI_NEW_MSGDEF_PRECANNED_PLUGIN_FILES_NO_DOCUMENTATION, null);
				fDocumentation.setText(documentation);
				fDocumentation.setData(DOCUMENTATION_TEXT,documentation);
				setErrorMessage(null);
				setMessage(null);
				synchronizeMXSDTextAndSelection();
				setPageComplete(validatePage());
			} else
				setPageComplete(false);
		}
	}

	@Override
	public IWizardPage getNextPage() {
		GenMsgBaseSelectMessageSetPage nextPage = (GenMsgBaseSelectMessageSetPage) super.getNextPage();
		// The options change only when the plugin source file is unset or differs from the
		// selected version's file. In that case the next page's selections are reset, so picking
		// the same version again keeps them.
		if (((PrecannedXSDImportOptions) fImportOptions).getPluginSrcFile() == null
				|| !((PrecannedXSDImportOptions) fImportOptions).getPluginSrcFile().equals(fVersion.getFile())) {
			((PrecannedXSDImportOptions) fImportOptions).setPluginSrcFile(fVersion.getFile());
			((PrecannedXSDImportOptions) fImportOptions).setIsDFDL(fVersion.isDFDL());
			if (nextPage != null) {
				nextPage.resetSelections();
			}
		}
		return nextPage;
	}
	
	public File getPluginSourceFile(){
		return fVersion.getFile();
	}
	
	protected IPath getSelectedAbsolutePath() {
		// Returns the absolute path of the selected version's file.
		if( fVersion.getFile() != null )
			return new Path(fVersion.getFile().getAbsolutePath());
		return null;
	}
	
	/**
	 * Validate the source file(s) are a valid format
	 * 
	 * @param helper
	 * @return boolean success for failure
	 */
	@Override
	public boolean validateWireFormat(MRMessageSetHelper helper) {
		// With no selected version, the check fails at once and the documentation is left as it
		// is.
		if (fVersion == null)
			return false;
		
		boolean returnValue = true;
		
		StringBuilder sb = new StringBuilder(128);

		// Check that the domain named in the plugin is available
		String domainError = fVersion.checkDomainFound(helper);
		// A domain error is collected for display but does not by itself change the result.
		if (domainError != null) {
			sb.append(domainError);
		}

		// Check the wire format
		if (!super.validateWireFormat(helper)) {
			// The version's own wire-format check runs only when the parent's check fails. Its
			// message is joined to any domain error with one space.
			String wireFormatError = fVersion.checkWireFormat(helper);
			if (wireFormatError != null) {
				sb.append((sb.length() > 0) ? " " : ""); //$NON-NLS-1$ //$NON-NLS-2$
				sb.append(wireFormatError);
			}
			returnValue = wireFormatError != null;
		}

		if(sb.length() > 0) {
			// Append the message model restriction text to the documentation
			fDocumentation.setText(fDocumentation.getData(DOCUMENTATION_TEXT) + sb.toString());
		}
		
		return returnValue;
	}
	
	public String getTargetNameSpaceURI(IPath xsdFileLocation) {
		return XSDSchemaTargetNamespaceHelper.getInstance().getTargetNameSpaceURI(xsdFileLocation);
	}	
	
	public PrecannedSchemaVersion getPrecannedSchemaVersion(){
		return fVersion;
	}
}
