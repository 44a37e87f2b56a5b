package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ListViewSelectionTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ListViewSelectionType;
 * its members are the generated ones of ListViewSelectionTypeGen.
 */
public interface ListViewSelectionType extends ListViewSelectionTypeGen {
}
