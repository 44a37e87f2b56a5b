package com.ibm.etools.webedit.extension.override;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;

/**
 * Context handed to a {@link SubCommand}: the overridden action's id, the request being served
 * and the command target.
 */
public interface SubCommandContext extends CommandContext {
	String getId();

	String getRequest();

	HTMLCommandTarget getTarget();
}
