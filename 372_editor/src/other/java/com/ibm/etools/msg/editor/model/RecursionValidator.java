/*
 * Walks a model tree depth first without recursion, using a stack of two-item entries, to find
 * cycles: a child already on the current path raises RecursionException unless subclasses turn
 * that off. It runs as a workspace operation through execute, which calls startSearch. Subclasses
 * hook in through shouldContinue, getChildren and checkOkContains, and setting fShouldContinue to
 * false stops the walk after the current node's children are pushed.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDElementDeclaration;

public class RecursionValidator  extends WorkspaceModifyOperation
{
  public static final String copyright="Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
				.register(RecursionValidator.class, "WBIMessageModel"); //$NON-NLS-1$
  protected Object fRootObject;
  protected boolean fShouldContinue;
  /**
   * Nodes on the path from the root to the node being processed; a node leaves it when its marker
   * entry is popped.
   */
  protected Vector  fVisited;
  //Oks are those elements whose subtree has already been fully processed,
  //so they are not processed again.
  protected Vector  fOk;
  /**
   * Entries come from setupTraverseElement, holding the flag at index 0 and the node at index 1; a
   * true flag marks the end of a node's subtree.
   */
  protected Stack   fTraverse;
  //When false, revisiting an element on the current path is ignored
  //instead of raising a RecursionException.
  protected boolean fShouldThrowRecursionException = true;


  protected IProgressMonitor fProgressMonitor;

  public RecursionValidator(Object rootObj)
  {
	  this.fRootObject = rootObj;
	  fShouldThrowRecursionException = true;
  }

  protected boolean checkOkContains(Object element){
    if(this.fOk.contains(element))
      return true;    
    return false;
  }
  
  protected void execute(IProgressMonitor monitor) throws CoreException {
	fProgressMonitor = monitor;
	if (fProgressMonitor == null)
		fProgressMonitor = new NullProgressMonitor();
	startSearch();
  }

  protected Object[] getChildren(Object current){
	  Object data = getMSGElementData(current);
	  // An element declaration with an anonymous type has that type as its only child instead of
	  // its own contents; other EObjects give their contents, and anything else has no children.
	  if((data instanceof XSDElementDeclaration) && ((XSDElementDeclaration)data).getAnonymousTypeDefinition() != null){
		  List result = new ArrayList();
		  result.add(((XSDElementDeclaration)data).getTypeDefinition());
		  return result.toArray();
	  }
	  if (data instanceof EObject)
		  return ((EObject) data).eContents().toArray();
	  return new ArrayList().toArray();
  }
  
  protected void init()
  {
  	// Collections are created only on the first run and then kept; the root is pushed only when
  	// the stack is empty, so a run that ended early resumes from the entries left on it.
  	if (this.fTraverse == null) {
	  this.fVisited   = new Vector();
	  this.fOk        = new Vector();
	  this.fTraverse  = new Stack();
  	}
  	if (this.fTraverse.empty())
  	if (this.fTraverse != null)  
  	  this.fTraverse.push(setupTraverseElement(fRootObject,false));
  }

  private Vector setupTraverseElement(Object parent, boolean flag)
  {
    Vector vec = new Vector();
    vec.addElement(new Boolean(flag));
    vec.addElement(parent);
    return vec;
  }

  protected boolean shouldContinue(Object element)
  {
	  return this.fShouldContinue;
  }

  private void startSearch()
  { 
	fShouldContinue = true; 
    try
    {
      init();
      while (!this.fTraverse.empty())
      {
    	// On cancel all state is cleared, so the next run starts again from the root.
    	if (fProgressMonitor.isCanceled()) {
    		fTraverse.clear();
    		fOk.clear();
    		fVisited.clear();
    		throw new OperationCanceledException();
    	}
        Vector currentVecElement = (Vector)this.fTraverse.pop();
        Object current = currentVecElement.elementAt(1);
        // A marker entry means every descendant has been handled, so the node moves from the path
        // to the finished list.
        if ((((Boolean)currentVecElement.elementAt(0)).booleanValue()))
        {
         //if from a processed elements, take it out of visited,
         //and put into ok vector  ,remember ok can be other nodes of the parent
          this.fVisited.remove(current);
          this.fOk.addElement(current);
          continue;
        }
        else
        {
          // Called before the node's children are looked at, letting a subclass test each node as
          // it is reached.
          shouldContinue(current);
          this.fTraverse.push(setupTraverseElement(current,true));
          this.fVisited.addElement(current);
          if (checkOkContains(current)) {
            //don't process further
            //nothing needed to process it has been processed 
          }
          else
          {
		    Object[] list = getChildren(current);
     		Object child = null;
     		//Process in reverse order
            for (int idx=list.length-1;idx>=0;idx--)
            {
       	  	  child = list[idx];
       	  	  if (contains(this.fVisited, child)) {
       	  	    if (fShouldThrowRecursionException) {
       	  	      throw new RecursionException();	
       	  	    }
       	  	  }
              else if (!checkOkContains(child))
              {
        	    fTraverse.push(setupTraverseElement(child,false));	
              }
            }
            if (!fShouldContinue)
            	throw new StopRecursionCheckerException();
          }  
        }
      }
      tc.info("startSearch(), End no more"); //$NON-NLS-1$
    }
    catch(StopRecursionCheckerException exe){
    	// An early stop and a cycle both end the walk here after being traced; neither reaches the
    	// caller.
    	tc.info("startSearch()", new Object[]{exe}); //$NON-NLS-1$
    }
    catch(RecursionException exe)
    {
      tc.info("startSearch()", new Object[]{exe}); //$NON-NLS-1$
    }
  }


  /**
   * Compares by identity after unwrapping editor elements to their data, so two wrappers around
   * one model object count as the same; a null object or data gives false, and any exception is
   * swallowed as false.
   */
  public boolean contains(Vector vector, Object obj){
    try{
      Object element = obj;
      if(obj instanceof MSGElementImpl)
        element = ((MSGElementImpl)obj).getData();
      if(element == null)
        return false;
      for(Enumeration enumer = vector.elements();enumer.hasMoreElements();)
      {
        Object child = enumer.nextElement();
        if(child instanceof MSGElementImpl)
          child = ((MSGElementImpl)child).getData();
        if(child == element)
          return true;
      }
    }catch(Exception e){
    }
    return false;
  }
  
  protected final Object getMSGElementData(Object object) {
	  if ((object instanceof MSGElementImpl)) {
		  return ((MSGElementImpl) object).getData();
	  }
	  return object;
	  
	  }

}
