/*
 * Turns a PacDesign graph of processes and events into one UML activity inside the XMI package.
 * startTransfoPacDUML visits every process and then every event. Each process becomes an opaque
 * action, with a merge node before it and a fork node after it when needed, and its entry and exit
 * nodes are stored in a Proc kept in lstProcess. Each event then becomes a control flow between
 * two stored processes, or an accept event action or final node joined to one process. Each UML
 * element created is registered against its PacDesign source in mapUMLtoEltPacD.
 */
package com.ibm.etools.pacdesign.merise.convertUML;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.Evenement_ResultatPacD;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;
import com.ibm.etools.pacdesign.common.modelpacd.ProcessusPacD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.OpaqueAction;

/**
* Visitor for switching from PacDesign to UML, for Processus Evenement Activity diagram
*/

public class VisiteurSEP extends Visiteur {
	
	public static final String copyright =
		"Licensed Materials - Property of Example\n" +
				"5725-H03\n" +
				"(C) Copyright Example Corp. 2015.   All rights reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	   /**
  	 * Diagram
  	 */
  	public Diagram diagram;
	  
	/**
	 * Single activity that owns every node and flow the visit methods create.
	 */
	private Activity act;
	/**
	 * Filled by visit(ProcessusPacD) and searched by findProc while events are visited.
	 */
	List<Proc> lstProcess;
	
	/**
	 * Links a process to the UML nodes that flows attach to: incoming flows target in, outgoing
	 * flows leave from out, and opaqueAction is the action that stands for the process itself.
	 */
	public class Proc
	{
		ActivityNode in, out, opaqueAction;
		String id;
		ProcessusPacD pr;
	}
	
	public VisiteurSEP(IProject P, GraphePacD gr, String nomModel)
	{
		super(P, gr, nomModel);
		// One activity per visitor, named from the graph id; a graph id G1 gives ACTIVITYSEP_G1.
		act = getUsineUML().createActivity();
		act.setName("ACTIVITYSEP_" + gr.getIdGraphe());
		getActivityPrinc().setPackage(getPackageXMI());
		lstProcess = new ArrayList<Proc>();
	}
	
	public void addEltInUMLModel ()
	{
		// Adds to the model the package that the constructor already made the activity's owner.
		getModel().getPackagedElements().add(getPackageXMI());
	}
	
	private Activity getActivityPrinc()
	{
		return act;
	}
	
	protected void startTransfoPacDUML() {
		Set<String> key = grParcouru.getEntpacdesign().keySet();
		Iterator<String> iter = key.iterator();
		EntPacDesign ent;
		
		// Processes first, so that events can find them afterwards
		while (iter.hasNext()) {
			ent = (EntPacDesign) grParcouru.getEntpacdesign().get(iter.next());
			if (ent instanceof ProcessusPacD ) {
				ent.accept(this);	
			}
		}
		
		// A new iterator is needed because the first one is used up; entities that are neither
		// processes nor events are never visited.
		iter = key.iterator();
		while (iter.hasNext()) {
			ent = (EntPacDesign) grParcouru.getEntpacdesign().get(iter.next());
			if (ent instanceof Evenement_ResultatPacD ) {
				ent.accept(this);
			}
		}

	}
	
	/**
	 * Linear scan using equals that keeps going after a hit, so with duplicate entries the last
	 * match wins; returns null when the entity was never visited as a process.
	 */
	private Proc findProc(EntPacDesign entPacDesign)
	{
		Proc pr = null;
		for(int i=0; i<lstProcess.size(); i++)
		{
			if(lstProcess.get(i).pr.equals(entPacDesign))
			{
				pr = lstProcess.get(i);
			}
		}
		
		return pr;
	}

	
	public boolean isTypeCorrect(EntPacDesign ent)
	{
		// No entity type is accepted by this visitor.
		return false;
	}
	
	@Override
	protected void applyStereotype() {
		}

	public void visit(ProcessusPacD prc)
	{
		Proc proc = new Proc();
		proc.pr = prc;
		proc.id = prc.getId();
		
		OpaqueAction opAct = getUsineUML().createOpaqueAction();
		setEltUmlNameAndAlias(opAct, prc);
		opAct.setActivity(getActivityPrinc());
		
		// More than one destination puts a merge node in front of the action and joins them with a
		// control flow; with getNbDest() of 3 the entry is the merge node, while 0 or 1 makes the
		// action itself the entry.
		if(prc.getNbDest() > 1)
		{
			MergeNode mergeNode= getUsineUML().createMergeNode();
			mergeNode.setActivity(getActivityPrinc());
			
			// The process is mapped to every node built for it: the merge node, the action and the
			// fork node when present.
			mapUMLtoEltPacD.addLinkedElement(prc, mergeNode);
			
			proc.in = mergeNode;
			
			ControlFlow ctFlow = getUsineUML().createControlFlow();
			ctFlow.setSource(mergeNode);
			ctFlow.setTarget(opAct);
			ctFlow.setActivity(getActivityPrinc());

		}
		else
		{
			proc.in = opAct;
		}
		
		mapUMLtoEltPacD.addLinkedElement(prc, opAct);
		
		proc.opaqueAction = opAct;
		
		// Likewise, more than one source puts a fork node after the action as the exit; otherwise
		// the action is the exit.
		if(prc.getNbSource() > 1)
		{
			ForkNode forkNode = getUsineUML().createForkNode();
			forkNode.setActivity(getActivityPrinc());
			
			mapUMLtoEltPacD.addLinkedElement(prc, forkNode);
			
			proc.out = forkNode;
			
			ControlFlow ctFlow = getUsineUML().createControlFlow();
			ctFlow.setSource(opAct);
			ctFlow.setTarget(forkNode);
			ctFlow.setActivity(getActivityPrinc());
		}
		else
		{
			proc.out = opAct;
		}
		
		lstProcess.add(proc);
	}
	
	public void visit(Evenement_ResultatPacD EvR)
	{
		// An event with both ends becomes a flow from the source process's exit to the destination
		// process's entry; only the first entity of each end is used.
		if( (EvR.getNbDest() !=0 )  && (EvR.getNbSource() !=0))
		{	
			ControlFlow ctFlow = getUsineUML().createControlFlow();
			setEltUmlNameAndAlias(ctFlow, EvR);
			ctFlow.setActivity(getActivityPrinc());
			
			Proc procSource = findProc( (EntPacDesign) EvR.getEntSource().get(0) );
			Proc procDest = findProc((EntPacDesign) EvR.getEntDest().get(0)  );
			
			// If either end is not a stored process, a warning is printed and the flow, already in
			// the activity, is left without ends.
			if((procDest == null) || (procSource == null))
			{
				ViewPacdConsole.getInstance().printWarningDuringTransition( modelName ,
						"Cannot add control flow!!!");  //$NON-NLS-1$
				
				return;
			}
			
			ctFlow.setSource(procSource.out);
			ctFlow.setTarget(procDest.in);
				
			mapUMLtoEltPacD.addLinkedElement(EvR,ctFlow);
			
			// The event and its first two links are all mapped to the same flow, so this branch
			// relies on at least two links; Iterator.next throws NoSuchElementException otherwise.
			Set<LienPacD> setLien = EvR.getLienpacd();
			Iterator<LienPacD> iter = setLien.iterator();
			mapUMLtoEltPacD.addLinkedElement(iter.next(),ctFlow);
			mapUMLtoEltPacD.addLinkedElement(iter.next(),ctFlow);	
		}
		else
		{
			// With a destination count of zero, the event becomes an accept event action that
			// starts a flow into a process; that target still comes from getEntDest(), so the flow
			// gets a target only when the list is non-empty and its first entity is a stored
			// process.
			if(EvR.getNbDest() == 0)
			{
				//Create an acceptevent
				AcceptEventAction accEvtAct = getUsineUML().createAcceptEventAction();
				setEltUmlNameAndAlias(accEvtAct, EvR);
				accEvtAct.setActivity(getActivityPrinc());
				
				mapUMLtoEltPacD.addLinkedElement(EvR,accEvtAct);
				
				//Create controlflow

				ControlFlow ctFlow = getUsineUML().createControlFlow();
				setEltUmlNameAndAlias(ctFlow, EvR);
				ctFlow.setActivity(getActivityPrinc());

				ctFlow.setSource(accEvtAct);
				if(EvR.getEntDest().size() == 0)
				{
					ViewPacdConsole.getInstance().printWarningDuringTransition( modelName ,
							"Cannot add control flow!!!");  //$NON-NLS-1$
					
					return;
				}
				Proc procDest = findProc((EntPacDesign) EvR.getEntDest().get(0));
				
				if(procDest == null)
				{
					ViewPacdConsole.getInstance().printWarningDuringTransition( modelName ,
							"Cannot add control flow!!!");  //$NON-NLS-1$
					
					return;
				}
				
				ctFlow.setTarget(procDest.in);
				
				// Only one link is mapped here, since one end of the flow is the accept event
				// action.
				Set<LienPacD> setLien = EvR.getLienpacd();
				Iterator<LienPacD> iter = setLien.iterator();
				mapUMLtoEltPacD.addLinkedElement(iter.next(),ctFlow);
					
			}
			else
			{
				
				// Reached only when getNbDest() is non-zero, so the outer test failed because
				// getNbSource() is zero and this check always holds; the event becomes a final
				// node fed from the source process's exit.
				if(EvR.getNbSource() == 0)
				{
					ActivityFinalNode finN = getUsineUML().createActivityFinalNode();
					setEltUmlNameAndAlias(finN, EvR);
					finN.setActivity(getActivityPrinc());
					
					mapUMLtoEltPacD.addLinkedElement(EvR,finN);
					
					ControlFlow ctFlow = getUsineUML().createControlFlow();
					setEltUmlNameAndAlias(ctFlow, EvR);
					
					ctFlow.setActivity(getActivityPrinc());
					
					ctFlow.setTarget(finN);
					if(EvR.getEntSource().size() == 0)
					{
						ViewPacdConsole.getInstance().printWarningDuringTransition( modelName ,
								"Cannot add control flow!!!");  //$NON-NLS-1$
						
						return;
					}
					Proc procSource = findProc((EntPacDesign) EvR.getEntSource().get(0));
					
					if(procSource == null)
					{
						ViewPacdConsole.getInstance().printWarningDuringTransition( modelName ,
								"Cannot add control flow!!!");  //$NON-NLS-1$
						
						return;
					}
					
					ctFlow.setSource(procSource.out);
					
					// As in the accept event case, a single link is mapped to the flow.
					Set<LienPacD> setLien = EvR.getLienpacd();
					Iterator<LienPacD> iter = setLien.iterator();
					mapUMLtoEltPacD.addLinkedElement(iter.next(),ctFlow);	
				}
			}
		}
	}
}
