/*
 * Compares navigation content entries by what they point at rather than by their own fields. Both
 * matchObjects and compareObjects go through compareAttributes. compareAttributes resolves either
 * an application-element reference through ModelUtil or a window reference by searching the layout
 * tree. It then hands the resolved pair to ApplicationElementListWorker or WindowListWorker for
 * matching, and the found methods forward results to the shared handler.
 */
package com.ibm.etools.portal.server.tools.common.compare.impl;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.server.tools.common.compare.Comparator;
import com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.IEListCompareWorker;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

public class NavigationContentListWorker extends Comparator implements IEListCompareWorker {
	
	public NavigationContentListWorker(IDifferenceHandler actionObject){
		super(actionObject);
	}
				

	
	/**
	 * Matching and comparing call the same routine with the same arguments, so for a given pair
	 * both give the same answer.
	 */
	public boolean matchObjects(EObject object1, EObject object2){
		return compareAttributes(object1, object2);
	}
	public boolean compareObjects(EObject object1, EObject object2){
		return compareAttributes(object1, object2);
	}
								
	public void foundAbsent(EObject obj){
		actioner.absentNavigationContent((NavigationContent)obj);
	}
	
	public void foundAdded(	EObject obj){
		actioner.addedNavigationContent((NavigationContent)obj);
	}
	
	public void foundMatched(EObject object1, EObject object2){
		actioner.matchedNavigationContent((NavigationContent)object1,(NavigationContent) object2);
	}
	
	public void foundChanged(EObject object1, EObject object2){
		actioner.changedNavigationContent((NavigationContent)object1,(NavigationContent) object2);
	}

	/**
	 * Application-element references take priority: when both sides have one, the result is
	 * decided there and window references are not examined. Exactly one side having a reference of
	 * either kind gives false, as does neither side having either kind.
	 */
	private boolean compareAttributes(EObject object1, EObject object2){
		NavigationContent ref = (NavigationContent)object1;
		NavigationContent test = (NavigationContent)object2;
		String refAppElStr, testAppElStr, refWindowRef ,testWindowRef;
		refAppElStr = ref.getApplicationElementRef();
		testAppElStr = test.getApplicationElementRef();
		
		if( (refAppElStr==null) ^ (testAppElStr==null)){return false;}
		
		if( (refAppElStr!=null)  &&  (testAppElStr!=null)  ){
			ApplicationElement refApp =
				ModelUtil.getApplicationElement(ref,refAppElStr);
			
			ApplicationElement testApp =
				ModelUtil.getApplicationElement(test,testAppElStr);
			
			return new ApplicationElementListWorker(actioner).
			matchObjects(refApp,testApp);
		}
		
		refWindowRef = ref.getWindowRef();
		testWindowRef = test.getWindowRef();

		if( (refWindowRef==null) ^ (testWindowRef==null)){return false;}

		if( (refWindowRef!=null)  &&  (testWindowRef!=null)  ){
			Window refWindow = getWindow(ref,refWindowRef);
			Window testWindow = getWindow(test,testWindowRef);
			return (new WindowListWorker(actioner)).matchObjects(refWindow,testWindow);

		}
		return false;
	}
	
	/**
	 * Walks every layout element of the model root's layout tree and searches each of its
	 * containers. It returns the first window whose unique name equals uniqName, or null when
	 * there is no layout tree or no such window.
	 */
	private Window getWindow(NavigationContent navContent, String uniqName){
		LayoutTree layoutTree = ModelUtil.getRoot(navContent).getLayoutTree();
		if(layoutTree ==null) return null;
		Iterator itr = layoutTree.getLayoutElement().iterator();
		while(itr.hasNext()){Object obj = itr.next();
			if(obj instanceof LayoutElement){
				Iterator itr2 = ((LayoutElement)obj).getContainer().iterator();
				while(itr2.hasNext()){Object obj2 = itr2.next();
					if(obj2 instanceof Container){
						Window eWindow = getWindow((Container) obj2, uniqName);
						if(eWindow!=null) return eWindow;
					}
				}	
			}
		}
		return null;
	}
	/**
	 * Depth-first search: a container's own windows are checked before its nested containers, so a
	 * window directly in the container wins over a same-named one deeper down. uniqName must be
	 * non-null because equals is called on it.
	 */
	private Window getWindow(Container container, String uniqName) {
		Iterator itr = container.getWindow().iterator();
		while(itr.hasNext()){Window window =(Window)itr.next();
			if(uniqName.equals(window.getUniqueName())){return window;}
		}
		itr = container.getContainer().iterator();
		while(itr.hasNext()){Container next = (Container)itr.next();
			Window window = getWindow(next, uniqName);
			if(window!=null) return window;
		}
		return null;
	}
	
		
}
