package devtools.platform;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * Writes the configuration of the program's Eclipse workbench: Debian's 4.26 platform bundles
 * (/usr/lib/eclipse/plugins and the third-party bundles it needs from /usr/share/java), the OSGi
 * bundles that Debian lacks (platform/target/bundles) and the bundle of every part in the build
 * (a part folder with META-INF/MANIFEST.MF and a packaged jar) and of the stand-ins (stubs). The
 * system property "parts" (folder names, comma-separated) limits the parts to those named.
 *
 * Usage: Assemble &lt;project root&gt; &lt;configuration folder&gt;
 */
public class Assemble {

    static final File DEBIAN_PLUGINS = new File("/usr/lib/eclipse/plugins");
    static final File DEBIAN_JAVA = new File("/usr/share/java");
    /** Third-party bundles of Debian's that the platform requires. */
    static final List<String> DEBIAN_BUNDLES = Arrays.asList("icu4j", "atinject-jsr330-api",
            "xml-apis-ext", "batik-css", "batik-util", "batik-gui-util", "batik-i18n", "commons-jxpath", "jsch",
            "jna", "jna-platform", "xz", "xercesImpl", "xml-resolver", "junit4", "hamcrest");

    /** Bundles started early, as an Eclipse installation starts them. */
    static final Map<String, String> START = new LinkedHashMap<>();
    static {
        START.put("org.eclipse.equinox.common", "@2:start");
        START.put("org.apache.felix.scr", "@2:start");
        START.put("org.eclipse.core.runtime", "@start");
        START.put("org.eclipse.equinox.event", "@2:start");
        // the stand-ins start before the project's bundles: their RSE start makes the temp files project
        START.put("devtools.stubs", "@3:start");
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: Assemble <project root> <configuration folder>");
            System.exit(2);
        }
        List<String> parts = write(new File(args[0]), new File(args[1]), true);
        System.out.println(parts.size() + " project bundles in " + new File(args[1], "config.ini"));
    }

    /** Writes config.ini, every project bundle started with the platform (the tests' platforms). */
    public static List<String> write(File root, File configuration) throws IOException {
        return write(root, configuration, false);
    }

    /**
     * Writes config.ini; answers the symbolic names of the project's bundles. Where lazy, a project bundle with
     * the lazy activation policy starts, as in an Eclipse installation, when a class of it is first loaded
     * (mostly on the workbench's UI thread), not on the start-level thread (./start).
     */
    public static List<String> write(File root, File configuration, boolean lazy) throws IOException {
        List<File> bundles = new ArrayList<>();
        for (File f : sorted(DEBIAN_PLUGINS.listFiles())) {
            String n = f.getName();
            if (n.endsWith(".jar") && !n.startsWith("org.eclipse.osgi_") && !n.startsWith("org.eclipse.equinox.launcher")) {
                bundles.add(n.startsWith("org.eclipse.jdt.debug_") ? jdtDebug(f, configuration) : f);
            }
        }
        bundles.add(swt(configuration));
        bundles.add(ant(configuration));
        for (String n : DEBIAN_BUNDLES) {
            bundles.add(n.equals("junit4") ? junit(configuration) : new File(DEBIAN_JAVA, n + ".jar"));
        }
        File extra = new File(root, "platform/target/bundles");
        if (extra.isDirectory()) {
            bundles.addAll(Arrays.asList(sorted(extra.listFiles())));
        }
        for (File f : sorted(new File(root, "platform/target/wrap").listFiles())) {
            bundles.add(lucene(f, configuration));
        }
        List<String> parts = new ArrayList<>();
        String only = System.getProperty("parts");
        List<String> chosen = only == null || only.isEmpty() ? null : Arrays.asList(only.split(","));
        for (File dir : sorted(root.listFiles())) {
            boolean stubs = dir.getName().equals("stubs");
            if (!stubs && (!new File(dir, "META-INF/MANIFEST.MF").isFile()
                    || chosen != null && !chosen.contains(dir.getName()))) {
                continue;
            }
            File jar = new File(dir, "target/" + dir.getName() + "-1.0.0-SNAPSHOT.jar");
            if (!jar.isFile()) {
                throw new IOException("not packaged: " + jar);
            }
            bundles.add(jar);
            parts.add(symbolicName(jar));
        }
        StringBuilder list = new StringBuilder();
        for (File b : bundles) {
            String name = symbolicName(b);
            String level = START.containsKey(name) ? START.get(name) : "@4";
            if (parts.contains(name) && !START.containsKey(name) && !fragment(b) && !(lazy && lazy(b))) {
                level = "@4:start";
            }
            if (list.length() > 0) {
                list.append(",\\\n ");
            }
            list.append("reference:file:").append(b.getCanonicalPath()).append(level);
        }
        configuration.mkdirs();
        String ini = "osgi.bundles=" + list + "\n"
                + "osgi.bundles.defaultStartLevel=4\n"
                + "osgi.framework=file:" + osgiFramework().getCanonicalPath() + "\n"
                + "eclipse.application=org.eclipse.ui.ide.workbench\n"
                + "osgi.instance.area.default=@user.home/workspace\n";
        try (OutputStream out = Files.newOutputStream(new File(configuration, "config.ini").toPath())) {
            out.write(ini.getBytes("UTF-8"));
        }
        return parts;
    }

    /**
     * Debian's SWT is the 4.26 release's, but its manifest keeps an older Bundle-Version, which the
     * platform's bundles refuse, and does not export the GTK package that the platform's GTK theme
     * support uses: the copy written here carries the release's SWT version and that export.
     */
    static File swt(File configuration) throws IOException {
        File out = new File(configuration.getParentFile(), "org.eclipse.swt_" + SWT_VERSION + ".jar");
        try (JarFile in = new JarFile(new File(DEBIAN_JAVA, "org.eclipse.swt.jar"))) {
            copy(in, out, manifest(in));
        }
        return out;
    }

    /**
     * Debian's JDT debug core keeps its classes at the jar's root while its manifest still names an
     * inner jdimodel.jar as its class path, so none of them load (every Java launch fails on
     * JDIDebugModel): the copy written here names the root.
     */
    static File jdtDebug(File debian, File configuration) throws IOException {
        File out = new File(configuration.getParentFile(), debian.getName());
        try (JarFile in = new JarFile(debian)) {
            if (in.getEntry("jdimodel.jar") != null) {
                return debian;
            }
            Manifest m = new Manifest(in.getManifest());
            m.getMainAttributes().putValue("Bundle-ClassPath", ".");
            copy(in, out, m);
        }
        return out;
    }

    /**
     * Debian's JUnit 4 bundle (org.junit, which JDT's JUnit support requires) folds a version of its
     * Import-Package header across lines so that it reads "1. 3", which the framework refuses to
     * install: the copy written here has the version without the blank.
     */
    static File junit(File configuration) throws IOException {
        File out = new File(configuration.getParentFile(), "junit4.jar");
        try (JarFile in = new JarFile(new File(DEBIAN_JAVA, "junit4.jar"))) {
            Manifest m = new Manifest(in.getManifest());
            String imports = m.getMainAttributes().getValue("Import-Package");
            if (imports != null) {
                m.getMainAttributes().putValue("Import-Package", imports.replaceAll("(\\d)\\.\\s+(\\d)", "$1.$2"));
            }
            copy(in, out, m);
        }
        return out;
    }

    /**
     * Debian ships Apache Ant as plain jars and its Eclipse no org.apache.ant bundle, which JDT's annotation
     * processing core (the com.sun.mirror API of the CDI processors) and the project's Ant task bundles require:
     * the bundle written here holds Ant and its launcher and exports their packages.
     */
    static File ant(File configuration) throws IOException {
        File out = new File(configuration.getParentFile(), "org.apache.ant.jar");
        out.getParentFile().mkdirs();
        Manifest m = new Manifest();
        m.getMainAttributes().putValue("Manifest-Version", "1.0");
        m.getMainAttributes().putValue("Bundle-ManifestVersion", "2");
        m.getMainAttributes().putValue("Bundle-SymbolicName", "org.apache.ant");
        m.getMainAttributes().putValue("Bundle-Version", "1.10.13");
        try (JarFile ant = new JarFile(new File(DEBIAN_JAVA, "ant.jar"));
                JarFile launcher = new JarFile(new File(DEBIAN_JAVA, "ant-launcher.jar"))) {
            m.getMainAttributes().putValue("Export-Package", packages(ant, launcher));
            try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(out.toPath()), m)) {
                java.util.Set<String> seen = new java.util.HashSet<>();
                for (JarFile in : new JarFile[] { ant, launcher }) {
                    for (Enumeration<JarEntry> e = in.entries(); e.hasMoreElements();) {
                        JarEntry entry = e.nextElement();
                        if (entry.getName().startsWith("META-INF/") || !seen.add(entry.getName())) {
                            continue;
                        }
                        jar.putNextEntry(new JarEntry(entry.getName()));
                        try (InputStream data = in.getInputStream(entry)) {
                            byte[] buffer = new byte[65536];
                            for (int n; (n = data.read(buffer)) > 0;) {
                                jar.write(buffer, 0, n);
                            }
                        }
                        jar.closeEntry();
                    }
                }
            }
        }
        return out;
    }

    /**
     * Central's Lucene 8 jars are plain jars, while the help base requires them as the bundles
     * org.apache.lucene.core, org.apache.lucene.analyzers-common and -smartcn: the copy written here
     * is that bundle, exporting every package of the jar; the analyzers require the core and the
     * common analyzers (they share packages with them).
     */
    static File lucene(File jar, File configuration) throws IOException {
        String artifact = jar.getName().replaceFirst("^lucene-(.*)-[0-9.]+\\.jar$", "$1");
        File out = new File(configuration.getParentFile(), "org.apache.lucene." + artifact + ".jar");
        try (JarFile in = new JarFile(jar)) {
            Manifest m = new Manifest(in.getManifest());
            m.getMainAttributes().putValue("Bundle-ManifestVersion", "2");
            m.getMainAttributes().putValue("Bundle-SymbolicName", "org.apache.lucene." + artifact);
            m.getMainAttributes().putValue("Bundle-Version", m.getMainAttributes().getValue("Specification-Version"));
            m.getMainAttributes().putValue("Export-Package", packages(in));
            if (!artifact.equals("core")) {
                m.getMainAttributes().putValue("Require-Bundle", artifact.equals("analyzers-common")
                        ? "org.apache.lucene.core" : "org.apache.lucene.core,org.apache.lucene.analyzers-common");
            }
            copy(in, out, m);
        }
        return out;
    }

    /** The packages of the jars' classes, comma-separated (for an Export-Package header). */
    static String packages(JarFile... jars) {
        java.util.Set<String> packages = new java.util.TreeSet<>();
        for (JarFile in : jars) {
            for (Enumeration<JarEntry> e = in.entries(); e.hasMoreElements();) {
                String name = e.nextElement().getName();
                if (name.endsWith(".class") && name.indexOf('/') > 0 && !name.startsWith("META-INF/")) {
                    packages.add(name.substring(0, name.lastIndexOf('/')).replace('/', '.'));
                }
            }
        }
        return String.join(",", packages);
    }

    static void copy(JarFile in, File out, Manifest manifest) throws IOException {
        out.getParentFile().mkdirs();
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(out.toPath()), manifest)) {
            for (Enumeration<JarEntry> e = in.entries(); e.hasMoreElements();) {
                JarEntry entry = e.nextElement();
                if (entry.getName().equals(JarFile.MANIFEST_NAME)) {
                    continue;
                }
                jar.putNextEntry(new JarEntry(entry.getName()));
                try (InputStream data = in.getInputStream(entry)) {
                    byte[] buffer = new byte[65536];
                    for (int n; (n = data.read(buffer)) > 0;) {
                        jar.write(buffer, 0, n);
                    }
                }
                jar.closeEntry();
            }
        }
    }

    static final String SWT_VERSION = "3.122.0";

    static Manifest manifest(JarFile in) throws IOException {
        Manifest m = new Manifest(in.getManifest());
        m.getMainAttributes().putValue("Bundle-Version", SWT_VERSION);
        m.getMainAttributes().putValue("Export-Package", m.getMainAttributes().getValue("Export-Package")
                + ",org.eclipse.swt.internal.gtk;x-friends:=\"org.eclipse.e4.ui.swt.gtk,org.eclipse.ui.workbench\"");
        return m;
    }

    /** The Equinox framework jar of Debian's platform. */
    public static File osgiFramework() {
        for (File f : sorted(DEBIAN_PLUGINS.listFiles())) {
            if (f.getName().startsWith("org.eclipse.osgi_")) {
                return f;
            }
        }
        throw new IllegalStateException("no org.eclipse.osgi in " + DEBIAN_PLUGINS);
    }

    /** A fragment is attached to its host, never started on its own. */
    static boolean fragment(File jar) throws IOException {
        try (JarFile j = new JarFile(jar)) {
            Manifest m = j.getManifest();
            return m != null && m.getMainAttributes().getValue("Fragment-Host") != null;
        }
    }

    static boolean lazy(File jar) throws IOException {
        try (JarFile j = new JarFile(jar)) {
            Manifest m = j.getManifest();
            String policy = m == null ? null : m.getMainAttributes().getValue("Bundle-ActivationPolicy");
            return policy != null && policy.trim().startsWith("lazy");
        }
    }

    static String symbolicName(File jar) throws IOException {
        try (JarFile j = new JarFile(jar)) {
            Manifest m = j.getManifest();
            String n = m == null ? null : m.getMainAttributes().getValue("Bundle-SymbolicName");
            if (n == null) {
                throw new IOException("not a bundle: " + jar);
            }
            return n.split(";")[0].trim();
        }
    }

    static File[] sorted(File[] files) {
        File[] f = files == null ? new File[0] : files;
        Arrays.sort(f);
        return f;
    }
}
