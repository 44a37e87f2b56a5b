/*
 * Contract for an operation: it reports failure given the command runner and carries a result
 * object. It also accepts a token string, returning the concrete EouOperation so calls can be
 * chained.
 */
package com.ibm.etools.mft.eou.operations;

public interface IEouOperation {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public boolean hasOperationFailed(EouCommands cmds);
    public Object getOperationResults();
    public EouOperation setTokens(String tokens);
	public void setOperationResults(Object obj);

}
