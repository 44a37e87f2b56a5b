package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * Every field here is implicitly public static final, so implementing this interface brings all
 * message IDs into scope unqualified. Each value is a message ID string, not the message text.
 * Some IDs have four digits after EVFCL and others five. Because the IDs are compared as whole
 * strings, "EVFCL10001" and "EVFCL1000" never collide.
 */
public interface CLPrompterResourceConstants {

	// ---------------------------------------------------------------
	/**
	 * <p>
	 * {0} is too many labels
	 */
	public static final String CLPROMPTER_TOO_MANY_LABELS = "EVFCL0034";

	// ---------------------------------------------------------------
	/**
	 * <p>
	 * One comment has no end delimiter. Add '*' / at the end of comment.
	 */
	public static final String CLPROMPTER_NO_END_COMMENT = "EVFCL0017";
	
	// --- Messages numbers starting at 10001
	public static final String ERROR_ALREADY_IN_LIST = "EVFCL10001";
	/**
	 * This block continues the five-digit series that starts at EVFCL10001, kept apart from the
	 * four-digit prompter messages below. A new ID here should take the next unused five-digit
	 * number, not one from the EVFCL00xx range.
	 */
	public static final String ERROR_PROMPT_NO_COMMAND = "EVFCL10002";
	public static final String ERROR_CONTACT_SYSTEM = "EVFCL10003";
	public static final String ERROR_INTERACTIVE_NOT_ALLOWED = "EVFCL10004";
	public static final String ERROR_MISMATCHED_DOUBLE_QUOTES = "EVFCL10005";
	public static final String ERROR_RUNNING_PROGRAM = "EVFCL10006";
	public static final String ERROR_PTF_REQUIRED = "EVFCL10007";
	public static final String ERROR_NOT_SUPPORTED = "EVFCL10008";
	public static final String ERROR_NO_HELP = "EVFCL10009";
	public static final String ERROR_NO_PARAMETERS = "EVFCL10010";
	
	// -- CL Prompter messages
	// Error Messages
		
	public static final String MESSAGE_INVALID_EXPR_LOC = "EVFCL0001"; // Expression is not valid at this location.
	/**
	 * In these trailing notes, &1, &2 and so on mark substitution slots by argument position, not
	 * by order of appearance in the text.
	 */
	public static final String MESSAGE_INVALID_SEL_PROMPT_LOC = "EVFCL0003"; // The  &1 selective prompt sequence is not allowed at this location.
	public static final String MESSAGE_INVALID_SEL_PROMPT_BLANK = "EVFCL0004"; // The  &1 selective prompt sequence must not follow a blank.
	public static final String ERROR_PROMPT_CHAR_NOT_SUPPORTED = "EVFCL0006"; // Prompt character &1 is not supported.
	public static final String MESSAGE_INVALID_COMMENT = "EVFCL0007"; // Invalid comment
	public static final String MESSAGE_INVALID_MINUS_SEL_PROMPT = "EVFCL0008"; // The -? selective prompt sequence must precede a blank or delimiter.
	public static final String MESSAGE_MAX_NESTING = "EVFCL0010"; // Maximum nesting of parentheses exceeded.	
	public static final String MESSAGE_UNMATCHED_PAREN = "EVFCL0013"; // A parenthesis is unmatched.	
	public static final String MESSAGE_UNMATCHED_APOST = "EVFCL0014"; // An apostrophe is unmatched.	
	public static final String MESSAGE_INVALID_LABEL_NAME = "EVFCL0015"; // Label name is greater than 8 bytes or not a simple name.
	public static final String MESSAGE_INVALID_SELECTIVE_PROMPT = "EVFCL0016"; // The & selective prompt sequence must not follow a blank.
	/**
	 * This has the same ID, EVFCL0017, as CLPROMPTER_NO_END_COMMENT, so the two constants are
	 * indistinguishable once resolved. Comparing IDs cannot tell which constant raised the
	 * message.
	 */
	public static final String MESSAGE_NO_END_COMMENT = "EVFCL0017"; // One comment has no end delimiter. Add '*' / at the end of comment.
	public static final String MESSAGE_INVALID_NOT_QUOTED = "EVFCL0018"; // A value lacks or has too many quotation marks.
	public static final String MESSAGE_INVALID_BIF = "EVFCL0019"; // Value contains an unknown built-in function.
	public static final String MESSAGE_NOTVALID_FOLLOWING = "EVFCL0020"; // Expression is not valid following a keyword.

	public static final String MESSAGE_EXPR_BRACKETS = "EVFCL0022"; // Missing or incorrect use of brackets in expression.	
	/**
	 * Here &2 appears before &1 in the text: the first argument is the command and the second is
	 * the library. Passing them in text order would swap the names in the message.
	 */
	public static final String MESSAGE_LIBRARY_NOT_FOUND = "EVFCL0028"; // Library name &2 not found for command &1.

	/**
	 * The first argument is the command and the second is the library, the reverse of the order in
	 * MESSAGE_LIBRARY_NOT_FOUND.
	 */
	public static final String MESSAGE_COMMAND_NOT_FOUND = "EVFCL0030"; // Command &1 not found in library &2.

	public static final String MESSAGE_NOT_AUTHORIZED_CMD = "EVFCL0032"; // Not authorized to use command &1 in library &2.

	public static final String MESSAGE_INVALID_CMD_NAME = "EVFCL0033"; // Command name &1 contains a special character.
	public static final String MESSAGE_INVALID_LIB_NAME = "EVFCL0035"; // Library name &1 contains a special character.
	public static final String MESSAGE_LABEL_TOO_LONG = "EVFCL0038"; // The label &1 is more than eight characters.
	public static final String MESSAGE_MULTIPLE_SPECIFIED = "EVFCL0042"; // The value of &1 must be specified exactly once.
	public static final String MESSAGE_INVALID_KEYWORD = "EVFCL0043"; // The value &1 is not valid for keyword &2.
	/**
	 * The first argument is the positional value and the second is the keyword value that precedes
	 * it.
	 */
	public static final String MESSAGE_POS_AFTER_KWD = "EVFCL0044"; // Positional value &1 follows keyword value &2.
	public static final String MESSAGE_TOO_MANY_QUALIFIERS = "EVFCL0045"; // Too many qualifiers.
	public static final String MESSAGE_TOO_MANY_VALUES = "EVFCL0046"; // Too many values are specified.
	public static final String MESSAGE_LIST_NOT_NEEDED = "EVFCL0047"; // List of values for parameter &1 is not allowed.
	public static final String MESSAGE_LIST_NOT_NEEDED_QUAL = "EVFCL0048"; // List of values not allowed under qualifier.
	public static final String MESSAGE_TOO_MANY_ITEMS = "EVFCL0049"; // Too many items in parameter &1.
	/**
	 * The parameter is the first argument and the expression the second, although the text reads
	 * the other way round.
	 */
	public static final String MESSAGE_EXP_NOT_ALLOWED_PARM = "EVFCL0050"; // Expression &2 is not allowed for parameter &1.
	/**
	 * These built-in function messages take the argument as &1 and the function name as &2.
	 */
	public static final String MESSAGE_BIF_ARG_LEN = "EVFCL0051"; // Length of argument &1 of built-in function &2 is unknown in this context.
	public static final String MESSAGE_BIF_ARG_NOT_ALLOWED = "EVFCL0052"; // Built-in function &2 is not allowed for argument &1.
	public static final String MESSAGE_BIF_VAR_NOT_ALLOWED = "EVFCL0053"; // Built-in function &2 is not allowed for a variable argument.
	public static final String MESSAGE_BIF_ARG_VAR_LEN = "EVFCL0054"; // Length of argument &1 of built-in function &2 is unknown with a variable argument.
	/**
	 * Besides &1, this note shows a slot written as &x, so the number of substitution arguments
	 * cannot be read from the note alone.
	 */
	public static final String MESSAGE_BIF_INVALID = "EVFCL0056"; // The value &x is not a valid use of built-in function &1.
	public static final String MESSAGE_BIF_MIN_NUM_PARMS = "EVFCL0057"; // The built-in function &1 requires at least &2 arguments.
	public static final String MESSAGE_BIF_MAX_NUM_PARMS = "EVFCL0058"; // The built-in function &1 allows a maximum of &2 arguments.
	public static final String MESSAGE_BIF_VAR_REQUIRED = "EVFCL0059"; // A variable is required for argument &1 of built-in function &2.
	public static final String MESSAGE_NOT_ENOUGH_IN_LIST = "EVFCL0062"; // &1 requires more specifiers in the VALUES relationship list.
	public static final String MESSAGE_TOO_MANY_POS_PARMS = "EVFCL0065"; // Too many positional parameters are specified.
	public static final String MESSAGE_BIF_ARGUMENT_TYPE = "EVFCL0066"; // Type of argument &1 of built-in function &2 is illegal in this context.	
	public static final String MESSAGE_PARM_REQUIRED = "EVFCL0071"; // The parameter &1 must be specified.
	public static final String MESSAGE_VALUE_TOO_LONG = "EVFCL0074"; // The value is too long for parameter &1.
	public static final String MESSAGE_VALUE_REQ_LENGTH = "EVFCL0075"; // The value &1 must have exactly &2 characters.
	public static final String MESSAGE_VALUE_NOT_NUMERIC = "EVFCL0076"; // The value &1 is not numeric.
	public static final String MESSAGE_INVALID_NAME = "EVFCL0078"; // The value specified for parameter &1 is not a valid name.
	public static final String MESSAGE_INVALID_GNAME = "EVFCL0079"; // The value specified for parameter &1 is not a valid generic name.
	/**
	 * The note has three slots: parameter as &1, operator as &2 and the full value as &3.
	 */
	public static final String MESSAGE_INVALID_LOGICAL = "EVFCL0080"; // The logical operator &2 in value &3 is not allowed in parameter &1.	
	public static final String MESSAGE_VARIABLE_REQUIRED = "EVFCL0081"; // An * variable is required for the value &1.
	public static final String MESSAGE_INVALID_DATE = "EVFCL0082"; // The value &1 is not a valid date specification.
	public static final String MESSAGE_INVALID_TIME = "EVFCL0083"; // The value &1 is not a valid time specification.
	/**
	 * The value comes first and the parameter second, the reverse of MESSAGE_INVALID_KEYWORD.
	 */
	public static final String MESSAGE_RESTRICTED_VALUE = "EVFCL0084"; // The value &1 is not allowed for parameter &2.
	/**
	 * This takes three arguments, for example parameter TIMEOUT with bounds 1 and 999 passed as
	 * &1, &2 and &3.
	 */
	public static final String MESSAGE_WITHIN_RANGE = "EVFCL0085"; // Parameter &1 must be within the range of &2 to &3.
	/**
	 * The range messages EVFCL0086 to EVFCL0091 each take only the bound as &1, not the parameter
	 * name.
	 */
	public static final String MESSAGE_RANGE_GT = "EVFCL0086"; // Value must be greater than &1.
	public static final String MESSAGE_RANGE_EQ = "EVFCL0087"; // Value must be equal to &1.
	public static final String MESSAGE_RANGE_GE = "EVFCL0088"; // Value must be greater than or equal to &1.
	public static final String MESSAGE_RANGE_LT = "EVFCL0089"; // Value must be less than &1.
	public static final String MESSAGE_RANGE_NE = "EVFCL0090"; // Value must not be equal to &1.
	public static final String MESSAGE_RANGE_LE = "EVFCL0091"; // Value must be less than or equal to &1.
	public static final String MESSAGE_SPC_VALUE_IN_LIST =  "EVFCL0094"; // The special value &1 cannot be one value in a list.
	public static final String MESSAGE_NUM_TOO_LARGE = "EVFCL0095"; // Numeric value &1 is too large for parameter &2.
	public static final String MESSAGE_INVALID_HEX = "EVFCL0097"; // The value &1 is not a valid hexadecimal specification.
	/**
	 * In EVFCL0103 to EVFCL0105 the argument position is &1 and the offending item is &2.
	 */
	public static final String MESSAGE_VAR_NOT_ALLOWED = "EVFCL0103"; // Variable &2 is not allowed in argument &1.
	public static final String MESSAGE_EXP_NOT_ALLOWED = "EVFCL0104"; // Expression &2 is not allowed in argument &1.
	public static final String MESSAGE_BIF_NOT_ALLOWED = "EVFCL0105"; // Built-in function &2 is not allowed in argument &1.
	/**
	 * This ID has no note, so the number of substitution arguments it expects is not recorded
	 * here.
	 */
	public static final String MESSAGE_VARIABLE_TOO_LONG = "EVFCL0106";
	public static final String MESSAGE_QUESTION_SEL_PROMPT_REQ = "EVFCL0116"; // The ? selective prompt sequence must not follow a blank
	public static final String MESSAGE_REQ_PARM_SEL_PROMPT = "EVFCL0117"; // Parameter &1 must have a selective prompting command.
	public static final String MESSAGE_EXPRESSION_SYNTAX =  "EVFCL0120"; // Expression has incorrect syntax.
	public static final String MESSAGE_SIGN =  "EVFCL0127"; // ? - one sign too many. 
	public static final String MESSAGE_EXPRESSION_NOT =  "EVFCL0128"; // Expression is not is not valid without a CL variable
	public static final String MESSAGE_EXPR_CHARACTER = "EVFCL0129"; // ? Character operand expected. 
	public static final String MESSAGE_EXPR_ARITHMATIC = "EVFCL0130"; // ? Arithmetic operand expected. Found TYPE. 
	public static final String MESSAGE_EXPR_RELATIONAL = "EVFCL0131"; // ? Relational operator expected. 
	public static final String MESSAGE_EXPR_LOGICAL = "EVFCL0132"; // ? Logical operand expected. Found TYPE.	 
	public static final String MESSAGE_INVALID_SNAME = "EVFCL0133"; // ? - is not a valid spooled file name. 
	public static final String MESSAGE_INVALID_CNAME = "EVFCL0134"; //-? is not a valid control group name. 
	/**
	 * This one is unnoted, but it sits at EVFCL0141, directly before the EVFCL0142 to EVFCL0146
	 * relation messages, matching the position of RANGE_GT in the EVFCL0086 block.
	 */
	public static final String MESSAGE_MESSAGE_REL_GT = "EVFCL0141";
	/**
	 * Unlike EVFCL0146, the notes for EVFCL0142 to EVFCL0145 show no &1 slot for the compared
	 * value.
	 */
	public static final String MESSAGE_REL_EQ = "EVFCL0142"; // ? The value must be equal to 
	public static final String MESSAGE_REL_GE = "EVFCL0143"; // ?The value must be greater than or equal to 
	public static final String MESSAGE_REL_LT = "EVFCL0144"; // ?The value must be less than 
	public static final String MESSAGE_REL_NE = "EVFCL0145"; // ?The value must not be equal to 	
	public static final String MESSAGE_REL_LE = "EVFCL0146"; // The value must be less than or equal to &1. 	
	public static final String MESSAGE_BIF_ARG_INVALID = "EVFCL0181"; // ? &1 argument of built-in function &2 contains an invalid character. 
	public static final String MESSAGE_PATH_ASTERISK = "EVFCL0186"; // ? Path name must not contain asterisk
	/**
	 * EVFCL0188 and EVFCL0189 carry no note, so their substitution arguments are not recorded
	 * here.
	 */
	public static final String MESSAGE_WILDCARD_IN_PATH = "EVFCL0188";
	public static final String MESSAGE_PATH_MISMATCHED =  "EVFCL0189";
	
	/**
	 * This ID falls outside the EVFCL00xx range, as do the two after it. The command is &1 and the
	 * library is &2.
	 */
	public static final String MESSAGE_NO_CMD = "EVFCL0781"; // Prompt function cannot be performed for command &1 in library &2.
	public static final String MESSAGE_ERROR_HIDDEN_PARM = "EVFCL6824"; // Parameter needed to do command prompting is not authorized or is not available.	
	public static final String MESSAGE_VALUE_NOT_ALLOWED = "EVFCL6833"; // Value specified for parameter &1 is not supported for command text prompting.
}
