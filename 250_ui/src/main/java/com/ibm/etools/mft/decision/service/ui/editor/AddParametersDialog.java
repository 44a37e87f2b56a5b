/*
 * A resizable dialog for picking decision-service parameters from a check-box tree. The tree holds
 * the XSD built-in simple types the editor model's helper supports, plus mappable elements of the
 * edited file's project. createDialogArea builds the tree and a details panel below it. Selection
 * and check events both go through handleMessageSelection, which rewrites the panel's project,
 * path and namespace rows for the clicked element. okPressed copies the viewer's selected objects,
 * which getSelectedObjects returns after the dialog closes. A shared static listener draws every
 * tree item itself.
 */
package com.ibm.etools.mft.decision.service.ui.editor;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class AddParametersDialog extends Dialog implements ISelectionChangedListener, ICheckStateListener {
	
	/**
	 * Supplies the edited file and the helper that decides which simple types are offered.
	 */
	EditorModel editorModel = null ;
	IFile decisionServiceFile = null ;
	/**
	 * Passed to the root tree node, so the mappable content comes from the project of the edited
	 * file.
	 */
	IProject  decisionServiceFileProject = null ;
	
	private MappableSelectionContainer fSourceContainer;
	private MappableCheckBoxTreeViewer fSourceViewer;
	IStructuredSelection fSelection = null;
	/**
	 * Stays null until OK is pressed, then holds a copy of the viewer's selected objects taken
	 * before the widgets are disposed.
	 */
	private List<Object> fSelectedObjects;
	
	protected Composite fMessageDetailsComposite;
	protected Label fProjectLabel;
	protected CLabel fProjectImageLabel;
	protected Label fPathLabel;
	protected CLabel fPathImageLabel;
	protected Label fNamespaceLabel;
	protected CLabel fNamespaceImageLabel;
	/**
	 * The three images below are created on first use by their getters and then reused from these
	 * fields.
	 */
	protected Image fNamespaceImage;
	protected Image fFolderImage;
	protected Image fMSETFolderImage;
	
	protected String fTitle;	
	/**
	 * The default Integer.MAX_VALUE sets no practical cap; a value of 1 also switches the tree
	 * label to its singular form.
	 */
	protected int maxSelectionCount = Integer.MAX_VALUE;
	
	/**
	 * Uses the default title and no selection cap. editorModel and its file must be non-null,
	 * since getProject is called on the file at once.
	 */
	public AddParametersDialog(IShellProvider shell, EditorModel editorModel) {
		super(shell);
		this.editorModel = editorModel ;
		decisionServiceFile = editorModel.getFile() ;
		decisionServiceFileProject = decisionServiceFile.getProject() ;
		this.fTitle = Messages.DS_Add_Parameters_Dialog_Label;
		
		// Activate resizing of dialog
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	
	/**
	 * Lets the caller cap how many parameters can be selected and set the shell title, for example
	 * 1 with a title for picking a single parameter.
	 */
	public AddParametersDialog(IShellProvider shell, EditorModel editorModel, int maxSelectionCount, String fTitle) {
		super(shell);
		this.editorModel = editorModel ;
		decisionServiceFile = editorModel.getFile() ;
		decisionServiceFileProject = decisionServiceFile.getProject() ;
		this.maxSelectionCount = maxSelectionCount;
		this.fTitle = fTitle;
		
		// Activate resizing of dialog
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite dialogComposite = (Composite)super.createDialogArea(parent);
				
		Composite composite = new Composite(dialogComposite, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		String selectLabel = Messages.DS_Select_Parameters ;
		
		// With a cap of exactly one, the label asks for a single parameter instead of several.
		if(maxSelectionCount == 1 ) {
			selectLabel = Messages.DS_Select_Parameter ;
		}
		
		String filterMessage = Messages.DS_Filter_Parameter_Names;
		
		// The supported types are computed before the root node is built because the node takes
		// them together with the project.
		List<XSDSimpleTypeDefinition> xsdSimpleTypeDefinitionList = get_Supported_SimpleTypeDefinitions() ; 
		MappableDialogRootTreeNode rootNode = new MappableDialogRootTreeNode(
						56, this.decisionServiceFileProject, xsdSimpleTypeDefinitionList) ;

		fSourceContainer = new MappableSelectionContainer(composite, selectLabel, filterMessage, rootNode, this.maxSelectionCount);
		GridData data = new GridData(GridData.FILL_BOTH);
		fSourceContainer.setLayoutData(data);
        
        fSourceViewer = fSourceContainer.getViewer();
        // ParameterFilter is applied on top of whatever the root node supplies, so items it
        // rejects never show.
        fSourceViewer.addFilter(new ParameterFilter());

		//createMessageDetails
		createMessageDetailsComposite(composite);

		// Add listeners for the source viewer
		fSourceViewer.addSelectionChangedListener(this);
		fSourceViewer.addCheckStateListener(this);

		// Both item events go to the same listener: EraseItem stops the default drawing and
		// PaintItem draws the image and text in its place.
		fSourceViewer.getControl().addListener (SWT.PaintItem, paintListener);
		fSourceViewer.getControl().addListener (SWT.EraseItem, paintListener);
		
		return dialogComposite;
	}

	/**
	 * Keeps each built-in simple type whose name the editor model's helper reports as supported,
	 * then sorts them with XSDSimpleTypeDefinitionComparator. Returns an empty list when the
	 * built-in map is null or the model has no helper, and the tree then gets no simple types.
	 */
	private List<XSDSimpleTypeDefinition> get_Supported_SimpleTypeDefinitions() {
		
		List<XSDSimpleTypeDefinition> supportedSimpleTypeDefinitions = new ArrayList<XSDSimpleTypeDefinition>() ;
		
 		// Find all built-in simple type definitions
		Map simpleTypeDefinitions = SimpleTypeDefinitionHelper.getInstance().getBuiltInSimpleTypes(null);
		Set names = null;
		Object definition = null;
		String sttName;
		
		if ( simpleTypeDefinitions != null  && editorModel.getILOGHelper() != null ) {
			// Keep only the types supported by ILOG
			names = simpleTypeDefinitions.keySet();
			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				sttName = (String) iter.next();
				// Each map value is cast to XSDSimpleTypeDefinition when added; any other value
				// type would throw ClassCastException.
				definition = simpleTypeDefinitions.get(sttName);
				if ( editorModel.getILOGHelper().isSupported_XSD_Simple_Type(sttName)) {
					supportedSimpleTypeDefinitions.add((XSDSimpleTypeDefinition) definition) ;
				}
			}
		}
			
		
		// Sort the types
		if (supportedSimpleTypeDefinitions.size() > 0) {
			Collections.sort((List) (supportedSimpleTypeDefinitions), new XSDSimpleTypeDefinitionComparator());
		}
		
	    return supportedSimpleTypeDefinitions ;
	}
	
	@Override
	protected void okPressed() {
		
		// A fresh list is built on each OK so an earlier result never carries over. It is filled
		// before super.okPressed, because that call closes the dialog and its viewer can no longer
		// be read.
		fSelectedObjects = new ArrayList<Object>();
		if (fSourceViewer != null) {
			fSelectedObjects.addAll(fSourceViewer.getSelectedObjects());
		}
		
		super.okPressed();
	}
	
	/**
	 * The title is applied here rather than in the constructor because the shell exists only once
	 * configureShell runs.
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		
		newShell.setText(this.fTitle);
		
	}	
	
	/**
	 * Checking an item shows its details exactly as selecting it does; a null element is ignored.
	 */
	public void checkStateChanged(final CheckStateChangedEvent event) {
		// Load the details of the element on checking
        Object obj = event.getElement();
        if ( obj != null ) {
            handleMessageSelection(obj);
        } 
	}

	/**
	 * Only the first element of a tree selection drives the panel. Selections of other types are
	 * ignored.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Handle the selection of an object
		
		ISelection selection = event.getSelection();
        
        if(selection instanceof ITreeSelection) {
            Object obj = ((ITreeSelection)selection).getFirstElement();
            if ( obj != null ) {
            	handleMessageSelection(obj);
            } 
        }
	}

	/**
	 * Builds a caption label and a bordered two-column grid of three rows: project, path and
	 * namespace. Each row is a plain Label caption next to a CLabel value that can carry an image.
	 * The values start empty. This must run before handleMessageSelection, which writes to all six
	 * widgets.
	 */
	protected void createMessageDetailsComposite(Composite parent) {

		Label l = new Label(parent, SWT.NONE);
		l.setText(MapUIPluginMessages.NewMapWizard_MappablePage_PhysicalLocation);

		fMessageDetailsComposite = new Composite(parent, SWT.BORDER);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginLeft = 5;
		layout.marginBottom = 5;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 5;
		fMessageDetailsComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		fMessageDetailsComposite.setLayoutData(data);
		fProjectLabel = new Label(fMessageDetailsComposite, SWT.NONE);
		fProjectLabel.setLayoutData(new GridData(32));
		fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Project);
		fProjectImageLabel = new CLabel(fMessageDetailsComposite, 8388608);
		fProjectImageLabel.setFont(fMessageDetailsComposite.getFont());
		fProjectImageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fProjectImageLabel.setText(ILOGHelper.EMPTY_STRING);
		fPathLabel = new Label(fMessageDetailsComposite, SWT.NONE);
		fPathLabel.setLayoutData(new GridData(32));
		fPathLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Path);
		fPathImageLabel = new CLabel(fMessageDetailsComposite, 8388608);
		fPathImageLabel.setFont(fMessageDetailsComposite.getFont());
		fPathImageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fPathImageLabel.setText(ILOGHelper.EMPTY_STRING);
		fNamespaceLabel = new Label(fMessageDetailsComposite, SWT.NONE);
		fNamespaceLabel.setLayoutData(new GridData(32));
		fNamespaceLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Namespace);
		fNamespaceImageLabel = new CLabel(fMessageDetailsComposite, 8388608);
		fNamespaceImageLabel.setFont(fMessageDetailsComposite.getFont());
		fNamespaceImageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fNamespaceImageLabel.setText(ILOGHelper.EMPTY_STRING);
	}
	
	/**
	 * Resets the three captions to their defaults first, so each branch starts from the same state
	 * and only blanks or replaces what it must.
	 */
	public void handleMessageSelection(Object element) {
        fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Project);
        fPathLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Path);
        fNamespaceLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Namespace);
        if (element != null && element instanceof AbstractMappableDialogXSDLeafNode) {
            AbstractMappableDialogXSDLeafNode msgElement = (AbstractMappableDialogXSDLeafNode)element;
            String key = msgElement.getMappableHandle().getFile();
            String scheme ="jar:file://!";
            if (key.startsWith(scheme)) {             	
                String scheme1 = scheme;
                key = msgElement.getMappableHandle().getFile();
                String temp = key.replaceFirst(scheme1, ILOGHelper.EMPTY_STRING);
                String fileName = new Path(temp).lastSegment();
                String namespace = "{" + msgElement.getMappableHandle().getNamespaceName() + "}";
                   
   	             
                // predefined message

                fProjectLabel.setText(ILOGHelper.EMPTY_STRING);
                fProjectImageLabel.setImage(null);
                fProjectImageLabel.setText(ILOGHelper.EMPTY_STRING);
                fPathLabel.setText(ILOGHelper.EMPTY_STRING);
                // check if it's a predefined message file
                String predefName = new Path(temp).lastSegment();
                // A null or blank last segment becomes the empty string, so no lookup is made for
                // it.
                if ((predefName == null) || (predefName.trim().length() == 0))  {
                    predefName = ILOGHelper.EMPTY_STRING;
                }
                
                if( ! ILOGHelper.EMPTY_STRING.equals(predefName)) {
                	PredefinedMessage pm = PredefinedMessageCollection.instance().getMessageByFileName(predefName);
					// The path caption shows the target-domain note only when a message is found
					// and it names a domain; otherwise the caption stays blank.
					if(pm != null) {
						String domDepName = pm.getTargetDomain();
						if (domDepName != null)
							fPathLabel.setText(NLS.bind(MapUIPluginMessages.MappableViewer_predefinedMessage_info_domain,domDepName));
					}
				}
                fPathImageLabel.setImage(null);
                fPathImageLabel.setText(ILOGHelper.EMPTY_STRING);
                fNamespaceImageLabel.setImage(null);
                fNamespaceLabel.setText(ILOGHelper.EMPTY_STRING);
                fNamespaceImageLabel.setText(ILOGHelper.EMPTY_STRING);
          
	         } else {
                          	

                // user defined message
                String projectLabelText = ILOGHelper.EMPTY_STRING;
                // Natures are tested in order: application, then library, then message set. Later
                // tests run only if earlier ones fail, so a project with several natures gets the
                // caption of the first match.
                boolean isApplicationProject = NavigatorUtils.projectHasThisNature(msgElement.getMappableProject(), "com.ibm.etools.msgbroker.tooling.applicationNature", true);
                boolean isSharedLibraryProject = false;
                boolean isMessageSetProject = false;
                if (!isApplicationProject) {
                    isSharedLibraryProject = NavigatorUtils.projectHasThisNature(msgElement.getMappableProject(), "com.ibm.etools.msgbroker.tooling.libraryNature", true);
                    if (!isSharedLibraryProject) {
                        isMessageSetProject = NavigatorUtils.projectHasThisNature(msgElement.getMappableProject(), "com.ibm.etools.msg.validation.msetnature", true);
                    }
                }
                if (isApplicationProject) {
                    projectLabelText = MapUIPluginMessages.NewMapWizard_MappablePage_Application;
                } else {
                    if (isSharedLibraryProject) {
                        projectLabelText = MapUIPluginMessages.NewMapWizard_MappablePage_Library;
                    } else {
                        if (isMessageSetProject) {
                            projectLabelText = MapUIPluginMessages.NewMapWizard_MappablePage_MessageSet;
                        } else {
                            projectLabelText = MapUIPluginMessages.NewMapWizard_MappablePage_Project;
                        }
                    }
                }
                fProjectLabel.setText(projectLabelText);
                
                String projectText = msgElement.getMappableProject().getName();
                // Removes the workspace URI prefix to get a workspace path. For example,
                // "platform:/resource/P/dir/a.xsd" becomes "/P/dir/a.xsd", which resolves to file
                // dir/a.xsd in project P.
                String fileLabel = msgElement.getMappableHandle().getFile().replaceFirst("platform:/resource", ILOGHelper.EMPTY_STRING);
                IFile iFile = msgElement.getMappableProject().getWorkspace().getRoot().getFile(new Path(fileLabel));
                String pathText = null;
                if (isMessageSetProject) {
                    // In message set projects the first folder of the project-relative path is
                    // dropped, so "set1/dir/a.xsd" shows as "dir/a.xsd".
                    pathText = iFile.getProjectRelativePath().removeFirstSegments(1).toString(); // remove the first segment from the path
                } else {
                    pathText = iFile.getProjectRelativePath().toString();
                }
                String namespaceText = "{" + msgElement.getMappableHandle().getNamespaceName() + "}";
                fProjectImageLabel.setText(projectText);
                fPathImageLabel.setText(pathText);
                fNamespaceImageLabel.setText(namespaceText);

                if (isMessageSetProject) {
                    fProjectImageLabel.setImage(getMSETFolderImage());
                }
                else {
                    // getProjectImage picks the application or library icon on its own, falling
                    // back to the workbench icon for any other project.
                    fProjectImageLabel.setImage(getProjectImage(msgElement.getMappableProject()));
                }
                fPathImageLabel.setImage(getFolderImage());
                fNamespaceImageLabel.setImage(getNamespaceImage());
            }
        } else if (element instanceof SimpleXMLSchemaLeafNode || element instanceof SimpleXMLSchemaTypesFolder) {
            fProjectLabel.setText(ILOGHelper.EMPTY_STRING);
            fPathLabel.setText(ILOGHelper.EMPTY_STRING);
            fNamespaceLabel.setText(ILOGHelper.EMPTY_STRING);
            fProjectImageLabel.setImage(null);
            fProjectImageLabel.setText(ILOGHelper.EMPTY_STRING);
            fPathImageLabel.setImage(null);
            fPathImageLabel.setText(ILOGHelper.EMPTY_STRING);
            fNamespaceImageLabel.setImage(null);
            fNamespaceImageLabel.setText(ILOGHelper.EMPTY_STRING);
 
            fMessageDetailsComposite.layout();
        } else if (element instanceof PredefinedMessageFolderNode) {
            fProjectLabel.setText(ILOGHelper.EMPTY_STRING);
            fProjectImageLabel.setImage(null);
            fProjectImageLabel.setText(ILOGHelper.EMPTY_STRING);
            fPathLabel.setText(MapUIPluginMessages.MappableViewer_predefinedMessagesFolder_info);
            fPathImageLabel.setImage(null);
            fPathImageLabel.setText(ILOGHelper.EMPTY_STRING);
            fNamespaceImageLabel.setImage(null);
            fNamespaceLabel.setText(ILOGHelper.EMPTY_STRING);
            fNamespaceImageLabel.setText(ILOGHelper.EMPTY_STRING);
        } else {
            fProjectImageLabel.setImage(null);
            fProjectImageLabel.setText(ILOGHelper.EMPTY_STRING);
            fPathImageLabel.setImage(null);
            fPathImageLabel.setText(ILOGHelper.EMPTY_STRING);
            fNamespaceImageLabel.setImage(null);
            fNamespaceImageLabel.setText(ILOGHelper.EMPTY_STRING);
        }
        // Re-lays out the panel because the captions and values may have changed width or become
        // empty.
        fMessageDetailsComposite.layout();
    }
	

	
	/**
	 * Returns the namespace icon, fetching it through MapUIPlugin on the first call and reusing
	 * the field afterwards.
	 */
	protected Image getNamespaceImage() {
		if (fNamespaceImage == null) {
			ImageDescriptor descriptor = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/namespace.gif");
			fNamespaceImage = MapUIPlugin.getInstance().getImage(descriptor);
		}
		return fNamespaceImage;
	}

	/**
	 * Returns null for a null project. Otherwise it uses the application icon, then the library
	 * icon, then the icon from the project's IWorkbenchAdapter, which is assumed to be present.
	 */
	protected Image getProjectImage(IProject project) {

		Image image = null;
		if (project != null) {
			ImageDescriptor desc = null;
			if (isApplicationProject(project)) {
				desc = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/app_obj.gif");
			} else if (isLibraryProject(project)) {
				desc = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/lib_obj.gif");
			} else {
				IWorkbenchAdapter adapter = (IWorkbenchAdapter) project.getAdapter(IWorkbenchAdapter.class);
				desc = adapter.getImageDescriptor(project);
			}

			image = MapUIPlugin.getInstance().getImage(desc);
		}
		return image;
	}
		
	/**
	 * getter for the selected objects.
	 */
	public List<Object> getSelectedObjects() {
		// Remains null if the dialog was cancelled before any OK, because only okPressed assigns
		// this list.
		return fSelectedObjects;
	}
	
	/**
	 * Same lazy pattern as getNamespaceImage, used for message set projects in the project row.
	 */
	protected Image getMSETFolderImage() {
		if (fMSETFolderImage == null) {
			ImageDescriptor descriptor = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/msgsetcontainer_obj.gif");
			fMSETFolderImage = MapUIPlugin.getInstance().getImage(descriptor);
		}
		return fMSETFolderImage;
	}

	/**
	 * Same lazy pattern, used for the path row of user-defined elements.
	 */
	protected Image getFolderImage() {
		if (fFolderImage == null) {
			ImageDescriptor descriptor = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/folder_obj.gif");
			fFolderImage = MapUIPlugin.getInstance().getImage(descriptor);
		}
		return fFolderImage;
	}

	protected boolean isApplicationProject(IProject project) {
		return NavigatorUtils.projectHasThisNature(project, "com.ibm.etools.msgbroker.tooling.applicationNature", true);
	}

	protected boolean isLibraryProject(IProject project) {
		return NavigatorUtils.projectHasThisNature(project, "com.ibm.etools.msgbroker.tooling.libraryNature", true);
	}

	/**
	 * True only for a project that has the broker project nature and is neither an application nor
	 * a library.
	 */
	protected boolean isBasicMessageBrokerProject(IProject project) {
		if (NavigatorUtils.projectHasThisNature(project, "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", true)
				&& !isApplicationProject(project) && !isLibraryProject(project)) {
			return true;
		}
		return false;
	}
	
	/**
	 * A single static listener shared by every instance of the dialog; it holds no per-dialog
	 * state and reads everything from the event and its TreeItem.
	 */
	static Listener paintListener = new Listener() {
		public void handleEvent(Event event) {
			switch (event.type) {
			
			case SWT.EraseItem: {
				// Suppress the default foreground drawing; the item is drawn in PaintItem
		        event.detail  &= ~0x10;
		        break ;
			}
			case SWT.PaintItem: {
				TreeItem item = (TreeItem)event.item;
				Object data=item.getData();
				// Leaf nodes, both mappable leaves and simple-type leaves, count as parameters and
				// are drawn at fixed offsets; every other node is drawn shifted left and scaled.
				boolean isParameter = false ;
				if(data instanceof AbstractMappableDialogLeafNode || data instanceof SimpleXMLSchemaLeafNode) {
					isParameter = true ;
				}
				
				// Scale is the horizontal DPI divided by 100, never below 1. For example, 96 DPI
				// gives 0.96 and is raised to 1, while 192 DPI gives 1.92.
				double scale = item.getDisplay().getDPI().x * 0.01 ;
				if(scale < 1 )
					scale = 1 ;
				
				Image image = item.getImage();
				String text = item.getText(); 
              	// At scale 1.92 the offsets round to xsep 35, xoff 4, indent 38 and eraseSep 10.
              	// The row is moved 35 pixels left, a rectangle widened by 45 pixels is filled with
              	// the background to clear it, and the image and text are drawn at +4 and +38.
              	if(isParameter == false ) {
              		long xsep = Math.round(18 * scale);
              		long xoff = Math.round(2* scale);
              		long indent = Math.round(20* scale);
              		long eraseSep = Math.round(5* scale);
              		event.x -= xsep;
              		event.gc.fillRectangle(event.x - (int) xoff, event.y, event.width + (int) (xsep + eraseSep), event.height) ;
              		event.gc.drawImage(image, event.x + (int) xoff, event.y);
              		event.gc.drawText (text , event.x + (int) indent, event.y , false) ;
              	} else {
            		// Leaf rows use unscaled offsets of 2 pixels right and 1 pixel down for the
            		// image, with the text 20 pixels further right.
            		event.gc.drawImage(image, event.x +2 , event.y +1);
            		event.gc.drawText (text, event.x + 2+20 , event.y+1, false) ; // +20 to allow room for image
              	}
				break;
			}
			}
		}
	};
}
