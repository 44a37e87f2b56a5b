package com.ibm.etools.webedit.commands.utils;

/**
 * Loads files for the event scripts' utility (written: in no part; EventUtility only creates and
 * hands out one, and calls no member of it).
 */
public class FileLoader {
}
