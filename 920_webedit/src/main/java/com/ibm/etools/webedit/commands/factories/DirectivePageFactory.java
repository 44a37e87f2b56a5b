/*
 * Creates a directive factory set up only by a fixed code passed to the parent constructor.
 */
package com.ibm.etools.webedit.commands.factories;
import com.ibm.etools.webedit.common.commands.factories.DirectiveFactory;

/**
 * Factory of a page directive.
 *
 */
public class DirectivePageFactory extends DirectiveFactory {
	public DirectivePageFactory() {
		super((short) 23);
	}
}
