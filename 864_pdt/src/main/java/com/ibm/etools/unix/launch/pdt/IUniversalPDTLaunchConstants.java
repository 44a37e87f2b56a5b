package com.ibm.etools.unix.launch.pdt;

import com.ibm.etools.systems.launch.IUniversalLaunchConstants;

/**
 * Constants of the Unix PDT launches. The launches name their configuration attributes
 * ("com.ibm.etools.unix.launch.pdt.attr.*") in place; what they share with the other remote
 * launches comes from IUniversalLaunchConstants.
 */
public interface IUniversalPDTLaunchConstants extends IUniversalLaunchConstants {
}
