/*
 * Applies JavaBeans naming rules to JDT methods and turns accessor type signatures into readable
 * type names. The getter and setter tests check visibility, name prefix, return type and parameter
 * count, and getFullyQualifiedType uses them to pick which signature describes the property. For
 * source types, simple names are resolved against the declaring type by
 * constructFullyQualifiedType, and type arguments are resolved recursively by
 * constructGenericString. Array dimensions are stripped before resolution and appended again
 * afterwards.
 */
package com.ibm.etools.webedit.bean;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class IntrospectionHelper {

    public static final boolean isPropertyGetter(IMethod method){
    	try{
    		boolean isInterfaceMethod = method.getDeclaringType().isInterface();
	        int flags = method.getFlags();
	        // Public and non-static are required only outside interfaces; a method declared in an
	        // interface passes this check whatever its flags.
	        if ((!Flags.isPublic(flags) || Flags.isStatic(flags) ) && !isInterfaceMethod) {
	            return false;
	        }
   	        String methodName = method.getElementName();
	        String returnType = Signature.toString(Signature.getReturnType(method.getSignature()));
            // Accepts a non-void method with no parameters whose name starts with "get", or starts
            // with "is" and returns primitive boolean; isReady() returning Boolean is rejected
            // because its type prints as "Boolean". Model or signature errors count as not a
            // getter.
            if (Signature.toString(method.getReturnType()).equals("void") ||
            		Signature.getParameterCount(method.getSignature()) != 0 ||
                    !(methodName.startsWith("get") ||
                    (methodName.startsWith("is") &&
                    returnType.equals("boolean")))) 
            {
                return false;
            }
            return true;
		} catch(IllegalArgumentException e){
			e.printStackTrace();
			return false;
		} catch (JavaModelException e) {
			e.printStackTrace();
			return false;
		} 	
    	
    }

    public static final boolean isPropertySetter(IMethod method) {
    	try{
        	String methodName = method.getElementName();
    		boolean isInterfaceMethod = method.getDeclaringType().isInterface();
            int flags = method.getFlags();
            if ((!Flags.isPublic(flags) || Flags.isStatic(flags) ) && !isInterfaceMethod) {
                return false;
            }
            // Requires a name starting with "set" but longer than it, a void return and exactly
            // one parameter; setName(String) passes, set(String) does not.
            if (! methodName.startsWith("set") ||
            		!Signature.toString(method.getReturnType()).equals("void") ||
                    Signature.getParameterCount(method.getSignature()) != 1 ||
                    methodName.equals("set")) 
            {
                return false;
            }
    	} catch(IllegalArgumentException e){
			e.printStackTrace();
			return false;
		} catch (JavaModelException e) {
			e.printStackTrace();
			return false;
		} 
    	
        return true;
    }
    
    public static final String getFullyQualifiedType(IMethod method){
    	
    	String fullyQualifiedType = null;
    	
    	try{
	    	String signatureAsString = null;
	    	String typeSignature = null;
	        // The property type is the getter's return type or the setter's single parameter type;
	        // a method that is neither yields null.
	        if (IntrospectionHelper.isPropertyGetter(method)) {
	            typeSignature = method.getReturnType();
	        } else if (IntrospectionHelper.isPropertySetter(method)) {
	            typeSignature = method.getParameterTypes()[0];
	        } else{
	        	return null;
	        }
	        
	        //At this point typeSignature is not null
	        
	        //For an array, signatureAsString is the element type, unwrapped from nested array dimensions.
			int arrayCount = Signature.getArrayCount(typeSignature);
			// For String[][] the array count is 2, resolution runs on String, and two "[]" are
			// appended at the end.
			if(arrayCount>0){
				signatureAsString = Signature.toString(Signature.getElementType(typeSignature));
			} else {
				signatureAsString = Signature.toString(typeSignature);
			}
			
			if(IntrospectionHelper.isPrimitive(signatureAsString)){
				fullyQualifiedType = signatureAsString;
			} else {
				// Binary method signatures already carry resolved names, so their text is used as
				// is; source signatures hold names as written and need resolving against the
				// declaring type.
				boolean isSource = !((IType)method.getParent()).isBinary();
				
				//Construct a fully qualified type for the property
				if(isSource){
					fullyQualifiedType = constructFullyQualifiedType(method, signatureAsString);
				
					String[] genericTypes = Signature.getTypeArguments(typeSignature);
					
	
					if(genericTypes.length > 0){
						List<String> generics = constructGenericString(genericTypes,method);
						if(generics.size()>0){
						    // Each entry opens one "<" in list order and the same number of ">"
						    // close them at the end, so a single argument resolved to
						    // java.lang.String appends "<java.lang.String>".
						    StringBuilder sb = new StringBuilder();
							for(String gen : generics){
							    sb.append("<");
							    sb.append(gen);
							}
							for(int i=0; i<generics.size();i++){
	                            sb.append(">");							    
							}
							fullyQualifiedType += sb.toString();
					    }
					}
		        }else {
		        	fullyQualifiedType=signatureAsString;
		        }
			}

			if(arrayCount>0){
				for(int i=0;i<arrayCount;i++){
					fullyQualifiedType +="[]";
				}
				
			}
       	} catch(IllegalArgumentException e){
			e.printStackTrace();
		} catch (JavaModelException e) {
			e.printStackTrace();
		} 
    	
		return fullyQualifiedType;
    }
    
    /**
     * Checks to see if a passed in type name is a primitive.
     * @param typeName
     * @return true if is a primitive, false otherwise.
     */
    public static final boolean isPrimitive(String typeName){
    	if(typeName == null || typeName.length()==0)
    		return false;
    	
    	boolean isPrimitive = false;
    	
    	if(typeName.equals("float")){
    		isPrimitive=true;
    	} else if (typeName.equals("double")){
    		isPrimitive=true;
    	} else if(typeName.equals("long")){
    		isPrimitive=true;
    	} else if(typeName.equals("int")){
    		isPrimitive=true;
    	} else if(typeName.equals("boolean")){
    		isPrimitive=true;
    	} else if(typeName.equals("short")){
    		isPrimitive=true;
    	} else if(typeName.equals("byte")){
    		isPrimitive=true;
    	} else if(typeName.equals("char")){
    		isPrimitive=true;
    	} 
    	
    	return isPrimitive;
    }
    
    /**
     * Walks type arguments depth-first: nested arguments are added before their parent, each
     * argument is resolved with its array dimensions re-appended, and a comma follows every
     * argument but the last. Each result is inserted at the front of the list, and a resolution
     * failure stops the loop and returns what was gathered.
     */
    private static List<String> constructGenericString(String[] genericTypes, IMethod method){
		List<String> genericStrings = new ArrayList<String>();
		for(int i=0;i<genericTypes.length;i++){
			String[] nestedTypes = Signature.getTypeArguments(genericTypes[i]);
			if(nestedTypes.length > 0){
				genericStrings.addAll(constructGenericString(nestedTypes,method));
			}
			
			String genericType = genericTypes[i];
			//For an array, simpleGenericType is the element type, unwrapped from nested array dimensions.
			int genericArrayCount = Signature.getArrayCount(genericType);
			String simpleGenericType ;
			if(genericArrayCount>0){
				simpleGenericType = Signature.toString(Signature.getElementType(genericType));
			} else {
				simpleGenericType = Signature.toString(genericType);
			}
			String fullyQualifiedGenericType = constructFullyQualifiedType(method, simpleGenericType);
			
			if(fullyQualifiedGenericType == null)
				break;
			
			if(genericArrayCount>0){
				for(int j=0;j<genericArrayCount;j++){
					fullyQualifiedGenericType +="[]";
				}
			}
			StringBuffer genericBuffer = new StringBuffer();
			genericBuffer.append(fullyQualifiedGenericType);
			if(i<genericTypes.length-1){
				genericBuffer.append(',');
			}
			genericStrings.add(0,genericBuffer.toString());
		}
		
		return genericStrings;
	}
    
    /**
     * Resolves a simple name through the declaring type and takes the first candidate;
     * {{"java.util","List"}} gives "java.util.List", and a default-package type, with an empty
     * package part, gets no dot. Returns null when nothing resolves.
     */
    private static String constructFullyQualifiedType(IMethod method, String simpleType){
    	String[][] fullyQualifiedType = null;

			try {
				fullyQualifiedType = method.getDeclaringType().resolveType(simpleType);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		
    	String genericType = null;
		//This will be null if it can't resolve against imports.
		if(fullyQualifiedType != null){
			String p = fullyQualifiedType[0][0];
			String pkgName = p.equals("") ? "" :p+'.';
			genericType = pkgName+fullyQualifiedType[0][1];
			
		}
		return genericType;
    }
}
