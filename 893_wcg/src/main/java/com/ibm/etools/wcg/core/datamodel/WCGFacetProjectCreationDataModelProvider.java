/*
 * Sets up the project-creation data model for new projects that carry the "wcg" facet. init runs
 * the superclass setup, marks the Java, "wcg" and utility facets as required, then changes two of
 * their per-facet data models: the Java output folder becomes "bin" and the utility module is not
 * added to an EAR. getNestedModel scans the pending facet actions of the faceted project working
 * copy for the config model whose facet id is "wcg". The other overrides pass straight through to
 * the superclass.
 */
package com.ibm.etools.wcg.core.datamodel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.common.project.facet.JavaFacetInstallDataModelProvider;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * This is a provider for the batch simulator facet project creation data model.
 */
public class WCGFacetProjectCreationDataModelProvider extends FacetProjectCreationDataModelProvider
implements WCGFacetProjectCreationDataModelProperties {

	protected IFacetedProjectWorkingCopy fpjwc = null;

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getDefaultProperty(java.lang.String)
	 */
	public Object getDefaultProperty(final String propertyName) {
	    // Adds no defaults of its own, so every property falls back to the superclass value.
	    return super.getDefaultProperty( propertyName );
    }

	protected IDataModel getNestedModel() {
		// The working copy is read from the model under this literal key; the local variable hides
		// the field of the same name, so the field is neither read nor set here.
		IFacetedProjectWorkingCopy fpjwc = (IFacetedProjectWorkingCopy) this.model.getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY"); //$NON-NLS-1$
		// Only actions whose config is an IDataModel are checked, and the first one with facet id
		// "wcg" is returned, so later matches are ignored.
		Iterator<IFacetedProject.Action> it = fpjwc.getProjectFacetActions().iterator();
		while (it.hasNext()) {
			IFacetedProject.Action action = it.next();
			Object configObject = action.getConfig();
			if (configObject instanceof IDataModel) {
				IDataModel m = (IDataModel) configObject;
				Object id = m.getProperty("IFacetDataModelProperties.FACET_ID"); //$NON-NLS-1$
				if (id.equals("wcg")) { //$NON-NLS-1$
					return m;
				}
			}
		}
		// Null means no pending action carries a "wcg" facet model, and callers must handle that.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getPropertyNames()
	 */
	public Set<String> getPropertyNames() {
		// No extra property names are added beyond those the superclass declares.
		Set<String> names = super.getPropertyNames();
		return names;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#validate(java.lang.String)
	 */
	public IStatus validate(final String propertyName) {
		return super.validate(propertyName);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#init()
	 */
	public void init() {
		// The superclass must run first because the facet data model map read below is taken from
		// the model after that setup.
		super.init();
		new JavaFacetInstallDataModelProvider();

		Collection<IProjectFacet> requiredFacets = new ArrayList<IProjectFacet>();
		// This yields three required facets, Java, "wcg" and utility, and each is looked up by id
		// through ProjectFacetsManager.
		requiredFacets.add(ProjectFacetsManager.getProjectFacet(JavaFacet.ID));
		requiredFacets.add(ProjectFacetsManager.getProjectFacet("wcg")); //$NON-NLS-1$
		requiredFacets.add(ProjectFacetsManager.getProjectFacet(IJ2EEFacetConstants.UTILITY));

		// The required facets are not taken from plugin.xml, so they are listed here.
		setProperty("FacetProjectCreationDataModelProvider.REQUIRED_FACETS_COLLECTION", requiredFacets); //$NON-NLS-1$

		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP"); //$NON-NLS-1$
		IDataModel javaFacet = map.getFacetDataModel(ProjectFacetsManager.getProjectFacet(JavaFacet.ID).getId());
		// The Java facet's default output folder becomes "bin" for the new project.
		javaFacet.setProperty("IJavaFacetInstallDataModelProperties.DEFAULT_OUTPUT_FOLDER_NAME", "bin"); //$NON-NLS-1$ //$NON-NLS-2$
		IDataModel utilFacet = map.getFacetDataModel(ProjectFacetsManager.getProjectFacet(IJ2EEFacetConstants.UTILITY).getId());
		// With this flag false, the utility facet install leaves the new module out of any
		// enterprise application.
		utilFacet.setBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", false); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#propertySet(java.lang.String,
	 * java.lang.Object)
	 */
	public boolean propertySet(final String propertyName, final Object propertyValue) {
	    return super.propertySet( propertyName, propertyValue );
    }




}
