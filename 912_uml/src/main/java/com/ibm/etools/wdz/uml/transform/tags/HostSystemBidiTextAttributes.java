/*
 * Writes the host system's bidirectional text attribute string, taken from the model's host bidi
 * attributes and formatted by BidiUtil for the model's codepage, into the template output. The
 * "zapgModel" context variable must be set before the tag runs.
 */
package com.ibm.etools.wdz.uml.transform.tags;

import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.util.BidiUtil;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.AbstractEmptyTag;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;

public class HostSystemBidiTextAttributes extends AbstractEmptyTag {

	public void doAction(TagInfo td, JET2Context context, JET2Writer out) throws JET2TagException {
		ZapgModel model = (ZapgModel) context.getVariable("zapgModel");
 	 
        BidiAttributes bidiAttrs = model.getHostBidiAttributes();
		out.write(BidiUtil.getBidiAttributeString(bidiAttrs, model.getCodepage()));
	}
}
