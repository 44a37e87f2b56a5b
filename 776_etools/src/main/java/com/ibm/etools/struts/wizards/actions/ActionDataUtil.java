/*
 * Helpers for the action wizard that build and edit Struts action mappings and forwards through
 * the strutsconfig EMF factory, and that generate Java method bodies for the new action class. The
 * static methods work on ActionMapping objects and on the wizard's IActionRegionData.
 * setMethodBody reads the region data (prefix, form bean type, forwards and the Struts version of
 * its project) and appends generated source text to a JMethod.
 */
package com.ibm.etools.struts.wizards.actions;

import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.RequestScope;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.MethodStubDataUtil;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ActionDataUtil extends WizardUtils {
	public static final String NAME_PROPERTY = "name";
	public static final String PATH_PROPERTY = "path";
	
	public static final int NAME_COLUMN = 0;
	public static final int PATH_COLUMN = 1;
	
	public ActionDataUtil(IActionRegionData rd, TypeWizardUtil tw) {
		super(rd, tw);
	}

	public static void addActionMapping(IActionRegionData ard, ActionMapping newAm) {
		List mappings = ard.getActionMappings();
		if(null == mappings) mappings = new Vector();
		mappings.add(newAm);
	}

	public static void createAndAddForward(ActionMapping am, String fn) {
		Forward nf = createForward(fn);
		Collection forwards = am.getForwards();
		forwards.add(nf);
	}

	public static void createAndAddForward(ActionMapping am, String fn, String fp) {
		Forward nf = createForward(fn, fp);
		Collection forwards = am.getForwards();
		forwards.add(nf);
	}

	/**
	 * Creates one forward per name in array order and adds each to the mapping's forward list; an
	 * empty array adds nothing.
	 */
	public static void createAndAddForwards(ActionMapping am, String[] fns) {
		Forward nf = null;
		List forwards = am.getForwards();
		for (int i = 0; i < fns.length; i++) {
			nf = createForward(fns[i]);
			forwards.add(nf);
		}
	}
	
	/**
	 * A blank mapping has the default mapping path, NO_TYPE and the default form bean scope;
	 * isBlankMapping recognizes it by that default path.
	 */
	public static ActionMapping createBlankMapping() {
		return createMapping(getDefaultActionMappingPath(), NO_TYPE, getDefaultFormBeanScope());
	}
	
	public static ActionMapping createMapping() {
		return createBlankMapping();
	}
	
	/**
	 * Creates an action mapping with the supplied path and
	 * the default form bean scope.
	 */
	public static ActionMapping createMapping(String path) {
		return createMapping(path, "", getDefaultFormBeanScope());
	}
			
	public static ActionMapping createMapping(String path, String type) {
		return createMapping(path, type, getDefaultFormBeanScope());
	}
	
	public static ActionMapping createMapping(
		String path,
		String type,
		String scope)
	{
		ActionMapping ret = StrutsconfigFactory.eINSTANCE.createActionMapping();
		ret.setPath(path);
		ret.setType(type);
		// A scope that isValidFormBeanScope rejects leaves the scope attribute unset, while a
		// valid name is turned into its RequestScope literal.
		if(!isValidFormBeanScope(scope))
			ret.unsetScope();
		else
			ret.setScope(RequestScope.get(scope));
		return ret;
	}
	
	public static boolean hasFormBean(IActionRegionData ard) {
		List fbs = getFormBeans(ard);
		// Null, an empty list, or a list of only blank beans gives false; the loop returns true at
		// the first bean that is not blank.
		if((null == fbs) || fbs.isEmpty()) return false;
		for (Iterator it = fbs.iterator(); it.hasNext();) {
			if(!isBlankFormBean((FormBean)it.next())) {
				return true;
			}
		}
		return false;
	}

	public static boolean isBlankMapping(ActionMapping am) {
		String amp = am.getPath();
		assert null != amp;
		if(amp.equals(getDefaultActionMappingPath()) ||
			amp.equals(NO_PATH)) {
			return true;	
		}
		return false;	
	}
	
	/**
	 * The mapping's scope is updated only when the region data has a mapping, but the scope string
	 * is stored in the region data in every case, even when it is invalid.
	 */
	public static void setFormBeanScope(IActionRegionData ard, String s) {
		ActionMapping am = getActionMapping(ard);
		if(null != am) {
			if(!isValidFormBeanScope(s))
				am.unsetScope();
			else
				am.setScope(RequestScope.get(s));
		}
		ard.setFormBeanScope(s);
	}
	
	public IActionRegionData getActionRegionData() {
		return (IActionRegionData)getRegionData();
	}
	
	public String getInstanceDataDeclarations() {
		return ""; //$NON-NLS-1$
	}

	public void setMethodBody(JMethod jm) {
		IActionRegionData ard = getActionRegionData();
		// Generated lines end with the platform line separator.
		String nl = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
		StringBuffer sb = new StringBuffer();
		String mn = jm.getMethodName();
		// A method whose name equals the region data's prefix is treated as the constructor, and
		// its body only passes its parameter names on to super.
		if(mn.equals(ard.getPrefix())) {
			sb.append("super(").append( //$NON-NLS-1$
				(new MethodStubDataUtil(jm, typeWizardUtil)).getParamNamesString()).
					append(");").append(nl); //$NON-NLS-1$
		} else if(mn.equals("execute") || mn.equals("perform")) { //$NON-NLS-2$ //$NON-NLS-1$
			boolean http = false;
			// If the third parameter's type contains Http, as with a servlet request type, the
			// generated code later calls saveErrors(request, errors).
			if(jm.getParameterTypes()[2].indexOf("Http")>= 0) { //$NON-NLS-1$
				http = true;
			}
			int prjVersion = StrutsProjectCoreUtil.getStrutsVersion(ard.getComponent().getProject());
			String aefqn = ""; //$NON-NLS-1$
			// Struts versions 2 and 3 get ActionMessages and ActionMessage; every other value,
			// including -1, gets ActionErrors and ActionError.
			if(prjVersion == 2 || prjVersion == 3)
				aefqn = new StringBuffer("org.apache.struts.action").append(".ActionMessages").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			else
				aefqn = new StringBuffer("org.apache.struts.action").append(".ActionErrors").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			String affqn = new StringBuffer("org.apache.struts.action").append(".ActionForward").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			
			//errors
			sb.append(returnAndAddImport(aefqn)).append(" errors = new ") //$NON-NLS-1$
				.append(returnAndAddImport(aefqn)).append(new StringBuffer("();").append(nl).toString()); //$NON-NLS-1$
			//forward
			sb.append(returnAndAddImport(affqn)).append(" forward = new ") //$NON-NLS-1$
				.append(returnAndAddImport(affqn)).append("();") //$NON-NLS-1$
				.append(new StringBuffer(" // return value").append(nl).toString()); //$NON-NLS-1$
			// form bean
			if(hasFormBean(ard)) {
				String fbt = ard.getFormBeanType();
				if(!isEmpty(fbt)) {
					String fbcn = com.ibm.etools.model2.base.util.WizardUtils.fqcn2cn(fbt);
					assert null != fbcn && fbcn.length() > 0;
					sb.append(returnAndAddImport(fbt)).append(" "); //$NON-NLS-1$
					String fbvn = getNewName(fbcn);
					assert null != fbvn && fbvn.length() > 0;
					// ensure no collisions
					String fban = jm.getParams()[1].parameterName;
					// This prevents a second variable with the same name; for example, a second
					// parameter named form and a derived name form give myform.
					if(fbvn.equals(fban)) fbvn = new StringBuffer("my").append(fban).toString(); //$NON-NLS-1$
					sb.append(fbvn).append(new StringBuffer(" = (").append( //$NON-NLS-1$
					returnAndAddImport(fbt)).append(")").toString()).append( //$NON-NLS-1$
					jm.getParams()[1].parameterName)
					.append(new StringBuffer(";").append(nl).toString()); //$NON-NLS-1$
				}
			}
			// From here the body is a try/catch skeleton, whose catch block adds one message under
			// the fixed keys name and id.
			sb.append(nl).append(new StringBuffer("try {\n").append(nl).toString()); //$NON-NLS-1$
			sb.append(new StringBuffer("// do something here").append(nl).toString()); //$NON-NLS-1$
			sb.append(nl);
            sb.append(new StringBuffer("} catch (Exception e) {").append(nl).toString());  //$NON-NLS-1$
            sb.append(nl);
            sb.append(new StringBuffer("\t// Report the error using the appropriate name and ID.").append(nl).toString());  //$NON-NLS-1$
			sb.append("\terrors.add(\"name\", new "); //$NON-NLS-1$
			if(prjVersion == 2 || prjVersion == 3)
				sb.append(returnAndAddImport(jm, "org.apache.struts.action", "ActionMessage")); //$NON-NLS-1$ //$NON-NLS-2$
			else
				sb.append(returnAndAddImport(jm, "org.apache.struts.action", "ActionError")); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append(new StringBuffer("(\"id\"));").append(nl).toString());  //$NON-NLS-1$
            sb.append(nl);
            sb.append(new StringBuffer("}").append(nl).toString());  //$NON-NLS-1$
            sb.append(nl);
            sb.append(new StringBuffer("// If a message is required, save the specified key(s)").append(nl).toString());  //$NON-NLS-1$
            sb.append(new StringBuffer("// into the request for use by the <struts:errors> tag.").append(nl).toString());  //$NON-NLS-1$
            sb.append(nl);
            sb.append("if (!errors.");  //$NON-NLS-1$
            // Version 0 generates errors.empty() and any other version generates errors.isEmpty().
            if(StrutsProjectCoreUtil.getStrutsVersion(ard.getComponent().getProject()) == 0)
				sb.append("empty"); //$NON-NLS-1$
            else
				sb.append("isEmpty"); //$NON-NLS-1$
            sb.append(new StringBuffer("()) {").append(nl).toString());  //$NON-NLS-1$
            if(http) {
                sb.append(new StringBuffer("saveErrors(request, errors);").append(nl).toString());  //$NON-NLS-1$
            }
            Collection fs = ard.getForwards();
            // With forwards, the if block is closed and one findForward assignment is emitted per
            // non-null forward, each replacing the one before. Without forwards, commented failure
            // and success hints are emitted in an if/else instead.
            if(!isEmpty(fs)) {
            	sb.append(new StringBuffer("}").append(nl).toString());  //$NON-NLS-1$
	            sb.append(new StringBuffer("// Write logic determining how the user should be forwarded.").append(nl).toString());  //$NON-NLS-1$
	            for (Iterator it = fs.iterator(); it.hasNext();) {
	                Forward f = (Forward) it.next();
	                if(null != f) {
	                	sb.append("forward = mapping.findForward(\""); //$NON-NLS-1$
	                	sb.append(f.getName()).append(new StringBuffer("\");").append(nl).toString()); //$NON-NLS-1$
	                }
	            }
			}
			else {
	            sb.append(nl);
	            sb.append(new StringBuffer("// Forward control to the appropriate 'failure' URI (change name as desired)").append(nl).toString());  //$NON-NLS-1$
	            sb.append(new StringBuffer("//\tforward = mapping.findForward(\"failure\");").append(nl).toString());  //$NON-NLS-1$
	            sb.append(nl);
	            sb.append(new StringBuffer("} else {").append(nl).toString());  //$NON-NLS-1$
	            sb.append(nl);
	            sb.append(new StringBuffer("// Forward control to the appropriate 'success' URI (change name as desired)").append(nl).toString());  //$NON-NLS-1$
	            sb.append(new StringBuffer("// forward = mapping.findForward(\"success\");").append(nl).toString());  //$NON-NLS-1$
	            sb.append(nl);
	            sb.append(new StringBuffer("}").append(nl).toString());  //$NON-NLS-1$
			}
			sb.append(nl).append("// Finish with"); //$NON-NLS-1$
            sb.append(nl);
			sb.append("return(forward);"); //$NON-NLS-1$
	    }
	    // Every method, including names that match no case above, gets the built text wrapped in
	    // leading and trailing separators, so an unmatched name gets only two line separators.
	    jm.appendMethodBody(
			new StringBuffer(nl).append(sb.toString()).append(nl).toString());
	}
} //class ActionDataUtil
