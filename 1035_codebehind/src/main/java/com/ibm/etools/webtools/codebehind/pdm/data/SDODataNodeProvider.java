/*
 * Builds page data nodes for code-behind getter methods whose Javadoc carries a mediatorFactory
 * tag. createPageDataNode reads the method's Javadoc through a codebehind JavaModel and filters it
 * by tags and factory ID. It then builds either a container node or a single WDO node.
 * createWDONode creates the factory through the extension registry and pushes the
 * mediatorProperties tag into it through String setters found by reflection. It also classifies
 * the return type and attaches a DOM adapter to the new node. The static cachedStringClass is
 * filled lazily and shared by every reflectProperties call.
 */
package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOToolsFactory;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.WDOCBPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.WDOCBParamPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.WDOCBResultPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.WDOContainerCBPageDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNodeAdapter;
import com.ibm.etools.webtools.pagedatamodel.impl.internal.RootPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class SDODataNodeProvider implements ICBDataNodeProvider{
	
	/**
	 * Known factory IDs; the full relational ID and the short "RDB" form are treated alike, both
	 * by shouldProcess and isJDBCMediator.
	 */
	private static final String relationalID = "com.ibm.etools.sdo.rdb.datahandlers.RelationalDataFactory";
	private static final String XSDID = "com.ibm.etools.sdo.datahandlers.XSDDataFactory";
	private static final String ECoreID = "com.ibm.etools.sdo.datahandlers.ECoreDataFactory";
	private static final String relationalShortID = "RDB";

	/**
	 * Returns null for non-getters, for root-level paramBean or resultBean methods, for methods
	 * tagged generated, for methods without a mediatorFactory tag, and for unsupported factories.
	 */
	public ICBDataNode createPageDataNode(IPageDataModel pdModel, IMethod cbMethod, IPageDataNode parent) {
		// this is limited to get methods, so let's abort if not the case
		if (!cbMethod.getElementName().startsWith("get")) return null;
		
		// The cast requires pdModel to be a PageDataModel; its DOM document selects the
		// code-behind language and the bean name.
		IDOMDocument xmlDoc = ((PageDataModel)pdModel).getIDOMModel().getDocument();
		ICBLanguage language = CodeBehindCoreUtil.getICBLanguage(xmlDoc);

		// The model is released in the finally block, so it is not touched after the read, whether
		// or not the read failed.
		JavaModel model = 
			JavaModelManager.getInstance().getModel("codebehind", pdModel.getResource().getProject(), language.getCBInfo().location);

		ReadMethodCommand readCmd = new ReadMethodCommand();
		try {
			readCmd.setIdentifier(cbMethod.getElementName());
			readCmd.setParameterNames(cbMethod.getParameterNames());
			readCmd.setParameters(cbMethod.getParameterTypes());
			// A JavaModelException is only printed, so execution still goes on to ask the command
			// for its Javadoc.
			readCmd.execute(model, null);
		} catch (JavaModelException e) {
			e.printStackTrace();
		} finally {
			model.release();
		}
		JavaDocInfo jDocInfo = readCmd.getJavadoc();

		if (jDocInfo != null) {
			// this is a root WDO mediator if the parent is the root PDM node and this method has a "paramBean" or "resultBean" jdoc tag
			if (parent instanceof RootPageDataNode &&
				(jDocInfo.getCommentForTag("paramBean") != null || jDocInfo.getCommentForTag("resultBean") != null)) {
				return null;
			}

			else if (jDocInfo.getCommentForTag("generated") == null && 
					(jDocInfo.getCommentForTag("mediatorFactory") != null)) {
				
				String factoryId = jDocInfo.getCommentForTag("mediatorFactory");
				String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlDoc);
				ICBDataNode node = null;
				// With a methodEntry tag, EIS factories are excluded even though shouldProcess
				// accepts them. For example, "SAPSDOToolsFactory" yields null here but a WDO node
				// in the branch without methodEntry.
				if (jDocInfo.getCommentForTag("methodEntry") != null){
					//Check that mediator is of the supported, non-EIS types
					if(shouldProcess(factoryId) && !isEISMediator(factoryId)){
						boolean isJDBCMediator = isJDBCMediator(factoryId);
						// Dereferences parent, so parent must not be null on this path; a parent
						// with no parent of its own gets a container node.
						boolean isChild = (parent.getParent() != null);
						if (!isChild) {
							node = createWDOContainerNode(pdModel, cbMethod, jDocInfo, codeBehindBeanName);
						}
						else{
							node = createWDONode(pdModel, cbMethod, jDocInfo, codeBehindBeanName, parent, isJDBCMediator);		
						}
					}
				} else{
					//Check that mediator is of the supported types
					if(shouldProcess(factoryId)){
						node = createWDONode(pdModel, cbMethod, jDocInfo, codeBehindBeanName, parent, isJDBCMediator(factoryId));	
					}
				}
				return node;
			}
		}
		return null;
	}
	
	/**
	 * Decides the node's category: JDBC nodes stay out of "Services".
	 */
	private boolean isJDBCMediator(String factoryId){
		boolean isJDBCMediator = false;
		if (factoryId.equals(relationalID) || factoryId.equals(relationalShortID)){
			isJDBCMediator = true;
		}
		return isJDBCMediator;
	}
	
	/**
	 * Accepts only the three full factory IDs, "RDB", and the three EIS names; every other value
	 * gives false. factoryId must not be null, since equals is called on it.
	 */
	protected boolean shouldProcess(String factoryId){
		boolean shouldProcess = false;
		if(factoryId.equals(relationalID) || factoryId.equals(relationalShortID)){
			shouldProcess = true;
		} else if(factoryId.equals(XSDID)){
			shouldProcess = true;
		} else if (factoryId.equals(ECoreID)){
			shouldProcess = true;
		} else if (isEISMediator(factoryId)){
			shouldProcess = true;
		}
		return shouldProcess;
	}
	
	/**
	 * Matches the three EIS factory names exactly and case-sensitively.
	 */
	private boolean isEISMediator(String factoryId){
		if(factoryId.equals("SAPSDOToolsFactory")||
		   factoryId.equals("peoplesoftSDOToolsFactory")||
		   factoryId.equals("SiebelSDOToolsFactory") 
		) {
			return true;
		}
		return false;
	}
	
	
	
	 /**
	  * Returns a param, result or plain WDO node, depending on which Javadoc tag is present.
	  */
	 protected ICBDataNode createWDONode(IPageDataModel pdModel, IMethod cbMethod, JavaDocInfo jDocInfo, String cbName, IPageDataNode parent, boolean isJDBCMediator)
	{ 
		WDOCBPageDataNode ret=null;
		String sdoName = cbMethod.getElementName();
		if(sdoName.startsWith("get"))
			sdoName = JavaTypeUtil.getPropertyName(sdoName);
		String mediatorFactory = jDocInfo.getCommentForTag("mediatorFactory");
		String mediatorProperties = jDocInfo.getCommentForTag("mediatorProperties");
		// The factory comes from the SDOFactory extension whose typeID equals the mediatorFactory
		// tag.
		SDOToolsFactory sdoFactory = (SDOToolsFactory)processExtensionPoint(mediatorFactory);
		// The factory's project is set only when both the root model and its resource exist.
		IPageDataModel model = pdModel.getRoot().getPageDataModel();
		if (model != null){
			IResource res = model.getResource();
			if (res != null){
				sdoFactory.setProject(res.getProject());
			}
		}
		reflectProperties(sdoFactory,mediatorProperties);
		// Codes: 1 = data object, 2 = data list, 0 = neither. The object check runs first. A type
		// extending commonj.sdo.DataObject gives 1; java.util.ArrayList matches java.util.List and
		// gives 2; java.lang.String gives 0.
		short dataType = 0;
		// determine if complex type or list
		String fullyQualifiedType = JavaCodeUtil.getResolvedReturnType(cbMethod);
		IProject jsfProject = pdModel.getResource().getProject();
		// 1 = data object, 2 = data list, 0 = neither
		boolean isDataObject = JsfComponentUtil.isSuperclass(fullyQualifiedType, "com.ibm.websphere.sdo.DataObjectAccessBean", jsfProject) || JsfComponentUtil.isSuperclass(fullyQualifiedType, "commonj.sdo.DataObject", jsfProject);
		if (isDataObject)
			dataType = 1;
		else {
			boolean isDataList = JsfComponentUtil.isSuperclass(fullyQualifiedType, "com.ibm.websphere.sdo.DataListAccessBean", jsfProject) || JsfComponentUtil.isSuperclass(fullyQualifiedType, "java.util.List", jsfProject);
			if (isDataList)
				dataType = 2;
		}
		
		// paramBean takes precedence if both paramBean and resultBean are present.
		if (jDocInfo.getCommentForTag("paramBean") != null) {
			ret = new WDOCBParamPageDataNode(sdoFactory, parent, cbMethod,cbName,true,dataType,sdoName);
		}
		else if (jDocInfo.getCommentForTag("resultBean") != null) {
			ret = new WDOCBResultPageDataNode(sdoFactory, parent, cbMethod,cbName,true,dataType,sdoName);
		}
		else {
			// Only the plain node falls back to the model root when no parent is given.
			IPageDataNode parNode = parent;
			if (parNode == null)
				parNode = pdModel.getRoot();	
			ret = new WDOCBPageDataNode(sdoFactory, mediatorFactory, parNode, cbMethod,cbName,true,dataType,sdoName);
		}
        
		ret.setName(sdoName);
		ret.setPageDataModel(pdModel);
		// only put the node in the "Services" if it is not a relational node
		if (!isJDBCMediator)
			ret.setCategory("Services");	
		
        // Links the node's DOM node back to this page data node under a fixed WDO adapter key.
        PageDataNodeAdapter adapter = new PageDataNodeAdapter(null);
		adapter.setPageDataNode(ret);
        String adapterKey = "PageDataNodeAdapterFactorycom.ibm.etools.webtools.pagedataview.WDO";
        adapter.setAdapterKey(adapterKey);
        ret.getDOMNode().addAdapter(adapter);
  
		return ret;
	} 	 
	//Returns the container to represent the method address bean.
	protected ICBDataNode createWDOContainerNode(IPageDataModel pdModel, IMethod cbMethod, JavaDocInfo jDocInfo, String cbName)
	{	
		WDOContainerCBPageDataNode ret=null;	
		String sdoName = cbMethod.getElementName();
		if(sdoName.startsWith("get"))
			sdoName = JavaTypeUtil.getPropertyName(sdoName);
		
		short dataType = 0;
		// determine if complex type or list
		String fullyQualifiedType = JavaCodeUtil.getResolvedReturnType(cbMethod);
		IProject jsfProject = pdModel.getResource().getProject();
		// 1 = data object, 2 = data list, 0 = neither
		boolean isDataObject = JsfComponentUtil.isSuperclass(fullyQualifiedType, "com.ibm.websphere.sdo.DataObjectAccessBean", jsfProject) || JsfComponentUtil.isSuperclass(fullyQualifiedType, "commonj.sdo.DataObject", jsfProject);
		if (isDataObject)
			dataType = 1;
		else {
			boolean isDataList = JsfComponentUtil.isSuperclass(fullyQualifiedType, "com.ibm.websphere.sdo.DataListAccessBean", jsfProject) || JsfComponentUtil.isSuperclass(fullyQualifiedType, "java.util.List", jsfProject);
			if (isDataList)
				dataType = 2;
		}
		
		ret = new WDOContainerCBPageDataNode(cbMethod, pdModel, cbName, dataType, jDocInfo, sdoName);

		ret.setPageDataModel(pdModel);
		// The result is discarded; the call is made for its effect on the node, after the page
		// data model is set.
		ret.getChildren();

		return ret;
	} 
	 
	
	/**
	 * Splits the value on "," and each entry on "=", then calls a one-String setter per name and
	 * value pair. For example, "table=ORDERS,schema=APP" calls setTable("ORDERS") then
	 * setSchema("APP"). An entry with an odd part count, such as "table", is skipped.
	 */
	protected void reflectProperties(Object object, String mediatorProperties){
		String[] props = StringUtils.asArray(mediatorProperties,",");
		for(int j= 0;j < props.length; j++){
			String keyValuePair = props[j];
			String[] properties = StringUtils.asArray(keyValuePair,"=");
			int length = properties.length;
			if(length%2==0){
				String name = null;
				String value = null;
				Class clazz = object.getClass();
				// Steps two parts at a time, so an entry with four parts sets two properties.
				for(int i=0;i < length;i+=2){
					name = properties[i];
					value = properties[i+1];
					// Each failure is printed and the loop moves on to the next pair, so one bad
					// property does not stop the rest.
					try{
						String s = new StringBuffer("set").append(JavaCodeUtil.capitalizeFirst(name)).toString();
						Class[] cs = new Class[1];
				        // Looks up java.lang.String once and stores it in the static cache for
				        // later calls.
				        Class c = cachedStringClass;
				        if (c == null) {
				            try {
				                c = Class.forName("java.lang.String");
				            } catch (ClassNotFoundException e) {
				                throw new NoClassDefFoundError(e.getMessage());
				            }
				            cachedStringClass = c;
				        }
				        cs[0] = c;
						Method setter = clazz.getMethod(s, cs);
						// The String array is taken as the varargs array, so the setter receives
						// one String argument.
						setter.invoke(object, new String[]{value});
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	
	/**
	 * Static and unsynchronized; concurrent first calls can only store the same Class object.
	 */
	static Class cachedStringClass;
	/**
	 * Returns null when no configuration element's typeID matches; when several match, the last
	 * successful creation wins.
	 */
	protected Object processExtensionPoint(String factoryID){
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry(); 
		Object obj = null;
		IExtensionPoint extPoint = pluginRegistry.getExtensionPoint("com.ibm.etools.sdo.ui.SDOFactory");
		IConfigurationElement[] configElements = extPoint.getConfigurationElements();
		int length = configElements.length;
		IConfigurationElement configEl = null;
		String attVal = null;
		
		for(int i=0;i<length;i++){
		    configEl = configElements[i];
		    // Every element must declare typeID, because equals is called on the attribute value.
		    attVal = configEl.getAttribute("typeID");
			
			if(attVal.equals(factoryID)){
				try {
					// If creation throws a CoreException, obj keeps any earlier match, or stays
					// null.
					obj = configEl.createExecutableExtension("factoryType");
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
		return obj;
	}
	
	
}
