package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.as400.access.AS400Text;
import com.ibm.etools.iseries.comm.ISeriesPDMPatternMatch;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostModuleBasic;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostProcedure;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostProcedureBasic;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.internal.QSYSProgramInformation;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteFactory;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;
import com.ibm.etools.iseries.util.EBCDICStringUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.jface.util.IPropertyChangeListener;

/**
 * Caches host listings as plain text files with one value per line. Each reader here must consume
 * lines in exactly the order and count its matching writer produces, or every later record is
 * misread.
 */
public class QSYSObjectCacheHandler extends AbstractCacheHandler implements IPropertyChangeListener
{

    /**
     * Used only as the converter for EBCDIC comparison of message IDs during the merge.
     */
    private AS400Text as400text;

    /**
     * Write properties "record" for field.  Do not change the order of the way things are written.  
     * @param field The field for which we want to write properties.
     * @param output The list where the field properties will be written to.
     * @param fieldType The field type written into the record.
     */
    private void writeFieldProperties(IQSYSFileField field, List<String> output, String fieldType)
    {
        // A field record is 42 lines in this fixed order. A reader counts lines, so adding,
        // removing or reordering a value shifts every later field.
        output.add(field.getName());
        output.add(fieldType);
        output.add(field.getInternalName());
        output.add(field.getAlternativeName());
        output.add(field.getColumnHeading1());
        output.add(field.getColumnHeading2());
        output.add(field.getColumnHeading3());
        output.add(String.valueOf(field.getDataType()));
        output.add(field.getDateTimeFormat());
        output.add(String.valueOf(field.getDateTimeSeparator()));
        output.add(String.valueOf(field.getDecimalPosition()));
        // A null default is written as an empty line so the record keeps its line count.
        Object defaultValue = field.getDefaultValue();
        if (defaultValue != null)
            output.add(field.getDefaultValue().toString());
        else
            output.add("");
        output.add(field.getDescription());
        output.add(field.getEditCode());
        output.add(field.getEditWord());
        output.add(String.valueOf(field.getLength()));
        output.add(String.valueOf(field.getNullValuesAllowed()));
        output.add(String.valueOf(field.getUse()));
        output.add(String.valueOf(field.getIsVariableLength()));
        output.add(field.getFileType());
        output.add(String.valueOf(field.getInputBufferPosition()));
        output.add(field.getUserDefinedTypeLibrary());
        output.add(field.getUserDefinedTypeName());
        output.add(String.valueOf(field.getOutputBufferPosition()));
        output.add(String.valueOf(field.getDigits()));
        output.add(String.valueOf(field.getBufferLength()));
        output.add(String.valueOf(field.getNbrDBCSCharacters()));
        output.add(String.valueOf(field.getHasHostVariable()));
        output.add(String.valueOf(field.getDescriptionCCSID()));
        output.add(String.valueOf(field.getDataCCSID()));
        output.add(String.valueOf(field.getColumnHeadingCCSID()));
        output.add(String.valueOf(field.getEditWordCCSID()));
        output.add(String.valueOf(field.getUCS2DisplayedLength()));
        output.add(String.valueOf(field.getDataEncodingScheme()));
        output.add(String.valueOf(field.getMaxLargeObjectLength()));
        output.add(String.valueOf(field.getLargeObjectPadLength()));
        output.add(String.valueOf(field.getHasDatalinkControl()));
        output.add(String.valueOf(field.getDatalinkIntegrity()));
        output.add(String.valueOf(field.getDatalinkReadPermission()));
        output.add(String.valueOf(field.getDatalinkWritePermission()));
        output.add(String.valueOf(field.getHasDatalinkRecovery()));
        output.add(String.valueOf(field.getDatalinkUnlinkAction()));
    }

    /**
     * Records message descriptions for msgID under the message file's cache directory. Each entry
     * is four lines: ID, help, severity, text.
     */
    public void saveMessageDescriptions(IQSYSMessageFile msgFile, String msgID, IQSYSMessageDescription[] msgs)
    {
        if (isCachingDisabled()) { return; }
        // The location ends with a separator so file names can be appended directly.
        String location = buildCachePathForObject(msgFile.getLibrary(), msgFile.getName(), "MSGF").toString() + File.separatorChar; //$NON-NLS-1$
        // only the "*" filter is recorded in the filters file
        if ("*".equals(msgID)) //$NON-NLS-1$
        {
            // Recording the "*" filter lets loadMessageDescriptions serve a later "*" request from
            // this listing.
            addFilter(location + "filters.cache", msgID, "*"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Decides which cached entries the new results speak for during the merge.
        ISeriesPDMPatternMatch matcher = new ISeriesPDMPatternMatch(msgID);
        File cacheFile = new File(location + "listings.cache"); //$NON-NLS-1$
        // no listing cached yet
        if (!cacheFile.exists())
        {
            // create cache and write newly obtained stuff
            BufferedWriter out = null;
            try
            {
                out = getWriter(location + "listings.cache"); //$NON-NLS-1$
                // write output
                for (int i = 0; i < msgs.length; i++)
                {
                    out.write(msgs[i].getID());
                    out.newLine();
                    out.write(msgs[i].getHelp());
                    out.newLine();
                    // Severity is stored as a decimal string and parsed back with new Integer on
                    // load.
                    out.write(new Integer(msgs[i].getSeverity()).toString());
                    out.newLine();
                    out.write(msgs[i].getText());
                    out.newLine();
                }
            }
            catch (IOException e)
            {
                QSYSSubSystemPlugin.logError("Could not create cache file: " + location + "listings.cache"); //$NON-NLS-1$ //$NON-NLS-2$
                // A failed write may leave a partial listing, so it is passed to
                // backupAndDeleteCacheFile. The return skips checkCacheSize.
                backupAndDeleteCacheFile(location + "listings.cache"); //$NON-NLS-1$
                return;
            }
            finally
            {
                try
                {
                    if (out != null) out.close();
                }
                catch (Exception e)
                {
                    QSYSSubSystemPlugin.logWarning("Could not close stream to file: " + location + "listings.cache"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        // a listing is already cached: merge the new results into it. Cached entries that match the
        // filter but were not returned this time are dropped; entries outside the filter are kept.
        else
        {
            try
            {
                // The merged listing is built in memory because the same file is read and then
                // overwritten. The reader is closed before the writer is opened.
                List<String> output = new ArrayList<String>();
                BufferedReader in = getReader(location + "listings.cache"); //$NON-NLS-1$
                // Counts how many of msgs have already been placed in output.
                int resultsIdx = 0;
                if (in != null)
                {
                    String id = in.readLine();
                    // A null or blank ID line ends the read. Since the file is rewritten from
                    // output alone, any cached entries after a blank line are not carried over.
                    while (id != null && !(id.trim().equals("")))
                    {
                        if (resultsIdx < msgs.length)
                        {
                            // The merge walks the cached listing and the new results together,
                            // deciding by EBCDIC comparison of message IDs whether to replace,
                            // keep, drop or insert an entry. Any change to the ordering logic
                            // changes which cached entries survive.
                            int compare = EBCDICStringUtil.compareEBCDICStrings(as400text, id, msgs[resultsIdx].getID());
                            if (compare == 0)
                            {
                                // message ids matched: the new description replaces the cached entry.
                                writeMessageDescriptionProperties(msgs[resultsIdx], output);
                                // The IDs matched, so the cached help, severity and text lines are
                                // skipped rather than copied. Only the new values from the result
                                // remain.
                                resultsIdx++;
                                // advance 3 lines
                                skipNumberOfLines(3, in);
                                // read new ID
                                id = in.readLine();
                            }
                            else if (compare > 0)
                            {
                                // cached entry was not returned: keep it only if it lies outside the filter.
                                if (!matcher.matches(id))
                                {
                                    // The entry lies outside the filter, so it is copied as is:
                                    // the ID plus its three property lines.
                                    output.add(id);
                                    addToOutputXNumberOfLines(3, in, output);
                                }
                                else
                                {
                                    // The entry matches the filter but was not returned this time,
                                    // so its four lines are dropped.
                                    skipNumberOfLines(3, in);
                                }
                                id = in.readLine();
                            }
                            else
                            {
                                // add current location of msgs data to output
                                writeMessageDescriptionProperties(msgs[resultsIdx], output);
                                // increase resultsIndex
                                resultsIdx++;
                            }
                        }
                        // all new results written: keep the remaining cached entries
                        else
                        {
                            // Every new result is already placed, so each remaining cached entry
                            // is copied whole, four lines at a time.
                            output.add(id);
                            addToOutputXNumberOfLines(3, in, output);
                            id = in.readLine();
                        }
                    }
                    in.close();
                }
                // check if we have some remaining entries that were not already cached
                while (resultsIdx < msgs.length)
                {
                    // These are results that sort after every cached entry. They are also all the
                    // results when getReader returned null.
                    writeMessageDescriptionProperties(msgs[resultsIdx], output);
                    resultsIdx++;
                }
                // write output list to cache
                BufferedWriter out = getWriter(location + "listings.cache"); //$NON-NLS-1$
                for (int i = 0; i < output.size(); i++)
                {
                    out.write(output.get(i));
                    out.newLine();
                }
                out.close();
            }
            catch (Exception e)
            {
                // Any failure while merging discards the listing the same way as a failed first
                // write.
                QSYSSubSystemPlugin.logError("Could not read cache file: " + location + "listings.cache"); //$NON-NLS-1$ //$NON-NLS-2$
                backupAndDeleteCacheFile(location + "listings.cache"); //$NON-NLS-1$
                return;
            }
        }
        // after writing the file, check the cache size to make sure it is not larger than the allowed size that the user specified
        checkCacheSize();
    }

    /**
     * Take message description and write its properties in the correct order
     * @param messageDescription
     * @param output
     */
    private void writeMessageDescriptionProperties(IQSYSMessageDescription messageDescription, List<String> output)
    {
        output.add(messageDescription.getID());
        output.add(messageDescription.getHelp());
        output.add(new Integer(messageDescription.getSeverity()).toString());
        output.add(messageDescription.getText());
    }

    /**
     * Loads in online mode.
     */
    public IQSYSMessageDescription[] loadMessageDescriptions(IQSYSMessageFile msgFile, String msgID)
    {
        return loadMessageDescriptions(msgFile, msgID, false);
    }

    /**
     * Returns the cached descriptions whose IDs match msgID. Returns null on a cache miss, when
     * nothing matches, and when caching is disabled.
     */
    @SuppressWarnings("nls")
    public IQSYSMessageDescription[] loadMessageDescriptions(IQSYSMessageFile msgFile, String msgID, boolean isOffLine)
    {
        if (isCachingDisabled()) { return null; }
        String location = buildCachePathForObject(msgFile.getLibrary(), msgFile.getName(), "MSGF").toString() + File.separatorChar;
        // the "*" filter is only served from the cache if it was recorded in the filters file
        if (!("*".equals(msgID)) || checkFilter(msgID, location + "filters.cache", "*", isOffLine))
        {
            // Only entries whose ID matches the pattern are returned. The others are skipped as a
            // block of three lines.
            ISeriesPDMPatternMatch idMatcher = new ISeriesPDMPatternMatch(msgID);
            BufferedReader moduleIn = null;
            List results = new ArrayList();
            File moduleFile = new File(location + "listings.cache");
            if (moduleFile.exists())
            {
                QSYSRemoteFactory factory = new QSYSRemoteFactory();
                try
                {
                    moduleIn = getReader(moduleFile.toString());
                    boolean eof = false;
                    while (!eof)
                    {
                        String id = moduleIn.readLine();
                        if (id == null)
                            eof = true;
                        else
                        {
                            if (idMatcher.matches(id))
                            {
                                // add message description entry:
                                IQSYSMessageDescription msgDesc = factory.createMessageDescription();
                                msgDesc.setID(id);
                                msgDesc.setFile(msgFile);
                                // These reads must follow the writer's order after the ID: help,
                                // severity, text.
                                msgDesc.setHelp(moduleIn.readLine());
                                msgDesc.setSeverity(new Integer(moduleIn.readLine()));
                                msgDesc.setText(moduleIn.readLine());
                                results.add(msgDesc);
                            }
                            else
                            {
                                skipNumberOfLines(3, moduleIn); // skip to next entries properties
                            }
                        }
                    }
                    // No matches yields null rather than an empty array, the same as a miss.
                    if (results.size() == 0)
                    {
                        return null;
                    }
                    else
                    {
                        IQSYSMessageDescription[] descs = (IQSYSMessageDescription[]) results.toArray(new IQSYSMessageDescription[0]);
                        return descs;
                    }
                }
                catch (FileNotFoundException e)
                {
                    // FileNotFoundException is caught before IOException because it is a subclass.
                    // In this case the file is left in place.
                    QSYSSubSystemPlugin.logError("Filter String cached, but could not find results of filter at location: " + moduleFile.toString(), e);
                }
                catch (IOException e)
                {
                    QSYSSubSystemPlugin.logError("Error when attempting to resolve filter string from cache at location: " + moduleFile.toString(), e);
                    backupAndDeleteCacheFile(moduleFile.toString());
                }
                finally
                {
                    try
                    {
                        if (moduleIn != null) moduleIn.close();
                    }
                    catch (Exception e)
                    {
                        QSYSSubSystemPlugin.logWarning("Could not close file when resolving filter string from cache.  File location: " + moduleFile.toString());
                    }
                }
            }
        }
        return null;
    }

    /**
     * The program listing holds the debuggable flag, the OPM flag, then four lines per module:
     * name, language ID, library, debuggable. Procedures come from a separate file per module.
     */
    @SuppressWarnings("nls")
    public QSYSProgramInformation loadProgramInformation(IQSYSObject program, boolean exportedProcsOnly)
    {
        if (isCachingDisabled()) { return null; }
        String location = buildCachePathForObject(program.getLibrary(), program.getName(), "PGM").toString() + File.separatorChar;
        File pgmFile = new File(location + "listings.cache");
        if (pgmFile.exists())
        {
            try
            {
                QSYSProgramInformation pgmInformation = new QSYSProgramInformation();
                BufferedReader pgmIn = getReader(pgmFile.toString());
                // new Boolean(String) is true only for "true", ignoring case. Any other text,
                // including null at end of file, gives false.
                pgmInformation.setDebuggable(new Boolean(pgmIn.readLine()));
                pgmInformation.setOPMProgram(new Boolean(pgmIn.readLine()));
                List modules = new ArrayList();
                String moduleName = pgmIn.readLine();
                while (moduleName != null)
                {
                    ISeriesHostModuleBasic module = new ISeriesHostModuleBasic();
                    module.setModuleName(moduleName);
                    module.setLanguageID(new Integer(pgmIn.readLine()));
                    module.setModuleLibraryName(pgmIn.readLine());
                    module.setDebuggable(new Boolean(pgmIn.readLine()));
                    // Passing the program name selects the per-module directory under the program
                    // and the two-line procedure record.
                    List<ISeriesHostProcedureBasic> procedures = loadProcedures(program.getLibrary(), program.getName(), module.getModuleName(), exportedProcsOnly);
                    module.setProcedureList(procedures);
                    modules.add(module);
                    moduleName = pgmIn.readLine();
                }
                pgmIn.close();
                pgmInformation.setModules(modules);
                return pgmInformation;
            }
            catch (Exception e)
            {
                // Any failure, including an unparsable language ID, discards the listing and
                // returns null.
                QSYSSubSystemPlugin.logError("Error reading cache file " + pgmFile.toString(), e); //$NON-NLS-1$
                backupAndDeleteCacheFile(pgmFile.toString());
            }
        }
        return null;
    }

    /**
     * Writes the program listing in the layout loadProgramInformation reads, and writes each
     * module's procedures to that module's own file.
     */
    @SuppressWarnings("nls")
    public void saveProgramInformation(IQSYSObject program, QSYSProgramInformation info, boolean exportedProcsOnly)
    {
        if (isCachingDisabled()) { return; }
        String location = buildCachePathForObject(program.getLibrary(), program.getName(), "PGM").toString() + File.separatorChar;
        File cacheFile = new File(location + "listings.cache");
        if (!cacheFile.exists())
            cacheFile.delete();
        BufferedWriter out = null;
        try
        {
            out = getWriter(location + "listings.cache");
            // write program properties
            out.write(new Boolean(info.isDebuggable()).toString());
            out.newLine();
            out.write(new Boolean(info.isOPMProgram()).toString());
            out.newLine();
            List<ISeriesHostModuleBasic> modules = info.getModules();
            // write module properties
            for (int i = 0; i < modules.size(); i++)
            {
                ISeriesHostModuleBasic module = modules.get(i);
                out.write(module.getModuleName());
                out.newLine();
                out.write(new Integer(module.getLanguageID()).toString());
                out.newLine();
                out.write(module.getModuleLibraryName());
                out.newLine();
                out.write(new Boolean(module.isDebuggable()).toString());
                out.newLine();
                // The same program name and module name must reach loadProcedures, or the
                // procedures are looked up in a different directory.
                saveProcedures(program.getLibrary(), program.getName(), module.getModuleName(), module.getProcedureList(), exportedProcsOnly);
            }
        }
        catch (IOException e)
        {
            QSYSSubSystemPlugin.logError("Could not create cache file: " + location); //$NON-NLS-1$
            return;
        }
        finally
        {
            try
            {
                if (out != null) out.close();
            }
            catch (Exception e)
            {
                QSYSSubSystemPlugin.logWarning("Could not close stream to file: " + location); //$NON-NLS-1$
            }
        }
        // after writing the file, check the cache size to make sure it is not larger than the allowed size that the user specified
        checkCacheSize();
    }

    /**
     * Returns null when caching is disabled, when no reader could be opened, or when reading
     * fails. An existing empty file gives an empty list.
     */
    @SuppressWarnings("nls")
    public List<ISeriesHostProcedureBasic> loadProcedures(String pgmLibraryName, String pgmName, String moduleName, boolean exportedProcsOnly)
    {
        if (isCachingDisabled()) { return null; }
        String location = getProcedureLocation(pgmLibraryName, pgmName, moduleName);
        BufferedReader procIn = null;
        List<ISeriesHostProcedureBasic> procedures = new ArrayList<ISeriesHostProcedureBasic>();
        try
        {
            procIn = getReader(location + "listings.cache");
            if (procIn != null)
            {
                String procName = procIn.readLine();
                while (procName != null)
                {
                    // A non-null pgmName means two-line records (name, exported flag). Null means
                    // four-line records. This must match the choice made in saveProcedures.
                    if (pgmName != null)
                        procedures.add(loadProcedureBasic(procName, procIn));
                    else
                        procedures.add(loadProcedure(procName, moduleName, procIn));
                    procName = procIn.readLine();
                }
                procIn.close();
            }
            else
                return null;
        }
        catch (Exception e)
        {
            QSYSSubSystemPlugin.logError("Error reading cache file " + location + "listings.cache", e); //$NON-NLS-1$
            backupAndDeleteCacheFile(location + "listings.cache");
            return null;
        }
        return procedures;
    }

    @SuppressWarnings("nls")
    private ISeriesHostProcedureBasic loadProcedure(String procName, String moduleName, BufferedReader reader) throws Exception
    {
        // The module name comes from the argument and is not stored in the record. The record
        // supplies three lines after the name: exported flag, type, library.
        ISeriesHostProcedure proc = new ISeriesHostProcedure();
        proc.setProcedureName(procName);
        proc.setModuleName(moduleName);
        proc.setIfExportedFromServiceProgram(new Boolean(reader.readLine()));
        proc.setProcedureType(new Integer(reader.readLine()));
        proc.setModuleLibraryName(reader.readLine());
        return proc;
    }

    @SuppressWarnings("nls")
    private ISeriesHostProcedureBasic loadProcedureBasic(String procName, BufferedReader reader) throws Exception
    {
        // A basic record has just one line after the name: the exported flag.
        ISeriesHostProcedureBasic proc = new ISeriesHostProcedureBasic();
        proc.setProcedureName(procName);
        proc.setIfExportedFromServiceProgram(new Boolean(reader.readLine()));
        return proc;
    }

    /**
     * Replaces the procedure listing for one module. Records are written in list order, and their
     * type is chosen by pgmName as in loadProcedures.
     */
    @SuppressWarnings("nls")
    public void saveProcedures(String pgmLibraryName, String pgmName, String moduleName, List<Object> procedures, boolean exportedProcsOnly)
    {
        if (isCachingDisabled()) { return; }
        String location = getProcedureLocation(pgmLibraryName, pgmName, moduleName);
        File procFile = new File(location + "listings.cache");
        // replace any previously cached listing
        if (procFile.exists()) procFile.delete();
        try
        {
            BufferedWriter procOut = getWriter(procFile.toString());
            for (int i = 0; i < procedures.size(); i++)
            {
                if (pgmName != null)
                    writeProcedureBasicProperties(procedures.get(i), procOut);
                else
                    writeProcedureProperties(procedures.get(i), procOut);
            }
            procOut.close();
            // after writing the file, check the cache size to make sure it is not larger than the allowed size that the user specified
            checkCacheSize();
        }
        catch (Exception e)
        {
            // Failures are only logged, and the cache size check is skipped.
            QSYSSubSystemPlugin.logError("Error writing cache file " + procFile.toString());
        }
    }

    @SuppressWarnings("nls")
    private void writeProcedureBasicProperties(Object procedure, BufferedWriter writer) throws Exception
    {
        // Every element must be an ISeriesHostProcedureBasic. Any other type throws, which ends
        // the save.
        ISeriesHostProcedureBasic proc = (ISeriesHostProcedureBasic) procedure;
        writer.write(proc.getProcedureName());
        writer.newLine();
        writer.write(new Boolean(proc.getIfExportedFromServiceProgram()).toString());
        writer.newLine();
    }

    @SuppressWarnings("nls")
    private void writeProcedureProperties(Object procedure, BufferedWriter writer) throws Exception
    {
        // The basic lines are written first, so a full record starts like a basic one: name,
        // exported, type, library.
        writeProcedureBasicProperties(procedure, writer);
        ISeriesHostProcedure proc = (ISeriesHostProcedure) procedure;
        writer.write(new Integer(proc.getProcedureType()).toString());
        writer.newLine();
        writer.write(proc.getModuleLibraryName());
        writer.newLine();
    }

    /**
     * Returns the procedure cache location.  If pgmName is not null, the procedures belong to a module of that program and are
     * cached below the program; otherwise they belong to the module itself and are cached below the module.
     */
    @SuppressWarnings("nls")
    private String getProcedureLocation(String moduleLibraryName, String pgmName, String moduleName)
    {
        String result;
        if (pgmName != null)
        {
            // The module name becomes a subdirectory of the program's cache directory, so it is
            // escaped for use as a file name. Both branches end in a separator so callers can
            // append listings.cache directly.
            result = buildCachePathForObject(moduleLibraryName, pgmName, "PGM").append(File.separatorChar).append(QSYSSubSystemUtil.escapeFileName(moduleName)).append(File.separatorChar).toString();
        }
        else
        {
            result = buildCachePathForObject(moduleLibraryName, moduleName, "MODULE").append(File.separatorChar).toString();
        }
        return result;
    }

}
