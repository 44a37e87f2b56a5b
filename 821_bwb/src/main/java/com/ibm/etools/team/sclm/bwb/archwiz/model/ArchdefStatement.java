/*
 * Models one archdef statement: a keyword, a numeric index for indexed keywords, and an ordered
 * list of parameters whose count is bounded by the keyword's KeywordParameterConfig. Parameters
 * are set or added by position, and a string value is wrapped in a new ArchdefKeywordParameter
 * whose type comes from the config, which ties it to the validator that later checks it.
 * formatStatementString builds a length-limited text line from the keyword name and parameter
 * values. validateStatement runs this statement's own GenericStatementValidator, which checks
 * counts and required values first, then each value's validator, and keeps the last failure
 * message.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.model;

import com.ibm.etools.team.sclm.bwb.archwiz.model.validate.IArchdefParamValidator;
import com.ibm.etools.team.sclm.bwb.archwiz.model.validate.IStatementValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Archdef Statements
 */
public class ArchdefStatement {
	public static final String copyright = "Licensed Materials - Property of Acme "
		+ "5724-T07(C) Copyright Acme Corp. 2009 "
		+ "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Acme Corp.";

	private final ArchdefKeyword keyword;
	/**
	 * Null for non-indexed keywords unless set; the constructor supplies 1 for indexed ones.
	 */
	private Integer keywordIndex;
	/**
	 * The statement's own list: constructors add into it and getParameters returns a copy, but the
	 * parameter objects inside are shared with callers.
	 */
	private final ArrayList<ArchdefKeywordParameter> parameters = new ArrayList<ArchdefKeywordParameter>();
	/**
	 * Each statement builds its own validator, so the last error message belongs to this statement
	 * alone.
	 */
	private final IStatementValidator validator;

	/**
	 * @param other
	 */
	public ArchdefStatement(ArchdefStatement other) {
		// Copies the list but shares the ArchdefKeywordParameter objects, so setValue on a
		// parameter of the copy also changes the original.
		this(other.getKeyword(), other.getKeywordIndex(), other.getParameters());
	}

	/**
	 * @param keyName
	 * @throws IllegalArgumentException
	 */
	public ArchdefStatement(String keyName) {
		this(keyName, null);
	}

	/**
	 * @param keyName
	 * @param keywordIndex
	 * @throws IllegalArgumentException
	 */
	public ArchdefStatement(String keyName, Integer keywordIndex) {
		this(ArchdefKeywordGenerator.getKeywordByName(keyName),
			keywordIndex,
			new ArrayList<ArchdefKeywordParameter>());
	}

	/**
	 * @param k
	 */
	public ArchdefStatement(ArchdefKeyword k) {
		this(k, null, new ArrayList<ArchdefKeywordParameter>());
	}

	/**
	 * @param keyword
	 * @param keywordIndex
	 * @param parameters
	 */
	public ArchdefStatement(
		ArchdefKeyword keyword,
		Integer keywordIndex,
		ArrayList<ArchdefKeywordParameter> parameters) {
		this.keyword = keyword;
		this.parameters.addAll(parameters);
		this.keywordIndex = keywordIndex;
		this.validator = new GenericStatementValidator();

		// At construction an indexed keyword with no index gets 1, so getKeywordName can append
		// it.
		if (keyword.hasIndex() && keywordIndex == null) {
			this.keywordIndex = new Integer(1);
		}
	}

	/**
	 * @return boolean
	 */
	public boolean isIndexed() {
		return keyword.hasIndex();
	}

	/**
	 * @return ArchdefKeyword
	 */
	public ArchdefKeyword getKeyword() {
		return keyword;
	}

	/**
	 * @return Integer
	 */
	public Integer getKeywordIndex() {
		return keywordIndex;
	}

	/**
	 * @return keyword name
	 */
	public String getKeywordName() {
		// Example: index 12 replaces one trailing character with two digits, so the name grows by
		// one character.
		String n = keyword.getName();

		// For indexed keywords the last character of the name is replaced by the index
		return isIndexed()
			? n.substring(0, n.length() - 1) + keywordIndex.toString()
			: n;
	}

	public void clearParameters() {
		parameters.clear();
	}

	/**
	 * @param index
	 * @return ArchdefKeywordParameter
	 * @throws IllegalArgumentException
	 */
	public ArchdefKeywordParameter getParameter(int index) {
		// Only indexes from 0 to size minus 1 succeed; with two parameters, index 2 throws.
		if (index < 0 ||
			index > keyword.getParameterConfig().getMaxParams() ||
			index >= parameters.size()) {
			throw new IllegalArgumentException();
		}

		return parameters.get(index);
	}
	
	/**
	 * @return number of parameters
	 */
	public int getNumberOfParameters() {
		return parameters.size();
	}

	/**
	 * @param index
	 * @param param
	 * @throws IllegalArgumentException
	 */
	public void setParameter(int index, ArchdefKeywordParameter param) {
		// An index equal to the current size appends, and a smaller one replaces; with two
		// parameters, index 2 appends and index 3 throws.
		if (index < 0 ||
			index > keyword.getParameterConfig().getMaxParams() ||
			index > parameters.size()) {
			throw new IllegalArgumentException();
		}
		if (index == parameters.size()) {
			parameters.add(param);
		} else {
			parameters.set(index, param);
		}
	}

	/**
	 * @param index
	 * @param value
	 * @throws IllegalArgumentException
	 */
	public void setParameter(int index, String value) {
		if (index < 0 ||
			index > keyword.getParameterConfig().getMaxParams() ||
			index > parameters.size()) {
			throw new IllegalArgumentException();
		}
		// Each call wraps the value in a new ArchdefKeywordParameter, so objects obtained earlier
		// through getParameter keep their old value; a null value makes that constructor throw
		// IllegalArgumentException.
		if (index == parameters.size()) {
			ArrayList<ArchdefParameterType> types = keyword.getParameterConfig().getParameterTypes();
			parameters.add(new ArchdefKeywordParameter(types.get(0), value));
		} else {
			ArrayList<ArchdefParameterType> types = keyword.getParameterConfig().getParameterTypes();
			// A replaced parameter takes the config's type at its own position.
			parameters.set(index, new ArchdefKeywordParameter(types.get(index), value));
		}
	}

	/**
	 * @param param
	 * @throws IllegalArgumentException
	 */
	public void addParameter(ArchdefKeywordParameter param) {
		// The limit is the number of configured parameter types, so a keyword with three types
		// accepts at most three parameters.
		if (parameters.size() >= keyword.getParameterConfig().getMaxParams()) {
			throw new IllegalArgumentException();
		}

		parameters.add(param);
	}

	/**
	 * @param value
	 * @throws IllegalArgumentException
	 */
	public void addParameter(String value) {
		if (parameters.size() >= keyword.getParameterConfig().getMaxParams()) {
			throw new IllegalArgumentException();
		}

		ArrayList<ArchdefParameterType> types = keyword.getParameterConfig().getParameterTypes();
		// The next position selects the type; with two parameters present, the new value gets the
		// third configured type, and the size check above keeps this index inside the types list.
		int currentIndex = parameters.size();
		parameters.add(new ArchdefKeywordParameter(types.get(currentIndex), value));
	}

	/**
	 * @param keywordIndex
	 */
	public void setKeywordIndex(Integer keywordIndex) {
		this.keywordIndex = keywordIndex;
	}

	/**
	 * @return ArrayList parameters
	 */
	public ArrayList<ArchdefKeywordParameter> getParameters() {
		// A copy, so adding to or removing from it leaves the statement unchanged.
		return new ArrayList<ArchdefKeywordParameter>(parameters);
	}

	/**
	 * Formats out all parameters for the Archdef Generator
	 * @return Formatted Archdef statement
	 */
	public String formatParameterString() {
		StringBuffer output = new StringBuffer(80);

		Iterator<ArchdefKeywordParameter> iter = parameters.iterator();
		while (iter.hasNext()) {
			// Each value is followed by one space, so a trailing space remains; values "A" and
			// "BB" give "A BB ".
			output.append(iter.next().getValue() + " ");
		}
		// Cut to at most 75 characters, which may split a value.
		return output.substring(0, Math.min(75, output.length()));
	}

	/**
	 * Returns a prettified Archdef statement String
	 * @return Formatted Archdef statement
	 */
	public String formatStatementString() {
		StringBuffer output = new StringBuffer(80);

		// Every keyword except "*" starts with one space.
		if(!keyword.getName().equals("*")) {
			output.append(" ");
		}
		output.append(getKeywordName());
		output.append(" ");
		
		boolean isCmd=keyword.getName().equals("CMD");
		
		// CMD gets one more space after the name and a limit of 74 instead of 79; keyword CMD with
		// value "X" gives " CMD  X ".
		if(isCmd) {
			output.append(" ");
		}
		
		output.append(formatParameterString());
		return isCmd ? output.substring(0, Math.min(74, output.length())) : 
			output.substring(0, Math.min(79, output.length()));
	}

	/**
	 * @return boolean
	 */
	public boolean validateStatement() {
		// Delegates to this statement's validator; after false, getLastValidatorErrorMessage gives
		// the reason.
		return validator.validateStatement(this);
	}

	/**
	 * @return Error Message for user
	 */
	public String getLastValidatorErrorMessage() {
		return validator.getLastErrorMessage();
	}

	/**
	 * @return IStatementValidator
	 */
	public IStatementValidator getValidator() {
		return validator;
	}

	/*
	 * Generic statement validator checking the parameter count and each parameter value
	 */
	private static class GenericStatementValidator implements IStatementValidator {
		/**
		 * Not cleared when validation succeeds, so it can still hold the text of an earlier
		 * failure.
		 */
		private String lastErrorMessage = "";

		public boolean validateStatement(ArchdefStatement stmt) {
			// Count and required-value checks run before any value validator, so an empty required
			// value fails here even if its validator would accept empty text.
			if (!checkParamNumbersAndLength(stmt)) {
				return false;
			}

			for (int i = 0; i < stmt.getNumberOfParameters(); ++i) {
				ArchdefKeywordParameter param = stmt.getParameter(i);
				IArchdefParamValidator validator = param.getParameterType().getValidator();

				// Stops at the first rejected value in parameter order and keeps that validator's
				// message.
				if (!validator.validateParameter(param.getValue())) {
					lastErrorMessage = validator.getErrorMessage();
					return false;
				}
			}
			return true;
		}

		/*
		 * Makes sure the number of parameters is between min and max and
		 * that the required parameters are not empty
		 */
		private boolean checkParamNumbersAndLength(ArchdefStatement stmt) {
			int min = stmt.getKeyword().getParameterConfig().getMinParams();
			int max = stmt.getKeyword().getParameterConfig().getMaxParams();

			int numParams = stmt.getNumberOfParameters();
			// Too few parameters gives a general missing-value message.
			if (numParams < min) {
				lastErrorMessage = NLS.getString("DeploymentScriptContentsPage.MissingValue");
				return false;
			} else if (numParams > max) {
				// Too many parameters returns false without setting a message, so lastErrorMessage
				// keeps its previous text.
				return false;
			}

			// Only the first min positions must be non-empty, and later optional ones may be
			// empty; the count check above makes sure these indexes exist.
			for (int i = 0; i < min; ++i) {
				if (stmt.getParameter(i).getValue().length() == 0) {
					lastErrorMessage =
						stmt.getParameter(i).getParameterType().getValidator().getErrorMessage();
					return false;
				}
			}

			return true;
		}

		public String getLastErrorMessage() {
			return lastErrorMessage;
		}
	}
}
