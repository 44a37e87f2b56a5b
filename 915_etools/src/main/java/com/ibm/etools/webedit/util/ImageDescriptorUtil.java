package com.ibm.etools.webedit.util;

/**
 * Page Designer's icons (icons/full/etool16, ctool16, clcl16, obj16, ...), found the way the
 * editor common plug-in finds them: this is that helper under the name the editor's actions use.
 */
public class ImageDescriptorUtil extends com.ibm.etools.webedit.common.internal.utils.ImageDescriptorUtil {
}
