/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter.outputters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.impl.Outputter;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;

/**
 * Writes the adapter's events, as canonical Common Base Event XML, one event a line, appended to
 * one file: the properties directory and fileName name it.
 */
public class CBEConvergentFileOutputter extends Outputter {
    private File file;

    public void update() throws AdapterInvalidConfig {
        super.update();
        Object directory = getProperties().get("directory");
        Object fileName = getProperties().get("fileName");
        if (fileName == null || fileName.toString().trim().length() == 0)
            throw new AdapterInvalidConfig("The outputter " + getUniqueID() + " has no fileName property");
        file = new File(directory == null ? "." : directory.toString(), fileName.toString().trim());
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs())
            throw new AdapterInvalidConfig("The directory " + parent + " cannot be made");
    }

    public Object[] processEventItems(Object[] items) {
        if (items == null || file == null)
            return items;
        Writer out = null;
        try {
            out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            for (int i = 0; i < items.length; i++) {
                if (items[i] instanceof CommonBaseEvent) {
                    out.write(EventFormatter.toCanonicalXMLString((CommonBaseEvent) items[i]));
                    out.write(System.getProperty("line.separator", "\n"));
                    incrementItemsProcessedCount();
                }
            }
        } catch (IOException e) {
            CommonBaseEvent problem = getEventFactory().createCommonBaseEvent();
            problem.setMsg("Events cannot be written to " + file + ": " + e.getMessage());
            problem.setSeverity(CommonBaseEvent.COMMONBASEEVENT_SEV_CRITICAL);
            log(problem);
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException ignored) {
                // already reported or nothing written
            }
        }
        return items;
    }

    public Object[] testProcessEventItems(Object[] items) throws AdapterInvalidConfig {
        if (!(items instanceof CommonBaseEvent[]))
            throw new AdapterInvalidConfig("The outputter " + getUniqueID() + " takes Common Base Events only");
        return items;
    }
}
