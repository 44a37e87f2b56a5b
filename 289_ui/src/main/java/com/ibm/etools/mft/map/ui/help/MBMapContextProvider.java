package com.ibm.etools.mft.map.ui.help;

import com.ibm.msl.mapping.ui.help.MappingContextProvider;

/**
 * Help context provider of broker maps (.map), handed to the mapping editor by MBMappingEnvironmentUI. The map
 * plug-in's own help IDs are in IHelpContextIDs; callers use only the constructor.
 */
public class MBMapContextProvider extends MappingContextProvider {
}
