package com.ibm.etools.mapping.codegen.esql;

/** 
 * Contains the constants used for generating the different ESQL constructs
 * 
 */

public interface IESQLCodeGenConstructs
{

  /**
   * Four placeholders follow the module name with no separators between them, so each argument
   * must carry its own leading whitespace and line breaks.
   */
  String createComputeModule = 
    "CREATE COMPUTE MODULE {0} {1} {2} {3} \n" +
    "END MODULE;"                     
    ; 


  /**
   * The tab after each line break indents the next line inside the module body. Placeholder {0} is
   * followed directly by {1} on the same line, so both must end in their own newlines.
   */
  String createMainFunction =
     "\n\t" +
     "CREATE FUNCTION Main() RETURNS BOOLEAN\n\t" +
     "BEGIN\n\t" +
     "{0} {1}\n\t" +
     "END; \n\t"
  ;
  
 
  
  /**
   * {0} Name of the Map procedure invoked for performing mapping
   * {1} Parameters for procedure call: Input message reference and output message reference.      
   * {2} Declare variable statements for procedure statements
   * {3} Statements in the procedure.
   */  
  String createMapProcedure  =
     "\n\t" + 
     "CREATE PROCEDURE {0}{1} BEGIN \n" +
     "{2} {3} \n" + //Statements 
     "\tEND;"
  ;
  
   
  /**
   * Declaration statement for input/output reference variables
   */
  String declareReference = "DECLARE {0} REFERENCE TO {1};\n";
    
  /** 
   * {0} Name of the target variable 
   * {1} name of the source variable: 
   * {2} name of the constant: 
   */ 
  String elementMsgStatement = "{0} {1} {2}";
  
  
  /**
   * {0} received value variable
   * {1} path statement
   * {2} statement/value which comes after the OP in bracket
   */
  String attributeMsgStatement  = "{0} {1} {2}";
   
  /**
   * {0} Reference variable whose LASTMOVE result controls the loop
   * {1} Statements enclosed in each iteration
   */
  String forEachStatement = "WHILE (LASTMOVE({0})) DO\n{1}";
  
  /**
   * Closes the loop opened by forEachStatement, which has no END of its own. Each use of that
   * template must be paired with this one.
   */
  String endForEach = "END WHILE;\n";
  
  
  /**
   * The condition is wrapped in brackets here, so the argument should be a bare expression. Any
   * ELSEIF or ELSE follows {1}, and endIf must close the chain.
   */
  String ifBlock = "IF ({0}) THEN\n {1}";
  
  String elseIfBlock = "ELSEIF ({0}) THEN\n {1}";
  
  String elseBlock = "ELSE\n {0}";
  
  String endIf = "END IF;\n";
 
  
  /**
   * {0}: Reference variable for the source
   */
  String sourceParameter = "IN {0} REFERENCE\n\t";
  
  /**
   * {0}: Reference variable of the target 
   */
  String targetParameter = "OUT {0} REFERENCE\n\t";
  
  /**
   * {0}: target refernce variable
   * {1}: expression assigned to the target reference.
   */
  String assignmentStatement = "SET {0} = {1};\n";
  
  
  /**
   * The argument must include the procedure name and its bracketed argument list, since the
   * template adds only CALL and the terminator.
   */
  String procedureCall = "CALL {0};\n";

}
