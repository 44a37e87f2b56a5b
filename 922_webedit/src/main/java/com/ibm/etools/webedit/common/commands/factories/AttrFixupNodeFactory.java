package com.ibm.etools.webedit.common.commands.factories;

import com.ibm.etools.webedit.common.commands.utils.AttributeList;

/**
 * A node factory whose attributes can be read back before the node is made, so that URL
 * attributes can be fixed up for the target document.
 */
public interface AttrFixupNodeFactory extends NodeFactory {

	AttributeList getAttribute();

	void pushUrlAttribute(String name, String value);
}
