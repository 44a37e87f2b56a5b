/*
 * Callback that a page's field listeners run to push an edited value into the model.
 */
package com.ibm.etools.jsf.client.vct.attrview;

public interface ODCUpdateCommand {
	void execute();
}
