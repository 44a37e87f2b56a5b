/*
 * Exposes the common TableNodeItem in this package, passing all three arguments straight through.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import org.w3c.dom.Node;

public class TableNodeItem extends com.ibm.etools.webedit.common.attrview.TableNodeItem {
	public TableNodeItem(String displayString, String value, Node node){
		super(displayString, value, node);
	}
}
