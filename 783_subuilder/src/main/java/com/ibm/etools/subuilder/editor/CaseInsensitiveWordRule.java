package com.ibm.etools.subuilder.editor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.core.runtime.Assert;

public class CaseInsensitiveWordRule implements IRule
{
/**
 * Map that folds every String key to upper case on put, get, containsKey and remove, so words
 * match in any case; non-String keys are ignored and read back as absent.
 */
static class CaseInsensitiveHashMap  extends HashMap
	{
	private final CaseInsensitiveWordRule rule;

	CaseInsensitiveHashMap(CaseInsensitiveWordRule wordRule)
		{
		rule = wordRule;
		}
	/*
	 * @see Map#containsKey(Object)
	 */
	public boolean containsKey(Object key)
		{
		if (!(key instanceof String))
			return false;

		return super.containsKey(((String)key).toUpperCase());
		}
	/*
	 * @see Map#entrySet()
	 */
	public Set entrySet()
		{
		return null;
		}
	/*
	 * @see Map#get(Object)
	 */
	public Object get(Object key)
		{
		if (!(key instanceof String))
			return null;

		return super.get(((String)key).toUpperCase());
		}
	/*
	 * @see Map#keySet()
	 */
	public Set keySet()
		{
		return null;
		}
	/*
	 * @see Map#put(Object, Object)
	 */
	public Object put(Object key, Object value)
		{
		if (!(key instanceof String))
			return null;

		return super.put(((String)key).toUpperCase(), value);
		}
	/*
	 * @see Map#putAll(Map)
	 */
	public void putAll(Map t)
		{
		}
	/*
	 * @see Map#remove(Object)
	 */
	public Object remove(Object key)
		{
		if (!(key instanceof String))
			return null;

		return super.remove(((String)key).toUpperCase());
		}
	}

	/** The word detector used by this rule */
	protected IWordDetector fDetector;
	/** The default token to be returned on success and if nothing else has been specified. */
	protected IToken fDefaultToken;
	/** The column constraint */
	protected int fColumn = UNDEFINED;
	/** The table of predefined words and token for this rule */
	protected Map fWords;
	/** Buffer used for pattern detection */
	private StringBuffer fBuffer = new StringBuffer();
	/** Internal setting for the uninitialized column constraint */
protected static final int UNDEFINED = -1;

public CaseInsensitiveWordRule(IWordDetector detector, IToken defaultToken)
	{
	fWords = new CaseInsensitiveHashMap(this);

	Assert.isNotNull(detector);
	Assert.isNotNull(defaultToken);

	fDetector = detector;
	fDefaultToken = defaultToken;
	}
	/**
 * Adds a word and the token to be returned if it is detected.
 *
 * @param word the word this rule will search for
 * @param token the token to be returned if the word has been found
 */
public void addWord(String word, IToken token)
	{
	Assert.isNotNull(word);
	Assert.isNotNull(token);

	fWords.put(word, token);
	}
	/**
 * @see IRule#evaluate
 */
public IToken evaluate(ICharacterScanner scanner)
	{
	int c = scanner.read();
	if (fDetector.isWordStart((char)c))
		{
		// A word only counts when it starts at the column constraint; the start character was
		// already read, so its column is the current column minus one.
		if (fColumn == UNDEFINED || (fColumn == scanner.getColumn() - 1))
			{

			fBuffer.setLength(0);
			do	{
				fBuffer.append((char)c);
				c = scanner.read();
			}	while (fDetector.isWordPart((char)c));
			// The loop reads one character past the word, which is handed back here so the next
			// rule sees it.
			scanner.unread();

			IToken token = (IToken)fWords.get(fBuffer.toString());
			if (token != null)
				return token;

			// With an undefined default token the whole word is returned to the scanner, leaving
			// it positioned as before so another rule can try.
			if (fDefaultToken.isUndefined())
				unreadBuffer(scanner);

			return fDefaultToken;
			}
		}

	// Only the single start character was consumed on this path, so one unread restores the
	// scanner.
	scanner.unread();
	return Token.UNDEFINED;
	}
	/**
 * Sets a column constraint for this rule. If set, the rule's token
 * will only be returned if the pattern is detected starting at the
 * specified column. If the column is smaller then 0, the column
 * constraint is considered removed.
 *
 * @param column the column in which the pattern starts
 */
public void setColumnConstraint(int column)
	{
	// Any negative column, not just -1, removes the constraint.
	if (column < 0)
		column = UNDEFINED;
	fColumn = column;
	}
	/**
 * Returns the characters in the buffer to the scanner.
 *
 * @param scanner the scanner to be used
 */
protected void unreadBuffer(ICharacterScanner scanner)
	{
	// Unreads one character per buffered character, which must equal what evaluate consumed for
	// the word.
	for (int i = fBuffer.length() - 1; i >= 0; i--)
		scanner.unread();
	}
}
