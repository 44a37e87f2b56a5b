package com.ibm.etools.jsf.internal.databind.templates.simple.resolvers;

import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * Resolver for getting a taglib prefix. The URI of the taglib for which the 
 * prefix should be returned will be provided as well.
 */
public class SimpleTaglibResolver extends CommonTemplateVariableResolver
{
  /**
   * Taglib URI whose page prefix is returned; the variable name is the prefix passed to the
   * constructor.
   */
  private String uri;
  
  public SimpleTaglibResolver(String uri, String prefix, String description)
  {
    super(prefix, description);
    this.uri = uri;
  }
  
  protected String resolve(CommonTemplateContext context)
  {
    IDOMDocument doc = EditDomainUtil.getEditDomain().getActiveModel().getDocument();
    TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
    // Read when resolving, so prefixes added by findNewTaglibs are seen; returns null if the URI
    // has no mapping on the page.
    return mapper.getPrefixForUri(uri);
  }

}
