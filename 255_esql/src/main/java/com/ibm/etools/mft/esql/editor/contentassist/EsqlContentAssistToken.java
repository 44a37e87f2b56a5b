package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.validation.EsqlMsgValidator;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class EsqlContentAssistToken implements IEsqlKeywords {

	/** Boilerplate comments string */
	public static final String copyright = "Licensed Material - Property of Acme "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private Vector components = new Vector();

	private int startIndex;

	/**
	 * Creates an instance. No fields are initialized except components.
	 */
	private EsqlContentAssistToken() {
	}

	/**
	 * Inserts the specified token component into this token. The specified
	 * component will always be inserted at position 0 (i.e. the first
	 * component).
	 * 
	 * @param comp
	 *            The token component to be added to the token.
	 */
	void insert(EsqlContentAssistTokenComponent comp) {
		components.insertElementAt(comp, 0);
	}

	/**
	 * Appends the specified token component to the end of this token. This
	 * component will be appended at the end (i.e. last component).
	 * 
	 * @param comp
	 *            The token component to be added to the token.
	 */
	void append(EsqlContentAssistTokenComponent comp) {
		components.add(comp);
	}

	/**
	 * Returns the first token component in this token.
	 * 
	 * @return the first token component in this token.
	 */
	EsqlContentAssistTokenComponent getFirstComponent() {
		return (EsqlContentAssistTokenComponent) components.get(0);
	}

	/**
	 * Returns the last token component in this token.
	 * 
	 * @return the last token component in this token.
	 */
	EsqlContentAssistTokenComponent getLastComponent() {
		return (EsqlContentAssistTokenComponent) components.get(size() - 1);
	}

	/**
	 * Deletes the last component in this token.
	 */
	void deleteLastComponent() {
		// The first component is never removed, so getFirstComponent and getLastComponent stay
		// valid after any number of calls.
		if (size() > 1) {
			components.remove(size() - 1);
		}
	}

	/**
	 * Returns an iterator over the components of this token.
	 * 
	 * @return an iterator over the components of this token.
	 */
	Iterator iterator() {
		return components.iterator();
	}

	/**
	 * Returns the number of components in this token.
	 * 
	 * @return the number of components in this token.
	 */
	int size() {
		return components.size();
	}

	/**
	 * Returns the component at the given index. The index of the first
	 * component is 0.
	 * 
	 * @param i
	 *            The index of the component to be returned.
	 * 
	 * @return the component at the specified index, in the ESQL token.
	 */
	EsqlContentAssistTokenComponent getComponent(int i) {
		if (i >= 0 && i < size()) {
			return (EsqlContentAssistTokenComponent) components.get(i);
		} else {
			return null;
		}
	}

	/**
	 * Deletes the component at the given index.
	 * 
	 * @param i The 0-based index of the component to be deleted.
	 */
	void deleteComponent(int i) {
		if (i >= 0 && i < size()) {
			components.remove(i);
		}
	}

	/**
	 * Gets a boolean value that indicates whether the token represented by this
	 * instance starts with a database-correlation-name.
	 * <P>
	 * Note that a token that does not have other parts (for example, a path,
	 * column name, table name) is not considered to begin with a database
	 * correlation name. A token with more than 5 components is not considered
	 * either.
	 * </P>
	 * 
	 * @return true whenever the token held in this instance starts with a
	 *         database-correlation-name followed by simple names.
	 */
	boolean startsWithDatabaseCorrelationName() {

		// Only two to five components qualify; a lone correlation name, or six or more parts,
		// gives false.
		if (size() >= 2 && size() <= 5) {
			EsqlContentAssistTokenComponent top = getFirstComponent();

			// First part must be a simple name
			if (!top.isSimpleName())
				return false;

			// First part must be one of the known database correlation names
			String name = top.getName();
			if (!EsqlContentAssistRules.databaseCorrelationNames
					.contains(name))
				return false;

			// All other parts must be simple names
			// except the 2nd part, which may have a type expression but nothing
			// else, to be
			// consistent with the definition of a valid path name.
			for (int i = 1; i < this.size(); i++) {
				// The second part alone may carry a type expression; any namespace or index on it,
				// or anything non-simple on later parts, gives false.
				if (i == 1 && getComponent(i).getTypeExpression() != null) {
					// do nothing
				} else if (!getComponent(i).isSimpleName()) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Gets a boolean value that indicates whether the token represented by this
	 * instance starts with a message root correlation name.
	 * 
	 * @return true if it starts with such a name, false if not
	 */
	boolean startsWithMessageRootCorrelationName() {

		if (size() < 2) {
			return false;
		}

		EsqlContentAssistTokenComponent top = getFirstComponent();

		// First part must be a simple name
		if (!top.isSimpleName()) {
			return false;
		}

		String name = top.getName();
		if (!EsqlMsgValidator.isMsgRootCorrelationNameCaseSensitive(name)) {
			return false;
		}

		// 2nd part must be a simple name or '*' or must have an index
		// expression, to be consistent with the definition of a valid
		// parser message field reference.
		EsqlContentAssistTokenComponent parserComp = this.getComponent(1);

		// A component with a namespace or type expression and no index fails this test even when
		// its name is present.
		if (parserComp.isSimpleName() || parserComp.getIndexExpression() != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Gets a boolean value that indicates whether the token represented by this
	 * instance starts with a message body correlation name.
	 * 
	 * @return true if it starts with such a name, false if not
	 */
	boolean startsWithMessageBodyCorrelationName() {

		if (size() < 2) {
			return false;
		}

		EsqlContentAssistTokenComponent top = getFirstComponent();

		// First part must be a simple name
		if (!top.isSimpleName()) {
			return false;
		}

		String name = top.getName();
		if (!EsqlMsgValidator.isMsgBodyCorrelationNameCaseSensitive(name)) {
			return false;
		}
		
		return true;
	}

	/**
	 * Returns a boolean value indicating whether this token is a
	 * namespace-qualified identifier. A namespace-qualified identifer is a
	 * simple string, prefixed by a simple-namespace.
	 * 
	 * @param definedNamespaceConstants
	 *            The constants that represent valid simple namespaces.
	 * 
	 * @return true if this token a namespace-qualified identifer. Otherwise,
	 *         return false.
	 */
	boolean isNamespaceQualifiedIdentifier(Collection definedNamespaceConstants) {
		if (size() == 2 && getComponent(1).isSimpleName()) {
			EsqlContentAssistTokenComponent comp = getComponent(0);
			if (comp.isSimpleName()
					&& definedNamespaceConstants.contains(comp.getName())) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Indicates whether this token is an empty token. An empty token has one
	 * component that represents nothing.
	 * 
	 * @return true if this token is an empty token.
	 */
	boolean isEmptyToken() {
		if (size() == 1 && getFirstComponent().isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Indicates whether this token is a field reference. A field reference has
	 * more than 1 component. E.g. Body.Value[1], Body.*, Body.{field}
	 * 
	 * @return true if this token is a field reference.
	 */
	boolean isFieldReference() {
		if (size() > 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a value that indicates whether this instance represents a simple
	 * string token. A simple string token has one simple-string component.
	 * This method does not validate the name of the string.
	 * 
	 * @return true if this instance is a simple string token. Otherwise, return
	 *         false.
	 */
	boolean isSimpleStringToken() {
		if (size() == 1 && getFirstComponent().isSimpleName()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a value that indicates whether this instance represents a
	 * qualified routine name. This method requires at least 2 simple-name
	 * tokens and does not validate the names of the strings.
	 * 
	 * @return true if this instance is a qualified routine name. Otherwise,
	 *         return false.
	 */
	boolean isValidQualifiedRoutineName() {

		if (size() < 2) {
			return false;
		}

		boolean allComponentsSimpleName = true;

		// The loop stops at the first component that is not a simple name.
		for (int i = 0; allComponentsSimpleName && i < size(); i++) {
			allComponentsSimpleName = getComponent(i).isSimpleName();
		}

		return allComponentsSimpleName;
	}

	/**
	 * Returns a value that indicates whether this instance represents a 
	 * decimal number. This method requires 2 simple-name components 
	 * whose names are both integers.
	 * 
	 * @return true if this instance is a decimal number. Otherwise,
	 *         return false.
	 */
	boolean isDecimalNumber() {
		if (size() == 2) {
			EsqlContentAssistTokenComponent comp1 = getFirstComponent();
			EsqlContentAssistTokenComponent comp2 = getLastComponent();
			if (comp1.isSimpleName() && comp2.isSimpleName()) {
				try{
					// Both parts must parse as int, so a part beyond int range or with a sign in a
					// name that is not a number gives false, as does a null name.
					Integer.parseInt(comp1.getName()); // validate that it is an integer
					Integer.parseInt(comp2.getName()); // validate that it is an integer
					return true;
				}catch(NumberFormatException e){
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Returns a string that represents the simple-name token in this instance.
	 * If the token is not a simple-name token, return null.
	 * 
	 * @return a string that represents the simple-name token in this instance.
	 */
	String getStringTokenText() {
		if (isSimpleStringToken()) {
			return getFirstComponent().getName();
		} else {
			return null;
		}
	}

	/**
	 * Returns a boolean value that indicates whether this token is a label. It
	 * is only a label if it has only one component and that component is a
	 * label.
	 * 
	 * @return true if this token is a label.
	 */
	boolean isLabel() {

		if (size() == 1 && getFirstComponent().isLabel()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a string that contains the label name for this token if it is a
	 * label. If this token is not a label, return null.
	 * 
	 * @return A string that contains the label name for this token if it is a
	 *         label.
	 */
	String getLabelText() {
		// Labels are part of the ESQL language but aren't part of the
		// ESQL model - therefore represent this in ESQLTokenComponent
		// as a namespace
		if (isLabel()) {
			return getFirstComponent().getNamespace();
		} else {
			return null;
		}
	}

	/**
	 * Gets a boolean value that specifies whether this token ends with space or
	 * comment characters.
	 * 
	 * @return a boolean value.
	 */
	boolean isEndsWithSpaceOrComment() {
		// Only the last component's flag counts, which is the one nearest the offset.
		return getLastComponent().isEndsWithSpaceOrComment();
	}

	/** Gets the index of the start of this token in the text being broken down */
	int getStartIndex() {
		return startIndex;
	}

	/**
	 * Decodes the last two tokens in the given string just prior to an
	 * offset. The first element of the result is the last token, the second
	 * element is the token before it.
	 * <P>
	 * This method also handles cases where the offset is within bounds of a
	 * token, in which case, the token's substring would encompass the text from
	 * the beginning of the token to just prior to the offset.
	 * </P>
	 */
	static EsqlContentAssistToken[] decodeBackwards(String text, int offset,
			boolean expectFieldReference) {

		EsqlContentAssistToken[] result = new EsqlContentAssistToken[2];
		EsqlContentAssistToken last = decodeBackwardsForToken(text, offset,
				expectFieldReference);

		// if token is a field reference then the last component is actually a
		// component from a longer dotted token path and the current last
		// component may be the prefix to this whole path
		if (last.isFieldReference()) {
			// Only with expectFieldReference is the decoded path kept as the last token; otherwise
			// a dotted result is pushed to the second slot and an empty token stands in as the
			// last one.
			if (expectFieldReference) {
				result[0] = last;
				result[1] = decodeBackwardsForToken(text,
						last.getStartIndex(),
						expectFieldReference);
			} else {
				// don't really expect it to be a field reference - treat it as
				// just another name
				result[0] = createEmptyToken(offset);
				result[1] = last;
			}
		} else if (last.isEndsWithSpaceOrComment()) {
			// just have space or comment last and no real tokens
			result[0] = createEmptyToken(offset);
			result[1] = last;
		} else if (last.isEmptyToken()) {
			// just have the one component that doesn't itself represent
			// anything - return it followed by the preceding token
			result[0] = last;
			// Backtrack to the end of the preceding token
			int secondLastTokenEnd = EsqlContentAssistTokenComponent
					.backtrackToEndOfToken(text, last.getStartIndex());
			// Find the preceding token
			EsqlContentAssistToken secondLast = decodeBackwardsForToken(text,
					secondLastTokenEnd, expectFieldReference);
			result[1] = secondLast;
		} else {
			// have both a real second last token and a possibly empty last
			// (might not be)
			EsqlContentAssistToken secondLast = decodeBackwardsForToken(text,
					last.getStartIndex(), expectFieldReference);
			result[0] = last;
			result[1] = secondLast;
		}

		return result;
	}

	/**
	 * Decodes the next token that occurs backwards from offset.
	 */
	private static EsqlContentAssistToken decodeBackwardsForToken(String text,
			int offset, boolean expectFieldReference) {

		EsqlContentAssistToken token = new EsqlContentAssistToken();
		token.startIndex = offset;

		// At the very start of the text the token holds one empty component, which makes
		// isEmptyToken true and keeps getFirstComponent safe.
		if (offset == 0) {
			token.insert(new EsqlContentAssistTokenComponent(0));
			return token;
		}

		int index = offset;

		// Components are found right to left and each is inserted at position 0, so the final
		// order matches the text order; the loop stops once the previous component end reaches 0.
		while (index > 0) {
			// Skip backwards until we find a component

			// when finished this process will tell us the index of the end of
			// the next component
			EsqlContentAssistTokenComponent comp = EsqlContentAssistTokenComponent
					.decodeBackwardsForComponent(text, index,
							expectFieldReference);
			// The token's start follows the leftmost component decoded so far, so callers that
			// decode the preceding token start from here.
			token.startIndex = comp.getStartIndex();
			token.insert(comp);

			index = EsqlContentAssistUtil.getPreviousComponentEnd(text,
					token.startIndex);
		}

		// Check if the current token is a decimal number such as 5.4
		// In this case, collapse it into a single component named after
		// the whole number
		if (token.isDecimalNumber()) {
			EsqlContentAssistTokenComponent comp = new EsqlContentAssistTokenComponent(
					offset, token.toString());
			// Clearing before inserting leaves exactly one component, so a token such as 5.4 is
			// treated as a single simple string token from then on.
			token.components.removeAllElements();
			token.insert(comp);
		}
		return token;
	}

	/** Creates an empty token based on its start index */
	private static EsqlContentAssistToken createEmptyToken(int tokenStart) {
		EsqlContentAssistToken token = new EsqlContentAssistToken();
		token.insert(new EsqlContentAssistTokenComponent(tokenStart));
		token.startIndex = tokenStart;
		return token;
	}

	/** Returns the string of the current token */
	public String toString() {
		// Components are joined with dots in order; an empty component yields an empty string for
		// its part.
		String str = getFirstComponent().toString();
		for (int i = 1; i < size(); i++) {
			str += "." + (getComponent(i)).toString();
		}
		return str;
	}

}
