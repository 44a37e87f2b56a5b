package com.ibm.etools.webedit.common.commands.utils;

/**
 * Base of the command constants (CommandConstants extends it); the commands read no character
 * constant of their own from it.
 */
public interface CharacterConstants {
}
