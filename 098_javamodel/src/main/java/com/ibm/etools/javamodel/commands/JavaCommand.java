package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.internal.Debug;
import com.ibm.etools.javamodel.internal.JavaModelPlugin;
import com.ibm.etools.javamodel.model.IJavaCommand;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.ISourceReference;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This is the abstract base class for all commands that modify Java
 * elements. It holds the Javadoc for the element and finds siblings with
 * the same classification.
 * 
 * For sub-classes:
 * 
 * The execute(JavaModel, IProgressMonitor) method needs to be implemented
 * based on the context parameter.
 *  
 */
public abstract class JavaCommand implements IJavaCommand {
	/* This is the Javadoc description for the command */
	private JavaDocInfo javadoc;

	public JavaCommand() {
		super();
	}

	/**
	 * Returns null here; subclasses may return their classification.
	 */
	public String getElementClassification() {
		return null;
	}

	public JavaDocInfo getJavadoc() {
		return javadoc;
	}

	public void setJavadoc(JavaDocInfo header) {
		this.javadoc = header;
	}
	 	
	  /** 
	   *Pretty print the commands for Debug purposes.
	  */ 
	public String toString() {
		String className = null;
		if (JavaModelPlugin.getDefault().isDebugging()) {
			className = this.getClass().getName();
			int i = className.lastIndexOf('.');
			if (i != -1){
				className = className.substring(i+1);
			}
			className = className + " " + Debug.getObjectContents(this);
		}
		else {
			className = this.getClass().getName();
		}		
		 
		return className;
	}
	
	/***
	 * Finds the last child of the given element type that has the same classification as the command.
	 */ 
	public IJavaElement findSibling(JavaModel context,int elementType){
		IJavaElement ret = null;
		
		try {
			JavaDocInfo javadocInfo = getJavadoc();
			if (javadocInfo != null) {
				// Determine the sibling
				String docletKey =
					context.getDocletClassificationKey();
				if (docletKey != null) {
					String methodClassification =
						getJavadoc().getCommentForTag(docletKey);
					if (methodClassification != null
						&& methodClassification.length() > 0) {
							// Find out if any of the other elements has the same classification.
						IJavaElement[] elements = context.getType().getChildren();
						
						for(int i=0; i<elements.length; i++) {
							IJavaElement element = elements[i];
							if (element.getElementType() == elementType){
								// The cast holds for field and method children, which implement
								// ISourceReference.
								ISourceReference sourceRef = (ISourceReference)element;
								String source;
								source = sourceRef.getSource();
								if (source != null) {
									JavaDocInfo info = JavaCodeUtil.parseJavaDoc(source);
									String comment = info.getCommentForTag(docletKey);
									if (comment != null){
										if (comment.equals(methodClassification))
											ret =  element;	
									}
								}
							}
						}

					}
				}
			}
		} catch (JavaModelException e) {
			// A failed lookup is printed and treated as "no sibling", so callers fall back to
			// appending.
			e.printStackTrace();
		}
		return ret;		
	}	

}
