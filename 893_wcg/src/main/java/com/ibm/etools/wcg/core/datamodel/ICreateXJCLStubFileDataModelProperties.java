package com.ibm.etools.wcg.core.datamodel;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelProperties;

/**
 * This interface describes the properties used by the XJCL stub file data model.
 */
public interface ICreateXJCLStubFileDataModelProperties extends
                IDataModelProperties {
        
        /**
         * Holds the stub file path; if left unset it defaults to the next free name in the target
         * project.
         */
        public static final String XJCL_PATH = "ICreateXJCLStubFileDataModelProperties.XJCL_PATH"; //$NON-NLS-1$
        
        /**
         * Holds the IProject that the stub file is created in.
         */
        public static final String TARGET_PROJECT = "ICreateXJCLStubFileDataModelProperties.TARGET_PROJECT"; //$NON-NLS-1$
        
        /**
         * Provider class the data model framework uses for this property interface.
         */
        public static final Class _provider_class = CreateXJCLStubFileDataModelProvider.class;
}
