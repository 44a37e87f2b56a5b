package com.ibm.etools.websphere.ems.util;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.JavaParameter;
import com.ibm.etools.java.Method;
import com.ibm.etools.websphere.ems.CmmPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Combo;

/**
 * Helpers for filling wizard combos with projects, beans and methods.
 */
public class CMMBrowserHelper {
	private final static String copyright = "(c) Copyright Example Corp. 2002.";

public CMMBrowserHelper() {
	super();
}
/**
 * Fills the combo with the workspace projects that have the EJB 2.0 nature.
 * @param combo org.eclipse.swt.widgets.Combo
 */
public static void populateProjectContainerCombo(Combo combo) {
	List projectList = Arrays.asList(CmmPlugin.getWorkspace().getRoot().getProjects());
	Vector projVector = new Vector();
	for (int i = 0; i < projectList.size(); i++){
		try{
			// Only projects with the EJB 2.0 nature are listed; a project whose nature cannot be
			// read is logged and left out rather than stopping the scan.
			if (((IProject)projectList.get(i)).hasNature("com.ibm.etools.j2ee.EJB2_0Nature")){
				projVector.add(((IProject)projectList.get(i)).getFullPath().toString());
			}
		}catch(CoreException ce){
			CMMUtils.logException(ce);
		}
	}
	String[] projectNames = new String[projVector.size()];
	projVector.copyInto(projectNames);
	// Full paths start with a slash, which is stripped so the combo shows plain project names.
	combo.setItems(CMMUtils.getProjectNamesWithoutForwardSlash(projectNames));
}
/**
 * Fills the combo with the EJB 2.x session beans of the jar.
 * @param jc com.ibm.etools.ejb.EJBJar
 * @param combo org.eclipse.swt.widgets.Combo
 */
public static void populateSessionEJBsFromProject(EJBJar jc, Combo combo)
{
	List beans = jc.getSessionBeans();

	combo.removeAll();

	for (int i = 0; i < beans.size(); i++) {
		EnterpriseBean bean = (EnterpriseBean) beans.get(i);
	
		if (!bean.isVersion2_X()) {
			continue;
		}
		combo.add(((ENamedElement) bean).getName());
	}
}
/**
 * Fills the combo with the stateless session beans, then appends the message-driven beans.
 * @param jc com.ibm.etools.ejb.EJBJar
 * @param combo org.eclipse.swt.widgets.Combo
 */
public static void populateSessionsAndMDBsFromProject(EJBJar jc, Combo combo) {
	// This clears the combo and adds the stateless beans first, so the message-driven beans are
	// appended after them without a second removeAll.
	populateStatelessSessionEJBsFromProject(jc, combo);
	List mdbList = jc.getMessageDrivenBeans();
	
	for (int i = 0; i < mdbList.size(); i++) {
		EnterpriseBean bean = (EnterpriseBean) mdbList.get(i);
		combo.add(bean.getName());
	}		
}
/**
 * Fills the combo with the EJB 2.x stateless session beans of the jar.
 * @param jc com.ibm.etools.ejb.EJBJar
 * @param combo org.eclipse.swt.widgets.Combo
 */
public static void populateStatelessSessionEJBsFromProject(EJBJar jc, Combo combo) {
	List beans = jc.getSessionBeans();

	combo.removeAll();

	for (int i = 0; i < beans.size(); i++) {
		Session bean = (Session) beans.get(i);
		// Stateful session beans are excluded, and so are pre-2.x beans by the check below.
		if (bean.getSessionType() != com.ibm.etools.ejb.SessionType.STATELESS_LITERAL) {
			continue;
		}
		if (!((EnterpriseBean)bean).isVersion2_X()) {
			continue;
		}
		combo.add(((ENamedElement) bean).getName());
	}	
}
/**
 * Fills the combo with the message-driven beans of the jar.
 * @param jc com.ibm.etools.ejb.EJBJar
 * @param combo org.eclipse.swt.widgets.Combo
 */
public static void populateMDBsFromProject(EJBJar jc, Combo combo) {
	List beans = jc.getMessageDrivenBeans();

	combo.removeAll();

	for (int i = 0; i < beans.size(); i++) {
		EnterpriseBean bean = (EnterpriseBean) beans.get(i);
		combo.add(((ENamedElement) bean).getName());
	}		
}
/**
 * @param bean com.ibm.etools.ejb.EnterpriseBean
 * @param combo org.eclipse.swt.widgets.Combo
 */
public static void populateMethodsFromRemoteInterface(EnterpriseBean bean, Combo combo)
{
	setMethods(bean.getRemoteInterface(),combo);
}
/**
 * @param bean com.ibm.etools.ejb.EnterpriseBean
 * @param combo org.eclipse.swt.widgets.Combo
 */
public static void populateMethodsFromLocalInterface(EnterpriseBean bean, Combo combo)
{
	setMethods(bean.getLocalInterface(),combo);
}

/**
 * @param bean com.ibm.etools.ejb.EnterpriseBean
 * @param combo org.eclipse.swt.widgets.Combo
 */
public static void populateMethodsFromMDB(EnterpriseBean bean, Combo combo)
{
	setMethods(bean.getEjbClass(),combo);
}

/**
 * Replaces the combo items with the method element signatures of the class.
 * @param jc com.ibm.etools.java.JavaClass
 * @param combo org.eclipse.swt.widgets.Combo
 */
public static void setMethods(JavaClass jc,Combo combo) {
	combo.removeAll();
	// The items added here are the same element signatures that getMethod compares against, so a
	// combo selection can be passed back to it unchanged.
	Method[] methods = jc.listMethodExtended();

	for (int i = 0; i < methods.length; i++) {
		String methodName = methods[i].getMethodElementSignature();
		int parenthesis = methodName.indexOf("(");
		combo.add(methodName);
	}	
}
/**
 * Returns the method whose element signature equals the chosen one;
 * if none matches, the last method of the class is returned.
 * @return com.ibm.etools.java.Method
 * @param bean com.ibm.etools.ejb.EnterpriseBean
 * @param chosen java.lang.String
 * @param kind 1 for the remote interface, 2 for the local interface, 3 for the bean class
 */
public static Method getMethod(EnterpriseBean bean, String chosen, int kind)
{
	JavaClass jc = null;
	if (kind == 1) {
		jc = bean.getRemoteInterface();
	}
	if (kind == 2) {
		jc = bean.getLocalInterface();
	}
	if (kind == 3) {
		jc = bean.getEjbClass();
	}
		
	// Any kind other than 1, 2 or 3 leaves jc null, so this call fails with a
	// NullPointerException.
	Method[] methods = jc.listMethodExtended();
	
	Method theMethod = null;

	for (int i = 0; i < methods.length; i++) {
		theMethod = methods[i];
		String methodName = methods[i].getMethodElementSignature();
		if (methodName.equals(chosen)) {
			return theMethod;
		}
	}
	// When no signature matches this returns the last method examined, or null when the class has
	// no methods; callers cannot tell a match from the fallback.
	return theMethod;
}
/**
 * @return com.ibm.etools.java.Method[]
 * @param referenceClass com.ibm.etools.java.JavaClass
 * @param methodName java.lang.String
 */
public static Method[] getMethodsNamed(JavaClass referenceClass, String methodName) {
	Method[] methods = referenceClass.listMethodExtended();
	Collection collectionOfPossibilities = new ArrayList();
	Method theMethod = null;

	for (int i = 0; i < methods.length; i++) {
		theMethod = methods[i];
		String currentName = theMethod.getName();
		if (currentName.equals(methodName)) {
			collectionOfPossibilities.add(theMethod);
		}
	}
	
	Method[] answer = new Method[collectionOfPossibilities.size()];	
	answer = (Method[]) collectionOfPossibilities.toArray(answer);
	return answer;

}
/**
 * This method has a side-effect of setting the status message.
 * If a valid selection exists, it returns it.  Otherwise, it returns null.
 * @return org.eclipse.core.resources.IProject
 */
public static IProject handleProjectSelection(String selectedProjStr, WizardPage wizPage) {
	IProject selectedProject = null;
	
	// Validate the project name field
	if ((selectedProjStr == null) || ((selectedProjStr != null) && (selectedProjStr.trim().length() == 0))) {
		wizPage.setErrorMessage(CmmPlugin.getString("_EXC_project_does_not_exist"));
		return null;
	} else {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// getProject returns a handle even for a name with no project behind it, so existence is
		// checked separately.
		selectedProject = root.getProject(selectedProjStr);
		if (selectedProject.exists() == false) {
			wizPage.setErrorMessage(CmmPlugin.getString("_EXC_project_does_not_exist"));
			return null;
		}

		// A closed project exists but cannot be used, so it is rejected with its own message.
		if (selectedProject.isOpen()== false) {
			wizPage.setErrorMessage(CmmPlugin.getString("_EXC_project_closed"));
			return null;
		}
	}
	// Clearing the error on success removes any message left by an earlier invalid selection.
	wizPage.setErrorMessage(null);
	return selectedProject;
}
/**
 * Builds a signature of the form "returnType name(paramType, paramType)".
 * @return java.lang.String
 * @param jMeth com.ibm.etools.java.Method
 */
public static String getTargetMethodSignature(Method jMeth) {
	String retTypeName = ((ENamedElement) jMeth.getReturnType()).getName();

	String methodName = ((ENamedElement) jMeth).getName();
	
	String paramType = null;
	String parameterString = "";

	Iterator paramIterator = ((List) jMeth.getParameters()).iterator();
	int count = 0;

	while (paramIterator.hasNext()) {
		JavaParameter jParam = (JavaParameter) paramIterator.next();
		paramType = jParam.getJavaType().getJavaName();

		// The first parameter is taken as is so the list carries no leading separator; later ones
		// are prefixed with ", ".
		if (count == 0)
			parameterString = paramType;
		else
			parameterString = parameterString + ", " + paramType;
		count++;
	}

	((EOperation) jMeth).getEExceptions();

	// For a method "int add(int a, java.lang.String b)" this yields "int add(int,
	// java.lang.String)"; parameter names and exceptions are not included.
	String privateText = retTypeName + " " + methodName + "(" + parameterString + ")";
	return privateText;
}
/**
 * Tells whether the bean class already has a method with the name and
 * parameter types of the given signature.
 * @return boolean
 * @param stringMethod java.lang.String
 * @param receivingBean com.ibm.etools.ejb.EnterpriseBean
 * @param isRemote boolean
 */
public static boolean methodClash(String stringMethod, EnterpriseBean receivingBean, boolean isRemote)
{
	int firstSpace = stringMethod.indexOf(" ");
	// A string with no space or no parenthesis cannot be parsed, so it is reported as not
	// clashing.
	if (firstSpace < 0){
		return false;
	}
	int startParen = stringMethod.indexOf("(");
	
	if (startParen < 0){
		return false;
	}
	// For "void send(Message m)" the name is the text between the first space and the first
	// parenthesis, here "send"; a signature without a return type would take the wrong slice.
	String menthodName = stringMethod.substring(firstSpace+1,startParen).trim();
	Method[] methodList = getMethodsNamed(receivingBean.getEjbClass(), menthodName);
	if (methodList == null || methodList.length == 0){
		return false;
	}
	
	// check arguments
	int endParen = stringMethod.indexOf(")");
	if (endParen < 0){
		return false;
	}

	String paramString = stringMethod.substring(startParen+1, endParen);
	
 	String parametertype[]=null;
	int parmsSize;
	// Any failure while parsing the parameter list is treated as no clash rather than reported.
	try{
		parametertype=CMMUtils.extractParamTypes(paramString);
		parmsSize = parametertype.length;
	}catch(Throwable cmme)
	  {
	  	return false;
	 }

	// Overloads with a different parameter count are skipped before types are compared, which also
	// keeps checkParametersType inside its array bounds.
	for (int x = 0; x < methodList.length; x++){
		if (parmsSize == ((List) methodList[x].getParameters()).size()){
			//look at type
			if(checkParametersType(parametertype,methodList[x],isRemote)){
				return true; //the bean class already has a method with this signature
			}
		}
	}
	return false;
}
/**
 * @return boolean
 * @param parametertype java.lang.String[]
 * @param method com.ibm.etools.java.Method
 * @param isOnRemote boolean
 */
public static boolean checkParametersType(String[] parametertype, Method method, boolean isOnRemote){
	
	List prmslist = method.getParameters();
	// Copied to an array so the loop below can index parameters by position alongside
	// parametertype.
	JavaParameter[] methparms= (JavaParameter[]) prmslist.toArray(new JavaParameter[prmslist.size()]); 

	// special case for no parms
	if (parametertype.length == 0){
		// method MUST also have no parms
		if (((List)method.getParameters()).size() == 0){
			return true;
		} else {
			return false;
		}
	}
	
	// compare parms
	for (int j = 0; j < parametertype.length; j++){		
	    // Only reached when the caller has already checked that both sides have the same parameter
	    // count, so methparms[j] stays in range; calling this directly with more names than
	    // parameters would go out of bounds.
	    String classNameMethodI= methparms[j].getJavaType().getJavaName();
	   	
	    String expectedlIName= parametertype[j].trim();
		// unqualified Message means javax.jms.Message when not on the remote interface
		if ((!isOnRemote) && ("Message".equals(expectedlIName))){
			expectedlIName = "javax.jms." + expectedlIName;
		}
		// The two correlator types are expanded to their full names because the method's parameter
		// types are compared by fully qualified Java name.
		if(expectedlIName.equals("CMMResponseCorrelator"))
		{
			expectedlIName="com.ibm.websphere.ems.CMMResponseCorrelator";
		}
		if(expectedlIName.equals("CMMReplyCorrelator"))
		{
			expectedlIName="com.ibm.websphere.ems.CMMReplyCorrelator";
		}
		if (!expectedlIName.equals(classNameMethodI)){
			return false; //Error: mismatch in parm types or names			
		}		
		else
		{
			continue;
		}
	}
	
	return true;
}
/**
 * Method checkSignatureClashes.
 * @param sig
 */
public static IStatus checkSignatureClashes(String sig, EnterpriseBean bean, boolean isRemote) {
	StatusInfo status = new StatusInfo();
	// The returned status stays OK when there is no clash, so callers only check its severity.
	if (methodClash(sig, bean, isRemote)){
			status.setError(CmmPlugin.getString("_EXC_method_clash"));
		}
	return status;
}
}
