/*
 * Converts PacDesign segments into UML classes of the model and the links between them into
 * associations, then applies the Table stereotype to each segment class. startTransfoPacDUML
 * starts a recursive walk from the first element found in the graph, and visit(SegmentPacD)
 * creates a class and follows each of its links to segments not yet converted. Duplicates are
 * avoided by looking classes up by name among the model's owned members.
 */
package com.ibm.etools.pacdesign.merise.convertUML;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.convertuml.Visiteur;
import com.ibm.etools.pacdesign.common.modelpacd.EltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;
import com.ibm.etools.pacdesign.common.modelpacd.SegmentPacD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public class VisiteurMLD extends Visiteur
{
  public static final String copyright = "Licensed Materials - Property of Example Corp\n" +
    "5725-H03\n" +
    "(C) Copyright Example Corp. 2015.   All rights reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  public VisiteurMLD(IProject P, GraphePacD gr, String nomModel)
  {
    super(P, gr, nomModel);
  }

  @Override
  public boolean isTypeCorrect(EntPacDesign ent)
  {
    // Only segments are accepted; every other entity type is rejected.
    if (ent instanceof SegmentPacD)
    {
      return true;
    }
    return false;
  }

  @Override
  public void addEltInUMLModel()
  {
    ((org.eclipse.uml2.uml.Package) getModel()).getPackagedElements().add(getPackageXMI());
    // Stereotypes are applied only after the package has been added to the model.
    applyStereotype();
  }

  private boolean existeEltModel(String cNom)
  {
    // Linear scan of the model's owned members; a class matches on exact, case-sensitive name
    // equality and the scan stops at the first match.
    boolean trouve = false;
    EList lM = getModel().getOwnedMembers();
    int cpt = 0;
    while (!trouve && cpt < lM.size())
    {
      if (lM.get(cpt) instanceof org.eclipse.uml2.uml.Class)
      {
        org.eclipse.uml2.uml.Class cl = (org.eclipse.uml2.uml.Class) lM.get(cpt);
        if (cl.getName().equals(cNom))
        {

          trouve = true;
        }
      }
      cpt++;
    }
    return trouve;

  }

  private org.eclipse.uml2.uml.Class recupEltModel(String cNom)
  {
    boolean trouve = false;
    int cpt = 0;
    EList lM = getModel().getOwnedMembers();

    while (!trouve && cpt < lM.size())
    {
      if (lM.get(cpt) instanceof org.eclipse.uml2.uml.Class)
      {
        org.eclipse.uml2.uml.Class cl = (org.eclipse.uml2.uml.Class) lM.get(cpt);
        if (cl.getName().equals(cNom))
        {

          trouve = true;
        }
      }
      cpt++;
    }
    if (trouve)
    {
      // cpt was incremented once more after the match, so the matching class sits at cpt - 1.
      return ((org.eclipse.uml2.uml.Class) lM.get(cpt - 1));
    }
    else
    {
      return null;
    }
  }

  /*méthode coeur*/
  @Override
  public void visit(SegmentPacD sg)
  {
    // A segment whose name already has a class is skipped entirely, which also stops the recursion
    // on cycles of links.
    if (!existeEltModel(sg.getNom()))
    {
      org.eclipse.uml2.uml.Class clSeg = getModel().createOwnedClass(sg.getNom(), false);

      List<Object> l = new ArrayList<Object>();
      l.add(sg);
      mapUMLtoEltPacD.addLinkedElement(sg, clSeg);

      LienPacD[] tabLiens = (LienPacD[]) sg.getLienpacd().toArray(new LienPacD[0]);

      for (int tl = 0; tl < tabLiens.length; tl++)
      {
        // Example: segments A and B share one link. visit(A) creates class A, finds B missing and
        // visits B; visit(B) creates B, sees A exists and creates the association. So each link
        // yields one association, built from the side visited second.
        EntPacDesign otherSg = tabLiens[tl].getEntPacDFrom(sg);
        if (!existeEltModel(otherSg.getNom()))
        {
          otherSg.accept(this);
        }
        else
        {
          org.eclipse.uml2.uml.Class otherClSg = recupEltModel(otherSg.getNom());
          org.eclipse.uml2.uml.Class clSg = recupEltModel(sg.getNom());

          // Both ends are navigable, non-aggregating, with multiplicity 0..1, and each end takes
          // the lower-case name of the class it is typed by.
          Association a =
                                           clSg.createAssociation(true,
                                                                  AggregationKind.NONE_LITERAL,
                                                                  otherClSg.getName()
                                                                      .toLowerCase(),
                                                                  0,
                                                                  1,
                                                                  otherClSg,
                                                                  true,
                                                                  AggregationKind.NONE_LITERAL,
                                                                  clSg.getName()
                                                                      .toLowerCase(),
                                                                  0,
                                                                  1);
          // The link is mapped to the association, so applyStereotype sees a LienPacD for it and
          // leaves it unstereotyped.
          mapUMLtoEltPacD.addLinkedElement(tabLiens[tl], a);
        }

      }
    }

  }

  @Override
  protected void applyStereotype()
  {
    Set<Element> setElt = mapUMLtoEltPacD.getAllEltUML();
    Iterator<Element> iter = setElt.iterator();

    while (iter.hasNext())
    {
      Element elt = iter.next();
      // Only the first PacDesign element mapped to each UML element is checked.
      EltPacD eltPacD = (EltPacD) mapUMLtoEltPacD.getEltPacDesignFromUML(elt).get(0);
      if (eltPacD instanceof SegmentPacD)
      {
        org.eclipse.uml2.uml.Class cl = (org.eclipse.uml2.uml.Class) elt;
        // The stereotype is looked up by name in the profile; a failure to apply it is printed and
        // the loop moves on to the next element.
        Stereotype st = getProfil().getOwnedStereotype("Table"); //$NON-NLS-1$
        try
        {
          cl.applyStereotype(st);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  protected void startTransfoPacDUML()
  {
    // With no starting element an error is printed and no segment is visited, but visiteFini still
    // runs.
    EntPacDesign entPacDesign = searchFirstElt(grParcouru);
    if (entPacDesign == null)
      ViewPacdConsole.getInstance().printErrorDuringTransition(modelName, Messages.getString("Visiteur.TRANSFROM_ERROR"), null); //$NON-NLS-1$      
    else
      entPacDesign.accept(this);

    visiteFini();
  }

}
