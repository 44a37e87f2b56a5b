package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;

/**
 *  Model representing a <b>Complex Type Message Map Statement</b> in a Map program.
 * <p>
 * This represents the declaration of a complex type within an homogeneous message schema.
 * </p>
 * <p>
 * Complex Type Statements may contain any arbitrary map contents.
 * </p>
 * <p>
 * The value of a "DestinationName" (inherited from {@link NamedMapStructureStatement})
 * is determined by the maps navigation map path. 
 * </p>
 * 
 * @model nonAbstract="true"
 */
public interface ComplexTypeStatement extends NamedMapStructureStatement, IMsgStatement {
}
