/*
 * Compiles an infix filter expression over registered variables into a postfix token list, then
 * evaluates that list against data models. addVariable must be called before setFilterString,
 * because the parser only recognizes registered names and captures each variable's dictionary
 * entry while parsing. setFilterString runs a shunting-yard pass (parseFilterString, parseOperand,
 * compareOperands) that fills _condition. match walks _condition with a stack, turning each
 * variable into a typed token read from the model and reducing each operator through
 * processOperand. Comparison results are pushed back as integer tokens 1 or 0, so they can feed
 * &&, || and the final truth test.
 */
package com.ibm.etools.multicore.tuning.data.model.util;

import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel.ProcessType;
import com.ibm.etools.multicore.tuning.data.model.impl.FilterException;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.vpa.common.util.UnsignedLong;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * The implementation of the model filter interface. A filter holds a set of named variables, each bound to a dictionary entry, and a
 * condition that is matched against data models.
 * 
 * The recognized operators are: &lt; : less than, &gt; : greater than, &lt;= : less equal, &gt;= : greater equal, == : equal, =~ :
 * lenient equal, != : not equal, &gt;&lt; : contains, &amp;&amp; : and, || : or, ! : not. Parentheses are used for grouping.
 * 
 * The acceptable operands in a filter are:
 * <ul>
 * <li>Variables: names registered with {@link #addVariable(DictionaryEntry, String)}.</li>
 * <li>Strings: a sequence of characters in between double quotation marks, for instance "_main".</li>
 * <li>Numbers: integers or decimals with an optional minus sign.</li>
 * </ul>
 * 
 * The filter string is split at whitespace, so operands, operators and parentheses must be separated by spaces. For instance:
 * 
 * <pre>
 * ( ( cycles &gt; 0 ) &amp;&amp; ( name == "_main" ) )
 * </pre>
 */
public class ModelFilter implements IModelFilter, Cloneable {
	/**
	 * Type of tokens recognized by the model filter
	 */
	private enum tokenType {
		/**
		 * Operator kinds. Their precedence during parsing comes from compareOperands, not from the
		 * order listed here.
		 */
		and,
		or,
		not,
		leftB,
		rightB,
		lessThan,
		greaterThan,
		equal,
		equalLenient,
		lessEqual,
		greaterEqual,
		notEqual,
		contains,
		variable,
		intValue,
		doubleValue,
		stringValue,
		longValue,
		unsignedLongValue
	}
	// names of the variables that can be used in the filter
	private SortedSet<String> strVariables = null;
	// maps each variable name to its dictionary entry
	protected HashMap<String, DictionaryEntry> _hashVariables = null;

	/**
	 * Stored and returned only; match does not read it.
	 */
	private DataModelType _dataModelType = null;
	/**
	 * Postfix token list built by parseFilterString and read by match and getCondition. Operands
	 * appear before their operator.
	 */
	private LinkedList<token> _condition = null;
	/**
	 * Internal class that represents the different tokens that are used for the filter
	 */
	private class token {
		/**
		 * Raw token text: the operator symbol, the variable name, the unquoted string, or the
		 * number text. It is null for a missing string field.
		 */
		String _value;
		DictionaryEntry _dicValue;
		/**
		 * For comparison results this is 1 or 0. match reads it to decide the final outcome.
		 */
		int _intValue;
		double _doubleValue;
		tokenType _type;
		/**
		 * Set only for int tokens: any nonzero value is true. && and || read this flag.
		 */
		boolean _boolValue;

		/**
		 * Numeric text is parsed here, so malformed text throws NumberFormatException from the
		 * constructor. Numeric model fields rely on this when their toString output is passed in.
		 */
		public token(String token, tokenType _typeCurrent) {
			_type = _typeCurrent;
			_value = token;
			if (_type == tokenType.variable) {
				// The dictionary entry is captured once, when the filter is parsed.
				_dicValue = _hashVariables.get(token);
				_value = token;
			} else if (_type == tokenType.intValue) {
				_intValue = Integer.parseInt(token);
				if (_intValue == 0) {
					_boolValue = false;
				} else {
					_boolValue = true;
				}
			} else if (_type == tokenType.doubleValue) {
				_doubleValue = Double.parseDouble(token);
			} else if (_type == tokenType.unsignedLongValue) {
				_doubleValue = UnsignedLong.valueOf(token, 10).getValue();
				_type = tokenType.doubleValue;
			} else if (_type == tokenType.longValue) {
				_doubleValue = Long.valueOf(token).floatValue();
				_type = tokenType.doubleValue;
			}
		}
	}

	/**
	 * Test function for visualizing the parsed filter
	 * 
	 * @return string representing the current set filter
	 */
	public String getCondition() {
		// Renders the postfix form separated by spaces, with a trailing space. For example (
		// cycles > 0 ) && ( name == "_main" ) becomes cycles 0.0 > name _main == &&, but 0 prints
		// as 0 because it is an int token.
		String strCondition = "";
		Iterator<token> conditionIter = _condition.iterator();
		while (conditionIter.hasNext()) {
			token tokenNext = conditionIter.next();
			if (tokenNext._type == tokenType.intValue) {
				strCondition += tokenNext._intValue;
			} else if (tokenNext._type == tokenType.doubleValue) {
				strCondition += tokenNext._doubleValue;
			} else {
				strCondition += tokenNext._value;
			}
			strCondition += " ";
		}
		return strCondition;
	}

	/**
	 * Constructs a new empty ModelFilter. Upon creation, no variables are stored, the filter string is null, and the filter doesn't apply
	 * to a specific dataModelType.
	 */
	public ModelFilter() {
		_hashVariables = new HashMap<String, DictionaryEntry>();
		_condition = new LinkedList<token>();
		strVariables = new TreeSet<String>();
	}

	/**
	 * Adds a variable with name strVar and variable type varType used by this filter. The variable won't be added and a FilterException
	 * will be thrown if the filter already contains a variable with the same name. After this variable is added, its name can be used in
	 * the filter string to indicate a model field. For instance, this is an expression using the variable cycles:
	 * <code>( cycles > 10 )</code>.
	 * 
	 * @param varType
	 *            the DictionaryEntry type of the field that this filter will check against
	 * @param strVar
	 *            the variable name that will be recognized in the filter string
	 * @exception FilterException
	 *                indicating that this variable already exists in this model filter
	 */
	@Override
	public void addVariable(DictionaryEntry varType, String strVar) throws FilterException {
		// TreeSet.add returns false for a duplicate, so the map is updated only for new names,
		// which keeps the two collections in step.
		if (!strVariables.add(strVar)) {
			throw new FilterException(2, Messages.bind(
					Messages.NL_ModelFilter_already_exists, strVar));
		}
		_hashVariables.put(strVar, varType);
	}

	/** {@inheritDoc} */
	@Override
	public void setDataModelType(DataModelType mod) throws FilterException {
		_dataModelType = mod;
	}

	/**
	 * Returns the DataModelType of this model filter
	 * 
	 * @return the DataModelType of this model filter
	 * @see #setDataModelType(DataModelType)
	 */
	@Override
	public DataModelType getDataModelType() {
		return _dataModelType;
	}

	/** {@inheritDoc} */
	@Override
	public void setFilterString(String filter) throws FilterException {
		// Clearing is required because parseFilterString appends to _condition rather than
		// replacing it.
		if (!_condition.isEmpty()) {
			_condition.clear();
		}
		// The string is stored before parsing. If parsing throws, getFilterString already returns
		// the new text, and _condition holds only the tokens added before the failure.
		filterString = filter;
		parseFilterString(filter);
	}

	/** {@inheritDoc} */
	@Override
	public String getFilterString() {
		return filterString;
	}

	private boolean processOperand(token val1, token val2, token tokenOperator) throws FilterException {
		tokenType operator = tokenOperator._type;
		// A string can only be compared with another string. Numbers and comparison results are
		// all non-string, so they mix freely.
		if ((val1._type == tokenType.stringValue && val2._type != tokenType.stringValue)
				|| (val2._type == tokenType.stringValue && val1._type != tokenType.stringValue)) {
			throw new FilterException(1, Messages.bind(
					Messages.NL_ModelFilter_cannot_compare, val1._value, val2._value));
		} else if (operator == tokenType.not) {
			if (val1._type != tokenType.intValue) {
				throw new FilterException(1, Messages.bind(
						Messages.NL_ModelFilter_not_valid_operand_for, val1._value, tokenOperator._value));
			} else {
				return val1._boolValue;
			}
		} else if ((operator == tokenType.and) || (operator == tokenType.or)) {
			// Operands here are normally earlier comparison results, pushed as int tokens 1 or 0.
			// A literal integer is also accepted, where nonzero counts as true.
			if (val1._type == tokenType.intValue && val2._type == tokenType.intValue) {
				if (operator == tokenType.and) {
					if (val1._boolValue && val2._boolValue) {
						return true;
					} else {
						return false;
					}
				} else {
					if (val1._boolValue || val2._boolValue) {
						return true;
					} else {
						return false;
					}
				}
			} else {
				throw new FilterException(1, Messages.bind(
						Messages.NL_ModelFilter_not_valid_operands_for, new Object[] { val1._value, val2._value,
								tokenOperator._value }));
			}
		} else {
			if (val1._type == tokenType.stringValue) {
				// match pushes a null string for a string field that applies to the model but has
				// no value. Only =~ accepts such a value; every other operator rejects it.
				if (val1._value == null || val2._value == null) {
					if (operator == tokenType.equalLenient) {
						return true;
					}
					return false;
				} else if (operator == tokenType.contains) {
					return val1._value.contains(val2._value);
				} else if (operator == tokenType.equal) {
					return val1._value.equals(val2._value);
				} else if (operator == tokenType.notEqual) {
					return !val1._value.equals(val2._value);
				} else if (operator == tokenType.equalLenient) {
					return val1._value.equals(val2._value);
				} else if (operator == tokenType.greaterEqual) {
					// Ordering uses String.compareTo, which is lexicographic by character, so "b"
					// >= "a" is true and "B" >= "a" is false.
					if (val1._value.compareTo(val2._value) >= 0) {
						return true;
					} else {
						return false;
					}
				} else if (operator == tokenType.greaterThan) {
					if (val1._value.compareTo(val2._value) > 0) {
						return true;
					} else {
						return false;
					}
				} else if (operator == tokenType.lessEqual) {
					if (val1._value.compareTo(val2._value) <= 0) {
						return true;
					} else {
						return false;
					}
				} else if (operator == tokenType.lessThan) {
					if (val1._value.compareTo(val2._value) < 0) {
						return true;
					} else {
						return false;
					}
				}
			} else {
				double dblVal1;
				// Ints are widened to double so that mixed comparisons work. For example, an int 3
				// equals a double 3.0.
				if (val1._type == tokenType.intValue) {
					dblVal1 = val1._intValue;
				} else {
					dblVal1 = val1._doubleValue;
				}
				double dblVal2;
				if (val2._type == tokenType.intValue) {
					dblVal2 = val2._intValue;
				} else {
					dblVal2 = val2._doubleValue;
				}
				if (operator == tokenType.contains) {
					throw new FilterException(1, Messages.bind(
							Messages.NL_ModelFilter_not_applicable_to_contains, val1._value, val2._value));
				} else if (operator == tokenType.equal) {
					if (dblVal1 == dblVal2) {
						return true;
					} else {
						return false;
					}
				} else if (operator == tokenType.equalLenient) {
					// Lenient equality also passes when either side is zero. For example, 0 =~ 5
					// is true and 4 =~ 5 is false. Missing numeric fields are pushed as 0.0, so
					// they always pass =~.
					if ((dblVal1 == dblVal2) || (dblVal1 == 0) || (dblVal2 == 0)) {
						return true;
					} else {
						return false;
					}
				} else if (operator == tokenType.notEqual) {
					return (dblVal1 != dblVal2);
				} else if (operator == tokenType.greaterEqual) {
					if (dblVal1 >= dblVal2) {
						return true;
					} else {
						return false;
					}
				} else if (operator == tokenType.greaterThan) {
					if (dblVal1 > dblVal2) {
						return true;
					} else {
						return false;
					}
				} else if (operator == tokenType.lessEqual) {
					if (dblVal1 <= dblVal2) {
						return true;
					} else {
						return false;
					}
				} else if (operator == tokenType.lessThan) {
					if (dblVal1 < dblVal2) {
						return true;
					} else {
						return false;
					}
				}
			}

		}
		// Reached only when the operator falls through every branch above without returning.
		throw new FilterException(1, Messages.bind(
				Messages.NL_ModelFilter_error_processing_operand, new Object[] { tokenOperator._value, val1._value,
						val2._value }));
	}

	/** {@inheritDoc} */
	@Override
	public boolean match(IDataModel _model) throws FilterException {
		// Each evaluation uses a fresh stack, so the filter holds no per-model state between
		// calls.
		Stack<token> _stack = new Stack<token>();
		Hashtable<DictionaryEntry, Object> valid = _model.getValidFields();
		Iterator<token> conditionIter = _condition.iterator();
		while (true) {
			if (conditionIter.hasNext()) {
				token nextToken = conditionIter.next();
				if (nextToken._type != tokenType.variable) {
					if (nextToken._type == tokenType.intValue || nextToken._type == tokenType.doubleValue
							|| nextToken._type == tokenType.stringValue) {
						_stack.push(nextToken);
					} else {
						// The right operand is on top, so it is popped first. With fewer than two
						// tokens on the stack, Stack.pop throws EmptyStackException rather than
						// FilterException.
						token val2 = _stack.pop();
						token val1 = _stack.pop();
						token operatorToken = nextToken;
						boolean result = processOperand(val1, val2, operatorToken);

						if (result) {
							// Pushing the result as an int token lets && and || consume it and
							// lets the final test read _intValue.
							_stack.push(new token("1", tokenType.intValue));
						} else {
							_stack.push(new token("0", tokenType.intValue));
						}
					}
				} else {
					// A variable whose entry is among the model's valid fields is replaced by the
					// model's actual value, typed by the entry's class name.
					if (valid.containsKey(nextToken._dicValue)) {
						try {
							// String types
							if (nextToken._dicValue.getClassName().compareTo("java.lang.String") == 0) {
								_stack.push(new token((String) _model.getFieldByName(nextToken._dicValue.getFieldName()),
										tokenType.stringValue));
							}
							// Double types
							else if (nextToken._dicValue.getClassName().compareTo("java.lang.Double") == 0) {
								// Double, Long and UnsignedLong values all go through toString and
								// Double.parseDouble, so they are compared as doubles.
								_stack.push(new token(_model.getFieldByName(nextToken._dicValue.getFieldName())
										.toString(), tokenType.doubleValue));
							}
							// Integer types
							else if (nextToken._dicValue.getClassName().compareTo("java.lang.Integer") == 0) {
								_stack.push(new token(_model.getFieldByName(nextToken._dicValue.getFieldName())
										.toString(), tokenType.intValue));
							}
							// Long types
							else if (nextToken._dicValue.getClassName().compareTo("java.lang.Long") == 0) {
								_stack.push(new token(_model.getFieldByName(nextToken._dicValue.getFieldName())
										.toString(), tokenType.doubleValue));
							}
							// UnsignedLong types
							else if (nextToken._dicValue.getClassName().compareTo(
									"com.ibm.vpa.common.util.UnsignedLong") == 0) {
								_stack.push(new token(_model.getFieldByName(nextToken._dicValue.getFieldName())
										.toString(), tokenType.doubleValue));
							} else if (nextToken._dicValue.getClassName().equalsIgnoreCase(
									"com.ibm.etools.multicore.tuning.data.functionname.FunctionName")) {
								_stack.push(new token(_model.getFieldByName(nextToken._dicValue.getFieldName())
										.toString(), tokenType.stringValue));
							}
							// Process types, compared as strings
							else if (nextToken._dicValue.getClassType() == ProcessType.class) {
								_stack.push(new token(_model.getFieldByName(nextToken._dicValue.getFieldName())
										.toString(), tokenType.stringValue));
							} else {
								throw new FilterException(3, Messages.bind(
										Messages.NL_ModelFilter_not_recognized_type, nextToken._dicValue.getClassName()));
							}
						} catch (NoSuchFieldException e) {
							// A missing field is rethrown as a FilterException that keeps the
							// original message.
							throw new FilterException(1, e.getMessage());
						}
					} else if (_model.getApplicableFields().contains(nextToken._dicValue)) {
						if (nextToken._dicValue.getClassName().compareTo("java.lang.String") == 0) {
							_stack.push(new token(null, tokenType.stringValue));
						} else {
							_stack.push(new token(Double.valueOf(0).toString(), tokenType.doubleValue));
						}
					} else {
						throw new FilterException(3, Messages.bind(
								Messages.NL_ModelFilter_not_valid_for_model, nextToken._dicValue.toString()));
					}
				}

			} else {
				break;
			}
		}
		// Only a positive _intValue counts as a match. Comparison results work as expected, and a
		// lone literal 5 is true. A double token keeps _intValue at 0, so a filter that is only a
		// double value is always false.
		token tokenResult = _stack.pop();
		if (tokenResult._intValue > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true when the incoming operator operand1 should be pushed on top of the stacked
	 * operator operand2, and false when operand2 must first be moved to the output. ! is always
	 * pushed. A comparison is pushed unless ! is on top. && and || (and ><) are pushed only above
	 * && or ||, so they pop any stacked comparison first.
	 */
	private boolean compareOperands(tokenType operand1, tokenType operand2) {
		if (operand1 == tokenType.not) {
			return true;
		} else if (operand1 == tokenType.greaterThan
				|| operand1 == tokenType.greaterEqual
				|| operand1 == tokenType.lessThan
				|| operand1 == tokenType.lessEqual
				|| operand1 == tokenType.equal
				|| operand1 == tokenType.equalLenient
				|| operand1 == tokenType.notEqual) {
			if (operand2 == tokenType.not) {
				return false;
			} else {
				return true;
			}
		} else if (operand2 == tokenType.and || operand2 == tokenType.or) {
			return true;
		}
		return false;
	}

	/**
	 * Shunting-yard conversion: operands go straight to _condition, while operators and left
	 * parentheses wait on a local stack. Tokens come from StringTokenizer's default whitespace
	 * split, so ( a>0 ) fails: a>0 is a single unrecognized token.
	 */
	private void parseFilterString(String filter) throws FilterException {
		StringTokenizer st = new StringTokenizer(filter);
		Stack<token> _stack = new Stack<token>();
		String tempString = null;
		boolean parsingString = false;
		while (st.hasMoreTokens()) {
			String strTokenCurrent = st.nextToken();
			// A quoted word with no inner space, such as "_main", becomes a string token without
			// its quotes. A lone " is only one character long, so it falls to the next branch.
			if (strTokenCurrent.startsWith("\"") && strTokenCurrent.endsWith("\"") && strTokenCurrent.length() > 1) {
				_condition.add(new token(strTokenCurrent.substring(1, strTokenCurrent.length() - 1),
						tokenType.stringValue));
			} else if (strTokenCurrent.startsWith("\"") && !parsingString) {
				tempString = strTokenCurrent.substring(1, strTokenCurrent.length());
				parsingString = true;
			} else if (parsingString) {
				if (strTokenCurrent.endsWith("\"")) {
					// Words of a quoted string are rejoined with single spaces. For example, "a
					// b" becomes a b.
					tempString += " " + strTokenCurrent.substring(0, strTokenCurrent.length() - 1);
					_condition.add(new token(tempString, tokenType.stringValue));
					parsingString = false;
				} else {
					tempString += " " + strTokenCurrent;
				}
			} else if (strVariables.contains(strTokenCurrent)) {
				_condition.add(new token(strTokenCurrent, tokenType.variable));
			} else if (((int) strTokenCurrent.charAt(0) >= 48 && (int) strTokenCurrent.charAt(0) <= 57)
					|| (strTokenCurrent.length() > 1 && strTokenCurrent.charAt(0) == 45
							&& (int) strTokenCurrent.charAt(1) >= 48 && (int) strTokenCurrent.charAt(1) <= 57)) {
				try {
					// An integer parse is tried first, then a double parse. For example, 3 gives
					// an int, -2.5 and 1e3 give doubles, and 3x throws.
					Integer.parseInt(strTokenCurrent);
					_condition.add(new token(strTokenCurrent, tokenType.intValue));
				} catch (NumberFormatException e) {
					try {
						Double.parseDouble(strTokenCurrent);
						_condition.add(new token(strTokenCurrent, tokenType.doubleValue));
					} catch (NumberFormatException e1) {
						throw new FilterException(1, Messages.bind(
								Messages.NL_ModelFilter_not_recognized, strTokenCurrent, filter));
					}
				}
			} else if (strTokenCurrent.compareTo("<") == 0) {
				parseOperand(new token(strTokenCurrent, tokenType.lessThan), _stack);
			} else if (strTokenCurrent.compareTo(">") == 0) {
				parseOperand(new token(strTokenCurrent, tokenType.greaterThan), _stack);
			} else if (strTokenCurrent.compareTo(">=") == 0) {
				parseOperand(new token(strTokenCurrent, tokenType.greaterEqual), _stack);
			} else if (strTokenCurrent.compareTo("<=") == 0) {
				parseOperand(new token(strTokenCurrent, tokenType.lessEqual), _stack);
			} else if (strTokenCurrent.compareTo("==") == 0) {
				parseOperand(new token(strTokenCurrent, tokenType.equal), _stack);
			} else if (strTokenCurrent.compareTo("=~") == 0) {
				parseOperand(new token(strTokenCurrent, tokenType.equalLenient), _stack);
			} else if (strTokenCurrent.compareTo("!=") == 0) {
				parseOperand(new token(strTokenCurrent, tokenType.notEqual), _stack);
			} else if (strTokenCurrent.compareTo("><") == 0) {
				parseOperand(new token(strTokenCurrent, tokenType.contains), _stack);
			} else if (strTokenCurrent.compareTo("&&") == 0) {
				parseOperand(new token(strTokenCurrent, tokenType.and), _stack);
			} else if (strTokenCurrent.compareTo("||") == 0) {
				parseOperand(new token(strTokenCurrent, tokenType.or), _stack);
			} else if (strTokenCurrent.compareTo("!") == 0) {
				parseOperand(new token(strTokenCurrent, tokenType.not), _stack);
			} else if (strTokenCurrent.compareTo("(") == 0) {
				_stack.push(new token(strTokenCurrent, tokenType.leftB));
			} else if (strTokenCurrent.compareTo(")") == 0) {
				// Moves stacked operators to the output until the matching left parenthesis, which
				// is dropped. An empty stack, or no ( found, is a mismatch.
				token tokenTemp = null;
				if (!_stack.empty()) {
					tokenTemp = _stack.pop();
					while (!_stack.empty() && tokenTemp._type != tokenType.leftB) {
						_condition.add(tokenTemp);
						tokenTemp = _stack.pop();
					}
				}
				if (tokenTemp == null || tokenTemp._type != tokenType.leftB) {
					throw new FilterException(1, Messages.bind(Messages.NL_ModelFilter_mismatched_parenthesis, filter));
				}
			} else {
				throw new FilterException(1, strTokenCurrent + " in " + filter
						+ " not recognized");
			}
		}
		// move the remaining operators to the condition
		while (!_stack.empty()) {
			if (_stack.peek()._type != tokenType.leftB) {
				_condition.add(_stack.pop());
			} else {
				throw new FilterException(1, "mismatched parenthesis: " + filter);
			}
		}
	}

	/**
	 * Pops operators to _condition while compareOperands says they bind before tokenCurrent,
	 * stopping at a left parenthesis or an empty stack. tokenCurrent is then pushed.
	 */
	private void parseOperand(token tokenCurrent, Stack<token> _stack) throws FilterException {
		if (!_stack.empty()) {
			token tokenTemp = _stack.peek();
			while (true) {
				if (!_stack.empty()) {
					tokenTemp = _stack.peek();
				} else {
					_stack.push(tokenCurrent);
					break;
				}
				if (tokenTemp._type == tokenType.leftB) {
					_stack.push(tokenCurrent);
					break;
				} else {
					if (compareOperands(tokenCurrent._type, tokenTemp._type)) {
						_stack.push(tokenCurrent);
						break;
					} else {
						_condition.add(_stack.pop());
					}
				}
			}
		} else {
			_stack.push(tokenCurrent);
		}
	}

	/** {@inheritDoc} */
	@Override
	public Object clone() {
		try {
			// The copy is rebuilt through the public setters, so the condition is re-parsed from
			// the stored filter string. If any step throws FilterException, null is returned.
			ModelFilter copy = new ModelFilter();
			Set<String> strVarKeys = _hashVariables.keySet();
			Iterator<String> iter = strVarKeys.iterator();
			while (iter.hasNext()) {
				String strVar = iter.next();
				DictionaryEntry varType = _hashVariables.get(strVar);
				copy.addVariable(varType, strVar);
			}
			copy.setDataModelType(_dataModelType);
			copy.setFilterString(new String(filterString));
			return copy;
		} catch (FilterException e) {
		}
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containVariable(DictionaryEntry varType) {
		// Looks up the entry's field name among the variable names. So it matches only when a
		// variable was registered under the same name as its field.
		return strVariables.contains(varType.getFieldName());
	}

	/** {@inheritDoc} */
	@Override
	public Map<String, DictionaryEntry> getVariables() {
		// Read-only view of the live map, so variables added later through addVariable are visible
		// through it.
		return Collections.unmodifiableMap(_hashVariables);
	}

	// to keep track of the filter string
	private String filterString;

}
