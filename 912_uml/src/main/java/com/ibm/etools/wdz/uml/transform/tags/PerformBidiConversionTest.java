/*
 * Writes "true" or "false" to tell the template whether the current column's text needs bidi
 * conversion, reading the "zapgModel" and "column" context variables and comparing host and column
 * bidi attributes as BidiUtil formats them.
 */
package com.ibm.etools.wdz.uml.transform.tags;

import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlBuiltinType;
import com.ibm.etools.wdz.uml.util.BidiUtil;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.AbstractEmptyTag;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;

public class PerformBidiConversionTest extends AbstractEmptyTag {

	public void doAction(TagInfo td, JET2Context context, JET2Writer out) throws JET2TagException {
		boolean processBidiConversion = false;
		
		ZapgModel model = (ZapgModel) context.getVariable("zapgModel");
		SqlColumn column = (SqlColumn) context.getVariable("column");

		String codepage = model.getCodepage();
		BidiAttributes hostBidiAttrs = model.getHostBidiAttributes();
        BidiAttributes colBidiAttrs = column.getContentBidiAttributes();

 		// Conversion is chosen only for a bidi codepage, a VARCHAR or CHAR column, and host and
 		// column attribute strings that differ with neither equal to "none" in any letter case;
 		// every other path leaves the default false.
 		if (BidiUtil.isBidiCodepage(codepage)) {
			if (column.getType().getType() == SqlBuiltinType.VARCHAR_LITERAL
				|| column.getType().getType() == SqlBuiltinType.CHAR_LITERAL) {
				String hostAttrs = BidiUtil.getBidiAttributeString(hostBidiAttrs, codepage);
				String colAttrs = BidiUtil.getBidiAttributeString(colBidiAttrs, codepage);
				
				// If the host string differs from a column string of "NONE", the result is still
				// false because the none check ignores case.
				if (!hostAttrs.equals(colAttrs) && !hostAttrs.equalsIgnoreCase("none") && !colAttrs.equalsIgnoreCase("none")) {
					processBidiConversion = true;	
				}
			}
		}
		
		out.write(Boolean.toString(processBidiConversion));		
	}
}
