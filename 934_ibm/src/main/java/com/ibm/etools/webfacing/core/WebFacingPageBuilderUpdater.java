/*
 * Rewrites each PageBuilder.jsp found one folder below web/styles in the project so that the first
 * "ISO-8859-1" on each line becomes "UTF-8". update calls findPageBuilders, which walks the
 * folders and, for each match, creates a PageBuilder and has readFile fill it at once through
 * addLine, where the substitution happens. Once every file has been read, update writes each
 * builder's collected lines back through updateResource in the order they were found. The builders
 * carry the only state shared between these steps: each file handle paired with its rewritten
 * lines.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

public class WebFacingPageBuilderUpdater
{

    private IProject project;

    public WebFacingPageBuilderUpdater(IProject prj)
    {
        project = prj;
    }

    private void updateResource(IFile file, Vector fileContents, IProgressMonitor monitor)
    {
        // readLine strips line terminators, so each line gets the plugin's newline appended here
        // and the written file always ends with one.
        String buffer = ""; //$NON-NLS-1$

        for (int i = 0; i < fileContents.size(); i++)
        {
            buffer = buffer.concat((String) fileContents.elementAt(i));
            buffer = buffer.concat(WebFacingPlugin.newLineChar());
        }

        try
        {
            // Force is true and history is not kept; the text is encoded with the platform default
            // charset, matching how readFile decoded it.
            file.setContents(new ByteArrayInputStream(buffer.getBytes()), true, false, monitor);
        } catch (Exception e)
        {
            WFTrace.logError("WebFacingPageBuilderUpdater.updateResource()", e); //$NON-NLS-1$
        }

    }

    protected class PageBuilder
    {
        /**
         * Charset name searched for in each line; NEW is the name that replaces it.
         */
        private String ORIG = "ISO-8859-1"; //$NON-NLS-1$
        private String NEW = "UTF-8"; //$NON-NLS-1$
        private Vector contents;
        private IFile file;

        public PageBuilder(IFile obj)
        {
            file = obj;
            contents = new Vector();
        }

        /**
         * Only the first occurrence is replaced: "charset=ISO-8859-1" becomes "charset=UTF-8", and
         * lines without ORIG are kept as they are, in reading order.
         */
        public void addLine(String line)
        {
            if (line.indexOf(ORIG) >= 0)
            {
                int index = line.indexOf(ORIG);
                String tmp = line.substring(0, index);
                tmp = tmp.concat(NEW);
                tmp = tmp.concat(line.substring(index + ORIG.length()));
                line = tmp;
            }
            contents.addElement(line);
        }

        public Vector getNewContents()
        {
            // Hands back the builder's own vector, which updateResource then joins and writes.
            return contents;
        }

        public IFile getIFile()
        {
            return file;
        }

    }

    private Vector findPageBuilders()
    {

        Vector pbs = new Vector();
        try
        {
            // Top-level members are scanned; "web" matches in any case, but only if it is a
            // folder.
            IResource[] list = ((IContainer) project).members();
            // A null member list at any of these levels ends the search and returns null in place
            // of the vector.
            if (list == null)
                return null;
            for (int i = 0; i < list.length; i++)
            {
                String webName = list[i].getName();
                if (webName.equalsIgnoreCase("web") && list[i].getType() == IResource.FOLDER) //$NON-NLS-1$
                {
                    IResource[] list2 = ((IFolder) list[i]).members();
                    if (list2 == null)
                        return null;
                    for (int j = 0; j < list2.length; j++)
                    {
                        String stName = list2[j].getName();
                        if (stName.equalsIgnoreCase("styles") && list2[j].getType() == IResource.FOLDER) //$NON-NLS-1$
                        {
                            IResource[] list3 = ((IFolder) list2[j]).members();
                            if (list3 == null)
                                return null;
                            for (int m = 0; m < list3.length; m++)
                            {
                                // Only subfolders of styles are searched, one level deep, so a
                                // PageBuilder.jsp placed directly in styles is not picked up.
                                if (list3[m].getType() == IResource.FOLDER)
                                {
                                    IResource[] list4 = ((IFolder) list3[m]).members();
                                    for (int n = 0; n < list4.length; n++)
                                    {
                                        String fileName = list4[n].getName();
                                        // The name test ignores case, so "pagebuilder.jsp" also
                                        // qualifies.
                                        if (fileName.equalsIgnoreCase("PageBuilder.jsp") && list4[n].getType() == IResource.FILE) //$NON-NLS-1$
                                        {
                                            PageBuilder pb = new PageBuilder((IFile) list4[n]);

                                            readFile(pb);

                                            pbs.addElement(pb);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

        } catch (Exception e)
        {
            // An exception is logged and the builders collected before it are still returned.
            WFTrace.logError("WebFacingPageBuilderUpdater.findPageBuilders()", e);
        }
        return pbs;
    }

    private void readFile(PageBuilder pb)
    {
        IFile file = pb.getIFile();
        try
        {
            String line;

            // An inaccessible file leaves the builder with no lines.
            if (!((IResource) file).isAccessible())
                return;

            ((IResource) file).refreshLocal(IResource.DEPTH_INFINITE, null);

            // get input stream for file

            InputStream in = file.getContents();

            // read file line by line

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            line = reader.readLine();

            while (line != null)
            {
                // add line to pagebuilder
                pb.addLine(line);

                // process next line

                line = reader.readLine();
            }

            reader.close();

        } catch (Exception e)
        {
            WFTrace.logError("WebFacingPageBuilderUpdater.readFile()", e); //$NON-NLS-1$

        }
    }

    public boolean update(IProgressMonitor monitor)
    {
        monitor.subTask("Updating PageBuilder.jsp");//$NON-NLS-1$

        ((IResource) this.project).getProject();

        Vector list = findPageBuilders();

        try
        {

            // Each builder is written in the order findPageBuilders found it.
            for (int i = 0; i < list.size(); i++)
            {
                PageBuilder pb = (PageBuilder) list.elementAt(i);

                updateResource(pb.getIFile(), pb.getNewContents(), monitor);

            }

        } catch (Exception e)
        {
            WFTrace.logError("WebFacingPageBuilderUpdater.update()", e); //$NON-NLS-1$
        }

        // Every path that reaches this point returns true, even when a write was logged as failed.
        return true;
    }

}
