/*
 * Adds an object to a composition's component list at the index held by the base command,
 * appending when that index is -1, and removes the object again on undo; setComposition must be
 * called before execute.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.ocm.Composition;

public class AddCompositionComponentCommand extends AddIndexedCommand
{
   /**
	* The copyright string.
	*/
   public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

  protected Composition fTarget;

  public void setComposition(Composition target)
  {
    fTarget = target;	
  }

  
  public AddCompositionComponentCommand( String label )
  {
    super( label );
  }
  
  /**
   * @see AddIndexedCommand#add(Object, int)
   */
  protected void add(Object setting, int index)
  {
    if (index!=-1) 
    	fTarget.getComponents().add(index,setting);
    else
    	fTarget.getComponents().add(setting);
  }
  
  /**
   * @see AddIndexedCommand#remove(Object)
   */
  protected void remove(Object setting){
  	 fTarget.getComponents().remove(setting);
  }
}
