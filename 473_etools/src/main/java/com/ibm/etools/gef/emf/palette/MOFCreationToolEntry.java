package com.ibm.etools.gef.emf.palette;

/**
 * The old GEF model palette's entry for a tool that creates a model (MOF) object, extended by
 * the OCM palette model's connection and function creation entries (ocm.ocmpalette). Written
 * here: no part holds this version of the palette model (198_etools' gef.emf.palette is a later
 * one, built only into 154_etools). Its members are not called by the classes built here.
 */
public interface MOFCreationToolEntry {
}
