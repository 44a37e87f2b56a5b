package com.ibm.etools.mdl.egl.codegen.base;

import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.jef.engine.ManagedBuilder;
import com.ibm.etools.jef.engine.Visitor;

import java.lang.reflect.Method;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;

abstract public class MdlGenerator extends Visitor {

	public final static String copyright =
		"(c) Copyright Example Vendor 2003.";
        
    private MdlVisitorContext mdlContext;
    private static MdlGeneratorCenter generatorCenter;


	public MdlGenerator() {
		// The default context is created with size 15 and recovered from the superclass so both
		// references point to the same object.
		super(new MdlVisitorContext(15));
		this.mdlContext = (MdlVisitorContext)getVisitorContext();		
	}
	
	public MdlGenerator(MdlVisitorContext context) {
		super(context);
		this.mdlContext = context;		
	}
	
	protected MdlVisitorContext getMdlContext() {
	    return mdlContext;
	}
    
    /*
     * Declares the generator center to be used for the duration of the build.
     */
    static public void setGeneratorCenter(MdlGeneratorCenter ctx) {
        generatorCenter = ctx;
        MdlService.setGeneratorCenter(generatorCenter);
    }
    
    public MdlGeneratorCenter getGeneratorCenter() {
        return generatorCenter;
    }
    
    public static NameService getNameService() {
        return generatorCenter.getNameService();    
    }
    
    public static ModelService getModelService() {
        return generatorCenter.getModelService();    
    }

	/**
	 * Constructs the specified child EObject using an instance of the MdlGenerator with the current ManagedBuilder. 
	 * This uses reflection to invoke the method with the signature 'public void methodName(ManagedBuilder builder,Object modelObject)'.
	*/
	public void construct(ManagedBuilder builder,String methodName,EObject childModelObject) throws JefException {
		// The target method is matched by the builder's runtime class and the child's first
		// implemented interface, so the method signature must declare exactly those types, not a
		// supertype. A child with no interfaces makes the lookup throw, which is reported as a
		// JefException.
		Class[] parameterTypes = new Class[2];
		parameterTypes[0] = builder.getClass();
		parameterTypes[1] = childModelObject.getClass().getInterfaces()[0];	
		try {
			Method method = this.getClass().getMethod(methodName,parameterTypes);
			construct(builder,method,childModelObject);
		}catch(Exception e) {
			throw new JefException("Method " + methodName + " thrown " + e.toString());
		}				
	}

	/**
	 * Constructs the specified child EObject using an instance of the MdlGenerator with the given builders. 
	 * This uses reflection to invoke the method with the signature 'public void methodName(Vector builders,Object modelObject)'.
	 * @return void
	 * @throws JefException
	*/
	public void construct(Vector builders,String methodName,EObject childModelObject) throws JefException {
		// The first parameter type is the runtime class of the builders collection, so a Vector
		// subclass will not match a method declared with Vector.
		Class[] parameterTypes = new Class[2];
		parameterTypes[0] = builders.getClass();
		parameterTypes[1] = childModelObject.getClass().getInterfaces()[0];	
		try {
			Method method = this.getClass().getMethod(methodName,parameterTypes);
			construct(builders,method,childModelObject);
		}catch(Exception e) {
			throw new JefException("Method " + methodName + " thrown " + e.toString());
		}				
	}

	/**
	 * Constructs the specified child EObject using an instance of the MdlGenerator with the current ManagedBuilder. 
	 * This uses reflection to invoke the method with the signature 'public void methodName(ManagedBuilder builder,Object modelObject,Object parent)'.
	 * @return void
	 * @throws JefException
	*/
	public void construct(ManagedBuilder builder,String methodName,EObject childModelObject,Object parent) throws JefException {
		// First tries the parent's concrete class, then falls back to the parent's first
		// interface; the error from the second attempt is the one reported.
		Class[] parameterTypes = new Class[3];
		parameterTypes[0] = builder.getClass();
        Method method;
		try {
			parameterTypes[1] = childModelObject.getClass().getInterfaces()[0];	
			parameterTypes[2] = parent.getClass();
			method = this.getClass().getMethod(methodName,parameterTypes);
		}catch(Exception e) {
			// Retry with the parent's first interface as parameter type
			try {
				parameterTypes[1] = childModelObject.getClass().getInterfaces()[0];	
				parameterTypes[2] = parent.getClass().getInterfaces()[0];
				method = this.getClass().getMethod(methodName,parameterTypes);			
			}catch(Exception e2) {
				throw new JefException("Method " + methodName + " thrown " + e2.toString());	
			}
		}
		// Failures during invocation are wrapped separately from lookup failures, but in the same
		// message format.
		try {
			construct(builder,method,childModelObject,parent);
		}catch(Exception e) {
			throw new JefException("Method " + methodName + " thrown " + e.toString());
		}
	}
    
    /**
     * Get the string from the resources associated to this plugin for internatialization
     * 
     */
    public String getResourceString(String key) {
        return CodegenPlugin.getResourceString(key);
    }
    
    /**
     * Get the string from the resources associated to this plugin for internatialization
     * 
     */
    public String getResourceString(String key,Object [] obj) {
        return CodegenPlugin.getResourceString(key,obj);
    }
}
