/*
 * Writes the platform line separator, read from the line.separator system property, into the
 * template output; main prints that same separator between asterisks so it can be seen on the
 * console.
 */
package com.ibm.etools.wdz.uml.transform.tags;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.AbstractEmptyTag;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;

public class CrlfTag extends AbstractEmptyTag {

	public void doAction(TagInfo td, JET2Context context, JET2Writer out) throws JET2TagException {
		String pic = new String(System.getProperty("line.separator"));
		out.write(pic);
	}
	
	public static void main(String[] args)  {
		System.out.println("Output is *" + System.getProperty("line.separator") + "*");
	}
}
