/*
 * Writes the bidirectional text attribute string for the current SQL column's content into the
 * template output, formatted by BidiUtil for the model's codepage. It reads the "zapgModel" and
 * "column" context variables, so the template must set both before this tag runs.
 */
package com.ibm.etools.wdz.uml.transform.tags;

import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.util.BidiUtil;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.AbstractEmptyTag;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;

public class ColumnBidiTextAttributes extends AbstractEmptyTag {

	public void doAction(TagInfo td, JET2Context context, JET2Writer out) throws JET2TagException {
		ZapgModel model = (ZapgModel) context.getVariable("zapgModel");
		SqlColumn column = (SqlColumn) context.getVariable("column");

        BidiAttributes colBidiAttrs = column.getContentBidiAttributes();

 		out.write(BidiUtil.getBidiAttributeString(colBidiAttrs, model.getCodepage()));
	}
}
