/*
 * Checks a model tree for cycles with an iterative depth-first walk, run as a workspace operation.
 * Each stack entry pairs an element with a flag saying whether its children have already been
 * queued. fVisited holds the elements on the current path, and fOk holds the elements whose whole
 * subtree has been checked. Finding a child that is already on the path ends the search with a
 * RecursionException, which is caught and logged. Cancelling through the progress monitor clears
 * all three collections and throws OperationCanceledException out of execute.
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

public class RecursionValidator extends WorkspaceModifyOperation {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
            RecursionValidator.class, "WBIMessageModel"); //$NON-NLS-1$

	protected Object fRootObject;
    protected boolean fShouldContinue;
    /**
     * Elements on the current root-to-node path; a child found here closes a cycle.
     */
    protected Vector fVisited;
    /**
     * Elements whose subtree has been fully checked, so they are not searched again.
     */
    protected Vector fOk;
    /**
     * Each entry is a two-element Vector built by setupTraverseElement: index 0 is a Boolean flag
     * and index 1 is the element.
     */
    protected Stack fTraverse;
    protected boolean fShouldThrowRecursionException;
    protected IProgressMonitor fProgressMonitor;
	
	public RecursionValidator(Object rootObject) {
	    super();
        fRootObject = rootObject;
        // By default a detected cycle aborts the search; when the flag is false, a child already
        // on the path is just skipped.
        fShouldThrowRecursionException = true;
    }
	
    /**
     * Uses Vector.contains, which compares with equals on the raw objects and does not unwrap
     * MSGElementImpl the way contains(Vector, Object) does.
     */
    protected boolean checkOkContains(Object child) {
        boolean answer = false;
        if(fOk.contains(child)) answer = true;
        return answer;
	}
	
	protected void execute(IProgressMonitor m) throws CoreException {
		fProgressMonitor = m;
		// A null monitor is replaced so that startSearch can call isCanceled without a null check.
		if(fProgressMonitor == null)
			fProgressMonitor = new NullProgressMonitor();
		startSearch();
	}
	
	/**
	 * Children are taken from the unwrapped data. An element declaration with an anonymous type
	 * yields only its type definition, an EObject yields its EMF containment contents, and
	 * anything else yields an empty array.
	 */
	protected Object[] getChildren(Object ele) {
		ele = getMSGElementData(ele);
		if(ele instanceof XSDElementDeclaration && ((XSDElementDeclaration)ele).getAnonymousTypeDefinition() != null) {
			List list = new ArrayList();
			list.add(((XSDElementDeclaration)ele).getTypeDefinition());
			return list.toArray();
		}
		if(ele instanceof EObject)
			return ((EObject)ele).eContents().toArray();
		else return new ArrayList().toArray(); 
	}

    /**
     * The collections are created only on the first call, so fOk and fVisited carry over if the
     * same instance runs again. The root is pushed only when the stack is empty.
     */
    protected  void init() {
        if (fTraverse == null) {
            fVisited = new Vector();
            fOk = new Vector();
            fTraverse = new Stack();
        }
        if (fTraverse.empty() && fTraverse != null)
            fTraverse.push(setupTraverseElement(fRootObject, false)); 
    }
    /**
     * The flag comes first and the element second; startSearch reads them back by index.
     */
    private Vector setupTraverseElement(Object ele, boolean v) {
        Vector vector = new Vector();
        vector.addElement(new Boolean(v));
        vector.addElement(ele);
        return vector;
	}
	protected boolean shouldContinue(Object ele) {
        return fShouldContinue;
	}
	/**
	 * No result is returned; the search ends when the stack drains or when one of the two caught
	 * exceptions stops it early.
	 */
	private void startSearch() {
        fShouldContinue = true;
        try {
            init();
            while(!fTraverse.empty()) {
                if(fProgressMonitor.isCanceled()) {
                    fTraverse.clear();
                    fOk.clear();
                    fVisited.clear();
                    // This exception is not caught below, so it leaves execute after the state has
                    // been cleared.
                    throw new OperationCanceledException();
                }
                Vector vector = (Vector)fTraverse.pop();
                Object ele = vector.elementAt(1);
                boolean visitChildrenFlag = ((Boolean)vector.elementAt(0)).booleanValue();
                // A true flag is the second pop of an element, which happens after all the
                // children pushed above it have been handled. The element therefore leaves the
                // path and is marked as checked.
                if (visitChildrenFlag) {
                    // all children of this element were checked
                    fVisited.remove(ele);
                    fOk.addElement(ele);
                    continue;
                }
                // The return value is ignored; only the fShouldContinue field is tested after the
                // children are queued.
                shouldContinue(ele);
                // The marker is pushed before the children so that it pops only after every child
                // subtree is done.
                fTraverse.push(setupTraverseElement(ele, true));
                fVisited.addElement(ele);
                if(!checkOkContains(ele)) {
                    Object[] children = getChildren(ele);
                    Object child = null;
                    // Children are pushed in reverse so that the first child pops first. For root
                    // A with children B and C, the stack becomes [A,true],[C,false],[B,false],
                    // with B on top.
                    for(int i = children.length - 1; i >= 0; i--) {
                        child = children[i];
                        if(contains(fVisited, child)) {
                            if (fShouldThrowRecursionException)
                                throw new RecursionException(); 
                        } 
                        else {
                            // Already-checked children are not pushed again, which keeps shared
                            // subtrees from being walked twice.
                            if (checkOkContains(child)) 
                                continue;
                            fTraverse.push(setupTraverseElement(child, false));
                        }
					}
                    if(!fShouldContinue) {
                        throw new StopRecursionCheckerException();
                    }
                } 
            }
            tc.info("startSearch(), End no more");
        }
        catch(StopRecursionCheckerException e) {
            tc.info("startSearch()", new Object[] {e});
            return;
        }
        catch(RecursionException e) {
            tc.info("startSearch()", new Object[] {e});
            return;
        }
	}
	
	/**
     * Returns true if the given object is contained in the vector. The 
     * MSGElement will be filtered out and a comparison to the element
     * in the vector is done.
     *  
     * @param v
     * @param msgObject
     * @return boolean 
     */
    public boolean contains(Vector v, Object msgObject) {
        // Any exception raised during unwrapping or enumeration is treated as "not contained".
        try {
			Object orig = msgObject;
            if(msgObject instanceof MSGElementImpl) {
				orig = ((MSGElementImpl)msgObject).getData();
			}
			if(orig == null) return false;
            for(Enumeration e = v.elements(); e.hasMoreElements();) {
				Object object = e.nextElement();

				Object data = object;
				if(data instanceof MSGElementImpl) {
					data = ((MSGElementImpl)data).getData();
				}
				// Elements are matched by identity of their unwrapped data, so two wrappers around
				// the same data count as the same element.
				if(data == orig) return true;
			}
            return false;

        } catch (Exception e) {
            return false;
        }
    }
	
	/**
     * Returns the data part of the MSGElement. If the given
     * object is a MSGElementImpl the data part of it will be 
     * returned.
     * @param object
     * @return Object - can be used in == checks
     */
    protected final Object getMSGElementData(Object object) {
        if (object instanceof MSGElementImpl) {
            MSGElementImpl ugi = (MSGElementImpl) object;
            return ugi.getData();
        } else
            return object;
    }
}
