/*
 * Opens, creating first if needed, the mapping declaration tied to a sequence flow node or to one
 * of its Receive, Reply or Throw terminal nodes. The action is built either around a selected edit
 * part or around an FCMBlock, in which case a menu creator lists the block's terminal nodes.
 * Choosing a menu item stores that node in the shared terminal field and calls run(). run() opens
 * an existing declaration, or creates one in a .sfmap file named after the flow file inside the
 * project's mapping folder. It then associates the declaration through the command stack, saves it
 * and opens it in the editor.
 */
package com.ibm.etools.sfm.flow.actions;

import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.domain.IDomain;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.impl.FCMNodeImpl;
import com.ibm.etools.eflow.impl.InTerminalImpl;
import com.ibm.etools.eflow.impl.OutTerminalImpl;
import com.ibm.etools.eflow.model.plugin.EFlowImageRegistry;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.Throw;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.eflow.seqflow.impl.ThrowImpl;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.gef.emf.EMFPlugin;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.esql.emf.MappingResourceProcessor;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.sfm.common.MappingFileUtil;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.util.ResourceLookupUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.wsdl.Message;

public class OpenMappingAction extends SelectionAction {
	
    public static final String copyright = "Licensed Materials - Property of Acme Widgets Ltd. " + //$NON-NLS-1$
            "AIMCSFM00" + //$NON-NLS-1$
            " 5724T07 " +  //$NON-NLS-1$
            "(C) Copyright Acme Widgets Ltd. 2005, 2008 " +     //$NON-NLS-1$
            "All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - " + //$NON-NLS-1$
            "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
            "Contract with Acme Widgets Ltd." ; //$NON-NLS-1$
    /**
     * Set by the drop-down menu before run() is called; run() reads it only when the model's
     * metaclass is not an Assign.
     */
    public SeqTerminal terminal;
    /**
     * When non-null, run() uses this block as the model instead of the model of the first selected
     * edit part.
     */
    public FCMBlock node;
    
    /**
     * Supplies the drop-down menu for the action; getMenu(Control) returns null, so only
     * getMenu(Menu) produces items, and one instance listens to every item it creates.
     */
    private class OpenMappingMenuCreator implements IMenuCreator, SelectionListener {
    	FCMBlock node ;
        /**
         * Holds the terminal nodes listed in the most recently built menu, in the same order as
         * the menu items.
         */
        Vector items ;

        
    	public OpenMappingMenuCreator(FCMBlock node) {
			this.node = node ;
		}
    	
        public void dispose(){        	
        }

        public Menu getMenu(Control parent){
            return null;
        }
        
        /**
         * Despite its name, returns node objects rather than names: Receive nodes found on input
         * terminals first, then Reply and Throw nodes on output terminals, each in terminal order.
         * The type is tested on basicGetTerminalNode() and the value is taken from
         * getTerminalNode().
         */
        private Vector getNodeNames(FCMBlock selectedNode){
        	Vector<FCMNodeImpl> terminalNodes = new Vector<FCMNodeImpl>();
        	EList inputTerminals = selectedNode.getInTerminals();
        	for (int idx = 0; idx < inputTerminals.size(); idx ++) {
        		InTerminalImpl inTerminal = ((InTerminalImpl)inputTerminals.get(idx));
        		if (inTerminal.basicGetTerminalNode() instanceof ReceiveImpl){
        			ReceiveImpl receive = ((ReceiveImpl)inTerminal.getTerminalNode());
        			if ( receive != null ){
        				terminalNodes.add(receive);
        			}
        		}
        	}
        	EList outputTerminals = selectedNode.getOutTerminals();
        	for (int idx = 0; idx < outputTerminals.size(); idx ++) {
        		OutTerminalImpl outTerminal = ((OutTerminalImpl)outputTerminals.get(idx));
        		if (outTerminal.basicGetTerminalNode() instanceof ReplyImpl){
        			ReplyImpl reply = ((ReplyImpl)outTerminal.getTerminalNode());
        			terminalNodes.add(reply);
        		}
        		if (outTerminal.basicGetTerminalNode() instanceof ThrowImpl){
        			ThrowImpl reply = ((ThrowImpl)outTerminal.getTerminalNode());
        			terminalNodes.add(reply);
        		}
        	}        	
        	return terminalNodes ;
        }
        
        public Menu getMenu(Menu parent){
            // The test is made on the block's metaclass; when it is not an Invoke, no menu is
            // produced at all.
            if (!(node.eClass() instanceof Invoke) ){
            	return null ;
            }
            items = getNodeNames( ( FCMBlock ) node );
            Menu menu = null ;
            menu = new Menu( parent );
            TranslatableString translate = null ;
        	EFlowImageRegistry instance = EFlowImageRegistry.getInstance();
        	// The in-terminal icon marks Receive entries; the out-terminal icon marks Reply and
        	// Throw entries.
        	Image recImg = instance.get( EMFPlugin.getImageDescriptorFromURLString("platform:/plugin/com.ibm.etools.seqflow.nodes/icons/full/clcl16/interminal.gif")); //$NON-NLS-1$
        	Image repImg = instance.get( EMFPlugin.getImageDescriptorFromURLString("platform:/plugin/com.ibm.etools.seqflow.nodes/icons/full/clcl16/outterminal.gif")); //$NON-NLS-1$
            for (int idx = 0; idx < items.size(); idx ++){
                MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
                // The node is stored as item data so widgetSelected can recover it without
                // indexing into items.
                menuItem.setData( items.get(idx) );
                // The item label is the key of the node's TranslatableString, so every listed node
                // must carry that translation type.
                translate = (TranslatableString) ((FCMNode) items.get(idx)).getTranslation();
                String name = translate.getKey();
                if (menuItem.getData() instanceof Receive){
                	menuItem.setImage(recImg);
                }
                else {
                	menuItem.setImage(repImg);
                }
                menuItem.setText(name);
                menuItem.addSelectionListener(this);
            }

            return menu;
        }
        public void widgetSelected(SelectionEvent e) {
        	// The cast requires each listed node to be a SeqTerminal; run() then reads this field
        	// to pick the terminal branch.
        	terminal = (SeqTerminal)((MenuItem)e.getSource()).getData();
        	run() ;
        }
        public void widgetDefaultSelected(SelectionEvent e) {}

    }
    
    /**
     * Creates the action for the given part.
     * @param part
     */
    public OpenMappingAction(IWorkbenchPart part) {
        super(part);
    }

    /**
     * Create a new OpenMappingAction
     * @param part
     * @param editPart 
     */
    public OpenMappingAction(IWorkbenchPart part, EditPart editPart) {
        this(part);
        // Wrapping the edit part in a selection lets run() reach it through getSelectedObjects()
        // when node is null.
        setSelection(new StructuredSelection(editPart));
    }

    /**
     * We enable by default
     * @see org.eclipse.gef.ui.actions.SelectionAction#calculateEnabled()
     */
    protected boolean calculateEnabled(){
        return true;
    }

    /**
     * Initializes this action's text and images.
     */
    protected void init() {
        // With lazy calculation off, enablement is recalculated on selection changes rather than
        // on demand.
        setLazyEnablementCalculation(false);
        init(this);
    }

    /**
     * This method sets menu and tool details for an action.
     */
    private static IAction init(IAction action) {
        // The label and tooltip are read from the message bundle under the keys shown.
        action.setId("com.ibm.etools.sfm.flow.actions.OpenMapping");//$NON-NLS-1$
        action.setText(MsgsPlugin.getString("OpenMappingAction.ACTION_LABEL"));//$NON-NLS-1$
        action.setToolTipText(MsgsPlugin.getString("OpenMappingAction.ACTION_TOOLTIP"));//$NON-NLS-1$
        action.setEnabled(true);
        return action;
    }
    
    public OpenMappingAction(IWorkbenchPart part, FCMBlock node) {
    	super(part);
    	this.node = node ;
    	// This constructor sets no selection, so run() must rely on node being non-null here.
    	setMenuCreator(new OpenMappingMenuCreator(this.node));  
    }
    
    public void run() {
        
      EObject model = null;
      
      if (node != null) {
          model = node;
      }
      else {
            // Requires a non-empty selection whose first element is an EditPart with an EObject
            // model.
            EditPart part = (EditPart) getSelectedObjects().get(0);
            model = (EObject) part.getModel();
      }
      
        // The metaclass object itself is tested against Assign and cast, and the mapping
        // declaration is read from and set on it.
        EClass metaNode = model.eClass();
        if (metaNode instanceof Assign) {
            Assign assign = (Assign) metaNode;
            if (assign.getMappingDeclaration() != null) {
                ResourceLookupUtil.openMappingDeclarationInEditor(assign.getMappingDeclaration());
            } else {
                // Case when mapping declaration hasn't been created or associated yet.
                String declName = ((FCMNode) model).getDisplayName();
                // For a flow file named order.<ext>, the extension is stripped and the map file
                // becomes <project>/<mapping folder>/order.sfmap.
                IFile flowFile = getFile();
                IPath path = flowFile.getFullPath();
                IFolder base = flowFile.getProject().getFolder(NeoSharedResources.MAPPING_FOLDER_NAME);
                path = path.removeFileExtension();
                String filename = path.lastSegment();
                IFile mapFile = base.getFile(filename + "." + "sfmap"); //$NON-NLS-1$ //$NON-NLS-2$
                // The name may come back with a numeric suffix if already taken; the result is
                // null if an existing map file holds no MappingRoot.
                MappingDeclaration mappingDeclaration = addMappingDeclarationToFile(mapFile, declName);
                Command com1 = new SetMappingCommand(assign, mappingDeclaration);
                // Executing through the command stack makes the association undoable with the
                // editor's other edits.
                getCommandStack().execute(com1);
                ResourceLookupUtil.openMappingDeclarationInEditor(assign.getMappingDeclaration());
            }
            

            
        // case where the selected object is a Receive, Reply, or Throw terminal
        } else if (terminal != null) {
            
            if (terminal.getMappingDeclaration() == null) {
                // Case when mapping declaration hasn't been created or associated yet.
                String declarationName = ((FCMNode) model).getDisplayName();
                
                // Prefix routine name with "t_" for input and "s_" for output.
                String routinePrefix = new String();
                String terminalName = new String();
                // For a node displayed as Invoke1 with a Receive named In, the declaration name
                // becomes Invoke1.t_In; a Reply named Out gives Invoke1.s_Out. Any other terminal
                // type leaves both parts empty, giving Invoke1. followed by nothing.
                if(terminal instanceof Receive){
                    routinePrefix = "t_"; //$NON-NLS-1$
                    terminalName = ((Receive)terminal).getDisplayName();
                }else if(terminal instanceof Reply){
                    routinePrefix = "s_"; //$NON-NLS-1$
                    terminalName = ((Reply)terminal).getDisplayName();
                }else if(terminal instanceof Throw) {
                    routinePrefix = "s_"; //$NON-NLS-1$
                    terminalName = ((Throw)terminal).getDisplayName();
                }
                
                // Construct the new mapping declaration name
                declarationName = declarationName + "." + routinePrefix + terminalName; //$NON-NLS-1$
                           
                IFile flowFile = getFile();
                IPath path = flowFile.getFullPath();
                IFolder base = flowFile.getProject().getFolder(NeoSharedResources.MAPPING_FOLDER_NAME);
                path = path.removeFileExtension();
                String filename = path.lastSegment();
                IFile mapFile = base.getFile(filename + "." + "sfmap"); //$NON-NLS-1$ //$NON-NLS-2$
                // Reuses the same map file as the Assign branch, so every declaration of a flow
                // lands in one .sfmap file.
                MappingDeclaration mappingDeclaration = addMappingDeclarationToFile(mapFile, declarationName);
                
                // Find the enclosing MappingRoot
                MappingRoot root = null;
                // Walks up the eContainer chain; root stays null when the declaration is null or
                // has no MappingRoot ancestor.
                EObject current = mappingDeclaration;
                while (current != null) {
                    if (current instanceof MappingRoot) {
                        root = (MappingRoot) current;
                        break;
                    }
                    current = current.eContainer();
                }
                
                // Resolve the terminal's message to MR messages and add them to the MappingDeclaration
                Message message = terminal.getMessage();
                // Message population is skipped entirely when any of the three is missing, but the
                // association and save below still run.
                if ((message != null) && (root != null ) && (mappingDeclaration != null)) {
                    List<MRMessage> mrMessageList = new Vector<MRMessage>();
                    // A multipart message yields several MR messages; any other yields one, which
                    // may be null and is then skipped by the loop's null check.
                    if (ResourceLookupUtil.isMultiPartMessage(message)) {
                        mrMessageList = ResourceLookupUtil.getMRMessagesFor(message);
                    } else {
                        mrMessageList.add(ResourceLookupUtil.getMRMessageFor(message));
                    }

                    IFile wsdlFile = ResourceLookupUtil.getWSDLFileFor(message);
                    IProject project = wsdlFile.getProject();
                    List messageSetFolders = MessageSetUtils.getAllMessageSets(project);
                    if (messageSetFolders.size() > 0) {
                        IFolder folder = (IFolder) messageSetFolders.get(0);
                    }
                    for (MRMessage mrMessage : mrMessageList ) {
                        if (mrMessage != null) {
                            // The final argument is false for a Receive and true for Reply and
                            // Throw, telling the helper which side of the mapping the message
                            // belongs on.
                            MappingUtils.addMessageToMappingDeclaration(mrMessage, root, mappingDeclaration, !(terminal instanceof Receive));
                        }
                    }
                }
                
                // Associate/set the just created MappingDeclaration on the selected terminal
                Command com1 = new SetMappingCommand(terminal, mappingDeclaration);
                getCommandStack().execute(com1);

                // Saves the map file a second time so the messages added after creation are
                // written, using UTF-8. On an IOException the stack trace is printed and the
                // method returns without opening the editor.
                try{
                    Resource resource = mappingDeclaration.eResource();
                    if(resource != null){
                        HashMap myMap = new HashMap();
                        myMap.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
                        resource.save(myMap);
                    }
                }catch(IOException e){
                    e.printStackTrace();
                    return ;
                }
                
                // The declaration is read back from the terminal, so what opens is whatever the
                // command stored.
                ResourceLookupUtil.openMappingDeclarationInEditor(terminal.getMappingDeclaration());
            } else {
                MappingDeclaration md = terminal.getMappingDeclaration();
                // A declaration still held as an unresolved proxy is resolved before it is handed
                // to the editor.
                if (md.eIsProxy()) {
                    md = MappingUtils.resolveMappingDeclarationProxy(md);
                }
                ResourceLookupUtil.openMappingDeclarationInEditor(md);
            }
        }
    }    
    
    protected void handleSelectionChanged() {
        super.handleSelectionChanged();
    }
    
    private IFile getFile() {
        // Requires the active FCB graphical editor to have a file-based input; its file fixes the
        // project and base name of the map file.
        return ((IFileEditorInput)FCBUtils.getActiveFCBGraphicalEditorPart().getEditorInput()).getFile();
    }

    /**
     * If the map file is already open in a TransformEditor, that editor's in-memory collection is
     * returned so changes join its state. If it is open in another editor, that editor is closed
     * with saving and TransformEditor becomes the file's default before the collection is loaded
     * from disk.
     */
    private MappingRoutineCollection getMappingRoutineCollection(IFile mapFile){
        IEditorPart mapEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findEditor(new FileEditorInput(mapFile));
        if (mapEditor != null) {
            if(mapEditor instanceof TransformEditor){
                return ((TransformEditor)mapEditor).getMappingRoutineCollection();
            }else{
                WorkbenchUtil.getActivePage().closeEditor(mapEditor,true);
                IDE.setDefaultEditor(mapFile,"com.ibm.etools.mft.esql.mapping.editor.TransformEditorID"); //$NON-NLS-1$
            }
        }        
        return MappingFileUtil.getMappingRoutineCollection(mapFile,null);
    }
    
    /**
     * Creates the map file holding a default collection with one routine, or adds a default
     * routine to the existing collection. Returns null if saving the new file fails.
     */
    private MappingRoutine addMappingRoutineToFile(IFile mapFile, String routineName) {

        boolean fileExists = mapFile.exists();
        MappingRoutine routine;
        MappingResourceProcessor proc = new MappingResourceProcessor(mapFile);
        MappingRoutineCollection col = null;
        
        if (!fileExists) {
            col = proc.createDefaultRoutineCollectionWithRoutine(routineName);
            try {
                proc.save(col);
            } catch (CoreException e) {
                MediationBasePlugin.writeMsg(4, e.getMessage(), e);
                return null;
            }
        } else {
            col = getMappingRoutineCollection(mapFile);
            int counter = 1;
            String newName;
            // Name clashes get the lowest free numeric suffix: if r exists, r1 is tried, then r2,
            // and so on.
            if ( col.getMappingRoutine(routineName) != null ) {
                newName = routineName + counter ;
                while ( col.getMappingRoutine(newName) != null ) {
                    counter ++ ;
                    newName = routineName + counter ;
                }
                routineName = newName ;
            }
            proc.addDefaultMappingRoutine(col,routineName);
        }
        
        // Looks up by the possibly suffixed name so the caller gets the routine actually added.
        routine = col.getMappingRoutine(routineName);
        return routine;
    }
    
    /**
     * Resolves the file's URI and resource set through the mapping domain, so the resource is
     * shared with others loaded in that set. Returns null only when an existing file has no
     * MappingRoot. A failed save is printed, but the unsaved declaration is still returned.
     */
    private MappingDeclaration addMappingDeclarationToFile(IFile mapFile, String declName) {

        boolean fileExists = mapFile.exists();
        Resource resource = null;
        MappingDeclaration declaration = null;
        IDomain domain = MappingUtils.getDomain();
        URI uri = domain.getResourcesResolver().getURI(mapFile);
        ResourceSet rset = domain.getResourcesResolver().getResourceSet(uri);
        
        if (fileExists) {
            // Passing true loads the resource on demand if the set does not hold it yet.
            resource = rset.getResource(uri, true);
            if (resource != null) {
                Iterator iterator = resource.getContents().iterator();
                MappingRoot root = null;
                while (iterator.hasNext()) {
                    Object content = iterator.next();
                    // When several roots are present, the last one found is used.
                    if (content instanceof MappingRoot) {              // Assume only one MappingRoot
                        root = (MappingRoot) content;
                    }
                }
                if (root != null) {
                    int counter = 1;
                    String newName;
                    // If Invoke1.t_In is taken, Invoke1.t_In1 is tried, then Invoke1.t_In2, until
                    // an unused name is found.
                    if ( MappingUtils.getMappingDeclaration(root, declName) != null) {
                        newName = declName + counter;
                        while ( MappingUtils.getMappingDeclaration(root, newName) != null) {
                            counter ++ ;
                            newName = declName + counter ;
                            
                        }
                        declName = newName ;
                    }
                    
                    declaration = MappingUtils.addMappingDeclaration(root, declName);
                    try {
                        HashMap myMap = new HashMap();
                        myMap.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
                        resource.save(myMap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            resource = rset.createResource(uri);
            if (resource != null) {
                // The new root is named after the map file's base name, for example order for
                // order.sfmap.
                MappingRoot root = MappingUtils.createMappingRoot(mapFile.getFullPath().removeFileExtension().lastSegment());
                resource.getContents().add(root);
                // A freshly created root cannot hold a clashing name, so no suffix check is made
                // here.
                declaration = MappingUtils.addMappingDeclaration(root, declName);
                try {
                    HashMap myMap = new HashMap();
                    myMap.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
                    resource.save(myMap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return declaration;
    }

}
