package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * <p>
 * This class is used for read the contents of a field in java model file.
 * </p>
 *
 */
public class ReadFieldCommand extends FieldManipulationBase {

	protected String contents;

	public void execute(JavaModel context, IProgressMonitor progressMonitor) throws JavaModelException {
		IType type = context.getType();
		if(type != null){
			IField field = null;
			// The identifier must be set beforehand; a missing field leaves contents null.
			field = type.getField(identifier);
			if(field.exists()){
				contents = field.getSource();
				// The Javadoc is parsed from the full field source, comment included.
				setJavadoc(JavaCodeUtil.parseJavaDoc(contents));
			}
		}
	}

	/**
	 * This returns the contents of a field.
	 * @return the contents of a field.
	 */
	public String getContents() {
		return contents;
	}
}
