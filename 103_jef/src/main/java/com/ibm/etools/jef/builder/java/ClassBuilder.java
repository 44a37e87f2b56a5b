/*
 * Parses a Java class from the JDT model into editable parts and writes them back as source.
 * constructBuilder handles one Java element at a time. A type node yields the class declaration
 * string and its Javadoc. Each method node, except the reconciliation info method, becomes a
 * MethodBuilder holding its declaration, body, Javadoc and leading comment, appended to the shared
 * methods vector. store lets TypeBuilder write its part first, then regenerates every method in
 * that vector through IType.createMethod, tags update rules when reconciliation is on, and ends
 * with reconciliation or a plain commit.
 */
package com.ibm.etools.jef.builder.java;

import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.jef.engine.Visitor;
import com.ibm.etools.rad.codegen.struts.reconciliation.JReconciliation;
import com.ibm.etools.rad.codegen.struts.reconciliation.api.ReconciliationException;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabels;

public final class ClassBuilder extends TypeBuilder {

	public static final String copyright = "(c) Copyright Bluefield Labs 2002, 2003, 2004."; //$NON-NLS-1$
	
	private Hashtable elementRules = new Hashtable();
	
	/**
	 * Constructs a java class builder.
	 * Actually, the builder is not a real builder on the java class, but a parsed structure
	 * of this java class. In contrast to a real builder on java class, you would not only be
	 * able to construct header, fields and constructors for this class ,but also to construct
	 * existing methods.
	 * <br>
	 * @param name  specify the name for the java class
	 * @param namespace   specify the namespace for the java class
	 * @param updateRule  specify the update rule for the java class
	 */
    public ClassBuilder(String name, String namespace, String updateRule, String priority) {
    	super(name, namespace, updateRule, priority);
    }
	
    //-- Navigate                          ----------------------------------
	
    
	/**
	 * @see com.ibm.etools.jef.engine.Builder#getDisplayName()
	 */
	public String getDisplayName() {
		return "Java class"; //$NON-NLS-1$
	}
	

	
	/**
	 * Returns all methods.
	 * <br>
	 * @return the methods
	 */
	public Vector getMethods() {
		// Vector.clone is shallow: callers can add or remove entries in the copy without touching
		// this builder's list, but the MethodBuilder objects themselves are shared.
		return (Vector) methods.clone();
	}
	
	/**
	 * Adds a method.
	 * <br>
	 * @param method The method to add.
	 */
	public void addMethod(MethodBuilder method) {
		// Methods keep insertion order, which is the order store recreates them in; duplicates are
		// not checked.
		methods.addElement(method);
	}

	/**
	 * Removes a method.
	 * <br>
	 * @param method The method to remove.
	 */
	private void removeMethod(MethodBuilder method) {
		methods.removeElement(method);
	}

	
    //-- Core methods                      ----------------------------------
	
	
    /**
     * @see com.ibm.etools.jef.engine.Builder#load()
     */
    public void load() throws JefException {
    	super.load();
    }	
		
    /**
     * @see com.ibm.etools.jef.engine.Builder#store()
     */
    public void store() throws JefException {
    	IJavaElement element = null;
    	
    	// Runs before the loop so the type's own part is written first; the methods below are then
    	// added to the type returned by getType().
    	super.store();
    	
    	for (Iterator i = methods.iterator(); i.hasNext(); ) {
    		MethodBuilder method =  (MethodBuilder) i.next();

    		// Only the four rules UD, NU, ND and NUD are kept as they are; any other value,
    		// including a different letter case such as "ud", becomes NUD and is reported with the
    		// method's declaration.
    		if (method.getUpdateRule().equals("UD") 	//$NON-NLS-1$
				  || method.getUpdateRule().equals("NU") //$NON-NLS-1$
				  || method.getUpdateRule().equals("ND") //$NON-NLS-1$
				  || method.getUpdateRule().equals("NUD")) { //$NON-NLS-1$
    			; // known update rule, keep it
    		}
    		else {
    			method.setUpdateRule("NUD"); //$NON-NLS-1$
    			Visitor.raiseMessage("MsgUpdateRuleMethod",method.getDeclaration(),JAVA_RESOURCE,null); //$NON-NLS-1$
    		}
    		
       		String javadoc = ""; //$NON-NLS-1$
    		if (!method.getJavadoc().equals("")) //$NON-NLS-1$
    		{
				// Stored Javadoc and comment text carry no delimiters, so they are wrapped again
				// here; an empty string means there is none, and nothing is emitted for it.
				javadoc = "/**" + method.getJavadoc() + "*/" + lineSeparator; //$NON-NLS-1$ //$NON-NLS-2$
    		}    		
   			String comment = ""; //$NON-NLS-1$
    		if (!method.getComment().equals("")) //$NON-NLS-1$
    		{
				comment = "/*" + method.getComment() + "*/" + lineSeparator; //$NON-NLS-1$ //$NON-NLS-2$
    		} 

    		String source = comment
    					+ javadoc
                        + method.getDeclaration() + "{" //$NON-NLS-1$
                        + lineSeparator
                        + method.getImplementation()
                        + lineSeparator
                        + "}" //$NON-NLS-1$
                        + lineSeparator
                        ;

			try {
					// A null sibling appends the method at the end of the type; force true lets it
					// replace an existing method with the same signature instead of failing. No
					// progress monitor is passed.
					element = getType().createMethod(source, null, true, null);
			} 
			catch(JavaModelException e) {
				// A creation failure is reported as a message that carries the full generated
				// source.
				Visitor.raiseMessage("MsgMethodJM",source,e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
			}
		    
			if ( hasReconciliation() ) {
				try {
					// The node gets the method's own rule, already normalized above, not the
					// class's rule.
					jReconciliation.setNodeUpdateRule(element,method.getUpdateRule());	
				}
				catch(ReconciliationException e) {
					String name   = element.getElementName();
					String action = getUpdateRule();
					Visitor.raiseMessage("MsgUpdateRule",name,action,e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
				}
			} 			
    	}
  		
		// With reconciliation, invokeReconciliation merges the result; otherwise the compilation
		// unit is committed directly. The temporary unit is deleted only after reconciliation has
		// run.
		if (hasReconciliation() ) {
			invokeReconciliation();
    	}
		else {
			commit(getCompilationUnit());
		}
		if (hasReconciliation() ) {
			 deleteTemporyCompilationUnit();
		}
  	}

	//-- Core methods  (indirect)          ----------------------------------

	
	/**
	 * @see TypeBuilder#constructBuilder(IJavaElement)
	 */
	protected void constructBuilder(IJavaElement node) throws JefException {
		// Only TYPE and METHOD nodes are handled here without delegating; every other element kind
		// goes to TypeBuilder.constructBuilder.
		switch (node.getElementType())
		{
			case IJavaElement.TYPE :
				// verify javaelement
				try {
					// A type that is not a class, such as an interface, is reported as an error.
					if (!((IType) node).isClass())
						Visitor.raiseError("MsgClass",getCompilationUnit().getElementName(),JAVA_RESOURCE,null); //$NON-NLS-1$
				}
				catch(JavaModelException e)
				{
					Visitor.raiseError("MsgClassJM",getCompilationUnit().getElementName(),e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
				}
				int flags = 0;
				try {
					flags = ((IType) node).getFlags();
				}
				catch(JavaModelException e)
				{
					Visitor.raiseError("MsgFlagTypeJM",getCompilationUnit().getElementName(),e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
				}
				StringBuffer bufferDeclaration = new StringBuffer();
				// Example: a public class Foo extending Bar and implementing A and B gives "public
				// class Foo extends Bar implements A, B". Each part keeps a trailing space, and
				// with no modifiers Flags.toString yields an empty string, so the declaration then
				// begins with a space.
				bufferDeclaration.append(Flags.toString(flags) + " "); //$NON-NLS-1$
				bufferDeclaration.append( "class "); //$NON-NLS-1$
				bufferDeclaration.append(node.getElementName() + " "); //$NON-NLS-1$
				try {
					if ( ((IType) node).getSuperclassName() != null ) {
						bufferDeclaration.append("extends "); //$NON-NLS-1$
						bufferDeclaration.append(((IType) node).getSuperclassName() + " "); //$NON-NLS-1$
					}
				}
				catch(JavaModelException e)
				{
					Visitor.raiseError("MsgExtendsTypeJM",getCompilationUnit().getElementName(),e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
				}
				try {
					if ( ((IType) node).getSuperInterfaceNames().length != 0 ) {
						bufferDeclaration.append("implements "); //$NON-NLS-1$
						String[] interfaces = ((IType) node).getSuperInterfaceNames();
						bufferDeclaration.append(interfaces[0]);
						for(int i = 1; i < interfaces.length; i++) {
							bufferDeclaration.append(", " + interfaces[i]);//$NON-NLS-1$
						}
					}
				}
				catch(JavaModelException e)
				{
					Visitor.raiseError("MsgImplementsTypeJM",getCompilationUnit().getElementName(),e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
				}
				try {
					String memberCodingSection = 
					((IType) node).getSource().substring(0,((IType) node).getSource().indexOf(node.getElementName()));
			    	int startComment = memberCodingSection.indexOf("/**");  //$NON-NLS-1$
			    	int endComment = memberCodingSection.lastIndexOf("*/"); //$NON-NLS-1$
			    	if (startComment != -1 && endComment != -1) {
			    		String theComment = ((IType) node).getSource().substring(startComment + 3, endComment - 1 );
			    	   	int lastLineEnd = 0;  
			    		int nextLineEnd = 0;
			    		String EOL = lineSeparator;
			            	// Each line separator is replaced by a closing quote, the separator, a
			            	// plus and an opening quote. With "\n", the text a\nb becomes a"\n+"b.
			            	// Restarting at nextLineEnd+3 moves the search past the inserted
			            	// separator, so it is not matched again.
			            	while((nextLineEnd = theComment.indexOf(EOL,lastLineEnd))!=-1) {
								theComment = theComment.substring(0,lastLineEnd) + theComment.substring(lastLineEnd,nextLineEnd) + 
											 "\"" + lineSeparator + "+" + "\"" +  //$NON-NLS-1$ //$NON-NLS-2$
											 theComment.substring(nextLineEnd + EOL.length(),theComment.length());
								lastLineEnd=nextLineEnd+3;
							}
						setJavadoc(theComment);
			    	}
				}
				catch(JavaModelException e)
				{
					Visitor.raiseError("MsgCommentTypeJM",getCompilationUnit().getElementName(),e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
				}
				setDeclaration(bufferDeclaration.toString());
				break;
			case IJavaElement.METHOD :
				// verify javaelement
				if (node.getElementName().equals(JReconciliation.RECONCILIATION_INFOS) == false) {
					int flagsMethod = 0;
					try {
						flagsMethod = ((IMethod) node).getFlags();
					}
					catch(JavaModelException e)
					{
						Visitor.raiseError("MsgFlagMethodJM",getCompilationUnit().getElementName(),e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
					}
					MethodBuilder method = new MethodBuilder();
					StringBuffer bufferMethodDeclaration = new StringBuffer();
					bufferMethodDeclaration.append(Flags.toString(flagsMethod) + " "); //$NON-NLS-1$
					// label flags: parameter types and names, return type and exceptions
					bufferMethodDeclaration.append(JavaElementLabels.getElementLabel(node, JavaElementLabels.M_PARAMETER_TYPES | JavaElementLabels.M_PARAMETER_NAMES | JavaElementLabels.M_PRE_RETURNTYPE | JavaElementLabels.M_EXCEPTIONS));
					method.setDeclaration(bufferMethodDeclaration.toString());
					try {
					// The body is everything between the first "{" and the last "}" of the method
					// source, without the braces. If either brace is missing, no body is appended.
					int startCode = ((IMethod) node).getSource().indexOf("{"); //$NON-NLS-1$
					int endCode = ((IMethod) node).getSource().lastIndexOf("}");  //$NON-NLS-1$
					if (startCode != -1 && endCode != -1) {
						method._append(((IMethod) node).getSource().substring(startCode+1, endCode));
					}
					}
					catch(JavaModelException e) 
					{
						Visitor.raiseError("MsgSourceMethodJM",getCompilationUnit().getElementName(),e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
					}
					try {
						String memberCodingSection = 
						((IMethod) node).getSource().substring(0,((IMethod) node).getSource().indexOf(node.getElementName()));
				    	// The same header-only Javadoc search and line-separator rewrite as for
				    	// the type, applied to the method's source.
				    	int startComment = memberCodingSection.indexOf("/**");  //$NON-NLS-1$
				    	int endComment = memberCodingSection.lastIndexOf("*/"); //$NON-NLS-1$
				    	if (startComment != -1 && endComment != -1) {
				    		String theComment = ((IMethod) node).getSource().substring(startComment + 3, endComment - 1 );
				    	   	int lastLineEnd = 0;  
				    		int nextLineEnd = 0;
				    		String EOL = lineSeparator;
				            	while((nextLineEnd = theComment.indexOf(EOL,lastLineEnd))!=-1) {
									theComment = theComment.substring(0,lastLineEnd) + theComment.substring(lastLineEnd,nextLineEnd) + 
												 "\"" + lineSeparator + "+" + "\"" +  //$NON-NLS-1$ //$NON-NLS-2$
												 theComment.substring(nextLineEnd + EOL.length(),theComment.length());
									lastLineEnd=nextLineEnd+3;
								}							
							method.setJavadoc(theComment);
				    	}
				    	
						String memberCodingSectionIntro = ((IMethod) node).getSource().substring(0,((IMethod) node).getSource().indexOf(node.getElementName()));
				    	int startCommentIntro = memberCodingSectionIntro.indexOf("/*");  //$NON-NLS-1$
				    	int endCommentIntro = memberCodingSectionIntro.lastIndexOf("*/"); //$NON-NLS-1$
				    	if (startCommentIntro != -1 && endCommentIntro != -1 && startComment != startCommentIntro) {
				    		String theComment = ((IMethod) node).getSource().substring(startCommentIntro + 2, endCommentIntro - 1 );
				    	   	int lastLineEnd = 0;  
				    		int nextLineEnd = 0;
				    		String EOL = lineSeparator;
				            	while((nextLineEnd = theComment.indexOf(EOL,lastLineEnd))!=-1) {
									theComment = theComment.substring(0,lastLineEnd) + theComment.substring(lastLineEnd,nextLineEnd) + 
												 "\"" + lineSeparator + "+" + "\"" +  //$NON-NLS-1$ //$NON-NLS-2$
												 theComment.substring(nextLineEnd + EOL.length(),theComment.length());
									lastLineEnd=nextLineEnd+3;
								}
							method.setComment(theComment);
				    	}
					}
					catch(JavaModelException e)
					{
						Visitor.raiseError("MsgCommentMethodJM",getCompilationUnit().getElementName(),e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
					}			
					// Methods are added in the order their nodes arrive here, and store later
					// writes them back in that same order.
					addMethod(method);	
				}
				break;
			default :
				super.constructBuilder(node);
		}
	}

	/**
	 * @see TypeBuilder#readMethodReconciliationInfo(ICompilationUnit)
	 */
	protected void readMethodReconciliationInfo(ICompilationUnit unit) throws JefException {
	}
	
}
