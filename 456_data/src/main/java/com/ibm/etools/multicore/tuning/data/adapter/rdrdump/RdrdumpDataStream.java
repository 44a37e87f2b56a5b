/*
 * Indexes a text dump of per-module debug information so that, for a given function, the
 * source-line records of its compilation unit can later be read without reparsing the whole dump.
 * The constructor makes one state-machine pass over the input. It caches each module's section
 * table and records, per compilation unit and module, the character position of the unit's SYMBOLS
 * header, plus lookups from function name and from module-relative function offset to compilation
 * unit. getChildElements then reopens the input through the data source, skips to that position
 * and turns the unit's symbol rows and Virtual Location rows into function entry and
 * offset-to-line elements. The reader, byte_offset, symbol-section flag, current unit name and
 * address map are cursor state shared by these methods; a query drives them while holding the
 * object's lock.
 */
package com.ibm.etools.multicore.tuning.data.adapter.rdrdump;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionNameBuilder;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.ICompilationUnitDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamRandomAccess;
import com.ibm.etools.multicore.tuning.data.stream.api.IFunctionEntryDataStream;
import com.ibm.etools.multicore.tuning.data.stream.impl.DataStreamElement;
import com.ibm.etools.multicore.util.ManyToMany;
import com.ibm.vpa.common.util.UnsignedLong;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves data only through getChildElements; getNext and hasNext report an empty sequential
 * stream.
 */
public class RdrdumpDataStream extends DataStream implements IFunctionEntryDataStream, ICompilationUnitDataStream, IDataStreamRandomAccess {

    /**
     * Maps (compilation unit, Module) to the byte offset within the rdrdump
     * output where the symbols of the compilation unit start.
     */
    private ManyToMany<String, String, Long> compilationOffsets;

    /**
     * Maps (function name, Module) to (compilation unit)
     */
    private ManyToMany<String, String, String> functionToCU;


    /**
     * Maps (function offset, Module) to (compilation unit)
     */
    private ManyToMany<UnsignedLong, String, String> offsetToCU;




    /**
     * Set of compilation units whose elements have already been returned
     */
    private HashSet<String> processedCUs;


    /**
     * Cache of data about the modules being processed
     */
    private HashMap<String, ModuleInfo> moduleInfoCache;

    /**
     * Source of the data
     */
    private RdrdumpDataSource source;

    /**
     * Reader used to extract data from the stream
     */
    private BufferedReader in;

    /**
     * Stream to the input data
     */
    private InputStream is;

    /**
     * Name of the current compilation unit
     */
    String currentCompilationUnitName;

    /**
     * Map to convert sections to virtual address
     */
    HashMap<Integer, UnsignedLong> sectionVirtualAddressMap;

    /**
     * Map to convert sections byte offsets
     */
    HashMap<Integer, UnsignedLong> sectionOffsetMap;

    /**
     * Address of current module
     */
    UnsignedLong moduleAddress;

    /**
     * Flag for indicating whether currently in a symbols section
     */
    boolean inSymbolsSection;

    /**
     * Byte offset of current line within rdrdump output
     */
    long byte_offset;

    /**
     * Map from a function's virtual address to the function info.
     */
    private NavigableMap<UnsignedLong, FunctionInfo> offsetFunctionMap;


    /**
     * Character buffer size of each BufferedReader: 1024*1024 = 1,048,576 characters.
     */
    private int buffsize = 1024*1024;


    /**
     * All indexes are complete once construction returns, because parsing runs here;
     * parseInputStream reads the given stream to its end and closes it.
     */
    public RdrdumpDataStream(InputStream _is, RdrdumpDataSource _source){
      source = _source;
      this.compilationOffsets = new ManyToMany<String, String, Long>();
      this.functionToCU = new ManyToMany<String, String, String>();
      this.offsetToCU = new ManyToMany<UnsignedLong, String, String>();
      this.moduleInfoCache = new HashMap<String,ModuleInfo>();

      this.processedCUs = new HashSet<String>();
      currentCompilationUnitName = null;

      sectionVirtualAddressMap = new HashMap<Integer, UnsignedLong>(10);
      sectionOffsetMap = new HashMap<Integer, UnsignedLong>(10);

      inSymbolsSection = false;


      is = _is;
      parseInputStream();
    }



    /**
     * Reads the dump once, line by line, feeding each line to a five-state machine. byte_offset
     * counts characters read so far, each line adding its length plus one for its terminator.
     * BufferedReader.skip in getChildElements also counts characters, so the two agree only while
     * every line ends in a single terminator character.
     */
    private void parseInputStream() {
      String lastModuleName = null;
      String lastCUName = null;

      String line = null;
      Matcher m = null;
      byte_offset = 0;

      // 0: before any module; 1: after a module header, awaiting a SYMBOLS header or another
      // module; 2: just after a SYMBOLS header; 3: inside a run of symbol rows; 4: after a blank
      // line that ended such a run.
      int state = 0;

      in = new BufferedReader(new InputStreamReader(is), buffsize);

      try{



        while( (line = in.readLine()) != null) {
          switch (state)
          {
            case 0: {
              // Blank lines use continue, which skips the shared increment at the end of the loop,
              // so each is counted here as exactly one character.
              if (line.length()==0)
              {
                byte_offset ++;
                continue;
              }
              m = PATTERN_MODULE_START.matcher(line);
              if (m.matches())    {
                // The header line is counted before parseModuleStart, because startModule reads
                // further lines from the same reader and adds them to byte_offset itself.
                byte_offset += line.length() + 1;
                lastModuleName = parseModuleStart(m);
                // Emptying line makes the increment at the end of the loop add just one, since
                // this line's length has already been counted.
                line = "";
                state = 1 ;
              }
              break;
            }
            case 1: { // Expecting symbols or next module or Virtual locations
              if (line.length()==0)
              {
                byte_offset ++;
                continue;
              }
              m = PATTERN_SYMBOLS_START.matcher(line);
              if (m.matches())
              {
                lastCUName = m.group(PATTERN_SYMBOLS_CU_GROUP);
                // Recorded before this line is counted, so the position points at the start of the
                // SYMBOLS header; getChildElements skips exactly there and expects that header as
                // its first non-blank line.
                compilationOffsets.register(lastCUName, lastModuleName, byte_offset);
                state = 2;
              }
              // Runs even when a SYMBOLS header matched above; both patterns are anchored at the
              // line start with different fixed text, so at most one can match.
              m = PATTERN_MODULE_START.matcher(line);
              if (m.matches())  {
                byte_offset += line.length() + 1;
                lastModuleName = parseModuleStart(m);
                line = "";
                state = 1 ;
              }

              break;

            }
            case 2:  {  // After symbol start.  Expecting a symbol, blank line or virtual location
              if (line.length()==0)
              {
                byte_offset ++;
                continue;
              }
              m = PATTERN_SYMBOL.matcher(line);
              if (m.matches())   {
                String mangledName = m.group(PATTERN_SYMBOL_NAME_GROUP);
                // The key is the canonical name string, which is what getChildElements looks up
                // through IFunctionModel.getFunctionName().toString().
                String canonicalName = FunctionNameBuilder.fromSymbolName(mangledName).toString();
                functionToCU.register(canonicalName, lastModuleName, lastCUName);

                Integer section = Integer.valueOf(m.group(PATTERN_SYMBOL_SECTION_GROUP));
                UnsignedLong functionOffset = UnsignedLong.valueOf(m.group(PATTERN_SYMBOL_OFFSET_GROUP),16);
                ModuleInfo mi = moduleInfoCache.get(lastModuleName);
                // mi is null when startModule reached end of input before a blank line closed the
                // sections table; then only the name lookup is recorded.
                if (mi != null)
                {
                  UnsignedLong sectionOffset  = mi.getSectionOffsetMap().get(section);
                  // Module-relative offset is the row's offset minus its section's offset from the
                  // sections table. For example, offset 0x1A0 in a section with offset 0x40 gives
                  // 0x160, the key getChildElements later queries with
                  // getFunctionOffsetFromModule.
                  UnsignedLong functionOffsetFromModule = UnsignedLong.valueOf(functionOffset.sub(sectionOffset));
                  offsetToCU.register(functionOffsetFromModule, lastModuleName, lastCUName);
                }

                state = 3;
                // Move onto state 3 to process the rest of the symbols
                break;
              }
              // A Virtual Location row ends the symbol rows; state 1 acts only on SYMBOLS and
              // module headers, so line rows are passed over during indexing.
              m = PATTERN_LINE_DATA.matcher(line);
              if (m.matches())   {
                state = 1;
                break;
              }
              m = PATTERN_SYMBOLS_START.matcher(line);
              if (m.matches())
              {
                lastCUName = m.group(PATTERN_SYMBOLS_CU_GROUP);
                compilationOffsets.register(lastCUName, lastModuleName, byte_offset);
                state = 2;
                break;
              }
              m = PATTERN_MODULE_START.matcher(line);
              if (m.matches())  {
                byte_offset += line.length() + 1;
                lastModuleName = parseModuleStart(m);
                line = "";
                state = 1 ;
              }
              break;

            }
            // A blank line is not consumed with continue here, so it reaches the shared increment
            // and is counted as one; other non-symbol rows are counted and ignored without leaving
            // the state.
            case 3: { // In symbols region
              m = PATTERN_SYMBOL.matcher(line);
              if (m.matches())   {

                String mangledName = m.group(PATTERN_SYMBOL_NAME_GROUP);
                String canonicalName = FunctionNameBuilder.fromSymbolName(mangledName).toString();
                functionToCU.register(canonicalName, lastModuleName, lastCUName);

                Integer section = Integer.valueOf(m.group(PATTERN_SYMBOL_SECTION_GROUP));
                UnsignedLong functionOffset = UnsignedLong.valueOf(m.group(PATTERN_SYMBOL_OFFSET_GROUP),16);
                ModuleInfo mi = moduleInfoCache.get(lastModuleName);
                if (mi != null)
                {
                  UnsignedLong sectionOffset  = mi.getSectionOffsetMap().get(section);
                  UnsignedLong functionOffsetFromModule = UnsignedLong.valueOf(functionOffset.sub(sectionOffset));
                  offsetToCU.register(functionOffsetFromModule, lastModuleName, lastCUName);
                }
                break;
              }
              if (line.length() == 0) {
                state = 4;
              }
              break;
            }
            // Handles rows as state 2 does, except that symbol rows keep the state; rows matching
            // none of the patterns are counted and skipped.
            case 4:{ // After blank line.  Expecting symbols, next module, blank line or virtual locations
              if (line.length()==0)
              {
                byte_offset ++;
                continue;
              }
              m = PATTERN_SYMBOL.matcher(line);
              if (m.matches())   {
                String mangledName = m.group(PATTERN_SYMBOL_NAME_GROUP);
                String canonicalName = FunctionNameBuilder.fromSymbolName(mangledName).toString();
                functionToCU.register(canonicalName, lastModuleName, lastCUName);

                Integer section = Integer.valueOf(m.group(PATTERN_SYMBOL_SECTION_GROUP));
                UnsignedLong functionOffset = UnsignedLong.valueOf(m.group(PATTERN_SYMBOL_OFFSET_GROUP),16);
                ModuleInfo mi = moduleInfoCache.get(lastModuleName);
                if (mi != null)
                {
                  UnsignedLong sectionOffset  = mi.getSectionOffsetMap().get(section);
                  UnsignedLong functionOffsetFromModule = UnsignedLong.valueOf(functionOffset.sub(sectionOffset));
                  offsetToCU.register(functionOffsetFromModule, lastModuleName, lastCUName);
                }

                break;
              }
              m = PATTERN_LINE_DATA.matcher(line);
              if (m.matches())   {
                state = 1;
                break;
              }
              m = PATTERN_SYMBOLS_START.matcher(line);
              if (m.matches())
              {
                lastCUName = m.group(PATTERN_SYMBOLS_CU_GROUP);
                compilationOffsets.register(lastCUName, lastModuleName, byte_offset);
                state = 2;
                break;
              }
              m = PATTERN_MODULE_START.matcher(line);
              if (m.matches())  {
                byte_offset += line.length() + 1;
                lastModuleName = parseModuleStart(m);
                line = "";
                state = 1 ;
              }
            }
          }
          // Shared increment for every line that did not continue: its length plus one terminator.
          byte_offset += line.length() + 1;
        }
      }
      catch (Exception e){
        // Any exception ends indexing at the failing line; entries registered before it stay in
        // the indexes.
        Activator.logError(e.getLocalizedMessage(), e);
      }
      finally {
        try{
          // Closing the reader also closes the stream passed to the constructor.
          in.close();
        }
        catch(IOException e){
          Activator.logError(e.getLocalizedMessage(), e);
        }
      }
    }

    /**
     * Reads the module's sections table via startModule, then returns the module name with any
     * directory prefix removed, e.g. /opt/lib/libx.so becomes libx.so. That short name keys every
     * index and the module cache, and a null ModuleInfo is cached as is.
     */
    private String parseModuleStart(Matcher m) throws NumberFormatException, IOException {
      ModuleInfo mi = startModule(m);
      String lastModuleName = m.group(PATTERN_MODULE_START_NAME_GROUP);
      // Strip off the path from the module name
      lastModuleName = lastModuleName.substring(lastModuleName.lastIndexOf('/') + 1);
      moduleInfoCache.put(lastModuleName, mi);
      return lastModuleName;
    }




	@Override
    public DataSourceType getDataSourceType() {
        return DataSourceType.RdrdumpDataSource;
    }

    /**
     * Returns the entry and line elements of the compilation unit holding the given function. The
     * unit is resolved first from the function's owner model, then by module-relative offset, then
     * by canonical name. The list is empty for other argument types, for a function with no module
     * or no resolvable unit, and for a unit already returned.
     */
    @Override
    public synchronized List<IDataStreamElement> getChildElements(Object symbol) {
        List<IDataStreamElement> results = new ArrayList<IDataStreamElement>();

        if (symbol instanceof IFunctionModel) {
            ModuleInfo mi = null;

            IFunctionModel func = (IFunctionModel) symbol;
            String funcName = func.getFunctionName().toString();
            String modName = func.getModuleName();
            if (modName == null)
                return results;
            String cuName = null;
            ICompilationUnitModel cuModel = func.getOwner();
            if(cuModel != null)
                cuName = cuModel.getCompilationUnitName();

            if (cuName==null) {
                UnsignedLong offset = func.getFunctionOffsetFromModule();
                if(offset != null)
                    cuName = (String) offsetToCU.query(offset, modName);
            }

            if (cuName==null)
                cuName = (String) functionToCU.query(funcName, modName);

            if (cuName == null)
            {
                return results;
            }

            // Keyed by unit name alone: after a unit's elements are returned, any later request
            // resolving to that name, from any module, gets an empty list.
            if (processedCUs.contains(cuName))
            {
                // This cu has already been processed, return an empty list
                // of results.
                return results;
            }
            // The unit is marked before the stream is reopened, so it counts as processed even if
            // the reopen or the read below fails.
            processedCUs.add(cuName);
            mi = moduleInfoCache.get(modName);

            is = source.resetStream();

            // resetStream supplies the dump again from its start; the positions recorded in the
            // constructor refer to that same text.
            if (is == null)
            {
                return results;
            }
            try{
                in = new BufferedReader(new InputStreamReader(is), buffsize);

                // Skips to the character position recorded for this unit's SYMBOLS header in this
                // module.
                long skipOffset = (Long) compilationOffsets.query(cuName, modName);
                in.skip(skipOffset);
                IDataStreamElement nextElement = null;
                String line = in.readLine();
                // Blank lines before the header are passed over; the first non-blank line decides
                // the rest and the method returns after handling it.
                while (true)
                {
                    if (line.length() > 0)
                    {
                        Matcher m = PATTERN_SYMBOLS_START.matcher(line);
                        if (m.matches())
                        {
                            // Sets the current unit name, empties the address map and reads past
                            // the symbol table's column headings up to the blank line.
                            startSymbolsSection(m);
                        }
                        // Set unconditionally, so reading starts in symbol mode even when the
                        // first line was not a SYMBOLS header.
                        inSymbolsSection = true;
                        // _getNext returns null at the next SYMBOLS or module header or at end of
                        // input, which ends this unit.
                        while ( (nextElement = _getNext(mi)) != null)
                        {
                            results.add(nextElement);
                        }
                        return results;
                    }
                    line = in.readLine();
                }
            } catch (IOException e) {
                Activator.logError(e.getLocalizedMessage(), e);
                // A read failure discards any elements already collected.
                return new ArrayList<IDataStreamElement>();
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    Activator.logError(e.getLocalizedMessage(), e);
                }
            }
        }
        return results;
    }


    /**
     * Always null; elements are served only through getChildElements.
     */
    @Override
    public IDataStreamElement getNext() {
        return null;
    }

    /**
     * Produces the next element from the reader positioned by getChildElements, using the cursor
     * fields inSymbolsSection, offsetFunctionMap and currentCompilationUnitName. Symbol rows come
     * first; each yields an entry element and records its address. The first blank line switches
     * to line mode, where each Virtual Location row maps to the function starting at or below its
     * address.
     */
    private IDataStreamElement _getNext(ModuleInfo mi) {
        String line = null;
        IDataStreamElement retval;
        try{

            while ( (line = in.readLine()) != null)
            {
                if (inSymbolsSection) {
                    // A blank line ends the symbol rows; rows inside the section that match no
                    // symbol pattern are skipped.
                    if (line.length()==0) {
                        inSymbolsSection = false;
                        continue;
                    }

                    Matcher m = PATTERN_SYMBOL.matcher(line);
                    if (m.matches())
                    {
                        retval = processSymbolData(m, mi);
                        return retval;
                    }

                }
                else {

                    Matcher m = PATTERN_LINE_DATA.matcher(line);

                    if (m.matches())
                    {
                        DataStreamElement element = processLineData(m, mi);
                        // A null element means the address lies below every recorded function; the
                        // row is dropped and reading continues.
                        if(element != null){
                            return element;
                        }

                    } else {
                        // A new unit or module header ends the current unit; the header line is
                        // consumed, and getChildElements stops reading after a null.
                        m = PATTERN_SYMBOLS_START.matcher(line);
                        if (m.matches())
                        {
                            return null;
                        }

                        m = PATTERN_MODULE_START.matcher(line);
                        if (m.matches())
                        {
                            return null;
                        }
                    }
                }
            }
            // No more data
            return null;
        }
        catch (IOException e) {
            // Read errors end the unit as if input had ended.
            Activator.logError(e.getLocalizedMessage(), e);
            return null;
        }
    }

    /**
     * Always false, matching getNext returning null.
     */
    @Override
    public boolean hasNext() {
        return false;
    }


    /**
     * Reads the module's section table from the shared reader, starting right after the module
     * header. Lines are skipped up to the SECTIONS line, then the column headings up to a blank
     * line; each section row then records its virtual address and offset until the next blank
     * line. There the maps are copied into a new ModuleInfo, cached and returned; if input ends
     * first, null is returned and the main loop sees end of input.
     */
    private ModuleInfo startModule(Matcher matcher) throws NumberFormatException, IOException {
        ModuleInfo mi = null;

        String moduleName = matcher.group(1);
        // Strip off the path from the module name
        moduleName = moduleName.substring(moduleName.lastIndexOf('/') + 1);

        // The instance maps and address are working buffers reused for every module, so they are
        // reset here and copied, not shared, when ModuleInfo is built.
        moduleAddress = null;
        sectionVirtualAddressMap.clear();
        sectionOffsetMap.clear();

        boolean inSectionsSection = false;
        String line = null;
        while ((line = in.readLine()) != null)
        {
            if (inSectionsSection) {
                if (line.length() == 0) {
                    inSectionsSection = false;

                    mi = new ModuleInfo(moduleName, new HashMap<Integer, UnsignedLong>(sectionVirtualAddressMap), new HashMap<Integer, UnsignedLong>(sectionOffsetMap), moduleAddress);
                    moduleInfoCache.put(moduleName, mi);
                    return mi;
                }
                matcher = PATTERN_SECTION.matcher(line);
                if (matcher.matches()) {
                    Integer sectionID = Integer.valueOf(matcher.group(PATTERN_SECTION_ID_GROUP));

                    UnsignedLong sectionVirtualAddress = UnsignedLong.valueOf(matcher.group(PATTERN_SECTION_VADDR_GROUP),16);
                    sectionVirtualAddressMap.put(sectionID, sectionVirtualAddress);
                    UnsignedLong sectionOffset = UnsignedLong.valueOf(matcher.group(PATTERN_SECTION_OFFSET_GROUP),16);
                    sectionOffsetMap.put(sectionID, sectionOffset);
                    // The module address is the lowest nonzero section virtual address: with
                    // sections at 0, 0x10000400 and 0x10000000 it ends as 0x10000000.
                    if (sectionVirtualAddress.getValue() != 0
                            && (moduleAddress == null
                            || sectionVirtualAddress.compareTo(moduleAddress) < 0)) {
                        moduleAddress = sectionVirtualAddress;
                    }
                }
            }
            else {
                if (PATTERN_SECTIONS_START.matcher(line).matches()) {
                    inSectionsSection = true;
                    // The column headings up to the following blank line are skipped and counted;
                    // that blank line is consumed but adds nothing to byte_offset.
                    skipToEmptyLine(true);
                }
            }
            // Lines read in this loop are counted here because the main loop never sees them; the
            // blank line closing the table returns before reaching this point.
            byte_offset += line.length() + 1;
        }
        return mi;
    }


    /**
     * The address map is cleared here, so after a SYMBOLS header the floor lookups in
     * processLineData see only the functions of the unit that follows.
     */
    private void startSymbolsSection(Matcher matcher) throws IOException {
        currentCompilationUnitName = matcher.group(PATTERN_SYMBOLS_CU_GROUP);
        if (offsetFunctionMap != null)
            offsetFunctionMap.clear();
        else
            offsetFunctionMap = new TreeMap<UnsignedLong, FunctionInfo>();
        inSymbolsSection = true;
        // Positions are not tracked during queries, so byte_offset is left alone.
        skipToEmptyLine(false);
    }

    /**
     * Reads and discards lines through the next blank line, which is consumed too. With
     * updateByteOffset set, each non-blank line adds its length plus one and the blank line adds
     * nothing. Stops at end of input without error.
     */
    private void skipToEmptyLine(boolean updateByteOffset) throws IOException {
        String line = in.readLine();
        while (line != null) {
            if (line.length() == 0) {
                break;
            }
            if (updateByteOffset)
                byte_offset += line.length() + 1;
            line = in.readLine();
        }
    }

    /**
     * Turns one symbol row into an entry element; mi must be non-null and list the row's section.
     * The virtual address is the section's virtual address plus the row's offset, e.g. base
     * 0x10001000 and offset 0x20 give 0x10001020. It is stored with the name and module-relative
     * offset so later line rows can find this function.
     */
    DataStreamElement processSymbolData(Matcher matcher, ModuleInfo mi) {
        Integer section = Integer.valueOf(matcher.group(PATTERN_SYMBOL_SECTION_GROUP));
        UnsignedLong functionOffset = UnsignedLong.valueOf(matcher.group(PATTERN_SYMBOL_OFFSET_GROUP),16);
        UnsignedLong virtualAddress = mi.getSectionVirtualAddressMap().get(section).add(functionOffset);
        UnsignedLong sectionOffset  = mi.getSectionOffsetMap().get(section);
        UnsignedLong functionOffsetFromModule = UnsignedLong.valueOf(functionOffset.sub(sectionOffset));

        String mangledName = matcher.group(PATTERN_SYMBOL_NAME_GROUP);
        FunctionName functionName = FunctionNameBuilder.fromSymbolName(mangledName);
        offsetFunctionMap.put(virtualAddress, new FunctionInfo(functionName, functionOffsetFromModule));
        return new DataStreamElement(new RdrdumpEntryProvider(mi.getModuleName(), mi.getModuleAddress(), currentCompilationUnitName, functionName, functionOffsetFromModule));
    }

    /**
     * Maps a Virtual Location row to the nearest function starting at or below its address. With
     * functions at 0x10001020 and 0x10001100, address 0x10001048 resolves to the first with
     * lineOffset 0x28 (40); an address below 0x10001020 yields null.
     */
    DataStreamElement processLineData(Matcher matcher, ModuleInfo mi) {
        DataStreamElement element = null;
        String address = matcher.group(PATTERN_LINE_DATA_ADDRESS_GROUP);
        UnsignedLong virtualAddress = UnsignedLong.valueOf(address, 16);

        Map.Entry<UnsignedLong, FunctionInfo> entry = offsetFunctionMap.floorEntry(virtualAddress);
        if (entry != null) {
            UnsignedLong functionAddress = entry.getKey();
            FunctionName functionName = entry.getValue().getFunctionName();
            UnsignedLong functionOffsetFromModule = entry.getValue().getFunctionOffsetFromModule();
            long lineOffset = virtualAddress.sub(functionAddress);
            // Interned because the same source name repeats on many rows, letting them share one
            // String.
            String sourceFileName = matcher.group(PATTERN_LINE_DATA_SOURCE_GROUP).intern();
            String lineStr = matcher.group(PATTERN_LINE_DATA_LINENO_GROUP);
            int lineno = 0;
            lineno = Integer.parseInt(lineStr);

            element = new DataStreamElement(new RdrdumpOffsetLineProvider(mi.getModuleName(), mi.getModuleAddress(), new UnsignedLong(0), currentCompilationUnitName, functionName, functionOffsetFromModule, lineOffset, sourceFileName, lineno));
        }
        return element;
    }

    /**
     * Snapshot of one module's section table: section number to virtual address and to section
     * offset, plus the lowest nonzero section address.
     */
    private static class ModuleInfo {

        final String moduleName;
        final HashMap<Integer, UnsignedLong> sectionVirtualAddressMap;
        final HashMap<Integer, UnsignedLong> sectionOffsetMap;
        final UnsignedLong moduleAddress;

        public ModuleInfo(String _moduleName, HashMap<Integer, UnsignedLong> _sectionVirtualAddressMap, HashMap<Integer, UnsignedLong> _sectionOffsetMap, UnsignedLong _moduleAddress) {
            moduleName = _moduleName;
            sectionVirtualAddressMap = _sectionVirtualAddressMap;
            sectionOffsetMap = _sectionOffsetMap;
            moduleAddress = _moduleAddress;
        }

        public UnsignedLong getModuleAddress() {
            return moduleAddress;
        }

        public HashMap<Integer, UnsignedLong> getSectionVirtualAddressMap() {
            return sectionVirtualAddressMap;
        }

        public HashMap<Integer, UnsignedLong> getSectionOffsetMap() {
            return sectionOffsetMap;
        }

        public String getModuleName() {
            return moduleName;
        }

    }

    /**
     * Function start stored per virtual address in offsetFunctionMap, carrying the name and
     * module-relative offset that line elements need.
     */
    private static class FunctionInfo {


        final FunctionName functionName;
        final UnsignedLong functionOffsetFromModule;

        public FunctionInfo(FunctionName _functionName, UnsignedLong _functionOffsetFromModule) {
            functionName = _functionName;
            functionOffsetFromModule = _functionOffsetFromModule;
        }

        public FunctionName getFunctionName() {
            return functionName;
        }

        public UnsignedLong getFunctionOffsetFromModule() {
            return functionOffsetFromModule;
        }

    }

    /**
     * Module header; group 1 is the module path as printed, which callers shorten to its last path
     * component.
     */
    private static final Pattern PATTERN_MODULE_START = Pattern.compile("^\\s*Debug information for module\\s+:\\s+(.*)$");

    private static final int PATTERN_MODULE_START_NAME_GROUP = 1;
    private static final Pattern PATTERN_SECTIONS_START = Pattern.compile("^\\s*SECTIONS$");
    /**
     * Section row: a dotted name, the decimal section number (group 1), two unused fields, then
     * two hex fields read as offset (group 2) and virtual address (group 3), followed by one or
     * two unused hex columns.
     */
    private static final Pattern PATTERN_SECTION = Pattern.compile("^\\s*\\.\\S+\\s+(\\d+)\\s+\\S+\\s+\\d+\\s+([0-9A-Fa-f]+)\\s+([0-9A-Fa-f]+)\\s+[0-9A-Fa-f]+\\s*[0-9A-Fa-f]*$");
    private static final int PATTERN_SECTION_ID_GROUP = 1;
    private static final int PATTERN_SECTION_OFFSET_GROUP = 2;
    private static final int PATTERN_SECTION_VADDR_GROUP = 3;
    /**
     * SYMBOLS header; group 1 is the unit name without its last extension, e.g. "SYMBOLS (CU 3 -
     * src/a.b.c)" gives "src/a.b", since the lazy group leaves the final dotted suffix to the
     * optional part.
     */
    private static final Pattern PATTERN_SYMBOLS_START = Pattern.compile("^\\s*SYMBOLS \\(CU \\d+ - (.*?)(?:\\.[^.]*)?\\)$");
    private static final int PATTERN_SYMBOLS_CU_GROUP = 1;
    /**
     * Symbol row of kind MemFcn, Proc or FcnDesc: group 1 the decimal section number, group 2 the
     * hex offset within it, group 3 the last whitespace-separated field, taken as the mangled
     * name. Rows of other kinds do not match.
     */
    private static final Pattern PATTERN_SYMBOL = Pattern.compile("^\\s*\\d+\\s+(?:MemFcn|Proc|FcnDesc)\\s+(\\d+)\\s+([0-9A-Fa-f]+)\\s+[0-9A-Fa-f]+\\s+[0-9A-Fa-f]+\\s+.+\\s+(.+)$");

    private static final int PATTERN_SYMBOL_SECTION_GROUP = 1;
    private static final int PATTERN_SYMBOL_OFFSET_GROUP = 2;
    private static final int PATTERN_SYMBOL_NAME_GROUP = 3;

    /**
     * Virtual Location row: group 1 the hex address, group 2 the source name up to the
     * parenthesised number, group 3 that line number; matches() requires the row to end right
     * after the closing parenthesis.
     */
    private static final Pattern PATTERN_LINE_DATA = Pattern.compile("^\\s*Virtual Location 0x([0-9a-fA-F]+) - (.*)\\((\\d+)\\)");
    private static final int PATTERN_LINE_DATA_ADDRESS_GROUP = 1;
    private static final int PATTERN_LINE_DATA_SOURCE_GROUP = 2;
    private static final int PATTERN_LINE_DATA_LINENO_GROUP = 3;

}
