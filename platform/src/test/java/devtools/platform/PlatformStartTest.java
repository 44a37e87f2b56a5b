package devtools.platform;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.startlevel.FrameworkStartLevel;

/**
 * Starts the assembled platform headless (no workbench window) and checks that every project bundle
 * resolves and that its activator starts, or that its activator is refused by a licence check (the
 * licensing stand-ins never grant a licence: those bundles are named, not failed). -Dparts=NNN_a,NNN_b checks only those parts' bundles,
 * -Dheadless.dir=FOLDER puts the configuration and workspace elsewhere than target/headless.
 */
public class PlatformStartTest {

    @Test
    public void everyProjectBundleResolvesAndStarts() throws Exception {
        File root = new File("..").getCanonicalFile();
        File target = new File(System.getProperty("headless.dir", "target/headless")).getAbsoluteFile();
        File configuration = new File(target, "configuration");
        List<String> parts = Assemble.write(root, configuration);
        assertTrue("no project bundle in the build", !parts.isEmpty());

        Map<String, String> properties = new HashMap<>();
        properties.put("osgi.configuration.area", configuration.toURI().toString());
        properties.put("osgi.instance.area", new File(target, "workspace").toURI().toString());
        properties.put("osgi.install.area", target.toURI().toString());
        properties.put("eclipse.ignoreApp", "true");
        properties.put("osgi.noShutdown", "true");
        // the project's bundles (level 4) start only once this thread holds the display (see below)
        properties.put("osgi.startLevel", "3");
        properties.put("osgi.clean", "true");
        EclipseStarter.setInitialProperties(properties);
        BundleContext context = EclipseStarter.startup(new String[0], null);
        List<String> failures = new ArrayList<>();
        List<String> licenceRefused = new ArrayList<>();
        Map<String, Throwable> failed = new LinkedHashMap<>();
        Object display = display(context);
        // else an activator that asks for the default display on the start-level thread would make it there
        CountDownLatch started = new CountDownLatch(1);
        context.getBundle(0).adapt(FrameworkStartLevel.class).setStartLevel(6, event -> started.countDown());
        started.await();
        try {
            for (String name : parts) {
                Bundle bundle = find(context, name);
                if (bundle == null) {
                    failures.add(name + " is not installed");
                    continue;
                }
                if (bundle.getState() == Bundle.INSTALLED) {
                    try {
                        bundle.start();
                    } catch (BundleException e) {
                        failures.add(name + " does not resolve: " + e.getMessage());
                    }
                    continue;
                }
                if (bundle.getHeaders().get("Bundle-Activator") != null) {
                    try {
                        bundle.start();
                    } catch (BundleException e) {
                        Throwable cause = e.getCause() == null ? e : e.getCause();
                        if (refusedByLicenceCheck(cause)) {
                            licenceRefused.add(name);
                        } else {
                            failed.put(name, cause);
                        }
                    }
                }
            }
            try {
                find(context, "org.eclipse.ui.cheatsheets").loadClass("org.eclipse.ui.internal.cheatsheets.views.CheatSheetView");
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                failures.add("the cheat sheet view, which shows the parts' cheat sheets (559, 776), does not load: " + e);
            }
            try {
                find(context, "com.ibm.etools.sdo.jdbc.ui").loadClass("org.eclipse.datatools.modelbase.sql.tables.Table");
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                failures.add("the SDO JDBC mediator wizard (722) does not reach DTP's SQL model it reads tables from: " + e);
            }
            try {
                Object schema = loadMessageDefinition(context);
                if (schema == null || !schema.getClass().getName().equals("org.eclipse.xsd.impl.XSDSchemaImpl")) {
                    failures.add("a message definition read through the message tools' resource set gives " + schema);
                }
            } catch (java.lang.reflect.InvocationTargetException e) {
                failures.add("a message definition does not load through the message tools' resource set (the editor's load): " + e.getCause());
            }
            try {
                Object projects = projectInterchangeProjectsOf(context, "no/such/projects.zip");
                if (projects != null) {
                    failures.add("the Project Interchange import lists projects of a path that is no zip: " + projects);
                }
            } catch (java.lang.reflect.InvocationTargetException | StackOverflowError e) {
                failures.add("the Project Interchange import fails on a From-zip path that is no zip: " + (e.getCause() == null ? e : e.getCause()));
            }
            // a bundle that needs one refused later in this order (or one whose class failed to initialize on that refusal)
            for (Map.Entry<String, Throwable> entry : failed.entrySet()) {
                if (needsRefusedBundle(entry.getValue(), licenceRefused, context)) {
                    licenceRefused.add(entry.getKey());
                } else {
                    failures.add(entry.getKey() + " activator fails: " + entry.getValue());
                }
            }
        } finally {
            if (display != null) {
                try {
                    display.getClass().getMethod("dispose").invoke(display);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // runnables that bundles queued for the workbench window, which this headless start has not
                    Throwable cause = e.getCause();
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    if (!"Workbench has not been created yet.".equals(cause.getMessage())) {
                        throw e;
                    }
                }
            }
            EclipseStarter.shutdown();
        }
        System.out.println("Refused by a licence check: " + licenceRefused);
        if (!failures.isEmpty()) {
            fail(String.join("\n", failures));
        }
    }

    /**
     * The activator stopped because a licensing stand-in refused a licence request: its own, or that
     * of a bundle it needs, which failed to start on loading one of its classes.
     */
    static boolean refusedByLicenceCheck(Throwable cause) {
        for (Throwable t = cause; t != null; t = t.getCause() == t ? null : t.getCause()) {
            StackTraceElement[] trace = t.getStackTrace();
            if ("org.eclipse.core.runtime.CoreException".equals(t.getClass().getName()) && trace.length > 0) {
                String thrower = trace[0].getClassName();
                if (thrower.equals("com.ibm.cic.licensing.common.LicenseCheck") || thrower.equals("com.ibm.etools.lum.utils.LUMManager")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The activator failed on loading a class of a bundle whose start a licence check refused earlier:
     * the framework then names that bundle, without the refusal behind it; or, where a class of this
     * bundle failed to initialize on that earlier, only the missing class is named, a class the refused bundle holds.
     */
    static boolean needsRefusedBundle(Throwable cause, List<String> refused, BundleContext context) {
        for (Throwable t = cause; t != null; t = t.getCause() == t ? null : t.getCause()) {
            String message = String.valueOf(t.getMessage());
            Matcher missing = Pattern.compile("NoClassDefFoundError: ([\\w/$]+)").matcher(message);
            for (String name : refused) {
                if (message.contains("activating bundle " + name + " ")) {
                    return true;
                }
                Bundle bundle = find(context, name);
                for (missing.reset(); bundle != null && missing.find();) {
                    if (bundle.getEntry(missing.group(1) + ".class") != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Where an X display is at hand (CI runs under Xvfb), the activators start on a thread with an SWT
     * display, as they do in the workbench; no window opens.
     */
    private static Object display(BundleContext context) throws Exception {
        Bundle swt = find(context, "org.eclipse.swt");
        if (System.getenv("DISPLAY") == null || swt == null) {
            return null;
        }
        return swt.loadClass("org.eclipse.swt.widgets.Display").getConstructor().newInstance();
    }

    /**
     * What the message definition editor does on opening (MXSDDomainModel.loadModel): the message tools' resource set for
     * a workspace .mxsd reads it by its project-relative URI.
     */
    private static Object loadMessageDefinition(BundleContext context) throws Exception {
        Class<?> monitor = find(context, "org.eclipse.equinox.common").loadClass("org.eclipse.core.runtime.IProgressMonitor");
        Bundle resources = find(context, "org.eclipse.core.resources");
        Object workspace = resources.loadClass("org.eclipse.core.resources.ResourcesPlugin").getMethod("getWorkspace").invoke(null);
        Object root = resources.loadClass("org.eclipse.core.resources.IWorkspace").getMethod("getRoot").invoke(workspace);
        Class<?> project = resources.loadClass("org.eclipse.core.resources.IProject");
        Object msp = resources.loadClass("org.eclipse.core.resources.IWorkspaceRoot").getMethod("getProject", String.class).invoke(root, "MSP1");
        if ((Boolean) project.getMethod("exists").invoke(msp)) // the workspace of an earlier run
            project.getMethod("delete", boolean.class, boolean.class, monitor).invoke(msp, true, true, null);
        project.getMethod("create", monitor).invoke(msp, (Object) null);
        project.getMethod("open", monitor).invoke(msp, (Object) null);
        Class<?> folder = resources.loadClass("org.eclipse.core.resources.IFolder");
        Object ms = project.getMethod("getFolder", String.class).invoke(msp, "MS1");
        folder.getMethod("create", boolean.class, boolean.class, monitor).invoke(ms, true, true, null);
        Class<?> file = resources.loadClass("org.eclipse.core.resources.IFile");
        Object mxsd = folder.getMethod("getFile", String.class).invoke(ms, "def1.mxsd");
        String xsd = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"/>";
        file.getMethod("create", java.io.InputStream.class, boolean.class, monitor).invoke(mxsd, new java.io.ByteArrayInputStream(xsd.getBytes("UTF-8")), true, null);
        Bundle msg = find(context, "com.ibm.etools.mft.mapping.maplang");
        Object helper = msg.loadClass("com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory")
                .getMethod("getResourceSetHelper", resources.loadClass("org.eclipse.core.resources.IResource"), int.class).invoke(null, mxsd, 1);
        Object resourceSet = helper.getClass().getMethod("getResourceSet").invoke(helper);
        return msg.loadClass("com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper")
                .getMethod("loadResource", find(context, "org.eclipse.emf.ecore").loadClass("org.eclipse.emf.ecore.resource.ResourceSet"), file)
                .invoke(null, resourceSet, mxsd);
    }

    /**
     * The Project Interchange import page's model with the page's listener (which reads the project list on every
     * change it hears of), given a From-zip path: the projects it lists.
     */
    private static Object projectInterchangeProjectsOf(BundleContext context, String zip) throws Exception {
        Bundle interchange = find(context, "com.ibm.etools.project.interchange");
        Class<?> modelClass = interchange.loadClass("com.ibm.etools.project.interchange.ProjectInterchangeImportDataModel");
        Object model = modelClass.getConstructor().newInstance();
        Class<?> listener = interchange.loadClass("com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModelListener");
        java.lang.reflect.Method getProperty = modelClass.getMethod("getProperty", String.class);
        Object page = java.lang.reflect.Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[] { listener },
                (proxy, method, args) -> method.getName().equals("propertyChanged")
                        ? getProperty.invoke(model, "ProjectInterchangeImportDataModel.ALL_PROJECT_LIST")
                        : method.getName().equals("equals") ? (Object) (proxy == args[0])
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : null);
        modelClass.getMethod("addListener", listener).invoke(model, page);
        modelClass.getMethod("setProperty", String.class, Object.class).invoke(model, "ProjectInterchangeImportDataModel.FILE_LOCATION", zip);
        return getProperty.invoke(model, "ProjectInterchangeImportDataModel.ALL_PROJECT_LIST");
    }

    private static Bundle find(BundleContext context, String name) {
        for (Bundle b : context.getBundles()) {
            if (name.equals(b.getSymbolicName())) {
                return b;
            }
        }
        return null;
    }
}
