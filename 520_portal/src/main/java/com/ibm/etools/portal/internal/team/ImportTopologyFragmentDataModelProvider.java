/*
 * Supplies the property names, defaults, valid choices and validation for a data model that
 * imports a topology fragment from one portal project into another. The source and destination
 * choices are descriptor lists built from the workspace's "web.portal" projects. Destinations are
 * narrowed to projects other than the source whose portal version VersionUtil judges compatible
 * with the source's version. Both lists are cached in fields. Setting SOURCE_PROJECT clears the
 * destination cache and resets SELECTED_ELEMENTS to an empty set, so the destination list should
 * be requested only after a source is chosen. getDefaultOperation hands this same model to
 * ImportTopologyFragmentOperation.
 */
package com.ibm.etools.portal.internal.team;

import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class ImportTopologyFragmentDataModelProvider extends AbstractDataModelProvider {

    public static final String SOURCE_PROJECT                     = "ImportTopologyFragmentDataModel.SOURCE_PROJECT"; //$NON-NLS-1$

    public static final String DESTINATION_PROJECT                = "ImportTopologyFragmentDataModel.DESTINATION_PROJECT"; //$NON-NLS-1$

    public static final String NESTED_PORTAL_CREATION_MODEL       = "ImportTopologyFragmentDataModel.NESTED_PORTAL_CREATION_MODEL"; //$NON-NLS-1$

    public static final String SELECTED_ELEMENTS                  = "ImportTopologyFragmentDataModel.SELECTED_ELEMENTS"; //$NON-NLS-1$

    public static final String SELECTED_TOP_ELEMENT               = "ImportTopologyFragmentDataModel.SELECTED_TOP_ELEMENT"; //$NON-NLS-1$

    public static final String SELECTED_DESTINATION_NODE          = "ImportTopologyFragmentDataModel.SELECTED_DESTINATION_NODE"; //$NON-NLS-1$

    public static final String ADAPTER_FACTORY                    = "ImportTopologyFragmentDataModel.ADAPTER_FACTORY"; //$NON-NLS-1$

    public static final String EDIT_MODEL                         = "ImportTopologyFragmentDataModel.EDIT_MODEL"; //$NON-NLS-1$
  
    /**
     * Built on first request and only assigned while null, so portal projects created later are
     * not offered by this provider instance.
     */
    protected DataModelPropertyDescriptor[] portalProjectDescriptors;

    /**
     * Destination choices for the current source; propertySet nulls this when SOURCE_PROJECT
     * changes, so the next request recomputes it against the new source.
     */
    protected DataModelPropertyDescriptor[] destinationPortalProjectDescriptors;

    public ImportTopologyFragmentDataModelProvider() {

    }

    /**
     * The two project properties get their choices from the cached descriptor lists; every other
     * property falls back to the superclass.
     */
    public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
        DataModelPropertyDescriptor[] retVal = (DataModelPropertyDescriptor[]) null;
        if (SOURCE_PROJECT.equals(propertyName)) {
            retVal = getValidPortalProjectDescriptors();
        } else if (DESTINATION_PROJECT.equals(propertyName)) {
            retVal = getValidDestinationPortalProjectDescriptors();
        } else {
            retVal = super.getValidPropertyDescriptors(propertyName);
        }
        return retVal;
    }

    @SuppressWarnings("unchecked")
    public Set getPropertyNames() {
        // The eight import properties are added to whatever names the superclass already declares.
        Set retVal = super.getPropertyNames();
        retVal.add(SOURCE_PROJECT);
        retVal.add(DESTINATION_PROJECT);
        retVal.add(NESTED_PORTAL_CREATION_MODEL);
        retVal.add(SELECTED_ELEMENTS);
        retVal.add(SELECTED_TOP_ELEMENT);
        retVal.add(SELECTED_DESTINATION_NODE);
        retVal.add(ADAPTER_FACTORY);
        retVal.add(EDIT_MODEL);
        return retVal;
    }

    /**
     * Only SELECTED_ELEMENTS gets a non-null default, and it is a new empty HashSet on each call;
     * the other four checks still yield null, as does any unlisted property, including both
     * project properties.
     */
    public Object getDefaultProperty(String propertyName) {
        Object retVal = null;

        if (SELECTED_ELEMENTS.equals(propertyName)) {
            retVal = new HashSet<Object>();
        }
        if (SELECTED_TOP_ELEMENT.equals(propertyName)) {
            retVal = null;
        }
        if (SELECTED_DESTINATION_NODE.equals(propertyName)) {
            retVal = null;
        }
        if (ADAPTER_FACTORY.equals(propertyName)) {
            retVal = null;
        }
        if (EDIT_MODEL.equals(propertyName)) {
            retVal = null;
        }
        return retVal;
    }

    /**
     * Finds the valid descriptor whose value equals the current project, so a bound control can
     * show that project's name; if nothing is set or no descriptor matches, the superclass answer
     * is used.
     */
    public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
        if (SOURCE_PROJECT.equals(propertyName)) {
            Object selectedComponent = model.getProperty(SOURCE_PROJECT);
            if (selectedComponent != null) {
                DataModelPropertyDescriptor[] desc = getValidPropertyDescriptors(SOURCE_PROJECT);
                for (int i = 0; i < desc.length; i++) {
                    if (desc[i].getPropertyValue().equals(selectedComponent)) {
                        return desc[i];
                    }
                }
            }
        } else if (DESTINATION_PROJECT.equals(propertyName)) {
            Object selectedComponent = model.getProperty(DESTINATION_PROJECT);
            if (selectedComponent != null) {
                DataModelPropertyDescriptor[] desc = getValidPropertyDescriptors(DESTINATION_PROJECT);
                for (int i = 0; i < desc.length; i++) {
                    if (desc[i].getPropertyValue().equals(selectedComponent)) {
                        return desc[i];
                    }
                }
            }
        }
        return super.getPropertyDescriptor(propertyName);
    }

    protected DataModelPropertyDescriptor[] getValidPortalProjectDescriptors() {
        // Lazy, one-time build; later calls return the same array.
        if (portalProjectDescriptors == null) {
            IProject[] projects = J2EEProjectUtilities.getAllProjectsInWorkspaceOfType("web.portal"); //$NON-NLS-1$
            portalProjectDescriptors = new DataModelPropertyDescriptor[projects.length];
            for (int cnt = 0; cnt < projects.length; cnt++) {
                // Each descriptor pairs the IProject, as its value, with the project name, as its
                // label.
                portalProjectDescriptors[cnt] = new DataModelPropertyDescriptor(projects[cnt], projects[cnt].getName());
            }
        }
        return portalProjectDescriptors;
    }

    protected DataModelPropertyDescriptor[] getValidDestinationPortalProjectDescriptors() {
        // Destinations are filtered out of the source list, so that list must exist first.
        if (portalProjectDescriptors == null) {
            getValidPortalProjectDescriptors();
        }
        if (destinationPortalProjectDescriptors == null) {
            ArrayList validDestinations = new ArrayList();
            // The source's portal version is the reference for every candidate, so SOURCE_PROJECT
            // is expected to be set before this list is requested.
            IProject sourceProject = (IProject) model.getProperty(SOURCE_PROJECT);
            IbmPortalTopology ibmPortalTopology = PortalArtifactEdit.getPortalArtifactEditForRead(sourceProject).getIbmPortalTopology();             
            String portalVersion = ProjectUtil.getPortalVersion(ibmPortalTopology);
            String targetPortalVersion = null;
            IProject targetProject = null;
            for (int cnt = 0; cnt < portalProjectDescriptors.length; cnt++) {
                targetProject = (IProject) portalProjectDescriptors[cnt].getPropertyValue();
                // Reference comparison skips the source itself, so a project is never offered as
                // its own destination.
                if (targetProject != sourceProject) {
                    ibmPortalTopology = PortalArtifactEdit.getPortalArtifactEditForRead(targetProject).getIbmPortalTopology();                       
                    targetPortalVersion = ProjectUtil.getPortalVersion(ibmPortalTopology);
                    // Source version is passed first and target version second; only candidates
                    // judged compatible are kept.
                    if (VersionUtil.isCompatible(portalVersion, targetPortalVersion)) {
                        validDestinations.add(portalProjectDescriptors[cnt]);
                    }
                }
            }
            // Copies the kept descriptors into an array of exact size, in the same order as the
            // source list.
            destinationPortalProjectDescriptors = new DataModelPropertyDescriptor[validDestinations.size()];
            Iterator i = validDestinations.iterator();
            int cnt = 0;
            while (i.hasNext()) {
                destinationPortalProjectDescriptors[cnt] = (DataModelPropertyDescriptor) i.next();
                cnt++;
            }
        }
        return destinationPortalProjectDescriptors;
    }

    public boolean propertySet(String propertyName, Object propertyValue) {
        // The superclass result is returned unchanged; the extra work below only adjusts dependent
        // state.
        boolean retVal = super.propertySet(propertyName, propertyValue);
        if (SOURCE_PROJECT.equals(propertyName)) {
            // Elements chosen from the old source no longer apply, so the selection is replaced
            // with an empty set, and the destination cache is dropped because compatibility
            // depends on the source's version.
            HashSet newSelectedElements = new HashSet();
            model.setProperty(SELECTED_ELEMENTS, newSelectedElements);
            destinationPortalProjectDescriptors = null;
        }
        return retVal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#init()
     */
    public void init() {
        super.init();
    }

    public IDataModelOperation getDefaultOperation() {
        // The operation receives the shared model, so it sees every property set through this
        // provider and the wizard pages.
        return new ImportTopologyFragmentOperation(model);
    }

    /**
     * Each check runs only for its own property: an empty or missing element set, a missing top
     * element or a missing destination node gives an ERROR status with a localized message; any
     * other property validates as OK.
     */
    public IStatus validate(String propertyName) {
        IStatus retVal = Status.OK_STATUS;
        if (SELECTED_ELEMENTS.equals(propertyName)) {
            // The value is cast to HashSet, so storing another Set type under this property would
            // throw ClassCastException here.
            HashSet hs = (HashSet)model.getProperty(SELECTED_ELEMENTS);
            if(hs == null || hs.isEmpty()) {
                retVal = new Status(IStatus.ERROR, "com.ibm.etools.portal.ui", 0, Messages.getString("ImportTopologyFragmentDataModelProvider.1"), null); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        if (SELECTED_TOP_ELEMENT.equals(propertyName)) {
            Object o = model.getProperty(SELECTED_TOP_ELEMENT);
            if(o == null) {
                retVal = new Status(IStatus.ERROR, "com.ibm.etools.portal.ui", 0, Messages.getString("ImportTopologyFragmentDataModelProvider.2"), null); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        if (SELECTED_DESTINATION_NODE.equals(propertyName)) {
            Object o = model.getProperty(SELECTED_DESTINATION_NODE);
            if(o == null) {
                retVal = new Status(IStatus.ERROR, "com.ibm.etools.portal.ui", 0, Messages.getString("ImportTopologyFragmentDataModelProvider.3"), null); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return retVal;
    }
}
