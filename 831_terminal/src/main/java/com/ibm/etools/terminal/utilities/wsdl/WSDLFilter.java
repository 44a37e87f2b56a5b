package com.ibm.etools.terminal.utilities.wsdl;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * <b>Class:</b> WSDLFilter.<br>
 * <b>Description:</b><br>
 * The purpose of this class is to filter out the references and attributes for
 * particular class names that are not to be generated as part of the WSDL
 * output file. 
 * 
 * <b>Globals/Statics:</b><br>
 * referenceFilters<br/>
 * attributeFilters<br/>
 */
public class WSDLFilter {
	public static final String copyright = "Licensed Materials - Property of Example Corp. " //$NON-NLS-1$
			+ "(C) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	// Cached class used to register the trace component
	static Class mxsdFilterClass;

	/**
	 * The trace component used for model tracing
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(mxsdFilterClass != null ? mxsdFilterClass
                            : (mxsdFilterClass = classForName("com.ibm.etools.msg.coremodel.resource.mxsd.MXSDFilter")), "WBIMessageModel"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Lazily created by getInstance with no synchronization, so concurrent first calls may each
	 * build a separate instance.
	 */
	private static WSDLFilter wsdlFilter = null;
	/**
	 * Maps a class name to a HashSet of reference names to drop; a set holding "*" drops every
	 * reference of that class.
	 */
	Map referenceFilters;
	/**
	 * Maps a class name to a HashSet of attribute names to drop, with the same "*" wildcard rule
	 * as referenceFilters.
	 */
	Map attributeFilters;
	/**
	 * Namespace URIs whose references are skipped entirely during serialization.
	 */
	Set packageFilters;

	/**
	 * Returns the singleton object. If it has not been instantiated then the
	 * method will instantiate and return, otherwise the method simply returns
	 * the preexisting object.
	 * 
	 * @return Returns the singleton object.
	 */
	public static WSDLFilter getInstance() {
		tc.entry("getInstance", new Object[] {}); //$NON-NLS-1$
		if (wsdlFilter == null) {
			wsdlFilter = new WSDLFilter();
		}
		tc.exit("getInstance", wsdlFilter); //$NON-NLS-1$
		return wsdlFilter;
	}

	/**
	 * Constructor. To get the one and only instance of this class use the
	 * getInstance() method.
	 * 
	 */
	public WSDLFilter() {
		tc.entry("WSDLFilter", new Object[] {}); //$NON-NLS-1$
		referenceFilters = new HashMap();
		attributeFilters = new HashMap();
		packageFilters = new HashSet();

		// MacroScreen objects held by a MacroScreen are filtered, so screens are not nested inside
		// screens.
		Set refs = new HashSet();
		refs.add("MacroScreen"); //$NON-NLS-1$
		referenceFilters.put("MacroScreen", refs); //$NON-NLS-1$

		// References declared by classes in the Ecore package itself are never serialized.
		packageFilters
				.add("http://www.eclipse.org/emf/2002/Ecore"); //$NON-NLS-1$
		tc.exit("WSDLFilter"); //$NON-NLS-1$
	}

	/**
	 * Checks to see if a particular reference is a part of the filter, and
	 * hence should not be included in the WSDL.
	 * 
	 * @param className
	 * @param refName
	 * @return true if the given reference should not be included in the WSDL,
	 *         false otherwise.
	 */
	public boolean filterReference(String className, String refName) {
		tc.entry("filterReference", new Object[] { className, refName }); //$NON-NLS-1$
		if (referenceFilters.containsKey(className)) {
			// Values must be HashSet instances or this cast fails; a set containing "*" matches
			// any refName.
			if (((HashSet) referenceFilters.get(className)).contains("*") //$NON-NLS-1$
					|| ((HashSet) referenceFilters.get(className))
							.contains(refName)) {
				tc.exit("filterReference", Boolean.TRUE); //$NON-NLS-1$
				return true;
			}
		}
		tc.exit("filterReference", Boolean.FALSE); //$NON-NLS-1$
		return false;
	}

	/**
	 * Checks to see if a particular attribute is a part of the filter, and
	 * hence should not be included in the WSDL.
	 * 
	 * @param className
	 * @param attrName
	 * @return true if the given atribute should not be included in the WSDL,
	 *         false otherwise.
	 */
	public boolean filterAttribute(String className, String attrName) {
		tc.entry("filterAttribute", new Object[] { className, attrName }); //$NON-NLS-1$
		if (attributeFilters.containsKey(className)) {
			if (((HashSet) attributeFilters.get(className)).contains("*") //$NON-NLS-1$
					|| ((HashSet) attributeFilters.get(className))
							.contains(attrName)) {
				tc.exit("filterAttribute", Boolean.TRUE); //$NON-NLS-1$
				return true;
			}
		}
		tc.exit("filterAttribute", Boolean.FALSE); //$NON-NLS-1$
		return false;
	}

	/**
	 * Exact string match on the namespace URI; a null uri matches only if null was added to the
	 * set.
	 */
	public boolean filterPackage(String uri) {
		tc.entry("filterPackage", new Object[] { uri }); //$NON-NLS-1$
		if (packageFilters.contains(uri)) {
			tc.exit("filterPackage", Boolean.TRUE); //$NON-NLS-1$
			return true;
		}
		tc.exit("filterPackage", Boolean.FALSE); //$NON-NLS-1$
		return false;
	}

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error so a missing class fails class initialization of the trace
            // component.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
