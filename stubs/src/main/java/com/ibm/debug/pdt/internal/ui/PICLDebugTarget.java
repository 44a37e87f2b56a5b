// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.internal.ui;

import org.eclipse.debug.core.model.IDebugTarget;

/**
 * The debug target of a program debugged by the PDT engine. The stand-in has no engine behind it;
 * the project only tests whether a target is one.
 */
public abstract class PICLDebugTarget implements IDebugTarget {
}
