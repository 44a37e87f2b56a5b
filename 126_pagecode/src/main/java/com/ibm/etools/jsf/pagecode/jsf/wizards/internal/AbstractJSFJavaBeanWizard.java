/*
 * Base wizard for the JavaBean parameter and result pages. It holds the bean's data model, a dirty
 * flag and a cached monitor dialog. Pages read the data model and rebuild their page data node
 * only while the flag is set, then clear it. Calling setDirty(true) is therefore the way to make
 * every page rebuild on its next showing.
 */
package com.ibm.etools.jsf.pagecode.jsf.wizards.internal;

import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaGenericsUtil;

import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

public class AbstractJSFJavaBeanWizard extends BasicNewFileResourceWizard {
	
	/**
	 * Package-visible so pages and subclasses in this package can assign it; getDataModel returns
	 * it as is, so it is null until assigned.
	 */
	JSFJavaBeanDataModel fDataModel;
	
	private boolean fIsDirty = false;
	boolean fGenerateUI = false;

	private PublicMonitorWizardDialog fPublicMonitor;
	
	public boolean isDirty() {
		return fIsDirty;
	}

	public void setDirty(boolean dirty) {
		this.fIsDirty = dirty;
	}

	public JSFJavaBeanDataModel getDataModel() {
		return fDataModel;
	}

	public void setResultModel(ICodeGenModel model) {
		// intentionally empty; subclasses may override
	}
	
	/**
	 * Returns false for a null or empty sType and when either class cannot be loaded through the
	 * thread context loader. Otherwise generic arguments are stripped from sType and
	 * isAssignableFrom decides.
	 */
	protected boolean isType(String sType, String superclassName) {
		if (sType != null && !sType.equals("")) {
			sType = JavaGenericsUtil.getClassName(sType);
			
			// Shortcut for common java.util.List and java.util.Map implementations
			int superLen = superclassName.length();
			int sTypeLen = sType.length();
			// Length checks filter cheaply before any string compare: "java.util.List" has 14
			// characters, "java.util.ArrayList" 19 and "java.util.LinkedList" 20. So ArrayList
			// against List returns true without loading classes. A non-matching name falls through
			// to class loading.
			if (superLen == 14 && (sTypeLen == 19 || sTypeLen == 20) &&
					"java.util.List".equals(superclassName)) {
				if ("java.util.ArrayList".equals(sType) ||
					   "java.util.LinkedList".equals(sType)) {
					return true;
				}
			} else if (superLen == 13 && (sTypeLen == 17 || sTypeLen == 19) &&
					"java.util.Map".equals(superclassName) &&
					("java.util.HashMap".equals(sType) ||
				       "java.util.Hashtable".equals(sType))) {
				return true;
			}

			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			Class possibleSuper = null;
			Class typeClass = null;
			try {
				possibleSuper = loader.loadClass(superclassName);
				typeClass = loader.loadClass(sType);
			} catch (ClassNotFoundException e) {
				return false;
			}
			if (possibleSuper != null && typeClass != null) {
				return possibleSuper.isAssignableFrom(typeClass);
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	protected PublicMonitorWizardDialog getPublicMonitor() {
		if (this.fPublicMonitor != null)
			return this.fPublicMonitor;
		else {
			// The container is cached only when it is a PublicMonitorWizardDialog; otherwise null
			// is stored and the lookup repeats on the next call.
			PublicMonitorWizardDialog fPublicMonitor = (getContainer() instanceof PublicMonitorWizardDialog ? (PublicMonitorWizardDialog) getContainer() : null);
			this.fPublicMonitor = fPublicMonitor;
			return fPublicMonitor;
		}
	}
}
