package com.ibm.etools.mft.esql.editor.contentassist;

import java.util.Stack;

public class NewEsqlMessageCorrelationContentAssistHelperUtility {
	private static String WILDCARD = "*";
	private static String EMPTY_STRING = "";

	public NewEsqlMessageCorrelationContentAssistHelperUtility(){
		
	}
	
	public ReferenceSegment createSegment(String namespace, String referencepart, String indexexpressionstr){
		return new ReferenceSegment(namespace, referencepart, indexexpressionstr);
	}
	
	/**
	 * Strips surrounding quotes from the reference part of each segment in the incoming stack
	 * @param stack
	 * @return Stack
	 */
	private Stack removeRedundantBracket(Stack stack) {
		Stack returnStack = new Stack();
		for (int i = 0; i < stack.size(); i++) {
			
			ReferenceSegment currentItem = (ReferenceSegment)stack.get(i);
			ReferenceSegment newReferenceSegment = currentItem;
			String referencePart = currentItem.referencePart;
			// For a part wrapped in three quotes, two are removed from each end, so one quote pair
			// is left. A part that is a single quote matches the second test, and substring(1, 0)
			// then throws.
			if (referencePart.startsWith("\"\"\"") && referencePart.endsWith("\"\"\"")) {
				// strip starting/trailing triple quotes
				newReferenceSegment.referencePart = referencePart.substring(2, referencePart.length() - 2);
			} else if (referencePart.startsWith("\"") && referencePart.endsWith("\"")) {
				// strip possible starting/trailing double quotes
				newReferenceSegment.referencePart = referencePart.substring(1, referencePart.length() - 1);
			}			
			returnStack.add(newReferenceSegment);	
		}
		return returnStack;
	}
	
	/**
	 * This Method reverses the incoming stack
	 * @param stack
	 * @return Stack
	 */
	public Stack reverseStack(final Stack stack){	
		Stack reversedStack = new Stack();
		while(!stack.isEmpty()){
			reversedStack.push(stack.pop());
		}
		return reversedStack;
	}

	/**
	 * This Method adds a new item to the stack which represents an empty reference
	 * @param stack
	 * @return Stack
	 */
	public Stack addDummyStackItem(Stack stack){
		// An empty namespace and reference with a null index, so hasIndex() is false for it.
		ReferenceSegment dummy = new ReferenceSegment(EMPTY_STRING, EMPTY_STRING,null);
		stack.add(dummy);
		return stack;
	}
	
	/**
	 * This method pushes stack with EsqlContentAssistTokenComponent in an array, thereby creating the stack
	 * which will be send as an argument to the method to evaluate the Reference
	 * @param currentToken
	 * @return stack
	 */
	public Stack pushCATokenToStack(EsqlContentAssistToken currentToken){
		Stack returnStack = new Stack();
		int offset;
		// find correct start name for token, esp. if a quoted CA
		if (currentToken.startsWithMessageRootCorrelationName()) {			
			offset = 2;
		} else if (currentToken.startsWithMessageBodyCorrelationName()) {
			offset = 1;
		}
		else{
			offset = 0;
		}		
		for (int i = offset; i < (currentToken.size() - 1); i++) {
			EsqlContentAssistTokenComponent currentComponent = currentToken.getComponent(i);					
			String namespace = currentComponent.getName() ;
			if(namespace == null){
				break;
			}
			// The component name and namespace are swapped on purpose: the constructor's first
			// argument becomes the segment's namespace, so getNamespace() later returns the
			// component namespace and getReferencePart() returns the name.
			String referencepart = currentComponent.getNamespace();
			String indexexpressionstr = currentComponent.getIndexExpression();
			
			if(referencepart == null){
				referencepart = EMPTY_STRING;
			}			
			// An empty name becomes the wildcard "*", and hasWildcard() then reports true for it.
			if(namespace.equals(EMPTY_STRING)){
				namespace = WILDCARD;
			}
			ReferenceSegment itemToAddToStack = new ReferenceSegment(referencepart, namespace, indexexpressionstr);	
			// Inserting at index 0 stores the segments in reverse, and reverseStack at the end
			// restores token order from the top, so the first component is popped first.
			returnStack.add(0,itemToAddToStack); // this is done to reverse stack at the same time as adding item... repush
		}
		
		// remove any redundant bracket
		returnStack =  removeRedundantBracket(returnStack);
		returnStack = this.reverseStack(returnStack);
		return returnStack;
	}
	
	public class ReferenceSegment{
		
		String namespace;
		String referencePart;
		String indexExpressionStr;
		
		public ReferenceSegment(String name, String value, String exp){
			namespace = name;
			referencePart = value;
			indexExpressionStr = exp;
		}

		public String getIndexExpressionStr(){
			return indexExpressionStr;
		}
		
		public String getReferencePart() {
			return referencePart;
		}
		

		public String getNamespace() {
			return namespace;
		}

		public boolean hasIndex(){
			if(indexExpressionStr == null){
				return false;
			}
			return true;
		}
		
		public boolean hasWildcard(){
			if(referencePart.indexOf(WILDCARD)!=-1){
				return true;
			}
			return false;
		}
		
		public boolean isNamespaceWildCard(){
			if (namespace.equals(WILDCARD)){
				return true;
			}else{
				return false;
			}
		}
	}

}
