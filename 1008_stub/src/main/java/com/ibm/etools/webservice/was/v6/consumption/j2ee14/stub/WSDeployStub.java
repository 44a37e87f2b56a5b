/*
 * Runs a deploy code generation pass. It reads a WSDeployParameter from the emitter data,
 * configures a WSDL2Java generator with its URL, container, role, output and verbosity, and
 * executes it through a CommandToCommand adapter with the generator's class loader as context
 * class loader. WSDL2JavaStub.execute builds and passes this parameter after a successful
 * develop-role generation. Any exception during setup or the run becomes an ERROR status, and the
 * project's EMF nature is disposed whenever it was created.
 */
package com.ibm.etools.webservice.was.v6.consumption.j2ee14.stub;

public class WSDeployStub extends com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand {
    public org.eclipse.core.runtime.IStatus execute(
        org.eclipse.core.runtime.IProgressMonitor monitor,
        org.eclipse.core.runtime.IAdaptable info) {
        // Get environment
        org.eclipse.wst.common.environment.IEnvironment env = super.getEnvironment();

        // Simple result
        org.eclipse.core.runtime.IStatus result = org.eclipse.core.runtime.Status.OK_STATUS;
        // Holds the returned value: the adapter's status, which may be null, unless an exception
        // replaces it with an error status.
        org.eclipse.core.runtime.IStatus status = null;

        // Initialise defaults
        com.ibm.etools.webservice.was.emf.workbench.WasEMFNature nature = null;

        // Code eval
        try {
            // Extract new emitter data type
            com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.WSDeployParameter p =
                (com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.WSDeployParameter) emitterData_;

            // Setup output and config 
            com.ibm.ws.webservices.tools.wsad.WSDL2Java deployStub = new com.ibm.ws.webservices.tools.wsad.WSDL2Java();
            deployStub.setUrl(p.getUrlLocation());      // WSDL location
            deployStub.setContainer(p.getContainer());  // Type of container
            deployStub.setRole(p.getRole());            // Role
            deployStub.setOutput(p.getOutput());        // Location of deployable code
            deployStub.setVerbose(p.isVerbose());       // Verboseness of logging
            // This pass always overwrites Java and introspects existing classes; nothing here
            // depends on the code generation context.
            deployStub.setGenJava("Overwrite");

            deployStub.setTimeout(-1);
            deployStub.setIntrospect(true);

            org.eclipse.core.resources.IProject project = p.getProject();
            // use the project's resource set as the Java context
            nature = new com.ibm.etools.webservice.was.emf.workbench.WasEMFNature(project);
            // If building the nature fails, the catch below reports the error, and the finally
            // skips disposal because nature is still null.
            deployStub.setJavaContext(nature.getResourceSet());

            String importMappingFile = p.getInputMappingFile();
            // Without a mapping file the generator is not given one.
            if (importMappingFile != null) {
                deployStub.setInputMappingFile(importMappingFile);
            }

            // Try to init the project class path for user's BoundJavaType subtype resolution
            try {
                // As in WSDL2JavaStub, classpath failures are logged and only disable custom
                // binding support.
                if (project.hasNature(org.eclipse.jdt.core.JavaCore.NATURE_ID))
                    deployStub.setClasspathURLs(
                        com.ibm.wtp.emf.workbench.ProjectUtilities.getClasspathAsURLArray(
                            org.eclipse.jdt.core.JavaCore.create(project)));
            } catch (org.eclipse.core.runtime.CoreException ce) {
                env.getLog().log(
                    1,
                    6999,
                    this,
                    "execute",
                    "No Java nature for project: " + project.getName() + ". Custom binding support disabled.");
            } catch (Throwable t) {
                env.getLog().log(
                    1,
                    6999,
                    this,
                    "execute",
                    "Incompatible webservices.jar. Custom binding support disabled.");
            }

            com.ibm.etools.webservice.command.adapter.CommandToCommand ad =
                new com.ibm.etools.webservice.command.adapter.CommandToCommand(deployStub);
            ad.setEnvironment(env);

            // Run with the generator's class loader as context class loader
            ClassLoader old = Thread.currentThread().getContextClassLoader();
            // The previous loader is restored even when the run throws; the exception then reaches
            // the outer catch.
            try {
                Thread.currentThread().setContextClassLoader(deployStub.getClass().getClassLoader());
                status = ad.execute(monitor, info);
            } finally {
                Thread.currentThread().setContextClassLoader(old);
            }

        } catch (Exception e) {
            // Report any failure as an error status
            com.ibm.etools.environment.common.SimpleStatus s =
                new com.ibm.etools.environment.common.SimpleStatus("", e.getMessage(), org.eclipse.core.runtime.Status.ERROR, e);
            // An exception, including a wrong emitter data type or a null parameter, becomes an
            // ERROR status carrying the exception and its message, with an empty plugin id.
            status = new com.ibm.etools.webservice.command.adapter.StatusToStatus(s);
        } finally {
            if (nature != null)
                try {
                    // Dispose failures are ignored so they cannot replace the status.
                    nature.dispose();
                } catch (Throwable t) {
                }
        }
        return status;
    }

}
