/*
 * Provides shared workspace logic for turning cooperative (C2A) behaviour on and off for portlets
 * in one module, leaving descriptor-specific lookups and edits to abstract hooks that subclasses
 * implement. It reads portlet deployment descriptors through PortletArtifactEdit and fills
 * C2APortletInfo objects, reads and writes WSDL files through C2AWSDLFile, and loads and stores
 * resource bundle .properties files in the module's Java source folders. Most instance methods
 * work against the module field, and every artifact edit they open is disposed in a finally block.
 * enableC2APortlet runs the subclass doEnable first and then, for JSF target portlets, generates a
 * phase listener class and registers it in faces-config.xml.
 */
package com.ibm.etools.portlet.cooperative.project;

import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.locale.ResourceBundleCollector;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.templates.CooperativePortletPhaseListenerTemplate;
import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.LifecycleType;
import org.eclipse.jst.jsf.facesconfig.emf.PhaseListenerType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public abstract class AbstractC2APortletEnabler {
	/**
	 * Joined with JSF_CODEBEHIND_PACKAGE_ROOT in two forms: as the file path
	 * pagecode/CooperativePortletPhaseListener.java when the class is generated, and as the class
	 * name pagecode.CooperativePortletPhaseListener when it is registered and looked up in
	 * faces-config.xml.
	 */
	public static final String COOPERATIVE_PORTLET_PHASE_LISTENER = "CooperativePortletPhaseListener";
	public static final String JSF_CODEBEHIND_PACKAGE_ROOT = "pagecode";
		
	/**
	 * Component that the instance methods use to resolve files and descriptors; the static
	 * overloads take a component argument instead and never read this field.
	 */
	protected IVirtualComponent module;
	
	public AbstractC2APortletEnabler(
		IVirtualComponent module)
	{
		setModule(module);
	}

	public void setModule(
		IVirtualComponent module)
	{
		this.module = module;
	}

	/**
	 * Unlike getParameterName, the filename is used as given, with no .wsdl suffix added.
	 */
	public C2ASchemaInfo getSchemaInfo(
		String filename)
	{
		return C2ASchemaUtil.getSchemaInfo(getFile(filename));
	}

	public String getParameterName(
		String filename,
		String typeNamespace,
		String dataType,
		boolean isInput)
	{
		// The name is normalized with a .wsdl suffix and then resolved under the module root; an
		// empty name yields a null file, so the static overload returns null.
		return getParameterName(getFile(validateWSDLFilename(filename)), typeNamespace, dataType, isInput);
	}
	
	/**
	 * Looks up the message for the namespace and type, passing a null action, and returns that
	 * message's parameter name, or null when the file is missing or no message matches; the
	 * finally block closes the WSDL file even if loading or lookup throws.
	 */
	public static String getParameterName(
		IFile file,
		String typeNamespace,
		String dataType,
		boolean isInput)
	{
		if (file == null || !file.exists())
			return null;

		C2AWSDLFile wsdlFile = new C2AWSDLFile();
		try {
			wsdlFile.load(file, true);
			C2AMessageInfo messageInfo = wsdlFile.getMessageInfo(typeNamespace, dataType, null, isInput);
			return messageInfo != null ? messageInfo.getParameter() : null;
		}
		finally {
			wsdlFile.close();
		}
	}

	public String getDefaultTargetNamespace() {
		return C2AWSDLFile.getDefaultTargetNamespace(module);
	}
	
	/**
	 * Resolves the name relative to the folder under the module's root; a null or empty name gives
	 * null, and the handle returned may point to a file that does not exist yet.
	 */
	protected IFile getFile(
		String filename)
	{
		if (isEmptyString(filename))
			return null;
		
		IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
		return moduleRoot.getFile(new Path(filename));
	}

	/**
	 * Appends .wsdl unless the name already ends with it in any letter case; for example "Order"
	 * becomes "Order.wsdl" and "Order.WSDL" is returned unchanged, while null or empty gives null.
	 */
	protected String validateWSDLFilename(
		String filename)
	{
		if (isEmptyString(filename))
			return null;
		
		String suffix = ".wsdl";
		if (filename.length() > suffix.length()) {
			String ext = filename.substring(filename.length() - suffix.length());
			if (ext.equalsIgnoreCase(suffix))
				return filename;
		}
		
		return filename + suffix;
	}

    /**
     * Turns a dotted bundle name into a path, e.g. "com.x.Messages" becomes
     * "com/x/Messages.properties", then picks a folder in three steps: the source folder whose
     * name equals source, else the first folder where the file already exists, else the first
     * source folder. Returns null only when the module has no source folders; the file returned
     * may not exist.
     */
    public IFile getNLSFile(String resourceBundle, String source) throws JavaModelException {
        IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
        if (folders == null || folders.length == 0)
            return null;
        IFolder folder = null;
        String bundlePath = resourceBundle.replace('.', '/');
        String name = bundlePath + ".properties"; //$NON-NLS-1$
        // A folder whose name matches wins even when the file is absent there, so a new bundle is
        // created in the requested source folder rather than in one that already has it.
        for (int i = 0; i < folders.length; ++i) {
        if (folders[i].getName().equals(source)) {
       	  folder = folders[i];
       	  return folder.getFile(name);
        }
        }
        // Reached only when no folder name matches source, for example when source is null.
        for (int i = 0; i < folders.length; ++i) {
        IFile temp = folders[i].getFile(name);
        if (temp.exists()) {
        	folder = folders[i];
        	return folder.getFile(name);
        }
        }
        return folders[0].getFile(name);
    }
	
	/**
	 * Returns null for an empty bundle name, an empty Properties when the folder lookup throws,
	 * and otherwise the file's entries; a missing file also gives an empty Properties, so callers
	 * can add keys and save to create the file.
	 */
	public Properties getNLSProperty(String nls, String source) {
		if (isEmptyString(nls)) {
			return null;
		}
		IFile file = null;
		Properties props = new Properties();
		try {
			file = getNLSFile(nls, source);
		} catch (JavaModelException e) {
			return props;
		}
		if (file.exists()) {
			InputStream is = null;
			try {
				is = file.getContents();
				// Read errors are logged rather than thrown, so the caller may get only the
				// entries read before the failure.
				props.load(is);
			} catch (IOException e) {
				PortletDesignTimePlugin.getLogger().log(e);
			} catch (CoreException e) {
				PortletDesignTimePlugin.getLogger().log(e);
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					PortletDesignTimePlugin.getLogger().log(e);
				}
			}
		}
		return props;
	}
	
	/**
	 * Writes the whole Properties back to the bundle file chosen by getNLSFile, returning silently
	 * on an empty name, a failed folder lookup, or when validateEdit does not return OK.
	 */
	public void saveNLSProperty(Properties props, String nls, String source) {
		if (isEmptyString(nls)) {
			return;
		}
		IFile file = null;
		try {
			file = getNLSFile(nls, source);
		} catch (JavaModelException e) {
			return;
		}
		IStatus status = ValidateEditUtil.validateEdit(file, getShell(), true);
		if (!status.isOK()) {
			return;
		}
		// The entries are serialized to memory first because the workspace create and setContents
		// calls take an InputStream.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			// Properties.store with a null comment still writes a timestamp comment line before
			// the entries.
			props.store(outStream, null);
		} catch (IOException e) {
			PortletDesignTimePlugin.getLogger().log(e);
		}
		byte[] byteArray = outStream.toByteArray();
		try {
			outStream.close();
		} catch (IOException e) {
			PortletDesignTimePlugin.getLogger().log(e);
		}
		InputStream input = new ByteArrayInputStream(byteArray);
		try {
			// Parent folders are created first because creating a file under a missing folder
			// fails with a CoreException.
			if (!file.exists()) {
				prepareFolderFor(file);
				
				file.create(input, true, new NullProgressMonitor());
			}
			else {
				file.setContents(input, true, true, new NullProgressMonitor());
			}
			// Refreshes only this file, at depth zero, so the workspace state matches what was
			// just written.
			file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
		} catch (CoreException e) {
			PortletDesignTimePlugin.getLogger().log(e);
		} finally {
			try {
				input.close();
			} catch (IOException e) {
				PortletDesignTimePlugin.getLogger().log(e);
			}
		}
	}

	/**
	 * Read-modify-write of the portlet's bundle: loads the current entries, sets the menu label
	 * and parameter caption keys to their values, passes the description key with a null value,
	 * and saves the whole set back.
	 */
	public void createNLSFile(
		C2APortletInfo portletInfo,
		String source,
		String menuLabel,
		String menuLabelValue,
		String description,
		String paramCaption,
		String paramCaptionValue)
	{
		if (portletInfo == null) {
			return;
		}
		Properties props = getNLSProperty(portletInfo.getResourceBundle(), source);
		// Null here means the portlet has no bundle name, so nothing is written.
		if (props == null) {
			return;
		}
		C2AUtil.setPropertyKey(props, menuLabel, menuLabelValue);
		C2AUtil.setPropertyKey(props, description, null);
		C2AUtil.setPropertyKey(props, paramCaption, paramCaptionValue);
		saveNLSProperty(props, portletInfo.getResourceBundle(), source);
	}
	
	/**
	 * Takes the source folder and caption fields from the message info; messageInfo must be
	 * non-null.
	 */
	protected void createNLSFile(
		C2APortletInfo portletInfo, C2AMessageInfo messageInfo)
	{
		createNLSFile(
			portletInfo,
			messageInfo.getSourceFolder(),
			messageInfo.getCaption(),
			messageInfo.getCaptionValue(),
			messageInfo.getDescription(),
			messageInfo.getParamCaption(),
			messageInfo.getParamCaptionValue());
	}

	protected abstract Map getPortlets(
		PortletArtifactEdit model);

	/**
	 * Opens the portlet model read-only, hands it to the subclass hook and disposes it even if the
	 * hook throws; returns null when the module does not exist or no model is available.
	 */
	public Map getPortlets() {
		if (module == null || !module.exists())
			return null;
		
		PortletArtifactEdit model = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		if (model == null)
			return null;

		try {
			return getPortlets(model);
		}
		finally {
			if (model != null)
				model.dispose();
		}
	}

	protected abstract List getResourceBundles(
		PortletArtifactEdit model, List bundles);
	
	/**
	 * Merges two sources of bundle names: the subclass hook adds names from the descriptor, then
	 * names collected from the module are appended unless already present; for example a hook
	 * result of [a] with collected names [a, b] gives [a, b]. Returns null when the module is
	 * missing, bundles is null, or no model is available.
	 */
	public List getResourceBundles(List bundles)
		throws JavaModelException
	{
		if (module == null || !module.exists())
			return null;

		if (bundles == null)
			return null;
		
		PortletArtifactEdit model = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		if (model == null)
			return null;

		try {
			bundles = getResourceBundles(model, bundles);
		}
		finally {
			if (model != null)
				model.dispose();
		}
		
		// Runs after the model is disposed, so the scan does not hold the descriptor model open.
		List rbs = ResourceBundleCollector.getResourceBundles(module);
		if (rbs == null)
			return bundles;
			
		for(int i = 0; i < rbs.size(); i++) {
			String bundle = (String)rbs.get(i);
			if (!bundles.contains(bundle)) {
				bundles.add(bundle);
			}
		}
		
		return bundles;
	}

	/**
	 * Fills info from a legacy descriptor: the WSDL and bundle names come from the concrete
	 * portlet, and the portlet type from the servlet that backs its portlet. The C2A type is set
	 * only when that servlet is a portlet wrapper and the WSDL file exists: 3 for input and
	 * output, 2 for input only, 1 for output only, 0 for neither. Each early return gives back the
	 * info filled so far.
	 */
	private static C2APortletInfo getLegacyPortletInfo(
		C2APortletInfo info, PortletArtifactEdit portletModel,
		IVirtualComponent aModule, String portletId)
	{
		PortletAppDef appDef = (PortletAppDef)portletModel.getPortletAppModel();
		ConcretePortlet concretePortlet = PortletUtil.getConcretePortlet(portletId, appDef);
		if (concretePortlet == null)
			return info;
		
		// Set WSDL file name and resource bundle name in parameter object.
		info.setWsdlFile(C2AModelUtil.getWSDLFile(concretePortlet));
		info.setResourceBundle(C2AModelUtil.getResourceBundle(concretePortlet));

		// Cooperative portlet information extracts from deployment descriptors.
		try {
			// A RuntimeException from the validity check is handled like an invalid web module, so
			// the info keeps only the names set above.
			if (!WebArtifactEdit.isValidWebModule(aModule))
				return info;
		} catch (RuntimeException e) {
			return info;
		}
		WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForRead(aModule);
		try {
			if (webModel == null)
				return info;

			// Get legacy portlet definition.
			Portlet portlet = PortletUtil.getPortlet(concretePortlet, appDef);
			if(portlet == null)
				return info;

			// Get servlet definition to validate requested portlet type.
			WebApp webApp = webModel.getWebApp();
			Servlet servlet = PortletUtil.getServlet(portlet, webApp);
			// The portlet type is recorded before the wrapper test, so a servlet that is not a
			// wrapper still reports its type while the C2A type stays unset.
			if (servlet != null) {
				info.setPortletType(PortletUtil.getPortletType(servlet));
			}
			if (servlet == null || !PortletUtil.isPortletWrapper(servlet)) {
				return info;
			}

			// Set type which indicates cooperative portlet type.
			String filename = info.getWsdlFile();
			if (!isEmptyString(filename)) {
				IContainer moduleFolder = aModule.getRootFolder().getUnderlyingFolder();
				IFile file = moduleFolder.getFile(new Path(filename));
				if (file != null && file.exists()) {
					C2AWSDLFile wsdlFile = new C2AWSDLFile();
					wsdlFile.load(file, true);
					boolean isInput = wsdlFile.isFileForInput();
					boolean isOutput = wsdlFile.isFileForOutput();
					wsdlFile.close();
					if (isInput) {
						if (isOutput)
							info.setC2AType(3);
						else
							info.setC2AType(2);
					}
					else if (isOutput) {
						info.setC2AType(1);
					}
					else {
						info.setC2AType(0);
					}
				}
			}
		}
		finally {
			if (webModel != null)
				webModel.dispose();
		}
		
		return info;
	}
	
	/**
	 * Fills info from a standard descriptor, setting the portlet type only after the web module
	 * check passes. Any WSDL name in the descriptor sets C2A type 1, raised to 2 for input only or
	 * 3 for input and output when the file exists; a WSDL that is missing or output-only stays at
	 * 1, and with no WSDL name the type is left unset.
	 */
	private static C2APortletInfo getStandardPortletInfo(
		C2APortletInfo info, PortletArtifactEdit portletModel,
		IVirtualComponent aModule, String portletId)
	{
		PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
		PortletType portlet = PortletUtil.getPortlet(portletId, appType);
		if (portlet == null)
			return info;

		// Set WSDL file name and resource bundle name in parameter object.
		String wsdlName = C2AModelUtil.getWSDLFile(portlet);
		info.setWsdlFile(wsdlName);
		info.setResourceBundle(C2AModelUtil.getResourceBundle(portlet));

		// Cooperative portlet information extracts from deployment descriptors.
		try {
			if (!WebArtifactEdit.isValidWebModule(aModule))
				return info;
		} catch (RuntimeException e) {
			return info;
		}

		// Set type which indicates cooperative portlet type.
		info.setPortletType(PortletUtil.getPortletType(portlet));
		if (!isEmptyString(wsdlName)) {
			info.setC2AType(1);
			// Same value as wsdlName, read back from the info just set.
			String filename = info.getWsdlFile();
			if (!isEmptyString(filename)) {
				IContainer moduleFolder = aModule.getRootFolder().getUnderlyingFolder();
				IFile file = moduleFolder.getFile(new Path(filename));
				if (file != null && file.exists()) {
					C2AWSDLFile wsdlFile = new C2AWSDLFile();
					wsdlFile.load(file, true);
					boolean isInput = wsdlFile.isFileForInput();
					boolean isOutput = wsdlFile.isFileForOutput();
					wsdlFile.close();
					if (isInput) {
						if (isOutput)
							info.setC2AType(3);
						else
							info.setC2AType(2);
					}
				}
			}
		}
		
		return info;
	}
	
	public C2APortletInfo getPortletInfo(String portletId) {
		return getPortletInfo(module, portletId);
	}

	/**
	 * Never returns null: it starts from an info that holds only the id and returns it unchanged
	 * for a module that is not a valid portlet module or has no model. A portlet model reporting
	 * type "WP4" takes the legacy path and any other takes the standard path; the model is
	 * disposed in finally on every route.
	 */
	public static C2APortletInfo getPortletInfo(IVirtualComponent aModule, String portletId) {
		// Return object which has no information as cooperative portlet if
		// target is not cooperative portlet. Otherwise, return object
		// which has all information of cooperative portlet.
		C2APortletInfo info = new C2APortletInfo(portletId, null, null);
		if (!PortletArtifactEdit.isValidPortletModule(aModule))
			return info;

		PortletArtifactEdit portletModel = null;
		try {
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(aModule);
			if (portletModel == null)
				return info;
			
			// Portlet information extracts from deployment descriptors.
			if("WP4".equals(portletModel.getPortletType())) {
				info = getLegacyPortletInfo(info, portletModel, aModule, portletId);
			} else {
				info = getStandardPortletInfo(info, portletModel, aModule, portletId);
			}
		} finally {
			if (portletModel != null)
			    portletModel.dispose();
		}

		return info;
	}

	public C2AMessageInfo getMessageInfo(
		C2APortletInfo portletInfo,
		IFile file,
		String typeNamespace,
		String dataType,
		String actionString)
	{
		// Defaults isInput to true.
		return getMessageInfo(portletInfo, file, typeNamespace, dataType, actionString, true);
	}
	
	protected abstract C2AMessageInfo getMessageInfo(
		C2APortletInfo portletInfo,
		C2AWSDLFile wsdlFile,
		IFile file,
		String typeNamespace,
		String dataType,
		String actionString,
		boolean isInput,
		PortletArtifactEdit portletModel);
	
	/**
	 * Returns null for a null portlet info, an empty data type, a missing file, a module that is
	 * not a valid portlet module, or no model. The WSDL file object is created here but not
	 * loaded, and both it and the read model are closed or disposed here after the hook returns,
	 * so the hook can use them only during the call.
	 */
	public C2AMessageInfo getMessageInfo(
		C2APortletInfo portletInfo,
		IFile file,
		String typeNamespace,
		String dataType,
		String actionString,
		boolean isInput)
	{
		if (portletInfo == null)
			return null;
		if (isEmptyString(dataType) || file == null || !file.exists())
			return null;
		
		// Return message(data type) information if target is
		// valid cooperative portlet and its message(data type)
		// information is registered in WSDL file. Otherwise, return null.
		PortletArtifactEdit model = null;
		C2AWSDLFile wsdlFile = new C2AWSDLFile();
		try {
			if (!PortletArtifactEdit.isValidPortletModule(module))
				return null;
			
			model = PortletArtifactEdit.getPortletArtifactEditForRead(module);
			if (model == null)
				return null;

			return getMessageInfo(
				portletInfo, wsdlFile, file, typeNamespace, dataType, actionString, isInput, model);
		}
		finally {
			if (model != null)
			    model.dispose();
			wsdlFile.close();
		}
	}

	/**
	 * Unlike getMessageInfo, this requires a non-empty namespace as well as a data type, and it
	 * returns whatever the WSDL lookup returns for that pair.
	 */
	public C2AMessageInfo[] getMessageInfos(
		C2APortletInfo portletInfo,
		IFile file,
		String namespace,
		String dataType)
	{
		if (portletInfo == null)
			return null;
		if (isEmptyString(dataType) || isEmptyString(namespace))
			return null;
		if (file == null || !file.exists())
			return null;
  		
		C2AWSDLFile wsdlFile = new C2AWSDLFile();
		try {
			wsdlFile.load(file, true);
			return wsdlFile.getMessageInfos(namespace, dataType);
		}
		finally {
			wsdlFile.close();
		}
	}
	
	/**
	 * Collects message infos for every data type of the schema from the WSDL at the schema's file,
	 * in data type order; returns a new empty list for a null schema or one with no data types.
	 */
	public List getMessageInfos(C2ASchemaInfo schemaInfo) {
		if (schemaInfo == null)
			return new ArrayList(0);

		List result = new ArrayList();
		
		C2AWSDLFile wsdlFile = new C2AWSDLFile();
		try {
			// Loaded before the data types are checked, so the empty-list return inside the try
			// still closes the file in finally.
			wsdlFile.load(schemaInfo.getFile(), true);
			List dataTypes = schemaInfo.getDataTypes();
			if (dataTypes == null || dataTypes.size() < 1)
				return new ArrayList(0);
			
			for (int i = 0; i < dataTypes.size(); ++i) {
				String type = ((C2ADataTypeInfo) dataTypes.get(i)).getDataType();
				String namespace = ((C2ADataTypeInfo) dataTypes.get(i)).getNamespace();
				C2AMessageInfo[] infos = wsdlFile.getMessageInfos(namespace, type);
				for (int j = 0; j < infos.length; ++j) {
					result.add(infos[j]);
				}
			}

			return result;
		}
		finally {
			wsdlFile.close();
		}
	}
	
	protected abstract void doEnable(
		C2APortletInfo portletInfo, C2AMessageInfo messageInfo);
	
	/**
	 * Needs a non-empty portlet id. The subclass hook runs first; the phase listener is then
	 * generated and registered only when the portlet type is the JSF type and the message info is
	 * an input, so output-only or null message infos stop after doEnable.
	 */
	public void enableC2APortlet(
		C2APortletInfo portletInfo,
		C2AMessageInfo messageInfo) 
	{
		if (portletInfo == null)
			return;
		
		if (isEmptyString(portletInfo.getPortletId()))
			return;
		
		doEnable(portletInfo, messageInfo);
		
      boolean isJSF = "com.ibm.etools.portal.designtime.portlet.jsf".equals(portletInfo.getPortletType());
      boolean isTarget = false;
      if(messageInfo != null) {
      	isTarget = messageInfo.isInput();      	
      } 
      if(isJSF && isTarget) {
			addCooperativePhaseListener();
			registerCooperativePhaseListener();	
      }
	}
	/**
	 * Generates the cooperative portlet phase listener class into the
	 * first source container of the project.
	 */
	private void addCooperativePhaseListener() {
		// Writes the template output into the first source container as
		// pagecode/CooperativePortletPhaseListener.java; createCompilationUnit is called with
		// force true, so an existing unit of that name is replaced. A JavaModelException is
		// printed, not thrown.
		CooperativePortletPhaseListenerTemplate template = new CooperativePortletPhaseListenerTemplate();
		String FileContents =  template.generate();
		String targetPath = JSF_CODEBEHIND_PACKAGE_ROOT + '/' +
								         COOPERATIVE_PORTLET_PHASE_LISTENER + ".java"; //$NON-NLS-1$
		  
		try {
			IPackageFragmentRoot root = J2EEProjectUtilities.getSourceContainers(module.getProject())[0];
	        ICompilationUnit cu = createJavaResource(root, targetPath, FileContents, new NullProgressMonitor());
	        IFile underlyingResource = (IFile) cu.getUnderlyingResource();
		} catch (JavaModelException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Opens faces-config.xml for write and returns without saving when any lifecycle already lists
	 * pagecode.CooperativePortletPhaseListener, so enabling several portlets registers it once.
	 * Otherwise it appends the listener to the first lifecycle, creating one when there is none,
	 * and saves; the edit is disposed in finally on both routes.
	 */
	private void registerCooperativePhaseListener() {
		FacesConfigArtifactEdit edit = null;
		try {
			edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(module.getProject(), "WEB-INF/faces-config.xml");

			EList lifecycles = edit.getFacesConfig().getLifecycle();

			String phaseListenerClassName = JSF_CODEBEHIND_PACKAGE_ROOT + '.' + COOPERATIVE_PORTLET_PHASE_LISTENER;
			for (Iterator iter = lifecycles.iterator(); iter.hasNext();) {
				LifecycleType lifecycle = (LifecycleType) iter.next();
				EList listeners = lifecycle.getPhaseListener();
				for (Iterator lIter = listeners.iterator(); lIter.hasNext();) {
					PhaseListenerType listener = (PhaseListenerType) lIter.next();

					if (listener != null && phaseListenerClassName.equals(listener.getTextContent())) {
						return; // the phase listener has previously registered, no need to register again.
					}

				}
			}

			LifecycleType lifecycle = null;
			if (lifecycles.isEmpty()) {
				lifecycle = FacesConfigFactory.eINSTANCE.createLifecycleType();
				lifecycles.add(lifecycle);
			} else {
				lifecycle = (LifecycleType) lifecycles.get(0);
			}

			EList phaseListeners = lifecycle.getPhaseListener();

			PhaseListenerType phaseListener = FacesConfigFactory.eINSTANCE.createPhaseListenerType();
			phaseListener.setTextContent(phaseListenerClassName);
			phaseListeners.add(phaseListener);

			// Saves with a null progress monitor.
			edit.save(null);

		}
		finally {
			if (edit != null) {
				edit.dispose();
			}
		}
	}

	/**
	 * Splits the slash path into package and file name, e.g.
	 * "pagecode/CooperativePortletPhaseListener.java" gives package "pagecode" and unit
	 * "CooperativePortletPhaseListener.java"; the package is created with force if missing. Null
	 * source yields null.
	 */
	private static org.eclipse.jdt.core.ICompilationUnit createJavaResource(IPackageFragmentRoot root, String javaResourcePath, String source, IProgressMonitor monitor) throws JavaModelException {
		if (source != null) {
			IPath path = new Path(javaResourcePath);
			IPath pkgPath = path.removeLastSegments(1);
			String packagename = pkgPath.toString().replaceAll("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
			IPackageFragment pkg = root.createPackageFragment(packagename, true, monitor);
			String classname = path.lastSegment();
			return pkg.createCompilationUnit(classname, source, true, monitor);
		}
		return null;
	}

	protected abstract void doDisable(
		C2APortletInfo portletInfo);
	
	/**
	 * Same guards as enableC2APortlet; only the subclass hook runs, and the generated listener and
	 * its faces-config entry are left in place.
	 */
	public void disableC2APortlet(
		C2APortletInfo portletInfo)
	{
		if (portletInfo == null)
			return;
		
		if (isEmptyString(portletInfo.getPortletId()))
			return;
		
		doDisable(portletInfo);
	}
	
	protected abstract void doAddC2AToWebDeploymentDescriptor(
		C2APortletInfo portletInfo,
		C2AMessageInfo messageInfo,
		String servletId,
		WebArtifactEdit webModel);
	
	/**
	 * Opens the web model for write only for a valid web module; a RuntimeException from the
	 * validity check counts as invalid. servletId is null unless the caller resolved a legacy
	 * portlet's wrapper servlet.
	 */
	protected void addC2AToWebDeploymentDescriptor(
		C2APortletInfo portletInfo,
		C2AMessageInfo messageInfo,
		String servletId)
	{
		try {
			if (!WebArtifactEdit.isValidWebModule(module))
				return;
		} catch (RuntimeException e) {
			return;
		}
		WebArtifactEdit webModel = null;
		try {
			webModel = WebArtifactEdit.getWebArtifactEditForWrite(module);
			if (webModel == null)
				return;
			
			doAddC2AToWebDeploymentDescriptor(portletInfo, messageInfo, servletId, webModel);
		}
		finally {
			if (webModel != null)
				webModel.dispose();
		}
	}
	
	protected abstract EObject getPortlet(
		PortletArtifactEdit model,
		String portletId);
	
	/**
	 * Opens the portlet model for write and finds the target portlet; removed parameters are built
	 * only when the message info is an edit. The command takes the WSDL name with its .wsdl suffix
	 * and is run only after validateEdit succeeds, then the model is saved. For "WP4" portlets the
	 * wrapper's servlet id is looked up, and a missing portlet or id skips the web descriptor
	 * step.
	 */
	protected void addC2AToDeploymentDescriptors(
		C2APortletInfo portletInfo,
		C2AMessageInfo messageInfo)
	{
		if (!PortletArtifactEdit.isValidPortletModule(module))
			return;
		
		PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
		if (portletModel == null)
			return;

		String servletId = null;
		try {
			EObject targetPortlet = getPortlet(portletModel, portletInfo.getPortletId());
			if (targetPortlet == null)
				return;
			
			EList extended = createExtendedConfigParam(portletInfo, messageInfo);
			EList removed = null;
			if (messageInfo != null && messageInfo.isEdit()) {
				removed = createRemovedConfigParam(portletInfo, messageInfo);
			}

			// Add cooperative portlet information to portlet deployment descriptor.
			Command command = C2AModelUtil.enableC2ACommand(
				targetPortlet,
				validateWSDLFilename(portletInfo.getWsdlFile()),
				portletInfo.getResourceBundle(),
				extended,
				removed);
			if (command != null) {
				Resource portletDD = portletModel.getDeploymentDescriptorResource();
				executeCommand(command, portletDD, CooperativeUI._UI_ENABLE_C2A);
				portletModel.saveIfNecessary(new NullProgressMonitor());
			}

			// For legacy portlets, the servlet id of the portlet wrapper
			// is needed to update the web deployment descriptor.
			if("WP4".equals(portletModel.getPortletType())) {
				PortletAppDef appDef = (PortletAppDef)portletModel.getPortletAppModel();
				Portlet portlet = PortletUtil.getPortlet((ConcretePortlet)targetPortlet, appDef);
				if(portlet == null)
					return;
				
				servletId = PortletUtil.getServletId(portlet);
				if (servletId == null)
					return;
			}
		}
		finally {
			// Disposed before the web descriptor step, so the two write models are never open
			// together; early returns in the try still reach this.
			portletModel.dispose();
		}
		
		addC2AToWebDeploymentDescriptor(portletInfo, messageInfo, servletId);
	}

	/**
	 * Builds entries only for input messages of JSF portlets: the parameter, and the action when
	 * it starts with "#{", each become a C2AConfigParam whose key is the value passed through
	 * makeNCValidString with '.'. The message info is updated to hold that key, so callers see the
	 * converted names afterwards. Returns null rather than an empty list when nothing is added;
	 * getPortletType must be non-null here.
	 */
	protected EList createExtendedConfigParam(
		C2APortletInfo portletInfo,
		C2AMessageInfo messageInfo)
	{
		if (portletInfo == null || messageInfo == null || !messageInfo.isInput())
			return null;

		BasicEList list = null;
		if (portletInfo.getPortletType().equals("com.ibm.etools.portal.designtime.portlet.jsf")) {
			String parameter = messageInfo.getParameter();
			if (!isEmptyString(parameter)) {
				if(list == null) {
					list = new BasicEList();
				}
				String key_param = C2AWSDLFile.makeNCValidString(parameter, '.');
				messageInfo.setParameter(key_param);
				C2AConfigParam param = new C2AConfigParam(key_param, parameter);
				list.add(param);
			}
			String action = messageInfo.getAction();
			if (!isEmptyString(action) && action.startsWith("#{")) {
				if(list == null) {
					list = new BasicEList();
				}
				String key_action = C2AWSDLFile.makeNCValidString(action, '.');
				messageInfo.setAction(key_action);
				C2AConfigParam param = new C2AConfigParam(key_action, action);
				list.add(param);
			}
		}
		return list;
	}

	/**
	 * Mirrors createExtendedConfigParam for the old parameter and old action of an edited message,
	 * and the message info is updated to the converted keys in the same way; here the old action
	 * is taken whatever its prefix.
	 */
	protected EList createRemovedConfigParam(
			C2APortletInfo portletInfo,
			C2AMessageInfo messageInfo)
		{
			if (portletInfo == null || messageInfo == null || !messageInfo.isInput())
				return null;

			BasicEList list = null;
			if (portletInfo.getPortletType().equals("com.ibm.etools.portal.designtime.portlet.jsf")) {
				String oldParam = messageInfo.getOldParam();
				if (!isEmptyString(oldParam)) {
					if(list == null) {
						list = new BasicEList();
					}
					String key_param = C2AWSDLFile.makeNCValidString(oldParam, '.');
					messageInfo.setOldParam(key_param);
					C2AConfigParam param = new C2AConfigParam(key_param, oldParam);
					list.add(param);
				}
				String oldAction = messageInfo.getOldAction();
				if (!isEmptyString(oldAction)) {
					if(list == null) {
						list = new BasicEList();
					}
					String key_action = C2AWSDLFile.makeNCValidString(oldAction, '.');
					messageInfo.setOldAction(key_action);
					C2AConfigParam param = new C2AConfigParam(key_action, oldAction);
					list.add(param);
				}
			}
			return list;
		}

	public abstract boolean isC2AEnabled(
		C2APortletInfo portletInfo);
	
	public abstract String getPortletName(
		EObject portlet);
	
	/**
	 * Maps the path of the resource URI to a workspace file and runs the command only when
	 * validateEdit succeeds on it; a null resource skips the check and the command runs directly.
	 */
	protected void executeCommand(
			Command command,
			Resource resource,
			String label)
	{
		if (resource != null) {
			IFile file =
				ResourcesPlugin.getWorkspace().getRoot().getFile(
					new Path(resource.getURI().path()));
			IStatus status = ValidateEditUtil.validateEdit(file, getShell(), true);
			if (!status.isOK())
				return;
		}
		command.execute();
	}
	
	/**
	 * For a DOM model, checks validateEdit and then brackets the command between beginRecording
	 * and endRecording with this object as requester and the given label; the finally block calls
	 * endRecording for any non-null model, including when the command throws.
	 */
	protected void executeCommand(
		Command command,
		IDOMModel model,
		String label)
	{
		try {
			if (model != null) {
				IStatus status = ValidateEditUtil.validateEdit(model, getShell(), true);
				if (!status.isOK())
					return;
				model.beginRecording(this, label);
			}

			// Execute command.
			command.execute();
		} finally {
			if (model != null)
				model.endRecording(this);
		}
	}
	
	/**
	 * Requires a non-empty data type on the message and a WSDL name on the portlet; resolves the
	 * name with its .wsdl suffix and returns if validateEdit refuses. The data type is added to
	 * the loaded content, parent folders are created, and the file is saved; IO and Core errors
	 * are logged, and the file is closed in finally.
	 */
	protected void createWSDLFile(
		C2APortletInfo portletInfo,
		C2AMessageInfo messageInfo)
	{
		if (isEmptyString(messageInfo.getDataType()))
			return;
		
		if (isEmptyString(portletInfo.getWsdlFile()))
			return;

		IFile file = getFile(validateWSDLFilename(portletInfo.getWsdlFile()));
		if (file == null)
			return;
			
		IStatus status = ValidateEditUtil.validateEdit(file, getShell(), true);
		if (!status.isOK())
			return;

		C2AWSDLFile wsdlFile = new C2AWSDLFile(module);
		try {
			wsdlFile.load(file, false);
			wsdlFile.addDataType(portletInfo, messageInfo);
			prepareFolderFor(file);
			wsdlFile.save();
		}
		catch(IOException e) {
			PortletDesignTimePlugin.getLogger().log(e);
		}
		catch(CoreException e) {
			PortletDesignTimePlugin.getLogger().log(e);
		}
		finally {
			wsdlFile.close();
		}
	}

	/**
	 * Creates each missing folder between the module's project and the file; for example
	 * /proj/WebContent/wsdl/a.wsdl in project /proj leaves WebContent/wsdl, so WebContent and then
	 * WebContent/wsdl are created. The file must lie inside the module's project.
	 */
	protected void prepareFolderFor(IFile file) {
		IPath path = file.getFullPath();
		IPath projectPath = module.getProject().getFullPath();
		path = path.removeFirstSegments(projectPath.segmentCount());
		path = path.removeLastSegments(1);
		String[] paths = path.segments();
		
		if (paths.length == 0) // if we are at the project level, we don't need to 
			return; //  create it.
		
		IFolder folder = module.getProject().getFolder(paths[0]);
		try {
			// c indexes the next segment to descend into; the loop ends once the last segment's
			// folder exists.
			int c = 1;
			for (;;) {
				if (!folder.exists()) {
					folder.create(true, true, new NullProgressMonitor());
				}
				if (c == paths.length) {
					break;
				}
				folder = folder.getFolder(paths[c++]);
			}
		}
		catch (CoreException ex) {
			PortletDesignTimePlugin.getLogger().log(ex);
		}
	}
	
	/**
	 * True for null and for "".
	 */
	protected static boolean isEmptyString(
		String str)
	{
		return !(str != null && str.length() != 0);
	}
	
	/**
	 * Returns null when there is no active workbench window, and that null shell is then passed on
	 * to validateEdit.
	 */
	protected Shell getShell() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		Shell shell = null;
		if (window != null) {
			shell = window.getShell();
		}
		return shell;
	}
}
