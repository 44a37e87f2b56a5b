/*
 * Base wizard for creating a JSF Java bean file: it holds the bean's data model, a dirty flag that
 * pages read and clear, and a cached reference to the hosting dialog. It also offers a check of
 * whether one class name is assignable to another.
 */
package com.ibm.etools.webtools.codebehind.jsf.wizards.internal;

import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaGenericsUtil;

import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

public class AbstractJSFJavaBeanWizard extends
		BasicNewFileResourceWizard {
	JSFJavaBeanDataModel fDataModel;
	
	private boolean fIsDirty = false;
	boolean fGenerateUI = false;
	private PublicMonitorWizardDialog fPublicMonitor;

	public JSFJavaBeanDataModel getDataModel() {
		return fDataModel;
	}
	
	/**
	 * Only a non-null result is cached, so if the container is not a PublicMonitorWizardDialog
	 * this returns null and repeats the lookup on each call.
	 */
	protected PublicMonitorWizardDialog getPublicMonitor() {
		if (fPublicMonitor != null) {
			return fPublicMonitor;
		}
		
		fPublicMonitor = (getContainer() instanceof PublicMonitorWizardDialog) ?
				(PublicMonitorWizardDialog)getContainer(): null;
		
		return fPublicMonitor;
	}
	
	public boolean isDirty() {
		return fIsDirty;
	}
	
    /**
     * superClassStr must be non-null because its length is read; generic arguments are stripped
     * from typeStr before comparing.
     */
    protected boolean isType(String typeStr, String superClassStr) {
        if (typeStr==null || typeStr.equals(""))
            return false;
        typeStr = JavaGenericsUtil.getClassName(typeStr);
        // Fast path for common collections, no class loading needed.
        int sc = superClassStr.length();
        int tc = typeStr.length();
        // Lengths are compared before the strings: "java.util.List" has 14 characters, ArrayList
        // and LinkedList names have 19 and 20; "java.util.Map" has 13, HashMap and Hashtable names
        // 17 and 19.
        if (
        	(sc==14&&(tc==19||tc==20)&&"java.util.List".equals(superClassStr)) &&
        		("java.util.ArrayList".equals(typeStr) || "java.util.LinkedList".equals(typeStr))
        		||
            (sc==13&&(tc==17||tc==19)&&"java.util.Map".equals(superClassStr)) &&
            	("java.util.HashMap".equals(typeStr) ||"java.util.Hashtable".equals(typeStr))
                ){
                	return true;
                }
        // Otherwise both names are loaded through the thread's context class loader, and a name it
        // cannot find gives false.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Class<?> superC = null;
        Class<?> subC =null;
        try {
			superC = cl.loadClass(superClassStr);
			subC = cl.loadClass(typeStr);
		} catch (ClassNotFoundException e) {
			return false;
		}
		if (superC!=null&&subC!=null)
			return superC.isAssignableFrom(subC);
        return false;
    }
	
	public void setDirty(boolean isDirty) {
		this.fIsDirty = isDirty;
	}

	public void setResultModel(ICodeGenModel createCodeGenModel) {
	}
}
