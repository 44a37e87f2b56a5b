/*
 * Builds javamodel commands that generate page-code members: public bean getters, protected bean
 * fields, private fields and a parameter class type. The methods here only configure and return
 * commands, and callers execute them against a JavaModel. The main getter builder maps an
 * initialization style byte to a getter body. That body either returns the field, creates it
 * lazily with new, or takes it from the request or session scope, unboxing through a wrapper local
 * when the bean type is primitive.
 */
package com.ibm.etools.jsf.pagecode.java.tasks;

import com.ibm.etools.jsf.pagecode.java.PageCodeDocletSupport;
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

public abstract class AbstractPageCodeTask extends AbstractJavaModelTask {

    /**
     * These are the initialization styles read by getCreateBeanGetterCommand. Only NEW, REQUEST
     * and SESSION add initialization code; NOT_SET, NONE or any other value give a body that just
     * returns the field.
     */
    public static final byte INITIALIZE_STYLE_NOT_SET = (byte) 0;
	public static final byte INITIALIZE_NONE = (byte) 1;
	public static final byte INITIALIZE_NEW = (byte) 2;
	public static final byte INITIALIZE_REQUEST = (byte) 3;
	public static final byte INITIALIZE_SESSION = (byte) 4;
	
	/**
	 * Builds a forced UpdateMethodCommand for a public no-arg getter named get plus the bean name
	 * suffix, marked with the data doclet. A null key defaults to the quoted bean name. Example:
	 * bean result, type Foo, INITIALIZE_REQUEST and a null key give the body if (result == null){
	 * result = (Foo)getRequestScope().remove("result"); } return result;
	 */
	protected JavaCommand getCreateBeanGetterCommand(String beanName, String type,
	        JavaDocInfo javadoc, byte initialization, String key, String primitiveWrapperType) {
		MethodManipulationBaseCommand cmd = new UpdateMethodCommand();
		cmd.setIdentifier(new StringBuilder("get").append(JavaTypeUtil.getMethodNameSuffix(beanName)).toString()); //$NON-NLS-1$
		cmd.setModifier("public"); //$NON-NLS-1$
		cmd.setParameters(new String[] { });
		cmd.setParameterNames(new String[] { });
		cmd.setReturnType(type);
		cmd.setForce(true);
		cmd.setJavadoc(javadoc);
		PageCodeDocletSupport.addDataDoclet(cmd);

		StringBuffer buf = new StringBuffer();
		
		if(initialization == INITIALIZE_NEW || initialization == INITIALIZE_REQUEST || initialization == INITIALIZE_SESSION){
		    
		    // ensure key is non-null
		    key = new StringBuilder("\"").append(key == null ? beanName : key).append("\"").toString();  //$NON-NLS-1$ //$NON-NLS-2$
		    
            if (key == null)
                key = new StringBuilder("\"").append(beanName).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		    
		    boolean isPrimitive = primitiveWrapperType != null && ! primitiveWrapperType.equals(""); // $NON-NLS-1$ //$NON-NLS-2$
		    String castType = isPrimitive ? primitiveWrapperType : type;
		    String beanNameWrapper = ""; // $NON-NLS-1$
			
			// A non-empty primitiveWrapperType reads the scope value into a wrapper local instead.
			// Example: bean count, type int, wrapper Integer, session style gives Integer
			// countWrapper = (Integer)getSessionScope().remove("count"); if (countWrapper != null)
			// { count = countWrapper.intValue(); }
			if(isPrimitive){
			    beanNameWrapper = new StringBuilder(String.valueOf(beanName)).append("Wrapper").toString(); // $NON-NLS-1$
			    buf.append(castType).append(" ").append(beanNameWrapper); // $NON-NLS-1$
			} else {
			    buf.append("if (").append(beanName).append(" == null){\n\t").append(beanName); //$NON-NLS-1$ //$NON-NLS-2$ 
			}

			buf.append(" = "); // $NON-NLS-1$

			switch(initialization){
			case INITIALIZE_NEW :
				buf.append(" new ").append(type).append("("); //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case INITIALIZE_REQUEST :
			    buf.append("(").append(castType).append(")getRequestScope().remove(").append(key); //$NON-NLS-1$ //$NON-NLS-2$
			    break;
			case INITIALIZE_SESSION :
			    buf.append("(").append(castType).append(")getSessionScope().remove(").append(key); //$NON-NLS-1$ //$NON-NLS-2$			
			    break;
			}
			
			buf.append(");\n"); // $NON-NLS-1$
			
			if(isPrimitive) {
			    buf.append("if (").append(beanNameWrapper).append(" != null) {\n\t").append(beanName).append(" = ").append(beanNameWrapper).append(".").append(type).append("Value();\n"); // $NON-NLS-1$ //$NON-NLS-2$
			}	
			
			// Closes whichever block was opened above, the null check or the wrapper test, so both
			// forms stay balanced.
			buf.append("}\n"); //$NON-NLS-1$ 
		}

		buf.append("return ").append(beanName).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
		cmd.setContents(buf.toString());
 
		return cmd;
	}
	
	
	/**
	 * true maps to INITIALIZE_NEW and false to INITIALIZE_NONE; no scope key or wrapper applies.
	 */
	protected JavaCommand getCreateBeanGetterCommand(String beanName, String type,
			boolean defaultInitialize, JavaDocInfo javadoc) { 

	    byte initialization = defaultInitialize ? INITIALIZE_NEW : INITIALIZE_NONE ;
	    	    
		return getCreateBeanGetterCommand(beanName, type, javadoc, initialization, null, null);

	}

	/**
	 * Declares a protected field with the data doclet, meant to pair with a getter built for the
	 * same bean name.
	 */
	protected JavaCommand getCreateBeanFieldCommand(String beanName, String type) {
		CreateFieldCommand fieldCmd =new CreateFieldCommand();
		fieldCmd = new CreateFieldCommand();
			fieldCmd.setModifier("protected"); //$NON-NLS-1$
			fieldCmd.setIdentifier(beanName);
			fieldCmd.setFullyQualifiedType(type);
			PageCodeDocletSupport.addDataDoclet(fieldCmd);

		return fieldCmd;
	}
	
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

	/**
	 * The field type comes from the DOM field, and contents is set on the command only when it is
	 * non-empty.
	 */
	protected JavaCommand getCreateBasicFieldCommand(IDOMField field, String contents) {
	CreateFieldCommandEx fieldCmd =new CreateFieldCommandEx();
	fieldCmd = new CreateFieldCommandEx();
	fieldCmd.setModifier("private"); // $NON-NLS-1$
	fieldCmd.setIdentifier(contents);
	fieldCmd.setFullyQualifiedType(field.getType());
	if (!contents.equals("")) //$NON-NLS-1$
		fieldCmd.setContents(contents);
	return fieldCmd;
		}
}
