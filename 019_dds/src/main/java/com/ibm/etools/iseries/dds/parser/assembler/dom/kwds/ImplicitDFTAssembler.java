package com.ibm.etools.iseries.dds.parser.assembler.dom.kwds;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.tokens.DdsToken;

/**
 *
 * This assembler creates a Keyword representing an implicit DFT, and then creates a parameter to 
 * contain the value.
 * 
 */
public class ImplicitDFTAssembler extends KeywordAssembler {

	/**
	 * Create an implicit DFT assembler with the given DDS DOM factory.
	 * @param factory DDS factory to use
	 */
	public ImplicitDFTAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/**
	 * Pop the value off the stack and convert it into an implicit DFT definition using its DFT 
	 * parm as the expression.
	 * @param assembly Assembly to work on
	 */
	public void workOn(com.ibm.etools.iseries.parse.Assembly assembly) {
		java.util.Stack stack = assembly.getStack();
		// Replace value with DFT token
		DdsToken quotedStr = (DdsToken) stack.pop();
		// The quoted value is swapped for a synthetic DFT token carrying the same location, so the
		// keyword logic builds a DFT keyword as if it had been written.
		stack.push(new DdsToken(quotedStr, "DFT"));
		// Make the keyword for DFT and the KeywordParmComposite for the value
		super.workOn(assembly);
		// The superclass leaves the new Keyword on top of the stack.
		Keyword kwd = (Keyword) stack.peek();
		kwd.setImplicit(true);
		// The value is parsed in DFT context explicitly, since the keyword found on the stack may
		// not match.
		kwd.getParms().add(_domFactory.createParm(quotedStr, KeywordId.DFT_LITERAL, (DdsModel) assembly.getTarget()));
	}
}
