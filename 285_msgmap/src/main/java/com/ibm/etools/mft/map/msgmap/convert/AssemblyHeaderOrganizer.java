/*
 * Moves the child mappings of a map declaration that read and write only inside one header shared
 * by an input and an output message assembly under a new local mapping for that header. organize
 * picks the assembly IOs, descends to the innermost container mappings and runs organizeAssembly
 * for each container and output assembly. The chosen output is held in outAssembly for the
 * helpers. organizeHeader classifies children through the two isWithinHeader overloads, and
 * organizeLocalMap builds the local mapping and rewrites the moved paths relative to the header.
 */
package com.ibm.etools.mft.map.msgmap.convert;

import com.ibm.etools.mft.map.assembly.AssemblyHeader;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;
import com.ibm.etools.mft.map.util.MBDesignatorPathHelper;
import com.ibm.msl.mapping.api.gdm.GDMFactory;
import com.ibm.msl.mapping.api.gdm.IGDMContainerMapping;
import com.ibm.msl.mapping.api.gdm.IGDMInputOutput;
import com.ibm.msl.mapping.api.gdm.IGDMMapping;
import com.ibm.msl.mapping.api.gdm.LocalMapping;
import com.ibm.msl.mapping.api.gdm.MappingDeclaration;
import com.ibm.msl.mapping.api.gdm.MappingDeclarationIO;
import com.ibm.msl.mapping.api.gdm.MappingGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class AssemblyHeaderOrganizer {
	/**
	 * Set by organize to the first declaration input whose path names an assembly; its variable
	 * name is used when checking input paths.
	 */
	private MappingDeclarationIO inAssembly = null;
	/**
	 * Reassigned for each output assembly before organizeAssembly, so the helpers see the pair
	 * being processed.
	 */
	private MappingDeclarationIO outAssembly = null;
	
	/**
	 * Results of the mapping overload of isWithinHeader: both sides inside the header, only the
	 * output inside, or the output outside.
	 */
	private static final int _isWithinHeader_InputYes_OutputYes = 0;
	private static final int _isWithinHeader_InputNo_OutputYes = 1;
	private static final int _isWithinHeader_OutputNo = 2;
	
	AssemblyHeaderOrganizer() {
	}
	
	/**
	 * Returns unchanged when there is no assembly input or no assembly output; only the first
	 * assembly input is used, while every assembly output is paired with every innermost
	 * container.
	 */
	void organize(MappingDeclaration mmod) {

		List<IGDMInputOutput> inputs = mmod.getInputs();
		for (IGDMInputOutput i : inputs) {
			if (isAssemblyIO(i)) {
				inAssembly = (MappingDeclarationIO)i;
				break;
			}
		}
		if (inAssembly == null) return;

		List<MappingDeclarationIO> outAssemblies = new ArrayList<MappingDeclarationIO>(1);
		List<IGDMInputOutput> outputs = mmod.getOutputs(); 
		for (IGDMInputOutput o : outputs) {
			if (isAssemblyIO(o)) {
				outAssemblies.add((MappingDeclarationIO)o);
			}
		}
		if (outAssemblies.isEmpty()) return;
		
		Set<IGDMContainerMapping> assemblyMaps = getInnerMostAssemblyMappingContainer(mmod);
		for (IGDMContainerMapping assemblyMap : assemblyMaps) {
			for (Iterator<MappingDeclarationIO> itor = outAssemblies.iterator(); itor.hasNext(); ) {
				this.outAssembly = itor.next();
				organizeAssembly(assemblyMap);
			}
		}
	}

	/**
	 * A path counts as an assembly when, once any leading $variable segment is stripped, it begins
	 * with mb:msg(.
	 */
	private boolean isAssemblyIO(IGDMInputOutput io) {
		String path = io.getPath();
		if (path != null) {
			path = removeVariableSegment(path);
			if (path.startsWith("mb:msg(")) {
				return true;
			}			
		}
		return false;		
	}
	
	/**
	 * Recurses only while every nested mapping is a container; a container with no children or
	 * with any non-container child is returned itself, and the linked set keeps discovery order.
	 */
	private Set<IGDMContainerMapping> getInnerMostAssemblyMappingContainer(IGDMContainerMapping topMap) {
		Set<IGDMContainerMapping> result = new LinkedHashSet<IGDMContainerMapping>(1);
		
		List<IGDMMapping> childMaps = topMap.getNestedMappings();
		if (childMaps.isEmpty()) {
			result.add(topMap);
			return result;
		}
		
		boolean hasLeaf = false;
		for (Object m : childMaps) {
			if (!(m instanceof IGDMContainerMapping)) {
				hasLeaf = true;
				break;
			}
		}
		if (hasLeaf) {
			result.add(topMap);
			return result;
		}

		for (IGDMContainerMapping m : (List<IGDMContainerMapping>) (List) childMaps) {
			result.addAll(getInnerMostAssemblyMappingContainer(m));			
		}		
		return result;
	}
	
	/**
	 * Only header names present in both assemblies are handled, in the output assembly's order.
	 */
	private void organizeAssembly(IGDMContainerMapping map) {
		List<String> inHeaderNames = getHeaderNames(this.inAssembly);
		List<String> outHeaderNames = getHeaderNames(this.outAssembly);
		for (String name : outHeaderNames) {
			if (inHeaderNames.contains(name) ) {
				organizeHeader(map, name);
			}
		}
	}	
	
	/**
	 * A path that yields no message proxy gives no header names, so nothing is organized for it.
	 */
	private List<String> getHeaderNames(MappingDeclarationIO assembly) {
		MBMessageProxy proxy = MBDesignatorPathHelper.createMessageProxy(assembly.getPath());
		if (proxy != null) {
			List<AssemblyHeader> headers = proxy.getHeaders();
			List<String> result = new ArrayList<String>(headers.size());
			for (AssemblyHeader h : headers) {
				result.add(h.getName());
			}
			return result;
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Header IOs are the container's own inputs and outputs whose path, minus any variable
	 * segment, equals the header name; either may stay null, and the checks then fall back to path
	 * prefixes.
	 */
	private void organizeHeader(IGDMContainerMapping inAssembly, String headerName) {
		IGDMInputOutput inputHeader = null, outputHeader = null;
		
		List<IGDMInputOutput> iInputs = inAssembly.getInputs();
		for (IGDMInputOutput i : iInputs) {
			String iPath = removeVariableSegment(i.getPath());
			if (iPath.equals(headerName)) {
				inputHeader = i;
				break;
			}
		}		
		
		List<IGDMInputOutput> iOutputs = inAssembly.getOutputs();
		for (IGDMInputOutput o : iOutputs) {
			String oPath = removeVariableSegment(o.getPath());
			if (oPath.equals(headerName)) {
				outputHeader = o;
				break;
			}
		}
				
		List<IGDMMapping> childrenMaps = new ArrayList<IGDMMapping>();
		boolean foundOutHeader = false;
		List<IGDMMapping> children = inAssembly.getNestedMappings();
		// Children wholly inside the header are gathered in order, those writing outside it are
		// skipped, and the scan stops at the first child writing the header from a source outside
		// it.
		for (Iterator<IGDMMapping> itor = children.iterator(); itor.hasNext() && !foundOutHeader; ) {
			IGDMMapping child = itor.next();
			switch (isWithinHeader(child, headerName, inputHeader, outputHeader)) {
			case _isWithinHeader_InputYes_OutputYes:
				childrenMaps.add(child);
				break;
			case _isWithinHeader_InputNo_OutputYes:
				foundOutHeader = true;
				break;
			case _isWithinHeader_OutputNo:
				break;
			}
		}

		// Wrapping happens only when the scan was not stopped and at least two children qualify.
		if (!foundOutHeader && childrenMaps.size() > 1) {
			organizeLocalMap(inAssembly, childrenMaps, headerName, inputHeader, outputHeader);
		}		
	}
	
	private int isWithinHeader(IGDMMapping map, String headerName, IGDMInputOutput headerInput, IGDMInputOutput headerOutput) {
		
		// A group takes the first non-inside result among its descendants; a group whose
		// descendants are all inside, or an empty group, counts as inside.
		if (map instanceof MappingGroup) {
			List<IGDMMapping> nestedChildren = ((MappingGroup)map).getNestedMappings();
			for (IGDMMapping m : nestedChildren) {
				int withinHeader = isWithinHeader(m, headerName, headerInput, headerOutput);
				if (withinHeader == _isWithinHeader_InputNo_OutputYes ||
					withinHeader == _isWithinHeader_OutputNo) {
					return withinHeader;
				}
			}
			
			return _isWithinHeader_InputYes_OutputYes;			
		} else {
			List<IGDMInputOutput> outputs = map.getOutputs();
			if (!outputs.isEmpty()) {
				for (IGDMInputOutput o : outputs) {
					if (!isWithinHeader(o, headerName, headerOutput, this.outAssembly.getVariableName())) {
						return _isWithinHeader_OutputNo;
					}
				}
				
				List<IGDMInputOutput> inputs = map.getInputs();
				for (IGDMInputOutput i : inputs) {
					if (!isWithinHeader(i, headerName, headerInput, this.inAssembly.getVariableName())) {
						return _isWithinHeader_InputNo_OutputYes;
					}
				}				
				return _isWithinHeader_InputYes_OutputYes;				
			} else {
				List<IGDMInputOutput> inputs = map.getInputs();
				for (IGDMInputOutput i : inputs) {
					if (!isWithinHeader(i, headerName, headerInput, this.inAssembly.getVariableName())) {
						return _isWithinHeader_OutputNo;
					}
				}
				
				return _isWithinHeader_InputYes_OutputYes;
			}		
		}		
	}
	
	/**
	 * With a header IO the path must start with $, its variable name and a slash, and a header IO
	 * without a variable name accepts any path. Otherwise, for header MQMD and assembly variable
	 * InputRoot, $InputRoot/MQMD/Format and $InputRoot/MQMD[1]/Format match while
	 * $InputRoot/Body/x does not.
	 */
	private boolean isWithinHeader(IGDMInputOutput io, String headerName, IGDMInputOutput headerIO, String assemblyName) {
		if (headerIO != null) {
			String variableName = headerIO.getVariableName();
			if (variableName == null) {
				return true;
			} else if (io.getPath().startsWith("$" + variableName + "/")) {
				return true;
			} else {
				return false;
			}
		} else {
			String path = io.getPath();
			if (path.startsWith("$") && assemblyName != null) {
				if (path.startsWith("$" + assemblyName + "/" + headerName + "/") ||
					path.startsWith("$" + assemblyName + "/" + headerName + "[1]" + "/")) {
					return true;
				} else {
					return false;
				}
			}
			
			path = removeVariableSegment(path);
			if (path.startsWith(headerName + "/") ||
				path.startsWith(headerName + "[1]" + "/")) {
				return true;
			} else {
				return false;
			}
		}
	}	

	/**
	 * Nothing is created when no output path can be derived; a null input path still creates the
	 * local mapping but leaves the moved children's inputs unchanged.
	 */
	private void organizeLocalMap(IGDMContainerMapping inAssembly, List<IGDMMapping> childrenMaps, 
			String headerName,
			IGDMInputOutput inHeader, IGDMInputOutput outHeader) {
		String inPath = getPathForLocalMapping(childrenMaps, headerName, true, inHeader);
		String outPath = getPathForLocalMapping(childrenMaps, headerName, false, outHeader);

		if (outPath == null) return;
		
		LocalMapping localMap = GDMFactory.createLocalMapping(inAssembly, inPath, outPath);
		IGDMInputOutput localInput = (inPath != null ? (IGDMInputOutput)localMap.getInputs().get(0) : null);
		IGDMInputOutput localOutput = (IGDMInputOutput)localMap.getOutputs().get(0);
		
		// For header MQMD and input path Root/MQMD[1] the input prefix is MQMD[1]/, while the
		// output prefix is always MQMD/.
		String localInputPrefix = headerName + (inPath != null? (inPath.endsWith("[1]") ? "[1]" : "") : "") + "/";
		String localOutputPrefix = headerName + "/";

		for (IGDMMapping childMap : childrenMaps) {
			inAssembly.getNestedMappings().remove(childMap);
			localMap.getNestedMappings().add(childMap);
			if (inPath != null) {
				List<IGDMInputOutput> inputs = childMap.getInputs();
				for (IGDMInputOutput i : inputs) {
					modifyMappingIOPath(localInput, i, localInputPrefix);
				}	
			}
			
			List<IGDMInputOutput> outputs = childMap.getOutputs();
			for (IGDMInputOutput o : outputs) {
				modifyMappingIOPath(localOutput, o, localOutputPrefix);
			}			
		}	
	}
	
	/**
	 * Without a header IO the first child having inputs (or outputs) decides: MQMD/Format gives
	 * MQMD, and Root/MQMD/Format finds /MQMD/ at index 4 and cuts at 4+4+1=9, giving Root/MQMD; no
	 * match gives null. With a header IO the result is $ plus its variable name, or . without one.
	 */
	private String getPathForLocalMapping(List<IGDMMapping> childrenMaps, String headerName, boolean input, IGDMInputOutput header) {
		if (header == null) {
			 IGDMInputOutput representative = null;
			 for (IGDMMapping m : childrenMaps) {
				 List<IGDMInputOutput> ios = (input ? m.getInputs() : m.getOutputs());
				 if (!ios.isEmpty()) {
					 representative = ios.get(0);
					 break;
				 }
			 }
			 
			 if (representative != null) {
				 String repPath = representative.getPath();
				 if (repPath.startsWith(headerName + "/")) {
					 return headerName;
				 } else if (repPath.startsWith(headerName + "[1]" + "/")) {
					 return headerName + "[1]";
				 } else {
					 int slashedIndex = repPath.indexOf("/" + headerName + "/");
					 if (slashedIndex > -1) {
						 return repPath.substring(0, slashedIndex + headerName.length() + 1);
					 } 
					 slashedIndex = repPath.indexOf("/" + headerName + "[1]" + "/");
					 if (slashedIndex > -1) {
						 return repPath.substring(0, slashedIndex + headerName.length() + 4);
					 }
					 return null;				 
				 }
			 } else {
				 return null;
			 }
		} else {
			String result = null;
			String variable = header.getVariableName();
			if (variable != null) {
				result = "$" + variable;
			} else {
				result = ".";
			}
			
			return result;
		}
	}

	/**
	 * After the variable segment is stripped, removes the prefix at the start or everything
	 * through the first /prefix: with MQMD/, a/MQMD/Format finds index 1 and keeps from 1+5+1=7,
	 * giving Format.
	 */
	private void modifyMappingIOPath(IGDMInputOutput localIO, IGDMInputOutput io, String prefix) {
		String path = removeVariableSegment(io.getPath());
		if (path.startsWith(prefix)) {
			path = path.substring(prefix.length()); 
		} else {
			int index = path.indexOf("/" + prefix);
			if ( index > -1) {
				path = path.substring(index + prefix.length() + 1);
			}
		}
		io.setPath(path);		
	}
	
	/**
	 * $InputRoot/MQMD becomes MQMD; a $-path without a slash, or any path not starting with $, is
	 * returned as is.
	 */
	private String removeVariableSegment(String path) {
		if (path.startsWith("$")) {
			int slash = path.indexOf("/");
			if (slash > -1) {
				return path.substring(slash + 1);
			}
		}
		return path;
	}
}
