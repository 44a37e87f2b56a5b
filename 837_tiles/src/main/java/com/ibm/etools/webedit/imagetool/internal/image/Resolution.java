package com.ibm.etools.webedit.imagetool.internal.image;

/**
 * The resolution an image file was encoded with (written: in no part; ImageProperties only keeps
 * and returns it, and no caller reads a member of it).
 */
public class Resolution {
}
