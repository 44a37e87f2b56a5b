package com.ibm.etools.sfm.generator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * Pluggable runtime. Its short name is the key NeoGenerationInfoPacket uses to find the namespace
 * that picks this provider when a definition is loaded.
 */
public interface INeoRuntimeProvider {

    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";


    /**
     * Returns the button label to use in the runtime generation wizard on the
     * first page for the runtime.
     * @return The button label (required)
     */
    public String getButtonLabel();
    
    /**
     * Returns the short name for this runtime (the name used in the wsdl
     * generation definition for its namespace)
     * @return The short name
     */
    public String getShortName();
    
    /**
     * Returns the folder name to place generated files under
     * @return The foler name
     */
    public String getFolderName();
    
    /** Returns the namespace for this runtime
    * 
    * @return The namespace (required)
    */
    public String getNamespace();
    
    /** Reinitialize this runtime provider.
    * This gives you the chance to reinitialize the provider each time
    * the runtime generation wizard is run.
    */
    public void reInit();

    /**
     * Validates the seqflow for the runtime
     * @param flowFile
     * @return true if the seqflow is valid, false otherwise
     */
    public boolean isFlowValid(IFile flowFile);

    /**
     * Returns a CORE generaton info model created for this runtime.
     * @return A Core generation info model
     */
    public Node createGenerationInfoModel(IFile flow) throws CoreException;

    /**
     * Returns the core generator used by the runtime generation wizard.
     * The genration wizard will call 'setTargetDirectory' on the generator before
     * calling 'generate'.
     * @return A INeoRuntimeGenerator implementation of the core generator to use
     */
    public INeoRuntimeGenerator getGenerator(Node genInfo, IFile theFlow);
    
    /**
     * The packet forwards to this, so it should not return null when a deployer is expected.
     */
    public INeoRuntimeDeployer getRuntimeDeployer();
}
