package com.ibm.etools.gef.emf.utility;

import com.ibm.etools.emf.ecore.EObject;

/**
 * The old GEF model utilities' graphic (an icon held by a decorator). Written here: no part holds
 * this version (198_etools' gef.emf.utility is the later one, on org.eclipse.emf, built only into
 * 154_etools). Its members are not called by the classes built here.
 */
public interface Graphic extends EObject {
}
