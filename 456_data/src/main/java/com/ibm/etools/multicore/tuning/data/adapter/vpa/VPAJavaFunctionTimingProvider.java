/*
 * Adds JIT queries to the function timing provider. The constructor passes every argument
 * unchanged to VpaFunctionTimingProvider. The two IJittedFunctionProvider methods answer by
 * delegating to the inherited _symbolDataEntry, so their results rest on whatever the superclass
 * stored there.
 */
package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.model.api.ModuleNameStartingAddressPair;
import com.ibm.etools.multicore.tuning.data.provider.api.IJittedFunctionProvider;
import com.ibm.etools.multicore.tuning.model.languageextensions.IFunctionName;
import com.ibm.vpa.profile.core.model.ISymbolData;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.List;

public class VPAJavaFunctionTimingProvider extends VpaFunctionTimingProvider implements IJittedFunctionProvider {
	 
    public VPAJavaFunctionTimingProvider(IFunctionName functionName, ModuleNameStartingAddressPair modPair, ProfileModelNode symThis, ISymbolData symDataThis, List <String> counterNames, boolean hasTicks) {
        super(functionName, modPair, symThis, symDataThis, counterNames, hasTicks);
    }

    @Override
    public boolean isJIT() {
        return _symbolDataEntry.isJIT();
    }

    @Override
    public int getJITSymbolGroupId() {
        // The group ID is passed through as is; this class adds no mapping or default.
        return _symbolDataEntry.getJITSymbolGroupID();
    }
}
