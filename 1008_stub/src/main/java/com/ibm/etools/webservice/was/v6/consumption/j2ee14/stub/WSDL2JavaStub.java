/*
 * Generates Java from a WSDL document. It builds a WSDL2Java generator from the JavaWSDLParameter
 * emitter data and runs it through a CommandToCommand adapter. For server roles that chose the
 * develop role, it then runs a second deploy pass through WSDeployStub. execute maps the
 * parameter's server-side code to a role and container, and writes the chosen role and container
 * back onto the parameter. It then sets output, overwrite, mapping and classpath options and
 * translates the generator's status. The private helpers locate the generated _mapping.xml file
 * for the deploy pass, reverse the type mapping for metadata-only runs, and format messages from
 * the resource bundle loaded at construction.
 */
package com.ibm.etools.webservice.was.v6.consumption.j2ee14.stub;

import com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.WSDeployParameter;

import org.eclipse.core.runtime.IPath;

public class WSDL2JavaStub extends com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand
    implements com.ibm.etools.webservice.was.consumption.command.AbstractWSDL2JavaCommand {
    /**
     * Message bundle read by both getMessage overloads; it is loaded once in the constructor, so a
     * missing bundle fails construction rather than execute.
     */
    private java.util.ResourceBundle resource = null;
    /**
     * WSDL location of the latest execute call. A platform URL is replaced by a file URL, and that
     * converted form is what the generator, the log messages and the deploy pass receive.
     */
    private String wsdlURI = null;

    public WSDL2JavaStub() {
        resource = java.util.ResourceBundle.getBundle("com.ibm.etools.webservice.was.consumption.consumption");
    }

    public org.eclipse.core.runtime.IStatus execute(
        org.eclipse.core.runtime.IProgressMonitor monitor,
        org.eclipse.core.runtime.IAdaptable info) {
        org.eclipse.wst.common.environment.IEnvironment env = super.getEnvironment();
        com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.JavaWSDLParameter p = null;
        // give an error if the parameters are missing
        if (emitterData_ == null)
            return com.ibm.etools.webservice.was.utils.StatusUtils.errorStatus(
                getMessage("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"));
        else
            p = (com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.JavaWSDLParameter) emitterData_;
        // Setup role
        String role = null;
        // altRole is set for the client containers only when develop-only generation is requested,
        // while both server cases always set it; altRoleServer is set only by the server cases and
        // is used only by the deploy pass.
        String altRole = null; // develop role
        String altRoleServer = null; // deploy role
        String altServer = null;
        // Each case fixes the default role, the optional develop role and the container; a code
        // outside 0 to 5 leaves all four null.
        byte serverSide = p.getServerSide();

        boolean isMetadataGenOnly = false;
        isMetadataGenOnly = p.isMetaInfOnly();

        // map the server side to role and container
        switch (serverSide) {
            case 0 : // client
                role = "client";
                altServer = "web";
                if (p.getDevelopCodeGenOnly())
                    altRole = "develop-client";
                break;
            // Client role whose container is "client"; getMappingFileURL treats this container
            // like ejb and looks in META-INF.
            case 5 :
                role = "client";
                altServer = "client";
                if (p.getDevelopCodeGenOnly())
                    altRole = "develop-client";
                break;
            case 3 : // Develop code plain Java
                role = "client";
                // The "none" container marks plain Java and triggers the temporary output
                // directory set up below.
                altServer = "none";
                if (p.getDevelopCodeGenOnly())
                    altRole = "develop-client";
                break;
            case 1 : // server side
                role = "server";
                altRole = "develop-server";
                altRoleServer = "deploy-server";
                altServer = "web";
                break;
            case 2 : // server side
                role = "server";
                altRole = "develop-server";
                altRoleServer = "deploy-server";
                altServer = "ejb";
                break;
            case 4 : // client in an ejb container
                role = "client";
                altServer = "ejb";
                if (p.getDevelopCodeGenOnly())
                    altRole = "develop-client";
                break;
            default :
                break;
        }

        // Retrieve java output information
        String javaOutput = p.getJavaOutput();
        env.getLog().log(
            1,
            6999,
            this,
            "execute",
            "Java Output Location = " + javaOutput);

        // Retrieve wsdl URL location
        wsdlURI = p.getInputWsdlLocation();
        env.getLog().log(
            1,
            6999,
            this,
            "execute",
            "WSDL URL Location = " + wsdlURI);

        // Use the develop role when generating develop code only or when the project supports annotations
        if (p.getDevelopCodeGenOnly() && (altRole != null))
            p.setRole(altRole);
        else if ((p.projectHasAnnotationSupport()) && (altRole != null))
            p.setRole(altRole);
        else
            p.setRole(role);
        // The client cases only carry a develop role when develop-only generation was requested,
        // and that case is already taken by the first branch. So the annotation check can only
        // switch the server cases to develop-server. Whether the chosen role differs from role
        // later decides whether the deploy pass runs.
        env.getLog().log(
            1,
            6999,
            this,
            "execute",
            "Role = " + p.getRole());
        // The parameter keeps "none" for plain Java even though the generator is later told
        // "client".
        p.setContainer(altServer);
        env.getLog().log(
            1,
            6999,
            this,
            "execute",
            "Container = " + altServer);

        // Instantiate WSDL2Java
        com.ibm.ws.webservices.tools.wsad.WSDL2Java wsdl2java = new com.ibm.ws.webservices.tools.wsad.WSDL2Java();

        // turn a platform URL into a file URL
        if (com.ibm.etools.webservice.was.utils.PlatformUtils.isPlatformURL(wsdlURI))
            wsdlURI = com.ibm.etools.webservice.was.utils.PlatformUtils.getFileURLFromPlatform(wsdlURI);
        wsdl2java.setUrl(wsdlURI);
        wsdl2java.setTimeout(-1);
        // Uses the role chosen on the parameter above, not the local default, so a server case
        // with annotation support generates with develop-server here.
        wsdl2java.setRole(p.getRole()); // mapped role
        wsdl2java.setContainer(altServer);
        
        // A develop server output wins over javaOutput for the generated Java.
        String developServerJavaOutput = p.getDevelopServerJavaOutput();        
        if(developServerJavaOutput != null) {
        	env.getLog().log(
                    1,
                    6999,
                    this,
                    "execute",
                    "Java Output Location = " + developServerJavaOutput);
        	wsdl2java.setJavaOutput(developServerJavaOutput);
        } else {
	        env.getLog().log(
	            1,
	            6999,
	            this,
	            "execute",
	            "Java Output Location = " + javaOutput);
	
	        wsdl2java.setJavaOutput(javaOutput);
        }
        // Applied last, so a temporary Java output on the parameter overrides both outputs chosen
        // above.
        if (p.getTempJavaOutput() != null)
            wsdl2java.setJavaOutput(p.getTempJavaOutput());

        // Handle plain Java case: generate into a temporary directory
        if ((altServer != null) && altServer.equals("none")) {
            // A fresh temporary directory becomes the parameter's temp output, so both the output
            // choice below and the mapping file lookup after generation use it; the generator
            // itself runs with the client container.
            p.setTempOutput(
                com.ibm.etools.webservice.was.utils.J2EEUtils.getFileURL(
                    com.ibm.etools.webservice.was.utils.J2EEUtils.createTempDir()));
            wsdl2java.setContainer("client");
        }
        String output = p.getOutput();

        // Any temp output on the parameter, whether created above or already set, replaces the
        // regular output.
        if (p.getTempOutput() != null)
            output = p.getTempOutput();
        wsdl2java.setOutput(output);

        //
        // Capture the settings from the code generation context.
        //
        boolean noWrappedOp = false;
        boolean noWrappedArrays = false;
        boolean genEquals = false;
        boolean genImplSer = false;

        // The four generator flags come from the plugin's shared code generation context; the
        // server metadata-only branch below forces both wrapping flags back to false.
        noWrappedOp =
            com.ibm.etools.webservice.was.consumption.plugin
                .WebServiceWasConsumptionPlugin
                .getInstance()
                .getCodeGenerationContext()
                .isNoWrappedOps();
        noWrappedArrays =
            com.ibm.etools.webservice.was.consumption.plugin
                .WebServiceWasConsumptionPlugin
                .getInstance()
                .getCodeGenerationContext()
                .isNoWrappedArrays();
        genEquals =
            com.ibm.etools.webservice.was.consumption.plugin
                .WebServiceWasConsumptionPlugin
                .getInstance()
                .getCodeGenerationContext()
                .isGenEquals();
        genImplSer =
            com.ibm.etools.webservice.was.consumption.plugin
                .WebServiceWasConsumptionPlugin
                .getInstance()
                .getCodeGenerationContext()
                .isGenImplSer();

        // Tests the default role, not the chosen one: client roles always overwrite Java, and only
        // the server metadata-only case introspects existing classes and generates just the
        // missing ones.
        if ((role != null) && role.equals("client")) {
            wsdl2java.setGenJava("Overwrite");
        } else {
            // Metadata only: introspect existing classes and only generate Java that doesn't exist yet
            if (p.isMetaInfOnly()) {
                wsdl2java.setIntrospect(true);
                wsdl2java.setJavaSearch("Both");
                wsdl2java.setGenJava("IfNotExist");
                noWrappedOp = false;
                noWrappedArrays = false;
            } else
                wsdl2java.setGenJava("Overwrite");
        }
        // XML is overwritten in every branch.
        wsdl2java.setGenXML("Overwrite");
        wsdl2java.setNoWrappedOperations(noWrappedOp);
        wsdl2java.setNoWrappedArrays(noWrappedArrays);
        wsdl2java.setGenEquals(genEquals);
        wsdl2java.setGenImplSer(genImplSer);

        // Use the project's resource set as the Java context
        com.ibm.etools.webservice.was.emf.workbench.WasEMFNature nature = null;
        // The nature is disposed in the finally block after generation; if creating it or reading
        // its resource set throws, execute returns an error before generation starts.
        org.eclipse.core.resources.IProject project = p.getProject();
        try {
            nature = new com.ibm.etools.webservice.was.emf.workbench.WasEMFNature(project);
            wsdl2java.setJavaContext(nature.getResourceSet());
        } catch (Throwable t) {
            return com.ibm.etools.webservice.was.utils.StatusUtils.errorStatus(
                this.getMessage("MSG_ERROR_WSDL_JAVA_GENERATE"),
                t);
        }

        // Applied after the role branch, so this context setting switches any role, client
        // included, to generating Java only where it does not already exist.
        if (com
            .ibm
            .etools
            .webservice
            .was
            .consumption
            .plugin
            .WebServiceWasConsumptionPlugin
            .getInstance()
            .getCodeGenerationContext()
            .isNoOverwriteLoadableClasses()) {
            wsdl2java.setJavaSearch("Both");
            wsdl2java.setGenJava("IfNotExist");
        }

        if (p.getDeployScope() != null) {
            wsdl2java.setDeployScope(p.getDeployScope());
        }

        // In metadata-only mode a mapping {"a" -> "b"} is passed as {"b" -> "a"}, and the
        // classpath step is skipped.
        java.util.HashMap mappings = p.getMappings();
        if (isMetadataGenOnly) {
            // metadata only generation uses the reversed mapping
            wsdl2java.setMapping(reverseMap(mappings));
        } else {
            wsdl2java.setMapping(mappings);
            // Set the classpath if the input project has java nature
            try {
                // Classpath failures only disable custom binding support: a CoreException and any
                // other Throwable are logged and generation continues.
                if (project.hasNature(org.eclipse.jdt.core.JavaCore.NATURE_ID)) {
                    wsdl2java.setClasspathURLs(
                        com.ibm.wtp.emf.workbench.ProjectUtilities.getClasspathAsURLArray(
                            org.eclipse.jdt.core.JavaCore.create(project)));
                }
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
        }

        String httpUser = p.getHTTPUsername();
        String httpPass = p.getHTTPPassword();
        // Credentials are passed only as a pair; a user without a password, or a password without
        // a user, sends neither.
        if ((httpUser != null) && (httpPass != null)) {
            wsdl2java.setUser(httpUser);
            wsdl2java.setPassword(httpPass);
        }
        
        wsdl2java.setNoDataBinding(p.isNoDataBinding());
        String scenario = p.getScenario();
        // Without a scenario the generator is not given one.
        if (scenario != null)
            wsdl2java.setScenario(scenario);

        env.getLog().log(
            1,
            6999,
            this,
            "execute",
            "Calling WSDL2Java with role = "
                + p.getRole()
                + " container = "
                + altServer
                + " for WSDL file "
                + wsdlURI);
        if (monitor != null)
            monitor.beginTask(this.getMessage("MSG_PARSING_WSDL", wsdlURI), -1);

        org.eclipse.core.runtime.IStatus result = null;
        org.eclipse.core.runtime.IStatus status = null;
        com.ibm.etools.webservice.command.adapter.CommandToCommand ad =
            new com.ibm.etools.webservice.command.adapter.CommandToCommand(wsdl2java);

        // The context class loader is switched to the generator's own loader for the run and
        // restored in finally even on failure. The nature is disposed there too, with any dispose
        // error ignored.
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(wsdl2java.getClass().getClassLoader());
            ad.setEnvironment(env);
            result = ad.execute(monitor, info);
        } catch (Throwable t) {
            // Unexpected exception outside the scope of WSDL2Java.
            return com.ibm.etools.webservice.was.utils.StatusUtils.errorStatus(
                this.getMessage("MSG_ERROR_WSDL_JAVA_GENERATE"),
                t);
        } finally {
            Thread.currentThread().setContextClassLoader(old);
            if (nature != null)
                try {
                    nature.dispose();
                } catch (Throwable t) {
                }
        }

        status = result;
        String oops = getMessage("MSG_ERROR_WSDL_JAVA_GENERATE");

        // A null result is treated like OK. After success, develop-only generation stops here.
        // Otherwise the deploy pass runs only when the parameter's role differs from the default
        // role, which by the role selection above means a server case switched to develop-server
        // by annotation support.
        if ((result == null) || (result.getSeverity() == org.eclipse.core.runtime.Status.OK)) {
            // Deploy code gen step
            if (p.getDevelopCodeGenOnly())
                return status;

            // Roles match for clients and for servers without annotation support; the project is
            // flagged as deployed and the OK result is returned at the end of the method.
            if (p.getRole().equals(role)) {
                // no deploy step needed, just set the deploy flag
                com.ibm.etools.webservice.was.utils.J2EEUtils.putDeployFlag(project);
            } else {
                //call WSDeploy to generate deploy code
                WSDeployParameter wsdeployParam = new WSDeployParameter();
                // The deploy pass reuses the converted WSDL URL and the container, runs with
                // deploy-server, and writes to javaOutput or, when that is null, to the develop
                // server output.
                wsdeployParam.setUrlLocation(wsdlURI);
                wsdeployParam.setContainer(altServer);
                wsdeployParam.setRole(altRoleServer);
                wsdeployParam.setOutput(javaOutput);
                if (javaOutput == null)
					wsdeployParam.setOutput(developServerJavaOutput);
                wsdeployParam.enableVerbose(true);
                wsdeployParam.setProject(project);
                // With no temp output, the mapping file is searched as a workspace path under the
                // regular output, WEB-INF first and then META-INF. With a temp output, it is
                // looked up on disk in the temp directory, with the folder chosen by container. A
                // missing file leaves the input mapping file null.
                String original = output;
                if (p.getTempOutput() == null) {
					IPath platformIPath = getMappingFilePlatformPath(wsdlURI, original);
					if (platformIPath != null) {
						wsdeployParam.setInputMappingFile(platformIPath.toString());
					} else {
						wsdeployParam.setInputMappingFile(null);
					}

				} else {
					wsdeployParam.setInputMappingFile(
						getMappingFileURL(wsdlURI, p.getTempOutput(), altServer));
				}

                final WSDeployStub deployStub = new WSDeployStub();
                deployStub.setEmitterData(wsdeployParam);
                deployStub.setEnvironment(env);
                org.eclipse.core.runtime.IStatus deployStatus = deployStub.execute(monitor, info);
                // A null or ERROR deploy status is returned without setting the deploy flag; OK
                // and warning statuses set it.
                if ((deployStatus == null)
                    || (deployStatus.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR))
                    return deployStatus;
                com.ibm.etools.webservice.was.utils.J2EEUtils.putDeployFlag(project);
                return deployStatus;
            }

        } else if (result.getSeverity() == org.eclipse.core.runtime.Status.CANCEL)
            status = com.ibm.etools.webservice.was.utils.StatusUtils.errorStatus("");
        else if (result.getSeverity() == org.eclipse.core.runtime.Status.ERROR) {
            // A cancelled result, like an IOException whose message is "ABORT", becomes a bare
            // error with an empty message. Other errors are rewrapped with the generic generation
            // error message, keeping the severity, the plugin and the children or exception.
            Throwable t = result.getException();
            if (t != null) {
                t.printStackTrace(System.err);
                if ((t instanceof java.io.IOException) && "ABORT".equals(((java.io.IOException) t).getMessage()))
                    status = com.ibm.etools.webservice.was.utils.StatusUtils.errorStatus("");
                else if (result.isMultiStatus())
                    status =
                        new org.eclipse.core.runtime.MultiStatus(
                            result.getPlugin(),
                            result.getSeverity(),
                            result.getChildren(),
                            oops,
                            null);
                else
                    status =
                        new org.eclipse.core.runtime.Status(
                            result.getSeverity(),
                            result.getPlugin(),
                            0,
                            oops,
                            result.getException());
            } else if (result.getPlugin() != null) {
                // Without an exception, the status is rewrapped only when it names a plugin;
                // otherwise the original result is returned unchanged.
                if (result.isMultiStatus())
                    status =
                        new org.eclipse.core.runtime.MultiStatus(
                            result.getPlugin(),
                            result.getSeverity(),
                            result.getChildren(),
                            oops,
                            null);
                else
                    status =
                        new org.eclipse.core.runtime.Status(
                            result.getSeverity(),
                            result.getPlugin(),
                            0,
                            oops,
                            null);
            }

        } else if (result.getSeverity() == org.eclipse.core.runtime.Status.WARNING) {
            // A warning still counts as generated: the deploy flag is set unless only develop code
            // was requested, and the warning itself is returned.
            if (!p.getDevelopCodeGenOnly()) {
                    com.ibm.etools.webservice.was.utils.J2EEUtils.putDeployFlag(project);
            }
        }
        // INFO results reach here unchanged and set no deploy flag.
        return status;
    }

    /**
     * Builds the mapping file URL inside the temp directory by plain string concatenation, so
     * tempDir must already end with a separator. Example: WSDL ".../Foo.wsdl", tempDir
     * "file:/tmp/x/" and container "ejb" give "file:/tmp/x/META-INF" + separator +
     * "Foo_mapping.xml"; web and null containers use WEB-INF. Returns null when that file does not
     * exist.
     */
    private final String getMappingFileURL(String wsdlURI, String tempDir, String altServer) {
        org.eclipse.core.runtime.IPath wpath = new org.eclipse.core.runtime.Path(wsdlURI);
        String dir = "WEB-INF";
        if ((altServer != null) && (altServer.equals("ejb") || altServer.equals("client")))
            dir = "META-INF";
        StringBuffer sb = new StringBuffer(tempDir);
        sb
            .append(dir)
            .append(java.io.File.separator)
            .append(wpath.removeFileExtension().lastSegment() + "_mapping.xml");
        if (isMappingFileURLValid(sb.toString()))
            return sb.toString();
        else
            return null;
    }

    /**
     * Strips the file protocol and checks that the file exists; any exception, such as from an
     * empty or malformed path, yields false.
     */
    private final boolean isMappingFileURLValid(String u) {
        try {
            return new java.io.File(com.ibm.etools.webservice.was.utils.J2EEUtils.removeFileProtocol(u)).exists();
        } catch (Exception e) { // wrong/empty path
        }
        return false;
    }

    /**
     * Uses the same file naming as getMappingFileURL, but as a workspace path under output, trying
     * WEB-INF before META-INF regardless of container; returns null when neither exists.
     */
    private final org.eclipse.core.runtime.IPath getMappingFilePlatformPath(String wsdlURI, String output) {
        org.eclipse.core.runtime.IPath wpath = new org.eclipse.core.runtime.Path(wsdlURI);
        org.eclipse.core.runtime.IPath path =
            new org.eclipse.core.runtime.Path(output)
                .addTrailingSeparator()
                .append("WEB-INF")
                .addTrailingSeparator()
                .append(wpath.removeFileExtension().lastSegment() + "_mapping.xml");
        if (isMappingFilePathValid(path))
            return path;
        else {
            path =
                new org.eclipse.core.runtime.Path(output)
                    .addTrailingSeparator()
                    .append("META-INF")
                    .addTrailingSeparator()
                    .append(wpath.removeFileExtension().lastSegment() + "_mapping.xml");
            if (isMappingFilePathValid(path))
                return path;
        }
        return null;
    }

    /**
     * Only paths beginning with "platform:/resource" can pass; the prefix is cut off and the rest
     * checked as a workspace file. Example:
     * "platform:/resource/P/WebContent/WEB-INF/Foo_mapping.xml" checks
     * "/P/WebContent/WEB-INF/Foo_mapping.xml" in the workspace root, and any other form returns
     * false.
     */
    private final boolean isMappingFilePathValid(org.eclipse.core.runtime.IPath mpath) {
        String platform = "platform:/resource";
        String path = mpath.toString();
        if (path.startsWith(platform)) {
            org.eclipse.core.runtime.IPath rpath = new org.eclipse.core.runtime.Path(path.substring(platform.length()));
            return org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getFile(rpath).exists();
        }
        return false;
    }

    /**
     * Swaps keys and values, and null input returns null. Keys must be Strings. When two keys
     * share a value, the one iterated last wins, and HashMap leaves that order unspecified.
     */
    private java.util.HashMap reverseMap(java.util.HashMap old) {
        if (old == null)
            return old;
        java.util.HashMap rv = new java.util.HashMap();
        java.util.Set keys = old.keySet();
        java.util.Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String clientName = (String) iterator.next();
            rv.put(old.get(clientName), clientName);
        }
        return rv;
    }

    /**
     * Formats the bundle entry with parm as argument {0}; a missing key throws
     * MissingResourceException from the bundle.
     */
    private String getMessage(String key, String parm) {
        java.text.MessageFormat form = new java.text.MessageFormat(resource.getString(key));
        String pattern[] = { parm };
        return form.format(pattern, new StringBuffer(), null).toString();
    }

    private String getMessage(String key) {
        return (resource.getString(key));
    }

    public String xmlNameToJava(String xmlName) {
        return com.ibm.websphere.webservices.Utils.xmlNameToJava(xmlName);
    }
}
