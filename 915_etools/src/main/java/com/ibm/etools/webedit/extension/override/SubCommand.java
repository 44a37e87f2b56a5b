package com.ibm.etools.webedit.extension.override;

/** A step contributed into a page editor action (e.g. copy or paste). */
public interface SubCommand {

	void execute(CommandContext context);
}
