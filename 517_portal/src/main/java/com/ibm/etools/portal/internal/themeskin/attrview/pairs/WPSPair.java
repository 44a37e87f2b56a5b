/*
 * Common base type for this package's pairs, which lets WPSPairPair and WPSPairManager hold them.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

public abstract class WPSPair extends HTMLPair {
}
