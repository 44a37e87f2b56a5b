package com.ibm.etools.pushable.resource;

import com.ibm.etools.pushable.resource.impl.modelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 *     representing the model of mapping resource
 *      
 */
public interface modelPackage extends EPackage{

    /**
     * These three values identify the package in serialized models, so changing them breaks the
     * reading of existing content.
     */
    String eNAME = "resource";

    /**
     * Namespace key used to register and find the package, so it must stay unique.
     */
    String eNS_URI = "http://com.ibm.etools.pushable/PushableLocalResource";

    /**
     * Prefix that goes with the namespace when the model is written out.
     */
    String eNS_PREFIX = "resource";

    /**
     * Built and registered once on first use. The Literals constants below read from it.
     */
    modelPackage eINSTANCE = modelPackageImpl.init();

    /**
     * the meta object id for the container class
     */
    int LOCAL_PUSHABLE_CONTAINER = 0;

    /**
     * Class ids 0 to 2 are used in this order. The data type ids run from 3 to 9.
     */
    int LOCAL_PUSHABLE_PROJECT = 1;

    /**
     * Both the container and the project inherit the features of this base class.
     */
    int LOCAL_PUSHABLE_RESOURCE = 2;

    // <container> ::= { <container>|<local resource> }
    // <local recource> ::= "<remote path>|<remote resource>"

    int LOCAL_PUSHABLE_RESOURCE__ID = 0;

    /**
     * Feature ids are positions in the class's list of features, so the order here must match the
     * model.
     */
    int LOCAL_PUSHABLE_RESOURCE__NAME = 1;

    /**
     * Holds the workspace resource as a data type value, not as a model reference.
     */
    int LOCAL_PUSHABLE_RESOURCE__RESOURCE = 2;

    /**
     * The reverse of the container's children list, which holds entries with id 3.
     */
    int LOCAL_PUSHABLE_RESOURCE__PARENT = 3;

    /**
     * Derived from other state, so the interface offers no setter for it.
     */
    int LOCAL_PUSHABLE_RESOURCE__MAPPED = 4;

    /**
     * Inherited classes keep ids 0 to 5 unchanged and add new ids from here on.
     */
    int LOCAL_PUSHABLE_RESOURCE__VALID = 5;

    /**
     * Subclass feature ids start at this count. Adding a base feature moves every id after it.
     */
    int LOCAL_PUSHABLE_RESOURCE_FEATURE_COUNT = 6;

    //
    // the meta object id for the container object
    //
    int LOCAL_PUSHABLE_CONTAINER__ID = LOCAL_PUSHABLE_RESOURCE__ID;

    /**
     * Inherited ids are aliased so that all three classes agree on them.
     */
    int LOCAL_PUSHABLE_CONTAINER__NAME = LOCAL_PUSHABLE_RESOURCE__NAME;

    /**
     * The container keeps the same id for this feature as the base class.
     */
    int LOCAL_PUSHABLE_CONTAINER__RESOURCE = LOCAL_PUSHABLE_RESOURCE__RESOURCE;

    /**
     * The container keeps the same id for this feature as the base class.
     */
    int LOCAL_PUSHABLE_CONTAINER__PARENT = LOCAL_PUSHABLE_RESOURCE__PARENT;

    /**
     * The container keeps the same id for this feature as the base class.
     */
    int LOCAL_PUSHABLE_CONTAINER__MAPPED = LOCAL_PUSHABLE_RESOURCE__MAPPED;

    /**
     * The container keeps the same id for this feature as the base class.
     */
    int LOCAL_PUSHABLE_CONTAINER__VALID = LOCAL_PUSHABLE_RESOURCE__VALID;

    /**
     * Resolves to 6, which is the literal the container implementation switches on.
     */
    int LOCAL_PUSHABLE_CONTAINER__CHILDREN = LOCAL_PUSHABLE_RESOURCE_FEATURE_COUNT + 0;

    /**
     * 6 + 1 = 7.
     */
    int LOCAL_PUSHABLE_CONTAINER_FEATURE_COUNT = LOCAL_PUSHABLE_RESOURCE_FEATURE_COUNT + 1;

    //
    // the meta object id for the project object
    //
    int LOCAL_PUSHABLE_PROJECT__ID = LOCAL_PUSHABLE_CONTAINER__ID;

    /**
     * The project reuses the container ids unchanged.
     */
    int LOCAL_PUSHABLE_PROJECT__NAME = LOCAL_PUSHABLE_CONTAINER__NAME;

    /**
     * The project keeps the same id for this feature as the container.
     */
    int LOCAL_PUSHABLE_PROJECT__RESOURCE = LOCAL_PUSHABLE_CONTAINER__RESOURCE;

    /**
     * The project keeps the same id for this feature as the container.
     */
    int LOCAL_PUSHABLE_PROJECT__PARENT = LOCAL_PUSHABLE_CONTAINER__PARENT;

    /**
     * The project keeps the same id for this feature as the container.
     */
    int LOCAL_PUSHABLE_PROJECT__MAPPED = LOCAL_PUSHABLE_CONTAINER__MAPPED;

    /**
     * The project keeps the same id for this feature as the container.
     */
    int LOCAL_PUSHABLE_PROJECT__VALID = LOCAL_PUSHABLE_CONTAINER__VALID;

    /**
     * Still 6, so the container's handling covers the project as well.
     */
    int LOCAL_PUSHABLE_PROJECT__CHILDREN = LOCAL_PUSHABLE_CONTAINER__CHILDREN;

    /**
     * Resolves to 7, which is the literal the project implementation switches on. The HLQ value
     * has no feature id.
     */
    int LOCAL_PUSHABLE_PROJECT__HOST = LOCAL_PUSHABLE_CONTAINER_FEATURE_COUNT + 0;

    /**
     *     the number of structural features of the project class
     */
    int LOCAL_PUSHABLE_PROJECT_FEATURE_COUNT = LOCAL_PUSHABLE_CONTAINER_FEATURE_COUNT + 1;

    /**
     * the meta object id for the IResource data type
     */
    int IRESOURCE = 5;

    /**
     * the meta object id for the IPATH data type
     */
    int IPATH = 3;

    /**
     * the meta object id for the PushableRemoteResource data type
     */
    int PUSHABLE_REMOTE_RESOURCE = 6;

    /**
     * the meta object id for the OutputStream data type
     */
    int OUTPUT_STREAM = 7;

    /**
     * the meta object id for the CoreException data type
     */
    int CORE_EXCEPTION = 8;

    /**
     * the meta object id for the IProgressMonitor data type
     */
    int IPROGRESS_MONITOR = 9;

    /**
     * the meta object id for the IProject data type
     */
    int IPROJECT = 4;

    /**
     * Metaclass for the container entries.
     */
    EClass getLocalPushableContainer();

    /**
     * Containment list whose opposite end is the parent reference.
     */
    EReference getLocalPushableContainer_Children();

    /**
     *     the class for the project
     * @see com.ibm.etools.pushable.resource.LocalPushableProject
     * @see #getLocalPushableProject_Host()
     */
    EClass getLocalPushableProject();

    /**
     * Attribute for the host name.
     */
    EAttribute getLocalPushableProject_Host();

    /**
     * Metaclass that the container and the project extend.
     */
    EClass getLocalPushableResource();

    /**
     * Id attribute; it can be unset.
     */
    EAttribute getLocalPushableResource_Id();

    /**
     * Name attribute; it can be unset.
     */
    EAttribute getLocalPushableResource_Name();

    /**
     * Attribute for the workspace resource.
     */
    EAttribute getLocalPushableResource_Resource();

    /**
     * Reference to the enclosing container.
     */
    EReference getLocalPushableResource_Parent();

    /**
     * Attribute for the mapped state, which is derived.
     */
    EAttribute getLocalPushableResource_Mapped();

    /**
     * Attribute for the valid state.
     */
    EAttribute getLocalPushableResource_Valid();

    /**
     * The following data types wrap platform types so the model can use them.
     */
    EDataType getIResource();

    /**
     * Data type for a path.
     */
    EDataType getIPath();

    /**
     * Data type for a remote resource.
     */
    EDataType getPushableRemoteResource();

    /**
     * Data type for an output stream.
     */
    EDataType getOutputStream();

    /**
     * Data type for a core exception.
     */
    EDataType getCoreException();

    /**
     * Data type for a progress monitor.
     */
    EDataType getIProgressMonitor();

    /**
     * Data type for a project.
     */
    EDataType getIProject();

    //
    // the factory that creates the model objects
    //
    modelFactory getmodelFactory();

    /**
     * Each constant is read from the package instance, so the package is built before any constant
     * is used.
     */
    interface Literals {

        //
        // the meta object for container
        //
        EClass LOCAL_PUSHABLE_CONTAINER = modelPackage.eINSTANCE.getLocalPushableContainer();

        /**
         * The children reference of the container class.
         */
        EReference LOCAL_PUSHABLE_CONTAINER__CHILDREN = modelPackage.eINSTANCE
                .getLocalPushableContainer_Children();

        /**
         * the meta object for project
         */
        EClass LOCAL_PUSHABLE_PROJECT = modelPackage.eINSTANCE.getLocalPushableProject();

        /**
         * The host attribute of the project class.
         */
        EAttribute LOCAL_PUSHABLE_PROJECT__HOST = modelPackage.eINSTANCE
                .getLocalPushableProject_Host();

        /**
         * Metaclass for a plain entry.
         */
        EClass LOCAL_PUSHABLE_RESOURCE = modelPackage.eINSTANCE.getLocalPushableResource();

        /**
         * Constant for the id attribute.
         */
        EAttribute LOCAL_PUSHABLE_RESOURCE__ID = modelPackage.eINSTANCE
                .getLocalPushableResource_Id();

        /**
         * Constant for the name attribute.
         */
        EAttribute LOCAL_PUSHABLE_RESOURCE__NAME = modelPackage.eINSTANCE
                .getLocalPushableResource_Name();

        /**
         * Constant for the resource attribute.
         */
        EAttribute LOCAL_PUSHABLE_RESOURCE__RESOURCE = modelPackage.eINSTANCE
                .getLocalPushableResource_Resource();

        /**
         * Constant for the parent reference.
         */
        EReference LOCAL_PUSHABLE_RESOURCE__PARENT = modelPackage.eINSTANCE
                .getLocalPushableResource_Parent();

        /**
         * Constant for the mapped attribute.
         */
        EAttribute LOCAL_PUSHABLE_RESOURCE__MAPPED = modelPackage.eINSTANCE
                .getLocalPushableResource_Mapped();

        /**
         * Constant for the valid attribute.
         */
        EAttribute LOCAL_PUSHABLE_RESOURCE__VALID = modelPackage.eINSTANCE
                .getLocalPushableResource_Valid();

        /**
         * Constant for the IResource data type.
         */
        EDataType IRESOURCE = modelPackage.eINSTANCE.getIResource();

        /**
         * Constant for the IPath data type.
         */
        EDataType IPATH = modelPackage.eINSTANCE.getIPath();

        /**
         * Constant for the remote resource data type.
         */
        EDataType PUSHABLE_REMOTE_RESOURCE = modelPackage.eINSTANCE.getPushableRemoteResource();

        /**
         * Constant for the OutputStream data type.
         */
        EDataType OUTPUT_STREAM = modelPackage.eINSTANCE.getOutputStream();

        /**
         * Constant for the CoreException data type.
         */
        EDataType CORE_EXCEPTION = modelPackage.eINSTANCE.getCoreException();

        /**
         * Constant for the IProgressMonitor data type.
         */
        EDataType IPROGRESS_MONITOR = modelPackage.eINSTANCE.getIProgressMonitor();

        /**
         * Constant for the IProject data type.
         */
        EDataType IPROJECT = modelPackage.eINSTANCE.getIProject();
    }

} // modelPackage
