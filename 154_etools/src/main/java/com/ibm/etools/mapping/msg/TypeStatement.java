/*
 * Named map structure statement that declares no members of its own.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;

public interface TypeStatement extends NamedMapStructureStatement {
}
