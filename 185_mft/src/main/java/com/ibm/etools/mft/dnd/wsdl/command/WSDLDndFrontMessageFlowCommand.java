/*
 * Generates a WSDL service subflow from the user's choices and wires it into the flow that a WSDL
 * file was dropped on, then shows a tooltip on the resulting node. The constructor's parent must
 * be the target Composition; it is used both to find the flow's file and as the flow that nodes
 * are added to. execute sets the name and label prefixes on the user data, then builds the
 * generator for the chosen subflow type. It passes this compound command to the add helper and
 * only afterwards calls super.execute(), so the tooltip is set once the contained commands have
 * run.
 */
package com.ibm.etools.mft.dnd.wsdl.command;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.figure.FCBNodeFigure;
import com.ibm.etools.fcb.plugin.FCBTooltipUtils;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.dnd.wsdl.WsdlDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.flow.gen.patterns.FlowGenUtil;
import com.ibm.etools.mft.flow.gen.patterns.WSDLAddSubflowGenToMainFlow;
import com.ibm.etools.mft.flow.gen.patterns.WSDLSubflowGenFrontMessageFlow;
import com.ibm.etools.mft.flow.gen.patterns.WSDLSubflowGenServiceRequest;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;
import com.ibm.etools.mft.util.ui.tooltip.TooltipUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * The command required to do the actual work when importing a WSDL file onto the message flow Canvas. 
 */
public class WSDLDndFrontMessageFlowCommand extends CompoundCommand {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
	+ "(c)Copyright IBM Corp. 2002, 2010 - All Rights Reserved. " //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
	+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected Object parent;
	protected Object child;
	private Point location;
	/**
	 * Preference key checked before showing the tooltip for the outbound (request) case; InputPref
	 * is the key for the inbound case.
	 */
	public static final String REQPref = "ReqPref";
	public static final String InputPref = "InputPref";
	
	// information gathered from dialogs about types of service subflows and other attributes
	protected WSDLDropOnFlowCanvasUserData fSelectionData;
	
	//the flow to which this command should be applied
	private Composition flowComposition = null;



	/**
	 * Constructor for WSDLDndFrontMessageFlowCommand
	 */
	public WSDLDndFrontMessageFlowCommand(Object parent, Object child, Point location, WSDLDropOnFlowCanvasUserData selection) {
		super("WSDLDndFrontMessageFlowCommand"); //$NON-NLS-1$
		this.parent = parent;
		this.child = child;
		this.location = location;
		fSelectionData = selection;
		// The cast happens at construction, so a parent that is not a Composition fails here
		// rather than in execute.
		flowComposition = (Composition) parent;

	}
	
	public IFile getSourceMessageFlowFile(){		
		// Looks the file up in the project that owns the flow's resource, using the resource URI
		// string as the path.
		return MOF.getProject(flowComposition.eResource()).getFile( flowComposition.eResource().getURI().toString());
	}

	/**
	 * @see CompoundCommand#execute()
	 */
	@Override
	public void execute() {
		

		IFile sourceFlowFile = getSourceMessageFlowFile();

											
		//set the flow prefix here and get it back
		fSelectionData.setNodeNamePrefix("ws_");
		// The label prefix is stored in fSelectionData before either generator is built, because
		// both generators and the add helper receive that same object.
		String intendedPrefix = FlowGenUtil.getInstance().getNextAvailableLabelPrefix(flowComposition.getComposite());
		fSelectionData.setLabelPrefix(intendedPrefix);

		
		FCMBlock nodeToAffect = null;
		Object nodeToGetToolTip = null;
		String createdText ="";
		// True only on the outbound branch; setTooltip uses it to choose the preference key and
		// the icon offset.
		boolean requestFlag = false;	
		String toolType="";
		
		// 0 selects the inbound service subflow
		if( fSelectionData.getServiceSubFlowType() == 0 ){
			//create sub flow and add it to main flow
			WSDLSubflowGenFrontMessageFlow subFlowGen = new WSDLSubflowGenFrontMessageFlow(sourceFlowFile, fSelectionData);
			subFlowGen.generate();
			
			// The generated subflow and the drop location go to the helper, which is given this
			// command to add the nodes through.
			WSDLAddSubflowGenToMainFlow addSubFlow = new WSDLAddSubflowGenToMainFlow(sourceFlowFile, subFlowGen.getGeneratedSubflow(), location, fSelectionData);
			addSubFlow.setComposition(flowComposition);
			addSubFlow.addNodes(this);
			nodeToAffect = addSubFlow.getTooltipNode();
			createdText = WsdlDragAndDropOntoMessageFlowPluginMessages.WebserviceInputFlowTooltip; //$NON-NLS-1$	
			toolType="com.ibm.etools.mft.fcb.WSDLDNDProvider";

			
		}else{
			//default as if no sub flow
			WSDLSubflowGenServiceRequest subFlowGen = new WSDLSubflowGenServiceRequest(sourceFlowFile, fSelectionData);
			subFlowGen.generate();
			
			WSDLAddSubflowGenToMainFlow addSubFlow = new WSDLAddSubflowGenToMainFlow(sourceFlowFile, subFlowGen.getGeneratedSubflow(), location, fSelectionData);
			addSubFlow.setComposition(flowComposition);
			addSubFlow.addOutBoundNodes(this);
			nodeToAffect = addSubFlow.getTooltipNode(); 
			createdText = WsdlDragAndDropOntoMessageFlowPluginMessages.WebserviceRequestFlowTooltip; //$NON-NLS-1$
			toolType = "com.ibm.etools.mft.fcb.WSDLDNDConsumer";
			requestFlag = true;
		}
		
		

		// Runs the contained commands; the tooltip step comes after it because it looks up the
		// node's figure in the current editor.
		super.execute();

		// If the helper reports no tooltip node, the command still completes without a tooltip.
		if( nodeToAffect != null){		
			setTooltip( nodeToAffect, createdText, requestFlag, toolType ); //$NON-NLS-1$
		}
		
		
	}

	private void setTooltip(FCMBlock nodeToAffect, String createdText, boolean requestFlag, String toolType ){
		FCBNodeFigure figure = FCBUtils.getNodeFigureForNodeOnCurrentEditor(nodeToAffect);
		int iconOffset = 0;
		// Inbound drops end up with an update offset of 100 and request drops keep 50, while
		// iconOffset is always 0.
		int iconUpdateOffset = 50;
		
		
		if(!requestFlag){
			iconUpdateOffset = 100;
		}
		
		
		String tooltipPref = InputPref;
		if( requestFlag ){
			tooltipPref = REQPref;
		}
		
		// No tooltip is shown when the matching preference is off.
		if ( TooltipUtils.checkTooltipPreference( tooltipPref ) ){			
			FCBTooltipUtils.setTooltipOnFlow( createdText, toolType, figure, iconOffset, iconUpdateOffset );
		}//end if tooltip preference check
		
	}	
	
	

	

	/**
	 * @see Command#canExecute()
	 */
	public boolean canExecute() {
		// Always executable; validation and the wizard have already happened before this command
		// is built.
		return true;
	}
	
	

}
