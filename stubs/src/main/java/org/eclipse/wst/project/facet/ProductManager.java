/*
 * Stand-in for Eclipse Web Tools' product customisation (org.eclipse.wst.project.facet.ProductManager
 * of org.eclipse.wst.web): Maven Central serves the bundle at WTP 2.0, but the program's platform
 * does not hold it. Only the members the project calls are present.
 */
package org.eclipse.wst.project.facet;

import java.util.ArrayList;
import java.util.List;

/** The defaults a product sets for Web Tools projects. */
public class ProductManager
{
    /**
     * The runtimes the product names as defaults for new projects, in order. The program's
     * product names none, so the list is empty.
     */
    public static List getDefaultRuntimes()
    {
        return new ArrayList();
    }
}
