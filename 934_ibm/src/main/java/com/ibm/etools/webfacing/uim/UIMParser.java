package com.ibm.etools.webfacing.uim;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.etools.webfacing.messages.Uimconversion;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * This class is responsible for reading the UIM source file and reporting the tags encountered and the text following the tages
 * to the converter object passed in. This class assumes that the file is encoded in UTF-8 format.
 */
public class UIMParser implements IParser
{

	public final static String Copyright = "(C) Copyright IBM Corp. 2000, 2002  All Rights Reserved."; //$NON-NLS-1$

	// file buffer
	private Reader _reader;
	/**
	 * Characters are read from the file in blocks of this size; readChar refills it whenever _pos
	 * reaches _length.
	 */
	private char[] _buf = new char[256];
	/**
	 * Both start at -1 so the first readChar sees _pos >= _length and fills the buffer before
	 * returning anything.
	 */
	private int _pos = -1;
	private int _length = -1;
	private int _char = -1;

	private StringBuffer _str = new StringBuffer(); // The next string to be reported, starting on tag or EOF.
	private int _lineNo = 0; // Start at 0.

	private Stack _tagStack = new Stack(); // Holds tag accounting objects.
	private Map _attributes = new HashMap(); // Tag atribute map.

	private IConverter _converter = null; // The converter to handle the tags read.
	private IValidator _validator = null;

	private void addToStr(int _char)
	{
		char c = (char) _char;
		_str.append(c);
	}

	private void addToStr(String str)
	{
		_str.append(str);
	}

	private UIMTag currentTag()
	{
		try
		{
			return (UIMTag) _tagStack.peek();
		}
		catch (EmptyStackException e)
		{
			return null;
		}
	}

	private void endTag(UIM.Tag tag)
	{
		handleText();
		if (!(tag instanceof UIM.StartTag))
		{
			if (currentTag() == null) // Begining of panel group.
			{
				String msgId = "UIM0210"; //$NON-NLS-1$
				StringBuffer msgStr = new StringBuffer(tag.toString());
				msgStr.append(" tag not allowed as first tag in panel group."); //$NON-NLS-1$
				handleError(msgId, msgStr.toString());
				return;
			}
			// Start tags that don't need an end tag are closed implicitly before the end tag is
			// matched; an empty stack stops the loop because expectsEndTag then returns true.
			while (!expectsEndTag())
			{ // Close any open tags that don't expect an end tag.
				handleEndTag(currentTag());
				popTag();
			}
			try
			{
				validateTag(tag);
				handleEndTag(currentTag());
				popTag();
			}
			catch (UIMParserException pe)
			{
				handleError(pe);
			}
		}
		else
		// StartTag.
		{
			handleEndTag(currentTag());
			popTag();
		}
	}

	/**
	 * If no current tag then an end tag is expected; otherwise give the current tag a choice.
	 */
	private boolean expectsEndTag()
	{
		UIMTag currentTag = currentTag();
		if (currentTag != null)
		{
			// Only start tags are ever pushed, so the cast of the stacked tag to StartTag holds.
			return ((UIM.StartTag) currentTag.getTag()).needsEndTag();
		}
		return true;
	}

	private void flushStack()
	{
		while (!_tagStack.empty())
		{
			// At end of file any tag still open is reported with the end tag it was waiting for,
			// then closed so the converter sees a matching end for every start.
			UIMTag aTag = (UIMTag) _tagStack.pop();
			UIM.Tag endTag = aTag.getEndTag();
			if (endTag != null)
			{
				String msgId = "UIM0060"; //$NON-NLS-1$
				String msgStr = WebfacingConstants.replaceSubstring(Uimconversion.UIM0060, "&1", endTag.toString());
				handleError(msgId, msgStr);
			}
			handleEndTag(aTag);
		}
	}

	private String getStr()
	{
		if (_str.length() <= 0)
			return null;
		return _str.toString();
	}

	private int getLineNo()
	{
		return _lineNo;
	}

	/**
	 * Get a Set of values for the given Attribute for the given Start Tag.
	 */
	private Set getTagsWithAttribute(String filename, UIM.Tag startTag, UIM.Attribute attr) throws IOException
	{
		Set tagList = new HashSet();
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "UTF-8")); //$NON-NLS-1$
		try
		{
			String str = null;
			while ((str = br.readLine()) != null)
			{
				// The ".*" comment marker is found before the tag so that a tag appearing after it
				// on the line is ignored.
				int cmtIdx = str.indexOf(".*"); //$NON-NLS-1$
				int tagIdx = str.toUpperCase().indexOf(new StringBuffer(":").append(startTag.toString()).toString()); //$NON-NLS-1$
				// skip if Tag is missing or follows a comment.
				if (((tagIdx != -1)) && ((cmtIdx == -1) || ((cmtIdx != -1) && (cmtIdx > tagIdx))))
				{
					// Splits on space, comma, equals, quote and period, so for ":HELP NAME='abc'."
					// the tokens are ":HELP", "NAME", "abc".
					StringTokenizer strTok = new StringTokenizer(str.substring(tagIdx), " ,=,',."); //$NON-NLS-1$
					String tempStr = strTok.nextToken();
					// Skip first Tag.
					tempStr = strTok.nextToken();
					if (tempStr.equalsIgnoreCase(attr.toString()))
					{
						String attrValue = strTok.nextToken();
						if (attrValue != null)
						{
							// Names are compared without regard to case; a second "abc" or "ABC"
							// gives UIM0150 and a null result, which stops the parse.
							boolean objNotThere = tagList.add(attrValue.toUpperCase());
							if (!objNotThere)
							{
								// error duplicate attrValue for tags
								String msgId = "UIM0150"; //$NON-NLS-1$
								String msgStr = WebfacingConstants.replaceSubstring(Uimconversion.UIM0150, "&1", attrValue);
								handleError(msgId, msgStr);
								return null;
							}
						}
					}
				}
			}
		}
		finally
		{
			br.close();
		}
		return tagList;
	}

	/**
	 * Give converter the comment text.
	 */
	public void handleComment(String comment)
	{
		_converter.handleComment(comment);
	}

	/**
	 * Give converter handle to end the current tag.
	 */
	public void handleEndTag(UIMTag tag)
	{
		_converter.handleEndTag(tag);
	}

	public void handleEOL(boolean add) throws IOException
	{
		// If CR then read and test for LF.
		if ((_char == 13) && ((_char = readChar()) == 10) || (_char == 10))
		{
			if (add)
				addToStr('\n');
			incrementLineNo();
		}
	}

	public void handleError(UIMParserException pe) 
	{
		if(pe.getMessage() != null)
		{
			handleError(pe.getMsgId(), pe.getMessage());
		}
		else
		{
			List messages = pe.getMessages();
			if (messages != null)
			{
				Iterator msgIter = messages.iterator();
				while (msgIter.hasNext())
				{
					String msg = (String)msgIter.next();
					// Each message is expected to start with a 7-character id followed by one
					// separator character, and the text comes after it.
					handleError(msg.substring(0, 7), msg.substring(8));
				}
			}
		}
	}

	/**
	 * Let the converter handle the errors that may be raised.
	 */
	public void handleError(String msgId, String text)
	{
		_converter.handleError(getLineNo(), msgId, text);
	}

	/**
	 * Give converter handle to a new tag and the attributes for the tag.
	 */
	public void handleStartTag(UIMTag tag, Map attributes)
	{
		_converter.handleStartTag(tag, attributes);
	}

	/**
	 * Output the accumulated text using any tag on the top of the stack or null if no tags.
	 */
	public void handleText()
	{
		String content = getStr();
		// Text made only of whitespace is dropped without being validated or reported.
		if ((content != null) && (content.trim().length() > 0))
		{
			try
			{
				validateContent();
				_converter.handleText(currentTag(), content);
			}
			catch (UIMParserException pe)
			{
				handleError(pe.getMsgId(), pe.getMessage());
			}

		}
		resetStr();
	}

	public void incrementLineNo() throws IOException
	{
		_lineNo++;
		skip12();
	}

	/**
	 * Parse the file reporting each token individually and the text between.
	 */
	private void parse() throws IOException
	{
		// Counts line 1 and also skips its first 12 columns, so the very first readChar in the
		// loop returns column 13.
		incrementLineNo(); // We start at line 1.

		while ((_char = readChar()) != -1)
		{
			switch (_char)
			{
			case 58: // :
				parseTag();
				break;
			case 46: // .
				parseComment();
				break;
			case 13:
			case 10:
				handleEOL(true);
				break;
			default:
				addToStr(_char);
				break;
			}
		}
		flushStack();
		handleText(); // Flush the remainder to the converter.
	}

	public void parse(String filename, IConverter docHandler) throws IOException
	{
		parse(filename, docHandler, null);
	}

	public void parse(String filename, IConverter docHandler, IValidator docValidator) throws IOException
	{
		_converter = docHandler;
		_validator = docValidator;
		// check to make sure no two help modules have the same name.
		Set helpModules = getTagsWithAttribute(filename, UIM.StartTag.HELP, UIM.Attribute.NAME);
		// A null set means a duplicate help name was already reported, so the file is not parsed.
		if (helpModules == null)
		{
			return; // duplicate name already reported.
		}
		_converter.setHelpModules(helpModules);
		_reader = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "UTF-8")); //$NON-NLS-1$
		parse();
		_reader.close();
	}

	private void parseAttributes() throws IOException
	{
		StringBuffer strBuf = new StringBuffer();
		String attr = null;
		String tempStr = null;
		// Attributes run up to the next period or end of file and may span lines; each line end
		// becomes a space and also skips the next line's first 12 columns.
		while (_char != 46 && _char != -1)
		{ // Until end of attributes.
			if ((_char == 13) || (_char == 10))
			{
				handleEOL(false);
				_char = 32; // SPACE
			}
			strBuf.append((char) _char);
			_char = readChar();
		}
		// Delimiters are returned as tokens so a quote can switch the tokenizer to read up to the
		// closing quote, keeping spaces and commas inside quoted values.
		StringTokenizer strTok = new StringTokenizer(strBuf.toString(), "=,', ", true); //$NON-NLS-1$
		try
		{
			while (strTok.hasMoreTokens())
			{
				tempStr = strTok.nextToken();
				if (!tempStr.equals("=") && !tempStr.equals(" ")) //$NON-NLS-1$ //$NON-NLS-2$
				{
					if (tempStr.equals("'")) //$NON-NLS-1$
					{ // Get next.
						tempStr = strTok.nextToken("'"); //$NON-NLS-1$
						if (attr != null)
						{
							_attributes.put(attr.toUpperCase(), tempStr);
							attr = null;
						}

						tempStr = strTok.nextToken("=,', "); //$NON-NLS-1$
					}
					else
					{
						if (attr == null)
							attr = tempStr;
						else
						{
							_attributes.put(attr.toUpperCase(), tempStr);
							attr = null;
						}
					}
				}
			}
		}
		catch (NoSuchElementException e)
		{
		}
		if (attr != null)
		{
			// A name left without a value is stored with a single space as its value.
			_attributes.put(attr.toUpperCase(), " "); //$NON-NLS-1$
		}
	}

	private void parseComment() throws IOException
	{
		int lastChar = _char;
		_char = readChar();

		// ".*" starts a comment that runs to the end of the line; any text gathered before it is
		// flushed first so it stays separate from the comment.
		if (_char == 42) // *
		{
			handleText();
			_char = readChar();
			while ((_char != 13) && (_char != 10) && (_char != -1))
			{
				addToStr(_char);
				_char = readChar();
			}
			handleEOL(false);
			String comment = getStr();
			if ((comment != null) && (comment.trim().length() > 0))
			{
				handleComment(comment); // Flush the comment chars.
			}
			resetStr();
		}
		else
		{
			// A period that does not start a comment is kept as text, and the character after it
			// is handled as usual.
			addToStr(lastChar);
			if ((_char == 13) || (_char == 10))
				handleEOL(true);
			else if (_char == 58) // :
				parseTag();
			else
				addToStr(_char);
		}
	}

	private void parseTag() throws IOException
	{
		int lastChar = _char;
		_char = readChar();
		// A colon followed by a space, line end or another colon is plain text, not a tag.
		if ((_char == 32) || (_char == 13) || (_char == 10) || (_char == 58))
		{ // First char can't be space, Carriage Return, EOL, or :
			addToStr(lastChar);
			if ((_char == 13) || (_char == 10))
				handleEOL(true);
			else if (_char == 58) // :
				parseTag();
			else
				addToStr(_char);
		}
		else
		{
			// It's either a start tag or an end tag.
			StringBuffer token = new StringBuffer();
			token.append((char) _char);
			// The tag name ends at a space, a period or end of file; that closing character is
			// left in _char for the attribute parse.
			while ((_char = readChar()) != 32 && _char != 46 && _char != -1)
			{
				token.append((char) _char);
			}
			UIM.Tag tag = UIM.getTag(token.toString());
			if (tag != null)
			{
				if (tag instanceof UIM.StartTag)
				{
					_attributes.clear();
					// A tag might have no attributes, so this method call would have
					// no effect.
					if (_char != 46)
					{
						parseAttributes();
					}
					startTag((UIM.StartTag) tag);
				}
				else if (tag instanceof UIM.EndTag)
				{
					endTag((UIM.EndTag) tag);
				}
			}
			else
			{
				// Unknown tag identifier -- keep it as text.
				addToStr(lastChar);
				addToStr(token.toString());
				addToStr(_char);
			}
		}
	}

	private void popTag()
	{
		try
		{
			_tagStack.pop();
		}
		catch (EmptyStackException e)
		{
		}
	}

	private void pushTag(UIMTag tag)
	{
		_tagStack.push(tag);
	}

	/**
	 * Read the next char from the file.
	 */
	private int readChar() throws IOException
	{
		// Returns -1 at end of file and keeps doing so on later calls, because _pos stays at or
		// beyond the stale length.
		if (_pos >= _length)
		{
			_length = _reader.read(_buf); // read a bufferfull
			if (_length == -1)
				return -1;
			_pos = 0;
		}
		return _buf[_pos++];
	}

	/**
	 * Reset the string so accumulation can resume.
	 */
	private void resetStr()
	{
		_str.setLength(0);
	}

	private void skip12() throws IOException
	{
		// Each line's first 12 characters are dropped and never reported as text or tags; if a
		// line is shorter, characters of the next line are consumed too.
		for (int i=0; i<12; i++)
			_char = readChar(); // Skip the 12 characters at the start of each line.
	}

	/**
	 * Output the accumulated text (if any) and set the current tag appropriately.
	 */
	private void startTag(UIM.StartTag tag)
	{
		handleText();

		// A flow-breaking tag first closes an open tag that needs no end tag, so the new tag does
		// not nest inside it.
		if (tag.breaksFlow() && !expectsEndTag())
			endTag(currentTag().getTag());
		UIMTag uimTag = new UIMTag(tag);
		try
		{
			validateTag(tag, _attributes);
			handleStartTag(uimTag, _attributes);
			// The tag is pushed only after validation passes; a rejected tag is reported and left
			// off the stack.
			pushTag(uimTag);
		}
		catch (UIMParserException pe)
		{
			handleError(pe);
		}
	}
	
	public void validateTag(UIM.Tag tag) throws UIMParserException
	{
		validateTag(tag, null);
	}

	public void validateTag(UIM.Tag tag, Map attributes) throws UIMParserException
	{
		if(_validator == null)
		{
			return;
		}
		_validator.validate(currentTag(), tag, attributes);
	}
	
	public void validateContent() throws UIMParserException
	{
		if(_validator == null)
		{
			return;
		}
		_validator.validateContent(currentTag());
	}

}
