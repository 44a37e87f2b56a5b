package com.ibm.etools.jef.builder.java;

import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.jef.engine.Visitor;
import com.ibm.etools.rad.codegen.struts.reconciliation.api.ReconciliationException;

import java.util.Iterator;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Constructs a java interface builder.
 * Actually, the builder is not a real builder on the java interface, but a parsed structure
 * of this java interface. In contrast to a real builder on java interface, you would not  
 * be able to construct header.
 * <br>
 * @param name  specify the name for the java interface
 * @param namespace   specify the namespace for the java interface
 * @param updateRule  specify the update rule for the java interface
 *
 */
public final class InterfaceBuilder extends TypeBuilder {

	public static final String copyright = "(c) Copyright Bluefield Labs 2002, 2003, 2004."; //$NON-NLS-1$
	    
    public InterfaceBuilder(String name, String namespace, String updateRule, String priority) {
    	super(name, namespace, updateRule, priority);
    }

    //-- Navigate                          ----------------------------------
	
	/**
	 * @see com.ibm.etools.jef.engine.Builder#getDisplayName()
	 */
	public String getDisplayName() {
		return "Java interface"; //$NON-NLS-1$
	}

	/**
	 * Adds a method.
	 * <br>
	 * @param method The method to add.
	 */
	public void addMethod(String method) {
		methods.addElement(method);
	}

	/**
	 * Removes a method.
	 * <br>
	 * @param method The method to remove.
	 */
	private void removeMethod(String method) {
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
    	
    	super.store();
	    
    	// methods holds Strings here, unlike ClassBuilder, which holds MethodBuilders.
    	for (Iterator i = methods.iterator(); i.hasNext(); )
    	{
    		String method =  (String) i.next();	    		
    		
    		try {
				// Each entry is a bare signature, so ";\n" is appended to make it an abstract
				// interface member.
				element = getType().createMethod((method) + ";\n", null, true, null); //$NON-NLS-1$
			} 
			catch(JavaModelException e) {
				Visitor.raiseMessage("MsgMethodJM",method,e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
			}
			
			if ( hasReconciliation() ) {
				try {
					// Interface methods all take the type's own update rule; they carry no
					// per-method rule.
					jReconciliation.setNodeUpdateRule(element,getUpdateRule());	
				}
				catch(ReconciliationException e) {
					String name   = element.getElementName();
					String action = getUpdateRule();
					Visitor.raiseMessage("MsgUpdateRule",name,action,e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
				}
			}    		
    	}
		
		// Same closing order as ClassBuilder: reconcile and delete the temporary unit, or commit.
		if ( hasReconciliation() ) {
			invokeReconciliation();
    	}
		else {
			commit(getCompilationUnit());
		}
		if ( hasReconciliation() ) {
			 deleteTemporyCompilationUnit();
		}
 	}
	
	//-- Core methods  (indirect)          ----------------------------------
	
	/**
	 * @see TypeBuilder#constructBuilder(IJavaElement)
	 */
	protected void constructBuilder(IJavaElement node) throws JefException {
		// flags stays 0 if it cannot be read, giving no modifiers.
		int flags = 0;
		switch (node.getElementType())
		{
			case IJavaElement.TYPE :
				// verify javaelement
				try {
					// A non-interface is reported as an error; building continues.
					if (!((IType) node).isInterface())
						Visitor.raiseError("MsgInterface",getCompilationUnit().getElementName(),JAVA_RESOURCE,null); //$NON-NLS-1$
				}
				catch(JavaModelException e)
				{
					Visitor.raiseError("MsgInterfaceJM",getCompilationUnit().getElementName(),e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
				}		
				try {
					flags = ((IType) node).getFlags();
				}
				catch(JavaModelException e)
				{
					Visitor.raiseError("MsgFlagTypeJM",getCompilationUnit().getElementName(),e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
				}
				StringBuffer bufferDeclaration = new StringBuffer();
				bufferDeclaration.append(Flags.toString(flags) + " "); //$NON-NLS-1$
				bufferDeclaration.append( "interface "); //$NON-NLS-1$
				bufferDeclaration.append(node.getElementName() + " "); //$NON-NLS-1$
				try {
					// An interface lists its super-interfaces after "extends", not "implements".
					if ( ((IType) node).getSuperInterfaceNames().length != 0 ) {
						bufferDeclaration.append("extends "); //$NON-NLS-1$
						String[] interfaces = ((IType) node).getSuperInterfaceNames();
						bufferDeclaration.append(interfaces[0]);
						for(int i=1;i<interfaces.length;i++) {
							bufferDeclaration.append(", " + interfaces[i]);  //$NON-NLS-1$
						}
					}
				}
				catch(JavaModelException e)
				{
					Visitor.raiseError("MsgExtendsTypeJM",getCompilationUnit().getElementName(),e.toString(),JAVA_RESOURCE,e); //$NON-NLS-1$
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
			default :
				break;
		}
		// Unlike ClassBuilder, every node, including TYPE, is also passed on to TypeBuilder.
		super.constructBuilder(node);
	}


	/**
	 * @see TypeBuilder#readMethodReconciliationInfo(ICompilationUnit)
	 */
	protected void readMethodReconciliationInfo(ICompilationUnit unit) {
	}

}
