/*
 * Decides whether a code-behind method is a session bean. It opens a Java model on the code-behind
 * location and reads that method's Javadoc. If a doclet's tag comment equals "EJB_Session_Bean",
 * it builds an SBCBJavaBeanPageDataNode whose class is the method's resolved return type and which
 * carries the page's code-behind bean name. A method with no Javadoc, or with no matching doclet,
 * gives null.
 */
package com.ibm.etools.webtools.services.ui.internal.sessionbean.pagedata;

import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNodeProvider;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocElement;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class SBCBDataNodeProvider implements ICBDataNodeProvider {
	
	/**
	 * 
	 * @param pdModel - the data model
	 * @param cbMethod - a method in the CB that might create the bean
	 * @param parent
	 * @return bean
	 */
	public ICBDataNode createPageDataNode(IPageDataModel pdModel, IMethod cbMethod, IPageDataNode parent) {
		// The model must be a PageDataModel, or the cast throws ClassCastException. The document
		// must also carry an ICBLanguage adapter, or getCBInfo below throws NullPointerException.
		IDOMDocument xmlDoc = ((PageDataModel)pdModel).getIDOMModel().getDocument();        
		ICBLanguage cbLang = (ICBLanguage) xmlDoc.getAdapterFor(ICBLanguage.class);						
		IProject proj = pdModel.getResource().getProject();
		
		JavaModel jModel = JavaModelManager.getInstance().getModel(
				"codebehind", proj, cbLang //$NON-NLS-1$
						.getCBInfo().location);

		ReadMethodCommand readMethodCommand = new ReadMethodCommand();

	    try {
	    	// The name, parameter names and parameter types together identify the method, so
	    	// overloads with the same name are told apart.
	    	readMethodCommand.setIdentifier(cbMethod.getElementName());
			readMethodCommand.setParameterNames(cbMethod.getParameterNames());
			readMethodCommand.setParameters(cbMethod.getParameterTypes());
	    	readMethodCommand.execute(jModel, null);
		} catch (JavaModelException e) {
			e.printStackTrace();
		} finally {
			// Released in finally, so the model is let go even when reading fails; a
			// JavaModelException is only printed, and the code then reads whatever Javadoc the
			// command holds.
			jModel.release();
		}

		JavaDocInfo jdInfo = readMethodCommand.getJavadoc();
		
		if (jdInfo == null){
			return null;
		}

		List docletList = jdInfo.getDocletList();
		// dig through all the docs to find the session bean tag
		for (int j = 0; j < docletList.size(); j++) {
			JavaDocElement jd = (JavaDocElement) docletList.get(j);
			
			
			// The first matching doclet returns at once, so later doclets are not examined.
			if (jd.getTagComment().equals("EJB_Session_Bean")){ //$NON-NLS-1$
				
				String className = JavaCodeUtil.getResolvedReturnType(cbMethod);
				String codeBehindClassName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlDoc);
				// The node goes under pdModel.getRoot() rather than the parent argument.
				return new SBCBJavaBeanPageDataNode(cbMethod, pdModel, pdModel.getRoot(), codeBehindClassName, className);
			}
		}
		return null;
	}

}
