package com.ibm.etools.mft.map.util;

import java.util.List;

import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;

/**
 * Questions about the message assemblies of a broker map. The broker's Environment tree is mapped by an input and an
 * output designator named "Environment" right below the message assembly designators of the top map declaration.
 */
public class MessageAssemblyUtil {

	/** True when an input or output of the declaration designates the Environment of a message assembly. */
	public static boolean hasEnvironmentMapping(MappingDeclaration declaration) {
		return declaration != null
				&& (containsEnvironment(declaration.getInputs()) || containsEnvironment(declaration.getOutputs()));
	}

	private static boolean containsEnvironment(List<?> designators) {
		for (Object designator : designators) {
			if (designator instanceof MappingDesignator && MBDesignatorSwitchUtil.isEnvironmentDesignator((MappingDesignator) designator)) {
				return true;
			}
		}
		return false;
	}
}
