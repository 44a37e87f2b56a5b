/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.core.fragment;

/** Decides when a loop of fragments ends. */
public interface LoopCondition
{
    /**
     * @param loop the loop asking
     * @param nextToExecute the pass the loop has reached (the one just run)
     * @return true to end the loop here, false to run another pass
     */
    boolean evaluate(LoopFragment loop, CommandFragment nextToExecute);
}
