package com.ibm.etools.webedit.extension.override;

import org.eclipse.core.runtime.IAdaptable;

/** What a sub command is run with. */
public interface CommandContext extends IAdaptable {
}
