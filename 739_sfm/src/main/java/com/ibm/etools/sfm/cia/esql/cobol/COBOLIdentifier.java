/*
 * Turns an ESQL identifier into a COBOL data name or an " OF name" qualifier. When the node's user
 * object is an XSD element declaration, a terminal attribute read from it takes priority over
 * everything else. Otherwise the shared MDTHelper singleton decides the 3270 or FEPI naming rules,
 * and the chosen field or qualifier name is written back into it. Names pass through
 * MRPluginUtil.convertToCobolName after any source or target prefix has been removed.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.CiaSystemMXSDUtil;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 *	The COBOL specialization of the Identifier for CIA
 */
public class COBOLIdentifier extends Identifier {

	private static final String copyright =
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";


	public COBOLIdentifier(String node_name, String qualifier, int first_line, int first_column) {
		super(node_name, qualifier, first_line, first_column);
	}

	/**
	 * Rendering has side effects. It can set the NeedsLEN or NeedsMDT flag and store field or
	 * qualifier names on the MDTHelper singleton, so the generator state depends on the order in
	 * which identifiers are rendered.
	 */
	public String toString() {
		// Get the terminal name
		String termstr = "";
		// container for actual field name
		String cobstr = "";
		XSDElementDeclaration elemDecl = null;

		// A non-empty terminal attribute on the element is returned as is. This skips all name
		// conversion and every MDTHelper update below.
		if (null != this.getUserObject()) {
			if (this.getUserObject() instanceof XSDElementDeclaration) {
				elemDecl = (XSDElementDeclaration) this.getUserObject();
				termstr = CiaPluginUtil.checkForIBMTerminalExtendAttrib(elemDecl);
				if (!termstr.equals("")) {
					return termstr;
				}
			}
		}

		String newid = getId();
		
        // elemDecl may still be null at this point. For 3270 link generation, a BMS-named element
        // gets an "I" suffix, so "NAME" becomes "NAMEI", and a target field requests a length
        // entry. For FEPI generation, a terminal field on a target requests an MDT entry instead.
        if (MDTHelper.getInstance().isLink3270Generation() && CiaPluginUtil.isBMSNamed(elemDecl)) {
	        newid += "I";
			if (MDTHelper.getInstance().isTargetField()) {
				MDTHelper.getInstance().setNeedsLEN(true);
			}
        } else if (MDTHelper.getInstance().isFEPIGeneration()) {
            if (CiaPluginUtil.isTerminalField(elemDecl)) {
				if (MDTHelper.getInstance().isTargetField()) {
                	MDTHelper.getInstance().setNeedsMDT(true);
				}
            }
        }
		// An element declaration that is not an MR message becomes a plain COBOL name. If a length
		// or MDT entry is pending, that name is also recorded as the field name.
		if ((null != elemDecl) && (null == MappingUtil.getMRMessage(elemDecl))) {
				cobstr = MRPluginUtil.convertToCobolName(newid);
				if (MDTHelper.getInstance().isNeedsLEN() || MDTHelper.getInstance().isNeedsMDT()) {
					MDTHelper.getInstance().setFieldName(cobstr);
				}
		}
		else {
			// Returning the empty string here also skips the prefix stripping and the MDTHelper
			// updates below.
			if (CiaSystemMXSDUtil.isIBMCICSMessage(elemDecl) || CiaSystemMXSDUtil.isIBMFEPIMessage(elemDecl)) {
				// suppress the node name of CICS and FEPI system messages so that only the subfields pass through
				return "";
			}

			// An "msg_" id gets an "s_" prefix so the next step strips it: "msg_ORDER" becomes
			// "s_msg_ORDER" and then "ORDER".
			if(newid.startsWith("msg_")){
				newid = "s_"+ newid;
			}

			// strip the source/target prefixes
			if(newid.startsWith("s_") || newid.startsWith("t_")){
				// Six characters cover "s_msg_" or "t_msg_", and two cover "s_" or "t_". For
				// example, "t_CUST" becomes "CUST".
				if (newid.startsWith("s_msg_") || newid.startsWith("t_msg_")) 
					newid = newid.substring(6);
				else
					newid = newid.substring(2);
			}
			// qualify non-atomic nodes
			if (null != elemDecl) {
				// Non-atom
				cobstr = " OF " + MRPluginUtil.convertToCobolName(newid);
				// With a pending length or MDT entry, the whole " OF name" text, leading space
				// included, is stored as the qualifier rather than as the field name.
				if (MDTHelper.getInstance().isNeedsLEN() || MDTHelper.getInstance().isNeedsMDT()) {
					MDTHelper.getInstance().setQualifierName(cobstr);
				}
	        }
			else {
				// Atomic
				cobstr = MRPluginUtil.convertToCobolName(newid);
				// An identifier with no element declaration is emitted without qualification. If
				// an entry is pending, it is stored as the field name.
				if (MDTHelper.getInstance().isNeedsLEN() || MDTHelper.getInstance().isNeedsMDT()) {
					MDTHelper.getInstance().setFieldName(cobstr);
				}
			}
		}
		// termstr is empty whenever control reaches here, because any non-empty value was returned
		// earlier. The result is therefore cobstr alone.
		return new StringBuffer().append(termstr).append(cobstr).toString();
	}
}
