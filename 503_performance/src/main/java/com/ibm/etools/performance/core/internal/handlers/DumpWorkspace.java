/*
 * Builds a diagnostic zip archive that describes the workspace and the machine around it. At its
 * centre is workspace.xml, which holds system attributes, per-project, workspace-wide and metadata
 * file statistics grouped by extension, and a checksum record for each jar. Around it go copies of
 * selected project and metadata files, two process snapshots, bundle, system-property and server
 * tmp listings, and, on Windows, systeminfo and defrag output. The command handler schedules a
 * background job that writes a new zip in the temp directory. dumpWorkspace runs the same job
 * synchronously into the caller's stream and leaves that stream open. During the traversal the
 * resource visitor writes both XML and zip entries, so the XML goes to a temp file first and is
 * added to the archive afterwards.
 */
package com.ibm.etools.performance.core.internal.handlers;

import com.ibm.etools.performance.core.internal.Activator;
import com.ibm.etools.performance.core.internal.GKProcess;
import com.ibm.etools.performance.core.internal.InternalUtil;
import com.ibm.etools.performance.core.internal.PerformanceMessages;
import com.ibm.etools.performance.monitor.core.IPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;
import com.ibm.etools.performance.monitor.core.internal.Misc;
import com.ibm.etools.performance.monitor.core.internal.PerformanceMonitor;
import com.ibm.etools.performance.monitor.core.internal.win32.MemoryInfoWindows;
import com.ibm.etools.performance.monitor.core.internal.win32.OSMeasurements;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.util.tracker.ServiceTracker;

/**
 * Generate the workspace summary zip. Workspace information is also collected.
 */
public final class DumpWorkspace extends AbstractHandler {
    /*
     * (non-Javadoc)
     * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        // Passes true so the defrag report is included, and null so the job creates its own zip
        // file. Scheduling returns at once, before any output exists, and the handler returns
        // null.
        DumpWorkspaceJob job = new DumpWorkspaceJob(true, null);
        job.schedule();
        return null;
    }
    
    /**
     * Runs the job on the caller's thread instead of scheduling it. Entries are appended to
     * nestedStream, which the job never closes. The IStatus returned by run is not passed back to
     * the caller.
     */
    public static void dumpWorkspace(final boolean includeDefragReport, final ZipOutputStream nestedStream, final IProgressMonitor monitor) {
        DumpWorkspaceJob job = new DumpWorkspaceJob(includeDefragReport, nestedStream);
        job.run(monitor);
    }
    
    /**
     * Writes one resource element per extension key, in HashMap order, which is unspecified. For
     * an extension whose files all have length 0, biggest stays 0 and biggestFile stays null, so
     * String.valueOf writes the text "null".
     */
    private static void writeResources(Map<String,Stats> map, final XMLStreamWriter writer) throws XMLStreamException {
        for (Map.Entry<String, Stats> me: map.entrySet()) {
            writer.writeStartElement("resource");
            writer.writeAttribute("ext", me.getKey());
            Stats stats = me.getValue();
            writer.writeAttribute("count", String.valueOf(stats.count));
            writer.writeAttribute("size", String.valueOf(stats.size));
            writer.writeAttribute("biggest", String.valueOf(stats.biggest));
            writer.writeAttribute("biggestFile", String.valueOf(stats.biggestFile));
            writer.writeEndElement();
        }
    }
    
    
    /**
     * Visitor that keeps per-extension Stats for the current project and for the whole workspace.
     * It writes a project element each time a new open project is reached and copies selected
     * files into the zip. It relies on each project being visited before its members, and on all
     * of those members being visited before the next project.
     */
    private static final class ResourceProcessor implements IResourceVisitor {
        /**
         * Workspace-wide totals; this map is never cleared and is written once, by writeSummary.
         */
        private final Map<String,Stats> _summaryMap = new HashMap<String,Stats>(100);
        /**
         * Holds only the current project's totals; it is emptied after each writeProject.
         */
        private final Map<String,Stats> _projectMap = new HashMap<String,Stats>(100);
        /**
         * One entry per .jar file, in visit order; the job reads it after the traversal to write
         * the jars element.
         */
        final List<JarInfo> jars = new ArrayList<JarInfo>(100);
        private final XMLStreamWriter _writer;
        private final ZipOutputStream _out;
        /**
         * Root folder prepended to every zip entry name this visitor creates.
         */
        private final String _prefix;
        private final IProgressMonitor _monitor;
        /**
         * Null until the first open project is visited; a closed project leaves it unchanged.
         */
        private String _project;
        /**
         * A single buffer shared by jar checksumming and file copying, so one instance must not be
         * used from two threads.
         */
        private final byte [] _buffer = new byte[16384];
        /**
         * Together with _size, a workspace-wide total counting only files that have a local
         * location; neither is reset between projects.
         */
        private int _count;
        private long _size;
        
        public ResourceProcessor(XMLStreamWriter writer, ZipOutputStream out, String prefix, IProgressMonitor monitor) {
            Assert.isNotNull(writer);
            Assert.isNotNull(out);
            Assert.isNotNull(prefix);
            Assert.isNotNull(monitor);
            _writer = writer;
            _out = out;
            _prefix = prefix;
            _monitor = monitor;
        }

        
        /*
         * (non-Javadoc)
         * @see org.eclipse.core.resources.IResourceVisitor#visit(org.eclipse.core.resources.IResource)
         */
        @Override
        public boolean visit(IResource resource) throws CoreException {
            try {
                // Returning false stops descent below this resource; every later visit also sees
                // the cancellation and returns false, so the walk winds down quickly.
                if (_monitor.isCanceled()) {
                    return false;
                }
                final int type = resource.getType();
                // We only gather file and project info..
                switch (type) {
                    case IResource.PROJECT: {
                        final IProject p = (IProject) resource;
                        // Only an open project flushes the previous project's stats and starts a
                        // new group.
                        if (p.isOpen()) {
                            // Flushing before _project is reassigned writes the previous project's
                            // stats under the previous project's name.
                            if (_project != null) {
                                writeProject();
                            }
                            _project = resource.getName();
                            _monitor.subTask(NLS.bind(PerformanceMessages.ProcessingProject, _project));
                        }
                        break;
                    }
                    case IResource.FILE: {
                        final IFile file = (IFile) resource;
                        final String pathString = file.getProjectRelativePath().toString();
                        final IPath path = file.getLocation();
                        // getLocation is null when no local file-system location can be found;
                        // such a file is neither counted, checksummed nor copied.
                        if (path == null) {
                            break;
                        }
                        final File realFile = path.toFile();
                        String ext = file.getFileExtension();
                        // Files with no extension, or with one longer than ten characters, share
                        // the "NO EXT" bucket. Lower-casing merges case variants, so "Lib.JAR"
                        // counts under "jar".
                        if (ext == null || ext.length() > 10) {  // 10 is arbitrary..
                            ext = "NO EXT";
                        } else {
                            ext = ext.toLowerCase();
                        }
                        
                        // Project stats.
                        Stats stats = _projectMap.get(ext);
                        if (stats == null) {
                            stats = new Stats();
                            _projectMap.put(ext, stats);
                        }
                        _count++;
                        // Only the project-level add feeds _size, so each file's length enters the
                        // total once even though it is added to both maps.
                        _size += stats.add(realFile, pathString);
                        
                        // Summary stats.
                        stats = _summaryMap.get(ext);
                        if (stats == null) {
                            stats = new Stats();
                            _summaryMap.put(ext, stats);
                        }
                        stats.add(realFile, pathString);
                        // Because the test runs after lower-casing, ".JAR" files are checksummed
                        // too.
                        if ("jar".equals(ext)) {
                            processJar(pathString, realFile);
                        }
                        // If resource is in project root and it begins with a "." (i.e. .project, .classpath)
                        // we will also grab those guys. Same for stuff from .settings *.server files
                        // in Servers and anything named MANIFEST.MF
                        if (pathString.length() > 0 && pathString.charAt(0) == '.' && pathString.indexOf('/') == -1) {
                            // Matches a top-level dot file, since its project-relative path has no
                            // slash. For project "app", ".classpath" becomes
                            // "workspace-summary/app/.classpath".
                            addFile(file, _prefix + _project + "/" + pathString);
                        } else if (pathString.startsWith(".settings/")) {
                            // Copies every file at any depth under the project's .settings folder.
                            addFile(file, _prefix + _project + "/" + pathString);
                        } else if (pathString.toUpperCase().endsWith("/MANIFEST.MF")) {
                            // The uppercase comparison accepts any letter case but needs a slash
                            // first, so "META-INF/manifest.mf" matches while a MANIFEST.MF at the
                            // project root does not.
                            addFile(file, _prefix + _project + "/" + pathString);
                        } else if ("Servers".equals(_project)) {
                            if (pathString.endsWith(".server")) {
                                addFile(file, _prefix + _project + "/" + pathString);
                            }
                        }
                        break;
                    }
                }
                // True lets the traversal descend into this resource's children.
                return true;
            } catch (Exception e) {
                // Any failure for one resource is handled and the walk goes on; only cancellation
                // stops it.
                InternalUtil.handleException(e);
                return true;
            }
        }
        
        /**
         * Reads the whole jar through the shared buffer to compute its CRC32 and records how long
         * the open and read took in milliseconds. A JarInfo is added even if reading fails, in
         * which case the checksum stays -1; size and timestamp come straight from the File.
         */
        private void processJar(String pathString, File realFile) {
            long elapsed = System.currentTimeMillis();
            long crcValue = -1L;
            
            InputStream in = null;
            try {
                in = new FileInputStream(realFile);
                int len = 0;
                final CRC32 crc = new CRC32();
                while ((-1) != (len = in.read(_buffer))) {
                    crc.update(_buffer, 0, len);
                }
                elapsed = (System.currentTimeMillis() - elapsed);
                crcValue = crc.getValue();
            } catch (IOException e) {
                // ignored.
            } finally {
                Misc.close(in);
            }
            jars.add(new JarInfo(_project, pathString, realFile.length(), crcValue,
                realFile.lastModified(), elapsed));
        }
        
        /**
         * The zip entry is opened before the content is read. If getContents fails, the entry
         * stays in the archive with no content. getContents(true) reads the file even if the
         * workspace is out of sync with the file system. A repeated entry name makes putNextEntry
         * throw a ZipException, which is an IOException and is handled below.
         */
        private void addFile(IFile file, String path) {
            try {
                _out.putNextEntry(new ZipEntry(path));
                InputStream in = null;
                try {
                    in = file.getContents(true);
                    Misc.copy(in, _out, _buffer);
                } catch (CoreException e) {
                    InternalUtil.handleException(e);
                } finally {
                    Misc.close(in);
                }
            } catch (IOException e) {
                InternalUtil.handleException(e);
            }
        }
        
        /**
         * Must be called exactly once, after accept returns. It writes the last project, which no
         * later project flushed, and then the summary, both inside the open workspace element.
         */
        void finished() {
            if (_project != null) {
                writeProject(); // Catch last project.
            }
            writeSummary();
        }
        
        private void writeProject() {
            try {
                _writer.writeStartElement("project");
                _writer.writeAttribute("name", _project);
                writeResources(_projectMap, _writer);
                _writer.writeEndElement();
            } catch (XMLStreamException e) {
                InternalUtil.handleException(e);
            }
            // Clearing runs even after an XML error, so the next project never inherits these
            // counts.
            _projectMap.clear();
        }
        
        private void writeSummary() {
            try {
                _writer.writeStartElement("summary");
                writeResources(_summaryMap, _writer);
                _writer.writeEndElement();
            } catch (XMLStreamException e) {
                InternalUtil.handleException(e);
            }
        }


        /**
         * Reported as wsCount in the results event.
         */
        public int getCount() {
            return _count;
        }


        /**
         * Sum of File.length over the counted files; reported as wsSize.
         */
        public long getSize() {
            return _size;
        }
    }
    
    /**
     * Running count, total size and largest size for one extension. biggestFile keeps the first
     * file to reach the largest size, because the comparison is strict: for sizes 5, 9 and 9, the
     * first 9-byte file stays recorded.
     */
    private static final class Stats {
        int count;
        long biggest;
        long size;
        String biggestFile;
        /**
         * Returns the length so the caller can add it to its own total. File.length gives 0 for a
         * missing file, which leaves biggest unchanged.
         */
        long add(File file, String path) {
            count++;
            long mySize = file.length();
            if (mySize > biggest) {
                biggest = mySize;
                biggestFile = path;
            }
            size += mySize;
            return mySize;
        }
    }
    
    /**
     * One immutable record per jar, written as a jar element in workspace.xml.
     */
    private static final class JarInfo {
        public final String project;
        public final String path;
        public final long size;
        public final long checksum;
        public final long timestamp;
        public final long elapsed;
        public JarInfo(String project, String path, long size, long checksum, long timestamp, long elapsed) {
            this.project = project;
            this.path = path;
            this.size = size;
            this.checksum = checksum;
            this.timestamp = timestamp;
            this.elapsed = elapsed;
        }
    }

    /**
     * The actual job that writes the report. This single class does it all (we maintain state).
     */
    private static final class DumpWorkspaceJob extends Job {
        /**
         * Static, so jobs share it; it changes only inside the synchronized createFile, which
         * keeps file names distinct within one run of the program.
         */
        private static int _counter;
        private final boolean _includeDefragReport;
        private final ZipOutputStream _nestedStream;
        /**
         * Root folder of almost every archive entry; addToArchive spells the same name out
         * literally.
         */
        private static final String PREFIX = "workspace-summary/";
        
        DumpWorkspaceJob(boolean includeDefragReport, ZipOutputStream nestedStream) {
            super(PerformanceMessages.DumpWorkspace);
            _includeDefragReport = includeDefragReport;
            _nestedStream = nestedStream;
        }
        
        @Override
        protected IStatus run(IProgressMonitor monitor) {
            // Stays OK unless an exception reaches the outer catch.
            IStatus status = Status.OK_STATUS;
            // A standalone job owns the progress task; a nested run only reports a subtask inside
            // the caller's task.
            if (_nestedStream == null) {
                monitor.beginTask(PerformanceMessages.GenWSSummary, -1);
            } else {
                monitor.subTask(PerformanceMessages.GenWSSummary);
            }            
            ZipOutputStream out = null;
            OutputStream wsOut = null;
            ServiceTracker<EventAdmin, EventAdmin> eventTracker = null;
            try {    
                // EventAdmin is tracked for the whole run and released in the finally block.
                eventTracker = new ServiceTracker<EventAdmin, EventAdmin>(
                    InternalUtil.getBundleContext(), EventAdmin.class.getName(), null);
                eventTracker.open();
                File file = null;
                // file stays null in a nested run, and later that null disables the event and the
                // log entry.
                if (_nestedStream == null) {
                    file = createFile(); 
                    out = new ZipOutputStream(new FileOutputStream(file));
                } else {
                    out = _nestedStream;
                }
            
                // Dump workspace as XML.
                final File ws = File.createTempFile("workspace", ".xml");
                wsOut = new FileOutputStream(ws);
                final XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(wsOut);
             
                writer.writeStartDocument();
                writer.writeStartElement("environment");
                writer.writeAttribute("version", "1.0");
                
                // System info.
                writeSystemInfo(writer);
             
                // Workspace info.
                writer.writeStartElement("workspace");
                // Root attribute identifying which workspace the report describes.
                writer.writeAttribute("uuid", InternalUtil.getWorkspaceUUID());
                final ResourceProcessor processor = new ResourceProcessor(writer,
                    out, PREFIX, monitor);
                // Visits the root, then each project and its members; all per-project XML and file
                // copies happen inside this call.
                ResourcesPlugin.getWorkspace().getRoot().accept(processor);
                // Must follow accept, because the last project is only written here.
                processor.finished();
                // Placed after the projects and summary but still inside the workspace element.
                processMetadata(writer);
                writer.writeEndElement();
                
                // Jars.
                writer.writeStartElement("jars");
                for (JarInfo ji: processor.jars) {
                    writer.writeEmptyElement("jar");
                    writer.writeAttribute("project", ji.project);
                    writer.writeAttribute("path", ji.path);
                    writer.writeAttribute("size", String.valueOf(ji.size));
                    writer.writeAttribute("crc32", String.valueOf(ji.checksum));
                    writer.writeAttribute("lastmod", String.valueOf(ji.timestamp));
                    writer.writeAttribute("elapsed", String.valueOf(ji.elapsed));
                }
                writer.writeEndElement();

                // Closes environment; the jars element was already closed just above.
                writer.writeEndElement(); // environment.
                writer.writeEndDocument();
                // XMLStreamWriter.close does not close the underlying stream, so wsOut is closed
                // explicitly and then set to null so that the finally block does not close it
                // again.
                writer.close();
                Misc.close(wsOut);
                wsOut = null;
             
                // Add workspace.xml to archive.
                addToArchive(out, ws);
                ws.delete();
                
                // Key metadata files.
                copyKeyMetadataFiles(PREFIX, out);
                
                // Add process data.
                monitor.subTask(PerformanceMessages.GenProcessSummary);
                // Two snapshots taken five seconds apart let the cumulative CPU and I/O counters
                // be compared. An interruption during the sleep ends the run with the error
                // status.
                writeRunningProcesses(out, PREFIX + "process.csv");
                Thread.sleep(5000);
                writeRunningProcesses(out, PREFIX + "process5.csv");
                
                // Included bundles.
                writeBundleInfo(out, monitor);
                
                writeExtraSystemInfo(out, monitor);
                
                writeSystemProperties(out);
                
                writeServerTmpDirectory(PREFIX, out);
            
                // True from the command handler; nested callers choose.
                if (_includeDefragReport) {
                    writeDefragInfo(out, monitor);
                }
                
                // Add event.
                if (file != null) {
                    final EventAdmin ea = InternalUtil.getEventAdmin(eventTracker);
                    if (ea != null) {
                        Dictionary<String,Object> results = new Hashtable<String,Object>(4);
                        results.put("source", "workspace");
                        results.put("wsFile", file.getAbsolutePath());
                        results.put("wsCount",  processor.getCount());
                        results.put("wsSize", processor.getSize());
                        ea.postEvent(new Event("com/ibm/performance/events/PerformanceResultsEvent", results));
                    }
                    InternalUtil.getLog().log(new Status(Status.INFO, "com.ibm.etools.performance.core",
                        NLS.bind(PerformanceMessages.InfoWS, file.getAbsolutePath())));
                }
            } catch (Exception e) {
                // Any exception ends the run with an error status; entries already written stay in
                // the archive.
                status = new Status(Status.ERROR, "com.ibm.etools.performance.core", PerformanceMessages.WSError, e);
            } finally {
                Misc.close(wsOut);
                // The caller's stream is never closed here, so the caller must finish the archive
                // itself.
                if (_nestedStream == null) {
                    Misc.close(out);
                }
                if (eventTracker != null) {
                    eventTracker.close();
                }
            }
            return status;
        }
        
        /**
         * Lists the contents of each directory whose name starts with "tmp" under the server tools
         * plugin metadata, each block headed by "**** name ****". The entry is created lazily,
         * only when the first listable directory is found, so no entry appears if there are none.
         * The PrintWriter wraps the zip stream and is flushed but never closed, which keeps the
         * archive open.
         */
        private void writeServerTmpDirectory(final String prefix, final ZipOutputStream out) {
            PrintWriter pw = null;
            final File meta = getMetadataDirectory();
            if (meta == null) {
                return;
            }
            try {
                File core = new File(meta, ".plugins" + File.separator + "org.eclipse.wst.server.core");
                if (core.isDirectory()) {
                    File [] files = core.listFiles();
                    if (files != null) {
                        for (File f: files) {
                            if (f.getName().startsWith("tmp") && f.isDirectory()) {
                                String [] entries = f.list();
                                if (entries != null) {
                                    // The entry is created once and then shared by every later tmp
                                    // directory.
                                    if (pw == null) {
                                        out.putNextEntry(new ZipEntry(prefix + "servertools-tmp.list"));
                                        pw = new PrintWriter(out);
                                    }
                                    pw.println("**** " + f.getName() + " ****");
                                    for (String entry: entries) {
                                        pw.println(entry);
                                    }
                                }
                           }
                        }
                    }
                }
                // Flushing pushes the buffered text into the current entry before another entry is
                // started.
                if (pw != null) {
                    pw.flush();
                }
            } catch (IOException e) {
                InternalUtil.handleException(e);
            }
        }

        /**
         * Copies the runtime preference files, servers.xml and tmp-data.xml from .metadata. Entry
         * names always use forward slashes, whatever the platform's separator is. Nothing is added
         * when .metadata is absent.
         */
        private void copyKeyMetadataFiles(final String prefix, final ZipOutputStream out) {
            final File metadata = getMetadataDirectory();
            if (metadata == null) {
                return;
            }
            // One buffer is reused for every copy in this call.
            final byte [] buffer = new byte[16384];
            File prefs = new File(metadata, ".plugins" + File.separator + "org.eclipse.core.runtime"
                + File.separator + ".settings");
            if (prefs.isDirectory()) {
                File [] files = prefs.listFiles();
                if (files != null) {
                    final String path = prefix + ".metadata/.plugins/org.eclipse.core.runtime/.settings/"; 
                    for (File file: files) {
                        addFile(file, path + file.getName(), out, buffer);
                    }
                }
            }
            String path = prefix + ".metadata/.plugins/org.eclipse.wst.server.core/servers.xml";
            File servers = new File(metadata, ".plugins" + File.separator + "org.eclipse.wst.server.core"
                + File.separator + "servers.xml");
            if (servers.exists()) {
                addFile(servers, path, out, buffer);
            }
            path = prefix + ".metadata/.plugins/tmp-data.xml";
            File tmp = new File(metadata, ".plugins" + File.separator + "tmp-data.xml");
            if (tmp.exists()) {
                addFile(tmp, path, out, buffer);
            }
        }
        
        /**
         * The entry is opened before copying. An IOException is handled and the next file is still
         * processed, so a failed copy can leave an empty or short entry.
         */
        private void addFile(File file, String path, ZipOutputStream out, byte [] buffer)  {
            try {
                out.putNextEntry(new ZipEntry(path));
                Misc.copy(file, out, buffer);
            } catch (IOException e) {
                InternalUtil.handleException(e);
            }
        }
        
        /**
         * Produces <tmpdir>/workspace-summary.<yyyyMMdd>.<hhmm>.<counter>.zip. The pattern hh is a
         * 12-hour clock with no AM/PM marker, so the increasing counter is what keeps names from
         * one run apart. Existing files are not checked.
         */
        private synchronized static File createFile() {
            ++_counter;
            String base = System.getProperty("java.io.tmpdir");
            Date d = new Date();
            final DateFormat df = new SimpleDateFormat("yyyyMMdd.hhmm");
            File f = new File(base, "workspace-summary." + df.format(d) + "." + _counter + ".zip");
            return f;
        }
        
        /**
         * Writes nothing, not even an entry, when no processes are returned. A row is written only
         * for a process whose refreshProcessIO(false) returns true. Each row has the same twelve
         * columns as the header, with elapsed time given both in raw ms and formatted in quotes;
         * on Windows, memory columns are added after them.
         */
        private void writeRunningProcesses(final ZipOutputStream out, final String fileName) throws IOException {
            GKProcess [] processes = GKProcess.getRunning();
            if (processes == null || processes.length == 0) {
                return;
            }
            out.putNextEntry(new ZipEntry(fileName));
            PrintWriter pw = new PrintWriter(out);
            pw.print("pid, name, elapsed ms, elapsed, user ms, kernel ms, read count, read bytes, write count, write bytes, other count, other bytes");
            if (InternalUtil.isWindows()) {
                pw.print(", ");
                pw.println(MemoryInfoWindows.headings());
            } else {
                pw.println();
            }
            for (GKProcess p: processes) {
                if (p.refreshProcessIO(false)) {
                    pw.print(p.getPid());
                    pw.print(',');
                    pw.print(p.getName());
                    pw.print(',');
                    pw.print(p.getElapsedTime());
                    pw.print(",\"");
                    pw.print(PerformanceMonitor.formatedTime(p.getElapsedTime()));
                    pw.print("\",");
                    pw.print(p.getTimeUser());
                    pw.print(',');
                    pw.print(p.getTimeKernel());
                    pw.print(',');
                    pw.print(p.getReadCount());
                    pw.print(',');
                    pw.print(p.getReadXfer());
                    pw.print(',');
                    pw.print(p.getWriteCount());
                    pw.print(',');
                    pw.print(p.getWriteXfer());
                    pw.print(',');
                    pw.print(p.getOtherCount());
                    pw.print(',');
                    pw.print(p.getOtherXfer());
                    if (InternalUtil.isWindows()) {
                        pw.print(',');
                        pw.print(OSMeasurements.getMemoryInfoNoErrors(p.getPid()));
                    }
                    pw.println();
                }
            }
            // Flushed but not closed, because closing the PrintWriter would close the zip stream.
            pw.flush();
        }
        
        /**
         * Runs only on Windows and only when defrag.exe exists under SystemRoot. The workspace
         * drive is analysed first; the install drive is analysed only if it has a different drive
         * letter. A location without a drive letter is skipped.
         */
        private void writeDefragInfo(ZipOutputStream out, IProgressMonitor monitor) {
            if (!System.getProperty("os.name", "").startsWith("Windows")) {
                return;
            }
            final String root = System.getenv("SystemRoot");
            if (root == null) {
                return;
            }
            final File defrag = new File(root, "system32" + File.separator + "defrag.exe");
            if (!defrag.exists()) {
                return;
            }
            monitor.subTask(PerformanceMessages.GenFragSummary);
            String diskWS = getDisk(Platform.getInstanceLocation());
            if (diskWS != null) {
                writeDefrag(out, defrag, diskWS);
            }
            String diskInstall = getDisk(Platform.getInstallLocation());
            if (diskInstall != null && !diskInstall.equals(diskWS)) {
                writeDefrag(out, defrag, diskInstall);
            }
        }
        
        /**
         * Runs "defrag <drive> -a -v" and copies its standard output until end of stream. The
         * entry is named after the drive letter, so "c:" gives "defrag-c.txt". IOExceptions are
         * ignored, which may leave a partial entry.
         */
        private void writeDefrag(ZipOutputStream out, File defrag, String disk) {  
            InputStream in = null;
            try {
                out.putNextEntry(new ZipEntry(PREFIX + "defrag-" + disk.substring(0,1) + ".txt"));
                final byte [] buffer = new byte[4096];
                String [] cmdArray = new String[] {
                    defrag.getAbsolutePath(),
                    disk,
                    "-a",
                    "-v"
                };
                int len = 0;
                final Process p = Runtime.getRuntime().exec(cmdArray);
                in = p.getInputStream();
                while ((-1) != (len = in.read(buffer))) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                // ignored.
            }
        }
        
        /**
         * Returns the first two characters, lower-cased, only when the second one is a colon, so a
         * path starting "C:\" gives "c:". For a Unix path such as "/home/u/ws", charAt(1) is 'h'
         * and the result is null.
         */
        private String getDisk(final Location location) {
            if (location == null) {
                // Should never happen..
                return null;
            }
            final URL url = location.getURL();
            if (url == null) {
                // Shouldn't happen either..
                return null;
            }
            final File ws = new File(url.getPath());
            final String path = ws.getAbsolutePath();
            if (path.length() < 2) {
                return null;
            }
            if (path.charAt(1) != ':') {
                return null;
            }
            return path.substring(0, 2).toLowerCase();
        }
        
        /**
         * Writes one key=value line per system property, sorted by key. Carriage returns and line
         * feeds become tabs so each value stays on one line; for example "a\r\nb" becomes
         * "a\t\tb". getProperty returns null for a non-String value, and then nothing follows the
         * '='.
         */
        private void writeSystemProperties(ZipOutputStream out) {
            try {
                out.putNextEntry(new ZipEntry(PREFIX + "system.properties"));
                final PrintWriter pw = new PrintWriter(out);
                final Set<Object> keys = System.getProperties().keySet();
                final List<String> sortedKeys = new ArrayList<String>(keys.size());
                for (Object o: keys) {
                    sortedKeys.add(o.toString());
                }
                Collections.sort(sortedKeys);
                for (String key: sortedKeys) {
                    pw.print(key);
                    pw.print('=');
                    final String value = System.getProperty(key);
                    if (value != null) {
                        pw.print(value.replace("\n", "\t").replace("\r", "\t"));
                    }
                    pw.println();
                }
                pw.flush();
            } catch (IOException e) {
                // ignored.
            }
        }

        /**
         * Writes one CSV row per installed bundle. With headers the row reads
         * sym,32,"location","Name","1.0", where 32 stands for the state number. Without headers it
         * stops after the quoted location: sym,32,"location". A missing Bundle-Name or
         * Bundle-Version leaves an empty quoted field.
         */
        private void writeBundleInfo(ZipOutputStream out, IProgressMonitor monitor) throws IOException {
            monitor.beginTask(PerformanceMessages.GenWSSummary, -1);
            final Bundle [] bundles = Activator.instance().getContext().getBundles();
            out.putNextEntry(new ZipEntry(PREFIX + "bundles.csv"));
            final PrintWriter pw = new PrintWriter(out);
            for (Bundle b: bundles) {
                pw.print(b.getSymbolicName());
                pw.print(',');
                pw.print(b.getState());
                pw.print(",\"");
                pw.print(b.getLocation());
                Dictionary<?,?> headers = null;
                try {
                    headers = b.getHeaders();
                } catch (NullPointerException e) {
                    // Some bundles throw NPEs here..
                }
                if (headers != null) {
                    Object object = headers.get("Bundle-Name");
                    pw.print("\",\"");
                    if (object != null) {
                        pw.print(object.toString());
                    }
                    object = headers.get("Bundle-Version");
                    pw.print("\",\"");
                    if (object != null) {
                        pw.print(object.toString());
                    }
                }
                pw.println('"');
            }
            pw.flush();
        }
        
        /**
         * Runs only on Windows and only when systeminfo.exe exists. Its standard output is copied
         * into systeminfo.txt, and IOExceptions are ignored.
         */
        private void writeExtraSystemInfo(ZipOutputStream out, IProgressMonitor monitor) {
            if (!System.getProperty("os.name", "").startsWith("Windows")) {
                return;
            }
            final String root = System.getenv("SystemRoot");
            if (root == null) {
                return;
            }
            final File sysinfo = new File(root, "system32" + File.separator + "systeminfo.exe");
            if (!sysinfo.exists()) {
                return;
            }
            monitor.subTask(PerformanceMessages.GenSystemSummary);
            InputStream in = null;
            try {
                out.putNextEntry(new ZipEntry(PREFIX + "systeminfo.txt"));
                final byte [] buffer = new byte[4096];
                int len = 0;
                final Process p = Runtime.getRuntime().exec(sysinfo.getAbsolutePath());
                in = p.getInputStream();
                while ((-1) != (len = in.read(buffer))) {
                     out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                // ignored.
            }
        }
        
        /**
         * Writes the metadata element only when .metadata exists. Files are grouped by extension
         * across the whole tree, with no breakdown by folder.
         */
        private void processMetadata(final XMLStreamWriter writer) throws XMLStreamException {
            final File metadata = getMetadataDirectory();
            if (metadata != null) {
                writer.writeStartElement("metadata");
                Map<String,Stats> map = processMetaData(metadata);
                writeResources(map, writer);
                writer.writeEndElement();
            }
        }
        
        /**
         * Resolves .metadata from the instance location's URL path and returns null when the
         * location, its URL or the directory is missing; three methods depend on this null check.
         */
        private static File getMetadataDirectory() {
            final Location instance = Platform.getInstanceLocation();
            if (instance != null) {
                URL url = instance.getURL();
                if (url != null) {
                    File metadata = new File(url.getPath(), ".metadata");
                    if (metadata.exists()) {
                        return metadata;
                    }
                }
            }
            return null;
        }
        
        /**
         * The top-level entries get a null path, so recorded paths are relative to .metadata, such
         * as ".plugins/x/y.index". Both branches return the same map, which is empty when the
         * directory cannot be listed.
         */
        private Map<String,Stats> processMetaData(File metadata) {
            final Map<String,Stats> map = new HashMap<String,Stats>(100);
            final File[] files = metadata.listFiles();
            if (files != null) {
                for (File f: files) {
                    process(map, f, null);
                }
                return map;
            }
            return map;
        }
        
        /**
         * Recurses depth-first and joins names with '/'. For example, .metadata/.plugins/a/b.log
         * is recorded as ".plugins/a/b.log". A directory that cannot be listed contributes
         * nothing.
         */
        private void process(Map<String,Stats> map, File file, String path) {
            String relativePath = path == null ? file.getName() : (path + "/" + file.getName());
            if (file.isDirectory()) {
                final File [] files = file.listFiles();
                if (files != null) {
                    for (File f: files) {
                        process(map, f, relativePath);
                    }
                }
            } else {
                // Uses the same bucketing rule as the resource visitor, so metadata and workspace
                // stats use matching extension keys.
                String ext = InternalUtil.getExtension(file.getName());
                if (ext == null || ext.length() > 10) {  // 10 is arbitrary..
                    ext = "NO EXT";
                } else {
                    ext = ext.toLowerCase();
                }
                Stats stats = map.get(ext);
                if (stats == null) {
                    stats = new Stats();
                    map.put(ext, stats);
                }
                stats.add(file, relativePath);
            }
        }     
        
        /**
         * Writes the four properties when they are set, the processor count, and then every global
         * machine property from the performance monitor, each as an attribute of the system
         * element.
         */
        private void writeSystemInfo(XMLStreamWriter writer) throws XMLStreamException {
            writer.writeStartElement("system");
            writeProperty(writer, "java.runtime.version", "runtime");
            writeProperty(writer, "os.arch", "osarch");
            writeProperty(writer, "os.name", "osname");
            writeProperty(writer, "os.version", "osversion");
            writer.writeAttribute("available.processors", String.valueOf(Runtime.getRuntime().availableProcessors()));
            final IPerformanceMonitor pm = 
                PerformanceMonitorFactory.getDefault().getPerformanceMonitor();
            final Map<String, String> map = pm.getGlobalMachineProperties();
            if (map != null) {
                for (Map.Entry<String,String> me: map.entrySet()) {
                    writer.writeAttribute(me.getKey(), me.getValue());
                }
            }
            writer.writeEndElement();
        }
        
        /**
         * A missing property leaves the attribute out rather than writing an empty value.
         */
        private void writeProperty(XMLStreamWriter writer, String prop, String attrib) throws XMLStreamException {
           final String value = System.getProperty(prop);
           if (value != null) {
               writer.writeAttribute(attrib, value);
           }
        }
        
        /**
         * The entry name spelled out here equals PREFIX + "workspace.xml".
         */
        private void addToArchive(ZipOutputStream out, File ws) throws IOException {
            out.putNextEntry(new ZipEntry("workspace-summary/workspace.xml"));
            Misc.copy(ws, out, new byte[16384]);
        }
    }
}
