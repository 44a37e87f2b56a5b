/*
 * Adds a node to a composition through the reflective RefObject calls on the composition's nodes
 * feature rather than a typed list, and removes it again on undo; setComposition must be called
 * before execute.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

public class AddFlowNodeCommand extends AddIndexedCommand
{
   /**
	* The copyright statement.
	*/
   public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

  protected Composition fTarget;
  protected RefStructuralFeature feature = OCMModelConstants
					.getOCMPackage().getComposition_Nodes();

  public void setComposition(Composition target)
  {
    fTarget = target;	
  }
  
  public AddFlowNodeCommand( String label )
  {
    super( label );
  }
  
  /**
   * @see AddIndexedCommand#add(Object, int)
   */
  protected void add(Object setting, int index)
  {
    // An index of -1 appends with refAddValue and any other index inserts with refAddValueAt, so
    // the composition object must also be a RefObject.
    if (index!=-1) 
    	((RefObject)fTarget).refAddValueAt(feature, setting, index);
    else
    	((RefObject)fTarget).refAddValue(feature, setting);
  }
  
  /**
   * @see AddIndexedCommand#remove(Object)
   */
  protected void remove(Object setting){
  	((RefObject)fTarget).refRemoveValue(feature, setting);
  }
}
