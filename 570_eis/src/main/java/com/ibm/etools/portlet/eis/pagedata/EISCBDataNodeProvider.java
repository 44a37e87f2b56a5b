/*
 * Decides whether a code-behind method should appear as an EIS mediator node in the page data
 * view, and builds the node if so. createPageDataNode filters by the method's return type and by
 * its mediatorFactory javadoc tag, which must equal the subclass's getSDOToolsFactoryId. It hands
 * node construction to createMediatorPageDataNode and then attaches the page's DOM document to the
 * node. A code-behind JavaModel is acquired during the call and released in the finally block. The
 * ICBLanguage Class object is cached in a static field shared by all instances.
 */
package com.ibm.etools.portlet.eis.pagedata;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.nls.ResourceHandler;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNodeProvider;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.model.JavaModelManager;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public abstract class EISCBDataNodeProvider implements ICBDataNodeProvider {
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNodeProvider#createPageDataNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel,
	 *      org.eclipse.jdt.core.IMethod, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	
	public ICBDataNode createPageDataNode(IPageDataModel pdModel, IMethod cbMethod, IPageDataNode parent) {

		JavaModel model = null;
		try {
			String signature = cbMethod.getReturnType();
			// Signature.toString turns the JDT type signature into a readable type name. Only
			// methods whose return type prints as exactly "CommandMediator" qualify; any other
			// method gets null before any model is touched.
			if (!Signature.toString(signature).equals("CommandMediator")) {
				return null;
			}

			// The cast assumes the model is the PageDataModel implementation; any other
			// IPageDataModel would throw ClassCastException here.
			IDOMDocument xmlDoc = ((PageDataModel) pdModel).getIDOMModel().getDocument();
			// The class is resolved once and reused by later calls; if it cannot be found, a
			// NoClassDefFoundError is thrown instead.
			if (cbLanguageClass == null) {
				try {
					cbLanguageClass = Class.forName("com.ibm.etools.webtools.codebehind.api.ICBLanguage");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			ICBLanguage language = (ICBLanguage) xmlDoc.getAdapterFor(cbLanguageClass);
			// From here on, model is non-null, so the finally block releases it on every exit,
			// including the early return for a mismatched factory.
			model = JavaModelManager.getInstance().getModel("codebehind", pdModel.getResource().getProject(),
					language.getCBInfo().location);
			// only methods whose mediatorFactory tag matches this provider's factory id are handled
			JavaDocInfo jDocInfo = JavaCodeUtil.parseJavaDoc(cbMethod.getSource());
			String sdoToolsFactory = jDocInfo.getCommentForTag("mediatorFactory");
			// A missing tag or another factory's id returns null, so each provider only claims
			// methods carrying its own id.
			if (sdoToolsFactory == null || !sdoToolsFactory.equals(getSDOToolsFactoryId())) {
				return null;
			}

			String t = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlDoc);
			// The code-behind bean name read from the page document becomes the node's
			// directorName.
			EISMediatorBeanPageDataNode ret = createMediatorPageDataNode(cbMethod,pdModel,  t);
			ret.setDOMNode(xmlDoc);
			return ret;
		} catch (JavaModelException e) {
			
			// A JavaModelException from reading the method's return type or source is shown in an
			// error dialog; execution then falls through to return null.
			IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle().getSymbolicName(), 0,
					ResourceHandler.EISCBDataNodeProvider_E_createPDN, e);
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
					ResourceHandler.EISCBDataNodeProvider_E_dialogTitle,
					ResourceHandler.EISCBDataNodeProvider_E_createPDN, status);
		} finally {
			if (model != null) {
				model.release();
			}
			model = null;
		}
		return null;
	}
	/**
	 * @return String return the String that identifies the SDOTools factory for this type
	 */
	protected abstract String getSDOToolsFactoryId();
	/*
	 * 
	 * @Param method The CodeBehind mediator method
	 * @param pdModel the data model
	 * @param directorName theCodebehind component name
	 * @return EISMediatorBeanPageDataNode
	 */
	protected abstract EISMediatorBeanPageDataNode createMediatorPageDataNode(IMethod method, IPageDataModel pdModel, String directorName);
	//cache the class for speed
	static Class cbLanguageClass;
}
