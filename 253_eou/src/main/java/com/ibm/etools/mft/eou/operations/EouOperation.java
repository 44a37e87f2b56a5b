/*
 * Base operation that holds one result object and treats a missing result as failure; subclasses
 * override hasOperationFailed to judge failure another way.
 */
package com.ibm.etools.mft.eou.operations;

import java.util.ArrayList;

public class EouOperation implements IEouOperation, Cloneable {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private Object result = null;
	private ArrayList resultArr = new ArrayList();

	public String alltokens = null;

	/**
	 * Object.clone makes a shallow copy, so the result, the resultArr list and the tokens are
	 * shared with the original; null is returned if cloning throws.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * The commands argument is ignored here; failure means no result has been set, or it was set
	 * to null.
	 */
	public boolean hasOperationFailed(EouCommands ecmds) {
		return result == null;
	}

	public Object getOperationResults() {
		return result;
	}

	public EouOperation setTokens(String alltokens) {
		this.alltokens = alltokens;
		return this;
	}

	public void setOperationResults(Object obj) {
		result = obj;
	}
}
