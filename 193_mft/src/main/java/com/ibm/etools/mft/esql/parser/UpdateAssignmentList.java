/*
 * Holds the SET assignments of an UPDATE as a flat sequence of pairs: a LeftValue target at an
 * even index, followed by its value Expression at the next odd index. The getters map a pair
 * number to those positions. translate walks the pairs, checks database column targets against the
 * updated table, and translates each value.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlRdbValidator;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.util.Vector;

public class UpdateAssignmentList extends ExpressionList {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final Class[] entryData = new Class[]{ LeftValue.class, Expression.class};
    
    public UpdateAssignmentList(int tokenStart, int tokenEnd) {
    super(tokenStart, tokenEnd);
  }

  /** Get the object types that this list can contain. 
   */
  public Class[] getEntryData() {
    return entryData;
  }

  /** Returns the <i>i</i>th <code>Expression</code>.
   *  @param i index into the list.
   */
  public final Expression getExpression(int i) {
      // Pair i lives at positions 2i and 2i+1, so for i = 1 the value is element 3.
      return (Expression) elementAt(i*2 + 1);
  }

  /** Returns the <i>i</i>th <code>LeftValue</code>.
   *  @param i index into the list.
   */
  public final LeftValue getLeftValue(int i) {
      return (LeftValue) elementAt(i*2);
  }

  public String translate(LeftValue lval) {
      if (vec == null)
          return "";

      // Steps by two so that e is a target position and i+1 is its value.
      for (int i=0; i < vec.size(); i+=2) {
          Object e = vec.elementAt(i);
          if(e != null && e instanceof LeftValue){
        	  // Targets whose identifier string is Database get their column checked against the
        	  // updated table.
        	  if(((LeftValue)e).getIdString().equals("Database")){			
			        Vector entries = ((LeftValue)e).getTerms().getVector();
					String messageID = "Preference.Validation.MismatchedDatabaseReference"; //$NON-NLS-1$
			        String internalId = "com.ibm.etools.mft.esql.unresolvedPath"; //$NON-NLS-1$
			        // Severity is 2 when the preference asks for errors, otherwise 1.
			        int severity = EsqlUtil.isValidationReportError(messageID) ? 2 : 1;
			        SyntaxNode lastTerm = (SyntaxNode) entries.lastElement();
			        String name = ""; //$NON-NLS-1$
			        // Only a last term that is a PathElement supplies a column name; otherwise
			        // name stays empty. A validator result of -1 means the column was accepted,
			        // and any other value is the problem number to report.
			        if (lastTerm instanceof PathElement) {
		            	Identifier identifier = ((PathElement)lastTerm).getName().getIdentifier();
		                name = identifier.getId();
		                int errorNumber = EsqlRdbValidator.validate(lval, name, false);
		                if (errorNumber != -1) {
		                    Scopes.addBuildError(new ParseProblem(identifier.getXmiId(), this, errorNumber, new String[]{name}, severity, internalId));  
		                }				                
			        }	
					// A second problem, number 97, is reported when the identifier object's own id
					// is not exactly Database, even though the identifier string matched.
					Identifier id = ((LeftValue)e).getId();
	                if (!id.getId().equals("Database")) {
	            		Scopes.addBuildError(new ParseProblem(id.getXmiId(), this, 97, new String[]{name}, severity, internalId));                	
	                }	            	
	          }
          }
          
          // Null values are skipped. Values that are syntax nodes are translated so their own
          // checks run.
          Object val = vec.elementAt(i+1);
          if (val == null)
              continue;

          if (val instanceof SyntaxNode) {
            ((SyntaxNode)val).translate();
          }		
      }

      return "";
  }  
}
