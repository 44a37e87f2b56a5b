package com.ibm.etools.sqlsource.contentassist.engine;

import com.ibm.etools.sqlsource.context.IDBContext;

import java.util.Vector;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ContextInformation;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;

/**
 * Produces completion proposals for SQL statements. The partition type names the statement kind,
 * and keyword lists come from one SQLCompletionProposalFactory per engine.
 */
public class SQLCompletionEngine implements ISQLCompletionEngine {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	
	private SQLCompletionProposalFactory fProposalFactory = null;
/**
 * this is the constructor
 */
public SQLCompletionEngine() {
	// Object has no state to set up, so the superclass constructor does nothing here.
	super();
	// The factory is built once and reused by every call. Each call passes its database context to
	// this shared factory before reading any lists.
	fProposalFactory = new SQLCompletionProposalFactory();
}	
/**
 * This method factors the computing of SQL context assist proposals
 * 
 * @return ICompletionProposal[] - an array of SQLCompletionProposal objects
 * @param document the document
 * @param partition the partition
 * @param documentOffset the documentOffset
 * @param dbContext the database context
 */
public ICompletionProposal[] computeProposals(IDocument document, ITypedRegion partition, int documentOffset, IDBContext dbContext) 
{
	// This stays null when the partition type matches none of the branches below, so callers must
	// handle a null array as well as an empty one.
	ICompletionProposal[] result = null;
	
	Object context = null;
	Object active = null;
	
	// Partition types are compared with ==, which checks identity. A branch is taken only when the
	// region's type is the very same String instance as the literal, as with interned constants.
	String partitionType = partition.getType();

	// This must run before any getXxxProposals call, because the lists may depend on the database
	// context passed in this call.
	fProposalFactory.setFDBContext(dbContext);

	/**
	 * SELECT
	 */
	// search through the list and return ALL that match
	// need to do a "starts with" search to do this

	if (partitionType == "__sql__select__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getSelectProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "SELECT ", 1);
		// The offset was found from the partition start plus the length of "SELECT " (7). The code
		// walked back from the cursor to the last whitespace, then skipped whitespace forward.
		// Example: a partition at 100 with "SELECT  na" and the cursor at 110 gives offset 108.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// With the cursor at or before the offset, no word is being typed. The input stays
			// null, and sortProposals then returns every entry.
			if (documentOffset > offset)
			{
				// This is the length of the partial word. In the example above, 110 - 108 = 2, so
				// "na" is read.
				length = documentOffset - offset;
				// A BadLocationException here is swallowed, leaving the input null. That gives the
				// full list instead of an error.
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing starts with the typed text, the whole SELECT list is offered rather
		// than none.
		Vector validStatement = sortProposals(statement, input, true);
		
		// There is one proposal per surviving entry. The array is empty only if the factory list
		// itself is empty.
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[0];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			// SELECT proposals never carry context information. Context information is built only
			// by the String-based computeProposals.
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}
	
	/**
	 * INSERT
	 */
	else if(partitionType == "__sql__insert__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getInsertProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "INSERT ", 1);
		// The keyword length here is that of "INSERT " (7), and the walk-back is the same as for
		// SELECT.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// With the cursor at or before the offset, there is no partial word, and the full
			// INSERT list follows.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full INSERT list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[1];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}	

	/**
	 * UPDATE
	 */
	else if(partitionType == "__sql__update__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getUpdateProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "UPDATE ", 1);
		// The keyword length here is that of "UPDATE " (7), with the backward word search.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full UPDATE list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[2];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
			
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}		

	/**
	 * DELETE
	 */
	else if(partitionType == "__sql__delete__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getDeleteProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "DELETE ", 1);
		// The keyword length here is that of "DELETE " (7), with the backward word search.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full DELETE list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[3];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}			

	/**
	 * CREATE
	 */
	else if(partitionType == "__sql__create__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getCreateProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "CREATE ", 1);
		// The keyword length here is that of "CREATE " (7), with the backward word search.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full CREATE list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[5];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null; 

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}	

	/**
	 * DROP
	 */
	else if(partitionType == "__sql__drop__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getDropProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "DROP ", 0);
		// DROP passes direction 0. The word start stays at the end of "DROP " (5) plus any
		// whitespace, so everything typed after the keyword is the input, even across spaces.
		// Example: a partition at 0 with "DROP TABLE x" and the cursor at 12 gives offset 5 and
		// the input "TABLE x".
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// false: unlike the other statements, DROP offers no proposals when nothing starts with
		// the typed text. Empty or null input still yields the full list, because sortProposals
		// forces the fallback then.
		Vector validStatement = sortProposals(statement, input, false);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[10];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}	

	/**
	 * ALTER
	 */
	else if(partitionType == "__sql__alter__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getAlterProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "ALTER ", 1);
		// The keyword length here is that of "ALTER " (6), with the backward word search.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full ALTER list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[4];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}	

	/**
	 * GRANT
	 */
	else if(partitionType == "__sql__grant__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getGrantProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "GRANT ", 1);
		// The keyword length here is that of "GRANT " (6), with the backward word search.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full GRANT list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[18];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}		

	/**
	 * REVOKE
	 */
	else if(partitionType == "__sql__revoke__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getRevokeProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "REVOKE ", 1);
		// The keyword length here is that of "REVOKE " (7), with the backward word search.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full REVOKE list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[19];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}			

	/**
	 * COMMIT
	 */
	else if(partitionType == "__sql__commit__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getCommitProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "COMMIT", 1);
		// "COMMIT" is passed without a trailing space, so the keyword length is 6. The search
		// floor is the character right after the keyword.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full COMMIT list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[15];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}	

	/**
	 * ROLLBACK
	 */
	else if(partitionType == "__sql__rollback__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getRollbackProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "ROLLBACK", 1);
		// "ROLLBACK" is passed without a trailing space, so the keyword length is 8.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full ROLLBACK list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[16];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}	

	/**
	 * SET
	 */
	else if(partitionType == "__sql__set__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getSetProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "SET ", 1);
		// The keyword length here is that of "SET " (4), with the backward word search.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full SET list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[17];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}	

	/**
	 * CONNECT
	 */
	else if(partitionType == "__sql__connect__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getConnectProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "CONNECT", 1);
		// "CONNECT" is passed without a trailing space, so the keyword length is 7.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full CONNECT list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[20];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}	

	/**
	 * DISCONNECT
	 */
	else if(partitionType == "__sql__disconnect__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getDisconnectProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "DISCONNECT ", 1);
		// The keyword length here is that of "DISCONNECT " (11), with the backward word search.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full DISCONNECT list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[21];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}			

	/**
	 * CATALOG
	 */
	else if(partitionType == "__sql__catalog__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getCatalogProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "CATALOG ", 1);
		// The keyword length here is that of "CATALOG " (8), with the backward word search.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full CATALOG list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[22];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}	

	/**
	 * UNCATALOG
	 */
	else if(partitionType == "__sql__uncatalog__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getUncatalogProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "UNCATALOG ", 1);
		// The keyword length here is that of "UNCATALOG " (10), with the backward word search.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full UNCATALOG list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[23];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}	

	/**
	 * COMMENT ON
	 */
	else if(partitionType == "__sql__comment__statement__")
	{
		// load the required arrays of satement info
		String [] statement = fProposalFactory.getCommentOnProposals();

		// here we are looking to return the proper offset to insert/replace into the document
		//	   and the proper cursor position 
		int offset = getPartitionOffset(document, partition, documentOffset, "COMMENT ON ", 1);
		// The two-word keyword "COMMENT ON " (11) is treated as one prefix. This needs exactly one
		// space between the words for the offsets to line up.
		int length = 0;
		String input = null;
		// this is the case where code is changed in the middle of the context:
		// example:	   "c^reate view x x2 x3 x4 x5                  x6"
		//	^ <-- this (new cursor position is where the code just changed at

		try
		{
			// Only text between the word start and the cursor counts as typed input.
			if (documentOffset > offset)
			{
				length = documentOffset - offset;
				input = document.get(offset, length);
			}
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, the full COMMENT ON list is offered.
		Vector validStatement = sortProposals(statement, input, true);
		
		result = new ICompletionProposal[validStatement.size()];
		
		// get the onscreen context statement for this context
		String contextProposal = fProposalFactory.getStatementTemplateProposals()[24];
		
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);
						
			IContextInformation contextInformation = null;

			// if the documentOffset is greater than the partition offset --> this is later in the sql statement
			//	   so just try to insert at the cursor current position
			if (documentOffset > offset) 
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, contextInformation);
			else // just insert the proposal at the offset -- this is at the very beginning of the sql statement
				result[x] = new SQLCompletionProposal(proposal, offset, offset, 0, null, proposal, contextInformation);
		}
	}	

	/**
	 * DEFAULT
	 */
	else if(partitionType == "__dftl_partition_content_type")
	{
		// this is a spot out of the context -- give them the list of all possible statements
		String [] statement = fProposalFactory.getStatementProposals();

		// skip leading whitespace from the start of the partition
		int offset = getPartitionOffset(document, partition, documentOffset, partition.getOffset());
		// There is no keyword to skip here. The offset is the partition start moved past leading
		// whitespace, but never past the cursor.
		String input = null;

		try
		{
			// There is no guard here. When the offset equals the cursor, this reads "", and
			// sortProposals then returns the full list. If the read fails, the input stays null
			// with the same result.
			input = document.get(offset, documentOffset - offset);
		}
		catch (BadLocationException ble) { }

		// true: when nothing matches, every statement is offered.
		Vector validStatement = sortProposals(statement, input, true);

		// The size equals statement.length exactly when nothing was filtered out. The loop below
		// relies on that.
		result = new ICompletionProposal[validStatement.size()];

		// iterate through the list of valid choices for proposals
		for (int x = 0; x < validStatement.size(); x++)
		{
			// get the string
			String proposal= (String)validStatement.get(x);

			// a filtered list starts at the typed text, the full list at the cursor position
			if (validStatement.size() < statement.length)
				result[x] = new SQLCompletionProposal(proposal, offset, offset, (documentOffset - offset), null, proposal, null);
			else
				result[x] = new SQLCompletionProposal(proposal, documentOffset, offset, (documentOffset - offset), null, proposal, null);
		}
	}

	// This may be null (unknown partition type) or an empty array (empty factory list).
	return result;
}
/**
 * This method gets the actual started regoin of the partition type
 * 
 * @param document the document
 * @param partition the partition
 * @param documentOffset the documentOffset
 * @param partitionOffset the offset to start skipping whitespace from
 */
public int getPartitionOffset(IDocument document, ITypedRegion partition, int documentOffset, int partitionOffset) 
{
	// The scan starts at the given offset. If that is already at or past the cursor, it is
	// returned unchanged.
	int result = partitionOffset;
	// This is cleared at the first non-whitespace character. The loop also stops at the cursor, so
	// the result never passes documentOffset when it starts at or before it.
	boolean active = true;

	try
	{
		// Only space, tab, LF and CR are skipped. Other whitespace, such as form feed, ends the
		// scan.
		while (active && result < documentOffset)
		{
			// A BadLocationException stops the scan and keeps the last good position.
			char getMe = document.getChar(result);
		
			if (getMe == ' ')
			{
				result++;
			}
			else if (getMe == '\t')
			{
				result++;
			}			
			else if (getMe == '\n')
			{
				result++;
			}	
			else if (getMe == '\r')
			{
				result++;
			}		
			else
			{
				active = false;
			}
		}
	}
	catch (BadLocationException ble)
	{
	}

	return result;
}
/**
 * This method gets the actual started regoin of the partition type
 * 
 * @param document the document
 * @param partition the partition
 * @param documentOffset the documentOffset
 * @param word the word
 * @param direction direction - trail (0) or forward (1)
 */
public int getPartitionOffset(IDocument document, ITypedRegion partition, int documentOffset,  String word, int direction) 
{
	// This is the first position after the keyword. It assumes the partition starts exactly with
	// the keyword text. Example: a partition at 40 with "UPDATE " gives 47.
	int partitionOffset = partition.getOffset() + word.length();
	
	// this will be the offset to use
	int offset = partitionOffset;

	// if there is text to check
	if (documentOffset > partitionOffset)
	{
		// Direction 0 keeps the offset at the keyword end. Any other value searches backward from
		// the cursor for the start of the current word.
		switch (direction)
		{
			// With direction 0, everything after the keyword and its whitespace counts as one
			// input string.
			case 0: { break; }

			// 1: forward
			default: 
			{
				// The walk starts one before the cursor, because the cursor position itself has
				// not been typed yet.
				int current = documentOffset -1;
				// This is only a placeholder value and is overwritten before its first use.
				char getFirstSpace = 'x';
				// This is cleared on the first whitespace found, which marks the boundary of the
				// word.
				boolean active = true;

				// walk back from the cursor until whitespace or the end of the keyword
				try
				{
					// The floor is the keyword end, so the walk never steps back into the keyword.
					// With no whitespace found, current ends at partitionOffset - 1 and the offset
					// becomes the keyword end.
					while (active && partitionOffset <= current)
					{
						getFirstSpace = document.getChar(current);
					
						// if there is a space found yet
						if (getFirstSpace == ' ')
						{
							active = false;
						}
						// if there is a space found yet - check tabs
						else if (getFirstSpace == '\t')
						{
							active = false;
						}		
						
						// if there is a space found yet - check returns
						else if (getFirstSpace == '\n')
						{
							active = false;
						}	
						
						// if there is a space found yet - check lf
						else if (getFirstSpace == '\r')
						{
							active = false;
						}			
						// else still in the checking loop
						else 
						{
							// This is still inside the word, so the walk moves one character
							// further back.
							current--;
						}	
											
					}
				}
				catch (BadLocationException ble)
				{
				}

				// start the offset after the valid direction back in the document
				offset = current + 1;
			}
		}
	}

	// with the offset found above (or not found) -- use that to get the offset 
	//	   and return the proper offset for the start of the sql token alone
	return getPartitionOffset(document, partition, documentOffset, offset);
}
/**
 * This method determines whether ContextInformaiton should be shown.
 * 
 * @return boolean - true if CI should be shown, false if not
 * @param document the document
 * @param partition the partition
 * @param documentOffset the documentOffset
 * @param word the word
 */
public static boolean showContextInformation(IDocument document, ITypedRegion partition, int documentOffset,  String word) 
{
	// This is the first position after the keyword, the same as in getPartitionOffset.
	int partitionOffset = partition.getOffset() + word.length();

	// if there is text to check
	if (documentOffset > partitionOffset)
	{
		// Unlike the word search, this starts at the cursor itself. At the very end of the
		// document, reading that position throws. The walk then stops with current ==
		// documentOffset, which yields false.
		int current = documentOffset;
		// This is only a placeholder value and is overwritten before its first use.
		char getFirstSpace = 'x';
		boolean active = true;

		// walk back from the cursor over whitespace down to the end of the keyword
		try
		{
			// The walk goes back over whitespace only and stops at the first other character or at
			// the keyword end.
			while (active && partitionOffset <= current)
			{
				getFirstSpace = document.getChar(current);
			
				// this cursor position is whitespace so keep going back
				if (getFirstSpace == ' ' || getFirstSpace == '\t' || getFirstSpace == '\n' || getFirstSpace == '\r')
				{
					// This is whitespace, so the walk keeps going back toward the keyword.
					current--;
				}
				else 
				{
					// Text other than whitespace lies after the keyword, so the walk ends here.
					active = false;
				}	
									
			}
		}
		catch (BadLocationException ble)
		{
		}
 
		// if only whitespace follows the keyword
		if (current <= partitionOffset)
		{
			// return TRUE in that case
			return true;
		}		
	}
	else
	{
		// With the cursor at or before the keyword end, nothing has been typed after the keyword
		// yet, so context information is always shown.
		return true;
	}

	// else the user has traveled beyond a point where the word (partition)
	//	   was created --> no need to show CI
	return false;
}
/**
 * This method takes an array, filters it by the typed prefix and returns the matching entries
 * 
 * @param statement the proposals to filter
 * @param partialProposal the partialProposal
 * @param specific specific - return all proposals when nothing matches (true) or none (false)
 */
public Vector sortProposals(String [] statement, String partialProposal, boolean specific) 
{
	// This holds the original, not upper-cased, entries in the order of the input array.
	// Duplicates in the input are kept.
	Vector validStatement = new Vector(); 
					
	// here we are looking to match
	if (partialProposal == null || partialProposal.length() <= 0)
	{
		// Empty or null input forces the fallback, so every entry is returned whatever the caller
		// passed.
		specific = true;
	}
	else
	{
		// iterate through the sql statement values to try and match the search string
		for(int y = 0; y < statement.length; y++) 
		{
			// get the sql token
			String temp = statement[y].toUpperCase().trim();

			// keep only tokens that start with the typed text
			if(temp.indexOf(partialProposal.toUpperCase()) == 0)
			{
				// this is a valid poisition --> add it to the register as possible coices
				validStatement.add(statement[y]);
				
			}
		}
	}		

	// if nothing matched --> fall back to the full list
	if (specific && validStatement.size() == 0)
	{
		// iterate through the list of valid choices for proposals
		for (int x = 0; x < statement.length; x++)
		{
			// Every entry is copied in input order. This means the result can only be empty if the
			// input array itself is empty.
			validStatement.add(statement[x]);
		}

		// This is reached when nothing matched and the fallback applies, or when the input was
		// empty.
		return validStatement;
	}
	else // this is for the case that a char is entered and is non-specific
	{
		 // This holds the prefix matches, which may be none when specific is false.
		 return validStatement;
	}
}

/**
 * This method factors the computing of SQL context assist proposals
 * 
 * @return ICompletionProposal[] - an array of SQLCompletionProposal objects
 * @param active the active region
 * @param context the context (type of SQL statement)
 * @param documentOffset the documentOffset
 * @param dbContext the database context
 */
public ICompletionProposal[] computeProposals(String active, String context, int documentOffset, IDBContext dbContext) 
{
	// This stays null when the active type matches none of the branches below.
	ICompletionProposal[] result = null;
	
	// These locals are declared but not read in this method.
	Object partition = null;
	Object region = null;

	// This must run before the factory lists are read, as in the other overload.
	fProposalFactory.setFDBContext(dbContext);
	
	/**
	 * SELECT
	 */
	if (active == "__sql__select__statement__")
	{
		// No filtering happens in this overload. Every entry is proposed.
		String [] statement = fProposalFactory.getSelectProposals();

		result = new ICompletionProposal[statement.length];

		// Index 0 of the template list is the example shown with SELECT keywords.
		String proposal = fProposalFactory.getStatementTemplateProposals()[0];
		
		for (int x = 0; x < statement.length; x++)
		{
			// The display string is the keyword, and the information text is the template prefixed
			// with "e.g.: ".
			IContextInformation cInfo = new ContextInformation(statement[x], "e.g.: " + proposal);
			// In JFace terms, this inserts at the cursor, replaces 0 characters, and leaves the
			// caret after the inserted keyword. The last argument is the extra info shown beside
			// the proposal.
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}
	
	/**
	 * INSERT
	 */
	else if(active == "__sql__insert__statement__")
	{
		String [] statement = fProposalFactory.getInsertProposals();

		result = new ICompletionProposal[statement.length];

		// Index 1 of the template list belongs to INSERT.
		String proposal = fProposalFactory.getStatementTemplateProposals()[1];
		
		for (int x = 0; x < statement.length; x++)
		{
			IContextInformation cInfo = new ContextInformation(statement[x], "e.g.: " + proposal);
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}	

	/**
	 * UPDATE
	 */
	else if(active == "__sql__update__statement__")
	{
		String [] statement = fProposalFactory.getUpdateProposals();

		result = new ICompletionProposal[statement.length];

		// Index 2 of the template list belongs to UPDATE.
		String proposal = fProposalFactory.getStatementTemplateProposals()[2];
		
		for (int x = 0; x < statement.length; x++)
		{
			IContextInformation cInfo = new ContextInformation(statement[x], "e.g.: " + proposal);
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}			

	/**
	 * DELETE
	 */
	else if(active == "__sql__delete__statement__")
	{
		String [] statement = fProposalFactory.getDeleteProposals();

		result = new ICompletionProposal[statement.length];

		// Index 3 of the template list belongs to DELETE.
		String proposal = fProposalFactory.getStatementTemplateProposals()[3];
		
		for (int x = 0; x < statement.length; x++)
		{
			IContextInformation cInfo = new ContextInformation(statement[x], "e.g.: " + proposal);
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}			

	/**
	 * CREATE
	 */
	else if(active == "__sql__create__statement__")
	{
		String [] statement = fProposalFactory.getCreateProposals();

		result = new ICompletionProposal[statement.length];

		// CREATE uses template index 5, not 4. Index 4 belongs to ALTER.
		String proposal = fProposalFactory.getStatementTemplateProposals()[5];
		
		for (int x = 0; x < statement.length; x++)
		{
			IContextInformation cInfo = new ContextInformation(statement[x], "e.g.: " + proposal);
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}	

	/**
	 * DROP
	 */
	else if(active == "__sql__drop__statement__")
	{
		String [] statement = fProposalFactory.getDropProposals();

		result = new ICompletionProposal[statement.length];

		// Index 10 of the template list belongs to DROP.
		String proposal = fProposalFactory.getStatementTemplateProposals()[10];
		
		for (int x = 0; x < statement.length; x++)
		{
			IContextInformation cInfo = new ContextInformation(statement[x], "e.g.: " + proposal);
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}	

	/**
	 * ALTER
	 */
	else if(active == "__sql__alter__statement__")
	{
		String [] statement = fProposalFactory.getAlterProposals();

		result = new ICompletionProposal[statement.length];

		// Index 4 of the template list belongs to ALTER.
		String proposal = fProposalFactory.getStatementTemplateProposals()[4];
		
		for (int x = 0; x < statement.length; x++)
		{
			IContextInformation cInfo = new ContextInformation(statement[x], "e.g.: " + proposal);
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}	

	/**
	 * GRANT
	 */
	else if(active == "__sql__grant__statement__")
	{
		String [] statement = fProposalFactory.getGrantProposals();

		result = new ICompletionProposal[statement.length];

		// Index 18 of the template list belongs to GRANT.
		String proposal = fProposalFactory.getStatementTemplateProposals()[18];
		
		for (int x = 0; x < statement.length; x++)
		{
			IContextInformation cInfo = new ContextInformation(statement[x], "e.g.: " + proposal);
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}		

	/**
	 * REVOKE
	 */
	else if(active == "__sql__revoke__statement__")
	{
		String [] statement = fProposalFactory.getRevokeProposals();

		result = new ICompletionProposal[statement.length];

		// Index 19 of the template list belongs to REVOKE.
		String proposal = fProposalFactory.getStatementTemplateProposals()[19];
		
		for (int x = 0; x < statement.length; x++)
		{
			IContextInformation cInfo = new ContextInformation(statement[x], "e.g.: " + proposal);
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}			

	/**
	 * COMMIT
	 */
	else if(active == "__sql__commit__statement__")
	{
		// COMMIT gets one fixed keyword here instead of the factory's COMMIT list used by the
		// other overload.
		String [] statement = new String[1];
		statement[0] = "WORK";

		result = new ICompletionProposal[statement.length];

		// Index 15 of the template list belongs to COMMIT.
		String proposal = fProposalFactory.getStatementTemplateProposals()[15];
		
		for (int x = 0; x < statement.length; x++)
		{
			IContextInformation cInfo = new ContextInformation(statement[x], "e.g.: " + proposal);
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}	

	/**
	 * ROLLBACK
	 */
	else if(active == "__sql__rollback__statement__")
	{
		// ROLLBACK also gets the single fixed keyword "WORK" here.
		String [] statement = new String[1];
		statement[0] = "WORK";

		result = new ICompletionProposal[statement.length];

		// Index 16 of the template list belongs to ROLLBACK.
		String proposal = fProposalFactory.getStatementTemplateProposals()[16];
		
		for (int x = 0; x < statement.length; x++)
		{
			IContextInformation cInfo = new ContextInformation(statement[x], "e.g.: " + proposal);
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}		

	/**
	 * SET
	 */
	else if(active == "__sql__set__statement__")
	{
		// SET offers only "TRANSACTION" in this overload.
		String [] statement = new String[1];
		statement[0] = "TRANSACTION";

		result = new ICompletionProposal[statement.length];

		// Index 17 of the template list belongs to SET.
		String proposal = fProposalFactory.getStatementTemplateProposals()[17];
		
		for (int x = 0; x < statement.length; x++)
		{
			IContextInformation cInfo = new ContextInformation(statement[x], "e.g.: " + proposal);
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}	

	/**
	 * DEFAULT
	 */
	else if (active == "__dftl_partition_content_type")
	{
		// This offers every statement keyword, and the cursor text is not examined.
		String [] statement = fProposalFactory.getStatementProposals();

		result = new ICompletionProposal[statement.length];

		// Every default proposal shares the SELECT template (index 0) as its context text.
		String proposal = fProposalFactory.getStatementTemplateProposals()[0];
		
		for (int x = 0; x < statement.length; x++)
		{
			// Here the template is used without the "e.g.: " prefix that the other branches add.
			IContextInformation cInfo = new ContextInformation(statement[x], proposal);
			result[x] = new CompletionProposal(statement[x], documentOffset, 0, statement[x].length(), null, statement[x], cInfo, "SQL keyword: '" + statement[x] + "'"); 
		}
	}

	// This may be null for an unknown active type.
	return result;
}
}
