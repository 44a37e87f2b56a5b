/*
 * Gives mapping items their usual icon unless the mapping's effective helper is a transform
 * mapping helper that contains a pseudo node. In that case an obsolete-mapping icon fetched
 * through EsqlImages is shown instead.
 */
package com.ibm.etools.mft.esql.mapping.provider;

import com.ibm.etools.mft.esql.EsqlImages;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.emf.mapping.provider.MappingItemProvider;

public class TransformMappingItemProvider extends MappingItemProvider {

  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public TransformMappingItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  public Object getImage(Object object) {
    Object superImage = super.getImage(object);
    MappingHelper helper = ((Mapping) object).getEffectiveHelper();
    // The inherited image is computed first and kept for every mapping whose helper is absent, of
    // another type, or free of pseudo nodes.
    if (helper instanceof TransformMappingHelper && ((TransformMappingHelper) helper).containsPseudoNode()) {
      superImage = EsqlImages.get("com.ibm.etools.mft.esql.obsolete_mapping_obj.gif");
    }
    return superImage;
  }
}
