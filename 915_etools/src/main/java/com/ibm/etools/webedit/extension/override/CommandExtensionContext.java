package com.ibm.etools.webedit.extension.override;

import org.eclipse.core.runtime.IAdaptable;

/**
 * What a command extension provider is told about the command being extended: it adapts to the
 * edit domain, the command, the editor and whatever else the caller supplies.
 */
public interface CommandExtensionContext extends IAdaptable {
}
