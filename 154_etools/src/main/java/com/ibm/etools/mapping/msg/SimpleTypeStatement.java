package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;

/**
 *  Model representing a <b>Simple Type Message Map Statement</b> in a Map program.
 * <p>
 * This represents the declaration of a simple type within an homogeneous message schema.
 * </p>
 * <p>
 * Simple Type Statements may contain any arbitrary map contents.
 * </p>
 * <p>
 * The value of a "DestinationName" (inherited from {@link NamedMapStructureStatement})
 * is determined by the maps navigation map path. 
 * </p>
 * 
 * @model nonAbstract="true"
 */
public interface SimpleTypeStatement extends NamedMapStructureStatement, IMsgStatement {
}
