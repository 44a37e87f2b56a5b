/*
 * Finds sibling mappings in each non-group container that write to the same target path and moves
 * each such set under a new append mapping. collate walks the declaration tree depth first, so
 * nested containers are rewritten before their parent is examined. For each container,
 * collateMappings keys the eligible mappings by target path, and insertAppendMapping builds the
 * append mapping from their flattened inputs, re-parents them and rewrites their paths through
 * modifyIOPathForAppend.
 */
package com.ibm.etools.mft.map.msgmap.convert;

import com.ibm.etools.mft.map.msgmap.utils.GDMUtils;
import com.ibm.msl.mapping.api.gdm.AppendMapping;
import com.ibm.msl.mapping.api.gdm.GDMFactory;
import com.ibm.msl.mapping.api.gdm.IGDMContainerMapping;
import com.ibm.msl.mapping.api.gdm.IGDMInputOutput;
import com.ibm.msl.mapping.api.gdm.IGDMMapping;
import com.ibm.msl.mapping.api.gdm.MappingDeclaration;
import com.ibm.msl.mapping.api.gdm.MappingGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Support class for collating mappings with a common target into append mappings.
 */
class OutputCollator {

    /**
     * collate the mappings in the declaration by target
     * @param declaration
     */
    void collate(MappingDeclaration declaration) {
        collateRecursively(declaration);
    }
    
    /**
     * Children are handled before the container itself, so append mappings made inside a nested
     * container already exist when the outer container's list is scanned.
     */
    private void collateRecursively(IGDMContainerMapping declaration) {
        for (IGDMMapping childMapping : (List<IGDMMapping>) (List) declaration.getNestedMappings()) {
            if (childMapping instanceof IGDMContainerMapping)
                collateRecursively((IGDMContainerMapping) childMapping);
        }

        // A mapping group is never collated as a container; its parent's pass treats it as one
        // unit.
        if (!(declaration instanceof MappingGroup))
            collateMappings(declaration);
    }

    private void collateMappings(IGDMContainerMapping declaration) {       
        // Keys are target path strings; values are lists of sibling mappings or groups that write
        // that path.
        Map collated = new HashMap();
        for(IGDMMapping mapping: (List<IGDMMapping>) (List) declaration.getNestedMappings()) {
            if(mapping instanceof MappingGroup) {
                List mappingIOs = GDMUtils.getMappingIOs(mapping, true);
                if(mappingIOs.isEmpty())
                    continue;
                Iterator childMaps = ((MappingGroup)mapping).getNestedMappings().iterator();
                if(childMaps.hasNext()) {
                    // The first child's output list sets the candidate target path; a first child
                    // with zero or several outputs abandons the whole group.
                    List childInputs = ((IGDMMapping)childMaps.next()).getOutputs();
                    boolean abandonGroup = childInputs.size() != 1;
                    if(!abandonGroup) {
                        String targetPath = ((IGDMInputOutput)childInputs.get(0)).getPath();
                        // can currently only collate groups if ALL the members are suitable
                        while ( childMaps.hasNext()
                             && !abandonGroup) {
                            IGDMMapping childMapping = (IGDMMapping)childMaps.next();
                            List outputs = childMapping.getOutputs();
                            if(outputs.size() != 1
                            || !targetPath.equals(((IGDMInputOutput)outputs.get(0)).getPath()))
                                abandonGroup = true;
                        }
                        // A group is recorded only after every child matched targetPath; children
                        // writing /out/x, /out/x and /out/y abandon it.
                        if(!abandonGroup) {
                            if( collated.containsKey(targetPath)) {
                                List existing = (List)collated.get(targetPath);
                                existing.add(mapping);
                            }
                            else {
                                List singleton = new ArrayList(1);
                                singleton.add(mapping);
                                collated.put(targetPath, singleton);
                            }
                        }
                    }
                }
            }
            else {
                // A plain mapping qualifies only with at least one input and exactly one output,
                // whose path becomes the key.
                List outputs = mapping.getInputs();
                // if appropriate, collate single mapping
                if (!outputs.isEmpty()
                    && mapping.getOutputs().size() == 1) {
                    outputs = mapping.getOutputs();
                    String targetPath = ((IGDMInputOutput)outputs.get(0)).getPath();
                    if( collated.containsKey(targetPath)) {
                        List existing = (List)collated.get(targetPath);
                        existing.add(mapping);
                    }
                    else {
                        List singleton = new ArrayList(1);
                        singleton.add(mapping);
                        collated.put(targetPath, singleton);
                    }
                }
            }
        }
        // each List has at least one entry
        // there are wider conditions under which we may wish to collate
        // for example
        //   -- when there is a mismatch between the heads of the outputS
        //   -- could work out lowest common ancestors ...
        for(Iterator listsOfMaps = collated.values().iterator(); listsOfMaps.hasNext();) {
            List listOfMaps = (List)listsOfMaps.next();
            // A target written by a single mapping needs no append mapping. Changing the
            // declaration here is fine because the scan of its nested list has finished.
            if(listOfMaps.size() > 1) {
                insertAppendMapping(declaration, listOfMaps);
            }
        }
    }

    private void insertAppendMapping(IGDMContainerMapping declaration, List<IGDMMapping> listOfMapGroups) {
        // Inputs are gathered in list order, so their positions match the path order given to the
        // append mapping, which modifyIOPathForAppend uses to pick the matching append input.
        List<IGDMInputOutput> allInputs = new ArrayList<IGDMInputOutput>(listOfMapGroups.size());
        for(IGDMMapping mappingGroup: listOfMapGroups) {
            allInputs.addAll(GDMUtils.getMappingIOs(mappingGroup, true));  // "flatten" any groups
        }
        int ioCount = allInputs.size();
        // With fewer than two inputs in total, no append mapping is built and the mappings stay
        // where they are.
        if(ioCount < 2)
            return; // shouldn't, but may
        List<String> paths = new ArrayList<String>(ioCount);
        for(IGDMInputOutput io: allInputs) {
            paths.add(io.getPath());
        }
        List outputIOs = GDMUtils.getMappingIOs((IGDMMapping)listOfMapGroups.iterator().next(), false);
        if(outputIOs.isEmpty())
            return;  // shouldn't, but may
        IGDMInputOutput targetObj = (IGDMInputOutput)outputIOs.get(0);
        // The first path becomes the append mapping's primary input and the first output of the
        // first mapping its target.
        AppendMapping appendMapping = GDMFactory.createAppendMapping(declaration, paths.get(0) , targetObj.getPath());

        // add the primary inputs
        GDMUtils.addAdditionalPrimaryInputs(appendMapping, paths);

        // re-parent the mappings and relativize their paths
        for(IGDMMapping control: listOfMapGroups) {
			// Each mapping moves from the declaration into the append mapping before its paths are
			// rewritten; for a group each child is rewritten, since the children carry the inputs
			// and outputs.
			declaration.getNestedMappings().remove(control);
			appendMapping.getNestedMappings().add(control);
			if (control instanceof MappingGroup) {
				for (IGDMMapping child : (List<IGDMMapping>) (List) ((MappingGroup) control).getNestedMappings()) {
					modifyIOPathForAppend(child, appendMapping, allInputs);
				}
			} else {
				modifyIOPathForAppend(control, appendMapping, allInputs);
			}
        }

		// transfer any cardinality from heads down to append mapping
		GDMUtils.moveCardinalityFromHeadToContainer(appendMapping);
    }

    /**
     * modifies paths in a single (non-head) mapping.
     * @param control
     * @param appendMapping
     * @param allInputs
     */
    private void modifyIOPathForAppend(IGDMMapping control, AppendMapping appendMapping, List<IGDMInputOutput> allInputs) {

        for(IGDMInputOutput childInput: (List<IGDMInputOutput>) (List) control.getInputs()) {
            // indexOf compares with equals against the inputs collected in insertAppendMapping;
            // the index selects the append input at the same position.
            int position = allInputs.indexOf(childInput);
            IGDMInputOutput appendInput = (IGDMInputOutput)appendMapping.getInputs().get(position);
            // assume is 'this' object, since these were the ones transformed
            String variableName = appendInput.getVariableName();
            // For an append input whose variable name is v, the child input path becomes "$v/.",
            // so the child reads from that append input instead of its former path.
            childInput.setPath("$" + variableName + "/" + "."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        // The first output becomes ".", relative to the append mapping's target; a mapping without
        // outputs is left as is.
        if(!control.getOutputs().isEmpty())
            ((IGDMInputOutput)control.getOutputs().get(0)).setPath(".");//$NON-NLS-1$
    }
}
