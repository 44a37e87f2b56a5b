/*
 * Builds a page data node for one public code-behind method and adds it under a given parent node.
 * execute first rules out unusable input, then tries three sources in order. The first is an
 * unresolvable-node placeholder when the return type cannot be resolved. The second is the first
 * registered node provider that returns a node. The last is a set of built-in rules that read the
 * method's javadoc to choose an action node or a Java bean node. Any node that results is attached
 * to the parent, and the page data view is raised when that node carries a binding attribute.
 */
package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBActionPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBUnresolvablePageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.registry.CodebehindJavaRegistryReader;
import com.ibm.etools.webtools.codebehind.pdm.data.registry.ICBNodeProviderDefinition;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.JavaCommand;
import com.ibm.etools.webtools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class AddDataNodeFromJavaModelCommand extends JavaCommand {

	private IPageDataModel fPdModel;

	private IMethod fCbMethod; // the current IMethod we are working on

	private IPageDataNode parentNode;

	public AddDataNodeFromJavaModelCommand(IPageDataModel model, IMethod cbMethod, IPageDataNode parentNode) {
		fPdModel = model;
		fCbMethod = cbMethod;
		this.parentNode=parentNode;
	}

	/**
	 * Both bean cases in execute go through this protected method, so a subclass can change the
	 * node type created.
	 */
	protected ICBDataNode createJavaBeanNode(IPageDataModel pdModel, IMethod cbMethod, String codeBehindBeanName) {
		CBJavaBeanPageDataNode javaBeanNode = new CBJavaBeanPageDataNode(cbMethod, pdModel, codeBehindBeanName);
		return javaBeanNode;
	}

	public void execute(JavaModel context, IProgressMonitor monitor)  throws JavaModelException {

		try {
			// Null inputs, a non-public method or a failed flag lookup all end the command
			// quietly, with no node added.
			if( fCbMethod == null || fPdModel == null || !Flags.isPublic( fCbMethod.getFlags() ) )
				return;
		} catch( JavaModelException exc ) { return; }
			

		// Casts the model to PageDataModel to reach its DOM document, from which the language and
		// the code-behind bean name are read.
		IDOMDocument xmlDoc = ((PageDataModel) fPdModel).getIDOMModel().getDocument();
		ICBLanguage language = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
		String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlDoc);
		ICBDataNode cbDataNode = null;
		
		// An unresolvable return type bypasses both the providers and the default rules, because
		// cbDataNode is then non-null.
		if(!JavaCodeUtil.isReturnTypeResolvable(fCbMethod)){
			 cbDataNode = new CBUnresolvablePageDataNode(fPdModel, parentNode,fCbMethod, codeBehindBeanName,
						language.getCBInfo().location);
		}
				
		if (cbDataNode == null ){
			// creates all the CBNodeProviders in Registry.  Iterates over them
			// and returns the first non-null ICBDataNode from a Provider
			List list = CodebehindJavaRegistryReader.getRegistry().getNodeProviders();
			Iterator provItr = list.iterator();
			while(provItr.hasNext()){
				ICBNodeProviderDefinition definition = (ICBNodeProviderDefinition) provItr.next();
				ICBDataNodeProvider provider = definition.getProvider();
				if (provider!= null){
					// A provider that throws is logged and skipped, so later providers still get a
					// chance.
					try{
						ICBDataNode extensionCBDataNode = provider.createPageDataNode(fPdModel,fCbMethod, parentNode);
						if (extensionCBDataNode != null){
							cbDataNode = extensionCBDataNode;
							break;
						}
					}catch(RuntimeException e){
						e.printStackTrace();
					}
				}
			}
		}
	
		if( cbDataNode == null ) { // use default creation rules if none of the registered providers created the node
			// The model is released in finally, even if reading the method fails.
			JavaModel model = JavaModelManager.getInstance().getModel("codebehind", context.getProject(), language.getCBInfo().location);
			ReadMethodCommand readCmd = new ReadMethodCommand();
			try {
				readCmd.setIdentifier(fCbMethod.getElementName());
				readCmd.setParameterNames(fCbMethod.getParameterNames());
				readCmd.setParameters(fCbMethod.getParameterTypes());
				// Finds the method by name, parameter names and types. If this throws, the trace
				// is printed and processing continues with whatever getJavadoc returns.
				readCmd.execute(context, monitor);
			}
			catch (JavaModelException e) {
				e.printStackTrace();
			}
			finally { model.release(); }
	
			JavaDocInfo jDocInfo = null;
			jDocInfo = readCmd.getJavadoc();
	
			String typeName = null;
			// Only parameterless methods can become action nodes. For other methods typeName stays
			// null, and isBooleanJavaBean resolves the type itself.
			if (fCbMethod.getParameterTypes().length == 0) { // no params

				typeName = JavaCodeUtil.getResolvedReturnType(fCbMethod);

				if (typeName != null) {
					// Cuts at the first "[]", so "java.lang.String[]" becomes "java.lang.String"
					// and "int[][]" becomes "int". An array of strings therefore counts as a
					// string here.
					if (typeName.endsWith("[]")) { //$NON-NLS-1$
						typeName = typeName.substring(0, typeName.indexOf("[]")); //$NON-NLS-1$
					}
	
					// For example, a no-argument String doSave() becomes an action node, while
					// String getName() falls through to the bean rule.
					if (typeName.equals("java.lang.String") && !fCbMethod.getElementName().startsWith("get")) { //$NON-NLS-1$ //$NON-NLS-2$
						cbDataNode = new CBActionPageDataNode(fPdModel, fCbMethod, codeBehindBeanName); //Action node
					
						if (jDocInfo != null && jDocInfo.getCommentForTag("action") != null) { //$NON-NLS-1$
							((CBActionPageDataNode)cbDataNode).setSolitary(false);
						}
					}
				}
			}
	
			// A get prefix qualifies on its own, even when the method has parameters. An is prefix
			// also needs a boolean return. Neither case can match an action node, since an action
			// node needs a String return and no get prefix.
			if( fCbMethod.getElementName().startsWith("get") || isBooleanJavaBean(fCbMethod, typeName) ) { //$NON-NLS-1$
				if( jDocInfo == null ) {
					cbDataNode = createJavaBeanNode(fPdModel, fCbMethod, codeBehindBeanName);
				} else {
					// A generated, paramBean or resultBean tag blocks the bean node. With no
					// javadoc at all, the bean node is always created.
					if( jDocInfo.getCommentForTag("generated") == null  //$NON-NLS-1$
							&& jDocInfo.getCommentForTag("paramBean") == null  //$NON-NLS-1$
							&& jDocInfo.getCommentForTag("resultBean") == null ) { //$NON-NLS-1$
						cbDataNode = createJavaBeanNode(fPdModel, fCbMethod, codeBehindBeanName);
					}
				}
			}
		}
		
		
		/*
			if an ICBDataNode is found that is not null , then add it as a child to the current node contained
			by this datamodel.
		*/

		if (cbDataNode != null) {
			parentNode.addChild(cbDataNode);
			// Without a running workbench the node is still added, but the view is not touched.
			if(PlatformUI.isWorkbenchRunning()) {
				IBindingAttribute bAttr=(IBindingAttribute)cbDataNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
				if(bAttr!=null){
					// asyncExec queues the view update on the UI thread and returns at once.
					PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
						public void run() {
							PageDataView.bringToTop(null);
						}});
				}
			}
		}
	}

	/**
	 * Resolves the return type itself when the caller passed null. Returns true only for an
	 * is-prefixed name that returns boolean or java.lang.Boolean, so Boolean isActive() qualifies
	 * but String isActive() does not.
	 */
	private boolean isBooleanJavaBean(IMethod method, String returnType) {
		if (returnType == null) {
			returnType = JavaCodeUtil.getResolvedReturnType(fCbMethod);
		}
		if (method.getElementName().startsWith("is") && (returnType != null && (returnType.equals("boolean") || returnType.equals("java.lang.Boolean")))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return true;
		}
		return false;
	}

}
