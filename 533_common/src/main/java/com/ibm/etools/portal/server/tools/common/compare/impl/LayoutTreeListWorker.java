/*
 * Reports layout-tree list outcomes to the difference handler by casting each tree and forwarding
 * it to the layout-tree callbacks.
 */
package com.ibm.etools.portal.server.tools.common.compare.impl;

import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.server.tools.common.compare.Comparator;
import com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.IEListCompareWorker;

import org.eclipse.emf.ecore.EObject;

public class LayoutTreeListWorker extends Comparator implements IEListCompareWorker {

	public LayoutTreeListWorker(IDifferenceHandler actionObject){
		super(actionObject);
	}
	
	/**
	 * Returns false for every pair, so no two layout trees are taken as the same tree;
	 * compareObjects likewise answers false for every pair.
	 */
	public boolean matchObjects(EObject object1, EObject object2){
		return false;
	}
	
	public boolean compareObjects(EObject object1, EObject object2){
		return false;
	}

	public void foundAbsent(EObject obj){
		actioner.absentLayoutTree((LayoutTree)obj);
	}

	public void foundAdded(	EObject obj){
		actioner.addedLayoutTree((LayoutTree)obj);
	}

	public void foundMatched(EObject object1, EObject object2){
		actioner.matchedLayoutTree((LayoutTree)object1,(LayoutTree) object2);
	}
	public void foundChanged(EObject object1, EObject object2){
		actioner.changedLayoutTree((LayoutTree)object1,(LayoutTree)object2);
	}

}
