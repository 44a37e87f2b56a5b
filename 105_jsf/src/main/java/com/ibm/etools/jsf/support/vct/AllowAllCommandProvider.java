/*
 * Returns whatever createHint gives for every node and child pair, without looking at either node.
 */
package com.ibm.etools.jsf.support.vct;

import com.ibm.etools.webedit.extension.EditHint;

import org.w3c.dom.Node;

public class AllowAllCommandProvider extends AbstractJsfCommandProvider {

	protected EditHint getEditHintForNode(Node node, Node child) {
		return createHint();
	}
}
