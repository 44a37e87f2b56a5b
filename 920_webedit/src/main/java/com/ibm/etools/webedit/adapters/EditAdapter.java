package com.ibm.etools.webedit.adapters;

import com.ibm.sed.model.Adapter;

/**
 * Adapter type attached to nodes by EditAdapterFactory.
 */
public interface EditAdapter extends Adapter {

}
