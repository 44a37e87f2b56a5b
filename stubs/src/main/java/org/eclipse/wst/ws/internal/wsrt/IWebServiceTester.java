/*
 * Stand-in for Web Tools' web service runtime framework (org.eclipse.wst.ws, internal wsrt package), which no
 * registry serves at the level used here. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

import org.eclipse.wst.command.internal.env.core.ICommandFactory;

/** A web service test facility: commands that generate the test client and commands that launch it. */
public interface IWebServiceTester {
	ICommandFactory generate(TestInfo info);

	ICommandFactory launch(TestInfo info);
}
