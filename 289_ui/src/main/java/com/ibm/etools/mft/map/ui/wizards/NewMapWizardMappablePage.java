/*
 * Lets the user pick input and output messages for a new map from two side-by-side checkbox trees,
 * and shows where the focused message is stored. createControl builds both trees and a details
 * panel, then fills the trees from the project of the file chosen on the previous wizard page,
 * using one of two root kinds depending on whether only a main map is being made. Tree selection
 * and check events both feed handleMessageSelection to refresh the details panel, and check events
 * also rerun validation. Validation records in two fields the project that a JSON message belongs
 * to when it differs from the map's project, and from them sets the error message and page
 * completeness. A shared static listener custom-draws the tree rows.
 */
package com.ibm.etools.mft.map.ui.wizards;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.ui.MapUIPlugin;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.AbstractMappableDialogLeafNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.AbstractMappableDialogXSDLeafNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MappableCheckBoxTreeViewer;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MappableDialogRootTreeNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MappableSelectionContainer;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.PredefinedMessageFolderNode;
import com.ibm.etools.mft.map.ui.handles.JSONFileMessageHandle;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.msl.mapping.MappingSingleton;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

/**
 * Page of the New Map Wizard on which the source and target nodes are selected.
 */

@SuppressWarnings("restriction")
public class NewMapWizardMappablePage extends   WizardPage 
                                    implements  ISelectionChangedListener, 
                                                ICheckStateListener
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 " + //$NON-NLS-1$
			"- All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Shared blank text used to reset every label and CLabel in the details panel.
	 */
	public String EMPTY_STRING = ""; //$NON-NLS-1$

    /**
     * Left-hand tree; it is the viewer held by fSourceContainer and is valid only after
     * createControl has run.
     */
    private MappableCheckBoxTreeViewer fSourceViewer;
    protected MappableCheckBoxTreeViewer fTargetViewer;
    protected MappableSelectionContainer fSourceContainer;
    protected MappableSelectionContainer fTargetContainer;
    /**
     * Map file taken from the previous page; written as a side effect of each getMapFileProject
     * call.
     */
    protected IFile mapFile = null;
    
    /**
     * Bordered two-column panel below the trees: each row pairs a caption Label with a CLabel
     * showing an icon and a value.
     */
    protected Composite  fMessageDetailsComposite;
    protected Label      fProjectLabel;
    protected CLabel     fProjectImageLabel;
    protected Label      fPathLabel;
    protected CLabel     fPathImageLabel;
    protected Label      fNamespaceLabel;
    protected CLabel     fNamespaceImageLabel;
    
    protected Image fNamespaceImage;
    protected Image fFolderImage;
    protected Image fMSETFolderImage;
    
    /**
     * Created lazily by getResourceSet and then reused each time the main-map roots are rebuilt.
     */
    private ResourceSet fResourceSet;
    
    /**
     * Name of the project a checked source JSON message belongs to when it differs from the map's
     * project; null when no such mismatch is recorded. validatePage reads it to pick the error
     * text.
     */
    private String fRequiredSourceProjectName = null;
    private String fRequiredTargetProjectName = null;
    
    public NewMapWizardMappablePage (String pageName) {
        super(pageName);
        setTitle(MapUIPluginMessages.NewMapWizard_MappablePage_description);
    }
    
    /**
     * Adds a caption line and then the details panel to the parent, so it must be called after the
     * sash is created for the panel to appear below the trees. Rows are project, path and
     * namespace, and every value CLabel starts blank until handleMessageSelection fills it.
     */
    protected void createMessageDetailsComposite (Composite parent) {
    	
    	new Label(parent, SWT.NONE).setText(MapUIPluginMessages.NewMapWizard_MappablePage_PhysicalLocation);
    	fMessageDetailsComposite = new Composite(parent, SWT.BORDER);
    	
    	GridLayout gridLayout = new GridLayout();
    	gridLayout.numColumns = 2;
    	gridLayout.marginLeft = 5;
    	gridLayout.marginBottom = 5;
    	gridLayout.verticalSpacing = 0;
    	gridLayout.horizontalSpacing = 5;
    	fMessageDetailsComposite.setLayout(gridLayout);
    	fMessageDetailsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	
    	fProjectLabel = new Label(fMessageDetailsComposite, SWT.NONE);
    	fProjectLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
    	fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Project);
    	
    	fProjectImageLabel = new CLabel(fMessageDetailsComposite, SWT.FLAT);
    	fProjectImageLabel.setFont(fMessageDetailsComposite.getFont());
    	fProjectImageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	fProjectImageLabel.setText(EMPTY_STRING);
    	
    	fPathLabel = new Label(fMessageDetailsComposite, SWT.NONE);
    	fPathLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
    	fPathLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Path);
    	
    	fPathImageLabel = new CLabel(fMessageDetailsComposite, SWT.FLAT);
    	fPathImageLabel.setFont(fMessageDetailsComposite.getFont());
    	fPathImageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	fPathImageLabel.setText(EMPTY_STRING);
    	
    	fNamespaceLabel = new Label(fMessageDetailsComposite, SWT.NONE);
    	fNamespaceLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
    	fNamespaceLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Namespace);
    	
    	fNamespaceImageLabel = new CLabel(fMessageDetailsComposite, SWT.FLAT);
    	fNamespaceImageLabel.setFont(fMessageDetailsComposite.getFont());
    	fNamespaceImageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	fNamespaceImageLabel.setText(EMPTY_STRING);
    }
    
    /**
     * Swaps both trees to fresh roots for the chosen map kind. For a main map only, the root is
     * built with the map file's project and the shared resource set and shown via
     * displayMXSDDocRootMessages; otherwise a root built with the project and a false flag is
     * shown via displayMessageComponents. The same root object is given to both trees in each
     * case.
     */
    void populateMappableViewers(boolean isMainMapOnly) {

        fTargetViewer.setSelectionChanged(true);
        if (isMainMapOnly) {

    		MappableDialogRootTreeNode root = new MappableDialogRootTreeNode(7,
    				                                                         getMapFileProject(), getResourceSet());
        	displayMXSDDocRootMessages (root, root);
        } else {
        	MappableDialogRootTreeNode root = new MappableDialogRootTreeNode(56,
        			                                                         getMapFileProject(), false);
        	displayMessageComponents (root, root);
        	
        }
        // clear any error message
        setErrorMessage(null);
    }
    
    // (non-Javadoc)
    // @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
    public void createControl(Composite parent) {
    	
    	// add help context
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
        		"com.ibm.etools.mft.map.ui.NewMapWizard" //$NON-NLS-1$
        );
        
    	// Zero margins let the trees and details panel use the page's full width.
    	Composite composite = new Composite(parent, SWT.NONE);
    	GridLayout layout = new GridLayout();
    	layout.marginWidth = 0;
    	layout.marginHeight = 0;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      
        // Create the tree view for both source and target.
        // Divide the page between the two controls
        SashForm sash = new SashForm(composite, SWT.HORIZONTAL);

        // Initial root nodes, replaced once the map file project is known
        MappableDialogRootTreeNode root = new MappableDialogRootTreeNode(7, null, false);
        
        // Both containers are created inside the sash, so the sash splits its area between the
        // input and output trees in creation order: source on the left, target on the right.
        fSourceContainer = new MappableSelectionContainer(sash,  MapUIPluginMessages.NewMapWizard_MappablePage_Input, 
                                                          MapUIPluginMessages.NewMapWizard_MappablePage_inputFilter, 
                                                          root, 1);

        fSourceViewer = fSourceContainer.getViewer();
        
        root = new MappableDialogRootTreeNode(3, null, false);
        
        fTargetContainer = new MappableSelectionContainer(sash,  MapUIPluginMessages.NewMapWizard_MappablePage_Output, 
                                                          MapUIPluginMessages.NewMapWizard_MappablePage_outputFilter, 
                                                          root, 1);
        
        fTargetViewer = fTargetContainer.getViewer();
       
        // Equal weights give each tree half of the page width.
        sash.setWeights(new int[] {1,  1});
        sash.setLayoutData(new GridData(GridData.FILL_BOTH));
        createMessageDetailsComposite(composite);
        
        // The page listens to both viewers, so a selection or check in either tree updates the
        // same details panel and validation.
        fSourceViewer.addSelectionChangedListener (this);
        fTargetViewer.addSelectionChangedListener (this);
        fSourceViewer.addCheckStateListener(this);
        fTargetViewer.addCheckStateListener(this);
        // EraseItem and PaintItem must both be hooked: EraseItem stops the default text and image
        // drawing, and PaintItem draws them itself.
        fSourceViewer.getControl().addListener(SWT.PaintItem,paintListener);
        fSourceViewer.getControl().addListener(SWT.EraseItem,paintListener);
        fTargetViewer.getControl().addListener(SWT.PaintItem,paintListener);
        fTargetViewer.getControl().addListener(SWT.EraseItem,paintListener);
        
        // The control is set before population because populateMappableViewers calls getWizard and
        // reaches the previous page, which needs the page to be fully built.
        setControl(composite);
        
        populateMappableViewers(((NewMapWizard) getWizard()).isMainMapOnly());

    }
    
    /**
     * @return 	the message handles for the source
     */
    public List<MessageHandle> getMapSources () {
    	return fSourceViewer.getSelectedMappables();
    }
    
    /**
     * @return 	the message handles for the target
     */
    public List<MessageHandle> getMapTargets () {
    	return fTargetViewer.getSelectedMappables();
    }
    
    /**
     * Reads the selected file from the page before this one, which must be a NewMapWizardFilePage
     * or the cast fails. Returns null when no file is selected there, and stores the file in
     * mapFile on each call.
     */
    public IProject getMapFileProject() {

    	IProject proj = null;
    	IWizardPage prevFilePage = getWizard().getPreviousPage(this);
    	mapFile = ((NewMapWizardFilePage)prevFilePage).getSelectedFile();
    	if (mapFile != null) {
    		proj = mapFile.getProject();
    	}
    	
    	return proj;
    }
    
    /**
     * Checked states are cleared before the new input is set, so checks made against the previous
     * roots do not carry over. Each viewer then reloads its content, and tweakTree runs last on
     * the reloaded trees.
     */
    public void displayMXSDDocRootMessages (MappableDialogRootTreeNode inputRoot, MappableDialogRootTreeNode outputRoot) {

    	fSourceContainer.clearCheckedStates();
    	fTargetContainer.clearCheckedStates();
    	fSourceViewer.setInput(inputRoot);
    	fTargetViewer.setInput(outputRoot);
 
    	fSourceViewer.reloadContent();
    	fTargetViewer.reloadContent();		    
    	
    	fSourceContainer.tweakTree();
    	fTargetContainer.tweakTree();

    }
    
    /**
     * Picks the description text for a main map or a sub-map; the caller decides which, and this
     * page never calls it itself.
     */
    public void updatePageDescription(boolean isMainMapOnly) {
    	if (isMainMapOnly) {
    		setDescription(MapUIPluginMessages.NewMapWizard_MappablePage_message_assembly);
    	} else {
    		setDescription(MapUIPluginMessages.NewMapWizard_MappablePage_message_submap);
    	}
    }
    
    /**
     * Same order of steps as displayMXSDDocRootMessages: clear checks, set input, reload, then
     * tweakTree.
     */
    public void displayMessageComponents (MappableDialogRootTreeNode inputRoot, MappableDialogRootTreeNode outputRoot) {
    	fSourceContainer.clearCheckedStates();
    	fTargetContainer.clearCheckedStates();
    	fSourceViewer.setInput(inputRoot);
    	fTargetViewer.setInput(outputRoot);
    	
    	fSourceViewer.reloadContent();
    	fTargetViewer.reloadContent();		
    	
    	fSourceContainer.tweakTree();
    	fTargetContainer.tweakTree();
    }

	/**
	 * Allow this page to be traversed only if the wizard creates a main map only
	 */
    public boolean canFlipToNextPage() {
    	if (((NewMapWizard) getWizard()).isMainMapOnly()) {
    		return super.canFlipToNextPage();
    	} else {
    		return false;
    	}
    }
    
	/**
	 * Loaded once on first use and kept in fNamespaceImage, so later calls reuse the same Image.
	 */
	protected Image getNamespaceImage() {
		if (fNamespaceImage == null) {
	    	ImageDescriptor imgDesc = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/namespace.gif"); //$NON-NLS-1$
	        fNamespaceImage = MapUIPlugin.getInstance().getImage(imgDesc);
		}
		return fNamespaceImage;
	}
	
	/**
	 * Not cached here, because the icon depends on the project passed in; each call asks the
	 * plugin for the image again.
	 */
	protected Image getProjectImage(IProject project) {
		ImageDescriptor imgDesc = AbstractMappableDialogLeafNode.getProjectImageDescriptor(project);
		return MapUIPlugin.getInstance().getImage(imgDesc);
	}

	/**
	 * Cached on first use, like the namespace and folder images.
	 */
	protected Image getMSETFolderImage() {
		if (fMSETFolderImage == null) {
	    	ImageDescriptor imgDesc = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/msgsetcontainer_obj.gif"); //$NON-NLS-1$
	        fMSETFolderImage = MapUIPlugin.getInstance().getImage(imgDesc);
		}
		return fMSETFolderImage;
	}

	protected Image getFolderImage() {
		if (fFolderImage == null) {
	    	ImageDescriptor imgDesc = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/folder_obj.gif"); //$NON-NLS-1$
	        fFolderImage = MapUIPlugin.getInstance().getImage(imgDesc);
		}
		return fFolderImage;
	}
	
	/**
	 * Refreshes the details panel for an element from either tree. Captions are reset to their
	 * defaults first, so every branch starts from the same state. Three cases follow: elements
	 * that are not XSD leaf nodes, which blank the values (a predefined-message folder also blanks
	 * captions and shows an info line in the path caption); service-artifact files, which blank
	 * everything; and workspace files, which show project, path and namespace with icons.
	 */
	public void handleMessageSelection(Object selectedElement) {
		fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Project);
		fPathLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Path);
		fNamespaceLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Namespace);
		if (selectedElement==null || !(selectedElement instanceof AbstractMappableDialogXSDLeafNode)) {
			if (selectedElement instanceof PredefinedMessageFolderNode) {
				fProjectLabel.setText(EMPTY_STRING);
				fProjectImageLabel.setImage(null);
				fProjectImageLabel.setText(EMPTY_STRING);
				fPathLabel.setText(MapUIPluginMessages.MappableViewer_predefinedMessagesFolder_info);
				fPathImageLabel.setImage(null);
				fPathImageLabel.setText(EMPTY_STRING);
				fNamespaceImageLabel.setImage(null);
				fNamespaceLabel.setText(EMPTY_STRING);
				fNamespaceImageLabel.setText(EMPTY_STRING);
			} else {
				fProjectImageLabel.setImage(null);
				fProjectImageLabel.setText(EMPTY_STRING);
				fPathImageLabel.setImage(null);
				fPathImageLabel.setText(EMPTY_STRING);
				fNamespaceImageLabel.setImage(null);
				fNamespaceImageLabel.setText(EMPTY_STRING);
			}
		} else {
            AbstractMappableDialogXSDLeafNode dialogSelNode = ((AbstractMappableDialogXSDLeafNode)selectedElement);
            IFile messageFile = null;            
            String namespace = EMPTY_STRING;
            String fileText = EMPTY_STRING;
            String namespaceText = EMPTY_STRING;
            boolean isServiceArtifact;
            String projectName = EMPTY_STRING;
            // Path of the message file as reported by its handle; used to decide between the
            // service-artifact and workspace cases.
            String filePath = dialogSelNode.getMappableHandle().getFile();
            String serviceArtifactPrefix = "jar:file://!";
            
            // A path starting with this prefix is not a workspace file, so the details panel is
            // left empty for it.
            isServiceArtifact = filePath.startsWith(serviceArtifactPrefix);
            if (isServiceArtifact) {
            	
            		filePath = filePath.replaceFirst(serviceArtifactPrefix, EMPTY_STRING);
                namespace = dialogSelNode.getMappableHandle().getNamespaceName();                
                
                fProjectLabel.setText(EMPTY_STRING);
                fProjectImageLabel.setImage(null);
                fProjectImageLabel.setText(EMPTY_STRING);
                fPathLabel.setText(EMPTY_STRING);
                fPathImageLabel.setImage(null);
                fPathImageLabel.setText(EMPTY_STRING);
                fNamespaceImageLabel.setImage(null);
                fNamespaceLabel.setText(EMPTY_STRING);
                fNamespaceImageLabel.setText(EMPTY_STRING);
                
            } else {
            	// Natures are tested in order application, library, message set, and each later
            	// test runs only if the earlier ones failed. At most one flag is therefore true,
            	// and it picks the project caption.
            	boolean isApplication = false;
            	boolean isLibrary = false;
            	boolean isMSET = false;

            	
            	isApplication = NavigatorUtils.projectHasThisNature(dialogSelNode.getMappableProject(), "com.ibm.etools.msgbroker.tooling.applicationNature", true); //$NON-NLS-1$
            	if (!isApplication) {
            		isLibrary = NavigatorUtils.projectHasThisNature(dialogSelNode.getMappableProject(), "com.ibm.etools.msgbroker.tooling.libraryNature", true); //$NON-NLS-1$
            		if (!isLibrary) {
            			isMSET = NavigatorUtils.projectHasThisNature(dialogSelNode.getMappableProject(), "com.ibm.etools.msg.validation.msetnature", true); //$NON-NLS-1$
            		}
            	}
            	
            	if (isApplication) {
            		fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Application);
            	} else if (isLibrary) {
            		fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Library);
            	} else if (isMSET) {
            		fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_MessageSet);
            	} else {
            		fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Project);
            	}
            	projectName = dialogSelNode.getMappableProject().getName();
                filePath = dialogSelNode.getMappableHandle().getFile();
                // Strips the platform resource scheme so the rest is a workspace path. For
                // example, "platform:/resource/P/maps/a.xsd" becomes "/P/maps/a.xsd", which the
                // workspace root resolves to a file in project P.
                filePath = filePath.replaceFirst("platform:/resource", EMPTY_STRING); //$NON-NLS-1$
                messageFile = dialogSelNode.getMappableProject().getWorkspace().getRoot().getFile(new Path(filePath));
                // For a message set the first project-relative segment is dropped. For example,
                // "set1/a.xsd" shows as "a.xsd", while other project kinds show the full relative
                // path.
                if (isMSET) {
                	fileText = messageFile.getProjectRelativePath().removeFirstSegments(1).toString();
                } else {
                	fileText = messageFile.getProjectRelativePath().toString();
                }

                namespaceText = "{" + dialogSelNode.getMappableHandle().getNamespaceName() + "}"; //$NON-NLS-1$ //$NON-NLS-2$
                
                fProjectImageLabel.setText(projectName);
                fPathImageLabel.setText(fileText);
                fNamespaceImageLabel.setText(namespaceText);
                
                if (isMSET) {
                	fProjectImageLabel.setImage(getMSETFolderImage());
                } else {
                	fProjectImageLabel.setImage(getProjectImage(dialogSelNode.getMappableProject()));
                }
                fPathImageLabel.setImage(getFolderImage());
                fNamespaceImageLabel.setImage(getNamespaceImage());

            }
		}
		// Re-lays out the panel so the CLabels resize to their new text and images.
		fMessageDetailsComposite.layout();
	}
    
	/**
	 * Only tree selections with a non-null first element update the panel; an empty selection
	 * leaves the last details in place.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (selection instanceof ITreeSelection) {
			Object selectedElement = ((ITreeSelection)selection).getFirstElement();
			if (selectedElement != null) {
				handleMessageSelection(selectedElement);
			}
		}
	}

	/**
	 * Shared by all four hooks on both trees. EraseItem clears the FOREGROUND bit, so SWT does not
	 * draw the row's image and text itself. PaintItem then draws them in one of two ways. Rows
	 * whose data is not a leaf node are shifted left by the icon offset, and the gap is filled
	 * with the background before the image and text are drawn. Leaf rows are drawn at small fixed
	 * pixel offsets.
	 */
	static Listener paintListener = new Listener(){
	public void handleEvent(Event event){
		switch(event.type){
	    case SWT.EraseItem:
	    	event.detail &= ~SWT.FOREGROUND;
	    	break;
	    case SWT.PaintItem:
	        TreeItem item = (TreeItem)event.item;
	        boolean selectable = item.getData() instanceof AbstractMappableDialogLeafNode;
	        double iconXOffset = 18;
	        double textYOffset = 2;
	        double textXOffset = 20;
	        double indentXOffset = 5;
	        // scale the offsets with the screen resolution
	        double scaleFactor = item.getDisplay().getDPI().x * 0.01;
	        if (scaleFactor < 1 ) { scaleFactor = 1; }	        
	        Image img = item.getImage();
	        String text = item.getText();
	        if(!selectable){
	          event.x -= Math.round(iconXOffset * scaleFactor);
	          // At 144 DPI this fills from event.x minus 3 across the row width plus 26 + 7 = 33
	          // pixels, covering the area freed by the left shift.
	          event.gc.fillRectangle(
	              event.x - (int) Math.round(textYOffset * scaleFactor),
	              event.y,
	              event.width + (int) (Math.round(iconXOffset * scaleFactor) + Math.round(indentXOffset * scaleFactor)),event.height);
	          event.gc.drawImage(img,event.x + (int) Math.round(textYOffset * scaleFactor),event.y);
	          event.gc.drawText(text, event.x + (int) Math.round(textXOffset * scaleFactor), event.y,false);
	        }
	        else{
	          // Leaf rows use unscaled offsets: the image at 2 px and the text at 22 px from the
	          // item's x.
	          event.gc.drawImage(img,event.x + 2,event.y + 1);
	          event.gc.drawText(text, event.x + 22, event.y + 1,false);
	        }
	        break;
	      }
	    }
	  };	

	  
	/**
	 * Validation runs on every check change so page completeness and the error message always
	 * match the current checks. The toggled element is then shown in the details panel.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		
		Object selectedElement = event.getElement();
		setPageComplete(validatePage());
		
		if (selectedElement != null) {
			handleMessageSelection(selectedElement);
		}
		
	}
	
    /**
     * Passes null to the mapping factory; the set is then kept for the page's lifetime.
     */
    protected ResourceSet getResourceSet() {
    	if (fResourceSet == null) {
    		fResourceSet = MappingSingleton.createMappingResourceSet(null);
    	}
    	return fResourceSet;
    }
	
	/**
	 * The target check is written first in the && expression so that it always runs, even when the
	 * source check already failed, and both required-project fields stay current. If either field
	 * is set, the page is invalid. Two different names give the two-shared-libraries message;
	 * otherwise the one name is bound into the must-be-in-shared-lib message. For example, a
	 * source JSON message in project A with a map in B and a valid target gives the message naming
	 * A.
	 */
	protected boolean validatePage() {
		boolean valid = true;
		valid = validateSelection(fSourceViewer, true);
		valid = validateSelection(fTargetViewer, false) && valid;
		
		if (fRequiredSourceProjectName != null || fRequiredTargetProjectName != null) {
			valid = false;
			if (fRequiredSourceProjectName != null) {
				if (fRequiredTargetProjectName != null && !fRequiredSourceProjectName.equals(fRequiredTargetProjectName)) {
					setErrorMessage(MapUIPluginMessages.NewMapWizard_MappablePage_MapCannotBeCreatedIn2SharedLibs);
				} else {
					setErrorMessage(NLS.bind(MapUIPluginMessages.NewMapWizard_MappablePage_MapForJSONMustBeInSharedLib, fRequiredSourceProjectName));
				}
			} else {
				setErrorMessage(NLS.bind(MapUIPluginMessages.NewMapWizard_MappablePage_MapForJSONMustBeInSharedLib, fRequiredTargetProjectName));			
			}
		} else {
	        // Reset the error message.
			setErrorMessage(null);
		}
		return valid;
	}
	
	/**
	 * Looks only at JSON file handles among the viewer's selected objects. At the first one whose
	 * project name differs from the root's map project, it records that project in the source or
	 * target field and stops. If no mismatch is found, the field for that side is reset to null,
	 * so fixing the selection clears an earlier error.
	 */
	protected boolean validateSelection(MappableCheckBoxTreeViewer treeViewer, boolean source) {
		boolean valid = true;
		List<?> selected = treeViewer.getSelectedObjects();
		
		for (Object nextObject : selected) {
			if (nextObject instanceof JSONFileMessageHandle) {
				IProject messageSetProject = null;
				IProject messageProject = null;
				if (treeViewer.getInput() instanceof MappableDialogRootTreeNode) {
					MappableDialogRootTreeNode rootNode = (MappableDialogRootTreeNode)treeViewer.getInput();
					messageSetProject = rootNode.getMapProject();
				}
				   
				messageProject = ((JSONFileMessageHandle)nextObject).getProject();
				
				if (!messageSetProject.getName().equals(messageProject.getName())) {
					valid = false;
					if (source) {
						fRequiredSourceProjectName = messageProject.getName();
					} else {
						fRequiredTargetProjectName = messageProject.getName();
					}
					break;
				}
			}
		}
		
		if (valid) {
			if (source) {
				fRequiredSourceProjectName = null;
			} else {
				fRequiredTargetProjectName = null;			
			}
		}
		
		return valid;
	}
	
	/**
	 * Null unless the last validation found a source JSON message outside the map's project.
	 */
	public String getRequiredSourceProjectName() {
		return fRequiredSourceProjectName;
	}
	
	public String getRequiredTargetProjectName() {
		return fRequiredTargetProjectName;
	}

}
