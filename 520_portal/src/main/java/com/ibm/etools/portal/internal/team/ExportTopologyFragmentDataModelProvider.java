/*
 * Data model for exporting a topology fragment from a portal project. It adds four properties: a
 * source project, a nested project-creation model, and sets of selected and deselected elements.
 * The source project's choices are the workspace projects with the "web.portal" facet. init nests
 * a project-creation model whose web, Java and portal facet settings are preset. Setting the
 * source project replaces the deselected set with an empty one, and the default operation runs
 * against this same model.
 */
package com.ibm.etools.portal.internal.team;

import com.ibm.etools.portal.internal.project.PortalFacetProjectCreationDataModelProvider;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class ExportTopologyFragmentDataModelProvider extends AbstractDataModelProvider {

	public static final String SOURCE_PROJECT = "ExportTopologyFragmentDataModel.SOURCE_PROJECT"; //$NON-NLS-1$

	public static final String NESTED_PORTAL_CREATION_MODEL = "ExportTopologyFragmentDataModel.NESTED_PORTAL_CREATION_MODEL"; //$NON-NLS-1$

	public static final String SELECTED_ELEMENTS = "ExportTopologyFragmentDataModel.SELECTED_ELEMENTS"; //$NON-NLS-1$

	public static final String DESELECTED_ELEMENTS = "ExportTopologyFragmentDataModel.DESELECTED_ELEMENTS"; //$NON-NLS-1$

	/**
	 * Built on the first request for source-project choices and then reused, so projects added to
	 * the workspace later do not appear in this provider's list.
	 */
	protected DataModelPropertyDescriptor[] portalProjectDescriptors;

	
	/**
	 * Only SOURCE_PROJECT gets a custom choice list; every other property uses the inherited
	 * lookup.
	 */
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		DataModelPropertyDescriptor[] retVal = (DataModelPropertyDescriptor[]) null;

		if (SOURCE_PROJECT.equals(propertyName)) {
			retVal = getValidPortalProjectDescriptors();
		} else {
			retVal = super.getValidPropertyDescriptors(propertyName);
		}

		return retVal;
	}

	
	public Set getPropertyNames() {
		// The inherited property set is extended in place, so base properties stay registered
		// alongside the four added here.
		Set retVal = super.getPropertyNames();
		retVal.add(SOURCE_PROJECT);
		retVal.add(NESTED_PORTAL_CREATION_MODEL);
		retVal.add(SELECTED_ELEMENTS);
		retVal.add(DESELECTED_ELEMENTS);
		return retVal;
	}

	
	public Object getDefaultProperty(String propertyName) {
		Object retVal = null;

		// Each call returns a fresh empty HashSet, so a model never shares its element sets; any
		// other property here defaults to null.
		if (SELECTED_ELEMENTS.equals(propertyName)) {
			retVal = new HashSet();
		}

		if (DESELECTED_ELEMENTS.equals(propertyName)) {
			retVal = new HashSet();
		}

		return retVal;
	}
	
	
	/**
	 * For SOURCE_PROJECT, returns the valid descriptor whose value equals the current project, so
	 * callers get its name as the label. Returns the inherited descriptor when no project is set
	 * or no match is found.
	 */
	public DataModelPropertyDescriptor getPropertyDescriptor( String propertyName )
	{
		if( SOURCE_PROJECT.equals( propertyName ))
		{
			Object selectedComponent = model.getProperty( SOURCE_PROJECT );
			if( selectedComponent != null )
			{
				DataModelPropertyDescriptor[] desc = getValidPropertyDescriptors( SOURCE_PROJECT );
				
				for( int i = 0; i != desc.length; i++ )
				{
					// Compares the descriptor's value, which is the IProject itself, not its
					// display name.
					if( desc[i].getPropertyValue().equals( selectedComponent ))
					{
						return desc[ i ];
					}
				}
			}
		}
		
		return super.getPropertyDescriptor( propertyName );
	}

	protected DataModelPropertyDescriptor[] getValidPortalProjectDescriptors() {
		if (portalProjectDescriptors == null) {
			IProject[] projects = J2EEProjectUtilities.getAllProjectsInWorkspaceOfType("web.portal"); //$NON-NLS-1$
			portalProjectDescriptors = new DataModelPropertyDescriptor[projects.length];
			for (int cnt = 0; cnt < projects.length; cnt++) {
				// Each descriptor pairs the IProject as its value with the project name as its
				// label.
				portalProjectDescriptors[cnt] = new DataModelPropertyDescriptor(projects[cnt], projects[cnt].getName());
			}
		}

		return portalProjectDescriptors;
	}


	public boolean propertySet(String propertyName, Object propertyValue) {
		// The base class records the value first; only then is the deselected set replaced.
		boolean retVal = super.propertySet(propertyName, propertyValue);
		
		if( SOURCE_PROJECT.equals( propertyName )) {
			
			// A new empty set is stored, so deselections made for the previous source project are
			// dropped.
			HashSet newDeselectedElements = new HashSet();
			model.setProperty( DESELECTED_ELEMENTS, newDeselectedElements );
		}
		
		
		return retVal;
	}
	
	public void init(){
		
		super.init();
		IDataModel portalFacet = DataModelFactory.createDataModel(new PortalFacetProjectCreationDataModelProvider());
		model.addNestedModel(NESTED_PORTAL_CREATION_MODEL, portalFacet);
		// The facet map yields each facet's install model by facet id. The jst.web, jst.java and
		// web.portal entries are used without null checks, so each must be present.
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) portalFacet.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		IDataModel webFacetModel = (IDataModel) map.get("jst.web"); //$NON-NLS-1$
		// Web facet presets: the config folder, adding the project to an EAR, the "wps" context
		// root, the runtime target and facet version 2.3.
		webFacetModel.setProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER", "PortalContent"); //$NON-NLS-1$ //$NON-NLS-2$
		webFacetModel.setProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", Boolean.TRUE); //$NON-NLS-1$
		webFacetModel.setProperty("IWebFacetInstallDataModelProperties.CONTEXT_ROOT", "wps"); //$NON-NLS-1$ //$NON-NLS-2$
		webFacetModel.setProperty("IJ2EEFacetInstallDataModelProperties.RUNTIME_TARGET_ID", "wps.base.v51");  //$NON-NLS-1$ //$NON-NLS-2$
		webFacetModel.setProperty("IFacetDataModelProperties.FACET_VERSION_STR", "2.3");   //$NON-NLS-1$ //$NON-NLS-2$
		
		IDataModel javaFacetModel = (IDataModel) map.get("jst.java"); //$NON-NLS-1$
		javaFacetModel.setProperty("IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME", "JavaSource");  //$NON-NLS-1$ //$NON-NLS-2$
		
		IDataModel portalFacetDataModel = (IDataModel) map.get("web.portal"); //$NON-NLS-1$
		// The portal facet is pinned to version 5.1, alongside the web facet's runtime target.
		portalFacetDataModel.setProperty("IFacetDataModelProperties.FACET_VERSION_STR", "5.1");  //$NON-NLS-1$ //$NON-NLS-2$
		
	}

	/**
	 *  (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultOperation()
	 */
	public IDataModelOperation getDefaultOperation() {
		// The operation receives this provider's model, so it reads the source project, the
		// element sets and the nested creation model set here.
		return new ExportTopologyFragmentOperation(model);
	}
}
