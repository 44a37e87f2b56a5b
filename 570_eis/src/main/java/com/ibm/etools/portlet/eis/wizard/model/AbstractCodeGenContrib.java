/*
 * Saves SDO mediator metadata, copies connection properties into the portlet deployment descriptor
 * and generates code-behind Java for EIS access when the wizard region is run. run drives the
 * steps in order. It saves the metadata files and configures portlet settings only when no
 * existing scoped SDO is reused, then generates code-behind, then marks the page dirty and shows
 * the page data view. Code generation fills the shared suggestedIds map once, hands each access
 * model its own copy, and bumps every id before each auxiliary mediator. Subclasses supply the
 * access models and the SDO tools factory, which also back the page data nodes built for an
 * existing metadata file.
 */
package com.ibm.etools.portlet.eis.wizard.model;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.PortletapplicationFactory;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.portlet.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.portlet.eis.codebehind.model.PCBaseGenerationTaskForSupportingMethods;
import com.ibm.etools.portlet.eis.codebehind.model.PCGenerationTaskForEISAccess;
import com.ibm.etools.portlet.eis.core.NamingConventionForDeployment;
import com.ibm.etools.portlet.eis.nls.ResourceHandler;
import com.ibm.etools.portlet.eis.wizard.model.transform.ISearchExprToParamsTransform;
import com.ibm.etools.portlet.eis.wizard.model.transform.ParamsTransformRegistryReader;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.IDProviderTask;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.impl.internal.RootPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedataview.sdo.DataListPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.DataObjectPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.SDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOCodeGenContrib;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenContrib;
import com.ibm.wps.mediator.CommandMediatorMetaData;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public abstract class AbstractCodeGenContrib extends WebRegionCodeGenContrib
		implements ISDOCodeGenContrib {
	
	/**
	 * Ids suggested by the code-behind model, with each value a decimal string. It is null until
	 * retrieveSuggestedIds runs, so generateCodeBehind must fill it before copying or incrementing
	 * it. A non-numeric value makes incrementSuggestedIds throw NumberFormatException.
	 */
	private Map suggestedIds;

	public void run(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		EISRegionData rData = (EISRegionData) getRegionData();
		IVirtualComponent module = rData.getWebComponent();
		// A reused SDO from scope already has its metadata and portlet settings, so only
		// code-behind generation remains.
		if (!((ISDOData) getRegionData()).isUseExistingSDOFromScope()) {
			//not needed if using existing one
			saveMainAndAuxiliaryMediatorMetadata(module);
			configurePortletSettings(monitor, module);
		}

		try {
			// The JavaModelException catch must come before the general Exception catch, and it
			// alone gets the model-retrieval message. Every other failure is wrapped without a
			// message.
			generateCodeBehind();
		} catch (JavaModelException e1) {
			throw new InvocationTargetException(e1,
					ResourceHandler.AbstractCodeGenContrib_E_retrieveModel);
		} catch (Exception e) {
			throw new InvocationTargetException(e);
		}

		// Code generation changes the page's code-behind, so the page document is flagged dirty to
		// be saved again.
		IDOMDocument xmldoc = rData.getHTMLEditDomain().getActiveModel()
				.getDocument();
		//mark the page document dirty so that it gets saved again
		xmldoc.getModel().setDirtyState(true);
		// bring the page data view to the top.
		PageDataView.bringToTop(((EISRegionData) getRegionData()).getId());
	}

	/**
	 * @param monitor
	 * @param module
	 * @throws InvocationTargetException
	 */
	protected void configurePortletSettings(IProgressMonitor monitor,
			IVirtualComponent module) throws InvocationTargetException {
		// Modules that are not valid portlet modules get no settings at all.
		if (PortletArtifactEdit.isValidPortletModule(module)) {
			PortletArtifactEdit model = null;
			try {
				// The write-access edit model is always disposed in the finally block, even when a
				// configure step throws.
				model = PortletArtifactEdit
						.getPortletArtifactEditForWrite(module);
				PortletAppModel appmodel = model.getPortletAppModel();
				Map params = null;
				Connection conn = getRContrib()
						.getSelectedConnection();
				// If loading the connection properties fails, the stack trace is printed and an
				// empty map is used, so no settings are written. A null result is skipped the same
				// way.
				try {
					params = CBModelUtil.loadConnectionPropsMap(conn.getName(),
							module);
				} catch (CoreException ce) {
					ce.printStackTrace();
					params = new HashMap();
				} catch (IOException e) {
					e.printStackTrace();
					params = new HashMap();
				}
				if (params != null && params.size() > 0) {
					// portlet setting names follow the deployment naming
					// convention of the connection
					NamingConventionForDeployment names = new NamingConventionForDeployment();
					names.setConnection(conn);
					Iterator entries = params.entrySet().iterator();
					while (entries.hasNext()) {
						Map.Entry entry = (Map.Entry) entries.next();
						String propertyName = entry.getKey().toString();
						// Each raw connection property key is renamed to its portlet setting name
						// for this connection before it is stored.
						propertyName = names
								.portletSettingsPropertyName(propertyName);
						String propertyValue = entry.getValue().toString();
						// Legacy and JSR descriptors are handled separately, and any other model
						// type is left unchanged. Each configure call saves the model, so the
						// model is saved once per property.
						if (appmodel instanceof PortletAppDef) {
							//configure legacy portlet settings
							configureLegacyPortletSettings(monitor, model,
									appmodel, propertyName, propertyValue);
						} else if (appmodel instanceof PortletAppType) {
							//configure JSR portlet settings
							configureJSRPortletPreferences(monitor, model,
									appmodel, propertyName, propertyValue);
						}
					}
				}
			} finally {
				if (model != null)
					model.dispose();
			}

		}
	}

	/**
	 * @param monitor
	 * @param model
	 * @param appmodel
	 * @param propertyName
	 * @param propertyValue
	 */
	protected void configureJSRPortletPreferences(IProgressMonitor monitor,
			PortletArtifactEdit model, PortletAppModel appmodel,
			String propertyName, String propertyValue) {
		// Applies one property to every portlet in the JSR descriptor and saves once after all of
		// them. With no portlets, nothing is changed or saved.
		EList portlets = ((PortletAppType) appmodel).getPortlet();
		JSRPortletFactory factory = JSRPortletFactory.eINSTANCE;
		if (portlets != null && portlets.size() > 0) {
			Iterator itr = portlets.iterator();
			while (itr.hasNext()) {
				PortletType portlet = (PortletType) itr.next();
				PortletPreferencesType prefsType = portlet
						.getPortletPreferences();
				// A portlet without a preferences element gets a new one, which is attached to it
				// at the end of the loop.
				if (prefsType == null) {
					prefsType = factory.createPortletPreferencesType();
				}
				boolean existingEntry = false;
				EList prefs = prefsType.getPreference();
				for (int i = 0; i < prefs.size(); i++) {
					PreferenceType prefType = (PreferenceType) prefs.get(i);
					// Preferences are matched by exact name. A match is made read-only, and the
					// value is appended only when it is not already among the existing values.
					if (prefType.getName().getValue().equals(propertyName)) {
						ValueType userValue = factory.createValueType();
						userValue.setValue(propertyValue);

						List existing = prefType.getValue();
						if (existing.size() > 0) {
							boolean found = false;
							for (int j = 0; j < existing.size(); j++) {
								ValueType value = (ValueType) existing.get(j);
								if (value.getValue().equals(propertyValue)) {
									found = true;
									break;
								}
							}
							if (!found) {
								prefType.getValue().add(userValue);
							}
						}

						prefType.setReadOnly("true"); //$NON-NLS-1$
						existingEntry = true;
						break;
					}
				}
				// With no preference of that name, a new read-only preference holding just this
				// value is added.
				if (!existingEntry) {
					addToJSRPortletPreferences(propertyName, propertyValue,
							prefs);
				}
				// Re-setting the preferences attaches a newly created element. An existing element
				// is set again as the same object.
				portlet.setPortletPreferences(prefsType);
			}
			model.saveIfNecessary(monitor);
		}
	}

	/**
	 * @param monitor
	 * @param model
	 * @param appmodel
	 * @param propertyName
	 * @param propertyValue
	 */
	protected void configureLegacyPortletSettings(IProgressMonitor monitor,
			PortletArtifactEdit model, PortletAppModel appmodel,
			String propertyName, String propertyValue) {
		// Walks every concrete portlet of every concrete portlet application. It overwrites the
		// value of the config param with the same name, or adds a new param if none matches.
		EList apps = ((PortletAppDef) appmodel).getConcretePortletApps();
		if (apps != null && apps.size() > 0) {
			Iterator itr = apps.iterator();
			while (itr.hasNext()) {
				ConcretePortletApp concreteApp = (ConcretePortletApp) itr
						.next();
				Iterator itr2 = concreteApp.getConcretePortlets()
						.iterator();
				while (itr2.hasNext()) {
					ConcretePortlet concretePortlet = (ConcretePortlet) itr2
							.next();
					List existing = concretePortlet
							.getConfigParams();
					boolean existingEntry = false;
					for (int i = 0; i < existing.size(); i++) {
						ConfigParam param = (ConfigParam) existing.get(i);
						if (param.getParamName().equals(propertyName)) {
							param.setParamValue(propertyValue);
							existingEntry = true;
							break;
						}
					}
					if (!existingEntry) {
						addToLegacyPortletConfigParam(propertyName,
								propertyValue, concretePortlet);
					}
				}
			}
			// The model is saved only when at least one concrete portlet application exists.
			model.saveIfNecessary(monitor);
		}
	}

	/**
	 * Saves both the main mediator metadata and any auxiliary mediated metadata
	 * for use by code generation
	 * 
	 * @param module
	 * @throws InvocationTargetException
	 */
	private void saveMainAndAuxiliaryMediatorMetadata(IVirtualComponent module)
			throws InvocationTargetException {
		// The main metadata is saved first, then each auxiliary one in list order. The first
		// failure aborts the rest. An IOException is reported as a save error and a CoreException
		// as a create error.
		String inputFile = getRContrib().getMetaDataFilePath();
		EISSDOToolsFactory mainFactory = getRContrib().getMainSDOToolsFactory();
		try {
			saveSDOMetaData(mainFactory, getRContrib().getMediatorMetaData(),
					inputFile, module);
		} catch (IOException e) {
			throw new InvocationTargetException(e,
					ResourceHandler.AbstractCodeGenContrib_E_saveMD);
		} catch (CoreException e) {
			throw new InvocationTargetException(e,
					ResourceHandler.AbstractCodeGenContrib_E_createMD);
		}

		List auxiliaryMediators = getRContrib().getAuxiliaryMediators();
		if (auxiliaryMediators != null && auxiliaryMediators.size() > 0) {
			for (int i = 0; i < auxiliaryMediators.size(); i++) {
				AuxiliaryMediatorMetaDataInfo one = (AuxiliaryMediatorMetaDataInfo) auxiliaryMediators
						.get(i);
				try {
					saveSDOMetaData(one.sdoToolsFactory, one.metadata,
							one.metaDataFilePath, module);
				} catch (IOException e) {
					throw new InvocationTargetException(e,
							ResourceHandler.AbstractCodeGenContrib_E_saveMD);
				} catch (CoreException e) {
					throw new InvocationTargetException(e,
							ResourceHandler.AbstractCodeGenContrib_E_createMD);
				}
			}
		}
	}

	/**
	 * @param paramName
	 * @param paramValue
	 * @param portlet
	 */
	private void addToLegacyPortletConfigParam(String paramName,
			String paramValue, ConcretePortlet portlet) {
		// The new param is added to the portlet through an EMF AddCommand on the portlet's editing
		// domain rather than by editing the list directly. The command is executed at once.
		ConfigParam param = PortletapplicationFactory.eINSTANCE
				.createConfigParam();
		param.setParamName(paramName);
		param.setParamValue(paramValue);
		EditingDomain ed = AdapterFactoryEditingDomain
				.getEditingDomainFor(portlet);
		new AddCommand(ed, portlet,
				PortletapplicationPackage.eINSTANCE
						.getConcretePortlet_ConfigParams(), param).execute();
	}

	/**
	 * @param prefName
	 * @param prefValue
	 * @param prefs
	 */
	private void addToJSRPortletPreferences(String prefName, String prefValue,
			EList prefs) {
		// Builds a preference with the given name, a single value and readOnly set to "true". It
		// appends the preference to the supplied list, which is the preferences element's own
		// list.
		JSRPortletFactory factory = JSRPortletFactory.eINSTANCE;
		PreferenceType pref = factory.createPreferenceType();
		NameType name = factory.createNameType();
		name.setValue(prefName);
		pref.setName(name);
		ValueType value = factory.createValueType();
		value.setValue(prefValue);
		pref.getValue().add(value);
		pref.setReadOnly("true"); //$NON-NLS-1$
		prefs.add(pref);
	}

	/**
	 * @param factory
	 * @param metadata
	 * @param inputFile
	 * @param module
	 * @throws IOException
	 * @throws CoreException
	 */
	private void saveSDOMetaData(EISSDOToolsFactory factory,
			CommandMediatorMetaData metadata, String inputFile,
			IVirtualComponent module) throws IOException, CoreException {
		// The metadata path is resolved against the module to a workspace file, and the data is
		// written through a platform resource URI. The parent folder is then refreshed one level
		// deep so the workspace sees the written file.
		IFile file = EISSDOToolsFactory.getResolvedFile(module, inputFile);
		factory.saveMetaData(metadata, URI.createPlatformResourceURI(file
				.getFullPath().toString()));
		IContainer folder = file.getParent();
		folder.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
	}

	/**
	 * @throws JavaModelException
	 * @throws CoreException
	 * @throws IOException
	 */
	protected final void generateCodeBehind() throws JavaModelException,
			CoreException, IOException {
		// Generates the Java method and field for invoking the EIS service
		// Get the HTML file's XMLModel & Document
		EISRegionData sdoData = (EISRegionData) getRegionData();

		// The parameters map stays null unless a search expression exists and a transform is
		// registered for this region's EIS type.
		Map parametersMap = null;
		if (getRContrib().getSearchExpression() != null) {
			Map transforms = ParamsTransformRegistryReader.getInstance()
					.getTransforms();
			String eisType = sdoData.getEisType();
			ISearchExprToParamsTransform transform = (ISearchExprToParamsTransform) transforms
					.get(eisType);
			if (transform != null)
				parametersMap = transform.assembleParametersMap(
						getRContrib().getSearchExpression(),
						getRContrib().getMediatorMetaData());
		}

		IDOMDocument xmldoc = sdoData.getHTMLEditDomain().getActiveModel()
				.getDocument();
		// The code-behind model is released in the finally block whatever happens during
		// generation.
		JavaModel model = CBModelUtil.getCBModel(xmldoc);
		try {

			// The region id, decapitalized, names the generated SDO members.
			String sdoName = JavaTypeUtil.decapitalizePropertyName(sdoData
					.getId());

			// Supporting methods go into the super code-behind model, which is saved before the
			// page's ids are gathered and any access code is generated.
			JavaModel superCBModel = CBModelUtil.getSuperModel(model);
			superCBModel
					.runBackgroundJavaTaskAsJob(
							new PCBaseGenerationTaskForSupportingMethods(),
							null);
			superCBModel.save();
			// Suggested ids must be fetched before any access model is created, because every
			// model below receives a copy of this map.
			retrieveSuggestedIds(model);
			String sdoType = getSDODataFieldType();
			if (!sdoData.isConfigureExistingData()) {
				// Generate Java fields, methods and import statements -
				// do not replace
				IEISAccessModel sdoAccessModel = null;
				// A scoped SDO is located by subpath, scope and key instead of by connection name
				// and parameters.
				if (sdoData.isUseExistingSDOFromScope()) {
					sdoAccessModel = createNewSDOAccessModel(
							getRContrib().getAction(), sdoName, sdoType,
							getRContrib().getMetaDataFilePath(),
							sdoData.getExistingSDOSubPath(),
							sdoData.getExistingSDOObjectScope(),
							sdoData.getExistingSDOObjectKey(), model,
							new HashMap(suggestedIds));
				} else {
					sdoAccessModel = createNewSDOAccessModel(getRContrib()
							.getAction(), sdoName, sdoType, getRContrib()
							.getMetaDataFilePath(), getRContrib()
							.getSelectedConnection().getName(), parametersMap,
							model, new HashMap(suggestedIds));
				}
				AbstractJavaModelTask task = new PCGenerationTaskForEISAccess(
						sdoAccessModel);
				model.runBackgroundJavaTaskAsJob(task, null);
			} else {
				// Modify the existing fields and methods within the Java
				// file, so retrieve the fields and methods first
				IEISAccessModel sdoAccessModel = retrieveExistingSDOAccessModel(
						sdoName, model, new HashMap(suggestedIds));
				// An existing access model is refreshed with the current action, parameters and
				// connection before it is regenerated.
				sdoAccessModel.setAction(getRContrib().getAction());
				sdoAccessModel.setParametersMap(parametersMap);
				try {
					sdoAccessModel.setConnectionName(getRContrib()
							.getSelectedConnection().getName());
				} catch (IOException e) {
					// An IOException from setting the connection is turned into a CoreException
					// carrying this plugin's bundle id.
					IStatus status = new Status(IStatus.ERROR,
							EISToolsPlugin.getDefault().getBundle()
									.getSymbolicName(), 0, e.getMessage(), e);
					throw new CoreException(status);
				}
				AbstractJavaModelTask task = new PCGenerationTaskForEISAccess(
						sdoAccessModel);
				model.runBackgroundJavaTaskAsJob(task, null);
			}

			List mediators = getRContrib().getAuxiliaryMediators();
			if (mediators != null && mediators.size() > 0) {
				for (int i = 0; i < mediators.size(); i++) {
					AuxiliaryMediatorMetaDataInfo one = (AuxiliaryMediatorMetaDataInfo) mediators
							.get(i);
					IEISAccessModel auxmodel = null;
					// Each auxiliary mediator gets ids one higher than the previous model's. For
					// example, a suggested id "3" becomes "4" for the first auxiliary and "5" for
					// the second.
					incrementSuggestedIds();
					if (!sdoData.isConfigureExistingData()) {
						// Generate Java fields, methods and import statements -
						// do not replace
						auxmodel = createNewAuxiliarySDOAccessModel(
								one.metadata,
								sdoName,
								one.metaDataFilePath, getRContrib()
										.getSelectedConnection().getName(),
								null, model, new HashMap(suggestedIds));
					} else {
						// Modify the existing fields and methods within the
						// Java file, so retrieve the fields and methods first
						auxmodel = retrieveExistingAuxiliarySDOAccessModel(
								one.metadata,
								sdoName,
								model,
								new HashMap(suggestedIds));
					}

					// An auxiliary mediator for which no access model was returned gets no
					// generation task.
					if (auxmodel != null) {
						AbstractJavaModelTask auxtask = new PCGenerationTaskForEISAccess(
								auxmodel);
						model.runBackgroundJavaTaskAsJob(auxtask, null);
					}
				}
			}

		} finally {
			if (model != null) {
				model.release();
			}
		}
	}

	/**
	 * Type name used for the generated SDO field. Subclasses may override it.
	 */
	protected String getSDODataFieldType() {
		return "DataObject"; //$NON-NLS-1$
	}

	/**
	 * @param model
	 */
	private void retrieveSuggestedIds(JavaModel model) {
		// Unlike the generation tasks, which run as background jobs, this task runs blocking so
		// the ids exist before they are used.
		IDProviderTask task = new IDProviderTask();
		model.runBlockingJavaTask(task, null, new NullProgressMonitor());
		suggestedIds = task.getSuggestedIds();
	}

	/**
	 * Increments every suggested id by one.
	 */
	private void incrementSuggestedIds() {
		// Updates the map in place through each entry. Copies already given to access models are
		// separate HashMaps and keep their old values.
		Iterator entries = suggestedIds.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry entry = (Map.Entry) entries.next();
			String value = (String) entry.getValue();
			int intValue = Integer.parseInt(value);
			entry.setValue(Integer.toString(intValue + 1));
		}

	}

	/**
	 * Builds an access model for a new SDO that is fetched through the named connection, with the
	 * optional search parameters.
	 */
	protected abstract IEISAccessModel createNewSDOAccessModel(short action,
			String sdoName, String sdoType, String metaDataFilePath,
			String connectionName, Map parametersMap, JavaModel model,
			Map suggestedIds) throws CoreException, IOException;

	/**
	 * Builds an access model for a new SDO that reuses an existing object found by subpath, scope
	 * and key.
	 */
	protected abstract IEISAccessModel createNewSDOAccessModel(short action,
			String sdoName, String sdoType, String metaDataFilePath, String subpath, 
			String scope, String key,
			JavaModel model,
			Map suggestedIds) throws CoreException, IOException;	

	/**
	 * Reads the fields and methods already generated for sdoName so that they can be modified
	 * instead of recreated.
	 */
	protected abstract IEISAccessModel retrieveExistingSDOAccessModel(
			String sdoName, JavaModel model, Map suggestedIds)
			throws JavaModelException, CoreException, IOException;

	/**
	 * Builds an access model for one auxiliary mediator's metadata. The shown caller always passes
	 * null parameters.
	 */
	protected abstract IEISAccessModel createNewAuxiliarySDOAccessModel(
			CommandMediatorMetaData metadata, String sdoName,
			String metaDataFilePath, String connectionName, Map parametersMap,
			JavaModel model, Map suggestedIds) throws CoreException,
			IOException;

	protected abstract IEISAccessModel retrieveExistingAuxiliarySDOAccessModel(
			CommandMediatorMetaData metadata, String sdoName, JavaModel model,
			Map suggestedIds) throws JavaModelException, CoreException,
			IOException;

	/**
	 * Looks up the region data contributor afresh from the current code generation model on every
	 * call.
	 */
	protected RegionDataContrib getRContrib() {
		RegionDataContrib rcontrib = (RegionDataContrib) ((EISRegionData) getRegionData())
				.getCurrentCodeGenModel().getRegion_data_contrib();
		return rcontrib;
	}
    /**
     * This method is used to customize the Viewer in the filechooser which is
     * embedded in the wizard.
     * 
     * This is done via a filter which is used to display only the metadata
     * files in the list.
     * 
     * @return ViewerFilter
     */
    public ViewerFilter getViewerFilter() {
    	// The filter uses a new SDO tools factory from the subclass.
    	ViewerFilter viewFilter = new CommandMediatorMetadataFileFilter(getSDOToolsFactory());
        return viewFilter;
    }

	/**
	 * Creates the params and result page data nodes for the existing
	 * metadata file.
	 * 
	 * @param dataType
	 * @return the array of sdo page data nodes or null
	 */
	public ISDOPageDataNode[] createSDOPageDataNode(int dataType) {
		// Returns null unless an existing metadata file is used. A dataType of 1 gives DataObject
		// nodes and any other value gives DataList nodes.
		ISDOData sdoData = (ISDOData) getRegionData();
		if (sdoData.isUseExistingFile()) {
			SDOPageDataNode[] ret = new SDOPageDataNode[2];

			//first root -- the params node
			EISSDOToolsFactory paramFactory = getSDOToolsFactory();
			
			paramFactory.setDataType(dataType == 1 ? "DataObject" : "DataList");
			paramFactory.setMetadataFileName(sdoData.getExistingFilePath());
			paramFactory.setModule(getRegionData().getWebComponent());
			// Only the first factory gets the "params" graph id. The second keeps whatever graph
			// id its factory has by default.
			paramFactory.setGraphId("params"); //$NON-NLS-1$
			if (dataType == 1)
				ret[0] = new DataObjectPageDataNode(paramFactory,
						new RootPageDataNode(null, null));
			else
				ret[0] = new DataListPageDataNode(paramFactory,
						new RootPageDataNode(null, null));

			// Each root node is named after its EClass, or "Root" when the class is unknown.
			ret[0].setName(ret[0].getEClass() != null ? ret[0].getEClass()
					.getName() : "Root"); //$NON-NLS-1$

			//second root --create the other
			EISSDOToolsFactory resultFactory = getSDOToolsFactory();
			resultFactory
					.setDataType(dataType == 1 ? "DataObject" : "DataList");
			resultFactory.setMetadataFileName(sdoData.getExistingFilePath());
			resultFactory.setModule(getRegionData().getWebComponent());
			if (dataType == 1)
				ret[1] = new DataObjectPageDataNode(resultFactory,
						new RootPageDataNode(null, null));
			else
				ret[1] = new DataListPageDataNode(resultFactory,
						new RootPageDataNode(null, null));

			ret[1].setName(ret[1].getEClass() != null ? ret[1].getEClass()
					.getName() : "Root"); //$NON-NLS-1$

			return ret;
		}
		return null;
	}
	
	abstract protected EISSDOToolsFactory getSDOToolsFactory();
	

}
