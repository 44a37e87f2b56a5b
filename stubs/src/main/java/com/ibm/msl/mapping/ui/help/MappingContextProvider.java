package com.ibm.msl.mapping.ui.help;

/**
 * Stand-in for the mapping engine's MappingContextProvider (com.ibm.msl.mapping.ui, not available): the provider of
 * a mapping domain's help context IDs; a domain subclasses it. No members are called.
 */
public class MappingContextProvider {
}
