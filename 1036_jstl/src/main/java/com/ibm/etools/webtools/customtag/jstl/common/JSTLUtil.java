package com.ibm.etools.webtools.customtag.jstl.common;

import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webtools.customtag.support.common.SourceEditorUtil;
import com.ibm.etools.webtools.pagedataview.jspscripting.internal.PersistenceManager;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Node;

/**
 * Scope utilities for use with the JSTL tag library.
 */
public class JSTLUtil {

	/**
		<b>ELData Structure</b>

		 ${ object . property }
	 
		An example of such :
		a[i][j][k].c.d
		object = "a[i][j][k]", property = "c.d"
		
		The object or the property also could be blank

	*/

	public static class ELData {
		/**
		 * object, scope and property can each be null. getELdata fills scope only when the first
		 * path segment names a scope.
		 */
		public String object;
		public String scope;
		public String property; // we store rest of the property string that we create
		
		public boolean isNested() {
			if (property == null) {
				return false;
			}
			// A dot remaining in property means the path went deeper than one property, for
			// example "c.d".
			return (property.indexOf(".") >= 0);
		}
		public boolean isPropertyMethod() {
			if (property == null) {
				return false;
			}
			// An opening parenthesis suggests a method call. No other syntax is checked.
			return (property.indexOf("(") >= 0);
		}
		/**
		 * scope is not included in the output, so for sessionScope.cart.total this produces
		 * "${cart.total}".
		 */
		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(JSTLConstants.EL_START);
			if (object != null) {
				buffer.append(object);
			}
			if (property != null) {
				buffer.append(JSTLConstants.PROPERTY_DELIMETER);
				buffer.append(property);
			}
			buffer.append(JSTLConstants.EL_END);
			return buffer.toString();
		}
	}

	/**
	 * Create an ELData object by decomposing the EL referenced in the argument.
	 * The scope string passed in does not include any EL markup language.
	 * For example, a scope string like "{sessionScope.customer.firstName}" would not 
	 * be a legal argument and instead the string should be "sessionScope.customer.firstName".
	 * 
	 * @param fullScope
	 * @return
	 */
	public static ELData getELdata(String fullScope) {
		
		//
		// use the full scope given to get the various pieces of the scope
		// so pieces = {session, shoppingCart, items[1], product}
		//
		ELData elData = new ELData();
		elData.object = null;
		elData.scope = null;
		elData.property = null;

		// StringTokenizer drops empty tokens. For example, "a..b" gives 2 tokens and an empty
		// string gives 0, which leaves all fields null.
		StringTokenizer pieces = new StringTokenizer(fullScope, JSTLConstants.PROPERTY_DELIMETER);
		int scopeCount = pieces.countTokens();

		if (scopeCount == 1) {
			
			String onlyScope = pieces.nextToken();
			//
			// for now, just assume this is a simple generic object
			//
			elData.object = onlyScope;
		} else if (scopeCount >= 2) {

			String firstScope = pieces.nextToken();
			//
			// the first scope piece will be the scope
			//
			if (isScopeVariable(firstScope) || isELScopeVariable(firstScope)) {
				// When a scope is found, the next segment becomes the object. Otherwise the first
				// segment is the object and the rest is the property.
				elData.scope = firstScope;
			} else {
				elData.object = firstScope;
			}
			
			//
			// the second scope piece will generally be the object or property of the scope
			// classes, collections, iterators, etc will be an object
			//
			String secondScope = pieces.nextToken();
			if (elData.scope != null) {
				elData.object = secondScope;
			} else {
				elData.property = secondScope;
			}
			
			//
			// now get the rest of the scope and make it the property
			// this is necessary because properties may have a bean type
			// associated with them so it makes no sense to reject the EL
			// if there are 3 or 4 (or more) pieces to the scope
			//
			while (pieces.hasMoreTokens()) {
				// now examine and add a piece to the property variable
				String property = pieces.nextToken();
				// Rejoins the remaining segments with dots. For example,
				// "sessionScope.cust.addr.city" gives scope sessionScope, object cust, property
				// addr.city.
				if (elData.property == null) {
					elData.property = "";	 //$NON-NLS-1$
				} else {
					elData.property += ".";	 //$NON-NLS-1$
				}
				elData.property += property;
			}
		}
		return elData;
	}
	
	/*
	 * This method returns the JSTL variable name corresponding to the JSTL 
	 * scope specified as != runtime name
	 * @return
	 */
	public static String getScriptVariableName(String scope) {
		// Unknown scopes map to an empty string. A null scope throws NullPointerException.
		String scopeVar = ""; //$NON-NLS-1$
		
		if (scope.compareToIgnoreCase(JSTLConstants.SCOPE_ATT_SESSION) == 0) {
			scopeVar = JSTLConstants.EL_SESSION_VAR;
		}
		else if (scope.compareToIgnoreCase(JSTLConstants.SCOPE_ATT_REQUEST) == 0) {
			scopeVar = JSTLConstants.EL_REQUEST_VAR;
		}
		else if (scope.compareToIgnoreCase(JSTLConstants.SCOPE_ATT_PAGE) == 0) {
			scopeVar = JSTLConstants.EL_PAGE_VAR;
		}
		else if (scope.compareToIgnoreCase(JSTLConstants.SCOPE_ATT_APPLICATION) == 0) {
			scopeVar = JSTLConstants.EL_APPLICATION_VAR;
		}
		
		return scopeVar;
		
	}
	
	/*
	 * This method fetches Collection values for session and request variables
	 */
	public static String[] getVariablesForScope(String scope, IFile jspFile) {
		
		// Returns an empty array for null input or for any scope other than exactly session or
		// request. The comparison is case-sensitive here.
		String[] values = new String[0];
		
		if (scope == null || jspFile == null) {
			return values;
		}
		
		if (scope.equals(JSTLConstants.SCOPE_ATT_SESSION)) {
			List params = PersistenceManager.getSessionVariables(jspFile.getProject());
			values = new String[params.size()];
			
			for (int i = 0; i < params.size(); i++) {
				String param = ""; //$NON-NLS-1$
				// Null list entries become empty strings, so the array keeps the same length and
				// positions as the list.
				if (params.get(i) != null) {
					param = params.get(i).toString();
				}
				values[i] = param;
			}
		}
		
		if (scope.equals(JSTLConstants.SCOPE_ATT_REQUEST)) {
			List params = PersistenceManager.getRequestVariables(jspFile);
			values = new String[params.size()];
				
			for (int i = 0; i < params.size(); i++) {
				String param = ""; //$NON-NLS-1$
				if (params.get(i) != null) {
					param = params.get(i).toString();
				}
				values[i] = param;
			}
		}
		return values;
	}
	
	/**
	 * Check if the given string is JSTL EL expression
	 * @param scope
	 * @return
	 */
	public static boolean isELExpression(String scope) {
		boolean isEL = false;
		if (scope != null) {
			// Only checks the delimiters, so "${}" also counts as EL.
			if (scope.startsWith(JSTLConstants.EL_START) && scope.endsWith(JSTLConstants.EL_END)) {
				isEL = true;
			}
		}
		return isEL;
	}
	
	/**
	 * Check if the given scope string is a JSTL variable scope
	 * The string should be one of: (page, session, request, application)
	 * @param scope
	 * @return
	 */
	public static boolean isScopeVariable(String scope) {
		// Matching ignores case, so "Session" and "SESSION" also return true.
		if (scope == null) {
			return false;
		}
		boolean isScopeVariable = false;
		
		if (scope.compareToIgnoreCase(JSTLConstants.SCOPE_ATT_SESSION) == 0) {
			isScopeVariable = true;
		} else if (scope.compareToIgnoreCase(JSTLConstants.SCOPE_ATT_REQUEST) == 0) {
			isScopeVariable = true;
		} else if (scope.compareToIgnoreCase(JSTLConstants.SCOPE_ATT_PAGE) == 0) {
			isScopeVariable = true;
		} else if (scope.compareToIgnoreCase(JSTLConstants.SCOPE_ATT_APPLICATION) == 0) {
			isScopeVariable = true;
		}

		return isScopeVariable;
	}
	
	/**
	 * Check if the given scope string is an EL scope variable
	 * (pageScope, requestScope, sessionScope, applicationScope)
	 * @param scope
	 * @return
	 */
	public static boolean isELScopeVariable(String scope) {
		// Unlike isScopeVariable, this does not check for null, so a null argument throws
		// NullPointerException.
		boolean isELScopeVariable = false;
		
		if (scope.compareToIgnoreCase(JSTLConstants.EL_SESSION_VAR) == 0) {
			isELScopeVariable = true;
		} else if (scope.compareToIgnoreCase(JSTLConstants.EL_REQUEST_VAR) == 0) {
			isELScopeVariable = true;
		} else if (scope.compareToIgnoreCase(JSTLConstants.EL_PAGE_VAR) == 0) {
			isELScopeVariable = true;
		} else if (scope.compareToIgnoreCase(JSTLConstants.EL_APPLICATION_VAR) == 0) {
			isELScopeVariable = true;
		}
		
		return isELScopeVariable;
	}
	
	/**
	 * Display a dialog to user to select page data
	 * @param parentShell
	 * @param errors
	 * @param currentValue
	 * @return
	 */
	public static String selectPageDataObject(Shell parentShell, String errors, String currentValue) {
		String selection = null;
		SelectPageDataDialog dialog = new SelectPageDataDialog(parentShell,SourceEditorUtil.getPageDataModel());
		if (dialog.open() == Window.OK)
		{
			selection = dialog.getReferenceString();
		}
		return selection;
	}
	
	/** The EL reference ("${...}") of a data list in the page data, from its binding; "" when it has none. */
	public static String getListReferenceString(IPageDataNode node) {
		IBindingAttribute binding = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		String reference = binding == null ? null : binding.getReferenceString(node);
		return reference == null ? "" : "${" + reference + "}"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Check for existing JSTL tags
	 */
	public static boolean isJSTLTag(Node node) {
		boolean is = false;
		
		// Tag names are compared exactly. url and param are not listed.
		String name = node.getNodeName(); 
		if (name.equals(JSTLConstants.TAG_CATCH) ||
				name.equals(JSTLConstants.TAG_CHOOSE) ||
				name.equals(JSTLConstants.TAG_FOREACH) ||
				name.equals(JSTLConstants.TAG_FORTOKENS) ||
				name.equals(JSTLConstants.TAG_IF) ||
				name.equals(JSTLConstants.TAG_OTHERWISE) ||
				name.equals(JSTLConstants.TAG_OUT) ||
				name.equals(JSTLConstants.TAG_REMOVE) ||
				name.equals(JSTLConstants.TAG_SET) ||
				name.equals(JSTLConstants.TAG_WHEN)) {
			is = true;
		}
		
		return is;
	}
	/**
	 * Determines if the given node maps to a JSTLTag that can
	 * be data bound.
	 */
	public static boolean isBindable(Node node)
	{
		// catch, choose and otherwise cannot be bound. This method throws on a null node.
		String name = node.getNodeName(); 
		if (name.equals(JSTLConstants.TAG_OUT)       == false &&
			name.equals(JSTLConstants.TAG_SET)       == false &&
			name.equals(JSTLConstants.TAG_REMOVE)    == false &&
			name.equals(JSTLConstants.TAG_IF)        == false &&
			name.equals(JSTLConstants.TAG_WHEN)      == false &&
			name.equals(JSTLConstants.TAG_FOREACH)   == false &&
			name.equals(JSTLConstants.TAG_FORTOKENS) == false)
				{ return false; } else {return true; }		
	}
		
	
	/**
	 * get full EL string from full name
	 * @param name
	 * @return
	 */
	public static String getELFromFullName(String name) {
		
		if (name == null) {
			return null;
		}
		String el = JSTLConstants.EL_START + name + JSTLConstants.EL_END;
		return el;
	}
	
	/**
	 * get scope from EL Scope
	 * @param elScope
	 * @return
	 */
	public static String getScopeFromELScope(String elScope) {

		String scope = null;
		if (elScope == null) {
			return null;
		}
		
		// Plain scope names are returned unchanged, keeping their case. EL scope names are matched
		// exactly and mapped to plain names. Anything else returns null.
		if (isScopeVariable(elScope)) {
			scope = elScope;
		} else if (elScope.equals(JSTLConstants.EL_SESSION_VAR)) {
			scope = JSTLConstants.SCOPE_ATT_SESSION;
		} else if (elScope.equals(JSTLConstants.EL_PAGE_VAR)) {
			scope = JSTLConstants.SCOPE_ATT_PAGE;
		} else if (elScope.equals(JSTLConstants.EL_APPLICATION_VAR)) {
			scope = JSTLConstants.SCOPE_ATT_APPLICATION;
		} else if (elScope.equals(JSTLConstants.EL_REQUEST_VAR)) {
			scope = JSTLConstants.SCOPE_ATT_REQUEST;
		}
		return scope;
	}
	
	/**
	 * Get the <c:> tag factory based on the ID
	 * 
	 * @param id The ID string.
	 * @return
	 */
	public static final CustomTagFactory getJSTLTagFactory (String id)
	{
		CustomTagFactory factory = null;
				
		CustomTagFactory subFactory = null;
		
		// Unknown IDs return null. A null ID throws NullPointerException.
		if (id.equals(JSTLConstants.ID_OUT))
		{
			factory = createFactory(JSTLConstants.TAG_OUT, 
					new String[] {JSTLConstants.ATT_VALUE},
					new String[] {""});	 //$NON-NLS-1$
		}
		else if (id.equals(JSTLConstants.ID_SET))
		{
			factory = createFactory(JSTLConstants.TAG_SET, null, null);
		}
		else if (id.equals(JSTLConstants.ID_REMOVE))
		{
			factory = createFactory(JSTLConstants.TAG_REMOVE, 
					new String[] {JSTLConstants.ATT_VAR},
					new String[] {""});	 //$NON-NLS-1$
		}
		else if (id.equals(JSTLConstants.ID_CATCH))
		{
			factory = createFactory(JSTLConstants.TAG_CATCH, null, null);
		}
		else if (id.equals(JSTLConstants.ID_IF))
		{
			factory = createFactory(JSTLConstants.TAG_IF, 
					new String[] {JSTLConstants.ATT_TEST},
					new String[] {""});	 //$NON-NLS-1$
		}
		else if (id.equals(JSTLConstants.ID_CHOOSE))
		{
			factory = createFactory(JSTLConstants.TAG_CHOOSE, null, null);
			// choose gets an empty when child factory, so a new choose is created with one when
			// branch.
			subFactory = getJSTLTagFactory(JSTLConstants.ID_WHEN);
			
			// offload the problem of creating the body
			((AbstractNodeFactory)factory).appendChildFactory(subFactory);
		}
		else if (id.equals(JSTLConstants.ID_WHEN))
		{
			factory = createFactory(JSTLConstants.TAG_WHEN, 
					new String[] {JSTLConstants.ATT_TEST},
					new String[] {""});		 //$NON-NLS-1$
		}
		else if (id.equals(JSTLConstants.ID_FOREACH))
		{	
			factory = createFactory(JSTLConstants.TAG_FOREACH, null, null);
		}
		else if (id.equals(JSTLConstants.ID_FORTOKENS))
		{	
			factory = createFactory(JSTLConstants.TAG_FORTOKENS, null, null);
		}
		else if (id.equals(JSTLConstants.ID_OTHERWISE))
		{	
			factory = createFactory(JSTLConstants.TAG_OTHERWISE, null, null);
		}
		else if (id.equals(JSTLConstants.ID_URL))
		{	
			factory = createFactory(JSTLConstants.TAG_URL, 
					new String[] {JSTLConstants.ATT_VALUE},
					new String[] {""});		 //$NON-NLS-1$
		}
		else if (id.equals(JSTLConstants.ID_PARAM))
		{	
			factory = createFactory(JSTLConstants.TAG_PARAM, 
					new String[] {JSTLConstants.ATT_NAME},
					new String[] {""});		 //$NON-NLS-1$
		}
		return factory;
	}
	
	/**
	 * attName and attValue are read by the same index, so attValue must be at least as long as
	 * attName. If either is null, no attributes are added.
	 */
	private static final CustomTagFactory createFactory(String name, String[] attName, String[] attValue)
	{
		CustomTagFactory factory = new CustomTagFactory(name);
		if ((attName!=null) && (attValue!=null))
		{
			for (int i=0; i<attName.length; i++)
			{
				((AbstractNodeFactory)factory).pushAttribute(attName[i], attValue[i]);
			}
		}
		return factory;
	}
}
