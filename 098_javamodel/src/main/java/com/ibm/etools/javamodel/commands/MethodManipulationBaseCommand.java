package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.jdt.core.Signature;

/**
 * <p>
 * This class provides common services for manipulating a method in the model.
 * </p>
 *
 */
public abstract class MethodManipulationBaseCommand extends JavaCommand {
	// A field to pretty format the generated source code.
	protected boolean formatCode = true; // format the generated java code
	                                     // before put it into the java model.
	// The following fields are the properties of a method.
	// The classes which extends MethodManipulationBaseCommand will use these
	// properties for operate method in Java file.
	protected String modifier;
	protected String identifier;
	protected String[] parameters;
	protected String[] parameterNames;
	protected String returnType;
	protected String contents;
	protected boolean force;

	protected boolean addImports = true;
	
	/**
	 * This method is used to wrap the full qualified name with simple name.
	 * @param fullQulifiedType A String array of full qualified names for a method's parameters or return type.
	 * @return The type signatures of the simple names, used for the generation of method signature. 
	 */
	protected String[] makeSimpleType(String[] fullQulifiedType) {
		// A null array yields an empty array rather than null, so callers can iterate without a
		// check.
		if (fullQulifiedType == null) {
			return new String[0];
		}
		String[] result = new String[fullQulifiedType.length];
		for (int i = 0; i < fullQulifiedType.length; i++) {
			// Each entry is turned from signature to readable form, stripped to its simple name,
			// then re-encoded as an unresolved signature; for example "java.util.List" becomes
			// "QList;".
			result[i] = Signature.createTypeSignature(Signature.getSimpleName(Signature.toString(fullQulifiedType[i])), false);
		}
		return result;
	}

	/**
	 * This method builds the source code of the method.
	 * @param context
	 * @return The method source code.
	 */
	protected String buildMethod(JavaModel context, boolean keepDocletTag) {
		// The method text starts with one tab, and a second tab is added after the optional
		// Javadoc so the declaration line is indented either way.
		StringBuffer rawMethodContents = new StringBuffer();
		rawMethodContents.append("\t");

		JavaDocInfo javadoc = this.getJavadoc();
		
		if(javadoc != null){
			// The classification line is prepended only when the context defines a classification
			// key and the Javadoc carries a value for that tag.
			String classification = context.getDocletClassificationKey();
			if (classification != null) {
				String classificationValue = javadoc.getCommentForTag(classification);
				if (classificationValue != null) {
					// The resulting line replaces the start of the Javadoc text; when text already
					// exists, it is joined with a newline and a "* " prefix so the next line stays
					// inside the comment block.
					String classificationLine = context.getDocletDescription(9, classification, classificationValue);
					if (javadoc.getStringComment().length() > 0) {
						javadoc.setStringComment(classificationLine + "\n" + "* " + javadoc.getStringComment());
					} else {
						javadoc.setStringComment(classificationLine);
					}
					
				}
			}
			rawMethodContents.append(JavaCodeUtil.createJavaDocComment(javadoc.getStringComment(), javadoc.getDocletList()));
		}
		rawMethodContents.append("\t");
		rawMethodContents.append(modifier);
		rawMethodContents.append(" ");
		rawMethodContents.append(returnType);
		rawMethodContents.append(" ");
		rawMethodContents.append(identifier);
		rawMethodContents.append("(");

		// Parameters are written only when both arrays are set, and names are indexed by the type
		// array's length, so parameterNames must be at least as long as parameters.
		if (parameters != null && parameterNames != null) {
			for (int i = 0; i < parameters.length; i++) {
				// Only the simple type name is written, so the referenced types must be imported
				// for the generated code to compile.
				rawMethodContents.append(Signature.getSimpleName(Signature.toString(parameters[i])));
				rawMethodContents.append(" ");
				rawMethodContents.append(parameterNames[i]);
				if (i < parameters.length - 1) {
					rawMethodContents.append(", ");
				}
			}
		}
		rawMethodContents.append(") {");
		rawMethodContents.append("\n");
		rawMethodContents.append(JavaCodeUtil.indentString(contents));
		rawMethodContents.append("\n");
		rawMethodContents.append("\t}");
		// After formatting, a newline is added before and after so the method sits apart from its
		// neighbours when inserted.
		if (formatCode) {
			rawMethodContents = new StringBuffer(JavaCodeUtil.formatString(rawMethodContents.toString()));
			rawMethodContents.insert(0, "\n");
			rawMethodContents.append("\n");
		}
		return rawMethodContents.toString();
	}

	/**
	 * This sets the contents of the method.
	 * @param contents
	 */
	public void setContents(String contents) {
		this.contents = contents;
	}

	/**
	 * This sets the method name
	 * @param methodName
	 */
	public void setIdentifier(String methodName) {
		this.identifier = methodName;
	}

	/**
	 * This sets the method modifier
	 * @param modifier
	 */
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	/**
	 * This sets the method parameters's type.
	 * @param parameters
	 */
	public void setParameters(String[] parameters) {
		this.parameters = parameters;
	}

	/**
	 * This sets the method return type.
	 * @param returnType
	 */
	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	/**
	 * This sets a flag to forcely overwrite the method in a java file , if the method already exists.
	 * @param force
	 */
	public void setForce(boolean force) {
		this.force = force;
	}

	/**
	 * This sets the parameter names
	 * @param parameterNames
	 */
	public void setParameterNames(String[] parameterNames) {
		this.parameterNames = parameterNames;
	}
	/**
	 * This returns the contents of the method.
	 * @return The source code as a String.
	 */
	public String getContents() {
		return contents;
	}

	/**
	 * @return Returns the addImports.
	 */
	public boolean isAddImports() {
		return addImports;
	}

	/**
	 * @param addImports The addImports to set.
	 */
	public void setAddImports(boolean addImports) {
		this.addImports = addImports;
	}
}
