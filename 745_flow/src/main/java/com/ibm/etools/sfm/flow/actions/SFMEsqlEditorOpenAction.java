/*
 * Handles the context menu choices that attach ESQL to sequence flow nodes. add asks the user for
 * a message and builds an ESQL input parameter string in the inherited addEsqlMsgString field
 * before calling the inherited run. addModule and select let the user pick an ESQL module in the
 * current project, take its first routine, give it a platform resource URI pointing at the module,
 * and pass it to setRoutineOnNode. setRoutineOnNode attaches the routine to a Switch block's
 * expression named by nodeName, or to a While block through a command on the editor's command
 * stack. The inherited fields action, nodeName and selectedNode are shared state, so nodeName must
 * be set before a Switch node is updated.
 */
package com.ibm.etools.sfm.flow.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.esql.EsqlImages;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.mapping.editor.TransformMappingDomain;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.seqflow.nodes.editors.EsqlEditorOpenAction;
import com.ibm.etools.sfm.dialogs.SFMAddMessageRootDialog;
import com.ibm.etools.sfm.dialogs.SFMElementTreeSelectionDialog;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.ui.common.utils.SFMSelectionUtils;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;

public class SFMEsqlEditorOpenAction extends EsqlEditorOpenAction {
	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public SFMEsqlEditorOpenAction(FCMBlock selectedNode, EAttribute property, IEditorInput input) {
		super(selectedNode, property, input);
	}


	/**
	 * This method is used when user clicks on Add from context menu
	 * 
	 * @param e
	 */
	public void add(SelectionEvent e) {
		action = "Add"; //$NON-NLS-1$
		Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		SFMAddMessageRootDialog dlg = new SFMAddMessageRootDialog(parent, getProject());
		//Show Message Headers in Add Message Dialog
		dlg.setShowHeaders(true);
		if (dlg.open() == Dialog.OK) {
			// The menu item's data must be a String; it becomes the name that later keys the
			// expression.
			nodeName = (String) ((MenuItem) e.getSource()).getData();
			MSGNamedComponent comp = dlg.getAddedMessage();

			// Create the transform mapping root.
			TransformMappingRoot root = MfmapPackage.eINSTANCE.getMfmapFactory().createTransformMappingRoot();
			TransformMappingDomain domain = new TransformMappingDomain();
			domain.setMappingRoot(root);

			// The converter resolves message models against the project's workspace search path,
			// and the resource set gets it before the message is loaded.
			URIConverter converter = new PluggableURIConverter(new WorkspaceSearchPath(getProject()));

			ResourceSet resourceSet = domain.getResourceSet();
			resourceSet.setURIConverter(converter);

			MRMessage fMRMessage = (MRMessage) comp.getEMFObject(resourceSet);
			MRMessageHelper fMRMessageHelper = MRMessageHelper.getInstance();
			String complexType = fMRMessageHelper.getXSDComplexTypeDefinition(fMRMessage).getName();
			String _msgNameSpace = fMRMessageHelper.getXSDComplexTypeDefinition(fMRMessage).getTargetNamespace();
			String _msgName = fMRMessageHelper.getMRMessageName(fMRMessage);
			// Namespace "urn:a" and complex type "T" give "{'urn:a'}:T"; a null or empty namespace
			// leaves just the type name, untrimmed.
			String _nameSpace = _msgNameSpace != null && _msgNameSpace.length() != 0 ? "{'" + _msgNameSpace.trim() + "'}"
					+ ":" + complexType.trim() : complexType;

			// For message "Order" this yields "IN Order REFERENCE {'urn:a'}:T".
			addEsqlMsgString = "IN " + _msgName + " REFERENCE " + _nameSpace;
			// run is called only after action, nodeName and addEsqlMsgString have been set.
			run();
			return;
		}
	}
	
	/**
	 * This method is used when user clicks on Add Module from context menu
	 * 
	 * @param e
	 */
	public void addModule(SelectionEvent e) {
		action = "AddModule"; //$NON-NLS-1$
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		Routine selectedRoutine = null;
		
		SFMElementTreeSelectionDialog dlg = SFMSelectionUtils.createESQLSelectionDialog(shell, null);
				
				
		dlg.addFilter(SFMSelectionUtils.createSingleProjectFilter(getProject()));
		dlg.addFilter(SFMSelectionUtils.createESQLFileFilter());
		dlg.setMessage(MsgsPlugin.getString("SelectESQLAction.DIALOG_MESSAGE")); //$NON-NLS-1$
		dlg.setTitle(MsgsPlugin.getString("SelectESQLAction.DIALOG_TITLE")); //$NON-NLS-1$
		dlg.setImage(EsqlImages.get("com.ibm.etools.mft.esql.esql_module_obj.gif")); //$NON-NLS-1$
		// With String.class as the accepted type, only module name entries, not files, can confirm
		// the dialog.
		dlg.setValidator(SFMSelectionUtils.createSelectionValidator(String.class, MsgsPlugin
				.getString("SelectESQLAction.VALIDATION_MESSAGE"))); //$NON-NLS-1$
		IFile esqlFile = null;
		String moduleName = "";
		if (dlg.open() == Dialog.OK) {
			if (dlg.getResult().length == 1) {
				moduleName = (String) dlg.getResult()[0];								
				// The module name also becomes nodeName, which setRoutineOnNode uses as the Switch
				// terminal and expression name.
				setExpressionName(moduleName);
				// The dialog maps the chosen module name back to the ESQL file that contains it.
				esqlFile = (IFile) dlg.getParent(moduleName);
				EsqlResourceProcessor proc = new EsqlResourceProcessor(esqlFile);
				Collection collection = proc.getModuleRoutines(moduleName);
				// Only the first routine of the module is used; the module is expected to hold at
				// least one.
				selectedRoutine = (Routine) collection.iterator().next();				
			}
		}
		// A cancelled dialog leaves both values null, so nothing is changed.
		if (selectedRoutine != null && esqlFile != null) {
				StringBuffer s = new StringBuffer();
				String uri = URI.createPlatformResourceURI(esqlFile.getFullPath().toString()) + "";
		     	// For file /P/a.esql and module M this builds a URI like
		     	// platform:/resource/P/a.esql#//module[@name=M].
		     	s.append(uri).append("#//module[@name=").append(moduleName).append("]");
			    selectedRoutine.setModuleNameAsXPathURI(s.toString());
			    setRoutineOnNode(null, selectedRoutine);			
		}
	}

	/**
	 * This method is used when user clicks on Select from context menu
	 * 
	 * @param e
	 */
	public void select(SelectionEvent e) {
		// Unlike addModule, this keeps whatever nodeName already holds instead of setting it to
		// the module name.
		action = "Select"; //$NON-NLS-1$
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		Routine selectedRoutine = null;
		
		SFMElementTreeSelectionDialog dlg = SFMSelectionUtils.createESQLSelectionDialog(shell, null);
		
		dlg.addFilter(SFMSelectionUtils.createSingleProjectFilter(getProject()));
		dlg.addFilter(SFMSelectionUtils.createESQLFileFilter());
		dlg.setMessage(MsgsPlugin.getString("SelectESQLAction.DIALOG_MESSAGE")); //$NON-NLS-1$
		dlg.setTitle(MsgsPlugin.getString("SelectESQLAction.DIALOG_TITLE")); //$NON-NLS-1$
		dlg.setImage(EsqlImages.get("com.ibm.etools.mft.esql.esql_module_obj.gif")); //$NON-NLS-1$
		dlg.setValidator(SFMSelectionUtils.createSelectionValidator(String.class, MsgsPlugin
				.getString("SelectESQLAction.VALIDATION_MESSAGE"))); //$NON-NLS-1$
		
		IFile esqlFile = null;
		String moduleName = "";
		if (dlg.open() == Dialog.OK) {
			if (dlg.getResult().length == 1) {
				moduleName = (String) dlg.getResult()[0];
				esqlFile = (IFile) dlg.getParent(moduleName);
				EsqlResourceProcessor proc = new EsqlResourceProcessor(esqlFile);
				Collection collection = proc.getModuleRoutines(moduleName);
				selectedRoutine = (Routine) collection.iterator().next();	
			}
		}
		if (selectedRoutine != null && esqlFile != null) {
			StringBuffer s = new StringBuffer();
			String uri = URI.createPlatformResourceURI(esqlFile.getFullPath().toString()) + "";
	     	s.append(uri).append("#//module[@name=").append(moduleName).append("]" );
		    selectedRoutine.setModuleNameAsXPathURI(s.toString());
		    setRoutineOnNode(null, selectedRoutine);		    			
		}
	}
	
	
	protected Object getActivePart() {
		return FCBUtils.getActiveFCBGraphicalEditorPart();
	}
	
	/**
	 * This routine will set the Expression node inside the switch block or While block
	 */
	public void setRoutineOnNode(Object part, Routine selectedRoutine) {
		// A null part means the active graphical editor, so callers may omit it.
		if(part == null)
			part = getActivePart();
		// Only SeqBlocks whose eClass is a Switch or a While are handled; any other node is left
		// unchanged.
		if (selectedNode instanceof SeqBlock && ((SeqBlock) selectedNode).eClass() instanceof Switch) {
			Switch aSwitch = (Switch) ((SeqBlock) selectedNode).eClass();
			Expression castExpr = null;
			// An existing out terminal named nodeName supplies its expression node; otherwise a
			// new expression with that ID is inserted first in the switch composition.
			OutTerminal out = ((SeqBlock) selectedNode).getOutTerminal(nodeName);
			if (out != null) {
				castExpr = (Expression) out.getTerminalNode();
			} else {
				castExpr = SeqMOF.seqFlowFactory.createExpression();
				MOF.setID(aSwitch.getComposition().eResource(), castExpr, nodeName);
				aSwitch.getComposition().getNodes().add(0, castExpr);
			}

			castExpr.setESQLRoutine(selectedRoutine);
			// The translation key is set to nodeName, the same name used for the terminal and the
			// expression ID.
			TranslatableString utilityString = MOF.utilityFactory.createTranslatableString();
			utilityString.setKey(nodeName);
			castExpr.setTranslation(utilityString);

			
			// The expression is already changed above; this command is executed on the editor's
			// command stack before the node's terminals and figure are refreshed.
			FCBModelEditCommand cmd = new FCBModelEditCommand();
			((FCBGraphicalEditorPart)part).getCommandStack().execute(cmd);

			// Refresh the terminals of the selected node.
			selectedNode.refreshTerminals();
			
			// Refresh the figure of the selected node.
			if (selectedNode instanceof Node)
				((FCBGraphicalEditorPart)part).refreshNode(selectedNode);

		}
		else if (selectedNode instanceof SeqBlock && ((SeqBlock) selectedNode).eClass() instanceof While) {
			// The While routine is set only when the command runs on the command stack.
			While awhile = (While) ((SeqBlock) selectedNode).eClass();
			((FCBGraphicalEditorPart)part).getCommandStack().execute(new SetESQLRoutineCommand(awhile, selectedRoutine));
		}	
	}
	
	
	/**
	 * Command that sets the ESQL routine on a While block.
	 */
	class SetESQLRoutineCommand extends Command {
		
		Switch aSwitch;
		Routine routine;
		While aWhile;		
		
		public SetESQLRoutineCommand(Switch aSwitch, Routine routine) {
			this.aSwitch = aSwitch;
			this.routine = routine;
		}

		/**
		 * Leaves aSwitch null, which is the case execute acts on.
		 */
		public SetESQLRoutineCommand(While aWhile, Routine routine) {
			this.aWhile = aWhile;
			this.routine = routine;
		}
		
		/**
		 * Sets the routine only when the command was built with a While.
		 */
		public void execute() {
			if (aWhile != null)			
				aWhile.setESQLRoutine(routine);
		}
		
		public boolean canExecute() {
			return super.canExecute();
		}
	}
		
	/**
	 * Stores the name in nodeName, which picks the Switch terminal and expression that
	 * setRoutineOnNode updates.
	 */
	public void setExpressionName(String name){
		nodeName = name;		
	}
	
	/**
	 * Replaces the value that add, addModule and select would each set.
	 */
	public void setAction(String name){
		action = name;
	}
}
