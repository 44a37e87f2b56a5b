/*
 * Converts a PacDesign graph into a UML activity: each responsibility column becomes a partition,
 * each input/output entity a data store node, each phase an opaque action, and each link a control
 * or object flow. startTransfoPacDUML visits in three passes so every node is registered in
 * mapUMLtoEltPacD before any link looks it up. All created elements hang off the single activity
 * held in act.
 */
package com.ibm.etools.pacdesign.merise.convertUML;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.modelpacd.ColonneRespPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.EntreeSortiePacD;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;
import com.ibm.etools.pacdesign.common.modelpacd.PhasePacD;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.DataStoreNode;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.OpaqueAction;

public class VisiteurMET extends Visiteur
{
  public static final String copyright = "Licensed Materials - Property of Example Corp\n" +
    "5725-H03\n" +
    "(C) Copyright Example Corp. 2015.   All rights reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  public Diagram diagram;
  /**
   * Built during field initialisation, after the superclass constructor has run; the constructor
   * then names it after the graph id, so an id of 12 gives ACTIVITYMET_12.
   */
  private Activity act = getUsineUML().createActivity();
  
  public VisiteurMET(IProject P, GraphePacD gr, String nomModel)
  {
    super(P, gr, nomModel);
    act.setName("ACTIVITYMET_" + gr.getIdGraphe()); //$NON-NLS-1$
    getActivityPrinc().setPackage(getPackageXMI());
  }

  @Override
  public void addEltInUMLModel()
  {
    // Sets the same package the constructor already set, then adds that package to the model's
    // packaged elements.
    getActivityPrinc().setPackage(getPackageXMI());
    
    ((org.eclipse.uml2.uml.Package)getModel()).getPackagedElements()
        .add(getPackageXMI());
  }

  private Activity getActivityPrinc()
  {
    return act;
  }

  @Override
  protected void startTransfoPacDUML()
  { 
	// Partitions are created first so they exist before the nodes visited below are passed to
	// addActivityNodeInPartition.
	List<ColonneRespPacD> listCol = grParcouru.getListeCols();
	for(int i = 0; i < listCol.size(); i++)
	{
		listCol.get(i).accept(this);
	}
    
	Hashtable<String,EntPacDesign> hashEnt = grParcouru.getEntpacdesign();
    Set<String> keySet = hashEnt.keySet();
    Iterator<String> iter = keySet.iterator();
    while (iter.hasNext())
    {
    	EntPacDesign ent = hashEnt.get(iter.next());
    	// Only input/output entities and phases are converted; other entity types are skipped.
    	// Nodes are created in the Hashtable's iteration order, not the graph's order.
    	if(ent instanceof EntreeSortiePacD || ent instanceof PhasePacD)
    	{
    		ent.accept(this);	
    	}
    	
    }
    // Links come last because visit(LienPacD) needs both ends already mapped to UML nodes; a link
    // to an entity skipped above only yields a warning.
    Set<LienPacD> lstLiens = grParcouru.getLien();
    Iterator<LienPacD> iterLien = lstLiens.iterator();
    while (iterLien.hasNext())
    {
    	LienPacD lien = iterLien.next();
    	lien.accept(this); 
    }
  }

  @Override
  public boolean isTypeCorrect(EntPacDesign ent)
  {
    // Reports every entity as not matching, whatever its type.
    return false;
  }

  @Override
	public void visit(ColonneRespPacD col)
	{
	  ActivityPartition part = getActivityPrinc().createPartition(col.getName());
	  
	  mapUMLtoEltPacD.addLinkedElement(col, part);
	}
  
  @Override
	public void visit(EntreeSortiePacD ent) 
	{
      DataStoreNode dataNode = getUsineUML().createDataStoreNode();
     
	  setEltUmlNameAndAlias(dataNode, ent);
      // A typeEns of any other value, or null, leaves the node without a keyword; the comparison
      // is case-sensitive.
      if (ent != null && ent.getTypeEns() != null)
      {
        if (ent.getTypeEns().equals("dossier")) //$NON-NLS-1$
        {
          dataNode.addKeyword(Messages.getString("VisiteurMET.DIRECTORY"));
        }
        else if (ent.getTypeEns().equals("personne")) //$NON-NLS-1$
        {
          dataNode.addKeyword(Messages.getString("VisiteurMET.PERSON"));
        }
        else if (ent.getTypeEns().equals("document")) //$NON-NLS-1$
        {
          dataNode.addKeyword(Messages.getString("VisiteurMET.DOCUMENT"));
        }
      }

      dataNode.setActivity(getActivityPrinc());
      mapUMLtoEltPacD.addLinkedElement(ent, dataNode);
      addActivityNodeInPartition(ent, dataNode);
	}
  
  public void visit(PhasePacD pha)
	{
	  OpaqueAction opAct = getUsineUML().createOpaqueAction();
	  
	  setEltUmlNameAndAlias(opAct, pha);
	  opAct.setActivity(getActivityPrinc());
	  mapUMLtoEltPacD.addLinkedElement(pha, opAct);
	  addActivityNodeInPartition(pha, opAct);
	}
  
  @Override
	public void visit(LienPacD lien)
  {
    // Both ends must be set and already converted; otherwise the link is reported on the console
    // and nothing is created.
    if (lien.getEntpacdesign() != null && lien.getEntpacdesign2() != null
        && mapUMLtoEltPacD.getUMLFromEltPacDesign(lien.getEntpacdesign()) != null
        && mapUMLtoEltPacD.getUMLFromEltPacDesign(lien.getEntpacdesign2()) != null)
    {
      // Only the first UML element mapped to each end is used.
      ActivityNode nodeSource = (ActivityNode) mapUMLtoEltPacD.getUMLFromEltPacDesign(lien.getEntpacdesign()).get(0);
      ActivityNode nodeDest = (ActivityNode) mapUMLtoEltPacD.getUMLFromEltPacDesign(lien.getEntpacdesign2()).get(0);
    	// Two phases are joined by a control flow, and a link touching a data store at either end
    	// becomes an object flow. Any other pairing creates nothing and prints no warning.
    	if (nodeSource instanceof OpaqueAction && nodeDest  instanceof OpaqueAction)
      {
    	  ControlFlow ctFlow = getUsineUML().createControlFlow();
        ctFlow.setName(lien.getLabel());

        ctFlow.setSource(nodeSource);
        ctFlow.setTarget(nodeDest);

        ctFlow.setActivity(getActivityPrinc());
        mapUMLtoEltPacD.addLinkedElement(lien, ctFlow);
      }
      else if (nodeSource instanceof DataStoreNode || nodeDest instanceof DataStoreNode)
      {
        ObjectFlow objFlow = getUsineUML().createObjectFlow();
        objFlow.setName(lien.getLabel());

        objFlow.setSource(nodeSource);
        objFlow.setTarget(nodeDest);

        objFlow.setActivity(getActivityPrinc());
        mapUMLtoEltPacD.addLinkedElement(lien, objFlow);
      }

    }
    else
    {
      ViewPacdConsole.getInstance().printWarningDuringTransition(modelName, "Cannot visit pac link!!!");
    }

  }

  /**
   * No stereotypes are applied to activity elements.
   */
  @Override
  protected void applyStereotype()
  {
  }
}
