package com.ibm.etools.webedit.commands.event;

/**
 * The visual effect settings of one element, as the event edit adapter hands them around (written:
 * in no part; its callers only pass it along, and read no member of it).
 */
public class VfxInfo {
}
