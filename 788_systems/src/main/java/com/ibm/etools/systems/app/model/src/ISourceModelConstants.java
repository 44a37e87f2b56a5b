package com.ibm.etools.systems.app.model.src;

/**
 * Source Model Constants
 */
public interface ISourceModelConstants {
}
