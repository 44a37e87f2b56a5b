package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.visitor.AbstractVisitor;

/**
 * This class is responsible for clearing the source location of "old"
 * parameters when SourceLocations are reset to null. This will ensure
 * that items cannot continue to update the former source location if
 * it is modified and they have an obsolete location cached.
 */
public class ClearReferencesToSource extends AbstractVisitor {
	public static final String copyright = " \u00a9 Copyright Example Corp 2006. All rights reserved."; //$NON-NLS-1$
	/**
	 * Lazily created shared instance; creation is not synchronized.
	 */
	private static ClearReferencesToSource _instance = null;
	
	public static ClearReferencesToSource getInstance() {
		if (_instance == null) {
			_instance = new ClearReferencesToSource();
		}
		return _instance;
	}

	/**
	 * Visit parm containers
	 */
	public boolean visitKeyword(Keyword keyword) {
		return visitParmContainer(keyword);
	}

	/**
	 * Visit parm containers
	 */
	public boolean visitParmExpression(ParmExpression parmExpr) {
		return visitParmContainer(parmExpr);
	}

	/**
	 * Visit parm containers
	 */
	private boolean visitParmContainer(ParmContainer parmContainer) {
		parmContainer.setSourceLocation(null);
		parmContainer.setDelimiterSourceLocation(null);
		parmContainer.setSourceLocationInitialized(false);
		return false;
	}
	
	/**
	 * Visit parm leaves
	 */
	public boolean visitParmLeaf(ParmLeaf parmLeaf) {
		parmLeaf.setSourceLocation(null);
		return false;
	}
}
