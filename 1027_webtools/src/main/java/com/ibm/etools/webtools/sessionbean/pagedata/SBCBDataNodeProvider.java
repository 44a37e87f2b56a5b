/*
 * Decides whether a code-behind method becomes a session-bean page data node. It reads the
 * method's Javadoc with a ReadMethodCommand run against the "codebehind" Java model at the page's
 * code-behind location. If a doclet's tag comment equals "EJB_Session_Bean", it returns an
 * SBCBJavaBeanPageDataNode. That node sits under the model root and takes the method's resolved
 * return type as its class name. In every other case it returns null.
 */
package com.ibm.etools.webtools.sessionbean.pagedata;

import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNodeProvider;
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

	public SBCBDataNodeProvider() {
		super();
	}

	public ICBDataNode createPageDataNode(IPageDataModel pdModel, IMethod cbMethod, IPageDataNode parent) {
		// pdModel must be a PageDataModel, and its document must have an ICBLanguage adapter, or
		// this line and the next fail.
		IDOMDocument xmlDoc = ((PageDataModel)pdModel).getIDOMModel().getDocument();
		ICBLanguage language = (ICBLanguage)xmlDoc.getAdapterFor(ICBLanguage.class);
		IProject proj = pdModel.getResource().getProject();
		// The model obtained here is released in the finally block, whether or not the read
		// succeeds.
		JavaModel model = JavaModelManager.getInstance().getModel("codebehind", proj, language.getCBInfo().location); //$NON-NLS-1$
		ReadMethodCommand readCmd = new ReadMethodCommand();
		try {
			readCmd.setIdentifier(cbMethod.getElementName());
			readCmd.setParameterNames(cbMethod.getParameterNames());
			readCmd.setParameters(cbMethod.getParameterTypes());
			readCmd.execute(model, null);
		} catch (JavaModelException e) {
			// On a read failure the trace is printed and execution continues to the Javadoc check
			// with whatever the command holds.
			e.printStackTrace();
		} finally {
			model.release();
		}
		JavaDocInfo jdInfo = readCmd.getJavadoc();

		if (jdInfo != null) {
			List docletList = jdInfo.getDocletList();

			for (int i = 0; i < docletList.size(); i++) {
				JavaDocElement docElement = (JavaDocElement)docletList.get(i);
				// The match is exact and case-sensitive, and the first matching doclet ends the
				// loop.
				if (docElement.getTagComment().equals("EJB_Session_Bean")) { //$NON-NLS-1$
					String realClassName = JavaCodeUtil.getResolvedReturnType(cbMethod);
					String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlDoc);
					// The parent argument is not used; the new node is attached to pdModel's root.
					return new SBCBJavaBeanPageDataNode(cbMethod, pdModel, pdModel.getRoot(), codeBehindBeanName, realClassName);
				}
			}
			// Reached when there is Javadoc but no doclet matches.
			return null;
		}
		return null;
	}

}
