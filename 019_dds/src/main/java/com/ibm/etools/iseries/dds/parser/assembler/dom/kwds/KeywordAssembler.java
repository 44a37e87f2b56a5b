package com.ibm.etools.iseries.dds.parser.assembler.dom.kwds;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.tokens.DdsToken;
import com.ibm.etools.iseries.dds.util.LoggingHelper;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * This assembler creates a Keyword object from the token it finds in the keyword. 
 * 
 */
public class KeywordAssembler extends DdsTokenAssembler {
	
	static Logger _logger = Logger.getLogger(KeywordAssembler.class.getName());

	/**
	 * Create keyword assembler with the given DDS DOM factory.
	 * @param factory DDS DOM factory to use
	 */
	public KeywordAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/**
	 * Pop the keyword token off the stack and push a Keyword.
	 */
	public void workOn(com.ibm.etools.iseries.parse.Assembly assembly) {
		java.util.Stack stack = assembly.getStack();
		DdsToken topToken = (DdsToken) stack.pop();
		// An unrecognised name still yields a Keyword, with id INVALID_LITERAL, so parsing
		// continues.
		Keyword kwdNode = _domFactory.createKeyword(KeywordId.get( KeywordId.getKwdId(topToken.getStringValue())));
		kwdNode.setSourceLocation(topToken.getSourceLocation());

		// The error is only built when WARNING is enabled, skipping the cost otherwise.
		if( kwdNode.getId()==KeywordId.INVALID_LITERAL &&
				_logger.isLoggable(Level.WARNING)){
			_logger.log(LoggingHelper.createCompileError(
				"DDS8200",
				new String[] { topToken.getStringValue() },
				null,
				kwdNode,
				(DdsModel)assembly.getTarget()));
		}
		
		// Pushed even when invalid, so its parameters still have a container to attach to.
		stack.push(kwdNode);
	}
}
