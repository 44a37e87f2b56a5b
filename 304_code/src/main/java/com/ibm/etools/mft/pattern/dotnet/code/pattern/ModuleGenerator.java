/*
 * Turns the serialized assembly model held in the model parameter into generated text of two
 * kinds. generateMethods emits one CREATE PROCEDURE declaration for each enabled method of each
 * enabled class, bound to the .NET method by LANGUAGE .NET, EXTERNAL NAME, ASSEMBLY and an
 * optional APPDOMAIN clause. generateMethodInvocations emits, for each enabled class, a CASE
 * OperationName block with one WHEN branch per enabled method; each branch declares the arguments
 * from InputReference, calls the procedure and copies results to OutputReference. Both walk
 * classes and methods in model order, so the declarations and the branches line up.
 */
package com.ibm.etools.mft.pattern.dotnet.code.pattern;

import com.ibm.broker.config.appdev.patterns.PatternInstanceManager;
import com.ibm.etools.mft.dotnet.utility.ModelUtility;
import com.ibm.etools.mft.dotnet.utility.TypeUtility;
import com.ibm.patterns.dotnet.Assembly;
import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.Classes;
import com.ibm.patterns.dotnet.DocumentRoot;
import com.ibm.patterns.dotnet.MethodType;
import com.ibm.patterns.dotnet.ParameterType;
import com.ibm.patterns.dotnet.Parameters;

import org.eclipse.emf.common.util.EList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModuleGenerator {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Every generated line ends with CRLF, whatever the platform.
     */
    private static final String SEPARATOR = "\r\n";
    private static final String SPACE = " ";
    /**
     * One indentation level is four spaces; addIndentation repeats it count times.
     */
    private static final String INDENT = "    ";
    private static final int    ONE_INDENTATION     = 1;
    private static final int    TWO_INDENTATIONS    = 2;
    private static final int    THREE_INDENTATIONS  = 3;
    private static final int    FOUR_INDENTATIONS   = 4;

    public static String getTargetNamespace(PatternInstanceManager pim) {
        String targetNamespace = PatternNames.getTargetNamespace(pim);

        return targetNamespace;
    }

    /**
     * Builds one declaration in this order: header, LANGUAGE, EXTERNAL NAME, ASSEMBLY, optional
     * APPDOMAIN, then ';' and a blank line. Example: class Adder in namespace Calc.Ops, method Add
     * with one input, non-nullable, non-class parameter a and a non-void return gives a header
     * "CREATE PROCEDURE Add(IN a", a's module type, "NOT NULL) RETURNS", the return module type
     * and NOT NULL, indented four spaces, then the eight-space lines LANGUAGE .NET, EXTERNAL NAME
     * "Calc.Ops.Adder.Add" and ASSEMBLY with the quoted location.
     */
    private static String generateMethod(PatternInstanceManager manager, Assembly assembly, ClassType classType, MethodType methodType) {

        // Determine values that'll be used in the generated code.
        //
        String namespace = classType.getNamespace();
        String location = assembly.getLocation();
        String className = classType.getName();
        String methodName = methodType.getName();

        // Start the method generation.
        //
        StringBuilder s = new StringBuilder();
        addOneIndentation(s);
        s.append("CREATE PROCEDURE" + SPACE + methodName + "(");
        String moduleDataType;
        String parameterName;
        int count = 0;
        Parameters parameters = methodType.getParameters();
        Iterator iterator = parameters.getParameter().iterator();
        while (iterator.hasNext()) {
            ParameterType parameterType = (ParameterType)iterator.next();
            moduleDataType = TypeUtility.getModuleDataType(parameterType);
            parameterName = parameterType.getName();

            // Separate multiple parameters with a comma.
            //
            if (count++ > 0) {
                s.append(",");
                s.append(SPACE);
            }

            // Add direction qualifier to parameter.
            //
            if (parameterType.isInput()) {
                s.append("IN");
            }
            else if (parameterType.isOutput()) {
                s.append("OUT");
            }
            else if (parameterType.isReference()) {
                s.append("INOUT");
            }

            // Add parameter name, type and nullability to the procedure.
            //
            s.append(SPACE);
            s.append(parameterName);
            s.append(SPACE);
            s.append(moduleDataType);
            // Class data types get no NULLABLE or NOT NULL clause; every other type gets exactly
            // one of them.
            if (TypeUtility.isClassDataType(parameterType) == false) {
                s.append(SPACE);
                if (parameterType.isNullable()) {
                    s.append("NULLABLE");
                }
                else {
                    s.append("NOT NULL");
                }
            }
        }
        s.append(") ");

        // Determine the return type and add it to the procedure.
        //
        String className2 = methodType.getBaseType();
        // Void methods, and return types whose module type comes back empty, get no RETURNS
        // clause; the header still ends with ") ".
        if (TypeUtility.isVoidReturnType(className2) == false) {
            // Convert the data type to the module data type.
            //
            moduleDataType = TypeUtility.getModuleDataType(className2);
            if (moduleDataType.length() > 0) {
                s.append("RETURNS");
                s.append(SPACE);
                s.append(moduleDataType);
                if (TypeUtility.isClassDataType(className2) == false) {
                    s.append(SPACE);
                    if (methodType.isNullable()) {
                        s.append("NULLABLE");
                    }
                    else {
                        s.append("NOT NULL");
                    }
                }
            }
        }
        s.append(SEPARATOR);

        // Indicate that procedure is written in .NET
        //
        addTwoIndentations(s);
        s.append("LANGUAGE .NET");
        s.append(SEPARATOR);

        // Add fully qualified name of the procedure.
        //
        String namespace2 = "";
        // An empty namespace drops the prefix and its dot, giving "Adder.Add" instead of
        // "Calc.Ops.Adder.Add".
        if (namespace.length() > 0) {
            namespace2 = namespace + ".";
        }
        addTwoIndentations(s);
        s.append("EXTERNAL NAME");
        s.append(SPACE);
        s.append("\"" + namespace2 + className + "." + methodName + "\"");
        s.append(SEPARATOR);

        // Identify the path to the ASSEMBLY DLL.
        //
        addTwoIndentations(s);
        s.append("ASSEMBLY");
        s.append(SPACE);
        s.append("\"" + location + "\"");

        // Add application domain qualifier if one was specified.
        //
        String applicationDomain = manager.getParameterValue(ParameterNames.APPLICATION_DOMAIN_PARAMETER_NAME);
        // An empty application domain value omits the clause, so the ';' closes the ASSEMBLY line;
        // a non-empty one moves the ';' to the end of the APPDOMAIN line.
        if (applicationDomain.length() > 0) {
            s.append(SEPARATOR);
            addTwoIndentations(s);
            s.append("APPDOMAIN");
            s.append(SPACE);
            s.append("\"" + applicationDomain + "\"");
        }
        s.append(";");
        s.append(SEPARATOR);
        s.append(SEPARATOR);

        // All done.
        //
        return s.toString();
    }

    /**
     * The parameter read here holds the string onLaunch stored from saveAssemblyModel, despite the
     * local name. Declarations are appended class by class, then method by method; with no enabled
     * class or method the result is an empty string.
     */
    public static String generateMethods(PatternInstanceManager manager) {

        // Load DLL model.
        //
        String dllLocation = manager.getParameterValue(ParameterNames.MODEL_PARAMETER_NAME);
        DocumentRoot documentRoot = ModelUtility.loadAssemblyModel(dllLocation);
        Assembly assembly = documentRoot.getAssembly();

        String method = null;
        StringBuilder s = new StringBuilder();
        Classes classes = assembly.getClasses();
        EList list = classes.getClass_();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {

            // Only build methods for enabled classes
            //
            ClassType classType = (ClassType)iterator.next();
            if (classType.isEnabled() == false) {
                continue;
            }

            // For each method of the class..
            //
            EList methods = classType.getMethods().getMethod();
            Iterator iterator2 = methods.iterator();
            while (iterator2.hasNext()) {
                MethodType methodType = (MethodType)iterator2.next();
                if (methodType.isEnabled() == false) {
                    continue;
                }

                // Generate method. Append method to string for later use.
                //
                method = generateMethod(manager, assembly, classType, methodType);
                if (method != null) {
                    s.append(method);
                }
            }
        }

        // All done.
        //
        return s.toString();
    }

    /**
     * Appends four spaces per level; a count of zero or less adds nothing.
     */
    private static void addIndentation(StringBuilder s, int count) {
        for (int i=0; i<count; i++) {
            s.append(INDENT);
        }

        return;
    }

    private static void addOneIndentation(StringBuilder s) {
        addIndentation(s, ONE_INDENTATION);

        return;
    }

    private static void addTwoIndentations(StringBuilder s) {
        addIndentation(s, TWO_INDENTATIONS);

        return;
    }

    private static void addThreeIndentations(StringBuilder s) {
        addIndentation(s, THREE_INDENTATIONS);

        return;
    }

    private static void addFourIndentations(StringBuilder s) {
        addIndentation(s, FOUR_INDENTATIONS);

        return;
    }

    /**
     * Writes the CALL into a separate buffer while the parameter loop writes DECLAREs into result,
     * then appends it after them, so every argument is declared before the call. isFirst prefixes
     * "CASE OperationName" at eight spaces and isLast appends "END CASE;"; WHEN lines sit at
     * twelve spaces and statements at sixteen. With one method both flags are true, so that single
     * branch is wrapped on its own. The WHEN label is the quoted name
     * PatternNames.getInputTypeName returns for the method name.
     */
    private static String generateMethodInvocation(PatternInstanceManager manager, Assembly assembly,
    		ClassType classType, MethodType methodType, boolean isFirst, boolean isLast) {

        // Start the method invocation generation.
        //
        String parameterName;
        String moduleDataType;
        String methodName = methodType.getName();
        StringBuilder invocation = new StringBuilder();
        addFourIndentations(invocation);
        invocation.append("CALL " + methodName + "(");
        StringBuilder result = new StringBuilder();
        if (isFirst) {
        	addTwoIndentations(result);
        	result.append("CASE OperationName");
        	result.append(SEPARATOR);
        }
        String operationName = PatternNames.getInputTypeName(manager, methodName);
    	addThreeIndentations(result);
    	result.append("WHEN " + "'" + operationName + "'" + " THEN");
    	result.append(SEPARATOR);

        int count = 0;
        Parameters parameters = methodType.getParameters();
        Iterator iterator = parameters.getParameter().iterator();
        while (iterator.hasNext()) {
        	ParameterType parameterType = (ParameterType)iterator.next();
            moduleDataType = TypeUtility.getModuleDataType(parameterType);
            parameterName = parameterType.getName();

            // Create parameter declarations for the method.
            //
            addFourIndentations(result);
            result.append("DECLARE");
        	result.append(SPACE);
        	result.append(parameterName);
        	result.append(SPACE);
        	result.append(moduleDataType);
        	// Input and reference parameters are initialized from the same-named InputReference
        	// field; output parameters, and those with no direction, are declared without a value.
        	if (parameterType.isInput() || parameterType.isReference()) {
                result.append(SPACE);
        		result.append("InputReference." + parameterName);
        	}
        	result.append(";");
        	result.append(SEPARATOR);

            // Separate multiple parameters with a comma.
            //
            if (count++ > 0) {
                invocation.append(",");
                invocation.append(SPACE);
            }
            invocation.append(parameterName);
        }
        invocation.append(")");

        // Declare the return value and store the call result in it.
        //
        String className2 = methodType.getBaseType();
        // The DECLARE returnValue, the INTO clause and the later SET OutputReference.returnValue
        // all rest on this same test, so all three appear or none does.
        if (TypeUtility.isVoidReturnType(className2) == false) {
            moduleDataType = TypeUtility.getModuleDataType(className2);
            if (moduleDataType.length() > 0) {

	            // Create parameter declarations for the return value.
	            //
	            addFourIndentations(result);
	            result.append("DECLARE");
	        	result.append(SPACE);
	        	result.append("returnValue");
	        	result.append(SPACE);
	        	result.append(moduleDataType);
	        	result.append(";");
	        	result.append(SEPARATOR);

	        	invocation.append(SPACE);
	        	invocation.append("INTO");
	        	invocation.append(SPACE);
	        	invocation.append("returnValue");
            }
        }
        invocation.append(";");
        invocation.append(SEPARATOR);
        result.append(invocation);

        // Add return value to the output reference.
        //
        if (TypeUtility.isVoidReturnType(className2) == false) {
            moduleDataType = TypeUtility.getModuleDataType(className2);
        	if (moduleDataType.length() > 0) {
	        	addFourIndentations(result);
	        	result.append("SET OutputReference.");
	        	result.append("returnValue");
	        	result.append(" = ");
	        	result.append("returnValue");
	        	result.append(";");
	        	result.append(SEPARATOR);
        	}
        }

        // Add all output parameters to the output reference.
        //
        iterator = parameters.getParameter().iterator();
        // Output and reference parameters are copied back in declaration order after the return
        // value. Example: Add(input a, reference b) with a return value yields DECLARE a, DECLARE
        // b, DECLARE returnValue, "CALL Add(a, b) INTO returnValue;", then SET
        // OutputReference.returnValue and SET OutputReference.b.
        while (iterator.hasNext()) {
        	ParameterType parameterType = (ParameterType)iterator.next();
            parameterName = parameterType.getName();
            if (parameterType.isOutput() || parameterType.isReference()) {
                addFourIndentations(result);
                result.append("SET OutputReference.");
                result.append(parameterName);
                result.append(" = ");
                result.append(parameterName);
                result.append(";");
                result.append(SEPARATOR);
            }
        }
        if (isLast) {
        	addTwoIndentations(result);
        	result.append("END CASE;");
        	result.append(SEPARATOR);
        }

        // All done.
        //
        return result.toString();
    }

    /**
     * Keeps the model order of enabled methods; a class with none yields an empty array.
     */
    private static MethodType [] getEnabledMethods(ClassType classType) {

        // Iterate through the specified class type, appending enabled methods to
        // the list.
        //
        List list = new ArrayList();
        EList methods = classType.getMethods().getMethod();
        Iterator iterator = methods.iterator();
        while (iterator.hasNext()) {
            MethodType methodType = (MethodType)iterator.next();
            if (methodType.isEnabled() == false) {
                continue;
            }
            list.add(methodType);
        }

        // Convert list to an array.
        //
        MethodType methods2 [] = (MethodType [])list.toArray(new MethodType [0]);

        // All done.
        //
        return methods2;
    }

    /**
     * Reads the same model parameter as generateMethods. Each enabled class gets its own CASE ...
     * END CASE block, because isFirst and isLast are positions in that class's enabled-method
     * array; a class whose array is empty emits nothing, so no empty CASE is produced.
     */
    public static String generateMethodInvocations(PatternInstanceManager manager) {

        // Load DLL model.
        //
        String dllLocation = manager.getParameterValue(ParameterNames.MODEL_PARAMETER_NAME);
        DocumentRoot documentRoot = ModelUtility.loadAssemblyModel(dllLocation);
        Assembly assembly = documentRoot.getAssembly();

        String invocation = null;
        StringBuilder result = new StringBuilder();
        Classes classes = assembly.getClasses();
        EList list = classes.getClass_();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {

            // Only build methods for enabled classes
            //
            ClassType classType = (ClassType)iterator.next();
            if (classType.isEnabled() == false) {
                continue;
            }

            // Save the methods for the specified class type.
            //
            MethodType [] methods = getEnabledMethods(classType);

            // For each method of the class..
            //
            MethodType methodType;
            boolean isFirst;
            boolean isLast;
            int count = methods.length;
            for (int i=0; i<count; i++) {

            	// Identify the first time through the loop and the last time through the
            	// loop.
            	//
            	isFirst = (i > 0) ? false : true;
            	methodType = methods [i];
            	isLast = (i == (count - 1)) ? true : false;

            	// Only build for enabled methods.
                //
                if (methodType.isEnabled() == false) {
                    continue;
                }

                // Generate method invocation. Append method invocation to string for
                // later use.
                //
                invocation = generateMethodInvocation(manager, assembly, classType, methodType, isFirst, isLast);
                if (invocation != null) {
                    result.append(invocation);
                }
            }
        }

        // All done.
        //
        return result.toString();
    }
}
