/*
 * Builds Java model commands that a page-code task can run to add fields, bean getter methods and
 * a parameter class to generated source. Each helper only configures and returns a command and
 * does not execute it. The getter helper writes the method body as a source string, and one of the
 * byte style constants picks how that body initializes the field. The boolean getter overload maps
 * onto that by choosing between new-instance and no initialization.
 */
package com.ibm.etools.webtools.codebehind.java.tasks;

import com.ibm.etools.webtools.codebehind.java.PageCodeDocletSupport;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.CreateFieldCommand;
import com.ibm.etools.javamodel.commands.CreateFieldCommandEx;
import com.ibm.etools.javamodel.commands.JavaCommand;
import com.ibm.etools.javamodel.commands.MethodManipulationBaseCommand;
import com.ibm.etools.javamodel.commands.PrepareTypeCommandEx;
import com.ibm.etools.javamodel.commands.UpdateMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;

import org.eclipse.jdt.core.jdom.IDOMField;

/**
 * Base class for use of tasks executing Java source manipulation
 *
 */
public abstract class AbstractPageCodeTask extends AbstractJavaModelTask {
	/**
	 * Initialization styles read by getCreateBeanGetterCommand. Only NEW, REQUEST and SESSION emit
	 * code before the return statement; NOT_SET, NONE or any other value gives a body that just
	 * returns the field.
	 */
	public final static byte INITIALIZE_STYLE_NOT_SET = 0;
	public final static byte INITIALIZE_NONE = 1;
	public final static byte INITIALIZE_NEW = 2;
	public final static byte INITIALIZE_REQUEST = 3;
	public final static byte INITIALIZE_SESSION = 4;

	/**
	 * Configures a private field: contents is used as the identifier and, when non-empty, also as
	 * the field contents, while the type comes from the given DOM field.
	 */
	protected JavaCommand getCreateBasicFieldCommand(IDOMField field, String contents) {
		CreateFieldCommandEx fieldCmd = new CreateFieldCommandEx();

		fieldCmd = new CreateFieldCommandEx();
		fieldCmd.setModifier("private"); //$NON-NLS-1$
		fieldCmd.setIdentifier(contents);
		fieldCmd.setFullyQualifiedType(field.getType());
		if (!contents.equals("")) { //$NON-NLS-1$
			fieldCmd.setContents(contents);
		}
		return fieldCmd;
	}

	/**
	 * Configures a protected field with the given identifier and type, and adds the data doclet
	 * through PageCodeDocletSupport.
	 */
	protected JavaCommand getCreateBeanFieldCommand(String beanName, String type) {
		CreateFieldCommand fieldCmd = new CreateFieldCommand();
		fieldCmd = new CreateFieldCommand();
		fieldCmd.setModifier("protected"); //$NON-NLS-1$
		fieldCmd.setIdentifier(beanName);
		fieldCmd.setFullyQualifiedType(type);
		PageCodeDocletSupport.addDataDoclet(fieldCmd);

		return fieldCmd;
	}

	/**
	 * true maps to INITIALIZE_NEW and false to INITIALIZE_NONE; no scope key or wrapper type is
	 * passed on.
	 */
	protected JavaCommand getCreateBeanGetterCommand(final String beanName, final String type, boolean defaultInitialize, JavaDocInfo javadoc) {
		byte initialization = defaultInitialize ? INITIALIZE_NEW : INITIALIZE_NONE;
		return getCreateBeanGetterCommand(beanName, type, javadoc, initialization, null, null);
	}

	/**
	 * Configures a public, no-argument, forced getter returning type, e.g. object type Foo with
	 * INITIALIZE_NEW yields: if (foo == null){ foo =  new Foo(); } return foo;
	 */
	protected JavaCommand getCreateBeanGetterCommand(final String beanName, final String type, JavaDocInfo javadoc, byte initialization, String key, String primitiveWrapperType) {
		MethodManipulationBaseCommand cmd = new UpdateMethodCommand();

		cmd.setIdentifier("get" + JavaTypeUtil.getMethodNameSuffix(beanName)); //$NON-NLS-1$
		cmd.setModifier("public"); //$NON-NLS-1$
		cmd.setParameters(new String[0]);
		cmd.setParameterNames(new String[0]);
		cmd.setReturnType(type);
		cmd.setForce(true);
		cmd.setJavadoc(javadoc);
		PageCodeDocletSupport.addDataDoclet(cmd);

		StringBuffer buf = new StringBuffer();
		if (initialization == INITIALIZE_NEW || initialization == INITIALIZE_REQUEST || initialization == INITIALIZE_SESSION) {
			// A null key falls back to beanName, and the key is emitted as a quoted string
			// literal, e.g. beanName foo gives "foo".
			key = "\"" + (key != null ? key : beanName) + "\"";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (key == null) {
				key = "\"" + beanName + "\"";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			// A non-empty wrapper type selects primitive mode: the value is read into a local
			// named beanName + "Wrapper" of the wrapper type and then unboxed with type +
			// "Value()", e.g. int gives intValue().
			boolean isPrimitive = ((primitiveWrapperType != null) && (!(primitiveWrapperType.equals("")))); //$NON-NLS-1$
			String castType = isPrimitive ? primitiveWrapperType : type;
			String beanNameWrapper = ""; //$NON-NLS-1$
			if (isPrimitive) {
				beanNameWrapper = beanName + "Wrapper"; //$NON-NLS-1$
				buf.append(castType).append(" ").append(beanNameWrapper); //$NON-NLS-1$
			} else {
				buf.append("if (").append(beanName).append(" == null){\n\t").append(beanName); //$NON-NLS-1$ //$NON-NLS-2$
			}

			buf.append(" = "); //$NON-NLS-1$
			// The scope styles cast the result of remove(key) on the session or request scope to
			// the wrapper type or the bean type.
			switch (initialization) {
				case INITIALIZE_NEW :
					buf.append(" new ").append(type).append("("); //$NON-NLS-1$ //$NON-NLS-2$
					break;
				case INITIALIZE_SESSION :
					buf.append("(").append(castType).append(")getSessionScope().remove(").append(key);	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					break;
				case INITIALIZE_REQUEST :
					buf.append("(").append(castType).append(")getRequestScope().remove(").append(key); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					break;
			}
			buf.append(");\n"); //$NON-NLS-1$
			if (isPrimitive) {
				buf.append("if (").append(beanNameWrapper).append(" != null) {\n\t").append(beanName).append(" = ").append(beanNameWrapper).append(".").append(type).append("Value();\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			// Closes the field null check in object mode or the wrapper null check in primitive
			// mode. For example, request style with bean count, type int and wrapper Integer
			// gives: Integer countWrapper = (Integer)getRequestScope().remove("count"); if
			// (countWrapper != null) { count = countWrapper.intValue(); } return count;
			buf.append("}\n"); //$NON-NLS-1$
		}
		buf.append("return ").append(beanName).append(";"); //$NON-NLS-1$ //$NON-NLS-2$

		cmd.setContents(buf.toString());
		return cmd;
	}

	/**
	 * Configures a type named className in package beanQualifiedPath, with parallel argument name
	 * and type arrays, the given imports and the model's project.
	 */
	protected JavaCommand getCreateParamClassCommand(String className, JavaModel model, String beanQualifiedPath, String[] argNames, String[] argTypes, String[] importArray) {
		PrepareTypeCommandEx cmd = new PrepareTypeCommandEx();
		cmd.setPackageName(beanQualifiedPath);
		cmd.setTypeName(className);
		cmd.setArgTypes(argTypes);
		cmd.setArgNames(argNames);
		cmd.setImportList(importArray);
		cmd.setProject(model.getProject());
		return cmd;
	}
}
