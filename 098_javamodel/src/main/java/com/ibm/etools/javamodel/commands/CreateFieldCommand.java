/*
 * Adds a field to the context type unless one named identifier already exists. Its source is an
 * optional Javadoc comment, then modifier, type, identifier and an optional initializer, separated
 * by spaces. execute places the field near fields that share the same doclet classification, then
 * formats the text and passes it to the type.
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

public class CreateFieldCommand extends FieldManipulationBase {

	protected String modifier;
	protected String fullyQualifiedType;
	/**
	 * Appended after the identifier and a space, so it must include its own equals sign: "= 0"
	 * yields "int count = 0;". A null value leaves out the initializer.
	 */
	protected String variableInitExpression;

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
				// findSibling returns the last field with the same classification. The loop swaps
				// it for the child that follows it, because createField inserts before the given
				// sibling. If the match is the last child, sibling stays null and the field is
				// appended at the end.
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
			String key = context.getDocletClassificationKey();
			// When a classification key and a matching tag both exist, the context's description
			// of that classification replaces the Javadoc text. This changes the shared
			// JavaDocInfo object itself.
			if (key != null) {
				String value = javadoc.getCommentForTag(key);
				if (value != null) {
					String comment = context.getDocletDescription(IJavaElement.FIELD,key,value);
					javadoc.setStringComment(comment);
				}
			}				
			rawFieldContents.append(JavaCodeUtil.createJavaDocComment(
					javadoc.getStringComment(), javadoc.getDocletList()));
		}
		// modifier and fullyQualifiedType are appended as given; a null value would appear as the
		// text null.
		rawFieldContents.append(modifier);
		rawFieldContents.append(" ");
		rawFieldContents.append(fullyQualifiedType);
		rawFieldContents.append(" ");
		rawFieldContents.append(identifier);
		if (variableInitExpression != null) {
			rawFieldContents.append(" ");
			rawFieldContents.append(variableInitExpression);
		}
		rawFieldContents.append(";");
		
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

}
