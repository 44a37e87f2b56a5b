package com.ibm.etools.validation.wsdl;

import com.ibm.etools.validate.AWorkbenchHelper;
import com.ibm.etools.validate.ValidatorManager;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.validation.MessageLimitException;
import com.ibm.etools.validation.ValidationException;
import com.ibm.etools.validation.xmltools.Helper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.util.XMLGrammarPoolImpl;
import org.apache.xerces.xni.grammars.Grammar;
import org.apache.xerces.xni.grammars.XMLGrammarDescription;
import org.eclipse.core.resources.IFile;
import org.eclipse.wsdl.validate.internal.xml.DefaultXMLValidator;
import org.eclipse.wsdl.validate.performance.PerfStats;
import org.eclipse.wsdl.validate.ui.eclipse.ValidateWSDLAction;
import org.eclipse.wsdl.validate.wsdl11.internal.xsd.XSDValidator;

public class WSDLValidator implements IValidator {
    public final static String copyright =
        "(c) Copyright Acme Software 2000, 2002.";
    /**
     * Constructor for WSDLValidator.
     */
    public WSDLValidator() {
        super();
        // turn session profiling off
        PerfStats.PROFILE = false;
    }

    public void validate(IFile file) {
        ValidateWSDLAction validateAction = new ValidateWSDLAction(file);
        validateAction.run();
    }

    /**
     * @see IValidator#validate(IHelper, IReporter, IFileDelta[])
     */
    public void validate(IHelper helper, IReporter reporter, IFileDelta[] changedFiles) throws ValidationException {
    	
		// The grammar pools are static fields shared by all validations, so they are created fresh
		// for each run and always reset to null in the finally block, even when a
		// MessageLimitException stops the loop.
		try {
	       // Setup the grammar pools
	       XSDValidator._internalXMLGrammarPool = new InlineSchemaModelGrammarPoolImpl();
	       DefaultXMLValidator._internalGrammarPool = new XMLValidationGrammarPoolImpl();

	        if (changedFiles != null && changedFiles.length > 0) {
	            for (int i = 0; i < changedFiles.length; i++) {
	                IFileDelta changedFile = changedFiles[i];
	                String fileName = changedFile.getFileName();
	                if (fileName != null) {
	                	Object[] parms = { fileName };
	                    IFile file = (IFile) helper.loadModel("getFile", parms);
	                    // A file is validated when it is outside the Java build path, or when it
	                    // is in the Java source path.
	                    if ((file != null) && (!((Helper) helper).isInJavaBuildPath(file) || ((AWorkbenchHelper) helper).isInJavaSourcePath(file))) {
	                        validateIfNeeded(file, helper, reporter);
	                    }
	                }
	            }
	        } else {
	        	Object[] parms = { this.getClass().getName() };
	            Collection files = (Collection) helper.loadModel("getAllFiles", parms);
	            // With profiling on, every file is validated five times, each inside its own
	            // session, and the method returns after reporting without running the normal pass.
	            if (PerfStats.PROFILE) {
		            Iterator iter = null;
		            int i;
		            for (i = 0; i < 5; i++) {
						iter = files.iterator();
						while (iter.hasNext()) {
							IFile file = (IFile) iter.next();
							PerfStats.beginSession(0);
							validateIfNeeded(file, helper, reporter);
							PerfStats.endSession(0);
						}
		            }
		            // After the loop i equals 5, the number of rounds completed.
		            PerfStats.report(i);
		            return;
	            }
	            Iterator iter = files.iterator();
	            while (iter.hasNext()) {
	                IFile file = (IFile) iter.next();
	                validateIfNeeded(file, helper, reporter);
	            }
	        }
		} finally {
			// Cleanup the grammar pools
			XSDValidator._internalXMLGrammarPool = null;
	       	DefaultXMLValidator._internalGrammarPool = null;
		}
    }

    /**
     * @see IValidator#validate(IFile, IReporter, int)
     */
    public void validate(IFile file, IReporter reporter, int ruleGroup) {
        ValidateWSDLAction validateAction = new ValidateWSDLAction(file);
        validateAction.run();
    }

    /**
     * Validate the file only if no model is given.
     * 
     * @param file -- The file to be validated.
     * @param model -- The model associated to the helper instance for the given file.
     * @param helper -- The helper instance for the given file.
     * @param reporter -- The reporter for the given file.
     */
    protected void validateIfNeeded(IFile file, Object model, IHelper helper, IReporter reporter) {
        // A non-null model means nothing is validated.
        if (model == null)
            validateIfNeeded(file, helper, reporter);
    }

    /**
     * Returns the first element of a list when it is an IFile; null for any other object, an empty
     * list or a non-file first element.
     */
    protected IFile getFile(Object object) {
        IFile result = null;
        if (object instanceof List) {
            List fileModelPair = (List) object;
            if (fileModelPair.size() > 0) {
                Object file = fileModelPair.get(0);
                if (file instanceof IFile)
                    result = (IFile) file;
            }
        }
        return result;
    }

    /**
     * Validate the file unless its message limit has already been exceeded.
     * 
     * @param file -- The file to be validated.
     * @param helper -- The helper instance for the given file.
     * @param reporter -- The reporter for the given file.
     */
    protected void validateIfNeeded(IFile file, IHelper helper, IReporter reporter) {

    	// if the current file has already exceeded the message limit, don't do any more validation.
    	ValidatorManager mgr = ValidatorManager.getManager();
    	// Throwing stops the whole validation loop in validate, not only this file.
    	if(mgr.isMessageLimitExceeded(file))
    		throw new MessageLimitException();
    	
        // get the current validator pass. hardcode to 3 if it doesn't exists.
        Integer ruleGroupInt = (Integer) helper.loadModel("PASS_LEVEL", null);
        // A missing pass level falls back to rule group 3.
        int ruleGroup = (ruleGroupInt == null) ? 3 : ruleGroupInt.intValue();
        validate(file, reporter, ruleGroup);
    }

    /**
     * @see com.ibm.etools.validation.IValidator#cleanup(IReporter)
     */
    public void cleanup(IReporter reporter) {
    }


    /* -- Grammar pool helper classes -- */

    // Caches only grammars whose namespace is in the map.
    static public class XMLValidationGrammarPoolImpl extends XMLGrammarPoolImpl {
    	protected HashMap map = new HashMap();
    	
    	private XMLValidationGrammarPoolImpl() {
    		map.put("http://schemas.xmlsoap.org/wsdl/",Boolean.TRUE);
    		map.put("http://www.w3.org/2001/XMLSchema",Boolean.TRUE);
    		map.put("http://schemas.xmlsoap.org/wsdl/soap/",Boolean.TRUE);
    		map.put("http://www.w3.org/XML/1998/namespace",Boolean.TRUE);
    	}
       	public void putGrammar(Grammar grammar) {
       		final XMLGrammarDescription description = grammar.getGrammarDescription();
       		
    		if ( ! fPoolIsLocked && !containsGrammar(grammar.getGrammarDescription())) {
    	
    			String ns = description.getNamespace();
    			if (ns != null && map.get(ns) != null )
    				super.putGrammar(grammar);	    		
    		}
       	}
    }

    // Caches only xsd grammars referenced from wsdl documents.
    static public class InlineSchemaModelGrammarPoolImpl extends XMLGrammarPoolImpl {
       	public void putGrammar(Grammar grammar) {
       		
       		if(grammar == null) 
       			return;
       		
       		final XMLGrammarDescription description = grammar.getGrammarDescription();
       		
    		if ( ! fPoolIsLocked && !containsGrammar(grammar.getGrammarDescription())) {
    			String litSysId = description.getLiteralSystemId();
    			String basSysId = description.getBaseSystemId();
    			if(litSysId != null && litSysId.endsWith("xsd") && basSysId != null && basSysId.endsWith("wsdl"))
    			super.putGrammar(grammar);
    		}
       	}
    }
}
