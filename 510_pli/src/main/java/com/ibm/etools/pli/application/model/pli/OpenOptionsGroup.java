package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * Represents a group of open options in an {@link OpenStatement}.
 */
public interface OpenOptionsGroup extends PLINode
{
	/**
	 * The copyright statement for this class.
	 */
	String copyright =
			"  Licensed Materials - Property of Sample Vendor." + //$NON-NLS-1$
			"  \u00A9 Copyright Sample Vendor 2014. All rights reserved." + //$NON-NLS-1$
			"  US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public FileReferenceClause getFileReference();
	public void setFileReference(FileReferenceClause value);

	/**
	 * Only a getter is declared, so callers can change the attributes only through the returned
	 * list, never by replacing it.
	 */
	public List<Attribute> getAttributes();

	/**
	 * Title, line size and page size are held as unevaluated expressions.
	 */
	public Expression getTitle();
	public void setTitle(Expression value);

	public Expression getLineSize();
	public void setLineSize(Expression value);

	public Expression getPageSize();
	public void setPageSize(Expression value);
}
