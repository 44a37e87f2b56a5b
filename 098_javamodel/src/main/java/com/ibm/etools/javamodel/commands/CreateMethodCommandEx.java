/*
 * Builds method source from getContents, preceded by a Javadoc comment, and formats the result
 * when formatCode is set. When no classified sibling exists, the Javadoc text gains the
 * classification description.
 */
package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.jdt.core.IJavaElement;

public class CreateMethodCommandEx extends  CreateMethodCommand{

	
protected String buildMethod(JavaModel context,boolean noSibling){
	StringBuffer rawMethodContents = new StringBuffer();
	JavaDocInfo javadoc = getJavadoc();
	if (javadoc != null) {	
		if (noSibling){
			String key = context.getDocletClassificationKey();
			if (key != null){
				String value = javadoc.getCommentForTag(key);
				if (value != null){
					// The description goes in front of any existing text as a new Javadoc line:
					// "Getters" and "Returns x" give "Getters\n* Returns x".
					String comment = context.getDocletDescription(IJavaElement.METHOD,key,value);
					// Run javadoc comments together
					if (javadoc.getStringComment().length() > 0)
						javadoc.setStringComment(comment+"\n"+"* "+javadoc.getStringComment());
					else
						javadoc.setStringComment(comment);					
				}
			}	
		}
		rawMethodContents.append(
			JavaCodeUtil.createJavaDocComment(
				javadoc.getStringComment(),
				javadoc.getDocletList()));
	}
		rawMethodContents.append(getContents());
	// Formatted output is framed by newlines.
	if (formatCode) {
		rawMethodContents = new StringBuffer(JavaCodeUtil.formatString(rawMethodContents.toString()));
		rawMethodContents.insert(0, "\n");
		rawMethodContents.append("\n");
	}
	
	return rawMethodContents.toString();
}

}
