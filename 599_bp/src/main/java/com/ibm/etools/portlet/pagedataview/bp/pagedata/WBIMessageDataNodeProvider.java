/*
 * Decides whether a code-behind method becomes a message node in the page data view, and builds it
 * if so. A method qualifies only when it returns Object and its Javadoc carries the wbitasks tag.
 * To check the tag, it leases the project's code-behind Java model and parses the method's
 * Javadoc. A qualifying method becomes a WBIMessagePageDataNode tied to the page's DOM document
 * and its code-behind bean name. Java model errors show a dialog and give null.
 */
package com.ibm.etools.portlet.pagedataview.bp.pagedata;

import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNodeProvider;
import com.ibm.etools.portlet.pagedataview.bp.WBITasksPlugin;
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

public class WBIMessageDataNodeProvider implements ICBDataNodeProvider {

	public WBIMessageDataNodeProvider() {
		super();
	}
		
	public ICBDataNode createPageDataNode(IPageDataModel pdModel, IMethod cbMethod, IPageDataNode parent) {
	    JavaModel model = null;
		try {
		    String signature = cbMethod.getReturnType();
		    // Signature.toString turns the raw type signature into its readable name, for example
		    // "QObject;" into "Object"; any other return type, void included, means no node.
		    if (!Signature.toString(signature).equals("Object")) { //$NON-NLS-1$
		        return null;
		    }

		    IDOMDocument xmlDoc = ((PageDataModel)pdModel).getIDOMModel().getDocument();
		    ICBLanguage language = (ICBLanguage)xmlDoc.getAdapterFor(ICBLanguage.class);
		    // The model is declared outside the try so the finally block can release whatever was
		    // acquired here, even when a later step returns early or throws.
		    model = JavaModelManager.getInstance().getModel("codebehind", //$NON-NLS-1$
		                                                    pdModel.getResource().getProject(), 
		                                                    language.getCBInfo().location);
		    JavaDocInfo jDocInfo = JavaCodeUtil.parseJavaDoc(cbMethod.getSource());
		    // Only methods tagged in their Javadoc provide a message node
		    String schemaLocation = jDocInfo.getCommentForTag("com.ibm.etools.portal.wbitasks"); //$NON-NLS-1$
		    // The tag's text is only checked for presence here; an untagged method gets no node.
		    if (schemaLocation == null) {
		        return null;
		    }
		    //-----------------------------------------------------------------------------------
		    // Create the page data node
		    //-----------------------------------------------------------------------------------
		    String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlDoc);
			WBIMessagePageDataNode ret = new WBIMessagePageDataNode(parent, cbMethod, codeBehindBeanName);
			// Attaching the page's document lets the node work with the page that owns it.
			ret.setDOMNode(xmlDoc);
			return ret;
		} catch (JavaModelException e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.portlet.pagedataview.bp", IStatus.OK, "Error happened with the Java Model", e); //$NON-NLS-1$ //$NON-NLS-2$
			ErrorDialog.openError(WBITasksPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), "Java Model Error", "Java Model Error", status); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
		    if (model != null) model.release();
		}
		// Reached only after a JavaModelException has been reported.
		return null;
	}
}
