/*
 * Parses javadoc text from a Reader into a free-text description and a list of tag elements, using
 * a StreamTokenizer. In that tokenizer, '/', '*' and '@' are single-character tokens, and runs of
 * other printable ASCII characters, spaces included, form word tokens. After the opening slash and
 * two asterisks, processStringComment collects words up to the first '@'. processDocletTag and
 * processParam then recurse through the tags, adding a tag to the list when its text is followed
 * by another '@', by the closing '*' '/', or by the end of input. Call parse, then read the result
 * with getJavaDocInfo.
 */
package com.ibm.etools.javamodel.internal;

import com.ibm.etools.javamodel.model.JavaDocElement;
import com.ibm.etools.javamodel.model.JavaDocInfo;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class JavaDocParser {

	private StreamTokenizer tokenizer;
	/**
	 * Tag elements in the order they were completed; the recursive methods share this list.
	 */
	private List doclets = new ArrayList();
	/**
	 * Description words, joined by single spaces.
	 */
	private StringBuffer stringComment = new StringBuffer();


	/**
	 * 
	 * @param args
	 * @throws IOException
	 * run test for parser
	 */
	public static void main(String[] args) throws IOException {

		// Sample input that mixes line breaks, stray asterisks, repeated tags and slashes inside
		// tag text.
		String javadoc =
			""//$NON-NLS-1$
				+ "/** \n" //$NON-NLS-1$
				+ " *  \n" //$NON-NLS-1$
				+ " * @docletTag params " //$NON-NLS-1$
				+ "\n"	//$NON-NLS-1$
				+ "* more params "	//$NON-NLS-1$
				+ "* @anotherarg \n *"	//$NON-NLS-1$
				+ "@anotherarg more2 params2 "	//$NON-NLS-1$
				+"@methodEntry *\n*"	//$NON-NLS-1$
				+" /id=method1(java.lang.String,boolean)/paramBean=2/resultBean=2/action=2@blah \n"	//$NON-NLS-1$
				+ " haha*" //$NON-NLS-1$
				+ "/public string something()"; //$NON-NLS-1$

		StringReader reader = new StringReader(javadoc);
		JavaDocParser parser = new JavaDocParser(reader);
		parser.parse();
		System.out.println("Pause"); //$NON-NLS-1$

	}
	
	public JavaDocParser(Reader r) {
		tokenizer = new StreamTokenizer(r);
		tokenizer.slashSlashComments(false);
		tokenizer.slashStarComments(false);
		tokenizer.eolIsSignificant(false);
		// Space through tilde are word characters, so one word token can hold several
		// space-separated words; newlines still separate tokens.
		tokenizer.wordChars(' ', '~');
		// These calls come after wordChars so that the three characters override it and split word
		// tokens.
		tokenizer.ordinaryChar('/');
		tokenizer.ordinaryChar('*');
		tokenizer.ordinaryChar('@');
	}



	public void parse() throws IOException {
		int token = -4;
		while ((token = tokenizer.nextToken()) != StreamTokenizer.TT_EOF) {
			processJavaDoc(token);
		}
	}

	/**
	 * Only the sequence '/' '*' '*' starts processing; other tokens are consumed and ignored.
	 */
	public void processJavaDoc(int token) throws IOException {
		// beginning tag '/**
		if (token == '/') {
			int nextToken = tokenizer.nextToken();
			if (nextToken == '*') {
				nextToken = tokenizer.nextToken();
				if (nextToken == '*') {
					processStringComment();
					processDocletTag();
				}
			}
		}
	}

	private void processStringComment() throws IOException {

		int token = tokenizer.nextToken();
		if (token == StreamTokenizer.TT_WORD) {
			// multiple spaces will be compressed to one space.
			if (stringComment.length() != 0)
				stringComment.append(" "); //$NON-NLS-1$
			stringComment.append(tokenizer.sval);
			token = tokenizer.nextToken();
			// need to push back the word since could be
			// @ token which will be ignored or
			// else and asterisk (*)
			if (token != '*') {
				tokenizer.pushBack();
			}
			processStringComment();

		} else if (token == '*') {
			processStringComment();
		} else if (token == '@') {
			// The '@' is pushed back so that processDocletTag reads it as the start of a tag.
			tokenizer.pushBack();
			return;
		} else {
			// Any other token, such as '/' or the end of input, ends the description.
			return;
		}
	}
	
	private JavaDocElement addDoclet(String docletName) {

		JavaDocElement element = new JavaDocElement(docletName,""); //$NON-NLS-1$
		return element;
	}


	private void processDocletTag() throws IOException {

		int token = tokenizer.nextToken();
		if (token == '@') {
			token = tokenizer.nextToken();
			if (token == StreamTokenizer.TT_WORD) {
				String docletName = tokenizer.sval;
				// The word after '@' holds the rest of the line, so it is split on spaces. For
				// example, "docletTag params " gives the name "docletTag" and the tag text
				// "params".
				String[] doclet = docletName.split(" "); //$NON-NLS-1$
				
				JavaDocElement element = addDoclet(doclet[0]);
				for (int i=1; i< doclet.length; i++) {
					String string = (String)doclet[i];
					element.setTagComment(element.getTagComment() + string);
					if ((i+1) < doclet.length)
						element.setTagComment(element.getTagComment() + " "); //$NON-NLS-1$
				}
				
				token = tokenizer.nextToken();
				
				// An '@' right after the tag word completes this tag, so it is added and the next
				// tag is parsed.
				if (token == '@') {
					tokenizer.pushBack();
					doclets.add(element);
					processDocletTag();
					return;
				} else if (token == StreamTokenizer.TT_WORD
					|| token == '/')
				{
					// never put the fwd slash at the end of a string token.
					if (token == '/')
						element.setTagComment(element.getTagComment() + '/');
					// The token is pushed back so that processParam reads it; a '/' was already
					// appended above, and processParam does not append it again.
					tokenizer.pushBack();
					processParam(element);
					return;

				} else if (token == '*') {
					// A '*' followed by '/' closes the comment; the '/' is pushed back and left
					// unread.
					token = tokenizer.nextToken();
					if (token == '/') {
						tokenizer.pushBack();
						doclets.add(element);
						return;
					}
					// A lone '*' is a line prefix, so it is skipped and the tag text continues.
					tokenizer.pushBack();
					processParam(element);
					return;
				} else {
					tokenizer.pushBack();
					return;
				}
			}
			else
				tokenizer.pushBack();
		} else if (token == '*') {
			// Leading '*' line prefixes before a tag are skipped by recursion.
			processDocletTag();
		}
		else
			tokenizer.pushBack();
	}

	private void processParam(JavaDocElement docletName) throws IOException {

		int token = tokenizer.nextToken();

		if (token == StreamTokenizer.TT_WORD || token == '/' ) {
			 // don't append a forward slash since an escape was read.
			if (token != '/')
			    docletName.setTagComment(
				docletName.getTagComment() + tokenizer.sval);
			// Text is appended by recursing once per token, until the closing '*' '/', an '@' or
			// the end of input is reached.
			token = tokenizer.nextToken();
			// see if reached the end of the javadoc tags
			if (token == '*') {
				token = tokenizer.nextToken();
				if (token == '/') {
					tokenizer.pushBack();
					doclets.add(docletName);					
					return;
				}
				tokenizer.pushBack();
				processParam(docletName);
			} else if (token == '/') {
				docletName.setTagComment(
					docletName.getTagComment() + '/');
				while (tokenizer.nextToken() == '/'){
					docletName.setTagComment(
						docletName.getTagComment() + '/');
				}		
				tokenizer.pushBack();
				processParam(docletName);
			} else if (token == '@') {
				tokenizer.pushBack();
				doclets.add(docletName);
				processDocletTag();
			} else if (token == StreamTokenizer.TT_WORD) {
				// A word on the next line is appended directly, with no separator added.
				tokenizer.pushBack();				
			    processParam(docletName);		
			}
			else if (token == StreamTokenizer.TT_EOF){
			    	doclets.add(docletName);					
			}

		}

		else if (token == '*') {			
			processParam(docletName);
		}
		else if (token == '@'){
		    	tokenizer.pushBack();							
			doclets.add(docletName);
		    processDocletTag();					
		}
		else {
		    tokenizer.pushBack();							
		    doclets.add(docletName);					
		    return;
		}
	}

	public JavaDocInfo getJavaDocInfo() {
		return new JavaDocInfo(doclets,stringComment.toString());
	}
}
