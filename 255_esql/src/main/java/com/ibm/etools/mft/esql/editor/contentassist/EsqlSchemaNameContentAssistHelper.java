/*
 * Proposes schema names from message flow projects, matched against the current token text
 * regardless of case. Bare names serve a schema clause, and "name." qualifiers are offered only
 * for schemas holding at least one routine. Both kinds replace the text from the token start to
 * the caret, plus any selection.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.text.contentassist.CompletionProposal;

/**
 * This helper provides content assist proposals for ESQL schema names,
 * including schema qualifiers for routine calls.
 */
public class EsqlSchemaNameContentAssistHelper implements IEsqlKeywords {

	public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
			"5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA ADP Schedule Contract" + //$NON-NLS-1$
			" with IBM Corp."; //$NON-NLS-1$

	private static final boolean _debug_ = false;
	
	private String prefix;
	private int documentOffset;
	private int tokenOffsetInDocument;
	private int selectionLength;

	EsqlSchemaNameContentAssistHelper(
			EsqlContentAssistToken currentToken, 
			int documentOffset, 
			int tokenOffsetInDocument, 
			int selectionLength) {
		// The whole token text is captured once and used as the match prefix for every candidate.
		this.prefix = currentToken.toString();
		this.documentOffset = documentOffset;
		this.tokenOffsetInDocument = tokenOffsetInDocument;
		this.selectionLength = selectionLength;
	}
	
	Vector getSchemaNameProposals() {
		Collection schemaNames = EsqlUtil.getAllSchemaNamesInMessageFlowProjects();
		// The empty schema name is removed so that no blank proposal appears.
		schemaNames.remove(EsqlUtil.EMPTY_STRING);
		
		Vector proposals = new Vector();
		
		// Example: token at 50, caret at 53 and selection 2 give a length of 5, replacing the
		// typed prefix and the selection.
		int replacementLength = documentOffset - tokenOffsetInDocument + selectionLength;
		
		for(Iterator iter = schemaNames.iterator(); iter.hasNext(); ) {
			String schema = (String)iter.next();
			if(isPrefixMatch(schema))
				proposals.add(new CompletionProposal(schema, tokenOffsetInDocument, replacementLength, schema.length()));
		}
		
		return proposals;
	}
	
	Vector getUDRQualifierProposals() {
		Collection schemaNames = EsqlUtil.getAllSchemaNamesInMessageFlowProjects();
		schemaNames.remove(EsqlUtil.EMPTY_STRING);
		
		int replacementLength = documentOffset - tokenOffsetInDocument + selectionLength;
		
		Vector proposals = new Vector();
		
		for(Iterator iter = schemaNames.iterator(); iter.hasNext(); ) {
			String schema = (String)iter.next();
			// The schema's routines are looked up again for each matching schema on every call.
			if(isPrefixMatch(schema) && EsqlProtocolHelper.getInstance().getRoutinesInSchema(schema).size() > 0) {
					// propose "<schemaName>." for schemas that contain routines
					String replacementText = schema + ".";
					proposals.add(new CompletionProposal(replacementText, tokenOffsetInDocument, replacementLength, replacementText.length()));
			}
		}
		
		return proposals;
	}
	
	private boolean isPrefixMatch(String schemaName) {
		// An empty prefix matches every schema; prefix "my" matches "MYSCHEMA" because both sides
		// are upper-cased.
		return prefix.length() > 0 ? schemaName.toUpperCase().startsWith(prefix.toUpperCase()) : true;
	}
	
}
