/*
 * Builds the wizard page where the user picks decision-service parameters from a checkbox tree of
 * mappable schema items and supported built-in XSD simple types. createControl looks up the owning
 * wizard, creates an ILOGHelper for the rule project, and uses it to filter the built-in simple
 * types. It then creates the tree, the filter and a details panel, and registers the page as the
 * tree's selection and check listener. Every selection or check event goes to
 * handleMessageSelection, which fills the project, path and namespace rows of the details panel. A
 * shared static paint listener draws the tree items itself.
 */
package com.ibm.etools.mft.decision.service.ui.wizards;

import com.ibm.dfdl.model.xsdhelpers.internal.SimpleTypeDefinitionHelper;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.ParameterFilter;
import com.ibm.etools.mft.decision.service.ui.XSDSimpleTypeDefinitionComparator;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.map.predefined.PredefinedMessage;
import com.ibm.etools.mft.map.predefined.PredefinedMessageCollection;
import com.ibm.etools.mft.map.ui.MapUIPlugin;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.AbstractMappableDialogLeafNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.AbstractMappableDialogXSDLeafNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MappableCheckBoxTreeViewer;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MappableDialogRootTreeNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MappableSelectionContainer;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.PredefinedMessageFolderNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.SimpleXMLSchemaLeafNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.SimpleXMLSchemaTypesFolder;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.UIMnemonics;
import com.ibm.etools.mft.util.ui.pdhelp.PDHelpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * This wizard page allows users to select the parameters of a decision
 * service.
 *
 */
public class NewDecisionServiceWizardParametersPage extends WizardPage implements ISelectionChangedListener,
        ICheckStateListener { 

    /**
     * Last segment of the help context ID that createControl attaches to the parameter tree.
     */
    public String DECISION_SERVICE_PARAMETERS_PD_HELP_FIELD_ID = "decisionServiceParameters"; //$NON-NLS-1$

	/**
	 * Created in createControl for the wizard's rule project. It decides which simple types are
	 * offered, and other code can reach it through getILogHelper.
	 */
	private ILOGHelper fILOGHelper = null; 
	
	private MappableSelectionContainer fSourceContainer;
	private MappableCheckBoxTreeViewer fSourceViewer;

	/**
	 * Sorted list of the supported built-in simple types, filled in createControl and handed to
	 * the tree's root node in populateViewer.
	 */
	private List<XSDSimpleTypeDefinition> simpleTypeDefinitionsList;

	/**
	 * Assigned in createControl from getWizard(), so it is null until the control is built.
	 */
	private NewDecisionServiceWizard wizard = null;

	// This is used to display details about the selected parameter
	protected Composite fMessageDetailsComposite;
	protected Label fProjectLabel;
	protected CLabel fProjectImageLabel;
	protected Label fPathLabel;
	protected CLabel fPathImageLabel;
	protected Label fNamespaceLabel;
	protected CLabel fNamespaceImageLabel;
	protected Image fNamespaceImage;
	protected Image fFolderImage;
	protected Image fMSETFolderImage;

	/**
	 * The page starts incomplete and is only marked complete at the end of createControl, after
	 * its widgets exist.
	 */
	protected NewDecisionServiceWizardParametersPage(String pageName) {

		super(pageName);
		setPageComplete(false);

		setTitle(Messages.DSW_ParametersPage_Title);
		setDescription(Messages.DSW_ParametersPage_Desc);

	}

	/**
	 * Loads the namespace icon on first use and caches it in fNamespaceImage, so later calls reuse
	 * the same Image.
	 */
	protected Image getNamespaceImage() {
		if (fNamespaceImage == null) {
			ImageDescriptor descriptor = NavigatorPlugin.getInstance()
					.getImageDescriptor("full/obj16/namespace.gif"); //$NON-NLS-1$
			fNamespaceImage = MapUIPlugin.getInstance().getImage(descriptor);
		}
		return fNamespaceImage;
	}

	/**
	 * Picks the icon by project nature: application first, then library, otherwise the project's
	 * workbench adapter descriptor. Returns null for a null project. Unlike the folder icons, this
	 * result is not cached in a field.
	 */
	protected Image getProjectImage(IProject project) {
		Image result = null;
		if (project != null) {
			ImageDescriptor image = null;
			if (isApplicationProject(project)) {
				image = NavigatorPlugin.getInstance().getImageDescriptor(
						"full/obj16/app_obj.gif"); //$NON-NLS-1$
			} else if (isLibraryProject(project)) {
				image = NavigatorPlugin.getInstance().getImageDescriptor(
						"full/obj16/lib_obj.gif"); //$NON-NLS-1$
			} else {
				image = ((IWorkbenchAdapter) project
						.getAdapter(IWorkbenchAdapter.class))
						.getImageDescriptor(project);
			}
			result = MapUIPlugin.getInstance().getImage(image);
		}
		return result;
	}

	/**
	 * Same lazy caching as getNamespaceImage, for the message set container icon used in the
	 * details panel.
	 */
	protected Image getMSETFolderImage() {
		if (fMSETFolderImage == null) {
			ImageDescriptor descriptor = NavigatorPlugin.getInstance()
					.getImageDescriptor("full/obj16/msgsetcontainer_obj.gif"); //$NON-NLS-1$
			fMSETFolderImage = MapUIPlugin.getInstance()
					.getImage(descriptor);
		}
		return fMSETFolderImage;
	}

	/**
	 * Lazily cached folder icon shown beside the path in the details panel.
	 */
	protected Image getFolderImage() {
		if (fFolderImage == null) {
			ImageDescriptor descriptor = NavigatorPlugin.getInstance()
					.getImageDescriptor("full/obj16/folder_obj.gif"); //$NON-NLS-1$
			fFolderImage = MapUIPlugin.getInstance().getImage(descriptor);
		}
		return fFolderImage;
	}

	/**
	 * Custom drawing of the tree items: the foreground is painted here instead
	 * of by the tree itself.
	 */
	static Listener paintListener = new Listener() {
		// createControl registers this one handler for both EraseItem and PaintItem on the tree,
		// so it tells the two events apart by type.
		public void handleEvent(Event event) {
			switch (event.type) {
			case SWT.EraseItem: {
				// The foreground is drawn in the PaintItem handler
				event.detail &= ~SWT.FOREGROUND;
				break;
			}

			case SWT.PaintItem: {
				TreeItem item = (TreeItem) event.item;
				Object treeNode = item.getData();
				// Is it a mappable object?
				boolean isMappable = treeNode instanceof AbstractMappableDialogLeafNode
						|| treeNode instanceof SimpleXMLSchemaLeafNode;
				Display display = item.getDisplay();
				// Scale taken from horizontal DPI and clamped to at least 1, so small screens
				// never shrink the offsets. At 96 DPI, 0.96 becomes 1; at 144 DPI it stays 1.44.
				double resolutionFactor = 0.01 * display.getDPI().x;

				if (resolutionFactor < 1) {
					resolutionFactor = 1;
				}

				Image image = item.getImage();

				String text = item.getText();

				// Non-mappable elements are shifted left and drawn with
				// spacing scaled by the screen resolution
				if (isMappable) {
					// Mappable leaves keep a fixed layout: the icon is 2 px right and 1 px down,
					// and the text starts 22 px right of the item origin.
					event.gc.drawImage(image, event.x + 2, event.y + 1);
					event.gc.drawText(text, event.x + 22, event.y + 1, false);
				} else {
					// At a factor of 1.44, these round to hspace 26, hspace2 3, textXofs 29 and
					// space 7. Math.round on a long goes through float and returns int, which
					// suits the int coordinates below.
					long hspace = Math.round(18 * resolutionFactor);
					long hspace2 = Math.round(2 * resolutionFactor);
					long textXofs = Math.round(20 * resolutionFactor);
					long space = Math.round(5 * resolutionFactor);
					event.x -= Math.round(hspace);
					int x = event.x - Math.round(hspace2);
					// Fills the background from the shifted origin minus hspace2, widened by
					// hspace plus space. This covers the area the item was moved into, so no old
					// pixels show through.
					event.gc.fillRectangle(x, event.y, event.width
							+ Math.round(hspace + space), event.height);
					event.gc.drawImage(image, event.x + Math.round(hspace2),
							event.y);
					event.gc.drawText(text, event.x + Math.round(textXofs),
							event.y, false);
				}
				break;
			}
			}
		}
	};

	/**
	 * Rebuilds the tree from the wizard's current rule project and the supported type list. Stale
	 * check marks are cleared before the new input is loaded, and the container's tree adjustment
	 * runs last, once the content exists.
	 */
	void populateViewer() {

		MappableDialogRootTreeNode rootObject = new MappableDialogRootTreeNode(
				56,
				this.wizard.getRuleFileProject(), 
				this.simpleTypeDefinitionsList);
		
		fSourceContainer.clearCheckedStates();
		fSourceViewer.setInput(rootObject);
		fSourceViewer.reloadContent();
		fSourceContainer.tweakTree();
	}

	@Override
	public void createControl(Composite parent) {

		// Associate the PD help to the page
		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(
						parent,
						"com.ibm.etools.mft.decision.service.ui.DecisionServiceWizard"); //$NON-NLS-1$

		// The wizard and the helper must be set before get_Supported_SimpleTypeDefinitions runs.
		// That method returns an empty list while fILOGHelper is null.
		this.wizard = (NewDecisionServiceWizard) getWizard();
		
		this.fILOGHelper = new ILOGHelper();
		this.fILOGHelper.setRuleProject(this.wizard.getRuleFileProject());
			
		Composite mainComp = new Composite(parent, SWT.NONE);
		GridLayout mainLayout = new GridLayout();
		mainLayout.numColumns = 1;
		mainComp.setLayout(mainLayout);
		mainComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			
		String leftPaneTitle = Messages.DS_Select_Parameters;
		String leftPaneFilter = Messages.DS_Filter_Parameter_Names;

		// Only the built-in simple types supported by the ILOG helper
		this.simpleTypeDefinitionsList = get_Supported_SimpleTypeDefinitions();
		// The initial root has no project or type list, so the tree starts empty until
		// populateViewer supplies real input.
		MappableDialogRootTreeNode rootObject = new MappableDialogRootTreeNode(
				56,
				null);

		// Integer.MAX_VALUE is passed as the container's last constructor argument.
		fSourceContainer = new MappableSelectionContainer(mainComp,
				leftPaneTitle, leftPaneFilter, rootObject, Integer.MAX_VALUE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL);
		fSourceContainer.setLayoutData(data);
		fSourceViewer = fSourceContainer.getViewer();

		// Applies ParameterFilter on top of the container's own filtering.
		fSourceViewer.addFilter(new ParameterFilter());
		
		fSourceViewer
				.getTree()
				.setData(
						"PDControlHelp", PDHelpUtils.getUniqueContextIDForWizardPageField("com.ibm.etools.mft.decision.service.ui", this.getClass().getSimpleName(), DECISION_SERVICE_PARAMETERS_PD_HELP_FIELD_ID)); //$NON-NLS-1$

		// Set up the Message Details
		createMessageDetailsComposite(mainComp);

		setControl(mainComp);

		// The page handles both selection and check events the same way, through
		// handleMessageSelection.
		fSourceViewer.addSelectionChangedListener(this);
		fSourceViewer.addCheckStateListener(this);
		fSourceViewer.getControl().addListener(SWT.PaintItem, paintListener);
		fSourceViewer.getControl().addListener(SWT.EraseItem, paintListener);

		setErrorMessage(null);
		// The page counts as complete as soon as the control exists; no selection is required.
		setPageComplete(true);

		// Ensure that all mnemonics are unique
		UIMnemonics.setCompositeMnemonics(parent, true);
	}

	/**
	 * Selection of Parameter used to provide summary information.
	 * 
	 * @param source
	 *            - Object that has been selected
	 */
	public void handleMessageSelection(Object source) {

		// The three captions are reset to their defaults first, because earlier branches may have
		// blanked or replaced them.
		fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Project);
		fPathLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Path);
		fNamespaceLabel
				.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Namespace);

		if (source != null
				&& source instanceof AbstractMappableDialogXSDLeafNode) {

			String projectName = null;
			String path = null;
			String namespace = null;

			AbstractMappableDialogXSDLeafNode leafnode = (AbstractMappableDialogXSDLeafNode) source;

			// Get the relative path from the selected file.
			String mappable = leafnode.getMappableHandle().getFile();

			if (mappable.startsWith("jar:file://!")) { //$NON-NLS-1$
				// static mappable does not have a project or parent folder

				String libraryName = null;

				String file = leafnode.getMappableHandle().getFile();
				String path1 = file.replaceFirst("jar:file://!", //$NON-NLS-1$
						""); //$NON-NLS-1$

				// get the file name from path1
				libraryName = new Path(path1).lastSegment();

				String xsdNamespace = "{" + leafnode.getMappableHandle().getNamespaceName() + "}"; //$NON-NLS-1$ //$NON-NLS-2$
				// Clear the image and the text from the image label.
				fProjectLabel.setText(""); //$NON-NLS-1$
				fProjectImageLabel.setImage(null);
				fProjectImageLabel.setText(""); //$NON-NLS-1$
				fPathLabel.setText(""); //$NON-NLS-1$
				
				// Show the target domain of a predefined message
				String xsdName = new Path(path1)
					 .lastSegment();
				if (xsdName == null || xsdName.trim().length() == 0)
					xsdName = ""; //$NON-NLS-1$

				if (!"".equals(xsdName)) //$NON-NLS-1$
				{
					PredefinedMessage lMessage = PredefinedMessageCollection
							.instance().getMessageByFileName(xsdName);
					if (lMessage != null) {
						String domainName = lMessage.getTargetDomain();
						if (domainName != null) {
							fPathLabel.setText(NLS
									.bind(MapUIPluginMessages.MappableViewer_predefinedMessage_info_domain,
											domainName));
						}
					}
				}

				fPathImageLabel.setImage(null);
				fPathImageLabel.setText(""); //$NON-NLS-1$
				fNamespaceImageLabel.setImage(null);
				fNamespaceLabel.setText(""); //$NON-NLS-1$
				fNamespaceImageLabel.setText(""); //$NON-NLS-1$

			} else {

				boolean isApplicationProject = false, isLibraryProject = false;
				boolean isMessageSetProject = false;

				// Natures are checked in priority order: application, then library, then message
				// set. A later nature is only checked when the earlier ones are absent, so at most
				// one flag ends up true.
				isApplicationProject = NavigatorUtils
						.projectHasThisNature(
								leafnode.getMappableProject(),
								"com.ibm.etools.msgbroker.tooling.applicationNature", //$NON-NLS-1$
								true);

				if (!isApplicationProject) {
					isLibraryProject = NavigatorUtils
							.projectHasThisNature(
									leafnode.getMappableProject(),
									"com.ibm.etools.msgbroker.tooling.libraryNature", //$NON-NLS-1$
									true);

					if (!isLibraryProject) {
						isMessageSetProject = NavigatorUtils
								.projectHasThisNature(
										leafnode.getMappableProject(),
										"com.ibm.etools.msg.validation.msetnature", //$NON-NLS-1$
										true);
					}
				}

				if (isApplicationProject) {
					fProjectLabel
							.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Application);
				} else if (isLibraryProject) {
					fProjectLabel
							.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Library);
				} else if (isMessageSetProject) {
					fProjectLabel
							.setText(MapUIPluginMessages.NewMapWizard_MappablePage_MessageSet);
				} else {
					fProjectLabel
							.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Project);
				}

				projectName = leafnode.getMappableProject().getName();

				// Turns a platform URI into a workspace path. For example,
				// "platform:/resource/P/f/a.xsd" becomes "/P/f/a.xsd", and resolving it in the
				// workspace root gives the project-relative path "f/a.xsd".
				path = leafnode.getMappableHandle().getFile()
						.replaceFirst("platform:/resource", ""); //$NON-NLS-1$ //$NON-NLS-2$

				IFile file = null;
				file = leafnode.getMappableProject().getWorkspace().getRoot()
						.getFile(new Path(path));
				if (isMessageSetProject) {
					// For message set projects, the first project-relative segment is dropped as
					// well, so "f/a.xsd" is shown as "a.xsd".
					path = file.getProjectRelativePath().removeFirstSegments(1)
							.toString();
				} else {

					path = file.getProjectRelativePath().toString();
				}
				namespace = "{" + leafnode.getMappableHandle().getNamespaceName() + "}"; //$NON-NLS-1$ //$NON-NLS-2$

				fProjectImageLabel.setText(projectName);
				fPathImageLabel.setText(path);
				fNamespaceImageLabel.setText(namespace);

				if (isMessageSetProject) {
					// Message set projects get the container icon; any other project gets a
					// nature-based icon from getProjectImage.
					fProjectImageLabel.setImage(getMSETFolderImage());
				} else {
					fProjectImageLabel.setImage(getProjectImage(leafnode
							.getMappableProject()));
				}
				fPathImageLabel.setImage(getFolderImage());
				fNamespaceImageLabel.setImage(getNamespaceImage());
			}
		} else if (source instanceof SimpleXMLSchemaLeafNode
				|| source instanceof SimpleXMLSchemaTypesFolder) {
			// The simple type entries and their folder have no project, path or namespace, so
			// every caption and value is blanked.
			fProjectLabel.setText(""); //$NON-NLS-1$
			fPathLabel.setText(""); //$NON-NLS-1$
			fNamespaceLabel.setText(""); //$NON-NLS-1$

			fProjectImageLabel.setImage(null);
			fProjectImageLabel.setText(""); //$NON-NLS-1$
			fPathImageLabel.setImage(null);
			fPathImageLabel.setText(""); //$NON-NLS-1$
			fNamespaceImageLabel.setImage(null);
			fNamespaceImageLabel.setText(""); //$NON-NLS-1$
			fMessageDetailsComposite.layout();
		} else if (source instanceof PredefinedMessageFolderNode) {
			// The predefined messages folder only shows its information text in the path row.
			fProjectLabel.setText(""); //$NON-NLS-1$
			fProjectImageLabel.setImage(null);
			fProjectImageLabel.setText(""); //$NON-NLS-1$
			fPathLabel
					.setText(MapUIPluginMessages.MappableViewer_predefinedMessagesFolder_info);
			fPathImageLabel.setImage(null);
			fPathImageLabel.setText(""); //$NON-NLS-1$
			fNamespaceImageLabel.setImage(null);
			fNamespaceLabel.setText(""); //$NON-NLS-1$
			fNamespaceImageLabel.setText(""); //$NON-NLS-1$
		} else {
			// Any other node clears the value cells but keeps the default captions set at the top
			// of this method.
			fProjectImageLabel.setImage(null);
			fProjectImageLabel.setText(""); //$NON-NLS-1$
			fPathImageLabel.setImage(null);
			fPathImageLabel.setText(""); //$NON-NLS-1$
			fNamespaceImageLabel.setImage(null);
			fNamespaceImageLabel.setText(""); //$NON-NLS-1$
		}

		// Re-layout is needed because the captions and values can change width, and the grid
		// columns would otherwise keep their old sizes.
		fMessageDetailsComposite.layout();

	}

	/**
	 * Check state changed
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {

		// Uses the element whose check state changed, even when it is being unchecked, so the
		// details panel follows the last clicked item.
		Object source = event.getElement();

		if (source != null) {
			handleMessageSelection(source);
		}
	}

	/**
	 * Selection event for TreeViewer
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();

		// Only the first element of a tree selection is shown. Empty selections leave the details
		// panel as it is.
		if (selection instanceof ITreeSelection) {
			ITreeSelection treeSelection = (ITreeSelection) selection;
			Object obj = treeSelection.getFirstElement();

			if (obj != null) {
				handleMessageSelection(obj);
			}
		}
	}


	/**
	 * This help method creates a set of simple type definitions that are
	 * supported by the Decision Service (i.e. the decision service can
	 * accommodate them)
	 * 
	 * @return - A List of XSDSimpleTypeDefinition
	 */
	private List<XSDSimpleTypeDefinition> get_Supported_SimpleTypeDefinitions() {

		List<XSDSimpleTypeDefinition> sTypeDefs = new ArrayList<XSDSimpleTypeDefinition>();
		// The helper is passed null here and returns built-in types keyed by name. Each key is
		// checked against fILOGHelper, and the value for each accepted key is kept.
		Map<String, XSDSimpleTypeDefinition> simpleTypeDefs = SimpleTypeDefinitionHelper
				.getInstance().getBuiltInSimpleTypes(null);
		
		// If the map or the helper is missing, the method returns an empty list rather than null.
		if (simpleTypeDefs != null && fILOGHelper != null) {

			XSDSimpleTypeDefinition type = null;
			String qNameKey = null;
	
			Set<String> iterator = simpleTypeDefs.keySet();
	
			for (String key : iterator) {
				
				type = simpleTypeDefs.get(key);
				qNameKey = key;
				if (this.fILOGHelper.isSupported_XSD_Simple_Type(qNameKey)) {
					
					sTypeDefs.add(type);
				}

			}
		}
		
		if (sTypeDefs.size() > 0) {
			// Sorting with XSDSimpleTypeDefinitionComparator gives the tree a stable type order,
			// whatever order the map's keys come in.
			Collections.sort(sTypeDefs, new XSDSimpleTypeDefinitionComparator());
		}

		return sTypeDefs;
	}

	/**
	 * Return the selected parameters.
	 * 
	 * @return List<Object>
	 */
	public List<Object> getSelectedObjects() {
		// Delegates to the tree viewer. It can only be called after createControl, because
		// fSourceViewer is assigned there.
		return fSourceViewer.getSelectedObjects();
	}
	
	/**
	 * Return the ILOGHelper used by this page
	 * @return ILOGHelper
	 */
	public ILOGHelper getILogHelper() {
		// Returns null before createControl has run.
		return this.fILOGHelper;
	}

	/**
	 * Creates the composite showing the project, path and namespace of the
	 * selected parameter.
	 */
	protected void createMessageDetailsComposite(Composite parent) {

		// Section heading placed above the bordered details box in the page's single-column
		// layout.
		Label l = new Label(parent, SWT.NONE);
		l.setText(MapUIPluginMessages.NewMapWizard_MappablePage_PhysicalLocation);

		fMessageDetailsComposite = new Composite(parent, SWT.BORDER);

		GridLayout gridLayout = new GridLayout();
		// Two columns: each row pairs a caption label, which handleMessageSelection can rename or
		// blank, with a CLabel that holds the value text and icon.
		gridLayout.numColumns = 2;
		gridLayout.marginLeft = 5;
		gridLayout.marginBottom = 5;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 5;
		fMessageDetailsComposite.setLayout(gridLayout);
		fMessageDetailsComposite.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));

		// Details composite line 1
		// Create the label field and the values label for "Project".
		fProjectLabel = new Label(fMessageDetailsComposite, SWT.NONE);
		GridData data1 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		fProjectLabel.setLayoutData(data1);
		fProjectLabel
				.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Project);

		// Create the label field and the values
		fProjectImageLabel = new CLabel(fMessageDetailsComposite, 8388608);
		// Value cells take the composite's font so all three rows look the same.
		fProjectImageLabel.setFont(fMessageDetailsComposite.getFont());
		fProjectImageLabel.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		fProjectImageLabel.setText(""); //$NON-NLS-1$

		// Details composite line 2
		// Create the label field and the values label for "Path".
		fPathLabel = new Label(fMessageDetailsComposite, SWT.NONE);
		GridData data2 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		fPathLabel.setLayoutData(data2);
		fPathLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Path);

		// Create the label field and the values
		fPathImageLabel = new CLabel(fMessageDetailsComposite, 8388608);
		fPathImageLabel.setFont(fMessageDetailsComposite.getFont());
		fPathImageLabel.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		fPathImageLabel.setText(""); //$NON-NLS-1$

		// Details composite line 3
		// Create the label field and the values label for "Namespace".
		fNamespaceLabel = new Label(fMessageDetailsComposite, SWT.NONE);
		GridData data3 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		fNamespaceLabel.setLayoutData(data3);
		fNamespaceLabel
				.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Namespace);

		// Create the label field and the values
		fNamespaceImageLabel = new CLabel(fMessageDetailsComposite, 8388608);
		fNamespaceImageLabel.setFont(fMessageDetailsComposite.getFont());
		fNamespaceImageLabel.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		fNamespaceImageLabel.setText(""); //$NON-NLS-1$

	}

    /**
     * Used by getProjectImage to pick the application icon.
     */
    protected boolean isApplicationProject(IProject project) {
        return NavigatorUtils.projectHasThisNature(project, "com.ibm.etools.msgbroker.tooling.applicationNature", true); //$NON-NLS-1$
    }

    /**
     * Checked only after the application test fails in getProjectImage.
     */
    protected boolean isLibraryProject(IProject project) {
        return NavigatorUtils.projectHasThisNature(project, "com.ibm.etools.msgbroker.tooling.libraryNature", true); //$NON-NLS-1$
    }
    
    /**
     * True only when the project has the message broker project nature and is neither an
     * application nor a library. If any of the three checks fails, the result stays false.
     */
    protected boolean isBasicMessageBrokerProject(IProject project) {
    	
    	boolean basic = false;
    	
        if (NavigatorUtils.projectHasThisNature(project, "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", true) &&  //$NON-NLS-1$
        		!isApplicationProject(project) && !isLibraryProject(project)) {
        	basic = true;
        }
        
        return basic;
    }
    
	// Returns the selection container
	public MappableSelectionContainer getSelectionContainer() {
		// Null until createControl has run.
		return this.fSourceContainer;
	}
    
	
}
