package com.ibm.etools.tui.models;

/** The root of what a text user interface editor shows: the container of its maps. */
public interface ITuiPresentationModel extends ITuiContainer {
}
