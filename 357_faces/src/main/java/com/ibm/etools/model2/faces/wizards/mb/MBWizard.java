/*
 * Sets up the managed bean wizard's region data before its pages are shown. The constructor
 * records whether a bean class may be created. init(IAdaptable) finds the project from the
 * selection, sets up class-based page data and the container, and derives the Java package from
 * the project's Java element. init(IMBRegionData) then chooses the class name prefix and
 * superclass, sets the method stub options and prepares the mapping page data.
 */
package com.ibm.etools.model2.faces.wizards.mb;

import com.ibm.etools.jsf.facesconfig.model.ManagedBeanType;
import com.ibm.etools.model2.base.Assert;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.model2.base.wizards.IModel2RegionData;
import com.ibm.etools.model2.base.wizards.Model2Wizard;
import com.ibm.etools.model2.faces.util.FacesWizardUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaElement;

/**
 * Wizard for a new Faces managed bean and its faces config mapping.
 * Whether the bean class may be created is passed to the constructor.
 */
public class MBWizard extends Model2Wizard {

    protected static final String FQPLUGIN = "com.ibm.etools.model2.faces.MBWizard"; //$NON-NLS-1$

    protected static final String FQCLASS = "com.ibm.etools.model2.faces.wizards.mb.MBWizard";

    public MBWizard() {
        // The no-argument and one-argument constructors both allow creating the bean class.
        this(IMBRegionData.FARDP_DEFAULT_NAME, true);
    }

    public MBWizard(String resourceName) {
        this(resourceName, true);
    }

    public MBWizard(String resourceName, boolean allowCreateClass) {
        super();
        // Relies on the region data already existing once super() returns.
        getMBRegionData().setAllowCreateMBClass(allowCreateClass);
    }

    protected void init(IAdaptable selection) {
        IMBRegionData rd = getMBRegionData();
        IJavaElement element = null;
        // Uses the two-argument overload that takes the selection, not the one-argument
        // initProject defined below.
        IProject project = initProject(selection, rd);
        rd.setProject(project);
        if (project != null) {
            WizardUtils.initProjectForClassBasedPage(project, rd);
            initContainerFromJSFProject(project, rd);
            if (project != null) {
                // The IJavaElement class is loaded once and cached in a static field; getAdapter
                // gives null when the project cannot adapt to a Java element.
                element = (IJavaElement) project
                        .getAdapter(iJavaElementClass == null ? (iJavaElementClass = loadClass("org.eclipse.jdt.core.IJavaElement")) : iJavaElementClass);
            }
        }
        if (element != null) {
            initJavaPackageFromJavaElement(element);
        }
        // Used only when neither a project nor a Java element could be found.
        if (project == null && element == null && selection instanceof IResource) {
            initResource((IResource) selection);
        }
        // rd is typed IMBRegionData, so this calls the managed bean overload directly.
        init(rd);
    }

    /**
     * Initializes the container from the given JSF project.
     */
    protected void initContainerFromJSFProject(IProject jsfProject, IMBRegionData rd) {
        initContainerFromProject(jsfProject, rd);
    }

    protected void init(IMBRegionData rd) {
        // Prefix order: the value already in the region data; otherwise one derived from the
        // managed bean name; otherwise the default prefix when that name is empty.
        String prefix = rd.getPrefix();
        if (WizardUtils.isEmpty(prefix)) {
            ManagedBeanType mb = FacesWizardUtils.getManagedBean(rd);
            Assert.isNotNull(mb, "bad mb");
            String managedBeanName = mb.getManagedBeanName();
            if (WizardUtils.isEmpty(managedBeanName)) {
                prefix = FacesWizardUtils.getDefaultManagedBeanPrefix();
            } else {
                prefix = FacesWizardUtils.managedBeanName2Classname(managedBeanName);
            }
        }
        // Class data is set up only when a non-empty prefix was found.
        if (!WizardUtils.isEmpty(prefix)) {
            String superclassName = FacesWizardUtils.getDefaultActionSuperclassName();
            initClassData(rd, prefix, superclassName);
        }
        initMethodStubsContents(rd);
        // Mapping page data is prepared whether or not class data was set up.
        FacesWizardUtils.initProjectForMappingBasedPage(rd);
    }

    /**
     * Sets the method stub options for the generated class,
     * regardless of whether reuse is true or false.
     * 
     * @param rd
     */
    public void initMethodStubsContents(IMBRegionData rd) {
        rd.setIAMs(false);
        rd.setCFS(false);
        rd.setDC(true);
    }

    protected void initJavaPackageFromJavaElement(IJavaElement javaElement) {
        super.initJavaPackageFromJavaElement(javaElement);
        IMBRegionData rd = getMBRegionData();
        if (FacesWizardUtils.hasFacesFeature(rd)) {
            // The bean's class is set to the new fully qualified class name only when the project
            // has the Faces feature.
            FacesWizardUtils.setManagedBeanClass(rd, FacesWizardUtils.getFQClassname(rd));
        }
    }

    protected void init(IModel2RegionData rd) {
        // Routes the generic region data call to the managed bean version above.
        init((IMBRegionData) rd);
    }

    protected void initContainer(IProject project, IModel2RegionData rd) {
        // do nothing.
    }

    public IMBRegionData getMBRegionData() {
        return (IMBRegionData) getRegionData();
    }

    public String getId() {
        return FQPLUGIN;
    }

    protected boolean validateEdit() {
        return false;
    }

    /**
     * Picks the first non-EAR project that has the Faces feature, and otherwise the first non-EAR
     * project. It returns null when there are none, and sets the project on rd only when one is
     * found.
     */
    protected IProject initProject(IModel2RegionData rd) {
        IProject project = null;
        IProject[] projects = WizardUtils.getNonEarProjects();
        if (!WizardUtils.isEmpty(projects)) {
            for (int i = 0; i < projects.length; i++) {
                IProject p = projects[i];
                if (FacesWizardUtils.hasFacesFeature(p)) {
                    project = p;
                    break;
                }
            }
            if (project == null)
                project = projects[0];
        }
        if (project != null)
            rd.setProject(project);
        return project;
    }

    static Class iJavaElementClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an unchecked error so that it can be
            // used inside the expression in init.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
