package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBParamBeanPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBResultBeanPageDataNode;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.model.JavaModelManager;
import com.ibm.etools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.internal.RootPageDataNode;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * Produces a param or result bean node for a code-behind method, decided by its Javadoc tags;
 * returns null when neither applies.
 */
public class CBJBParamAndResultBeanProvider implements ICBDataNodeProvider {

	/**
	 * @see com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNodeProvider#createPageDataNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel, org.eclipse.jdt.core.IMethod, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	@Override
	public ICBDataNode createPageDataNode(IPageDataModel pdModel, IMethod cbMethod, IPageDataNode parent) {
		// Nodes directly under the root are never created here.
		if (parent instanceof RootPageDataNode) {
			return null;
		}
		
		// Casts to PageDataModel, so other IPageDataModel implementations fail with
		// ClassCastException.
		IDOMDocument xmlDoc = ((PageDataModel)pdModel).getIDOMModel().getDocument();
		ICBLanguage language = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
		JavaModel model = JavaModelManager.getInstance().getModel("codebehind", pdModel.getResource().getProject(), language.getCBInfo().location); //$NON-NLS-1$
		String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlDoc);
		// we need to figure out if it is a param or result bean
		ReadMethodCommand readCmd = new ReadMethodCommand();
		try {
			readCmd.setIdentifier(cbMethod.getElementName());
			readCmd.setParameterNames(cbMethod.getParameterNames());
			readCmd.setParameters(cbMethod.getParameterTypes());
			// A JavaModelException is only printed; getJavadoc then yields whatever the command
			// read, possibly nothing, and the method falls through to null.
			readCmd.execute(model, null);
		} catch (JavaModelException e) {
			e.printStackTrace();
		} finally {
			// The model obtained above is released on every path, including failure.
			model.release();
		}

		JavaDocInfo jDocInfo = readCmd.getJavadoc();
		// we need javadoc info, and methods tagged as mediator factories are skipped
		if (jDocInfo != null && jDocInfo.getCommentForTag("mediatorFactory") == null) { //$NON-NLS-1$
			// paramBean is checked first, so a method tagged with both becomes a param bean.
			if (jDocInfo.getCommentForTag("paramBean") != null) { //$NON-NLS-1$
				// we have a param bean...it has to be before we possibly have a
				// result bean as we can't have both
				return new CBParamBeanPageDataNode(cbMethod, parent, pdModel, codeBehindBeanName);
			} else if (jDocInfo.getCommentForTag("resultBean") != null) { //$NON-NLS-1$
				return new CBResultBeanPageDataNode(cbMethod, parent, pdModel, codeBehindBeanName);
			} else {
				// we don't have a bean
			}
		}

		return null;
	}


}
