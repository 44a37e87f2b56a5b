/*
 * Strips promotion data from a flow. For each attribute, it removes every overridden node from
 * each of the attribute's promoted links, then the link itself, and finally the attribute, its
 * type and its property descriptor. Each step is done by a sub-command that is run at once and
 * pushed onto the inherited commandStack in the order it ran. Removals cascade by counting down: a
 * link goes once its last overridden node is removed, and an attribute goes once its last link is
 * removed.
 */
package com.ibm.etools.mft.flow.promotion;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.fcb.commands.FCBRemovePromotedCommand;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;

/**
 * Command that removes the promoted attribute links of a flow together with
 * their overridden nodes, and the promoted attributes once their last link is gone.
 */
public class PromotionCleanup extends FCBRemovePromotedCommand 
{	
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";				
	protected PropertyDescriptor fCurrentPointer = null;  

	public PromotionCleanup(Composition flow, PropertyDescriptor aPropertyDescriptor) 
	{
		super(null, flow);
		{fCurrentPointer = aPropertyDescriptor;}
	}
		
	public boolean canExecute() 
	{
		// Only needs a flow; the descriptor given to the constructor plays no part in this check.
		if (fFlow != null)
		{
			return true;
		}
		return false;
	}
	
	public void execute() 
	{
		EAttribute feature = null;
		FCMPromotedAttributeLink link = null;
		EClassifier eclass = null;
		// A snapshot of the attributes, so that removing them from the flow does not disturb this
		// loop.
		Object[] objects = fFlow.getEAttributes().toArray();
		for (int i=0; i<objects.length; i++)
		{		
			feature = (EAttribute)objects[i];
		    // Links are copied into a Vector, which fixes the count before removal starts and
		    // keeps iteration stable while links are removed.
		    Vector linkArr = new Vector();
		    Iterator itor = fFlow.getAttributeLinks(feature).iterator();
		    while (itor.hasNext())
			{
			   linkArr.add(itor.next());
			}
			int totalLinks = linkArr.size();	
			itor = linkArr.iterator();
		 	while (itor.hasNext())
		 	{
				link = (FCMPromotedAttributeLink)itor.next();				
				EList ovNodes = link.getOverriddenNodes();
				Object[] array = ovNodes.toArray();
				// Counted down per removed node. A link with no overridden nodes runs no
				// iteration, so this pass removes neither that link nor its attribute.
				int totalOverridenNodes = ovNodes.size();
				for (int j=0; j<array.length; j++)
				{		
				    FCMBlock aNode = (FCMBlock)array[j];
					RemoveFromListCommand removeCmd1 = new RemoveFromListCommand(this, link.getOverriddenNodes(), aNode);
					removeCmd1.execute();
					commandStack.push(removeCmd1);
					totalOverridenNodes--;
					if (totalOverridenNodes == 0)
					{
						RemoveLinkFromCompositeCommand removeCmd2 = new RemoveLinkFromCompositeCommand(this, fFlow, link);
						removeCmd2.execute();
						commandStack.push(removeCmd2);
							
						totalLinks--;
						if (totalLinks == 0)
						{
							RemoveFromListCommand removeCmd =
								new RemoveFromListCommand(
									this,
									fFlow.getEStructuralFeatures(),
									feature);
							removeCmd.execute();
							commandStack.push(removeCmd);
			    				
							// there may be no EClassifier
							eclass = feature.getEType();				
							if (eclass != null)
							{
								RemoveFromListCommand removeCmd3 = new RemoveFromListCommand(this, fFlowEPackage.getEClassifiers(), eclass);
								removeCmd3.execute();
								commandStack.push(removeCmd3);
							}
							PropertyDescriptor aTmpPD = null;
							PropertyDescriptor aPD = fPropertyOrganizer.getPropertyDescriptor();
							// Walks the organizer's descriptor chain to the one describing this
							// attribute, keeping its predecessor. For example, in chain A, B, C
							// where C matches, aTmpPD is B and aPD is C. If the first descriptor
							// matches, aTmpPD stays null.
							while (aPD != null && !(aPD.getDescribedAttribute().equals(feature)))
							{
								aTmpPD = aPD;
								aPD = aPD.getPropertyDescriptor();
							} 
							RemoveFromOrganizerCommand cmd = new RemoveFromOrganizerCommand(this, fPropertyOrganizer, aTmpPD, aPD);
							cmd.execute();				
							commandStack.push(cmd);
				  		}
					}	    
				}    
		}
		}
	}
		
}
