/*
 * Resolves a jQuery selector near the editor caret to the document nodes it matches, so they can
 * be highlighted. getExpression scans one source line for a quoted string passed to jQuery( or $(
 * around the caret offset. getHighlightNodeSet runs a bundled script with that expression inside
 * the editor, maps the returned ids back to DOM nodes, and wraps them with a label that reports
 * the match count. getMaxLabelCharacters gives the space needed for the longest of those labels.
 */
package com.ibm.etools.rpe.jquery.internal.smarthighlight;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.jquery.RPEjQueryPlugin;
import com.ibm.etools.rpe.jquery.internal.nls.Messages;
import com.ibm.etools.rpe.smarthighlight.ISmartHighlightProvider;
import com.ibm.etools.rpe.util.JsLoader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;
import org.w3c.dom.Node;

public class SmartHighlightProvider implements ISmartHighlightProvider {
	public ISmartHighlightProvider.IHighlightNodeSet getHighlightNodeSet(IEditorContext editorContext, String expression){
		final List<Node> nodeList = new ArrayList<Node>();
		// The expression is the script's only substitution argument, and the script's result is
		// read as an array of node id strings.
		String script = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(), "js/smarthighlight/GetNodes.js", new String[] { expression });
		Object result = editorContext.evaluateScript(script);
		// Any other result, including null, leaves the list empty, so the label reports no
		// matches.
		if(result instanceof Object[]){
			Object[] ids = (Object[]) result;
			for (int i=0; i<ids.length; i++) {
				// Each node is added as getNode returns it, with no null check.
				Node node = editorContext.getNode((String) ids[i]);
				nodeList.add(node);
			}			
		}
				
		return new IHighlightNodeSet() {
			public List<Node> getNodes() {
				return nodeList;
			}
			
			// Picks one of three messages by match count; for 4 nodes the multiple-match pattern
			// is formatted with "4".
			public String getHighlightNodeSetLabel(){
				if(nodeList != null){		
					int size = nodeList.size();
					if (size == 0) {
						return Messages.JQUERY_SELECTOR_NO_MATCHES;
					} else if (size == 1) {
						return Messages.JQUERY_SELECTOR_SINGLE_MATCH;
					} else {				
						return MessageFormat.format(Messages.JQUERY_SELECTOR_MULTIPLE_MATCHES,  
								new Object[] {Integer.toString(size)});
					}
				}
				else{
					return null;
				}
			}			
			
		};		
	}	
	
	public String getExpression(String line, int offset) {
		int partialExpressionLength = -1;
		// An occurrence of "jQuery" at or before the offset takes precedence, and '$' is searched
		// for only when there is none. partialExpressionLength then holds the index just past the
		// name.
		int index = line.lastIndexOf("jQuery", offset);
		if (index != -1) {
			partialExpressionLength = index + 6;
		} else {
			index = line.lastIndexOf('$', offset);
			if (index != -1) {
				partialExpressionLength = index + 1;
			}
		}
		if (partialExpressionLength != -1) {
			// The name must start the line or follow whitespace, so a name such as my$ is
			// rejected.
			if(index > 0 && line.substring(index - 1, index).trim().length() > 0){
				// character before jQuery or $ is not an empty space therefore this is not a jquery expression 				
				return null;
			}			
			else{
				line = line.substring(partialExpressionLength);
				index = line.indexOf('(');			
				if (index!=-1) {
					if(line.substring(0, index).trim().length() > 0){
						// character entered is not valid expression so we don't try go any further	
						return null;
					}
					else{
						// From here partialExpressionLength is the index of '(' in the original
						// line, and line holds only the text after it.
						line = line.substring(index+1);
						partialExpressionLength = partialExpressionLength + index;
					}
				}
				else{
					return null;
				}			
			}
		}
		else{
			return null;
		}		
		
		// counter ends as the number of characters inside the parentheses, and stops before the
		// ')' that balances the opening one.
		int counter = 0;
		// Keep track of paren level, the line may look like
		// jQuery(document).ready(function() {
		// });
		int parenCount = 1;
		for (char curChar : line.toCharArray()) {
			switch (curChar) {
			case '(':
				parenCount++;
				break;
			case ')':
				parenCount--;
				break;
			}
			if (parenCount == 0) {
				break;
			}
			counter++;
		}
		// The opening parenthesis was never closed on this line
		if (parenCount != 0) {
			return null;
		}
		// Valid expression
		if (offset > partialExpressionLength &&	offset <= partialExpressionLength + counter + 1) {
			
			// Reached only when the caret lies after '(' and no further than just past the closing
			// ')'. Example: in "  $('#a')" with offset 5, '(' is at 3 and counter is 4, so 3 < 5
			// <= 8 and "'#a'" is returned with its quotes.
			line = line.substring(0, counter).trim();
			// Only a literal wrapped in matching single or double quotes counts, so an argument
			// such as a variable name yields null.
			if (line.length() > 1
					&& ((line.charAt(0) == '\'' && line.charAt(line.length() - 1) == '\'') 
							|| (line.charAt(0) == '"' && line.charAt(line.length() - 1) == '"'))) {
				return line;
			}
		}	

		return null;
	}
	

	public Color getDefaultColor() {
		return ColorConstants.yellow;
	}
	

	/**
	 * Formats the multiple-match pattern with no arguments, so its placeholder stays in the
	 * measured text, then takes the longest of the three labels and adds 8.
	 */
	public int getMaxLabelCharacters() {		
		return Math.max(
				Math.max(Messages.JQUERY_SELECTOR_NO_MATCHES.length(), Messages.JQUERY_SELECTOR_SINGLE_MATCH.length()), 
				MessageFormat.format(Messages.JQUERY_SELECTOR_MULTIPLE_MATCHES, new Object[0]).length()) + 8;
	}	
	
}
