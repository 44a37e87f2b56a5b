/*
 * Writes and updates the property lines that map each DDS display file or UIM panel member to its
 * library, source file and member. It also makes sure a connection exists to the system where a
 * file lives. saveMapping builds the whole mapping file in one pass, either from the member list
 * or from creation info kept on the project, and writes it under the source folder's conf
 * directory inside the temp directory. updateMapping instead edits each member's own map property
 * through a PropertyFileHandler. The nested validator accepts an empty name or the exact DDS
 * connection name, and checkDefineConnection opens the new-connection wizard on the display thread
 * when no existing connection name matches.
 */
package com.ibm.etools.webfacing.core.conv;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IMemberObject;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.definition.XMLSpecialCharsXlate;
import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;
import com.ibm.etools.webfacing.ui.properties.PropertyFileHandler;
import com.ibm.etools.webfacing.ui.properties.WebFacingAdapterFactory;
import com.ibm.etools.webfacing.ui.properties.WebFacingDDSProperty;
import com.ibm.etools.webfacing.ui.properties.WebFacingUIMProperty;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.actions.SystemNewConnectionAction;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class ConvertableObjectHandler {

    public static final String COPYRIGHT = new String("(C) Copyright Acme Software 2002-2008 all rights reserved"); //$NON-NLS-1$

    /**
     * Saves the mapping properties for the given DDS or UIM objects.
     * If the project already holds creation info, that info is written instead.
     */
    public static void saveMapping(IWebFacingProject wfProject, IProgressMonitor monitor,
                                   WebFacingProjectDefinition _webFacingProject, String tmpDir, Vector files,
                                   boolean DDS) {
        monitor.subTask("Mapping Properties"); //$NON-NLS-1$
        // skipper counts the fixed lines placed ahead of the member lines; it is 1 only for a new
        // UIM buffer, which shifts member k into slot k+1.
        int skipper = 0;
        String[] buffer = null;

        // Set when the project already holds creation info; that array is then written unchanged
        // and no member lines are built.
        boolean bufferSet = false;
        // A null list writes nothing, not even the project's creation info.
        if (files == null) return;
        if (DDS)
        {
            buffer = wfProject.getProjectCreationDDSInfo();
            // With no creation info and no DDS members, a single one-space line is written, so the
            // file still gets one line.
            if (buffer == null)
                if (files.size() == 0)
                {
                    buffer = new String[1];
                    buffer[0] = " ";
                }
                else
                    buffer = new String[files.size()];
            else
                bufferSet = true;
        }
        else
        {
            buffer = wfProject.getProjectCreationUIMInfo();
            if (buffer == null)
            {
                skipper = 1;
                // One slot more than the member count, for the fixed QHMH line at index 0.
                buffer = new String[files.size() + 1];
                buffer[0] = "&LIB/QHMH = /QSYS/QPNLSRC/QHMH";
            }
            else
                bufferSet = true;
        }
        // Example for UIM with two members: the buffer has 3 slots, and i runs 1 and 2, reading
        // members 0 and 1.
        if (!bufferSet) for (int i = 0 + skipper; i < files.size() + skipper; i++)
        {
            IMemberObject file = (IMemberObject) files.elementAt(i - skipper);
            // build the mapping line: &LIB/<name> = /<library>/<source file>/<member>
            buffer[i] = "&LIB/"; //$NON-NLS-1$
            // Example: member ABC in library MYLIB, source file QDDSSRC gives "&LIB/<translated
            // name> = /MYLIB/QDDSSRC/ABC", where the translated name is what getByteEquivalent
            // returns for the system name and member.
            buffer[i] =
                buffer[i].concat(XMLSpecialCharsXlate
                    .getByteEquivalent(file.getAs400Name(), file.getMemberName()));
            buffer[i] = buffer[i].concat(" = "); //$NON-NLS-1$
            buffer[i] = buffer[i].concat("/"); //$NON-NLS-1$
            buffer[i] = buffer[i].concat(file.getLibraryName());
            buffer[i] = buffer[i].concat("/"); //$NON-NLS-1$
            buffer[i] = buffer[i].concat(file.getSrcpfName());
            buffer[i] = buffer[i].concat("/"); //$NON-NLS-1$
            buffer[i] = buffer[i].concat(file.getMemberName());
            monitor.subTask("Mapping Properties - " //$NON-NLS-1$
                            + file.getMemberName());
        }
        // write the file out
        try
        {
            String dirName = tmpDir;
            // The path is tmpDir, then the project's Java source folder name, then conf; e.g.
            // tmpDir /t with folder src gives /t/src/conf.
            if (!tmpDir.endsWith(File.separator)) dirName = dirName.concat(File.separator);
            dirName =
                dirName.concat(WebFacingPlugin.getPlugin().getJavaSourceFolder(
                                                                               wfProject.getProject())
                    .getName());
            dirName = dirName.concat(File.separator);
            dirName = dirName.concat("conf"); //$NON-NLS-1$
            File file = new File(dirName);
            // Creates any missing parent directories so the output stream can open.
            if (!file.exists()) file.mkdirs();

            if (DDS)
                file = new File(dirName + File.separator + "DSPFObjectMapping.properties");//$NON-NLS-1$
            else
                file = new File(dirName + File.separator + "UIMObjectMapping.properties");//$NON-NLS-1$
            // An existing mapping file is overwritten, not appended to.
            FileOutputStream out = new FileOutputStream(file);
            for (int i = 0; i < buffer.length; i++)
            {
                monitor.subTask("Saving mapping properties"); //$NON-NLS-1$
                // Each line is encoded as UTF-8, while the line ending uses the platform's default
                // encoding.
                out.write(buffer[i].getBytes("UTF8")); //$NON-NLS-1$
                out.write(WebFacingPlugin.newLineChar().getBytes());
            }
            out.close();
            monitor.subTask("Mapping properties complete."); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            // Failures are only logged; callers get no signal that the file was not written.
            WFTrace.logError("ConvertableObjectHandler.saveMapping(...)", e); //$NON-NLS-1$
        }

    }

    /**
     * Updates (Inserts or removes) the mapping properties for a DSPF object.
     * 
     * @param add
     *            determines if we add(true) or delete(false)
     */
    public static void updateMapping(IProgressMonitor monitor, Vector files, boolean DDS,
                                     boolean add, IWebFacingProject wfProject) {

        // One factory and one handler serve every member in the loop.
        WebFacingAdapterFactory wFactory = new WebFacingAdapterFactory();
        PropertyFileHandler op = new PropertyFileHandler();

        if (files == null)
        {
            return;
        }

        for (int i = 0; i < files.size(); i++)
        {
            IMemberObject file = (IMemberObject) files.elementAt(i); // get the object
            monitor.subTask("Updating mapping properties - " + file.getMemberName()); //$NON-NLS-1$

            // Asks the factory for the member's first PROPERTIES adapter before reading its
            // property object; the returned adapter is not kept.
            wFactory.getAdapter(file, WebFacingAdapterFactory.PROPERTIES[0]);
            IWebFacingPropertyData data = file.getPropertyObject();
            if (add)
            {
                // The map value is only the left side of a mapping line, "&LIB/" plus the
                // translated name; no library path is set here.
                String map = "&LIB/"; //$NON-NLS-1$
                map =
                    map.concat(XMLSpecialCharsXlate
                        .getByteEquivalent(file.getAs400Name(), file.getMemberName()));

                if (DDS)
                {
                    data.setPropertyValue(WebFacingDDSProperty.P_MAP, map);

                    // The cast needs every element to be an IDDSFile when DDS is true, and an
                    // IUIMFile otherwise, or a ClassCastException is thrown.
                    op.updateDDSProp((IDDSFile) files.elementAt(i));
                }
                else {
                    data.setPropertyValue(WebFacingUIMProperty.P_MAP, map);
                    op.updateUIMProp((IUIMFile) files.elementAt(i));
                }
                // Applies the queued property update once per member.
                op.doIt(monitor);
            }
            else
            {
                // remove the mapping property....
                if (DDS)
                    op.updateDDSProp((IDDSFile) files.elementAt(i));
                else
                    op.updateUIMProp((IUIMFile) files.elementAt(i));

                // Deletion runs once per member, each time passing the whole files vector.
                op.doDelete(monitor, wfProject, files);

            }
        }
    }

    /**
     * Inner, non-static class, so creating one needs an enclosing ConvertableObjectHandler
     * instance. isValid returns null to accept a name and the message's first-level text to reject
     * it; msg keeps the message from the last check for getSystemMessage and validate.
     */
    class ConnectionNameValidator implements ISystemValidator {

        private SystemMessage msg = null;

        private String ddsConnectionName = null;

        public ConnectionNameValidator(String _ddsConnectionName) {
            ddsConnectionName = _ddsConnectionName;
        }

        /**
         * @see ISystemValidator#getMaximumNameLength()
         */
        public int getMaximumNameLength() {
            return -1;
        }

        /**
         * @see ISystemValidator#getSystemMessage()
         */
        public SystemMessage getSystemMessage() {
            return msg;
        }

        /**
         * @see ISystemValidator#isValid(Object)
         */
        public String isValid(Object input) {
            msg = null;
            // Non-string input is accepted by returning null.
            if (!(input instanceof String)) return null;

            return isValid((String) input);
        }

        /**
         * @see ISystemValidator#isValid(String)
         */
        public String isValid(String input) {
            msg = null;
            // a non-empty name must match the DDS connection name
            if (input == null || input.length() == 0) msg = null;
            else if (!input.equals(ddsConnectionName))
            {
                // Example: with ddsConnectionName SYS1, input "sys1" fails because equals is
                // case-sensitive; the input is substituted into the message.
                msg = RSEUIPlugin.getPluginMessage("RSEG1103"); //$NON-NLS-1$
                msg.makeSubstitution(input);
            }
            return (msg == null) ? null : msg.getLevelOneText();
        }

        /**
         * @see ISystemValidator#validate(String)
         */
        public SystemMessage validate(String name) {
            // Relies on isValid having just set msg; returns null when the name is accepted.
            if (isValid(name) != null) return msg;
            return null;
        }
    }

    /*
     * This method makes sure there's a connection defined to the system where the
     * file's located.
     */
    public void checkDefineConnection(final String fileConnectionName) {

        IBMiConnection[] connections;

        boolean found = false;

        // get connections
        connections = IBMiConnection.getConnections();

        // Stops at the first connection whose name matches ignoring case; an empty list leaves
        // found false.
        if (connections.length > 0)
            for (int i = 0; i < connections.length && !found; i++)
            {
                if (connections[i].getConnectionName().equalsIgnoreCase(fileConnectionName))
                    found = true;
            }

        if (!found)
        {
            // syncExec runs the wizard on the display thread and blocks the caller until it
            // finishes, so this may be called from a non-UI thread.
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    SystemNewConnectionAction newConnAction =
                        new SystemNewConnectionAction(
                                                      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                                                      false,
                                                      null);

                    // Limits the wizard to the single system type with this id.
                    newConnAction.restrictSystemTypes(new IRSESystemType[] { RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries") }); //$NON-NLS-1$
                    newConnAction.run();
                }
            });
        }
    }
}
