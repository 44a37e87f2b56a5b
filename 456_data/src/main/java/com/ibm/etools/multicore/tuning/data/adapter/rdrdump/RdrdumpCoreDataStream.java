/*
 * Reads an rdrdump export folder: a modules dump at its root, one folder per module key holding a
 * compilation-unit dump, and one folder per CU key holding a function dump. The constructor parses
 * the modules and, for each module whose folder exists, its CUs. Each CU is indexed in its module
 * under the adjusted offset of every function it lists, so an offset can be traced back to a CU.
 * The platform attribute on the modules root picks the address adjuster that every later offset
 * conversion goes through, so parseModules must run before any adjusted offset is computed.
 * Function lists are read separately by processCompilationUnitFunctions, which turns each named
 * function into a stream element; subclasses supply iteration through hasNext and getNext.
 */
package com.ibm.etools.multicore.tuning.data.adapter.rdrdump;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionNameBuilder;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.ICompilationUnitDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IFunctionEntryDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IModuleDataStream;
import com.ibm.etools.multicore.tuning.data.stream.impl.DataStreamElement;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLite;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteAttribute;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteElement;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteException;
import com.ibm.vpa.common.util.UnsignedLong;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/*
 * Base class for the rdrdump Core data streams
 */
@SuppressWarnings("nls")
public abstract class RdrdumpCoreDataStream extends DataStream implements IFunctionEntryDataStream, ICompilationUnitDataStream, IModuleDataStream {
	// 1. Module List
	//  - list of modules in the environment: Map <module name> -> list of <module>
	// 2. CU List For Module
	//  - built while parsing the modules: Map <adjusted function offset> -> <cu>
	// 3. Function List For CU
	//  - built on demand: Map <function adjusted Low PC offset> -> <function>
	//  - required to align source/assembly

	// module name -> module map (1 module name -> many hash/timestamped modules)
	protected Map<String, Set<ModuleInfo>> moduleMap = null;
	// Data file handle
	IFile _dataFile = null;
	/**
	 * Folder holding the modules dump and the per-module subfolders; set once by the constructor.
	 */
	IFolder root = null;
	long _timestamp = -1;

	/**
	 * Stays null in this class; processCompilationUnitFunctions records functions here only after
	 * a subclass assigns a map, keyed by adjusted function offset.
	 */
	protected NavigableMap<UnsignedLong, FunctionInfo> adjustedOffsetFunctionMap;
	protected Set<CUInfo> parsedCUs;
	/**
	 * Flattened copy of every module in moduleMap; stays null if parsing the modules dump fails.
	 */
	protected Collection<ModuleInfo> allModules;

	/**
	 * Replaced in parseModules from the dump's platform attribute; until then offsets and
	 * addresses pass through unchanged.
	 */
	protected IAddressAdjuster adjuster = new NullAdjuster(); // defaults to no-op adapter
	
	// TODO: there must be an enum somewhere for these?
	protected final String PLATFORM_AIX = "AIX";
	protected final String PLATFORM_LINUX_PPC = "Linux-ppc64";
	
	@Override
	public abstract boolean hasNext();
	@Override
	public abstract IDataStreamElement getNext();
	
	/*
	 * Constants for file containing module info
	 */
	protected static final String EXTENSION = ".dgd";
	/**
	 * MODULE_DUMP is read from the root folder, CU_DUMP from a module folder and FUNC_DUMP from a
	 * CU folder.
	 */
	protected static final String MODULE_DUMP = "modules" + EXTENSION;
	protected static final String CU_DUMP = "compilation-units" + EXTENSION;
	protected static final String FUNC_DUMP = "functions" + EXTENSION;
	protected static final String LINEINFO_DUMP = "line-info" + EXTENSION;
	
	// module element type
	protected static final String TAG_MODULES = "mods";
	protected static final String TAG_MODULE = "mod";
	protected static final String TAG_CUS = "cus";
	protected static final String TAG_CU = "cu";
	protected static final String TAG_FUNCTIONS = "funcs";
	protected static final String TAG_FUNCTION = "func";
	protected static final String TAG_INCL = "incl"; // i.e. source file
	protected static final String TAG_LINES = "lines";
	protected static final String TAG_INSTRUCTION = "instr";
	
	// attributes of an element
	protected static final String TAG_ATTR_PLATFORM = "platform";
	/**
	 * Hex-marked attributes carry a 0x prefix and are parsed base 16 by getUnsignedLongAttribute;
	 * values without the prefix are parsed base 10.
	 */
	protected static final String TAG_ATTR_START = "start"; // hex
	protected static final String TAG_ATTR_FILE = "file";
	protected static final String TAG_ATTR_COMPILER = "compiler";
	protected static final String TAG_ATTR_PROLOG = "prolog";
	protected static final String TAG_ATTR_LEN = "len";
	protected static final String TAG_ATTR_NAME = "name";
	protected static final String TAG_ATTR_LINE = "line";
	protected static final String TAG_ATTR_OFFSET = "offset"; // hex
	protected static final String TAG_ATTR_FILE_OFFSET = "fileOffset"; // hex
	protected static final String TAG_ATTR_DEBUG = "debug";
	protected static final String TAG_ATTR_STRIPPED = "stripped";
	protected static final String TAG_ATTR_TIMESTAMP = "timestamp"; // monotonic timestamp
	protected static final String TAG_ATTR_ADDR = "addr"; // hex
	protected static final String TAG_ATTR_ALIAS = "alias"; // name displayable to the UI
	protected static final String TAG_ATTR_KEY = "key"; // key for looking up and ensuring uniqueness
	
	// common constants
	protected static final String HEX_PREFIX = "0x";
	/**
	 * Number of characters stripped before hex parsing.
	 */
	protected static final int HEX_PREFIX_LENGTH = HEX_PREFIX.length();

	/**
	 * Holds the attributes shared by modules and CUs; the key also names the child folder holding
	 * that element's nested dumps.
	 */
	protected static class RdrDumpElement {
		private final String key; // used by the datastream to uniquely identify the object
		private final String name;
		private final String fullName;
		private final String timeStamp; // monotonic time stamp
		private final boolean hasDebugInfo;
		
		public RdrDumpElement(final String _key, final String _name, final String _fullname,
				String _timestamp, final boolean _debugInfo) {
			this.key = _key;
			this.name = _name;
			this.fullName = _fullname;
			this.timeStamp = _timestamp;
			this.hasDebugInfo = _debugInfo;
		}

		public String getKey() {
			return key;
		}

		public String getName() {
			return name;
		}
		public String getFullName() {
			return fullName;
		}
		public String getTimeStamp() {
			return timeStamp;
		}
		public boolean hasDebugInfo() {
			return hasDebugInfo;
		}
	}
	
	/**
	 * One function as read from a functions dump; adjustedOffset has already passed through the
	 * adjuster, and processCompilationUnitFunctions passes srcFile as null.
	 */
	protected static class FunctionInfo {
		final FunctionName mangled;
		final UnsignedLong adjustedOffset;
		final int size;
		final int prologSize;
		final String srcFile;
		
		public FunctionInfo(FunctionName _mangled, final UnsignedLong _adjustedOffset,
				      final int _size, final int _prologSize, final String _srcFile) {
			this.mangled = _mangled;
			this.adjustedOffset = _adjustedOffset;
			this.size = _size;
			this.prologSize = _prologSize;
			this.srcFile = _srcFile;
		}
		
		public FunctionName getMangled() {
			return mangled;
		}

		public UnsignedLong getAdjustedOffset() {
			return adjustedOffset;
		}

		public int getSize() {
			return size;
		}

		public int getPrologSize() {
			return prologSize;
		}

		public String getSrcFile() {
			return srcFile;
		}
	}
	
	// POJO to store module info attributes
	protected static class ModuleInfo extends RdrDumpElement {
		final boolean isStripped;
		final UnsignedLong rawModuleAddress;
		final UnsignedLong size;
		final UnsignedLong rawOffset;
		final UnsignedLong rawFileOffset;
		/**
		 * Sorted by the adjusted offset of each function start, each entry pointing at the CU that
		 * lists the function; a later function at the same offset replaces the earlier CU.
		 */
		private NavigableMap<UnsignedLong, CUInfo> adjustedOffsetCUMap;
				
		public ModuleInfo(final String _key, final String _name, final String _fullname,
			 final UnsignedLong _moduleAddress,  final String _timestamp,
			 final boolean _debugInfo, final boolean _isStripped,
			 final UnsignedLong _size, final UnsignedLong _rawOffset, final UnsignedLong _rawFileOffset) {
			super(_key, _name, _fullname, _timestamp, _debugInfo);
			
			this.isStripped = _isStripped;
			this.rawModuleAddress = _moduleAddress;
			this.size = _size;
			this.rawOffset = _rawOffset;
			this.rawFileOffset = _rawFileOffset;
			this.adjustedOffsetCUMap = new TreeMap<UnsignedLong, CUInfo>();
		}
		
		public void addAdjustedOffsetCUMapEntry(final UnsignedLong adjustedOffset, final CUInfo CU) {
			adjustedOffsetCUMap.put(adjustedOffset, CU);
		}
		
		/**
		 * Returns the CU of the greatest function start at or below offset, with no upper bound
		 * check. With entries 0x100 to A and 0x200 to B, 0x1f0 gives A, 0x5000 gives B and 0x50
		 * gives null.
		 */
		public CUInfo getCUForAdjustedOffset(final UnsignedLong offset) {
			CUInfo result = null;
			
			final Map.Entry<UnsignedLong,CUInfo> entry = adjustedOffsetCUMap.floorEntry(offset);
			if( entry != null) {
				result = entry.getValue();
			}
			
			return result;
		}
		
		public UnsignedLong getSize() {
			return size;
		}

		public UnsignedLong getRawFileOffset() {
			return rawFileOffset;
		}

		public boolean isStripped() {
			return isStripped;
		}

		public UnsignedLong getRawModuleAddress() {
			return rawModuleAddress;
		}
		
		/**
		 * A CU appears once per function in the map, so the values are collected into a set to
		 * drop repeats; iteration order is unspecified.
		 */
		protected Collection<CUInfo> getCompilationUnits() {
			HashSet<CUInfo> results = new HashSet<CUInfo>();
			Collection<CUInfo> MapCUs = adjustedOffsetCUMap.values();
			Iterator<CUInfo> MapCUsIter = MapCUs.iterator();
			
			while (MapCUsIter.hasNext()) {
				results.add(MapCUsIter.next());
			}
			
			return results;
		}
		
	}
	
	// POJO to store compilation unit attributes
	protected static class CUInfo extends RdrDumpElement {
		private final String alias; 
		private final String compiler;
		private String rootFile;
		private final LinkedList<String> sourceFiles = new LinkedList<String>();
		private IFolder cuFolder = null;
		
		CUInfo(final String _key, final String _name, final String _alias, final String _fullname,  
			final String _timestamp, final boolean _debugInfo, final String _compiler) {
			super(_key, _name, _fullname, _timestamp, _debugInfo);
			this.alias = _alias;
			this.compiler = _compiler;
		}

		protected void addRootFile(String _rootFile) {
			this.rootFile = _rootFile;
		}
		
		protected void addSourceFile(String _sourceFile) {
			this.sourceFiles.add(_sourceFile);
		}

		public String getRootFile() {
			return rootFile;
		}

		/**
		 * Returns the live list, so callers' changes are visible in this CU.
		 */
		public List<String> getSourceFiles() {
			return sourceFiles;
		}

		protected void setCUFolder(IFolder _cuFolder) {
			this.cuFolder = _cuFolder;
		}
		
		public IFolder getCUFolder() {
			return cuFolder;
		}

		public String getAlias() {
			return this.alias;
		}

		public String getCompiler() {
			return this.compiler;
		}
	}

	 // Implemented by the per-platform address adjusters
	protected interface IAddressAdjuster {
		/**
		 * Converts a module's raw load address into the module address reported to entry
		 * providers.
		 */
		public UnsignedLong getAdjustedModuleAddress(ModuleInfo module);
		/**
		 * Converts a raw offset from the dumps into the key used by the CU and function maps.
		 */
		public UnsignedLong getAdjustedOffset(ModuleInfo module, final UnsignedLong offset);
	}
		
	/**
	 * Shifts both values by the module's file offset. With raw address 0x10000000 and file offset
	 * 0x200, the module address is 0x10000200 and offset 0x1234 becomes 0x1034.
	 */
	private class AIXAdjuster implements IAddressAdjuster {
		@Override
		public UnsignedLong getAdjustedModuleAddress(final ModuleInfo module) {
			return module.getRawModuleAddress().add(module.getRawFileOffset());
		}
		
		@Override
		public UnsignedLong getAdjustedOffset(final ModuleInfo module, final UnsignedLong offset) {
			return UnsignedLong.valueOf(offset.sub(module.getRawFileOffset()));		
		}
	}
	
	/**
	 * Reports a zero module base and makes offsets absolute instead. With raw address 0x7f000000,
	 * offset 0x40 becomes 0x7f000040.
	 */
	private class LinuxAdjuster implements IAddressAdjuster {	
		@Override
		public UnsignedLong getAdjustedModuleAddress(final ModuleInfo module) {
			return UnsignedLong.valueOf(0L);
		}
		
		@Override
		public UnsignedLong getAdjustedOffset(final ModuleInfo module, final UnsignedLong offset) {
			return module.getRawModuleAddress().add(offset);
		}
	}
	
	/**
	 * Used when the platform is absent or unrecognised; raw values are returned as they stand.
	 */
	private class NullAdjuster implements IAddressAdjuster {
		@Override
		public UnsignedLong getAdjustedModuleAddress(final ModuleInfo module) { return module.getRawModuleAddress(); }
		@Override
		public UnsignedLong getAdjustedOffset(final ModuleInfo module, final UnsignedLong offset) { return offset; }
	}
	
	/**
	 * Parse errors are logged rather than thrown, so a failed dump leaves moduleMap possibly
	 * partial and allModules null; unchecked exceptions still propagate.
	 */
	public RdrdumpCoreDataStream(IFolder _dataFolder, Rdrdump2DataSource _source) {
		this.root = _dataFolder;
		this.moduleMap = new HashMap<String, Set<ModuleInfo>>();
		this.parsedCUs = new HashSet<CUInfo>();
		
		try {
			// Take care of the module dump first
			IFile in = root.getFile(MODULE_DUMP);
			parseModules(root, in);
			// Built only after every module parsed without a checked exception.
			allModules = new LinkedList<ModuleInfo>();
			for (final Set<ModuleInfo> modules : moduleMap.values()) {
				allModules.addAll(modules);
			}
			
		} catch (DataException e) {
			Activator.logError(MessageFormat.format(Messages.NL_Error_Reading_File, MODULE_DUMP), e);
		} catch (XmlLiteException e) {
			Activator.logError(MessageFormat.format(Messages.NL_Error_Reading_File, MODULE_DUMP), e);
		}
	}
	
	/**
	 * Loads the modules dump, selects the adjuster, groups modules by name and parses each
	 * module's CU dump as it is reached.
	 */
	protected void parseModules(IFolder container, IFile in) throws XmlLiteException, DataException {
		XmlLite xmlParser = null;

		xmlParser = new XmlLite();

		if (!xmlParser.load(in)) {
			throw new XmlLiteException(null, in.getName(), null, 0, 0); // better define exception?...
		}
		
		XmlLiteElement moduleSet = xmlParser.getChildElement(TAG_MODULES);
		// A missing or empty platform attribute yields null and so the NullAdjuster.
		String platform = getAttributeValue(moduleSet, TAG_ATTR_PLATFORM, null);
		if (PLATFORM_AIX.equalsIgnoreCase(platform)) {
			// instantiate an AIX adjuster
			adjuster = new AIXAdjuster();
		} else if (PLATFORM_LINUX_PPC.equalsIgnoreCase(platform)) {
			adjuster = new LinuxAdjuster();
		} else {
			adjuster = new NullAdjuster();
		}

		// Modules sharing a name go into one set; ModuleInfo keeps Object identity equality, so
		// each parsed instance is kept separately.
		for( XmlLiteElement module : moduleSet.getChildElements(TAG_MODULE) ) {
			ModuleInfo currentModule = createModule(module);
			String name = currentModule.getName();
			
			// Store the module thru the name-based map
			Set<ModuleInfo> currentModules = moduleMap.get(name);
			if (currentModules == null) {
				// First module of this name
				currentModules = new HashSet<ModuleInfo>();
				moduleMap.put(name, currentModules);
			}
			currentModules.add(currentModule);

			// The module will be stored in a folder as well, where CU / etc... info can be stored for it
			// Now let's take care of CUs
			IFolder cuFolder = container.getFolder(currentModule.getKey());
			if (cuFolder.exists() && cuFolder.isAccessible()) {
				// Only the folder is checked for existence; a CU dump that fails to load throws
				// out of parseModules and stops the remaining modules.
				IFile cuFile = cuFolder.getFile(CU_DUMP);
				// If there's a CU file, parse the CU
				if (cuFile != null) {
					parseCompilationUnits(cuFolder, cuFile, currentModule);
				}
			}
		}
	}

	//
	// Streams the information for each CU under one module
	//
	private void parseCompilationUnits(IFolder container, IFile in, ModuleInfo moduleInfo) throws XmlLiteException {
		XmlLite xmlParser = null;

		xmlParser = new XmlLite();

		if (!xmlParser.load(in)) {
			throw new XmlLiteException(null, in.getName(), null, 0, 0); // better define exception?...
		}

		XmlLiteElement cuSet = xmlParser.getChildElement(TAG_CUS);
		for (XmlLiteElement cu : cuSet.getChildElements(TAG_CU)) {			
			// read all CU info and store it
			CUInfo currentCU = createCompilationUnit(cu);
			// compute the CU folder as well
			IFolder cuFolder = container.getFolder(currentCU.getKey());
			currentCU.setCUFolder(cuFolder);

			// here parsing the functions list within this CU
			// so that source-to-function is done
			for( XmlLiteElement function : cu.getChildElements(TAG_FUNCTION) ) {
				// A function without an offset defaults to 0 before adjustment, so it is indexed
				// at the adjusted value of zero.
				UnsignedLong offset = getUnsignedLongAttribute(function, TAG_ATTR_OFFSET, "0"); //$NON-NLS-1$				
				moduleInfo.addAdjustedOffsetCUMapEntry(adjuster.getAdjustedOffset(moduleInfo, offset), currentCU);
			}
		}
	}
		
	//
	// Streams the information for each function within one CU
	//
	protected List<IDataStreamElement> processCompilationUnitFunctions(final CUInfo compilationUnit, final ModuleInfo module) {
		List<IDataStreamElement> results = new LinkedList<IDataStreamElement>();
		
		XmlLite xmlParser = null;		
		final IFolder cuFolder = compilationUnit.getCUFolder();
	
		try {
			final IFile functionListFile = cuFolder.getFile(FUNC_DUMP);
			if (functionListFile != null && functionListFile.exists()) {
				xmlParser = new XmlLite();
				xmlParser.load(functionListFile);
				
				XmlLiteElement funcs = xmlParser.getChildElement(TAG_FUNCTIONS);
				if (funcs == null) return results;
				
				for( XmlLiteElement function : funcs.getChildElements(TAG_FUNCTION) ) {
					// Uses the same adjuster as parseCompilationUnits so function offsets line up
					// with the CU map keys.
					UnsignedLong adjustedFunctionOffset = adjuster.getAdjustedOffset(module, getUnsignedLongAttribute(function, TAG_ATTR_OFFSET, "0"));
					// Integer.decode accepts decimal, 0x or # hex and leading-zero octal;
					// unparseable values fall back to 0.
					int size = getIntAttribute(function, TAG_ATTR_LEN, 0);
					int prologSize = getIntAttribute(function, TAG_ATTR_PROLOG, 0);
					
					String mangledName = getAttributeValue(function, TAG_ATTR_NAME, null);					
					// Functions without a name are skipped: neither recorded nor emitted.
					if (mangledName != null) {
						FunctionName functionName = FunctionNameBuilder.fromSymbolName(mangledName);
						if (adjustedOffsetFunctionMap != null) {
							adjustedOffsetFunctionMap.put(adjustedFunctionOffset, new FunctionInfo(functionName, adjustedFunctionOffset, size, prologSize, null));
						}
						// The module name here is the module's alias attribute, as assigned by
						// createModule.
						RdrdumpEntryProvider functionProvider = new RdrdumpEntryProvider(module.getName(), adjuster.getAdjustedModuleAddress(module), 
								compilationUnit.getName(), functionName, adjustedFunctionOffset, null, size, prologSize);
						results.add(new DataStreamElement(functionProvider));
					}
					
				} // for(XmlLiteElement function)
			} // functions.dgd exists
		} catch (XmlLiteException e) {
			Activator.logError(MessageFormat.format(Messages.NL_Error_Reading_File, FUNC_DUMP), e);
			return null;
		}
		
		return results;
	}

	/**
	 * The name field comes from the alias attribute and fullName from the name attribute; debug
	 * defaults to true, stripped to false, and numeric attributes that are absent become null.
	 */
	private ModuleInfo createModule(final XmlLiteElement moduleElement) {
		ModuleInfo mod = new ModuleInfo(
				getAttributeValue(moduleElement, TAG_ATTR_KEY, null),
				getAttributeValue(moduleElement, TAG_ATTR_ALIAS, null),
				getAttributeValue(moduleElement, TAG_ATTR_NAME, null),
				getUnsignedLongAttribute(moduleElement, TAG_ATTR_ADDR, null),
				getAttributeValue(moduleElement, TAG_ATTR_TIMESTAMP, null),
				getBooleanAttribute(moduleElement, TAG_ATTR_DEBUG, true),
				getBooleanAttribute(moduleElement, TAG_ATTR_STRIPPED, false),
				getUnsignedLongAttribute(moduleElement, TAG_ATTR_LEN, null),
				getUnsignedLongAttribute(moduleElement, TAG_ATTR_OFFSET, null),
				getUnsignedLongAttribute(moduleElement, TAG_ATTR_FILE_OFFSET, null)
		);
		return mod;
	}

	/**
	 * The CU name is the alias without its last extension: "foo.bar.c" gives "foo.bar", while ".c"
	 * keeps its dot because index 0 is not stripped. A missing or empty alias leaves cuName null,
	 * and lastIndexOf then throws NullPointerException.
	 */
	private CUInfo createCompilationUnit(final XmlLiteElement cuElement) {
		String alias = getAttributeValue(cuElement, TAG_ATTR_ALIAS, null);
		String cuName = alias;
		
		int index = cuName.lastIndexOf('.');
		if(index > 0) {
			cuName = cuName.substring(0, index);
		}
		
		CUInfo cuInfo = new CUInfo(
				getAttributeValue(cuElement, TAG_ATTR_KEY, null),
				cuName, 
				alias, 
				getAttributeValue(cuElement, TAG_ATTR_NAME, null),
				getAttributeValue(cuElement, TAG_ATTR_TIMESTAMP, null),
				getBooleanAttribute(cuElement, TAG_ATTR_DEBUG, true),
				getAttributeValue(cuElement, TAG_ATTR_COMPILER, null)
		);

		// The root file is added before the includes so it heads sourceFiles.
		String rootFile = getAttributeValue(cuElement, TAG_ATTR_FILE, null);
		if (rootFile != null) {
			cuInfo.addRootFile(rootFile);
			cuInfo.addSourceFile(rootFile);
		}
		for( XmlLiteElement incl : cuElement.getChildElements(TAG_INCL) ) {
			String name = getAttributeValue(incl, TAG_ATTR_FILE, null);
			if (name != null) {
				cuInfo.addSourceFile(name);
			}
		}
		
		return cuInfo;
	}
	
	/**
	 * An absent attribute or an empty unescaped value both yield defaultValue.
	 */
	protected String getAttributeValue(XmlLiteElement element, String attribute, String defaultValue) {
		String value = defaultValue;

		XmlLiteAttribute attr = element.getAttribute(attribute);
		if (attr != null) {
			value = attr.getValueUnEscaped();
			if (value == null || value.length() == 0) {
				value = defaultValue;
			}
		}
		
		return value;
	}

	/**
	 * "0x1A" and "26" both give 26; an absent attribute with a null default gives null rather than
	 * a number.
	 */
	protected UnsignedLong getUnsignedLongAttribute(XmlLiteElement element, String attribute, String defaultValue) {
		String value = getAttributeValue(element, attribute, defaultValue);
		
		if (value == null) {
			return null;
		}
		
		if (value.startsWith(HEX_PREFIX)) {
			return UnsignedLong.valueOf(value.substring(HEX_PREFIX_LENGTH), 16);
		}
		
		return UnsignedLong.valueOf(value, 10);
	}

	/**
	 * The string is fetched with a null default so that defaultValue is applied only here, whether
	 * the attribute is absent or fails to decode.
	 */
	protected int getIntAttribute(XmlLiteElement element, String attribute, int defaultValue) {
		int value = defaultValue;
		String str = getAttributeValue(element, attribute, null);

		if (str != null) {
			try {
				value = Integer.decode(str);
			} catch (NumberFormatException e) {
				// just leave the default in place.
			}
		}
		
		return value;
	}
	
	/**
	 * An absent attribute reads as "true" when defaultValue is true and as null otherwise, which
	 * parseBoolean turns into false; any present value other than "true", ignoring case, is false.
	 */
	protected boolean getBooleanAttribute(XmlLiteElement element, String attribute, boolean defaultValue) {
		final String value = getAttributeValue(element, attribute, defaultValue ? "true" : null);
		return Boolean.parseBoolean(value);
	}

	@Override
	public DataSourceType getDataSourceType() {
		return DataSourceType.RdrdumpDataSource;
	}
}
