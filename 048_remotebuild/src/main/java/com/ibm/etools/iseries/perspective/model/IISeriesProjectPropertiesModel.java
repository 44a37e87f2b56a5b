package com.ibm.etools.iseries.perspective.model;

/** The properties of an iSeries project (connection, profile, library and the ISV properties kept with it). */
public interface IISeriesProjectPropertiesModel extends IISeriesPropertiesModel
{
}
