/*
 * Stand-in for JET's function tag base (org.eclipse.jet.taglib.AbstractFunctionTag, EMF
 * Model-to-Text), which no registry serves: a tag that turns its body text into its output.
 */
package org.eclipse.jet.taglib;

import org.eclipse.jet.JET2Context;

public abstract class AbstractFunctionTag extends AbstractCustomTag {
	public abstract String doFunction(TagInfo td, JET2Context context, String bodyContent) throws JET2TagException;
}
