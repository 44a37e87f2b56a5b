/*
 * Stand-in for JET's empty tag base (org.eclipse.jet.taglib.AbstractEmptyTag, EMF Model-to-Text),
 * which no registry serves: a tag without body that writes its output from its attributes and the
 * context.
 */
package org.eclipse.jet.taglib;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Writer;

public abstract class AbstractEmptyTag extends AbstractCustomTag {
	public abstract void doAction(TagInfo td, JET2Context context, JET2Writer out) throws JET2TagException;
}
