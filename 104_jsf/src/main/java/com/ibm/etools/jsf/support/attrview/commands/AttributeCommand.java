package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;

/**
 * this class extends PropertyCommand to perform attribute values change.
 */
public abstract class AttributeCommand extends PropertyCommand {
/**
 * Tags are passed straight to PropertyCommand; subclasses decide how the matched elements'
 * attributes change.
 */
public AttributeCommand(PageSpec pageSpec, String[] tags) {
	super(pageSpec, tags);
}
}
