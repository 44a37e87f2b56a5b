/*
 * Handles a drop onto a flow: it adds the dropped node and a node for a subflow generated from the
 * drop's bindings, then wires the dropped node's "out" terminal to the subflow's "in" terminal.
 * The constructor derives the node and subflow names from the dropped resource. canExecute asks
 * the user to override or rename when the subflow file already exists. execute generates the file,
 * builds the subflow block from it, queues the add, property, rename and connect commands, and
 * runs them in order as one compound step.
 */
package com.ibm.etools.mft.adapters.ui.dnd.contributors.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.commands.FCBAddConnectionCommand;
import com.ibm.etools.fcb.commands.FCBAddNodeCommand;
import com.ibm.etools.fcb.commands.FCBUpdateNodeNameCommand;
import com.ibm.etools.fcb.contributors.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.adapters.AdapterStrings;
import com.ibm.etools.mft.adapters.ui.dnd.dialogs.OverrideDialog;
import com.ibm.etools.mft.adapters.ui.dnd.generation.AdapterSubflowGenerator;
import com.ibm.etools.mft.flow.editor.MFTCreationFactory;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.widgets.Shell;

public class AdapterDndAddNodeCommand extends CompoundCommand {
	private String subflowName = null;
	private Point nodeLoc = null;
	private Point subloc = null;
	private AdapterSubflowGenerator subflowGen = null;
	private Composition parent = null;
	private FCMBlock child = null;
	private FCMBlock subflow = null;
	private boolean hasPrompted = false;
	private Map propertiesToSet = null;
	private String nodeName = null;
	
	public AdapterDndAddNodeCommand(DndCreateRequest request, Object target, Map propertiesToSet, Object[] bindings){
		parent = (Composition)target;
		child = (FCMBlock)request.getNewObject();
		this.propertiesToSet = propertiesToSet;
		String name = request.getResource().getName();
		// Only the last extension is stripped, so "a.b.wsdl" gives the base name "a.b".
		if(name.lastIndexOf(".") != -1) name = name.substring(0, name.lastIndexOf("."));
		nodeName = name + AdapterStrings.DND_NODE_SUFFIX;
		subflowName = name + AdapterStrings.DND_SUBFLOW_SUFFIX;		
		nodeLoc = request.getLocation();
		// A copy is taken so that shifting it 200 pixels to the right leaves nodeLoc where the
		// drop happened.
		subloc = request.getLocation().getCopy();
		subloc.x += 200;
		subflowGen = new AdapterSubflowGenerator(subflowName,bindings);
	}
	
	@Override
	public boolean canExecute(){
		// Once the dialog has been shown, later calls skip both the existence check and the
		// dialog.
		if(hasPrompted) return true;
		
		if(!subflowGen.canGenerate()){
			Shell shell = FCBUtils.getActiveFCBGraphicalEditorPart().getSite().getShell();
			OverrideDialog dialog = new OverrideDialog(shell);
			IFile file = subflowGen.getGeneratedSubflow();
			dialog.setOriginalFile(file);
			dialog.open();
			IPath newpath = dialog.getResult();
			hasPrompted = true;
			// A null result means the dialog gave no new path, so the command cannot run.
			if(newpath == null) return false;
			
			// The subflow is renamed to the chosen file's base name, so "/p/f/Foo.subflow" gives
			// "Foo".
			subflowGen.setFlowName(newpath.removeFileExtension().lastSegment());
		}
		return true;
	}
	
	@Override
	public void execute(){
		subflowGen.generate();
		IFile file = subflowGen.getGeneratedSubflow();
		
		// The factory loads the subflow file that was just written and gives back a block that
		// refers to that file.
		MFTCreationFactory fact = new MFTCreationFactory(file, file.getProjectRelativePath().toString(), file.getProject().getName());
		Object newChild = fact.getNewObject();
		if(newChild instanceof FCMBlock){
			// The dropped node is added before its properties and name are set, and both nodes are
			// in the parent before the connection command runs.
			add(new FCBAddNodeCommand(parent,child,nodeLoc));
			add(new FCBUpdateNodePropertyCommand(child,propertiesToSet));
			add(new FCBUpdateNodeNameCommand(child,nodeName));
			
			subflow = (FCMBlock)newChild;
			add(new FCBAddNodeCommand(parent,subflow,subloc));
			
			FCBAddConnectionCommand add = new FCBAddConnectionCommand();
			add.setComposition(parent);
			add.setSourceNode(child);
			add.setSourceTerminal(child.getOutTerminal(FCBUtils.makeOutTerminalID("out")));
			add.setTargetNode(subflow);
			add.setTargetTerminal(subflow.getInTerminal(FCBUtils.makeInTerminalID("in")));

			add(add);
			
			// All the queued commands run here in the order they were added.
			super.execute();
		} else{//try and remove the newly created subflow
			try{
				// If the file did not give a usable block, the generated file is deleted; a failed
				// delete is ignored.
				file.delete(true, new NullProgressMonitor());
			} catch(CoreException e){
				//do nothing
			}
		}
	}
}
