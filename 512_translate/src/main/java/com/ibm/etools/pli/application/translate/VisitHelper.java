package com.ibm.etools.pli.application.translate;

import lpg.runtime.IAst;

/**
 * Interface used to help a visitor translate specific cases. This way, the
 * visitor can stay "aggregate and delegate" and only provide dispatcher code.
 * The helpers will provide the actual translation for a specific case.
 * 
 */
public interface VisitHelper<T extends IAst> {
}
