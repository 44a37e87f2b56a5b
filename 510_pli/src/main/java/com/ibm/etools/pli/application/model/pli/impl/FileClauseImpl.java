/*
 * Abstract model class with no features of its own. It only reports FILE_CLAUSE as its model
 * class, and subclasses such as FileReferenceClauseImpl add the features while inheriting the rest
 * from PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.FileClause;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>File Clause</b></em>'.
 */
public abstract class FileClauseImpl extends PLINodeImpl implements FileClause
{
	public static final String copyright = "  Licensed Materials - Property of Examplesoft.  © Copyright Examplesoft Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Labs."; //$NON-NLS-1$

	/**
	 * Protected on an abstract class, so only subclasses construct it.
	 */
	protected FileClauseImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PLIPackage.Literals.FILE_CLAUSE;
	}

} //FileClauseImpl
