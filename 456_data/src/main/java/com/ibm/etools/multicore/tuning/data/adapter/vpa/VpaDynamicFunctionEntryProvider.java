package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleNameStartingAddressPair;
import com.ibm.etools.multicore.tuning.data.provider.api.IVPANodeProvider;
import com.ibm.etools.multicore.tuning.data.provider.impl.FunctionEntryProvider;
import com.ibm.vpa.profile.core.model.ISymbolData;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

/**
 * A sampled function of a dynamic module of a read profile: its name and module, the profile node it stands
 * for and that node's symbol data.
 */
public class VpaDynamicFunctionEntryProvider extends FunctionEntryProvider implements IVPANodeProvider {

	protected ProfileModelNode _symThis;

	protected ISymbolData _symbolDataEntry;

	public VpaDynamicFunctionEntryProvider(FunctionName functionName, ModuleNameStartingAddressPair modPair,
			ProfileModelNode symThis, ISymbolData symDataThis) {
		super(functionName, modPair);
		_symThis = symThis;
		_symbolDataEntry = symDataThis;
	}

	public ProfileModelNode getVPANode() {
		return _symThis;
	}
}
