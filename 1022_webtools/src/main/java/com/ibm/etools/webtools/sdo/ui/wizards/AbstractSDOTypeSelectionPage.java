/*
 * Builds the first page of a wizard that inserts SDO data into a page. It collects a name for the
 * SDO, an optional existing XML metadata file and, when a JSF drop helper is available, an
 * optional scope and key for an SDO taken from scope. Every widget event passes through
 * handleEvent, which writes the value into the shared ISDOData returned by getSDOData. Where a
 * change affects other pages, it also fires a region-data-changed event on the WebRegionWizard.
 * The code-gen model labels, ids and descriptions are built lazily from the region data.
 * validatePage checks the name first and the existing-file choices second. Subclasses supply the
 * input/output area, the default action area and the warning text.
 */
package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.common.ui.presentation.FilteredFileSelectionDialog;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLConstants;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.sdo.actions.JSFDropUtil;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;
import com.ibm.etools.webtools.wdotags.WdoTagsPlugin;
import com.ibm.etools.webtools.wdotags.actions.WdoUtil;
import com.ibm.etools.webtools.wdotags.util.internal.DialogUtil;
import com.ibm.etools.webtools.wdotags.util.internal.SourceEditorUtil;
import com.ibm.etools.webtools.wdotags.vct.data.Status;
import com.ibm.etools.webtools.wizards.AbstractWizardPage;
import com.ibm.etools.webtools.wizards.ICodeGenModelChangedListener;
import com.ibm.etools.webtools.wizards.INewRegionDataPage;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.impl.WebRegionWizard;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Subclasses must provide the input/output UI, the default action UI and the warning text. The
 * region data must implement ISDOData, because getSDOData casts it.
 */
public abstract class AbstractSDOTypeSelectionPage extends AbstractWizardPage implements INewRegionDataPage
{
	/**
	 * When false, the scope widgets are never created and handleUseExistingQueryButton skips
	 * handleUseScopeButton, which reads those widgets.
	 */
	private boolean isAllowScopeComposite = true;
	protected Label fInputFileLabel;
	protected Button fInputFileBrowseButton;
	protected Text fInputFileText;
	protected Button fUseExistingResourceButton;
	protected Text fIdText;
	/**
	 * These buttons are created by subclasses; handleEvent maps the create choice to action 1 and
	 * the fetch choice to action 0.
	 */
	protected Button fFecthActionChoice;
	protected Button fCreateActionChoice;
	
	public boolean isAllowScopeComposite()
	{
		return isAllowScopeComposite;
	}

	public void setAllowScopeComposite(boolean isAllowScopeComposite)
	{
		this.isAllowScopeComposite = isAllowScopeComposite;
	}

	/**
	 * Listeners are kept without duplicates and are notified in the order they registered, from
	 * handleNewModelSelected.
	 */
	protected Vector wtCodeGenModelChangedListeners = new Vector();
	/**
	 * The three arrays run in parallel: the same index describes the same model. They stay null
	 * until a getter triggers initModels, which fills all three at once.
	 */
	protected String[] fCodeGenModelLabels;
	protected String[] fCodeGenModelIds;
	protected String[] fCodeGenModelDescriptions;
	protected Button fUseExistingSDOFromScopeButton;
	private Combo fScopeCombo;
	private Text fKeyText;
	private Label fKeyLabel;
	private Label fScopeLabel;
	/**
	 * The stack shows either the full scope composite or an empty one; handleUseScopeButton
	 * chooses which.
	 */
	private StackLayout fExistingSDOStackLayout;
	private Composite fExistingSDOComposite;
	private Composite fExistingSDOEmptyComposite;
	private Composite fExistingSDOStackComposite;

	
	/**
	 * Create an instance of the SDO type selection page
	 */
	public AbstractSDOTypeSelectionPage()
	{
		// Delegates so that the scope availability check in the one-argument constructor also runs
		// here.
		this("sdo_type_selection_page");
	}
	/**
	 * Create an instance of the SDO type selection page
	 * @param pageName the page name
	 */
	public AbstractSDOTypeSelectionPage(String pageName)
	{
		super(pageName);
		// cannot allow scope if there is no way to insert the SDO into Scope
		isAllowScopeComposite  = WdoUtil.getDropUtilForAJSFPage() != null;
		
	}
	/**
	 * Create an instance of the SDO type selection page
	 * @param pageName the page name
	 * @param title the page title
	 * @param titleImage the page image
	 */
	public AbstractSDOTypeSelectionPage(String pageName, String title, ImageDescriptor titleImage)
	{
		super(pageName, title, titleImage);		
		// cannot allow scope if there is no way to insert the SDO into Scope
		isAllowScopeComposite  = WdoUtil.getDropUtilForAJSFPage() != null;
	}
	
	public void addCodeGenModelChangedListener(ICodeGenModelChangedListener listener)
	{
		// contains compares with equals, so a listener added twice is registered only once.
		if (!wtCodeGenModelChangedListeners.contains(listener))
		{
			wtCodeGenModelChangedListeners.add(listener);
		}
	}
	public String[] getModelDescriptions()
	{
		// Any of the three getters fills all the arrays, so later calls return the cached arrays
		// until initModels runs again.
		if (fCodeGenModelDescriptions == null)
		{
			initModels();
		}
		return fCodeGenModelDescriptions;
	}
	public String[] getModelIds()
	{
		if (fCodeGenModelIds == null)
		{
			initModels();
		}
		return fCodeGenModelIds;
	}
	public String[] getModelLabels()
	{
		if (fCodeGenModelLabels == null)
		{
			initModels();
		}
		return fCodeGenModelLabels;
	}
	public IContainer getCurrentContainer()
	{
		// the destination folder of the region data is the current container
		return getRegionData().getDestinationFolder();
	}
	public void removeCodeGenModelChangedListener(ICodeGenModelChangedListener listener)
	{
		if (wtCodeGenModelChangedListeners.contains(listener))
		{
			wtCodeGenModelChangedListeners.remove(listener);
		}
	}
	/* --modelId, not modelLabel--
	 * (non-Javadoc)
	 * @see com.ibm.etools.webtools.wizards.INewRegionDataPage#selectModel(java.lang.String)
	 */
	public void selectModel(String modelId)
	{
		handleNewModelSelected(modelId);
	}
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (visible)
		{
			// Focus moves to the name field only when no name is stored yet, so a page reopened
			// with a name keeps its default focus.
			if (getSDOData().getId() == null || getSDOData().getId().equals(""))
			{
				fIdText.setFocus();
			}
		}
	}
	
	
	protected WebRegionCodeGenModel[] getCodeGenModels()
	{
		return getRegionData().getCodeGenModels();
	}
	/**
	 * Typically called in getModelLabels(), getModelIds(), and getModelDescriptions() when null.<br>
	 * Models are pruned through pruneCodeGenModels(), which can be overridden.
	 */
	protected void initModels()
	{
			Vector labels = new Vector();
			Vector ids = new Vector();
			Vector descriptions = new Vector();
			WebRegionCodeGenModel[] models = getCodeGenModels();
			// Pruning runs before the arrays are built, so a pruned model appears in none of the
			// three arrays.
			models = pruneCodeGenModels(models);
			
			for(int i = 0; i < models.length; i++)
			{
				labels.add(models[i].getLabel());
				ids.add(models[i].getId());
				descriptions.add(models[i].getDescription());
			}
			fCodeGenModelLabels = (String[])labels.toArray(new String[labels.size()]);
			fCodeGenModelIds = (String[])ids.toArray(new String[ids.size()]);
			fCodeGenModelDescriptions = (String[])descriptions.toArray(new String[descriptions.size()]);
	}
	/**
	 * Hook for subclasses; by default every model is kept.
	 */
	protected WebRegionCodeGenModel[] pruneCodeGenModels(WebRegionCodeGenModel[] models)
	{
		return models;
	}
	/**
	 * @param parent
	 */
	protected void createPageControl(Composite parent)
	{	
			createTopComposite(parent);
			// With UI display on, the subclass builds its input/output area; otherwise it builds
			// the default action area in 3 columns, matching the three-column rows of the top
			// composite.
			if (getSDOData().isDisplayUI())
				createInputOutputComposite(parent);
			else
				createDefaultActionComposite(parent,3, true);
			// Runs after the widgets exist so the name field shows any stored id. Setting the text
			// fires Modify, which also copies the id into the key field.
			updateView();
			setControl(parent);
	}
	/**
	 * @param composite
	 */
	protected abstract void createDefaultActionComposite(Composite composite, int columns, boolean addToRegion);
	protected abstract void createInputOutputComposite(Composite composite);
	/**
	 * @param parent
	 */
	protected void createTopComposite(Composite parent)
	{
		// Expects a three-column grid. The name label plus the text spanning 2 fill one row, and
		// the empty label plus the warning spanning 2 fill the next.
		DialogUtil.createLabel(parent, ResourceHandler.getString("NewRelationalObjectPage.Name__2"));
		fIdText = DialogUtil.createTextField(parent);
		GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd2.horizontalSpan = 2;
		fIdText.setLayoutData(gd2);	
		fIdText.addListener(SWT.Modify, this);
		DialogUtil.createLabel(parent, "");
		Label label = DialogUtil.createLabel(parent, getRefrenceWarningMessage());		
		((GridData) label.getLayoutData()).horizontalSpan = 2;
		// The scope widgets must exist before handleUseExistingQueryButton runs, because it reads
		// them when scope is allowed.
		if (isAllowScopeComposite())
				createScopeComposite(parent);
		createInputFileComposite(parent);
		// Syncs enabled states and the stored data with the checkboxes' initial states; while
		// reuse is unchecked, this clears the file path and fires a change event. getWizard must
		// already be a WebRegionWizard here.
		handleUseExistingQueryButton();
								
	}
	private void createInputFileComposite(Composite parent)
	{
		Composite composite = DialogUtil.createComposite(parent, 3);
		((GridLayout) composite.getLayout()).marginWidth = 0;
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalSpan = 3;
		composite.setLayoutData(gd2);	
		fUseExistingResourceButton = DialogUtil.createCheckBox(composite,
															 ResourceHandler.getString("AbstractSDOTypeSelectionPage.Reuse_metadata"));
		((GridData) fUseExistingResourceButton.getLayoutData()).horizontalSpan = 3;	
		fUseExistingResourceButton.addListener(SWT.Selection, this);
		fInputFileLabel = DialogUtil.createLabel(composite, ResourceHandler.getString("PropertiesPage.Input_file__3"));
		fInputFileText = DialogUtil.createTextField(composite);
		// The path cannot be typed; it changes only through the browse dialog, or is cleared when
		// reuse is unchecked.
		fInputFileText.setEditable(false);	
		fInputFileBrowseButton = DialogUtil.createPushButton(composite,
			ResourceHandler.getString("AbstractSDOTypeSelectionPage.Browse"));
		fInputFileBrowseButton.addListener(SWT.Selection, this);
		
		
	}
	/**
	 * @param parent
	 */
	private void createScopeComposite(Composite parent)
	{
		
			// A one-column stack holds both children, and only its top control is visible.
			fExistingSDOStackComposite = DialogUtil.createComposite(parent, 1);
			GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
			gd2.horizontalSpan = 3;
			fExistingSDOStackComposite.setLayoutData(gd2);
			fExistingSDOStackLayout = new StackLayout();
			fExistingSDOStackComposite.setLayout(fExistingSDOStackLayout);
			fExistingSDOComposite = DialogUtil.createComposite(fExistingSDOStackComposite, 2);
			fExistingSDOEmptyComposite = DialogUtil.createComposite(fExistingSDOStackComposite, 2);

			fUseExistingSDOFromScopeButton = 
				DialogUtil.createCheckBox(fExistingSDOComposite,
																	 ResourceHandler.getString("AbstractSDOTypeSelectionPage.Choose_record_from_scope"));
			
			GridData gd2a = new GridData(GridData.FILL_HORIZONTAL);
			gd2a.horizontalSpan = 2;
			fUseExistingSDOFromScopeButton.setLayoutData(gd2a);	
			fUseExistingSDOFromScopeButton.addListener(SWT.Selection, this);
			fScopeLabel = DialogUtil.createLabel(fExistingSDOComposite,
													 ResourceHandler.getString("AbstractSDOTypeSelectionPage.Scope"));
			
			fScopeCombo = DialogUtil.createCombo(fExistingSDOComposite, SWT.READ_ONLY);
			fScopeCombo.setItems(JSTLConstants.SCOPE_LABELS);
			
			// add an empty scope choice at the top
			fScopeCombo.add("", 0);
			// select the first scope after the empty choice
			fScopeCombo.select(1);
			fScopeCombo.addListener(SWT.Selection, this);
			
			fKeyLabel = DialogUtil.createLabel(fExistingSDOComposite, 
					ResourceHandler.getString("AbstractSDOTypeSelectionPage.Key"));
			
			fKeyText = DialogUtil.createTextField(fExistingSDOComposite);
			fKeyText.addListener(SWT.Modify, this);
		
		
	}
	
	
	protected abstract String getRefrenceWarningMessage();
	private void handleFileButtonPressed() {
		FilteredFileSelectionDialog dialog =
			new FilteredFileSelectionDialog(
				getShell(),
				ResourceHandler.getString("AbstractSDOTypeSelectionPage.ChooseInputFile_1"),
				ResourceHandler.getString("AbstractSDOTypeSelectionPage.Choose_the_Input_File_10"), new String[] { "xml" },
				false);
			// The current model's contribution must be an ISDOCodeGenContrib; its filter narrows
			// the files the dialog shows.
			ISDOCodeGenContrib codeGenContrib = (ISDOCodeGenContrib) getRegionData().getCurrentCodeGenModel().getCodeGenContrib();
			ViewerFilter filter = codeGenContrib.getViewerFilter();
			// The project comes from resolving an empty path against the editor's base location.
			IProject currentProject = SourceEditorUtil.resolveBaseLocationRelativeResource(Path.EMPTY).getProject();
			dialog.addFilter(filter);
			dialog.setInput(currentProject);
			defaultDialogSelection(dialog, currentProject);
			if (dialog.open() == Window.OK) {
				Object[] resources = dialog.getResult();
				// Only the first selected resource is used; a null result means nothing was
				// chosen.
				if(resources!=null){
					IFile selectedFile = (IFile) resources[0];
					// The path is stored relative to the web app, then the text mirrors the stored
					// value, and other pages learn of the change through the existingFilePath
					// property.
					getSDOData().setExistingFilePath(SourceEditorUtil.getWebAppRelativePath(selectedFile.getLocation()).toString());
					fInputFileText.setText(getSDOData().getExistingFilePath());
					List properties = new ArrayList();
					properties.add("existingFilePath");
					((WebRegionWizard)getWizard()).fireRegionDataChangedEvent(properties);
				}
			}
	}	
	/**
	 * @param dialog
	 */
	private void defaultDialogSelection(FilteredFileSelectionDialog dialog, IProject currentProject)
	{
		// The preferred selection is the first member of the wdo folder under the web meta folder,
		// or the folder itself if it is empty or cannot be listed. It stays null if the project
		// has no J2EE web runtime or the folder is missing.
		J2EEWebNatureRuntime j2EEWebNature = WebNatureRuntimeUtilities.getJ2EERuntime(currentProject);
		Object selectedObject = null;
		if(j2EEWebNature!=null){
			IFolder metaFolder = j2EEWebNature.getMetaFolder();
			String codegenFolder = "wdo";
			if(metaFolder.exists() && metaFolder.getFolder(codegenFolder).exists()){
				IFolder wdoFolder = metaFolder.getFolder(codegenFolder);
				selectedObject = wdoFolder;
				try {
					IResource[] contents = wdoFolder.members();
					if(contents.length>0)
						selectedObject=contents[0]; 
				} catch (CoreException e) {
								
				}
			}
		
		}
		
		dialog.setInitialSelection(selectedObject);
	}
	/**
	 * On modification of the stored code gen model (by combo), this method is called.
	 * @param newModelId - new model id
	 */
	protected void handleNewModelSelected(String newModelId)
	{	
		// Acts only when the id changes; a null old id counts as a change. Listeners are still
		// notified after a failed setModelId, once displayError has reported the failure.
		String oldModelId = getRegionData().getModelId();

		if (oldModelId == null || !oldModelId.equals(newModelId))
		{
			try
			{
				getRegionData().setModelId(newModelId);
			}
			catch (Throwable t)
			{	
				displayError(t);
			}
			// Each listener receives both the old and the new id.
			Iterator iter = wtCodeGenModelChangedListeners.iterator();
			while (iter.hasNext())
			{	
				ICodeGenModelChangedListener l = (ICodeGenModelChangedListener)iter.next();
				l.handleCodeGenModelChanged(oldModelId, newModelId);
			}
		}
	}
	protected void initContent() 
	{
	}
	
	public void restoreWidgetValues()
	{
	}
		
	protected String getWizardPageID()
	{
		return null;
	}

	public void updateView()
	{
		
		// fIdText is null before the controls are built, and a null id leaves the field as it is.
		if (fIdText != null && getSDOData().getId() != null)
		{
			fIdText.setText(getSDOData().getId());
		}

	}
	
	protected boolean validatePage()
	{ 
		Status status = new Status(IStatus.OK, "");		
		// The existing-query check runs only when the name is OK, so at most one message shows,
		// and name problems come first.
		IStatus nameStatus = validateName();
		if (nameStatus.isOK())
					{
			nameStatus = validateUseExistingQuery();
					}
			
		// A message is shown only if its severity maps to a message type and its text is
		// non-empty. For example, INFO with an empty text (no name yet) clears the message.
		if(Status.getMessageProviderSeverity(nameStatus.getSeverity()) != IMessageProvider.NONE && nameStatus.getMessage() != null && !nameStatus.getMessage().equals(""))
			setMessage(nameStatus.getMessage(), Status.getMessageProviderSeverity(nameStatus.getSeverity()));
		else
			setMessage(null);
		
			// OK and WARNING let the page complete; INFO and ERROR block it. So the silent INFO
			// for a missing name blocks without showing any text.
			return (nameStatus.getSeverity() == Status.OK || nameStatus.getSeverity() == Status.WARNING);

	}
		private IStatus validateUseExistingQuery()
		{
			IStatus status = new Status(IStatus.OK, "");
			// Applies only when reuse is checked. A missing file path gives INFO; a file path with
			// scope reuse selected but a blank key gives INFO. Both block completion without
			// showing an error.
			if(getSDOData().isUseExistingFile())
			{
				if(getSDOData().getExistingFilePath() == null)
				{
					status = new Status(IStatus.INFO, ResourceHandler.getString("AbstractSDOTypeSelectionPage.select_a_record"));
				}
				else if (getSDOData().isUseExistingSDOFromScope() && 
						(getSDOData().getExistingSDOObjectKey()== null || getSDOData().getExistingSDOObjectKey().trim().equals( "")))
				{
					status = new Status(IStatus.INFO, ResourceHandler.getString("AbstractSDOTypeSelectionPage.enter_a_key"));	
				}
			}
			return status;
		}
			protected IStatus validateName()
			{
				IStatus status = new Status(IStatus.OK, "");
				// Uniqueness is checked only when the identifier is OK or WARNING.
				status = validateIdentifier();
				if (status.isOK() || status.getSeverity() == Status.WARNING)
				{
					IStatus status2 = validateUniqueName();
					// The uniqueness result replaces the identifier result unless it is OK and the
					// identifier result was WARNING. For example, WARNING plus a unique name keeps
					// WARNING, while OK plus a name in use gives ERROR.
					if (!status2.isOK() || status.getSeverity() != Status.WARNING)
					{
						status = status2;
					}
				}
				return status;
			}
			private IStatus validateIdentifier()
			{
				IStatus status = new Status(IStatus.OK, "");
				// A null id gives INFO with no text, which blocks the page silently; an id that is
				// blank after trimming gives a visible ERROR.
				if (getSDOData().getId() == null)
				{
					status = new Status(IStatus.INFO, "");
				}
				else if(getSDOData().getId().trim().equals(""))
					status = new Status(IStatus.ERROR, ResourceHandler.getString("NewRelationalObjectPage.identifier_empty"));
				else			
				{				
					// Java identifier rules are checked first. The property-name check reads the
					// text field, not the stored id. Since the status is OK at that point, the
					// condition below holds, and the property-name result always replaces it.
					status = JavaConventions.validateIdentifier(getSDOData().getId());
					if (status.isOK())
					{
						IStatus status2 = JavaTypeUtil.validatePropertyName(fIdText.getText());					
						if (!status2.isOK() || status.getSeverity() != Status.WARNING)
						{
							status = status2;
						}
					}
				}
				return status;
			}
			protected IStatus validateUniqueName()
			{
				Status status = new Status(IStatus.OK, "");
				// Checks uniqueness across the editor first; only if the name is unique does it
				// look for a page code conflict, whose identifier is placed into the message.
				if (!SourceEditorUtil.isUniqueName(getSDOData().getId()))
				{
					status = new Status(IStatus.ERROR, ResourceHandler.getString("NewRelationalObjectPage.identifier_inuse"));
				}
				else
				{					
					String conflict = isUniquePageCodeName();
					if(conflict!=null){
						String message = ResourceHandler.getString("CBSDOUtil.PageCodeConflict", new String[]{conflict});
						status = new Status(IStatus.ERROR, message);
					}
				}
				return status;
			}
/**
 * @return the conflicting page code identifier, or null if there is none
 */
private String isUniquePageCodeName()
{
	String identifier = null;
	// The active model's DOM document is handed to the drop helper so it can look for conflicts in
	// the page.
	IDOMDocument xmlDocument = getSDOData().getHTMLEditDomain().getActiveModel().getDocument();
	com.ibm.etools.webtools.wdotags.WdoTagsPlugin pluginws = com.ibm.etools.webtools.wdotags.WdoTagsPlugin.getDefault();
	// Scans the JSFDropUtil extension point of the WdoTags bundle for CBData elements. The first
	// instantiated JSFDropUtil that reports a JSF page decides the answer, even if it returns
	// null; later elements are not consulted.
	IExtensionPoint xp = org.eclipse.core.runtime.Platform.getExtensionRegistry().getExtensionPoint(pluginws.getBundle().getSymbolicName(), "JSFDropUtil");
	IConfigurationElement[] ces = xp.getConfigurationElements();
	for (int j = 0; j < ces.length; j++)
	{
		IConfigurationElement ce = ces[j];
		if (ce.getAttribute("type").equals("CBData"))
		{
			Object obj = null;
			try
			{
				obj = ce.createExecutableExtension("class");
			}
			catch (CoreException e)
			{
				// On failure, obj stays null, so this element is skipped.
				e.printStackTrace();
			}
			if (obj instanceof JSFDropUtil)
			{
				JSFDropUtil jsfDropUtil = (JSFDropUtil) obj;
				if (jsfDropUtil.isJSFPage())
				{
					identifier = jsfDropUtil.getConflictingIdentifier(getSDOData().getId(), xmlDocument);
					return identifier;
				}
			}
		}
	}
	// No matching helper means no conflict is reported.
	return null;
}
	public void saveWidgetValues()
	{
	}
	public void handleEvent(Event event)
	{
		// Every widget registers this page as its listener, so the source widget's identity picks
		// the handler.
		Widget source = event.widget;
		if (source == fIdText)
		{		
				getSDOData().setId(fIdText.getText());		
				// fKeyText is null when the scope composite was not built.
				if (fKeyText != null)		
				{		
					// The listener is removed while the name is copied into the key field, so the
					// programmatic change does not re-enter handleEvent; the key is stored
					// directly instead.
					fKeyText.removeListener(SWT.Modify, this);
					fKeyText.setText(getSDOData().getId());
					getSDOData().setExistingSDOObjectKey(getSDOData().getId());
					fKeyText.addListener(SWT.Modify, this);
				}
								
		}
		else if (source == fInputFileBrowseButton)
			{
				handleFileButtonPressed();
			}
		else if (source == fUseExistingResourceButton)
		{
			handleUseExistingQueryButton();
		}
		else if (source == fUseExistingSDOFromScopeButton)
		{
			handleUseExistingQueryButton();
		}
		else if (source == fScopeCombo)
		{
			handleExistingSDOScopeCombo();
		}
		else if (source == fKeyText)
		{
			handleExistingSDOKeyText();
		}
		else if (source == fCreateActionChoice)
		{
			// The create choice stores action 1; the fetch choice below stores action 0.
			getSDOData().setAction(1);
		}
		else if (source == fFecthActionChoice)
		{
			getSDOData().setAction(0);
		}
	}
	private void handleExistingSDOKeyText()
	{
		getSDOData().setExistingSDOObjectKey(fKeyText.getText());		
	}
	private void handleExistingSDOScopeCombo()
	{
		getSDOData().setExistingSDOObjectScope(fScopeCombo.getText());		
	}
	protected void handleUseExistingQueryButton()
	{
		
		// The scope widgets exist only when scope is allowed.
		if (isAllowScopeComposite())
			handleUseScopeButton();
		
		// Only the label and the browse button follow the checkbox; the text field stays read-only
		// either way.
		fInputFileLabel.setEnabled(fUseExistingResourceButton.getSelection());
		fInputFileBrowseButton.setEnabled(fUseExistingResourceButton.getSelection());
		getSDOData().setUseExistingFile(fUseExistingResourceButton.getSelection());
		// Unchecking clears both the shown and the stored path, so validation does not see a stale
		// file.
		if(!fUseExistingResourceButton.getSelection())
		{
			fInputFileText.setText("");
			getSDOData().setExistingFilePath(null);
		}
		// The event names both properties this method may have changed.
		List properties = new ArrayList();
		properties.add("existingFilePath");
		properties.add("isUseExistingFile");
		((WebRegionWizard)getWizard()).fireRegionDataChangedEvent(properties);
		
	}
	private void handleUseScopeButton() {
		    
		    // Drop-helper availability is checked again on each call; layout() is needed for the
		    // new top control to appear.
		    if (WdoUtil.getDropUtilForAJSFPage() != null)
				fExistingSDOStackLayout.topControl = fExistingSDOComposite;
			else
				fExistingSDOStackLayout.topControl = fExistingSDOEmptyComposite;
			fExistingSDOStackComposite.layout();
			// Choosing scope reuse forces reuse of the metadata file on. This runs before
			// handleUseExistingQueryButton reads that checkbox, so the file controls get enabled
			// too.
			if (fUseExistingSDOFromScopeButton.getSelection())
			{
				fUseExistingResourceButton.setSelection(true);
				getSDOData().setUseExistingSDOFromScope(true);

			}
			getSDOData().setUseExistingSDOFromScope(fUseExistingSDOFromScopeButton.getSelection());	
			
			// The scope and key controls are enabled only when both checkboxes are selected.
			fScopeLabel.setEnabled(fUseExistingResourceButton.getSelection() && fUseExistingSDOFromScopeButton.getSelection());
			fKeyLabel.setEnabled(fUseExistingResourceButton.getSelection() && fUseExistingSDOFromScopeButton.getSelection());
			fScopeCombo.setEnabled(fUseExistingResourceButton.getSelection() && fUseExistingSDOFromScopeButton.getSelection());
			fKeyText.setEnabled(fUseExistingResourceButton.getSelection() && fUseExistingSDOFromScopeButton.getSelection());
			// Copies the current widget values into the data, so the default scope and key are
			// stored even if the user never touches them.
			if (fUseExistingSDOFromScopeButton.getSelection())
			{ // copy the current key and scope into the data
				this.handleExistingSDOKeyText();
				this.handleExistingSDOScopeCombo();
			}
	}
	
	/**
	 * The cast throws ClassCastException if the region data is not an ISDOData.
	 */
	protected ISDOData getSDOData()
	{
		return (ISDOData)getRegionData();
	}
}
