package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ListViewGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ListView;
 * its members are the generated ones of ListViewGen.
 */
public interface ListView extends ListViewGen {
}
