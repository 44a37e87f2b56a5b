package com.ibm.etools.jsf.client.pagedata;

import com.ibm.etools.java.plugin.IJavaMOFNature;
import com.ibm.etools.jsf.client.ODCBFToolsPlugin;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.model.ODCModelPageDataNode;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.sdo.datahandlers.SDOToolsFactory;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ContainedTypePageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.wdo.WDOPageDataNode;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.IJ2EEWebNature;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.odcb.jrender.mediators.DynamicMediator;
import com.ibm.odcb.jrender.misc.EMFHelper;
import com.ibm.odcb.jrender.misc.ODCClassLoader;
import com.ibm.sed.model.StructuredModel;
import com.ibm.websphere.wdo.mediator.exception.MediatorException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.core.JavaCore;

/**
 * Utilities for generating and removing the client-side data mediators
 * of page data nodes.
 */
public class ODCBFPDUtil {

	/**
	 * Looked up once when the class loads, so it keeps the bundle text from that moment.
	 */
	public static final String MESSAGE_REGEN_WDO4JS = ResourceHandler.getString("_UI_ODC_TOOLS_ODCBFPDUtil_Server-side_data_corresponding_to_the_client-side_data___{0}___was_changed,_do_you_want_to_regenerate_client-side_data__1");

	/**
	 * The dotted form feeds a file path via replace(); genWDOMediator also builds a '/' path from
	 * it.
	 */
	private static final String DYN_WDO_PACKAGE = "com.ibm.dynwdo4jsmediators";

	private static final String ERROR_MSG_INTERNAL_ERR = ResourceHandler.getString("_UI_ODC_TOOLS_ODCBFPDUTIL_Internal_error._1");

	private static final String ERROR_MSG_REMOVE_FAILED = ResourceHandler.getString("_UI_ODC_TOOLS_ODCBFPDUTIL_Failed_to_remove_mediators._2");

	private static final String ECORE_EXT = ".ecore";
	/**
	 * Cached by configODCClassLoader on first use; the unsynchronized check may load it more than
	 * once, which gives the same Class.
	 */
	static Class dynamicMediatorClass;


	/**
	 * Generates ECore based on a WDO page data node's WDO model and then
	 * calls ODCBF API to generate the mappings and configures
	 * the dynamic mediator.
	 * Generates the mediator class for the client-side class of a Java Bean class on the server-side
	 * @param node A WDO or Java Bean page data node
	 * @param prompt If false, generation is skipped when the existing
	 * mediator is still up to date
	 * @return true if a mediator was generated
	 */
	public static boolean generateDynamicMediator(IPageDataNode node, boolean prompt) {
		
		// can only handle WDO or JavaBean pageDataNodes
		if (!(node instanceof WDOPageDataNode) && !(node instanceof JavaBeanPageDataNode)) 
			return false;
		
		// Assumes the DOM node's model is a StructuredModel; anything else throws
		// ClassCastException.
		String baseLocation = ((StructuredModel)node.getDOMNode().getModel()).getBaseLocation(); 
		IProject project = WebProject.getProjectForIPath(new Path(baseLocation));
		if (project == null) 
			return false;
			
		IJ2EEWebNature ijwn = WebNatureRuntimeUtilities.getJ2EERuntime(project);
		if (ijwn == null) 
			return false;
				
		// Initialize class loader to be used by ODCB FW
		if (!configODCClassLoader(ijwn))
			return false;

		// generate WDO Lite or JavaBean mediators
		IProgressMonitor monitor = new NullProgressMonitor();		
		// Stays false if a ClassNotFoundException or CoreException is logged, so failures read as
		// "nothing generated".
		boolean needGenerate = false;
		try {
			if (node instanceof WDOPageDataNode) {
				// WDO nodes skip the incremental build below; only the JavaBean path needs freshly
				// compiled classes.
				needGenerate = genWDOMediator((WDOPageDataNode)node, ijwn, prompt);
			} else if (node instanceof JavaBeanPageDataNode) {
				// builds project so newly written JavaBean class is available in output
				project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, 
						JavaCore.BUILDER_ID, null, monitor);
				// Runs after the build so the ODC class loader can see the newly compiled bean
				// class.
				needGenerate = genJBMediator((JavaBeanPageDataNode)node, ijwn, prompt);
			}
			
			// force sync to get mediators into workbench
			((IResource)((IJavaMOFNature) ijwn).getJavaOutputFolder()).refreshLocal(IResource.DEPTH_INFINITE, monitor);
			((IResource)((IJavaMOFNature) ijwn).getSourceFolder()).refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (ClassNotFoundException e) {
			((AbstractMessageLogger) ODCBFToolsPlugin.getDefault().getMsgLogger()).write(5, e);
		} catch (CoreException e) {
			((AbstractMessageLogger) ODCBFToolsPlugin.getDefault().getMsgLogger()).write(5, e);
		}
		// The folder refresh is skipped when generation throws, so the workbench may not show
		// files written before the error.
		return needGenerate;
	}
	
	/**
	 * Initialize a URL class loader and pass in to ODC FW to add JAR and class files
	 * under server project.
	 * 
	 * @return if configuration success 
	 */
	public static boolean configODCClassLoader(IJ2EEWebNature ijwn){

		// The source folder is on the class path too, which lets resources such as .properties
		// files found there resolve.
		IPath jarFilePath = ((IResource) ((IJavaMOFNature) ijwn).getSourceFolder()).getLocation();
		IPath classFilePath = ((IResource) ((IJavaMOFNature) ijwn).getJavaOutputFolder()).getLocation();
		try {
			URL[] classPathURLs = { 
					jarFilePath.toFile().toURL(), 
					classFilePath.toFile().toURL() };

			// use the class loader of the DynamicMediator class as parent
			ClassLoader parentCL = (dynamicMediatorClass == null ? (dynamicMediatorClass = classForName("com.ibm.odcb.jrender.mediators.DynamicMediator")) : dynamicMediatorClass).getClassLoader();
			URLClassLoader classLoader = new URLClassLoader(classPathURLs, parentCL);

			// Replaces a loader held globally by ODCClassLoader; the last configured project wins
			// for every caller.
			ODCClassLoader.setClassLoader(classLoader);
		} catch (MalformedURLException e) {
			((AbstractMessageLogger) ODCBFToolsPlugin.getDefault().getMsgLogger()).write(5, e);
			// Only a MalformedURLException aborts; a missing DynamicMediator class surfaces as
			// NoClassDefFoundError.
			return false;
		}
		return true;
	}
	
	/**
	 * Remove generated mediators: static and dynamic
	 * @return null if everything going smoothly, otherwise an error message
	 */
	public static String removeMediator(ODCModelPageDataNode node) {
		// A null nature and a failed loader setup both return the same internal-error message.
		IJ2EEWebNature ijwn = ODCPDUtil.getJ2EEWebNature(((PageDataNode) node).getDOMNode());
		if (ijwn == null || !configODCClassLoader(ijwn))
			return ERROR_MSG_INTERNAL_ERR;
		
		String nodeName = node.getLogicalName();
		IPath absSrcPath = ((IResource) ((IJavaMOFNature) ijwn).getSourceFolder())
		.getLocation();
		/*
		 * Specify the mediators package name for remove method.
		 */
		String resourceDir = DYN_WDO_PACKAGE.replace('.', File.separatorChar);
	
		// Must match the mapping file name used in genWDOMediator and genJBMediator, or removal
		// misses the entries written there.
		String propertiesPath = absSrcPath.append(
				"OdysseyBrowserFramework.properties").toOSString();
		String destPath = ((IResource) ((IJavaMOFNature) ijwn).getJavaOutputFolder())
				.getLocation().toOSString();
	
		boolean result = DynamicMediator.RemoveDynamicMapping(nodeName,
				resourceDir, propertiesPath, absSrcPath.toOSString(), destPath);
		// The refresh below runs only after a successful removal.
		if (!result) return ERROR_MSG_REMOVE_FAILED;
		
		IProgressMonitor monitor = new NullProgressMonitor();
		try {
			// force sync to get mediators into workbench
			((IResource)((IJavaMOFNature) ijwn).getJavaOutputFolder()).refreshLocal(IResource.DEPTH_INFINITE, monitor);
			((IResource)((IJavaMOFNature) ijwn).getSourceFolder()).refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (CoreException e) {
			((AbstractMessageLogger) ODCBFToolsPlugin.getDefault().getMsgLogger()).write(5, e);
		}
		// A failed refresh is only logged; the removal still counts as a success.
		return null;
	}


	/**
	 * Returns true only if HandleDynamicWDOMapping reports success; a MediatorException leaves the
	 * earlier value in place, which may be true.
	 */
	private static boolean genWDOMediator(WDOPageDataNode node, IJ2EEWebNature ijwn, boolean prompt){
		IPath absSrcPath = ((IResource)((IJavaMOFNature) ijwn).getSourceFolder()).getLocation();
		IContainer resource = ((IBaseWebNature) ijwn).getRootPublishableFolder();
		
		String resourceDir = DYN_WDO_PACKAGE.replace('.', File.separatorChar);
		String dynMapFilePath = absSrcPath.append("OdysseyBrowserFramework.properties").toOSString();
		String destPath = ((IResource)((IJavaMOFNature) ijwn).getJavaOutputFolder()).getLocation().toOSString();
		
		// clear model map, SDOToolsFactory will use new WDO from associated server project
		// next time when generate ecore
		boolean needGenerate = true;
		try {
			SDOToolsFactory wdoLiteFactory = node.getWDODataFactory();			
			// Cleared before getModel() so the EClass reflects the current server-side WDO and not
			// a cached one.
			wdoLiteFactory.clearModel();
			EClass model = wdoLiteFactory.getModel();

			// check to see if there is ecore file generated
			String nodeName = ODCPDUtil.getNodeName(node);
			IPath mediatorSrcPath = absSrcPath.append(
					DYN_WDO_PACKAGE.replace('.', '/'));
			// When prompt is true the up-to-date check is skipped and generation is forced.
			if (!prompt
					&& !needGenWDOMediator(node, resource, mediatorSrcPath,
							model, nodeName + ECORE_EXT)) {
				needGenerate = false;
			}
			
			// confirm regeneration if generated ecore file changed
			if (!prompt && needGenerate && !confirmGenerateMediator(nodeName)) {
				needGenerate = false;
			}
			
			if (needGenerate) 
				needGenerate = DynamicMediator.HandleDynamicWDOMapping(model,
						resourceDir, dynMapFilePath, absSrcPath.toOSString(),
						destPath);
	
		} catch (MediatorException e) {
			((AbstractMessageLogger) ODCBFToolsPlugin.getDefault().getMsgLogger()).write(5, e);
		}
		return needGenerate;
	}
	
	/**
	 * Handles mediators generation for a Java Bean node and its complex properties node
	 * @throws ClassNotFoundException
	 */
	private static boolean genJBMediator(JavaBeanPageDataNode node, IJ2EEWebNature ijwn, boolean prompt) 
		throws ClassNotFoundException {
		IPath absSrcPath = ((IResource) ((IJavaMOFNature) ijwn).getSourceFolder()).getLocation();
		
		String resourceDir = DYN_WDO_PACKAGE.replace('.', File.separatorChar);
		String dynMapFilePath = absSrcPath.append("OdysseyBrowserFramework.properties").toOSString();
		String destPath = ((IResource)((IJavaMOFNature) ijwn).getJavaOutputFolder()).getLocation().toOSString();
		
		String nodeName = ODCPDUtil.getNodeName(node);
		// Loads through the ODC class loader configured earlier; throws ClassNotFoundException if
		// the build did not produce the class.
		Class javaBeanRootClass = ODCClassLoader.getClass(node.getClassName());

		// check to see if java bean mappings was generated or not
		if (!prompt && !needGenJBMediator(node)) 
			return false;
		
		// confirm generation of the java bean mapping
		if (!prompt && !confirmGenerateMediator(nodeName)) 
				return false;
		
		// build java bean classes mapping
		HashMap generateList = new HashMap();
		// Class name to node still to visit; a null value marks a class already processed.
		Map classMap = new HashMap();
		classMap.put(javaBeanRootClass.getName(), node);
		// Worklist loop: buildJBMediatorMapping may add classes, so iteration restarts each time
		// and ends when every value is null.
		Iterator iter = classMap.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			// skip visited class
			if (entry.getValue() == null) continue;
			buildJBMediatorMapping((IPageDataNode) entry.getValue(), (String) entry.getKey(), generateList, classMap);
			// Marks the entry visited; as the key is already present, this put is not a structural
			// change.
			classMap.put((String) entry.getKey(), null);
			// Reset the iterator because classMap can be changed in the middle while iterating
			iter = classMap.entrySet().iterator();
		}

		return DynamicMediator.HandleDynamicBeanMapping(javaBeanRootClass, nodeName, generateList, resourceDir, dynMapFilePath, absSrcPath.toOSString(), destPath);
	}
	
	/**
	 * Builds mappings for the properties of a Java Bean node. Classes of
	 * non-collection properties are put into classMap for further mediators
	 * generation; collection properties are mapped to their contained class
	 * in generateList, and the contained class is put into classMap.
	 * @param propContainer
	 * @param className
	 * @param generateList
	 * @param classMap
	 */
	private static void buildJBMediatorMapping(IPageDataNode propContainer, String className, 
			Map generateList, Map classMap) {
		List props = propContainer.getChildren();
		// Collection keys take the form "Owner.prop", for example "a.B.items" for property items
		// of class a.B.
		String mapName = className + '.';
		Class bindingAdapterClass = IBindingAttribute.ADAPTER_KEY;
		for (int i = 0; i < props.size(); i++) {
			IPageDataNode childNode = (IPageDataNode) props.get(i);
			IBindingAttribute ba = (IBindingAttribute) childNode.getAdapter(bindingAdapterClass);
			// Zero means a single-valued property: its class is queued for its own mediator and
			// nothing goes to generateList.
			if (ba.getCollectionType(childNode) == 0) {
				String childClassName = ba.getRuntimeType(childNode);
				// skip if complex property already checked
				if (!classMap.containsKey(childClassName)) {					
					// The first node seen for a class wins; later properties of the same type are
					// not re-queued.
					classMap.put(childClassName, childNode);
				}
				continue;
			}
			String propName = mapName + ba.getName(childNode);			
			List grandChild = childNode.getChildren();
			Object firstNode = grandChild.size() > 0 ? grandChild.get(0) : null;
			// Collections without a contained-type first child are skipped entirely.
			if (firstNode != null && (firstNode instanceof ContainedTypePageDataNode)) {
				
				// collection property with a contained type node
				ContainedTypePageDataNode ctpn = (ContainedTypePageDataNode) firstNode;
				IBindingAttribute ba2 = (IBindingAttribute) ctpn.getAdapter(bindingAdapterClass);
				if (ba2.getCollectionType(ctpn) != 0) {
					// Still a collection after configuring means nested collections, which are
					// skipped.
					ctpn.configureContainedTypeNode();
					if (ba2.getCollectionType(ctpn) != 0) continue;
				}
				String containedClassName = ((JavaBeanPageDataNode) ctpn).getClassName();
				if (!classMap.containsKey(containedClassName)) 
					classMap.put(containedClassName, ODCPDUtil.findDataNodeByClass(containedClassName, propContainer.getDOMNode(), "Server Side"));
				generateList.put(propName, containedClassName);
			}					
		}		
	}

	/**
	 * Checks if wdo ecore is not yet generated or not in sync with the server side, 
	 * which means the mediator needs to be generated
	 * @param node WDO data node
	 * @param resource WEBROOT folder
	 * @param mediatorSrcPath Mediators source folder where ecore will be generated in 
	 * @param eclassifier EClass
	 * @param ecoreFileName ecore filename
	 * @return true if client side ecore doesn't exist or differs, need generate ecore. 
	 * False if client side ecore exists and is synced with server side.
	 */
	private static boolean needGenWDOMediator(WDOPageDataNode node, IContainer resource, IPath mediatorSrcPath, 
			EClass eclassifier, String ecoreFileName){
		// if ecore file not exist, generate
		File ecoreFile = (mediatorSrcPath.append(ecoreFileName)).toFile();
		// A missing ecore file always means regenerate, without loading anything.
		if (!ecoreFile.exists()) 
			return true;
		
		EPackage ecorePkg = EMFHelper.LoadEPackageFromECore(mediatorSrcPath.addTrailingSeparator().toOSString(),
				ecoreFileName);
		// if pkg not same, generate
		if (!EMFHelper.CompareECores(ecorePkg, eclassifier.getEPackage())) 			
			return true;	
		
		return false;
	}

	/**
	 * Checks if mediator is already generated 
	 * @param node JavaBean data node
	 * @return true if need to generate mediator, false if mediator already exist
	 */
	private static boolean needGenJBMediator(JavaBeanPageDataNode node){
		String nodeClassName = ODCPDUtil.getNodeClassName(node);
		Object mediatorRegistered = (Object)ODCPDUtil.findWDO4JSMediator(nodeClassName, ((PageDataNode) node).getDOMNode(), false);
		// Only the presence of a registered mediator counts; a stale bean mapping is not detected.
		if (mediatorRegistered == null) 
			return true;
		else
			return false;
	}
	
	// always confirms generation
	private static boolean confirmGenerateMediator(String className){
		
		// Unconditional, so the regeneration prompt in MESSAGE_REGEN_WDO4JS is never shown from
		// this class.
		return true;
	}
	
	// Loads a class by name, rethrowing a missing class as an error.
	static Class classForName(String aClassName) {
		try {
			return Class.forName(aClassName);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error so it can be used in field-style
			// initializers without a throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	} 
}
