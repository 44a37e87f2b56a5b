/*
 * Reads a diagram file or storage stream as whitespace-separated tokens to find its version
 * without a full XML parse. getVersion first waits for the exact WebDiagram type attribute token.
 * It then takes the first later token that starts with "version" and reduces it to its digits and
 * dots. The result is null when no such token follows, or when the contents cannot be read.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.migration;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;

public class FutureWDEVersionPeeker {
	private IFile file;
	private IStorage stream;
	
	public FutureWDEVersionPeeker(IFile file){
		this.file = file;
	}

	public FutureWDEVersionPeeker(IStorage stream) {
		this.stream = stream;
	}

	/**
	 * A file-based peeker works only once, because file is cleared at the end; a second call with
	 * no stream returns null.
	 */
	public String getVersion(){
		String version = null;
		if(file != null || stream != null){
			BufferedInputStream inputStream = null;
			try {
				if(file == null){
					inputStream = new BufferedInputStream(stream.getContents());
				}
				else {
					inputStream = new BufferedInputStream(file.getContents(), 512);
				}
				InputStreamReader reader = new InputStreamReader(inputStream);
				 StreamTokenizer tokenizer= new StreamTokenizer(reader);

					// With this syntax, all printable ASCII and upper Latin-1 characters form
					// words and control characters and space separate them, so version="1.2" stays
					// one token. Angle brackets and slashes are single-character tokens, so a
					// trailing > or / is split off the attribute.
					tokenizer.resetSyntax();
					tokenizer.slashSlashComments(false);
					tokenizer.slashStarComments(false);
					tokenizer.wordChars('!', '~');
					tokenizer.wordChars('\u00a0', '\u00ff');
					tokenizer.whitespaceChars(0, ' ');
	
					tokenizer.ordinaryChar('<');
					tokenizer.ordinaryChar('>');
					tokenizer.ordinaryChar('/');
					tokenizer.ordinaryChar('\\');
				int tval;
				// the version is only taken after the WebDiagram type was seen
				String lookFor = "type=\"com.ibm.etools.model2.diagram.web.WebDiagram\"";
				boolean foundType = false;
				scan:
				while((tval = tokenizer.nextToken()) != StreamTokenizer.TT_EOF){
				    switch (tval){
				    	case StreamTokenizer.TT_NUMBER:
				        	break;
				        case StreamTokenizer.TT_WORD:
				        	if(lookFor.equals(tokenizer.sval)){
				        		foundType = true;
				        	}
				        	// Example: the token version="1.2" becomes "1.2". A token with no
				        	// digit or dot is returned unchanged. The labeled break stops at the
				        	// first match.
				        	if(tokenizer.sval != null && tokenizer.sval.startsWith("version") && foundType){
				        		version = tokenizer.sval;
				        		StringBuffer b = new StringBuffer();
				        		char[] chars = version.toCharArray();
				        		for (int i = 0; i < chars.length; i++) {
									char c = chars[i];
									if('.' == c | Character.isDigit(c) ){
										b.append(c);
									}
								}
				        		if(b.length() != 0){
				        			version = b.toString();
				        		}
				        		break scan;
				        	}
				        	break;
				        default:
				    }
				}
			} catch (CoreException e1) {
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if(inputStream != null)
						inputStream.close();
				} catch (IOException e) {
				}
			}
			file = null;
		}
		return version;
	}
}
