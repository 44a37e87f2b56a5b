/*
 * Adds a field to the context type from a complete declaration string held in contents, and does
 * nothing when a field named identifier already exists. identifier and contents must be set before
 * execute runs. The insertion point is found as in the other field commands, next to fields that
 * share the same doclet classification. buildField replaces the Javadoc text with the context's
 * classification description, but only when no classified sibling was found.
 */
package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class CreateFieldCommandEx extends FieldManipulationBase {

	protected String modifier;
	protected String fullyQualifiedType;
	protected String variableInitExpression;
	/**
	 * Full field declaration text, such as "private int count = 0;", which execute uses as the
	 * inserted source.
	 */
	protected String contents;

	/**
	 * Adds a field to a given model object.
	 */
	public void execute(JavaModel context, IProgressMonitor monitor)
			throws JavaModelException {

		IType type = context.getType();
		if (type != null) {
			IField field = type.getField(identifier);
			if (!field.exists()) {
				String source = "";		 
				
				// See if a sibling of the field identifier exists.
				IJavaElement sibling = this.findSibling(context,IJavaElement.FIELD);
				// The match from findSibling is swapped for the child after it, since createField
				// inserts before its sibling. A match in last place leaves null, so the field is
				// appended.
				if (sibling !=null){
					IJavaElement compareToSibling = sibling;
					sibling = null;
					IJavaElement[] children = context.getType().getChildren();					
			      for(int i = 0; i < children.length;i++) {
			      	IJavaElement element = children[i];
			      	if (element == compareToSibling){
			      		// Get sibling
			      		if (i < children.length -1){
			      			sibling = children[i+1];
			      			break;
			      		}
			      	}
			      }	
					source = buildField(context,false);
				} else {
					source = buildField(context,true);					
				}				
				// The declaration passed to createField is contents, formatted and framed by
				// newlines.
				source = contents;
				source = JavaCodeUtil.formatString(source);
				source = "\n" + source + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
				type.createField(source, sibling, false, monitor);
			}
		}
	}

	protected String buildField(JavaModel context,boolean noSibling) {
		StringBuffer rawFieldContents = new StringBuffer();
		JavaDocInfo javadoc = getJavadoc();
		if (javadoc != null) {
			if (noSibling){
				String key = context.getDocletClassificationKey();
				if (key != null) {
					String value = javadoc.getCommentForTag(key);
					if (value != null) {
						String comment = context.getDocletDescription(IJavaElement.FIELD,key,value);
						javadoc.setStringComment(comment);
					}
				}				
			}
			rawFieldContents.append(JavaCodeUtil.createJavaDocComment(
					javadoc.getStringComment(), javadoc.getDocletList()));
		}
		// contents is appended directly after the generated Javadoc comment, with no separator.
		rawFieldContents.append(contents);
		
		return rawFieldContents.toString();
	}

	/**
	 * Sets the variableInitExpression.
	 * 
	 * @param variableInitExpression
	 *            The variableInitExpression to set
	 */
	public void setVariableInitExpression(String variableInitExpression) {
		this.variableInitExpression = variableInitExpression;
	}

	/**
	 * Sets the fullyQualifiedType.
	 * 
	 * @param fullyQualifiedType
	 *            The fullyQualifiedType to set
	 */
	public void setFullyQualifiedType(String fullyQualifiedType) {
		this.fullyQualifiedType = fullyQualifiedType;
	}

	/**
	 * Sets the modifier.
	 * 
	 * @param modifier
	 *            The modifier to set
	 */
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	/**
	 * @return the field source contents
	 */
	public String getContents() {
		return contents;
	}

	/**
	 * Sets the contents.
	 * @param contents The contents to set
	 */
	public void setContents(String contents) {
		this.contents = contents;
	}

}
