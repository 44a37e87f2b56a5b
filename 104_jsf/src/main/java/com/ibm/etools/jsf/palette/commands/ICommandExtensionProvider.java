package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.webedit.common.commands.HTMLCommand;

import java.util.Map;

import org.w3c.dom.ranges.Range;

/**
 * Contributed to com.ibm.etools.jsf.commandExtensionProvider: gives an extra command for a drop at
 * the range, or null.
 */
public interface ICommandExtensionProvider {
	HTMLCommand getCommand(Range range, Map customProperties);
}
