/*
 * Opens, creates or extends the ESQL module behind a sequence-flow node property or flow property.
 * A constructor records the property and editor input and derives a base module name; for Switch
 * or While node types it also installs a drop-down menu creator. Menu items set the shared fields
 * action, nodeName and addEsqlMsgString and then call run. run adds a suffix to the module name
 * and resolves the .esql file, either through MessageFlowNodeHelper or through a default path in
 * the project. It creates the file and appends the module when they are absent, opens the editor,
 * and for "Add" inserts the wizard's text after Main's opening parenthesis. Finally it selects the
 * module.
 */
package com.ibm.etools.seqflow.nodes.editors;

import com.ibm.etools.eflow.model.eflow.FCMBlock;
import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.model.eflow.impl.OutTerminalImpl;
import com.ibm.etools.eflow.seqflow.impl.ExpressionImpl;
import com.ibm.etools.eflow.seqflow.impl.SwitchImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.esql.lang.plugin.EsqllangPlugin;
import com.ibm.etools.gef.emf.utility.impl.ConstantStringImpl;
import com.ibm.etools.gef.emf.utility.impl.TranslatableStringImpl;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MessageFlowNodeHelper;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.seqflow.SequenceFlowPlugin;
import com.ibm.etools.seqflow.nodes.SequenceFlowNodesPlugin;
import com.ibm.etools.seqflow.nodes.wizards.AddMSGRootWizard;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * The action is its own SelectionListener, and it is passed to SwitchNodeMenu for that menu's two
 * top-level items, so clicking one of them runs this action directly.
 */
public class EsqlEditorOpenAction extends Action implements SelectionListener {

    public static final String copyright =
        "Licensed Materials - Property of Examplesoft 5724-E11 5724-E26 AIMCSFM00"
            + " (C) Copyright Examplesoft 2002, 2005 All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft"
            + ".";
    
    /**
     * action holds "Add" or "Open", set by menu listeners just before run; addEsqlMsgString is the
     * wizard's ESQL text, which run reads only when action is "Add".
     */
    String action, addEsqlMsgString;
    
	private EAttribute property;
	private IEditorInput input;
	protected FCMComposite currentFlow;
	
	protected String moduleName;
	
	private Vector outputNodeNames;
	private char nodeType;
	private SwitchNodeMenu switchNodeMenu;
	/**
	 * Set from the selected menu item before run; run trims it when the defining node type is
	 * "Switch", so it must be non-null in that case.
	 */
	String nodeName;
	
	private static final String PLUGIN_ID = "com.ibm.etools.seqflow.nodes";
	private static final String PROPERTY_QUALIFIER = "ESQLEditorOpenAction.";
	
	private static final String EDITOR_OPEN_ACTION = "esqlModule";
	private static final String MENU_ADD_ESQL_MSG = "addEsqlMenu";
    private static final String MENU_OPEN_ESQL_MSG = "openEsqlMenu";
    private static final String HELP_ID  = "mfla0002esql";
    /**
     * Loaded once when the class initialises; every lookup below checks it for null, and the
     * labels stay unset if it is missing.
     */
    private static final ResourceBundle bundle = SequenceFlowNodesPlugin.getDefault().getResourceBundle();

	/**
	 * Constructor for this class, for a node.
	 * 
	 * @param fcmBlock the FCM block object
	 * @param property the property
	 * @param input the editor input
	 */
	EsqlEditorOpenAction(FCMBlock fcmBlock, EAttribute property, IEditorInput input) {
		// set up the menu for the node
		extractNodeInfo(fcmBlock, property, input);
		// initialize the properties
		initialize(property, input);
	
		// The flow's display name later serves as the qualifier when run looks up the module
		// through MessageFlowNodeHelper.
		currentFlow = fcmBlock.getComposition().getComposite();
	
		// A String property value is the base module name; otherwise the block's translation is
		// used, which must be a ConstantStringImpl or the cast throws ClassCastException.
		Object o = fcmBlock.eGet(property);
		if (o instanceof String) {
			moduleName = (String) o;
		} else {
			moduleName = ((ConstantStringImpl) (Object) fcmBlock.getTranslation()).getString();
		}
	
		// Disable the action if the property is promoted
		if (MOF.isNodeAttributePromoted(fcmBlock, property)) {
			this.setEnabled(false);
		}
	}

	/**
	 * Constructor for this class, for a flow.
	 * 
	 * @param fcmComposite the FCM composite object (the flow)
	 * @param property the property
	 * @param input the editor input
	 */
	EsqlEditorOpenAction(FCMComposite fcmComposite, EAttribute property, IEditorInput input) {
		// initialize the properties
		initialize(property, input);

		currentFlow = fcmComposite;

		// For a flow there is no node instance to read, so the property's declared default
		// supplies the base module name, falling back to the composite's translation string.
		Object o = property.getDefaultValue();
		if (o instanceof String) {
			moduleName = (String) o;
		} else {
			moduleName = ((ConstantStringImpl) (Object) fcmComposite.getTranslation()).getString();
		}
	}

	/**
	 * The node's EClass is its node type, cast to FCMComposite. Switch types get a menu that uses
	 * this action as listener, While types get a menu without it, and any other type gets no menu
	 * creator at all.
	 */
	private void extractNodeInfo(FCMBlock fcmBlock, EAttribute property, IEditorInput input) {
		FCMComposite fcmComposite = (FCMComposite) fcmBlock.eClass();
		fcmComposite.getComposition();
		
		if(fcmComposite instanceof SwitchImpl){

           setMenuCreator(new SwitchNodeMenu(
           	getNodeNames(fcmBlock.getOutTerminals()),this));
        	
        }else if(fcmComposite instanceof WhileImpl){
            
            setMenuCreator(new WhileNodeMenu(
            	getNodeNames(fcmBlock.getOutTerminals())));
        }
	}
	/**
	 * Walks every out-terminal and collects the keys of all TranslatableStringImpl children of
	 * terminal nodes that are ExpressionImpl; other terminals add nothing, and duplicate keys are
	 * kept in terminal order.
	 */
	private Vector getNodeNames(EList outTerminals) {

		Vector nodeNames = new Vector();

		for (int i = 0; i < outTerminals.size(); i++) {
			OutTerminalImpl tergetTerminal = (OutTerminalImpl)outTerminals.get(i);
			// basicGetTerminalNode returns the reference without resolving an EMF proxy, and
			// getTerminalNode then resolves it for reading its contents.
			if(tergetTerminal.basicGetTerminalNode() instanceof ExpressionImpl){
			int sizeOfNodeNames = tergetTerminal.getTerminalNode().eContents().size();
			for (int j = 0; j < sizeOfNodeNames; j++) {
				nodeNames.add(((TranslatableStringImpl)tergetTerminal.getTerminalNode().eContents().get(j)).getKey());
				}
			}
		}
		
		return nodeNames;
	}
   
	/**
	 * Used for the Switch menu's top-level items: the item's visible label becomes nodeName, and
	 * action keeps whatever value the last submenu click left.
	 */
	public void widgetSelected(SelectionEvent event) {
    	nodeName = ((MenuItem)event.getSource()).getText();
    	run();
    }

    public void widgetDefaultSelected(SelectionEvent event) {
    	nodeName = ((MenuItem)event.getSource()).getText();
    	run();
    }

	/**
	 * Initializes this action object.
	 */
	protected void initialize(EAttribute property, IEditorInput input) {	 
				
		// remember the property and the editor input
		this.property = property;
		this.input = input;
		// establish identity and labels for this command
		setId(getCommandId());

		if (bundle != null) {
			setText(bundle.getString(PROPERTY_QUALIFIER + getCommandId()));
		}
	}
	/**
	 * Returns the identifier for this command.
	 */
	protected String getCommandId() {
		return EDITOR_OPEN_ACTION;
	}
	
	/**
	 * Returns the default resource
	 */
	protected IFile getDefaultResourceForModule(IFileEditorInput input) {

		IPath path = input.getFile().getProjectRelativePath();
		FileEditorInput fei = (FileEditorInput) input;

		String name = fei.getFile().getFullPath().removeFileExtension().lastSegment();

		path = new Path(
			SequenceFlowPlugin.getResourceString("KEY_ESQL_FOLDER_NAME"));
		
		path =
			path.append(
				name+"."+this.getFileExtension());
		
		String uri = path.toString();
			
		IProject projectContext = getProject();
		
		WorkspaceSearchPath searchPath = new WorkspaceSearchPath(projectContext);
		IProtocolResolver resolver = new FileProtocolResolver();
			
		ISearchMatch[] searchMatches =
			resolver.resolveURI(URI.createURI(uri), searchPath);
		// With no match, a handle in the current project is returned; the file may not exist yet,
		// and run creates it.
		if (searchMatches.length == 0) {
			// no matches
			return projectContext.getFile(path);
		}
		// find a match for the current container
		for (int i = 0; i < searchMatches.length; i++) {
			ISearchMatch curMatch = searchMatches[i];
			// Project identity comparison: a match inside the current project is preferred over
			// matches in referenced projects.
			if (projectContext == (IProject)curMatch.getWorkspaceContainer()) {
				return ((WorkspaceSearchMatch)curMatch).getFileHandle();
			}
		}

		// no match found in the current container - return a match anywhere
		return ((WorkspaceSearchMatch) searchMatches[0]).getFileHandle();		
	}

	/**
	 * Returns the help id associated with this action.
	 *
	 * @return string
	 */
	protected String getHelpId() {
		return HELP_ID;
	}
	
	protected String getFileExtension() {
		return "esql";
	}

	/**
	 * Returns null for input that is not file-based; run already returns early for such input
	 * before reaching the callers of this method.
	 */
	protected IProject getProject() {
		// get the path to the file being edited
		IEditorInput input = this.input;
		if (!(input instanceof IFileEditorInput)) {
			return null;
		}

		return ((IFileEditorInput) input).getFile().getProject();
	}

	/**
	 * Asks MessageFlowNodeHelper for module URIs matching the schema, module name and qualifier.
	 * Null means "use the default file", both when nothing is found and when duplicates are
	 * reported.
	 */
	protected IFile getResourceForModule(String moduleName, String qualifier) {
		IProject project = getProject();
		String schema = getSchema();
		Collection moduleList = MessageFlowNodeHelper.getEsqlUriList(project, schema, moduleName, qualifier);

		switch (moduleList.size()) {
			case 0 : // no module found... will insert into default file
				return null;
			case 1 : // exactly one module found... determine the name of the file
				Iterator iter = moduleList.iterator();
				String fragment = (String) iter.next();
				// Traced for a result "a:/s/P/f.esql#M": the text before '#' is "a:/s/P/f.esql",
				// clearing the device leaves "/s/P/f.esql", and dropping the first segment gives
				// "P/f.esql", which is taken relative to the workspace root.
				fragment = fragment.substring(0, fragment.indexOf('#'));
				IPath path = new Path(fragment);
				// drop the device
				path = path.setDevice(null);
				// remove the first segment of the path
				path = path.removeFirstSegments(1);
				return project.getWorkspace().getRoot().getFile(path);
			default : // multiple modules found with the same name... issue an error
				// Duplicate module names are reported through UtilityPlugin with the module name
				// as replacement, and returning null sends run to the default file.
				ResourceBundle bundle = EsqllangPlugin.getInstance().getResourceBundle();
				String message = bundle.getString("actions.open.esql.duplicateModule");
				Exception exception = new Exception(message);
				Object[] replacements = new Object[] { moduleName };
				UtilityPlugin.getInstance().postError(971,
				bundle.getString("actions.open.esql.duplicateModuleMsg"), replacements, replacements, exception); //$NON-NLS-1$
				return null;
		}
	}
	/**
	 * The schema comes from the edited file's location through EsqlUtil; for input that is not
	 * file-based it stays null.
	 */
	protected String getSchema() {
		String result = null;
		if (!(input instanceof IFileEditorInput))
			result = null;
		else
			result = EsqlUtil.formSchemaString(((IFileEditorInput) input).getFile());
		return result;
	}
	/**
	 * Generates any missing parent folders first, because IFile.create needs an existing
	 * container; the file is then created empty.
	 */
	protected void createFile(IFile file) {
			try {
				NullProgressMonitor nullProgressMonitor = new NullProgressMonitor();
				IPath path = file.getFullPath().removeLastSegments(1);
				ContainerGenerator containerGenerator =	new ContainerGenerator(path);
				containerGenerator.generateContainer(new SubProgressMonitor(nullProgressMonitor, 0));
				file.create(new ByteArrayInputStream(new byte[] {}), false, nullProgressMonitor);
			} catch (CoreException e) {
				// 374: the resource already exists
				if (e.getStatus().getCode() == 374) {
					try {
						// Refreshing at depth zero brings the workspace's view of an existing file
						// in sync so later reads of it see its content.
						file.refreshLocal(IResource.DEPTH_ZERO, null);
					} catch (CoreException e2) {
						// ignore
					}
				}
			}
	}
	
	/* (non-Javadoc)
	 * Method declared on IAction.
	 */
	public void run() {
		// start stays -1 unless a module position is found or appended, and -1 skips the final
		// selection.
		int start, length;
	
		IWorkbenchPage page =
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (page == null)
			return;
		if (!(input instanceof IFileEditorInput))
			return;
		if (moduleName == null)
			return;
	
		start = -1;
		length = 0;
	
		IFileEditorInput fileEditorInput = (IFileEditorInput) input;
	
		IFile file;
		boolean insertModule = false;
		// The suffix depends on the node type that declares the property: for Switch, base "Flow"
		// and node "Case1" give "Flow_Case1"; any other type gives "Flow_expression". moduleName
		// is reassigned, so a second run appends to the already suffixed name.
		String nodeType = getDefiningNodeType(property);
		String flowName = currentFlow.getDisplayName();
		if(nodeType.equalsIgnoreCase("Switch"))
		{
			moduleName = moduleName + "_"+ nodeName.trim();
		}
		else
		{
			moduleName = moduleName + "_"+ "expression";
		}
	
		// The flow's display name narrows the lookup to modules for this flow.
		file = getResourceForModule(moduleName, flowName);
		if (file == null) {
			// fall back to the default file for the flow
			file = getDefaultResourceForModule(fileEditorInput);
			if (file == null)
				return;
			// The module is appended when the default file is newly created or lacks a module of
			// that name; a file found by lookup is assumed to contain it.
			if (!file.exists()) {
				// create the file if it doesn't exist
				createFile(file);
				insertModule = true;
			} else if (EsqlUtil.findModulePosition(file, moduleName) == null) {
				insertModule = true;
			}
		}
	
		try {
			// The editor is opened before the module is appended or text inserted, because both go
			// through the page's active editor; a failed open is only logged.
			IDE.openEditor(page, file, true);
		} catch (PartInitException e) {
			EsqlUtil.logError(e);
		}
	
		if (insertModule) {
			int[] position = EsqlUtil.appendModule(page, file, moduleName, nodeType);
			// appendModule returns {start, length}, while findModulePosition below returns {start,
			// end}, hence the subtraction there: {120, 340} gives length 220.
			start = position[0];
			length = position[1];
		} else {
			int[] position = EsqlUtil.findModulePosition(file, moduleName);
			if (position != null) {
				start = position[0];
				length = position[1] - position[0];
			}
		
			// for "Add", insert the text from the wizard right after the opening parenthesis of Main
			if("Add".equalsIgnoreCase(action))
			{
				String fileContent = EsqlUtil.getContent(file);
				int startMain = -1, endBracesCloseIndex, endBracesOpenIndex;
				endBracesCloseIndex = 0;
				// Main is searched from the module start; if start is still -1, String.indexOf
				// treats the negative index as 0 and searches the whole file.
				startMain = fileContent.indexOf("Main", start);
				if(startMain != -1)
				{
					endBracesOpenIndex =  fileContent.indexOf('(', startMain);
					endBracesCloseIndex= fileContent.indexOf(')', startMain);
					String appendString = null;
					// If "IN" first occurs after the closing parenthesis, Main declares no
					// parameters and the inserted text gets no trailing comma.
					if(fileContent.indexOf("IN", endBracesOpenIndex) != -1 && (fileContent.indexOf("IN", endBracesOpenIndex) > endBracesCloseIndex)){
						appendString = "\n\t\t"+ addEsqlMsgString.trim() +"\t";
					}else{
						appendString = "\n\t\t"+ addEsqlMsgString.trim() +",\t";
					}
					
	
					// The text is inserted right after '(', so "Main(" starting at offset 200 puts
					// the text at 201. The offsets come from the file's content and are applied to
					// the open editor's document.
					if(endBracesOpenIndex != -1 && endBracesCloseIndex != -1){
						insertContentInOpenedEditor((ITextEditor)page.getActiveEditor(), endBracesOpenIndex + 1, appendString);
					}
					
				}
					
												
			}
		}
		try {
			// The catch covers an active editor that is not an ITextEditor; the cast also serves
			// the "Add" insertion above, which is outside this try.
			if (start > -1) {
				((ITextEditor) page.getActiveEditor()).selectAndReveal(start, length);
			}
		} catch (ClassCastException e) {
			EsqlUtil.logError(e);
		}
	}
	
	/**
	 * Inserts text into the given editor
	 * @param editorPart
	 * @param start
	 * @param newText
	 * @return whether the content was successfully added
	 */
	public static boolean insertContentInOpenedEditor(
		IEditorPart editorPart,
		int start,
		String newText) {
		// A replace of length zero at start is a pure insertion; false is returned when the editor
		// has no text document or the offset lies outside it.
		boolean contentsAdded = false;
	
		IDocument activeDocument =
			EsqlUtil.getTextEditorDocument(editorPart);
		if (activeDocument != null) {
	
			try {
				activeDocument.replace(start, 0, newText);
				contentsAdded = true;
			} catch (BadLocationException ble) {
				EsqlUtil.logError(ble);
			}
		}
		return contentsAdded;
	}

	/**
	 * Returns the zero-based position of the first entry equal to moduleName, or -1 for a null
	 * list or no match; for ["A","B"] and "B" it returns 1.
	 */
	private int getModuleIndex(Collection moduleList, String moduleName) {
		boolean moduleFound = false;
		int index = 0;
		if (moduleList != null) {
			for (Iterator iter = moduleList.iterator(); iter.hasNext() && !moduleFound; ) {
				moduleFound = ((String) iter.next()).equals(moduleName);
				if (moduleFound) {
					break;
				}
				index++;
			}
		}
		if (moduleFound) {
			return index;
		}
		return -1;
	}
	
	/**
	 * A promoted attribute is followed to the first original attribute it overrides, so the node
	 * type is taken from the declaring node rather than from the enclosing flow.
	 */
	private String getDefiningNodeType(EAttribute property) {

		EAttribute attr = property;

		// If this is a derived (as opposed to an original) attribute, and it promotes
		// from another FCMComposite, determine the attribute from which it derives.
		if (!MOF.isAttributeOriginal(attr)) {

			List originalOverriddenAttrs = MOF.getOriginalOverriddenAttributes(attr);
			if (!originalOverriddenAttrs.isEmpty()) {
				EAttribute originalOverriddenAttr = (EAttribute) originalOverriddenAttrs.get(0);
				attr = originalOverriddenAttr;
			}
		}

		EClass attrDeclaringClazz = attr.getEContainingClass();
		// The declaring class is cast to FCMComposite, and its flow name is what run compares with
		// "Switch".
		return MOF.getFlowName(((FCMComposite) attrDeclaringClazz));
	}
	
	/**
	 * Builds a menu with an Add submenu and an Open submenu, each listing the expression keys
	 * gathered from the node's terminals.
	 */
	class SwitchNodeMenu implements IMenuCreator {

		private Vector menuItems;
        private String addEsqlMenuText = null;
        private String openEsqlMenuText = null;
        private SelectionListener selectionListener;
        
		public SwitchNodeMenu(Vector menuItems, SelectionListener selectionListener){
			this.menuItems = menuItems;
			this.selectionListener = selectionListener;
			if (bundle != null) {
				addEsqlMenuText = bundle.getString(PROPERTY_QUALIFIER + MENU_ADD_ESQL_MSG);
				openEsqlMenuText = bundle.getString(PROPERTY_QUALIFIER + MENU_OPEN_ESQL_MSG);
			}
		}
		 public void dispose(){
		 }   
		 
    	 /**
    	  * Returns null, so the action offers no drop-down when shown as a tool bar item; only the
    	  * menu form below is built.
    	  */
    	 public Menu getMenu(Control parent){
    	 	return null;
		 }
		 
		 public Menu getMenu(Menu parent){
			Menu switchNodeMenu = new Menu(parent); 
            
	        MenuItem addSubMenuItem = new MenuItem(switchNodeMenu,SWT.CASCADE);
	        addSubMenuItem.setText(addEsqlMenuText);
	        addSubMenuItem.addSelectionListener(selectionListener);
	        
	        MenuItem openSubMenuItem = new MenuItem(switchNodeMenu,SWT.CASCADE);
	        openSubMenuItem.setText(openEsqlMenuText);
	        openSubMenuItem.addSelectionListener(selectionListener);
	        // Without a list, only the two top-level items exist, and their clicks go straight to
	        // run through the action's listener.
	        if(menuItems != null){
	        	Menu addMenu = new Menu(addSubMenuItem);
	        	int sizeOfMenuItems = menuItems.size();
	        	for(int i=0; i < sizeOfMenuItems; i++){
		        	MenuItem nodeMenuItem = new MenuItem(addMenu,SWT.CASCADE);
		        	nodeMenuItem.setText((String)menuItems.get(i));
		        	// The key is stored as item data, and the listener reads the data rather than
		        	// the label to set nodeName.
		        	nodeMenuItem.setData((String)menuItems.get(i));
		 			nodeMenuItem.addSelectionListener(new SelectionAdapter()
					{
						public void widgetSelected(SelectionEvent event)
						{
							// action is set before the wizard opens; WizardDialog.open blocks by
							// default, so the wizard's ESQL string is read after the dialog
							// closes.
							action = "Add";
				            AddMSGRootWizard msgroot = new AddMSGRootWizard(getProject());
							Shell active = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
							WizardDialog dia = new WizardDialog(active, msgroot);
							dia.create();
							dia.open();
					    	nodeName = (String)((MenuItem)event.getSource()).getData();
							addEsqlMsgString = msgroot.getESQLString();
					    	run();
						
						}
					});
	        	}
		        // The Add submenu is attached after all its items are created; the Open submenu
		        // follows the same pattern with the same keys.
		        addSubMenuItem.setMenu(addMenu);
		        
		        Menu openMenu = new Menu(openSubMenuItem);
		        for(int i=0; i < sizeOfMenuItems; i++){
		        	MenuItem nodeMenuItem = new MenuItem(openMenu,SWT.CASCADE);
		        	nodeMenuItem.setText((String)menuItems.get(i));
		        	nodeMenuItem.setData((String)menuItems.get(i));
		        	nodeMenuItem.addSelectionListener(new SelectionAdapter()
						{
							public void widgetSelected(SelectionEvent event)
							{
								action = "Open";
								nodeName = (String)((MenuItem)event.getSource()).getData();
								run();
							}
					});
		        }
			openSubMenuItem.setMenu(openMenu);
			}
			return switchNodeMenu;

		}	    	    
	}
	/**
	 * Has only top-level Add and Open items with no per-terminal submenus; their listeners set
	 * action, and run uses the "_expression" suffix for non-Switch types.
	 */
	class WhileNodeMenu implements IMenuCreator {

		private Vector menuItems;
        private String addEsqlMenuText = null;
        private String openEsqlMenuText = null;
        private SelectionListener selectionListener;
        private String whileNodeName = null;
        
		public WhileNodeMenu(Vector menuItems){
			this.menuItems = menuItems;
			if (bundle != null) {
				addEsqlMenuText = bundle.getString(PROPERTY_QUALIFIER + MENU_ADD_ESQL_MSG);
				openEsqlMenuText = bundle.getString(PROPERTY_QUALIFIER + MENU_OPEN_ESQL_MSG);
			}
		}
		public void dispose(){
		 }   
		 
    	 public Menu getMenu(Control parent){
    	 	return null;
		 }
		 
		 /**
		  * Neither item gets item data, so nodeName becomes null here; run reads nodeName only for
		  * Switch types.
		  */
		 public Menu getMenu(Menu parent){
			Menu whileNodeMenu = new Menu(parent); 
	        MenuItem addSubMenuItem = new MenuItem(whileNodeMenu,SWT.CASCADE);
	        addSubMenuItem.setText(addEsqlMenuText);
			
	        addSubMenuItem.addSelectionListener(new SelectionAdapter()
					{
						public void widgetSelected(SelectionEvent event)
						{
							// The Add path opens the same wizard as the Switch menu and passes its
							// ESQL string to run for insertion after Main's '('.
							action = "Add";
				            AddMSGRootWizard msgroot = new AddMSGRootWizard(getProject());
							Shell active = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
							WizardDialog dia = new WizardDialog(active, msgroot);
							dia.create();
							dia.open();
					    	nodeName = (String)((MenuItem)event.getSource()).getData();
							addEsqlMsgString = msgroot.getESQLString();
					    	run();
						}
					});
	        MenuItem openSubMenuItem = new MenuItem(whileNodeMenu,SWT.CASCADE);
	        openSubMenuItem.setText(openEsqlMenuText);
	        openSubMenuItem.addSelectionListener(new SelectionAdapter()
					{
						public void widgetSelected(SelectionEvent event)
						{
							// The Open path only sets action and calls run, which opens the module
							// and selects it.
							action = "Open";
							nodeName = (String)((MenuItem)event.getSource()).getData();
							run();
						}
					});
			return whileNodeMenu;
		}	    	    
	}
	
}
